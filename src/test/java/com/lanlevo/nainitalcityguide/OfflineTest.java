/*
 * Checks that, with both Wi-Fi and mobile reported disconnected, each of five category screens
 * shows an alert titled "Importent" as soon as it starts. The alert's positive button must start
 * the data roaming settings and its negative button the Wi-Fi settings, and nothing else may be
 * started.
 */
package com.lanlevo.nainitalcityguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlevo.nainitalcityguide.Categories.HotelCategories;
import com.lanlevo.nainitalcityguide.Categories.MostViewCategories;
import com.lanlevo.nainitalcityguide.Categories.RestaurentCategorie;
import com.lanlevo.nainitalcityguide.Categories.ShopCategories;
import com.lanlevo.nainitalcityguide.Categories.TransportCategories;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class OfflineTest extends AppTest {

    @Test
    public void withoutWifiAndMobileEachScreenAsksForSettings() throws Exception {
        database("{}");
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // ShadowNetworkInfo.newInstance takes the detailed state, type, subtype, availability
            // and state, so each type is marked available but DISCONNECTED.
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Class<?>[] screens = {HotelCategories.class, RestaurentCategorie.class, ShopCategories.class,
                TransportCategories.class, MostViewCategories.class};
        for (Class<?> screen : screens) {
            Class<? extends Activity> type = screen.asSubclass(Activity.class);
            start(type);
            // The alert is the latest dialog Robolectric saw shown. Its title is read from the
            // appcompat alertTitle view, since AlertDialog has no getter for it.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(type.getName(), "Importent", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());

            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // Each button must record exactly one settings intent, in the order the buttons are
            // clicked.
            assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, started().getAction());
            click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
            // No third intent may follow the two settings intents for this screen.
            assertEquals(null, started());
        }
    }
}
