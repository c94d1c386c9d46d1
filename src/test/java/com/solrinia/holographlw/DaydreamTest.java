/*
 * Checks that the Daydream service, started with stored colour preferences, turns itself
 * non-interactive and draws frames in those colours. The test commits the preferences, builds and
 * attaches the service, and then idles the main looper for half a second of fake time. It then
 * reads what the GL recorder at a1.i_2.g captured: its clear count, its clear colour and the
 * vertices of the first hexagon draw.
 */
package com.solrinia.holographlw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DaydreamTest {

    @Test
    public void drawsSceneInSettingsColoursNonInteractive() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("backgroundColor", "0 #ff102030").putString("firstColor", "0 #ff405060")
                .putString("secondColor", "0").commit();
        var dream = Robolectric.buildService(Daydream.class).create().get();
        // Interactive is switched on here so that the later assertFalse shows attaching turns it
        // off.
        dream.setInteractive(true);
        dream.onAttachedToWindow();
        // Each frame calls j0 on the recorder, which increments clears, so more than 20 clears in
        // 500 ms means over 20 frames were started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertFalse(dream.isInteractive());
        assertTrue(a1.i_2.g.clears > 20);
        // The background "#ff102030" is read as ARGB, so the expected clear colour is 0x10/255,
        // 0x20/255, 0x30/255 with alpha 1.
        assertArrayEquals(new float[] {0x10 / 255f, 0x20 / 255f, 0x30 / 255f, 1},
                a1.i_2.g.clearColor, 1e-6f);
        float[] hexagons = a1.i_2.g.draws.stream().filter(d -> d.kind.equals("hexagon"))
                .findFirst().get().vertices;
        // Float 3 of the first hexagon vertex holds the packed tile colour. The first colour
        // 0xff405060 in ARGB is given here as RGBA 0x405060ff.
        assertEquals(new i1.b_2(0x405060ff).k(), hexagons[3], 0);
    }
}
