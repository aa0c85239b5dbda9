/*
 * Shows the unpin-success toast whenever a pin action reports back, whatever requestSuccess holds.
 */
package com.zoho.chat.ui

import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.PinSuccessListener

class PinChangeListener(private val fragment: ChatHistoryFragmentKt): PinSuccessListener {

    override fun onPinActionSuccess(requestSuccess: Boolean) {
        ViewUtil.showToastMessage(fragment.context, fragment.getString(R.string.chat_action_unpin_success))
    }

}
