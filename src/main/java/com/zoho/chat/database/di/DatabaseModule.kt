package com.zoho.chat.database.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declared as a Kotlin object, so Hilt can use the module without creating an instance.
 */
@Module
@InstallIn(SingletonComponent::class) // SingletonComponent lives as long as the app
object DatabaseModule
