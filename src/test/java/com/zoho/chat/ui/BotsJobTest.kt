package com.zoho.chat.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J46 bots: the drawer's Bots lists the user's bots from the server; a bot's details offer Subscribe, which the server
 * is asked to do; the bot is stored as subscribed and home opens the bot's chat.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BotsJobTest {

    @Test
    fun drawerBotsListsBotsAndSubscribes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = PeopleSteps.server()
        server.on("GET /api/v2/bots", """{"data":[{"id":"b-1801","name":"Weather","unique_name":"weather","chat_id":"CT_B1","subscription_status":"unsubscribed","subscribers_count":3,"description":"Forecasts on request","level":"organization"}],"sync_token":"T1"}""")
        server.on("POST /api/v1/bots/b-1801/subscribe", """{"data":{"subscribed":true}}""")
        val signedIn = JobSupport.signIn(app, server)
        val homeScreen = signedIn.openHome()
        val home = homeScreen.get()
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.BOTS))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(BotActivity::class.java.name, open.component!!.className)
        val first = Robolectric.buildActivity(BotActivity::class.java, open).setup().visible()
        assertNotNull(server.await("GET /api/v2/bots"))
        // The screen lists what is stored when it opens: the synced list shows the next time Bots is opened.
        assertTrue(JobSupport.until(10_000) {
            com.zoho.cliq.chatclient.local.provider.CursorUtility.INSTANCE.executeRawQuery(signedIn.user, "select ID from bot").use { it.count > 0 }
        })
        first.get().onBackPressed()
        first.pause().stop().destroy()
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.BOTS))
        val again = shadowOf(home).nextStartedActivity
        val bots = Robolectric.buildActivity(BotActivity::class.java, again).setup().visible().get()
        JobSupport.until(500) { false }
        // The bot is not subscribed yet: it is listed under All bots.
        assertTrue(PeopleSteps.tap(bots.window.decorView, app.getString(R.string.chat_bot_allbot_tabname)))
        JobSupport.until(5000) { PeopleSteps.viewWithText(bots.window.decorView, "Weather") != null }
        JobSupport.draw(bots, "bots")
        assertNotNull(PeopleSteps.viewWithText(bots.window.decorView, "Weather"))
        assertTrue(PeopleSteps.tap(bots.window.decorView, "Weather"))
        val next = shadowOf(bots).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, next.component!!.className)
        val details = Robolectric.buildActivity(DetailsActivity::class.java, next).setup().visible().get()
        JobSupport.until(1000) { false }
        JobSupport.draw(details, "bot_details")
        assertTrue(PeopleSteps.tap(details.window.decorView, app.getString(R.string.chat_actions_bot_subscribe)))
        val post = server.await("POST /api/v1/bots/b-1801/subscribe")
        assertNotNull(post)
        assertTrue(post!!.getHeader("Authorization")!!.isNotBlank())
        // The bot is stored as subscribed.
        assertTrue(JobSupport.until(5000) { com.zoho.cliq.chatclient.utils.core.BotServiceUtil.isBotSubscribed(signedIn.user, "b-1801") })
        // Home is brought back with the bot's chat, which it opens.
        var back: android.content.Intent? = null
        assertTrue(JobSupport.until(5000) { back = shadowOf(details).nextStartedActivity; back != null })
        assertEquals(MyBaseActivity::class.java.name, back!!.component!!.className)
        homeScreen.newIntent(back)
        var chat: android.content.Intent? = null
        assertTrue(JobSupport.until(5000) { chat = shadowOf(home).nextStartedActivity; chat != null })
        assertEquals(com.zoho.chat.chatview.ui.ChatActivity::class.java.name, chat!!.component!!.className)
        assertEquals("CT_B1", chat!!.getStringExtra("chid"))
        val window = Robolectric.buildActivity(com.zoho.chat.chatview.ui.ChatActivity::class.java, chat).setup().visible().get()
        JobSupport.until(1000) { false }
        JobSupport.draw(window, "bot_chat")
        assertTrue(JobSupport.texts(window).toString(), "Weather" in JobSupport.texts(window))
        server.shutdown()
    }
}

/** J46 bots: a bot's action that asks for no location is run without the device's location. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BotActionLocationJobTest {

    @Test
    fun botActionThatAsksNoLocationIsSentWithout() {
        val server = PeopleSteps.server()
        server.on("POST /api/v1/bots/b-1801/executeaction", """{"data":{"dreResponse":{"status":"success"}}}""")
        val signedIn = JobSupport.signIn(ApplicationProvider.getApplicationContext(), server)
        // The bot as the server lists it: its "forecast" action asks for no location.
        com.zoho.cliq.chatclient.utils.core.BotServiceUtil.insertBot(signedIn.user, com.zoho.wms.common.HttpDataWraper.getObject(
            """{"id":"b-1801","name":"Weather","chat_id":"CT_B1","subscription_status":"subscribed","handlers":[{"id":"forecast","type":"action_handler"}]}""") as java.util.Hashtable<*, *>)
        com.zoho.chat.chatview.util.ExecuteBotActionUtil(signedIn.user, "CT_B1", "Weather", "b-1801", "forecast", -1).execute()
        val post = server.await("POST /api/v1/bots/b-1801/executeaction")
        assertNotNull(post)
        assertEquals(null, post!!.getHeader("X-Geo-Location"))
        server.shutdown()
    }
}
