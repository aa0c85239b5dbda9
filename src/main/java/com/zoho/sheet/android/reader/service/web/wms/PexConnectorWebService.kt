/*
 * Opens the sheet reader's PEX messaging connection for one user, either with OAuth tokens for a
 * signed-in user or as an anonymous guest. A caller passes a PexConnectorServiceResource to create
 * and then calls subscribe, which stores the subscriber and runs execute. execute picks the zuid
 * and, unless PEX already reports the sheet-prefixed connection as connected, takes the
 * authenticated or the unauthenticated path. Both paths register a SheetConnectionHandler and the
 * injected collaboration and message handlers under connectionKey(zuid) before
 * ZohoMessenger.connect. Each attempt records its outcome in serviceResult as code 200 or -2.
 */
package com.zoho.sheet.android.reader.service.web.wms

import android.content.Context

import com.zoho.messenger.api.PEXLibrary
import com.zoho.messenger.api.ZohoMessenger
import com.zoho.messenger.api.ZohoService
import com.zoho.messenger.api.config.WmsConfig
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.pex.PexConnectionListeners
import com.zoho.sheet.android.pex.SheetCollaborationHandler
import com.zoho.sheet.android.pex.SheetConnectionHandler
import com.zoho.sheet.android.pex.SheetMessageHandler
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.wms.common.pex.credentials.PEXCredentials
import com.zoho.wms.common.pex.credentials.WMSAnnonUser

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Calls must run in order: create sets resource, and subscribe then connects at once, so calling
 * subscribe first makes execute throw UninitializedPropertyAccessException on the lateinit
 * resource.
 */
class PexConnectorWebService @Inject constructor(): AbstractBaseService<PexConnectorWebService.PexConnectorWebSericeSubscription>(),
    BaseService<PexConnectorWebService.PexConnectorServiceResource> {
    /**
     * Holds the context, domain, subdomain, user id and auth flag that execute reads; it is
     * replaced on each create call.
     */
    private lateinit var resource: PexConnectorServiceResource
    @Inject
    lateinit var sheetCollaborationHandler: SheetCollaborationHandler
    @Inject
    lateinit var sheetMessageHandler: SheetMessageHandler

    /**
     * Overwritten by each connection attempt, including inside the asynchronous token callbacks,
     * so reading it before any attempt has finished throws UninitializedPropertyAccessException.
     */
    lateinit var serviceResult: PexConnectorServiceResult
    /**
     * The authenticated path launches its token request in this scope, so that request starts on
     * the main dispatcher; the var lets the scope be swapped.
     */
    var coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun create(data: PexConnectorServiceResource): PexConnectorWebService {
        this.resource = data
        return this
    }

    override fun subscribe(subscription: PexConnectorWebSericeSubscription): PexConnectorWebService {
        setSubscriber(subscription)
        execute()
        return this
    }

    fun execute() {
        // When the resource gives no user id, the zuid of the user held in UserDataContainer is
        // used instead, so a guest resource with a null id still connects under that user's key.
        val zuid = resource.userId()?: UserDataContainer.getInstance().userZuid
        ZSLogger.LOGD("PexConnectionService " ,"initialising --------  "
                + zuid  + " " + resource.isAuthenticated())
        // Does nothing if PEX already reports the reader's connection of this zuid as connected, so
        // repeated subscribes do not open a second connection.
        if (!PEXLibrary.isConnected(connectionKey(zuid))) {
            // Unauthenticated readers connect at once with anonymous credentials, while
            // authenticated readers first have to fetch two tokens.
            if(!resource.isAuthenticated()) {
                val context = resource.context()
                val domain = resource.domain()
                establishUnAuthenticatedConnection(context, zuid, domain, resource.subdomain())
            } else {
                val context = resource.context()
                val domain = resource.domain()
                establishAuthenticatedConnection(context, zuid, domain, resource.subdomain())
            }
        }
    }

    private fun establishAuthenticatedConnection(context: Context, zuid: String, domain: String?, subdomain: String) {
        ZSLogger.LOGD("PexConnectionService " ,"auth connection initialising --------  "
                + zuid  + " " + domain + " " + subdomain)
        // Either no stored raw client id for this zuid or a PEX connection that is reported as not
        // connected is enough to start a new connection.
        if(UserDataContainer.getInstance().getRawClientId(zuid) == null || !PEXLibrary.isConnected(connectionKey(zuid))) {
            coroutineScope.launch {
                // Two fetches are chained: the first IAM token only gates the step, while the WMS
                // token fetched in its callback is the one handed to ZohoMessenger.
                IAMOAuthController.getInstance().getToken(object : IAMTokenFetchCallback() {
                    override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
                        super.onTokenFetchComplete(iamToken, expiresIn)
                        // Handlers are set once the first token arrives and before the WMS token
                        // is requested, so they are already registered when connect runs.
                        setHandlers(zuid, context)
                        IAMOAuthController.getInstance().getWMSToken(object : IAMTokenFetchCallback() {
                            override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
                                super.onTokenFetchComplete(iamToken, expiresIn)
                                // Wraps the WMS token and its expiry for the messenger, and the
                                // org, user and operation scopes below are set on whichever
                                // instance getInstance returns.
                                val tokenObject = OauthToken.getInstance(iamToken) { OauthToken(iamToken, expiresIn) }
                                tokenObject.setOrgscope("ZohoSheet")
                                tokenObject.userscope = "ClientAPI"
                                tokenObject.oprscope = "UPDATE"
                                try {
                                    val pexConnectionListeners = PexConnectionListeners()
                                    // The connection handler goes in under the same key as
                                    // connect, and a null domain falls back to "wms".
                                    PEXLibrary.setConnectionHandler(
                                        connectionKey(zuid),
                                        SheetConnectionHandler(
                                            context.applicationContext,
                                            pexConnectionListeners,
                                            domain ?: "wms",
                                            subdomain
                                        )
                                    )
                                    ZohoMessenger.connect(
                                        connectionKey(zuid),
                                        null,
                                        tokenObject,
                                        WmsService.SHEET,
                                        WmsConfig(111),
                                        null
                                    )
                                    // Code 200 only means connect returned without throwing, not
                                    // that the socket is already open.
                                    serviceResult = object : PexConnectorServiceResult() {
                                        override fun getResultCode(): Int = 200
                                    }
                                } catch (e: Exception) {
                                    // Code -2 marks a failure, and exceptionMessage carries the
                                    // exception's message, which may itself be null.
                                    serviceResult = object : PexConnectorServiceResult() {
                                        override fun getResultCode(): Int = -2
                                    }
                                    serviceResult.exceptionMessage = e.message
                                    ZSLogger.LOGD(
                                        "PexConnectionService",
                                        "PexConnection Auth Exception " + e.message
                                    )
                                }
                            }

                            override fun onTokenFetchFailed(
                                iamErrorCodeDescription: String?,
                                iamErrorCodesTraceMsg: String?
                            ) {
                                super.onTokenFetchFailed(iamErrorCodeDescription, iamErrorCodesTraceMsg)
                                // An analytics event is logged with the error description as a
                                // parameter when one is given, otherwise with no parameters.
                                iamErrorCodeDescription?.let {
                                    JanalyticsEventUtil.addEvent("GET_OAUTH_TOKEN_FAILED", "zsandroid_pex_connection", hashMapOf("TOKEN_FETCH_ERROR_ON_PEX_CONNECTION" to it))
                                } ?: JanalyticsEventUtil.addEvent("GET_OAUTH_TOKEN_FAILED", "zsandroid_pex_connection")
                                // A failed WMS token fetch ends the attempt with -2 and a fixed
                                // message, and no connect call is made.
                                serviceResult = object : PexConnectorServiceResult() {
                                    override fun getResultCode(): Int = -2
                                }
                                serviceResult.exceptionMessage = "Token fetch failed"
                            }

                        })
                    }

                    override fun onTokenFetchFailed(
                        iamErrorCodeDescription: String?,
                        iamErrorCodesTraceMsg: String?
                    ) {
                        super.onTokenFetchFailed(iamErrorCodeDescription, iamErrorCodesTraceMsg)
                        iamErrorCodeDescription?.let {
                            JanalyticsEventUtil.addEvent("GET_OAUTH_TOKEN_FAILED", "zsandroid_pex_connection", hashMapOf("TOKEN_FETCH_ERROR_ON_PEX_CONNECTION" to it))
                        } ?: JanalyticsEventUtil.addEvent("GET_OAUTH_TOKEN_FAILED", "zsandroid_pex_connection")
                        // A failed first token fetch never reaches the WMS token request, so
                        // neither handlers nor a connection handler get set.
                        serviceResult = object : PexConnectorServiceResult() {
                            override fun getResultCode(): Int = -2
                        }
                        serviceResult.exceptionMessage = "Token fetch failed"
                    }

                })
            }
        }
    }

    private fun establishUnAuthenticatedConnection(context: Context, zuid: String, domain: String?, subdomain: String) {
        ZSLogger.LOGD("PexConnectionService " ,"unauth connection initialising --------  "
                + domain + " " + subdomain)
        val pexConnectionListeners = PexConnectionListeners()
        PEXLibrary.setConnectionHandler(
            connectionKey(zuid),
            SheetConnectionHandler(
                context.applicationContext,
                pexConnectionListeners,
                domain ?: "wms",
                subdomain
            )
        )
        // The guest uses the zuid as both credential id and user id, and its display name comes
        // from the external share info's userName, falling back to "guest" when there is no share
        // info or no name.
        val pexCredentials: PEXCredentials = WMSAnnonUser(zuid)
        pexCredentials.userId = zuid
        pexCredentials.displayName = UserDataContainer.getInstance().getExternalShareInfo(zuid)?.userName ?: "guest"
        // Collaboration and message handlers are registered here, before connect is called.
        setHandlers(zuid, context)
        try {
            val wmsConfig = WmsConfig()
            // Unlike the authenticated path's WmsConfig(111), guests use a default config with
            // cross-product messages enabled.
            wmsConfig.enableCrossProductMessage()
            ZohoMessenger.connect(connectionKey(zuid), null, pexCredentials, WmsService.SHEET, wmsConfig, null)
            serviceResult = object : PexConnectorServiceResult() {
                override fun getResultCode(): Int = 200
            }
        } catch (e: Exception) {
            serviceResult = object : PexConnectorServiceResult() {
                override fun getResultCode(): Int = -2
            }
            serviceResult.exceptionMessage = e.message
            ZSLogger.LOGD("PexConnectionService", "PexConnection Unauth Exception " + e.message)
        }
    }


    /**
     * Replaces any collaboration and message handlers already set for the reader's connection of
     * this zuid.
     */
    internal fun setHandlers(zuid: String, context: Context) {
        ZohoService.setCollaborationHandler(connectionKey(zuid), sheetCollaborationHandler)
        ZohoMessenger.setMessageHandler(connectionKey(zuid), sheetMessageHandler)
    }

    companion object {
        /**
         * The key of the reader's own messaging connection for a user id. It stays apart from the
         * connection the app keeps under the user's id for its chats (as the call library keeps
         * its own, "av_" + id), so that each connection keeps its own handlers and client id.
         */
        @JvmStatic
        fun connectionKey(userId: String?): String? = userId?.let { "sheet_$it" }
    }


    /**
     * The subscriber receives results typed as PexConnectorServiceResult.
     */
    abstract class PexConnectorWebSericeSubscription : AbstractBaseService.Subscription<PexConnectorServiceResult>()
    /**
     * Supplies the inputs execute needs: userId may be null, and isAuthenticated chooses the token
     * or the anonymous path.
     */
    abstract class PexConnectorServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun context(): Context
        abstract fun domain(): String
        abstract fun userId(): String?
        abstract fun isAuthenticated(): Boolean
        abstract fun subdomain(): String
    }
    /**
     * The results built in this service override getResultCode with a constant (200 or -2) instead
     * of setting result, and exceptionMessage carries the failure text.
     */
    abstract class PexConnectorServiceResult : AbstractBaseService.ServiceResult() {
        override fun getResultCode(): Int = result
        var result: Int = 0
        var exceptionMessage: String? = null
    }

}
