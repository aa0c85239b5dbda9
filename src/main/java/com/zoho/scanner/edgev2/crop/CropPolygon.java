/*
 * Holds an editable four-corner crop outline in image coordinates and applies touch edits to it.
 * The constructor copies the corners into a flat x,y array. hitTest turns a touch point into a
 * corner, edge or inside code. moveHandle takes that code, and moveBy takes a whole-shape offset,
 * and both shift the corners, after which constrain clamps them into the bounds, keeps a gap
 * between opposite edges and records the code as the mode. mapCorners, getBounds and
 * getMappedBounds read the same array for drawing, with the caller supplying the matrix.
 */
package com.zoho.scanner.edgev2.crop;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import georegression.struct.point.Point2D_F32;

import java.util.ArrayList;
import java.util.List;

public class CropPolygon {

    private final Rect bounds;
    /**
     * Four x,y pairs in slots 0, 2, 4 and 6. boundsOf and constrain treat slot 0 as top-left, 2 as
     * top-right, 4 as bottom-right and 6 as bottom-left, so the polygon must fit that layout after
     * the constructor's reordering.
     */
    private final float[] corners = new float[8];
    private final float[] mappedCorners = new float[8];

    /**
     * Smallest gap constrain keeps between a dragged edge and the opposite edge; a point size of
     * 10 gives 20.
     */
    private float margin;

    private int mode = 0;

    public CropPolygon(List<Point2D_F32> polygon, Rect bounds, float pointSize) {
        this.margin = pointSize * 2;
        this.bounds = new Rect(bounds);

        // Input points 0, 3, 2, 1 fill slots 0, 1, 2, 3, which reverses the winding;
        // getCornerPoints undoes this. The list needs at least four points.
        corners[0] = polygon.get(0).x;
        corners[1] = polygon.get(0).y;
        corners[2] = polygon.get(3).x;
        corners[3] = polygon.get(3).y;
        corners[4] = polygon.get(2).x;
        corners[5] = polygon.get(2).y;
        corners[6] = polygon.get(1).x;
        corners[7] = polygon.get(1).y;
    }

    private double distance(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return Math.sqrt(x * x + y * y);
    }

    private float slope(float x1, float y1, float x2, float y2) {
        return (y1 - y2) / (x1 - x2);
    }


    /** The corners in the order the constructor was given them (its reversed winding undone). */
    public List<Point2D_F32> getCornerPoints() {
        List<Point2D_F32> points = new ArrayList<>();
        points.add(new Point2D_F32(corners[0], corners[1]));
        points.add(new Point2D_F32(corners[6], corners[7]));
        points.add(new Point2D_F32(corners[4], corners[5]));
        points.add(new Point2D_F32(corners[2], corners[3]));
        return points;
    }

    /**
     * Distance to the infinite line through the two points, not to the segment. Vertical and
     * horizontal lines are answered directly; otherwise the perpendicular through the point is
     * intersected with the line. Example: line (0,0)-(2,2) has slope 1 and intercept 0, and for
     * point (2,0) the perpendicular has slope -1 and intercept 2. They meet at (1,1), which gives
     * about 1.414.
     */
    private double pointToLineDistance(float x1, float y1, float x2, float y2,
                                       float pointX, float pointY) {

        if (x1 == x2) return Math.abs(x1 - pointX);
        float slope = slope(x1, y1, x2, y2);
        float yIntercept = yIntercept(x1, y1, slope);

        if (slope == 0) return Math.abs(yIntercept - pointY);

        float pSlope = -1 / slope;
        float pYIntercept = yIntercept(pointX, pointY, pSlope);

        float x = (yIntercept - pYIntercept) / (pSlope - slope);
        float y = pSlope * x + pYIntercept;
        return distance(x, y, pointX, pointY);
    }

    /**
     * Shrinks dy so the box stops on the bounds instead of crossing them, checking the bottom
     * first. Example: crop bottom 90, bounds bottom 100 and dy 15 give dy 10.
     */
    private float clampDy(float dy, Rect crop) {
        if (crop.bottom + dy >= bounds.bottom) {
            dy = bounds.bottom - crop.bottom;
        } else if (crop.top + dy <= bounds.top) {
            dy = bounds.top - crop.top;
        }
        return dy;
    }

    /**
     * Writes into the shared mappedCorners buffer and returns it, so the next call overwrites what
     * a caller still holds.
     */
    public float[] mapCorners(Matrix m) {
        m.mapPoints(mappedCorners, corners);
        return mappedCorners;
    }

    private float yIntercept(float x, float y, float slope) {
        return y - slope * x;
    }


    public int getMode() {
        return mode;
    }

    private float clampDx(float dx, Rect crop) {
        if (crop.right + dx >= bounds.right) {
            dx = bounds.right - crop.right;
        } else if (bounds.left >= crop.left + dx) {
            dx = bounds.left - crop.left;
        }
        return dx;
    }

    /**
     * The matrix may flip or rotate the two mapped corners of the box, so min and max re-sort
     * them; the values are truncated to int.
     */
    public Rect getMappedBounds(Matrix m) {
        float[] r = mapBounds(m);
        int left = (int) Math.min(r[0], r[2]);
        int right = (int) Math.max(r[0], r[2]);
        int top = (int) Math.min(r[1], r[3]);
        int bottom = (int) Math.max(r[1], r[3]);
        return new Rect(left, top, right, bottom);
    }

    // Corners return fixed codes, edges combine bit flags, 32 means the inside was hit.
    public int hitTest(float x, float y, float objectRadius,
                       float handleRadius, boolean forceMove) {
        // Corners are tested first, with handleRadius, and win over edges. Each corner code equals
        // the OR of its two edges' flags: 10 = 8|2 for slot 0, 12 = 8|4, 20 = 16|4 and 18 = 16|2.
        // A touch near both edges of a corner but outside handleRadius therefore gives the same
        // code and drags that corner.
        int result = 0;
        double distance;

        distance = distance(corners[0], corners[1], x, y);
        if (distance <= handleRadius) return 10;

        distance = distance(corners[2], corners[3], x, y);
        if (distance <= handleRadius) return 12;

        distance = distance(corners[4], corners[5], x, y);
        if (distance <= handleRadius) return 20;

        distance = distance(corners[6], corners[7], x, y);
        if (distance <= handleRadius) return 18;

        // Edge flags are 8 for slots 0 to 2, 4 for 2 to 4, 16 for 6 to 4 and 2 for 0 to 6. These
        // are the up, right, down and left bits that constrain and moveHandle test.
        distance = pointToLineDistance(
                corners[0], corners[1], corners[2], corners[3], x, y);
        if (distance <= objectRadius) result |= 8;

        distance = pointToLineDistance(
                corners[2], corners[3], corners[4], corners[5], x, y);
        if (distance <= objectRadius) result |= 4;

        distance = pointToLineDistance(
                corners[6], corners[7], corners[4], corners[5], x, y);
        if (distance <= objectRadius) result |= 16;

        distance = pointToLineDistance(
                corners[0], corners[1], corners[6], corners[7], x, y);
        if (distance <= objectRadius) result |= 2;

        // Runs only when no edge is near and forceMove is set. The outline becomes a Region
        // clipped to its own bounding box, and the touch is truncated to int before contains.
        if ((result == 0) && forceMove) {
            RectF rect = new RectF();
            Path path = new Path();
            path.moveTo(corners[0], corners[1]);
            path.lineTo(corners[2], corners[3]);
            path.lineTo(corners[4], corners[5]);
            path.lineTo(corners[6], corners[7]);
            path.moveTo(corners[0], corners[1]);
            path.close();
            path.computeBounds(rect, true);
            Region region = new Region();
            region.setPath(path, new Region(
                    (int) rect.left, (int) rect.top,
                    (int) rect.right, (int) rect.bottom));
            if (region.contains((int) x, (int) y)) return 32;
        }

        return result;
    }

    public Rect getBounds() {
        return boundsOf(corners);
    }

    private Rect boundsOf(float[] p) {
        int left = (int) Math.min(p[0], p[6]);
        int right = (int) Math.max(p[2], p[4]);
        int top = (int) Math.min(p[1], p[3]);
        int bottom = (int) Math.max(p[5], p[7]);
        return new Rect(left, top, right, bottom);
    }

    /**
     * Clamps against the polygon's own box so the whole shape stops at the bounds, then shifts all
     * four corners alike. constrain(0) applies only the clamping, with no edge-gap rule.
     */
    public void moveBy(float dx, float dy) {
        Rect bounds = getBounds();
        dx = clampDx(dx, bounds);
        dy = clampDy(dy, bounds);
        for (int i = 0; i < 8; i += 2) {
            corners[i] += dx;
            corners[i + 1] += dy;
        }
        constrain(0);
    }

    /**
     * First clamps every corner, using 0 as the left and top limit and bounds.right and
     * bounds.bottom for the others. Then, for each direction bit in mode, the dragged pair is kept
     * at least margin from the opposite pair. Example: left corners at x 50 and 60 with margin 20
     * give rightBound 80, so a right drag cannot put a right corner below x 80.
     */
    private void constrain(int mode) {
        corners[0] = Math.max(0, corners[0]);
        corners[1] = Math.max(0, corners[1]);
        corners[2] = Math.min(bounds.right, corners[2]);
// CAUTION!  if the bounds aren't bigger than 2 * margin, these
// constraints are over-constrained and -something- must break.
        corners[3] = Math.max(0, corners[3]);
        corners[4] = Math.min(bounds.right, corners[4]);
        corners[5] = Math.min(bounds.bottom, corners[5]);
        corners[6] = Math.max(0, corners[6]);
        corners[7] = Math.min(bounds.bottom, corners[7]);
        float rightBound = Math.max(corners[0], corners[6]) + margin;
        float leftBound = Math.min(corners[2], corners[4]) - margin;
        float bottomBound = Math.max(corners[1], corners[3]) + margin;
        float topBound = Math.min(corners[7], corners[5]) - margin;
        // Corner codes set two bits each: 10 is 0b01010 (left and up), 12 is right and up, 20 is
        // right and down, and 18 is left and down. A corner drag therefore keeps the gap on both
        // of its edges.
        if ((mode & 0b0010) > 0) { // left
            corners[0] = Math.min(corners[0], leftBound);
            corners[6] = Math.min(corners[6], leftBound);
        }
        if ((mode & 0b0100) > 0) { // right
            corners[2] = Math.max(corners[2], rightBound);
            corners[4] = Math.max(corners[4], rightBound);
        }
        if ((mode & 0b1000) > 0) { // up
            corners[1] = Math.min(corners[1], topBound);
            corners[3] = Math.min(corners[3], topBound);
        }
        if ((mode & 0b10000) > 0) { // down
            corners[7] = Math.max(corners[7], bottomBound);
            corners[5] = Math.max(corners[5], bottomBound);
        }

        this.mode = mode;
    }

    /**
     * Codes 10, 12, 20 and 18 move one corner, and codes 2, 4, 8 and 16 move that edge's two
     * corners. Any other code, such as 32 or a two-edge mix like 6, moves nothing but still goes
     * through constrain and becomes the mode. The return only avoids a second constrain call.
     */
    public void moveHandle(int handle, float dx, float dy) {
        if (10 == handle) {
            corners[0] = corners[0] + dx;
            corners[1] = corners[1] + dy;
        } else if (12 == handle) {
            corners[2] = corners[2] + dx;
            corners[3] = corners[3] + dy;
        } else if (20 == handle) {
            corners[4] = corners[4] + dx;
            corners[5] = corners[5] + dy;
        } else if (18 == handle) {
            corners[6] = corners[6] + dx;
            corners[7] = corners[7] + dy;
        } else { // move or no-op
            if (0b0010 == handle) { // left
                corners[0] = corners[0] + dx;
                corners[1] = corners[1] + dy;
                corners[6] = corners[6] + dx;
                corners[7] = corners[7] + dy;
            }
            if (0b0100 == handle) { // right
                corners[2] = corners[2] + dx;
                corners[3] = corners[3] + dy;
                corners[4] = corners[4] + dx;
                corners[5] = corners[5] + dy;
            }
            if (0b1000 == handle) { // up
                corners[0] = corners[0] + dx;
                corners[1] = corners[1] + dy;
                corners[2] = corners[2] + dx;
                corners[3] = corners[3] + dy;
            }
            if (0b10000 == handle) { // down
                corners[4] = corners[4] + dx;
                corners[5] = corners[5] + dy;
                corners[6] = corners[6] + dx;
                corners[7] = corners[7] + dy;
            }

            constrain(handle);

            return;
        }

        constrain(handle);
    }

    private float[] mapBounds(Matrix m) {
        Rect r = boundsOf(corners);
        float[] mr = new float[] {r.left, r.top, r.right, r.bottom};
        m.mapPoints(mr);
        return mr;
    }

}
