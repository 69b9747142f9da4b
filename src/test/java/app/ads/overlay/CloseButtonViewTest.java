/*
 * Checks CloseButtonView under Robolectric at xhdpi, where one dp is two pixels. It covers padding
 * and size conversion, click forwarding, hiding, the fade-in after a delay, and the image choice.
 * Each test starts from the values written in defaultSettings, and a shared counter records
 * listener calls.
 */
package app.ads.overlay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.google.android.gms.internal.ads.jy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import adclient.AdsSettingsProvider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CloseButtonViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicInteger clicks = new AtomicInteger();

    /**
     * Runs before every test so that values a test changes, such as the image choice or the 500
     * set in positiveDelayFadesTheButtonIn, do not carry into the next test through the shared
     * settings instance.
     */
    @Before
    public void defaultSettings() {
        AdsSettingsProvider.getInstance().set(jy.c1, "default");
        AdsSettingsProvider.getInstance().set(jy.d1, 0L);
        AdsSettingsProvider.getInstance().set(jy.e1, true);
    }

    private ImageButton button() {
        return CloseButtonView.getCloseButton(new CloseButtonView(context, new CloseButtonLayout(32, 8, 4, 6), clicks::incrementAndGet));
    }

    /**
     * Sets the image choice before building a new view, then reads back the resource id the
     * button's drawable was created from.
     */
    private int imageResId(String choice) {
        AdsSettingsProvider.getInstance().set(jy.c1, choice);
        return shadowOf(button().getDrawable()).getCreatedFromResId();
    }

    @Test
    public void buttonIsPaddedAndSizedInPixelsAndClicksReachTheListener() {
        CloseButtonView view = new CloseButtonView(context, new CloseButtonLayout(32, 8, 4, 6), clicks::incrementAndGet);
        ImageButton button = CloseButtonView.getCloseButton(view);
        // Layout (32, 8, 4, 6) at two pixels per dp: left 8 dp gives 16 px, right 4 dp gives 8 px,
        // bottom 6 dp gives 12 px, and top stays 0.
        assertEquals(16, button.getPaddingLeft());
        assertEquals(0, button.getPaddingTop());
        assertEquals(8, button.getPaddingRight());
        assertEquals(12, button.getPaddingBottom());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        // Width is size plus left and right padding, (32 + 8 + 4) × 2 = 88; height is size plus
        // bottom padding, (32 + 6) × 2 = 76.
        assertEquals(88, params.width);
        assertEquals(76, params.height);
        assertEquals(1.0f, button.getAlpha(), 0f);

        button.performClick();
        assertEquals(1, clicks.get());
        // Clicks on the outer view reach the listener too, so the count goes to 2.
        view.performClick();
        assertEquals(2, clicks.get());

        view.setButtonHidden(true);
        assertEquals(View.GONE, button.getVisibility());
        view.setButtonHidden(false);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void positiveDelayFadesTheButtonIn() {
        AdsSettingsProvider.getInstance().set(jy.d1, 500L);
        CloseButtonView view = new CloseButtonView(context, new CloseButtonLayout(32, 8, 4, 6), clicks::incrementAndGet);
        Robolectric.setupActivity(Activity.class).setContentView(view);
        ImageButton button = CloseButtonView.getCloseButton(view);
        // With 500 set in place of 0, the button starts fully transparent. Advancing the main
        // looper by 600 ms is enough for the fade to finish at full alpha.
        assertEquals(0f, button.getAlpha(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1.0f, button.getAlpha(), 0f);
    }

    @Test
    public void imageSettingPicksTheDrawable() {
        assertEquals(adres.ResourceIds.closeButtonWhite, imageResId("white"));
        assertEquals(adres.ResourceIds.closeButtonBlack, imageResId("black"));
        assertEquals(android.R.drawable.btn_dialog, imageResId("default"));
        // An unrecognised choice falls back to the same drawable as "default".
        assertEquals(android.R.drawable.btn_dialog, imageResId("green"));
    }
}
