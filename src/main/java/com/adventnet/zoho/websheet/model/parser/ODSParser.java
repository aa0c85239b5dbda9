package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;

import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Each instance keeps its own file path, transformer and sheet list, taken from the container it
 * was constructed for.
 */
public class ODSParser {
  private ODSSheetParser odsSheetParser = null;
  private ODSWorkbookParser odsWorkbookParser =null;
  private ODSSheetListParser odsSheetListParser =null;
  private ODSWorkbookTransformer odsWorkbookTransformer = null; 
  private ODSNamedRangesParser odsNamedRangesParser = null;
  private String filePath;
  private List<String> sheetNames;
  private Workbook workbook;
  private WorkbookContainer container;
  
  public ODSParser(WorkbookContainer container){
    this.container=container;
    filePath= container.getSrcfilePath();
  }
  
  /**
   * Parse errors are rethrown as unchecked exceptions.
   */
  public void parseNamedRange(){
    try {
      odsNamedRangesParser = new ODSNamedRangesParser(odsWorkbookTransformer);
      odsNamedRangesParser.parse(filePath);
    }catch(Exception e){
      throw new RuntimeException(e);
    }
  }

  /**
   * A null name parses by index 1 instead of by name. endWorkbook runs only after a sheet parse
   * completes without an exception, and exceptions are rethrown unchecked.
   */
  public void parseSheet(String sheetName) {
    try {
      if (sheetName == null) {
        odsSheetParser = new ODSSheetParser(odsWorkbookTransformer, 1, false);
      } else {
        odsSheetParser = new ODSSheetParser(odsWorkbookTransformer, sheetName);
      }

      odsSheetParser.parse(filePath);
      odsWorkbookTransformer.endWorkbook();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
  public List getSheetNameList() {
    return sheetNames;
  }
  /**
   * sheetNames is replaced only on success; after an exception it keeps its previous value.
   */
  public void parseSheetList(){
    try{
        odsSheetListParser = new ODSSheetListParser(odsWorkbookTransformer);
        odsSheetListParser.parse(filePath);
        sheetNames = odsSheetListParser.getSheetNames();
    }catch(XmlPullParserException e){
      throw new RuntimeException(e);
    }
     catch (Exception e) {
       throw new RuntimeException(e);
    }
  }
  /**
   * Must run before any parse method, because it creates the transformer that each parser reports
   * into.
   */
  public void setWorkBook(Workbook book){
    workbook=book;
    odsWorkbookTransformer = new ODSWorkbookTransformer();
    odsWorkbookTransformer.constructWorkbook(workbook,workbook.getName()!= null ? workbook.getName() : null);
  }
}
