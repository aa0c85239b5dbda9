/*
 * Collects the public string keys that name user-facing error and information messages, plus two
 * enums for message severity and presentation, and builds the JSON object sent for an error.
 * getErrorMessage starts from a helper-built JSONObject, adds the type and display names and a
 * flag for two specific codes, then settles the key: an unrecognised code without an explicit
 * message becomes ERROR_INTERNAL_SERVER, and any parameters are appended after "#". Recognition
 * goes through isDefined, which compares the code against every public field value by reflection.
 * A new key therefore counts only as a public static String here.
 */
package com.adventnet.zoho.websheet.model;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class ErrorCode {

    /**
     * Each public static String here is a message key; its value, not its field name, is what
     * isDefined matches, so a key is recognised only while it stays a public String field of this
     * class.
     */
    public static final String FORM_CREATE_ERROR_MESSAGE = "Form.CreateErrorMessage";
    public static final String FORM_DELETE_ERROR_MESSAGE = "Form.DeleteErrorMessage";
    public static final String FORM_REPORT_CREATE_ERROR_MESSAGE = "Info.Form.Cannot.Create.Report";

    public static final String SKIP_ACTION = "Skip.Action";
    public static final String SHARE_DIALOG_REMOVESHAREMSG = "Share.dialog.removeShareMsg";
    public static final String SPREADSHEET_PREVIEWNOTAVAILABLE = "ErrorMsg.Spreadsheet.PreviewNotAvailable";
    public static final String CHART_CELLS_LIMIT_EXCEEDED = "Chart.Cells.Exceeded";
    public static final String CHART_NOT_ALLOWED = "Chart.Not.Allowed";
    public static final String ERROR_MACRO_NAME = "Error.Macro.Name";

    /**
     * Document related errors
     */

    public static final String ERROR_DOCUMENT_SAVE_SIZEEXCEED = "Error.SizeExceed.Document.Save";
    public static final String ERROR_DOCUMENT_NOT_AVAILABLE = "Error.Document.Not.Available";
    public static final String ERROR_REMOTE_DOCUMENT_NOT_AVAILABLE = "Error.Remote.Document.Not.Available";
    public static final String ERROR_PASSWORD_PROTECTED_DOCUMENT = "Error.Password.Protected.Document";
    public static final String ERROR_DOCUMENT_LOAD = "Error.Document.Load";
    public static final String ERROR_DOCUMENT_SAVE = "Error.Document.Save";
    public static final String ERROR_DOCUMENT_PARSE = "Error.Document.Parse";
    public static final String ERROR_DOCUMENT_PARSE_READONLY = "Error.Document.Parse.ReadOnly";
    public static final String ERROR_DOCUMENT_PARSE_SHAREDUSER = "Error.Document.Parse.SharedUser";
    public static final String DOCUMENT_NOT_READY = "Document.Not.Ready";


    /**
     * Copyclip errors
     */

    public static final String COPYCLIP_SOURCE_DOCUMENT_TRASHED = "Error.Source.Document.Trashed";
    public static final String COPYCLIP_SOURCE_DOCUMENT_NOT_IN_SHARED_STATE = "Error.Document.Not.In.Shared.State";
    public final static String COPYCLIP_SOURCE_SHEET_DOES_NOT_EXIST = "Error.Sheet.Deleted";
    public static final String COPYCLIP_SOURCE_RANGE_DOES_NOT_EXIST = "Error.Range.Does.Not.Exist";
    public static final String COPYCLIP_DOES_NOT_EXIST = "Error.Copyclip.Does.Not.Exist";

    /**
     * Action/Revision related errors
     */

    public static final String ERROR_ACTION_EXECUTION = "Error.Action.Execution";
    public static final String ERROR_PENDING_ACTION_EXECUTION = "Error.Pending.Action.Execution";
    public static final String ERROR_REEVALUATE_FAILED = "Error.Action.Reevaluate";
    public static final String ERROR_ACTION_ID_MISMATCH = "Error.Action.Id.Mismatch";
    public static final String ERROR_ADD_ACTION_TO_QUEUE = "Error.Add.Action.To.Queue";
    public static final String ERROR_TOO_MANY_ACTIONS = "Error.Too.Many.Actions";


    /**
     * Cellcount Errors
     */

    public static final String ERROR_CELL_LIMIT_EXCEED = "Error.Cell.Limit.Exceed";
    public static final String ERROR_ROW_LIMIT_EXCEED = "Error.Row.Limit.Exceed";
    public static final String ERROR_COLUMN_LIMIT_EXCEED = "Error.Column.Limit.Exceed";
    public static final String ERROR_FILE_SIZE_LIMIT_EXCEED = "Error.Import.FileSizeExceed";
    public static final String ERROR_FILLSERIES_LIMIT_EXCEED = "Error.Fillseries.Limit.Exceed";
    public final static String ERROR_IMPORT_CELLCOUNT_LIMIT_EXCEED = "Error.SizeExceed.CellCount";
    public final static String ERROR_IMPORT_ROW_LIMIT_EXCEED = "Error.SizeExceed.Import.Row";
    public final static String ERROR_IMPORT_COL_LIMIT_EXCEED = "Error.SizeExceed.Import.Col";
    public static final String ERROR_STARTS_FROM_ROW_LIMIT_EXCEED = "Error.Starts.From.Row.Limit.Exceed";


    /**
     * Cannot Allowes Errors
     */

    public static final String ERROR_NOT_ALLOWED_ON_MULTIPLE_SELECTION = "Action.Not.Allowed.OnMultiple.Selection";
    public static final String ERROR_NOT_ALLOWED_ON_THIS_SELECTION = "Action.Not.Allowed.On.This.Selection";
    public static final String ERROR_NOT_ALLOWED_ON_OVERLAPPING_SELECTION = "Action.Not.Allowed.On.OverLapping.Selection";
    public static final String ERROR_PIVOT_BLANK = "Error.Pivot.Blank";
    public static final String ERROR_PIVOT_TABLE_PART_CHANGE = "Error.Pivot.Table.Part.Change";
    public static final String ERROR_PIVOT_FIELD_CHANGED = "Error.Pivot.Field.Changed";
    public static final String ERROR_PIVOT_TABLE_OVERLAPS = "Error.Pivot.Table.Overlaps";
    public static final String ERROR_PIVOT_TABLE_OVERLAPS_CREATE = "Error.Pivot.Table.Overlaps.Create";
    public static final String ERROR_PIVOT_INVALID_SOURCE = "Error.Pivot.Invalid.Source";
    public static final String ERROR_PIVOT_INVALID_SOURCE_EMPTY = "Error.Pivot.Invalid.Source.Empty";
    public static final String ERROR_PIVOT_TABLE_OVERLAPS_REFRESH = "Error.Pivot.Table.Overlaps.Refresh";
    public static final String ERROR_PIVOT_NO_DATA_FIELD = "Error.Pivot.No.Data.Field";
    public static final String ERROR_PIVOT_FILTER_EXISTS = "Error.Pivot.Filter.Exists";
    public static final String ERROR_PIVOT_LIMIT_EXCEED = "Error.Pivot.Limit.Exceed";
    public static final String ERROR_SORT_NOT_ALLOWED_CHECKBOX = "Error.Sort.Not.Allowed.Checkbox";
    /**
     * Same value as ERROR_CHANGE_ARRAY below, so both constants produce the same "mk" value and
     * either one passes isDefined.
     */
    public static final String ERROR_CANNOT_CHANGE_PART_OF_ARRAY = "YouCannotChangeOnlyPartOfAnArray";
    public static final String ERROR_PIVOT_TABLE_OVERLAP_WITH_SOURCE = "Error.Pivot.Table.Overlaps.With.Source";
    public final static String ERROR_FILTER_PIVOT_EXISTS = "Error.Filter.Pivot.Exists";
    public final static String ERROR_PIVOT_OVERWRITE_DATA_CHANGESOURCE = "Error.Pivot.Overwrite.Data.Changesource";
    public final static String ERROR_PIVOT_OVERWRITE_DATA_REFRESH = "Error.Pivot.Overwrite.Data.Refresh";
    public final static String ERROR_PIVOT_OVERWRITE_DATA = "Error.Pivot.Overwrite.Data";
    public final static String ERROR_PIVOT_OVERWRITE_DATA_FILTER = "Error.Pivot.Overwrite.Data.Filter";
    public final static String ERROR_PIVOT_OVERWRITE_DATA_SORT = "Error.Pivot.Overwrite.Data.Sort";
    public final static String ERROR_PIVOT_OVERWRITE_DATA_MOVE = "Error.Pivot.Overwrite.Data.Move";



    /**
     * ArrayFormula
     */
    public static final String ERROR_CHANGE_ARRAY = "YouCannotChangeOnlyPartOfAnArray";



    /**
     * Pivot
     */
    public static final String ERROR_PIVOT_RANGE_LOCKED = "Error.Pivot.ProtectedRange";


    /**
     * Undo/Redo related Errors
     */

    public static final String ERROR_UR_WEBDATA = "Error.Ur.Webdata";
    public static final String ERROR_UR_FORM = "Error.Ur.Form";
    public static final String ERROR_UR_SHEET_COPY_DUPLICATED = "Error.Ur.Sheet.Copy.Duplicated";
    public static final String ERROR_UR_MACRO_RUN = "Error.Ur.Macro.Run";
    public static final String ERROR_UR_CELLS_LOCKED = "Error.Ur.Cells.Locked";
    public static final String ERROR_UR_SHIFT_BETWEEN_SHIFT = "Error.Ur.Shift.Between.Shift";
    public static final String ERROR_UR_SHEET_DELETED_LOCKED = "Error.Ur.Sheet.Deleted.Locked";


    /**
     * Import related errors
     */

    public static final String ERROR_ON_IMPORT = "Error.Import";


    /**
     * Sheet related errors
     */

    public static final String ERROR_SHEET_LOCKED = "ProtectedSheet.alert.DeleteSheet";
    public static final String ERROR_SHEET_LIMIT_EXCEED = "Error.Sheet.Limit.Exceed";
    public static final String ERROR_SHEET_MODIFIED_OR_DELETED = "Error.Sheet.Modified.Or.Deleted";
    public static final String ERROR_SHEET_CANNOT_HIDE = "Error.Sheet.Hide";
    public static final String ERROR_SHEET_NAME_LENGTH_EXCEED = "Error.Sheet.Name.Length.Exceed";
    public static final String ERROR_SHEET_NAME_EXISTS = "Error.Sheet.Name.Exists";

    /**
     * Locked range errors
     */
    public static final String ERROR_RANGE_LOCKED = "ProtectedRange.alert.ProtectRangeMessage";
    public static final String ERROR_RANGE_PARTIAL_LOCKED = "Error.Range.Partial.Locked";
    public static final String ERROR_RANGE_OR_SHEET_LOCKED = "Error.Range.Or.Sheet.Locked";



    /**
     * Image Upload
     */

    public final static String ERROR_IMAGE_UPLOAD_STATUS_FAIL = "Error.Image.Upload.Status.Fail";
    public final static String ERROR_IMAGE_UPLOAD_STATUS_PARTIAL = "Error.Image.Upload.Status.Partial";
    public final static String ERROR_IMAGE_UPLOAD_FAIL = "Error.Image.Upload.Fail";
    public final static String ERROR_IMAGE_SIZE_EXCEED = "Error.Image.Size.Exceed";
    public final static String ERROR_IMAGE_UPLOAD_STREAM = "Error.Image.Upload.Stream.Close";



    /**
     * Name Manager / Named Expression
     */
    public final static String ERROR_NAMED_EXPR_ALREDY_EXISTS = "Error.NamedExpression.Already.Exists";



    /**
     * Locked Version
     */
    public static final String ERROR_LOCKED_VERSION_DELETE = "Error.Locked.Version.Delete";



    /**
     * Misc
     */
    public final static String ERROR_REVERT_BLOCK = "Error.Revert.Block";
    public final static String ERROR_VERSION_NOT_AVAILABLE = "Error.Version.Not.Available";
    public final static String ERROR_OPERATION_NOT_PERMISSIBLE = "Error.Operation.Not.Permissable";

    public final static String ERROR_OPERATION_NOT_PERMISSIBLE_VERSION = "Error.Version.Operation.Not.Permissible";

    public final static String ERROR_ACCOUNT_REGISTRATION_NOTCONFIRMED = "Error.Account.Resgistration.NotConfirmed";

    public final static String ERROR_COLLABORATORS_LIMIT_EXCEEDED = "Public.Collaborators.Limit.Exceeded";

    public final static String ERRORMSR_UNAUTH_REDIRECT = "ErrorMsg.UnAuth.Redirect";
    public final static String ZFS_RESOURCE_DETAILS_EMPTY = "F202";


    public final static String ERROR_PROCESSING_REQUEST = "ErrorMsg.Spreadsheet.ErrorWhileProcessingRequest";



    /**
     * Protected Range errors
     */
    public static final String ERROR_PR_PERMISSION_DENIED = "Error.ProtectedRange.PermissionDenied";

    /**
     * Message types
     */
    public static enum MsgType {

        /**
         * getErrorMessage stores the constant's name, via toString, under "mt", so renaming a
         * constant changes the value sent.
         */
        ERROR,
        STOP,
        WARNING,
        INFORMATION
    }


    /**
     * Typesof Dialogs
     */
    public static enum DisplayType {

        /**
         * The name of the chosen constant is stored under "dt" by getErrorMessage.
         */
        BANNER,
        DIALOG,
        DIALOG_RETRY_CANCEL,
        DIALOG_YES_NO_CANCEL,
        DIALOG_OK_CANCEL,
        DIALOG_YES_NO
    }
    

    /**
     * Fallback key that getErrorMessage substitutes for an unrecognised code when no explicit
     * message is supplied; as a public String it is itself recognised by isDefined.
     */
    public static final String ERROR_INTERNAL_SERVER = "Error.Internal.Server";


    /**
     * Private, so Class.getFields skips it and isDefined never compares codes against it; it only
     * reports reflection failures during that scan.
     */
    private static final Logger LOGGER = Logger.getLogger(ErrorCode.class.getName());

    /**
     * msgType and displayType must be non-null, since toString is called on each. errorMsg is
     * never written into the object; it only decides whether the fallback applies. Pass no params,
     * or a null array, to leave the key unsuffixed.
     */
    public static JSONObject getErrorMessage(String error_code, String errorMsg, MsgType msgType, DisplayType displayType, Object... params) {

        // The starting object comes from a helper outside this class; the puts below go on top of
        // whatever it holds and replace any entry with the same key.
        JSONObject msgObj = boofcv.generate.CellValueSteps.jsonOf("a", 199);
        msgObj.put("mt", msgType.toString());
        msgObj.put("dt", displayType.toString());
        // Set to true on every message, whatever the code or type.
        msgObj.put("DU", true);

        // Only these two codes carry an extra flag, "df" for a document parse failure and "ss" for
        // the collaborators limit. The check uses the raw code, before fallback or suffixes, and a
        // null code matches neither.
        if(ErrorCode.ERROR_DOCUMENT_PARSE.equals(error_code)){
            msgObj.put("df", true);
        }
        
        else if(ERROR_COLLABORATORS_LIMIT_EXCEEDED.equals(error_code)){
            msgObj.put("ss", true);
        }

        // Unknown codes without an explicit message fall back to the generic server error
        if (errorMsg == null) {
            // isDefined returns false for null, so a null code with a null message also becomes
            // ERROR_INTERNAL_SERVER; with a non-null errorMsg an unknown or null code passes
            // through unchanged.
            if (!ErrorCode.isDefined(error_code)) {
                error_code = ErrorCode.ERROR_INTERNAL_SERVER;
            }
        }
        // Parameters are appended in order after the fallback is settled, so they also attach to
        // ERROR_INTERNAL_SERVER. Example: ERROR_SHEET_LIMIT_EXCEED with params (5, "Sheet1") gives
        // "Error.Sheet.Limit.Exceed#5#Sheet1"; a null element appends "null".
        if (params != null) {
            for (Object param : params) {
                error_code = error_code + "#" + param;
            }
        }
        // Written last so it holds the key after both the fallback and the parameter suffixes.
        msgObj.put("mk", error_code);
        return msgObj;
    }
    
    /**
     * Scans by reflection on every call, so cost grows with the number of constants; null input
     * returns false without scanning.
     */
    public static boolean isDefined(String errorCode) {
        if (errorCode != null) {
            // getFields returns only public fields, so the private LOGGER is excluded, and the
            // nested enums are types rather than fields.
            Field[] declaredFields = ErrorCode.class.getFields();
            for (int i = 0; i < declaredFields.length; i++) {
                Field field = declaredFields[i];
                try {
                    // The fields are static, so the argument to Field.get is ignored; any
                    // non-String value is skipped by the instanceof check.
                    Object fieldValueObj = field.get(ErrorCode.class);
                    if (fieldValueObj instanceof String) {
                        String fieldValue = (String) fieldValueObj;
                        // Matching is exact and case-sensitive.
                        if (errorCode.equals(fieldValue)) {
                            return true;
                        }
                    }
                } catch (IllegalArgumentException ex) {
                    LOGGER.log(Level.WARNING, null, ex);
                } catch (IllegalAccessException ex) {
                    LOGGER.log(Level.WARNING, null, ex);
                }
            }
        }

        // Reached for null input or when no field value matched.
        return false;
    }
}
