/*
 * Hilt module in the singleton component that wires the client manager data layer. Retrofit
 * creates the ClientManagerService, which feeds the remote data source. The repository then
 * combines that remote source with the local data source and with the contacts local and remote
 * sources. Every provider here is a singleton, so one instance of each is shared app-wide.
 */
package com.zoho.cliq.chatclient.clientmanager.di

import com.zoho.cliq.chatclient.clientmanager.data.datasource.ClientManagerRepoImpl
import com.zoho.cliq.chatclient.clientmanager.data.datasource.local.ClientManagerLocalDataSource
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.ClientManagerRemoteDataSource
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.services.ClientManagerService
import com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.contacts.data.datasources.remote.ContactsRemoteDataSource

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class ClientManagerDataModule {
    @Provides
    @Singleton
    fun providesClientManagerLocalDataSource(): ClientManagerLocalDataSource {
        // Built with no dependencies.
        return ClientManagerLocalDataSource()
    }

    @Provides
    @Singleton
    fun providesClientManagerRemoteDataSource(clientManagerService: ClientManagerService): ClientManagerRemoteDataSource {
        // Receives the service produced by providesClientManagerService below.
        return ClientManagerRemoteDataSource(clientManagerService)
    }

    /**
     * The contacts data sources come from bindings elsewhere in the graph, and the arguments are
     * passed by position, so their order must match ClientManagerRepoImpl's constructor.
     */
    @Provides
    @Singleton
    fun providesClientManagerRepository(
        clientManagerRemoteDataSource: ClientManagerRemoteDataSource,
        clientManagerLocalDataSource: ClientManagerLocalDataSource,
        contactsLocalDataSource: ContactLocalDataSource,
        contactsRemoteDataSource: ContactsRemoteDataSource,
    ): ClientManagerRepository {
        return ClientManagerRepoImpl(
            clientManagerRemoteDataSource,
            clientManagerLocalDataSource,
            contactsLocalDataSource,
            contactsRemoteDataSource
        )
    }

    @Provides
    @Singleton
    fun providesClientManagerService(retrofit: Retrofit) : ClientManagerService{
        // Retrofit generates the implementation from the interface annotations, and because the
        // method takes @Url, each call supplies its full address.
        return retrofit.create(ClientManagerService::class.java)
    }
}
