package com.zoho.cliq.avlibrary.callsCore

/**
 * Registry of the users the calls library was initialised for. [getInstance] makes a user the
 * current one; [config] holds each user's [ZCConfig].
 */
object ZohoCallsCore {

    val config: HashMap<String, ZCConfig> = HashMap()

    var currentUserId: String = ""
        private set

    fun initialize(config: ZCConfig) {
        this.config[config.userID] = config
        if (currentUserId.isEmpty()) {
            currentUserId = config.userID
        }
    }

    /**
     * Makes [userId] the current user of the library and returns its configuration.
     */
    fun getInstance(userId: String): ZCConfig {
        val instance = config[userId] ?: throw IllegalStateException("ZohoCalls.initialize() must be called before obtaining ZohoCalls instance")
        currentUserId = userId
        return instance
    }
}
