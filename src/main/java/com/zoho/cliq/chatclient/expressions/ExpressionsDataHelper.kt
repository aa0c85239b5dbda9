/*
 * Turns incoming requests about custom emojis and stickers into background work. Each public
 * method launches a coroutine on the IO dispatcher in the supplied scope and hands the request to
 * one use case. The emoji and sticker repositories are built lazily on first use, and every use
 * case of the same kind shares that one instance. Add, delete and update take a JSON string, which
 * Gson parses into a Smiley that is routed either by its type or by a sticker-key lookup. Every
 * method returns Unit at once, and the launched jobs carry no ordering between them.
 */
package com.zoho.cliq.chatclient.expressions

import android.content.Context

import com.google.gson.Gson
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.data.CustomStickerRepositoryImpl
import com.zoho.cliq.chatclient.expressions.data.SmileyRepositoryImpl
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.CustomExpressionsRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.SmileyRemoteDataSource
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddEmojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.AddStickerUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.DeleteEmojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.DeleteStickerUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.GetStickerKeyForIdUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.InvalidateOrgEmojisSyncUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.InvalidateOrgStickersSyncUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.SyncFrequentSmileysUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.SyncPrivateCustomEmojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.SyncPrivateStickerUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateEmojiUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateFrequentsUseCase
import com.zoho.cliq.chatclient.expressions.domain.usecases.UpdateStickerUseCase
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.emoji.EmojiManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExpressionsDataHelper(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val customExpressionsRemoteDataSource: CustomExpressionsRemoteDataSource,
    private val smileyRemoteDataSource: SmileyRemoteDataSource,
    private val emojiManager: EmojiManager,
    private val gson: Gson
) {

    /**
     * Kotlin's default lazy is synchronized, so if two IO coroutines touch an emoji use case at
     * the same moment, this repository is still built only once.
     */
    private val smileyRepository: SmileyRepository by lazy {
        SmileyRepositoryImpl(
            appContext = context,
            customExpressionsRemoteDataSource = customExpressionsRemoteDataSource,
            smileyRemoteDataSource = smileyRemoteDataSource,
            emojiManager = emojiManager,
            gson = gson
        )
    }
    /**
     * Sticker counterpart of the repository above: created on first use and shared by every
     * sticker use case and by the sticker-key lookup in updateSmiley.
     */
    private val stickerRepository: CustomStickersRepository by lazy {
        CustomStickerRepositoryImpl(
            appContext = context,
            customExpressionsRemoteDataSource = customExpressionsRemoteDataSource,
            gson = gson
        )
    }

    private val syncPrivateCustomEmojiUseCase : SyncPrivateCustomEmojiUseCase by lazy {
        SyncPrivateCustomEmojiUseCase(smileyRepository)
    }

    private val syncPrivateStickerUseCase : SyncPrivateStickerUseCase by lazy {
        SyncPrivateStickerUseCase(stickerRepository)
    }

    private val invalidateOrgEmojisSyncUseCase : InvalidateOrgEmojisSyncUseCase by lazy {
        InvalidateOrgEmojisSyncUseCase(smileyRepository)
    }

    private val invalidateOrgStickersUseCase : InvalidateOrgStickersSyncUseCase by lazy {
        InvalidateOrgStickersSyncUseCase(stickerRepository)
    }

    private val addStickerUseCase: AddStickerUseCase by lazy {
        AddStickerUseCase(stickerRepository)
    }

    private val deleteStickerUseCase: DeleteStickerUseCase by lazy {
        DeleteStickerUseCase(stickerRepository)
    }

    private val addEmojiUseCase: AddEmojiUseCase by lazy {
        AddEmojiUseCase(smileyRepository)
    }

    private val deleteEmojiUseCase: DeleteEmojiUseCase by lazy {
        DeleteEmojiUseCase(smileyRepository)
    }

    private val updateStickersUseCase: UpdateStickerUseCase by lazy {
        UpdateStickerUseCase(stickerRepository)
    }

    private val updateEmojiUseCase: UpdateEmojiUseCase by lazy {
        UpdateEmojiUseCase(smileyRepository)
    }

    private val getStickerKeyForIdUseCase: GetStickerKeyForIdUseCase by lazy {
        GetStickerKeyForIdUseCase(stickerRepository)
    }

    private val syncFrequentSmileysUseCase: SyncFrequentSmileysUseCase by lazy {
        SyncFrequentSmileysUseCase(smileyRepository)
    }

    private val updateFrequentsUseCase: UpdateFrequentsUseCase by lazy {
        UpdateFrequentsUseCase(smileyRepository)
    }

    /**
     * Parsing happens inside the coroutine, so a malformed payload throws there rather than at the
     * call site. Only the exact strings "emoji" and "sticker" match; any other smileyType, null
     * included, falls through the when and the payload is ignored.
     */
    fun addSmiley(data: String) {
        coroutineScope.launch(Dispatchers.IO) {
            val smiley = gson.fromJson(data, Smiley::class.java)
            when {
                smiley.smileyType == "emoji" -> {
                    addEmojiUseCase(smiley)
                }

                smiley.smileyType == "sticker" -> {
                    addStickerUseCase(smiley)
                }
            }
        }
    }

    /**
     * Deletion is by smileyKey alone. A payload whose key is null is parsed and then dropped
     * without reaching either use case.
     */
    fun deleteSmiley(data: String) {
        coroutineScope.launch(Dispatchers.IO) {
            val smiley = gson.fromJson(data, Smiley::class.java)
            when {
                smiley.smileyType == "emoji" -> {
                    smiley.smileyKey?.let { deleteEmojiUseCase(it) }
                }

                smiley.smileyType == "sticker" -> {
                    smiley.smileyKey?.let { deleteStickerUseCase(it) }
                }
            }
        }
    }

    /**
     * A null or empty message returns before any coroutine is launched. Otherwise the whole
     * message text goes to the use case, which is left to find the smileys in it.
     */
    fun extractSmileysAndUpdateFrequentlyUsed(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        coroutineScope.launch(Dispatchers.IO) {
            updateFrequentsUseCase.invoke(message)
        }
    }

    /**
     * No arguments and no result, so a caller cannot tell when the invalidation has finished.
     */
    fun invalidateOrgEmojisSync() {
        coroutineScope.launch(Dispatchers.IO) {
            invalidateOrgEmojisSyncUseCase.invoke()
        }
    }

    fun invalidateOrgStickersSync() {
        coroutineScope.launch(Dispatchers.IO) {
            invalidateOrgStickersUseCase.invoke()
        }
    }

    /**
     * Runs the frequent-smileys sync through the smiley repository, not the sticker repository.
     */
    fun syncFrequentStickers() {
        coroutineScope.launch(Dispatchers.IO) {
            syncFrequentSmileysUseCase.invoke()
        }
    }
    fun syncPrivateCustomEmojis() {
        coroutineScope.launch(Dispatchers.IO) {
            syncPrivateCustomEmojiUseCase.invoke()
        }
    }

    fun syncPrivateCustomStickers() {
        coroutineScope.launch(Dispatchers.IO) {
            syncPrivateStickerUseCase.invoke()
        }
    }

    /**
     * The skin tone value is written exactly as given; this method checks no range.
     */
    fun updateSkinToneEmoji(
        cliqUser: CliqUser,
        emojiSkinTone: Int
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            // The setting is stored per user, in the preferences looked up by this user's zuid, so
            // two signed-in users keep separate skin tones. apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            val editor = CommonUtil.getMySharedPreference(cliqUser.zuid).edit()
            editor.putInt("emojiskintone", emojiSkinTone)
            editor.apply()
        }

    }

    /**
     * Unlike add and delete, the route here ignores smileyType. For example, an id with a stored
     * sticker key goes to the sticker update, while an id whose lookup returns null or "" goes to
     * the emoji update. A null or empty id stops the job before any lookup.
     */
    fun updateSmiley(data: String) {
        coroutineScope.launch(Dispatchers.IO) {
            val smiley = gson.fromJson(data, Smiley::class.java)
            if (smiley.smileyId.isNullOrEmpty()) {
                return@launch
            }
            // The early return above rules out a null id, which is what the non-null assertion
            // relies on.
            val pack = getStickerKeyForIdUseCase.invoke(smiley.smileyId!!)
            if (pack.isNullOrEmpty()) {
                updateEmojiUseCase.invoke(smiley)
            } else {
                updateStickersUseCase.invoke(smiley)
            }
        }
    }

}
