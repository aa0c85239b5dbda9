package com.zoho.sheet.android.zscomponents.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData

/**
 * Lifecycle-aware holder of a task. postValue may be called from any thread: the latest posted
 * value is handed to the observers on the main thread by an [ObserverRunnable]; values posted
 * before that runnable ran are replaced by the newer one.
 */
open class BaseTaskObserver<T>(private val initialValue: T) : LiveData<T>() {

    /** The task given at construction until a value is set or posted; an observer gets only set or posted values. */
    override fun getValue(): T? = super.getValue() ?: initialValue

    private val pendingLock = Any()

    private var pendingValue: Any? = NOT_SET

    override fun postValue(value: T) {
        val postTask: Boolean
        synchronized(pendingLock) {
            postTask = pendingValue === NOT_SET
            pendingValue = value
        }
        if (postTask) {
            mainHandler.post(ObserverRunnable(this, 0))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliverPendingValue() {
        val newValue: Any?
        synchronized(pendingLock) {
            newValue = pendingValue
            pendingValue = NOT_SET
        }
        if (newValue !== NOT_SET) {
            setValue(newValue as T)
        }
    }

    companion object {
        private val NOT_SET = Any()

        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun onPostedRun(observer: BaseTaskObserver<*>) {
            observer.deliverPendingValue()
        }
    }
}
