/*
 * Loads profile and other images through Glide, using a stored cache key per id, or per url for
 * SVGs, to decide whether a cached copy can be shown or the network must be asked again. Each key
 * holds a random UUID and a timestamp. The UUID becomes the Glide signature, so a cached entry
 * stays addressable until the timestamp is eight hours old, or one minute old for original profile
 * images. After that a new UUID is generated, which misses the cache and forces a fetch, while the
 * old signature still feeds a cache-only thumbnail. Every method reads the key before building the
 * request, sends the key as an X-Cachekey header, and writes keys back from Glide listeners once a
 * remote load completes.
 */
package com.zoho.cliq.chatclient.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.signature.ObjectKey
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import com.zoho.cliq.chatclient.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference
import jp.wasabeef.glide.transformations.BlurTransformation
import java.util.UUID
import java.util.concurrent.ExecutionException

/**
 * Holds no per-call state. Persistent state lives in CliqImageCachePreference, and factory is the
 * only mutable member.
 */
object CliqImageLoader {

    // Cached images are revalidated after eight hours
    const val cacheTimeInMillis = 28800000

    /**
     * Shared by every cross-fade transition below. With cross-fade enabled, the outgoing drawable
     * also fades out instead of staying under the new image.
     */
    var factory: DrawableCrossFadeFactory = DrawableCrossFadeFactory
        .Builder()
        .setCrossFadeEnabled(true)
        .build()

    /**
     * A UUID string uses hyphens and no underscores, so it stays a single segment when a cache key
     * is split on "_".
     */
    fun generateUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Removes the timestamp record stored for id. Callers pass "<id>_original" after a fresh
     * thumbnail arrives, so the original-size record is rebuilt on its next load.
     */
    fun clear(cliqUser: CliqUser, id: String, url: String?) {
        CliqImageCachePreference.removeLastModifiedTime(cliqUser, id)

        // Only urls under the contact url get their modified key dropped. The thumb query is
        // rewritten to its original form first, e.g. "...fs=thumb" becomes "...fs=original", so
        // the key stored for the full-size image is the one removed.
        if (url != null && url.startsWith(SSOConstants.contact_url)){
            val replace = url.replace("fs=thumb", "fs=original")

            CliqImageCachePreference.removeModifiedKey(cliqUser, replace)
        }


    }

    /**
     * Starts an asynchronous bitmap load and does not wait for it. The result reaches the caller
     * only through listener, because the future returned by submit is discarded.
     */
    fun loadBitmap(
        context: Context,
        cliqUser: CliqUser,
        url: String,
        id: String,
        size: Int,
        auth: Boolean,
        listener: RequestListener<Bitmap>?
    ) {
        // size is used directly as pixels here, while getBitmap converts its size from dp.
        val w = size
        val h = size
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        val signature: String
        val cacheKey: String

        val existingCacheKey = CliqImageCachePreference.getCacheKey(cliqUser, id)

        val currentTime = System.currentTimeMillis()

        // No stored key means first use. A new signature is made and the request is allowed to
        // reach the network.
        if (existingCacheKey == null) {
            signature = "${id}_${generateUUID()}"
            cacheKey = "${signature}_${currentTime}"

        } else {
            // Only the last two segments are read, so underscores inside id do not matter. For
            // example "u_1_ab-cd_1000" gives lastModifiedTime 1000 and existingSignature "ab-cd".
            val splitCacheKey = existingCacheKey.split("_")

            val lastModifiedTime = splitCacheKey[splitCacheKey.size - 1].toLong()

            val existingSignature = splitCacheKey[splitCacheKey.size - 2]

            // Example: with lastModifiedTime 1000 and currentTime 28801000, 28801000 - 28800000 =
            // 1000 >= 1000, so the entry expires exactly eight hours after it was stamped.
            if (currentTime - cacheTimeInMillis >= lastModifiedTime) {
                signature = "${id}_${generateUUID()}"

                cacheKey = "${signature}_${currentTime}"

                // In this method the new signature is stored before the request runs. Any later
                // call within eight hours therefore uses the new signature in cache-only mode,
                // whether or not this fetch succeeds.
                CliqImageCachePreference.updateLastModifiedTime(
                    cliqUser,
                    id,
                    "${signature}_${currentTime}"
                )
            } else {
                // The signature is rebuilt as id plus the stored UUID. The load is then restricted
                // to Glide's caches, and Glide reports a failure instead of going to the network
                // when the entry is missing.
                signature = "${id}_${existingSignature}"

                cacheKey = existingCacheKey

                requestOptions.onlyRetrieveFromCache(true)
            }
        }

        // When auth is set, the token header and any custom request headers are added to the same
        // builder before the cache key header.
        val headers = LazyHeaders.Builder().apply {
            if (auth) {
                addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))
                IAMTokenUtil.setCustomRequestHeaders(this)

            }
            // The same key that is written back to preferences is sent with the request.
            addHeader("X-Cachekey", cacheKey)
        }.build()

        // The internal listener is added before the caller's listener. Preference updates
        // therefore run first, and because they return false, the caller is still notified.
        Glide.with(context)
            .asBitmap()
            .load(CliqGlideUrl(url, headers))
            .signature(ObjectKey(signature))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(requestOptions)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // The key is written even on failure. The next call within eight hours
                    // therefore treats this key as valid and does not retry the network.
                    CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, cacheKey)

                    if (id == cliqUser.zuid){
                        PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadBitmap | onLoadFailed", true)

                    }

                    // Returning false lets Glide pass the failure on to the next listener and the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    // Only network results update the records. Cache hits leave stored keys and
                    // timestamps untouched.
                    if (dataSource == DataSource.REMOTE) {

                        // The model is the CliqGlideUrl given to load. If a temporary modified key
                        // was recorded for its url, it is promoted to the stored modified key.
                        val tempModifiedKey = CliqImageCachePreference.getTempModifiedKey(cliqUser, (model as CliqGlideUrl).url)

                        if (tempModifiedKey != null) {
                            CliqImageCachePreference.updateModifiedKey(cliqUser, model.url, tempModifiedKey)
                        }

                        CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, cacheKey)

                        // A new thumbnail means any record kept for the original-size image, and
                        // its contact-url modified key, are dropped.
                        clear(cliqUser, "${id}_original", url)

                    }

                    // Connect logs are written only for the signed-in user's own image.
                    if (id == cliqUser.zuid){
                        PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadBitmap | onResourceReady | dataSource - ${dataSource?.name}, cacheKey - $cacheKey", true)
                    }

                    return false
                }
            })
            .addListener(listener)
            .submit(w, h)
    }

    /**
     * Same as the full overload with isOnlyCache false, so an expired entry goes back to the
     * network.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        context: Context,
        cliqUser: CliqUser,
        url: String,
        id: String,
        size: Int,
        auth: Boolean,
        circularImage: Boolean
    ): Bitmap? {
        return getBitmap(context, cliqUser, url, id, size, auth, circularImage, false)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(
        context: Context,
        cliqUser: CliqUser,
        url: String,
        id: String,
        size: Int,
        auth: Boolean,
        circularImage: Boolean,
        isOnlyCache: Boolean
    ): Bitmap? {
        // size is in dp and is converted to pixels for the request size, unlike loadBitmap.
        val w = ViewUtil.dpToPx(size)
        val h = ViewUtil.dpToPx(size)
        // The builder methods change requestOptions in place, so circle cropping applies only when
        // circularImage is set.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply {
                if (circularImage) {
                    centerCrop().apply(RequestOptions.circleCropTransform())
                }
            }
        val cacheKeyNew: String
        val cacheKey: String
        // Record kept on a 304: the signature whose cached entry is still valid, stamped now.
        val notModifiedCacheKey: String
        val signature: String
        val storedCacheKey = CliqImageCachePreference.getCacheKey(cliqUser, id)

        val currentTime = System.currentTimeMillis()

        // With nothing stored, all keys are the same fresh key. isOnlyCache has no effect here, so
        // the first load still hits the network.
        if (storedCacheKey == null) {
            signature = "${id}_${generateUUID()}"

            cacheKey = "${signature}_${currentTime}"

            cacheKeyNew = cacheKey

            notModifiedCacheKey = cacheKey

        } else {
            // cacheKey keeps the stored value so the logs show what was read from preferences.
            cacheKey = storedCacheKey

            val splitCacheKey = storedCacheKey.split("_")

            val lastModifiedTime = splitCacheKey[splitCacheKey.size - 1].toLong()

            val existingSignature = "${id}_${splitCacheKey[splitCacheKey.size - 2]}"

            // When isOnlyCache is true, an expired entry still takes the cache-only branch,
            // whatever its age.
            if (currentTime - cacheTimeInMillis >= lastModifiedTime && isOnlyCache == false) {
                signature = "${id}_${generateUUID()}"

                cacheKeyNew = "${signature}_${currentTime}"

                // The old signature is stamped with the current time and written now, before the
                // request. Until a remote load stores the new key, later calls keep using the
                // cached entry under the old signature for eight more hours.
                notModifiedCacheKey = "${existingSignature}_${currentTime}"

                CliqImageCachePreference.updateLastModifiedTime(
                    cliqUser,
                    id,
                    notModifiedCacheKey
                )
            } else {
                // A valid entry is read from Glide's caches only, and the header carries the
                // stored key unchanged.
                signature = existingSignature
                requestOptions.onlyRetrieveFromCache(true)
                cacheKeyNew = cacheKey
                notModifiedCacheKey = cacheKey
            }
        }

        val headers = LazyHeaders.Builder().apply {
            // Here the cache key header is added before the auth headers. That is the reverse of
            // the order used by the other loaders.
            addHeader("X-Cachekey", cacheKeyNew)
            if (auth) {
                addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))
                IAMTokenUtil.setCustomRequestHeaders(this)
            }
        }.build()


        // listener replaces any earlier listener on this request rather than adding one. The
        // bitmap is decoded at the dp-derived pixel size.
        val futureTarget = Glide.with(context)
            .asBitmap()
            .load(CliqGlideUrl(url, headers)).diskCacheStrategy(DiskCacheStrategy.ALL)
            .signature(ObjectKey(signature))
            .apply(requestOptions)
            .listener(
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failures are classified by matching text in the exception message. A
                        // failure with no message changes no records.
                        e?.let {
                            it.message?.let {
                                when {
                                    // This check must stay ahead of the generic "X-ResponseCode"
                                    // branch, which would also match a 304 message. A 304 keeps
                                    // the old signature in use, stamped with the current time so
                                    // the entry is not expired again.
                                    it.contains("X-ResponseCode=304") -> {
                                        CliqImageCachePreference.updateLastModifiedTime(
                                            cliqUser,
                                            id,
                                            notModifiedCacheKey
                                        )
                                    }
                                    // Any other response code leaves the records as they are.
                                    it.contains("X-ResponseCode") -> {
                                    }
                                    // An empty 204 reply stores the new key. Later calls then use
                                    // the new signature in cache-only mode.
                                    it.contains("status code: 204") -> {
                                        CliqImageCachePreference.updateLastModifiedTime(
                                            cliqUser,
                                            id,
                                            cacheKeyNew
                                        )
                                    }
                                }
                            }

                        }

                        // Logged only for the signed-in user's own id, with the stored key that
                        // was read.
                        if (id == cliqUser.zuid){
                            PNSLogUtil.insertConnectLog(cliqUser, "Glide load:getBitmap | onLoadFailed |  cacheKey - $cacheKey", true)
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On a network result the new key replaces the one written before the
                        // request, so the new signature becomes the valid one.
                        if (dataSource == DataSource.REMOTE) {
                            CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, cacheKeyNew)


                            val tempModifiedKey = CliqImageCachePreference.getTempModifiedKey(cliqUser, (model as CliqGlideUrl).url)

                            if (tempModifiedKey != null) {
                                CliqImageCachePreference.updateModifiedKey(cliqUser, model.url, tempModifiedKey)
                            }

                            clear(cliqUser, "${id}_original", url)
                        }

                        if (id == cliqUser.zuid){
                            PNSLogUtil.insertConnectLog(cliqUser, "Glide load:getBitmap | onResourceReady | dataSource - ${dataSource?.name}, cacheKey - $cacheKey", true)
                        }
                        return false
                    }
                }
            )
            .submit(w, h)

        // get blocks until the load ends. Glide rejects this call on the main thread, and a failed
        // or cache-only miss is thrown as ExecutionException.
        val bitmap = try {
            futureTarget.get()
        } finally {
            // The future is cleared after the bitmap has been read or the load has failed so Glide
            // can release the request.
            Glide.with(context).clear(futureTarget)
        }
        return bitmap
    }

    /**
     * Starts an asynchronous load with no view target. It shows the previously cached image as a
     * thumbnail while a possibly newer one is fetched.
     */
    fun getImageResource(
        context: Context,
        cliqUser: CliqUser,
        url: String,
        placeHolder: Drawable?,
        id: String,
        auth: Boolean,
        applyCircleCrop: Boolean,
        listener: RequestListener<Bitmap>?
    ) {

        // requestOptions drives the main request. requestOptionsCache keeps the thumbnail request
        // cache-only, so the thumbnail never hits the network.
        val requestOptions =
            RequestOptions().centerCrop()
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply {
                    if (applyCircleCrop) {
                        apply(RequestOptions.circleCropTransform())
                    }
                }

        val requestOptionsCache =
            RequestOptions().onlyRetrieveFromCache(true)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply {
                    if (applyCircleCrop) {
                        apply(RequestOptions.circleCropTransform())
                    }
                }

        // The helper may already have restamped the stored record when it finds the entry expired.
        val cliqGlideImageRequestData = getCliqGlideImageRequestData(cliqUser, id)

        val cacheKeyNew = cliqGlideImageRequestData.cacheKey

        // A still-valid entry is served from cache only. FRESH and EXPIRED entries may go to the
        // network.
        if (cliqGlideImageRequestData.cacheState == CacheState.VALID) {

            requestOptions.onlyRetrieveFromCache(true)

        }

        // Only the Authorization header is added here, with no custom request headers, followed by
        // the cache key header.
        val headers = LazyHeaders.Builder().apply {
            if (auth) {
                addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))
            }

            addHeader("X-Cachekey", cacheKeyNew)
        }.build()

        val cliqGlideUrl = CliqGlideUrl(url, headers)

        // The main request uses the current signature. The thumbnail uses the old signature, so
        // when the entry has expired, the old cached bitmap shows until the new UUID's fetch
        // completes. In the FRESH and VALID states both signatures are equal.
        Glide.with(context)
            .asBitmap()
            .load(cliqGlideUrl)
            .signature(ObjectKey(cliqGlideImageRequestData.signature))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .thumbnail(
                Glide
                    .with(context)
                    .asBitmap()
                    .load(cliqGlideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(ObjectKey(cliqGlideImageRequestData.existingSignature))
                    .transition(BitmapTransitionOptions.withCrossFade(factory))
                    .apply(requestOptionsCache)
            )
            .apply(requestOptions)
            .transition(BitmapTransitionOptions.withCrossFade(factory))
            .addListener(object : RequestListener<Bitmap> {
                // Failures are only reported as non-fatal. No preference record is changed.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.let { exception ->
                        CliqSdk.setNonFatalException(exception)
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // A network result makes the new key current and drops the original-size
                    // record.
                    if (dataSource == DataSource.REMOTE) {

                        val tempModifiedKey = CliqImageCachePreference.getTempModifiedKey(cliqUser, (model as CliqGlideUrl).url)

                        if (tempModifiedKey != null) {

                            CliqImageCachePreference.updateModifiedKey(cliqUser, model.url, tempModifiedKey)

                        }

                        CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, cliqGlideImageRequestData.cacheKey)
                        CliqImageLoader.clear(cliqUser, "${id}_original", url)

                    }

                    return false
                }


            })
            .addListener(listener)
            .submit()

    }

    /**
     * Convenience overload that applies circle cropping and passes no listener.
     */
    fun loadImage(
        context: Context,
        cliqUser: CliqUser,
        imageView: ImageView,
        url: String,
        placeHolder: Drawable?,
        id: String,
        auth: Boolean
    ) {
        loadImage(
            context,
            cliqUser,
            imageView,
            url,
            placeHolder,
            id,
            auth,
            true,
            null
        )
    }

    /**
     * Same as the full overload with no caller listener.
     */
    fun loadImage(
        context: Context,
        cliqUser: CliqUser,
        imageView: ImageView,
        url: String,
        placeHolder: Drawable?,
        id: String,
        auth: Boolean,
        applyCircleCrop: Boolean
    ) {
        loadImage(
            context,
            cliqUser,
            imageView,
            url,
            placeHolder,
            id,
            auth,
            applyCircleCrop,
            null
        )
    }

    /**
     * Loads into imageView using the same thumbnail scheme as getImageResource. This path also
     * adds the custom request headers and writes connect logs.
     */
    fun loadImage(
        context: Context,
        cliqUser: CliqUser,
        imageView: ImageView,
        url: String,
        placeHolder: Drawable?,
        id: String,
        auth: Boolean,
        applyCircleCrop: Boolean,
        listener: RequestListener<Bitmap>?
    ) {

        val requestOptions =
            RequestOptions().centerCrop()
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply {
                    if (applyCircleCrop) {
                        apply(RequestOptions.circleCropTransform())
                    }
                }

        val requestOptionsCache =
            RequestOptions().onlyRetrieveFromCache(true)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply {
                    if (applyCircleCrop) {
                        apply(RequestOptions.circleCropTransform())
                    }
                }

        val cliqGlideImageRequestData = getCliqGlideImageRequestData(cliqUser, id)

        val cacheKeyNew = cliqGlideImageRequestData.cacheKey

        // Valid entries are limited to the cache. The thumbnail shares their signature, so both
        // requests ask for the same cached item.
        if (cliqGlideImageRequestData.cacheState == CacheState.VALID) {

            requestOptions.onlyRetrieveFromCache(true)

        }

        val headers = LazyHeaders.Builder().apply {
            if (auth) {
                addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))
                IAMTokenUtil.setCustomRequestHeaders(this)

            }
            addHeader("X-Cachekey", cacheKeyNew)
        }.build()

        val cliqGlideUrl = CliqGlideUrl(url, headers)

        // Unlike getImageResource, this request is bound to imageView and is replaced when another
        // load targets that view.
        Glide.with(context)
            .asBitmap()
            .load(cliqGlideUrl)
            .signature(ObjectKey(cliqGlideImageRequestData.signature))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .thumbnail(
                Glide
                    .with(context)
                    .asBitmap()
                    .load(cliqGlideUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(ObjectKey(cliqGlideImageRequestData.existingSignature))
                    .transition(BitmapTransitionOptions.withCrossFade(factory))
                    .apply(requestOptionsCache)
            )
            .apply(requestOptions)
            .transition(BitmapTransitionOptions.withCrossFade(factory))
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    e?.let { exception ->
                        CliqSdk.setNonFatalException(exception)
                    }

                    // A cache-only load failed, meaning the entry was missing despite a valid key.
                    // The record for id is cleared so the stored key is not reused as valid on
                    // later calls.
                    if (cliqGlideImageRequestData.cacheState == CacheState.VALID) {
                        CliqImageLoader.clear(cliqUser, id, (model as CliqGlideUrl).url)
                    }

                    // Failures are logged for every id, not only the signed-in user's.
                    PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadImage | onLoadFailed | cacheKeyNew - ${cliqGlideImageRequestData.cacheKey}, cacheKey - ${cliqGlideImageRequestData.existingCacheKey}," +
                            " cacheState - ${cliqGlideImageRequestData.cacheState.name}", true)
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (dataSource == DataSource.REMOTE) {

                        val tempModifiedKey = CliqImageCachePreference.getTempModifiedKey(cliqUser, (model as CliqGlideUrl).url)

                        if (tempModifiedKey != null) {

                            CliqImageCachePreference.updateModifiedKey(cliqUser, model.url, tempModifiedKey)

                        }

                        CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, cliqGlideImageRequestData.cacheKey)

                        CliqImageLoader.clear(cliqUser, "${id}_original", url)

                    }

                    // Success is logged only for the signed-in user's own id.
                    if (id == cliqUser.zuid){
                        PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadImage | onResourceReady | dataSource - ${dataSource?.name}," +
                                " cacheKeyNew - ${cliqGlideImageRequestData.cacheKey}, cacheKey - ${cliqGlideImageRequestData.existingCacheKey}," +
                                " cacheState - ${cliqGlideImageRequestData.cacheState.name}", true)

                    }


                    return false
                }


            })
            .addListener(listener)
            .into(imageView)
    }

    /**
     * Loads an SVG as a PictureDrawable, keyed by url instead of an id, with circle cropping and
     * no auth header.
     */
    fun loadSVGImage(
        context: Context, cliqUser: CliqUser,
        imageView: ImageView,
        url: String,
        placeHolder: Drawable
    ) {

        // Only the source data is cached on disk. The cache-only thumbnail request mirrors these
        // options.
        val requestOptions =
            RequestOptions().centerCrop()
                .placeholder(placeHolder)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.DATA)


        val sfThumbnailRequest = RequestOptions().onlyRetrieveFromCache(true)
            .placeholder(placeHolder)
            .apply(RequestOptions.circleCropTransform())
            .diskCacheStrategy(DiskCacheStrategy.DATA)

        val headers = LazyHeaders.Builder()

        // Records for SVGs are stored under the url itself.
        val existingCacheKey = CliqImageCachePreference.getCacheKey(cliqUser, url)

        val currentTime = System.currentTimeMillis()

        val cacheKeyNew: String
        val signature: String
        val existingSignature: String

        // On first use the thumbnail and main requests share the new signature.
        if (existingCacheKey == null) {
            signature = "${url}_${generateUUID()}"

            cacheKeyNew = "${signature}_${currentTime}"

            existingSignature = signature

        } else {
            val splitCacheKey = existingCacheKey.split("_")

            val lastModifiedTime = splitCacheKey[splitCacheKey.size - 1].toLong()

            existingSignature = "${url}_${splitCacheKey[splitCacheKey.size - 2]}"

            // Same eight-hour rule as the bitmap loaders. The old signature is restamped with the
            // current time before the fetch.
            if (currentTime - cacheTimeInMillis >= lastModifiedTime) {
                signature = "${url}_${generateUUID()}"

                cacheKeyNew = "${signature}_${currentTime}"

                CliqImageCachePreference.updateLastModifiedTime(
                    cliqUser,
                    url,
                    "${existingSignature}_${currentTime}"
                )
            } else {
                // A valid entry is served from cache only, under the stored signature.
                requestOptions.onlyRetrieveFromCache(true)

                signature = existingSignature

                cacheKeyNew = existingCacheKey
            }
        }

        headers.addHeader("X-Cachekey", cacheKeyNew)

        val headers1 = headers.build()

        val cliqGlideUrl = CliqGlideUrl(url, headers1)
        // The thumbnail asks only the cache for the old signature. The main request may fetch anew
        // under the new one.
        Glide.with(context)
            .`as`(PictureDrawable::class.java)
            .load(cliqGlideUrl)
            .signature(ObjectKey(signature))
            .thumbnail(
                Glide
                    .with(context)
                    .`as`(PictureDrawable::class.java)
                    .load(cliqGlideUrl)
                    .signature(ObjectKey(existingSignature))
                    .listener(object : RequestListener<PictureDrawable> {
                        // Each PictureDrawable request switches its view to a software layer when
                        // a picture is shown and back to no layer on failure. The cast assumes the
                        // target is an ImageViewTarget, which into(imageView) provides.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<PictureDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            (target as ImageViewTarget<*>).view.setLayerType(
                                View.LAYER_TYPE_NONE,
                                null
                            )
                            return false
                        }

                        override fun onResourceReady(
                            resource: PictureDrawable,
                            model: Any,
                            target: Target<PictureDrawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            (target as ImageViewTarget<*>).view.setLayerType(
                                View.LAYER_TYPE_SOFTWARE,
                                null
                            )
                            return false
                        }
                    })
                    .apply(sfThumbnailRequest)
            )
            .apply(requestOptions)
            .addListener(object : RequestListener<PictureDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<PictureDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    (target as ImageViewTarget<*>).view.setLayerType(View.LAYER_TYPE_NONE, null)
                    return false
                }

                override fun onResourceReady(
                    resource: PictureDrawable,
                    model: Any,
                    target: Target<PictureDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    (target as ImageViewTarget<*>).view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    // A network result stores the new key for the url and clears the url's
                    // original-size record.
                    if (dataSource == DataSource.REMOTE) {

                        CliqImageCachePreference.updateLastModifiedTime(cliqUser, url, cacheKeyNew)

                        clear(cliqUser, "${url}_original", url)

                    }
                    return false
                }
            })
            .into(imageView)
    }


    /**
     * Convenience overload that loads the unblurred thumbnail resource.
     */
    fun loadUserBlurImage(
        context: Context,
        cliqUser: CliqUser,
        imageView: ImageView,
        url: String,
        thumbnailResId: Int?,
        id: String,
        cornerRadius: Int
    ) {
        loadUserBlurImage(context, cliqUser, imageView, url, thumbnailResId, id, false, cornerRadius)
    }

    /**
     * Loads the full-size profile image, showing a cache-only thumbnail first. Both results go
     * only to the given listeners, because nothing is bound to a view.
     */
    fun loadUserProfileOriginalImage(
        context: Context,
        cliqUser: CliqUser,
        thumbUrl: String,
        originalUrl: String,
        id: String,
        width: Int,
        height: Int,
        thumbImageListener: RequestListener<Bitmap>,
        originalImageListener: RequestListener<Bitmap>,
    ) {

        // requestOptions may become cache-only below. requestOptionsCache is always cache-only,
        // for the thumbnail.
        val requestOptions =
            RequestOptions()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        val requestOptionsCache =
            RequestOptions()
                .fitCenter()
                .onlyRetrieveFromCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        val cacheKey = CliqImageCachePreference.getCacheKey(cliqUser, id)

        // Without a stored key for the thumbnail, nothing is loaded and no listener is called.
        if (cacheKey == null) {

            return
        }

        // The original image has its own record, under "<id>_original".
        val originalCacheKey = CliqImageCachePreference.getCacheKey(cliqUser, "${id}_original")

        val headers = LazyHeaders.Builder()

        headers.addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))

        IAMTokenUtil.setCustomRequestHeaders(headers)

        val thumbnailSignature: String
        val thumbnailManifestUrl: CliqGlideUrl

        // Once the original image is cached, it serves as the thumbnail
        if (originalCacheKey != null) {
            // The thumbnail signature comes from the original's stored UUID and pairs with the
            // original url. Otherwise it comes from the thumbnail key and thumbUrl.
            val splitCacheKey = originalCacheKey.split("_")

            thumbnailSignature = "${id}_${splitCacheKey[splitCacheKey.size - 2]}"

            thumbnailManifestUrl = CliqGlideUrl(originalUrl, headers.build())
        } else {
            val splitCacheKey = cacheKey.split("_")

            thumbnailSignature = "${id}_${splitCacheKey[splitCacheKey.size - 2]}"

            thumbnailManifestUrl = CliqGlideUrl(thumbUrl, headers.build())
        }

        // A separate builder supplies the original request's headers, including its cache key.
        val originalImageHeaders = LazyHeaders.Builder()

        originalImageHeaders.addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))

        IAMTokenUtil.setCustomRequestHeaders(originalImageHeaders)

        // The original request sends the thumbnail id's stored key as X-Cachekey, not the
        // original's key.
        val originalImageManifestUrl =
            CliqGlideUrl(originalUrl, originalImageHeaders.addHeader("X-Cachekey", cacheKey).build())

        val currentTime = System.currentTimeMillis()

        val originalImageSignature: String
        val cacheKeyOriginalImage: String

        if (originalCacheKey == null) {
            originalImageSignature = "${id}_${generateUUID()}"

            cacheKeyOriginalImage = "${originalImageSignature}_${currentTime}"
        } else {
            val splitCacheKey = originalCacheKey.split("_")

            val lastModifiedTime = splitCacheKey[splitCacheKey.size - 1].toLong()

            val existingSignature = splitCacheKey[splitCacheKey.size - 2]

            // The original image expires after 60000 ms. For example, a stamp of 1000 expires once
            // currentTime reaches 61000.
            if (currentTime - 60000 >= lastModifiedTime) {
                originalImageSignature = "${id}_${generateUUID()}"

                cacheKeyOriginalImage = "${originalImageSignature}_${currentTime}"

                // The old UUID is restamped with the current time for "<id>_original" before the
                // fetch, matching the other expiry branches.
                CliqImageCachePreference.updateLastModifiedTime(cliqUser, "${id}_original", "${id}_${existingSignature}_${currentTime}")
            } else {
                originalImageSignature = "${id}_${existingSignature}"

                // Within the minute the original is read from cache only, and
                // cacheKeyOriginalImage falls back to the thumbnail id's key.
                requestOptions.onlyRetrieveFromCache(true)

                cacheKeyOriginalImage = cacheKey
            }
        }

        // The thumbnail listener from the caller sees only the cache-only thumbnail. The original
        // listener runs after the internal one below.
        Glide.with(context)
            .asBitmap()
            .load(originalImageManifestUrl)
            .signature(ObjectKey(originalImageSignature))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(
                Glide.with(context)
                    .asBitmap()
                    .load(thumbnailManifestUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(ObjectKey(thumbnailSignature))
                    .addListener(thumbImageListener)
                    .apply(requestOptionsCache)
            )
            .apply(requestOptions)
            .addListener(object : RequestListener<Bitmap> {

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {

                    if (id == cliqUser.zuid) {
                        PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadProfileUserOriginalImage | onLoadFailed | cacheKeyNew - ${cacheKeyOriginalImage}, cacheKey - ${cacheKey}", true)
                    }
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

                    if (dataSource == DataSource.REMOTE) {

                        val tempModifiedKey = CliqImageCachePreference.getTempModifiedKey(cliqUser, (model as CliqGlideUrl).url)

                        if (tempModifiedKey != null) {

                            CliqImageCachePreference.updateModifiedKey(cliqUser, model.url, tempModifiedKey)

                        }

                        // Only a network result stores the original's new key under
                        // "<id>_original".
                        CliqImageCachePreference.updateLastModifiedTime(cliqUser, "${id}_original", cacheKeyOriginalImage)

                    }

                    if (id == cliqUser.zuid) {
                        PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadProfileUserOriginalImage | onResourceReady | dataSource - ${dataSource?.name}, cacheKeyNew - ${cacheKeyOriginalImage}, cacheKey - ${cacheKey}", true)
                    }
                    return false
                }

            })
            .addListener(originalImageListener)
            .submit()

    }

    /**
     * Always fetches a new copy. The fresh UUID signature cannot match any cached entry, so the
     * request goes to the network.
     */
    fun forceLoadUserProfileImage(
        context: Context,
        cliqUser: CliqUser,
        imageView: ImageView,
        url: String,
        id: String,
        listener: RequestListener<Bitmap>?
    ) {
        val requestOptions = RequestOptions()
            .centerCrop()
            .apply(RequestOptions.circleCropTransform())
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        val headers = LazyHeaders.Builder()

        val currentTime = System.currentTimeMillis()

        val signature = "${id}_${generateUUID()}"


        // The new key is written before the load starts, whatever the outcome.
        CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, "${signature}_${currentTime}")

        IAMTokenUtil.setCustomRequestHeaders(headers)

        headers.addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))

        val cliqGlideUrl = CliqGlideUrl(url, headers.build())

        // A local file from the file cache is used as the thumbnail while the remote image loads.
        val thumbFile = ImageUtils.INSTANCE.fileCache.getFile(cliqUser, "profpict.jpg")

        // The local thumbnail skips both memory and disk caches, so a changed file is read again
        // on every call.
        Glide.with(context)
            .asBitmap()
            .load(cliqGlideUrl)
            .signature(ObjectKey(signature))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(Glide.with(context)
                .asBitmap()
                .load(thumbFile)
                .apply(
                    RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.circleCropTransform())
                )
            )
            .apply(requestOptions)
            .addListener(listener)
            .into(imageView)
    }

    /**
     * Loads a blurred copy of the image into imageView, with a resource drawable as the
     * placeholder thumbnail.
     */
    fun loadUserBlurImage(
        context: Context,
        cliqUser: CliqUser,
        imageView: ImageView,
        url: String,
        thumbnailResId: Int?,
        id: String,
        blurThumbNail: Boolean,
        cornerRadius: Int = 0
    ) {
        val baseRequestOptions =
            RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Transforms apply in order: blur with radius 25 and sampling 7, then fit-center, then
        // rounded corners. Any positive cornerRadius selects the rounded variant, with a fixed
        // radius of 6.
        val requestOptions = if (cornerRadius > 0) {
            baseRequestOptions.transform(
                BlurTransformation(25, 7), FitCenter(), RoundedCorners(6)
            )
        } else {
            baseRequestOptions.transform(
                BlurTransformation(25, 7), FitCenter()
            )
        }

        val headers = LazyHeaders.Builder()

        headers.addHeader("Authorization", ZCUtil.getIAMTokenHeader(cliqUser))


        IAMTokenUtil.setCustomRequestHeaders(headers)

        val storedCacheKey = CliqImageCachePreference.getCacheKey(cliqUser, id)

        val currentTimeInMillis = System.currentTimeMillis()

        val cacheKey: String

        val cacheKeyNew: String

        val signature: String

        // The same key lifecycle as getBitmap is used, without the isOnlyCache override.
        if (storedCacheKey == null) {
            signature = "${id}_${generateUUID()}"

            cacheKeyNew = "${signature}_${currentTimeInMillis}"

            cacheKey = cacheKeyNew
        } else {
            cacheKey = storedCacheKey

            val splitCacheKey = storedCacheKey.split("_")

            val lastModifiedTime = splitCacheKey[splitCacheKey.size - 1].toLong()

            val existingKey = "${id}_${splitCacheKey[splitCacheKey.size - 2]}"

            // An expired entry restamps its old signature with the current time, then fetches
            // under a new UUID.
            if (currentTimeInMillis - cacheTimeInMillis >= lastModifiedTime) {
                signature = "${id}_${generateUUID()}"

                cacheKeyNew = "${signature}_${currentTimeInMillis}"

                CliqImageCachePreference.updateLastModifiedTime(
                    cliqUser,
                    id,
                    "${existingKey}_${currentTimeInMillis}"
                )

            } else {

                cacheKeyNew = cacheKey

                // A valid entry is restricted to cache, under the stored signature.
                requestOptions.onlyRetrieveFromCache(true)

                signature = existingKey
            }
        }

        headers.addHeader("X-Cachekey", cacheKeyNew)

        val cliqGlideUrl = CliqGlideUrl(url, headers.build())

        // blurThumbNail blurs the placeholder with radius 25 and sampling 1. Otherwise the
        // resource is only fit-centered.
        val placeHolderRequest = if (blurThumbNail) {
            Glide.with(context)
                .asBitmap()
                .load(thumbnailResId)
                .apply(
                    RequestOptions()
                        .transform(BlurTransformation(25, 1)))
        } else {
            Glide.with(context)
                .asBitmap()
                .fitCenter()
                .load(thumbnailResId)
        }

        // Unlike the other loaders, no disk cache strategy is set here beyond the one in
        // requestOptions.
        Glide.with(context)
            .asBitmap()
            .load(cliqGlideUrl)
            .signature(ObjectKey(signature))
            .thumbnail(placeHolderRequest)
            .apply(requestOptions)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Failure still stores the new key, so calls within the next eight hours treat
                    // it as valid and load from cache only.
                    CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, cacheKeyNew)

                    if (id == cliqUser.zuid){
                        PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadUserBlurImage | onLoadFailed", true)

                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (dataSource == DataSource.REMOTE) {

                        val tempModifiedKey = CliqImageCachePreference.getTempModifiedKey(cliqUser, (model as CliqGlideUrl).url)

                        if (tempModifiedKey != null) {

                            CliqImageCachePreference.updateModifiedKey(cliqUser, model.url, tempModifiedKey)

                        }

                        CliqImageCachePreference.updateLastModifiedTime(cliqUser, id, cacheKeyNew)
                        clear(cliqUser, "${id}_original", url)
                    }

                    if (id == cliqUser.zuid){
                        PNSLogUtil.insertConnectLog(cliqUser, "Glide load:loadUserBlurImage | onResourceReady | dataSource - ${dataSource?.name}, cacheKeyNew - $cacheKeyNew, cacheKey - $cacheKey", true)

                    }

                    return false
                }

            })
            .into(imageView)
    }

    // Cache keys have the form <id>_<uuid>_<lastModifiedTime>, signatures the form <id>_<uuid>
    fun getCliqGlideImageRequestData(cliqUser: CliqUser, id: String): CliqGlideImageRequestData {

        // Shared by getImageResource and loadImage. Returns a FRESH state with one new key when
        // nothing is stored, EXPIRED with a new signature when the stored stamp is eight hours
        // old, and VALID when the stored key can be reused.
        val cacheKey = CliqImageCachePreference.getCacheKey(cliqUser, id)

        val cacheKeyNew: String

        val currentTimeMillis = System.currentTimeMillis()

        val existingCacheKey: String
        val existingSignature: String

        val signature: String
        val existingCacheState: CacheState

        // With no record, the new signature doubles as the existing one, so the thumbnail and main
        // requests in callers match.
        if (cacheKey == null) {
            existingSignature = "${id}_${generateUUID()}"

            cacheKeyNew = "${existingSignature}_${currentTimeMillis}"

            signature = existingSignature

            existingCacheKey = cacheKeyNew

            existingCacheState = CacheState.FRESH
        } else {

            val splitCacheKey = cacheKey.split("_")

            val lastModifiedTime = splitCacheKey[splitCacheKey.size - 1].toLong()

            existingSignature = "${id}_${splitCacheKey[splitCacheKey.size - 2]}"

            // Example: stored "u_ab_1000" at time 28801000 is expired. It is restamped as
            // "u_ab_28801000", while the request uses "u_<new uuid>_28801000".
            if (currentTimeMillis - cacheTimeInMillis >= lastModifiedTime) {

                signature = "${id}_${generateUUID()}"
                cacheKeyNew = "${signature}_${currentTimeMillis}"

                existingCacheState = CacheState.EXPIRED

                // The restamp is stored before any request runs. If the fetch never succeeds, the
                // old signature is treated as valid for eight more hours.
                CliqImageCachePreference.updateLastModifiedTime(
                    cliqUser,
                    id,
                    "${existingSignature}_${currentTimeMillis}"
                )

                existingCacheKey = cacheKey
            } else {
                // VALID keeps the stored key and signature, and callers switch to cache-only
                // loading.
                existingCacheState = CacheState.VALID

                signature = existingSignature

                cacheKeyNew = cacheKey

                existingCacheKey = cacheKey

            }
        }

        // Callers read the second value as the key to send and store, and the fourth as the
        // signature for the main request.
        return CliqGlideImageRequestData(
            existingCacheKey,
            cacheKeyNew,
            existingSignature,
            signature,
            existingCacheState
        )

    }

}
