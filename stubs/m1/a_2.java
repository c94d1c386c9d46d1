// Stand-in for libGDX's Decal: a textured quad in world space, with its 4 corner vertices
// (x,y,z, r,g,b, u,v) computed from position, rotation (dir, up), size and colour.
package m1;

import x1.l_2;

public class a_2 {
    public static final int VERTEX_SIZE = 8;
    private final float width;
    private final float height;
    private final j1.j_2 region;
    private final l_2 position = new l_2();
    private final l_2 right = new l_2(1, 0, 0);
    private final l_2 up = new l_2(0, 1, 0);
    private float r = 1, g = 1, b = 1;

    private a_2(float width, float height, j1.j_2 region) {
        this.width = width;
        this.height = height;
        this.region = region;
    }

    /** newDecal; the blend factors are left to the group strategy (BackgroundRenderer sets them). */
    public static a_2 b(float width, float height, j1.j_2 region, int srcBlend, int dstBlend) {
        return new a_2(width, height, region);
    }

    /** setPosition */
    public void g(l_2 position) {
        this.position.o(position);
    }

    /** setRotation: the quad faces dir; right = up x dir, its up = dir x right. */
    public void h(l_2 dir, l_2 up) {
        right.o(up).d(dir).j();
        this.up.o(dir).d(right).j();
    }

    /** setColor (r,g,b; the decal shader's a_color is a vec3) */
    public void f(i1.b_2 color) {
        r = color.r;
        g = color.g;
        b = color.b;
    }

    /** Writes the corners upper-left, upper-right, lower-left, lower-right at out[offset..offset+32). */
    void write(float[] out, int offset) {
        float[] xs = {-width / 2, width / 2, -width / 2, width / 2};
        float[] ys = {height / 2, height / 2, -height / 2, -height / 2};
        float[] us = {region.u, region.u2, region.u, region.u2};
        float[] vs = {region.v, region.v, region.v2, region.v2};
        for (int i = 0; i < 4; i++, offset += VERTEX_SIZE) {
            out[offset] = position.e + right.e * xs[i] + up.e * ys[i];
            out[offset + 1] = position.f + right.f * xs[i] + up.f * ys[i];
            out[offset + 2] = position.g + right.g * xs[i] + up.g * ys[i];
            out[offset + 3] = r;
            out[offset + 4] = g;
            out[offset + 5] = b;
            out[offset + 6] = us[i];
            out[offset + 7] = vs[i];
        }
    }
}
