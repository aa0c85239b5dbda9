/*
 * Reads and writes the per-account network list cached in the "Network preferences" shared
 * preferences. Entries are keyed by the parent zuid, which is the part after the last "-" of a
 * zuid. Each entry holds a serialized map from a network user id to that network's data map.
 * syncNetworks refreshes the entry from GetNetworksTask, and getDefaultNetworkId can seed it from
 * the client sync configuration. The getters all read through getNetworksList, either looking up
 * the caller's own zuid or scanning for an "id", "url" or "scope_id_url" match, and they return
 * null when data is missing. The last network a user switched to is stored separately under
 * "<parent>_recent_network".
 */
package com.zoho.cliq.chatclient.utils

import android.content.Context
import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetNetworksTask
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/** Network Util Class.*/
@Suppress("unused")
object NetworkUtil {
    /** return the defaultNetworkId*/
    @JvmStatic
    fun getDefaultNetworkId(cliqUser: CliqUser): String? {

        // Returns null when an app account exists or the default network is null or empty.
        // Otherwise it overwrites the cached list for the parent zuid with a single entry, the
        // default network keyed by its "user_id", and returns that id.
        return try {
            val manager = ClientSyncManager.getInstance(cliqUser)
            val clientSyncConfiguration =  manager.clientSyncConfiguration
            if (clientSyncConfiguration.isAppAccountExists()){
                return  null
            }
            val defaultNetwork = clientSyncConfiguration.getDefaultNetwork()
            if (!defaultNetwork.isNullOrEmpty()) {
                val networkData = clientSyncConfiguration.getDefaultNetwork() as Hashtable<*, *>
                val networkIdKey = networkData["user_id"]  as String?

                val memberNetworks = LinkedHashMap<String?, Any>()
                memberNetworks[networkIdKey] = networkData

                val sharedPreference = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(
                    "Network preferences"), Context.MODE_PRIVATE)
                val editor = sharedPreference.edit()

                // The list is stored under the parent zuid, so for zuid "12-34" the key is "34".
                // Any list already saved under that key is replaced.
                editor.putString(getNetworkParentZuid(cliqUser.zuid), HttpDataWraper.getString(memberNetworks))

                editor.apply()
                return networkIdKey

            } else {
                null
            }
        } catch (e: Exception) {
            // Any failure, such as a default network that is not a Hashtable, results in null.
            Log.getStackTraceString(e)
            null
        }
    }

    /** return the networkId*/
    @JvmStatic
    fun getNetworkId(cliqUser: CliqUser): String? {
        // Looks up the entry keyed by the user's full zuid, not the parent zuid. It returns null
        // when the zuid is null, no list is cached, the entry is missing, or the entry has no
        // "id".
        val zuid = cliqUser.zuid
        return if (zuid != null) {
            try {
                val networksList = getNetworksList(zuid)
                if (networksList != null && networksList.containsKey(zuid)) {
                    val map = networksList[zuid]
                    if (map != null && map.containsKey("id")) {
                        // If the stored value is not a String, this cast throws. The exception is
                        // caught below, reported through setNonFatalException, and null is
                        // returned.
                        return map["id"] as String?
                    }
                }
                null
            } catch (e: Exception) {
                CliqSdk.setNonFatalException(e)
                null
            }
        } else {
            null
        }
    }

    /**  return the networkImage */
    @JvmStatic
    fun getNetworkImage(currentZuid: String): String? {
        return try {
            val networksList = getNetworksList(currentZuid)
            if (networksList != null && networksList.containsKey(currentZuid)) {
                val map = networksList[currentZuid]
                if (map != null && map.containsKey("logo_urls")) {
                    // If "logo_urls" is not a HashMap, this cast throws, and the catch below
                    // returns null.
                    val logoUrls = map["logo_urls"] as HashMap<*, *>
                    if (logoUrls.containsKey("favicon")) {
                        val iconUrl = logoUrls["favicon"].toString()
                        if (!iconUrl.contains("https://")) {
                            SSOConstants.getAppUrl(CommonUtil.getCurrentUser()) + iconUrl
                        } else {
                            iconUrl
                        }
                    } else null
                } else null
            } else null
        } catch (e: Exception) {
            CliqSdk.setNonFatalException(e)
            null
        }
    }

    /** return the networkName*/
    @JvmStatic
    fun getNetworkName(cliqUser: CliqUser): String? {
        val zuid = cliqUser.zuid
        return if (zuid != null) {
            try {
                val networksList = getNetworksList(zuid)
                if (networksList != null && networksList.containsKey(zuid)) {
                    val map = networksList[zuid]
                    if (map != null && map.containsKey("name")) {
                        return map["name"] as String?
                    }
                }
                null
            } catch (e: Exception) {
                CliqSdk.setNonFatalException(e)
                null
            }
        } else {
            null
        }
    }

    /** return the networkNameOrEmailId*/
    @JvmStatic
    fun getNetworkNameOrEmailId(cliqUser: CliqUser): String? {
        val networkName = getNetworkName(cliqUser)
        // Falls back to the email ID when the network name is either null or empty.
        return if (networkName.isNullOrEmpty()) ZCUtil.getEmailID(cliqUser) else networkName
    }

    /**
     * A network zuid is made of ids joined by "-".
     * This method returns the part after the last "-" of a network zuid.
     *
     * For others, returns the same zuid.
     *
     * @param zuid user id
     *
     * @return returns parent id.
     */
    @JvmStatic
    fun getNetworkParentZuid(zuid: String?): String? {
        // For example, "12-34-56" gives "56", "56" gives "56", and null gives null.
        return if (zuid != null) {
            if (zuid.contains("-")) {
                zuid.split("-").last()
            } else {
                zuid
            }
        }
        else {
            null
        }
    }

    /** return the networkScreenName*/
    @JvmStatic
    fun getNetworkScreenName(cliqUser: CliqUser): String? {
        val zuid = cliqUser.zuid
        // Only network user ids (those containing "-") are looked up. A plain zuid returns null
        // without reading the preferences.
        return if (zuid != null && isNetworkUserId(zuid)) {
            try {
                val networksList = getNetworksList(zuid)
                if (networksList != null && networksList.containsKey(zuid)) {
                    val map = networksList[zuid]
                    if (map != null && map.containsKey("screen_name")) {
                        return map["screen_name"] as String?
                    }
                }
                null
            } catch (e: Exception) {
                CliqSdk.setNonFatalException(e)
                null
            }
        } else {
            null
        }
    }

    /** return the networkUrlPrefix*/
    @JvmStatic
    fun getNetworkUrlPrefix(cliqUser: CliqUser?): String? {

        // Unlike the other getters, this accepts a null user and returns null for it.
        val zuid = cliqUser?.zuid
        return if (zuid != null) {
            try {
                val networksList = getNetworksList(zuid)
                if (networksList != null && networksList.containsKey(zuid)) {
                    val map = networksList[zuid]
                    if (map != null && map.containsKey("scope_id_url")) {
                        return map["scope_id_url"] as String?
                    }
                }
                null
            } catch (e: java.lang.Exception) {
                CliqSdk.setNonFatalException(e)
                null
            }
        } else {
            null
        }
    }

    /** return the networkUserIdFromNetworkId*/
    @JvmStatic
    fun getNetworkUserIdFromNetworkId(cliqUser: CliqUser, networkId: String?): String? {

        // Scans the cached entries in insertion order and returns the key of the first entry whose
        // "id" equals networkId. A null networkId never matches, because only non-null ids are
        // compared.
        return try {
            val zuid = cliqUser.zuid
            val networksList = getNetworksList(zuid)

            if (networksList != null) {
                for ((key, map) in networksList) {
                    val objData = map["id"]
                    if (objData != null && objData == networkId) {
                        return key
                    }
                }
            }
            null
        } catch (e: Exception) {
            CliqSdk.setNonFatalException(e)
            null
        }
    }

    /** return the networkUserIdFromNetworkName */
    @JvmStatic
    fun getNetworkUserIdFromNetworkName(cliqUser: CliqUser, name: String?): String? {
        return try {

            val zuid = cliqUser.zuid
            val networksList = getNetworksList(
                zuid
            )
            if (networksList != null) {
                for ((key, map) in networksList) {
                    // For example, name "acme" is compared against the "url" value
                    // "/network/acme". A null name becomes "/network/null".
                    val valueS = "/network/$name"
                    val objData = map["url"]
                    if (objData != null && objData == valueS) {
                        return key
                    }
                }
            }

            null
        } catch (e: Exception) {
            CliqSdk.setNonFatalException(e)
            null
        }
    }

    /** return the networkUserIdFromScope*/
    @JvmStatic
    fun getNetworkUserIdFromScope(cliqUser: CliqUser, scopeUrl: String?): String? {
        return try {
            val zuid = cliqUser.zuid
            val networksList = getNetworksList(zuid)

            if (networksList != null) {
                for ((key, map) in networksList) {
                    // Returns the key of the first entry whose "scope_id_url" equals scopeUrl. The
                    // comparison is exact, with no normalization of the URL.
                    val objData = map["scope_id_url"]
                    if (objData != null && objData == scopeUrl) {
                        return key
                    }
                }
            }
            null
        } catch (e: Exception) {
            CliqSdk.setNonFatalException(e)
            null
        }
    }

    /**
     * Returns null when nothing is stored under the parent zuid. Otherwise it returns the map that
     * HttpDataWraper.getLinkedMap builds from the stored string. If that result is not a
     * LinkedHashMap, the cast throws, and each caller catches it.
     */
    @JvmStatic
    fun getNetworksList(zuid: String): LinkedHashMap<String, HashMap<*, *>>? {

        val sharedPreference = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(
            "Network preferences"), Context.MODE_PRIVATE)


        return if (sharedPreference.contains(getNetworkParentZuid(zuid))) {
            HttpDataWraper.getLinkedMap(sharedPreference.getString(getNetworkParentZuid(zuid), null)) as LinkedHashMap<String, HashMap<*, *>>
        } else null
    }

    /**
     * Returns the app account name of the [CliqUser],
     * or the app name when it is not available.
     */
    @JvmStatic
    fun getOrgOrNetworkName(cliqUser: CliqUser): String {
        // Returns the app name when the account name is null or empty, or when reading the
        // configuration throws.
        val appName = AppUtil.getAppName()
        return try {
            val manager = ClientSyncManager.getInstance(cliqUser)
            val clientSyncConfiguration =  manager.clientSyncConfiguration

            val accountName = clientSyncConfiguration.getAppAccountName()

            if (!accountName.isNullOrEmpty()){
                accountName
            }else{
                appName
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
            appName
        }
    }

    /**
     * Get recent switched network user id for user id
     */
    @JvmStatic
    fun getRecentNetwork(zuid: String): String? {
        // Reads the value written by updateRecentNetwork. For example, zuid "12-34" reads key
        // "34_recent_network" and returns null if that key is absent.
        val parentZuid = getNetworkParentZuid(zuid)
        return if (parentZuid != null) {
            val sharedPreference = CliqSdk.getAppContext().getSharedPreferences(
                CommonUtil.getNameWithPrefix("Network preferences"), Context.MODE_PRIVATE)
            sharedPreference.getString(lastSwitchedNetworkKey(parentZuid), null)
        } else {
            null
        }
    }

    /**
     * Gets the network switch success message.
     */
    @JvmStatic
    fun getSwitchSuccessString(context: Context, cliqUser: CliqUser, isNewlyJoined: Boolean): String {
        val networkName = getNetworkName(cliqUser)
        // A newly joined network always uses the join message, even when the name is null.
        // Otherwise the named switch message is used if a name exists, and the generic message if
        // it does not.
        val messageId: String = if (isNewlyJoined) {
            context.getString(R.string.chat_network_join_success, networkName)
        } else if (networkName != null) {
            context.getString(R.string.chat_network_switch_succes_with_name, networkName)
        } else {
            context.getString(R.string.chat_network_switch_succes)
        }
        return messageId
    }

    /**
     * Checks the current user has networks.
     */
    @JvmStatic
     fun hasNetworks(currentUser : CliqUser) : Boolean{
        // Unlike most lookups here, this is not wrapped in try/catch, so any exception reaches the
        // caller.
        return ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.getHasNetwork()
    }

    /**
     * will return true if passed zuid is a network user id.
     */
    @JvmStatic
    fun isNetworkUserId(zuid: String?): Boolean {
        // For example, "12-34" returns true, while "1234" and null return false.
        return zuid != null && zuid.contains("-")
    }

    /**
     * Check this current zuid is related with passed zuid
     */
    @JvmStatic
    fun isRelatedNetwork(currentZuid: String, zuid: String): Boolean {
        // Returns true whenever currentZuid is itself a network id. Otherwise it returns true only
        // if zuid contains currentZuid as a substring; for example, current "34" and zuid "12-34"
        // give true.
        return currentZuid.contains("-") || zuid.contains(currentZuid)
    }

    /**
     * Last switched network key
     */
    @JvmStatic
    fun lastSwitchedNetworkKey(zuid: String): String {
        // Used as a key in the same preferences file as the network lists, so it is suffixed to
        // avoid colliding with a bare parent zuid key.
        return zuid + "_recent_network"
    }

    /**
     * Syncs the user networks.
     *
     * @param cliqUser current user object.
     * @param isFetchedForSwitcher Are the networks fetches for the switcher screen?
     * @param listener Network sync callback to get the updates about the network sync.
     */
    @JvmStatic
    fun syncNetworks(cliqUser: CliqUser, isFetchedForSwitcher : Boolean, listener : NetworkSyncCallback){
        // Only a completed response with code OK is processed. A completed response with any other
        // code calls no listener method.
        CliqExecutor.execute(GetNetworksTask(cliqUser, false), object : CliqTask.Listener() {
            override fun completed(user: CliqUser, response: CliqResponse) {
                super.completed(user, response)
                var isSyncNotified = false
                try {
                    if (response.code == CliqResponse.Code.OK) {
                        val responseData = HttpDataWraper.getObject(response.data as String) as Hashtable<*, *>
                        val unreadList = ArrayList<String>()
                        val responseArrayList = responseData["data"] as ArrayList<Hashtable<*, *>>
                        // Entries are keyed by "user_id". If two entries share a user_id, the
                        // later data replaces the earlier one but keeps the first one's position.
                        val newMap = LinkedHashMap<String?, Hashtable<*, *>>()
                        for (hashtable in responseArrayList) {
                            newMap[hashtable["user_id"] as String?] = hashtable
                        }

                        val sharedPreference = CliqSdk.getAppContext().getSharedPreferences(
                            CommonUtil.getNameWithPrefix("Network preferences"), Context.MODE_PRIVATE)
                        val editor = sharedPreference.edit()
                        val savedNetwork = sharedPreference.getString(getNetworkParentZuid(cliqUser.zuid), null)
                        // The serialized new map is compared with the stored string. If they are
                        // equal, nothing is written and onSyncSuccess(false) is called; otherwise
                        // the list is saved and onSyncSuccess(true) is called. Because the key is
                        // the parent zuid, all network users of one parent share this list.
                        if (savedNetwork != null && savedNetwork == HttpDataWraper.getString(newMap)) {
                            listener.onSyncSuccess(false)
                        } else {
                            editor.putString(getNetworkParentZuid(cliqUser.zuid), HttpDataWraper.getString(newMap))
                            editor.apply()
                            listener.onSyncSuccess(true)
                        }
                        // From here on, exceptions during the switcher parsing do not call
                        // onSyncFailed. They are only reported, so the listener may receive
                        // success without receiving unreadListFetched.
                        isSyncNotified = true

                        if (isFetchedForSwitcher) {
                            for (ht in responseArrayList) {
                                val userId = ht["user_id"] as String
                                if (ht["unread"] != null) {
                                    val unreadData = ht["unread"] as Hashtable<*, *>
                                    val wmsId = unreadData["wmsid"] as String
                                    val badge = unreadData["badge"] as String
                                    val mcc = unreadData["mcc"] as String
                                    // A network counts as unread when badge minus mcc is positive.
                                    // For example, badge "5" and mcc "2" give 3, so the wmsid is
                                    // added, while "2" and "2" give 0, so it is not. A non-numeric
                                    // value throws and ends the loop.
                                    if (badge.toInt() - mcc.toInt() > 0) {
                                        unreadList.add(wmsId)
                                    }
                                }

                                // A logo is reported only for the entry matching the user's own
                                // zuid. A relative favicon gets the app URL of cliqUser as a
                                // prefix.
                                if (userId == cliqUser.zuid && ht.containsKey("logo_urls")) {
                                    val logoUrls = ht["logo_urls"] as Hashtable<*, *>
                                    if (logoUrls.containsKey("favicon")) {
                                        var iconUrl = logoUrls["favicon"] as String
                                        if (!iconUrl.contains("https://")) {
                                            iconUrl = SSOConstants.getAppUrl(cliqUser) + iconUrl
                                        }
                                        listener.logoUrlFetched(iconUrl)
                                    }
                                }
                            }
                            // Called once after the loop, even when the list is empty.
                            listener.unreadListFetched(unreadList)
                        }
                    }
                } catch (e: Exception) {
                    CliqSdk.setNonFatalException(e)
                    if (!isSyncNotified) {
                        listener.onSyncFailed()
                    }
                }
            }

            override fun failed(user: CliqUser, response: CliqResponse) {
                super.failed(user, response)
                // A failed task always calls onSyncFailed, and no data is written.
                listener.onSyncFailed()
            }
        })
    }

    /**
     * set recent network to shared preferences
     */
    @JvmStatic
    fun updateRecentNetwork(zuid: String) {
        // Stores the full zuid under its parent's key. For example, "12-34" is saved under
        // "34_recent_network", and "34" is saved under the same key.
        val parentZuid = getNetworkParentZuid(zuid)
        if (parentZuid != null) {
            val prefs = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("Network preferences"), Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString(lastSwitchedNetworkKey(parentZuid), zuid)
            editor.apply()
        }
    }

    /**
     * Called by syncNetworks in a fixed order. First comes onSyncSuccess, or onSyncFailed if
     * success was never reported. For switcher fetches, logoUrlFetched may then be called,
     * followed by unreadListFetched.
     */
    interface NetworkSyncCallback{
        fun onSyncSuccess(isDataChanged : Boolean)

        fun onSyncFailed()

        fun logoUrlFetched(logoUrl: String?)

        fun unreadListFetched(unreadList : ArrayList<String>)
    }

}
