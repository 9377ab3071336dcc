/*
 * Shows the shop entries stored under the "ShopCategories" node of Firebase Realtime Database in a
 * scrolling list, and lets the user narrow it by typing the start of a shop name into a search
 * box. A side drawer opens the app's other category screens. onCreate binds the views, warns when
 * neither Wi-Fi nor mobile data is connected, builds the unfiltered adaptor and wires the drawer.
 * onStart makes the current adaptor listen and attaches the search listener. Each search replaces
 * the adaptor and onStop stops whichever adaptor is current, so the adaptor field is the state
 * every step shares.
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
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.ShopCategoriesAdaptor;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.ShopCategoriesHelperClass;
import com.lanlevo.nainitalcityguide.R;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Implements the drawer's item listener itself so navigationDrawer can register this activity for
 * menu taps.
 */
public class ShopCategories extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    RelativeLayout savings, Sshopings, Slocation, Sratings;
    LinearLayout savings1, Sshopings1, Sloction1, Sratings1;
    /**
     * Static, so other code can reach it through the class name; each onCreate overwrites it with
     * the newest instance's list view.
     */
    public static RecyclerView recyclerViewS;
    SearchView searchView;
    /**
     * Static like the list view and overwritten the same way; onCreate starts the shimmer and
     * nothing in this class stops it.
     */
    public static ShimmerFrameLayout shimmerFrameLayoutS;
    FirebaseDatabase database;
    /**
     * Replaced on every search, so onStart and onStop act on the most recently installed adaptor,
     * not necessarily the one built in onCreate.
     */
    ShopCategoriesAdaptor adaptor;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ImageView menuicon;
    LinearLayout contentView;
    /**
     * Scale the content reaches when the drawer is fully open, so 1 - END_SCALE = 0.3 is the total
     * shrink.
     */
    static final float END_SCALE = 0.7f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_categories);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // The dialog only prompts; setup below runs whether or not a network is connected.
        if (!isConnected(ShopCategories.this)) {
            showCoustomDialog();
        }

        recyclerViewS = findViewById(R.id.shop_recyclerview);
        savings = findViewById(R.id.savings);
        Sshopings = findViewById(R.id.Sshopings);
        Slocation = findViewById(R.id.Slocation);
        Sratings = findViewById(R.id.Sratings);
        searchView = findViewById(R.id.searchViewShoping);
        savings1 = findViewById(R.id.savings1);
        Sshopings1 = findViewById(R.id.Sshopings1);
        Sloction1 = findViewById(R.id.Sloction1);
        Sratings1 = findViewById(R.id.Sratings1);
        shimmerFrameLayoutS = findViewById(R.id.shimmerS);
        shimmerFrameLayoutS.startShimmer();

        // The name match in processSerch compares characters exactly, so capitalising the first
        // letter keeps typed queries in step with names stored with a leading capital.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        database = FirebaseDatabase.getInstance();

        contentView = findViewById(R.id.content);
        drawerLayout = findViewById(R.id.drawrlayout);
        navigationView = findViewById(R.id.navigationview);

        // Must run before onStart, which calls startListening on the adaptor field; onCreate
        // always precedes onStart, so the field is set by then.
        fireBaseRecyclerView();

        // Each tap loads a fresh rotate animation and plays it on the outer tile, restarting it if
        // it is still running; the three listeners below follow the same pattern for their tiles.
        savings1.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            savings.startAnimation(animation);
        });
        Sshopings1.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            Sshopings.startAnimation(animation);
        });
        Sloction1.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            Slocation.startAnimation(animation);
        });
        Sratings1.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            Sratings.startAnimation(animation);
        });

        navigationDrawer();

    }

    private void fireBaseRecyclerView() {

        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        recyclerViewS.setLayoutManager(lm);

        // Unordered, unfiltered query on the whole "ShopCategories" node; each child is mapped
        // into a ShopCategoriesHelperClass.
        FirebaseRecyclerOptions<ShopCategoriesHelperClass> options =
                new FirebaseRecyclerOptions.Builder<ShopCategoriesHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("ShopCategories"), ShopCategoriesHelperClass.class)
                        .build();

        // The adaptor is created idle and receives no rows until onStart calls startListening.
        adaptor = new ShopCategoriesAdaptor(options, ShopCategories.this);
        recyclerViewS.setAdapter(adaptor);
        // Rows slide up into place as the adaptor inserts them.
        recyclerViewS.setItemAnimator(new SlideInUpAnimator());
    }

    /**
     * Gives true when either the Wi-Fi or the mobile network reports connected; any other network
     * type, or no NetworkInfo for both, gives false.
     */
    private boolean isConnected(ShopCategories shopCategories) {

        ConnectivityManager cm = (ConnectivityManager) shopCategories.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        android.net.NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) ||
                (mobileNetworkInfo != null && mobileNetworkInfo.isConnected()))

            return true;
        else
            return false;

    }

    private void showCoustomDialog() {

        // Not cancelable, so the user must pick a button: Mobile Data opens the data roaming
        // settings screen and WIFI the Wi-Fi settings, each started over this activity.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("Importent");
        builder.setIcon(R.drawable.danger);
        builder.setMessage("Please connect to the Internet to procced further").setCancelable(false).setPositiveButton("Mobile Data", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))).setNegativeButton("WIFI", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        builder.show();

    }

    /**
     * Restarts this screen with its own intent; the two zero transitions suppress the exit and
     * enter animations so the reload looks in place.
     */
    private void REfresh() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    private void navigationDrawer() {

        // Moved to the top of the z-order so the drawer draws over, and takes touches before, the
        // scaled content view.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights the Shop item as the current screen in the drawer menu.
        navigationView.setCheckedItem(R.id.nav_shop);

        menuicon = findViewById(R.id.menu_icon8);
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu icon toggles: it closes the drawer if any part of it is visible,
                // otherwise opens it.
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

                // slideOffset runs from 0 (closed) to 1 (open), so the scale falls linearly from 1
                // to END_SCALE; at 0.5, diffScaleOffset is 0.15 and the scale 0.85.
                final float diffScaleOffset = slideOffset * (1 - END_SCALE);
                final float offsetScale = 1 - diffScaleOffset;
                contentView.setScaleX(offsetScale);
                contentView.setScaleY(offsetScale);

                final float xOffset = drawerView.getWidth() * slideOffset;
                // Scaling shrinks the view about its centre, moving its left edge right by width *
                // diffScaleOffset / 2; subtracting that pins the left edge to the drawer's right
                // edge. With a 280 px drawer and 1000 px content fully open: 280 - 1000 * 0.3 / 2
                // = 130, and 130 + 150 puts the edge at 280.
                final float xOffsetDiff = contentView.getWidth() * diffScaleOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is shut.
        if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each item starts its screen on top of this one without finishing it, so back returns
        // here; nav_shop does nothing because this is the shop screen. Returning true for every id
        // keeps the tapped item shown as selected.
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
                break;
            case R.id.nav_hospital:

                Intent in4 = new Intent(getApplicationContext(), HospitalCategories.class);
                startActivity(in4);
                break;
            case R.id.nav_mostView_location:
                Intent in5 = new Intent(getApplicationContext(), MostViewCategories.class);
                startActivity(in5);
                break;
            case R.id.nav_transport:
                Intent in6 = new Intent(getApplicationContext(), TransportCategories.class);
                startActivity(in6);
                break;
            case R.id.nav_contect_us:
                // The contact and privacy items hand their web address to whichever app handles
                // ACTION_VIEW for it.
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
                    // The shared text is the store listing address built from this app's package
                    // name.
                    a.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    a.putExtra(Intent.EXTRA_SUBJECT, "Nainital City Guide");
                    // The chooser lets the user pick the receiving app; an exception from
                    // launching it becomes a short toast instead of a crash.
                    startActivity(Intent.createChooser(a, "Share Via"));
                } catch (Exception e) {
                    Toast.makeText(ShopCategories.this, "Unable to Share This App", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts whichever adaptor is current, so after a stop and restart the last search's
        // results come back rather than the full list.
        adaptor.startListening();
        adaptor.notifyDataSetChanged();
        if (searchView != null) {
            // Set again on every onStart, replacing the previous listener.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    processSerch(s);
                    // Returning false lets the SearchView carry out its own default submit action
                    // after the list has been re-queried.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Runs on every keystroke, including clearing the box, which gives an empty
                    // prefix; returning true marks the change as handled.
                    processSerch(newText);
                    return true;
                }
            });

        }
    }

    /**
     * Matches children whose SName starts with s: the range runs from s to s followed by U+F8FF, a
     * code point above ordinary letters, so "Ma" returns "Mall" and "Market" but not "Lake". Each
     * call builds a fresh query and adaptor.
     */
    private void processSerch(String s) {
        // Prefix match on the shop name
        FirebaseRecyclerOptions<ShopCategoriesHelperClass> options =
                new FirebaseRecyclerOptions.Builder<ShopCategoriesHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("ShopCategories")
                                .orderByChild("SName").startAt(s).endAt(s + "\uf8ff"), ShopCategoriesHelperClass.class)
                        .build();
        // The predecessor stops listening; this one starts here because onStart has already run.
        adaptor.stopListening();
        adaptor = new ShopCategoriesAdaptor(options, ShopCategories.this);
        adaptor.startListening();

        // Setting the new adaptor replaces the rows on screen with the new query's results.
        recyclerViewS.setAdapter(adaptor);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the adaptor currently set, which is the last search's if one ran; earlier adaptors
        // were stopped when they were replaced.
        adaptor.stopListening();
        adaptor.notifyDataSetChanged();
    }
}
