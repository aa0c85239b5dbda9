/*
 * Hosts the call-history detail screens and the start-call screen in Compose, choosing one in
 * onCreate from intent extras, and routes their callbacks into chat, profile, one-to-one call and
 * group meeting actions. onCreate reads the extras and seeds CallsViewModel with either
 * direct-call or meeting details, skipping this when "isStartCall" is true. setContent then
 * renders StartCallScreen, CallsInfoScreen, a participants list, or a NavHost that moves between
 * the meeting screen and the members list. Theme values are held in Compose state, so refreshTheme
 * can change them and trigger a recomposition. Group meetings start from the startGroupCall bottom
 * sheet, which stores groupCallType before performStartNewMeetingAction checks network, ongoing
 * calls and permissions. onRequestPermissionsResult reads that same field to finish starting the
 * meeting after a grant.
 */
package com.zoho.chat.calls.ui.info

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.calls.ui.viewmodels.CallsViewModel
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.ProfileActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.chat.zohocalls.MeetingController
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupAudioCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isGroupVideoCallEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isVideoCallEnabled
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ManifestPermissionUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType

class CallsInfoActivity : BaseThemeActivity() {
    /**
     * Captured once when the activity is constructed; every theme lookup, controller call and
     * dialog below runs for this user.
     */
    val currentUser: CliqUser = CommonUtil.getCurrentUser()

    /**
     * These three are Compose mutable states read inside setContent, so the assignments in
     * refreshTheme recompose CliqTheme with the new values.
     */
    private var themeId by mutableStateOf(ColorConstants.getThemeNo(currentUser))
    var isLightTheme by mutableStateOf(!ColorConstants.isDarkTheme(currentUser))
        private set
    private var useAppFont by mutableStateOf(ThemeUtil.isAppFontEnabled(currentUser))
    /**
     * Nullable app colour passed to CliqTheme; setContent overwrites it on each composition with
     * the user's theme colour, or null when no theme exists.
     */
    val themeColor: MutableState<Color?> = AdapterUiHelper.mutableAppColorState(1, "getAppColor(1)", HexToJetpackColor, null, 2, null)

    /**
     * Intent extra keys and values shared with the callers that open this activity. TAB_TYPE
     * values are compared with All_TAB and MISSED_TAB, ARGUMENT_CALL_TYPE with CALL_TYPE_DIRECT,
     * and ARGUMENT_MEETING_PARTICIPANTS_INF0 with ARGUMENT_SHOW_PARTICIPANTS.
     */
    companion object {
        const val ARGUMENT_USER_ID = "call_history_user_id"
        const val ARGUMENT_USER_NAME = "call_history_user_name"
        const val ARGUMENT_CALL_ID = "call_history_call_id"
        const val ARGUMENT_CALL_START_TIME = "call_history_start_time"
        const val TAB_TYPE = "type_type"
        const val All_TAB = "all_tab"
        const val MISSED_TAB = "missed_tab"
        const val MEETING_TAB = "meeting_tab"
        const val CALL_TYPE_DIRECT = "DirectCall"
        const val ARGUMENT_CALL_TYPE = "call_type"
        const val ARGUMENT_MEETING_TITLE = "meeting_title"
        const val ARGUMENT_MEETING_PARTICIPANTS = "meeting_participants"
        const val ARGUMENT_MEETING_START_TIME = "meeting_start_time"
        const val ARGUMENT_MEETING_END_TIME = "meeting_end_time"
        const val ARGUMENT_MEETING_PARTICIPANTS_INF0 = "meeting_participants_info"
        const val ARGUMENT_MEETING_TYPE = "meeting_type"
        const val ARGUMENT_Recording = "recording"
        const val ARGUMENT_WHITE_BOARD = "white_board"
        const val ARGUMENT_NOTES = "notes"
        const val ARGUMENT_Chat_ID = "chat_id"
        const val ARGUMENT_NRS_ID = "nrs_id"
        const val CALL_TYPE_MEETING = "Meeting"
        const val ARGUMENT_NOT_SHOW_PARTICIPANTS = "not_show_participants"
        const val ARGUMENT_SHOW_PARTICIPANTS = "show_participants"

        // Used as the show listener of the group-call sheet. It runs once the dialog is shown,
        // when Material's design_bottom_sheet container exists, and sets the behaviour to expanded
        // so the sheet does not open at its peek height. The casts throw if the dialog is not a
        // BottomSheetDialog or the container is missing.
        @JvmStatic
        fun expandGroupCallSheet(d: DialogInterface) {
            val bottomSheet = (d as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Opens ProfileActivity with the user id stored through MiscHelpers.putUserZuid under
     * "currentuser"/"userid", plus the display name under "username". Nothing opens when the name
     * is the literal "External User". It is passed as a callback to StartCallScreen and
     * ParticipantsListInfo.
     */
    fun getProfileInfo(zuId: String, name: String) {
        if (name != "External User") {
            val intent = Intent(this, ProfileActivity::class.java)
            val bundle = Bundle()
            MiscHelpers.putUserZuid(currentUser, bundle, "currentuser", "userid", zuId)
            bundle.putString("username", name)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * The checks run in a fixed order. First the module config must allow the requested call kind;
     * for example, a video request while video calls are disabled shows a toast and returns before
     * any group-call state is read. Next, if the user is in a group call, a host gets only a
     * toast, and a non-host gets a dialog offering to leave the group call. With no group call,
     * the call goes straight to CallHandler with the source label "Call History".
     */
    private fun makeCall(userId: String?, userName: String?, isVideoCall: Boolean) {
        val clientSyncConfigurations = ClientSyncManager.getInstance(currentUser).clientSyncConfiguration

        // Both the disabled-video and disabled-audio branches show the same message string.
        if (isVideoCall && !clientSyncConfigurations.moduleConfig.isVideoCallEnabled()) {
            ViewUtil.showToastMessage(this@CallsInfoActivity, getString(R.string.call_history_audio_video_call_disabled))
            return
        } else if (!isVideoCall && !clientSyncConfigurations.moduleConfig.isAudioCallEnabled()) {
            ViewUtil.showToastMessage(this@CallsInfoActivity, getString(R.string.call_history_audio_video_call_disabled))
            return
        }
        // Non-null only while a group call is ongoing; this value, not currentUser, is handed to
        // endGroupCallAndMakeCall.
        val cU = CallController.getOngoingGroupCallUser(currentUser)
        if (cU != null) {
            // A user whose id matches the host id is only told they are hosting, and no leave
            // option is offered.
            if (cU.zuid.equals(CallController.getInstance(cU).getHostId())) {
                ViewUtil.showToastMessage(this@CallsInfoActivity, getString(R.string.chat_groupcall_toast_hosting))
            } else {
                val builder = AlertDialog.Builder(this@CallsInfoActivity, com.zoho.chat.constants.ColorConstants.getTheme(currentUser))
                builder.setTitle(getString(R.string.chat_groupcall_startcall))
                builder.setMessage(getString(R.string.chat_groupcall_leavegroupcalltocreatecall))
                    .setPositiveButton(
                        resources.getString(R.string.chat_groupcall_makecall)
                    ) { dialog, which ->
                        endGroupCallAndMakeCall(cU, this@CallsInfoActivity, userId, userName, isVideoCall, dialog, which)
                    }
                    .setNegativeButton(getString(R.string.vcancel)) { dialog, which ->
                        dismissCallDialog(dialog, which)
                    }
                    .create()
                // The dialog must be shown before getButton, because AlertDialog creates its
                // buttons only on show. A null button here would make the non-null assertion below
                // throw.
                val startcallDialog = builder.create()
                startcallDialog.show()
                val negativeButton = startcallDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                // AdapterUiHelper applies the app colour to the dialog's buttons; the second
                // non-null assertion throws if the helper returns null.
                AdapterUiHelper.setButtonAppColor(
                    currentUser,
                    AdapterUiHelper.getTintedDialogButton(currentUser, negativeButton!!, startcallDialog, DialogInterface.BUTTON_POSITIVE)!!
                )
                // The app font is applied after show, once the dialog's views exist.
                ThemeUtil.setFont(currentUser, startcallDialog)
            }
        } else {
            CallHandler.makeCall(currentUser, this@CallsInfoActivity, userId, userName, isVideoCall, "Call History")
        }
    }

    /**
     * Dispatches the buttons of CallsInfoScreen. Chat opens ChatActivity by existing chat id when
     * one is found, otherwise by "zuid" so ChatActivity resolves the chat from the user. AudioCall
     * and VideoCall go through makeCall. ProfileInfo repeats getProfileInfo but accepts nullable
     * values. Any other button type does nothing.
     */
    fun onClick(button: ButtonType, userId: String?, userName: String?) {
        when (button) {
            ButtonType.Chat -> {
                // A null or blank result falls through to the zuid-based branch below.
                val chid: String? = ChatServiceUtil.getChatIdForUser(null, userId)
                if (!chid.isNullOrBlank()) {
                    val intent = Intent(this@CallsInfoActivity, ChatActivity::class.java)
                    val extras = Bundle()
                    extras.putString("chid", chid)
                    extras.putString("title", userName)
                    intent.putExtras(extras)
                    startActivity(intent)
                } else {
                    val intent = Intent(this@CallsInfoActivity, ChatActivity::class.java)
                    val extras = Bundle()
                    extras.putString("zuid", userId)
                    extras.putString("title", userName)
                    intent.putExtras(extras)
                    startActivity(intent)
                }
            }
            ButtonType.AudioCall -> {
                makeCall(userId,userName,false)
            }
            ButtonType.VideoCall -> {
                makeCall(userId,userName,true)
            }
            ButtonType.ProfileInfo -> {
                // Same "External User" rule as getProfileInfo, so external participants never open
                // a profile.
                if(userName != "External User") {
                    val intent = Intent(this@CallsInfoActivity, ProfileActivity::class.java)
                    val bundle = Bundle()
                    MiscHelpers.putUserZuid(currentUser, bundle, "currentuser", "userid", userId)
                    bundle.putString("username", userName)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            }
            // Info has no action of its own in this screen.
            else -> {}
        }
    }

    /**
     * Negative-button handler of the leave-group-call-and-start-meeting dialog; it only closes the
     * dialog, and no meeting starts.
     */
    private fun dismissMeetingDialog(dialog : DialogInterface,which : Int){
        dialog.dismiss()
    }

    /**
     * Positive-button handler from makeCall. The first parameter is the ongoing group call's user,
     * which shadows the property, so the group call is ended on that user's controller. The
     * one-to-one call is then placed for the activity's own user, only after the end request.
     */
    private fun endGroupCallAndMakeCall(currentUser:CliqUser,callsInfoActivity:CallsInfoActivity,userId:String?,userName:String?,isVideoCall:Boolean,dialog :DialogInterface,which : Int){
        CallController.getInstance(currentUser).endGroupCall(null)
        CallHandler.makeCall(callsInfoActivity.currentUser, callsInfoActivity, userId, userName, isVideoCall, "Call History")
    }

    /**
     * Cancel handler of the leave-group-call dialog in makeCall; closing it leaves the ongoing
     * group call untouched.
     */
    private fun dismissCallDialog(dialog:DialogInterface,which:Int){
        dialog.dismiss()

    }

    /**
     * Application context, used only for the permission checks below.
     */
    private val context = MyApplication.getAppContext()

    // Request code 15823 is used for video meetings (audio and camera), 15822 for audio-only meetings
    private fun performStartNewMeetingAction(type: GroupCallType) {
        // Decision order: with no network, a non-cancelable alert is shown. During an ongoing
        // group call, the host gets a toast and others get a leave-and-start dialog. If
        // CallServiceV2 is running, a toast is shown. Otherwise permissions are checked for the
        // chosen type before starting. Example: VIDEO with the microphone granted and the camera
        // denied but not blocked sends only a camera request with 15823, and
        // onRequestPermissionsResult continues from there.
        if (ChatServiceUtil.isNetworkAvailable()) {
            val user = CallController.getOngoingGroupCallUser(currentUser)
            if (user != null) {
                // Same host rule as in makeCall: the host of the current group call cannot start
                // another meeting from here.
                if (user.zuid == CallController.getInstance(user).getHostId()) {
                    ViewUtil.showToastMessage(this@CallsInfoActivity, getString(R.string.chat_groupcall_toast_hosting))
                } else {
                    val builder = AlertDialog.Builder(this@CallsInfoActivity, com.zoho.chat.constants.ColorConstants.getTheme(currentUser))
                    builder.setTitle(getString(R.string.chat_groupcall_startgroupcall))
                    builder.setMessage(getString(R.string.chat_groupcall_leavegroupcalltocreategroupcall))
                        .setPositiveButton(
                            resources.getString(R.string.chat_groupcall_makecall)
                        ) { dialog, which ->
                            CallController.getInstance(user).endGroupCall(null)
                            // Ends the current group call and then starts a meeting of the chosen
                            // type, titled with the personal meeting title formatted with the
                            // user's display name.
                            MeetingController.getInstance(currentUser).startGroupCall(
                                type,
                                resources.getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(currentUser)),
                                null
                            )
                        }.setNegativeButton(
                            getString(R.string.vcancel)
                        ) { dialog, which ->
                            dismissMeetingDialog(dialog, which)
                        }.create()
                    val startGroupCallDialog: AlertDialog = builder.create()
                    startGroupCallDialog.show()
                    val negativeButton: Button =
                        startGroupCallDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    // Same button tinting as in makeCall; here getButton is typed as non-null
                    // Button.
                    AdapterUiHelper.setButtonAppColor(
                        currentUser,
                        AdapterUiHelper.getTintedDialogButton(
                            currentUser,
                            negativeButton,
                            startGroupCallDialog,
                            DialogInterface.BUTTON_POSITIVE
                        )!!
                    )
                    ThemeUtil.setFont(currentUser, startGroupCallDialog)
                }
            } else if (CallServiceV2.isRunning()) {
                // Reached only when no group call is ongoing but the call service is still
                // running, such as during a one-to-one call.
                ViewUtil.showToastMessage(this@CallsInfoActivity, getString(R.string.chat_groupcall_joinorcreate_whileincall))
            } else {
                if (type == GroupCallType.VIDEO) {
                    // SDK_INT > 22 limits the check to API 23 and above, where permissions are
                    // granted at runtime. The branch is taken if either the microphone or the
                    // camera is not granted.
                    if ((Build.VERSION.SDK_INT > 22) && ((ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED)
                                || (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED))
                    ) {
                        // When ManifestPermissionUtil.containsBlockPermission reports the
                        // permission, an alert from the app's own ManifestPermissionUtil is shown
                        // instead of a system request.
                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.RECORD_AUDIO)) {
                            com.zoho.chat.utils.ManifestPermissionUtil.getAlertDialog(currentUser,this@CallsInfoActivity,15823,resources.getString(R.string.chat_dialog_send_recording));
                        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                this@CallsInfoActivity,
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                15823
                            )
                        }
                        // The camera is handled independently after the microphone, so one tap can
                        // lead to both a microphone and a camera prompt, each with code 15823.
                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.CAMERA)) {
                            com.zoho.chat.utils.ManifestPermissionUtil.getAlertDialog(currentUser,this@CallsInfoActivity,15823,resources.getString(R.string.chat_dialog_send_recording));
                        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                this@CallsInfoActivity,
                                arrayOf(Manifest.permission.CAMERA),
                                15823
                            )
                        }
                    } else {
                        // Both permissions are already granted, or the device is below API 23, so
                        // the meeting starts at once.
                        MeetingController.getInstance(currentUser).startGroupCall(
                            type,
                            resources.getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(currentUser)),
                            null
                        )
                    }
                } else {
                    // An audio meeting needs only RECORD_AUDIO, requested with code 15822.
                    if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.RECORD_AUDIO)) {
                            com.zoho.chat.utils.ManifestPermissionUtil.getAlertDialog(currentUser,this@CallsInfoActivity,15822,resources.getString(R.string.chat_dialog_send_recording));
                        } else {
                            ActivityCompat.requestPermissions(
                                this@CallsInfoActivity,
                                arrayOf(Manifest.permission.RECORD_AUDIO),
                                15822
                            )
                        }
                    } else {
                        MeetingController.getInstance(currentUser).startGroupCall(
                            type,
                            resources.getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(currentUser)),
                            null
                        )
                    }
                }
            }
        } else {
            // Without network only an OK button is offered; no meeting or dialog follows.
            AlertDialog.Builder(this@CallsInfoActivity)
                .setMessage(R.string.chat_network_nointernet)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The type last chosen in the bottom sheet, defaulting to AUDIO. The permission result handler
     * decides what to start from this field, so it must be set before performStartNewMeetingAction
     * runs.
     */
    private var groupCallType = GroupCallType.AUDIO

    /**
     * Builds the group-call sheet from dialog_groupcall and is passed to StartCallScreen. If
     * neither group audio nor group video is enabled, only startMeeting is hidden, and the audio
     * and video rows keep their inflated visibility. Otherwise all three rows are hidden first,
     * and each audio or video row is shown only when its module flag and isNewMeetingEnabled are
     * both true. Example: audio on, video off, new meeting on shows only the audio row. The
     * broadcast row is always hidden.
     */
    fun startGroupCall() {
        val bottomSheetDialog = BottomSheetDialog(this@CallsInfoActivity)
        val inflater = LayoutInflater.from(this@CallsInfoActivity)
        val groupcallView: View = inflater.inflate(R.layout.dialog_groupcall, null)
        val startMeeting: View = groupcallView.findViewById(R.id.zohocalls_start_meeting)
        val groupcallAudioCall: View = groupcallView.findViewById(R.id.groupcall_audio_call)
        val groupcallVideoCall: View = groupcallView.findViewById(R.id.groupcall_video_call)
        val groupCallBroadCast: View = groupcallView.findViewById(R.id.groupcall_broadcast)

        val clientSyncConfigurations = ClientSyncManager.getInstance(currentUser).clientSyncConfiguration

        if (!clientSyncConfigurations.moduleConfig.isGroupAudioCallEnabled() && !clientSyncConfigurations.moduleConfig.isGroupVideoCallEnabled()) {
            startMeeting.visibility = View.GONE
        } else {
            groupcallVideoCall.visibility = View.GONE
            groupcallAudioCall.visibility = View.GONE
            startMeeting.visibility = View.GONE
            if (clientSyncConfigurations.moduleConfig.isGroupAudioCallEnabled()) {
                if (clientSyncConfigurations.isNewMeetingEnabled()) {
                    groupcallAudioCall.visibility = View.VISIBLE
                    val groupcallAudioCallIcon: ImageView =
                        groupcallAudioCall.findViewById(R.id.groupcall_audio_call_icon)
                    // The icon is tinted with the theme's chat_subtitletextview attribute colour.
                    groupcallAudioCallIcon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_mic, ViewUtil.getAttributeColor(this@CallsInfoActivity, R.attr.chat_subtitletextview)))
                    // The listener holds the same sheet instance so the click can dismiss it.
                    groupcallAudioCall.setOnClickListener { onAudioGroupCallClick(bottomSheetDialog) }
                }
            } else {
                groupcallAudioCall.visibility = View.GONE
            }
            if (clientSyncConfigurations.moduleConfig.isGroupVideoCallEnabled()) {
                if (clientSyncConfigurations.isNewMeetingEnabled()) {
                    groupcallVideoCall.visibility = View.VISIBLE
                    val groupcallVideoCallIcon: ImageView =
                        groupcallVideoCall.findViewById(R.id.groupcall_video_call_icon)
                    groupcallVideoCallIcon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_video_action, ViewUtil.getAttributeColor(this@CallsInfoActivity, R.attr.chat_subtitletextview)))
                    groupcallVideoCall.setOnClickListener { onVideoGroupCallClick(bottomSheetDialog) }
                }
            } else {
                groupcallVideoCall.visibility = View.GONE
            }
        }
        groupCallBroadCast.visibility = View.GONE
        bottomSheetDialog.setContentView(groupcallView)
        // Show the sheet fully expanded
        bottomSheetDialog.setOnShowListener { d -> expandGroupCallSheet(d) }
        // Cancelling hides the sheet rather than dismissing it.
        bottomSheetDialog.setOnCancelListener { bottomSheetDialog.hide() }
        bottomSheetDialog.show()
    }

    /**
     * Dismisses the sheet, then records the type before starting, so a later permission result
     * knows which meeting to start.
     */
    private fun onAudioGroupCallClick(dialog : BottomSheetDialog){
        dialog.dismiss()
        groupCallType = GroupCallType.AUDIO
        performStartNewMeetingAction(groupCallType)
    }
    /**
     * Video counterpart of onAudioGroupCallClick; it sets groupCallType to VIDEO before the
     * meeting action, so the permission result handler also waits for the camera.
     */
    private fun onVideoGroupCallClick(dialog : BottomSheetDialog){
        dialog.dismiss()
        groupCallType = GroupCallType.VIDEO
        performStartNewMeetingAction(groupCallType)
    }

    /**
     * Method references for StartCallScreen that take non-null ids and names and forward to
     * makeCall.
     */
    fun initiateAudioCall(zuId: String, name: String){
        makeCall(zuId,name,false)
    }
    fun initiateVideoCall(zuId: String, name: String){
        makeCall(zuId,name,true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped view model, so its state outlives configuration changes of this
        // activity.
        val viewModel: CallsViewModel by viewModels()

        val type = intent.getStringExtra(ARGUMENT_CALL_TYPE)
        val participants = intent.getStringExtra(ARGUMENT_MEETING_PARTICIPANTS_INF0)
        // When true, no view model init runs, and the screen shows StartCallScreen built from
        // viewModel.contacts.
        val isStartCall = intent.getBooleanExtra("isStartCall",false)


        if(!isStartCall){
            when(type){
                CALL_TYPE_DIRECT -> {
                    // A missing required extra returns from onCreate before setContent, so the
                    // activity shows no composed content.
                    val userId = intent.getStringExtra(ARGUMENT_USER_ID) ?: return
                    val userName = intent.getStringExtra(ARGUMENT_USER_NAME) ?: return
                    val call_id = intent.getStringExtra(ARGUMENT_CALL_ID) ?: return
                    // A missing start time becomes 0.
                    val call_start = intent.getLongExtra(ARGUMENT_CALL_START_TIME, 0L)
                    val tab_type = intent.getStringExtra(TAB_TYPE) ?: return
                    // Any tab value other than All_TAB or MISSED_TAB, including an unknown string,
                    // maps to CallTabType.Meeting.
                    viewModel.init(
                        call_id,
                        call_start,
                        userName,
                        userId,
                        when (tab_type) {
                            All_TAB -> CallTabType.All
                            MISSED_TAB -> CallTabType.MissedCall
                            else -> CallTabType.Meeting
                        }
                    )
                    // Loads the call group only after init has set the call id and the other
                    // details.
                    viewModel.getCallGroup()
                }
                else -> {
                    // Any type other than CALL_TYPE_DIRECT, including a null type, is treated as a
                    // meeting. Title and meeting type are required, chat and nrs ids default to an
                    // empty string, and the counts, times and flags default to 0 or false.
                    val meetingTitle = intent.getStringExtra(ARGUMENT_MEETING_TITLE) ?: return
                    val meetingParticipants = intent.getIntExtra(ARGUMENT_MEETING_PARTICIPANTS,0)
                    val meetingStartTime = intent.getLongExtra(ARGUMENT_MEETING_START_TIME, 0L)
                    val meetingEndTime = intent.getLongExtra(ARGUMENT_MEETING_END_TIME, 0L)
                    val chatId = intent.getStringExtra(ARGUMENT_Chat_ID) ?: ""
                    val meetingType = intent.getStringExtra(ARGUMENT_MEETING_TYPE) ?: return
                    val recording = intent.getBooleanExtra(ARGUMENT_Recording, false)
                    val whiteBoard = intent.getBooleanExtra(ARGUMENT_WHITE_BOARD, false)
                    val notes = intent.getBooleanExtra(ARGUMENT_NOTES, false)
                    val nrsId = intent.getStringExtra(ARGUMENT_NRS_ID) ?: ""

                    viewModel.meetingInit(
                        meetingTitle,
                        meetingStartTime,
                        meetingEndTime,
                        meetingParticipants,
                        chatId,
                        meetingType,
                        recording,
                        notes,
                        whiteBoard,
                        nrsId
                    )
                }
            }
        }



        // This lambda recomposes when the theme states change; the theme colour is recomputed each
        // time.
        setContent{
            themeColor.value = if (ThemeUtil.isThemeExist(currentUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(currentUser)) else null
            CliqTheme(themeColor.value,themeId,isLightTheme,useAppFont) {
                // The third setStatusBar argument is true only for the dark theme.
                if (isLightTheme) {
                    DecorViewUtil.setStatusBar(this@CallsInfoActivity,currentUser,false,false)
                } else {
                    DecorViewUtil.setStatusBar(this@CallsInfoActivity,currentUser,true,false)
                }
                if(isStartCall){
                    // The final lambda is the screen's back action and closes the activity.
                    StartCallScreen(viewModel.contacts,viewModel, ::initiateAudioCall, ::initiateVideoCall, ::startGroupCall,viewModel.isStartMeetingVisible,::getProfileInfo) {
                        finish()
                    }
                }
                else{
                    when(type){
                        CALL_TYPE_DIRECT ->{
                            // Reads the name, id and tab type from the view model state set by
                            // init in onCreate.
                            CallsInfoScreen(
                                this@CallsInfoActivity.currentUser,
                                viewModel.callList,
                                viewModel.userName.value,
                                viewModel.userId.value,
                                viewModel.tabType.value,
                                ::onClick
                            ){
                                finish()
                            }
                        }
                        else -> {
                            val navController = rememberNavController()
                            // When the extra equals ARGUMENT_SHOW_PARTICIPANTS, the participants
                            // list is shown directly; otherwise a NavHost is shown.
                            if(participants == ARGUMENT_SHOW_PARTICIPANTS){
                                // A stored count of 0 for this nrs id triggers a fetch before
                                // loading the list; otherwise only the stored list is loaded. Both
                                // calls sit in composition, so they run again whenever this part
                                // recomposes.
                                val getParticipantsSize = viewModel.getParticipantsSize.invoke(viewModel.nrsId)
                                if (getParticipantsSize == 0) {
                                    viewModel.fetchParticipantList(viewModel.nrsId)
                                    viewModel.getParticipantsList(viewModel.nrsId)
                                } else {
                                    viewModel.getParticipantsList(viewModel.nrsId)
                                }
                                ParticipantsListInfo(viewModel.participantsInDb,viewModel.apiResult.value, this@CallsInfoActivity::getProfileInfo,viewModel){
                                    finish()
                                }
                            } else {
                                // Two routes: "MeetingScreen" is the start, and "MembersList" is
                                // reached through the navController passed to MeetingInfoScreen.
                                NavHost(navController = navController, startDestination = "MeetingScreen") {
                                    composable("MeetingScreen") {
                                        MeetingInfoScreen(currentUser,viewModel.meetingTitle.value, viewModel.participantCount,viewModel.chatId.value, navController, viewModel.meetingType.value,this@CallsInfoActivity::meetingChat,viewModel.meetingEndTime,viewModel.meetingWhiteBoard.value,viewModel.meetingNotes.value,viewModel.meetingRecording.value,viewModel.meetingStartTime){
                                            finish()
                                        }
                                    }
                                    composable("MembersList") {
                                        val getParticipantsSize = viewModel.getParticipantsSize.invoke(viewModel.nrsId)
                                        if (getParticipantsSize == 0) {
                                            viewModel.fetchParticipantList(viewModel.nrsId)
                                            viewModel.getParticipantsList(viewModel.nrsId)
                                        } else {
                                            viewModel.getParticipantsList(viewModel.nrsId)
                                        }
                                        ParticipantsListInfo(viewModel.participantsInDb,viewModel.apiResult.value, this@CallsInfoActivity::getProfileInfo,viewModel){
                                            // Back on the members list pops to the meeting screen
                                            // instead of finishing.
                                            navController.navigateUp()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback for MeetingInfoScreen that opens ChatActivity by chat id and title.
     */
    fun meetingChat(chatId: String, chatTitle: String) {
        val intent = Intent(this@CallsInfoActivity, ChatActivity::class.java)
        val extras = Bundle()
        extras.putString("chid", chatId)
        extras.putString("title", chatTitle)
        intent.putExtras(extras)
        startActivity(intent)
    }

    /**
     * An empty result, as when a request is cancelled, is skipped. The flag is the AND of the
     * results so far. Example for VIDEO: the microphone is granted but the camera is still
     * missing, so the camera is requested with 15823. When that result arrives granted, both
     * checks pass and the meeting starts. For AUDIO the meeting starts once RECORD_AUDIO is
     * granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if(grantResults.isNotEmpty()){
            var flag : Boolean = true
            for( i in grantResults.indices){
                flag = flag && grantResults[i] == PackageManager.PERMISSION_GRANTED
                if(groupCallType == GroupCallType.VIDEO && flag ){
                    if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            this@CallsInfoActivity,
                            arrayOf(Manifest.permission.CAMERA),
                            15823
                        )
                    } else if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(
                            context, Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        MeetingController.getInstance(currentUser).startGroupCall(
                            groupCallType,
                            resources.getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(currentUser)),
                            null
                        )
                    }
                }else if(groupCallType == GroupCallType.AUDIO && flag ) {
                    if (Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                    ) {
                        MeetingController.getInstance(currentUser).startGroupCall(
                            groupCallType,
                            resources.getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(currentUser)),
                            null
                        )
                    }
                }
            }
        }
        // The superclass is called after the meeting logic, with the unchanged arguments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Updates the Compose theme states so the content recomposes, and sets the status bar
     * directly, since that is not redone until the next recomposition.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        themeId = ColorConstants.getThemeNo(currentUser)
        isLightTheme = !ColorConstants.isDarkTheme(currentUser)
        useAppFont = ThemeUtil.isAppFontEnabled(currentUser)
        if (isLightTheme) {
            DecorViewUtil.setStatusBar(this@CallsInfoActivity,currentUser,false,false)
        } else {
            DecorViewUtil.setStatusBar(this@CallsInfoActivity,currentUser,true,false)
        }
    }
}
