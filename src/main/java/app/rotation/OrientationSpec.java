package app.rotation;

/**
 * One entry of the rotation grid: rotation is its icon (drawable id), flags its label (string id).
 */
public class OrientationSpec {
    public final int rotation;
    public final int flags;
    public final ScreenOrientation orientation;

    public OrientationSpec(int rotation, int flags, ScreenOrientation orientation) {
        this.rotation = rotation;
        this.flags = flags;
        this.orientation = orientation;
    }
}
