/*
 * Shows the category menu and starts the matching list screen when one of its six tiles is tapped;
 * it keeps no state and reads no data.
 */
package com.lanlevo.nainitalcityguide.User;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlevo.nainitalcityguide.Categories.HospitalCategories;
import com.lanlevo.nainitalcityguide.Categories.HotelCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategories;
import com.lanlevo.nainitalcityguide.Categories.RestaurentCategorie;
import com.lanlevo.nainitalcityguide.Categories.ShopCategories;
import com.lanlevo.nainitalcityguide.Categories.TransportCategories;
import com.lanlevo.nainitalcityguide.R;

/**
 * Lists every category; each entry opens its screen.
 */
public class AllCategories extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_categories);
        // The action bar is hidden only when the theme supplies one; otherwise the call returns
        // null.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Each tile starts its screen with an explicit Intent naming the class and sends no
        // extras, so every list screen opens with its full, unfiltered data.
        findViewById(R.id.category_hotels).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), HotelCategories.class)));
        findViewById(R.id.category_restaurents).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), RestaurentCategorie.class)));
        findViewById(R.id.category_shops).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), ShopCategories.class)));
        findViewById(R.id.category_transport).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), TransportCategories.class)));
        findViewById(R.id.category_hospitals).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), HospitalCategories.class)));
        findViewById(R.id.category_most_viewed).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), MostViewCategories.class)));
    }
}
