package com.zoho.chat.chatview.ui

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import java.io.File
import java.time.Duration
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the message-action job tests share: a message's row long-pressed, the sheets it opens, drawn and tapped. */
object MessageActionsSupport {

    /**
     * Signs in with an org whose message modules are on (stars, reminders, pins, translation, read receipts, group
     * chats that may be created, as a fork does; the app account's id is a number, as the contact queries take it),
     * lists [chats] from the server, serves the chat's [transcript] and opens the chat window as the list does.
     */
    @JvmStatic
    fun openChat(support: com.zoho.chat.chatview.ChatWindowSupport, chid: String, title: String, chats: String, transcript: String): ChatActivity {
        support.server.on("GET /api/v2/chats/$chid/transcript", transcript)
        support.server.on("GET /api/v2/clientsync") {
            okhttp3.mockwebserver.MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                """{"data":{"userprops":{},"orgprops":{"appaccountid":{"value":"7007"},"plandetails":{"value":{"isPrimeTimeAssemblyAllowed":true}},""" +
                    """"moduleconfig":{"value":{"starred_message":{"status":"enabled"},"reminders":{"status":"enabled"},"messaging":{"status":"enabled","configs":{"read_receipt":true,"custom_read_receipt":true}},""" +
                    """"group_chat":{"status":"enabled","actions":{"create":"enabled"}}}}},""" +
                    """"serviceconfigs":{"wms_domain":{"value":{"wmsdomain":"ws://127.0.0.1:${support.channel.port}","wmssubdomain":""}},""" +
                    """"stickymessage_enabled":{"value":true},"messagetranslation":{"value":true}}}}"""
            )
        }
        support.signInWithChats(chats, chid)
        openChatController = support.openChat(chid, title)
        return openChatController!!.get()
    }

    /** The controller of the chat window [openChat] opened last (to pause or resume it). */
    @JvmStatic
    var openChatController: org.robolectric.android.controller.ActivityController<ChatActivity>? = null

    /** The chat window's row that shows [text], waiting for it to be listed. */
    @JvmStatic
    fun row(window: ChatActivity, text: String): View {
        var found: View? = null
        check(JobSupport.until(10_000) { found = findText(window.viewHolder.chatRecyclerView, text)?.let { rowOf(window.viewHolder.chatRecyclerView, it) }; found != null }) {
            "no row shows \"$text\""
        }
        return found!!
    }

    /** Long-presses the message's row and returns the action sheet it opens, slid up to its peek. */
    @JvmStatic
    fun longPress(window: ChatActivity, text: String): Dialog {
        val before = ShadowDialog.getLatestDialog()
        row(window, text).performLongClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        check(sheet != null && sheet !== before && sheet.isShowing) { "long-press opened no action sheet" }
        return sheet
    }

    /** Taps the row of the dialog that shows [title] (the nearest clickable around it). */
    @JvmStatic
    fun tap(dialog: Dialog, title: String) {
        val root = dialog.window!!.decorView
        val text = findText(root, title) ?: error("\"$title\" is not offered; offered: ${texts(root)}")
        var v: View = text
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
        settle()
    }

    /** Runs the main looper past the sheets' delayed slides. */
    @JvmStatic
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The newest dialog shown. */
    @JvmStatic
    fun latest(): Dialog = ShadowDialog.getLatestDialog()

    /** Draws a dialog's window to target/screens/<name>.png. */
    @JvmStatic
    fun draw(dialog: Dialog, name: String) {
        val root = dialog.window!!.decorView
        if (root.width <= 0 || root.height <= 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Every text shown under [root]. */
    @JvmStatic
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The visible text view under [root] whose text is [text]. */
    @JvmStatic
    fun findText(root: View, text: String): TextView? {
        if (root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun rowOf(list: RecyclerView, child: View): View? {
        var v: View = child
        while (v.parent !== list) v = (v.parent as? View) ?: return null
        return v
    }

    /** The message's body text view id in a row. */
    val MSG_TEXT = R.id.msg_text
}
