/*
 * Drives the app's navigation under Robolectric with the helpers of AppTest, and after each click
 * or menu action checks which intent started() reports. The launcher intent must name
 * UserDeshboard, and its drawer must open the hotel screen. The dashboard's all-categories button
 * must open AllCategories, and each of its six tiles must open its own screen. On each of eight
 * screens, the menu icon must open the drawer with the content scaled and shifted, and Back must
 * close it without finishing the activity. Every drawer item must start its screen or a view or
 * chooser action, except the screen's own item, which must start nothing.
 */
package com.lanlevo.nainitalcityguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.lanlevo.nainitalcityguide.Categories.HospitalCategories;
import com.lanlevo.nainitalcityguide.Categories.HotelCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategoriesDescription;
import com.lanlevo.nainitalcityguide.Categories.RestaurentCategorie;
import com.lanlevo.nainitalcityguide.Categories.ShopCategories;
import com.lanlevo.nainitalcityguide.Categories.TransportCategories;
import com.lanlevo.nainitalcityguide.User.AllCategories;
import com.lanlevo.nainitalcityguide.User.UserDeshboard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

public class NavigationTest extends AppTest {
    /**
     * The Robolectric application, used to look up the launch intent and to build the intents each
     * screen is started with.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensHomeWhoseDrawerOpensHotels() throws Exception {
        // No data is needed here, so the tree given is an empty JSON object.
        database("{}");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Checking the class name first makes a changed launcher fail here with a clear message
        // rather than later in the drawer steps.
        assertEquals(UserDeshboard.class.getName(), launch.getComponent().getClassName());
        // The class is loaded from the intent's component, so the test starts whatever the
        // manifest names, using the launch intent itself.
        Activity home = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);

        NavigationView drawer = home.findViewById(R.id.navigationview);
        // performIdentifierAction with flags 0 runs the item's selection handling as if it were
        // tapped, with no touch events.
        drawer.getMenu().performIdentifierAction(R.id.nav_hotel, 0);
        assertEquals(HotelCategories.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void homeOpensAllCategoriesWhoseEntriesOpenEachScreen() throws Exception {
        database("{}");
        click(start(UserDeshboard.class).findViewById(R.id.all_categories));
        assertEquals(AllCategories.class.getName(), started().getComponent().getClassName());

        // Robolectric only records the intents passed to startActivity and launches nothing, so
        // AllCategories is started here directly.
        AllCategories all = start(AllCategories.class);
        // A LinkedHashMap keeps the tiles in this order, so they are clicked in the same order on
        // each run.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.category_hotels, HotelCategories.class);
        entries.put(R.id.category_restaurents, RestaurentCategorie.class);
        entries.put(R.id.category_shops, ShopCategories.class);
        entries.put(R.id.category_transport, TransportCategories.class);
        entries.put(R.id.category_hospitals, HospitalCategories.class);
        entries.put(R.id.category_most_viewed, MostViewCategories.class);
        // The same AllCategories stays in front through the loop, since no started screen is
        // launched; each click must record exactly its tile's screen.
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            click(all.findViewById(entry.getKey()));
            assertEquals(entry.getValue().getName(), started().getComponent().getClassName());
        }
    }

    /** On every screen: the menu icon opens the drawer, Back closes it first, each item starts its screen. */
    @Test
    public void drawerOnEveryScreen() throws Exception {
        // The tree here is NAINI_LAKE rather than empty; the description screen in the rows below
        // is started with locationTitle "Naini Lake".
        database(NAINI_LAKE);
        Map<Integer, String> items = new LinkedHashMap<>();
        items.put(R.id.nav_home, UserDeshboard.class.getName());
        items.put(R.id.nav_categories, AllCategories.class.getName());
        items.put(R.id.nav_hotel, HotelCategories.class.getName());
        items.put(R.id.nav_restaurent, RestaurentCategorie.class.getName());
        items.put(R.id.nav_shop, ShopCategories.class.getName());
        items.put(R.id.nav_hospital, HospitalCategories.class.getName());
        items.put(R.id.nav_mostView_location, MostViewCategories.class.getName());
        items.put(R.id.nav_transport, TransportCategories.class.getName());
        // These three items start intents with no component, so the loop below compares their
        // actions instead of class names.
        items.put(R.id.nav_contect_us, Intent.ACTION_VIEW);
        items.put(R.id.nav_privacy_policy, Intent.ACTION_VIEW);
        items.put(R.id.nav_share, Intent.ACTION_CHOOSER);

        // Each row holds the activity, the id of its menu icon (each layout uses a different one),
        // and the id of the drawer item for that same screen. MostViewCategoriesDescription has no
        // item of its own, so its row holds 0, which no resource id equals, and every item must
        // start something there.
        Object[][] screens = {
                {UserDeshboard.class, R.id.menu_icon, R.id.nav_home},
                {HotelCategories.class, R.id.menu_icon4, R.id.nav_hotel},
                {RestaurentCategorie.class, R.id.menu_icon7, R.id.nav_restaurent},
                {ShopCategories.class, R.id.menu_icon8, R.id.nav_shop},
                {TransportCategories.class, R.id.menu_icon9, R.id.nav_transport},
                {HospitalCategories.class, R.id.menu_icon10, R.id.nav_hospital},
                {MostViewCategories.class, R.id.menu_icon5, R.id.nav_mostView_location},
                {MostViewCategoriesDescription.class, R.id.menu_icon6, 0},
        };
        for (Object[] screen : screens) {
            // The rows are Object arrays, so the class needs an unchecked cast back.
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Activity activity = start(type, new Intent(context, type).putExtra("locationTitle", "Naini Lake"));
            // Each layout is expected to use the ids drawrlayout, content and navigationview for
            // the same roles.
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawrlayout);
            View content = activity.findViewById(R.id.content);

            activity.findViewById((Integer) screen[1]).performClick();
            // The drawer opens with an animation, so the animation is run to its end before
            // isDrawerOpen is asked.
            slide(drawerLayout);
            assertTrue(type.getName(), drawerLayout.isDrawerOpen(GravityCompat.START));
            // While the drawer is open, the content is expected to be scaled to 0.7 and moved
            // right; the 0.01 tolerance absorbs float rounding of the end value.
            assertEquals(0.7f, content.getScaleX(), 0.01f);
            assertTrue(content.getTranslationX() > 0);
            // Back must close the open drawer instead of leaving the screen. isDrawerVisible turns
            // false only once the drawer has slid fully out, so the second slide is needed before
            // that check.
            activity.onBackPressed();
            slide(drawerLayout);
            assertFalse(drawerLayout.isDrawerVisible(GravityCompat.START));
            assertFalse(activity.isFinishing());

            NavigationView navigationView = activity.findViewById(R.id.navigationview);
            for (Map.Entry<Integer, String> item : items.entrySet()) {
                // All eleven items are tried on the same activity, since started screens are not
                // launched.
                navigationView.getMenu().performIdentifierAction(item.getKey(), 0);
                Intent intent = started();
                // screen[2] is a boxed Integer, so equals compares values; for the description
                // row, 0 matches no item.
                if (item.getKey().equals(screen[2])) {
                    // The screen's own item must start nothing, so started() is expected to give
                    // null.
                    assertNull(intent);
                } else {
                    // The screen's class name is the failure message; an intent with a component
                    // is compared by class name and the others by action.
                    assertEquals(type.getName(), item.getValue(), intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
                }
            }
        }
    }

    /** Robolectric draws no frames, so the drawer's slide is run here frame by frame. */
    private static void slide(DrawerLayout drawerLayout) {
        // 60 frames of 16 ms give about 0.96 s of main-looper time. In each frame computeScroll
        // advances the drawer's settling scroll, and idleFor runs the callbacks due in that time.
        for (int frame = 0; frame < 60; frame++) {
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
