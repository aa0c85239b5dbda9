/*
 * Asks the server to join the collaboration session for one resource and reports the outcome to a
 * single subscriber. create stores the resource, and subscribe stores the subscriber and sends the
 * request straight away, so create must come first. The request is an asynchronous POST. Its
 * parameters come from the injected RequestParameters, which is filled with an action code and the
 * values "init" and the resource id. On completion the subscriber gets code 200 with the raw
 * response text, and on an exception it gets code -2 with no response.
 */
package com.zoho.sheet.android.reader.service.web.userpresence

import android.content.Context
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.sheet.android.httpclient.Request
import com.zoho.sheet.android.reader.network.RequestParameters
import com.zoho.sheet.android.reader.service.AbstractBaseService
import com.zoho.sheet.android.reader.service.BaseService
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import java.util.HashMap
import javax.inject.Inject

class GetWMSUsersWebService
@Inject
constructor() : AbstractBaseService<GetWMSUsersWebService.GetWMSUsersWebServiceSubscription>(), BaseService<GetWMSUsersWebService.GetWMSUsersWebServiceResource> {

    // Assigned only by create; reading it before create has run throws
    // UninitializedPropertyAccessException.
    lateinit var serviceResource: GetWMSUsersWebServiceResource

    @Inject
    lateinit var request: Request<*>

    @Inject
    lateinit var requestParameters: RequestParameters

    // Overwrites action and valueAry on the injected requestParameters instance, so whatever an
    // earlier call left there is replaced.
    private fun joinCollaboratorAction() {
        val strings= arrayOf("init", serviceResource.resourceId)
        val list: List<String> = strings.asList()
        requestParameters.action = 2002
        requestParameters.valueAry = list

        // The URL depends on the resource's context, and the null-or-empty check below decides
        // whether any request is sent.
        val url = requestParameters.getURL(serviceResource.context)

        if (url != null && url.isNotEmpty()) {
            request.setMethod(Request.MethodType.POST)
            // The parameter map is taken here, after action and valueAry were assigned above, so
            // those assignments must stay before this call.
            request.setParameters(requestParameters.toMap())
            request.setUrl(url)
            request.setAsync(true)
            request.setCookie(requestParameters.cookie)
            request.setOAuthId(requestParameters.oAuthId)
            // 2: completion listener
            request.setListener(2, object : Request.OnCompleteListener {
                override fun onComplete(result: String?) {
                    // Completion always yields code 200 whatever the body says, and the body is
                    // passed through unchanged (it may be null).
                    subscriber!!.onComplete(object : GetWMSUsersWebServiceResult() {
                        override fun getResultCode(): Int {
                            return 200
                        }

                        override val response: String?
                            get() = result
                    })
                }
            })
            // 9: exception listener
            request.setListener(
                9,
                object : Request.ExceptionCallback {
                    override fun onException(e: java.lang.Exception?) {
                        logExceptionDebug("Exception = ", e, "GetWMSUsersWebService")
                        // Code -2 with a null response lets subscribers tell a transport exception
                        // apart from a completed call.
                        subscriber!!.onComplete(object : GetWMSUsersWebServiceResult() {
                            override fun getResultCode(): Int {
                                return -2
                            }

                            override val response: String?
                                get() = null
                        })
                    }
                })

            request.send()
        } else {
            // No request goes out and no onComplete reaches the subscriber here; only an analytics
            // event records the URL, with null written as an empty string.
            val map = HashMap<String, String>()
            map["url"] = url ?: ""
            JanalyticsEventUtil.addEvent(
                "zsandroid_url_error",
                "join_collaborator_request",
                map
            )
        }
    }

    // Returns this so callers can chain create(resource).subscribe(subscription).
    override fun create(data: GetWMSUsersWebServiceResource): GetWMSUsersWebService {
        serviceResource = data
        return this
    }

    // Each subscribe call starts a new join request.
    override fun subscribe(subscription: GetWMSUsersWebServiceSubscription): GetWMSUsersWebService {
        this.subscriber = subscription
        joinCollaboratorAction()
        return this

    }

    abstract class GetWMSUsersWebServiceResource : ServiceResource() {
        abstract val resourceId: String

        abstract val context: Context?

    }

    abstract class GetWMSUsersWebServiceResult : ServiceResult() {
        abstract val response: String?
    }

    abstract class GetWMSUsersWebServiceSubscription : Subscription<GetWMSUsersWebServiceResult>() {
        abstract override fun onComplete(serviceResult: GetWMSUsersWebServiceResult)
    }
}
