package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the search text in cells returned by a find. Matching is case-sensitive unless
 * setMatchCase(false) is called.
 */
public class Replace {
    private boolean isMatchCase = true;
    private String searchText;
    private String replaceText;
    private String zuid;

    /**
     * Search text must be non-null and non-empty. Replacement text may be empty but not null. zuid
     * is passed to the locked-range check.
     */
    public Replace(String searchText, String replaceText, String zuid) {
        nullOREmptyCheck(searchText);
        nullCheck(replaceText);
        this.searchText=searchText;
        setReplaceText(replaceText);
        this.zuid = zuid;
    }

    /**
     * Builds a one-cell range at the found cell to ask whether that cell overlaps a locked range
     * for this zuid.
     */
    private boolean isInsideLockedRange(FindResponseCellBean frBean) {
        ReadOnlyCell cell = frBean.getCell();
        DataRange dataRange = new DataRange(frBean.getCell().getSheet().getAssociatedName(),cell.getRowIndex(),cell.getColIndex(),cell.getRowIndex(),cell.getColIndex());
        return RangeUtil.isRangeHasLockedRange(frBean.getCell().getSheet(), dataRange, this.zuid, -1);
    }

    /**
     * True when the cell lies inside any pivot table's target range, with inclusive bounds. A null
     * pivot list counts as no pivots.
     */
    private boolean isInsidePivotTargetRange(FindResponseCellBean frBean) {
        List<PivotTable> pivotTables = frBean.getCell().getSheet().getWorkbook().getPivotTables();
        if(pivotTables == null) {
            return false;
        }
        Iterator<PivotTable> iterator = pivotTables.iterator();
        while(iterator.hasNext()) {
            PivotTable pt = iterator.next();
            Range targetCellRange = pt.getTargetCellRange();
            int srow = targetCellRange.getStartRowIndex();
            int scol = targetCellRange.getStartColIndex();
            int erow = targetCellRange.getEndRowIndex();
            int ecol = targetCellRange.getEndColIndex();
            int rowIndex = frBean.getCell().getRowIndex();
            int colIndex = frBean.getCell().getColIndex();
            if(rowIndex>=srow && rowIndex<=erow && colIndex>=scol && colIndex<=ecol) {
                return true;
            }
        }
        return false;
    }

    private void nullCheck(String text) {
        if(text==null) {
            throw new IllegalArgumentException("search text can not be empty");
        }
    }

    private void nullOREmptyCheck(String text){
        nullCheck(text);
        if(text.length()==0) {
            throw new IllegalArgumentException("search text can not be empty");
        }
    }
    private void replaceAnnotation(FindResponseCellBean frBean) {
        com.adventnet.zoho.websheet.model.Annotation annotation = frBean.getCell().getCell().getAnnotation();
        String text = annotation.getContent();
        String actText = replaceTextInString(text);
        annotation.setContent(actText);
    }

    private boolean replaceContent(FindResponseCellBean frBean) {
        // The value string is read first. Formula cells, array cells and cells in a locked range
        // return false and are left unchanged.
        String text = frBean.getCell().getCell().getValue().getValueString(frBean.getCell().getCell().getFunctionLocale());
        if(frBean.getCell().getCell().isFormula() || ((CellImpl)frBean.getCell().getCell()).isArrayCell() || isInsideLockedRange(frBean)){
            return false;
        }
        // The write goes through the sheet's Cell at the same position, because the found cell is
        // a ReadOnlyCell.
        Cell cellToChange = frBean.getCell().getSheet().getCell(frBean.getCell().getRowIndex(), frBean.getCell().getColIndex());
        String result = replaceTextInString(text);
        ActionUtil.setCellValue(cellToChange, result);
        return true;
    }

    /**
     * Handles formula and array cells only. Other cells, non-origin array cells and locked cells
     * return false without a change.
     */
    private boolean replaceFormula(FindResponseCellBean frBean) {
        boolean isArrayCell = ((CellImpl)frBean.getCell().getCell()).isArrayCell();
        boolean isFormula = frBean.getCell().getCell().isFormula();
        if(isFormula || isArrayCell) {
            String formula = frBean.getCell().getCell().getLocalizedFormula();
            if(((CellImpl)frBean.getCell().getCell()).isArrayCell()) {
                formula = boofcv.generate.CellValueSteps.trimEnds(formula, 1, 1);
            }
            // array cells without a span are not the origin of the array
            boolean isNonOriginArrayCell = isArrayCell && frBean.getCell().getCell().getArrayRowSpan() == 0 && frBean.getCell().getCell().getArrayRowSpan() == 0;
            if(isNonOriginArrayCell || isInsideLockedRange(frBean)) {
                return false;
            }
            Cell cellToChange = frBean.getCell().getSheet().getCell(frBean.getCell().getRowIndex(), frBean.getCell().getColIndex());
            // The array span is read before setCellValue and set again after it, so rewriting the
            // formula keeps the array's size.
            int rowSpan=0, colSpan=0;
            if(isArrayCell) {
                rowSpan = cellToChange.getArrayRowSpan();
                colSpan = cellToChange.getArrayColSpan();
            }
            String result = replaceTextInString(formula);
            ActionUtil.setCellValue(cellToChange, result);
            if(isArrayCell) {
                cellToChange.setArraySpan(rowSpan, colSpan);
            }
            return true;

        }
        return false;
    }

    /**
     * Non-breaking spaces become plain spaces first. The search text is matched literally through
     * Pattern.quote or \Q..\E. Example: "a.b" replaces "a.b" but not "axb", and with match case
     * off it also replaces "A.B".
     */
    private String replaceTextInString(String fullText) {
        fullText = com.adventnet.zoho.websheet.model.actions.findAndReplace.Find.replaceNonBreakingSpaceCharWithSpaceChar(fullText);
        if(this.isMatchCase) {
            return fullText.replaceAll(Pattern.quote(this.searchText), Matcher.quoteReplacement(this.replaceText));
        }
        return fullText.replaceAll("(?i)\\Q"+this.searchText+"\\E", Matcher.quoteReplacement(this.replaceText)); //No I18N
    }

    private void setReplaceText(String text){
        this.replaceText = !this.isMatchCase ? Matcher.quoteReplacement(text) : text;
    }
    
    /**
     * Cells with no cell, or inside a pivot target range, are skipped. A formula hit is never also
     * tried as content, and only cells actually written go into replacedCells.
     */
    public ReplaceResponseBean replace(List<FindResponseCellBean> list) {
        ReplaceResponseBean result = new ReplaceResponseBean();
        result.setFindResponseCellBeans(list);
        // When the search and replacement text are equal, the method returns with no cell written
        // and replacedCells left as the default empty list.
        if(searchText.equals(replaceText))
            return result;
        List<Cell> replacedCells = new ArrayList<Cell>();
        result.setReplacedCells(replacedCells);
        for(FindResponseCellBean fBeans : list) {
            if(fBeans.getCell() == null || isInsidePivotTargetRange(fBeans)) {
                continue;
            }
            if(fBeans.isFoundInFormula()){
                if(replaceFormula(fBeans))
                    replacedCells.add(fBeans.getCell().getSheet().getCell(fBeans.getCell().getRowIndex(), fBeans.getCell().getColIndex()));
            }
            else if(fBeans.isFoundInContent()) {
                if(replaceContent(fBeans))
                    replacedCells.add(fBeans.getCell().getSheet().getCell(fBeans.getCell().getRowIndex(), fBeans.getCell().getColIndex()));
            }
        }
        return result;
    }
    public void setMatchCase(boolean isMatchCase) {
        this.isMatchCase = isMatchCase;
    }
    
}
