/*
 * Observes value changes for a FormsFragment and routes each new value to one of two fragment
 * handlers by kind.
 */
package com.zoho.chat.appletsnew;

import androidx.lifecycle.Observer;

import com.zoho.chat.catalogue.CatalogueItemCount;

public final class FormsObserver implements Observer {
    public final int kind;
    public final FormsFragment fragment;

    public FormsObserver(FormsFragment formsFragment, int kind) {
        this.kind = kind;
        this.fragment = formsFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        FormsFragment formsFragment = this.fragment;
        // The raw Observer delivers Object. Kind 0 expects Boolean values and any other kind
        // expects CatalogueItemCount, and a value of another type throws ClassCastException.
        switch (kind) {
            case 0:
                FormsFragment.onFlagChanged(formsFragment, (Boolean) value);
                return;
            default:
                FormsFragment.onCatalogueItemCountChanged(formsFragment, (CatalogueItemCount) value);
                return;
        }
    }
}
