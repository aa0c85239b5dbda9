/*
 * Two checks on the messaging library. The first builds a nested structure of tables, lists,
 * numbers and strings, turns it into text with HttpDataWraper and reads it back two ways: as
 * Hashtables, or as HashMaps all the way down. The second starts a local WebSocket server that
 * confirms the session and echoes each request, and points the library at it through a
 * ConnectionHandler registered under the same key that connect is later given. It waits on latches
 * for the connect callback and then for the request's onSuccess. Disconnect and server shutdown
 * sit in a finally block, so they run even when an assertion fails.
 */
package com.zoho.messenger.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.wms.common.pex.credentials.WMSAnnonUser;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;

public class PEXLibraryTest {

    @Test
    public void httpDataWraperRoundTrip() {
        Hashtable<String, Object> inner = new Hashtable<>();
        inner.put("ok", true);
        ArrayList<Object> items = new ArrayList<>();
        items.add(1);
        items.add("two");
        items.add(inner);
        Hashtable<String, Object> table = new Hashtable<>();
        table.put("chid", "c1");
        table.put("items", items);

        String text = HttpDataWraper.getString(table);
        // Hashtable equality compares entries with equals, so the text form must bring 1 back as
        // an Integer and the nested list and table back with the same contents; a Long 1 would not
        // be equal.
        assertEquals(table, HttpDataWraper.getObject(text));
        HashMap<?, ?> map = (HashMap<?, ?>) HttpDataWraper.getMap(text);
        // Index 2 of items is the nested table, so getMap turns inner tables into HashMaps too,
        // not only the outer one.
        assertTrue(((ArrayList<?>) map.get("items")).get(2) instanceof HashMap);
        assertEquals("plain", HttpDataWraper.getObject("plain"));
    }

    @Test
    public void processAnswersThroughTheHandler() throws Throwable {
        String key = "test-user";
        // Only one response is enqueued, so only the first HTTP request is upgraded to a
        // WebSocket.
        MockWebServer server = new MockWebServer();
        // A tiny server: confirms the session, and answers each request with its url and params.
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    JSONObject frame = new JSONObject(text);
                    if ("connect".equals(frame.getString("type"))) {
                        webSocket.send(new JSONObject().put("type", "connected").put("sid", "s1").toString());
                    } else if ("request".equals(frame.getString("type"))) {
                        JSONObject d = new JSONObject().put("url", frame.getString("url"))
                                .put("ulist", frame.getJSONObject("params").getString("ulist"));
                        // The reply carries the request's own id and nests the echo under "d",
                        // which is the shape the test reads back once the request is answered.
                        webSocket.send(new JSONObject().put("type", "response").put("id", frame.getString("id"))
                                .put("status", 200).put("data", new JSONObject().put("d", d)).toString());
                    }
                } catch (Exception e) {
                    // A frame that cannot be parsed closes the socket with an error code, so the
                    // test fails when its latch times out rather than going on with a bad frame.
                    webSocket.close(1011, e.toString());
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answering the client's close with a normal close lets the disconnect in the
                // finally block complete.
                webSocket.close(1000, null);
            }
        }));
        // Port 0 lets the system pick a free port, which getDomain reads back through getPort.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        try {
            CountDownLatch connected = new CountDownLatch(1);
            PEXLibrary.setConnectionHandler(key, new ConnectionHandler() {
                @Override
                public String getDomain() {
                    return "ws://127.0.0.1:" + server.getPort();
                }

                @Override
                public String getSubDomain() {
                    return "";
                }

                @Override
                public void onConnect(String wmsid, String orgid, String rsid, String sid, String xa, Hashtable<?, ?> addinfo) {
                    connected.countDown();
                }
            });
            ZohoMessenger.connect(key, null, new WMSAnnonUser(key), WmsService.CHAT, new WmsConfig(), null);
            // await returns false after 10 seconds, so a session that never confirms fails here
            // instead of blocking the test.
            assertTrue(connected.await(10, TimeUnit.SECONDS));
            assertTrue(PEXLibrary.isConnected(key));

            CountDownLatch answered = new CountDownLatch(1);
            // The reference is a holder the anonymous handler can set; counting down after the set
            // and awaiting before the get lets the test thread see the response.
            AtomicReference<PEXResponse> reply = new AtomicReference<>();
            Hashtable<String, String> params = new Hashtable<>();
            params.put("ulist", "u1");
            PEXRequest request = new PEXRequest(WmsService.CHAT, "addmember.api", params);
            request.setMethod("POST");
            // Only onSuccess acts, so a failure or a timeout leaves the latch open and the await
            // below fails after 10 seconds.
            request.setHandler(new PEXEventHandler() {
                public void onBeforeSend(PEXEvent event) { }
                public void onSuccess(PEXResponse response) {
                    reply.set(response);
                    answered.countDown();
                }
                public void onProgress(PEXResponse response) { }
                public void onComplete(PEXResponse response, boolean success) { }
                public void onFailure(PEXError error) { }
                public void onTimeOut(PEXEvent event) { }
            });
            PEXLibrary.process(key, request);

            assertTrue(answered.await(10, TimeUnit.SECONDS));
            // The response data comes back as nested Hashtables, and the echo sits under "d" as
            // the server wrote it.
            Hashtable<?, ?> d = (Hashtable<?, ?>) ((Hashtable<?, ?>) reply.get().get()).get("d");
            assertEquals("addmember.api", d.get("url"));
            assertEquals("u1", d.get("ulist"));
        } finally {
            PEXLibrary.disconnect(key);
            server.shutdown();
        }
        // This runs after the finally block, so it checks that disconnect really ended the session
        // for this key.
        assertFalse(PEXLibrary.isConnected(key));
    }
}
