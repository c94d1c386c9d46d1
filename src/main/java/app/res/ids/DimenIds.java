package app.res.ids;

/**
 * Hard-coded resource id that must stay in step with the app's resources.
 */
public final class DimenIds {
    public static final int dimenId = 0x7f10002a;
}
