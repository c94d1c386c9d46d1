// Stand-in for libGDX's Mesh (no GPU): vertices with the position at floats 0..2 of each vertex.
package i1;

import x1.l_2;

public class h_2 {
    private final float[] vertices;
    private final int stride;

    public h_2(float[] vertices, int stride) {
        this.vertices = vertices;
        this.stride = stride;
    }

    /** calculateBoundingBox of vertices [offset, offset + count) */
    public void p(y1.a_2 box, int offset, int count) {
        if (offset < 0 || count < 1 || (offset + count) * stride > vertices.length) {
            throw new IllegalArgumentException("vertices " + offset + "+" + count + " out of range");
        }
        l_2 min = new l_2(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
        l_2 max = new l_2(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        // Reads the position from floats 0..2 of each vertex, while libGDX's Mesh finds it through
        // its position attribute.
        for (int i = offset * stride; i < (offset + count) * stride; i += stride) {
            min.n(Math.min(min.e, vertices[i]), Math.min(min.f, vertices[i + 1]), Math.min(min.g, vertices[i + 2]));
            max.n(Math.max(max.e, vertices[i]), Math.max(max.f, vertices[i + 1]), Math.max(max.g, vertices[i + 2]));
        }
        box.set(min, max);
    }
}
