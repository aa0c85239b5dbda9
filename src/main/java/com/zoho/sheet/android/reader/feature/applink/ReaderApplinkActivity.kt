package com.zoho.sheet.android.reader.feature.applink

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.zoho.sheet.android.base.ActivityEventObserver
import com.zoho.sheet.android.base.ActivityEventOwner
import com.zoho.sheet.android.pex.PexConnectionActivity
import com.zoho.sheet.android.utils.ZSLogger

import java.util.ArrayList

class ReaderApplinkActivity() : PexConnectionActivity(), ActivityEventOwner {
    private val observers: ArrayList<ActivityEventObserver> = arrayListOf<ActivityEventObserver>()
    var waitingForLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSystemTheme(this@ReaderApplinkActivity, false, true)
        ZSLogger.LOGD("ApplinkViewActivity", "onCreate starting ${System.currentTimeMillis()}")
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Back presses go only to the observers; super is not called, so the activity does not finish
     * by default here.
     */
    override fun onBackPressed() {
        for (observer in observers) {
            observer.onBackPress()
        }
    }

    /**
     * Base handling runs first, then each observer is told the network is back.
     */
    override fun onNetworkConnected() {
        super.onNetworkConnected()
        for (observer in observers) {
            observer.onNetworkConnected()
        }
    }

    override fun onNetworkDisconnected() {
        super.onNetworkDisconnected()
        for (observer in observers) {
            observer.onNetworkDisconnected()
        }
    }

    /**
     * Duplicates are kept, so an observer added twice is notified twice, and one remove drops one
     * copy.
     */
    override fun addObserver(observer: ActivityEventObserver) {
        observers.add(observer)
    }

    override fun removeObserver(observer: ActivityEventObserver) {
        observers.remove(observer)
    }
}
