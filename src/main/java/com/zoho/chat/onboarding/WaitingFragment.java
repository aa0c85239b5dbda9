/*
 * Shows the onboarding wait screen after a join request and lets the user withdraw that request.
 * onCreateView picks one of four layouts from the live, conflict and supportmail arguments,
 * checked in that order, and marks onboarding as finished at progress 100. The cancel button opens
 * a confirmation dialog, and Yes calls cancelRequest, which fetches an OAuth token and then POSTs
 * to the resolved canceljoinrequest.api URL. On success it removes the stored AppAccountName and
 * recreates the activity; on error code 9006 or 9007 invalidTicket signs the user out; any other
 * error shows a generic dialog.
 */
package com.zoho.chat.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class WaitingFragment extends Fragment {
    private FontTextView cancelbtn,titletext,desctext,notetext;
    private ImageView waitingimageview;
    /**
     * Copy of the live argument. It is kept only so the dismiss listener in showConfirmationDialog
     * can report it.
     */
    private boolean finalLive=false;
    /**
     * isCancelPressed records whether the last confirmation dialog ended with Yes. isClicked
     * blocks further cancel clicks while a token fetch or cancel request is pending.
     */
    private boolean isCancelPressed=false,isClicked = false ;

    /**
     * No arguments bundle is set here. An instance used as-is therefore takes the last branch of
     * onCreateView, with the later-description text and the cancel button shown.
     */
    public static WaitingFragment newInstance() {
        WaitingFragment fragment = new WaitingFragment();
        return fragment;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ob_waiting, container, false);
        cancelbtn   = view.findViewById(R.id.cancelbtn);
        titletext   = view.findViewById(R.id.titletext);
        desctext    = view.findViewById(R.id.desctext);
        notetext = view.findViewById(R.id.notetext);
        waitingimageview = view.findViewById(R.id.waitingimageview);
        // Reset on each view creation. A successful cancel leaves the flag true, and the recreated
        // view starts with it cleared again.
        isClicked = false;
        // All three flags stay false when there is no arguments bundle, and Bundle.getBoolean also
        // returns false for an absent key.
        Boolean mode = false,conflictMode = false,supportmail = false;
        if(getArguments()!=null){
            mode = getArguments().getBoolean("live");
            conflictMode = getArguments().getBoolean("conflict");
            supportmail = getArguments().getBoolean("supportmail");
        }
        // Priority order: live beats conflict, and conflict beats supportmail. For example, with
        // live and conflict both true, the tick image shows and no view is hidden.
        if(mode){
            waitingimageview.setImageResource(+ R.drawable.ic_onboard_tick);
        }
        else if(conflictMode){
            // The conflict state hides the note and the cancel button, so a cancel cannot be
            // started from this screen.
            waitingimageview.setImageResource(+ R.drawable.ic_onboard_wait);
            notetext.setVisibility(View.GONE);
            cancelbtn.setVisibility(View.GONE);
        }
        else if(supportmail){
            // The support-mail state hides the title, note and cancel button, leaving only the
            // image and the mail-success description.
            waitingimageview.setImageResource(+ R.drawable.ic_onboard_wait);
            notetext.setVisibility(View.GONE);
            cancelbtn.setVisibility(View.GONE);
            titletext.setVisibility(View.GONE);
            desctext.setText(getActivity().getString(R.string.chat_onboarding_waiting_mail_success, getResources().getString(R.string.chat_app_full_name)));
            // Converts 30 dp to pixels. At a density of 2.0 this gives 60 px; at 1.5 it gives 45
            // px, and the int cast drops any fraction.
            int sideMargin = (int) (30 * getActivity().getResources().getDisplayMetrics().density);
            // Fresh params replace the ones from the inflated layout. Only a wrap-content size and
            // this top margin remain on desctext.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, sideMargin, 0, 0);
            desctext.setLayoutParams(params);
        }
        else {
            // The default state, also reached with no arguments. The title is hidden, but the note
            // and cancel button stay visible, so the user can still withdraw.
            waitingimageview.setImageResource(+ R.drawable.ic_onboard_wait);
            titletext.setVisibility(View.GONE);
            desctext.setText(getActivity().getString(R.string.chat_onboarding_waiting_desc_later,
                    getResources().getString(R.string.chat_app_full_name)));
            int sideMargin = (int) (30 * getActivity().getResources().getDisplayMetrics().density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, sideMargin, 0, 0);
            desctext.setLayoutParams(params);
        }
        finalLive = mode;
        cancelbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set by cancelRequest() while a cancel is in flight; only a failed token or
                // request clears it again.
                if(isClicked){
                    return;
                }
                showConfirmationDialog();
            }
        });
        // Runs in every branch, so the static finished flag and full progress are set whatever
        // state the screen shows.
        OnBoardingActivity.finish = true;
        OnBoardingActivity.setProgressBar(100);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Signs the user out on this device after the server returns 9006 or 9007. The first block
     * unregisters GCM, removes geofences, writes a signout marker and clears the session id; the
     * second runs SignOutUtils on the image pool. The two blocks are wrapped separately, so an
     * exception in the first still lets the sign-out task be submitted.
     */
    private void invalidTicket(){
        try{
            SharedPreferences preferences;
            preferences = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
            ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
            MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("signout", "signout");
            // commit writes synchronously, so the marker is stored before the sign-out task is
            // queued.
            editor.commit();
            PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        }
        catch (Exception e){
            e.printStackTrace();
        }
        try {
            ImageUtils.INSTANCE.pool.submit(new Runnable() {
                @Override
                public void run() {
                    SignOutUtils signout = new SignOutUtils();
                    try {
                        signout.execute(CommonUtil.getCurrentUser(), getActivity());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * isClicked is set before the asynchronous token fetch. Only a token error or a request error
     * that reaches the UI runnable clears it, so a successful cancel leaves it set until the view
     * is created again.
     */
    private void cancelRequest() {
        isClicked = true;
        CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

        IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), new IAMOAUTH2Util.Listener() {
            @Override
            public void onComplete(String authToken) {
                // Resolved inside the token callback for whichever user is current at that moment.
                String prefDcUrl= URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "canceljoinrequest.api");
                StringRequest stringRequest = new StringRequest(Request.Method.POST,
                        prefDcUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // AppAccountName is removed and committed before recreate is
                                    // posted, so the recreated activity reads preferences without
                                    // it.
                                    SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid()).edit();
                                    editor.remove("AppAccountName");
                                    editor.commit();
                                    try {
                                        if(getActivity() != null){
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getActivity().recreate();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        Log.getStackTraceString(e);
                                    }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // If the fragment is no longer attached, the error is dropped
                                // without a dialog, and isClicked stays true.
                                if(getActivity() != null && isAdded()){
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // Cleared before any parsing, so the button works
                                                // again even when parsing throws.
                                                isClicked = false;
                                                // The error body comes in two shapes: a Hashtable
                                                // with data.error_code, or an ArrayList whose first
                                                // entry holds objString.ERRCODE. With no HTTP
                                                // response, networkResponse is null and the
                                                // NullPointerException shows the generic dialog, as
                                                // does any other exception, such as an unexpected
                                                // cast.
                                                String responseData  = new String(error.networkResponse.data,"UTF-8");
                                                Object responseobject = HttpDataWraper.getObject(responseData);
                                                Integer errorCode = null;
                                                if(responseobject instanceof Hashtable){
                                                    Hashtable rdata = (Hashtable) responseobject;
                                                    Hashtable data  = (Hashtable) rdata.get("data");
                                                    // A direct cast: an error_code that is not an
                                                    // Integer throws ClassCastException, which the
                                                    // general catch handles with the generic dialog.
                                                    errorCode = (Integer)data.get("error_code");
                                                }
                                                else if(responseobject instanceof ArrayList){
                                                    ArrayList errorObj = (ArrayList) responseobject;
                                                    Hashtable errordata = (Hashtable) errorObj.get(0);
                                                    Hashtable objString = (Hashtable) errordata.get("objString");
                                                    // Unlike the Hashtable shape, this one converts
                                                    // ERRCODE through ZCUtil.getInteger instead of
                                                    // casting it.
                                                    errorCode = ZCUtil.getInteger(objString.get("ERRCODE"));
                                                }
                                                // Example: if errorCode is null, the first test is
                                                // false and the second unboxes null. That throws the
                                                // NullPointerException caught below, which shows the
                                                // same generic dialog as the else branch.
                                                if((errorCode!=null && errorCode==9006) || errorCode == 9007){
                                                    invalidTicket();
                                                }
                                                else {
                                                    showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                                }
                                            }
                                            catch (NullPointerException e){
                                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                            }
                                            catch (Exception e) {
                                                e.printStackTrace();
                                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                            }
                                        }
                                    });
                                }

                            }
                        }){
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("X-XHR-Exception", "true");
                        headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(authToken));
                        IAMTokenUtil.setCustomRequestHeaders(headers);
                        return headers;
                    }
                };
                // With DefaultRetryPolicy, a maximum retry count of -1 means the first failure is
                // final: the request is sent once, with no retries.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(0,-1,1f));
                VolleyController.getInstance().addToRequestQueue(stringRequest);
            }

            @Override
            public void onError() {
                // A failed token fetch only re-enables the cancel button; no dialog is shown and
                // no request is sent.
                isClicked = false;
            }

        });
    }

    /**
     * Choosing Yes records the choice and starts the cancel. Any dismissal, whether Yes, No or
     * back, logs finalLive and isCancelPressed. isCancelPressed is reset each time the dialog is
     * shown.
     */
    private void showConfirmationDialog(){
        isCancelPressed = false;
        AlertDialog alertDialog =  new AlertDialog.Builder(getActivity())
                .setMessage(getActivity().getResources().getString(R.string.chat_dialog_waiting_message))
                .setPositiveButton(getActivity().getResources().getString(R.string.chat_dialog_positivebutton_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set before cancelRequest. The dismiss listener runs after this click
                        // handler, so it reports true for Yes.
                        isCancelPressed = true;
                        cancelRequest();
                    }
                })
                .setNegativeButton(getActivity().getResources().getString(R.string.chat_dialog_negativebutton_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).create();
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ActionsUtils.waitingFragmentCancel(CommonUtil.getCurrentUser(),finalLive,isCancelPressed);
            }
        });
        alertDialog.show();
        ThemeUtil.setFont(CommonUtil.getCurrentUser(),alertDialog);
    }
    /**
     * Shows an error dialog with a single OK button. Any exception while building or showing it,
     * such as getActivity returning null after detach, is caught and only printed.
     */
    private void showInvalidDialog(String message) {
        try {
            AlertDialog alertBox = new AlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).create();
            alertBox.show();
            ThemeUtil.setFont(CommonUtil.getCurrentUser(),alertBox);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
