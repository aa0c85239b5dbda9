package com.zoho.sheet.android.zscomponents.livedata

/**
 * A [BaseTaskObserver] whose value can be set (main thread) or posted (any thread) by its users.
 */
open class MutableTaskObserver<T>(value: T) : BaseTaskObserver<T>(value) {

    public override fun setValue(value: T) {
        super.setValue(value)
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }
}
