// Stand-in for the EpMedia video library (not served): an image that EpEditor.exec overlays on the video.
package VideoHandle;

public class EpDraw {
    final String picPath;
    final int x;
    final int y;
    final int width;
    final int height;
    final boolean animation;
    double rotate;

    /**
     * Draws the picture with its top-left corner at x,y, scaled to width x height (0 keeps that
     * side of the picture), over every frame.
     */
    public EpDraw(String picPath, int x, int y, int width, int height, boolean animation) {
        this.picPath = picPath;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.animation = animation;
    }

    /** Rotation of the picture in degrees. */
    public void setRotate(double rotate) {
        this.rotate = rotate;
    }
}
