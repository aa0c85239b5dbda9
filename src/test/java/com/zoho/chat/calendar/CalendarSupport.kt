package com.zoho.chat.calendar

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonParser
import com.zoho.chat.JobSupport
import com.zoho.chat.ui.MyBaseActivity
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

/** What the calendar job tests share: the Events tab, the month's tiles, Compose screens and the server's answer to a written event. */
object CalendarSupport {

    /** Opens the Events tab of home's bottom bar. */
    fun openEventsTab(home: MyBaseActivity) {
        val menu = home.bottomNavigationView.menu
        home.bottomNavigationView.selectedItemId = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Events" }.itemId
    }

    /** The month's shown tile of the event titled [title], waiting up to [ms] of frames for it (the month rebinds its weeks on a frame); null if none. */
    fun tile(home: MyBaseActivity, title: String, ms: Long = 15_000): TextView? {
        var tile: TextView? = null
        framesUntil(ms) { tile = JobSupport.find(home.window.decorView) { it is TextView && it.isShown && it.text.toString() == title } as TextView?; tile != null }
        return tile
    }

    /** Runs [ms] of the main looper's frames (Compose screens with endless animations are stepped, not run until idle). */
    fun frames(ms: Long) {
        repeat((ms / 20).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
    }

    /** Runs the main looper's frames until [done] holds or [ms] pass; true if it held. */
    fun framesUntil(ms: Long, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun nodes(root: View): List<SemanticsNode> {
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
        fun collect(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return out
    }

    /** Types [text] into the first editable Compose field under [root], in place of its text. */
    fun typeText(root: View, text: String): Boolean {
        val field = nodes(root).firstOrNull { it.config.contains(SemanticsActions.SetText) } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) == true
    }

    /** The text in the first editable Compose field under [root], or null. */
    fun fieldText(root: View): String? =
        nodes(root).firstOrNull { it.config.contains(SemanticsProperties.EditableText) }?.config?.get(SemanticsProperties.EditableText)?.text

    /** Taps the Compose icon button under [root] described as [description]; false if none. */
    fun tapDescribed(root: View, description: String): Boolean {
        val button = nodes(root).firstOrNull {
            it.config.contains(SemanticsActions.OnClick) && description in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
        } ?: return false
        return button.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /**
     * The server's answer to a created (POST) or edited (PUT) event: the event as written, under [id],
     * organized by the user [me], as the events API answers it.
     */
    fun writtenEvent(request: RecordedRequest, id: String, me: String): MockResponse {
        val body = JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject
        return MockResponse().setBody("""{"type":"event","url":"/api/v2/events/$id","data":{"id":"$id","calendar_id":${body["calendar_id"]},
            "title":${body["title"]},"start_time":${body["start_time"]},"end_time":${body["end_time"]},"timezone":${body["timezone"]},
            "edit_tag":"tag2","role":"organizer","type":"event","is_break":false,"organizer":{"id":"$me","email":"ann@example.com","name":"Ann"}}}""")
    }
}
