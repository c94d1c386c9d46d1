// Stand-in for the libGDX Android backend's render thread, not rebuilt: sets the engine holders and
// posts frames (about 60 fps) on the main Looper, each setting the delta time and rendering the listener.
package backend;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import wallpaper.AppListener;

final class FrameLoop implements Runnable {
    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AppListener listener;
    private boolean running;
    private long lastFrame;

    FrameLoop(AppListener listener) {
        this.listener = listener;
    }

    /** Android application, graphics, input, files over the app's assets, the recording GL. */
    static void installHolders(Context context) {
        installHolders(a1.c_2.a_2.Android, new h1.b_2(context.getAssets()));
    }

    /** The engine holders for an application of this type with these files (shared with the desktop). */
    static void installHolders(a1.c_2.a_2 type, h1.b_2 files) {
        a1.i_2.a = new a1.c_2(type);
        a1.i_2.b = new a1.e_2();
        a1.i_2.d = new a1.k_2();
        a1.i_2.e = files;
        a1.i_2.g = new a1.g_2();
        com.badlogic.gdx.Gdx.files = files;
    }

    void start() {
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.post(this);
        }
    }

    void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        a1.i_2.b.setDeltaTime((now - lastFrame) / 1000f);
        lastFrame = now;
        listener.render();
        if (running) {
            handler.postDelayed(this, FRAME_MS);
        }
    }
}
