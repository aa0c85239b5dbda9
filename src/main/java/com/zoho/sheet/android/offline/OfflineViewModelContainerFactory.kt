/*
 * Supplies a ViewModel factory that ignores the requested class and always builds an
 * OfflineViewModelContainer from the stored application, panel component and app component.
 */
package com.zoho.sheet.android.offline

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zoho.sheet.android.di.OfflineAppComponent
import com.zoho.sheet.android.di.OfflinePanelComponent

class OfflineViewModelContainerFactory(
       application: Application,
       panel: OfflinePanelComponent,
       val  appComponent: OfflineAppComponent
): ViewModelProvider.AndroidViewModelFactory(application) {
       var application = application
       var panel = panel

       override fun <T : ViewModel> create(modelClass: Class<T>): T {
              // The cast is unchecked, so a request for any other ViewModel type still gets this
              // container.
              return OfflineViewModelContainer(application, panel,appComponent) as T
       }
}
