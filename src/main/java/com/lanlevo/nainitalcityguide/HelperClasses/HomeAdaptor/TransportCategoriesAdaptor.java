/*
 * Lists transport services from a FirebaseUI query as cards with stars, image, description, a call
 * button and a map button. onCreateViewHolder inflates a card and myviewholder keeps its views.
 * onBindViewHolder fills them from the T-prefixed getters and sets listeners that capture that
 * position's model. onDataChanged uses static fields of TransportCategories to stop its shimmer
 * and show the list, so that screen must set those fields first.
 */
package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.lanlevo.nainitalcityguide.Categories.TransportCategories;
import com.lanlevo.nainitalcityguide.R;

public class TransportCategoriesAdaptor extends FirebaseRecyclerAdapter<TransportCategoriesHelperClass, TransportCategoriesAdaptor.myviewholder> {

    /**
     * Used to start the dialer and Maps activities and to show the toast.
     */
    Context context;

    public TransportCategoriesAdaptor(@NonNull FirebaseRecyclerOptions<TransportCategoriesHelperClass> options, Context context) {
        super(options);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull myviewholder holder, int position, @NonNull TransportCategoriesHelperClass tchc) {
        // The rating goes long -> string -> int, e.g. 2 -> "2" -> 2 stars drawn; values past int
        // range make parseInt throw NumberFormatException.
        holder.resRatings.setNumStars(Integer.parseInt(tchc.getTRatings()+""));
        holder.resName.setText(tchc.getTName());
        holder.resDescription.setText(tchc.getTDesc());
        // While loading, the shimmer drawable shows, and a failed load shows the no-image
        // drawable. The load follows the image view's context lifecycle.
        Glide.with(holder.resImage.getContext())
                .load(tchc.getTImage())
                .placeholder(R.drawable.shimmer_loading_image)
                .error(R.drawable.no_image_found)
                .into(holder.resImage);

        // Call the listed phone number; a recycled card first gets back its own label
        holder.callNow.setText(R.string.call);
        holder.callNow.setOnClickListener(view -> {
            // The number is written onto the button, then read back for the call, so the button
            // shows the number until the card is bound again.
            holder.callNow.setText(tchc.getTPhoneNumber());
            String number = holder.callNow.getText().toString();
            // ACTION_CALL calls without the dialer step and needs CALL_PHONE granted, else
            // startActivity throws SecurityException.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(phoneIntent);
        });

        // Open the place in Google Maps
        holder.location.setOnClickListener(view -> {
            holder.resName.setText(tchc.getTName());
            // The name is set from the model and read back, then percent-encoded with the region
            // suffix, e.g. "Taxi Stand" -> "Taxi%20Stand%20Nainital%20Uttarakhand%20India".
            Uri gmmIntentUri = Uri.parse("geo:37.7749,-122.4192?q=" + Uri.encode(holder.resName.getText().toString()) + Uri.encode(" Nainital Uttarakhand India"));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Bound to the Google Maps package; if that app is missing a toast says so.
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Google Maps is not installed", Toast.LENGTH_SHORT).show();
            }

        });

    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot false: RecyclerView attaches the card itself and the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transport_categories_card_design, parent, false);
        return new myviewholder(view);

    }

    @Override
    public void onDataChanged() {
        // Called each time there is a new data snapshot; hides the loading shimmer and shows the list.
        if(TransportCategories.shimmerFrameLayoutT != null) {
            TransportCategories.shimmerFrameLayoutT.stopShimmer();
            TransportCategories.shimmerFrameLayoutT.setVisibility(View.GONE);

            TransportCategories.recyclerViewTransport.setVisibility(View.VISIBLE);
            // Inside the null guard, so rows are redrawn only when the shimmer reference exists.
            notifyDataSetChanged();
        }
    }

    static class myviewholder extends RecyclerView.ViewHolder {

        ImageView resImage;
        TextView resName;
        RatingBar resRatings;
        TextView resDescription;
        Button callNow;
        Button location;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in transport_categories_card_design, otherwise the field stays
            // null and binding throws NullPointerException.
            resImage = itemView.findViewById(R.id.transport_image);
            resName = itemView.findViewById(R.id.transport_title);
            resRatings = itemView.findViewById(R.id.transport_ratings);
            resDescription = itemView.findViewById(R.id.transport_desc);
            callNow = itemView.findViewById(R.id.transport_call_now);
            location = itemView.findViewById(R.id.transport_location);
        }
    }

}
