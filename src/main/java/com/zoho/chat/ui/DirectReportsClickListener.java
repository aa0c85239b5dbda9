/*
 * Routes a tap on the direct reports screen to one of two handlers. Kind 0 hides the search
 * toolbar and any other kind runs the collapse button handler.
 */
package com.zoho.chat.ui;

public final class DirectReportsClickListener implements android.view.View.OnClickListener {
    public final com.zoho.chat.ui.DirectReportsActivity activity;
    public final int kind;

    public DirectReportsClickListener(com.zoho.chat.ui.DirectReportsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (kind) {
            case 0: DirectReportsActivity.hideSearchToolBar(activity, v); break;
            default: DirectReportsActivity.onCollapseButtonClicked(activity, v); break;
        }
    }
}
