/*
 * Re-exposes the generated R.styleable arrays and attribute indices of kenBurnsPreference and
 * singleSkuPreference under short constant names, so code reading those attributes from a
 * TypedArray indexes through this class rather than R.
 */
package app.res.ids;

import com.solrinia.digitalhivefree.R;

/**
 * Hand-written mirror of the styleables that SingleSkuPreference reads.
 */
public final class StyleableAttributes {
    public static final int[] kenBurnsPreference = R.styleable.kenBurnsPreference;
    public static final int imagesId = R.styleable.kenBurnsPreference_imagesId;
    public static final int kenBurnsMode = R.styleable.kenBurnsPreference_kenBurnsMode;
    public static final int imageDurationMs = R.styleable.kenBurnsPreference_imageDurationMs;
    public static final int[] singleSkuPreference = R.styleable.singleSkuPreference;
    public static final int showPurchasedToast = R.styleable.singleSkuPreference_showPurchasedToast;
}
