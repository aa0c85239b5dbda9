/*
 * Loads Glide URL models over OkHttp. Glide calls Factory.build, which hands every loader it
 * creates the factory's Call.Factory. Each loader's buildLoadData then picks a fetcher for each
 * request from the model's runtime type. A Factory made without a client uses one lazily created
 * OkHttpClient held in the companion object, which all such factories share.
 */
package com.zoho.cliq.chatclient.image

import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.zoho.cliq.chatclient.expressions.ExpressionsGlideUrl
import com.zoho.cliq.chatclient.expressions.ExpressionsOkHttpStreamFetcher
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * Glide [ModelLoader] that loads [GlideUrl]s through an OkHttp [Call.Factory], using
 * [ExpressionsOkHttpStreamFetcher] for [ExpressionsGlideUrl]s and [OkHttpStreamFetcher] otherwise.
 */
// Public API.
@StabilityInferred(parameters = 0)
class CliqOkHttpUrlLoader<T : GlideUrl>(
        private val client: Call.Factory
) : ModelLoader<T, InputStream> {

    /**
     * Accepts every model of type T, so Glide never skips this loader for a registered URL type.
     */
    override fun handles(url: T): Boolean {
        return true
    }

    override fun buildLoadData(
            model: T, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<InputStream> {
        // ExpressionsGlideUrl models get their own fetcher and all other GlideUrls get the stock
        // one. In both cases the model also serves as the LoadData cache key.
        val loadData = if (model is ExpressionsGlideUrl)
            ModelLoader.LoadData<InputStream>(model, ExpressionsOkHttpStreamFetcher(client, model))
        else
            ModelLoader.LoadData<InputStream>(model, OkHttpStreamFetcher(client, model))

        return loadData
    }

    /** The default factory for [CliqOkHttpUrlLoader]s.  */
    // Public API.
    @StabilityInferred(parameters = 0)
    class Factory<R : GlideUrl> @JvmOverloads constructor(
            private val client: Call.Factory = getInternalClient()
    ) : ModelLoaderFactory<R, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<R, InputStream> {
            return CliqOkHttpUrlLoader(client)
        }

        override fun teardown() {
            // Do nothing, this instance doesn't own the client.
        }

        companion object {
            /**
             * Volatile makes a client written inside the lock visible to threads that read it
             * outside the lock.
             */
            @Volatile
            private var internalClient: Call.Factory? = null

            /**
             * Double-checked lazy init. The outer check skips locking once the client exists, and
             * the inner check stops two threads that both saw null from each creating a client.
             */
            private fun getInternalClient(): Call.Factory {
                if (internalClient == null) {
                    synchronized(Factory::class.java) {
                        if (internalClient == null) {
                            internalClient = OkHttpClient()
                        }
                    }
                }
                return internalClient!!
            }
        }
    }
}
