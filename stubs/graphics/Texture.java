// Stand-in for libGDX's Texture (no GPU): a PNG file's size, its filter and anisotropic level.
package graphics;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import textures.TextureFilter;

public class Texture implements com.badlogic.gdx.utils.Disposable {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    public final TextureFilter filter;
    private final int width;
    private final int height;
    private float anisotropicFilter = 1;

    /** Reads width and height from the PNG signature and IHDR chunk at the start of the file. */
    public Texture(h1.a_2 file, TextureFilter filter) {
        this.filter = filter;
        byte[] head = new byte[24];
        try (InputStream in = file.read()) {
            new DataInputStream(in).readFully(head);
        } catch (IOException e) {
            throw new IllegalArgumentException("couldn't read texture " + file.j(), e);
        }
        // Only PNG is accepted here, while libGDX's Texture also loads JPEG and BMP images.
        if (!Arrays.equals(Arrays.copyOf(head, 8), PNG) || head[12] != 'I' || head[13] != 'H'
                || head[14] != 'D' || head[15] != 'R') {
            throw new IllegalArgumentException("not a PNG: " + file.j());
        }
        width = readInt(head, 16);
        height = readInt(head, 20);
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    public float setAnisotropicFilter(float level) {
        // The level has no upper clamp here, while libGDX caps it at the GPU's maximum.
        anisotropicFilter = Math.max(1, level);
        return anisotropicFilter;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void dispose() {
    }
}
