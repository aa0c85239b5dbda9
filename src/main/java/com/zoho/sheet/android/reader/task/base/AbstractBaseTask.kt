/*
 * Base for tasks that publish a result of type T through getResult and report progress by
 * assigning taskStatus, whose setter raises a data-binding change event that TaskObserver listens
 * for.
 */
package com.zoho.sheet.android.reader.task.base

import androidx.annotation.IntDef
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR

abstract class AbstractBaseTask<T: AbstractBaseTask.PrincipleResult> : BaseObservable() {

    companion object {
        const val PENDING = 0
        const val COMPLETE = 1
        const val STARTED = 2
    }

    @IntDef(value = [PENDING, COMPLETE, STARTED])
    @Retention(AnnotationRetention.SOURCE)
    annotation class TaskStatus


    @TaskStatus
    @Bindable
    var taskStatus: Int = PENDING
        set(value) {
            field = value
            // Fires on every assignment, even when the new status equals the old one, because the
            // setter does not compare values.
            notifyPropertyChanged(BR.taskStatus)
        }

    abstract fun getResult(): T

    abstract class PrincipleData


    abstract class PrincipleResult {


    }


    open fun cancel() {
        // Subclasses may override to cancel the task
    }

    open fun retry() {
        // Subclasses may override to retry the task
    }


}
