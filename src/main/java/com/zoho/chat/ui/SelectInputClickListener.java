package com.zoho.chat.ui;

import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Click handler of a select or dynamic select field of the form screen: opens the option sheet
 * built by FormSelectSheetClickListener for the field.
 */
class SelectInputClickListener extends FormSelectSheetClickListener {

    public SelectInputClickListener(final FormsActivity formsActivity, final RelativeLayout form_input_select,
            final FontTextView input_select_single, final ArrayList newOptions, final HashMap input,
            final boolean isSelectMultiple, final String keyname, final String inputType,
            final boolean[] isEmptyOption, final Hashtable savedData, final int refresh_cutoff) {
        super(formsActivity, form_input_select, input_select_single, newOptions, input, isSelectMultiple, keyname,
                inputType, isEmptyOption, savedData, refresh_cutoff);
    }
}
