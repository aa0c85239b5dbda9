/*
 * Stateless singleton that gives null as content type for any item.
 */
package com.zoho.chat.calendar.ui.composables

internal object NeedsActionNullContentType :
    (
        @ParameterName(name = "item")
        Any?,
    ) -> Nothing? {
    public override fun invoke(item: Any?): Nothing? = null
}
