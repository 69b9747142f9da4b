// Stand-in for the ad SDK's table of settings that the close button reads.
package com.google.android.gms.internal.ads;

public final class jy {
    /** Close button image: "default", "white" or "black". */
    public static final zx c1 = new zx("default");
    /** Fade-in delay of the close button in ms. */
    public static final zx d1 = new zx(0L);
    /** Whether the fade-in animation is on. */
    public static final zx e1 = new zx(true);
}
