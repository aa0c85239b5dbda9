/*
 * A click listener that forwards the clicked view, together with the AllDay3DViewAdapter it was
 * built with, to a static bridge on that adapter. Action 0 goes to onDateHeaderClickedBridge and
 * any other value goes to onViewMoreClickedBridge, so one class covers both click kinds.
 */
package com.zoho.vtouch.calendar.adapters;

import android.view.View;

public final class AllDay3DClickListener implements View.OnClickListener {
    public final int action;
    public final AllDay3DViewAdapter adapter;

    public AllDay3DClickListener(final AllDay3DViewAdapter adapter, final int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final AllDay3DViewAdapter adapter = this.adapter;

        switch (action) {
            case 0:
                AllDay3DViewAdapter.onDateHeaderClickedBridge(adapter, view);
                return;
            default:
                AllDay3DViewAdapter.onViewMoreClickedBridge(adapter, view);
                return;
        }
    }
}
