/*
 * One Observer class that serves several unrelated screens. The integer mode chosen at
 * construction picks which static handler gets each observed value, and the stored target is cast
 * to that handler's owner type. Each case casts both the target and the incoming value. So a mode
 * paired with the wrong target, or observing values of the wrong type, fails with
 * ClassCastException at the first emission, not at construction. Modes 0 to 8 pass the target
 * first. Any other mode treats the target as a Kotlin Function1 and passes the value first.
 */
package com.zoho.chat.onboarding;

import androidx.lifecycle.Observer;

import com.zoho.cliq.chatclient.utils.Event;
import com.zoho.media.picker.ui.fragments.GalleryFragment;
import com.zoho.sheet.android.network.ReaderInteractorImpl;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchView;
import com.zoho.sheet.android.offline.feature.sheetlist.OfflineSheetListView;
import com.zoho.sheet.android.offline.task.DeferredFetchOfflineTask;
import com.zoho.sheet.android.offline.task.FindOfflineTask;
import com.zoho.sheet.android.reader.feature.callmenu.CallView;
import com.zoho.sheet.android.reader.feature.print.PrintView;
import com.zoho.sheet.android.reader.feature.search.SearchView;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionBarView;
import com.zoho.sheet.android.reader.task.call.LoadContactNameTask;
import com.zoho.sheet.android.reader.task.print.PrintFileTask;
import com.zoho.sheet.android.reader.task.search.FindActionTask;
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask;
import com.zoho.zohocalls.library.commons.AddParticipantFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ObserverRouter implements Observer {
    /**
     * Cases 0 through 8 each have their own branch. Any other value, negative included, reaches
     * the default branch.
     */
    public final int mode;
    /**
     * Its required runtime type depends on mode: OnBoardingActivity for 0, GalleryFragment for 1,
     * and so on, and a Function1 for the default.
     */
    public final Object target;

    public ObserverRouter(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * The incoming value is not null-checked here. Casting null succeeds, so what a null emission
     * does is up to the handler for the mode.
     */
    public final void onChanged(Object obj) {
        Object obj2;
        switch (this.mode) {
            case 0:
                obj2 = this.target;
                OnBoardingActivity.onJoinDetailsEvent((OnBoardingActivity) obj2, (Event) obj);
                return;
            case 1:
                obj2 = this.target;
                GalleryFragment.onGalleryItemsChanged((GalleryFragment) obj2, (List) obj);
                return;
            case 2:
                obj2 = this.target;
                ReaderInteractorImpl.handleResponseManagerState((ReaderInteractorImpl) obj2, (ResponseManager.ResponseManagerState) obj);
                return;
            case 3:
                obj2 = this.target;
                OfflineSearchView.onFindActionTaskChanged((OfflineSearchView) obj2, (FindOfflineTask) obj);
                return;
            case 4:
                obj2 = this.target;
                OfflineSheetListView.onDeferredFetchChanged((OfflineSheetListView) obj2, (DeferredFetchOfflineTask) obj);
                return;
            case 5:
                obj2 = this.target;
                CallView.onContactNameLoaded((CallView) obj2, (LoadContactNameTask) obj);
                return;
            case 6:
                obj2 = this.target;
                PrintView.onPrintTaskChanged((PrintView) obj2, (PrintFileTask) obj);
                return;
            case 7:
                obj2 = this.target;
                SearchView.onFindActionTaskChanged((SearchView) obj2, (FindActionTask) obj);
                return;
            case 8:
                obj2 = this.target;
                FunctionBarView.invokeQuickFunctionObserver((FunctionBarView) obj2, (QuickFunctionComputationTask) obj);
                return;
            default:
                obj2 = this.target;
                // The argument order is reversed here. The emitted value comes first, and the
                // target, cast to Function1, comes second.
                AddParticipantFragment.invokeObserver(obj, (Function1) obj2);
                return;
        }
    }
}
