package com.adventnet.zoho.websheet.model.xlsxaparser_;

/**
 * A parser of one XML part or element tree, driven by XMLParserAgent: beforeParse, then parseNode
 * for every node of the tree (names without the discarded namespace prefixes), then afterParse.
 */
interface XMLParser {

    void beforeParse() throws XLSXException;

    void parseNode(String nodeName) throws XLSXException;

    void afterParse() throws XLSXException;
}
