/*
 * A key function that ignores its item and always returns null.
 */
package com.zoho.chat.calendar.ui.composables

internal object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
