package com.zoho.accounts.zohoutil

import android.graphics.Bitmap
import coil.request.CachePolicy
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation

/**
 * ImageUtilConfig is a utility class to configure image loading using Coil in Android apps.
 * It allows customization of the loading image, caching policies and image transformations.
 *
 * Usage: Use [ImageUtilConfig.getInstance()] to access the configuration instance for setting
 * global configurations such as loading image, caching image, etc.
 */
class ImageUtilConfig {

    /**
     * Custom loading image used during image loading in Coil.
     * Use [setImage] to specify a custom loading image.
     */
    private var image: Bitmap? = null

    /**
     * API for customizing the memory cache policy used during image loading in Coil.
     * Set this property to specify a custom memory cache policy using [CachePolicy].
     * Default: [CachePolicy.ENABLED]
     */
    var memoryCachePolicy: CachePolicy = CachePolicy.ENABLED

    /**
     * API for customizing the disk cache policy used during image loading in Coil.
     * Set this property to specify a custom disk cache policy using [CachePolicy].
     * Default: [CachePolicy.ENABLED]
     */
    var diskCachePolicy: CachePolicy = CachePolicy.ENABLED

    /**
     * API for customizing the network cache policy used during image loading in Coil.
     * Set this property to specify a custom network cache policy using [CachePolicy].
     * Default: [CachePolicy.ENABLED]
     */
    var networkCachePolicy: CachePolicy = CachePolicy.ENABLED

    /**
     * A map that stores coordinates of an image.
     */
    var imageCoordinates = hashMapOf<String, Int>()

    /**
     * Singleton instance of ImageUtilConfig for use within the application.
     */
    companion object {
        /**
         * Shared instance of ImageUtilConfig.
         */
        @JvmField
        val instance = ImageUtilConfig()

        /**
         * Get the singleton instance of ImageUtilConfig.
         * @return The singleton instance of ImageUtilConfig.
         */
        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * Get the custom loading image.
     * @return The Bitmap image to be displayed during image loading, or null if none is set.
     */
    fun getImage(): Bitmap? = image

    /**
     * Set a custom loading image.
     * @param bitmap The Bitmap image to be displayed during image loading.
     */
    fun setImage(bitmap: Bitmap) {
        // The shared instance keeps this bitmap until another one is set. The parameter is
        // non-null, so once set the image cannot be cleared back to null through this API.
        image = bitmap
    }

    /**
     * Get a Coil [CircleCropTransformation] for circular image display.
     * @return Coil [CircleCropTransformation] for circular image display.
     */
    fun getCircularImage(): CircleCropTransformation {
        // A new transformation is built on every call, and nothing is cached on the config. It
        // crops to a circle fitted to the smaller image dimension.
        return CircleCropTransformation()
    }

    /**
     * Get a Coil [RoundedCornersTransformation] for rounded corner image display.
     * @param radius The radius of the rounded corners.
     * @return Coil [RoundedCornersTransformation] for rounded corner image display.
     */
    fun getRoundCornerImage(radius: Float): RoundedCornersTransformation {
        // The same radius is applied to all four corners. Each call returns a fresh instance, so
        // different requests can use different radii.
        return RoundedCornersTransformation(radius)
    }
}
