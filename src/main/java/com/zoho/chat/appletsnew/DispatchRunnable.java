/*
 * Runs one deferred action, picked by kind, against a single stored target, so the object can be
 * posted to a Handler or view queue. The target is cast to whatever type the chosen action needs,
 * only when run is called.
 */
package com.zoho.chat.appletsnew;

import com.zoho.chat.chatview.util.LocakableBottomSheetBehaviour;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 3 map one to one to their actions. Any other value, including negatives,
        // refreshes the WidgetsFragment tabs, so the target must then be a WidgetsFragment.
        switch (kind) {
            case 0:
                FormsFragment.updateBottomSheetState((LocakableBottomSheetBehaviour) target);
                return;
            case 1:
                FormsFragment.resetInputFocus((FormsFragment) target);
                return;
            case 2:
                MarkerClusterRender.setCurrentZoom((MarkerClusterRender) target);
                return;
            case 3:
                WidgetsActivityAppletDataHandlers.refreshAppCards((WidgetsActivity) target);
                return;
            default:
                WidgetsFragmentAppletDataHandlers.refreshTabs((WidgetsFragment) target);
                return;
        }
    }
}
