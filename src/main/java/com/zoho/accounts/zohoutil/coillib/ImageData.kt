/*
 * Bundles an image URL with an optional placeholder drawable, error drawable and target ImageView.
 * Each secondary constructor delegates to the primary one and then fills its own subset of these
 * fields, so any field a constructor doesn't take stays null.
 */
package com.zoho.accounts.zohoutil.coillib

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageData(
    val imageUrl: String
) {
    /**
     * Private setters make these fields read-only from outside, so the chosen constructor fixes
     * them for the object's lifetime.
     */
    var placeHolderImage: Drawable? = null
        private set
    var errorImage: Drawable? = null
        private set
    var imageView: ImageView? = null
        private set

    constructor (imageUrl: String, placeHolderImage: Drawable?, errorImage: Drawable?) : this(
        imageUrl
    ) {
        this.placeHolderImage = placeHolderImage
        this.errorImage = errorImage
    }

    constructor (imageUrl: String, placeHolderImage: Drawable?) : this(imageUrl) {
        this.placeHolderImage = placeHolderImage
    }

    constructor(imageUrl: String, imageView: ImageView?, placeHolderImage: Drawable?) : this(
        imageUrl
    ) {
        this.imageView = imageView
        this.placeHolderImage = placeHolderImage
    }

    constructor(
        imageUrl: String,
        imageView: ImageView?,
        placeHolderImage: Drawable?,
        errorImage: Drawable?
    ) : this(imageUrl) {
        this.imageView = imageView
        this.placeHolderImage = placeHolderImage
        this.errorImage = errorImage
    }
}
