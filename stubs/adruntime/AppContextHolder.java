// Stand-in for the ad SDK's holder of its context: it answers the platform's resources.
package adruntime;

import android.content.res.Resources;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Resources getResources() {
        return Resources.getSystem();
    }
}
