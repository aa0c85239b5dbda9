package com.zoho.chat.chatview

import android.app.Application
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.JobSupport
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the chat window's job tests share: the messaging channel played by a local WebSocket (protocol in the
 * channel stand-in's top comment), a signed-in user whose chat list holds one chat from the server, and the
 * chat window opened by tapping the chat's row in home's chat list.
 */
class ChatWindowSupport(val app: Application) {
    init {
        // The platform starts the app's own content provider (declared in the manifest) with the process.
        Robolectric.setupContentProvider(com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider::class.java, app.packageName)
    }

    val server = JobSupport.server()
    val channel = MockWebServer()
    /** Every "request" frame the app sent over the channel. */
    val requests = CopyOnWriteArrayList<JSONObject>()
    /** Answers to channel requests by url prefix: the "data" of the response (default: an empty table). */
    val answers = LinkedHashMap<String, JSONObject>()
    /** What the channel sends after answering a request (e.g. the join of a thread the request created). */
    var afterRequest: ((WebSocket, JSONObject) -> Unit)? = null
    /** The channel's socket that connected last. */
    @Volatile var socket: WebSocket? = null
    lateinit var signedIn: JobSupport.SignedIn

    /** The channel: confirms the session and answers every request. */
    fun startChannel() {
        repeat(4) {
            channel.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val frame = JSONObject(text)
                    when (frame.getString("type")) {
                        "connect" -> { socket = webSocket; webSocket.send(JSONObject().put("type", "connected").put("sid", "s1").put("orgid", ORG)
                            .put("wmsid", signedInZuid ?: "").toString()) }
                        "request" -> {
                            requests += frame
                            val url = frame.optString("url")
                            val data = answers.entries.firstOrNull { url.contains(it.key) }?.value ?: JSONObject()
                            webSocket.send(JSONObject().put("type", "response").put("id", frame.getString("id"))
                                .put("status", 200).put("data", data).toString())
                            afterRequest?.invoke(webSocket, frame)
                        }
                    }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(1000, null)
                }
            }))
        }
        channel.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @Volatile private var signedInZuid: String? = null

    /**
     * Signs in (the client sync names the local channel as the messaging server, in an org whose group chats are
     * on) and opens home, whose chat list fetches [chats] (a JSON list of the server's chat entries) and lists them.
     */
    fun signInWithChats(chats: String, chid: String) {
        startChannel()
        server.on("/api/v2/clientsync") {
            MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"AA7"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"group_chat":{"status":"enabled"}}}},""" +
                    """"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${channel.port}","wmssubdomain":""}}}}}"""
            )
        }
        server.on("GET /api/v1/chats", """{"data":{"chats":$chats}}""")
        signedIn = JobSupport.signIn(app, server)
        signedInZuid = signedIn.zuid
        home = signedIn.openHome()
        check(JobSupport.until(15_000) { ChatServiceUtil.getChatObj(signedIn.user, chid) != null }) { "the chat list did not store $chid" }
    }

    /** Home, opened by [signInWithChats]: the chats are opened from its list. */
    lateinit var home: ActivityController<MyBaseActivity>

    /** The chat [chid] opened from home's chat list: its row showing [title] tapped; the window it starts, drawn. */
    fun openChat(chid: String, title: String): ActivityController<ChatActivity> {
        val window = openFromHome(home.get(), title)
        check(window.get().intent.getStringExtra("chid") == chid) { "the row \"$title\" opened ${window.get().intent.extras}" }
        return window
    }

    /** The app asked the system for exactly [permissions]; the user allows them in the system's dialog over [activity]. */
    fun allow(activity: android.app.Activity, vararg permissions: String) {
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .lastOrNull { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        check(asked != null) { "no permission was asked for" }
        check(asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList() == permissions.toList()) {
            "asked for ${asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!.toList()}"
        }
        shadowOf(app).grantPermissions(*permissions)
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, android.content.Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { android.content.pm.PackageManager.PERMISSION_GRANTED }))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** The first channel request whose url contains [part], waiting for it. */
    fun awaitRequest(part: String, ms: Long = 10_000): JSONObject? {
        var found: JSONObject? = null
        JobSupport.until(ms) { found = requests.firstOrNull { it.optString("url").contains(part) }; found != null }
        return found
    }

    companion object {
        /** The signed-in user's organisation, as the channel's session confirmation names it. */
        const val ORG = "77"

        /**
         * Taps the row of [home]'s chat list that shows [title] (waiting for the list to show it) and builds the
         * window the tap started from the intent home started, drawn and loaded.
         */
        fun openFromHome(home: MyBaseActivity, title: String): ActivityController<ChatActivity> {
            var shown: android.view.View? = null
            check(JobSupport.until(15_000) {
                shown = JobSupport.find(home.window.decorView) {
                    it is android.widget.TextView && it.id == com.zoho.chat.R.id.historytitletext && it.isShown && it.text.toString() == title
                }
                // The list re-reads its rows 200 ms after a refresh is asked for (a delayed post).
                if (shown == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                shown != null
            }) { "home's chat list shows no \"$title\": ${JobSupport.texts(home)}" }
            var row: android.view.View = shown!!
            while (row.parent !is RecyclerView) row = row.parent as android.view.View
            row.performClick()
            val intent = shadowOf(home).nextStartedActivity
            check(intent?.component?.className == ChatActivity::class.java.name) { "the row \"$title\" opened $intent" }
            val window = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().visible()
            JobSupport.until(3_000) { window.get().chatdata != null && window.get().viewHolder.chatloadingparent.visibility != android.view.View.VISIBLE }
            return window
        }

        /** A finger's tap on the character at [offset] of [view]'s text (a link there goes to the row's link handler). */
        fun tap(view: android.widget.TextView, offset: Int) {
            val layout = view.layout
            val line = layout.getLineForOffset(offset)
            val x = layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
            val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.totalPaddingTop
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, action, x, y, 0))
            }
        }
    }

    fun shutdown() {
        // The app's HTTP clients keep their connections open; the servers are closed regardless.
        runCatching { server.shutdown() }
        runCatching { channel.shutdown() }
    }
}
