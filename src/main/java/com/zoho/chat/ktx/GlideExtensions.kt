/*
 * Give Glide request options one call that center-crops an image and then rounds its corners by
 * cornerRadius dp. The call returns the options' own type T, so the request chain can continue.
 */
package com.zoho.chat.ktx

import android.graphics.Bitmap

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions

fun <T : BaseRequestOptions<T>> BaseRequestOptions<T>.defaultTransformations(cornerRadius:Int) : T {
    // The same transformations are applied to animated WebP drawables and to bitmaps
    val transformations = MultiTransformation<Bitmap>(
            CenterCrop(),
            RoundedCorners(MiscHelpers.dpToPx(cornerRadius))
    )
    // The class-scoped transform covers WebpDrawable results, and the chained transform covers
    // bitmaps. CenterCrop runs before RoundedCorners, so the corners are cut on the cropped frame.
    return transform(
            WebpDrawable::class.java,
            WebpDrawableTransformation(transformations)
    ).transform(transformations)
}
