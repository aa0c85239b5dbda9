/*
 * Base for handlers of one XML element; each holds the element's qualified name, or an all-null
 * name, and processes the node through the workbook parser.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

abstract class NodeProcessor {

    public final XmlName name;

    public NodeProcessor(XmlName name) {
        this.name = name;
    }

    public NodeProcessor() {
        this.name = new XmlName(null, null, null);
    }

    public abstract void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception;
}
