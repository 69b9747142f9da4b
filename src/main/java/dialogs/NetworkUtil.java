/*
 * Stateless singleton, reached through INSTANCE, that answers whether the device currently has a
 * connected active network.
 */
package dialogs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    public static final NetworkUtil INSTANCE = new NetworkUtil();

    private NetworkUtil() {
    }

    /**
     * True when the active network is connected; false with no active network.
     */
    public final boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // The null check comes first because getActiveNetworkInfo returns null when no network is
        // active.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
