/*
 * Function object that returns null for every item, whatever its value.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
