/*
 * Builds ReaderViewModelContainer for any requested class, passing along the stored panel, which
 * the default AndroidViewModelFactory cannot supply.
 */
package com.zoho.sheet.android.reader

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReaderViewModelFactory constructor(var application:Application,var panel:ReaderPanel) : ViewModelProvider.AndroidViewModelFactory(application) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReaderViewModelContainer(application,panel) as T
    }
}
