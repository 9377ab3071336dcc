/*
 * Lists the transport entries stored under the "TransportCategories" node of Firebase Realtime
 * Database, with a search box that filters by the start of the transport name and a side drawer
 * that opens the app's other category screens. onCreate binds the views, shows a settings prompt
 * when neither Wi-Fi nor mobile data is connected, builds the unfiltered adaptor and sets up the
 * drawer. onStart starts the current adaptor and attaches the search listener; every query swaps
 * in a new adaptor. onStop stops whichever adaptor is then current, so the adaptor field ties the
 * lifecycle and search steps together.
 */
package com.lanlevo.nainitalcityguide.Categories;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.TransportCategoriesAdaptor;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.TransportCategoriesHelperClass;
import com.lanlevo.nainitalcityguide.R;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Acts as its own drawer item listener, registered in navigationDrawer.
 */
public class TransportCategories extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    RelativeLayout transport, travel, Tlocation, Tratings;
    LinearLayout transport1, travel1, transportlocation1, transportRatings1;
    /**
     * Static and reachable through the class name; every onCreate replaces it with the newest
     * instance's list view.
     */
    public static RecyclerView recyclerViewTransport;
    SearchView searchView;
    /**
     * Held statically like the list view; onCreate starts the shimmer and this class never stops
     * it.
     */
    public static ShimmerFrameLayout shimmerFrameLayoutT;
    FirebaseDatabase database;
    /**
     * Reassigned by each search, so the lifecycle methods always work on the latest adaptor.
     */
    TransportCategoriesAdaptor adaptor;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ImageView menuicon;
    LinearLayout contentView;
    /**
     * Drawer-open scale of the content; at full open the content is 0.7 of its size.
     */
    static final float END_SCALE = 0.7f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_categories);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Only a prompt: the rest of onCreate runs whether or not a network is connected.
        if (!isConnected(TransportCategories.this)) {
            showCoustomDialog();
        }

        recyclerViewTransport = findViewById(R.id.transport_recyclerview);
        transport = findViewById(R.id.transport);
        travel = findViewById(R.id.travel);
        Tlocation = findViewById(R.id.transportlocation);
        Tratings = findViewById(R.id.transportRatings);
        searchView = findViewById(R.id.searchViewTransport);
        transport1 = findViewById(R.id.transport1);
        travel1 = findViewById(R.id.travel1);
        transportlocation1 = findViewById(R.id.transportlocation1);
        transportRatings1 = findViewById(R.id.transportRatings1);
        shimmerFrameLayoutT = findViewById(R.id.shimmerT);
        shimmerFrameLayoutT.startShimmer();

        // Capitalises the first letter typed, matching names stored with a leading capital, since
        // the prefix query compares characters exactly.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        database = FirebaseDatabase.getInstance();

        contentView = findViewById(R.id.content);
        drawerLayout = findViewById(R.id.drawrlayout);
        navigationView = findViewById(R.id.navigationview);

        // Sets the adaptor field that onStart dereferences, and onCreate always runs first.
        fireBaseRecyclerView();

        // A new rotate animation is loaded per tap and played on the enclosing tile, restarting
        // any run still in progress; the other three tiles work the same way.
        transport1.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            transport.startAnimation(animation);
        });
        travel1.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            travel.startAnimation(animation);
        });
        transportlocation1.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            Tlocation.startAnimation(animation);
        });
        transportRatings1.setOnClickListener(v -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            Tratings.startAnimation(animation);
        });

        navigationDrawer();
    }

    private void fireBaseRecyclerView() {

        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        recyclerViewTransport.setLayoutManager(lm);

        // Reads the whole "TransportCategories" node with no ordering or filter, mapping each
        // child to a TransportCategoriesHelperClass.
        FirebaseRecyclerOptions<TransportCategoriesHelperClass> options = new FirebaseRecyclerOptions.Builder<TransportCategoriesHelperClass>()
                .setQuery(FirebaseDatabase.getInstance().getReference().child("TransportCategories"),
                        TransportCategoriesHelperClass.class).build();

        // Idle until onStart starts it listening.
        adaptor = new TransportCategoriesAdaptor(options, TransportCategories.this);
        recyclerViewTransport.setAdapter(adaptor);
        // Inserted rows animate by sliding up.
        recyclerViewTransport.setItemAnimator(new SlideInUpAnimator());

    }

    /**
     * True only if the Wi-Fi or mobile network reports connected; other network types count as
     * offline here.
     */
    private boolean isConnected(TransportCategories transportCategories) {

        ConnectivityManager cm = (ConnectivityManager) transportCategories.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) ||
                (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()))

            return true;
        else
            return false;

    }

    private void showCoustomDialog() {

        // The dialog cannot be dismissed without a choice: Mobile Data opens data roaming settings
        // and WIFI opens Wi-Fi settings.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Importent");
        builder.setIcon(R.drawable.danger);
        builder.setMessage("Please connect to the Internet to procced further").setCancelable(false).setPositiveButton("Mobile Data", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))).setNegativeButton("WIFI", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        builder.show();

    }

    private void navigationDrawer() {

        // Puts the drawer on top of the z-order so it draws and takes touches above the moving
        // content.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks Transport as the current screen in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_transport);

        menuicon = findViewById(R.id.menu_icon9);
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the drawer when any part of it shows, otherwise opens it.
                if (drawerLayout.isDrawerVisible(GravityCompat.START))
                    drawerLayout.closeDrawer(GravityCompat.START);
                else
                    drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        animationNavigationDrawer();
    }

    private void animationNavigationDrawer() {

        // Shrink and slide the content along with the opening drawer
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                // Scale falls linearly with slideOffset: at 0 it is 1, at 0.5 it is 0.85, at 1 it
                // is END_SCALE.
                final float diffScaleOffset = slideOffset * (1 - END_SCALE);
                final float offsetScale = 1 - diffScaleOffset;
                contentView.setScaleX(offsetScale);
                contentView.setScaleY(offsetScale);

                final float xOffset = drawerView.getWidth() * slideOffset;
                // Shrinking about the centre shifts the left edge right by half the lost width, so
                // that is subtracted to keep the content touching the drawer's edge; a 300 px
                // drawer and 900 px content fully open give 300 - 900 * 0.3 / 2 = 165.
                final float xOffsetDiff = contentView.getWidth() * diffScaleOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed by back before the activity itself is left.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);

        } else super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Other screens are started on top without finishing this one; nav_transport does nothing
        // since this is that screen, and true is returned for every id so the item stays selected.
        switch (item.getItemId()) {
            case R.id.nav_home:
                Intent in0 = new Intent(getApplicationContext(), UserDeshboard.class);
                startActivity(in0);
                break;
            case R.id.nav_categories:
                Intent in1 = new Intent(getApplicationContext(), AllCategories.class);
                startActivity(in1);
                break;
            case R.id.nav_hotel:
                Intent in2 = new Intent(getApplicationContext(), HotelCategories.class);
                startActivity(in2);
                break;
            case R.id.nav_restaurent:
                Intent in3 = new Intent(getApplicationContext(), RestaurentCategorie.class);
                startActivity(in3);
                break;
            case R.id.nav_shop:
                Intent in5 = new Intent(getApplicationContext(), ShopCategories.class);
                startActivity(in5);
                break;
            case R.id.nav_hospital:

                Intent in6 = new Intent(getApplicationContext(), HospitalCategories.class);
                startActivity(in6);
                break;
            case R.id.nav_mostView_location:
                Intent in7 = new Intent(getApplicationContext(), MostViewCategories.class);
                startActivity(in7);
                break;
            case R.id.nav_transport:
                break;
            case R.id.nav_contect_us:
                // Both web items open their address through the system ACTION_VIEW handler.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cityguideapp.example/"));
                startActivity(browserIntent);
                break;
            case R.id.nav_privacy_policy:
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cityguideapp.example/privacy-policy.html"));
                startActivity(browserIntent1);
                break;
            case R.id.nav_share:
                try {
                    Intent a = new Intent(Intent.ACTION_SEND);
                    a.setType("text/plain");
                    // Shares a store listing address made from this app's package name.
                    a.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    a.putExtra(Intent.EXTRA_SUBJECT, "Nainital City Guide");
                    // Any exception from starting the chooser is caught and reported with a short
                    // toast.
                    startActivity(Intent.createChooser(a, "Share Via"));
                } catch (Exception e) {
                    Toast.makeText(TransportCategories.this, "Unable to Share This App", Toast.LENGTH_SHORT).show();
                }
                break;
        }

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the current adaptor, so returning to the screen shows the last search's results.
        adaptor.startListening();
        adaptor.notifyDataSetChanged();
        if (searchView != null) {
            // Replaces any listener set on an earlier onStart.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    processSerch(s);
                    // Returning false leaves the SearchView's default submit handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Re-queries on every change, an emptied box included, and returns true to
                    // mark the change handled.
                    processSerch(newText);
                    return true;
                }
            });
        }
    }

    /**
     * Builds a fresh query and adaptor for each call; the range from s to s followed by U+F8FF
     * selects TName values starting with s, so "Ta" matches "Taxi" but not "Bus".
     */
    private void processSerch(String s) {

        // Prefix match on the transport name
        FirebaseRecyclerOptions<TransportCategoriesHelperClass> options =
                new FirebaseRecyclerOptions.Builder<TransportCategoriesHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("TransportCategories")
                                .orderByChild("TName").startAt(s).endAt(s + "\uf8ff"), TransportCategoriesHelperClass.class)
                        .build();

        // The old adaptor stops listening; the new one becomes the one onStop will stop, so it is
        // started here directly.
        adaptor.stopListening();
        adaptor = new TransportCategoriesAdaptor(options, TransportCategories.this);
        adaptor.startListening();

        // Installing the new adaptor replaces the visible rows with this query's results.
        recyclerViewTransport.setAdapter(adaptor);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the adaptor now in the field, the latest search's if there was one.
        adaptor.stopListening();
        adaptor.notifyDataSetChanged();
    }
}
