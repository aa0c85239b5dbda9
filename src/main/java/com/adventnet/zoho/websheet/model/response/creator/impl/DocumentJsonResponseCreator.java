/*
 * Turns the flags and beans held by a DocumentResponseHolder into one JSONObject of document-level
 * changes, reading current sheets, styles, named expressions and pivot tables from the Workbook.
 * getCreatedResponse is the entry point: it calls each private update step in a fixed order. Each
 * step checks its own part of the holder, builds a nested object and stores it in the shared
 * responseJson under a numeric string key. Steps with nothing to report leave the response
 * unchanged, so keys appear only for parts that were requested or changed. Several steps write the
 * same top-level keys, so the call order decides which entry is kept.
 */
package com.adventnet.zoho.websheet.model.response.creator.impl;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.standard.ZSJSONizerVisitor;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.DocumentResponseHolder;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.ResponseObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class DocumentJsonResponseCreator implements ResponseCreator {

	/**
	 * Read for current sheets, styles, named expressions and pivot tables when entries are built.
	 */
	private Workbook workbook;
	/**
	 * Tells which parts of the response to build; most update steps read one bean, flag or
	 * collection from it and skip their part when that is null, false or empty.
	 */
	private DocumentResponseHolder responseHolder;
	/**
	 * Accumulates every entry; it is created once in the constructor, so calling
	 * getCreatedResponse again runs all steps over the same object and replaces keys rather than
	 * starting fresh.
	 */
	private JSONObject responseJson;

	/**
	 * Only stores its inputs; no content is built until getCreatedResponse runs.
	 */
	public DocumentJsonResponseCreator(Workbook workbook, DocumentResponseHolder responseHolder) {
		this.workbook = workbook;
		this.responseHolder = responseHolder;
		responseJson = new JSONObject();
	}

	/**
	 * Writes action ids under key 3, leaving out any id or state equal to -1. For example, aid 12
	 * with the other ids at -1 on a client action gives {95:12, 97:rsid, 91:false, 287:utid}.
	 */
	private void updateActionIdentifier() {
		ActionIdentifierBean activeIdetifierBean = responseHolder.getActiveIdetifierBean();
		if (activeIdetifierBean != null) {
			JSONObject activeIJsonObject = new JSONObject();
			if (activeIdetifierBean.getAid() != -1) {
				activeIJsonObject.put(Integer.toString(95), activeIdetifierBean.getAid());
			}
			if (activeIdetifierBean.getLastExecutedActionId() != -1) {
				activeIJsonObject.put(Integer.toString(93), activeIdetifierBean.getLastExecutedActionId());
			}
			if (activeIdetifierBean.getLastSavedActionId() != -1) {
				activeIJsonObject.put(Integer.toString(94), activeIdetifierBean.getLastSavedActionId());

			}
			if (activeIdetifierBean.getdocumentServedState() != -1) {
				activeIJsonObject.put(Integer.toString(116), activeIdetifierBean.getdocumentServedState());
			}
			// The rsid is sent only for client actions; key 91 records which of the two cases
			// applied.
			if (!activeIdetifierBean.isServerAction()) {
				activeIJsonObject.put(Integer.toString(97), activeIdetifierBean.getRsid());
				activeIJsonObject.put(Integer.toString(91), false);
			} else {
				activeIJsonObject.put(Integer.toString(91), true);
			}
			// The utid is written in both cases, even when every other field was left out.
			activeIJsonObject.put(Integer.toString(287), activeIdetifierBean.getUtid());
			responseJson.put(Integer.toString(3), activeIJsonObject);

		}
	}

	/**
	 * Writes the active sheet name under key 22 inside key 41 when an ActiveInfoBean is present.
	 */
	private void updateActiveInfo() {
		ActiveInfoBean activeInfoBean = responseHolder.getActiveInfoBean();
		if (activeInfoBean != null) {
			JSONObject activeInfoObj = new JSONObject();
			activeInfoObj.put(Integer.toString(22), activeInfoBean.getActiveSheetName());
			responseJson.put(Integer.toString(41), activeInfoObj);
		}
	}

	/**
	 * Full cell style definitions are sent only when the holder asks for them.
	 */
	private void updateCellStyleDefinition() {
		if (responseHolder.getCellStylesDefinitions()) {
			JSONObject cellStylesDef = ResponseUtils.getCellStylesWithDef(workbook);
			JSONObject cellStylesObj = new JSONObject();
			cellStylesObj.put(Integer.toString(76), cellStylesDef);

			// cellStylesObj is built in either case but is dropped here when ResponseUtils returns
			// null or an empty object, so key 348 is then absent.
			if (cellStylesDef != null && !cellStylesDef.isEmpty()) {
				responseJson.put(Integer.toString(348), cellStylesObj);
			}
		}
	}

	/**
	 * Writes all column styles under key 76 inside top-level key 59; updateSyncStyleNames and
	 * updateNewlyCreatedStyles run later and replace key 59 if they also write it.
	 */
	private void updateColHeaderDefinition() {
		if (responseHolder.getColHeaderDefinitions()) {
			JSONObject colStylesMap = ResponseUtils.getColStyles(workbook);
			JSONObject colHeaderObj = new JSONObject();
			colHeaderObj.put(Integer.toString(76), colStylesMap);
			responseJson.put(Integer.toString(59), colHeaderObj);
		}
	}

	private void updateDelugeFunctionsInfo() {

	}

	private void updateDiscussionInfo() {

	}

	/**
	 * Each true flag lets a ResponseUtils helper add its part directly into docMetaObj; the object
	 * is stored under key 76 even when no flag is set, in which case it is empty.
	 */
	private void updateDocumentMeta() {
		DocumentMetaBean documentMeta = responseHolder.getDocumentMeta();
		if (documentMeta != null) {
			JSONObject docMetaObj = new JSONObject();
			if (documentMeta.getDocInfo()) {
				ResponseUtils.getDocumentMeta(docMetaObj);
			}
			if (documentMeta.getLocaleInfo()) {
				ResponseUtils.getLocaleMeta(docMetaObj);
			}
			if (documentMeta.getShareInfo()) {
				ResponseUtils.getShareMeta(docMetaObj);
			}
			if (documentMeta.getLockedInfo()) {
				ResponseUtils.getLockedInfo(docMetaObj);
			}
			responseJson.put(Integer.toString(76), docMetaObj);
		}
	}

	private void updateDocumentSettingsInfo() {

	}

	/**
	 * Null and empty sets both produce no entry; otherwise the names go out as an array whose
	 * order follows HashSet iteration and is therefore unspecified.
	 */
	private void updateFaultySheets() {
		HashSet<String> faultySheetInfos = responseHolder.getFaultySheets();
		if (faultySheetInfos != null) {
			if (faultySheetInfos.isEmpty()) {
				return;
			}
			JSONObject faultInfoObj = new JSONObject();
			faultInfoObj.put(Integer.toString(21), faultySheetInfos.toArray());
			responseJson.put(Integer.toString(84), faultInfoObj);
		}
	}

	/**
	 * Adds key 269 with value 1 only when a forced tile reload is flagged; otherwise the key is
	 * omitted rather than set to 0.
	 */
	private void updateForcedReloadTile() {
		if (responseHolder.isForcedReloadTile()) {
			responseJson.put(Integer.toString(269), 1);
		}
	}

	/**
	 * Writes one form change under key 106, shaped by the operation type; a null bean, or an
	 * operation type not handled below, writes nothing.
	 */
	private void updateFormSheets() {
		FormBean formBean = responseHolder.getFormBean();
		if (formBean != null) {
			OperationType operationType = formBean.getOperationType();
			if (operationType == OperationType.GENERATE_LIST) {
				// Lists every form known to the bean. Sheet names that no longer resolve in the
				// workbook are skipped, so the array may be shorter than the map. Each entry is
				// [associated name, {105: form_rid, 211: fpt}], and each form's data must contain
				// form_rid and fpt.
				Map<String, JSONObject> sheetFormMap = formBean.getsheetFormMap();
				Set<String> sheetName = sheetFormMap.keySet();
				JSONArray allArgsArray = new JSONArray();
				for (String sName : sheetName) {
					Sheet sheet = workbook.getSheet(sName);
					if (sheet != null) {
						String associateName = sheet.getAssociatedName();
						JSONObject formData = sheetFormMap.get(sName);
						String formRid = formData.getString("form_rid");
						int fpt = formData.getInt("fpt");
						JSONObject formDetails = new JSONObject();
						formDetails.put(Integer.toString(105), formRid);
						formDetails.put(Integer.toString(211), fpt);
						JSONArray sheetForm = new JSONArray();
						sheetForm.put(associateName);
						sheetForm.put(formDetails);
						allArgsArray.put(sheetForm);
					}
				}
				// Key 106 is written even when no entry was added, carrying an empty array.
				JSONObject args = new JSONObject();
				args.put(Integer.toString(76), allArgsArray);
				responseJson.put(Integer.toString(106), args);
			} else if (operationType == OperationType.ADD) {
				// ADD and MODIFY share the same [sheet, {105, 211}] layout and differ only in the
				// wrapper key, 45 versus 46.
				JSONObject formDetails = new JSONObject();
				formDetails.put(Integer.toString(105), formBean.getFormRid());
				formDetails.put(Integer.toString(211), formBean.getFormPubishType());

				JSONArray sheetForm = new JSONArray();
				sheetForm.put(formBean.getFormSheet());
				sheetForm.put(formDetails);

				JSONObject add = new JSONObject();
				add.put(Integer.toString(45), sheetForm);
				responseJson.put(Integer.toString(106), add);
			} else if (operationType == OperationType.DELETE) {
				String associateSheetName = formBean.getFormSheet();
				// A delete is reported under key 49 only when the bean confirms the form was
				// removed and names its sheet.
				if (formBean.isFormDeleted() && associateSheetName != null) {
					JSONObject formJson = new JSONObject();
					formJson.put(Integer.toString(49), associateSheetName);
					responseJson.put(Integer.toString(106), formJson);

				}
			} else if (operationType == OperationType.MODIFY) {
				JSONObject formDetails = new JSONObject();
				formDetails.put(Integer.toString(105), formBean.getFormRid());
				formDetails.put(Integer.toString(211), formBean.getFormPubishType());
				JSONArray sheetForm = new JSONArray();
				sheetForm.put(formBean.getFormSheet());
				sheetForm.put(formDetails);

				JSONObject modify = new JSONObject();
				modify.put(Integer.toString(46), sheetForm);
				responseJson.put(Integer.toString(106), modify);
			}
		}

	}

	private void updateImportInfo() {

	}

	/**
	 * Reports a named expression change under key 16. The three arrays start empty and the switch
	 * fills at most one, so the chain below picks that one; an empty result writes nothing.
	 */
	private void updateNamedRange() {
		NamedRangeWrapper namedRangeWrapper = responseHolder.getNamedRangeWrapper();
		JSONArray modifiedJson = new JSONArray();
		JSONArray addedJson = new JSONArray();
		JSONArray deletedJson = new JSONArray();
		if (namedRangeWrapper != null) {
			OperationType operationType = namedRangeWrapper.getOperationType();
			JSONObject namedExpressionJson = new JSONObject();
			// Looked up before the switch because ADD and MODIFY need the expression and its
			// position; DELETE does not use it and takes the name from the wrapper instead.
			NamedExpression namedExpression = workbook.getNamedExpression(namedRangeWrapper.getRangeName());
			if (operationType == OperationType.GENERATE_LIST) {
				// GENERATE_LIST replaces addedJson with the full list from ResponseUtils, which is
				// later stored under key 76 rather than 45.
				addedJson = ResponseUtils.getNameRangeDetails(workbook);
			} else if (operationType != null) {
				switch (operationType) {
				case ADD: {
					ZSJSONizerVisitor nxvisitor = new ZSJSONizerVisitor(workbook.getFunctionLocale(), workbook);
					// The visitor output is turned into text and parsed back into a new
					// JSONObject.
					JSONObject json = new JSONObject(nxvisitor.toJson(namedExpression).toString());
					// The entry carries the expression's current index in the workbook's list, as
					// found by indexOf.
					addedJson.put(ResponseObject.getNamedExpArray(137, namedExpression.getName(), json, workbook.getNamedExpressions().indexOf(namedExpression), null));
					break;
				}
				case MODIFY: {
					ZSJSONizerVisitor nxvisitor = new ZSJSONizerVisitor(workbook.getFunctionLocale(), workbook);
					JSONObject json = new JSONObject(nxvisitor.toJson(namedExpression).toString());
					modifiedJson.put(ResponseObject.getNamedExpArray(138, namedExpression.getName(), json, workbook.getNamedExpressions().indexOf(namedExpression), null));
					break;
				}
				case DELETE: {
					// A delete passes index -1 and the workbook's current expression count; with 5
					// expressions the call is getNamedExpArray(139, name, null, -1, 5).
					deletedJson.put(ResponseObject.getNamedExpArray(139, namedRangeWrapper.getRangeName(), null, -1, Integer.valueOf(workbook.getNamedExpressions().size())));
					break;
				}
				default:

					break;
				}
			}
			// GENERATE_LIST is stored under key 76 even when the list is empty, so key 16 is then
			// still written.
			if (operationType == OperationType.GENERATE_LIST) {
				namedExpressionJson.put(Integer.toString(76), addedJson);
			} else if (!modifiedJson.isEmpty()) {
				namedExpressionJson.put(Integer.toString(46), modifiedJson);
			} else if (!addedJson.isEmpty()) {
				namedExpressionJson.put(Integer.toString(45), addedJson);
			} else if (!deletedJson.isEmpty()) {
				namedExpressionJson.put(Integer.toString(49), deletedJson);
			}
			if (!namedExpressionJson.isEmpty()) {
				responseJson.put(Integer.toString(16), namedExpressionJson);
			}

		}
	}

	/**
	 * Looks up definitions for the style names gathered under cellStylesKey, columnStylesKey and
	 * rowStylesKey, writing each kind only when the lookup returns a non-empty object. Because
	 * this runs after the header and sync steps, the column entry replaces key 59 and the row
	 * entry replaces key 58 when present.
	 */
	private void updateNewlyCreatedStyles() {
		HashMap<String, Set<String>> newlyCreatedstylesKeyInfo = responseHolder.getNewlyCreatedstylesKeyInfo();
		if (newlyCreatedstylesKeyInfo != null) {

			Set<String> cellStylesKeySet = newlyCreatedstylesKeyInfo.get("cellStylesKey");
			JSONObject cellStylesObj = new JSONObject();
			if (cellStylesKeySet != null) {
				JSONArray cellStylesJsonArray = JSONArray.fromCollection(cellStylesKeySet);
				JSONObject cellStyles = ResponseUtils.getCellStylesDefinitionObj(workbook, cellStylesJsonArray);
				if (!cellStyles.isEmpty()) {
					cellStylesObj.put(Integer.toString(80), cellStyles);
					responseJson.put(Integer.toString(40), cellStylesObj);
				}
			}
			Set<String> colStylesKeySet = newlyCreatedstylesKeyInfo.get("columnStylesKey");
			if (colStylesKeySet != null) {
				JSONArray colStylesJsonArray = JSONArray.fromCollection(colStylesKeySet);
				JSONObject colStyles = ResponseUtils.getColumnStylesDefinitionObj(workbook, colStylesJsonArray);
				if (!colStyles.isEmpty()) {
					JSONObject createdColStylesObj = new JSONObject();
					createdColStylesObj.put(Integer.toString(80), colStyles);
					responseJson.put(Integer.toString(59), createdColStylesObj);
				}

			}
			Set<String> rowStylesKeySet = newlyCreatedstylesKeyInfo.get("rowStylesKey");
			if (rowStylesKeySet != null) {
				JSONArray rowStylesJsonArray = JSONArray.fromCollection(rowStylesKeySet);
				JSONObject rowStyles = ResponseUtils.getRowStylesDefinitionObj(workbook, rowStylesJsonArray);
				if (!rowStyles.isEmpty()) {
					JSONObject createdRowStylesObj = new JSONObject();
					createdRowStylesObj.put(Integer.toString(80), rowStyles);
					responseJson.put(Integer.toString(58), createdRowStylesObj);
				}
			}
		}
	}

	/**
	 * Adds key 115 with value 1 only when the holder reports OLE objects; otherwise the key is
	 * omitted.
	 */
	private void updateOleObjectsInfo() {
		if (responseHolder.isContainsOleObj()) {
			responseJson.put(Integer.toString(115), 1);
		}
	}

	/**
	 * Reports pivot ranges under key 29. GENERATE_LIST maps every pivot table name to its ranges;
	 * a null list writes nothing, while an empty one writes an empty map under key 76.
	 */
	private void updatePivotInfo() {
		PivotBean pivotBean = responseHolder.getPivotBean();
		if (pivotBean != null) {
			OperationType operationType = pivotBean.getOperationType();
			if (operationType != null && operationType == OperationType.GENERATE_LIST) {
				List<PivotTable> pivotTableList = workbook.getPivotTables();
				JSONObject pivotRangeObj = new JSONObject();
				if (pivotTableList != null) {
					for (PivotTable pivotTable : pivotTableList) {
						JSONObject pivotRanges = ResponseUtils.getPivotRanges(pivotTable);
						pivotRangeObj.put(pivotTable.getName(), pivotRanges);
					}
					JSONObject pivotMainObj = new JSONObject();
					pivotMainObj.put(Integer.toString(76), pivotRangeObj);
					responseJson.put(Integer.toString(29), pivotMainObj);
				}
			} else {
				// Other operations describe one pivot, looked up by id before branching; a null
				// operation type, or one not listed below, computes the ranges but writes nothing.
				String pivotIDs = pivotBean.getPivotId();
				// Get the pivot details
				JSONObject mainPivotObj = new JSONObject();
				PivotTable dataPivotTable = workbook.getDataPivotTable(pivotIDs);
				JSONObject pivotRanges = ResponseUtils.getPivotRanges(dataPivotTable);
				if (operationType == OperationType.ADD) {
					JSONObject modifiedPivotObj = new JSONObject();
					// ADD, MODIFY and UPDATE all map the pivot id to its ranges and differ only in
					// the wrapper key: 45, 46 or 265.
					modifiedPivotObj.put(pivotIDs, pivotRanges);
					mainPivotObj.put(Integer.toString(45), modifiedPivotObj);
					responseJson.put(Integer.toString(29), mainPivotObj);

				} else if (operationType == OperationType.MODIFY) {
					JSONObject rangeObj = new JSONObject();
					rangeObj.put(pivotIDs, pivotRanges);
					mainPivotObj.put(Integer.toString(46), rangeObj);
					responseJson.put(Integer.toString(29), mainPivotObj);
				} else if (operationType == OperationType.UPDATE) {
					JSONObject webDataObj = new JSONObject();
					webDataObj.put(pivotIDs, pivotRanges);
					mainPivotObj.put(Integer.toString(265), webDataObj);
					responseJson.put(Integer.toString(29), mainPivotObj);
				} else if (operationType == OperationType.DELETE) {
					// The delete entry is built from the id and 1 when the pivot table can no
					// longer be found in the workbook, or 0 when it still exists.
					JSONObject deleteObj = CellValueSteps.jsonOf(pivotIDs, dataPivotTable == null ? 1 : 0);
					mainPivotObj.put(Integer.toString(49), deleteObj);
					responseJson.put(Integer.toString(29), mainPivotObj);
				}

			}
		}
	}

	/**
	 * Adds key 114 with value 1 only when a version revert is flagged; otherwise the key is
	 * omitted.
	 */
	private void updateRevertVersion() {
		if (responseHolder.isRevertVesion()) {
			responseJson.put(Integer.toString(114), 1);
		}
	}

	/**
	 * Writes all row styles under key 76 inside top-level key 58; later steps may replace key 58.
	 */
	private void updateRowHeaderDefinition() {
		if (responseHolder.getRowHeaderDefinitions()) {
			JSONObject rowStylesMap = ResponseUtils.getRowStyles(workbook);
			JSONObject rowHeaderObj = new JSONObject();
			rowHeaderObj.put(Integer.toString(76), rowStylesMap);
			responseJson.put(Integer.toString(58), rowHeaderObj);
		}
	}

	/**
	 * Collects sheet-level changes into key 21. Each entry is an array of up to five slots:
	 * associated name, sheet name, index or position, tab color and hidden flag. DELETE and RENAME
	 * keep only the first two slots.
	 */
	private void updateSheetOperations() {
		List<SheetWrapper> sheetWrapper = responseHolder.getSheetWrapper();
		if (sheetWrapper != null && !sheetWrapper.isEmpty()) {
			// sheetKey starts at 76 and each typed branch overwrites it, so all collected entries
			// are stored under the key set by the last such wrapper; the sheet name list branch
			// leaves it unchanged.
			String sheetKey = Integer.toString(76);
			JSONArray allArgsArray = new JSONArray();

			String sheetPasteKeyString = null;
			JSONArray allSheetPasteArray = new JSONArray();
			JSONObject sheetKeyObj = new JSONObject();
			for (SheetWrapper sheetWrapperOper : sheetWrapper) {

				JSONArray sheetsArray = new JSONArray();
				// Slots 0 and 1 are prefilled from the wrapper; some branches overwrite them with
				// values read from the workbook.
				sheetsArray.put(0, sheetWrapperOper.getAssociatedSheetName());
				sheetsArray.put(1, sheetWrapperOper.getSheetName());

				// Inserting sheet details.
				if (OperationType.INSERT == sheetWrapperOper.getOperationType()) {
					// Each sheet named in these branches must exist in the workbook, as the result
					// of getSheet is dereferenced without a check.
					String associatedName = workbook.getSheet(sheetWrapperOper.getSheetName()).getAssociatedName();
					int sheetIndex = workbook.getSheetIndex(sheetWrapperOper.getSheetName());
					sheetsArray.put(0, associatedName);
					sheetsArray.put(1, sheetWrapperOper.getSheetName());
					sheetsArray.put(2, sheetIndex);
					sheetsArray.put(3, workbook.getSheet(sheetWrapperOper.getSheetName()).getTableStyle().getTabColor());
					sheetsArray.put(4, workbook.getSheet(sheetWrapperOper.getSheetName()).isHidden());
					allArgsArray.put(sheetsArray);
					sheetKey = Integer.toString(48);
				}

				// Pasted sheet details.
				else if (OperationType.PASTE == sheetWrapperOper.getOperationType()) {
					// PASTE adds one flat entry per pasted sheet, reading index, tab color and
					// hidden state from the workbook.
					JSONArray sheetListArr = sheetWrapperOper.getPastedSheetNames();
					for (int i = 0; i < sheetListArr.length(); i++) {
						String sNme = sheetListArr.getString(i);
						Sheet sheet = workbook.getSheet(sNme);
						sheetsArray = new JSONArray();
						sheetsArray.put(0, sheet.getAssociatedName());
						sheetsArray.put(1, sNme);
						sheetsArray.put(2, sheet.getSheetIndex());
						sheetsArray.put(3, sheet.getTableStyle().getTabColor());
						sheetsArray.put(4, sheet.isHidden());
						allArgsArray.put(sheetsArray);
					}
					sheetKey = Integer.toString(48);
				}

				// Deleting sheet details.
				else if (OperationType.DELETE == sheetWrapperOper.getOperationType()) {
					allArgsArray.put(sheetsArray);
					sheetKey = Integer.toString(49);
				}

				// Renaming sheet details.
				else if (OperationType.RENAME == sheetWrapperOper.getOperationType()) {
					allArgsArray.put(sheetsArray);
					sheetKey = Integer.toString(53);
				}

				// Moving sheet details.
				else if (OperationType.MOVE == sheetWrapperOper.getOperationType()) {
					// MOVE sends the position held by the wrapper in slot 2, not an index read
					// from the workbook.
					sheetsArray.put(2, sheetWrapperOper.getSheetPosition());
					allArgsArray.put(sheetsArray);
					sheetKey = Integer.toString(52);
				}

				// Tab color details.
				else if (OperationType.SHEET_TABCOLOR == sheetWrapperOper.getOperationType()) {
					sheetsArray.put(3, sheetWrapperOper.getTabColor());
					allArgsArray.put(sheetsArray);
					sheetKey = Integer.toString(54);
				} else if (OperationType.HIDE == sheetWrapperOper.getOperationType()) {
					// HIDE finds the sheet by associated name and sends its current name, with the
					// hidden flag taken from the wrapper rather than from the sheet.
					Sheet sheet = workbook.getSheetByAssociatedName(sheetWrapperOper.getAssociatedSheetName());
					sheetsArray.put(1, sheet.getName());
					sheetsArray.put(4, sheetWrapperOper.isHiddenSheet());
					allArgsArray.put(sheetsArray);
					sheetKey = Integer.toString(250);
				} else if (OperationType.UNHIDE == sheetWrapperOper.getOperationType()) {
					// UNHIDE also sends the sheet's index and tab color, reading the tab color
					// through getTableStyleReadOnly.
					Sheet sheet = workbook.getSheetByAssociatedName(sheetWrapperOper.getAssociatedSheetName());
					sheetsArray.put(1, sheet.getName());
					sheetsArray.put(2, sheet.getSheetIndex());
					sheetsArray.put(3, sheet.getTableStyleReadOnly().getTabColor());
					sheetsArray.put(4, sheetWrapperOper.isHiddenSheet());
					allArgsArray.put(sheetsArray);
					sheetKey = Integer.toString(251);
				} else if (OperationType.IMPORT_SHEET_INSERT == sheetWrapperOper.getOperationType()) {
					// Unlike PASTE, the imported sheets are grouped into one nested array that is
					// appended as a single element.
					JSONArray importShtJson = sheetWrapperOper.getPastedSheetNames();
					JSONArray importPasteArr = new JSONArray();
					for (int i = 0; i < importShtJson.length(); i++) {
						JSONArray importSheetArr = new JSONArray();
						String sNme = importShtJson.getString(i);
						Sheet sheet = workbook.getSheet(sNme);
						importSheetArr.put(0, sheet.getAssociatedName());
						importSheetArr.put(1, sNme);
						importSheetArr.put(2, sheet.getSheetIndex());
						importSheetArr.put(3, sheet.getTableStyle().getTabColor());
						importSheetArr.put(4, sheet.isHidden());
						importPasteArr.put(importSheetArr);
					}
					sheetKey = Integer.toString(209);
					allArgsArray.put(importPasteArr);
				} else if (sheetWrapperOper.getAddSheetNamesAry()) {
					// When the wrapper asks for it, the whole argument array is replaced with the
					// workbook's sheet name list, discarding any entries collected so far.
					allArgsArray = ResponseUtils.getSheetNameList(workbook);
				}

				// Insert, import and paste also add a second listing under key 268, one nested
				// array per wrapper; when the wrapper has no pasted names, its own sheet name is
				// used. A paste of sheets A and B appends [[assocA, A, ...], [assocB, B, ...]].
				if (OperationType.INSERT == sheetWrapperOper.getOperationType() || OperationType.IMPORT_SHEET_INSERT == sheetWrapperOper.getOperationType() || OperationType.PASTE == sheetWrapperOper.getOperationType()) {
					JSONArray sheetNameList = sheetWrapperOper.getPastedSheetNames();
					JSONArray allArgs = new JSONArray();

					if (sheetNameList == null || sheetNameList.isEmpty()) {
						JSONArray wrapperArray = new JSONArray();
						Sheet sheet = workbook.getSheet(sheetWrapperOper.getSheetName());
						wrapperArray.put(0, sheet.getAssociatedName());
						wrapperArray.put(1, sheetWrapperOper.getSheetName());
						wrapperArray.put(2, sheet.getSheetIndex());
						wrapperArray.put(3, sheet.getTableStyle().getTabColor());
						wrapperArray.put(4, sheet.isHidden());
						allArgs.put(wrapperArray);
					} else {
						for (int i = 0; i < sheetNameList.length(); i++) {
							JSONArray wrapperArray = new JSONArray();
							String sNme = sheetNameList.getString(i);
							Sheet sheet = workbook.getSheet(sNme);
							wrapperArray.put(0, sheet.getAssociatedName());
							wrapperArray.put(1, sNme);
							wrapperArray.put(2, sheet.getSheetIndex());
							wrapperArray.put(3, sheet.getTableStyle().getTabColor());
							wrapperArray.put(4, sheet.isHidden());
							allArgs.put(wrapperArray);
						}
					}
					sheetPasteKeyString = Integer.toString(268);
					allSheetPasteArray.put(allArgs);
				}
			}
			// Key 268 is written only if some wrapper reached the block above.
			sheetKeyObj.put(sheetKey, allArgsArray);
			if (sheetPasteKeyString != null) {
				sheetKeyObj.put(sheetPasteKeyString, allSheetPasteArray);
			}
			responseJson.put(Integer.toString(21), sheetKeyObj);

		}
	}

	/**
	 * Sends the style name maps from the holder, each under key 79, for cell, row and column
	 * styles at keys 348, 58 and 59. This replaces any entries the definition steps wrote earlier
	 * under those keys.
	 */
	private void updateSyncStyleNames() {
		Map<String, Map<String, String>> syncStyleNames = responseHolder.getSyncStyleNames();
		if (syncStyleNames != null && !syncStyleNames.isEmpty()) {
			JSONObject syncStyleNameObj = new JSONObject();
			if (syncStyleNames.containsKey("cellStyle")) {
				syncStyleNameObj.put(Integer.toString(79), syncStyleNames.get("cellStyle"));
				responseJson.put(Integer.toString(348), syncStyleNameObj);
			}
			if (syncStyleNames.containsKey("rowStyle")) {
				JSONObject rowStyleObj = new JSONObject();
				rowStyleObj.put(Integer.toString(79), syncStyleNames.get("rowStyle"));
				responseJson.put(Integer.toString(58), rowStyleObj);
			}
			if (syncStyleNames.containsKey("colStyle")) {
				JSONObject colStyleObj = new JSONObject();
				colStyleObj.put(Integer.toString(79), syncStyleNames.get("colStyle"));
				responseJson.put(Integer.toString(59), colStyleObj);
			}
		}
	}

	private void updateUserMeta() {
		responseHolder.getUserMeta();
	}

	/**
	 * Writes the version number under key 132 inside key 118 when a VersionInfoBean is present.
	 */
	private void updateVersionInfo() {
		VersionInfoBean versionInfoBean = responseHolder.getVersionInfoBean();
		if (versionInfoBean != null) {
			JSONObject vObject = new JSONObject();
			vObject.put(Integer.toString(132), versionInfoBean.getVersionNumber());
			responseJson.put(Integer.toString(118), vObject);
		}
	}

	/**
	 * Runs every update step in this fixed order against responseJson and returns it. Order
	 * matters where steps share keys: 58 and 59 are written by the header, sync and newly created
	 * style steps, and 348 by the cell style and sync steps, and in each case the later write is
	 * kept.
	 */
	@Override
	public Object getCreatedResponse() {
		updateForcedReloadTile();
		updateVersionInfo();
		updateRevertVersion();
		updateActionIdentifier();
		updateRowHeaderDefinition();
		updateColHeaderDefinition();
		updateDocumentMeta();
		updateUserMeta();
		updateCellStyleDefinition();
		updateSheetOperations();
		updateSyncStyleNames();
		updateActiveInfo();
		updateNewlyCreatedStyles();
		updateFaultySheets();
		updateFormSheets();
		updatePivotInfo();
		updateOleObjectsInfo();
		updateNamedRange();
		updateDocumentSettingsInfo();
		updateImportInfo();
		updateDiscussionInfo();
		updateDelugeFunctionsInfo();
		JSONObject webdataObj = new JSONObject();
		webdataObj.put(Integer.toString(23), responseJson);
		webdataObj.put(Integer.toString(43), true);
		return responseJson;
	}

}
