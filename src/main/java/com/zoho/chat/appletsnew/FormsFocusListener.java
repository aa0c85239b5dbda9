/*
 * Forwards focus changes on a form input to one of four FormsFragment handlers chosen by kind.
 * Each handler gets the same arguments: the fragment, the input layout, two text views, the label
 * and hint strings, the view, and whether it gained focus. All of this state is fixed at
 * construction. Because every field is already typed, no cast is needed and a wrong kind cannot
 * throw here.
 */
package com.zoho.chat.appletsnew;

import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.chat.ui.FontTextView;

public final class FormsFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final FormsFragment fragment;
    public final RelativeLayout inputLayout;
    public final FontTextView labelView;
    public final FontTextView hintView;
    public final String label;
    public final String hint;

    public FormsFocusListener(FormsFragment formsFragment, RelativeLayout relativeLayout, FontTextView fontTextView, FontTextView fontTextView2, String label, String hint, int kind) {
        this.kind = kind;
        this.fragment = formsFragment;
        this.inputLayout = relativeLayout;
        this.labelView = fontTextView;
        this.hintView = fontTextView2;
        this.label = label;
        this.hint = hint;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Kinds 0, 1 and 2 each pick their own handler. Any other value, not only 3 and including
        // negatives, takes the default branch, which calls onFieldFocusChangedWithHint.
        switch (this.kind) {
            case 0:
                FormsFragment.onTextFieldFocusChanged(this.fragment, this.inputLayout, this.labelView, this.hintView, this.label, this.hint, view, hasFocus);
                return;
            case 1:
                FormsFragment.onFocusChanged(this.fragment, this.inputLayout, this.labelView, this.hintView, this.label, this.hint, view, hasFocus);
                return;
            case 2:
                FormsFragment.onFieldFocusChanged(this.fragment, this.inputLayout, this.labelView, this.hintView, this.label, this.hint, view, hasFocus);
                return;
            default:
                FormsFragment.onFieldFocusChangedWithHint(this.fragment, this.inputLayout, this.labelView, this.hintView, this.label, this.hint, view, hasFocus);
                return;
        }
    }
}
