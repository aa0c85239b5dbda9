/*
 * Keeps one messaging websocket connection for the AV layer and turns its events into Kotlin
 * flows. initialize stores the id, credentials and domains, and switches to RTCP mode when the
 * credentials are an RTCPToken. connect then registers a connection handler and a message handler
 * under the "av_"-prefixed id before calling PEXLibrary.connect. Connection events update the
 * sessionId and isWebSocketConnected state flows and are forwarded to the optional
 * WMSConnectionCallback. Incoming map messages are wrapped as JSONObject and emitted on
 * wmsMessageCallbacks. initialize must run before connect, disconnect or setConnectionHandler,
 * because they read lateinit fields.
 */
package com.zoho.av_core.websocket

import com.zoho.av_core.AVResult
import com.zoho.messenger.api.PEXLibrary
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.messenger.api.handler.ConnectionHandler
import com.zoho.messenger.api.handler.MessageHandler
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.credentials.PEXCredentials
import com.zoho.wms.common.pex.credentials.RTCPToken
import java.util.Hashtable
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

object WebSocketConnectionHandler {
    /**
     * Set only by initialize, and decides the service, the config and the extra lifetime entry
     * used by connect.
     */
    private var isRTCP: Boolean = false
    private lateinit var wmsId:String
    private lateinit var AvOauthToken:PEXCredentials
    private lateinit var domain: String
    private lateinit var subDomain: String
    private var wmsConnectionCallback: WMSConnectionCallback? =null
    /**
     * The pool is sized to the processor count, and it is created as soon as the object loads
     * because coroutineScope reads it during initialization.
     */
    val wmsCoroutineDispatcher: ExecutorCoroutineDispatcher by lazy {
        Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()).asCoroutineDispatcher()
    }
    /**
     * Created on the first message emit and shared by every emit in both message callbacks.
     */
    private val wmsMessageDispatcher: ExecutorCoroutineDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
    /**
     * Stays empty until the first onConnect, and a null sid is also stored as empty.
     */
    private val _sessionId = MutableStateFlow("")
    val sessionId: StateFlow<String> = _sessionId.asStateFlow()

    private val _isWebSocketConnected = MutableStateFlow(false)
    val isWebSocketConnected: StateFlow<Boolean> = _isWebSocketConnected.asStateFlow()

    /**
     * With no replay and no extra buffer, emit suspends until every current collector takes the
     * value, and a value emitted while nobody collects is lost.
     */
    private val _wmsMessageCallbacks =  MutableSharedFlow<AVResult<WMSCallbacks>>()
    val wmsMessageCallbacks: SharedFlow<AVResult<WMSCallbacks>> = _wmsMessageCallbacks.asSharedFlow()

    private val coroutineScope = CoroutineScope(wmsCoroutineDispatcher)

    /**
     * Both handlers are registered before PEXLibrary.connect so that they receive the events
     * produced by that connection.
     */
    fun connect() {
        setConnectionHandler()
        registerWMSMessageCallbacks()
        val additionalInfo: Hashtable<String, String> = Hashtable()
        if (isRTCP) {
            // Added only in RTCP mode; the chat connection sends an empty table.
            additionalInfo["x-pex-lifetime"] = "0"
        }
        // The key is "av_" plus wmsId, the same key used by both handlers registered above.
        PEXLibrary.connect(getAVWebSocketUserId(wmsId), null, AvOauthToken, if (isRTCP) WmsService.RTCP else WmsService.CHAT, getWMSConfig(), additionalInfo, null)
    }

    fun disconnect(){
        PEXLibrary.disconnect(getAVWebSocketUserId(wmsId))
        // The flag is cleared here directly as well as in onDisconnect below.
        _isWebSocketConnected.value = false
    }

    /**
     * Converts any value to text by string concatenation and keeps null as null, so 5 becomes "5".
     */
    fun getString(`object`: Any?): String? {
        return if (`object` != null) "" + `object` else null
    }

    /**
     * Any value whose text is not an integer yields 0, including null, since its text is "null";
     * for example "42" gives 42 and 4.2 gives 0.
     */
    fun getInteger(`object`: Any?): Int {
        return try {
            ("" + `object`).toInt()
        } catch (ignore: java.lang.Exception) {
            0
        }
    }

    private fun getWMSConfig(): WmsConfig {
        val wmsConfig: WmsConfig
        if (isRTCP) {
            wmsConfig = WmsConfig(15)
        } else {
            wmsConfig = WmsConfig()
            // The chat connection turns on both presence kinds and cross-product messages, which
            // the RTCP config skips.
            wmsConfig.enableChatPresence()
            wmsConfig.enableOrgPresence()
            wmsConfig.enableCrossProductMessage()
        }
        return wmsConfig
    }

    fun isConnected(): Boolean {
        return this.isWebSocketConnected.value
    }

    /**
     * Clears the connected flag first, then drops any live connection under the same key so that a
     * later connect starts fresh.
     */
    fun initialize(
        wmsId: String,
        AvOauthToken:PEXCredentials,
        domain: String,
        subDomain: String,
        coroutineScope: CoroutineScope
    ) {
        _isWebSocketConnected.value = false
        this.wmsId = wmsId
        this.AvOauthToken = AvOauthToken
        this.domain = domain
        this.subDomain = subDomain
        // The mode follows the runtime type of the credentials rather than a separate flag.
        this.isRTCP = AvOauthToken is RTCPToken
        if (PEXLibrary.isConnected(getAVWebSocketUserId(wmsId))) {
            PEXLibrary.disconnect(getAVWebSocketUserId(this.wmsId))
        }
    }

    /**
     * Only one observer is kept, so a later call replaces the earlier one.
     */
    fun setWmsConnectionCallback(wmsObserver: WMSConnectionCallback) {
        this.wmsConnectionCallback = wmsObserver
    }

    fun setConnectionHandler(){
        // Locals capture the current values, so the handler keeps returning them even if
        // initialize later changes the fields.
        val subDomain = subDomain
        val domain = domain
        PEXLibrary.setConnectionHandler(
            getAVWebSocketUserId(wmsId),
            object : ConnectionHandler() {
                override fun getSubDomain(): String {
                    return subDomain
                }

                override fun getDomain(): String {
                    return domain
                }

                override fun onDisconnect(isForcedDisconnect: Boolean) {
                    super.onDisconnect(isForcedDisconnect)
                    // Cleared on both forced and normal disconnects before the observer is told.
                    _isWebSocketConnected.value = false
                    wmsConnectionCallback?.onDisConnect()
                }

                override fun onBeforeconnect() {
                    super.onBeforeconnect()
                    wmsConnectionCallback?.onBeforeConnect()
                }

                override fun onConnect(
                    wmsid: String?, orgid: String?,
                    rsid: String?,
                    sid: String?,
                    xa: String?,
                    addinfo: Hashtable<*, *>?
                ) {
                    super.onConnect(wmsid, orgid, rsid, sid, xa, addinfo)
                    // Only onConnect updates the session id, and network-up or reconnect events
                    // leave it as it was.
                    _sessionId.value = sid ?: ""
                    _isWebSocketConnected.value = true
                    wmsConnectionCallback?.onConnect()
                }

                override fun onNetworkUp(addinfo: Hashtable<*, *>?) {
                    super.onNetworkUp(addinfo)
                    // Network-up and reconnect also mark the socket connected, so the flag can
                    // turn true without onConnect.
                    _isWebSocketConnected.value = true
                    wmsConnectionCallback?.onNetworkUp()
                }

                override fun onReconnect(addinfo: Hashtable<*, *>?) {
                    super.onReconnect(addinfo)
                    _isWebSocketConnected.value = true
                    wmsConnectionCallback?.onReconnect()
                }

                override fun onOpen() {
                    super.onOpen()
                    wmsConnectionCallback?.onOpen()
                }
            })
    }

    /**
     * Registered through ZohoMessenger rather than PEXLibrary, but under the same prefixed key as
     * the connection handler.
     */
    fun registerWMSMessageCallbacks() {

        ZohoMessenger.setMessageHandler(
            getAVWebSocketUserId(wmsId), // Unique Identifier
            object : MessageHandler() {

                override fun onMessage(mtype: Int?, msg: Any?) {
                    // String messages are ignored, and a null message is emitted with a null
                    // payload.
                    if (msg !is String) {
                        val message = (msg as Hashtable<*,*>?)?.let {
                            JSONObject(it)
                        }

                        // The emit runs on a single background thread in arrival order, so a slow
                        // collector does not block the messaging callback thread.
                        coroutineScope.launch(wmsMessageDispatcher) {
                            _wmsMessageCallbacks.emit(AVResult.success(WMSCallbacks(WMSOperations.ON_MESSAGE, message, mType = mtype)))
                        }
                    }
                }

                override fun onCrossProductMessage(prd: WmsService?, msg: Any?) {
                    // Only the base behaviour runs, so cross-product messages never reach
                    // wmsMessageCallbacks.
                    super.onCrossProductMessage(prd, msg)
                }

                override fun onCustomMessage(msg: Any?) {
                    // Non-map custom messages are dropped, and map messages are emitted without a
                    // message type.
                    if(msg is Hashtable<*,*>) {
                        val messageObj = msg?.let {
                            JSONObject(it)
                        }

                        coroutineScope.launch(wmsMessageDispatcher) {
                            _wmsMessageCallbacks.emit(AVResult.success(WMSCallbacks(WMSOperations.ON_CUSTOM_MESSAGE, messageObj)))
                        }
                    }
                }

                override fun onZohoMessage(
                    prd: WmsService?,
                    msg: Any?,
                    url: String?,
                    urlstring: String?,
                    category: String?,
                    sender: String?,
                    attachments: Any?,
                    params: String?,
                    id: String?,
                    dname: String?,
                    orgs: String?,
                    groups: String?
                ) {
                    // Nothing is emitted here; the call only defers to the base handler.
                    super.onZohoMessage(
                        prd,
                        msg,
                        url,
                        urlstring,
                        category,
                        sender,
                        attachments,
                        params,
                        id,
                        dname,
                        orgs,
                        groups
                    )
                }
            })
    }
}
