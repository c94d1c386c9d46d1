/*
 * Checks ColorInterpolator in every InterpolationSpace, along with its sRGB channel encoding.
 */
package color;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class ColorInterpolatorTest {
    static Color rgba(float r, float g, float b, float a) {
        Color c = new Color();
        c.r = r;
        c.g = g;
        c.b = b;
        c.a = a;
        return c;
    }

    /**
     * Alpha is left out here and asserted separately where it matters.
     */
    static void same(Color want, Color got, float eps) {
        assertEquals(want.r, got.r, eps);
        assertEquals(want.g, got.g, eps);
        assertEquals(want.b, got.b, eps);
    }

    @Test
    public void interpolatesInEverySpace() {
        Color from = rgba(0.8f, 0.2f, 0.1f, 0), to = rgba(0.1f, 0.3f, 0.9f, 1);
        for (InterpolationSpace s : InterpolationSpace.values()) {
            String msg = s.name();
            // A fresh copy of from is passed on each call, and the last check in the loop confirms
            // the calls leave to unchanged.
            same(from, ColorInterpolator.interpolate(rgba(0.8f, 0.2f, 0.1f, 0), to, 0, s, true), 0.01f);
            same(to, ColorInterpolator.interpolate(rgba(0.8f, 0.2f, 0.1f, 0), to, 1, s, true), 0.01f);
            Color mid = ColorInterpolator.interpolate(rgba(0.8f, 0.2f, 0.1f, 0), to, 0.5f, s, true);
            // Degamma spaces should give 0.735 half way between alphas 0 and 1, which is the sRGB
            // encoding of 0.5; other spaces give 0.5.
            assertEquals(msg, s.degamma ? 0.735f : 0.5f, mid.a, 0.001f);
            assertTrue(msg, mid.r > 0.35f && mid.b > 0.35f && mid.g < 0.35f);
            same(rgba(0.1f, 0.3f, 0.9f, 1), to, 0);
        }
        // Plain Rgb averages each channel: (0.8 + 0.1) / 2 = 0.45, (0.2 + 0.3) / 2 = 0.25 and (0.1
        // + 0.9) / 2 = 0.5.
        same(rgba(0.45f, 0.25f, 0.5f, 0), ColorInterpolator.interpolate(from, to, 0.5f, InterpolationSpace.Rgb, false), 1e-6f);
        assertEquals(0, from.a, 0);
    }

    @Test
    public void srgbRoundTripAndGrayHue() {
        assertEquals(0.735f, ColorInterpolator.srgbEncodeChannel(0.5f), 0.001f);
        for (float v : new float[]{0.001f, 0.5f, 1}) {
            assertEquals(v, ColorInterpolator.srgbDecodeChannel(ColorInterpolator.srgbEncodeChannel(v)), 1e-5f);
        }
        // With false only RGB is encoded and alpha stays 0.5; with true alpha is encoded too, and
        // decoding with true restores it.
        Color c = ColorInterpolator.srgbEncode(rgba(0.5f, 0, 1, 0.5f), false);
        same(rgba(0.735f, 0, 1, 0), c, 0.001f);
        assertEquals(0.5f, c.a, 0);
        assertEquals(0.5f, ColorInterpolator.srgbDecode(ColorInterpolator.srgbEncode(c, true), true).a, 1e-5f);

        for (InterpolationSpace s : new InterpolationSpace[]{InterpolationSpace.Hsl, InterpolationSpace.Hsv, InterpolationSpace.Hcl}) {
            // Half way from gray to blue, the result must keep r equal to g with blue above both.
            Color mid = ColorInterpolator.interpolate(rgba(0.5f, 0.5f, 0.5f, 1), rgba(0, 0, 1, 1), 0.5f, s, false);
            assertEquals(s.name(), mid.r, mid.g, 1e-5f);
            assertTrue(s.name(), mid.b > mid.r);
        }
    }
}
