/*
 * Shows location records streamed by FirebaseUI as cards in a RecyclerView. onCreateViewHolder
 * inflates a card and myviewholder looks up its child views once. onBindViewHolder then fills
 * those views for each position and wires a tap that opens MostViewCategoriesDescription for that
 * name. onDataChanged reaches into static fields of MostViewCategories to swap the loading shimmer
 * for the list, so that screen must set those fields.
 */
package com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategoriesDescription;
import com.lanlevo.nainitalcityguide.R;

public class MostViewedLocationAdaptor extends FirebaseRecyclerAdapter<MostViewedLocationHelperClass,MostViewedLocationAdaptor.myviewholder> {

    /**
     * Used to start the detail activity. startActivity from a non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK throws, so an Activity is expected here.
     */
    Context context;

    public MostViewedLocationAdaptor(@NonNull FirebaseRecyclerOptions<MostViewedLocationHelperClass> options, Context context) {
        super(options);
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull myviewholder holder, int position, @NonNull MostViewedLocationHelperClass mvlhc) {

        // The long rating goes through a string to parseInt, e.g. 4 -> "4" -> 4, and sets how many
        // stars the bar draws. A value outside int range makes parseInt throw
        // NumberFormatException.
        holder.resRatings.setNumStars(Integer.parseInt(mvlhc.getRatings()+""));
        holder.resName.setText(mvlhc.getName());
        holder.resDescription.setText(mvlhc.getDescription());
        Glide.with(holder.resImage.getContext()).load(mvlhc.getImage())
                .into(holder.resImage);

        // click on view
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read back from the bound TextView and sent under the extra key
                // "locationTitle", which the receiving activity has to look up by that exact
                // string.
                String locationTitle = holder.resName.getText().toString();
                Intent intent = new Intent(context, MostViewCategoriesDescription.class);
                intent.putExtra("locationTitle", locationTitle);
                context.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the view itself; parent is passed only
        // so the card's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mostviewedd_location_card_design, parent,false);
        return new myviewholder(view);
    }

    @Override
    public void onDataChanged() {
        // Called each time there is a new data snapshot; hides the loading shimmer and shows the list.
        if(MostViewCategories.shimmerFrameLayoutAMV != null) {
            MostViewCategories.shimmerFrameLayoutAMV.stopShimmer();
            MostViewCategories.shimmerFrameLayoutAMV.setVisibility(View.GONE);

            MostViewCategories.mostViewedRecycler.setVisibility(View.VISIBLE);

        }
    }

    class myviewholder extends RecyclerView.ViewHolder {
        private ImageView resImage;
        private TextView resName;
        private RatingBar resRatings;
        private TextView resDescription;


        public myviewholder(@NonNull View itemView) {
            super(itemView);

            resImage = itemView.findViewById(R.id.mv_location_image);
            resName = itemView.findViewById(R.id.mv_location_title);
            resRatings = itemView.findViewById(R.id.mv_location_rating);
            resDescription = itemView.findViewById(R.id.mv_location_desc);
        }
    }
}
