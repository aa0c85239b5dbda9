/*
 * Provides app-wide bindings: a coroutine scope on the main thread, the emoji manager, and an
 * EmojiCompat config. That config draws emoji in place of every supported character except the
 * digits, star and hash in the exclusion list.
 */
package com.zoho.cliq.chatclient.chats.di

import android.content.Context

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat

import com.zoho.emoji.EmojiManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    /**
     * Not scoped, so each injection point gets its own new scope, and nothing here cancels it.
     */
    @Provides
    fun providesApplicationCoroutineScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.Main)
    }

    @Provides
    @Singleton
    fun providesEmojiCompatConfig(
        @ApplicationContext appContext: Context,
        unicodeExclusionList: List<Int>
    ): EmojiCompat.Config? {
        // DefaultEmojiCompatConfig.create returns null when no emoji font provider is found, so
        // consumers must handle a null config.
        return DefaultEmojiCompatConfig.create(appContext)?.let {
            it.setReplaceAll(true)
            it.setUseEmojiAsDefaultStyle(true, unicodeExclusionList)
            it
        }
    }

    @Provides
    @Singleton
    fun providesEmojiManager(
        @ApplicationContext context: Context,
    ) = EmojiManager.getInstance(context)

    /**
     * Injected by its bare List<Int> type into the config above, so another unqualified List<Int>
     * binding in this component would conflict.
     */
    @Provides
    @Singleton
    fun providesUnicodeExclusionList(): List<Int> = listOf(
        //ASCII code that uses emoji representation
        0x30,//0
        0x31,//1
        0x32,//2
        0x33,//3
        0x34,//4
        0x35,//5
        0x36,//6
        0x37,//7
        0x38,//8
        0x39,//9
        0x2A,//star/multiply
        0x23//Pound/hash
    )
}
