/*
 * Walks through a live wallpaper session with default settings and touch on, printing what happens
 * instead of asserting it. It calls the engine callbacks directly, advances the main looper for
 * animation time and reads private fields through get() to reach the listener's HexagonScene, with
 * its tiles, camera and selected tile. It projects hexagon centres to find the one nearest the
 * screen centre, presses and releases there, then triple-taps a corner to see whether an activity
 * starts.
 */
package com.solrinia.holographlw;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperColors;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.prefs.HexagonScene;
import backend.AndroidLiveWallpaperService;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStart {
    AndroidLiveWallpaperService.LiveWallpaperEngine engine;

    @Test
    public void start() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("touch", true).commit();
        System.out.println("settings: defaults, touch on");
        LWService service = Robolectric.buildService(LWService.class).create().get();
        engine = (AndroidLiveWallpaperService.LiveWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Three seconds let the animation run before the page offset moves to 0.25, and 100 ms
        // more draw the result.
        run(3000);
        engine.onOffsetsChanged(0.25f, 0.5f, 0.25f, 0, 0, 0);
        run(100);
        Object scene = get(get(service, AndroidLiveWallpaperService.class, "listener"),
                wallpaper.AppListener.class, "scene");
        float[] c = a1.i_2.g.clearColor, v = null;
        System.out.printf("frames drawn: %d, clear colour %.3f %.3f %.3f, tiles in layout %d%n",
                a1.i_2.g.clears, c[0], c[1], c[2], ((c2.a_2<?>) get(scene, HexagonScene.class, "tiles")).f);
        // For hexagon draws, the raw bits of float 3 are printed low byte first as #rrggbb. For
        // decals, floats 3 to 5 are printed as three numbers.
        for (a1.g_2.Draw d : a1.i_2.g.draws) {
            boolean hex = d.kind.equals("hexagon");
            // v ends up holding the vertices of the last hexagon draw, which the touch search
            // below walks.
            v = hex ? d.vertices : v;
            int i = hex ? Float.floatToRawIntBits(d.vertices[3]) : 0;
            System.out.println(d.count + " " + d.kind + "s drawn, colour " + (hex
                    ? String.format("#%02x%02x%02x", i & 255, i >> 8 & 255, i >> 16 & 255)
                    : String.format("%.3f %.3f %.3f", d.vertices[3], d.vertices[4], d.vertices[5])));
        }
        WallpaperColors w = engine.onComputeColors();
        System.out.printf("reported colours: primary #%08x secondary #%08x tertiary #%08x%n",
                w.getPrimaryColor().toArgb(), w.getSecondaryColor().toArgb(), w.getTertiaryColor().toArgb());

        // Screen point of the hexagon nearest the centre, half a unit off its middle.
        i1.a_2 camera = (i1.a_2) get(scene, HexagonScene.class, "camera");
        int x = 0, y = 0;
        // Each hexagon spans 42 floats, six vertices at 7 floats each. The midpoint of vertex 0
        // (floats 0-1) and vertex 3 (floats 21-22) is taken as its middle and moved half a unit
        // along x before projection.
        for (int o = 0; o < v.length; o += 42) {
            x1.l_2 p = new x1.l_2((v[o] + v[o + 21]) / 2 + .5f, (v[o + 1] + v[o + 22]) / 2, 0).prj(camera.f);
            // For the 1080x1920 surface, (p.e + 1) * 540 and (1 - p.f) * 960 send 0 and 0 to (540,
            // 960), the screen centre, with the second axis flipped.
            int sx = (int) ((p.e + 1) * 540), sy = (int) ((1 - p.f) * 960);
            // The first hexagon seeds the choice, and a later one replaces it only when its point
            // lies closer to (540, 960).
            if (o == 0 || Math.hypot(sx - 540, sy - 960) < Math.hypot(x - 540, y - 960)) {
                x = sx;
                y = sy;
            }
        }
        // The press is held 300 ms before the selected tile, its pulse and the tilt are read.
        // After release a 600 ms wait shows how pulse and tilt settle.
        touch(MotionEvent.ACTION_DOWN, x, y);
        run(300);
        Object tile = get(scene, HexagonScene.class, "selectedTile");
        System.out.printf("touch at (%d, %d) held 300 ms: tile [count, index] %s lifted, pulse %s, drawn tilted %.1f deg%n",
                x, y, tile, get(tile, tile.getClass(), "pulse"), tilt());
        touch(MotionEvent.ACTION_UP, x, y);
        run(600);
        System.out.printf("600 ms after release: pulse %s, tilt %.1f deg%n", get(tile, tile.getClass(), "pulse"), tilt());

        // Three down-up pairs at (100, 100), 100 ms apart, make the triple tap. Any activity it
        // started is then read from the application shadow.
        for (int i = 0; i < 3; i++) {
            touch(MotionEvent.ACTION_DOWN, 100, 100);
            touch(MotionEvent.ACTION_UP, 100, 100);
            run(100);
        }
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("triple tap started: " + (started == null ? "nothing" : started.getComponent()
                .getClassName() + ", flags 0x" + Integer.toHexString(started.getFlags())));
    }

    /**
     * Reads a field by reflection, which reaches private state. Class c must be the class that
     * declares the field, since getDeclaredField does not search superclasses.
     */
    static Object get(Object o, Class<?> c, String name) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Both the down time and the event time are set to the current uptime, so each event stands
     * alone with no gesture history.
     */
    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The largest tilt of a drawn hexagon's normal, in degrees. */
    static double tilt() {
        double max = 0;
        for (a1.g_2.Draw d : a1.i_2.g.draws) {
            // Floats 4 to 6 of each 7-float vertex are read as the normal. Its third component,
            // capped at 1 so acos stays defined, gives the angle from upright: 1 gives 0 degrees.
            for (int o = 4; d.kind.equals("hexagon") && o < d.vertices.length; o += 7) {
                max = Math.max(max, Math.toDegrees(Math.acos(Math.min(1, d.vertices[o + 2]))));
            }
        }
        return max;
    }
}
