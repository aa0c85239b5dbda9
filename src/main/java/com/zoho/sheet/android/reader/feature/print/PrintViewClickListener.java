/*
 * Click listener that routes a tap to one of three static PrintView handlers, chosen by an integer
 * action code fixed at construction, passing along both the PrintView and the clicked View.
 */
package com.zoho.sheet.android.reader.feature.print;

import android.view.View;

public final class PrintViewClickListener implements View.OnClickListener{

    public final PrintView printView;

    public PrintViewClickListener(PrintView printView, int action) {
        this.action = action;
        this.printView = printView;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 runs the print option handler, 1 runs the download close handler, and every
        // other value, such as 2 or -1, falls through to the storage enable handler.
        switch (action) {
            case 0:
                PrintView.onPrintOptionClick(this.printView, view);
                break;
            case 1:
                PrintView.onDownloadCloseClick(this.printView, view);
                break;
            default:
                PrintView.onEnableStorageClick(this.printView, view);
                break;
        }
    }

    public final int action;
}
