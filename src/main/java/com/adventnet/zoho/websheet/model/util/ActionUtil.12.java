package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Operator;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotFieldReference;
import com.adventnet.zoho.websheet.model.pivot.PivotFilterInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotMember;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotSubtotal;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.zoho.sheet.util.ClientUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {
    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    public static void setPivotFields(Range pivotRange, PivotComponent pivotComponent, PivotField.Orientation orientation, Map<Integer, Integer> indexMap, Map<String, List<Integer>> orientationIndexMap, List<Map<String, String>> functionIndexMap, JSONArray filterArray, JSONArray sortArray, JSONObject formContent, boolean isAddOptionAdded, JSONArray colContents) throws Exception {
        List<PivotField> fieldList = null;
        List<Integer> compLstfldIndex = null;
        long s = System.currentTimeMillis();
        switch (orientation) {
            case COLUMN:
                fieldList = pivotComponent.getColumnList();
                compLstfldIndex = orientationIndexMap.get("cf");
                break;
            case ROW:
                fieldList = pivotComponent.getRowList();
                compLstfldIndex = orientationIndexMap.get("rf");
                break;
            case DATA:
                fieldList = pivotComponent.getDataList();
                compLstfldIndex = orientationIndexMap.get("df");
                break;
            case PAGE:
                fieldList = pivotComponent.getPageList();
                compLstfldIndex = orientationIndexMap.get("pf");
                break;
        }
        PivotField pivotField = null;

        // The index list comes from the orientation's key ("cf", "rf", "df" or "pf") and must be
        // present. Each entry is a source column index. An entry of -1 builds a field from the
        // component's data list instead of a source column.
        for (int j = 0; j < compLstfldIndex.size(); j++) {
            int i = compLstfldIndex.get(j);

            JSONArray formFields = null;
            // Form fields are keyed by the column index as text. Finding any of them marks the
            // whole component as a form report.
            if(formContent != null && formContent.has(""+i)) {
                formFields = (JSONArray) formContent.get(""+i);
                pivotComponent.setFormReport(true);
            }
            // Columns missing from indexMap get -1.
            int mi = (!indexMap.containsKey(i))?-1:indexMap.get(i);

            String uniqueColValues =null;

            if(i != -1 && colContents != null){
                // Only the first entry whose colIndex matches is used. With no match, the field
                // gets null unique values.
                for(int colIndex = 0; colIndex < colContents.length(); colIndex++){  // unique values sent for this column index

                    JSONObject colContent = colContents.getJSONObject(colIndex);

                    if(colContent.getInt("colIndex") == i){
                        uniqueColValues = colContent.getString("content");
                        break;
                    }
                }

            }

            Range range = null;
            if (i != -1) {
                // The field's range is the single source column i, across all rows of the pivot
                // range.
                range = new Range(pivotRange.getSheet(), pivotRange.getStartRowIndex(), i, pivotRange.getEndRowIndex(), i);
                pivotField = new PivotField(range, i, orientation, mi, formFields, uniqueColValues);

                if (PivotField.Orientation.DATA.equals(orientation)) {
                    // Data functions are matched by position. The j-th map belongs to the j-th
                    // data index. Only its first key is read, as the function name, and that key's
                    // value is the reference type.
                    Map<String, String> mp = functionIndexMap.get(j);
                    String sum = mp.keySet().iterator().next();
                    String referenceType = mp.get(sum);
                    pivotField.setFunction(PivotField.getFunctionFromString(sum));
                    // Any reference type other than NONE flags the component for percentage
                    // calculation.
                    if (PivotUtil.getFieldReferenceTypeFromString(referenceType) != PivotFieldReference.PivotFieldReferenceType.NONE) {
                        pivotComponent.setReqPercCalc(true);
                        PivotFieldReference pivotFieldReference = new PivotFieldReference();
                        pivotFieldReference.setType(PivotUtil.getFieldReferenceTypeFromString(referenceType));
                        pivotField.setPivotFieldReference(pivotFieldReference);
                    }
                }
                fieldList.add(pivotField);
            } else {
                pivotField = new PivotField(pivotComponent.getDataList(), orientation);
                fieldList.add(pivotField);
            }
            // Subtotals are added only to row and column fields whose data-layout flag is unset,
            // and only when the add option is on.
            if (isAddOptionAdded && (pivotField.getIsDataLayoutField() == null && ((pivotField.getOrientation().equals(PivotField.Orientation.ROW) || pivotField.getOrientation().equals(PivotField.Orientation.COLUMN))))) {
                PivotSubtotal pivotSubtotal = new PivotSubtotal();
                pivotField.getPivotLevel().addPivotSubtotals(pivotSubtotal);
            }
        }
        if (null != filterArray) {
            for (int i = 0; i < filterArray.length(); i++) {
                JSONObject fr_obj = filterArray.getJSONObject(i);
                String pftType = fr_obj.getString("pft");
                // Filter entries for other orientations are skipped. The same array can be passed
                // to each orientation's call.
                if (pftType.equalsIgnoreCase(orientation.toString())) {
                    int filterHeader = fr_obj.getInt("hidx");
                    String pivot_Orientation_str = fr_obj.getString("pft");
                    int filterType = 0;
                    String filterOperator_str=null, filterValue_str=null;
                    if(fr_obj.has("ftype")){
                        filterType = fr_obj.getInt("ftype");
                    }
                    // hidx is a position in this orientation's whole field list on the component,
                    // not in compLstfldIndex. The same number keys the filtered row-index lists
                    // below.
                    pivotField = fieldList.get(filterHeader);
                    PivotLevel level = pivotField.getPivotLevel();
                    boolean showAll = fr_obj.getBoolean("sa");

                    Operator.FilterOperator filterOperator = null;

                    // Show-all clears both special and value filter flags and resets the
                    // top/bottom display settings.
                    if(showAll){

                        level.setIsSpecialFilterApplied(false);
                        level.setIsValueFilterApplied(false);
                        level.getPivotDisplayInfo().setDisplayMemberMode(null);
                        level.getPivotDisplayInfo().setEnabled(false);
                        level.getPivotDisplayInfo().setMemberCount(0);
                        level.getPivotDisplayInfo().setDataField("");

                    } else if(filterType > 0){
                        filterOperator_str = fr_obj.getString("fc1");
                        filterValue_str    = fr_obj.getString("fv1");

                        String replacedFilterOperator_str = ClientUtils.findFilterOperator(filterOperator_str);
                        filterOperator = Operator.getFilterOperator(replacedFilterOperator_str);

                        if (filterOperator == Operator.FilterOperator.TOP_VALUES || filterOperator == Operator.FilterOperator.BOTTOM_VALUES) {

                            int topbottomCount = Integer.parseInt(filterValue_str);
                            // A top/bottom count below 1 turns the display limit off instead of
                            // applying it. For example, "0" disables the limit, while "5" shows
                            // five members ranked by the data field at pdfi.
                            if(topbottomCount < 1){
                                level.getPivotDisplayInfo().setDisplayMemberMode(null);
                                level.getPivotDisplayInfo().setEnabled(false);
                                level.getPivotDisplayInfo().setMemberCount(0);
                                level.getPivotDisplayInfo().setDataField("");
                            }else{
                                int dataFieldIndex = fr_obj.getInt("pdfi");

                                level.getPivotDisplayInfo().setDisplayMemberModeFromClient(replacedFilterOperator_str);
                                level.getPivotDisplayInfo().setEnabled(true);
                                level.getPivotDisplayInfo().setMemberCount(topbottomCount);
                                level.getPivotDisplayInfo().setDataFieldIndex(dataFieldIndex);

                                // The data field's source name is stored next to its index.
                                PivotField pivotfield = pivotComponent.getDataList().get(dataFieldIndex);
                                level.getPivotDisplayInfo().setDataField(pivotfield.getSourceFieldName());
                            }
                        } else {

                            // Filters other than top/bottom go to the level's filter info. fv2 is
                            // copied as a second value whenever present.
                            PivotFilterInfo pivotFilterInfo = level.getPivotFilterInfo();
                            pivotFilterInfo.setFilterType(filterType);
                            pivotFilterInfo.setOperator(replacedFilterOperator_str);
                            pivotFilterInfo.setValue(filterValue_str);
                            level.setIsSpecialFilterApplied(true);

                            if(fr_obj.has("fv2")){
                                pivotFilterInfo.setValue1(fr_obj.getString("fv2"));
                            }

                            // Type 2 filters compare against the data field at pdfi and are marked
                            // as value filters.
                            if(filterType == 2){
                                level.setIsValueFilterApplied(true);
                                pivotFilterInfo.setDataFieldIndex(fr_obj.getInt("pdfi"));
                            }
                        }
                        showAll =false;
                    }

                    // Value filters (type 2) leave member visibility untouched. For every other
                    // type, all members are first set to showAll. Then, when not showing all, type
                    // 0 and type 1 turn chosen members back on. Any other positive type leaves
                    // every member hidden.
                    if (!(filterType == 2)) {
                        level.setIsFilterApplied(!showAll);
                        for (PivotMember pivotMember : level.getPivotMembers().values()) {
                            pivotMember.setDisplay(showAll);
                        }

                        if (!showAll) {

                            for (PivotMember pivotMember : level.getPivotMembers().values()) {
                                String object = pivotMember.getName();

                                if(filterType == 0){

                                    // pfjson lists the member names to keep visible. Members with
                                    // a null name never match.
                                    JSONArray pivotFilterJsonArray = fr_obj.getJSONArray("pfjson");
                                    for (int k = 0; k < pivotFilterJsonArray.length(); k++) {
                                        String displayMember = pivotFilterJsonArray.getString(k);

                                        if (object!=null && object.equals(displayMember)) {
                                            pivotMember.setDisplay(true);
                                        }
                                    }
                                }
                                else if(filterType == 1){

                                    switch (filterOperator) {
                                        case GREATER_THAN: case LESS_THAN: case LESS_THAN_OR_EQUAL_TO: case GREATER_THAN_OR_EQUAL_TO:
                                            Operator.compare(Double.parseDouble(object), Double.parseDouble(filterValue_str), filterOperator);
                                            break;

                                        case BETWEEN:

                                            String fv2 = fr_obj.getString("fv2");

                                            if(Operator.compare(Double.parseDouble(object), Double.parseDouble(filterValue_str), Operator.FilterOperator.GREATER_THAN)){
                                                Operator.compare(Double.parseDouble(object), Double.parseDouble(fv2), Operator.FilterOperator.LESS_THAN);
                                            }
                                            break;

                                        default:
                                            Operator.compare(object, filterValue_str, filterOperator);

                                    }

                                    pivotMember.setDisplay(Operator.compare(object, filterValue_str, filterOperator));
                                }

                            }

                        }
                        // These comparisons are case-sensitive, while the pft match above ignores
                        // case. Only the exact lower-case words reach these row-index updates, and
                        // data fields get none.
                        if (pivot_Orientation_str.equals("column")) {
                            pivotField.setFilteredUniqueContentList();
                            pivotComponent.setColTobeFilterRowIndexList(filterHeader,pivotField.getTobeFilteredRowIndexList());
                        } else if (pivot_Orientation_str.equals("row")) {
                            pivotField.setFilteredUniqueContentList();
                            pivotComponent.setRowTobeFilterRowIndexList(filterHeader,pivotField.getTobeFilteredRowIndexList());
                        } else if (pivot_Orientation_str.equals("page")) {
                            pivotComponent.setPageFilterRowIndexList(filterHeader,pivotField.getPageFilterRowIndexList());
                        }
                    }
                }
            }
        }
        if (null != sortArray) {
            for (int i = 0; i < sortArray.length(); i++) {
                JSONObject sr_obj = sortArray.getJSONObject(i);
                String pftType = sr_obj.getString("pft");
                if (pftType.equalsIgnoreCase(orientation.toString())) {
                    int dataFieldIndex = sr_obj.getInt("pdfi");

                    // pivotField here is whatever the code above assigned last: the field at the
                    // last matching filter's hidx, or else the last field added to this
                    // orientation. It stays null when nothing was added and no filter matched.
                    // Sort entries do not choose a field themselves, and every matching sort entry
                    // writes to that same field.
                    PivotLevel level = pivotField.getPivotLevel();

                    // Sorting here is always descending and by data values, whatever the entry
                    // holds besides pft and pdfi.
                    level.getPivotSortInfo().setOrder(PivotSortInfo.Order.DESCENDING);

                    level.getPivotSortInfo().setSortMode(PivotSortInfo.SortMode.DATA);

                    level.getPivotSortInfo().setDataFieldIndex(dataFieldIndex);
                    // pdfi indexes the component's data list, so the DATA orientation must already
                    // be set up on this component. The data field's function is read via toString,
                    // so it must already be set too.
                    PivotField pivotfield = pivotComponent.getDataList().get(dataFieldIndex);
                    level.getPivotSortInfo().setDatafield(pivotfield.getSourceFieldName());
                    level.getPivotSortInfo().setFunction(pivotfield.getFunction().toString());
                }
            }
        }
        long e = System.currentTimeMillis();
        // Logs the elapsed time for this orientation in milliseconds.
        LOGGER.log(Level.INFO, "----- {0} - ## {1} ms", new Object[]{orientation, e - s});
    }

    /**
     * Delegates with the final flag set to true.
     */
    public static JSONArray setPivotOptimalColumnWidth(Sheet sheet , int sc, int ec) {
        return setOptimalColumnWidth(sheet, sc, ec, true);
    }

    public static void setRangeAlign(Workbook book, List<DataRange> rangeList, int alignValue) {

        for (DataRange range_tmp : rangeList) {
            int sr = range_tmp.getStartRowIndex();
            int sc = range_tmp.getStartColIndex();
            int er = range_tmp.getEndRowIndex();
            int ec = range_tmp.getEndColIndex();
            // Only a range spanning exactly rows 0 to 65535 is handled as whole columns. Any other
            // end row is treated as a plain range.
            boolean isColumnRoute = sr == 0 && er == 65535;
            // The sheet is looked up per range, so one call can touch ranges on several sheets.
            Sheet sheet = book.getSheetByAssociatedName(range_tmp.getAssociatedSheetName());
            setRangeAlign(sheet, sr, sc, er, ec, alignValue, isColumnRoute);
        }
    }

    public static void setRangeBold(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String bool_value) {
        int value = 38;

        // null or "-1" passes null as the property value. The other single-property setters below
        // follow the same rule.
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], bool_value == null || bool_value.equals("-1") ? null : bool_value);
    }

    public static void setRangeBorder(Sheet sheet, int firstRow, int firstColumn, int lastRow, int lastColumn, int borderValue, String borderStyle) throws Exception {

        // The borderStyle argument is honoured only by 26, 29 and the default, and only when
        // non-null. Cases 12, 27 and 28 always use their own styles.
        switch (borderValue) {
            case 12: // clears the borders of the range
                borderValue = 25;
                borderStyle = "none";
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, lastRow, lastColumn, borderValue, borderStyle);
                break;
            case 26: // bottom border on the last row
                if (borderStyle == null) {
                    borderStyle = "0.0555in double #000000";
                }
                // Only the last row gets the bottom border; the other rows of the range are left
                // as they are.
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, borderStyle);
                break;
            case 27: // top border on the first row and double bottom border on the last row
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, firstRow, lastColumn, 16, "0.0138in solid #000000");
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, "0.0555in double #000000");
                break;
            case 28: // top border on the first row and thick bottom border on the last row
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, firstRow, lastColumn, 16, "0.0138in solid #000000");
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, "0.0346in solid #000000");
                break;

            case 29: // thick bottom border on the last row

                if (borderStyle == null) {
                    borderStyle = "0.0346in solid #000000";
                }
                RangeUtil.setRangeBorder(sheet, lastRow, firstColumn, lastRow, lastColumn, 17, borderStyle);
                break;
            default:
                if (borderStyle == null) {
                    borderStyle = "0.0138in solid #000000";
                }
                RangeUtil.setRangeBorder(sheet, firstRow, firstColumn, lastRow, lastColumn, borderValue, borderStyle);
                break;
        }

    }

    public static void setRangeColor(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String color_value) {

        int value = 7;
        String colorVal = color_value;
        if (color_value == null || color_value.equals("-1")) {
            colorVal = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], colorVal);
    }

    public static void setRangeFontName(Workbook book, List<DataRange> rangeList, String fontName) {

        for (DataRange range_tmp : rangeList) {
            int sr = range_tmp.getStartRowIndex();
            int sc = range_tmp.getStartColIndex();
            int er = range_tmp.getEndRowIndex();
            int ec = range_tmp.getEndColIndex();
            boolean isColumnRoute = sr == 0 && er == 65535;
            Sheet sheet = book.getSheetByAssociatedName(range_tmp.getAssociatedSheetName());
            setRangeFontName(sheet, sr, sc, er, ec, fontName, isColumnRoute);
        }
    }

    public static void setRangeFontSize(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String font_size) {

        int value = 4;
        String fontSize = font_size;
        if (font_size == null || font_size.equals("-1")) {
            fontSize = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], fontSize);
    }

    public static void setRangeHalign(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String font_alignh) {

        int value = 6;
        String fontSize = font_alignh;
        if (font_alignh == null || font_alignh.equals("-1")) {
            fontSize = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], fontSize);
    }

    public static void setRangeItalic(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String italic_value) {
        int value = 1;
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], italic_value == null || italic_value.equals("-1") ? null : italic_value);
    }

    public static void setRangePattern(Sheet sheet, JSONObject jobj) {
        // sr, sc, er and ec must all be present in jobj.
        RangeUtil.setPattern(sheet, jobj.getInt("sr"), jobj.getInt("sc"), jobj.getInt("er"), jobj.getInt("ec"), getPattern(jobj));
    }

    public static void setRangeStrikeThrough(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String strike_through_value) {

        int value = 77;
        String strikeThrough = strike_through_value;
        if (strike_through_value == null || strike_through_value.equals("-1")) {
            strikeThrough = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], strikeThrough);
    }

    public static void setRangeStyles(Sheet sheet, JSONObject jobj) {

        ArrayList<String> classNameList = new ArrayList<>();
        ArrayList<String> attrNameList = new ArrayList<>();
        ArrayList<String> attrValueList = new ArrayList<>();
        String[] align;
        int value = 0;

        value = 7;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        // classNameList and attrValueList gain exactly one entry per key, with null when the
        // branch is not taken. Both therefore end with 16 entries, in the order 7, 8, 38, 1, 2,
        // 77, 3, 4, 6, 5, 9, 25, 13, 14, 16, 17. Each key is read from jobj as its decimal text,
        // e.g. "38".
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getColorValue(jobj.getString(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 8;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getColorValue(jobj.getString(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 38;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getBoldValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 1;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getItalicValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 2;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getUnderlineValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 77;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getUnderlineValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 3;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 4;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 6;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getHalignValue(jobj.getString(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 5;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 9;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(getWrapValue(jobj.getInt(String.valueOf(value))));
        } else {
            attrValueList.add(null);
        }

        value = 25;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 13;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 14;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 16;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        value = 17;
        align = getClassAndProperty(value);
        classNameList.add(align[0]);
        if (boofcv.generate.a_2.C(attrNameList, align[1], value, jobj)) {
            attrValueList.add(jobj.getString(String.valueOf(value)));
        } else {
            attrValueList.add(null);
        }

        int sr = jobj.getInt("sr");
        int sc = jobj.getInt("sc");
        int er = jobj.getInt("er");
        int ec = jobj.getInt("ec");

        RangeUtil.setCellStyleProperty(sheet, sr, sc, er, ec, classNameList, attrNameList, attrValueList);

    }

    public static void setRangeTextColor(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String text_color) {

        int value = 8;
        String textColor = text_color;
        if (text_color == null || text_color.equals("-1")) {
            textColor = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], textColor);
    }

    public static void setRangeUnderline(Sheet sheet , int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String halign_value) {
        int value = 2;
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], halign_value == null || halign_value.equals("-1") ? null : halign_value);
    }

    public static void setRangeValign(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String wrap_value) {
        int value = 5;
        // Concatenation turns a null argument into the text "null". The check below replaces it
        // with null.
        String valignValue = "" + wrap_value + "";
        if (wrap_value == null || wrap_value.equals("-1")) {
            valignValue = null;
        }
        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], valignValue);
    }

    public static void setRangeWrap(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String wrap_value) {
        int value = 9;
        String wrapText = wrap_value;
        if (wrap_value == null || wrap_value.equals("-1")) {
            wrapText = null;
        }

        String[] align = getClassAndProperty(value);
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, align[0], align[1], wrapText);
    }

    public static List<DataRange> setRecords(Workbook workbook,List<Range> rangeList, JSONObject jobj) throws Exception {
        return null;
    }

    public static void setRowsHeight(Sheet sheet, int sr, int er, String consolidatedValue, boolean useOptimalHeight, String consolidatedHeight) {

        ArrayList<String> attrNameList = new ArrayList<>();

        ArrayList<String> attrValueList = new ArrayList<>();
        // rowHeight is always sent. useOptimalRowHeight is added only when optimal height is off,
        // so the lists hold one or two parallel entries.
        attrNameList.add("rowHeight");
        attrValueList.add(consolidatedValue);

        if (!useOptimalHeight) {
            attrNameList.add("useOptimalRowHeight");
            attrValueList.add(consolidatedHeight);
        }

        RangeUtil.setRowStyleProperty(sheet, sr, er, attrNameList, attrValueList);

    }

    public static void setServerClipInRedis(String clipData, JSONObject jobj, int updatedColumnIndex) {
    }

}
