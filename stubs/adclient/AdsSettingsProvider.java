// Stand-in for the ad SDK's settings store: a setting answers its default until set is called.
package adclient;

import com.google.android.gms.internal.ads.zx;

import java.util.HashMap;
import java.util.Map;

public final class AdsSettingsProvider {
    private static final AdsSettingsProvider INSTANCE = new AdsSettingsProvider();
    private final Map<zx, Object> values = new HashMap<>();

    public static AdsSettingsProvider getInstance() {
        return INSTANCE;
    }

    public Object get(zx setting) {
        return values.containsKey(setting) ? values.get(setting) : setting.defaultValue;
    }

    public void set(zx setting, Object value) {
        values.put(setting, value);
    }
}
