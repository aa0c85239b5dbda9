/*
 * Builds the client JSON for sparkline groups through one shared builder, getGroupsJson, behind
 * four entry points: a change response, undo or redo, a sheet reload and a list of failed sheets.
 * Each sparkline becomes a five-item array: the source expression, then the start row, start
 * column, end row and end column of its destination. Only the reload and failed-sheet methods
 * write into the response object; the other two return or fill a sparkline object that the caller
 * places.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;

import java.util.Collection;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Puts sparkline groups into the client response: each group as its properties, its id and, per
 * sparkline, the source expression and the destination range.
 */
public class SparklineResponse {

    /**
     * The responseJson argument is not touched; the caller places the returned object. The op key
     * appears only when an operation type is set, while groups is always present, as an empty
     * array if the modified list is null.
     */
    public static JSONObject getSparklineResponse(Workbook workbook, SparklineBean bean, JSONObject responseJson) {
        JSONObject sparklineJson = new JSONObject();
        if (bean.getOperationType() != null) {
            sparklineJson.put("op", bean.getOperationType().toString());
        }
        sparklineJson.put("groups", getGroupsJson(workbook, bean.getModifiedSparklinesGroupList()));
        return sparklineJson;
    }

    /** Undo and redo send the groups as they are after the step, so the client replaces its own. */
    public static void putMetaForUndo(Workbook workbook, SparklineBean bean, JSONObject sparklineJson) {
        // put replaces any groups value already in sparklineJson rather than merging with it.
        sparklineJson.put("fromUndo", true);
        sparklineJson.put("groups", getGroupsJson(workbook, bean.getModifiedSparklinesGroupList()));
    }

    /** A reload sends every group of the sheet. */
    public static void putMetaForReload(Workbook workbook, JSONObject responseJson, Sheet sheet) {
        // Reuses the sheet's existing object when there is one, so other data already under the
        // sheet name stays; only the entry under the key string "242" is replaced.
        JSONObject sheetJson = responseJson.has(sheet.getAssociatedName()) ? responseJson.getJSONObject(sheet.getAssociatedName()) : new JSONObject();
        JSONObject sparklineJson = new JSONObject();
        sparklineJson.put("groups", getGroupsJson(workbook, sheet.getSparklinesGroupList()));
        sheetJson.put(Integer.toString(242), sparklineJson);
        responseJson.put(sheet.getAssociatedName(), sheetJson);
    }

    /** The sheets whose sparklines could not be brought up to date, by associated name. */
    public static void putMetaForFaulty(Collection<Sheet> faultySheets, JSONObject responseJson) {
        JSONArray names = new JSONArray();
        for (Sheet sheet : faultySheets) {
            names.put(sheet.getAssociatedName());
        }
        responseJson.put("sparklineFaultySheets", names);
    }

    private static JSONArray getGroupsJson(Workbook workbook, List<SparklinesGroup> groups) {
        JSONArray groupsJson = new JSONArray();
        // A null list gives an empty array, so a sheet or bean without groups still yields
        // "groups": [].
        if (groups == null) {
            return groupsJson;
        }
        for (SparklinesGroup group : groups) {
            JSONObject groupJson = group.getSparklineProperties().getJsonObjectForClient(group);
            groupJson.put("id", group.getSparklinesGroupID());
            JSONArray sparklines = new JSONArray();
            for (Object o : group.getSparklinesList()) {
                // The list is raw, so any element that is not a Sparkline throws
                // ClassCastException here.
                SparklinesGroup.Sparkline sparkline = (SparklinesGroup.Sparkline) o;
                Range dest = sparkline.getDestinationRange();
                JSONArray sparklineJson = new JSONArray();
                sparklineJson.put(sparkline.getSourceStringForXML(workbook));
                sparklineJson.put(dest.getStartRowIndex());
                sparklineJson.put(dest.getStartColIndex());
                sparklineJson.put(dest.getEndRowIndex());
                sparklineJson.put(dest.getEndColIndex());
                sparklines.put(sparklineJson);
            }
            groupJson.put("sparklines", sparklines);
            groupsJson.put(groupJson);
        }
        return groupsJson;
    }
}
