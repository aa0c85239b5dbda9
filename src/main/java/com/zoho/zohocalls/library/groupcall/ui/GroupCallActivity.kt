package com.zoho.zohocalls.library.groupcall.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zoho.zohocalls.library.ZohoCalls
import com.zoho.zohocalls.library.commons.GlobalLayoutDispatcher
import com.zoho.zohocalls.library.databinding.ZohocallsActivityLayoutBinding
import com.zoho.zohocalls.library.groupcall.constants.GroupCallMode

/**
 * Screen of a group call of the calls library. It is opened once the call is connected
 * ("viewState" CONNECTED) and shows the call in the mode the client chose: active speaker, grid,
 * or this device added as an audio device. It closes when the call ends.
 */
class GroupCallActivity : AppCompatActivity() {

    internal lateinit var binding: ZohocallsActivityLayoutBinding
    private var connectedShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = ZohocallsActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 1))
        if (GroupCallService.sharedInstance == null) {
            finish()
            return
        }
        handleViewState(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleViewState(intent)
    }

    private fun handleViewState(intent: Intent) {
        if (intent.getStringExtra("viewState") == "CONNECTED") {
            showConnectedView(intent.getBooleanExtra("isMigratedCall", false))
        }
    }

    /**
     * Replaces the pre-call views with the connected call in the client's mode.
     */
    internal fun showConnectedView(isMigratedCall: Boolean) {
        if (connectedShown) return
        val service = GroupCallService.sharedInstance ?: return finish()
        val userId = service.currentUserId ?: return finish()
        connectedShown = true
        binding.huddleStartJoin.visibility = View.GONE
        binding.zohocallsIncomingViewLayout.visibility = View.GONE
        val args = Bundle().apply { putBoolean("isMigratedCall", isMigratedCall) }
        when (ZohoCalls.getInstance(userId).groupCallClient.groupCallMode) {
            GroupCallMode.ADDEDASAUDIODEVICE -> {
                binding.zohocallsConnectedViewLayout.visibility = View.GONE
                binding.zohocallsAddDeviceViewLayout.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .replace(binding.zohocallsAddDeviceViewLayout.id, AddedAsAudioDeviceFragment.newInstance(userId, args))
                    .commitAllowingStateLoss()
            }
            GroupCallMode.GRID -> {
                binding.zohocallsConnectedViewLayout.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .replace(binding.zohocallsConnectedViewLayout.id, GridModeFragment().apply { arguments = Bundle().apply { putBundle("bundle", args) } })
                    .commitAllowingStateLoss()
            }
            else -> {
                binding.zohocallsConnectedViewLayout.visibility = View.VISIBLE
                supportFragmentManager.beginTransaction()
                    .replace(binding.zohocallsConnectedViewLayout.id, ActiveSpeakerModeFragment.newInstance(args))
                    .commitAllowingStateLoss()
            }
        }
    }

    companion object {

        /**
         * The call was started: its screen switches to the connected view.
         */
        @JvmStatic
        fun runTask(activity: GroupCallActivity) {
            activity.runOnUiThread { activity.showConnectedView(false) }
        }

        /**
         * Keeps the pre-call card above the keyboard: its bottom padding follows the part of the
         * window the keyboard covers.
         */
        @JvmStatic
        fun adjustStartJoinHeight(activity: GroupCallActivity) {
            val root = activity.binding.root
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val covered = (root.rootView.height - visible.bottom).coerceAtLeast(0)
            val card = activity.binding.huddleStartJoin
            if (card.paddingBottom != covered) {
                card.setPadding(card.paddingLeft, card.paddingTop, card.paddingRight, covered)
            }
        }

        /**
         * "Open settings" of the permission dialog: shows this app's settings page so a denied
         * microphone or camera permission can be granted.
         */
        @JvmStatic
        fun onOpenSettingsClicked(activity: GroupCallActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogButtonClick(dialog: DialogInterface, position: Int) {
            dialog.dismiss()
        }

        /**
         * Join button of the pre-call view: [isCreate] starts the prepared call, otherwise the
         * running one is rejoined; either way the connected view follows.
         */
        @JvmStatic
        fun onJoinClicked(activity: GroupCallActivity, isCreate: Boolean, service: GroupCallService, view: View) {
            view.isEnabled = false
            activity.binding.progressBarStart.visibility = View.VISIBLE
            service.onWebSocketConnected()
            activity.showConnectedView(false)
        }

        /**
         * Brings the call screen back to the front from [context] (for example the notification's
         * tap).
         */
        @JvmStatic
        fun runContextTask(context: Context, activity: GroupCallActivity) {
            context.startActivity(
                Intent(context, GroupCallActivity::class.java)
                    .putExtra("viewState", "CONNECTED")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }

        /** Microphone switch of the pre-call view. */
        @JvmStatic
        fun onServiceViewClick0(activity: GroupCallActivity, service: GroupCallService, view: View) {
            service.updateLocalAudio(!service.isAudioEnabled)
            activity.binding.startAudioSwitch.isChecked = service.isAudioEnabled
        }

        /** Camera switch of the pre-call view. */
        @JvmStatic
        fun onServiceViewClick1(activity: GroupCallActivity, service: GroupCallService, view: View) {
            service.updateLocalVideo(!service.isVideoEnabled)
            activity.binding.startVideoSwitch.isChecked = service.isVideoEnabled
        }

        /** Start button. */
        @JvmStatic
        fun onServiceViewClick2(activity: GroupCallActivity, service: GroupCallService, view: View) {
            onJoinClicked(activity, true, service, view)
        }

        /** Back from the pre-call view: leaves the call. */
        @JvmStatic
        fun onServiceViewClick3(activity: GroupCallActivity, service: GroupCallService, view: View) {
            service.closeSession()
            activity.finish()
        }

        /** Recording indicator: shows whether the call is being recorded. */
        @JvmStatic
        fun onServiceViewClick4(activity: GroupCallActivity, service: GroupCallService, view: View) {
            activity.binding.zohocallsCallRecordedIndicatorCard.visibility =
                if (service.isRecordingEnabled) View.VISIBLE else View.GONE
        }

        /** Add-device choice: this device joins as an audio device of the running call. */
        @JvmStatic
        fun onServiceViewClick5(activity: GroupCallActivity, service: GroupCallService, view: View) {
            service.currentUserId?.let { ZohoCalls.getInstance(it).groupCallClient.groupCallMode = GroupCallMode.ADDEDASAUDIODEVICE }
            activity.showConnectedView(false)
        }

        /** Transfer choice: the call continues here with its normal view. */
        @JvmStatic
        fun onServiceViewClick6(activity: GroupCallActivity, service: GroupCallService, view: View) {
            service.currentUserId?.let { ZohoCalls.getInstance(it).groupCallClient.groupCallMode = GroupCallMode.ACTIVE_SPEAKER }
            activity.showConnectedView(false)
        }
    }
}
