/*
 * Builds the panel's workbook around a shared request id buffer.
 */
package com.zoho.sheet.android.di

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.model.OfflineWorkbookImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class OfflinePanelModule {


    /**
     * PanelScope keeps one empty buffer per panel graph, and the workbook and rid() callers share
     * it.
     */
    @PanelScope
    @Provides
    @Named("rid")
    fun provideRid(): StringBuffer {
        return StringBuffer("")
    }


    @PanelScope
    @Provides
    fun provideWorkbook(@Named("rid") rid:StringBuffer):Workbook{
        return OfflineWorkbookImpl(rid)
    }



}
