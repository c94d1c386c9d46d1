// Stand-in for libGDX's Vector3 (3-D vector), under the short name the code calls.
package x1;

import com.badlogic.gdx.math.Matrix4;

public class l_2 {
    public float e, f, g;

    public l_2() {
    }

    public l_2(float x, float y, float z) {
        n(x, y, z);
    }

    public l_2 n(float x, float y, float z) {
        e = x;
        f = y;
        g = z;
        return this;
    }

    public l_2 o(l_2 v) {
        return n(v.e, v.f, v.g);
    }

    public l_2 q(l_2 v) {
        return n(e - v.e, f - v.f, g - v.g);
    }

    public l_2 b(l_2 v) {
        return n(e + v.e, f + v.f, g + v.g);
    }

    public l_2 m(float s) {
        return n(e * s, f * s, g * s);
    }

    public l_2 d(l_2 v) {
        return n(f * v.g - g * v.f, g * v.e - e * v.g, e * v.f - f * v.e);
    }

    public float f() {
        return (float) Math.sqrt(e * e + f * f + g * g);
    }

    public l_2 j() {
        float len = f();
        return len == 0 ? this : m(1 / len);
    }

    public float dot(l_2 v) {
        return e * v.e + f * v.f + g * v.g;
    }

    /** Multiplies as a point (w = 1), no perspective divide. */
    public l_2 mul(Matrix4 m) {
        float[] v = m.val;
        return n(v[0] * e + v[4] * f + v[8] * g + v[12],
                v[1] * e + v[5] * f + v[9] * g + v[13],
                v[2] * e + v[6] * f + v[10] * g + v[14]);
    }

    /** Multiplies as a point, then divides by the resulting w. */
    public l_2 prj(Matrix4 m) {
        float[] v = m.val;
        float w = v[3] * e + v[7] * f + v[11] * g + v[15];
        return mul(m).m(1 / w);
    }
}
