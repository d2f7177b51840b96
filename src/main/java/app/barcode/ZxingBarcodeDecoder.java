/*
 * Finds a barcode in the luminance plane of a camera frame with ZXing. decode picks a centered
 * square, and decodeCropped wraps that region as a luminance source, applies the hints and resets
 * the reader afterwards. decodeSource tries a hybrid binarizer, then a global-histogram one.
 * Failures end as a null result rather than an exception.
 */
package app.barcode;

import androidx.annotation.Nullable;

import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.GlobalHistogramBinarizer;

import logging.LogUtils;

import java.util.Map;

import com.google.zxing.MultiFormatReader;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.PlanarYUVLuminanceSource;

import scanconfig.ScanHints;

public class ZxingBarcodeDecoder extends BarcodeDecoder {

    /** Object which takes in photo to decode and will give us back the Barcodes */
    public MultiFormatReader reader;

    public Map<DecodeHintType, ?> hints;

    public ZxingBarcodeDecoder() {
        hints = ScanHints.defaultHints;
        reader = new MultiFormatReader();
    }

    /**
     * The square side is 80% of the shorter dimension, centered: a 1280x720 frame gives cropSize
     * 576, left 352 and top 72.
     */
    @Override
    public Result decode(byte[] imgData, int width, int height) {
        int minDim = Math.min(width, height);
        int cropSize = (int) (minDim * 0.8f);
        int left = (width - cropSize) / 2;
        int top = (height - cropSize) / 2;
        return decodeCropped(imgData, width, height, left, top, cropSize, cropSize);
    }

    public final Result decodeSource(LuminanceSource source, boolean retryWithFallback) {
        Result result = null;
        try {
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(source));
            // decodeWithState configures the reader with default hints if it has none yet
            result = reader.decodeWithState(image);
        } catch (Exception ignored) {
        }
        // The global-histogram pass runs only when the hybrid pass found nothing and the caller
        // asked for the fallback.
        if (retryWithFallback && result == null) {
            try {
                BinaryBitmap image = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                result = reader.decodeWithState(image);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    @Nullable
    public Result decodeCropped(byte[] photo, int width, int height, int left, int top, int cropWidth, int cropHeight) {
        Result result = null;
        try {
            long start = System.currentTimeMillis();
            // Hints are applied before every decode. A crop region that falls outside the frame
            // makes the source constructor throw, which is caught here and yields null.
            reader.setHints(hints);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(photo, width, height, left, top, cropWidth, cropHeight, false);
            result = decodeSource(source, true);
            if (result != null)
                LogUtils.log("Found barcode in " + (System.currentTimeMillis() - start) + " ms");
        } catch (Exception ignored) {
        } finally {
            // The reset runs even when decoding throws, so the next frame starts from a reset
            // reader.
            reader.reset();
        }

        return result;
    }

}
