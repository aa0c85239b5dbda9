/*
 * Holds the four xlink attributes of an image, which getAttributes and getValues give out as two
 * arrays that line up by position.
 */
package com.adventnet.zoho.websheet.model;

public class Image {
    private String xlinkActuate;
    private String xlinkHref;
    private String xlinkShow;
    private String xlinkType;

    public Image() {
    }

    public String[] getAttributes() {
        return new String[]{"xlink:actuate", "xlink:href", "xlink:show", "xlink:type"};
    }

    /**
     * Values are in the same order as the names in getAttributes, and any attribute never set is
     * null.
     */
    public String[] getValues() {
        return new String[]{this.getXlinkActuate(), this.getXlinkHref(), this.getXlinkShow(), this.getXlinkType()};
    }

    public String getXlinkActuate() {
        return xlinkActuate;
    }

    public String getXlinkHref() {
        return xlinkHref;
    }

    public String getXlinkShow() {
        return xlinkShow;
    }

    public String getXlinkType() {
        return xlinkType;
    }

    public void setXlinkActuate(String xlinkActuate) {
        this.xlinkActuate = xlinkActuate;
    }

    public void setXlinkHref(String xlinkHref) {
        this.xlinkHref = xlinkHref;
    }

    public void setXlinkShow(String xlinkShow) {
        this.xlinkShow = xlinkShow;
    }

    public void setXlinkType(String xlinkType) {
        this.xlinkType = xlinkType;
    }
}
