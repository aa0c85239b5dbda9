/*
 * Routes a click to one of two static handlers on GroupCallParticipantAdapter: kind 0 goes to
 * onParticipantClick, and any other kind goes to onRingAllClick, which needs the payload to be a
 * Ref.BooleanRef.
 */
package com.zoho.zohocalls.library.groupcall.ui

import android.view.View
import kotlin.jvm.internal.Ref

internal class ParticipantClickListener(private val adapter: GroupCallParticipantAdapter, private val payload: Any?, private val kind: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> GroupCallParticipantAdapter.onParticipantClick(adapter, payload, view)
            else -> GroupCallParticipantAdapter.onRingAllClick(adapter, payload as Ref.BooleanRef, view)
        }
    }
}
