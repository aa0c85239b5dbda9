/*
 * Handles single taps on the offline reader's sheet tab strip. On injection it swaps the base
 * gesture detector for one whose tap callback finds the tab under the finger and maps it to an
 * adapter entry. It shows a ripple and closes the hyperlink menu. A tap on an inactive tab also
 * vibrates and asks the offline sheet list view to switch to that sheet's id. A tap on the active
 * tab is left to the child view.
 */
package com.zoho.sheet.android.offline.feature.sheetlist

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.reader.feature.hapticfeedback.HapticFeedback
import com.zoho.sheet.android.reader.feature.sheetlist.SheetTabGestureListener
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import javax.inject.Inject

@OfflineViewScope
class OfflineSheetTabGestureListener @Inject constructor(
    lifecycleOwner: LifecycleOwner,
    viewModel: OfflineSheetListViewModel
) : SheetTabGestureListener(lifecycleOwner, viewModel) {

    @Inject
    lateinit var offlineSheetListView: OfflineSheetListView

    /**
     * super runs first, then gDetector is reassigned, so this detector replaces the one the base
     * class built.
     */
    @Inject
    override fun createGestureDetector(){
        super.createGestureDetector()
        ZSLogger.LOGD("OfflineSheetTabGestureListener","createGestureDetector")
        gDetector = GestureDetector(activity, object : SheetTabGestureCallback() {
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                // A tap between or outside tabs finds no child and falls through to return false,
                // leaving the event unconsumed.
                val child = recyclerView.findChildViewUnder(e!!.x, e.y)
                if (child != null) {
                    val pos = recyclerView.getChildAdapterPosition(child)
                    // NO_POSITION covers a view whose adapter position is not known, such as one
                    // being removed.
                    if (pos != RecyclerView.NO_POSITION) {
                        val properties = adapter.sheetlist[pos]
                        // A null activeSheetId makes every tab count as inactive, so any tap
                        // switches.
                        val isActive = adapter.activeSheetId != null && adapter.activeSheetId == properties.id
                        showRipple(child.findViewById(R.id.sheet_tab_selector))
                        hrefPopupView.dismissHyperLinkMenu()
                        if(isActive) {
                            ZSLogger.LOGD("SheetTabGestureListener", "onSingleTap do nothing child will handle it")
                        } else {
                            HapticFeedback.triggerVibration(activity, 20)
                            ZSLogger.LOGD("SheetTabGestureListener", "onSingleTap on active sheet ")
                            // Passes the tapped tab's id with no switch listener.
                            offlineSheetListView.switchSheet(properties.id, null)
                        }
                        // Taps on active and inactive tabs are both consumed.
                        return true
                    }
                }
                return false
            }
        })
    }

}
