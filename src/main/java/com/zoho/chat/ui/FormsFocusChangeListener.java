/*
 * Captures a form field's views and strings at construction. On each focus change it passes all of
 * them, with the view and focus flag, to one of four static FormsActivity handlers picked by kind.
 * The fields are final, so if the field's views or hint change, the listener must be built again.
 */
package com.zoho.chat.ui;

public final class FormsFocusChangeListener implements android.view.View.OnFocusChangeListener {
    public final FormsActivity activity;
    public final android.widget.RelativeLayout resetLayout;
    public final FontTextView tv;
    public final FontTextView input;
    /**
     * Stored as given; the listener neither reads nor checks it.
     */
    public final String inputHint;
    public final String str;
    public final int kind;

    public FormsFocusChangeListener(FormsActivity activity, android.widget.RelativeLayout resetLayout, FontTextView tv, FontTextView input, String inputHint, String str, int kind) {
        this.activity = activity;
        this.resetLayout = resetLayout;
        this.tv = tv;
        this.input = input;
        this.inputHint = inputHint;
        this.str = str;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
        switch (kind) {
            case 0: FormsActivity.handleFieldClear(activity, resetLayout, tv, input, inputHint, str, v, hasFocus); break;
            case 1: FormsActivity.onFocusChangeForward(activity, resetLayout, tv, input, inputHint, str, v, hasFocus); break;
            case 2: FormsActivity.handleFieldSelection(activity, resetLayout, tv, input, inputHint, str, v, hasFocus); break;
            // Kind 3 and any value outside 0 to 2 apply the focus style.
            default: FormsActivity.applyFocusStyle(activity, resetLayout, tv, input, inputHint, str, v, hasFocus); break;
        }
    }
}
