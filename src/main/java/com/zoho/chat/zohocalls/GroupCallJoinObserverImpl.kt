/*
 * Adapts the group call join observer to two lambdas, forwarding onFailure and onSuccess to the
 * matching callback.
 */
package com.zoho.chat.zohocalls

import com.zoho.zohocalls.library.groupcall.observer.GroupCallJoinObserver

class GroupCallJoinObserverImpl(
    private val onEventFailure :()->Unit,
    private val onEventSuccess:()->Unit
) : GroupCallJoinObserver {
    override fun onFailure() {
        onEventFailure.invoke()
    }

    override fun onSuccess() {
        onEventSuccess.invoke()
    }
}
