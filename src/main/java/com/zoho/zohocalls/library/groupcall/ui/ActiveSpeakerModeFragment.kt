package com.zoho.zohocalls.library.groupcall.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.otaliastudios.zoom.ZoomLayout
import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.cliq.avlibrary.callsCore.ZCVideoTextureView
import com.zoho.zohocalls.library.R
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.groupcall.ZCActiveMember
import com.zoho.zohocalls.library.groupcall.constants.MemberType
import com.zoho.zohocalls.library.groupcall.model.AddParticipant
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Active speaker screen for a group call that receives GroupCallService updates as an observer.
 * Build it through newInstance so its input survives fragment recreation.
 */
class ActiveSpeakerModeFragment() : Fragment(), GroupCallService.Observer {

	// ---- TBSheet Elements -----
	private var reconnectionProgressBar: ProgressBar? = null
	private var toolbar: Toolbar? = null
	private var muteMicButton: ImageView? = null
	private var screenShareIcon: ImageView? = null
	private var endCallButton: ImageView? = null
	private var silentModeEndButtonView: ImageView? = null
	private var muteCameraButton: ImageView? = null
	private var audioSpeakerButton: ConstraintLayout? = null
	private var audioSpeakerIcon: ImageView? = null
	private var downArrowIcon: ImageView? = null
	private var raiseHandLayout: ConstraintLayout? = null
	private var raiseHandIcon: ImageView? = null
	private var raiseHandProgressBar: ProgressBar? = null
	private var toolbarLayout: ConstraintLayout? = null
	private var bottomControlsView: ConstraintLayout? = null
	private var bottomControlsScrim: View? = null
	private var yetToJoinTextView: TextView? = null
	private var toolbarTitle: TextView? = null
	private var toolbarDuration: TextView? = null
	private var toolbarParticipantCount: TextView? = null
	private var raiseHandTextView: TextView? = null
	private var reconnectionTextView: TextView? = null
	private var reconnectionLayout: ConstraintLayout? = null
	private var screenShareParentLayout: FrameLayout? = null
	private var screenShareView: ZCVideoTextureView? = null
	private var screenShareZoomLayout: ZoomLayout? = null
	private var screenShareProgressBar: ProgressBar? = null
	private var joiningLoader: ProgressBar? = null
	private var screenShareName: TextView? = null
	private var recordingLayout: CardView? = null

	// ---- SilentModeView ----
	private var zohoCallsMiniSpeakersRecyclerView: RecyclerView? = null
	private var zohoCallsMiniSpeakersAdapter: GroupCallMiniSpeakersAdapter? = null

	// ---- ConectedView ----
	private var miniPlayerLayout: Group? = null

	private var isMigratedCall: Boolean = false
	private var className = "ActiveSpeakerModeFragment"
	private var stagePlayer: VideoPlayer? = null
	private var localPlayer: LocalPlayer? = null
	private var currentUserId: String = ""
	private lateinit var bundle: Bundle
	private var activeMemberArrayList: ArrayList<ZCActiveMember> = arrayListOf()
	private var noNetworkIconView: ImageView? = null
	private var connectedViewScrim: View? = null
	private var connectUpstreamMigCall = true
	private var mParticipantLastClickTime: Long = 0
	private var isScreenShareRendered = false

	companion object {
		/**
		 * Nests the caller's bundle under the "bundle" key, so anything that reads the arguments
		 * must unwrap that same key.
		 */
		fun newInstance(bundle: Bundle): ActiveSpeakerModeFragment {
			val args = Bundle()
			args.putBundle("bundle", bundle)
			val fragment = ActiveSpeakerModeFragment()
			fragment.arguments = args
			return fragment
		}
	}

	// Hides the call controls after 8 seconds without interaction
	private val controlsHideTimer = object : CountDownTimer(8000, 100) {
		override fun onFinish() {
			hideControlsView()
			controlsHideTimerRunning = false
		}

		// The flag is set on every 100 ms tick, so it stays true for the whole countdown. In this
		// class, only onFinish clears it.
		override fun onTick(millisUntilFinished: Long) {
			controlsHideTimerRunning = true
		}
	}

	private var controlsHideTimerRunning = false


	private fun assignHostAndLeaveDialog() {
		// The dialog is null when the fragment has no context, and each later dialog call is then
		// skipped.
		val end_dialog = context?.let { BottomSheetDialog(it) }
		val assignLeaveEnd_dialog =
			LayoutInflater.from(this.context)
				.inflate(R.layout.zohocalls_dialog_assignleave_end, null)
		val parentLayout =
			assignLeaveEnd_dialog.findViewById<View>(R.id.zohocalls_assignleave_end_parent)
		val leaveGroupCall =
			assignLeaveEnd_dialog.findViewById<View>(R.id.zohocalls_leave_groupcall)
		val endGroupCall =
			assignLeaveEnd_dialog.findViewById<View>(R.id.zohocalls_end_groupcall)
		val leaveGroupCallIcon =
			leaveGroupCall.findViewById<ImageView>(R.id.zohocalls_leave_groupcall_icon)
		leaveGroupCallIcon.setImageResource(R.drawable.zohocalls_logout_black)
		val endGroupCallIcon =
			endGroupCall.findViewById<ImageView>(R.id.zohocalls_end_groupcall_icon)
		endGroupCallIcon.setImageResource(R.drawable.call_end_white)
		val leaveGroupCallText =
			leaveGroupCall.findViewById<TextView>(R.id.zohocalls_leave_groupcall_text)
		val endGroupCallText =
			endGroupCall.findViewById<TextView>(R.id.zohocalls_end_groupcall_text)
		endGroupCallIcon.setColorFilter(resources.getColor(R.color.zohcalls_dialog_end))
		// A missing observer counts as light mode, because only an explicit true selects the dark
		// colours.
		if (getGroupCallObserver(ZohoCalls.Companion, currentUserId)?.isDarkMode() == true) {
			parentLayout.setBackgroundColor(
				(resources.getColor(R.color.zohocalls_dialog_audio_output_parent_dark))
			)
			leaveGroupCallIcon.setColorFilter(resources.getColor(R.color.zohcalls_dialog_logout_dark))
			leaveGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
			endGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_alertbox_titletextview_bluedark))
		} else {
			parentLayout.setBackgroundColor((resources.getColor(R.color.zohocalls_white)))
			leaveGroupCallIcon.setColorFilter(resources.getColor(R.color.zohocalls_participants_subtext_lightmode))
			leaveGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
			endGroupCallText.setTextColor(resources.getColor(R.color.zohocalls_dialog_audio_output_name))
		}
		// Ending the call closes the session and finishes the activity before the sheet is
		// dismissed.
		endGroupCall.setOnClickListener {
			endCall()
			end_dialog?.dismiss()
			activity?.invalidateOptionsMenu()
		}
		end_dialog?.setContentView(assignLeaveEnd_dialog)
		// Forces the sheet fully open when shown, so both options are visible without dragging.
		end_dialog?.setOnShowListener {
			val dialog = it as BottomSheetDialog
			val bottomSheet =
				dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
			BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
		}
		end_dialog?.show()
	}

	/**
	 * Fractions are dropped by toInt(). For example, 10 dp at density 1.5 gives 15 px, and 3 dp at
	 * 1.5 gives 4 px.
	 */
	private fun dipToPixels(dipValue: Int): Int {
		val metrics = resources.displayMetrics
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue.toFloat(), metrics)
			.toInt()
	}

	/**
	 * If there is no session, closing is skipped, but the players are still hidden and the
	 * activity still finishes.
	 */
	private fun endCall() {
		GroupCallService.sharedInstance?.closeSession()
		hideAllPlayers()
		activity?.finish()
	}

	/**
	 * Hours appear only when non-zero, and minutes and seconds are reduced to 0-59 by subtracting
	 * the whole larger units. For example, 3,725,000 ms gives "1:02:05", while 125,000 ms gives
	 * "02:05".
	 */
	private fun getCallTimer(duration: Long): String {
		return String.format(
			"%s%02d:%02d",
			if (TimeUnit.MILLISECONDS.toHours(duration) != 0L) "${
				TimeUnit.MILLISECONDS.toHours(duration)
			}:" else "",
			TimeUnit.MILLISECONDS.toMinutes(duration) -
					TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
			(TimeUnit.MILLISECONDS.toSeconds(duration) -
					TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)))
		)

	}

	/**
	 * Lists only joined, non-host, non-silent members, in the members map's iteration order. The
	 * result is empty when there is no service instance.
	 */
	private fun getGroupCallParticipantList(): ArrayList<AddParticipant> {
		val groupCallParticipants: ArrayList<AddParticipant> = arrayListOf()

		if (GroupCallService.sharedInstance != null) {
			val list = GroupCallService.sharedInstance?.members ?: linkedMapOf()
			for ((userId, member) in list) {
				if (!member.host && member.joined && member.memberType != MemberType.SILENT) {
					groupCallParticipants.add(
						AddParticipant(
							member.id,
							member.name,
							GroupCallService.sharedInstance?.userDescriptionMap?.get(member.id),
						)
					)
				}
			}
		}
		return groupCallParticipants
	}


}
