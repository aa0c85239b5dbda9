/*
 * Shows the quick-function results bar and keeps it in step with the selection. Selection taps,
 * range updates and edit-view setup all call refreshQuickFunctions, which asks the view model for
 * a result either at once or, when delayed, after three seconds. A finished
 * QuickFunctionComputationTask is written into viewModel.functionResult. The BR.functionResult
 * property change then chooses between showResults, which fills each slot from the Function table,
 * and hideResults, which swaps the bar for the formula layout. Tapping a slot maps its tag back to
 * a Function type and passes that type to sendComputeAction.
 */
package com.zoho.sheet.android.reader.feature.statusbar

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.feature.grid.GridLayoutCallbackView
import com.zoho.sheet.android.reader.feature.selection.OnEditListener
import com.zoho.sheet.android.reader.feature.selection.OnTapListener
import com.zoho.sheet.android.reader.feature.selection.SelectionView
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FindMode
import com.zoho.sheet.android.reader.feature.stateidentifier.MultiSelectionMode
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject

@ReaderViewScope
open class FunctionBarView @Inject constructor(owner: LifecycleOwner,
                                               private val viewModel: FunctionBarViewModel) : ZSBaseView<FunctionBarViewModel>(owner, viewModel) {

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var findMode: FindMode

    @Inject
    lateinit var multiSelectionMode: MultiSelectionMode

    var rootView: ViewGroup? = null
    var formulaLayout: ViewGroup? = null
    /**
     * Loop counter for updateData. It is kept as a field and reset to 0 on each call.
     */
    var position = 0

    /**
     * Open and empty here, so a slot tap starts no computation unless a subclass overrides this
     * method.
     */
    open fun sendComputeAction(activeRange: Range<*>?, type: Int) {

    }

    /**
     * Until this runs, rootView is null and finished tasks are not observed. The subscription is
     * tied to the activity's lifecycle.
     */
    override fun init() {
        rootView = activity.findViewById(R.id.quick_functions_bar)
        viewModel.quickFunctionComputationTaskObserver.observe(activity, quickFunctionObserver)
    }

    /**
     * Called by injection with the selection and grid views. Each registered callback refreshes
     * without delay, but a tap does so only when the user made it and the cell editor is not
     * visible.
     */
    @Inject
    fun initOnTapListener(selectionView: SelectionView, gridLayoutCallbackView: GridLayoutCallbackView) {
        selectionView.tapListener.add(object : OnTapListener.AfterOnStop {
            override fun afterOnStop(x: Float, y: Float, sheet: Sheet, selectionBox: CustomSelectionBox?, tempRange: Range<SelectionProps>?, inFillSeries: Boolean, motionEvent: MotionEvent?) {
                refreshQuickFunctions(false)
            }
        })

        selectionView.tapListener.add(object : OnTapListener.AfterUpdateSelectionRange {
            override fun afterUpdateSelectionRange(actCell: Range<SelectionProps>?, rng: Range<Any>) {
                refreshQuickFunctions(false)
            }
        })

        selectionView.tapListener.add(object : OnTapListener.AfterOnTap {
            override fun afterOnTap(sheet: Sheet, activeCell: Range<SelectionProps>?, xVal: Float, yVal: Float, rangeSelection: Range<Any>?, userGeneratedTap: Boolean, tapType: Int, prevRange: Range<SelectionProps>?, selectionBox: CustomSelectionBox?, motionEvent: MotionEvent?) {
                if (userGeneratedTap && !editMode.isVisible) refreshQuickFunctions(false)
            }
        })

        gridLayoutCallbackView.onEditListener.add(object : OnEditListener.AfterInitView {
            override fun onInitView(rng: Range<SelectionProps>?, activeCellRange: Range<SelectionProps>?) {
                refreshQuickFunctions(false)
            }
        })
    }


    fun setVisibility(visibility: Int) {
        rootView?.visibility = visibility
    }

    /**
     * Only a task with status 1 copies its result into the view model. Any other status leaves the
     * bar as it is.
     */
    private val quickFunctionObserver: Observer<QuickFunctionComputationTask> = Observer { task -> invokeQuickFunctionObserver(this, task) }

    override fun onBackPress(): Boolean {
        return super.onBackPress()
    }

    /**
     * Other property ids are ignored. For functionResult, the view model's status check picks
     * between showing and hiding the bar.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        if (propertyId == BR.functionResult) {
            if (viewModel.determineFunctionResultStatus()) showResults() else hideResults()
        }
    }

    /**
     * When delayed is set, the refresh runs about 3000 ms later on the Handler created here and
     * passes isOnStop as true. Otherwise it runs at once with false.
     */
    fun refreshQuickFunctions(delayed: Boolean) {
        if (delayed) {
            Handler().postDelayed({ invokeRefreshQuickFunctions(this) }, 3000)
        } else {
            updateStatusBar(false)
        }
    }


    private fun showResults() {
        activity.runOnUiThread { invokeShowResults(this) }

    }

    private fun hideResults() {
        activity.runOnUiThread { invokeHideResults(this) }

    }

    /**
     * The find-mode and multi-selection states let the view model decide whether the bar belongs
     * on screen. When it does not, the bar is hidden instead of a result being requested.
     */
    private fun updateStatusBar(isOnStop: Boolean) {
        if (viewModel.determineStatusBarVisibility(findMode.isVisible, multiSelectionMode.isVisible)) viewModel.getQuickFunctionResult(isOnStop) else hideResults()

    }

    /**
     * Fills slots in order from 1 to functions.size(). Slot n uses tag pos_n for its container,
     * view_n for its label and view_n_n for its value, so position 2 reads pos_3, view_3 and
     * view_3_3.
     */
    private fun updateData(editable: Boolean, functions: Function) {
        position = 0
        while (position < functions.size()) {
            // In single-slot mode all six containers are hidden first, so only slot 1 is made
            // visible again below.
            if (functions.size() == 1) {
                for (i in 0 until 6) {
                    rootView!!.findViewWithTag<View>("pos_" + (i + 1)).setVisibility(View.GONE)
                }
            }
            val pos = rootView!!.findViewWithTag<View>("pos_" + (position + 1)) as LinearLayout
            pos.setVisibility(View.VISIBLE)
            val tv_title = rootView!!.findViewWithTag<View>("view_" + (position + 1)) as TextView
            tv_title.setText(functions.getFunctionName(position) + " : ")
            val tv_value = rootView!!.findViewWithTag<View>("view_" + (position + 1) + "_" + (position + 1)) as TextView
            tv_value.setText(functions.getFunctionValue(position))
            // Only an editable workbook outside multi-selection gets full opacity and a click
            // handler. Otherwise the slot is dimmed to 0.38 and made unclickable.
            if (editable && !multiSelectionMode.isVisible) {
                tv_title.setAlpha(1.0f)
                tv_value.setAlpha(1.0f)
                pos.setOnClickListener { invokeUpdateDataClick(functions, this, it) }
            } else {
                tv_title.setAlpha(0.38f)
                tv_value.setAlpha(0.38f)
                pos.setClickable(false)
            }
            position++
        }
    }

    companion object {
        private fun invokeQuickFunctionObserver(FunctionBarView: FunctionBarView, task: QuickFunctionComputationTask) { if (task.taskStatus == 1) {
            val result = task.taskResult.getResult()
            FunctionBarView.viewModel.functionResult = result
        } }

        private fun invokeUpdateDataClick(functions: Function, FunctionBarView: FunctionBarView, view: View) { val tag = view.tag as String
        // Slot tags look like "pos_<n>", with n counted from 1
        if ((tag.contains("_"))) {
            // For the tag "pos_3" this takes "3", giving slot 3 and Function position 2. While
            // arithmetic is disabled, getFunctionName returns the COUNT label for any position.
            val type = tag.substring(tag.indexOf("_") + 1, tag.length).toInt()
            val funcName = functions.getFunctionName(type - 1)
            val selected_function = functions.getType(funcName!!)
            // No compute request is sent without an active range, or when the label matches no
            // type and getType gives -1.
            if (functions.activeRange != null && selected_function != -1) {
                FunctionBarView.sendComputeAction(functions.activeRange, selected_function)
            }
        } }

        /**
         * Hiding the bar brings back the formula layout, which is looked up once and cached in
         * formulaLayout.
         */
        private fun invokeHideResults(FunctionBarView: FunctionBarView) { FunctionBarView.rootView?.visibility = View.GONE
        if (FunctionBarView.formulaLayout == null) {
            FunctionBarView.formulaLayout = FunctionBarView.activity.findViewById(R.id.formulaLayout)
        }
        FunctionBarView.formulaLayout?.visibility = View.VISIBLE }

        /**
         * Nothing is drawn while the cell editor is visible. Otherwise functionResult must be
         * non-null, since it is dereferenced with !!.
         */
        private fun invokeShowResults(FunctionBarView: FunctionBarView) { if (!FunctionBarView.editMode.isVisible) {
            val editable = FunctionBarView.viewModel.workbook.isEditable == 1
            val task = FunctionBarView.viewModel.functionResult!!
            FunctionBarView.updateData(editable, task)
            FunctionBarView.rootView!!.visibility = View.VISIBLE
        }
        if (!FunctionBarView.editMode.isVisible) {
            // With a keyboard connected, the formula layout is hidden so the bar takes its place.
            // It is looked up again here on every call rather than taken from the cache.
            if (FunctionBarView.isKeyboardConnected(FunctionBarView.activity.getApplicationContext())) {
                FunctionBarView.formulaLayout = FunctionBarView.activity.findViewById(R.id.formulaLayout)
                if (FunctionBarView.formulaLayout != null) FunctionBarView.formulaLayout!!.visibility = View.GONE
            }
        } }

        /**
         * Target of the delayed refresh. The true flag reaches the view model's
         * getQuickFunctionResult as isOnStop.
         */
        private fun invokeRefreshQuickFunctions(FunctionBarView: FunctionBarView) { FunctionBarView.updateStatusBar(true) }
    }
}
