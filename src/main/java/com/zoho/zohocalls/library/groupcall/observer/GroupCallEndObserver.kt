/*
 * Reports success or failure of ending a group call, carrying no detail.
 */
package com.zoho.zohocalls.library.groupcall.observer

public interface GroupCallEndObserver {

    public fun onSuccess()

    public fun onFailure()
}
