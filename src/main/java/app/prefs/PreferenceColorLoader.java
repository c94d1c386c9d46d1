/*
 * Copies the wallpaper's shared preferences into HoneycombSettings and keeps the four configurable
 * colours animated. onReset runs when the scene reloads settings. It copies the scalar options,
 * rebuilds colorMap from four MultiColor preferences and applies every colour. onUpdate runs each
 * rendered frame: it advances backgroundBlend and reapplies only the colour types that change over
 * time. colorMap pairs each MultiColor with the HoneycombSettings colour object it writes, so
 * applying a colour mutates the shared object the scene reads.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordevan.coveprefs.utils.MultiColor;
import com.solrinia.digitalhivefree.R;

import java.util.Map;

import color.ColorInterpolator;
import color.InterpolationSpace;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class PreferenceColorLoader extends PreferenceRetriever implements HexagonScene.Listener {

    public static final Companion Companion = new Companion(null);
    public static boolean tripleTapShortcut = true;

    /**
     * Scratch colours shared by every loader. In each blend, the colour passed first to
     * interpolate is the one copied into the target afterwards.
     */
    private static final i1.b_2 colorTemp1 = new i1.b_2();
    private static final i1.b_2 colorTemp2 = new i1.b_2();
    private static final i1.b_2 colorTemp3 = new i1.b_2();

    private final Context context;
    private SharedPreferences sharedPrefs;

    /**
     * One timer drives every animated colour. onUpdate advances it by the frame delta.
     */
    private final wallpaper.BlendTimer backgroundBlend;
    /**
     * secondColorDefinition carries an extra none entry, so applyColors shifts its types down by
     * one. firstColorDefinition has no such entry.
     */
    private final MultiColor.Definition firstColorDefinition;
    private final MultiColor.Definition secondColorDefinition;
    /**
     * Empty until the first loadColors, so applyColors does nothing before onReset has run.
     */
    private Map<MultiColor, ? extends i1.b_2> colorMap;

    public PreferenceColorLoader(Context context, SharedPreferences sharedPrefs) {
        super();
        this.context = context;
        this.sharedPrefs = sharedPrefs;
        backgroundBlend = new wallpaper.BlendTimer(getContext(), 10, 0.5f);
        firstColorDefinition = new MultiColor.Definition(
                getContext(),
                R.array.multicolor_definition);
        secondColorDefinition = new MultiColor.Definition(
                getContext(),
                R.array.multicolor_definition_with_none);
        colorMap = MapsKt.emptyMap();
    }

    @Override
    protected Context getContext() {
        return context;
    }

    /**
     * The second and touch colours use the definition with the none entry, and the base and
     * background colours use the other one. Each call replaces colorMap with a new map.
     */
    private void loadColors() {
        MultiColor secondColor = new MultiColor(
                secondColorDefinition,
                (String) readPreference(sharedPrefs, R.string.key_secondColor, Reflection.getOrCreateKotlinClass(String.class)));
        MultiColor touchColor = new MultiColor(
                secondColorDefinition,
                (String) readPreference(sharedPrefs, R.string.key_touchColor, Reflection.getOrCreateKotlinClass(String.class)));
        MultiColor baseColor = new MultiColor(
                firstColorDefinition,
                (String) readPreference(sharedPrefs, R.string.key_firstColor, Reflection.getOrCreateKotlinClass(String.class)));
        MultiColor bgColor = new MultiColor(
                firstColorDefinition,
                (String) readPreference(sharedPrefs, R.string.key_backgroundColor, Reflection.getOrCreateKotlinClass(String.class)));
        colorMap = MapsKt.mapOf(
                TuplesKt.to(baseColor, HoneycombSettings.BASE_COLOR),
                TuplesKt.to(bgColor, HoneycombSettings.BACKGROUND_COLOR),
                TuplesKt.to(secondColor, HoneycombSettings.SECOND_COLOR),
                TuplesKt.to(touchColor, HoneycombSettings.TOUCH_COLOR)
        );
        // A touch colour with zero values turns touchColorEnabled off. A second colour with zero
        // values drops colorCount from 2 to 1.
        HoneycombSettings.touchColorEnabled = touchColor.getValueCount() != 0;
        HoneycombSettings.colorCount = secondColor.getValueCount() != 0 ? 2 : 1;
    }

    /**
     * Chooses each target's value by MultiColor type. Type 0 is a fixed value, 1 a two-stop blend
     * at the backgroundBlend position, 2 a three-stop blend, and 3 a switch on isOn(). Unknown
     * types are skipped. nonStaticOnly skips type 0, so per-frame calls leave fixed colours
     * untouched. The method always ends by recomputing the _BLENDED colours.
     */
    private void applyColors(boolean nonStaticOnly) {
        for (Map.Entry<MultiColor, ? extends i1.b_2> entry : colorMap.entrySet()) {
            int value;

            MultiColor colorDef = entry.getKey();
            i1.b_2 color = entry.getValue();
            int type = colorDef.getType();
            // Definitions with a "none" entry are shifted by one
            if (colorDef.definition == secondColorDefinition) {
                // Type 0 here is the none entry, so the target keeps whatever value it held
                // before.
                if (type == 0) {
                    continue;
                }
                type -= 1;
            }

            switch (type) {
                case 0:
                    if (nonStaticOnly) {
                        continue;
                    }
                    value = colorDef.getValues()[0];
                    break;
                case 1:
                    i1.b_2.a(colorTemp1, colorDef.getValues()[0]);
                    i1.b_2.a(colorTemp2, colorDef.getValues()[1]);

                    ColorInterpolator.interpolate(
                            colorTemp1,
                            colorTemp2,
                            backgroundBlend.getPosition(),
                            InterpolationSpace.DegammaLmsCompressed,
                            false
                    );
                    color.j(colorTemp1);
                    continue;
                case 2:
                    i1.b_2.a(colorTemp1, colorDef.getValues()[0]);
                    i1.b_2.a(colorTemp2, colorDef.getValues()[1]);
                    i1.b_2.a(colorTemp3, colorDef.getValues()[2]);

                    // Example: position 0.25 blends values[0]→values[1] at 0.5, and position 0.75
                    // blends values[1]→values[2] at 0.5.
                    float pos = backgroundBlend.getPosition();
                    if (pos < .5f) {
                        ColorInterpolator.interpolate(
                                colorTemp1,
                                colorTemp2,
                                pos * 2,
                                InterpolationSpace.DegammaLmsCompressed,
                                false
                        );
                        color.j(colorTemp1);
                        continue;
                    }

                    ColorInterpolator.interpolate(
                            colorTemp2,
                            colorTemp3,
                            (pos - .5f) * 2,
                            InterpolationSpace.DegammaLmsCompressed,
                            false
                    );
                    color.j(colorTemp2);
                    continue;
                case 3:
                    // Switches between the first two values according to backgroundBlend.isOn().
                    value = colorDef.getValues()[backgroundBlend.isOn() ? 1 : 0];
                    break;
                default:
                    continue;
            }
            // Reached only by types 0 and 3, which write a single packed value directly.
            i1.b_2.a(color, value);
        }
        HoneycombSettings.applyColorScheme();
    }

    @Override
    public void onReset() {
        // Only quality "0" sets flatTiles.
        HoneycombSettings.flatTiles = Intrinsics.areEqual(readPreference(sharedPrefs, R.string.key_quality, Reflection.getOrCreateKotlinClass(String.class)), "0");

        Integer v = StringsKt.toIntOrNull((String) readPreference(sharedPrefs, R.string.key_pulse, Reflection.getOrCreateKotlinClass(String.class)));
        // A missing or non-numeric pulse preference falls back to type 0.
        HoneycombSettings.pulseType = v != null ? v : 0;
        HoneycombSettings.pulseStrength = (Boolean) readPreference(sharedPrefs, R.string.key_pulseMore, Reflection.getOrCreateKotlinClass(Boolean.class)) ? 0.025f : 0.015f;
        HoneycombSettings.pulseSpeed = HoneycombSettings.PULSE_SPEEDS[((Number) readPreference(sharedPrefs, R.string.key_pulseSpeed, Reflection.getOrCreateKotlinClass(Integer.class))).intValue()];

        // The restrict preference is a percentage. A value of 50 gives multiplier 0.5, so MaxY
        // becomes 30 and MinY 32.5. A value of 0 disables the restriction.
        float multiplier = ((Number) readPreference(sharedPrefs, R.string.key_restrictCamera, Reflection.getOrCreateKotlinClass(Integer.class))).floatValue() * 0.01f;
        HoneycombSettings.cameraRestrictMaxY = 60.0f * multiplier;
        HoneycombSettings.cameraRestrictMinY = 65.0f * multiplier;
        HoneycombSettings.cameraRestrictDisabled = multiplier == 0;
        HoneycombSettings.pseudoScrolling = (Boolean) readPreference(sharedPrefs, R.string.key_psuedoScrolling, Reflection.getOrCreateKotlinClass(Boolean.class));
        HoneycombSettings.tiltEnabled = (Boolean) readPreference(sharedPrefs, R.string.key_appDrawerTilt, Reflection.getOrCreateKotlinClass(Boolean.class));
        HoneycombSettings.touchEnabled = (Boolean) readPreference(sharedPrefs, R.string.key_touch, Reflection.getOrCreateKotlinClass(Boolean.class));
        HoneycombSettings.mirrorModeHorizontal = (Boolean) readPreference(sharedPrefs, R.string.key_mirrorModeHorizontal, Reflection.getOrCreateKotlinClass(Boolean.class));
        HoneycombSettings.mirrorModeVertical = (Boolean) readPreference(sharedPrefs, R.string.key_mirrorModeVertical, Reflection.getOrCreateKotlinClass(Boolean.class));
        HoneycombSettings.brightenBorder = (Boolean) readPreference(sharedPrefs, R.string.key_brightenBorder, Reflection.getOrCreateKotlinClass(Boolean.class));
        HoneycombSettings.frameRateLimit = (Boolean) readPreference(sharedPrefs, R.string.key_limitFrameRate, Reflection.getOrCreateKotlinClass(Boolean.class)) ? 38 : -1;
        tripleTapShortcut = (Boolean) readPreference(sharedPrefs, R.string.key_tripleTapShortcut, Reflection.getOrCreateKotlinClass(Boolean.class));
        String secondColorPreference = (String) readPreference(sharedPrefs, R.string.key_secondColorMode, Reflection.getOrCreateKotlinClass(String.class));
        HoneycombSettings.secondColorMode = Intrinsics.areEqual(secondColorPreference, "0") ? HoneycombSettings.SecondColorMode.BlendFromLeft :
                Intrinsics.areEqual(secondColorPreference,  "1") ? HoneycombSettings.SecondColorMode.Alternating :
                        HoneycombSettings.SecondColorMode.Rings;
        // The layout itself is rebuilt by the generateLayout call that follows onReset in
        // onSettingsChanged.
        HoneycombSettings.zoom = ((Number) readPreference(sharedPrefs, R.string.key_zoom, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();

        // loadColors must come first so the new colorMap is the one applied. Passing false also
        // rewrites the fixed type-0 colours.
        loadColors();
        applyColors(false);
    }

    /**
     * The delta is the scene's clamped frame time: at most 0.1, and 0 while frame-limited. A zero
     * delta therefore leaves the blend position where it is.
     */
    @Override
    public void onUpdate(float deltaTime) {
        backgroundBlend.update(deltaTime);
        applyColors(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker e) {
            this();
        }
    }
}
