/*
 * Checks the place description screen, opened with a "locationTitle" extra of "Naini Lake" on the
 * NAINI_LAKE database. The first test covers what the screen shows and does once data arrives. The
 * second confirms that a screen destroyed partway through loading is left unfilled, and the third
 * checks the toast shown when the database cannot be read.
 */
package com.lanlevo.nainitalcityguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanlevo.nainitalcityguide.Categories.MostViewCategoriesDescription;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class DescriptionTest extends AppTest {
    /**
     * The extra selects which child of the description node and the slider node the screen reads.
     */
    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), MostViewCategoriesDescription.class)
            .putExtra("locationTitle", "Naini Lake");

    @Test
    public void showsTheNodeSixSlidesAndExpandsTheText() throws Exception {
        database(NAINI_LAKE);
        MostViewCategoriesDescription screen = start(MostViewCategoriesDescription.class, intent);
        assertEquals("Naini Lake", ((TextView) screen.findViewById(R.id.location_title)).getText().toString());
        assertEquals("Naini Lake, Nainital", ((TextView) screen.findViewById(R.id.location_description_title)).getText().toString());
        TextView text = screen.findViewById(R.id.location_description);
        assertEquals("A lake.", text.getText().toString());
        // The rating is stored as the string "4" and must still come out as four stars.
        assertEquals(4, ((RatingBar) screen.findViewById(R.id.location_ratings)).getNumStars());
        // A hidden progress bar and a visible main layout mean loading has finished.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_linear_mvcd).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mainDataMVL).getVisibility());
        FrameLayout slider = screen.findViewById(R.id.image_slider);
        // The slider's second child holds one view per stored image URL, six here for url1 to
        // url6.
        assertEquals(6, ((LinearLayout) slider.getChildAt(1)).getChildCount());

        // Collapsed text is capped at five lines; the show button lifts the cap and reveals hide,
        // and hide restores the cap and brings show back.
        assertEquals(5, text.getMaxLines());
        click(screen.findViewById(R.id.show));
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hide).getVisibility());
        click(screen.findViewById(R.id.hide));
        assertEquals(5, text.getMaxLines());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show).getVisibility());

        // The map query uses the stored locationName, "Naini Lake, Nainital", and not the title
        // passed in the extra.
        click(screen.findViewById(R.id.Llocation));
        Intent map = started();
        assertEquals("com.google.android.apps.maps", map.getPackage());
        assertEquals("geo:37.7749,-122.4192?q=" + Uri.encode("Naini Lake, Nainital") + Uri.encode(" Nainital Uttarakhand India"), map.getDataString());
    }

    @Test
    public void aScreenLeftBeforeItsDescriptionArrivesStopsListening() throws Exception {
        database(NAINI_LAKE);
        // create() runs only onCreate, so the work it posts waits on the main looper until the
        // loop below runs it.
        ActivityController<MostViewCategoriesDescription> controller = Robolectric.buildActivity(MostViewCategoriesDescription.class, intent).create();
        MostViewCategoriesDescription screen = controller.get();
        // Runs posted tasks one at a time and stops as soon as the progress bar is hidden, leaving
        // any later callbacks still queued.
        while (screen.findViewById(R.id.progress_linear_mvcd).getVisibility() != View.GONE) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Destroying first and then idling lets the queued callbacks run against a destroyed
        // screen; the description title must stay empty.
        controller.destroy();
        idle();
        assertEquals("", ((TextView) screen.findViewById(R.id.location_description_title)).getText().toString());
    }

    @Test
    public void unreadableDatabaseShowsTheConnectionToast() throws Exception {
        // The path names a file that was never created, so the database cannot be read.
        System.setProperty("firebase.database", folder.getRoot() + "/missing.json");
        start(MostViewCategoriesDescription.class, intent);
        assertEquals("Please check your Internet Connection...", ShadowToast.getTextOfLatestToast());
    }
}
