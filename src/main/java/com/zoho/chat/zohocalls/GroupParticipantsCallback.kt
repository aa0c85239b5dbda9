/*
 * Turns an OkHttp reply into a parsed participants response, or else into an error callback.
 */
package com.zoho.chat.zohocalls

import com.google.gson.Gson
import com.zoho.zohocalls.library.groupcall.data.ChatParticipantsResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class GroupParticipantsCallback(
    private val onSuccess: (ChatParticipantsResponse) -> Unit,
    private val onError: () -> Unit
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        onError()
    }

    override fun onResponse(call: Call, response: Response) {
        // Only 200 and 202 count as success. Any other code closes the response and reports an
        // error.
        if (response.code == 202 || response.code == 200) {
            // A parse exception and a null result, as from an empty body, both lead to onError
            // instead of being thrown.
            val result: ChatParticipantsResponse? = try {
                Gson().fromJson(response.body?.string(), ChatParticipantsResponse::class.java)
            } catch (e: Exception) {
                null
            }
            if (result != null) onSuccess(result) else onError()
        } else {
            response.close()
            onError()
        }
    }
}
