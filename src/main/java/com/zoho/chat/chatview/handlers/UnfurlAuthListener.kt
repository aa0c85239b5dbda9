/*
 * Once an OAuth token is obtained, posts a link to the unfurl API and shows the result in the
 * handler's unfurl popup. onComplete builds a Volley POST whose headers carry the token and whose
 * single link parameter is the trimmed link, and it queues that request with no retries. A
 * response goes to handleUnfurlResponse, which caches the parsed data for the handler's current
 * user and then passes the success flag and data to handleUnfurlPopup on the UI thread. A network
 * error goes to handleUnfurlFailure, which reports failure with no data. Either popup call runs
 * only if chatSuggestionInterface can be cast to Activity.
 */
package com.zoho.chat.chatview.handlers

import android.app.Activity
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.ChatCache
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.VolleyController
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable

class UnfurlAuthListener(private val cliqUser: CliqUser, private val handler: ChatSuggestionHandler, private val link: String, private val message: String) : IAMOAUTH2Util.Listener{
    override fun onComplete(iamOauthToken: String) {
        val url = URLConstants.getAppNetworkUrl(cliqUser) + "/getunfurleddata.api"
        val listener: com.android.volley.Response.Listener<String> = Response.Listener { response ->
            handleUnfurlResponse(handler, link, cliqUser, message, response)
        }

        val errorListener = Response.ErrorListener { error ->
            try {
                val activity = handler.chatSuggestionInterface as Activity
                // If chatSuggestionInterface is not an Activity, the cast throws and the exception
                // is caught below, so no popup is shown.
                activity.runOnUiThread { handleUnfurlFailure(handler, cliqUser, message) }
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }

        val mRequest: StringRequest = object : StringRequest(
                Request.Method.POST,
                url,
                listener,
                errorListener
        ) {
            // Headers are rebuilt on every call; the token from onComplete goes in before
            // IAMTokenUtil adds its custom headers.
            override fun getHeaders(): Map<String, String> {
                val headers = HashMap<String, String>()
                headers["X-XHR-Exception"] = "true"
                headers["Authorization"] = ZCUtil.getOAuthTokenForHeader(iamOauthToken)
                IAMTokenUtil.setCustomRequestHeaders(headers)
                return headers as Map<String, String>
            }


            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                // Trim whitespace and control characters from both ends of the link
                var startIndex = 0
                var endIndex = link.length - 1
                var startIndexFound = false
                // First skips characters with code 32 or below from the front, then from the back:
                // "  a.com\n" gives startIndex 2 and endIndex 6, so the substring is "a.com". An
                // empty or all-whitespace link ends with startIndex past endIndex, which gives an
                // empty string.
                while(startIndex <= endIndex){
                    val valAtStartIndex = link[if(!startIndexFound) startIndex else endIndex]
                    val isFound = valAtStartIndex.code <= 32
                    if(!startIndexFound){
                        if(!isFound){
                            startIndexFound = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if(!isFound){
                            break
                        } else {
                            endIndex--
                        }
                    }
                }
                params["link"] = link.substring(startIndex, endIndex + 1)
                return params
            }
        }
        // A maximum retry count of -1 means Volley makes no second attempt after the first
        // failure.
        mRequest.retryPolicy = DefaultRetryPolicy(0, -1, 1.0f)
        VolleyController.getInstance()!!.addToRequestQueue(mRequest)
    }

    override fun onError() {
    }

    companion object {
        /**
         * Expects a list whose first element is a table holding the unfurl data under objString.
         * Any parse or cast failure leaves success false and the data null, and the popup is still
         * requested. A missing objString caches null and still counts as success.
         */
        fun handleUnfurlResponse(handler: ChatSuggestionHandler, link: String, cliqUser: CliqUser, message: String, response: String) {
            var success = false
            var unfurledata: Hashtable<*, *>? = null
            try {
                val localhashtable = HttpDataWraper.getObject(response) as ArrayList<*>
                val outerht = localhashtable[0] as Hashtable<*, *>
                unfurledata = outerht["objString"] as Hashtable<*, *>?
                ChatCache.setUnfurlData(handler.currentuser, link, unfurledata)
                success = true
            } catch (exp: Exception) {
                Log.getStackTraceString(exp)
            }
            try {
                (handler.chatSuggestionInterface as Activity).runOnUiThread{handler.handleUnfurlPopup(cliqUser, success, unfurledata, message)}
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
        }

        /**
         * Reports failure with no data; the error listener calls this on the UI thread.
         */
        fun handleUnfurlFailure(handler: ChatSuggestionHandler, cliqUser: CliqUser, message: String) {
            handler.handleUnfurlPopup(cliqUser, false, null, message)
        }
    }

}
