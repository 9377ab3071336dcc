package com.lanlevo.nainitalcityguide;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app's screens as Android does, on a database written by the test, on a tall screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public abstract class AppTest {
    /** The description screen's nodes for one place, "Naini Lake". */
    protected static final String NAINI_LAKE = "{'ImageSlider':{'Naini Lake':{'url1':'','url2':'','url3':'','url4':'','url5':'','url6':''}},"
            + "'MostViewedLoctionDescription':{'Naini Lake':{'locationName':'Naini Lake, Nainital','locationDescription':'A lake.','HPRatings':'4'}}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Serves this JSON tree as the database; single quotes stand for double quotes. */
    protected void database(String json) throws IOException {
        File file = folder.newFile();
        // Every single quote becomes a double quote, so a value in this JSON can't hold a real
        // apostrophe.
        Files.write(file.toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        // Each test sets this property before starting a screen, so the screen reads the file just
        // written.
        System.setProperty("firebase.database", file.getPath());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume; idle() then delivers the data those steps asked
        // for.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs what is posted to the main thread, animations and layout passes included. */
    protected static void idle() {
        // Runs main-looper tasks due within the next two seconds, so delayed posts also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The Intent of the activity started last, or null. */
    protected static Intent started() {
        // Each call removes the Intent it returns, so a second call after one start gives null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Types into the search box; the list's adaptor that the search replaces stops listening. */
    protected static void type(Activity screen, int searchView, int list, String text) {
        // The list must hold a FirebaseRecyclerAdapter before the search replaces it.
        FirebaseRecyclerAdapter<?, ?> replaced = (FirebaseRecyclerAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter();
        ((SearchView) screen.findViewById(searchView)).setQuery(text, false);
        idle();
        assertFalse(replaced.getSnapshots().isListening());
    }

    /** The text of the view with this id on each card the list shows. */
    protected static List<String> texts(Activity screen, int list, int id) {
        RecyclerView recycler = screen.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Only cards laid out on screen are counted, not every record; the tall screen fits the
        // short lists here.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    protected static View card(Activity screen, int list, int index) {
        return ((RecyclerView) screen.findViewById(list)).getChildAt(index);
    }

    /** The card's call button dials its number and its location button searches Google Maps for its name. */
    protected static void assertCallsAndMaps(View card, int call, int location, String number, String name) {
        click(card.findViewById(call));
        Intent intent = started();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        assertEquals("tel:" + number, intent.getDataString());
        click(card.findViewById(location));
        intent = started();
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        // Must match the geo URI the adaptors build: the place name, then the encoded town suffix.
        assertEquals("geo:37.7749,-122.4192?q=" + Uri.encode(name) + Uri.encode(" Nainital Uttarakhand India"), intent.getDataString());
    }

    /** After a call from the first card, that card scrolls off and comes back for another record with its own label. */
    protected static void assertRecycledCardSaysCall(Activity screen, int list, int call, int title) {
        View card = card(screen, list, 0);
        String name = ((TextView) card.findViewById(title)).getText().toString();
        click(card.findViewById(call));
        RecyclerView recycler = screen.findViewById(list);
        // Six scrolls of one card height push the first card off screen, so the list rebinds that
        // same view to a later record.
        for (int i = 0; i < 6; i++) {
            recycler.scrollBy(0, card.getHeight());
            idle();
        }
        assertNotEquals(name, ((TextView) card.findViewById(title)).getText().toString());
        // The rebind must restore the label, not keep the number the earlier tap wrote there.
        assertEquals("Call", ((Button) card.findViewById(call)).getText().toString());
    }

    /** A tap on the outer tile rotates the inner one. */
    protected static void assertRotates(Activity screen, int tap, int tile) {
        // No idle here, so the animation the tap starts is still attached when checked.
        screen.findViewById(tap).performClick();
        assertTrue(screen.findViewById(tile).getAnimation() instanceof RotateAnimation);
    }
}
