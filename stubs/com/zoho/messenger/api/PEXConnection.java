/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.wms.common.pex.RTTHandler;
import com.zoho.wms.common.pex.credentials.OauthToken;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONObject;

/**
 * One WebSocket session for one key. States: CONNECTING (socket being opened), OPEN (socket open,
 * connect frame sent), CONNECTED (server sent "connected"), HELD (the network dropped a confirmed
 * session; reconnecting with its sid), CLOSED.
 */
final class PEXConnection extends WebSocketListener {

    enum State { CONNECTING, OPEN, CONNECTED, HELD, CLOSED }

    static final long REQUEST_TIMEOUT_MS = 30_000L;
    static final long RTT_TIMEOUT_MS = 10_000L;
    private static final long FIRST_RECONNECT_DELAY_MS = 1_000L;
    private static final long MAX_RECONNECT_DELAY_MS = 60_000L;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "pex-timer");
        thread.setDaemon(true);
        return thread;
    });
    // Every handler callback runs here, one at a time and in arrival order.
    private static final ExecutorService DISPATCH = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "pex-dispatch");
        thread.setDaemon(true);
        return thread;
    });

    final String key;
    private final String url;
    private final PEXCredentials credentials;
    private final WmsService service;
    private final int config;
    private final Hashtable<?, ?> addinfo;
    private final Hashtable<?, ?> headers;

    private WebSocket socket;
    private State state = State.CLOSED;
    private String sid;
    private Hashtable<?, ?> lastAddinfo;
    private int reconnectAttempts;
    private boolean tokenRefreshTried;

    private final AtomicLong ids = new AtomicLong();
    private final Map<String, Pending> pending = new ConcurrentHashMap<>();
    private final Map<String, Ping> pings = new ConcurrentHashMap<>();

    private static final class Pending {
        final PEXEventHandler handler;
        final PEXEvent event;
        ScheduledFuture<?> timeout;

        Pending(PEXEventHandler handler, PEXEvent event) {
            this.handler = handler;
            this.event = event;
        }
    }

    private static final class Ping {
        final RTTHandler handler;
        final long sentAt;

        Ping(RTTHandler handler, long sentAt) {
            this.handler = handler;
            this.sentAt = sentAt;
        }
    }

    PEXConnection(String key, String url, String sid, PEXCredentials credentials, WmsService service,
                  int config, Hashtable<?, ?> addinfo, Hashtable<?, ?> headers) {
        this.key = key;
        this.url = url;
        this.sid = sid;
        this.credentials = credentials;
        this.service = service;
        this.config = config;
        this.addinfo = addinfo;
        this.headers = headers;
    }

    // ---- state ----------------------------------------------------------------------------

    synchronized State getState() {
        return state;
    }

    /** Opens the socket; the state stays HELD while a held session reconnects. */
    synchronized void open() {
        if (state != State.HELD) {
            state = State.CONNECTING;
        }
        dispatchConnection(ConnectionHandler::onBeforeconnect);
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<?, ?> header : headers.entrySet()) {
                request.header(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        socket = CLIENT.newWebSocket(request.build(), this);
    }

    /** App-side disconnect: closes normally and reports onDisconnect(false). */
    void close() {
        WebSocket old;
        boolean wasOpen;
        synchronized (this) {
            wasOpen = state != State.CLOSED;
            state = State.CLOSED;
            old = socket;
            socket = null;
        }
        if (old != null) {
            old.close(1000, "disconnect");
        }
        failAll(1000, "disconnected");
        if (wasOpen) {
            dispatchConnection(h -> h.onDisconnect(false));
        }
    }

    /** Replaced by a new connect for the same key: closes without callbacks to the handler. */
    void discard() {
        WebSocket old;
        synchronized (this) {
            state = State.CLOSED;
            old = socket;
            socket = null;
        }
        if (old != null) {
            old.close(1000, "replaced");
        }
        failAll(1000, "replaced by a new connection");
    }

    /** The server ended the session, or the first connect failed. */
    private void end(boolean forced, int code, String reason) {
        synchronized (this) {
            if (state == State.CLOSED) {
                return;
            }
            state = State.CLOSED;
            socket = null;
        }
        PEXLibrary.CONNECTIONS.remove(key, this);
        failAll(code, reason);
        dispatchConnection(h -> h.onDisconnect(forced));
    }

    private void hold(int code, String reason) {
        boolean first;
        long delay;
        synchronized (this) {
            first = state != State.HELD;
            state = State.HELD;
            socket = null;
            delay = Math.min(MAX_RECONNECT_DELAY_MS, FIRST_RECONNECT_DELAY_MS << Math.min(reconnectAttempts, 6));
            reconnectAttempts++;
        }
        if (first) {
            failAll(code, reason);
            dispatchConnection(h -> h.onDisconnect(false));
        }
        TIMER.schedule(this::reconnect, delay, TimeUnit.MILLISECONDS);
    }

    private void reconnect() {
        synchronized (this) {
            if (state != State.HELD || PEXLibrary.CONNECTIONS.get(key) != this) {
                return;
            }
            open();
        }
    }

    // ---- sending ----------------------------------------------------------------------------

    String nextId() {
        return Long.toString(ids.incrementAndGet());
    }

    void send(Map<String, Object> frame) throws WMSCommunicationException {
        WebSocket current;
        synchronized (this) {
            current = socket;
        }
        String text = HttpDataWraper.getString(frame);
        if (current == null || text == null || !current.send(text)) {
            throw new WMSCommunicationException("the connection for " + key + " cannot send now");
        }
    }

    /**
     * Sends a frame that the server answers with "response" frames carrying the same id. The handler
     * (may be null) gets onBeforeSend here, on the caller's thread, and the rest on the dispatch
     * thread.
     */
    void sendRequest(String id, String kind, Map<String, Object> frame, PEXEventHandler handler)
            throws WMSCommunicationException {
        Pending entry = null;
        if (handler != null) {
            entry = new Pending(handler, new PEXEvent(id, kind));
            handler.onBeforeSend(entry.event);
            pending.put(id, entry);
            entry.timeout = TIMER.schedule(() -> timeOut(id), REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        try {
            send(frame);
        } catch (WMSCommunicationException e) {
            if (entry != null) {
                pending.remove(id);
                entry.timeout.cancel(false);
            }
            throw e;
        }
    }

    void ping(RTTHandler handler) throws WMSCommunicationException {
        String id = nextId();
        pings.put(id, new Ping(handler, System.nanoTime()));
        Map<String, Object> frame = new HashMap<>();
        frame.put("type", "ping");
        frame.put("id", id);
        try {
            send(frame);
        } catch (WMSCommunicationException e) {
            pings.remove(id);
            throw e;
        }
        TIMER.schedule(() -> pings.remove(id), RTT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    private void timeOut(String id) {
        Pending entry = pending.remove(id);
        if (entry != null) {
            dispatch(() -> {
                entry.handler.onTimeOut(entry.event);
                entry.handler.onComplete(null, false);
            });
        }
    }

    private void failAll(int code, String reason) {
        for (String id : new ArrayList<>(pending.keySet())) {
            Pending entry = pending.remove(id);
            if (entry != null) {
                entry.timeout.cancel(false);
                PEXError error = new PEXError(code, reason);
                dispatch(() -> {
                    entry.handler.onFailure(error);
                    entry.handler.onComplete(null, false);
                });
            }
        }
        pings.clear();
    }

    // ---- WebSocketListener ------------------------------------------------------------------

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        boolean resuming;
        String resumeSid;
        Hashtable<?, ?> previousAddinfo;
        synchronized (this) {
            if (webSocket != socket) {
                return;
            }
            resuming = state == State.HELD;
            if (!resuming) {
                state = State.OPEN;
            }
            resumeSid = sid;
            previousAddinfo = lastAddinfo;
        }
        dispatchConnection(ConnectionHandler::onOpen);
        if (resuming) {
            dispatchConnection(h -> h.onNetworkUp(previousAddinfo));
        }
        Map<String, Object> frame = new HashMap<>();
        frame.put("type", "connect");
        frame.put("service", service != null ? service.name() : null);
        frame.put("config", config);
        frame.put("sid", resumeSid);
        frame.put("credentials", credentials != null ? credentials.getAuthParams() : null);
        frame.put("addinfo", addinfo);
        webSocket.send(HttpDataWraper.getString(frame));
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        synchronized (this) {
            if (webSocket != socket) {
                return;
            }
        }
        Object parsed = HttpDataWraper.getObject(text);
        if (!(parsed instanceof Hashtable)) {
            return;
        }
        Hashtable<?, ?> frame = (Hashtable<?, ?>) parsed;
        String type = str(frame, "type");
        if (type == null) {
            return;
        }
        switch (type) {
            case "connected":
                onConnected(frame);
                break;
            case "error":
                onConnectRejected(webSocket, frame);
                break;
            case "response":
                onResponse(frame);
                break;
            case "pong":
                onPong(frame);
                break;
            case "collab":
                onCollab(frame);
                break;
            default:
                onPush(type, frame);
                break;
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answer the close handshake; codes such as 1005 may not be sent back, so 1000 is used.
        webSocket.close(1000, null);
        synchronized (this) {
            if (webSocket != socket) {
                return;
            }
        }
        end(true, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        boolean hadSession;
        synchronized (this) {
            if (webSocket != socket) {
                return;
            }
            hadSession = state == State.CONNECTED || state == State.HELD;
        }
        String reason = t.getMessage() != null ? t.getMessage() : t.toString();
        if (hadSession) {
            hold(0, reason);
        } else {
            end(false, response != null ? response.code() : 0, reason);
        }
    }

    // ---- incoming frames --------------------------------------------------------------------

    private void onConnected(Hashtable<?, ?> frame) {
        String newSid = str(frame, "sid");
        Hashtable<?, ?> info = table(frame, "addinfo");
        boolean resumed;
        synchronized (this) {
            resumed = state == State.HELD && sid != null && sid.equals(newSid);
            state = State.CONNECTED;
            reconnectAttempts = 0;
            tokenRefreshTried = false;
            sid = newSid;
            lastAddinfo = info;
        }
        if (newSid != null) {
            PEXLibrary.SIDS.put(key, newSid);
        }
        if (resumed) {
            dispatchConnection(h -> h.onReconnect(info));
        } else {
            String wmsid = str(frame, "wmsid");
            String orgid = str(frame, "orgid");
            String rsid = str(frame, "rsid");
            String xa = str(frame, "xa");
            dispatchConnection(h -> h.onConnect(wmsid, orgid, rsid, newSid, xa, info));
        }
    }

    /** The server refused the connect frame; a 401 for a renewable OAuth token renews it once. */
    private void onConnectRejected(WebSocket webSocket, Hashtable<?, ?> frame) {
        Integer code = integer(frame.get("code"));
        String message = str(frame, "message");
        boolean renew;
        synchronized (this) {
            renew = code != null && code == 401 && credentials instanceof OauthToken && !tokenRefreshTried;
            if (renew) {
                tokenRefreshTried = true;
                socket = null;
            }
        }
        if (renew) {
            webSocket.close(1000, "token renewal");
            boolean asked = ((OauthToken) credentials).refresh(() -> {
                synchronized (this) {
                    if (state != State.CLOSED && socket == null && PEXLibrary.CONNECTIONS.get(key) == this) {
                        open();
                    }
                }
            });
            if (asked) {
                return;
            }
        }
        webSocket.close(1000, "rejected");
        end(true, code != null ? code : 0, message);
    }

    private void onResponse(Hashtable<?, ?> frame) {
        String id = str(frame, "id");
        if (id == null) {
            return;
        }
        Integer status = integer(frame.get("status"));
        Boolean isFinal = bool(frame.get("final"));
        Object data = value(frame, "data");
        PEXResponse response = new PEXResponse(data, data instanceof String ? (String) data : HttpDataWraper.getString(data));
        boolean failed = status != null && status >= 400;
        boolean done = failed || isFinal == null || isFinal;
        Pending entry = done ? pending.remove(id) : pending.get(id);
        if (entry == null) {
            return;
        }
        if (done) {
            entry.timeout.cancel(false);
        }
        dispatch(() -> {
            if (failed) {
                entry.handler.onFailure(new PEXError(status, data));
                entry.handler.onComplete(response, false);
            } else if (!done) {
                entry.handler.onProgress(response);
            } else {
                entry.handler.onSuccess(response);
                entry.handler.onComplete(response, true);
            }
        });
    }

    private void onPong(Hashtable<?, ?> frame) {
        String id = str(frame, "id");
        Ping ping = id != null ? pings.remove(id) : null;
        if (ping != null) {
            long rtt = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - ping.sentAt);
            dispatch(() -> ping.handler.onSuccess(rtt));
        }
    }

    private void onCollab(Hashtable<?, ?> frame) {
        CollaborationHandler handler = PEXLibrary.COLLABORATION_HANDLERS.get(key);
        String opr = str(frame, "opr");
        if (handler == null || opr == null) {
            return;
        }
        String chid = str(frame, "chid");
        Hashtable<?, ?> extras = table(frame, "extras");
        switch (opr) {
            case "join": {
                Object users = value(frame, "users");
                ArrayList<?> userList = users instanceof ArrayList ? (ArrayList<?>) users : null;
                String title = str(frame, "title");
                String issecret = str(frame, "issecret");
                String blockpnsinterval = str(frame, "blockpnsinterval");
                String addinfo = str(frame, "addinfo");
                String pcount = str(frame, "pcount");
                dispatch(() -> handler.onJoin(chid, title, issecret, userList, blockpnsinterval, addinfo, pcount, extras));
                break;
            }
            case "message": {
                String sender = str(frame, "sender");
                String dname = str(frame, "dname");
                String issecret = str(frame, "issecret");
                Object msg = value(frame, "msg");
                String msgid = str(frame, "msgid");
                String msguid = str(frame, "msguid");
                String time = str(frame, "time");
                Boolean newchat = bool(frame.get("newchat"));
                String addinfo = str(frame, "addinfo");
                Object meta = value(frame, "meta");
                String m = str(frame, "m");
                dispatch(() -> handler.onMessage(chid, sender, dname, issecret, msg, msgid, msguid, time, newchat,
                        addinfo, meta, m, extras));
                break;
            }
            case "remove": {
                String deletedby = str(frame, "deletedby");
                String deletedbyDname = str(frame, "deletedby_dname");
                dispatch(() -> handler.onRemove(chid, deletedby, deletedbyDname));
                break;
            }
            default:
                break;
        }
    }

    private void onPush(String type, Hashtable<?, ?> frame) {
        MessageHandler handler = PEXLibrary.MESSAGE_HANDLERS.get(key);
        if (handler == null) {
            return;
        }
        Object msg = value(frame, "msg");
        switch (type) {
            case "message": {
                Integer mtype = integer(frame.get("mtype"));
                dispatch(() -> handler.onMessage(mtype, msg));
                break;
            }
            case "custom":
                dispatch(() -> handler.onCustomMessage(msg));
                break;
            case "crossproduct": {
                WmsService prd = service(frame);
                dispatch(() -> handler.onCrossProductMessage(prd, msg));
                break;
            }
            case "zoho": {
                WmsService prd = service(frame);
                String url = str(frame, "url");
                String urlstring = str(frame, "urlstring");
                String category = str(frame, "category");
                String sender = str(frame, "sender");
                Object attachments = value(frame, "attachments");
                String params = str(frame, "params");
                String id = str(frame, "id");
                String dname = str(frame, "dname");
                String orgs = str(frame, "orgs");
                String groups = str(frame, "groups");
                dispatch(() -> handler.onZohoMessage(prd, msg, url, urlstring, category, sender, attachments, params,
                        id, dname, orgs, groups));
                break;
            }
            case "acs": {
                String acsType = str(frame, "acstype");
                Object data = value(frame, "data");
                dispatch(() -> handler.onACSMessage(acsType, data));
                break;
            }
            default:
                break;
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    private interface ConnectionCallback {
        void call(ConnectionHandler handler);
    }

    /** Runs the callback on the handler registered for this key when it runs (none: skipped). */
    private void dispatchConnection(ConnectionCallback callback) {
        dispatch(() -> {
            ConnectionHandler handler = PEXLibrary.CONNECTION_HANDLERS.get(key);
            if (handler != null) {
                callback.call(handler);
            }
        });
    }

    private static void dispatch(Runnable callback) {
        DISPATCH.execute(() -> {
            try {
                callback.run();
            } catch (RuntimeException e) {
                // A failing app callback must not stop delivery of the ones queued after it.
                e.printStackTrace();
            }
        });
    }

    private static Object value(Hashtable<?, ?> frame, String name) {
        Object value = frame.get(name);
        return value == JSONObject.NULL ? null : value;
    }

    private static String str(Hashtable<?, ?> frame, String name) {
        Object value = value(frame, name);
        if (value == null) {
            return null;
        }
        if (value instanceof Hashtable || value instanceof ArrayList) {
            return HttpDataWraper.getString(value);
        }
        return String.valueOf(value);
    }

    private static Hashtable<?, ?> table(Hashtable<?, ?> frame, String name) {
        Object value = frame.get(name);
        return value instanceof Hashtable ? (Hashtable<?, ?>) value : null;
    }

    private static Integer integer(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static Boolean bool(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if ("true".equals(value) || "false".equals(value)) {
            return Boolean.valueOf((String) value);
        }
        return null;
    }

    private static WmsService service(Hashtable<?, ?> frame) {
        String name = str(frame, "prd");
        if (name == null) {
            return null;
        }
        for (WmsService candidate : WmsService.values()) {
            if (candidate.name().equalsIgnoreCase(name)) {
                return candidate;
            }
        }
        return null;
    }
}
