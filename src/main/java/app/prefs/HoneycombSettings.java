/*
 * Holds the wallpaper's tuning as mutable static fields, which the preference loader writes and
 * the scene reads every frame. The colour fields are mutated in place by cycleColorScheme,
 * applyColorScheme and the loader, so anyone holding a reference sees the updates. The _BLENDED
 * copies are derived from BASE_COLOR and SECOND_COLOR, so they must be refreshed through
 * applyColorScheme after those change.
 */
package app.prefs;

public class HoneycombSettings {

    /**
     * onReset uses the stored pulse-speed integer as an index here. The default index 2 gives 5.0,
     * and an index outside 0..4 throws.
     */
    public static final float[] PULSE_SPEEDS = new float[]{3.0f, 4.0f, 5.0f, 6.5f, 8.0f};
    public static i1.b_2 BASE_COLOR = new i1.b_2(0x214997FF);
    /**
     * Starts brightened, matching the brightenBorder=true path of applyColorScheme.
     */
    public static i1.b_2 BASE_COLOR_BLENDED = wallpaper.ColorBrightener.brighten(new i1.b_2(0x214997FF), 1);
    public static i1.b_2 SECOND_COLOR = new i1.b_2(0x7D2132FF);
    public static i1.b_2 SECOND_COLOR_BLENDED = wallpaper.ColorBrightener.brighten(new i1.b_2(0x7D2132FF), 1);
    public static i1.b_2 BACKGROUND_COLOR = new i1.b_2();
    public static i1.b_2 TOUCH_COLOR = new i1.b_2(i1.b_2.e);
    /**
     * Starts at -1 so the first cycleColorScheme call selects scheme 0.
     */
    private static int colorScheme = -1;

    public static boolean brightenBorder = true;
    public static int colorCount = 2;
    public static int pulseType = 1;
    public static float pulseStrength = 0.025f;
    public static float pulseSpeed = PULSE_SPEEDS[2];
    public static boolean tiltEnabled;
    public static boolean touchEnabled = true;
    public static boolean touchColorEnabled = true;
    public static boolean flatTiles = false;
    /**
     * onReset scales both values by the restrict percentage. applyCamera uses MaxY as the
     * landscape yRotation range and MinY as the portrait range.
     */
    public static float cameraRestrictMaxY = 60.0f;
    public static float cameraRestrictMinY = 65.0f;
    public static boolean cameraRestrictDisabled = false;
    /**
     * 0 selects the fixed level in HexagonScene; any other value sizes the generated grid.
     */
    public static int zoom = 10;
    public static boolean pseudoScrolling = true;
    public static int frameRateLimit = 100;
    public static boolean mirrorModeHorizontal = false;
    public static boolean mirrorModeVertical = false;
    public static HoneycombSettings.SecondColorMode secondColorMode =
            HoneycombSettings.SecondColorMode.BlendFromLeft;

    /**
     * Steps through five fixed palettes, wrapping from 4 back to 0, then recomputes the blended
     * colours.
     */
    static void cycleColorScheme () {

        colorScheme += 1;
        colorScheme %= 5;

        switch (colorScheme) {
            case 0:
                BASE_COLOR.i(0x214997FF);
                SECOND_COLOR.i(0x214997FF);
                BACKGROUND_COLOR.h(0, 0, 0, 1);
                break;
            case 1:
                BASE_COLOR.i(0x7D2132FF);
                SECOND_COLOR.i(0x7D2132FF);
                BACKGROUND_COLOR.h(0, 0, 0, 1);
                break;
            case 2:
                BASE_COLOR.i(0x214997FF);
                SECOND_COLOR.i(0x121857FF);
                BACKGROUND_COLOR.i(0x0A1130FF);
                break;
            case 3:
                BASE_COLOR.i(0xEC008CFF);
                SECOND_COLOR.i(0x9F00D3FF);
                BACKGROUND_COLOR.i(0x0A1130FF);
                break;
            case 4:
                BASE_COLOR.i(0x00FF00FF);
                SECOND_COLOR.i(0x00FF00FF);
                BACKGROUND_COLOR.h(0, 0.15f, 0, 1);
                break;
        }
        applyColorScheme();
    }

    /**
     * Sets each _BLENDED colour from its source through j and brightens it only when
     * brightenBorder is on. Call this after any change to BASE_COLOR, SECOND_COLOR or
     * brightenBorder.
     */
    public static void applyColorScheme () {
        if (HoneycombSettings.brightenBorder) {
            wallpaper.ColorBrightener.brighten(HoneycombSettings.BASE_COLOR_BLENDED.j(
                    HoneycombSettings.BASE_COLOR), 1);
            wallpaper.ColorBrightener.brighten(HoneycombSettings.SECOND_COLOR_BLENDED.j(
                    HoneycombSettings.SECOND_COLOR), 1);
        } else {
            HoneycombSettings.BASE_COLOR_BLENDED.j(HoneycombSettings.BASE_COLOR);
            HoneycombSettings.SECOND_COLOR_BLENDED.j(HoneycombSettings.SECOND_COLOR);
        }
    }

    /**
     * onReset maps preference "0" to BlendFromLeft and "1" to Alternating. Any other string,
     * including null, maps to Rings.
     */
    public enum SecondColorMode {
        BlendFromLeft,
        Alternating,
        Rings
    }
}
