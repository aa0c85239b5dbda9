/*
 * Holds what is gathered about one pivot table: the PivotTable built from its definition, its
 * name, target sheet name and location reference, lists of row, column and data field indices, and
 * maps from field index to sort type and to subtotal text. It only stores and returns values;
 * XLSXPivotTableParser sets the table and the reference through setPivotTable and setRef.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.pivot.PivotTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXPivotTableRepo implements XLSXRepository {
    private PivotTable pivotTable = null;
    private String name;
    private String sheetName;
    private String ref;
    /**
     * The index lists start empty and only grow through the add methods; the getters return these
     * same list objects, so changes made through them show up here.
     */
    private List<Integer> colFields = new ArrayList<>();
    private List<Integer> rowFields = new ArrayList<>();
    private List<Integer> dataFields = new ArrayList<>();
    /**
     * Both maps are keyed by field index; a second add for the same index keeps only the later
     * text.
     */
    private Map<Integer, String> sortTypeOfIndex = new HashMap<>();
    private Map<Integer, String> subTotalOfIndex = new HashMap<>();

    public XLSXPivotTableRepo() {
    }

    public void addColField(int colIndex) {
        this.colFields.add(colIndex);
    }

    public void addDataField(int dataIndex) {
        this.dataFields.add(dataIndex);
    }

    public void addRowField(int rowIndex) {
        this.rowFields.add(rowIndex);
    }

    public void addSortTypeOfIndex(int index, String sortType) {
        this.sortTypeOfIndex.put(index, sortType);
    }

    public void addSubTotalOfIndex(int index, String subTotal) {
        this.subTotalOfIndex.put(index, subTotal);
    }

    public List<Integer> getColFields() {
        return colFields;
    }

    public List<Integer> getDataFields() {
        return dataFields;
    }

    public String getName() {
        return name;
    }

    public PivotTable getPivotTable() {
        return pivotTable;
    }

    public String getRef() {
        return ref;
    }

    public List<Integer> getRowFields() {
        return rowFields;
    }

    public Map<Integer, String> getSortTypeOfIndex() {
        return sortTypeOfIndex;
    }

    public Map<Integer, String> getSubTotalOfIndex() {
        return subTotalOfIndex;
    }

    /**
     * Returns the value given to setSheetName.
     */
    public String getTargetSheetName() {
        return sheetName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPivotTable(PivotTable pivotTable) {
        this.pivotTable = pivotTable;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
    @Override
    public String toString(){
        // Produces one line such as " name :P1 sheetName :Sheet1; ref :A3:D20 rowFields :[0]
        // colFields :[] dataFields :[2] sortTypeOfIndex :{} subTotalOfIndex :{}"; a part is left
        // out only when its collection is null.
        StringBuilder sb = new StringBuilder();
        sb.append(" name :");
        sb.append(this.name);
        sb.append(" sheetName :");
        sb.append(this.sheetName);
        sb.append("; ref :");
        sb.append(this.ref);
        if(this.rowFields!=null){
            sb.append(" rowFields :");
            sb.append(this.rowFields.toString());
        }
        if(this.colFields!=null){
            sb.append(" colFields :");
            sb.append(this.colFields.toString());
        }
        if(this.dataFields!=null){
            sb.append(" dataFields :");
            sb.append(this.dataFields.toString());
        }
        if(this.sortTypeOfIndex!=null){
            sb.append(" sortTypeOfIndex :");
            sb.append(this.sortTypeOfIndex.toString());
        }
        if(this.subTotalOfIndex!=null){
            sb.append(" subTotalOfIndex :");
            sb.append(this.subTotalOfIndex.toString());
        }
        return  sb.toString();
    }
}
