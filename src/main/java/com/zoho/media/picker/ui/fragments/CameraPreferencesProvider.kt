/*
 * Gives camera code the shared media preferences, read through the fragment's attached context.
 */
package com.zoho.media.picker.ui.fragments

import android.content.SharedPreferences
import com.zoho.media.ktx.getMediaPreferences

internal fun CameraFragment.cameraPreferences(): SharedPreferences {
    return this.requireContext().getMediaPreferences()
}
