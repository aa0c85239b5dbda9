/*
 * Binds a click on the catalogue search sheet to a static handler on CatalogueSearchSheet: kind 0
 * calls clearSearchText and any other kind calls closeSheet, so an unexpected kind closes rather
 * than clears.
 */
package com.zoho.chat.catalogue;

import android.view.View;

public final class CatalogueSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final CatalogueSearchSheet sheet;

    public CatalogueSearchClickListener(CatalogueSearchSheet catalogueSearchSheet, int kind) {
        this.kind = kind;
        this.sheet = catalogueSearchSheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        CatalogueSearchSheet catalogueSearchSheet = this.sheet;
        switch (kind) {
            case 0:
                CatalogueSearchSheet.clearSearchText(catalogueSearchSheet, view);
                return;
            default:
                CatalogueSearchSheet.closeSheet(catalogueSearchSheet, view);
                return;
        }
    }
}
