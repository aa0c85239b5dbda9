/*
 * Shows the screen for a user who wants to leave their current organization, and on a button tap
 * asks the server to send an onboarding support mail. onCreateView fills in the text from the
 * fragment arguments and wires the button. The button calls sendRequest, which gets an OAuth
 * token, then posts the request through the shared Volley queue. On success the fragment is
 * replaced by a WaitingFragment. On failure a toast is shown, then the server's error code either
 * signs the user out or opens an alert dialog. The isClicked flag is shared by the click handler
 * and every callback so that only one request runs at a time.
 */
package com.zoho.chat.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class LeaveFragment extends Fragment {

    private Button helpbtn;
    private FontTextView desc,datedesc,support ;
    /**
     * Set when the button is tapped and cleared again only by a token or request failure. After a
     * success it stays set, because this fragment is about to be replaced.
     */
    private boolean isClicked;

    // Clears the stored session and signs the current user out.
    private void invalidTicket() {
        try {
            // The edits below and clearSid are keyed by the current user's zuid. Any exception in
            // this block is only logged, so the sign-out below still runs.
            SharedPreferences eobj = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
            ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
            MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
            SharedPreferences.Editor ed = eobj.edit();
            ed.putString("signout", "signout");
            // commit() writes synchronously, so the "signout" marker is stored before the sign-out
            // task is handed to the pool.
            ed.commit();

            PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        }catch(Exception e){
            e.printStackTrace();
        }

        try{
            // SignOutUtils.execute runs on the ImageUtils pool, not on the calling UI thread. Its
            // failure is only logged.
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
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * No arguments are set here, so the description texts in onCreateView keep their layout
     * defaults unless the caller adds "time", "signin_usermailid" and "existing_orgdname".
     */
    public static LeaveFragment newInstance() {
        LeaveFragment fragment = new LeaveFragment();
        return fragment;
    }

    private void sendRequest() {
        SharedPreferences mpref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
        mpref.getString("ticket",null);

        // The request can only be built once a token is available. If fetching it fails, the click
        // flag is cleared so the user can tap again.
        IAMOAUTH2Util.getToken(CommonUtil. getCurrentUser(), new IAMOAUTH2Util.Listener() {
            @Override
            public void onError() {
                isClicked = false;
            }
            @Override
            public void onComplete(final String iamOauthToken) {
                String url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(),"sendonboardingsupportmail.api");
                StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>()
                        {
                            @Override
                            public void onResponse(String sendsupportmailResponse) {
                                // The response may arrive after the fragment has been detached. In
                                // that case nothing is shown and no transaction is made.
                                if(getActivity() == null || !isAdded()){
                                    return;
                                }
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Checked again because the fragment can be detached
                                        // between posting this runnable and running it.
                                        if(getActivity() == null || !isAdded()){
                                            return;
                                        }
                                        Fragment frag = new WaitingFragment();
                                        Bundle bundle = new Bundle();
                                        // The "supportmail" flag tells WaitingFragment why it was
                                        // opened.
                                        bundle.putBoolean("supportmail",true);
                                        frag.setArguments(bundle);
                                        FragmentManager fm = getActivity().getSupportFragmentManager();
                                        FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right);
                                        fragmentTransaction.replace(R.id.framelayout, frag);
                                        // Because this is added to the back stack under "contact",
                                        // pressing back returns to this screen.
                                        fragmentTransaction.addToBackStack("contact");
                                        // commitAllowingStateLoss avoids an exception if the
                                        // activity has already saved its state when the response
                                        // arrives. The transaction may then be lost on restore.
                                        fragmentTransaction.commitAllowingStateLoss();
                                    }
                                });
                            }
                        },
                        new Response.ErrorListener()
                        {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                error.printStackTrace();
                                if(getActivity() != null && isAdded()){
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try{
                                                isClicked = false;



                                                ViewUtil.showToastMessage(getActivity(), getActivity().getString(R.string.chat_onboarding_leave_toast_failure));
                                                // error.networkResponse is null when no HTTP
                                                // response came back, for example on a timeout. A
                                                // missing "data" map or "error_code" also ends here
                                                // as a NullPointerException. Each of these falls
                                                // through to the generic 1011 dialog.
                                                String response = new String(error.networkResponse.data, "UTF-8");
                                                Hashtable hashtable = (Hashtable) HttpDataWraper.getObject(response);
                                                Hashtable data = (Hashtable) hashtable.get("data");
                                                Integer errorCode = (Integer)data.get("error_code");
                                                // The Integer is unboxed for each comparison. Codes
                                                // 9006 and 9007 sign the user out, three other codes
                                                // get their own message, and any other code gets the
                                                // 1011 message.
                                                if(errorCode == 9006 || errorCode == 9007){
                                                    invalidTicket();
                                                }else if(errorCode == 5006) {
                                                    showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5006));
                                                }else if(errorCode == 5019) {
                                                    showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5019));
                                                }else if(errorCode == 12005) {
                                                    showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_12005));
                                                }else{
                                                    showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                                }
                                            }catch (NullPointerException e) {
                                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                            }catch (Exception e) {
                                                e.printStackTrace();
                                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                )
                {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("X-XHR-Exception", "true");
                        // The token from onComplete is captured here, so every retry or header
                        // rebuild of this request uses the same token.
                        headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(iamOauthToken));
                        IAMTokenUtil.setCustomRequestHeaders(headers);
                        return headers;
                    }
                };
                // The timeout, retry count and backoff multiplier are passed straight to Volley's
                // DefaultRetryPolicy.
                postRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Enqueuing returns at once. The listeners above run later, once Volley delivers
                // the result.
                VolleyController.getInstance().addToRequestQueue(postRequest);
            }
        });
    }

    private void showInvalidDialog(String message) {
        try{
            // Builds an alert with a single OK button that only dismisses it. Any failure, such as
            // a null activity, is logged and no dialog is shown.
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).setIcon(android.R.drawable.ic_dialog_alert).create();
            dialog.show();
            // The font is applied after show(), once the dialog's views exist.
            ThemeUtil.setFont(CommonUtil.getCurrentUser(),dialog);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overrides only delegate to the superclass.
     */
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

        // The view is inflated without attaching it to the container. The fragment manager adds it
        // later.
        View target = inflater.inflate(R.layout.fragment_ob_leave, container, false);
        desc = (FontTextView) target.findViewById(R.id.desc);
        datedesc = (FontTextView) target.findViewById(R.id.datedesc);
        helpbtn = (Button) target.findViewById(R.id.helpbtn);


        String signin_usermailid = null;
        long time = 0;
        String existing_oname = null;
        if(getArguments() != null) {
            time = getArguments().getLong("time");
            signin_usermailid = getArguments().getString("signin_usermailid");
            existing_oname = getArguments().getString("existing_orgdname");

            // Keeps only the part from the '@' onward, '@' included. For example, "name@domain"
            // becomes "@domain". A value without '@' is left as it is.
            if(signin_usermailid != null && signin_usermailid.contains("@")){
                int index = signin_usermailid.indexOf('@');
                signin_usermailid = signin_usermailid.substring(index, signin_usermailid.length());
            }
        }
        // The custom texts are set only when all three arguments are present and the time is
        // positive. Otherwise the layout's default texts remain.
        if(time > 0 && existing_oname != null && signin_usermailid != null){
            Date creationDate = new Date(time);
            // The pattern gives a two-digit day, the full month name and a four-digit year in the
            // device's default locale. The creation time is read as epoch milliseconds.
            DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
            String formatedDate = dateFormat.format(creationDate);
            // The string resources are formatted with their arguments first and then parsed as
            // HTML, so markup in the resources is rendered.
            desc.setText(Html.fromHtml(getActivity().getString(R.string.chat_onboarding_final_leave_desc, getActivity().getString(R.string.chat_app_full_name), signin_usermailid)));
            datedesc.setText(Html.fromHtml(getActivity().getString(R.string.chat_onboarding_final_leave_desc2, existing_oname, formatedDate)));

        }
        OnBoardingActivity.setProgressBar(0);
        // The flag is reset whenever the view is recreated, so a fragment restored from the back
        // stack starts with the button enabled.
        isClicked = false;

        helpbtn.setText(getResources().getString(R.string.chat_onboarding_leave_btn,getResources().getString(R.string.chat_app_full_name)));

        helpbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while a request is still pending are ignored.
                if (isClicked) {
                    return;
                }

                isClicked = true;
                // The action is logged before the request is sent, so it is recorded even when the
                // request later fails.
                ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(),"Leave current organization","Help to leave current organization");
                sendRequest();
            }
        });

        return target;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
