/*
 * Holds view settings as string-valued config items grouped into maps named by sheet; the map
 * whose name is null holds workbook-wide items such as the active sheet. Every getter finds a
 * sheet's map by a linear scan, reads one named item and parses its string, and falls back to a
 * fixed default when the map or item is absent. Every setter goes through setConfigItem, which
 * creates the map and item on first use and marks the settings changed. Split modes decide how
 * freeze and scroll positions are read and written: mode 2 means frozen, 0 means not split, and a
 * freeze split position is stored one higher than its zero-based end index.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class WorkbookSettings implements Cloneable {

    private String configItemSetName;
    /**
     * Transient, so Java serialization doesn't carry it. Writes through setConfigItem set it, as
     * do copy, remove and rename when they change something; only setIsChanged(false) clears it.
     */
    private transient boolean isChanged = false;
    private String configMapIndexedName = null;
    private String configMapName = null;

    /**
     * addConfigItemMap replaces any map with the same name and appends the new one at the end.
     */
    private List<ConfigItemMap> configItemMapList = new ArrayList<>();

    private static Logger logger = Logger.getLogger(WorkbookSettings.class.getName());

    public WorkbookSettings(String configItemSetName) {
        this.configItemSetName = configItemSetName;
    }

    /**
     * Returns the first map whose name equals sheetName; null matches only a map named null, which
     * holds workbook-wide items. Returns null when nothing matches.
     */
    private ConfigItemMap getConfigItemMap(String sheetName) {

        for (ConfigItemMap configItemMap : configItemMapList) {
            String configName = configItemMap.getConfigName();

            if (configName == null ? sheetName == null : configName.equals(sheetName)) {
                return configItemMap;
            }
        }

        return null;
    }

    /**
     * Builds settings with one workbook-wide map (named null) holding a single ViewId item. No
     * sheet maps exist yet, so per-sheet getters return their defaults until a setter runs.
     */
    public static WorkbookSettings getDefaultWorkbookSettings() {

        WorkbookSettings workBookSettings = new WorkbookSettings("ooo:view-settings");
        workBookSettings.setConfigMapIndexedName("Views");
        workBookSettings.setconfigMapName("Tables");
        ConfigItemMap configItemMap = new ConfigItemMap(null);
        configItemMap.addConfigItem(new ConfigItem("ViewId", "string", "View1"));
        workBookSettings.addConfigItemMap(configItemMap);

        return workBookSettings;
    }

    /**
     * A missing map or item yields 0, the unsplit mode; a non-numeric stored value makes parseInt
     * throw NumberFormatException.
     */
    private int getHorizontalSplitMode(String sheetName) {

        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("HorizontalSplitMode") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("HorizontalSplitMode").getValue());
        }

        return 0;
    }

    /**
     * Same lookup as the horizontal mode, but for the row split.
     */
    private int getVerticalSplitMode(String sheetName) {

        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("VerticalSplitMode") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("VerticalSplitMode").getValue());
        }

        return 0;
    }

    /**
     * Every setter writes through here. It creates the sheet's map and then the item on first use,
     * and otherwise overwrites only the value, so an existing item keeps its original type string
     * even if a different configItemType is passed.
     */
    private void setConfigItem(String sheetName, String configItemName, String configItemType, String configItemValue) {

        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if (configItemMap == null) {
            configItemMap = new ConfigItemMap(sheetName);
            addConfigItemMap(configItemMap);
        }

        ConfigItem configItem = configItemMap.getConfigItem(configItemName);

        if (configItem == null) {
            configItem = new ConfigItem(configItemName, configItemType, configItemValue);
            configItemMap.addConfigItem(configItem);
        }

        configItem.setValue(configItemValue);
        setIsChanged(true);
    }


    public void addConfigItemMap(ConfigItemMap configItemMap) {

        // Removing first keeps one map per name; when nothing matches, remove(null) finds nothing
        // because null maps are never added. A null argument is ignored.
        if (configItemMap != null) {
            configItemMapList.remove(getConfigItemMap(configItemMap.getConfigName()));
            configItemMapList.add(configItemMap);
        }
    }

    /**
     * Copying onto a name that already has a map replaces that map through addConfigItemMap. If
     * the source sheet has no map, nothing changes and the changed flag is left as it was.
     */
    public void copyConfigItemMap(String sheetname, String copyName) {
        ConfigItemMap sheetConfig = this.getConfigItemMap(sheetname);
        if (sheetConfig != null) {
            ConfigItemMap clonedConfig = sheetConfig.clone();
            clonedConfig.setConfigName(copyName);
            this.addConfigItemMap(clonedConfig);
            this.setIsChanged(true);
        }
    }

    /**
     * CursorPositionX holds the column; a sheet with no stored cursor reports column 0, as
     * getActiveRowIndex reports row 0.
     */
    public int getActiveColIndex(String sheetName) {

        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("CursorPositionX") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("CursorPositionX").getValue());
        }

        return 0;
    }

    public int getActiveRowIndex(String sheetName) {

        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("CursorPositionY") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("CursorPositionY").getValue());
        }

        return 0;
    }

    /**
     * Reads from the workbook-wide map named null; returns null when that map or its ActiveTable
     * item is absent.
     */
    public String getActiveSheet() {

        ConfigItemMap configItemMap = getConfigItemMap(null);

        if (configItemMap != null) {
            return (configItemMap.getConfigItem("ActiveTable") != null) ? configItemMap.getConfigItem("ActiveTable").getValue() : null;
        }

        return null;
    }

    /**
     * With no horizontal split the scrolled column comes from PositionLeft; with any other mode it
     * comes from PositionRight, the same rule setScrollPosition uses. For example, a sheet at mode
     * 2 with PositionLeft 0 and PositionRight 5 reports 5.
     */
    public int getColumnScrolled(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);
        int splitMode = getHorizontalSplitMode(sheetName);

        if (splitMode == 0) {
            if ((configItemMap != null) && (configItemMap.getConfigItem("PositionLeft") != null)) {
                return Integer.parseInt(configItemMap.getConfigItem("PositionLeft").getValue());
            }
        } else {
            if ((configItemMap != null) && (configItemMap.getConfigItem("PositionRight") != null)) {
                return Integer.parseInt(configItemMap.getConfigItem("PositionRight").getValue());
            }
        }

        return 0;
    }

    /**
     * Returns the live list, so a caller's changes alter these settings directly without setting
     * the changed flag.
     */
    public List<ConfigItemMap> getConfigItemMapList() {
        return configItemMapList;
    }

    public String getConfigItemSetName() {
        return configItemSetName;
    }

    public String getConfigMapIndexedName() {
        return configMapIndexedName;
    }

    public String getConfigMapName() {
        return configMapName;
    }

    /**
     * Only when columns are frozen (mode 2) does this return the stored split position minus one,
     * the last frozen zero-based column; for example, HorizontalSplitPosition 3 yields 2.
     * Otherwise it returns -1.
     */
    public int getFreezePaneColumnEnd(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (getHorizontalSplitMode(sheetName) == 2) && (configItemMap.getConfigItem("HorizontalSplitPosition") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("HorizontalSplitPosition").getValue()) - 1;
        }

        return -1;
    }

    /**
     * Returns the PositionLeft written by setFreezePaneCols, but only in frozen mode; otherwise 0.
     */
    public int getFreezePaneColumnStart(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (getHorizontalSplitMode(sheetName) == 2) && (configItemMap.getConfigItem("PositionLeft") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("PositionLeft").getValue());
        }

        return 0;
    }

    /**
     * Row counterpart of getFreezePaneColumnEnd: VerticalSplitPosition 4 yields 3, and rows that
     * aren't frozen yield -1.
     */
    public int getFreezePaneRowEnd(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (getVerticalSplitMode(sheetName) == 2) && (configItemMap.getConfigItem("VerticalSplitPosition") != null)) {
            // 0 based
            return Integer.parseInt(configItemMap.getConfigItem("VerticalSplitPosition").getValue()) - 1;
        }

        return -1;
    }

    public int getFreezePaneRowStart(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (getVerticalSplitMode(sheetName) == 2) && (configItemMap.getConfigItem("PositionTop") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("PositionTop").getValue());
        }

        return 0;
    }

    public int getPositionBottom(String sheetName) {

        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("PositionBottom") != null)) {
            return Integer.parseInt(configItemMap.getConfigItem("PositionBottom").getValue());
        }

        return 0;
    }

    /**
     * valueOf throws IllegalArgumentException if the stored text doesn't name a View constant;
     * returns null when nothing is stored.
     */
    public Workbook.View getSheetView(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("View") != null)) {
            return Workbook.View.valueOf(configItemMap.getConfigItem("View").getValue());
        }

        return null;
    }

    /**
     * Absent values give 100. setZoom refuses zero and negatives, so values written through it
     * stay positive.
     */
    public int getZoomValue(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("ZoomValue") != null)) {
            return Integer.valueOf(configItemMap.getConfigItem("ZoomValue").getValue());
        }

        // default value
        return 100;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isColFreezed(String sheetName) {
        return (getHorizontalSplitMode(sheetName) == 2);
    }

    public boolean isRowFreezed(String sheetName) {
        return (getVerticalSplitMode(sheetName) == 2);
    }

    /**
     * The grid shows by default; Boolean.valueOf treats any text other than a case-insensitive
     * "true" as false.
     */
    public boolean isShowGrid(String sheetName) {
        ConfigItemMap configItemMap = getConfigItemMap(sheetName);

        if ((configItemMap != null) && (configItemMap.getConfigItem("ShowGrid") != null)) {
            return Boolean.valueOf(configItemMap.getConfigItem("ShowGrid").getValue());
        }

        return true;
    }

    /**
     * Calls equals on sheetName, so null throws NullPointerException once the list has any entry.
     * Only the first matching map is removed, and the changed flag is set only when one is.
     */
    public void removeConfigItemMap(String sheetName) {
        for (int i = 0; i < configItemMapList.size(); ++i) {
            ConfigItemMap entry = configItemMapList.get(i);

            if (sheetName.equals(entry.getConfigName())) {
                configItemMapList.remove(i);
                setIsChanged(true);
                break;
            }
        }
    }

    /**
     * Renames the sheet's map if there is one and, as a separate step, moves the workbook-wide
     * ActiveTable to the new name when it pointed at the old one. The second step runs even if the
     * sheet had no map.
     */
    public void renameConfigItemMap(String oldName, String newName) {
        ConfigItemMap map = getConfigItemMap(oldName);

        if (map != null) {
            map.setConfigName(newName);
            setIsChanged(true);
        }

        String prevActiveSheet = getActiveSheet();
        if(prevActiveSheet != null && prevActiveSheet.equals(oldName)){
            setActiveSheet(newName);
        }
    }

    /**
     * Stores the row as CursorPositionY and the column as CursorPositionX, the pair read back by
     * getActiveRowIndex and getActiveColIndex.
     */
    public void setActiveCellIndex(String sheetName, int rowIndex, int colIndex) {
        setConfigItem(sheetName, "CursorPositionY", "int", String.valueOf(rowIndex));
        setConfigItem(sheetName, "CursorPositionX", "int", String.valueOf(colIndex));
    }

    public void setActiveSheet(String sheetName) {
        setConfigItem(null, "ActiveTable", "string", sheetName);
    }

    public void setConfigMapIndexedName(String configMapIndexedName) {
        this.configMapIndexedName = configMapIndexedName;
    }

    /**
     * Stores the split position as freezeColIndex + 1 and picks mode 2 for any index of 0 or more,
     * or mode 0 for a negative one. For example, freezeColIndex 2 stores 3, which reads back as
     * end column 2, while -1 stores 0 and unfreezes.
     */
    public void setFreezePaneCols(String sheetName, int freezePanePosition, int freezeColIndex) {
        setConfigItem(sheetName, "PositionLeft", "int", String.valueOf(freezePanePosition));
        setConfigItem(sheetName, "HorizontalSplitPosition", "int", String.valueOf(freezeColIndex + 1));

        if (freezeColIndex < 0) {
            setConfigItem(sheetName, "HorizontalSplitMode", "short", "0");
        } else {
            setConfigItem(sheetName, "HorizontalSplitMode", "short", "2");
        }
    }

    /**
     * Row twin of setFreezePaneCols: freezeRowIndex 4 stores VerticalSplitPosition 5 and mode 2.
     */
    public void setFreezePaneRows(String sheetName, int freezePanePosition, int freezeRowIndex) {
        setConfigItem(sheetName, "PositionTop", "int", String.valueOf(freezePanePosition));
        setConfigItem(sheetName, "VerticalSplitPosition", "int", String.valueOf(freezeRowIndex + 1));

        if (freezeRowIndex < 0) {
            setConfigItem(sheetName, "VerticalSplitMode", "short", "0");
        } else {
            setConfigItem(sheetName, "VerticalSplitMode", "short", "2");
        }
    }

    public void setIsChanged(boolean isChanged) {
        this.isChanged = isChanged;
    }

    /**
     * The sheet's horizontal split mode must already be set, since it decides whether positionLeft
     * lands in PositionLeft or PositionRight; getColumnScrolled reads the same key by the same
     * rule.
     */
    public void setScrollPosition(String sheetName, int positionBottom, int positionLeft) {
        setConfigItem(sheetName, "PositionBottom", "int", String.valueOf(positionBottom));

        if (getHorizontalSplitMode(sheetName) == 0) {
            setConfigItem(sheetName, "PositionLeft", "int", String.valueOf(positionLeft));
        } else {
            setConfigItem(sheetName, "PositionRight", "int", String.valueOf(positionLeft));
        }
    }

    /**
     * A null view is rejected before anything is stored, so the changed flag is untouched.
     */
    public void setSheetView(String sheetName, Workbook.View view) {

        if (view == null) {
            throw new IllegalArgumentException("sheetName: " + sheetName + "view: " + view);
        }

        setConfigItem(sheetName, "View", "string", view.toString());
    }

    public void setShowGrid(String sheetName, boolean showGrid) {
    	setConfigItem(sheetName, "ShowGrid", "boolean", String.valueOf(showGrid));
    }

    /**
     * Ends in the same state as setFreezePaneCols with a negative index, except that PositionLeft
     * is also zeroed.
     */
    public void setUnFreezePaneCols(String sheetName) {
        setConfigItem(sheetName, "PositionLeft", "int", "0");
        setConfigItem(sheetName, "HorizontalSplitPosition", "int", "0");
        setConfigItem(sheetName, "HorizontalSplitMode", "short", "0");
    }

    public void setUnFreezePaneRows(String sheetName) {
        setConfigItem(sheetName, "PositionTop", "int", "0");
        setConfigItem(sheetName, "VerticalSplitPosition", "int", "0");
        setConfigItem(sheetName, "VerticalSplitMode", "short", "0");
    }

    /**
     * Zero or negative zoom throws before anything is stored; there is no upper limit here.
     */
    public void setZoom(String sheetName, int zoomValue) {

        if (zoomValue <= 0) {
            throw new IllegalArgumentException("sheetName: " + sheetName + " zoomValue: " + zoomValue);
        }

        setConfigItem(sheetName, "ZoomValue", "int", Integer.toString(zoomValue));
    }

    public void setconfigMapName(String configMapName) {
        this.configMapName = configMapName;
    }

    /**
     * super.clone copies the fields, including the list reference, so the list is then replaced
     * with a new one holding ConfigItemMap.clone() of each entry. Without this a clone and its
     * original would share one list. The class implements Cloneable, so super.clone doesn't throw
     * here.
     */
    @Override
    public WorkbookSettings clone() {

        WorkbookSettings clonedWorkBookSettings;
        try {
            clonedWorkBookSettings = (WorkbookSettings) super.clone();
        } catch (CloneNotSupportedException e) {
            logger.info("WorkbookSettings can't clone");
            clonedWorkBookSettings = null;
        }

        List<ConfigItemMap> clonedConfigItemMapList = new ArrayList<>();

        for (ConfigItemMap configItemMap : configItemMapList) {
            clonedConfigItemMapList.add(configItemMap.clone());
        }

        clonedWorkBookSettings.configItemMapList = clonedConfigItemMapList;

        return clonedWorkBookSettings;
    }
}
