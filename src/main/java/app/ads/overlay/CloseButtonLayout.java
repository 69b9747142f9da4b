package app.ads.overlay;

/**
 * The close button's sizes in dp: the image size and the padding added left, right and below it.
 */
public final class CloseButtonLayout {
    /**
     * Sizes are in dp, not pixels. At xhdpi the view turns a left padding of 8 into 16 px.
     */
    public final int size;
    public final int leftPadding;
    public final int rightPadding;
    public final int bottomPadding;

    public CloseButtonLayout(int size, int leftPadding, int rightPadding, int bottomPadding) {
        this.size = size;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
    }
}
