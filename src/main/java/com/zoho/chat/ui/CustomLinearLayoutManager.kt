package com.zoho.chat.ui

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for lists whose data is swapped from broadcasts while they lay out: the
 * "inconsistency detected" error RecyclerView throws when the adapter changed under it is logged
 * and the pass is skipped instead of crashing; predictive animations are off for the same reason.
 */
open class CustomLinearLayoutManager : LinearLayoutManager {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("CustomLinearLayoutManager", Log.getStackTraceString(e))
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}
