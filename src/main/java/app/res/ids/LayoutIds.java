/*
 * Fixed integer resource identifiers for the two upsell layouts.
 */
package app.res.ids;

public final class LayoutIds {
    public static final int upsellPreference = 0x7f0c001c;
    public static final int upsellWidget = 0x7f0c001d;
}
