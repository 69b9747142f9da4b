/*
 * Runs PermissionChecker against the Robolectric application's own package, checking permission
 * answers and package lookups.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PermissionChecker checker = new PermissionChecker(app);
    private final String pkg = app.getPackageName();

    @Test
    public void permissionChecksFollowGrantsAndTheManifest() {
        // The calling check follows runtime grants: SET_WALLPAPER is denied until the shadow
        // application grants it, and granted after.
        assertEquals(PackageManager.PERMISSION_DENIED, checker.checkCallingPermission(Manifest.permission.SET_WALLPAPER));
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER);
        assertEquals(PackageManager.PERMISSION_GRANTED, checker.checkCallingPermission(Manifest.permission.SET_WALLPAPER));

        // For this package, INTERNET comes back granted and CAMERA denied.
        assertEquals(PackageManager.PERMISSION_GRANTED, checker.checkPackagePermission(Manifest.permission.INTERNET, pkg));
        assertEquals(PackageManager.PERMISSION_DENIED, checker.checkPackagePermission(Manifest.permission.CAMERA, pkg));
    }

    @Test
    public void packageLookUpsAnswerForTheAppAndThrowForAnUnknownPackage() throws Exception {
        // Both lookups take flags 0 and return info naming the app's own package.
        assertEquals(pkg, checker.findApplicationInfo(pkg, 0).packageName);
        assertEquals(pkg, checker.findPackageInfo(pkg, 0).packageName);
        CharSequence label = checker.getApplicationLabel(pkg);
        Pair<CharSequence, Drawable> labelAndIcon = checker.getApplicationLabelAndIcon(pkg);
        // getApplicationLabelAndIcon gives the same label as getApplicationLabel, plus a non-null
        // icon.
        assertEquals(label, labelAndIcon.first);
        assertNotNull(labelAndIcon.second);
        // Under Robolectric the app is not an instant app.
        assertFalse(checker.isCallerInstantApp());

        // An unknown package name throws NameNotFoundException rather than returning null.
        assertThrows(PackageManager.NameNotFoundException.class, () -> checker.getApplicationLabel("no.such.app"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> checker.findPackageInfo("no.such.app", 0));
    }
}
