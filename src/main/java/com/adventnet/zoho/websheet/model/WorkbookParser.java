/*
 * Declares how a Workbook is built from a container, a password and an encryption flag.
 */
package com.adventnet.zoho.websheet.model;

public interface WorkbookParser {
	
	Workbook getWorkbook(WorkbookContainer workbookContainer, String actualPassword, boolean inEncrypted) throws Exception;
}
