/*
 * Adds the view-model-scoped bindings that the offline view model graph needs beyond its
 * dependencies.
 */
package com.zoho.sheet.android.di

import android.content.Context
import com.zoho.sheet.android.data.parser.SheetMessageParser
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadViewModel
import com.zoho.sheet.android.pex.SheetMessageParserListenerImpl
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class OfflineViewModelModule {

    /**
     * Cached per component, so every injection shares one listener tied to this panel's task id.
     */
    @ViewModelScope
    @Provides
    fun provideSheetMessageParser(context : Context, @Named("taskId") taskId: Int) :SheetMessageParser.SheetMessageParserListener{
        return SheetMessageParserListenerImpl(context,taskId)
    }


    /**
     * Code asking for ReaderLoadViewModel gets the OfflineLoadViewModel, and the first one
     * obtained is cached per component.
     */
    @ViewModelScope
    @Provides
    fun provideReaderLoadViewModel(offlineLoadViewModel: OfflineLoadViewModel): ReaderLoadViewModel {
        return offlineLoadViewModel
    }

}
