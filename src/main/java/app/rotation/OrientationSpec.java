package app.rotation;

/**
 * One entry of the rotation grid: iconRes is its icon (drawable id), labelRes its label (string id).
 */
public class OrientationSpec {
    public final int iconRes;
    public final int labelRes;
    public final ScreenOrientation orientation;

    public OrientationSpec(int iconRes, int labelRes, ScreenOrientation orientation) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.orientation = orientation;
    }
}
