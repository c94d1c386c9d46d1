/*
 * Holds one fixed integer resource identifier, named for the purchase toast.
 */
package app.res.ids;

public final class ToastIds {
    public static final int purchasedToast = 0x7f10002a;
}
