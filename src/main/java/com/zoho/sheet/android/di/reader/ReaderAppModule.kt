/*
 * Supplies the reader's Request binding as an OkHttpRequest built on the app graph's Context; the
 * binding is unscoped, so each injection point gets a new instance.
 */
package com.zoho.sheet.android.di.reader

import android.content.Context
import com.zoho.sheet.android.httpclient.OkHttpRequest
import com.zoho.sheet.android.httpclient.Request
import dagger.Module
import dagger.Provides

@Module
class ReaderAppModule {

    @Provides
    fun provideRequest(context: Context?): Request<*> {
        return OkHttpRequest<Any>(context)
    }
}
