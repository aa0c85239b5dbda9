package com.zoho.sheet.android.reader.feature.statusbar;

/**
 * Runs one of the function bar actions on the given view, chosen by action index.
 */
public final class FunctionBarTask implements Runnable{
    public final int action;
    public final FunctionBarView view;

    public FunctionBarTask(FunctionBarView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        // 0 refreshes the quick functions and 1 shows the results. Any other value, negatives
        // included, hides the results.
        switch (action) {
            case 0:
                FunctionBarView.invokeRefreshQuickFunctions(view);
                break;
            case 1:
                FunctionBarView.invokeShowResults(view);
                break;

            default: {
                FunctionBarView.invokeHideResults(view);
                break;
            }
        }
    }
}
