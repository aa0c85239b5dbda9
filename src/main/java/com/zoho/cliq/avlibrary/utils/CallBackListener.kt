/*
 * Abstract TelephonyCallback that also implements CallStateListener for API 31 and newer, leaving
 * onCallStateChanged to subclasses.
 */
package com.zoho.cliq.avlibrary.utils

import android.os.Build
import android.telephony.TelephonyCallback
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.S)
abstract class CallBackListener : TelephonyCallback(), TelephonyCallback.CallStateListener {
    abstract override fun onCallStateChanged(state: Int)
}
