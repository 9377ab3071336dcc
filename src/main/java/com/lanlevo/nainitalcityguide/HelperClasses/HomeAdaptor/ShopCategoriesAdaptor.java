/*
 * Lists shops from a FirebaseUI query as cards with stars, image, description, a call button and a
 * map button. myviewholder caches the views of the card that onCreateViewHolder inflates.
 * onBindViewHolder fills them from the S-prefixed getters and attaches listeners bound to that
 * position's model. onDataChanged relies on static fields of ShopCategories, which that screen has
 * to set, to stop the shimmer and show the list.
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
import com.lanlevo.nainitalcityguide.Categories.ShopCategories;
import com.lanlevo.nainitalcityguide.R;

public class ShopCategoriesAdaptor extends FirebaseRecyclerAdapter<ShopCategoriesHelperClass, ShopCategoriesAdaptor.myviewholder> {

    /**
     * Starts the dial and map activities and shows the missing-maps toast.
     */
    Context context;

    public ShopCategoriesAdaptor(@NonNull FirebaseRecyclerOptions<ShopCategoriesHelperClass> options, Context context) {
        super(options);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull myviewholder holder, int position, @NonNull ShopCategoriesHelperClass schc) {
        // The star count comes from the long rating via a string, e.g. 5 -> "5" -> 5; parseInt
        // throws for values beyond int range.
        holder.resRatings.setNumStars(Integer.parseInt(schc.getSratings()+""));
        holder.resName.setText(schc.getSName());
        holder.resDescription.setText(schc.getSDesc());
        // Calling into() on a recycled ImageView cancels its previous load before starting this
        // one.
        Glide.with(holder.resImage.getContext()).load(schc.getSImage())
                .into(holder.resImage);

        // Call the listed phone number; a recycled card first gets back its own label
        holder.callNow.setText(R.string.call);
        holder.callNow.setOnClickListener(view -> {
            // The button text is swapped for the shop's number before it is read back, so the
            // label stays changed after the tap until the card is bound again.
            holder.callNow.setText(schc.getSPhoneNumber());
            String number = holder.callNow.getText().toString();
            // ACTION_CALL places the call directly and needs CALL_PHONE granted; otherwise
            // startActivity throws SecurityException.
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(phoneIntent);
        });

        // Open the place in Google Maps
        holder.location.setOnClickListener(view -> {
            holder.resName.setText(schc.getSName());
            // The name and the region suffix are percent-encoded, so "Mall Road" becomes
            // "Mall%20Road" followed by "%20Nainital%20Uttarakhand%20India".
            Uri gmmIntentUri = Uri.parse("geo:37.7749,-122.4192?q=" + Uri.encode(holder.resName.getText().toString()) + Uri.encode(" Nainital Uttarakhand India"));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Only the Google Maps package may handle the intent. If it is absent, startActivity
            // throws ActivityNotFoundException and the toast below is shown instead.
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
        // attachToRoot false leaves attaching to RecyclerView; the parent only provides layout
        // params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_categories_card_design, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onDataChanged() {
        // Called each time there is a new data snapshot; hides the loading shimmer and shows the list.
        if(ShopCategories.shimmerFrameLayoutS != null) {
            ShopCategories.shimmerFrameLayoutS.stopShimmer();
            ShopCategories.shimmerFrameLayoutS.setVisibility(View.GONE);

            ShopCategories.recyclerViewS.setVisibility(View.VISIBLE);
            // Skipped entirely when the shimmer field is null, so in that case the list is not
            // made visible.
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

            // These ids must exist in shop_categories_card_design; a missing one leaves the field
            // null and binding throws.
            resImage = itemView.findViewById(R.id.shop_image);
            resName = itemView.findViewById(R.id.shop_title);
            resRatings = itemView.findViewById(R.id.shop_ratings);
            resDescription = itemView.findViewById(R.id.shop_desc);
            callNow = itemView.findViewById(R.id.shop_call_now);
            location = itemView.findViewById(R.id.shop_location);
        }
    }

}
