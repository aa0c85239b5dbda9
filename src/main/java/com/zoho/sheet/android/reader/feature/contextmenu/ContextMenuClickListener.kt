/*
 * Routes a click on a context-menu item to the listener registered under the text of the item's
 * child view tagged "label"; labels with no registered listener do nothing.
 */
package com.zoho.sheet.android.reader.feature.contextmenu

import android.view.View
import android.widget.TextView

class ContextMenuClickListener : View.OnClickListener {

    // Keyed by label text; looked up with the label's CharSequence as is
    private val clickListenersRegistry: MutableMap<CharSequence, View.OnClickListener> = HashMap()

    override fun onClick(view: View) {
        // Throws if the view has no "label"-tagged descendant or that view is not a TextView.
        val label = view.findViewWithTag<View>("label") as TextView
        val key = label.text
        if (clickListenersRegistry.containsKey(key))
            clickListenersRegistry[key]?.onClick(view)
    }

    fun registerClickListener(tag: String, listener: View.OnClickListener) {
        // Registering the same tag again replaces the earlier listener.
        clickListenersRegistry[tag] = listener
    }
}
