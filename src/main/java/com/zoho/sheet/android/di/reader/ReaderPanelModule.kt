/*
 * Creates the panel's workbook around a mutable "rid" buffer; both bindings are panel-scoped, so
 * each panel component builds them once and reuses them.
 */
package com.zoho.sheet.android.di.reader

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookImpl
import com.zoho.sheet.android.di.PanelScope
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ReaderPanelModule {

    @PanelScope
    @Provides
    fun provideWorkbook(
        @Named("rid")
        rid: StringBuffer
    ): Workbook = WorkbookImpl(rid)

    /**
     * This empty buffer is the same object handed to WorkbookImpl above and returned by rid(),
     * giving one shared buffer per panel.
     */
    @PanelScope
    @Provides
    @Named("rid")
    fun provideRid(): StringBuffer = StringBuffer("")
}
