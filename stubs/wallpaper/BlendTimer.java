// Stand-in for the maker's animated colour-blend timer.
package wallpaper;

import android.content.Context;

public class BlendTimer {
    private final float period, onFraction;
    private float time;

    /** periodSeconds: one full back-and-forth cycle; onFraction: share of the cycle isOn() is true. */
    public BlendTimer(Context context, int periodSeconds, float onFraction) {
        period = periodSeconds;
        this.onFraction = onFraction;
    }

    /** Advances by dt seconds. */
    public void update(float dt) {
        time = (time + dt) % period;
    }

    /** Eases 0 -> 1 -> 0 over one period. */
    public float getPosition() {
        return (1 - (float) Math.cos(2 * Math.PI * time / period)) / 2;
    }

    /** On for the first onFraction of each period. */
    public boolean isOn() {
        return time < onFraction * period;
    }
}
