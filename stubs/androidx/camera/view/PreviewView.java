// Stand-in for CameraX's PreviewView (not served): the camera is a device, so a run or test hands this view the frames it would show.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    private Analyzer mAnalyzer;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnalyzer(Analyzer analyzer) {
        mAnalyzer = analyzer;
    }

    /**
     * One camera frame in NV21 (the luminance plane first, width * height bytes), passed to the
     * analyzer on the calling thread.
     */
    public void onFrame(byte[] nv21, int width, int height) {
        mAnalyzer.analyze(nv21, width, height);
    }

    public interface Analyzer {
        void analyze(byte[] nv21, int width, int height);
    }
}
