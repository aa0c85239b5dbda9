/*
 * Walks one XML element subtree through the pull-parser wrapper and hands each node, with
 * discarded namespace prefixes removed, to a pluggable XMLParser between its beforeParse and
 * afterParse hooks. Errors from a single node are logged and that node is skipped, except limit,
 * protection and pull-parser failures, which stop the walk. A failure of the whole walk gets the
 * parser position attached, and unless the XML itself could not be read, the stream is moved past
 * the subtree before rethrowing.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;

class XMLParserAgent {

    private final XMLPullParserWrapper xmlppw;

    private final XMLParser xmlep;

    /**
     * Prefixes are removed with a plain replace, so every occurrence in the name is removed, not
     * only a leading one.
     */
    private final List<String> nameSpaces = new ArrayList<>();
    private final Logger logger = Logger.getLogger(XMLParserAgent.class.getName());

    /**
     * @param xmlppw
     * @param xmlep
     */
    public XMLParserAgent(XMLPullParserWrapper xmlppw,
            XMLParser xmlep) {
        this.xmlppw = xmlppw;
        this.xmlep = xmlep;
    }

    private void parseElement(String name) throws XLSXException {
        String nodeName = name;
        for (String nameSpace : nameSpaces) {
            // For example, with "x:" discarded, "x:row" reaches the element parser as "row".
            nodeName = nodeName.replace(nameSpace, "");
        }
        try {
            this.xmlep.parseNode(nodeName);
        } catch (Exception ex) {
            XLSXException x = XLSXParserUtility.wrapException(ex);
            if (x.getCauseType() != null) {
                switch (x.getCauseType()) {
                    // These cause types abort the whole walk; any other failure affects only the
                    // current node.
                    case ROW_LIMIT_EXCEEDED:
                    case COLUMN_LIMIT_EXCEEDED:
                    case CELLS_LIMIT_EXCEEDED:
                    case XMLPULLPARSER_EXCEPTION:
                    case PROTECTION:
                        throw x;
                }
            }
            x.log(logger, Level.SEVERE);
            // Skipping uses the raw name, prefix included, because that is the name the pull
            // parser reports.
            xmlppw.gotoEndOfElement(name);
        }
    }

    public void addNameSpaceToDiscard(String nameSpace) {
        nameSpaces.add(nameSpace);
    }

    /**
     * @throws XLSXException
     */
    public final void parseNodeTree(boolean includeFirstNode) throws XLSXException {
        // The starting element's name marks where the walk ends: the loop stops at the next node
        // that has this name.
        final String endElement = this.xmlppw.getName();
        try {
            this.xmlep.beforeParse();
            if (includeFirstNode) {
                parseElement(this.xmlppw.getName());
            }
            // Text events are skipped, so the element parser only ever sees named nodes.
            this.xmlppw.gotoNextNodeEscapeText();
            while (this.xmlppw.getEventType() != XmlPullParser.END_DOCUMENT && !endElement.equals(xmlppw.getName())) {
                parseElement(this.xmlppw.getName());
                this.xmlppw.gotoNextNodeEscapeText();
            }
            // The node that ends the loop, normally the closing tag, is also passed on, so the
            // element parser can react to the end of the subtree.
            parseElement(xmlppw.getName());
            this.xmlep.afterParse();
        } catch (Exception ex) {
            XLSXException x = XLSXParserUtility.wrapException(ex);
            if (xmlppw != null) {
                x.setXmlPositionDescription(this.xmlppw.getPositionDescription());
            }
            // After a pull-parser failure, further reading would fail again, so the skip to the
            // end is left out.
            if (x.getCauseType()!=XLSXException.CAUSETYPE.XMLPULLPARSER_EXCEPTION) {
                this.xmlppw.gotoEndOfElement(endElement);
            }
            throw x;
        }
    }
}
