// Stand-in for the libGDX Android backend's AndroidDaydream, not rebuilt: drives the listener as
// the wallpaper backend does, from attach (create, size of the window or display, frames on the main
// Looper) to detach (pause, dispose), with no GPU.
package backend;

import android.service.dreams.DreamService;
import android.util.DisplayMetrics;
import android.view.View;

import wallpaper.AppListener;

public class AndroidDaydream extends DreamService {
    private AppListener listener;
    private FrameLoop frames;

    /** Sets the engine holders; the subclass then builds its listener and calls initialize. */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        FrameLoop.installHolders(this);
    }

    public void initialize(AppListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        frames = new FrameLoop(listener);
        listener.create();
        View decor = getWindow() == null ? null : getWindow().peekDecorView();
        int width, height;
        if (decor != null && decor.getWidth() > 0) {
            width = decor.getWidth();
            height = decor.getHeight();
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        a1.i_2.b.setSize(width, height);
        listener.resize(width, height);
        listener.resume();
        frames.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (frames != null) {
            frames.stop();
            listener.pause();
            listener.dispose();
            frames = null;
        }
        super.onDetachedFromWindow();
    }
}
