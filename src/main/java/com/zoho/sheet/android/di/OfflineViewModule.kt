/*
 * Exposes the bound activity as the graph's LifecycleOwner.
 */
package com.zoho.sheet.android.di

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import dagger.Module
import dagger.Provides

@Module
class OfflineViewModule {

    /**
     * ActivityScope keeps one binding per OfflineViewComponent instance.
     */
    @ActivityScope
    @Provides
    fun provideLifeCycleOwner(activity:AppCompatActivity):LifecycleOwner {
        return activity
    }
}
