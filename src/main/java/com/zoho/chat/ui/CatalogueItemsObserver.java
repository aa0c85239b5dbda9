/*
 * Observes values for a FormsActivity and forwards each change to one of two static handlers,
 * chosen by kind.
 */
package com.zoho.chat.ui;

import androidx.lifecycle.Observer;

import com.zoho.chat.catalogue.CatalogueItemCount;

public final class CatalogueItemsObserver implements Observer {
    public final FormsActivity target;
    public final int kind;

    public CatalogueItemsObserver(FormsActivity activity, int kind) {
        this.target = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            // Kind 0 expects Boolean values and any other kind expects CatalogueItemCount, so each
            // instance must observe a source of the matching type.
            case 0: FormsActivity.postEnabledState(target, (Boolean) value); break;
            default: FormsActivity.refreshCatalogueItem(target, (CatalogueItemCount) value); break;
        }
    }
}
