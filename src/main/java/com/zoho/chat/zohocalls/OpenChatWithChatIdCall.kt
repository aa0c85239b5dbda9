package com.zoho.chat.zohocalls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zoho.chat.chatview.ui.ChatActivity

/**
 * Opens the chat with the given chat id. Outside an activity the chat starts in a new task.
 */
internal fun OpenChatWithChatIdCall(context: Context, chid: String?) {
    val intent = Intent(context, ChatActivity::class.java)
    val bundle = Bundle()
    bundle.putString("chid", chid)
    intent.putExtras(bundle)
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
