/*
 * Gives empty click handling and unconsumed long clicks, for subclasses to override as needed.
 */
package com.zoho.chat.adapter.search

import android.view.View

open class SearchItemClickListener : View.OnClickListener, View.OnLongClickListener {
    override fun onClick(view: View) {}
    override fun onLongClick(view: View): Boolean {
        return false
    }
}
