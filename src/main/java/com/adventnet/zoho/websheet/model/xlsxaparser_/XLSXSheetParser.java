/*
 * Turns the pull-parser events of one worksheet or chartsheet XML part into calls on an
 * XLSXSheetTransformer, which builds the sheet. parseNode picks a handler by event type and
 * element name. Row and cell start tags leave state in fields that the nested v, is and f handlers
 * and the matching end tags read and reset: the row limit flag, the current cell type and any
 * pending limit exception. Most handlers catch failures, wrap them as XLSXException, add them to
 * the shared xlsxException list and log them, so a bad element loses only its own feature. Tab
 * colour, auto filter, data validation and conditional formatting are read by dedicated element
 * parsers through an XMLParserAgent, and afterParse tells the transformer the sheet is finished.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.FEATURE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.Identity;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.Identity.TYPE;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;

class XLSXSheetParser extends XMLFileParser implements XMLParser
{
    
    /**
     * Receives every value read from this sheet part; the handlers only extract attributes and
     * text and delegate the building to it.
     */
    private final XLSXSheetTransformer xlsxSheetTransformer;
    /**
     * Style of the row being parsed, already prefixed with CELLSTYLE_PREFIX, or null when the row
     * has no s attribute; it is overwritten at each row start that is not skipped.
     */
    private String defaultCellStyleId;
    /**
     * Set once addRow throws and never cleared, so every later row start in this sheet is skipped.
     */
    private boolean isRowLimitExceeded = false;
    private boolean isCellRowColLimitExceeded = false;
    /**
     * The t attribute of the current c element, read by parseValueNode when the value arrives and
     * cleared at the cell's end tag.
     */
    private String cellType;
    /**
     * Holds the exception from addCell when its cause is a row, column or cells limit; while it is
     * set, the value and formula handlers throw it instead of reading the element, and the cell
     * end tag clears it.
     */
    private XLSXException limitExceededException = null;
    /**
     * Indexed colour list passed to colour resolution for the tab colour and to the conditional
     * formatting parser.
     */
    private final List<String> indexedColors;
    /**
     * activePane attribute of the latest pane element, or null if none was seen;
     * parseSelectionNode uses it to choose which selection's active cell applies.
     */
    private String activePane;

    public XLSXSheetParser(XMLFile xmlFile, XLSXSheetTransformer xlsxSheetTransformer, XMLPullParserWrapper xppw, List<XLSXException> xlsxExpList, final List<String> indexedColors)
    {
        super(xmlFile, xppw,xlsxExpList);
        this.xlsxSheetTransformer = xlsxSheetTransformer;
        this.indexedColors = indexedColors;
    }
    
    /**
     * Nothing needs preparing before the first node.
     */
    @Override
    public void beforeParse() throws XLSXException
    {

    }

    @Override
    public void afterParse() throws XLSXException
    {
        xlsxSheetTransformer.endSheet(xmlFile);//this method will represents that the sheet is ended
    }


    @Override
    public void parseNode(String name) throws  XLSXException {
        // 2 and 3 are the start-tag and end-tag codes of the XmlPullParser event model; text and
        // document events fall through with no action.
        final int eventType = xpp.getEventType();
        switch (eventType) {

            case 2: { // start tag
                // Element names not listed here are ignored; their child elements still arrive as
                // separate events and are matched by name on their own.
                switch (name) {
                    case "selection":
                        parseSelectionNode();
                        break;
                    case "sheetView":
                        parseSheetViewNode();
                        break;
                    case "sheetFormatPr":
                        parseSheetFormatPrNode();
                        break;
                    case "tabColor":
                        parseTabColor();
                        break;
                    case "sheetProtection":
                        parseSheetProtectionNode();
                        break;
                    case "row":
                        parseRowNode();
                        break;
                    case "col":
                        parseColumnNode();
                        break;
                    case "pane":
                        parsePaneNode();
                        break;
                    case "autoFilter":
                        parseAutoFilterNode();
                        break;
                    case "worksheet":
                        parseWorkSheetNode();
                        break;
                        case "mergeCell":
                        parseMergeCellNode();
                        break;
                    case "c":
                        parseCellNode();
                        break;
                    case "v":
                    // Both a plain value and an inline string are passed to the same handler,
                    // which interprets the text using the cell type stored at the c start tag.
                    case "is":
                        parseValueNode();
                        break;
                    case "f":
                        parseFNode();
                        break;
                    case "hyperlink":
                        parseHyperlinkNode();
                        break;
                    case "dataValidation":
                        parseDataValidationNode();
                        break;
                    case "conditionalFormatting":
                        parseConditionalFormattingNode();
                        break;
                    case "chartsheet":
                        parseChartSheetNode();
                        break;
                    case "drawing":
                        parseDrawingNode();
                        break;
                    case "oleObjects":
                        parseOleObjectsNode();
                        break;
                }
                break;
            }
            case 3: { // end tag
                switch (name) {
                    case "row":
                        parseRowEndNode();
                        break;
                    case "c":
                        parseCellEndNode();
                        break;
                    // Worksheet and chartsheet roots share one end handler, so either kind of part
                    // finishes the same way.
                    case "worksheet":
                    case "chartsheet":
                        parseWorkSheetEndNode();
                        break;
                }

                break;
            }
        }
    }

    private void parseWorkSheetNode() throws XLSXException 
    {
        
    }
    private void parseDrawingNode()
    {
        // The r:id relationship id is passed with this sheet's file so the transformer can tie the
        // drawing part to this sheet.
        String rId = xpp.getAttribute ("r:id");
        try
        {
            xlsxSheetTransformer.cacheSheetToDrawingRepo (rId,xmlFile);
        }
        catch (Exception e)
        {
            // A drawing failure is logged at SEVERE and added to xlsxException.
            XLSXException xlsxExp = new XLSXException();
            // The exception is added to the list before its fields are set; the list holds the
            // same object, so the later setters still show in what is recorded.
            xlsxException.add (xlsxExp);
            xlsxExp.initCause(e);
            xlsxExp.setIsFeatureLost (true);
            xlsxExp.setFeature (FEATURE.DRAWING);
            xlsxExp.addIdentity (new XLSXException.Identity (XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath ()));
            xlsxExp.log (logger, Level.SEVERE);
            
        }
    }
    private void parseWorkSheetEndNode()
    {
    }
    private void parseRowNode() throws XLSXException 
    {
        // After a row limit failure every remaining row start is skipped, but row end and cell
        // events still reach the transformer.
        if(isRowLimitExceeded) {
            return;
        }
        // For example s="3" becomes CELLSTYLE_PREFIX followed by "3"; the value stays in the field
        // for the rest of this row.
        defaultCellStyleId = xpp.getAttribute ("s");
        if(defaultCellStyleId != null){
            defaultCellStyleId = XLSXConstants.CELLSTYLE_PREFIX + defaultCellStyleId;
        }
        String rowIndex = xpp.getAttribute ("r");
        String hidden  = xpp.getAttribute("hidden");
        String outlineLvl  =    xpp.getAttribute("outlineLevel");
        String height  =    xpp.getAttribute("ht");
        String cHeight = xpp.getAttribute("customHeight");
        // A missing customHeight counts as not custom, and only the exact text "1" sets it.
        cHeight = (cHeight == null)?"":cHeight;
        boolean customHeight = cHeight.equals ("1");

        try {
            xlsxSheetTransformer.addRow(rowIndex,hidden,outlineLvl,height,defaultCellStyleId,1,customHeight);
        }
        catch (Exception e)
        {
            XLSXException xlsxExp = XLSXParserUtility.wrapException (e);
            xlsxException.add (xlsxExp);
            xlsxExp.log (logger, Level.FINE);
            // The flag stays set for the rest of the sheet, so only the first failing row is
            // reported.
            isRowLimitExceeded = true;
        }

    }

    private void parseRowEndNode() {
        // Called for every row end tag, including rows whose start was skipped after the limit was
        // hit; it also clears the cell-level flag at each row boundary.
        xlsxSheetTransformer.endRow();
        isCellRowColLimitExceeded = false;
    }

    private void parseCellNode() throws XLSXException{
        String cellAdrs = xpp.getAttribute ("r");
        // The type is stored before addCell runs, so the value handler still sees it when addCell
        // fails.
        cellType = xpp.getAttribute ("t");
        String cellStyleId = xpp.getAttribute ("s");
        try {
            xlsxSheetTransformer.addCell(cellAdrs, cellStyleId);
        } catch (Exception e) {
            // This failure is only logged at FINE and is not added to the exception list; limit
            // causes are instead kept so that the cell's value and formula handlers raise them.
            XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
            xlsxExp.setFeature(FEATURE.CELL);
            xlsxExp.setIsFeatureLost(true);
            xlsxExp.addIdentity(new Identity(TYPE.SHEET_NAME,this.xlsxSheetTransformer.getSheetName()));
            xlsxExp.log (logger, Level.FINE);
            // Causes other than the three limits are only logged, and the cell's value is still
            // attempted.
            if(xlsxExp.getCauseType ()!=null)
            {
                switch (xlsxExp.getCauseType ()) {
                    case ROW_LIMIT_EXCEEDED:
                    case COLUMN_LIMIT_EXCEEDED:
                    case CELLS_LIMIT_EXCEEDED:
                        limitExceededException = xlsxExp;
                        break;
                }
            }
        }
    }

    private void parseCellEndNode() {
        xlsxSheetTransformer.endCell();
        // Both are cleared so the next cell starts clean; without this, a cell with t="s" followed
        // by one with no t would have its value read as the previous type.
        limitExceededException = null;
        cellType = null;
    }

    private void parseChartSheetNode() throws XLSXException
    {
        // A chartsheet has no sheetFormatPr, so fixed defaults are used: column width "10.8", row
        // height "12", not custom, in the same width-then-height order as parseSheetFormatPrNode.
        xlsxSheetTransformer.setDefaultRowHeightAndColumnWidth ("10.8", "12", false);
    }
    private void parseSheetViewNode()
    {
        String showGrid = xpp.getAttribute ("showGridLines");
        String scrollPos = xpp.getAttribute ("topLeftCell");
        String tabSelected = xpp.getAttribute ("tabSelected");
        try {

            // Only showGridLines="0" turns the grid off; an absent or other value leaves the
            // transformer's default.
            if (showGrid != null && showGrid.equals ("0")) {
                xlsxSheetTransformer.setShowGrid (false);
            }
            if (scrollPos != null) {
                xlsxSheetTransformer.setScrollPosition (scrollPos);
            }
            // Only tabSelected="1" makes this the active sheet.
            if (tabSelected != null && tabSelected.equals ("1")) {
                xlsxSheetTransformer.setActiveSheet ();
            }
        }
        catch (Exception e)
        {
            // The three setters share one try, so if one throws, the settings after it in this
            // block are not applied.
            XLSXException xlsxExp = XLSXParserUtility.wrapException (e);
            xlsxException.add (xlsxExp);
            xlsxExp.log (logger, Level.WARNING);
            //Ignore it as property got lost
            //further process will be continued
        }
    }
    private void parseTabColor()
    {
        ColorElementParser colorElementParser = new ColorElementParser (xpp,xlsxException);
        XMLParserAgent xppa = new XMLParserAgent (xpp,colorElementParser);
        // Colour elements may carry x: or x14: prefixes; these are dropped so the colour parser
        // matches plain names.
        xppa.addNameSpaceToDiscard ("x:");
        xppa.addNameSpaceToDiscard ("x14:");
        try
        {
            xppa.parseNodeTree(true);
            XLSXColorBean xlsxColorBean = colorElementParser.getXLSXColorBean ();
            // The parsed colour bean is resolved against the workbook colour scheme and the
            // indexed colour list into one rgb string for the tab.
            String rgb = ColorElementParser.rgbColor (xlsxColorBean,xlsxSheetTransformer.getClrScheme (),indexedColors);
            xlsxSheetTransformer.setSheetTabColor (rgb);
        }
        catch (XLSXException e)
        {
            xlsxException.add (e);
            e.log (logger,Level.SEVERE);
        }

    }
    private void parseSheetFormatPrNode()
    {
        String defaultRowHeight = xpp.getAttribute ("defaultRowHeight");
        String w = xpp.getAttribute ("defaultColWidth");
        // A missing defaultColWidth falls back to "10.8", while defaultRowHeight is passed as read
        // and may be null.
        String defaultColupWidth = (w==null)?"10.8":w;
        String cHeight = xpp.getAttribute("customHeight");
        cHeight = (cHeight == null)?"":cHeight;
        // As with rows, only customHeight="1" marks the default height as custom.
        boolean customHeight = cHeight.equals ("1");
        xlsxSheetTransformer.setDefaultRowHeightAndColumnWidth (defaultColupWidth,defaultRowHeight,customHeight);
    }

    private void parseSheetProtectionNode() throws XLSXException
    {
        String objects = xpp.getAttribute ("objects");
        String sheet = xpp.getAttribute ("sheet");
        String scenarios = xpp.getAttribute ("scenarios");
        String password = xpp.getAttribute ("password");
        String hashValue = xpp.getAttribute ("hashValue");
        // Only the presence of a legacy password or a hashValue is used; neither value is passed
        // on.
        boolean isPasswordSet = password != null || hashValue != null;
        // The sheet is locked when sheet is "1". Otherwise no call is made at all.
        if (sheet != null && sheet.equals ("1")) {
            xlsxSheetTransformer.setSheetLocked (true, isPasswordSet);
        }
    }
    private void parseColumnNode() throws XLSXException {
        String cellStyleId = xpp.getAttribute("style");
        String columnWidth = xpp.getAttribute("width");
        String minIndex = xpp.getAttribute("min");
        String maxIndex = xpp.getAttribute("max");
        String hidden = xpp.getAttribute("hidden");

        try {
            // A col element covers the column range from min to max, and all five attributes are
            // passed as raw strings.
            xlsxSheetTransformer.addColumn(cellStyleId,columnWidth,minIndex,maxIndex,hidden);
        } catch (Exception e) {
            XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
            xlsxException.add(xlsxExp);
            xlsxExp.log (logger, Level.FINE);
            xpp.escapeNode();
        }
    }
    private void parsePaneNode() throws XLSXException
    {
        String pState = xpp.getAttribute ("state");
        String yFreezePos = xpp.getAttribute ("ySplit");
        String xFreezePos = xpp.getAttribute ("xSplit");
        String scrollPos = xpp.getAttribute ("topLeftCell");
        // Stored before the topLeftCell check, so selection filtering works even when this pane
        // sets no freeze position.
        activePane = xpp.getAttribute ("activePane");
        if(scrollPos != null)
        {
            try
            {
                // Only topLeftCell decides the freeze position; its cell reference is turned into
                // two indexes that are passed to setFreezePane.
                int[] position = XLSXParserUtility.getBoundedIndexes(scrollPos);
                xlsxSheetTransformer.setFreezePane (position[0], position[1]);
            }
            catch (Exception e)
            {
                XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
                xlsxException.add (xlsxExp);
                xlsxExp.setFeature (FEATURE.FREEZE_PANE);
                xlsxExp.setIsFeatureLost (true);
                xlsxExp.addIdentity (new Identity (TYPE.SHEET_NAME,this.xlsxSheetTransformer.getSheetName ()));
                xlsxExp.log (logger, Level.SEVERE);
                xpp.escapeNode(); //Ignore when it thrown
            }


        }

    }
    private void parseAutoFilterNode()
    {
        try
        {
            // The auto filter parser receives the sheet itself and applies what it reads; this
            // method only records failures.
            AutoFilterElementParser autoFilterElementParser = new AutoFilterElementParser (xpp, xlsxSheetTransformer.getSheet(), xlsxException);
            XMLParserAgent xmlParserAgent = new XMLParserAgent (xpp, autoFilterElementParser);
            xmlParserAgent.parseNodeTree (true);
        }
        catch (XLSXException e)
        {
            xlsxException.add (e);
            // Any failure while reading the filter marks the whole feature as lost.
            e.setIsFeatureLost (true);
            e.log (logger,Level.SEVERE);
        }
    }
    
    private void parseMergeCellNode() throws XLSXException
    {	
    	String ref = xpp.getAttribute("ref");
    	try {
			// The ref is passed unchanged, for example "A1:C3".
			xlsxSheetTransformer.addMergedRange(ref);		
		} catch (Exception e) {
			XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
			xlsxException.add(xlsxExp);
			xlsxExp.setFeature(FEATURE.MERGE_CELLS);
			xlsxExp.setIsFeatureLost(true);
			xlsxExp.addIdentity(new Identity(TYPE.SHEET_NAME, this.xlsxSheetTransformer.getSheetName()));
			xlsxExp.log(logger, Level.SEVERE);
			xpp.escapeNode();
		}
    }
  
    private void parseFNode() throws XLSXException {
        if(limitExceededException != null) {
            // A limit failure from the enclosing cell is thrown out of parseNode instead of being
            // recorded here.
            throw limitExceededException;
        }

        String t = xpp.getAttribute("t");
        String ref = xpp.getAttribute("ref");
        String si = xpp.getAttribute("si");
        String formula = null;
        // a shared formula without ref reuses the master's text, so there is none to read
        if (t == null || !t.equals("shared") || ref != null) {
             formula = xpp.getTextInsideElement();
        }
        try {
            // For a shared formula, a master such as t="shared" ref="B2:B10" si="0" sends its
            // text, while a follower with only t="shared" si="0" sends null, and si links the two.
            xlsxSheetTransformer.cacheExpression(t, ref, formula, si);
        } catch (Exception e) {
            XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
            xlsxException.add(xlsxExp);
            xlsxExp.setFeature(FEATURE.CELL_FORMULA);
            xlsxExp.setIsFeatureLost(true);
            xlsxExp.addIdentity(new Identity(TYPE.SHEET_NAME,this.xlsxSheetTransformer.getSheetName()));
            // The ref and formula text are both attached so the lost formula can be traced; either
            // may be null.
            xlsxExp.addIdentity(new Identity(TYPE.REF,ref));
            xlsxExp.addIdentity(new Identity(TYPE.FORMULA_ONE,formula));
            xlsxExp.log (logger, Level.SEVERE);
            xpp.escapeNode(); //ignore formula
        }
    }
    private void parseSelectionNode()
    {
        String selPane = xpp.getAttribute ("pane");//top right,bottom left,bottom right
        String sqref = xpp.getAttribute ("sqref");
        String activeCell = xpp.getAttribute ("activeCell");
        // The active cell is taken only when the selection belongs to the active pane or either
        // pane is unknown; with activePane="bottomRight", a selection with pane="topRight" is
        // skipped and one with pane="bottomRight" is applied.
        if(activeCell != null && (activePane == null || selPane == null || selPane.equals (activePane)))
        {
            try {
                xlsxSheetTransformer.setActiveCell (activeCell);
            } catch (Exception e) {
                XLSXException xlsxExp = XLSXParserUtility.wrapException (e);
                xlsxException.add (xlsxExp);
                xlsxExp.log (logger, Level.WARNING);
                //ignore it as property got lost
            }
        }
    }
    private void parseValueNode() throws XLSXException {
        if(limitExceededException != null) {
            // As in parseFNode, a limit failure from addCell aborts the value instead of writing
            // to a cell that was not added.
            throw limitExceededException;
        }
        String value = xpp.getTextInsideElement();
        try {
            // cellType comes from the enclosing c element and may be null when the cell has no t
            // attribute.
            this.xlsxSheetTransformer.setCellValue(value,cellType);
        } catch (Exception e) {
            XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
            xlsxExp.setFeature(FEATURE.CELL);
            xlsxExp.setIsFeatureLost(true);
            xlsxExp.addIdentity(new Identity(TYPE.SHEET_NAME,this.xlsxSheetTransformer.getSheetName()));
            // Unlike most handlers, this failure is only logged and is not added to the exception
            // list.
            xlsxExp.log (logger, Level.FINE);
            //Cell value will be missing
        }
    }

    private void parseHyperlinkNode() throws XLSXException {
        String ref = xpp.getAttribute ("ref");
        String location = xpp.getAttribute ("location");
        String hrefCaption = xpp.getAttribute("display");
        String rel_Id = xpp.getAttribute("r:id");
        
        try{
        	// The relationship id, internal location and display caption are passed raw with this
        	// file so the transformer can resolve the target.
        	xlsxSheetTransformer.addHyperLinks (ref, location, hrefCaption, rel_Id,this.xmlFile);
        }catch(Exception e){
        	XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
        	xlsxException.add(xlsxExp);
        	xlsxExp.setIsFeatureLost(true);
        	xlsxExp.addIdentity(new Identity(TYPE.HYPERLINK_LOCATION,location));
        	xlsxExp.log (logger, Level.SEVERE);
        	xpp.escapeNode(); //ignore hyperlink
        	
        }
    }

    private void parseDataValidationNode(){
        try
        {
            DataValidationElementParser dataValidationElementParser = new DataValidationElementParser(xpp, xlsxException);
            XMLParserAgent xmlParserAgent = new XMLParserAgent (xpp, dataValidationElementParser);
            xmlParserAgent.addNameSpaceToDiscard ("x14:");
            xmlParserAgent.parseNodeTree(true);
            DVHelpMessage dVHelpMessage = dataValidationElementParser.getdVHelpMessage();
            DVErrorMessage dVErrorMessage = dataValidationElementParser.getdVErrorMessage();
            boolean isAllowEmptyCell = dataValidationElementParser.isIsAllowEmptyCell();
            String sqRef = dataValidationElementParser.getSqRef();
            String condition = dataValidationElementParser.getCondition();
            // Without a condition there is nothing to add, so the validation is dropped without
            // any error being recorded.
            if(condition == null) {
               return;
            }
            try
            {
                xlsxSheetTransformer.addDataValidation(isAllowEmptyCell,condition, sqRef, dVHelpMessage, dVErrorMessage);
            }
            catch (Exception e)
            {
                XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
                xlsxExp.setFeature(FEATURE.DATAVALIDATION);
                xlsxExp.addIdentity(new Identity(TYPE.REF,sqRef));
                xlsxExp.addIdentity(new Identity(TYPE.VALUE,condition));
                // Rethrown so the outer catch records it; failures from the element parser and
                // from addDataValidation are therefore both reported in one place, as data
                // validation.
                throw xlsxExp;
            }
        }
        catch (XLSXException e)
        {
            e.setFeature(FEATURE.DATAVALIDATION);
            xlsxException.add(e);
            e.setIsFeatureLost(true);
            e.log (logger, Level.SEVERE);
            //ignore data validation
        }

    }
    private void parseOleObjectsNode()
    {
        // Embedded objects are not read; each oleObjects element only records a lost,
        // not-supported feature for this sheet.
        XLSXException xlsxExp = new XLSXException();
        xlsxException.add(xlsxExp);
        xlsxExp.setIsFeatureLost(true);
        xlsxExp.setFeature(FEATURE.OLEOBJECTS);
        xlsxExp.addIdentity(new Identity(TYPE.SHEET_NAME,this.xlsxSheetTransformer.getSheetName()));
        xlsxExp.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        xlsxExp.log (logger, Level.FINE);
    }
    private void parseConditionalFormattingNode()
    {
        try
        {
            // The conditional formatting parser gets the colour scheme and indexed colours to
            // resolve colours, and the workbook's function locale for rule expressions.
            ConditionalFormattingElementParser conditionalFormattingElementParser = new ConditionalFormattingElementParser(xpp, xlsxSheetTransformer.getClrScheme (),xlsxSheetTransformer.getSheet ().getWorkbook ().getFunctionLocale(), xlsxException,indexedColors);
            XMLParserAgent xmlParserAgent = new XMLParserAgent (xpp, conditionalFormattingElementParser);
            xmlParserAgent.addNameSpaceToDiscard ("x14:");
            xmlParserAgent.parseNodeTree(true);
            String range = conditionalFormattingElementParser.getSqref();
            List<CellStyle> cellStyles = conditionalFormattingElementParser.getCellStyles();
            List colorScales = conditionalFormattingElementParser.getColorScales();
            List iconSets = conditionalFormattingElementParser.getIconSets(); 
            List mapStyleHelper = conditionalFormattingElementParser.getMapStyleHelper(); 
            Map<String, Pattern> patternMap = conditionalFormattingElementParser.getPatterns();
            try
            {
                // The parsed styles are added to the workbook before the rules and the patterns
                // are cached.
                xlsxSheetTransformer.addCellStylesToWorkbook(cellStyles);
                xlsxSheetTransformer.cacheConditionalFormatting(range, mapStyleHelper, colorScales ,iconSets);
                xlsxSheetTransformer.cachePatters(patternMap);
            }
            catch (Exception e)
            {
                XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
                xlsxExp.setFeature(FEATURE.CONDITIONAL_FORMATTING);
                xlsxExp.addIdentity(new Identity(TYPE.REF,range));
                throw xlsxExp;
            }
        }
        catch (Exception e)
        {
            // The outer catch takes any exception, including the rethrown one, marks the feature
            // lost and logs at WARNING.
            XLSXException xlsxExp = XLSXParserUtility.wrapException(e);
            xlsxException.add(xlsxExp);
            xlsxExp.setFeature(FEATURE.CONDITIONAL_FORMATTING);
            xlsxExp.setIsFeatureLost(true);
            xlsxExp.addIdentity(new Identity(TYPE.XMLFile,this.xmlFile.getFilePath ()));
            xlsxExp.log (logger, Level.WARNING);
        }

    }
    private void parseHeaderFotterNode()
    {
        XLSXException xlsxExp = new XLSXException();
        xlsxException.add(xlsxExp);
        xlsxExp.setIsFeatureLost(true);
        xlsxExp.setFeature(FEATURE.HEADERFOTTER);
        xlsxExp.addIdentity(new Identity(TYPE.SHEET_NAME,this.xlsxSheetTransformer.getSheetName()));
        xlsxExp.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        xlsxExp.log (logger, Level.FINE);
    }



}
