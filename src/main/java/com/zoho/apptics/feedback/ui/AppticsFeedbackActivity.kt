package com.zoho.apptics.feedback.ui

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter

/**
 *
 * Takes the attachment thumbnail and sets to Imageview.
 */
@BindingAdapter("app:thumbnailBitmap")
fun setThumbnailBitmap(view : ImageView, bitmap : Bitmap) {
    // Sets the given thumbnail as is, with no scaling or recycling here.
    view.setImageBitmap(bitmap)
}
