/*
 * Checks that BackIcon, passed as an IconButton's content, is actually composed and drawn rather
 * than failing when Compose calls it. A plain ComponentActivity hosts the button, the main looper
 * is idled so composition runs, and the view tree is searched for the Compose root. The unmerged
 * semantics of that root are then gathered, and the test expects "back_icon" among their content
 * descriptions.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.IconButton
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A class that implements a @Composable function type is called by Compose and draws its body (issue: AbstractMethodError). */
@RunWith(RobolectricTestRunner::class)
class ComposableFunctionTypeTest {

    @Test
    fun backIconIsDrawnAsTheMeetingToolbarButtonsContent() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().visible().get()
        // As the meeting window's toolbar passes it (ActiveSpeakerBoxContent).
        activity.setContent { IconButton(onClick = {}, content = BackIcon) }
        // Runs the main-looper work that setContent queued, so the content is composed before its
        // semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = composeRoot(activity.window.decorView)!!
        // The unmerged tree lists each node's own content description, and these are flattened
        // into one list across all nodes.
        val descriptions = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList() }
        assertTrue(descriptions.toString(), "back_icon" in descriptions)
    }

    /**
     * Searches depth first: the view itself if it is a Compose root, otherwise the first root
     * found among its children in order, or null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }
}
