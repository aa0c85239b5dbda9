/*
 * Routes a click on a context-menu view to one of three static ContextMenuPresenter handlers,
 * chosen by the integer action type fixed at construction, so one listener class can serve several
 * menu buttons.
 */
package com.zoho.sheet.android.reader.feature.contextmenu;

import android.view.View;

public final class ContextMenuClickListener2 implements View.OnClickListener {

    public final int actionType;
    public final ContextMenuPresenter presenter;

    public ContextMenuClickListener2(ContextMenuPresenter contextMenuPresenter, int actionType) {
        this.actionType = actionType;
        presenter = contextMenuPresenter;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 goes to copy and 1 goes to share-as-image. Every other value, negative ones
        // included, falls through to the image-option handler.
        switch (actionType) {
            case 0:
                ContextMenuPresenter.onCopyClick(presenter, view);
                break;
            case 1:
                ContextMenuPresenter.onShareAsImageClick(presenter, view);
                break;
            default:
                ContextMenuPresenter.onImageOptionClick(presenter, view);
                break;
        }
    }
}
