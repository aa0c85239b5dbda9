/*
 * Base state holder with one visibility flag, false by default.
 */
package com.zoho.sheet.android.reader.feature.stateidentifier

abstract class AbstractStateIdentifier(){
    var isVisible : Boolean = false
}
