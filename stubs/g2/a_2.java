// Stand-in for the maker's animated colour-blend timer, under the short name the code calls.
package g2;

import android.content.Context;

public class a_2 {
    private final float period, onFraction;
    private float time;

    /** periodSeconds: one full back-and-forth cycle; onFraction: share of the cycle b() is true. */
    public a_2(Context context, int periodSeconds, float onFraction) {
        period = periodSeconds;
        this.onFraction = onFraction;
    }

    /** Advances by dt seconds. */
    public void c(float dt) {
        time = (time + dt) % period;
    }

    /** Eases 0 -> 1 -> 0 over one period. */
    public float a() {
        return (1 - (float) Math.cos(2 * Math.PI * time / period)) / 2;
    }

    /** On for the first onFraction of each period. */
    public boolean b() {
        return time < onFraction * period;
    }
}
