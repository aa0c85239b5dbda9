/*
 * Reads a form control properties part and stores the objectType attribute of its formControlPr
 * element in the XLSXCtrlPropRepo fetched in beforeParse; all other elements and all end tags are
 * ignored.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

class XLSXCtrlProp extends XMLFileParser implements XMLParser {

    XLSXCtrlPropRepo repo;

    public XLSXCtrlProp(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> list) {
        super(xmlFile, xpp, list);
    }

    @Override
    public void beforeParse() throws XLSXException {
        repo = (XLSXCtrlPropRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void parseNode(String nodeName) throws XLSXException {
        int eventType = xpp.getEventType();

        switch (eventType) {
            case XmlPullParser.START_TAG:

                switch (nodeName) {
                    case "formControlPr":
                        parseFormControlPrNode();
                        break;
                }
                break;
        }
    }

    private void parseFormControlPrNode() {

        // Each formControlPr start tag overwrites the stored value, so the last one in the part
        // wins.
        String objectTypeString = xpp.getAttribute("objectType");
        repo.setObjectTypeString(objectTypeString);

    }

    @Override
    public void afterParse() {

    }
}
