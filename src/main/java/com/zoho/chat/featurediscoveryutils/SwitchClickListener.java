/*
 * Click listener that wraps another listener and passes it, with the clicked view, to one of two
 * AnimationsUtils helpers chosen by type.
 */
package com.zoho.chat.featurediscoveryutils;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final View.OnClickListener listener;

    public SwitchClickListener(int type, View.OnClickListener onClickListener) {
        this.type = type;
        this.listener = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 routes to runClickAndDismiss and any other value to dismissAndClick. The wrapped
        // listener is passed on, not called here.
        switch (this.type) {
            case 0:
                AnimationsUtils.runClickAndDismiss(this.listener, view);
                return;
            default:
                AnimationsUtils.dismissAndClick(this.listener, view);
                return;
        }
    }
}
