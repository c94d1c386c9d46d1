// Stand-in for the maker's vector rotation helpers (radians), under the short name the code calls.
package j2;

import geometry.VectorUtils;

import x1.l_2;

public final class c_2 {
    private c_2() {
    }

    /** Rotates v in place about axis by radians. */
    public static l_2 a(l_2 v, l_2 axis, float radians) {
        return VectorUtils.rotate(v, axis, (float) Math.toDegrees(radians));
    }

    /** Rotates v in place in the XY plane by radians (counter-clockwise) and returns it. */
    public static l_2 c(l_2 v, float radians) {
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        return v.n(v.e * cos - v.f * sin, v.e * sin + v.f * cos, v.g);
    }
}
