/*
 * A callable object that, when invoked, passes the chosen zomoji's id to the click callback, sets
 * the loader flag to true, then calls dismiss.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.runtime.MutableState
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData

class ReactionSelectAction(private val onReactionClickAction:(String)->Unit,private val zomojiList:List<ZomojiData>, private val pos:Int, private val dismiss:()->Unit,private val showLoader: MutableState<Boolean>):()->Unit {
    override fun invoke() {
        // pos must be a valid index into zomojiList, or this lookup throws.
        onReactionClickAction(zomojiList[pos].zomojiId)
        showLoader.value = true
        dismiss()
    }

}
