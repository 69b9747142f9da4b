// Stand-in for the ad SDK's entry point; nothing is started.
package adclient;

public final class AdsSdkProvider {
    private static final AdsSdkProvider INSTANCE = new AdsSdkProvider();

    public static AdsSdkProvider getInstance() {
        return INSTANCE;
    }
}
