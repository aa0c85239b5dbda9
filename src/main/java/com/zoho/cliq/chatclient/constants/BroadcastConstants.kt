/*
 * Gathers fixed string identifiers used as broadcast names, plus one helper that builds a close
 * action. The plain constants are literals, while the close action is derived from the running
 * app's package name each time it is requested.
 */
package com.zoho.cliq.chatclient.constants

import android.content.Context

object BroadcastConstants {
    const val CHAT_MESSAGE = "chatmessage"
    const val UNREAD_COUNT = "unreadcount"
    const val MEDIA_PREVIEW ="mediapreview"
    const val FETCH_GIF = "fetchgifs"
    const val IS_CALL_MISSED="is_call_missed"
    const val MAP_VIEW="mapview"
    const val DRE_CONNECTIONS = "dreconnections"
    const val PRIMETIME = "primetime"
    const val THREAD_INFO = "thread_info_listener"
    const val ADD_MEMBER ="addmember"
    const val UNREAD_BADGE_RECEIVER = "unread_badge_receiver"
    const val NETWORK_RECEIVER = "network_receiver"
    const val REMINDER_INFO = "reminder_info_listener"
    const val REMINDERS_FRAGMENT = "reminders__fragment_listener"
    const val THREAD_EVENT_INFO = "thread_event_info"
    const val MOB_SYNC_RECEIVER = "mob_sync_receiver"
    const val STAR_MESSAGE_REFRESH = "refresh_star_fragment"
    const val THREAD_FOLLOWER_INFO="thread_follower_info_listener"
    const val UPLOAD_FORM_ATTACHMENT="upload_form_attachment"
    /**
     * Appends a suffix to the package name, so a package "com.example.app" yields
     * "com.example.app.ACTION_CLOSE" and each installed package gets its own action.
     */
    fun getActionClose(context: Context): String {
        return context.applicationInfo.packageName + ".ACTION_CLOSE"
    }
}
