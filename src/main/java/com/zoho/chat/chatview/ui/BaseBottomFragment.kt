/*
 * Fragment base whose height-change hook does nothing unless a subclass overrides it.
 */
package com.zoho.chat.chatview.ui

import androidx.fragment.app.Fragment

open class BaseBottomFragment: Fragment() {

    open fun onHeightChange(height: Int) {}

}
