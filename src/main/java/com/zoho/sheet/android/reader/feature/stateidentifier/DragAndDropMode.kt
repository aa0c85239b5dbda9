/*
 * Scoped state holder that adds a drag-and-drop flag, false by default.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class DragAndDropMode @Inject constructor() :AbstractStateIdentifier(){
    var isDragDrop : Boolean = false
}
