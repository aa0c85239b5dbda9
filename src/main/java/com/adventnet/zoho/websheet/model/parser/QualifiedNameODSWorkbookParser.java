/*
 * A workbook parser variant that matches elements and attributes by their literal prefixed name,
 * as prefix:local, and passes null as the namespace to the pull parser. It gives the parent the
 * qualified-name node processor factory and overrides the tag checks and attribute lookup the
 * parent uses.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.WorkbookContainer;

import java.io.IOException;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QualifiedNameODSWorkbookParser extends ODSWorkbookParser {

    public static Logger logger = Logger.getLogger(QualifiedNameODSWorkbookParser.class.getName());

    public QualifiedNameODSWorkbookParser(ODSEventListener workBook, boolean createExpression) throws XmlPullParserException {
        super(workBook, createExpression, false, NodeProcessorFactory.qualifiedNameNpFactory);
    }

    @Override
    public void assertEndTag(XmlName tag) throws IOException, XmlPullParserException {
        // With a null namespace, only the event type and the joined prefix and local name are
        // compared. On a mismatch require throws XmlPullParserException, so a document that uses
        // another prefix for the same namespace fails here.
        xpp.require(XmlPullParser.END_TAG, null, tag.prefix + ":" + tag.lName);
    }

    @Override
    public void assertStartTag(XmlName tag) throws IOException, XmlPullParserException {
        xpp.require(XmlPullParser.START_TAG, null, tag.prefix + ":" + tag.lName);
    }

    @Override
    public String getAttribute(XmlName name) {
        // Returns null when the current element has no attribute with that prefixed name.
        return xpp.getAttributeValue(null, name.prefix + ":" + name.lName);
    }

    public static void main(String s[]) throws Exception {
        System.currentTimeMillis();
    }

    public List<JSONObject> parse(WorkbookContainer workbookContainer, String FileSession, String zuid) throws Exception {
        logger.info("XXX - Need to handle");
        return null;
    }
}
