package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.apptics.feedback.ShakeDetector;
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity;
import com.zoho.chat.adapter.ContactsAdapter;
import com.zoho.chat.calls.ui.info.CallsInfoActivity;
import com.zoho.chat.calls.ui.recyclerviewAdapter.BottomSheetMenuAdapter;
import com.zoho.chat.calls.ui.recyclerviewAdapter.CallsRecyclerViewAdapter;
import com.zoho.chat.channel.ui.fragments.ChannelsParticipantFragment;
import com.zoho.chat.chatactions.ActionsBaseFragment;
import com.zoho.chat.chatactions.ParticipantFragment;
import com.zoho.chat.chatactions.ProfileFragment;
import com.zoho.chat.chatview.viewholder.GroupCallViewHolder;
import com.zoho.chat.custombottomnavigation.EditBottomNavigationActivity;
import com.zoho.chat.kotlin.ui.EnforcePasscodeActivity;
import com.zoho.chat.ktx.ContextExtensionsKt;
import com.zoho.chat.settings.ui.activities.SettingsActivity;
import com.zoho.chat.status.ui.activities.StatusActivity;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;
import com.zoho.cliq_meeting.groupcall.ui.GroupCallActivity;
import com.zoho.sheet.android.zscomponents.dialog.ConfirmationDialog;

/**
 * Shared OnClickListener that forwards a dialog click to the handler selected by index.
 */
public final class CrashDialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction; it alone decides which handler every click on this listener reaches.
     */
    public final int index;

    /**
     * Any int is accepted. Values outside 0 to 28, including negatives, are not rejected here and
     * fall to the default branch on click.
     */
    public CrashDialogClickDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indices are positional. Renumbering or reordering a case silently changes which handler
        // an existing instance calls, so callers and cases must change together.
        switch (index) {
                case 0: AppticsCrashTracker.onCrashDialogClick(dialog, which); break;
                case 1: AppticsCrashTracker.onCrashDialogAlternateClick(dialog, which); break;
                case 2: ShakeDetector.onShakeDontShowAgainClicked(dialog, which); break;
                case 3: AppticsFeedbackActivity.onEmptyDialogClick(dialog, which); break;
                case 4: ContactsAdapter.dismissDialog(dialog, which); break;
                case 5: CallsInfoActivity.dismissCallDialog(dialog, which); break;
                case 6: CallsInfoActivity.dismissMeetingDialog(dialog, which); break;
                case 7: BottomSheetMenuAdapter.cancelJoinDialog(dialog, which); break;
                case 8: BottomSheetMenuAdapter.cancelHandoffDialog(dialog, which); break;
                case 9: CallsRecyclerViewAdapter.onDialogDismiss(dialog, which); break;
                case 10: ChannelsParticipantFragment.dismissInviteDialog(dialog, which); break;
                case 11: ChannelsParticipantFragment.dismissVideoCallDialog(dialog, which); break;
                case 12: ChannelsParticipantFragment.dismissAudioCallDialog(dialog, which); break;
                case 13: ActionsBaseFragment.dismissVideoCallDialog(dialog, which); break;
                case 14: ActionsBaseFragment.dismissAudioCallDialog(dialog, which); break;
                case 15: ParticipantFragment.dismissInviteDialog(dialog, which); break;
                case 16: ParticipantFragment.dismissVideoDialog(dialog, which); break;
                case 17: ParticipantFragment.dismissAudioDialog(dialog, which); break;
                case 18: ProfileFragment.dismissDialog(dialog, which); break;
                case 19: GroupCallViewHolder.dismissDialog(dialog, which); break;
                case 20: EditBottomNavigationActivity.onDiscardCancelled(dialog, which); break;
                case 21: EnforcePasscodeActivity.dismissSignOutDialog(dialog, which); break;
                // This ContextExtensionsKt is the com.zoho.chat.ktx class, not the
                // com.zoho.media.ktx class of the same name.
                case 22: ContextExtensionsKt.dismissDialog(dialog, which); break;
                case 23: SettingsActivity.onSignOutCancelClick(dialog, which); break;
                case 24: StatusActivity.dismissDeleteStatusDialog(dialog, which); break;
                case 25: StatusActivity.dismissClearStatusDialog(dialog, which); break;
                case 26: VideocallActivityV2.onStrengthInfoConfirmed(dialog, which); break;
                case 27: GroupCallActivity.dismissDialog(dialog, which); break;
                case 28: ConfirmationDialog.dismissOnNegative(dialog, which); break;
            // Catches every unmatched index, not just 29. A wrong index therefore runs the
            // positive-button dismissal instead of failing.
            default: ConfirmationDialog.dismissOnPositive(dialog, which); break;
        }
    }
}
