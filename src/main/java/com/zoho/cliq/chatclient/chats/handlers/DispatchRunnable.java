/*
 * Wraps an object and an integer selector in a Runnable, so one class can stand for many small
 * deferred actions. run() casts the stored target to the type the selected case expects and passes
 * it to a static helper, or calls requestLayout or onDispose on it directly. Only the switch ties
 * each id to a target type. Each instance must be built with a target whose runtime type matches
 * its id, or run() fails with a ClassCastException. Both fields are final and set once in the
 * constructor, so every run of an instance takes the same case.
 */
package com.zoho.cliq.chatclient.chats.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zoho.cliq.chatclient.repository.MediaRepository;
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewItemFragment;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler;
import com.zoho.sheet.android.offline.feature.sheetload.OfflineSheetLoadView;
import com.zoho.sheet.android.offline.feature.toolbar.OfflineToolBarView;
import com.zoho.sheet.android.reader.feature.installzs.InstallBannerView;
import com.zoho.sheet.android.reader.feature.loadsheet.SheetLoadView;
import com.zoho.sheet.android.reader.feature.multirange.MultiRangeSelectionView;
import com.zoho.sheet.android.reader.feature.note.NoteView;
import com.zoho.sheet.android.reader.feature.ole.OlePresenter;
import com.zoho.sheet.android.reader.feature.ole.Quadrant;
import com.zoho.sheet.android.reader.feature.ole.customview.OleView;
import com.zoho.sheet.android.reader.feature.sheetlist.SheetListView;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineView;
import com.zoho.sheet.android.reader.feature.sparkline.SparklineView$fetchdataActionObserver$1;
import com.zoho.sheet.android.reader.network.ReaderNetworkController;
import com.zoho.sheet.android.reader.network.WMSResponseProcessor;
import com.zoho.vtouch.calendar.adapters.CalendarCompactViewAdapter;
import com.zoho.vtouch.calendar.adapters.ExternalCompactCalendarViewAdapter;
import com.zoho.vtouch.calendar.adapters.ViewMoreAdapter;
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService;

import io.reactivex.rxjava3.android.MainThreadDisposable;

// Runs one of several deferred actions on the target, chosen by dispatchId.
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the case in run(). Ids 0 through 21 map to named actions, and every other value,
     * negatives included, falls to the default dispose branch.
     */
    public final int dispatchId;

    /**
     * The object the chosen action works on. Its runtime type must match the case, for example a
     * String for 0, a View for 17 or a MainThreadDisposable for the default.
     */
    public final Object target;

    /**
     * Takes the target first and the selector second, and checks neither. A mismatched id and
     * target only shows up when run() executes.
     */
    public DispatchRunnable(Object target, int i) {
        this.dispatchId = i;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns right after its single call, so exactly one action runs per
        // invocation. For example, new DispatchRunnable(view, 17).run() calls
        // view.requestLayout(), and new DispatchRunnable(d, 22).run() reaches the default and
        // calls d.onDispose().
        switch (this.dispatchId) {
            case 0:
                // Here the target is the value passed as the argument, a plain String, not an
                // object that owns the method.
                ProgressHandler.notifyDownloadFailure((String) this.target);
                return;
            case 1:
                MediaRepository.runGetMediaSyncDetails((MediaRepository) this.target);
                return;
            case 2:
                MediaUploadPreviewItemFragment.hideTrimTimerText((TextView) this.target);
                return;
            case 3:
                OfflineDocumentStateHandler.updateViewsDelayed((OfflineDocumentStateHandler) this.target);
                return;
            case 4:
                OfflineSheetLoadView.switchToFirstSheet((OfflineSheetLoadView) this.target);
                return;
            case 5:
                OfflineToolBarView.dismissNetworkConnectionLostSnackbar((OfflineToolBarView) this.target);
                return;
            case 6:
                InstallBannerView.runDelayedBanner((InstallBannerView) this.target);
                return;
            case 7:
                SheetLoadView.switchToFirstSheet((SheetLoadView) this.target);
                return;
            case 8:
                MultiRangeSelectionView.refreshSelectionBoxes((MultiRangeSelectionView) this.target);
                return;
            case 9:
                NoteView.repositionTabletPopup((NoteView) this.target);
                return;
            case 10:
                OlePresenter.addOleContainerToGridLayout((OlePresenter) this.target);
                return;
            case 11:
                Quadrant.requestContainerLayout((Quadrant) this.target);
                return;
            case 12:
                OleView.ChartInterface.runChartAction((OleView) this.target);
                return;
            case 13:
                SheetListView.runProtectedSheetsRefresh((SheetListView) this.target);
                return;
            case 14:
                SparklineView$fetchdataActionObserver$1.runSparklineUiUpdate((SparklineView) this.target);
                return;
            case 15:
                // Cases 15 and 16 both go through the WMSResponseProcessor companion, with an
                // activity and a network controller as their targets.
                WMSResponseProcessor.Companion.dismissErrorSnackbarOnUiThread((AppCompatActivity) this.target);
                return;
            case 16:
                WMSResponseProcessor.Companion.invokeWaitingTimer((ReaderNetworkController) this.target);
                return;
            case 17:
                ((View) this.target).requestLayout();
                return;
            case 18:
                CalendarCompactViewAdapter.notifyDataChanged((CalendarCompactViewAdapter) this.target);
                return;
            case 19:
                ExternalCompactCalendarViewAdapter.notifyDataChanged((ExternalCompactCalendarViewAdapter) this.target);
                return;
            case 20:
                ViewMoreAdapter.scrollToTop((ViewMoreAdapter) this.target);
                return;
            case 21:
                GroupCallService.connectWebSocket((GroupCallService) this.target);
                return;
            default:
                ((MainThreadDisposable) this.target).onDispose();
                return;
        }
    }
}
