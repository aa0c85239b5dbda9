/*
 * Declares the contract for a workbook model: document identity and access flags, locale and
 * format settings, the sheet list and active sheet, named expressions, pivots, pick lists, styles,
 * images, and the formula and multi-range selections. Only two members carry default bodies, so
 * any concrete implementation must supply the storage and logic for every other method. Many
 * getters return nullable types and callers must handle absence, while others such as
 * getResourceId, getWorkbookName and getSheets promise a non-null value. The init methods take raw
 * org.json input and may throw, as their @Throws annotations declare.
 */
package com.zoho.sheet.android.data.workbook

import android.graphics.Bitmap

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails.CollaboratorInfo
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedExpression
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedRangeManager
import com.zoho.sheet.android.data.workbook.range.type.ole.WorkbookImage
import com.zoho.sheet.android.data.workbook.range.type.picklist.PickListData
import com.zoho.sheet.android.data.workbook.range.type.picklist.PickListItems
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotFilter
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.data.workbook.style.CellStyle
import com.zoho.sheet.android.data.workbook.themes.ThemeValues

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface Workbook {
    fun enableClientFirstOperation(isClientFirstEnable: Boolean)

    fun isClientFirstOperationEnabled(): Boolean

    fun setDocId(docId: String)

    fun getDocId(): String?

    fun setResourceId(resourceId: String?)

    /**
     * The return type is non-null even though setResourceId accepts null, so an implementation
     * must produce some String even after a null was set.
     */
    fun getResourceId(): String

    fun setAccessIdentity(accessIdentity: String)

    fun getAccessIdentity(): String?

    fun setAccessType(accessType: String)

    fun getAccessType(): String?

    fun setWorkbookName(workbookName: String)

    fun getWorkbookName(): String

    fun setLastSavedId(lastSavedId: Long)

    fun getLastSavedActionId(): Long

    fun setModifiedTime(modifiedTime: Long)

    fun getModifiedTime(): Long

    fun setTabId(tabId: String)

    fun getTabId(): String?

    fun getDecimalSeparator(): String

    fun setDecimalSeparator(decimalSeparator: String)

    fun setSeparator(separator: String)

    fun getRegionalFormat(): String?

    fun setRegionalFormat(regionalFormat: String)

    fun getDefaultDateFormat(): String?

    fun setDefaultDateFormat(defaultDateFormat: String)

    fun getCountry(): String

    fun setCountry(country: String)

    fun getLanguage(): String

    fun setLanguage(language: String)

    fun isRemote(): Boolean

    fun setRemoteMode(isScratchMode: Boolean)

    fun isExternalShare(): Boolean

    fun setExternalShare(externalShare: Boolean)

    fun getTheme(): ThemeValues?

    fun setTheme(themeName: String, themeValue: ThemeValues)

    fun getCollabId(): String?

    fun setCollabId(collabId: String)

    fun getMaxPermittedCols(): Int

    fun setMaxPermittedCols(noOfCols: Int)

    fun getMaxPermittedRows(): Int

    fun setMaxPermittedRows(noOfRows: Int)

    fun isEditEnabled(): Boolean

    fun setEnableEdit(enableEdit: Boolean)

    fun isRangeNameExists(rangeName: String): Boolean

    /**
     * Both range lookups return null when nothing matches the given id, so callers must check
     * before using the selection properties.
     */
    fun getRangeById(uniqueId: Int): Range<SelectionProps>?

    fun getSelectorRangeById(uniqueId: Int): Range<SelectionProps>?

    @Throws(JSONException::class)
    fun initNamedExpressions(namedRangesArray: JSONArray)

    /**
     * Named expressions are passed whole to add and modify, but deletion takes only the name, so
     * the name must identify an entry.
     */
    fun addNamedExpression(namedExpression: NamedExpression)

    fun deleteNamedExpression(name: String)

    fun modifyNamedExpression(namedExpression: NamedExpression)

    fun getNamedRangeManager(): NamedRangeManager?

    fun getExpMap(): HashMap<String, NamedExpression>?

    fun getPivotById(pivotId: String): Pivot?

    fun isPivotFilter(row: Int, col: Int): Boolean

    /**
     * The lookup needs both the sheet id and the range, because a range alone does not say which
     * sheet it belongs to.
     */
    fun getPivotFilterByRange(sheetId: String, range: Range<Any>): PivotFilter?

    fun addPivot(pivotObj: Pivot)

    fun removePivot(pivotId: String)

    /**
     * Source and target are WRange<Any> here, while the filter lookup above takes Range<Any>, so
     * callers may need a different range type for each call.
     */
    fun modifyPivot(pivotId: String, source: WRange<Any>, target: WRange<Any>)

    fun doesPivotTableExists(sourceRangeStr: String): Boolean

    fun setPivotStyleDefinition(pivotStyleDefn: JSONObject?)

    fun getPivotStyleDefinition(): JSONObject?

    fun getUnreadCommentsCount(): Int

    fun setUnreadCommentsCount(commentsCount: Int)

    fun initPickList()

    /**
     * addPickList and editPickList share one signature, so only the method chosen tells the
     * implementation which operation is meant for the given plId.
     */
    fun addPickList(plId: Int, defaultId: Int, list: List<PickListItems>)

    fun editPickList(plId: Int, defaultId: Int, list: List<PickListItems>)

    fun deletePickList(plId: Int)

    fun getPickList(plId: Int): PickListData?

    @Throws(Exception::class)
    fun initCellStyles(cellStyleObj: JSONObject)

    /**
     * Kotlin does not enforce checked exceptions; the annotation only tells Java callers that any
     * Exception may escape from this method and must be caught or declared.
     */
    @Throws(Exception::class)
    fun initColumnStyles(columnStyleObj: JSONObject)

    @Throws(Exception::class)
    fun initRowStyles(rowStyleObj: JSONObject)

    fun getCellStyle(cellStyleName: String): CellStyle?

    fun addImageData(imageDataList: List<WorkbookImage>)

    fun getImageData(): List<WorkbookImage>

    /**
     * This overload looks up one image by id and returns null when none matches, unlike the list
     * overload above, which is non-null.
     */
    fun getImageData(id: Int): WorkbookImage?

    fun addImageResource(imageId: Int, bitmap: Bitmap)

    fun initWorkBookImages()

    fun setTabcolor(sheetId: String?, color: String?)

    /**
     * Each sync method takes the previous and the new style name, so callers need the old name at
     * hand when they rename or replace a style.
     */
    fun syncCellStyles(prevStyleName: String, newStyleName: String)

    fun syncColumnStyle(prevStyleName: String, newStyleName: String)

    fun syncRowStyle(prevStyleName: String, newStyleName: String)

    @Throws(Exception::class)
    fun addCellStyle(cellStyleName: String, newStyleDefn: String)

    @Throws(Exception::class)
    fun addColumnStyle(styleName: String, dimension: Int)

    @Throws(Exception::class)
    fun addRowStyle(styleName: String, dimension: Int)

    /**
     * The name may be null but the result is a non-null Int, so implementations must return a
     * number even when no style name is given.
     */
    fun getColumnDimension(columnStyleName: String?): Int

    fun getRowDimension(rowStyleName: String?): Int

    @Throws(JSONException::class)
    fun initSheetList(sheetList: JSONArray)

    /**
     * With CopyOnWriteArrayList, each mutation copies the backing array and each iterator works on
     * the snapshot taken when it was created, so looping over sheets while they are added or
     * removed does not throw ConcurrentModificationException but also does not see those changes.
     */
    fun getSheets(): CopyOnWriteArrayList<Sheet>

    fun getSheetList(): List<SheetProperties>?

    fun getSheetName(sheetId: String): String?

    fun getQuotedSheetName(sheetId: String): String?

    fun getActiveSheetId(): String?

    fun isSharable(): Int

    /**
     * These permission queries and their setters use Int rather than Boolean, so the meaning of
     * each value is left to the implementation and callers must compare against the same codes.
     */
    fun isEditable(): Int

    fun isCommentable(): Int

    fun setIsCommentable(isCommentable: Int)

    fun setIsEditable(isEditable: Int)

    fun setIsSharable(isSharable: Int)

    fun isOpen(): Boolean

    fun setIsOpen(isOpen: Boolean)

    /**
     * Ownership is also an Int, while the team-resource flag below is a Boolean, so the two are
     * not interchangeable.
     */
    fun isDocOwner(): Int

    fun setIsDocOwner(value: Int)

    fun isTeamResource(): Boolean

    fun setIsTeamResource(value: Boolean)

    fun removeSheet(sheetId: String)

    fun getWorkSheet(): WorkSheet?

    fun addSheet(sheetId: String, sheetName: String?, sheetPosition: Int, defaultGridGridProperties: String?, isHidden: Boolean)

    fun getSheetByName(sheetName: String): Sheet?

    fun instantiateSheet(sheetId: String?)

    /**
     * The query accepts a null sheet id, but marking a sheet as faulty requires a non-null id.
     */
    fun isSheetFaulty(sheetId: String?): Boolean

    fun setSheetFaulty(sheetId: String)

    fun getSheet(sheetId: String?): Sheet?

    fun getSheetByPosition(position: Int): Sheet?

    fun getActiveSheet(): Sheet?

    fun setActiveSheet(sheetId: String)

    fun renameSheet(sheetId: String?, sheetName: String?)

    fun hideSheet(sheetId: String, sheetName: String, isHidden: Boolean)

    fun moveSheet(sheetId: String?, sheetIndex: Int)

    fun getSheetId(sheetName: String): String?

    fun lockSheet(sheetId: String, isLocked: Boolean)

    fun isLocked(sheetId: String): Boolean

    fun isWorkbookLocked(): Boolean

    fun getWorkbookLockedBy(): String?

    fun setWorkbookLocked(isLocked: Boolean)

    fun setWorkbookLockedBy(workbookLockedBy: String?)

    fun setOAuthId(oauthId: String?)

    fun getOAuthId(): String?

    fun setCookie(cookie: String?)

    fun getCookie(): String?

    fun setResponseKey(responseKey: String)

    fun getResponseKey(): String?

    fun setZoom(zoom: Float)

    fun getZoom(): Float

    fun isShowFormulas(): Boolean

    fun setShowFormulas(showFormulas: Boolean)

    fun isOrgPublishedDoc(): Boolean

    fun isPublishedDoc(): Boolean

    fun setSharedUserInfo(sharedUserInfo: LinkedHashMap<String, CollaboratorInfo>)

    fun getSharedUserInfo(): LinkedHashMap<String, CollaboratorInfo>

    fun setExecutedActionId(executedActionId: Long)

    fun getExecutedActionId(): Long

    /**
     * An interface cannot hold a backing field, so this default getter always returns null;
     * implementations that keep an ordered list must override it.
     */
    val orderedSheetPropertiesList: ArrayList<SheetProperties>?
        get() = null

    fun getAllFormulaRanges(): List<Range<SelectionProps>>?

    fun reset()

    fun getSelectorActiveRange(): Range<SelectionProps>?

    fun getTimeZone(): String?

    fun setTimeZone(timeZone: String)

    /**
     * The default getter always reports false and the default setter discards its value, so an
     * implementation that needs this flag to persist must override both accessors.
     */
    var isCollabJoined: Boolean
        get() = false
        set(value) {}

    fun getCloudDriveName(): String?

    fun getCloudFileFolderId(): String?

    fun getCloudDriveAccountId(): String?

    fun getCloudDriveFileId(): String?

    fun getCloudDriveFileName(): String?

    fun getPublishedHost(): String?

    fun setPublishedHost(publishedHost: String?)

    fun getRemoteZuid(): String?

    fun setRemoteZuid(remoteZuid: String?)

    fun getTempContainerId(): String?

    fun setTempContainerId(tempContainerId: String?)

    fun getCheckedOutUserZuid(): String?

    fun setCheckedOutUserZuid(checkedOutUserZuid: String?)

    fun setAllowCopy(value: Boolean)

    fun isAllowCopy(): Boolean

    fun setAllowExport(value: Boolean)

    fun isAllowExport(): Boolean

    fun setDiscussionDetails(discussionDetails: LinkedHashMap<String, ArrayList<DiscussionDetails>>)

    fun getDiscussionDetails(): LinkedHashMap<String, ArrayList<DiscussionDetails>>

    fun isOffline(): Boolean

    fun setOffline(value: Boolean)

    fun setPublishType(type: Boolean)

    fun getIsVisited(sheetId: String): Boolean

    fun setIsVisited(sheetId: String)

    fun getSeparator(): String

    fun getLastSheetTapForSwitch(): String?

    fun setLastSheetTapForSwitch(sheetId: String)

    /**
     * The five nullable Strings are taken in the order account id, drive name, folder id, file
     * name, file id, which differs from the getter order above, so named arguments help avoid
     * swapping values of the same type.
     */
    fun setCloudDrive(
            cloudDriveAccountId: String?,
            cloudDriveName: String?,
            cloudFileFolderId: String?,
            cloudDriveFileName: String?,
            cloudDriveFileId: String?,
    )

    /**
     * The range is passed with an id and a sheet id, and the result is nullable, so callers must
     * handle a null return.
     */
    fun addFormulaSelection(
            range: Range<SelectionProps>,
            id: Int,
            sheetId: String,
    ): Range<SelectionProps>?

    fun removeFormulaSelection(index: Int)

    /**
     * Formula selections and multi-range selections are cleared by separate calls, so clearing one
     * leaves the other as it is.
     */
    fun clearAllFormulaSelection()

    fun clearAllMultiRangeSelection()

    /**
     * The return type is a MutableMap keyed by String, so the contract lets callers add or change
     * ActiveInfo entries directly.
     */
    fun getActiveInfoMap(): MutableMap<String, ActiveInfo>
    fun flushMultiSelectionList()

    fun addMultiSelectionSheet(sheetId: String): Boolean

    fun getMultiSelectionSheetList(): MutableList<String>

    /**
     * Mirrors addFormulaSelection with the same parameters and nullable result, but for the
     * multi-range selection, which is removed by index below.
     */
    fun addMultiRangeSelection(
            range: Range<SelectionProps>,
            id: Int,
            sheetId: String,
    ): Range<SelectionProps>?

    fun removeMultiRangeSelection(index: Int)

    fun getActiveRange(): Range<SelectionProps>?

    fun setPublishedDoc(publishedDoc: Boolean)

    fun getFontFamilyList(): ArrayList<String>
    fun containsFallbackFonts():Boolean

    /**
     * The font list and the fallback flag are passed in one call, matching the two getters above,
     * so both values are supplied together.
     */
    fun setFontFamilyList(
            fontFamilyList: ArrayList<String>,
            containsFallbackFonts: Boolean,
    )

    fun isCloudDriveDoc(): Boolean

    /**
     * Returns null when the source style name has no mapping, so callers must keep or handle the
     * original name in that case.
     */
    fun getMappedStyleName(srcStyleName: String): String?

    class NullException(message: String?) : Exception(message)
}
