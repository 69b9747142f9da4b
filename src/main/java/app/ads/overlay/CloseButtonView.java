/*
 * Builds the interstitial close control: a transparent ImageButton centered in a clickable
 * FrameLayout, with its image, padding and size taken from a CloseButtonLayout and from settings
 * read through AdsSettingsProvider. The constructor picks the image through updateButtonImage,
 * sizes the button, and then may start a fade-in whose duration is the value read for jy.d1.
 * setButtonHidden switches visibility and cancels that fade when hiding. Clicks on either the
 * button or the surrounding frame reach onClick, which forwards them to the CloseButtonListener.
 */
package app.ads.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.jy;
import com.google.android.gms.internal.ads.zx;

import adutil.AdLogger;
import adutil.DimensionUtils;
import adruntime.AppContextHolder;
import adres.ResourceIds;
import adclient.AdsSdkProvider;
import adclient.AdsSettingsProvider;
import com.google.android.gms.common.util.PlatformVersion;

/**
 * A FrameLayout holding the interstitial close button.
 */
public final class CloseButtonView extends FrameLayout implements View.OnClickListener {

    private final ImageButton closeButton;
    private final CloseButtonListener listener;

    public CloseButtonView(Context context, CloseButtonLayout buttonRenderer, CloseButtonListener listener) {
        super(context);
        this.listener = listener;
        // The frame listens for its own clicks as well as the button's, so a tap anywhere inside
        // the frame, not only on the image, reaches onClick.
        setOnClickListener(this);

        closeButton = new ImageButton(context);
        updateButtonImage();
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setOnClickListener(this);

        AdsSdkProvider.getInstance();
        int extendedXPadPxls = DimensionUtils.toPixels(context, buttonRenderer.leftPadding);
        AdsSdkProvider.getInstance();
        int contentPadTopPxls = DimensionUtils.toPixels(context, 0);
        AdsSdkProvider.getInstance();
        int contentPadRightPxls = DimensionUtils.toPixels(context, buttonRenderer.rightPadding);
        AdsSdkProvider.getInstance();
        int extendedYPadPxls = DimensionUtils.toPixels(context, buttonRenderer.bottomPadding);
        // Top padding is always zero; only the left, right and bottom paddings come from
        // buttonRenderer.
        closeButton.setPadding(extendedXPadPxls, contentPadTopPxls, contentPadRightPxls, extendedYPadPxls);
        closeButton.setContentDescription("Interstitial close button");
        AdsSdkProvider.getInstance();
        // Width covers the image plus both side paddings, and height covers the image plus the
        // bottom padding, matching the padding above; for example size 32, leftPadding 16,
        // rightPadding 4 and bottomPadding 4 give toPixels(52) by toPixels(36).
        int xPxls = DimensionUtils.toPixels(context,
            buttonRenderer.size + buttonRenderer.leftPadding + buttonRenderer.rightPadding);
        AdsSdkProvider.getInstance();
        int yPxls = DimensionUtils.toPixels(context, buttonRenderer.size + buttonRenderer.bottomPadding);
        addView(closeButton,
            new LayoutParams(xPxls, yPxls, Gravity.CENTER));

        zx buttonVisibilityDelay = jy.d1;
        long delay = (Long) AdsSettingsProvider.getInstance().get(buttonVisibilityDelay);
        if (delay <= 0) {
            // No delay; don't animate
            return;
        }
        zx animationEnabledSetting = jy.e1;
        FadeInListener animatorListener = null;
        if ((Boolean) AdsSettingsProvider.getInstance().get(animationEnabledSetting)) {
            animatorListener = new FadeInListener(this);
        }
        // Alpha starts at 0 and the view animator raises it to 1 over delay milliseconds;
        // FadeInListener is attached only when the jy.e1 setting is true, and otherwise the
        // listener is null.
        closeButton.setAlpha(0f);
        closeButton.animate().alpha(1.0f).setDuration(delay).setListener(animatorListener);
    }

    static ImageButton getCloseButton(CloseButtonView view) {
        return view.closeButton;
    }

    /**
     * Must run after closeButton is assigned. Any path that yields no drawable ends on
     * android.R.drawable.btn_dialog, including a choice string other than "white" or "black".
     */
    private void updateButtonImage() {
        zx buttonVisibilityImage = jy.c1;
        String imageChoice = (String) AdsSettingsProvider.getInstance().get(buttonVisibilityImage);

        if (!PlatformVersion.isAtLeastLollipop() || TextUtils.isEmpty(imageChoice) || "default".equals(imageChoice)) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
            return;
        }

        Resources res = AppContextHolder.getInstance().getResources();
        if (res == null) {
            // Fall back to default if we can't access resources.
            closeButton.setImageResource(android.R.drawable.btn_dialog);
            return;
        }

        Drawable closeButtonDrawable = null;
        try {
            if ("white".equals(imageChoice)) {
                closeButtonDrawable = res.getDrawable(ResourceIds.closeButtonWhite);
            } else if ("black".equals(imageChoice)) {
                closeButtonDrawable = res.getDrawable(ResourceIds.closeButtonBlack);
            }
        } catch (Resources.NotFoundException e) {
            // A missing resource is only logged; closeButtonDrawable stays null, so the default
            // image below is used.
            AdLogger.log("Close button resource not found, falling back to default.");
        }

        if (closeButtonDrawable == null) {
            closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            closeButton.setImageDrawable(closeButtonDrawable);
            // CENTER keeps the custom drawable at its own size inside the padded button instead of
            // scaling it.
            closeButton.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    /**
     * Either makes the button visible or hides and stops any animation that
     * may be applied.
     */
    public void setButtonHidden(boolean hidden) {
        if (hidden) {
            closeButton.setVisibility(View.GONE);
            zx buttonVisibilityDelay = jy.d1;
            long delay = (Long) AdsSettingsProvider.getInstance().get(buttonVisibilityDelay);
            // Only a positive delay ever started the fade, so only then is there an animation to
            // cancel.
            if (delay > 0) {
                closeButton.animate().cancel();
                closeButton.clearAnimation();
            }
        } else {
            // Showing the button again neither resets alpha nor restarts the fade, so a fade
            // cancelled midway leaves the button at that partial alpha.
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // With a null listener, clicks are ignored.
        if (listener != null) {
            listener.onCloseClicked();
        }
    }
}
