/*
 * Keeps in-memory StateFlows for each user zuid that tell observers when do-not-disturb settings
 * change, and stores timed quick-DND details in shared preferences as JSON. The quiet-hours and
 * quiet-days flows hold random integers that act only as change signals: a change sets a new
 * random value so collectors re-read the settings. The quick-DND flow holds the parsed entity
 * itself. Each flow is created on the first observe call for a user. A change notice sent before
 * that is dropped, and clearUser discards the flows so the next observe rebuilds them.
 */
package com.zoho.cliq.chatclient.status.data

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.status.data.datasources.local.entities.QuickDNDEntity
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.status.util.DNDUtil
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.Hashtable
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object StatusDataHelper {

    /**
     * Maps zuid to a flow whose value means nothing except that it changed. Hashtable synchronizes
     * each single call.
     */
    private val quietHoursSettings by lazy {
        Hashtable<String, MutableStateFlow<Int>>()
    }

    private val quietDaysSettings by lazy {
        Hashtable<String, MutableStateFlow<Int>>()
    }

    private val quickDNDSettings by lazy {
        Hashtable<String, MutableStateFlow<QuickDNDEntity>>()
    }

    /**
     * Parses the JSON under "quick_dnd_details_preference". It returns a default QuickDNDEntity
     * when there are no preferences or no stored value.
     */
    private fun getQuickDNDEntity(cliqUser: CliqUser): QuickDNDEntity {
        val sharedPreferences = CommonUtil.getMySharedPreference(cliqUser.zuid)
        val quickDNDEntity: QuickDNDEntity

        if(sharedPreferences != null) {
            val quickDNDDetails = sharedPreferences.getString("quick_dnd_details_preference", null)

            quickDNDEntity = quickDNDDetails?.run {
                RetrofitBuilder.gson.fromJson(
                    this,
                    QuickDNDEntity::class.java
                )
            } ?: QuickDNDEntity()
        } else {
            quickDNDEntity = QuickDNDEntity()
        }

        return quickDNDEntity
    }

    fun clearUser(cliqUser: CliqUser) {
        quietHoursSettings.remove(cliqUser.zuid)
        quietDaysSettings.remove(cliqUser.zuid)
        quickDNDSettings.remove(cliqUser.zuid)
    }

    /**
     * The first call seeds the flow from preferences, and later calls return that same instance,
     * so all observers share one flow.
     */
    fun observeQuickDNDSettingsChange(cliqUser: CliqUser): Flow<QuickDNDEntity> {
        if(!quickDNDSettings.containsKey(cliqUser.zuid)) {
            quickDNDSettings[cliqUser.zuid] = MutableStateFlow(getQuickDNDEntity(cliqUser))
        }

        return quickDNDSettings[cliqUser.zuid]!!
    }

    fun observeQuietDaysChange(cliqUser: CliqUser): Flow<Int> {
        if (!quietDaysSettings.containsKey(cliqUser.zuid)) {
            // A random seed gives a starting value; collectors react to emissions, not to the
            // number.
            quietDaysSettings.put(cliqUser.zuid, MutableStateFlow(Random.nextInt()))
        }

        return quietDaysSettings[cliqUser.zuid]!!
    }

    fun observeQuietHoursChange(cliqUser: CliqUser): Flow<Int> {
        if (!quietHoursSettings.containsKey((cliqUser.zuid))) {
            quietHoursSettings.put(cliqUser.zuid, MutableStateFlow(Random.nextInt()))
        }

        return quietHoursSettings[cliqUser.zuid]!!
    }

    /**
     * Does nothing if no one has observed quiet days for this user yet.
     */
    fun onDndDaysSettingsDataChange(cliqUser: CliqUser) {
        quietDaysSettings[cliqUser.zuid]?.value = Random.nextInt()
    }

    fun onDndHoursSettingsDataChange(cliqUser: CliqUser) {
        quietHoursSettings[cliqUser.zuid]?.value = Random.nextInt()
    }

    fun onDndSettingsDataChange(cliqUser: CliqUser) {
        onDndHoursSettingsDataChange(cliqUser = cliqUser)
        onDndDaysSettingsDataChange(cliqUser = cliqUser)
    }

    /**
     * Re-reads the stored entity and pushes it to the quick-DND flow if one exists.
     */
    fun onStatusChange(cliqUser: CliqUser) {
        quickDNDSettings[cliqUser.zuid]?.value = getQuickDNDEntity(cliqUser)
    }

    /**
     * Launches on the IO dispatcher in a new scope, so it returns before anything is written. Only
     * a DND status whose message is exactly "Do not disturb" counts as quick DND, and any other
     * status removes the stored details.
     */
    fun updateTimedStatus(
        cliqUser: CliqUser,
        statusCode: Int,
        statusMessage: String,
        expiry: Long,
        liveUpdate: Boolean
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val editor = CommonUtil.getMySharedPreference(cliqUser.zuid)
                ?.edit()

            editor?.also {

                val serverTimeStamp = ChatConstants.getServerTimeStamp(cliqUser)

                if(statusCode == Status.DND.statusCode && statusMessage == "Do not disturb") {
                    // The entity is rewritten when liveUpdate is set or when the expiry differs
                    // from the stored one. Otherwise the stored entity is kept as it is.
                    if(liveUpdate || getQuickDNDEntity(cliqUser).expiryTime != expiry) {
                        val quickDNDEntity = QuickDNDEntity(expiryTime = expiry,
                            selectedExpiryDuration = DNDUtil.getQuickDNDSelectionForDuration(
                                ((expiry - serverTimeStamp)/1000)
                            )
                        )

                        it.putString("quick_dnd_details_preference", RetrofitBuilder.gson.toJson(quickDNDEntity))
                    }
                } else {
                    it.remove("quick_dnd_details_preference")
                }

                // apply updates the in-memory preferences at once, so the re-read in
                // onStatusChange sees this edit.
                it.apply()
                onStatusChange(cliqUser = cliqUser)
            }
        }
    }
}
