package com.zoho.cliq.chatclient.image

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/**
 * Decodes an SVG document from a stream so SVGDrawableTranscoder can turn it into a drawable.
 * Every stream is offered to the parser; a stream that is not SVG fails the decode.
 */
class SVGDecoder : ResourceDecoder<InputStream, SVG> {

    override fun handles(source: InputStream, options: Options): Boolean = true

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            // The requested size becomes the document size, so the picture renders at it.
            if (width > 0) {
                svg.documentWidth = width.toFloat()
            }
            if (height > 0) {
                svg.documentHeight = height.toFloat()
            }
            return SimpleResource(svg)
        } catch (e: SVGParseException) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
