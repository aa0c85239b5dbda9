/*
 * Looks up the name of the table at a given position in a workbook's content.xml. It counts only
 * tables whose style is not recorded as "false" in the inherited tableStyleMap. The parent
 * sheet-list parser drives the pull parser and calls processTableNode once per table. This class
 * counts the qualifying tables in curSheetIndex, captures the name when the position matches, and
 * stops parsing.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSSheetNameParser extends ODSSheetListParser
{

    public static Logger logger = Logger.getLogger(ODSSheetNameParser.class.getName());

    private String sheetName;
    private int curSheetIndex = 0;
    private boolean parsed = false;

    /**
     * Zero-based position among the counted tables; tables skipped as hidden are not counted.
     */
    private int sheetIndex ;

    public ODSSheetNameParser(int index) throws XmlPullParserException, Exception
    {
        super();
        this.sheetIndex = index;
    }

    private boolean isThisSheet()
    {
        return (sheetIndex == curSheetIndex);
    }

    public static void main(String args[]) throws Exception
    {
    }

    /**
     * Throws until parse has returned or the sheet was found; once parse returns the flag is set
     * even if no table matched, and the result is then null.
     */
    public String getSheetName()
    {
        if(!parsed)
        {
            throw new IllegalArgumentException("Workbook does'nt have sheet with index "+sheetIndex);
        }
        return sheetName;
    }

    public void parse(InputStream fis) throws Exception
    {
        super.parse(fis, "content.xml");
        this.parsed = true;
    }

    @Override
    public void processTableNode(boolean isStartTagEvent) throws IOException, XmlPullParserException
    {
        String tableStyleName = getAttribute(Names.aTableStyleName);
        Object hiddenStr = tableStyleMap.get(tableStyleName);
        // A style mapped to "false" is skipped without being counted; a style with no entry yields
        // null and counts as visible. Example: with tables A, B (style "false") and C, index 1
        // selects C.
        if ( !"false".equals(hiddenStr) )
        {
            if( isThisSheet() )
            {
                this.sheetName = getAttribute(Names.aTableName);
                this.parsed = true;
                this.stop();
            }
            else
            {
                // Non-matching tables are skipped whole, so their rows are never read.
                XmlPullUtil.skipSubTree(xpp);
            }
            curSheetIndex++;
        }
        else
        {
            XmlPullUtil.skipSubTree(xpp);
        }
    }

}
