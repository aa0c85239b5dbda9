/*
 * Creates the call history, calendar, channels, applets, chat and widgets fragments. Each one gets
 * an arguments Bundle that holds the user's zuid plus any extras for that screen, and the object
 * also defines string tag constants.
 */
package com.zoho.chat.custombottomnavigation

import android.os.Bundle
import com.zoho.chat.applets.ui.AppletsFragment
import com.zoho.chat.appletsnew.WidgetsFragment
import com.zoho.chat.calendar.ui.fragments.CalendarFragment
import com.zoho.chat.ui.CallHistoryFragment
import com.zoho.chat.ui.ChannelsFragment
import com.zoho.chat.ui.ChatHistoryFragmentKt
import com.zoho.cliq.chatclient.CliqUser

object FragmentsUtil {
    const val CHANNEL_FRAGMENT_TAG = "channel_fragment_tag"
    const val CHAT_FRAGMENT_TAG = "chat_fragment_tag"
    const val WIDGET_FRAGMENT_TAG = "widget_fragment_tag"
    const val CALL_HISTORY_FRAGMENT_TAG = "call_history_tag"
    const val CALENDAR_EVENT_FRAGMENT_TAG = "calendar_event_fragment_tag"
    /**
     * Each factory below starts from this bundle, so every fragment receives the user's zuid under
     * the key currentuser.
     */
    @JvmStatic
    private fun createBundleWithZUID(cliqUser: CliqUser):Bundle {
        return Bundle().apply {
            putString("currentuser", cliqUser.zuid)
        }
    }

    @JvmStatic
    fun createCallHistoryFragment(cliqUser: CliqUser):CallHistoryFragment {
        val bundle =  createBundleWithZUID(cliqUser)
        return CallHistoryFragment().apply {
            arguments = bundle
        }
    }

    @JvmStatic
    fun createCalendarFragment(cliqUser: CliqUser):CalendarFragment {
        val bundle =  createBundleWithZUID(cliqUser)
        return CalendarFragment().apply {
            arguments = bundle
        }
    }

    @JvmStatic
    fun createChannelsFragment(cliqUser: CliqUser):ChannelsFragment {
        val bundle =  createBundleWithZUID(cliqUser)
        return ChannelsFragment().apply {
            arguments = bundle
        }
    }

    @JvmStatic
    fun createAppletsFragment(cliqUser: CliqUser, omitList: ArrayList<String>?):AppletsFragment {
        val bundle =  createBundleWithZUID(cliqUser)
        // A null omitList leaves the key out rather than storing null; a list that is given is
        // stored as a Serializable.
        if (omitList != null) {
            bundle.putSerializable("omitList", omitList)
        }
        return AppletsFragment().apply {
            arguments = bundle
        }
    }

    @JvmStatic
    fun createChatFragment(cliqUser: CliqUser, hidePins:Boolean):ChatHistoryFragmentKt {
        val bundle =  createBundleWithZUID(cliqUser)
        // Only true is written, so to the fragment a false flag and a missing key look the same.
        if (hidePins) {
            bundle.putBoolean("hidePins",hidePins)
        }
        return ChatHistoryFragmentKt().apply {
            arguments = bundle
        }
    }

    @JvmStatic
    fun createWidgetsFragment(cliqUser: CliqUser, appletName:String, appletId:String):WidgetsFragment {
        val bundle =  createBundleWithZUID(cliqUser)
        // Unlike the optional extras above, the applet name and id are always written.
        bundle.putString("appletName",appletName)
        bundle.putString("appletId",appletId)
        return WidgetsFragment().apply {
            arguments = bundle
        }
    }
}
