/*
 * Lists restaurants from the Realtime Database "RestaurentCtegories" node in a RecyclerView
 * through a FirebaseUI adapter, with a search box that narrows the list to names starting with the
 * typed text. onCreate binds the views, starts the shimmer placeholder, builds the first adapter
 * and wires the filter animations and the navigation drawer. onStart starts the adapter listening
 * and attaches the search listener, and onStop stops it. Every search replaces the adapter field,
 * so the lifecycle calls always act on whichever adapter the field holds at that moment.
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
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.RestaurentCategoriesHelperClass;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.RestaurentCtegoriewsAdaptor;
import com.lanlevo.nainitalcityguide.R;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

public class RestaurentCategorie extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Replaced on each search; onStart and onStop use whatever adapter it holds at the time.
     */
    RestaurentCtegoriewsAdaptor adaptor;
    /**
     * These are static, so they belong to the class rather than to one activity, and a newer
     * instance's onCreate overwrites them.
     */
    public static RecyclerView categoriesRecycler;
    public  static ShimmerFrameLayout shimmerFrameLayoutR;
    /**
     * Each of these is the animation target of the matching linear layout tapped below.
     */
    RelativeLayout relativeLayout1, foodRelativeLayout1, locationRelativeLayout1,  ratingRelativeLayout1;

    FirebaseDatabase database;
    SearchView searchView;
    LinearLayout femilyLinearLayout, foodLinearlayout, locationlayout, ratinglayout,contentView;

    //Navigation Code here...
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    static final float END_SCALE = 0.7f;
    ImageView menuicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurent_categorie);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Only a dialog is shown; setup continues, and the adapter is still built and started
        // while offline.
        if (!isConnected(this)) {
            showCoustomDialog();
        }
        categoriesRecycler = findViewById(R.id.restaurent_recyclerview);
        relativeLayout1 = findViewById(R.id.feamilyRelativeLayout1);
        foodRelativeLayout1 = findViewById(R.id.foodRelativeLayout1);
        locationRelativeLayout1 = findViewById(R.id.locationRelativeLayout1);
        ratingRelativeLayout1 = findViewById(R.id.ratingsRelativeLayout1);

        searchView = findViewById(R.id.searchViewRestaurent);
        femilyLinearLayout = findViewById(R.id.femilyLinearLayout);
        foodLinearlayout = findViewById(R.id.foodLinearlayout);
        locationlayout = findViewById(R.id.locationlayout);
        ratinglayout = findViewById(R.id.ratinglayout);
        shimmerFrameLayoutR = findViewById(R.id.shimmerR);
        shimmerFrameLayoutR.startShimmer();
        // Capitalising each word matters because the Name range query compares strings
        // case-sensitively, so "cafe" would not match "Cafe".
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        database = FirebaseDatabase.getInstance();

        // Navigation Code
        contentView = findViewById(R.id.content);
        drawerLayout = findViewById(R.id.drawrlayout);
        navigationView = findViewById(R.id.navigationview);
        // The adapter has to exist before onStart, which calls startListening on it; onCreate
        // always runs first, so building it here covers that.
        fireBaseRecyclerView();
        // Each tap only plays the rotate animation on the matching layout; none of these taps
        // changes the list or the query.
        femilyLinearLayout.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            relativeLayout1.startAnimation(animation);
        });
        foodLinearlayout.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            foodRelativeLayout1.startAnimation(animation);
        });
        locationlayout.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            locationRelativeLayout1.startAnimation(animation);
        });
        ratinglayout.setOnClickListener(view -> {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            ratingRelativeLayout1.startAnimation(animation);
        });

        //Navigation Drawer implemented methods here...
        navigationDrawer();
    }

    private boolean isConnected(RestaurentCategorie restaurentCategorie) {
        ConnectivityManager connectivityManager = (ConnectivityManager) restaurentCategorie.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileConn = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiConn != null && wifiConn.isConnected() || (mobileConn != null && mobileConn.isConnected()));
    }

    //Shoe coustom Dailogue box for ask to Intrnet Connection
    private void showCoustomDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Importent");
        builder.setIcon(R.drawable.danger);
        builder.setMessage("Please connect to the Internet to procced further").setCancelable(false).setPositiveButton("Mobile Data", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)))
                .setNegativeButton("WIFI", (dialogInterface, i) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));
        builder.show();
    }

    //firebase Recycler relited work there
    private void fireBaseRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        categoriesRecycler.setLayoutManager(layoutManager);
        FirebaseRecyclerOptions<RestaurentCategoriesHelperClass> options =
                new FirebaseRecyclerOptions.Builder<RestaurentCategoriesHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("RestaurentCtegories"), RestaurentCategoriesHelperClass.class)
                        .build();
        adaptor = new RestaurentCtegoriewsAdaptor(options, this);
        categoriesRecycler.setAdapter(adaptor);
        // The adapter is not listening yet; its data arrives only once onStart calls
        // startListening.
        adaptor.notifyDataSetChanged();
    }

    private void REfresh() {
        finish();
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    private void navigationDrawer() {
        //Navigation Drawer
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        // Marks the restaurant entry as the current screen in the drawer.
        navigationView.setCheckedItem(R.id.nav_restaurent);

        // Main menu icon id here
        menuicon = findViewById(R.id.menu_icon7);
        // The menu icon toggles the drawer: it closes the drawer when it is showing and opens it
        // otherwise.
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
        //calling a function for animation
        animationNavigationDrawer();
    }

    private void animationNavigationDrawer() {
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // At full open (slideOffset 1), diffScaleOffset is 0.3 and the scale is 0.7; with
                // a 300-wide drawer and 1080-wide content the translation is 300-162=138, so the
                // shrunk content's left edge sits at the drawer's edge.
                final float diffScaleOffset = slideOffset * (1 - END_SCALE);
                final float offSetScale = 1 - diffScaleOffset;
                contentView.setScaleX(offSetScale);
                contentView.setScaleY(offSetScale);

                final float xOffset = drawerView.getWidth() * slideOffset;
                final float xOffsetDiff = contentView.getWidth() * diffScaleOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }

    //Closes the drawer first if it is open
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // shut.
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else super.onBackPressed();
    }

    //Add and perform clicking on menu items...
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // There is no case for nav_restaurent, so picking this screen's own entry falls to default
        // and opens nothing.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(getApplicationContext(), UserDeshboard.class));
                break;
            case R.id.nav_hotel:
                startActivity(new Intent(getApplicationContext(), HotelCategories.class));
                break;
            case R.id.nav_transport:
                startActivity(new Intent(getApplicationContext(), TransportCategories.class));
                break;
            case R.id.nav_shop:
                startActivity(new Intent(getApplicationContext(), ShopCategories.class));
                break;
            case R.id.nav_hospital:
                startActivity(new Intent(getApplicationContext(), HospitalCategories.class));
                break;
            case R.id.nav_categories:
                startActivity(new Intent(getApplicationContext(), AllCategories.class));
                break;
            case R.id.nav_mostView_location:
                startActivity(new Intent(getApplicationContext(), MostViewCategories.class));
                break;
            case R.id.nav_share:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The shared text is the store listing link built from this app's package
                    // name.
                    String Body = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    String Subject = "Nainital City Guide";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, Body);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
                    startActivity(Intent.createChooser(shareIntent, "Share Via"));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to Share This App", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_contect_us:
                // The contact and privacy entries hand fixed web addresses to whichever app
                // handles ACTION_VIEW.
                Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmaker.example/"));
                startActivity(browserIntent1);
                break;
            case R.id.nav_privacy_policy:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/privacy-policy.html"));
                startActivity(browserIntent);
                break;
            default:
                break;
        }
        // Returning true for every id marks the tapped item as selected in the drawer.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // startListening attaches the adapter's database listener; it is paired with stopListening
        // in onStop, so updates flow only while the screen is started.
        adaptor.startListening();
        adaptor.notifyDataSetChanged();
        if (searchView != null) {
            // A new query listener is set on each onStart and replaces the previous one.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting runs the same search as typing; returning false leaves the
                    // SearchView's default submit handling in place.
                    processSerch(query);
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every keystroke rebuilds the adapter, so the list follows the text as it is
                    // typed; clearing the box gives an empty prefix.
                    processSerch(newText);
                    return true;
                }
            });
        }
    }

    /**
     * Each call stops the old adapter, then builds and starts a new one and swaps it into the
     * recycler. Later onStop and onStart calls only act on the newest one.
     */
    private void processSerch(String s) {
        // Prefix match on Name
        FirebaseRecyclerOptions<RestaurentCategoriesHelperClass> options =
                new FirebaseRecyclerOptions.Builder<RestaurentCategoriesHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("RestaurentCtegories").orderByChild("Name")
                                .startAt(s).endAt(s + "\uf8ff"), RestaurentCategoriesHelperClass.class)
                        .build();
        adaptor.stopListening();
        adaptor = new RestaurentCtegoriewsAdaptor(options, this);
        adaptor.startListening();
        // Setting the adapter swaps what the recycler shows; the replaced adapter has already
        // stopped listening, so it no longer receives updates.
        categoriesRecycler.setAdapter(adaptor);
        adaptor.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here ends database updates while the screen is hidden; onStart starts the same
        // adapter again on return, keeping any active search.
        adaptor.stopListening();
        adaptor.notifyDataSetChanged();
    }
}
