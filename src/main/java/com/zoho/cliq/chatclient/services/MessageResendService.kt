/*
 * Keeps resending unsent messages for one user from a background-priority "Resend Message" thread,
 * with a first check 15 seconds after the service is created. While failed messages remain, the
 * task resends them and reposts itself for another 15 seconds. When none remain, or a check
 * throws, it quits the thread's looper and stops the service. The user comes from the
 * "currentuser" extra in onBind or onStartCommand, and the task reads cliqUser each time it runs.
 */
package com.zoho.cliq.chatclient.services

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

class MessageResendService : Service() {

    companion object {
        /**
         * Delay between checks in milliseconds: 15 * 1000 = 15000, which is 15 seconds.
         */
        const val NOTIFY_INTERVAL: Long = 15 * 1000
    }

    /**
     * Bound to the looper of the background thread, so each run of the task happens there and not
     * on the main thread.
     */
    private var mHandler: Handler? = null
    /**
     * Stays null until onBind or onStartCommand resolves a user.
     */
    private var cliqUser: CliqUser? = null

    /**
     * Without the extra it falls back to the default current user. Any failure is logged and
     * leaves cliqUser as it was. Returning null gives clients no binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        try {
            val intentExtras = intent.extras
            if (intentExtras != null && intentExtras.containsKey("currentuser")) {
                cliqUser = CommonUtil.getCurrentUser(
                    this,
                    intentExtras.getString("currentuser")
                )
            } else {
                cliqUser = CommonUtil.getCurrentUser(this)
            }
        } catch (e: Exception) {
            Log.e("MessageResendService", Log.getStackTraceString(e))
        }

        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A started service gets no onBind call, so its user comes from the start intent.
        intent?.extras?.getString("currentuser")?.let { cliqUser = CommonUtil.getCurrentUser(this, it) }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        try {
            val thread = HandlerThread("Resend Message", Process.THREAD_PRIORITY_BACKGROUND)
            thread.start()
            val looper = thread.looper
            mHandler = Handler(looper)
            val handleMessageTask: Runnable = object : Runnable {
                override fun run() {
                    try {
                        val isRemaningQueueExists =  ChatServiceUtil.isFailureExistToIndicate(cliqUser)
                        if (isRemaningQueueExists) {
                            ChatServiceUtil.sendUnsentMessages(cliqUser)
                            // Reposting is what makes the check repeat; without it the task would
                            // run once.
                            mHandler?.postDelayed(this, NOTIFY_INTERVAL)
                        } else {
                            // Cancels pending runs and ends the thread before the service stops
                            // itself.
                            mHandler?.removeCallbacks(this)
                            looper.quit()
                            stopSelf()
                        }
                    } catch (e: Exception) {
                        Log.e("MessageResendService", Log.getStackTraceString(e))
                        looper.quit()
                        stopSelf()
                    }
                }
            }
            // Nothing runs right away; the first check waits one full interval.
            mHandler!!.postDelayed(handleMessageTask, NOTIFY_INTERVAL)
        } catch (e: Exception) {
            Log.e("MessageResendService", Log.getStackTraceString(e))
            // If setting up the thread or handler fails, the service stops without scheduling any
            // check.
            stopSelf()
        }
    }

    override fun onTaskRemoved(result: Intent) {

    }
}
