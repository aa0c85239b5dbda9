/*
 * Binds attachment networking for Hilt in singleton scope. Retrofit creates the AttachmentService,
 * which is wrapped in the single AttachmentRemoteDataSource that UploadManager obtains through its
 * entry point.
 */
package com.zoho.cliq.chatclient.attachments.di

import com.zoho.cliq.chatclient.attachments.AttachmentRemoteDataSource
import com.zoho.cliq.chatclient.attachments.AttachmentService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
class AttachmentsDataModule {
    @Provides
    @Singleton
    fun providesAttachmentRemoteDataSource(attachmentService: AttachmentService):AttachmentRemoteDataSource{
        return AttachmentRemoteDataSource(attachmentService)
    }

    @Provides
    @Singleton
    fun providesAttachmentService(retrofit: Retrofit):AttachmentService{
        return retrofit.create(AttachmentService::class.java)
    }
}
