package com.zoho.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.zoho.scanner.edgev2.EdgeScanner;
import com.zoho.scanner.edgev2.detect.EdgeDetector;
import com.zoho.scanner.edgev2.detection.EdgeDetectionResult;
import com.zoho.scanner.ratio.Size;

import georegression.struct.point.Point2D_F64;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J27: the document scanner's edge pass as the scanner runs it on a preview frame (load, scale,
 * hint): it finds the page's corners, ordered top-left, top-right, bottom-right, bottom-left, and
 * tells the user to hold still; with no page in view it finds nothing and gives no hint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // pixels in plain Java, the same on every host
public class DocumentEdgeJobTest {
    private static final int W = 1600, H = 1200;

    /** A dark desk with a white page from (left, top) to (right, bottom). */
    private static Bitmap frame(int left, int top, int right, int bottom) {
        int[] pixels = new int[W * H];
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                boolean page = x >= left && x < right && y >= top && y < bottom;
                pixels[y * W + x] = page ? Color.WHITE : Color.rgb(30, 30, 30);
            }
        }
        return Bitmap.createBitmap(pixels, W, H, Bitmap.Config.ARGB_8888);
    }

    private static EdgeDetectionResult scan(EdgeDetector detector, Bitmap frame) {
        EdgeDetectionResult result = detector.loadFromBitmap(new EdgeDetectionResult(), frame, new Size(W, H), 0);
        return detector.computeScale(result, H);
    }

    private static void assertNear(double x, double y, Point2D_F64 corner) {
        assertEquals("x of " + corner, x, corner.x, 12);
        assertEquals("y of " + corner, y, corner.y, 12);
    }

    @Test
    public void findsThePageAndAsksToHoldStill() {
        Context context = ApplicationProvider.getApplicationContext();
        EdgeDetector detector = new EdgeDetector();

        EdgeDetectionResult page = scan(detector, frame(320, 240, 1280, 960));
        assertNear(320, 240, page.corners.get(0));
        assertNear(1280, 240, page.corners.get(1));
        assertNear(1280, 960, page.corners.get(2));
        assertNear(320, 960, page.corners.get(3));
        assertEquals(context.getString(R.string.dont_move), detector.getHintMessage(page, context));
        assertTrue(page.valid);

        EdgeDetectionResult desk = scan(detector, frame(0, 0, 0, 0));
        assertNull(desk.corners);
        assertEquals("", detector.getHintMessage(desk, context));
    }

    /** J27: asked twice for a capture's crop points before a new detection, the scanner scales the found corners once. */
    @Test
    public void aSecondCropScalesTheCornersOnce() {
        EdgeDetectionResult page = new EdgeDetectionResult();
        page.cols = 600;
        page.corners = new ArrayList<>(Arrays.asList(new Point2D_F64(10, 20), new Point2D_F64(90, 20), new Point2D_F64(90, 80), new Point2D_F64(10, 80)));
        EdgeScanner scanner = EdgeScanner.getInstance();
        EdgeScanner.getCallback(scanner).onResult(page);
        Bitmap image = Bitmap.createBitmap(10, H, Bitmap.Config.ARGB_8888);
        scanner.getCameraCropPoints(1L, 0, image);
        assertNear(20, 40, scanner.getCameraCropPoints(2L, 0, image).getPointList().get(0));
    }
}
