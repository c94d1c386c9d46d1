/*
 * Holds one fixed integer resource identifier for a string.
 */
package app.ui.ids;

public final class StringIds {
    public static final int stringId = 0x7f09020c;
}
