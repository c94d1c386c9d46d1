// Stand-in for libGDX's Color under the short name the code calls; extends libGDX's Color.
package i1;

import com.badlogic.gdx.graphics.Color;

public class b_2 extends Color {
    /** White. */
    public static final b_2 e = new b_2(0xFFFFFFFF);

    public b_2() {
    }

    public b_2(int rgba8888) {
        i(rgba8888);
    }

    public b_2(b_2 c) {
        j(c);
    }

    /** Sets out from an Android ARGB int. */
    public static void a(b_2 out, int argb8888) {
        out.h(((argb8888 >> 16) & 0xff) / 255f, ((argb8888 >> 8) & 0xff) / 255f,
                (argb8888 & 0xff) / 255f, (argb8888 >>> 24) / 255f);
    }

    public b_2 j(b_2 c) {
        set(c);
        return this;
    }

    /** Moves each channel the fraction t towards target. */
    public b_2 e(b_2 target, float t) {
        return h(r + t * (target.r - r), g + t * (target.g - g), b + t * (target.b - b), a + t * (target.a - a));
    }

    public b_2 i(int rgba8888) {
        return h((rgba8888 >>> 24) / 255f, ((rgba8888 >> 16) & 0xff) / 255f,
                ((rgba8888 >> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
    }

    public b_2 h(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    /** Packed ABGR bits as a float (the top alpha bit dropped so it is never NaN), like libGDX. */
    public float k() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
