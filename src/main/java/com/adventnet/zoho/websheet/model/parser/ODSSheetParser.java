/*
 * Reads one table of a workbook into the listener and skips the subtree of every other table. The
 * table is picked by case-insensitive name or, when no name is given, by position. Once the chosen
 * table has been handed to the parent parser, parsing stops.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSSheetParser extends QualifiedNameODSWorkbookParser {

    private int sheetIndex;

    private String sheetName;

    private int curSheetIndex = 0;

    public ODSSheetParser(ODSEventListener workBook, String sheetName) throws XmlPullParserException {
        this(workBook, sheetName, false);
    }

    private boolean isThisSheet() {
        if (this.sheetName == null) {
            return sheetIndex == curSheetIndex;
        }
        return this.sheetName.equalsIgnoreCase(getAttribute(Names.aTableName));
    }

    @Override
    public void processTableNode(boolean isStartTagEvent) throws IOException, XmlPullParserException, Exception {
        // The count goes up before the check, so the first table is 1: with the index constructor,
        // sheetIndex 1 selects the first table.
        ++curSheetIndex;
        if (this.isThisSheet()) {
            // The parent handles the whole table and its events, then stop ends reading, so later
            // tables are never visited.
            super.processTableNode(true);
            this.stop();
        } else {
            XmlPullUtil.skipSubTree(xpp);
        }
    }

    public ODSSheetParser(ODSEventListener workBook, String sheetName, boolean createExpression) throws XmlPullParserException {
        super(workBook, createExpression);
        this.sheetName = sheetName;
    }

    public ODSSheetParser(ODSEventListener workBook, int sheetIndex, boolean createExpression) throws XmlPullParserException {
        super(workBook, createExpression);
        this.sheetIndex = sheetIndex;
    }
}
