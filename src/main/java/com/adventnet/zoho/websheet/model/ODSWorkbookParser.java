/*
 * Loads the workbook for the ODS case by handing the display name and shared-data flag straight to
 * the container.
 */
package com.adventnet.zoho.websheet.model;

public class ODSWorkbookParser implements WorkbookParser
{
	 @Override
	 public Workbook getWorkbook(WorkbookContainer workbook_cont, String displayName, boolean excludeSharedData) throws Exception
	 {
            return workbook_cont.getWorkbook(displayName, excludeSharedData);
	 }
}
