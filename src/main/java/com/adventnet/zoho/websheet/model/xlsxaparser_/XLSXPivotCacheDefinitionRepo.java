/*
 * Holds what was read from one pivot cache definition: the source sheet name, range reference and
 * name, the per-field item names and field names, a map from index to groupBy text, and a
 * PivotTable reference. The cache parser fills it through the setters; the class has no logic
 * beyond storing values and building a debug string.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.pivot.PivotTable;

import java.util.HashMap;
import java.util.Map;

class XLSXPivotCacheDefinitionRepo implements XLSXRepository {
    private String ref = null;
    private String sheetName = null;
    private String name = null;
    private PivotTable pivotTable = null;
    /**
     * Created empty in the constructor so addToGroupByOfIndex and toString can use it straight
     * away; a second put for the same index replaces the earlier text.
     */
    private Map<Integer,String> groupByOfIndex = null;
    /**
     * One row per cache field, each row listing that field's item names; a row is null for a field
     * without shared items.
     */
    private String[][] pivotMembersName = null;
    private String[] pivotFieldsName = null;

    public XLSXPivotCacheDefinitionRepo() {
        this.groupByOfIndex = new HashMap<>();
    }

    public void addToGroupByOfIndex(int index, String groupBy) {
        this.groupByOfIndex.put(index, groupBy);
    }

    public Map<Integer,String> getGroupByOfIndex() {
        return groupByOfIndex;
    }

    public String getName() {
        return name;
    }

    public String[] getPivotFieldsName() {
        return pivotFieldsName;
    }

    public String[][] getPivotMembersName() {
        return pivotMembersName;
    }

    public PivotTable getPivotTable() {
        return pivotTable;
    }

    public String getRef() {
        return ref;
    }

    public String getSheet() {
        return sheetName;
    }

    public void setGroupByOfIndex(Map<Integer,String> groupByOfIndex) {
        this.groupByOfIndex = groupByOfIndex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPivotFieldsName(String[] pivotFieldsName) {
        this.pivotFieldsName = pivotFieldsName;
    }

    public void setPivotMembersName(String[][] pivotMembersName) {
        this.pivotMembersName = pivotMembersName;
    }

    public void setPivotTable(PivotTable pt) {
        this.pivotTable = pt;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSheetName(String sheet) {
        this.sheetName = sheet;
    }

    @Override
    public String toString() {
        // Builds a semicolon-separated summary such as ";PivotTable not null : false;ref:
        // A1:C9;sheet: Data;name: Cache1{}", with the map appended directly after the name and no
        // separator.
        StringBuilder sb = new StringBuilder();
        sb.append(";");
        sb.append("PivotTable not null : ");
        sb.append(this.pivotTable != null);
        sb.append(";");

        sb.append("ref: ");
        sb.append(this.ref);
        sb.append(";");

        sb.append("sheet: ");
        sb.append(this.sheetName);
        sb.append(";");

        sb.append("name: ");
        sb.append(this.name);
        sb.append(this.groupByOfIndex.toString());

        return sb.toString();
    }
}
