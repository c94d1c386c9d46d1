/*
 * Checks that the application class, which Robolectric creates at startup, stamps
 * preferencesVersion 1 and writes defaults such as zoom 10 and the first colour. A second onCreate
 * with a stored version of 2 keeps that version but still restores the removed zoom key to 10.
 */
package com.solrinia.holographlw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DigitalHiveApplicationTest {

    @Test
    public void startStampsVersionAndWritesDefaultsButKeepsNewerVersion() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DigitalHiveApplication);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(1, prefs.getInt("preferencesVersion", 0));
        assertEquals(10, prefs.getInt("zoom", -1));
        assertEquals("0 #ff214997", prefs.getString("firstColor", null));

        // Removing zoom and raising the version before calling onCreate again shows that defaults
        // are filled in even when the stored version is newer.
        prefs.edit().putInt("preferencesVersion", 2).remove("zoom").commit();
        app.onCreate();
        assertEquals(2, prefs.getInt("preferencesVersion", 0));
        assertEquals(10, prefs.getInt("zoom", -1));
    }
}
