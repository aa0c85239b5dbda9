/*
 * Callback contract for clickable spans inside rendered message text. Each method receives the
 * current CliqUser and the ids or names carried by the clicked span. One member,
 * getChannelMentionUserNameSpan, builds a span rather than handling a click.
 */
package com.zoho.cliq.chatclient.chats

import android.text.style.ClickableSpan
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.domain.BotChat

internal interface MsgActionSpanClickListener {
    fun onActionOwnerSpanClicked(cliqUser: CliqUser, sender: String, actionUser: String?)

    fun onBotAddedOrRemovedOwnerSpanClicked(cliqUser: CliqUser, zUId: String?, finalName: String)

    fun onBotNameSpanClicked(cliqUser: CliqUser, botName: String, botId: String, botChat: BotChat)

    fun onCallOrCallAgainSpanClicked(cliqUser: CliqUser, callerId: String?, calleeId: String?, finalCallerName: String?, finalCalleeName: String?, type: String)

    fun onCallNotificationDescSpanClicked(currentUser: CliqUser, actionUser: String?, sender: String, oprSender: String?, finalOprName: String?, type: String)

    /**
     * Edit clicks pass the referenced message's unique id and time, both non-null.
     */
    fun onEditSpanClicked(cliqUser: CliqUser, chId: String, refMsgUId: String, refMsgTime: String)

    fun onChannelMentionedOwnerSpanClicked(cliqUser: CliqUser, ownerZUId: String, ownerName: String?)

    fun onUserSelected(cliqUser: CliqUser, userWMSId: String?, userName: String?)

    /**
     * May return null, so callers must handle the case where no span is built.
     */
    fun getChannelMentionUserNameSpan(cliqUser: CliqUser, channelName: String, ocId: String, type: Int, color: Int, drawLine: Boolean) : ClickableSpan?

    fun onPinnedMsgSpanClicked(cliqUser: CliqUser, chId: String, msgUId: String?)
}
