package com.zoho.cliq_meeting.groupcall.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.ui.navigation.UINavigation
import com.zoho.cliq_meeting.groupcall.ui.theme.MeetingTheme
import kotlinx.coroutines.launch

/**
 * The meeting window. It is opened with a "viewType" extra that picks the first screen (CREATE,
 * CREATECONSENT, JOIN, INCOMING, INCOMING_JOIN, ADDDEVICE or CONNECTED) and hosts the meeting's
 * Compose navigation. A new intent to the running window switches the screen; the window closes
 * itself when the meeting ends.
 */
class GroupCallActivity : ComponentActivity() {

    private val viewType = mutableStateOf("")

    @OptIn(
        ExperimentalAnimationApi::class,
        ExperimentalFoundationApi::class,
        ExperimentalMaterialApi::class,
        ExperimentalComposeUiApi::class,
        ExperimentalPagerApi::class,
        ExperimentalPermissionsApi::class
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra (the ongoing meeting's notification, a converted call) the meeting's own view type is shown.
        viewType.value = intent.getStringExtra("viewType") ?: CliqMeeting.meetingRepository?.viewType ?: ""
        // An incoming meeting must be visible over the lock screen, and the screen stays on
        // during a meeting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val repository = CliqMeeting.meetingRepository
        setContent {
            MeetingTheme(isLightTheme = repository?.isDarkMode != true) {
                ProvideWindowInsets {
                    // A new viewType rebuilds the navigation so it starts at that screen.
                    key(viewType.value) {
                        UINavigation(viewType.value, repository?.connectedViewType)
                    }
                }
            }
        }
        if (repository == null) {
            finish()
            return
        }
        lifecycleScope.launch {
            repository.meetingEndState.collect { ended ->
                if (ended) finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        intent.getStringExtra("viewType")?.let { viewType.value = it }
    }
}
