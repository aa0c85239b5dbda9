/*
 * Wraps a value with one of four statuses, and the companion factories fix which fields each
 * status fills.
 */
package com.zoho.cliq.chatclient.channel.domain

import com.zoho.cliq.chatclient.UiText

data class Result<T>(
    val status: Status,
    val data: T?,
    val uiText: UiText?,
    val isSearchResult: Boolean = false
) {
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
        EMPTY_STATE
    }

    val isSuccessFul get() = status == Status.SUCCESS
    val isFailure get() = status == Status.ERROR
    val isLoading get() = status == Status.LOADING
    val isEmptyState get() = status == Status.EMPTY_STATE

    companion object {
        /**
         * A success result never carries uiText.
         */
        fun <T> success(data: T): Result<T> {
            return Result(Status.SUCCESS, data, null)
        }

        /**
         * An error must carry uiText and may keep the last data.
         */
        fun <T> error(uiText: UiText, data: T? = null): Result<T> {
            return Result(Status.ERROR, data, uiText)
        }

        fun <T> loading(data: T? = null): Result<T> {
            return Result(Status.LOADING, data, null)
        }

        /**
         * An empty state never carries data, and this is the only factory that can set
         * isSearchResult.
         */
        fun <T> emptyState(uiText: UiText, isSearchResult: Boolean = false): Result<T> {
            return Result(Status.EMPTY_STATE, null, uiText, isSearchResult)
        }
    }

}
