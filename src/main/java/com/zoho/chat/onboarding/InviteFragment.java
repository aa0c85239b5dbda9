/*
 * Shows an onboarding step where the user enters colleagues' email addresses, checks them and
 * posts them to the server as an invite. Addresses can also come from a contact picker, which
 * needs the contacts permission first. The recipient list is shared by the adapter, the invite
 * click and the picker result. The invite click builds jsonArray, which the token callback in
 * inviteUsers later reads. A successful invite or a skip opens MyBaseActivity and finishes the
 * host activity, while a rejected session ticket leads to a full sign-out.
 */
package com.zoho.chat.onboarding;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.utils.ManifestPermissionUtil;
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
import boofcv.generate.CellValueSteps;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * isClicked is the only guard against duplicate submits, and every failure path has to reset it or
 * the invite button stops responding.
 */
public class InviteFragment extends Fragment {
    private EmailAdapter emailAdapter;
    /**
     * Always ends with a blank entry so the adapter can show an empty row to type into; the
     * contact result keeps that rule by removing and re-adding it.
     */
    private ArrayList<String> inviteRecipients;
    private RecyclerView emailList;
    private boolean isClicked;
    /**
     * Filled by the invite click and read only later, inside the token callback, so it must not be
     * rebuilt between the click and the request being sent.
     */
    private JSONArray jsonArray;
    private NestedScrollView nestedScrollView;
    private Button invitebtn;
    private FontTextView addfromcontacts;
    private FontTextView skipbtn;

    public static InviteFragment newInstance() {
        InviteFragment fragment = new InviteFragment();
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
        View view = inflater.inflate(R.layout.fragment_ob_invite, container, false);
        invitebtn = view.findViewById(R.id.invitebtn);
        addfromcontacts = view.findViewById(R.id.addfromcontacts);
        skipbtn = view.findViewById(R.id.skipbtn);
        emailList = view.findViewById(R.id.emaillist);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        isClicked = false;
        inviteRecipients = new ArrayList<>();
        // The seed entry gives the list its first, empty input row.
        inviteRecipients.add("");
        // Converts 9 dp to pixels and truncates the result, e.g. at density 2.75 this is 24.75,
        // which becomes 24 px.
        int elevation = (int) (9 * getActivity().getResources().getDisplayMetrics().density);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setElevation(elevation);
        // Uses the subclass below so that index errors thrown during layout after list changes do
        // not crash the screen.
        emailList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        emailAdapter = new EmailAdapter(inviteRecipients, emailList);
        emailList.setAdapter(emailAdapter);
        skipbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(),"Invite colleagues","Skip inviting colleagues");
                // Skipping leaves onboarding the same way a successful invite does, by opening
                // MyBaseActivity and finishing the current activity.
                Intent intent = new Intent(getActivity(), MyBaseActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        invitebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a second submit while a request is in flight. It is cleared when
                // the token or the request fails, or the server does not confirm the invite.
                if (isClicked)
                    return;
                // Reads the rows as the user has edited them, not the list this fragment last
                // held.
                inviteRecipients = emailAdapter.getDataSet();
                jsonArray = new JSONArray();
                if(inviteRecipients.size()>0)
                    ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(),"Invite colleagues","Invite receipients");
                boolean check = false, empty = false;
                int err_position = 0;
                // With only one row, that row must hold a valid address; a blank or invalid entry
                // flags row 0.
                if (inviteRecipients.size() == 1  ) {

                    if ( inviteRecipients.get(0).trim().length() != 0 && isValidEmail(inviteRecipients.get(0).trim())) {
                        empty = true;
                        check = true;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("email", inviteRecipients.get(0).trim());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        jsonArray.put(jsonObject);
                    } else {
                        // error position
                        err_position = 0;
                        check = false;
                    }
                } else {
                    check = true;
                    for (String s : inviteRecipients) {
                        s = s.trim();

                        if (s.length() > 0 && !isValidEmail(s)) {
                            check = false;
                            empty = true;
                            break;
                        }
                        if (s.length() > 0) {

                            empty = true;
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("email", s);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            jsonArray.put(jsonObject);
                        }
                        err_position++;
                    }
                }
                // empty is true once any non-blank entry was seen. For ["", ""] the loop runs to
                // err_position 2, empty stays false and row 0 is flagged instead.
                err_position = empty ? err_position : 0;
                // Sends only when every non-blank row is valid and at least one address was
                // collected.
                if (check && empty) {
                    isClicked = true;
                    inviteUsers();
                } else {
                    emailAdapter.setError(err_position);
                    // Scrolls the outer scroll view to the flagged row's vertical position inside
                    // the list.
                    float y = emailList.getChildAt(err_position).getY();
                    nestedScrollView.smoothScrollTo(0, (int) y);
                }
            }
        });
        addfromcontacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(),"Invite colleagues","Add from contacts");
                // The chooser opens straight away only above API 22 with READ_CONTACTS granted.
                // Otherwise a permission marked as blocked shows the explanatory dialog, and an
                // unblocked one is requested at runtime.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
                    callContactChooser();
                else
                    if(ManifestPermissionUtil.containsBlockPermission(Manifest.permission.READ_CONTACTS))
                        ManifestPermissionUtil.getAlertDialog(CommonUtil.getCurrentUser(),getActivity(), MY_PERMISSIONS_REQUEST_CONTACT,getActivity().getString(R.string.chat_dialog_invite_contact));
                    else
                        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, MY_PERMISSIONS_REQUEST_CONTACT);
                // The keyboard is hidden on every branch, including when a dialog or permission
                // prompt appears.
                ViewUtil.hideSoftKeyboard(getActivity());
            }
        });
        OnBoardingActivity.finish=true;
        // Sets the onboarding progress bar to 80 and sets OnBoardingActivity.finish to true each
        // time this view is created.
        OnBoardingActivity.setProgressBar(80);
        return view;
    }

    /**
     * Used both for the runtime permission request and for the dialog path, so
     * onRequestPermissionsResult and onActivityResult both handle it.
     */
    public static final int MY_PERMISSIONS_REQUEST_CONTACT = 202;

    /**
     * Reaching the chooser means the permission can be used, so the blocked flag is cleared first.
     * The picker's result returns under request code 101.
     */
    private void callContactChooser(){
        ManifestPermissionUtil.clearBlockPermission(Manifest.permission.READ_CONTACTS);
        Intent intent=new Intent(getActivity(), ChooseContactActivity.class);
        intent.putExtra("selectedcontacts", getFilter());
        startActivityForResult(intent, 101);
    }

    private String getFilter() {
        StringBuilder selectedfilters = new StringBuilder();
        Iterator<String> iterator = inviteRecipients.iterator();
        if (iterator.hasNext()) {
            String oemail = iterator.next();
            if(isValidEmail(oemail))
                selectedfilters.append("'" + oemail + "'");
            while (iterator.hasNext()) {
                String email = iterator.next();
                if(isValidEmail(email)) {
                    if (selectedfilters.length() > 0)
                        selectedfilters.append(",");
                    selectedfilters.append("'" + email + "'");
                }
            }
        }
        return selectedfilters.toString();
    }

    /**
     * Null is rejected. Other values are trimmed and must fully match Android's EMAIL_ADDRESS
     * pattern.
     */
    public boolean isValidEmail(String target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target.trim()).matches();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 101:
                // Make sure the request was successful
                if (resultCode == RESULT_OK) {
                    try {
                        // The picker returns a serialized table whose keys become new recipient
                        // rows, added in the table's enumeration order. The trailing blank row is
                        // removed before the keys are added and re-added after, so exactly one
                        // empty row stays at the end. Any exception here, such as a missing extra,
                        // is printed and the adapter is not updated.
                        Hashtable memlist = (Hashtable) HttpDataWraper.getObject(data.getStringExtra("memlist"));
                        if (memlist.size() > 0) {
                            Enumeration enumemlist = memlist.keys();
                            inviteRecipients = emailAdapter.getDataSet();
                            if (inviteRecipients.size() > 0) {
                                if (inviteRecipients.get(inviteRecipients.size() - 1).equals(""))
                                    inviteRecipients.remove(inviteRecipients.size() - 1);
                            }
                            while (enumemlist.hasMoreElements()) {
                                String zuid = (String) enumemlist.nextElement();
                                inviteRecipients.add(zuid);
                            }
                            inviteRecipients.add("");
                            emailAdapter.changeDataSet(inviteRecipients);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Reached after returning from the permission dialog's path; the permission is checked
            // again and the chooser opens only if it is now granted.
            case MY_PERMISSIONS_REQUEST_CONTACT:
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
                        callContactChooser();
                }
                break;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
    /**
     * Shows a single-button alert with the given message, then applies the user's font once it is
     * showing. Exceptions, for example when the fragment has no activity, are only printed.
     */
    private void showInvalidDialog(String s) {
        try {
            AlertDialog alert = new AlertDialog.Builder(getActivity())
                    .setMessage(s)
                    .setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).create();

            alert.show();
            ThemeUtil.setFont(CommonUtil.getCurrentUser(),alert);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        // Ignores IndexOutOfBoundsException thrown while laying out children
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // If the exception is swallowed, that layout pass ends early and the list is laid out
            // again on its next pass.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CONTACT:
                // Only the first permission result is checked, since the request asks for
                // READ_CONTACTS alone.
                if (permissions.length >= 1 && permissions[0].equalsIgnoreCase(Manifest.permission.READ_CONTACTS)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(),"Invite colleagues","Contacts permission");
                    callContactChooser();
                }else {
                    // A denial where the system would no longer show a rationale is recorded as
                    // blocked, so the next contacts click shows the dialog rather than requesting
                    // again.
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_CONTACTS))
                        ManifestPermissionUtil.addBlockPermission(Manifest.permission.READ_CONTACTS);
                }
                break;

        }
    }
    private void inviteUsers() {

        SharedPreferences sharedpref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
        String ticket = sharedpref.getString("ticket", null);

        // The invite is sent only after an OAuth token is fetched asynchronously; if that fails,
        // the submit guard is cleared so the user can retry.
        IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), new IAMOAUTH2Util.Listener() {
            @Override
            public void onError() {
                isClicked = false;
            }

            @Override
            public void onComplete(String iamOauthToken) {
                // Serialized once here and kept final so that getBody below sends exactly this
                // snapshot.
                final String jsonserialized = jsonArray.toString();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userslist", jsonserialized);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "inviteuserstoorg.api");

                StringRequest userStatusRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The response is unwrapped by HttpDataWraper into a list whose
                                // first element is a table. A key named objString marks success:
                                // the event is logged, MyBaseActivity opens and the activity
                                // finishes. Any other outcome clears the guard.
                                try {
                                    String ztResponse = HttpDataWraper.getString(response);
                                    ArrayList list1 = (ArrayList) HttpDataWraper.getObject(ztResponse);
                                    Hashtable data = (Hashtable) list1.get(0);
                                    if (data.containsKey("objString")) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(),"INVITE_USERS");
                                                Intent intent = new Intent(getActivity(), MyBaseActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                            }
                                        });
                                    } else {
                                        isClicked = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    isClicked = false;
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(final VolleyError error) {
                                error.printStackTrace();
                                // Error handling runs only while the fragment is still attached,
                                // because it shows dialogs through the activity.
                                if (getActivity() != null && isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                isClicked = false;
                                                // The error body is decoded as UTF-8 and
                                                // data.error_code is read. 9006 or 9007 triggers
                                                // invalidTicket, 5009 shows its own message and any
                                                // other code shows the generic 1011 message. A
                                                // missing network response, a missing key or a null
                                                // code throws NullPointerException, which also falls
                                                // back to the generic message.
                                                String json = new String(error.networkResponse.data, "UTF-8");
                                                Hashtable mapTable = (Hashtable) HttpDataWraper.getObject(json);
                                                Hashtable dataTable = (Hashtable) mapTable.get("data");
                                                Integer errorCode = (Integer) dataTable.get("error_code");
                                                if (errorCode != 9006 && errorCode != 9007) {
                                                    if (errorCode == 5009)
                                                        showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5009));
                                                    else
                                                        showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
                                                } else {
                                                    invalidTicket();
                                                }
                                            } catch (NullPointerException e) {
                                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
                                            }
                                        }
                                    });
                                }
                            }
                        }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Each request carries X-XHR-Exception: true and an Authorization header
                        // built from the fetched token, plus any custom headers that IAMTokenUtil
                        // adds to the same map.
                        HashMap<String, String> params = CellValueSteps.mapOf("X-XHR-Exception", "true");
                        params.put("Authorization", ZCUtil.getOAuthTokenForHeader(iamOauthToken));
                        IAMTokenUtil.setCustomRequestHeaders(params);
                        return params;
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {
                        String body = null;
                        try {
                            body = "userslist=" + URLEncoder.encode(jsonserialized, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        return body.getBytes();
                    }
                };
                // A maximum retry count of -1 means the first failure goes straight to the error
                // listener, with no retry, so the invite is not posted twice.
                userStatusRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, (float) 1.0));
                VolleyController.getInstance().addToRequestQueue(userStatusRequest);
            }
        });

    }
    /**
     * Signs the user out after the server rejects the session ticket. Local cleanup runs first:
     * push unregistration, geofence removal, a synchronously committed signout flag and clearing
     * the PEX sid. A failure there is printed and the sign-out still goes ahead. The method
     * returns early only if printing the stack trace itself throws.
     */
    private void invalidTicket() {
        try {
            SharedPreferences sharedpref = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

            ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
            MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());

            SharedPreferences.Editor editor = sharedpref.edit();
            editor.putString("signout", "signout");
            editor.commit();
            PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
                return;
            }
        }
        try {
            // SignOutUtils.execute runs on the ImageUtils pool thread rather than the UI thread;
            // its exceptions and any rejection by the pool are caught and not rethrown.
            ImageUtils.INSTANCE.pool.submit(new Runnable() {
                @Override
                public void run() {
                    final SignOutUtils signoutUtils = new SignOutUtils();
                    try {
                        signoutUtils.execute(CommonUtil.getCurrentUser(), getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Forces the soft keyboard open as soon as the view exists, so the first address can be
        // typed at once.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(imm.SHOW_FORCED,imm.HIDE_IMPLICIT_ONLY);
    }
}
