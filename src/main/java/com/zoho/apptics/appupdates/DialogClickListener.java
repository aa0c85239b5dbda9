/*
 * Dialog click listener that dispatches on a kind number fixed at construction to one of several
 * handlers across the app. It passes the stored target cast to the type each handler needs. The
 * target is kept as Object, so a mismatch between kind and target type surfaces only as a
 * ClassCastException when a button is clicked. The clicked button index is forwarded to every
 * handler except kind 4's, which ignores it.
 */
package com.zoho.apptics.appupdates;

import android.app.Activity;
import android.content.DialogInterface;

import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.feedback.ShakeDetector;
import com.zoho.chat.applock.PassCodeSettingsActivity;
import com.zoho.chat.custombottomnavigation.EditBottomNavigationActivity;
import com.zoho.chat.status.ui.activities.StatusActivity;
import com.zoho.chat.ui.settings.ChatWindowActivity;
import com.zoho.cliq.avlibrary.ui.AudioMessageActivity;
import com.zoho.cliq.avlibrary.ui.VideoMessagesActivity;
import com.zoho.zohocalls.library.groupcall.ui.GroupCallActivity;

import org.json.JSONObject;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind. Callers must pick a kind whose case in onClick casts
     * to the target's type.
     */
    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 to 9 have their own cases, except 5 (sign-out confirmation). Kinds 5 and 10
        // (grid dialog) are made nowhere in this tree: those dialogs set their own listeners. Any
        // other value, including a negative one, reaches the group call handler.
        switch (kind) {
            case 0:
                AppticsInAppUpdates.onNonSupportedDialogButtonClicked((AppticsAppUpdateNotSupported) target, dialogInterface, i);
                return;
            case 1:
                // Kind 1's target is a JSONObject rather than a UI component, so the data the
                // handler needs travels with the listener.
                AppticsCrashTracker.onCrashDialogClick((JSONObject) target, dialogInterface, i);
                return;
            case 2:
                ShakeDetector.onShakeFeedbackClicked((Activity) target, dialogInterface, i);
                return;
            case 3:
                PassCodeSettingsActivity.onAutoLockItemSelected((PassCodeSettingsActivity) target, dialogInterface, i);
                return;
            case 4:
                // Kind 4 reacts the same to any button: the dialog closes first, then the activity
                // finishes.
                dialogInterface.dismiss();
                ((EditBottomNavigationActivity) target).finish();
                return;
            case 6:
                StatusActivity.confirmClearStatus((StatusActivity) target, dialogInterface, i);
                return;
            case 7:
                ((ChatWindowActivity) target).syncFontRadios(i, dialogInterface);
                return;
            case 8:
                AudioMessageActivity.onDiscardDialogClick((AudioMessageActivity) target, dialogInterface, i);
                return;
            case 9:
                VideoMessagesActivity.onDiscardDialogClick((VideoMessagesActivity) target, dialogInterface, i);
                return;
            default:
                GroupCallActivity.onOpenSettingsClicked((GroupCallActivity) target, dialogInterface, i);
                return;
        }
    }
}
