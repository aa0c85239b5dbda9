/*
 * Adapts the workbook model to a locally loaded engine workbook: once setEngineWorkbook supplies
 * the engine, cell styles, row and column sizes, locale and number separators are read from it
 * while the workbook is offline, and come from WorkbookImpl otherwise. The OfflineWorkSheetImpl
 * installed at the same time builds sheets around that engine, so setEngineWorkbook must run
 * before sheets are used; without an engine, and after reset, locale, separators and sizes return
 * fixed defaults. Collaboration, sharing, comment, image and formula-selection features return
 * fixed values or do nothing.
 */
package com.zoho.sheet.android.model

import com.adventnet.zoho.websheet.model.Workbook
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils
import com.adventnet.zoho.websheet.model.style.ColumnStyle
import com.adventnet.zoho.websheet.model.style.RowStyle
import com.adventnet.zoho.websheet.model.util.EngineUtils1
import com.zoho.sheet.android.data.workbook.WorkbookImpl
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.ole.WorkbookImage
import com.zoho.sheet.android.data.workbook.style.CellStyle
import com.zoho.sheet.android.data.workbook.style.CellStyleImpl
import org.json.JSONException
import org.json.JSONObject
import java.text.DecimalFormatSymbols

class OfflineWorkbookImpl(resourceId:StringBuffer) : WorkbookImpl(resourceId) {

    /**
     * Holds the same buffer passed in, so setResourceId rewrites that buffer in place rather than
     * replacing it.
     */
    private var resourceID:StringBuffer? = null
    private var engineWorkbook: Workbook? = null
    var documentPath: String? = null
    var documentExtension: String? = null

    init {
        this.resourceID = resourceId
    }

    /**
     * Calling again builds a fresh sheet holder around the new engine.
     */
    fun setEngineWorkbook(engineWorkbook:Workbook){
        this.engineWorkbook = engineWorkbook
        this.setWorkbookSheets(OfflineWorkSheetImpl(this,engineWorkbook))
    }

    /**
     * Formula selections, images and comments are not kept here: getters return null, empty or
     * fixed values and the matching calls do nothing.
     */
    override fun addFormulaSelection(range: Range<SelectionProps>, id: Int, sheetId: String): Range<SelectionProps>? {
        return null
    }

    override fun addImageData(image: List<WorkbookImage>) {
    }

    override fun clearAllFormulaSelection() {
    }

    override fun enableClientFirstOperation(isClientFirstEnable: Boolean) {
    }

    override fun getAllFormulaRanges(): MutableList<Range<SelectionProps>>? {
        return null
    }

    override fun getCellStyle(styleName: String): CellStyle? {
        if(!isOffline){
            return super.getCellStyle(styleName)
        }
        // The engine's style definitions are serialized to JSON keyed by style name; a missing
        // name leaves the properties null, and any failure building CellStyleImpl yields null
        // instead of throwing.
        val styleMap = engineWorkbook?.getCellStyleMap()
        val styleImpl: CellStyleImpl?
        val json = ResponseUtils.getCellStylesDefinitionFixer(engineWorkbook,styleMap,styleName)
        var styleProps: String? = null
        try {
            styleProps = JSONObject(json).getString(styleName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            styleImpl = CellStyleImpl(styleProps)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return styleImpl
    }

    override fun getCheckedOutUserZuid(): String? {
        return null
    }

    override fun getColumnDimension(colStyleName: String?): Int {
        if(!isOffline){
            return super.getColumnDimension(colStyleName)
        }
        val columnStyle: ColumnStyle? = engineWorkbook?.getColumnStyle(colStyleName)
        // Starts from the engine's default width, or 80 when there is no engine or no default; a
        // style with its own width replaces that with its converted pixel value.
        var colwidth = engineWorkbook?.defaultColumnWidth
        if (colwidth == null) {
            colwidth = 80
        }
        if (columnStyle != null && columnStyle.columnWidth != null) {
            val defaultColWidth = columnStyle.columnWidth
            colwidth = EngineUtils1.convertToPixels(defaultColWidth, 100)

            if (columnStyle.useOptimalColumnWidth.toBoolean()) {
                val useOptimalColWidth = engineWorkbook?.defaultRowHeight ?: 80
                colwidth = Math.max(colwidth, useOptimalColWidth)
            }
        }
        return colwidth
    }

    override fun getCountry(): String{
        if(!isOffline){
            return super.getCountry()
        }
        // A missing engine or locale gives "US"; getLanguage falls back to "en" the same way.
        val locale = engineWorkbook?.getLocale()
        val country = locale?.country
        return country ?: "US"
    }


    override fun getDecimalSeparator(): String {
        if (!isOffline){
            return super.getDecimalSeparator()
        }
        // DecimalFormatSymbols picks separators by locale; e.g. a German locale gives "," here and
        // "." from getSeparator, while no engine gives "." and "," respectively.
        if (engineWorkbook == null){
            return "."
        }
        val format = DecimalFormatSymbols(engineWorkbook?.getLocale())
        return format.getDecimalSeparator().toString();
    }

    override fun getImageData(id: Int): WorkbookImage? {
        return null
    }

    override fun getImageData(): List<WorkbookImage> {
        return emptyList()
    }

    override fun getLanguage(): String {
        if(!isOffline){
            return super.getLanguage()
        }
        val locale = engineWorkbook?.getLocale()
        val language = locale?.language
        return language ?: "en"
    }

    override fun getMultiSelectionSheetList(): List<String> {
        return emptyList()
    }

    override fun getRangeById(id: Int): Range<SelectionProps>? {
        return null
    }

    /**
     * Reads the buffer's current contents, so it reflects the latest setResourceId.
     */
    override fun getResourceId(): String {
        return this.resourceID.toString()
    }

    override fun getRowDimension(rowStyleName: String?): Int {
        if(!isOffline){
            return super.getRowDimension(rowStyleName)
        }
        val rowStyle: RowStyle? = engineWorkbook?.getRowStyle(rowStyleName)
        // Defaults to 18 without an engine or default height; a styled height is converted to
        // pixels and, when optimal height is on, raised to at least the default, e.g. a converted
        // 12 with an 18 default becomes 18.
        var rowheight = engineWorkbook?.getDefaultRowHeight()

        if (rowheight == null) {
            rowheight = 18
        }
        if (rowStyle != null) {
            if (rowStyle.getRowHeight() != null) {
                rowheight = EngineUtils1.convertToPixels(rowStyle.getRowHeight(), 100)
                if (rowStyle.getUseOptimalRowHeight()) {
                    val defaultRowHeight = engineWorkbook?.getDefaultRowHeight() ?: 18

                    rowheight = Math.max(rowheight, defaultRowHeight);
                }
            }
        }
        return rowheight
    }


    override fun getSeparator(): String {
        if (!isOffline){
            return super.getSeparator()
        }
        if (engineWorkbook == null){
            return ","
        }
        val format = DecimalFormatSymbols(engineWorkbook?.getLocale())
        return format.getGroupingSeparator().toString()
    }

    override fun getUnreadCommentsCount(): Int {
        return 0
    }

    override fun getWorkbookLockedBy(): String? {
        return null
    }

    override fun initWorkBookImages() {
    }

    /**
     * Access flags are fixed: copy, export and team resource report false, the integer permission
     * flags return 0, and formulas show with the document counted as open and joined.
     */
    override fun isAllowCopy(): Boolean {
        return false
    }

    override fun isAllowExport(): Boolean {
        return false
    }

    override fun isClientFirstOperationEnabled(): Boolean {
        return true
    }

    override fun isCollabJoined(): Boolean {
        return true
    }

    override fun isCommentable(): Int {
        return 0
    }

    override fun isDocOwner(): Int {
        return 0
    }

    override fun isEditable(): Int {
        return 0
    }

    override fun isOpen(): Boolean {
        return true
    }

    override fun isPublishedDoc(): Boolean {
        return false
    }

    override fun isSharable(): Int {
        return 0
    }

    /**
     * Offline sheets are never reported faulty; online the check goes to WorkbookImpl.
     */
    override fun isSheetFaulty(sheetId: String?): Boolean {
        if(isOffline){
            return false
        }
        return super.isSheetFaulty(sheetId)
    }

    override fun isShowFormulas(): Boolean {
        return true
    }

    override fun isTeamResource(): Boolean {
        return false
    }

    override fun isWorkbookLocked(): Boolean {
        return false
    }

    override fun removeFormulaSelection(id: Int) {
    }

    /**
     * Dropping the engine makes later locale, separator and size lookups fall back to defaults
     * until setEngineWorkbook runs again.
     */
    override fun reset() {
        super.reset()
        engineWorkbook = null
    }

    /**
     * These setters do nothing, so the fixed values above cannot be changed.
     */
    override fun setAllowCopy(value: Boolean) {
    }

    override fun setAllowExport(value: Boolean) {
    }

    override fun setCheckedOutUserZuid(zuid: String?) {
    }

    override fun setCollabJoined(value: Boolean) {
    }

    override fun setIsCommentable(isCommentable: Int) {
    }

    override fun setIsDocOwner(value: Int) {
    }

    override fun setIsEditable(isEditable: Int) {
    }

    override fun setIsOpen(isOpen: Boolean) {
    }

    override fun setIsSharable(isSharable: Int) {
    }

    override fun setIsTeamResource(value: Boolean) {
    }

    override fun setPublishedDoc(publishedDoc: Boolean) {
    }

    /**
     * Clears and refills the buffer given to the constructor, so any holder of that StringBuffer
     * sees the new id.
     */
    override fun setResourceId(rid: String?) {
        if (this.resourceID != null) {
            this.resourceID!!.delete(0, this.resourceID!!.length)
        }
        if (this.resourceID != null) {
            this.resourceID!!.append(rid)
        }
    }
    override fun setShowFormulas(showFormulas: Boolean) {
    }

    override fun setUnreadCommentsCount(unreadCommentsCount: Int) {
    }

    override fun setWorkbookLocked(isWorkbookLocked: Boolean) {
    }

    override fun setWorkbookLockedBy(workbookLockedBy: String?) {
    }
}
