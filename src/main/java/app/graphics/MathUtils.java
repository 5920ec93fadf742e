/*
 * Static helpers for drawing and key-path matching: clamping and interpolation of numbers, turning
 * PathData into an Android Path, and collecting MatchState results for named nodes.
 */
package app.graphics;

import android.graphics.Path;
import android.graphics.PointF;

import app.content.NamedNode;

import java.util.ArrayList;

import app.model.CurveSegment;

import app.model.MatchState;

import app.shape.PathData;

public abstract class MathUtils {

    public static final PointF scratchPoint = new PointF();

    /**
     * Keeps a color channel in 0..255, e.g. 300 gives 255 and -5 gives 0.
     */
    public static int clampColor(int color) {
        return Math.max(0, Math.min(255, color));
    }

    /**
     * The path is reset first, so any earlier contents of path are discarded before the start
     * point and segments are written.
     */
    public static void buildPath(PathData pathData, Path path) {
        path.reset();
        PointF startPoint = pathData.start;
        ArrayList arrayList = pathData.segments;
        path.moveTo(startPoint.x, startPoint.y);
        float f5 = startPoint.x;
        float f6 = startPoint.y;
        // scratchPoint is a shared static buffer that holds the previous segment's end point while
        // the loop runs.
        PointF pointF2 = scratchPoint;
        pointF2.set(f5, f6);
        for (int i = 0; i < arrayList.size(); i++) {
            CurveSegment curveSegment = (CurveSegment) arrayList.get(i);
            PointF pointF3 = curveSegment.control1;
            PointF pointF4 = curveSegment.control2;
            PointF pointF5 = curveSegment.end;
            // When the first control point sits on the previous end and the second on this
            // segment's end, the cubic is a straight line, so a lineTo is drawn instead.
            if (pointF3.equals(pointF2) && pointF4.equals(pointF5)) {
                path.lineTo(pointF5.x, pointF5.y);
            } else {
                path.cubicTo(pointF3.x, pointF3.y, pointF4.x, pointF4.y, pointF5.x, pointF5.y);
            }
            // The end point becomes the start for the next segment's straight-line test.
            pointF2.set(pointF5.x, pointF5.y);
        }
        if (pathData.closed) {
            path.close();
        }
    }

    public static float lerp(float f5, float f6, float f7) {
        return android.support.v4.media.f.b(f6, f5, f7, f5);
    }

    public static float clamp(float f5, float f6, float f7) {
        return Math.max(f6, Math.min(f7, f5));
    }

    /**
     * Both arguments are truncated to int first, and the result takes the sign of the divisor: for
     * -7 and 3, i is -2, the signs differ and -7 % 3 is -1, so i - 1 = -3 is used and the result
     * is -7 - 3 * -3 = 2. A divisor that truncates to 0 throws ArithmeticException.
     */
    public static int floorMod(float f5, float f6) {
        int i = ((int) f5) / ((int) f6);
        return ((int) f5) - (((int) f6) * ((((((int) f5) ^ ((int) f6)) >= 0) || (((int) f5) % ((int) f6) == 0)
                ? 1
                : 0) != 0
                        ? i
                        : i - 1));
    }

    public static PointF addPoints(PointF pointF, PointF pointF2) {
        return new PointF(pointF.x + pointF2.x, pointF.y + pointF2.y);
    }

    /**
     * Adds to matches only when keyPath accepts the node's name at this depth; the added entry is
     * a new MatchState built from currentPartialKeyPath with the name appended and node set to
     * keyPathElement.
     */
    public static void collectMatches(MatchState keyPath, int depth, ArrayList matches,
            MatchState currentPartialKeyPath, NamedNode keyPathElement) {
        if (keyPath.matches(depth, keyPathElement.getName())) {
            String name = keyPathElement.getName();
            MatchState matchState = new MatchState(currentPartialKeyPath);
            matchState.names.add(name);
            MatchState matchState2 = new MatchState(matchState);
            matchState2.node = keyPathElement;
            matches.add(matchState2);
        }
    }
}
