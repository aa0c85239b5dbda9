package com.zoho.chat.ui

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/** Steps the start and home job tests share: Compose icons tapped by their description, text typed into a Compose field. */
object StartSteps {

    /** Taps the Compose element under [root] described as [description] (an icon); false if none. */
    @JvmStatic
    fun tapDescribed(root: View, description: String): Boolean {
        val node = first(root) { n -> n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.contains(description) } ?: return false
        val action = (if (node.config.contains(SemanticsActions.OnClick)) node.config[SemanticsActions.OnClick].action else null) ?: return false
        action.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    /** Types [text] into the first Compose text field under [root], as the keyboard does; false if none. */
    @JvmStatic
    fun typeInto(root: View, text: String): Boolean {
        val field = first(root) { it.config.contains(SemanticsActions.SetText) } ?: return false
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    private fun first(root: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        shadowOf(Looper.getMainLooper()).idle()
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        val owners = mutableListOf<ViewRootForTest>()
        fun collect(v: View) {
            if (v is ViewRootForTest) owners += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(root)
        return owners.firstNotNullOfOrNull { find(it.semanticsOwner.rootSemanticsNode) }
    }
}
