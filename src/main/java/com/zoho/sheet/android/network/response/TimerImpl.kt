/*
 * Runs delayed or repeating callbacks for a TimerListener on an Android Handler that is created on
 * first use and bound to the calling thread's Looper. setTimeOut fires once, but only if the time
 * elapsed since the start time stored in `timer` has reached maxTime. setInterval fires at once
 * and then reposts itself every maxTime. Both share one runnable field and the isStop flag.
 */
package com.zoho.sheet.android.network.response

import android.os.Handler
import com.zoho.sheet.android.utils.ZSLogger

class TimerImpl {
    /**
     * Start time in millis: reset moves it forward so a pending timeout sees less elapsed time,
     * and clear sets it to 0.
     */
    var timer : Long = 0
    private var runnable : Runnable? = null
    var isUnorderedWaitingTimerEnabled = false
        private set
    private var isStop = false
    private var handler : Handler? = null


    fun setTimeOut(maxTime: Long, listener: TimerListener){
        timer = System.currentTimeMillis()
        isUnorderedWaitingTimerEnabled = true
        runnable = object: Runnable{
            override fun run() {
                ZSLogger.LOGD("TimerImpl" , "setTimeOut " + isStop + "  " )
                // A stopped runnable removes itself and never calls the listener.
                if(isStop && handler != null) {
                    handler ?.removeCallbacks(this)
                }
                else if(System.currentTimeMillis() - timer >= maxTime)
                    listener.listen()
            }

        }
        if(handler == null)
            handler = Handler()
        // Posted once only; a skipped timeout is not retried.
        handler?.postDelayed(runnable!!, maxTime)
    }
    fun reset(){
        timer = System.currentTimeMillis()
        isUnorderedWaitingTimerEnabled = false
    }

    fun clear(){
        timer = 0;
    }

    fun setInterval(maxTime : Long , listener: TimerListener){
        runnable = object: Runnable{
            override fun run() {
                ZSLogger.LOGD("TimerImpl", "setInterval $isStop  ")
                if (isStop && handler != null) {
                    handler!!.removeCallbacks(this)
                } else {
                    listener.listen()
                    if (handler == null) handler = Handler()
                    // Removing before reposting keeps at most one pending copy of this runnable.
                    handler!!.removeCallbacks(this)
                    handler!!.postDelayed(this, maxTime)
                }
            }
        }
        // The first run happens synchronously on the caller's thread, so the listener fires
        // immediately.
        runnable!!.run()
    }

    fun stopTimer(){
        if(handler != null) {
            ZSLogger.LOGD("TimerImpl" , "removeCallbacks "+ runnable)
            if(runnable != null)
                handler?.removeCallbacks(runnable!!)
            // A null token clears every callback and message on this handler, including runnables
            // from earlier calls.
            handler?.removeCallbacksAndMessages(null)
        }
    }
    fun setIsStop(isStop: Boolean){
        ZSLogger.LOGD("TimerImpl" , "setIsStop "+ isStop)
        this.isStop = isStop
    }

    fun isStop(): Boolean {
        return isStop
    }

    /**
     * Same effect as setIsStop, without logging.
     */
    fun setStop(stop: Boolean) {
        isStop = stop
    }
}
