/*
 * Asks the server for the WMS domain with an asynchronous POST, but only when a remote id is known
 * and the PEX connection keyed by that id is not already up. Callers call create with a resource
 * and then subscribe, which stores the subscriber and runs execute at once, so create has to come
 * first. The completion listener wraps the response body in a result that reports code 200 and
 * hands it to the subscriber. The error and exception listeners only log, so the subscriber hears
 * nothing in those cases.
 */
package com.zoho.sheet.android.reader.service.web.wms

import android.content.Context
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.messenger.api.PEXLibrary
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import helpers.MiscHelpers
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class FetchWMSDomainService @Inject constructor() : AbstractBaseService<FetchWMSDomainService.FetchWMSDomainServiceSubscription>(), BaseService<FetchWMSDomainService.FetchWMSDomainServiceResource> {

    @Inject
    lateinit var request: Request<*>;

    private lateinit var resource: FetchWMSDomainServiceResource;

    private val LOG_TAG = "FetchWMSDomainService"

    /**
     * Must run before subscribe, because execute reads this lateinit field and throws if it was
     * never set.
     */
    override fun create(data: FetchWMSDomainServiceResource): FetchWMSDomainService {
        resource = data;
        return this;
    }

    override fun subscribe(subscription: FetchWMSDomainServiceSubscription): FetchWMSDomainService {
        // The subscriber is stored before execute so the completion listener can reach it.
        setSubscriber(subscription);
        execute();
        return this;
    }

    fun execute() {
        val context = resource.context();
        val wmsDomainFetchUrl = ReaderNetworkUtil.getWMSDomainFetchUrl(context, resource.domain());
        // With rm name "abc", the connection key of "abc" is checked; with a null rm name, the
        // signed-in user's zuid is used instead.
        val remoteZuid: String? = if(resource.rmName() == null) UserDataContainer.getInstance().userZuid else resource.rmName()!!
        // An empty or null id, or an existing connection, skips the request, and the subscriber is
        // never called.
        if(!remoteZuid.isNullOrEmpty() && !PEXLibrary.isConnected(PexConnectorWebService.connectionKey(remoteZuid))) {
            ZSLogger.LOGD("FetchWMSDomainService ", "fetching WMS domain --------  $wmsDomainFetchUrl   ${resource.rmName()}");
            val rqstParams = HashMap<String,String>();
            if(!resource.rmName().isNullOrEmpty()) {
                rqstParams["rmUserName"] = resource.rmName()!!;
            }
            request.setMethod(Request.MethodType.POST);
            // Parameters are only sent when an rm user name is present
            request.setParameters((if(!rqstParams.isEmpty() && rqstParams.containsKey("rmUserName")) rqstParams else null))
            request.setAsync(true)
            request.setUrl(wmsDomainFetchUrl)
            request.setListener(2, Request.OnCompleteListener { s ->
                ZSLogger.LOGD("FetchWMSDomainService ", "WMS doamin result --------  ${s}");
                val result = object : FetchWMSDomainWebServiceResult(){
                    override fun getResultCode(): Int {
                        return 200;
                    }

                }
                try {
                    // If the body is not valid JSON, responseObj stays null and the subscriber
                    // still gets the result.
                    result.responseObj = JSONObject(s);
                } catch (e: JSONException) {
                    //todo add proper failure result
                }
                var subscriber: FetchWMSDomainServiceSubscription? = getSubscriber();
                subscriber?.onComplete(result);
            })
            // Errors are only logged, and no result reaches the subscriber.
            request.setListener(6, Request.OnErrorListener { s ->
                MiscHelpers.logDebugZs("WMS domain fetch error ",s.toString(), LOG_TAG)
            })

            request.setListener(9, Request.ExceptionCallback { e ->
                logExceptionDebug("WMS Domain fetch exception ", e, LOG_TAG)
            })
            request.send();
        }
    }

    abstract class FetchWMSDomainServiceResource : ServiceResource() {
        abstract fun context(): Context
        abstract fun domain(): String?
        abstract fun rmName(): String?
    }

    abstract class FetchWMSDomainServiceSubscription : Subscription<FetchWMSDomainWebServiceResult>()

    abstract class FetchWMSDomainWebServiceResult : ServiceResult() {
        var responseObj: JSONObject? = null;
        var result: Int = 0;

        override fun getResultCode(): Int {
            return result
        }
    }
}
