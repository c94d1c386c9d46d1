// Stand-in for the maker's vector helper: rotate a vector about an axis, in degrees.
package geometry;

import x1.i_2;
import x1.l_2;

public final class VectorUtils {
    private static final i_2 ROTATION = new i_2();

    private VectorUtils() {
    }

    /** Rotates v in place by degrees about axis (no change for a zero axis) and returns it. */
    public static l_2 rotate(l_2 v, l_2 axis, float degrees) {
        return ROTATION.h(axis, degrees).m(v);
    }
}
