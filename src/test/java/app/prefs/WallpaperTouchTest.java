/*
 * Drives the live wallpaper through its real engine under Robolectric. start creates the service
 * and engine on a 1080x1920 surface, runs frames, then reads the HexagonScene out of private
 * listener fields. Helpers project a tile's position to screen pixels and send touch events there.
 * The tests check lifting, selection reach, the triple-tap shortcut, and mirrored input and
 * camera.
 */
package app.prefs;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import androidx.preference.PreferenceManager;

import backend.AndroidLiveWallpaperService;
import com.solrinia.holographlw.LWService;
import com.solrinia.holographlw.SettingsActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import wallpaper.AppListener;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTouchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private AndroidLiveWallpaperService.LiveWallpaperEngine engine;
    private HexagonScene scene;

    /**
     * The surface is created, sized and made visible before any frame runs, and the scene is read
     * from the service's listener only after those frames.
     */
    private void start() throws Exception {
        LWService service = Robolectric.buildService(LWService.class).create().get();
        engine = (AndroidLiveWallpaperService.LiveWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceCreated(null);
        engine.onSurfaceChanged(null, 0, 1080, 1920);
        engine.onVisibilityChanged(true);
        frames();
        Field l = AndroidLiveWallpaperService.class.getDeclaredField("listener");
        Field s = AppListener.class.getDeclaredField("scene");
        l.setAccessible(true);
        s.setAccessible(true);
        scene = (HexagonScene) s.get(l.get(service));
    }

    /**
     * Advancing the main looper by 500 ms runs the frame callbacks posted within that time.
     */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // where the tile's point moved by dx is drawn
    private int[] at(HexagonTile t, float dx) {
        // Projects to normalized device coordinates and maps them onto the 1080x1920 screen with y
        // flipped: (0, 0) lands on pixel (540, 960) and (1, 1) on (1080, 0).
        x1.l_2 p = new x1.l_2(t.position.e + dx, t.position.f, 0).prj(scene.renderer.camera.f);
        return new int[] {(int) ((p.e + 1) * 540), (int) ((1 - p.f) * 960)};
    }

    private HexagonTile tileOnScreen() {
        for (HexagonTile t : scene.tiles) {
            int[] p = at(t, 0);
            // Only non-alternate tiles whose centre falls strictly inside the screen qualify; when
            // none does, the result is null.
            if (!t.alternateMode && p[0] > 0 && p[0] < 1080 && p[1] > 0 && p[1] < 1920) return t;
        }
        return null;
    }

    private void touch(int action, int[] p) {
        engine.onTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
    }

    private static float flattestNormal() {
        float min = 1;
        for (a1.g_2.Draw d : a1.i_2.g.draws) {
            // Only draws of kind hexagon are scanned, reading index 6 of each 7-float vertex; the
            // minimum starts at 1, so a frame with no lower value returns 1.
            for (int i = 6; d.kind.equals("hexagon") && i < d.vertices.length; i += 7) {
                min = Math.min(min, d.vertices[i]);
            }
        }
        return min;
    }

    @Test
    public void touchOnTileLiftsItAndReleaseSettlesIt() throws Exception {
        prefs.edit().putBoolean("touch", true).commit();
        start();
        HexagonTile tile = tileOnScreen();
        // Touching 0.3 units right of the centre lifts the tile with pulse 8, so the flattest
        // normal should be cos 8°, about 0.990; release returns both to flat.
        touch(ACTION_DOWN, at(tile, .3f));
        frames();
        assertTrue(tile.expanding);
        assertEquals(8, tile.pulse, 0);
        assertEquals(Math.cos(Math.toRadians(8)), flattestNormal(), 1e-3);
        touch(ACTION_UP, at(tile, .3f));
        frames();
        assertFalse(tile.expanding);
        assertEquals(0, tile.pulse, 0);
        assertEquals(1, flattestNormal(), 1e-6);
    }

    @Test
    public void tripleTapOpensSettingsOnlyWithTheSettingOn() throws Exception {
        prefs.edit().putBoolean("tripleTapShortcut", false).commit();
        start();
        // Off is checked first, then on, with frames run after each preference change before
        // tapping. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a context
        // that is not an activity.
        for (boolean on : new boolean[] {false, true}) {
            prefs.edit().putBoolean("tripleTapShortcut", on).commit();
            frames();
            for (int i = 0; i < 3; i++) {
                touch(ACTION_DOWN, new int[] {540, 960});
                touch(ACTION_UP, new int[] {540, 960});
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(on, started != null);
            if (on) {
                assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
                assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            }
        }
    }

    @Test
    public void nearestTileWithinReachOnlyWithTouchOrTouchColour() throws Exception {
        // With zoom 0 a touch 0.85 units from the centre still selects the tile and one at 0.95
        // selects nothing; with touch off nothing is selected until a touch colour is enabled.
        prefs.edit().putInt("zoom", 0).putBoolean("touch", true).commit();
        start();
        HexagonTile tile = tileOnScreen();
        touch(ACTION_DOWN, at(tile, .85f));
        assertSame(tile, scene.selectedTile);
        touch(ACTION_DOWN, at(tile, .95f));
        assertNull(scene.selectedTile);
        HoneycombSettings.touchEnabled = false;
        touch(ACTION_DOWN, at(tile, .3f));
        assertNull(scene.selectedTile);
        HoneycombSettings.touchColorEnabled = true; // a touch colour
        touch(ACTION_DOWN, at(tile, .3f));
        assertSame(tile, scene.selectedTile);
    }

    @Test
    public void mirrorModesFlipInputAsTheImage() throws Exception {
        // With both mirrors on, touching where the tile is drawn must still select it, because
        // input and image are flipped alike.
        prefs.edit().putBoolean("touch", true).putBoolean("mirrorModeHorizontal", true)
                .putBoolean("mirrorModeVertical", true).commit();
        start();
        HexagonTile tile = tileOnScreen();
        touch(ACTION_DOWN, at(tile, .3f));
        assertSame(tile, scene.selectedTile);

        int[] seen = new int[2];
        FlippedInputProcessor in = new FlippedInputProcessor(new a1.l_2() {
            @Override
            public boolean a(int x, int y, int pointer, int button) {
                seen[0] = x;
                seen[1] = y;
                return true;
            }
        });
        FlippedCamera cam = new FlippedCamera();
        cam.j = 1080;
        cam.k = 1920;
        cam.a.n(1, 2, 3);
        HoneycombSettings.mirrorModeHorizontal = HoneycombSettings.mirrorModeVertical = false;
        cam.e(true);
        float[] plain = cam.f.val.clone();
        // m 0 checks horizontal and m 1 vertical. x 100 becomes 1080 - 100 = 980, or y 200 becomes
        // 1920 - 200 = 1720. Matrix entries whose index mod 4 equals m (0, 4, 8, 12 or 1, 5, 9,
        // 13) flip sign against the unmirrored matrix, and the rest stay the same.
        for (int m = 0; m < 2; m++) {
            HoneycombSettings.mirrorModeHorizontal = m == 0;
            HoneycombSettings.mirrorModeVertical = m == 1;
            in.a(100, 200, 0, 0);
            assertArrayEquals(m == 0 ? new int[] {980, 200} : new int[] {100, 1720}, seen);
            cam.e(true);
            for (int i = 0; i < 16; i++) {
                assertEquals((i % 4 == m ? -1 : 1) * plain[i], cam.f.val[i], 1e-6f);
            }
        }
    }
}
