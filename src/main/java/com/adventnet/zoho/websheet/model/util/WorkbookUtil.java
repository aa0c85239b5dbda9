/*
 * Loads, builds and inspects spreadsheet workbooks stored as ODS (zipped XML) files. Each parse
 * pairs an ODSWorkbookTransformer with a parser: the transformer is set up first, the parser feeds
 * the content and style parts into it, and endWorkbook or transform then finalizes the model.
 * getWorkBook reads a stored document from a per-access folder under the server home, after
 * checking that the resolved path stays inside that folder. createWorkBook builds new workbooks
 * from a template file. readMergeInfo follows merged-cell ranges column by column, keeping the
 * active merge for each column in the caller's SheetVariables between calls.
 */
package com.adventnet.zoho.websheet.model.util;

import boofcv.generate.CellValueSteps;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.parser.ODSSheetParser;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookParser;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;
import com.adventnet.zoho.websheet.model.parser.SettingsParser;
import com.adventnet.zoho.websheet.store.fs.Store;
import com.zoho.sheet.util.AppResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class WorkbookUtil {

	/**
	 * The logger is obtained under EngineUtils' class name, so its output and level settings
	 * follow that logger rather than one named after this class.
	 */
	public static final Logger LOGGER = Logger.getLogger(EngineUtils.class.getName());
	
	private static WorkbookUtil workbookUtil = null;
	
	private WorkbookUtil() {};
	
	/**
	 * Creates the shared instance on the first call and returns that same instance afterwards.
	 */
	public static WorkbookUtil getInstance(){
		if(workbookUtil == null) {
			workbookUtil = new WorkbookUtil();
		}
		return workbookUtil;
	}
	
	/**
	 * Return true if the workbook contains any formula cell which is having
	 * dynamic function and the result is always changing. NOW(),TODAY(),SORT()
	 * etc.,
	 */
	public static boolean hasRecalculateFormulaCells(Workbook sMW) {
		try {
			for (Sheet sheet : sMW.getSheets()) {
				// Copies the formula cells into an array so the check loop does not walk the
				// sheet's live collection; the copy itself can still meet a concurrent change,
				// which is caught below.
				Cell[] formulaCells = new ArrayList<Cell>(sheet.getFormulaCells()).toArray(new Cell[0]);
				for (Cell cell : formulaCells) {
					if (cell.getExpression().hasDynamicFunction()) {
						return true;
					}
				}
			}
		} catch (java.util.ConcurrentModificationException e) {
			// A change to the sheets or formulas during the scan is answered with true, so callers
			// recalculate rather than skip.
			return true;
		}
		return false;
	}
	
	/**
	 * Fills the given workbook from the store entry for docId. A non-null associatedName selects
	 * ODSSheetParser for that one sheet; null selects ODSWorkbookParser for the whole document.
	 * Exceptions are logged and rethrown.
	 */
	private static Workbook parseODSFile(WorkbookContainer container, Workbook workbook, Store store, long docId, String associatedName) throws Exception {
					
		ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
		try {
			LOGGER.info("Engine: Parsing ODS file starts ... ");
			// The transformer is bound to the target workbook before any parser is created around
			// it, so parsed content lands in that workbook.
			transformer.constructWorkbook(workbook,null);
	
			ODSWorkbookParser parser = null;
			if (associatedName != null) {
				LOGGER.info("Engine: Using ODS Sheet parser ... ");
				parser = new ODSSheetParser(transformer, associatedName,false);

			} else {
				LOGGER.info("Engine: Using ODS Workbook parser ... ");
				parser = new ODSWorkbookParser(transformer);

			}

			parser.parse(container,store, docId);
			// endWorkbook runs only after parse returns; if parse throws, the workbook is left
			// unfinished and the exception propagates.
			transformer.endWorkbook();
			if(associatedName==null){
				Sheet[] sheets = workbook.getSheets();
				for (int i = 0; i < sheets.length; i++) {
					sheets[i].getAssociatedName();
				}
			}
		}
		catch (Exception ex) {
			LOGGER.log(Level.WARNING, "Engine: Exception while parsing ODS File.", ex);
			throw ex;
		}
		return workbook;
	}
    /**
     * Same flow as parseODSFile, but the parser reads from the container's source file path, and
     * each sheet's associated name is logged.
     */
    public static Workbook parseWorkbook(WorkbookContainer container, Workbook workbook, Store store, long docId, String associatedName) throws Exception {
					
		ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
		try {
			LOGGER.info("Engine: Parsing ODS file starts ... ");
			transformer.constructWorkbook(workbook,null);
	
			ODSWorkbookParser parser = null;
			if (associatedName != null) {
				LOGGER.info("Engine: Using ODS Sheet parser ... ");
				parser = new ODSSheetParser(transformer, associatedName,false);

			} else {
				LOGGER.info("Engine: Using ODS Workbook parser ... ");
				parser = new ODSWorkbookParser(transformer);

			}
                        LOGGER.info("Engine: Using ODS Workbook parser ... "+container.getSrcfilePath() );
			parser.parse(container.getSrcfilePath());
			transformer.endWorkbook();
			if(associatedName==null){
				Sheet[] sheets = workbook.getSheets();
                                int length = sheets.length;
                                LOGGER.info("Engine: Using ODS Workbook parser ... "+length);
				for (int i = 0; i < length; i++) {
                                        LOGGER.info("Engine: Using ODS Workbook parser sheetname ... "+sheets[i].getAssociatedName() );
					sheets[i].getAssociatedName();
				}
			}
		}
		catch (Exception ex) {
			LOGGER.log(Level.WARNING, "Engine: Exception while parsing ODS File.", ex);
			throw ex;
		}
		return workbook;
	}
    /**
     * Uses the standard empty template; null sName or sheetNames fall back to "Untitled" and
     * Sheet1 to Sheet3.
     */
    public Workbook createWorkBook(String sName, String[] sheetNames, String companyID, Object arceClient) {
		return createWorkBook(sName, sheetNames, false, companyID, arceClient);
	}

	/**
	 * Uses the gadget template with the default sheet names.
	 */
	public Workbook createWorkBookForGadget(String sName, String companyID, Object arceClient) {
		return createWorkBook(sName, null, true, companyID, arceClient);
	}
	/**
	 * Reads <server.home>/bin/filestore/<accessId>/<docId>.ods; for example, accessId "a1" and
	 * docId "42" give .../filestore/a1/42.ods. The name argument becomes the workbook name. Parse
	 * failures are logged with the docId and rethrown.
	 */
	public Workbook getWorkBook(String docId, String accessId, String name, String password) throws Exception {
		long t1 = CellValueSteps.currentTimeMillis();
		InputStream cInStream1 = null;
		InputStream cInStream4 = null;
		InputStream cInStream5 = null;

		try {
            
			String storeDir = AppResources.getProperty("server.home") + "/bin/filestore/";
			String fPath = storeDir + accessId + "/" + docId + ".ods";

			File baseDir = new File(storeDir);
			File accessDir = new File(storeDir + accessId);
			// Rejects ids that resolve outside the store, such as an accessId of "../x", before
			// any file is opened.
			if (!isWithinFolder(baseDir, accessDir) || !isWithinFolder(accessDir, new File(fPath))) {
				throw new IllegalArgumentException("Invalid document location for : " + docId);
			}
                        
			cInStream1 = new FileInputStream(fPath);

			LOGGER.log(Level.INFO, "Engine: Parsing workbook started for : {0}", docId);

			ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
			ODSWorkbookParser parser = new ODSWorkbookParser(transformer);
			Workbook wb = null;

			parser.setWorkbookName(name);
			// Each part is parsed from its own fresh stream of the same file, because a parse
			// consumes the stream it is given.
			parser.parse(cInStream1, "content.xml");

			cInStream4 = new FileInputStream(fPath);

			parser.parse(cInStream4, "styles.xml");

			// transform is called only after both content.xml and styles.xml have been fed in.
			wb=transformer.transform();
			cInStream5 = new FileInputStream(fPath);
			ZipInputStream zipinputstream = new ZipInputStream(cInStream5);
			ZipEntry zipentry;
			// Advance to the script-lb.xml entry, if present
			while ((zipentry = zipinputstream.getNextEntry()) != null) {
				if (zipentry.getName().contains("script-lb.xml")) {
					break;
				}
			}

			// Streams are closed here on success and closed again in finally; closing a
			// FileInputStream a second time has no effect.
			try {
				cInStream1.close();
				cInStream4.close();
				cInStream5.close();
			} catch (Exception ex) {
				LOGGER.log(Level.WARNING, null, ex);
			}

			LOGGER.log(Level.INFO, "Engine: Parsing workbook end =====> {0}ms : doc Id : {1}", new Object[] { new Date().getTime() - t1, docId });

			Sheet[] osheets = wb.getSheets();

			for (Sheet sheet : osheets) {
				LOGGER.log(Level.INFO, "Engine: SheetDetails : sheetName: {0} : usedRowIndex: {1} : usedColumnIndex: {2} : rowNum: {3} : colNum: {4}",
						new Object[] { sheet.getName(), sheet.getUsedRowIndex(), sheet.getUsedColumnIndex(), sheet.getRowNum(), sheet.getColNum() });
			}

			return wb;
		} catch (Exception ex) {
			LOGGER.log(Level.WARNING, "Engine: Exception while parsing ODS File : " + docId, ex);
			throw ex;
		} finally {
			try {
				if (cInStream1 != null) {
					cInStream1.close();
				}
				if (cInStream4 != null) {
					cInStream4.close();
				}
				if (cInStream5 != null) {
					cInStream5.close();
				}
			} catch (Exception ex) {
				LOGGER.log(Level.WARNING, null, ex);
			}
		}

	}
	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. A separator is
	 * appended to the base so that "/store/ab" does not count as inside "/store/a". A path equal
	 * to the base counts as inside.
	 */
	private static boolean isWithinFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.equals(basePath) || filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
	}
	/**
	 * sVariables.mergeInfo maps a column to [start row, row span, column span]. The returned map
	 * holds "add" (true only when a new entry was cached), "mergeCellStart" (the cell found by the
	 * upward search, or null) and "cellsToSkip" (column span minus one).
	 */
	public HashMap<String, ?> readMergeInfo(Workbook osw, Sheet sheet, SheetVariables sVariables, int row, int col) {
		HashMap<String, Object> returnMap = new HashMap<String, Object>();
		boolean isEmpty = sVariables.mergeInfo.isEmpty();
		boolean add = false;
		boolean searchMergeStart = true;
		Cell mergeCellStart = null;
		int mergeCellSpan = 1;

		if (!isEmpty) {
			List<Integer> mergeInfoColumn = sVariables.mergeInfo.get(col);
			if (mergeInfoColumn != null) {
				int cellRowIndex = mergeInfoColumn.get(0);
				int rowSpan = mergeInfoColumn.get(1);
				// Keeps the cached merge while it still covers this row: start 3 with row span 4
				// covers rows 3 to 6, so at row 6, 3+4-1=6>=6 holds, and at row 7 the entry is
				// dropped and a new search runs.
				if (cellRowIndex + rowSpan - 1 >= row) {
					returnMap.put("cellsToSkip", mergeInfoColumn.get(2) - 1);
					searchMergeStart = false;
				} else {
					sVariables.mergeInfo.remove(col);
				}
			}

		}
		if (searchMergeStart) {
			// Scans upward from the row above and stops at the first non-null cell; at row 0 the
			// loop does not run, so add stays false.
			for (int mergeRow = row - 1; mergeRow >= 0; mergeRow--) {
				mergeCellStart = sheet.getCellReadOnly(mergeRow, col);
				int rspan = sheet.getMergeCellSpans(mergeCellStart)[0];
				mergeCellSpan = sheet.getMergeCellSpans(mergeCellStart)[1];
				if (mergeCellStart != null) {
					List<Integer> tempList = new ArrayList<Integer>();
					tempList.add(mergeCellStart.getRowIndex());
					tempList.add(rspan);
					tempList.add(mergeCellSpan);
					sVariables.mergeInfo.put(col, tempList);
					add = true;
					break;
				}
			}
		}

		returnMap.put("add", add);
		returnMap.put("mergeCellStart", mergeCellStart);
		if (mergeCellStart != null) {
			// Overrides a cached cellsToSkip with the span of the cell just found.
			returnMap.put("cellsToSkip", mergeCellSpan - 1);
		}

		return returnMap;
	}
	/**
	 * Parses the template for content. Some engine flags load a language-specific styles.xml from
	 * the engine directory as a plain stream; otherwise styles.xml is read as an entry of the
	 * template itself.
	 */
	private Workbook createWorkBook(String sName, String[] sheetNames, boolean forGadget, String companyID, Object arceClient) {
		String stylePath = EngineConstants.EMPTYODSFILEPATH;

		if (forGadget) {
			stylePath = EngineConstants.EMPTYGADGETFILEPATH;
		}

		if (sName == null) {
			sName = "Untitled";
		}
		if (sheetNames == null) {
			sheetNames = new String[] { "Sheet1", "Sheet2", "Sheet3" };
		}

		Workbook workbook = null;
		InputStream contentInStream = null, stylesInStream = null;

		try {
			ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
			transformer.constructWorkbook(null);
			ODSWorkbookParser parser = new ODSWorkbookParser(transformer);
			parser.setWorkbookName(sName);

			// creating the contentInStream
			contentInStream = new FileInputStream(stylePath);

			parser.parse(contentInStream, "content.xml");

			if (EngineConstants.ISMKI || EngineConstants.ISNTT) {
				stylesInStream = new FileInputStream(EngineConstants.ENGINEDIR + File.separator + "ja" + File.separator + "styles.xml");
				parser.parseStream(stylesInStream);
			} else if (EngineConstants.ISBAIHUI) {
				stylesInStream = new FileInputStream(EngineConstants.ENGINEDIR + File.separator + "zh" + File.separator + "styles.xml");
				parser.parseStream(stylesInStream);
			} else if (EngineConstants.ISFUJIXEROX) {
				stylesInStream = new FileInputStream(EngineConstants.ENGINEDIR + File.separator + "fuji" + File.separator + "styles.xml");
				parser.parseStream(stylesInStream);
			} else {
				stylesInStream = new FileInputStream(stylePath);
				parser.parse(stylesInStream, "styles.xml");
			}

			transformer.endWorkbook();

			// transform produces the workbook object; if an exception comes after this point, it
			// is only logged and the partly configured workbook is still returned.
			workbook = transformer.transform();

			workbook.setName(sName);

			if (EngineConstants.ISBAIHUI || EngineConstants.ISMKI) {
				workbook.getRowStyle("ro1").setRowHeight("0.2in");
			}
			workbook.setWorkbookSettings(new SettingsParser().parse(stylePath));

			Sheet[] workSheets = workbook.getSheets();
			// sheetNames is indexed by template sheet position, so it needs at least as many
			// entries as the template has sheets. Associated names become "0#", "1#" and so on.
			for (int i = 0; i < workSheets.length; i++) {
				Sheet worksheet = workSheets[i];
				if (!worksheet.getName().equals(sheetNames[i])) {
					worksheet.setName(sheetNames[i]);
				}
				worksheet.setAssociatedName(i + "#");
			}
		} catch (Exception ex) {
			LOGGER.log(Level.WARNING, null, ex);
			// A failure before transform produced a workbook is turned into an unchecked
			// exception, because there is nothing to return.
			if (workbook == null) {
				throw new RuntimeException(ex);
			}
		} finally {
			try {
				if (contentInStream != null) {
					contentInStream.close();
				}
				if (stylesInStream != null) {
					stylesInStream.close();
				}
			} catch (Exception ex) {
				LOGGER.log(Level.WARNING, null, ex);
			}
		}
		if (companyID == null) {
			companyID = String.valueOf(System.currentTimeMillis());
		}
		// The function locale comes from the engine properties fnLocaleLanguage and
		// fnLocaleCountry.
		workbook.setFunctionLocale(LocaleUtil.getLocale(EnginePropertyUtil.getEnginePropertyValue("fnLocaleLanguage"), EnginePropertyUtil.getEnginePropertyValue("fnLocaleCountry")));
        workbook.setIsPartialLoaded(false);
        workbook.setIsReadyToRender(true);
		return workbook;
	}
	/**
	 * Binds the transformer to the given workbook, picks the sheet or whole-workbook parser from
	 * associatedName, finalizes with endWorkbook, and logs then rethrows any exception.
	 */
	private Workbook parseWorkbook(Workbook workbook, Store store, long docId, String associatedName) throws Exception {
		
		
		ODSWorkbookTransformer transformer = new ODSWorkbookTransformer();
		try {
			LOGGER.log(Level.INFO, "Engine: Parsing ODS file starts ... ");
			transformer.constructWorkbook(workbook,null);
	
			ODSWorkbookParser parser = null;
			if (associatedName != null) {
				LOGGER.info("Engine: Using ODS Sheet parser ... ");
				parser = new ODSSheetParser(transformer, associatedName,false);

			} else {
				LOGGER.info("Engine: Using ODS Workbook parser ... ");
				parser = new ODSWorkbookParser(transformer);

			}

			transformer.endWorkbook();
			if(associatedName==null){
				Sheet[] sheets = workbook.getSheets();
				for (int i = 0; i < sheets.length; i++) {
					sheets[i].getAssociatedName();
				}
			}
		}
		catch (Exception ex) {
			LOGGER.log(Level.WARNING, "Engine: Exception while parsing ODS File.", ex);
			throw ex;
		}
		return workbook;
	}
}
