// Stand-in for the maker's colour brightener.
package wallpaper;

import i1.b_2;

public final class ColorBrightener {
    private ColorBrightener() {
    }

    /** Moves r, g, b a quarter of the way to white per step of amount; returns c. */
    public static b_2 brighten(b_2 c, int amount) {
        float t = Math.max(0, Math.min(1, amount * 0.25f));
        return c.h(c.r + (1 - c.r) * t, c.g + (1 - c.g) * t, c.b + (1 - c.b) * t, c.a);
    }
}
