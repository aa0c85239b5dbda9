/*
 * Checks that home's Channels tab lists the joined channels the server returns and opens a tapped
 * one in ChatActivity. Its button then lists the channels offered over a local websocket messaging
 * channel, and one of them is joined from its info screen. The messaging server must start before
 * the client-sync stub is built, because its port is written into that reply. The steps run in
 * order, each building the next activity from the intent the previous one started. The offered
 * channel is shared by the messaging answer and the join reply.
 */
package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.cliq.chatclient.constants.ConnectionConstants;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J12: home's Channels tab lists the channels the server says the user joined and opens one when tapped; the tab's
 * button lists the channels the server offers to join, and one is joined from its info screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class JoinChannelJobTest {

    /**
     * The one channel the HTTP channels endpoint reports as joined. Its chid CT_1 is later
     * expected in the chat intent.
     */
    private static final String JOINED = "{\"chid\":\"CT_1\",\"oc_id\":\"O1\",\"cn\":\"#dev-team\",\"un\":\"dev-team\",\"channelorgid\":\"77\",\"sc\":\"1\",\"st\":\"1\",\"lmtime\":\"2000\"}";
    /**
     * Offered only over the messaging channel. The join URL uses its oc_id O2, while the stored
     * and opened chat use its chid CT_2.
     */
    private static final String OFFERED = "{\"chid\":\"CT_2\",\"oc_id\":\"O2\",\"cn\":\"#design\",\"un\":\"design\",\"channelorgid\":\"77\",\"sc\":\"1\",\"st\":\"1\",\"lmtime\":\"1000\"}";

    @Test
    public void channelsTabListsJoinedChannelsAndItsButtonJoinsAnOfferedOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        JobSupport.Server server = JobSupport.server();
        // Started first because its port goes into the wmsdomain of the client-sync reply, which
        // is how the app finds the messaging server.
        MockWebServer channel = messagingChannel();
        // The org turns channels on; the client sync names the messaging server.
        server.on("/api/v2/clientsync", r -> new MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                "{\"data\":{\"userprops\":{},\"orgprops\":{\"appaccountid\":{\"value\":\"AA7\"},"
                        + "\"plandetails\":{\"value\":{\"isPrimeTimeAssemblyAllowed\":true}},"
                        + "\"moduleconfig\":{\"value\":{\"channels\":{\"status\":\"enabled\"},\"org_channels\":{\"status\":\"enabled\"}}}},"
                        + "\"serviceconfigs\":{\"wms_domain\":{\"value\":{\"wmsdomain\":\"ws://127.0.0.1:" + channel.getPort()
                        + "\",\"wmssubdomain\":\"\"}}}}}"));
        // Only JOINED is listed here, so the offered channel can reach the join screen only
        // through the messaging channel.
        server.on("GET /api/v1/channels", "{\"meta\":{\"admin\":false},\"data\":{\"joined\":[" + JOINED + "]}}");
        // The join reply carries OFFERED so the app can store CT_2 as joined.
        server.on("POST /api/v1/channels/O2/join", "{\"status\":\"OK\",\"data\":{\"CHANNEL\":" + OFFERED + "}}");
        JobSupport.SignedIn signedIn = JobSupport.signIn(app, server);
        MyBaseActivity home = signedIn.openHome().get();

        // The Channels tab asks the server for the joined channels and lists them (by name, without the leading #).
        Menu tabs = home.getBottomNavigationView().getMenu();
        // Matches the title by content because menu titles are CharSequences. If several tabs
        // match, the last one wins, and none leaves null.
        MenuItem channels = null;
        for (int i = 0; i < tabs.size(); i++) {
            if (app.getString(R.string.chat_tab_channels).contentEquals(tabs.getItem(i).getTitle())) channels = tabs.getItem(i);
        }
        assertNotNull("no Channels tab", channels);
        // Clicks the tab's view, as a user's tap would.
        home.getBottomNavigationView().findViewById(channels.getItemId()).performClick();
        RecordedRequest fetch = server.await("GET /api/v1/channels", 10_000);
        assertNotNull("the tab did not ask for the joined channels", fetch);
        // The tab's list is composed UI, so its texts are read through composeTexts. The main
        // looper is advanced 20 ms per poll so the fetched data can reach the screen.
        assertTrue("the joined channel is not listed", JobSupport.until(10_000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return JobSupport.composeTexts(home.getWindow().getDecorView()).contains("dev-team");
        }));
        JobSupport.draw(home, "channels_tab");

        // Tapping it opens its chat.
        assertTrue(JobSupport.tapText(home.getWindow().getDecorView(), "dev-team"));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("CT_1", chat.getStringExtra("chid"));

        // The tab's button lists the channels to join, as the server offers them over the messaging channel.
        assertTrue("the messaging channel did not connect", JobSupport.until(15_000,
                () -> ConnectionConstants.getStatus(signedIn.getUser()) == ConnectionConstants.Status.CONNECTED));
        home.findViewById(R.id.fabparent).performClick();
        Intent browse = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelToJoinActivity.class.getName(), browse.getComponent().getClassName());
        ChannelToJoinActivity toJoin = Robolectric.buildActivity(ChannelToJoinActivity.class, browse).setup().visible().get();
        RecyclerView list = toJoin.findViewById(R.id.channeltojoinlist);
        // A one-element array lets the lambda hand back the found row, since Java lambdas capture
        // only effectively final locals.
        View[] row = new View[1];
        assertTrue("the offered channel is not listed", JobSupport.until(15_000, () -> {
            // Measuring and laying out at the list's current size on each poll makes the
            // RecyclerView create child views for newly loaded rows, so they can be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            row[0] = JobSupport.find(list, v -> v instanceof TextView && v.getId() == R.id.channelavname
                    && "#design".contentEquals(((TextView) v).getText()));
            return row[0] != null;
        }));
        JobSupport.draw(toJoin, "channels_to_join");

        // Its row opens the channel's info screen, whose Join button joins it and opens its chat.
        View tappable = row[0];
        while (!tappable.hasOnClickListeners()) tappable = (View) tappable.getParent();
        tappable.performClick();
        Intent info = shadowOf(toJoin).getNextStartedActivity();
        assertEquals(ChannelInfoActivity.class.getName(), info.getComponent().getClassName());
        ChannelInfoActivity infoScreen = Robolectric.buildActivity(ChannelInfoActivity.class, info).setup().visible().get();
        JobSupport.draw(infoScreen, "channel_info_join");
        infoScreen.findViewById(R.id.channeljoinbtn).performClick();
        assertNotNull("the join was not sent", server.await("POST /api/v1/channels/O2/join", 10_000));
        assertTrue(JobSupport.until(10_000, () -> ChannelServiceUtil.isChatChannelJoined(signedIn.getUser(), "CT_2")));
        Intent joined = null;
        // The chat is started only after the join reply is handled. This loop allows up to 100
        // rounds of idling the main looper and sleeping 20 ms, about two seconds in all.
        for (int i = 0; i < 100 && joined == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            joined = shadowOf(infoScreen).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(joined);
        assertEquals("CT_2", joined.getStringExtra("chid"));
        server.shutdown();
        channel.shutdown();
    }

    /**
     * The messaging channel (protocol in the channel stand-in's top comment): confirms the session and answers the
     * request for channels to join with one offered channel.
     */
    private static MockWebServer messagingChannel() throws Exception {
        MockWebServer channel = new MockWebServer();
        // Each queued response serves one connection, so four upgrades let the app connect or
        // reconnect up to four times.
        for (int i = 0; i < 4; i++) {
            channel.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                @Override
                public void onMessage(WebSocket socket, String text) {
                    try {
                        JSONObject frame = new JSONObject(text);
                        // A connect frame is answered with connected and session id s1.
                        if ("connect".equals(frame.getString("type"))) {
                            socket.send(new JSONObject().put("type", "connected").put("sid", "s1").toString());
                        } else if ("request".equals(frame.getString("type"))) {
                            JSONObject data = new JSONObject();
                            if (frame.optString("url").endsWith("api/v1/channels")) {
                                data.put("d", new JSONObject("{\"meta\":{\"admin\":false},\"data\":{\"joined\":[],\"allowed\":[" + OFFERED + "]}}"));
                            }
                            socket.send(new JSONObject().put("type", "response").put("id", frame.getString("id"))
                                    .put("status", 200).put("data", data).toString());
                        }
                    } catch (Exception e) {
                        // JSON parsing and building throw checked exceptions, which the listener
                        // method cannot declare.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onClosing(WebSocket socket, int code, String reason) {
                    // Answers the client's close with normal closure code 1000, completing the
                    // close handshake.
                    socket.close(1000, null);
                }
            }));
        }
        // Port 0 has the system pick a free port on the loopback address. getPort then reports
        // that port.
        channel.start(InetAddress.getByName("127.0.0.1"), 0);
        return channel;
    }
}
