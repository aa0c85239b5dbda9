/*
 * Forwards a click to a static handler in one of two adapters, the overflow actions list or the
 * header buttons row. Each constructor sets the kind itself, so which constructor the caller picks
 * decides the branch. Both branches pass the captured button, the position and the clicked view.
 */
package com.zoho.chat.applets.adapter;

import android.view.View;

public final class AppletButtonClickListener implements View.OnClickListener {
    // 0 forwards to the overflow actions adapter, 1 to the header buttons adapter.
    public final int kind;
    public final AppletElementsAdapter.AppletElementButton button;
    public final int position;
    /**
     * The roles of primary and secondary swap between kinds: kind 0 holds the adapter first and
     * the view holder second, and kind 1 holds them the other way round.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * The argument order here differs from the other constructor; it stores the adapter as primary
     * and the view holder as secondary.
     */
    public AppletButtonClickListener(AppletElementOverFlowActionsAdapter appletElementOverFlowActionsAdapter, int position, AppletElementOverFlowActionsAdapter.ViewHolder viewHolder, AppletElementsAdapter.AppletElementButton appletElementButton) {
        this.kind = 0;
        this.position = position;
        this.primary = appletElementOverFlowActionsAdapter;
        this.secondary = viewHolder;
        this.button = appletElementButton;
    }

    /**
     * Here the view holder comes first and is stored as primary, matching the parameter order of
     * handleHeaderButtonClick.
     */
    public AppletButtonClickListener(AppletHeaderButtonsAdapter.ViewHolder viewHolder, AppletHeaderButtonsAdapter appletHeaderButtonsAdapter, int position, AppletElementsAdapter.AppletElementButton appletElementButton) {
        this.kind = 1;
        this.primary = viewHolder;
        this.secondary = appletHeaderButtonsAdapter;
        this.position = position;
        this.button = appletElementButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the constructors set kind, so it is always 0 or 1, and the default branch handles
        // kind 1.
        switch (this.kind) {
            case 0:
                AppletElementOverFlowActionsAdapter.handleActionClick((AppletElementOverFlowActionsAdapter) this.primary, this.position, (AppletElementOverFlowActionsAdapter.ViewHolder) this.secondary, this.button, view);
                break;
            default:
                AppletHeaderButtonsAdapter.handleHeaderButtonClick((AppletHeaderButtonsAdapter.ViewHolder) this.primary, (AppletHeaderButtonsAdapter) this.secondary, this.position, this.button, view);
                break;
        }
    }
}
