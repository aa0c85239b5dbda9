/*
 * Defines one constant tag string for the library's log output.
 */
package com.zoho.cliq.avlibrary.constants

object LogConstants {
    const val TAG = "Cliq_AV2"
}
