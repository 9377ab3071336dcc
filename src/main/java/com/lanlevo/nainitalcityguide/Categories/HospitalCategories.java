/*
 * Shows the hospital records stored under the "HospitalCategories" database node as a scrolling
 * list of restaurant-style cards, beside the app's navigation drawer. onCreate finds the views,
 * builds the live FirebaseUI adaptor for the list and then wires the drawer. onStart and onStop
 * turn the adaptor's database listener on and off, so rows update only while the screen is
 * visible. Drawer items start the other category screens, open web pages or share the app's store
 * link, and the back key closes an open drawer before it leaves the screen.
 */
package com.lanlevo.nainitalcityguide.Categories;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.RestaurentCategoriesHelperClass;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.RestaurentCtegoriewsAdaptor;
import com.lanlevo.nainitalcityguide.R;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

/**
 * Hospital list screen backed by the "HospitalCategories" database node. A hospital record has the
 * restaurant record's shape (name, description, image, phone number, timings, ratings), so the
 * restaurant adaptor shows it.
 */
public class HospitalCategories extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Fraction of full size the page body reaches when the drawer is fully open; 0.7 leaves it at
     * 70% of its width and height.
     */
    static final float END_SCALE = 0.7f;
    ImageView menuicon;
    NavigationView navigationView;
    /**
     * The page body that the drawer's slide scales and shifts.
     */
    LinearLayout contentView;
    DrawerLayout drawerLayout;
    RecyclerView recyclerViewHospital;
    /**
     * Created in onCreate, which the activity lifecycle always runs before onStart, so onStart and
     * onStop can use it without a null check.
     */
    RestaurentCtegoriewsAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_categories);
        // A theme without an action bar returns null here, so the bar is hidden only when one
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        recyclerViewHospital = findViewById(R.id.hospital_recyclerview);
        contentView = findViewById(R.id.content);
        drawerLayout = findViewById(R.id.drawrlayout);
        navigationView = findViewById(R.id.navigationview);

        // A RecyclerView draws nothing until it has a layout manager; this one stacks the cards
        // vertically.
        recyclerViewHospital.setLayoutManager(new LinearLayoutManager(this));
        // The options follow the node's children in key order and map each child onto the
        // restaurant record class by field name, so hospital entries must carry the same keys as
        // restaurant entries to fill a card.
        FirebaseRecyclerOptions<RestaurentCategoriesHelperClass> options =
                new FirebaseRecyclerOptions.Builder<RestaurentCategoriesHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("HospitalCategories"), RestaurentCategoriesHelperClass.class)
                        .build();
        // The adaptor holds no rows yet; it fills only once startListening runs in onStart.
        adaptor = new RestaurentCtegoriewsAdaptor(options, this);
        recyclerViewHospital.setAdapter(adaptor);

        // Must come after the lookups above, because the drawer code uses navigationView,
        // drawerLayout and contentView.
        navigationDrawer();
    }

    private void navigationDrawer() {
        // Raising the navigation view to the top of its parent's drawing order keeps it above the
        // page body, so its items get the taps.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights this screen's own entry in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_hospital);

        menuicon = findViewById(R.id.menu_icon10);
        // The icon toggles the drawer: it closes one that is even partly visible and otherwise
        // opens it.
        menuicon.setOnClickListener(v -> {
            if (drawerLayout.isDrawerVisible(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else
                drawerLayout.openDrawer(GravityCompat.START);
        });
        animationNavigationDrawer();
    }

    private void animationNavigationDrawer() {
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Scale falls linearly from 1 to END_SCALE as slideOffset goes from 0 (closed) to
                // 1 (open); at offset 0.5 the difference is 0.15, so the body is drawn at 0.85.
                final float diffScaledOffset = slideOffset * (1 - END_SCALE);
                final float offsetScale = 1 - diffScaledOffset;
                contentView.setScaleX(offsetScale);
                contentView.setScaleY(offsetScale);

                // A view scales around its centre, which pulls its left edge in by half the lost
                // width; subtracting that keeps the edge on the drawer's edge. With a 300 px
                // drawer, a 1000 px body and offset 0.5, the shift is 150 - 1000 * 0.15 / 2 = 75,
                // and the scaled left edge lands at 75 + 75 = 150.
                final float xOffset = drawerView.getWidth() * slideOffset;
                final float xOffsetDiff = contentView.getWidth() * diffScaledOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open or half-open drawer first; only with the drawer shut does it leave
        // the screen.
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(getApplicationContext(), UserDeshboard.class));
                break;
            case R.id.nav_categories:
                startActivity(new Intent(getApplicationContext(), AllCategories.class));
                break;
            case R.id.nav_hotel:
                startActivity(new Intent(getApplicationContext(), HotelCategories.class));
                break;
            case R.id.nav_restaurent:
                startActivity(new Intent(getApplicationContext(), RestaurentCategorie.class));
                break;
            case R.id.nav_shop:
                startActivity(new Intent(getApplicationContext(), ShopCategories.class));
                break;
            // This is the current screen, so choosing its entry starts nothing.
            case R.id.nav_hospital:
                break;
            case R.id.nav_mostView_location:
                startActivity(new Intent(getApplicationContext(), MostViewCategories.class));
                break;
            case R.id.nav_transport:
                startActivity(new Intent(getApplicationContext(), TransportCategories.class));
                break;
            case R.id.nav_contect_us:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmaker.example/")));
                break;
            case R.id.nav_privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/privacy-policy.html")));
                break;
            case R.id.nav_share:
                // Any exception thrown while starting the share chooser is caught here and shown
                // as a toast, so the activity keeps running.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // The shared text is the store page link built from this app's own package
                    // name.
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    i.putExtra(Intent.EXTRA_SUBJECT, "Nainital City Guide");
                    startActivity(Intent.createChooser(i, "Share Via"));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to Share This App", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returning true marks the tapped item as the selected one.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here the adaptor receives the node's snapshots and fills or updates the list.
        adaptor.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the database listener while the screen is hidden; onStart attaches it again.
        adaptor.stopListening();
    }
}
