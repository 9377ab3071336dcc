/*
 * Lists restaurants from a FirebaseUI query as cards with rating stars, image, timings, a call
 * button and a map button. onCreateViewHolder inflates the card and myviewholder caches its views.
 * onBindViewHolder fills them per position and attaches click listeners that capture that
 * position's model, so each rebind replaces the listeners of a recycled card. onDataChanged uses
 * static fields of RestaurentCategorie to end the shimmer and reveal the list.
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
import com.lanlevo.nainitalcityguide.Categories.RestaurentCategorie;
import com.lanlevo.nainitalcityguide.R;

public class RestaurentCtegoriewsAdaptor extends FirebaseRecyclerAdapter<RestaurentCategoriesHelperClass, RestaurentCtegoriewsAdaptor.myviewholder> {


    /**
     * The Context that starts the call and map activities and shows the toast.
     */
    private final Context context;


    public RestaurentCtegoriewsAdaptor(@NonNull FirebaseRecyclerOptions<RestaurentCategoriesHelperClass> options, Context context) {
        super(options);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull myviewholder holder, int position, @NonNull RestaurentCategoriesHelperClass rchc) {

        // The rating goes long -> string -> int, e.g. 3 -> "3" -> 3, which sets the number of
        // stars drawn; values outside int range make parseInt throw.
        holder.resRatings.setNumStars(Integer.parseInt(rchc.getRatings()+""));
        holder.resName.setText(rchc.getName());
        holder.resDescription.setText(rchc.getDescription());
        // No space follows the colon, so "9am-10pm" shows as "Timing:9am-10pm".
        holder.timings.setText("Timing:" + rchc.getTimings());
        // Glide ties the load to the image view's context. It shows the shimmer drawable while
        // loading and the no-image drawable if loading fails. Calling into() on a recycled view
        // replaces that view's earlier load.
        Glide.with(holder.resImage.getContext())
                .load(rchc.getImage())
                .placeholder(R.drawable.shimmer_loading_image)
                .error(R.drawable.no_image_found)
                .into(holder.resImage);

        // Call the listed phone number; a recycled card first gets back its own label
        holder.callNow.setText(R.string.call);
        holder.callNow.setOnClickListener(view -> {
            // The number is first written onto the button and then read back from it, so after one
            // tap the button label shows the phone number until the card is bound again.
            holder.callNow.setText(rchc.getPhoneNumber());
            String number = holder.callNow.getText().toString();
            // ACTION_CALL dials immediately and needs the CALL_PHONE permission granted at run
            // time; without it startActivity throws SecurityException.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(phoneIntent);
            // Rebinds every visible row, which also puts the call label back on this button.
            notifyDataSetChanged();
        });

        // Open the place in Google Maps
        holder.location.setOnClickListener(view -> {
            holder.resName.setText(rchc.getName());
            // The query is the encoded name plus an encoded region suffix, placed after the fixed
            // geo coordinates. For example, "Lake View" gives
            // "Lake%20View%20Nainital%20Uttarakhand%20India".
            Uri gmmIntentUri = Uri.parse("geo:37.7749,-122.4192?q=" + Uri.encode(holder.resName.getText().toString()) + Uri.encode(" Nainital Uttarakhand India"));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Bound to the Google Maps package, so if it is not installed a toast says so.
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Google Maps is not installed", Toast.LENGTH_SHORT).show();
            }
            notifyDataSetChanged();
        });

    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false: RecyclerView attaches the card, and the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurent_categories_card_design, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onDataChanged() {
        // Called each time there is a new data snapshot; hides the loading shimmer and shows the list.
        if(RestaurentCategorie.shimmerFrameLayoutR != null) {
            RestaurentCategorie.shimmerFrameLayoutR.stopShimmer();
            RestaurentCategorie.shimmerFrameLayoutR.setVisibility(View.GONE);

            RestaurentCategorie.categoriesRecycler.setVisibility(View.VISIBLE);
            // Only runs while the shimmer reference is non-null; it redraws all visible rows after
            // the list becomes visible.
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
        TextView timings;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            // Each id must exist in restaurent_categories_card_design, or findViewById returns
            // null and binding fails with a NullPointerException.
            resImage = itemView.findViewById(R.id.restaurent_image);
            resName = itemView.findViewById(R.id.restaurent_title);
            resRatings = itemView.findViewById(R.id.restaurent_ratings);
            resDescription = itemView.findViewById(R.id.restaurent_desc);
            callNow = itemView.findViewById(R.id.call_now);
            location = itemView.findViewById(R.id.location);
            timings = itemView.findViewById(R.id.restaurent_timing);
        }
    }
}
