/*
 * Wraps one action JSON and, after a single execute call, turns it into destination data ranges
 * and a ResponseObject for the workbook. execute must run first. It resolves the range keys in
 * "aparams" against the container's workbook, reads the destination ranges and marks the object
 * complete. getDestRanges and getResponseObject throw IllegalStateException before that, and a
 * second execute throws too. Static helpers test an action's "a" code and split off trailing
 * actions of a list by their "xversion" value.
 */
package com.zoho.sheet.action;

import android.annotation.TargetApi;
import android.support.v4.media.TextListLayoutSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.IndexedPredicate;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.zoho.sheet.util.FilterBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RecastAction {

	private final JSONObject actionJson;
	/**
	 * Set once by execute, and checked by every public instance method, so the object runs execute
	 * only once.
	 */
	private boolean isComplete;
	/**
	 * After execute this refers to the same object as actionJson, not a copy.
	 */
	private JSONObject feedActionJson;
	/**
	 * Stays null until execute runs.
	 */
	private List<DataRange> destRanges;

	public RecastAction(JSONObject actionJson) {
		this.actionJson = actionJson;
	}

	public static boolean isMouldAction(JSONObject actionJson) {
		return isMouldActionObject(actionJson);
	}

	/**
	 * Removes all actions from the list and returns the trailing ones that share the last action's version.
	 *
	 * @param actionsList
	 * @param myCurrentVersion - version used for actions without an "xversion" entry
	 * @return - returns parts of actionsList related to last version action
	 */
	private static List<JSONObject> dequeueLastVersionActionsAloneFromList(List<JSONObject> actionsList,
			double myCurrentVersion) {
		// Zero or one action needs no scan: the whole list is copied out and the caller's list is
		// left empty.
		if (actionsList.isEmpty() || actionsList.size() == 1) {
			LinkedList<JSONObject> way2 = new LinkedList<>(actionsList);
			actionsList.clear();
			return way2;
		} else {
			// Actions without "xversion" count as myCurrentVersion, here and in the loop, so a
			// list with no versions is returned whole.
			double lastActionVersion = ((JSONObject) TextListLayoutSteps.elementBeforeEnd(actionsList, 1)).optDouble("xversion", myCurrentVersion);
			// Walks backward from the second-to-last entry, and the first mismatch ends the tail.
			// For example, with versions [1, 2, 2] and a reference of 2, i=1 matches and i=0 gives
			// 1, so subList(1, 3) returns the last two.
			for (int i = actionsList.size() - 2; i >= 0; i--) {
				if (actionsList.get(i).optDouble("xversion", myCurrentVersion) != lastActionVersion) {
					// The copy must come before clear, because subList is a view backed by
					// actionsList and clearing first would empty the result.
					LinkedList<JSONObject> way1 = new LinkedList<>(actionsList.subList(i + 1, actionsList.size()));
					actionsList.clear();
					return way1;
				}
			}
			// Every entry matched the reference version, so the whole list is returned.
			LinkedList<JSONObject> way2 = new LinkedList<>(actionsList);
			actionsList.clear();
			return way2;
		}
	}

	@TargetApi (24)
	private static boolean hasMouldAction(List<JSONObject> actionsList) {
		return actionsList.stream().anyMatch(new IndexedPredicate(24));
	}

	private static boolean isMouldActionObject(JSONObject actionJson) {
		// getInt throws instead of returning false when "a" is missing or not numeric.
		return actionJson.getInt("a") == 1130;
	}

	public void execute(WorkbookContainer workbookContainer) throws Exception {
		if (isComplete) { throw new IllegalStateException(); }

		// The value is discarded; the call only makes execute fail early when "aaid" is absent.
		actionJson.getInt("aaid");
		JSONObject aparams = actionJson.getJSONObject("aparams");
		// Keys are transformed before the ranges are read, so destRanges is built from the
		// transformed parameters.
		ActionJsonUtil.transFormRangeSelectionKeysInActionObject(aparams, workbookContainer.getWorkbook(null));
		destRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(aparams, false);
		feedActionJson = actionJson;
		isComplete = true;
	}

	public List<DataRange> getDestRanges() {
		if (!isComplete) throw new IllegalStateException();
		return destRanges;
	}

	public ResponseObject getResponseObject(Workbook serverWorkbook, List<Cell> recastActionsReferedCellList,
			List<Range> mergeList, MacroResponse macroResponse, FilterBean filterBean, boolean SEFflag,
			boolean FFflag, boolean MergeFlag, boolean IFChanged, boolean is_Column, boolean fromMacro,
			HashSet<Cell> embedCellsToBeDeleted, HashMap<String, Set<String>> imageJsonMap, JSONArray gVisualCount,
			List<Range> spillRangeList, List<SparklinesGroup> recastSparkLines, JSONObject pi) {
		if (!isComplete) { throw new IllegalStateException(); }

		JSONObject feedAction = new JSONObject(feedActionJson);
		// "aid" is read from the wrapped action, so this throws when that key is missing.
		feedAction.set("aid", actionJson.getInt("aid"));

		return new ResponseObject(serverWorkbook, feedAction, recastActionsReferedCellList, mergeList,
				macroResponse, filterBean, SEFflag, FFflag, MergeFlag, IFChanged, is_Column, fromMacro,
				embedCellsToBeDeleted, imageJsonMap, gVisualCount, spillRangeList, recastSparkLines, pi);
	}

}
