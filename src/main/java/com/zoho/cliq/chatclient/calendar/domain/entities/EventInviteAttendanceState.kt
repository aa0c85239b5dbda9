/*
 * Models a user's reply to an event invite as a sealed hierarchy of four stateless states. Each
 * state supplies a label for when it is chosen, a label for the button that offers it, an icon
 * resource and a primary colour. Colours come in two forms: a theme attribute resolved through a
 * Context for views, and a Compose Color that prefers CliqSdk.eventColorCallBack and falls back to
 * a fixed value. The base class holds the neutral colour that NeedsAction keeps.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.ktx.attributeColor

sealed class EventInviteAttendanceState {
    abstract val selectedContent: UiText
    abstract val actionText: UiText
    @get:DrawableRes
    abstract val iconRes: Int

    companion object {
        /**
         * Lists the three reply choices in the order Accepted, MightAttend, Declined, and leaves
         * out NeedsAction. Each element is a new instance, yet it equals any other instance of the
         * same state.
         */
        val defaultOptions = listOf(Accepted(), MightAttend(), Declined())
    }

    /**
     * NeedsAction is the unanswered state: its action label reuses selectedContent, it has no
     * icon, and it overrides neither getPrimaryColor, so it keeps the base neutral colours.
     */
    class NeedsAction: EventInviteAttendanceState() {
        /**
         * Equality goes by type only, so any two NeedsAction instances are equal and states
         * compare correctly with == even though new instances are created freely.
         */
        override fun equals(other: Any?): Boolean {
            return other is NeedsAction
        }

        /**
         * Hashing the Java class keeps hashCode consistent with the type-only equals.
         */
        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }

        override val actionText: UiText
            get() = selectedContent
        override val selectedContent: UiText
            get() = UiText.StringResource(R.string.needs_action)
        /**
         * Returns -1 in place of a drawable id, so anything that loads iconRes has to handle this
         * value.
         */
        override val iconRes: Int
            get() = -1
    }

    class Accepted: EventInviteAttendanceState() {
        override fun equals(other: Any?): Boolean {
            return other is Accepted
        }

        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }

        override val actionText: UiText
            get() = UiText.StringResource(R.string.accept)
        override val iconRes: Int
            get() = R.drawable.check_circle
        override val selectedContent: UiText
            get() = UiText.StringResource(R.string.accepted)

        override fun getPrimaryColor(context: Context): Int {
            // Resolved from the theme of the given Context, so the result follows that context's
            // theme.
            return context.attributeColor(R.attr.system_android_green)
        }

        @Composable
        override fun getPrimaryColor(): Color {
            // A colour from the callback, when one is set, wins over the fixed fallback.
            return CliqSdk.eventColorCallBack?.getAcceptedPrimaryColor() ?: Color(0xFF00B96E)
        }
    }

    class Declined: EventInviteAttendanceState() {
        override fun equals(other: Any?): Boolean {
            return other is Declined
        }

        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }

        override val actionText: UiText
            get() = UiText.StringResource(R.string.decline)
        override val iconRes: Int
            get() = R.drawable.close_icon_cancel
        override val selectedContent: UiText
            get() = UiText.StringResource(R.string.declined)

        override fun getPrimaryColor(context: Context): Int {
            return context.attributeColor(R.attr.system_android_red)
        }

        @Composable
        override fun getPrimaryColor(): Color {
            return CliqSdk.eventColorCallBack?.getDeclinedPrimaryColor() ?: Color(0xFFF66462)
        }
    }

    class MightAttend: EventInviteAttendanceState() {
        override fun equals(other: Any?): Boolean {
            return other is MightAttend
        }

        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }

        /**
         * MightAttend uses the same string for its action label and its selected label.
         */
        override val actionText: UiText
            get() = UiText.StringResource(R.string.may_attend)
        override val iconRes: Int
            get() = R.drawable.remove_circle_24
        override val selectedContent: UiText
            get() = UiText.StringResource(R.string.may_attend)

        override fun getPrimaryColor(context: Context): Int {
            return context.attributeColor(R.attr.system_android_yellow)
        }

        @Composable
        override fun getPrimaryColor(): Color {
            return CliqSdk.eventColorCallBack?.getMightAttendPrimaryColor() ?: Color(0xFFF9AF29)
        }
    }

    /**
     * Only NeedsAction falls through to this base colour, because the other three states override
     * it.
     */
    open fun getPrimaryColor(context: Context): Int {
        return context.attributeColor(R.attr.surface_SlateGrey)
    }
    @Composable
    open fun getPrimaryColor(): Color {
        // Uses the callback's background colour when a callback is set, and the fixed fallback
        // otherwise.
        return CliqSdk.eventColorCallBack?.getBackgroundColor() ?: Color(0xFFBABFCA)
    }
}
