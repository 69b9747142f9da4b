// Stand-in for the ad SDK's setting key: it holds the setting's default value.
package com.google.android.gms.internal.ads;

public final class zx {
    public final Object defaultValue;

    public zx(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
