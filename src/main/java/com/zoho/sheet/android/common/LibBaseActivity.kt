/*
 * Base activity that tracks connectivity for its subclasses and reacts to theme changes. In
 * onCreate it registers with UiChannel under the task id and starts listening for network changes.
 * On API 29 and up it uses a default-network callback, and below that a CONNECTIVITY_CHANGE
 * broadcast receiver; onDestroy undoes both using the same split. Either path ends in
 * onNetworkConnected or onNetworkDisconnected on the main thread, and these keep isOnline and the
 * shared ReaderNetworkUtil.isOnline flag in step.
 */
package com.zoho.sheet.android.common

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.zoho.sheet.android.common.NetworkStateReceiver.NetworkStateReceiverCallback
import com.zoho.sheet.android.reader.base.BroadCastEvents
import com.zoho.sheet.android.reader.base.DarkModeEvent
import com.zoho.sheet.android.reader.base.UiChannel
import com.zoho.sheet.android.utils.ReaderNetworkUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.zscomponents.eventbus.Receiver

open class LibBaseActivity : AppCompatActivity(), NetworkStateReceiverCallback {
    /**
     * Used only on API 29 and up. ConnectivityManager calls these methods off the main thread, so
     * each one sets the flags at once and posts the subclass hook with runOnUiThread; the hook
     * then sets the same flags again.
     */
    private var networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            ZSLogger.LOGD("LibBaseActivity", "NetworkCallback onAvailable called")
            this@LibBaseActivity.isOnline = true
            ReaderNetworkUtil.isOnline = true
            runOnUiThread { onNetworkConnected() }
        }
        override fun onLost(network: Network) {
            ZSLogger.LOGD("LibBaseActivity", "NetworkCallback onLost ")
            this@LibBaseActivity.isOnline = false
            ReaderNetworkUtil.isOnline = false
            runOnUiThread { onNetworkDisconnected() }
        }
        override fun onUnavailable() {
            ZSLogger.LOGD("LibBaseActivity", "NetworkCallback onUnavailable ")
            this@LibBaseActivity.isOnline = false
            ReaderNetworkUtil.isOnline = false
            runOnUiThread { onNetworkDisconnected() }
        }
    }
    /**
     * Both stay null on API 29 and up, because onCreate creates them only below API 29, which is
     * also the only case where onDestroy unregisters the receiver.
     */
    var networkStateReceiver: NetworkStateReceiver? = null
    /**
     * Reads false until the first callback or broadcast arrives, even when a network is already
     * up.
     */
    var isOnline = false;
    var networkFilter: IntentFilter? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiChannel.register(this, taskId)
        if (android.os.Build.VERSION.SDK_INT < 29) {
            networkStateReceiver = NetworkStateReceiver(this)
            networkFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.registerDefaultNetworkCallback(networkCallback)
        } else {
            registerReceiver(networkStateReceiver, networkFilter)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        UiChannel.unregister(this, taskId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.unregisterNetworkCallback(networkCallback)
        } else {
            unregisterReceiver(networkStateReceiver)
        }
    }

    /**
     * Subclasses that override these hooks must call super, or isOnline and
     * ReaderNetworkUtil.isOnline stop following the connection state.
     */
    @CallSuper
    override fun onNetworkDisconnected() {
        isOnline = false
        ReaderNetworkUtil.isOnline = false
        ZSLogger.LOGD("LibBaseActivity", "onNetworkDisconnected called ")
    }

    @CallSuper
    override fun onNetworkConnected() {
        isOnline = true
        ReaderNetworkUtil.isOnline = true
        ZSLogger.LOGD("LibBaseActivity", "onNetworkConnected called")
    }

    @Receiver
    fun receiveTheme(event: DarkModeEvent) {
        // Recreates only for the dark mode action and only on API 28 and below; on newer versions
        // the activity is left as it is.
        if (event.action == BroadCastEvents.DARK_MODE_EVENT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            recreate()
        }
    }

    /**
     * Example: with lightNavigation and lightStatus true on API 30 and night mode MODE_NIGHT_NO,
     * the flags are LIGHT_NAVIGATION_BAR or LIGHT_STATUS_BAR and the navigation bar turns white.
     * With MODE_NIGHT_YES the status flag is dropped and the status bar turns black. Any other
     * night mode gets neither.
     */
    fun setSystemTheme(activity: Activity, lightNavigation: Boolean, lightStatus: Boolean) {
        val window: Int
        val view: Int
        if (lightNavigation) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                activity.window.addFlags(window)
                view = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                view = 0
            }
        } else {
            view = 0
        }
        val systemUiVisibilityFlags: Int
        systemUiVisibilityFlags = if (lightStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
                view or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }else view
        } else {
            view
        }
        if (AppCompatDelegate.getDefaultNightMode() ==  AppCompatDelegate.MODE_NIGHT_YES) {
            activity.window.statusBarColor = Color.BLACK
        }
        if(lightNavigation){
            activity.window.navigationBarColor = Color.WHITE
        }
        // This assignment replaces every flag set earlier on the decor view, not only the ones
        // computed here.
        activity.window.decorView.systemUiVisibility = systemUiVisibilityFlags
    }

}
