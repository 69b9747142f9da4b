// Stand-in for the ad SDK's resource ids: close button images that the platform's resources hold.
package adres;

public final class ResourceIds {
    public static final int closeButtonWhite = android.R.drawable.ic_menu_close_clear_cancel;
    public static final int closeButtonBlack = android.R.drawable.ic_delete;
}
