package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordevan.coveprefs.utils.MultiColor;
import com.solrinia.digitalhivefree.R;

import java.util.Map;

import q3.w_2;

/**
 * Copies SharedPreferences into HoneycombSettings on every reset and rewrites the animated colours
 * on every frame update.
 */
public final class PreferenceColorLoader extends PreferenceRetriever implements HexagonScene.Listener {

    public static final Companion Companion = new Companion(null);
    public static boolean ready = true; // triple tap shortcut state

    /**
     * Scratch colours reused by applyColors so that nothing is allocated per frame.
     */
    private static final i1.b_2 colorTemp1 = new i1.b_2();
    private static final i1.b_2 colorTemp2 = new i1.b_2();
    private static final i1.b_2 colorTemp3 = new i1.b_2();

    private final Context context;
    private SharedPreferences sharedPrefs;

    private final g2.a_2 backgroundBlend;
    private final MultiColor.Definition firstColorDefinition;
    private final MultiColor.Definition secondColorDefinition;
    private Map<MultiColor, ? extends i1.b_2> colorMap;

    public PreferenceColorLoader(Context context, SharedPreferences sharedPrefs) {
        super();
        this.context = context;
        this.sharedPrefs = sharedPrefs;
        backgroundBlend = new g2.a_2(getContext(), 10, 0.5f);
        firstColorDefinition = new MultiColor.Definition(
                getContext(),
                R.array.multicolor_definition);
        secondColorDefinition = new MultiColor.Definition(
                getContext(),
                R.array.multicolor_definition_with_none);
        colorMap = w_2.d();
    }

    @Override
    protected Context getContext() {
        return context;
    }

    /**
     * Builds colorMap, which applyColors depends on, so it must run first.
     */
    private void loadColors() {
        MultiColor secondColor = new MultiColor(
                secondColorDefinition,
                (String) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_secondColor, b4.o_2.b(String.class)));
        MultiColor touchColor = new MultiColor(
                secondColorDefinition,
                (String) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_touchColor, b4.o_2.b(String.class)));
        MultiColor baseColor = new MultiColor(
                firstColorDefinition,
                (String) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_firstColor, b4.o_2.b(String.class)));
        MultiColor bgColor = new MultiColor(
                firstColorDefinition,
                (String) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_backgroundColor, b4.o_2.b(String.class)));
        colorMap = w_2.e(
                p3.i_2.a(baseColor, HoneycombSettings.BASE_COLOR),
                p3.i_2.a(bgColor, HoneycombSettings.BACKGROUND_COLOR),
                p3.i_2.a(secondColor, HoneycombSettings.SECOND_COLOR),
                p3.i_2.a(touchColor, HoneycombSettings.TOUCH_COLOR)
        );
        // A touch colour of "none" (zero values) turns off touch handling unless touch is enabled
        // separately. A second colour of "none" leaves one colour.
        HoneycombSettings.mirrorHorizontal = touchColor.getValueCount() != 0;
        HoneycombSettings.colorCount = secondColor.getValueCount() != 0 ? 2 : 1;
    }

    /**
     * nonStaticOnly skips single fixed colours, which change only on reset.
     */
    private void applyColors(boolean nonStaticOnly) {
        for (Map.Entry entry : colorMap.entrySet()) {
            int value;

            MultiColor colorDef = ((MultiColor) entry.getKey());
            i1.b_2 libgdxColor = (i1.b_2) entry.getValue();
            int type = colorDef.getType();
            // Definitions with a "none" entry are shifted by one
            if (colorDef.definition == secondColorDefinition) {
                // Type 0 in that definition is "none" and writes nothing. Type 1 becomes the plain
                // colour.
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

                    // Two-stop blend at the current backgroundBlend position.
                    m2.b_2.r(
                            colorTemp1,
                            colorTemp2,
                            backgroundBlend.a(),
                            m2.a_2.DegammaLmsCompressed,
                            false
                    );
                    libgdxColor.j(colorTemp1);
                    continue;
                case 2:
                    i1.b_2.a(colorTemp1, colorDef.getValues()[0]);
                    i1.b_2.a(colorTemp2, colorDef.getValues()[1]);
                    i1.b_2.a(colorTemp3, colorDef.getValues()[2]);

                    float pos = backgroundBlend.a();
                    // Three stops. pos 0.25 blends halfway between the first and second; pos 0.75
                    // blends halfway between the second and third.
                    if (pos < .5f) {
                        m2.b_2.r(
                                colorTemp1,
                                colorTemp2,
                                pos * 2,
                                m2.a_2.DegammaLmsCompressed,
                                false
                        );
                        libgdxColor.j(colorTemp1);
                        continue;
                    }

                    m2.b_2.r(
                            colorTemp2,
                            colorTemp3,
                            (pos - .5f) * 2,
                            m2.a_2.DegammaLmsCompressed,
                            false
                    );
                    libgdxColor.j(colorTemp3);
                    continue;
                case 3:
                    // Switches between the first two values according to backgroundBlend.b().
                    value = colorDef.getValues()[backgroundBlend.b() ? 1 : 0];
                    break;
                // Unknown types leave the colour unchanged.
                default:
                    continue;
            }
            i1.b_2.a(libgdxColor, value);
        }
        // Refreshes the BLENDED copies from the colours just written.
        HoneycombSettings.applyColorScheme();
    }

    @Override
    public void onReset() {
        // Only quality "0" sets mirrorVertical.
        HoneycombSettings.mirrorVertical = b4.i_2.a(PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_quality, b4.o_2.b(String.class)), "0");

        // A pulse value that cannot be parsed becomes type 0.
        Integer v = h4.c_2.a((String) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_pulse, b4.o_2.b(String.class)));
        HoneycombSettings.pulseType = v != null ? v : 0;
        HoneycombSettings.pulseStrength = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_pulseMore, b4.o_2.b(Boolean.class)) ? 0.025f : 0.015f;
        HoneycombSettings.pulseSpeed = HoneycombSettings.PULSE_SPEEDS[((Number) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_pulseSpeed, b4.o_2.b(Integer.class))).intValue()];

        // The preference is a percentage. 100 gives limits of 60 and 65, 50 gives 30 and 32.5, and
        // 0 lifts the restriction.
        float multiplier = ((Number) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_restrictCamera, b4.o_2.b(Integer.class))).floatValue() * 0.01f;
        HoneycombSettings.cameraRestrictMaxY = 60.0f * multiplier;
        HoneycombSettings.cameraRestrictMinY = 65.0f * multiplier;
        HoneycombSettings.cameraRestrictDisabled = multiplier == 0;
        HoneycombSettings.pseudoScrolling = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_psuedoScrolling, b4.o_2.b(Boolean.class));
        HoneycombSettings.tiltEnabled = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_appDrawerTilt, b4.o_2.b(Boolean.class));
        HoneycombSettings.touchEnabled = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_touch, b4.o_2.b(Boolean.class));
        HoneycombSettings.mirrorModeHorizontal = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_mirrorModeHorizontal, b4.o_2.b(Boolean.class));
        HoneycombSettings.mirrorModeVertical = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_mirrorModeVertical, b4.o_2.b(Boolean.class));
        HoneycombSettings.brightenBorder = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_brightenBorder, b4.o_2.b(Boolean.class));
        // -1 when frame limiting is off.
        HoneycombSettings.frameRateLimit = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_limitFrameRate, b4.o_2.b(Boolean.class)) ? 38 : -1;
        ready = (Boolean) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_tripleTapShortcut, b4.o_2.b(Boolean.class));
        String secondColorPreference = (String) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_secondColorMode, b4.o_2.b(String.class));
        // Any value other than "0" or "1" selects Rings.
        HoneycombSettings.secondColorMode = b4.i_2.a(secondColorPreference, "0") ? HoneycombSettings.SecondColorMode.BlendFromLeft :
                b4.i_2.a(secondColorPreference,  "1") ? HoneycombSettings.SecondColorMode.Alternating :
                        HoneycombSettings.SecondColorMode.Rings;
        HoneycombSettings.zoom = ((Number) PreferenceRetriever.getPreferenceValue(this, sharedPrefs, R.string.key_zoom, b4.o_2.b(Integer.class))).intValue();

        // Static colours are written here too, since the per-frame update skips them.
        loadColors();
        applyColors(false);
    }

    @Override
    public void onUpdate(float deltaTime) {
        // The blend must advance before the animated colours are recomputed.
        backgroundBlend.c(deltaTime);
        applyColors(true);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(b4.e_2 e) {
            this();
        }
    }
}
