/*
 * Task listener for a guest block or unblock request from ProfileFragment. On completion it
 * dismisses the fragment's loading dialog and picks the toast text from the guest's status. It
 * then posts a UI refresh to the activity's main thread and shows the toast. On failure it
 * dismisses the dialog and shows "Failed".
 */
package com.zoho.chat.chatactions;

import android.util.Log;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;

class ProfileGuestListener extends CliqTask.Listener {
    /**
     * The fragment supplies the loading dialog, guest member, strings and activity used by every
     * callback.
     */
    final ProfileFragment fragment;

    public ProfileGuestListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Lets a DispatchRunnable trigger the same refresh from outside the class.
     */
    public static void runRefresh(ProfileGuestListener listener) {
        listener.refreshAfterCompletion();
    }

    @Override
    public void initiated() {
        super.initiated();
    }

    @Override
    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.completed(cliqUser, cliqResponse);
        try {
            ProfileFragment.getLoadingProgressDialog(fragment).dismiss();

            String statusText = "";
            // A status of 1 after the request counts as blocked and any other value as unblocked,
            // which selects the toast text.
            if (ProfileFragment.getGuestChatMember(fragment).getStatus() == 1) {
                statusText = fragment.getString(R.string.chat_action_block_guest_success);
            } else {
                statusText = fragment.getString(R.string.chat_action_unblock_guest_success);
            }

            // runOnUiThread makes the refresh run on the main thread whichever thread delivers the
            // callback.
            fragment.getActivity().runOnUiThread(() -> {
                refreshAfterCompletion();
            });
            ViewUtil.showToastMessage(fragment.getActivity(), statusText);

        } catch (Exception e) {
            // Any exception, such as the fragment no longer having an activity, is logged rather
            // than propagated.
            Log.e("ProfileGuestListener", Log.getStackTraceString(e));
        }
    }

    private void refreshAfterCompletion() {
        ProfileFragment.refreshGuestChatUi(fragment);
    }

    @Override
    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
        super.failed(cliqUser, cliqResponse);
        ProfileFragment.getLoadingProgressDialog(fragment).dismiss();
        ViewUtil.showToastMessage(fragment.getActivity(), "Failed");
    }
}
