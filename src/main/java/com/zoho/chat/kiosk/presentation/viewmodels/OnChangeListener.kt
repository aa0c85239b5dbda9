package com.zoho.chat.kiosk.presentation.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * Listener for a field's "change" task. The field was not advanced when the change was sent, so a
 * reply without an error moves on (or submits) as a plain move would; a reply that flags an error
 * stays on the field and shows its message. onChangeApplied, when given, runs after a successful
 * move.
 */
class OnChangeListener(
    private val viewModel: KioskViewModel,
    private val context: Context,
    private val onChangeApplied: (() -> Unit)?
) : CliqTask.Listener() {

    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
        super.completed(cliqUser, response)
        Handler(Looper.getMainLooper()).post {
            try {
                viewModel._showProgressLoading.value = false
                val updateJson = HttpDataWraper.getObject(response.data as String?) as Hashtable<*, *>?
                val errorOccurred = updateJson?.get("error") == true
                val messageOnChange = updateJson?.get("message") as String?
                if (errorOccurred) {
                    if (messageOnChange != null && messageOnChange.trim().isNotEmpty()) {
                        ViewUtil.showToastMessage(context, messageOnChange)
                    }
                } else {
                    viewModel.moveToNext(cliqUser, context, false)
                    onChangeApplied?.invoke()
                }
            } catch (e: Exception) {
                Log.e("OnChangeListener", Log.getStackTraceString(e))
                ViewUtil.showToastMessage(context, context.getString(R.string.consents_form_general_error))
            }
        }
    }

    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
        super.failed(cliqUser, response)
        Handler(Looper.getMainLooper()).post {
            viewModel._showProgressLoading.value = false
            ViewUtil.showToastMessage(context, context.getString(R.string.consents_form_general_error))
        }
    }
}
