/*
 * Writes the results of a consolidation into a sheet, starting at an anchor cell. doConsolidate
 * turns flag arguments into a configured instance. getConsolidatedRange records the anchor, runs
 * the inherited generateClusteredData, and copies every clusteredData entry into the cell at the
 * same offset. The setHeaderAttributes and setDataAttributes overrides place one header or data
 * block relative to srcCell and also store it in clusteredData. srcCell therefore has to be set
 * before those overrides run, because they read their offsets and sheet from it.
 */
package com.adventnet.zoho.websheet.model.action;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;

import java.util.List;
import java.util.Locale;

/**
 * To consolidate selected ranges with respective to Functional.
 * 
 */
public class Consolidate extends Cluster {

    /**
     * Top-left output anchor, assigned by getConsolidatedRange. While it is null, offsets fall
     * back to 0 and the sheet is null.
     */
    Cell srcCell;

    /**
     * Private, so instances come only from doConsolidate.
     */
    private Consolidate(List<Range> ranges, FunctionType functionType, Label label, Label label1, boolean referenceFromFlag, boolean labelFlag, String consolidationType, List<Integer> colIndexList) {
        super(ranges, functionType, label, label1, referenceFromFlag, labelFlag, false, null, consolidationType, colIndexList);
    }

    /**
     * isRowMerge selects the TOP label and isColumnMerge selects LEFT, otherwise NONE.
     * isEmptyLabel fills the labelFlag slot, and the consolidation type passed on is always
     * "HORIZONTAL".
     */
    public static Consolidate doConsolidate(List<Range> ranges, boolean isRowMerge, boolean isColumnMerge, String function, boolean referenceFromFlag, boolean isEmptyLabel, List<Integer> colIndexList) {
        Label topLabel = isRowMerge ? Label.TOP : Label.NONE;
        Label bottomLabel = isColumnMerge ? Label.LEFT : Label.NONE;
        FunctionType functionType = ClusterUtils.getFunctionType(function);
        return new Consolidate(ranges, functionType, topLabel, bottomLabel, referenceFromFlag, isEmptyLabel, "HORIZONTAL", colIndexList);
    }

    public void getConsolidatedRange(Cell cell) {
        this.srcCell = cell;
        boolean error = generateClusteredData();
        // A true result skips all writing, so nothing reaches the sheet.
        if (!error) {
            Sheet sheet = cell.getRow().getSheet();

            // The function locale, not the workbook locale, is used to parse values written from
            // this loop.
            Locale locale = sheet.getWorkbook().getFunctionLocale();
            for (int i = 0; i < clusteredData.length; i++) {
                for (int j = 0; j < clusteredData[i].length; j++) {
                    CellImpl cellImpl = new CellImpl(new Row(sheet, cell.getRowIndex() + i), new Column(sheet, cell.getColumnIndex() + j));
                    // In link mode, strings beginning with "=" are installed as formulas. Every
                    // other entry is converted to text and parsed back into a typed value.
                    if (isCreateLinks && clusteredData[i][j] instanceof String && ((String) clusteredData[i][j]).startsWith("=")) {
                        cellImpl.setFormula((String) clusteredData[i][j], true);
                    } else {
                        cellImpl.setValue(Value.parseAsValueObject(String.valueOf(clusteredData[i][j]), locale, null));
                    }
                }
            }
        }
    }

    @Override
    public int setDataAttributes(VirtualTable.TableElement tableElement, int rowIndex, int colIndex) {
        int lRowIndex = srcCell == null ? 0 : srcCell.getRowIndex();
        int lColumnIndex = srcCell == null ? 0 : srcCell.getColumnIndex();
        Sheet sheet = srcCell == null ? null : srcCell.getRow().getSheet();
        if (isCreateLinks) {
            List<Integer> rowIndices = tableElement.getRowIndices();
            List<Integer> colIndices = tableElement.getColIndices();
            List<Sheet> sheets = tableElement.getSheets();
            // The three lists are parallel, since TableElement.addEntries appends to all of them
            // together. Index i across them describes one source cell.
            int totalRows = sheets.size();
            int startRowIndex = lRowIndex + rowIndex;
            int outColIndex = lColumnIndex + colIndex;
            for (int i = 0; i < totalRows; i++) {
                Sheet innerSheet = sheets.get(i);
                int innerRowIndex = rowIndices.get(i);
                int innerColIndex = colIndices.get(i);
                String cellCellRefernceString = CellUtil.getCellReference(innerSheet.getName(), innerRowIndex, innerColIndex, true, true, true);
                String cellRefferenceString = "=" + cellCellRefernceString;
                CellImpl cell = new CellImpl(new Row(sheet, startRowIndex + i), new Column(sheet, outColIndex));
                cell.setFormula(cellRefferenceString, true);
                // The post-increment advances rowIndex once per reference, so the index returned
                // points past the block.
                clusteredData[rowIndex++][colIndex] = cellRefferenceString;
            }
            // The summary formula sits directly below the last reference.
            int formulaRowIndex = startRowIndex + totalRows;
            // Covers exactly the reference cells written above, from the first reference row to
            // the row before the formula.
            String rangeRefferenceString = CellUtil.getRangeReferenceString(sheet.getName(), startRowIndex, outColIndex, formulaRowIndex - 1, outColIndex);
            String functionFormula = ClusterUtils.getformula(functionType, rangeRefferenceString);
            CellImpl cell = new CellImpl(new Row(sheet, formulaRowIndex), new Column(sheet, outColIndex));
            cell.setFormula(functionFormula, true);
            clusteredData[rowIndex++][colIndex] = functionFormula;
        } else {
            Object functionResultValue = null;
            try {
                functionResultValue = ClusterUtils.calculate(functionType, tableElement.getRowIndices(), tableElement.getColIndices(), tableElement.getSheets());
            } catch (EvaluationException ee) {
            }
            if (functionResultValue != null) {
                CellImpl cell = new CellImpl(new Row(sheet, lRowIndex + rowIndex), new Column(sheet, lColumnIndex + colIndex));
                cell.setValue(Value.parseAsValueObject(String.valueOf(functionResultValue), sheet.getWorkbook().getLocale(), null));
            }
            clusteredData[rowIndex][colIndex] = functionResultValue;
        }
        return rowIndex;
    }

    @Override
    public void setHeaderAttributes(Object headingEntry, int rowIndex, int colIndex) {
        if (headingEntry != null) {
            int lrowIndex = (srcCell == null ? 0 : srcCell.getRowIndex()) + rowIndex;
            int lcolIndex = (srcCell == null ? 0 : srcCell.getColumnIndex()) + colIndex;

            Sheet sheet = srcCell == null ? null : srcCell.getRow().getSheet();
            CellImpl cellImpl = new CellImpl(new Row(sheet, lrowIndex), new Column(sheet, lcolIndex));
            Value value = Value.getInstance(Cell.Type.STRING, headingEntry);
            cellImpl.setValue(value);
        }
        clusteredData[rowIndex][colIndex] = headingEntry;
    }

}
