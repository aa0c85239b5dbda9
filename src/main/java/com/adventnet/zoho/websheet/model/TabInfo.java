/*
 * Holds the state of one tab: a fixed tab type, an id string, an optional viewport, and
 * constraints and a macro recorder. The constraints and macro recorder start as null and can only
 * be filled in later through their setters.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.util.ViewPort;

import java.util.logging.Logger;

public class TabInfo {

    public static final Logger LOGGER = Logger.getLogger(TabInfo.class.getName());

    private Constraints constraints;

    private MacroRecorder macroRecorder;

    /**
     * Set once in the constructor; it is the only field without a setter.
     */
    private final TabType tabType;

    /**
     * Stays null unless the three-argument constructor or setViewPort supplies it.
     */
    private ViewPort viewPort = null;

    private String wmsRSID;

    public TabInfo(String wmsRSID, TabType tabType) {
        this.constraints = null;
        this.macroRecorder = null;
        this.wmsRSID = wmsRSID;
        this.tabType = tabType;
    }

    /**
     * Delegates to the two-argument constructor first, then adds the viewport.
     */
    public TabInfo(ViewPort viewPort, String wmsRSID, TabType tabType) {
        this(wmsRSID, tabType);
        this.viewPort = viewPort;
    }

    public Constraints getConstraints() {
        return this.constraints;
    }

    public MacroRecorder getMacroRecorder() {
        return this.macroRecorder;
    }

    public TabType getTabType() {
        return this.tabType;
    }

    public ViewPort getViewPort() {
        return this.viewPort;
    }

    public String getWmsRSID() {
        return this.wmsRSID;
    }

    public void setConstraints(Constraints constraints) {
        this.constraints = constraints;
    }

    public void setMacroRecorder(MacroRecorder macroRecorder) {
        this.macroRecorder = macroRecorder;
    }

    public void setViewPort(ViewPort viewPort) {
        this.viewPort = viewPort;
    }

    public void setWmsRSID(String wmsRSID) {
        this.wmsRSID = wmsRSID;
    }

    /**
     * Two kinds of tab, fixed for each TabInfo when it is built.
     */
    public enum TabType {
        NON_CACHED, CACHED
    }
}
