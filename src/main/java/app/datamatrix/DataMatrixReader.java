/*
 * Reads a Data Matrix symbol from a binarized image and returns its text, raw bytes and corner
 * points as a zxing Result. With the PURE_BARCODE hint, extractPureBits samples an upright,
 * tightly cropped symbol straight from its black bounding box. Otherwise a MatrixDetector finds
 * four corners and the two sides that TransitionsComparator sorts first are taken as the "L". The
 * remaining corner is then refined, and transition counts along the edges give the grid size.
 * MatrixDetector.sampleGrid builds the module matrix, and the shared zxing Decoder decodes it;
 * byte segments and the error-correction level are attached as metadata when the decoder reports
 * them.
 */
package app.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.datamatrix.decoder.Decoder;
import app.datamatrix.detector.MatrixDetector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 */
public final class DataMatrixReader implements Reader {

    /**
     * Points reported for pure-barcode decodes, which locate no corners.
     */
    private static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One zxing Decoder instance, reused by every decode call on this reader.
     */
    private final Decoder decoder = new Decoder();

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Null hints always send the call down the detection path.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the presence of the key matters; its mapped value is never read.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            BitMatrix bits = extractPureBits(image.getBlackMatrix());
            decoderResult = decoder.decode(bits);
            points = NO_POINTS;
        } else {
            // A fresh detector is built per call over the black matrix, so the reader keeps no
            // image state between calls.
            MatrixDetector matrixDetector = new MatrixDetector(image.getBlackMatrix());
            ResultPoint[] cornerPoints = matrixDetector.rectangleDetector.detect();
            ResultPoint pointA = cornerPoints[0];
            ResultPoint pointB = cornerPoints[1];
            ResultPoint pointC = cornerPoints[2];
            ResultPoint pointD = cornerPoints[3];

            // The first two sides after sorting meet in the corner of the "L"
            List<MatrixDetector.ResultPointsAndTransitions> sides = new ArrayList<>(4);
            // The pairs A-B, A-C, B-D and C-D treat A and D as opposite corners, and likewise B
            // and C; these four are the candidate edges of the symbol.
            sides.add(matrixDetector.transitionsBetween(pointA, pointB));
            sides.add(matrixDetector.transitionsBetween(pointA, pointC));
            sides.add(matrixDetector.transitionsBetween(pointB, pointD));
            sides.add(matrixDetector.transitionsBetween(pointC, pointD));
            Collections.sort(sides, new MatrixDetector.TransitionsComparator());
            MatrixDetector.ResultPointsAndTransitions sideOne = sides.get(0);
            MatrixDetector.ResultPointsAndTransitions sideTwo = sides.get(1);

            // Counts each endpoint of the two chosen sides; the corner both sides share is counted
            // twice and the other ends once. Example: sides A-B and A-C give A=2, B=1, C=1.
            HashMap<ResultPoint, Integer> pointCount = new HashMap<>();
            MatrixDetector.increment(pointCount, sideOne.from);
            MatrixDetector.increment(pointCount, sideOne.to);
            MatrixDetector.increment(pointCount, sideTwo.from);
            MatrixDetector.increment(pointCount, sideTwo.to);

            ResultPoint cornerOne = null;
            ResultPoint sharedCorner = null;
            ResultPoint cornerTwo = null;
            // HashMap order is unspecified, so which single-count point becomes cornerOne is
            // arbitrary; orderBestPatterns fixes the order below.
            for (Map.Entry<ResultPoint, Integer> entry : pointCount.entrySet()) {
                ResultPoint point = entry.getKey();
                if (entry.getValue() == 2) {
                    sharedCorner = point;
                    continue;
                }
                if (cornerOne == null) {
                    cornerOne = point;
                    continue;
                }
                cornerTwo = point;
            }
            // Two sides with no common endpoint leave sharedCorner null, so detection fails here.
            if (cornerOne == null || sharedCorner == null || cornerTwo == null) {
                throw NotFoundException.getNotFoundInstance();
            }
            ResultPoint[] corners = {cornerOne, sharedCorner, cornerTwo};
            // zxing's orderBestPatterns puts the point that is not on the longest pairwise
            // distance at index 1. It then orders the other two by orientation, giving
            // bottomRight, bottomLeft, topLeft.
            ResultPoint.orderBestPatterns(corners);
            ResultPoint bottomRight = corners[0];
            ResultPoint bottomLeft = corners[1];
            ResultPoint topLeft = corners[2];

            // The remaining corner is the one not touched by the two sides
            ResultPoint topRight = pointA;
            if (pointCount.containsKey(pointA)) {
                if (!pointCount.containsKey(pointB)) {
                    topRight = pointB;
                } else if (!pointCount.containsKey(pointC)) {
                    topRight = pointC;
                } else {
                    topRight = pointD;
                }
            }

            int transitionsTop = matrixDetector.transitionsBetween(topLeft, topRight).transitions;
            int transitionsRight = matrixDetector.transitionsBetween(bottomRight, topRight).transitions;
            // Odd transition counts are rounded up to even and 2 is added for the edge modules.
            // Example: 13 transitions give 14, then 16; 12 give 14.
            int dimensionTop = ((transitionsTop & 1) == 1 ? transitionsTop + 1 : transitionsTop) + 2;
            int dimensionRight = ((transitionsRight & 1) == 1 ? transitionsRight + 1 : transitionsRight) + 2;
            int dimensionX;
            int dimensionY;
            // Square when neither estimate exceeds the other by a ratio of 7:4 or more. Example:
            // 16 and 16 give 64 < 112 both ways, so square. 16 and 36 fail because 144 is not
            // below 112, so the symbol is rectangular.
            if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
                // Square symbol
                int minDimension = Math.min(dimensionRight, dimensionTop);
                float bottomDistance = MatrixDetector.distance(bottomLeft, bottomRight);
                float minDimensionF = minDimension;
                // One module's size in pixels, estimated from the bottom edge length divided by
                // the smaller dimension.
                float moduleSizeTop = bottomDistance / minDimensionF;
                int topDistance = MatrixDetector.distance(topLeft, topRight);
                float topRightX = topRight.getX();
                float topDx = topRightX - topLeft.getX();
                float topDistanceF = topDistance;
                float topRightY = topRight.getY();
                float topStepY = (topRightY - topLeft.getY()) / topDistanceF;
                // Pushes topRight one module further along the top edge's direction. Example:
                // topLeft (0,0), topRight (100,0) and module 5 give (105,0).
                ResultPoint candidateOne = new ResultPoint(topDx / topDistanceF * moduleSizeTop + topRightX,
                        moduleSizeTop * topStepY + topRightY);
                float moduleSizeRight = MatrixDetector.distance(bottomLeft, topLeft) / minDimensionF;
                int rightDistance = MatrixDetector.distance(bottomRight, topRight);
                float rightX = topRight.getX();
                float rightDx = rightX - bottomRight.getX();
                float rightDistanceF = rightDistance;
                float rightY = topRight.getY();
                float rightStepY = (rightY - bottomRight.getY()) / rightDistanceF;
                // The same one-module push, along the right edge running from bottomRight through
                // topRight, with a module size taken from the left edge.
                ResultPoint candidateTwo = new ResultPoint(rightDx / rightDistanceF * moduleSizeRight + rightX,
                        moduleSizeRight * rightStepY + rightY);
                // Keep the valid candidate whose two transition counts differ least
                if (!matrixDetector.isValid(candidateOne)) {
                    if (!matrixDetector.isValid(candidateTwo)) {
                        candidateTwo = null;
                    }
                } else if (!matrixDetector.isValid(candidateTwo)
                        || Math.abs(matrixDetector.transitionsBetween(topLeft, candidateOne).transitions
                        - matrixDetector.transitionsBetween(bottomRight, candidateOne).transitions)
                        <= Math.abs(matrixDetector.transitionsBetween(topLeft, candidateTwo).transitions
                        - matrixDetector.transitionsBetween(bottomRight, candidateTwo).transitions)) {
                    candidateTwo = candidateOne;
                }
                if (candidateTwo != null) {
                    topRight = candidateTwo;
                }
                // The larger count plus one, rounded up to even. Example: a maximum of 14 gives
                // 15, then 16; a maximum of 15 gives 16.
                int squareDimension = Math.max(matrixDetector.transitionsBetween(topLeft, topRight).transitions,
                        matrixDetector.transitionsBetween(bottomRight, topRight).transitions) + 1;
                dimensionX = (squareDimension & 1) == 1 ? squareDimension + 1 : squareDimension;
                dimensionY = dimensionX;
            } else {
                // Rectangular symbol
                float moduleSizeTop = (float) MatrixDetector.distance(bottomLeft, bottomRight) / dimensionTop;
                int topDistance = MatrixDetector.distance(topLeft, topRight);
                float topRightX = topRight.getX();
                float topDx = topRightX - topLeft.getX();
                float topDistanceF = topDistance;
                float topRightY = topRight.getY();
                float topStepY = (topRightY - topLeft.getY()) / topDistanceF;
                ResultPoint candidateOne = new ResultPoint(topDx / topDistanceF * moduleSizeTop + topRightX,
                        moduleSizeTop * topStepY + topRightY);
                float moduleSizeRight = (float) MatrixDetector.distance(bottomLeft, topLeft) / dimensionRight;
                int rightDistance = MatrixDetector.distance(bottomRight, topRight);
                float rightX = topRight.getX();
                float rightDx = rightX - bottomRight.getX();
                float rightDistanceF = rightDistance;
                float rightY = topRight.getY();
                float rightStepY = (rightY - bottomRight.getY()) / rightDistanceF;
                ResultPoint candidateTwo = new ResultPoint(rightDx / rightDistanceF * moduleSizeRight + rightX,
                        moduleSizeRight * rightStepY + rightY);
                // Keep the valid candidate whose transition counts are closest to the expected dimensions
                if (!matrixDetector.isValid(candidateOne)) {
                    if (!matrixDetector.isValid(candidateTwo)) {
                        candidateTwo = null;
                    }
                } else if (matrixDetector.isValid(candidateTwo)) {
                    int errorOne = Math.abs(dimensionTop - matrixDetector.transitionsBetween(topLeft, candidateOne).transitions)
                            + Math.abs(dimensionRight - matrixDetector.transitionsBetween(bottomRight, candidateOne).transitions);
                    int errorTwo = Math.abs(dimensionTop - matrixDetector.transitionsBetween(topLeft, candidateTwo).transitions)
                            + Math.abs(dimensionRight - matrixDetector.transitionsBetween(bottomRight, candidateTwo).transitions);
                    if (errorOne <= errorTwo) {
                        candidateTwo = candidateOne;
                    }
                } else {
                    candidateTwo = candidateOne;
                }
                if (candidateTwo != null) {
                    topRight = candidateTwo;
                }
                int transitionsX = matrixDetector.transitionsBetween(topLeft, topRight).transitions;
                int transitionsY = matrixDetector.transitionsBetween(bottomRight, topRight).transitions;
                // Unlike the square case, there is no +1, only rounding up to even. Example: 17
                // transitions give 18.
                dimensionX = (transitionsX & 1) == 1 ? transitionsX + 1 : transitionsX;
                dimensionY = (transitionsY & 1) == 1 ? transitionsY + 1 : transitionsY;
            }
            // Corners go in the order topLeft, bottomLeft, bottomRight, topRight, with dimensionX
            // columns by dimensionY rows.
            BitMatrix bits = MatrixDetector.sampleGrid(matrixDetector.image, topLeft, bottomLeft, bottomRight,
                    topRight, dimensionX, dimensionY);
            // Reported points follow the same corner order used for sampling.
            points = new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight};
            decoderResult = decoder.decode(bits);
        }
        // Metadata entries are added only for values the decoder actually produced.
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(),
                points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * Nothing to clear, since per-image state lives in the detector created inside decode.
     */
    @Override
    public void reset() {
    }

    /**
     * Assumes an unrotated symbol whose first and last black pixels bound it exactly. Grid size is
     * the bounding box divided by the module size. Example: columns 0..79 with 4-pixel modules
     * give 20 columns.
     */
    private static BitMatrix extractPureBits(BitMatrix image) throws NotFoundException {

        int[] leftTopBlack = image.getTopLeftOnBit();
        int[] rightBottomBlack = image.getBottomRightOnBit();
        if (leftTopBlack == null || rightBottomBlack == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = moduleSize(leftTopBlack, image);

        int top = leftTopBlack[1];
        int bottom = rightBottomBlack[1];
        int left = leftTopBlack[0];
        int right = rightBottomBlack[0];

        // Integer division drops a partial module; a box narrower than one module gives 0 and is
        // rejected.
        int matrixWidth = (right - left + 1) / moduleSize;
        int matrixHeight = (bottom - top + 1) / moduleSize;
        if (matrixWidth <= 0 || matrixHeight <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Push in the "border" by half the module width so that we start
        // sampling in the middle of the module. Just in case the image is a
        // little off, this will help recover.
        int nudge = moduleSize / 2;
        // Sampling one pixel per module at its centre. Example: with a 4-pixel module and left at
        // 0, the sampled columns are 2, 6, ..., 78.
        top += nudge;
        left += nudge;

        // Now just read off the bits
        BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
        for (int y = 0; y < matrixHeight; y++) {
            int iOffset = top + y * moduleSize;
            for (int x = 0; x < matrixWidth; x++) {
                if (image.get(left + x * moduleSize, iOffset)) {
                    bits.set(x, y);
                }
            }
        }
        return bits;
    }

    /**
     * Measures the run of black pixels going right from the top-left black pixel. In a Data Matrix
     * the top row alternates black and white, so that run is one module wide.
     */
    private static int moduleSize(int[] leftTopBlack, BitMatrix image) throws NotFoundException {
        int width = image.getWidth();
        int x = leftTopBlack[0];
        int y = leftTopBlack[1];
        while (x < width && image.get(x, y)) {
            x++;
        }
        // A run that reaches the image's right edge has no white end, so no width can be measured.
        if (x == width) {
            throw NotFoundException.getNotFoundInstance();
        }

        int moduleSize = x - leftTopBlack[0];
        // A zero width arises only when the starting pixel itself is not set.
        if (moduleSize == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        return moduleSize;
    }

}
