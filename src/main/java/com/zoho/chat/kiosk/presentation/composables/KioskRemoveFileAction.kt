/*
 * Removes a chosen file from a form field's list and syncs the list to the view model.
 */
package com.zoho.chat.kiosk.presentation.composables

import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.ui.FormFile
import java.util.ArrayList

class KioskRemoveFileAction(
    private val selectedFileList:ArrayList<FormFile>,
    private val fieldName:String?,
    private val kioskViewModel: KioskViewModel,
):(String)->Unit{
    override fun invoke(it: String) {
        // Every entry with a matching URI string is removed; with a null fieldName the list still
        // shrinks but nothing is synced.
        selectedFileList.removeAll { file -> file.uri.toString() == it }
        fieldName?.let {
            kioskViewModel.updateFormFileListTable(it, selectedFileList)
        }
    }
}
