/*
 * Turns workbook model data into JSON objects for a data API's responses and webhook payloads.
 * Range reads flow from getRangeDetails through getRangeAsArray and getRowJson down to
 * getCellDetails or getEmptyCellJSON. Table reads take a header row's text as JSON keys and fill
 * each row through getTableRowJson. Cells are read through read-only getters, and the model's
 * zero-based row and column indexes are emitted one-based. Action responses get a method name and
 * status from setActionStatus.
 */
package com.zoho.sheet.api.dataapi;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * This class contains methods for formatting sheet data to JSON
 *
 */
public class DataAPIResponse {
    private static final Logger LOGGER = Logger.getLogger(DataAPIResponse.class.getName());

    /**
     * Shared formatter built with the default locale's FULL date and MEDIUM time styles; getDate
     * sets its time zone before every format, so the zone of the latest call stays on the object.
     */
    private static final SimpleDateFormat SDF = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.FULL, SimpleDateFormat.MEDIUM);

    /**
     * Writes the webhook id, service name and event into the caller's object in place; a key that
     * is already present is overwritten.
     */
    public static void addWebhookDetails(JSONObject resObj, long whookId, String serviceName, String eventName) {
        resObj.put("webhook_id", whookId);
        resObj.put("service_name", serviceName);
        resObj.put("event", eventName);
    }

    /**
     * Holds only the one-based column and the raw content, e.g. column index 2 becomes
     * column_index 3; callers that need a row add row_index themselves.
     */
    private static JSONObject getCellDetails(Cell cell) {
        JSONObject obj = new JSONObject();
        obj.put("column_index", cell.getColumnIndex()+1);
        obj.put("content", cell.getContent());
        return obj;
    }

    /**
     * Falls back to the empty placeholder when the cell is missing, empty or has null content, so
     * an object is returned for any position; e.g. row 0, column 4 yields row_index 1 and
     * column_index 5.
     */
    public static JSONObject getCellObject(Sheet sheet, int row, int col) {
        Cell cell = sheet.getCellReadOnly(row, col);
        JSONObject cellObj = (cell != null && !cell.isEmpty() && cell.getContent() != null)
                ? getCellDetails(cell) : getEmptyCellJSON(col);
        cellObj.put("row_index", row+1);
        // A comment is attached even when the content placeholder was used, as long as the cell
        // object exists and has an annotation; its text is trimmed.
        if(cell != null){
            Annotation annotation = cell.getAnnotation();
            if (annotation != null) {
                cellObj.put("comment", annotation.getContent().trim());
            }
        }
        return cellObj;
    }

    /**
     * Treats the string as epoch milliseconds and formats it in the given zone; if parsing or
     * formatting throws, the original string comes back unchanged, e.g. a non-numeric value is
     * returned as is.
     */
    private static String getDate(String timeLong, String zoneId) {
        String date = timeLong;
        try{
            SDF.setTimeZone(TimeZone.getTimeZone(zoneId));
            date = SDF.format(new Date(Long.valueOf(timeLong)));
        } catch(Exception e) {
        }

        return date;
    }

    /**
     * Builds a sample payload shaped like getWebhookPayloadForUpdate's, with one NEW row whose
     * keys are the texts of row 0's cells across the key's columns, each set to test_data. Row 0
     * and each header cell in the span must exist, as they are dereferenced without null checks.
     * Columns 2 to 4 give start_column 3 and end_column 5.
     */
    public static JSONObject getDummyWebhookResponse(Sheet sheet, DataRange key) {
        JSONObject webhookPayload = new JSONObject();

        Row headerRow = sheet.getRow(0);
        int startCol = key.getStartColIndex();
        int endCol = key.getEndColIndex();

        JSONObject rowObj = new JSONObject();
        for(int col = startCol; col <= endCol; col++) {
            Cell cell = headerRow.getCellReadOnly(col);
            rowObj.put(cell.getContent(), "test_data");
        }
        rowObj.put("row_index", 4);
        rowObj.put("row_type", "NEW");

        JSONArray rows = new JSONArray();
        rows.put(rowObj);

        webhookPayload.put("header_row_index", 1);
        webhookPayload.put("start_column", startCol+1);
        webhookPayload.put("end_column", endCol+1);
        webhookPayload.put("updated_rows", rows);

        return webhookPayload;
    }

    /**
     * Placeholder with empty content, so a column without data still appears at its one-based
     * position.
     */
    private static JSONObject getEmptyCellJSON(int col) {
        JSONObject obj = new JSONObject();
        obj.put("column_index", col+1);
        obj.put("content", "");
        return obj;
    }

    /**
     * Each cell is reported with its one-based row and column plus the name and associated id of
     * its own sheet, found through its row; matches_found equals the list size, so an empty list
     * yields an empty array and 0.
     */
    public static JSONObject getMatchedCellsObj(List<Cell> cells) {
        JSONObject results = new JSONObject();
        JSONArray rangeArr = new JSONArray();
        for(Cell cell : cells) {
            JSONObject cellObj = getCellDetails(cell);
            Sheet sheet = cell.getRow().getSheet();

            cellObj.put("row_index", cell.getRowIndex()+1);
            cellObj.put("worksheet_name", sheet.getName());
            cellObj.put("worksheet_id", sheet.getAssociatedName());
            rangeArr.put(cellObj);
        }
        results.put("cells", rangeArr);
        results.put("matches_found", cells.size());
        return results;
    }

    /**
     * Cell entries carry no row_index, unlike those from getMatchedCellsObj.
     */
    public static JSONObject getMultipleCellDetails(List<Cell> rangeCells) {
        JSONObject multipleCellDetails = new JSONObject();
        JSONArray cellDetails = new JSONArray();
        for (Cell cell : rangeCells) {
            cellDetails.put(getCellDetails(cell));
        }
        multipleCellDetails.put("cells", cellDetails);
        return multipleCellDetails;
    }

    /**
     * A null url is replaced by one built from the resource id; any non-null url, even an empty
     * one, is kept.
     */
    public static JSONObject getNewBookJson(String url, String resId, String bookName) {
        JSONObject obj = new JSONObject();

        obj.put("workbook_url", (url == null) ? getResourceUrl(resId) : url);
        obj.put("resource_id", resId);
        obj.put("workbook_name", bookName);

        return obj;
    }

    /**
     * Passes a null url, so workbook_url is always derived from the resource id.
     */
    public static JSONObject getNewBookResponse(String resId, String bookName, String method) {
        return getNewBookResponse(null, resId, bookName, method);
    }

    /**
     * The requested end row and column are clamped to the sheet's used indexes, e.g. endRow 65535
     * with used row 9 reads rows up to 9; if startRow then exceeds endRow the array is empty. Rows
     * for which getRowJson returns null are left out.
     */
    private static JSONArray getRangeAsArray(Sheet sheet, int startRow, int startCol, int endRow, int endCol,
                                             boolean includeEmptyCells) {
        JSONObject row = null;
        int usedRow = sheet.getUsedRowIndex();
        int usedCol = sheet.getUsedColumnIndex();
        endRow = Math.min(endRow, usedRow);
        endCol = Math.min(endCol, usedCol);

        JSONArray rangeArr = new JSONArray();
        for(int i = startRow; i <= endRow; i++) {
            row = getRowJson(sheet.getRow(i), startCol, endCol, includeEmptyCells);
            if(row != null) {
                rangeArr.put(row);
            }
        }

        return rangeArr;
    }


    /**
     * Passes includeEmptyCells false, so only cells with content are listed and rows holding none
     * are dropped.
     */
    public static JSONObject getRangeDetails(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        JSONObject rangeDetails = new JSONObject();

        JSONArray rangeArr = getRangeAsArray(sheet, startRow, startCol, endRow, endCol, false);
        rangeDetails.put("range_details", rangeArr);

        return rangeDetails;
    }

    /**
     * The host comes from a sheet engine property and is joined with the resource id under the
     * /sheet/open/ path.
     */
    private static String getResourceUrl(String resId) {
        return "https://" + EnginePropertyUtil.getSheetPropertyValue("ZohoDocsURL") + "/sheet/open/"+resId;
    }

    /**
     * Returns null when no entry was added, which is how callers drop blank rows; with
     * includeEmptyCells true, a non-null object comes back whenever startCol is at most endCol.
     */
    private static JSONObject getRowJson(Row row, int startCol, int endCol, boolean includeEmptyCells) {
        Cell cell = null;
        JSONObject rowObj = null;
        JSONArray rowArr = new JSONArray();

        for(int j = startCol; j <= endCol; j++) {
            cell = row.getCellReadOnly(j);
            if(cell != null && !cell.isEmpty() && cell.getContent() != null) {
                rowArr.put(getCellDetails(cell));
            } else if(includeEmptyCells) {
                rowArr.put(getEmptyCellJSON(j));
            }
        }

        if(!rowArr.isEmpty()) {
            rowObj = new JSONObject();
            rowObj.put("row_index", row.getRowIndex()+1);
            rowObj.put("row_details", rowArr);
        }
        return rowObj;
    }

    /**
     * sr, sc, er and ec are zero-based bounds from the posted data; missing ones default to rows 0
     * to 65535 and columns 0 to 255, and getRangeAsArray then clamps the ends to the used area.
     */
    public static JSONObject getSheetDetails(Sheet sheet, JSONObject postData) {
        int startRow = (postData.has("sr")) ? postData.getInt("sr") : 0;
        int startCol = (postData.has("sc")) ? postData.getInt("sc") : 0;
        int endRow = (postData.has("er")) ? postData.getInt("er") : 65535;
        int endCol = (postData.has("ec")) ? postData.getInt("ec") : 255;

        int usedRow = sheet.getUsedRowIndex();
        int usedCol = sheet.getUsedColumnIndex();
        JSONObject sheetJson = getRangeDetails(sheet, startRow, startCol, endRow, endCol);
        // Used indexes are reported one-based, e.g. a used row index of 9 gives used_row 10.
        sheetJson.put("used_row", usedRow+1);
        sheetJson.put("used_column", usedCol+1);

        return sheetJson;
    }

    /**
     * Reads a table whose header is at startRow: header texts become keys for every later row up
     * to the smaller of endRow and the used row index. An empty array comes back if the header row
     * is missing or its first header cell is blank.
     */
    public static JSONArray getTableJson(Sheet sheet, int startRow, int startCol, int endRow, int endCol){
        JSONObject rowObj = null;
        int usedRow = sheet.getUsedRowIndex();
        endRow = Math.min(endRow, usedRow);

        JSONArray tableArr = new JSONArray();
        Row headerRow = sheet.getRow(startRow);
        if(headerRow == null){
            return tableArr;
        }
        List<String> headers = new LinkedList<>();

        // Header collection stops at the first missing or blank cell, e.g. headers A, B, blank, D
        // keep only A and B.
        for(int i=startCol; i<=endCol; i++){
            Cell hcell = headerRow.getCellReadOnly(i);
            String cellContent = (hcell!=null && !hcell.isEmpty() && hcell.getContent()!=null && !hcell.getContent().trim().equals(""))?hcell.getContent():null;
            if(cellContent == null){
                break;
            }
            headers.add(cellContent);
        }
        if(headers.isEmpty()){
            return tableArr;
        }
        // endCol is narrowed to the last header column, e.g. two headers from startCol 3 give
        // endCol 4, so rows are never read past the headers.
        endCol = headers.size()+startCol-1;

        // startRow is reused as the row cursor and first moves past the header; each later row
        // yields an object, with blank cells as empty strings, even when all its cells are empty.
        for(startRow++; startRow <= endRow; startRow++){
            Row row = sheet.getRow(startRow);
            rowObj = getTableRowJson(row, headers, startCol, endCol, false);
            tableArr.put(rowObj);
        }

        return tableArr;
    }

    /**
     * Walks columns with j and headers with i in step, so headers must hold at least endCol minus
     * startCol plus one entries. Duplicate header texts share one key, and the later column's
     * value wins. The row must not be null, as it is dereferenced directly.
     */
    private static JSONObject getTableRowJson(Row row, List<String> headers, int startCol, int endCol,
                                              boolean isWebhookUpdate){
        int i = 0;
        JSONObject rowObj = new JSONObject();
        for(int j = startCol; j <= endCol; j++, i++){
            Cell cell = row.getCellReadOnly(j);
            String cellContent = (cell!=null && !cell.isEmpty() && cell.getContent()!=null)?cell.getContent():"";
            rowObj.put(headers.get(i), cellContent);
        }
        // Only webhook rows get a one-based row_index; table rows are keyed by header alone.
        if(isWebhookUpdate){
            rowObj.put("row_index", row.getRowIndex()+1);
        }
        return rowObj;
    }

    /**
     * Used row and column indexes are reported one-based alongside the sheet name and associated
     * id.
     */
    public static JSONObject getUsedRange(Sheet sheet) {
        JSONObject usedRange = new JSONObject();
        usedRange.put("worksheet_name", sheet.getName());
        usedRange.put("worksheet_id", sheet.getAssociatedName());
        usedRange.put("used_row_index",sheet.getUsedRowIndex() + 1);
        usedRange.put("used_column_index", sheet.getUsedColumnIndex() + 1);
        return usedRange;
    }

    public static JSONObject getWebhookPayloadForNewWorksheet(String worksheetName, String worksheetId) {
        JSONObject payload = new JSONObject();
        payload.put("worksheet_name",worksheetName);
        payload.put("worksheet_id",worksheetId);
        return payload;
    }

    /**
     * The sheet is looked up by the key's associated sheet name, and the key's end column is
     * clamped to the sheet's used column. Every row from the key's start to end row is emitted,
     * keyed by header text, with its one-based row_index.
     */
    public static JSONObject getWebhookPayloadForUpdate(Workbook workbook, DataRange key, int headerRow,
                                                        int usedRow) {
        JSONObject rowObj = null;
        Sheet sheet = workbook.getSheetByAssociatedName(key.getAssociatedSheetName());
        JSONObject webhookPayload = new JSONObject();

        int endCol = key.getEndColIndex();
        int usedCol = sheet.getUsedColumnIndex();
        endCol = Math.min(endCol, usedCol);
        int startCol = key.getStartColIndex();

        int startRow = key.getStartRowIndex();
        int endRow = key.getEndRowIndex();

        JSONArray rows = new JSONArray();

        Row headerRowObj = sheet.getRow(headerRow);
        List<String> headers = new LinkedList<>();

        for(int i=startCol; i<=endCol; i++){
            // A missing header row or a blank header cell gets a generated name, e.g. a blank at
            // column index 2 becomes Column3, so every column in the span has a key.
            Cell hcell = (headerRowObj == null) ? null : headerRowObj.getCellReadOnly(i);
            String cellContent = (hcell!=null && !hcell.isEmpty() && hcell.getContent()!=null && !hcell.getContent().trim().equals(""))?hcell.getContent():null;
            if(cellContent == null){
                cellContent = "Column"+(i+1);
            }
            headers.add(cellContent);
        }

        for(int i=startRow; i <= endRow; i++){
            rowObj = null;
            Row row = sheet.getRow(i);
            rowObj = getTableRowJson(row, headers, startCol, endCol, true);
            if(rowObj != null) {
                // Rows past the usedRow argument are marked NEW and the rest UPDATE, e.g. with
                // usedRow 9, row 10 is NEW and row 9 is UPDATE.
                rowObj.put("row_type", (i > usedRow) ? "NEW" : "UPDATE");
                rows.put(rowObj);
            }
        }
        webhookPayload.put("header_row_index", headerRow+1);
        webhookPayload.put("start_column", startCol+1);
        webhookPayload.put("end_column", endCol+1);
        webhookPayload.put("updated_rows", rows);

        return webhookPayload;
    }

    public static JSONObject getWebhookResponse(long id) {
        JSONObject obj = new JSONObject();
        obj.put("id", id);
        return obj;
    }

    /**
     * Each sheet is read as a table with its header in row 0 over its whole used area, and stored
     * under the sheet's name.
     */
    public static JSONObject getWorkbookAsJson(Workbook workbook){
        JSONArray arr = null;
        JSONObject workbookObj = new JSONObject();
        for(Sheet sheet : workbook.getSheets()){
            arr = getTableJson(sheet, 0,0,sheet.getUsedRowIndex(), sheet.getUsedColumnIndex());
            workbookObj.put(sheet.getName(), arr);
        }
        return workbookObj;
    }

    /**
     * Adds the sheet list to the given object in place and returns that same object.
     */
    public static JSONObject listAllSheets(Workbook workbook, JSONObject resObj) {
        JSONArray sheets = new JSONArray();
        for(Sheet sheet : workbook.getSheets()){
            JSONObject sheetObj = new JSONObject();
            sheetObj.put("worksheet_name", sheet.getName());
            sheetObj.put("worksheet_id",sheet.getAssociatedName());
            sheets.put(sheetObj);
        }
        resObj.put("worksheet_names", sheets);
        return resObj;
    }

    /**
     * Every named range is listed with its name, the name and associated id of its sheet, and its
     * text form from toString.
     */
    public static JSONObject listNamedRanges(Workbook workbook) {
        JSONObject namedRangesObj = new JSONObject();
        JSONArray namedRanges = new JSONArray();
        for(Map.Entry<String, Range> entry : workbook.getNamedRanges().entrySet()) {
            String rangeName = entry.getKey();
            Range range = entry.getValue();
            Sheet sheet = range.getSheet();
            JSONObject rangeObj = new JSONObject();
            rangeObj.put("name_of_range", rangeName);
            rangeObj.put("worksheet_name", sheet.getName());
            rangeObj.put("worksheet_id", sheet.getAssociatedName());
            rangeObj.put("range", range.toString());
            namedRanges.put(rangeObj);
        }
        return namedRangesObj.put("namedranges", namedRanges);
    }

    /**
     * Sets method and status on the given object, overwriting any earlier values.
     */
    public static void setActionStatus(JSONObject resObj, String status,
                                       String actionName) {
        resObj.put("method",actionName);
        resObj.put("status", status);
    }

    /**
     * Combines the new-book fields with a fixed success status under the given method name.
     */
    public static JSONObject getNewBookResponse(String url, String resId, String bookName, String method){
        JSONObject obj = getNewBookJson(url, resId, bookName);
        setActionStatus(obj, "success", method);
        return obj;
    }
}
