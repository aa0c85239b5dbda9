/*
 * Scoped state holder with only the inherited visibility flag, false by default.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class FindMode @Inject constructor() :AbstractStateIdentifier()
