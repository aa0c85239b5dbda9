/*
 * Sends View clicks to one of four static ToolbarView handlers, so a single listener class can be
 * attached to several toolbar views. The constructor fixes the ToolbarView and a type code. Each
 * click passes the clicked View to the handler that the code selects.
 */
package com.zoho.sheet.android.reader.feature.toolbar;

import android.view.View;

public final class ToolbarViewClickListener implements View.OnClickListener {
    // Selects which ToolbarView click handler this listener forwards to
    public final int type;
    public final ToolbarView toolbarView;

    public ToolbarViewClickListener(ToolbarView toolbarView, int type) {
        this.type = type;
        this.toolbarView = toolbarView;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        ToolbarView toolbarView = this.toolbarView;
        // 0, 1 and 2 map to the first three handlers; any other value, e.g. 3 or 7, reaches
        // onToolbarFourthClick.
        switch (type) {
            case 0:
                ToolbarView.onToolbarFirstClick(toolbarView, view);
                return;
            case 1:
                ToolbarView.onToolbarSecondClick(toolbarView, view);
                return;
            case 2:
                ToolbarView.onToolbarThirdClick(toolbarView, view);
                return;
            default:
                ToolbarView.onToolbarFourthClick(toolbarView, view);
                return;
        }
    }
}
