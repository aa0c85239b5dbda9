/*
 * Compares a freshly synced module configuration with the previous one and picks how the open UI
 * reacts. It acts only when the new config is non-empty, the app is in the foreground on the base
 * activity, and a non-empty previous config exists. A change in the channel, widget or
 * calendar-event toggles recreates the activity. Failing that, a change in any of the org, team,
 * private or external channel flags sends a local "popup" broadcast.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource

import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.cliq.chatclient.AppActivityType
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isCalendarEventsEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isExternalChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isOrgChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isPrivateChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isTeamChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isWidgetsEnabled
import com.zoho.cliq.chatclient.ktx.asyncLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Hashtable
import kotlin.jvm.internal.Ref

suspend fun syncModuleConfig(
    moduleConfig: Ref.ObjectRef<Hashtable<*, *>?>,
    previousModuleConfig: Hashtable<*, *>?
) {
    // A null or empty new config leaves nothing to compare, so the function returns with no
    // effect.
    if (moduleConfig.element.isNullOrEmpty().not()) {
            if (CliqSdk.isAppForeGround() && CliqSdk.getActivityType() == AppActivityType.BASE_ACTIVITY) {
                // The emptiness check above rules out null, so this !! holds for this read.
                val moduleConfigMap = moduleConfig.element!!

                previousModuleConfig?.let { prevConfig ->
                    if (!prevConfig.isEmpty()) {
                        // The module-level toggles are checked first. If any differs, the activity
                        // is rebuilt and the finer channel-type checks are skipped.
                        if (prevConfig.isChannelEnabled() != moduleConfigMap.isChannelEnabled() ||
                            prevConfig.isWidgetsEnabled() != moduleConfigMap.isWidgetsEnabled() ||
                            prevConfig.isCalendarEventsEnabled() != moduleConfigMap.isCalendarEventsEnabled()
                        ) {
                            asyncLaunch {
                                // Activity recreation is switched onto the main dispatcher because
                                // Android activity work must run on the UI thread.
                                withContext(Dispatchers.Main) {
                                    CliqSdk.getChatSDKCallback().recreateActivity()
                                }
                            }
                        } else if (prevConfig.isOrgChannelEnabled() != moduleConfigMap.isOrgChannelEnabled() ||
                            prevConfig.isTeamChannelEnabled() != moduleConfigMap.isTeamChannelEnabled() ||
                            prevConfig.isPrivateChannelEnabled() != moduleConfigMap.isPrivateChannelEnabled() ||
                            prevConfig.isExternalChannelEnabled() != moduleConfigMap.isExternalChannelEnabled()
                            ) {
                            // Receivers of the "popup" action get the string extras
                            // message="popup" and index="0". Nothing is sent when no channel-type
                            // flag changed.
                            val intent = Intent("popup")
                            intent.putExtras(Bundle().apply { putString("message", "popup"); putString("index", "0") })
                            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent)
                        }
                    }
                }
            }
    }
}
