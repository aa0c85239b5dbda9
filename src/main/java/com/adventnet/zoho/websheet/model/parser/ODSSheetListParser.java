/*
 * Lists sheet names in document order and leaves out sheets whose table style sets its display
 * property to false. Table-family style elements are traversed so that processStylePropsNode can
 * record the display value under the style's name. Other styles are skipped. Each table then looks
 * up its style in that map and has its subtree skipped, so styles must be read before tables.
 */
package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSSheetListParser extends ODSWorkbookParser {
  private List sheetNameList = new ArrayList();
  private String tableStyleName = null;
  protected Map<String, String> tableStyleMap = new HashMap<String, String>();

  public ODSSheetListParser() throws XmlPullParserException, Exception{
    super(null,false);
  }
  public List getSheetNames() {
    return sheetNameList;
  }
  public void processStyleNode() throws IOException, XmlPullParserException ,Exception {
    XmlName localName = Names.nStyle;
    String key = xpp.getName();

    if (!isNameSpaceAware()) {
      key = key.substring(key.indexOf(":") + 1);
    }

    String family = getAttribute(Names.aStyleFamily);

    if ("table".equals(family)) {
      tableStyleName = getAttribute(Names.aStyleName);
      traverseNode(localName);
    }
    else {
      XmlPullUtil.skipSubTree(xpp);
    }
  }

  public void processStylePropsNode() throws IOException, XmlPullParserException {
    String display = getAttribute(Names.aDisplay);
    // Stored under the style most recently opened in processStyleNode. A missing display attribute
    // stores null, which processTableNode treats as shown.
    tableStyleMap.put(tableStyleName, display);
  }
  public void processTableNode(boolean isSubTable) throws IOException, XmlPullParserException,Exception {
    String tableName = getAttribute(Names.aTableName);
    String tableStyleName = getAttribute(Names.aTableStyleName);
    String tableStyleDisplay = (String) tableStyleMap.get(tableStyleName);
    // sheets whose table style hides them are left out
    if ("false".equals(tableStyleDisplay)) {

    }
    else {
      sheetNameList.add(tableName);
    }
    XmlPullUtil.skipSubTree(xpp);
  }

  public ODSSheetListParser(ODSEventListener listener) throws XmlPullParserException, Exception {
    super(listener, false);
  }
}
