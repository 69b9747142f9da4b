// Stand-in for the ad SDK's dimension helper: dp to px by the display density.
package adutil;

import android.content.Context;

public final class DimensionUtils {
    public static int toPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
