/*
 * Declares the participant-list contract: subclasses must filter by a search query, toggle search
 * visibility, and act on a long-pressed member's details.
 */
package com.zoho.chat

import androidx.fragment.app.Fragment

abstract class ParticipantBaseFragment : Fragment() {

    abstract fun queryText(searchQuery: String?)
    abstract fun setSearchVisible(searchVisible: Boolean)
    abstract fun handleLongClick(
        zuid: String?,
        zoid: String?,
        dname: String?,
        type: Int,
        chid: String?,
        role: Int,
        isInvitedUser: Boolean,
        email: String?
    )

}
