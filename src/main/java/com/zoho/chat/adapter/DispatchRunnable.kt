package com.zoho.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Runnable that hands its argument to one of three adapter callbacks, chosen by opcode.
class DispatchRunnable(
    val target: Any?,
    val argument: Serializable,
    val opcode: Int
) : Runnable {
    /**
     * Any opcode other than 0 or 1 takes the quick-reaction branch; a target or argument of the
     * wrong type throws ClassCastException.
     */
    override fun run() {
        when (opcode) {
            0 -> (target as ForwardAdapter_refreshThread).applyData(argument as ArrayList<*>)
            1 -> AdapterUtil.refreshSearchAdapter(target as RecyclerView.Adapter<*>, argument as ArrayList<*>)
            else -> (target as BottomSheetAdapter).sendQuickReactionInternal(
                argument as Ref.ObjectRef<org.json.JSONObject>
            )
        }
    }
}
