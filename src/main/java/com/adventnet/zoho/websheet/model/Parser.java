/*
 * Chooses a WorkbookParser from a lower-case file type and forwards workbook loading to it.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.ZSStore;

public class Parser {
	
	private WorkbookParser wbParser;	
	private String parserType;

	public Parser(String parserType){
		
		this.parserType = parserType;
		
		// The type must equal the lower-cased name of ZSStore.FileExtn.ODS or XLSX; any other
		// value, including one in upper case, leaves wbParser null.
		if(ZSStore.FileExtn.ODS.toString().toLowerCase().equals(parserType))
		{
			this.wbParser = new ODSWorkbookParser();
		}
		else if(ZSStore.FileExtn.XLSX.toString().toLowerCase().equals(parserType)){
			this.wbParser = new XLSXWorkbookParser();
		}
	}
	
	public Workbook getWorkbook(WorkbookContainer workbook_cont, String displayName, boolean excludeSharedData) throws Exception
	{
	    return this.wbParser.getWorkbook(workbook_cont, displayName, excludeSharedData);
	}

}
