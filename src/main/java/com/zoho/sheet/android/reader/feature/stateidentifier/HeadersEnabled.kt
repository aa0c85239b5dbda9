/*
 * Scoped state holder whose visibility flag starts true instead of the inherited false.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class HeadersEnabled @Inject constructor() :AbstractStateIdentifier(){
    init {
        isVisible = true
    }
}
