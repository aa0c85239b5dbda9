/*
 * Scoped state holder that adds a formula-edit flag, false by default.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class FormulaEditMode @Inject constructor() :AbstractStateIdentifier(){
    var isFormulaEditMode : Boolean = false
}
