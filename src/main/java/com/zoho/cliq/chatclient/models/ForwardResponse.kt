package com.zoho.cliq.chatclient.models

import java.io.Serializable

/**
 * Reply of a forward. forwardCount is not sent by the server: the caller sets it to the number of
 * chats and users the messages went to.
 */
class ForwardResponse : Serializable {
    var forwardCount: Int = 0
}
