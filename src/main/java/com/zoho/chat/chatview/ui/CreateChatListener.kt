/*
 * Handles the reply to a chat-creation request made from the forward screen. On an OK response it
 * decodes the body into a list and turns it into a chat id. It stores that id and the title in the
 * activity's own intent, returns the intent as the activity result, and closes the activity.
 */
package com.zoho.chat.chatview.ui

import android.app.Activity.RESULT_OK
import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper

class CreateChatListener(activity : ForwardActivity,title : String?) :
    CliqTask.Listener() {
    private val title = title
    private val activity = activity
    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
        super.completed(cliqUser, response)
        try{
            // Non-OK responses change nothing here. failed() and initiated() only defer to the
            // base listener, so the activity stays open.
            if(response.code == CliqResponse.Code.OK) {
                try {
                    // Expects the response body to decode to a list. Any other shape throws, is
                    // logged below, and the activity stays open.
                    var chat_data = HttpDataWraper.getObject(response.data as String) as ArrayList<*>
                    var chid = ChatServiceUtil.processCreateChat(cliqUser,chat_data)
                    activity.intent.putExtra("chid", chid)
                    activity.intent.putExtra("title",title)
                    activity.setResult(
                        RESULT_OK,
                        activity.intent.putExtras(activity.intent.extras!!)
                    )
                    activity.finish()
                } catch (ioe: Exception) {
                    Log.e("CreateChatListener", Log.getStackTraceString(ioe))
                }
            }
        }catch (e : Exception){
            Log.getStackTraceString(e)
        }

    }

    override fun failed(cliqUser: CliqUser, cliqresponse: CliqResponse) {
        super.failed(cliqUser, cliqresponse)
    }

    override fun initiated() {
        super.initiated()
    }
}
