package com.zoho.chat.ui.settings

/**
 * Process-wide switches that the developer options screen flips at run time; they start off and
 * are not persisted.
 */
object Global {
    @JvmField
    var isThreadEnabled: Boolean = false
}
