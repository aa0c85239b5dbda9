/*
 * Singleton stopwatch driven by a main-looper Handler. startTimer records the wall-clock start and
 * posts a message; each message writes the elapsed time into the bound TextView, increments
 * progress and reposts after 100 ms until progress exceeds count or stopTimer clears isSpinning.
 * updateView must bind the TextView before startTimer, which dereferences it. Progress counts
 * ticks, so progress/10 approximates whole seconds.
 */
package com.zoho.chat

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.widget.TextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimerHandler {

    private var textView: TextView? = null;
    private var timerCallback : TimerCallback? = null
    private var startTime: Long = 0
    private var isSpinning = false
    /**
     * Tick limit, not seconds: the default 3600 ticks at 100 ms each is about 6 minutes.
     */
    private var count = 3600
    private var progress = 0
    private val timerDelay = 100 /* 1/10th of a second */
    val timeText : String
        get() {
            // Example: progress 125 → 12 → 12000 ms → "00:12" when stopped.
            return getDateFromMillis(((progress / 10) * 1000).toLong())
        }

    @JvmStatic
    val timerCount : Int
        get() {
            return (progress / 10)
        }


    @JvmStatic
    fun resetTimer() {
        startTime = 0
        progress = 0

        if (textView != null) {
            textView!!.text = ""
        }
    }

    @JvmStatic
    fun setTimerCount(count : Int) {
        this.count = count
    }

    @JvmStatic
    fun startTimer() {
        startTime = System.currentTimeMillis()
        progress = 0
        isSpinning = true
        textView!!.text = ""
        spinHandler.sendEmptyMessage(0)
    }

    @JvmStatic
    fun stopTimer() {
        startTime = 0
        isSpinning = false
        spinHandler.removeMessages(0)
    }

    private fun updateTimer() {
        spinHandler.sendEmptyMessageDelayed(0, timerDelay.toLong())
    }

    private val spinHandler = @SuppressLint("HandlerLeak")
    object : Handler(MyApplication.getAppContext().mainLooper) {

        override fun handleMessage(msg: Message) {
            // Update the TextView with time
            if (progress <= count && isSpinning) {
                if (textView != null) {
                    // Text shows real elapsed time from startTime, so late handler messages do not
                    // make the display drift, though they do stretch the tick count.
                    textView!!.text = getDateFromMillis(System.currentTimeMillis() - startTime)
                }

                progress += 1
                updateTimer()
            }
            // Checked after the increment, so the callback fires once, on the message that makes
            // progress equal count. The following message takes progress past count and stops
            // reposting.
            if (progress == count) {
                timerCallback?.onTimerEnded()
            }
        }
    }

    @JvmStatic
    fun updateView(v: TextView?,callback : TimerCallback?) {
        this.textView = v
        this.timerCallback = callback
    }

    fun getDateFromMillis(millis: Long): String {
        // UTC keeps the duration from being shifted by the local offset.
        val tz = TimeZone.getTimeZone("UTC")
        val sdf: DateFormat

        when {
            // 3540000 ms is 59 minutes. Shorter durations use minutes and seconds, with a
            // milliseconds field ("SS", at least two digits) while spinning. From 59 minutes on,
            // the format switches to HH:mm:ss.
            millis < 3540000L -> {
                sdf = if (isSpinning) {
                    SimpleDateFormat("mm:ss.SS", Locale.getDefault())
                } else {
                    SimpleDateFormat("mm:ss", Locale.getDefault())
                }
            }
            else -> {
                sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            }

        }
        sdf.timeZone = tz
        val dateFormatted = sdf.format(Date(millis))
        return dateFormatted
    }

    interface TimerCallback {
        fun onTimerEnded()
    }
}
