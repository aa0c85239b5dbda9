package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.List;
import java.util.logging.Level;

/**
 * Reads one table part. The table itself is never imported: afterParse always records it as a
 * lost, unsupported feature. Only its autoFilter can carry over to the sheet.
 */
class XLSXTableParser extends XMLFileParser implements XMLParser {

    private XLSXTableRepo repo;
    private Sheet sheet;
    private final XLSXTransformer xlsxt;

    public XLSXTableParser(XMLFile xmlFile, XLSXTransformer xlsxt, XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        super(xmlFile, xpp, xlsxException);
        this.xlsxt = xlsxt;
    }

    /**
     *
     * The autoFilter element specifies the AutoFilter which may be applied to
     * the current sheet. This AutoFilter specifies a subset of the complete
     * range of the worksheet to be displayed by hiding the rows which do not
     * meet the filter criteria specified.
     *
     */
    private void parseAutoFilterNode() {
        // Skipped if the sheet already has a filter range
        if (sheet != null && sheet.getFilterRange() == null) {
            AutoFilterElementParser filterParser = new AutoFilterElementParser(xpp, sheet, xlsxException);
            XMLParserAgent agent = new XMLParserAgent(xpp, filterParser);
            try {
                agent.parseNodeTree(true);
            } catch (XLSXException xlsxe) {
                xlsxe.log(logger, Level.WARNING);
            }
        }
    }

    /**
     * Stores the table's name and ref in the repository.
     */
    private void parseTableNode() {
        String name = xpp.getAttribute("name");
        String ref = xpp.getAttribute("ref");
        repo.setName(name);
        repo.setRef(ref);
    }

    @Override
    public void afterParse() {
        // Registers this part under its table name. A later table with the same name replaces the
        // entry.
        xlsxt.addXlsxFileOfTableName(repo.getName(), xmlFile);
        XLSXException xlsxe = new XLSXException();
        // The exception is added to the shared list before it is filled in. Callers hold the same
        // object, so the fields set below still reach them.
        xlsxException.add(xlsxe);
        xlsxe.setFeature(XLSXException.FEATURE.TABLE);
        xlsxe.setIsFeatureLost(true);
        xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, repo.getName()));
        xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
        // The sheet comes from the repo and may not have been set, so the sheet identity is
        // optional.
        if (sheet != null) {
            xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.SHEET_NAME, sheet.getName()));
        }
        xlsxe.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, repo.getRef()));
        xlsxe.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
        xlsxe.log(logger, Level.INFO);
    }

    @Override
    public void beforeParse() throws XLSXException {
        // Throws when the file's type got no repo. The cast relies on XMLFile creating an
        // XLSXTableRepo for table parts.
        repo = (XLSXTableRepo) xmlFile.getXlsxRepo();
        sheet = repo.getSheet();
    }

    @Override
    public void parseNode(final String nodeName) throws XLSXException {
        int eventType = xpp.getEventType();
        switch (eventType) {
            case 2: // start tag
                switch (nodeName) {
                    case "table":
                        parseTableNode();
                        break;
                    case "autoFilter":
                        parseAutoFilterNode();
                        break;
                }
                break;
        }
    }
}
