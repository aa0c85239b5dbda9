/*
 * Scoped state holder that adds a document edit-enabled flag, false by default.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class DocumentEditingEnabled @Inject constructor() :AbstractStateIdentifier(){
    var isDocEditEnabled : Boolean = false
}
