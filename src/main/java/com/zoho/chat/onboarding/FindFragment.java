/*
 * Collects a teammate's email address during onboarding and asks the server which app account that
 * address belongs to. When the fragment is given a non-empty "private_domain_id" argument, it
 * instead sends a request to join that account. onCreateView wires the views and a text watcher
 * that tints the button by email validity. A click on a valid address sets isClicked and calls
 * getCompany, which fetches an OAuth token, then builds and queues a Volley request. A successful
 * reply replaces this fragment in R.id.framelayout with WaitingFragment, AlreadyInvitedFragment or
 * FoundFragment; failure paths reset the button and isClicked and usually show an alert, and error
 * codes 9006 or 9007 start a sign-out through invalidTicket.
 */
package com.zoho.chat.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import boofcv.generate.CellValueSteps;
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.SignOutUtils;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.VolleyController;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Onboarding screen that looks up or joins an app account by a teammate's email; its mode is fixed
 * by the fragment arguments read in getPrivateDomainAccId.
 */
public class FindFragment extends Fragment {

    private EditText emailid;
    private RelativeLayout findbtn;
    private FontTextView findbtn_text;
    private ProgressBar findbtn_progress;
    /**
     * Kept as a field so onDestroy can detach the same watcher instance that onCreateView
     * attached.
     */
    private FindFragment.MyTextWatcher myTextWatcher;
    /**
     * Guards against sending a second request while one is in flight; set before getCompany and
     * cleared on each failure path, but left set on success because the fragment is then replaced.
     */
    private boolean isClicked;

    private FontTextView colleage_title;
    private FontTextView colleage_subtitle;
    private LinearLayout find_another_layout;
    private FontTextView find_another;

    public FindFragment() {
        // Required empty public constructor
    }

    /**
     * Re-tints the find button and the email underline on every edit, so the enabled look follows
     * the current input.
     */
    public class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // An empty field always shows the disabled colour; any text defers to enableCreate,
            // which also checks the email format.
            if(charSequence != null && charSequence.length() != 0){
                enableCreate();
            }
            else{
                findbtn.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.btndisabled), PorterDuff.Mode.MULTIPLY);
            }
            // Resets the underline to the app colour on each keystroke, clearing the error tint
            // that a failed click may have applied.
            emailid.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    /**
     * Colours the button with the app colour only when the button label is non-empty and the email
     * field matches Patterns.EMAIL_ADDRESS, otherwise with the disabled colour; the tint is visual
     * only, since the click handler repeats its own check.
     */
    private void enableCreate(){
        if(findbtn_text.getText().toString().trim().length() > 0 && isValidEmail(emailid.getText().toString())){
            findbtn.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.MULTIPLY);
        }
        else{
            findbtn.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.btndisabled), PorterDuff.Mode.MULTIPLY);
        }
    }

    public boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ob_find, container, false);
        colleage_title = (FontTextView) rootView.findViewById(R.id.colleage_title);
        colleage_subtitle = (FontTextView) rootView.findViewById(R.id.colleage_subtitle);
        findbtn = (RelativeLayout) rootView.findViewById(R.id.findbtn);
        findbtn_text = (FontTextView) rootView.findViewById(R.id.findbtn_text);
        findbtn_progress = (ProgressBar) rootView.findViewById(R.id.findbtn_progress);
        emailid = (EditText) rootView.findViewById(R.id.emailid);
        emailid.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);

        // Assigns the same watcher to both the local variable and the field, so the instance
        // registered here is the one onDestroy removes.
        FindFragment.MyTextWatcher myTextWatcher = this.myTextWatcher = new FindFragment.MyTextWatcher();
        emailid.addTextChangedListener(myTextWatcher);
        // Focus is requested here so that the keyboard forced open in onViewCreated types into the
        // email field.
        emailid.requestFocus();

        isClicked = false;

        find_another_layout = (LinearLayout) rootView.findViewById(R.id.find_another_layout);
        find_another = (FontTextView) rootView.findViewById(R.id.find_another);
        // Private-domain mode swaps the title, subtitle and button text for the join-request
        // wording and shows the link to restart onboarding; the plain lookup mode hides that link.
        if(isPrivateDomain()) {
            colleage_title.setText(getString(R.string.chat_onboarding_private_domain_colleage_title));
            colleage_subtitle.setText(getString(R.string.chat_onboarding_private_domain_colleage_subtitle));
            findbtn_text.setText(getString(R.string.chat_onboarding_private_domain_colleage_btn));
            find_another_layout.setVisibility(View.VISIBLE);
        } else {
            colleage_title.setText(getString(R.string.chat_onboarding_find));
            colleage_subtitle.setText(getString(R.string.chat_onboarding_find_desc));
            findbtn_text.setText(getString(R.string.chat_onboarding_findbtn));
            find_another_layout.setVisibility(View.GONE);
        }

        ViewUtil.setFont(CommonUtil.getCurrentUser(), findbtn_text, FontUtil.getTypeface("Roboto-Medium"));

        // Tints the spinner white so it stays visible on the coloured button while getCompany
        // runs.
        findbtn_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        // The button starts with the disabled tint and changes only once the text watcher sees
        // input.
        findbtn.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.btndisabled), PorterDuff.Mode.MULTIPLY);

        findbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a request is pending, so rapid taps cannot queue duplicate
                // lookups.
                if(isClicked==true){
                    return;
                }
                // The trimmed text must be non-empty and a valid email before the analytics action
                // is logged and the request starts.
                if(emailid.getText().toString().trim().length() > 0 && isValidEmail(emailid.getText().toString().trim())){
                    ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Find company to join", "Find specified company");

                    isClicked = true;
                    getCompany();
                }
                // Runs even after getCompany was started: an invalid address tints the underline
                // with the error colour, and a valid one restores the app colour.
                if(!isValidEmail(emailid.getText().toString().trim())){
                    emailid.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.onboarding_error), PorterDuff.Mode.SRC_ATOP);
                } else {
                    emailid.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
                }
            }
        });

        find_another.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
                // NEW_TASK with CLEAR_TOP brings OnBoardingActivity to the front and, if it is
                // already in the task, clears the activities above it, restarting onboarding from
                // its first screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Updates the static onboarding state each time this view is built, so the host shows this
        // step's progress value.
        OnBoardingActivity.finish = false;
        OnBoardingActivity.setProgressBar(40);

        return rootView;
    }

    /**
     * Swaps the button label for the spinner, then obtains an OAuth token asynchronously; all
     * network work happens inside the token listener.
     */
    private void getCompany(){
        findbtn_text.setVisibility(View.GONE);
        findbtn_progress.setVisibility(View.VISIBLE);

        CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

        IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), new IAMOAUTH2Util.Listener() {
            @Override
            public void onError() {
                // The token callback can arrive after the fragment has left its activity; in that
                // case nothing is touched, and isClicked stays as it was.
                if(getActivity() == null || !isAdded()){
                    return;
                }
                // Posts the reset and the alert to the UI thread because view changes and dialogs
                // must run there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                        findbtn_text.setVisibility(View.VISIBLE);
                        findbtn_progress.setVisibility(View.GONE);
                        showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                    }
                });
            }

            @Override
            public void onComplete(final String iamOauthToken) {
                // Reads the email again at callback time, so an edit made while the token was
                // being fetched is what gets sent.
                String email = emailid.getText().toString().trim();
                try {
                    email = URLEncoder.encode(email, "UTF-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // 0 is Volley's Request.Method.GET, used for the plain account lookup; only the
                // private-domain join switches to POST.
                int method = 0;
                String url = URLConstants.getAppNetworkUrl(CommonUtil.getCurrentUser()) + "/getappaccountid.api?teammate_mailid="+email;

                if(isPrivateDomain()) {
                    method = Request.Method.POST;
                    // The join request carries the encoded email plus the account id taken from
                    // the fragment arguments as zaaid.
                    url = URLConstants.getAppNetworkUrl(CommonUtil.getCurrentUser()) + "/requesttojoinappaccount.api?teammate_mailid=" + email + "&zaaid=" + getPrivateDomainAccId();
                }

                com.android.volley.Request<String> request = new StringRequest(method, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Unwraps the body through HttpDataWraper into a list and takes its
                            // first element as the result table; an empty list or any unexpected
                            // type throws and is handled by the catch below.
                            Hashtable hashtable = (Hashtable) ((ArrayList) HttpDataWraper.getObject(HttpDataWraper.getString(response))).get(0);

                            // The useful payload is nested under "objString"; a reply without it
                            // is treated as a failed lookup.
                            if (hashtable.containsKey("objString")) {

                                Hashtable ht = (Hashtable) hashtable.get("objString");

                                if(isPrivateDomain()) {
                                    // A join reply counts as successful only if it names the
                                    // account; the name is saved in the user's shared preferences
                                    // before the waiting screen is shown.
                                    if (ht.containsKey("AppAccountName")) {
                                        String AppAccountName = (String) ht.get("AppAccountName");
                                        final SharedPreferences active = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
                                        final SharedPreferences.Editor editor = active.edit();
                                        editor.putString("AppAccountName", AppAccountName);
                                        // commit writes synchronously, so the saved name is
                                        // present before the fragment transaction begins.
                                        editor.commit();
                                        ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "JOIN_ORG_REQUESTED");
                                        Fragment fragment = new WaitingFragment();
                                        Bundle b = new Bundle();
                                        // The "live" flag is passed to WaitingFragment as its only
                                        // argument.
                                        b.putBoolean("live", true);
                                        fragment.setArguments(b);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                        transaction.replace(R.id.framelayout, fragment);
                                        // Added under the name "found" so the back button returns
                                        // to this screen.
                                        transaction.addToBackStack("found");
                                        transaction.commit();
                                    }
                                    else{
                                        isClicked = false;
                                        findbtn_text.setVisibility(View.VISIBLE);
                                        findbtn_progress.setVisibility(View.GONE);
                                        showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                    }
                                    // Returns so that the private-domain path never falls into the
                                    // lookup handling below.
                                    return;
                                } else {
                                    if (ht.containsKey("AppAccountId")) {
                                        // String.valueOf accepts either a Boolean or a String
                                        // value, so both true and "true" select
                                        // AlreadyInvitedFragment; a missing key yields "null" and
                                        // selects FoundFragment.
                                        boolean isInvitedToOrg = "true".equals(String.valueOf(ht.get("is_invitedtoorg")));
                                        String AppAccountName = (String) ht.get("AppAccountName");
                                        String AppAccountId = (String) ht.get("AppAccountId");
                                        Fragment fragment = isInvitedToOrg ? new AlreadyInvitedFragment() : new FoundFragment();
                                        ViewUtil.hideSoftKeyboard(getActivity());
                                        Bundle b = new Bundle();
                                        b.putString("AppAccountName", AppAccountName);
                                        b.putString("AppAccountId", AppAccountId);
                                        // Passes the account name, the account id and the trimmed,
                                        // unencoded email to the next screen.
                                        b.putString("teammate_mailid", emailid.getText().toString().trim());
                                        fragment.setArguments(b);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                        transaction.replace(R.id.framelayout, fragment);
                                        transaction.addToBackStack("find");
                                        transaction.commit();
                                    }
                                    else{
                                        isClicked = false;
                                        findbtn_text.setVisibility(View.VISIBLE);
                                        findbtn_progress.setVisibility(View.GONE);
                                        showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                    }
                                }
                            } else {
                                isClicked = false;
                                findbtn_text.setVisibility(View.VISIBLE);
                                findbtn_progress.setVisibility(View.GONE);
                                showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            isClicked = false;
                            findbtn_text.setVisibility(View.VISIBLE);
                            findbtn_progress.setVisibility(View.GONE);
                            if(isAdded()){
                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        error.printStackTrace();
                        // Error callbacks for a detached fragment are dropped after printing the
                        // stack trace.
                        if(getActivity() == null || !isAdded()){
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    findbtn_text.setVisibility(View.VISIBLE);
                                    findbtn_progress.setVisibility(View.GONE);
                                    isClicked = false;
                                    // A missing networkResponse, for example on a timeout or no
                                    // connection, throws NullPointerException, which the first
                                    // catch turns into the generic error alert.
                                    String response = new String(error.networkResponse.data, "UTF-8");
                                    Hashtable featurehashtable = null;
                                    Object obj = HttpDataWraper.getObject(response);
                                    // The error body may be a list whose first element is the
                                    // table, or the table itself; any other shape leaves
                                    // featurehashtable null and no dialog is shown.
                                    if (obj instanceof ArrayList) {
                                        featurehashtable = (Hashtable) ((ArrayList) HttpDataWraper.getObject(response)).get(0);
                                    } else if (obj instanceof Hashtable) {
                                        featurehashtable = (Hashtable) obj;
                                    }
                                    if(featurehashtable != null){
                                        // The code is read from the nested "data" table; a missing
                                        // key or a non-integer value raises an exception caught
                                        // below, giving the generic alert.
                                        int errorcode = (int)((Hashtable)featurehashtable.get("data")).get("error_code");
                                        // Codes 9006 and 9007 sign the user out instead of showing
                                        // a message; 5006 has its own text and every other code
                                        // gets the generic one.
                                        if(errorcode == 9006 || errorcode == 9007){
                                            invalidTicket();
                                        }
                                        else if(errorcode == 5006){
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5006));
                                        } else{
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                        }
                                    }
                                }catch(NullPointerException e){
                                    showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                }catch (ClassCastException e){
                                    showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                }catch (Exception e){
                                    e.printStackTrace();
                                    showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                }
                            }
                        });
                    }
                }){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Starts from a mutable map with X-XHR-Exception set to true, adds the
                        // Authorization header built from the fetched token, then lets
                        // IAMTokenUtil add its own entries to the same map.
                        HashMap<String, String> headers = CellValueSteps.mapOf("X-XHR-Exception", "true");
                        headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(iamOauthToken));
                        IAMTokenUtil.setCustomRequestHeaders(headers);
                        return headers;
                    }
                };
                // A timeout of 0 and a retry count of -1 mean Volley makes no further attempt
                // after the first one fails.
                request.setRetryPolicy(new DefaultRetryPolicy(0,
                        -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                VolleyController.getInstance().addToRequestQueue(request);
            }
        });

    }

    /**
     * Returns the "private_domain_id" argument, or null when there are no arguments or the key is
     * absent; exceptions are swallowed and also give null.
     */
    private String getPrivateDomainAccId() {
        String privateDomainAccId = null;
        try {
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("private_domain_id")) {
                privateDomainAccId = bundle.getString("private_domain_id");
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return privateDomainAccId;
    }

    /**
     * True only for a non-null, non-empty id, so an argument of "" keeps the plain lookup mode; it
     * is re-read on every call, both in the UI setup and inside the response handlers.
     */
    private boolean isPrivateDomain() {
        String privateDomainAccId = getPrivateDomainAccId();
        if(privateDomainAccId != null && !privateDomainAccId.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Two independent steps: local sign-out markers first, then the full sign-out on a background
     * pool; a failure in the first block does not stop the second.
     */
    private void invalidTicket(){
        try {
            // Unregisters push messaging, removes geofences, writes the "signout" preference flag
            // and clears the stored session id for the current user.
            SharedPreferences active = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
            ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
            MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
            SharedPreferences.Editor editor = active.edit();
            editor.putString("signout","signout");
            editor.commit();
            PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Runs SignOutUtils on ImageUtils' pool so the sign-out work stays off the UI thread;
            // getActivity is read when the task runs, so it may be null if the fragment has
            // detached by then.
            ImageUtils.INSTANCE.pool.submit(new Runnable() {

                @Override
                public void run() {
                    SignOutUtils signOutUtils = new SignOutUtils();
                    try {
                        signOutUtils.execute(CommonUtil.getCurrentUser(), getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-button alert with the given message and applies the user's font; any failure,
     * such as a null activity, is only printed.
     */
    private void showInvalidDialog(String message){
        try {
            android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(getActivity()).setMessage(message)
                    .setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok),new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }

                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).create();
            alertDialog.show();
            ThemeUtil.setFont(CommonUtil.getCurrentUser(), alertDialog);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher saved in onCreateView so that text changes stop calling back into
        // this fragment.
        if(myTextWatcher != null){
            emailid.removeTextChangedListener(myTextWatcher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment pauses, for example when a result screen
        // replaces it.
        ViewUtil.hideSoftKeyboard(requireActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forces the soft keyboard open as soon as the view exists, pairing with the focus
        // requested on the email field in onCreateView.
        InputMethodManager editTextIMM = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        editTextIMM.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
