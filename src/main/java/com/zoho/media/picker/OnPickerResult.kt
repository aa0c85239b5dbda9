/*
 * Callback that receives the whole list of picked results at once; declared Serializable.
 */
package com.zoho.media.picker

import java.io.Serializable

interface OnPickerResult : Serializable {

    fun onResult(files: List<MediaPickerResult>)
}
