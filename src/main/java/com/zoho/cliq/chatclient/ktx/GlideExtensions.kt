/*
 * Gives a Glide request a shared centre-crop and rounded-corner transform.
 */
package com.zoho.cliq.chatclient.ktx

import android.graphics.Bitmap
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions

fun <T : BaseRequestOptions<T>> BaseRequestOptions<T>.defaultTransformations(cornerRadius: Int): T {

    // The corner radius goes through MiscHelpers.dpToPx before RoundedCorners gets it. The crop
    // runs before the rounding, in the order listed.
    val bitmapTransform = MultiTransformation<Bitmap>(
        CenterCrop(), RoundedCorners(MiscHelpers.dpToPx(cornerRadius))
    )

    // Registering the same transform for WebpDrawable keeps animated WebP images cropped and
    // rounded like static bitmaps.
    return this.transform(
            WebpDrawable::class.java,
            WebpDrawableTransformation(bitmapTransform)
        )
        .transform(bitmapTransform)
}
