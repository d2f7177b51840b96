package app.barcode;

import androidx.annotation.Nullable;

import binarize.DefaultBinarizer;
import binarize.FallbackBinarizer;

import logging.LogUtils;

import java.util.Map;

import scan.BarcodeReader;
import scan.BinaryImage;
import scan.DecodeHint;
import scan.ImageSource;
import scan.ScanResult;
import scan.YuvImageSource;

import scanconfig.ScanHints;

public class ZxingBarcodeDecoder extends BarcodeDecoder {

    /// <summary> Object which takes in photo to decode and will give us back the Barcodes </summary>
    public BarcodeReader reader;

    public Map<DecodeHint, ?> hints;

    public ZxingBarcodeDecoder() {
        hints = ScanHints.defaultHints;
        reader = new BarcodeReader();
    }

    @Override
    public ScanResult decode(byte[] imgData, int width, int height) {
        // Crops a centred square whose side is 80% of the shorter edge. For example, 1280x720
        // gives minDim 720, cropSize 576, left 352 and top 72.
        int minDim = Math.min(width, height);
        int cropSize = (int) (minDim * 0.8f);
        int left = (width - cropSize) / 2;
        int top = (height - cropSize) / 2;
        return decodeCropped(imgData, width, height, left, top, cropSize, cropSize);
    }

    /**
     * Tries the default binarizer first and the fallback one only when retryWithFallback is set
     * and the first pass found nothing. Exceptions are swallowed, so a failed decode returns null.
     */
    public final ScanResult decodeSource(ImageSource source, boolean retryWithFallback) {
        ScanResult result = null;
        try {
            BarcodeReader reader = this.reader;
            BinaryImage image = new BinaryImage(new DefaultBinarizer(source));
            // configure the reader with default hints if it has none yet
            if (reader.readers == null) {
                reader.setHints(null);
            }
            result = reader.decodeInternal(image);
        } catch (Exception ignored) {
        }
        if (retryWithFallback && result == null) {
            try {
                BarcodeReader reader = this.reader;
                BinaryImage image = new BinaryImage(new FallbackBinarizer(source));
                // The fallback pass repeats the same setup before decoding.
                if (reader.readers == null) {
                    reader.setHints(null);
                }
                result = reader.decodeInternal(image);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    @Nullable
    public ScanResult decodeCropped(byte[] photo, int width, int height, int left, int top, int cropSize, int cropSize2) {
        ScanResult result = null;
        try {
            long start = System.currentTimeMillis();
            // Hints are set on every call because reset in the finally block runs after each
            // decode.
            reader.setHints(hints);
            YuvImageSource source = new YuvImageSource(photo, width, height, left, top, cropSize, cropSize2, false);
            result = decodeSource(source, true);
            if (result != null)
                LogUtils.log("Found barcode in " + (System.currentTimeMillis() - start) + " ms");
        } catch (Exception ignored) {
        } finally {
            // Runs on success and failure alike, so no reader state carries over to the next
            // frame.
            reader.reset();
        }

        return result;
    }

}
