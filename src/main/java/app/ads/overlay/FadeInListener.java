package app.ads.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Leaves the close button fully shown when its fade-in ends.
 */
final class FadeInListener extends AnimatorListenerAdapter {
    private final CloseButtonView view;

    FadeInListener(CloseButtonView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also runs after cancel(), so the button ends opaque even when the fade is
        // cut short.
        CloseButtonView.getCloseButton(view).setAlpha(1.0f);
    }
}
