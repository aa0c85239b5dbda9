/*
 * Scoped state holder that adds a hard-key handling flag which, unlike the visibility flag, starts
 * true.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class HardKeyEventHandlingEnabled @Inject constructor() :AbstractStateIdentifier(){
    var isHardKeyEventHandlingEnabled : Boolean = true
}
