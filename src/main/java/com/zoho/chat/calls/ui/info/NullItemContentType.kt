/*
 * Content-type function that ignores its item and always returns null.
 */
package com.zoho.chat.calls.ui.info

object NullItemContentType: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
