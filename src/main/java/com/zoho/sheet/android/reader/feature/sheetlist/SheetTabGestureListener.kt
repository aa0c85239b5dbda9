package com.zoho.sheet.android.reader.feature.sheetlist

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.feature.hapticfeedback.HapticFeedback
import com.zoho.sheet.android.reader.feature.hyperlink.HrefPopupView
import com.zoho.sheet.android.reader.feature.stateidentifier.EditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.FormulaEditMode
import com.zoho.sheet.android.reader.feature.stateidentifier.RangeSelectorMode
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject

/**
 * Touch handling of the sheet tab strip. A tap on a tab that is not the active one switches to
 * that sheet; a long press selects the tab (the sheet the tab options act on). While a cell or
 * formula is being edited, taps switch sheets only when a range is being picked for a formula,
 * so references to other sheets can be made; otherwise the edit keeps the current sheet.
 * createGestureDetector runs after injection and attaches the listener to the tab list.
 */
@ReaderViewScope
open class SheetTabGestureListener @Inject constructor(
    private val owner: LifecycleOwner,
    private val viewModel: SheetListViewModel
) : RecyclerView.OnItemTouchListener {

    @Inject
    lateinit var activity: AppCompatActivity

    @Inject
    lateinit var adapter: SheetTabsAdapter

    @Inject
    lateinit var workbook: Workbook

    @Inject
    lateinit var sheetListView: SheetListView

    @Inject
    lateinit var hrefPopupView: HrefPopupView

    @Inject
    lateinit var editMode: EditMode

    @Inject
    lateinit var formulaEditMode: FormulaEditMode

    @Inject
    lateinit var rangeSelectorMode: RangeSelectorMode

    lateinit var gDetector: GestureDetector

    lateinit var recyclerView: RecyclerView

    /**
     * Base of the tab gesture callbacks: claims every touch that goes down on the strip.
     */
    open inner class SheetTabGestureCallback : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }

    @Inject
    open fun createGestureDetector() {
        recyclerView = activity.findViewById(R.id.rv_sheet_tabs)
        gDetector = GestureDetector(activity, object : SheetTabGestureCallback() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val position = tabPositionUnder(e) ?: return false
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return false
                val properties = adapter.sheetlist[position]
                val isActive = adapter.activeSheetId != null && adapter.activeSheetId == properties.id
                showRipple(child.findViewById(R.id.sheet_tab_selector))
                hrefPopupView.dismissHyperLinkMenu()
                if (isActive) {
                    return true
                }
                if ((editMode.isVisible || formulaEditMode.isVisible) && !rangeSelectorMode.isVisible) {
                    ZSLogger.LOGD("SheetTabGestureListener", "onSingleTap ignored while editing")
                    return true
                }
                HapticFeedback.triggerVibration(activity, 20)
                sheetListView.switchSheet(properties.id, null)
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                val position = tabPositionUnder(e) ?: return
                val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
                val properties = adapter.sheetlist[position]
                showRipple(child.findViewById(R.id.sheet_tab_selector))
                HapticFeedback.triggerVibration(activity, 40)
                viewModel.selectedSheet = properties
                viewModel.selectedSheetID = properties.id
            }
        })
        recyclerView.removeOnItemTouchListener(this)
        recyclerView.addOnItemTouchListener(this)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                recyclerView.removeOnItemTouchListener(this)
            }
        })
    }

    private fun tabPositionUnder(e: MotionEvent): Int? {
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
        val position = recyclerView.getChildAdapterPosition(child)
        if (position == RecyclerView.NO_POSITION || position >= adapter.sheetlist.size) {
            return null
        }
        return position
    }

    /**
     * Shows the pressed state of the tab briefly.
     */
    fun showRipple(view: View?) {
        if (view == null) {
            return
        }
        view.isPressed = true
        view.postDelayed({ view.isPressed = false }, 150)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        gDetector.onTouchEvent(e)
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
