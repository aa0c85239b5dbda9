/*
 * Routes a click to one of two static handlers, chosen by the kind fixed at construction. The two
 * stored objects and the clicked view are passed along. The objects are held untyped and are cast
 * only when the click arrives.
 */
package com.zoho.chat.appletsnew;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zoho.chat.custombottomnavigation.NavigationItem;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 goes to the forms input handler and any other value to the navigation item
        // handler. A kind paired with the wrong objects fails with ClassCastException at click
        // time, not at construction.
        switch (kind) {
            case 0:
                FormsFragment.onInputLayoutClick((RelativeLayout) first, (EditText) second, view);
                return;
            default:
                NavigationMoreAdapter.onItemClick((NavigationItem) first, (NavigationMoreAdapter) second, view);
                return;
        }
    }
}
