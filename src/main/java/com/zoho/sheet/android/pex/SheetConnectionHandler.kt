package com.zoho.sheet.android.pex

import android.content.Context
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.sheet.android.utils.ZSLogger
import java.util.Hashtable

/**
 * Connection settings and state callbacks of one user's realtime connection: the server address
 * (domain and subdomain) and the forwarding of connect, reconnect, network-up and disconnect to
 * [PexConnectionListeners], which rejoin collaboration in the open tasks.
 */
class SheetConnectionHandler(
    private val context: Context,
    private val listeners: PexConnectionListeners,
    private val domain: String,
    private val subdomain: String
) : ConnectionHandler() {

    override fun getDomain(): String {
        return domain
    }

    override fun getSubDomain(): String {
        return subdomain
    }

    override fun onConnect(wmsid: String?, orgid: String?, rsid: String, sid: String?, xa: String?, addinfo: Hashtable<*, *>?) {
        ZSLogger.LOGD("SheetConnectionHandler", "onConnect $wmsid $rsid")
        listeners.onConnect(context, wmsid, orgid, rsid, sid, xa, addinfo)
    }

    override fun onReconnect(addinfo: Hashtable<*, *>?) {
        ZSLogger.LOGD("SheetConnectionHandler", "onReconnect")
        listeners.onReconnect(context)
    }

    override fun onNetworkUp(addinfo: Hashtable<*, *>?) {
        ZSLogger.LOGD("SheetConnectionHandler", "onNetworkUp")
        listeners.onNetworkUp(context)
    }

    override fun onDisconnect(isForcedDisconnect: Boolean) {
        ZSLogger.LOGD("SheetConnectionHandler", "onDisconnect forced=$isForcedDisconnect")
        listeners.onDisconnect()
    }
}
