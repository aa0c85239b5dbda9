/*
 * Reads the workbook part of an XLSX package. Each sheet entry becomes a model sheet through the
 * transformer, and its rId-to-name link goes into the workbook repository, which later lets parts
 * be matched to sheets. Defined names go both into the repository and into the workbook as named
 * expressions. Protection and workbook property elements only set flags on the transformer.
 * beforeParse must run before any node is handled, since every handler writes to the repository it
 * fetches.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXWorkbookParser extends XMLFileParser implements XMLParser {

    private XLSXWorkbookRepo repo;
    private Map<String, String> rIdOfName;
    private final XLSXTransformer xlsxt;

    public XLSXWorkbookParser(XMLFile xmlFile, XLSXTransformer xlsxt, XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        super(xmlFile, xpp, xlsxException);
        this.xlsxt = xlsxt;
    }

    /**
     * Any one of the four password or hash attributes being present marks the workbook as
     * protected; their values are never examined.
     */
    private void pareWorkbooProtectionNode() throws XLSXException {
        String workbookHashValue = xpp.getAttribute("workbookHashValue");
        String workbookPassword = xpp.getAttribute("workbookPassword");
        String revisionsPassword = xpp.getAttribute("revisionsPassword");
        String revisionsHashValue = xpp.getAttribute("revisionsHashValue");
        if (workbookPassword != null || revisionsPassword != null || workbookHashValue != null || revisionsHashValue != null) {
            xlsxt.setIsWorkbookPasswordProtected(true);
        }
    }

    private void parseDefinedNameNode() throws XLSXException {
        String name = xpp.getAttribute("name");
        // The address is the element's text content, for example a sheet-qualified range, and is
        // stored unchanged in the repository before the transformer converts it for the workbook.
        String address = xpp.getTextInsideElement();
        repo.addRangeOfName(name, address);
        xlsxt.addDefinedName(name, address);
    }

    private void parseSheetNode() {
        String name = xpp.getAttribute("name");
        // The rId is the link that getSheet later follows from the relationships file to this
        // sheet name.
        String rId = xpp.getAttribute("r:id");
        String state = xpp.getAttribute("state"); //visibility
        repo.addNameOfRId(rId, name);
        rIdOfName.put(name, rId);
        // Both "hidden" and "veryHidden" make the sheet hidden; a missing state or any other value
        // leaves it visible.
        boolean hidden = "hidden".equals(state) || "veryHidden".equals(state);
        xlsxt.addSheet(name, hidden);
    }

    private void parseSheetsEndNode() {
    }

    private void parseWorkbooPrNode() {
        String is1904DateSystem = xpp.getAttribute("date1904");
        if (is1904DateSystem != null) {
            // Only the boolean values "1" or "true" turn the 1904 system on. Nothing here turns it
            // off, so it stays at its default otherwise.
            if ("1".equals(is1904DateSystem) || "true".equals(is1904DateSystem)) {
                xlsxt.set1904DateSystem(true);
            }
        }
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void beforeParse() throws XLSXException {
        // Throws when the part has no repository, which happens when the file path was not
        // recognised as the workbook part.
        repo = (XLSXWorkbookRepo) xmlFile.getXlsxRepo();
        rIdOfName = new HashMap<>();
    }

    @Override
    public void parseNode(final String nodeName) throws XLSXException {
        int eventType = xpp.getEventType();
        switch (eventType) {
            // Event codes 2 and 3 are the pull parser's start tag and end tag events; each element
            // name is matched with and without the "x:" prefix.
            case 2: // start tag
                switch (nodeName) {
                    case "sheet":
                    case "x:sheet":
                        parseSheetNode();
                        break;
                    case "workbookProtection":
                    case "x:workbookProtection":
                        pareWorkbooProtectionNode();
                        break;
                    case "workbookPr":
                    case "x:workbookPr":
                        parseWorkbooPrNode();
                        break;
                    case "definedName":
                    case "x:definedName":
                        parseDefinedNameNode();
                        break;
                }
                break;
            case 3: // end tag
                switch (nodeName) {
                    case "sheet":
                    case "x:sheet":
                        parseSheetsEndNode();
                        break;
                }
                break;
        }
    }
}
