/*
 * Compares two optional end-repeat values by content, because the subclasses are plain classes
 * without a structural equals.
 */
package com.zoho.cliq.chatclient.calendar.model

fun EndRepeatEventValue?.isEqual(endRepeatEventValue: EndRepeatEventValue?): Boolean {
    if (endRepeatEventValue == null && this == null) return true
    if (endRepeatEventValue == null || this == null) return false
    // Values of different subtypes are never equal, and Until compares its Date to the exact
    // millisecond, so the same day at different times gives false.
    return (this is EndRepeatEventValue.EndsAfter && endRepeatEventValue is EndRepeatEventValue.EndsAfter && this.count == endRepeatEventValue.count) || (this is EndRepeatEventValue.Until && endRepeatEventValue is EndRepeatEventValue.Until && this.date == endRepeatEventValue.date)
}
