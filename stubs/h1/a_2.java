// Stand-in for libGDX's FileHandle (an internal file), under the short names the code calls.
package h1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class a_2 {
    private final b_2 files;
    private final String path;

    a_2(b_2 files, String path) {
        this.files = files;
        this.path = path;
    }

    public InputStream read() {
        try {
            return files.open(path);
        } catch (IOException e) {
            // A failure throws UncheckedIOException here, where libGDX's FileHandle throws
            // GdxRuntimeException.
            throw new UncheckedIOException("Cannot read " + path, e);
        }
    }

    public String readString() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + path, e);
        }
    }

    /** exists */
    public boolean c() {
        return files.exists(path);
    }

    /** parent */
    public a_2 i() {
        int slash = path.lastIndexOf('/');
        return new a_2(files, slash < 0 ? "" : path.substring(0, slash));
    }

    /** child */
    public a_2 a(String name) {
        return new a_2(files, path.isEmpty() ? name : path + "/" + name);
    }

    /** path */
    public String j() {
        return path;
    }

    /** name */
    public String g() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
