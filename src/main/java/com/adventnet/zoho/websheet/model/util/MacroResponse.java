/*
 * Collects what a macro run changed so it can go back as one response: range updates, column
 * widths, row heights, message boxes, sheet, workbook, comment and named-expression actions,
 * deleted charts, hidden rows and columns, a selection and an error. Most add methods just append
 * JSON objects. addSheetAction and addNamedExpAction fold a new action into an earlier one for the
 * same sheet or name. addRangeAction sends each range through mergeWithOldValues, which splits
 * overlapping ranges into pieces, inserts them by start row, then start column, and ORs together
 * the flags of pieces that overlap. getRangeList adds extra keys to the stored entries before
 * returning them, and isEmpty checks whether the main collections received anything.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class MacroResponse 
{
    public static final Logger LOGGER = Logger.getLogger(MacroResponse.class.getName());

    /**
     * Range entries built by addRangeAction. mergeWithOldValues inserts each one at its place in
     * start-row, then start-column order, and splits or absorbs entries it overlaps.
     */
    ArrayList<JSONObject> rangeList = new ArrayList();
    ArrayList<JSONObject> colWidthList = new ArrayList();
    ArrayList<JSONObject> rowHeightList = new ArrayList();
    ArrayList<JSONObject> msgBoxList = new ArrayList();
    /**
     * Raw HashSet of dependent cells, so duplicates from repeated addDependentCells calls collapse
     * here.
     */
    HashSet dependentCellSet = new HashSet();
    /**
     * Names of sheets whose values changed. addRangeAction fills it when is_vc is set, and
     * addReloadTileAction fills it too.
     */
    HashSet dataChangedSheetsSet = new HashSet();
    HashSet reloadTileSheetsSet = new HashSet();
    boolean isCalculate = false;
    /**
     * Stays null until setEnableEvents is called, so a caller of isEventEnabled can tell "never
     * set" apart from false.
     */
    Boolean enableEvents = null;
    ArrayList<JSONObject> sheetActionsList = new ArrayList();
    ArrayList<JSONObject> workbookActionsList = new ArrayList();
    ArrayList<JSONObject> commentsList = new ArrayList();
    ArrayList<JSONObject> namedExpList = new ArrayList<>();
    /**
     * isEmpty counts this, so a non-empty selection alone makes the response non-empty.
     */
    JSONObject selectionJson = new JSONObject();
    JSONArray deletedChartsArray = new JSONArray();
    JSONArray hiddenRowsArray = new JSONArray();
    JSONArray hiddenColumnsArray = new JSONArray();

    /**
     * Null until addErrorJson is called, and each later call replaces the previous error.
     */
    JSONObject errorJson = null;

    JSONObject macroActionResponse = new JSONObject();

    public MacroResponse()
    {

    }

    /**
     * A one-way switch: nothing here clears it once it is set.
     */
    public void setIsCalculate()
    {
        this.isCalculate = true;
    }
    public boolean IsCalculate()
    {
        return this.isCalculate;
    }

    public void setEnableEvents(boolean enableEvents)
    {
        this.enableEvents = enableEvents;
    }

    /**
     * Returns null when setEnableEvents was never called.
     */
    public Boolean isEventEnabled()
    {
        return this.enableEvents;
    }

    /**
     * Adds "sheetList" and "rangeList" keys to each stored entry, built by ActionJsonUtil from its
     * asn and sr/sc/er/ec, then returns the live list. The entries change in place, and the keys
     * are rewritten on every call.
     */
    public ArrayList<JSONObject> getRangeList()
    {
        for(int i=0;i<rangeList.size();i++)
        {
            JSONObject actionJSON = (JSONObject) rangeList.get(i);
            actionJSON.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null,actionJSON.getString("asn"), true));
            actionJSON.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null,actionJSON.getInt("sr") , actionJSON.getInt("sc") , actionJSON.getInt("er"), actionJSON.getInt("ec"), true ));
        }
        return rangeList;
    }

    /**
     * Copies the set into a new list, whose order follows the HashSet and is not defined.
     */
    public List getDependentCellList()
    {
        return new ArrayList(dependentCellSet);
    }

    public ArrayList<JSONObject> getColWidthList()
    {
        return colWidthList;
    }

    public ArrayList<JSONObject> getRowHeightList()
    {
        return rowHeightList;
    }

    public ArrayList<JSONObject> getCommentsList()
    {
        return commentsList;
    }
    
    public JSONArray getDeletedCharts()
    {
        return deletedChartsArray;
    }
    public JSONArray getHiddenRows()
    {
        return hiddenRowsArray;
    }
    public JSONArray getHiddenColumns()
    {
        return hiddenColumnsArray;
    }

    public ArrayList<JSONObject> getSheetActionsList()
    {
        return sheetActionsList;
    }
    
    public ArrayList<JSONObject> getNamedExpressionList()
    {
        return  namedExpList;
    }

    public ArrayList<JSONObject> getWorkbookActionsList()
    {
        return workbookActionsList;
    }

    /**
     * Returns the live set, so changes made by the caller show up in this response.
     */
    public HashSet getDataChangedSheetsSet()
    {
        return dataChangedSheetsSet;
    }

    public void addDependentCells(List<Cell> cellList)
    {
        this.dependentCellSet.addAll(cellList);
    }
    public void addColWidthAction(JSONObject colWidthJSON)
    {
        colWidthList.add(colWidthJSON);
    }

    public void addRowHeightAction(JSONObject rowHeightJSON)
    {
        rowHeightList.add(rowHeightJSON);
    }

    /**
     * Appends the given boxes in their order; getMessageJsonArray is the only reader.
     */
    public void addAllMessageBox(ArrayList<JSONObject> msgBoxList)
    {
        this.msgBoxList.addAll(msgBoxList);
    }

    /**
     * Compares the new action's "cn" with each stored entry and appends the action on the last
     * pass unless it was folded in. For a match, a 102 on a stored 104 or 99 only copies its "sn"
     * into the stored entry, and a 101 on a stored 104 or 99 copies its "pos". A 101 after a
     * stored 102 is appended at once. A 100 removes every matching entry and is appended at the
     * end. Example: stored {cn:x,a:104} plus new {cn:x,a:102,sn:S2} leaves one entry
     * {cn:x,a:104,sn:S2}.
     */
    public void addSheetAction(JSONObject actionJson)
    {
        // size is the count before this call, so the append at i==size-1 happens on the final pass
        // and the loop never revisits the new entry.
        int size = sheetActionsList.size();

        for(int i=0;i<size;i++)
        {
            JSONObject sheetJson = sheetActionsList.get(i);
            if(sheetJson.getString("cn").equals(actionJson.getString("cn")))
            {
                if(actionJson.getInt("a") == 102 && (sheetJson.getInt("a") == 104 || sheetJson.getInt("a") == 99))
                {
                    // Removing and re-adding at i keeps the entry in its place while the merged
                    // key is written.
                    sheetActionsList.remove(i);
                    sheetJson.put("sn", actionJson.get("sn"));
                    sheetActionsList.add(i, sheetJson);
                    break;
                } 
                if(actionJson.getInt("a") == 100)
                {
                    // Every stored entry with the same "cn" is dropped, and the new action is
                    // added only once, on the last pass.
                    sheetActionsList.remove(i);
                    if(i==size-1)
                        sheetActionsList.add(actionJson);
                    else
                    {
                        // The removal shifted the list left, so i and size step back and the loop
                        // visits the entry now at i.
                        i--;
                        size--;
                    }
                }
                else if(actionJson.getInt("a") == 101)
                {
                    if(sheetJson.getInt("a") == 102)
                    {
                        sheetActionsList.add(actionJson);
                        break;
                    }
                    if(sheetJson.getInt("a") == 104 || sheetJson.getInt("a") == 99)
                    {
                        sheetActionsList.remove(i);
                        sheetJson.put("pos", actionJson.get("pos"));
                        sheetActionsList.add(i, sheetJson);
                        break;
                    }
                    if(i==size-1)
                        sheetActionsList.add(actionJson);
                }
                else
                {
                    if(i==size-1)
                        sheetActionsList.add(actionJson);
                }
            }
            else
            {
                if(i==size-1)
                    sheetActionsList.add(actionJson);
            }
        }
        // With an empty list the loop never runs, so the first action is added here.
        if(sheetActionsList.isEmpty())
        {
            sheetActionsList.add(actionJson);
        }
    }

    /**
     * Removes the first stored entry with the same "n", and the new action always goes to the end
     * of the list. If that stored entry had a 137 and the new one has a 138, the new one is stored
     * as 137. So {n:X,a:137} followed by {n:X,a:138} leaves a single entry with a 137 that carries
     * the newer contents.
     */
    public void addNamedExpAction(JSONObject actionJson)
    {
        int size = namedExpList.size();
        for(int i=0;i<size;i++)
        {
            JSONObject sheetJson = namedExpList.get(i);
            if(sheetJson.getString("n").equals(actionJson.getString("n"))) {
                if(namedExpList.get(i).getInt("a")==137 && actionJson.getInt("a")==138)
                    actionJson.put("a",137);
                namedExpList.remove(i);
                break;
            }
        }
        namedExpList.add(actionJson);
    }

    public void addWorkbookActionsList(JSONObject actionJson)
    {
        workbookActionsList.add(actionJson);
    }

    /**
     * The sheet is marked both for tile reload and as data-changed, so it also shows up in
     * getDataChangedSheetsSet.
     */
    public void addReloadTileAction(String sheetName)
    {
        this.reloadTileSheetsSet.add(sheetName);
        this.dataChangedSheetsSet.add(sheetName);
    }

    public void addRangeAction(DataRange sheetRange,boolean is_sc, boolean is_vc, boolean is_calc_rh, boolean is_nrc)
    {
        // mergeWithOldValues rebuilds ranges from asn and sr/sc/er/ec and reads all four is_ flags
        // with getBoolean, so every one of these keys must be set here.
        JSONObject requestJSON = boofcv.generate.CellValueSteps.jsonOf("a", 125);
        requestJSON.put("asn", sheetRange.getAssociatedSheetName());
        requestJSON.put("sr", sheetRange.getStartRowIndex());
        requestJSON.put("sc", sheetRange.getStartColIndex());
        requestJSON.put("er", sheetRange.getEndRowIndex());
        requestJSON.put("ec", sheetRange.getEndColIndex());
        requestJSON.put("s", sheetRange.getAssociatedSheetName());
        requestJSON.put("is_sc",is_sc);
        requestJSON.put("is_vc", is_vc);
        requestJSON.put("is_nrc",is_nrc);
		requestJSON.put("is_calc_rh",is_calc_rh);
        // The merge starts at index 0, so the new range is compared with the stored entries from
        // the front.
        mergeWithOldValues(rangeList, requestJSON, 0);
        if(is_vc) {
            this.dataChangedSheetsSet.add(sheetRange.getAssociatedSheetName());
        }
    }

	/**
	 * Inserts requestJSON into rangeDataList, which is kept in start-row, then start-column order,
	 * scanning from start_pointer. Entries that don't overlap are skipped until one starts later
	 * than the request, and the request goes in at that point. The first overlapping entry is
	 * removed, and the two ranges are rebuilt as pieces. Each piece is merged again recursively
	 * from the current pointer, so it can split further against later entries. The returned index
	 * is where the caller resumes, and callers add one to step past the entry just placed.
	 */
	private int mergeWithOldValues(ArrayList<JSONObject> rangeDataList,JSONObject requestJSON, int start_pointer)
	{
		// With an empty list or a pointer past the end there is nothing to compare, so the request
		// is appended and its index returned.
		if(!rangeDataList.isEmpty() && start_pointer < rangeDataList.size())
		{
			int count = rangeDataList.size();
			boolean isRangeUsed = false;
			// mainRange is built once from the request's bounds, while every split piece is a new
			// object handed to a recursive call.
			DataRange mainRange = new DataRange(requestJSON.getString("asn"), requestJSON.getInt("sr") , requestJSON.getInt("sc") , requestJSON.getInt("er"), requestJSON.getInt("ec"));
			while(start_pointer < count)
			{
				JSONObject oldRangeJson = rangeDataList.get(start_pointer);
				// If the request has is_sc, this is true when the old entry lacks is_sc.
				// Otherwise, if the request has an is_vc the old lacks, or has is_calc_rh, it is
				// true when the old lacks is_calc_rh. Otherwise it is true when the request has
				// is_nrc and the old lacks it. The next line runs the same test with the roles
				// swapped.
				boolean isRequestedPropertiesChanged = requestJSON.getBoolean("is_sc") ? !oldRangeJson.getBoolean("is_sc") : ((requestJSON.getBoolean("is_vc") && !oldRangeJson.getBoolean("is_vc")) || requestJSON.getBoolean("is_calc_rh")) ? !oldRangeJson.getBoolean("is_calc_rh") : (requestJSON.getBoolean("is_nrc") && !oldRangeJson.getBoolean("is_nrc"));
                                boolean isOldPropertiesChanged = oldRangeJson.getBoolean("is_sc") ? !requestJSON.getBoolean("is_sc") : ((oldRangeJson.getBoolean("is_vc") && !requestJSON.getBoolean("is_vc")) || oldRangeJson.getBoolean("is_calc_rh")) ? !requestJSON.getBoolean("is_calc_rh") : (oldRangeJson.getBoolean("is_nrc") && !requestJSON.getBoolean("is_nrc"));
				DataRange oldRange = new DataRange(oldRangeJson.getString("asn"), oldRangeJson.getInt("sr") , oldRangeJson.getInt("sc") , oldRangeJson.getInt("er"), oldRangeJson.getInt("ec"));
				// A null intersection counts as no overlap, and the scan moves on.
				DataRange intesectionRange=RangeUtil.intersection(mainRange, oldRange);
				if(intesectionRange != null)
				{
					// The old entry is taken out first, and whatever survives of it is reinserted
					// as new pieces below.
					rangeDataList.remove(start_pointer);
					 // Each side has a flag the other lacks, so the union is cut into up to nine
					 // pieces, old before request for each part. Pieces above and below keep their
					 // own full column span, side pieces are limited to the overlap rows, and the
					 // overlap gets both sets of flags ORed. Example: old rows 0-4 cols 0-4 with
					 // is_sc and request rows 2-6 cols 2-6 with is_vc give old rows 0-1 cols 0-4,
					 // old rows 2-4 cols 0-1, rows 2-4 cols 2-4 with both flags, request rows 2-4
					 // cols 5-6, and request rows 5-6 cols 2-6.
					 if(isRequestedPropertiesChanged && isOldPropertiesChanged)
					{
						if(oldRange.getStartRowIndex() < intesectionRange.getStartRowIndex())
						{
							JSONObject tempJson=new JSONObject(oldRangeJson);
							tempJson.set("er", intesectionRange.getStartRowIndex()-1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
							
						}
						if(mainRange.getStartRowIndex() < intesectionRange.getStartRowIndex())
						{
							JSONObject tempJson=new JSONObject(requestJSON);
							tempJson.set("er", intesectionRange.getStartRowIndex()-1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
							
						}
						if(oldRange.getStartColIndex() < intesectionRange.getStartColIndex())
						{
							JSONObject tempJson=new JSONObject(oldRangeJson);
							tempJson.set("sr", intesectionRange.getStartRowIndex());
							tempJson.set("er", intesectionRange.getEndRowIndex());
							tempJson.set("ec", intesectionRange.getStartColIndex()-1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
						}
						if(mainRange.getStartColIndex() < intesectionRange.getStartColIndex())
						{
							JSONObject tempJson = new JSONObject(requestJSON);
							tempJson.set("sr", intesectionRange.getStartRowIndex());
							tempJson.set("er", intesectionRange.getEndRowIndex());
							tempJson.set("ec", intesectionRange.getStartColIndex()-1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
						}
						// The overlap piece is built from jsonOf and the intersection bounds
						// instead of being copied, so other keys from either side, such as "s",
						// are not carried into it.
						JSONObject tempJson = boofcv.generate.CellValueSteps.jsonOf("a", 125);
						tempJson.put("asn", intesectionRange.getAssociatedSheetName());
						tempJson.put("sr", intesectionRange.getStartRowIndex());
						tempJson.put("sc", intesectionRange.getStartColIndex());
						tempJson.put("er", intesectionRange.getEndRowIndex());
						tempJson.put("ec", intesectionRange.getEndColIndex());
						tempJson.put("is_sc",requestJSON.getBoolean("is_sc") || oldRangeJson.getBoolean("is_sc"));
						tempJson.put("is_vc", requestJSON.getBoolean("is_vc") || oldRangeJson.getBoolean("is_vc"));
						tempJson.put("is_nrc",requestJSON.getBoolean("is_nrc") || oldRangeJson.getBoolean("is_nrc"));
						tempJson.put("is_calc_rh",requestJSON.getBoolean("is_calc_rh") || oldRangeJson.getBoolean("is_calc_rh"));
						start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
						if(oldRange.getEndColIndex() > intesectionRange.getEndColIndex())
						{
							tempJson = new JSONObject(oldRangeJson);
							tempJson.set("sr", intesectionRange.getStartRowIndex());
							tempJson.set("er", intesectionRange.getEndRowIndex());
							tempJson.set("sc", intesectionRange.getEndColIndex()+1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
						}
						if(mainRange.getEndColIndex() > intesectionRange.getEndColIndex())
						{
							tempJson = new JSONObject(requestJSON);
							tempJson.set("sr", intesectionRange.getStartRowIndex());
							tempJson.set("er", intesectionRange.getEndRowIndex());
							tempJson.set("sc", intesectionRange.getEndColIndex()+1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
						}
						if(oldRange.getEndRowIndex() > intesectionRange.getEndRowIndex())
						{
							tempJson = new JSONObject(oldRangeJson);
							tempJson.set("sr", intesectionRange.getEndRowIndex()+1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
						}
						if(mainRange.getEndRowIndex() > intesectionRange.getEndRowIndex())
						{
							tempJson = new JSONObject(requestJSON);
							tempJson.set("sr", intesectionRange.getEndRowIndex()+1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
						}
					}
					else if(!isOldPropertiesChanged && (intesectionRange.getStartRowIndex() != oldRange.getStartRowIndex() || (mainRange.getEndRowIndex() >= oldRange.getEndRowIndex() && mainRange.getEndColIndex() >= oldRange.getEndColIndex() && mainRange.getStartRowIndex() <= oldRange.getStartRowIndex() && mainRange.getStartColIndex() <= oldRange.getStartColIndex())))
					{
							// Reached when the old entry has no flag the request lacks (by the
							// test above), and either the overlap starts below the old entry's
							// first row or the request covers the old entry. If the request
							// likewise has no flag the old lacks, and either the overlap starts
							// below the request's first row or the request lies inside the old
							// entry, only one of the two is kept.
							if(!isRequestedPropertiesChanged && (intesectionRange.getStartRowIndex() != mainRange.getStartRowIndex() || (mainRange.getEndRowIndex() <= oldRange.getEndRowIndex() && mainRange.getEndColIndex() <= oldRange.getEndColIndex() && mainRange.getStartRowIndex() >= oldRange.getStartRowIndex() && mainRange.getStartColIndex() >= oldRange.getStartColIndex())))
							{
								// The old entry goes back unchanged and the request is dropped
								// when the old one starts at or above and left of the request.
								// Otherwise the old one is dropped and the request is merged on
								// from the same pointer.
								if(oldRange.getStartRowIndex() <= mainRange.getStartRowIndex() && oldRange.getStartColIndex() <= mainRange.getStartColIndex())
									rangeDataList.add(start_pointer, oldRangeJson);
								else
									start_pointer = mergeWithOldValues(rangeDataList, requestJSON, start_pointer);
							}
							else
							{
								// The request takes the overlap. The old entry keeps only its part
								// above the overlap at full width and its part to the left. Then
								// the whole request is merged with both flag sets ORed, followed
								// by the old entry's parts to the right and below. Example: old
								// rows 0-3 cols 0-3 with no flags and request rows 2-5 cols 2-5
								// with is_sc leave old rows 0-1 cols 0-3, old rows 2-3 cols 0-1,
								// and the whole request.
								if(oldRange.getStartRowIndex() < intesectionRange.getStartRowIndex())
								{
									JSONObject tempJson = new JSONObject(oldRangeJson);
									tempJson.set("er", intesectionRange.getStartRowIndex()-1);
									start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) +1; // increase the pointer for entry which is processed here
									
								}
								if(oldRange.getStartColIndex() < intesectionRange.getStartColIndex())
								{
									JSONObject tempJson = new JSONObject(oldRangeJson);
									tempJson.set("sr", intesectionRange.getStartRowIndex());
									tempJson.set("er", intesectionRange.getEndRowIndex());
									tempJson.set("ec", intesectionRange.getStartColIndex()-1);
									start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) +1; // increase the pointer for entry which is processed here
									
								}
								// The OR is written into requestJSON itself, so the caller's
								// object now carries the old entry's flags as well.
								requestJSON.put("is_sc",requestJSON.getBoolean("is_sc") || oldRangeJson.getBoolean("is_sc"));
								requestJSON.put("is_vc", requestJSON.getBoolean("is_vc") || oldRangeJson.getBoolean("is_vc"));
								requestJSON.put("is_nrc",requestJSON.getBoolean("is_nrc") || oldRangeJson.getBoolean("is_nrc"));
								requestJSON.put("is_calc_rh",requestJSON.getBoolean("is_calc_rh") || oldRangeJson.getBoolean("is_calc_rh"));
								start_pointer = mergeWithOldValues(rangeDataList, requestJSON, start_pointer) + 1;
								if(oldRange.getEndColIndex() > intesectionRange.getEndColIndex())
								{
									JSONObject tempJson = new JSONObject(oldRangeJson);
									tempJson.set("sr", intesectionRange.getStartRowIndex());
									tempJson.set("er", intesectionRange.getEndRowIndex());
									tempJson.set("sc", intesectionRange.getEndColIndex()+1);
									start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
									
								}
								if(oldRange.getEndRowIndex() > intesectionRange.getEndRowIndex())
								{
									JSONObject tempJson = new JSONObject(oldRangeJson);
									tempJson.set("sr", intesectionRange.getEndRowIndex()+1);
									start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer);
									start_pointer++;
								
								}
							}
						
						}
					else
					{
						// The old entry keeps the overlap. The request is cut to its part above
						// the overlap at full width and its part to the left. The old entry is
						// reinserted at the pointer with both flag sets ORed, and then the
						// request's parts right of and below the overlap are merged.
						if(mainRange.getStartRowIndex() < intesectionRange.getStartRowIndex())
						{
							JSONObject tempJson = new JSONObject(requestJSON);
							tempJson.set("er", intesectionRange.getStartRowIndex()-1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
							
						}
						if(mainRange.getStartColIndex() < intesectionRange.getStartColIndex())
						{
							JSONObject tempJson = new JSONObject(requestJSON);
							tempJson.set("sr", intesectionRange.getStartRowIndex());
							tempJson.set("er", intesectionRange.getEndRowIndex());
							tempJson.set("ec", intesectionRange.getStartColIndex()-1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
							
						}
						oldRangeJson.put("is_sc",requestJSON.getBoolean("is_sc") || oldRangeJson.getBoolean("is_sc"));
						oldRangeJson.put("is_vc", requestJSON.getBoolean("is_vc") || oldRangeJson.getBoolean("is_vc"));
						oldRangeJson.put("is_nrc",requestJSON.getBoolean("is_nrc") || oldRangeJson.getBoolean("is_nrc"));
						oldRangeJson.put("is_calc_rh",requestJSON.getBoolean("is_calc_rh") || oldRangeJson.getBoolean("is_calc_rh"));
						// The old entry goes straight back at the pointer without another merge
						// pass. The increment makes the right and below pieces follow it.
						rangeDataList.add(start_pointer, oldRangeJson);
						start_pointer++;
						if(mainRange.getEndColIndex() > intesectionRange.getEndColIndex())
						{
							JSONObject tempJson = new JSONObject(requestJSON);
							tempJson.set("sr", intesectionRange.getStartRowIndex());
							tempJson.set("er", intesectionRange.getEndRowIndex());
							tempJson.set("sc", intesectionRange.getEndColIndex()+1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer) + 1;
							
						}
						if(mainRange.getEndRowIndex() > intesectionRange.getEndRowIndex())
						{
							JSONObject tempJson = new JSONObject(requestJSON);
							tempJson.set("sr", intesectionRange.getEndRowIndex()+1);
							start_pointer = mergeWithOldValues(rangeDataList, tempJson, start_pointer);
							start_pointer++;
						
						}
					}
					// the overlap has been merged into the list, so the requested range itself is not added again
					isRangeUsed = true;
					break;
				}
				else
				{
					// No overlap. Because entries are in start-row, then start-column order, the
					// first one starting later than the request marks where the request belongs,
					// so the scan stops.
					if((oldRange.getStartRowIndex() > mainRange.getStartRowIndex()) || (mainRange.getStartRowIndex() == oldRange.getStartRowIndex() && oldRange.getStartColIndex() > mainRange.getStartColIndex()))
					{
						break;
					}
					start_pointer++;
				}
			}
			// Only reached when nothing overlapped, so the request goes in where the scan stopped,
			// which may be the end of the list.
			if(!isRangeUsed)
				rangeDataList.add(start_pointer, requestJSON);
		}
		else
		{
                    rangeDataList.add(requestJSON);
			start_pointer = rangeDataList.size()-1; // Returning last element pos
		}
		return start_pointer;
	}

	public void addCommentAction(JSONObject commentJSON)
    {
        commentsList.add(commentJSON);
    }

    /**
     * Builds a new JSONArray holding the message boxes in the order they were added.
     */
    public JSONArray getMessageJsonArray()
    {
        JSONArray msgArray = new JSONArray();
        for(int i=0;i<msgBoxList.size();i++)
        {
            JSONObject msgBoxJson = (JSONObject)msgBoxList.get(i);
            msgArray.put(msgBoxJson);
        }
        return msgArray;
    }

    /**
     * Checks the range, width, height, message, data-changed, workbook, reload-tile, sheet,
     * comment and named-expression collections and the selection. Dependent cells, deleted charts,
     * hidden rows and columns, the error, macroActionResponse and the two flags are not checked.
     */
    public boolean isEmpty()
    {
        return (rangeList.isEmpty() && colWidthList.isEmpty()&& rowHeightList.isEmpty() && msgBoxList.isEmpty() && dataChangedSheetsSet.isEmpty() && workbookActionsList.isEmpty() && reloadTileSheetsSet.isEmpty() && sheetActionsList.isEmpty() && commentsList.isEmpty() && namedExpList.isEmpty() && selectionJson.isEmpty());
    }
        
        /**
         * Builds the error object with keys e (always true), l, c, m, mn and mt. A null or
         * whitespace-only message becomes "unknown error", but only a null name becomes "unknown",
         * so an empty name is kept.
         */
        public static JSONObject getMacroErrorJSON(String message,String messageName, int messageType, int line, int coloumn)
    {
        JSONObject json = new JSONObject();
        json.put("e", true);
        json.put("l", line);
        json.put("c", coloumn);
        if(message == null || message.trim().length()==0)
        {
            message = "unknown error";
        }
        json.put("m", message);
        if(messageName == null)
        {
            messageName = "unknown";
        }
        json.put("mn", messageName);
        json.put("mt", messageType);
        return json;
    }
    public void addErrorJson(String message,String messageName, int type, int line , int col)
    {
        this.errorJson = getMacroErrorJSON(message,messageName, type, line, col);
    }
    
    public JSONObject getErrorJson()
    {
        return errorJson;
    }
    /**
     * Each call appends one entry tagged with action 73, and repeated ids are not filtered out.
     */
    public void addDeletedChart(String sheetName, String id)
    {
        JSONObject json = new JSONObject();
        json.put("asn", sheetName);
        json.put("id",id);
        json.put("a", 73);
        deletedChartsArray.put(json);
        
    }
    public JSONObject getSelectionJson() {
        return selectionJson;
    }

    public void setSelectionJson(JSONObject selectionJson) {
        this.selectionJson = selectionJson;
    }

    public JSONObject getMacroActionResponse() {
        return macroActionResponse;
    }

    public void setMacroActionResponse(JSONObject macroActionResponse) {
        this.macroActionResponse = macroActionResponse;
    }
    public HashSet getReloadTileSheetsSet() {
        return this.reloadTileSheetsSet;
    }

	/**
	 * Each call appends one object that holds all the given ranges under "rangeList" plus the
	 * isHidden flag. Hiding and then showing the same rows leaves two entries, in call order. An
	 * empty list still adds an entry with an empty rangeList.
	 */
	public void addHiddenRows(List<DataRange> sheetRowRanges, boolean isRowHidden) {
		JSONObject hiddenretJson=new JSONObject();
		JSONArray rangeListJsonArr = new JSONArray();
		for(DataRange sheetRowRange:sheetRowRanges)
		{
            JSONObject range = new JSONObject();
            range.put("sr", sheetRowRange.getStartRowIndex());
            range.put("sc", sheetRowRange.getStartColIndex());
            range.put("er", sheetRowRange.getEndRowIndex());
            range.put("ec", sheetRowRange.getEndColIndex());
            range.put("asn", sheetRowRange.getAssociatedSheetName());
            rangeListJsonArr.put(range);
        }
		hiddenretJson.put("rangeList", rangeListJsonArr);
		hiddenretJson.put("isHidden", isRowHidden);
		hiddenRowsArray.put(hiddenretJson);
	}
	/**
	 * Same shape as addHiddenRows, but it goes into hiddenColumnsArray.
	 */
	public void addHiddenColumns(List<DataRange> sheetRowRanges, boolean isRowHidden) {
		
		JSONObject hiddenretJson=new JSONObject();
		JSONArray rangeListJsonArr = new JSONArray();
        for(DataRange sheetRowRange:sheetRowRanges)
        {
        	JSONObject range = new JSONObject();
            range.put("sr", sheetRowRange.getStartRowIndex());
            range.put("sc", sheetRowRange.getStartColIndex());
            range.put("er", sheetRowRange.getEndRowIndex());
            range.put("ec", sheetRowRange.getEndColIndex());
            range.put("asn", sheetRowRange.getAssociatedSheetName());
           
            rangeListJsonArr.put(range);
        }
        hiddenretJson.put("rangeList", rangeListJsonArr);
        hiddenretJson.put("isHidden", isRowHidden);
        hiddenColumnsArray.put(hiddenretJson);
		
	}

    public void getNamedExpArray(JSONArray namedJson)
    {
        if(namedJson==null)
        {
            namedJson = new JSONArray();
            for(int i=0;i<namedExpList.size();i++) {
                namedJson.put(namedExpList.get(i));
            }
        }
        else
        {
            // Appends each stored named expression whose "n" is not already in the passed array,
            // changing that array in place. jsonSize is read again on each pass, so names appended
            // earlier in this loop are also checked against later ones.
            for(int i=0;i<namedExpList.size();i++) {
                // An empty array has nothing to compare against, so the entry is appended
                // directly.
                if(namedJson.length()!=0)
                {
                    int jsonSize = namedJson.length();
                    boolean found = false;
                    for (int j = 0; j < jsonSize; j++) {
                        if (namedJson.getJSONObject(j).getString("n").equals(namedExpList.get(i).getString("n"))) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        namedJson.put(namedExpList.get(i));
                    }
                }
                else
                {
                    namedJson.put(namedExpList.get(i));
                }

            }
        }
    }
}
