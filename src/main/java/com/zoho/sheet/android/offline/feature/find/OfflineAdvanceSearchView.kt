/*
 * Lets the offline viewer close its advanced search panel on a back press by reacting to
 * advanced-search dialog events from the event bus.
 */
package com.zoho.sheet.android.offline.feature.find

import androidx.lifecycle.LifecycleOwner

import com.zoho.sheet.android.di.OfflineViewScope
import com.zoho.sheet.android.reader.feature.dialogevents.bottomsheetdialog.AdvancedSearchDialogEvents
import com.zoho.sheet.android.reader.feature.search.AdvancedSearchView
import com.zoho.sheet.android.zscomponents.eventbus.Receiver

import javax.inject.Inject

@OfflineViewScope
class OfflineAdvanceSearchView @Inject constructor(lifecycleOwner: LifecycleOwner,
        val viewModel: OfflineSearchViewModel
) : AdvancedSearchView(lifecycleOwner, viewModel) {
    @Receiver
    override fun onDialogEventReceived(event: AdvancedSearchDialogEvents) {
        // While the panel is hidden every event is ignored, so a back press then stays unhandled
        // here.
        if (viewModel.showAdvancedSearchView){
            // event type 3: back press while the advanced search view is shown
            if (event.eventType == 3) {
                viewModel.showAdvancedSearchView = false
                // Flagged so the sender sees the back press as consumed.
                event.backPressHandled = true
            }
        }
    }
}
