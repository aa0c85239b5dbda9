/*
 * Gives a ScannerPreviewFragment two click actions through one listener class. Selector 0 passes
 * the fragment and the view to saveCropOnClick, and any other value passes them to goBackOnClick.
 * The fragment stays strongly referenced for as long as a view keeps this listener.
 */
package com.zoho.chat.chatview.ui;

import android.view.View;

/* Lambda adapters */

public final class ScannerPreviewClickListener implements View.OnClickListener {
    public final int selector;
    public final ScannerPreviewFragment fragment;

    public ScannerPreviewClickListener(ScannerPreviewFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selector = this.selector;
        ScannerPreviewFragment fragment = this.fragment;
        switch (selector) {
            case 0:
                ScannerPreviewFragment.saveCropOnClick(fragment, view);
                break;
            default:
                ScannerPreviewFragment.goBackOnClick(fragment, view);
                break;
        }
    }
}
