package com.zoho.sheet.android.graphite

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

/**
 * One image load: configured with the builder-style calls, then started with into(), which
 * returns the request id (usable with Graphite.cancelRequest). getType tells the source: 0 network
 * url, 1 gallery (MediaStore) uri, 2 file path; getData returns that url, uri or path.
 */
interface ImageRequest {
    val id: Long

    fun getType(): Int

    fun getData(): Any

    fun getImageView(): ImageView?

    fun cancel()

    fun freshLoad(value: Boolean): ImageRequest

    fun skipCache(): ImageRequest

    fun header(header: HashMap<String, String>): ImageRequest

    fun setProgressView(progressView: View): ImageRequest

    fun setOnLoadIdentifier(loadIdentifier: MutableBoolean): ImageRequest

    fun into(width: Int, height: Int, imageView: ImageView): Long

    fun into(width: Int, height: Int, target: Target<Bitmap>): Long
}
