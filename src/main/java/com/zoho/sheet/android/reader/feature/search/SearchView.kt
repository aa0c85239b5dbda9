/*
 * Runs the reader's find bar, with the view model's showSearchView property deciding whether it is
 * shown. onPropertyChanged sends each change of that property to showFindView or hideFindView,
 * which resize the app bar, switch hard-key handling and selection-box dragging, and notify the
 * registered SearchViewEventListeners. The menu item, back press, grid taps, Tab, Escape and
 * network loss only flip that property, through setSearchViewVisibility. Typing updates the view
 * model and re-enables the find buttons. A search goes through findUtil to the view model's find
 * task, whose result reaches changeSelection, which moves the grid selection or shows a not-found
 * dialog.
 */
package com.zoho.sheet.android.reader.feature.search

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView
import com.zoho.sheet.android.reader.feature.ole.OlePresenter
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.HardKeyEventHandlingEnabled
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView
import com.zoho.sheet.android.reader.feature.toolbar.ToolbarView
import com.zoho.sheet.android.reader.task.search.FindActionTask
import com.zoho.sheet.android.utils.JanalyticsEventConstants
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.PopupWindowUtil
import com.zoho.sheet.android.utils.PreferencesUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.MaxHeightFrameLayout
import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialog
import com.zoho.sheet.android.zscomponents.textfield.ZSEditText

import javax.inject.Inject
import javax.inject.Named

/**
 * Handles the find bar of the reader: showing and hiding it and running find actions
 * through [SearchViewModel].
 */
@ReaderViewScope
open class SearchView @Inject constructor(val activity: AppCompatActivity, owner: LifecycleOwner,
    private var viewModel: SearchViewModel) : ZSBaseView<SearchViewModel>(owner,viewModel) {

    companion object{
        val TAG = "SearchView"

        /**
         * Opens the keyboard for the search field (posted once the field has the focus).
         */
        @JvmStatic
        fun runWithSearchField(view: SearchView, field: EditText) {
            // Only opens the keyboard for the given field; it neither focuses the field nor checks
            // that it already has focus.
            view.showKeyboard(field)
        }
    }

    /**
     * Stays null until initView loads it; displayAnimation sets its listener through ?. so nothing
     * is attached while it is null.
     */
    private var fadeOut: Animation? = null

    /**
     * Listeners are called in the order they were added, on a menu click, when the bar is shown
     * and when the bar is hidden.
     */
    val eventListeners = arrayListOf<SearchViewEventListeners>()


    @Inject
    lateinit var findMode: FindMode

    @Inject
    lateinit var formulaBarEnabled: FormulaBarEnabled

    @Inject
    lateinit var hardKeyEventHandlingEnabled: HardKeyEventHandlingEnabled

    @Inject
    lateinit var gridViewManager: GridViewManager

    @Inject
    lateinit var olePresenter: OlePresenter

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    lateinit var functionBarView: FunctionBarView

    @Inject
    lateinit var toolbarView: ToolbarView

    /**
     * This and the two view fields below are looked up from the activity in the init block, so the
     * activity's layout must already be inflated when this class is constructed.
     */
    lateinit var findEditText: ZSEditText

    lateinit var findAndReplaceLayout : View

    lateinit var endOfSearch: ImageView

    @Inject
    lateinit var multiSelectionView: MultiRangeSelectionView

    @Inject
    lateinit var multiRangeSelectorMode: MultiSelectionMode

    @Inject
    @Named("rid")
    lateinit var rid: java.lang.StringBuffer


    /**
     * Only flips the view-model flag and closes the app bar menu; the bar itself appears later,
     * when onPropertyChanged sees the change and calls showFindView.
     */
    private val findViewClickListener = View.OnClickListener {
        setSearchViewVisibility(true)
        toolbarView.dismissAppBarMenu()
        eventListeners.forEach {
            it.onClickMenuOption()
        }
    }

    /**
     * Returning true consumes the back press, so closing the find bar is all that happens.
     */
    val findBackPress = object : ZSEditText.BackpressListener {
        override fun onBackPressed(): Boolean {
            setSearchViewVisibility(false)
            return true
        }
    }

    /**
     * Acts only on tasks with taskStatus 1. newCol is passed as the column and newRow as the row.
     */
    val findActionTaskObserver = Observer<FindActionTask> {
        if(it.taskStatus == 1) {
            if (it.result.requestCode == 200) {
                val pos = it.result.newCol
                val seq = it.result.newRow
                val sheetName = it.result.sheetName ?: ""
                val isNext = it.result.isNext
                // Both outcomes go to changeSelection, which handles the (-1, -1) not-found case
                // itself.
                if (it.result.newRow == -1 && it.result.newCol == -1) {
                    changeSelection(sheetName, seq, pos, isNext)
                } else {
                    changeSelection(sheetName, seq, pos, isNext)
                }
            } else if (it.result.requestCode == -2) {
                // A requestCode of -2 is only logged, and any other code is ignored.
                ZSLogger.LOGD("SearchView", "exception ")
            }
        }
    }

    init {
        findAndReplaceLayout = activity.findViewById(R.id.findAndReplaceLayout)
        // If a view is missing or has another type, the cast throws while the object is being
        // constructed.
        findEditText = findAndReplaceLayout?.findViewById<View>(R.id.findEditText) as ZSEditText
        endOfSearch = activity.findViewById<View>(R.id.endofsearch) as ImageView
    }

    /**
     * The view must hold a child tagged "imgHolder" whose background is a GradientDrawable. Tint
     * and stroke change only on API 28 and below when the dark-theme preference flag is false, or
     * above API 28 when the system night mode is off. Alpha and the enabled state are set in every
     * case.
     */
    private fun enableFindOption(findView: View, enable: Boolean){
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !PreferencesUtil.getDarkThemeModeFlag(activity!!.applicationContext)
            || (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && activity!!.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO)) {
            val findImage = findView.findViewWithTag<ImageView>("imgHolder")
            DrawableCompat.setTint(findImage.drawable, if(enable) ContextCompat.getColor(activity.applicationContext, R.color.zsgreen) else Color.TRANSPARENT)
            val bg = findView.findViewWithTag<View>("imgHolder").background as GradientDrawable
            // Converts the 1.3dp stroke to pixels and truncates it; at a density of 2.0 this gives
            // 2.6, which becomes 2 px.
            bg.setStroke(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, activity!!.resources.displayMetrics).toInt(), ContextCompat.getColor(activity.applicationContext, if(enable) R.color.find_replace_enabled_tint else R.color.black_54_percent))
        }
        findView.findViewWithTag<View>("imgHolder").alpha = if(enable) 1f else 0.38f
        findView.isEnabled = enable
    }

    private fun hideFindView() {
        ZSLogger.LOGD(TAG,"hideFindView called")
        // The visibility check turns a repeated hide into a no-op, so listeners are not notified
        // twice.
        if (findAndReplaceLayout!!.visibility == View.VISIBLE) {
            findMode.isVisible = false
            hardKeyEventHandlingEnabled.isHardKeyEventHandlingEnabled = true
            ZSLogger.LOGD(TAG,"hideFindView hiding")
            findAndReplaceLayout!!.visibility = View.GONE
            olePresenter.toggleVisibleViewsTranslucency(255)
            toolbarView.toolbarLayout.visibility = View.VISIBLE

            // The restored height depends on whether the formula bar is visible. maxHeight is set
            // before the animation so the toolbar can grow to that height.
            val height = if(!formulaBarEnabled.isVisible)
                activity.resources.getDimension(R.dimen.toolbar_visible_input_bar_gone).toInt()
            else
                activity.resources.getDimension(R.dimen.toolbar_input_bar_visible).toInt()

            (toolbarView.toolbar as (MaxHeightFrameLayout)).maxHeight = height.toFloat()
            toolbarView.setAppbarHeight(height)
            toolbarView.animateAppBar(height, true)

            // Turns dragging back on, undoing the lock that showFindView set.
            gridViewManager.setSelectionBoxDragEnabled(true)

            gridViewManager.updateGridView(false, false)
            hideKeyboard(activity!!, findEditText.windowToken)
            ZSLogger.LOGD("SearchView","hideFindView calling eventListeners "+eventListeners.size)
            eventListeners.forEach {
                it.onHideSearchView()
            }
        }
    }

    private fun refreshFindView(isInit: Boolean, textChanged : String){
        // The view model returns a map from view id to enabled flag, and each id is looked up in
        // the activity and styled through enableFindOption.
        viewModel.refreshFindView(isInit, textChanged).forEach {
            enableFindOption(activity!!.findViewById<View>(it.key), it.value)
        }
    }

    /**
     * The focused field is read before the UI work is posted. A row and column of -1 together mean
     * nothing was found. A match needs an active cell range, otherwise nothing happens, and if
     * only one of row and col is -1 nothing happens either.
     */
    fun changeSelection(sheetName: String, row: Int, col: Int, isNext: Boolean) {
        var range : WRangeImpl<SelectionProps>? = null
        val editText = getFocusedTextField()
        if (row != -1 && col != -1) {
            val sheetId = viewModel.workbook.getSheetId(sheetName)
            // The range stays null when the sheet name is not found in the workbook, and the
            // goToRng step below is then skipped.
            range = sheetId?.let { WRangeImpl(it, row, col, row, col) }
            val activeCell = viewModel.activeSheet?.activeInfo?.getActiveCellRange()
            activeCell?.let {
                val startRow: Int  = it.getStartRow()
                val endCol = it.getEndCol()
                activity.runOnUiThread {
                    // Compares the match with the active cell's start row and end column, read
                    // before goToRng moves the grid.
                    if(viewModel.isEndOfSearch(isNext, startRow,endCol, row, col, sheetId)){
                        displayAnimation()
                        Toast.makeText(activity, R.string.search_reached_end_of_sheet,Toast.LENGTH_SHORT).show()
                    }
                    // In multi-range mode, adds a selection box for the current active range with
                    // a new id, then registers that range under the same id so the earlier
                    // selection is kept.
                    if (multiRangeSelectorMode.isVisible) {
                        var boundingBox : CustomSelectionBox? = null
                        viewModel.activeSheet?.activeInfo?.getActiveRange()?.also {
                            boundingBox  = multiSelectionView.addMultiRangeSelectionCsb(it, IDGenerator.get())
                        }

                        viewModel.activeSheet?.activeInfo?.getActiveRange()?.let { range ->
                            boundingBox?.apply {
                                rangeId?.let {
                                    viewModel.activeSheet?.activeInfo?.addSelection(range,it.toInt(),"")
                                }
                            }
                        }
                    }
                    if(range!= null)
                        gridViewManager.goToRng(sheetId!!, range!! as com.zoho.sheet.android.data.workbook.range.Range<Any>, true, false)
                    if(editText != null)
                        hideKeyboard(activity, editText.windowToken)
                }
            }
        } else if (row == -1 && col == -1) {
            activity?.runOnUiThread {
                // Skips the dialog when the activity is being destroyed or is finishing.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    val dialog = ZSAlertDialog()
                    dialog.setMessage(R.string.cannot_find_search)
                    dialog.setPositiveActionLabel(R.string.ok)
                    dialog.show(activity, "cannot_find_search")
                    dialog.positiveButtonColor = ContextCompat.getColor(activity, R.color.zs_green)
                    PopupWindowUtil.setAlertWidth(dialog, activity)
                    if (editText != null)
                        hideKeyboard(activity, editText.windowToken)
                }
            }
        }
    }

    /**
     * Shows the end-of-search marker and starts the fade-out. The listener makes the marker
     * invisible again when the animation ends.
     */
    fun displayAnimation(){
        activity!!.runOnUiThread {
            endOfSearch!!.visibility = View.VISIBLE
            fadeOut?.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    endOfSearch!!.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
            endOfSearch!!.startAnimation(fadeOut)
            endOfSearch!!.visibility = View.INVISIBLE
        }
    }

    fun displayLockCellMessage(){
        val dialog = ZSAlertDialog()
        dialog.setMessage(activity!!.resources.getString(R.string.ProtectedRange_alert_ProtectRangeMessage))
        dialog.setPositiveActionLabel(R.string.ok)
        dialog.show(activity, "searchViewdisplayLockCellMessage")
        dialog.positiveButtonColor = ContextCompat.getColor(activity, R.color.zs_green)
        PopupWindowUtil.setAlertWidth(dialog, activity)
    }



    /**
     * Only actions 1, 2 and 3 start a search, and other values do nothing. The search starts from
     * the top-left cell of the main selection box.
     */
    open fun findUtil(isNext: Boolean, action: Int) {

        viewModel.activeSheet?.getCellContent(gridViewPresenter.getMainSelectionBox().startRow,gridViewPresenter.getMainSelectionBox().startCol)?.getFormulaValue()
        viewModel.activeRange

        val query = findEditText?.text.toString()

        if (action == 1 || action == 2 || action == 3) {
            JanalyticsEventUtil.addEvent(JanalyticsEventConstants.FIND_ACTION, "zsandroid_editoractions")

            // The same observer is passed on every call. LiveData ignores a repeated registration
            // of one observer with the same owner.
            viewModel.findTaskObserver.observe(activity,findActionTaskObserver)
            viewModel.findAction(query, isNext, viewModel.matchCase, viewModel.matchCell, viewModel.selectedTraverseMode, gridViewPresenter.getMainSelectionBox().startRow, gridViewPresenter.getMainSelectionBox().startCol)
        }
    }

    /**
     * Forward example: active cell (5,3) and match (2,1) gives true, a wrap back. Match (5,1) is
     * also true because it is on the same row and further left. Match (2,7) gives false. The
     * backward case mirrors this with < in place of >.
     */
    fun isEndOfSearch(isNext : Boolean,actRow : Int, actCol : Int, row: Int, col: Int): Boolean {

        return   ((isNext && (actRow > row && actCol > col || actRow > row && col == actCol || actCol > col && row == actRow)) || (!isNext && (actRow < row && actCol < col || actRow < row && col == actCol || actCol < col && row == actRow)))

    }

    fun isInFindMode():Boolean {
        ZSLogger.LOGD(TAG,"isInFindMode called")
        // Reads the layout's visibility rather than the findMode flag, so it is true only once
        // showFindView has made the layout visible.
        return findAndReplaceLayout.visibility == View.VISIBLE
    }


    /**
     * Only the find field is checked. A null result tells changeSelection not to hide the
     * keyboard.
     */
    open fun getFocusedTextField() : EditText? {
        val focusedTextField = when {
            findEditText.hasFocus() -> findEditText
            else -> null
        }
        return focusedTextField
    }



    override fun init() {
        ZSLogger.LOGD("LazyCheck","toolbarObject in searchView: "+toolbarView)
        // If showSearchView is already true, the bar is shown now by calling onPropertyChanged
        // directly, without waiting for a change notification.
        if(viewModel.showSearchView){
            onPropertyChanged(null, BR.showSearchView)
        }
    }

    /**
     * Called by injection after the fields are set. Adds a before-tap hook so the find bar closes
     * whenever the selection view reports a tap.
     */
    @Inject
    fun initOnTapListener( selectionView : SelectionView) {
        val beforeTapListener = object : OnTapListener.BeforeOnTap{
            override fun beforeOnTap(tapType: Int) {
                setSearchViewVisibility(false)
            }
        }
        selectionView.tapListener.add(beforeTapListener)
    }

    @Inject
    open fun initView() {
        toolbarView.eventListeners.add(object : ToolbarView.ToolbarEventListener() {
            override fun onToolbarOptionClick(viewId: Int) {
                super.onToolbarOptionClick(viewId)
                // Each time the more-options menu opens, the find item is enabled only when no OLE
                // object is selected and the main selection box is visible. A disabled item gets
                // no click listener.
                if(viewId == R.id.more_options_touch){
                    val findReplaceItem = toolbarView.appbarMenuView.findViewById<FrameLayout>(R.id.option_find_and_replace)
                    val isEnabled = viewModel.workbook.activeSheet?.activeInfo?.selectedOleObject == null && gridViewPresenter.getMainSelectionBox().visibility == View.VISIBLE
                    findReplaceItem!!.isEnabled = isEnabled
                    findReplaceItem!!.alpha =  if(isEnabled) 1f else 0.38f
                    findReplaceItem!!.setOnClickListener(if(isEnabled) findViewClickListener else null)
                }
            }
        })
        fadeOut = AnimationUtils.loadAnimation(activity, R.anim.zs_fade_out)
        val findReplaceItem = toolbarView.appbarMenuView.findViewById<View>(R.id.option_find_and_replace)
        // Sets the listener at start-up without any check; the menu callback above changes it
        // later.
        findReplaceItem?.setOnClickListener(findViewClickListener)
        activity.findViewById<View>(R.id.findSettings)!!.setOnClickListener {
            viewModel.showAdvancedSearchView = true
        }
        val findNext: View = activity.findViewById(R.id.findNext)
        val findPrevious: View = activity.findViewById(R.id.findPrevious)
        // The first refresh uses empty text to set the initial button states.
        refreshFindView(true,"")
        findEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            // Every edit stores the text in the view model and refreshes which find buttons are
            // enabled.
            override fun afterTextChanged(editable: Editable) {
                viewModel.setFindEditTextStr(editable.toString())
                refreshFindView(false, editable.toString())
            }
        })
        findEditText!!.setOnFocusChangeListener { view, b ->
            viewModel.setFindEditTextFocus(b)
            // Losing focus hides the keyboard for the find field.
            if (!b) {
                hideKeyboard(activity, findEditText!!.getWindowToken())
            }
        }
        findEditText!!.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                findUtil(false, 1)
                true
            } else {
                false
            }
        }
        findEditText!!.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event != null) {
                    // Keys are consumed only while findMode is visible, and any other case returns
                    // false so normal handling goes on.
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_ENTER -> {
                            if (findMode.isVisible) {
                                // Both key-down and key-up are consumed, but only key-up starts
                                // the find, so one press runs one search.
                                if (event.action == KeyEvent.ACTION_UP) findUtil(false, 1)
                                return true
                            }
                        }
                        KeyEvent.KEYCODE_TAB -> {
                            if (findMode.isVisible) {
                                setSearchViewVisibility(false)
                                return true
                            }
                        }
                        KeyEvent.KEYCODE_ESCAPE -> {
                            if (findMode.isVisible) {
                                setSearchViewVisibility(false)
                                return true
                            }
                        }
                    }
                }
                return false
            }
        })
        findEditText!!.setBackpressListener(findBackPress)
        findNext.setOnClickListener {
            findUtil(true, 1)
        }
        findPrevious.setOnClickListener {
            findUtil(false, 1)
        }
    }

    override fun onBackPress() : Boolean{
        // Consumes back only while the bar is shown, and it closes the bar in that case.
        val found = findAndReplaceLayout.visibility == View.VISIBLE
        if(found)
            setSearchViewVisibility(false)
        return found
    }

    override fun onNetworkDisconnected() {
        ZSLogger.LOGD("SearchView","onNetworkDisconnected")
        // Closes the bar before the base class handles the disconnect.
        setSearchViewVisibility(false)
        super.onNetworkDisconnected()
    }

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Ignores every other property id.
        if(propertyId == BR.showSearchView){
            if(viewModel.showSearchView)
                showFindView()
            else{
                hideFindView()
            }
        }
    }

    /**
     * Every open or close request goes through here. The UI changes only when onPropertyChanged
     * reacts to the new value.
     */
    open fun setSearchViewVisibility(visibility : Boolean){
        viewModel.showSearchView = visibility
    }

    open fun showFindView() {
        ZSLogger.LOGD("SearchView","showFindView called")
        findMode.isVisible = true
        // Hard-key handling stays off while the bar is shown, and hideFindView turns it back on.
        hardKeyEventHandlingEnabled.isHardKeyEventHandlingEnabled = false
        olePresenter.removeCurrentSelectionIfAny()

        gridViewPresenter.getMainSelectionBox().setVisibility(View.VISIBLE)
        functionBarView!!.setVisibility(View.GONE)

        findEditText!!.setFocusable(true)
        findEditText!!.requestFocus()
        // The keyboard is requested 50 ms after requestFocus, so the field has the focus first.
        findEditText.postDelayed({ showKeyboard(findEditText) }, 50L)

        toolbarView.toolbarLayout.visibility = View.GONE
        val height = if(!formulaBarEnabled.isVisible){
            activity.resources.getDimension(R.dimen.find_alone_visible).toInt()
        }else{
            activity.resources.getDimension(R.dimen.find_visible).toInt()
        }
        toolbarView.setAppbarHeight(height)
        toolbarView.animateAppbarHeight(height)

        val activeCell = viewModel.activeSheet?.activeInfo?.getActiveCellRange()
        // Selection is forced to single-cell mode, and the box is then fitted to the active cell
        // range when one exists.
        gridViewPresenter.setSelectionType(ZSheetConstants.CELL_SELECT)

        if (activeCell != null)
            gridViewPresenter.getMainSelectionBox().updateSelectionBox(activeCell.getStartRow(), activeCell.getEndRow(), activeCell.getStartCol(), activeCell.getEndCol())
        ZSLogger.LOGD("SearchView","showFindView calling eventListeners "+eventListeners.size)
        eventListeners.forEach {
            it.onDisplaySearchView()
        }
        findAndReplaceLayout.visibility = View.VISIBLE
        val replace = findAndReplaceLayout.findViewById<View>(R.id.replace)
        // When the replace row is visible, the find-only height is replaced with the larger
        // find-and-replace height, and maxHeight is raised to match.
        if(replace != null && replace.visibility == View.VISIBLE) {
            ZSLogger.LOGD(TAG,"showFindView ")

            val height = if(!formulaBarEnabled.isVisible)
                activity.resources.getDimension(R.dimen.find_replace_alone_visible).toInt()
            else
                activity.resources.getDimension(R.dimen.find_replace_input_bar_visible).toInt()

            (toolbarView.toolbar as (MaxHeightFrameLayout)).maxHeight = height.toFloat()
            toolbarView.setAppbarHeight(height)
            toolbarView.animateAppBar(height, true)
        }
        // Dims the visible views to 25, and hideFindView restores them to 255.
        olePresenter.toggleVisibleViewsTranslucency(25)
        gridViewManager.setSelectionBoxDragEnabled(false)
        // setText fires the TextWatcher, which writes the same string back to the view model and
        // refreshes the buttons. The cursor is then placed at the end of the text.
        if(viewModel.getFindEditTextStr().length > 0) {
            findEditText.setText(viewModel.getFindEditTextStr())
            findEditText.setSelection(viewModel.getFindEditTextStr().length)
        }
    }

    /**
     * All callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    abstract class SearchViewEventListeners{
        open fun onClickMenuOption(){}
        open fun onDisplaySearchView(){}
        open fun onHideSearchView(){}
    }

    interface SearchViewToggleListener{
        fun onSearchViewToggled(isShown : Boolean)
    }


}
