/*
 * Prepares one message row for display from its stored text and meta JSON. It reads the type and
 * text from either of two entity kinds, then works in order. It resolves stickers, marks
 * attachments restricted for external users and picks a revision. It then parses meta for
 * navigation time, GIF links and event widgets, where a revision found in meta replaces the
 * earlier choice. viewType affects two steps: 2 and 3 keep the stored revision, and 4 skips meta
 * parsing. Results are written onto msgItem through setters, and nothing is returned.
 */
package com.zoho.cliq.chatclient.chats.handlers

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.EventNativeWidget
import com.zoho.cliq.chatclient.calendar.getOperation
import com.zoho.cliq.chatclient.calendar.rrule.RRule
import com.zoho.cliq.chatclient.calendar.sortByAvailability
import com.zoho.cliq.chatclient.chathistory.domain.getMeta
import com.zoho.cliq.chatclient.chathistory.domain.getRevision
import com.zoho.cliq.chatclient.chathistory.domain.getStatus
import com.zoho.cliq.chatclient.chathistory.domain.setMessage
import com.zoho.cliq.chatclient.chathistory.domain.setRevision
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.database.entities.ChatMessageItemEntity
import com.zoho.cliq.chatclient.database.entities.MentionsEntity
import com.zoho.cliq.chatclient.database.entities.MessageEntityWithMsgVersionEntity
import com.zoho.cliq.chatclient.expressions.CustomExpression
import com.zoho.cliq.chatclient.expressions.GifUtil
import com.zoho.cliq.chatclient.expressions.State
import com.zoho.cliq.chatclient.expressions.getCustomerSticker
import com.zoho.cliq.chatclient.expressions.hasSticker
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.AttachmentUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable

internal object MessageParser {

    fun parseMessage(cliqUser: CliqUser, msgItem: ChatMessageItemEntity, viewType: Int) {
        // Only the two known entity kinds supply a type. Any other kind, or a null type, becomes
        // -1, which never equals the MESSAGE ordinal, so the sticker branch is skipped for them.
        val msgType = if (msgItem is MessageEntityWithMsgVersionEntity) {
            msgItem.chatHistoryMsg.type
        } else if (msgItem is MentionsEntity) {
            msgItem.type
        } else {
            -1
        } ?: -1
        // Other entity kinds give an empty string, not null, so the block below still runs for
        // them. A null text skips all of it, including the revision update.
        val msg = if (msgItem is MessageEntityWithMsgVersionEntity) {
            msgItem.chatHistoryMsg.message
        } else if (msgItem is MentionsEntity) {
            msgItem.message
        } else {
            ""
        }
        msg?.let { message ->
            if (msgType == ZohoChatContract.MSGTYPE.MESSAGE.ordinal && hasSticker(cliqUser, message)) {
                var sticker: CustomExpression? = getCustomerSticker(message)
                // If the sticker belongs to the user's own org account and is disabled, its
                // delimited expression name replaces it in the text. The row is then shown as
                // ordinary text.
                if (sticker != null &&
                    sticker.orgId == ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getAppAccountId() &&
                    sticker.state == State.DISABLED.code
                ) {
                    msgItem.setMessage(
                        sticker.expressionNameWithLimiters,
                    )
                    sticker = null
                }
                // isSticker is set only here; outside this branch its existing value stays.
                msgItem.isSticker = sticker != null
            }
            if (ZohoChatContract.isAttachment(msgType)) {
                try {
                    val msgInfo = HttpDataWraper.getObject(message)
                    if (msgInfo is Hashtable<*, *>) {
                        // xorgpolicy defaults to -1 when missing. Only a value of 0 leads to the
                        // fscope check that can disable files for external users.
                        val actionPolicy =
                            ZCUtil.getInteger(msgInfo["xorgpolicy"], -1)
                        if (actionPolicy == 0) {
                            val fScope = ZCUtil.getString(msgInfo["fscope"])
                            if (AttachmentUtil.isExternalAttachmentRestricted(
                                    cliqUser,
                                    actionPolicy,
                                    fScope
                                )
                            ) {
                                msgItem.disableFilesExternalUser = true
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Text that fails to parse leaves the attachment flag unchanged.
                    Log.getStackTraceString(e)
                }
            }

            // DELIVERED messages start at revision 0, except in view types 2 and 3, which keep the
            // stored revision; all other statuses keep it too. For example, a DELIVERED row starts
            // at 0 in view type 1 and at its stored value in view type 3.
            var revision = if (msgItem.getStatus() != ZohoChatContract.MSGSTATUS.DELIVERED.value() || viewType == 3 || viewType == 2) {
                msgItem.getRevision()
            } else {
                0
            }
            // View type 4 skips meta entirely, so only the revision chosen above is applied.
            val meta = if (viewType != 4) {
                msgItem.getMeta()
            } else {
                null
            }
            if (meta != null) {
                try {
                    val meta1 = HttpDataWraper.getObject(meta)
                    var metaHashtable: Hashtable<*, *>? = null

                    // Meta may be either a list of entries or a single table. For a list, only the
                    // last entry is used, and it may carry navigation_servertime. An empty list
                    // throws and is caught, leaving the revision as chosen above.
                    if(meta1 is ArrayList<*>) {
                        val value = meta1[meta1.size - 1]
                        if(value is Hashtable<*, *>) {
                            metaHashtable = value

                            if(metaHashtable.containsKey("navigation_servertime")) {
                                val navigationServiceTime = metaHashtable.get("navigation_servertime") as String?
                                msgItem.navigationServiceTime = navigationServiceTime
                            }
                        }
                    } else if(meta1 is Hashtable<*, *>) {
                        metaHashtable = meta1
                    }

                    // isGiphyLink receives the table, which is null when meta is neither shape.
                    if (GifUtil.isGiphyLink(metaHashtable)) {
                        msgItem.giphyLink = true
                    }

                    if (metaHashtable != null) {
                        // native_widget must be a table. Any other value throws on the cast and
                        // stops the rest of meta parsing, including the revision from meta.
                        val rawWidget = metaHashtable["native_widget"] as Hashtable<*, *>?
                        val type = if (rawWidget != null) ZCUtil.getString(rawWidget["type"], "") else ""
                        if (type?.contains("events") == true) {
                            // The events flag is set even when events are disabled in the client
                            // config. The widget is parsed and attached only when they are
                            // enabled.
                            msgItem.isEventNativeWidget = true
                            val client = ClientSyncManager.getInstance(cliqUser)
                            if (client.clientSyncConfiguration.isEventsAndroidEnabled()) {
                                val widget = RetrofitBuilder.gson.fromJson(HttpDataWraper.getString(metaHashtable["native_widget"]), EventNativeWidget::class.java)

                                // For statuschange or reminder operations, no attendee order,
                                // recurrence rule or widget is stored on the row, which leaves
                                // only the events flag.
                                val operation = widget.getOperation()
                                if (widget != null) {
                                    //for status change, the attendees order will not be required
                                    if (operation == null || (operation != "statuschange" && operation != "reminder")) {
                                        // Attendees are reordered by availability relative to the
                                        // host. This happens only when the list is non-empty and
                                        // the host id is not blank after trimming.
                                        val attendees = widget.widgetData?.eventDetails?.attendees
                                        if(attendees != null && attendees.isNotEmpty()) {
                                            widget.widgetData?.let { widgetData ->
                                                widgetData.host?.let { host ->
                                                    host.id?.let { zuid ->
                                                        if(zuid.trim { it <= ' ' }.isNotEmpty()) {
                                                            val list = attendees.sortByAvailability(cliqUser, zuid)
                                                            widget.widgetData?.eventDetails?.attendees = list
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // A recurrence rule string, when present, is parsed into
                                        // an RRule for the row.
                                        val rrule = widget.widgetData?.eventDetails?.rrule
                                        if(rrule != null) {
                                            msgItem.eventRecurrenceRule = RRule(rrule)
                                        }

                                        msgItem.eventNativeWidget = widget
                                    }
                                }
                            }
                        }
                    }
                    // The revision in meta takes precedence when present
                    if (metaHashtable != null && metaHashtable.containsKey("revision")) {
                        revision = ZCUtil.getInteger(metaHashtable["revision"])
                    }
                } catch (e: Exception) {
                    // Any parse failure is swallowed. Flags set before it stay set, and the
                    // revision keeps whichever value it had reached.
                    Log.getStackTraceString(e)
                }
            }

            // Runs whether or not meta was parsed. So a DELIVERED row outside view types 2 and 3,
            // with no revision in meta, is stored with revision 0.
            msgItem.setRevision(revision)

            if (msgItem is MentionsEntity) {
                // Mentions also get a star count string, looked up from their send time.
                msgItem.starCount = (
                    ZCUtil.getString(
                        ChatServiceUtil.getMentionedStarType(
                            cliqUser,
                            ZCUtil.getString(msgItem.sTime)
                        )
                    )
                )
            }
        }
    }

}
