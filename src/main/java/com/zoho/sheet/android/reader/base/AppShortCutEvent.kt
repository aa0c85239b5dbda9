package com.zoho.sheet.android.reader.base

/**
 * Generic event used for sharing the short cut events
 */
class AppShortCutEvent: BroadCastEvents() {
    override var action = APP_SHORTCUT_EVENT
    /**
     * lateinit: reading rid or documentName before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rid : String
    lateinit var documentName : String
}
