// Stand-in for libGDX's MathUtils (float sin and cos).
package math;

public final class MathUtils {
    private MathUtils() {
    }

    public static float cos(float radians) {
        return (float) Math.cos(radians);
    }

    public static float sin(float radians) {
        return (float) Math.sin(radians);
    }
}
