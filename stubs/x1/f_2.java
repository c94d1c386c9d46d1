// Stand-in for libGDX's MathUtils (random, clamp, sin), under the short name the code calls.
package x1;

import java.util.Random;

public final class f_2 {
    private static final Random RANDOM = new Random();

    private f_2() {
    }

    /** True with the given probability. */
    public static boolean j(float chance) {
        return RANDOM.nextFloat() < chance;
    }

    public static float a(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }

    /** Random float in [0, range). */
    public static float i(float range) {
        return RANDOM.nextFloat() * range;
    }

    public static float k(float radians) {
        return (float) Math.sin(radians);
    }
}
