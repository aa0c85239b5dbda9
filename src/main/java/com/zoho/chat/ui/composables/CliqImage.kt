/*
 * Renders chat and profile images in Compose by running Glide loads into a remembered drawable
 * state. CliqGlideImage is the shared core: it starts one request per model/options pair, copies
 * the placeholder, error and final drawables into Compose state, and clears its target on dispose.
 * CliqImage, CliqImageWithPlaceHolder and CliqUrlImage each build a placeholder, a header-carrying
 * CliqGlideUrl, a cache-only thumbnail request and signed main options. They pass hooks that
 * update CliqImageCachePreference after a failure or a network load. UserProfileImage wraps
 * CliqImage for round user avatars, and getPlaceHolder draws the round letter placeholder.
 */
package com.zoho.chat.ui.composables

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zoho.chat.MyApplication
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqGlideUrl
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference
import java.util.Locale
import java.util.Objects

/**
 * Draws whatever drawable the request last delivered: the placeholder while loading, the error
 * drawable on failure, then the result. Nothing is drawn while the state is null. On success
 * onSuccess is called twice: first from the listener with the real target and DataSource, then
 * from the target with null target, null DataSource and false. Callers that must react once filter
 * on DataSource. The size parameter does not reach the Glide request.
 */
@Composable
@SuppressLint("RememberReturnType")
fun CliqGlideImage(
    model: Any,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    thumbnail: RequestBuilder<Drawable>? = null,
    requestOptions: RequestOptions? = null,
    size:Int,
    onFailed : (( GlideException?, Any?, Target<Drawable?>?, Boolean) -> Unit)? = null,
    onSuccess : (( Drawable?, Any?, Target<Drawable?>?, DataSource?, Boolean ) -> Unit)? = null,
) {
    val context = LocalContext.current.applicationContext
    // Keyed like the request below, so a new model or options object starts from a fresh null
    // state instead of showing the previous image.
    val glideDrawable = remember(model, requestOptions) { mutableStateOf<Drawable?>(null) }
    // Starts the Glide load once per model/options pair and mirrors its drawable into the state
    val glideTarget = remember(model, requestOptions) {
        // Options are applied before the thumbnail is attached. A null for either leaves the
        // builder as it was.
        val requestBuilder = Glide
            .with(context)
            .load(model)
            .run {
                requestOptions?.let { apply(it) } ?: this
            }
            .run {
                thumbnail?.let { thumbnail(it) } ?: this
            }
            // Both listener methods return false so that Glide still hands the error or result to
            // the CustomTarget below. Returning true would stop the state from being updated.
            requestBuilder.addListener(object: RequestListener<Drawable?>{
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    Objects.toString(e)
                    onFailed?.invoke(e, model, target, isFirstResource)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onSuccess?.invoke(resource, model, target, dataSource, isFirstResource)
                    return false
                }
            })
            .into(object : CustomTarget<Drawable>() {
                // Placeholder and error callbacks only overwrite the state when Glide passes a
                // drawable. With no error drawable, the last shown drawable stays on screen.
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (placeholder != null) glideDrawable.value = placeholder
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    if (errorDrawable != null) glideDrawable.value = errorDrawable
                }
                override fun onLoadStarted(placeholder: Drawable?) {
                    if (placeholder != null) glideDrawable.value = placeholder
                }
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // This is the second onSuccess call for the same load; the null DataSource
                    // marks it.
                    onSuccess?.invoke(resource, model, null, null, false)
                    glideDrawable.value = resource
                }
            })
    }
    // Keyed on the target instance. When model or options change, the previous effect's onDispose
    // clears the old target, which cancels its load. The same happens when the composable leaves
    // composition.
    DisposableEffect(glideTarget) {
        onDispose { Glide.with(context).clear(glideTarget) }
    }

    // The caller's modifier sizes this Box, and the Image below fills it.
    Box(modifier, propagateMinConstraints = false, contentAlignment = Alignment.TopStart) {
        val drawableState = glideDrawable
        if (drawableState.value != null) {
            Image(
                painter = rememberDrawablePainter(drawableState.value),
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(),
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
    }
}

/**
 * Loads the image for id through an authenticated CliqGlideUrl. The main request is signed with
 * glideUrlInfo.signature, and a cache-only thumbnail uses existingSignature, so a previously
 * cached version can show until the main load finishes. failureCallBack receives the Glide
 * exception. successCallBack runs once per successful load, whether from cache or network.
 */
@SuppressLint("RememberReturnType")
@Composable
fun CliqImage(
    currentUser: CliqUser,
    id: String,
    cliqImagePlaceHolder: CliqImagePlaceHolder,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
    sizeDp: Dp,
    imageUrlType: Int,
    colorFilter: ColorFilter? = null,
    onlyRetrieveFromCache: Boolean = false,
    circleCrop: Boolean = false,
    failureCallBack : (( GlideException?) -> Unit) = { glideException: GlideException? -> },
    successCallBack : (() -> Unit) = { },
) {
    val context = LocalContext.current.applicationContext
    val density = LocalDensity.current
    // Example: 40.dp at density 3.0 gives 120f, passed on as 120 px to the letter placeholder.
    val sizePx = with(density) { sizeDp.toPx() }
    // Type 1 passes id to CliqImageUrls, type 5 first resolves the channel photo id, and any other
    // type uses id as the URL itself. Only id is a key, so a change to imageUrlType alone keeps
    // the old value.
    val threadThumbNailId = remember(id) {
        if (imageUrlType == 1) {
            CliqImageUrls.get(1, id)
        } else if (imageUrlType == 5) {
            CliqImageUrls.get(5, ChannelServiceUtil.getChannelPhotoid(currentUser, id))
        } else {
            id
        }
    }
    // Read on every recomposition. Color.parseColor throws IllegalArgumentException if the app
    // color string is not a recognised color.
    val backgroundColor = Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser(MyApplication.getAppContext(),currentUser.zuid)))
    // Keys are backgroundColor, circleCrop and id only, so a different placeholder or size for the
    // same id reuses the existing options.
    val requestOptions = remember (backgroundColor, circleCrop, id) {
        RequestOptions().run {
            when(cliqImagePlaceHolder) {
               is CliqImagePlaceHolder.Text ->  placeholder(getPlaceHolder(cliqImagePlaceHolder.value, sizePx.toInt(), backgroundColor))
               is CliqImagePlaceHolder.Resource -> placeholder(cliqImagePlaceHolder.id)
               is CliqImagePlaceHolder.Drawable -> placeholder(cliqImagePlaceHolder.value)
            }
        }.diskCacheStrategy(DiskCacheStrategy.ALL).run {
            // With circleCrop, the image is center-cropped to a square and then clipped to a
            // circle.
            if (circleCrop) centerCrop().apply(RequestOptions.circleCropTransform()) else this
        }
    }
    // The thumbnail request is only ever served from the cache
    val thumbnail = remember (backgroundColor, circleCrop, id) {
        // Uses the same placeholder as the main options, so the thumbnail slot shows it as well.
        RequestOptions().run {
            when(cliqImagePlaceHolder) {
                is CliqImagePlaceHolder.Text ->  placeholder(getPlaceHolder(cliqImagePlaceHolder.value, sizePx.toInt(), backgroundColor))
                is CliqImagePlaceHolder.Resource -> placeholder(cliqImagePlaceHolder.id)
                is CliqImagePlaceHolder.Drawable -> placeholder(cliqImagePlaceHolder.value)
            }
        }.onlyRetrieveFromCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    // Remembered per id. It supplies the cacheKey sent as a header and the two signatures used
    // below.
    val glideUrlInfo =  remember(id) { CliqImageLoader.getCliqGlideImageRequestData(currentUser,id) }
    // The Authorization token is read only when this builder is created, so it is reused until
    // cacheKey changes.
    val header = remember (glideUrlInfo.cacheKey) {
        LazyHeaders.Builder().addHeader("X-Cachekey",glideUrlInfo.cacheKey).addHeader("Authorization",ZCUtil.getIAMTokenHeader(currentUser))
    }
    // Runs on every recomposition, before glideUrl is built from the same builder.
    IAMTokenUtil.setCustomRequestHeaders(header)
    // Each build() takes a snapshot of the headers. The URL is rebuilt only when the thumbnail id
    // or the header builder changes.
    val glideUrl = remember(threadThumbNailId, header) {
        CliqGlideUrl(threadThumbNailId,header.build())
    }
    // The return value is dropped, so this relies on Glide changing the remembered options in
    // place. It must run before requestThumbnail applies them.
    if (circleCrop) thumbnail.apply(RequestOptions.circleCropTransform())
    // Also changes the remembered options in place on every recomposition. It stamps the current
    // signature, so a changed signature misses older cache entries, and it replaces the ALL
    // strategy set above with DATA. It has to precede CliqGlideImage, because the builder copies
    // the options when they are applied.
    requestOptions.signature(ObjectKey(glideUrlInfo.signature)).diskCacheStrategy(DiskCacheStrategy.DATA )

    val imageContentDescription = remember(id) {
        "image"
    }
    // Built anew on every recomposition but used only when CliqGlideImage's remember runs again.
    // The thumbnail options are applied last, so their disk cache setting replaces RESOURCE, while
    // the existingSignature stays because they set none.
    val requestThumbnail = context
        .let { Glide.with(it).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE) }
        .signature(ObjectKey(glideUrlInfo.existingSignature))
        .apply(thumbnail)

    // Failure and a network load both record a last-modified time for id under cacheKey. The null
    // check on dataSource skips the target's duplicate call. A cache hit triggers successCallBack
    // but skips the preference updates.
    CliqGlideImage(
        model = glideUrl,
        contentDescription = imageContentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        thumbnail = requestThumbnail,
        requestOptions = requestOptions,
        size = sizePx.toInt(),
        onFailed = { e, _, _, _ ->
            failureCallBack(e)
            CliqImageCachePreference.updateLastModifiedTime(currentUser, id, glideUrlInfo.cacheKey)
        },
        onSuccess = { _: Drawable?, _: Any?, _: Target<Drawable?>?, dataSource: DataSource?, _:Boolean ->
            if (dataSource != null) successCallBack()
            if(dataSource == DataSource.REMOTE) {
                // Copies the temporary modified key for this URL into the stored one. If there is
                // no temporary key, nothing is copied.
                CliqImageCachePreference.getTempModifiedKey(currentUser, glideUrl.url)?.let { it ->
                    CliqImageCachePreference.updateModifiedKey(
                        currentUser,
                        glideUrl.url,
                        it
                    )
                }
                CliqImageCachePreference.updateLastModifiedTime(currentUser, id, glideUrlInfo.cacheKey)
                // Asks CliqImageLoader to clear the entry for id with "_original" appended.
                CliqImageLoader.clear(currentUser, id + "_original", null)
            }
        }
    )
}

/**
 * Shows a channel photo when isChannelProfile is set. Otherwise it shows only a placeholder, which
 * is placeholderForGlide if given or else a letter drawable built from profileName. It has no
 * callbacks for the caller.
 */
@SuppressLint("RememberReturnType")
@Composable
fun CliqImageWithPlaceHolder(
    currentUser: CliqUser,
    id: String,
    profileName: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
    sizeDp: Dp,
    isChannelProfile : Boolean = false,
    colorFilter: ColorFilter? = null,
    onlyRetrieveFromCache: Boolean = false,
    circleCrop: Boolean = false,
    placeholderForGlide : Drawable? = null,
) {
    val context = LocalContext.current.applicationContext
    val density = LocalDensity.current
    val sizePx = with(density) { sizeDp.toPx() }
    // Only id is a key, so toggling isChannelProfile for the same id keeps the earlier result.
    val threadThumbNailId = remember(id) {
        if(isChannelProfile){
            CliqImageUrls.get(5, ChannelServiceUtil.getChannelPhotoid(currentUser, id))
        }else {
            ""
        }
    }
    val backgroundColor = Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser(MyApplication.getAppContext(),currentUser.zuid)))
    // Built on every recomposition. The letter drawable uses the app color of the user found by
    // zuid.
    val placeholder = placeholderForGlide ?: getPlaceHolder(profileName, sizePx.toInt(), backgroundColor)

    // Without a channel photo URL only the placeholder is drawn
    if(threadThumbNailId.isEmpty()){
        // No Glide request is made on this path, so no cache preference is touched.
        Box(
            modifier,
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = rememberDrawablePainter(placeholder),
                contentDescription = "contentDescription",
                modifier = Modifier.fillMaxSize(),
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            )
        }
    }else{
        // Same scheme as CliqImage, except that the placeholder drawable is passed in directly.
        val requestOptions = remember (backgroundColor, circleCrop, id) {
            RequestOptions()
                .placeholder(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .run {
                    if (circleCrop) centerCrop().apply(RequestOptions.circleCropTransform()) else this
                }
        }
        val thumbnail = remember (backgroundColor, circleCrop, id) {
            // A cache-only thumbnail carrying the same placeholder. Circle crop is added to it
            // below, before requestThumbnail applies it.
            RequestOptions().onlyRetrieveFromCache(true).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        val glideUrlInfo =  remember(id) { CliqImageLoader.getCliqGlideImageRequestData(currentUser,id) }
        val header = remember (glideUrlInfo.cacheKey  ) {
            LazyHeaders.Builder().addHeader("X-Cachekey",glideUrlInfo.cacheKey).addHeader("Authorization",ZCUtil.getIAMTokenHeader(currentUser))
        }
        IAMTokenUtil.setCustomRequestHeaders(header)
        val glideUrl = remember(threadThumbNailId, header) {
            CliqGlideUrl(threadThumbNailId,header.build())
        }
        // Both mutations again depend on Glide changing the remembered options in place, before
        // the builder copies them.
        if (circleCrop) thumbnail.apply(RequestOptions.circleCropTransform())
        requestOptions.signature(ObjectKey(glideUrlInfo.signature)).diskCacheStrategy(DiskCacheStrategy.DATA )

        val imageContentDescription = remember(id) {
            profileName+"'s  image"
        }
        val requestThumbnail = context
            .let { Glide.with(it).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE) }
            .signature(ObjectKey(glideUrlInfo.existingSignature))
            .apply(thumbnail)

        // Failure updates only the last-modified time. Success updates preferences only for a
        // network load, so the target's duplicate call with null DataSource does nothing.
        CliqGlideImage(
            model = glideUrl,
            contentDescription = imageContentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            thumbnail = requestThumbnail,
            requestOptions = requestOptions,
            size = sizePx.toInt(),
            onFailed = {_, _, _, _ ->
                CliqImageCachePreference.updateLastModifiedTime(currentUser, id, glideUrlInfo.cacheKey)
            },
            onSuccess = { _: Drawable?, _: Any?, _: Target<Drawable?>?, dataSource: DataSource?, _:Boolean ->
                if (dataSource == DataSource.REMOTE) {
                    CliqImageCachePreference.getTempModifiedKey(currentUser, glideUrl.url)?.let { it ->
                        CliqImageCachePreference.updateModifiedKey(
                            currentUser,
                            glideUrl.url,
                            it
                        )
                    }
                    CliqImageCachePreference.updateLastModifiedTime(
                        currentUser,
                        id,
                        glideUrlInfo.cacheKey
                    )
                    CliqImageLoader.clear(currentUser, id + "_original", null)
                }
            }
        )
    }
}
/**
 * Loads an arbitrary url, with a letter placeholder drawn from title. Cache preferences and the
 * signatures still come from id, while the preference keys use glideUrl.url.
 */
@SuppressLint("RememberReturnType")
@Composable
fun CliqUrlImage(
    currentUser: CliqUser,
    id: String,
    url : String,
    title: String,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
    sizeDp: Dp,
    colorFilter: ColorFilter? = null,
    onlyRetrieveFromCache: Boolean = false,
    circleCrop: Boolean = false,
) {
    val context = LocalContext.current.applicationContext
    val density = LocalDensity.current
    val sizePx = with(density) { sizeDp.toPx() }
    // Re-evaluated on every recomposition, like the other variants.
    val backgroundColor = Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser(MyApplication.getAppContext(),currentUser.zuid)))

    // Keys do not include url or title, so a new url or title with the same id keeps the old
    // placeholder.
    val requestOptions = remember (backgroundColor, circleCrop, id) {
        RequestOptions()
            .placeholder(getPlaceHolder(title, sizePx.toInt(), backgroundColor))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .run {
                if (circleCrop) centerCrop().apply(RequestOptions.circleCropTransform()) else this
            }
    }
    val thumbnail = remember (backgroundColor, circleCrop, id) {
        RequestOptions().onlyRetrieveFromCache(true).placeholder(getPlaceHolder(title, sizePx.toInt(), backgroundColor)).diskCacheStrategy(DiskCacheStrategy.ALL)
    }
    val glideUrlInfo =  remember(id) { CliqImageLoader.getCliqGlideImageRequestData(currentUser,id) }
    val header = remember (glideUrlInfo.cacheKey  ) {
        LazyHeaders.Builder().addHeader("X-Cachekey",glideUrlInfo.cacheKey).addHeader("Authorization",ZCUtil.getIAMTokenHeader(currentUser))
    }
    IAMTokenUtil.setCustomRequestHeaders(header)
    // Rebuilt when url or the header builder changes. It carries the cacheKey and Authorization
    // headers into the thumbnail request.
    val glideUrl = remember(url, header) {
        CliqGlideUrl(url,header.build())
    }
    if (circleCrop) thumbnail.apply(RequestOptions.circleCropTransform())
    // Stamps the current signature and the DATA strategy onto the remembered options before they
    // reach CliqGlideImage.
    requestOptions.signature(ObjectKey(glideUrlInfo.signature)).diskCacheStrategy(DiskCacheStrategy.DATA )

    val imageContentDescription = remember(id) {
        title+"'s  image"
    }
    // Keyed by existingSignature, so it can find an image cached under the previous signature.
    val requestThumbnail = context
        .let { Glide.with(it).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE) }
        .signature(ObjectKey(glideUrlInfo.existingSignature))
        .apply(thumbnail)

    // The main request loads the plain url; only the thumbnail goes through the header-carrying CliqGlideUrl
    CliqGlideImage(
        model = url,
        contentDescription = imageContentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        thumbnail = requestThumbnail,
        requestOptions = requestOptions,
        size = sizePx.toInt(),
        onFailed = {_, _, _, _ ->
            CliqImageCachePreference.updateLastModifiedTime(currentUser, id, glideUrlInfo.cacheKey)
        },
        onSuccess = { _: Drawable?, _: Any?, _: Target<Drawable?>?, dataSource: DataSource?, _:Boolean ->
            if (dataSource == DataSource.REMOTE) {
                // Runs only for a network load, which also excludes the target's duplicate call
                // with null DataSource.
                CliqImageCachePreference.getTempModifiedKey(currentUser, glideUrl.url)?.let { it ->
                    CliqImageCachePreference.updateModifiedKey(
                        currentUser,
                        glideUrl.url,
                        it
                    )
                }
                CliqImageCachePreference.updateLastModifiedTime(
                    currentUser,
                    id,
                    glideUrlInfo.cacheKey
                )
                // Clears the "_original" entry for id, as the other variants do.
                CliqImageLoader.clear(currentUser, id + "_original", null)
            }
        }
    )
}

/**
 * A round avatar of the given size, with optional overlay content.
 */
@Composable
fun UserProfileImage(
    cliqUser: CliqUser,
    userId: String,
    profileName: String,
    modifier: Modifier = Modifier,
    size : Dp ,
    iconContent: @Composable BoxScope.() -> Unit = {}
) {
    Box(modifier = modifier.size(size)) {
        // imageUrlType 1 makes CliqImage pass userId to CliqImageUrls. profileName supplies the
        // letter placeholder while loading or when there is no photo.
        CliqImage( cliqUser, userId, CliqImagePlaceHolder.Text(profileName), sizeDp = size, imageUrlType = 1 , circleCrop = true)
        // Drawn after the image in the same Box, so the icons sit on top of it.
        iconContent()
    }
}

/**
 * Builds a size by size circle in shapeColor with one bold white character. The character comes
 * from getCharForPhoto, is upper-cased in the default locale and then passed through
 * ZCUtil.getString.
 */
fun getPlaceHolder(charString: String?, size: Int, shapeColor: Int): TextDrawable {
    var builder: TextDrawable.IConfigBuilder = TextDrawable.builder().beginConfig()
    builder = builder.textColor(Color.WHITE)
    builder = builder.bold()
    builder = builder.width(size)
    builder = builder.height(size)
    // The font size is 40% of size, truncated. For example, 120 px gives 48, and 101 px gives
    // 40.4, which truncates to 40.
    builder = builder.fontSize((size * 0.40).toInt())
    return builder.endConfig().buildRound(
            ZCUtil.getString(
                ChatServiceUtil.getCharForPhoto(charString).uppercase(
                    Locale.getDefault()
                )
            ), shapeColor
        )
}
