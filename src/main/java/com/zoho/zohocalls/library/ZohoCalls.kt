/*
 * Holds one ZohoCalls object per user id in a static table, filled by initialize, which also
 * stores the Android context and starts ZohoCallsCore with the same config. getInstance throws
 * until initialize has run for that id. The group call client is built lazily from the stored
 * context on first access, and clear drops it so the next access builds a new one.
 */
package com.zoho.zohocalls.library

import android.content.Context
import com.zoho.cliq.avlibrary.callsCore.ZCConfig
import com.zoho.cliq.avlibrary.callsCore.ZohoCallsCore
import com.zoho.zohocalls.library.groupcall.GroupCallClient
import com.zoho.zohocalls.library.groupcall.GroupCallMessagingObserverImpl
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService
import java.util.Hashtable

class ZohoCalls(var userId: String) {
    private var _groupCallClient: GroupCallClient? = null
    private lateinit var context : Context
    var remoteDownstreamConnected: Boolean = false

    /**
     * Lazily creates and caches the client. The context is lateinit, so reading this before
     * initialize has set it throws.
     */
    val groupCallClient: GroupCallClient
        get() {
            var client = _groupCallClient
            if (client == null) {
                client = GroupCallClient(GroupCallMessagingObserverImpl(context))
                _groupCallClient = client
            }
            return client
        }

    fun clear(userId: String) {
        _groupCallClient = null
        remoteDownstreamConnected = false
        ZohoCallsCore.getInstance(userId)
    }

    /**
     * False when no GroupCallService instance exists, because null never equals the non-null
     * userId.
     */
    fun isGroupCallOngoing(): Boolean {
        return GroupCallService.sharedInstance?.currentUserId == userId
    }

    /**
     * Only these two operation strings count as an incoming call.
     */
    fun isIncomingCall(opr: String): Boolean {
        return opr == "startRinging" || opr == "startRingingAll"
    }

    companion object {
        private var instances = Hashtable<String, ZohoCalls>()

        @JvmStatic
        fun initialize(context: Context, config: ZCConfig) {
            // Calling initialize again for the same userID replaces the stored instance, which
            // drops its client and flag.
            instances[config.userID] = ZohoCalls(config.userID)
            getInstance(config.userID).context = context
            ZohoCallsCore.initialize(config)
        }

        @JvmStatic
        fun getInstance(userId: String): ZohoCalls {
            return instances[userId] ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")
        }

    }
}
