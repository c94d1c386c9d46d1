/*
 * Checks HexagonScene and PreferenceColorLoader against the default shared preferences and the
 * static HoneycombSettings. The tests cover tile layout by zoom and orientation, how applyBlend
 * colours a tile in each second-colour mode, how colour preference strings change across onUpdate
 * calls, and the frame-rate limit. Each test writes the preferences or static fields it relies on
 * before building a scene.
 */
package app.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.solrinia.holographlw.LWService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import color.ColorInterpolator;
import color.InterpolationSpace;

@RunWith(RobolectricTestRunner.class)
public class SceneRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Loaded scene, on the service's holders. */
    private HexagonScene scene() {
        // The service is created before the scene is built, and the scene is rendered twice with
        // the same arguments before it is returned.
        Robolectric.buildService(LWService.class).create();
        HexagonScene s = new HexagonScene(new PreferenceColorLoader(app, prefs), false);
        s.create();
        s.render(0, .5f, .5f, .5f);
        s.render(0, .5f, .5f, .5f);
        return s;
    }

    /**
     * Starts from 0, so the result is the smallest tile count, or 0 when all counts are positive.
     */
    private static int minRow(HexagonScene s) {
        int min = 0;
        for (HexagonTile t : s.tiles) {
            min = Math.min(min, t.count);
        }
        return min;
    }

    /**
     * Alpha is not compared; each RGB channel may differ by up to 0.001.
     */
    private static void assertColor(i1.b_2 expected, i1.b_2 actual) {
        assertArrayEquals(new float[] {expected.r, expected.g, expected.b},
                new float[] {actual.r, actual.g, actual.b}, 1e-3f);
    }

    /**
     * Expected blend of two colours at fraction t, in DegammaLmsCompressed with the last flag
     * false, which the tiles' colours must match.
     */
    private static i1.b_2 mix(int from, int to, float t) {
        return (i1.b_2) ColorInterpolator.interpolate(new i1.b_2(from), new i1.b_2(to), t,
                InterpolationSpace.DegammaLmsCompressed, false);
    }

    @Test
    public void zeroZoomGivesFixedLevelOtherZoomAGridByOrientation() {
        // With zoom 0 a 1920x1080 screen is expected to give 22 for tiles.f and 12 alternate-mode
        // tiles; zoom 10 instead gives rows down to -33 in landscape and -8 after resizing to
        // portrait.
        prefs.edit().putInt("zoom", 0).commit();
        HexagonScene s = scene();
        s.resize(1920, 1080);
        int alternates = 0;
        for (HexagonTile t : s.tiles) {
            alternates += t.alternateMode ? 1 : 0;
        }
        assertEquals(22, s.tiles.f);
        assertEquals(12, alternates);

        prefs.edit().putInt("zoom", 10).commit();
        s.onSettingsChanged();
        assertEquals(-33, minRow(s));
        s.resize(1080, 1920);
        assertEquals(-8, minRow(s));
    }

    @Test
    public void applyBlendFollowsSecondColourMode() {
        HexagonScene s = scene();
        HexagonTile t0 = new HexagonTile(s.assets, 0, 0), t1 = new HexagonTile(s.assets, 1, 0),
                t2 = new HexagonTile(s.assets, 2, 0), t5 = new HexagonTile(s.assets, 5, 0);
        i1.b_2 red = new i1.b_2(0xff0000ff), blue = new i1.b_2(0x0000ffff);
        HoneycombSettings.BASE_COLOR.j(red);
        HoneycombSettings.SECOND_COLOR.j(blue);
        HoneycombSettings.colorCount = 2;

        // Blend from left: column 0 stays at the base colour, column 5 with 0 and 10 is half way
        // (5 of 10), and with 0 and 4 it is at the full second colour rather than past it.
        HoneycombSettings.secondColorMode = HoneycombSettings.SecondColorMode.BlendFromLeft;
        t0.applyBlend(0, 10);
        t5.applyBlend(0, 10);
        assertColor(red, t0.lowerColor);
        assertColor(mix(0xff0000ff, 0x0000ffff, .5f), t5.lowerColor);
        t5.applyBlend(0, 4);
        assertColor(mix(0xff0000ff, 0x0000ffff, 1), t5.lowerColor);

        // Alternating steps by column: columns 0, 1 and 2 give fractions 0, 0.5 and 1.
        HoneycombSettings.secondColorMode = HoneycombSettings.SecondColorMode.Alternating;
        for (HexagonTile t : new HexagonTile[] {t0, t1, t2}) {
            t.applyBlend(0, 10);
        }
        assertColor(red, t0.lowerColor);
        assertColor(mix(0xff0000ff, 0x0000ffff, .5f), t1.lowerColor);
        assertColor(mix(0xff0000ff, 0x0000ffff, 1), t2.lowerColor);

        // Rings gives whole colours, blue on column 1 and red on column 2; with colorCount 1
        // column 1 falls back to red below and BASE_COLOR_BLENDED above.
        HoneycombSettings.secondColorMode = HoneycombSettings.SecondColorMode.Rings;
        t1.applyBlend(0, 10);
        t2.applyBlend(0, 10);
        assertColor(blue, t1.lowerColor);
        assertColor(red, t2.lowerColor);

        HoneycombSettings.colorCount = 1;
        t1.applyBlend(0, 10);
        assertColor(red, t1.lowerColor);
        assertColor(HoneycombSettings.BASE_COLOR_BLENDED, t1.upperColor);
    }

    @Test
    public void colourTypesStaticStopsSwitchAndNone() {
        // Each string is a number followed by #AARRGGBB colours. After onReset the base,
        // background and touch colours take their first colour, the second colour takes its
        // second, and having a touch colour enables touch colouring.
        prefs.edit().putString("firstColor", "2 #ffff0000 #ff00ff00 #ff0000ff")
                .putString("backgroundColor", "1 #ff000000 #ffffffff")
                .putString("secondColor", "4 #ffff0000 #ff0000ff")
                .putString("touchColor", "1 #ff00ff00").commit();
        PreferenceColorLoader loader = new PreferenceColorLoader(app, prefs);
        loader.onReset();
        assertColor(new i1.b_2(0xff0000ff), HoneycombSettings.BASE_COLOR);
        assertColor(new i1.b_2(0x000000ff), HoneycombSettings.BACKGROUND_COLOR);
        assertColor(new i1.b_2(0x0000ffff), HoneycombSettings.SECOND_COLOR);
        assertColor(new i1.b_2(0x00ff00ff), HoneycombSettings.TOUCH_COLOR);
        assertEquals(2, HoneycombSettings.colorCount);
        assertTrue(HoneycombSettings.touchColorEnabled);

        // After onUpdate(5) the base sits at its third stop, the background at white and the
        // second colour at red. After a further 20/3 the base is half way from its first to its
        // second stop and the background a quarter of the way to white.
        loader.onUpdate(5);
        assertColor(mix(0x00ff00ff, 0x0000ffff, 1), HoneycombSettings.BASE_COLOR);
        assertColor(new i1.b_2(0xffffffff), HoneycombSettings.BACKGROUND_COLOR);
        assertColor(new i1.b_2(0xff0000ff), HoneycombSettings.SECOND_COLOR);

        loader.onUpdate(20 / 3f);
        assertColor(mix(0xff0000ff, 0x00ff00ff, .5f), HoneycombSettings.BASE_COLOR);
        assertColor(mix(0x000000ff, 0xffffffff, .25f), HoneycombSettings.BACKGROUND_COLOR);
        assertColor(new i1.b_2(0x0000ffff), HoneycombSettings.SECOND_COLOR);
        loader.onUpdate(5 / 3f);
        assertColor(mix(0x00ff00ff, 0x0000ffff, .5f), HoneycombSettings.BASE_COLOR);

        // The value 0 turns the second and touch colours off, leaving one colour and touch
        // colouring disabled.
        prefs.edit().putString("secondColor", "0").putString("touchColor", "0").commit();
        loader.onReset();
        assertEquals(1, HoneycombSettings.colorCount);
        assertFalse(HoneycombSettings.touchColorEnabled);
    }

    @Test
    public void frameRateLimitOnSpacesFramesOffIsMinusOne() {
        // Turning the limit on is expected to give 38 and to make three renders take at least 52
        // ms together; turning it off gives -1.
        prefs.edit().putInt("zoom", 0).putBoolean("limitFrameRate", true).commit();
        HexagonScene s = scene();
        assertEquals(38, HoneycombSettings.frameRateLimit);
        long start = System.nanoTime();
        for (int i = 0; i < 3; i++) {
            s.render(0, .5f, .5f, .5f);
        }
        assertTrue(System.nanoTime() - start >= 52_000_000L);

        prefs.edit().putBoolean("limitFrameRate", false).commit();
        s.onSettingsChanged();
        assertEquals(-1, HoneycombSettings.frameRateLimit);
    }
}
