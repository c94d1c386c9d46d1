// Stand-in for libGDX's Color (RGBA floats with HSV conversion).
package graphics;

public class Color {
    public float r, g, b, a;

    public Color set(Color c) {
        r = c.r;
        g = c.g;
        b = c.b;
        a = c.a;
        return this;
    }

    /** Hue in degrees [0, 360), saturation, value. */
    public float[] toHsv(float[] hsv) {
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), range = max - min;
        if (range == 0) {
            hsv[0] = 0;
        } else if (max == r) {
            hsv[0] = (60 * (g - b) / range + 360) % 360;
        } else if (max == g) {
            hsv[0] = 60 * (b - r) / range + 120;
        } else {
            hsv[0] = 60 * (r - g) / range + 240;
        }
        hsv[1] = max > 0 ? 1 - min / max : 0;
        hsv[2] = max;
        return hsv;
    }

    public Color fromHsv(float[] hsv) {
        float x = (hsv[0] / 60 + 6) % 6, s = hsv[1], v = hsv[2];
        int i = (int) x;
        float f = x - i, p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        switch (i) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q;
        }
        return this;
    }
}
