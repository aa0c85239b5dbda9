package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.util.Utility;

import java.io.IOException;

import net.sf.json.JSONArray;

import org.xmlpull.v1.XmlPullParserException;

/**
 * For fetching the array formula cell.
 *
 */
public class ODSArrayListParser extends ODSSheetParser
{
    /**
     * Each entry is [firstRow, lastRow, firstCol, lastCol], all 0-based and inclusive.
     */
    private JSONArray arr = new JSONArray();
    private int rowIndex = 0;
    private int colIndex = 0;

    /**
     * @param sheetContent - must represent the sheet data only
     */
    public ODSArrayListParser(String sheetContent) throws XmlPullParserException
    {
        super(null, sheetContent, true);
    }

    /**
     * Must be called after calling super.parse(). Actually the internal state is mutable
     * and this method reflects the current state.
     * @return The array formula ranges as a JSON array string. It is null if there are none.
     */
    public String getArrayFormulaJSONStr()
    {
        return arr.length() > 0 ? arr.toString() : null;
    }

    @Override
    public void processTableRowNode() throws IOException, XmlPullParserException, Exception
    {
        // Column positions restart at 0 for every row.
        colIndex = 0;

        // A missing repeat attribute counts as one row.
        int noOfRepeated = Utility.masknull(getAttribute(Names.aNoRowsRepeated), 1);
        super.processTableRowNode();
        rowIndex += noOfRepeated; //If repeated, all the cells will be different so colIndex need not be incremented
    }

    @Override
    public void setCellDetails(XmlName tagName) throws IOException, XmlPullParserException
    {
        int rowsSpanned = Utility.masknull(getAttribute(Names.aMatrixRowsSpanned), 0);

        int colsSpanned = Utility.masknull(getAttribute(Names.aMatrixColsSpanned), 0);

        // Only cells with both spans positive start an array formula.
        if (rowsSpanned > 0 && colsSpanned > 0)
        {
            JSONArray coveredRange = new JSONArray();
            coveredRange.put(rowIndex);
            // E.g. rowIndex 4 with 3 rows spanned covers rows 4 to 6.
            coveredRange.put(rowIndex + rowsSpanned - 1); //-1 Since starting from current Row
            coveredRange.put(colIndex);
            coveredRange.put(colIndex + colsSpanned - 1);
            arr.put(coveredRange);
        }

        // Advances past every repeated column, default 1, so later cells keep the right index.
        int noOfRepeated = Utility.masknull(getAttribute(Names.aNoColsRepeated), 1);
        colIndex += noOfRepeated;
    }

}
