/*
 * Runs the live wallpaper engine by hand: it is created, given a portrait 1080x1920 surface and
 * made visible. The test checks the frames against the stored colours, switches to landscape and
 * checks the layout shifts, then checks the colours the engine reports. checkFrame walks the draws
 * of the latest frame recorded at a1.i_2.g.
 */
package com.solrinia.holographlw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.AndroidLiveWallpaperService.LiveWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class LWServiceTest {

    @Test
    public void drawsSettingsColoursInPortraitThenLandscapeAndReportsThem() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("backgroundColor", "0 #ff102030").putString("firstColor", "0 #ff405060")
                .putString("secondColor", "0").putInt("zoom", 10).commit();
        LWService service = Robolectric.buildService(LWService.class).create().get();
        LiveWallpaperEngine engine = (LiveWallpaperEngine) service.onCreateEngine();
        // Surface creation, sizing and visibility are called directly with a null holder. Frames
        // appear only once the main looper is idled.
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertArrayEquals(new float[] {0x10 / 255f, 0x20 / 255f, 0x30 / 255f, 1},
                a1.i_2.g.clearColor, 1e-6f);
        // In portrait the leftmost vertex stays above -31. After resizing to 1920x1080 it falls
        // below -100, so the landscape layout reaches further left.
        assertTrue(checkFrame(new i1.b_2(0x405060ff).k()) > -31);

        engine.onSurfaceChanged(null, 0, 1920, 1080);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(checkFrame(new i1.b_2(0x405060ff).k()) < -100);

        // The reported primary colour is the first-colour preference, ARGB 0xff405060.
        assertEquals(0xff405060, engine.onComputeColors().getPrimaryColor().toArgb());
    }

    /** Every hexagon vertex carries the tile colour; returns the lowest x drawn. */
    private static float checkFrame(float alpha) {
        // Decal draws only add to their count. Every other draw counts as hexagons and has each of
        // its vertices checked.
        int hexagons = 0, decals = 0;
        float minX = Float.MAX_VALUE;
        for (a1.g_2.Draw d : a1.i_2.g.draws) {
            if (d.kind.equals("decal")) {
                decals += d.count;
                continue;
            }
            hexagons += d.count;
            // Vertices start at multiples of stride: float 0 is x and float 3 is the packed
            // colour.
            for (int v = 0; v < d.vertices.length; v += d.stride) {
                assertEquals(alpha, d.vertices[v + 3], 0);
                minX = Math.min(minX, d.vertices[v]);
            }
        }
        // A valid frame holds more than ten hexagons and more decals than hexagons.
        assertTrue(hexagons > 10 && decals > hexagons);
        return minX;
    }
}
