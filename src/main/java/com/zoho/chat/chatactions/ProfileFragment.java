/*
 * Shows one user's profile inside ProfileActivity or ActionsActivity and runs the contact actions
 * on it: delete, invite, accept or ignore an invitation, block or unblock a guest, add to device
 * contacts, and start a chat. onViewCreated reads the arguments and picks a path. User ids
 * starting with "$" read the guestchatmembers table; other ids go through setValues, which fills
 * the views from user_info_data_v2 or else zohocontacts_v2. fetchDetails refreshes the stored row,
 * and setValues runs again on every onResume. Network actions are PEX POST requests whose handlers
 * finish the host activity or edit local tables on success.
 */
package com.zoho.chat.chatactions;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zoho.apptics.crash.CrashDialogClickDispatcher;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.ProfileAdapter;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.constants.ProfileObject;
import com.zoho.chat.ui.DepartmentActivity;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.ui.CustomTypefaceSpan;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.UserInfoDataQueries;
import com.zoho.cliq.chatclient.models.GuestChatMember;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.BlockGuestTask;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.status.StatusUtil;
import com.zoho.cliq.chatclient.status.domain.entities.Status;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.ContactStatus;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.remote.GetUserInfoUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class ProfileFragment extends Fragment {

    /**
     * Codes for toggleAcceptIgnoreButtonState. Both PRESSED values disable both buttons and swap
     * one label for its spinner. ACCEPT_DONE restores the accept side, and IGNORE_DONE or any
     * other value restores the ignore side.
     */
    public static final int ACCEPT_PRESSED = 1;
    public static final int IGNORE_PRESSED = 2;
    public static final int ACCEPT_DONE = 3;
    public static final int IGNORE_DONE = 4;

    /**
     * Created lazily by initializeRecyclerView on its first call and reused afterwards. The row
     * click listeners look items up in it by the position stored in the clicked view's tag.
     */
    private ProfileAdapter adapter;

    private NestedScrollView scrollprofile;
    private LinearLayout profilenamelayoutparent, invitelayout;
    private FontTextView profilename, addtophonebook, deletecontact, profileaccepttext;
    private FontTextView profileignoretext;
    private ImageView profilephoto, profilestatusicon, invitelayouticon;
    private RelativeLayout profilenamestatusparent, profileactionlayout, profileacceptbtn, profileignorebtn;
    private ProgressBar profileacceptprogress, profileignoreprogress;
    public View rootView;
    private RecyclerView profilerecyclerview;
    private FontTextView invitelayouttext;

    /**
     * Account used by every query and request here. It is set in onViewCreated only when the
     * arguments carry "currentuser", and the fragment dereferences it right after, so hosts must
     * pass that key.
     */
    private CliqUser cliqUser;
    /**
     * Set in a dialog's positive button before it dismisses. The dismiss listener reads it to log
     * "Confirm" rather than "Cancel". The dismiss listener clears it again after logging.
     */
    boolean isDeleteConfirmed = false;
    /**
     * Same role as isDeleteConfirmed, for the invite dialog. Its positive button sets it, and its
     * dismiss listener reads it to log Confirm or Cancel and then clears it.
     */
    boolean isInviteConfirmed = false;
    boolean noDpState = true;

    /**
     * Stays -1 until setValues reads SCODE or derives -400/-500.
     * handleIgnoreClick reads it: -3 sends "remindmelater", any other value sends "reject".
     */
    private int scode = -1;
    /**
     * Display name taken from the stored profile row, then decoded (and passed through
     * ZCUtil.getDname on the user-info path). getName hands it to addToContact, and a null value
     * hides the add-to-phonebook link.
     */
    private String name;
    /**
     * Starts as the decoded "username" argument. setValues may replace it with the stored name,
     * and it feeds the title, the placeholder avatar and the text of both dialogs.
     */
    private String username;
    /**
     * Filled only from the "mobile" field while setValues builds the profile rows, and cleared at
     * the start of every setValues call.
     */
    private String phoneno;
    private String userid;
    /**
     * Chat id from the arguments. The guest path needs it together with a "$" user id, and
     * startChat compares it with the user's chat id to decide whether to clear the activities
     * above that chat.
     */
    private String chid = null;
    /**
     * Email resolved from profile data (the email_id field, even when hidden) or from the contacts
     * table's EMAIL column. It is separate from emailId, which only comes from the arguments, and
     * it is the address the invite dialog sends.
     */
    private String email;
    /**
     * Built in onViewCreated. It is shown while delete, invite, block and unblock requests are
     * pending, and their result paths dismiss it.
     */
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * True when the contacts row's STATUS equals ContactStatus.INACTIVE. It hides the delete link
     * and the add-to-phonebook link, and it skips building the profile field list.
     */
    private boolean inactiveUser = false;

    /**
     * Passed to ChatServiceUtil.fetchChatMembers. Its updateGuestDetails override acts only for
     * the chat shown here.
     */
    private final MyCallback callback = new MyCallback();
    /**
     * Non-null only after updateGuestChatUI finds a guestchatmembers row. Its presence makes the
     * delete link block or unblock instead of delete.
     */
    private GuestChatMember guestChatMember = null;
    /**
     * Becomes true only when an avatar image finishes loading, so tapping a placeholder does not
     * open the zoom view. Nothing sets it back to false.
     */
    private boolean enableProfilePicClick = false;
    /**
     * Email from the arguments. When it is present, onViewCreated skips setValues and shows only
     * the name, a placeholder avatar and this address.
     */
    private String emailId;
    /**
     * Turns true once setValues finds a stored row while hosted in ProfileActivity.
     * handleScrollChange shows the chat button again only after this, and only when isSameUser is
     * false.
     */
    boolean isProfileLoaded;
    /**
     * True when the shown user id equals the signed-in account's zuid, ignoring case.
     */
    boolean isSameUser;

    /**
     * Logs the delete dialog's outcome from isDeleteConfirmed: Confirm when the remove button set
     * it, Cancel otherwise. Clearing the flag afterwards keeps a later cancelled dialog from being
     * logged as Confirm. Outside classes reach it through onDeleteDialogDismissed.
     */
    private void handleDeleteDialogDismiss(DialogInterface dialog) {
        if (isDeleteConfirmed) {
            CommonUtil.baseProfileAcion(cliqUser, this, "Delete contact", "Confirm");
        } else {
            CommonUtil.baseProfileAcion(cliqUser, this, "Delete contact", "Cancel");
        }
        isDeleteConfirmed = false;
    }

    /**
     * True once updateGuestChatUI stored a guest member. handleDeleteClick uses this to choose
     * block/unblock over the delete dialog.
     */
    private boolean isGuestChatProfile() {
        return guestChatMember != null;
    }

    public class MyCallback extends LDOperationCallback {

        /**
         * Compares chat ids ignoring case. On a match, ProfileRunnable with mode 0 goes through
         * runOnUiThread, which runs it at once on the UI thread or queues it from any other
         * thread. requireActivity throws if the fragment is no longer attached.
         */
        public void updateGuestDetails(String chatID) {
            if (chatID.equalsIgnoreCase(chid)) {
                requireActivity().runOnUiThread(new ProfileRunnable(ProfileFragment.this, 0));

            }
        }

    }

    /**
     * Handles the deletecontact.api response sent from the delete dialog's remove button.
     */
    public class DeleteHandler implements PEXEventHandler {
        @Override
        public void onSuccess(PEXResponse arg0) {

        }

        @Override
        public void onProgress(PEXResponse arg0) {
        }

        @Override
        public void onComplete(PEXResponse arg0, boolean arg1) {
            // Finishes the host activity first, then walks the response's "d" list. Each entry
            // whose objString holds a userid equal, ignoring case, to this profile's id removes
            // that contact's row from the Contact table. Parse errors are swallowed, so the
            // activity closes even when no row is removed.
            try {
                getActivity().finish();
                Hashtable result = ((Hashtable) arg0.get());
                ArrayList<Hashtable> data = (ArrayList<Hashtable>) result.get("d");
                Iterator<Hashtable> it = data.iterator();
                while (it.hasNext()) {
                    Hashtable object = (Hashtable) it.next();
                    if (object.containsKey("objString")) {
                        Hashtable objString = (Hashtable) object.get("objString");
                        if (objString.containsKey("userid")) {
                            String userid = (String) objString.get("userid");
                            if (ProfileFragment.this.userid != null && ProfileFragment.this.userid.trim().length() > 0 && ProfileFragment.this.userid.equalsIgnoreCase(userid)) {
                                getActivity().finish();
                                CursorUtility.INSTANCE.delete(
                                        cliqUser,
                                        getActivity().getContentResolver(),
                                        ZohoChatContract.Contact.CONTENT_URI,
                                        "ZUID=?",
                                        new String[]{ProfileFragment.this.userid});
                            }
                        }

                    }
                }
            } catch (Exception e) {

            }

        }

        @Override
        public void onFailure(PEXError arg0) {
            // Failure and timeout only dismiss the loading dialog and show an error toast. The
            // profile stays open, so the user can retry.
            loadingProgressDialog.dismiss();
            ViewUtil.showToastMessage(getActivity(), getResources().getString(R.string.chat_error_message));

        }

        @Override
        public void onBeforeSend(PEXEvent arg0) {
        }

        @Override
        public void onTimeOut(PEXEvent arg0) {
            loadingProgressDialog.dismiss();
            ViewUtil.showToastMessage(getActivity(), getResources().getString(R.string.chat_error_timeout));

        }
    }

    /**
     * Handles the addcontact.api response sent from the invite dialog.
     */
    public class MyHandler implements PEXEventHandler {
        @Override
        public void onSuccess(PEXResponse arg0) {

        }

        @Override
        public void onProgress(PEXResponse arg0) {
        }

        @Override
        public void onComplete(PEXResponse arg0, boolean arg1) {
            // An entry whose objString is empty counts as a successful invite: a toast is queued
            // on the UI thread and the host activity finishes. The toast uses the application
            // context, so it can still show after the activity is gone. The getActivity and
            // isAdded checks skip the branch once the fragment has detached.
            try {
                Hashtable result = ((Hashtable) arg0.get());
                ArrayList<Hashtable> data = (ArrayList<Hashtable>) result.get("d");
                Iterator<Hashtable> it = data.iterator();
                while (it.hasNext()) {
                    Hashtable object = (Hashtable) it.next();
                    Hashtable objString = (Hashtable) object.get("objString");
                    if (objString.isEmpty() && getActivity() != null && isAdded()) {
                        {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        String message = getResources().getString(R.string.contact_invite_success);
                                        ViewUtil.showToastMessage(MyApplication.getAppContext(), message);
                                    } catch (Exception e) {
                                        Log.getStackTraceString(e);
                                    }
                                }
                            });

                        }
                        getActivity().finish();
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

        }

        @Override
        public void onFailure(PEXError arg0) {
            // As in DeleteHandler, failure and timeout dismiss the loading dialog shown by the
            // invite button and show an error toast.
            getLoadingProgressDialog(ProfileFragment.this).dismiss();
            ViewUtil.showToastMessage(getActivity(), getResources().getString(R.string.chat_error_message));

        }

        @Override
        public void onBeforeSend(PEXEvent arg0) {
        }

        @Override
        public void onTimeOut(PEXEvent arg0) {
            getLoadingProgressDialog(ProfileFragment.this).dismiss();
            ViewUtil.showToastMessage(getActivity(), getResources().getString(R.string.chat_error_timeout));
        }
    }

    /**
     * Builds the confirmation dialog for removing the contact but does not show it;
     * handleDeleteClick shows it and applies the account font. The message embeds username.
     */
    private AlertDialog AskDeleteOption() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), ColorConstants.getTheme(cliqUser))
                .setMessage(getResources().getString(R.string.chat_dialog_delete_message, username))
                .setPositiveButton(getResources().getString(R.string.chat_profile_upload_option_remove),
                        (dialog, which) -> {
                            // Set first, so the dismiss that follows logs Confirm even if building
                            // or sending the request throws.
                            isDeleteConfirmed = true;
                            try {
                                // The loading dialog appears before sending. DeleteHandler
                                // dismisses it on failure or timeout, and on success the host
                                // activity finishes.
                                loadingProgressDialog.setMessage(getResources().getString(R.string.chat_action_delete_contact_loadingmsg));
                                loadingProgressDialog.show();
                                Hashtable hashMap = new Hashtable();
                                // The request body carries only the profile's user id.
                                hashMap.put("userid", userid);
                                PEXRequest deleteRequest = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "deletecontact.api"), hashMap);
                                deleteRequest.setHandler(new DeleteHandler());
                                // Headers are added before processing, and PEXLibrary.process
                                // sends the request under the current account's zuid.
                                IAMTokenUtil.setCustomRequestHeaders(deleteRequest);
                                deleteRequest.setMethod("POST");
                                try {
                                    PEXLibrary.process(cliqUser.getZuid(), deleteRequest);
                                } catch (PEXException e) {
                                    ViewUtil.showToastMessage(getActivity(), e.getMessage());
                                    loadingProgressDialog.dismiss();
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                            // Dismissing fires the dismiss listener registered below, which reads
                            // isDeleteConfirmed.
                            dialog.dismiss();
                        }).setNegativeButton(getResources().getString(R.string.vcancel), new CrashDialogClickDispatcher(18)).create();

        // Registered after create(), so it covers both buttons and a cancel by back press or
        // outside tap.
        alertDialog.setOnDismissListener(new FragmentDismissListener(this, 1));

        return alertDialog;
    }

    /**
     * Plain dismiss, shared through the static dismissDialog. The which argument is ignored.
     */
    private static void dismissDialogImpl(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Sends approvecontact.api with status "accept" for this user, and MyApproveHandler handles
     * the answer. The click is logged first. Then both buttons are disabled and the accept spinner
     * is shown before sending, so a second tap cannot send another request. A PEXException
     * re-enables the buttons and shows its message.
     */
    private void handleAcceptClick(View v) {

        CommonUtil.baseProfileAcion(cliqUser, this, "Invite", "Accept");

        Hashtable hashtable = new Hashtable();
        hashtable.put("status", "accept");
        hashtable.put("userid", userid);
        toggleAcceptIgnoreButtonState(ACCEPT_PRESSED);
        PEXRequest approveRequest = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "approvecontact.api"), hashtable);
        IAMTokenUtil.setCustomRequestHeaders(approveRequest);
        approveRequest.setMethod("POST");
        approveRequest.setHandler(new MyApproveHandler(userid));
        try {
            PEXLibrary.process(cliqUser.getZuid(), approveRequest);
        } catch (PEXException e) {
            ViewUtil.showToastMessage(getActivity(), e.getMessage());
            toggleAcceptIgnoreButtonState(ACCEPT_DONE);
            Log.getStackTraceString(e);
        } catch (WMSCommunicationException w) {
            Log.getStackTraceString(w);
        }
    }

    /**
     * The status sent depends on scode: -3 sends "remindmelater" and any other value sends
     * "reject", each with a matching analytics label. For example, a contact row with SCODE -6
     * sends reject, and when the server answers with status true, MyApproveHandler deletes that
     * contact row. A PEXException restores the ignore button.
     */
    private void handleIgnoreClick(View v) {
        Hashtable hashtable = new Hashtable();
        hashtable.put("userid", userid);
        String status = null;
        if (scode == -3) {
            status = "remindmelater";
            CommonUtil.baseProfileAcion(cliqUser, this, "Invite", "Remind me later");
        } else {
            status = "reject";
            CommonUtil.baseProfileAcion(cliqUser, this, "Invite", "Reject");
        }
        toggleAcceptIgnoreButtonState(IGNORE_PRESSED);
        hashtable.put("status", status);
        PEXRequest approveRequest = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "approvecontact.api"), hashtable);
        IAMTokenUtil.setCustomRequestHeaders(approveRequest);
        approveRequest.setMethod("POST");
        approveRequest.setHandler(new MyApproveHandler(userid));
        try {
            PEXLibrary.process(cliqUser.getZuid(), approveRequest);
        } catch (PEXException e) {
            toggleAcceptIgnoreButtonState(IGNORE_DONE);
            ViewUtil.showToastMessage(getActivity(), e.getMessage());
            Log.getStackTraceString(e);
        } catch (WMSCommunicationException w) {
            Log.getStackTraceString(w);
        }
    }

    /**
     * Builds the invite confirmation dialog. The positive button posts addcontact.api with the
     * email field as "ulist", and MyHandler handles the answer. Both buttons dismiss, and the
     * dismiss listener logs Confirm or Cancel from isInviteConfirmed, then clears it.
     * createInviteDialog exposes it to other classes.
     */
    private AlertDialog AskInviteOption() {
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), ColorConstants.getTheme(cliqUser))
                .setTitle(getResources().getString(R.string.chat_dialog_title_invitecontact))
                .setMessage(getResources().getString(R.string.chat_dialog_message_invitecontact, username))
                .setPositiveButton(getResources().getString(R.string.chat_contact_menu_contactinvite), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        isInviteConfirmed = true;
                        try {
                            Hashtable ulist = new Hashtable();
                            // A null email makes Hashtable.put throw before the loading dialog
                            // shows. The outer catch logs it, and the dialog still dismisses
                            // without sending anything.
                            ulist.put("ulist", email);
                            // getLoadingProgressDialog returns the same field. MyHandler dismisses
                            // it on failure or timeout.
                            getLoadingProgressDialog(ProfileFragment.this).setMessage(getResources().getString(R.string.chat_action_invite_contact_loadingmsg));
                            getLoadingProgressDialog(ProfileFragment.this).show();
                            PEXRequest invitationRequest = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(getCliqUser(ProfileFragment.this), "addcontact.api"), ulist);
                            invitationRequest.setHandler(new MyHandler());
                            IAMTokenUtil.setCustomRequestHeaders(invitationRequest);
                            invitationRequest.setMethod("POST");
                            try {
                                PEXLibrary.process(getCliqUser(ProfileFragment.this).getZuid(), invitationRequest);
                            } catch (PEXException e) {
                                ViewUtil.showToastMessage(getActivity(), e.getMessage());
                                getLoadingProgressDialog(ProfileFragment.this).dismiss();
                                Log.getStackTraceString(e);
                            }
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isInviteConfirmed) {
                    CommonUtil.baseProfileAcion(getCliqUser(ProfileFragment.this), ProfileFragment.this, "Invite", "Confirm");
                } else {
                    CommonUtil.baseProfileAcion(getCliqUser(ProfileFragment.this), ProfileFragment.this, "Invite", "Cancel");
                }
                isInviteConfirmed = false;

            }
        });

        return alertDialog;
    }

    /**
     * Handles approvecontact.api answers for both accept and ignore. The zuid given at
     * construction is the user id the request was sent for.
     */
    public class MyApproveHandler implements PEXEventHandler {
        private String zuid = null;

        public MyApproveHandler(String zuid) {
            this.zuid = zuid;
        }

        @Override
        public void onSuccess(PEXResponse arg0) {

        }

        @Override
        public void onProgress(PEXResponse arg0) {
        }

        @Override
        public void onComplete(PEXResponse arg0, boolean arg1) {
            // Only the first entry of the "d" list is read; its objString carries status and
            // operation. For accept, mutualcontact, remindmelater and reject, status must be the
            // string "true" for anything to happen, while invitationdeleted applies whatever the
            // status.
            try {
                Hashtable resultObj = (Hashtable) arg0.get();
                ArrayList resultArr = (ArrayList) resultObj.get("d");
                Hashtable dataresp = (Hashtable) resultArr.get(0);
                Hashtable data = (Hashtable) dataresp.get("objString");
                String status = (String) data.get("status");
                String operation = (String) data.get("operation");

                if ("accept".equalsIgnoreCase(operation) || "mutualcontact".equalsIgnoreCase(operation)) {
                    if ("true".equalsIgnoreCase(status)) {
                        ContentValues cValues = new ContentValues();
                        // Writes SCODE 0 to the contact row whose ZUID is the requested zuid, then
                        // closes the host activity.
                        cValues.put("SCODE", 0);
                        CursorUtility.INSTANCE.update(
                                cliqUser,
                                MyApplication.getAppContext().getContentResolver(),
                                ZohoChatContract.Contact.CONTENT_URI,
                                cValues,
                                "ZUID=?",
                                new String[]{zuid});
                        getActivity().finish();

                    }
                } else if ("remindmelater".equalsIgnoreCase(operation)) {
                    if ("true".equalsIgnoreCase(status)) {
                        // Remind-me-later stores the "hamburger" flag in the account's preferences
                        // with commit, which writes synchronously, before the activity finishes.
                        SharedPreferences mPreferences = com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(getCliqUser(ProfileFragment.this).getZuid());
                        SharedPreferences.Editor editor = mPreferences.edit();
                        editor.putBoolean("hamburger", true);
                        editor.commit();
                        getActivity().finish();
                    }
                } else if ("reject".equalsIgnoreCase(operation)) {
                    if ("true".equalsIgnoreCase(status)) {
                        // A rejection removes the contact row for this profile's user id.
                        CursorUtility.INSTANCE.delete(
                                cliqUser,
                                getActivity().getContentResolver(),
                                ZohoChatContract.Contact.CONTENT_URI,
                                "ZUID=?",
                                new String[]{getUserId(ProfileFragment.this)});
                        getActivity().finish();
                    }
                } else if ("invitationdeleted".equalsIgnoreCase(operation)) {
                    // A deleted invitation removes both the contact row and the History rows whose
                    // CHATID equals the user id.
                    CursorUtility.INSTANCE.delete(
                            cliqUser,
                            MyApplication.getAppContext().getContentResolver(),
                            ZohoChatContract.Contact.CONTENT_URI,
                            "ZUID=?",
                            new String[]{getUserId(ProfileFragment.this)});
                    CursorUtility.INSTANCE.delete(
                            cliqUser,
                            MyApplication.getAppContext().getContentResolver(),
                            ZohoChatContract.History.CONTENT_URI,
                            "CHATID=?",
                            new String[]{getUserId(ProfileFragment.this)});
                    getActivity().finish();
                }
                // The drawer's Pending invites row and its count follow the answer.
                try (Cursor pending = com.zoho.cliq.chatclient.local.queries.ZohoContactQueries.INSTANCE.getPendingInvite(cliqUser)) {
                    // Counts the rows from getPendingInvite and stores the number as
                    // pendinginvitecount; try-with-resources closes the cursor. finish() does not
                    // return, so this runs after every branch above, and also for an unknown
                    // operation. Then the local broadcast "mybaseactivity" with message
                    // "refreshslider" goes out.
                    com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit().putInt("pendinginvitecount", pending.getCount()).apply();
                }
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(MyApplication.getAppContext())
                        .sendBroadcast(new Intent("mybaseactivity").putExtra("message", "refreshslider"));
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }

        @Override
        public void onFailure(PEXError arg0) {
        }

        @Override
        public void onBeforeSend(PEXEvent arg0) {
        }

        @Override
        public void onTimeOut(PEXEvent arg0) {
        }
    }

    /**
     * Both PRESSED states block both buttons, so only one answer can be in flight. The DONE states
     * re-enable both buttons but restore only their own label. Example: IGNORE_PRESSED then
     * IGNORE_DONE leaves the ignore text visible and its spinner GONE, and the accept side is
     * never touched. The views must already be bound by onCreateView.
     */
    public void toggleAcceptIgnoreButtonState(int state) {
        if (state == ACCEPT_PRESSED) {
            profileacceptbtn.setClickable(false);
            profileignorebtn.setClickable(false);
            profileaccepttext.setVisibility(View.INVISIBLE);
            profileacceptprogress.setVisibility(View.VISIBLE);
        } else if (state == IGNORE_PRESSED) {
            profileacceptbtn.setClickable(false);
            profileignorebtn.setClickable(false);
            profileignoreprogress.setVisibility(View.VISIBLE);
            profileignoretext.setVisibility(View.INVISIBLE);
        } else if (state == ACCEPT_DONE) {
            profileacceptbtn.setClickable(true);
            profileignorebtn.setClickable(true);
            profileaccepttext.setVisibility(View.VISIBLE);
            profileacceptprogress.setVisibility(View.GONE);
        } else {
            profileacceptbtn.setClickable(true);
            profileignorebtn.setClickable(true);
            profileignoreprogress.setVisibility(View.GONE);
            profileignoretext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates and binds views; listeners and data wait for onViewCreated, which reads
        // the arguments. Several views are looked up inside their parent layouts
        // (profilenamelayoutparent, profileactionlayout, invitelayout) rather than from the root.
        rootView = inflater.inflate(R.layout.profilefragment, container, false);

        scrollprofile = (NestedScrollView) rootView.findViewById(R.id.scrollprofile);
        profilenamelayoutparent = (LinearLayout) rootView.findViewById(R.id.profilenamelayoutparent);
        profilename = (FontTextView) profilenamelayoutparent.findViewById(R.id.profilename);
        profilephoto = (ImageView) profilenamelayoutparent.findViewById(R.id.profilephoto);
        profilenamestatusparent = (RelativeLayout) rootView.findViewById(R.id.profilenamestatusparent);
        addtophonebook = (FontTextView) rootView.findViewById(R.id.addtophonebook);
        deletecontact = (FontTextView) rootView.findViewById(R.id.deletecontact);
        profilestatusicon = (ImageView) rootView.findViewById(R.id.profilestatusicon);
        profileactionlayout = (RelativeLayout) rootView.findViewById(R.id.profileactionlayout);
        profileacceptbtn = (RelativeLayout) profileactionlayout.findViewById(R.id.profileacceptbtn);
        profileignorebtn = (RelativeLayout) profileactionlayout.findViewById(R.id.profileignorebtn);
        profileignoretext = (FontTextView) profileactionlayout.findViewById(R.id.profileignoretext);
        invitelayout = (LinearLayout) rootView.findViewById(R.id.invitelayout);
        invitelayouticon = (ImageView) invitelayout.findViewById(R.id.invitelayouticon);
        invitelayouttext = (FontTextView) invitelayout.findViewById(R.id.invitelayouttext);
        profilerecyclerview = (RecyclerView) rootView.findViewById(R.id.profilerecyclerview);
        profileacceptprogress = (ProgressBar) rootView.findViewById(R.id.profileacceptprogress);
        profileignoreprogress = (ProgressBar) rootView.findViewById(R.id.profileignoreprogress);
        profileaccepttext = (FontTextView) rootView.findViewById(R.id.profileaccepttext);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflator) {
        try {
            final MenuItem moreitem = menu.findItem(R.id.action_more);
            if (moreitem != null) {
                moreitem.setVisible(false);
            }
            MenuItem searchItemMenu = menu.findItem(R.id.action_chat_search);
            if (searchItemMenu != null) {
                searchItemMenu.setVisible(false);
            }
            super.onCreateOptionsMenu(menu, inflator);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Smoothly scrolls the profile back to the top. It does nothing before onCreateView has bound
     * the scroll view.
     */
    public void moveListToTop() {
        try {
            if (scrollprofile != null) {
                scrollprofile.smoothScrollTo(0, 0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        // Reset on each view creation, so the chat button stays hidden on scroll until setValues
        // loads a row again.
        isProfileLoaded = false;
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("currentuser")) {
                String zuid = bundle.getString("currentuser");
                // Without this key cliqUser stays null, and the isSameUser check below throws.
                cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(getActivity(), zuid);
            }
            chid = bundle.getString("chid");
            userid = bundle.getString("userid");
            username = bundle.getString("username");
            if (username != null && username.trim().length() > 0) {
                // The username argument arrives encoded and is decoded once here. Null or blank
                // names skip decoding.
                username = ChatServiceUtil.getDecodedText(username);
            }
            emailId = bundle.getString("email");
            isSameUser = cliqUser.getZuid().equalsIgnoreCase(userid);
        }
        // Delete, accept, ignore and photo taps use listener objects built with this fragment and
        // an index. The static onDeleteClicked, onAcceptClicked, onIgnoreClicked and
        // onProfilePhotoClicked methods are this class's entry points for such listeners.
        deletecontact.setOnClickListener(new ProfileClickListener(this, 0));
        loadingProgressDialog = new LoadingProgressDialog(getActivity());
        // The spinners are tinted: white on the accept button, whose background gets the app
        // color, and the app color on the ignore side.
        profileacceptprogress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        profileignoreprogress.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);
        profileacceptbtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        profileacceptbtn.setOnClickListener(new ProfileClickListener(this, 1));
        profileignorebtn.setOnClickListener(new ProfileClickListener(this, 2));
        profilephoto.setOnClickListener(new ObjectPairClickListener(this, view, 2));
        // Guest path: a user id starting with "$" plus a chat id. If the id has more than the "$",
        // the stored guest row fills the UI now. Then syncGuestChatMembers and fetchGuestDetails
        // refresh it, and MyCallback reacts when this chat's members change.
        if (userid != null && userid.startsWith("$") && chid != null) {
            if (username != null) {
                profilename.setText(username);
            }
            profilephoto.setTag(userid);
            if (userid.length() > 1) {
                updateGuestChatUI();
            }
            ChatServiceUtil.syncGuestChatMembers(cliqUser, chid);
            fetchGuestDetails();
        } else {
            // With emailId null, the last test is always true, so this branch runs exactly when no
            // email argument was given and a user id exists. setValues fills the views from local
            // tables, and fetchDetails asks for fresh user info.
            if (emailId == null && userid != null && !userid.equalsIgnoreCase(emailId)) {
                noDpState = false;
                setValues();
                fetchDetails();
            } else {
                // Email-only profile: shows the username, a placeholder avatar drawn from it, and
                // one email row when the email argument exists and email visibility is enabled in
                // the module configuration.
                if (username != null) {
                    profilename.setText(username);
                }
                if (username != null && username.trim().length() > 0) {
                    TextDrawable drawable = CliqImageUtil.INSTANCE.getPlaceHolder(username, 67, ColorConstants.getAppColor(cliqUser));
                    profilephoto.setImageDrawable(drawable);
                }
                if (emailId != null && !inactiveUser && ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig())) {
                    ProfileObject obj = new ProfileObject(true, getString(R.string.chat_title_activity_contact), "email_id", getString(R.string.chat_contact_slide_userinfoemailid), emailId, null, "email_id", emailId);
                    ArrayList<ProfileObject> listItems = new ArrayList<ProfileObject>();
                    listItems.add(obj);
                    initializeRecyclerView(listItems);
                }
            }
        }

        // FragmentCallbackAdapter receives scroll changes; onScrollChange is the static entry
        // point into handleScrollChange.
        scrollprofile.setOnScrollChangeListener(new FragmentCallbackAdapter(this));


        // Reopens the zoomed photo after recreation when onSaveInstanceState recorded
        // "imgpreview". It passes false as the last argument, unlike the three-argument call in
        // handleProfilePhotoClick.
        if (savedInstanceState != null && savedInstanceState.containsKey("imgpreview")) {

            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity) getActivity()).showZoomImage(profilephoto, userid, username,false);
            } else if (getActivity() instanceof ActionsActivity) {
                ((ActionsActivity) getActivity()).showZoomImage(profilephoto, userid, username,false);
            }

        }

    }

    /**
     * Looks up an existing chat id for this user. If one exists, ChatActivity opens with it, and
     * FLAG_ACTIVITY_CLEAR_TOP is added when it matches chid, so activities above that chat close
     * instead of stacking another copy. Otherwise ChatActivity gets the user id under "zuid". Both
     * paths finish the host activity, and any exception is only logged.
     */
    public void startChat() {
        try {
            String chatId = ChatServiceUtil.getChatIdForUser(cliqUser, userid);
            if (chatId != null && chatId.trim().length() > 0) {
                Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                if (chid != null && chatId.equalsIgnoreCase(chid)) {
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                Bundle bundle = new Bundle();
                bundle.putString("chid", chatId);
                bundle.putString("title", username);
                chatIntent.putExtras(bundle);
                startActivity(chatIntent);
                getActivity().finish();
            } else {
                Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("zuid", userid);
                bundle.putString("title", username);
                chatIntent.putExtras(bundle);
                startActivity(chatIntent);
                getActivity().finish();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Rebuilds the whole profile from local tables and returns early for null or "$" ids. The
     * first source is a user_info_data_v2 row, giving name, avatar, check-in badge, status, the
     * configured field list and add-to-phonebook. The second is a zohocontacts_v2 row, using
     * DNAME, EMAIL, SCODE and STYPE. With neither, scode is -500 and only the name and avatar are
     * drawn. scode then drives the action row, invite row, status badge, delete link and chat
     * button.
     */
    public void setValues() {
        // Cleared first, so values from an earlier run cannot keep add-to-phonebook visible after
        // the fields are gone.
        this.email = null;
        this.phoneno = null;
        if (userid == null || userid.startsWith("$")) {
            return;
        }
        Cursor myCursor = null;
        try {
            // Profile details synced into the user info table
            myCursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser,
                    "user_info_data_v2",
                    null,
                    "zuid=?",
                    new String[]{userid},
                    null, null, null, null);
            // Only the first matching row is used.
            if (myCursor.moveToNext()) {

                // The host's chat button appears for other users and is hidden on one's own
                // profile.
                if (getActivity() instanceof ProfileActivity) {
                    isProfileLoaded = true;
                    if (!isSameUser) {
                        ((ProfileActivity) getActivity()).showFab();
                    } else {
                        ((ProfileActivity) getActivity()).hideFab();
                    }
                }
                profilephoto.setTag(userid);
                // Column names come from the account's user field mapping. Without a display_name
                // mapping, name keeps its value from an earlier run before getDname and decoding.
                if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name") != null) {
                    name = myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatchesName(cliqUser, "display_name")));
                }
                name = ZCUtil.getDname(cliqUser, userid, name);
                name = ChatServiceUtil.getDecodedText(name);
                // username now equals the stored name, so the title, placeholder and dialogs use
                // it. A null or empty name hides the name layout below.
                this.username = name;
                if (name != null && !name.isEmpty()) {
                    profilename.setText(name);
                } else {
                    profilename.setText(username);
                }
                if ((name != null && name.trim().length() > 0) || (username != null && !username.isEmpty())) {
                    profilenamelayoutparent.setVisibility(View.VISIBLE);
                    if (username == null || username.trim().length() == 0) {
                        username = name;
                    }
                    // Only ProfileActivity's title and action bar change. A failure here is
                    // caught, so the rest of the profile still loads.
                    try {
                        if (getActivity() instanceof ProfileActivity) {
                            ((ProfileActivity) getActivity()).title = username;
                            ((ProfileActivity) getActivity()).getSupportActionBar().setTitle(username);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                } else {
                    profilenamelayoutparent.setVisibility(View.GONE);
                }
                // The avatar URL comes from CliqImageUrls.get with 1 and this user id. The
                // placeholder is drawn from username and shown while loading or on failure. A
                // successful load enables the zoom tap, and both listener methods return false, so
                // the loader still sets the image on the view.
                final String URL = CliqImageUrls.INSTANCE.get(1, userid);
                CliqImageLoader.INSTANCE.loadImage(getActivity(), cliqUser, profilephoto, URL, CliqImageUtil.INSTANCE.getPlaceHolder(username, 67, ColorConstants.getAppColor(cliqUser)), userid, true, true, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        allowProfilePicClick();
                        return false;
                    }
                });
                // ZOID stays null when the mapping has no zoid column. It is compared later with
                // the account's stored orgid.
                String ZOID = null;
                if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "zoid") != null) {
                    ZOID = myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatchesName(cliqUser, "zoid")));
                }
                // A checkin_status of "true" (any case) gives istatus 1, any other non-null text
                // gives 0, and a missing column or null value leaves -1, which skips the check-in
                // badge.
                Boolean checkin_status = null;
                int istatus = -1;
                if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "checkin_status") != null) {
                    String status = myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatchesName(cliqUser, "checkin_status")));
                    if (status != null && status.equalsIgnoreCase("true")) {
                        checkin_status = true;
                        istatus = 1;
                    } else if (status != null) {
                        checkin_status = false;
                        istatus = 0;
                    }
                }
                try {
                    // The badge is added only when the account's zuid is not a network user id. It
                    // appends " *  " with the asterisk drawn as RoundedBackgroundSpan's dot, then
                    // the status text in Roboto-Medium, colored from the in or out theme
                    // attribute. Example: checkin_status "false" with no status text appends the
                    // check-out string in the out color.
                    if (!NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                        if (istatus == 0 || istatus == 1) {
                            SpannableStringBuilder mspan = new SpannableStringBuilder(" *  ");
                            mspan.setSpan(new RoundedBackgroundSpan(getActivity()), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            String status = null;
                            if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "checkin_status_text") != null) {
                                status = myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatchesName(cliqUser, "checkin_status_text")));
                            }
                            // Falls back to a resource string when the mapping lacks the text
                            // column or the value is null. checkin_status cannot be null here,
                            // because istatus is 0 or 1.
                            if (status == null) {
                                status = "" + requireContext().getString(checkin_status ? R.string.chat_profile_checkin_in : R.string.chat_profile_checkin_out);
                            }
                            SpannableStringBuilder ftspan = new SpannableStringBuilder(status);
                            int color = ViewUtil.getAttributeColor(requireContext(), checkin_status ? R.attr.chat_profile_checkin_in : R.attr.chat_profile_checkin_out);
                            ftspan.setSpan(new ForegroundColorSpan(color), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ftspan.setSpan(new CustomTypefaceSpan("", FontUtil.getTypeface("Roboto-Medium")), 0, status.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mspan.append(ftspan);
                            profilename.append(mspan);

                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }

                // Presence fields always come from the contacts table, even when the user-info row
                // exists.
                Cursor cursor = CursorUtility.INSTANCE.executeQuery(
                        cliqUser,
                        "zohocontacts_v2",
                        new String[]{
                                "SMSG",
                                "STYPE",
                                "SCODE",
                                "STATUS",
                                "LAST_SEEN_TIME"
                        },
                        "ZUID= ?", new String[]{userid},

                        null, null, null, null);
                int statusType;
                String message = null;
                long lastSeenTime = -1;
                if (cursor != null && cursor.moveToNext()) {
                    // SCODE -400 or -500, or an inactive user, leaves message null, and the status
                    // field below is then skipped. For Status.IDLE with a positive LAST_SEEN_TIME,
                    // StatusUtil adds the last-seen time to the idle text. Other codes use the
                    // plain status message. An unparsable LAST_SEEN_TIME becomes -1.
                    inactiveUser = cursor.getInt(cursor.getColumnIndex("STATUS")) == ContactStatus.INACTIVE.getCode();
                    statusType = cursor.getInt(cursor.getColumnIndex("STYPE"));
                    scode = cursor.getInt(cursor.getColumnIndex("SCODE"));

                    lastSeenTime = ZCUtil.getLong(cursor.getString(cursor.getColumnIndexOrThrow("LAST_SEEN_TIME")), -1);
                    if (scode != -400 && scode != -500 && !inactiveUser) {
                        if ((scode == Status.IDLE.getStatusCode()) && lastSeenTime > 0) {
                            String body = ChatServiceUtil.getStatusMessage(requireContext(), scode, cursor.getString(cursor.getColumnIndex("SMSG")));
                            message = StatusUtil.INSTANCE.getStatusMessage(requireContext(), scode, body, lastSeenTime, false);
                        } else
                            message = ChatServiceUtil.getStatusMessage(requireContext(), scode, cursor.getString(cursor.getColumnIndex("SMSG")));
                    }
                } else {
                    // No contacts row: statusType becomes 1, and scode becomes -400 when the
                    // profile's ZOID equals the account's stored orgid (ignoring case), else -500.
                    // Example: ZOID "12" with orgid "12" gives -400, which later allows the chat
                    // button. A null ZOID always gives -500.
                    SharedPreferences mPreferences = com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(cliqUser.getZuid());
                    statusType = 1;
                    String orgid = mPreferences.getString("orgid", null);
                    if (ZOID != null && orgid != null && ZOID.equalsIgnoreCase(orgid)) {
                        scode = -400;
                    } else {
                        scode = -500;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Copied into a final local, because the click listener can only capture
                // effectively final values.
                final int fscode = scode;
                // -3 and -6 show the accept/ignore row. Only the ignore label differs:
                // remind-later for -3, reject for -6. Any other code hides the row.
                if ((scode == -3) || (scode == -6)) {
                    profileactionlayout.setVisibility(View.VISIBLE);
                    if (scode == -3) {
                        ((FontTextView) profileignoretext).setText(getString(R.string.chat_contact_invite_remindlater));
                    } else {
                        ((FontTextView) profileignoretext).setText(getString(R.string.people_invite_reject));
                    }
                } else {
                    profileactionlayout.setVisibility(View.GONE);
                }
                // The status badge shows only for codes of zero or more.
                if (scode >= 0) {
                    profilenamestatusparent.setVisibility(View.VISIBLE);
                } else {
                    profilenamestatusparent.setVisibility(View.GONE);
                }

                // One's own profile never shows the invite row. -400, -500 and -1 show it. -1 gets
                // the done-all icon and the invitation-received text, and the other two get the
                // add-person icon and the invite text, each tinted with the app color.
                if ((cliqUser.getZuid().equalsIgnoreCase(userid))) {
                    invitelayout.setVisibility(View.GONE);
                } else if ((scode == -400 || scode == -500 || scode == -1)) {
                    invitelayout.setVisibility(View.VISIBLE);
                    if (scode == -1) {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_done_all);
                        DrawableCompat.setTint(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        invitelayouticon.setBackground(drawable);
                        invitelayouttext.setText(getResources().getString(R.string.chat_contact_slide_userinfo_invitationreceived));
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_person_add);
                        DrawableCompat.setTint(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        invitelayouticon.setBackground(drawable);
                        invitelayouttext.setText(getResources().getString(R.string.chat_contact_menu_contactinvite));
                    }
                }
                // Only -400 and -500 open the invite dialog. For -1 the row only informs, and a
                // tap does nothing.
                invitelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fscode == -400 || fscode == -500) {
                            AlertDialog alertDialog = AskInviteOption();
                            alertDialog.show();
                            ThemeUtil.setFont(getCliqUser(ProfileFragment.this), alertDialog);
                        }
                    }
                });

                // The badge background is a window-colored 20dp square with 10dp corners, a circle
                // around the 16dp icon. Negative codes get the offline icon, and the other branch
                // shows the parent again with the status icon.
                final Drawable statusIcon = ThemeUtil.getStatusIcon(getActivity(), statusType, scode, 2);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ViewUtil.getAttributeColor(getActivity(), R.attr.windowbackgroundcolor));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) profilenamestatusparent.getLayoutParams();
                params.width = ViewUtil.dpToPx(20);
                params.height = ViewUtil.dpToPx(20);
                drawable.setCornerRadius(ViewUtil.dpToPx(10));

                profilenamestatusparent.setBackground(drawable);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) profilestatusicon.getLayoutParams();
                layoutParams.width = ViewUtil.dpToPx(16);
                layoutParams.height = ViewUtil.dpToPx(16);
                if (scode < 0) {
                    profilestatusicon.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_circle_fill_status_offline_11dp));
                } else {
                    profilenamestatusparent.setVisibility(View.VISIBLE);
                    profilestatusicon.setBackground(statusIcon);
                }
                // Delete is offered only for another, active user whose code is zero or more, and
                // never when the account's zuid is a network user id.
                if (cliqUser.getZuid().equalsIgnoreCase(userid) || inactiveUser) {
                    deletecontact.setVisibility(View.GONE);
                } else if (scode >= 0 && !NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                    deletecontact.setVisibility(View.VISIBLE);
                } else {
                    deletecontact.setVisibility(View.GONE);
                }
                ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
                // The chat button shows for codes of zero or more, or -400, when direct messages
                // are enabled. Otherwise it still shows for a same-org profile (ZOID equals orgid)
                // with DMs enabled. Example: a -500 user whose ZOID differs from orgid keeps the
                // button hidden.
                if (getActivity() instanceof ProfileActivity) {
                    if ((scode >= 0 || scode == -400) && ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig())) {
                        ((ProfileActivity) getActivity()).fabchatbtn.show();
                    } else {
                        String orgid = com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(cliqUser.getZuid()).getString("orgid", null);
                        if ((ZOID != null && orgid != null && ZOID.equalsIgnoreCase(orgid)) && ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig())) {
                            ((ProfileActivity) getActivity()).fabchatbtn.show();
                        } else {
                            ((ProfileActivity) getActivity()).fabchatbtn.hide();
                        }
                    }
                }
                ArrayList<ProfileObject> listItems = new ArrayList<ProfileObject>();
                // Inactive users get an empty list, which is still passed to
                // initializeRecyclerView.
                if (!inactiveUser) {
                    try {
                        SharedPreferences mPreferences = com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(cliqUser.getZuid());
                        // All three layout preferences must exist, but only two are parsed.
                        // fieldlayout gives the groups under profile_details_android, and
                        // fieldcols maps each field's unique name to an entry holding its type.
                        if (mPreferences.contains("fieldlayout") && mPreferences.contains("fieldcols") && mPreferences.contains("fieldcolmapping")) {

                            Hashtable layoutobj = (Hashtable) HttpDataWraper.getObject(mPreferences.getString("fieldlayout", null));
                            Hashtable mapobj = (Hashtable) HttpDataWraper.getObject(mPreferences.getString("fieldcols", null));
                            if (layoutobj.containsKey("profile_details_android")) {

                                ArrayList<Hashtable> profilelayout = (ArrayList<Hashtable>) layoutobj.get("profile_details_android");

                                // Groups, and the fields in each group, sort ascending by
                                // sequence_number read through ZCUtil.getInteger. Example: fields
                                // with sequence 3, 1, 2 are listed 1, 2, 3. Collections.sort is
                                // stable, so equal numbers keep their stored order.
                                Comparator<Hashtable> bySequence = new Comparator<Hashtable>() {
                                    @Override
                                    public int compare(Hashtable o1, Hashtable o2) {

                                        return Integer.compare(ZCUtil.getInteger(o1.get("sequence_number")), ZCUtil.getInteger(o2.get("sequence_number")));
                                    }
                                };
                                Collections.sort(profilelayout, bySequence);
                                Iterator<Hashtable> it = profilelayout.iterator();
                                while (it.hasNext()) {
                                    Hashtable layoutgroupobj = it.next();
                                    String groupname = (String) layoutgroupobj.get("label");
                                    ArrayList<Hashtable> layoutfieldsobj = (ArrayList<Hashtable>) layoutgroupobj.get("fields");
                                    Collections.sort(layoutfieldsobj, bySequence);
                                    Iterator<Hashtable> fit = layoutfieldsobj.iterator();
                                    // Read once per group. When email visibility is off, the email
                                    // field still fills this.email but adds no row.
                                    boolean mailNotVisible = !ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
                                    // Each group marks its own first entry
                                    boolean firstentry = true;
                                    while (fit.hasNext()) {
                                        Hashtable field = fit.next();
                                        // Only fields whose status is "enabled", in any case, are
                                        // considered.
                                        if (ZCUtil.getString(field.get("status")).equalsIgnoreCase("enabled")) {
                                            String label = (String) field.get("label");
                                            String uniquename = (String) field.get("unique_name");
                                            String displayvalue = null;
                                            String lid = null;
                                            String zoneCode = null;
                                            String type = null;

                                            // The status field shows the message built above. A
                                            // null message leaves displayvalue null, and the check
                                            // below drops the field.
                                            if (uniquename.equalsIgnoreCase("status")) {
                                                displayvalue = message;
                                                lid = message;
                                                type = "text_field";
                                            } else if (uniquename.equalsIgnoreCase("locale_time")) {

                                                // The time offset is shown as the value, the zone name as the second value
                                                if (ChatServiceUtil.getUserFieldMatchesName(cliqUser, "timeoffset") != null && ChatServiceUtil.getUserFieldMatchesName(cliqUser, "timezone") != null) {
                                                    // Both values are read only when the mapping names
                                                    // timeoffset and timezone and the cursor has each
                                                    // column. A missing offset leaves displayvalue null,
                                                    // and the field is then dropped.
                                                    displayvalue = (myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatches(cliqUser, "timeoffset")) != -1) ? myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatches(cliqUser, "timeoffset"))) : null;
                                                    zoneCode = (myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatches(cliqUser, "timezone")) != -1) ? myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatches(cliqUser, "timezone"))) : null;
                                                }


                                                // The row type for locale_time comes from fieldcols.
                                                // Without an entry, the type stays null and the
                                                // field is skipped.
                                                Hashtable mapobjValue = (Hashtable) mapobj.get(uniquename);
                                                if (mapobjValue != null)
                                                    type = ZCUtil.getString(mapobjValue.get("type"));


                                            } else if ((ChatServiceUtil.getUserFieldMatches(cliqUser, uniquename) != null) && (ChatServiceUtil.getUserFieldMatchesName(cliqUser, uniquename) != null)) {
                                                // Other fields need both a raw and a name column
                                                // mapping. lid holds the raw column value, and
                                                // displayvalue the name column, read only when the
                                                // raw column exists. reportingto resolves its name
                                                // from lid through getDname, and display_name and
                                                // name resolve through the profile's own user id.
                                                Hashtable mapobjValue = (Hashtable) mapobj.get(uniquename);
                                                if (mapobjValue != null)
                                                    type = ZCUtil.getString(mapobjValue.get("type"));
                                                lid = (myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatches(cliqUser, uniquename)) != -1) ? myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatches(cliqUser, uniquename))) : null;
                                                if (myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatches(cliqUser, uniquename)) != -1) {
                                                    displayvalue = myCursor.getString(myCursor.getColumnIndex(ChatServiceUtil.getUserFieldMatchesName(cliqUser, uniquename)));
                                                    if (uniquename.equalsIgnoreCase("reportingto")) {
                                                        displayvalue = ZCUtil.getDname(cliqUser, lid, displayvalue);
                                                    }
                                                    if (uniquename.equalsIgnoreCase("display_name") || uniquename.equalsIgnoreCase("name")) {
                                                        displayvalue = ZCUtil.getDname(cliqUser, userid, displayvalue);
                                                    }
                                                }
                                            }
                                            // A field is listed only when both its type and its
                                            // value are known. firstentry stays true until a row
                                            // of the group is actually added, so only the group's
                                            // first added row gets true, even when earlier fields
                                            // were skipped.
                                            if (type != null && displayvalue != null) {

                                                // email_id and mobile feed the add-to-phonebook
                                                // state. A hidden email is stored and then skipped
                                                // by continue, which leaves firstentry unchanged.
                                                if (uniquename.equalsIgnoreCase("email_id")) {
                                                    this.email = displayvalue;
                                                    if (mailNotVisible) {
                                                        continue;
                                                    }
                                                } else if (uniquename.equalsIgnoreCase("mobile")) {
                                                    this.phoneno = displayvalue;
                                                }
                                                ProfileObject obj = new ProfileObject(firstentry, groupname, uniquename, label, displayvalue, zoneCode, type, lid);
                                                listItems.add(obj);
                                                firstentry = false;
                                            }

                                        }


                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }

                }

                // The list is passed on even when it is empty, or when the layout preferences are
                // missing.
                initializeRecyclerView(listItems);
                // The link is hidden for inactive users, for a null name, or when phone and email
                // are both blank. Otherwise it shows if the phone or the email is missing from
                // device contacts, and a failed lookup counts as missing. Example: a phone already
                // in contacts with a blank email hides it; the same phone with an email not found
                // shows it.
                if (inactiveUser || name == null || ((phoneno == null || phoneno.trim().length() <= 0) && (email == null || email.trim().length() <= 0))) {
                    addtophonebook.setVisibility(View.GONE);
                } else {
                    if (((phoneno != null && phoneno.trim().length() > 0 && !contactExists(getActivity(), phoneno)) || (email != null && email.trim().length() > 0 && !emailExists(getActivity(), email)))) {
                        addtophonebook.setVisibility(View.VISIBLE);
                    } else {
                        addtophonebook.setVisibility(View.GONE);
                    }
                    addtophonebook.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                }
                // Loads the avatar at 32dp and adds the device contact with it. If loading fails,
                // the contact is added without the bitmap. Returning true on success tells the
                // loader that the listener consumed the bitmap itself.
                addtophonebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.baseProfileMainAction(cliqUser, ProfileFragment.this, "Add to Device contacts");
                        CliqImageLoader.INSTANCE.loadBitmap(getContext(), cliqUser, URL, getUserId(ProfileFragment.this), ViewUtil.dpToPx(32), true, new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                addToContact(getName(ProfileFragment.this), getPhoneNo(ProfileFragment.this), getEmail(ProfileFragment.this), null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                addToContact(getName(ProfileFragment.this), getPhoneNo(ProfileFragment.this), getEmail(ProfileFragment.this), resource);
                                return true;
                            }
                        });
                    }
                });
                // Asks the host to rebuild its options menu, which runs onCreateOptionsMenu again.
                // The return then leaves through the finally block, which closes myCursor.
                getActivity().invalidateOptionsMenu();
                return;
            }
            // Not in the user info table: fall back to the contacts table
            myCursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser,
                    "zohocontacts_v2",
                    null,
                    "ZUID=?",
                    new String[]{userid},
                    null, null, null, null);
            if (myCursor != null && myCursor.moveToNext()) {
                scode = myCursor.getInt(myCursor.getColumnIndex("SCODE"));
                int statusType = myCursor.getInt(myCursor.getColumnIndex("STYPE"));
                email = myCursor.getString(myCursor.getColumnIndex("EMAIL"));

                if (getActivity() instanceof ProfileActivity) {
                    isProfileLoaded = true;
                    if (!isSameUser) {
                        ((ProfileActivity) getActivity()).showFab();
                    } else {
                        ((ProfileActivity) getActivity()).hideFab();
                    }
                }

                profilephoto.setTag(userid);
                // name comes from DNAME and is only decoded. username keeps its argument value
                // unless it is blank, in which case it takes name.
                name = myCursor.getString(myCursor.getColumnIndex("DNAME"));
                name = ChatServiceUtil.getDecodedText(name);
                if (name != null && !name.isEmpty()) {
                    profilename.setText(name);
                } else {
                    profilename.setText(username);
                }
                if ((name != null && name.trim().length() > 0) || (username != null && !username.isEmpty())) {
                    profilenamelayoutparent.setVisibility(View.VISIBLE);
                    if (username == null || username.trim().length() == 0) {
                        username = name;
                    }
                    try {
                        if (getActivity() instanceof ProfileActivity) {
                            ((ProfileActivity) getActivity()).title = username;
                            ((ProfileActivity) getActivity()).getSupportActionBar().setTitle(username);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                } else {
                    profilenamelayoutparent.setVisibility(View.GONE);
                }

                final String URL = CliqImageUrls.INSTANCE.get(1, userid);
                CliqImageLoader.INSTANCE.loadImage(getActivity(), cliqUser, profilephoto, URL, CliqImageUtil.INSTANCE.getPlaceHolder(username, 67, ColorConstants.getAppColor(cliqUser)), userid, true, true, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        allowProfilePicClick();
                        return false;
                    }
                });

                final int fscode = scode;

                if ((scode == -3) || (scode == -6)) {
                    profileactionlayout.setVisibility(View.VISIBLE);
                    if (scode == -3) {
                        ((FontTextView) profileignoretext).setText(getString(R.string.chat_contact_invite_remindlater));
                    } else {
                        ((FontTextView) profileignoretext).setText(getString(R.string.people_invite_reject));
                    }
                } else {
                    profileactionlayout.setVisibility(View.GONE);
                }

                if (scode >= 0) {
                    profilenamestatusparent.setVisibility(View.VISIBLE);
                } else {
                    profilenamestatusparent.setVisibility(View.GONE);
                }

                if ((cliqUser.getZuid().equalsIgnoreCase(userid))) {
                    invitelayout.setVisibility(View.GONE);
                } else if ((scode == -400 || scode == -500 || scode == -1)) {
                    invitelayout.setVisibility(View.VISIBLE);
                    if (scode == -1) {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_done_all);
                        DrawableCompat.setTint(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        invitelayouticon.setBackground(drawable);
                        invitelayouttext.setText(getResources().getString(R.string.chat_contact_slide_userinfo_invitationreceived));
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_person_add);
                        DrawableCompat.setTint(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        invitelayouticon.setBackground(drawable);
                        invitelayouttext.setText(getResources().getString(R.string.chat_contact_menu_contactinvite));
                    }
                }
                invitelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fscode == -400 || fscode == -500) {
                            AlertDialog alertDialog1 = AskInviteOption();
                            alertDialog1.show();
                            ThemeUtil.setFont(getCliqUser(ProfileFragment.this), alertDialog1);
                        }
                    }
                });

                final Drawable statusIcon = ThemeUtil.getStatusIcon(getActivity(), statusType, scode, 2);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ViewUtil.getAttributeColor(getActivity(), R.attr.windowbackgroundcolor));
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) profilenamestatusparent.getLayoutParams();
                // Here the badge size depends on the status. scode 7, statusType 3, or a
                // statusType from 101 to 106 gets the fixed 20dp circle. Others are sized from the
                // icon: 1.5 times its intrinsic height plus 5dp per side, with a corner radius of
                // twice that height. Example: a 20px-high icon gives 30px plus dpToPx(5) and a
                // 40px radius, which rounds the shape fully.
                if (scode == 7 || statusType == 3 || (statusType >= 101 && statusType <= 106)) {
                    params.width = ViewUtil.dpToPx(20);
                    params.height = ViewUtil.dpToPx(20);
                    drawable.setCornerRadius(ViewUtil.dpToPx(10));
                } else {
                    drawable.setCornerRadius(statusIcon.getIntrinsicHeight() * 2);
                    params.width = (int) (statusIcon.getIntrinsicHeight() * 1.5f) + ViewUtil.dpToPx(5);
                    params.height = (int) (statusIcon.getIntrinsicHeight() * 1.5f) + ViewUtil.dpToPx(5);
                }
                profilenamestatusparent.setBackground(drawable);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) profilestatusicon.getLayoutParams();
                layoutParams.width = ViewUtil.dpToPx(16);
                layoutParams.height = ViewUtil.dpToPx(16);
                if (scode < 0) {
                    profilestatusicon.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_circle_fill_status_offline_11dp));
                } else {
                    profilenamestatusparent.setVisibility(View.VISIBLE);
                    profilestatusicon.setBackground(statusIcon);
                }
                if (cliqUser.getZuid().equalsIgnoreCase(userid) || inactiveUser) {
                    deletecontact.setVisibility(View.GONE);
                } else if (scode >= 0 && !NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                    deletecontact.setVisibility(View.VISIBLE);
                } else {
                    deletecontact.setVisibility(View.GONE);
                }
                if (getActivity() instanceof ProfileActivity) {
                    // Unlike the first branch, there is no same-org fallback. Only codes of zero
                    // or more, or -400, with DMs enabled show the chat button.
                    if ((scode >= 0 || scode == -400) && ModuleConfigKt.isDmEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig())) {
                        ((ProfileActivity) getActivity()).fabchatbtn.show();
                    } else {
                        ((ProfileActivity) getActivity()).fabchatbtn.hide();
                    }
                }

            } else {
                // No local row at all: scode is -500, name keeps any value from an earlier run,
                // and the status badge and delete link stay hidden. The invite row here also
                // requires email to be non-null.
                scode = -500;
                profilephoto.setTag(userid);
                name = ChatServiceUtil.getDecodedText(name);
                if (name != null && !name.isEmpty()) {
                    profilename.setText(name);
                } else {
                    profilename.setText(username);
                }
                if ((name != null && name.trim().length() > 0) || (username != null && !username.isEmpty())) {
                    profilenamelayoutparent.setVisibility(View.VISIBLE);
                    if (username == null || username.trim().length() == 0) {
                        username = name;
                    }
                    try {
                        if (getActivity() instanceof ProfileActivity) {
                            ((ProfileActivity) getActivity()).title = username;
                            ((ProfileActivity) getActivity()).getSupportActionBar().setTitle(username);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                } else {
                    profilenamelayoutparent.setVisibility(View.GONE);
                }

                final String URL = CliqImageUrls.INSTANCE.get(1, userid);
                CliqImageLoader.INSTANCE.loadImage(getActivity(), cliqUser, profilephoto, URL, CliqImageUtil.INSTANCE.getPlaceHolder(username, 67, ColorConstants.getAppColor(cliqUser)), userid, true, true, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        allowProfilePicClick();
                        return false;
                    }
                });

                final int fscode = scode;

                if ((scode == -3) || (scode == -6)) {
                    profileactionlayout.setVisibility(View.VISIBLE);
                    if (scode == -3) {
                        ((FontTextView) profileignoretext).setText(getString(R.string.chat_contact_invite_remindlater));
                    } else {
                        ((FontTextView) profileignoretext).setText(getString(R.string.people_invite_reject));
                    }
                } else {
                    profileactionlayout.setVisibility(View.GONE);
                }

                if (scode >= 0) {
                    profilenamestatusparent.setVisibility(View.VISIBLE);
                } else {
                    profilenamestatusparent.setVisibility(View.GONE);
                }

                if ((cliqUser.getZuid().equalsIgnoreCase(userid))) {
                    invitelayout.setVisibility(View.GONE);
                } else if ((scode == -400 || scode == -500 || scode == -1) && email != null) {
                    invitelayout.setVisibility(View.VISIBLE);
                    if (scode == -1) {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_done_all);
                        DrawableCompat.setTint(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        invitelayouticon.setBackground(drawable);
                        invitelayouttext.setText(getResources().getString(R.string.chat_contact_slide_userinfo_invitationreceived));
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.ic_person_add);
                        DrawableCompat.setTint(drawable, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        invitelayouticon.setBackground(drawable);
                        invitelayouttext.setText(getResources().getString(R.string.chat_contact_menu_contactinvite));
                    }
                }
                invitelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fscode == -400 || fscode == -500) {
                            AlertDialog alertDialog1 = AskInviteOption();
                            alertDialog1.show();
                            ThemeUtil.setFont(getCliqUser(ProfileFragment.this), alertDialog1);
                        }
                    }
                });

                profilenamestatusparent.setVisibility(View.GONE);
                if (cliqUser.getZuid().equalsIgnoreCase(userid) || inactiveUser) {
                    deletecontact.setVisibility(View.GONE);
                } else if (scode >= 0 && !NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                    deletecontact.setVisibility(View.VISIBLE);
                } else {
                    deletecontact.setVisibility(View.GONE);
                }
                if (getActivity() instanceof ProfileActivity) {
                    if ((scode >= 0 || scode == -400) && ModuleConfigKt.isDmEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig())) {
                        ((ProfileActivity) getActivity()).fabchatbtn.show();
                    } else {
                        ((ProfileActivity) getActivity()).fabchatbtn.hide();
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            // Closes the cursor myCursor last held, including on the early return from the first
            // branch.
            if (myCursor != null) {
                try {
                    myCursor.close();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }
    }

    /**
     * Starts a GetUserInfoUtil request for this user with a FragmentCallbackAdapter as its
     * callback. handleFetchedDetails is the static entry point for storing such a result through
     * applyFetchedDetails.
     */
    public void fetchDetails() {
        new GetUserInfoUtil(cliqUser, userid, new FragmentCallbackAdapter(this)).start();
    }

    /**
     * Called from the image listeners' onResourceReady; this is the only place the flag is set.
     */
    private void allowProfilePicClick() {
        enableProfilePicClick = true;
    }

    /**
     * Reads one guestchatmembers row: by CHATID when userid is only "$" (length under 2), by
     * USERID otherwise. It turns the profile into a guest view. The name layout shows, the
     * accept/ignore row hides, and the avatar loads through CliqImageUrls.get with 3 and the id
     * minus its leading "$". The cursor closes at the end whether or not a row was found.
     */
    private void updateGuestChatUI() {
        Cursor cursor;
        if (userid.length() < 2) {
            cursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser,
                    "guestchatmembers",
                    null,
                    "CHATID=?",
                    new String[]{chid},
                    null, null, null, null);
        } else {
            cursor = CursorUtility.INSTANCE.executeQuery(
                    cliqUser,
                    "guestchatmembers",
                    null,
                    "USERID=?",
                    new String[]{userid},
                    null, null, null, null);
        }
        if (cursor.moveToNext()) {
            guestChatMember = GuestChatMember.getGuestDetails(cursor);
            if (guestChatMember != null) {
                profilenamelayoutparent.setVisibility(View.VISIBLE);
                profileactionlayout.setVisibility(View.GONE);
                String URL = CliqImageUrls.INSTANCE.get(3, guestChatMember.getUserId().substring(1));
                CliqImageLoader.INSTANCE.loadImage(getActivity(), cliqUser, profilephoto, URL, CliqImageUtil.INSTANCE.getPlaceHolder(guestChatMember.getDname(), 67, ColorConstants.getAppColor(cliqUser)), guestChatMember.getUserId().substring(1), true, true, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        allowProfilePicClick();
                        return false;
                    }
                });
                // Guest status 1 gives the block label in the delete color; any other status gives
                // unblock in the app color. The link shows only to the guest chat's creator, for
                // an active user, and not for network user accounts. handleDeleteClick then routes
                // its tap to blockOrUnblockUser.
                String blockActionName = guestChatMember.getStatus() == 1 ? getString(R.string.chat_dialog_negativeaction_block_user) : getString(R.string.chat_dialog_positiveaction_unblock_user);
                final int bgColor = guestChatMember.getStatus() == 1 ? getResources().getColor(R.color.chat_actions_profile_delete) : Color.parseColor(ColorConstants.getAppColor(cliqUser));

                if (!inactiveUser && ChatServiceUtil.isGuestChatCreator(cliqUser, chid) && !NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                    deletecontact.setVisibility(View.VISIBLE);
                    deletecontact.setTextColor(bgColor);
                    deletecontact.setText(blockActionName);
                } else {
                    deletecontact.setVisibility(View.GONE);
                }

                // Only the chat's creator sees the guest's stored display name; others keep the
                // username argument.
                if (ChatServiceUtil.isGuestChatCreator(cliqUser, chid)) {
                    profilename.setText(guestChatMember.getDname());
                }
                // Adds one email row when the guest has an email and visibility is enabled.
                // Otherwise the list is left untouched.
                if (guestChatMember.getEmail() != null && ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig())) {
                    ProfileObject obj = new ProfileObject(true, getString(R.string.chat_title_activity_contact), "email_id", getString(R.string.chat_contact_slide_userinfoemailid), guestChatMember.getEmail(), null, "email_id", guestChatMember.getEmail());
                    ArrayList<ProfileObject> listItems = new ArrayList<ProfileObject>();
                    listItems.add(obj);
                    initializeRecyclerView(listItems);
                }
            }
        }
        cursor.close();
    }


    public void fetchGuestDetails() {
        // Requests the chat's members with callback as the LDOperationCallback. Its
        // updateGuestDetails override acts only for this chat id.
        ChatServiceUtil.fetchChatMembers(cliqUser, chid, callback);
    }

    /**
     * Opens the zoom view only when a user id exists and a real image has loaded. In
     * ProfileActivity the tap is logged through baseProfileAcion, in ActionsActivity through
     * sourceTabAction, and other hosts do nothing. The view argument, not the clicked v, is handed
     * to showZoomImage.
     */
    private void handleProfilePhotoClick(View view, View v) {
        if (userid == null) {
            return;
        }
        if (!enableProfilePicClick) {
            return;
        }
        if (getActivity() instanceof ProfileActivity) {
            CommonUtil.baseProfileAcion(cliqUser, ProfileFragment.this, "Profile photo", "View photo");
            ((ProfileActivity) getActivity()).showZoomImage(view, userid, username);
        } else if (getActivity() instanceof ActionsActivity) {
            ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Profile", "Profile photo", "View photo");
            ((ActionsActivity) getActivity()).showZoomImage(view, userid, username);
        }
    }

    /**
     * Scrolling down hides ProfileActivity's chat button. Scrolling up, or an unchanged offset,
     * shows it again, but only after a profile has loaded and when it is not one's own. Example:
     * scrollY 120 from 80 hides it, and 40 from 80 shows it.
     */
    private void handleScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        if (scrollY > oldScrollY) {
            if (getActivity() instanceof ProfileActivity) {
                ((ProfileActivity) getActivity()).hideFab();
            }
        } else {
            if (getActivity() instanceof ProfileActivity && isProfileLoaded && !isSameUser) {
                ((ProfileActivity) getActivity()).showFab();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Acts only for request code 330 when WRITE_CONTACTS is the first permission and was
        // granted. It repeats the add-to-phonebook flow with the 32dp avatar, and adds the contact
        // without the bitmap if the image fails. Other codes, a denial, or an empty permissions
        // array are ignored.
        if (requestCode == 330 && permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_CONTACTS) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CommonUtil.baseProfileMainAction(cliqUser, ProfileFragment.this, "Contacts permission");
            final String URL = CliqImageUrls.INSTANCE.get(1, userid);
            CliqImageLoader.INSTANCE.loadBitmap(getContext(), cliqUser, URL, userid, ViewUtil.dpToPx(32), true, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    addToContact(getName(ProfileFragment.this), getPhoneNo(ProfileFragment.this), getEmail(ProfileFragment.this), null);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    addToContact(getName(ProfileFragment.this), getPhoneNo(ProfileFragment.this), getEmail(ProfileFragment.this), resource);
                    return true;
                }
            });
        }
    }

    /**
     * Records "imgpreview" when the host reports an open image preview, so onViewCreated can
     * reopen it after recreation. Hosts other than ProfileActivity and ActionsActivity save
     * nothing.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            if (getActivity() instanceof ProfileActivity) {
                if (((ProfileActivity) getActivity()).isImagePreview()) {
                    outState.putInt("imgpreview", 1);
                } else {
                    outState.remove("imgpreview");
                }
            } else if (getActivity() instanceof ActionsActivity) {
                if (((ActionsActivity) getActivity()).isImagePreview()) {
                    outState.putInt("imgpreview", 1);
                } else {
                    outState.remove("imgpreview");
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }

    /**
     * Delegates to ChatServiceUtil.addContact with whatever name, phone, email and bitmap are
     * known at that moment. Any exception is logged.
     */
    public void addToContact(String name, String phonenumber, String email, Bitmap bmp) {
        try {
            ChatServiceUtil.addContact(getActivity(), name, phonenumber, email, bmp);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Requires guestChatMember, so it is reached only through handleDeleteClick once
     * isGuestChatProfile is true. With status 1 the task is built with true and the block message
     * shows; any other status takes the unblock path. CliqExecutor runs the task, and both
     * outcomes go to onBlockOrUnblockResult.
     */
    public void blockOrUnblockUser() {
        BlockGuestTask task = new BlockGuestTask(cliqUser, guestChatMember.getChatId(), guestChatMember.getUserId(), guestChatMember.getStatus() == 1);
        loadingProgressDialog.setMessage(guestChatMember.getStatus() == 1 ? getString(R.string.chat_action_block_guest_loadingmsg) : getString(R.string.chat_action_unblock_guest_loadingmsg));
        loadingProgressDialog.show();
        CliqExecutor.execute(task, new CliqTask.Listener() {
            @Override
            public void completed(CliqUser currentuser, CliqResponse response) {
                onBlockOrUnblockResult(true);
            }

            @Override
            public void failed(CliqUser currentuser, CliqResponse response) {
                onBlockOrUnblockResult(false);
            }
        });
    }

    /**
     * Always dismisses the loading dialog. Only a failure shows a toast, chosen from the same
     * guest status value used when sending.
     */
    private void onBlockOrUnblockResult(boolean success) {
        loadingProgressDialog.dismiss();
        if (!success) {
            String error = guestChatMember.getStatus() == 1 ? getString(R.string.chat_action_block_error_message) : getString(R.string.chat_action_unblock_error_message);
            ViewUtil.showToastMessage(getActivity(), error);
        }
    }

    /**
     * Draws the asterisk of the check-in badge as a small dot in the chat_profile_checkin_round
     * theme color.
     */
    public class RoundedBackgroundSpan extends ReplacementSpan {
        private int backgroundColor = 0;
        private int textColor = 0;

        public RoundedBackgroundSpan(Context context) {
            backgroundColor = ViewUtil.getAttributeColor(context, R.attr.chat_profile_checkin_round);
            textColor = context.getResources().getColor(R.color.white);
        }

        private float measureText(Paint paint, CharSequence text, int start, int end) {
            return paint.measureText(text, start, end);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Draws a 5dp by 5dp rectangle, starting 3.5dp right of x and ending 6.5dp above the
            // line's bottom. The 8dp corner radius rounds it into a dot. The replaced character
            // itself is never drawn, and the paint is set to white afterwards.
            RectF rect = new RectF(x + ViewUtil.dpToPx(3.5f), (bottom - ViewUtil.dpToPx(11.5f)), (x + ViewUtil.dpToPx(8.5f)), bottom - ViewUtil.dpToPx(6.5f));
            paint.setColor(backgroundColor);
            canvas.drawRoundRect(rect, ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), paint);
            paint.setColor(textColor);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Reserves the width of the replaced text, so the spaces and status text around it
            // keep the spacing they would have with a plain asterisk.
            return Math.round(measureText(paint, text, start, end));
        }
    }

    /**
     * Looks the number up through PhoneLookup's filter URI, and any row returns true. No match
     * returns false, and so does a query that throws or returns null, through the catch. The
     * cursor is closed in every case.
     */
    public boolean contactExists(Context context, String number) {
        Cursor cur = null;
        try {
            Uri phonesUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] mPhoneNumberProjection = {ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME};

            cur = context.getContentResolver().query(phonesUri, mPhoneNumberProjection, null, null, null);
            if (cur.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cur != null) cur.close();
        }
        return false;
    }

    /**
     * Same pattern as contactExists, for an address looked up through the email filter URI.
     */
    public boolean emailExists(Context context, String email) {
        Cursor cur = null;
        try {
            Uri emailUri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Email.CONTENT_FILTER_URI, Uri.encode(email));
            String[] mEmailProjection = {ContactsContract.CommonDataKinds.Email._ID, ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.DISPLAY_NAME};

            cur = context.getContentResolver().query(emailUri, mEmailProjection, null, null, null);
            if (cur.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cur != null) cur.close();
        }
        return false;
    }

    /**
     * The first call creates the adapter with both row listeners and attaches a vertical
     * LinearLayoutManager. Every call then hands the new list to changeData.
     */
    public void initializeRecyclerView(ArrayList<ProfileObject> listItems) {
        if (adapter == null) {
            adapter = new ProfileAdapter(cliqUser, new MyOnClickListener(), new MyOnLongClickListener());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            profilerecyclerview.setLayoutManager(mLayoutManager);
            profilerecyclerview.setAdapter(adapter);
        }
        adapter.changeData(listItems);
    }

    /**
     * Reads the row position from the view's tag, so each clickable row must carry an Integer tag.
     */
    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                int pos = (int) v.getTag();
                ProfileObject item = getAdapter(ProfileFragment.this).getItem(pos);
                // phone_number opens a tel: URI with ACTION_VIEW, and falls back to ACTION_DIAL
                // when no app handles it.
                if (item.getType().equalsIgnoreCase("phone_number")) {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_VIEW);
                        callIntent.setData(Uri.parse("tel:" + item.getDesc()));
                        startActivity(callIntent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + item.getDesc()));
                        startActivity(callIntent);
                    }
                } else if (item.getType().equalsIgnoreCase("email_id")) {
                    // Email taps respect the external-share restriction; when it is restricted,
                    // only a toast is shown.
                    if (RestrictionsUtils.isActionRestricted(getCliqUser(ProfileFragment.this), getString(R.string.restrict_external_share_key))) {
                        ViewUtil.showToastMessage(getActivity(), getString(R.string.restrict_share_toast));
                    } else {
                        ChatServiceUtil.openMailAppChooser(getActivity(), item.getDesc());
                    }
                } else if (item.getType().equalsIgnoreCase("drop_down")) {
                    // drop_down rows open a department screen or another profile for the
                    // reporting-to person. Each passes the row's id and text plus the current
                    // account.
                    if (item.getTag().equalsIgnoreCase("department")) {
                        Intent deptIntent = new Intent(getActivity(), DepartmentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("deptid", item.getId());
                        bundle.putString("currentuser", getCliqUser(ProfileFragment.this).getZuid());
                        bundle.putString("deptname", item.getDesc());
                        deptIntent.putExtras(bundle);
                        startActivity(deptIntent);
                    } else if (item.getTag().equalsIgnoreCase("reportingto")) {
                        Intent profileintent = new Intent(getActivity(), ProfileActivity.class);
                        ActivityOptions options =
                                ActivityOptions.makeCustomAnimation(getActivity(), R.anim.enter, R.anim.idle);
                        profileintent.putExtra("userid", item.getId());
                        profileintent.putExtra("username", item.getDesc());
                        profileintent.putExtra("currentuser", getCliqUser(ProfileFragment.this).getZuid());
                        startActivity(profileintent, options.toBundle());
                    }

                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    public class MyOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            try {
                // Copies the row's text; for time_zone rows it copies the current time in that
                // zone instead. Returning false leaves the long press unconsumed, so the normal
                // click can also run when the finger lifts.
                int pos = (int) v.getTag();
                ProfileObject item = getAdapter(ProfileFragment.this).getItem(pos);
                String copydata = item.getDesc();
                if (item.getType().equalsIgnoreCase("time_zone")) {
                    // The description is parsed as an integer raw offset in milliseconds for
                    // SimpleTimeZone, named by the second description. Example: "19800000" formats
                    // the current time at UTC+5:30 and copies it like "03:15 PM (name)". Without a
                    // name, the device zone is used and no suffix is added. A non-numeric offset
                    // throws, and nothing is copied.
                    DateFormat formatter = new SimpleDateFormat("hh:mm a");
                    final TimeZone defaultTimeZone = TimeZone.getDefault();
                    final String id = item.getDesc();
                    final String defaultTimeZoneName = item.getDesc2();
                    if (defaultTimeZoneName != null && id != null) {
                        formatter.setTimeZone(new SimpleTimeZone(Integer.valueOf(id), defaultTimeZoneName));
                    }
                    Calendar c = Calendar.getInstance(defaultTimeZone);
                    copydata = formatter.format(c.getTime());
                    if (defaultTimeZoneName != null) {
                        copydata += " " + "(" + defaultTimeZoneName + ")";
                    }
                }
                ViewUtil.copyToClipBoard(getCliqUser(ProfileFragment.this), copydata);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile from local tables on every resume, so changes stored while the
        // fragment was paused show up. For guest ids setValues returns at once.
        setValues();
    }

    // Static entry points used by the inner classes and the listener classes of this package.
    public static ProfileAdapter getAdapter(ProfileFragment fragment) {
        return fragment.adapter;
    }

    public static String getChid(ProfileFragment fragment) {
        return fragment.chid;
    }

    public static CliqUser getCliqUser(ProfileFragment fragment) {
        return fragment.cliqUser;
    }

    public static String getName(ProfileFragment fragment) {
        return fragment.name;
    }

    public static void handleFetchedDetails(ProfileFragment profileFragment, String msg, Hashtable hashtable) {
        profileFragment.applyFetchedDetails(msg, hashtable);
    }

    /**
     * Replaces the stored user info. Old rows for this user are deleted only when the result is
     * non-empty, so a null or empty answer keeps the cached data. Then insertUserData stores the
     * hashtable, and ProfileRunnable with mode 1 is posted to the UI thread. If the fragment has
     * detached, requireActivity throws and the catch logs it.
     */
    private void applyFetchedDetails(String msg, Hashtable hashtable) {
        try {
            if (hashtable != null && !hashtable.isEmpty() && userid != null) {
                UserInfoDataQueries.INSTANCE.deleteInfoDataByZUid(cliqUser, userid);
            }
            ChatServiceUtil.insertUserData(cliqUser, hashtable);
            requireActivity().runOnUiThread(new ProfileRunnable(this, 1));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static String getUserId(ProfileFragment fragment) {
        return fragment.userid;
    }

    public static String getEmail(ProfileFragment fragment) {
        return fragment.email;
    }

    public static GuestChatMember getGuestChatMember(ProfileFragment fragment) {
        return fragment.guestChatMember;
    }

    public static String getPhoneNo(ProfileFragment fragment) {
        return fragment.phoneno;
    }

    /**
     * Used by MyHandler and the invite dialog; it is null until onViewCreated builds it.
     */
    public static LoadingProgressDialog getLoadingProgressDialog(ProfileFragment fragment) {
        return fragment.loadingProgressDialog;
    }

    public static void onScrollChange(ProfileFragment fragment, NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.handleScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dismissDialogImpl(dialog, which);
    }

    public static void onDeleteDialogDismissed(ProfileFragment fragment, DialogInterface dialog) {
        fragment.handleDeleteDialogDismiss(dialog);
    }

    public static void onAcceptClicked(ProfileFragment fragment, View v) {
        fragment.handleAcceptClick(v);
    }

    public static void onDeleteClicked(ProfileFragment fragment, View v) {
        fragment.handleDeleteClick(v);
    }

    public static void onProfilePhotoClicked(ProfileFragment fragment, View view, View v) {
        fragment.handleProfilePhotoClick(view, v);
    }

    public static void onIgnoreClicked(ProfileFragment fragment, View v) {
        fragment.handleIgnoreClick(v);
    }

    public static void allowProfilePicClick(ProfileFragment fragment) {
        fragment.allowProfilePicClick();
    }

    /**
     * Exposes AskInviteOption; callers show the returned dialog themselves.
     */
    public static AlertDialog createInviteDialog(ProfileFragment fragment) {
        return fragment.AskInviteOption();
    }

    /**
     * Calls updateGuestChatUI, which queries by CHATID when the user id is only "$". The user id
     * must already be set.
     */
    public static void refreshGuestChatUi(ProfileFragment fragment) {
        fragment.updateGuestChatUI();
    }

    /**
     * One link with two meanings. For a guest profile it blocks or unblocks at once, with no
     * confirmation. Otherwise it shows the delete confirmation and applies the account's font to
     * it.
     */
    private void handleDeleteClick(View v) {
        if (isGuestChatProfile()) {
            blockOrUnblockUser();
        } else {
            AlertDialog alertDialog = AskDeleteOption();
            alertDialog.show();
            ThemeUtil.setFont(cliqUser, alertDialog);
        }
    }

}
