/*
 * Keeps one ClientSyncManager per user zuid in a companion map and, when one is first built, loads
 * that user's sync configuration from the repository on an IO coroutine. Callers read the
 * configuration either as a StateFlow or as its current value. It starts at the default value and
 * is replaced after the first load, after each successful syncClient and after each
 * updateModuleConfig. The repository comes from the Hilt singleton component through an entry
 * point, so getInstance needs CliqSdk's application context to be available.
 */
package com.zoho.cliq.chatclient.clientmanager

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.domain.ClientManagerRepository
import com.zoho.cliq.chatclient.clientmanager.domain.InvalidClientException
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ClientSyncManager private constructor(
    private val cliqUser: CliqUser,
    private val clientManagerRepository: ClientManagerRepository,
) {

    companion object {

        @EntryPoint
        @InstallIn(SingletonComponent::class)
        interface DataHelperEntryPoint {
            val clientManagerRepository: ClientManagerRepository
        }

        /**
         * Keyed by zuid. After clear removes an entry, the next getInstance builds a new manager,
         * which loads the configuration again.
         */
        private val objMap by lazy { HashMap<String, ClientSyncManager>() }

        private fun getClientManagerRepository(): ClientManagerRepository {
            return EntryPointAccessors.fromApplication(
                CliqSdk.getAppContext(),
                DataHelperEntryPoint::class.java
            ).clientManagerRepository
        }

        fun clear(cliqUser: CliqUser) {
            objMap.remove(cliqUser.zuid)
        }

        @JvmStatic
        fun getInstance(cliqUser: CliqUser): ClientSyncManager {
            // On a cache miss, the constructor starts the asynchronous load, and the new instance
            // is stored before that load finishes.
            return objMap[cliqUser.zuid] ?: ClientSyncManager(cliqUser, getClientManagerRepository()).also {
                objMap[cliqUser.zuid] = it
            }
        }
    }

    val clientSyncConfigurationFlow: StateFlow<ClientSyncConfigurations>
        get() = _clientSyncConfiguration
    val clientSyncConfiguration: ClientSyncConfigurations
        get() = clientSyncConfigurationFlow.value

    /**
     * Readers see ClientSyncConfigurations.default until the repository value arrives.
     */
    private val _clientSyncConfiguration = MutableStateFlow(ClientSyncConfigurations.default)

    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // Runs asynchronously, so getInstance returns before the configuration is replaced.
        scope.launch(Dispatchers.IO) {
            _clientSyncConfiguration.value = clientManagerRepository.getClientSyncConfiguration(cliqUser)
            Objects.toString(_clientSyncConfiguration.value)
        }
    }

    fun isClientSyncedAtLeastOnce() = clientManagerRepository.isClientSyncedAtLeastOnce(cliqUser)

    /**
     * Syncs the client and, on success, reloads the client sync configuration.
     *
     * @param onSuccess The callback function to be executed when the client sync succeeds.
     * @param onFailure The callback function to be executed when the client sync fails.
     */
    fun syncClient(onSuccess: () -> Unit = {},onFailure: () -> Unit = {}) {
        scope.launch {
            val clientSyncResult = clientManagerRepository.makeClientSync(cliqUser)
            // Every failure calls onFailure, but only an InvalidClientException with a non-empty
            // message is also passed to CliqSdk, with that message as the error code. Both
            // callbacks run on the IO dispatcher, not on the caller's thread.
            if (clientSyncResult.isFailure){
                clientSyncResult.exceptionOrNull()?.let {
                    if (it is InvalidClientException){
                        if (!it.message.isNullOrEmpty()){
                            CliqSdk.onHandleInvalidClientAccess(
                                cliqUser,
                                errorCode = it.message!!
                            )
                        }
                    }
                }
                onFailure()
            }else {
                // The configuration is reloaded before onSuccess runs, so onSuccess already sees
                // the new value.
                _clientSyncConfiguration.value = clientManagerRepository.getClientSyncConfiguration(cliqUser)
                CliqSdk.onHandleBlockAccess(cliqUser)
                onSuccess()
            }
        }
    }

    fun updateModuleConfig(moduleConfig:String){
        // Follows the same reload-then-block-check order as a successful sync, but gives the
        // caller no completion callback.
        scope.launch(Dispatchers.IO) {
            clientManagerRepository.updateModuleConfig(cliqUser,moduleConfig)
            _clientSyncConfiguration.value = clientManagerRepository.getClientSyncConfiguration(cliqUser)
            CliqSdk.onHandleBlockAccess(cliqUser)
        }
    }

}
