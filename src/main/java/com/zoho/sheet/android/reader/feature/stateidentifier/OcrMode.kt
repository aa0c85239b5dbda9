/*
 * Scoped state holder that adds an OCR mode flag, false by default.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class OcrMode @Inject constructor() :AbstractStateIdentifier(){
    var isUnderOcrMode :Boolean = false
}
