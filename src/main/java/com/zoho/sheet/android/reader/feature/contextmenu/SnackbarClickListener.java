/*
 * Passes a click on a snackbar action, together with the snackbar it holds, to one of two static
 * dismiss handlers chosen by the integer action type fixed at construction.
 */
package com.zoho.sheet.android.reader.feature.contextmenu;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.zscomponents.ZSFactory;

public final class SnackbarClickListener implements View.OnClickListener {

    public final int actionType;
    public final Snackbar snackbar;

    public SnackbarClickListener(Snackbar snackbar, int actionType) {
        this.actionType = actionType;
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View v) {
        // 0 is handled by the presenter, any other type by ZSFactory
        switch(actionType){
            // Only the exact value 0 reaches this branch; negative values and all others go to the
            // default.
            case 0:
                ContextMenuPresenter.onSnackbarDismissClick(snackbar, v);
                break;
            default:
                ZSFactory.dismissSnackbar(snackbar, v);
                break;
        }
    }
}
