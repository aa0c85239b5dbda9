/*
 * Routes a single click listener to one of three static handlers chosen by clickType. It casts the
 * two stored objects to the types that handler expects and passes the clicked view along.
 */
package com.zoho.vtouch.calendar.adapters

import android.view.View
import com.zoho.vtouch.calendar.model.Event
import com.zoho.zohocalls.library.commons.AddParticipantFragment
import com.zoho.zohocalls.library.commons.AddedParticipantAdapter
import kotlin.jvm.internal.Ref

class MultiClickListener(private val v1: Any, private val v2: Any, private val clickType: Int) : View.OnClickListener {
    /**
     * The v!! calls throw if onClick receives a null view.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            // Type 0 needs an Event and an AgendaListAdapter, and a wrong type throws
            // ClassCastException when clicked.
            0 -> AgendaListAdapter.runOnBindAgendaEventViewHolder(v1 as Event, v2 as AgendaListAdapter,v!!)
            // Any clickType other than 0 or 1 falls through to the removal branch.
            1-> AddParticipantFragment.onInviteClick(v1 as View, v2 as AddParticipantFragment, v!!)
            else -> AddedParticipantAdapter.onParticipantRemoveClick(v1 as AddedParticipantAdapter, v2 as Ref.ObjectRef<*>, v!!)
        }
    }
}
