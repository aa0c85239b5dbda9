/*
 * Builds and shows chat bottom-sheet dialogs: a long-press action list, a mute-duration menu and
 * an email-address menu. Each launcher inflates a layout and wires click listeners. A listener
 * records the choice through ActionsUtils, runs it through ChatServiceUtil or CommonUtil, then
 * dismisses its dialog. The mute menu's back button closes that menu and reopens the action list,
 * so the two dialogs chain. Exceptions raised while building a dialog are logged, not rethrown, so
 * a failure leaves no dialog on screen.
 */
package com.zoho.chat.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.BottomSheetAdapter;
import com.zoho.chat.constants.ChatListActions;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.BackButtonDialog;
import com.zoho.chat.ui.FontTextView;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.ArrayList;

/**
 * Only static helpers and no fields; each dialog's listeners capture the arguments they need, so
 * nothing is shared between calls.
 */
public class BottomSheetUtils {
    
    /**
     * Entry point for the email sheet's search row; the View argument is passed along but not read
     * further down.
     */
    public static void handleSearchAcrossZoho(CliqUser cliqUser, Activity activity, String query, BottomSheetDialog dialog, View view) {
        searchAcrossZohoAction(query, cliqUser, activity, dialog, view);
    }

    public static void handleSendMail(CliqUser cliqUser, Activity activity, String mailId, BottomSheetDialog dialog, View view) {
        sendMailAction(cliqUser, activity, mailId, dialog, view);
    }

    /**
     * Tracking and search run only for a non-null, non-empty value, but the dialog is dismissed in
     * every case, so an empty address still closes the sheet.
     */
    private static void searchAcrossZohoAction(String mailId, CliqUser cliqUser, Activity activity, BottomSheetDialog dialog, View ctxView) {
        if(mailId != null && !mailId.isEmpty()) {
            ActionsUtils.action(cliqUser, "Email id", "Search across Zoho");
            CommonUtil.searchAcrossZoho(cliqUser, activity, mailId);
        }
        dialog.dismiss();
    }

    /**
     * Unlike the search path, there is no empty check here; the address goes to the mail chooser
     * as given.
     */
    private static void sendMailAction(CliqUser cliqUser, Activity activity, String mailId, BottomSheetDialog dialog, View ctxView) {
        ActionsUtils.action(cliqUser, "Email id", "Send email");
        ChatServiceUtil.openMailAppChooser(activity, mailId);
        dialog.dismiss();
    }

    /**
     * Passes null for both sender and display name, so the action list is built from the chat id
     * and activity type alone.
     */
    public static void launchBottomActionDialog(final CliqUser cliqUser, AppCompatActivity context , String chid, LDOperationCallback callback, int activityType) {
		launchBottomActionDialog(cliqUser, context, chid,null,null, callback, activityType);
	}

	/**
	 * currentState is used only as the source label in tracking calls. The menu is a
	 * BackButtonDialog so a back button can be added over the content.
	 */
	public static void launchSleepMenu(final CliqUser cliqUser, final AppCompatActivity activity , final String chid, final LDOperationCallback callback, final String currentState) {
		try {
			BackButtonDialog dialog = new BackButtonDialog(activity);
			View layout = View.inflate(activity, R.layout.muteactionbottomsheet, null);

			View average = (LinearLayout) layout.findViewById(R.id.bottomsheetmute1hr);
			View popular = (LinearLayout) layout.findViewById(R.id.bottomsheetmute8hrs);
			View webmortgage = (LinearLayout) layout.findViewById(R.id.bottomsheetmute1day);
			View compound = (LinearLayout) layout.findViewById(R.id.bottomsheetmute1week);
			View forever = (LinearLayout) layout.findViewById(R.id.bottomsheetmuteforever);
			View none = (LinearLayout) layout.findViewById(R.id.bottomsheetmutenone);

			// Exactly one group is shown: an unmuted chat gets the five duration options, and a
			// muted chat gets only the unmute option.
			boolean isMuted = ChatServiceUtil.isChatMuted(cliqUser,chid);
            if(!isMuted) {
                none.setVisibility(View.GONE);
                average.setVisibility(View.VISIBLE);
                popular.setVisibility(View.VISIBLE);
                webmortgage.setVisibility(View.VISIBLE);
                compound.setVisibility(View.VISIBLE);
                forever.setVisibility(View.VISIBLE);
            } else {
                average.setVisibility(View.GONE);
                popular.setVisibility(View.GONE);
                webmortgage.setVisibility(View.GONE);
                compound.setVisibility(View.GONE);
                forever.setVisibility(View.GONE);
                none.setVisibility(View.VISIBLE);
            }
			average.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionsUtils.sourceAction(cliqUser, currentState, "Long tap", "Mute 1 hr");
					// Durations are strings of seconds: 3600 is one hour, 28800 = 8 × 3600, 86400
					// = 24 × 3600 for a day, and 604800 = 7 × 86400 for a week.
					ChatServiceUtil.blockPNSInterval(cliqUser,chid, "3600", true);
					dialog.dismiss();
				}
			});

			popular.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionsUtils.sourceAction(cliqUser, currentState, "Long tap", "Mute 8 hr");
					ChatServiceUtil.blockPNSInterval(cliqUser,chid, "28800", true);
					dialog.dismiss();
				}
			});

			webmortgage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionsUtils.sourceAction(cliqUser, currentState, "Long tap", "Mute 1 day");
					ChatServiceUtil.blockPNSInterval(cliqUser,chid, "86400", true);
					dialog.dismiss();
				}
			});

			compound.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionsUtils.sourceAction(cliqUser, currentState, "Long tap", "Mute 1 week");
					ChatServiceUtil.blockPNSInterval(cliqUser,chid, "604800", true);
					dialog.dismiss();
				}
			});

			forever.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionsUtils.sourceAction(cliqUser, currentState, "Long tap", "Mute forever");
					// The forever option passes -1 instead of a number of seconds.
					ChatServiceUtil.blockPNSInterval(cliqUser,chid, "-1", true);
					dialog.dismiss();
				}
			});

			none.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unmute passes 0 with the flag false and, unlike the duration options,
					// records no tracking action.
					ChatServiceUtil.blockPNSInterval(cliqUser,chid, "0", false);
					dialog.dismiss();
				}
			});

			// The back button comes from its own layout and is attached through addView, not
			// through the mute layout.
			View backbtnll = (RelativeLayout) View.inflate(activity, R.layout.btmsheetbacklayout, null);
			FloatingActionButton backbtn = (FloatingActionButton) backbtnll.findViewById(R.id.btmsheetback);
			String appColor = ColorConstants.getAppColor(cliqUser);
			// The arrow is tinted with the user's app color, and the button fill comes from a
			// theme attribute, so both follow the current theme.
			ColorConstants.applyPathToVector(activity, backbtn, R.drawable.ic_arrow_back, "topbackarrow", Color.parseColor(appColor));
			backbtn.setBackgroundTintList(ColorStateList.valueOf(ViewUtil.getAttributeColor(activity, R.attr.chat_drawable_toolbar_fill)));
			backbtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActionsUtils.sourceAction(cliqUser, currentState, "Long tap", "Mute back");
					dialog.dismiss();
					// Reopens through the short overload with activity type 0 and null sender and
					// name, so the action list is rebuilt without those details.
					launchBottomActionDialog(cliqUser, activity, chid, callback, 0);
				}
			});
			// The back view is added, then the content is set, then the dialog is shown; show
			// comes last so the sheet appears fully built.
			dialog.addView(backbtnll);
			dialog.setContentView(layout);
			dialog.show();

		} catch (Exception e) {
			Log.e("BottomSheetUtils", "launchSleepMenu failed", e);
		}
	}

	/**
	 * A null activity makes this a no-op; no sheet is created.
	 */
	public static void showeMailAddressBottomSheet(final Activity activity, final CliqUser cliqUser, TextView textView, final String emailAddress) {
		if(activity != null) {
			try {
				ViewUtil.hideSoftKeyboard(activity);
				final BottomSheetDialog mailBottomDialog = new BottomSheetDialog(activity);
				// The content must be set before the findViewById calls below, or they would find
				// nothing and the listener setup would throw into the catch.
				mailBottomDialog.setContentView(R.layout.dialog_email_address);
				LinearLayout searchAcrossZoho = mailBottomDialog.findViewById(R.id.search_across_zoho);
				FontTextView searchAcrossZohoText = searchAcrossZoho.findViewById(R.id.search_across_zoho_text);
				// The label comes from a formatted string resource, filled with the capitalized
				// app domain name.
				String searchAcrossZohoStr = MyApplication.getAppContext().getResources().getString(R.string.chat_emptystate_globarsearch_button_search_in_zia, ChatServiceUtil.capitalize(MyApplication.getAppContext().getResources().getString(R.string.app_domain_name)));
				searchAcrossZohoText.setText(searchAcrossZohoStr);
				// Both row listeners capture the same dialog, so either choice closes the sheet
				// after acting.
				searchAcrossZoho.setOnClickListener(v -> handleSearchAcrossZoho(cliqUser, activity, emailAddress, mailBottomDialog, v));

				LinearLayout sendMail = mailBottomDialog.findViewById(R.id.send_mail);
				sendMail.setOnClickListener(v -> handleSendMail(cliqUser, activity, emailAddress, mailBottomDialog, v));
				mailBottomDialog.show();
			} catch (Exception e) {
				Log.e("BottomSheetUtils", "showeMailAddressBottomSheet failed", e);
			}
		}
	}

	/**
	 * The full form; sender and dname may be null and are only handed to DialogActionUtil to build
	 * the list.
	 */
	public static void launchBottomActionDialog(final CliqUser cliqUser, AppCompatActivity context , String chid, String sender, String dname, LDOperationCallback callback, int activityType) {
		try{

			BottomSheetDialog dialog = new BottomSheetDialog(context);
			View layout = View.inflate(context, R.layout.listactionbottomsheet, null);

			RecyclerView listview = (RecyclerView)layout.findViewById(R.id.bottomsheetlist);
			ArrayList<ChatListActions> list =DialogActionUtil.prepareLongPressActionForList(cliqUser, context, chid, sender, dname, callback, activityType);
			// With a null or empty action list the method returns before show, so the inflated
			// dialog is dropped and nothing appears.
			if(list==null || list.size()<1){
				return;
			}
			BottomSheetAdapter adapter = new BottomSheetAdapter(cliqUser, context, list);
			adapter.setBottomSheetClickListener(new BottomSheetAdapter.BottomSheetClickListener() {

				@Override
				public void onClick(Object obj) {
					// The cast relies on the adapter passing back a ChatListActions item; the
					// action runs before the sheet is dismissed.
					ChatListActions optionobj = (ChatListActions) obj;
					optionobj.onClick();
					dialog.dismiss();
				}

				@Override
				public void onDismiss() {
					dialog.dismiss();
				}
			});
			listview.setAdapter(adapter);
			listview.setLayoutManager(new LinearLayoutManager(context));
			dialog.setContentView(layout);
			// On show, the sheet is forced into the expanded state so the whole list is visible at
			// once instead of at the default collapsed height.
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
		        public void onShow(DialogInterface dialogInterface) {
		            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
		            // The lookup uses the Material bottom-sheet container id;
		            // BottomSheetBehavior.from needs that container view to control the state.
		            FrameLayout bottomSheet = (FrameLayout) d.findViewById(com.zoho.chat.R.id.design_bottom_sheet);
		            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
		        }
		    });
			dialog.show();


		}
		catch(Exception e){
			// Any failure while building the list or the dialog is logged under the class tag and
			// swallowed.
			Log.e("BottomSheetUtils", "launchBottomActionDialog failed", e);
		}

	}
	
}
