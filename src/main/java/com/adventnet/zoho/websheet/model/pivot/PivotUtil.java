/*
 * Serializes a workbook's pivot tables into the short-keyed JSON the client reads, and rebuilds a
 * table's PivotComponent from an action JSON. setPivotJson matches each field's source name
 * against the header list from ActionUtil.getPivotFields to find its source column, then records
 * orientation, function, sort and filter state; getPivotJson and getPivotJsonArray run it for one
 * table or for every table on a sheet. generatePivotComponent reconciles the table's fields with
 * the current source headers and applies the sort, filter, top-N or total change chosen by the
 * action code "a". It then generates the model and, if asked, writes it to a target grid. The
 * other helpers classify source columns, translate numeric function codes to names, and test
 * candidate target ranges for blank cells or for overlap with other pivots and with the sheet
 * filter.
 */
package com.adventnet.zoho.websheet.model.pivot;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Operator;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.Months;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.ClientUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Static helpers for building, copying and describing pivot tables.
 */
public class PivotUtil {

    public static final Logger LOGGER = Logger.getLogger(PivotUtil.class.getName());

    public static enum HolderType {RowOrCol, SubTotal, GrandTotal};

    /**
     * Returned by getPivotFieldType and sent as the fieldType string by getColInfo; getColInfo
     * never produces Ud, because an UNDEFINED cell leaves its type unchanged.
     */
    public static enum FieldType {
        Tt, //Tt means Text type.
        Tn, //Tn means Number type
        Td, //Td means Date type.
        Ud //Ud means Undefined type.
    }

    
    /**
     * Writes the target and source coordinates first, then walks the table's fields in stored
     * order and appends each field's source column to pf, rf, cf or df by orientation, along with
     * function, sort and filter entries; a second pass resolves data-field sort indexes that the
     * model does not hold yet.
     */
    public static void setPivotJson(PivotTable ptable, JSONObject pinfoJSON) throws Exception {
		
		ptable.getTargetCellRange();
		Range srcRange = ptable.getSourceCellRange();
		setPivotRangeJson(ptable, pinfoJSON);
		List<PivotField> orderedFieldList = ptable.getPivotFields();
		JSONArray rowFields = new JSONArray();
		JSONArray colFields = new JSONArray();
		JSONArray dataFields = new JSONArray();
		JSONArray pageFields = new JSONArray();
		JSONArray filterFields = new JSONArray();
		JSONArray sortFields = new JSONArray();
		JSONArray functions = new JSONArray();
		// One entry per source header, each with content and colIndex; content is compared only
		// after Utility.getDecodedString, and this same array goes out as af, so any gr written
		// into it below reaches the client.
		JSONArray fieldsJSON = ActionUtil.getPivotFields(srcRange.getSheet(), srcRange.getStartRowIndex(),
				srcRange.getStartColIndex(), srcRange.getEndRowIndex(), srcRange.getEndColIndex());//availableFields

		// wrong_field keeps only the last missing name that is seen, while is_sort_exist decides
		// whether the second pass over sortFields runs at all.
		String wrong_field = "";
		boolean is_wrong = false;
		boolean is_sort_exist = false;

		for (PivotField field : orderedFieldList) {
			String srcFieldName = field.getSourceFieldName();
			// A field with an empty source name is skipped completely, so it takes no slot in any
			// orientation array and does not shift later hidx positions.
			if (srcFieldName.equals("")) {
				continue;
			}
			// -1 stays for a data-layout field and is written into its orientation array as is; a
			// regular field starts at -2 and keeps it only when no header matches.
			int colIndex = -1;
			// Boolean.valueOf(String) is true only for "true" in any case, so a null flag counts
			// as a regular field here.
			boolean isDataLayoutField = Boolean.valueOf(field.getIsDataLayoutField());
			if(!isDataLayoutField){
				colIndex = -2;
				JSONObject obj = new JSONObject();
				// The first entry whose decoded content equals the source name wins, so duplicate
				// header text resolves to whichever matching entry comes first in fieldsJSON.
				for (int idx = 0; idx < fieldsJSON.length(); ++idx) {
					obj = fieldsJSON.getJSONObject(idx);
					String content = obj.getString("content");
					content = Utility.getDecodedString(content);
					if (content.equals(srcFieldName)) {
						colIndex = obj.getInt("colIndex");
						break;
					}
				}
				// The loop breaks on a match, so obj is the matched header entry; when nothing
				// matched, obj is the last entry, but the -2 check keeps gr off it.
				if (colIndex != -2 && field.getUsedHierarchy() > -1) {
					obj.put("gr", field.getUsedHierarchy());
				}
			}
	
			// The field is left out of every array and of the sort and filter lists, and is_src is
			// reported once the walk ends.
			if (colIndex == -2) {//-2 means. srcFieldName field is not exist in srcRange.
				is_wrong = true;
				wrong_field = srcFieldName;
				continue;
			}
			PivotField.Orientation orien = field.getOrientation();
			// index is the slot the field is about to take in its orientation array, e.g. the
			// third row field gets 2; DATA and other orientations keep 0.
			int index = 0;
			if (orien == PivotField.Orientation.PAGE) {
				index = pageFields.length();
				pageFields.put(colIndex);
			} else if (orien == PivotField.Orientation.ROW) {
				index = rowFields.length();
				rowFields.put(colIndex);
			} else if (orien == PivotField.Orientation.COLUMN) {
				index = colFields.length();
				colFields.put(colIndex);
			} else if (orien == PivotField.Orientation.DATA) {
				dataFields.put(colIndex);
				// The reference type name is lowercased and underscores become hyphens, e.g.
				// ROW_PERCENTAGE becomes "row-percentage", the same form
				// getFieldReferenceTypeFromString reads back.
				String strType = "none";
				if (field.getPivotFieldReference() != null) {
					strType = field.getPivotFieldReference().getType().toString().toLowerCase();
					strType = strType.replace("_", "-");
				}
				JSONObject obj2 = new JSONObject();
				// Each functions entry is a one-key object mapping the function name to the
				// reference type, in the same order as the df array.
				obj2.set(field.getFunction().toString().toLowerCase(), strType);
				functions.put(obj2);
			}
	
			// Only a null data-layout flag gets here, so a flag holding "false" also gets no sort
			// or filter entry.
			if (field.getIsDataLayoutField() == null) {
				String datafield = "";
				String sortMode = field.getPivotLevel().getPivotSortInfo().getSortMode().toString();
				// Sort entries are produced only for row and column fields whose mode is not
				// MANUAL.
				if (!sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.MANUAL.toString())
	                    && orien != PivotField.Orientation.DATA && orien!= PivotField.Orientation.PAGE) {
					int dataIndex = field.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
					boolean asc = field.getPivotLevel().getPivotSortInfo().getOrder().equals(PivotSortInfo.Order.ASCENDING);
					JSONObject sortObj = new JSONObject();
					// A field that sorts by a data field but has no stored index (-1) keeps its
					// data field name so the second pass can turn that name into a position in df.
					if (sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && dataIndex == -1) {
						is_sort_exist = true;
						sortObj.put("isFieldIndexNeed", true);
						datafield = field.getPivotLevel().getPivotSortInfo().getDatafield();
						datafield = (datafield == null) ? "" : datafield;
						sortObj.put("Datafield", datafield);
					} else {
						sortObj.put("isFieldIndexNeed", false);
					}
					// hidx is the field's position in rf or cf, which the second pass uses to find
					// the field again; pdfi keeps the stored index, possibly -1, until resolved.
					sortObj.put("hidx", index);
					sortObj.put("as", asc);
					sortObj.put("pft", orien.toString().toLowerCase());
					sortObj.put("pdfi",dataIndex);//pdfi==pivot data field index
					sortFields.put(sortObj);
				}
				// A field gets one filter entry if either a member filter is applied or its top-N
				// display is enabled; both branches build the same object.
				if (field.getPivotLevel().getIsFilterApplied()) {
					JSONObject filterObj = CellValueSteps.jsonOf("hidx", index);
					filterObj.put("pft", orien.toString().toLowerCase());
					filterFields.put(filterObj);			
				}else if(field.getPivotLevel().getPivotDisplayInfo().isEnabled()){	
					JSONObject filterObj = CellValueSteps.jsonOf("hidx", index);
					filterObj.put("pft", orien.toString().toLowerCase());
					filterFields.put(filterObj);	
				}
			}
			
		}
		if (is_sort_exist) {
			for (int itr = 0; itr < sortFields.length(); itr++) {
				JSONObject sortFieldObj = sortFields.getJSONObject(itr);
				if (sortFieldObj.getBoolean("isFieldIndexNeed")) {
					String dataField = sortFieldObj.getString("Datafield");
					int datafield_index = 0;
					// The name is resolved to a source column and then to its position in df; e.g.
					// Datafield "Sales" at column 4 with df [2,4] gives pdfi 1. The loop does not
					// break, so if the column is used twice as data, the later position wins.
					if (!dataField.equals("")) {
						JSONObject fieldObj = new JSONObject();
						int field_index = 0;
						for (int i = 0; i < fieldsJSON.length(); i++) {
							fieldObj = fieldsJSON.getJSONObject(i);
							String content = fieldObj.getString("content");
							content = Utility.getDecodedString(content);
							if (content.equals(dataField)) {
								field_index = fieldObj.getInt("colIndex");
								break;
							}
						}
	
						for (int i = 0; i < dataFields.length(); i++) {
							if (field_index == dataFields.getInt(i)) {
								datafield_index = i;
								sortFieldObj.put("pdfi", i);//pdfi==pivot data field index
							}
						}
	
					} else {
						// An empty Datafield name falls back to the first data field.
						sortFieldObj.put("pdfi", 0);//pdfi==pivot data field index
					}
					// The helper keys are removed so the client sees only hidx, as, pft and pdfi
					// in each sort entry.
					sortFieldObj.remove("isFieldIndexNeed");
					sortFieldObj.remove("Datafield");
	
					// The entry is traced back to its field: hidx gives the column through rf or
					// cf, and the column gives the header content.
					int field_index = -1;
					int hidx = sortFieldObj.getInt("hidx");
					if (sortFieldObj.get("pft").equals("row")) {
						field_index = rowFields.getInt(hidx);
					} else if (sortFieldObj.get("pft").equals("column")) {
						field_index = colFields.getInt(hidx);
					}
	
					JSONObject fieldObj = new JSONObject();
					String fieldName = null;
					for (int i = 0; i < fieldsJSON.length(); i++) {
						fieldObj = fieldsJSON.getJSONObject(i);
						if (field_index != -1) {
							int index = fieldObj.getInt("colIndex");
							if (index == field_index) {
								String content = fieldObj.getString("content");
								fieldName = content;
								break;
							}
						}
					}
					// The resolved index is written into the model only when the field still sorts
					// by data with index -1 and names the same data field, so later calls find the
					// index already stored.
					if (null != fieldName) {
						for (PivotField field : orderedFieldList) {
							String srcFieldName = field.getSourceFieldName();
							if (Utility.getDecodedString(fieldName).equals(srcFieldName)) {
								String sortMode = field.getPivotLevel().getPivotSortInfo().getSortMode().toString();
								int dataIndex = field.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
								if (sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && dataIndex == -1 &&
										(dataField.equals(field.getPivotLevel().getPivotSortInfo().getDatafield()))) {
									field.getPivotLevel().getPivotSortInfo().setDataFieldIndex(datafield_index);
								}
								break;
							}
						}
					}
				}
			}
		}
	
		// is_src tells the client that at least one field names a header that is no longer in the
		// source range.
		if (is_wrong) {
			LOGGER.log(Level.WARNING, "pivot field does not exists in the source range :: field name : {0}", wrong_field);
			pinfoJSON.put("is_src", true);
		}
	
		// The keys are pf, rf, cf and df for page, row, column and data columns; fn holds the
		// functions, af the available headers, pfd the filters and psd the sorts.
		pinfoJSON.put("fn", functions);
		pinfoJSON.put("pf", pageFields);
		pinfoJSON.put("rf", rowFields);
		pinfoJSON.put("cf", colFields);
		pinfoJSON.put("df", dataFields);
		pinfoJSON.put("af", fieldsJSON);
		pinfoJSON.put("id", ptable.getName());
		pinfoJSON.put("pb", ptable.getButtonsAsString());
		pinfoJSON.put("ptid",ptable.getThemeConstant());
		pinfoJSON.put("pfd", filterFields);
		pinfoJSON.put("psd", sortFields);
		pinfoJSON.put("sto", ptable.isSubTotalON());
		// Old-version tables report subtotals as on whatever isSubTotalON returns.
		if(ptable.isOldVersion()){
			pinfoJSON.put("sto", true);
		}
		
		// A null grand-total setting counts as both totals on; generatePivotComponent uses the
		// same mapping to configure the component.
		PivotTable.GrandTotal gtd=ptable.getGrandTotal();
		if(gtd==null){
			pinfoJSON.put("rgto", true);
			pinfoJSON.put("cgto", true);
		}else{
			switch(gtd){
			case ROW:
				pinfoJSON.put("rgto", true);
				pinfoJSON.put("cgto", false);
				break;
			case COLUMN:
				pinfoJSON.put("rgto", false);
				pinfoJSON.put("cgto", true);
				break;
			case NONE:
				pinfoJSON.put("rgto", false);
				pinfoJSON.put("cgto", false);
				break;
			default:
				pinfoJSON.put("rgto", true);
				pinfoJSON.put("cgto", true);
			}
		}	
	}
        
	/**
	 * Sheets are written by associated name; the target range goes under asn/sr/sc/er/ec and the
	 * source range under sasn/ssr/ser/ssc/sec.
	 */
	public static void setPivotRangeJson(PivotTable ptable, JSONObject pinfoJSON) throws Exception{
		Range targetrange = ptable.getTargetCellRange();
		Range srcRange = ptable.getSourceCellRange();
		pinfoJSON.put("asn", targetrange.getSheet().getAssociatedName());
		pinfoJSON.put("sr", targetrange.getStartRowIndex());
		pinfoJSON.put("sc", targetrange.getStartColIndex());
		pinfoJSON.put("er", targetrange.getEndRowIndex());
		pinfoJSON.put("ec", targetrange.getEndColIndex());

		pinfoJSON.put("sasn", srcRange.getSheet().getAssociatedName());
		pinfoJSON.put("ssr", srcRange.getStartRowIndex());
		pinfoJSON.put("ser", srcRange.getEndRowIndex());
		pinfoJSON.put("ssc", srcRange.getStartColIndex());
		pinfoJSON.put("sec", srcRange.getEndColIndex());
	}

    /**
     * Any exception during lookup or serialization is logged and turned into null, so callers get
     * either a complete object or null.
     */
    public static JSONObject getPivotJson(Workbook wk, String pivotName) {
        JSONObject pivotJSON = new JSONObject();
        try {
            PivotTable ptable = wk.getDataPivotTable(pivotName);//ptable ==pivotTable
            setPivotJson(ptable,pivotJSON);
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "returning null from getPivotJson method ", ex);
            return null;
        }
        return pivotJSON;
    }

  /**
   * Tables are selected by the sheet holding their target range, not their source; one that fails
   * to serialize is logged and left out, and the result is an empty array rather than null when
   * nothing matches.
   */
  public static JSONArray getPivotJsonArray(Workbook wk, String sheetName) {
    List<PivotTable> pivotTableList = wk.getPivotTables();
    final JSONArray pivotJsonArray = new JSONArray();
    if (pivotTableList != null) {
      for (PivotTable pivotTable : pivotTableList) {
        if (pivotTable.getTargetCellRange().getSheet().getName().equals(sheetName)) {
          JSONObject pivotJSON = new JSONObject();
          try {
            setPivotJson(pivotTable, pivotJSON);
          } catch (Exception ex) {
            LOGGER.log(Level.SEVERE, "exception while getting pivot json array of a sheet", ex);
            continue;
          }
          pivotJsonArray.put(pivotJSON);
        }
      }
    }
    return pivotJsonArray;
  }
    
    /**
     * Only the table names are collected, matched by target sheet name as in getPivotJsonArray.
     */
    public static JSONArray getPivotIDArray(Workbook wk, String sheetName) {
        List<PivotTable> pivotTableList = wk.getPivotTables();
        JSONArray pivotIdArray = new JSONArray();
        if (pivotTableList != null) {
            for (PivotTable pivotTable : pivotTableList) {
                if (pivotTable.getTargetCellRange().getSheet().getName().equals(sheetName)) {
                    pivotIdArray.put(pivotTable.getName());
                }
            }
        }
        return pivotIdArray;
    }

    /**
     * A fresh name is generated and registered before the copy so it cannot collide with an
     * existing table; the copy's target is cleared, and the new name goes into json as id for the
     * rebuild.
     */
    public static Range copyPivot(WorkbookContainer wb, JSONObject json) throws Exception {
        String srcId = json.getString("src_pId");
        Workbook wk = wb.getWorkbook(null);
        String pivotName = ActionUtil.generateNewPivotName(wk);
        wk.addPivotName(pivotName);
        // The variable first holds the source table looked up by src_pId and is then replaced by
        // its copy.
        PivotTable dstPivotTable = wk.getDataPivotTable(srcId);
        dstPivotTable = wk.copyPivotTable(dstPivotTable, pivotName);
        // With a null target, generatePivotComponent records no oldTarget for this action.
        dstPivotTable.setTargetCellRange(null);
        json.put("id", pivotName);
        return doPivotAction(wb, json, dstPivotTable);
    }

   /**
    * Builds the component with isPopulateModel set, so it is generated and written to its grid
    * before populatePivotModel runs, then returns the range the component reports as its target.
    */
   public static PivotCellRange doPivotAction(WorkbookContainer wb, JSONObject json, PivotTable pivotTable)
            throws Exception {
        Workbook wk = wb.getWorkbook(null);
        PivotComponent pComp = generatePivotComponent(wk,json,pivotTable,true);
        pComp.populatePivotModel();
        return pComp.getPivotTargetCellRange();
    }
    
    /**
     * A null range does nothing; otherwise cell contents and then style names are cleared over the
     * same rectangle.
     */
    public static void clearAllPivotRange(Range actualRange) throws Exception
    {
        if(actualRange != null){
            Sheet sheet = actualRange.getSheet();
            int startRow    = actualRange.getStartRowIndex();
            int startCol    = actualRange.getStartColIndex();
            int endRow      = actualRange.getEndRowIndex();
            int endCol      = actualRange.getEndColIndex();
            RangeUtil.clearAll(sheet, startRow, startCol, endRow, endCol);
            RangeUtil.setCellStyleNameAsNull(sheet,startRow, startCol,endRow, endCol);
        }
    }
    
    /**
     * For each copied sheet, selects the tables whose target is on it and whose source sheet is
     * also being copied, reserves a new pivot name in dstWk and builds target and source range
     * strings with sheet names swapped through sheetsMap. Any exception is logged and not
     * rethrown.
     */
    public static void copySheetPivot(Workbook srcWk, Workbook dstWk, Map<String, String> sheetsMap) throws Exception {
        try {
            Iterator<String> ite = sheetsMap.keySet().iterator();
            boolean isPivotCopied = false;
            while (ite.hasNext()) {
                String sheetName = ite.next();
                // The table list is read again and filtered by target sheet name for every key in
                // sheetsMap.
                List<PivotTable> pivotTableList = srcWk.getPivotTables();
                List<PivotTable> pivotTabletobeCopied = new ArrayList<PivotTable>();
                if (pivotTableList != null) {
                    for (int i = 0, size = pivotTableList.size(); i < size; i++) {
                        PivotTable eachPivotTable = pivotTableList.get(i);
                        if (eachPivotTable.getTargetCellRange().getSheet().getName().equals(sheetName)) {
                            pivotTabletobeCopied.add(eachPivotTable);
                        }
                    }
                }
                LOGGER.log(Level.INFO, "pivotTabletobeCopied size {0}", pivotTabletobeCopied.size());
                for (PivotTable eachPivotTable : pivotTabletobeCopied) {
                    Range sourceRange = eachPivotTable.getSourceCellRange();
                    String sourceSheetName = sourceRange.getSheet().getName();
                    // Tables whose source sheet is not part of the copy are skipped and get no new
                    // name.
                    if (sheetsMap.containsKey(sourceSheetName)) {
                        String pivotName = ActionUtil.generateNewPivotName(dstWk);
                        dstWk.addPivotName(pivotName);
                        // String.replace swaps every occurrence of the old sheet name in the range
                        // string, not only the sheet part.
                        String targetRangeStr = eachPivotTable.getTargetCellRange().getPivotCompitableRangeString().replace(sheetName, sheetsMap.get(sheetName));
                        new PivotCellRange(dstWk, targetRangeStr, null);
                        String srcRangeStr = sourceRange.getPivotCompitableRangeString().replace(sourceSheetName, sheetsMap.get(sourceSheetName));
                        new PivotCellRange(dstWk, srcRangeStr, null);
                        for (String button : eachPivotTable.getButtons()) {
                            button.replace(sheetName, sheetsMap.get(sheetName));
                        }
                        isPivotCopied = true;

                    }
                }
            }
            // The changed flag becomes true if at least one table, on any sheet, had both its
            // target and source sheets in the map.
            dstWk.setIsPivotTableChanged(isPivotCopied);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "copySheetPivot exception ::", e);
        }
    }
    
    /**
     * For each table whose target is on sheetName, reserves a new name in the same workbook and
     * builds the target range string with newSheetName substituted.
     */
    public static void duplicateSheetPivot(Workbook srcWk,  String sheetName, String newSheetName) throws Exception {
        List<PivotTable> pivotTableList = srcWk.getPivotTables();
        List<PivotTable> pivotTabletobeCopied = new ArrayList<PivotTable>();
        if (pivotTableList != null) {
            for (int i = 0, size = pivotTableList.size(); i < size; i++) {
                PivotTable eachPivotTable = pivotTableList.get(i);
                if (eachPivotTable.getTargetCellRange().getSheet().getName().equals(sheetName)) {
                    pivotTabletobeCopied.add(eachPivotTable);
                }
            }
        }
        for (PivotTable eachPivotTable : pivotTabletobeCopied) {
            String pivotName = ActionUtil.generateNewPivotName(srcWk);
            srcWk.addPivotName(pivotName);
            String targetRangeStr = eachPivotTable.getTargetCellRange().getPivotCompitableRangeString().replace(sheetName, newSheetName);
            new PivotCellRange(srcWk, targetRangeStr, null);
        }
    }
    
    /**
     * When pivotTablePara is null the table is looked up by json's id, so json must not be null
     * then. The action code "a" (default -1) decides whether a cached component is reused and
     * which branch of the switch runs; isPopulateModel also writes the generated model to a target
     * grid.
     */
    public static PivotComponent generatePivotComponent(Workbook wb, JSONObject json, PivotTable pivotTablePara, boolean isPopulateModel) throws Exception {
        int action = -1;
        long startTime = System.currentTimeMillis();
        PivotTable pivotTable = pivotTablePara == null ? wb.getDataPivotTable(json.getString("id")) : pivotTablePara;
        if (json != null) {
            if (json.has("a")) {
                action = json.getInt("a");
            }
            Range targetRange = pivotTable.getTargetCellRange();
            // The corners of the target as it was before this action are stored once under
            // oldTarget; an oldTarget already in json is kept.
            if (!json.has("oldTarget") && targetRange != null) {
                JSONObject oldTargetRangeObj = new JSONObject();
                oldTargetRangeObj.put("sr", targetRange.getStartRowIndex());
                oldTargetRangeObj.put("sc", targetRange.getStartColIndex());
                oldTargetRangeObj.put("er", targetRange.getEndRowIndex());
                oldTargetRangeObj.put("ec", targetRange.getEndColIndex());
                json.put("oldTarget", oldTargetRangeObj);
            }

        }
        PivotComponent pivotComponent = null;
        boolean isToCreatePivotComponent = true;
        if (pivotTable != null) {
            pivotComponent = pivotTable.getPivotComponent();
            PivotCellRange sourceRange = pivotTable.getSourceCellRange();
            // The loop keeps only the last cell the iterator yields; its row becomes the effective
            // end row of the source.
            RangeIterator iterator = new RangeIterator(sourceRange.getSheet(), sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), sourceRange.getEndRowIndex(), sourceRange.getEndColIndex(), RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, true, false, true, true);
            ReadOnlyCell roc;
            Cell finalCell = null;
            while (iterator.hasNext()) {
                roc = iterator.next();
                Cell cl = roc.getCell();
                finalCell = cl;
            }
            // A source range that yields no cell is rejected as a changed-field error.
            if (finalCell == null) {
                throw new ProhibitedActionException("Error.Pivot.Field.Changed");
            }
            // The trimmed range runs to the last row found above, e.g. a source of rows 0 to 999
            // whose last cell is at row 50 gives field ranges over rows 0 to 50.
            Range srcRange = new PivotCellRange(sourceRange.getSheet(), sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), finalCell.getRowIndex(), sourceRange.getEndColIndex());

            JSONArray fieldSet = ActionUtil.getPivotFields(sourceRange.getSheet(), sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), sourceRange.getEndColIndex());
            
            // A new component is built when none is cached or the action is 691; otherwise the
            // cached component and its orientation lists are reused and only adjusted below.
            isToCreatePivotComponent = (pivotComponent == null || action == 691);
            if (isToCreatePivotComponent) {
                pivotComponent = pivotTable.createPivotComponent();
                pivotComponent.setPivotSourceCellRange(sourceRange);
            }
            // With ptid present the template is built from the request: ptc 2, ptid 5, pta 1 gives
            // "2_5tc1", while a negative ptc gives "5tc1"; optInt returns 0 for a missing ptc, so
            // that case takes the first form.
            if (json != null && json.has("ptid")) {
                int templateId = json.getInt("ptid");
                int column = json.optInt("ptc");
                int alternateColor = json.optInt("pta");
                if (column > -1) {
                    pivotComponent.setTemplate(column + "_" + templateId + "tc" + alternateColor);
                } else {
                    pivotComponent.setTemplate(templateId + "tc" + alternateColor);
                }
            } else {
                pivotComponent.setTemplate(pivotTable.getThemeConstant());
            }
            pivotComponent.setSubTotalRequired(pivotTable.isSubTotalON());
            PivotTable.GrandTotal gtd = pivotTable.getGrandTotal();
            if (gtd == null) {
                pivotComponent.setRowGrandTotalRequired(true);
                pivotComponent.setColGrandTotalRequired(true);
            } else {
                switch (gtd) {
                    case ROW:
                        pivotComponent.setRowGrandTotalRequired(true);
                        pivotComponent.setColGrandTotalRequired(false);
                        break;
                    case COLUMN:
                        pivotComponent.setRowGrandTotalRequired(false);
                        pivotComponent.setColGrandTotalRequired(true);
                        break;
                    case NONE:
                        pivotComponent.setRowGrandTotalRequired(false);
                        pivotComponent.setColGrandTotalRequired(false);
                        break;
                    default:
                        pivotComponent.setRowGrandTotalRequired(true);
                        pivotComponent.setColGrandTotalRequired(true);
                }
            }
            
			List<PivotField> pageList = pivotComponent.getPageList();
			List<PivotField> rowList = pivotComponent.getRowList();
			List<PivotField> colList = pivotComponent.getColumnList();
			List<PivotField> dataList = pivotComponent.getDataList();
			List<PivotField> fields = pivotTable.getPivotFields();
			
			// For actions 684 and 687 the request's hidx and pft are read for every field, so a
			// field that disappeared at the requested position can be caught.
			boolean check_field_init = (action == 684 || action == 687);
			
			int hidx = -1;
			boolean get_value_with_hidx = false;
			boolean getSubTotalEnabled = false;
			String pft = null;
			int countOfOrientation = 0;     
			int countRowColumnFields = 0;
			// An explicit iterator lets fields whose header has vanished be removed from the
			// table's own field list during the walk.
			Iterator<PivotField> fieldIter = fields.iterator();
			while (fieldIter.hasNext()) {
				PivotField field = fieldIter.next();
				
				// An empty name is skipped unless the field is the data-layout field, which has no
				// source column.
				if (field.getSourceFieldName().equals("") && !Boolean.valueOf(field.getIsDataLayoutField())) { //Not valid field
					continue;
				}
				PivotField.Orientation orien = field.getOrientation();
				int groupInfo = field.getUsedHierarchy();
				int colindex =-1;
				JSONObject fieldObj = null;
				// There is no break, so when header text repeats, the last matching column wins;
				// content is compared without decoding here.
				for (int i = 0; i < fieldSet.length(); i++) { // --> source fields
					fieldObj = fieldSet.getJSONObject(i);
					String content = fieldObj.getString("content");
					String fieldName = field.getSourceFieldName();
					if (content.equals(fieldName)) {
						colindex = fieldObj.getInt("colIndex");
					}
				}

				boolean is_remove = false;
				if(check_field_init){
					hidx = json.getInt("hidx");
					pft = json.getString("pft");
					get_value_with_hidx = true;
				}

				// A regular field with no matching header is dropped from the table; if it is the
				// very field the action targets, the request fails instead of acting on a
				// different field.
				if (colindex == -1 && !Boolean.valueOf(field.getIsDataLayoutField())) {
					if(get_value_with_hidx && pft.toUpperCase().equals(orien.toString()) && countOfOrientation == hidx){
						throw new ProhibitedActionException("Error.Pivot.Field.Changed");
					}
					is_remove = true;
					fieldIter.remove();
				}
				// countOfOrientation counts fields already seen in the requested orientation plus
				// data-layout fields, e.g. for pft "row" and hidx 1 the second row field is
				// checked while the count is 1.
				if (get_value_with_hidx && (Boolean.valueOf(field.getIsDataLayoutField()) ||  pft.toUpperCase().equals(orien.toString()))) {
						countOfOrientation++;
				}
					
				// Each kept field gets a one-column range from the source start row to the trimmed
				// end row, and its grouping and period type are refreshed against it.
				if (colindex != -1) {
					field.setColIndex(colindex);
					Range newSrcRange = new Range(srcRange.getSheet(), srcRange.getStartRowIndex(), colindex, srcRange.getEndRowIndex(), colindex);
					field.setFieldRange(newSrcRange);
					field.setUsedHierarchy(groupInfo);
					field.setPeriodType();
					if(orien.equals(PivotField.Orientation.ROW) || orien.equals(PivotField.Orientation.COLUMN)){
						countRowColumnFields++;
						// getSubTotalEnabled turns true as soon as any row or column field has at
						// least one subtotal entry.
						if(!getSubTotalEnabled){
							getSubTotalEnabled = (field.getPivotLevel().getPivotSubtotals().size() > 0);
						}
					}				
				}
				// The XOR adds every kept field to its orientation list when the component is new,
				// and removes only vanished fields from a reused one; a vanished field on a new
				// component, or a kept field on a reused one, needs no change.
				if (is_remove ^ isToCreatePivotComponent) {
					switch (orien) {
					case PAGE:
						if (is_remove) {
							pageList.remove(field);
						} else {
							pageList.add(field);
						}
						break;
					case ROW:
						if (is_remove) {
							rowList.remove(field);
						} else {
							rowList.add(field);	
						}
						break;
					case COLUMN:
						if (is_remove) {
							colList.remove(field);
						} else {
							colList.add(field);
						}
						break;
					case DATA:
						if (is_remove) {
							dataList.remove(field);
						} else {
							dataList.add(field);
							
						}
						break;
					}
				}
			}

			// Actions 682 and 693 cannot proceed once every field has been dropped.
			if (pivotTable.getPivotFields().isEmpty() && (action == 682  || action == 693 )) {
				throw new ProhibitedActionException("Error.Pivot.Field.Changed");
			}
			
			// A new-version table with row or column fields but no subtotal entries has subtotals
			// turned off, overriding isSubTotalON set above.
			if(!getSubTotalEnabled && (countRowColumnFields > 0) && !pivotTable.isOldVersion()){
				pivotComponent.setSubTotalRequired(false);
			}
			// collect unique content and filtered row indexes for each valid field
			PivotField.Orientation orientation = null;
			for (PivotField field : pivotTable.getPivotFields()) {
				PivotField.Orientation tempOrient = field.getOrientation();
				if (field.getSourceFieldName().equals("") || Boolean.valueOf(field.getIsDataLayoutField())){
					 continue;
				}
				// Positions are counted within each consecutive run of one orientation; a later
				// run of the same orientation starts again at 0.
				if(orientation == null || !orientation.equals(tempOrient)){
					orientation = tempOrient;
					 countOfOrientation = 0;
				}else{
					 countOfOrientation++;
				} 	
				// Non-data fields build unique and filtered content (old versions also rebuild
				// subtotals), while data fields build a plain unique list and switch on percentage
				// calculation when a reference type other than NONE is set.
				if(tempOrient != PivotField.Orientation.DATA){
                    field.setUniqueContentMap();     
                    field.setFilteredUniqueContentList(); 
					if(pivotTable.isOldVersion()){
						field.setSubTotal();
					}
				}else{//for data type
					field.setUniqueContentList();
					PivotFieldReference pFieldRef = field.getPivotFieldReference();
					if(pFieldRef != null && pFieldRef.getType() != PivotFieldReference.PivotFieldReferenceType.NONE) {
						pivotComponent.setReqPercCalc(true);
					}
                }

				// Filtered row indexes are registered at the field's position within its
				// orientation, matching the hidx the client sends back.
				if (tempOrient.equals(PivotField.Orientation.ROW)) {
					pivotComponent.setRowTobeFilterRowIndexList(countOfOrientation, field.getTobeFilteredRowIndexList());
				} else if (tempOrient.equals(PivotField.Orientation.COLUMN)) {
					pivotComponent.setColTobeFilterRowIndexList(countOfOrientation, field.getTobeFilteredRowIndexList());
				} else if (tempOrient.equals(PivotField.Orientation.PAGE)) {
					pivotComponent.setPageFilterRowIndexList(countOfOrientation, field.getPageFilterRowIndexList());
				}
			}	 
			
			// This runs after the loop above so the data-layout field takes its members from the
			// complete data list.
			for (PivotField field : pivotTable.getPivotFields()) {
				 if(Boolean.valueOf(field.getIsDataLayoutField())){
					 field.setUniqueContentDataLayoutList(pivotComponent.getDataList());
				 }
			}
            switch (action) {
				// Sort request: hidx picks the field in its orientation list, and an index outside
				// the list throws IndexOutOfBoundsException.
				case 687:
        				hidx = json.getInt("hidx");
					pft = json.getString("pft");
					int pdfi = json.getInt("pdfi");
					PivotField pivotfield = null;
					PivotLevel sortInfo = null; 
					if (pft.equals("column")) {
						pivotfield= colList.get(hidx);
						sortInfo = pivotfield.getPivotLevel();
					} else if (pft.equals("row")) {
						pivotfield= rowList.get(hidx);
						sortInfo = pivotfield.getPivotLevel();
					} else if (pft.equals("page")) {
						pivotfield = pageList.get(hidx);
						sortInfo = pivotfield.getPivotLevel();
					}
					if (pivotfield != null && sortInfo != null) {
						boolean isAscending = json.getBoolean("as");
						if (isAscending) {
							sortInfo.getPivotSortInfo().setOrder(PivotSortInfo.Order.ASCENDING);
						} else {
							sortInfo.getPivotSortInfo().setOrder(PivotSortInfo.Order.DESCENDING);
						}
					}
					// pdfi -1 sorts by member name; any other value sorts by that data field and
					// stores its name and function, e.g. pdfi 0 with a first data field "Sales"
					// summed stores "Sales" and its function.
					if(pdfi!=-1){
						sortInfo.getPivotSortInfo().setSortMode(PivotSortInfo.SortMode.DATA);
						sortInfo.getPivotSortInfo().setDataFieldIndex(pdfi);
						sortInfo.getPivotSortInfo().setDatafield(dataList.get(pdfi).getSourceFieldName());
						sortInfo.getPivotSortInfo().setFunction(dataList.get(pdfi).getFunction().toString());
					}else{
						sortInfo.getPivotSortInfo().setSortMode(PivotSortInfo.SortMode.NAME);
						sortInfo.getPivotSortInfo().setDataFieldIndex(-1);
					}
					 // Unique and filtered content is rebuilt for every non-data field that has a
					 // source column, so the new order takes effect in the generated model.
					 for (PivotField field : pivotTable.getPivotFields()) {
                                            if(field.getColIndex() == -1 || field.getOrientation().equals(PivotField.Orientation.DATA)){
                                                continue;
                                            }
                                            field.setUniqueContent();
                                            field.setFilteredUniqueContentList();
				    }
                    break;
				// Filter request; ftype chooses the kind, defaulting to 0, the member-list filter
				// read from pfjson.
				case 684:
					hidx = json.getInt("hidx");//hidx==headerIndex
					pft = json.getString("pft");
					int combo = 0;
					if (json.has("ftype")) {
						combo = json.getInt("ftype");
					}
					PivotField pivotfield1 = null;
					if (pft.equals("column")) {
						pivotfield1 = colList.get(hidx);
					} else if (pft.equals("row")) {
						pivotfield1 = rowList.get(hidx);
					} else if (pft.equals("page")) {
						pivotfield1 = pageList.get(hidx);
					}
					PivotLevel filterInfo = pivotfield1.getPivotLevel();
					boolean selectAll = json.getBoolean("sa");
					Operator.FilterOperator sign = null;
					String inputExp = null;
					// Selecting all clears the special, value and top-N state, then every member
					// is shown below.
					if (selectAll) {
						filterInfo.setIsSpecialFilterApplied(false);
						filterInfo.setIsValueFilterApplied(false);
						filterInfo.getPivotDisplayInfo().setDisplayMemberMode(null);
						filterInfo.getPivotDisplayInfo().setEnabled(false);
						filterInfo.getPivotDisplayInfo().setMemberCount(0);
						filterInfo.getPivotDisplayInfo().setDataField("");
					} else if (combo > 0) {
						String op = json.getString("fc1");//fc1=>filterCondition1
						String opName = ClientUtils.findFilterOperator(op);
						inputExp = json.getString("fv1");
						sign = Operator.getFilterOperator(opName);
						// Top and bottom values become a top-N display rather than a condition;
						// fv1 must parse as an integer, and a count below 1 disables the display.
						if (sign == Operator.FilterOperator.TOP_VALUES || sign == Operator.FilterOperator.BOTTOM_VALUES) {
							int num = Integer.parseInt(inputExp);
							if (num < 1) {
								filterInfo.getPivotDisplayInfo().setDisplayMemberMode(null);
								filterInfo.getPivotDisplayInfo().setEnabled(false);
								filterInfo.getPivotDisplayInfo().setMemberCount(0);
								filterInfo.getPivotDisplayInfo().setDataField("");
							} else {
								int pfdi = json.getInt("pdfi");                 //pfdi==pivotDataFieldIndex
								filterInfo.getPivotDisplayInfo().setDisplayMemberModeFromClient(opName);
								filterInfo.getPivotDisplayInfo().setEnabled(true);
								filterInfo.getPivotDisplayInfo().setMemberCount(num);
								filterInfo.getPivotDisplayInfo().setDataFieldIndex(pfdi);
								filterInfo.getPivotDisplayInfo().setDataField(dataList.get(pfdi).getSourceFieldName());
							}
						} else {
							// Other operators are stored as a condition; ftype 2 also marks a
							// value filter tied to data field pdfi.
							PivotFilterInfo filter = filterInfo.getPivotFilterInfo();
							filter.setFilterType(combo);
							filter.setOperator(opName);
							filter.setValue(inputExp);
							filterInfo.setIsSpecialFilterApplied(true);
							if (json.has("fv2")) {
								filter.setValue1(json.getString("fv2"));
							}
							if (combo == 2) {
								filterInfo.setIsValueFilterApplied(true);
								int pfdi = json.getInt("pdfi");     //pfdi==pivotDataFieldIndex
								filter.setDataFieldIndex(pfdi);
							}
						}
						// selectAll is forced false for every ftype above 0, so the member pass
						// below hides members by default.
						selectAll = false;
					}

					// Value filters (ftype 2) leave member visibility untouched; otherwise every
					// member is first set to selectAll and, unless all are selected, shown only if
					// listed in pfjson (ftype 0) or if it passes the condition (ftype 1).
					if (!(combo == 2)) {
						filterInfo.setIsFilterApplied(!selectAll);
						Map<String, PivotMember> members = filterInfo.getPivotMembers();
						for (PivotMember member : members.values()) {
							member.setDisplay(selectAll);
						}
						if (!selectAll) {
							for (PivotMember member : members.values()) {
								String memberval = member.getName();
								if (combo == 0) {
									JSONArray arr = json.getJSONArray("pfjson");
									for (int i = 0; i < arr.length(); i++) {
										String temp = arr.getString(i);
										if (memberval != null && memberval.equals(temp)) {
											member.setDisplay(true);
										}
									}

								} else if (combo == 1) {
									switch (sign) {
									case GREATER_THAN:
									case LESS_THAN:
									case LESS_THAN_OR_EQUAL_TO:
									case GREATER_THAN_OR_EQUAL_TO:
										// A member that is not a number is hidden, e.g. with
										// GREATER_THAN and "10", member "12" is shown and "abc" is
										// hidden.
										try{
											member.setDisplay(Operator.compare(Double.parseDouble(memberval), Double.parseDouble(inputExp), sign));
									 	}catch (Exception e){
											LOGGER.log(Level.WARNING, " Error while parseDouble field name ");
											member.setDisplay(false);
										}
										break;
									case BETWEEN:
										// Both bounds are strict, e.g. with fv1 "10" and fv2 "20",
										// member 15 is shown while 10 and 20 are hidden.
										String inputExp2 = json.getString("fv2");
										boolean isBool = Operator.compare(Double.parseDouble(memberval), Double.parseDouble(inputExp), Operator.FilterOperator.GREATER_THAN);
										isBool = isBool && Operator.compare(Double.parseDouble(memberval), Double.parseDouble(inputExp2), Operator.FilterOperator.LESS_THAN);
										member.setDisplay(isBool);
										break;
									default:
										// Remaining operators compare the member name and value as
										// strings.
										boolean isDisplay = Operator.compare(memberval, inputExp, sign);
										member.setDisplay(isDisplay);
									}
								}
							}
						}
						// Only the filtered field's row indexes are recomputed and stored at hidx;
						// page fields use their page list without a recompute.
						if (pft.equals("column")) {
							pivotfield1.setFilteredUniqueContentList();
							pivotComponent.setColTobeFilterRowIndexList(hidx, pivotfield1.getTobeFilteredRowIndexList());
						} else if (pft.equals("row")) {
							pivotfield1.setFilteredUniqueContentList();
							pivotComponent.setRowTobeFilterRowIndexList(hidx, pivotfield1.getTobeFilteredRowIndexList());
						} else if (pft.equals("page")) {
							pivotComponent.setPageFilterRowIndexList(hidx, pivotfield1.getPageFilterRowIndexList());
						}
					}
				 	break;
			// Top-N request: count below 1 disables the display; otherwise the mode from dmm, the
			// count and data field pdfi are stored, then every non-data field with a column
			// rebuilds its content.
			case 1601:
					hidx = json.getInt("hidx");
					String pivotfieldOrientation = json.getString("pft");
					PivotField pf=null;
					PivotLevel plt = null;
					if(pivotfieldOrientation.equals("row")){
						pf = rowList.get(hidx);
						plt = pf.getPivotLevel();
					}else if(pivotfieldOrientation.equals("column")){
						pf = colList.get(hidx);
						plt = pf.getPivotLevel();
					}else if(pivotfieldOrientation.equals("page")){
						pf = pageList.get(hidx);
						plt = pf.getPivotLevel();
					}
					if(pf != null && plt != null){
						int groupinfo = json.getInt("count");
						if(groupinfo<1){
							plt.getPivotDisplayInfo().setDisplayMemberMode(null);
							plt.getPivotDisplayInfo().setEnabled(false);  
							plt.getPivotDisplayInfo().setMemberCount(0);
							plt.getPivotDisplayInfo().setDataField(""); 
						}else{
							
							int pfdi = json.getInt("pdfi");                     //pfdi==pivotDataFieldIndex
							String pdmm = json.getString("dmm");                //pdmm==PivotDisplayModeModel 
							plt.getPivotDisplayInfo().setDisplayMemberModeFromParser(pdmm);
							plt.getPivotDisplayInfo().setEnabled(true);  
							plt.getPivotDisplayInfo().setMemberCount(groupinfo);
							plt.getPivotDisplayInfo().setDataFieldIndex(pfdi);
							plt.getPivotDisplayInfo().setDataField(((PivotField) pivotComponent.getDataList().get(pfdi)).getSourceFieldName()); 
						}
					}
					for (PivotField field : pivotTable.getPivotFields()) {
						 if(field.getColIndex() == -1 || field.getOrientation().equals(PivotField.Orientation.DATA)){
							continue;
						 }
                                        field.setUniqueContent();
                                        field.setFilteredUniqueContentList();
					}	 
					break;
			// Total toggles: rgto, cgto and sto are each applied only when present; sto true also
			// adds a new PivotSubtotal to every row and column field that has no data-layout flag.
			case 694:
			case 1695:
			case 1696:
				if(json.has("rgto")){
					pivotComponent.setRowGrandTotalRequired(json.getBoolean("rgto"));
				}
				if(json.has("cgto")){
					pivotComponent.setColGrandTotalRequired(json.getBoolean("cgto"));
				}
				if(json.has("sto")){
					pivotComponent.setSubTotalRequired(json.getBoolean("sto"));
					if(json.getBoolean("sto")){
						for (PivotField field : pivotTable.getPivotFields()) {
							if(field.getIsDataLayoutField() == null &&(field.getOrientation().equals(PivotField.Orientation.ROW) || field.getOrientation().equals(PivotField.Orientation.COLUMN))){
								PivotSubtotal pivotSubtotal = new PivotSubtotal();
								field.getPivotLevel().addPivotSubtotals(pivotSubtotal);
							}
						}
					}
				}
				break;
			}
            // optString gives "" for a missing key, and Boolean.parseBoolean("") is false, so
            // on-demand generation needs od to be "true".
            String odval=json.optString("od");
            boolean ondemand=false;
            if(odval==null){
                json.optBoolean("od", false);
            }else{
                ondemand=Boolean.parseBoolean(odval);
            }
            // The model is generated before any grid is attached; constructPivotTable then writes
            // it out.
            pivotComponent.generatePivotModel(ondemand);
            if (isPopulateModel) {
                PivotTargetGrid targetGrid;
                // Action 1602 writes to the first sheet listed in dstnSheetList, starting at the
                // first dstnRangeList entry's sr and sc, or at row 0, column 0 when that list is
                // absent; other actions use the table's own target origin.
                if (action == 1602) {
                    JSONArray arr = json.optJSONArray("dstnSheetList");
                    Sheet sh = wb.getSheetByAssociatedName(arr.getJSONArray(0).getString(0));
                    int startRow=0, startCol=0;
                    JSONArray customZoomArr = json.optJSONArray("dstnRangeList");
					if(customZoomArr != null){
					    JSONObject obj = customZoomArr.getJSONArray(0).getJSONObject(0);
					    startRow = obj.getInt("sr");
					    startCol = obj.getInt("sc");
                                        }
                    targetGrid = new PivotTargetGrid(sh, startRow, startCol);
                } else {
                    Range targetCellRange = pivotTable.getTargetCellRange();
                    targetGrid = new PivotTargetGrid(targetCellRange.getSheet(), targetCellRange.getStartRowIndex(), targetCellRange.getStartColIndex());
                }
                pivotComponent.setPivotTargetGrid(targetGrid);
                // zuid must be present because getString throws on a missing key, while a and idp
                // fall back to -1 and false.
                pivotComponent.constructPivotTable(json.getString("zuid") , json.optInt("a", -1), json.optBoolean("idp", false));
            }
        }
        return pivotComponent;
    }

    /**
     * Samples one column from startRow up to 101 rows, never past the used row, stepping over
     * repeated rows; the last numeric, date or undefined type seen wins, a text cell stops the
     * scan, and a null cell returns Tt. E.g. startRow 1, endRow 500, used row 400 gives a window
     * of rows 1 to 101.
     */
    public static FieldType getPivotFieldType(final Sheet sheet, int startRow, final int endRow, final int colindex) {
        FieldType type = FieldType.Tt;
        int maxrow = Math.min(endRow, sheet.getUsedRowIndex());
        if (maxrow - startRow >= 100) {
            maxrow = startRow + 100;
        }
        for (int r = startRow; r <= maxrow;) {
            ReadOnlyCell roc = sheet.getReadOnlyCell(r, colindex);
            int rrepeat = roc.getRowsRepeated();
            Cell cl = roc.getCell();
            if (cl == null) {
                type = FieldType.Tt;
                break;
            }
            Cell.Type ctype = cl.getContentType();
            switch (ctype) {
                case FLOAT:
                case CURRENCY:
                    type = FieldType.Tn;
                    break;
                case DATE:// ctype=DATE will handle both date & datetime
                case DATETIME:
                    type = FieldType.Td;
                    break;
                case UNDEFINED:
                    type = FieldType.Ud;
                    break;
                default:
                    type = FieldType.Tt;
                    // r is set to the window end, so adding the repeat count ends the loop with Tt
                    // as the result.
                    r = maxrow;
            }
            r = r + rrepeat;
        }
        return type;
    }

    // picks a period code from the month span between the range's min and max dates
    public static int getOptPeriodType(final Range range) {
        // 3 is also returned when the minimum or maximum cannot be read or converted to dates,
        // because the exception is only logged.
        int expPeriod = 3;
        try {
            int diffInMonths = Months.months(FunctionUtil.objectToDate(RangeFunctions.getRangeValue(range, RangeFunctions.RangeValType.MIN)),
                    FunctionUtil.objectToDate(RangeFunctions.getRangeValue(range, RangeFunctions.RangeValType.MAX)), 1);
            // The month span picks the code by bands: up to 1 gives 5, up to 12 gives 3, up to 20
            // gives 7, up to 36 gives 6, beyond gives 1; e.g. 18 months yields 7.
            if (diffInMonths <= 1) {
                expPeriod = 5;
            } else if (diffInMonths <= 12) {
                expPeriod = 3;
            } else if (diffInMonths <= 20) {
                expPeriod = 7;
            } else if (diffInMonths <= 36) {
                expPeriod = 6;
            } else {
                expPeriod = 1;
            }
        } catch (Exception es) {
            LOGGER.info("Exception " + es);
        }

        return expPeriod;
    }

    /**
     * Uses the same 101-row window as getPivotFieldType and reads the header from the row above
     * startRow; it returns the column's type plus decimal, sequence, maximum and year hints and
     * the header text.
     */
    public static JSONObject getColInfo(final Sheet sheet, int startRow, int endRow, final int colindex) {
        final FieldType Tt = FieldType.Tt;
        FieldType type = Tt;
        Cell.Type stype = Cell.Type.STRING;
        int maxrow = Math.min(endRow, sheet.getUsedRowIndex());
        int ratio;
        if (maxrow - startRow >= 100) {
            ratio = 100;
            maxrow = startRow + ratio;
        }
        ReadOnlyCell rocHeader = sheet.getReadOnlyCell(startRow - 1, colindex);
        String key = rocHeader.getCell() == null ? null : rocHeader.getCell().getContent();
        if (key == null) {
            key = "";
        }

        // The header must start with "Id"/"ID" or end with "Id"/"ID" over the whole string, e.g.
        // "ID" or "UserId" match while "userid" does not.
        boolean harder = Pattern.matches("^I[dD].*|.*I[dD]$", key);

        boolean isDec = false;
        boolean isAutoNum = false;
        double dis = -1, prevval = 0, maxVal = 0;
        int mergedCount = 1;
        JSONObject obj = new JSONObject();
        boolean isYear = false;
        for (int r = startRow; r <= maxrow; r = r + mergedCount) {
            ReadOnlyCell roc = sheet.getReadOnlyCell(r, colindex);
            mergedCount = roc.getRowsRepeated();
            Cell cl = roc.getCell();
            // Empty cells are skipped here, whereas getPivotFieldType stops at the first one.
            if (cl == null) {
                continue;
            }
            Object val = cl.getValue().getValue();
            String content = cl.getContent();
            Cell.Type ctype = cl.getContentType();
            switch (ctype) {
                case FLOAT:
                    type = FieldType.Tn;
                    stype = Cell.Type.FLOAT;
                    break;
                case CURRENCY:
                    type = FieldType.Tn;
                    stype = Cell.Type.CURRENCY;
                    break;
                case DATE:// ctype=DATE will handle both date & datetime
                case DATETIME:
                    type = FieldType.Td;
                    stype = Cell.Type.DATE;
                    break;
                case UNDEFINED:
                    break;
                case PERCENTAGE:
                    type = FieldType.Tn;
                    stype = Cell.Type.PERCENTAGE;
                    break;
                default:
                    type = Tt;
            }
            // Sequence checks run only on float cells and stop for good once any content contains
            // ".".
            if ((val instanceof Number) && (stype == Cell.Type.FLOAT)) {// type==Tn
                int di = content.indexOf(".");
                if (!isDec && (di != -1)) {
                    isDec = true;
                }
                if (!isDec) {
                    if (r == startRow) {
                        prevval = (Double) val;
                    } else {
                        // The step is taken from the first two rows, and isAutoNum stays true only
                        // while each next difference equals a positive step; e.g. 1, 2, 3, 4 stays
                        // true, while 1, 2, 4 turns false at 4, and from then on maxVal tracks the
                        // largest value seen.
                        if (r == (startRow + 1)) {
                            dis = ((Double) val) - prevval;
                            isAutoNum = true;
                            isYear = true;
                        }
                        if (isAutoNum && dis > 0 && (((Double) val) - prevval == dis)) {
                            isAutoNum = true;
                        } else {
                            isAutoNum = false;
                            if (maxVal < (Double) val) {
                                maxVal = (Double) val;
                            }
                        }
                        // From the fourth row on, isYear survives only for a non-sequence column
                        // whose header is "year" in any case and whose 4-character values lie
                        // strictly between 1500 and 2500; e.g. 2019, 2021, 2020, 2022 under "Year"
                        // ends true.
                        if (r > (startRow + 2)) {
                            if (isYear && !isAutoNum && content.length() == 4) {
                                if (key.equalsIgnoreCase("year") && ((Double) val) > 1500 && ((Double) val) < 2500) {
                                    isYear = true;
                                } else {
                                    isYear = false;
                                }
                            } else {
                                isYear = false;
                            }
                        }
                        prevval = (Double) val;
                    }
                }
            }

        }
        // A numeric column with an id-like header is reported as a sequence even when its values
        // are not.
        if (type.toString().equals("Tn") && harder) {
            isAutoNum = true;
        }

        obj.put("fieldType", type.toString());
        obj.put("type", stype.toString());
        obj.put("isDec", isDec);
        obj.put("isAutoNum", isAutoNum);
        obj.put("maxVal", maxVal);
        obj.put("isYear", isYear);
        obj.put("headerCellContent", key);
        return obj;
    }

    /**
     * Only the four listed strings are recognised; any other string and null both give null.
     */
    public static PivotFieldReference.PivotFieldReferenceType getFieldReferenceTypeFromString(String val) {

        if (val != null) {
            PivotFieldReference.PivotFieldReferenceType type = null;
            if ("none".equals(val)) {
                type = PivotFieldReference.PivotFieldReferenceType.NONE;
            } else if ("row-percentage".equals(val)) {
                type = PivotFieldReference.PivotFieldReferenceType.ROW_PERCENTAGE;
            } else if ("column-percentage".equals(val)) {
                type = PivotFieldReference.PivotFieldReferenceType.COLUMN_PERCENTAGE;
            } else if ("total-percentage".equals(val)) {
                type = PivotFieldReference.PivotFieldReferenceType.TOTAL_PERCENTAGE;
            }
            return type;
        }
        return null;
    }

    /**
     * Each input entry is a one-key object from a function code to a reference code string, e.g.
     * {"6":"5"} becomes {"average":"row-percentage"}; unknown function codes, 1 included, give
     * "sum" and unknown reference codes give "none", in the same shape as fn from setPivotJson.
     */
    public static JSONArray getFunctionArrayFromPrimitiveTypes(JSONArray arr) {
        JSONArray newArr = new JSONArray();
        for (int idx = 0; idx < arr.length(); ++idx) {
            JSONObject fobj = new JSONObject();
            JSONObject obj = (JSONObject) arr.get(idx);
            // Only the first key of each entry is read, so any extra keys are ignored.
            String key1 = (String) obj.keys().next();
            int func = Integer.parseInt(key1);
            int refType = Integer.parseInt(obj.getString(func + ""));
            String funcStr = "sum";
            switch (func) {
                case 2:
                    funcStr = "count";
                    break;
                case 3:
                    funcStr = "max";
                    break;
                case 4:
                    funcStr = "min";
                    break;
                case 5:
                    funcStr = "product";
                    break;
                case 6:
                    funcStr = "average";
                    break;
                case 7:
                    funcStr = "stdev";
                    break;
                case 8:
                    funcStr = "stdevp";
                    break;
                case 9:
                    funcStr = "var";
                    break;
                case 10:
                    funcStr = "varp";
                    break;
                case 11:
                    funcStr = "median";
                    break;
                case 12:
                    funcStr = "countnums";
                    break;
            }
            String refStr = "none";
            switch (refType) {
                case 1:
                    refStr = "member-difference";
                    break;
                case 2:
                    refStr = "member-percentage";
                    break;
                case 3:
                    refStr = "member-percentage-differnce";
                    break;
                case 4:
                    refStr = "running-total";
                    break;
                case 5:
                    refStr = "row-percentage";
                    break;
                case 6:
                    refStr = "column-percentage";
                    break;
                case 7:
                    refStr = "total-percentage";
                    break;
                case 8:
                    refStr = "index";
                    break;
            }
            fobj.set(funcStr, refStr);
            newArr.put(idx, fobj);
        }
        return newArr;
    }
    
	/**
	 * When the named table's target starts at the same corner, only cells outside the current
	 * target must be blank; e.g. target rows 5 to 10, cols 2 to 4, request rows 5 to 15, cols 2 to
	 * 6 checks rows 11 to 15, cols 2 to 4, then rows 5 to 15, cols 5 to 6. Any other case checks
	 * the whole request.
	 */
	public static boolean isBlankRange(Sheet sheet, String name, int sr, int sc, int er, int ec) {
		PivotTable pt = sheet.getWorkbook().getDataPivotTable(name);
		Range target = null;
		if (pt != null) {
			target = pt.getTargetCellRange();
		}
		boolean isBlank;
		if (target != null && target.getStartRowIndex() == sr && target.getStartColIndex() == sc) {
			
			// check for rows of new pivot after extending existing pivot
			if (er > target.getEndRowIndex()) {
				int tmp = target.getEndRowIndex();
				isBlank = RangeUtil.isBlankRange(sheet, tmp + 1, sc, er, Math.min(target.getEndColIndex(), ec), false);
			} else {
				isBlank = true;
			}
			
			// check for cols of new pivot after extending existing pivot
			if (isBlank && ec > target.getEndColIndex()) {
				isBlank = RangeUtil.isBlankRange(sheet, sr, target.getEndColIndex() + 1, er, ec, false);
			}
			
		} else {
			isBlank = RangeUtil.isBlankRange(sheet, sr, sc, er, ec, false);
		}
		return isBlank;
	}

    /**
     * sheet holds the destination and sheet1 the source; when the two rectangles intersect, only
     * destination cells outside the source must be blank. E.g. source rows 0 to 9, cols 0 to 4 and
     * destination rows 3 to 12, cols 2 to 6 checks rows 10 to 12, cols 2 to 6, then rows 3 to 9,
     * cols 5 to 6.
     */
    public static boolean isBlankRangeForMovePivot(Sheet sheet, Sheet sheet1, int srcSr, int srcSc, int srcEr, int srcEc, int destStartRow, int destStartCol, int destEndRow, int destEndCol) {
        boolean isBlank = false;
        DataRange srcRange = new DataRange(sheet1.getAssociatedName(), srcSr, srcSc, srcEr, srcEc);
        DataRange destRange = new DataRange(sheet.getAssociatedName(), destStartRow, destStartCol, destEndRow, destEndCol);
        DataRange intersectRange = RangeUtil.intersection(srcRange, destRange);
        if (intersectRange != null) {
            isBlank = true;
            if (destStartRow > srcSr) {
                isBlank=RangeUtil.isBlankRange(sheet, srcEr + 1, destStartCol, destEndRow, destEndCol, false);
                if(isBlank){
                    if(destStartCol>srcSc){
                        isBlank=RangeUtil.isBlankRange(sheet, destStartRow, srcEc + 1, srcEr, destEndCol, false);
                    }else if (destStartCol < srcSc){
                        isBlank=RangeUtil.isBlankRange(sheet, destStartRow, destStartCol, srcEr, srcSc - 1, false);
                    }
                }
            } else if (destStartRow < srcSr) {
                isBlank=RangeUtil.isBlankRange(sheet, destStartRow, destStartCol, srcSr-1, destEndCol, false);
                 if(isBlank){
                    if(destStartCol>srcSc){
                        isBlank=RangeUtil.isBlankRange(sheet, srcSr, srcEc + 1, destEndRow, destEndCol, false);
                    }else if (destStartCol < srcSc){
                        isBlank=RangeUtil.isBlankRange(sheet, srcSr, destStartCol, destEndRow, srcSc-1, false);
                    }
                }
            } else if (destStartCol>srcSc){
                isBlank=RangeUtil.isBlankRange(sheet, destStartRow, srcEc + 1, destEndRow, destEndCol, false);
            } else if (destStartCol < srcSc){
                isBlank=RangeUtil.isBlankRange(sheet, destStartRow, destStartCol, destEndRow, srcSc - 1, false);
            }
        } else {
            isBlank = RangeUtil.isBlankRange(sheet, destStartRow, destStartCol, destEndRow, destEndCol, false);
        }
        return isBlank;
    }
    
    /**
     * The table named pivotName is excluded so it does not overlap itself; a null name checks
     * every table, and a table without a target is ignored.
     */
    public static boolean isExistPivotTableOverlapping(Sheet sheet, String pivotName, int sr, int sc, int er, int ec) throws Exception {
        DataRange actionRange = new DataRange(sheet.getAssociatedName(), sr, sc, er, ec);
        List<PivotTable> pTableList = sheet.getWorkbook().getPivotTables();
        if (pTableList != null) {
            for (int i = 0; i < pTableList.size(); ++i) {
                PivotTable pt = pTableList.get(i);
                if (pivotName != null && pt.getName().equals(pivotName)) {
                    continue;
                }
                Range targetRange = pt.getTargetCellRange();
                if (targetRange != null && (RangeUtil.intersection(actionRange, targetRange.toDataRange()) != null)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * True when the given rectangle intersects the sheet's filter range; a sheet with no filter
     * gives false.
     */
    public static boolean isPivotOverlapsWithFilter(final Sheet sheet, int gsr, int gsc, int ger, int gec) {
        FilterRange filterRange = sheet.getFilterRange();
        if (filterRange != null) {
            Range range = filterRange.getRange();
            DataRange dr = range.toDataRange();
            DataRange actionRange = new DataRange(sheet.getAssociatedName(), gsr, gsc, ger, gec);
            DataRange intersect = RangeUtil.intersection(actionRange, dr);
            if (intersect != null) {
                return true;
            }
        }
        return false;
    }
    /**
     * Collects names of tables whose target is on the same Sheet instance and intersects
     * targetRange; an exception is logged and whatever was collected so far is returned, and no
     * match gives an empty list.
     */
    public static List getPivotTablesInRange(Workbook wbk,Range targetRange){
        List PivotLst=new ArrayList();
        try{
            if(wbk.getPivotTables()!=null){
                for (PivotTable pvt : wbk.getPivotTables()) {
                    if(pvt.getTargetCellRange().getSheet()==targetRange.getSheet()){
                        DataRange p =RangeUtil.intersection(targetRange.toDataRange(),pvt.getTargetCellRange().toDataRange());
                        if(p!=null){//if intersected 
                            PivotLst.add(pvt.getName());
                        }
                    }
                }
            }

        }catch(Exception exp){
            LOGGER.log(Level.WARNING, "Error while getPivotTablesInRange: ", exp);
        }
        return PivotLst;
    }
    /**
     * A table counts if its target or its source is on the sheet; unlike getPivotTablesInRange,
     * this returns null when nothing matches.
     */
    public static List getPivotTablesInSheet(Workbook wbk,Sheet sheet){
        List PivotLst=null;
        try{
            if(wbk.getPivotTables()!=null){
                for (PivotTable pvt : wbk.getPivotTables()) {
                    if(pvt.getTargetCellRange().getSheet()==sheet ||pvt.getSourceCellRange().getSheet()==sheet){
                        if(PivotLst==null){PivotLst=new ArrayList();}
                        PivotLst.add(pvt.getName());
                    }
                }
            }

        }catch(Exception exp){
            LOGGER.log(Level.WARNING, "Error while getPivotTablesInRange: ", exp);
        }
        return PivotLst;
    }
    
    /**
     * Copies the targeted field's current sort order and data field index into action as pre_as
     * and pre_pdfi. With no cached component, a field is found only when hidx is 0, taking the
     * first field of the requested orientation.
     */
    public static void getPrevSortStatus(PivotTable pivotTable, JSONObject action) {
        int hidx = action.getInt("hidx");
        String pft = action.getString("pft");
        PivotLevel sortInfo = null;
        PivotField.Orientation ort = null;
        PivotField pivotfield = null;
        PivotComponent pivotComponent = pivotTable.getPivotComponent();
        if (pivotComponent == null) {
            List<PivotField> fields = pivotTable.getPivotFields();
            for (PivotField field : fields) {
                ort = field.getOrientation();
                if (ort.toString().equalsIgnoreCase(pft.toString()) && hidx == 0) {
                    pivotfield = field;
                    sortInfo = field.getPivotLevel();
                    break;
                }
            }
        } else {
            if (pft.equals("column")) {
                pivotfield = (PivotField) pivotComponent.getColumnList().get(hidx);
                sortInfo = pivotfield.getPivotLevel();
                LOGGER.log(Level.INFO, "col sort info: {0}", sortInfo.getPivotSortInfo().getOrder() + " " + sortInfo.getPivotSortInfo().getSortMode());
            } else if (pft.equals("row")) {
                pivotfield = (PivotField) pivotComponent.getRowList().get(hidx);
                sortInfo = pivotfield.getPivotLevel();
                LOGGER.log(Level.INFO, " row sort info: {0}", sortInfo.getPivotSortInfo().getOrder() + " " + sortInfo.getPivotSortInfo().getSortMode());
            }
        }
        if (sortInfo.getPivotSortInfo().getOrder() == PivotSortInfo.Order.ASCENDING) {
            action.put("pre_as", true);
        } else {
            action.put("pre_as", false);
        }
        action.put("pre_pdfi", sortInfo.getPivotSortInfo().getDataFieldIndex());

    }
}
