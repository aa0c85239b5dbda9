/*
 * Routes a dialog button click to one of several static handlers, chosen by the index fixed when
 * the listener is built. The class holds no state besides that final index. One instance per index
 * can therefore serve any number of dialogs, passing each dialog and pressed button through
 * unchanged.
 */
package com.zoho.apptics.crash;

import android.content.DialogInterface;

import com.zoho.apptics.feedback.ShakeDetector;
import com.zoho.apptics.feedback.ui.AppticsFeedbackActivity;
import com.zoho.chat.channel.ui.fragments.ChannelsParticipantFragment;
import com.zoho.chat.chatactions.ActionsBaseFragment;
import com.zoho.chat.chatactions.ProfileFragment;
import com.zoho.chat.status.ui.activities.StatusActivity;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;

/**
 * Shared OnClickListener that forwards a dialog click to the handler selected by index.
 */
public final class CrashDialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Set once at construction and never changed, so an instance takes the same branch for every
     * click it receives.
     */
    public final int index;

    public CrashDialogClickDispatcher(int index) {
        this.index = index;
    }

    /**
     * Handler branches receive the dialog and which, the button code Android supplies (for example
     * DialogInterface.BUTTON_POSITIVE). Plain dismiss branches ignore which, so any button on such
     * a dialog just closes it.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indices are positional. Renumbering or reordering a case silently changes which handler
        // an existing instance calls, so callers and cases must change together.
        // Cases whose handlers the screens now keep inline (each only dismissed the dialog)
        // dismiss the dialog here; no code builds those indices.
        switch (index) {
                case 0: AppticsCrashTracker.onCrashDialogClick(dialog, which); break;
                case 1: AppticsCrashTracker.onCrashDialogAlternateClick(dialog, which); break;
                case 2: ShakeDetector.onShakeDontShowAgainClicked(dialog, which); break;
                case 3: AppticsFeedbackActivity.onEmptyDialogClick(dialog, which); break;
                case 4: dialog.dismiss(); break;
                case 5: dialog.dismiss(); break;
                case 6: dialog.dismiss(); break;
                case 7: dialog.dismiss(); break;
                case 8: dialog.dismiss(); break;
                case 9: dialog.dismiss(); break;
                // Two classes share the handler names dismissVideoCallDialog and
                // dismissAudioCallDialog. So 11 and 13, or 12 and 14, are not interchangeable even
                // though the names match.
                case 10: ChannelsParticipantFragment.dismissInviteDialog(dialog, which); break;
                case 11: ChannelsParticipantFragment.dismissVideoCallDialog(dialog, which); break;
                case 12: ChannelsParticipantFragment.dismissAudioCallDialog(dialog, which); break;
                case 13: ActionsBaseFragment.dismissVideoCallDialog(dialog, which); break;
                case 14: ActionsBaseFragment.dismissAudioCallDialog(dialog, which); break;
                case 15: dialog.dismiss(); break;
                case 16: dialog.dismiss(); break;
                case 17: dialog.dismiss(); break;
                case 18: ProfileFragment.dismissDialog(dialog, which); break;
                case 19: dialog.dismiss(); break;
                case 20: dialog.dismiss(); break;
                case 21: dialog.dismiss(); break;
                case 22: dialog.dismiss(); break;
                case 23: dialog.dismiss(); break;
                case 24: StatusActivity.dismissDeleteStatusDialog(dialog, which); break;
                case 25: StatusActivity.dismissClearStatusDialog(dialog, which); break;
                case 26: VideocallActivityV2.onStrengthInfoConfirmed(dialog, which); break;
                case 27: dialog.dismiss(); break;
                case 28: dialog.dismiss(); break;
            // Any index outside 0 to 28, including negatives, falls through to a plain dismiss, so
            // an out-of-range index closes the dialog instead of throwing.
            default: dialog.dismiss(); break;
        }
    }
}
