/*
 * Processes WMS message strings for the reader. `handleMessage` turns `&quot;` into quotes and
 * parses the JSON. It then passes the object to the controller's user-presence parser, shows a
 * snackbar for ERROR or WARNING messages and starts the waiting timer. Responses that carry both
 * keys "43" and "23" are forwarded to the response manager. Every member sits in the companion
 * object, so the one `errorHandleSnackbar` reference is shared across all calls and activities;
 * `handleSyncResponse` uses the same path.
 */
package com.zoho.sheet.android.reader.network

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.zoho.sheet.android.network.UserPresenceParser
import com.zoho.sheet.android.network.response.ResponseManager
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.ZSFactory
import org.json.JSONException
import org.json.JSONObject

class WMSResponseProcessor {
    companion object {

        /**
         * Holds the most recently shown error snackbar. A newer one replaces the reference, so
         * later dismiss calls reach only the latest.
         */
        var errorHandleSnackbar : Snackbar? = null

    fun dismissSnackbarOnClick(view: View) {
        errorHandleSnackbar?.dismiss()
    }

    @Throws(JSONException::class)
    private fun handleUserPresence(activity : AppCompatActivity, responseObj: JSONObject, networkController: ReaderNetworkController){
        val userPresenceParser : UserPresenceParser?  = networkController.userPresenceParser
        userPresenceParser?.parseUserPresenceResp(responseObj)
    }

    private fun startWaitingTimer(activity : AppCompatActivity, resourceId: String?, networkController: ReaderNetworkController){
        // The timer is started, on the UI thread, only when a resource id is given.
        if(resourceId != null){
            activity.runOnUiThread { networkController.setWaitingTimer() }
        }
    }

    @Throws(JSONException::class)
    fun handleError(activity : AppCompatActivity, responseObj: JSONObject){
        // Only messages whose `mt` contains ERROR or WARNING show a snackbar.
        if(responseObj.has("mt") && (responseObj.getString("mt").contains("ERROR") || responseObj.getString("mt").contains("WARNING"))){
            var resName = ""
            if (responseObj.has("mk")) {
                resName = responseObj.getString("mk")
            }
            // Strip everything from the first '#' to get the resource name
            if (resName.contains("#")) {
                // For example, an `mk` of "abc#1" becomes "abc".
                resName = resName.substring(0, resName.indexOf("#"))
            }
            // `getIdentifier` returns 0 when no string resource has that name, and a missing `mk`
            // leaves "". Both cases fall back to the internal-server error text.
            var errorMessageId = activity.resources.getIdentifier(resName, "string", activity.getPackageName())
            if (errorMessageId == 0) {
                errorMessageId = R.string.Error_Internal_Server
            }
            activity.runOnUiThread{
                val parentView: View = activity.findViewById(R.id.sheetLayout)
                errorHandleSnackbar = ZSFactory.getSnackbar(parentView, errorMessageId, R.string.dismiss_label, View.OnClickListener { dismissSnackbarOnClick(it) }, Snackbar.LENGTH_INDEFINITE)
                errorHandleSnackbar?.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        // The reference is cleared only if the dismissed snackbar is still the
                        // stored one, so a newer snackbar's reference survives.
                        if (errorHandleSnackbar === transientBottomBar) {
                            errorHandleSnackbar = null
                        }
                    }
                })
                errorHandleSnackbar?.show()
            }
        }
    }

    fun handleMessage(activity : AppCompatActivity, msg: String?, resourceId: String?, networkController: ReaderNetworkController){
        try{
            // A null msg is ignored.
            var msg : String = msg ?: return
            if(msg.contains("&quot;")) {
                msg = msg.replace("&quot;", "\"")
            }

            ZSLogger.LOGD("WMS", "WMS RESPONSE :- $msg")
            // A `JSONException` at any step is caught and printed, and the remaining steps are
            // skipped.
            val responseObj = JSONObject(msg)

            // Presence, error handling and the timer run for every parsed message, whatever its
            // content.
            handleUserPresence(activity, responseObj, networkController)

            handleError(activity, responseObj)

            startWaitingTimer (activity, resourceId, networkController)

            if(responseObj.has("43") && responseObj.has("23")){

                val userZuid : String? = responseObj.getJSONObject("23").keys().next();

                val responseManager : ResponseManager? = networkController.responseManager
                // If there is no response manager the update is skipped, but the delayed dismiss
                // is still scheduled.
                responseManager?.updateResponse(responseObj)

                // Dismiss the error snackbar after a short delay
                Handler(Looper.getMainLooper()).postDelayed({
                    activity.runOnUiThread {
                        errorHandleSnackbar?.dismiss()
                    }
                }, 2000)
            }
        }catch(e : JSONException){
            e.printStackTrace()
        }
    }

    fun handleSyncResponse(activity : AppCompatActivity, response: String?, resourceId: String?, networkController: ReaderNetworkController){
        // Sync responses get exactly the same handling as pushed messages.
        handleMessage(activity, response, resourceId, networkController)

    }

}
}
