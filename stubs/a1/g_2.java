// Stand-in for libGDX's GL20 context, under the short names the code calls: no GPU, it records
// what it is asked (viewport, clear colour and clears, enabled caps, blend function, draw calls).
package a1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class g_2 {
    /** One recorded draw call: what was drawn ("decal" or "hexagon"), how many, and the vertex floats used. */
    public static final class Draw {
        public final String kind;
        public final int count;
        public final float[] vertices;
        public final int stride;

        Draw(String kind, int count, float[] vertices, int stride) {
            this.kind = kind;
            this.count = count;
            this.vertices = vertices;
            this.stride = stride;
        }
    }

    public final float[] clearColor = new float[4];
    public int clears;
    public final int[] viewport = new int[4];
    public final Set<Integer> enabled = new HashSet<>();
    public int blendSrc, blendDst;
    /** The draws since the last clear, i.e. the frame being drawn or the last one drawn (kept bounded). */
    public final List<Draw> draws = new ArrayList<>();

    public void n(int x, int y, int width, int height) {
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = width;
        viewport[3] = height;
    }

    public void h(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    public void j0(int mask) {
        clears++;
        draws.clear();
    }

    public void j(int cap) {
        enabled.add(cap);
    }

    public void V(int cap) {
        enabled.remove(cap);
    }

    public void p(int src, int dst) {
        blendSrc = src;
        blendDst = dst;
    }

    public void draw(String kind, int count, float[] vertices, int floatsPerVertex) {
        draws.add(new Draw(kind, count, Arrays.copyOf(vertices, vertices.length), floatsPerVertex));
    }
}
