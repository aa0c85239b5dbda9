/*
 * Holds a chat-list preview and checks whether its author is the current user.
 */
package com.zoho.cliq.chatclient

import android.text.Spanned

import com.zoho.cliq.chatclient.utils.CommonUtil

class ChatListDesc(val desc: Spanned?, val lmtime: Long, private val sender: String?, private val dName: String?, val isChange: Boolean) {
    fun isSameName(cliqUser: CliqUser, currentDName: String?): Boolean {
        val curZuid = CommonUtil.getMySharedPreference(cliqUser.zuid).getString("wmsid", null)
        // The sender id is compared with the stored wmsid, and failing that the display names are
        // compared, ignoring case; nulls fail.
        if (sender != null && sender.equals(curZuid, true)) {
            return true
        }
        if (currentDName != null && dName != null && dName.equals(currentDName, true)) {
            return true
        }
        return false
    }

}
