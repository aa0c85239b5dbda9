package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.FormatCellsUtils;
import com.zoho.sheet.util.LocaleMsg;
import com.zoho.sheet.util.textimport.ContentParser;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Turns a request's JSON parameters into the short-keyed action JSON, dispatching on the action's
 * object type and action constant.
 */
public class ActionObject {

    private static final Logger LOGGER = Logger.getLogger(ActionObject.class.getName());

    /**
     * Builds the compact action JSON for one request. Values are read from actionJson under their
     * long names and stored under short keys, chosen first by jsonObjType and then by
     * actionConstant. The result is registered with actionInfo.addInJSONObj before it is returned,
     * except for action 129, which returns a different object. A parse failure in any branch
     * propagates as the declared Exception, and then nothing is added to actionInfo. Such failures
     * include NumberFormatException, JSON errors, and NullPointerException on a required value.
     */
    private static JSONObject getActionObject(WorkbookContainer workbook, JSONObject actionJson, ActionInfo actionInfo) throws Exception {
        JSONObject actionObject = new JSONObject();
        // This call must run before the switch. Several branches read keys back from actionObject
        // that nothing else in this method writes: "r" and "c" for paste (51, 767), and
        // "rangeList" for 165, 287, 9000 and 9007. Moving the call later makes those getInt and
        // getJSONArray calls throw.
        extractListOfRanges(workbook, actionObject, actionJson, actionInfo);

        // Types 1, 2, 3, 4, 7, 8, 9 and 12 are handled. For any other type, or any constant
        // without a case, the object holds only what extractListOfRanges wrote, and it is still
        // added to actionInfo.
        switch (actionInfo.jsonObjType) {
            case 1: {
                switch (actionInfo.actionConstant) {
                    case 102: {
                        actionObject.put("osn", ActionObject.getValFromJson(actionJson, "oldSheetName"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "newSheetName"));
                        break;
                    }
                    case 103: {
                        actionObject.put("isHide", ActionObject.getValFromJson(actionJson, "isHide"));
                        break;
                    }
                    case 104: {
                        boolean insertAtEnd = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "insertAtEnd"));
                        actionObject.put("iae", insertAtEnd);
                        String isPivotSheet = ActionObject.getValFromJson(actionJson, "isPivotSheet");
                        // A missing and an empty "isPivotSheet" both give false. Any other value
                        // goes through Boolean.valueOf, so only "true", in any letter case, gives
                        // true.
                        actionObject.put("ips", isPivotSheet != null && !isPivotSheet.equals("") ? Boolean.valueOf(isPivotSheet).booleanValue() : false);
                        break;
                    }
                    case 129: {
                        // the last action is returned as it is, without being added to the action info
                        JSONObject lastAction = JSONObject.fromString(ActionObject.getValFromJson(actionJson, "lastAction"));
                        // These two keys overwrite any "ru" or "rsid" already stored in the last
                        // action. The ranges that extractListOfRanges put into actionObject are
                        // dropped, because actionObject is not returned on this path.
                        lastAction.put("ru", actionInfo.recordUndo);
                        lastAction.put("rsid", ActionObject.getValFromJson(actionJson, "rsid"));
                        return lastAction;
                    }
                    case 180:
                    case 181:
                    case 182:
                    case 184:
                    case 185:
                    case 187: {
                        actionObject.put("modN", ActionObject.getValFromJson(actionJson, "moduleName"));
                        ActionObject.getValFromJson(actionJson, "macroName");
                        actionObject.put("macN", ActionObject.getValFromJson(actionJson, "macroName"));
                        ActionObject.getValFromJson(actionJson, "currSheetName");
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        int actionConstant = actionInfo.actionConstant;
                        // Macro actions 185 and 187 carry no associated sheet. The other four in
                        // this group get "asn".
                        if (actionConstant != 185 && actionConstant != 187) {
                            actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                        }
                        actionObject.put("mparams", ActionObject.getValFromJson(actionJson, "moduleContent"));
                        if (ActionObject.getValFromJson(actionJson, "description") != null) {
                            // The description is decoded only when it is sent, so otherwise no
                            // "description" key is written.
                            actionObject.put("description", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "description")));
                        }
                        actionObject.put("mnames", ActionObject.getValFromJson(actionJson, "moduleNames"));
                        actionObject.put("actionowner", ActionObject.getValFromJson(actionJson, "actionOwner"));
                        actionObject.put("lnum", ActionObject.getValFromJson(actionJson, "lineNo"));
                        break;
                    }
                    case 188: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currentSheetName"));
                        break;
                    }
                    case 191: {
                        actionObject.put("mn", ActionObject.getValFromJson(actionJson, "macroName"));
                        break;
                    }
                    case 192: {
                        // recordObj is required and must be a JSON object string.
                        actionObject.put("rmo", new JSONObject(ActionObject.getValFromJson(actionJson, "recordObj")));
                        break;
                    }
                    case 197: {
                        // A missing highlight flag gives false. "fo" is added only when
                        // workBookSheets is sent, and it must then parse as a JSON object.
                        actionObject.put("dv_hl", ActionObject.getValFromJson(actionJson, "highlightSelected") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "highlightSelected")) : false);
                        if (ActionObject.getValFromJson(actionJson, "workBookSheets") != null) {
                            actionObject.put("fo", new JSONObject(ActionObject.getValFromJson(actionJson, "workBookSheets")));
                        }
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        // A missing "copyDoc" is stored as boolean false, but a present one as its
                        // raw string, such as "true". Readers must accept both types.
                        actionObject.put("copyDoc", ActionObject.getValFromJson(actionJson, "copyDoc") == null ? false : ActionObject.getValFromJson(actionJson, "copyDoc"));
                        break;
                    }
                    case 207: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        String newVersionNo = ActionObject.getValFromJson(actionJson, "newVersionNo");
                        // "vl" holds the localized AT.Reverted message, and "r_ver" the new
                        // version number from the request.
                        actionObject.put("vl", LocaleMsg.getMsg("AT.Reverted"));
                        actionObject.put("r_ver", newVersionNo);
                        break;
                    }
                    case 215: {
                        actionObject.put("img_id", ActionObject.getValFromJson(actionJson, "imgId"));
                        break;
                    }
                    case 288: {
                        actionObject.put("prObj", ActionObject.getValFromJson(actionJson, "prObj"));
                        boolean isSheet = ActionObject.getValFromJson(actionJson, "isSheet") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isSheet")) : false;
                        actionObject.put("isSheet", isSheet);
                        break;
                    }
                    case 305: {
                        String filterval = ActionObject.getValFromJson(actionJson, "filterval");
                        String sortval = ActionObject.getValFromJson(actionJson, "sortval");
                        actionObject.put("filterval", filterval);
                        actionObject.put("sortval", sortval);
                        break;
                    }
                    case 548: {
                        boolean isParseError = Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isParseError"));
                        boolean isNamedVesionOnly = ActionObject.getValFromJson(actionJson, "isNamedVesionOnly") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isNamedVesionOnly")) : false;
                        // versionIndex, startPoint, scrollHeight and divDimensions are all
                        // required. Integer.parseInt throws NumberFormatException on null or
                        // non-numeric text. Double.parseDouble throws NullPointerException on null
                        // and NumberFormatException on bad text.
                        int index = Integer.parseInt(ActionObject.getValFromJson(actionJson, "versionIndex"));
                        double startVersionNo = Double.parseDouble(ActionObject.getValFromJson(actionJson, "startPoint"));
                        double currentScrollHeight = Double.parseDouble(ActionObject.getValFromJson(actionJson, "scrollHeight"));
                        JSONObject divObj = new JSONObject(ActionObject.getValFromJson(actionJson, "divDimensions"));
                        actionObject.put("isParseError", isParseError);
                        // The flag is read from "isNamedVesionOnly" but written as
                        // "isNamedVersionOnly". Action 1548 writes the same flag under
                        // "isNamedVesionOnly", so the two actions store it under different keys.
                        actionObject.put("isNamedVersionOnly", isNamedVesionOnly);
                        actionObject.put("index", index);
                        actionObject.put("startVersionNo", startVersionNo);
                        actionObject.put("scrollHeight", currentScrollHeight);
                        actionObject.put("job", divObj);
                        break;
                    }
                    case 613: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        actionObject.put("rt", ActionObject.getValFromJson(actionJson, "reportTitle"));
                        actionObject.put("rd", ActionObject.getValFromJson(actionJson, "reportDesc"));
                        break;
                    }
                    case 614:
                    case 616: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        break;
                    }
                    case 615: {
                        actionObject.put("dsn", ActionObject.getValFromJson(actionJson, "dataSheetName"));
                        actionObject.put("ran", ActionObject.getValFromJson(actionJson, "rangeAddr"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        break;
                    }
                    case 638: {
                        String frb = ActionObject.getValFromJson(actionJson, "frb");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("frb", frb);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 639: {
                        String fields = ActionObject.getValFromJson(actionJson, "fields");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("fields", fields);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 640: {
                        String field_link_name = ActionObject.getValFromJson(actionJson, "field_link_name");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("field_link_name", field_link_name);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 641: {
                        String frb = ActionObject.getValFromJson(actionJson, "frb");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("frb", frb);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 682: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String od = ActionObject.getValFromJson(actionJson, "overwriteData");
                        actionObject.put("id", id);
                        actionObject.put("od", od);
                        break;
                    }
                    case 686:
                    case 1602: {
                        // Boolean.valueOf gives false for null, so a missing "isNewSheet" counts
                        // as an existing sheet and "asn", "sn" and "od" are written. For a new
                        // sheet those three keys are absent. Either way, control then falls into
                        // case 683 for the pivot id.
                        boolean isNewSheet = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNewSheet"));
                        actionObject.put("ins", isNewSheet);
                        if (!isNewSheet) {
                            actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                            actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                            actionObject.put("od", ActionObject.getValFromJson(actionJson, "overwriteData"));
                        }
                    }
                    // falls through
                    case 683: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        // Actions 683, 686 and 1602 all leave here with "cf" and "rf" set to fresh
                        // empty arrays. These replace any earlier value under those keys.
                        actionObject.put("cf", new JSONArray());
                        actionObject.put("rf", new JSONArray());
                        break;
                    }
                    case 684: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String pft = ActionObject.getValFromJson(actionJson, "fieldType");
                        String hidx = ActionObject.getValFromJson(actionJson, "headerIndex");
                        actionObject.put("id", id);
                        actionObject.put("pft", pft);
                        // headerIndex is required. Integer.parseInt throws NumberFormatException
                        // for a missing or non-numeric value.
                        actionObject.put("hidx", Integer.parseInt(hidx));
                        // The filter value list is attached only when selectAll is not "true".
                        // With selectAll true, "pfjson" is absent and pivotFilterJsonParam is
                        // never parsed.
                        if (!Boolean.valueOf(ActionObject.getValFromJson(actionJson, "selectAll"))) {
                            JSONArray pivotFilterJson = JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pivotFilterJsonParam"));
                            actionObject.put("pfjson", pivotFilterJson);
                        }
                        actionObject.put("sa", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "selectAll")));
                        actionObject.put("od", ActionObject.getValFromJson(actionJson, "overwriteData"));
                        String fv1 = ActionObject.getValFromJson(actionJson, "fv1");
                        String fv2 = ActionObject.getValFromJson(actionJson, "fv2");
                        if (fv1 != null) {
                            // The single-argument URLDecoder.decode uses the platform default
                            // charset and turns "+" into a space, so "a%2Bb+c" becomes "a+b c".
                            // Line breaks in the first value are then written as the two
                            // characters backslash and n, while the second value keeps real line
                            // breaks.
                            fv1 = URLDecoder.decode(fv1);
                            fv1 = fv1.replace("\n", "\\n");
                            actionObject.put("fv1", fv1);
                        }
                        if (fv2 != null) {
                            fv2 = URLDecoder.decode(fv2);
                            actionObject.put("fv2", fv2);
                        }

                        if (ActionObject.getValFromJson(actionJson, "filtertype") != null) {
                            actionObject.put("ftype", ActionObject.getValFromJson(actionJson, "filtertype"));
                        }

                        if (ActionObject.getValFromJson(actionJson, "fc1") != null) {
                            actionObject.put("fc1", ActionObject.getValFromJson(actionJson, "fc1"));
                        }

                        if (ActionObject.getValFromJson(actionJson, "sortMode") != null) {
                            // sortMode is stored under "pdfi", the key that 687 and 1601 also use
                            // for it.
                            actionObject.put("pdfi", ActionObject.getValFromJson(actionJson, "sortMode"));
                        }

                        break;
                    }
                    case 685: {
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("cap", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "cap")));
                        break;
                    }
                    case 687: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String pft = ActionObject.getValFromJson(actionJson, "fieldType");
                        int hidx = Integer.parseInt(ActionObject.getValFromJson(actionJson, "headerIndex"));
                        boolean as = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isAscending"));
                        String od = ActionObject.getValFromJson(actionJson, "overwriteData");
                        String pdfi = ActionObject.getValFromJson(actionJson, "sortMode");

                        actionObject.put("id", id);
                        actionObject.put("pft", pft);
                        actionObject.put("hidx", hidx);
                        actionObject.put("as", as);
                        actionObject.put("od", od);
                        actionObject.put("pdfi", pdfi);
                        break;
                    }
                    case 689: {
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "value"));
                        break;
                    }
                    case 691: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String od = ActionObject.getValFromJson(actionJson, "overwriteData");
                        actionObject.put("id", id);
                        actionObject.put("od", od);
                        break;
                    }
                    case 693: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        actionObject.put("ptid", ActionObject.getValFromJson(actionJson, "theme"));
                        actionObject.put("ptc", ActionObject.getValFromJson(actionJson, "color"));
                        break;
                    }
                    case 694: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        boolean sto = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "value"));
                        actionObject.put("id", id);
                        actionObject.put("sto", sto);
                        break;
                    }
                    case 765: {
                        actionObject.put("from", ActionObject.getValFromJson(actionJson, "from"));
                        break;
                    }
                    case 804: {
                        // Replace (804) adds only the replacement string here. All the search keys
                        // come from falling into case 803.
                        actionObject.put("rs", ActionObject.getValFromJson(actionJson, "replaceWith"));
                    }
                    // falls through
                    case 803: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "search"));
                        actionObject.put("scp", ActionObject.getValFromJson(actionJson, "scope"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "row"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "column"));
                        actionObject.put("ics", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCaseSensitive")));
                        actionObject.put("iem", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isExactMatch")));
                        actionObject.put("gnom", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "getNoOfMatch")));
                        break;
                    }
                    case 901: {
                        actionObject.put("cellstylesname", ActionObject.getValFromJson(actionJson, "cellStylenNames"));
                        break;
                    }
                    case 904: {
                        String workBookDetails = ActionObject.getValFromJson(actionJson, "workBookDetails");
                        if (workBookDetails != null) {
                            // workBookDetails is optional, but when present it must parse as a
                            // JSON object.
                            actionObject.put("fo", new JSONObject(workBookDetails));
                        }
                        actionObject.put("sid", ActionObject.getValFromJson(actionJson, "activeSheetId"));
                        // Same rule as in 197: false when absent, otherwise the raw string.
                        actionObject.put("copyDoc", ActionObject.getValFromJson(actionJson, "copyDoc") == null ? false : ActionObject.getValFromJson(actionJson, "copyDoc"));
                        break;
                    }
                    case 906: {
                        actionObject.put("clipContent", ActionObject.getValFromJson(actionJson, "cellContent"));
                        break;
                    }
                    case 921: {
                        actionObject.put("form_rid", ActionObject.getValFromJson(actionJson, "formRid"));
                        actionObject.put("formSheetId", ActionObject.getValFromJson(actionJson, "sheetId"));
                        // publishType is required and must parse as an int.
                        actionObject.put("fpt", Integer.parseInt(ActionObject.getValFromJson(actionJson, "publishType")));
                        break;
                    }
                    case 1130: {
                        actionObject.put("aaid", ActionObject.getValFromJson(actionJson, "aaid"));
                        actionObject.put("aaction", ActionObject.getValFromJson(actionJson, "aaction"));
                        JSONObject jsonObject = new JSONObject(ActionObject.getValFromJson(actionJson, "aparams"));
                        // Both lists are built from the flat asn/sr/sc/er/ec keys only when the
                        // params carry neither "sheetList" nor "rangeList". If either list is
                        // already present, the params are stored untouched.
                        if (!jsonObject.has("sheetList") && !jsonObject.has("rangeList")) {
                            String sheetName = jsonObject.optString("asn");
                            // optInt defaults to -1, so -1 marks an absent coordinate. A
                            // coordinate actually sent as -1 is treated the same way, and then
                            // neither list is added. Example: sr=0, sc=0, er=4, ec=-1 leaves
                            // aparams without lists.
                            int sr = jsonObject.optInt("sr", -1);
                            int sc = jsonObject.optInt("sc", -1);
                            int er = jsonObject.optInt("er", -1);
                            int ec = jsonObject.optInt("ec", -1);
                            if (sheetName != null && sr != -1 && sc != -1 && er != -1 && ec != -1) {
                                jsonObject.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, ActionObject.getValFromJson(jsonObject, "asn"), true));
                                jsonObject.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, sr, sc, er, ec, true));
                            }
                        }
                        actionObject.put("aparams", jsonObject);
                        break;
                    }
                    case 1224: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        actionObject.put("description", ActionObject.getValFromJson(actionJson, "description"));
                        break;
                    }
                    case 1225: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionname", ActionObject.getValFromJson(actionJson, "functionname"));
                        break;
                    }
                    case 1226: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 1227: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionid", ActionObject.getValFromJson(actionJson, "functionid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        break;
                    }
                    case 1228: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionname", ActionObject.getValFromJson(actionJson, "functionname"));
                        break;
                    }
                    case 1229: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionid", ActionObject.getValFromJson(actionJson, "functionid"));
                        actionObject.put("arguments", ActionObject.getValFromJson(actionJson, "arguments"));
                        break;
                    }
                    case 1230: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        actionObject.put("arguments", ActionObject.getValFromJson(actionJson, "arguments"));
                        break;
                    }
                    case 1231: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        actionObject.put("functionname", ActionObject.getValFromJson(actionJson, "functionname"));
                        actionObject.put("arguments", ActionObject.getValFromJson(actionJson, "arguments"));
                        break;
                    }
                    case 1235: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 1548: {
                        boolean isActionListRequired = Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isActionListRequired"));
                        boolean isNamedVesionOnly = ActionObject.getValFromJson(actionJson, "isNamedVesionOnly") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isNamedVesionOnly")) : false;
                        actionObject.put("isActionListRequired", isActionListRequired);
                        // Written under "isNamedVesionOnly", unlike action 548, which writes
                        // "isNamedVersionOnly".
                        actionObject.put("isNamedVesionOnly", isNamedVesionOnly);
                        break;
                    }
                    case 1558: {
                        actionObject.put("showAll", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "showAll")).booleanValue());
                        actionObject.put("withMeta", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "withMeta")));
                        actionObject.put("ver", ActionObject.getValFromJson(actionJson, "versionNo"));
                        break;
                    }
                    case 1601: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String pft = ActionObject.getValFromJson(actionJson, "fieldType");
                        int hidx = Integer.parseInt(ActionObject.getValFromJson(actionJson, "headerIndex"));
                        String pdfi = ActionObject.getValFromJson(actionJson, "sortMode");
                        // count is copied as the raw value, without parsing.
                        Object count = ActionObject.getValFromJson(actionJson, "count");
                        String dmm = ActionObject.getValFromJson(actionJson, "displayMemberMode");
                        actionObject.put("id", id);
                        actionObject.put("pft", pft);
                        actionObject.put("hidx", hidx);
                        actionObject.put("pdfi", pdfi);
                        actionObject.put("count", count);
                        actionObject.put("dmm", dmm);
                        break;
                    }
                    case 1695: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        actionObject.put("rgto", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "value")));
                        break;
                    }
                    case 1696: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        actionObject.put("cgto", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "value")));
                        break;
                    }
                    case 1697: {
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                        break;
                    }
                    case 10101: {
                        actionObject.put("versionNumber", ActionObject.getValFromJson(actionJson, "versionDetailsNo"));
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 2: {
                // Every type-2 action gets the associated sheet and the current sheet name before
                // the inner switch. Action 3001 writes "sn" again from the same request key.
                actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                switch (actionInfo.actionConstant) {
                    case 68: {
                        actionObject.put("schName", ActionObject.getValFromJson(actionJson, "webdataInterval"));
                        actionObject.put("loc", ActionObject.getValFromJson(actionJson, "webdataUrl"));
                        actionObject.put("cellName", ActionObject.getValFromJson(actionJson, "webdataCell"));
                        actionObject.put("webdatasheet", ActionObject.getValFromJson(actionJson, "webdataSheet"));
                        actionObject.put("mode", ActionObject.getValFromJson(actionJson, "mode"));
                        // A missing "selectTbls" is stored as the string "null", not as JSON null,
                        // because null + "" yields "null".
                        actionObject.put("selectTbls", (ActionObject.getValFromJson(actionJson, "selectTbls") != null ? ActionObject.getValFromJson(actionJson, "selectTbls") : null) + "");
                        break;
                    }
                    case 73: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 74: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        break;
                    }
                    case 75:
                    case 652:
                    case 696: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("chartType", ActionObject.getValFromJson(actionJson, "chartType"));
                        actionObject.put("dataRange", ActionObject.getValFromJson(actionJson, "dataRange"));
                        actionObject.put("seriesIn", ActionObject.getValFromJson(actionJson, "seriesIn"));
                        actionObject.put("frl", ActionObject.getValFromJson(actionJson, "frl"));
                        actionObject.put("fcl", ActionObject.getValFromJson(actionJson, "fcl"));
                        actionObject.put("lpos", ActionObject.getValFromJson(actionJson, "lpos"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        actionObject.put("wd", ActionObject.getValFromJson(actionJson, "wd"));
                        actionObject.put("ht", ActionObject.getValFromJson(actionJson, "ht"));
                        actionObject.put("lm", ActionObject.getValFromJson(actionJson, "lm"));
                        actionObject.put("title", ActionObject.getValFromJson(actionJson, "title"));
                        actionObject.put("subTitle", ActionObject.getValFromJson(actionJson, "subTitle"));
                        actionObject.put("xAxisTitle", ActionObject.getValFromJson(actionJson, "xTitle"));
                        actionObject.put("isMarker", ActionObject.getValFromJson(actionJson, "isMarker"));
                        actionObject.put("tooltip", ActionObject.getValFromJson(actionJson, "tooltip"));
                        actionObject.put("zoom", ActionObject.getValFromJson(actionJson, "zoom"));
                        actionObject.put("animation", ActionObject.getValFromJson(actionJson, "animation"));
                        actionObject.put("isFloat", ActionObject.getValFromJson(actionJson, "isFloating"));
                        actionObject.put("majorGridLineWidth", ActionObject.getValFromJson(actionJson, "majorGridLineWidth"));
                        actionObject.put("minorTickInterval", ActionObject.getValFromJson(actionJson, "minorTickInterval"));
                        actionObject.put("xLabel", ActionObject.getValFromJson(actionJson, "xLabel"));
                        actionObject.put("yLabel", ActionObject.getValFromJson(actionJson, "yLabel"));
                        actionObject.put("isSingleYAxis", ActionObject.getValFromJson(actionJson, "isSingleYAxis"));
                        actionObject.put("ihc", ActionObject.getValFromJson(actionJson, "isIncludeHiddenCells"));
                        actionObject.put("stacking", ActionObject.getValFromJson(actionJson, "stackType"));
                        actionObject.put("slant", ActionObject.getValFromJson(actionJson, "slant"));
                        actionObject.put("lf", ActionObject.getValFromJson(actionJson, "labelFormat"));
                        actionObject.put("sline", ActionObject.getValFromJson(actionJson, "sline"));
                        actionObject.put("cR", ActionObject.getValFromJson(actionJson, "appedingWay"));
                        actionObject.put("th", ActionObject.getValFromJson(actionJson, "threshold"));
                        actionObject.put("tlType", ActionObject.getValFromJson(actionJson, "trendlineType"));
                        actionObject.put("tl", ActionObject.getValFromJson(actionJson, "trendline"));
                        actionObject.put("order", ActionObject.getValFromJson(actionJson, "degree"));
                        actionObject.put("ae", ActionObject.getValFromJson(actionJson, "autoExpand"));
                        actionObject.put("styleObj", ActionObject.getValFromJson(actionJson, "actionList"));
                        actionObject.put("isPivotChart", ActionObject.getValFromJson(actionJson, "isPivotChart"));
                        actionObject.put("isFromZia", ActionObject.getValFromJson(actionJson, "isFromZia"));
                        actionObject.put("pivotId", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("isClone", ActionObject.getValFromJson(actionJson, "isCloned"));
                        actionObject.put("aggregation", ActionObject.getValFromJson(actionJson, "aggregation"));
                        actionObject.put("xPlotLines", ActionObject.getValFromJson(actionJson, "xPlotLines"));
                        actionObject.put("comboChartTypes", ActionObject.getValFromJson(actionJson, "comboChartTypes"));
                        actionObject.put("yAxis", ActionObject.getValFromJson(actionJson, "yAxis"));
                        actionObject.put("lineStyles", ActionObject.getValFromJson(actionJson, "lineStyles"));
                        actionObject.put("filter", ActionObject.getValFromJson(actionJson, "filter"));
                        actionObject.put("xaxisreverse", ActionObject.getValFromJson(actionJson, "xaxisreverse"));
                        actionObject.put("reversed", ActionObject.getValFromJson(actionJson, "reversed"));
                        break;
                    }
                    case 99:
                    case 768: {
                        actionObject.put("nsn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        actionObject.put("m", ActionObject.getValFromJson(actionJson, "subMode"));
                        actionObject.put("ia", ActionObject.getValFromJson(actionJson, "insertAfter"));
                        boolean copyLocks = ActionObject.getValFromJson(actionJson, "copyLocks") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "copyLocks")) : false;
                        actionObject.put("cp", copyLocks);
                        break;
                    }
                    case 100: {
                        actionObject.put("frmdelurl", ActionObject.getValFromJson(actionJson, "formDeleteUrl"));
                        actionObject.put("isFormDeleted", ActionObject.getValFromJson(actionJson, "isFormDeleted"));
                        break;
                    }
                    case 101: {
                        actionObject.put("pos", ActionObject.getValFromJson(actionJson, "position"));
                        break;
                    }
                    case 103: {
                        // sheetList is required and must be a JSON array string. The same holds
                        // for "stc" in 759 and "selectedReport" in 1699.
                        actionObject.put("asnl", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "sheetList")));
                        break;
                    }
                    case 121: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 122: {
                        boolean isSameSheet = Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isSameSheet"));
                        actionObject.put("iss", isSameSheet);
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 123: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 124: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 200:
                    case 201:
                    case 202:
                    case 203:
                    case 204:
                    case 214:
                    case 218:
                    case 1126:
                    case 1127:
                    case 1128:
                    case 1129: {
                        actionObject.put("imageJsonArray", ActionObject.getValFromJson(actionJson, "imageJsonArray"));
                        break;
                    }
                    case 217:
                    case 249: {
                        actionObject.put("ssn", ActionObject.getValFromJson(actionJson, "srcSheetName"));
                        actionObject.put("sasn", ActionObject.getValFromJson(actionJson, "srcSheet"));
                        actionObject.put("imageJsonArray", ActionObject.getValFromJson(actionJson, "imageJsonArray"));
                        break;
                    }
                    case 221: {
                        // Without parentheses, the + "" binds only to null. A missing interval
                        // therefore becomes the string "null", and a present one is stored
                        // unchanged. The lines below wrap the whole conditional and give the same
                        // result: an absent value becomes the four characters "null", never JSON
                        // null.
                        actionObject.put("schName", ActionObject.getValFromJson(actionJson, "webdataInterval") != null ? ActionObject.getValFromJson(actionJson, "webdataInterval") : null + "");
                        actionObject.put("selectTbls", (ActionObject.getValFromJson(actionJson, "selectTbls") != null ? ActionObject.getValFromJson(actionJson, "selectTbls") : null) + "");
                        actionObject.put("loc", (ActionObject.getValFromJson(actionJson, "webdataUrl") != null ? ActionObject.getValFromJson(actionJson, "webdataUrl") : null) + "");
                        actionObject.put("cellName", (ActionObject.getValFromJson(actionJson, "webdataCell") != null ? ActionObject.getValFromJson(actionJson, "webdataCell") : null) + "");
                        actionObject.put("webdataid", (ActionObject.getValFromJson(actionJson, "webdataId") != null ? ActionObject.getValFromJson(actionJson, "webdataId") : null) + "");
                        actionObject.put("webdatasheet", ActionObject.getValFromJson(actionJson, "webdataSheet"));
                        actionObject.put("mode", ActionObject.getValFromJson(actionJson, "mode"));
                        actionObject.put("feedupdate", ActionObject.getValFromJson(actionJson, "feedupdate") != null ? Boolean.valueOf(ActionObject.getValFromJson(actionJson, "feedupdate")) : false);
                        break;
                    }
                    case 230:
                    case 231: {
                        // All four dimensions are required integers, and a missing one throws
                        // NumberFormatException. Action 231 adds further keys below.
                        int left = Integer.parseInt(ActionObject.getValFromJson(actionJson, "left"));
                        int top = Integer.parseInt(ActionObject.getValFromJson(actionJson, "top"));
                        int height = Integer.parseInt(ActionObject.getValFromJson(actionJson, "height"));
                        int width = Integer.parseInt(ActionObject.getValFromJson(actionJson, "width"));
                        String dummyId = ActionObject.getValFromJson(actionJson, "dummyId");
                        actionObject.put("left", left);
                        actionObject.put("top", top);
                        actionObject.put("ht", height);
                        actionObject.put("wd", width);
                        actionObject.put("dmid", dummyId);
                        // Action 231 adds clone type and caption on top of the geometry. "fn" is
                        // written only when a function is sent.
                        if (actionInfo.actionConstant == 231) {
                            actionObject.put("ct", ActionObject.getValFromJson(actionJson, "cloneType"));
                            String function = ActionObject.getValFromJson(actionJson, "function");
                            if (function != null) { // This is optional
                                actionObject.put("fn", function);
                            }
                            actionObject.put("cap", ActionObject.getValFromJson(actionJson, "caption"));
                        }
                        break;
                    }
                    case 232: {
                        int left = Integer.parseInt(ActionObject.getValFromJson(actionJson, "left"));
                        int top = Integer.parseInt(ActionObject.getValFromJson(actionJson, "top"));
                        actionObject.put("left", left);
                        actionObject.put("top", top);
                        String button = ActionObject.getValFromJson(actionJson, "button");
                        // Exactly one of "id" and "ctrl_comp" is written, depending on whether
                        // "button" is sent.
                        if (button == null) {
                            actionObject.put("id", ActionObject.getValFromJson(actionJson, "name"));
                        } else {
                            actionObject.put("ctrl_comp", button);
                        }
                        break;
                    }
                    case 233:
                    case 234: {
                        String name = ActionObject.getValFromJson(actionJson, "name");
                        actionObject.put("id", name);
                        // The geometry is required here as well. Each value must parse as an int
                        // or the action throws.
                        actionObject.put("left", Integer.parseInt(ActionObject.getValFromJson(actionJson, "left")));
                        actionObject.put("top", Integer.parseInt(ActionObject.getValFromJson(actionJson, "top")));
                        actionObject.put("ht", Integer.parseInt(ActionObject.getValFromJson(actionJson, "height")));
                        actionObject.put("wd", Integer.parseInt(ActionObject.getValFromJson(actionJson, "width")));
                        actionObject.put("cap", ActionObject.getValFromJson(actionJson, "caption"));
                        break;
                    }
                    case 235: {
                        String name = ActionObject.getValFromJson(actionJson, "name");
                        String function = ActionObject.getValFromJson(actionJson, "function");
                        actionObject.put("id", name);
                        actionObject.put("fn", function);
                        break;
                    }
                    case 236: {
                        String name = ActionObject.getValFromJson(actionJson, "name");
                        actionObject.put("id", name);
                        break;
                    }
                    case 275: {
                        actionObject.put("userDocLocale", ActionObject.getValFromJson(actionJson, "countryName"));
                        actionObject.put("userDocTimeZOne", ActionObject.getValFromJson(actionJson, "timeZoneId"));
                        actionObject.put("setDefault", ActionObject.getValFromJson(actionJson, "setDefault"));
                        actionObject.put("sheetDirection", ActionObject.getValFromJson(actionJson, "sheetDirection"));
                        actionObject.put("doc_view", ActionObject.getValFromJson(actionJson, "doc_view"));
                        break;
                    }
                    case 277: {
                        actionObject.put("stbc", ActionObject.getValFromJson(actionJson, "sheetTabColor"));
                        break;
                    }
                    case 284: {
                        if (ActionObject.getValFromJson(actionJson, "authUsers") != null) {
                            actionObject.put("au", ActionObject.getValFromJson(actionJson, "authUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "unAuthUsers") != null) {
                            actionObject.put("uau", ActionObject.getValFromJson(actionJson, "unAuthUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authGroups") != null) {
                            actionObject.put("ag", ActionObject.getValFromJson(actionJson, "authGroups"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authOrgs") != null) {
                            actionObject.put("ao", ActionObject.getValFromJson(actionJson, "authOrgs"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isPubAuth") != null) {
                            actionObject.put("isPubA", ActionObject.getValFromJson(actionJson, "isPubAuth"));
                        }
                        break;
                    }
                    case 286: {
                        boolean isContributorPresent = ActionObject.getValFromJson(actionJson, "validateSharedUsers") != null;
                        actionObject.put("valSh", isContributorPresent);
                        break;
                    }
                    case 291: {
                        String zoomVal = (String) ActionObject.getValFromJson(actionJson, "zoomVal");
                        actionObject.put("zoomVal", zoomVal);
                        break;
                    }
                    case 621:
                        // As in 221, a missing URL is stored as the string "null".
                        actionObject.put("loc", (ActionObject.getValFromJson(actionJson, "webdataUrl") != null ? ActionObject.getValFromJson(actionJson, "webdataUrl") : null) + "");
                        break;
                    case 633: {
                        actionObject.put("fr", ActionObject.getValFromJson(actionJson, "formResponse"));
                        actionObject.put("iae", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "insertAtEnd")));
                        break;
                    }
                    case 642: {
                        actionObject.put("form_rid", ActionObject.getValFromJson(actionJson, "form_rid"));
                        break;
                    }
                    case 645: {
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "startRow"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "startCol"));
                        actionObject.put("er", ActionObject.getValFromJson(actionJson, "endRow"));
                        actionObject.put("ec", ActionObject.getValFromJson(actionJson, "endCol"));
                        break;
                    }
                    case 650: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("wd", ActionObject.getValFromJson(actionJson, "wd"));
                        actionObject.put("ht", ActionObject.getValFromJson(actionJson, "ht"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        actionObject.put("isReadChartOptions", ActionObject.getValFromJson(actionJson, "isReadChartOptions"));
                        break;
                    }
                    case 653:
                    case 654: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 697: {
                        actionObject.put("dataRange", ActionObject.getValFromJson(actionJson, "dataRange"));
                        actionObject.put("isCol", ActionObject.getValFromJson(actionJson, "isCol"));
                        actionObject.put("currentSheet", ActionObject.getValFromJson(actionJson, "currentSheet"));
                        break;
                    }
                    case 698: {
                        actionObject.put("currentSheet", ActionObject.getValFromJson(actionJson, "currentSheet"));
                        break;
                    }
                    case 700: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 701: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        break;
                    }
                    case 702: {
                        actionObject.put("chartList", ActionObject.getValFromJson(actionJson, "chartList"));
                        break;
                    }
                    case 704: {
                        actionObject.put("fr", ActionObject.getValFromJson(actionJson, "formResponse"));
                        actionObject.put("iae", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "insertAtEnd")));
                        break;
                    }
                    case 759: {
                        actionObject.put("stc", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "stc")));
                        break;
                    }
                    case 762:
                    case 769: {
                        actionObject.put("crs", ActionObject.getValFromJson(actionJson, "crs"));
                        break;
                    }
                    case 766: {
                        actionObject.put("from", ActionObject.getValFromJson(actionJson, "from"));
                        break;
                    }
                    case 775:
                    case 776:
                    case 777:
                    case 778:
                    case 779: {
                        actionObject.put("srid", ActionObject.getValFromJson(actionJson, "srid"));
                        actionObject.put("sdn", ActionObject.getValFromJson(actionJson, "sdn"));
                        break;
                    }
                    case 888: {
                        actionObject.put("isrtl", ActionObject.getValFromJson(actionJson, "isRTL"));
                        break;
                    }
                    case 890: {
                        actionObject.put("query", ActionObject.getValFromJson(actionJson, "query"));
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("currentSheetName", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        break;
                    }
                    case 1016: {
                        actionObject.put("state", ActionObject.getValFromJson(actionJson, "state"));
                        actionObject.put("isSheetBased", ActionObject.getValFromJson(actionJson, "isSheetBased"));
                        break;
                    }
                    case 1122: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("subAction", ActionObject.getValFromJson(actionJson, "subAction"));
                        actionObject.put("value", ActionObject.getValFromJson(actionJson, "value"));
                        break;
                    }
                    case 1699: {
                        actionObject.put("selectedReport", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "selectedReport")));
                        break;
                    }
                    case 3001: {
                        actionObject.put("fr", ActionObject.getValFromJson(actionJson, "fr"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        actionObject.put("isFirstRowAsHeader", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isFirstRowAsHeader")));
                        actionObject.put("columnList", ActionObject.getValFromJson(actionJson, "columnList"));
                        break;
                    }
                    case 3004: {
                        actionObject.put("form_rid_list", ActionObject.getValFromJson(actionJson, "form_rid_list"));
                        break;
                    }
                    case 6000:
                    case 6010: {
                        actionObject.put("cellRange", ActionObject.getValFromJson(actionJson, "cellRange"));
                        break;
                    }
                    case 6001: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("subAction", ActionObject.getValFromJson(actionJson, "subAction"));
                        actionObject.put("actionList", ActionObject.getValFromJson(actionJson, "chartStyles"));
                        break;
                    }
                    case 6002: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("psn", ActionObject.getValFromJson(actionJson, "psn"));
                        actionObject.put("newSheetName", ActionObject.getValFromJson(actionJson, "newSheetName"));
                        actionObject.put("position", ActionObject.getValFromJson(actionJson, "position"));
                        break;
                    }
                    case 6003: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 6004: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("copiedId", ActionObject.getValFromJson(actionJson, "copiedId"));
                        break;
                    }
                    case 6005: {
                        actionObject.put("dataRange", ActionObject.getValFromJson(actionJson, "dataRange"));
                        actionObject.put("seriesIn", ActionObject.getValFromJson(actionJson, "seriesIn"));
                        actionObject.put("frl", ActionObject.getValFromJson(actionJson, "frl"));
                        actionObject.put("fcl", ActionObject.getValFromJson(actionJson, "fcl"));
                        actionObject.put("isIncludeHiddenCells", ActionObject.getValFromJson(actionJson, "isIncludeHiddenCells"));
                        actionObject.put("appedingWay", ActionObject.getValFromJson(actionJson, "appedingWay"));
                        actionObject.put("aggregationProcess", ActionObject.getValFromJson(actionJson, "aggregationProcess"));
                        break;
                    }
                    case 6009: {
                        actionObject.put("cellRangeArray", ActionObject.getValFromJson(actionJson, "pivotButtonRange"));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 3: {
                // Under type 3, only constant 10 adds parameters. Other constants keep just the
                // range data.
                if (actionInfo.actionConstant == 10) {
                    boolean isOptimal = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isOptimal"));
                    actionObject.put("iopt", isOptimal);
                    if (isOptimal) {
                        actionObject.put("v", -1);
                    } else {
                        // Unless "isOptimal" is true, the pixel value is converted with
                        // EngineUtils1.convertPixelsToInches. For the optimal case, -1 is stored
                        // instead of a measurement. This type passes 100 as the second argument,
                        // where type 4 passes 90.
                        actionObject.put("v", EngineUtils1.convertPixelsToInches(ActionObject.getValFromJson(actionJson, "value"), 100));
                    }
                }
                break;
            }
            case 4: {
                // Under type 4, only constant 41 adds parameters. The rule for "v" matches type 3,
                // except that 90 is passed to the conversion.
                if (actionInfo.actionConstant == 41) {
                    boolean isOptimal = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isOptimal"));
                    actionObject.put("iopt", isOptimal);
                    if (isOptimal) {
                        actionObject.put("v", -1);
                    } else {
                        actionObject.put("v", EngineUtils1.convertPixelsToInches(ActionObject.getValFromJson(actionJson, "value"), 90));
                    }
                }
                break;
            }
            case 8: {
                switch (actionInfo.actionConstant) {
                    case 0: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "cellValue"));
                        String isCSE = ActionObject.getValFromJson(actionJson, "isCSE");
                        // The flag is copied only when it equals "true" ignoring case. The
                        // original string, for example "TRUE", is stored rather than a boolean.
                        if (isCSE != null && isCSE.equalsIgnoreCase("true")) {
                            actionObject.put("isCSE", ActionObject.getValFromJson(actionJson, "isCSE"));
                        }
                        // The check is has() rather than a null test, so a present "validateDV" is
                        // always written. Any value other than "true" is written as false.
                        if (actionJson.has("validateDV")) {
                            actionObject.put("validateDV", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "validateDV")));
                        }
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 38:
                    case 55:
                    case 77:
                    case 158:
                    case 322:
                    case 905: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "value"));
                        break;
                    }
                    case 36: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "type"));
                        actionObject.put("bs", ActionObject.getValFromJson(actionJson, "borderStyle"));
                        // "atc" is always false for this action.
                        actionObject.put("atc", false);
                        break;
                    }
                    case 51:
                    case 767: {
                        // Paste reads its anchor cell from "r" and "c", which only
                        // extractListOfRanges can have written. getInt throws if either is
                        // missing.
                        int row = actionObject.getInt("r");
                        int col = actionObject.getInt("c");
                        // Clipboard text is parsed as tab-separated. The flags below are written
                        // into actionObject before getDataUsingContentParser runs.
                        ContentParser parser = new ContentParser('\t');
                        // Either request flag turns "isHtmlData" on, and only the exact lowercase
                        // string "true" counts. With neither flag set, the key stays absent,
                        // whereas "isFormatApply" below is always written.
                        if ("true".equals(ActionObject.getValFromJson(actionJson, "isHtmlData"))) {
                            LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][0]");
                            actionObject.put("isHtmlData", true);
                        }
                        if ("true".equals(ActionObject.getValFromJson(actionJson, "pasteFormatType"))) {
                            LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][1]");
                            actionObject.put("isHtmlData", true);
                        }
                        if ("true".equals(ActionObject.getValFromJson(actionJson, "isFormatApply"))) {
                            LOGGER.info(" [isFormatApply][TRUE][1]");
                            actionObject.put("isFormatApply", true);
                        } else {
                            LOGGER.info(" [isFormatApply][FALSE][2]");
                            actionObject.put("isFormatApply", false);
                        }
                        getDataUsingContentParser(parser, actionObject, ActionObject.getValFromJson(actionJson, "cellContent"), row, col);
                        break;
                    }
                    case 54: {
                        // srcCount is required and must parse as an int.
                        actionObject.put("vc", Integer.parseInt(ActionObject.getValFromJson(actionJson, "srcCount")));
                        actionObject.put("fd", ActionObject.getValFromJson(actionJson, "fillDirection"));
                        actionObject.put("ck", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCtrlPressed")));
                        actionObject.put("fst", ActionObject.getValFromJson(actionJson, "type"));
                        break;
                    }
                    case 56: {
                        String subMode = ActionObject.getValFromJson(actionJson, "subMode");
                        actionObject.put("m", subMode);
                        // subMode is required, and a missing value throws NullPointerException
                        // here. "remove" stores only the mode; every other mode also copies the
                        // url and the cell value.
                        if (!subMode.equals("remove")) {
                            actionObject.put("l", ActionObject.getValFromJson(actionJson, "url"));
                            actionObject.put("la", ActionObject.getValFromJson(actionJson, "cellValue"));
                        }
                        break;
                    }
                    case 57: {
                        actionObject.put("m", ActionObject.getValFromJson(actionJson, "subMode"));
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "comment"));
                        break;
                    }
                    case 60: {
                        // findSortAndIndexOrder returns two strings: index 0 goes to "fo" and
                        // index 1 to "so".
                        String[] sortAndIndexOrder = findSortAndIndexOrder(actionJson);
                        actionObject.put("fo", sortAndIndexOrder[0]);
                        actionObject.put("so", sortAndIndexOrder[1]);
                        // isSortColumns, containsHeader and isCaseSensitive are required, because
                        // toLowerCase on a missing value throws NullPointerException.
                        actionObject.put("isc", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isSortColumns").toLowerCase()));
                        actionObject.put("ich", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "containsHeader").toLowerCase()));
                        actionObject.put("ics", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCaseSensitive").toLowerCase()));
                        break;
                    }
                    case 61: {
                        // Action 61 stores fixed values and reads nothing from the request.
                        actionObject.put("v", "standard");
                        actionObject.put("wd", true);
                        actionObject.put("ws", true);
                        break;
                    }
                    case 137:
                    case 138: {
                        actionObject.put("nor", ActionObject.getValFromJson(actionJson, "rangeName"));
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "range"));
                        break;
                    }
                    case 139: {
                        actionObject.put("nor", ActionObject.getValFromJson(actionJson, "rangeName"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        break;
                    }
                    case 144: {
                        actionObject.put("vcsn", ActionObject.getValFromJson(actionJson, "vCellSheetName"));
                        actionObject.put("tcsn", ActionObject.getValFromJson(actionJson, "tCellSheetName"));
                        actionObject.put("vc", ActionObject.getValFromJson(actionJson, "variableCell"));
                        actionObject.put("tc", ActionObject.getValFromJson(actionJson, "targetCell"));
                        actionObject.put("dv", ActionObject.getValFromJson(actionJson, "desiredValue"));
                        break;
                    }
                    case 145: {
                        actionObject.put("vcsn", ActionObject.getValFromJson(actionJson, "vCellSheetName"));
                        actionObject.put("vc", ActionObject.getValFromJson(actionJson, "variableCell"));
                        break;
                    }
                    case 153:
                    case 760:
                    case 761: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        actionObject.put("octs", ActionObject.getValFromJson(actionJson, "octs"));
                        actionObject.put("ver", ActionObject.getValFromJson(actionJson, "ver"));
                        // isRequiredTabSeparatedValues is required for the same reason:
                        // toLowerCase on null throws.
                        actionObject.put("irtsv", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isRequiredTabSeparatedValues").toLowerCase()));
                        break;
                    }
                    case 159: {
                        actionObject.put("is_ta", ActionObject.getValFromJson(actionJson, "isTypeAhead"));
                        break;
                    }
                    case 161: {
                        actionObject.put("nor", ActionObject.getValFromJson(actionJson, "rangeName"));
                        break;
                    }
                    case 165: {
                        // traverseMode is required here and is parsed to an int.
                        actionObject.put("tm", Integer.parseInt(ActionObject.getValFromJson(actionJson, "traverseMode")));
                        String totalRows = ActionObject.getValFromJson(actionJson, "totalRows");
                        String totalCols = ActionObject.getValFromJson(actionJson, "totalCols");
                        // The totals come from the request only when both are sent, and they are
                        // then kept as strings. Otherwise they are the end row and end column of
                        // the range returned by getFirstRangeFromJsonArray, stored as ints.
                        // Example: with no totals and that range ending at row 9, column 3, "tr"
                        // is 9 and "tc" is 3.
                        if (totalRows != null && totalCols != null) {
                            actionObject.put("tr", totalRows);
                            actionObject.put("tc", totalCols);
                        } else {
                            JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObject.getJSONArray("rangeList"));
                            actionObject.put("tr", firstRange.getInt("er"));
                            actionObject.put("tc", firstRange.getInt("ec"));
                        }
                        break;
                    }
                    case 167: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "type"));
                        actionObject.put("fs", ActionObject.getValFromJson(actionJson, "formatString"));
                        break;
                    }
                    case 168: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "type"));
                        break;
                    }
                    case 169: {
                        // Actions 169 to 174 store a fixed format name in "v". Only 167 and 168
                        // take the type from the request.
                        actionObject.put("v", "text");
                        break;
                    }
                    case 170: {
                        actionObject.put("v", "comma");
                        break;
                    }
                    case 171: {
                        actionObject.put("v", "percent");
                        break;
                    }
                    case 172: {
                        actionObject.put("v", "decimalInc");
                        break;
                    }
                    case 173: {
                        actionObject.put("v", "decimalDec");
                        break;
                    }
                    case 174: {
                        actionObject.put("v", "standard");
                        break;
                    }
                    case 241:
                    case 242:
                    case 243:
                    case 665:
                    case 669:
                    case 671: {
                        actionObject.put("dateFormat", ActionObject.getValFromJson(actionJson, "dateFormat"));
                        actionObject.put("timeFormat", ActionObject.getValFromJson(actionJson, "timeFormat"));
                        break;
                    }
                    case 255:
                    case 256: {
                        // 255 and 256 add "rs", then fall into 254 for the shared search keys.
                        actionObject.put("rs", ActionObject.getValFromJson(actionJson, "replaceString"));
                    }
                    // falls through
                    case 254: {
                        // For 254, 255 and 256, "tm" is stored as the raw traverseMode string,
                        // while action 165 stores it as a parsed int.
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "cellContent"));
                        actionObject.put("in", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNext")));
                        actionObject.put("ics", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCaseSensitive")));
                        actionObject.put("iem", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isExactMatch")));
                        actionObject.put("tm", ActionObject.getValFromJson(actionJson, "traverseMode"));
                        actionObject.put("gnom", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "getNoOfMatch")));
                        break;
                    }
                    case 261:
                    case 274: {
                        actionObject.put("ftype", ActionObject.getValFromJson(actionJson, "filtertype"));
                        actionObject.put("index", ActionObject.getValFromJson(actionJson, "index"));
                        actionObject.put("dt", ActionObject.getValFromJson(actionJson, "dt"));
                        String fv1 = ActionObject.getValFromJson(actionJson, "fv1");
                        String fv2 = ActionObject.getValFromJson(actionJson, "fv2");
                        if (fv1 != null) {
                            // Same handling as the pivot filter values: only the first value has
                            // its line breaks escaped after decoding. Example: "x%0Ay" becomes the
                            // four characters x, backslash, n, y.
                            actionObject.put("fv1", URLDecoder.decode(fv1).replace("\n", "\\n"));
                        }
                        if (fv2 != null) {
                            actionObject.put("fv2", URLDecoder.decode(fv2));
                        }
                        actionObject.put("fc1", ActionObject.getValFromJson(actionJson, "fc1"));
                        actionObject.put("fc2", ActionObject.getValFromJson(actionJson, "fc2"));
                        actionObject.put("fo", ActionObject.getValFromJson(actionJson, "fo"));
                        break;
                    }
                    case 282: {
                        if (ActionObject.getValFromJson(actionJson, "authUsers") != null) {
                            actionObject.put("au", ActionObject.getValFromJson(actionJson, "authUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "unAuthUsers") != null) {
                            actionObject.put("uau", ActionObject.getValFromJson(actionJson, "unAuthUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authGroups") != null) {
                            actionObject.put("ag", ActionObject.getValFromJson(actionJson, "authGroups"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authOrgs") != null) {
                            actionObject.put("ao", ActionObject.getValFromJson(actionJson, "authOrgs"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isPubAuth") != null) {
                            actionObject.put("isPubA", ActionObject.getValFromJson(actionJson, "isPubAuth"));
                        }
                        break;
                    }
                    case 287: {
                        actionObject.put("isNew", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNew")));
                        boolean isExtend = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isExtend"));
                        boolean isSheet = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isSheet"));
                        actionObject.put("isExtend", isExtend);
                        actionObject.put("isSheet", isSheet);
                        if (isExtend) {
                            // The presence check looks at the request, but the values are read
                            // from the rangeList already in actionObject. Without a request
                            // rangeList, the four exSr..exEc values are required integers, and a
                            // missing one throws NumberFormatException.
                            if (ActionObject.getValFromJson(actionJson, "rangeList") != null) {
                                JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObject.getJSONArray("rangeList"));
                                actionObject.put("exSr", firstRange.getInt("sr"));
                                actionObject.put("exSc", firstRange.getInt("sc"));
                                actionObject.put("exEr", firstRange.getInt("er"));
                                actionObject.put("exEc", firstRange.getInt("ec"));
                            } else {
                                actionObject.put("exSr", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exSr")));
                                actionObject.put("exSc", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exSc")));
                                actionObject.put("exEr", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exEr")));
                                actionObject.put("exEc", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exEc")));
                            }
                        }
                        break;
                    }
                    case 607: {
                        actionObject.put("frmtjson", ActionObject.getValFromJson(actionJson, "frmtCellsParam"));
                        break;
                    }
                    case 608: {
                        JSONObject formatJson = FormatCellsUtils.generateFormatJsonObj(new JSONObject(ActionObject.getValFromJson(actionJson, "frmtCellsParam")));
                        if (formatJson != null) {
                            Iterator iterator = formatJson.keys();
                            // Every key of the generated format object is copied in and overwrites
                            // any same-named key already in actionObject, including keys written
                            // by extractListOfRanges. A null result adds nothing.
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                actionObject.put(key, formatJson.get(key));
                            }
                        }
                        break;
                    }
                    case 609: {
                        actionObject.put("oc", ActionObject.getValFromJson(actionJson, "objectiveCell"));
                        actionObject.put("ocsn", ActionObject.getValFromJson(actionJson, "oCellSheetName"));
                        actionObject.put("vcsns", ActionObject.getValFromJson(actionJson, "vCellsSheetName"));
                        actionObject.put("cs", ActionObject.getValFromJson(actionJson, "currentSheet"));
                        actionObject.put("gt", ActionObject.getValFromJson(actionJson, "goalType"));
                        actionObject.put("nnr", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "nonNegRestriction")));
                        actionObject.put("vb", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isValueboxSelected")));
                        actionObject.put("rhs", ActionObject.getValFromJson(actionJson, "constrRHS"));
                        actionObject.put("rel", ActionObject.getValFromJson(actionJson, "constrREL"));
                        actionObject.put("lhs", ActionObject.getValFromJson(actionJson, "constrLHS"));
                        // This reads back the flag just written, so "val" is added only when
                        // isValueboxSelected parses as true.
                        if (actionObject.getBoolean("vb")) {
                            actionObject.put("val", ActionObject.getValFromJson(actionJson, "specificValue"));
                        }
                        break;
                    }
                    case 610: {
                        actionObject.put("cs", getValFromJson(actionJson, "currentSheet"));
                        actionObject.put("vcsns", getValFromJson(actionJson, "vCellsSheetName"));
                        // oldValue is required, because URLDecoder.decode throws
                        // NullPointerException on null.
                        actionObject.put("ov", URLDecoder.decode(getValFromJson(actionJson, "oldValue")));
                        break;
                    }
                    case 661:
                        updateTextToColumnJSON(actionJson, actionObject);
                        break;
                    case 663: {
                        actionObject.put("dvJSON", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "dvJSON")));
                        break;
                    }
                    case 672: {
                        actionObject.put("validateFor", ActionObject.getValFromJson(actionJson, "validateFor"));
                        actionObject.put("valInpsJson", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "valInpsJson")));
                        break;
                    }
                    case 763: {
                        if (ActionObject.getValFromJson(actionJson, "isTranspose") != null) {
                            actionObject.put("itr", ActionObject.getValFromJson(actionJson, "isTranspose"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isSkipBlankCells") != null) {
                            actionObject.put("isbc", ActionObject.getValFromJson(actionJson, "isSkipBlankCells"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "PasteType") != null) {
                            actionObject.put("pstype", ActionObject.getValFromJson(actionJson, "PasteType"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isSameSheet") != null) {
                            actionObject.put("iss", ActionObject.getValFromJson(actionJson, "isSameSheet"));
                        }
                        break;
                    }
                    case 9000:
                    case 9007: {
                        // This writes rangeList back under its own key. getJSONArray throws when
                        // extractListOfRanges produced no rangeList, so these actions need a
                        // range.
                        actionObject.put("rangeList", actionObject.getJSONArray("rangeList"));
                        break;
                    }
                    case 9001:
                    case 9002: {
                        actionObject.put("rangeID", ActionObject.getValFromJson(actionJson, "query"));
                        break;
                    }
                    case 9003: {
                        actionObject.put("rangeID", ActionObject.getValFromJson(actionJson, "queryIDList"));
                        break;
                    }
                    case 9004: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "query"));
                        actionObject.put("range", ActionObject.getValFromJson(actionJson, "dataRange"));
                        break;
                    }
                    case 9005: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        break;
                    }
                    case 9006: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("pRanges", ActionObject.getValFromJson(actionJson, "pRanges"));
                        break;
                    }
                    case 9008: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("limit", ActionObject.getValFromJson(actionJson, "limit"));
                        break;
                    }
                    case 9009: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("resetAction", ActionObject.getValFromJson(actionJson, "resetAction"));
                        break;
                    }
                    case 9010: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("fRanges", ActionObject.getValFromJson(actionJson, "fRanges"));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 9: {
                // Every type-9 action gets "t" before its specific keys.
                actionObject.put("t", ActionObject.getValFromJson(actionJson, "type"));
                switch (actionInfo.actionConstant) {
                    case 52: {
                        // A missing flag goes to masknull with "false" as the fallback, so each
                        // flag is true only when sent as "true".
                        boolean isTranspose = Boolean.valueOf(Utility.masknull(ActionObject.getValFromJson(actionJson, "isTranspose"), "false"));
                        boolean isSkipBlankCells = Boolean.valueOf(Utility.masknull(ActionObject.getValFromJson(actionJson, "isSkipBlankCells"), "false"));
                        actionObject.put("itr", isTranspose);
                        actionObject.put("isbc", isSkipBlankCells);
                        actionObject.put("pstype", ActionObject.getValFromJson(actionJson, "PasteType"));
                        break;
                    }
                    case 148: {
                        actionObject.put("iss", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isSameSheet")));
                        break;
                    }
                    case 662: {
                        updateTextToColumnJSON(actionJson, actionObject);
                        String columnHeads = ActionObject.getValFromJson(actionJson, "columnHeads");
                        // columnHeads is required. Only the exact text "{}" means no headers and
                        // leaves "ttcch" out; a differently spaced empty object such as "{ }" is
                        // still copied.
                        if (!columnHeads.equals("{}")) {
                            actionObject.put("ttcch", columnHeads);
                        }
                        actionObject.put("ttccn", ActionObject.getValFromJson(actionJson, "countryName"));
                        break;
                    }
                    case 908: {
                        String isCopy = ActionObject.getValFromJson(actionJson, "isCopy");
                        actionObject.put("isCopy", Boolean.valueOf(isCopy));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 12: {
                // After this switch, control falls into case 7 and runs the type-7 switch with the
                // same constant. The constants in the two switches do not overlap, so each action
                // reaches at most one block. A type-12 constant equal to 664, 773, 1698, 680 or
                // 681 would skip this switch and run the type-7 block instead.
                switch (actionInfo.actionConstant) {
                    case 679: {
                        actionObject.put("validateFor", ActionObject.getValFromJson(actionJson, "validateFor"));
                        actionObject.put("valInpsJson", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "valCFInpsJson")));
                        break;
                    }
                    case 238:
                    case 239:
                    case 240:
                    case 752:
                    case 753:
                    case 780: {
                        actionObject.put("cstylejson", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "conditionsparam")));
                        break;
                    }
                    case 4000: {
                        // Each sparkline action writes its own constant into "a", except 4006 and
                        // 4008, which map onto 4000 and 4004.
                        actionObject.put("a", 4000);
                        actionObject.put("st", ActionObject.getValFromJson(actionJson, "sparklineType"));
                        break;
                    }
                    case 4001: {
                        actionObject.put("a", 4001);
                        break;
                    }
                    case 4002: {
                        actionObject.put("a", 4002);
                        actionObject.put("icg", ActionObject.getValFromJson(actionJson, "isCompleteGroup"));
                        break;
                    }
                    case 4003: {
                        actionObject.put("a", 4003);
                        break;
                    }
                    case 4004: {
                        actionObject.put("a", 4004);
                        break;
                    }
                    case 4005: {
                        actionObject.put("a", 4005);
                        break;
                    }
                    case 4006: {
                        // Action 4006 is recorded with "a" set to 4000, the same value as action
                        // 4000. Only the extra "spid" key tells the two apart, so code that
                        // switches on "a" sees both as 4000.
                        actionObject.put("a", 4000);
                        actionObject.put("st", ActionObject.getValFromJson(actionJson, "sparklineType"));
                        actionObject.put("spid", ActionObject.getValFromJson(actionJson, "sparklineID"));
                        break;
                    }
                    case 4007: {
                        actionObject.put("a", 4007);
                        break;
                    }
                    case 4008: {
                        // Action 4008 likewise records "a" as 4004 and carries its settings in
                        // "sprop".
                        actionObject.put("a", 4004);
                        actionObject.put("sprop", ActionObject.getValFromJson(actionJson, "sparklineProperties"));
                        break;
                    }
                    default:
                        break;
                }
            }
            // falls through
            case 7: {
                // This switch is reached directly for type 7 and by fall-through from type 12.
                switch (actionInfo.actionConstant) {
                    case 664: {
                        actionObject.put("tparts", Integer.parseInt(ActionObject.getValFromJson(actionJson, "tparts")));
                        actionObject.put("partnum", Integer.parseInt(ActionObject.getValFromJson(actionJson, "partnum")));
                        break;
                    }
                    case 773: {
                        actionObject.put("x", ActionObject.getValFromJson(actionJson, "xPos"));
                        actionObject.put("y", ActionObject.getValFromJson(actionJson, "yPos"));
                        actionObject.put("wd", ActionObject.getValFromJson(actionJson, "width"));
                        actionObject.put("ht", ActionObject.getValFromJson(actionJson, "height"));
                        break;
                    }
                    case 1698: {
                        if (ActionObject.getValFromJson(actionJson, "formRid") != null) {
                            actionObject.put("form_rid", ActionObject.getValFromJson(actionJson, "formRid"));
                        }
                        break;
                    }
                    case 680:
                    case 681: {
                        // "fields" must be a JSON array holding at least four arrays, read by
                        // position: index 0 goes to "pf", 1 to "rf", 2 to "cf" and 3 to "df". A
                        // shorter array makes getJSONArray throw.
                        JSONArray fieldsJson = JSONArray.fromString(ActionObject.getValFromJson(actionJson, "fields"));
                        JSONArray pf = fieldsJson.getJSONArray(0);
                        JSONArray rf = fieldsJson.getJSONArray(1);
                        JSONArray cf = fieldsJson.getJSONArray(2);
                        JSONArray df = fieldsJson.getJSONArray(3);
                        // No field list may hold more than 5 entries. A sixth entry in any list
                        // aborts the whole action with a bare Exception before anything is added
                        // to actionInfo. Example: 5 row fields pass, but 6 row fields throw even
                        // if the other three lists are empty.
                        if (pf.length() > 5 || rf.length() > 5 || cf.length() > 5 || df.length() > 5) {
                            throw new Exception();
                        }
                        actionObject.put("pf", pf);
                        actionObject.put("rf", rf);
                        actionObject.put("cf", cf);
                        actionObject.put("df", df);
                        actionObject.put("fn", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pivotFunctions")));
                        // groups must be a JSON object string and pivotFunctions a JSON array
                        // string. The optional lists below are parsed only when present.
                        actionObject.put("gr", JSONObject.fromString(ActionObject.getValFromJson(actionJson, "groups")));
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("od", ActionObject.getValFromJson(actionJson, "overwriteData"));
                        // Boolean.valueOf gives false for a missing "isNewSheet".
                        actionObject.put("ins", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNewSheet")));
                        if (ActionObject.getValFromJson(actionJson, "totalOption") != null) {
                            actionObject.put("pto", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "totalOption")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isFromRecommended") != null) {
                            actionObject.put("ifrec", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isFromRecommended")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "pSortDetail") != null) {
                            actionObject.put("psd", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pSortDetail")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "pFilterDetail") != null) {
                            actionObject.put("pfd", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pFilterDetail")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "pivotTemplateID") != null) {
                            actionObject.put("ptid", ActionObject.getValFromJson(actionJson, "pivotTemplateID"));
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        // Every branch that breaks out of the switches reaches this line, so the object is
        // registered once. Action 129 returns earlier, and a thrown exception skips registration.
        actionInfo.addInJSONObj(actionObject);
        return actionObject;
    }
}
