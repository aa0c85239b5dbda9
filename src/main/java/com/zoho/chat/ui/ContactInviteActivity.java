/*
 * Keeps the invite screen's state in one binding, one adapter and the latest trimmed text
 * (searchText), which ties together three flows. Typing updates searchText and re-posts searchTask
 * on mhandler, so fetchSuggestions runs only once typing pauses; GetORGUsersInfoUtil answers
 * through onUsersLoaded, which looks the returned zuids up in the local contacts and passes rows
 * to showSuggestions on the UI thread, while searchReceiver clears the list when a fetch for the
 * current text found nobody. Tapping a suggestion or the invite button opens showAskDialog, whose
 * positive button calls sendInvite. MyPEXEventHandler then brings the button back through
 * resetInviteButton, on the UI thread.
 */
package com.zoho.chat.ui;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import android.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.ContactInviteListAdapter;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.databinding.ContactnewinviteBinding;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import kotlin.Unit;

/**
 * Screen for inviting someone as a contact. The user types an email address and sends the invite
 * (addcontact.api with the address as "ulist"), or picks one of the org users suggested for the
 * typed text. Suggestions are fetched from the server 500 ms after typing stops.
 */
public class ContactInviteActivity extends BaseThemeActivity {

    /**
     * Debounce delay in milliseconds, measured from the last text change.
     */
    private static final long SEARCH_DELAY = 500;

    private CliqUser cliqUser;
    private ContactnewinviteBinding binding;
    private ContactInviteListAdapter adapter;
    private final Handler mhandler = new Handler(Looper.getMainLooper());
    private final GetORGUsersInfoUtil orgUsersInfoUtil = new GetORGUsersInfoUtil();
    /**
     * Stays null until the first edit, so the first fetch made in onCreate is unfiltered.
     */
    private String searchText = null;
    /**
     * One Runnable instance is kept so removeCallbacks can cancel the pending search before a new
     * one is posted.
     */
    private final Runnable searchTask = this::fetchSuggestions;

    /**
     * GetORGUsersInfoUtil sends a "search" broadcast carrying only "msg" when the fetch for that
     * text brought no users; the suggestions are then cleared if the text is still the current one.
     */
    private final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The broadcast counts only as an empty result when it is a "contactsrch" message that
            // carries no "zuidlist".
            if (extras != null && "contactsrch".equalsIgnoreCase(extras.getString("message")) && !extras.containsKey("zuidlist")) {
                String msg = extras.getString("msg");
                // A reply for text the user has since changed is ignored, so a slow empty result
                // cannot wipe suggestions for newer text.
                if (msg != null && msg.equals(searchText)) {
                    showSuggestions(new ArrayList<>());
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cliqUser = CommonUtil.getCurrentUser(this, getIntent().getStringExtra("currentuser"));
        binding = ContactnewinviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.getRoot());
        ActionBar supActionBar = getSupportActionBar();
        if (supActionBar != null) {
            supActionBar.setDisplayHomeAsUpEnabled(true);
            supActionBar.setTitle(getString(R.string.chat_dialog_title_invitecontact));
        }

        // The first callback opens the tapped user's profile; the second opens the invite dialog,
        // and does nothing when the suggestion has no email.
        adapter = new ContactInviteListAdapter(cliqUser, (zuid, name) -> {
            openProfile(zuid, name);
            return Unit.INSTANCE;
        }, (email, name, zid) -> {
            if (email != null) {
                showAskDialog(email, name);
            }
            return Unit.INSTANCE;
        });
        binding.newContactInviteList.setLayoutManager(new LinearLayoutManager(this));
        binding.newContactInviteList.setAdapter(adapter);

        binding.inviteContactProgress.setVisibility(View.GONE);
        binding.contactInviteBtnParent.setOnClickListener(new ActivityClickListener(this, 7));
        binding.contactInviteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString().trim();
                // The invite button shows only while the trimmed text is non-empty; for example,
                // three spaces hide it.
                binding.contactInviteBtnParent.setVisibility(searchText.isEmpty() ? View.GONE : View.VISIBLE);
                // Cancelling before re-posting means typing "a" then "ab" within 500 ms fires a
                // single fetch, for "ab".
                mhandler.removeCallbacks(searchTask);
                mhandler.postDelayed(searchTask, SEARCH_DELAY);
            }
        });
        // Hidden again after the watcher is attached, since the field starts empty.
        binding.contactInviteBtnParent.setVisibility(View.GONE);
        // Registered before the first fetch so an empty result for it is not missed; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(searchReceiver, new IntentFilter("search"));//No I18N
        showEmptyState(getString(R.string.contact_invite_clicktoadd));
        // searchText is still null here, so this loads the unfiltered first page.
        fetchSuggestions();
        refreshTheme(false);
    }

    @Override
    protected void onDestroy() {
        // Drops a search still waiting on the main looper so it cannot run after the screen is
        // gone.
        mhandler.removeCallbacks(searchTask);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(searchReceiver);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void refreshTheme(boolean isrecreate) {
        try {
            // Color.parseColor throws on a malformed color string; the catch then skips the
            // remaining theming and the recreate.
            int appColor = Color.parseColor(ColorConstants.getAppColor(cliqUser));
            binding.toolBar.getRoot().setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
            ViewUtil.setTypeFace(cliqUser, binding.toolBar.getRoot());
            binding.contactInviteBtn.setTextColor(appColor);
            binding.newContactInviteSugText.setTextColor(appColor);
            ViewUtil.setCursorColor(binding.contactInviteText, appColor);
            if (isrecreate) {
                recreate();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Fetches org users matching the typed text; an empty text fetches the first page of users. */
    private void fetchSuggestions() {
        // Both null and "" become a null query, which GetORGUsersInfoUtil treats as no filter.
        String query = searchText == null || searchText.isEmpty() ? null : searchText;
        orgUsersInfoUtil.execute(cliqUser, null, query, this::onUsersLoaded, false);
    }

    /**
     * Runs on the fetch thread with the zuids of the users found. Only users with an email, other
     * than the current user, are suggested.
     */
    private void onUsersLoaded(List list) {
        final ArrayList<HashMap<String, Object>> invitesList = new ArrayList<>();
        StringBuilder zuids = new StringBuilder();
        for (Object zuid : list) {
            // Null entries and the current user's own zuid are skipped, so nobody is offered an
            // invite to themselves.
            if (zuid == null || zuid.toString().equals(cliqUser.getZuid())) {
                continue;
            }
            if (zuids.length() > 0) {
                zuids.append(",");
            }
            // Builds a quoted, comma-separated list with single quotes doubled; for example, zuids
            // 111 and 2'2 give '111','2''2'.
            zuids.append("'").append(zuid.toString().replace("'", "''")).append("'");
        }
        // With no usable zuid the lookup is skipped and an empty list still reaches
        // showSuggestions, so the empty state updates.
        if (zuids.length() > 0) {
            Cursor cursor = null;
            try {
                cursor = ZohoContactQueries.INSTANCE.getContactsByZuidsWhereEmailNotNull(cliqUser, zuids.toString());
                while (cursor.moveToNext()) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("ZUID", cursor.getString(cursor.getColumnIndexOrThrow("ZUID")));
                    item.put("DNAME", cursor.getString(cursor.getColumnIndexOrThrow("DNAME")));
                    item.put("EMAIL", cursor.getString(cursor.getColumnIndexOrThrow("EMAIL")));
                    item.put("ZOID", cursor.getString(cursor.getColumnIndexOrThrow("ZOID")));
                    invitesList.add(item);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Adapter and views may be touched only on the UI thread, and this method runs on the
        // fetch thread.
        runOnUiThread(() -> showSuggestions(invitesList));
    }

    private void showSuggestions(List<HashMap<String, Object>> invitesList) {
        adapter.changeList(invitesList);
        if (invitesList.isEmpty()) {
            // No text means no search has been made, so the prompt to add an address is shown
            // instead of "no result".
            if (searchText == null || searchText.isEmpty()) {
                showEmptyState(getString(R.string.contact_invite_clicktoadd));
            } else {
                showEmptyState(getString(R.string.chat_search_noresult));
            }
        } else {
            // Only a non-empty list reveals the header and the list and hides the empty view.
            binding.newContactEmptyViewParent.setVisibility(View.GONE);
            binding.newContactInviteSugText.setVisibility(View.VISIBLE);
            binding.newContactInviteList.setVisibility(View.VISIBLE);
        }
    }

    private void showEmptyState(String text) {
        binding.newContactInviteList.setVisibility(View.GONE);
        binding.newContactInviteSugText.setVisibility(View.GONE);
        binding.newContactEmptyViewText.setText(text);
        binding.newContactEmptyViewParent.setVisibility(View.VISIBLE);
    }

    private void openProfile(String zuid, String name) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("userid", zuid);
        intent.putExtra("username", name);
        intent.putExtra("currentuser", cliqUser.getZuid());
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.enter, R.anim.idle).toBundle());
    }

    /**
     * username is only shown in the message; emailid is what gets invited.
     */
    private void showAskDialog(final String emailid, String username) {
        AlertDialog ad = new AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser))
                .setTitle(getResources().getString(R.string.chat_dialog_title_invitecontact))
                .setMessage(getResources().getString(R.string.chat_dialog_message_invitecontact, username))
                .setPositiveButton(getResources().getString(R.string.chat_contact_menu_contactinvite), (dialog, which) -> {
                    // The request is sent first, then the dialog closes.
                    sendInvite(emailid);
                    dismissAskDialog(dialog, which);
                })
                .setNegativeButton(getResources().getString(R.string.vcancel), new ChoiceDialogClickListener(8))
                .setOnCancelListener(dialog -> ActionsUtils.sourceAction(cliqUser, "Contact invite", "Invite", "Cancel"))
                .create();
        ad.show();
        ThemeUtil.setFont(cliqUser, ad);
    }

    /**
     * Sends addcontact.api for the address. The button is swapped for the progress bar until
     * MyPEXEventHandler reports back.
     */
    private void sendInvite(String emailid) {
        // With no network, nothing is sent and the button and text stay as they are.
        if (!ChatServiceUtil.isNetworkAvailable()) {
            ViewUtil.showToastMessage(this, getResources().getString(R.string.chat_network_nointernet));
            return;
        }
        hideKeyboard();
        // The button stays hidden until resetInviteButton runs from a response, failure, timeout
        // or the catch below.
        binding.contactInviteBtnParent.setVisibility(View.GONE);
        binding.inviteContactProgress.setVisibility(View.VISIBLE);
        try {
            Hashtable requestValue = new Hashtable();
            // The address goes in the "ulist" parameter of the POST body.
            requestValue.put("ulist", emailid);
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "addcontact.api"), requestValue);//No I18N
            request.setHandler(new MyPEXEventHandler(this));
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setMethod("POST");//No I18N
            // The common header is added only when ChatServiceUtil.isArattai() is true.
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(cliqUser.getZuid(), request);
        } catch (Exception | com.zoho.wms.common.pex.PEXException e) {
            Log.getStackTraceString(e);
            resetInviteButton(this);
            ViewUtil.showToastMessage(this, getResources().getString(R.string.chat_error_message));
        }
    }

    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.contactInviteText.getWindowToken(), 0);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private static void resetInviteButton(ContactInviteActivity activity) {
        activity.binding.inviteContactProgress.setVisibility(View.GONE);
        // Applies the same rule as afterTextChanged, reading the field again because the text may
        // have changed or been cleared since sending.
        String text = activity.binding.contactInviteText.getText() == null ? "" : activity.binding.contactInviteText.getText().toString().trim();
        activity.binding.contactInviteBtnParent.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The invite button: the typed text must be an email address before the ask dialog opens. */
    public static void onInviteClick(ContactInviteActivity activity, View v) {
        String email = activity.binding.contactInviteText.getText() == null ? "" : activity.binding.contactInviteText.getText().toString().trim();
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ViewUtil.showToastMessage(activity, activity.getResources().getString(R.string.contact_invite_invalid_email));
            return;
        }
        ActionsUtils.sourceAction(activity.cliqUser, "Contact invite", "Invite", "Email");
        // A typed address has no display name, so the address also fills the dialog message.
        activity.showAskDialog(email, email);
    }

    public static void dismissAskDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void cancelAskDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /** Result of the addcontact.api request; success is handed to the UI thread with the response. */
    public static class MyPEXEventHandler implements PEXEventHandler {

        /**
         * Held for the request's lifetime so the callbacks can reach the views.
         */
        private final ContactInviteActivity activity;

        public MyPEXEventHandler(ContactInviteActivity activity) {
            this.activity = activity;
        }

        /**
         * Reads d.data.status from the response. On success the typed text is cleared; either way
         * the button comes back and the result is shown as a toast.
         */
        public static void onInvitationResponse(PEXResponse pexResponse, ContactInviteActivity activity) {
            boolean status = false;
            try {
                if (pexResponse != null && pexResponse.get() != null) {
                    // Any missing level of d → data → status, or a non-Boolean status, throws into
                    // the catch and leaves status false.
                    status = (Boolean) ((Hashtable) ((Hashtable) ((Hashtable) pexResponse.get()).get("d")).get("data")).get("status");
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            if (status) {
                // Clearing the field fires afterTextChanged, which hides the button and schedules
                // an unfiltered suggestion fetch.
                activity.binding.contactInviteText.setText("");
            }
            resetInviteButton(activity);
            String statusMsg = status ? activity.getResources().getString(R.string.contact_invite_success) : activity.getResources().getString(R.string.contact_invite_failure_common);
            // The application context is used, so the toast is not tied to this screen.
            ViewUtil.showToastMessage(MyApplication.getAppContext(), statusMsg);
        }

        @Override
        public void onBeforeSend(PEXEvent event) {

        }

        @Override
        public void onSuccess(PEXResponse response) {
            // BooleanUiRunnable receives the response and this activity and runs on the UI thread.
            activity.runOnUiThread(new BooleanUiRunnable(response, activity, BooleanUiRunnable.KIND_INVITE_MYPEXEVENT));
        }

        @Override
        public void onProgress(PEXResponse response) {

        }

        @Override
        public void onComplete(PEXResponse response, boolean success) {

        }

        @Override
        public void onFailure(PEXError error) {
            // Failure and timeout differ only in their message; both bring the button back.
            activity.runOnUiThread(() -> {
                resetInviteButton(activity);
                ViewUtil.showToastMessage(activity, activity.getResources().getString(R.string.chat_error_message));
            });
        }

        @Override
        public void onTimeOut(PEXEvent event) {
            activity.runOnUiThread(() -> {
                resetInviteButton(activity);
                ViewUtil.showToastMessage(activity, activity.getResources().getString(R.string.chat_error_timeout));
            });
        }
    }
}
