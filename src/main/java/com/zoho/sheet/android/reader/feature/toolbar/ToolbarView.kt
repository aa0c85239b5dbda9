/*
 * Drives the reader's top app bar: the title, the overflow menu, the app bar height animation and
 * the export flow that starts from the menu. Heights go through one shared ValueAnimator. Each
 * frame resizes the app bar and, based on the view model's updateGrid flag, either lets the grid
 * resize at once or holds grid resizing until the animation ends. Export runs from the menu item
 * through a storage-permission check, a snackbar and the system prompt or the settings screen. It
 * then opens an export dialog, whose result comes back as an ExportDialogEvent through UiChannel.
 * init must run before the menu, height and layout callbacks, and onDestroy undoes its UiChannel
 * registration.
 */
package com.zoho.sheet.android.reader.feature.toolbar

import android.Manifest
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.zoho.sheet.android.annotation.binders.BindView
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.httpclient.Util
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.base.AppShortCutEvent
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.dialogevents.ExportDialogEvent
import com.zoho.sheet.android.reader.feature.export.ExportUtil
import com.zoho.sheet.android.reader.feature.export.PermissionGrantedListener
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormatPainterMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.FullscreenMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.reader.model.externalshare.WDShareUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.MaxHeightFrameLayout
import com.zoho.sheet.android.zscomponents.ZSFactory
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import javax.inject.Inject
import javax.inject.Named

/**
 * Takes the activity's views by findViewById during construction, so the activity's layout must
 * already be inflated when this object is built; the view model holds state that outlives the
 * views, such as defaultAppbarHeight and updateGrid.
 */
@ReaderViewScope
open class ToolbarView @Inject constructor(private val activity: AppCompatActivity, owner: LifecycleOwner, val toolbarViewModel: ToolbarViewModel) : ZSBaseView<ToolbarViewModel>(owner,toolbarViewModel) {

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer
    @BindView(resId = 3164)
    lateinit var toolbarLayout: View
    @BindView(resId = 2779)
    lateinit var toolbar: View
    @BindView(resId = 3075)
    lateinit var spreadsheetTitle: TextView
    @BindView(resId = 2775)
    lateinit var appbar: View
    /**
     * One animator serves every height change. Its update listener is attached in initView, so
     * animations started before initView do not resize the app bar; its isRunning state is also
     * passed to the view model's show/hide checks.
     */
    val changeappbarheight: ValueAnimator by lazy { ValueAnimator() }
    lateinit var requestPermissionSnackbar: Snackbar
    lateinit var saveToMyAccSnackbar: Snackbar
    /**
     * The overflow menu's content, inflated in createAppbarMenuView; menu lookups in
     * refreshAppbarMenuStatus and onMoreOptionsClick depend on it being set.
     */
    lateinit var appbarMenuView: View
    var saveErrorSnackbar:Snackbar? = null
    var currentState: String? = null
    /**
     * Listeners are called in the order they were registered, and the shown code has no way to
     * remove them.
     */
    private val systemUiVisibilityChangedListeners = mutableListOf<SystemUiVisibilityChangedListener>()
    val eventListeners: ArrayList<ToolbarEventListener> = ArrayList()
    var isTabletView = false
    var overflowMenu: PopupWindow? = null

    /**
     * Set as a side effect of isPermissionGranted: true only on SDK levels below Q when
     * write-storage permission is missing. requestWriteStoragePermission and
     * onRequestPermissionResult both depend on it.
     */
    var exportRequestStoragePermission = false
    /**
     * While true, exportDocument does not open the export dialog even when permission is granted,
     * but a missing permission still leads to the snackbar prompt.
     */
    var saveToAccountRequestStoragePermission = false

    var appbarPopupItemClickListener: View.OnClickListener = View.OnClickListener { view ->
        this.onAppbarPopupItemClick(
            view
        )
    }


    /**
     * The permissionType argument is ignored; a grant always opens a new ExportDialog whose event
     * instance is attached before show, so its clicks can reach onClickExportDialog.
     */
    var permissionGrantedListener: PermissionGrantedListener = object : PermissionGrantedListener {
        override fun onPermissionResult(permissionType: Int, granted: Boolean) {
            if (granted) {
                val exportDialog = ExportDialog()
                exportDialog.eventInstance = ExportDialogEvent(exportDialog)
                exportDialog.show(activity.supportFragmentManager, "Export")
            }
        }
    }

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var gridMetaData: GridMetaDataImpl


    @Inject
    lateinit var fullscreenMode: FullscreenMode

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var findMode: FindMode

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    @Inject
    lateinit var formulaBarEnabled: FormulaBarEnabled

    @Inject
    lateinit var formatPainterMode: FormatPainterMode

    /**
     * These assignments fill the BindView-annotated fields straight from the activity's view tree;
     * spreadsheetTitle is searched only inside toolbarLayout.
     */
    init {
        ZSLogger.LOGD("ToolbarView", "ToolbarView created")
        toolbarLayout = activity.findViewById(R.id.toolbar_layout)
        toolbar = activity.findViewById(R.id.editor_toolbar)
        spreadsheetTitle = toolbarLayout.findViewById(R.id.sheetTitleName)
        appbar = activity.findViewById(R.id.editor_app_bar_layout)

    }

    @BindView(resId = 2909)
    lateinit var more: View

    @BindView(resId = 3041)
    lateinit var saveProgressBar: View

    /**
     * With the formula bar visible this is the app bar's laid-out height. Otherwise it is the
     * layout-param height only when that is below the toolbar height, else 0. Example: params 40
     * and toolbar 56 give 40, while params 100 give 0. In fullscreen toolbarHeight is 0, so any
     * non-negative params height gives 0.
     */
    val currentAppBar: Int
        get() {
            if (formulaBarEnabled.isVisible) {
                return appbar.height
            }
            return if (appbarHeight < toolbarHeight) appbarHeight else 0
        }

    /**
     * The requested height from layout params, not the measured one; during an animation it holds
     * the latest frame's value.
     */
    val appbarHeight: Int
        get() = appbar.layoutParams.height

    val isSdkVersionBelowQ: Boolean
        get() = Build.VERSION.SDK_INT < 29

    /**
     * Reports 0 in fullscreen mode, so grid metadata and currentAppBar treat the toolbar as taking
     * no space there.
     */
    val toolbarHeight : Int
        get() {
            if (fullscreenMode.isVisible){
                return 0
            }
            return toolbar.height
        }

    @Inject
    open fun createAppbarMenuView() {
        appbarMenuView = LayoutInflater.from(activity).inflate(R.layout.zs_editor_appbar_menu, null, false)
        overflowMenu = PopupWindow(activity)
        val exportMenuItem = appbarMenuView.findViewById<View>(R.id.option_export)
        exportMenuItem?.setOnClickListener(appbarPopupItemClickListener)
        overflowMenu?.contentView = appbarMenuView
        overflowMenu?.animationStyle = R.style.threedot_menu_dropdown
        overflowMenu?.setBackgroundDrawable(activity.getDrawable(R.drawable.appbar_menu_bg))
        overflowMenu?.elevation = Util.dptopx(activity, 4).toFloat()
        overflowMenu?.isOutsideTouchable = true
        overflowMenu?.width = -2
        overflowMenu?.height = -2
        overflowMenu?.isFocusable = true
    }

    /**
     * The flag is stored before the animation starts so that the first frame in
     * onAppbarHeightAnimated already sees it.
     */
    fun animateAppBar(height: Int, updateGrid: Boolean) {
        updateGridOnSizeChange(updateGrid)
        animateAppbarHeight(height)
    }

    fun animateAppbarHeight(newHeight: Int) {
        // Starts from the current measured height, not the layout params, so a new call during a
        // running animation begins near where the bar currently is drawn.
        changeappbarheight.setIntValues(appbar.measuredHeight, newHeight)
        changeappbarheight.start()
    }


    open fun setAppbarClickEventListener() {
        activity.findViewById<View>(R.id.editor_back)!!.setOnClickListener { activity.finish() }
    }



    fun dismissAppBarMenu() {
        overflowMenu?.dismiss()
    }

    /**
     * The click is handled 200 ms later on the menu's content view. Handling then goes through
     * onOverflowMenuItemClick, which subclasses can override.
     */
    private fun onAppbarPopupItemClick(view: View) {
        overflowMenu?.contentView?.postDelayed({ dispatchOverflowMenuItemClick(view) }, 200)
    }

    private fun dispatchOverflowMenuItemClick(view: View) {
        onOverflowMenuItemClick(view.id)
    }


    /**
     * Only the export id gets its own action here; the menu is dismissed for every id, whether or
     * not it is handled.
     */
    open fun onOverflowMenuItemClick(itemId: Int) {
        if (itemId == R.id.option_export) {
            exportDocument()
        }
        overflowMenu?.dismiss()
    }


    fun updateGridOnSizeChange(value: Boolean) {
        toolbarViewModel.updateGrid = value
    }



    /**
     * Reacts only to documentTitle. It reads the title from the TextView, not from the view model,
     * so the posted shortcut event and the task label show whatever refreshDocumentTitle last put
     * there.
     */
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (propertyId == BR.documentTitle) {
            val event = AppShortCutEvent()
            event.rid = rid.toString()
            event.documentName = spreadsheetTitle.text.toString()
            UiChannel.postEvent(event)
            activity.setTaskDescription(ActivityManager.TaskDescription(spreadsheetTitle.text.toString()))
        }
    }

    fun refreshDocumentTitle() {
        // The workbook name is passed through GridUtils.getDecodedString before it is shown.
        spreadsheetTitle.text = GridUtils.getDecodedString(toolbarViewModel.workbook.getWorkbookName())
    }


    open fun refreshAppbarMenuStatus() {
        // The view model returns pairs of view id and visibility. zia_container is looked up in
        // the activity, because it is not part of the menu layout; all other ids are looked up in
        // the menu view, and ids with no matching view are skipped.
        for ((id, state) in toolbarViewModel.refreshMenuStatus(null)) {
            if (id == R.id.zia_container) {
                val view: View = activity.findViewById(id) ?: continue
                view.visibility = state
                continue
            }
            val view = appbarMenuView.findViewById<View>(id) ?: continue
            view.visibility = state
        }
    }

    /**
     * Runs after layout so measuredHeight is real. It is skipped in find and range-selector modes
     * so that their temporary bar height does not become the default.
     */
    private fun updateDefaultAppbarHeightOnLayout() {
        if (!findMode.isVisible && !rangeSelectorMode.isVisible) {
            toolbarViewModel.defaultAppbarHeight = appbar.measuredHeight
        }
    }

    private fun updateDefaultAppbarHeight() {
        if (!findMode.isVisible && !rangeSelectorMode.isVisible) {
            toolbarViewModel.defaultAppbarHeight = appbar.measuredHeight
        }
    }




    /**
     * Tells each registered listener first, then fills the unread-comment badge from the workbook.
     * A count of 0 or less hides the badge frame. The menu is shown 200 ms later, anchored to the
     * tapped view.
     */
    private fun onMoreOptionsClick(view: View) {
        for (listener in eventListeners) {
            listener.onToolbarOptionClick(R.id.more_options_touch)
        }
        val unreadCommentCount: Int = toolbarViewModel.workbook.getUnreadCommentsCount()
        val unreadCountFrame: View? = appbarMenuView.findViewById(R.id.unread_count_frame)
        if (unreadCommentCount > 0) {
            unreadCountFrame?.visibility = View.VISIBLE
            val unreadCommentText: TextView =
                appbarMenuView.findViewById<View>(R.id.unread_count_label) as TextView
            unreadCommentText.setText(unreadCommentCount.toString())

        }
        else {
            unreadCountFrame?.visibility = View.GONE
        }
        toolbarLayout.postDelayed({ showOverflowMenuAtAnchor(view) }, 200)
    }


    /**
     * The content is measured with UNSPECIFIED specs so its natural width is known before it is
     * shown. The menu's right edge is placed 8 dp inside the anchor's right edge. Example: anchor
     * x 900, width 100, menu 400, and 8 dp as 24 px give x = 576, with y at the anchor's top.
     */
    private fun showOverflowMenuAtAnchor(anchorView: View) {
        val location = IntArray(2)
        val margin = Math.round(Util.dptopx(activity, 8))
        anchorView.getLocationInWindow(location)
        overflowMenu?.contentView?.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        var xValue: Int = location[0] + anchorView.measuredWidth - (overflowMenu?.contentView?.measuredWidth
            ?: 0) - Util.dptopx(activity, 8).toInt()
        ZSLogger.LOGD("ToolbarView", "onClick x value $xValue width ${overflowMenu?.contentView?.measuredWidth}")
        overflowMenu?.showAtLocation(anchorView.rootView, Gravity.START or Gravity.TOP, xValue, location[1])
    }

   /**
    * Only a change in width or height counts; a move with the same size is ignored. The toolbar
    * height passed to grid metadata is 0 in fullscreen.
    */
   fun onToolbarLayoutChanged(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            gridMetaData.setToolbarHeight(toolbarHeight.toFloat())
            ZSLogger.LOGD(
                "ToolbarView",
                "init layout addOnLayoutChangeListener"
            )
        }
    }

    /**
     * Each frame writes the animated value into the layout params. When updateGrid is false, grid
     * size changes are held and scroll bars are reset on every frame. On the last frame (fraction
     * 1.0), applyGridUpdateAfterAnimation is posted 50 ms later to release the hold.
     */
    fun onAppbarHeightAnimated(animator: ValueAnimator) {
        val layoutParams = appbar.layoutParams
        layoutParams.height = animator.animatedValue as Int
        appbar.requestLayout()
        if (!toolbarViewModel.updateGrid) {
            gridViewPresenter.skipGridSizeChange(true)
            if (animator.animatedFraction == 1.0f) {
                val mHandler = Handler()
                mHandler.postDelayed({ applyGridUpdateAfterAnimation() }
                , 50)
            }
            gridViewPresenter.resetScrollBars()
        } else {
            gridViewPresenter.skipGridSizeChange(false)
        }
    }

    /**
     * Releases the hold and sets updateGrid back to true, so the next animation lets the grid
     * follow unless a caller clears it again. It then recomputes grid bounds once for the final
     * bar height.
     */
    private fun applyGridUpdateAfterAnimation(){
        gridViewPresenter.skipGridSizeChange(false)
        toolbarViewModel.updateGrid = true
        gridViewManager.updateGridBoundaries(false, false)
        gridViewPresenter.resetScrollBars()

    }


    /**
     * Export Document to Device
     */
    private fun exportDocument() {
        // isPermissionGranted also resets exportRequestStoragePermission. So when permission is
        // missing, that flag has just become true and the else branch below always reaches
        // requestPermission.
        if (isPermissionGranted()) {
            if (::requestPermissionSnackbar.isInitialized && requestPermissionSnackbar.isShownOrQueued) {
                requestPermissionSnackbar.dismiss()
            }
            if (!saveToAccountRequestStoragePermission) {
                exportRequestStoragePermission = false
                // Request type 2 matches the code used for the permission request; the listener
                // opens the export dialog.
                permissionGrantedListener.onPermissionResult(2, true)
            }
        } else {
            if (exportRequestStoragePermission || saveToAccountRequestStoragePermission) {
                requestPermission()
            }
        }
    }

    private fun isPermissionGranted() : Boolean{
        var permissionGranted = false
        // From SDK level 29 (Q) on, no write-storage check is made and export always counts as
        // permitted.
        if (isSdkVersionBelowQ){
            //version below Q & permisssion not granted
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false
                exportRequestStoragePermission = true
            } else{
                permissionGranted = true
                exportRequestStoragePermission = false
            }
        } else{
            permissionGranted = true
            exportRequestStoragePermission = false
        }
        return permissionGranted
    }

    private fun requestPermission() {
        val rootView = activity.findViewById<View>(R.id.activity_main)
        // The snackbar is kept in the field so a later exportDocument call that finds permission
        // granted can dismiss it.
        requestPermissionSnackbar = ZSFactory.getSnackbar(rootView, activity.getString(R.string.export_needs_storage_permission),
            R.string.enable_label, View.OnClickListener { view -> onRequestPermissionClick(view) }, Snackbar.LENGTH_LONG)
        requestPermissionSnackbar.show()
    }

    /**
     * onClick method for permission snack bar
     */
    private fun onRequestPermissionClick(view: View?) {
        // Does nothing if permission is already granted. If the platform suggests showing a
        // rationale, the system prompt is requested again. Otherwise the first-time preference is
        // recorded as false when it was set, and the app's details page in system settings is
        // opened so the user can grant storage there.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_DENIED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestWriteStoragePermission()
                ZSLogger.LOGD("ToolbarView","Permissiondenied for export")
            } else {
                if(PreferencesUtil.isfirstTimeCheckPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    firstTimeCheckPermission(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE,false)
                }
                val settingsIntent = Intent()
                settingsIntent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", activity.packageName, null)
                settingsIntent.data = uri
                activity.startActivity(settingsIntent)
            }
        }

    }

    /**
     * Update whether user has denied or rejected permission
     */
    private fun firstTimeCheckPermission(context: Context, userPermissionString: String, firsTimeCheckBoolean: Boolean) {
        // Writes to its own preferences file, keyed by the permission name.
        val sharedPref = context.getSharedPreferences("shared_pref_read_storage", Context.MODE_PRIVATE)
        sharedPref.edit().putBoolean(userPermissionString, firsTimeCheckBoolean).apply()
    }

    private fun requestWriteStoragePermission() {
        // Request code 2 ties this prompt to the check in onRequestPermissionResult; no prompt is
        // made unless isPermissionGranted last found permission missing.
        if (exportRequestStoragePermission) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
        }
    }

    /**
     * Lifecycle Methods
     */
    override fun init() {
        // This registration pairs with the unregister in onDestroy and lets @Receiver methods get
        // the UiChannel events posted for this task (the export dialog's).
        UiChannel.register(this, activity.taskId)
        initView()
        // Each layout pass of the toolbar is forwarded so that grid metadata picks up toolbar size
        // changes.
        toolbar.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onToolbarLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
    }

    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        // Re-enters exportDocument, which checks the permission again rather than trusting
        // grantResults, so a denial leads back to the snackbar.
        if (requestCode == 2) {
            if (exportRequestStoragePermission || saveToAccountRequestStoragePermission) {
                exportDocument()
            }
        }
    }

    fun refreshAppbarHeight(){
        ZSLogger.LOGD("AZ","refreshAppbarHeight : "+toolbarViewModel.defaultAppbarHeight);
        // Applies the default height at once, with no animation and no grid hold.
        appbar.layoutParams.height = toolbarViewModel.defaultAppbarHeight
        appbar.requestLayout()
    }

    fun showAppBar(){
        ZSLogger.LOGD("AZ","showAppbar height : "+toolbarViewModel.defaultAppbarHeight);
        // Grid resizing is deferred until the animation ends. The view model decides from animator
        // state, current height and the edit and fullscreen modes whether showing is allowed.
        updateGridOnSizeChange(false)
        if(toolbarViewModel.allowShowAppbarAnimation(changeappbarheight.isRunning,appbar.layoutParams.height,editMode.isVisible,fullscreenMode.isVisible)) {
            animateAppBar(toolbarViewModel.defaultAppbarHeight, false)
        }
    }

    fun hideAppBar(){
        // Collapses the bar to 0 with the grid update held until the animation ends, and only when
        // the view model allows it.
        if(toolbarViewModel.allowHideAppbarAnimation(changeappbarheight.isRunning,appbar.layoutParams.height,editMode.isVisible,fullscreenMode.isVisible)) {
            animateAppBar(0, false)
        }
    }
    
    fun showToolbar(){
        ZSLogger.LOGD("ToolbarView","showToolBar ")
        if(toolbarViewModel.allowShowToolbar(findMode.isVisible,fullscreenMode.isVisible,editMode.isVisible)){
            appbar.visibility = View.VISIBLE
            toolbarLayout.visibility = View.VISIBLE
            // Picks the shorter input-bar-gone height only when both the formula bar and range
            // selector are hidden, then applies it without animation through refreshAppbarHeight.
            toolbarViewModel.defaultAppbarHeight = if(!formulaBarEnabled.isVisible && !rangeSelectorMode.isVisible)
                activity.resources.getDimension(R.dimen.toolbar_visible_input_bar_gone).toInt()
                else activity.resources.getDimension(R.dimen.toolbar_input_bar_visible).toInt()
            refreshAppbarHeight()
        }
    }

    /**
     * Does nothing unless refreshToolbarView is true. The other flags go to the view model, whose
     * result sets the more button's alpha (1 or 0.26) and enabled state. undoRedoRefresh is only
     * logged here, and nothing changes if either more view is missing.
     */
    open fun refreshToolbar(isDocLoading: Boolean? = null, isNetworkConnected: Boolean? = null, isEditingEnabled: Boolean? = null, isCommentable: Boolean? = null, undoRedoRefresh : Boolean? = null, refreshToolbarView : Boolean? = null) {
        ZSLogger.LOGD("ToolbarView","refreshToolbar called with isDocLoading="+isDocLoading+" isNetworkConnected="+isNetworkConnected+" isEditingEnabled="+isEditingEnabled+" undoRedoRefresh="+undoRedoRefresh+" refreshToolbarView="+refreshToolbarView)
        if(refreshToolbarView != null && refreshToolbarView){
            var toolbarStatus = toolbarViewModel.enableToolbarOptions(isDocLoading,isNetworkConnected,isEditingEnabled,isCommentable)
            if(activity.findViewById<View>(R.id.more_options_touch) != null && activity.findViewById<View>(R.id.more_options_touch)!!.findViewById<View>(R.id.more_editor_options) != null) {
                activity.findViewById<View>(R.id.more_options_touch)!!.findViewById<View>(R.id.more_editor_options)!!.alpha = if (toolbarStatus) 1f else 0.26f
                activity.findViewById<View>(R.id.more_options_touch)!!.isEnabled = toolbarStatus
            }
        }
    }

    public fun isDocRenaming() : Boolean{
       // Renaming is inferred from the title view holding focus.
       return spreadsheetTitle.hasFocus()
    }

    fun setAppbarHeight(height : Int){
        // Only stores the height; it takes effect at the next refreshAppbarHeight, showAppBar or
        // showToolbar.
        toolbarViewModel.defaultAppbarHeight = height
    }

    fun registerSystemUiVisibilityChangeListener(listener: SystemUiVisibilityChangedListener) {
        systemUiVisibilityChangedListeners.add(listener)
    }

    fun dispatchSystemUiVisibilityChangeToListeners() {
        for (listener in systemUiVisibilityChangedListeners)
            listener.onSystemUiVisibilityChanged()
    }

    open fun hideToolbarOptions(ishide : Boolean){
        // Both containers are found with !!, so the toolbar layout must contain them or this
        // throws.
        val visibility = if(ishide) View.GONE else View.VISIBLE
        toolbarLayout.findViewById<View>(R.id.back_container)!!.visibility = visibility
        toolbarLayout.findViewById<View>(R.id.more_editor_options_container)!!.visibility = visibility
    }

    fun hideFormulaBar(isHomeViewVisible: Boolean, hide: Boolean) {
        ZSLogger.LOGD("ToolbarView","hideFormulaBar called : hide : "+hide)
        // On layouts flagged smallest_width_600dp, the bar only switches between its two toolbar
        // heights, with the grid following during the animation. Visibility is left unchanged and
        // isHomeViewVisible is not used.
        if(activity.applicationContext.resources.getBoolean(R.bool.smallest_width_600dp)){
            val height = if(hide) activity.applicationContext.resources.getDimension(R.dimen.toolbar_visible_input_bar_gone).toInt() else activity.applicationContext.resources.getDimension(R.dimen.toolbar_input_bar_visible).toInt()
            animateAppBar(height,true)
            return
        }
        // On smaller layouts nothing happens in format painter or edit mode. Hiding sets GONE
        // right after the animation starts, and showing picks the home-view height first, then the
        // formula bar state.
        if(!formatPainterMode.isVisible && !editMode.isVisible){
            if (hide) {
                animateAppBar(0,true)
                appbar.visibility = View.GONE
            } else {
                val height = if(isHomeViewVisible) activity.applicationContext.resources.getDimension(R.dimen.formula_bar_look_alike_height).toInt() else if(!formulaBarEnabled.isVisible) activity.applicationContext.resources.getDimension(R.dimen.toolbar_visible_input_bar_gone).toInt() else activity.applicationContext.resources.getDimension(R.dimen.toolbar_input_bar_visible).toInt()
                animateAppBar(height,true)
                appbar.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Keeps a non-zero default height from the view model so that it survives re-creation;
     * otherwise it falls back to the layout-param height. Both posted updates run after layout,
     * once measured heights exist.
     */
    open fun initView() {
        isTabletView = activity.resources.getBoolean(R.bool.smallest_width_600dp)
        toolbarViewModel.defaultAppbarHeight = if(toolbarViewModel.defaultAppbarHeight == 0) appbar.layoutParams.height else toolbarViewModel.defaultAppbarHeight
        (toolbar as MaxHeightFrameLayout).maxHeight = activity.resources.getDimension(R.dimen.toolbar_input_bar_visible)
        toolbar.post { updateDefaultAppbarHeightOnLayout() }
        appbar.post { updateDefaultAppbarHeight() }
        more.setOnClickListener { view -> onMoreOptionsClick(view) }
        changeappbarheight.addUpdateListener { animator -> onAppbarHeightAnimated(animator) }
        // In edit mode with no keyboard connected, the bar starts collapsed to 0 with no
        // animation.
        if (editMode.isVisible && !isKeyboardConnected(activity)) {
            appbar.layoutParams.height = 0
            appbar.requestLayout()
        }
    }

    /**
     * Every callback has a no-op default, so subclasses override only what they need.
     */
    abstract class ToolbarEventListener {
        open fun onToolbarOptionClick(optionId: Int) {}
    }

    interface DocumentTitleFocusChangeListener {
        fun onDocumentTitleFocusChanged(focused: Boolean)
    }

    interface SystemUiVisibilityChangedListener {
        fun onSystemUiVisibilityChanged()
    }

    /**
     * Acts only when clickedButton is 1 and the document is not a cloud-drive one, and only after
     * the dialog's own permission check passes. Published documents export through the view model.
     * Externally shared ones use the share host for the remote zuid plus the workbook cookie. All
     * others are saved to the device with the rid, the workbook name and a flag for a zero
     * products value.
     */
    @Receiver
    open fun onClickExportDialog(event: ExportDialogEvent) {
        if (event.clickedButton == 1 &&
            !toolbarViewModel.workbook.isCloudDriveDoc()
        ) {
            if (event.exportDialog.checkForPermissionGranted()) {
                val format = event.exportDialog.export()
                if (toolbarViewModel.workbook.isPublishedDoc()) {
                    toolbarViewModel.exportDocument(format)
                } else if (toolbarViewModel.workbook.isExternalShare()) {
                    val externalShare: WDShareUtil =
                        UserDataContainer.getInstance().getExternalShareInfo(
                            toolbarViewModel.workbook.getRemoteZuid()
                        )
                    toolbarViewModel.exportDocument(
                        format,
                        externalShare.host,
                        toolbarViewModel.workbook.getCookie()
                    )
                } else {
                    val context = activity.applicationContext
                    ExportUtil.exportFileToDevice(
                        context, format, rid.toString(),
                        toolbarViewModel.workbook.getWorkbookName(),
                        UserDataContainer.getInstance().getUserProducts() == 0
                    )
                }
            }
        }
    }

    /**
     * to listen to event while internet connected
     */
    override fun onNetworkConnected() {
        // isDocLoading and isCommentable are left null here, so the view model gets no value for
        // them.
        refreshToolbar(isNetworkConnected = true, isEditingEnabled = toolbarViewModel.workbook.isEditEnabled(), undoRedoRefresh = true, refreshToolbarView = true)
        ZSLogger.LOGD("ToolbarView","onNetworkConnected isEditEnabled="+toolbarViewModel.workbook.isEditEnabled()+" isEditable="+toolbarViewModel.workbook.isEditable())
    }

    /**
     * to listen to event caused by ui is depends on  network connection
     */
    override fun onNetworkDisconnected() {
        val fragment =
            activity.supportFragmentManager.findFragmentByTag("save_options")
        // The save-options dialog is dismissed allowing state loss, so this works even after the
        // activity state is saved.
        if (fragment != null && fragment is ZSAlertDialog) {
            if (fragment.isAdded) {
                fragment.dismissAllowingStateLoss()
            }
        }
        showToolbar()
        // The !! requires createAppbarMenuView to have run before any network callback.
        overflowMenu!!.dismiss()
        // Editing is forced off while disconnected, whatever the workbook reports.
        refreshToolbar(isNetworkConnected = false, isEditingEnabled = false, undoRedoRefresh = true, refreshToolbarView = true)
    }

    override fun onDestroy() {
        // Dismissed before teardown, so no popup outlives the activity; the unregister pairs with
        // the register in init.
        overflowMenu!!.dismiss()
        super.onDestroy()
        UiChannel.unregister(this, activity.taskId)
    }



}
