package com.zoho.cliq.chatclient.remote.response

import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * Reply of the create chat call. The body is a list whose first entry carries the chat under
 * "objString"; chatId is its "chid" and title its "title".
 */
class CreateChatResponse(val chatId: String?, val title: String?) : CommonResponse() {

    companion object {
        @JvmStatic
        fun parse(body: String): CreateChatResponse {
            val chatList = HttpDataWraper.getObject(body) as ArrayList<*>
            val chat = (chatList[0] as Hashtable<*, *>)["objString"] as Hashtable<*, *>
            return CreateChatResponse(chat["chid"] as String?, chat["title"] as String?)
        }
    }
}
