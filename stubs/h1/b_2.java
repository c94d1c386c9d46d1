// Stand-in for libGDX's Files, under the short name the code calls: internal files are the
// app's assets on Android, or the files under a directory on desktop.
package h1;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b_2 {
    private final AssetManager assets;
    private final File root;

    public b_2(AssetManager assets) {
        this.assets = assets;
        this.root = null;
    }

    public b_2(File root) {
        this.assets = null;
        this.root = root;
    }

    public a_2 c(String path) {
        return new a_2(this, path);
    }

    public a_2 internal(String path) {
        return c(path);
    }

    InputStream open(String path) throws IOException {
        return assets != null ? assets.open(path) : new FileInputStream(new File(root, path));
    }

    boolean exists(String path) {
        if (assets == null) {
            return new File(root, path).exists();
        }
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException notAFile) {
            try {
                String[] children = assets.list(path);
                return children != null && children.length > 0;
            } catch (IOException e) {
                return false;
            }
        }
    }
}
