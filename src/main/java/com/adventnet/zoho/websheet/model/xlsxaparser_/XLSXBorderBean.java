/*
 * Holds one parsed border: the diagonal-up, diagonal-down and outline flags, plus the properties
 * of seven sides (start, end, top, bottom, diagonal, vertical, horizontal). Each side stays null
 * until set or requested through its FromParser getter. That getter creates the side on first use
 * and returns the same object afterwards, so a parser can fill it in step by step. The plain
 * getters return null for sides the element never mentioned. The three flags start false.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXBorderBean {

    private boolean isDiagonalUp = false;
    private boolean isDiagonalDown = false;
    private boolean isOutline = false;
    private XLSXBorderPrBean start;
    private XLSXBorderPrBean end;
    private XLSXBorderPrBean top;
    private XLSXBorderPrBean bottom;
    private XLSXBorderPrBean diagonal;
    private XLSXBorderPrBean vertical;
    private XLSXBorderPrBean horizontal;

    public XLSXBorderBean() {
    }

    public XLSXBorderPrBean getBottom() {
        return bottom;
    }

    /**
     * Creates the bottom side on first call and returns the same object on later calls.
     */
    public XLSXBorderPrBean getBottomFromParser() {
        if(bottom == null){
            bottom = new XLSXBorderPrBean();
        }
        return bottom;
    }

    public XLSXBorderPrBean getDiagonal() {
        return diagonal;
    }

    /**
     * Creates the diagonal side on first call; later calls return that same object.
     */
    public XLSXBorderPrBean getDiagonalFromParser() {
        if(diagonal == null){
            diagonal = new XLSXBorderPrBean();
        }
        return diagonal;
    }

    public XLSXBorderPrBean getEnd() {
        return end;
    }

    /**
     * Creates the end side on first call; later calls return that same object.
     */
    public XLSXBorderPrBean getEndFromParser() {
        if(end == null){
            end = new XLSXBorderPrBean();
        }
        return end;
    }

    public XLSXBorderPrBean getHorizontal() {
        return horizontal;
    }

    /**
     * Creates the horizontal side on first call; later calls return that same object.
     */
    public XLSXBorderPrBean getHorizontalFromParser() {
        if(horizontal == null){
            horizontal = new XLSXBorderPrBean();
        }
        return horizontal;
    }

    public XLSXBorderPrBean getStart() {
        return start;
    }

    /**
     * Creates the start side on first call; later calls return that same object.
     */
    public XLSXBorderPrBean getStartFromParser() {
        if(start == null){
            start = new XLSXBorderPrBean();
        }
        return start;
    }

    public XLSXBorderPrBean getTop() {
        return top;
    }

    /**
     * Creates the top side on first call; later calls return that same object.
     */
    public XLSXBorderPrBean getTopFromParser() {
        if(top == null){
            top = new XLSXBorderPrBean();
        }
        return top;
    }

    public XLSXBorderPrBean getVertical() {
        return vertical;
    }

    /**
     * Creates the vertical side on first call; later calls return that same object.
     */
    public XLSXBorderPrBean getVerticalFromParser() {
        if(vertical == null){
            vertical = new XLSXBorderPrBean();
        }
        return vertical;
    }

    public boolean isIsDiagonalDown() {
        return isDiagonalDown;
    }

    public boolean isIsDiagonalUp() {
        return isDiagonalUp;
    }

    public boolean isIsOutline() {
        return isOutline;
    }

    public void setBottom(XLSXBorderPrBean bottom) {
        this.bottom = bottom;
    }

    public void setDiagonal(XLSXBorderPrBean diagonal) {
        this.diagonal = diagonal;
    }

    public void setEnd(XLSXBorderPrBean end) {
        this.end = end;
    }

    public void setHorizontal(XLSXBorderPrBean horizontal) {
        this.horizontal = horizontal;
    }

    public void setIsDiagonalDown(boolean isDiagonalDown) {
        this.isDiagonalDown = isDiagonalDown;
    }

    public void setIsDiagonalUp(boolean isDiagonalUp) {
        this.isDiagonalUp = isDiagonalUp;
    }

    public void setIsOutline(boolean isOutline) {
        this.isOutline = isOutline;
    }

    public void setStart(XLSXBorderPrBean side) {
        this.start = side;
    }

    public void setTop(XLSXBorderPrBean top) {
        this.top = top;
    }

    public void setVertical(XLSXBorderPrBean vertical) {
        this.vertical = vertical;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("isDiagonalDown :").append(isDiagonalDown).append(";isDiagonalUp :").append(isDiagonalUp).append(";isOutline :").append(isOutline);
        buffer.append(";start :").append(start).append(";end :").append(end).append(";top :").append(top).append(";bottom :").append(bottom).append(";horizontal :").append(horizontal).append(";vertical :").append(vertical);
        buffer.append(";diagonal :").append(diagonal);
        return buffer.toString();
    }
}
