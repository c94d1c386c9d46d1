// Stand-in for the maker's wallpaper application listener: adapts the backend's lifecycle, offsets,
// preview state, touches and preference changes to the WallpaperScene, and keeps the scene's colours.
package wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;

public class AppListener {
    /** Taps closer together than this (down to down) count as one run of taps. */
    static final long TAP_INTERVAL_MS = 400;

    private final WallpaperScene scene;
    private final TapHandler tapHandler;
    private final SharedPreferences prefs;
    // A strong reference: SharedPreferences only keeps its listeners weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
            (sharedPreferences, key) -> prefsChanged = true;
    private boolean prefsChanged;
    private Runnable colorsChanged;
    private i1.b_2[] colors;

    /** Frames drawn since create(): the scene loads its assets (and reads every setting) on its second. */
    private int frames;
    private int width;
    private float xOffset = 0.5f, yOffset = 0.5f, pseudoOffset = 0.5f;
    private float lastLauncherX = Float.NaN;
    private boolean launcherScrolls;
    private int lastDragX;
    private long lastTapTime;
    private int tapCount;

    public AppListener(WallpaperScene scene, Context context, SharedPreferences prefs, TapHandler tapHandler) {
        this.scene = scene;
        this.prefs = prefs;
        this.tapHandler = tapHandler;
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    /** The backend's hook for "the colours changed" (it calls WallpaperManager's notify). */
    public void setColorsChangedListener(Runnable listener) {
        colorsChanged = listener;
    }

    /** The scene's last reported colours {background, base, second}, or null before the first report. */
    public i1.b_2[] getColors() {
        return colors;
    }

    public void create() {
        frames = 0;
        prefsChanged = false;
        scene.create();
        scene.setColorsListener((background, base, second) -> {
            colors = new i1.b_2[] {new i1.b_2(background), new i1.b_2(base), new i1.b_2(second)};
            if (colorsChanged != null) {
                colorsChanged.run();
            }
        });
    }

    public void resize(int width, int height) {
        this.width = width;
        scene.resize(width, height);
    }

    public void render() {
        if (prefsChanged) {
            prefsChanged = false;
            // Before the scene's loading frame the change is read by that load anyway.
            if (frames >= 2) {
                scene.onSettingsChanged();
            }
        }
        scene.render(0, yOffset, xOffset, pseudoOffset);
        frames++;
    }

    public void pause() {
        scene.pause();
    }

    public void resume() {
        scene.resume();
    }

    public void dispose() {
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        // The scene's resources exist only once it has loaded (its second frame).
        if (frames >= 2) {
            scene.dispose();
        }
    }

    /** The launcher's offsets: x pans the camera (0..1), y is the tilt (0..1). */
    public void offsetsChanged(float xOffset, float yOffset) {
        if (!Float.isNaN(lastLauncherX) && xOffset != lastLauncherX) {
            launcherScrolls = true;
        }
        lastLauncherX = xOffset;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        if (launcherScrolls) {
            pseudoOffset = xOffset;
        }
    }

    public void previewStateChanged(boolean preview) {
        scene.setTouchDisabled(preview);
    }

    /**
     * A touch in screen coordinates; action is MotionEvent.ACTION_DOWN, ACTION_MOVE or ACTION_UP.
     * It goes to the engine's input processor, then counts taps and pseudo-scrolls.
     */
    public void touch(int action, int x, int y, int pointer) {
        a1.n_2 processor = a1.i_2.d == null ? null : a1.i_2.d.getInputProcessor();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (processor != null) {
                    processor.a(x, y, pointer, 0);
                }
                if (pointer == 0) {
                    lastDragX = x;
                    countTap();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (processor != null) {
                    processor.h(x, y, pointer);
                }
                if (pointer == 0) {
                    pseudoScroll(x);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (processor != null) {
                    processor.c(x, y, pointer, 0);
                }
                break;
            default:
                break;
        }
    }

    private void countTap() {
        long now = SystemClock.uptimeMillis();
        tapCount = tapCount > 0 && now - lastTapTime <= TAP_INTERVAL_MS ? tapCount + 1 : 1;
        lastTapTime = now;
        if (tapHandler.onTaps(tapCount)) {
            tapCount = 0;
        }
    }

    /** Without launcher offsets, a drag across the whole screen width pans the whole range. */
    private void pseudoScroll(int x) {
        if (!launcherScrolls && width > 0) {
            pseudoOffset = Math.max(0, Math.min(1, pseudoOffset - (x - lastDragX) / (float) width));
        }
        lastDragX = x;
    }
}
