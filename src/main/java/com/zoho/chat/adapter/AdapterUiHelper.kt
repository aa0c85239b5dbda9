package com.zoho.chat.adapter

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView

import androidx.annotation.AttrRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zoho.chat.MyApplication
import com.zoho.chat.apptics.AppticsUserDelegate
import com.zoho.chat.calendar.ui.fragments.CalendarFragment
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.log.AVLog
import com.zoho.chat.log.AVLogManager
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.MyBaseActivity
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.video.primetime.PTLogger
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.utils.CommonUtil

import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Static UI helpers shared by adapters. As an AppticsUserDelegate, it also runs the banner action
 * once a user id is obtained.
 */
class AdapterUiHelper : AppticsUserDelegate {

    companion object {
        /**
         * Colours a screen's window for the user's theme: the status bar takes the dark shade of
         * the app colour, as the toolbars below it take the app colour.
         */
        @JvmStatic
        fun applyWindowTheme(cliqUser: CliqUser?, window: android.view.Window) {
            window.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
        }

        /**
         * Inflates resource with the context of group (the view a holder is created for), into
         * root's layout params; attachRoot adds the view to root right away.
         */
        // Same JVM signature as the ViewGroup.inflateView extension below (which Java callers reach
        // as AdapterUiHelper.inflateView(group, ...)), so this Kotlin form has its own JVM name.
        @JvmStatic
        @JvmName("inflateViewInGroup")
        fun inflateView(group: android.view.ViewGroup, resource: Int, root: android.view.ViewGroup?, attachRoot: Boolean): android.view.View =
            android.view.LayoutInflater.from(group.context).inflate(resource, root, attachRoot)


        /**
         * Returns the color of the secondary text.
         * @param theme
         * @return the text secondary color.
         */
        @JvmStatic
        @Composable
        fun getSecondaryTextColor(theme: MaterialTheme): ComposeColor {
            // These getters only read the Cliq palette from the given theme and must be called
            // during composition.
            return theme.getCliqColors().text.secondary
        }

        /**
         * Returns the color of the tertiary text.
         * @param theme
         * @return the text tertiary color.
         */
        @JvmStatic
        @Composable
        fun getTertiaryTextColor(theme: MaterialTheme): ComposeColor {
            return theme.getCliqColors().text.tertiary
        }

        /**
         * Returns the color of the quaternary text.
         * @param theme
         * @return quarternary text color.
         */
        @JvmStatic
        @Composable
        fun getQuaternaryTextColor(theme: MaterialTheme): ComposeColor {
            return theme.getCliqColors().text.quaternary
        }

        /**
         * Returns the color of a status message shown next to its status icon: the primary text
         * colour, as the message is the card's main line.
         */
        @JvmStatic
        @Composable
        fun getStatusMessageTextColor(theme: MaterialTheme): ComposeColor {
            return theme.getCliqColors().text.primary1
        }

        /**
         * Returns the color of the white2 surface.
         * @param theme
         * @return the white2 surface color.
         */
        @JvmStatic
        @Composable
        fun getWhite2SurfaceColor(theme: MaterialTheme): ComposeColor {
            return theme.getCliqColors().surface.white2
        }

        /**
         * Returns the color of the primary text.
         * @param theme
         * @return the text primary color.
         */
        @JvmStatic
        @Composable
        fun getPrimary1TextColor(theme: MaterialTheme): ComposeColor {
            return theme.getCliqColors().text.primary1
        }

        /**
         * requireContext() throws IllegalStateException when the fragment is not attached to a
         * context.
         */
        @JvmStatic
        fun getFragmentAttributeColor(
            fragment: CalendarFragment,
            invalidReason: String,
            @AttrRes colorAttr: Int,
        ): Int = fragment.requireContext().attributeColor(colorAttr)

        /**
         * Executes a raw SQL query built from the three parts against the Cliq dataSource.
         */
        @JvmStatic
        fun executeRawCursorQuery(
            prefix: String,
            suffix: String,
            alias: String,
            cursorUtility: CursorUtility,
            cliqUser: CliqUser
        ): Cursor? {
            // The parts are joined in prefix, suffix, alias order with nothing between them and no
            // escaping. Each part must carry its own spacing; "SELECT *" and "FROM t" would join
            // as "SELECT *FROM t".
            val q = StringBuilder()
            q.append(prefix)
            q.append(suffix)
            q.append(alias)
            return cursorUtility.executeRawQuery(cliqUser, q.toString())
        }

        /**
         * Inflates a layout resource and returns the corresponding View object.
         * @param resource The resource ID of the layout to inflate.
         * @param root The optional parent view to attach the inflated view to.
         * @param attachRoot Whether to attach the inflated view to the root view.
         * @return The inflated View object.
         */
        @JvmStatic
        fun ViewGroup.inflateView(resource: Int, root: ViewGroup?, attachRoot: Boolean): View {
            // When attachRoot is true and root is non-null, LayoutInflater returns root rather
            // than the inflated view. When attachRoot is false, root only supplies layout params.
            return LayoutInflater.from(context).inflate(resource, root, attachRoot)
        }

        /**
         * Sets the given button's text color to the app color and returns the dialog's button.
         * @param cliqUser The user session whose app color is used to tint the button.
         * @param button The button to tint.
         * @param alertDialog The dialog containing the button to look up.
         * @param which The [android.content.DialogInterface] button constant to resolve.
         * @return The resolved dialog button view.
         */
        @JvmStatic
        fun getTintedDialogButton(
            cliqUser: CliqUser?,
            button: Button,
            alertDialog: AlertDialog,
            which: Int
        ): Button? {
            // Only the button passed in is tinted. The returned button is looked up separately,
            // may be a different view, and is declared nullable.
            button.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            return alertDialog.getButton(which)
        }

        /**
         * Creates Compose color state holding the app color for the given value.
         * @param colorId The value whose app color is used.
         * @param name Name reported for the app color value.
         * @param color Converter from the hex color to a Compose color.
         * @param policy The snapshot mutation policy of the state.
         * @return The mutable color state.
         */
        @JvmStatic
        fun mutableAppColorState(
            colorId: Int,
            name: String,
            color: HexToJetpackColor,
            policy: SnapshotMutationPolicy<ComposeColor?> = structuralEqualityPolicy(),
        ): MutableState<ComposeColor?> = mutableStateOf(
            value = color.getColor(ColorConstants.getAppColor(colorId)),
            policy = (
                policy
                )
            )

        /** Same as the three-argument form; policy null means structural equality. */
        @JvmStatic
        fun mutableAppColorState(
            colorId: Int,
            name: String,
            color: HexToJetpackColor,
            policy: SnapshotMutationPolicy<ComposeColor?>?,
            defaultsMask: Int,
            marker: Any?,
        ): MutableState<ComposeColor?> = mutableAppColorState(colorId, name, color, policy ?: structuralEqualityPolicy())

        /**
         * Without a shape, the white1 background is drawn as a plain rectangle.
         */
        @JvmStatic
        @Composable
        fun withWhite1Background(
            theme: MaterialTheme,
            modifier: Modifier,
            key: Shape = RectangleShape,
        ): Modifier {
            return modifier.background(color = theme.getCliqColors().surface.white1, shape = key)
        }

        /**
         * Returns `color.getColor(app theme color)` for the current user.
         */
        @JvmStatic
        fun themeColorValue(
            cliqUser: CliqUser,
            invalidReason: String,
            color: HexToJetpackColor,
        ): ComposeColor = color.getColor(ThemeUtil.getThemeColor(cliqUser))

        /**
         * Creates a [CliqResponse] instance.
         * @param cliqUser The user the response is created for.
         * @param cliqUserName Name reported for the user argument.
         * @param value A further required value.
         * @param valueName Name reported for the value argument.
         * @return The new CliqResponse.
         */
        @JvmStatic
        fun newCliqResponse(
            cliqUser: CliqUser,
            cliqUserName: String,
            value: String,
            valueName: String
        ): CliqResponse = CliqResponse()

        /**
         * Converts the current int value to a String.
         * @return Int converted into String.
         */
        @JvmStatic
        fun Int.intToString(): String = "" + this

        /**
         * The receiver is a dp count; for example, 8f gives a Spacer 8.dp wide.
         */
        @JvmStatic
        @Composable
        fun spacerWidth(width: Float, companion: Modifier.Companion): Unit = Spacer(companion.width(width.dp))

        @JvmStatic
        @Composable
        fun spacerWidth(width: Int, companion: Modifier.Companion): Unit = Spacer(companion.width(width.dp))

        /**
         * Six ends in this exact order: three replaceable groups, a node, then two replaceable
         * groups. The sequence must mirror, in reverse, what the caller opened, or the Composer
         * reports unbalanced groups.
         */
        @JvmStatic
        fun endSixComposerGroups(composer: Composer) {
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        /**
         * Recolors the drawable with the app color for the current user and shows it in the image view.
         */
        @JvmStatic
        fun tintImageWithAppColor(
            cliqUser: CliqUser?,
            drawable: Int,
            imageView: ImageView
        ) {
            imageView.setImageDrawable(ViewUtil.changeDrawableColor(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser))))
        }

        /**
         * Uses the dark variant of the app color, not the one used for text and buttons.
         */
        @JvmStatic
        fun setStatusBarDarkAppColor(cliqUser: CliqUser?, window: Window) = window.setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)))

        /**
         * Sets the button text color to the app color for the current user.
         */
        @JvmStatic
        fun setButtonAppColor(cliqUser: CliqUser?, destination: Button) = destination.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))

        /**
         * Updates whether the app font is enabled in the mutable UI state.
         */
        @JvmStatic
        fun setAppFontState(cliqUser: CliqUser?, appFontState: MutableState<Boolean>) { appFontState.value = ThemeUtil.isAppFontEnabled(cliqUser) }

        /** The sign-out link of a screen is drawn in the user's app colour, as a text button. */
        @JvmStatic
        fun applySignOutTextColor(cliqUser: CliqUser?, textView: FontTextView) {
            textView.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        }

        @JvmStatic
        fun setTextAppColor(cliqUser: CliqUser, textView: FontTextView) {
            // Color.parseColor throws IllegalArgumentException if the app color string is not a
            // valid color.
            textView.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        }

        @JvmStatic
        fun registerActionReceiver(action: String, manager: LocalBroadcastManager, receiver: BroadcastReceiver) {
            // The receiver only hears broadcasts sent through this same LocalBroadcastManager and
            // stays registered until it is unregistered there.
            manager.registerReceiver(receiver, IntentFilter(action))
        }

        /**
         * Submits an AV log event through the shared log manager.
         * @param userId The identifier of the user the log is submitted for.
         * @param logManager The shared manager that submits the log.
         * @param log The log entry to submit.
         */
        @JvmStatic
        fun submitLog(userId: String?, logManager: AVLogManager, log: AVLog) {
            // The user is resolved from userId on every call, using the application context.
            logManager.submit(CommonUtil.getCurrentUser(MyApplication.getAppContext(), userId), log)
        }

        /**
         * Appends System.currentTimeMillis() and emits the timestamp-debug log.
         */
        @JvmStatic
        fun StringBuilder.logTimestampDebug() {
            // Appends to the receiver itself, so the builder keeps the timestamp, and a second
            // call adds another one after it.
            append(System.currentTimeMillis())
            // Logs the whole builder content, not just the timestamp.
            PTLogger.d(toString())
        }

        /**
         * Twelve ends, made of the six-end sequence run twice. Afterwards it reports whether a
         * composition trace is running.
         */
        @JvmStatic
        fun endComposerGroupsAndCheckTrace(composer: Composer): Boolean {
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return isTraceInProgress()
        }

        /**
         * Returns the app string for the provided resource ID.
         * @param resource The string resource ID to read.
         * @return The string associated with resource.
         */
        @JvmStatic
        fun getAppString(resource: Int): String = MyApplication.getAppContext().resources.getString(resource)

        /**
         * Height counterpart of spacerWidth; for example, 16f gives a Spacer 16.dp tall.
         */
        @JvmStatic
        @Composable
        fun spacerHeight(height: Float, companion: Modifier.Companion): Unit = Spacer(companion.height(height.dp))

        @JvmStatic
        @Composable
        fun spacerHeight(height: Int, companion: Modifier.Companion): Unit = Spacer(companion.height(height.dp))

        /**
         * Same as endSixComposerGroups with one more replaceable group closed last, for seven ends
         * in all.
         */
        @JvmStatic
        fun endSevenComposerGroups(composer: Composer) {
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        /**
         * Updates the mutable state with the current theme number for the user.
         */
        @JvmStatic
        fun setThemeNoState(
            cliqUser: CliqUser?,
            destination: MutableState<Int>,
        ) {
            // This ColorConstants is the chatclient class, not the com.zoho.chat.constants one
            // imported above.
            destination.value = com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)
        }

        /** The user's theme colour as a Compose colour (reason only documents the call site). */
        @JvmStatic
        fun getThemeColorValue(cliqUser: CliqUser, reason: String, color: HexToJetpackColor): ComposeColor =
            themeColorValue(cliqUser, reason, color)
    }

    override fun onUserObtained(userId: String?) {
        if (userId != null) {
            MyBaseActivity.runBannerAction(userId)
        }
    }
}
