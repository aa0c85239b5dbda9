/*
 * Plain mutable holder for the four corners of a quadrilateral, with a getter and a setter for
 * each coordinate. DrawView reads them top-left, top-right, bottom-right, bottom-left and draws
 * them without scaling.
 */
package com.zoho.scanner.model;

/**
 * The four corners of a detected document, clockwise from the top left, in preview pixels.
 */
public class PolygonBounds {
    /**
     * All eight coordinates default to 0, so any corner that is never set sits at the origin.
     * Nothing checks that the corners form a convex shape or are in clockwise order.
     */
    private float topLeftX;
    private float topLeftY;
    private float topRightX;
    private float topRightY;
    private float bottomRightX;
    private float bottomRightY;
    private float bottomLeftX;
    private float bottomLeftY;

    public float getTopLeftX() { return topLeftX; }
    public void setTopLeftX(float topLeftX) { this.topLeftX = topLeftX; }
    public float getTopLeftY() { return topLeftY; }
    public void setTopLeftY(float topLeftY) { this.topLeftY = topLeftY; }
    public float getTopRightX() { return topRightX; }
    public void setTopRightX(float topRightX) { this.topRightX = topRightX; }
    public float getTopRightY() { return topRightY; }
    public void setTopRightY(float topRightY) { this.topRightY = topRightY; }
    public float getBottomRightX() { return bottomRightX; }
    public void setBottomRightX(float bottomRightX) { this.bottomRightX = bottomRightX; }
    public float getBottomRightY() { return bottomRightY; }
    public void setBottomRightY(float bottomRightY) { this.bottomRightY = bottomRightY; }
    public float getBottomLeftX() { return bottomLeftX; }
    public void setBottomLeftX(float bottomLeftX) { this.bottomLeftX = bottomLeftX; }
    public float getBottomLeftY() { return bottomLeftY; }
    public void setBottomLeftY(float bottomLeftY) { this.bottomLeftY = bottomLeftY; }
}
