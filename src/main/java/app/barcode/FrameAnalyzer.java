package app.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.Result;

/**
 * Analyzes one camera frame (NV21, luminance plane first). decode returns null when the frame
 * holds no barcode.
 */
public interface FrameAnalyzer {

    @Nullable Result decode(byte[] imgData, int width, int height);
}
