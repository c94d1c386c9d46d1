// Stand-in for a float atan2 helper, computed with Math.atan2.
package trig;

public final class TrigUtils {
    private TrigUtils() {
    }

    public static float atan2(float y, float x) {
        return (float) Math.atan2(y, x);
    }
}
