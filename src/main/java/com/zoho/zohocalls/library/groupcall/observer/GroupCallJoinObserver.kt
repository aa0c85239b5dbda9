/*
 * Reports success or failure of joining a group call, carrying no detail.
 */
package com.zoho.zohocalls.library.groupcall.observer

public interface GroupCallJoinObserver {

    public fun onSuccess()

    public fun onFailure()
}
