/*
 * Records, as flags and payloads, what a parser of server responses reports through the
 * ParsingCompleteListener callbacks, so that UI code can ask afterwards what changed and where.
 * Almost every override sets a boolean and stores the sheet id, list or object that came with it,
 * and the public getters and is-methods read those values back. The private reset returns nearly
 * every flag to false, every id to null and every collection to empty, in place, so one instance
 * can record the next response. getCompleteUrl is the only method that computes a result, building
 * a request URL from the host settings and the remote user id stored by setRemoteZuid. Collections
 * are handed out as live references, so what a caller does to a returned list or map changes this
 * object's state.
 */
package com.zoho.sheet.android.reader.model

import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.parser.ParsingCompleteListener
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.type.comments.DiscussionDetails
import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClip
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.model.externalshare.WDShareUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil

/**
 * Listener whose callbacks only record state; nothing here reaches the UI itself, so whatever the
 * parser reports stays readable until reset or a later callback overwrites it.
 */
class ModelState : ParsingCompleteListener() {

    /**
     * Written only through setRecalculateGrid and read by isRecalculateGrid; reset sets it back to
     * false.
     */
    private var recalculateGrid = false
    /**
     * Set together with xaid by updateLoggerBanner, so when isUpdateLogger is true xaid holds the
     * value from the latest banner call.
     */
    private var updateLogger = false

    var xaid: String? = null
        private set
    var appliedFreezeSheetId: String? = null
        private set
    var switchSheetId: String? = null
        private set
    var isUpdateFreezePanes = false
        private set

    var isUpdateBoundaries = false
        private set
    var isUpdateGrid = false
        private set
    var isSheetSwitch = false
        private set
    var skipUIUpdate = false
        private set
    var isUpdateActiveRange = false
        private set
    var selectionChangeSheetId: String? = null
        private set
    /**
     * Written only by updateActiveRange together with selectionChangeSheetId and
     * isUpdateActiveRange, so the range and its sheet always come from the same call.
     */
    var newActiveRange: Range<Any>? = null
        private set

    var isVersionReverted = false
        private set
    var isContainsOleObj = false
        private set

    var isDummyFormulaBarUpdateRequired = false
        private set
    var formulabarUpdationSheetId: String? = null
        private set

    var extendSelSheetId: String? = null
        private set

    private var refreshSelectionBox = false
    var selectionBoxSheetId: String? = null
        private set

    /**
     * removeClipData writes these four clip fields together; copiedUserId is also overwritten by
     * serverClipData, so it holds whichever of the two calls ran last.
     */
    private var removeClipClientId: String? = null
    private var isRemoveAfterCutPaste = false
    private var copiedUserId: String? = null
    var isRemoveClipDataCalled : Boolean = false
        private set
    private var refreshSparkLine = false
    private var isThemeModified = false
    var isFormulaUpdated = false
        private set
    var isNameRangeUpdated = false
        private set
    private var extendSelectionOnMergeCellsUpdate = false

    /**
     * Flat array of four ints per cell (row, col, row, col), i.e. one single-cell range per entry;
     * it stays null until a non-empty cell list arrives and goes back to null on reset.
     */
    var affectedCells : IntArray? = null
        private set
    private var changeDirection = false

    var fetchCountryList = false
        private set

    var formulaResponse: String? = null
        private set

    private var modifyProtectedRange = false



    /* Drawing Object | Image */
    private var initImages = false
    private var onImageInserted = false
    /**
     * Shared by every image, button and chart callback, so after several of them it names only the
     * sheet of the last one, even when flags for other operations are still set.
     */
    var oleOperationSheetId: String? = null
        private set
    private var onImageDeleted = false
    private var onImageMoved = false
    private var onImageResized = false
    private var onImageReplaced = false

    /* Drawing Object | Button */
    private var onButtonModified = false
    private var onButtonDeleted = false

    /* Drawing Object | Chart */
    private var initCharts = false
    private var isChartModified = false
    private var onChartResized = false
    private var onChartDeleted = false
    private var onChartMoved = false
    private var onChartInserted = false
    private var onChartEdited = false

    var isNamedRangeDeleted = false
        private set
    private var deletedNamedRangeExprName: String? = null

    private var refreshQuickFunctions = false
    private var refreshContextMenu = false

    /*comments*/
    private var onCommentResponseReceived = false
    /**
     * position, which and discussionDetails are written together by onCommentResponse and go back
     * to 0, 0 and null on reset.
     */
    var position = 0
        private set
    var which = 0
        private set
    var discussionDetails: DiscussionDetails? = null
        private set

    var isServerClipResponseUpdated = false
        private set
    private var onPickListUpdated = false

    private var inopAvailabilityStatus = false
    var serverClipType: String? = null
        private set

    var serverClip: ServerClip? = null
        private set
    private var remoteZuid: String? = null

    /*sheet*/
    var isSheetInserted = false
        private set
    var isSheetDeleted = false
        private set
    var isSheetHidden = false
        private set
    var isSheetUnHidden = false
        private set
    var isSheetLocked = false
        private set

    var isSheetUnlocked = false
        private set

    var isSheetPositionChanged = false
        private set

    var isSheetRenamed = false
        private set
    var isSheetTabColorChanged = false
        private set

    private var removeMerge = false

    var isUpdateSheetView = false
        private set
    var updateSheetViewSheetId: String? = null
        private set

    private var refreshVisibilityChange = false

    private var isFromPostDocLoad = false

    var isFilterApplied = false
        private set

    private var protectedSheetRefresh = false

    /**
     * reset does not touch this field, so a stored exception stays until setParsingException
     * replaces it.
     */
    private var parsingException : Exception? = null

    // Data Validation
    private var dvErrorInfo: Pair<String?,String?>? = null
    private var dvRange: WRangeImpl<Any>? = null

    private var updateFaultyList = false

    /**
     * Starts as an empty ArrayList so that getFaultyRange returns a list, not null, before any
     * update; reset empties whichever list is held at that time.
     */
    private var faultyRange : ArrayList<Range<Any>?>? = ArrayList()

    /**
     * Keeps only the most recent sheet id; a second call before reset replaces the first one.
     */
    override fun updateSheetView(sheetId: String) {
        isUpdateSheetView = true
        updateSheetViewSheetId = sheetId
    }
    override fun setSkipUIUpdate(skipUI: Boolean) {
        skipUIUpdate = skipUI
    }
    override fun onSheetSwitch(sheetId: String) {
        isSheetSwitch = true
        switchSheetId = sheetId
    }

    /**
     * Sets the field declared lower in the class; reset never clears it, so once true it stays
     * true for this instance.
     */
    override fun updateEditingStatus() {
        updateEditingStatus = true
    }

    /**
     * The range is stored by reference, so later changes the caller makes to that Range object
     * show up through newActiveRange.
     */
    override fun updateActiveRange(sheetId: String, newRange: Range<Any>) {
        isUpdateActiveRange = true
        newActiveRange = newRange
        selectionChangeSheetId = sheetId
    }

    override fun updateGrid() {
        isUpdateGrid = true
    }

    override fun updateFreezePanes(sheetId: String) {
        appliedFreezeSheetId = sheetId
        isUpdateFreezePanes = true
    }
    override fun updateBoundaries() {
        isUpdateBoundaries = true
    }
    override fun refreshSelectionBox(sheetId: String) {
        refreshSelectionBox = true
        selectionBoxSheetId = sheetId
    }
    /**
     * The rsid and zuid values are stored as given, including null; isRemoveClipDataCalled tells a
     * reader whether these fields come from this call or are still at their defaults.
     */
    override fun removeClipData(removeAfterPaste: Boolean, rsid: String?, zuid: String?) {
        removeClipClientId = rsid
        isRemoveAfterCutPaste = removeAfterPaste
        copiedUserId = zuid
        isRemoveClipDataCalled = true
    }
    /**
     * Returns the removeAfterPaste argument of the last removeClipData call, or false before any
     * call and after reset.
     */
    fun removeClipAfterCut() : Boolean {
        return isRemoveAfterCutPaste
    }
    override fun getRemoveClipClientId(): String? {
        return removeClipClientId
    }
    override fun getCopiedUserId(): String? {
        return copiedUserId
    }
    override fun refreshSparkLine() {
        refreshSparkLine = true
    }

    override fun isThemeModified(isThemeModified: Boolean) {
        this.isThemeModified = isThemeModified
    }

    override fun isVersionReverted(isVersionReverted: Boolean) {
        this.isVersionReverted = isVersionReverted
    }

    /**
     * The response text is kept verbatim in formulaResponse; the flag tells a reader that the text
     * is current.
     */
    override fun updateCustomFunctions(functionResponse: String) {
        isFormulaUpdated = true
        formulaResponse = functionResponse
    }

    /**
     * Raises isFilterUpdated every time, whatever the argument, while isFilterApplied takes the
     * passed value, so a reader can tell "filter removed" (updated, not applied) from "no filter
     * event".
     */
    override fun onFilterUpdated(isFilterApplied: Boolean) {
        isFilterUpdated = true
        this.isFilterApplied = isFilterApplied
    }

    override fun refreshQuickFunctions() {
        refreshQuickFunctions = true
    }

    override fun refreshContextMenu() {
        refreshContextMenu = true
    }

    fun isRefreshQuickFunctions(): Boolean {
        return refreshQuickFunctions
    }

    fun isRefreshContextMenu(): Boolean {
        return refreshContextMenu
    }

    fun isRefreshSelectionBox(): Boolean {
        return refreshSelectionBox
    }

    fun isRecalculateGrid(): Boolean {
        return recalculateGrid
    }

    fun isUpdateLogger(): Boolean {
        return updateLogger
    }

    fun isProtectedSheetRefresh(): Boolean {
        return protectedSheetRefresh
    }

    fun isExtendSelectionOnMergeCellsUpdate(): Boolean {
        return extendSelectionOnMergeCellsUpdate
    }

    fun getIsChangeDirection(): Boolean {
        return changeDirection
    }

    override fun onSheetInserted() {
        isSheetInserted = true
    }
    /**
     * Deleting a sheet also raises isNameRangeUpdated, so a reader checking only the named-range
     * flag still sees this event.
     */
    override fun onSheetDeleted() {
        isNameRangeUpdated = true
        isSheetDeleted = true
    }
    override fun onSheetHidden() {
        isSheetHidden = true
    }
    override fun onSheetUnHidden() {
        isSheetUnHidden = true
    }

    /**
     * Replaces lockedSheetsList with the caller's list rather than copying it; reset later casts
     * it to ArrayList and clears it, so the caller must pass an ArrayList, which reset then
     * empties.
     */
    override fun onSheetLocked(sheetId: List<String>) {
        isSheetLocked = true
        lockedSheetsList = sheetId
    }

    /**
     * Same rule as onSheetLocked: the caller's list is kept, must be an ArrayList for reset's cast
     * to succeed, and is cleared in place by reset.
     */
    override fun onSheetUnlocked(sheetId: List<String>) {
        isSheetUnlocked = true
        unlockedSheetsList = sheetId
    }

    override fun onSheetMoved() {
        isSheetPositionChanged = true
    }
    /**
     * Like a sheet delete, a rename also raises isNameRangeUpdated.
     */
    override fun onSheetRenamed() {
        isNameRangeUpdated = true
        isSheetRenamed = true
    }
    override fun onSheetTabColorChanged() {
        isSheetTabColorChanged = true
    }
    /**
     * isRemove is stored in removeMerge and read back through isRemoveMerge; the sheet id goes to
     * extendSelSheetId.
     */
    override fun onMergeCellsUpdated(sheetId: String, isRemove: Boolean) {
        extendSelectionOnMergeCellsUpdate = true
        extendSelSheetId = sheetId
        removeMerge = isRemove
    }

    // Each cell index is row * gridCols + col; stored as single-cell ranges (row, col, row, col)
    override fun updateAffectedCells(cells: List<Any>, gridCols: Int) {
        // An empty list returns early and leaves affectedCells as it was. For each entry, col = id
        // % gridCols and row = (id - col) / gridCols; with gridCols 10 and id 23 that gives col 3
        // and row 2, stored as 2, 3, 2, 3. A gridCols of zero throws ArithmeticException, and an
        // entry that is not an Int throws ClassCastException.
        if( cells.size > 0 ) {
            var i : Int = 0
            affectedCells = IntArray(cells.size * 4)
            for (cell in cells) {
               var cellId = (cell as Int)
               var col = cellId % gridCols
               var row =  (cellId -col ) / gridCols
                affectedCells!![i] = row
                affectedCells!![i+1] = col
                affectedCells!![i+2] = row
                affectedCells!![i+3] = col
                i += 4
            }
        }
    }

    /**
     * Same decoding as updateAffectedCells and the same target field, so whichever of the two
     * methods runs later replaces the other's array.
     */
    override fun updateAffectedCFCells(cells: List<Any>, gridCols: Int) {
        if( cells.size > 0 ) {
            var i : Int = 0
            affectedCells = IntArray(cells.size * 4)
            for (cell in cells) {
                var cellId = (cell as Int)
                var col = cellId % gridCols
                var row =  (cellId -col ) / gridCols
                affectedCells!![i] = row
                affectedCells!![i+1] = col
                affectedCells!![i+2] = row
                affectedCells!![i+3] = col
                i += 4
            }
        }
    }

    override fun getUnlockedSheetList(): List<String> {
        return unlockedSheetsList
    }

    /*comments*/
    override fun onCommentResponse(which: Int, commentInfo: DiscussionDetails?, position: Int) {
        // Each call overwrites all three comment fields, so only the latest response is readable.
        onCommentResponseReceived = true
        this.which = which
        this.discussionDetails = commentInfo
        this.position = position
    }

    /**
     * The chart id array is stored by reference and may be null; reset sets it back to null.
     */
    override fun deleteChart(sheetId: String?, chartIds: Array<String>?) {
        onChartDeleted = true
        oleOperationSheetId = sheetId
        deletedCharts = chartIds
    }

    override fun editChart(sheetId: String?) {
        onChartEdited = true
        oleOperationSheetId = sheetId
    }

    /**
     * Returns the live list, which reset clears in place.
     */
    override fun getChartEditData(): MutableList<Array<String>> {
        return chartEditData
    }

    // External shares use the share host, published documents their own host, else the sheets server
    override fun getCompleteUrl(rid: String, zuid: String?, url: String, publishedHost: String?, isExternalShare: Boolean): String {
        return if (isExternalShare && !zuid.isNullOrEmpty()) {
            val builder = StringBuilder().append(ReaderNetworkUtil.urlScheme).append("://")
            // The lookup key is the field set by setRemoteZuid, so that call must come first;
            // otherwise the lookup runs with null.
            val externalShareInfo: WDShareUtil? = UserDataContainer.getInstance().getExternalShareInfo(remoteZuid)
            val host = externalShareInfo?.host ?: "share.host.example"
            val baseUrl = builder.append(host).append(ZSheetConstants.CONTEXT_PATH).toString()
            StringBuilder(baseUrl).append("/").append(url).toString()
        } else if (!publishedHost.isNullOrEmpty()) {
            val baseUrl = ReaderNetworkUtil.urlScheme + "://" + publishedHost + ZSheetConstants.CONTEXT_PATH
            StringBuilder(baseUrl).append("/").append(url).toString()
        } else {
            val applicationContext = SpreadsheetHolder.getInstance().applicationContext
            ReaderNetworkUtil.getSheetsUrl(applicationContext).append(ZSheetConstants.CONTEXT_PATH)
                .append("/").append(url).toString()
        }
    }

    override fun protectedSheetsRefresh(){
        protectedSheetRefresh = true
    }

    /**
     * Returns the last value given to setParsingException, or null if none was given.
     */
    override fun parsingException(): Exception? {
        return parsingException
    }

    override fun setParsingException(failed: Exception?) {
        parsingException = failed
    }

    override fun refreshVisibilityChange() {
        refreshVisibilityChange = true
    }

    /**
     * The message pair and range are kept until reset nulls them; getDVErrorInfo and getDVRange
     * read them back.
     */
    fun showDVAlert(message : Pair<String?, String?>, range : WRangeImpl<Any>?){
        dvErrorInfo = message
        dvRange = range
    }

    fun getDVErrorInfo(): Pair<String?,String?>? {
        return dvErrorInfo
    }

    fun getDVRange(): WRangeImpl<Any>? {
        return dvRange
    }

    companion object{
        /**
         * Builds a new ModelState on every call, so two callers never share flags through this
         * method.
         */
        fun getInstance(): ModelState {
            return ModelState()
        }
    }

    /**
     * Clears in place the collections that getters have handed out, so callers holding those
     * references see them emptied. It does not touch parsingException, updateEditingStatus,
     * isFromPostDocLoad, copiedUserId or remoteZuid, which keep their values across resets.
     */
    private fun reset(){
        recalculateGrid = false
        isUpdateFreezePanes = false
        isUpdateBoundaries = false
        isUpdateGrid = false
        isSheetSwitch = false
        skipUIUpdate = false
        isUpdateActiveRange = false
        isVersionReverted = false
        isContainsOleObj = false
        updateLogger = false
        protectedSheetRefresh = false
        refreshSelectionBox = false
        isThemeModified = false
        isFormulaUpdated = false
        isFilterUpdated = false
        isNameRangeUpdated = false
        extendSelectionOnMergeCellsUpdate = false
        initCharts = false
        initImages = false
        isDummyFormulaBarUpdateRequired = false
        refreshQuickFunctions = false
        refreshContextMenu = false
        isUpdateSheetView = false
        isFilterApplied = false
        fetchCountryList = false
        isServerClipResponseUpdated = false
        inopAvailabilityStatus = false
        isRemoveClipDataCalled = false
        isRemoveAfterCutPaste = false
        
        selectionChangeSheetId = null
        xaid = null
        selectionBoxSheetId = null
        serverClipType = null
        appliedFreezeSheetId = null
        switchSheetId = null
        formulabarUpdationSheetId = null
        extendSelSheetId = null
        updateSheetViewSheetId = null
        formulaResponse = null
        serverClip = null
        newActiveRange = null
        affectedCells = null
        changeDirection = false
        isNamedRangeDeleted = false
        deletedNamedRangeExprName = null

        /* Start | Drawing Objects */
        onImageInserted = false
        // clear() rather than a new list, so a list returned earlier by getInsertedImages is
        // emptied too.
        insertedImages.clear()
        oleOperationSheetId = null
        onImageDeleted = false
        deletedImages = null
        onButtonDeleted = false
        deletedButtons = null
        onImageMoved = false
        moveFromToMap.clear()
        onImageResized = false
        resizeFromToMap.clear()
        onImageReplaced = false
        replaceFromToMap.clear()
        onButtonModified = false
        modifiedButtons.clear()
        isChartModified = false
        modifiedCharts.clear()
        onChartResized = false
        resizedCharts.clear()
        onChartDeleted = false
        deletedCharts = null
        onChartMoved = false
        movedCharts.clear()
        onChartInserted = false
        insertedCharts.clear()
        onChartEdited = false
        chartEditData.clear()
        refreshSparkLine = false
        /* End | Drawing Objects */

        /* Start | Comments */
        onCommentResponseReceived = false
        position = 0
        which = 0
        discussionDetails = null
        /* End | Comments */

        /* Start | Server Clip */
        onPickListUpdated = false
        /* End | Server Clip */

        /* Start | Sheet Ops */
        isSheetInserted = false
        sheetInsertList.clear()
        isSheetDeleted = false
        sheetDeleteList.clear()
        removeMerge = false
        isSheetHidden = false
        sheetHiddenList.clear()
        isSheetUnHidden = false
        sheetUnhiddenList.clear()
        isSheetLocked = false
        (lockedSheetsList as ArrayList).clear()
        isSheetUnlocked = false
        (unlockedSheetsList as ArrayList).clear()
        isSheetPositionChanged = false
        sheetPositionMap.clear()
        isSheetRenamed = false
        sheetNewNameMap.clear()
        isSheetTabColorChanged = false
        sheetColorMap.clear()
        /* End | Sheet Ops */

        /* Start | Protected Range Ops */
        updateProtectedRange = false
        modifyProtectedRange = false
        /* End | Protected Range Ops */

        /* Start | Faulty Range */
        faultyRange?.clear()
        updateFaultyList = false
        /* End | Faulty Range */

        /* Start | Data Validation Ops */
        dvErrorInfo = null
        dvRange = null
        /* End | Data Validation Ops */

        /* Refresh Visibility Ops */
        refreshVisibilityChange = false

        removeClipClientId = null
    }


    /* Start | Drawing Objects */

    private var insertedImages: MutableList<Image> = mutableListOf()
    /**
     * Set wholesale by onImageDeleted and may be null; the image, button and chart collections
     * below are read through getters and emptied by reset.
     */
    private var deletedImages: IntArray? = null
    private var moveFromToMap: HashMap<Image, Image> = HashMap()
    private var resizeFromToMap: HashMap<Image, Image> = HashMap()
    private var replaceFromToMap: HashMap<Image, Image> = HashMap()

    private var deletedButtons: Array<String>? = null
    private var modifiedButtons: MutableList<Button> = mutableListOf()

    private var modifiedCharts: MutableList<ChartData> = ArrayList()
    private var deletedCharts: Array<String>? = null
    private var movedCharts: MutableList<ChartData> = ArrayList()
    private var insertedCharts: MutableList<ChartData> = ArrayList()
    private var chartEditData: MutableList<Array<String>> = ArrayList()
    private var resizedCharts = ArrayList<ChartData>()

    /**
     * Only raises the flag; the image collections themselves are left unchanged.
     */
    override fun initImageList() {
        initImages = true
    }

    override fun onImageInserted(sheetId: String) {
        onImageInserted = true
        oleOperationSheetId = sheetId
    }

    /**
     * The id array may be null and is stored as passed.
     */
    override fun onImageDeleted(sheetId: String, imageID: IntArray?) {
        onImageDeleted = true
        oleOperationSheetId = sheetId
        deletedImages = imageID
    }

    override fun onImageMoved(sheetId: String) {
        onImageMoved = true
        oleOperationSheetId = sheetId
    }

    override fun onImageResized(sheetId: String) {
        onImageResized = true
        oleOperationSheetId = sheetId
    }

    override fun onImageReplaced(sheetId: String) {
        onImageReplaced = true
        oleOperationSheetId = sheetId
    }

    override fun onButtonModified(sheetId: String) {
        onButtonModified = true
        oleOperationSheetId = sheetId
    }

    /**
     * The button id array is stored as passed and may be null; reset nulls it again.
     */
    override fun onButtonDeleted(sheetId: String, buttonIDs: Array<String>?) {
        onButtonDeleted = true
        oleOperationSheetId = sheetId
        deletedButtons = buttonIDs
    }

    /**
     * Like initImageList, this only raises the flag and leaves the chart lists untouched.
     */
    override fun initChartData() {
        initCharts = true
    }

    override fun modifyChart(sheetId: String?){
        isChartModified = true
        oleOperationSheetId = sheetId
    }

    override fun moveChart(sheetId: String?) {
        onChartMoved = true
        oleOperationSheetId = sheetId
    }

    override fun insertChart(sheetId: String?) {
        onChartInserted = true
        oleOperationSheetId = sheetId
    }

    override fun resizeChart(sheetId: String?) {
        onChartResized = true
        oleOperationSheetId = sheetId
    }

    override fun isContainsOleObj(isContainsOleObj: Boolean) {
        this.isContainsOleObj = isContainsOleObj
    }

    /**
     * Read back through getIsChangeDirection; reset sets it back to false.
     */
    override fun setChangeDirection(changeDirection : Boolean){
        this.changeDirection = changeDirection
    }

    fun getDeletedNamedRangeExprName(): String? {
        return deletedNamedRangeExprName
    }

    /**
     * Unlike onNameRangeUpdated, this does not raise isNameRangeUpdated; it records only the
     * deletion flag and the expression name.
     */
    override fun onNameRangeDeleted(expName: String) {
        isNamedRangeDeleted = true
        deletedNamedRangeExprName = expName
    }

    override fun onNameRangeUpdated() {
        isNameRangeUpdated = true
    }

    fun isInitImages(): Boolean {
        return initImages
    }

    fun isOnImageInserted(): Boolean {
        return onImageInserted
    }

    /**
     * Declared nullable for the interface but always returns the non-null list held here, live.
     */
    override fun getInsertedImages(): MutableList<Image>? {
        return insertedImages
    }

    fun isOnImageDeleted(): Boolean {
        return onImageDeleted
    }

    fun getDeletedImages(): IntArray? {
        return deletedImages
    }

    fun isOnImageMoved(): Boolean {
        return onImageMoved
    }

    /**
     * Returns the map itself, not a copy; entries a caller adds stay here until reset clears the
     * map.
     */
    override fun getMoveFromToMap(): HashMap<Image, Image>? {
        return moveFromToMap
    }

    fun isOnImageResized(): Boolean {
        return onImageResized
    }

    override fun getResizeFromToMap(): HashMap<Image, Image>? {
        return resizeFromToMap
    }

    fun isOnImageReplaced(): Boolean {
        return onImageReplaced
    }

    override fun getReplaceFromToMap(): HashMap<Image, Image>? {
        return replaceFromToMap
    }

    fun isOnButtonModified(): Boolean {
        return onButtonModified
    }

    override fun getModifiedButtons(): MutableList<Button>? {
        return modifiedButtons
    }

    fun isOnButtonDeleted() : Boolean {
        return onButtonDeleted
    }

    fun getDeletedButtons(): Array<String>? {
        return deletedButtons
    }

    fun isOnCommentResponseReceived(): Boolean {
        return onCommentResponseReceived
    }

    fun isRefreshSparkLine(): Boolean {
        return refreshSparkLine
    }

    fun isChartModified(): Boolean {
        return isChartModified
    }

    /**
     * Returns the live chart list; the other chart getters below follow the same rule.
     */
    override fun getModifiedCharts(): MutableList<ChartData>? {
        return modifiedCharts
    }

    fun isOnChartDeleted(): Boolean {
        return onChartDeleted
    }

    fun getDeletedCharts(): Array<String>? {
        return deletedCharts
    }

    fun isOnChartMoved(): Boolean {
        return onChartMoved
    }

    override fun getMovedCharts(): MutableList<ChartData>? {
        return movedCharts
    }

    fun isOnChartEdited(): Boolean {
        return onChartEdited
    }

    fun isOnChartInserted(): Boolean {
        return onChartInserted
    }

    override fun getInsertedCharts(): MutableList<ChartData>? {
        return insertedCharts
    }

    fun isInitCharts(): Boolean {
        return initCharts
    }

    fun isOnChartResized(): Boolean {
        return onChartResized
    }

    override fun getResizedCharts(): MutableList<ChartData>? {
        return resizedCharts
    }

    override fun setRecalculateGrid(recalculate : Boolean) {
        recalculateGrid = recalculate
    }

    /**
     * Keeps the id locally for getCompleteUrl's share lookup and also passes it to
     * UserDataContainer; reset does not clear the local copy.
     */
    override fun setRemoteZuid(zuid: String) {
        this.remoteZuid = zuid
        UserDataContainer.setRemoteZuid(zuid)
    }

    /**
     * A later call replaces xaid; the flag stays true until reset.
     */
    override fun updateLoggerBanner(xaid: String) {
        updateLogger = true
        this.xaid = xaid
    }

    override fun updateFormulaBarContent(sheetId: String) {
        isDummyFormulaBarUpdateRequired = true
        formulabarUpdationSheetId = sheetId
    }

    override fun onPickListUpdated() {
        onPickListUpdated = true
    }

    fun isOnPickListUpdated() : Boolean {
        return onPickListUpdated
    }

    fun isInopAvailabilityStatus() : Boolean {
        return inopAvailabilityStatus
    }

    /**
     * Stores every argument and raises isServerClipResponseUpdated last.
     * isServerClipLoadingFromZDocList lands in isFromPostDocLoad, read by
     * isServerClipUpdatedOnLoad and not cleared by reset, and copiedUserId replaces the value
     * removeClipData stored.
     */
    override fun serverClipData(serverClipType: String, inopAvailabilityStatus: Boolean,  serverClip: ServerClip, isServerClipLoadingFromZDocList: Boolean, copiedUserId: String?) {
        this.serverClipType = serverClipType
        this.inopAvailabilityStatus = inopAvailabilityStatus
        this.serverClip = serverClip
        this.isFromPostDocLoad = isServerClipLoadingFromZDocList
        this.copiedUserId = copiedUserId
        this.isServerClipResponseUpdated = true
    }

    override fun setFetchCountryList(value: Boolean) {
        this.fetchCountryList = value
    }

    /**
     * Declared after methods that use it; it is written only by updateEditingStatus and never
     * reset.
     */
    private var updateEditingStatus = false
    fun isUpdateEditingStatus(): Boolean {
        return updateEditingStatus
    }

    fun isRefreshVisibilityChange(): Boolean {
        return refreshVisibilityChange
    }

    fun isServerClipUpdatedOnLoad():Boolean{
        return isFromPostDocLoad
    }

    fun isRemoveMerge(): Boolean {
        return removeMerge
    }

     /**
      * Returns the live list; reset empties it in place, and the other sheet list and map getters
      * below behave the same way.
      */
     override fun getSheetInsertList(): MutableList<String>? {
        return sheetInsertList
    }
     override fun getSheetDeleteList(): MutableList<String>? {
        return sheetDeleteList
    }
     override fun getSheetHiddenList(): MutableList<String>? {
        return sheetHiddenList
    }
     override fun getSheetUnhiddenList(): MutableList<String>? {
        return sheetUnhiddenList
    }
     override fun getLockedSheetsList(): List<String> {
        return lockedSheetsList
    }

    /**
     * updateProtectedRange always becomes true, while modifyProtectedRange takes the argument, so
     * isProtectedRangeModified separates a modification from other protected-range updates.
     */
    override fun updateProtectedRange(modify: Boolean) {
        updateProtectedRange = true
        modifyProtectedRange = modify
    }

    fun isProtectedRangeModified() : Boolean{
        return modifyProtectedRange
    }
     fun isUpdateProtectedRange(): Boolean {
        return updateProtectedRange
    }
     override fun getSheetPositionMap(): HashMap<String, Int>? {
        return sheetPositionMap
    }
     override fun getSheetRenameMap(): HashMap<String, String>? {
        return sheetNewNameMap
    }
     override fun getSheetTabColorMap(): HashMap<String, String> {
        return sheetColorMap
    }

     fun isThemeModified(): Boolean {
        return isThemeModified
    }

    //Sheet Operation Status
    private var sheetInsertList: MutableList<String> = mutableListOf()
    private var sheetDeleteList: MutableList<String> = mutableListOf()
    private var sheetHiddenList: MutableList<String> = mutableListOf()
    private var sheetUnhiddenList: MutableList<String> = mutableListOf()
    /**
     * Declared as List but starts as an ArrayList, which reset's ArrayList cast depends on; the
     * same applies to unlockedSheetsList.
     */
    private var lockedSheetsList: List<String> = ArrayList()
    private var unlockedSheetsList: List<String> = ArrayList()
    private var sheetPositionMap: HashMap<String, Int> = HashMap()
    private var sheetNewNameMap: HashMap<String, String> = HashMap()
    private var sheetColorMap: HashMap<String, String> = HashMap()

    /* End | Drawing Objects */


    /* Start | Filter Ops */

    var isFilterUpdated = false
        private set

    /* End | Filter Ops */

    /* Start | Protected Range Ops */

    private var updateProtectedRange = false

    /* End | Protected Range Ops */

    fun getFaultyRange(): List<Range<Any>?>? {
        // Returns the held list, an empty ArrayList until updateFaultyRange replaces it.
        return faultyRange
    }

    override fun updateFaultyRange(faultyRange: List<Range<Any>?>?) {
        // The cast requires an ArrayList: null or any other List type makes it throw. The caller's
        // list is kept, not copied, and reset later clears it.
        this.faultyRange = faultyRange as ArrayList<Range<Any>?>
    }

    /**
     * Independent of updateFaultyRange; reset sets this flag back to false while emptying the
     * list.
     */
    override fun setUpdateFaultyList(value: Boolean) {
        updateFaultyList = value;
    }

    override fun getUpdateFaultyList(): Boolean {
        return updateFaultyList
    }

}
