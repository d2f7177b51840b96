package app.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.Result;

/**
 * Base for frame decoders. decode returns null when no barcode is found.
 */
public abstract class BarcodeDecoder implements FrameAnalyzer {

    /**
     * Decodes a barcode held in a byte array.
     */
    @Nullable public abstract Result decode(byte[] imgData, int width, int height);
}
