/*
 * Finds the autofilter range defined for one requested sheet in an ODS content stream and returns
 * it as a JSON object. parse stores the sheet name and then streams the XML. Auto styles, fonts,
 * tables, named ranges, named expressions and filter conditions are skipped whole. Each
 * filter-range element's target address becomes a sheet name plus start and end rows and columns,
 * and is kept only when that sheet matches. A filter element met while that sheet is current sets
 * a criteria flag and stops the parse, so callers read getFilterRange afterwards.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

public class ODSFilterParser  extends QualifiedNameODSWorkbookParser{
  private static final Logger LOGGER = Logger.getLogger(ODSFilterParser.class.getName());
  /**
   * Sheet requested by parse; it is compared against the sheet of each parsed range.
   */
  String sheetName ;
  /**
   * Result read by getFilterRange. It stays empty until a matching range replaces it, and then
   * holds sr, sc, er, ec and possibly isCriteriaApplied.
   */
  JSONObject filterRange = new JSONObject();
  /**
   * Sheet of the most recent filter range, or null when that range's address failed to parse;
   * processFilterNode checks it.
   */
  String parsedSheetName = null;
  
  
  public static void main(String[] args) {
    FileInputStream  in;
    try {
      in = new FileInputStream(new File("/Users/example-user/Desktop/sample/content.xml"));
      ODSFilterParser f = new ODSFilterParser();
      f.parse(in, "Sheet1");
    } catch (Exception e) {
     LOGGER.log(Level.INFO,"Exception while parsing for filterInfo"+e.getMessage());

    } 

  }
  /**
   * No listener is passed, because results are collected in fields instead.
   */
  public ODSFilterParser() throws XmlPullParserException {
    super(null , false);
  }
  
  public JSONObject getFilterRange(){
    return filterRange;
  }
  @Override
  public void parse(InputStream filePath, String SheetName) {
    // This must be set before streaming, because the node handlers compare against it. Any
    // exception from parseStream is caught here, so the caller sees only what filterRange held at
    // that point.
    this.sheetName =SheetName;
    try {
      parseStream(filePath);
    }catch (Exception e) {
    }

  }
  
  /**
   * Splits an address such as Sheet1.A1:Sheet1.D10 first on the colon and then each half on the
   * dot, giving sheet Sheet1, start A1 and end D10. A single address such as Sheet1.B2 uses B2 as
   * both ends. A leading $ and surrounding single quotes are removed from the sheet name, so $'My
   * Sheet' becomes My Sheet. The map holds one entry, or none when CellUtil rejects either
   * address.
   */
  public Map<String, JSONObject> parseFilterRange(String strfilterRange) {
    JSONObject filterRange = new JSONObject();
    Map<String, JSONObject> map = new HashMap<String, JSONObject>();

    try {
      String sSheetName = null;
      String sRange = strfilterRange;
      StringTokenizer st = new StringTokenizer(sRange, ":");
      StringTokenizer stAddress = new StringTokenizer(st.nextToken(), ".");
      if (stAddress.countTokens() >= 2) {
        sSheetName = stAddress.nextToken();

      }
      String strStartCell = stAddress.nextToken();
      stAddress = null;

      String strEndCell = strStartCell;
      if (st.hasMoreTokens()) {
        stAddress = new StringTokenizer(st.nextToken(), ".");
        if (stAddress.countTokens() == 2) {
          stAddress.nextToken();
        }
        strEndCell = stAddress.nextToken();
      }
          
      if(sSheetName.charAt(0)=='$')
        sSheetName=sSheetName.substring(1);
      if(sSheetName.startsWith("\'"))
        sSheetName=sSheetName.substring(1,sSheetName.length()-1);
      if (CellUtil.isCellRangeBound(strStartCell) && CellUtil.isCellRangeBound(strEndCell)) {
        filterRange.put("sr", CellUtil.getRow(strStartCell));
        filterRange.put("sc", CellUtil.getColumn(strStartCell));
        filterRange.put("er", CellUtil.getRow(strEndCell));
        filterRange.put("ec", CellUtil.getColumn(strEndCell));
        map.put(sSheetName, filterRange);
        
      } else {
        throw new SheetEngineException("Cell addresses in range is out of bounds.");
      }
    }
    catch (SheetEngineException se) {
      LOGGER.log(Level.INFO,"Error while parsing filters >>>"+se.getMessage());
    }

    return map;
  }

  @Override
  public void processAutoStylesNode() throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
  }
  @Override
  public void processFilterConditionNode() throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
    
  }
  @Override
  public void processFilterNode() throws IOException, XmlPullParserException {
    // parsedSheetName is set only by processFilterRangeNode, so a filter element counts only after
    // a range on the requested sheet.
    if(sheetName.equals(parsedSheetName)){
      filterRange.put("isCriteriaApplied", true);
      // Halts the parse once the flag is set, since the range and this flag are all this parser
      // collects.
      stop();
    }
  }
  
  @Override
  public void processFilterRangeNode() throws IOException, XmlPullParserException {
    String targetRange = getAttribute(Names.aTargetRangeAddress);
    
    // An empty map means the address was rejected. The previous sheet is cleared so that a later
    // filter element is not credited to it.
    Map<String,JSONObject> map = parseFilterRange(targetRange);
    if (map.isEmpty()) {
      parsedSheetName = null;
      XmlPullUtil.skipSubTree(xpp);
      return;
    }
    
    parsedSheetName = map.keySet().iterator().next();
    // The matching range's subtree is not skipped, so its child elements, such as a filter, are
    // still read.
    if(sheetName.equals(parsedSheetName)) {
      this.filterRange = map.values().iterator().next();
    }
    else 
      XmlPullUtil.skipSubTree(xpp);
  }
  
  
  @Override
  public void processFontDeclsNode() throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
    
  }
  @Override
  public void processNamedExpressionNode() throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
    
  }
  @Override
  public void processNamedRangeNode() throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
    
  }
  @Override
  public void processTableNode(boolean isSubTable) throws IOException, XmlPullParserException {
    XmlPullUtil.skipSubTree(xpp);
    
  }
  
 

}
