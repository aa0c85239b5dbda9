package com.zoho.readreceipt

import androidx.annotation.ColorInt

/**
 * How the host app wants one reader shown in the read receipt list: a title and subtitle that
 * replace the user's name and email, and optional colours for both.
 */
class ReadReceiptItem(
    val title: String?,
    val subtitle: String?,
    val readReceiptItemProperty: ReadReceiptItemProperty? = null
) {
    class ReadReceiptItemProperty(
        @ColorInt val titlecolor: Int?,
        @ColorInt val subtitlecolor: Int?
    )
}
