/*
 * Activity-level Dagger graph for OfflineReaderActivity, built last on top of the view model
 * graph. It injects the activity and hands out the document state handler, the grid metadata and
 * the cell image view.
 */
package com.zoho.sheet.android.di

import androidx.appcompat.app.AppCompatActivity
import com.zoho.sheet.android.offline.OfflineReaderActivity
import com.zoho.sheet.android.offline.feature.docLoad.OfflineDocumentStateHandler
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl
import com.zoho.sheet.android.reader.feature.imageincell.CellImageView
import dagger.BindsInstance
import dagger.Component

@OfflineViewScope
@ActivityScope
@ReaderViewScope
@Component(
    modules = [OfflineViewModule::class],
    dependencies = [OfflineViewModelComponent::class]
)
interface OfflineViewComponent {

    @Component.Builder
    interface Builder {
        /**
         * Each activity setter binds its own type, and both must be set before build. The
         * AppCompatActivity binding feeds OfflineViewModule's LifecycleOwner.
         */
        fun activity(@BindsInstance activity: AppCompatActivity):Builder
        fun offlineActivity(@BindsInstance activity: OfflineReaderActivity):Builder
        fun viewModelComponent(viewModelComponent: OfflineViewModelComponent):Builder
        fun build(): OfflineViewComponent
    }

    fun inject(activity: OfflineReaderActivity)
    fun offlineDocumentStateHandler(): OfflineDocumentStateHandler
    fun gridMetaDataImpl(): GridMetaDataImpl
    fun cellImageView():CellImageView

}
