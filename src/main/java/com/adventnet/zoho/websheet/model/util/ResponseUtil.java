/*
 * Builds pieces of the client response for sheet actions: XML fragments made by appending strings,
 * and net.sf.json objects and arrays keyed by short names, such as sr/sc/er/ec for an inclusive
 * range and a for what getRowHeightJson calls the action index. Most methods are independent
 * static builders. getColumnsWidth feeds getColWidthJson and getMergedStates feeds getMergeJson,
 * while getRangeHalign walks a sheet's rows and cells and emits alignment entries through
 * writeHalignValues and getRangeJson. The getSheetXML overloads that take an action delegate to
 * the eight-argument version, and getFilterRangeChartList marks the charts it reports for
 * regeneration.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.zoho.sheet.chart.Chart;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ResponseUtil
{
    public static Logger logger = Logger.getLogger(ResponseUtil.class.getName());

    /**
     * Maps a server value to its client form by type code: five codes go through the matching
     * ActionUtil getClient*Value converter, codes 7 and 8 turn a null value into "-1" and keep a
     * non-null one, and any other code returns the value unchanged.
     */
    public static String convertServerValues(String aValue, int aType)
    {

        String lvalue = aValue;
        switch (aType)
        {
        case 77:
            lvalue = ActionUtil.getClientStrikeThroughValue(aValue);
            break;
        case 38:
            lvalue = ActionUtil.getClientBoldValue(aValue);
            break;
        case 1:
            lvalue = ActionUtil.getClientItalicValue(aValue);
            break;
        case 2:
            lvalue = ActionUtil.getClientUnderlineValue(aValue);
            break;
        case 9:
            lvalue = ActionUtil.getClientWrapValue(aValue);
            break;
        case 7:
            if (aValue == null)
            {
                lvalue = "-1";
            }
            break;
        case 8:
            if (aValue == null)
            {
                lvalue = "-1";
            }
            break;
        default:
            lvalue = aValue;
            break;
        }
        return lvalue;
    }

    /**
     * @param value
     * @return String value
     */
    public static String getActionSpecificInfoXML(String value)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("<actionSpecificInfo><![CDATA[").append(value).append("]]></actionSpecificInfo>");
        return sb.toString();
    }

    /**
     * Returns the bounds of each array-formula cell of the sheet as a JSON array of [startRow,
     * endRow, startCol, endCol] entries, or the literal string EMPTY when the sheet has none.
     */
    public static String getArrayFormulaJSONStr(Sheet sheet)
    {

        Collection<Cell> arrayFormulaCells = sheet.getArrayFormulaCells();
        if (arrayFormulaCells.isEmpty() == false)
        {
            JSONArray faz = new JSONArray();
            Iterator<Cell> afcItr = arrayFormulaCells.iterator();
            while (afcItr.hasNext())
            {
                Cell cell = afcItr.next();
                int startRow = cell.getRowIndex();
                int startCol = cell.getColumnIndex();
                // End bounds are inclusive, so a formula at row 3, column 1 spanning 2 rows and 3
                // columns gives [3, 4, 1, 3].
                int endRow = startRow + cell.getArrayRowSpan() - 1;
                int endCol = startCol + cell.getArrayColSpan() - 1;
                JSONArray range = new JSONArray();
                range.put(startRow);
                range.put(endRow);
                range.put(startCol);
                range.put(endCol);
                faz.put(range);
            }
            return faz.toString();
        }
        return "EMPTY";
    }

    /**
     * Wraps the given border markup in a cell element for (row, col) with m="o", appending the
     * caller's buffer as it stands.
     */
    public static StringBuffer getBorderXml(int row, int col, StringBuffer bordXml)
    {
        StringBuffer sbuf = new StringBuffer(128);
        sbuf.append("<cell m=\"o\" row=\"").append(row).append("\" column=\"").append(col).append("\">\n").append(bordXml).append("</cell>\n");
        return sbuf;
    }

    /**
     * Combines the fixed a value 50, the range keys from setRangeJson and the style name under s.
     */
    public static JSONObject getCellStyleNameJson(int fRow, int fCol, int tRow, int tCol, String style)
    {
        JSONObject jsStyle = new JSONObject();
        jsStyle.put("a", 50);
        setRangeJson(jsStyle, fRow, fCol, tRow, tCol);
        jsStyle.put("s", style);
        return jsStyle;
    }

    /**
     * ws carries the auto-fit flag and wd the text-height flag, exactly as passed.
     */
    public static JSONObject getClearAllRangeJSON(int startRow, int startCol, int endRow, int endCol, boolean isAutoFitColumnWidth, boolean textHeight)
    {
        JSONObject jResponseObj = new JSONObject();
        jResponseObj.put("a", 61);
        setRangeJson(jResponseObj, startRow, startCol, endRow, endCol);
        jResponseObj.put("ws", isAutoFitColumnWidth);
        jResponseObj.put("wd", textHeight);
        return jResponseObj;
    }

    public static JSONObject getColWidthJson(int startCol, int endCol, int width)
    {
        JSONObject jObj = new JSONObject();
        jObj.put("a", 41);
        jObj.put("sc", startCol);
        jObj.put("ec", endCol);
        jObj.put("v", width);
        return jObj;
    }

    public static StringBuffer getColWidthXML(JSONArray array)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append("<width><![CDATA[").append(array).append("]]></width>\n");
        return sb;
    }

    /**
     * Collapses the widths of columns startCol..endCol into runs of equal width, one
     * getColWidthJson entry per run; a run closes when a header's width differs from the previous
     * one and ends at the column before that header.
     */
    public static JSONArray getColumnsWidth(Sheet sheet, int startCol, int endCol)
    {
        List<ColumnHeader> range = RangeUtil.getColumnHeaders(sheet, startCol, endCol);
        JSONArray jArray = new JSONArray();
        // -1 is kept only when the header list is empty, and then a single entry covering
        // startCol..endCol with width -1 is returned.
        int currWidth = -1;
        for (int i = 0; i < range.size(); i++)
        {
            ColumnHeader cHeader = range.get(i);
            int width = cHeader.getColumnWidth();
            if (i == 0)
            {
                currWidth = width;
                continue;
            }
            if (width == currWidth)
            {
                continue;
            }
            int colIndex = cHeader.getColumn().getColumnIndex();
            jArray.put(getColWidthJson(startCol, colIndex - 1, currWidth));
            currWidth = width;
            // startCol is reused as the start of the open run, so widths 100,100,80,80,80 for
            // columns 2..6 give {sc:2,ec:3,v:100} here and {sc:4,ec:6,v:80} after the loop.
            startCol = colIndex;
        }
        // The last open run is always written, and it is extended to endCol.
        jArray.put(getColWidthJson(startCol, endCol, currWidth));
        return jArray;
    }

    /**
     * Collects the IDs of the charts for which isInDataRanges reports the given range and flags
     * each one for regeneration as a side effect; a null list yields "[]".
     */
    public static String getFilterRangeChartList(List<Chart> charts, String sName, int sRow, int sCol, int eRow, int eCol)
    {
        JSONArray chartArray = new JSONArray();
        DataRange dr = new DataRange(sName, sRow, sCol, eRow, eCol);
        if (charts != null)
        {
            Iterator<Chart> it = charts.iterator();
            while (it.hasNext())
            {
                Chart chart = it.next();
                if (chart.isInDataRanges(dr))
                {
                    chart.setReGenRequired(true);
                    chartArray.put(chart.getChartId());
                }
            }
        }
        return chartArray.toString();
    }

    public static JSONObject getMergeJson(int startRow, int startCol, int endRow, int endCol)
    {
        JSONObject jObj = new JSONObject();
        jObj.put("a", 37);
        jObj.put("v", true);
        jObj.put("sr", startRow);
        jObj.put("sc", startCol);
        jObj.put("er", endRow);
        jObj.put("ec", endCol);
        return jObj;
    }

    /**
     * Checks each cell of the inclusive range and, for any cell whose spans exceed one in either
     * direction, adds a getMergeJson entry covering the merged block; returns null rather than an
     * empty array when none is found.
     */
    public static JSONArray getMergedStates(Sheet sheet, int startRow, int startCol, int endRow, int endCol) throws Exception
    {
        JSONArray jArray = new JSONArray();
        for (int row = startRow; row <= endRow; row++)
        {
            for (int col = startCol; col <= endCol; col++)
            {
                Cell cell = sheet.getCell(row, col);
                if (cell == null)
                {
                    continue;
                }
                // spans[0] is the row span and spans[1] the column span, so a cell at (5,1) with
                // spans {2,3} yields sr 5, sc 1, er 6, ec 3.
                int[] spans = sheet.getMergeCellSpans(cell);
                int rspan = spans[0];
                int cspan = spans[1];
                if (rspan > 1 || cspan > 1)
                {
                    jArray.put(getMergeJson(row, col, row + rspan - 1, col + cspan - 1));
                }
            }
        }
        if (jArray.isEmpty())
        {
            return null;
        }
        return jArray;
    }

    public static JSONObject getNamedRangeEntry(String namedRangeName, String namedRangeValue)
    {
        JSONObject jObj = new JSONObject();
        jObj.put("NAME", namedRangeName);
        jObj.put("RANGE", namedRangeValue);
        return jObj;
    }

    // Splits the range into blocks by cell type and writes a left/right alignment entry for each block
    public static void getRangeHalign(Sheet sheet, JSONArray jsAlignArray, JSONObject jRange, int dataIndex)
    {
        // Bounds come from jRange's sr/er/sc/ec keys and are inclusive; startRow, sCol and sType
        // then track where the pending block of one cell type begins.
        int startRow = jRange.getInt("sr");
        int endRow = jRange.getInt("er");
        int startCol = jRange.getInt("sc");
        int endCol = jRange.getInt("ec");

        int sRow = startRow;
        int sCol = startCol;
        Type sType = Type.UNDEFINED;

        while (sRow <= endRow)
        {
            // Rows and cells are visited in repeated blocks: a missing row or cell advances by
            // one, while a present one advances by its rowsRepeated or colsRepeated.
            ReadOnlyRow rRow = sheet.getReadOnlyRow(sRow);
            if (rRow.getRow() == null)
            {
                sRow++;
                continue;
            }
            int rowsRepeated = rRow.getRowsRepeated();
            int cCol = startCol;
            while (cCol <= endCol)
            {
                ReadOnlyCell cCell = sheet.getReadOnlyCell(sRow, cCol);
                if (cCell.getCell() == null)
                {
                    cCol++;
                    continue;
                }
                int colsRepeated = cCell.getColsRepeated();
                Type cType = cCell.getCell().getType();
                // A present cell starts a new block when it or the pending block has a defined
                // type, so undefined cells that follow an undefined block are absorbed into that
                // block.
                if (cType != Type.UNDEFINED || sType != Type.UNDEFINED || (cType != Type.UNDEFINED && cType.equals(sType)))
                {
                    if (sType != Type.UNDEFINED)
                    {
                        // The pending block is written with up to three writeHalignValues calls:
                        // the tail of its first row block from sCol to endCol when it began
                        // mid-row, then rows from startRow up to the row before sRow, then the
                        // current row block's columns before cCol.
                        if ((sRow > startRow) && (sCol > startCol))
                        {
                            // nextRow is the first row after the repeated row block that begins at
                            // startRow.
                            int nextRow = startRow + sheet.getReadOnlyRow(startRow).getRowsRepeated();
                            writeHalignValues(jsAlignArray, sType, startRow, sCol, nextRow - 1, endCol, dataIndex);
                            sCol = startCol;
                            startRow = nextRow;
                        }
                        if (sRow > startRow)
                        {
                            writeHalignValues(jsAlignArray, sType, startRow, sCol, sRow - 1, endCol, dataIndex);
                            startRow++;
                            sCol = startCol;
                        }
                        if (cCol > sCol)
                        {
                            writeHalignValues(jsAlignArray, sType, startRow, sCol, sRow + rowsRepeated - 1, cCol - 1, dataIndex);
                        }
                    }
                    startRow = sRow;
                    sCol = cCol;
                    sType = cType;
                }
                cCol += colsRepeated;
            }
            sRow += rowsRepeated;
        }
        // The last block is written the same way after the scan: the rest of its first row if it
        // began mid-row and later rows exist, then every row through endRow. When no cell had a
        // type, this yields one left-aligned entry for the whole range.
        if (sType != null)
        {
            if ((endRow > startRow) && (sCol > startCol))
            {
                writeHalignValues(jsAlignArray, sType, startRow, sCol, startRow, endCol, dataIndex);
                startRow++;
            }
            else
            {
                startCol = sCol;
            }
            if (endRow >= startRow)
            {
                writeHalignValues(jsAlignArray, sType, startRow, startCol, endRow, endCol, dataIndex);
            }
        }
    }

    /**
     * Puts the same four keys as setRangeJson on a new object.
     */
    public static JSONObject getRangeJson(int startRow, int startCol, int endRow, int endCol)
    {
        JSONObject jObj = new JSONObject();
        jObj.put("sr", startRow);
        jObj.put("sc", startCol);
        jObj.put("er", endRow);
        jObj.put("ec", endCol);
        return jObj;
    }

    /**
     * Includes the a key; the four-argument overload with false leaves it out.
     */
    public static JSONObject getRowHeightJson(int fRow, int tRow, int height)
    {
        return getRowHeightJson(fRow, tRow, height, true);
    }

    /**
     * Heights come from ActionUtil.calculateOptimalRowHeight and are wrapped by
     * getRowHeightXML(JSONArray).
     */
    public static StringBuffer getRowHeightXML(Sheet sheet, int startRow, int endRow)
    {
        JSONArray rHeightArr = ActionUtil.calculateOptimalRowHeight(sheet, startRow, endRow, false);
        return getRowHeightXML(rHeightArr);
    }

    /**
     * Delegates with no bridgeNum, commentsUpdate false and no border markup.
     */
    public static StringBuffer getSheetXML(boolean afterRTC, String docId, String sheetname, String action, StringBuffer bodyContent)
    {
        return ResponseUtil.getSheetXML(afterRTC, null, docId, sheetname, action, false, null, bodyContent);
    }

    /**
     * The element name and the index attribute both follow the row flag: true gives <webdatarow
     * ... row="sindex">, and false gives <webdatacol ... col="sindex">; the element closes right
     * after a newline.
     */
    public static StringBuilder getWebdataXml(String action, int sindex, int count, String name, String docId, boolean row)
    {
        String value = row ? "row" : "col";
        StringBuilder webData = new StringBuilder().append("<webdata").append(value).append(" action=\"").append(action).append("\" ").append(value).append("=\"").append(sindex)
                .append("\" count=\"").append(count).append("\" name=\"").append(name).append("\" docid=\"").append(docId).append("\">\n").append("</webdata").append(value).append(">\n");
        return webData;
    }

    /**
     * Only 1 maps to "wrap"; any other value gives null.
     */
    public static String getWrap(int wrap)
    {
        if (wrap == 1)
        {
            return "wrap";
        }
        return null;
    }

    public static void setRangeJson(JSONObject jsObj, int sRow, int sCol, int eRow, int eCol)
    {
        jsObj.put("sr", sRow);
        jsObj.put("sc", sCol);
        jsObj.put("er", eRow);
        jsObj.put("ec", eCol);
    }

    /**
     * Emits one alignment entry for the inclusive rectangle with dataIndex under a: undefined and
     * string cells get left, and every other type gets right.
     */
    public static void writeHalignValues(JSONArray jsAlignArray, Type cType, int sRow, int sCol, int tRow, int tCol, int dataIndex)
    {
        JSONObject jsAlign = getRangeJson(sRow, sCol, tRow, tCol);
        jsAlign.put("a", dataIndex);
        if (cType == Type.UNDEFINED || cType == Type.STRING)
        {
            jsAlign.put("v", "left");
        }
        else
        {
            jsAlign.put("v", "right");
        }
        jsAlignArray.put(jsAlign);
    }

    public static JSONObject getRowHeightJson(int fRow, int tRow, int height, boolean addActionIndex)
    {
        JSONObject jObj = new JSONObject();
        if (addActionIndex == true)
        {
            jObj.put("a", 10);
        }
        jObj.put("sr", fRow);
        jObj.put("er", tRow);
        jObj.put("v", height);
        return jObj;
    }

    /**
     * Same as the five-argument form, but passes bridgeNum through.
     */
    public static StringBuffer getSheetXML(boolean afterRTC, String bridgeNum, String docId, String sheetname, String action, StringBuffer bodyContent)
    {
        return ResponseUtil.getSheetXML(afterRTC, bridgeNum, docId, sheetname, action, false, null, bodyContent);
    }

    public static StringBuffer getRowHeightXML(JSONArray array)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append("<height><![CDATA[").append(array).append("]]></height>\n");
        return sb;
    }

    public static StringBuffer getSheetXML(boolean afterRTC, String bridgeNum, String docId, String sheetname, String action, boolean commentsUpdate, StringBuffer bodyContent)
    {
        return getSheetXML(afterRTC, bridgeNum, docId, sheetname, action, commentsUpdate, null, bodyContent);
    }

    /**
     * bridgeNum, action and name are written only when non-null, while docid and commentsUpdate
     * are always written.
     */
    public static StringBuffer getSheetXML(boolean afterRTC, String bridgeNum, String docId, String sheetname, String action, boolean commentsUpdate, StringBuffer bordXml, StringBuffer bodyContent)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append("<sheet afterRTC=\"").append(afterRTC).append("\"");
        if (bridgeNum != null)
        {
            sb.append(" bridgeNum=\"").append(bridgeNum).append("\"");
        }
        if (action != null)
        {
            sb.append(" action=\"").append(action).append("\"");
        }
        if (sheetname != null)
        {
            sb.append(" name=\"").append(sheetname).append("\"");
        }
        sb.append(" docid=\"").append(docId).append("\"");
        // bordXml is spliced inside the opening tag, before commentsUpdate, so it has to be
        // attribute text rather than child elements.
        if (bordXml != null && bordXml.length() != 0)
        {
            sb.append(bordXml);
        }
        sb.append(" commentsUpdate=\"").append(commentsUpdate).append("\">");
        if (bodyContent != null)
        {
            sb.append(bodyContent);
        }
        sb.append("</sheet>\n");
        return sb;
    }

    /**
     * Writes an empty sheet element with only docid and, when given, name; it does not delegate to
     * the longer overloads.
     */
    public static StringBuffer getSheetXML(String docId, String name)
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append("<sheet docid=\"").append(docId).append("\"");
        if (name != null)
        {
            sb.append(" name=\"").append(name).append("\"");
        }
        sb.append("></sheet>\n");
        return sb;
    }

}
