/*
 * Converts colors between RGB and several other models (HSL, HSV, HCL, Lab, polar Lch, compressed
 * LMS and IPT) and blends two colors inside a chosen model. interpolate is the entry point: for
 * degamma spaces it first decodes both colors from sRGB, then a per-space helper converts both to
 * three channels, mixes them by alpha, and converts the result back into the first color before
 * re-encoding. Each to* method fills a caller-supplied three-float array, and each from* or
 * ...ToRgb method writes r, g and b of a Color, clamped to [0,1]. The helpers share static scratch
 * arrays and a scratch Color, so one interpolate call must finish before another starts.
 */
package color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import trig.TrigUtils;

public final class ColorInterpolator {
    // Shared scratch buffers; these methods are not thread-safe.
    private static final float[] scratchFirst = new float[3];
    private static final float[] scratchSecond = new float[3];
    /**
     * Holds a decoded copy of the second color during interpolate, so the caller's second Color is
     * never changed.
     */
    private static final Color scratchColor = new Color();

    /**
     * Raises the magnitude to 2.3256 and restores the sign; 2.3256 is about 1/0.43, so it roughly
     * undoes compressLmsChannel: 0.5 compresses to about 0.742, and 0.742 expands back to about
     * 0.4996.
     */
    private static float iptPower(final float value) {
        return value >= 0.0f ?
                (float) Math.pow(value, 2.3256) :
                -(float) Math.pow(-value, 2.3256);
    }

    public static void toHcl(final Color rgb, final float[] outHcl3) {
        toHueChromaLightness(rgb.r, rgb.g, rgb.b, outHcl3, false);
    }

    public static void toHsl(final Color rgb, final float[] outHsl3) {
        toHueChromaLightness(rgb.r, rgb.g, rgb.b, outHsl3, true);
    }

    /**
     * Hue in degrees in [0,360) comes from which channel is largest, channel 2 is the midpoint of
     * max and min, and channel 1 is raw chroma (HCL) or chroma scaled by lightness (HSL). Example:
     * (1, 0.5, 0) gives hue 30, lightness 0.5 and saturation 1 in both modes.
     */
    private static void toHueChromaLightness(final float red, final float green, final float blue, final float[] out, final boolean useHsl) {
        final float max = Math.max(Math.max(red, green), blue);
        final float min = Math.min(Math.min(red, green), blue);
        final float chroma = max - min;
        // Gray input has no hue, so it gets 0 with saturation 0; interpolateHueArrays then ignores
        // that hue.
        if (chroma == 0.0f) {
            out[0] = 0.0f;
        } else if (max == red) {
            out[0] = ((360.0f + 60.0f * (green - blue) / chroma) % 360.0f);
        } else if (max == green) {
            out[0] = (120.0f + 60.0f * (blue - red) / chroma);
        } else {
            out[0] = (240.0f + 60.0f * (red - green) / chroma);
        }
        final float twoSaturation = min + max;
        if (useHsl) {
            // Near lightness 0 or 1 the denominator 1 - |2L - 1| is zero or tiny, so saturation is
            // forced to 0 instead of dividing.
            if (twoSaturation == 0.0f || twoSaturation > 1.9921569f) {
                out[1] = 0.0f;
            } else {
                out[1] = chroma / (1.0f - Math.abs(twoSaturation - 1.0f));
            }
        } else {
            out[1] = chroma;
        }
        out[2] = 0.5f * twoSaturation;
    }

    /**
     * Mixes RGB into three channels, compresses each, then mixes again: channel 0 is a weighted
     * average and channels 1 and 2 are differences. White (1,1,1) gives mixed sums near 1, so
     * roughly (1, 0, 0).
     */
    public static void rgbToIpt(final float red, final float green, final float blue, final float[] outIpt3) {
        final float longCone = compressLmsChannel(0.313921f * red + 0.639468f * green + 0.046597f * blue);
        final float mediumCone = compressLmsChannel(0.151693f * red + 0.748209f * green + 0.1000044f * blue);
        final float shortCone = compressLmsChannel(0.017753f * red + 0.109468f * green + 0.872969f * blue);
        outIpt3[0] = 0.4f * longCone + 0.4f * mediumCone + 0.2f * shortCone;
        outIpt3[1] = 4.455f * longCone - 4.851f * mediumCone + 0.396f * shortCone;
        outIpt3[2] = 0.8056f * longCone + 0.3572f * mediumCone - 1.1628f * shortCone;
    }

    public static void toIpt(final Color rgb, final float[] outIpt3) {
        rgbToIpt(rgb.r, rgb.g, rgb.b, outIpt3);
    }

    /**
     * Each weighted sum goes through labCubeRoot; lightness comes from the middle value and the
     * opponent channels from differences. White's middle sum is exactly 1.0, so its lightness is
     * 116 - 16 = 100.
     */
    public static void rgbToLab(final float red, final float green, final float blue, final float[] outLab3) {
        final float xn = labCubeRoot(0.412391f * red + 0.357584f * green + 0.180481f * blue);
        final float yn = labCubeRoot(0.212639f * red + 0.715169f * green + 0.072192f * blue);
        final float zn = labCubeRoot(0.019331f * red + 0.119195f * green + 0.950532f * blue);
        outLab3[0] = 116.0f * yn - 16.0f;
        outLab3[1] = 500.0f * (xn - yn);
        outLab3[2] = 200.0f * (yn - zn);
    }

    public static void toLab(final Color rgb, final float[] outLab3) {
        rgbToLab(rgb.r, rgb.g, rgb.b, outLab3);
    }

    /**
     * Reading a and b into locals first is required because slot 1 is overwritten before slot 2 is
     * computed. Hue is scaled by 57.295776, the inverse of the 0.017453292 that lchToRgb applies
     * before cos and sin.
     */
    public static void rgbToLch(final float red, final float green, final float blue, final float[] outLch3) {
        ColorInterpolator.rgbToLab(red, green, blue, outLch3);
        final float a = outLch3[1], b = outLch3[2];
        outLch3[1] = (float) Math.sqrt(a * a + b * b);
        outLch3[2] = TrigUtils.atan2(b, a) * 57.295776f;
    }

    public static void toLch(final Color rgb, final float[] outLch3) {
        rgbToLch(rgb.r, rgb.g, rgb.b, outLch3);
    }

    /**
     * Stops before the final IPT mix, so lmsCompressedToRgb only has to expand and apply the
     * output matrix.
     */
    public static void rgbToLmsCompressed(final float red, final float green, final float blue, final float[] outLmsCompressed3) {
        outLmsCompressed3[0] = compressLmsChannel(0.313921f * red + 0.639468f * green + 0.046597f * blue);
        outLmsCompressed3[1] = compressLmsChannel(0.151693f * red + 0.748209f * green + 0.1000044f * blue);
        outLmsCompressed3[2] = compressLmsChannel(0.017753f * red + 0.109468f * green + 0.872969f * blue);
    }

    public static void toLmsCompressed(final Color rgb, final float[] outLmsCompressed3) {
        rgbToLmsCompressed(rgb.r, rgb.g, rgb.b, outLmsCompressed3);
    }

    /**
     * Works on the magnitude and restores the sign, so negative sums from out-of-range input do
     * not make Math.pow return NaN.
     */
    private static float compressLmsChannel(final float value) {
        return value >= 0.0f ?
                (float) Math.pow(value, 0.43) :
                -(float) Math.pow(-value, 0.43);
    }

    /**
     * Below the threshold a straight line replaces the cube root; the two meet there at about
     * 0.2069, and black maps to 16/116, giving lightness exactly 0.
     */
    private static float labCubeRoot(final float value) {
        if (value > 0.008856452f) {
            return (float) Math.cbrt(value);
        }
        return (value * 903.2963f + 16.0f) / 116.0f;
    }

    public static void fromHcl(final Color rgb, final float[] hcl3) {
        fromHueChromaLightness(rgb, hcl3[0], hcl3[1], hcl3[2], false);
    }

    public static void fromHsl(final Color rgb, final float[] hsl3) {
        fromHueChromaLightness(rgb, hsl3[0], hsl3[1], hsl3[2], true);
    }

    /**
     * Inverts toHueChromaLightness: a is the chroma (rebuilt from saturation in HSL mode), b is
     * the largest channel, and c equals a / b, so x = b - a is the smallest channel while y and z
     * move between x and b with the fractional hue f.
     */
    private static void fromHueChromaLightness(
            final Color rgb,
            final float hue,
            final float saturation,
            final float lightness,
            final boolean useHsl
    ) {
        final float a = useHsl ? saturation * (1.0f - Math.abs((2.0f * lightness) - 1.0f)) : saturation;
        final float b = (a / 2.0f) + lightness;
        // Near lightness 0 or 1, c is forced to 0, so all three channels equal b; this also avoids
        // dividing by zero when b is 0.
        final float c = lightness == 0.0f || lightness > 0.99607843f ? 0.0f : ((2.0f * (1.0f - (lightness / b))));
        // Adding 6 folds any hue of -360 or more into [0, 6). Example: hue 30, HSL saturation 1,
        // lightness 0.5 gives a = 1, b = 1, c = 1, h = 0.5, x = 0, z = 0.5, so sector 0 yields (1,
        // 0.5, 0).
        final float h = ((hue / 60.0f) + 6.0f) % 6.0f;
        final int i = (int) h;
        final float f = h - i;
        final float x = b * (1.0f - c);
        final float y = b * (1.0f - (c * f));
        final float z = b * (1.0f - (c * (1.0f - f)));
        // Sector 5 also serves as default, catching i outside 0..5; hue -420 gives i = -1.
        switch (i) {
            case 0:
                rgb.r = b;
                rgb.g = z;
                rgb.b = x;
                break;
            case 1:
                rgb.r = y;
                rgb.g = b;
                rgb.b = x;
                break;
            case 2:
                rgb.r = x;
                rgb.g = b;
                rgb.b = z;
                break;
            case 3:
                rgb.r = x;
                rgb.g = y;
                rgb.b = b;
                break;
            case 4:
                rgb.r = z;
                rgb.g = x;
                rgb.b = b;
                break;
            case 5:
            default:
                rgb.r = b;
                rgb.g = x;
                rgb.b = y;
                break;
        }
        // Out-of-gamut combinations would otherwise leave channels outside [0,1].
        if (rgb.r < 0.0f) {
            rgb.r = 0.0f;
        } else if (rgb.r > 1.0f) {
            rgb.r = 1.0f;
        }
        if (rgb.g < 0.0f) {
            rgb.g = 0.0f;
        } else if (rgb.g > 1.0f) {
            rgb.g = 1.0f;
        }
        if (rgb.b < 0.0f) {
            rgb.b = 0.0f;
        } else if (rgb.b > 1.0f) {
            rgb.b = 1.0f;
        }
    }

    /**
     * Maps I, P, T to three compressed channels, expands them with iptPower and applies an output
     * matrix. White round-trips: (1, 0, 0) gives l, m, s of 1 and RGB within about 0.0003 of 1.
     */
    public static void iptToRgb(final Color rgb, final float i, final float p, final float t) {
        final float l = iptPower(i + 0.097569f * p + 0.205226f * t);
        final float m = iptPower(i - 0.11388f * p + 0.133217f * t);
        final float s = iptPower(i + 0.032615f * p - 0.67689f * t);
        rgb.r = (5.432622f * l - 4.6791f * m + 0.246257f * s);
        rgb.g = (-1.10517f * l + 2.311198f * m - 0.20588f * s);
        rgb.b = (0.028104f * l - 0.19466f * m + 1.166325f * s);
        if (rgb.r < 0.0f) {
            rgb.r = 0.0f;
        } else if (rgb.r > 1.0f) {
            rgb.r = 1.0f;
        }
        if (rgb.g < 0.0f) {
            rgb.g = 0.0f;
        } else if (rgb.g > 1.0f) {
            rgb.g = 1.0f;
        }
        if (rgb.b < 0.0f) {
            rgb.b = 0.0f;
        } else if (rgb.b > 1.0f) {
            rgb.b = 1.0f;
        }
    }

    public static void iptArrayToRgb(final Color rgb, final float[] ipt3) {
        iptToRgb(rgb, ipt3[0], ipt3[1], ipt3[2]);
    }

    /**
     * Recovers the three pre-root values, undoes labCubeRoot by cubing above the branch point or
     * inverting the line below it, then maps to RGB and clamps.
     */
    public static void labToRgb(final Color rgb, final float l, final float a, final float b) {
        final float y = (l + 16.0f) / 116.0f;
        final float z = y - b / 200.0f;
        final float x = (a / 500.0f) + y;
        final float xn = x > 0.20689656f ? (x * x * x) : (116.0f * x - 16.0f) / 903.2963f;
        // Branches on lightness rather than y: lightness 8 gives y of about 0.2069, the same
        // branch point, and below it l / 903.2963 equals the linear inverse because 116y - 16
        // equals l.
        final float yn = l > 8.000001f ? (y * y * y) : l / 903.2963f;
        final float zn = z > 0.20689656f ? (z * z * z) : (116.0f * z - 16.0f) / 903.2963f;
        rgb.r = (3.24097f * xn - 1.53738f * yn - 0.49861f * zn);
        rgb.g = (-0.96924f * xn + 1.875968f * yn + 0.041555f * zn);
        rgb.b = (0.05563f * xn - 0.20398f * yn + 1.056972f * zn);
        if (rgb.r < 0.0f) {
            rgb.r = 0.0f;
        } else if (rgb.r > 1.0f) {
            rgb.r = 1.0f;
        }
        if (rgb.g < 0.0f) {
            rgb.g = 0.0f;
        } else if (rgb.g > 1.0f) {
            rgb.g = 1.0f;
        }
        if (rgb.b < 0.0f) {
            rgb.b = 0.0f;
        } else if (rgb.b > 1.0f) {
            rgb.b = 1.0f;
        }
    }

    public static void labArrayToRgb(final Color rgb, final float[] lab3) {
        labToRgb(rgb, lab3[0], lab3[1], lab3[2]);
    }

    /**
     * Hue is in degrees and only its cos and sin are used, so hues past 360 from interpolateLch
     * are accepted.
     */
    public static void lchToRgb(final Color rgb, final float l, final float c, final float h) {
        final float radians = h * 0.017453292f;
        labToRgb(rgb, l, c * MathUtils.cos(radians), c * MathUtils.sin(radians));
    }

    public static void lchArrayToRgb(final Color rgb, final float[] lch3) {
        lchToRgb(rgb, lch3[0], lch3[1], lch3[2]);
    }

    public static void lmsCompressedToRgb(final Color rgb, final float longCone, final float mediumCone, final float shortCone) {
        final float l = iptPower(longCone);
        final float m = iptPower(mediumCone);
        final float s = iptPower(shortCone);
        rgb.r = (5.432622f * l - 4.6791f * m + 0.246257f * s);
        rgb.g = (-1.10517f * l + 2.311198f * m - 0.20588f * s);
        rgb.b = (0.028104f * l - 0.19466f * m + 1.166325f * s);
        if (rgb.r < 0.0f) {
            rgb.r = 0.0f;
        } else if (rgb.r > 1.0f) {
            rgb.r = 1.0f;
        }
        if (rgb.g < 0.0f) {
            rgb.g = 0.0f;
        } else if (rgb.g > 1.0f) {
            rgb.g = 1.0f;
        }
        if (rgb.b < 0.0f) {
            rgb.b = 0.0f;
        } else if (rgb.b > 1.0f) {
            rgb.b = 1.0f;
        }
    }

    public static void lmsCompressedArrayToRgb(final Color rgb, final float[] lmsCompressed3) {
        lmsCompressedToRgb(rgb, lmsCompressed3[0], lmsCompressed3[1], lmsCompressed3[2]);
    }

    /**
     * sRGB encode curve: linear near zero, a 1/2.4 power above 0.0031308. Example: 0.5 encodes to
     * about 0.735, which srgbDecodeChannel turns back into about 0.5.
     */
    public static float srgbEncodeChannel(final float linearChannel) {
        if (linearChannel <= 0.0031308f) {
            return linearChannel * 12.92f;
        }
        return (float) Math.pow(linearChannel, 0.4166666666666667) * 1.055f - 0.055f;
    }

    public static Color srgbEncode(final Color rgb, final boolean includeAlpha) {
        rgb.r = srgbEncodeChannel(rgb.r);
        rgb.g = srgbEncodeChannel(rgb.g);
        rgb.b = srgbEncodeChannel(rgb.b);
        if (includeAlpha) {
            rgb.a = srgbEncodeChannel(rgb.a);
        }
        return rgb;
    }

    public static float srgbDecodeChannel(final float encodedChannel) {
        if (encodedChannel <= 0.04045f) {
            return encodedChannel / 12.92f;
        }
        return (float) Math.pow((encodedChannel + 0.055f) / 1.055f, 2.4);
    }

    public static Color srgbDecode(final Color rgb, final boolean includeAlpha) {
        rgb.r = srgbDecodeChannel(rgb.r);
        rgb.g = srgbDecodeChannel(rgb.g);
        rgb.b = srgbDecodeChannel(rgb.b);
        if (includeAlpha) {
            rgb.a = srgbDecodeChannel(rgb.a);
        }
        return rgb;
    }

    // Moves rgb1 toward rgb2 by alpha in the given space; the result is stored in rgb1.
    public static Color interpolate(
            final Color rgb1,
            Color rgb2,
            final float alpha,
            final InterpolationSpace space,
            final boolean interpolateAlpha
    ) {
        // rgb1 is decoded in place but rgb2 only through a copy; alpha is decoded only when it
        // will be interpolated.
        if (space.degamma) {
            srgbDecode(rgb1, interpolateAlpha);
            final Color scratch = scratchColor;
            srgbDecode(scratch.set(rgb2), interpolateAlpha);
            rgb2 = scratch;
        }
        switch (space) {
            case DegammaRgb:
            case Rgb:
                rgb1.r += (rgb2.r - rgb1.r) * alpha;
                rgb1.g += (rgb2.g - rgb1.g) * alpha;
                rgb1.b += (rgb2.b - rgb1.b) * alpha;
                break;
            case DegammaHsv:
            case Hsv:
                interpolateHsv(rgb1, rgb2, alpha);
                break;
            case DegammaHsl:
            case Hsl:
                interpolateHsl(rgb1, rgb2, alpha);
                break;
            case DegammaHcl:
            case Hcl:
                interpolateHcl(rgb1, rgb2, alpha);
                break;
            case DegammaIpt:
            case Ipt:
                interpolateIpt(rgb1, rgb2, alpha);
                break;
            case DegammaLab:
            case Lab:
                interpolateLab(rgb1, rgb2, alpha);
                break;
            case DegammaLch:
            case Lch:
                interpolateLch(rgb1, rgb2, alpha);
                break;
            case DegammaLmsCompressed:
            case LmsCompressed:
                interpolateLmsCompressed(rgb1, rgb2, alpha);
                break;
            default:
                break;
        }
        // Alpha mixes linearly in every space, in decoded form for degamma spaces.
        if (interpolateAlpha) {
            rgb1.a += alpha * (rgb2.a - rgb1.a);
        }
        if (space.degamma) {
            srgbEncode(rgb1, interpolateAlpha);
        }
        return rgb1;
    }

    /**
     * Passes robust false, so a black endpoint keeps its own chroma; HSL and HSV pass true and
     * borrow the other color's saturation.
     */
    private static void interpolateHcl(final Color rgb1, final Color rgb2, final float alpha) {
        final float[] hcl1 = scratchFirst;
        toHcl(rgb1, hcl1);
        final float[] hcl2 = scratchSecond;
        toHcl(rgb2, hcl2);
        interpolateHueArrays(hcl1, hcl2, alpha, false);
        fromHcl(rgb1, hcl1);
    }

    private static void interpolateHsl(final Color rgb1, final Color rgb2, final float alpha) {
        final float[] hsl1 = scratchFirst;
        toHsl(rgb1, hsl1);
        final float[] hsl2 = scratchSecond;
        toHsl(rgb2, hsl2);
        interpolateHueArrays(hsl1, hsl2, alpha, true);
        fromHsl(rgb1, hsl1);
    }

    /**
     * libGDX's Color.toHsv puts value at index 2, so the robust rule fires for black endpoints.
     */
    private static void interpolateHsv(final Color rgb1, final Color rgb2, final float alpha) {
        final float[] hsv1 = scratchFirst;
        rgb1.toHsv(hsv1);
        final float[] hsv2 = scratchSecond;
        rgb2.toHsv(hsv2);
        interpolateHueArrays(hsv1, hsv2, alpha, true);
        rgb1.fromHsv(hsv1);
    }

    /**
     * Blends in channels1 along the shorter way round the hue circle. Example: hues 350 and 10
     * differ by 340, so hue2 becomes 370 and alpha 0.5 gives 360 % 360 = 0, not 180.
     */
    private static void interpolateHueArrays(
            final float[] channels1,
            final float[] channels2,
            final float alpha,
            final boolean robust
    ) {
        float hue1 = channels1[0], hue2 = channels2[0],
                saturation1 = channels1[1], saturation2 = channels2[1],
                lightness1 = channels1[2], lightness2 = channels2[2];
        // A near-gray endpoint borrows the other's hue so only saturation and lightness change; if
        // both are near gray, hue1 takes hue2.
        if (saturation1 < 0.0035294117f) {
            hue1 = hue2;
        } else if (saturation2 < 0.0035294117f) {
            hue2 = hue1;
        } else if (hue1 - hue2 > 180.0f) {
            hue2 += 360.0f;
        } else if (hue2 - hue1 > 180.0f) {
            hue1 += 360.0f;
        }
        if (robust) {
            if (lightness1 == 0.0f) {
                saturation1 = saturation2;
            } else if (lightness2 == 0.0f) {
                saturation2 = saturation1;
            }
        }
        // The remainder pulls the hue back below 360 after one side was shifted up by 360.
        channels1[0] = (hue1 + (hue2 - hue1) * alpha) % 360.0f;
        channels1[1] = (saturation1 + (saturation2 - saturation1) * alpha);
        channels1[2] = (lightness1 + (lightness2 - lightness1) * alpha);
    }

    /**
     * IPT, Lab and compressed LMS are blended channel by channel with no hue handling, then
     * converted straight into rgb1.
     */
    private static void interpolateIpt(final Color rgb1, final Color rgb2, final float alpha) {
        toIpt(rgb1, scratchFirst);
        toIpt(rgb2, scratchSecond);
        for (int i = 0; i < 3; i++) {
            scratchFirst[i] += alpha * (scratchSecond[i] - scratchFirst[i]);
        }
        iptArrayToRgb(rgb1, scratchFirst);
    }

    private static void interpolateLab(final Color rgb1, final Color rgb2, final float alpha) {
        toLab(rgb1, scratchFirst);
        toLab(rgb2, scratchSecond);
        for (int i = 0; i < 3; i++) {
            scratchFirst[i] += alpha * (scratchSecond[i] - scratchFirst[i]);
        }
        labArrayToRgb(rgb1, scratchFirst);
    }

    /**
     * Like interpolateHueArrays but gated on chroma, and the hue is not wrapped; lchToRgb only
     * uses its cos and sin.
     */
    private static void interpolateLch(final Color rgb1, final Color rgb2, final float alpha) {
        final float[] lch1 = scratchFirst;
        toLch(rgb1, lch1);
        final float[] lch2 = scratchSecond;
        toLch(rgb2, lch2);
        final float h1 = lch1[2], h2 = lch2[2];
        float newH1 = h1, newH2 = h2;
        if (lch1[1] < 0.31365767f) {
            newH1 = h2;
        } else if (lch2[1] < 0.31365767f) {
            newH2 = h1;
        } else if (h1 - h2 > 180.0f) {
            newH2 = h2 + 360.0f;
        } else if (h2 - h1 > 180.0f) {
            newH1 = h1 + 360.0f;
        }
        lch1[0] += (lch2[0] - lch1[0]) * alpha;
        lch1[1] += (lch2[1] - lch1[1]) * alpha;
        lch1[2] = (newH1 + alpha * (newH2 - newH1));
        lchArrayToRgb(rgb1, lch1);
    }

    private static void interpolateLmsCompressed(final Color rgb1, final Color rgb2, final float alpha) {
        toLmsCompressed(rgb1, scratchFirst);
        toLmsCompressed(rgb2, scratchSecond);
        for (int i = 0; i < 3; i++) {
            scratchFirst[i] += alpha * (scratchSecond[i] - scratchFirst[i]);
        }
        lmsCompressedArrayToRgb(rgb1, scratchFirst);
    }
}
