/*
 * Shows a form where the user enters a company name and accepts the terms, then creates an app
 * account through an authenticated POST request. onCreateView inflates the layout and wires the
 * listeners. The create button's handler checks the isClicked and isAgreedToTerms flags and the
 * name length before calling createCompany. createCompany first fetches an OAuth token
 * asynchronously, then sends a Volley request. A reply that carries an account id marks the user
 * onboarded and opens MyBaseActivity, while error codes map to message dialogs or to a sign-out
 * through invalidTicket. isClicked blocks a second submission while a request is pending, and the
 * failure paths clear it so the user can retry.
 */
package com.zoho.chat.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.MyBaseActivity;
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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class RegisterFragment extends Fragment {
    private Button createbtn;
    private FontEditTextLight companyname;
    private FontTextView companynamerules;
    private CheckBox requesttojoin;
    private CheckBox agree_to_terms;
    private FontTextView chatonboardingcreate;
    private MyTextWatcher myTextWatcher;
    /**
     * isAgreedToTerms mirrors the terms checkbox. isClicked is set when a request starts and
     * cleared on failure so the button works again.
     */
    private boolean isAgreedToTerms, isClicked;
    /**
     * Name passed in through the fragment arguments, used to prefill the name field.
     */
    private String existing_orgdname;

    public RegisterFragment() {
        // Required empty public constructor
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * This method Create COMPANY
     */
    private void createCompany() {
        CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
        // The name is read now, on the UI thread, so the value sent is what was on screen at the
        // press, not whatever the field holds when the token arrives.
        final String dnameCopy = companyname.getText().toString();
        // The token arrives asynchronously. onComplete builds and queues the request, and onError
        // clears isClicked and shows the generic error.
        IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(final String iamOauthToken) {
                String d_name = dnameCopy;
                String domainName = d_name;
                // The name is encoded for the query string, e.g. "Acme Inc" becomes "Acme+Inc". If
                // encoding throws, the raw name is sent.
                try {
                    domainName = URLEncoder.encode(d_name, "UTF-8");
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                String ticketUrl = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "createappaccount.api")+"?dname="+domainName;
                Request<String> ticketRequest = new StringRequest(Request.Method.POST, ticketUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley may answer after the fragment has left its activity. With no
                        // activity, nothing is done with the reply.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        // The body is unwrapped, then parsed as a list whose first
                                        // element is a Hashtable. A cast failure or an empty list
                                        // lands in the catch below.
                                        String responseString = HttpDataWraper.getString(response);
                                        Hashtable dataHash = (Hashtable) ((ArrayList) HttpDataWraper.getObject(responseString)).get(0);
                                        if (dataHash.containsKey("objString")){
                                            Hashtable objString = (Hashtable) dataHash.get("objString");
                                            // The presence of appaccountid is the only success
                                            // marker.
                                            if (objString.containsKey("appaccountid")){
                                                OnBoardingActivity.finish = true;
                                                SharedPreferences.Editor edit = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid()).edit();
                                                edit.putBoolean("isonboarded", true);
                                                edit.putString("AppAccountName",dnameCopy);
                                                // commit writes synchronously, so the onboarding
                                                // flag and the name are stored before the next
                                                // activity starts.
                                                edit.commit();
                                                Intent intent = new Intent(getActivity(), MyBaseActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                            } else {
                                                // A reply without an account id re-enables the
                                                // button and shows the generic error.
                                                isClicked = false;
                                                showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                            }
                                        }else{
                                            // A reply without objString only re-enables the
                                            // button; no dialog is shown.
                                            isClicked = false;
                                        }
                                    } catch (Exception e) {
                                        Log.getStackTraceString(e);
                                        isClicked = false;
                                        // getString throws when the fragment is not attached,
                                        // hence the isAdded check.
                                        if (RegisterFragment.this.isAdded()) {
                                            showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                        }
                                    }
                                }
                            });
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        error.printStackTrace();
                        // Errors are handled only while attached. Otherwise isClicked keeps its
                        // value.
                        if (getActivity() != null && RegisterFragment.this.isAdded()) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        isClicked = false;
                                        // networkResponse is null for failures without a server
                                        // reply, such as timeouts. That NullPointerException is
                                        // caught below and shows the generic error.
                                        String responseString = new String(error.networkResponse.data, "UTF-8");
                                        Hashtable returnObj = (Hashtable) HttpDataWraper.getObject(responseString);
                                        Hashtable dataHash = (Hashtable) returnObj.get("data");
                                        // If error_code is missing, unboxing the null in the
                                        // comparisons throws a NullPointerException, which ends at
                                        // the generic error too.
                                        Integer code = (Integer) dataHash.get("error_code");
                                        // Codes 9006 and 9007 sign the user out through
                                        // invalidTicket. The listed 50xx codes get their own
                                        // messages, and any other code gets the generic one.
                                        if (code == 9006 || code == 9007) {
                                            invalidTicket();
                                        } else if (code == 5002) {
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5002));
                                        } else if (code == 5008) {
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5008));
                                        } else if (code == 5012) {
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5012));
                                        } else if (code == 5013) {
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5013));
                                        } else if (code == 5018) {
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5018));
                                        } else {
                                            showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                        }
                                    } catch (NullPointerException e) {
                                        showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                    } catch (Exception e) {
                                        Log.getStackTraceString(e);
                                        showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                    }
                                }
                            });
                        }
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("X-XHR-Exception", "true");
                        headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(iamOauthToken));
                        IAMTokenUtil.setCustomRequestHeaders(headers);
                        return headers;
                    }
                };
                // A maximum retry count of -1 fails Volley's retry check on the first attempt, so
                // this account-creating POST is never resent. The zero timeout is passed to the
                // connection, where HttpURLConnection treats it as no timeout.
                ticketRequest.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        -1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyController.getInstance().addToRequestQueue(ticketRequest);
            }

            @Override
            public void onError() {
                // Cleared before the attachment check, so the button is usable again even when no
                // dialog can be shown.
                isClicked = false;
                if (getActivity() != null && RegisterFragment.this.isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            // Checked again because the fragment can detach between posting the
                            // runnable and running it.
                            if (RegisterFragment.this.isAdded()) {
                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * No arguments bundle is set, so this instance starts with an empty name field.
     */
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        return fragment;
    }

    /**
     * This method invalidate the current user ticket.
     */
    private void invalidTicket(){
        // Local cleanup runs first and separately from the sign-out task: push unregistration,
        // geofence removal, the "signout" marker and clearing the session id. A failure here is
        // logged and does not stop the sign-out below.
        try {
            SharedPreferences prefs = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
            ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
            MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("signout", "signout");
            editor.commit();
            PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        try {
            // SignOutUtils runs on the ImageUtils pool, off the UI thread. getActivity there may
            // already be null if the fragment has detached.
            ImageUtils.INSTANCE.pool.submit(new Runnable(){
                @Override
                public void run() {
                    SignOutUtils sign = new SignOutUtils();
                    try {
                        sign.execute(CommonUtil.getCurrentUser(),getActivity());
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                }
            });
        } catch (Exception ex) { Log.getStackTraceString(ex); }
    }

    /**
     * This method will show dialog if error not come expected.
     *
     * @param errorMessage message shown in the dialog
     */
    private void showInvalidDialog(String errorMessage){
        // Any failure, such as a null activity, is logged and no dialog appears.
        try {
            AlertDialog alertShowDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(errorMessage)
                    .setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).create();
            alertShowDialog.show();
            // The font is applied after show, once the dialog's views have been built.
            ThemeUtil.setFont(CommonUtil.getCurrentUser(),alertShowDialog);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records the visit to this screen for action tracking.
        ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Register company", "Enable cliq screen visits");
        View view = inflater.inflate(R.layout.fragment_ob_register, container, false);
        createbtn = (Button) view.findViewById(R.id.createbtn);
        companyname = (FontEditTextLight) view.findViewById(R.id.companyname);
        companynamerules = (FontTextView) view.findViewById(R.id.companynamerules);
        requesttojoin = (CheckBox) view.findViewById(R.id.requesttojoin);
        agree_to_terms = (CheckBox) view.findViewById(R.id.agree_to_terms);
        chatonboardingcreate = (FontTextView) view.findViewById(R.id.chatonboardingcreate);
        // A LinkMovementMethod is needed for the spans in the checkbox label to receive clicks.
        agree_to_terms.setLinksClickable(true);
        agree_to_terms.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtil.setFont(CommonUtil.getCurrentUser(),companyname, FontUtil.getTypeface("Roboto-Medium"));
        myTextWatcher = new MyTextWatcher();
        companyname.addTextChangedListener(myTextWatcher);
        // Starts true so the button works before the checkbox is touched. The checkbox listener
        // updates it only when the state changes.
        isAgreedToTerms = true;
        existing_orgdname = null;
        // A prefilled name goes through setText, which also fires the text watcher and resets the
        // field styling.
        if(getArguments()!=null){
            existing_orgdname = getArguments().getString("existing_orgdname");
            companyname.setText(existing_orgdname);
        }
        chatonboardingcreate.setText(getResources().getString(R.string.chat_onboarding_final_register, getResources().getString(R.string.chat_app_full_name)));
        createbtn.setText(getResources().getString(R.string.chat_onboarding_final_register, getResources().getString(R.string.chat_app_full_name)));
        createbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores presses while a request is pending or while the terms are unchecked.
                if(isClicked || !isAgreedToTerms) {
                    return;
                }
                ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "Register company", "Enable Cliq");
                String companyName = companyname.getText().toString();
                // Submits only names of 4 to 30 characters. For example, "abc" sends nothing and
                // gets the error styling below, while "abcd" is sent and styled as valid.
                if (companyName.length()>=4 && companyName.length() <= 30) {
                    isClicked = true;
                    createCompany();
                    // The keyboard is hidden 800 ms after submitting. The call is wrapped because
                    // the activity may be gone by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ViewUtil.hideSoftKeyboard(getActivity());
                            }catch (Exception e){
                                Log.getStackTraceString(e);
                            }
                        }
                    },800);
                }
                // The lower bound here uses the trimmed length, and the upper bound uses the raw
                // length.
                if (companyName.trim().length() >= 4 && companyName.length() <= 30) {
                    companyname.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
                    companynamerules.setTextColor(ContextCompat.getColor(getActivity(),R.color.onboarding_grey));
                    companynamerules.setAlpha(0.5f);
                }else{
                    companyname.getBackground().setColorFilter(ContextCompat.getColor(getActivity(),R.color.onboarding_error), PorterDuff.Mode.SRC_ATOP);
                    companynamerules.setTextColor(ContextCompat.getColor(getActivity(),R.color.onboarding_error));
                    companynamerules.setAlpha(1.0f);
                }
            }
        });

        agree_to_terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new state for the click guard and tints the button with the app
                // colour or the disabled colour.
                isAgreedToTerms = isChecked;
                if (isChecked) {
                    createbtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser()))));
                } else {
                    createbtn.setBackgroundTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.btndisabled)));
                }
            }
        });
        // Resets the onboarding activity's progress bar to step 0.
        OnBoardingActivity.setProgressBar(0);
        // Each URLSpan in the terms label is swapped for a ClickableSpan over the same range. The
        // new span opens the link in a custom tab and draws it underlined in the app colour.
        SpannableString s = new SpannableString(agree_to_terms.getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (final URLSpan urlSpan : spans) {
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        // The tab is launched from the application's current foreground activity.
                        // Any failure is logged.
                        Activity activity = MyApplication.getAppContext().foregrnd;
                        CustomTabsIntent.Builder builder = ViewUtil.getChromeTabBuilder(CommonUtil.getCurrentUser(),null, false);
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(activity, Uri.parse(urlSpan.getURL()));
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.setColor(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())));
                }
            }, s.getSpanStart(urlSpan), s.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // The original URLSpan is removed so it does not also handle the click.
            s.removeSpan(urlSpan);
        }
        agree_to_terms.setText(s);
        return view;
    }

    /**
     * Any edit to the name restores the neutral styling. The error styling returns only on the
     * next button press that fails the length check.
     */
    public class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            companyname.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
            companynamerules.setTextColor(ContextCompat.getColor(getActivity(),R.color.onboarding_grey));
            companynamerules.setAlpha(0.5f);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

}
