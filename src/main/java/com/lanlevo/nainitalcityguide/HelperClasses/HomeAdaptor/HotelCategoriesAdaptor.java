/*
 * Binds each hotel record from the database to a card that shows its image, name, description and
 * star count, with buttons that dial the hotel and search for it in Google Maps. FirebaseUI calls
 * onCreateViewHolder to inflate a card, onBindViewHolder to fill it for each position, and
 * onDataChanged after each snapshot. onDataChanged reaches into static views on the hotel screen
 * to replace its loading shimmer with the list. The stored context starts the call and map
 * activities.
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
import com.lanlevo.nainitalcityguide.Categories.HotelCategories;
import com.lanlevo.nainitalcityguide.R;

/**
 * Binds hotel records to cards with call and map buttons, as the transport adaptor does.
 */
public class HotelCategoriesAdaptor extends FirebaseRecyclerAdapter<HotelCategoriesHelperClass, HotelCategoriesAdaptor.myviewholder> {

    /**
     * Supplied by the creating screen and used only to start the dial and map activities and to
     * show the toast.
     */
    Context context;

    public HotelCategoriesAdaptor(@NonNull FirebaseRecyclerOptions<HotelCategoriesHelperClass> options, Context context) {
        super(options);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull myviewholder holder, int position, @NonNull HotelCategoriesHelperClass hchc) {
        // The long rating goes through a string into an int star count, so 4 gives four stars; a
        // value outside the int range makes parseInt throw NumberFormatException.
        holder.resRatings.setNumStars(Integer.parseInt(hchc.getHRatings()+""));
        holder.resName.setText(hchc.getHName());
        holder.resDescription.setText(hchc.getHDesc());
        // Glide shows the shimmer drawable while the image URL loads and the no-image drawable if
        // the load fails.
        Glide.with(holder.resImage.getContext())
                .load(hchc.getHImage())
                .placeholder(R.drawable.shimmer_loading_image)
                .error(R.drawable.no_image_found)
                .into(holder.resImage);

        // Call the listed phone number; a recycled card first gets back its own label
        holder.callNow.setText(R.string.call);
        // The record's phone number is put on the button and then read back as the number to dial,
        // so "102" becomes the data "tel:102". ACTION_CALL dials at once, which Android allows
        // only when the app holds the CALL_PHONE permission.
        holder.callNow.setOnClickListener(view -> {
            holder.callNow.setText(hchc.getHPhoneNumber());
            String number = holder.callNow.getText().toString();
            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(phoneIntent);
        });

        // Open the place in Google Maps
        holder.location.setOnClickListener(view -> {
            holder.resName.setText(hchc.getHName());
            // The query is the name followed by " Nainital Uttarakhand India", each part
            // URL-encoded, after fixed geo coordinates; a name with spaces such as "Lake View" is
            // encoded so it fits in the URI.
            Uri gmmIntentUri = Uri.parse("geo:37.7749,-122.4192?q=" + Uri.encode(holder.resName.getText().toString()) + Uri.encode(" Nainital Uttarakhand India"));
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Pinning the package sends the intent only to Google Maps; when it is absent,
            // startActivity throws ActivityNotFoundException, which the catch below turns into a
            // toast.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_categories_card_design, parent, false);
        return new myviewholder(view);
    }

    @Override
    public void onDataChanged() {
        // Called each time there is a new data snapshot; hides the loading shimmer and shows the list.
        if(HotelCategories.shimmerFrameLayoutH != null) {
            HotelCategories.shimmerFrameLayoutH.stopShimmer();
            HotelCategories.shimmerFrameLayoutH.setVisibility(View.GONE);

            HotelCategories.recyclerViewHotel.setVisibility(View.VISIBLE);
            // Redraws every card, so each one shows the newest snapshot.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds a card's views, looked up once when the card is inflated so that binding does not
     * search the layout again.
     */
    static class myviewholder extends RecyclerView.ViewHolder {

        ImageView resImage;
        TextView resName;
        RatingBar resRatings;
        TextView resDescription;
        Button callNow;
        Button location;

        public myviewholder(@NonNull View itemView) {
            super(itemView);

            resImage = itemView.findViewById(R.id.hotel_image);
            resName = itemView.findViewById(R.id.hotel_title);
            resRatings = itemView.findViewById(R.id.hotel_ratings);
            resDescription = itemView.findViewById(R.id.hotel_desc);
            callNow = itemView.findViewById(R.id.hotel_call_now);
            location = itemView.findViewById(R.id.hotel_location);
        }
    }

}
