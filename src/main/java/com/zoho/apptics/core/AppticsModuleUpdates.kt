package com.zoho.apptics.core

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fetches the server-side settings of the optional modules (ratings, app updates, remote config,
 * cross promotion) in one request and hands each module its part. The last answer of each module is
 * kept in preferences for cold starts.
 */
class AppticsModuleUpdates(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val appticsDeviceManager: AppticsDeviceManager,
    private val appticsNetwork: AppticsNetwork
) {
    private val rateUsResponse = MutableLiveData<JSONObject>()
    private val appUpdatesResponse = MutableLiveData<JSONObject>()
    private val remoteConfigResponse = MutableLiveData<JSONObject>()
    private val crossPromoResponse = MutableLiveData<JSONObject>()

    fun getRateUsResponse() = rateUsResponse
    fun getAppUpdatesResponse() = appUpdatesResponse
    fun getRemoteConfigResponse() = remoteConfigResponse
    fun getCrossPromoResponse() = crossPromoResponse

    private val liveDataByModule: Map<AppticsModule.Modules, MutableLiveData<JSONObject>>
        get() = mapOf(
            AppticsModule.Modules.IN_APP_RATING to rateUsResponse,
            AppticsModule.Modules.IN_APP_UPDATE to appUpdatesResponse,
            AppticsModule.Modules.REMOTE_CONFIG to remoteConfigResponse,
            AppticsModule.Modules.CROSS_PROMOTION to crossPromoResponse
        )

    /** The modules present in this app that have server settings. */
    private fun presentModules() = liveDataByModule.keys.filter { AppticsModule.getModuleId(it) != null }

    private suspend fun fetchUpdates(modules: List<AppticsModule.Modules>): JSONObject? = withContext(Dispatchers.IO) {
        if (modules.isEmpty()) return@withContext null
        val deviceRowId = appticsDeviceManager.getCurrentDeviceInfo()?.rowId ?: return@withContext null
        val body = JSONObject().put("modules", JSONArray(modules.map { it.moduleId }))
        val response = appticsNetwork.makeNetworkRequestWithAuth(deviceRowId) { retrofit, token, deviceInfo, _ ->
            body.put("meta", deviceInfo.asMetaJson())
            retrofit.create(AppticsService::class.java).getUpdates(
                "Bearer $token",
                deviceInfo.appticsMapId,
                deviceInfo.appticsApid,
                body.toString().toRequestBody("application/json".toMediaType())
            )
        }
        if (response.isSuccess) response.dataJson else null
    }

    /** Fetches the settings of all present modules and posts each to its module's live data. */
    suspend fun fetchAndDispatchUpdates() {
        val data = fetchUpdates(presentModules()) ?: return
        for ((module, liveData) in liveDataByModule) {
            val moduleJson = data.optJSONObject(module.moduleId.toString()) ?: continue
            preferences.edit().putString("module_updates_${module.moduleId}", moduleJson.toString()).apply()
            liveData.postValue(moduleJson)
        }
    }

    /** The module's settings fresh from the server, or the last ones stored when offline. */
    suspend fun fetchUpdatesForModule(module: AppticsModule.Modules): JSONObject? {
        val data = fetchUpdates(listOf(module))
        data?.optJSONObject(module.moduleId.toString())?.let {
            preferences.edit().putString("module_updates_${module.moduleId}", it.toString()).apply()
            return it
        }
        return preferences.getString("module_updates_${module.moduleId}", null)?.let { JSONObject(it) }
    }
}
