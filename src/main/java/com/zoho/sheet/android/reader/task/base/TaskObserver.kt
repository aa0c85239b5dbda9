/*
 * Holds a task and re-posts it whenever its taskStatus changes, by registering one shared
 * property-change callback on the first task in init and on each task later passed to setValue.
 */
package com.zoho.sheet.android.reader.task.base

import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import com.zoho.sheet.android.zscomponents.livedata.MutableTaskObserver

class TaskObserver<T: AbstractBaseTask<*>>(value: T): MutableTaskObserver<T>(value) {


    var propertyChangedCallback: Observable.OnPropertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            when (propertyId) {
                // Other bindable properties are ignored; for status changes, callbacks stay
                // registered on replaced tasks, so the identity check below keeps a stale task
                // from being posted.
                BR.taskStatus -> {
                    // Posts the task only while it is still the current value
                    if (sender === this@TaskObserver.value) {
                        @Suppress("UNCHECKED_CAST")
                        postValue(sender as T)
                    }
                }
                else -> {}
            }
        }

    }

    init {
        value.addOnPropertyChangedCallback(propertyChangedCallback)
    }


    override fun setValue(value: T) {
        super.setValue(value)
        value.addOnPropertyChangedCallback(propertyChangedCallback)
    }

}
