/*
 * A key function that ignores its item and always returns null.
 */
package com.zoho.chat.calendar.ui.composables.createevent

object NullItemKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? = null
}
