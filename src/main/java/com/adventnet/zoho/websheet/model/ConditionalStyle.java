/*
 * Contract for one conditional formatting rule. It lists its entries, evaluates a result for a
 * cell under a ConditionalStyleObject and writes that result into a response's cell styles. It
 * also serializes itself as style XML and copies itself for a given workbook.
 * updateConditionalStyle applies the rule from a start cell into a map keyed by cell object.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;

import java.util.List;
import java.util.Map;

public interface ConditionalStyle {

    public List<ConditionalFormatEntry> getConditionalStyleEntries();

    public Object getResult(Cell cell, ConditionalStyleObject cso);

    public void setConditionalStyleResult(ConditionalStyleResponse.ConditionalStyleCellStyles styles, Object result);

    public String getStyleXML(Workbook workbook, boolean clipboardDataFlag, boolean updateExpr);

    public boolean hasPercentileEntry();

    public boolean hasFormulaEntry();

    public boolean updateConditionalStyle(Sheet sheet, ReadOnlyCell startCell, ConditionalStyleObject cso, long cellMapRowTimestamp, int index, Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> map, boolean isPaste);

    public boolean isConditionalStyleExists(ConditionalStyleResponse.ConditionalStyleCellStyles conditionalStyleCellStyles);
    
    public ConditionalStyle absoluteClone(Workbook workbook);
}
