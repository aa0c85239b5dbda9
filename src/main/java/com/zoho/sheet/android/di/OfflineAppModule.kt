/*
 * Supplies the HTTP Request binding for the offline app graph.
 */
package com.zoho.sheet.android.di

import android.content.Context
import com.zoho.sheet.android.httpclient.OkHttpRequest
import com.zoho.sheet.android.httpclient.Request
import dagger.Module
import dagger.Provides

@Module
class OfflineAppModule {


    /**
     * This binding is unscoped, so every injection gets a new OkHttpRequest.
     */
    @Provides
    fun provideRequest(context: Context?): Request<*> = OkHttpRequest<Any>(context)

}
