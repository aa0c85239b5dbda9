/*
 * Menu actions a caller can enable in the document reader.
 */
package com.zoho.sheet.android.integration

enum class SheetReaderMenu {
    COPY,
    SHARE
}
