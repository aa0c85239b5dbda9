/*
 * Holds the in-memory state of one open workbook and forwards sheet-level work to a WorkSheet
 * built with this instance. The state covers document and sharing flags, locale settings, style
 * definitions, named expressions, pivots, pick lists, images and two separate selection range
 * lists. Sheet metadata lives in the WorkSheet's property map, while full Sheet objects are only
 * built on demand. Because of that, hidden, locked, visited and faulty flags are written to both
 * the property entry and any built Sheet. Named expressions are kept both in expMap by name and in
 * the NamedRangeManager, and the add, modify and delete paths update both. Style lookups assume
 * the matching init call ran first.
 */
package com.zoho.sheet.android.data.workbook

import android.graphics.Bitmap

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.range.selection.RangeList
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails.CollaboratorInfo
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedExpression
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedExpressionImpl
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedRangeManager
import com.zoho.sheet.android.data.workbook.range.type.namedRange.NamedRangeManagerImpl
import com.zoho.sheet.android.data.workbook.range.type.ole.WorkbookImage
import com.zoho.sheet.android.data.workbook.range.type.picklist.PickListData
import com.zoho.sheet.android.data.workbook.range.type.picklist.PickListItems
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotFilter
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.data.workbook.style.CellStyle
import com.zoho.sheet.android.data.workbook.style.definitions.CellStyleDefinition
import com.zoho.sheet.android.data.workbook.style.definitions.StyleDefinition
import com.zoho.sheet.android.data.workbook.themes.ThemeValues

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements Workbook. resourceId is stored as the caller's own StringBuffer, so setResourceId
 * rewrites that same buffer in place and every other holder of the buffer sees the new id.
 */
open class WorkbookImpl(resourceId: StringBuffer) : Workbook {

    /**
     * Requires initCellStyles to have run first; until then cellStyleDefinition is null and the !!
     * throws a NullPointerException.
     */
    @Throws(Exception::class)
    override fun addCellStyle(cellStyleName: String, styleDefinition: String) {
        cellStyleDefinition!!.addStyle(cellStyleName,styleDefinition)
    }

    /**
     * Requires initColumnStyles to have run first; otherwise colStyleDefinition is null and the !!
     * throws.
     */
    @Throws(Exception::class)
    override fun addColumnStyle(styleName: String, dimension: Int) {
        colStyleDefinition!!.addStyle(styleName,dimension)
    }

    /**
     * Formula selections go into selectionlist, which is kept apart from selectorRangelist used by
     * the multi-range methods. The id passed here is the key later used by getRangeById and
     * removeFormulaSelection.
     */
    override fun addFormulaSelection(
        range: Range<SelectionProps>,
        id: Int,
        sheetId: String
    ): Range<SelectionProps>? {
        return selectionlist.add(range, id, sheetId)
    }

    /**
     * Appends every image without checking ids, so repeated calls can hold two entries with one
     * id. getImageData(id) and addImageResource then act on the first match, or on all matches,
     * respectively.
     */
    override fun addImageData(image: List<WorkbookImage>) {
        image.forEach { imageIdList.add(it) }
    }
    /**
     * Sets the bitmap on every stored image whose id matches. If no image has that id, the bitmap
     * is dropped without error, so addImageData must run before this.
     */
    override fun addImageResource(imageId: Int,image: Bitmap){
        imageIdList.forEach { if(it.getId() == imageId) it.setImageResource(image) }
    }

    override fun addMultiRangeSelection(
        range: Range<SelectionProps>,
        id: Int,
        sheetId: String
    ): Range<SelectionProps>? {
        return selectorRangelist.add(range, id, sheetId)
    }

    /**
     * Records each sheet id at most once. It returns true only on the first add, which lets
     * callers tell a newly recorded sheet from a repeat.
     */
    override fun addMultiSelectionSheet(sheetId: String): Boolean {
        return if (!multiSelectionSheets.contains(sheetId)) {
            multiSelectionSheets.add(sheetId)
            true
        }
        else
            false

    }

    /**
     * expressionName must be non-null. A second expression with the same name replaces the first
     * in expMap, while the manager is also handed the new one through addRangeOrExp.
     */
    override fun addNamedExpression(exp: NamedExpression) {
        expMap.put(exp.expressionName!!, exp)
        namedRangeManager.addRangeOrExp(exp)
    }

    /**
     * Creates the list lazily on first use. toMutableList copies the items, so later changes to
     * the caller's list do not reach the stored entry. Duplicate plIds are not rejected; lookups,
     * edits and deletes act on the first match.
     */
    override fun addPickList(plId: Int, defaultId: Int, itemList: List<PickListItems>) {
        if (pickListData == null) {
            initPickList()
        }
        pickListData?.add(PickListData(plId, defaultId, itemList.toMutableList()))
    }

    /**
     * Links the target range back to its pivot first, then registers the ordered target range on
     * the target sheet, then stores the pivot by id. orderedRange must be non-null. If the target
     * sheet is not built, the pivot is still stored but its range is not registered on any sheet.
     */
    override fun addPivot(pivotObj: Pivot) {
        pivotObj.target.setProperty(pivotObj)
        val sheet = getSheet(pivotObj.target.getSheetId())
        sheet?.addPivotRange(pivotObj.target.orderedRange!!)
        pivotMap.put(pivotObj.id, pivotObj)
    }

    @Throws(Exception::class)
    override fun addRowStyle(styleName: String, dimension: Int) {
        rowStyleDefinition!!.addStyle(styleName,dimension)
    }

    /**
     * Ids already present in the property map are ignored, so loading the same sheet list twice
     * creates no duplicates. sheetName must be non-null for a new id. Calling setActiveSheet
     * before initSheetList makes the active sheet get built as soon as its entry arrives.
     */
    override fun addSheet(sheetId: String, sheetName: String?, position: Int, styleName: String?, isHidden: Boolean) {
        if(!workbookSheets.doesSheetPropertyExists(sheetId)) {
            workbookSheets.create(sheetName!!,sheetId,position,styleName,isHidden)
            // If the active sheet already added then we should instantiate it.
            if (sheetId == activeSheetId) {
                instantiateSheet(sheetId)
            }
        }
    }

    /**
     * Empties only the formula selection list; multi-range selections in selectorRangelist stay.
     */
    override fun clearAllFormulaSelection() {
        selectionlist.removeAll()
    }

    /**
     * Empties only selectorRangelist; formula selections stay.
     */
    override fun clearAllMultiRangeSelection() {
        selectorRangelist.removeAll()
    }

    override fun containsFallbackFonts(): Boolean {
        return containsFallbackFonts
    }

    /**
     * The NamedRangeManager is only told about the removal when the active sheet has an active
     * cell range. The expMap entry is removed in either case, and an unknown name does nothing.
     */
    override fun deleteNamedExpression(name: String) {
        if(expMap.containsKey(name)){
            expMap.get(name)?.let {
                val activeRangeName = getActiveSheet()?.getActiveInfo()?.getActiveCellRange()
                activeRangeName?.let { cellRange -> namedRangeManager.removeRangeOrExp(it, cellRange) }
            }
            expMap.remove(name)
        }
    }

    /**
     * Removes the first entry with a matching id. The return right after remove ends the forEach,
     * so the iterator is never advanced over the changed list. A null list or an unknown id does
     * nothing.
     */
    override fun deletePickList(plId: Int) {
        pickListData?.forEach {
            if(it.pl_id==plId){
                pickListData?.remove(it)
                return
            }
        }
    }

    override fun doesPivotTableExists(pivotId: String): Boolean {
        return pivotMap.containsKey(pivotId)
    }

    /**
     * Replaces the default item and the item list of the first matching entry in place, with the
     * items copied. An unknown id, or a pick list that was never initialised, leaves everything
     * unchanged.
     */
    override fun editPickList(plId: Int, defaultId: Int, editedItemList: List<PickListItems>) {
        pickListData?.forEach {
            if(it.pl_id==plId){
                it.default_item=defaultId
                it.itemList=editedItemList.toMutableList()
                return
            }
        }

    }

    override fun enableClientFirstOperation(isClientFirstEnable: Boolean) {
        this.isClientFirstEnable=isClientFirstEnable
    }

    /**
     * Clears the multi-selection on each recorded sheet that is currently built, skipping ids with
     * no Sheet. It then empties the record so the next addMultiSelectionSheet starts fresh.
     */
    override fun flushMultiSelectionList() {
        multiSelectionSheets.forEach { s ->
            val sheet = getSheet(s)
            sheet?.getActiveInfo()?.clearMultiSelection()
        }
        multiSelectionSheets.clear()
    }

    override fun getAccessIdentity(): String? {
        // Without an explicit identity the prefix depends on remote mode
        return accessIdentity ?: if (isRemote) "h/r/" else "h/a/"
    }

    override fun getAccessType(): String? {
        return accessType
    }

    /**
     * The cast is unchecked; the map is returned as the WorkSheet hands it over, not copied here.
     */
    override fun getActiveInfoMap(): Map<String, ActiveInfo> {
        return workbookSheets.getActiveInfoMap() as Map<String, ActiveInfo>
    }

    /**
     * Reads from the formula selection list; getSelectorActiveRange is the counterpart for
     * multi-range selections.
     */
    override fun getActiveRange(): Range<SelectionProps>? {
        return  selectionlist.getLastModifiedRange()
    }

    override fun getActiveSheet(): Sheet? {
        return getSheet(activeSheetId)
    }

    override fun getActiveSheetId(): String? {
        return activeSheetId
    }

    /**
     * Unchecked cast of the formula RangeList contents; a null result passes through unchanged.
     */
    override fun getAllFormulaRanges(): List<Range<SelectionProps>>? {
        return selectionlist.getRangeList() as List<Range<SelectionProps>>?
    }

    /**
     * Throws if initCellStyles has not run; a name with no definition yields whatever
     * getStyleDefinition returns.
     */
    override fun getCellStyle(styleName: String): CellStyle? {
        return cellStyleDefinition!!.getStyleDefinition(styleName)
    }
    fun getCellStyleDefinition(): CellStyleDefinition? {
        return cellStyleDefinition
    }
    override fun getCheckedOutUserZuid(): String? {
        return checkedOutUserZuid
    }
    override fun getCloudDriveAccountId(): String? {
        return cloudDriveAccountId
    }

    override fun getCloudDriveFileId(): String? {
        return cloudDriveFileId
    }

    override fun getCloudDriveFileName(): String? {
        return cloudDriveFileName
    }
    override fun getCloudDriveName(): String? {
        return cloudDriveName
    }

    override fun getCloudFileFolderId(): String? {
        return cloudFileFolderId
    }

    fun getColStyleDefinition(): StyleDefinition? {
        return colStyleDefinition
    }
    override fun getCollabId(): String? {
        return collabId
    }

    /**
     * Throws a NullPointerException when column styles are uninitialised, when colStyleName is
     * null, or when getDimension returns null.
     */
    override fun getColumnDimension(colStyleName: String?): Int {
        return colStyleDefinition?.getDimension(colStyleName!!)!!
    }

    override fun getCookie(): String? {
       return cookie
    }
    override fun getCountry(): String {
        return country
    }

    override fun getDecimalSeparator(): String {
        return decimalSeparator
    }

    override fun getDefaultDateFormat(): String? {
        return dateTimeFormat
    }

    override fun getDiscussionDetails(): LinkedHashMap<String, ArrayList<DiscussionDetails>> {
       return discussionDetails
    }

    override fun getDocId(): String? {
        return docId
    }

    override fun getExecutedActionId(): Long {
        return executedActionId
    }

    override fun getExpMap(): HashMap<String, NamedExpression>? {
        return expMap
    }

    override fun getFontFamilyList(): ArrayList<String> {
        return fontFamilyList
    }

    override fun getImageData(): List<WorkbookImage> {
        return imageIdList
    }

    /**
     * Linear scan returning the first image with the id, or null when none matches.
     */
    override fun getImageData(id: Int): WorkbookImage? {
        imageIdList.forEach {
            if(it.getId() == id)
                return it
        }
        return null
    }

    /**
     * Reads only the property map entry, so an unknown sheet id, or a missing map, yields false.
     */
    override fun getIsVisited(sheetId: String): Boolean {
        workbookSheets?.getSheetPropertiesMap()?.let {
            if(it.get(sheetId)?.isVisited == true)
                return true
        }
        return false
    }

    override fun getLanguage(): String {
        return language
    }
    override fun getLastSavedActionId(): Long {
        return lastSavedActionId
    }

    override fun getLastSheetTapForSwitch(): String? {
        return lastSheetTapForSwitch
    }

    /**
     * Throws if initCellStyles has not run; otherwise returns the key that cellStyleDefinition
     * maps the name to.
     */
    override fun getMappedStyleName(styleName: String): String? {
        return cellStyleDefinition!!.getMappedKey(styleName)
    }

    override fun getMaxPermittedCols(): Int {
        return maxPermittedCols
    }

    override fun getMaxPermittedRows(): Int {
        return maxPermittedRows
    }
    override fun getModifiedTime(): Long {
        return modifiedTime
    }

    override fun getMultiSelectionSheetList(): List<String> {
        return multiSelectionSheets
    }

    override fun getNamedRangeManager(): NamedRangeManager? {
        return namedRangeManager
    }

    override fun getOAuthId(): String? {
        return oauthId
    }

    override fun getOrderedSheetPropertiesList(): ArrayList<SheetProperties>? {
        return workbookSheets.getOrderedSheetList() as ArrayList<SheetProperties>?
    }

    override fun getPickList(plId: Int): PickListData? {
        pickListData?.forEach {
            if(it.pl_id== plId)
                return it
        }
        return null
    }

    fun getPickListData(): MutableList<PickListData>? {
        return pickListData
    }

    /**
     * The emptiness and containsKey checks give the same result as a plain pivotMap lookup: the
     * stored pivot, or null.
     */
    override fun getPivotById(pivotId: String): Pivot? {
        return if ((pivotMap.isNotEmpty()) && pivotMap.containsKey(pivotId)) pivotMap.get(pivotId) else null
    }

    /**
     * Needs both a pivot id for the range on sheetId and a pivot filter at the range's start cell.
     * isPivotFilter tests that cell on the active sheet, not on sheetId. For a range starting at
     * row 4, column 2, the filter is returned only if some pivot's filter range covers (4, 2) and
     * the pivot with that id exists; otherwise the result is null.
     */
    override fun getPivotFilterByRange(sheetId: String, range: Range<Any>): PivotFilter? {
        var pivot: Pivot? = null
        var filter: PivotFilter? = null
        val pivotId: String? = getSheet(sheetId)?.getPivotId(range)
        if (isPivotFilter(range.getStartRow(), range.getStartCol()) && (pivotId != null)) {
            pivot = pivotMap.get(pivotId)
            if (pivot != null) {
                filter = pivot.getPivotFilterByRange(range)
            }
        }
        return filter
    }

    fun getPivotMap(): HashMap<String, Pivot> {
        return pivotMap
    }

    /**
     * Returns the same field as getPivotStyleDefintion. Both setPivotStyleDefinition and
     * setPivotStyleDefintion write it.
     */
    override fun getPivotStyleDefinition(): JSONObject? {
        return pivotStyleDefintion
    }

    fun getPivotStyleDefintion(): JSONObject? {
        return pivotStyleDefintion
    }

    override fun getPublishedHost(): String? {
        return publishedDomain
    }

    override fun getQuotedSheetName(sheetId: String): String? {
        return workbookSheets.getQuotedSheetNameFromId(sheetId)
    }

    override fun getRangeById(id: Int): Range<SelectionProps>? {
        return selectionlist.getRange(id)
    }

    override fun getRegionalFormat(): String? {
        return regionalFormat
    }

    override fun getRemoteZuid(): String? {
        return remoteZuid
    }
    /**
     * Builds a new String from the shared buffer on each call, so the result does not change if
     * setResourceId later rewrites the buffer.
     */
    override fun getResourceId(): String {
        return resourceId.toString()
    }
    override fun getResponseKey(): String? {
        return responseKey
    }
    /**
     * Throws a NullPointerException when row styles are uninitialised, when rowStyleName is null,
     * or when getDimension returns null.
     */
    override fun getRowDimension(rowStyleName: String?): Int {
        return rowStyleDefinition?.getDimension(rowStyleName!!)!!
    }

    fun getRowStyleDefinition(): StyleDefinition? {
        return rowStyleDefinition
    }

    /**
     * Reads from selectorRangelist; getActiveRange is the formula-selection counterpart.
     */
    override fun getSelectorActiveRange(): Range<SelectionProps>? {
        return selectorRangelist.getLastModifiedRange()
    }

    override fun getSelectorRangeById(id: Int): Range<SelectionProps>? {
        return selectorRangelist.getRange(id)
    }

    override fun getSeparator(): String {
        return separator
    }

    override fun getSharedUserInfo(): LinkedHashMap<String, CollaboratorInfo> {
        return sharedUserInfo
    }

    /**
     * A null id returns null without querying the WorkSheet; a known id whose Sheet is not built
     * yet returns whatever getSheetById yields.
     */
    override fun getSheet(sheetId: String?): Sheet? {
        return sheetId?.let { workbookSheets.getSheetById(it) }
    }

    override fun getSheetByName(sheetName: String): Sheet? {
        return workbookSheets.getSheetByName(sheetName)
    }

    override fun getSheetByPosition(position: Int): Sheet? {
        return workbookSheets.getSheetByPosition(position)
    }

    override fun getSheetId(sheetName: String): String? {
       return workbookSheets.getWorksheetId(sheetName)
    }

    override fun getSheetList(): List<SheetProperties>? {
        return workbookSheets?.getSheetList()
    }

    override fun getSheetName(sheetId: String): String? {
       return workbookSheets.getSheetNameFromId(sheetId)
    }

    override fun getSheets(): CopyOnWriteArrayList<Sheet> {
        return workbookSheets.getSheets()
    }

    override fun getTabId(): String? {
        return tabId
    }

    override fun getTempContainerId(): String? {
       return tempContainerId
    }

    override fun getTheme(): ThemeValues? {
       return themeDefinition
    }

    fun getThemeDefinition(): ThemeValues? {
        return themeDefinition
    }

    override fun getTimeZone(): String? {
        return timeZone
    }

    override fun getUnreadCommentsCount(): Int {
        return unreadCommentsCount
    }

    override fun getWorkSheet(): WorkSheet? {
        return workbookSheets
    }

    override fun getWorkbookLockedBy(): String? {
        return workbookLockedBy
    }

    override fun getWorkbookName(): String {
        return workbookName
    }

    fun getWorkbookSheets(): WorkSheet {
        return workbookSheets
    }

    override fun getZoom(): Float {
        return zoom
    }
    /**
     * The property map must be non-null or the !! throws. An unknown id skips the property update,
     * and the built Sheet is updated only if one exists.
     */
    override fun hideSheet(sheetId: String, sheetname: String, isHidden: Boolean) {
        workbookSheets.getSheetPropertiesMap()!!.get(sheetId)?.isHiddenSheet = isHidden
        getSheet(sheetId)?.setIsHidden(isHidden)
    }

    /**
     * Replaces any earlier definition, so styles added with addCellStyle before this call are
     * lost.
     */
    @Throws(Exception::class)
    override fun initCellStyles(style: JSONObject) {
        cellStyleDefinition = CellStyleDefinition()
        cellStyleDefinition!!.initStyles(style)
    }

    /**
     * Builds a fresh StyleDefinition named "default_co" and loads the JSON into it, replacing any
     * earlier column styles.
     */
    @Throws(Exception::class)
    override fun initColumnStyles(style: JSONObject) {
        colStyleDefinition = StyleDefinition("default_co")
        colStyleDefinition!!.initStyles(style)
    }

    /**
     * Clears both the name map and the manager's map, then builds one NamedExpressionImpl per
     * entry. Each entry holds a name string at 0, an int at 1 and a JSON object at 2. Every
     * expression is bound to the active sheet's active cell range. If there is no active sheet,
     * info or range, each entry is skipped. For example, three entries loaded before
     * setActiveSheet and instantiateSheet leave expMap empty, so that order must come first.
     */
    @Throws(JSONException::class)
    override fun initNamedExpressions(rangeArray: JSONArray) {
        expMap.clear()
        namedRangeManager.getNamedExpMap()?.clear()
        for (i in 0..rangeArray.length() - 1) {
            val expJsonArray: JSONArray =rangeArray.getJSONArray(i)
            // Looked up per entry, though the result is the same on each pass unless
            // addNamedExpression changes the active sheet.
            val sheet = getActiveSheet()
            val info = sheet?.getActiveInfo()
            val cellRange = info?.getActiveCellRange()
            var expObj: NamedExpressionImpl?=null
            if (sheet != null && info != null && cellRange != null) {
                expObj = NamedExpressionImpl(
                    workbookSheets.getSheetPropertiesMap()as MutableMap<String, SheetProperties>, cellRange,
                    activeSheetId, getActiveSheet()!!.getName(), resourceId!!,
                    expJsonArray.getString(0), expJsonArray.getInt(1), expJsonArray.getJSONObject(2),
                    workbookSheets.getSheetList()as MutableList<SheetProperties>,
                    getMaxPermittedRows(),
                    getMaxPermittedCols()
                )
            }
            if (expObj != null) {
                addNamedExpression(expObj)
            }
        }
    }

    /**
     * Replaces any existing list with an empty one, so calling it again drops all pick lists.
     */
    override fun initPickList() {
        pickListData = ArrayList<PickListData>()
    }

    /**
     * Builds a fresh StyleDefinition named "default_ro" and loads the JSON into it, replacing any
     * earlier row styles.
     */
    @Throws(Exception::class)
    override fun initRowStyles(style: JSONObject) {
        rowStyleDefinition = StyleDefinition("default_ro")
        rowStyleDefinition!!.initStyles(style)
    }

    /**
     * Each entry is [id, name, position, styleName] with an optional fifth hidden flag. The flag
     * is read only when the entry has exactly five elements. For example, ["s1","Sheet1",0,"st"]
     * is added visible, and ["s2","Sheet2",1,"st",true] is added hidden.
     */
    @Throws(JSONException::class)
    override fun initSheetList(sheetList: JSONArray) {
        for (i in 0..sheetList.length() - 1) {
            val sheetInfo: JSONArray =sheetList.getJSONArray(i)
            val isHiddenSheet =if (sheetInfo.length() == 5) sheetInfo.getBoolean(4) else false
            val sheetId = sheetInfo.getString(0)
            addSheet(sheetId,sheetInfo.getString(1),sheetInfo.getInt(2),sheetInfo.getString(3),isHiddenSheet)
        }
    }

    /**
     * Replaces the image list with an empty one, discarding stored images and their bitmaps.
     */
    override fun initWorkBookImages() {
        imageIdList= ArrayList()
    }

    /**
     * sheetId must be non-null; building the Sheet object is left to the WorkSheet.
     */
    override fun instantiateSheet(sheetId: String?) {
        workbookSheets.createSheetObject(sheetId!!)
    }

    override fun isAllowCopy(): Boolean {
        return allowCopy
    }
    override fun isAllowExport(): Boolean {
        return allowExport
    }

    override fun isClientFirstOperationEnabled(): Boolean {
        return isClientFirstEnable
    }

    /**
     * True only when account id, drive name, folder id and file name are all non-null;
     * cloudDriveFileId is not part of the test.
     */
    override fun isCloudDriveDoc(): Boolean {
        return cloudDriveAccountId != null && cloudDriveName != null && cloudFileFolderId != null && cloudDriveFileName != null
    }

    /**
     * Backed by documentBakeStatus, which setCollabJoined writes and reset sets to false.
     */
    override fun isCollabJoined(): Boolean {
        return documentBakeStatus
    }
    override fun isCommentable(): Int {
        return isCommentable
    }

    override fun isDocOwner(): Int {
        return isDocOwner
    }

    override fun isEditEnabled(): Boolean {
       return enableEdit
    }

    override fun isEditable(): Int {
        return isEditable
    }

    override fun isExternalShare(): Boolean {
      return isExternalShare
    }
    /**
     * Reads only the property map entry, so an unknown id yields false even if a built Sheet
     * exists.
     */
    override fun isLocked(sheetId: String): Boolean {
        workbookSheets?.getSheetPropertiesMap()?.let {
            if(it.get(sheetId)?.isProtected == true)
                return true
        }
        return false
    }

    override fun isOffline(): Boolean {
      return offline
    }

    override fun isOpen(): Boolean {
        return isOpen
    }

    override fun isOrgPublishedDoc(): Boolean {
       return isOrgPublished
    }

    /**
     * The active sheet must exist, have a pivot, and report the cell as under a pivot filter
     * range. Only then is every pivot in pivotMap scanned, not just those on the active sheet. For
     * example, cell (2, 5) is a pivot filter only if some pivot has a filter range containing row
     * 2 and column 5.
     */
    override fun isPivotFilter(row: Int, col: Int): Boolean {
        val sheet: Sheet? = getSheet(activeSheetId)
        if (sheet != null && sheet.hasPivot() && sheet.isFilterUnderPivotRange(row, col)) {
            for (pivot in pivotMap.values) {
                if (doesPivotContainFilterRng(pivot, row, col)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Filters with a null range are skipped. The cell counts only when it lies inside both the row
     * span and the column span of one filter range.
     */
    private fun doesPivotContainFilterRng(pivot: Pivot, row: Int, col: Int): Boolean {
        pivot.filtersList.let {
            val filterList = it
            for (filter in filterList) {
                val filterRange = filter.filterRange
                if (filterRange != null &&
                    filterRange.containsRow(row) && filterRange.containsColumn(col)
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun isPublishedDoc(): Boolean {
        return isPublishedDoc
    }

    /**
     * Both sides are trimmed of leading and trailing characters at or below a space, then compared
     * exactly and case-sensitively. So " Sales " matches "Sales", but "sales" does not. The scan
     * is linear over every key.
     */
    override fun isRangeNameExists(name: String): Boolean {
        if(!expMap.isEmpty()){
            for (it in expMap.keys) {
                if(it.trim { c -> c <= ' ' }.compareTo(name.trim { c -> c <= ' ' })==0){
                    return true
                }
            }
        }

        return false
    }

    override fun isRemote(): Boolean {
       return  isRemote
    }

    override fun isSharable(): Int {
        return isSharable
    }
    /**
     * The !! throws if the property map is null; an unknown or null id yields false.
     */
    override fun isSheetFaulty(sheetId: String?): Boolean {
        return workbookSheets?.getSheetPropertiesMap()!!.get(sheetId)?.isFaulty == true
    }

    override fun isShowFormulas(): Boolean {
        return showFormulas
    }

    override fun isTeamResource(): Boolean {
        return isTeamResource
    }

    override fun isWorkbookLocked(): Boolean {
        return isWorkbookLocked
    }

    /**
     * Both the property map and the entry for sheetId must exist, or the !! throws. This differs
     * from hideSheet, which skips unknown ids. The built Sheet is updated only if present.
     */
    override fun lockSheet(sheetId: String, lock: Boolean) {
        workbookSheets.getSheetPropertiesMap()!!.get(sheetId)!!.isProtected = lock
        getSheet(sheetId)?.setIsLocked(lock)

    }

    /**
     * Removal from both stores is keyed by exp.expressionName. addNamedExpression then stores exp
     * again in expMap and passes it to the manager.
     */
    override fun modifyNamedExpression(exp: NamedExpression) {
        expMap.remove(exp.expressionName)
        namedRangeManager.getNamedExpMap()?.let {if(it.containsKey(exp.expressionName)){
            namedRangeManager.getNamedExpMap()!!.remove(exp.expressionName);
        } }
        addNamedExpression(exp);
    }

    /**
     * Copies the new source bounds into the pivot's existing source range in place. It then
     * unregisters the old target range from its sheet while the old bounds are still readable.
     * Only after that does it overwrite the target bounds and register the new ordered range on
     * the target sheet. A null sheet id on source or target keeps the previous sheet id. An
     * unknown pivotId does nothing.
     */
    override fun modifyPivot(pivotId: String, source: WRange<Any>, target: WRange<Any>) {
        val pivot = pivotMap.get(pivotId)
        if (pivot != null) {
            val pivotSource: WRange<Pivot> = pivot!!.source
            source.getSheetId()?.let { pivotSource.setSheetId(it) }
            pivotSource.setStartRow(source.getStartRow())
            pivotSource.setStartCol(source.getStartCol())
            pivotSource.setEndRow(source.getEndRow())
            pivotSource.setEndCol(source.getEndCol())

            val pivotOldTarget: WRange<Pivot> = pivot.target
            val sheet= getSheet(pivotOldTarget!!.getSheetId())
            sheet?.removePivotRange(
                RangeImpl(
                    pivotOldTarget.getStartRow(),
                    pivotOldTarget.getStartCol(),
                    pivotOldTarget.getEndRow(),
                    pivotOldTarget.getEndCol()
                )
            )
            target.getSheetId()?.let { pivot.target.setSheetId(it) }
            pivot.target.setStartRow(target!!.getStartRow())
            pivot.target.setStartCol(target.getStartCol())
            pivot.target.setEndRow(target.getEndRow())
            pivot.target.setEndCol(target.getEndCol())
            val targetSheet= getSheet(pivot.target.getSheetId())
            targetSheet?.addPivotRange(pivot!!.target.orderedRange!!)
        }

    }

    /**
     * sheetId must be non-null; reordering is done by the WorkSheet.
     */
    override fun moveSheet(sheetId: String?, newPosition: Int) {
        workbookSheets.moveById(sheetId!!,newPosition)
    }
    override fun removeFormulaSelection(id: Int) {
        selectionlist.remove(id)
    }
    override fun removeMultiRangeSelection(id: Int) {
        selectorRangelist.remove(id)
    }

    /**
     * Unregisters the pivot's target range from its sheet before dropping the map entry, so the
     * sheet stops treating those cells as pivot output. An unknown id does nothing.
     */
    override fun removePivot(pivotId: String) {
        pivotMap.get(pivotId)?.let {
            val sheet = getSheet(it.target.getSheetId())
            sheet?.removePivotRange(
                RangeImpl(
                    pivotMap.get(pivotId)!!.target!!.getStartRow(),
                    pivotMap.get(pivotId)!!.target!!.getStartCol(),
                    pivotMap.get(pivotId)!!.target!!.getEndRow(),
                    pivotMap.get(pivotId)!!.target!!.getEndCol()
                )
            )
            pivotMap.remove(pivotId)
        }
    }

    /**
     * The manager hears of the deletion only while an active cell range exists. It is notified
     * before the sheet leaves the WorkSheet, so it still sees the sheet as present.
     */
    override fun removeSheet(sheetId: String) {
        val activeRangeName = getActiveSheet()?.getActiveInfo()?.getActiveCellRange()
        activeRangeName?.let { namedRangeManager.onSheetDelete(sheetId,it) }
        workbookSheets.removeById(sheetId)
    }

    /**
     * Both arguments must be non-null. The WorkSheet is renamed first, and the manager is then
     * told only if the active sheet has an active cell range.
     */
    override fun renameSheet(sheetId: String?, newName: String?) {
        workbookSheets.renameById(sheetId!!,newName!!)
        var activeRangeName = getActiveSheet()?.getActiveInfo()?.getActiveCellRange()
        activeRangeName?.let { namedRangeManager.renameSheet(sheetId,newName,it) }


    }

    /**
     * Restores session and permission fields to fixed values. Sheets, styles, named expressions,
     * pivots, pick lists, selections, cloud drive fields, zoom and row and column limits are left
     * as they are. allowCopy and allowExport become false here, whereas a new instance starts with
     * both true.
     */
    override fun reset() {
        isDocOwner = 0
        unreadCommentsCount = 0
        isCommentable = 0
        isSharable = 0
        isEditable = 0
        executedActionId = 0
        lastSavedActionId = 0
        modifiedTime = 0
        workbookName=""
        language="en"
        country="US"
        separator=","
        decimalSeparator="."
        docId=null
        accessType=null
        tabId=null
        accessIdentity=null
        workbookLockedBy=null
        responseKey=null
        regionalFormat=null
        timeZone=null
        dateTimeFormat=null
        checkedOutUserZuid=null
        collabId=null
        enableEdit=false
        isRemote=false
        documentBakeStatus=false
        allowCopy=false
        isClientFirstEnable=false
        isOpen=false
        isTeamResource=false
        offline=false
        isPublishedDoc=false
        showFormulas=false
        allowExport=false
        isWorkbookLocked=false



    }

    override fun setAccessIdentity(accessIdentity: String) {
       this.accessIdentity=accessIdentity
    }

    override fun setAccessType(accessType: String) {
        this.accessType=accessType
    }

    /**
     * Only stores the id and builds nothing. addSheet compares against this value to build the
     * active sheet when its entry is later added.
     */
    override fun setActiveSheet(sheetId: String) {
        this.activeSheetId=sheetId
    }

    override fun setAllowCopy(value: Boolean) {
       this.allowCopy=value
    }

    override fun setAllowExport(value: Boolean) {
       this.allowExport=value
    }
    fun setCellStyleDefinition(cellStyleDefinition: CellStyleDefinition?) {
        this.cellStyleDefinition = cellStyleDefinition
    }
    override fun setCheckedOutUserZuid(zuid: String?) {
        this.checkedOutUserZuid=zuid
    }

    /**
     * All five values are replaced together, and nulls are stored as given; isCloudDriveDoc reads
     * four of them.
     */
    override fun setCloudDrive(
        cloudDriveAccountId: String?,
        cloudDriveName: String?,
        cloudFileFolderId: String?,
        cloudDriveFileName: String?,
        cloudDriveFileId: String?
    ) {
        this.cloudDriveAccountId=cloudDriveAccountId
        this.cloudDriveName=cloudDriveName
        this.cloudFileFolderId=cloudFileFolderId
        this.cloudDriveFileName=cloudDriveFileName
        this.cloudDriveFileId=cloudDriveFileId
    }
    fun setColStyleDefinition(colStyleDefinition: StyleDefinition?) {
        this.colStyleDefinition = colStyleDefinition
    }

    override fun setCollabId(collabId: String) {
        this.collabId=collabId
    }
    override fun setCollabJoined(value: Boolean) {
        this.documentBakeStatus=value
    }

    override fun setCookie(cookie: String?) {
       this.cookie=cookie
    }
    override fun setCountry(country: String) {
        this.country=country
    }

    override fun setDecimalSeparator(separator: String) {
        this.decimalSeparator=separator
    }

    override fun setDefaultDateFormat(format: String) {
       this.dateTimeFormat=format
    }

    override fun setDiscussionDetails(discussionDetails: LinkedHashMap<String, ArrayList<DiscussionDetails>>) {
       this.discussionDetails=discussionDetails
    }
    override fun setDocId(docId: String) {
        this.docId=docId
    }

    override fun setEnableEdit(enableEdit: Boolean) {
        this.enableEdit=enableEdit
    }

    override fun setExecutedActionId(executedActionId: Long) {
       this.executedActionId=executedActionId
    }

    override fun setExternalShare(isExternalShare: Boolean) {
      this.isExternalShare=isExternalShare
    }
    override fun setFontFamilyList(userFontsList: ArrayList<String>,containsFallbackFonts: Boolean){
        this.fontFamilyList = userFontsList
        this.containsFallbackFonts = containsFallbackFonts
    }

    override fun setIsCommentable(isCommentable: Int) {
        this.isCommentable=isCommentable
    }

    override fun setIsDocOwner(value: Int) {
        this.isDocOwner=value
    }

    override fun setIsEditable(isEditable: Int) {
        this.isEditable=isEditable
    }

    override fun setIsOpen(isOpen: Boolean) {
        this.isOpen=isOpen
    }

    override fun setIsSharable(isSharable: Int) {
        this.isSharable=isSharable
    }

    override fun setIsTeamResource(value: Boolean) {
        this.isTeamResource=value
    }
    override fun setIsVisited(sheetId: String) {
        workbookSheets.getSheetPropertiesMap()?.get(sheetId)?.isVisited = true
        getSheet(sheetId)?.setIsVisited(true)
    }
    override fun setLanguage(language: String) {
        this.language=language
    }
    override fun setLastSavedId(lastSavedId: Long) {
       this.lastSavedActionId=lastSavedId
    }

    override fun setLastSheetTapForSwitch(sheetId: String) {
        this.lastSheetTapForSwitch=sheetId
    }
    override fun setMaxPermittedCols(maxCols: Int) {
       this.maxPermittedCols=maxCols
    }

    override fun setMaxPermittedRows(maxRows: Int) {
        this.maxPermittedRows=maxRows
    }
    override fun setModifiedTime(modifiedTime: Long) {
       this.modifiedTime=modifiedTime
    }

    override fun setOAuthId(token: String?) {
        this.oauthId=token
    }
    override fun setOffline(value: Boolean) {
        this.offline=value
    }

    fun setPickListData(pickListData: MutableList<PickListData>?) {
        this.pickListData = pickListData
    }

    fun setPivotMap(pivotMap: HashMap<String, Pivot>) {
        this.pivotMap = pivotMap
    }


    override fun setPivotStyleDefinition(pivotStyle: JSONObject?) {
        this.pivotStyleDefintion=pivotStyle
    }

    fun setPivotStyleDefintion(pivotStyleDefintion: JSONObject?) {
        this.pivotStyleDefintion = pivotStyleDefintion
    }

    override fun setPublishType(type: Boolean) {
       this.isOrgPublished=type
    }

    /**
     * Zeroes the edit, comment and share permission values whatever publishedDoc is, so even
     * passing false clears them.
     */
    override fun setPublishedDoc(publishedDoc: Boolean) {
        this.isEditable=0
        this.isCommentable=0
        this.isSharable=0
        this.isPublishedDoc=publishedDoc
    }
    override fun setPublishedHost(host: String?) {
       this.publishedDomain=host
    }
    override fun setRegionalFormat(format: String) {
        this.regionalFormat=format
    }
    /**
     * Stored in isRemote, which picks the prefix returned by getAccessIdentity when no explicit
     * identity is set.
     */
    override fun setRemoteMode(isScratchMode: Boolean) {
        this.isRemote=isScratchMode
    }
    override fun setRemoteZuid(zuid:String?){
        this.remoteZuid=zuid
    }
    /**
     * Empties and refills the shared buffer instead of replacing it. A null rid leaves the text
     * "null", as StringBuffer.append does for a null String.
     */
    override fun setResourceId(rid: String?) {
        resourceId!!.delete(0,resourceId!!.length)
        resourceId!!.append(rid)
    }
    override fun setResponseKey(key: String) {
        this.responseKey=key
    }

    fun setRowStyleDefinition(rowStyleDefinition: StyleDefinition?) {
        this.rowStyleDefinition = rowStyleDefinition
    }
    override fun setSeparator(separator: String) {
        this.separator=separator
    }

    override fun setSharedUserInfo(sharedUserInfo: LinkedHashMap<String, CollaboratorInfo>) {
        this.sharedUserInfo=sharedUserInfo
    }

    /**
     * The property map must be non-null or the !! throws. An unknown id skips the property flag,
     * and the built Sheet is marked only if present.
     */
    override fun setSheetFaulty(sheetId: String) {
        workbookSheets?.getSheetPropertiesMap()!!.get(sheetId)?.isFaulty = true
        getSheet(sheetId)?.setIsFaulty(true)
    }

    override fun setShowFormulas(showFormulas: Boolean) {
        this.showFormulas=showFormulas
    }

    override fun setTabId(tabId: String) {
       this.tabId=tabId
    }

    /**
     * Both arguments must be non-null or the !! throws before reaching the WorkSheet.
     */
    override fun setTabcolor(sheetId: String?, color: String?) {
        workbookSheets.setTabColor(sheetId!!,color!!)
    }
    override fun setTempContainerId(tempId: String?) {
       this.tempContainerId=tempId
    }
    /**
     * Only themeValue is stored; getTheme and getThemeDefinition both return it.
     */
    override fun setTheme(themeName: String, themeValue: ThemeValues) {
        this.themeDefinition = themeValue
    }

    fun setThemeDefinition(themeDefinition: ThemeValues?) {
        this.themeDefinition = themeDefinition
    }
    override fun setTimeZone(timeZone: String) {
       this.timeZone=timeZone
    }
    override fun setUnreadCommentsCount(unreadCommentsCount: Int) {
        this.unreadCommentsCount=unreadCommentsCount
    }
    override fun setWorkbookLocked(isWorkbookLocked: Boolean) {
        this.isWorkbookLocked=isWorkbookLocked
    }

    override fun setWorkbookLockedBy(workbookLockedBy: String?) {
        this.workbookLockedBy=workbookLockedBy
    }

    override fun setWorkbookName(workbookName: String) {
        this.workbookName= workbookName
    }
    fun setWorkbookSheets(workbookSheets: WorkSheet) {
        this.workbookSheets = workbookSheets
    }
    override fun setZoom(zoomFactor: Float) {
        this.zoom=zoomFactor
    }

    /**
     * Throws if initCellStyles has not run; merging the two styles is done by cellStyleDefinition.
     */
    override fun syncCellStyles(prevStyleName: String, newStyleName: String) {
        cellStyleDefinition!!.mergeStyles(prevStyleName,newStyleName)
    }
    override fun syncColumnStyle(prevStyleName: String, newStyleName: String) {

    }
    override fun syncRowStyle(prevStyleName: String, newStyleName: String) {

    }

    /**
     * Null until setActiveSheet, and while it is null, getActiveSheet returns null. That in turn
     * makes initNamedExpressions skip every entry and the sheet remove and rename paths skip the
     * manager.
     */
    private var activeSheetId: String? = null
    /**
     * Permission values are kept as the ints given. reset and setPublishedDoc set them to 0.
     */
    private var isDocOwner: Int = 0
    private var unreadCommentsCount: Int = 0
    private var isCommentable: Int = 0
    private var isSharable: Int = 0
    private var isEditable: Int = 0
    /**
     * Both action ids start at 0 and are reset to 0; this class only stores them and does not
     * compare them.
     */
    private var executedActionId: Long = 0
    private var lastSavedActionId: Long = 0
    private var modifiedTime: Long = 0
    private var workbookName:String=""
    /**
     * Starts true for a new instance, but reset sets it to false.
     */
    private var allowCopy:Boolean=true;
    private var allowExport:Boolean=true;
    private var isOrgPublished:Boolean=true
    /**
     * Starting zoom factor; reset does not change it.
     */
    private var zoom:Float=1.2f;
    private var language="en"
    private var country="US"
    private var separator=","
    private var decimalSeparator="."
    private var tabId:String?=null
    private var docId:String?=null
    private var accessType:String?=null

    private var  accessIdentity:String?=null
    private var  workbookLockedBy:String?=null
    private var  tempContainerId:String?=null
    private var checkedOutUserZuid:String?=null
    private var responseKey:String?=null
    private var regionalFormat:String?=null
    private var collabId:String?=null
    private var remoteZuid:String?=null
    private var cloudDriveAccountId:String?=null
    private var cloudDriveName:String?=null
    private var cloudFileFolderId:String?=null
    private var cloudDriveFileName:String?=null
    private var cloudDriveFileId:String?=null
    private var timeZone:String?=null
    private var oauthId:String?=null
    private var cookie:String?=null
    private var lastSheetTapForSwitch:String?=null
    private var extn:String?=null
    private var path:String?=null
    private var isWorkbookLocked = false
    private var isTeamResource = false
    private var isRemote = false
    private var enableEdit = false
    /**
     * Built with this workbook and holding the sheet property map and built Sheet objects. Every
     * sheet lookup and flag update goes through it.
     */
    private var workbookSheets: WorkSheet = WorkSheetImpl(this)
    private var discussionDetails = LinkedHashMap<String, ArrayList<DiscussionDetails>>()
    /**
     * Second store of named expressions alongside expMap, built with this workbook; the sheet
     * rename and delete paths also notify it.
     */
    private var namedRangeManager: NamedRangeManager = NamedRangeManagerImpl(this)
    private var dateTimeFormat: String? = null
    private var isPublishedDoc: Boolean = false
    private var publishedDomain: String? = null
    /**
     * Null until initPickList or addPickList. The read and edit methods treat null as having no
     * pick lists.
     */
    private var pickListData: MutableList<PickListData>? = null
    private var documentBakeStatus: Boolean = false
    /**
     * Keyed by expressionName; isRangeNameExists compares these keys after trimming.
     */
    private var expMap = HashMap<String, NamedExpression>()
    private var rowStyleDefinition:StyleDefinition?=null
    private var colStyleDefinition:StyleDefinition?=null
    private var cellStyleDefinition:CellStyleDefinition?=null
    private var themeDefinition:ThemeValues?=null
    private var pivotStyleDefintion: JSONObject?=null
    /**
     * Keyed by pivot id. isPivotFilter scans all of its values, not only those on the active
     * sheet.
     */
    private var pivotMap = HashMap<String, Pivot>()
    private var isExternalShare: Boolean = false
    private var sharedUserInfo = LinkedHashMap<String, CollaboratorInfo>()
    /**
     * Holds formula selection ranges. selectorRangelist holds multi-range selections, and the two
     * are never mixed.
     */
    private var selectionlist = RangeList()
    /**
     * Sheet ids with a multi-selection, kept free of duplicates by addMultiSelectionSheet and
     * emptied by flushMultiSelectionList.
     */
    private var multiSelectionSheets = mutableListOf<String>()
    private var imageIdList = mutableListOf<WorkbookImage>()
    /**
     * Default limits until the setters run. Both values are passed into each NamedExpressionImpl
     * built by initNamedExpressions.
     */
    private var maxPermittedRows = 65536
    private var maxPermittedCols = 256
    private var offline: Boolean = false
    private var showFormulas: Boolean = false
    private var isOpen: Boolean = false
    private var fontFamilyList= ArrayList<String>()
    private var containsFallbackFonts = false
    private var  isClientFirstEnable: Boolean = false
    private var selectorRangelist = RangeList()
    /**
     * Declared nullable but set from the non-null constructor buffer, which the !! uses in
     * setResourceId and initNamedExpressions rely on.
     */
    private var resourceId: StringBuffer? = resourceId
}
