/*
 * Shows the active cell's content in a read-only formula bar that is moved into the editor app
 * bar, and keeps it in step with the grid. The work starts in initViews. Dagger runs this injected
 * method after field injection. It inflates the layout, moves it into the app bar, disables
 * editing and registers callbacks with SelectionView, GridViewManager and GridViewPresenter. Each
 * callback funnels into setDummyFormulabarContent or setFormulabarContent, which read the active
 * cell from the Sheet. They then write text and enabled states onto the shared formulaView and the
 * cached formulaLayoutView. initViews must run before any content method, because those methods
 * dereference formulaView without checking it.
 */
package com.zoho.sheet.android.reader.feature.formulabar

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.feature.grid.GridViewManager
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject
import javax.inject.Named

/**
 * Shows the content of the active cell in a read-only formula bar placed in the app bar,
 * and keeps it updated on selection changes and content updates.
 */

@ReaderViewScope
class CellContentView @Inject constructor(owner : LifecycleOwner,
                                          val viewModel: CellContentViewModel) : ZSBaseView<CellContentViewModel>(owner,viewModel) {
    /**
     * Buffer holding the document id; updateFormularBarContent converts it to a String to look up
     * this document's client first action in UserDataContainer.
     */
    @Inject
    @Named("rid")
    lateinit var resourceId : StringBuffer
    @Inject
    lateinit var activity: AppCompatActivity
    /**
     * Set in initViews from the activity's main container; only used to locate the toolbar layout.
     */
    lateinit var rootView: View

    @Inject
    lateinit var gridViewManager: GridViewManager


    /**
     * Assigned once in prepareFormulaView. isInFormulaEditMode, moveFormulaLayoutToAppBar and
     * alterFormulaLayoutForAppBar check isInitialized, while the content setters assume it is
     * already set.
     */
    lateinit var formulaView: EditText
    @Inject
    lateinit var editMode: EditMode
    /**
     * Backing field for formulaLayout; it stays null until the getter or prepareFormulaView first
     * runs, and isFormulaBarInAppBar throws while it is null.
     */
    private var formulaLayoutView: View?=null
    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    private lateinit var toolbarLayout : View

    override fun init() {
        super.init()
    }

    /**
     * Dagger calls this injected method after fields such as activity, gridViewManager and
     * gridViewPresenter are injected, so they are usable here. Every listener is added once per
     * instance of this scoped view.
     */
    @Inject
    fun initViews(selectionView: SelectionView) {
        rootView = activity.findViewById(R.id.activity_main)
        toolbarLayout = rootView.findViewById(R.id.toolbar_layout)
        // This must come before the formulaLayout lookups below, since it inflates the layout,
        // binds the formulaView field and moves the layout into the app bar. The local value is
        // the same object as the field.
        val formulaView = prepareFormulaView()
        formulaLayout.findViewById<FrameLayout>(R.id.formula_bar_syntax_layout_frame)!!.visibility = View.GONE
        // Not focusable, so the keyboard never opens; the touch listener also swallows the up
        // event, making the bar display-only.
        formulaView.isFocusable = false
        formulaView.setOnTouchListener { view, event -> isTouchUp(view, event) }
        formulaLayout.findViewById<View>(R.id.fx_container)!!.isEnabled = false

        // Returning false leaves the tap for other handlers. A new cell edit writes the full
        // display string through setFormulabarContent rather than the dummy path.
        val dispatchOnTap = object : OnTapListener.DispatchOnTap {
            override fun dispatchOnTapToChildren(
                sheet: Sheet,
                selectionBox: CustomSelectionBox?,
                selection: Range<SelectionProps>
            ): Boolean {
                return false
            }
            override fun notifyNewCellEdit(sheet: Sheet,currRange:Range<SelectionProps>?,checkCellType:Boolean) {
                ZSLogger.LOGD(CellContentView::class.simpleName,"notifyNewCellEdit $currRange")
                val activeInfo = sheet.activeInfo
                setFormulabarContent(sheet,activeInfo?.getActiveCellRange())
            }
        }
        selectionView.tapListener.add(dispatchOnTap)

        // When a selection gesture starts, the bar shows the sheet's current active cell, if the
        // sheet has one.
        val afterOnStart = object : OnTapListener.AfterOnStart {
            override fun afterOnStart(
                sheet: Sheet,
                selectionBox: CustomSelectionBox?,
                rng: Range<SelectionProps>?
            ) {
                val activeInfo = sheet.activeInfo
                val activeCellRange = activeInfo?.getActiveCellRange()
                if (activeCellRange != null) {
                    ZSLogger.LOGD(CellContentView::class.simpleName,"setDummyFormulabarContent 2183 range : $activeCellRange ")
                    setDummyFormulabarContent(sheet,activeCellRange)
                }
            }
        }
        selectionView.tapListener.add(afterOnStart)

        // Updates only once the drag has finished (onDrag false), so content is not recomputed for
        // every move of a drag.
        val afterOnDrag = object : OnTapListener.AfterOnDrag {
            override fun afterOnDrag(
                onDrag: Boolean,
                selectionBox: CustomSelectionBox?,
                tempRange: Range<SelectionProps>?,
                rangeSelection: Range<Any>?,
                sheet: Sheet
            ) {
                if (!onDrag) {
                    val activeInfo = sheet.activeInfo
                    val activeCellRange = activeInfo?.getActiveCellRange()
                    if (activeCellRange != null) {
                        ZSLogger.LOGD(CellContentView::class.simpleName,"setDummyFormulbarContent 2197 range : $activeCellRange ")
                        setDummyFormulabarContent(sheet, activeCellRange)
                    }
                }
            }
        }
        selectionView.tapListener.add(afterOnDrag)

        // When the gesture stops, the bar is refreshed from the final active cell.
        val afterOnStop = object : OnTapListener.AfterOnStop {
            override fun afterOnStop(
                x: Float,
                y: Float,
                sheet: Sheet,
                selectionBox: CustomSelectionBox?,
                tempRange: Range<SelectionProps>?,
                inFillSeries: Boolean,
                motionEvent: MotionEvent?
            ) {
                val activeInfo = sheet.activeInfo
                val activeCellRange = activeInfo?.getActiveCellRange()
                if (activeCellRange != null) {
                    ZSLogger.LOGD(CellContentView::class.simpleName,"setDummyFormulbarContent 2214 range : $activeCellRange ")
                    setDummyFormulabarContent(sheet,activeCellRange)
                }
            }
        }
        selectionView.tapListener.add(afterOnStop)

        // Reads the workbook's active sheet instead of taking a sheet argument. A null actCell
        // still updates the enabled states, but leaves the text unchanged.
        val afterUpdateSelectionRange = object : OnTapListener.AfterUpdateSelectionRange {
            override fun afterUpdateSelectionRange(
                actCell: Range<SelectionProps>?,
                rng: Range<Any>
            ) {
                ZSLogger.LOGD(CellContentView::class.simpleName,"setDummyFormulbarContent 2197 range : $actCell ")
                setDummyFormulabarContent(viewModel.workbook.activeSheet, actCell)
            }

        }
        selectionView.tapListener.add(afterUpdateSelectionRange)

        // This only takes effect when the layout already sits in the app bar; otherwise
        // setUpperFormulaBarEnabled does nothing.
        setUpperFormulaBarEnabled(true)

        gridViewManager.eventListener.add(object: GridViewManager.GridViewManagerEvent(){
            // Only defers to the base behaviour; formula-bar refreshes come through
            // updateFormulaBarContent below.
            override fun onSelectionBoxArrayUpdate(isInEditMode: Boolean, inFormulaEditMode: Boolean) {
                super.onSelectionBoxArrayUpdate(isInEditMode, inFormulaEditMode)
            }

            override fun updateFormulaBarContent() {
                super.updateFormulaBarContent()
                ZSLogger.LOGD("TopFB","updateFormulaBarContentCalled : 332")
                updateFormularBarContent()
            }

        })

        // Content changes pushed by the presenter refresh the bar through the same guarded path as
        // grid manager events.
        gridViewPresenter.contentUpdateListeners.add(object: GridViewPresenter.ContentUpdateListeners{
            override fun updateContent() {
                ZSLogger.LOGD(CellContentView::class.simpleName,"updateContent ContentUpdateListeners called ")
                updateFormularBarContent()
            }

        })
    }
    /**
     * Returns false before formulaView exists, so updateFormularBarContent can call it at any
     * time.
     */
    fun isInFormulaEditMode() = if(this::formulaView.isInitialized) {
        ZSLogger.LOGD(CellContentView::class.simpleName, "isInFormulaEditMode " + formulaView.hasFocus())
        formulaView.hasFocus()
    } else false

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
    }

    /**
     * The text box is enabled unless the range has a checkbox. The null case (null range, or null
     * sheet) counts as enabled because the test is != true. The fx icon is enabled only for a
     * non-null sheet whose associatedName is not locked in the workbook. Text is written only when
     * the cell has content and the layout is in the app bar; otherwise the previous text stays.
     */
    fun setDummyFormulabarContent(sheet: Sheet?, activeCellRng: Range<SelectionProps>?) {
        val isChkBoxEnable = if(activeCellRng != null) sheet?.isRangeContainsCheckBox((activeCellRng as Range<Any>)) else false
        formulaView.isEnabled = isChkBoxEnable != true
        val associatedName = sheet?.associatedName
        val isSheetUnLocked = (sheet != null && associatedName != null && !viewModel.workbook.isLocked(associatedName))
        setUpperFormulaBarEnabled(isSheetUnLocked)
        ZSLogger.LOGD(CellContentView::class.simpleName,"set enabled : ${isChkBoxEnable != true}")
        if (activeCellRng != null) {
            val cellContentOfActiveCell = sheet?.getCellContent(activeCellRng.startRow, activeCellRng.startCol)
            if (cellContentOfActiveCell != null) {
                if (isFormulaBarInAppBar()) {
                    val workbook = viewModel.workbook
                    // Checkbox cells show their display value. Other cells show
                    // GridUtils.getStringToDisplay, unless the workbook is published and formulas
                    // are hidden. For example, a formula cell in a published document with
                    // isShowFormulas false shows only its display value.
                    val formulaText : String? = if (isChkBoxEnable == true) {
                        cellContentOfActiveCell.getDisplayValue()
                    } else {
                        if (!workbook.isPublishedDoc || workbook.isShowFormulas) {
                            GridUtils.getStringToDisplay(cellContentOfActiveCell)
                        }
                        else {
                            cellContentOfActiveCell.getDisplayValue()
                        }
                    }

                    if (formulaText != null) {
                        ZSLogger.LOGD(CellContentView::class.simpleName,"setDummyFormulaViewText $formulaText display value "+ cellContentOfActiveCell.getDisplayValue() +" "+ cellContentOfActiveCell.getFormulaValue() +" "+ cellContentOfActiveCell.getActualValue())
                    }
                    formulaLayout.visibility = View.VISIBLE
                    setDummyFormulaBarText(formulaText)
                }
            }
        }
    }

    /**
     * Unlike the dummy setter, this skips the app-bar, lock and checkbox checks. A null sheet or
     * range passes null content to GridUtils.getStringToDisplay.
     */
    fun setFormulabarContent(sheet: Sheet?, actCellRng: Range<*>?) {
        val cellContentOfActiveCell = if(actCellRng != null && sheet != null) {
            sheet.getCellContent(actCellRng.startRow, actCellRng.startCol)
        }
        else {
            null
        }
        val formulaText: String? = GridUtils.getStringToDisplay(cellContentOfActiveCell)
        ZSLogger.LOGD(CellContentView::class.simpleName,"setFormulabarText $formulaText")
        formulaView.setText(formulaText)
        val text: CharSequence? = formulaView.text
        // Places the cursor after the last character; if text is null, the elvis return exits
        // before setSelection.
        formulaView.setSelection(text?.length ?: return)
    }

    /**
     * The view is inflated with no parent and attachToRoot false, so it has no layout params until
     * alterFormulaLayoutForAppBar assigns them. It is cached after the first call.
     */
    val formulaLayout: View
        get() {
            if (formulaLayoutView == null) {
                val inflate = LayoutInflater.from(activity).inflate(R.layout.zs_formula_layout, null, false)
                this.formulaLayoutView = inflate
            }
            return formulaLayoutView!!
        }

    /**
     * Returns early if formulaView is not bound yet or the layout is already in the app bar, so
     * repeated calls do not add it twice.
     */
    fun moveFormulaLayoutToAppBar() {
        if (!this::formulaView.isInitialized){
            return
        }
        val isFormulaBarInAppBar = isFormulaBarInAppBar()
        if (isFormulaBarInAppBar) {
            return
        }
        alterFormulaLayoutForAppBar()
        val formulaLayout1 = formulaLayout
        // A View can have only one parent; addView throws IllegalStateException when the child is
        // still attached elsewhere, so it is detached first.
        if (formulaLayout1.parent != null) {
            val parent = formulaLayout1.getParent() as ViewGroup
            parent.removeView(formulaLayout1)
        }
        val typKitActivityRootView = activity.findViewById<View>(R.id.editor_appbar_container) as ViewGroup
        typKitActivityRootView.addView(this.formulaLayout)
    }

    /**
     * The null check comes first because isFormulaBarInAppBar throws when the layout has not been
     * created.
     */
    fun setUpperFormulaBarEnabled(enable: Boolean) {
        val isInAppBar = formulaLayoutView != null && isFormulaBarInAppBar()
        if (isInAppBar) {
            setFxIconEnabled(enable)
        }
    }

    private fun setDummyFormulaBarText(content: String?) {
        formulaView.setText(content)
    }

    /**
     * Besides toggling the container, the child tagged "imgHolder" is dimmed to 0.26 alpha when
     * disabled and restored to full opacity when enabled.
     */
    private fun setFxIconEnabled(enable: Boolean) {
        val fxIconHolder = formulaLayout.findViewById<View>(R.id.fx_container) as RelativeLayout
        fxIconHolder.isEnabled = enable
        val tag = fxIconHolder.findViewWithTag<View>("imgHolder")
        tag.alpha = if (enable) 1f else 0.26f
    }

    /**
     * Sets a fixed-height, full-width layout constrained to the top of the app bar container. It
     * hides the top view, tab key and new-line controls, shows the partition and clears the
     * container background. Text styling is applied only once formulaView is bound.
     */
    private fun alterFormulaLayoutForAppBar() {
        formulaLayoutView?.let {
            it.findViewById<View>(R.id.formula_bar_top_view)!!.visibility = View.GONE
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, activity.resources.getDimension(R.dimen.formula_bar_look_alike_height).toInt())
            params.topToTop = R.id.editor_appbar_container
            it.layoutParams = params
            it.findViewById<View>(R.id.formula_bar_partition)!!.visibility = View.VISIBLE
            it.findViewById<View>(R.id.formulabar_container)!!.background = null
            it.findViewById<View>(R.id.action_tab_key)!!.visibility = View.GONE
            it.findViewById<View>(R.id.formulaViewNewLineLayout)!!.visibility = View.GONE
            it.visibility = View.VISIBLE
            if (this::formulaView.isInitialized) {
                formulaView.textSize = getFormulaBarTextSize(true)
                formulaView.setTextColor(ContextCompat.getColor(activity, R.color.zs_text_color))
            }
        }
    }
    /**
     * The measured size is in pixels; dividing by scaledDensity gives sp, the unit the textSize
     * setter expects. For example, a 42px default at scaledDensity 3 becomes 14.
     */
    private fun getFormulaBarTextSize(inAppBar: Boolean): Float {
        val textSize = if (inAppBar) TextView(activity).textSize else activity.resources.getDimension(R.dimen.formula_bar_text_size)
        return textSize / activity.resources.displayMetrics.scaledDensity
    }
    /**
     * Only the first call inflates, binds and moves the layout; later calls return the existing
     * formulaView.
     */
    private fun prepareFormulaView(): EditText {
        if (!this::formulaView.isInitialized) {
            formulaLayoutView = formulaLayout
            formulaView =  formulaLayoutView!!.findViewById(R.id.formulaView)
            moveFormulaLayoutToAppBar()
        }
        return formulaView
    }
    /**
     * True only when the direct parent's id is editor_appbar_container; a detached layout or any
     * other parent gives false.
     */
    private fun isFormulaBarInAppBar(): Boolean {
        val formulaLayout1 = formulaLayoutView  ?: throw UninitializedPropertyAccessException("lateinit property formulaLayout has not been initialized")
        if (formulaLayout1.parent != null) {
            val parent = formulaLayout1.parent as ViewGroup
            if (parent.id == R.id.editor_appbar_container) {
                return true
            }
        }
        return false
    }

    // Consumes the touch-up on the read-only formula bar
    private fun isTouchUp(view: View, event: MotionEvent?): Boolean {
        // Returning false for down and move events lets the EditText handle them normally; only
        // ACTION_UP is consumed.
        return if (event!!.action == MotionEvent.ACTION_UP) {
            ZSLogger.LOGD(CellContentView::class.simpleName, "initViews Install zoho sheet to edit" )
            true
        } else {
            false
        }
    }



    /**
     * Skips all work while edit mode is visible, the formula view has focus, or there is no active
     * sheet. Otherwise the bar is either cleared or refreshed from the active cell.
     */
    fun updateFormularBarContent() {
        val activeSheet = viewModel.workbook.activeSheet
        ZSLogger.LOGD(CellContentView::class.simpleName,"updateGridView setting dummy formulabar content 1 $activeSheet")
        if(!editMode.isVisible && !isInFormulaEditMode() && activeSheet!=null) {
            ZSLogger.LOGD(CellContentView::class.simpleName,"updateGridView setting dummy formulabar content 2 ")
            // Both the document's client first action and the data for its lastClientActionId must
            // exist; otherwise the plain refresh in the else branch runs.
            if(UserDataContainer.getClientFirstAction(resourceId.toString())!=null && UserDataContainer.getClientFirstAction(resourceId.toString()).getClientFirstActionData(UserDataContainer.getClientFirstAction(resourceId.toString()).lastClientActionId) != null){
                ZSLogger.LOGD(CellContentView::class.simpleName,"updateFormularBarContent clientFirstAction ")
                val clientFirstActionData = UserDataContainer.getClientFirstAction(resourceId.toString()).getClientFirstActionData(UserDataContainer.getClientFirstAction(resourceId.toString()).lastClientActionId)
                val clientFirstAction: Int? = clientFirstActionData?.action
                // Only the first range in the action's rangeList is compared with the active cell.
                val wRange = (clientFirstActionData!!.getActionObject()?.rangeList?.get(0) as WRange?)
                // For action codes 61 or 32, the bar is cleared instead of refreshed, but only
                // when that range intersects the active cell range.
                if (((clientFirstAction != null && clientFirstAction == 61) || (clientFirstAction != null && clientFirstAction == 32)) && wRange != null) {
                    val range= activeSheet.activeInfo?.getActiveCellRange() as Range<Any>?
                    val intersectRange = range != null && wRange!!.isIntersect(range)
                    if(intersectRange){
                        ZSLogger.LOGD(CellContentView::class.simpleName,"updateFormularBarContent actionc clear")
                        setDummyFormulaBarText("")
                        return
                    }
                }

                ZSLogger.LOGD(CellContentView::class.simpleName,"updateFormularBarContent some other action")
                // Reached when the action code does not match, there is no range, or there is no
                // intersection; the bar then refreshes from the active cell as usual.
                val activeCellRange = activeSheet.activeInfo?.getActiveCellRange()
                if (activeCellRange != null) {
                    setDummyFormulabarContent(activeSheet, activeCellRange)
                }

            }else{
                ZSLogger.LOGD(CellContentView::class.simpleName,"updateFormularBarContent not client first action")
                val activeCellRange = activeSheet.activeInfo?.getActiveCellRange()
                if (activeCellRange != null) {
                    ZSLogger.LOGD(CellContentView::class.simpleName,"updateGridView settting dummy formulabar content - range : $activeCellRange")
                    setDummyFormulabarContent(activeSheet, activeCellRange)
                }
            }


        }
    }
}
