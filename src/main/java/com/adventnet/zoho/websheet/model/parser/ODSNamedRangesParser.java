/*
 * Streams an ODS document only for its named ranges. Auto styles, font declarations and tables are
 * skipped whole. Named-range elements go to the inherited handling, which uses the listener given
 * at construction.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSNamedRangesParser extends QualifiedNameODSWorkbookParser {

  /**
   * getNamedRange returns this map as is, not a copy.
   */
  Map namedRange = new HashMap();
  ODSEventListener listener;
  
  /**
   * Builds the parser with no listener, unlike the listener constructor below.
   */
  public ODSNamedRangesParser() throws XmlPullParserException{
    super(null,false);
  }
  public Map<?,?> getNamedRange() {
    return this.namedRange;
  }

  @Override
  public void processAutoStylesNode() throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
  }

  @Override
  public void processFontDeclsNode() throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
  }

  @Override
  public void processNamedRangeNode() throws IOException, XmlPullParserException, Exception {
    super.processNamedRangeNode();

  }

  @Override
  public void processTableNode(boolean isSubTable) throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
  }

  public ODSNamedRangesParser(ODSEventListener listener) throws XmlPullParserException{
    super(listener,false);
    this.listener = listener;
  }

}
