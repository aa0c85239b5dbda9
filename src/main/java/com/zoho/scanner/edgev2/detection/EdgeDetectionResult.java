/*
 * Plain holder for one edge detection pass: the grey input and edge images, the found corners and
 * hull points, row, column, spacing and distance figures, bounds, a confidence starting at 0 and a
 * validity flag, all public and with no behaviour.
 */
package com.zoho.scanner.edgev2.detection;

import boofcv.struct.image.GrayU8;

import com.zoho.scanner.model.PolygonBounds;

import georegression.struct.point.Point2D_F64;

import java.util.List;

public class EdgeDetectionResult {
    public GrayU8 inputImage;
    public GrayU8 edgeImage;

    public List<Point2D_F64> corners;
    public List<Point2D_F64> hullPoints;

    public int    rows = 0;
    public int    cols = 0;
    public float  cornerSpacing;
    public float  minDistance;
    public float  maxDistance;
    public int    sampleCount;

    public PolygonBounds bounds;
    public float confidence = 0.0f;
    public boolean valid;
}
