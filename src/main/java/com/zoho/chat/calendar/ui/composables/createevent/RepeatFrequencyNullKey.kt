/*
 * Returns null for any argument it is given.
 */
package com.zoho.chat.calendar.ui.composables.createevent

object RepeatFrequencyNullKey : (Any?) -> Void? {
    override fun invoke(type: Any?): Nothing? {
        return null
    }
}
