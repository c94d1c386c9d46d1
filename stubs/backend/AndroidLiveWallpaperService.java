// Stand-in for the libGDX Android backend's AndroidLiveWallpaperService, not rebuilt: drives the
// listener from the WallpaperService engine's callbacks (surface, visibility, offsets, preview,
// touch, colours), with frames posted on the main Looper while visible and no GPU.
package backend;

import android.app.WallpaperColors;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import wallpaper.AppListener;

public abstract class AndroidLiveWallpaperService extends WallpaperService {
    private AppListener listener;
    private FrameLoop frames;
    private boolean created;
    private boolean paused = true;
    private int engines;
    /** The engine that was last made visible: the one that draws, takes touches and reports colours. */
    private LiveWallpaperEngine active;

    @Override
    public void onCreate() {
        super.onCreate();
        initRenderer();
    }

    /** Called once when the service is created; sets the engine holders (subclasses then initialize). */
    public void initRenderer() {
        FrameLoop.installHolders(this);
    }

    public void initialize(AppListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        frames = new FrameLoop(listener);
        listener.setColorsChangedListener(() -> {
            if (active != null) {
                active.notifyColorsChanged();
            }
        });
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    private static Color toColor(i1.b_2 c) {
        return Color.valueOf(clamp(c.r), clamp(c.g), clamp(c.b), clamp(c.a));
    }

    private static float clamp(float v) {
        return Math.max(0, Math.min(1, v));
    }

    public class LiveWallpaperEngine extends Engine {
        private int width, height;
        private boolean visible;

        LiveWallpaperEngine() {
            engines++;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            ensureCreated();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            ensureCreated();
            this.width = width;
            this.height = height;
            if (active == this || active == null) {
                applySize();
            }
            updateFrames();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            this.visible = visible;
            if (visible) {
                active = this;
                listener.previewStateChanged(previewState());
                if (width > 0) {
                    applySize();
                }
            }
            updateFrames();
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            // Only the two offset fractions reach the listener, whereas libGDX's wallpaper
            // listener is given all six offset values.
            listener.offsetsChanged(xOffset, yOffset);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (active != this || !created) {
                return;
            }
            // Touches go straight to the listener with Android action codes; in libGDX they reach
            // the application only through its input processor.
            int index = event.getActionIndex();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    listener.touch(MotionEvent.ACTION_DOWN, (int) event.getX(index), (int) event.getY(index), index);
                    break;
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        listener.touch(MotionEvent.ACTION_MOVE, (int) event.getX(i), (int) event.getY(i), i);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_CANCEL:
                    listener.touch(MotionEvent.ACTION_UP, (int) event.getX(index), (int) event.getY(index), index);
                    break;
                default:
                    break;
            }
        }

        /** The scene's colours: primary = base, secondary = second, tertiary = background. */
        @Override
        public WallpaperColors onComputeColors() {
            i1.b_2[] colors = listener == null ? null : listener.getColors();
            if (colors == null) {
                return super.onComputeColors();
            }
            return new WallpaperColors(toColor(colors[1]), toColor(colors[2]), toColor(colors[0]));
        }

        @Override
        public void onDestroy() {
            visible = false;
            updateFrames();
            if (active == this) {
                active = null;
            }
            if (--engines == 0 && created) {
                listener.dispose();
                created = false;
            }
            super.onDestroy();
        }

        private void ensureCreated() {
            if (!created) {
                created = true;
                listener.create();
            }
        }

        private void applySize() {
            a1.i_2.b.setSize(width, height);
            listener.resize(width, height);
        }

        /** Frames run (and the listener is resumed) while the active engine is visible. */
        private void updateFrames() {
            boolean run = created && active == this && visible;
            if (run && paused) {
                paused = false;
                listener.resume();
                frames.start();
            } else if (!run && !paused && (active == this || active == null)) {
                paused = true;
                frames.stop();
                listener.pause();
            }
        }

        /** isPreview() needs the system's engine connection; an engine without one is no preview. */
        private boolean previewState() {
            try {
                return isPreview();
            } catch (NullPointerException notAttached) {
                return false;
            }
        }
    }
}
