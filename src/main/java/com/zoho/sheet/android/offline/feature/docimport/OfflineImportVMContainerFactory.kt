/*
 * Builds an OfflineImportViewModelContainer from the application for every request, whatever class
 * is asked for.
 */
package com.zoho.sheet.android.offline.feature.docimport

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OfflineImportVMContainerFactory(val application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OfflineImportViewModelContainer(application) as T
    }
}
