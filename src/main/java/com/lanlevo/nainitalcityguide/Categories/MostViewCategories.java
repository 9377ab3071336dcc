/*
 * Lists most-viewed locations from the Firebase Realtime Database node MostViewedLocation, with a
 * prefix search on the Name field, a navigation drawer leading to the other category screens, and
 * a dialog when neither Wi-Fi nor mobile data is connected. onCreate checks the network, binds the
 * views, sets up the drawer and builds the first adapter. onStart starts that adapter and attaches
 * the search listener; each search change replaces the adapter with one over a filtered query, and
 * onStop stops whichever adapter the field holds then.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.MostViewedLocationAdaptor;
import com.lanlevo.nainitalcityguide.HelperClasses.HomeAdaptor.MostViewedLocationHelperClass;
import com.lanlevo.nainitalcityguide.R;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Also serves as the drawer's item-selected listener, registered in navigationDrawer.
 */
public class MostViewCategories extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    ImageView menuicon;
    NavigationView navigationView;
    LinearLayout contentView;
    /**
     * Fraction of full size the content shrinks to at a fully open drawer; 0.7 means 70%.
     */
    static final float END_SCALE = 0.7f;
    DrawerLayout drawerLayout;
    /**
     * Public static, so any class can reach these views without an instance; every onCreate
     * overwrites them with the newest instance's views.
     */
    public static RecyclerView mostViewedRecycler;
    public static ShimmerFrameLayout shimmerFrameLayoutAMV;
    SearchView searchView;
    /**
     * Current list adapter, replaced on each search change; onStart and onStop use whichever one
     * it holds then.
     */
    MostViewedLocationAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_view_categories);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Runs once per onCreate; the screen keeps setting up even when offline.
        if(!isConnected(MostViewCategories.this))
            showCoustomDialog();

        mostViewedRecycler=findViewById(R.id.most_viewed_location_recycler);
        contentView=findViewById(R.id.content);
        searchView=findViewById(R.id.searchView);
        shimmerFrameLayoutAMV=findViewById(R.id.shimmerAMV);
        // The loading shimmer starts here; this class never stops it.
        shimmerFrameLayoutAMV.startShimmer();
        // Prefix matching on Name is case-sensitive, and this input type capitalises the first
        // typed letter.
        searchView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        drawerLayout=findViewById(R.id.drawrlayout);
        navigationView=findViewById(R.id.navigationview);
        // Neither call depends on the other, but both must finish before onStart, which uses the
        // adaptor set by fireBaseMostViewedLocationRecyclerView.
        navigationDrawer();
        fireBaseMostViewedLocationRecyclerView();
    }

    /**
     * Online means Wi-Fi or mobile reports connected; getNetworkInfo gives null for a type the
     * device lacks, hence the null checks.
     */
    private boolean isConnected(MostViewCategories mostViewCategories)
    {
        ConnectivityManager connectivityManager=(ConnectivityManager)mostViewCategories.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiConn,mobileConn;
        wifiConn=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        mobileConn=connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return (wifiConn!=null && wifiConn.isConnected())||(mobileConn!=null && mobileConn.isConnected());
    }
    /**
     * Cannot be dismissed by back or an outside tap; each button opens a system settings screen,
     * data roaming or Wi-Fi.
     */
    private void showCoustomDialog() {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Importent").setIcon(R.drawable.danger);
        builder.setMessage("Please connect to the Internet to procced further").setCancelable(false).setPositiveButton("Mobile Data", (dialog, which) -> startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS)))
                .setNegativeButton("WIFI", (dialog, which) -> startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)));

        builder.show();
    }

    private void fireBaseMostViewedLocationRecyclerView() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        mostViewedRecycler.setLayoutManager(linearLayoutManager);

        // Unfiltered query over all children of MostViewedLocation, each mapped onto
        // MostViewedLocationHelperClass.
        FirebaseRecyclerOptions<MostViewedLocationHelperClass> options=new FirebaseRecyclerOptions.Builder<MostViewedLocationHelperClass>().setQuery(FirebaseDatabase.getInstance().getReference().child("MostViewedLocation"), MostViewedLocationHelperClass.class).build();
        adaptor=new MostViewedLocationAdaptor(options,this);
        mostViewedRecycler.setAdapter(adaptor);
        // Rows slide in as Firebase data is inserted after listening starts.
        mostViewedRecycler.setItemAnimator(new SlideInUpAnimator());
    }
    private void navigationDrawer() {
        // bringToFront keeps the drawer above the content for touches; the most-viewed entry is
        // marked as the current screen.
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setCheckedItem(R.id.nav_mostView_location);

        menuicon=findViewById(R.id.menu_icon5);
        // Toggles the drawer: closes it if any part is visible, otherwise opens it.
        menuicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerVisible(GravityCompat.START))
                    drawerLayout.closeDrawer(GravityCompat.START);
                else
                    drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        animationNavigationDrawer();
    }

    // Navigation Drawer Animation Functions
    private void animationNavigationDrawer() {

        // At slideOffset 0.5, diffScaledOffset is 0.5 × 0.3 = 0.15, so the content scales to 0.85.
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
                // Centre-pivot scaling pulls the left edge inward by width × diffScaledOffset / 2.
                // Example: drawer 300 px, content 1000 px, offset 0.5 gives xOffset 150,
                // xOffsetDiff 75 and translation 75; the scaled left edge then sits at 75 + 75 =
                // 150, level with the drawer's edge.
                final float xOffsetDiff = contentView.getWidth() * diffScaledOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the first back press.
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // There is no case for nav_mostView_location, this screen, so selecting it only returns
        // true and marks it selected; the drawer is not closed before another screen starts.
        switch (item.getItemId()) {
            case R.id.nav_home:
                startActivity(new Intent(getApplicationContext(),UserDeshboard.class));
                break;
            case R.id.nav_contect_us:
                // Opens the page in whichever app handles ACTION_VIEW links.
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
            case R.id.nav_hotel:
                startActivity(new Intent(getApplicationContext(),HotelCategories.class));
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
                // Shares a plain-text store link built from the package name through a chooser;
                // any failure shows a toast instead.
                try {
                    Intent i=new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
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
        // Listening starts on the adapter current at this point, which may be a filtered one kept
        // from before onStop.
        adaptor.startListening();
        adaptor.notifyDataSetChanged();
        if (searchView != null) {
            // Re-attached on every onStart, replacing the earlier listener.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    processSerch(query);
                    // Returning false on submit keeps the SearchView's default handling; returning
                    // true on change marks it handled. Both paths run the same query.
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
        FirebaseRecyclerOptions<MostViewedLocationHelperClass> options =
                new FirebaseRecyclerOptions.Builder<MostViewedLocationHelperClass>()
                        .setQuery(FirebaseDatabase.getInstance().getReference().child("MostViewedLocation").orderByChild("Name").startAt(s).endAt(s+ "\uf8ff"),
                                MostViewedLocationHelperClass.class).build();

        // The replaced adapter is stopped here; onStop only stops the adapter current at that
        // time.
        adaptor.stopListening();
        adaptor=new MostViewedLocationAdaptor(options,this);
        adaptor.startListening();
        // The RecyclerView keeps its layout manager and item animator across this swap.
        mostViewedRecycler.setAdapter(adaptor);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Stops only the adapter current now; onStart restarts this same one.
        adaptor.stopListening();
        adaptor.notifyDataSetChanged();
    }

}
