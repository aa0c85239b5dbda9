/*
 * Packs one of seven ShortCutAdapter reactions, mostly toasts plus dismissing the owner dialog,
 * into a Runnable that holds only the adapter and an action code.
 */
package com.zoho.chat.kotlin;

public final class ShortCutAdapterRunnable implements Runnable {
    public final int action;
    public final ShortCutAdapter adapter;

    public ShortCutAdapterRunnable(ShortCutAdapter shortCutAdapter, int i) {
        this.action = i;
        this.adapter = shortCutAdapter;
    }

    @Override
    public final void run() {
        int i = this.action;
        ShortCutAdapter shortCutAdapter = this.adapter;
        // Codes 0 to 5 each pick one call, for example 3 dismisses the owner dialog; any other
        // code, such as 6 or -1, falls to showUpdateFailedToast.
        switch (i) {
            case 0:
                ShortCutAdapter.showDndDisabledToast(shortCutAdapter);
                return;
            case 1:
                ShortCutAdapter.showDndEnabledToast(shortCutAdapter);
                return;
            case 2:
                ShortCutAdapter.showMuteFailedToast(shortCutAdapter);
                return;
            case 3:
                ShortCutAdapter.dismissOwnerDialog(shortCutAdapter);
                return;
            case 4:
                ShortCutAdapter.showStatusFailedToast(shortCutAdapter);
                return;
            case 5:
                ShortCutAdapter.showStatusUpdatedToast(shortCutAdapter);
                return;
            default:
                ShortCutAdapter.showUpdateFailedToast(shortCutAdapter);
                return;
        }
    }
}
