package com.adventnet.zoho.websheet.model.xlsxaparser_;

/**
 * A point or an extent of a drawing in EMUs (English Metric Units, 9525 to a pixel).
 */
class XLSXCoordinate {

    private final long x;
    private final long y;

    XLSXCoordinate(long x, long y) {
        this.x = x;
        this.y = y;
    }

    public long getX() {
        return x;
    }

    public long getY() {
        return y;
    }
}
