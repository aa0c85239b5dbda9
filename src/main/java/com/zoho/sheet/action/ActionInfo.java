package com.zoho.sheet.action;

import net.sf.json.JSONObject;

/**
 * What ActionObject knows about one action: its constant, the kind of JSON it is built from, the
 * flags that tell what the action changes, and which range selections it accepts.
 */
public class ActionInfo {

    /**
     * The kinds of range selection an action accepts.
     */
    public enum RangeSelectionType {
        NONE,
        SUPPORT_SINGLE_SELECTION,
        SUPPORT_RECTANGULAR_SELECTION,
        SUPPORT_MULTIPLE_SELECTION,
        SUPPORT_ACROSS_SHEET,
        SUPPORT_MULTIPLE_SELECTION_MULTIPLE_SHEET
    }

    public static class ActionSelectionProperties {

        public final RangeSelectionType rangeSelectionType;
        public final boolean isAllowedOverLapping;
        public final boolean isAllowedDiffTypeOfRanges;

        public ActionSelectionProperties(RangeSelectionType rangeSelectionType, boolean isAllowedOverLapping, boolean isAllowedDiffTypeOfRanges) {
            this.rangeSelectionType = rangeSelectionType;
            this.isAllowedOverLapping = isAllowedOverLapping;
            this.isAllowedDiffTypeOfRanges = isAllowedDiffTypeOfRanges;
        }
    }

    public final int actionConstant;
    public final int jsonObjType;
    public final boolean recordUndo;
    public final boolean isValueChanged;
    public final boolean isStyleChanged;
    public final boolean isCalcRowHeight;
    public final boolean isNamedRangeChanged;
    public final boolean isClientAction;
    public final boolean isRepeatAction;
    public final ActionSelectionProperties actionSelectionProperties;

    public ActionInfo(int actionConstant, int jsonObjType, boolean recordUndo, boolean isValueChanged, boolean isStyleChanged,
            boolean isCalcRowHeight, boolean isNamedRangeChanged, boolean isClientAction, boolean isRepeatAction,
            ActionSelectionProperties actionSelectionProperties) {
        this.actionConstant = actionConstant;
        this.jsonObjType = jsonObjType;
        this.recordUndo = recordUndo;
        this.isValueChanged = isValueChanged;
        this.isStyleChanged = isStyleChanged;
        this.isCalcRowHeight = isCalcRowHeight;
        this.isNamedRangeChanged = isNamedRangeChanged;
        this.isClientAction = isClientAction;
        this.isRepeatAction = isRepeatAction;
        this.actionSelectionProperties = actionSelectionProperties;
    }

    /**
     * Puts the action constant under "a", unless the action JSON already names its action (some
     * actions map onto another constant), and whether the action is recorded for undo under "ru".
     */
    public void addInJSONObj(JSONObject actionObject) {
        if (!actionObject.has("a")) {
            actionObject.put("a", actionConstant);
        }
        actionObject.put("ru", recordUndo);
    }

    /**
     * The selection properties: "ast" the range selection type, "is_ao" whether overlapping ranges
     * are allowed, "is_adtr" whether ranges of different types are allowed.
     */
    public JSONObject toJSON() {
        JSONObject json = new JSONObject();
        json.put("ast", actionSelectionProperties.rangeSelectionType.toString());
        json.put("is_ao", actionSelectionProperties.isAllowedOverLapping);
        json.put("is_adtr", actionSelectionProperties.isAllowedDiffTypeOfRanges);
        return json;
    }
}
