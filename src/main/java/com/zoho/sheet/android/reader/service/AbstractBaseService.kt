/*
 * Provides the base type for services. A caller passes subscribe a Subscription whose type fixes
 * the ServiceResult it receives. The Subscription gets onNext for intermediate results and
 * onComplete for the final one. ServiceResult carries an integer code from the constants in its
 * companion.
 */
package com.zoho.sheet.android.reader.service

import androidx.annotation.IntDef
import org.json.JSONException

abstract class AbstractBaseService<T : AbstractBaseService.Subscription<*>>  {
    @Throws(JSONException::class)
    abstract fun subscribe(subscription: T): AbstractBaseService<*>
    var subscriber: T? = null
    fun cancel() {

    }
    abstract class Subscription<T : ServiceResult>(var values: List<Any>? = null) {
        abstract fun onComplete(serviceResult: T)
        /**
         * Returns true by default; subclasses can override it to return another value.
         */
        open fun onNext(serviceResult: T): Boolean {
            return true
        }
    }
    abstract  class ServiceResource
    abstract class ServiceResult() {
        /*
        * returns success or error code
        * */
        abstract  val resultCode :Int
        /**
         * Source retention keeps the allowed-value check to lint and the compiler, not the built
         * code; the allowed codes are 1, -1, -2 and 200.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(EMIT,ERROR, EXCEPTION, SUCCESS)
        annotation class AllowedServiceResult
        companion object{
            const val EMIT = 1
            const val ERROR = -1
            const val EXCEPTION = -2
            const val SUCCESS = 200;
        }
    }
}
