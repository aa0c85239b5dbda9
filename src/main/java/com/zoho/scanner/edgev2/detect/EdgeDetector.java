/*
 * Finds the outline of a rectangular document in a camera preview frame or a bitmap and crops it
 * out with a perspective correction. A load method fills an EdgeDetectionResult with a full-size
 * grayscale edgeImage and a shrunken, rotated inputImage. computeScale then runs detectCorners on
 * that image. Hough lines are split into near-horizontal and near-vertical sets, and each pair of
 * one set is intersected with each pair of the other to make candidate quads. The largest
 * candidate that stays inside the image, is convex, is large enough and has near-right corners
 * supplies corners in several coordinate scales. getHintMessage and buildModel read those fields
 * afterwards, so the load and computeScale calls must come first.
 */
package com.zoho.scanner.edgev2.detect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.Camera;

import boofcv.abst.feature.detect.line.DetectLine;
import boofcv.alg.distort.RemovePerspectiveDistortion;
import boofcv.alg.misc.GImageMiscOps;
import boofcv.android.ConvertBitmap;
import boofcv.core.encoding.ConvertNV21;
import boofcv.factory.feature.detect.line.ConfigHoughGradient;
import boofcv.factory.feature.detect.line.FactoryDetectLine;
import boofcv.factory.transform.pyramid.FactoryPyramid;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageType;
import boofcv.struct.image.Planar;
import boofcv.struct.pyramid.ConfigDiscreteLevels;
import boofcv.struct.pyramid.ImagePyramid;

import com.zoho.scanner.edgev2.R;
import com.zoho.scanner.edgev2.detection.EdgeDetectionResult;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.model.PolygonBounds;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.Log;

import georegression.metric.Intersection2D_F32;
import georegression.struct.GeoTuple2D_F32;
import georegression.struct.line.LineParametric2D_F32;
import georegression.struct.point.Point2D_F32;
import georegression.struct.point.Point2D_F64;
import georegression.struct.shapes.Polygon2D_F32;
import georegression.struct.shapes.Quadrilateral_F32;
import georegression.struct.shapes.Rectangle2D_F32;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.ddogleg.struct.GrowQueue_I8;

public class EdgeDetector {

    private static final String TAG = "a";
    /**
     * Created on first use by getLineDetector and reused for every later detection by this
     * instance.
     */
    private DetectLine<GrayU8> lineDetector;

    /**
     * Copies a three-band image into a new ARGB_8888 bitmap of the same width and height.
     */
    public Bitmap toBitmap(Planar<GrayU8> resultImage) {
        Bitmap bitmap = Bitmap.createBitmap(resultImage.width, resultImage.height, Bitmap.Config.ARGB_8888);
        ConvertBitmap.planarToBitmap(resultImage, bitmap, null);
        return bitmap;
    }

    /**
     * For 90 or 270 degrees the target width and height are swapped, so a 1920x1080 size gives a
     * 1080x1920 bitmap; filtering is off.
     */
    private Bitmap scaleBitmap(Bitmap input, Size size, int rotationRequiredOnUI) {
        int original_height, original_width;
        // Any other rotation value, including 0 and 180, keeps the size as given.
        if (rotationRequiredOnUI == 90 || rotationRequiredOnUI == 270) {
            original_height = size.getWidth();
            original_width = size.getHeight();
        } else {
            original_height = size.getHeight();
            original_width = size.getWidth();
        }
        return Bitmap.createScaledBitmap(input, original_width, original_height, false);
    }

    /**
     * Flipping both vertically and horizontally equals a 180 degree turn; the input is changed in
     * place and returned, with no new image.
     */
    private GrayU8 flipGray(GrayU8 plNV21Image) {
        GImageMiscOps.flipVertical(plNV21Image);
        GImageMiscOps.flipHorizontal(plNV21Image);
        return plNV21Image;
    }

    /**
     * Unlike the 180 degree case, this allocates a new image and leaves the input unchanged.
     */
    private Planar<GrayU8> rotatePlanarCW(Planar<GrayU8> planarNV21Image) {
        int width = planarNV21Image.width;
        int height = planarNV21Image.height;
        // The rotated image swaps width and height
        Planar rotated = (Planar) ImageType.pl(3, GrayU8.class).createImage(height, width);
        GImageMiscOps.rotateCW(planarNV21Image, rotated);
        return rotated;
    }

    /**
     * Writes into a new image whose width and height are the input's height and width, so a
     * 640x480 input becomes 480x640.
     */
    private GrayU8 rotateCW(GrayU8 plNV21Image) {
        int width = plNV21Image.width;
        int height = plNV21Image.height;
        GrayU8 rotated = new GrayU8(height, width);
        GImageMiscOps.rotateCW(plNV21Image, rotated);
        return rotated;
    }

    /**
     * Counter-clockwise form of rotateCW; the input is left untouched.
     */
    private GrayU8 rotateCCW(GrayU8 plNV21Image) {
        int width = plNV21Image.width;
        int height = plNV21Image.height;
        GrayU8 rotated = new GrayU8(height, width);
        GImageMiscOps.rotateCCW(plNV21Image, rotated);
        return rotated;
    }

    /**
     * Counter-clockwise form of rotatePlanarCW, returning a new three-band image.
     */
    private Planar<GrayU8> rotatePlanarCCW(Planar<GrayU8> planarNV21Image) {
        int width = planarNV21Image.width;
        int height = planarNV21Image.height;
        Planar rotated = (Planar) ImageType.pl(3, GrayU8.class).createImage(height, width);
        GImageMiscOps.rotateCCW(planarNV21Image, rotated);
        return rotated;
    }

    /**
     * Expects exactly four points in top-left, top-right, bottom-right, bottom-left order, as
     * orderCorners produces; fewer points throw on get.
     */
    public Bitmap cropPerspective(Planar<GrayU8> out, List<Point2D_F64> points) {
        Point2D_F64 p0 = points.get(0);
        Point2D_F64 p1 = points.get(1);
        Point2D_F64 p2 = points.get(2);
        Point2D_F64 p3 = points.get(3);
        // Output width is the top edge's horizontal span and height the left edge's vertical span,
        // truncated to int: TL(100,50), TR(500,60), BL(90,650) give 400x600.
        double h1 = (p1.x - p0.x);
        double h2 = (p3.y - p0.y);
        // The output is a three-band image of that size, into which the quad is warped.
        RemovePerspectiveDistortion<Planar<GrayU8>> imageRemoval = new RemovePerspectiveDistortion((int) h1, (int) h2,
                ImageType.pl(3, GrayU8.class));

        // A false result from apply is turned into a RuntimeException rather than returning null.
        if (imageRemoval.apply(out, p0, p1, p2, p3)) {
            return toBitmap(imageRemoval.getOutput());
        } else {
            throw new RuntimeException("Failed!?!?");
        }
    }

    /**
     * Same crop as cropPerspective, then the result is turned through rotatePlanar before being
     * converted.
     */
    public Bitmap cropPerspectiveRotated(Planar<GrayU8> out, List<Point2D_F64> points, int rotateImage) {
        Point2D_F64 p0 = points.get(0);
        Point2D_F64 p1 = points.get(1);
        Point2D_F64 p2 = points.get(2);
        Point2D_F64 p3 = points.get(3);
        double h1 = (p1.x - p0.x);
        double h2 = (p3.y - p0.y);
        RemovePerspectiveDistortion<Planar<GrayU8>> imageRemoval = new RemovePerspectiveDistortion((int) h1, (int) h2,
                ImageType.pl(3, GrayU8.class));
        if (imageRemoval.apply(out, p0, p1, p2, p3)) {
            out = imageRemoval.getOutput();
            // Zero skips rotation; values rotatePlanar does not handle also leave the image as is.
            if (rotateImage != 0) {
                out = rotatePlanar(out, rotateImage);
            }
            return toBitmap(out);
        } else {
            throw new RuntimeException("Failed!?!?");
        }
    }

    /**
     * Must follow loadFromBitmap or loadFromPreview, since both images it reads are set there.
     */
    public EdgeDetectionResult computeScale(EdgeDetectionResult result, int maxDistance) {
        // Ratio of full-size height to reduced height, e.g. 1600 / 400 = 4.
        result.cornerSpacing = (float) result.edgeImage.getHeight() / (float) result.inputImage.getHeight();
        // With the line above, maxDistance / inputImage height becomes the factor later applied to
        // hullPoints.
        result.maxDistance = (float) maxDistance / (float) result.edgeImage.height;
        return detectCorners(result);
    }

    /**
     * Leaves result unchanged when no candidate quad is found, so confidence, hullPoints, bounds
     * and corners keep their previous values.
     */
    private EdgeDetectionResult detectCorners(EdgeDetectionResult result) {
        List<Polygon2D_F32> foundQuads = findQuads(result.inputImage);
        if (foundQuads.size() > 0) {
            // The largest candidate by area wins; ties and area differences below one are treated
            // as equal by AreaComparator.
            Polygon2D_F32 quad = Collections.max(foundQuads, new AreaComparator());
            ArrayList<Point2D_F32> foundCorners = new ArrayList<>();
            // Confidence is the quad's area in inputImage pixels, which getHintMessage compares
            // with the image area.
            result.confidence = quad.areaSimple();
            foundCorners.add(quad.vertexes.get(0));
            foundCorners.add(quad.vertexes.get(1));
            foundCorners.add(quad.vertexes.get(2));
            foundCorners.add(quad.vertexes.get(3));
            // Reorders to top-left, top-right, bottom-right, bottom-left, which the bounds setters
            // below depend on.
            List<Point2D_F32> orderedCorners = orderCorners(foundCorners);
            GeoTuple2D_F32<?> p0 = orderedCorners.get(0);
            GeoTuple2D_F32<?> p1 = orderedCorners.get(1);
            GeoTuple2D_F32<?> p2 = orderedCorners.get(2);
            GeoTuple2D_F32<?> p3 = orderedCorners.get(3);
            // Equals maxDistance / inputImage height: with a 400-pixel-high input and maxDistance
            // 800, a corner at (100,50) maps to (200,100).
            float scaleFactor = result.cornerSpacing * result.maxDistance;
            result.hullPoints = new ArrayList<>(Arrays.asList(
                    new Point2D_F64(p0.x * scaleFactor, p0.y * scaleFactor),
                    new Point2D_F64(p1.x * scaleFactor, p1.y * scaleFactor),
                    new Point2D_F64(p2.x * scaleFactor, p2.y * scaleFactor),
                    new Point2D_F64(p3.x * scaleFactor, p3.y * scaleFactor)));

            PolygonBounds polygonBounds = new PolygonBounds();
            polygonBounds.setTopLeftX((float) result.hullPoints.get(0).x);
            polygonBounds.setTopLeftY((float) result.hullPoints.get(0).y);
            polygonBounds.setTopRightX((float) result.hullPoints.get(1).x);
            polygonBounds.setTopRightY((float) result.hullPoints.get(1).y);
            polygonBounds.setBottomRightX((float) result.hullPoints.get(2).x);
            polygonBounds.setBottomRightY((float) result.hullPoints.get(2).y);
            polygonBounds.setBottomLeftX((float) result.hullPoints.get(3).x);
            polygonBounds.setBottomLeftY((float) result.hullPoints.get(3).y);
            result.bounds = polygonBounds;
            // Scaling by minDistance, the pyramid reduction factor, maps corners back to full-size
            // pixel units: (100,50) with factor 4 becomes (400,200).
            result.corners = new ArrayList<>(Arrays.asList(
                    new Point2D_F64(p0.x * result.minDistance, p0.y * result.minDistance),
                    new Point2D_F64(p1.x * result.minDistance, p1.y * result.minDistance),
                    new Point2D_F64(p2.x * result.minDistance, p2.y * result.minDistance),
                    new Point2D_F64(p3.x * result.minDistance, p3.y * result.minDistance)));
        }
        return result;
    }

    /**
     * Rotation is applied by swapping the target size in scaleBitmap, not by turning pixels, and
     * the reduction factor is always 4.
     */
    public EdgeDetectionResult loadFromBitmap(EdgeDetectionResult result, Bitmap bitmapImage, Size size, int rotationRequiredOnUI) {
        Bitmap resizedBitmap = null;
        try {
            int desiredWidth = size.getWidth() / 400;
            int desiredHeight = size.getHeight() / 400;
            resizedBitmap = scaleBitmap(bitmapImage, size, rotationRequiredOnUI);
            // Both edgeImage and inputImage are grayscale at the bitmap's scaled size or a quarter
            // of it.
            result.edgeImage = ConvertBitmap.bitmapToGray(resizedBitmap, (GrayU8) null, (GrowQueue_I8) null);
            result.cols = result.edgeImage.width;
            result.rows = result.edgeImage.height;
            // Must match the scale passed to downsample below; downsample(…, 4) builds layers at
            // scales 1, 2 and 4, so the last layer is exactly a quarter.
            result.minDistance = 4;
            ImagePyramid<GrayU8> pyramid = downsample(result.edgeImage, 4);
            result.inputImage = pyramid.getLayer(pyramid.getNumLayers() - 1);
        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        } finally {
            // The scaled copy is released on both success and failure; the caller's bitmap is kept.
            if (resizedBitmap != bitmapImage) {
                recycleBitmap(resizedBitmap);
            }
        }
        return result;
    }

    /**
     * Converts an NV21 preview frame, reduces it by about one step per 400 pixels of the larger
     * dimension's quotient, then turns the reduced image by the UI rotation.
     */
    public EdgeDetectionResult loadFromPreview(EdgeDetectionResult result, byte[] nv21, Camera camera, int rotationRequiredOnUI) {
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            int desiredWidth = previewSize.width / 400;
            int desiredHeight = previewSize.height / 400;
            // The larger of the two quotients is used: 1920x1080 gives 4 and 2, so 4; 1280x720
            // gives 3 and 1, so 3.
            int pyramidScale = desiredHeight > desiredWidth ? desiredHeight : desiredWidth;
            // edgeImage stays in sensor orientation at full preview size; only inputImage is
            // rotated.
            result.edgeImage = ConvertNV21.nv21ToGray(nv21, previewSize.width, previewSize.height, (GrayU8) null);
            result.minDistance = pyramidScale;

            // For a quarter turn, cols and rows report the rotated frame, so a 1920x1080 preview
            // gives 1080 cols and 1920 rows.
            if ((rotationRequiredOnUI == 90) || (rotationRequiredOnUI == 270)) {
                result.cols = previewSize.height;
                result.rows = previewSize.width;
            } else {
                result.cols = previewSize.width;
                result.rows = previewSize.height;
            }
            ImagePyramid<GrayU8> pyramid = downsample(result.edgeImage, pyramidScale);
            // The pyramid halves per layer, so the scale actually used is a power of two.
            result.minDistance = (int) pyramid.getScale(pyramid.getNumLayers() - 1);
            // The rotation is applied to the small layer only, which costs less than turning the
            // full frame.
            result.inputImage = rotateGrayByAngle(pyramid.getLayer(pyramid.getNumLayers() - 1), rotationRequiredOnUI);
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * A Gaussian pyramid of the image whose last layer is reduced by the largest power of two not
     * above scale (scale below 2 keeps the full size).
     */
    private static ImagePyramid<GrayU8> downsample(GrayU8 image, int scale) {
        // Layer count is the bit length of scale: 4 gives 3 layers (1, 2, 4), 3 gives 2 layers (1,
        // 2), and 0 or 1 gives one full-size layer.
        int levels = 32 - Integer.numberOfLeadingZeros(Math.max(1, scale));
        // Each level halves the previous one with a Gaussian of radius 2, and the original image
        // is kept as the first layer.
        ImagePyramid<GrayU8> pyramid = FactoryPyramid.discreteGaussian(ConfigDiscreteLevels.levels(levels), -1, 2, true, ImageType.single(GrayU8.class));
        pyramid.process(image);
        return pyramid;
    }

    /**
     * The uncropped bitmap is attached whenever a result is given; a crop is added only when
     * detection produced corners.
     */
    public ImageBitmapModel buildModel(EdgeDetectionResult edgeDetectionResult, Bitmap unCroppedBitmap) {
        ImageBitmapModel imageBitmapModel = new ImageBitmapModel();
        if (edgeDetectionResult != null) {
            imageBitmapModel.setUnCroppedBitmap(unCroppedBitmap);
            if (edgeDetectionResult.corners != null) {
                // Corners are used directly as pixel positions in this bitmap, so it must be at
                // the same scale as the corners.
                Planar<GrayU8> colorImage = ConvertBitmap.bitmapToPlanar(unCroppedBitmap, (Planar) null, GrayU8.class, (GrowQueue_I8) null);
                imageBitmapModel.setCropped(true);
                imageBitmapModel.setCroppedBitmap(cropPerspective(colorImage, edgeDetectionResult.corners));
                imageBitmapModel.setPointList(edgeDetectionResult.corners);
            }
        }
        return imageBitmapModel;
    }

    /**
     * Sets result.valid as a side effect, except when confidence is zero, where an empty hint is
     * returned and valid is left as it was.
     */
    public String getHintMessage(EdgeDetectionResult result, Context context) {
        double totalPixels = 0;
        if (result.confidence == 0) {
            return "";
        }
        try {
            // Area of the reduced image, in the same units as confidence: a 480x270 image gives
            // 129600.
            totalPixels = result.inputImage.width * result.inputImage.height;

            // The quad must cover between 20% and 98% of the image; for 129600 pixels, an area of
            // 20000 is below the 25920 minimum.
            if ((result.confidence < (totalPixels * 0.20)) || (result.confidence > totalPixels * 0.98)) {
                result.valid = false;
                return context.getString(R.string.closer);
            }

            result.valid = true;
            return context.getString(R.string.dont_move);
        } catch (Exception e) {

            // Same thresholds as above, with fixed English text used when reading the string
            // resources throws.
            if ((result.confidence < (totalPixels * 0.20)) || (result.confidence > totalPixels * 0.98)) {
                result.valid = false;
                return "Move closer";
            }

            result.valid = true;
            return "Don't Move";
        }
    }

    public List<Point2D_F32> fullFrameCorners(int camera_width, int camera_height) {
        float w = (float) camera_width;
        float h = (float) camera_height;
        // Top-left, top-right, bottom-right, bottom-left, the order orderCorners gives.
        return new ArrayList<>(Arrays.asList(new Point2D_F32(0, 0), new Point2D_F32(w, 0), new Point2D_F32(w, h), new Point2D_F32(0.0f, h)));
    }

    /**
     * Works on the bitmap at its own resolution with no pyramid or rotation, and returns ordered
     * corners in that bitmap's pixels.
     */
    public List<Point2D_F32> findCorners(Bitmap image, int camera_width, int camera_height) {
        GrayU8 gray_image = ConvertBitmap.bitmapToGray(image, (GrayU8) null, (GrowQueue_I8) null);
        List<Polygon2D_F32> foundQuads = findQuads(gray_image);
        if (foundQuads.size() > 0) {
            Polygon2D_F32 quad = Collections.max(foundQuads, new AreaComparator());
            ArrayList<Point2D_F32> foundCorners = new ArrayList<>();
            foundCorners.add(quad.vertexes.get(0));
            foundCorners.add(quad.vertexes.get(1));
            foundCorners.add(quad.vertexes.get(2));
            foundCorners.add(quad.vertexes.get(3));
            return orderCorners(foundCorners);
        }
        // With no quad found, the whole camera frame is returned so callers always get four
        // corners.
        return fullFrameCorners(camera_width, camera_height);
    }

    /**
     * Null and already-recycled bitmaps are ignored, so repeated calls are harmless.
     */
    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    // Builds every unordered pair of the given lines
    private ArrayList<ArrayList<LineParametric2D_F32>> pairLines(ArrayList<LineParametric2D_F32> lines) {
        // For n lines this gives n(n-1)/2 pairs: 4 lines give 6, and fewer than 2 give an empty
        // list.
        ArrayList<ArrayList<LineParametric2D_F32>> target = new ArrayList<>();
        for (int i = 0; i <= lines.size() - 1; i++) {
            for (int j = i + 1; j < lines.size(); j++) {
                ArrayList<LineParametric2D_F32> pair = new ArrayList<>();
                pair.add(lines.get(i));
                pair.add(lines.get(j));
                target.add(pair);
            }
        }
        return target;
    }

    /**
     * Returns every candidate that passes the containment, convexity, area and angle tests; the
     * caller picks among them.
     */
    private List<Polygon2D_F32> findQuads(GrayU8 bitmapImage) {
        int height;
        int width;
        // The detector caps output at 10 lines, so at most 5 horizontal and 5 vertical lines give
        // 10 x 10 = 100 candidates.
        List<LineParametric2D_F32> lines = getLineDetector().detect(bitmapImage);
        List<Polygon2D_F32> quads = new ArrayList<>();
        float h = (float) bitmapImage.height;
        // The image rectangle that all four corners of a candidate must fall in.
        Rectangle2D_F32 mask = new Rectangle2D_F32(0.0f, 0.0f, (float) bitmapImage.width, h);
        ArrayList<LineParametric2D_F32> horizontal = new ArrayList<>();
        ArrayList<LineParametric2D_F32> vertical = new ArrayList<>();
        Iterator it = lines.iterator();
        while (true) {
            height = 0;
            width = 0;
            if (!it.hasNext()) {
                break;
            }
            LineParametric2D_F32 l = (LineParametric2D_F32) it.next();
            // A line whose direction has a larger x than y component lies within 45 degrees of
            // horizontal; the rest, ties included, go to vertical.
            if (Math.abs(l.slope.x) > Math.abs(l.slope.y)) {
                horizontal.add(l);
            } else if (Math.abs(l.slope.x) <= Math.abs(l.slope.y)) {
                vertical.add(l);
            }
        }
        ArrayList<ArrayList<LineParametric2D_F32>> horizontal_pairs = pairLines(horizontal);
        ArrayList<ArrayList<LineParametric2D_F32>> vertical_pairs = pairLines(vertical);
        // Each pair of horizontal lines crossed with each pair of vertical lines gives a candidate quad
        while (width < horizontal_pairs.size()) {
            // height is left at 0 by the loop above, so every vertical pair is visited for each
            // horizontal pair, whose index is width.
            for (int i = height; i < vertical_pairs.size(); i++) {
                LineParametric2D_F32 inter_line_0 = horizontal_pairs.get(width).get(0);
                LineParametric2D_F32 inter_line_1 = horizontal_pairs.get(width).get(1);
                LineParametric2D_F32 inter_line_2 = vertical_pairs.get(i).get(0);
                LineParametric2D_F32 inter_line_3 = vertical_pairs.get(i).get(1);
                // a is line0 with line2, b is line0 with line3, c is line1 with line2 and d is
                // line1 with line3.
                Quadrilateral_F32 intersections = new Quadrilateral_F32(
                        Intersection2D_F32.intersection(inter_line_0, inter_line_2, null),
                        Intersection2D_F32.intersection(inter_line_0, inter_line_3, null),
                        Intersection2D_F32.intersection(inter_line_1, inter_line_2, null),
                        Intersection2D_F32.intersection(inter_line_1, inter_line_3, null));

                GeoTuple2D_F32<?> aPoint = intersections.a;
                GeoTuple2D_F32<?> bPoint = intersections.b;
                GeoTuple2D_F32<?> cPoint = intersections.c;
                GeoTuple2D_F32<?> dPoint = intersections.d;
                if (Intersection2D_F32.contains(mask, aPoint.x, aPoint.y)
                        && Intersection2D_F32.contains(mask, bPoint.x, bPoint.y)
                        && Intersection2D_F32.contains(mask, cPoint.x, cPoint.y)
                        && Intersection2D_F32.contains(mask, dPoint.x, dPoint.y)) {
                    // The order a, c, d, b walks the perimeter along line2, line1, line3 and
                    // line0, so the polygon does not cross itself.
                    ArrayList<Point2D_F32> detectedQuadPoints2 = new ArrayList<>();
                    detectedQuadPoints2.add(intersections.a);
                    detectedQuadPoints2.add(intersections.c);
                    detectedQuadPoints2.add(intersections.d);
                    detectedQuadPoints2.add(intersections.b);

                    Point2D_F32 p0 = detectedQuadPoints2.get(0);
                    Point2D_F32 p1 = detectedQuadPoints2.get(1);
                    Point2D_F32 p2 = detectedQuadPoints2.get(2);
                    Point2D_F32 p3 = detectedQuadPoints2.get(3);

                    Polygon2D_F32 quadrilateral = new Polygon2D_F32();
                    quadrilateral.vertexes.grow().set(p0);
                    quadrilateral.vertexes.grow().set(p1);
                    quadrilateral.vertexes.grow().set(p2);
                    quadrilateral.vertexes.grow().set(p3);

                    boolean isConvexOri = quadrilateral.isConvex();
                    double areaQuad = quadrilateral.areaSimple();
                    // Concave shapes and quads not larger than computeMinArea are dropped before
                    // the angle test.
                    if (isConvexOri && areaQuad > computeMinArea()) {
                        Point2D_F32[] data = quadrilateral.vertexes.data;
                        double maxCosine = 0;
                        double minCosine = 0;
                        int j = 2;
                        // j runs 2 to 4, measuring the angle at vertices 1, 2 and 3 between their
                        // two neighbours, e.g. at vertex 1 between vertices 2 and 0.
                        while (j < 5) {
                            int k = j % 4;
                            int i2 = j - 2;
                            int i3 = j;
                            // The absolute value makes acute and obtuse deviations count alike; a
                            // right angle gives 0.
                            double cosine = Math.abs(cosAngle(data[k], data[i2], data[j - 1]));
                            maxCosine = Math.max(cosine, maxCosine);
                            minCosine = Math.min(cosine, minCosine);
                            j = i3 + 1;
                        }
                        // maxCosine below 0.3 keeps each measured corner within about 72.5 to
                        // 107.5 degrees.
                        if (minCosine >= -0.3d && maxCosine < 0.3d) {
                            quads.add(quadrilateral);
                        }
                    }
                }
            }
            // Moves on to the next horizontal pair.
            width++;
        }
        return quads;
    }

    /**
     * This method takes in a list of corners and orders them based on the XY positions
     * from the camera.
     */
    private List<Point2D_F32> orderCorners(List<Point2D_F32> foundCorners) {
        Point2D_F32 upLeftCorner;
        Point2D_F32 upRightCorner;
        Point2D_F32 downRightCorner;
        Point2D_F32 downLeftCorner;
        List<Point2D_F32> result = new ArrayList<>();
        // After sorting by y, the first two points are the top pair and the last two the bottom
        // pair, even for a tilted quad.
        Collections.sort(foundCorners, new Comparator<Point2D_F32>() {
            @Override
            public int compare(Point2D_F32 o1, Point2D_F32 o2) {
                return Double.compare(o1.y, o2.y);
            }
        });


        // find up-left and up-right corners
        Point2D_F32 point0 = foundCorners.get(0);
        Point2D_F32 point1 = foundCorners.get(1);

        // Within the top pair the smaller x is left: (300,10) and (50,20) give top-left (50,20)
        // and top-right (300,10).
        if (point0.x < point1.x) {
            upLeftCorner = point0;
            upRightCorner = point1;
        } else {
            upLeftCorner = point1;
            upRightCorner = point0;
        }

        // find down-right and down-left corners
        Point2D_F32 point2 = foundCorners.get(2);
        Point2D_F32 point3 = foundCorners.get(3);
        // Bottom pair is split the same way; equal x values put point2 on the right.
        if (point2.x < point3.x) {
            downRightCorner = point3;
            downLeftCorner = point2;
        } else {
            downRightCorner = point2;
            downLeftCorner = point3;
        }

        // Order is important, do not change.
        result.add(upLeftCorner);
        result.add(upRightCorner);
        result.add(downRightCorner);
        result.add(downLeftCorner);


        return result;
    }

    private Planar<GrayU8> flipPlanar(Planar<GrayU8> planarNV21Image) {
        GImageMiscOps.flipVertical(planarNV21Image);
        GImageMiscOps.flipHorizontal(planarNV21Image);
        return planarNV21Image;
    }

    /**
     * 90 and -270 turn clockwise, -90 and 270 counter-clockwise, into new images; other values
     * return the input unchanged.
     */
    public Planar<GrayU8> rotatePlanar(Planar<GrayU8> planarNV21Image, int rotation) {
        switch (rotation) {
            case 90:
                planarNV21Image = rotatePlanarCW(planarNV21Image);
                break;
            case -90:
                planarNV21Image = rotatePlanarCCW(planarNV21Image);
                break;
            case 270:
                planarNV21Image = rotatePlanarCCW(planarNV21Image);
                break;
            case -270:
                planarNV21Image = rotatePlanarCW(planarNV21Image);
                break;
            // Both 180 cases flip the given image in place instead of allocating a copy.
            case -180:
                planarNV21Image = flipPlanar(planarNV21Image);
                break;
            case 180:
                planarNV21Image = flipPlanar(planarNV21Image);
                break;
            default:
                break;
        }
        return planarNV21Image;
    }

    /**
     * Same angle mapping as rotatePlanar, for a single band; 180 degrees again changes the input
     * in place.
     */
    private GrayU8 rotateGrayByAngle(GrayU8 grayNV21Image, int rotation) {
        switch (rotation) {
            case 90:
                grayNV21Image = rotateCW(grayNV21Image);
                break;
            case -90:
                grayNV21Image = rotateCCW(grayNV21Image);
                break;
            case 270:
                grayNV21Image = rotateCCW(grayNV21Image);
                break;
            case -270:
                grayNV21Image = rotateCW(grayNV21Image);
                break;
            case -180:
                grayNV21Image = flipGray(grayNV21Image);
                break;
            case 180:
                grayNV21Image = flipGray(grayNV21Image);
                break;
            default:
                break;
        }
        return grayNV21Image;
    }

    /**
     * Builds a polar Hough line detector once and reuses it for later calls.
     */
    private DetectLine<GrayU8> getLineDetector() {
        if (lineDetector == null) {
            ConfigHoughGradient configHoughGradient = new ConfigHoughGradient();
            configHoughGradient.thresholdEdge = 40;
            configHoughGradient.localMaxRadius = 5;
            configHoughGradient.minCounts = 5;
            // Only the 10 strongest lines are kept, which bounds the pairing work in findQuads.
            configHoughGradient.maxLines = 10;
            lineDetector = FactoryDetectLine.houghLinePolar(configHoughGradient, null, GrayU8.class);
        }
        return lineDetector;
    }

    // Cosine of the angle at pt0 between the vectors towards pt1 and pt2
    private static double cosAngle(Point2D_F32 pt1, Point2D_F32 pt2, Point2D_F32 pt0) {
        double dx1 = pt1.x - pt0.x;
        double dy1 = pt1.y - pt0.y;
        double dx2 = pt2.x - pt0.x;
        double dy2 = pt2.y - pt0.y;
        // The tiny term keeps the division finite when a neighbour coincides with pt0;
        // perpendicular vectors such as (1,0) and (0,1) give 0.
        return ((dx1 * dx2) + (dy1 * dy2)) / Math.sqrt((((dx1 * dx1) + (dy1 * dy1)) * ((dx2 * dx2) + (dy2 * dy2))) + 1.0E-10d);
    }

    // Minimum area a candidate quad must exceed, derived from the screen size
    private int computeMinArea() {
        // Reads the device screen size, not the image size, so the threshold does not change with
        // the analysed image.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        if (width == 1440 && height == 2792) {
            return 15000;
        }
        // Integer division yields a value just above 15000: 1080x1920 is 2073600 pixels, 2073600 /
        // 15000 is 138, and 2073600 / 138 is 15026.
        int diff = 15000;
        return (width * height) / (((width * height) / diff));
    }

    /**
     * Orders polygons by area so Collections.max returns the largest candidate.
     */
    public class AreaComparator implements Comparator<Polygon2D_F32> {
        @Override
        public int compare(Polygon2D_F32 q1, Polygon2D_F32 q2) {
            // The difference is truncated to int, so polygons whose areas differ by less than one
            // compare as equal.
            return (int) (q1.areaSimple() - q2.areaSimple());
        }
    }
}
