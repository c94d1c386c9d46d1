/*
 * Tests the colour dialog on the settings screen and the path from changed preferences to a
 * running wallpaper. pick opens a preference's dialog, checks the radio button tagged type plus a
 * number, optionally types into the field tagged color0 and presses one dialog button. The stored
 * strings begin with the chosen type number, as in "0" or "1 #ff336699". The wallpaper test
 * commits preferences while the engine runs and reads the GL recorder at a1.i_2.g after idling.
 */
package com.solrinia.holographlw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import app.prefs.SettingsFragment;
import backend.AndroidLiveWallpaperService.LiveWallpaperEngine;
import com.android.billingclient.api.a_2;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Consumes the premium mark set by the first test so billing state does not leak into other
     * tests.
     */
    @After
    public void unmark() {
        new a_2().consume("premium_unlock");
    }

    private static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A null color leaves the text field as the dialog filled it. The trailing idle(0) runs work
     * posted by the button so the stored value and dependent states are current before asserting.
     */
    private void pick(Preference p, int type, String color, int button) {
        p.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        View v = d.getWindow().getDecorView();
        ((RadioButton) v.findViewWithTag("type" + type)).setChecked(true);
        if (color != null) {
            ((EditText) v.findViewWithTag("color0")).setText(color);
        }
        d.getButton(button).performClick();
        idle(0);
    }

    @Test
    public void colourDialogSavesOrKeepsAndModeFollowsSecondColour() {
        // Premium is marked and the first-purchase flag is stored before the screen opens, so the
        // second colour is visible and starts as the given "1 #ff00ff00".
        a_2.markPurchasedForTest("premium_unlock");
        prefs.edit().putString("secondColor", "1 #ff00ff00")
                .putBoolean("KEY_IS_FIRST_PURCHASE_MADE", true).commit();
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(0);
        SettingsFragment f = (SettingsFragment) a.getSupportFragmentManager().findFragmentByTag("MAIN");
        Preference second = f.findPreference("secondColor"), mode = f.findPreference("secondColorMode");
        // More than three child rows shows the list view was actually populated.
        assertTrue(f.getListView().getChildCount() > 3);
        assertTrue(second.isVisible() && mode.isEnabled());

        // Type 0 with OK stores "0" and disables secondColorMode. A colour with Cancel leaves "0"
        // in place, and the same colour with OK stores "1 #ff336699" and re-enables the mode.
        pick(second, 0, null, DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", prefs.getString("secondColor", null));
        assertFalse(mode.isEnabled());
        pick(second, 1, "#ff336699", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("0", prefs.getString("secondColor", null));
        pick(second, 1, "#ff336699", DialogInterface.BUTTON_POSITIVE);
        assertEquals("1 #ff336699", prefs.getString("secondColor", null));
        assertTrue(mode.isEnabled());
    }

    /**
     * Sums the counts of all hexagon draws recorded since the last clear.
     */
    private static int hexagons() {
        return a1.i_2.g.draws.stream().filter(d -> d.kind.equals("hexagon")).mapToInt(d -> d.count).sum();
    }

    @Test
    public void changedSettingReachesRunningWallpaper() {
        prefs.edit().putString("backgroundColor", "0 #ff102030").putInt("zoom", 10).commit();
        LWService service = Robolectric.buildService(LWService.class).create().get();
        LiveWallpaperEngine engine = (LiveWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        idle(500);
        assertEquals(0x20 / 255f, a1.i_2.g.clearColor[1], 1e-3f);
        // At zoom 10 on a 1080x1920 surface the frame holds more than 100 hexagons.
        assertTrue(hexagons() > 100);

        // Preferences are changed while the engine runs, and 100 ms of looper time lets the
        // wallpaper follow. #ff336699 gives 0x33/255 = .2, 0x66/255 = .4 and 0x99/255 = .6, and
        // zoom 0 leaves exactly 10 hexagons.
        prefs.edit().putString("backgroundColor", "0 #ff336699").putInt("zoom", 0).commit();
        idle(100);
        assertArrayEquals(new float[] {.2f, .4f, .6f, 1}, a1.i_2.g.clearColor, 1e-3f);
        assertEquals(10, hexagons());

        // An unparsable background value leads to opaque black.
        prefs.edit().putString("backgroundColor", "junk").commit();
        idle(100);
        assertArrayEquals(new float[] {0, 0, 0, 1}, a1.i_2.g.clearColor, 1e-3f);
    }
}
