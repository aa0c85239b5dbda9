package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotComponent;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotTargetGrid;
import com.zoho.sheet.util.textimport.ContentParser;
import com.zoho.sheet.util.textimport.PasteTextListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.OptionalInt;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * <h1>Util Class for Actions</h1>
 */

public class ActionUtil {

    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());


    /**
     * Streams and Collectors need Android API level 24, which this annotation declares for the
     * method.
     */
    @TargetApi(24)
    public static List<Range> doDuplicateActions(Workbook som, Sheet nsheet, int st, int si, int ei, int fi, List<List<Integer>> indexList, boolean contains, String action, String option, String sRange, JSONObject obj, boolean isFrom) throws SheetEngineException{
        List<Range> range = new ArrayList<Range>();
        IntegralSet intSet = new TreeBasedIntegralSet();
        // sCell starts at ei, so if no row is marked, the returned source range begins at ei.
        int sCell = ei;
        for(List<Integer> indexes: indexList){
            for(int i=0;i<indexes.size();i++){
                switch(action){
                    case "unique":
                        // For "unique", a row with no partner is always marked. A group with
                        // partners gives only its first row, and only when contains is true.
                        if(indexes.size() == 1){
                            intSet.add(indexes.get(i)+st,1);
                            if(sCell>indexes.get(i))
                                sCell = indexes.get(i);
                        }else{
                            if(contains && i==0){
                                intSet.add(indexes.get(i)+st, 1);
                                if(sCell>indexes.get(i))
                                    sCell = indexes.get(i);
                            }
                        }
                        break;
                    case "duplicate":
                        // For "duplicate", only groups of two or more count. Every row after the
                        // first is marked, and the first row is marked too when contains is true.
                        if(indexes.size() > 1){
                            if(contains || i!=0){
                                intSet.add(indexes.get(i)+st,1);
                                if(sCell>indexes.get(i))
                                    sCell = indexes.get(i);
                            }
                        }
                        break;
                }
            }
        }
        // Each run of consecutive marked rows becomes one DataRange spanning columns si to fi. For
        // example, marked rows 5, 6 and 9 give two ranges.
        List<DataRange> modifyRange = intSet.toLinearIntegralRangeSet().stream().map(new SheetRangeFunction(nsheet,si,fi,0)).collect(Collectors.toList());
        if(option.equals("deleteRow")){
            deleteCell(som,modifyRange,true,OptionalInt.of(ei));
            range.add(new Range(nsheet, sCell, si, ei, fi));
        } else if(option.equals("highlight")){
            // sRange holds comma-separated flags in a fixed order: bold, italic, underline,
            // strike-through, then an optional fill colour and an optional text colour. At least
            // four entries are required, or indexing throws.
            String args[] = sRange.split(",");
            if("true".equals(args[0])){
                setRangeBold(som, modifyRange, 1);
            }
            if("true".equals(args[1])){
                setRangeItalic(som, modifyRange, 1);
            }
            if("true".equals(args[2])){
                setRangeUnderline(som, modifyRange, 1 );
            }
            if("true".equals(args[3])){
                setRangeStrikeThrough(som, modifyRange, 1 );
            }
            if(args.length > 4) {
                String color = args[4];
                if (color != null) {
                    setRangeColor(som, modifyRange, color);
                }
            }

            if(args.length > 5){
                String textColor = args[5];
                if(textColor != null){
                    setRangeTextColor(som,modifyRange,textColor);
                }

            }

        } else if(option.equals("move")){
            String sn =null;
            // This is the same list as modifyRange, not a copy, so the insert below changes
            // modifyRange as well.
            List<DataRange> modifyTarget = modifyRange;
            if(isFrom)
                modifyTarget.add(0,new DataRange(nsheet.getAssociatedName(),st-1,si,st-1,fi));
            boolean ins = obj.getBoolean("ins");
            List<DataRange> targetNew = new ArrayList<>();
            DataRange aDr = null;
            sn = CellUtil.getCellReference(nsheet, 0, 0, true, false, false);
            if(ins){
                try{
                    String newSheetName = generateNewSheetName(som,"Sheet");
                    // The generated sheet name is written back into obj so the caller can learn
                    // which sheet received the rows.
                    obj.put("nsn",newSheetName);
                    addSheet(som, newSheetName, "", true);
                    Sheet newSheet = som.getSheet(newSheetName);
                    String newCellRef = CellUtil.getCellReference(newSheet, 0, 0, true, false, false);
                    aDr = new Range(som,newSheet.getName()+".A1",newCellRef, CellReference.ReferenceMode.A1,false).toDataRange();
                } catch (Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            } else {
                aDr = new Range(som,sRange,sn, CellReference.ReferenceMode.A1,false).toDataRange();
            }
            targetNew.add(aDr);

            Range source = new Range(nsheet,sCell,si,ei,fi);
            // The end row is the start row plus the number of marked rows. For example, a start
            // row of 4 with 3 marked rows gives an end row of 7.
            Range target = new Range(nsheet, aDr.getStartRowIndex(), aDr.getStartColIndex(), aDr.getStartRowIndex()+intSet.size(), aDr.getStartColIndex()+fi-si);
            try{
                // The paste must run before the delete below, or the values would already be gone.
                copyPaste(true, som, modifyTarget, som, targetNew, ActionConstants.PasteSpecialEnum.VALUES,false,false);
            } catch(Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            if(isFrom)
                modifyTarget.remove(0);
            deleteCell(som,modifyTarget,true,OptionalInt.of(ei));
            range.add(target);
            range.add(source);
        } else if(option.equals("copy")){
            String sn = null;
            List<DataRange> modifyTarget = modifyRange;
            if(isFrom)
                modifyTarget.add(0,new DataRange(nsheet.getAssociatedName(),st-1,si,st-1,fi));
            boolean ins = obj.getBoolean("ins");
            List<DataRange> targetNew = new ArrayList<>();
            DataRange aDr = null;
            sn = CellUtil.getCellReference(nsheet, 0, 0, true, false, false);
            if(ins){
                try{
                    String newSheetName = generateNewSheetName(som,"Sheet");
                    obj.put("nsn",newSheetName);
                    addSheet(som, newSheetName, "", true);
                    Sheet newSheet = som.getSheet(newSheetName);
                    String newCellRef = CellUtil.getCellReference(newSheet, 0, 0, true, false, false);
                    aDr = new Range(som,newSheet.getName()+".A1",newCellRef, CellReference.ReferenceMode.A1,false).toDataRange();
                } catch (Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            } else {
                aDr = new Range(som,sRange,sn, CellReference.ReferenceMode.A1,false).toDataRange();
            }
            targetNew.add(aDr);

            Range source = new Range(nsheet,sCell,si,ei,fi);
            Range target = new Range(nsheet, aDr.getStartRowIndex(), aDr.getStartColIndex(), aDr.getStartRowIndex()+intSet.size(), aDr.getStartColIndex()+fi-si);
            try{
                copyPaste(true, som, modifyTarget, som, targetNew, ActionConstants.PasteSpecialEnum.VALUES,false,false);
            } catch(Exception e){ LOGGER.log(Level.INFO,"[FORMS]Exception occured in live form submit{0}",e); }
            range.add(target);
            range.add(source);
        }
        return range;
    }

    /**
     * Splits text into columns, either from the given text or from column nStartCol of the sheet.
     * If bIsSingleCell is true, it returns [rows, HTML preview table, start row]. Otherwise it
     * returns the rows padded to equal width.
     */
    public static JSONArray doTextToColumns_Split(Sheet oSheet, int nStartRow, int nStartCol, int nEndRow, int nEndCol, String sDelim, String sChar, Boolean bTreatConsecutiveDelimitersAsOne, String sTextToSplit, int nPopulateDelim, Boolean bIsSingleCell ){
        int noOfRows;
        JSONArray resultArray = new JSONArray();
        JSONArray columnData 	= new JSONArray();
        // sChar must be non-empty. Its first character is the quote character, and "none" turns
        // quoting off by using 0.
        char quote= sChar.charAt(0);
        if(sChar.equals("none"))
            quote = 0;
        // Delimiter names are joined by "TTC". Named ones map to their character, and any other
        // token adds each of its characters as a separator. For example, "commaTTCspace" gives ",
        // ".
        String[] sDelimTypesArr = sDelim.split("TTC");
        String sDelimStr = "";
        for(int k = 0; k < sDelimTypesArr.length; k++){
            if(sDelimTypesArr[k].equals("tab"))
                sDelimStr += "\t";
            else if(sDelimTypesArr[k].equals("comma"))
                sDelimStr += ",";
            else if(sDelimTypesArr[k].equals("semicolon"))
                sDelimStr += ";";
            else if(sDelimTypesArr[k].equals("space"))
                sDelimStr += " ";
            else
                sDelimStr += sDelimTypesArr[k];
        }
        char[] separator = sDelimStr.toCharArray();
        ContentParser contentParser = null;
        PasteTextListener paster;
        String sTextToSplitDecoded = Utility.getDecodedString(sTextToSplit);
        // Text passed in, or a start row of -1, means the sheet is not read. The returned start
        // row then becomes nPopulateDelim.
        if(sTextToSplitDecoded.length() > 0 || nStartRow == -1)	{
            // In single-cell mode the parser is given a cap of 26; otherwise 0 is passed.
            contentParser = new ContentParser(separator, quote, bTreatConsecutiveDelimitersAsOne, bIsSingleCell ? 26 : 0, nPopulateDelim, true);
            paster = new PasteTextListener();
            contentParser.addListener(paster);
            contentParser.parseContent(sTextToSplitDecoded);
            columnData = paster.getParsedDataAsJSON();
            nStartRow = nPopulateDelim;
        }else{
            contentParser = new ContentParser(separator,quote,bTreatConsecutiveDelimitersAsOne,false);
            paster = new PasteTextListener();
            contentParser.addListener(paster);
            int endRowIndex = Math.min(nEndRow, oSheet.getUsedRowIndex());
            // Single-cell mode previews at most 26 rows from nStartRow, always limited to the used
            // rows.
            noOfRows = bIsSingleCell ? Math.min(endRowIndex, nStartRow + 26 - 1) : endRowIndex;
            boolean bBlnkCellFlag = false;

            for( int rowIndex = nStartRow; rowIndex <= noOfRows; ){
                ReadOnlyCell readOnlyCell = oSheet.getReadOnlyCell(rowIndex, nStartCol);
                // One read-only cell can stand for a run of identical rows. Its value is parsed
                // once per row, but never past noOfRows.
                int repeatedRowsCount = readOnlyCell.getRowsRepeated();
                Cell rowCell = readOnlyCell.getCell();
                int iterationCount;
                String cellValue = "";
                if (rowCell != null && rowCell.getContent() != null) {
                    cellValue 		= rowCell.getContent();
                    // Values with line breaks are wrapped in double quotes so that the parser
                    // reads them as one field.
                    if(cellValue.contains("\n") || cellValue.contains("\r")) {
                        cellValue = "\""+cellValue+ "\"";
                    }
                    bBlnkCellFlag = true;
                }
                if(bIsSingleCell){
                    if(bBlnkCellFlag || cellValue.length() != 0){
                        iterationCount = Math.min(repeatedRowsCount, (noOfRows - rowIndex) + 1);
                        bBlnkCellFlag = true;
                        for (int ii = 0; ii < iterationCount; ii++){
                            contentParser.parseContent(cellValue);
                        }
                        rowIndex += repeatedRowsCount;
                    }
                    else{    //for blank cells
                        // Leading blank cells move the 26-row window down instead of using it up.
                        // For example, with a start of 10 and an end of 35, five blank rows move
                        // the end to 40. Once a value has been seen, later blanks are parsed as
                        // empty rows.
                        noOfRows = Math.min(endRowIndex, noOfRows+repeatedRowsCount);
                        rowIndex += repeatedRowsCount;
                    }
                }
                else{
                    iterationCount = Math.min(repeatedRowsCount, (noOfRows - rowIndex) + 1);
                    for (int ii = 0; ii < iterationCount; ii++){
                        contentParser.parseContent(cellValue);
                    }
                    rowIndex += repeatedRowsCount;
                }
            }
            columnData = paster.getParsedDataAsJSON();
        }
        int rc = columnData.length();
        int maxColumn = 0;
        for (int i = 0; i < rc; i++)	{
            if (maxColumn < columnData.getJSONArray(i).length())
                maxColumn = columnData.getJSONArray(i).length();
        }
        int colLen = maxColumn;
        StringBuilder col_sb = new StringBuilder();
        col_sb.append("<table>");
        for (int col_Row = 0; col_Row < rc; col_Row++) {
            JSONArray thisRow = columnData.getJSONArray(col_Row);
            col_sb.append("<tr>");
            String cellVal;
            // Short rows are padded with empty cells so that every table row has as many cells as
            // the widest row.
            for (int col_Column = 0; col_Column < colLen; col_Column++) {
                if(col_Column >= thisRow.length()){
                    cellVal = "";
                }	else	{
                    cellVal = thisRow.getString(col_Column);
                }
                col_sb.append("<td style='white-space:nowrap;'>");
                // Values are decoded first and then escaped, so that cell text cannot add markup
                // or close the single-quoted style attribute.
                col_sb.append(escapeHtml(Utility.getDecodedString(cellVal)));
                col_sb.append("</td>");
            }
            col_sb.append("</tr>");
        }
        col_sb.append("</table>");

        if(bIsSingleCell){
            resultArray.put(0, new JSONArray(columnData.toString()));
            resultArray.put(1, col_sb.toString());
            resultArray.put(2, nStartRow);
        }else {
            int maxColumns = 0;
            int rowCount = columnData.length();
            for (int i = 0; i < rowCount; i++) {
                JSONArray rowObj = (JSONArray) columnData.get(i);
                maxColumns = Math.max(maxColumns, rowObj.length());
            }
            // Rows are padded in place with "" to the widest row, and the HTML table built above
            // is not returned on this path.
            for (int i = 0; i < rowCount; i++) {
                JSONArray rowObj = (JSONArray) columnData.get(i);
                int currentRowLength = rowObj.length();
                if (currentRowLength < maxColumns) {
                    int colDiff = maxColumns - currentRowLength;
                    for (int j = 0; j < colDiff; j++) {
                        rowObj.put("");
                    }
                }
            }
            resultArray = columnData;
        }
        return resultArray;
    }

    /**
     * Replaces the five HTML-special characters with entities. A null input gives "".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /**
     * Applies each non-null setting and returns true if any setter reports a change. Every setter
     * runs, because its result is taken before the OR.
     */
    public static boolean documentSetting(WorkbookContainer container,Workbook workbook,Locale locale,String timeZone,Boolean sheetDir,Workbook.View defView){
        boolean isUpdated = false;
        if(timeZone != null)
        {
            boolean res = workbook.setUserTimezone(timeZone);
            isUpdated = isUpdated || res;
        }
        if(locale != null)
        {
            boolean res = workbook.setFunctionLocale(locale);
            isUpdated = isUpdated || res;
        }
        if(sheetDir != null)
        {
            boolean res = workbook.setSheetDir(sheetDir);
            isUpdated = isUpdated || res;
        }
        if(defView != null)
        {
            boolean res = workbook.setView(defView);
            isUpdated = isUpdated || res;
        }

        return isUpdated;
    }

    public static void applyCopyPasteRange(List sourceRanges, Workbook destWorkbook, DataRange destRange) {
        pasteRangeInto(sourceRanges, destWorkbook, destRange);
    }

    public static PivotTable editPivotModel(String worksheet_id, int sheetNum, Workbook workbook, String pivotTableId, String originRange, int r, int c, List<Map<String, String>> fields, Map<Integer, Integer> sortMap, Map<String, List<Integer>> subtotalMap, boolean rowSubtotal, boolean subtotalReq) throws Exception {
        System.currentTimeMillis();
        LOGGER.log(Level.INFO, "********* ID: *********** {0}", pivotTableId);
        Sheet targetSheet = workbook.getSheetByAssociatedName(originRange);
        PivotTable oldPT = workbook.getDataPivotTable(pivotTableId);
        PivotCellRange oldSourceRange = oldPT.getSourceCellRange();
        PivotTargetGrid targetGrid = new PivotTargetGrid(targetSheet, r, c);

        PivotComponent pivotComponent = oldPT.getPivotComponent();
        List<Integer> pi_fieldIndexes = new ArrayList<Integer>(oldPT.getPivotFields().size());
        JSONArray fields_old = getPivotFields(oldSourceRange.getSheet(), oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), oldSourceRange.getEndColIndex());

        int fIdx;
        boolean pI = false;
        int hierarchyNoItemCount = 0;

        // Map each existing pivot field to the column index of its source field in the current header row
        for (PivotField oldField : oldPT.getPivotFields())
        {
            if(oldField.getSourceFieldName().equals("") || null == oldField.getOrientation() || oldField.getOrientation().equals(PivotField.Orientation.DATA)) {
                pi_fieldIndexes.add(-1);
                continue;
            }
            fIdx=-1;
            for(int j=0;j<fields_old.length();j++)
            {
                JSONObject currentField = fields_old.getJSONObject(j);
                // The field name is encoded, with '+' turned into %20, so that it matches the
                // encoding of the header content.
                String or = Utility.getEncodedString(oldField.getSourceFieldName()).replace("+","%20");
                if(currentField.getString("content").equals(or))
                {
                    fIdx = currentField.getInt("colIndex");
                }
            }
            pi_fieldIndexes.add(fIdx);
            // Counts row and column fields other than the data-layout field, and notes whether any
            // of them has subtotals.
            if(oldField.getIsDataLayoutField() == null && (oldField.getOrientation().equals(PivotField.Orientation.ROW) || oldField.getOrientation().equals(PivotField.Orientation.COLUMN)))
            {
                hierarchyNoItemCount++;
                if(pI==false && oldField.getPivotLevel().getPivotSubtotals().size() > 0)
                    pI=true;
            }
        }

        if (pivotComponent == null) {
            pivotComponent = oldPT.createPivotComponent();
            pivotComponent.setTemplate(oldPT.getThemeConstant());
            // Subtotals are switched off only when there are row or column fields, none of them
            // had subtotals, and the table is not an old-version table.
            if(pI == false && hierarchyNoItemCount > 0 && !oldPT.isOldVersion())
                pivotComponent.setSubTotalRequired(false);
            PivotTable.GrandTotal oldPT_Total = oldPT.getGrandTotal();
            // A missing grand-total setting is treated like the default case: both totals are on.
            if( oldPT_Total == null ) {
                pivotComponent.setRowGrandTotalRequired(true);
                pivotComponent.setColGrandTotalRequired(true);
            }
            else {
                switch(oldPT_Total) {
                    case ROW:
                        pivotComponent.setRowGrandTotalRequired(true);
                        pivotComponent.setColGrandTotalRequired(false);
                        break;
                    case COLUMN:
                        pivotComponent.setRowGrandTotalRequired(false);
                        pivotComponent.setColGrandTotalRequired(true);
                        break;
                    case NONE:
                        pivotComponent.setRowGrandTotalRequired(false);
                        pivotComponent.setColGrandTotalRequired(false);
                        break;
                    default:
                        pivotComponent.setRowGrandTotalRequired(true);
                        pivotComponent.setColGrandTotalRequired(true);
                        break;
                }
            }
        }
        else {
            // An existing component has its field lists cleared so that the calls below can
            // rebuild them.
            pivotComponent.clearAllPivotFieldsList();
        }

        RangeIterator ri =  new RangeIterator(oldSourceRange.getSheet(),oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), oldSourceRange.getEndRowIndex(), oldSourceRange.getEndColIndex(), RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true,false, true, true);
        Cell lastCell = null;
        // This walk finds the last cell of the source range. The source must yield at least one
        // cell, or lastCell stays null and the next line throws.
        while(ri.hasNext())
        {
            lastCell = ri.next().getCell();
        }
        // Only this range, which stops at the row of the last cell, is passed when the fields are
        // set. The component keeps the full old source range.
        PivotCellRange pivotCellRange_1 = new PivotCellRange(oldSourceRange.getSheet(), oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), lastCell.getRowIndex(), oldSourceRange.getEndColIndex());
        JSONArray fields_new = getPivotFields(oldSourceRange.getSheet(), oldSourceRange.getStartRowIndex(), oldSourceRange.getStartColIndex(), oldSourceRange.getEndRowIndex(), oldSourceRange.getEndColIndex());
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.DATA, sortMap, subtotalMap, fields, fields_new);
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.PAGE, sortMap, subtotalMap, fields, fields_new);
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.ROW, sortMap, subtotalMap, fields, fields_new);
        setEditPivotFields(oldPT, pi_fieldIndexes, pivotCellRange_1, pivotComponent, PivotField.Orientation.COLUMN, sortMap, subtotalMap, fields, fields_new);

        pivotComponent.setPivotSourceCellRange(oldSourceRange);
        pivotComponent.setPivotTargetGrid(targetGrid);
        return oldPT;
    }

    public static SparklinesGroup editSparklineData(Workbook workbook, Sheet sheet, Range oriRange, Range updatedRange) {
        String range;
        List<SparklinesGroup> sparklinesGroup = sheet.getSparklinesGroupList();
        List<SparklinesGroup.Sparkline> sparklineToSplitList;
        SparklinesGroup.Sparkline sparkline;
        ExpressionImpl expression;
        SparklinesGroup editedSparklineGroup = null;
        // Only the first group whose split gives a result gets the new sparkline. Null is returned
        // if no group matches.
        for(SparklinesGroup group : sparklinesGroup){

            sparklineToSplitList = group.splitSparklinesGroupRanges(updatedRange.toDataRange());

            if(!sparklineToSplitList.isEmpty()) {
                sparkline = sparklineToSplitList.get(0);
                range = getStringFromSparklineRange(oriRange, getSourceOrientation(oriRange, updatedRange));
                expression = new ExpressionImpl(workbook, range, updatedRange.getStartRowIndex(), updatedRange.getStartColIndex(), false, CellReference.ReferenceMode.A1);
                group.addSparklineToList(new SparklinesGroup.Sparkline(expression, updatedRange, getSourceOrientation(oriRange, updatedRange), sparkline.getDestinationOrientation()));

                editedSparklineGroup = group;
                break;
            }
        }
        return editedSparklineGroup;
    }

    public static Workbook.View extractView(Sheet sheet){
        Workbook workbook = sheet.getWorkbook();
        Workbook.View view= workbook.getWorkbookSettings().getSheetView(sheet.getName());
        // A sheet without its own view falls back to the workbook view.
        if(view==null)
            view = workbook.getView();
        return view;
    }
    public static Map mapDeleteRowEntry(Map.Entry entry){
        return deleteRowEntryToMap(entry);
    }
    public static JSONObject fetchDocumentSettings(WorkbookContainer container) throws Exception{
        // The container is not read, and the result is always an empty object.
        JSONObject currentState= new JSONObject();
        return currentState;
    }

    public static Range fillSeries(Sheet oSheet, int nStartRow, int nStartCol, int nEndRow, int nEndCol, int stepValue, String direction, boolean isUnitSelected, FillPaste.FillSeriesType oSeriesType){
        // direction must match a FillPaste.Direction constant name exactly. valueOf throws on any
        // other value, and on null.
        FillPaste.Direction fillPasteDirection = FillPaste.Direction.valueOf(direction);

        return fillSeries(oSheet, nStartRow, nStartCol, nEndRow, nEndCol, stepValue, fillPasteDirection, isUnitSelected, oSeriesType);
    }
}
