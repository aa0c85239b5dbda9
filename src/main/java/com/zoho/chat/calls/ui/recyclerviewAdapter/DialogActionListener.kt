/*
 * Turns a dialog button press into one of two static end-call-and-join routines, chosen by
 * methodNumber. Before forwarding them with the dialog and the pressed button, it casts the five
 * untyped constructor arguments to the types that routine takes.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter

import android.content.Context
import android.content.DialogInterface
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import com.zoho.chat.chatview.viewholder.GroupCallViewHolder
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import java.util.Hashtable
import kotlin.jvm.internal.Ref

/**
 * The instance arguments are positional. Their order and runtime types must match the routine that
 * methodNumber selects, because onClick casts each one with as, and a mismatch throws
 * ClassCastException when the button is pressed.
 */
class DialogActionListener(
    val user: CliqUser,
    val instanceOne: Any,
    val instanceTwo: Any,
    val instanceThree: Any,
    val instanceFour: Any,
    val instanceFive: Any,
    val methodNumber: Int
) :
    DialogInterface.OnClickListener {
    override fun onClick(pDialog: DialogInterface, which: Int) {
        // Only 0 selects the bottom-sheet routine; every other value, negatives included, goes to
        // the group-call routine.
        when (methodNumber) {
            0 ->
                BottomSheetMenuAdapter.endCallAndJoinMeeting(
                    user,
                    instanceOne as CliqUser,
                    instanceTwo as Context,
                    instanceThree as OngoingCall,
                    instanceFour as BottomSheetMenuAdapter.BottomSheetMenuViewHolder,
                    instanceFive as Animation,
                    pDialog,
                    which
                )
            else ->
                GroupCallViewHolder.endCallAndJoin(
                    user,
                    instanceOne as Hashtable<String, String>,
                    instanceTwo as GroupCallViewHolder,
                    instanceThree as AppCompatActivity,
                    instanceFour as String,
                    instanceFive as Ref.ObjectRef<String>,
                    pDialog,
                    which
                )
        }
    }
}
