/*
 * Wraps one OfflineImportViewModel in an AndroidViewModel, tying the view model's lifetime to this
 * container.
 */
package com.zoho.sheet.android.offline.feature.docimport

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class OfflineImportViewModelContainer(activity: Application) : AndroidViewModel(activity) {
    val viewModel: OfflineImportViewModel = OfflineImportViewModel()
}
