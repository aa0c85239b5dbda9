/*
 * Bridges the Material date picker's positive-button click to a Kotlin callback: the picker's
 * selection object and the stored function go to KioskTextFieldKt.forwardToCallback.
 */
package com.zoho.chat.kiosk.presentation.widgets;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

public final class KioskDatePickerListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;

    public KioskDatePickerListener(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        KioskTextFieldKt.forwardToCallback(obj, this.callback);
    }
}
