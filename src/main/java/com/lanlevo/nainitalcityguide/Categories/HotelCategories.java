/*
 * Shows hotel entries from the Firebase Realtime Database node HotelCategories in a RecyclerView,
 * with a prefix search on the HName field, a navigation drawer leading to the other category
 * screens, and a warning dialog when no network is connected. onCreate binds the views, runs the
 * connectivity check, builds the first FirebaseUI adapter and wires up the drawer. onStart then
 * starts that adapter listening and installs the search listener, and onStop stops whichever
 * adapter is current. Each change to the search text swaps in a new adapter over a filtered query.
 * The adaptor field is therefore state shared by onStart, processSerch and onStop, and it must be
 * set before onStart runs.
 */
package com.lanlevo.nainitalcityguide.Categories;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.HotelCategoriesAdaptor;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.HotelCategoriesHelperClass;
import com.lanlevo.nainitalcityguide.R;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * The activity is also its own drawer menu listener; navigationDrawer registers it.
 */
public class HotelCategories extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Content scale when the drawer is fully open; onDrawerSlide moves the scale from 1 down to
     * this value, so 0.7 leaves the content at 70% of its size.
     */
    static final float END_SCALE = 0.7f;
    ImageView menuicon;
    NavigationView navigationView;
    LinearLayout contentView;
    DrawerLayout drawerLayout;
    /**
     * Public static, so any class can reach these views without an instance of this activity; each
     * onCreate reassigns them to the newest instance's views.
     */
    public static RecyclerView recyclerViewHotel;
    public static ShimmerFrameLayout shimmerFrameLayoutH;
    RelativeLayout rooms,foods,location,ratings;
    FirebaseDatabase database;
    /**
     * The adapter currently attached to the list. fireBaseRecyclerView sets it first and
     * processSerch replaces it on each search change; onStart and onStop act on whatever it holds
     * at that moment.
     */
    HotelCategoriesAdaptor adaptor;
    SearchView searchView;
    /**
     * These are the tap targets; a click on each one rotates the matching layout among rooms,
     * foods, location and ratings.
     */
    LinearLayout rooms1,foods1,location1,ratings1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_categories);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The check runs once per onCreate, so returning from the settings screen that the dialog
        // opens does not repeat it; setup continues whether or not a network was found.
        if (!isConnected(HotelCategories.this))
            showCoustomDialog();

        recyclerViewHotel=findViewById(R.id.hotels_recyclerview);
        rooms=findViewById(R.id.rooms);
        foods=findViewById(R.id.foods);
        location=findViewById(R.id.location);
        ratings=findViewById(R.id.ratings);
        database=FirebaseDatabase.getInstance();
        contentView=findViewById(R.id.content);
        searchView=findViewById(R.id.searchViewHotel);
        rooms1=findViewById(R.id.rooms1);
        foods1=findViewById(R.id.foods1);
        location1=findViewById(R.id.location1);
        ratings1=findViewById(R.id.ratings1);
        shimmerFrameLayoutH=findViewById(R.id.shimmerH);
        // The shimmer starts at once as a loading placeholder; no code in this class stops it.
        shimmerFrameLayoutH.startShimmer();
        // Firebase compares the typed text with HName character by character, so case matters for
        // the prefix match; capitalising the first letter makes typed queries start in upper case.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        drawerLayout=findViewById(R.id.drawrlayout);
        navigationView=findViewById(R.id.navigationview);

        // Must run before onStart, which calls adaptor.startListening() and would fail on a null
        // adaptor.
        fireBaseRecyclerView();

        // Each tap only plays R.anim.rotate on the matching layout; no filtering or navigation is
        // attached.
        rooms1.setOnClickListener(v -> {
            Animation animation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);
            rooms.startAnimation(animation);
        });
        foods1.setOnClickListener(v -> {
            Animation animation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);
            foods.startAnimation(animation);
        });
        location1.setOnClickListener(v -> {
            Animation animation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);
            location.startAnimation(animation);
        });
        ratings1.setOnClickListener(v -> {
            Animation animation= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);
            ratings.startAnimation(animation);
        });

        // The drawer slide listener is added inside this call, so the content scaling takes effect
        // only from here on.
        navigationDrawer();
    }
    /**
     * Counts the device as online only when the Wi-Fi or the mobile network reports connected;
     * other transport types are not checked. getNetworkInfo returns null for a type the device
     * lacks, such as a device with no mobile radio, which is why both values are null-checked.
     */
    private boolean isConnected(HotelCategories hotelCategories)
    {
        ConnectivityManager connectivityManager=(ConnectivityManager)hotelCategories.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConn,mobileConn;
        wifiConn=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        mobileConn=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiConn!=null && wifiConn.isConnected())||(mobileConn!=null && mobileConn.isConnected());
    }

    /**
     * setCancelable(false) means neither back nor an outside touch dismisses the dialog; only its
     * two buttons close it, "Mobile Data" opening the data roaming settings and "WIFI" the Wi-Fi
     * settings.
     */
    private void showCoustomDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Importent").setIcon(R.drawable.danger);
        builder.setMessage("Please connect to the Internet to procced further").setCancelable(false).setPositiveButton("Mobile Data", (dialog, which) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)))
                .setNegativeButton("WIFI", (dialog, which) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));

        builder.show();
    }
    /**
     * Lists every child of HotelCategories, each one mapped by FirebaseUI onto
     * HotelCategoriesHelperClass; the adapter is given this activity as its Context.
     */
    private void fireBaseRecyclerView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        recyclerViewHotel.setLayoutManager(linearLayoutManager);
        FirebaseRecyclerOptions<HotelCategoriesHelperClass> options=
                new FirebaseRecyclerOptions.Builder<HotelCategoriesHelperClass>().setQuery(FirebaseDatabase.getInstance().getReference().child("HotelCategories"), HotelCategoriesHelperClass.class).build();

        adaptor=new HotelCategoriesAdaptor(options,this);
        recyclerViewHotel.setAdapter(adaptor);
        // Animates rows as they are inserted, which happens as Firebase delivers data after
        // startListening.
        recyclerViewHotel.setItemAnimator(new SlideInUpAnimator());
    }
    private void navigationDrawer() {
        // bringToFront keeps the drawer drawn above the content so touches reach its items;
        // setCheckedItem marks the hotel entry as the current screen.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_hotel);

        menuicon=findViewById(R.id.menu_icon4);
        menuicon.setOnClickListener(v -> {
            if (drawerLayout.isDrawerVisible(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else
                drawerLayout.openDrawer(GravityCompat.START);
        });
        animationNavigationDrawer();
    }

    // Navigation Drawer Animation Functions
    private void animationNavigationDrawer() {

        // slideOffset runs from 0 (closed) to 1 (open). At 1, diffScaledOffset is 1 × 0.3 = 0.3
        // and the scale is 0.7; at 0.5 they are 0.15 and 0.85.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // Scale the View based on current slide offset
                final float diffScaledOffset = slideOffset * (1 - END_SCALE);
                final float offsetScale = 1 - diffScaledOffset;
                contentView.setScaleX(offsetScale);
                contentView.setScaleY(offsetScale);

                // Translate the View, accounting for the scaled width
                final float xOffset = drawerView.getWidth() * slideOffset;
                // With the default centre pivot, scaling moves the content's left edge right by
                // width × diffScaledOffset / 2, and subtracting that lands the shrunk left edge on
                // the drawer's edge. Example: drawer 300 px, content 1000 px, offset 1 gives
                // xOffset 300, xOffsetDiff 150 and translation 150, so the left edge sits at 150 +
                // 150 = 300.
                final float xOffsetDiff = contentView.getWidth() * diffScaledOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the activity is left only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // There is no case for nav_hotel, the current screen, so choosing it starts nothing. Every
        // selection still returns true, so the item is shown as selected, and the drawer stays
        // open while another activity starts.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(getApplicationContext(),UserDeshboard.class));
                break;
            case R.id.nav_contect_us:
                // ACTION_VIEW hands the web page to whatever app handles links.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmaker.example/"));
                startActivity(intent);
                break;

            case R.id.nav_categories:
                startActivity(new Intent(getApplicationContext(),AllCategories.class));
                break;
            case R.id.nav_hospital:
                startActivity(new Intent(getApplicationContext(),HospitalCategories.class));
                break;
            case R.id.nav_restaurent:
                startActivity(new Intent(getApplicationContext(),RestaurentCategorie.class));
                break;
            case R.id.nav_mostView_location:
                startActivity(new Intent(getApplicationContext(),MostViewCategories.class));
                break;
            case R.id.nav_shop:
                startActivity(new Intent(getApplicationContext(),ShopCategories.class));
                break;
            case R.id.nav_transport:
                startActivity(new Intent(getApplicationContext(),TransportCategories.class));
                break;
            case R.id.nav_privacy_policy:
                Intent iPv=new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/privacy-policy.html"));
                startActivity(iPv);
                break;
            case R.id.nav_share:
                // The chooser offers any app that accepts plain text; an exception while building
                // or starting it becomes a short toast instead of a crash.
                try {
                    Intent i=new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // The store link is built from the running app's package name.
                    String sAux="https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT,sAux);
                    i.putExtra(Intent.EXTRA_SUBJECT,"Nainital City Guide");
                    startActivity(Intent.createChooser(i,"Share Via"));
                }catch (Exception e)
                {
                    Toast.makeText(this, "Unable to Share This App", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return true;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Starts listening on whichever adapter is current, either the one from onCreate or the
        // one from the last search; notifyDataSetChanged then redraws any rows it already holds.
        adaptor.startListening();
        adaptor.notifyDataSetChanged();
        if (searchView != null) {
            // A fresh listener is installed on every onStart and replaces the previous one.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    processSerch(query);
                    // Submit returns false so the SearchView keeps its default submit handling,
                    // while text changes return true as handled; both run the same search, so a
                    // submit repeats the query already applied while typing.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    processSerch(newText);
                    return true;
                }
            });
        }

    }
    private void processSerch(String s) {
        FirebaseRecyclerOptions<HotelCategoriesHelperClass> options =
                new FirebaseRecyclerOptions.Builder<HotelCategoriesHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("HotelCategories").orderByChild("HName").startAt(s).endAt(s+"\uf8ff"),HotelCategoriesHelperClass.class).build();

        // Each keystroke stops the adapter being replaced and builds a new one, started listening;
        // the adapter current at onStop is the one stopped there.
        adaptor.stopListening();
        adaptor=new HotelCategoriesAdaptor(options,this);
        adaptor.startListening();
        // Swapping the adapter leaves the layout manager and item animator set in
        // fireBaseRecyclerView in place on the RecyclerView.
        recyclerViewHotel.setAdapter(adaptor);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the adapter held at this moment. onStart restarts that same adapter, so a
        // search filter still in force when the screen was left stays in force on return.
        adaptor.stopListening();
        adaptor.notifyDataSetChanged();
    }


}
