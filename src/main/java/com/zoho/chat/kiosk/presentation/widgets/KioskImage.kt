/*
 * Shows a remote image in a square of fixed size that is clipped and bordered, fetched with Glide.
 * A DisposableEffect keyed on the URL starts the request and clears it on disposal. Glide
 * callbacks write two Compose states, the current drawable and a loaded flag, which the Box reads
 * to pick its background and what Image paints. Until a load succeeds, and again after it fails or
 * is cleared, a themed broken-image drawable is shown over a filled background.
 */
package com.zoho.chat.kiosk.presentation.widgets

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zoho.chat.R
import com.zoho.chat.ui.composables.getCliqColors

/**
 * The size value is used for both width and height, and the one shape both clips the content and
 * outlines the border.
 */
@Composable
fun KioskImage(
    modifier: Modifier = Modifier,
    url: String,
    size: Dp = 96.dp,
    contentDesc: String? = "image",
    shape: CornerBasedShape = RoundedCornerShape(14.dp)
) {
    val context = LocalContext.current
    val isLightTheme = MaterialTheme.getCliqColors().isLightTheme
    // Keyed on isLightTheme, so the drawable is read again from resources when the theme flips. If
    // getDrawable returns null, glideDrawable starts as null and nothing is painted until a load
    // succeeds.
    val placeHolderDrawable = remember(isLightTheme) {
        ContextCompat.getDrawable(
            context,
            R.drawable.broken_image
        )?.apply {
            setBounds(28, 28, 28, 28)
        }
    }
    // Both states are keyed on url, so a new URL resets them to the placeholder and not-loaded
    // before the new request reports back.
    var isImageLoaded by remember(url) { mutableStateOf(false) }
    var glideDrawable by remember(url) { mutableStateOf<Drawable?>(placeHolderDrawable) }

    // When the URL changes, the old effect is disposed, which clears its target, and a new request
    // starts.
    DisposableEffect(url) {
        val requestManager = Glide.with(context)
        val target = requestManager
            .load(url)
            .addListener(object : RequestListener<Drawable> {
                // Returning false from these listener methods lets Glide go on to the target's
                // matching callback, so each outcome sets the state twice with the same values.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    glideDrawable = placeHolderDrawable
                    isImageLoaded = false
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    glideDrawable = resource ?: placeHolderDrawable
                    isImageLoaded = true
                    return false
                }
            }).into(object : CustomTarget<Drawable>() {
                // Runs when the request is cleared, as from onDispose, so the released resource
                // stops being painted and the placeholder returns.
                override fun onLoadCleared(placeholder: Drawable?) {
                    glideDrawable = placeHolderDrawable
                    isImageLoaded = false
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    glideDrawable = placeHolderDrawable
                    isImageLoaded = false
                }

                // Resetting at load start keeps an earlier image from showing while the new one is
                // fetched.
                override fun onLoadStarted(placeholder: Drawable?) {
                    glideDrawable = placeHolderDrawable
                    isImageLoaded = false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    glideDrawable = resource
                    isImageLoaded = true
                }

            })
        // Clearing through the same RequestManager cancels a load still in flight and triggers
        // onLoadCleared.
        onDispose { requestManager.clear(target) }
    }
    Box(
        modifier = modifier.size(size)
            .clip(shape = shape)
            .background(
                if (isImageLoaded) {
                    Color.Transparent
                } else {
                    MaterialTheme.getCliqColors().surface.white3
                }
            )
            .border(
                BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.getCliqColors().surface.lineGrey
                ), shape = shape
            )
    )
    {
        // The image fills the clipped box. rememberDrawablePainter gets the new drawable each time
        // the state changes.
        glideDrawable?.let {
            Image(
                painter = rememberDrawablePainter(it),
                contentDescription = contentDesc,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
