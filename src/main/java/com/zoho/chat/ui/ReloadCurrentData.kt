/*
 * Refreshes a ChatHistoryFragmentKt's list after a short delay. It loads a new cursor, drops the
 * update if the fragment's state has moved on from prevState, and may close a muted or unread
 * screen that has no matches. Otherwise it hands the cursor to the adapter. It then decides from
 * sync settings whether to check the empty state.
 */
package com.zoho.chat.ui

import android.util.Log
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isDmEnabled
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

suspend fun ChatHistoryFragmentKt.reloadCurrentData(prevState: Int)
{
    // Waits 200 ms and yields, so a cancelled coroutine stops before the cursor query runs.
    delay(200)
    yield()

    var cursor = getCursorInSus()

    yield()

    var size = cursor.size

    try {
        // If the state changed during the waits, the adapter is left untouched.
        if (prevState != currentState) {
            return
        }

        if (activity is MutedOrUnreadActivity && (size == 0)) {
            //If search query is not empty then finish() will not be called
            if (searchmsg == null || searchmsg!!.trim { it <= ' ' }.isEmpty()) {
                activity?.finish()
                return
            }
        }

        chadapter?.apply {
            // Saves the pin row's scroll state before the cursor swap rebinds it.
            getpinsViewHolder()?.let { holder ->
                updatePinScrollState(holder.recyclerViewState)
            }
            changeCursor(cliqUser, cursor, dNameMap)

            if (activity is MutedOrUnreadActivity) {
                checkEmptyState()
            }

            // An empty result leaves the loading indicator as it was.
            if (size > 0) {
                setIsLoading(false)
            }
            activity?.invalidateOptionsMenu()
            updateUnreadBadge()
            isRefresh = false
        }
    }
    catch (e: Exception) {
        Log.e("ChatHistoryFragmentKt", Log.getStackTraceString(e))
        isRefresh = false
    }

    try {
        // For an empty cursor with a known user, the empty state is checked only when channel or
        // DM sync is off or the user is a Charm user. Any other case always checks it.
        if ((cliqUser != null)  && cursor.isEmpty()) {
            val clientSyncConfiguration =
                ClientSyncManager.getInstance(cliqUser!!).clientSyncConfiguration
            val syncFeatureEnabledMap =
                clientSyncConfiguration.component4()
            val isChannelEnabled = syncFeatureEnabledMap.isChannelEnabled()
            val isDmEnabled = syncFeatureEnabledMap.isDmEnabled()
            if (!isChannelEnabled || !isDmEnabled || ChatServiceUtil.isCharmUser()) {
                checkEmptyState()
            }
        } else {
            checkEmptyState()
        }

    } catch (e: Exception) {
        Log.e("ChatHistoryFragmentKt", Log.getStackTraceString(e))
    }
}
