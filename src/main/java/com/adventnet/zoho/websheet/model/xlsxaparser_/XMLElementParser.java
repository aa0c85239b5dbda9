/*
 * Base for element parsers, holding the pull parser they read from and the shared list their
 * problems are added to.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;
import java.util.logging.Logger;

class XMLElementParser {

    final Logger logger = Logger.getLogger(XMLElementParser.class.getName());
    XMLPullParserWrapper xpp;
    final List<XLSXException> xlsxException;

    public XMLElementParser(XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        this.xpp = xpp;
        this.xlsxException = xlsxException;
    }
}
