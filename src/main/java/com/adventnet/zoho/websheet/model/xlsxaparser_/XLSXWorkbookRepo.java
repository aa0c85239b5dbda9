/*
 * Holds what the workbook part yields: sheet rId to name, sheet name to target index, and defined
 * name to range text.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class XLSXWorkbookRepo implements XLSXRepository {

    private Map<String, String> nameOfRId;
    private Map<String, Integer> indexOfName;
    private Map<String, String> rangeOfName;

    public XLSXWorkbookRepo() {
        nameOfRId = new HashMap<>();
        // Insertion order is kept so that correctSheetsPos moves sheets in the order their indices
        // were added.
        indexOfName = new LinkedHashMap<>();
        rangeOfName = new HashMap<>();
    }

    public void addIndexOfName(String sheetname, int index) {
        indexOfName.put(sheetname, index);
    }

    public void addNameOfRId(String rId, String name) {
        nameOfRId.put(rId, name);
    }

    public void addRangeOfName(String name, String rangeConyent) {
        if (rangeOfName == null) {
            rangeOfName = new HashMap<>();
        }
        rangeOfName.put(name, rangeConyent);
    }

    /**
     * The sheet name must have been added: unboxing the null result for an unknown name throws
     * NullPointerException.
     */
    public int getIndexOfName(String sheetname) {
        return indexOfName.get(sheetname);
    }

    public String getNameOfRId(String rId) {
        return nameOfRId.get(rId);
    }

    public Map<String, String> getRangeOfName() {
        return rangeOfName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("nameOfRId :");
        sb.append(nameOfRId);
        if (rangeOfName != null) {
            sb.append(" rangeOfName :");
            sb.append(rangeOfName);
        }
        return sb.toString();
    }

    public Map<String, Integer> getIndexOfName() {
        return indexOfName;
    }
}
