/*
 * Loads emoji and sticker images with Glide, either into an ImageView or into a caller-supplied
 * target. Same-org expressions go through getRequestOptions, which builds an authenticated request
 * whose cache signature is a per-user key. That request's listener reports a deleted expression
 * when a failed response carries an x-expression-deleted header. Keys that
 * ExpressionsUtil.shouldAvoidUnsuccessfulRequest flags skip the network: the ImageView loaders
 * show the themed deleted-sticker image, and the Context loader calls its deletion callback.
 * Other-org expressions load a themed placeholder image from the app network URL.
 */
package com.zoho.cliq.chatclient.expressions

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.LazyHeaderFactory
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.ktx.defaultTransformations
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil
import com.zoho.cliq.chatclient.utils.ZCUtil

/**
 * Joins the app network base URL and the theme-specific endpoint with a slash.
 */
private fun getDeletedStickerUrl(cliqUser: CliqUser, isLightTheme: Boolean): String {
    return "${URLConstants.getAppNetworkUrl(cliqUser)}/${getDeletedStickerEndPoint(isLightTheme)}"
}

fun Context.getRequestOptions(
    cliqUser: CliqUser,
    expressionKey: String,
    isSticker: Boolean,
    onExpressionDeleted: () -> Unit
): RequestBuilder<Drawable> {
    val url = getExpressionsUrl(cliqUser, expressionKey, isSticker)
    // The value passed to defaultTransformations is 6 for stickers and 2 for emoji; the other
    // loaders pass the same numbers for the same kinds.
    val type = if( isSticker ) 6 else 2
    // Used below as the Glide signature, so a new cache key for the same URL makes Glide fetch
    // again instead of reusing the cached image.
    val cacheKey  = ExpressionsCachePreference.getCacheKey(cliqUser, expressionKey)
    // The Authorization value comes from a LazyHeaderFactory, so the token is read when the
    // request runs rather than when this builder is made.
    var headers = LazyHeaders.Builder()
        .addHeader("Authorization", LazyHeaderFactory {
            ZCUtil.getIAMToken(cliqUser)?.let { ZCUtil.getOAuthTokenForHeader(it) }
        })
        .apply {
            // Custom request headers are added after Authorization and before the two oauth
            // headers.
            IAMTokenUtil.setCustomRequestHeaders(this)
        }
        .addHeader("oauth-service", "ZohoChat")
        .addHeader("oauth-scope", "Chats")
        .build()
    val glideUrl = ExpressionsGlideUrl(url, headers, cliqUser.zuid, expressionKey)
    return Glide.with(this)
        .load(glideUrl)
        .signature(ObjectKey(cacheKey))
        .defaultTransformations(type)
        .addListener(object : RequestListener<Drawable> {
            // Returning true tells Glide the failure was handled, so the target's own failure
            // handling is skipped; this happens only when deletion is detected.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                var expressionDeleted = false
                if (e != null) {
                    // Any HTTP root cause carrying the deletion header marks the expression as deleted
                    for (rootCause in e.rootCauses) {
                        if (rootCause is HttpException) {
                            val value = rootCause.getResponseHeadersMap()?.get("x-expression-deleted")
                            // The header value must be an ArrayList whose first element equals
                            // "true": for example ["true"] marks deletion, while ["false"] or an
                            // empty list does not.
                            if (value is ArrayList<*> && value.size >= 1 && value[0] == "true") {
                                expressionDeleted = true
                            }
                        }
                    }
                    if (expressionDeleted) {
                        onExpressionDeleted()
                    }
                }
                return expressionDeleted
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide deliver the image to the target as usual.
                return false
            }

        })
}

private fun getOtherOrgEmojiUrl(cliqUser: CliqUser, isLightTheme: Boolean): String {
    return "${URLConstants.getAppNetworkUrl(cliqUser)}/${getOtherOrgEmojiEndPoint(isLightTheme)}"
}

private fun getOtherOrgStickerUrl(cliqUser: CliqUser, isLightTheme: Boolean): String {
    return "${URLConstants.getAppNetworkUrl(cliqUser)}/${getOtherOrgStickerEndPoint(isLightTheme)}"
}

fun ImageView.loadEmoji(
    cliqUser: CliqUser,
    emojiKey: String,
    isSameOrg: Boolean
) {
    if (isSameOrg) {
        // A flagged key makes no authenticated request and shows the deleted-sticker image
        // straight away.
        if (ExpressionsUtil.shouldAvoidUnsuccessfulRequest(cliqUser.zuid, emojiKey)) {
            Glide.with(this)
                .load(getDeletedStickerUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
                .placeholder(R.drawable.sticker_msg_placeholder)
                .defaultTransformations(6)
                .into(this)
        } else {
            context.getRequestOptions(cliqUser, emojiKey, false) {
                // Posting to the main looper runs the replacement load on the main thread, as
                // Glide's into requires, after the current failure callback has returned.
                val handler = Handler(context.mainLooper)
                handler.post {
                    Glide.with(this)
                        .load(getDeletedStickerUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
                        .placeholder(R.drawable.sticker_msg_placeholder)
                        .defaultTransformations(6)
                        .into(this)
                }
            }
                .placeholder(R.drawable.sticker_msg_placeholder)
                .into(this)
        }
    } else {
       // Other-org emoji never use the authenticated request; only the themed placeholder image is
       // shown.
       loadInvalidSticker(getOtherOrgEmojiUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
    }
}

/**
 * Shows the deleted-sticker image in this view, as the loaders do when an expression turns out
 * to be deleted.
 */
fun ImageView.showDeletedSticker(cliqUser: CliqUser) {
    Glide.with(this)
        .load(getDeletedStickerUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
        .placeholder(R.drawable.sticker_msg_placeholder)
        .defaultTransformations(6)
        .into(this)
}

/**
 * Uses the same placeholder and sticker transformation (6) as the deleted-sticker loads.
 */
fun ImageView.loadInvalidSticker(url : String?) {
    Glide.with(context)
        .load(url)
        .placeholder(R.drawable.sticker_msg_placeholder)
        .defaultTransformations(6)
        .into(this)
}

/**
 * Follows the same order as ImageView.loadEmoji: a flagged key loads the deleted image directly, a
 * same-org key loads with the deletion callback, and any other key loads the other-org image.
 */
fun ImageView.loadSticker(cliqUser: CliqUser, stickerKey: String, isSameOrg : Boolean = true) {
    if (isSameOrg) {
        if (ExpressionsUtil.shouldAvoidUnsuccessfulRequest(cliqUser.zuid, stickerKey)) {
            Glide.with(this)
                .load(getDeletedStickerUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
                .placeholder(R.drawable.sticker_msg_placeholder)
                .defaultTransformations(6)
                .into(this)
        } else {
            context.getRequestOptions(cliqUser, stickerKey, true) {
                val handler = Handler(context.mainLooper)
                handler.post {
                    Glide.with(this)
                        .load(getDeletedStickerUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
                        .placeholder(R.drawable.sticker_msg_placeholder)
                        .defaultTransformations(6)
                        .into(this)
                }
            }
                .placeholder(R.drawable.sticker_msg_placeholder)
                .into(this)
        }
    } else {
         loadInvalidSticker(getOtherOrgStickerUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
    }
}

/**
 * The result goes to customViewTarget at emojiSize rather than into a view, and deletion is left
 * to the caller through onEmojiDeleted.
 */
internal fun Context.loadEmoji(
    cliqUser: CliqUser,
    emojiKey: String,
    isSameOrg: Boolean,
    emojiSize: Int,
    customViewTarget: CustomTarget<Drawable>,
    onEmojiDeleted: () -> Unit
) {
    if (isSameOrg) {

        if (ExpressionsUtil.shouldAvoidUnsuccessfulRequest(cliqUser.zuid, emojiKey)) {
            // The target gets no request at all here, so any placeholder the caller wants must
            // come from onEmojiDeleted.
            onEmojiDeleted()
        } else {
            this.getRequestOptions(
                cliqUser,
                emojiKey,
                false,
                onEmojiDeleted
            )
                .placeholder(R.drawable.emoji_placeholder)
                .override(emojiSize)
                .into(customViewTarget)
        }
    } else {
        Glide.with(this)
            .load(getOtherOrgEmojiUrl(cliqUser, CliqSdk.getChatSDKCallback().isLightTheme(cliqUser)))
            .placeholder(R.drawable.emoji_placeholder)
            .defaultTransformations(2)
            .override(emojiSize)
            .into(customViewTarget)
    }
}

fun CharSequence.hasSticker(cliqUser: CliqUser): Boolean {
    // matches() needs the whole sequence to fit stickerPattern, so a sticker surrounded by other
    // text returns false.
    return ExpressionsUtil.stickerPattern.matcher(this).matches()
}
