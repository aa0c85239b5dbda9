package com.zoho.sheet.android.zscomponents.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * The comment input. Suggestions (the "@" mention list) are filtered by the adapter's filter from
 * the text typed so far, so unlike the platform view an empty field still asks for suggestions
 * and the list is shown as soon as the field has focus.
 */
class ZSAutocompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    override fun enoughToFilter(): Boolean {
        return true
    }
}
