/*
 * Models one pivot-table field over a sheet column. It scans the cells below the header row,
 * groups their contents into unique keys with the rows that hold them, and orders those keys. Date
 * cells can be bucketed by a period. The main constructor runs setPeriodType, setUniqueContent,
 * setPivotLevel and setFilteredUniqueContentList in that order, because each step reads what the
 * step before it stored; getRefresh repeats the later steps. The pivot level holds one member per
 * key, and the members' display flags split keys into a shown list and a list of rows to filter
 * out. A second constructor builds the synthetic data-layout field listing every data field, and
 * getAttributes and getValues give matching attribute names and values.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.CalendarValue;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;

public class PivotField implements Cloneable{

    public static Logger logger = Logger.getLogger(PivotField.class.getName());
    /**
     * Attribute names in the same order as the entries of getValues, so index i of one array names
     * index i of the other.
     */
    public String[] getAttributes()
    {
        return new String[]
        {
            "table:source-field-name",
            "table:orientation",
            "table:is-data-layout-field",
            "table:function",
            "table:used-hierarchy"
        };
    }   
    /**
     * Maps a lowercase function name to the enum by exact, case-sensitive comparison. Null gives
     * null, and any other unrecognised text, including an uppercase name such as "SUM", gives AUTO
     * rather than failing.
     */
    public static Function getFunctionFromString(String functionStr)
    {
        if (functionStr == null)
        {
            return null;
        }
        else if("average".equals(functionStr))
        {
            return Function.AVERAGE;
        }
        else if("count".equals(functionStr))
        {
            return Function.COUNT;
        }
        else if("countnums".equals(functionStr))
        {
            return Function.COUNTNUMS;
        }
        else if("max".equals(functionStr))
        {
            return Function.MAX;
        }
        else if("median".equals(functionStr))
        {
            return Function.MEDIAN;
        }
        else if("min".equals(functionStr))
        {
            return Function.MIN;
        }
        else if("product".equals(functionStr))
        {
            return Function.PRODUCT;
        }
        else if("stdev".equals(functionStr))
        {
            return Function.STDEV;
        }
        else if("stdevp".equals(functionStr))
        {
            return Function.STDEVP;
        }
        else if("sum".equals(functionStr))
        {
            return Function.SUM;
        }
        else if("var".equals(functionStr))
        {
            return Function.VAR;
        }
        else if("varp".equals(functionStr))
        {
            return Function.VARP;
        }
        else
        {
            return Function.AUTO;
        }
    }
    /**
     * Aggregation functions of a data field; AUTO is also the fallback for unknown names and the
     * function given to subtotals by setSubTotal.
     */
    public enum Function
    {
        AUTO,
        AVERAGE,
        COUNT,
        COUNTNUMS,
        MAX,
        MIN,
        PRODUCT,
        STDEV,
        STDEVP,
        SUM,
        VAR,
        VARP,
        MEDIAN
    }
    
    /**
     * Where the field sits in the pivot; DATA fields take the list path in setUniqueContent, while
     * ROW and COLUMN fields get a subtotal and a limit on unique keys.
     */
    public enum Orientation
    {
        ROW,
        COLUMN,
        DATA,
        PAGE,
        HIDDEN
    }
    
    /**
     * Sheet column whose cells are read for this field; the data-layout field sets it to -1.
     */
    private int colIndex;
    private Range fieldRange= null;
    private Function function;
    /**
     * Date grouping level, -1 when unset; setPeriodType turns it into periodType.
     */
    private int usedHierarchy=-1;
    private Orientation orientation;
    private CalendarValue.PeriodType periodType;
    private PivotLevel pivotLevel;
    /**
     * Unique key to its details, which carry the rows holding that key; keys are cell contents or
     * grouped date strings.
     */
    private Map<String, DataPivotUniqueContentDetails> uniqueContentMap = new HashMap<String,DataPivotUniqueContentDetails>();
    /**
     * Unique keys in display order; with no period grouping an empty key, if present, is placed
     * last.
     */
    private List<String> uniqueContentList = new ArrayList<String>();
    private List<String> filteredUniqueContentList;
    /**
     * Every scanned row index of a DATA field, filled by setUniqueContentList; the data-layout
     * field copies these rows for each data field.
     */
    private List<Integer> dataRowIndexList = new ArrayList<Integer>();
    private List<Integer> filteredDataRowIndexList = new ArrayList<Integer>();
    /**
     * Rows of keys whose member is hidden, rebuilt by setFilteredUniqueContentList.
     */
    private ArrayList<Integer> tobefilteredRowIndexList = new ArrayList<Integer>();
    /**
     * Position of each data field ("0", "1", ...) mapped to its column, function and reference
     * type; filled by the data-layout constructor.
     */
    private Map<String,IndexHolder> dataColIdxFunctionMap = new HashMap<String,IndexHolder>();
    /**
     * Optional extra choices that are listed as keys even when no row holds them.
     */
    private JSONArray fieldChoices = null;
    private String sourceFieldName;
    private String isDataLayoutField;
    private PivotFieldReference pivotFieldReference;
    
    /**
     * Returns the member for a key, creating and adding one if the level has none. A new member
     * starts hidden when the level already has a filter applied, so keys that appear after
     * filtering stay filtered out.
     */
    private PivotMember getPivotMember(String key)
    {
        PivotMember member = (PivotMember) pivotLevel.getPivotMembers().get(key);
        if (member == null)
        {
            member = new PivotMember();
            member.setName(key);
            if(pivotLevel.getIsFilterApplied())
            {
               member.setDisplay(false); 
            }
            pivotLevel.addPivotMember(member);
        }
        return member;
    }
    public PivotField() { 
        this.filteredUniqueContentList = new ArrayList<String>(); 
    }
    /**
     * When sourceName is null, the name is the content of the range's top-left cell, which is the
     * header row that the scans below skip.
     */
    public PivotField(Range fieldRange, int columnIndex, Orientation orientation, int usedHierarchy, JSONArray fieldChoices, String sourceName) throws Exception
    {
        this.filteredUniqueContentList = new ArrayList<String>();
        
        this.fieldRange = fieldRange;
        this.sourceFieldName = sourceName!=null?  sourceName : fieldRange.getSheet().getCell(this.fieldRange.getStartRowIndex(), this.fieldRange.getStartColIndex()).getContent();
        this.colIndex = columnIndex;
        this.orientation = orientation;
        this. usedHierarchy = usedHierarchy;
        this.fieldChoices = fieldChoices;

        // The period type must exist before the scan because date keys are grouped by it. The
        // level is built from the scanned keys, and the filtered lists read that level, so this
        // order matters.
        setPeriodType();
        setUniqueContent();
        setPivotLevel();
        setFilteredUniqueContentList();
    }

    /**
     * Builds the synthetic data-layout field from the given data fields; it has no field range,
     * and its keys come from those fields rather than from a sheet scan.
     */
    public PivotField(List<PivotField> pivotFields,Orientation dataLayout) throws Exception
    {
        this.orientation = dataLayout;
        this.isDataLayoutField = Boolean.toString(true);
        setUniqueContentDataLayoutList(pivotFields);
    }

    /**
     * Copies the field for another workbook: the level, reference, maps and lists are copied,
     * while fieldChoices and the scalar fields are shared through super.clone. Any exception is
     * logged and yields null, so callers must handle a null result.
     */
    public PivotField clone(Workbook workbook)
    {
        PivotField pivotField = null;
        try
        {
            pivotField = (PivotField) super.clone();
            if (pivotLevel != null)
            {
                pivotField.pivotLevel = pivotLevel.clone();
            }
            if(pivotFieldReference != null)
            {
                 pivotField.pivotFieldReference = pivotFieldReference.clone();
            }
            if (fieldRange != null)
            {
                // Rebinding by associated name makes the copy point at the matching sheet of the
                // target workbook instead of the source one.
                pivotField.fieldRange = new Range(workbook.getSheetByAssociatedName(fieldRange.getSheet().getAssociatedName()), fieldRange.getStartRowIndex(), fieldRange.getStartColIndex(), fieldRange.getEndRowIndex(), fieldRange.getEndColIndex());
            }
            if (uniqueContentMap != null)
            {
                pivotField.uniqueContentMap = new HashMap<String, DataPivotUniqueContentDetails>();
                for (String id: uniqueContentMap.keySet())
                {
                    pivotField.uniqueContentMap.put(id, ((DataPivotUniqueContentDetails)uniqueContentMap.get(id)).clone(workbook));
                }
            }
            if (uniqueContentList != null)
            {
                pivotField.uniqueContentList = new ArrayList<String>(uniqueContentList);
            }
            if (dataRowIndexList != null)
            {
                pivotField.dataRowIndexList = new ArrayList<Integer>(dataRowIndexList);
            }
            if (filteredDataRowIndexList != null)
            {
                pivotField.filteredDataRowIndexList = new ArrayList<Integer>(filteredDataRowIndexList);
            }
            if (filteredUniqueContentList != null)
            {
                pivotField.filteredUniqueContentList = new ArrayList<String>(filteredUniqueContentList);
            }
            if (tobefilteredRowIndexList != null)
            {
                pivotField.tobefilteredRowIndexList = new ArrayList<Integer>(tobefilteredRowIndexList);
            }
            if (dataColIdxFunctionMap != null)
            {
                pivotField.dataColIdxFunctionMap = new HashMap<String, IndexHolder>();
                for (String id: dataColIdxFunctionMap.keySet())
                {
                    pivotField.dataColIdxFunctionMap.put(id, dataColIdxFunctionMap.get(id).clone());
                }
            }
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            pivotField = null;
        }
        return pivotField;
    }
    public int getColIndex() {
        return colIndex;
    }

    public Map<String,IndexHolder> getDataColIdxFunctionMap()
    {
        return dataColIdxFunctionMap;
    }

    public List<Integer> getDataRowIndexList()
    {
        return dataRowIndexList;
    }

    public JSONArray getFieldChoices() {
        return fieldChoices;
    }

    public Range getFieldRange() {
        return fieldRange;
    }
    
    /**
     * Rebuilds filteredDataRowIndexList on each call. With a set, it keeps the data rows that are
     * in the set, in their original order; for example, rows [3,4,5] and the set {4,9} give [4].
     * With null, it returns dataRowIndexList itself, so changes to the result change the field's
     * own list.
     */
    public List<Integer> getFilteredDataRowIndexList(Set<Integer> rowsToBeDeleted)
    {
        filteredDataRowIndexList = new ArrayList<Integer>();
        if(rowsToBeDeleted!= null)
        {
            for(int rowIndex : dataRowIndexList)
            {
                if(rowsToBeDeleted.contains(rowIndex))
                {
                    filteredDataRowIndexList.add(rowIndex);
                }
            }
        }
        else
        {
            filteredDataRowIndexList = dataRowIndexList;
        }
        return filteredDataRowIndexList;
    }

    public List<String> getFilteredUniqueContentList()
    {
        return filteredUniqueContentList;
    }

    public Function getFunction() {
        return function;
    }

    public String getIsDataLayoutField() {
        return isDataLayoutField;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Collects the rows of each key whose member is displayed, in key order; it expects the level
     * to hold a member for every key, as setPivotLevel builds it.
     */
    public ArrayList getPageFilterRowIndexList() 
    {
        ArrayList rowIndexList = new ArrayList();
        for (String uniqueContent: uniqueContentList)
        {
            PivotMember pivotMember = (PivotMember) pivotLevel.getPivotMembers().get(uniqueContent);
            // The member's name is used for the map lookup, so key and member name are expected to
            // match.
            uniqueContent = pivotMember.getName();
            if (pivotMember.getDisplay())
            {
                for (int i: uniqueContentMap.get(uniqueContent).getRowIndexList())
                {
                    rowIndexList.add(i);
                }
            }
        }
        return rowIndexList;
    }

    public CalendarValue.PeriodType getPeriodType() {
        return periodType;
    }

    public PivotFieldReference getPivotFieldReference() {
        return pivotFieldReference;
    }

    public PivotLevel getPivotLevel() {
        return pivotLevel;
    }
    /**
     * Rescans the column and rebuilds the level. The old level is still in place during the scan,
     * so its sort order applies, but it is then replaced by fresh members, one per key.
     */
    public void getRefresh() throws Exception
    {
        uniqueContentMap = new HashMap<String, DataPivotUniqueContentDetails>();
        uniqueContentList = new ArrayList<String>();
        setUniqueContentMap();
        setPivotLevel();
        setFilteredUniqueContentList();
    }
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    public ArrayList<Integer> getTobeFilteredRowIndexList() 
    {
        return tobefilteredRowIndexList;
    }
    public Map<String, DataPivotUniqueContentDetails> getUniqueContentMap()
    {
        return uniqueContentMap;
    }

    public List<String> getUniqueCotentList() 
    {
        return uniqueContentList;
    }

    public int getUsedHierarchy() {
        return usedHierarchy;
    }

    public void setUsedHierarchy(int usedHierarchy) {
        this.usedHierarchy = usedHierarchy;
    }

    /**
     * Values in getAttributes order. Enum names are lowercased so they read back through
     * setOrientationFromParser and getFunctionFromString, and an unset usedHierarchy is written as
     * "-1".
     */
    public String[] getValues()
    {
        return new String[] {
            sourceFieldName,
            orientation == null ? null : orientation.toString().toLowerCase(),
            isDataLayoutField,
            function != null ? function.toString().toLowerCase() : null,
            String.valueOf(usedHierarchy)
        };
    }

    public void setColIndex(int colIndex) {
        this.colIndex = colIndex;
    }

    public void setDataColIdxFunctionMap(Map<String, IndexHolder> dataColIdxFunctionMap) {
        this.dataColIdxFunctionMap = dataColIdxFunctionMap;
    }

    

    public void setFieldChoices(JSONArray fieldChoices) {
        this.fieldChoices = fieldChoices;
    }

    public void setFieldRange(Range fieldRange) {
        this.fieldRange = fieldRange;
    }

    /**
     * Splits keys by their member's display flag: shown keys go to filteredUniqueContentList in
     * key order, and every row of a hidden key goes to tobefilteredRowIndexList. Missing members
     * are created along the way, so the level must already exist, and a hidden key must have an
     * entry in uniqueContentMap.
     */
    public void setFilteredUniqueContentList() 
    {
        filteredUniqueContentList = new ArrayList<String>();
        tobefilteredRowIndexList = new ArrayList<Integer>();
        for(String uniqueContent : uniqueContentList)
        {
            PivotMember member = getPivotMember(uniqueContent);
            uniqueContent = member.getName();
            if(member.getDisplay())
            {
                filteredUniqueContentList.add(uniqueContent);
            } 
            else
            {
                for(int rowIdx : getUniqueContentMap().get(uniqueContent).getRowIndexList())
                {
                    tobefilteredRowIndexList.add(rowIdx);
                }
            }
        }
    }

    public void setFunction(Function function) {
        this.function = function;
    }

    /**
     * Only DATA fields take a function, so the orientation must be parsed first or the value is
     * dropped.
     */
    public void setFunctionFromParser(String function)
    {
        if (orientation == Orientation.DATA)
        {
            this.function = getFunctionFromString(function);
        }
    }

    public void setIsDataLayoutField(String isDataLayoutField) {
        this.isDataLayoutField = isDataLayoutField;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Null text leaves the orientation unchanged; any other unknown text, such as "hidden", gives
     * HIDDEN.
     */
    public void setOrientationFromParser(String orientation)
    {
        if (orientation != null)
        {
            if ("row".equals(orientation))
            {
                this.orientation = Orientation.ROW;
            }
            else if ("column".equals(orientation))
            {
                this.orientation = Orientation.COLUMN;
            }
            else if ("data".equals(orientation))
            {
                this.orientation = Orientation.DATA;
            }
            else if ("page".equals(orientation))
            {
                this.orientation = Orientation.PAGE;
            }
            else
            {
                this.orientation = Orientation.HIDDEN;
            }
        }
    }

    public void setPeriodType(CalendarValue.PeriodType periodType) {
        this.periodType = periodType;
    }

    /**
     * Maps usedHierarchy to a date grouping; for example, 3 groups by MONTH. -1 and 0 mean no
     * grouping, and any value outside -1..7 falls back to DAY.
     */
    public void setPeriodType()
    {
        switch (usedHierarchy)
        {
            case -1 :
            case 0: periodType = CalendarValue.PeriodType.NONE;break;
            case 1: periodType = CalendarValue.PeriodType.YEAR; break;
            case 2: periodType = CalendarValue.PeriodType.QUARTER; break;
            case 3: periodType = CalendarValue.PeriodType.MONTH; break;
            case 4: periodType = CalendarValue.PeriodType.DAY; break;
            case 5: periodType = CalendarValue.PeriodType.DAY_OF_WEEK; break;
            case 6: periodType = CalendarValue.PeriodType.QUARTERBYYEAR; break;
            case 7: periodType = CalendarValue.PeriodType.MONTHBYYEAR; break;
            default: periodType = CalendarValue.PeriodType.DAY; 
        }
    }

    public void setPivotFieldReference(PivotFieldReference pivotFieldReference) {
        this.pivotFieldReference = pivotFieldReference;
    }
  
    /**
     * Builds a new level with one member per unique key, in key order, then adds the subtotal; the
     * members keep PivotMember's default display state.
     */
    public void setPivotLevel()
    {
        PivotLevel pivotLevel = new PivotLevel();
        for(String uniqueContent : uniqueContentList)
        {
            PivotMember pivotMember = new PivotMember();
            pivotMember.setName(uniqueContent);
            pivotLevel.addPivotMember(pivotMember);
        }
        setPivotLevel(pivotLevel);
        setSubTotal();
    }

    public void setPivotLevel(PivotLevel pivotLevel) {
        this.pivotLevel = pivotLevel;
    }

    public void setSourceFieldName(String sourceFieldName) {
        this.sourceFieldName = sourceFieldName;
    }

    /**
     * Adds one AUTO subtotal for ordinary ROW and COLUMN fields; data-layout fields, which have a
     * non-null isDataLayoutField, get none. Orientation must be set, since it is read without a
     * null check.
     */
    public void setSubTotal()
    {
        if((getIsDataLayoutField() == null ) && (getOrientation().equals(Orientation.ROW) || getOrientation().equals(Orientation.COLUMN)) ) {
            PivotSubtotal subtotal = new PivotSubtotal();
            subtotal.setFunction(PivotField.Function.AUTO);
            pivotLevel.addPivotSubtotals(subtotal);
        }
    }
    
    /**
     * DATA fields only need their rows and distinct contents, while other orientations need the
     * full key-to-rows map and its ordering.
     */
    public void setUniqueContent() throws Exception
    {
        if(orientation != Orientation.DATA)
        {
            setUniqueContentMap();
        }
        else
        { 
            setUniqueContentList();
        }
    }
    /**
     * Each data field becomes one key made of its function, " of " and its name; for example, SUM
     * with Sales gives "SUM of Sales", holding that field's data rows. Its column, function and
     * reference type are stored under its position. Two data fields with the same function and
     * name add the key twice to the list but share one map entry, the later one.
     */
    public void setUniqueContentDataLayoutList(List<PivotField> pivotFields) 
    {
        colIndex = -1;
        sourceFieldName="Values"; 
        filteredUniqueContentList = new ArrayList();
        uniqueContentMap = new HashMap<String, DataPivotUniqueContentDetails>();
        String function = "",key= "";
        int i = 0;
        for(PivotField pivotField: pivotFields)
        {
            function = pivotField.getFunction()+" of "+pivotField.getSourceFieldName();
            key = function; 
            filteredUniqueContentList.add(key);
            DataPivotUniqueContentDetails pivotDetail = new DataPivotUniqueContentDetails(key);
            
            for(int rowIdx: pivotField.getDataRowIndexList())
            {
                pivotDetail.addRowIndexList(rowIdx);
            }
            IndexHolder iHolder = new IndexHolder();
            iHolder.setColIndex(pivotField.getColIndex());
            iHolder.setFunction(pivotField.getFunction());
            if(pivotField.getPivotFieldReference()!= null)
            {
                iHolder.setPivotFieldRefType(pivotField.getPivotFieldReference().getType());
            }
            dataColIdxFunctionMap.put(i+"",iHolder);
            uniqueContentMap.put(key,pivotDetail);
            i++;
            
        }
    }
    public void setUniqueContentList(List<String> uniqueContentList)
    {
        this.uniqueContentList = uniqueContentList;
    }
    /**
     * Scans the rows below the header and keys each cell by its content or, for date cells when a
     * period is set, by the grouped date, recording each key's rows in uniqueContentMap. It then
     * orders the keys by cell value and returns the map. More than 10000 keys for a ROW field or
     * 250 for a COLUMN field raise ProhibitedActionException.
     */
    public Map<String, DataPivotUniqueContentDetails> setUniqueContentMap() throws Exception
    {   
        uniqueContentMap = new HashMap<String, DataPivotUniqueContentDetails>();
        uniqueContentList = new ArrayList<String>();
        // The first row of the range is the header, so the scan starts one row below it.
        int startRowIndex =fieldRange.getStartRowIndex()+1;
        int endRowIndex = fieldRange.getEndRowIndex();
        Sheet sheet = fieldRange.getSheet();
        int rowIndex = startRowIndex;
        ArrayList comparatorList = new ArrayList();
        Value value;
        CalendarValue calendarVal;
        // The first value seen for each key is kept so keys can be sorted by value rather than by
        // text; grouped dates use their own map.
        HashMap<Value,String> valueMap = new HashMap<Value,String>();
        HashMap<CalendarValue,String> dateValueMap = new HashMap<CalendarValue,String>(); 
        DataPivotUniqueContentDetails pivotDetail = null;
        String key = "";
        while(rowIndex<=endRowIndex)
        {
            ReadOnlyCell roc = sheet.getReadOnlyCell(rowIndex, colIndex);
            Cell cell = roc.getCell();
            if(cell!= null)
            {
                value = cell.getValue();
                key = cell.getContent();
            }
            else
            {
                value = Value.EMPTY_VALUE;
                key = "";
            }
            // A cell with null content counts as an empty key.
            key = key == null ? "" : key;
            calendarVal = null;
            try 
            {
                // Date cells may hold a serial number, which is turned into a Date before
                // grouping; for example, with MONTH every date in the same month yields one key.
                if((getPeriodType() != CalendarValue.PeriodType.NONE) && (cell != null) && ((cell.getContentType().equals(Cell.Type.DATE) || (cell.getContentType().equals(Cell.Type.DATETIME)) )))
                {
                    Object obj  = value.getValue();
                    if(obj instanceof Number)
                    {
                        obj  = DateUtil.convertNumberToDate((Number)value.getValue());
                    }
                    calendarVal =  new CalendarValue((Date)(obj));
                    key = calendarVal.getGroupedValue(getPeriodType());
                }
            }
            catch (ClassCastException ex)
            {
                // If the value is not a date after all, the cell's plain content is used as the
                // key; cell is non-null here because the grouping test checks it first.
                logger.info("ClassCastException thorwn :"+ex);
                key = cell.getContent();
            }
            // comparatorList records the keys already seen, so a repeated key reuses its detail
            // and only adds the row.
            if(comparatorList.contains(key))
            {
                pivotDetail = uniqueContentMap.get(key);
            }
            else
            {
                if((getPeriodType() != CalendarValue.PeriodType.NONE) && (calendarVal != null))
                {
                     dateValueMap.put(calendarVal,key);
                }
                else if (value != null)
                {
                    valueMap.put(value,key);
                }

                if ((calendarVal != null) || (value != null))
                {
                    pivotDetail = new DataPivotUniqueContentDetails(fieldRange,key,value);
                    comparatorList.add(key);
                    uniqueContentMap.put(key,pivotDetail);
                }
            }
            if ((calendarVal != null) || (value != null))
            {
                pivotDetail.addRowIndexList(rowIndex);
            }
            // skip over the repeated rows of this cell
            rowIndex = rowIndex + roc.getRowsRepeated() -1;
            // For example, a cell at row 5 repeated 3 times moves rowIndex to 8, and only row 5 is
            // recorded for that run.
            rowIndex++;
        }
        // Choices are merged only when their count differs from the number of distinct values
        // found; each unseen choice becomes a string key with no rows. In grouped-date mode these
        // entries reach the map but not the ordered list, which is built from dateValueMap.
        if ((fieldChoices!=null)&&(valueMap.size()!=fieldChoices.length()))
        {
            for(int i=0; i<fieldChoices.length(); i++)
            {
                if(!comparatorList.contains(fieldChoices.get(i)))
                {
                    Value value1 = Value.getInstance(Cell.Type.STRING, fieldChoices.get(i));
                    DataPivotUniqueContentDetails emptyPivotDetail = new DataPivotUniqueContentDetails(fieldRange,(String)fieldChoices.get(i),value1);
                    uniqueContentMap.put((String)fieldChoices.get(i),emptyPivotDetail);
                    valueMap.put(value1,(String)fieldChoices.get(i));
                }
            }
        } 
        Value[] valueArray = null;
        CalendarValue[] calendarValueArray = null; 
        if(getPeriodType() == CalendarValue.PeriodType.NONE)
        {
            valueArray = valueMap.keySet().toArray(new Value[0]);
        }
        else
        {
            calendarValueArray =dateValueMap.keySet().toArray(new CalendarValue[0]);
        }
        // Keys are sorted in descending order unless the current level's sort order is ASCENDING.
        // When this runs from the constructor the level is not built yet, so the order is
        // ascending. A sort failure is logged and the unsorted order is kept.
        try
        {
            if(pivotLevel != null && !pivotLevel.getPivotSortInfo().getOrder().equals(PivotSortInfo.Order.ASCENDING))
            {
                if(getPeriodType() == CalendarValue.PeriodType.NONE)
                {
                    Arrays.sort(valueArray, Collections.reverseOrder());
                }
                else
                {
                    Arrays.sort(calendarValueArray, new Comparator<CalendarValue>(){
                        @Override
                        public int compare(CalendarValue a, CalendarValue b)
                        {
                            return b.compareTo(a);
                        }
                    });
                }
            }
            else
            {
                if((getPeriodType() == CalendarValue.PeriodType.NONE))
                {
                    Arrays.sort(valueArray);
                }
                else
                {
                    Arrays.sort(calendarValueArray, new Comparator<CalendarValue>()
                    {
                        @Override
                        public int compare(CalendarValue a, CalendarValue b)
                        {
                            return a.compareTo(b);
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            logger.log(Level.WARNING, "Exception :", e);
        }
        String key2 = "";
        if(getPeriodType() == CalendarValue.PeriodType.NONE)
        {
            boolean bEmptyExists = false;
            for(Value value1 : valueArray)
            {
                // Each sorted value maps back to its key; empty keys are skipped here and added
                // once below.
                key2 = valueMap.get(value1).toString();
                if(!key2.equals(""))
                {
                    uniqueContentList.add(key2);
                }
                else
                {
                    bEmptyExists = true;
                }
            }
            // the empty entry always goes last
            if (bEmptyExists)
            {
                uniqueContentList.add("");
            }
        }
        else
        {
            for(CalendarValue calendarVal1 :calendarValueArray)
            {
                key2 = dateValueMap.get(calendarVal1).toString();
                uniqueContentList.add(key2);
            }
        }
        // The limits are checked after ordering, so an oversized field fails only after the whole
        // column has been scanned.
        if(uniqueContentList.size()>10000 && orientation == Orientation.ROW)
        {
            throw new ProhibitedActionException("Error.Row.Limit.Exceed");
        }
        if(uniqueContentList.size()>250 && orientation == Orientation.COLUMN)
        {
            throw new ProhibitedActionException("Error.Column.Limit.Exceed");
        }
        return uniqueContentMap;
    }
    /**
     * Reads every row below the header of a DATA field, recording each row index and the trimmed,
     * lowercased content; repeated cells are read row by row, unlike in the map scan.
     */
    public void setUniqueContentList()
    {
        this.uniqueContentList = new ArrayList<String>();
        this.dataRowIndexList = new ArrayList<Integer>();
        ArrayList<String> valueRowContentList = new ArrayList<String>();
        int startRowIndex =fieldRange.getStartRowIndex()+1;
        int endRowIndex = fieldRange.getEndRowIndex();
        Sheet sheet = fieldRange.getSheet();
        String key = "";
        Cell cell;
        for(int rowIndex = startRowIndex; rowIndex<= endRowIndex; rowIndex++)
        {
            ReadOnlyCell roc = sheet.getReadOnlyCell(rowIndex, colIndex);
            cell = roc.getCell();
            key = "";
            if(cell != null)
            {
                key= cell.getContent(); 
                key = Utility.masknull(key,"").trim();
            }
            valueRowContentList.add(key.toLowerCase());
            dataRowIndexList.add(rowIndex);
        }
        // Distinct contents come from a HashSet, so "Sales" and "sales " count as one key, and the
        // resulting list has no defined order.
        HashSet hashSet= new HashSet(valueRowContentList);
        uniqueContentList.addAll(hashSet);
    }
}
