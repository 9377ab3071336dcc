/*
 * Serves as the home screen: its all-categories button opens the category menu, and it carries the
 * same navigation drawer as the list screens. onCreate finds the views and then wires the drawer,
 * whose slide shrinks and shifts the page body. Drawer items start the category screens, open web
 * pages or share the app's store link, and the back key closes an open drawer before it leaves the
 * screen.
 */
package com.lanlevo.nainitalcityguide.User;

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

import com.google.android.material.navigation.NavigationView;
import com.lanlevo.nainitalcityguide.Categories.HospitalCategories;
import com.lanlevo.nainitalcityguide.Categories.HotelCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategories;
import com.lanlevo.nainitalcityguide.Categories.RestaurentCategorie;
import com.lanlevo.nainitalcityguide.Categories.ShopCategories;
import com.lanlevo.nainitalcityguide.Categories.TransportCategories;
import com.lanlevo.nainitalcityguide.R;

/**
 * Home screen: the navigation drawer and an entry into all the categories.
 */
public class UserDeshboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Fraction of full size the page body reaches when the drawer is fully open, here 70%.
     */
    static final float END_SCALE = 0.7f;
    ImageView menuicon;
    NavigationView navigationView;
    LinearLayout contentView;
    DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_deshboard);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        contentView = findViewById(R.id.content);
        drawerLayout = findViewById(R.id.drawrlayout);
        navigationView = findViewById(R.id.navigationview);
        // The button only starts the category menu; no data travels with it.
        findViewById(R.id.all_categories).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), AllCategories.class)));
        // Runs after contentView, drawerLayout and navigationView are set, because the drawer code
        // uses all three.
        navigationDrawer();
    }

    private void navigationDrawer() {
        navigationView.bringToFront();
        navigationView.setNavigationItemSelectedListener(this);
        // Highlights Home, the entry for this screen.
        navigationView.setCheckedItem(R.id.nav_home);

        menuicon = findViewById(R.id.menu_icon);
        // Closes a drawer that is even partly visible and otherwise opens it, so a second tap
        // undoes the first.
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
                // At slideOffset 1 the difference is 0.3 and the body is drawn at 0.7; at 0.25 it
                // is 0.075 and the body is drawn at 0.925.
                final float diffScaledOffset = slideOffset * (1 - END_SCALE);
                final float offsetScale = 1 - diffScaledOffset;
                contentView.setScaleX(offsetScale);
                contentView.setScaleY(offsetScale);

                // Scaling around the centre pulls the body's left edge in by half the lost width,
                // so that half is subtracted from the drawer's visible width. With a 300 px drawer
                // fully open and a 1000 px body, the shift is 300 - 1000 * 0.3 / 2 = 150, and the
                // left edge ends at 150 + 150 = 300.
                final float xOffset = drawerView.getWidth() * slideOffset;
                final float xOffsetDiff = contentView.getWidth() * diffScaledOffset / 2;
                final float xTranslation = xOffset - xOffsetDiff;
                contentView.setTranslationX(xTranslation);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first; only with it shut does the screen finish.
        if (drawerLayout.isDrawerVisible(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Home is this screen, so nothing is started.
            case R.id.nav_home:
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
            case R.id.nav_hospital:
                startActivity(new Intent(getApplicationContext(), HospitalCategories.class));
                break;
            case R.id.nav_mostView_location:
                startActivity(new Intent(getApplicationContext(), MostViewCategories.class));
                break;
            case R.id.nav_transport:
                startActivity(new Intent(getApplicationContext(), TransportCategories.class));
                break;
            case R.id.nav_contect_us:
                // Opens the contact web page in whichever app handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://appmaker.example/")));
                break;
            case R.id.nav_privacy_policy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/privacy-policy.html")));
                break;
            case R.id.nav_share:
                // Any exception from starting the share chooser becomes a toast instead of ending
                // the activity.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // The store link is built from the running app's package name.
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                    i.putExtra(Intent.EXTRA_SUBJECT, "Nainital City Guide");
                    startActivity(Intent.createChooser(i, "Share Via"));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to Share This App", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        // Returning true marks the tapped item as selected.
        return true;
    }
}
