/*
 * Runs the floating context menu for the grid selection: it shows the menu after a selection
 * gesture ends, fills it with the options the view model picks, and hides it on taps, scrolls,
 * selection moves and document-state changes. Copy is started through the view model; the CopyTask
 * result is observed here and written to the system clipboard as HTML, and a clipboard listener
 * compares each clip change with the stored last-copy time. Share as image renders the selected
 * cells to a bitmap, writes a PNG-compressed file in the cache and sends it through a FileProvider
 * URI in a chooser. The lateinit views, context, menu and clipboard manager are set only in
 * initView, so nothing that reads them may run before it, and onDestroy removes the clipboard
 * listener that initView adds.
 */
package com.zoho.sheet.android.reader.feature.contextmenu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClipUtil
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.export.PermissionGrantedListener
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.selection.OnEditListener
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.DocumentState
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.stateidentifier.OcrMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.task.contextmenu.CopyTask
import com.zoho.sheet.android.utils.JanalyticsEventConstants
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ShareImageUtil
import com.zoho.sheet.android.utils.ZSLogger.LOGD
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.ZSFactory
import com.zoho.sheet.selectionmenu.ContextMenu
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs
import org.json.JSONObject

@ReaderViewScope
open class ContextMenuPresenter @Inject constructor(owner: LifecycleOwner, private val viewModel:ContextMenuViewModel) : ZSBaseView<ContextMenuViewModel>(owner, viewModel){

    @Inject
    lateinit var activity : AppCompatActivity
    /**
     * Holds the last rendered selection image between shareIt and permissionGrantedListener; the
     * shown code never clears it after a share.
     */
    var bitmap: Bitmap? = null
    lateinit var callLayoutRootView : View
    lateinit var gridViewLayout : GridViewLayout
    /**
     * Application context, not the activity, set in initView; used for the cache directory, the
     * clipboard service and FileProvider.getUriForFile.
     */
    lateinit var context: Context
    lateinit var contextMenu : ContextMenu
    /**
     * Set by setRangeValues each time showContextMenu gets a non-null selection box.
     */
    var customSelectionBox: CustomSelectionBox? = null
    @Inject
    lateinit var gridViewPresenter : GridViewPresenter
    /**
     * initView registers the copy and share-as handlers on this listener under their label
     * strings, and every option added to the menu uses it.
     */
    val contextMenuClickListener=ContextMenuClickListener()
    /**
     * Starts the copy and hides the menu at once; the copied content reaches the clipboard later,
     * through copyTaskObserver.
     */
    val copyOptionOnClickListener=View.OnClickListener(){

        copyAction()
        dismissContextMenu()
    }
    val shareAsImageOptionOnClickListener=View.OnClickListener(){

        // Allows at most 1600 cells: a 40-row by 40-column range gives 40 * 40 = 1600 and is
        // rendered, while 41 by 40 gives 1640 and shows the limit snackbar instead.
        if ((viewModel.activeRange.endRow-viewModel.activeRange.startRow+1) * (viewModel.activeRange.endCol-viewModel.activeRange.startCol+1) <=1600){
            JanalyticsEventUtil.addEvent("SHARE_AS_IMAGE","zsandroid_sheetaction")
            val bitmap = gridViewPresenter.getContentBitmap(viewModel.activeRange.startRow,viewModel.activeRange.endRow,viewModel.activeRange.startCol,viewModel.activeRange.endCol)
            // getContentBitmap may return null, in which case nothing is shared and the menu is
            // still dismissed below.
            if(bitmap != null){
                shareIt(bitmap)
            }
        }
        else{
            val snackbar = ZSFactory.getSnackbar(gridViewPresenter.sheetLayout, R.string.limit_exceeds_for_share_as_image,Snackbar.LENGTH_SHORT,null,0)
            snackbar.setAction(R.string.dismiss_label) { snackbar.dismiss() }
            snackbar.show()
        }

        // Runs in both branches; unlike dismissContextMenu it leaves viewModel.visibility
        // unchanged.
        contextMenu.dismiss()
    }

    /**
     * Replaces the main menu with the three image-fit options built in showImageOptions.
     */
    val imageOptionOnClickListener=View.OnClickListener(){
        showImageOptions()
    }
    /**
     * Clears the drag and drop flags on the shared ServerClipUtil instance, then records 1 as the
     * last menu action, which isCopyActionPending reads as a pending copy.
     */
    private fun copyAction() {

        JanalyticsEventUtil.addEvent(JanalyticsEventConstants.COPY, "zsandroid_editoractions")
        ServerClipUtil.getInstance().isDrag = false
        ServerClipUtil.getInstance().isDrop = false
        lastClickedMenuItem= 1
        val sheet = viewModel.workbook.activeSheet
        if (sheet != null) {
            // Reloads the active range and cell from the sheet so the copy covers the current
            // selection; a null value keeps the one stored earlier.
            val range = sheet.activeInfo.getActiveRange()
            if (range != null) {
                viewModel.activeRange=range as Range<Any>
            }
            val cell = sheet.activeInfo.getActiveCellRange()
            if (cell != null) {
                viewModel.activeCell=cell as Range<Any>
            }
            // allowCopy decides whether the range may be copied; if not, a long snackbar reports
            // the cell limit and no copy request is made.
            if (viewModel.allowCopy(viewModel.activeRange, sheet))
                viewModel.copy(760)
            else
                ZSFactory.getSnackbar(gridViewPresenter.sheetLayout,R.string.copy_exceeds_cell_limit,Snackbar.LENGTH_LONG,null,0).show()
        } else {
            LOGD("ContextMenuPresenter","Copy action activesheet null")
        }
    }

    /**
     * Acts only on a task whose status is 1 and then sets it to 2, so if the same task is
     * delivered to the observer again it is not written to the clipboard twice.
     */
    val copyTaskObserver = object: Observer<CopyTask> {
        override fun onChanged(t: CopyTask) {
            if(t != null && t.getTaskStatus()==1){
                // The copy time is stored under the remote zuid when the workbook has one,
                // otherwise under the signed-in user's zuid; copyClipChangeListener reads it back
                // with the same choice.
                var zuid=viewModel.workbook.remoteZuid
                if(zuid==null)
                    zuid=UserDataContainer.getInstance().userZuid
                try {
                    val obj=JSONObject(t.getResult().response)
                    var last_copied_date : Long?=null
                    // When the response carries HTML under these nested keys, the clip holds both
                    // that HTML and the view model's plain text; the time taken just before
                    // setPrimaryClip is what copyClipChangeListener compares against.
                    if(obj.has("68") && obj.getJSONObject("68").has("81")){
                        val html = obj.getJSONObject("68").getString("81")
                        val htmlData = ClipData.newHtmlText("HTML Text", viewModel.getPlainText(),html)
                        last_copied_date = System.currentTimeMillis()
                        clipboardManager.setPrimaryClip(htmlData)
                        UserDataContainer.setLastCopiedTime(zuid, last_copied_date)
                    }
                    // With this key present the whole response is saved as the clip, and the copy
                    // time is the HTML time when one was set, otherwise the current time.
                    if(obj.has("292")){
                        viewModel.saveClip(obj)
                        UserDataContainer.setLastCopiedTime(zuid, last_copied_date ?: System.currentTimeMillis())
                    }
                }catch (e:Exception){}
                t.setTaskStatus(2)
            }
        }

    }

    /**
     * Builds a path under cacheDir/ZS, creating the folder if needed and returning null when
     * mkdirs fails; the file itself is only created later, when storeImage opens a stream on it.
     */
    private fun getOutputMediaFile(): File? {
        val map = File(context.cacheDir.toString() + File.separator + "ZS/")
        if (!map.exists()) {
            if (!map.mkdirs()) {
                return null
            }
        }
        val dateFormat = SimpleDateFormat("ddMMyyyy_HHmm")
        val date = Date()
        val time = dateFormat.format(date)
        val time1 = System.currentTimeMillis()
        // The name is "ZS_" followed by the ddMMyyyy_HHmm time, then the epoch milliseconds, then
        // ".jpg", so two shares within the same minute still get different names.
        val imageName = "ZS_" + time + time1 + ".jpg"
        val mediaFile: File
        val mImageName: String = imageName
        mediaFile = File(map.getPath() + File.separator + mImageName)
        return mediaFile
    }
     /**
      * Stored in viewModel.lastActionPerformed: copyAction sets 1, removePendingCopy sets -1, and
      * isCopyActionPending counts 0 or 1 as pending.
      */
     var lastClickedMenuItem: Int
        get() = viewModel.lastActionPerformed

        set(value) {
            viewModel.lastActionPerformed = value
        }

    /**
     * Counts menu openings: showContextMenu adds one each time it shows the menu and resetCount
     * sets it back to 0.
     */
    val tapCount: Int
        get() = viewModel.count

    @Inject
    lateinit var editMode: EditMode
    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode
    @Inject
    lateinit var multiSelectorMode: MultiSelectionMode
    @Inject
    lateinit var documentState: DocumentState
    @Inject
    lateinit var ocrMode: OcrMode
    @Inject
    lateinit var selectionView: SelectionView

    @Inject
    lateinit var formulaEditMode: FormulaEditMode
    lateinit var clipboardManager : ClipboardManager
    // Marks the clip as a server clip when it changed right after our own copy
    val copyClipChangeListener = ClipboardManager.OnPrimaryClipChangedListener {
        val currentTime = System.currentTimeMillis()
        val zuid = viewModel.workbook.remoteZuid ?: UserDataContainer.getInstance().userZuid
        val lastZohoCopiedTime = UserDataContainer.getLastCopiedTime(zuid)
        // With a stored copy time t, a clip change at t + 400 ms gives 400 < 1000 and sets the
        // flag true; a change at t + 1500 ms sets it false; abs also accepts a stored time
        // slightly ahead of the current time.
        if (abs(currentTime - lastZohoCopiedTime) < 1000) {
            UserDataContainer.setServerClipCopy(true)
        } else {
            UserDataContainer.setServerClipCopy(false)
        }
    }

    override fun init() {
        super.init()

    }

    /**
     * Removes the listener that initView added; clipboardManager is lateinit, so initView must
     * have run or this throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        clipboardManager.removePrimaryClipChangedListener(copyClipChangeListener)
    }
    @Inject
    fun initView(){
        callLayoutRootView = activity.findViewById<View>(R.id.call_layout_root_view)
        gridViewLayout = activity.findViewById<GridViewLayout>(R.id.gridview_layout)
        contextMenuClickListener.registerClickListener(activity.resources.getString(R.string.copy_label),copyOptionOnClickListener)
        contextMenuClickListener.registerClickListener(activity.resources.getString(R.string.share_as_label),shareAsImageOptionOnClickListener)
        // Observed with the activity as lifecycle owner, so copy results are delivered only while
        // the activity is active.
        viewModel.copyTaskObserver.observe(activity,copyTaskObserver)
        context = activity.getApplicationContext()
        contextMenu = ContextMenu(activity)
        // On back press the menu is rebuilt for the current selection and main selection box; the
        // !! requires an active sheet with an active range.
        contextMenu.setContextMenuBackpressListener(object:ContextMenu.ContextMenuBackpressListener{
            override fun onContextMenuBackpress() {
                dismissContextMenu()
                val sheet = viewModel.workbook.activeSheet
                showContextMenu(sheet?.activeInfo?.getActiveRange()!!as Range<Any>,sheet.activeInfo.getActiveCellRange() as Range<Any>,gridViewPresenter.getMainSelectionBox())
            }
        } )
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(copyClipChangeListener)

        val displayMetrics = DisplayMetrics()
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)

        // Measured once at init: portrait shows 3 primary options, while landscape or square shows
        // 5.
        if(displayMetrics.widthPixels <displayMetrics.heightPixels){
            contextMenu.setMaxPrimaryMenuOptions(3)
        }else{
            contextMenu.setMaxPrimaryMenuOptions(5)
        }
        
        // The menu is hidden on every tap and every selection start; AfterOnStop decides whether
        // it reopens once the gesture ends.
        selectionView.tapListener.add(object : OnTapListener.BeforeOnTap {
            override fun beforeOnTap(tapType: Int) {
                dismissContextMenu()
            }
        })
        selectionView.tapListener.add(object : OnTapListener.BeforeOnStart {
            override fun beforeOnStart() {
                dismissContextMenu()
            }
        })
        selectionView.tapListener.add(object : OnTapListener.AfterOnStop {
            override fun afterOnStop(x:Float,y:Float,sheet:Sheet, customSelectionBox:CustomSelectionBox?,activeCell:Range<SelectionProps>?,isInFillSeriesState:Boolean,motionEvent:MotionEvent?) {
                showAfterOnStop(x,y,sheet,customSelectionBox,activeCell,isInFillSeriesState,motionEvent)
            }
        })
        // A selection moved by other means than a tap (Find, Go to) leaves the menu's cells.
        selectionView.tapListener.add(object : OnTapListener.AfterUpdateSelectionRange {
            override fun afterUpdateSelectionRange(actCell: Range<SelectionProps>?, rng: Range<Any>) {
                dismissContextMenu()
            }
        })
    }

    /** Scrolling moves the cells away from the menu, as it does the link menu (HrefPopupView). */
    @Inject fun initOnEditListener(gridLayoutCallbackView: GridLayoutCallbackView){
        gridLayoutCallbackView.onEditListener.add(object : OnEditListener.ScrollGrid {
            override fun beforeScrollGrid() {
                dismissContextMenu()
            }
        })
    }
    /**
     * Must match the authority of the FileProvider declared for the app, otherwise
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    open val providerAuthority: String
        get() = activity.getApplicationContext().packageName + ".ZSheetFileProvider"

    val isContextMenuShowing: Boolean
        get() = contextMenu.isShowing()

    /**
     * Treats 0 as pending as well as 1; only another value, such as the -1 set by
     * removePendingCopy, means no copy is waiting.
     */
    fun isCopyActionPending(): Boolean {
        return (lastClickedMenuItem == 1
                || lastClickedMenuItem == 0)
    }

    /**
     * refreshContextMenu uses this to leave the menu alone while the call layout is visible.
     */
    private fun isCallOptionShowing(): Boolean {
        val visibility = callLayoutRootView.visibility
        val visible = View.VISIBLE
        return visibility == visible
    }


    /**
     * Always returns true once the copy has started; whether it succeeds is known only later,
     * through copyTaskObserver or the limit snackbar.
     */
    fun performCopyAction():Boolean{
        copyAction()
        return true
    }

    /**
     * Does nothing in formula edit mode or during a fill-series drag; otherwise the input source
     * and buttons decide whether the menu opens.
     */
    private fun showAfterOnStop(x:Float, y:Float, sheet: Sheet, customSelectionBox: CustomSelectionBox?, tempActiveRange: Range<SelectionProps>?, mIsInFillSeriesState: Boolean,motionEvent: MotionEvent?){
        if(!formulaEditMode.isFormulaEditMode && !mIsInFillSeriesState){
            val activeCellRange = sheet.activeInfo?.getActiveCellRange()
            val contentData = if (activeCellRange != null) sheet.getCellContent(activeCellRange.getStartRow(), activeCellRange.getStartCol()) else null


            if(contentData==null || contentData.getHyperLink()==null || contentData.getHyperLink()!!.length==0){}

            var isMouseSource = false
            var isSecondaryClick=false;
            var isPrimaryClick = false
            // With no motion event all three flags stay false, so only the first condition below,
            // outside Chromebook mode, can open the menu.
            if(motionEvent!=null){
                isMouseSource = motionEvent.source == InputDevice.SOURCE_MOUSE
                isSecondaryClick = motionEvent.buttonState==MotionEvent.BUTTON_SECONDARY
                isPrimaryClick = motionEvent.buttonState==MotionEvent.BUTTON_PRIMARY
            }
            // The menu opens in three cases: not in OCR mode, range selector hidden, and either
            // not in Chromebook mode or a primary mouse click; any secondary mouse click; or
            // Chromebook mode with a mouse source. In Chromebook mode a touch tap matches none of
            // these, while a right click matches the second.
            if((!ocrMode.isUnderOcrMode && !rangeSelectorMode.isVisible && (!isChromeBookMode || (isMouseSource && isPrimaryClick))) || (isMouseSource && isSecondaryClick) ||(isChromeBookMode&&isMouseSource) ){
                showContextMenu(sheet.activeInfo.getActiveRange() as Range<Any>,sheet.activeInfo.getActiveCellRange() as Range<Any>,customSelectionBox)

            }
        }
    }

    /**
     * Only outside edit mode, and only when the menu is already showing and the call layout is
     * hidden, the menu is closed and rebuilt for the current selection.
     */
    fun refreshContextMenu() {
        if (!editMode.isVisible) {
            val activeSheet = viewModel.workbook.activeSheet
            if (!(isCallOptionShowing()) && (isContextMenuShowing)) {
                dismissContextMenu()
                showContextMenu(activeSheet?.activeInfo?.getActiveRange() as Range<Any>?, activeSheet?.activeInfo?.getActiveCellRange() as Range<Any>?, gridViewPresenter.getMainSelectionBox())
            }
        }
    }
    fun removePendingCopy() {
        lastClickedMenuItem= -1
    }

    fun resetCount() {
        this.viewModel.count=0
    }

    /**
     * A null range or cell keeps the previous view model value, while the selection box is always
     * replaced.
     */
    fun setRangeValues(activeRange: Range<Any>?, activeCell: Range<Any>?, selectionBox: CustomSelectionBox) {
        if(activeRange!=null)
            this.viewModel.activeRange=activeRange
        if(activeCell!=null)
            this.viewModel.activeCell=activeCell
        this.customSelectionBox = selectionBox
    }

    fun setTapCount() {
        this.viewModel.count = this.viewModel.count+1
    }

    /**
     * Needs a selection box and at least one non-null range. The options come from the document
     * state, multi-selection mode and whether the clipboard holds a clip.
     */
    fun showContextMenu(activeRange: Range<Any>?, activeCell: Range<Any>?, selectionBox: CustomSelectionBox?) {
        if(selectionBox!=null){
            setRangeValues(activeRange,activeCell,selectionBox)
            val workbook = this.viewModel.workbook
            if(activeRange!=null || activeCell!=null){

                this.viewModel.visibility=true
                val currentState = documentState.stateValue
                val options : ArrayList<Int> = viewModel.determineVisibleOptions(currentState, multiSelectorMode.isVisible, clipboardManager.hasPrimaryClip())
                // For a whole-sheet selection the options are added and the menu shown after a 50
                // ms post on the grid layout; the tap count still goes up right away.
                if(selectionBox.selectionType==ZSheetConstants.SHEET_SELECT){
                    gridViewLayout.postDelayed({
                        options.forEach {
                            contextMenu.addOption(it,contextMenuClickListener)
                        }
                        contextMenu.show(GridUtils.getSelectionBoxRect(workbook.activeSheet,gridViewPresenter.getColLayoutHeight(),selectionBox,gridViewPresenter.sheetLayout),workbook.activeSheet?.isRtl ?: false,false)
                    },50)
                }else{
                    options.forEach {
                        contextMenu.addOption(it,contextMenuClickListener)
                    }
                    contextMenu.show(GridUtils.getSelectionBoxRect(workbook.activeSheet,gridViewPresenter.getColLayoutHeight(),selectionBox,gridViewPresenter.sheetLayout),workbook.activeSheet?.isRtl ?: false,false)

                }
                setTapCount()
            }
        }
    }

    private fun shareIt(bitmap:Bitmap){
        // The bitmap is kept in a field, where the listener reads it.
        this.bitmap = bitmap
        // The image is written to the app's cache (getOutputMediaFile), which needs no storage
        // permission, so the share goes on at once.
        permissionGrantedListener.onPermissionResult(2, true)
    }
    /**
     * Only hides the menu when the new state differs from the current one; it does not store
     * newState, and viewModel.visibility is left as it was.
     */
    fun updateDocumentState(newState : Int) {
        if (documentState.stateValue != newState) {
            if (contextMenu.isShowing()) {
                LOGD("ContextMenuPresenter", "updateDocumentState "+documentState+" "+contextMenu.isShowing())
                LOGD("UpdateTest","dismiss context menu 460")
                contextMenu.dismiss()
            }
        }
    }
    /**
     * updateOptionCount runs before the three fit, stretch and cover options are added, and the
     * menu is anchored to the main selection box, not to customSelectionBox.
     */
    private fun showImageOptions(){
        contextMenu.dismiss()
        contextMenu.updateOptionCount()
        val options = ArrayList<Int>()
        options.add(R.string.fit_image_label)
        options.add(R.string.stretch_image_label)
        options.add(R.string.cover_image_label)
        options.forEach {
            contextMenu.addOption(it,contextMenuClickListener)
        }
        contextMenu.show(GridUtils.getSelectionBoxRect(viewModel.workbook.activeSheet,gridViewPresenter.getColLayoutHeight(),gridViewPresenter.getMainSelectionBox(),gridViewPresenter.sheetLayout),viewModel.workbook.activeSheet?.isRtl ?: false,true)
    }

    /**
     * Writes the bitmap as PNG, where Android ignores the quality value of 90, and closes the
     * stream in finally; returns null when no path could be made or the file could not be opened.
     */
    private fun storeImage(image: Bitmap):File? {
        val pictureFile : File? = getOutputMediaFile();
        if (pictureFile== null) {
            LOGD("Menuclicklistnere","Error creating media file, check storage permissions: ");
            return null
        }
        var fos: FileOutputStream?= null
        try {
            fos = FileOutputStream(pictureFile)
            if(image.compress(Bitmap.CompressFormat.PNG, 90, fos)){
                LOGD("Menuclicklistnere","File : "+pictureFile.absolutePath)
                ShareImageUtil.instance
            }
        } catch (e: FileNotFoundException) {
            LOGD("Menuclicklistnere","File not found: " + e.message);
            return null;
        } finally {
            fos?.close()
        }
        return pictureFile
    }

    /**
     * Unlike the direct contextMenu.dismiss calls, this also clears viewModel.visibility.
     */
    fun dismissContextMenu(){
        viewModel.visibility=false
        LOGD("UpdateTest","dismiss context menu 257")
        contextMenu.dismiss()
    }



    /**
     * Property changes are not acted on in this class.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    }
    var permissionGrantedListener: PermissionGrantedListener =object: PermissionGrantedListener {
        override fun onPermissionResult(permissionType:Int, granted:Boolean) {
            if(granted){
                if (bitmap == null) {
                    LOGD("ContextMenuReadOnlyView", "onPermissionResult share as image bitmap is null")
                }
                try {
                    val pictureFile = storeImage(bitmap!!)
                    val imageUri = FileProvider.getUriForFile(context, providerAuthority, pictureFile!!)
                    val share = Intent()
                    share.setAction(Intent.ACTION_SEND)
                    share.putExtra(Intent.EXTRA_STREAM, imageUri)
                    share.setType("image/*")
                    activity.startActivity(Intent.createChooser(share, "Share via"))
                } catch (e: IOException) {
                    LOGD("ContextMenuPresenter", "onPermissionResult $e")
                }
            }
        }
    }


}
