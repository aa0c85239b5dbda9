/*
 * Loads a workbook's content over the network and reports the outcome to one subscriber. A caller
 * first calls create with a resource describing the document, then subscribe, which stores the
 * subscriber and runs execute. execute picks one of three requests: a published-document fetch
 * when the referrer is a published URL, a cookie-authenticated external-share fetch, or the usual
 * request carrying locale and OAuth id. Each completion listener hands the response body to
 * onResponseReceived, which configures the shared Workbook, registers it in ZSheetContainer and
 * parses it through Container. Every outcome is written into the single serviceResult and
 * delivered through onComplete, with resCode 200 on success, -1 on error or timeout and -2 on
 * exceptions.
 */
package com.zoho.sheet.android.reader.service.web.docload

import android.content.Context
import android.os.Build
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.Container
import com.zoho.sheet.android.data.parser.WorkbookData
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.httpclient.OkHttpRequest
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.data.ZSheetContainer
import com.zoho.sheet.android.reader.model.ModelState
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger.LOGD
import com.zoho.sheet.android.viewer.R
import java.net.URL
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Instances are stateful: create must run before subscribe, because execute and every callback
 * read resource, and all loads on one instance write into the same serviceResult.
 */
class LoadWorkbookWebService @Inject constructor() : AbstractBaseService<LoadWorkbookWebService.LoadWorkbookSubscription>(), BaseService<LoadWorkbookWebService.LoadWorkbookServiceResource> {
    /**
     * Used by the usual load path as injected; loadWDExternalWorkbook replaces it with its own
     * OkHttpRequest, so any later load on this instance uses that replacement.
     */
    @Inject
    lateinit var request: Request<*>
    /**
     * Set only by create; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var resource: LoadWorkbookServiceResource
    /**
     * One result object shared by every callback; on a clean parse only the three error strings
     * are reset, and other fields keep whatever an earlier callback stored.
     */
    var serviceResult: LoadWorkbookServiceResult = LoadWorkbookServiceResult()

    /**
     * Routing order matters: the published-URL check runs first, so a published referrer wins even
     * when the workbook is an external share.
     */
    private fun execute() {
        val rid = resource.rid
        val documentType = resource.documentType()
        val referrer = resource.referrer()
        val context = resource.context()

        LOGD("LoadWorkbookWebService", "execute called $rid")

        //if referrer is a published doc url, fetch published document
        if (referrer != null && ReaderNetworkUtil.isPublishedUrl(context, referrer, rid)) {
            LOGD("LoadWorkbookWebService", "execute loading published url")
            loadPublishedWorkbook(rid, documentType)
        } else {
            val isExternalShare = resource.workbook().isExternalShare()
            // An external share needs a non-null, non-empty cookie; without it the workbook falls
            // through to the usual authenticated load.
            if (isExternalShare && resource.workbook().getCookie() != null && resource.workbook().getCookie()!!.isNotEmpty()) {
                loadWDExternalWorkbook(rid, documentType, resource.workbook().getCookie()!!)
            } else {
                LOGD("LoadWorkbookWebService", "execute loading usual workbook")
                val reqparams: MutableMap<String, String> = HashMap()
                // A null document type is logged as an analytics event and keyed as rid, the same
                // as a native document.
                if (documentType == null) {
                    reqparams["rid"] = rid
                    JanalyticsEventUtil.addEvent("DOCUMENT_LOAD_ERROR", "zsandroid_document_load_error", HashMap<String, String>().apply {
                        set("documentType", "value is " + documentType + " so assuming type is native doc[rid]=rid")
                    })
                } else {
                    // Only the exact string "NATIVE" is keyed as rid; any other type, e.g. "XLSX",
                    // is keyed as docId with the same rid value.
                    if ("NATIVE" == documentType) {
                        reqparams["rid"] = rid
                    } else {
                        reqparams["docId"] = rid
                    }
                }
                // From API 24 (N) the first entry of the configured locale list is used; older
                // devices read the single configuration locale.
                val localeAsString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ReaderNetworkUtil.getLocaleAsString(context.resources.configuration.locales.get(0))
                } else {
                    ReaderNetworkUtil.getLocaleAsString(context.resources.configuration.locale)
                }
                // The query always starts with mode=android&proxyURL=cookbook; userLocale is
                // appended only when the locale string is non-empty, e.g. locale string L gives
                // ...&proxyURL=cookbook&userLocale=L.
                var url = ReaderNetworkUtil.getCookbookUrl(context, rid, null, null) + "?mode=android&proxyURL=cookbook"
                if (localeAsString.isNotEmpty()) {
                    url += "&userLocale=$localeAsString"
                }

                // Asynchronous GET that carries the referrer header and the workbook's OAuth id;
                // the listeners below must be registered before send.
                request.setMethod(Request.MethodType.GET)
                request.setUrl(url)
                request.setAsync(true)
                request.addReferrerHeader(referrer)
                request.setOAuthId(resource.workbook().getOAuthId())
                // Success path: the body goes straight to onResponseReceived, which sends the
                // subscriber its result.
                request.setListener(2, object : Request.OnCompleteListener {
                    override fun onComplete(response: String?) {
                        LOGD("responseObj ", "cookbookresp $response")
                        onResponseReceived(rid, response!!, false, documentType)
                    }
                })
                // Each failure listener records one detail in serviceResult and then notifies:
                // string errors use -1, thrown exceptions use -2.
                request.setListener(6, object : Request.OnErrorListener {
                    override fun onError(exception: String?) {
                        LOGD("LoadWorkbookWebService", "onError $exception")
                        serviceResult.onError = exception
                        serviceResult.resCode = -1
                        (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
                    }
                })
                request.setListener(9, object : Request.ExceptionCallback {
                    override fun onException(e: Exception?) {
                        LOGD("LoadWorkbookWebService", "onException called ")
                        serviceResult.exception = e
                        serviceResult.resCode = -2
                        (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
                    }
                })
                request.setListener(10, object : Request.ErrorMessageListener {
                    override fun onErrorMessageReceived(errorMessage: String?) {
                        LOGD("LoadWorkbookWebService", "onErrorMessageReceived ")
                        serviceResult.onErrorMsgReceived = errorMessage
                        serviceResult.resCode = -1
                        (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
                    }
                })
                // The error code is kept in onError and the response body in
                // onErrorResponseReceived, so the subscriber receives both.
                request.setListener(11, object : Request.ErrorResponseListener {
                    override fun onErrorResponseReceived(errorCode: String?, errorBody: String?) {
                        serviceResult.onError = errorCode
                        serviceResult.onErrorResponseReceived = errorBody
                        serviceResult.resCode = -1
                        (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
                    }
                })
                // A timeout logs an analytics event carrying the rid, then reports -1 with onError
                // cleared to null.
                request.setListener(8, object : Request.OnTimeoutListener {
                    override fun onTimeout() {
                        val eventMap = HashMap<String, String>()
                        eventMap["RID"] = resource.rid
                        JanalyticsEventUtil.addEvent("LOAD_WORKBOOK_TIME_OUT", "zsandroid_doclisting", eventMap)
                        serviceResult.resCode = -1
                        serviceResult.onError = null
                        (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
                    }
                })
                request.send()
            }
        }
    }

    /**
     * Fetches a published document from a sheet host derived from the referrer, then marks the
     * workbook as published after parsing.
     */
    private fun loadPublishedWorkbook(rid: String, documentType: String?) {
        // True for any referrer without ".sheetshare." in it, false for sheetshare referrers or a
        // null referrer.
        val publishType = resource.referrer() != null && !resource.referrer()!!.contains(".sheetshare.")
        val refurl = if (resource.referrer()?.contains(ReaderNetworkUtil.urlScheme) == true) resource.referrer() else ReaderNetworkUtil.urlScheme + "://" + resource.referrer()
        val hostname = URL(refurl).host
        // Maps the host to its sheet counterpart: "docs." is checked before "workdrive.", and
        // replace changes every occurrence, e.g. "docs.a.b" gives "sheet.a.b"; any other host is
        // used unchanged.
        val host: String = if (hostname.contains("docs.")) hostname.replace("docs.", "sheet.") else if (hostname.contains("workdrive.")) hostname.replace("workdrive.", "sheet.") else hostname
        val url = ReaderNetworkUtil.getPublishedDocUrl(rid, host) + "?isHandheldDevice=true"
        LOGD("LoadWorkbookWebService", "loadPublishedWorkbook << " + resource.referrer() + " ; host:" + host + " ;url: " + url)

        // A fresh request instead of the injected one, built without an OAuth id and carrying only
        // the referrer header.
        val request = OkHttpRequest<Any>(Request.MethodType.GET, url, true, null)

        request.addReferrerHeader(resource.referrer())
        // Parsing and the subscriber notification happen before the publish flags and host are
        // set, so the subscriber runs before these fields change; the workbook is then also
        // registered under its remote zuid when one exists.
        request.setListener(2, object : Request.OnCompleteListener {
            override fun onComplete(response: String?) {
                LOGD("responseObj ", "publishresp $response")
                onResponseReceived(rid, response!!, false, documentType)
                resource.workbook().setPublishedDoc(true)
                resource.workbook().setPublishType(publishType)
                resource.workbook().setPublishedHost(host)
                if (resource.workbook().getRemoteZuid() != null) {
                    ZSheetContainer.addWorkbook(resource.workbook().getRemoteZuid(), resource.workbook())
                }
            }
        })
        request.setListener(6, object : Request.OnErrorListener {
            override fun onError(exception: String?) {
                LOGD("LoadWorkbookWebService", "onError $exception")
                serviceResult.resCode = -1
                serviceResult.onError = exception
                (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            }
        })
        request.setListener(9, object : Request.ExceptionCallback {
            override fun onException(e: Exception?) {
                LOGD("LoadWorkbookWebService", "onException $e")
                serviceResult.resCode = -2
                serviceResult.exception = e
                (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            }
        })
        request.setListener(10, object : Request.ErrorMessageListener {
            override fun onErrorMessageReceived(errorMessage: String?) {
                LOGD("LoadWorkbookWebService", "onErrorMessageReceived $errorMessage")
                serviceResult.resCode = -1
                serviceResult.onErrorMsgReceived = errorMessage
                (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            }
        })
        request.setListener(8, object : Request.OnTimeoutListener {
            override fun onTimeout() {
                val eventMap = HashMap<String, String>()
                eventMap["RID"] = resource.rid
                JanalyticsEventUtil.addEvent("LOAD_WORKBOOK_TIME_OUT", "zsandroid_doclisting", eventMap)
                serviceResult.resCode = -1
                serviceResult.onError = null
                (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            }
        })
        request.send()
    }

    /**
     * Loads an externally shared document with cookie authentication, targeting the host stored in
     * the user's external-share info and sending its settings as request parameters.
     */
    private fun loadWDExternalWorkbook(rid: String, documentType: String?, cookie: String) {
        val externalShareInfo = UserDataContainer.getInstance().getExternalShareInfo(resource.workbook().getRemoteZuid())
        LOGD("ExternalShare", "loadWDExternalWorkbook $externalShareInfo ")

        val params: MutableMap<String, String> = HashMap()
        params["rid"] = rid
        params["proxyURL"] = "cookbook"
        params["mode"] = "android"
        params["tabType"] = "cached"

        var locale: Locale? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = resource.context().resources.configuration.locales[0]
        } else {
            locale = resource.context().resources.configuration.locale
        }
        // Adds userLocale whenever a configuration locale is present, with no empty-string check
        // as in the usual path.
        locale?.let { params.put("userLocale", ReaderNetworkUtil.getLocaleAsString(it)) }

        // rsid is sent only when a raw client id exists for the workbook's remote zuid.
        if (UserDataContainer.getInstance().getRawClientId(resource.workbook().getRemoteZuid()) != null) {
            val localClientId = UserDataContainer.getInstance().getRawClientId(resource.workbook().getRemoteZuid())
            params["rsid"] = localClientId!!
        }

        val url = ReaderNetworkUtil.getExternalShareUrl(rid, externalShareInfo?.host)

        // Overwrites the injected request field, so from here on this instance holds the
        // external-share request.
        request = OkHttpRequest<Any>(Request.MethodType.GET, url, true, params)
        request.setCookie(cookie)
        request.setListener(2, object : Request.OnCompleteListener {
            override fun onComplete(response: String?) {
                // A null response is dropped and the subscriber gets no callback from this
                // listener.
                if (response != null) {
                    // With share info present, copying is always disabled and export is allowed
                    // only when downloadUrl is non-empty; these flags are set before parsing.
                    if (externalShareInfo != null) {
                        resource.workbook().setAllowCopy(false)
                        resource.workbook().setAllowExport(externalShareInfo.downloadUrl != null && externalShareInfo.downloadUrl!!.isNotEmpty())
                    }
                    onResponseReceived(rid, response, false, documentType)
                }
            }
        })
        request.setListener(6, object : Request.OnErrorListener {
            override fun onError(exception: String?) {
                LOGD("LoadWorkbookWebService", "onError $exception")
                serviceResult.onError = exception
                serviceResult.resCode = -1
                (subscriber as LoadWorkbookSubscription?)?.onComplete(serviceResult)
            }
        })
        request.setListener(9, object : Request.ExceptionCallback {
            override fun onException(e: Exception?) {
                LOGD("LoadWorkbookWebService", "onException called ")
                serviceResult.exception = e
                serviceResult.resCode = -2
                (subscriber as LoadWorkbookSubscription?)?.onComplete(serviceResult)
            }
        })
        request.setListener(10, object : Request.ErrorMessageListener {
            override fun onErrorMessageReceived(errorMessage: String?) {
                LOGD("LoadWorkbookWebService", "onErrorMessageReceived ")
                serviceResult.onErrorMsgReceived = errorMessage
                serviceResult.resCode = -1
                (subscriber as LoadWorkbookSubscription?)?.onComplete(serviceResult)
            }
        })
        request.setListener(11, object : Request.ErrorResponseListener {
            override fun onErrorResponseReceived(errorCode: String?, errorBody: String?) {
                serviceResult.onError = errorCode
                serviceResult.onErrorResponseReceived = errorBody
                serviceResult.resCode = -1
                (subscriber as LoadWorkbookSubscription?)?.onComplete(serviceResult)
            }
        })
        request.setListener(8, object : Request.OnTimeoutListener {
            override fun onTimeout() {
                val eventMap = HashMap<String, String>()
                eventMap["RID"] = resource.rid
                JanalyticsEventUtil.addEvent("LOAD_WORKBOOK_TIME_OUT", "zsandroid_doclisting", eventMap)
                serviceResult.resCode = -1
                serviceResult.onError = null
                (subscriber as LoadWorkbookSubscription?)?.onComplete(serviceResult)
            }
        })
        request.send()
    }

    /**
     * Configures the workbook, registers it, parses the response and reports the outcome; the
     * caller supplies the raw response text.
     */
    fun onResponseReceived(rid: String?, result: String, isRemoteDocument: Boolean, documentType: String?) {
        try {
            // The resource boolean selects the larger-screen default zoom when the smallest-width
            // 600dp qualifier applies.
            val isSmall = resource.context().resources.getBoolean(R.bool.smallest_width_600dp)
            val workbook: Workbook = resource.workbook().apply {
                zoom = if (isSmall) ZSheetConstants.DEFAULTZOOM_600DP else ZSheetConstants.DEFAULTZOOM
                enableClientFirstOperation(true)
                accessType = ZSheetConstants.AUTH
                setIsOpen(true)

                // Registration key: an external share with share info is keyed by its linkid;
                // otherwise the workbook is keyed by rid only when there is no referrer, while
                // published loads register by zuid in their own callback.
                if (isExternalShare() && UserDataContainer.getInstance().getExternalShareInfo(this.getRemoteZuid()) != null) {
                    ZSheetContainer.addWorkbook(UserDataContainer.getInstance().getExternalShareInfo(this.getRemoteZuid()).linkid, this)
                } else {
                    if (resource.referrer() == null) {
                        ZSheetContainer.addWorkbook(rid, this)
                    }
                }
            }

            val modelState = ModelState.getInstance()
            // These ModelState flags are set before parsing so the parser runs with UI updates
            // skipped and the faulty list not updated.
            modelState.setSkipUIUpdate(true)
            modelState.setUpdateFaultyList(false)

            // Carries the response and user identifiers into Container.parseWorkbookData;
            // parseSheetMeta is false for this load.
            val workbookData = object : WorkbookData {
                override var parseSheetMeta: Boolean = false
                override var wb: Workbook = workbook
                override var response: String? = result.toString()
                override var rsid: String? = UserDataContainer.getInstance().getRawClientId(workbook.getRemoteZuid())
                // Falls back to the signed-in user when the workbook has no remote owner
                override var zuid: String? = workbook.getRemoteZuid() ?: UserDataContainer.getInstance().userZuid
            }
            // The current icon-set style from the shared holder is handed to the parser with the
            // workbook data.
            val isIconSetStyles = SpreadsheetHolder.getInstance().iconSetStyleHolder.iconSetStyleStyle

            Container.parseWorkbookData(workbookData, modelState, isIconSetStyles)
            // A parsing failure is read from modelState after the call rather than caught, and
            // gives -2 with that exception.
            if (modelState.parsingException() != null) {
                serviceResult.resCode = -2
                serviceResult.exception = modelState.parsingException()
            } else {
                serviceResult.resCode = 200
                serviceResult.onError = null
                serviceResult.onErrorResponseReceived = null
                serviceResult.onErrorMsgReceived = null
            }
            (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            // After the first notification, a top-level "mt" value containing ERROR or WARNING
            // triggers a second onComplete with resCode 200 and the whole response in
            // afterParsingError, so a subscriber can receive two callbacks for one load.
            val mainJson = JSONObject(result)
            if (mainJson.has("mt") && (mainJson.getString("mt").contains("ERROR") || mainJson.getString("mt").contains("WARNING"))) {
                serviceResult.resCode = 200
                serviceResult.afterParsingError = result
                (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            }
        } catch (e: Exception) {
            // Any exception raised while configuring, parsing or reading the JSON is reported as
            // -2 with the exception attached.
            LOGD("LoadWorkbookWebService", "onResponseReceived $e")
            e.printStackTrace()
            serviceResult.resCode = -2
            serviceResult.exception = e
            (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
        }
    }

    /**
     * Returns the first key the iterator yields from the nested object under key "23", or null
     * when that key is absent; a body that is not a JSON object throws JSONException.
     */
    @Throws(JSONException::class)
    private fun parseRid(response: String?): String? {
        val json = JSONObject(response)
        return if (json.has(23.toString())) {
            json.getJSONObject(23.toString()).keys().next()
        } else null
    }

    /**
     * Requests a new scratch workbook without authentication, reads its rid from the response and
     * loads it through onResponseReceived, passing true and an empty document type.
     */
    fun createScratchWorkbook() {
        var url = ReaderNetworkUtil.getSheetsUrl(resource.context()).toString() + ZSheetConstants.CONTEXT_PATH + "/mscratch?device=android"
        val params: MutableMap<String, String> = HashMap()

        val request = OkHttpRequest<Any>(Request.MethodType.GET, url, true, params)
        request.setListener(2, object : Request.OnCompleteListener {
            override fun onComplete(response: String?) {
                LOGD("responseObj ", "cookbookresp $response")
                try {
                    val rid = parseRid(response)
                    // The rid may be null when the response lacks key "23". In that case, with no
                    // referrer, the workbook is registered under a null key. A JSONException is
                    // logged and reported to the subscriber as -2.
                    onResponseReceived(rid, response!!, true, "")
                } catch (e: JSONException) {
                    LOGD("DocLoadView", "onComplete $e")
                    serviceResult.resCode = -2
                    serviceResult.exception = e
                    (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
                }
            }
        })
        request.setListener(6, object : Request.OnErrorListener {
            override fun onError(exception: String?) {
                LOGD("LoadWorkbookWebService", "onError $exception")
                serviceResult.resCode = -1
                serviceResult.onError = exception
                (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            }
        })
        request.setListener(9, object : Request.ExceptionCallback {
            override fun onException(e: Exception?) {
                LOGD("LoadWorkbookWebService", "onException ")
                serviceResult.resCode = -2
                serviceResult.exception = e
                (subscriber as LoadWorkbookSubscription).onComplete(serviceResult)
            }
        })
        // Sent unauthenticated, and only completion, error and exception listeners are registered
        // for this request.
        request.sendUnAuthenticatedRequest()
    }

    /**
     * Only stores the resource and returns this, so calls chain as
     * create(resource).subscribe(subscription).
     */
    override fun create(data: LoadWorkbookServiceResource): LoadWorkbookWebService {
        this.resource = data
        return this
    }

    /**
     * The subscriber is stored before execute because every callback casts and calls it.
     */
    override fun subscribe(subscription: LoadWorkbookSubscription): LoadWorkbookWebService {
        setSubscriber(subscription)
        execute()
        return this
    }

    /**
     * Result handed to onComplete; resCode stays 0 until a callback sets it, and getResultCode
     * reports that value.
     */
    class LoadWorkbookServiceResult : AbstractBaseService.ServiceResult() {
        @JvmField
        var onErrorResponseReceived: String? = null
        @JvmField
        var onError: String? = null
        @JvmField
        var afterParsingError: String? = null
        @JvmField
        var onErrorMsgReceived: String? = null
        @JvmField
        var exception: Exception? = null
        /**
         * Values set here: 200 for a parsed response, -1 for error strings, error responses and
         * timeouts, -2 for exceptions and parse failures.
         */
        var resCode = 0
        override fun getResultCode(): Int {
            return resCode
        }
    }

    /**
     * Input for one load: context for resources and locale, the Workbook to fill, an optional
     * referrer that selects the published path, the document type and the rid.
     */
    abstract class LoadWorkbookServiceResource : AbstractBaseService.ServiceResource() {
        abstract fun context(): Context
        abstract fun workbook(): Workbook
        abstract fun referrer(): String?
        abstract fun documentType(): String?
        abstract val rid: String
    }

    /**
     * Receives every outcome through onComplete, possibly twice when the response carries an ERROR
     * or WARNING "mt" value.
     */
    abstract class LoadWorkbookSubscription : AbstractBaseService.Subscription<LoadWorkbookServiceResult>() {
        abstract override fun onComplete(serviceResult: LoadWorkbookServiceResult)
    }
}
