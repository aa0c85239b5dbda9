/*
 * Single-method callback that passes an integer scroll value to its implementer.
 */
package com.zoho.cliq.chatclient.calls.domain

interface CallsScrollCallBack {
    fun callsScrollValue(scrollValue: Int)
}
