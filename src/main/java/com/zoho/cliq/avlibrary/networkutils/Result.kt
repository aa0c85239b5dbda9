/*
 * Wraps a value with a status and an optional message, built through the companion factories so
 * that only error carries a message.
 */
package com.zoho.cliq.avlibrary.networkutils

data class Result<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
        NONE
    }

    companion object {

        fun <T> success(data: T?): Result<T> {
            return Result(Status.SUCCESS, data, null)
        }

        /**
         * The message is required here, while data stays optional for callers that keep a value
         * alongside the failure.
         */
        fun <T> error(message: String, data: T? = null): Result<T> {
            return Result(Status.ERROR, data, message)
        }

        fun <T> loading(data: T? = null): Result<T> {
            return Result(Status.LOADING, data, null)
        }

        fun <T> none(data: T? = null): Result<T> {
            return Result(Status.NONE, data, null)
        }
    }


}
