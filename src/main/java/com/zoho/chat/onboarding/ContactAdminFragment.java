/*
 * Onboarding screen that lets a user ask the organization admin to enable the app, by posting to
 * "sendregisterrequestmail.api". A button tap sets isClicked to block repeat taps, fetches an
 * OAuth token, then sends the POST with that token in the headers. Success logs an event and
 * replaces the screen with a WaitingFragment flagged "conflict"; a token or request failure clears
 * isClicked and shows an error dialog chosen from the server's error_code. Codes 9006 and 9007
 * instead run invalidTicket, which clears the session and signs the user out in the background.
 */
package com.zoho.chat.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.VolleyController;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ContactAdminFragment extends Fragment {

    private FontTextView desc;
    private Button requestbtn;
    /**
     * Blocks repeat taps while a request is in flight; it is cleared on failures but not on
     * success, since success leaves this screen.
     */
    private boolean isClicked;

    public ContactAdminFragment() {
        // Required empty public constructor
    }

    /**
     * Unregisters push messaging, removes geofences, stores a "signout" marker and clears the
     * session id, then runs SignOutUtils on the image pool thread. The two parts sit in separate
     * try blocks, so a failure in the first still lets the sign-out run.
     */
    private void invalidTicket(){

        try {
            SharedPreferences mSharedPreference = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
                ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
                MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
                SharedPreferences.Editor editor = mSharedPreference.edit();
                editor.putString("signout", "signout");
                // commit writes the marker synchronously, so it is stored before the background
                // sign-out starts.
                editor.commit();
                PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        }catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Sign-out runs on a background pool rather than the UI thread; the activity reference
            // is read when the task runs and may by then be null.
            ImageUtils.INSTANCE.pool.submit(new Runnable() {
                @Override
                public void run() {
                    final SignOutUtils scif = new SignOutUtils();
                    try {
                        scif.execute(CommonUtil.getCurrentUser(), getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static ContactAdminFragment newInstance() {
        ContactAdminFragment fragment = new ContactAdminFragment();
        return fragment;
    }

    private void sendRequest(){

        SharedPreferences mSharedPreference = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
        String ticket = mSharedPreference.getString("ticket", null);

        // The POST is built only after an OAuth token is obtained; without a token, onError shows
        // the generic 1011 dialog.
        IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(final String iamOauthtoken) {
                String url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "sendregisterrequestmail.api");

                StringRequest cfsr = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String data) {
                                // The response body is not read; any success response counts as a
                                // sent request, but only while the fragment still has an activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(),"JOIN_ORG_REQUESTED");
                                        WaitingFragment fragment = new WaitingFragment();
                                        Bundle bundle = new Bundle();
                                        // The "conflict" flag tells WaitingFragment which state to
                                        // show after the request.
                                        bundle.putBoolean("conflict",true);
                                        fragment.setArguments(bundle);
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                        transaction.replace(R.id.framelayout, fragment);
                                        transaction.addToBackStack("contact");
                                        // commitAllowingStateLoss lets the switch happen even if
                                        // the activity has already saved its state, at the cost of
                                        // the transaction possibly being lost on restore.
                                        transaction.commitAllowingStateLoss();
                                    }
                                });
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        error.printStackTrace();

                        // Errors that arrive after the fragment is detached are dropped.
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Clearing the flag first lets the user tap again after any
                                    // error dialog.
                                    setFragmentClicked(ContactAdminFragment.this, false);
                                    // A missing networkResponse, a missing "data" entry or a
                                    // missing "error_code" raises NullPointerException and falls
                                    // to the generic 1011 dialog, and so does any other parse
                                    // failure.
                                    Hashtable ht = (Hashtable) HttpDataWraper.getObject(new String(error.networkResponse.data, "UTF-8"));
                                    Hashtable data = (Hashtable) ht.get("data");
                                    // The failure toast appears once the body parses and has been
                                    // read for "data", before the error code is checked.
                                    ViewUtil.showToastMessage(getActivity(), getActivity().getString(R.string.chat_onboarding_leave_toast_failure));
                                    Integer code = (Integer) data.get("error_code");
                                    if (code == 9006 || code == 9007) {//invalid ticket
                                        invalidateTicketFor(ContactAdminFragment.this);
                                    } else if (code == 5006) {
                                        showInvalidDialogFor(ContactAdminFragment.this, getActivity().getString(R.string.chat_onboarding_error_5006));
                                    } else if (code == 5019) {
                                        showInvalidDialogFor(ContactAdminFragment.this, getActivity().getString(R.string.chat_onboarding_error_5019));
                                    } else if (code == 12005) {
                                        showInvalidDialogFor(ContactAdminFragment.this, getActivity().getString(R.string.chat_onboarding_error_12005));
                                    } else {
                                        showInvalidDialogFor(ContactAdminFragment.this, getActivity().getString(R.string.chat_onboarding_error_1011));
                                    }
                                } catch (NullPointerException e) {
                                    showInvalidDialogFor(ContactAdminFragment.this, getString(R.string.chat_onboarding_error_1011));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showInvalidDialogFor(ContactAdminFragment.this, getString(R.string.chat_onboarding_error_1011));
                                }
                            }
                        });
                    }
                }) {

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> params = new HashMap<String, String>();
                        // X-XHR-Exception asks the server to report failures as error responses;
                        // the token is formatted for the Authorization header, then the shared
                        // custom headers are added.
                        params.put("X-XHR-Exception", "true");
                        params.put("Authorization",ZCUtil.getOAuthTokenForHeader(iamOauthtoken));
                        IAMTokenUtil.setCustomRequestHeaders(params);
                        return params;
                    }
                };

                // A zero timeout value and a negative retry count, so Volley does not resend a
                // failed request.
                cfsr.setRetryPolicy(new DefaultRetryPolicy(0, -1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleyController.getInstance().addToRequestQueue(cfsr);
            }

            @Override
            public void onError() {
                // The flag is cleared before the attachment check so a retry is possible even if
                // the dialog cannot be shown.
                setFragmentClicked(ContactAdminFragment.this, false);
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // The check is repeated inside the posted runnable because the fragment
                        // can detach between posting and running.
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        showInvalidDialogFor(ContactAdminFragment.this, getString(R.string.chat_onboarding_error_1011));
                    }
                });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ob_contactadmin, container, false);
        desc = view.findViewById(R.id.desc);
        requestbtn = view.findViewById(R.id.requestbtn);

        String org_name = null;
        if(getArguments()!=null){
            // The organization name comes from the "existing_orgdname" argument; without it the
            // layout's default description stays.
            org_name = getArguments().getString("existing_orgdname");
        }

        if(org_name!=null){
            desc.setText(getActivity().getString(R.string.chat_onboarding_final_bingo_desc,org_name));
        }
        OnBoardingActivity.setProgressBar(0);
        // Reset on every view creation, so a recreated view starts with the button enabled.
        isClicked=false;

        requestbtn.setText(getResources().getString(R.string.chat_onboarding_contact_btn, getResources().getString(R.string.chat_app_full_name)));

        requestbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isFragmentClicked(ContactAdminFragment.this)){
                    return;
                }
                // The tap is recorded as a tracked action before the request starts.
                ActionsUtils.mainAction(CommonUtil.getCurrentUser(),"Request admin to enable Cliq");
                setFragmentClicked(ContactAdminFragment.this, true);
                sendRequestFor(ContactAdminFragment.this);
            }
        });

        return view;
    }

    /**
     * Shows an alert with the given message and an OK button that only dismisses it; any failure
     * while building or showing it is logged and the dialog is skipped.
     */
    private void showInvalidDialog(final String error){
        try {
            AlertDialog invalidalert = new AlertDialog.Builder(getActivity()).setMessage(error)
                    .setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).create();

            invalidalert.show();
            // Fonts are applied after show(), when the dialog's views exist.
            ThemeUtil.setFont(CommonUtil.getCurrentUser(), invalidalert);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Static wrappers that let the anonymous listeners read and change this fragment's flag and
     * call its private methods.
     */
    public static boolean isFragmentClicked(ContactAdminFragment contactadminfragment){
        return contactadminfragment.isClicked;
    }

    public static void setFragmentClicked(ContactAdminFragment contactadminfragment, boolean isClicked){
        contactadminfragment.isClicked = isClicked;
    }

    public static void invalidateTicketFor(ContactAdminFragment contactadminfragment) {
        contactadminfragment.invalidTicket();
    }

    public static void showInvalidDialogFor(ContactAdminFragment contactadminfragment, String string) {
        contactadminfragment.showInvalidDialog(string);
    }

    public static void sendRequestFor(ContactAdminFragment contactadminfragment) {
        contactadminfragment.sendRequest();
    }
}
