/*
 * Declares the hooks a workbook uses to fire macro events (new sheet, open, worksheet change) and
 * to run a named macro, plus checks for whether open or change handlers exist.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

public interface MacroInterface {
     
     public MacroResponse  fireWorkbook_NewSheetEvent(Sheet sheet, String event, UserProfile userProfile);
     public MacroResponse  fireWorkbook_OpenEvent(Sheet currentSheet, String event, UserProfile userProfile);
     /**
      * Returns nothing; results are passed back through the given MacroResponse.
      */
     public void  fireWorksheet_ChangeEvent( Sheet sheet,  Range range, DataRange filteredRange,  MacroResponse oResponse, String event, UserProfile userProfile);
     /**
      * Any extra arguments for the macro are passed through the trailing varargs.
      */
     public MacroResponse runMacro(String macroURI, String sheetName, String sMacroName, DataRange dataRange, String event, UserProfile userProfile, Object ... aArgs);

     public boolean hasOpenEvent();
     public boolean hasChangeEvent(Sheet sheet);
    
}
