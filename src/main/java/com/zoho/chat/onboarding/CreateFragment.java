/*
 * Onboarding screen where a user names and creates a company (app account) and can choose whether
 * others may request to join. Typing in the name field runs the text watcher, which recolours the
 * create button and clears any error highlight. A valid click fetches an OAuth token, then POSTs
 * the name and join policy through Volley. Success stores onboarding flags in the user's shared
 * preferences and swaps in the invite step; failure maps the server error code to a dialog or a
 * sign-out. The isClicked flag, shared by the click handler and every callback, lets only one
 * create request run at a time.
 */
package com.zoho.chat.onboarding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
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
import com.zoho.chat.ui.FontEditTextLight;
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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class CreateFragment extends Fragment {
	private RelativeLayout createbtn;
	private FontTextView createbtn_text;
	private ProgressBar createbtn_progress;
	private MyTextWatcher myTextWatcher;
	private FontEditTextLight companyname;
	private FontTextView companynamerules;
	private FontTextView companyrulesdesc;
	private CheckBox requesttojoin;
	/**
	 * True from a valid click until a failure path resets it; never reset on success, because the
	 * fragment is replaced then.
	 */
	private boolean isClicked;

	@Override
	public void onAttach(Context activity){
		super.onAttach(activity);
	}

	/**
	 * Registered on the name field in onCreateView and removed in onDestroy; it runs on every
	 * edit.
	 */
	public class MyTextWatcher implements TextWatcher {
		@Override
		public void afterTextChanged(Editable s) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start,
									  int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// A non-empty field still leaves the button grey until the trimmed name has 4 or more
			// characters (see enableCreate); an empty field greys it here directly.
			if (s != null && s.length() != 0) {
				enableCreate();
			} else {
				createbtn.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.btndisabled), PorterDuff.Mode.MULTIPLY);
			}
			// Any edit clears the red error state a rejected click set on the field and the rules
			// text, restoring the app colour and half-faded grey rules.
			companyname.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
			companynamerules.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboarding_grey));
			companynamerules.setAlpha(0.5f);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View instanceView = inflater.inflate(R.layout.fragment_ob_create, container, false);
		createbtn = instanceView.findViewById(R.id.createbtn);
		createbtn_text = instanceView.findViewById(R.id.createbtn_text);
		createbtn_progress = instanceView.findViewById(R.id.createbtn_progress);
		companyname = instanceView.findViewById(R.id.companyname);
		companynamerules = instanceView.findViewById(R.id.companynamerules);
		companyrulesdesc = instanceView.findViewById(R.id.companyrulesdesc);
		requesttojoin = instanceView.findViewById(R.id.requesttojoin);
		// Reset on each view creation so a rebuilt view accepts a click again.
		isClicked = false;
		myTextWatcher = new MyTextWatcher();
		companyname.addTextChangedListener(myTextWatcher);
		// Focus here, together with the forced keyboard in onViewCreated, lets the user type at
		// once.
		companyname.requestFocus();
		companyname.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
		// The button starts in the disabled colour because the field is empty; MULTIPLY tints the
		// existing background rather than replacing it.
		createbtn.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.btndisabled), PorterDuff.Mode.MULTIPLY);
        companyrulesdesc.setText(getResources().getString(R.string.chat_onboarding_create_chekbox_desc, getResources().getString(R.string.chat_app_full_name)));
		ViewUtil.setFont(CommonUtil.getCurrentUser(), createbtn_text, FontUtil.getTypeface("Roboto-Medium"));
		// The spinner is drawn white; it replaces the button label while a request is running.
		createbtn_progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
		createbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Drops taps while a create request is already running.
				if(isClicked){
					return;
				}
				String companyname_text = companyname.getText().toString();
				// Sending is gated on the untrimmed length from 4 to 30 inclusive; for example
				// "Acme" (4) is sent, while "Acm" (3) or a 31-character name is not.
				if(companyname_text.length()>=4 && companyname_text.length()<=30){
					isClicked = true;
					ActionsUtils.conditionMainAction(CommonUtil.getCurrentUser(), "Create company", "Allowed to send request to join the company", requesttojoin.isChecked());
					createCompany();

					// The keyboard is hidden after 800 ms on the main looper; any failure in that
					// call is only printed.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								ViewUtil.hideSoftKeyboard(getActivity());
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}, 800);
				}
				// The highlight check uses the trimmed length for the lower bound but the raw
				// length for the upper bound, so it runs whether or not a request was sent.
				String nametoverify = companyname_text.trim();
				if(nametoverify.length()<4 || companyname_text.length()>30){
					companyname.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.onboarding_error), PorterDuff.Mode.SRC_ATOP);
					companynamerules.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboarding_error));
					companynamerules.setAlpha(1.0f);
				}
				else{
					companyname.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.SRC_ATOP);
					companynamerules.setTextColor(ContextCompat.getColor(getActivity(), R.color.onboarding_grey));
					companynamerules.setAlpha(0.5f);
				}
			}
		});
		// Clears the activity's static finish flag; it becomes true only after a successful
		// create.
		OnBoardingActivity.finish = false;
		// Sets the shared onboarding progress indicator to 40 for this step.
		OnBoardingActivity.setProgressBar(40);
		return instanceView;
	}

	public static CreateFragment newInstance(){
		CreateFragment createFragment = new CreateFragment();
		return createFragment;
	}

	/**
	 * Needs the views from onCreateView; switches the button to its spinner, and each failure path
	 * switches it back and clears isClicked.
	 */
	private void createCompany(){
		createbtn_text.setVisibility(View.GONE);
		createbtn_progress.setVisibility(View.VISIBLE);
		CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
		// Captured before the async token call so the same name is sent and later saved, even if
		// the field changes meanwhile.
		String dnameCopy = companyname.getText().toString();
		IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), new IAMOAUTH2Util.Listener() {
			@Override
			public void onComplete(final String validIamOAuthToken) {
				final Boolean requestToJoinPolicy = requesttojoin.isChecked();
				String dname = dnameCopy;
				try {
					// URL-encodes the name for the query string, so "Acme Labs" becomes
					// "Acme+Labs"; if encoding throws, the raw name is sent.
					dname = URLEncoder.encode(dname, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The Boolean is concatenated as "true" or "false", for example
				// "...?dname=Acme+Labs&requestToJoinPolicy=true".
				String url = URLConstants.getAppNetworkUrl(CommonUtil.getCurrentUser()) + "/createappaccount.api?dname=" + dname + "&requestToJoinPolicy=" + requestToJoinPolicy;
				StringRequest sr = new StringRequest(Request.Method.POST,url,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try{
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									// Expects the parsed body to be a list whose first element
									// holds an "objString" table; only an "appaccountid" key in it
									// counts as success.
									ArrayList<Hashtable<String, Object>> resultarr = (ArrayList<Hashtable<String, Object>>) HttpDataWraper.getObject(HttpDataWraper.getString(response));
									Hashtable<String, Object> result = resultarr.get(0);
									if(result.containsKey("objString")){
										Hashtable<String, Object> resultData = (Hashtable<String, Object>) result.get("objString");
										if(resultData.containsKey("appaccountid")) {
											ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(),"JOIN_ORG_REQUESTED");
											ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(),"JOIN_ORG_APPROVED");
											ChatServiceUtil.logToFireBase(CommonUtil.getCurrentUser(),"CREATEORG_JOINORG");
											// Marks onboarding as finished for the activity before
											// moving to the invite step.
											OnBoardingActivity.finish = true;
											SharedPreferences.Editor prefEditor = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid()).edit();
											prefEditor.putBoolean("isonboarded", true);
											// Stores the name as typed, not the URL-encoded form;
											// commit() writes synchronously before the fragment
											// switch.
											prefEditor.putString("AppAccountName", dnameCopy);
											prefEditor.commit();
											FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
											ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
											// Replaces this fragment in the activity's container
											// with the invite step, sliding right-to-left and
											// reversing on back.
											ft.replace(R.id.framelayout, new InviteFragment());
											ft.commit();

										}
										else {
											// Any response without the expected keys quietly
											// restores the button with no message.
											isClicked = false;
											createbtn_text.setVisibility(View.VISIBLE);
											createbtn_progress.setVisibility(View.GONE);
										}
									}
									else {
										isClicked = false;
										createbtn_text.setVisibility(View.VISIBLE);
										createbtn_progress.setVisibility(View.GONE);
									}
								}
							});
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						// The callback can arrive after the user has left; without an attached
						// activity nothing is updated.
						if (getActivity()!=null && isAdded()) {
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									try {
										isClicked = false;
										createbtn_text.setVisibility(View.VISIBLE);
										createbtn_progress.setVisibility(View.GONE);
										// A missing network response, data table or error_code
										// ends in a NullPointerException, caught below as the
										// generic 1011 message.
										String responseBody = new String(error.networkResponse.data, "UTF-8");
										Hashtable<String,Object> result = (Hashtable<String, Object>) HttpDataWraper.getObject(responseBody);
										Hashtable<String,Object> data = (Hashtable<String, Object>) result.get("data");
										Integer errorcode = (Integer) data.get("error_code");
										// Codes 9006 and 9007 sign the user out through
										// invalidTicket; each listed 5xxx code shows its own
										// string resource, and any other code falls back to the
										// 1011 string.
										if(errorcode==9006 || errorcode==9007){
											invalidTicket();
										}
										else if(errorcode==5002){
											String errmsg = getActivity().getString(R.string.chat_onboarding_error_5002);
											showInvalidDialog(errmsg);
										}
										else if(errorcode==5008){
											String errmsg = getActivity().getString(R.string.chat_onboarding_error_5008);
											showInvalidDialog(errmsg);
										}
										else if(errorcode==5012){
											String errmsg = getActivity().getString(R.string.chat_onboarding_error_5012);
											showInvalidDialog(errmsg);
										}
										else if(errorcode==5013){
											String errmsg = getActivity().getString(R.string.chat_onboarding_error_5013);
											showInvalidDialog(errmsg);
										}
										else if(errorcode==5018){
											String errmsg = getActivity().getString(R.string.chat_onboarding_error_5018);
											showInvalidDialog(errmsg);
										}
										else {
											String errmsg = getActivity().getString(R.string.chat_onboarding_error_1011);
											showInvalidDialog(errmsg);
										}
									}
									catch (NullPointerException nullPointerException){
										String errmsg = getString(R.string.chat_onboarding_error_1011);
										showInvalidDialog(errmsg);
									}
									catch (Exception e) {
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

						// Headers start with X-XHR-Exception set to "true", add the bearer value
						// built from the fetched token, then let IAMTokenUtil add its own headers
						// to the same map.
						HashMap<String, String> headers = CellValueSteps.mapOf("X-XHR-Exception", "true");
						headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(validIamOAuthToken));

						IAMTokenUtil.setCustomRequestHeaders(headers);
						return headers;
					}
				};
				// A 0 ms initial timeout and a negative retry count leave Volley's retry policy no
				// attempts, so a failed POST is reported at once rather than resent.
				sr.setRetryPolicy(new DefaultRetryPolicy(0,
						-1,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
				VolleyController.getInstance().addToRequestQueue(sr);
			}

			@Override
			public void onError() {
				// Token retrieval failed; the request is never sent, and the UI is reset with the
				// generic message if the fragment is still attached.
				if (getActivity()!=null && isAdded()) {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							isClicked = false;
							createbtn_text.setVisibility(View.VISIBLE);
							createbtn_progress.setVisibility(View.GONE);
							showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
						}
					});
				}
			}
		});
	}

	/**
	 * Only colours the button; the click handler does its own length checks. A trimmed length of 4
	 * or more, such as "Acme", shows the app colour; "Acm" stays disabled.
	 */
	private void enableCreate(){
		String compname = companyname.getText().toString().trim();
		if(compname.length()>3){
			createbtn.getBackground().setColorFilter(MiscHelpers.getAppColorValue(), PorterDuff.Mode.MULTIPLY);
		}
		else{
			createbtn.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.btndisabled), PorterDuff.Mode.MULTIPLY);
		}
	}

	/**
	 * Clears local session state for the current user, then runs the full sign-out on a background
	 * pool.
	 */
	private void invalidTicket(){
		// Local cleanup is in its own try so a failure here does not stop the sign-out task below.
		try {
			SharedPreferences sharedPreferences = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
			ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
			MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Writes a "signout" marker into the user's preferences before the session id is
			// cleared.
			editor.putString("signout","signout");
			editor.commit();
			PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
		}
		catch (Exception e){
			e.printStackTrace();
		}
		try {
			// SignOutUtils runs on the shared ImageUtils pool, not the UI thread; its errors are
			// only printed.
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
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shows a plain alert with one OK button that just dismisses it; any failure, such as a
	 * missing activity, is printed instead of thrown.
	 */
	private void showInvalidDialog(String errmsg){
		try {
			AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
					.setMessage(errmsg)
					.setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
					.setIcon(android.R.drawable.ic_dialog_alert)
					.create();
			alertDialog.show();
			// The theme font is applied to the dialog after it is shown.
			ThemeUtil.setFont(CommonUtil.getCurrentUser(), alertDialog);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the watcher registered in onCreateView so it stops reacting to edits once the
		// fragment is destroyed.
		if(myTextWatcher!=null) {
			companyname.removeTextChangedListener(myTextWatcher);
		}
	}

	@Override
	public void onDetach(){
		super.onDetach();
	}

	@Override
	public void onPause(){
		super.onPause();
		// Hides the keyboard whenever the screen leaves the foreground, pairing with the forced
		// show in onViewCreated.
		ViewUtil.hideSoftKeyboard(getActivity());
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard even without a user tap on the field.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
