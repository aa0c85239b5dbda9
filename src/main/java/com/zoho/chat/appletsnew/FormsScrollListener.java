/*
 * Passes a view's scroll changes, with its new and old offsets, to one of two FormsFragment
 * handlers chosen by kind.
 */
package com.zoho.chat.appletsnew;

import android.view.View;

public final class FormsScrollListener implements View.OnScrollChangeListener {
    public final int kind;
    public final FormsFragment fragment;

    public FormsScrollListener(FormsFragment formsFragment, int kind) {
        this.kind = kind;
        this.fragment = formsFragment;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Kind 0 reaches onScrollChanged and any other value reaches onFormScrollChanged.
        // View.OnScrollChangeListener itself requires API level 23 or higher.
        switch (this.kind) {
            case 0:
                FormsFragment.onScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
                return;
            default:
                FormsFragment.onFormScrollChanged(this.fragment, view, scrollX, scrollY, oldScrollX, oldScrollY);
                return;
        }
    }
}
