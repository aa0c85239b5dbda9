/*
 * Holds the outcome of one filter action. The constructor takes the four outcome flags and the
 * filter range. The rows detail, the output, the icon flag and the action code are filled in later
 * through setters, so until set they are null, false or 0.
 */
package com.zoho.sheet.util;

import net.sf.json.JSONObject;

/**
 * What a filter action did: whether a filter was created or removed, whether its criteria or its
 * range changed, the filter range, the rows it hid or showed and the output of the action.
 */
public class FilterBean {

    /**
     * The only outcome flag with a setter, so it can change after construction; the other three
     * are final.
     */
    private boolean filterCreated;
    private final boolean filterRemoved;
    private final boolean criteriaTouched;
    private final boolean filterRangeUpdated;
    private JSONObject filterRange;
    private JSONObject rowsDetails;
    private JSONObject outputInfo;
    private boolean reconstructFilterIcon;
    /**
     * Stays 0 unless setActualAction is called.
     */
    private int actualAction;

    /**
     * rowsDetails and outputInfo start null here, and stay null until their setters run.
     */
    public FilterBean(boolean filterCreated, boolean filterRemoved, boolean criteriaTouched, boolean filterRangeUpdated, JSONObject filterRange) {
        this.filterCreated = filterCreated;
        this.filterRemoved = filterRemoved;
        this.criteriaTouched = criteriaTouched;
        this.filterRangeUpdated = filterRangeUpdated;
        this.filterRange = filterRange;
    }

    public boolean isFilterCreated() {
        return filterCreated;
    }

    public void setFilterCreated(boolean filterCreated) {
        this.filterCreated = filterCreated;
    }

    public boolean isFilterRemoved() {
        return filterRemoved;
    }

    public boolean isCriteriaTouched() {
        return criteriaTouched;
    }

    public boolean isFilterRangeUpdated() {
        return filterRangeUpdated;
    }

    /**
     * Replaces the range given to the constructor.
     */
    public void setFilterRange(JSONObject filterRange) {
        this.filterRange = filterRange;
    }

    public JSONObject getRowsDetails() {
        return rowsDetails;
    }

    public void setRowsDetails(JSONObject rowsDetails) {
        this.rowsDetails = rowsDetails;
    }

    public JSONObject getOutputInfo() {
        return outputInfo;
    }

    public void setOutputInfo(JSONObject outputInfo) {
        this.outputInfo = outputInfo;
    }

    public void setReconstructFilterIcon(boolean reconstructFilterIcon) {
        this.reconstructFilterIcon = reconstructFilterIcon;
    }

    public int getActualAction() {
        return actualAction;
    }

    public void setActualAction(int actualAction) {
        this.actualAction = actualAction;
    }
}
