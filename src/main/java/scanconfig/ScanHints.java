package scanconfig;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decode hints used by the scanner: QR codes only, UTF-8 text, try harder.
 */
public class ScanHints {
    public static final Map<DecodeHintType, Object> defaultHints = new EnumMap<>(DecodeHintType.class);

    static {
        defaultHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        defaultHints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        defaultHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }
}
