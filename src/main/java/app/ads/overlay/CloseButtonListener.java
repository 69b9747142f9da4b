/*
 * Single callback that CloseButtonView calls when its close button is clicked.
 */
package app.ads.overlay;

public interface CloseButtonListener {
    void onCloseClicked();
}
