package com.adventnet.zoho.websheet.model.util;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.functions.Solver;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.zoho.sheet.util.ClientUtils;
import com.zoho.sheet.util.FilterBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import net.sf.json.JSONObject;

public class ActionUtil {

    public static void setSheetDirection(WorkbookContainer container, String associatedSheetName, String direction) throws Exception {
        Workbook workbook = container.getWorkbook(null);
        Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);

        TableStyle ts = sheet.getTableStyle();
        // Only "true", in any case, gives right-to-left. Any other string gives left-to-right.
        // direction must not be null.
        if(direction.equalsIgnoreCase("true")) {
            ts.setWritingMode("rl-tb");
        } else {
            ts.setWritingMode("lr-tb");
        }

        // The style is read, changed and then written back to the sheet.
        sheet.setTableStyle(ts);
    }


    public static void setSheetTabColor(WorkbookContainer container, String associatedSheetName, String color) throws Exception {
        Workbook workbook = container.getWorkbook(null);
        Sheet sheet = workbook.getSheetByAssociatedName(associatedSheetName);

        TableStyle ts = sheet.getTableStyle();
        ts.setTabColor(color);
        sheet.setTableStyle(ts);
    }


    public static void setSheetView(Workbook workbook, String sheetName, Workbook.View view) throws Exception{
        workbook.getWorkbookSettings().setSheetView(sheetName, view);
    }

    public static void setSheetZoom(Workbook workbook, String sheetName, int zoomLevel){
        workbook.getWorkbookSettings();
    }


    public static boolean setSparklineExtremeValues(SparklinesGroup sparklines){
        List<SparklinesGroup.Sparkline> sparklineList = sparklines.getSparklinesList();
        SparklinesGroup.SparklineProperties sparklineProps = sparklines.getSparklineProperties();
        double previousMax = sparklines.getVerticalAxisMaximum();
        double previousMin = sparklines.getVerticalAxisMinimum();

        // These seeds stand in for "no value yet". If no source cell is numeric, min stays 10000
        // and max stays -10000 before the SAME check below.
        double sparklineMax = -10000;
        double sparklineMin = 10000;
        for(SparklinesGroup.Sparkline sparkline : sparklineList){
            Range sourceRange = sparkline.getSourceRange();
            if(sourceRange==null){
                continue;
            }
            // Hidden cells are included or skipped according to the group's show-hidden-data
            // setting.
            Iterator<ReadOnlyCell> sourceRangeIterator = new RangeIterator(sourceRange.getSheet(), sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), sourceRange.getEndRowIndex(), sourceRange.getEndColIndex(), RangeIterator.IterationStartPositionEnum.TOP_LEFT,sparklineProps.isShowHiddenData(), false, false, false, true );
            while(sourceRangeIterator.hasNext()){
                ReadOnlyCell rocell = sourceRangeIterator.next();
                if(rocell==null || rocell.getCell()==null){
                    continue;
                }
                Value value = rocell.getCell().getValue();
                Object result = value.getValue();
                if(result == null || !(result instanceof Number)){
                    continue;
                }
                Double val = ((Number)result).doubleValue();
                // Percentages are scaled to their displayed number. A stored 0.25 becomes 25.
                if(value.getType() == Cell.Type.PERCENTAGE){
                    val = ((Double) result)*100;
                }
                double nval = val;
                sparklineMax = Math.max(nval, sparklineMax);
                sparklineMin = Math.min(nval, sparklineMin);
            }
        }

        SparklinesGroup.VerticalAxesValue verticalAxesMin= sparklineProps.getVerticalAxesMinimum();
        SparklinesGroup.VerticalAxesValue verticalAxesMax= sparklineProps.getVerticalAxesMaximum();
        // Only an axis set to SAME takes the scanned extreme. Any other setting keeps the previous
        // bound, so that side never counts as a change.
        sparklineMin = verticalAxesMin== SparklinesGroup.VerticalAxesValue.SAME ? sparklineMin:previousMin;
        sparklineMax = verticalAxesMax== SparklinesGroup.VerticalAxesValue.SAME ? sparklineMax:previousMax;
        sparklines.setVerticalAxisValues(sparklineMin,sparklineMax);
        // Returns true only when a bound actually moved, so callers can skip a redraw otherwise.
        return previousMax != sparklineMax || previousMin != sparklineMin;
    }


    public static void setUnderline(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean setCHCell, int underlineType,int underlineStyle) {
        // These three lists are parallel. Index i across styleNames, styleProperty and styleValue
        // describes one property.
        ArrayList<String> styleNames = new ArrayList<>();
        ArrayList<String> styleProperty = new ArrayList<>();
        ArrayList<String> styleValue = new ArrayList<>();
        String value = null;
        switch (underlineType) {
            case 0:
                value = null;
                break;
            case 1:
                value = "single";
                break;
            case 2:
                value = "double";
                break;
        }
        // A type other than 1 or 2 stores null, the same as 0.
        styleValue.add(value);
        styleProperty.add("textUnderlineType");
        styleNames.add("TextStyle");
        // This resets the value so that an unmapped style code yields null instead of the
        // underline type.
        value = null;
        switch (underlineStyle) {
            case 0:
                break;
            case 1:
                value = "solid";
                break;
            case 2:
                value = "dotted";
                break;
            case 3:
                value = "dash";
                break;
            case 4:
                value = "long-dash";
                break;
            case 5:
                value = "dot-dash";
                break;
            case 6:
                value = "dot-dot-dash";
                break;
            case 7:
                value = "wave";
                break;
        }
        styleValue.add(value);
        styleProperty.add("textUnderlineStyle");
        styleNames.add("TextStyle");
        // A column-header style applies across startCol..endCol, and the row bounds are ignored.
        if (setCHCell) {
            RangeUtil.setCHCellStyleProperty(sheet, startCol, endCol, styleNames, styleProperty,styleValue);
        } else {
            RangeUtil.setCellStyleProperty(sheet, startRow, startCol, endRow, endCol, styleNames, styleProperty, styleValue);
        }
    }


    public static void setValueToVariableRange(Range range, String cellvalue) {
        int startRow = range.getStartRowIndex();
        int startCol = range.getStartColIndex();
        // A split limit puts the leftover text into the last piece. With 2 rows, "a\nb\nc" gives
        // "a" and "b\nc", so the last row's last column can receive text that still holds
        // separators.
        String parta []  = cellvalue.split("\n", range.getRowSize());
        for (String str : parta) {
            // The column restarts at the range start for each pasted line.
            startCol =range.getStartColIndex();
            String[] newpart = str.split("\t", range.getColSize());
            for (String cv : newpart) {
                // Each piece is parsed with the workbook's function locale, so numbers and dates
                // follow that locale.
                range.getSheet().getCell(startRow, startCol).setValue(Value.getInstance(cv, range.getSheet().getWorkbook().getFunctionLocale()));
                startCol++;
            }
            startRow++;
        }
    }


    private static boolean sheetListContains(List<String> sheetList, String sheetName) {
        for (String sheet : sheetList) {
            // The match ignores case. sheetName must not be null.
            if (sheetName.equalsIgnoreCase(sheet)){
                return true;
            }
        }
        return false;
    }


    public static void shiftSparklineCells(Workbook workbook, List<Range> ranges , int referenceOp,boolean isHorizontal, boolean isHiddenRowColumn){
        List<SparklinesGroup> updatedGroups = new ArrayList<>();
        for (Range range : ranges){


            int lines;
            // This is the number of lines to shift. Codes 673 and 675 use the row count and 674
            // uses the column count. Every other code reaches the default, so lines is 0 and the
            // loop below changes nothing.
            switch(referenceOp){//lines to shift

                case 673:
                    lines= range.getRowSize();
                    break;
                case 674:
                    lines=range.getColSize();
                    break;
                case 675:
                    lines=range.getRowSize();
                    break;
                case 676:
                    range.getColSize();
                    // falls through
                default :
                    lines=0;
            }
            Iterator<SparklinesGroup> sgIterator = range.getSheet().getSparklinesGroupList().iterator();
            SparklinesGroup.SparklineOrientation deletedDestinationRangeOrientation = isHorizontal ? SparklinesGroup.SparklineOrientation.HORIZONTAL : SparklinesGroup.SparklineOrientation.VERTICAL;

            while (sgIterator.hasNext()) {
                SparklinesGroup sg = sgIterator.next();
                List<SparklinesGroup.Sparkline> sparklineList = sg.getSparklinesList();
                List<SparklinesGroup.Sparkline> toBeAdded = new ArrayList<>();

                Iterator<SparklinesGroup.Sparkline> listIterator = sparklineList.iterator();
                while (listIterator.hasNext()) {

                    SparklinesGroup.Sparkline sparkline = listIterator.next();

                    int size ;
                    if (deletedDestinationRangeOrientation == SparklinesGroup.SparklineOrientation.VERTICAL) {
                        size = range.getColSize();
                    } else {
                        size = range.getRowSize();
                    }
                    boolean shouldRemove = false;
                    SparklinesGroup.Sparkline sparkline1 = null;
                    for (int x = 0; x < lines; x++) {
                        Range destinationRange = sparkline.getDestinationRange();
                        Expression sourceExpression = sparkline.getSourceExpression();
                        SparklinesGroup.SparklineOrientation destinationOrientation = sparkline.getDestinationOrientation();

                        if(isHiddenRowColumn){
                            // On the hidden row/column path, the lines are walked from the far
                            // edge inward (end index minus x), one row or column at a time.
                            DataRange dr = isHorizontal ? new DataRange(range.getSheet().getAssociatedName(), range.getStartRowIndex(), range.getEndColIndex() - x, range.getEndRowIndex(), range.getEndColIndex() - x) :
                                    new DataRange(range.getSheet().getAssociatedName(), range.getEndRowIndex() - x, range.getStartColIndex(), range.getEndRowIndex() - x, range.getEndColIndex());
                            DataRange intersection = RangeUtil.intersection(dr, destinationRange.toDataRange());


                            // Only a line on the destination's last row or column is acted on. A
                            // line anywhere else leaves this sparkline as it is.
                            if (dr.getEndRowIndex() == destinationRange.getEndRowIndex() || dr.getEndColIndex() == destinationRange.getEndColIndex()) {
                                if (intersection != null) {
                                    // Because && binds tighter than ||, this reads as (vertical
                                    // sparkline, row deletion, and the line is below the
                                    // destination start) or (horizontal sparkline, column
                                    // deletion, and the line is right of the destination start).
                                    // Either case trims the destination; anything else drops the
                                    // sparkline.
                                    if (dr.getStartRowIndex() - 1 >= destinationRange.getStartRowIndex() && (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL && !isHorizontal) ||
                                            (dr.getStartColIndex() - 1 >= destinationRange.getStartColIndex() && (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL) && isHorizontal)) {
                                        //destination range is in between the deleted range
                                        Range newRange;
                                        if (sparkline.getDestinationOrientation()== SparklinesGroup.SparklineOrientation.VERTICAL) {
                                            // The destination is trimmed to end just before the
                                            // line. For rows 2..10 and a line at row 10, the
                                            // result is rows 2..9.
                                            newRange= new Range(destinationRange.getSheet(), destinationRange.getStartRowIndex(), destinationRange.getStartColIndex(), dr.getStartRowIndex() - 1, destinationRange.getEndColIndex());
                                        }else{
                                            newRange= new Range(destinationRange.getSheet(), destinationRange.getStartRowIndex(), destinationRange.getStartColIndex(), destinationRange.getEndRowIndex(), dr.getStartColIndex() - 1);
                                        }
                                        // The orientation is recomputed from the trimmed shape,
                                        // since trimming can change it.
                                        sparkline1 = new SparklinesGroup.Sparkline(sourceExpression, newRange, sparkline.getSourceOrientation(),getDestinationOrientation(newRange));
                                        // Later iterations trim this new sparkline, not the
                                        // original.
                                        sparkline = sparkline1;
                                    } else {
                                        //destination range is outside the deleted range
                                        sparkline1 = null;
                                        // The sparkline is dropped with no replacement. sparkline1
                                        // is null, so nothing is re-added below.
                                        shouldRemove = true;
                                        break;
                                    }
                                    shouldRemove = true;


                                }
                            }

                        }else {

                            DataRange sourceDataRange;
                            if (isHorizontal) {
                                sourceDataRange = new DataRange(range.getSheet().getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex() + x, range.getEndRowIndex(), range.getStartColIndex() + x);
                            } else {
                                sourceDataRange = new DataRange(range.getSheet().getAssociatedName(), range.getStartRowIndex() + x, range.getStartColIndex(), range.getStartRowIndex() + x, range.getEndColIndex());
                            }
                            DataRange sreplaceRange;
                            if(isHorizontal){
                               // This always lands on the line just before the range start,
                               // whatever x is. For startCol 5 and x 2, the source column is 7 and
                               // the replace column is 7-1-2 = 4.
                               sreplaceRange=new DataRange(sourceDataRange.getAssociatedSheetName(),sourceDataRange.getStartRowIndex(),sourceDataRange.getStartColIndex()-1 - x,sourceDataRange.getEndRowIndex(),sourceDataRange.getStartColIndex()-1-x);
                            }else{
                               sreplaceRange=new DataRange(sourceDataRange.getAssociatedSheetName(),sourceDataRange.getStartRowIndex()-1 - x,sourceDataRange.getStartColIndex(),sourceDataRange.getStartRowIndex()-1 - x,sourceDataRange.getEndColIndex());
                            }
                            DataRange destinationDataRange = destinationRange.toDataRange();
                            DataRange drangeToOfset = RangeUtil.intersection(destinationDataRange, sreplaceRange);
                            if (drangeToOfset != null) {
                                Range sourceRangeReplace;
                                if (isHorizontal) {
                                    // This maps back to line start+x. With drangeToOfset at column
                                    // 4 and x 2, the new destination is column 7. So every
                                    // inserted line gets a copy of a sparkline whose destination
                                    // covers the line just before the range.
                                    sourceRangeReplace = new Range(destinationRange.getSheet(), drangeToOfset.getStartRowIndex(), drangeToOfset.getStartColIndex() + 1 + x, drangeToOfset.getEndRowIndex(), drangeToOfset.getStartColIndex() + 1 + x);

                                } else {
                                    sourceRangeReplace = new Range(destinationRange.getSheet(), drangeToOfset.getStartRowIndex() + 1 + x, drangeToOfset.getStartColIndex(), drangeToOfset.getStartRowIndex() + 1 + x, drangeToOfset.getEndColIndex());
                                }
                                sparkline1 = new SparklinesGroup.Sparkline(sourceExpression, sourceRangeReplace, sparkline.getSourceOrientation(), getDestinationOrientation(sourceRangeReplace));
                                // New sparklines are collected here and appended after the loop.
                                // Adding them to sparklineList while listIterator is live would
                                // break the iteration.
                                toBeAdded.add(sparkline1);

                            }
                        }
                    }

                    // Removal happens only on the hidden path. The trimmed replacement, if one
                    // exists, is re-added in place of the removed sparkline.
                    if (shouldRemove && isHiddenRowColumn) {
                        listIterator.remove();
                        if (sparkline1 != null) {
                            toBeAdded.add(sparkline1);
                        }
                    }
                }
                // Only groups that gained sparklines are queued for merging.
                if(!toBeAdded.isEmpty()){
                    sparklineList.addAll(toBeAdded);
                    if (!updatedGroups.contains(sg)) {
                        updatedGroups.add(sg);
                    }
                }
                // A group with no sparklines left is removed from the sheet and from the merge
                // queue.
                if(sparklineList.isEmpty()){
                    updatedGroups.remove(sg);
                    sgIterator.remove();
                }

            }

        }

        // Merging runs once, after every range has been processed.
        ActionUtil.mergeSparklines(updatedGroups);
    }



    public static void showgrid(Sheet sheet) {
        String principalSheetName= sheet.getName();
        sheet.getWorkbook().getWorkbookSettings().setShowGrid(principalSheetName, true);
    }


    public static JSONObject solve(Workbook workbook, int startRow, int startCol, int endRow, int endCol, String assSheetName, String cell, String tv, String sheetName, String celltochange, String changingcell, String labelname, String assSheet, String type, boolean nonNeg, boolean isLinear) throws Exception {
        Sheet sheet = workbook.getSheet(assSheetName);
        Cell sheetCell = sheet.getCell(cell);
        JSONObject obj = new JSONObject();
        // The objective cell must hold a formula. Otherwise only a message key is returned, and
        // the solver is not called.
        if (!sheetCell.isFormula()) {
            obj.put("exceptionformula", "Solver.Msg.NoFormula");
            return obj;
        }

        Value targetvalue = null;
        // A target value is optional. When given, it must parse to a number.
        if (tv != null) {
            targetvalue = Value.getInstance(tv, workbook.getFunctionLocale());
            if (!(targetvalue.getValue() instanceof Number)) {
                obj.put("noNumber", "Solver.Error.NotNumber");
                return obj;
            }
        }
        Sheet tableSheet = workbook.getSheet(sheetName);
        Range changingRange = new Range(tableSheet, startRow, startCol, endRow, endCol);

        String array[] = celltochange.split(",");
        String changingArray[] = changingcell.split(",");
        String labelArray[];
        labelArray = labelname.split(",");
        int size = labelArray.length;
        ArrayList<Object> changingCellObj = new ArrayList<>();

        // Each changing entry is either a numeric literal, passed as a double, or a single-cell
        // reference. In a reference, '!' becomes '.' and '$' and quotes are dropped. "'Data'!$B$3"
        // becomes sheet Data, cell B3. A reference without a sheet resolves on assSheet.
        for (int i = 0; i < changingArray.length; i++) {
            changingArray[i] = changingArray[i].trim();
            Value value = Value.getInstance(changingArray[i], workbook.getFunctionLocale());
            if (!(value.getValue() instanceof Number)) {
                changingArray[i] = changingArray[i].replace("!", ".");
                changingArray[i] = changingArray[i].replace("$", "");
                // A sheet name containing '.' splits into more than two parts and is rejected as
                // invalid.
                String parts[] = changingArray[i].split("[.]");
                if (parts.length == 2) {
                    if (parts[0].contains("'")) {
                        parts[0] = parts[0].replace("'", "");
                    }
                    // Ranges (anything with ':') are rejected. Only single cells are accepted.
                    if (parts[1].contains(":")) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                    try {
                        changingCellObj.add(workbook.getSheet(parts[0]).getCell(parts[1]));
                    } catch (Exception e) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                } else if (parts.length == 1) {
                    if (parts[0].contains(":")) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                    try {
                        changingCellObj.add(workbook.getSheet(assSheet).getCell(parts[0]));
                    } catch (Exception e) {
                        obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                        return obj;
                    }
                } else {
                    obj.put("noNumber", "GoalSeek.Msg.InvalidCell");
                    return obj;
                }
            } else {
                changingCellObj.add(((Number) value.getValue()).doubleValue());//numeric values are passed as doubles
            }
        }


// celltochange alternates sheet and cell. "S1,A1,S2,B2" fills sheetarray [S1,S2] and cellarray
// [A1,B2]. The arrays are sized by the label count, one operation label per pair.
int counter = 0;
        String sheetarray[] = new String[size];
        String cellarray[] = new String[size];
        for (int i = 0; i < array.length; i++) {
            if ((i % 2) == 0) {
                sheetarray[counter] = array[i];
            } else {
                cellarray[counter] = array[i];
                counter++;
            }
        }

        ArrayList<Cell> constraintsCells = new ArrayList<>();
        ArrayList<String> operationList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            operationList.add(labelArray[i]);
            Cell celltoAdd = workbook.getSheet(sheetarray[i]).getCell(cellarray[i]);
            // Every constraint cell must hold a formula. On failure, "label" carries the offending
            // cell address.
            if (!celltoAdd.isFormula()) {
                obj.put("exceptionformulaConstraint", "Solver.Msg.NoFormulaConstraint");
                obj.put("label", cellarray[i]);
                return obj;
            }
            constraintsCells.add(celltoAdd);
        }
        // When no target was given, null is passed to the solver.
        Double tv2 = null;
        if (targetvalue != null) {
            tv2 = ((Number) targetvalue.getValue()).doubleValue();
        }
        return Solver.solve(sheet.getCell(cell), changingRange, constraintsCells, operationList, changingCellObj, type, nonNeg, isLinear, tv2);
    }



    public static Range sort(Sheet sheet, int startRow, int startCol, int endRow, int endCol, String sortkey, String orderKey, boolean isAssending, boolean ishead, boolean iscolsort, ArrayList options) {
        // A single rectangle is wrapped as a one-element list, and only the first sorted range is
        // returned.
        return  sort(sheet,Arrays.asList(new DataRange[] {new DataRange(sheet.getAssociatedName(),startRow, startCol, endRow, endCol)}),sortkey, orderKey, isAssending, ishead, iscolsort,options).get(0);
    }




    public static void splitCellRange(Workbook workbook, List<DataRange> list) {
        for (DataRange iterator : list) {
            int sr = iterator.getStartRowIndex();
            int sc = iterator.getStartColIndex();
            int er = iterator.getEndRowIndex();
            int ec = iterator.getEndColIndex();
            // Sheets are looked up by associated name, not display name.
            splitCellRange(workbook.getSheetByAssociatedName(iterator.getAssociatedSheetName()),sr,sc,er,ec);
        }

    }




    public static void insertCell2(Workbook workbook, List  maplist, boolean isColumn, int shiftType, DataRange selectedRange) {
        insertCellAction(workbook,maplist,isColumn,shiftType,selectedRange);
    }


    public static LinearIntegralRange  deleteColumnRange(DataRange range) {
        return toLinearRange(range);
    }

    public static void unHideColumns(Sheet sheet, List<DataRange> colRanges) {
        for (DataRange range : colRanges) {
            RangeUtil.unHideColumns(sheet, range.getStartColIndex(), range.getEndColIndex());
        }

    }
    public static void unHideRows(Sheet sheet, List<DataRange> rowRanges) {
        for (DataRange range : rowRanges) {
            RangeUtil.unHideRows(sheet, range.getStartRowIndex(), range.getEndRowIndex());
        }
    }


    public static void unfreezePaneCols(Sheet sheet)    {
        sheet.getWorkbook().getWorkbookSettings().setUnFreezePaneCols(sheet.getName());
    }


    public static void unfreezePaneRows(Sheet sheet)    {
        sheet.getWorkbook().getWorkbookSettings().setUnFreezePaneRows(sheet.getName());
    }


    public static void unpublishForm(WorkbookContainer wc, JSONObject jobj)throws Exception{
    }




    private static void updateDestinationRange(JSONObject updatedFilterObj,JSONObject oldFilterObj, Boolean isRow) {
        JSONObject oldObj = oldFilterObj.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
        JSONObject toUpdate = updatedFilterObj.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
        String start = isRow ? "sr":"sc" ;
        String end = isRow ? "er":"ec" ;
        // The span is kept while the start moves. With old sc 2 and ec 5 and a new sc of 7, ec
        // becomes 10. Only the first range of the first list is touched.
        int change = oldObj.getInt(end) - oldObj.getInt(start);
        toUpdate.put(end,toUpdate.getInt(start)+change);
    }



    public static void updateFilterBean(Workbook workbook, Map<String, FilterBean > filterMap) {
        // A null map is a no-op, and null beans are skipped.
        if (filterMap == null) {
            return;
        }
        for (String sheetName : filterMap.keySet()) {
            FilterBean filterBean = filterMap.get(sheetName);
            if (filterBean == null) {
                continue;
            }
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            filterBean.setFilterRange(ClientUtils.getFilterRangeJSON(sheet));

            JSONObject rowsDetails = filterBean.getRowsDetails();
            if (rowsDetails != null) {
                // Row heights are recomputed for the sr..er rows the bean already describes.
                rowsDetails.put("rh", ActionUtil.getRowsHeight(sheet, rowsDetails.getInt("sr"), rowsDetails.getInt("er")));
                filterBean.setRowsDetails(rowsDetails);
            }

        }
    }


    private static void updateFilterConditions(Filter filter, int colDiff) {
        if (filter != null) {
            // The child filter chain is shifted first, so every condition in the chain moves by
            // the same colDiff.
            if (filter.getChildFilter() != null) {
                updateFilterConditions(filter.getChildFilter(), colDiff);
            }
            List<FilterCondition> filterdConditions = filter.getFilterConditionList();
            if (filterdConditions != null) {
                for (FilterCondition filterCondition : filterdConditions) {
                    filterCondition.setFieldNumber(filterCondition.getFieldNumber() + colDiff);
                }
            }
        }
    }

    public static Map<String, FilterBean> updateFilterEndCol(Sheet sheet, int endCol) {
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            if (filterRange != null) {
                Range range = filterRange.getRange();
                // Only the end column changes. The start and the rows stay as they were.
                filterRange.setRange(new Range(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), endCol));
                // The returned map is keyed by associated sheet name, with the bean flagged to
                // rebuild filter icons. The method returns null when there is no sheet or no
                // filter.
                FilterBean filterBean = new FilterBean(false, false, false, true,null);
                filterBean.setReconstructFilterIcon(true);
                Map<String, FilterBean> filterMap = new HashMap<>();
                filterMap.put(sheet.getAssociatedName(), filterBean);
                return filterMap;
            }
        }
        return null;
    }
}
