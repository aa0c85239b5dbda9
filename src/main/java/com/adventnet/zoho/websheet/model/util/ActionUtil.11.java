package com.adventnet.zoho.websheet.model.util;
import boofcv.generate.a_2;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotFieldReference;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.adventnet.zoho.websheet.model.style.Pattern;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {

    public static final Logger LOGGER = Logger.getLogger(com.adventnet.zoho.websheet.model.util.ActionUtil.class.getName());


    public static List<Range> setCheckboxValue(Workbook wb, List<DataRange> drList, int checkvalue) {
        List<Range> rangeList = new ArrayList();
        for (DataRange dr : drList) {
            Sheet sheet = wb.getSheetByAssociatedName(dr.getAssociatedSheetName());
            int srow = dr.getStartRowIndex(), sc = dr.getStartColIndex(), erow = dr.getEndRowIndex(), ec = dr.getEndColIndex();
            List<Range> ranges = RangeUtil.getCheckboxRanges(sheet, srow, sc, erow, ec);
            Value val = null;
            // Only 1 gives TRUE; every other value, including 0 and negatives, gives FALSE.
            if (checkvalue == 1) {
                val = Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
            } else {
                val = Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
            }
            for (Range range : ranges) {
                for (int i = range.getStartRowIndex(); i <= range.getEndRowIndex(); i++) {
                    for (int j = range.getStartColIndex(); j <= range.getEndColIndex(); j++) {
                        // One Value instance is set on every cell in these ranges.
                        Cell cell = sheet.getCell(i, j);
                        cell.setValue(val);
                    }

                }
            }
            // Ranges from every DataRange are collected as returned, so overlapping inputs can
            // yield repeated ranges.
            rangeList.addAll(ranges);
        }
        return rangeList;

    }
    public static void setColumnBold(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(38);
        // A null pValue and the string "-1" are treated alike: both are passed on as null.
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);

    }
    
    public static void setColumnCellStyle(Sheet s,JSONObject action) throws Exception {
        
        int sc=action.getInt("sc");
        int ec=action.getInt("ec");
        RangeUtil.setCHCellStyleNameAsDefault(s,sc,ec);
    }
    
    public static void setColumnColor(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(7);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }

    public static void setColumnFontName(Sheet s,int sc,int ec,String pValue){
        String[] propCls = getClassAndProperty(3);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnFontSize(Sheet s,int sc,int ec,String pValue){
        String[] propCls = getClassAndProperty(4);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnHalign(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(6);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    /**
     * Wraps a single property in the same three parallel lists that setCHCellStyleProperty takes
     * for many properties.
     */
    public static void setColumnHeaderCellStyle(Sheet s,int sc,int ec,String pCls,String pProp,String pValue) {
        ArrayList<String> pClss = new ArrayList<>();
        ArrayList<String> pList = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();
        pClss.add(pCls);
        pList.add(pProp);
        values.add(pValue);
        RangeUtil.setCHCellStyleProperty(s,sc, ec, pClss, pList, values);
    }
    public static void setColumnItalic(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(1);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnNumberFormat(Sheet sheet, JSONObject action){
        Pattern p = getPattern(action);        
        // A single column index "i" serves as both the start and end column.
        int i = action.getInt("i");
        RangeUtil.setCHPattern (sheet,i,i,p);
        
    }

    public static void setColumnPattern(Sheet sheet, JSONObject action){
        Pattern p = getPattern(action);        
        int sc = action.getInt("sc");
        int ec =  action.getInt("ec");
        RangeUtil.setCHPattern (sheet,sc,ec,p);
        
    }
    public static void setColumnStrikeThrough(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(77);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }

    public static void setColumnStyleJSON(Sheet s,JSONObject action) throws Exception {
        
        int sc=action.getInt("sc");
        int ec=action.getInt("ec");
        JSONObject values = action.getJSONObject("v");
        setColumnStyles(s,sc,ec,values);
        
    }

    public static void setColumnStyles(Sheet s,int sc,int ec,JSONObject values) throws Exception{
        
        ArrayList<String> pClss = new ArrayList<>();
        ArrayList<String> pList = new ArrayList<>();
        ArrayList<String> value = new ArrayList<>();

        // Each property adds exactly one entry to pClss and one to value, in the same order, so
        // positions in these lists line up across all properties.
        String[] propCls = getClassAndProperty(7);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],7,values)?getColorValue(values.getString(String.valueOf(7))):null);

        propCls = getClassAndProperty(8);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],8,values)?getColorValue(values.getString(String.valueOf(8))):null);

        propCls = getClassAndProperty(38);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],38,values)?getBoldValue(values.getInt(String.valueOf(38))):null);

        propCls = getClassAndProperty(1);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],1,values)?getItalicValue(values.getInt(String.valueOf(1))):null);

        propCls = getClassAndProperty(2);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],2,values)?getUnderlineValue(values.getInt(String.valueOf(2))):null);

        propCls = getClassAndProperty(77);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],77,values)?getUnderlineValue(values.getInt(String.valueOf(77))):null);

        propCls = getClassAndProperty(3);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],3,values)?values.getString(String.valueOf(3)):null);

        propCls = getClassAndProperty(4);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],4,values)?values.getString(String.valueOf(4)):null);

        propCls = getClassAndProperty(6);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],6,values)?getHalignValue(values.getString(String.valueOf(6))):null);
        
        propCls = getClassAndProperty(5);
        pClss.add(propCls[0]);
        value.add(a_2.C(pList,propCls[1],5,values)?values.getString(String.valueOf(5)):null);

        propCls = getClassAndProperty(9);
        pClss.add(propCls[0]);
        String wrapVal=a_2.C(pList,propCls[1],9,values)?getWrapValue(values.getInt(String.valueOf(9))):null;
        // Property 25 and the group 16, 17, 13, 14 are exclusive. When this check passes, only 25
        // is sent and its value is read unconditionally, so getString throws if key "25" is
        // absent.
        if(a_2.C(value,wrapVal,25,values)) {
            propCls = getClassAndProperty(25);
            pClss.add(propCls[0]);
            pList.add(propCls[1]);
            value.add(values.getString(String.valueOf(25)));
        } else {
            propCls = getClassAndProperty(16);
            pClss.add(propCls[0]);
            value.add(a_2.C(pList,propCls[1],16,values)?values.getString(String.valueOf(16)):null);

            propCls = getClassAndProperty(17);
            pClss.add(propCls[0]);
            value.add(a_2.C(pList,propCls[1],17,values)?values.getString(String.valueOf(17)):null);

            propCls = getClassAndProperty(13);
            pClss.add(propCls[0]);
            value.add(a_2.C(pList,propCls[1],13,values)?values.getString(String.valueOf(13)):null);

            propCls = getClassAndProperty(14);
            pClss.add(propCls[0]);
            value.add(a_2.C(pList,propCls[1],14,values)?values.getString(String.valueOf(14)):null);
        }
        RangeUtil.setCHCellStyleProperty(s,sc, ec, pClss, pList, value);
    }
    
 
    public static void setColumnTextColor(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(8);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    public static void setColumnUnderline(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(2);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnValign(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(5);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    
    public static void setColumnWrap(Sheet s,int sc,int ec,String pValue) {
        String[] propCls = getClassAndProperty(9);
        ActionUtil.setColumnHeaderCellStyle(s,sc,ec,propCls[0],propCls[1],(pValue == null || pValue.equals("-1") )?null:pValue);
    }
    

    public static void setColumnsWidth(Sheet s,int si,int ei,String colWidth,boolean autoWidth,String prevColWidth){

        ArrayList<String> propertyList = new ArrayList<>();
        ArrayList<String> valuesList = new ArrayList<>();
        
        propertyList.add("columnWidth");
        valuesList.add(colWidth);

        // With autoWidth true only the width is sent; otherwise prevColWidth is sent as the
        // "useOptimalColumnWidth" value alongside it.
        if(autoWidth != true)
        {
                propertyList.add("useOptimalColumnWidth");
                valuesList.add(prevColWidth);
        }
        RangeUtil.setColumnStyleProperty(s, si, ei, propertyList, valuesList);
    }
    public static void setContentValidationForUndo(Sheet sheet,JSONObject action) {
        try {
            // "v" holds a JSON array whose elements are themselves JSON text, so each element is
            // parsed a second time.
            JSONArray undoOperation = new JSONArray(action.getString("v"));
            for(int i=0;i<undoOperation.length();++i) {
                String jsonUndoOperation = undoOperation.getString(i);
                JSONObject undoCvObject = new JSONObject(jsonUndoOperation);
                String undoErrorStyle = undoCvObject.getString("v");
                String blankCellAction = undoCvObject.getString("bca");
                int sr = undoCvObject.getInt("sr");
                int sc = undoCvObject.getInt("sc");
                int er = undoCvObject.getInt("er");
                int ec = undoCvObject.getInt("ec");
                ContentValidation undoCV = new ContentValidation(sheet.getWorkbook(), undoErrorStyle, blankCellAction);
                if(undoCvObject.has("cv_hi")) {
                    JSONObject hiObj = undoCvObject.getJSONObject("cv_hi");
                    if (hiObj != null) {
                        boolean isDisabled = hiObj.getBoolean("is_dis");
                        String value = hiObj.getString("v");
                        DVHelpMessage dvhiMsg = new DVHelpMessage(isDisabled, null, value);
                        undoCV.setHelpMessage(dvhiMsg);
                    }
                }
                if(undoCvObject.has("cv_err")) {
                    JSONObject errObj = undoCvObject.getJSONObject("cv_err");
                    if (errObj != null) {
                        ErrorCode.MsgType msgType = ErrorCode.MsgType.valueOf(errObj.getString("msgt"));
                        boolean isDisabled = errObj.getBoolean("is_dis");
                        String value = errObj.getString("v");
                        DVErrorMessage dvErrMsg = new DVErrorMessage(msgType, isDisabled, null, value);
                        undoCV.setErrorMessage(dvErrMsg);
                    }
                }
                // "cv_abc" is required, while "cv_hi", "cv_err" and "cv_ldt" are optional. A
                // missing required key or an unknown enum name throws, which ends the whole loop
                // at that entry.
                undoCV.setIsAllowEmptyCell(undoCvObject.getBoolean("cv_abc"));
                if(undoCvObject.has("cv_ldt")) {
                    undoCV.setDisplayList(ContentValidation.LIST_DISPLAY_TYPE.valueOf(undoCvObject.getString("cv_ldt")));
                }
                
                
            }
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, null, ex);
        }
    }
    
    public static void setEditPivotFields(PivotTable pt,
                                          ArrayList<Integer> prevColList, 
                                          Range sourceRange,
                                          PivotComponent component,
                                          PivotField.Orientation orien,
                                          Map<Integer,Integer> colIndexToHierarchyMapping,
                                          Map<String,List<Integer>> fieldIndices,
                                          List<Map<String,String>> funcPerIndexList,
                                          JSONArray columnDetails
                                          ) throws Exception{
        PivotField pfield = null ;
        long stime=System.currentTimeMillis();
        List<PivotField> addedFieldInCurrentCategory = null ;	        
	        
        List<Integer> specifiedFields = null;
        // orien must be one of these four, and fieldIndices must hold the matching key ("pf",
        // "rf", "cf" or "df"); otherwise specifiedFields stays null and the loop below throws.
        switch(orien){
            case PAGE:
                specifiedFields = fieldIndices.get("pf");
                addedFieldInCurrentCategory = component.getPageList();
                break;
            case ROW:
                specifiedFields = fieldIndices.get("rf");
                addedFieldInCurrentCategory = component.getRowList();
                break;
            case COLUMN:
                specifiedFields = fieldIndices.get("cf");
                addedFieldInCurrentCategory = component.getColumnList();
                break;
            case DATA: 
                specifiedFields = fieldIndices.get("df"); 
                addedFieldInCurrentCategory = component.getDataList();
                break;
        }
        
        
        for(int index=0;index < specifiedFields.size() ;index++) {
            int indexOfField = specifiedFields.get(index);
            int selectedHierarchy =-1;
            if(colIndexToHierarchyMapping.containsKey(indexOfField))
            {
                selectedHierarchy=colIndexToHierarchyMapping.get(indexOfField);
            }
            String origLabel = null;
            // Column index -1 marks the data placeholder, which has no source column and so no
            // field range.
            if(indexOfField ==-1){ // Data section when no field put 
                pfield = new PivotField(component.getDataList(),orien);
            } else if(orien.equals(PivotField.Orientation.DATA) || !prevColList.contains(indexOfField))//does not exist in the pivot table
            { 
		// origLabel stays null when no entry in columnDetails has this colIndex.
		for(int i=0;i< columnDetails.length();i++){
		    JSONObject jsonObj = columnDetails.getJSONObject(i);
		    if(jsonObj.getInt("colIndex") == indexOfField) {
			origLabel = jsonObj.getString("content");
			break;
		    }
		}
		// The field range covers the source range's full row span in this single column.
		Range fieldRange = new Range(sourceRange.getSheet(), sourceRange.getStartRowIndex(), indexOfField, sourceRange.getEndRowIndex(), indexOfField);
                pfield = new PivotField(fieldRange,indexOfField,orien,selectedHierarchy ,null, origLabel);                
            } else {
                // prevColList is positional: its k-th column index belongs to the k-th entry of
                // pt.getPivotFields(), so both lists must keep the same order.
                int pt_pFieldIndex = prevColList.indexOf(indexOfField);
                pfield = pt.getPivotFields().get(pt_pFieldIndex);
                pfield.setOrientation(orien);
                // A changed hierarchy makes the old level's filter and display settings stale, so
                // they are reset before the new hierarchy is set.
                if(pfield.getUsedHierarchy()!=selectedHierarchy){
                    PivotLevel level = pfield.getPivotLevel();
                    if(level.getIsFilterApplied()){
                        level.setIsSpecialFilterApplied(false);
                        level.setIsValueFilterApplied(false);
                        level.getPivotDisplayInfo().setDisplayMemberMode(null);
                        level.getPivotDisplayInfo().setEnabled(false);
                        level.getPivotDisplayInfo().setMemberCount(0);
                        level.getPivotDisplayInfo().setDataField("");
                    }
                }
                pfield.setUsedHierarchy(selectedHierarchy);
                pfield.setPeriodType();
                if(pfield.getFieldRange() == null){
                    pfield.setColIndex(indexOfField);
                    Range fieldRange = new Range(sourceRange.getSheet(), sourceRange.getStartRowIndex(), indexOfField, sourceRange.getEndRowIndex(), indexOfField);
                    pfield.setFieldRange(fieldRange);
                }           
            }
	    if(PivotField.Orientation.DATA.equals(orien)){	
		// funcPerIndexList runs parallel to specifiedFields, so every data field needs a map at
		// the same index. Only the map's first key (the function) and its value (the reference
		// type) are read.
		Map<String,String> functionMap = funcPerIndexList.get(index);
		String fun = functionMap.keySet().iterator().next();
		String refVal = functionMap.get(fun);
		pfield.setFunction(PivotField.getFunctionFromString(fun));
		if(PivotUtil.getFieldReferenceTypeFromString(refVal) != PivotFieldReference.PivotFieldReferenceType.NONE){
		    component.setReqPercCalc(true);
		    PivotFieldReference pfieldRef = new PivotFieldReference();
		    pfieldRef.setType(PivotUtil.getFieldReferenceTypeFromString(refVal));
		    pfield.setPivotFieldReference(pfieldRef);
		}
	    }
            addedFieldInCurrentCategory.add(pfield);
        }
        int rowIndex = 0 ;
	// This walks the whole category list, including fields that were there before this call, not
	// only the ones just added.
	for(PivotField pf : addedFieldInCurrentCategory){
	    int indexOfField = pf.getColIndex();
	    // fields without a source column (the data placeholder) have no sort info or contents
	    if(indexOfField != -1) {
	    PivotSortInfo sortInfo = pf.getPivotLevel().getPivotSortInfo();
	    if(pf.getPivotLevel().getPivotSortInfo().getDataFieldIndex() != -1){
		int position = 0;
		int si = -1;
		// The loop does not stop at a match, so when several data fields share a name and
		// function, the last one's position wins.
		for(PivotField dataFieldCandidate : component.getDataList()){
		    if(sortInfo.getDatafield().equals(dataFieldCandidate.getSourceFieldName())
			    && (sortInfo.getFunction() == null || sortInfo.getFunction().equals(dataFieldCandidate.getFunction().toString()))){
			sortInfo.setDataFieldIndex(position);
			si = position;
		    }
		    position++;
		}
		// If the sorted-by data field is no longer present, sorting falls back to ascending by
		// name.
		if(si == -1){
		    sortInfo.setDataFieldIndex(-1);
		    sortInfo.setSortMode(PivotSortInfo.SortMode.NAME);
		    sortInfo.setOrder(PivotSortInfo.Order.ASCENDING);
		}
	    }
	    if(pf.getOrientation() != PivotField.Orientation.DATA) {
                 pf.setUniqueContentMap();
                 pf.setFilteredUniqueContentList();
             } else {
                 pf.setUniqueContentList();
             } 
	    }

            if(pf.getUsedHierarchy() > -1) {
                    pf.setPivotLevel();
                }
            // Subtotals are set only for tables flagged by isOldVersion.
            if(pt.isOldVersion()) {
                pf.setSubTotal();
            }
            if(orien.equals(PivotField.Orientation.ROW)) {
                component.setRowTobeFilterRowIndexList(rowIndex, pf.getTobeFilteredRowIndexList());
            }
            else if(orien.equals(PivotField.Orientation.COLUMN)) {
                component.setColTobeFilterRowIndexList(rowIndex, pf.getTobeFilteredRowIndexList());
            }
            else if(orien.equals(PivotField.Orientation.PAGE)){
                component.setPageFilterRowIndexList(rowIndex, pf.getPageFilterRowIndexList());
            }
	// rowIndex also advances for the data placeholder, so the filter lists are indexed by position
	// in the category list.
	rowIndex++;
        }
    }
    

	
    public static List<Cell> setNumberFormat(Sheet sheet,int srow, int scol, int erow, int ecol, Pattern p, boolean isColWidth){
        // When isColWidth is true, the row bounds are ignored and the pattern goes to the column
        // headers scol to ecol.
        if(isColWidth)
        {
            return RangeUtil.setCHPattern (sheet,scol ,ecol,p);
        }
        return RangeUtil.setPattern(sheet,srow,scol,erow,ecol,p);
    }

    public static JSONArray setOptimalColumnWidth(Sheet s,int sc,int ec){
        return ActionUtil.setOptimalColumnWidth(s, sc, ec, false);
    }

   
    private static void setPatternFromMap(Cell cell,Locale language,int roundupvalue,boolean addCustPatt,String decimSeparator, Map<Pattern,Pattern> visitedPatternMap, boolean overrideConditional)
    {
        Pattern p = overrideConditional ? ((CellImpl)cell).getPattern(1) :((CellImpl)cell).getPattern(2);
        // Since p is already null in this test, the last clause reduces to decimSeparator not
        // being "comma". A cell with no pattern and no style name has its pattern cleared, unless
        // the separator is "comma"; in that case it falls through to conversion with a null
        // pattern.
        if (p == null && ((CellImpl)cell).getStyleName() == null &&  (!"comma".equals(decimSeparator) || p != null)) {
            ((CellImpl)cell).setPattern (null, false, false);
            return;
        }
        // The cache is keyed by the source pattern, so each distinct pattern is converted once per
        // map. For example, 500 cells sharing one pattern make a single getNewPattern call.
        Pattern mappedPattern = visitedPatternMap.get(p);
        if(mappedPattern == null) {
            mappedPattern = getNewPattern (p, language, ((CellImpl)cell).getFunctionLocale(), roundupvalue, addCustPatt, decimSeparator);
            // A null conversion leaves the cell untouched and caches nothing, so the same pattern
            // is converted again for the next cell that uses it.
            if (mappedPattern == null) {
                return;
            }
            visitedPatternMap.put(p, mappedPattern);
        }
        ((CellImpl)cell).setPattern (mappedPattern, false, false);
    }
}
