/*
 * Hilt module in the singleton component that wires the expressions remote layer. The shared
 * Retrofit instance turns each service interface into an implementation, and a remote data source
 * wraps each service. Services and data sources are singletons, so the whole app shares one of
 * each. ExpressionsDataHelper is assembled from those data sources plus the application context, a
 * coroutine scope, EmojiManager and Gson.
 */
package com.zoho.cliq.chatclient.expressions.di

import android.content.Context
import com.google.gson.Gson
import com.zoho.cliq.chatclient.expressions.ExpressionsDataHelper
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.GifRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.CustomExpressionService
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.GifService
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.SmileyService
import com.zoho.emoji.EmojiManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ExpressionsDataModule {

    /**
     * The data source takes the service from providesSmileyService rather than a Retrofit, so
     * Dagger resolves the service first.
     */
    @Provides
    @Singleton
    fun providesSmileyRemoteDataSource(
        smileyService: SmileyService
    ): SmileyRemoteDataSource {
        return SmileyRemoteDataSource(smileyService)
    }

    @Provides
    @Singleton
    fun providesSmileyService(retrofit: Retrofit): SmileyService = retrofit.create(
        SmileyService::class.java
    )

    @Provides
    @Singleton
    fun providesCustomExpressionRemoteDataSource(
        customExpressionService: CustomExpressionService
    ): CustomExpressionsRemoteDataSource {
        return CustomExpressionsRemoteDataSource(customExpressionService)
    }

    @Provides
    @Singleton
    fun providesCustomExpressionService(retrofit: Retrofit): CustomExpressionService =
        retrofit.create(
            CustomExpressionService::class.java
        )

    @Provides
    @Singleton
    fun providesGifRemoteDataSource(
        gifService: GifService
    ): GifRemoteDataSource {
        return GifRemoteDataSource(gifService)
    }

    @Provides
    @Singleton
    fun providesGifService(retrofit: Retrofit): GifService = retrofit.create(
        GifService::class.java
    )

    /**
     * Unscoped, so every injection builds a new helper, while the data sources inside it stay the
     * shared singletons.
     */
    @Provides
    fun providesExpressionsDataHelper(
        @ApplicationContext appContext: Context,
        coroutineScope: CoroutineScope,
        customExpressionsRemoteDataSource: CustomExpressionsRemoteDataSource,
        smileyRemoteDataSource: SmileyRemoteDataSource,
        emojiManager: EmojiManager,
        gson: Gson
    ): ExpressionsDataHelper {
        return ExpressionsDataHelper(
            context = appContext,
            coroutineScope = coroutineScope,
            customExpressionsRemoteDataSource = customExpressionsRemoteDataSource,
            smileyRemoteDataSource = smileyRemoteDataSource,
            emojiManager = emojiManager,
            gson = gson
        )
    }
}
