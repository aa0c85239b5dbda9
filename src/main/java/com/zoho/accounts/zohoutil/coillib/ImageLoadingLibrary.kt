/*
 * Lets an activity obtain a profile photo from the camera or the gallery, pass it through
 * ProfileCropActivity, and also load remote images through Coil, reporting every outcome to a
 * PhotoFetchCallback. The pick flow is asynchronous and host-driven: takePhoto or
 * chooseFromGallery may only request a permission, so the host must forward permission results to
 * handleRequestPermissionResult and activity results to handleActivityResult. Those steps then
 * chain camera or gallery, crop, and finally the bitmap read from ImageUtilConfig. The imageUri
 * field carries state between launching the camera and handling its result, so the same instance
 * must see both calls. Remote loads build an ImageRequest.Builder from a base configuration, layer
 * on headers, crossfade, size or transformations, and hand it to load.
 */
package com.zoho.accounts.zohoutil.coillib

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64

import androidx.annotation.MainThread
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import coil.Coil
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.target.Target
import coil.transform.Transformation

import com.zoho.accounts.zohoaccounts.ProfileCropActivity
import com.zoho.accounts.zohoutil.ImageUtilConfig
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes.PERMISSION_FAILED_FOR_CAMERA
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes.PERMISSION_FAILED_FOR_STORAGE
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes.PHOTO_FETCH_FAILED
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes.PHOTO_UNSELECTED
import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes.PHOTO_URL_FAILED

import java.io.ByteArrayOutputStream

class ImageLoadingLibrary {
    /**
     * Holds the MediaStore row created just before the camera launch, or the uri returned by a
     * gallery pick. handleActivityResult reads it for the camera branch. If a different or fresh
     * instance handles the result, it is null and performCrop reports PHOTO_URL_FAILED.
     */
    private var imageUri: Uri? = null

    /**
     * If camera permission is already granted, the camera opens at once. Otherwise this only fires
     * the permission request under CAMERA_REQUEST and returns, and the flow resumes in
     * handleRequestPermissionResult.
     */
    fun takePhoto(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        val permission = Manifest.permission.CAMERA
        if (checkPermission(activity, CAMERA_REQUEST, permission)) {
            takePhotoFromCamera(activity, photoFetchCallback)
        }
    }

    fun chooseFromGallery(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        // From API 33 (TIRAMISU) reading images needs READ_MEDIA_IMAGES; older releases need
        // READ_EXTERNAL_STORAGE.
        val sdkVersion = Build.VERSION.SDK_INT
        val permission = if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // As with takePhoto, a false result means a request was issued under STORAGE_REQUEST and
        // the gallery opens later from handleRequestPermissionResult.
        if (checkPermission(activity, STORAGE_REQUEST, permission)) choosePhotoFromGallery(
            activity,
            photoFetchCallback
        )

    }

    /**
     * Any exception while preparing or starting the capture intent, such as no activity being able
     * to handle it, is reported as PHOTO_FETCH_FAILED instead of propagating.
     */
    private fun takePhotoFromCamera(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The row is created first so that EXTRA_OUTPUT can point the camera at it. The result
            // branch then crops this stored uri rather than reading the returned intent.
            imageUri = getImageUri(activity)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            activity.startActivityForResult(intent, CAMERA_REQUEST)
        } catch (exp: Exception) {
            val errorCodes = PHOTO_FETCH_FAILED
            errorCodes.setTrace(exp)
            photoFetchCallback.photoFetchFailed(errorCodes)
        }
    }

    /**
     * The picked image's uri comes back in the result intent's data and is read in the
     * STORAGE_REQUEST branch of handleActivityResult.
     */
    private fun choosePhotoFromGallery(activity: Activity, photoFetchCallback: PhotoFetchCallback) {
        try {
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            activity.startActivityForResult(intent, STORAGE_REQUEST)

        } catch (exp: Exception) {
            val errorCodes = PHOTO_FETCH_FAILED
            errorCodes.setTrace(exp)
            photoFetchCallback.photoFetchFailed(errorCodes)
        }
    }

    /**
     * Removes one entry from the disk and memory caches of Coil's current global loader. The key
     * is the url itself, which matches requests built without a cacheName. Entries stored under a
     * custom cacheName are only removed if that name is the same string.
     */
    fun clearCache(context: Context, url: String) {
        val imageLoader = Coil.imageLoader(context)
        imageLoader.diskCache?.remove(url)
        imageLoader.memoryCache?.remove(MemoryCache.Key(url))
    }

    /**
     * Clears both caches of whichever loader Coil currently holds. load replaces that loader on
     * every call, so this acts on the one from the most recent load.
     */
    fun clearCache(context: Context) {
        val imageLoader = Coil.imageLoader(context)
        imageLoader.memoryCache?.clear()
        imageLoader.diskCache?.clear()
    }

    /**
     * Inserts an image row carrying only a title and description into external storage and returns
     * whatever ContentResolver.insert yields, which may be null.
     */
    private fun getImageUri(context: Context): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "sso-profile-picture.jpg")
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera")
        return context.getContentResolver()
            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Called only after a crop returns RESULT_OK. It takes the bitmap held by the ImageUtilConfig
     * singleton. If none is set, the failure trace is a new exception named after the error code.
     */
    private fun getCroppedImage(photoFetchCallback: PhotoFetchCallback) {
        val photo = ImageUtilConfig.getInstance().getImage()
        if (photo != null) photoFetchCallback.photoFetchComplete(photo) else {
            val errorCodes = PHOTO_FETCH_FAILED
            errorCodes.setTrace(Exception(errorCodes.getName()))
            photoFetchCallback.photoFetchFailed(errorCodes)
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it asks for that single
     * permission under requestCode and returns false, so callers must not proceed. The same code
     * later tells handleRequestPermissionResult which action to resume.
     */
    fun checkPermission(
        activity: Activity,
        requestCode: Int,
        permission: String
    ): Boolean {
        return if (ContextCompat.checkSelfPermission(
                activity, permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(permission),
                requestCode
            )
            false
        } else {
            true
        }
    }

    fun handleRequestPermissionResult(
        activity: Activity,
        requestCode: Int,
        grantResults: IntArray,
        photoFetchCallback: PhotoFetchCallback
    ) {
        // Only the first grant result is read, matching the single permission requested in
        // checkPermission. An empty result array counts as denied.
        val grantResult = grantResults.getOrElse(0) { PackageManager.PERMISSION_DENIED }
        // Routing: camera granted launches the camera, and camera denied reports
        // PERMISSION_FAILED_FOR_CAMERA. Storage granted opens the gallery, and everything else
        // ends in PERMISSION_FAILED_FOR_STORAGE, including request codes this class never issued.
        // For example, code 1234 with a grant still ends in the storage failure.
        if (requestCode == CAMERA_REQUEST && grantResult == PackageManager.PERMISSION_GRANTED) takePhotoFromCamera(
            activity,
            photoFetchCallback
        ) else if (requestCode == CAMERA_REQUEST && grantResult == PackageManager.PERMISSION_DENIED) {
            val errorCode = PERMISSION_FAILED_FOR_CAMERA
            errorCode.setTrace(Exception(errorCode.getName()))
            photoFetchCallback.photoFetchFailed(errorCode)
        } else if (requestCode == STORAGE_REQUEST && grantResult == PackageManager.PERMISSION_GRANTED) choosePhotoFromGallery(
            activity,
            photoFetchCallback
        ) else {
            val errorCode = PERMISSION_FAILED_FOR_STORAGE
            errorCode.setTrace(Exception(errorCode.getName()))
            photoFetchCallback.photoFetchFailed(errorCode)
        }
    }

    /**
     * Host must call this from its activity-result handler for every result, because the crop step
     * is started through the same activity. A camera OK crops imageUri under CROP_REQUEST, and a
     * gallery OK crops the picked uri under CROP_STORAGE_REQUEST. A crop OK from either code reads
     * the cropped bitmap. Any other combination becomes PHOTO_UNSELECTED, for example the user
     * cancelling the camera (8001 with RESULT_CANCELED).
     */
    fun handleActivityResult(
        context: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        photoFetchCallback: PhotoFetchCallback
    ) {
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) performCrop(
            context,
            imageUri,
            CROP_REQUEST,
            photoFetchCallback
        ) else if (requestCode == STORAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            // A gallery result without a uri throws here instead of reaching the callback. A
            // present uri replaces the field, so getImageUri() afterwards returns the picked
            // image.
            imageUri = data?.data
                ?: throw NullPointerException("null cannot be cast to non-null type android.net.Uri")
            performCrop(context, imageUri, CROP_STORAGE_REQUEST, photoFetchCallback)
        } else if ((requestCode == CROP_REQUEST || requestCode == CROP_STORAGE_REQUEST) && resultCode == Activity.RESULT_OK) getCroppedImage(
            photoFetchCallback
        ) else {
            val errorCode = PHOTO_UNSELECTED
            errorCode.setTrace(Exception(errorCode.getName()))
            photoFetchCallback.photoFetchFailed(errorCode)
        }
    }

    /**
     * The context must be an Activity, since the cast below throws otherwise. The uri travels to
     * ProfileCropActivity as a string under the "imageUrl" extra. Both crop request codes lead to
     * the same getCroppedImage branch.
     */
    private fun performCrop(
        context: Context,
        imageUri: Uri?,
        requestCode: Int,
        imageLoadingCallbacks: PhotoFetchCallback
    ) {
        if (imageUri != null) {
            val cropIntent = Intent(context, ProfileCropActivity::class.java)
            cropIntent.putExtra("imageUrl", imageUri.toString())
            (context as Activity).startActivityForResult(cropIntent, requestCode)
        } else {
            // A null uri reports PHOTO_URL_FAILED through the callback instead of starting the
            // crop screen.
            val errorCode = PHOTO_URL_FAILED
            errorCode.setTrace(Exception(errorCode.getName()))
            imageLoadingCallbacks.photoFetchFailed(errorCode)
        }
    }

    /**
     * Reads the DATA column of the first row for the given uri through managedQuery. If the query
     * returns no rows, moveToFirst fails and getString throws rather than returning null.
     */
    fun getFilePathForGalleryImage(uri: Uri?, activity: Activity): String? {
        val filePath = arrayOf(MediaStore.Images.Media.DATA)
        val c: Cursor = activity.managedQuery(uri, filePath, null, null, null)
        val columnIndex: Int = c.getColumnIndexOrThrow(filePath[0])
        c.moveToFirst()
        return c.getString(columnIndex)
    }

    /**
     * Compresses to JPEG at quality 50 and returns the Base64 text as bytes; DEFAULT flags include
     * line breaks. A null bitmap skips compression, so zero bytes are encoded and the result is an
     * empty array.
     */
    fun getByteArray(bitmap: Bitmap?): ByteArray {
        val bytes = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        return Base64.encode(bytes.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Builds the base request keyed by url, then adds the single header from HeaderData.
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HeaderData,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        return getImageRequestBuilder(header, getImageRequestBuilder(context, img, photoFetchCallback))
    }

    /**
     * Same as above, but the base request is cached under cacheName instead of the url.
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HeaderData,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String
    ): ImageRequest.Builder {
        return getImageRequestBuilder(header, getImageRequestBuilder(context, img, photoFetchCallback, cacheName))
    }

    /**
     * Adds the header to the builder it is given and returns that same builder, so every header
     * overload mutates the base builder in place.
     */
    private fun getImageRequestBuilder(header:
                                       HeaderData, imageBuilder: ImageRequest.Builder): ImageRequest.Builder {
        imageBuilder.addHeader(header.headerKey, header.headerValue)
        return imageBuilder
    }

    /**
     * Base request: the url is both the data and the memory and disk cache key. The three cache
     * policies are read from ImageUtilConfig each time a request is built, so config changes
     * affect only later requests.
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val builder = ImageRequest.Builder(context).data(img.imageUrl)
            .memoryCachePolicy(ImageUtilConfig.getInstance().memoryCachePolicy)
            .diskCachePolicy(ImageUtilConfig.getInstance().diskCachePolicy)
            .networkCachePolicy(ImageUtilConfig.getInstance().networkCachePolicy)
            .memoryCacheKey(img.imageUrl)
            .diskCacheKey(img.imageUrl)
            .listener(object : ImageRequest.Listener {
                @MainThread
                override fun onStart(request: ImageRequest) {
                    super.onStart(request)
                }

                @MainThread
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)
                }

                @MainThread
                override fun onCancel(request: ImageRequest) {
                    super.onCancel(request)
                }

                // Only this listener hook reports failures. The target's onError below stays
                // empty, so a failed load reaches the callback once, as PHOTO_FETCH_FAILED
                // carrying Coil's throwable.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    val errorCodes = PHOTO_FETCH_FAILED
                    errorCodes.setTrace(result.throwable)
                    photoFetchCallback.photoFetchFailed(errorCodes)
                }

            })
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {

                }

                // Success is delivered only as a bitmap, so the decoded drawable must be a
                // BitmapDrawable or this cast throws.
                override fun onSuccess(result: Drawable) {
                    photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap)
                }

                override fun onError(error: Drawable?) {}
            })
        return builder
    }

    /**
     * Identical to the url-keyed builder except that memory and disk entries are stored and looked
     * up under cacheName. One url can therefore be cached under several names, and
     * clearCache(context, url) does not reach those entries.
     */
    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        photoFetchCallback: PhotoFetchCallback,
        cacheName: String
    ): ImageRequest.Builder {
        val builder = ImageRequest.Builder(context).data(img.imageUrl)
            .memoryCachePolicy(ImageUtilConfig.getInstance().memoryCachePolicy)
            .diskCachePolicy(ImageUtilConfig.getInstance().diskCachePolicy)
            .networkCachePolicy(ImageUtilConfig.getInstance().networkCachePolicy)
            .memoryCacheKey(cacheName)
            .diskCacheKey(cacheName)
            .listener(object : ImageRequest.Listener {
                @MainThread
                override fun onStart(request: ImageRequest) {
                    super.onStart(request)
                }

                @MainThread
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    super.onSuccess(request, result)
                }

                @MainThread
                override fun onCancel(request: ImageRequest) {
                    super.onCancel(request)
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    super.onError(request, result)
                    val errorCodes = PHOTO_FETCH_FAILED
                    errorCodes.setTrace(result.throwable)
                    photoFetchCallback.photoFetchFailed(errorCodes)
                }

            })
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {

                }

                override fun onSuccess(result: Drawable) {
                    photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap)
                }

                override fun onError(error: Drawable?) {}
            })
        return builder
    }

    @JvmOverloads
    fun getImage(
        context: Context,
        img: ImageData,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(context, getImageRequestBuilder(context, img, photoFetchCallback))
    }

    @JvmOverloads
    fun getImage(
        context: Context,
        img: ImageData,
        header: HeaderData,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(context, getImageRequestBuilder(context, img, header, photoFetchCallback))
    }

    @JvmOverloads
    fun getImage(
        context: Context,
        img: ImageData,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(
            context,
            getImageRequestBuilder(context, img, duration, photoFetchCallback)
        )
    }

    @JvmOverloads
    fun getImage(
        context: Context,
        img: ImageData,
        header: HeaderData,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(
            context,
            getImageRequestBuilder(context, img, header, duration, photoFetchCallback)
        )
    }

    @JvmOverloads
    fun getImage(
        context: Context,
        img: ImageData,
        trans: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(
            context,
            getImageRequestBuilder(context, img, trans, photoFetchCallback)
        )
    }

    fun getImage(
            context: Context,
            img: ImageData,
            header: HeaderData,
            trans: Transformation,
            photoFetchCallback: PhotoFetchCallback
    ) {
        load(
                context,
                getImageRequestBuilder(context, img, header, trans, photoFetchCallback)
        )
    }

    fun getImage(
            context: Context,
            img: ImageData,
            header: HeaderData,
            trans: Transformation,
            photoFetchCallback: PhotoFetchCallback,
            cacheName: String
    ) {
        load(
                context,
                getImageRequestBuilder(context, img, header, trans, photoFetchCallback, cacheName)
        )
    }

    /**
     * Width and height are passed to Coil's size in pixels, so the image is decoded to fit that
     * size rather than at its full resolution.
     */
    @JvmOverloads
    fun getImage(
        context: Context,
        img: ImageData,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(
            context,
            getImageRequestBuilder(context, img, width, height, photoFetchCallback)
        )
    }

    fun getImage(
        context: Context,
        img: ImageData,
        header: HeaderData,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ) {
        load(
            context,
            getImageRequestBuilder(context, img, header, width, height, photoFetchCallback)
        )
    }

    /**
     * Transformations run in the order given, trans first and then trans1.
     */
    @JvmOverloads
    fun getImage(
            context: Context,
            img: ImageData,
            trans: Transformation,
            trans1: Transformation,
            photoFetchCallback: PhotoFetchCallback
    ) {
        load(
                context,
                getImageRequestBuilder(context, img, trans, trans1, photoFetchCallback)
        )
    }

    @JvmOverloads
    fun getImage(
            context: Context,
            img: ImageData,
            header: HeaderData,
            trans: Transformation,
            trans1: Transformation,
            photoFetchCallback: PhotoFetchCallback
    ) {
        load(
                context,
                getImageRequestBuilder(context, img, header, trans, trans1, photoFetchCallback)
        )
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        // Reuses the url-keyed base builder and only adds the size, so caching and callbacks are
        // the same as in the plain getImage.
        val imageRequest = getImageRequestBuilder(context, img, photoFetchCallback)
        imageRequest.size(width, height)
        return imageRequest
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HeaderData,
        width: Int,
        height: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val imageRequest = getImageRequestBuilder(context, img, header, photoFetchCallback)
        imageRequest.size(width, height)
        return imageRequest
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val imageRequest = getImageRequestBuilder(context, img, photoFetchCallback)
        // Sets Coil's crossfade duration in milliseconds on the base builder.
        imageRequest.crossfade(duration)
        return imageRequest
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        header: HeaderData,
        duration: Int,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val imageRequest = getImageRequestBuilder(context, img, header, photoFetchCallback)
        imageRequest.crossfade(duration)
        return imageRequest
    }

    private fun getImageRequestBuilder(
        context: Context,
        img: ImageData,
        trans: Transformation,
        photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val imageRequest = getImageRequestBuilder(context, img, photoFetchCallback)
        // Replaces the request's transformation list with this one entry.
        imageRequest.transformations(trans)
        return imageRequest
    }

    private fun getImageRequestBuilder(
            context: Context,
            img: ImageData,
            header: HeaderData,
            trans: Transformation,
            photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val imageRequest = getImageRequestBuilder(context, img, header, photoFetchCallback)
        imageRequest.transformations(trans)
        return imageRequest
    }

    private fun getImageRequestBuilder(
            context: Context,
            img: ImageData,
            header: HeaderData,
            trans: Transformation,
            photoFetchCallback: PhotoFetchCallback,
            cacheName: String
    ): ImageRequest.Builder {
        // Uses the cacheName-keyed base builder, so this is the only getImage path whose results
        // are not cached under the url.
        val imageRequest = getImageRequestBuilder(context, img, header, photoFetchCallback, cacheName)
        imageRequest.transformations(trans)
        return imageRequest
    }

    private fun getImageRequestBuilder(
            context: Context,
            img: ImageData,
            trans: Transformation,
            trans1: Transformation,
            photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val imageRequest = getImageRequestBuilder(context, img, photoFetchCallback)
        imageRequest.transformations(trans, trans1)
        return imageRequest
    }

    private fun getImageRequestBuilder(
            context: Context,
            img: ImageData,
            header: HeaderData,
            trans: Transformation,
            trans1: Transformation,
            photoFetchCallback: PhotoFetchCallback
    ): ImageRequest.Builder {
        val imageRequest = getImageRequestBuilder(context, img, header, photoFetchCallback)
        imageRequest.transformations(trans, trans1)
        return imageRequest
    }

    /**
     * Every call builds a new ImageLoader that ignores HTTP cache headers, so responses are cached
     * even when the server forbids it. That loader is installed as Coil's global singleton before
     * enqueueing. The request runs asynchronously, and results arrive only through the listener
     * and target set on the builder.
     */
    private fun load(context: Context, imageRequest: ImageRequest.Builder) {
        val imageLoader = ImageLoader.Builder(context)
            .respectCacheHeaders(false)
            .build()
        Coil.setImageLoader(imageLoader)
        imageLoader.enqueue(imageRequest.build())
    }

    /**
     * Returns the last camera target row or gallery pick, or null before either flow has run on
     * this instance.
     */
    fun getImageUri(): Uri? {
        return imageUri
    }

    /**
     * Receives the outcomes of both the pick-and-crop flow and the remote loads. A success carries
     * the bitmap, and a failure carries one of the ImageErrorCodes values used above.
     */
    interface PhotoFetchCallback {
        fun photoFetchComplete(bitmap: Bitmap?)
        fun photoFetchInitiated(photo: Drawable?)
        fun photoFetchFailed(error: ImageErrorCodes)
    }

    /**
     * The four codes are distinct, so routing in the two handlers is unambiguous. Camera and
     * storage codes are public for hosts that route results. If a host uses the same values for
     * its own requests, handleActivityResult will treat those results as this flow's.
     */
    companion object {
        const val CAMERA_REQUEST = 8001
        const val STORAGE_REQUEST = 8003
        private const val CROP_REQUEST = 8002
        private const val CROP_STORAGE_REQUEST = 8004
    }
}
