/*
 * Handles the Send action of the contact picker in ContactActivity. A tap is ignored while
 * isSendClicked is set. In group call mode it first requires network access and refuses while the
 * user hosts a group call or another call is running. It then takes the selected members from the
 * adapter and, depending on the activity's mode, does one of several things: starts a fork
 * request, adds the members to a channel or thread, creates a chat or group call, returns them to
 * the caller, adds them to the chat, or asks through a warning sheet. The keyboard is hidden at
 * the end.
 */
package com.zoho.chat.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ActivityCallerType;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.tasks.ForkTask;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

class ContactActivity$5 implements View.OnClickListener {
    final /* synthetic */ ContactActivity this$0;

    public ContactActivity$5(ContactActivity contactActivity) {
        this.this$0 = contactActivity;
    }

    /**
     * Any dismissal of the warning sheet, including a cancel by tapping outside, re-enables Send
     * so the user can pick again.
     */
    private void handleWarningDismissed(DialogInterface dialog) {
        ContactActivity.setIsSendClicked(this.this$0, false);
    }

    @Override
    public void onClick(View v) {
        // isSendClicked blocks repeated sends. It is cleared by the fork listener, by a failed
        // add-member request and by dismissing the warning sheet.
        if (!ContactActivity.isSendClicked(this.this$0)) {
            Enumeration<String> en;
            // These checks return before isSendClicked is set, so Send stays usable. With no
            // network an alert is shown. An ongoing group call blocks only when the user is its
            // host, and with no group call any running call service blocks.
            if (ContactActivity.isStartGroupCall) {
                if (!ChatServiceUtil.isNetworkAvailable()) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(ContactActivity.getComposeToolbar(this.this$0).getContext());
                    alert.setMessage(R.string.chat_network_nointernet).setPositiveButton(R.string.ok, null).setCancelable(false).show();
                    return;
                }
                CliqUser cUser = CallController.Companion.getOngoingGroupCallUser(ContactActivity.getCliqUser(this.this$0));
                if (cUser != null) {
                    if (cUser.getZuid().equals(CallController.getInstance(cUser).getHostId())) {
                        ViewUtil.showToastMessage(ContactActivity.getComposeToolbar(this.this$0).getContext(), ContactActivity.getComposeToolbar(this.this$0).getContext().getString(R.string.chat_groupcall_toast_hosting));
                        return;
                    }
                } else if (CallServiceV2.isRunning()) {
                    ViewUtil.showToastMessage(ContactActivity.getComposeToolbar(this.this$0).getContext(), ContactActivity.getComposeToolbar(this.this$0).getContext().getString(R.string.chat_groupcall_joinorcreate_whileincall));
                    return;
                }
            }
            // Set only once the group call checks have passed.
            ContactActivity.setIsSendClicked(this.this$0, true);
            Hashtable<String, String> addedMembersList = ContactActivity.getCadapter(this.this$0).getAddedMembersList();
            // The fork branch is not part of the if/else chain that follows. After the ForkTask is
            // queued, execution continues into the channel, thread and chat checks, so one tap can
            // start the fork and one of those actions as well.
            if (ContactActivity.isFork(this.this$0)) {
                ContactActivity.getForkProgressBar(this.this$0).setVisibility(0);
                ContactActivity.getAdduserlayout(this.this$0).setVisibility(8);
                // Comma-separated list of the selected user ids
                String zuid = null;
                // Joins the keys in the table's enumeration order, not selection order: keys a, b,
                // c give a, then a,b, then a,b,c. With no selection zuid stays null and is passed
                // to ForkTask as null.
                en = addedMembersList.keys();
                while (en.hasMoreElements()) {
                    String zuid2 = en.nextElement();
                    if (zuid != null) {
                        zuid2 = zuid + "," + zuid2;
                    }
                    zuid = zuid2;
                }
                // Session id read from the current user's shared preferences; null when none is
                // stored.
                String sid = CommonUtil.getMySharedPreference(ContactActivity.getCliqUser(this.this$0).getZuid()).getString("sid", null);
                // The chat id, typed title, message id and fork option come from the activity;
                // ContactActivity$5$1 handles the response.
                CliqExecutor.execute(new ForkTask(ContactActivity.getCliqUser(this.this$0), ContactActivity.getChid(this.this$0), ContactActivity.getTitleEditText(this.this$0).getText().toString(), ContactActivity.getMsgid(this.this$0), ContactActivity.getForkOption(this.this$0), zuid, sid), new ContactActivity$5$1(this));
            }
            // Channel mode: the selected ids are sent as a POST PEX request to addgmember.api with
            // groupid and userid parameters, and the reply is handled by
            // ContactActivity.AddMemberHandler.
            if (ContactActivity.getChannelid2(this.this$0) != null) {
                ArrayList userIdList = new ArrayList();
                en = addedMembersList.keys();
                while (en.hasMoreElements()) {
                    userIdList.add(en.nextElement());
                }
                String time = com.zoho.wms.common.CommonUtil.getString(userIdList);
                Hashtable part2 = new Hashtable();
                part2.put("groupid", ContactActivity.getChannelid2(this.this$0));
                part2.put("userid", time);
                PEXRequest pexreq = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(ContactActivity.getCliqUser(this.this$0), "addgmember.api"), part2);
                IAMTokenUtil.setCustomRequestHeaders(pexreq);
                pexreq.setMethod("POST");
                pexreq.setHandler(this.this$0.new AddMemberHandler());
                try {
                    // Extra common headers are added only when ChatServiceUtil.isArattai() is
                    // true, before the request is processed.
                    if (ChatServiceUtil.isArattai()) {
                        ChatServiceUtil.addCommonHeader(pexreq);
                    }
                    // Request errors are logged here and Send is made usable again.
                    PEXLibrary.process(ContactActivity.getCliqUser(this.this$0).getZuid(), pexreq);
                } catch (PEXException e2) {
                    Log.e("ContactActivity", Log.getStackTraceString(e2));
                    ContactActivity.setIsSendClicked(this.this$0, false);
                } catch (Exception e2) {
                    Log.e("ContactActivity", Log.getStackTraceString(e2));
                    ContactActivity.setIsSendClicked(this.this$0, false);
                }
            } else if (ContactActivity.isThreadWindow && ContactActivity.isAddMember2(this.this$0)) {
                ArrayList<String> followers = new ArrayList<>();
                en = addedMembersList.keys();
                while (en.hasMoreElements()) {
                    followers.add(en.nextElement());
                }
                ThreadUtil.INSTANCE.addOrRemoveThreadFollowers(ContactActivity.getCliqUser(this.this$0), ContactActivity.getChid(this.this$0), followers, "add");
                this.this$0.finish();
            } else if (ContactActivity.getChid(this.this$0) == null || !ContactActivity.isAddMember2(this.this$0)) {
                if (!(ContactActivity.isGetMembers(this.this$0) || ContactActivity.isAddMember2(this.this$0))) {
                    if (ContactActivity.getChid(this.this$0) == null && !ContactActivity.isStartGroupCall) {
                        ContactActivity.getAdduserlayout(this.this$0).setVisibility(8);
                        ContactActivity.getForkProgressBar(this.this$0).setVisibility(0);
                        ContactActivity.invokeCreateChat(this.this$0, addedMembersList, null);
                    } else if (ContactActivity.getChid(this.this$0) == null && ContactActivity.isStartGroupCall) {
                        ContactActivity.getAdduserlayout(this.this$0).setVisibility(8);
                        ContactActivity.getForkProgressBar(this.this$0).setVisibility(0);
                        ContactActivity.invokeOpenGroupCallDialog(this.this$0, addedMembersList);
                    }
                } else {
                    // Get-members or add-member mode without a chat id: the selection goes back to
                    // the caller as a serialized memlist extra, and the activity finishes. Marker
                    // extras includeids and ignoreids are added when the activity holds those
                    // lists.
                    Intent rIntent = new Intent();
                    rIntent.putExtra("memlist", HttpDataWraper.getString(addedMembersList));
                    if (ContactActivity.getIncludeids(this.this$0) != null) {
                        rIntent.putExtra("includeids", "includeids");
                    }
                    if (ContactActivity.getIgnoreids(this.this$0) != null) {
                        rIntent.putExtra("ignoreids", "ignoreids");
                    }
                    this.this$0.setResult(-1, rIntent);
                    this.this$0.finish();
                }
            } else if (ContactActivity.getCalledFrom(this.this$0) != ActivityCallerType.ActionsFragment.ordinal() || ChatServiceUtil.getType(ContactActivity.getCliqUser(this.this$0), ContactActivity.getChid(this.this$0)) == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                ContactActivity.invokeAddChannelMember(this.this$0, addedMembersList);
            } else {
                String chatType;
                // The warning sheet lets the user choose between adding to this chat and creating
                // a new ad-hoc one. Its texts are plurals picked by the number of selected
                // members, and chatType goes to both button handlers for tracking.
                this.this$0.warning = new BottomSheetDialog(this.this$0);
                this.this$0.warning.setContentView(R.layout.dialog_addmember_warning);
                this.this$0.warning.setCancelable(true);
                FontTextView warningTitle = (FontTextView) this.this$0.warning.findViewById(R.id.warningtitle);
                FontTextView warningText = (FontTextView) this.this$0.warning.findViewById(R.id.warningdesc);
                ViewUtil.setFont(ContactActivity.getCliqUser(this.this$0), warningTitle, FontUtil.getTypeface("Roboto-Medium"));
                // More than two participants is treated as an ad-hoc chat and two or fewer as a
                // one-to-one chat, which selects both the texts and the chatType label.
                if (ChatServiceUtil.getChatParticipantsCount(ContactActivity.getCliqUser(this.this$0), ContactActivity.getChid(this.this$0)) > 2) {
                    warningTitle.setText(this.this$0.getResources().getQuantityString(R.plurals.warning_dialog_title_adhocChat, addedMembersList.size()));
                    warningText.setText(this.this$0.getResources().getQuantityString(R.plurals.warning_dialog_desc_adhocChat, addedMembersList.size()));
                    chatType = "Ad-hoc chat";
                } else {
                    warningTitle.setText(this.this$0.getResources().getQuantityString(R.plurals.warning_dialog_title_1To1Chat, addedMembersList.size()));
                    warningText.setText(this.this$0.getResources().getQuantityString(R.plurals.warning_dialog_desc_1To1Chat, addedMembersList.size()));
                    chatType = "1 to 1 chat";
                }
                ((ImageView) this.this$0.warning.findViewById(R.id.add_btn_img)).setColorFilter(Color.parseColor(ColorConstants.getAppColor(ContactActivity.getCliqUser(this.this$0))));
                FontTextView addDialogButton = (FontTextView) this.this$0.warning.findViewById(R.id.add_btn_txt);
                addDialogButton.setText(this.this$0.getResources().getQuantityString(R.plurals.warning_dialog_add, addedMembersList.size()));
                addDialogButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(ContactActivity.getCliqUser(this.this$0))));
                RelativeLayout addButton = (RelativeLayout) this.this$0.warning.findViewById(R.id.add_btn_parent);
                ProgressBar addBtnLoader = (ProgressBar) this.this$0.warning.findViewById(R.id.add_btn_loader);
                RelativeLayout newButton = (RelativeLayout) this.this$0.warning.findViewById(R.id.new_btn_parent);
                ProgressBar newBtnLoader = (ProgressBar) this.this$0.warning.findViewById(R.id.new_btn_loader);
                // Both loaders are tinted with the app color; SRC_IN keeps the drawable's shape
                // and replaces its color.
                addBtnLoader.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(ContactActivity.getCliqUser(this.this$0))), PorterDuff.Mode.SRC_IN);
                newBtnLoader.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(ContactActivity.getCliqUser(this.this$0))), PorterDuff.Mode.SRC_IN);
                // Both handlers get the same member table and chatType, and the new-chat handler
                // adds the current user into that table before creating the chat.
                addButton.setOnClickListener(new ContactActivity$5$2(this, addBtnLoader, chatType, addedMembersList));
                newButton.setOnClickListener(new ContactActivity$5$3(this, newBtnLoader, chatType, addedMembersList));
                this.this$0.warning.setOnDismissListener(dialog -> handleWarningDismissed(dialog));
                this.this$0.warning.show();
            }
            // Reached on every path after the checks, including those that finish the activity;
            // any exception is caught so hiding the keyboard cannot abort the handler.
            try {
                ((InputMethodManager) this.this$0.getSystemService("input_method")).hideSoftInputFromWindow(ContactActivity.getInputView(this.this$0).getWindowToken(), 0);
            } catch (Exception e1) {
                Log.getStackTraceString(e1);
            }
        }
    }
}
