/*
 * Fixed integer resource identifiers for the upsell views: the images view, action, progress and
 * price.
 */
package app.res.ids;

public final class ViewIds {
    public static final int upsellImagesView = 0x7f09005d;
    public static final int upsellAction = 0x7f090060;
    public static final int upsellProgress = 0x7f090061;
    public static final int upsellPrice = 0x7f090062;
}
