/*
 * Keeps one binarized image with a WhiteRectangleDetector built on it, plus stateless helpers:
 * bounds and rounded distance of points, a per-point counter, a line walker that counts colour
 * changes, and a grid sampler for use once four corners are known. TransitionsComparator sorts
 * walked lines so those with the fewest changes come first.
 */
package app.datamatrix.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

import java.util.Comparator;
import java.util.Map;

/**
 * The parts DataMatrixReader uses to find a Data Matrix symbol: the white-rectangle corner finder,
 * black/white transition counts along a line, and the grid sampler.
 */
public final class MatrixDetector {

    public final BitMatrix image;
    public final WhiteRectangleDetector rectangleDetector;

    public MatrixDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        // The WhiteRectangleDetector constructor may throw NotFoundException, which this
        // constructor passes on to its caller.
        rectangleDetector = new WhiteRectangleDetector(image);
    }

    public boolean isValid(ResultPoint p) {
        return p.getX() >= 0 && p.getX() < image.getWidth() && p.getY() > 0 && p.getY() < image.getHeight();
    }

    /**
     * MathUtils.round adds 0.5 before truncating, so a 3-4-5 triangle gives 5 and a distance of
     * 2.5 gives 3.
     */
    public static int distance(ResultPoint a, ResultPoint b) {
        return MathUtils.round(ResultPoint.distance(a, b));
    }

    /**
     * A key seen for the first time is stored with 1, and keys are matched by the map's own key
     * equality.
     */
    public static void increment(Map<ResultPoint, Integer> table, ResultPoint key) {
        Integer value = table.get(key);
        table.put(key, value == null ? 1 : value + 1);
    }

    /**
     * Samples a dimensionX x dimensionY grid whose module centres span the four corners.
     */
    public static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft,
                                       ResultPoint bottomRight, ResultPoint topRight,
                                       int dimensionX, int dimensionY) throws NotFoundException {
        // The source square puts its corners at half-module offsets, so with dimensionX 10 they
        // sit at 0.5 and 9.5, and the four given points are read as the centres of the corner
        // modules.
        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY,
                0.5f, 0.5f,
                dimensionX - 0.5f, 0.5f,
                dimensionX - 0.5f, dimensionY - 0.5f,
                0.5f, dimensionY - 0.5f,
                topLeft.getX(), topLeft.getY(),
                topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(),
                bottomLeft.getX(), bottomLeft.getY());
    }

    /**
     * Counts the black/white changes on the line from one point to the other (Bresenham steps).
     */
    public ResultPointsAndTransitions transitionsBetween(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        // When the line rises faster than it runs, x and y are swapped so the loop always advances
        // one pixel along the longer axis, and every image.get swaps them back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting the error at minus half of dx makes y step at the midpoint: from (0,0) to
        // (4,2), with dx 4 and dy 2, the pixels read are (0,0), (1,0), (2,1) and (3,1), and the
        // end pixel itself is never read.
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        // Seeding with the start pixel's colour means the first step never counts as a transition.
        boolean inBlack = image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        return new ResultPointsAndTransitions(from, to, transitions);
    }

    /**
     * A line between two points and its number of transitions.
     */
    public static final class ResultPointsAndTransitions {
        public final ResultPoint from;
        public final ResultPoint to;
        public final int transitions;

        ResultPointsAndTransitions(ResultPoint from, ResultPoint to, int transitions) {
            this.from = from;
            this.to = to;
            this.transitions = transitions;
        }
    }

    /**
     * Orders lines by fewest transitions first.
     */
    public static final class TransitionsComparator implements Comparator<ResultPointsAndTransitions> {
        @Override
        public int compare(ResultPointsAndTransitions o1, ResultPointsAndTransitions o2) {
            return o1.transitions - o2.transitions;
        }
    }
}
