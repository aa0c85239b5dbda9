/*
 * Dispatches one read-only user action, picked by the numeric id under "a" in the request JSON, to
 * the find, named-range or pick-list helpers. It resolves the target sheet once and shares it
 * across all three branches. Each call builds and returns its own fresh map. A request JSON object
 * goes in; a map comes out.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindInputBean;
import com.adventnet.zoho.websheet.model.util.ActionConstants;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * Runs the read-only user actions (find, named range look-up, pick list) on the workbook and
 * returns their results by name: the result itself under "range", the number of matches under
 * "nom". Actions the engine does not run on its own workbook throw "Error.Action.Execution".
 */
public class UserActionManager {

    public static HashMap<String, Object> doAction(WorkbookContainer container, Workbook workbook, JSONObject actionObj) throws Exception {
        HashMap<String, Object> result = new HashMap<>();
        int actionId = actionObj.getInt("a");
        // The sheet comes from "s" when present, otherwise from the first entry of "sheetList";
        // both may yield null.
        String sheetName = actionObj.has("s") ? actionObj.getString("s") : ActionJsonUtil.getFirstSheetFromJsonArray(actionObj.optJSONArray("sheetList"));
        // Sheet is null when no name was found or no workbook was given; FIND and PICK_LIST pass
        // it on unchanged.
        Sheet sheet = sheetName != null && workbook != null ? workbook.getSheetByAssociatedName(sheetName) : null;
        switch (actionId) {
            case ActionConstants.FIND: {
                // Missing "r", "c", "ics", "iem" or "in" default to 0 or false via
                // optInt/optBoolean, while "tm" and "v" are required and "tm" must parse as an
                // int.
                FindInputBean inputBean = FindInputBean.getFindInputBean(sheet, actionObj.optInt("r"), actionObj.optInt("c"),
                        Integer.parseInt(actionObj.getString("tm")), actionObj.getString("v"), actionObj.optBoolean("ics"),
                        actionObj.optBoolean("iem"), actionObj.optBoolean("in"));
                // The request's ranges are narrowed to those the input bean's find scope and
                // active cell select.
                List<DataRange> ranges = FindInputBean.getSelectedDataRanges(inputBean.getFindScope(),
                        ActionJsonUtil.getListOfDataRangesFromJsonObject(actionObj, false), inputBean.getActiveCell());
                result.put("range", ActionUtil.find(inputBean, ranges));
                // The match count runs a second, full search, so it is computed only when "gnom"
                // is true.
                if (actionObj.optBoolean("gnom")) {
                    result.put("nom", ActionUtil.findAll(inputBean, ranges).size());
                }
                break;
            }
            case ActionConstants.NAMEDRANGE_READ: {
                NamedExpression namedExpression = workbook.getNamedExpression(actionObj.getString("nor"));
                // An unknown name or a non-range expression leaves "range" out of the result
                // rather than failing.
                if (namedExpression != null && namedExpression.isRange()) {
                    result.put("range", NamedExpression.getRange(namedExpression, sheet, actionObj.optInt("r"), actionObj.optInt("c")));
                }
                break;
            }
            case ActionConstants.PICK_LIST:
                result.put("range", ActionUtil.getPickList(sheet, actionObj.optInt("r"), actionObj.optInt("c"), false));
                break;
            default:
                // Any other action id fails with this message key instead of returning an empty
                // map.
                throw new Exception("Error.Action.Execution");
        }
        return result;
    }
}
