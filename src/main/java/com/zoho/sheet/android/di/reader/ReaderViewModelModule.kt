/*
 * Provides the sheet message parser listener for the view-model graph, built from the app's
 * Context and the panel's "taskId". The binding is view-model scoped, so each
 * ReaderViewModelComponent holds one listener.
 */
package com.zoho.sheet.android.di.reader

import android.content.Context
import com.zoho.sheet.android.data.parser.SheetMessageParser
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.pex.SheetMessageParserListenerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ReaderViewModelModule {

    @ViewModelScope
    @Provides
    fun provideSheetMessageParser(
        context: Context,
        @Named("taskId")
        taskId : Int
    ) : SheetMessageParser.SheetMessageParserListener = SheetMessageParserListenerImpl(context, taskId)
}
