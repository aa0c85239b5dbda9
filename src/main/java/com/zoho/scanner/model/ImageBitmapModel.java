/*
 * Mutable holder for one captured picture, passed to capture callbacks. It keeps the full bitmap
 * and, when edges were found, the cropped bitmap, the corner points and a ratio, with no checks
 * that tie the fields together.
 */
package com.zoho.scanner.model;

import android.graphics.Bitmap;

import java.util.List;

import georegression.struct.point.Point2D_F64;

/**
 * One captured picture: the full (uncropped) bitmap and, when a document edge was found, the
 * perspective-cropped bitmap with the corner points it was cut from.
 */
public class ImageBitmapModel {
    /**
     * A Long that stays null until it is set, and toString then prints null.
     */
    private Long imageID;
    /**
     * Set separately from croppedBitmap, so callers must keep the two consistent.
     */
    private boolean cropped;
    private boolean rotated;
    private Bitmap croppedBitmap;
    private Bitmap unCroppedBitmap;
    /**
     * 0 until it is set.
     */
    private float scaleRatio;
    /**
     * Double-precision points, unlike the float points that the crop screen uses.
     */
    private List<Point2D_F64> pointList;

    public Long getImageID() { return imageID; }
    public void setImageID(Long imageID) { this.imageID = imageID; }
    public boolean isCropped() { return cropped; }
    public void setCropped(boolean cropped) { this.cropped = cropped; }
    public boolean isRotated() { return rotated; }
    public void setRotated(boolean rotated) { this.rotated = rotated; }
    public Bitmap getCroppedBitmap() { return croppedBitmap; }
    public void setCroppedBitmap(Bitmap croppedBitmap) { this.croppedBitmap = croppedBitmap; }
    public Bitmap getUnCroppedBitmap() { return unCroppedBitmap; }
    public void setUnCroppedBitmap(Bitmap unCroppedBitmap) { this.unCroppedBitmap = unCroppedBitmap; }
    public float getScaleRatio() { return scaleRatio; }
    public void setScaleRatio(float scaleRatio) { this.scaleRatio = scaleRatio; }
    public List<Point2D_F64> getPointList() { return pointList; }
    public void setPointList(List<Point2D_F64> pointList) { this.pointList = pointList; }

    @Override
    public String toString() {
        // Prints the ID, the flags, the ratio and the points, but not the bitmaps.
        return "ImageBitmapModel{imageID=" + imageID + ", cropped=" + cropped + ", rotated=" + rotated
                + ", scaleRatio=" + scaleRatio + ", points=" + pointList + "}";
    }
}
