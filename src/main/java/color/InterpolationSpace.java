package color;

/**
 * Each space has a Degamma twin that decodes sRGB to linear light, interpolates, then re-encodes.
 */
public enum InterpolationSpace {
    Rgb(false),
    DegammaRgb(true),
    Hsl(false),
    DegammaHsl(true),
    Hcl(false),
    DegammaHcl(true),
    Hsv(false),
    DegammaHsv(true),
    Lab(false),
    DegammaLab(true),
    Lch(false),
    DegammaLch(true),
    LmsCompressed(false),
    DegammaLmsCompressed(true),
    Ipt(false),
    DegammaIpt(true);

    // Whether colors are converted to linear RGB before interpolating and back afterwards.
    public final boolean degamma;

    InterpolationSpace(boolean degamma) {
        this.degamma = degamma;
    }
}
