/*
 * Routes scroll changes, with all four scroll positions, to the static handler of the forms screen
 * or the mentions screen, chosen by kind.
 */
package com.zoho.chat.ui;

public final class ScrollChangeListener implements android.view.View.OnScrollChangeListener {
    /**
     * Typed as BaseThemeActivity so both screens fit. Kind 0 needs a FormsActivity and any other
     * kind a MentionsActivity; a mismatch throws ClassCastException on the first scroll.
     */
    public final com.zoho.chat.ui.BaseThemeActivity activity;
    public final int kind;

    public ScrollChangeListener(com.zoho.chat.ui.BaseThemeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onScrollChange(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        switch (kind) {
            case 0: FormsActivity.updateScrollIntercept((FormsActivity) activity, v, scrollX, scrollY, oldScrollX, oldScrollY); break;
            default: MentionsActivity.handleScrollChange((MentionsActivity) activity, v, scrollX, scrollY, oldScrollX, oldScrollY); break;
        }
    }
}
