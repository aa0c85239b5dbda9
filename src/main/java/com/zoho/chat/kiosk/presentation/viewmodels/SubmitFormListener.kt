/*
 * Handles the server reply to a kiosk form submission: it hides the view model's progress
 * indicator, parses the response text into a Hashtable and branches on its "status" value. On
 * success, an output holding "inputs" with type "form" is handed back through finishWithResult
 * after a 200 ms delay, together with "message_source". An output without "inputs" on success, or
 * a failure output carrying "msg", is returned as "form_output", along with any HashMap
 * "applet_extras" from the launching intent. Every path that finishes sets RESULT_OK, clears the
 * app's formsActivity collection and then finishes the activity.
 */
package com.zoho.chat.kiosk.presentation.viewmodels

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.zoho.chat.MyApplication
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.wms.common.HttpDataWraper
import java.util.HashMap
import java.util.Hashtable

class SubmitFormListener(private val viewModel: KioskViewModel, private val activity: Activity) : CliqTask.Listener() {

    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
        super.completed(cliqUser, response)
        try {
            viewModel._showProgressLoading.value = false
            // If the parsed object is not a Hashtable, this cast throws and the catch at the end
            // only logs it, so the activity stays open.
            val hashTable = HttpDataWraper.getObject(response.data as String?) as Hashtable<String, Any>
            val status = hashTable["status"] as String?
            if("Consent".equals(status, ignoreCase = true)) {

            }else if("success".equals(status, ignoreCase = true)) {
                val output = hashTable["output"] as Hashtable<String, Any>?
                val master = hashTable["message_source"] as Hashtable<String, Any>?
                if(output != null && !output.isEmpty()) {
                    // An output containing "inputs" goes back as "form_input" rather than
                    // "form_output", and only when its type is "form".
                    if(output.containsKey("inputs")) {
                        if(output.containsKey("type") && (output.get("type") as String?).equals("form_error", ignoreCase = true)) {

                        }else if(output.containsKey("type")) {
                            if((output.get("type") as String?).equals("form", ignoreCase = true)) {
                                // Handler() binds to the looper of the thread that calls
                                // completed, and the 200 ms post defers finishing the activity
                                // until then.
                                Handler().postDelayed({
                                    finishWithResult(output, master, activity)
                                }, 200)
                            }
                        }
                    }else{
                        val data = Intent()
                        data.putExtra("form_output", output)
                        val bundle = activity.intent.extras
                        // The extras are forwarded only when they are a HashMap; a value of any
                        // other type is dropped from the result.
                        if (bundle != null && bundle.containsKey("applet_extras")) {
                            val extraObj = bundle["applet_extras"]
                            if(extraObj != null && extraObj is HashMap<*, *>) {
                                data.putExtra("applet_extras", extraObj)
                            }
                        }
                        activity.setResult(Activity.RESULT_OK, data)

                        // The formsActivity collection is cleared before finish, the same order
                        // finishWithResult uses.
                        if(MyApplication.getAppContext().formsActivity != null) {
                            MyApplication.getAppContext().formsActivity.clear()
                        }
                        activity.finish()
                    }
                }
            }else if("Failure".equals(status, ignoreCase = true)) {
                // A failure with no "msg" in its output sets no result and leaves the activity
                // open.
                if(hashTable.containsKey("output")) {
                    val output = hashTable.get("output") as Hashtable<String, Any>
                    if(output.containsKey("msg")) {
                        val data = Intent()
                        data.putExtra("form_output", output)
                        val bundle = activity.intent.extras
                        if (bundle != null && bundle.containsKey("applet_extras")) {
                            val extraObj = bundle["applet_extras"]
                            if(extraObj != null && extraObj is HashMap<*, *>) {
                                data.putExtra("applet_extras", extraObj)
                            }
                        }
                        activity.setResult(Activity.RESULT_OK, data)

                        if(MyApplication.getAppContext().formsActivity != null) {
                            MyApplication.getAppContext().formsActivity.clear()
                        }
                        activity.finish()
                    }
                }else if (hashTable.containsKey("resumeUrl")) {

                }
            }
        }catch (e: Exception){
            Log.e("SubmitFormListener", Log.getStackTraceString(e))
        }
    }

    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
        super.failed(cliqUser, response)
        try {
            // A failed request only hides the progress indicator; no result is set and the
            // activity is not finished.
            viewModel._showProgressLoading.value = false
        }catch (e: Exception){
            Log.getStackTraceString(e)
        }
    }

    companion object {
        /**
         * Either map may be null, in which case a null extra is stored under its key.
         */
        fun finishWithResult(
            output: java.util.Hashtable<String, Any>?,
            master: java.util.Hashtable<String, Any>?,
            activity: Activity
        ) {
            val data = Intent()
            data.putExtra("form_input", output)
            data.putExtra("message_source", master)
            activity.setResult(Activity.RESULT_OK, data)
            if(MyApplication.getAppContext().formsActivity != null) {
                MyApplication.getAppContext().formsActivity.clear()
            }
            activity.finish()
        }
    }

}
