/*
 * Adapts legacy PhoneStateListener call-state changes into CallListener calls: ringing, off-hook
 * and idle map to onNetworkCallRing, onNetworkCallAlive and onNetworkCallIdle. Any other state is
 * ignored, and phoneNumber is unused.
 */
package com.zoho.cliq.avlibrary.utils

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.zoho.cliq.avlibrary.callbacks.CallListener

class CallStateListener(private val callStateListener: CallListener) : PhoneStateListener() {

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> callStateListener.onNetworkCallRing()
            TelephonyManager.CALL_STATE_OFFHOOK -> callStateListener.onNetworkCallAlive()
            TelephonyManager.CALL_STATE_IDLE -> callStateListener.onNetworkCallIdle()
        }
    }
}
