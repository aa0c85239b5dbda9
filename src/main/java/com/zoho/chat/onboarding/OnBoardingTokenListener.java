/*
 * Continues onboarding once IAMOAUTH2Util delivers a token: onComplete queues an
 * OnBoardingDetailsRequest carrying it, and a successful response passes through postOnComplete to
 * handleOnCompleteResponse on the UI thread. That handler parses the response, reads the account
 * state and then adds the matching onboarding fragment to the activity's framelayout, starts a
 * network-join lookup, signs out, or marks the user onboarded and opens MyBaseActivity. Request
 * errors go to OnBoardingErrorListener, and a failed token fetch shows the generic error dialog.
 * The listener shares the activity's redirectUrl and networkDigest and reaches its private views
 * through OnBoardingActivity's static accessors.
 */
package com.zoho.chat.onboarding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zoho.chat.R;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.PathTraversal;
import com.zoho.cliq.chatclient.utils.VolleyController;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

class OnBoardingTokenListener implements IAMOAUTH2Util.Listener {
  public OnBoardingTokenListener(final OnBoardingActivity activity, final SharedPreferences prefs, final CliqUser cliqUser) {
    this.activity = activity;
    this.prefs = prefs;
    this.cliqUser = cliqUser;
  }

  @Override
  public void onComplete(String iamOauthToken) {
    // The URL is resolved for the current user when the token arrives, while the response handler
    // uses the user captured at construction.
    String url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "getonboardingdetails.api");
    // The success response is handed to postOnComplete, which reposts it to the activity's UI
    // thread before any view or fragment work.
    Response.Listener<String> responseListener = response -> postOnComplete(this.prefs, this.cliqUser, response);
    Response.ErrorListener errorListener = new OnBoardingErrorListener(this);
    StringRequest request = new OnBoardingDetailsRequest(this, Request.Method.GET, url, responseListener, errorListener, iamOauthToken);
    int MY_SOCKET_TIMEOUT_MS = 0;
    // Max retries of -1 lets DefaultRetryPolicy make no retry after the first failure; the 0 ms
    // value is passed to the network stack as the timeout.
    request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    VolleyController.getInstance().addToRequestQueue(request);
  }

  /**
   * Maps the first element of the parsed response to the next screen, and the first match wins. If
   * user_confirmed is false, VerifyFragment is shown. For isCharmUser, existing_OrgId decides
   * between sign-out and nothing. Otherwise the checks run in this order: a pending join link,
   * then appaccountid, then existing_OrgId, then request_state. A response without objString or
   * user_confirmed adds nothing.
   */
  private void handleOnCompleteResponse(String s, SharedPreferences prefs, CliqUser cliqUser) {
    try{
      // The spinner is hidden before parsing, so every outcome, including the logged exception,
      // ends with the frame visible.
      OnBoardingActivity.getCenterProgressBar(this.activity).setVisibility(View.GONE);
      OnBoardingActivity.getFrameLayout(this.activity).setVisibility(View.VISIBLE);
      // The response parses to a list and only element 0 is read; a non-list value throws
      // ClassCastException and is logged by the outer catch.
      Hashtable responseTable = (Hashtable) ((ArrayList) HttpDataWraper.getObject(s)).get(0);
      if(responseTable.containsKey("objString")){
        Hashtable table = (Hashtable) responseTable.get("objString");
        if(table.containsKey("user_confirmed")){
          boolean accountConfirmed = (Boolean) table.get("user_confirmed");
          String signinUseremailId = null;
          try{
            // A missing key yields null, and putString with null removes the entry from the prefs.
            // A non-String value throws and is caught here, leaving the id null for the fragments
            // below.
            signinUseremailId = (String) table.get("signin_usermailid");
            SharedPreferences.Editor ed =  prefs.edit();
            ed.putString("signin_usermailid",signinUseremailId);
            ed.commit();
          }catch (Exception e) {
            Log.getStackTraceString(e);
          }
          if(accountConfirmed){
            ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "ACCOUNT_CONFIRMED");
            // With existing_OrgId, a toast explains the restriction and CharmUserSignOutRunnable
            // signs out on the image pool thread.
            if(ChatServiceUtil.isCharmUser() && table.containsKey("existing_OrgId")){
              String msg = activity.getString(R.string.restrict_account_toast);
              ViewUtil.showToastMessage(activity,msg);
              ImageUtils.INSTANCE.pool.submit(new CharmUserSignOutRunnable(this));
            } else if(ChatServiceUtil.isCharmUser() && !table.containsKey("existing_OrgId")){
              // Nothing further for Charm users without an existing org
            } else {
              // A pending join link takes precedence over every org state; redirectUrl is cleared
              // so the digest is requested once.
              if (activity.redirectUrl != null && activity.redirectUrl.contains("network-join?digest")) {
                activity.networkDigest = PathTraversal.getNetworkDigest(activity.redirectUrl);
                OnBoardingActivity.getMainViewModel(activity).getJoinLinkNotifier().observe(activity, OnBoardingActivity.getJoinLinkObserver(activity));
                OnBoardingActivity.getMainViewModel(activity).getNetworkJoinDetails(cliqUser, activity.networkDigest);
                activity.redirectUrl = null;
              } else if (table.containsKey("appaccountid")) {
                ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "JOIN_ORG_REQUESTED");
                ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "JOIN_ORG_APPROVED");
                ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "CREATEORG_JOINORG");
                ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "INVITE_USERS");
                final SharedPreferences userPrefs = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
                SharedPreferences.Editor editor = userPrefs.edit();
                editor.putBoolean("isonboarded", true);
                editor.commit();
                Intent intent = new Intent(activity, MyBaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
              } else if (table.containsKey("existing_OrgId")) {
                String existingOrgId = (String)table.get("existing_OrgId");
                // is_orgadmin is unboxed directly, so a missing key throws NullPointerException
                // and ends in the outer catch with no fragment added.
                boolean isOrgAdmin = (Boolean) table.get("is_orgadmin");
                String orgName = null;
                // Two spellings of the org-name key are accepted, the first preferred; with
                // neither, orgName stays null in the fragment arguments.
                if(table.containsKey("existing_orgdname")){
                  orgName = (String) table.get("existing_orgdname");
                } else if(table.containsKey("exsiting_orgdname")){
                  orgName = (String) table.get("exsiting_orgdname");
                }
                // Compared as text, so Boolean true and the string "TRUE" both pass; a match gets
                // the same onboarded handling as appaccountid.
                if (table.containsKey("chats_available") && table.get("chats_available").toString().equalsIgnoreCase("true")) {
                  ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "JOIN_ORG_REQUESTED");
                  ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "JOIN_ORG_APPROVED");
                  ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "CREATEORG_JOINORG");
                  ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "INVITE_USERS");
                  final SharedPreferences userPrefs = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
                  SharedPreferences.Editor editor = userPrefs.edit();
                  editor.putBoolean("isonboarded", true);
                  editor.commit();
                  Intent intent = new Intent(activity, MyBaseActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                  activity.startActivity(intent);
                  activity.finish();
                } else {
                  // For admins, isdomain_exist true leads to LeaveFragment with the org's creation
                  // time, otherwise to RegisterFragment. For non-admins, a prior request to the
                  // admin leads to WaitingFragment in conflict mode, otherwise to
                  // ContactAdminFragment.
                  if(isOrgAdmin){
                    boolean isSingleUser = false;
                    if(table.containsKey("isdomain_exist")){
                      isSingleUser = (boolean) table.get("isdomain_exist");
                    }
                    if(isSingleUser){
                      // The cast needs a Long value; an Integer here would throw
                      // ClassCastException and reach the outer catch.
                      long orgTime = (long) table.get("existing_orgcreated_time");
                      LeaveFragment registerFragment= LeaveFragment.newInstance();
                      Bundle mBundle=new Bundle();
                      mBundle.putLong("time",orgTime);
                      mBundle.putString("existing_orgdname",orgName);
                      mBundle.putString("signin_usermailid",signinUseremailId);
                      registerFragment.setArguments(mBundle);
                      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                      ft.add(R.id.framelayout, registerFragment);
                      ft.commit();
                    } else {
                      RegisterFragment registerFragment=RegisterFragment.newInstance();
                      Bundle mBundle=new Bundle();
                      mBundle.putString("existing_orgdname",orgName);
                      registerFragment.setArguments(mBundle);
                      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                      ft.add(R.id.framelayout, registerFragment);
                      ft.commit();
                      ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "JOIN_ORG_REQUESTED");
                      ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "JOIN_ORG_APPROVED");
                      ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(), "CREATEORG_JOINORG");
                    }
                  } else {
                    boolean requestedToCreateCompany = false;
                    if (table.containsKey("requested_admin_tocreate_company")) {
                      requestedToCreateCompany = (Boolean) table.get("requested_admin_tocreate_company");
                    }
                    if(requestedToCreateCompany){
                      WaitingFragment waitingFragment=WaitingFragment.newInstance();
                      Bundle mBundle=new Bundle();
                      mBundle.putBoolean("conflict",true);
                      waitingFragment.setArguments(mBundle);
                      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                      ft.add(R.id.framelayout, waitingFragment);
                      ft.commit();
                    }  else{
                      ContactAdminFragment contactFragment=ContactAdminFragment.newInstance();
                      Bundle mBundle=new Bundle();
                      mBundle.putString("existing_orgdname",orgName);
                      contactFragment.setArguments(mBundle);
                      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                      ft.add(R.id.framelayout, contactFragment);
                      ft.commit();
                    }
                  }
                }
              } else if (table.containsKey("request_state")) {
                // request_state values -1, 0 and 2 each choose a screen, and any other value adds
                // nothing. is_private is unboxed directly, so a missing key throws before the
                // state is checked.
                Integer state= (Integer) table.get("request_state");
                boolean isprivateorg=(boolean)table.get("is_private");
                if(state==-1){
                  if(isprivateorg){
                    if(table.containsKey("found_appaccountid")){
                      // Compared through String.valueOf, so both Boolean true and the string
                      // "true" match; a missing key gives "null" and goes to the else branch.
                      if("true".equals(String.valueOf(table.get("is_invitedtoorg")))){
                        String appacname = (String) table.get("found_appaccname");
                        String appaccid = (String) table.get("found_appaccountid");
                        boolean isMultiDomain = false;
                        if(table.containsKey("isdomain_exist")){
                          isMultiDomain = ZCUtil.getBoolean(table.get("isdomain_exist"));
                        }
                        // Only this branch replaces the frame's content, with slide animations;
                        // the others add a fragment on top.
                        Fragment foundFragment = new AlreadyInvitedFragment();
                        Bundle mbundle = new Bundle();
                        mbundle.putString("AppAccountName", appacname);
                        mbundle.putString("AppAccountId", appaccid);
                        mbundle.putBoolean("isMultiDomain", isMultiDomain);
                        foundFragment.setArguments(mbundle);
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                                R.anim.enter_from_left, R.anim.exit_to_right);
                        transaction.replace(R.id.framelayout, foundFragment);
                        transaction.commit();
                      } else {
                        // Without policy_requestToJoin nothing is added for this case.
                        if(table.containsKey("policy_requestToJoin")){

                          boolean isSingleUser = false;
                          if(table.containsKey("isdomain_exist")){
                            isSingleUser = ZCUtil.getBoolean(table.get("isdomain_exist"));
                          }
                          ArrayList<HashMap<String, Hashtable>> singleDomainList = new ArrayList<>();
                          // domaindetails is only read for a single-domain match; otherwise the
                          // list stays empty.
                          if (isSingleUser) {
                            if(table.containsKey("domaindetails")){
                              singleDomainList=(ArrayList<HashMap<String, Hashtable>>) table.get("domaindetails");
                            }
                          }

                          // Unboxed directly, so a null policy value throws and reaches the outer
                          // catch.
                          boolean isManualApproval=(boolean)table.get("policy_requestToJoin");
                          if(isManualApproval || isSingleUser){

                            Bundle mBundle=new Bundle();
                            mBundle.putString("AppAccountName", (String) table.get("found_appaccname"));
                            // Example: isSingleUser true but no domaindetails key leaves an empty
                            // list, so FoundFragment is shown instead of FoundPrivateOrgFragment.
                            if(isSingleUser && singleDomainList != null && !singleDomainList.isEmpty()){
                              mBundle.putSerializable("domaindetails",singleDomainList);
                              FoundPrivateOrgFragment foundFragment=new FoundPrivateOrgFragment();
                              foundFragment.setArguments(mBundle);
                              FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                              ft.add(R.id.framelayout, foundFragment);
                              ft.commit();
                            } else {
                              FoundFragment requestFragment=FoundFragment.newInstance();
                              requestFragment.setArguments(mBundle);
                              FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                              ft.add(R.id.framelayout, requestFragment);
                              ft.commit();
                            }

                          }else{
                            // With neither manual approval nor a single domain, FoundFragment is
                            // shown in closed mode, without the org name.
                            boolean closed=true;
                            FoundFragment foundFragment=FoundFragment.newInstance();
                            Bundle mBundle=new Bundle();
                            mBundle.putBoolean("closed", closed);
                            foundFragment.setArguments(mBundle);
                            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                            ft.add(R.id.framelayout, foundFragment);
                            ft.commit();
                          }
                        }
                      }
                    } else {
                      // A private org with no found_appaccountid leads to CreateFragment.
                      CreateFragment createFragment=CreateFragment.newInstance();
                      FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                      ft.add(R.id.framelayout, createFragment);
                      ft.commit();
                    }
                  }else{
                    WelcomeFragment welcomeFragment = WelcomeFragment.newInstance();
                    // Arguments are set only when the key was present; the value is the id read
                    // above, null if its cast failed.
                    if(table.containsKey("signin_usermailid")) {
                      Bundle mBundle = new Bundle();
                      mBundle.putString("signin_usermailid", signinUseremailId);
                      welcomeFragment.setArguments(mBundle);
                    }
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.framelayout, welcomeFragment);
                    ft.commit();
                  }
                } else if (state==0) {
                  // State 0 shows WaitingFragment without the conflict flag used in the
                  // existing-org branch.
                  WaitingFragment registerFragment=WaitingFragment.newInstance();
                  FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                  ft.add(R.id.framelayout, registerFragment);
                  ft.commit();
                } else if(state==2){
                  CancelledFragment cancelledFragment = CancelledFragment.newInstance();
                  Bundle mBundle = new Bundle();
                  mBundle.putBoolean("is_private",isprivateorg);
                  cancelledFragment.setArguments(mBundle);
                  FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                  ft.add(R.id.framelayout, cancelledFragment);
                  ft.commit();
                }
              }
            }
          }else{
            // An unconfirmed account always gets VerifyFragment; no other key is examined.
            VerifyFragment verfiyFragment=VerifyFragment.newInstance();
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.add(R.id.framelayout, verfiyFragment);
            ft.commit();
          }
        }
      }
    }catch (Exception e ){
      Log.e("OnBoardingActivity", Log.getStackTraceString(e));
    }
  }

  private void postOnComplete(SharedPreferences prefs, CliqUser cliqUser, String s) {
    // runOnUiThread runs the handler at once when already on the UI thread and posts it otherwise.
    this.activity.runOnUiThread(() -> {
      handleOnCompleteResponse(s, prefs, cliqUser);
    });
  }

  @Override
  public void onError() {
    this.activity.runOnUiThread(() -> OnBoardingActivity.displayInvalidDialog(this.activity, this.activity.getString(R.string.chat_onboarding_error_1011)));
  }

  /**
   * Package-visible so CharmUserSignOutRunnable, OnBoardingErrorListener and
   * OnBoardingErrorRunnable reach the activity through this listener.
   */
  final OnBoardingActivity activity;
  /**
   * Prefs of the user at token time; they receive signin_usermailid.
   */
  final SharedPreferences prefs;
  /**
   * User captured by checkVerification and passed to getNetworkJoinDetails for a pending join
   * link.
   */
  final CliqUser cliqUser;
}
