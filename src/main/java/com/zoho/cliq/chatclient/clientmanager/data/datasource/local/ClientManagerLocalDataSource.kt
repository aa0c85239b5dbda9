/*
 * Keeps each user's client sync data in that user's shared preferences, chosen by the user's zuid.
 * The data comes in two formats: the newer serviceconfig, userprops and orgprops strings, and the
 * older baseconfig, moduleconfig and features strings. Callers can read either format; only the
 * newer one is written here, and a reset clears both. Module configuration comes from orgprops
 * when it is present and otherwise from the older moduleconfig string. The class also reads and
 * writes a sync timestamp, a chat draft time and a few older domain values.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource.local

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getHashtableFromValue
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Hashtable

class ClientManagerLocalDataSource {


    /**
     * True if either format has been stored, so data left only in the older format still counts as
     * synced.
     */
    fun isClientSyncedAtLeastOnce(cliqUser: CliqUser):Boolean {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return sharedPreference.contains("userprops") || sharedPreference.contains("baseconfig")
    }

    /**
     * Returns null unless all three strings are present and non-empty. The triple is ordered
     * serviceconfig, userprops, orgprops, which differs from the parameter order of
     * updateClientSyncConfigurations.
     */
    suspend fun getClientSyncCachedData(cliqUser: CliqUser) : Triple<String?,String?,String?>?{
        return withContext(Dispatchers.IO){
            val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
            val serviceConfigs=sharedPreference.getString("serviceconfig",null)
            val userProps=sharedPreference.getString("userprops",null)
            val orgProps=sharedPreference.getString("orgprops",null)
            if(!serviceConfigs.isNullOrEmpty() && !orgProps.isNullOrEmpty() && !userProps.isNullOrEmpty()){
                return@withContext Triple(serviceConfigs,userProps,orgProps)
            }
            else return@withContext null
        }
    }

    /**
     * Reads the older format as a (baseconfig, moduleconfig, features) triple, or null if any of
     * the three is missing or empty.
     */
    suspend fun getOldClientSyncCachedData(cliqUser: CliqUser) : Triple<String?,String?,String?>?{
        return withContext(Dispatchers.IO){
            val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
            val baseconfig=sharedPreference.getString("baseconfig",null)
            val moduleconfig=sharedPreference.getString("moduleconfig",null)
            val features=sharedPreference.getString("features",null)
            if(!baseconfig.isNullOrEmpty() && !moduleconfig.isNullOrEmpty() && !features.isNullOrEmpty())
            return@withContext Triple(baseconfig,moduleconfig,features)
            else return@withContext null
        }
    }

    /**
     * Passing null for a value removes that key, so a null userProps can make
     * isClientSyncedAtLeastOnce return false. The write is asynchronous, so a read right after
     * this call may not see it yet.
     */
    suspend fun updateClientSyncConfigurations(cliqUser: CliqUser,userProps:String?,orgProps:String?,serviceConfigs:String?){
        withContext(Dispatchers.IO){
            val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
            val editor = sharedPreference.edit()
            editor.putString("serviceconfig", serviceConfigs)
            editor.putString("userprops",userProps)
            editor.putString("orgprops",orgProps)
            editor.apply()
            editor
        }
    }

    /**
     * Returns 0 when no sync time has been stored yet.
     */
    fun getClientSyncLastModifiedTime(cliqUser: CliqUser):Long {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return sharedPreference.getLong("clientSyncLastModifiedTime",0)
    }

    fun updateClientSyncLastModifiedTime(cliqUser: CliqUser,lastSyncTime:Long) {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val editor = sharedPreference.edit()
        editor.putLong("clientSyncLastModifiedTime",lastSyncTime)
        editor.apply()
    }

    /**
     * Clears both formats but leaves clientSyncLastModifiedTime and the older domain keys
     * unchanged.
     */
    fun resetClientSyncConfigurations(cliqUser: CliqUser) {
        //this method will ensure no client sync configuration stays saved
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val editor = sharedPreference.edit()

        editor.remove("serviceconfig")
        editor.remove("orgprops")
        editor.remove("userprops")
        editor.remove("baseconfig")
        editor.remove("moduleconfig")
        editor.remove("features")
        editor.apply()
        editor.apply()

    }

    /**
     * Any parse or cast failure returns null. If orgprops exists but does not parse to a
     * Hashtable, the result is null and the older moduleconfig string is not read.
     */
    fun getModuleConfig(cliqUser: CliqUser): Hashtable<*,*>? {
        return try {
            val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
            val orgProps=sharedPreference.getString("orgprops",null)
            if(!orgProps.isNullOrEmpty()){
                val orgPropsObject=HttpDataWraper.getObject(orgProps)
                if(orgPropsObject is Hashtable<*,*>){
                    // Reads the moduleconfig entry of orgprops, which updateModuleConfig stores
                    // inside a table under a "value" key.
                    getHashtableFromValue(orgPropsObject["moduleconfig"])
                }
                else null
            }
            else {
                val moduleconfig=sharedPreference.getString("moduleconfig",null)
                // Older format: the moduleconfig key holds the table directly.
                HttpDataWraper.getObject(moduleconfig) as? Hashtable<*,*>
            }
        } catch (ex:Exception) {
            null
        }
    }

    /**
     * Changes only the orgprops copy. If orgprops is absent, nothing is saved, and the older
     * moduleconfig key is never written.
     */
    fun updateModuleConfig(cliqUser: CliqUser,moduleConfig:String) {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)

        val orgProps=sharedPreference.getString("orgprops",null)
        val moduleConfigObject=HttpDataWraper.getObject(moduleConfig)
        if(!orgProps.isNullOrEmpty()){
            try{
                // Unchecked cast. A value that is not a Hashtable throws here and is logged by the
                // catch below.
                val orgPropsObject= HttpDataWraper.getObject(orgProps) as Hashtable<Any, Any>
                // A moduleConfig string that does not parse to a Hashtable leaves orgprops
                // unchanged.
                if(moduleConfigObject is Hashtable<*,*>){
                    orgPropsObject.remove("moduleconfig")
                    val moduleConfigHash=Hashtable<Any,Any>()
                    // For example, {a:1} is saved as moduleconfig = {value: {a:1}}.
                    moduleConfigHash["value"]=moduleConfigObject
                    orgPropsObject["moduleconfig"]= moduleConfigHash
                    val orgPropsUpdated:String? = HttpDataWraper.getString(orgPropsObject)
                    sharedPreference.edit().putString("orgprops",orgPropsUpdated).apply()
                }
            }
            catch (ex:Exception){
                // Failures are logged and not rethrown, so callers cannot tell whether the update
                // was saved.
                Log.e("ClientManagerLocalDataSource", Log.getStackTraceString(ex))
            }
        }
    }

    fun getAvDomainOld(cliqUser: CliqUser): String? {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return sharedPreference.getString("avcliqdomain",null)
    }

    /**
     * The pair is ordered (subdomain, domain).
     */
    fun getWMSDomainSubDomainOld(cliqUser: CliqUser): Pair<String?, String?> {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return Pair(sharedPreference.getString("wmssubdomain",null),sharedPreference.getString("wmsdomain",null))
    }

    /**
     * The draft time is stored as a string, not a number.
     */
    fun getChatDraftLmTime(cliqUser: CliqUser):String? {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        return sharedPreference.getString("chatdraft_lmtime",null)
    }

    /**
     * Passing null removes the stored draft time.
     */
    fun updateChatDraftLmTime(cliqUser: CliqUser,chatDraftLmTime:String?) {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val editor = sharedPreference.edit()
        editor.putString("chatdraft_lmtime",chatDraftLmTime)
        editor.apply()
    }

    fun getLanguageDetectionVersion(cliqUser: CliqUser): Int {
        val sharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        // Returns 0 when no version has been stored.
        return sharedPreference.getInt("language_detection_version",0)
    }



}
