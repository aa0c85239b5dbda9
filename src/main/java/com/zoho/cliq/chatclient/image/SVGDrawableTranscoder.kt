/*
 * Turns a decoded SVG into a drawable for Glide. It records the SVG once into a Picture, and
 * PictureDrawable replays that recording whenever it is drawn.
 */
package com.zoho.cliq.chatclient.image

import android.graphics.drawable.PictureDrawable
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

@StabilityInferred(parameters = 0)
class SVGDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable>? {
        val svg = toTranscode.get()
        // Rendering happens here, once per transcode, not at draw time.
        val picture = svg.renderToPicture()
        val drawable = PictureDrawable(picture)
        return SimpleResource(drawable)
    }
}
