package app.permission;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;
import android.util.Pair;

import com.google.android.gms.common.wrappers.InstantApps;

/**
 * Thin wrapper around permission and package lookups of a {@link Context}.
 */
public class PermissionChecker {

    protected final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /** @see android.content.Context#checkCallingOrSelfPermission(String) */
    public int checkCallingPermission(String permission) {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED. Outside an incoming IPC call, this
        // checks this app's own permissions.
        return context.checkCallingOrSelfPermission(permission);
    }

    @ResultIgnorabilityUnspecified
    public int checkPackagePermission(String permission, String packageName) {
        // Checks a named package rather than the caller, so it does not depend on the current
        // binder call.
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    @ResultIgnorabilityUnspecified
    public ApplicationInfo findApplicationInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    @ResultIgnorabilityUnspecified
    public PackageInfo findPackageInfo(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Returns the application label for a given package
     *
     * @param packageName to be looked up
     */
    public CharSequence getApplicationLabel(String packageName)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        // Flags 0 is enough for the label. It throws NameNotFoundException when the package is not
        // installed or not visible.
        return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
    }

    /**
     * Returns the application label and icon for a given package
     *
     * @param packageName to be looked up
     */
    @ResultIgnorabilityUnspecified
    public Pair<CharSequence, Drawable> getApplicationLabelAndIcon(
            String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
        // Label and icon come from a single ApplicationInfo lookup, so both describe the same
        // package.
        return Pair.create(pm.getApplicationLabel(info), pm.getApplicationIcon(info));
    }

    /**
     * Returns whether the caller is an instant app. A call from this process checks this app
     * itself; otherwise the package name of the calling uid is checked where supported.
     */
    public boolean isCallerInstantApp() {
        // Outside a binder call the calling uid equals this process's uid, so local calls take
        // this branch too.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        }

        if (PlatformVersion.isAtLeastO()) {
            // getNameForUid returns null for an unknown uid. That case, and devices without
            // instant app support, fall through to false.
            String callingPackage = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (callingPackage != null) {
                return context.getPackageManager().isInstantApp(callingPackage);
            }
        }
        return false;
    }
}
