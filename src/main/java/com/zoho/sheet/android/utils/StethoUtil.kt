/*
 * All three methods have empty bodies, so calling them changes nothing.
 */
package com.zoho.sheet.android.utils

import android.app.Application

import okhttp3.OkHttpClient

object StethoUtil {
    fun initStetho(application: Application?) {

    }

    fun addLoggingInterceptor(builder: OkHttpClient.Builder?) {

    }

    fun addStethoInterceptor(builder: OkHttpClient.Builder?) {

    }
}
