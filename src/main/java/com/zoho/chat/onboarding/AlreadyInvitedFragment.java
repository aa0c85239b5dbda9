/*
 * Shows the onboarding screen for a user who is already invited to an app account, with one button
 * to go back and find another company and one to resend the invitation mail. onCreateView reads
 * the account name, account id and multi-domain flag from the fragment arguments. A resend click
 * first fetches an OAuth token and then POSTs a resendinvite request through Volley. The response
 * and error callbacks restore the button and then show a toast or an error dialog, or sign the
 * user out on ticket errors. isClicked is shared by the click listener and every callback so that
 * requests do not overlap.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class AlreadyInvitedFragment extends Fragment {

	private FontTextView desc;
	private FontTextView resend_btn_text;
	private ProgressBar resend_btn_progress;
	private RelativeLayout resend_btn;
	private Button find_btn;
	private String appAccountName;
	private String AppAccountId;
	/**
	 * True from a resend click until a response, error or token-failure callback resets it;
	 * onCreateView also resets it, so a recreated view never starts locked.
	 */
	private boolean isClicked;
	/**
	 * Stays false unless the arguments carry the key, which keeps the find button visible.
	 */
	private boolean isMultiDomain = false;

	public AlreadyInvitedFragment() {
		// Required empty public constructor
	}


	public static AlreadyInvitedFragment newInstance() {
		AlreadyInvitedFragment fragment = new AlreadyInvitedFragment();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view=inflater.inflate(R.layout.fragment_ob_already_invited, container, false);
		desc=(FontTextView)view.findViewById(R.id.desc1);
		resend_btn_text=(FontTextView)view.findViewById(R.id.resend_btn_text);
		resend_btn_progress=(ProgressBar)view.findViewById(R.id.resend_btn_progress);
		resend_btn=(RelativeLayout)view.findViewById(R.id.resend_btn);
		find_btn=(Button)view.findViewById(R.id.find_btn);

		ViewUtil.setFont(CommonUtil.getCurrentUser(),resend_btn_text, FontUtil.getTypeface("Roboto-Medium"));

		isClicked = false;

		// Without arguments, the description text and the find button's visibility keep their
		// layout defaults.
		if (getArguments() != null) {
			appAccountName=getArguments().getString("AppAccountName");
			AppAccountId=getArguments().getString("AppAccountId");

			if(getArguments().containsKey("isMultiDomain")){
				isMultiDomain = getArguments().getBoolean("isMultiDomain");
			}
			if(isMultiDomain){
				find_btn.setVisibility(View.GONE);
			}else{
				find_btn.setVisibility(View.VISIBLE);
			}

			// The account name is inserted into an HTML string resource, so markup in that
			// resource is rendered as styled text.
			desc.setText(Html.fromHtml(getString(R.string.chat_onboarding_invited_desc1,appAccountName)));
		}
		find_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(getActivity()!=null){
					ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "User already invited", "Find another company");
					// Leaves this screen through the activity's back handling.
					getActivity().onBackPressed();
				}
			}
		});

		resend_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks are ignored while isClicked is true. Both response handlers and the
				// token error handler reset it to false.
				if(isClicked){
					return;
				}
				ActionsUtils.sourceMainAction(CommonUtil.getCurrentUser(), "User already invited", "Resend invite");
				// Set before resendInvite starts, so a second tap during the token fetch is
				// already ignored.
				isClicked = true;
				resendInvite();
			}
		});

		OnBoardingActivity.setProgressBar(100);
		return view;
	}

	private void resendInvite(){

		// Swaps the label for a spinner until one of the callbacks swaps them back.
		resend_btn_text.setVisibility(View.GONE);
		resend_btn_progress.setVisibility(View.VISIBLE);

		SharedPreferences myPrefs = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
		String ticket=myPrefs.getString("ticket", null);

		// The request is built only once a token arrives; onError ends the attempt without sending
		// anything.
		IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(), new IAMOAUTH2Util.Listener() {
			@Override
			public void onComplete(String iamOauthToken) {

				String URL=URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(),"api/v1/onboarding/%1$s/mail","11");

				StringRequest onBoardingRequest=new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// If the fragment is detached when the reply arrives, nothing is
							// updated and isClicked stays true on this instance until the view is
							// created again.
							if (getActivity() != null && isAdded()) {

								isClicked = false;
								getActivity().runOnUiThread(new Runnable() {
									public void run() {
										resend_btn_text.setVisibility(View.VISIBLE);
										resend_btn_progress.setVisibility(View.GONE);

										String alertMessage=getResources().getString(R.string.contact_invite_success);
										ViewUtil.showToastMessage(getActivity(),alertMessage);
									}
								});
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						error.printStackTrace();
						if (getActivity() != null && isAdded()){
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									try {
										isClicked = false;
										resend_btn_text.setVisibility(View.VISIBLE);
										resend_btn_progress.setVisibility(View.GONE);
										// A failure with no network response makes this line throw
										// NullPointerException, which the catch below turns into
										// the generic 1011 error dialog.
										String resMessage = new String(error.networkResponse.data, "UTF-8");

										Hashtable decodedData = (Hashtable) HttpDataWraper.getObject(resMessage);
										Hashtable errorData = (Hashtable) decodedData.get("data");

										// The == comparisons unbox the Integer, so a body without
										// error_code also ends in the NullPointerException branch.
										// For example, 9006 signs out, 5009 shows its own message,
										// and any other code shows the generic message.
										Integer error_code = (Integer) errorData.get("error_code");
										if (error_code == 9006 || error_code == 9007){
											//expired ticket or invalid ticket.
											//So sign out here
											invalidTicket();
										}else if(error_code == 5009) {
											showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_5009));
										}else{
											showInvalidDialog(getActivity().getString(R.string.chat_onboarding_error_1011));
										}
									}catch (NullPointerException npe){
										showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
									}catch (Exception e) {e.printStackTrace();
										showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
									}

								}
							});
						}
					}

				}){
					// Sends the operation name and the account id from the arguments, serialized
					// by HttpDataWraper, as the POST body.
					@Override
					public byte[] getBody() throws AuthFailureError {
						String entityString = null;
						try {
							Hashtable entityDetails = new Hashtable();
							entityDetails.put("operation", "resendinvite");
							entityDetails.put("appaccountid", AppAccountId);
							entityString = HttpDataWraper.getString(entityDetails);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return entityString.getBytes();
					}

					@Override
					public Map<String, String> getHeaders() throws AuthFailureError {
						HashMap<String, String> map = new HashMap<>();
						map.put("X-XHR-Exception", "true");
						map.put("Content-Type", "application/json");
						// The token is formatted for the header by ZCUtil, and the map is then
						// passed to IAMTokenUtil.setCustomRequestHeaders before it is returned.
						String fullAuthToken= ZCUtil.getOAuthTokenForHeader(iamOauthToken);

						map.put("Authorization", fullAuthToken);
						IAMTokenUtil.setCustomRequestHeaders(map);

						return map;
					}
				};
				// With a maximum of -1 retries, Volley's DefaultRetryPolicy allows only the first
				// attempt, so a failed resend reaches the error listener without being retried.
				onBoardingRequest.setRetryPolicy(new DefaultRetryPolicy(0, -1, 1.0F));
				VolleyController.getInstance().addToRequestQueue(onBoardingRequest);
			}

			@Override
			public void onError() {
				// Same guard as the other callbacks: when the fragment is detached, the spinner
				// state and isClicked are left as they are.
				if (getActivity() != null && isAdded()){
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							isClicked = false;
							resend_btn_text.setVisibility(View.VISIBLE);
							resend_btn_progress.setVisibility(View.GONE);
							showInvalidDialog(getString(R.string.chat_onboarding_error_1011));
						}
					});
				}
			}
		});

	}

	/**
	 * Clears the local session data first and then runs SignOutUtils on the ImageUtils pool. The
	 * two try blocks are separate, so a failure while clearing still lets the sign-out task be
	 * submitted.
	 */
	private void invalidTicket() {
		// sign out starts here

		try {
			SharedPreferences myPrefs = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());

			ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
			MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
			SharedPreferences.Editor prefsEditor = myPrefs.edit();
			prefsEditor.putString("signout", "signout");
			// commit writes synchronously, so the signout flag is stored before the sign-out task
			// is submitted.
			prefsEditor.commit();
			PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			ImageUtils.INSTANCE.pool.submit(new Runnable() {
				@Override
				public void run() {
					SignOutUtils signout = new SignOutUtils();
					try {
						signout.execute(CommonUtil.getCurrentUser(), getActivity());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows an alert with one button that only dismisses it. Any failure, such as having no
	 * activity while detached, is caught and printed, and then no dialog appears.
	 */
	private void showInvalidDialog(String message){
		AlertDialog dialog = null;
		try {
			dialog = new AlertDialog.Builder(getActivity()).setMessage(message)
					.setPositiveButton(getActivity().getResources().getString(R.string.chat_share_contact_failure_ok),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.dismiss();
								}
							}).setIcon(android.R.drawable.ic_dialog_alert).create();
			dialog.show();
			// Fonts are applied after show, once the dialog's views exist.
			ThemeUtil.setFont(CommonUtil.getCurrentUser(),dialog);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}
