/*
 * Abstract holder for the display data of a block of cells. The block is chosen by a list of row
 * numbers and an inclusive column range. The constructor stores the range, allocates parallel
 * arrays through init, then calls the subclass's processDocument, which fills them through the
 * setters. Callers read the results back through the getters. Grid arrays are indexed by position
 * in rowsAry and by column offset from startCol; merge, coverage, data and row-height details are
 * held as JSON objects or JSON text.
 */
package com.zoho.sheet.util;

import net.sf.json.JSONObject;

public abstract class CellRangeDetails {
    /**
     * Source document passed through for processDocument; this class only stores it.
     */
    protected Object documentObject;
    protected String activesheetname;
    protected boolean showFormulas;
    protected boolean showCondFormat;
    protected String defaultFontName;
    protected String defaultFontSize;
    protected int defaultRowHeight;
    protected int defaultColumnWidth;
    protected int startCol;
    protected int endCol;
    /**
     * The value at position i is the sheet row that index i of every per-row array refers to, so
     * the rows can be non-contiguous.
     */
    protected int rowsAry[];
    protected String[][] cellValues = null;
    protected String[][] cellFormulas = null;
    protected String[][] cellStyles = null;
    protected String[][] cellAnnots = null;
    protected String[][] cellDiscussions = null;
    protected String[][] cellBottomBorders = null;
    protected String[][] cellTopBorders = null;
    protected String[][] cellLeftBorders = null;
    protected String[][] cellRightBorders = null;
    protected String[][] colSpan = null;
    protected String[][] rowSpan = null;
    protected String[][] dValidation = null;
    protected String[][] cellHyper = null;
    protected String[] colWidth = null;
    protected String[] rowHeight = null;
    protected String[] columnLeft = null;
    protected String[] rowTop = null;
    protected String[][] literalColSpan = null;
    protected String[][] literalRowSpan = null;
    /**
     * These start as empty JSON text, so their getters return parseable JSON if processDocument
     * never replaces them.
     */
    protected String colMergeDetails = "{}";
    protected JSONObject colMergeDetailsJson = new JSONObject();
    protected JSONObject dataInformation = new JSONObject();
    protected String coveredCellInfo = "[]";  
    protected String conditionalFormatInfo = null;
    /**
     * Public, and one larger than the block in each direction, unlike the other grids.
     */
    public JSONObject [][] cellVariables = null;
    protected String rowHeightJSON = null;
    protected String associatedSheetName = null;
    protected String checkboxInfo = null;

    public CellRangeDetails(Object documentObject, String activesheetname, int[] rowsAry, int startCol, int endCol, boolean isShowFormula, String associatedSheetName) throws Exception{
          this.activesheetname = activesheetname;
          this.rowsAry = rowsAry;
          this.startCol = startCol;
          this.endCol = endCol;
          this.documentObject = documentObject;
          this.showFormulas = isShowFormula; 
          this.associatedSheetName = associatedSheetName;
          // init must allocate the arrays before processDocument writes into them. Because
          // processDocument runs inside this constructor, a subclass's field initializers and
          // constructor body have not yet run when it is called.
          init();
          processDocument();
      }

      /**
       * Each grid is rowsAry.length by endCol - startCol + 1. For rows {3, 7, 8} and columns 2 to
       * 5 that is 3 by 4, and sheet cell row 7, column 4 sits at [1][2]. If endCol is below
       * startCol - 1, the size is negative and allocation throws NegativeArraySizeException.
       */
      private void init() {
          // setting cellValues
          this.cellValues = new String[rowsAry.length][endCol - startCol + 1];

          // setting cellFormulas
          this.cellFormulas =  new String[rowsAry.length][endCol - startCol + 1];

          // setting cellStyle
          this.cellStyles =  new String[rowsAry.length][endCol - startCol + 1];
          
          // setting cellAnnots
          this.cellAnnots =  new String[rowsAry.length][endCol - startCol + 1];

          // setting cellDiscussions
          this.cellDiscussions =  new String[rowsAry.length][endCol - startCol + 1];
          
          // Borders
          this.cellBottomBorders =  new String[rowsAry.length][endCol - startCol + 1];
          this.cellTopBorders =  new String[rowsAry.length][endCol - startCol + 1];
          this.cellLeftBorders =  new String[rowsAry.length][endCol - startCol + 1];
          this.cellRightBorders =  new String[rowsAry.length][endCol - startCol + 1];
          
          // setting ColSpan
          this.colSpan = new String[rowsAry.length][endCol - startCol + 1];
          this.rowSpan = new String[rowsAry.length][endCol - startCol + 1];
          this.literalColSpan = new String[rowsAry.length][endCol - startCol + 1];
          this.literalRowSpan = new String[rowsAry.length][endCol - startCol + 1];

          // setting cellVariables
          this.cellVariables = new JSONObject [rowsAry.length + 1][endCol - startCol + 1 + 1];
     
          // setting Hyper
          this.cellHyper = new String[rowsAry.length][endCol - startCol + 1];

          // setting colWidth
          this.colWidth = new String[endCol - startCol + 1];
          // Per-row arrays have one entry per position in rowsAry; per-column arrays have one per
          // column offset.
          this.rowHeight = new String[rowsAry.length];
          this.columnLeft = new String[endCol - startCol + 1];
          this.rowTop = new String[rowsAry.length];
          
          // setting dValidation
          this.dValidation = new String[rowsAry.length][endCol - startCol + 1];          
     }

      
      public int endCol(){
          return this.endCol;
    }

    /**
     * Returns the last entry of rowsAry, which is the highest row only if rows were passed in
     * ascending order. An empty rowsAry throws ArrayIndexOutOfBoundsException, as it does in
     * startRow.
     */
    public int endRow(){
          return this.rowsAry[rowsAry.length - 1];
    }
      
      /**
       * Accessors like this take a position in rowsAry and a column offset, not sheet coordinates.
       * An index out of range throws ArrayIndexOutOfBoundsException, and an unset cell reads as
       * null.
       */
      public String getCellAnnot(int rowindex,int colindex){
        return this.cellAnnots[rowindex][colindex];
    }

    public String getCellBottomBorder(int rowindex,int colindex){
        return this.cellBottomBorders[rowindex][colindex];
    }
    
    public String getCellFormula(int rowindex,int colindex){
        return this.cellFormulas[rowindex][colindex];
    }
    
      
    public String getCellHyper(int rowindex,int colindex){
        return this.cellHyper[rowindex][colindex];
    }

    public String getCellLeftBorder(int rowindex,int colindex){
        return this.cellLeftBorders[rowindex][colindex];
    }
    
    public String getCellRightBorder(int rowindex,int colindex){
        return this.cellRightBorders[rowindex][colindex];
    }
    
    public String getCellStyle(int rowindex,int colindex){
        return this.cellStyles[rowindex][colindex];
    }

    public String getCellTopBorder(int rowindex,int colindex){
        return this.cellTopBorders[rowindex][colindex];
    }
    
      public String getCellValue(int rowindex,int colindex){
        return this.cellValues[rowindex][colindex];
    }
    
    /**
     * checkboxInfo, conditionalFormatInfo and rowHeightJSON stay null unless a subclass assigns
     * them.
     */
    public String getCheckboxInfo(){
        return this.checkboxInfo;
    }
    
    public String getColMergeDetails(){
        return this.colMergeDetails;
    }
      
    public JSONObject getColMergeDetailsJson(){
        return this.colMergeDetailsJson;
    }

      
      

      public String getColSpan(int rowindex,int colindex){
        return this.colSpan[rowindex][colindex];
    }

    public String getColWidth(int index){
        return this.colWidth[index];  
    }

    public String getColumnLeft(int index){
      return this.columnLeft[index];
    }

    public String getConditionalFormatInfo(){
        return this.conditionalFormatInfo;
    }
      
    public String getCoveredCellInfo(){
        return this.coveredCellInfo;
    }

    /**
     * Serializes on every call. getDataInformationJson returns the same live object, so changes
     * made through it appear here.
     */
    public String getDataInformation(){
        return this.dataInformation.toString();
    }
    
    public JSONObject getDataInformationJson(){
        return this.dataInformation;
    }

    public String setDataValidation(int rowindex,int colindex){
        return this.dValidation[rowindex][colindex];
    }
      
    public String getDataValidation(int rowindex,int colindex){
        return this.dValidation[rowindex][colindex];
    }
    
      public int getDefaultColumnWidth(){
          return this.defaultColumnWidth;
      }
  
      public String getDefaultFontName(){
          return this.defaultFontName;
      }
      
    public String getDefaultFontSize(){
        return this.defaultFontSize;
    }

      
      public int getDefaultRowHeight(){
          return this.defaultRowHeight;
      }
    
      public String getLiteralColSpan(int rowindex,int colindex){
        return this.literalColSpan[rowindex][colindex];
    }
      
    public String getLiteralRowSpan(int rowindex,int colindex){
        return this.literalRowSpan[rowindex][colindex];
    }
    
      public String getRowHeight(int index){
        return this.rowHeight[index];  
    }

      public String getRowHeightDetails(){
    return this.rowHeightJSON;
}

      public int[] getRowList(){
          return this.rowsAry;
      }
      public String getRowSpan(int rowindex,int colindex){
        return this.rowSpan[rowindex][colindex];
    }
      
      public String getRowTop(int index){
          return this.rowTop[index];  
      }

      public String getSheetName(){
          return this.activesheetname;
      }

      /**
       * Casts array1D to String[] and parses the entry as a decimal long, so "42" gives 42. A null
       * or non-numeric entry throws NumberFormatException, and any other array type throws
       * ClassCastException.
       */
      public Long getValue(Object array1D,int colindex){
          return Long.valueOf(((String[]) array1D)[colindex]);
      }
      
      public String setCellAnnot(int rowindex,int colindex){
          return this.cellAnnots[rowindex][colindex];
      }

      public void setCellBottomBorder(int rowindex,int colindex,String value){
          this.cellBottomBorders[rowindex][colindex] = value;
      }
      
      public void setCellFormula(int rowindex,int colindex,String value){
          this.cellFormulas[rowindex][colindex] = value;
      }
      
      public void setCellHyper(int rowindex,int colindex,String value){
          this.cellHyper[rowindex][colindex] = value;
      }

    public void setCellLeftBorder(int rowindex,int colindex,String value){
        this.cellLeftBorders[rowindex][colindex] = value;
    }
    
    public void setCellRightBorder(int rowindex,int colindex,String value){
        this.cellRightBorders[rowindex][colindex] = value;
    }
    
    public void setCellStyle(int rowindex,int colindex,String value){
        this.cellStyles[rowindex][colindex] = value;
    }

    public void setCellTopBorder(int rowindex,int colindex,String value){
        this.cellTopBorders[rowindex][colindex] = value;
    }
    
    public void setCellValue(int rowindex,int colindex,String value){
        this.cellValues[rowindex][colindex] = value;
    }
      
      public void setColumnLeft(int index,String value){
          this.columnLeft[index] = value;  
      }
    
    public void setColSpan(int rowindex,int colindex,String value){
        this.colSpan[rowindex][colindex] = value;
    }

    public void setColWidth(int index,String value){
  this.colWidth[index] = value;
}

    public void setDefaultFontSize(String size){
    this.defaultFontSize = size;
}
    
      public void setLiteralColSpan(int rowindex,int colindex,String value){
        this.literalColSpan[rowindex][colindex] = value;
    }
      
    public void setLiteralRowSpan(int rowindex,int colindex,String value){
        this.literalRowSpan[rowindex][colindex] = value;
    }
      
      public void setRowHeight(int index,String value){
          this.rowHeight[index] = value;  
      }
      
      public void setRowSpan(int rowindex,int colindex,String value){
        this.rowSpan[rowindex][colindex] = value;
    }
      
      public void setRowTop(int index,String value){
  this.rowTop[index] = value;  
}
    
      public void setValue(Object array1D,int colindex,String value){
          ((String[]) array1D)[colindex] = value;
      }
      
      public int startCol(){
          return this.startCol;
      }
    
      public int startRow(){
          return this.rowsAry[0];
      }

      /**
       * A null array2D gives an empty string instead of an exception; otherwise the entry, which
       * may itself be null, is returned.
       */
      public String getValue(Object array2D,int rowindex,int colindex){
          return array2D != null ? ((String[][])array2D)[rowindex][colindex]: "";
      }
      
      /**
       * Unlike the matching getter, this has no null check, so a null array2D throws
       * NullPointerException.
       */
      public void setValue(Object array2D,int rowindex,int colindex,String value){
          ((String[][]) array2D)[rowindex][colindex] = value;
      }
   
      /**
       * Fills the arrays and JSON fields through the setters. It is called once, from the
       * constructor, after init.
       */
      public abstract void processDocument() throws Exception;


  
}
