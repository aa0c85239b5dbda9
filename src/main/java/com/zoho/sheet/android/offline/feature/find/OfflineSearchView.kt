/*
 * Drives the offline find bar. A tap on the find-and-replace entry of the app-bar menu opens the
 * search view, and each find request goes to the offline engine through OfflineSearchViewModel.
 * initView hooks up the menu click, and findUtil registers a task observer and then starts the
 * search. When the task finishes with status 1 and code 200, the grid selection moves to the
 * returned sheet, row and column.
 */
package com.zoho.sheet.android.offline.feature.find

import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView
import com.zoho.sheet.android.offline.task.FindOfflineTask
import com.zoho.sheet.android.reader.feature.search.SearchView
import com.zoho.sheet.android.utils.JanalyticsEventConstants
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject

@OfflineViewScope
class OfflineSearchView @Inject constructor(activity: AppCompatActivity, lifecycleOwner: LifecycleOwner,
                                            val viewModel: OfflineSearchViewModel) :
    SearchView(activity, lifecycleOwner, viewModel) {

    @Inject
    lateinit var advancedSearchView: OfflineAdvanceSearchView

    @Inject
    lateinit var offlineToolBarView: OfflineToolBarView

    private val findViewClickListener: View.OnClickListener = View.OnClickListener { view -> onFindViewClicked(this, view) }

    private val findActionOfflineTaskObserver: Observer<FindOfflineTask> = Observer { task -> onFindActionTaskChanged(this, task) }

    companion object {
        /**
         * Shows the search bar and closes the app-bar menu, then tells every registered listener
         * that a menu option was chosen.
         */
        private fun onFindViewClicked(searchView: OfflineSearchView, view: View) {
            searchView.setSearchViewVisibility(true)
            searchView.offlineToolBarView.dismissAppBarMenu()
            for (listener in searchView.eventListeners) {
                listener.onClickMenuOption()
            }
        }

        private fun onFindActionTaskChanged(searchView: OfflineSearchView,task:FindOfflineTask){
            // Only finished tasks (status 1) are handled. Code 200 carries a match position, code
            // -2 is only logged, and other codes are ignored.
            if(task.taskStatus == 1){
                if(task.result.requestCode == 200) {
                    val newCol = task.result.newCol
                    val newRow = task.result.newRow
                    // A null sheet name is passed on as an empty string.
                    val sheetName = task.result.sheetName?:""
                    val isNext = task.result.isNext
                    if (newRow == -1 && newCol == -1) {
                        searchView.changeSelection(sheetName, newRow, newCol, isNext)
                    } else {
                        searchView.changeSelection(sheetName, newRow, newCol, isNext)
                    }
                } else if(task.result.requestCode == -2){
                    ZSLogger.LOGD("SearchView", "exception ")
                }
            }
        }
    }

    override fun findUtil(isNext: Boolean, action: Int) {
        val edittext = findEditText
        val text = edittext?.text.toString()
        // Only actions 1, 2 and 3 start a search; any other action value does nothing.
        if (action == 1 || action == 2 || action == 3) {
            JanalyticsEventUtil.addEvent(JanalyticsEventConstants.FIND_ACTION,"zsandroid_editoractions")
            ZSLogger.LOGD("SearchView",  "Offline engine find task ")
            viewModel.findOfflineTaskObserver.observe(activity, findActionOfflineTaskObserver)
            // The search starts from the top-left cell of the main selection and uses the
            // match-case, match-cell and traverse-mode options held in the view model.
            viewModel.findAction(text, isNext, viewModel.matchCase,viewModel.matchCell,viewModel.selectedTraverseMode,gridViewPresenter.getMainSelectionBox().startRow,gridViewPresenter.getMainSelectionBox().startCol)
        }
    }

    /**
     * Dagger runs method injection after field injection, so offlineToolBarView is already set
     * when the click listener is attached.
     */
    @Inject
    override fun initView() {
        super.initView()
        offlineToolBarView.appbarMenuView.findViewById<View>(R.id.option_find_and_replace)
            ?.setOnClickListener(findViewClickListener)
    }
}
