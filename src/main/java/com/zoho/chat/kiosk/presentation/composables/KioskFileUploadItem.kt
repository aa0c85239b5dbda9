/*
 * Shows one selected file of a kiosk form field as a rounded grey row with its preview, name, size
 * and upload state. Removal goes through KioskRemoveFileAction, which edits selectedFileList in
 * place, so the caller's own list changes before it is handed to the view model under fieldName.
 */
package com.zoho.chat.kiosk.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.kiosk.presentation.widgets.FileUploadItem
import com.zoho.chat.ui.FormFile
import com.zoho.chat.ui.composables.cliqColors
import java.util.ArrayList

@Composable
fun LazyItemScope.KioskFileUploadItem(
    fileUri:String,
    fileName:String,
    fileSize:String,
    isUploadSuccess:Boolean,
    selectedFileList:ArrayList<FormFile>,
    fieldName:String?,
    kioskViewModel: KioskViewModel
) {
    // Clipping comes before background so the grey fill stays inside the 8dp rounded corners;
    // fileUri also serves as the preview's imageUrl.
    FileUploadItem(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp,end = 16.dp,bottom = 14.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.cliqColors.surface.grey),
        imageUrl = fileUri,
        fileName = fileName,
        fileSize = fileSize,
        isUploadSuccess = isUploadSuccess,
        onRemove = KioskRemoveFileAction(selectedFileList,fieldName,kioskViewModel)
    )
}
