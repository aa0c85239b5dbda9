/*
 * Builds the JSON reply to a data fetch request for one sheet and records the requested ranges in
 * the view port of the caller's cached tab. execute reads the request flags and picks the sheet.
 * It calls getDataResponse, then calls updateContempViewPort when ranges were sent.
 * getDataResponse turns the meta bit masks into a ResponseHelper through getResponseAnalyzer and
 * the parse*MetaData methods. It runs the analyzer's document and constraint executors against
 * their generators and merges the two results. Response generation uses a DummyConstraintsImpl
 * built from the cell meta mask, not the tab's stored constraints.
 */
package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.analyzer.ResponseAnalyzer;
import com.adventnet.zoho.websheet.model.response.analyzer.impl.ResponseAnalyzerDataImpl;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.data.CellMeta;
import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.response.data.ConstraintsImpl;
import com.adventnet.zoho.websheet.model.response.data.ContemporaryViewPort;
import com.adventnet.zoho.websheet.model.response.data.DummyConstraintsImpl;
import com.adventnet.zoho.websheet.model.response.generators.heritor.ConstraintResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.DocumentResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.ConstraintResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FetchDataAction{
	
	private static final Logger LOGGER =  Logger.getLogger(FetchDataAction.class.getName()); 
	
	/**
	 * True when any bit of type is set in config; for example, config 5 with type 4 gives 5 & 4 =
	 * 4, so the flag is on, while type 2 gives 0, so it is off.
	 */
	private static boolean checkPermission(long config,long type){
        return (config & type) != 0 ? true : false;
    }

	/**
	 * Expects data to be a JSON object with a "meta" object. Each flag is read through equals on
	 * the string "true", so only that exact string value turns a flag on, and a missing key falls
	 * back to "FALSE". Returns the merged response as a string, or an empty JSON object string
	 * when isMenuTabPropNeeded is on. In that case the response and the view port update are still
	 * produced first.
	 */
	public static String execute(WorkbookContainer wbc,String data) throws Exception{
	
		 JSONObject jsonObject= new JSONObject(data);
		
		boolean isPersist = "true".equals(jsonObject.has("isPersist")?jsonObject.get("isPersist"):"FALSE");
		boolean isTruncateViewPort = "true".equals(jsonObject.has("isTruncateViewPort")?jsonObject.get("isTruncateViewPort"):"FALSE");
		boolean isCachedViewPort = "true".equals(jsonObject.has("isCachedViewPort")?jsonObject.get("isCachedViewPort"):"FALSE");
		boolean isDataNeeded = "true".equals(jsonObject.has("isDataNeeded")?jsonObject.get("isDataNeeded"):"FALSE");
		boolean isMenutabPropNeeded = "true".equals(jsonObject.has("isMenuTabPropNeeded")?jsonObject.get("isMenuTabPropNeeded"):"FALSE");
		JSONObject metaData = new JSONObject(jsonObject.getJSONObject("meta"));
		// Key 78 holds the cell meta mask, defaulting to 0 when absent; the cast requires the
		// value to be an Integer.
		int constraints = !metaData.has(Integer.toString(78)) ? 0 :(Integer) metaData.get(Integer.toString(78)) ;
		String associatedSheetName = (jsonObject.has("associatedSheetName") ? (String) jsonObject.getString("associatedSheetName") : null);
		String requestedRanges  = (jsonObject.has("ranges") ? (String) jsonObject.getString("ranges") : null);
		// Restores "&quot;" to real quotes so the ranges string can later be parsed as a JSON
		// array.
		requestedRanges = (requestedRanges!= null ? requestedRanges.replaceAll("&quot;", "\"") :requestedRanges );
		
		// The workbook id is fixed at "0", and the same id is passed on to getDataResponse and
		// used again in updateContempViewPort.
		String spreadsheetID = "0";
		Workbook wb = wbc.getWorkbook(spreadsheetID, false);
		Sheet currentSheet = null;
		// Sheet choice falls through: the associated name if it is non-empty, else the active
		// sheet, else index 0 when the lookup returns null. A hidden result is then replaced by
		// the first visible sheet in getSheets order, and stays hidden only if every sheet is
		// hidden.
		if(associatedSheetName!=null && !"".equals(associatedSheetName)){
			currentSheet = wb.getSheetByAssociatedName(associatedSheetName);
		}else{
			currentSheet = wb.getSheet(wb.getActiveSheetName());
		}
		if(currentSheet==null){
			currentSheet = wb.getSheet(0);
		}
		if(currentSheet.isHidden()){
			Sheet[] sheets = wb.getSheets();
			for(Sheet s : sheets){
				if(!s.isHidden()){
					currentSheet = s;
					break;
				}
			}
		}
		// Re-read so the later steps, including getResponseAnalyzer's name lookup, use the sheet
		// actually chosen rather than the one requested.
		associatedSheetName = currentSheet.getAssociatedName();
		
		// rsid and utid each default to "01" when absent, and utid falls back to clientID only
		// when getString yields null.
		String clientID = jsonObject.has("rsid") ? (String)jsonObject.getString("rsid") : "01";
		String utid = !jsonObject.has("utid") ? "01" : jsonObject.getString("utid");
		
		if(utid == null) {
			utid = clientID;
		}
		
		// Runs before the view port update, so the reply is built from the meta masks and the
		// requested ranges alone.
		JSONObject response = getDataResponse(wbc, wb, metaData, associatedSheetName, requestedRanges, spreadsheetID);
		
		// Skipped when no ranges were sent, because updateContempViewPort parses the ranges string
		// as a JSON array.
		if(requestedRanges!=null){
			updateContempViewPort(wbc, associatedSheetName, metaData, requestedRanges, utid, clientID, isTruncateViewPort, isCachedViewPort);
		}
		if(isMenutabPropNeeded){
			return new JSONObject().toString();
		}
		
			
		
		return response.toString();
	}

	
	/**
	 * Runs two passes over one ResponseAnalyzer. Its document command executor fills a
	 * DocumentResponseGenerator, and its constraint command executor fills a
	 * ConstraintResponseGenerator backed by a DummyConstraintsImpl that carries the cell meta
	 * mask. Each executor runs before its generator's generateResponse is read. The two JSON
	 * objects are then merged together with the container's resource key.
	 */
	private static JSONObject getDataResponse(WorkbookContainer wbc , Workbook workbook , JSONObject metaData,String associatedSheetName,String requestedRanges,String spreadsheetID) throws Exception{
		int constraints = !metaData.has(Integer.toString(78)) ? 0 :(Integer) metaData.get(Integer.toString(78)) ;
		workbook.getWorkbookSettings();
		ResponseAnalyzer responseAnalyzer = getResponseAnalyzer(wbc ,metaData , associatedSheetName,requestedRanges,spreadsheetID);
		CommandExecutor commandExecutor =  responseAnalyzer.getCommandExecutor();
		String rsid = wbc.getResourceKey();
		DocumentResponseGenerator documentResponseGenerator = new DocumentResponseGeneratorImpl(workbook);
		commandExecutor.execute(documentResponseGenerator);
		JSONObject documentResponse = (JSONObject) documentResponseGenerator.generateResponse();

		CommandExecutor constraintCommandExecutor =  responseAnalyzer.getConstraintCommandExecutor();
		Constraints constraintsInfo = new DummyConstraintsImpl(constraints);
		ConstraintResponseGenerator cellResponseGenerator = new ConstraintResponseGeneratorImpl(wbc,workbook,constraintsInfo);
		constraintCommandExecutor.execute(cellResponseGenerator);
		JSONObject constraintResponse = (JSONObject) cellResponseGenerator.generateResponse();

		responseAnalyzer.getUserSpecificCommandExecutor();
		
		JSONObject response = ResponseUtils.mergeResponseData(documentResponse, constraintResponse, null,rsid);
		return response;
	}
	
	/**
	 * Translates the meta masks into a ResponseHelper and a sheet descriptor holding asn and
	 * leaid, plus the area, sn and ranges when their masks call for them, and wraps both in a
	 * ResponseAnalyzerDataImpl. The sheet and user masks are always parsed, but the workbook mask
	 * only when positive, so a zero workbook mask leaves the helper's document flags at their
	 * defaults.
	 */
	private static ResponseAnalyzer getResponseAnalyzer(WorkbookContainer wbc,JSONObject metaData ,String associatedSheetName,String requestedRanges,String spreadsheetID) throws Exception{

		// meta keys: 78 cell meta, 77 sheet meta, 23 workbook meta, 139 user meta
		String checkBoxCellMeta = Integer.toString(78);
		String sheetMetaKey = Integer.toString(77);
		String wordbookMeta = Integer.toString(23);
		String userDataType = Integer.toString(139);
		String sheetName = null;

		// The cell and user masks are cast straight to Integer. The sheet and workbook masks go
		// through String and Long.parseLong, so a number or a digit string of long range is
		// accepted there.
		int cellMeta = metaData.has(checkBoxCellMeta) ? (Integer)metaData.get(checkBoxCellMeta) : 0;
		long sheetMeta = metaData.has(sheetMetaKey) ? Long.parseLong(String.valueOf(metaData.get(sheetMetaKey))) : 0;
		long wordbookMetaData = metaData.has(wordbookMeta) ? Long.parseLong(String.valueOf(metaData.get(wordbookMeta))) : 0;
		int userMeta = metaData.has(userDataType) ? (Integer)metaData.get(userDataType) : 0;
		// The associated name must resolve to a sheet here; execute passes the name of the sheet
		// it has already found.
		sheetName = wbc.getWorkbook(spreadsheetID).getSheetByAssociatedName(associatedSheetName).getName();
		JSONObject sheetObject = new JSONObject();
		sheetObject.put("asn", (String)associatedSheetName);
		sheetObject.put("leaid", wbc.getExecutedActionId());
		
		// Any sheet meta bit widens the requested area to the whole sheet: rows 0..65535 and columns 0..255
		// (the area's ends are its last row and column, as in a range's boundary).
		if(sheetMeta > 0)
		{
			sheetObject.put("sr", 0);
			sheetObject.put("sc", 0);
			sheetObject.put("er", 65535);
			sheetObject.put("ec", 255);
		}
				
		ResponseHelper responseHelper = new ResponseHelper();
		if(wordbookMetaData>0)
		{
			responseHelper = parseDocumentMetaData(wordbookMetaData, responseHelper);
		}
		
		// includeCellResponse comes from bit 1 of the sheet mask, so cell ranges are attached
		// below only when that bit and a positive cell mask are both set.
		responseHelper = parseSheetMetaData(sheetMeta, responseHelper);
		responseHelper = parseUserMetaData(userMeta,responseHelper);
		
		// requestedRanges must hold a JSON array string here. For example, sheet mask 1 with a
		// positive cell mask adds sn and ranges and marks the helper as a fetch data request.
		if(cellMeta>0 && responseHelper.includeCellResponse)
		{
			JSONArray requestedRangesArray = new JSONArray(requestedRanges);
			sheetObject.put("sn", sheetName);
			sheetObject.put("ranges", requestedRangesArray);
			responseHelper.isFetchDataAction = true;
			responseHelper.includeAppliedConditionalCellStyles = ResponseUtils.checkPermission(CellMeta.CellMetaType.COND_STYLE_NAME,cellMeta);
		}
		
		// Set after all mask parsing, so active info is included even when workbook bit 16 is
		// clear.
		responseHelper.includeActiveInfo = true;
		
		responseHelper.isContainsOleObj = true;

		return new ResponseAnalyzerDataImpl(sheetObject,responseHelper);
	}
	
	/**
	 * Maps each single bit of the workbook mask to one include field. Every field is assigned, not
	 * OR-ed, so mask 72 (64 + 8) turns on includeDocumentMeta and includeCellStyles and turns
	 * every other field listed here off.
	 */
	private static ResponseHelper parseDocumentMetaData(long metaData, ResponseHelper responseHelper)
	{
		responseHelper.includeSheetMeta = checkPermission(metaData, 1L);
		responseHelper.includeRowHeadersDefinitions = checkPermission(metaData, 2L);
		responseHelper.includeColumnHeadersDefinitions = checkPermission(metaData, 4L);
		responseHelper.includeCellStyles = checkPermission(metaData, 8L);
		responseHelper.includeActiveInfo = checkPermission(metaData, 16L);
		responseHelper.includeActionIdentifier = checkPermission(metaData, 32L);
		responseHelper.includeDocumentMeta = checkPermission(metaData, 64L);
		responseHelper.includeFormSheets = checkPermission(metaData,128L);
						responseHelper.includeProtectedSheet = checkPermission(metaData, 256L);
						responseHelper.includePivotInfo = checkPermission(metaData, 512L);
						responseHelper.includeNamedRangeInfo = checkPermission(metaData, 1024L);
		responseHelper.includeDeluge = checkPermission(metaData, 2048L);
		responseHelper.includeDiscussions = checkPermission(metaData, 8192L);
		responseHelper.includeDocumentSettingsInfo = checkPermission(metaData, 4096L);
		return responseHelper;
	}
	
	/**
	 * Applies the same assignment to the sheet mask, so a zero mask switches all these fields off;
	 * for example, mask 3 enables only includeCellResponse and includeSheetActiveInfo.
	 */
	private static ResponseHelper parseSheetMetaData(long metaData,ResponseHelper responseHelper)
	{
		responseHelper.includeCellResponse = checkPermission(metaData, 1L);
		responseHelper.includeSheetActiveInfo = checkPermission(metaData, 2L);
		responseHelper.includeRowHeaders = checkPermission(metaData, 4L);
		responseHelper.includeColumnHeaders = checkPermission(metaData, 8L);
		responseHelper.includeColumnLevelFormats = checkPermission(metaData, 16L);
		responseHelper.includeMergeCells = checkPermission(metaData, 32L);
		responseHelper.includeArrayFormulasRange = checkPermission(metaData, 64L);
		responseHelper.includeDataValidationRange = checkPermission(metaData, 128L);
		responseHelper.includeConditionalFormatRange = checkPermission(metaData, 256L);
		responseHelper.includeFilterDetails = checkPermission(metaData,512L);
		responseHelper.includeFreezePanesInfo = checkPermission(metaData,1024L);
		responseHelper.includeHiddenRows = checkPermission(metaData, 2048L);
		responseHelper.includeHiddenColumns = checkPermission(metaData, 4096L);
		responseHelper.includeProtectedRange = checkPermission(metaData, 16384L);
		responseHelper.includeFormRange = checkPermission(metaData, 2097152L);
		responseHelper.includeFormRange = checkPermission(metaData, 2097152L);
		responseHelper.includeMaxUsedCell = checkPermission(metaData, 4194304L);
		responseHelper.isHideGrid = checkPermission(metaData,8388608L);
		responseHelper.includeCheckBoxRange=checkPermission(metaData,16777216L);
		responseHelper.includeImage=checkPermission(metaData,524288L);
		responseHelper.includeChartInfo=checkPermission(metaData,8192L);
		responseHelper.includeButtons = checkPermission(metaData, 262144L);
		responseHelper.includeSparkline= checkPermission(metaData,33554432L);
		responseHelper.includeZoomMeta = checkPermission(metaData,1048576L);
		responseHelper.includeSheetView = checkPermission(metaData,67108864L);
		return responseHelper;
		
	}
	
	/**
	 * Only bit 1 of the user mask is read; any other bits leave the helper unchanged.
	 */
	private static ResponseHelper parseUserMetaData(int metaData,ResponseHelper responseHelper)
	{
		responseHelper.includeUserMeta = checkPermission(metaData, 1L);
		return responseHelper;
	}
	
	/**
	 * Stores the requested ranges into the constraints of the cached tab identified by utid and
	 * rsid on the container's first user profile. With truncation on, the tab's existing
	 * constraints are ignored. Missing or ignored constraints are replaced by a new
	 * ConstraintsImpl with an empty ContemporaryViewPort and the cell meta mask. The updated
	 * constraints are then written back onto the tab.
	 */
	private static void updateContempViewPort(WorkbookContainer wbc,String associatedSheetName,JSONObject metaData,String requestedRanges,String utid,String rsid,boolean isTruncateViewPort,boolean isCachedViewPort){
		JSONArray requestedRangeArr = new JSONArray(requestedRanges);
		int constraints = !metaData.has(Integer.toString(78)) ? 0 :(Integer) metaData.get(Integer.toString(78)) ;
		boolean availableUserProfile = !wbc.getUserProfileList().isEmpty();
		
		// With an empty profile list, profile is null, so the getTabInfo call below throws inside
		// the try and the method returns without updating anything.
		UserProfile profile = availableUserProfile ? (UserProfile) wbc.getUserProfileList().get(0):null;
		
		TabInfo tab = null;
		// A failure here is swallowed and leaves tab as null; without a tab there is nothing to update.
		try {
			tab = profile.getTabInfo(utid, rsid, TabInfo.TabType.CACHED);
		} catch (Exception e) {
		}
		if(tab == null)
		{
			return;
		}
		Constraints constraintsInfo = isTruncateViewPort ? null :tab.getConstraints();
		if(constraintsInfo==null)
		{
			LOGGER.log(Level.INFO, "[NEWCLIENT][CONSTRAINTS] is null, creating new in FetchdataAction, isTruncateViewPort  {0}", isTruncateViewPort);
			constraintsInfo = new ConstraintsImpl(new ContemporaryViewPort(), true, constraints);
		}
		Workbook workbook =  null;
		try {
			workbook = wbc.getWorkbook("0");
		} catch (Exception e) {
		}
		ContemporaryViewPort viewPort = constraintsInfo.getContemporaryViewPort();
		Sheet currentSheet = workbook.getSheetByAssociatedName(associatedSheetName);
		// isCachedViewPort decides whether the ranges go into the data view port or the regular
		// view port.
		if(isCachedViewPort)
		{
			viewPort.updateAreaToDataViewPort(currentSheet,associatedSheetName,requestedRangeArr);
		}
		else
		{
			viewPort.updateAreaToViewPort(currentSheet,associatedSheetName,requestedRangeArr);
		}
		// Written back on both objects, so a newly created ConstraintsImpl becomes the tab's
		// stored one for later requests.
		constraintsInfo.updateContemporaryViewPort(viewPort);
		tab.setConstraints(constraintsInfo);
	}
}
