/*
 * Refreshes sparkline cells on the grid once fetched data for them has arrived. init registers an
 * observer on the view model's fetch results. fetchForSparkline asks the view model for data for
 * the current viewport. When every sparkline range in a response has been counted, the grid areas
 * are redrawn on the UI thread and the active sheet's sparkline destination ranges are cleared.
 */
package com.zoho.sheet.android.reader.feature.sparkline

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.feature.FetchDataUtil
import com.zoho.sheet.android.reader.feature.grid.GridViewPresenter
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaBarEnabled
import com.zoho.sheet.android.reader.task.fetchdata.FetchDataTask
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject
import javax.inject.Named

@ActivityScope
public class SparklineView @Inject constructor(
    owner: LifecycleOwner,
    viewModel: SparklineViewModel
) : ZSBaseView<SparklineViewModel>(owner, viewModel) {

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var gridViewPresenter: GridViewPresenter

    @Inject
    @Named("rid")
    lateinit var rid: StringBuffer

    @Inject
    lateinit var formulaBarEnabled: FormulaBarEnabled

    var viewModel: SparklineViewModel
    /**
     * Counts successful sparkline fetch results since the last refresh. It returns to 0 once it
     * equals rangesLength.
     */
    var count: Int = 0

    init {
        this.viewModel = viewModel
    }

    /**
     * Only finished tasks (taskStatus 1) with request code 200 and the sparkline flag advance the
     * counter. Code -2 is only logged, and other results are ignored.
     */
    private val fetchdataActionObserver = object : Observer<FetchDataTask> {
        override fun onChanged(t: FetchDataTask) {
            if (t != null) {
                if (t.taskStatus == 1) {

                    if (t.result.requestCode == 200) {
                        if (t.result.isSparklineFetch) {
                            count++
                            ZSLogger.LOGD(
                                "FetchRangeData",
                                "FetchRangeData >> " + count + "  ==  " + t.result.rangesLength
                            );
                            // Refresh the grid once every requested sparkline range has arrived
                            if (count == t.result.rangesLength) {
                                count = 0
                                activity.runOnUiThread { checkForSparklineUiUpdate() }
                            }
                        }
                    } else if (t.result.requestCode == -2) {
                        ZSLogger.LOGD("SparklineView", "exception ");
                    }
                }
            }
        }
    }

    /**
     * Redraws each stored sparkline range through the grid presenter, then clears the destination
     * ranges. Nothing happens when the view model has no ranges.
     */
    fun checkForSparklineUiUpdate() {
        var ranges = viewModel.sparklineRanges;
        if (ranges != null && !ranges.isEmpty()) {
            for (i in 0 until ranges.size) {
                var range = ranges.get(i);
                gridViewPresenter.updateGridArea(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol())
            }
            viewModel.workbook.getActiveSheet()?.clearSparklineDestiRange()
        }
    }

    /**
     * Sends "false" when the formula bar is visible and "true" otherwise, together with the shared
     * fetch counter. No request is made if the presenter returns no viewport boundaries.
     */
    fun fetchForSparkline() {
        var value = "true"
        if (formulaBarEnabled?.isVisible!!) value = "false"
        var dataCounter = FetchDataUtil.fetchDataCounter

        var boundaries = gridViewPresenter?.getViewportBoundaries()
        boundaries?.let { viewModel.fetchDataAction(value, dataCounter, it) }

    }

    /**
     * Uses the injected activity as lifecycle owner, so this must run after injection has set
     * `activity`.
     */
    override fun init() {
        viewModel.fetchDataObserver.observe(activity, fetchdataActionObserver)
    }

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {

    }


}
