// Stand-in for the maker's wallpaper scene contract, driven by wallpaper.AppListener.
package wallpaper;

public abstract class WallpaperScene {
    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();

    /** In the preview, touch is disabled. */
    public abstract void setTouchDisabled(boolean disable);

    public abstract void setColorsListener(ColorsListener listener);

    /** One frame: (unused, tilt 0..1, launcher pan offset 0..1, pseudo-scroll pan offset 0..1). */
    public abstract void render(float unused, float tilt, float xOffset, float pseudoOffset);

    public abstract void resize(int width, int height);

    public abstract void create();

    public abstract void onSettingsChanged();
}
