/*
 * Routes a click from the expressions tab strip to one of two static handlers on
 * ExpressionsBottomTabStrip, chosen by the action id fixed at construction. Action id 0 calls
 * handlePrimaryClick, and any other id calls handleSecondaryClick; both get the stored strip and
 * the clicked view.
 */
package com.zoho.chat.expressions.ui.customviews;

import android.view.View;

public final class TabStripClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final ExpressionsBottomTabStrip tabStrip;

    public TabStripClickListener(ExpressionsBottomTabStrip expressionsBottomTabStrip, int i) {
        this.actionId = i;
        this.tabStrip = expressionsBottomTabStrip;
    }

    @Override
    public final void onClick(android.view.View view) {
        int i = this.actionId;
        ExpressionsBottomTabStrip expressionsBottomTabStrip = this.tabStrip;
        switch (i) {
            case 0:
                ExpressionsBottomTabStrip.handlePrimaryClick(expressionsBottomTabStrip, view);
                return;
            // Every id except 0 lands here, including negative or unexpected values, so a new
            // action id silently becomes a secondary click.
            default:
                ExpressionsBottomTabStrip.handleSecondaryClick(expressionsBottomTabStrip, view);
                return;
        }
    }
}
