/*
 * Hilt module in the ViewModel component that builds the expression repositories and the use cases
 * over them. The smiley, sticker and gif repositories are ViewModel-scoped. One ViewModel gets one
 * instance of each, shared by every use case injected into it, while another ViewModel gets its
 * own. The use cases are unscoped, and each wraps exactly one repository, either SmileyRepository
 * or CustomStickersRepository. The remote data sources come from the singleton module, so separate
 * repository instances still share one data source of each kind.
 */
package com.zoho.cliq.chatclient.expressions.di

import android.content.Context
import com.google.gson.Gson
import com.zoho.cliq.chatclient.expressions.data.CustomStickerRepositoryImpl
import com.zoho.cliq.chatclient.expressions.data.GifRepositoryImpl
import com.zoho.cliq.chatclient.expressions.data.SmileyRepositoryImpl
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository
import com.zoho.cliq.chatclient.expressions.domain.repositories.GifRepository
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddCustomEmojiToCollectionUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddStickerToCollectionUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForEmojiAvailabilityUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.CheckForStickerAvailabilityUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgEmojisUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.FetchOrgStickersUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetAnimatedZomojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetCustomEmojisUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetEmojisUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetFrequentSmileysUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSkinToneUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetSmileySuggestionUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetStickersUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetZomojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.QuickReactionsUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.SearchSmileysUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.SyncPrivateCustomEmojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.SyncPrivateStickerUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase
import com.zoho.emoji.EmojiManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped

@Module
@InstallIn(ViewModelComponent::class)
object ExpressionsViewModelModule {

    /**
     * The parameter is named for unicode emojis but receives the SmileyRepository bound by
     * providesSmileyRepository.
     */
    @Provides
    fun provideGetEmojisUseCase(unicodeEmojiRepository: SmileyRepository): GetEmojisUseCase =
        GetEmojisUseCase(unicodeEmojiRepository)

    /**
     * Sticker use cases take CustomStickersRepository, bound by providesStickerRepository; emoji
     * and zomoji use cases take SmileyRepository.
     */
    @Provides
    fun providesAddStickerToCollectionUseCase(stickersRepository: CustomStickersRepository): AddStickerToCollectionUseCase =
        AddStickerToCollectionUseCase(stickersRepository)

    @Provides
    fun providesCheckForEmojiAvailabilityUseCase(smileyRepository: SmileyRepository): CheckForEmojiAvailabilityUseCase =
        CheckForEmojiAvailabilityUseCase(smileyRepository)

    @Provides
    fun providesCheckForStickerAvailabilityUseCase(stickersRepository: CustomStickersRepository): CheckForStickerAvailabilityUseCase =
        CheckForStickerAvailabilityUseCase(stickersRepository)

    /**
     * Adding a custom emoji to the collection goes through SmileyRepository, not the sticker
     * repository.
     */
    @Provides
    fun providesEmojiToCollectionUseCase(smileyRepository: SmileyRepository): AddCustomEmojiToCollectionUseCase =
        AddCustomEmojiToCollectionUseCase(smileyRepository)

    @Provides
    fun providesFetchOrgEmojiUseCase(smileyRepository: SmileyRepository): FetchOrgEmojisUseCase =
        FetchOrgEmojisUseCase(smileyRepository)

    @Provides
    fun providesFetchOrgStickersUseCase(stickersRepository: CustomStickersRepository): FetchOrgStickersUseCase =
        FetchOrgStickersUseCase(stickersRepository)

    @Provides
    fun providesGetAnimatedZomojisUseCase(smileyRepository: SmileyRepository): GetAnimatedZomojiUseCase =
        GetAnimatedZomojiUseCase(smileyRepository)

    /**
     * Provides GetCustomEmojisUseCase over SmileyRepository. Dagger matches providers by return
     * type, so the sticker wording in the method name has no effect on injection.
     */
    @Provides
    fun providesGetCustomStickersUseCase(smileyRepository: SmileyRepository): GetCustomEmojisUseCase =
        GetCustomEmojisUseCase(smileyRepository)

    /**
     * Frequent smileys are read through SmileyRepository, the same instance within one ViewModel
     * that UpdateFrequentsUseCase receives.
     */
    @Provides
    fun providesGetRecentSmileysUseCase(smileyRepository: SmileyRepository): GetFrequentSmileysUseCase =
        GetFrequentSmileysUseCase(smileyRepository)

    @Provides
    fun providesGetStickerUseCase(stickersRepository: CustomStickersRepository): GetStickersUseCase =
        GetStickersUseCase(stickersRepository)

    @Provides
    fun providesGetZomojisUseCase(smileyRepository: SmileyRepository): GetZomojiUseCase =
        GetZomojiUseCase(smileyRepository)

    /**
     * Built with no arguments; the scope gives one instance per ViewModel.
     */
    @Provides
    @ViewModelScoped
    fun providesGifRepository(): GifRepository = GifRepositoryImpl()

    /**
     * Quick reactions, search, skin tone and suggestions all go through the same ViewModel-scoped
     * SmileyRepository.
     */
    @Provides
    fun providesQuickReactionsUseCase(smileyRepository: SmileyRepository): QuickReactionsUseCase =
        QuickReactionsUseCase(smileyRepository)

    @Provides
    fun providesSearchSmileyUseCase(smileyRepository: SmileyRepository): SearchSmileysUseCase =
        SearchSmileysUseCase(smileyRepository)

    @Provides
    fun providesSkinToneUseCase(smileyRepository: SmileyRepository): GetSkinToneUseCase =
        GetSkinToneUseCase(smileyRepository)

    /**
     * Receives the same singleton data sources as ExpressionsDataHelper. The scope keeps one
     * instance per ViewModel, so every SmileyRepository use case injected into that ViewModel sees
     * the same repository.
     */
    @Provides
    @ViewModelScoped
    fun providesSmileyRepository(
        @ApplicationContext appContext: Context,
        customExpressionsRemoteDataSource: CustomExpressionsRemoteDataSource,
        smileyRemoteDataSource: SmileyRemoteDataSource,
        emojiManager: EmojiManager,
        gson: Gson
    ): SmileyRepository {
        return SmileyRepositoryImpl(
            appContext = appContext,
            customExpressionsRemoteDataSource = customExpressionsRemoteDataSource,
            smileyRemoteDataSource = smileyRemoteDataSource,
            emojiManager = emojiManager,
            gson = gson
        )
    }

    @Provides
    fun providesSmileySuggestionUseCase(smileyRepository: SmileyRepository): GetSmileySuggestionUseCase =
        GetSmileySuggestionUseCase(smileyRepository)

    /**
     * Shares the singleton CustomExpressionsRemoteDataSource with the smiley repository but,
     * unlike it, takes no EmojiManager or SmileyRemoteDataSource.
     */
    @Provides
    @ViewModelScoped
    fun providesStickerRepository(
        @ApplicationContext context: Context,
        customExpressionsRemoteDataSource: CustomExpressionsRemoteDataSource,
        gson: Gson
    ): CustomStickersRepository {
        return CustomStickerRepositoryImpl(
            appContext = context,
            customExpressionsRemoteDataSource = customExpressionsRemoteDataSource,
            gson = gson
        )
    }

    /**
     * Private custom emoji sync runs on SmileyRepository, while private sticker sync just below
     * runs on CustomStickersRepository.
     */
    @Provides
    fun providesSyncPrivateEmojiUseCase(smileyRepository: SmileyRepository): SyncPrivateCustomEmojiUseCase =
        SyncPrivateCustomEmojiUseCase(smileyRepository)

    @Provides
    fun providesSyncPrivateStickerUseCase(stickersRepository: CustomStickersRepository): SyncPrivateStickerUseCase =
        SyncPrivateStickerUseCase(stickersRepository)

    /**
     * Unscoped like the other use cases, so each injection is a new wrapper around the ViewModel's
     * shared SmileyRepository.
     */
    @Provides
    fun providesUpdateFrequentSmileysUseCase(smileyRepository: SmileyRepository): UpdateFrequentsUseCase =
        UpdateFrequentsUseCase(smileyRepository)

}
