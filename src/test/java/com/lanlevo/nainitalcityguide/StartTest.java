package com.lanlevo.nainitalcityguide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.lanlevo.nainitalcityguide.Categories.HotelCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensHomeWhoseDrawerOpensHotels() throws Exception {
        database("{}");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(UserDeshboard.class.getName(), launch.getComponent().getClassName());
        Activity home = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        NavigationView drawer = home.findViewById(R.id.navigationview);
        drawer.getMenu().performIdentifierAction(R.id.nav_hotel, 0);
        assertEquals(HotelCategories.class.getName(), started().getComponent().getClassName());
    }
}
