// Stand-in for the maker's wallpaper info activity: opens the live-wallpaper preview for the
// service, else the live-wallpaper chooser with a toast, else a toast that there are none; then finishes.
package wallpaper;

import android.app.Activity;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public abstract class WallpaperInfoActivity extends Activity {

    protected abstract int getNoLiveWallpapersToastResId();

    protected abstract int getWallpaperChooserToastResId();

    protected abstract Class<? extends Service> getServiceClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent preview = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(this, getServiceClass()));
        Intent chooser = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        if (preview.resolveActivity(getPackageManager()) != null) {
            startActivity(preview);
        } else if (chooser.resolveActivity(getPackageManager()) != null) {
            Toast.makeText(this, getWallpaperChooserToastResId(), Toast.LENGTH_LONG).show();
            startActivity(chooser);
        } else {
            Toast.makeText(this, getNoLiveWallpapersToastResId(), Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
