package com.zoho.sheet.android.zscomponents.panel

/**
 * Implemented by an activity bound to a panel of type T. PanelManager hands the task's panel to
 * the activity through onPanelCreated as soon as the activity is created.
 */
interface PanelLifeCycleCallback<T : BasePanel> {
    fun onPanelCreated(panel: T)
}
