/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. It really connects, with OkHttp 4.12 WebSockets, using this protocol:
 *
 * Address: the ConnectionHandler set for the key gives it. A domain holding "://" (for example
 * "ws://127.0.0.1:8080") is the base URL as it is; otherwise the base is
 * "wss://" + subdomain + "." + domain ("wss://" + domain when the subdomain is empty).
 * The socket URL is base + "/pex"; headers given to connect go on the upgrade request.
 *
 * Frames are JSON text objects with a "type".
 * Client to server:
 *   connect  {service, config, sid?, credentials{type, userid?, dname?, ...}, addinfo?}
 *            sent as soon as the socket opens; sid resumes a session.
 *   request  {id, service, url, method, headers?, params?}   PEXLibrary.process(key, PEXRequest):
 *            the server performs the API call (url is a path like "addmember.api" or a full URL).
 *   task     {id, task, params?}                             PEXLibrary.process(key, PEXTask)
 *   join     {id, chid, userid}                              ZohoChatAPI.join
 *   send     {id, chid, dname, msg, msguid}                  ZohoChatAPI.sendMessage
 *   ping     {id}                                            PEXLibrary.fetchRoundTripTime
 * Server to client:
 *   connected {wmsid, orgid, rsid, sid, xa, addinfo}  session confirmed (isConnected turns true)
 *   error     {code, message}  connect refused; the server then closes. 401 with a renewable
 *             OauthToken renews the token once and reconnects.
 *   response  {id, status, final, data}  answer to request/task/join/send. status >= 400 fails the
 *             request; final=false is a partial reply (onProgress); a missing status means 200
 *             and a missing final means true.
 *   pong      {id}  answer to ping; the client measures the round trip itself.
 *   message {mtype, msg} | custom {msg} | crossproduct {prd, msg} | acs {acstype, data} |
 *   zoho {prd, msg, url, urlstring, category, sender, attachments, params, id, dname, orgs, groups}
 *             go to the key's MessageHandler.
 *   collab {opr: join|message|remove, chid, ...the CollaborationHandler arguments by name, extras}
 *             go to the key's CollaborationHandler.
 * A request with a handler that gets no final response within 30 s times out (onTimeOut).
 * When the network drops a confirmed session, it is held (isHold) and reconnected with its sid after
 * 1 s, 2 s, 4 s ... (at most 60 s); a server close or an app disconnect ends it.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.RTTHandler;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

/**
 * Connections are kept per key (a user id such as a zuid, or any id the app picks); the handlers
 * set for a key serve whichever connection that key has.
 */
public class PEXLibrary {

    static final Map<String, PEXConnection> CONNECTIONS = new ConcurrentHashMap<>();
    static final Map<String, ConnectionHandler> CONNECTION_HANDLERS = new ConcurrentHashMap<>();
    static final Map<String, MessageHandler> MESSAGE_HANDLERS = new ConcurrentHashMap<>();
    static final Map<String, CollaborationHandler> COLLABORATION_HANDLERS = new ConcurrentHashMap<>();
    // The last session id the server gave each key; connect resumes it unless given another.
    static final Map<String, String> SIDS = new ConcurrentHashMap<>();

    public static void setConnectionHandler(String key, ConnectionHandler handler) {
        put(CONNECTION_HANDLERS, key, handler);
    }

    /**
     * Opens a connection for key to the address its ConnectionHandler gives, replacing any
     * connection the key already has. Returns at once; the handler hears onOpen/onConnect or
     * onDisconnect. sid (or, when null, the key's last sid) asks the server to resume that session.
     */
    public static void connect(String key, String sid, PEXCredentials credentials, WmsService service, WmsConfig config,
                               Hashtable<?, ?> additionalInfo, Hashtable<?, ?> headers) throws WMSCommunicationException {
        if (key == null) {
            throw new WMSCommunicationException("no connection key");
        }
        ConnectionHandler handler = CONNECTION_HANDLERS.get(key);
        if (handler == null) {
            throw new WMSCommunicationException("no ConnectionHandler set for " + key);
        }
        String url = socketUrl(handler.getDomain(), handler.getSubDomain());
        String resume = sid != null ? sid : SIDS.get(key);
        PEXConnection connection = new PEXConnection(key, url, resume, credentials, service,
                config != null ? config.getConfig() : 0, additionalInfo, headers);
        PEXConnection old = CONNECTIONS.put(key, connection);
        if (old != null) {
            old.discard();
        }
        connection.open();
    }

    /** Ends the key's connection (if any); the handler hears onDisconnect(false). */
    public static void disconnect(String key) {
        PEXConnection connection = key != null ? CONNECTIONS.remove(key) : null;
        if (connection != null) {
            connection.close();
        }
    }

    /** True while the server has confirmed the key's session and the socket is up. */
    public static boolean isConnected(String key) {
        PEXConnection connection = key != null ? CONNECTIONS.get(key) : null;
        return connection != null && connection.getState() == PEXConnection.State.CONNECTED;
    }

    /** True while the key's session is held: the network dropped it and it is being reconnected. */
    public static boolean isHold(String key) {
        PEXConnection connection = key != null ? CONNECTIONS.get(key) : null;
        return connection != null && connection.getState() == PEXConnection.State.HELD;
    }

    /** Forgets the key's session id, so the next connect starts a new session. */
    public static void clearSid(String key) {
        if (key != null) {
            SIDS.remove(key);
        }
    }

    public static void process(String key, PEXRequest request) throws PEXException, WMSCommunicationException {
        if (request == null || request.getUrl() == null) {
            throw new PEXException("request has no url");
        }
        PEXConnection connection = connected(key);
        String id = connection.nextId();
        Map<String, Object> frame = new HashMap<>();
        frame.put("type", "request");
        frame.put("id", id);
        frame.put("service", request.getService() != null ? request.getService().name() : null);
        frame.put("url", request.getUrl());
        frame.put("method", request.getMethod());
        if (!request.getHeaders().isEmpty()) {
            frame.put("headers", new HashMap<>(request.getHeaders()));
        }
        frame.put("params", request.getParams());
        connection.sendRequest(id, "request", frame, request.getHandler());
    }

    public static void process(String key, PEXTask task) throws PEXException, WMSCommunicationException {
        if (task == null || task.getType() == null) {
            throw new PEXException("task has no type");
        }
        PEXConnection connection = connected(key);
        String id = connection.nextId();
        Map<String, Object> frame = new HashMap<>();
        frame.put("type", "task");
        frame.put("id", id);
        frame.put("task", task.getType().name());
        frame.put("params", task.getParams());
        connection.sendRequest(id, "task", frame, task.getHandler());
    }

    /** Sends a ping and gives the handler the measured round trip in ms when the pong arrives. */
    public static void fetchRoundTripTime(String key, RTTHandler handler) throws PEXException, WMSCommunicationException {
        if (handler == null) {
            throw new PEXException("no RTTHandler");
        }
        connected(key).ping(handler);
    }

    /** Sends a frame of the given type that the server answers with "response" frames. */
    static void request(String key, String type, Map<String, Object> fields, PEXEventHandler handler)
            throws PEXException, WMSCommunicationException {
        PEXConnection connection = connected(key);
        String id = connection.nextId();
        Map<String, Object> frame = new HashMap<>(fields);
        frame.put("type", type);
        frame.put("id", id);
        connection.sendRequest(id, type, frame, handler);
    }

    static <V> void put(Map<String, V> handlers, String key, V handler) {
        if (key == null) {
            return;
        }
        if (handler == null) {
            handlers.remove(key);
        } else {
            handlers.put(key, handler);
        }
    }

    private static PEXConnection connected(String key) throws PEXException {
        PEXConnection connection = key != null ? CONNECTIONS.get(key) : null;
        if (connection == null || connection.getState() != PEXConnection.State.CONNECTED) {
            throw new PEXException("not connected: " + key);
        }
        return connection;
    }

    private static String socketUrl(String domain, String subDomain) throws WMSCommunicationException {
        if (domain == null || domain.trim().isEmpty()) {
            throw new WMSCommunicationException("no server domain");
        }
        String base;
        if (domain.contains("://")) {
            base = domain.trim();
        } else if (subDomain == null || subDomain.trim().isEmpty()) {
            base = "wss://" + domain.trim();
        } else {
            base = "wss://" + subDomain.trim() + "." + domain.trim();
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String url = base + "/pex";
        // OkHttp takes ws/wss addresses as http/https; anything it cannot parse is refused here.
        String httpForm = url.replaceFirst("^(?i)ws:", "http:").replaceFirst("^(?i)wss:", "https:");
        if (HttpUrl.parse(httpForm) == null) {
            throw new WMSCommunicationException("bad server address: " + url);
        }
        return url;
    }
}
