/*
 * Holds one user's account flags, timestamps, network and translation settings as a single
 * immutable value, and supplies a ready-made default instance. The default mixes literal flags
 * with values read from ClientSyncDefaultValues, so it always carries the same settings.
 */
package com.zoho.cliq.chatclient.clientmanager.domain.entities

import com.zoho.cliq.chatclient.clientmanager.domain.ClientSyncDefaultValues
import java.util.Hashtable

/**
 * Being a data class, equality compares every field, and copy() is the way to change one setting.
 * defaultNetwork is typed with star projections, so reading its keys or values needs a cast.
 */
data class UserProperties(val hasNetwork : Boolean,
                          val lhsLmTimeMobile : String?,
                          val editMessage : Boolean,
                          val activeAppAccount : Boolean,
                          val cliqAccess : Boolean,
                          val deleteMessage: Boolean,
                          val licensedUser : Boolean,
                          val isAdmin:Boolean,
                          val isMobileAppConfigExist:Boolean,
                          val mobileAppAndroidVal : Int,
                          val emojiSkinTone : Int,
                          val activeAppAccountUser : Boolean,
                          val isPersonalChannelEnabled : Boolean,
                          val chatsDraftLmTime : String?,
                          val defaultNetwork : Hashtable<*,*>?,
                          val excludedTranslationLanguages: List<String>?,
                          val translationMode : Int,
                          val showTranslate: Int) {
    companion object{
        /**
         * Built once, when the companion object is first used, so it reads ClientSyncDefaultValues
         * only at that moment. To vary a single setting, use default.copy(isAdmin = true) rather
         * than listing all eighteen arguments again.
         */
        val default = UserProperties(
            hasNetwork = false,
            lhsLmTimeMobile = ClientSyncDefaultValues.lhsLmTimeMobile,
            editMessage = false,
            activeAppAccount = true,
            cliqAccess = true,
            deleteMessage = false,
            licensedUser = true,
            isAdmin = false,
            isMobileAppConfigExist = true,
            mobileAppAndroidVal = 0,
            emojiSkinTone = 0,
            activeAppAccountUser = true,
            isPersonalChannelEnabled = false,
            chatsDraftLmTime = ClientSyncDefaultValues.chatDraftsLmTime,
            defaultNetwork = ClientSyncDefaultValues.defaultNetwork,
            excludedTranslationLanguages = ClientSyncDefaultValues.excludedTranslationLanguages,
            translationMode = 1,
            showTranslate = 1
        )
    }
}
