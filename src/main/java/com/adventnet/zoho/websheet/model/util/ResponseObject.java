/*
 * Collects what one action left behind and hands it to one lazily built
 * ResponseObjectFixerJSONImpl: the changed cells, the changed ranges with any spill ranges added
 * after them, the dependent cells, notes to delete, sparklines and a transform. getJSON and
 * getUserSpecificResponse both query that fixer, each with its own view port and user details. A
 * failed action uses the error constructor, which leaves all the data null or empty and keeps only
 * the message, its types and its parameters. getAPIJSON reports failure by checking that message.
 * The static helpers turn cells, styles, named expressions and validation results into the small
 * JSON and list forms that responses use.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.data.ConstraintsImpl;
import com.adventnet.zoho.websheet.model.response.data.ContemporaryViewPort;
import com.adventnet.zoho.websheet.model.response.data.UserInfo;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * The response to one executed action: the cells and ranges it changed and the cells depending
 * on them, turned into the client JSON through a ResponseObjectFixer, plus an error message when
 * the action failed.
 */
public class ResponseObject {

    /** Pattern text colours in the order their codes are sent. */
    private static final List<String> PATTERN_COLORS = Arrays.asList("#000000", "#0000ff", "#00ffff", "#00ff00", "#ff00ff", "#ff0000", "#ffffff", "#ffff00");

    private final Workbook workbook;
    private final JSONObject actionJson;
    /**
     * Passed on as given. The error constructor leaves it null.
     */
    private final List<Cell> impactedCells;
    /**
     * Never null: a new list built from the given impacted ranges followed by the spill ranges.
     */
    private final List<Range> impactedRanges;
    private final MacroResponse macroResponse;
    private final FilterBean filterBean;
    private final boolean isEvaluate;
    private final boolean includeFormRange;
    private final HashSet<Cell> dependentCells;
    private final HashMap<String, Set<String>> deleteNotesSheetCells;
    private final List<SparklinesGroup> sparklines;
    private final JSONObject transform;
    /**
     * Built on first use by getResponseObjectFixer, then reused by every later getJSON and
     * getUserSpecificResponse call.
     */
    private ResponseObjectFixer fixer;

    /**
     * Set only by the error constructor. getAPIJSON reports failure exactly when it is non-null.
     */
    private String errorMessage;
    private ErrorCode.DisplayType displayType;
    private ErrorCode.MsgType msgType;
    private String[] params;

    public ResponseObject(Workbook workbook, JSONObject actionJson, List<Cell> impactedCells, List<Range> impactedRanges, MacroResponse macroResponse,
            FilterBean filterBean, boolean showFormulas, boolean isEvaluate, boolean includeFormRange, boolean isMerge, boolean isColumn, boolean fromMacro,
            HashSet<Cell> dependentCells, HashMap<String, Set<String>> deleteNotesSheetCells) {
        // Delegates with no visual count, spill ranges, sparklines or transform, so the range list
        // holds only the impacted ranges.
        this(workbook, actionJson, impactedCells, impactedRanges, macroResponse, filterBean, showFormulas, isEvaluate, includeFormRange, isMerge, isColumn,
                fromMacro, dependentCells, deleteNotesSheetCells, null, null, null, null);
    }

    public ResponseObject(Workbook workbook, JSONObject actionJson, List<Cell> impactedCells, List<Range> impactedRanges, MacroResponse macroResponse,
            FilterBean filterBean, boolean showFormulas, boolean isEvaluate, boolean includeFormRange, boolean isMerge, boolean isColumn, boolean fromMacro,
            HashSet<Cell> dependentCells, HashMap<String, Set<String>> deleteNotesSheetCells, JSONArray visualCount, List<Range> spillRanges,
            List<SparklinesGroup> sparklines, JSONObject transform) {
        this.workbook = workbook;
        this.actionJson = actionJson;
        this.impactedCells = impactedCells;
        // Copies both lists into a new one, so the caller's lists are left as they were and a null
        // for either list adds nothing. For example, 2 impacted ranges and 1 spill range give 3
        // ranges, with the impacted ones first.
        List<Range> ranges = new ArrayList<>();
        if (impactedRanges != null) {
            ranges.addAll(impactedRanges);
        }
        if (spillRanges != null) {
            ranges.addAll(spillRanges);
        }
        this.impactedRanges = ranges;
        this.macroResponse = macroResponse;
        this.filterBean = filterBean;
        this.isEvaluate = isEvaluate;
        this.includeFormRange = includeFormRange;
        this.dependentCells = dependentCells;
        this.deleteNotesSheetCells = deleteNotesSheetCells;
        this.sparklines = sparklines;
        this.transform = transform;
    }

    /** The response of a failed action: only the error and how to show it. */
    public ResponseObject(Workbook workbook, JSONObject actionJson, String errorMessage, ErrorCode.MsgType msgType, ErrorCode.DisplayType displayType, String[] params) {
        // Goes through the full constructor with all data null, so impactedRanges becomes an empty
        // list that getFixer and getAPIJSON can still read without a null check.
        this(workbook, actionJson, null, null, null, null, false, false, false, false, false, false, null, null);
        this.errorMessage = errorMessage;
        this.msgType = msgType;
        this.displayType = displayType;
        this.params = params;
    }

    public ResponseObjectFixer getResponseObjectFixer() throws Exception {
        if (fixer == null) {
            // The fixer gets the first range as its main range, or null when there are none, and
            // also gets the whole list. If no impacted ranges were given, the first entry may be a
            // spill range.
            Range range = impactedRanges.isEmpty() ? null : impactedRanges.get(0);
            fixer = new ResponseObjectFixerJSONImpl(workbook, actionJson, impactedCells, range, macroResponse, filterBean, false, isEvaluate,
                    includeFormRange, dependentCells, deleteNotesSheetCells, impactedRanges, null, null, sparklines, transform);
        }
        return fixer;
    }

    /**
     * The response for the given view port, or for all of the action's sheets when vp is null.
     */
    public JSONObject getJSON(WorkbookContainer container, ViewPort vp) throws Exception {
        ContemporaryViewPort viewPort = new ContemporaryViewPort();
        // Turns vp into a single area. For example, rows 0 to 40 and columns 0 to 20 of sheet s1
        // give {sheetId: s1, boundry: [0, 0, 40, 20]}. With no vp, the empty view port is passed.
        if (vp != null) {
            Sheet sheet = workbook.getSheetByAssociatedName(vp.getAssociatedSheetName());
            JSONObject area = new JSONObject();
            area.put("sheetId", vp.getAssociatedSheetName());
            area.put("boundry", new JSONArray(new int[]{vp.getStartRow(), vp.getStartCol(), vp.getEndRow(), vp.getEndCol()}));
            JSONArray areas = new JSONArray();
            areas.put(area);
            viewPort.updateAreaToViewPort(sheet, vp.getAssociatedSheetName(), areas);
        }
        // A null container means formulas are hidden and no resource key is sent.
        boolean showFormulas = container != null && container.isShowFormulas();
        String resourceKey = container != null ? container.getResourceKey() : null;
        return (JSONObject) getResponseObjectFixer().getResponse(container, new ConstraintsImpl(viewPort, showFormulas, 255), new UserInfo(), resourceKey);
    }

    public JSONObject getUserSpecificResponse(Workbook workbook, String zuid, UserProfile.PermissionType permissionType) throws Exception {
        // The user is built from the zuid and permission alone. No container, an empty view port,
        // hidden formulas and no resource key go to the fixer.
        UserInfo userInfo = new UserInfo(zuid, null, permissionType, null);
        return (JSONObject) getResponseObjectFixer().getResponse(null, new ConstraintsImpl(new ContemporaryViewPort(), false, 255), userInfo, null);
    }

    /**
     * The short answer given to API callers: the action id, whether it succeeded and the ranges it
     * changed.
     */
    public JSONObject getAPIJSON() {
        JSONObject json = new JSONObject();
        // The action id is copied only when the action JSON has "a". getInt throws if that value
        // is not a number.
        if (actionJson != null && actionJson.has("a")) {
            json.put("a", actionJson.getInt("a"));
        }
        // A failed response stops here, so it never carries ranges.
        if (errorMessage != null) {
            json.put("status", "failure");
            json.put("message", errorMessage);
            return json;
        }
        json.put("status", "success");
        JSONArray ranges = new JSONArray();
        // Each range is reported by its sheet's name, not its associated name. For example, a
        // range from row 0, column 0 to row 2, column 1 on Sheet1 gives {sn: Sheet1, sr: 0, sc: 0,
        // er: 2, ec: 1}.
        for (Range range : impactedRanges) {
            JSONObject r = new JSONObject();
            r.put("sn", range.getSheet().getName());
            r.put("sr", range.getStartRowIndex());
            r.put("sc", range.getStartColIndex());
            r.put("er", range.getEndRowIndex());
            r.put("ec", range.getEndColIndex());
            ranges.put(r);
        }
        json.put("ranges", ranges);
        return json;
    }

    /** A response is one for all when no sheet of the workbook is protected. */
    public boolean isSingleResponse() {
        return !isUserSpecificResponse();
    }

    /** Protected sheets show differently to users of different permissions. */
    public boolean isUserSpecificResponse() {
        // Without a workbook there is no sheet to protect, so one response serves every user.
        if (workbook == null) {
            return false;
        }
        // Returns at the first protected sheet found.
        for (Sheet sheet : workbook.getSheets()) {
            if (sheet.isZProtected()) {
                return true;
            }
        }
        return false;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public ErrorCode.DisplayType getDisplayType() {
        return displayType;
    }

    public ErrorCode.MsgType getMsgType() {
        return msgType;
    }

    public String[] getParams() {
        return params;
    }

    /**
     * [link, hasLink]: the URL of the cell's first link, and whether the cell has one.
     */
    public static List getCellLinksInfo(Cell cell) {
        List info = new ArrayList();
        // A null cell is treated like a cell without links. Either way the result is ["", false],
        // so callers can always read both entries.
        List<Link> links = cell != null ? cell.getLinks() : null;
        if (links != null && !links.isEmpty()) {
            // Only the first link counts, even when the cell has several.
            info.add(links.get(0).getUrl());
            info.add(true);
        } else {
            info.add("");
            info.add(false);
        }
        return info;
    }

    /**
     * [action, name, index, named expression JSON] for additions and changes, and [action, name,
     * index, count] for a deletion.
     */
    public static JSONArray getNamedExpArray(int actionId, String name, JSONObject namedExpJson, int index, Integer count) {
        JSONArray array = new JSONArray();
        array.put(actionId);
        array.put(name);
        array.put(index);
        // With both namedExpJson and count null the array has three entries. Passing both gives
        // five, with the JSON before the count.
        if (namedExpJson != null) {
            array.put(namedExpJson);
        }
        if (count != null) {
            array.put(count.intValue());
        }
        return array;
    }

    /**
     * Puts the properties the style sets into json; later calls overwrite what earlier ones put.
     */
    public static void updateCellStyleJson(CellStyle style, Workbook workbook, JSONObject json) {
        if (style == null) {
            return;
        }
        // A property that is not set leaves any existing key untouched. So calling this for each
        // ancestor from getNonLoopingAncestors, and then for the style itself, lets the nearest
        // setting win.
        putIfSet(json, "bgc", style.getBackgroundColor());
        putIfSet(json, "wr", style.getWrapOption());
        putIfSet(json, "va", style.getVerticalAlign());
        putIfSet(json, "bd", style.getBorder());
        putIfSet(json, "bdl", style.getBorderLeft());
        putIfSet(json, "bdr", style.getBorderRight());
        putIfSet(json, "bdt", style.getBorderTop());
        putIfSet(json, "bdb", style.getBorderBottom());
        TextStyle textStyle = style.getTextStyle();
        if (textStyle != null) {
            putIfSet(json, "fc", textStyle.getColor());
            putIfSet(json, "fz", textStyle.getFontSize());
            String font = textStyle.getFontName();
            // A font name that the workbook maps to a font face is sent as that face's family. An
            // unknown name is sent as it is.
            if (font != null && workbook.getFontFace(font) != null) {
                font = workbook.getFontFace(font).getFontFamily();
            }
            putIfSet(json, "fn", font);
            putIfSet(json, "fw", textStyle.getFontWeight());
            putIfSet(json, "fs", textStyle.getFontStyle());
            putIfSet(json, "ul", textStyle.getTextUnderlineStyle());
            putIfSet(json, "lt", textStyle.getTextLineThroughStyle());
        }
        ParagraphStyle paragraphStyle = style.getParagraphStyle();
        if (paragraphStyle != null) {
            putIfSet(json, "ta", paragraphStyle.getTextAlign());
        }
    }

    /**
     * Null values are skipped rather than written, so what earlier calls put survives.
     */
    private static void putIfSet(JSONObject json, String key, String value) {
        if (value != null) {
            json.put(key, value);
        }
    }

    /**
     * The ancestors of the style from the farthest to its parent, stopping before a style that
     * was already met, so a loop of parents ends. The list can be changed by the caller.
     */
    public static List<CellStyle> getNonLoopingAncestors(CellStyle style, Workbook workbook) {
        List<CellStyle> ancestors = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        // The style's own name counts as already met, so a parent chain that leads back to the
        // style stops before repeating it.
        seen.add(style.getStyleName());
        String parentName = style.getParenStyleName();
        // seen.add returns false for a name already met, which ends the loop. A parent name with
        // no matching style ends it too.
        while (parentName != null && seen.add(parentName)) {
            CellStyle parent = workbook.getCellStyle(parentName);
            if (parent == null) {
                break;
            }
            // Inserting at index 0 reverses the walk. For example, the chain style, P, G gives [G,
            // P].
            ancestors.add(0, parent);
            parentName = parent.getParenStyleName();
        }
        return ancestors;
    }

    /** The code of a pattern text colour (0 black to 7 yellow), or null for any other colour. */
    public static Integer getPTCValue(String ptc) {
        // Case of the input does not matter: "#FF0000" is lowered to "#ff0000" and gives 5. A null
        // ptc throws NullPointerException.
        int index = PATTERN_COLORS.indexOf(ptc.toLowerCase());
        return index >= 0 ? index : null;
    }

    /**
     * [sheet, [row, col], ...]: the cells of the range whose content fails its validation.
     */
    public static JSONArray getContentValidInfo(Workbook workbook, DataRange range) {
        JSONArray info = new JSONArray();
        info.put(range.getAssociatedSheetName());
        Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
        // An unknown sheet gives an empty array, not one that holds only the sheet name.
        if (sheet == null) {
            return new JSONArray();
        }
        for (int row = range.getStartRowIndex(); row <= range.getEndRowIndex(); row++) {
            for (int col = range.getStartColIndex(); col <= range.getEndColIndex(); col++) {
                // Reads every position of the range row by row, so r rows and c columns cost r*c
                // lookups. A position with no cell gives null and is skipped.
                ReadOnlyCell roCell = sheet.getReadOnlyCell(row, col);
                Cell cell = roCell.getCell();
                // Only a validity equal to false is listed. Boolean.FALSE.equals lets a null
                // validity count as not failing.
                if (cell != null && Boolean.FALSE.equals(cell.isContentValid())) {
                    JSONArray cellInfo = new JSONArray();
                    cellInfo.put(row);
                    cellInfo.put(col);
                    info.put(cellInfo);
                }
            }
        }
        // An array holding only the sheet name means no cell failed, so an empty array is
        // returned. For example, [s1] becomes [], while [s1, [2, 3]] is kept.
        return info.length() > 1 ? info : new JSONArray();
    }
}
