/*
 * Adapts the active sheet of the injected Workbook to the grid view's GridMetaData contract, so
 * that sizes, positions, freeze panes, header sizes, resize permission and per-cell rendering data
 * are read from workbook.activeSheet at each call. getCellContent builds a new anonymous cell view
 * on each call. That view captures the cell's style, icon-set style and sparkline data at that
 * moment and resolves borders, number format, sparkline, icon and image only when asked. Display
 * values first check pending client-first actions, which can write the locally applied value and
 * note back into the workbook cell. Icon-set drawables load lazily, once per instance, on the
 * first getDrawable call, and are then picked by icon name. Column and row resizing depend on
 * shared mode flags and on lastClickedObject, which callers set through lastClickedObject(value).
 */
package com.zoho.sheet.android.reader.feature.grid.data

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.property.BorderStyle
import com.zoho.grid.android.zgridview.property.CellimageProperty
import com.zoho.grid.android.zgridview.property.IconSetProperty
import com.zoho.grid.android.zgridview.property.NumberFormatStyle
import com.zoho.grid.android.zgridview.property.SparklineProperty
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.SparklineData
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent.Type
import com.zoho.sheet.android.data.workbook.style.Border
import com.zoho.sheet.android.data.workbook.style.CellStyle
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.grid.CellStyleUtil
import com.zoho.sheet.android.reader.feature.grid.helper.GridViewHelper
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentEditingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.DragAndDropMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.HeadersEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

/**
 * One instance per activity scope. Dependencies arrive by field injection after construction, so
 * any member that reads a lateinit field throws if it runs before injection has filled that field.
 */
@ActivityScope
class GridMetaDataImpl @Inject constructor() : GridMetaData {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var responseManager : ResponseManager

    @Inject
    lateinit var formulaEditMode: FormulaEditMode

    @Inject
    lateinit var dragAndDropMode: DragAndDropMode

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    /**
     * Read with toString() each time sparkline data is requested, so the current content of the
     * buffer is what reaches GridViewHelper.getSparklineData.
     */
    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var headerVisible : HeadersEnabled

    @Inject
    lateinit var documentEditingEnabled : DocumentEditingEnabled

    @Inject
    lateinit var cellImageView: CellImageView

    /**
     * Base header sizes before scaling. colHeaderHeight and rowHeaderWidth multiply them by device
     * density and sheet zoom.
     */
    companion object{
        private const val COL_HEADER_LAYOUT_HEIGHT = 26
        private const val ROW_HEADER_LAYOUT_WIDTH = 30
    }
    /**
     * While this is non-null, both isColResizeable and isRowResizeable report false. It can be
     * assigned directly or through lastClickedObject(value).
     */
    var lastClickedObject : OleObject? = null

    /**
     * Returned as resizeToolTipTopMargin. It stays 0 until setToolbarHeight is called.
     */
    private var toolbarHeight = 0f

    /**
     * Iconsets
     */
    private var rectanglelIs : Drawable? = null
    private var roundrectanglelIs : Drawable? = null
    private var triangleIs : Drawable? = null
    private var diamondIs : Drawable? = null
    private var exclamationIs : Drawable? = null
    private var angryIs : Drawable? = null
    private var smileIs : Drawable? = null
    private var sadIs: Drawable? = null
    private var neutralIs : Drawable? = null
    private var wowIs : Drawable? = null
    private var arrowIs : Drawable? = null
    private var cloudIs : Drawable? = null
    private var sunIs : Drawable? = null
    private var rainIs : Drawable? = null
    private var thunderIs : Drawable? = null
    private var windIs : Drawable? = null
    private var crossIs : Drawable? = null
    private var tickIs : Drawable? = null
    private var dislikeIs : Drawable? = null
    private var likeIs : Drawable? = null
    private var pieIs : Drawable? = null
    private var halfPieIs : Drawable? = null
    private var quarterPieIs : Drawable? = null
    private var threequarterPieIs : Drawable? = null
    private var flagIs : Drawable? = null
    private var halfHeartIs : Drawable? = null
    private var heartIs : Drawable? = null
    private var starIs : Drawable? = null
    private var halfStarIs : Drawable? = null
    private var brokenHeartIs : Drawable? = null
    private var filledHeartIs : Drawable? = null
    /**
     * Every icon's width, and the height of every icon except those whose first drawable is
     * rectanglelIs, which get a third of this value.
     */
    private val defaultIconSize = 13.333333f;
    /**
     * Set once initIconSets has loaded every drawable. After that, getDrawable skips reloading and
     * the same Drawable instances are reused, which getIconHeight relies on for its identity
     * comparison.
     */
    private var iconSetsInitialiazed : Boolean = false

    fun setToolbarHeight(value: Float) {
        toolbarHeight = value
    }

    /**
     * Always true; the grid draws the circle handle on its selection box.
     */
    override fun drawSelectionBoxCircle(): Boolean = true

    /**
     * Returns null when there is no active sheet, when row or col is negative, or when the sheet
     * has no content at that cell. Otherwise it returns a view over that cell for the grid
     * renderer.
     */
    override fun getCellContent(row: Int, col: Int): com.zoho.grid.android.zgridview.data.CellContent? {
        if(workbook.activeSheet != null && row >= 0 && col >= 0) {
            val workbookCellContent: CellContent? = workbook.activeSheet!!.getCellContent(row, col)
            val iconstyle : IconSetStyle? = workbook.activeSheet!!.getIconSetCellStyle(row, col)
            // Style, icon-set style and sparkline data are fetched once here and captured by the
            // returned object, so later sheet changes reach it only through the getters that query
            // workbook.activeSheet again (getAlign, containsSparkline, isTypeString,
            // getDisplayValue).
            val cellStyle: CellStyle? = CellStyleUtil.getCellStyle(workbook, workbook.activeSheet!!, workbookCellContent, row, col)
            val sparklineData: SparklineData? = workbook.activeSheet?.getSparklineProperty(row, col)
            if (workbookCellContent != null) {
                return object : com.zoho.grid.android.zgridview.data.CellContent {
                    override fun getBackgroundColor(): String? {
                        // The pick-list style array holds the foreground at index 0 and the
                        // background at index 1. A non-empty entry overrides the cell style's
                        // colour, and a null or empty one falls back to it.
                        val conditionalFormatColorArray = workbookCellContent.getPickListCellStyle()
                        if(conditionalFormatColorArray!=null && !conditionalFormatColorArray[1].isNullOrEmpty()){
                            return conditionalFormatColorArray[1]
                        }
                        return cellStyle?.getBackgroundColor()
                    }

                    override fun getForeColor(): String? {
                        val conditionalFormatColorArray = workbookCellContent.getPickListCellStyle()
                        if(conditionalFormatColorArray!=null && !conditionalFormatColorArray[0].isNullOrEmpty()){
                            return conditionalFormatColorArray[0]
                        }
                        return cellStyle?.getForeColor()
                    }

                    override fun getFontSize(): String? = cellStyle?.getFontSize()

                    override fun getFontFamily(): Typeface? {
                        // The family name is lower-cased with the default locale before the
                        // SpreadsheetHolder font lookup. A style with no family yields null, and
                        // the renderer then uses its default typeface.
                        val fontFamily = cellStyle?.getFontFamily()?.lowercase(Locale.getDefault())
                        return if (fontFamily != null) SpreadsheetHolder.getInstance()?.getFont(fontFamily) else null
                    }

                    override fun getBold(): Boolean = CellStyleUtil.checkForStyle(cellStyle?.getBold())

                    override fun getItalic(): Boolean = CellStyleUtil.checkForStyle(cellStyle?.getItalic())

                    override fun getUnderLine(): Boolean = CellStyleUtil.checkForStyle(cellStyle?.getUnderLine())

                    override fun getHorizontalAlign(): String? = cellStyle?.getHorizontalAlign()

                    override fun getVerticalAlign(): String? = cellStyle?.getVerticalAlign()

                    override fun getDisplayValue(): String? {
                        // A non-null result means a client-first action for this cell was found.
                        // Its decoded value is returned and it is also written into the workbook
                        // cell. With null, the workbook's own display value is used.
                        val decodedValue : String? = getClientFirstAppliedCellValue(this, row, col)
                        return if(decodedValue!=null) getClientFirstAppliedCellValue(this, row, col) else workbookCellContent.getDisplayValue()
                    }

                    override fun getAlign(): String {
                        // Whether the sheet hides this cell's content is passed to
                        // GridUtils.getAlign together with both alignments and the raw cell
                        // content. A sheet that cannot be read counts as not hidden.
                        val hideActualContent = workbook.activeSheet?.isCellContentHidden(row, col)?:false
                        return GridUtils.getAlign(
                            getVerticalAlign(),
                            getHorizontalAlign(),
                            workbookCellContent,
                            hideActualContent
                        )
                    }

                    override fun hasNote(): Boolean = workbookCellContent.hasNote()

                    /**
                     * Each border getter wraps the matching Border.BorderProperties side of the
                     * captured style in a BorderStyle that reads its colour, dimension and style
                     * on demand. A side the style does not define gives null.
                     */
                    override fun getBorderLeft(): BorderStyle? {
                        val part : Border.BorderProperties? =cellStyle?.getBorderLeft()
                        return  if (part!=null) {
                            object : BorderStyle {
                                override fun getColor(): String? = part.color

                                override fun getDimension(): String? = part.dimension

                                override fun getStyle(): String? = part.style
                            }
                        } else { null }
                    }

                    override fun getBorderTop(): BorderStyle? {
                        val part : Border.BorderProperties? =cellStyle?.getBorderTop()
                        return  if (part!=null) {
                            object : BorderStyle {
                                override fun getColor(): String? = part.color

                                override fun getDimension(): String? = part.dimension

                                override fun getStyle(): String? = part.style
                            }
                        } else { null }
                    }

                    override fun getBorderBottom(): BorderStyle? {
                        val part : Border.BorderProperties? =cellStyle?.getBorderBottom()
                        return  if (part!=null) {
                            object : BorderStyle {
                                override fun getColor(): String? = part.color

                                override fun getDimension(): String? = part.dimension

                                override fun getStyle(): String? = part.style
                            }
                        } else { null }
                    }

                    override fun getBorderRight(): BorderStyle? {
                        val part : Border.BorderProperties? =cellStyle?.getBorderRight()
                        return  if (part!=null) {
                            object : BorderStyle {
                                override fun getColor(): String? = part.color

                                override fun getDimension(): String? = part.dimension

                                override fun getStyle(): String? = part.style
                            }
                        } else { null }
                    }

                    override fun isAccountingNumberFormat(): Boolean {
                       var isAccounting=false
                        // The cell's pattern text is parsed as JSON. It counts as accounting only
                        // when the key "147" holds "ACCOUNTING" or "CUSTOM" and the cell type is
                        // CURRENCY or FLOAT. For example, a CUSTOM pattern on a STRING cell gives
                        // false.
                        if(workbookCellContent.getPattern()!=null) {
                            val jsonPattern = JSONObject(workbookCellContent.getPattern().toString())
                            if(jsonPattern.length()>0 && jsonPattern.has("147")) {
                                 if((jsonPattern.get("147").toString()=="ACCOUNTING" || jsonPattern.get("147").toString()=="CUSTOM") && (workbookCellContent.getType()==Type.CURRENCY || workbookCellContent.getType() == Type.FLOAT)) {
                                    isAccounting = true
                                }
                            }
                        }
                        return isAccounting
                    }

                    override fun getNumberFormatStyle(): NumberFormatStyle? {
                        // Only accounting-formatted cells get a NumberFormatStyle. Its fill
                        // character and repeat index come straight from the cell's replacement
                        // data.
                        return  if(isAccountingNumberFormat())
                           object : NumberFormatStyle {
                             override fun getFillCharacter(): String {
                                  // A missing replacement string becomes "", so the renderer
                                  // always receives a non-null fill character.
                                  return workbookCellContent.getContentForReplacement() ?: "";
                             }
                             override fun getRepeatIndex(): Int {
                               return workbookCellContent.getIndexForReplacement()
                             }
                          }
                        else null
                    }

                    override fun getWrap(): String? = cellStyle?.getWrap()

                    override fun getIndent(): Int = cellStyle?.getIndent()?:0

                    override fun getType(): String? = workbookCellContent.getType()?.toString()

                    override fun getHyperLink(): String? = workbookCellContent.getHyperLink()

                    /**
                     * Queried from the sheet on every call, unlike getSparklineProperty, which
                     * uses the sparkline data captured when the cell view was built.
                     */
                    override fun containsSparkline(): Boolean = workbook.activeSheet?.containsSparkline(row, col)?:false

                    override fun getTextRotation(): Float = cellStyle?.getTextRotation()?:0f

                    override fun getSparklineProperty(): SparklineProperty? {
                        if (sparklineData != null) {
                            return object : SparklineProperty {
                                override fun getData(): Triple<ArrayList<Any>, Float, Float> {
                                    // Resolves the source range for this cell. When its sheet id
                                    // differs from the active sheet's associated name, the source
                                    // sheet is looked up by id.
                                    val sparklineCellSourceRange = GridViewHelper.getSparklineCellSourceRange(sparklineData,row, col)
                                    var sparklineMaster: Sheet? = workbook.activeSheet
                                    if (sparklineCellSourceRange != null) {
                                        // The source range may sit on another sheet, in which case
                                        // that sheet is looked up by id. If the lookup throws, the
                                        // error is logged and no source sheet is used.
                                        if (!sparklineCellSourceRange.getSheetId().equals(workbook.activeSheet?.getAssociatedName())) {
                                            try {
                                                sparklineMaster = workbook.getSheet(sparklineCellSourceRange.getSheetId())
                                            } catch (e: Workbook.NullException) {
                                                ZSLogger.LOGD("GridMetaData","exception : "+e)
                                                sparklineMaster = null
                                            }
                                        }
                                        // Data is built only when both the source sheet and the
                                        // active sheet are present, using rid, the active sheet's
                                        // name and the workbook's sheet list.
                                        if (sparklineMaster != null && workbook.activeSheet != null) {
                                            return GridViewHelper.getSparklineData(workbook, sparklineCellSourceRange, sparklineMaster, sparklineData, rid.toString(),
                                                workbook.activeSheet!!.getAssociatedName()!!, workbook.sheetList!! as MutableList<SheetProperties>)
                                        }
                                    }
                                    // A missing source range or source sheet yields an empty
                                    // series with 0f for both floats rather than null.
                                    return Triple(ArrayList(), 0f, 0f)
                                }

                                override fun getEmptyCell(): String? {
                                    return sparklineData.emptyCell
                                }

                                override fun showHorizontalAxis(): Boolean {
                                    return sparklineData.showAxis
                                }

                                override fun getHighPointColor(): String? {
                                    // Each optional point colour is returned only when its
                                    // matching flag is set. Otherwise null tells the renderer not
                                    // to highlight that point.
                                    return if (sparklineData.hasHighPoint) sparklineData.highPointColor else null
                                }

                                override fun getLowpointColor(): String? {
                                    return if (sparklineData.hasLowPoint) sparklineData.lowPointColor else null
                                }

                                override fun getMarkerColor(): String? {
                                    return if (sparklineData.containsMarker) sparklineData.markerColor else null
                                }

                                override fun getNegativePointColor(): String? {
                                    return if (sparklineData.hasNegativePoints) sparklineData.negativePointColor else null
                                }

                                override fun getLastPointColor(): String? {
                                    return if (sparklineData.hasLastPoint) sparklineData.lastPointColor else null
                                }

                                override fun getFirstPointColor(): String? {
                                    return if (sparklineData.hasFirstPoint) sparklineData.firstPointColor else null
                                }

                                override fun getSparklineColor(): String? {
                                    return sparklineData.sparklineColor
                                }

                                override fun getSparklineType(): String? {
                                    return sparklineData.sparklineType
                                }
                            }
                        } else {
                            return null
                        }
                    }

                    override fun isTypeString(row: Int, col: Int): Boolean {
                        val cellContent = workbook.activeSheet?.getCellContent(row, col)
                        // Looks up the given row and col, which can differ from the cell this
                        // object was built for. A missing cell or a cell with no type gives false.
                        return cellContent?.getType() != null && cellContent.getType() == Type.STRING
                    }

                    override fun getStrikeThrough(): Boolean {
                        return CellStyleUtil.checkForStyle(cellStyle?.getStrikeThrough())
                    }

                    override fun isIconSetApplied(): Boolean {
                            return iconstyle != null
                        }

                    override fun getIconSetStyle(): IconSetProperty? {
                            if(iconstyle != null) {
                                return object : IconSetProperty {

                                    override fun getDrawable(): Array<Drawable?> {
                                        // The drawables are resolved again from the icon name on
                                        // every call. Height and width below pass that result to
                                        // the outer class's size helpers.
                                        return this@GridMetaDataImpl.getDrawable(iconstyle.iconName)
                                    }

                                    override fun getIconColor(): String {
                                        // iconColor and iconName are asserted non-null, so an
                                        // icon-set style without them throws here when the
                                        // renderer asks.
                                        return iconstyle.iconColor!!
                                    }

                                    override fun getIconHeight(): Float {
                                        return this@GridMetaDataImpl.getIconHeight(getDrawable())
                                    }

                                    override fun getIconWidth(): Float {
                                        return this@GridMetaDataImpl.getIconWidth(getDrawable())
                                    }

                                    override fun getIconName(): String {
                                        return iconstyle.iconName!!
                                    }

                                    override fun getRotation(): Int {
                                        return iconstyle.rotation
                                    }

                                    override fun isDefaultIconSize(): Boolean {
                                        return iconstyle.isDefaultIconSize
                                    }
                                }
                            } else {
                                return null
                            }
                        }

                    override fun getImageInCell(): CellimageProperty? {
                            val imgMap =workbookCellContent.getCellImage()
                            // An empty image entry means no image in the cell and gives null.
                            if(imgMap.isNotEmpty()) {
                                val lookup=cellImageView.cellImgInfo
                                // The cache key is "row:col:" followed by the image entry at 1.
                                // For example, row 3, col 4 and entry "abc" give "3:4:abc". A
                                // cached entry is refreshed through updateProperty, and otherwise
                                // a new one is created through getImageInCell.
                                return if(lookup.get(row.toString()+":"+col+":"+imgMap[1])!=null) {
                                    cellImageView.updateProperty(row,col,imgMap)
                                }else{
                                    cellImageView.getImageInCell(row,col,imgMap)
                                }
                            }
                            return null
                        }

                    /**
                     * Overlay bookkeeping is delegated to the workbook cell, so the values persist
                     * on the model cell rather than on this short-lived view.
                     */
                    override fun setCellOverLayMapVal(key: String, col: Int) {
                        workbookCellContent.setCellOverLayMapVal(key,col)
                    }

                    override fun getCellOverLaySourceVal(key: String): Int {
                        return workbookCellContent.getCellOverLaySourceVal(key)
                    }
                }
            }
        }
            return null
    }

    /**
     * Returns the locally applied value of the next unconfirmed client-first action when that
     * action is a data operation on this cell in the active sheet. Otherwise it returns null. As a
     * side effect, it writes that value, and the note if present, into the workbook's cell
     * content.
     */
    fun getClientFirstAppliedCellValue(cellContent: com.zoho.grid.android.zgridview.data.CellContent, row: Int, col: Int): String? {
        val lastActionId = responseManager.getResponseQueue().getLastExecutedActionId()
        val clientFirstActionHolder = UserDataContainer.getClientFirstAction(workbook.getResourceId())
        // Only the action right after the last executed one is checked. For example, with last
        // executed 5 and last client action 7, action 6 is looked up. With last client action 5,
        // the check 6 <= 5 fails and null is returned.
        if(clientFirstActionHolder != null && (lastActionId + 1) <= clientFirstActionHolder.getLastClientActionId()) {
            val clientFirstActionData = clientFirstActionHolder.getClientFirstActionData(lastActionId + 1)
            if(clientFirstActionData != null && workbook.activeSheet != null) {
                val associatedName = workbook.activeSheet!!.getAssociatedName()!!
                val clientFirstActionForCell = clientFirstActionData.isClientFirstActionForCell(associatedName, row, col)
                if(clientFirstActionData.isDataOperation() == true && clientFirstActionForCell == true && clientFirstActionData.cellContent != null && workbook.activeSheet?.getCellContent(row, col) != null) {
                    val cellContent: CellContent? = workbook.activeSheet?.getCellContent(row, col)
                    // The raw action content goes into the model's display value, while the caller
                    // receives the decoded form produced by GridUtils.getDecodedString.
                    cellContent?.setDisplayValue(clientFirstActionData.cellContent!!)
                    val cellContentClientFirst: CellContent? = workbook.activeSheet?.getCellContent(row, col)
                    // The note is set only when the action carries one.
                    clientFirstActionData.note?.let { cellContentClientFirst?.setNote(it) }
                    return GridUtils.getDecodedString(clientFirstActionData.cellContent)
                }
            }
        }
        return null
    }

    override val colCount: Int
        get() = workbook.maxPermittedCols

    override val colHeaderHeight: Float
        get() {
        // The local named visible is true when headers are hidden, and in that case the height is
        // 0. Otherwise, with density 2 and the default zoom 1.2, the height is 2 × 26 × 1.2 =
        // 62.4.
        val visible = !headerVisible.isVisible
        val zoom = workbook.activeSheet?.getZoom()?:1.2f
        return if(visible) 0f else SpreadsheetHolder.getInstance().getDeviceDensity() * COL_HEADER_LAYOUT_HEIGHT * zoom
    }

    /**
     * Header position, column left and column width each fall back to 0 when there is no active
     * sheet.
     */
    override fun getColHeaderPosition(scrollLeft: Float): Int = workbook.activeSheet?.getColHeaderPosition(scrollLeft)?:0

    override fun getColHeaderText(col: Int): String = GridUtils.getColumnReference(col)

    override fun getColLeft(col: Int): Float {
        return workbook.activeSheet?.getColumnLeft(col)?:0f
    }

    override fun getColWidth(col: Int): Float {
        return workbook.activeSheet?.getColumnWidth(col)?:0f
    }

    override val freezeColumns: Int
        get() {
        return workbook.activeSheet?.getFreezeColumns()?:0
    }
    override val freezeRows: Int
        get() {
        return workbook.activeSheet?.getFreezeRows()?:0
    }
    override val resizeToolTipTopMargin: Float
        get() {
            return toolbarHeight
        }

    override val rowCount: Int
        get() {
       return workbook.maxPermittedRows
    }

    override fun getRowHeaderPosition(scrollTop: Float): Int {
        return workbook.activeSheet?.getRowHeaderPosition(scrollTop)?:0
    }

    override fun getRowHeaderText(row: Int): String {
       // Rows are zero-based internally, so row 0 is labelled "1".
       return (row + 1).toString()
    }

    override val rowHeaderWidth: Float
        get() {
        // Same rule as colHeaderHeight: 0 when headers are hidden. Otherwise, with density 2 and
        // zoom 1.2, the width is 2 × 30 × 1.2 = 72.
        val visible = !headerVisible.isVisible
        val zoom = workbook.activeSheet?.getZoom()?:1.2f
        return if(visible) 0f else SpreadsheetHolder.getInstance().getDeviceDensity() * ROW_HEADER_LAYOUT_WIDTH * zoom
    }

    override fun getRowHeight(row: Int): Float {
        return workbook.activeSheet?.getRowHeight(row)?:0f
    }

    override fun getRowTop(row: Int): Float {
        return workbook.activeSheet?.getRowTop(row)?:0f
    }

    override val isColResizeable: Boolean
        get() {
        // Without an active sheet, active info or active range, column resizing is off.
        val activeSheet = workbook.getActiveSheet()
        val activeInfo = activeSheet?.getActiveInfo()
        val activeRange = activeInfo?.getActiveRange()
        var enableColResize = false
        if (activeSheet != null && activeInfo != null && activeRange != null) {
            // Disabled when the active range starts inside the frozen columns (freeze 2 and start
            // column 1 disables it). It is also disabled unless the workbook is editable
            // (isEditable == 1), the sheet is unlocked, document editing is on and the range
            // selector is hidden.
            val disabledColletion = (activeRange.startCol < activeSheet.getFreezeColumns()) ||
                    !(workbook.isEditable == 1 && !workbook.isLocked(workbook.activeSheet!!.getAssociatedName()!!) && documentEditingEnabled.isDocEditEnabled && !rangeSelectorMode.isVisible)
            val dragDrop = dragAndDropMode.isDragDrop

            // Formula edit mode, a clicked object or drag-and-drop each turn resizing off, on top
            // of the conditions above.
            enableColResize =
                !(formulaEditMode.isFormulaEditMode
                        || lastClickedObject != null || disabledColletion || dragDrop)
        }

        return enableColResize
    }

    override fun isGridLineVisible(): Boolean {
        return workbook.activeSheet?.isGridlineVisible() ?: false
    }

    override val isRowResizeable: Boolean
        get() {
        val activeSheet = workbook.getActiveSheet()
        val activeInfo = activeSheet?.getActiveInfo()
        val activeRange = activeInfo?.getActiveRange()
        var enableRowResize = false
        if (activeSheet != null && activeInfo != null && activeRange != null) {
            // Same rules as isColResizeable, using frozen rows and the active range's start row
            // instead of columns.
            val disabledCondition = (activeRange.startRow < activeSheet.getFreezeRows()) ||
                    !(workbook.isEditable == 1 && !workbook.isLocked(activeSheet.getAssociatedName()!!) && documentEditingEnabled.isDocEditEnabled && !rangeSelectorMode.isVisible)
           val dragDrop = dragAndDropMode.isDragDrop
            enableRowResize =
                 !(formulaEditMode.isFormulaEditMode
                        || lastClickedObject!=null || disabledCondition || dragDrop)
        }
        return enableRowResize
    }

    fun lastClickedObject(value : OleObject?) {
        this.lastClickedObject = value
    }

    override fun renderRtl(): Boolean {
        // Right-to-left when either the sheet is marked RTL or the device layout is RTL. A missing
        // sheet counts as not RTL.
        return (workbook.activeSheet?.isRtl() ?: false) || GridUtils.isDeviceRtl(context)
    }
    private fun initIconSets(context:Context) {
      // Loads every icon-set drawable from the viewer resources in one pass and then sets the
      // flag, so later calls do nothing.
      if (iconSetsInitialiazed!= true) {
          rectanglelIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_rectangle)
          roundrectanglelIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_roundedrect)
          arrowIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_arrow)
          crossIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_cross)
          flagIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_flag)
          likeIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_like)
          dislikeIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_dislike)
          pieIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_pie)
          halfPieIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_halfpie)
          quarterPieIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_quarterpie)
          threequarterPieIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_threequarterpie)
          thunderIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_thunder)
          windIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_wind)
          cloudIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_cloud)
          sunIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_sun)
          rainIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_rain)
          angryIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_angry)
          smileIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_smile)
          sadIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_sad)
          neutralIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_neutral)
          wowIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_wow)
          triangleIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_triangle)
          diamondIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_diamond)
          exclamationIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_exclamation)
          halfHeartIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_halfheart)
          halfStarIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_halfstar)
          starIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_star)
          tickIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_tick)
          heartIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_heart)
          brokenHeartIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_brokenheart)
          filledHeartIs = ContextCompat.getDrawable(context, R.drawable.zs_ic_is_filledheart)
          iconSetsInitialiazed = true
      }
    }
    fun getIconHeight( drawable : Array<Drawable?>) : Float{
            // Compares by identity with the cached rectangle drawable. With 13.333333 as the size,
            // a rectangle-led icon, such as the middle entry of 3Triangle, is about 4.444 tall and
            // every other icon is 13.333333 tall.
            return if (drawable.isNotEmpty() && drawable.get(0) == rectanglelIs) {
                defaultIconSize/3
            } else {
                defaultIconSize
            }
    }
    /**
     * Every icon has the same width, whatever drawables are passed in.
     */
    fun getIconWidth(drawable : Array<Drawable?>) : Float{
        return defaultIconSize;
    }
    /**
     * Maps an icon name to up to two drawables. Slot 0 is the main icon, and slot 1 is a second
     * icon layered on it, set only for 3TrafficLights and 3Symbols. A null name, or an index a set
     * does not list, leaves the slots null.
     */
    fun getDrawable(type: String?) : Array<Drawable?> {
        // Drawables are loaded on first use, so the injected context must be ready before the
        // first icon is requested.
        if(iconSetsInitialiazed!= true)
            initIconSets(context)

        val filterList = arrayOfNulls<Drawable?>(2)
        if(type!=null) {
            val split = type.split("_")
            // Trailing empty parts are dropped: "3Flags_1_" splits into ["3Flags", "1", ""] and
            // keeps ["3Flags", "1"].
            val filterSplitData = split.take(split.indexOfLast { it.isNotEmpty() } + 1)

            // The second part must be an integer. A name with fewer than two parts, or with a
            // non-numeric second part, throws here. For example, "5Quarters_2" gives index 2,
            // which selects halfPieIs.
            val index = filterSplitData[1].toInt()
            // Names are matched by substring in this order. That is why "3HeartRating" is tested
            // before "3Heart", which would also match it. Any name containing "Arrows" takes the
            // arrow drawable, whatever its index.
            if (type.contains("Arrows")) {
                filterList[0] = arrowIs
            } else if (type.contains("3Triangle")) {
                when (index) {
                    0 -> filterList[0] = triangleIs
                    1 -> filterList[0] = rectanglelIs
                    2 -> filterList[0] = triangleIs
                }
            } else if (type.contains("5TrafficLights")) {
                filterList[0] = pieIs
            } else if (type.contains("3TrafficLights")) {
                filterList[0] = roundrectanglelIs
                filterList[1] = pieIs
            } else if (type.contains("3Signs")) {
                when (index) {
                    0 -> filterList[0] = diamondIs
                    1 -> filterList[0] = triangleIs
                }
            } else if (type.contains("RedToBlack")) {
                filterList[0] = pieIs
            } else if (type.contains("2Likes")) {
                if (index == 0) filterList[0] = dislikeIs else filterList[0] = likeIs
            } else if (type.contains("2Love")) {
                if (index == 0) filterList[0] = filledHeartIs else filterList[0] = brokenHeartIs
            } else if (type.contains("3Flags")) {
                filterList[0] = flagIs
            } else if (type.contains("Smileys")) {
                when (index) {
                    0 -> filterList[0] = angryIs
                    1 -> filterList[0] = sadIs
                    2 -> filterList[0] = neutralIs
                    3 -> filterList[0] = smileIs
                    4 -> filterList[0] = wowIs
                }
            } else if (type.contains("3Symbols")) {
                when (index) {
                    0 -> {
                        filterList[0] = pieIs
                        filterList[1] = crossIs
                    }
                    1 -> {
                        filterList[0] = pieIs
                        filterList[1] = exclamationIs
                    }
                    2 -> {
                        filterList[0] = pieIs
                        filterList[1] = tickIs
                    }
                }
            } else if (type.contains("2Indicators")) {
                if (index == 0) {
                    filterList[0] = crossIs
                } else if (index == 1) {
                    filterList[0] = tickIs
                }
            } else if (type.contains("3HeartRating")) {
                when (index) {
                    0 -> filterList[0] = heartIs
                    1 -> filterList[0] = halfHeartIs
                    2 -> filterList[0] = heartIs
                }
            } else if (type.contains("3Heart")) {
                when (index) {
                    0 -> filterList[0] = filledHeartIs
                    1 -> filterList[0] = halfHeartIs
                    2 -> filterList[0] = filledHeartIs
                }
            } else if (type.contains("5Quarters")) {
                when (index) {
                    0 -> {
                        filterList[0] = pieIs
                    }
                    1 -> {
                        filterList[0] = quarterPieIs
                    }
                    2 -> {
                        filterList[0] = halfPieIs
                    }
                    3 -> {
                        filterList[0] = threequarterPieIs
                    }
                    4 -> {
                        filterList[0] = pieIs
                    }
                }
            } else if (type.contains("3Stars")) {
                when (index) {
                    0 -> filterList[0] = starIs
                    1 -> filterList[0] = halfStarIs
                    2 -> filterList[0] = starIs
                }
            } else if (type.contains("5Weather")) {
                when (index) {
                    0 -> {
                        filterList[0] = rainIs
                    }
                    1 -> {
                        filterList[0] = thunderIs
                    }
                    2 -> {
                        filterList[0] = windIs
                    }
                    3 -> {
                        filterList[0] = cloudIs
                    }
                    4 -> {
                        filterList[0] = sunIs
                    }
                }
            }
        }
        // Two-slot array; callers such as getIconHeight read slot 0.
        return filterList
    }


}
