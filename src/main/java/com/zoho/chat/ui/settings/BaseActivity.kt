/*
 * Gives settings screens a local broadcast hook. A receiver is registered through AdapterUiHelper
 * under "network" in onCreate and unregistered in onDestroy, and broadcasts whose extras hold
 * "status" call the subclass's setNetworkStatus.
 */
package com.zoho.chat.ui.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.BaseThemeActivity

abstract class BaseActivity : BaseThemeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdapterUiHelper.registerActionReceiver(
            "network",
            LocalBroadcastManager.getInstance(
                this
            ),
            networkReceiver
        )
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(networkReceiver)
        super.onDestroy()
    }

    /**
     * Property initializers run at construction, before onCreate, so registration receives this
     * receiver.
     */
    private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            // Intents without extras or without a "status" key are ignored, and the status value
            // itself is never read.
            if (extras != null && extras.containsKey("status")) {
                setNetworkStatus()
            }
        }
    }

    abstract fun setNetworkStatus()
}
