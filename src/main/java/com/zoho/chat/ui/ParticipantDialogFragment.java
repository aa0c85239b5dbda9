/*
 * Shows a bottom sheet of actions for one chat or channel participant and hands the chosen action
 * to an OnParticipantLongClickListener. An argument constructor stores the participant's data.
 * onCreateView finds the action rows, and onViewCreated sets their icons, click handlers and
 * visibility from the current user's id, org, contacts, call settings and channel role. For
 * channel admins, the admin row opens a second sheet whose role rows are built by adminOperation,
 * and a pick there goes through roleChangeClick. Each action handler calls the listener when one
 * is set and then dismisses the sheet.
 */
package com.zoho.chat.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.ParticipantBaseFragment;
import com.zoho.chat.R;
import com.zoho.chat.chatview.listeners.OnParticipantLongClickListener;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.PermissionUtil;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.models.ChatMember;
import com.zoho.cliq.chatclient.models.GuestChatMember;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;

import org.jetbrains.annotations.NotNull;

/**
 * The sheet opens fully expanded because onCreateDialog hooks onDialogShow to the dialog's show
 * event.
 */
public class ParticipantDialogFragment extends BottomSheetDialogFragment {

    private  CliqUser cliqUser;
    private Activity activity;
    /**
     * Id of the participant the sheet acts on. It is compared case-insensitively with the current
     * user's id to hide actions aimed at oneself, and when it is null onViewCreated sets nothing
     * up.
     */
    private String zuid;
    private String zoid;
    private String name;
    private String chid;
    /**
     * The participant's channel role, compared numerically with the current user's role from
     * PermissionUtil; it is -1 when the sheet is built from a ChatMember.
     */
    private int role;
    /**
     * Compared with the BaseChatAPI handler types to choose the channel rules or the plain-chat
     * rules, and the tracking label each handler logs.
     */
    private int ctype;
    /**
     * Receives every action; while it is null the handlers only dismiss the sheet.
     */
    private OnParticipantLongClickListener listener;
    private LinearLayout infoparent,messageparent,audiocallparent,videocallparent,resendchannelinviteparent,adminactionparent,removepartparent, moreadminactionparent,blockguestparent;
    private ImageView resendchannelinviteimage,infoimg,messageimg,adminactionimage,removepartimg,audiocallimg,videocallimg,blockguestimg;
    /**
     * The second sheet that holds the admin role rows. It is assigned only in showMoreAdminSheet,
     * and roleChangeClick and blockGuestLongClick depend on that having run.
     */
    private BackButtonDialog dialog;
    /**
     * Set only by the ChatMember constructor; when it is a GuestChatMember, the block row is set
     * up instead of the channel or chat rules.
     */
    private ChatMember chatMember;
    /**
     * Set only by the long constructor; the admin sheet's back button hands the participant data
     * back to it.
     */
    private ParticipantBaseFragment currentFragment;
    private String email;
    private ViewGroup view;
    /**
     * In a channel, true makes the sheet offer resend and revoke in place of role actions; the
     * value is also passed to onRemoveClick.
     */
    private boolean isInvitedUser;
    /**
     * When true, the remove wording becomes the thread-followers wording in both the main sheet
     * and the admin sheet.
     */
    private Boolean isThreadWindow=false;
    private FontTextView removeparticipanttext,blockguesttext;

    /**
     * Used by the framework when it recreates the fragment. No participant is set, so rows keep
     * their layout visibility and get no click handler.
     */
    public ParticipantDialogFragment() {
    }

    /**
     * Takes the participant id, name and chat id from the ChatMember. zoid and email stay null,
     * ctype keeps its default of zero, and role becomes -1.
     */
    public ParticipantDialogFragment(CliqUser cliqUser,Activity activity,ChatMember chatMember) {

        this.cliqUser = cliqUser;
        this.activity = activity;
        this.chatMember = chatMember;
        this.zuid = chatMember.getWmsid();
        this.name = chatMember.getName();
        this.chid = chatMember.getChid();
        role = -1;

    }

    /**
     * Stores the full participant context, including the fragment that receives the participant
     * data again when the admin sheet's back button is pressed.
     */
    public ParticipantDialogFragment(CliqUser cliqUser,Activity activity, String zuid, String zoid, String name, int ctype, String chid, int role, boolean isInvitedUser, ParticipantBaseFragment currentFragment, String email, boolean isThreadWindow) {
        this.cliqUser = cliqUser;
        this.ctype = ctype;
        this.activity = activity;
        this.zuid = zuid;
        this.zoid = zoid;
        this.name = name;
        this.chid = chid;
        this.role = role;
        this.isInvitedUser = isInvitedUser;
        this.currentFragment = currentFragment;
        this.email = email;
        this.isThreadWindow=isThreadWindow;


    }


    /**
     * Fills moreadminactionparent with up to five rows, one per loop index: 0 top admin role, 1
     * admin, 2 moderator, 3 member, 4 remove. Indices 0 to 3 are skipped when the current user's
     * role value is greater than or equal to the target's, when the target already holds that
     * row's role, or when the current user's role value is at least that row's role value. Only
     * the remove row has no skip test of its own.
     */
    private void adminOperation(ChannelChat obj) {

        try {
            int mode = obj.getChanneltype();
            roleloop:
            for (int n = 0; n < 5; n++) {

                // Without the right to manage this participant, the member and remove rows are left out
                if ((!PermissionUtil.isUserHasPermission(obj.getChannel(), 2) ||
                        (role <= PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid())) ||
                        cliqUser.getZuid().equalsIgnoreCase(zuid) ||
                        role == ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value()) && n == 3) {
                    // Breaking at index 3 drops both the member row and the remove row at index 4.
                    // The test only fires when n reaches 3, so rows 0 to 2 are judged only by
                    // their own conditions.
                    break roleloop;
                }

                // Example: for a target whose role equals MODERATOR, index 2 hits continue and
                // gets no row, so the sheet never offers the role the target already holds.
                if (n == 0) {
                    // Index 0 is also skipped for any channel type of 2 or less, so the top role
                    // is offered only for higher channel types.
                    if (obj.getChanneltype()<= 2 || (PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= role) || (role == ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value()) || (PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value())) {
                        continue;
                    }
                } else if (n == 1) {
                    if ((PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= role) || (role == ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value()) || (PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value())) {
                        continue;
                    }

                } else if (n == 2) {
                    if (PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= role ||
                            role == ZohoChatContract.CHANNELMEMBERROLE.MODERATOR.value() ||
                            PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= ZohoChatContract.CHANNELMEMBERROLE.MODERATOR.value()) {
                        continue;
                    }
                } else if (n == 3) {
                    if (PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= role ||
                            role == ZohoChatContract.CHANNELMEMBERROLE.MEMBER.value() ||
                            PermissionUtil.getCurrentRole(cliqUser, obj.getChannelid()) >= ZohoChatContract.CHANNELMEMBERROLE.MEMBER.value()) {
                        continue;
                    }
                }


                // Each row is a padded horizontal layout holding one text view, built in code
                // rather than inflated.
                LinearLayout rowparent = new LinearLayout(getActivity());
                rowparent.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                rowparent.setLayoutParams(layoutParams2);
                rowparent.setPadding(ViewUtil.dpToPx(16), ViewUtil.dpToPx(18), ViewUtil.dpToPx(16), ViewUtil.dpToPx(18));
                rowparent.setBackgroundColor(ViewUtil.getAttributeColor(activity, R.attr.chat_fragment_more_bg));

                FontTextView rowname = new FontTextView(getActivity());
                rowname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Only the remove row at index 4 uses the delete color; the role rows use the
                // title color.
                if (n != 4) {
                    rowname.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview));
                } else {
                    rowname.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.chat_chatactivity_delete));
                }
                if (n == 0) {
                    // The wording for index 0 follows the channel type: 1 and 2 get the org and
                    // team admin strings, and any other type gets super admin.
                    if (mode == 1)
                        rowname.setText(getResources().getString(R.string.chat_participant_btmsheet_admin_assign_orgadmin));
                    else if (mode == 2)
                        rowname.setText(getResources().getString(R.string.chat_participant_btmsheet_admin_assign_teamadmin));
                    else
                        rowname.setText(getResources().getString(R.string.chat_participant_btmsheet_admin_assign_superadmin));
                } else if (n == 1) {
                    rowname.setText(getResources().getString(R.string.chat_participant_btmsheet_admin_assign_admin));
                } else if (n == 2) {
                    rowname.setText(getResources().getString(R.string.chat_participant_btmsheet_admin_assign_moderator));
                } else if (n == 3) {
                    rowname.setText(getResources().getString(R.string.chat_participant_btmsheet_admin_assign_member));
                } else if (n == 4) {
                    // Inside a thread window the remove row reads as removing followers.
                    if(isThreadWindow)
                    {
                        rowname.setText(getResources().getString(R.string.chat_thread_removefollowers));
                    }
                    else {
                        rowname.setText(getResources().getString(R.string.chat_action_participant_remove));
                    }
                }
                rowparent.addView(rowname);
                // Rows are appended in index order, so the sheet lists roles from highest to
                // lowest, with remove last.
                moreadminactionparent.addView(rowparent);
                int[] attrs = new int[]{R.attr.selectableItemBackground};
                TypedArray ta = activity.obtainStyledAttributes( attrs);
                int backgroundResource = ta.getResourceId(0 , 0 );
                ta.recycle();

                // The loop index is copied into a final local so the lambda can capture it for
                // roleChangeClick.
                final int position = n;
                rowparent.setOnClickListener(v -> {

                    roleChangeClick(position,v);

                });
            }

        } catch (Exception e) {
            // Any exception stops the loop, and the rows already added stay in the container.
            Log.getStackTraceString(e);
        }
    }

    /**
     * Maps an admin row index back to an action. Indices 0 to 3 pass SUPERADMIN, ADMIN, MODERATOR
     * or MEMBER to onRoleChange, and 4 calls onRemoveClick; each first logs a tracking action.
     * These rows live only in the sheet made by showMoreAdminSheet, so dialog is set whenever this
     * runs.
     */
    private void roleChangeClick(int n, View v) {

        // The admin sheet is closed before the listener is told, whether or not a listener is set.
        dialog.dismiss();

        if (n == 0) {
            if (listener != null) {
                ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Channel participant", "Long tap", "Super admin");
                listener.onRoleChange(zuid, name, ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value());
            }
        } else if (n == 1) {
            if (listener != null) {
                ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Channel participant", "Long tap", "Admin");
                listener.onRoleChange(zuid, name, ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value());
            }
        } else if (n == 2) {
            if (listener != null) {
                ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Channel participant", "Long tap", "Moderator");
                listener.onRoleChange(zuid, name, ZohoChatContract.CHANNELMEMBERROLE.MODERATOR.value());
            }
        } else if (n == 3) {
            if (listener != null) {
                ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Channel participant", "Long tap", "Member");
                listener.onRoleChange(zuid, name, ZohoChatContract.CHANNELMEMBERROLE.MEMBER.value());
            }
        } else if (n == 4) {
            if (listener != null) {
                ActionsUtils.sourceTabAction(cliqUser, "Header actions", "Channel participant", "Long tap", "Remove");
                listener.onRemoveClick(zuid,isInvitedUser);
            }
        }
        dialog.dismiss();

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment creates a BottomSheetDialog here, which makes the cast hold
        // and lets the show listener expand the sheet.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
         dialog.setOnShowListener(dia -> onDialogShow(dia));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework attaches the returned view itself.
        view = (ViewGroup) inflater.inflate(R.layout.fragment_participant_more, container, false);
        infoparent = view.findViewById(R.id.infoparent);
        infoimg = view.findViewById(R.id.infoimg);
        messageparent = view.findViewById(R.id.messageparent);
        messageimg = view.findViewById(R.id.messageimg);
        audiocallparent = view.findViewById(R.id.audiocallparent);
        audiocallimg = view.findViewById(R.id.audiocallimg);
        videocallparent = view.findViewById(R.id.videocallparent);
        videocallimg = view.findViewById(R.id.videocallimg);
        adminactionparent=view.findViewById(R.id.adminactionparent);
        adminactionimage = view.findViewById(R.id.adminactionimage);
        removepartparent=view.findViewById(R.id.removepartparent);
        removepartimg = view.findViewById(R.id.removepartimg);
        resendchannelinviteimage = view.findViewById(R.id.resendchannelinviteimage);
        resendchannelinviteparent = view.findViewById(R.id.resendchannelinviteparent);
        removeparticipanttext=view.findViewById(R.id.removeparticipanttext);
        blockguestimg=view.findViewById(R.id.blockguestimg);
        blockguestparent=view.findViewById(R.id.blockguestparent);
        blockguesttext=view.findViewById(R.id.blockguesttext);
        // activity is null only after the no-argument constructor. No admin container is then
        // built, and onViewCreated skips all setup because zuid is null too.
        if (activity != null) {
            // Container for the admin role rows. It is built in code, filled by adminOperation and
            // later becomes the content of the admin sheet.
            moreadminactionparent = new LinearLayout(activity);
            moreadminactionparent.setOrientation(LinearLayout.VERTICAL);
            moreadminactionparent.setBackgroundColor(ViewUtil.getAttributeColor(activity, R.attr.chat_drawable_toolbar_fill));
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no participant id, every row keeps its layout visibility and gets no handler.
        if (zuid != null) {

            try {
                // Every icon except remove goes through getLongPressActionDrawable with the
                // current user; the remove icon is tinted with the delete color instead.
                Drawable infoDrawable = activity.getDrawable(R.drawable.ic_info);
                Drawable dloading = ViewUtil.getLongPressActionDrawable(cliqUser,infoDrawable);
                infoimg.setImageDrawable(dloading);

                Drawable audioDrawable =   activity.getDrawable(R.drawable.vector_audiocall);
                dloading = ViewUtil.getLongPressActionDrawable(cliqUser,audioDrawable);
                audiocallimg.setImageDrawable(dloading);

                Drawable videoDrawable = activity.getDrawable(R.drawable.vector_videocall);
                dloading = ViewUtil.getLongPressActionDrawable(cliqUser,videoDrawable);
                videocallimg.setImageDrawable(dloading);

                // mutate gives this drawable its own state, so changes made to it do not reach
                // other uses of the same resource.
                Drawable messageDrawable =  activity.getDrawable(R.drawable.chataction_chat).mutate();
                dloading = ViewUtil.getLongPressActionDrawable(cliqUser,messageDrawable);
                messageimg.setImageDrawable(dloading);

                Drawable adminDrawable =activity.getDrawable(R.drawable.ic_admin_actions);
                dloading = ViewUtil.getLongPressActionDrawable(cliqUser,adminDrawable);
                adminactionimage.setImageDrawable(dloading);

                Drawable removeDrawable= activity.getDrawable(R.drawable.ic_remove_circle);
                int color=ViewUtil.getAttributeColor(activity,R.attr.chat_chatactivity_delete);
                dloading= ViewUtil.changeDrawableColor(removeDrawable,color);
                removepartimg.setImageDrawable(dloading);
                if(isThreadWindow)
                {
                    removeparticipanttext.setText(getString(R.string.chat_thread_removefollowers));
                }

                Drawable resendDrawable= activity.getDrawable(R.drawable.vector_resend);
                dloading= ViewUtil.getLongPressActionDrawable(cliqUser,resendDrawable);
                resendchannelinviteimage.setImageDrawable(dloading);

                // Info is the only row forced visible on every path; the others are decided below.
                infoparent.setVisibility(View.VISIBLE);

                infoparent.setOnClickListener((View v) -> {
                    infoClick(v);
                });
                messageparent.setOnClickListener((View v) -> {
                    messageClick(v);
                });
                audiocallparent.setOnClickListener((View v) -> {
                    audioCallClick(v);
                });
                videocallparent.setOnClickListener((View v) -> {
                    videoCallClick(v);
                });
                removepartparent.setOnClickListener((View v)->{
                    removeClick(v);
                });
                resendchannelinviteparent.setOnClickListener((View v) -> {
                    resendInviteClick(v);
                });

                // This inner try keeps the icons and handlers set above if the visibility logic
                // throws.
                try {
                    // Message row: hidden for oneself, shown when the participant is in the user's
                    // org or is a contact, hidden otherwise. Example: a participant from another
                    // org who is not a contact gets no message row.
                    if (cliqUser.getZuid().equalsIgnoreCase(zuid)) {
                        messageparent.setVisibility(View.GONE);
                    }  else if (cliqUser.getOrgid().equalsIgnoreCase(zoid) || ChatServiceUtil.isContact(cliqUser,zuid)) {
                        messageparent.setVisibility(View.VISIBLE);
                    } else {
                        messageparent.setVisibility(View.GONE);
                    }
                    int sCode = ChatServiceUtil.getSCodeForSender(cliqUser,zuid);
                    String orgidWithSender = ChatServiceUtil.getOrgIdForSender(cliqUser,zuid);
                    // Both call rows are hidden for oneself, or when sCode is negative and the
                    // sender's org is null or differs from the user's org; otherwise each follows
                    // the module config.
                    if ((sCode < 0 && (orgidWithSender == null || !cliqUser.getOrgid().equalsIgnoreCase(orgidWithSender))) || cliqUser.getZuid().equalsIgnoreCase(zuid)) {
                        audiocallparent.setVisibility(View.GONE);
                        videocallparent.setVisibility(View.GONE);
                    }
                    else {
                        ClientSyncConfigurations clientSyncConfiguration = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
                        if (ModuleConfigKt.isAudioCallEnabled(clientSyncConfiguration.getModuleConfig())) {
                            audiocallparent.setVisibility(View.VISIBLE);
                        }
                        else {
                            audiocallparent.setVisibility(View.GONE);
                        }
                        if (ModuleConfigKt.isVideoCallEnabled(clientSyncConfiguration.getModuleConfig())) {
                            videocallparent.setVisibility(View.VISIBLE);
                        }
                        else {
                            videocallparent.setVisibility(View.GONE);
                        }
                    }
                    // Guest participants get a block row only when the current user created the
                    // guest chat. Status 1 shows block with a lock icon, and any other status
                    // shows unblock with an unlock icon. The remove and admin rows keep their
                    // layout visibility on this path.
                    if(chatMember!=null && chatMember instanceof GuestChatMember){
                        if(ChatServiceUtil.isGuestChatCreator(cliqUser,chid)){
                            blockguestparent.setVisibility(View.VISIBLE);
                            Drawable blockDrawable;
                            if(((GuestChatMember) chatMember).getStatus()==1){
                                blockguesttext.setText(getString(R.string.chat_dialog_negativeaction_block_user));
                                blockDrawable= activity.getDrawable(R.drawable.ic_lock);
                            }
                            else {
                                blockguesttext.setText(getString(R.string.chat_dialog_positiveaction_unblock_user));
                                blockDrawable= activity.getDrawable(R.drawable.ic_unlock);
                            }
                            dloading= ViewUtil.getLongPressActionDrawable(cliqUser,blockDrawable);
                            blockguestimg.setImageDrawable(dloading);
                            blockguestparent.setOnClickListener((View v)->{
                                blockGuestClick(v);
                            });
                         }
                    }
                    else if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                        // The cast relies on chid naming a channel, as ctype says.
                        ChannelChat channelChat = (ChannelChat) ChatServiceUtil.getChatObj(cliqUser, chid);
                        // Invited participants get resend, the remove row reworded to revoke, and
                        // the remove row made visible; the admin row keeps its layout visibility
                        // here.
                        if(isInvitedUser){
                            resendchannelinviteparent.setVisibility(View.VISIBLE);
                            removeparticipanttext.setText(getString(R.string.chat_action_inviteduser_revoke_invite));
                            removepartparent.setVisibility(View.VISIBLE);
                        }
                        else {
                            // Only super admins or admins acting on someone else who is not a
                            // super admin get the admin row. Remove then appears as the last row
                            // of the admin sheet, so the plain remove row is hidden.
                            if ((PermissionUtil.getCurrentRole(cliqUser,  channelChat.getChannelid()) == ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value() || PermissionUtil.getCurrentRole(cliqUser,  channelChat.getChannelid()) == ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value()) && (!cliqUser.getZuid().equalsIgnoreCase(zuid) && role != ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value())) {

                                adminactionparent.setVisibility(View.VISIBLE);
                                adminOperation(channelChat);
                                // If adminOperation added no rows, the admin row is hidden so it
                                // cannot open an empty sheet.
                                if (moreadminactionparent.getChildCount() == 0) {
                                    adminactionparent.setVisibility(View.GONE);
                                }
                                removepartparent.setVisibility(View.GONE);

                            } else {
                                adminactionparent.setVisibility(View.GONE);
                                // Other members can remove only with permission 7, when the
                                // target's role value is at least their own, and when the target
                                // is neither themselves nor a super admin.
                                if (PermissionUtil.isUserHasPermission(channelChat.getChannel(), 7) && role >= PermissionUtil.getCurrentRole(cliqUser,channelChat.getChannelid()) && !cliqUser.getZuid().equalsIgnoreCase(zuid) && role != ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value()) {
                                    removepartparent.setVisibility(View.VISIBLE);
                                } else {
                                    removepartparent.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {

                        // In other chats, remove needs at least two participants and a target
                        // other than oneself. It also needs either the current user to be the
                        // guest chat creator or the target not to be the creator. Example: a
                        // non-creator pressing the creator sees no remove row.
                        if (ChatServiceUtil.getChatObj(cliqUser, chid).getPcount() >= 2 && !cliqUser.getZuid().equalsIgnoreCase(zuid)) {
                            if(ChatServiceUtil.isGuestChatCreator(cliqUser,chid) ||
                                    (!ChatServiceUtil.isGuestChatCreator(cliqUser,chid) && !ChatServiceUtil.isGuestChatCreatorId(cliqUser,chid,zuid)) ){
                                removepartparent.setVisibility(View.VISIBLE);
                            }
                            else {
                                removepartparent.setVisibility(View.GONE);
                            }

                        } else {
                            removepartparent.setVisibility(View.GONE);
                        }
                        adminactionparent.setVisibility(View.GONE);
                        // The admin container is hidden as well, since no role actions apply
                        // outside channels.
                        moreadminactionparent.setVisibility(View.GONE);
                    }



                    // The handler is set on every path that reaches here, but it only matters
                    // where the admin row is visible.
                    adminactionparent.setOnClickListener((v)->{
                        showMoreAdminSheet(v);
                    });
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }
            }
            catch (Exception e)
            {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * The handlers read this field when tapped, so it must be set before the user acts.
     */
    public void setOnParticipantLongClickListener(OnParticipantLongClickListener listener) {
        this.listener = listener;
    }

    /**
     * Logs an ad-hoc chat or channel label by ctype, and nothing for other types, then passes id,
     * name and email to the listener. The sheet is dismissed either way.
     */
    void infoClick(View v) {
        if(listener != null) {
            if (ctype == BaseChatAPI.handlerType.CHAT.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Ad-hoc chat participant","Long tap","Info");
            }else if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Long tap","Info");
            }
            listener.onInfoClick(zuid,name,email);
        }
        dismiss();
    }

    /**
     * Same pattern as infoClick; the listener gets the participant id and name.
     */
    void messageClick(View v) {
        if(listener != null) {
            if (ctype == BaseChatAPI.handlerType.CHAT.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Ad-hoc chat participant","Long tap","Message");
            }else if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Long tap","Message");
            }
            listener.onMessageClick(zuid,name);
        }
        dismiss();
    }

    /**
     * The listener gets this fragment's context for starting the audio call, along with id and
     * name.
     */
    void audioCallClick(View v) {
        if(listener != null) {
            if (ctype == BaseChatAPI.handlerType.CHAT.getNumericType()) {
               ActionsUtils.sourceTabAction(cliqUser,"Header actions","Ad-hoc chat participant","Long tap","Audio call");
            }else if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Long tap","Audio call");
            }
            listener.onAudioClick(getContext(), zuid, name);
        }
        dismiss();
    }

    /**
     * Like audioCallClick, but calls onVideoClick.
     */
    void videoCallClick(View v) {
        if(listener != null){
            if (ctype == BaseChatAPI.handlerType.CHAT.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Ad-hoc chat participant","Long tap","Video call");
            }else if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Long tap","Video call");
            }
            listener.onVideoClick(getContext(), zuid, name);
        }
        dismiss();
    }

    /**
     * isInvitedUser is passed along, so the listener can tell revoking an invite apart from
     * removing a member.
     */
    void removeClick(View v){
        if(listener != null){
            if (ctype == BaseChatAPI.handlerType.CHAT.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Ad-hoc chat participant","Long tap","Remove");
            }else if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions","Channel participant","Long tap","Remove");
            }
            listener.onRemoveClick(zuid,isInvitedUser);
        }
        dismiss();
    }

    /**
     * The listener is called only for invited participants, with no tracking action; the sheet is
     * dismissed either way.
     */
    void resendInviteClick(View v){
        if(listener != null && isInvitedUser){
            listener.onResendChannelInvite(zuid,true);
        }
        dismiss();
    }

    /**
     * The cast holds because this handler is attached only when chatMember is a GuestChatMember.
     */
    void blockGuestClick(View v){
        if(listener != null){
            listener.onBlockGuestClick((GuestChatMember) chatMember);
        }
        dismiss();
    }

    /**
     * Handler for the admin sheet's back button: closes that sheet and passes the stored
     * participant data to currentFragment.handleLongClick, so it needs the long constructor's
     * fragment.
     */
    void blockGuestLongClick(View view){
        dialog.dismiss();
        currentFragment.handleLongClick(zuid, zoid, name, ctype, chid, role,isInvitedUser,email);
    }

    /**
     * Closes this fragment's sheet, then shows moreadminactionparent in a new expanded
     * BackButtonDialog with a back-button header. The dialog field now points at this sheet, which
     * roleChangeClick closes.
     */
    void showMoreAdminSheet(View v) {
        dismiss();
        dialog = new BackButtonDialog(activity);
        dialog.setExpand(true);
        RelativeLayout cont = (RelativeLayout) View.inflate(activity, R.layout.btmsheetbacklayout, null);
        FloatingActionButton back = cont.findViewById(R.id.btmsheetback);
        // The back arrow is drawn in the app color over the toolbar fill color, matching the
        // container's background.
        ColorConstants.applyPathToVector(activity,back,R.drawable.ic_arrow_back,"topbackarrow", Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        back.setBackgroundTintList(ColorStateList.valueOf(ViewUtil.getAttributeColor(activity,R.attr.chat_drawable_toolbar_fill)));
        back.setOnClickListener((view)->{
            blockGuestLongClick(view);
        });
        dialog.addView(cont);
        dialog.setContentView(moreadminactionparent);
        dialog.show();
    }



    /**
     * Expands the sheet by finding Material's design_bottom_sheet container and setting its
     * behavior to expanded. If the lookup or cast fails, the exception is caught and the sheet
     * keeps its default state.
     */
    private static void onDialogShow(DialogInterface dialog) {
        try {
            BottomSheetDialog btmdialog = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = btmdialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

}
