/*
 * A clickable span for mentions inside chat message text, where the type code picks what a tap
 * opens: 1 opens a user profile, 3 a channel, 4 a bot's details and 6 a chat actions screen, each
 * keyed by the stored id. onClick first checks whether the hosting ChatActivity is in record
 * state, and if so asks for confirmation before resetting its touch view and running the same
 * action. performMentionClick does the lookup, from local database cursors or, for a user with no
 * local name, a background user-info request, and then starts the matching activity.
 * updateDrawState applies the stored color and underline when the span is drawn.
 */
package com.zoho.chat.chatview.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.ChannelInfoActivity;
import com.zoho.chat.ui.DetailsActivity;
import com.zoho.chat.ui.MentionsActivity;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetUserInfoTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class MentionClickableSpan extends ClickableSpan {
    Context context;
    CliqUser cliqUser;
    /**
     * Mention kind code; only 1, 3, 4 and 6 have click actions in performMentionClick, while 6 and
     * 7 also force underlining inside MentionsActivity.
     */
    int type;
    String dname;
    /**
     * Its meaning follows type: a user id for 1, a channel OCID for 3 and a bot ID for 4, while
     * the type 6 action does not read it.
     */
    String id;
    /**
     * Text color for the span; 0 means the paint's color is left as it is (see updateDrawState).
     */
    int textcolor;
    boolean drawline;

    public MentionClickableSpan(CliqUser cliqUser, Context context, int type, String dname, String id, int textcolor, boolean drawline) {
        this.cliqUser=cliqUser;
        this.context = context;
        this.type = type;
        this.dname = dname;
        this.id = id;
        this.textcolor = textcolor;
        this.drawline = drawline;
        // Inside MentionsActivity the drawline argument is ignored: the span is underlined only
        // when id matches the current user's WMS id, compared case-insensitively, or when type is
        // 6 or 7.
        if (context instanceof MentionsActivity) {
            if (ZCUtil.getWmsID(cliqUser).equalsIgnoreCase(id) || type == 6 || type == 7) {
                this.drawline = true;
            } else {
                this.drawline = false;
            }

        }
    }

    /**
     * Static entry used by the dialog's confirm listener, so the deferred click runs the same path
     * as a direct tap.
     */
    public static void invokeMentionClick(MentionClickableSpan mentionClickableSpan) {
        mentionClickableSpan.performMentionClick();
    }

    private void performMentionClick() {
        if (type == 1) {
            ActionsUtils.sourceTypeMainAction(cliqUser, "Chat window", "Chat message", "User mentioned");
            Intent intent = new Intent(context, ProfileActivity.class);
            intent.putExtra("currentuser", cliqUser.getZuid());
            String dnm = null;
            // Null is passed as the fallback, so a null result sends the flow to the network
            // lookup below instead of opening the profile at once.
            dnm = ZCUtil.getDname(cliqUser, id, dnm);
            if (dnm != null) {
                // The chid extra is added only when getChatIdForUser finds one; otherwise the
                // profile opens without it.
                if (ChatServiceUtil.getChatIdForUser(cliqUser, id) != null) {
                    intent.putExtra("chid", ChatServiceUtil.getChatIdForUser(cliqUser, id));
                }
                intent.putExtra("userid", id);
                intent.putExtra("username", dname);
                context.startActivity(intent);
            } else {
                // The listener captures the Intent built above, so the profile opens from the
                // callback only after a successful response with a non-empty data table.
                CliqExecutor.execute(new GetUserInfoTask(cliqUser, id), new CliqTask.Listener() {
                    @Override
                    public void completed(CliqUser cliqUser, CliqResponse response) {
                        super.completed(cliqUser, response);
                        try {
                            String msg = (String) response.getData();
                            // The response body is a string that HttpDataWraper parses into a
                            // Hashtable, and an empty "data" table is shown as the empty
                            // contact-search toast; a missing "data" key or a non-string body
                            // throws and is only logged by the outer catch.
                            Hashtable dataToSend = (Hashtable) HttpDataWraper.getObject((String) msg);
                            if (((Hashtable) dataToSend.get("data")).isEmpty()) {
                                try {
                                    // Toasts go through a Handler on the context's main looper so
                                    // they run on the UI thread whichever thread delivers this
                                    // callback.
                                    Handler mainHandler = new Handler(context.getMainLooper());
                                    Runnable myRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                ViewUtil.showToastMessage(context, context.getResources().getString(R.string.chat_emptystate_contactsearch_title));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };
                                    mainHandler.post(myRunnable);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                if (ChatServiceUtil.getChatIdForUser(cliqUser, id) != null) {
                                    intent.putExtra("chid", ChatServiceUtil.getChatIdForUser(cliqUser, id));
                                }
                                intent.putExtra("userid", id);
                                intent.putExtra("username", dname);
                                context.startActivity(intent);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(CliqUser cliqUser, CliqResponse response) {
                        // A failed request shows the same empty-state toast as an empty result,
                        // also posted to the main looper.
                        super.failed(cliqUser, response);
                        try {
                            Handler mainHandler = new Handler(context.getMainLooper());
                            Runnable myRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ViewUtil.showToastMessage(context, context.getResources().getString(R.string.chat_emptystate_contactsearch_title));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            mainHandler.post(myRunnable);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
            }


        } else if (type == 3) {
            ActionsUtils.sourceTypeMainAction(cliqUser, "Chat window", "Chat message", "Channel mentioned");
            Cursor cursor = null;
            try {
                // Looks up the channel row by OCID in the local zohochannel table; if no row
                // matches, nothing opens and no message is shown.
                cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochannel", null, "OCID=?", new String[]{id}, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String chid = cursor.getString(cursor.getColumnIndex("CHATID"));
                    int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
                    String title = cursor.getString(cursor.getColumnIndex("NAME"));
                    String orgid = cursor.getString(cursor.getColumnIndex("CHANORGID"));
                    // This local type is the channel's TYPE column and shadows the span's own type
                    // field; it is the value ChatActivity receives under "type".
                    int type = cursor.getInt(cursor.getColumnIndex("TYPE"));

                    // Members go straight to the chat, while non-members get the channel info
                    // screen only when the status is AVAILABLE or NEW_ALLOWED; any other status
                    // leaves the tap without effect.
                    if (ChannelServiceUtil.isChatChannelJoined(cliqUser, chid)) {
                        Intent intent = new Intent(context, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("chid", chid);
                        bundle.putString("title", title);
                        bundle.putString("orgid", orgid);
                        bundle.putInt("type", type);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        if (status == ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal() || status == ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal()) {
                            Intent intent = new Intent(context, ChannelInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("currentuser", cliqUser.getZuid());
                            bundle.putString("chid", chid);
                            bundle.putString("ocid", id);
                            bundle.putString("title", title);
                            bundle.putString("orgid", orgid);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed on every path, including when reading a column throws.
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if (type == 4) {
            ActionsUtils.sourceTypeMainAction(cliqUser, "Chat window", "Chat message", "Bot mentioned");
            Cursor cursor = null;
            try {
                // Bots are looked up by ID in the local bot table, and a missing row opens
                // nothing.
                cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "bot", null, "ID=?", new String[]{id}, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String chid = cursor.getString(cursor.getColumnIndex("CHID"));
                    Intent info_intent = new Intent(context, DetailsActivity.class);
                    info_intent.putExtra("currentuser", cliqUser.getZuid());
                    info_intent.putExtra("id", id);
                    info_intent.putExtra("title", dname);
                    // The chid extra is added only when the bot row has one, so DetailsActivity
                    // may receive no chid.
                    if (chid != null) {
                        info_intent.putExtra("chid", chid);
                    }
                    context.startActivity(info_intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (type == 6) {
            try {
                // Type 6 acts only from a ChatActivity whose chat object is non-null; in any other
                // context the tap does nothing.
                if (context instanceof ChatActivity) {
                    Chat chatObject = ((ChatActivity) context).getChatObject();
                    if (chatObject != null) {
                        String chid = chatObject.getChid();
                        String title = chatObject.getTitle();
                        Intent intent = new Intent(context, ActionsActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putString("chid", chid);
                        bundle.putString("currentuser", cliqUser.getZuid());
                        bundle.putInt("action", 14);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            } catch (Exception ex) {
                Log.getStackTraceString(ex);
            }
        }
    }

    @Override
    public void onClick(View widget) {
        // While the ChatActivity is in record state, the tap waits behind a confirmation dialog:
        // confirming resets the touch view before running the mention action, cancelling just
        // dismisses, and the return skips the direct call at the end.
        if (context instanceof ChatActivity && ((ChatActivity) context).isInRecordState()) {
            AlertDialog.Builder adb = new AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
            adb.setTitle(context.getResources().getString(R.string.chat_actions_audio_discard_title));
            adb.setMessage(context.getResources().getString(R.string.chat_actions_audio_discard_message)).setPositiveButton(context.getResources().getString(R.string.chat_actions_audio_discard_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((ChatActivity) context).performCompleteResetTouchView();
                            invokeMentionClick(MentionClickableSpan.this);
                        }
                    })
                    .setNegativeButton(context.getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            AlertDialog dialog = adb.create();
            dialog.show();
            // Buttons are tinted after show(), since AlertDialog.getButton returns null until the
            // dialog has been shown.
            Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnNegative = AdapterUiHelper.getTintedDialogButton(cliqUser, btnNegative, dialog, Color.WHITE);
            AdapterUiHelper.setButtonAppColor(cliqUser, btnNegative);
            ThemeUtil.setFont(cliqUser, dialog);
            return;
        }

        performMentionClick();

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A color of 0 keeps the paint's current color, so fully transparent black cannot be
        // requested; any other value replaces it.
        if (textcolor != 0) {
            ds.setColor(textcolor);
        }
        // The underline always follows drawline, which the constructor recomputed when the context
        // is a MentionsActivity.
        ds.setUnderlineText(drawline);
    }
}
