/*
 * Keeps the adapter's pins section in step with the observed pin list. It hides the section when
 * the list is empty and otherwise shows it, unless the muted view is on or currentState is 2.
 */
package com.zoho.chat.ui

import android.os.Parcelable
import androidx.lifecycle.Observer
import com.zoho.cliq.chatclient.pin.domain.Pin

class PinListObserver(private val fragment: ChatHistoryFragmentKt): Observer<List<Pin>> {

    override fun onChanged(pins: List<Pin>) {
        if(pins.isEmpty()) {
            fragment.chadapter?.hidePins()
        }
        else if(!fragment.showMutedActivity && fragment.currentState != 2 ) {
            fragment.chadapter?.showPins()
        }
        fragment.pinList = pins
        // The pins row's scroll state, or null if there is no pins holder, is passed along with
        // the new list.
        var pinsViewHolderState :Parcelable?=null
        fragment.chadapter?.getpinsViewHolder()?.let { holder ->
            pinsViewHolderState = holder.recyclerViewState
        }

        fragment.chadapter!!.updatePinList(pins, pinsViewHolderState)
    }

}
