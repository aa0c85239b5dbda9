/*
 * Single callback through which each group call state change, as a GroupCallState, reaches a
 * listener.
 */
package com.zoho.zohocalls.library.groupcall.observer

import com.zoho.zohocalls.library.groupcall.constants.GroupCallState

public interface GroupCallStateObserver {
    public fun onCallStateChange(groupCallState: GroupCallState)
}
