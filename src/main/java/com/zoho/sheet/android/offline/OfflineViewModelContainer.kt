/*
 * Keeps the Dagger view-model component in an AndroidViewModel so it outlives activity recreation.
 * The component is built from the given panel and app components and at once injects this
 * container's fields.
 */
package com.zoho.sheet.android.offline

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.zoho.sheet.android.di.DaggerOfflineViewModelComponent
import com.zoho.sheet.android.di.OfflineAppComponent
import com.zoho.sheet.android.di.OfflinePanelComponent
import com.zoho.sheet.android.di.OfflineViewModelComponent

class OfflineViewModelContainer(application: Application, panelComponent: OfflinePanelComponent, appComponent: OfflineAppComponent) : AndroidViewModel(application) {
    var viewModelComponent: OfflineViewModelComponent
    init {
        viewModelComponent = DaggerOfflineViewModelComponent
            .builder()
            .panelComponent(panelComponent)
            .appComponent(appComponent)
            .build()
        viewModelComponent.inject(this)
    }
}
