package com.zoho.chat.zohocalls

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqGlideUrl
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.preferences.CliqImageCachePreference
import java.util.Locale

/**
 * Loads model with Glide and shows the placeholder, error or final drawable, whichever Glide last
 * reported. Nothing is drawn until one of them arrives.
 */
@SuppressLint("RememberReturnType")
@Composable
fun CliqGlideImage(
    model: Any,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    signature: Any? =null,
    requestOptions:RequestOptions? =null,
    onFailed: ((GlideException?, Any?, Target<Drawable>?, Boolean) -> Unit)?=null,
    onSuccess: ((Drawable?, Any?, Target<Drawable>?, DataSource?, Boolean) -> Unit)?=null
) {
    val context = LocalContext.current.applicationContext
    // Keyed like the load, so a new model, signature or option set starts again from null rather
    // than showing the old image.
    val glideDrawable = remember(model,signature,requestOptions) { mutableStateOf<Drawable?>(null) }

    // Starts the Glide load once per model/signature/options and feeds the result into the state
    remember(model,signature,requestOptions){
        // The request is started inside remember, so it runs again only when one of the three keys
        // changes, not on every recomposition.
        Glide.with(context).load(model).let {
            if (signature!=null){
                it.signature(ObjectKey(signature));
            }
            requestOptions?.let { requestOptions->
                it.apply(requestOptions)
            }
            it.addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    resourceModel: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    onFailed?.invoke(e,resourceModel,target,isFirstResource)
                    // Returning false lets Glide still deliver the result to the target below.
                    // Returning true would leave the state unset.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    resourceModel: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    onSuccess?.invoke(resource,resourceModel,target,dataSource,isFirstResource)
                    // Returning false lets Glide still deliver the resource to the target below.
                    return false
                }

            }).into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // A null placeholder keeps the last drawable on screen rather than blanking
                    // it.
                    placeholder?.let { glideDrawable.value = placeholder }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    errorDrawable?.let { glideDrawable.value = errorDrawable }

                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    placeholder?.let { glideDrawable.value = placeholder }
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    glideDrawable.value = resource

                }
            })
        }

    }

    Box(modifier = modifier,
        contentAlignment = Alignment.TopStart,
        content = {
            val drawable = glideDrawable.value
            if (drawable != null) {
                val drawablePainter = rememberDrawablePainter(drawable)
                Image(
                    painter = drawablePainter,
                    contentDescription = contentDescription,
                    modifier = modifier,
                    alignment = alignment,
                    contentScale = contentScale,
                    alpha = alpha,
                    colorFilter = colorFilter,
                )
            }
        }
    )
}

/**
 * Shows a profile or channel photo. When there is no photo URL it shows a round letter drawable
 * instead.
 */
@SuppressLint("RememberReturnType")
@Composable
fun UserProfileImage(
        currentUser: CliqUser,
        profileId: String,
        profileName: String,
        isChannelProfile: Boolean,
        modifier: Modifier = Modifier,
        alignment: Alignment = Alignment.Center,
        contentScale: ContentScale = ContentScale.Crop,
        alpha: Float = 1.0f,
        size:Int,
        colorFilter: ColorFilter? = null,
        onlyRetrieveFromCache:Boolean=false,
        circleCrop:Boolean=false,
){
    val chatImage: String
    if (isChannelProfile) {
        val photoID = ChannelServiceUtil.getChannelPhotoid(currentUser, profileId)
        // The URL is recomputed only when profileId changes. A missing photo ID gives "", which
        // selects the letter placeholder.
        chatImage = remember(profileId) {
            if (photoID != null)
                CliqImageUrls.get(5, photoID)
            else
                ""
        }
    } else {
        chatImage = remember (profileId){CliqImageUrls.get(1, profileId)}
    }
    if (chatImage.isEmpty()) {
        // An empty name falls back to "#".
        val charAt = if(profileName.isNotEmpty())profileName[0].toString() else  "#"
        val mDrawableBuilder = MiscHelpers.getAppColorPlaceHolder(currentUser, "getAppColor(currentUser)", CliqImageUtil, charAt, size)
        Box(modifier = modifier,
            contentAlignment = Alignment.TopStart,
            content = {
                    val drawablePainter = rememberDrawablePainter(mDrawableBuilder)
                    val contentDesc = remember(profileId){profileName + "'s  image"}
                    Image(
                        painter = drawablePainter,
                        contentDescription = contentDesc,
                        modifier = modifier,
                        alignment = alignment,
                        contentScale = contentScale,
                        alpha = alpha,
                        colorFilter = colorFilter,
                    )
            }
        )
    } else {
        val appColor = CliqSdk.getChatSDKCallback().getAppThemeColor(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser.zuid));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        val parsedColor = Color.parseColor(appColor)
        val options =remember(parsedColor,circleCrop,profileId){
            val options = RequestOptions()
                .placeholder(getPlaceHolder(profileName, size, parsedColor))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            if (circleCrop){
                // Center-crop is applied before the circle crop, so the image fills the square
                // before it is rounded.
                options.centerCrop().apply(RequestOptions.circleCropTransform());
            }
            options
        }
        // first: cache key sent in the request header, second: Glide signature
        val pair=remember(profileId){
            val storedKey = CliqImageCachePreference.getCacheKey(currentUser, profileId)
            val currentTime = System.currentTimeMillis()
            val tempModifiedKey: String
            val modifiedKey: String
            if (storedKey == null) {
                // A new UUID changes the Glide signature (profileId_uuid), so any earlier cached
                // entry is skipped. The header key also carries the current time.
                modifiedKey = profileId + "_" + CliqImageLoader.generateUUID()
                tempModifiedKey = modifiedKey + "_" + currentTime
            } else {
                // The stored key is split on "_" and read from the end (timestamp last, UUID
                // second to last), so underscores inside profileId do not shift either part. A
                // last part that is not a number makes toLong throw.
                val cacheKeyValues = storedKey.split("_")
                val cachedTimestamp = cacheKeyValues.last().toLong()
                val uuid = cacheKeyValues[cacheKeyValues.size - 2]
                // Cached image is reused for 8 hours unless a refresh is due
                if (currentTime - 28800000 < cachedTimestamp || onlyRetrieveFromCache) {
                    modifiedKey = profileId + "_" + uuid
                    tempModifiedKey = storedKey
                    // This sets the cache-only flag on the remembered options passed to the load
                    // below, so a fresh key never reaches the network.
                    options.onlyRetrieveFromCache(true)
                } else {
                    modifiedKey = profileId + "_" + CliqImageLoader.generateUUID()
                    tempModifiedKey = modifiedKey + "_" + currentTime
                    // The stored key is replaced before the load starts, so the 8-hour window
                    // restarts even if the download later fails.
                    CliqImageCachePreference.updateLastModifiedTime(currentUser, profileId, modifiedKey + "_" + currentTime)
                }
            }
            Pair(tempModifiedKey,modifiedKey)
        }
        val headerBuilder=remember(pair.first) {LazyHeaders.Builder()
            .addHeader("X-Cachekey",pair.first)
            .addHeader("Authorization", object : LazyHeaderFactory {
                // Called when the request is built, so the token is read at load time. With no
                // token the header value is null.
                override fun buildHeader(): String? {
                    var zapToken = ZCUtil.getIAMToken(currentUser)
                    if (zapToken != null) {
                        zapToken = ZCUtil.getOAuthTokenForHeader(zapToken)
                    } else {
                        zapToken = null
                    }
                    return zapToken
                }
            })
        }
        IAMTokenUtil.setCustomRequestHeaders(headerBuilder)
        val glideurl= remember(chatImage,headerBuilder) {
            CliqGlideUrl(chatImage, headerBuilder.build())
        }
        val contentDesc = remember(profileId){profileName + "'s  image"}
        CliqGlideImage(
            model = glideurl,
            contentDescription = contentDesc,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            signature = pair.second,
            requestOptions = options,
            onFailed = {e, resourceModel, target, isFirstResource->
                CliqImageCachePreference.updateLastModifiedTime(currentUser, profileId, pair.first);
            },
            onSuccess={ resource, resourceModel, target, dataSource, isFirstResource->
                if(dataSource == DataSource.REMOTE) {
                    val tempCacheKey = CliqImageCachePreference.getTempModifiedKey(currentUser, glideurl.getUrl());
                    if(tempCacheKey != null) {
                        CliqImageCachePreference.updateModifiedKey(currentUser, glideurl.getUrl(), tempCacheKey);
                    }
                    CliqImageCachePreference.updateLastModifiedTime(currentUser, profileId, pair.first);
                    CliqImageLoader.clear(currentUser, profileId + "_original", null);
                }
            }
        )

    }


}

/**
 * Builds a round drawable with white bold text on shapeColor, showing the character chosen for
 * charString in upper case.
 */
fun getPlaceHolder(charString: String?, size: Int, shapeColor:Int): TextDrawable {

    val mDrawableBuilder = TextDrawable.builder().beginConfig()
    mDrawableBuilder.textColor(Color.WHITE)
    mDrawableBuilder.bold()
    mDrawableBuilder.width(ViewUtil.dpToPx(size))
    mDrawableBuilder.height(ViewUtil.dpToPx(size))
    // The font is 40% of the side in pixels. For example, size 40 at density 2 gives 80 px and a
    // 32 px font.
    mDrawableBuilder.fontSize(ViewUtil.dpToPx(size) * 40 / 100)

    return mDrawableBuilder.endConfig().buildRound(ZCUtil.getString( ChatServiceUtil.getCharForPhoto(charString).uppercase(Locale.getDefault())),shapeColor)
}
