/*
 * Event with no payload whose action is DARK_MODE_EVENT.
 */
package com.zoho.sheet.android.reader.base

class DarkModeEvent : BroadCastEvents() {
    override var action = DARK_MODE_EVENT
}
