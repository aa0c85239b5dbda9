/*
 * Publishes a cell image as a "row:col:imageId" key paired with a Bitmap for data-binding
 * observers, and registers the bitmap with the workbook under its image id. The bitmap can come in
 * three ways: ready-made, decoded from Base64 text, or downloaded through Graphite. Image data the
 * workbook marks as needing validation is downloaded with an OAuth header when a user is signed
 * in. Each path ends the same way: set cellImageProperty, call addImageResource, then
 * notifyPropertyChanged.
 */
package com.zoho.sheet.android.editor.feature.imageincell

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.databinding.Bindable
import com.zoho.sheet.android.viewer.BR

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.graphite.Graphite
import com.zoho.sheet.android.graphite.ImageRequest
import com.zoho.sheet.android.graphite.Target
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.utils.ZSLogger

import javax.inject.Inject

@ViewModelScope
class CellImageViewModel @Inject
constructor() : ZSBaseViewModel() {

    // Holds only the most recent image; each load replaces the previous pair, so an observer sees
    // just the last cell that finished loading.
    @Bindable
    var cellImageProperty: Pair<String, Bitmap>? = null

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var workbook: Workbook

    // Graphite decodes into a target sized to the bounds truncated toward zero (for example 120.9
    // becomes 120); a null bitmap from the load is dropped without notifying.
    private fun imageLoadingRequest(request: ImageRequest, maxwidth: Float, maxheight: Float, row: Int, col: Int, imageId: Int) {
        request.into(maxwidth.toInt(), maxheight.toInt(), object : Target<Bitmap> {
            override fun onLoadFinished(data: Bitmap?) {
                ZSLogger.LOGD("CellImageView", "onLoadFinished received target from Graphite with bitmap $data")
                if (data == null) {
                    return
                }
                // The key is built the same way in all three load paths; for example, row 3, col 5
                // and image 7 give "3:5:7".
                val key = row.toString() + ":" + col + ":" + imageId
                cellImageProperty = Pair(key, data)
                workbook.addImageResource(imageId, data)
                // Notification comes last, so an observer reading cellImageProperty already finds
                // the new pair and the workbook resource in place.
                notifyPropertyChanged(BR.cellImageProperty)
            }
        })
    }

    // This path skips decoding and network, and a null bitmap is ignored.
    fun loadImage(row: Int, col: Int, imageId: Int, bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        val key = row.toString() + ":" + col + ":" + imageId
        cellImageProperty = Pair(key, bitmap)
        workbook.addImageResource(imageId, bitmap)
        notifyPropertyChanged(BR.cellImageProperty)
    }

    fun loadImage(url: String, width: Float, height: Float, row: Int, col: Int, isImageData: Boolean, imageId: Int) {
        ZSLogger.LOGD("CellImageViewModel>>>  ", "loadImage s>>>>  $isImageData   $url ${workbook.getImageData(imageId)?.isValidationRequired()}")
        // When isImageData is true, the url argument carries Base64 image bytes rather than an
        // address; undecodable bytes give a null bitmap and nothing is published.
        if (isImageData) {
            val byteArray = Base64.decode(url, Base64.DEFAULT)
            val bitmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            if (bitmp == null) {
                return
            }
            val key = row.toString() + ":" + col + ":" + imageId
            cellImageProperty = Pair(key, bitmp)
            workbook.addImageResource(imageId, bitmp)
            notifyPropertyChanged(BR.cellImageProperty)

        } else {
            val graphite = Graphite.getInstance(context)
            val request = graphite.loadFromUrl(url)
            // Images that need validation are fetched with the signed-in user's OAuth token
            if (IAMOAuthController.getInstance().isUserSignedIn() && workbook?.getImageData(imageId)?.isValidationRequired() == true) {
                // The load runs whether the token fetch succeeds or fails; on failure the request
                // goes out without an Authorization header.
                IAMOAuthController.getInstance().getToken(object : IAMTokenFetchCallback() {
                    override fun onTokenFetchComplete(iamToken: String?, expiresIn: Long) {
                        super.onTokenFetchComplete(iamToken, expiresIn)
                        val headerMap = HashMap<String, String>()
                        headerMap.put("Authorization", "Zoho-oauthtoken " + iamToken)
                        request.header(headerMap)
                        imageLoadingRequest(request, width, height, row, col, imageId)
                    }

                    override fun onTokenFetchFailed(iamErrorCodes: String?, iamErrorTrace: String?) {
                        super.onTokenFetchFailed(iamErrorCodes, iamErrorTrace)
                        imageLoadingRequest(request, width, height, row, col, imageId)
                    }
                })
            } else {
                imageLoadingRequest(request, width, height, row, col, imageId)
            }
        }
    }
}
