/*
 * Holds one image placed on a sheet: a name, a url, a height and width, an anchor row and column
 * with two fractional offsets, and a z-order. It turns these into two JSON forms.
 * updateResponseObject uses numeric-string keys and a display url built by getUrl.
 * writeImageJsonObject uses short text keys and the stored url unchanged. The url is the only
 * state that getUniqueKey, getUrl and replaceUniquesKey share, so replacing it changes the results
 * of the other two.
 */
package com.adventnet.zoho.websheet.model.image;

import boofcv.generate.CellValueSteps;

import net.sf.json.JSONObject;

public class ImageBasic implements ImageObject {

    /**
     * Starts as an empty string, but the constructor always assigns it, so a null argument still
     * gives a null name.
     */
    private String name = "";
    private String url;
    private double height = 0;
    private double width = 0;
    private int rowIndex;
    private int columnIndex;
    private double rowDiff;
    private double columnDiff;
    /**
     * Set only through setZIndex, so it is 0 until then; only updateResponseObject writes it out.
     */
    private int zIndex;

    public ImageBasic(String name, String url, double height, double width, int rowIndex, int columnIndex, double rowDiff, double columnDiff) {
        this.name = name;
        this.url = url;
        this.height = height;
        this.width = width;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.rowDiff = rowDiff;
        this.columnDiff = columnDiff;
    }

    public double getColumnDiff() {
        return (this.columnDiff);
    }

    public int getColumnIndex() {
        return (this.columnIndex);
    }

    public double getHeight() {
        return (height);
    }

    public String getName() {
        return (name);
    }

    public double getRowDiff() {
        return (this.rowDiff);
    }

    public int getRowIndex() {
        return (this.rowIndex);
    }

    /**
     * Removes every occurrence of "&u_n=" from the url; for example "&u_n=abc" gives "abc". The
     * url must not be null.
     */
    public String getUniqueKey() {
        return url.replace("&u_n=", "");
    }

    /**
     * A url holding "&u_n=" is wrapped in a display action: for isRemote false and dName "doc",
     * "&u_n=abc" becomes "mdisplayimageaction.do?d_n=doc&u_n=abc&isR=false". Any other url is
     * returned as stored. isRemote is unboxed here, so it must be non-null when that marker is
     * present.
     */
    public String getUrl(Boolean isRemote, String dName) {
        String url1 = this.url;
        if (this.url.contains("&u_n=")) {
            url1 = ((isRemote) ? "remoteImageDisplay.do?" : "mdisplayimageaction.do?") + "d_n=" + dName + this.url + "&isR=" + isRemote;
        }
        return url1;
    }

    public double getWidth() {
        return (width);
    }

    public int getZIndex() {
        return (zIndex);
    }

    /**
     * Replaces the whole url, not just the key part, so the next getUniqueKey and getUrl calls
     * work from this value.
     */
    public void replaceUniquesKey(String url) {
        this.url = url;
    }

    public void setColumnDiff(double columnDiff) {
        this.columnDiff = columnDiff;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRowDiff(double rowDiff) {
        this.rowDiff = rowDiff;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public String toString() {
        return "ImageBasic{" + "name=" + name + ", url=" + url + ", height=" + height + ", width=" + width + ", rowIndex=" + rowIndex + ", columnIndex=" + columnIndex + ", rowDiff=" + rowDiff + ", columnDiff=" + columnDiff + '}';
    }

    /**
     * The keys are fixed integer codes turned into strings, and the url is the expanded display
     * form. A client reading this object must use the same codes.
     */
    @Override
    public JSONObject updateResponseObject(int id, Boolean isRemote, String dName) {
        JSONObject updateobj = new JSONObject();
        updateobj.put(Integer.toString(201), id);
        updateobj.put(Integer.toString(185), this.zIndex);
        updateobj.put(Integer.toString(192), this.name);
        updateobj.put(Integer.toString(195), getUrl(isRemote, dName));
        updateobj.put(Integer.toString(186), this.height);
        updateobj.put(Integer.toString(187), this.width);
        updateobj.put(Integer.toString(188), this.rowIndex);
        updateobj.put(Integer.toString(189), this.columnIndex);
        updateobj.put(Integer.toString(190), this.rowDiff);
        updateobj.put(Integer.toString(191), this.columnDiff);
        return updateobj;
    }

    /**
     * Unlike updateResponseObject, this form keeps the stored url as is, leaves out zIndex, and
     * builds on the object that jsonOf returns for the id.
     */
    @Override
    public JSONObject writeImageJsonObject(int id) {
        final JSONObject json = CellValueSteps.jsonOf("id", id);
        json.put("name", this.name);
        json.put("url", this.url);
        json.put("ht", this.height);
        json.put("wd", this.width);
        json.put("r", this.rowIndex);
        json.put("c", this.columnIndex);
        json.put("rd", this.rowDiff);
        json.put("cd", this.columnDiff);
        return json;
    }

    /**
     * Builds a new instance from the constructor arguments, so the copy shares no mutable state
     * with this one.
     */
    @Override
    public ImageBasic clone() {
        return new ImageBasic(this.name, this.url, this.height, this.width, this.rowIndex, this.columnIndex, this.rowDiff, this.columnDiff);
    }
}
