/*
 * Shows a bottom sheet where the user picks a kind of calendar event (face-to-face, audio or video
 * meeting), then opens event creation for that kind. display() dismisses any sheet it showed
 * before, keeps the new one in a companion field, passes the user's zuid as an argument and shows
 * it. onCreateView resolves that user, loads theme, font and colour into Compose state, and hosts
 * EventTypeSelectionScreen in a ComposeView. Picking a card opens EventsActivity with the chosen
 * type and then dismisses the sheet. onDestroy clears the companion reference only if it still
 * points at this instance.
 */
package com.zoho.chat.calendar.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.adapter.setAppFontState
import com.zoho.chat.adapter.setThemeNoState
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupVideoCallEnabled
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.chat.calendar.ui.activities.EventsActivity
import com.zoho.chat.calendar.ui.model.EventCUOption

class CreateEventBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Compose state passed to CliqTheme. It starts at 1 and is handed to setThemeNoState with the
     * sheet's user in onCreateView.
     */
    val themeId = mutableStateOf(1)
    /**
     * Set in onCreateView to the inverse of ColorConstants.isDarkTheme for the sheet's user, so a
     * dark-theme user gets false.
     */
    val isLightTheme = mutableStateOf(true)
    /**
     * Handed to setAppFontState with the sheet's user; its value is forwarded to CliqTheme's
     * useAppFont.
     */
    private val useAppFont = mutableStateOf(false)
    /**
     * The user whose zuid display put in the arguments (kept when the fragment is recreated).
     */
    val cliqUser:CliqUser by lazy { CommonUtil.getCurrentUser(requireContext(), requireArguments().getString("currentuser")) }
    /**
     * Starts as the app colour for id 1. onCreateView replaces it with the user's theme colour, or
     * with null when ThemeUtil reports no theme.
     */
    val themeColor = mutableStateOf<Color?>(HexToJetpackColor.getColor(com.zoho.chat.constants.ColorConstants.getAppColor(1)))

    /**
     * Builds the scrolling list of event-type cards and reports the tapped type through
     * onTypeSelected. The face-to-face card is always listed. The audio and video cards are listed
     * only when the user's client sync module config enables group audio or video calls.
     */
    @Composable
    fun EventTypeSelectionScreen(
        modifier:Modifier = Modifier,
        onTypeSelected: (EventType) -> Unit
    ) {
        // remember has no keys, so each flag is read once when the list first composes. A config
        // change while the sheet is open does not add or remove a card.
        val isAudioMeetingEnabled = remember {
            ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isGroupAudioCallEnabled()
        }
        val isVideoMeetingEnabled = remember {
            ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig.isGroupVideoCallEnabled()
        }
        // The nested-scroll interop connection lets the list's scrolling work with the
        // BottomSheetBehavior of the view-based dialog that hosts it.
        LazyColumn (
            modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // These three 8 dp spacers stack to a 24 dp gap above the first card.
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                Spacer(modifier = Modifier.height(8.dp))
            }
            item {
                MeetingTypeSelectorCard(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    iconBackGroundColor = getCliqColors(MaterialTheme).system.berry,
                    iconResId = R.drawable.ic_outline_people_outline_24,
                    titleText = stringResource(id = R.string.face_to_face),
                    description = stringResource(id = R.string.start_face_to_face_meeting_description),
                ) {
                    onTypeSelected(EventType.FaceToFaceMeeting)
                }
            }
            // Each optional card brings its own 8 dp spacer, so no gap is left behind when the
            // card is hidden.
            if (isAudioMeetingEnabled) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                item {
                    MeetingTypeSelectorCard(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        iconBackGroundColor = getCliqColors(MaterialTheme).emote.capsicum,
                        iconResId = R.drawable.ic_outline_call_24,
                        titleText = stringResource(id = R.string.audio_meeting),
                        description = stringResource(id = R.string.start_audio_meeting_description),
                    ) {
                        onTypeSelected(EventType.AudioMeeting)
                    }
                }
            }

            if (isVideoMeetingEnabled) {
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
                item {
                    MeetingTypeSelectorCard(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        iconBackGroundColor = getCliqColors(MaterialTheme).emote.pumpkin,
                        iconResId = R.drawable.ic_outline_videocam_24,
                        titleText = stringResource(id = R.string.video_meeting),
                        description = stringResource(id = R.string.start_video_meeting_description),
                    ) {
                        onTypeSelected(EventType.VideoMeeting)
                    }
                }
            }
        }
    }

    /**
     * Renders the list with fixed theme 1, the light theme and a no-op selection callback.
     */
    @Preview
    @Composable
    fun EventTypeSelectionScreenPreview() {
        CliqTheme(themeId = 1, isLightTheme = true) {
            EventTypeSelectionScreen(
                modifier = Modifier
                    .wrapContentHeight()
                    .background(getCliqColors(MaterialTheme).surface.white3)
                    .padding(vertical = 4.dp)
            ) { }
        }
    }

    /**
     * Draws one selectable card: a 40 dp round icon on the left and a title and description
     * stacked on the right. Modifier order matters here. clip comes before clickable, so the touch
     * ripple stays inside the 8 dp rounded border. padding comes after clickable, so the whole
     * padded area responds to taps.
     */
    @Composable
    fun MeetingTypeSelectorCard(
        modifier: Modifier = Modifier,
        iconBackGroundColor: Color,
        @DrawableRes iconResId: Int,
        iconTintColor: Color = CliqColors.primaryWhiteLight,
        titleText: String,
        description: String,
        onClick: () -> Unit
    ) {
        val theme = MaterialTheme
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(
                    1.5.dp,
                    getCliqColors(theme).surface.lineGrey,
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The glyph is decorative (no content description). A 40 dp circle minus 8 dp padding
            // on each side leaves a 24 dp glyph, tinted with iconTintColor.
            Image(
                painter = painterResource(id = iconResId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .size(40.dp)
                    .background(color = iconBackGroundColor, shape = CircleShape)
                    .padding(8.dp),
                colorFilter = ColorFilter.tint(iconTintColor)
            )
            Spacer(modifier = Modifier.width(14.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is kept to one line and ellipsized, while the description below it may
                // wrap to any number of lines.
                Text(
                    text = titleText,
                    color = getPrimary1TextColor(theme),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.16.sp,
                    lineHeight = 25.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = description,
                    color = getTertiaryTextColor(theme),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.14.sp
                )
            }
        }
    }

    /**
     * A DialogFragment creates its dialog before its view, so dialog is normally present here. The
     * show listener is registered before the dialog is shown in onStart. Theme state is filled
     * before setContent so the first composition already uses the user's values.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.let { addThemeParams(it) }
        val context: Context = inflater.context
        val view = ComposeView(context)

        val currentUser = cliqUser
        // The theme, font and colour are read from the sheet's user each time the view is created.
        // CliqTheme reads the state values inside setContent, so later changes to them recompose
        // the sheet.
        currentUser.setThemeNoState(themeId)
        isLightTheme.value = !ColorConstants.isDarkTheme(currentUser)
        currentUser.setAppFontState(useAppFont)
        // If the user has a theme, its hex colour is converted to a Color; otherwise null goes to
        // CliqTheme.
        themeColor.value = if(ThemeUtil.isThemeExist(currentUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(currentUser)) else null
        view.setContent {
            CliqTheme(themeColor = themeColor.value, themeId = themeId.value, isLightTheme=isLightTheme.value,
                useAppFont = useAppFont.value ) {
                    EventTypeSelectionScreen(
                        modifier = Modifier
                            .background(getCliqColors(MaterialTheme).surface.white3)
                            .padding(vertical = 4.dp)
                    ) {
                        // The context is read when the card is tapped, while the sheet is
                        // attached. The activity is launched first, and only then is the sheet
                        // dismissed.
                        val ctx = requireContext()
                        EventsActivity.openEventCreate(ctx, currentUser,
                            EventCUOption.CreateWithEventType(it))
                        dismiss()
                    }
            }
        }
        return view

    }

    /**
     * The identity check matters when display() has already replaced singleInstance with a newer
     * sheet before this old one is destroyed. Without it, the old sheet's onDestroy would null out
     * the reference to the live sheet.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (singleInstance === this) {
            singleInstance = null
        }
    }


    companion object {
        /**
         * Tag under which the sheet is added to the FragmentManager.
         */
        private const val CREATE_EVENT_SHEET = "CREATE_EVENT_SHEET"
        /**
         * Tracks the sheet most recently shown by display(), so a later call can dismiss it. It
         * holds the fragment until that fragment's onDestroy clears it.
         */
        private var singleInstance: CreateEventBottomSheetFragment? = null

        // Expands the bottom sheet fully once the dialog is shown
        private fun CreateEventBottomSheetFragment.addThemeParams(dialog: Dialog) {
            // A Dialog keeps a single show listener, so this replaces any listener already set on
            // the dialog.
            dialog.setOnShowListener { expandOnShow(it) }
        }

        // Static on the JVM (fragment first), as BottomSheetShowListener calls it.
        @JvmStatic
        fun CreateEventBottomSheetFragment.expandOnShow(dialogInterface: DialogInterface) {
            // design_bottom_sheet is the Material bottom-sheet container. Forcing STATE_EXPANDED
            // opens the sheet to its full height on show instead of the collapsed peek height.
            // BottomSheetBehavior.from throws if that view has no bottom-sheet behavior.
            BottomSheetBehavior.from(requireDialog().findViewById<View>(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        /**
         * Dismisses the previously shown sheet before creating a new one, so only one of these
         * sheets is tracked at a time. The arguments are set before show, so the lazy cliqUser can
         * read the zuid, including after the fragment is recreated.
         */
        fun display(fm:FragmentManager, cliqUser: CliqUser) {
            singleInstance?.dismiss()
            singleInstance=null
            singleInstance = CreateEventBottomSheetFragment()
            Bundle().apply {
                putString("currentuser", cliqUser.zuid)
                // Inside apply, this is the Bundle holding the zuid under "currentuser".
                singleInstance!!.arguments = this
            }
            // show commits a transaction, so the sheet appears asynchronously after display()
            // returns.
            singleInstance!!.show(fm, CREATE_EVENT_SHEET)
        }
    }


}
