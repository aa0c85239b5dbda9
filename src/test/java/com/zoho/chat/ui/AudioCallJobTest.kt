package com.zoho.chat.ui

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.cliq.avlibrary.service.CallServiceV2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J63 1:1 call: a profile's Audio call menu opens the call screen and the call is announced to the server; Mute turns
 * the microphone off; End cancels the call while it still rings at the other side.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AudioCallJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = JobSupport.server()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun profileAudioCallOpensTheCallScreenAndAnnouncesTheCall() {
        val callScreen = CallSteps(app, server).startCall().screen
        assertFalse(callScreen.isFinishing)

        // Mute: the screen turns the call's microphone off.
        assertTrue(CallServiceV2.isMicEnable)
        callScreen.findViewById<View>(com.zoho.zohocalls.library.R.id.mic_mute_bottom).performClick()
        assertFalse(CallServiceV2.isMicEnable)

        // End while it still rings at the other side: the call is cancelled on the server and the screen closes.
        callScreen.findViewById<View>(com.zoho.zohocalls.library.R.id.end_call_button).performClick()
        assertNotNull(server.await("PUT /api/v2/calls/CALL1/cancel"))
        assertTrue(callScreen.isFinishing)
    }
}
