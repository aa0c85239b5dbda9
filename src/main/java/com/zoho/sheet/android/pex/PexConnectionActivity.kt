package com.zoho.sheet.android.pex

import com.zoho.sheet.android.common.LibBaseActivity
import com.zoho.sheet.android.reader.data.UserDataContainer
import com.zoho.sheet.android.utils.ZSLogger

/**
 * Base of the activities that work over the realtime (PEX) connection. When the network comes
 * back and this device already holds a connection client id, every open task is asked to join
 * collaboration again.
 */
open class PexConnectionActivity : LibBaseActivity() {

    private val pexConnectionListeners = PexConnectionListeners()

    override fun onNetworkConnected() {
        super.onNetworkConnected()
        if (UserDataContainer.getInstance().getClientId(null) != null) {
            ZSLogger.LOGD("PexConnectionActivity", "onNetworkConnected rejoining collaboration")
            pexConnectionListeners.onNetworkUp(applicationContext)
        }
    }
}
