/*
 * Receives each updated StrengthScore that describes the signal strength.
 */
package com.zoho.cliq.avlibrary.callbacks

import com.zoho.cliq.avlibrary.obj.StrengthScore

interface SignalStrengthListener {
    fun onStrengthUpdated(score: StrengthScore)
}
