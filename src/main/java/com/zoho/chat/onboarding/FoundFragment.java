/*
 * Shows the onboarding screen for an organization found for the user and, unless the arguments
 * mark it closed, lets them send a request to join it. onCreateView reads the account name,
 * teammate mail id and closed flag from the arguments and wires the button. A tap fetches an OAuth
 * token, then POSTs the join request through the shared Volley queue. Success stores the account
 * name in the user's preferences and replaces the screen with WaitingFragment. Failure restores
 * the button and maps the server's error_code either to a dialog or, for two codes, to a sign-out.
 * The isClicked flag, shared by the click handler and both failure paths, keeps a second tap from
 * sending another request while one is pending.
 */
package com.zoho.chat.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.VolleyController;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class FoundFragment extends Fragment {


    /**
     * Account name from the arguments; it is shown in the description and saved to preferences
     * once the request succeeds.
     */
    private String appAccountName;
    private RelativeLayout sendrequestbtn;
    private FontTextView sendrequestbtn_text;
    private ProgressBar sendrequestbtn_progress;
    /**
     * Set on the first tap and cleared only on failure paths, so taps are ignored while a request
     * is pending and after it has succeeded.
     */
    private boolean isClicked;
    private FontTextView title;
    private FontTextView desc;
    private FontTextView note;
    /**
     * Optional teammate address from the arguments; when it is non-null it is added to the request
     * URL as a query parameter.
     */
    private String teammate_mailid;

    public FoundFragment() {
    }

    public static FoundFragment newInstance() {
        FoundFragment foundFragment = new FoundFragment();
        return foundFragment;
    }

    /**
     * Swaps the button label for a spinner, then asks for an OAuth token. The request is built
     * only inside the token callback, because its Authorization header needs that token.
     */
    private void sendJoinRequest(String teammate_mailid) {
        sendrequestbtn_text.setVisibility(View.GONE);
        sendrequestbtn_progress.setVisibility(View.VISIBLE);


        IAMOAUTH2Util.Listener oauthListener = new IAMOAUTH2Util.Listener() {

            @Override
            public void onComplete(String authTokenValue) {

                String joinRequest_url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "requesttojoinappaccount.api");
                // With no teammate address the URL is sent without a query string. URL encoding
                // turns characters such as @ into %40, so the address stays one parameter value.
                if (teammate_mailid != null) {
                    String teammateMailId = null;
                    try {
                        teammateMailId = URLEncoder.encode(teammate_mailid, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    joinRequest_url = joinRequest_url + "?teammate_mailid=" + teammateMailId;
                }

                // Volley delivers both listeners on the main thread, so they can touch views
                // directly.
                Request<String> request=new StringRequest(Request.Method.POST,joinRequest_url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The account name is saved before the attached check below,
                                    // so it is stored even if the fragment has gone by the time
                                    // the response arrives.
                                    SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid()).edit();
                                    editor.putString("AppAccountName", appAccountName);
                                    editor.commit();

                                    ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(),"JOIN_ORG_REQUESTED");

                                    // Create new fragment and transaction
                                    Fragment newFragment = new WaitingFragment();
                                    Bundle bundle=new Bundle();
                                    bundle.putBoolean("live",true);
                                    newFragment.setArguments(bundle);
                                    // Committing a transaction needs a live activity, and
                                    // getActivity() is null once the fragment has been detached.
                                    if (getActivity() == null || !FoundFragment.this.isAdded()) {
                                        return;
                                    }
                                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);

                                    // Replace whatever is in the fragment_container view with this fragment
                                    transaction.replace(R.id.framelayout, newFragment);
                                    // The back-stack entry lets Back return to this screen with
                                    // the reverse animations. commitAllowingStateLoss avoids an
                                    // exception if the activity state was already saved when the
                                    // response came in.
                                    transaction.addToBackStack("found");
                                    // Commit the transaction
                                    transaction.commitAllowingStateLoss();
                                }catch (Exception ex) {ex.printStackTrace();}

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Nothing is shown if the fragment is no longer attached, because the
                        // dialog needs the activity.
                        if(getActivity()==null) return;
                        if (!FoundFragment.this.isAdded()) {
                            return;
                        }
                        try {
                            // Re-enables the button so the user can try again.
                            isClicked=false;
                            sendrequestbtn_text.setVisibility(View.VISIBLE);
                            sendrequestbtn_progress.setVisibility(View.GONE);

                            // The server's error body holds a data table with error_code. A
                            // missing network response, body, data entry or code raises
                            // NullPointerException, which is caught below and shown as the generic
                            // 1011 message.
                            Hashtable hashtable = (Hashtable) HttpDataWraper.getObject(new String(error.networkResponse.data, "UTF-8"));

                            Hashtable dataHash = (Hashtable) hashtable.get("data");
                            Integer error_code=(Integer)dataHash.get("error_code");
                            // Codes 9006 and 9007 sign the user out instead of showing a dialog.
                            // Any code without its own string falls through to the generic
                            // message.
                            if (error_code == 9006 || error_code == 9007) {
                                invalidTicket();
                            } else if (error_code == 5006) {
                                showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5006));
                            } else if (error_code == 5019) {
                                showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5019));
                            }else if (error_code == 12005) {
                                showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_12005));
                            }else {
                                showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                            }
                        } catch(NullPointerException e){
                            showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            // Any other failure while reading the body, such as a body that does
                            // not parse or has an unexpected type, gets the generic 1011 message.
                            showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                        }

                    }
                }){
                    /**
                     * Passing some request headers
                     * */
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Built on each send from the token captured by the callback, plus
                        // whatever custom headers IAMTokenUtil adds.
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("X-XHR-Exception", "true");
                        headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(authTokenValue));
                        IAMTokenUtil.setCustomRequestHeaders(headers);
                        return headers;
                    }

                };

                // A retry count of -1 leaves Volley no retry attempts, so a failed POST goes
                // straight to the error listener and is not sent again.
                request.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
                VolleyController.getInstance().addToRequestQueue(request);
            }

            @Override
            public void onError() {
                // The reset is posted to the UI thread because it changes views. No dialog is
                // shown in this case.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                        sendrequestbtn_text.setVisibility(View.VISIBLE);
                        sendrequestbtn_progress.setVisibility(View.GONE);
                    }
                });
            }  };
        CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

        IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), oauthListener);


    }

    /**
     * Marks the account as signed out in preferences, calls unRegisterGCM, removes geofences and
     * clears the session id, then runs the full sign-out on the shared ImageUtils pool. Failures
     * in the first part are only logged, so the sign-out task is still submitted.
     */
    private void invalidTicket() {
        try {
            SharedPreferences mySharedPreference= CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

            ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
            MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());

            SharedPreferences.Editor edit = mySharedPreference.edit();
            edit.putString("signout", "signout");
            edit.commit();
            PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        }catch(Exception e1){
            try{
                e1.printStackTrace();
            }catch(Exception e2){
                e2.printStackTrace();
            }
        }

        try{
            // SignOutUtils runs on a pool thread, off the main thread, and getActivity() is read
            // when the task runs.
            ImageUtils.INSTANCE.pool.submit(new Runnable(){
                public void run(){
                    SignOutUtils signout=new SignOutUtils();
                    try{
                        signout.execute(CommonUtil.getCurrentUser(),getActivity());
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-button alert with the given text. Any failure, such as getActivity() being null
     * on a detached fragment, is logged and no dialog appears.
     */
    private void showInvalidDialog(String failureText) {
        try {
            AlertDialog invaliddialog = new AlertDialog.Builder(getActivity()).setMessage(failureText).setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setIcon(android.R.drawable.ic_dialog_alert).create();
            invaliddialog.show();
            // Fonts are applied after show() because AlertDialog builds its text views when it is
            // first shown.
            ThemeUtil.setFont(CommonUtil.getCurrentUser(), invaliddialog);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the arguments and sets up either the closed layout, which has no button, or the join
     * layout with the click handler.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        boolean isClose =false;
        final View view = inflater.inflate(R.layout.fragment_ob_found, container, false);
        sendrequestbtn=view.findViewById(R.id.sendrequestbtn);
        sendrequestbtn_text=view.findViewById(R.id.sendrequestbtn_text);
        sendrequestbtn_progress=view.findViewById(R.id.sendrequestbtn_progress);
        title=view.findViewById(R.id.title);
        desc=view.findViewById(R.id.desc);
        note=view.findViewById(R.id.note);

        ViewUtil.setFont(CommonUtil.getCurrentUser(), sendrequestbtn_text, FontUtil.getTypeface("Roboto-Medium"));
        sendrequestbtn_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);

        // Reset each time the view is created, so a re-created view starts with the button
        // enabled.
        isClicked=false;
        teammate_mailid=null;

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while isClicked is set; see the field for when it clears.
                if(isClicked){
                    return;
                }
                ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(),"Found company successfully","Send Request to join the company");
                isClicked=true;
                sendJoinRequest(teammate_mailid);
            }
        };

        // Without arguments the name and address stay null and the closed flag stays false, so the
        // join layout is shown.
        if (getArguments() != null) {
            appAccountName = getArguments().getString("AppAccountName");
            teammate_mailid = getArguments().getString("teammate_mailid");
            isClose = getArguments().getBoolean("closed");

        }
        note.setText(getResources().getString(R.string.chat_onboarding_found_note, getResources().getString(R.string.chat_app_full_name)));
        // In the closed case the title and description explain that the organization can't be
        // joined. The button and note are hidden, so isClicked is never used.
        if (isClose) {
            title.setText(getActivity().getString(R.string.chat_onboarding_found_but));
            desc.setText(getActivity().getString(R.string.chat_onboarding_found_closed, getResources().getString(R.string.chat_app_full_name)));
            // Padding is given in dp and converted with the display density: 30 dp at density 2.0
            // is 60 px. intValue truncates, so at density 2.625 the 78.75 px becomes 78.
            Float desc_padding = 30 * getActivity().getResources().getDisplayMetrics().density;
            int padToSetPixel = desc_padding.intValue();
            desc.setPadding(padToSetPixel, 0, padToSetPixel, 0);
            sendrequestbtn.setVisibility(View.GONE);
            note.setVisibility(View.GONE);
        } else {
            // The description string is HTML, rendered with Html.fromHtml, with the account name
            // and app name filled in.
            desc.setText(Html.fromHtml(getActivity().getString(R.string.chat_onboarding_found_desc, appAccountName, getResources().getString(R.string.chat_app_full_name))));
            // Here the padding is 65 dp, which is 130 px at density 2.0.
            Float desc_padding = 65 * getActivity().getResources().getDisplayMetrics().density;
            int padToSetPixel = desc_padding.intValue();
            desc.setPadding(padToSetPixel, 0, padToSetPixel, 0);
            sendrequestbtn.setOnClickListener(clickListener);
        }
        // Sets the onboarding activity's progress indicator to 80 through its static method.
        OnBoardingActivity.setProgressBar(80);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
