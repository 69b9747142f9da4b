// Stand-in for the SDK's platform version checks.
package platform;

import com.google.android.gms.common.util.PlatformVersion;

public final class DeviceInfo {
    public static boolean isSupported() {
        return PlatformVersion.isAtLeastLollipop();
    }

    public static boolean supportsInstantApps() {
        return PlatformVersion.isAtLeastO();
    }
}
