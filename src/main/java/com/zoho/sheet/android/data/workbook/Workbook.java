/*
 * Declares what a loaded spreadsheet document offers to the rest of the app: its identity and
 * access settings, locale and separators, permission flags, named expressions, pivots, pick lists,
 * cell, row and column styles, images, discussions, the sheets themselves, and the selections the
 * user builds across them. Sheets come back as Sheet objects found by id, name or position, and
 * cell-level work continues there. Server data is loaded through init methods that take org.json
 * values and declare JSONException or Exception, so a malformed payload reaches the caller as a
 * checked exception.
 */
package com.zoho.sheet.android.data.workbook;

import android.graphics.Bitmap;
import com.zoho.sheet.android.data.workbook.range.Range;
import com.zoho.sheet.android.data.workbook.range.WRange;
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo;
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps;
import com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails.CollaboratorInfo;
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails;
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedExpression;
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedRangeManager;
import com.zoho.sheet.android.data.workbook.range.type.ole.WorkbookImage;
import com.zoho.sheet.android.data.workbook.range.type.picklist.PickListData;
import com.zoho.sheet.android.data.workbook.range.type.picklist.PickListItems;
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot;
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotFilter;
import com.zoho.sheet.android.data.workbook.sheet.Sheet;
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties;
import com.zoho.sheet.android.data.workbook.style.CellStyle;
import com.zoho.sheet.android.data.workbook.themes.ThemeValues;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Document-wide state lives here; anything scoped to one grid is reached through a Sheet returned
 * by one of the lookup methods below.
 */
public interface Workbook {
    void enableClientFirstOperation(boolean isClientFirstEnable);

    boolean isClientFirstOperationEnabled();

    void setDocId(String docId);

    String getDocId();

    void setResourceId(String resourceId);

    String getResourceId();

    void setAccessIdentity(String accessIdentity);

    String getAccessIdentity();

    void setAccessType(String accessType);

    String getAccessType();

    void setWorkbookName(String workbookName);

    String getWorkbookName();

    /**
     * The saved id is a long action counter; it is read back through getLastSavedActionId rather
     * than a getter of the same name.
     */
    void setLastSavedId(long lastSavedId);

    long getLastSavedActionId();

    void setModifiedTime(long modifiedTime);

    long getModifiedTime();

    void setTabId(String tabId);

    String getTabId();

    String getDecimalSeparator();

    void setDecimalSeparator(String decimalSeparator);

    void setSeparator(String separator);

    String getRegionalFormat();

    void setRegionalFormat(String regionalFormat);

    String getDefaultDateFormat();

    void setDefaultDateFormat(String defaultDateFormat);

    String getCountry();

    void setCountry(String country);

    String getLanguage();

    void setLanguage(String language);

    boolean isRemote();

    void setRemoteMode(boolean isScratchMode);

    boolean isExternalShare();

    void setExternalShare(boolean externalShare);

    ThemeValues getTheme();

    /**
     * The theme is set by name and values together, yet only the ThemeValues come back through
     * getTheme; no getter here returns the name.
     */
    void setTheme(String themeName, ThemeValues themeValue);

    String getCollabId();

    void setCollabId(String collabId);

    int getMaxPermittedCols();

    void setMaxPermittedCols(int noOfCols);

    int getMaxPermittedRows();

    void setMaxPermittedRows(int noOfRows);

    boolean isEditEnabled();

    void setEnableEdit(boolean enableEdit);

    boolean isRangeNameExists(String rangeName);

    /**
     * Selection ranges are keyed by an int id; addFormulaSelection and addMultiRangeSelection also
     * take an int id along with each range.
     */
    Range<SelectionProps> getRangeById(int uniqueId);

    Range<SelectionProps> getSelectorRangeById(int uniqueId);

    /**
     * Takes the raw server array, so a missing or mistyped field surfaces as JSONException at load
     * time.
     */
    void initNamedExpressions(JSONArray namedRangesArray) throws JSONException;

    void addNamedExpression(NamedExpression namedExpression);

    /**
     * Deletion needs only the name, while adding and modifying take the whole NamedExpression.
     */
    void deleteNamedExpression(String name);

    void modifyNamedExpression(NamedExpression namedExpression);

    NamedRangeManager getNamedRangeManager();

    /**
     * A HashMap keyed by name, so iterating it gives no defined order; sort the keys if a stable
     * listing is needed.
     */
    HashMap<String, NamedExpression> getExpMap();

    Pivot getPivotById(String pivotId);

    /**
     * Unlike getPivotFilterByRange, this check takes no sheet id, only a row and a column.
     */
    boolean isPivotFilter(int row, int col);

    PivotFilter getPivotFilterByRange(String sheetId, Range<Object> range);

    void addPivot(Pivot pivotObj);

    void removePivot(String pivotId);

    /**
     * Both the source and the target of the pivot are replaced through WRange values in a single
     * call.
     */
    void modifyPivot(String pivotId, WRange<Object> source, WRange<Object> target);

    boolean doesPivotTableExists(String sourceRangeStr);

    void setPivotStyleDefinition(JSONObject pivotStyleDefn);

    JSONObject getPivotStyleDefinition();

    int getUnreadCommentsCount();

    void setUnreadCommentsCount(int commentsCount);

    void initPickList();

    /**
     * Adding and editing share one signature: the int list id, the id of the default item and the
     * full item list.
     */
    void addPickList(int plId, int defaultId, List<PickListItems> list);

    void editPickList(int plId, int defaultId, List<PickListItems> list);

    void deletePickList(int plId);

    PickListData getPickList(int plId);

    /**
     * The three style loaders declare plain Exception rather than JSONException, so callers must
     * catch the broad type.
     */
    void initCellStyles(JSONObject cellStyleObj) throws Exception;

    void initColumnStyles(JSONObject columnStyleObj) throws Exception;

    void initRowStyles(JSONObject rowStyleObj) throws Exception;

    CellStyle getCellStyle(String cellStyleName);

    void addImageData(List<WorkbookImage> imageDataList);

    List<WorkbookImage> getImageData();

    /**
     * Overloads the list getter above: with an int id it returns a single WorkbookImage instead of
     * the whole list.
     */
    WorkbookImage getImageData(int id);

    /**
     * Pairs an image id with an already decoded Android Bitmap.
     */
    void addImageResource(int imageId, Bitmap bitmap);

    void initWorkBookImages();

    void setTabcolor(String sheetId, String color);

    /**
     * Each sync method takes the previous and the new style name, so references to a style can
     * follow a change of name.
     */
    void syncCellStyles(String prevStyleName, String newStyleName);

    void syncColumnStyle(String prevStyleName, String newStyleName);

    void syncRowStyle(String prevStyleName, String newStyleName);

    /**
     * The style definition arrives as a String and is parsed here, hence the checked Exception.
     */
    void addCellStyle(String cellStyleName, String newStyleDefn) throws Exception;

    /**
     * Column and row styles carry an int dimension, read back by style name through
     * getColumnDimension and getRowDimension.
     */
    void addColumnStyle(String styleName, int dimension) throws Exception;

    void addRowStyle(String styleName, int dimension) throws Exception;

    int getColumnDimension(String columnStyleName);

    int getRowDimension(String rowStyleName);

    void initSheetList(JSONArray sheetList) throws JSONException;

    /**
     * A CopyOnWriteArrayList: its iterators work on a snapshot and never throw
     * ConcurrentModificationException, while each add or remove copies the whole backing array.
     */
    CopyOnWriteArrayList<Sheet> getSheets();

    List<SheetProperties> getSheetList();

    String getSheetName(String sheetId);

    String getQuotedSheetName(String sheetId);

    String getActiveSheetId();

    /**
     * The share, edit, comment and owner permissions are int codes, whereas isOpen and
     * isTeamResource are plain booleans.
     */
    int isSharable();

    int isEditable();

    int isCommentable();

    void setIsCommentable(int isCommentable);

    void setIsEditable(int isEditable);

    void setIsSharable(int isSharable);

    boolean isOpen();

    void setIsOpen(boolean isOpen);

    int isDocOwner();

    void setIsDocOwner(int value);

    boolean isTeamResource();

    void setIsTeamResource(boolean value);

    void removeSheet(String sheetId);

    WorkSheet getWorkSheet();

    /**
     * The sheet is created with its position, hidden state and a default grid properties string
     * all given at once.
     */
    void addSheet(String sheetId, String sheetName, int sheetPosition, String defaultGridGridProperties, boolean isHidden);

    Sheet getSheetByName(String sheetName);

    void instantiateSheet(String sheetId);

    boolean isSheetFaulty(String sheetId);

    /**
     * Takes no flag, so this interface offers no call that marks a sheet as not faulty again.
     */
    void setSheetFaulty(String sheetId);

    Sheet getSheet(String sheetId);

    Sheet getSheetByPosition(int position);

    Sheet getActiveSheet();

    void setActiveSheet(String sheetId);

    void renameSheet(String sheetId, String sheetName);

    /**
     * Hiding takes both the id and the name of the sheet, plus the new hidden state.
     */
    void hideSheet(String sheetId, String sheetName, boolean isHidden);

    void moveSheet(String sheetId, int sheetIndex);

    String getSheetId(String sheetName);

    void lockSheet(String sheetId, boolean isLocked);

    boolean isLocked(String sheetId);

    boolean isWorkbookLocked();

    String getWorkbookLockedBy();

    /**
     * The lock flag and the name of whoever holds the lock are set by separate calls and can be
     * updated independently.
     */
    void setWorkbookLocked(boolean isLocked);

    void setWorkbookLockedBy(String workbookLockedBy);

    void setOAuthId(String oauthId);

    String getOAuthId();

    void setCookie(String cookie);

    String getCookie();

    void setResponseKey(String responseKey);

    String getResponseKey();

    void setZoom(float zoom);

    float getZoom();

    boolean isShowFormulas();

    void setShowFormulas(boolean showFormulas);

    boolean isOrgPublishedDoc();

    boolean isPublishedDoc();

    /**
     * A LinkedHashMap, so collaborators keep the order in which they were inserted.
     */
    void setSharedUserInfo(LinkedHashMap<String, CollaboratorInfo> sharedUserInfo);

    LinkedHashMap<String, CollaboratorInfo> getSharedUserInfo();

    void setExecutedActionId(long executedActionId);

    long getExecutedActionId();

    ArrayList<SheetProperties> getOrderedSheetPropertiesList();

    List<Range<SelectionProps>> getAllFormulaRanges();

    void reset();

    Range<SelectionProps> getSelectorActiveRange();

    String getTimeZone();

    void setTimeZone(String timeZone);

    boolean isCollabJoined();

    void setCollabJoined(boolean isCollabJoined);

    String getCloudDriveName();

    String getCloudFileFolderId();

    String getCloudDriveAccountId();

    String getCloudDriveFileId();

    String getCloudDriveFileName();

    String getPublishedHost();

    void setPublishedHost(String publishedHost);

    String getRemoteZuid();

    void setRemoteZuid(String remoteZuid);

    String getTempContainerId();

    void setTempContainerId(String tempContainerId);

    String getCheckedOutUserZuid();

    void setCheckedOutUserZuid(String checkedOutUserZuid);

    void setAllowCopy(boolean value);

    boolean isAllowCopy();

    void setAllowExport(boolean value);

    boolean isAllowExport();

    /**
     * Each String key maps to a list of DiscussionDetails entries; per that class, a thread's root
     * and its replies share a discussionId.
     */
    void setDiscussionDetails(LinkedHashMap<String, ArrayList<DiscussionDetails>> discussionDetails);

    LinkedHashMap<String, ArrayList<DiscussionDetails>> getDiscussionDetails();

    boolean isOffline();

    void setOffline(boolean value);

    void setPublishType(boolean type);

    boolean getIsVisited(String sheetId);

    void setIsVisited(String sheetId);

    String getSeparator();

    String getLastSheetTapForSwitch();

    void setLastSheetTapForSwitch(String sheetId);

    /**
     * The five cloud drive strings are set together, in an order that differs from that of the
     * five getters above.
     */
    void setCloudDrive(String cloudDriveAccountId, String cloudDriveName, String cloudFileFolderId, String cloudDriveFileName, String cloudDriveFileId);

    Range<SelectionProps> addFormulaSelection(Range<SelectionProps> range, int id, String sheetId);

    /**
     * Removal is by list index, not by the id given to addFormulaSelection.
     */
    void removeFormulaSelection(int index);

    void clearAllFormulaSelection();

    void clearAllMultiRangeSelection();

    /**
     * Holds one ActiveInfo per String key; each Sheet also exposes its own through getActiveInfo.
     */
    Map<String, ActiveInfo> getActiveInfoMap();

    void flushMultiSelectionList();

    /**
     * Returns a boolean, so the caller learns whether the sheet id was actually taken.
     */
    boolean addMultiSelectionSheet(String sheetId);

    List<String> getMultiSelectionSheetList();

    Range<SelectionProps> addMultiRangeSelection(Range<SelectionProps> range, int id, String sheetId);

    /**
     * As with formula selections, removal takes an index rather than the id passed on add.
     */
    void removeMultiRangeSelection(int index);

    Range<SelectionProps> getActiveRange();

    void setPublishedDoc(boolean publishedDoc);

    ArrayList<String> getFontFamilyList();

    boolean containsFallbackFonts();

    /**
     * The font list and the fallback flag are set together; containsFallbackFonts reads back the
     * flag.
     */
    void setFontFamilyList(ArrayList<String> fontFamilyList, boolean containsFallbackFonts);

    boolean isCloudDriveDoc();

    String getMappedStyleName(String srcStyleName);

    /**
     * Being a member of an interface, this class is implicitly public and static; it is a checked
     * exception carrying only a message.
     */
    class NullException extends Exception {
        public NullException(String message) {
            super(message);
        }
    }

}
