// Stand-in for the ad service's loader (native, banner and interstitial ads): it shows no ad and
// lets the calling screen go on.
package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.ads.nativetemplates.TemplateView;

public final class NativeAdLoaderProvider {
    private static final NativeAdLoaderProvider INSTANCE = new NativeAdLoaderProvider();

    public static NativeAdLoaderProvider getInstance() {
        return INSTANCE;
    }

    public void loadNativeAd(Context context, TemplateView template) {
    }

    public void loadBannerAd(Context context, Activity activity, FrameLayout container) {
    }

    public void loadInterstitialAd(Context context, Activity activity) {
    }

    public void showInterstitialAd(Activity activity) {
    }
}
