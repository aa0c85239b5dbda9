package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionObject {
    public static boolean checkPermissionForLockAction(int actionConstant, UserProfile userProfile) {
        // Non-lock actions always pass, whatever the profile. A lock action passes only when there
        // is a profile and its permission is one of the two share-level types, so a null profile
        // fails only for lock actions.
        return (!isLockAction(actionConstant) || (userProfile!=null && (userProfile.getPermissionType() == UserProfile.PermissionType.READ_WRITE_SAVE_SHARE || userProfile.getPermissionType() == UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE))) ;
    }

    /**
     * Fills object with sheetList, rangeList, the source lists, the matching sheet-name lists, and
     * s, r, c. Keys already in object are overwritten. If the action carries a sheetList,
     * rangeList or activeCell, those are parsed and copied. Otherwise the lists are built from the
     * per-action fields chosen by jsonObjType and actionConstant.
     */
    private static void extractListOfRanges(WorkbookContainer workbookContainer, JSONObject object, JSONObject action, ActionInfo actionInfo) throws Exception {
        // Only these three keys pick the copy path. An action that carries only srcSheetList or
        // srcRangeList goes to the else branch, and its source lists are ignored there.
        if(getValFromJson(action, "sheetList") != null || getValFromJson(action, "rangeList") != null || getValFromJson(action, "activeCell") != null) {
            String sheetList = getValFromJson(action, "sheetList");
            String rangeList = null;
            if (action.has("rangeList")) {
                rangeList = getValFromJson(action, "rangeList");
            }

            String srcSheetList = null;
            if (action.has("srcSheetList")) {
                srcSheetList = getValFromJson(action, "srcSheetList");
            }

            String srcRangeList = null;
            if (action.has("srcRangeList")) {
                srcRangeList = getValFromJson(action, "srcRangeList");
            }

            // An empty string is treated like an absent key, so object gets no sheetList and no
            // sheetNamesList.
            if (sheetList != null && !sheetList.isEmpty()) {
                JSONArray sheetListArray = JSONArray.fromString(sheetList);
                object.put("sheetList", sheetListArray);
                object.put("sheetNamesList", getSheetNamesArray(workbookContainer, sheetListArray));
            }

            if (rangeList != null && !rangeList.isEmpty()) {
                JSONArray rangeListArray = JSONArray.fromString(rangeList);
                object.put("rangeList", modifyArrayOfRanges(rangeListArray));
            }

            if (srcSheetList != null && !srcSheetList.isEmpty()) {
                JSONArray srcSheetListArray = JSONArray.fromString(srcSheetList);
                object.put("srcSheetList", srcSheetListArray);
                object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, srcSheetListArray));
            }

            if (srcRangeList != null && !srcRangeList.isEmpty()) {
                JSONArray srcRangeListArray = JSONArray.fromString(srcRangeList);
                object.put("srcRangeList", modifyArrayOfRanges(srcRangeListArray));
            }

            String activeCell = getValFromJson(action, "activeCell");

            if (activeCell != null && !activeCell.isEmpty()) {
                JSONObject activeCellObject = JSONObject.fromString(activeCell);
                object.put("s", activeCellObject.get("s"));
                object.put("c", activeCellObject.get("c"));
                object.put("r", activeCellObject.get("r"));
            }

            ActionInfo.ActionSelectionProperties actionSelectionProperties = actionInfo.actionSelectionProperties;
            // This runs after rangeList has been parsed and passed through modifyArrayOfRanges, so
            // the split works on the modified ranges. It only applies when a rangeList was put
            // into object above.
            if(actionSelectionProperties.isAllowedOverLapping) {
                ActionInfo.RangeSelectionType rangeSelectionType = actionSelectionProperties.rangeSelectionType;
                if(rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET || rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION || rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION_MULTIPLE_SHEET) {
                    JSONArray rangeListArray = object.optJSONArray("rangeList");
                    if(rangeListArray != null) {
                        object.put("rangeList", ActionJsonUtil.splitOverLappingRanges(rangeListArray));
                    }
                }
            }
        } else {
            // A jsonObjType or actionConstant that no case matches leaves object without sheetList
            // or rangeList. Then s, r and c are not set below.
            switch (actionInfo.jsonObjType) {
                case 1:
                    switch (actionInfo.actionConstant) {
                        case 102:
                        case 104:
                        case 129:
                        case 180:
                        case 184:
                        case 1697:
                            object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                            break;
                        case 686:
                            object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                            // row and column are required here. Integer.parseInt throws
                            // NumberFormatException on null or non-numeric text.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), true));
                            break;
                        case 691:
                            // This action gets only source lists and no sheetList or rangeList.
                            JSONArray sourceSheetArray = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                            object.put("srcSheetList", sourceSheetArray);
                            object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, sourceSheetArray));
                            object.put("srcRangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "sourceStartRow")), Integer.parseInt(getValFromJson(action, "sourceStartCol")), Integer.parseInt(getValFromJson(action, "sourceEndRow")), Integer.parseInt(getValFromJson(action, "sourceEndCol")), true));
                            break;
                        case 181:
                        case 182:
                            object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "endRow")), Integer.parseInt(getValFromJson(action, "endCol")), true));
                            break;
                    }
                    break;
                case 2:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    switch (actionInfo.actionConstant) {
                        case 121:
                            // A whole-row span covers columns 0 to 255. With destStartRow 4 and
                            // destEndRow 6 the range is rows 4 to 6 across every column.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "destStartRow")), 0, Integer.parseInt(getValFromJson(action, "destEndRow")), 255, true));
                            break;
                        case 122:
                            // A whole-column span covers rows 0 to 65535.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "destStartCol")), 65535, Integer.parseInt(getValFromJson(action, "destEndCol")), true));
                            break;
                        case 123:
                            // destStartRow is used for both ends, so exactly one full row is
                            // covered.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "destStartRow")), 0, Integer.parseInt(getValFromJson(action, "destStartRow")), 255, true));
                            break;
                        case 124:
                            // destStartCol is used for both ends, so exactly one full column is
                            // covered.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "destStartCol")), 65535, Integer.parseInt(getValFromJson(action, "destStartCol")), true));
                            break;
                        case 779:
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), true));
                            break;
                        case 645:
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "endRow")), Integer.parseInt(getValFromJson(action, "endCol")), true));
                            // falls through: the single cell range below replaces this one
                        case 137:
                        case 138:
                            // A missing row or column becomes 0, so the range falls back to the
                            // first cell of the sheet.
                            String row,column;
                            row = getValFromJson(action, "row");
                            column = getValFromJson(action, "column");
                            //update rangeList
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, row==null?0:Integer.parseInt(row), column==null?0:Integer.parseInt(column), row==null?0:Integer.parseInt(row), column==null?0:Integer.parseInt(column), true));
                            break;
                    }
                    break;
                case 12:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    break;
                case 3:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), 0, Integer.parseInt(getValFromJson(action, "endRow")), 255, true));
                    break;
                case 4:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "startCol")), 65535, Integer.parseInt(getValFromJson(action, "endCol")), true));
                    break;
                case 5:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    String countRow = getValFromJson(action, "count");
                    // The end is row + count - 1. With row 10 and count 3 the range is rows 10 to
                    // 12. Without count it is just row 10.
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "row")), 0, Integer.parseInt(getValFromJson(action, "row"))+(countRow==null?1:Integer.parseInt(countRow))-1, 255, true));
                    break;
                case 6:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    String countColumn = getValFromJson(action, "count");
                    // Same rule for columns: column 2 with count 4 covers columns 2 to 5.
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "column")), 65535, Integer.parseInt(getValFromJson(action, "column"))+(countColumn==null?1:Integer.parseInt(countColumn))-1, true));
                    break;
                case 7:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), true));
                    switch (actionInfo.actionConstant) {
                        case 680:
                        case 681:
                            JSONArray srcSheetListArray = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                            object.put("srcSheetList", srcSheetListArray);
                            object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, srcSheetListArray));
                            object.put("srcRangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "sourceStartRow")), Integer.parseInt(getValFromJson(action, "sourceStartCol")), Integer.parseInt(getValFromJson(action, "sourceEndRow")), Integer.parseInt(getValFromJson(action, "sourceEndCol")), true));
                            break;
                    }
                    break;
                case 9:
                    // The source range must be put first, because the fallback end calculation
                    // below reads srcRangeList back from object.
                    JSONArray copySrcSheetListArray = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                    object.put("srcSheetList", copySrcSheetListArray);
                    object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, copySrcSheetListArray));
                    object.put("srcRangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "endRow")), Integer.parseInt(getValFromJson(action, "endCol")), true));

                    // Main ranges
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    int startRow = Integer.parseInt(getValFromJson(action, "destStartRow"));
                    int startCol = Integer.parseInt(getValFromJson(action, "destStartCol"));
                    int endRow, endCol;
                    // Only destEndRow is tested. When it is present, destEndCol is assumed to be
                    // present too.
                    if(getValFromJson(action, "destEndRow") != null) {
                        endRow = Integer.parseInt(getValFromJson(action, "destEndRow"));
                        endCol = Integer.parseInt(getValFromJson(action, "destEndCol"));
                    } else if(actionInfo.actionConstant != 662) {
                        // destination end is the destination start shifted by the size of the source range
                        JSONObject jsonObject = ActionJsonUtil.getFirstRangeFromJsonArray(object.getJSONArray("srcRangeList"));
                        // With destination start (5, 2) and a source of rows 1 to 3 and columns 0
                        // to 1, the end is (7, 3).
                        endRow = startRow + (jsonObject.getInt("er") - jsonObject.getInt("sr"));
                        endCol = startCol + (jsonObject.getInt("ec") - jsonObject.getInt("sc"));
                    } else {
                        // Action 662 without an explicit end gets a single-cell destination.
                        endRow = startRow;
                        endCol = startCol;
                    }
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, startRow, startCol, endRow, endCol, true));
                    break;
                case 8:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    // for these actions a missing end defaults to the start instead of -1
                    int defSR = (actionInfo.actionConstant==767 || actionInfo.actionConstant==51) ? 1: 0;
                    // A value of -1 marks an absent bound and is passed into the range unchanged.
                    int sr = (getValFromJson(action, "startRow") != null) ? Integer.parseInt(getValFromJson(action, "startRow")) : -1;
                    int er = (getValFromJson(action, "endRow")!= null)? Integer.parseInt(getValFromJson(action, "endRow")): ((defSR!=0)?sr:-1);
                    int sc = (getValFromJson(action, "startCol") != null) ? Integer.parseInt(getValFromJson(action, "startCol")) : -1;
                    int ec = (getValFromJson(action, "endCol")!= null)? Integer.parseInt(getValFromJson(action, "endCol")): ((defSR!=0)?sc:-1);
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, sr, sc, er, ec, true));
                    break;
            }
            // Names are added once here for whichever case set sheetList. The source name lists
            // were filled inside their cases.
            if(object.has("sheetList")) {
                object.put("sheetNamesList", getSheetNamesArray(workbookContainer, object.getJSONArray("sheetList")));
            }
            String firstSheet = ActionJsonUtil.getFirstSheetFromJsonArray(object.optJSONArray("sheetList"));
            JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(object.optJSONArray("rangeList"));
            // s is set only when a sheetList was produced.
            if(firstSheet != null) {
                object.put("s", firstSheet);
            }
            // An explicit row or column on the action wins over the start of the first range. For
            // case 5 with row 10, r becomes 10 even if the range is reshaped.
            if(firstRange != null) {
                String row = getValFromJson(action, "row");
                if(row != null) {
                    object.put("r", Integer.parseInt(row));
                } else {
                    object.put("r", firstRange.getInt("sr"));
                }
                String column = getValFromJson(action, "column");
                if(column != null) {
                    object.put("c", Integer.parseInt(column));
                } else {
                    object.put("c", firstRange.getInt("sc"));
                }
            }
        }

    }

}
