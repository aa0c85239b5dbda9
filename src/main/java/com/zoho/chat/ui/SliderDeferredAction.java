/*
 * Defers one of two SliderItemSelectionListener actions as a Runnable: addNewAccountLater for kind
 * 0 and openRemoteWorkFromCard for any other kind.
 */
package com.zoho.chat.ui;

public final class SliderDeferredAction implements Runnable {
    public final SliderItemSelectionListener target;
    public final int kind;

    public SliderDeferredAction(SliderItemSelectionListener target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: SliderItemSelectionListener.addNewAccountLater(target); break;
            default: SliderItemSelectionListener.openRemoteWorkFromCard(target); break;
        }
    }
}
