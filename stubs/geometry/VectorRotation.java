// Stand-in for the maker's vector rotation helpers (radians).
package geometry;

import x1.l_2;

public final class VectorRotation {
    private VectorRotation() {
    }

    /** Rotates v in place about axis by radians. */
    public static l_2 rotate(l_2 v, l_2 axis, float radians) {
        return VectorUtils.rotate(v, axis, (float) Math.toDegrees(radians));
    }

    /** Rotates v in place in the XY plane by radians (counter-clockwise) and returns it. */
    public static l_2 rotateXY(l_2 v, float radians) {
        float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
        return v.n(v.e * cos - v.f * sin, v.e * sin + v.f * cos, v.g);
    }
}
