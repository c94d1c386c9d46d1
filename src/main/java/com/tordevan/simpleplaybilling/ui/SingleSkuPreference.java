/*
 * Shows one purchasable item as a preference with an image slideshow, a price, a progress
 * indicator and a buy action, wired to a BillingRepository. Construction reads the styling
 * attributes and leaves the entry hidden and disabled. bindSku then shows it unless the item is
 * already purchased, observes the item details and the purchase state, and schedules a fallback.
 * When details for the item arrive, the price is stored and a click starts the billing flow; if
 * none arrive within 5000 ms, a click queries purchases instead. onBindViewHolder caches the row's
 * views and restores their visibility from the stored price, and onDetached drops them.
 */
package com.tordevan.simpleplaybilling.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.R;

import billing.BillingRepository;
import billing.ContextUtilsKt;
import billing.Sku;
import billing.SkuExtensionsKt;
import com.android.billingclient.api.SkuDetails;
import com.tordevan.simpleplaybilling.ui.kenburns.MultiKenBurnsView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.res.ids.ToastIds;
import app.res.ids.LayoutIds;
import app.res.ids.StyleableAttributes;
import app.res.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SingleSkuPreference extends Preference {
    /**
     * Cached views from the last bind; null before binding, after onDetached, or when
     * kenBurnsEnabled is false, since binding then stops early.
     */
    private View actionView;
    /**
     * Non-null once details have arrived; on each bind it decides whether progress or the price
     * and action are shown.
     */
    private String price;
    private TextView priceView;
    private View progressView;

    /**
     * Set when details for the item arrive; the delayed fallback skips its work once this is true.
     */
    private boolean skuAvailable;
    /**
     * Cleared after the first purchased toast, so that toast appears at most once per instance.
     */
    private boolean shouldShowPurchasedToast;

    private final long imageDurationMs;
    private List<Integer> imageResIds = CollectionsKt.emptyList();
    /**
     * -1 by default; 0 turns text tinting off, 1 selects light tinting and any other value dark
     * tinting.
     */
    private final int kenBurnsMode;
    private final boolean kenBurnsEnabled;
    private Sku sku;

    public SingleSkuPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) throws PackageManager.NameNotFoundException {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.kenBurnsEnabled = ContextUtilsKt.hasBillingPermission(context);
        this.shouldShowPurchasedToast = true;

        // Hidden and disabled until bindSku and the details callback decide otherwise;
        // setShouldDisableView(false) stops the row's views from being disabled along with the
        // preference.
        setVisible(false);
        setShouldDisableView(false);
        setEnabled(false);

        // Without the flag, no attributes, images or custom layouts are read, and the entry keeps
        // the default layout.
        if (!this.kenBurnsEnabled) {
            kenBurnsMode = -1;
            imageDurationMs = 5000L;
            return;
        }

        // Missing attributes fall back to no image array, mode -1 and 5000 ms per image.
        TypedArray kbAttributes = context.obtainStyledAttributes(attrs, StyleableAttributes.kenBurnsPreference);
        int imagesId = kbAttributes.getResourceId(StyleableAttributes.imagesId, 0);
        kenBurnsMode = kbAttributes.getInt(StyleableAttributes.kenBurnsMode, -1);
        imageDurationMs = kbAttributes.getInt(StyleableAttributes.imageDurationMs, 5000);
        kbAttributes.recycle();

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.singleSkuPreference);
        this.shouldShowPurchasedToast = attributes.getBoolean(StyleableAttributes.showPurchasedToast, true);
        attributes.recycle();

        //get an array of the drawables specified with imageIds attribute
        if(imagesId != 0) {
            // Each entry of the referenced array yields its resource id, or 0 if the entry is not
            // a resource, so an array of three drawables gives a list of three ids.
            TypedArray imageIds = context.getResources().obtainTypedArray(imagesId);
            List<Integer> imageResIds = new ArrayList<>(imageIds.length());
            for (int i = 0; i < imageIds.length(); i++) {
                imageResIds.add(imageIds.getResourceId(i, 0));
            }
            this.imageResIds = imageResIds;
            imageIds.recycle();
        }

        // These layouts supply the views that onBindViewHolder looks up by id.
        setLayoutResource(LayoutIds.upsellPreference);
        setWidgetLayoutResource(LayoutIds.upsellWidget);
    }

    // Bits of mask mark the arguments that take their default values.
    public SingleSkuPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) throws PackageManager.NameNotFoundException {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.preferenceStyle : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    private final void tintText(@NonNull TextView view,  boolean isColorLight) {
        // A view carrying the marker was already tinted; a second light pass would read the new
        // alpha of 255 and turn the text black.
        if (Intrinsics.areEqual(view.getTag(), ViewTagMarker.MARKER)) {
            return;
        }
        view.setTag(ViewTagMarker.MARKER);

        int color = view.getCurrentTextColor();
        // Only the alpha of the current color is used, as a gray level: with alpha 222, light mode
        // gives 255 - 222 = 33, dark gray text with a white shadow; otherwise the text becomes
        // rgb(222, 222, 222) with a black shadow.
        int alpha = Color.alpha(color);

        if (isColorLight) {
            alpha = 255 - alpha;
        }
        view.setTextColor(Color.rgb(alpha, alpha, alpha));
        view.setShadowLayer(2, 0, 0, isColorLight ? Color.WHITE : Color.BLACK);
    }

    public SingleSkuPreference(Context context, AttributeSet attrs, int defStyleAttr) throws PackageManager.NameNotFoundException {
        this(context, attrs, defStyleAttr, 0, 8, (DefaultConstructorMarker) null);
    }

    public SingleSkuPreference(Context context, AttributeSet attrs) throws PackageManager.NameNotFoundException {
        this(context, attrs, R.attr.preferenceStyle, 0, 8, (DefaultConstructorMarker) null);
    }

    public SingleSkuPreference(Context context) throws PackageManager.NameNotFoundException {
        this(context, null,  R.attr.preferenceStyle, 0, 8, (DefaultConstructorMarker) null);
    }


    private static final void onSkuDetailsLoaded(Sku sku, SingleSkuPreference this$0, final BillingRepository billingRepository, final Activity activity, Map skuDetails) {
        Intrinsics.checkNotNullParameter(sku, "$sku");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingRepository, "$billingRepository");
        Intrinsics.checkNotNullParameter(activity, "$activity");

        // The map is keyed by Sku; with no entry for this item the progress stays visible and the
        // fallback may still fire.
        final SkuDetails individualDetails = (SkuDetails) skuDetails.get(sku);
        if (individualDetails == null) {
            return;
        }

        this$0.skuAvailable = true;
        this$0.price = individualDetails.getPrice();
        this$0.setEnabled(true);

        // The cached views can be null if the row is not bound yet; the next onBindViewHolder then
        // shows them from the stored price instead.
        View actionView = this$0.actionView;
        if (actionView != null) {
            actionView.setVisibility(View.VISIBLE);
        }

        TextView priceView = this$0.priceView;
        if (priceView != null) {
            priceView.setText(this$0.price);
        }

        View shownPriceView = this$0.priceView;
        if (shownPriceView != null) {
            shownPriceView.setVisibility(View.VISIBLE);
        }

        View progressView = this$0.progressView;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        // Replaces any earlier listener, including the fallback's, so later clicks start the
        // billing flow with these details.
        this$0.setOnPreferenceClickListener(it ->
                onPurchaseClicked(billingRepository, activity, individualDetails, it));

    }

    private static final boolean onPurchaseClicked(BillingRepository billingRepository, Activity activity,
                                                   SkuDetails skuDetails, Preference it) {
        Intrinsics.checkNotNullParameter(billingRepository, "$billingRepository");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(skuDetails, "$skuDetails");
        Intrinsics.checkNotNullParameter(it, "it");

        // Returning true marks the click as handled.
        billingRepository.launchBillingFlow(activity, skuDetails);
        return true;
    }

    private static final void onPurchaseChanged(SingleSkuPreference this$0, Boolean purchased) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Throws on a null value before the Boolean is unboxed.
        Intrinsics.checkNotNullExpressionValue(purchased, "purchased");
        if (purchased) {
            this$0.setVisible(false);
            // A true value hides the entry; a later false value does not show it again.
            if (this$0.shouldShowPurchasedToast) {
                String text = this$0.getContext().getString(ToastIds.purchasedToast);
                Toast.makeText(this$0.getContext(), text, Toast.LENGTH_SHORT).show();
                this$0.shouldShowPurchasedToast = false;
            }
        }
    }

    public final void bindSku(@NonNull final Activity activity,
                              @NonNull PreferenceFragmentCompat fragment,
                              @NonNull Sku sku,
                              @NonNull final BillingRepository billingRepository) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(sku, "sku");
        Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");

        this.sku = sku;

        // An already purchased item, or the flag being off, hides the entry without registering
        // any observer or fallback.
        if (!kenBurnsEnabled || SkuExtensionsKt.isPurchased(sku, billingRepository)) {
            setVisible(false);
            return;
        }

        setVisible(true);

        // Both observers are tied to the fragment's lifecycle, and each details update reruns
        // onSkuDetailsLoaded.
        billingRepository.getSkuDetailsLiveData().observe(fragment, skuDetails ->
                onSkuDetailsLoaded(sku, this, billingRepository, activity, skuDetails));

        SkuExtensionsKt.observePurchased(sku, billingRepository, fragment,
                purchased -> onPurchaseChanged(SingleSkuPreference.this, purchased));

        // The fallback is scheduled on the main thread, also when bindSku runs before the first bind.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // If details came first, this does nothing and the billing-flow listener stays in
                // place; otherwise clicks query purchases through BuyClickListener, and the price
                // view stays hidden.
                if (!skuAvailable) {
                    View actionView = SingleSkuPreference.this.actionView;
                    if (actionView != null) {
                        actionView.setVisibility(View.VISIBLE);
                    }
                    SingleSkuPreference.this.setOnPreferenceClickListener(new BuyClickListener(billingRepository));
                    SingleSkuPreference.this.setEnabled(true);
                }
            }
        }, 5000L);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onBindViewHolder(holder);

        // With the flag off, no custom view is looked up, so the cached view fields stay null.
        if (!kenBurnsEnabled) return;

        // The slideshow gets the image ids and the per-image duration read in the constructor.
        View view = holder.findViewById(ViewIds.upsellImagesView);
        final MultiKenBurnsView multiKenBurnsView = view instanceof MultiKenBurnsView ? (MultiKenBurnsView)view : null;
        if (multiKenBurnsView != null) {
            multiKenBurnsView.setImageResIds(imageResIds);
            multiKenBurnsView.setImageDuration(imageDurationMs);
        }

        // Each bind caches the views again, because a rebind may hand over a different holder.
        View view1 = holder.findViewById(ViewIds.upsellProgress);
        this.progressView = view1;

        // Progress shows until a price is known; the price and action show only after it.
        if(progressView != null) {
            progressView.setVisibility((price == null) ? View.VISIBLE : View.GONE);
        }

        View view2 = holder.findViewById(ViewIds.upsellPrice);
        this.priceView = view2 instanceof TextView ? (TextView)view2 : null;
        if(priceView != null) {
            priceView.setVisibility((price != null) ? View.VISIBLE :View.GONE);
            if(price != null) {
                priceView.setText(price);
            }
        }

        View view3 = holder.findViewById(ViewIds.upsellAction);
        this.actionView = view3;

        if(actionView != null) {
            actionView.setVisibility((price != null) ? View.VISIBLE : View.GONE);
        }

        // With the default mode of -1 this branch runs and tints dark.
        if (this.kenBurnsMode != 0) {
            boolean isColorLight = this.kenBurnsMode == 1;
            final TextView titleView;
            View view4 = holder.findViewById(android.R.id.title);
            titleView = view4 instanceof TextView ? (TextView)view4 : null;
            if (titleView != null) {
                tintText(titleView,  isColorLight);
            }

            View view5 = holder.findViewById(android.R.id.summary);
            TextView summaryView = view5 instanceof TextView ? (TextView)view5 : null;

            if (summaryView != null) {
                tintText(summaryView, isColorLight);
            }

            if (this.priceView != null) {
                tintText(this.priceView, isColorLight);
            }

        }
    }


    @Override
    public void onDetached() {
        super.onDetached();
        // Dropping the cached views keeps later details callbacks from touching the views of a row
        // no longer shown; those callbacks already skip null views.
        this.progressView = null;
        this.priceView = null;
        this.actionView = null;
    }

    /**
     * Its single instance serves as a view tag whose presence means tinting has already happened.
     */
    private static final class ViewTagMarker {
        public static final ViewTagMarker MARKER = new ViewTagMarker();
    }
}
