/*
 * A settings entry that resets purchases when clicked and then shows a short toast, once a
 * BillingRepository has arrived through the Callback onEvent method. The constructor decides
 * visibility once: it hides the entry unless it was already visible, the context has billing
 * permission and the app is debuggable. Until onEvent runs, clicks do nothing beyond the base
 * Preference handling.
 */
package com.tordevan.simpleplaybilling.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.R;

import app.res.ids.Callback;
import billing.BillingRepository;
import billing.ContextUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * A preference that displays a red-tinted title of "Reset purchases" when the app is running
 * in a debuggable configuration. In release builds, the preference remains invisible. Clicking
 * on this preference resets the purchases with the use of {@link BillingRepository#resetPurchases}.
 */
public final class DebugPurchasesResetPreference extends Preference implements Callback {

    /**
     * Null until onEvent supplies it, which onClick checks for.
     */
    private BillingRepository billingRepository;

    public DebugPurchasesResetPreference(Context context) throws PackageManager.NameNotFoundException {
        // Mask 14 sets bits 2, 4 and 8, so attrs becomes null, defStyleAttr becomes
        // preferenceStyle and defStyleRes becomes 0.
        this(context, null, 0, 0, 14, (DefaultConstructorMarker) null);
    }

    public DebugPurchasesResetPreference(Context context, AttributeSet attrs) throws PackageManager.NameNotFoundException {
        // Mask 12 keeps the given attrs and defaults only the two style arguments.
        this(context, attrs, 0, 0, 12, (DefaultConstructorMarker) null);
    }

    public DebugPurchasesResetPreference(Context context, AttributeSet attrs, int defStyleAttr) throws PackageManager.NameNotFoundException {
        // Mask 8 keeps attrs and defStyleAttr and defaults only defStyleRes to 0.
        this(context, attrs, defStyleAttr, 0, 8, (DefaultConstructorMarker) null);
    }

    public DebugPurchasesResetPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) throws PackageManager.NameNotFoundException {
        super(context, attrs, defStyleAttr, defStyleRes);

        //hide the preference for non-debug builds
        if (!isVisible() || !ContextUtilsKt.hasBillingPermission(context) || !ContextUtilsKt.isDebuggable(context.getApplicationContext())) {
            // Failing any one check hides the entry, and this class never sets it visible again.
            setVisible(false);
        }

        // set the default title of the preference
        if (getTitle() == null){
            // Only a title missing from the XML attributes gets this default, so a declared title
            // wins.
            setTitle("Reset purchases");
        }
    }

    // Bits of mask mark the arguments that take their default values.
    public DebugPurchasesResetPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, DefaultConstructorMarker marker) throws PackageManager.NameNotFoundException {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.preferenceStyle : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    @Override
    public void onEvent(@NonNull BillingRepository billingRepository) {
        this.billingRepository = billingRepository;
    }

    public BillingRepository getBillingRepository() {
        return billingRepository;
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View titleView = holder.findViewById(android.R.id.title);
        // The cast is guarded because the bound layout may have no TextView under the title id.
        if (titleView instanceof TextView) {
            TextView preferenceTitle = (TextView) titleView;
            preferenceTitle.setTextColor(Color.RED);
        }
    }

    @Override
    protected void onClick() {
        super.onClick();
        BillingRepository repository = getBillingRepository();
        // Without a repository the click is ignored after the base handling.
        if (repository == null) return;

        // The toast appears only when the repository invokes this callback.
        repository.resetPurchases(new ResetToastAction());
    }

    /**
     * Adapts the toast to the Kotlin zero-argument function type that resetPurchases takes; invoke
     * returns Unit as such functions must.
     */
    final class ResetToastAction extends Lambda implements Function0 {

        ResetToastAction() {
            super(0);
        }

        public final void showResetToast() {
            Toast.makeText(getContext(), "Purchases reset", Toast.LENGTH_SHORT).show();
        }

        @Override
        public Object invoke() {
            showResetToast();
            return Unit.INSTANCE;
        }
    }
}
