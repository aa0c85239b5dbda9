/*
 * Provides app-wide helpers for screen size, system bar heights, connection type and background
 * tracking submission. setContext must run before the helpers that read cxt. Without it the two
 * height methods return 0, getStatusBarHeight throws, and getNetworkType falls back to its
 * default. The navigation bar and toolbar heights use CliqSdk's app context, and the width uses
 * system resources, so those need no setup.
 */
package com.zoho.cliq.chatclient.chats.config

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.util.TypedValue
import android.view.WindowManager

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.LogMessage
import com.zoho.cliq.chatclient.remote.utils.BlockingLifoQueue
import com.zoho.cliq.chatclient.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.tracking.TrackingUtil

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object DeviceConfig {
    var cxt: Application? = null
    /**
     * Runs the tracking tasks with 5 core threads and at most 10; threads above the core count
     * stop after 10 idle seconds.
     */
    var pool = ThreadPoolExecutor(5, 10, 10, TimeUnit.SECONDS, BlockingLifoQueue())
    @JvmStatic
    fun setContext(context: Application?) {
        cxt = context
    }

    @JvmStatic
    fun getDeviceFullHeight():Int{
       val ctx = cxt ?: return 0
        val wm = ctx?.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.y-ViewUtil.dpToPx(50)
    }

    @JvmStatic
    fun getDeviceHeight():Int{
        val ctx = cxt ?: return 0
        val wm = ctx?.applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        val height = size.y
        return height
    }

    @JvmStatic
    fun getDeviceWidth():Int{
        return Resources.getSystem().displayMetrics.widthPixels
    }

    @JvmStatic
    fun getNetworkType(): String {
        // Falls back to "Wifi" when the connection state cannot be read
        var networkType = "Wifi"
        try {
            val cm = cxt!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Mobile is checked first, so it wins when both are connected. Wifi alone gives "Wifi"
            // and neither gives "". A null NetworkInfo makes !! throw into the catch.
            val mobileConnection = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.state == NetworkInfo.State.CONNECTED
            val wifiConnection = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.state == NetworkInfo.State.CONNECTED
            if (mobileConnection) networkType = "Mobile"
            else if (!wifiConnection) networkType = ""
        }
        catch (e: Exception){
            LogMessage.e(e)
        }
        return networkType
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val ctx = cxt!!
        var result = 0
        val resourceId = ctx!!.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimen is missing, which leaves the result 0.
        if (resourceId > 0) {
            result = ctx!!.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    @JvmStatic
    fun getNavigationBarHeight(): Int {
        val resources = CliqSdk.getAppContext().getResources()
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }

    @JvmStatic
    fun getToolbarHeight(): Int {
        val tv = TypedValue()
        // When the theme lacks actionBarSize this returns false and the method gives 0; otherwise
        // the complex value is converted to pixels.
        if (CliqSdk.getAppContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, CliqSdk.getAppContext().getResources().getDisplayMetrics())
        }
        return 0
    }

    @JvmStatic
    fun submitDataForTracking(currentuser:CliqUser?, action:String?, properties: Any?){
        try{
            // Nothing is queued without a network or a user. The zuid is read inside the task on a
            // pool thread, and an exception from submit is caught here.
            if(ChatServiceUtil.isNetworkAvailable() && currentuser != null) {
                pool.submit(Runnable {
                    TrackingUtil(action, properties, currentuser.zuid).start()
                })
            }
        }
        catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }
}
