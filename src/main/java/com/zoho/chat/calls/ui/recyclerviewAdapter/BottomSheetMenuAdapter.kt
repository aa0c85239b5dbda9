/*
 * Shows the user's ongoing calls and meetings as rows in a bottom sheet, each with a live
 * elapsed-time label and one action button. Binding chooses the row's title, button text, enabled
 * state and icon from the call type. A tap goes through MenuActionClickListener into the
 * companion's click handler, which either offers to hand a one-to-one call off to this device or
 * joins a meeting, sometimes after ending the user's current group call. The dialog listeners pass
 * the row's user, call, holder and blink animation to companion handlers, which set the button to
 * a busy label and start the animation. Meeting-join observers later clear that animation. Each
 * bind starts a once-per-second coroutine that writes into the row's time view, and timerJob keeps
 * only the latest one.
 */
package com.zoho.chat.calls.ui.recyclerviewAdapter

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.audiovideocall.CallHandler
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.ItemBottomSheetMenuOngoingCallsBinding
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.zohocalls.CallController
import com.zoho.chat.zohocalls.MeetingController
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calls.domain.entities.CallTypes
import com.zoho.cliq.chatclient.calls.domain.entities.OngoingCall
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq_meeting.MeetingStartJoinObserver

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BottomSheetMenuAdapter : ListAdapter<OngoingCall, BottomSheetMenuAdapter.BottomSheetMenuViewHolder>(diffUtilCallBack) {

    /**
     * Timer coroutines run in the application-wide scope, so they keep running after the list is
     * gone until they are cancelled or the scope itself ends.
     */
    val coroutineScope:CoroutineScope = MyApplication.getAppContext().applicationScope
    /**
     * Set again by every timer call, so it refers only to the job started by the most recent bind.
     * Earlier jobs are no longer reachable through it.
     */
    var timerJob: Job?=null
    /**
     * Wraps the elapsed time in parentheses, for example "(02:05)".
     */
    private val timerFormat = "(%s)"

    companion object{
        /**
         * DiffUtil callback handed to ListAdapter. It decides which rows are kept, moved or
         * rebound when a new list is submitted.
         */
        val diffUtilCallBack = object : DiffUtil.ItemCallback<OngoingCall>() {
            override fun areContentsTheSame(oldItem: OngoingCall, newItem: OngoingCall): Boolean {
                // Contents count as unchanged when both calls share the same nrsId, including when
                // both nrsIds are null.
                return oldItem.nrsId == newItem.nrsId
            }

            override fun areItemsTheSame(oldItem: OngoingCall, newItem: OngoingCall): Boolean {
                // Items count as the same only when the two OngoingCall objects are equal, using
                // the class's own equals.
                return oldItem == newItem
            }

        }

        /**
         * Called when the positive "transfer" button of the hand-off dialog is pressed. It only
         * forwards its arguments to handleHandOffConfirmed.
         */
        @JvmStatic
        fun onHandOffConfirmed(
            currentUser: CliqUser,
            call: OngoingCall,
            holder: BottomSheetMenuViewHolder,
            context: Context,
            animation: Animation,
            dialog: DialogInterface,
            which: Int
        ) {
            handleHandOffConfirmed(currentUser, call, holder, context, animation, dialog, which)
        }

        /**
         * Entry point for a tap on a row's action button, reached through MenuActionClickListener.
         */
        @JvmStatic
        fun onBottomSheetButtonClick(
            currentUser: CliqUser,
            call: OngoingCall,
            context: Context,
            holder: BottomSheetMenuViewHolder,
            animation: Animation,
            v: View
        ) {
            handleBottomSheetButtonClick(currentUser, call, context, holder, animation, v)
        }

        private fun cancelDialog(dialog: DialogInterface, which: Int) {
            dismissJoinDialog(dialog, which)
        }

        private fun cancelHandOffDialog(dialog: DialogInterface, which: Int) {
            dismissHandoffDialog(dialog, which)
        }

        /**
         * Reached from DialogActionListener with key 0, after the user agrees to leave their
         * current group call and join this meeting.
         */
        internal fun endCallAndJoinMeeting(
            ongoingGroupCallUser: CliqUser,
            currentUser: CliqUser,
            context: Context,
            call: OngoingCall,
            holder: BottomSheetMenuViewHolder,
            animation: Animation,
            dialog: DialogInterface,
            which: Int
        ) {
            handleEndCallAndJoin(
                ongoingGroupCallUser,
                currentUser,
                context,
                call,
                holder,
                animation,
                dialog,
                which
            )
        }

        private fun handleBottomSheetButtonClick(
            currentUser: CliqUser,
            call: OngoingCall,
            context: Context,
            holder: BottomSheetMenuViewHolder,
            animation: Animation,
            v: View
        ) {
            // This value is non-null while the user is in a group call. Both branches below check
            // it before doing anything.
            val ongoingGroupCallUser = CallController.getOngoingGroupCallUser(currentUser)

            // The same three types that onBindViewHolder treats as one-to-one rows. Each of these
            // offers a hand-off instead of a join.
            if (call.type == CallTypes.AudioCall.type || call.type == CallTypes.VideoCall.type || call.type == CallTypes.ScreenShare.type) {

                // A one-to-one call can't be handed off while a group call is ongoing
                if (ongoingGroupCallUser != null) {
                    context.toastMessage(context.getString(R.string.chat_groupcall_joinorcreate_whileinmeeting))
                    return
                }

                // Confirmation dialog for the hand-off. Its positive button runs
                // BottomSheetMenuClickListener, which leads to handleHandOffConfirmed.
                val builder = AlertDialog.Builder(
                    context,
                    ColorConstants.getTheme(currentUser),
                )
                builder.apply {
                    setTitle(context.getString(R.string.ongoing_meeting_handoff_to_this_device))
                    setMessage(context.getString(R.string.ongoing_meeting_handoff_content))
                    setPositiveButton(
                        context.resources.getString(R.string.ongoing_calls_transfer),
                        BottomSheetMenuClickListener(currentUser, call, holder, context, animation),
                    )
                    setNegativeButton(context.getString(R.string.vcancel)) { dialog, which -> cancelHandOffDialog(dialog, which) }
                    create()
                }
                val alertDialog = builder.create()
                alertDialog.show()
                // The dialog must be shown before this point, because getButton returns the
                // dialog's buttons only after it has been created and shown. The negative button
                // is then recoloured with the app color.
                AdapterUiHelper.getTintedDialogButton(
                    currentUser,
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                    alertDialog,
                    Color.WHITE,
                )?.setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)))
                ViewUtil.setFont(currentUser, alertDialog, false)
            } else {

                // With the new meeting flow, the join goes through MeetingController and an
                // observer that restores the button. Otherwise the older CallController path below
                // is used.
                if (ClientSyncManager.getInstance(currentUser).clientSyncConfiguration.isNewMeetingEnabled()) {
                    if (ongoingGroupCallUser != null) {
                        // The user is hosting the group call they are in. The code only shows a
                        // toast and does not offer to leave it.
                        if (ongoingGroupCallUser.zuid == CallController.getInstance(
                                ongoingGroupCallUser,
                            ).getHostId()
                        ) {
                            ViewUtil.showToastMessage(
                                context,
                                context.getString(R.string.chat_groupcall_toast_hosting),
                            )
                        } else {
                            // The user is in someone else's group call. They are asked to leave
                            // it, and confirming ends that call and joins this meeting through
                            // endCallAndJoinMeeting.
                            val builder = AlertDialog.Builder(
                                context,
                                ColorConstants.getTheme(currentUser),
                            )
                            builder.setTitle(context.getString(R.string.chat_groupcall_joingroupcall))
                            builder.setMessage(context.getString(R.string.chat_groupcall_leavegroupcalltojoingroupcall))
                                .setPositiveButton(context.resources.getString(R.string.chat_groupcall_card_join), DialogActionListener(ongoingGroupCallUser, currentUser, context, call, holder, animation, 0))
                                .setNegativeButton(context.getString(R.string.vcancel)) { dialog, which -> cancelDialog(dialog, which) }
                            builder.create()

                            val alertDialog = builder.create()
                            alertDialog.show()
                            AdapterUiHelper.getTintedDialogButton(
                                currentUser,
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE),
                                alertDialog,
                                Color.WHITE,
                            )?.setTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)))
                            ThemeUtil.setFont(currentUser, alertDialog)
                        }
                        return
                    } else if (CallServiceV2.isRunning()) {
                        ViewUtil.showToastMessage(
                            context,
                            context.getString(R.string.chat_groupcall_joinorcreate_whileincall),
                        )
                        return
                    }
                    // nrsId must be non-null on meeting rows, because !! throws a
                    // NullPointerException otherwise.
                    call.nrsId!!.let {
                        MeetingController.getInstance(currentUser)
                            .joinGroupCall(context, it, null, null, object : MeetingStartJoinObserver {
                                // The conference id is not used here. The button keeps its
                                // "joining" state until onSuccess or onError runs.
                                override fun onStartedOrJoined(conferenceId: String) {
                                    // nothing happens
                                }

                                override fun onError() {
                                    // After a failure the label returns to "join" and the blinking
                                    // stops, so the user can try again.
                                    holder.binding.bottomSheetButton.text =
                                        context.getString(R.string.ongoing_meeting_join)
                                    if (holder.binding.bottomSheetButton.animation != null) {
                                        holder.binding.bottomSheetButton.clearAnimation()
                                    }
                                }

                                // The animation is cleared, but the label stays "joining" until
                                // the row is bound again, for example as "joined".
                                override fun onSuccess() {
                                    if (holder.binding.bottomSheetButton.animation != null) {
                                        holder.binding.bottomSheetButton.clearAnimation()
                                    }
                                }
                            })
                        // These lines run right after joinGroupCall returns, so the busy label and
                        // blinking appear while the observer callbacks are still pending.
                        holder.binding.bottomSheetButton.text =
                            context.getString(R.string.ongoing_meeting_joining)
                        holder.binding.bottomSheetButton.startAnimation(animation)
                    }
                    return
                }

                // Getting the nrsID from the call object and pass it on in the joinGroupCall method
                val nrsId = call.nrsId
                nrsId!!.let {
                    CallController.getInstance(currentUser)
                        .joinGroupCall(context, it, null, null, null)
                    holder.binding.bottomSheetButton.text =
                        context.getString(R.string.ongoing_meeting_joining)
                    holder.binding.bottomSheetButton.startAnimation(animation)
                }
            }
        }

        /**
         * Transfers the one-to-one session, identified by sessionId and call type, to this device.
         * The button then shows a blinking "transferring" label. The dialog and which arguments
         * are not read.
         */
        private fun handleHandOffConfirmed(
            currentUser: CliqUser,
            call: OngoingCall,
            holder: BottomSheetMenuViewHolder,
            context: Context,
            animation: Animation,
            dialog: DialogInterface,
            which: Int
        ) {
            CallHandler.handOffOneToOneCall(currentUser, call.sessionId, call.type)
            holder.binding.bottomSheetButton.text = context.getString(R.string.ongoing_calls_transferring)
            holder.binding.bottomSheetButton.startAnimation(animation)
        }

        private fun dismissJoinDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * Ends the group call held by ongoingGroupCallUser before joining the chosen meeting as
         * currentUser. The join follows the same observer pattern as the direct join in
         * handleBottomSheetButtonClick.
         */
        private fun handleEndCallAndJoin(
            ongoingGroupCallUser: CliqUser,
            currentUser: CliqUser,
            context: Context,
            call: OngoingCall,
            holder: BottomSheetMenuViewHolder,
            animation: Animation,
            dialog: DialogInterface,
            which: Int
        ) {
            // The current group call is ended before the join starts, so the user is never left in
            // two group calls at once.
            CallController.getInstance(ongoingGroupCallUser).endGroupCall(null)
            val nrsId = call.nrsId
            nrsId!!.let {
                MeetingController.getInstance(currentUser).joinGroupCall(context, it, null,
                    null, object : MeetingStartJoinObserver {
                        override fun onStartedOrJoined(conferenceId: String) {

                        }

                        override fun onError() {
                            holder.binding.bottomSheetButton.text =
                                context.getString(R.string.ongoing_meeting_join)
                            if (holder.binding.bottomSheetButton.animation != null) {
                                holder.binding.bottomSheetButton.clearAnimation()
                            }
                        }

                        override fun onSuccess() {
                            if (holder.binding.bottomSheetButton.animation != null) {
                                holder.binding.bottomSheetButton.clearAnimation()
                            }
                        }
                    })
                holder.binding.bottomSheetButton.text =
                    context.getString(R.string.ongoing_meeting_joining)
                holder.binding.bottomSheetButton.startAnimation(animation)
            }
        }

        private fun dismissHandoffDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Cancels only the job stored in timerJob, which is the one started by the latest bind.
     */
    fun cancelTimer(){
        timerJob?.cancel()
    }
    /**
     * Shows the time elapsed since startTime, given in epoch milliseconds, and updates the view
     * about once a second until the job is cancelled.
     */
    fun timer(startTime:Long,textView: TextView){
        timerJob = coroutineScope.launch{
            // isActive becomes false after cancellation, and delay also throws
            // CancellationException, so the loop stops either way.
            while (isActive){
                val currentTime = System.currentTimeMillis()
                // Measured against wall-clock time, so a change to the device clock moves the
                // displayed value. A startTime in the future gives negative parts.
                val elapsedTime = currentTime - startTime
                val hours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
                var prefix = ""
                // The hour part is only shown for calls that have run for an hour or more. Hours
                // are not capped at 24.
                if(hours != 0L){
                    prefix = String.format("%02d:",hours)
                }
                // Minutes left after the whole hours are removed. For example, 3,725,000 ms gives
                // 1 hour, and 62 - 60 = 2 minutes.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime) - TimeUnit.HOURS.toMinutes(
                    TimeUnit.MILLISECONDS.toHours(elapsedTime)
                )
                // Seconds left after the whole minutes are removed. For 3,725,000 ms this is 3725
                // - 3720 = 5, which gives "(01:02:05)". A call of 65,000 ms shows "(01:05)".
                val seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTime) - TimeUnit.MINUTES.toSeconds(
                    TimeUnit.MILLISECONDS.toMinutes(elapsedTime)
                )
                val formattedElapsedTime = String.format(timerFormat,prefix + String.format("%02d:%02d", minutes,seconds))
                textView.text = formattedElapsedTime
                delay(1000)
            }
        }
    }

    override fun onBindViewHolder(holder: BottomSheetMenuViewHolder, position: Int) {
        val context = holder.binding.root.context
        val currentUser = CommonUtil.getCurrentUser()
        val animation = AnimationUtils.loadAnimation(context, R.anim.blinking_animation)
        val call = getItem(position)
        // Runs on every bind, including when a recycled holder is rebound. Each bind starts
        // another coroutine writing to this holder's time view.
        timer(call.startTime, holder.binding.bottomMenuItemTime)

        holder.binding.apply {
            bottomMenuTitle.setTextColor(ViewUtil.getAttributeColor(context,R.attr.text_Primary1))
            ViewUtil.setFont(currentUser,bottomMenuTitle, FontUtil.getTypeface("Roboto-Medium"))
            ViewUtil.setFont(currentUser,bottomMenuItemTime, FontUtil.getTypeface("Roboto-Regular"))
            ViewUtil.setFont(currentUser,bottomSheetButton, FontUtil.getTypeface("Roboto-Medium"))
            fragmentHistoryMenuBottom.setBackgroundColor(ViewUtil.getAttributeColor(context,R.attr.surface_White3))
            bottomMenuItemTime.setTextColor(ViewUtil.getAttributeColor(context,R.attr.text_Secondary))
            // One-to-one rows show the other party's name and a "transfer" button.
            if (call.type == CallTypes.AudioCall.type || call.type == CallTypes.VideoCall.type || call.type == CallTypes.ScreenShare.type) {
                // If the current user started the call, the callee's name is shown. Otherwise the
                // caller's name is shown.
                if(currentUser.zuid == call.callerId){
                    bottomMenuTitle.text = call.calleeName
                }else{
                    bottomMenuTitle.text = call.callerName
                }
                // A running call service means a call is already active on this device. The
                // transfer button is then dimmed to alpha 0.5 and disabled.
                if(CallServiceV2.isRunning()){
                    bottomSheetButton.text = context.getString(R.string.ongoing_calls_transfer)
                    bottomSheetButton.alpha = 0.5f
                    bottomSheetButton.isClickable = false
                    bottomSheetButton.isEnabled = false
                }else{
                    // Clickable, enabled and alpha are all reset here, because a recycled holder
                    // may still be in the disabled state from an earlier row.
                    bottomSheetButton.text = context.getString(R.string.ongoing_calls_transfer)
                    bottomSheetButton.isClickable = true
                    bottomSheetButton.isEnabled = true
                    bottomSheetButton.alpha = 1.0f
                }
            }else{
                bottomMenuTitle.text = call.title
                // The row shows "joined" and is disabled only when MeetingController's current
                // group call is this meeting and that call is connected.
                if (MeetingController.getInstance(currentUser).groupCallId == call?.nrsId && MeetingController.getInstance(currentUser).isGroupCallConnected()) {
                    bottomSheetButton.text = context.getString(R.string.ongoing_meeting_joined)
                    bottomSheetButton.setAlpha(0.5f)
                    bottomSheetButton.setClickable(false)
                    bottomSheetButton.setEnabled(false)
                } else {
                    bottomSheetButton.text = context.getString(R.string.ongoing_meeting_join)
                    bottomSheetButton.isClickable = true
                    bottomSheetButton.isEnabled = true
                    bottomSheetButton.alpha = 1.0f
                }
            }

            bottomSheetButton.setTextColor(ViewUtil.getAttributeColor(context,R.attr.text_PrimaryWhite))

            // Audio meetings, screen shares and audio calls get the phone icon. All other types,
            // such as video calls and video meetings, get the camera icon.
            if (call.type == CallTypes.AudioMeeting.type  || call.type == CallTypes.ScreenShare.type  || call.type == CallTypes.AudioCall.type) {
                bottomSheetButtonIcon.setImageResource(R.drawable.ic_outline_call_24)
            } else {
                bottomSheetButtonIcon.setImageResource(R.drawable.ic_outline_videocam_24)
            }

            // Captures this row's user, call, holder and animation. A tap therefore acts on the
            // call that was bound most recently, even after the holder has been recycled.
            val actionClickListener = MenuActionClickListener(currentUser, call,context,holder,animation)

            bottomSheetButtonIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())))

            bottomSheetButton.setOnClickListener(actionClickListener)
            val iconDrawable =
                ContextCompat.getDrawable(context, R.drawable.ongoing_meetings_icon_background_recyclerview)
            // SRC_IN keeps the drawable's shape and fills it with the surface_Grey attribute
            // color. If the drawable cannot be loaded, the background is left unchanged.
            iconDrawable?.colorFilter = PorterDuffColorFilter(
                ViewUtil.getAttributeColor(
                    context,
                    R.attr.surface_Grey,
                ),
                PorterDuff.Mode.SRC_IN,
            )
            iconDrawable?.let { bottomSheetButtonIcon.background = it }

            val textDrawable =
                ContextCompat.getDrawable(context, R.drawable.ongoing_meetings_text_background_recycler_view)
            // The button's background shape is tinted with the app color value from MiscHelpers.
            textDrawable?.colorFilter =
                PorterDuffColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_IN)
            textDrawable?.let { bottomSheetButton.background = it }
        }
    }

    /**
     * Forwards the button tap to the companion's onBottomSheetButtonClick with the values captured
     * at bind time.
     */
    inner class MenuActionClickListener(val currentUser:CliqUser, val call:OngoingCall,val context:Context,val holder: BottomSheetMenuViewHolder,val animation:Animation):View.OnClickListener{
        override fun onClick(v: View) {
            onBottomSheetButtonClick(currentUser,call,context,holder,animation,v)
        }
    }

    /**
     * Positive-button listener for the "leave group call and join" dialog. Only key 0 is handled,
     * and any other key does nothing.
     */
    inner class DialogActionListener(val ongoingGroupCallUser:CliqUser,val currentUser:CliqUser,val context:Context,val call:OngoingCall,val holder: BottomSheetMenuViewHolder,val animation:Animation, val key:Int):DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface, which: Int) {
            when(key) {
                0->{
                    endCallAndJoinMeeting(ongoingGroupCallUser,currentUser,context,call,holder,animation,dialog,which)
                }
            }
        }
    }

    /**
     * Positive-button listener for the hand-off dialog. It forwards to onHandOffConfirmed.
     */
    inner class BottomSheetMenuClickListener(val currentUser: CliqUser,val call: OngoingCall,val holder: BottomSheetMenuViewHolder,val context: Context,val animation: Animation):DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface, which: Int) {
            onHandOffConfirmed(currentUser,call,holder,context,animation,dialog,which)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BottomSheetMenuViewHolder {
        // Passing attachToParent as false leaves attaching the row view to the RecyclerView.
        val binding = ItemBottomSheetMenuOngoingCallsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BottomSheetMenuViewHolder(binding)
    }

    /**
     * Holds the row's view binding. Both the bind logic and the companion handlers change the
     * row's views through it.
     */
    inner class BottomSheetMenuViewHolder(val binding: ItemBottomSheetMenuOngoingCallsBinding) : RecyclerView.ViewHolder(binding.root)


}
