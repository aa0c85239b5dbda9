package com.zoho.sheet.android.network.response

/**
 * Called by TimerImpl when its timeout elapses or at each interval tick.
 */
interface TimerListener {
    fun listen()
}
