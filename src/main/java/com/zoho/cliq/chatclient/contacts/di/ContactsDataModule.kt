/*
 * Hilt module in the singleton component that wires the contacts data layer: one shared
 * ContactLocalDataSource, a repository built on it, and a ContactsService created by Retrofit and
 * wrapped by a single ContactsRemoteDataSource.
 */
package com.zoho.cliq.chatclient.contacts.di

import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.contacts.data.ContactRepositoryImpl
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.ContactsRemoteDataSource
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.services.ContactsService
import com.zoho.cliq.chatclient.contacts.domain.ContactsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@InstallIn(SingletonComponent::class)
@Module
class ContactsDataModule {

    @Provides
    @Singleton
    fun providesContactLocalDataSource(): ContactLocalDataSource {
        return ContactLocalDataSource()
    }

    /**
     * Not scoped, so each injection gets a new ContactRepositoryImpl, but every one of them shares
     * the singleton local data source.
     */
    @Provides
    fun providesContactRepository(contactLocalDataSource: ContactLocalDataSource): ContactsRepository{
        return ContactRepositoryImpl(contactLocalDataSource)
    }

    @Provides
    @Singleton
    fun providesContactService(retrofit: Retrofit) : ContactsService{
        return retrofit.create(ContactsService::class.java)
    }

    @Provides
    @Singleton
    fun providesContactsRemoteDataSource(contactsService: ContactsService) : ContactsRemoteDataSource{
        return ContactsRemoteDataSource(contactsService)
    }
}
