// Stand-in for libGDX's Files, under the short name the code calls, and as libGDX's Files
// interface: internal files are the app's assets on Android, or the files under a directory on
// desktop; no other kind of file.
package h1;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class b_2 implements Files {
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

    @Override
    public FileHandle internal(String path) {
        if (assets == null) {
            return new FileHandle(new File(root, path));
        }
        return new FileHandle(path, FileType.Internal) {
            @Override
            public InputStream read() {
                return c(path).read();
            }
        };
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        // Only internal files exist here, and every other file type throws, while libGDX's
        // backends also open classpath, external, absolute and local files.
        if (type != FileType.Internal) {
            throw new UnsupportedOperationException("only internal files");
        }
        return internal(path);
    }

    @Override
    public FileHandle classpath(String path) {
        throw new UnsupportedOperationException("only internal files");
    }

    @Override
    public FileHandle external(String path) {
        throw new UnsupportedOperationException("only internal files");
    }

    @Override
    public FileHandle absolute(String path) {
        throw new UnsupportedOperationException("only internal files");
    }

    @Override
    public FileHandle local(String path) {
        throw new UnsupportedOperationException("only internal files");
    }

    @Override
    public String getExternalStoragePath() {
        // There is no external or local storage here, so both paths are null and both checks are
        // false, while libGDX's Android backend reports real storage paths.
        return null;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return false;
    }

    @Override
    public String getLocalStoragePath() {
        return null;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return false;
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
