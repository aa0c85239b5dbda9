/*
 * An element parser that also holds the XMLFile being parsed, for use by subclasses; it adds no
 * parsing logic itself.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;

class XMLFileParser extends XMLElementParser {

    XMLFile xmlFile;

    /**
     * @param xmlFile
     * @param xmlppw
     * @param warnings
     */
    public XMLFileParser(XMLFile xmlFile, XMLPullParserWrapper xmlppw, List<XLSXException> warnings) {
        super(xmlppw, warnings);
        this.xmlFile = xmlFile;
    }
}
