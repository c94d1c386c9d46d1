/*
 * Two independent checks on a Context, with no shared state or call order: whether the app's own
 * package requests the billing permission, and whether the app was built debuggable.
 */
package billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Context helpers for the billing permission and debuggable checks.
 */
public final class ContextUtilsKt {
    public static final boolean hasBillingPermission(Context context) throws PackageManager.NameNotFoundException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        // GET_PERMISSIONS is needed for requestedPermissions to be filled in; a package name that
        // is not found makes this throw NameNotFoundException.
        PackageInfo info = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_PERMISSIONS);
        String[] permissions = info.requestedPermissions;
        // requestedPermissions is null when the package requests none, which counts as false.
        boolean result = permissions != null ? kotlin.collections.ArraysKt.contains(permissions, "com.android.vending.BILLING") : false;
        return result;
    }

    public static final boolean isDebuggable(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
        boolean result = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return result;
    }
}
