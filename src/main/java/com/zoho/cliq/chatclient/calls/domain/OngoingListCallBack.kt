/*
 * Single no-argument callback whose implementer fetches ongoing calls; nothing is returned.
 */
package com.zoho.cliq.chatclient.calls.domain

interface OngoingListCallBack {
    fun fetchOngoingCalls()
}
