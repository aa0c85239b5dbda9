package com.zoho.accounts.zohoaccounts

import android.view.View
import com.zoho.zohocalls.library.groupcall.ui.ActiveSpeakerModeFragment
import kotlin.jvm.internal.Ref

/**
 * Shared click dispatcher: kind 13 toggles the call's speaker output, with the drawable ids for the
 * unselected icon and background carried in the two refs.
 */
internal class BackNavigationClickListener(
    private val target: Any,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            13 -> ActiveSpeakerModeFragment.toggleSpeakerOutput(target as ActiveSpeakerModeFragment, first as Ref.IntRef, second as Ref.IntRef, view)
        }
    }
}
