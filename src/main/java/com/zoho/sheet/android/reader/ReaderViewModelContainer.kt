/*
 * Keeps the reader's view-model-scoped Dagger component, built in init from the panel's component
 * and app component. It survives configuration changes, and ReaderActivity builds its own
 * component on top of it.
 */
package com.zoho.sheet.android.reader

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zoho.sheet.android.di.reader.DaggerReaderViewModelComponent
import com.zoho.sheet.android.di.reader.ReaderViewModelComponent
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject
import javax.inject.Named

class ReaderViewModelContainer(application: Application,panel:ReaderPanel) : AndroidViewModel(application) {
    var viewModelComponent:ReaderViewModelComponent

    init {
        viewModelComponent=DaggerReaderViewModelComponent.builder().panelComponent(panel.readerPanelComponent).appComponent(panel.readerAppComponent).build()
        viewModelComponent.inject(this)
    }
    /**
     * Has no initializer, so the injection done by the earlier init block is not overwritten when
     * property initializers run.
     */
    @Named("rid")
    @Inject
    lateinit var resourceId:StringBuffer

    override fun onCleared() {
        super.onCleared()
        ZSLogger.LOGD("ReaderViewModelContainer","onCleared ")
    }
}
