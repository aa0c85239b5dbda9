/*
 * Binds a cursor of contacts, channels and bots to RecyclerView rows, with an optional action row
 * on top (new group chat, create channel, start group call) and a spacer footer while members are
 * selected. The insertion-ordered `addmembers` map is the shared selection state: it drives
 * checkbox states, whether the footer exists, the row count and position mapping, and the
 * generated title in the pinned header. Selection changes follow a fixed order: `updateSettings`
 * recomputes whether the action row is shown, `notifyDataSetChanged` rebinds, and `updateData`
 * shows or hides the header. `updateData`, the permission requests and some row rules cast the
 * context to `ContactActivity`, so the adapter expects to live in that activity. Meeting entry
 * points run through network and ongoing-call checks before `MeetingController` starts a group
 * call.
 */
package com.zoho.chat.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.CreateChannelActivity;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.CustomCheckBoxAdd;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.utils.ChatUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ActivityCallerType;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ContactsUtil;
import com.zoho.cliq.chatclient.utils.UserPermissionUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq_meeting.CliqMeeting;
import com.zoho.cliq_meeting.groupcall.constants.GroupCallType;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ContactsAdapter extends CursorRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate views, start activities, read resources and, in several places, cast to
     * `ContactActivity`; it must be that activity for `updateData` and the meeting permission
     * requests to work.
     */
    private final Context context;
    /**
     * Passed to `ContactsUtil.getEmailIdFromCursor` each time an email line is read from the
     * cursor; `setRestrictEmailId` changes it and rebinds every row.
     */
    private boolean restrictEmailId;
    /**
     * View type values used by `getItemViewType`. `onCreateViewHolder` builds the action-row
     * layout for any type other than item or footer.
     */
    private static final int TYPE_FOOTER = 3;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_ADHOC = 4;
    /**
     * Add-member mode. When true, rows show selection checkboxes instead of add buttons, the
     * action row is hidden, and org and team channel rows are collapsed. Each set through
     * `setIsAddMember` also empties the selection.
     */
    private boolean isadd = false;
    /**
     * Chooses the non-channel binding: 0 gets the full contact row (status dot, invite button,
     * profile click); any other value gets the reduced row that only shows the name, email and
     * photo.
     */
    private int type = 0;
    /**
     * Once enabled, the pinned header is forced on in `updateData`. It also stops
     * `setContactListTitle` from generating a title and stops `getItemId` from shifting for the
     * header.
     */
    private boolean isfork = false;
    /**
     * Gates search: `setSearchenabled` only keeps a true value while this is set.
     */
    private boolean showheader = false;
    /**
     * While true, the action row is left out of the position math in `getItemViewType`,
     * `getItemId` and `getItemCount`.
     */
    private boolean searchenabled = false;
    private boolean showAdhocButton = false;
    /**
     * Set by the new-group action and cleared whenever the selection becomes empty through
     * `addorModifyMember` or `removeMember`.
     */
    private boolean adhocMode = false;

    /**
     * Title currently chosen for the header. A null value lets `setContactListTitle` generate one
     * from the selection; `updateData` resets it to null whenever it hides the header.
     */
    private String title = null;
    /**
     * Selected entries, mapped from id to display name. Insertion order matters because `getTitle`
     * uses the first two names. External-channel rows check this map by display name, while
     * contact rows check it by ZUID.
     */
    private final LinkedHashMap<String,String> addmembers = new LinkedHashMap<String,String>();
    /**
     * Pinned header that holds the `titleedittext` field. While it is null, `updateData` skips all
     * header work.
     */
    private LinearLayout contactlisttitleparent;
    /**
     * Receives `"onInvite"` with the contact's email and display name when an invite button is
     * tapped. With no callback set, taps do nothing.
     */
    private LDOperationCallback callback;
    /**
     * Attached to every item row in `onCreateViewHolder`. The click target carries the cursor
     * position as its tag, which `onBindViewHolder` sets.
     */
    private final View.OnClickListener clicklist;
    private final View.OnLongClickListener list;
    /**
     * Keeps bot rows (the private-channel branch) visible even in add-member mode.
     */
    private final boolean canAddBot;
    /**
     * Cached result of `updateSettings` that says whether the action row is present. Item types,
     * ids and the count all depend on it, so it must be recomputed whenever `showAdhocButton` or
     * `showheader` changes.
     */
    private boolean canshowbtn = false;
    private final CliqUser cliqUser;

    /**
     * Passes 0 as the flags to the cursor adapter base. It calls `updateSettings` so that
     * `canshowbtn` is valid before the first layout asks for types or counts.
     */
    public ContactsAdapter(CliqUser cliqUser,Context context, Cursor c, View.OnLongClickListener list,View.OnClickListener clicklist,boolean canAddBot,boolean restrictEmailId) {
        super(context, c, 0);
        this.cliqUser = cliqUser;
        this.context = context;
        this.clicklist = clicklist;
        this.list = list;
        this.canAddBot = canAddBot;
        this.restrictEmailId = restrictEmailId;
        updateSettings();
    }

    /**
     * Holder for the footer that is shown under the list while members are selected.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        private android.widget.RelativeLayout footerchild;
        public FooterViewHolder(View itemView) {
            super(itemView);
            footerchild = itemView.findViewById(R.id.footerchild);
        }

        /**
         * A visible footer is a fixed 120dp tall. A hidden one is both GONE and sized 0×0 so it
         * takes no space in the list. `setLayoutParams` applies the changed size.
         */
        public void setVisibility(boolean visible){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if(visible){
                params.height = ViewUtil.dpToPx(120);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);

            }
            else{
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);

        }
    }

    /**
     * Has no way back: nothing in this class resets `isfork`.
     */
    public void enableFork(){
        isfork = true;
    }

    /**
     * Left empty, so the base adapter's content-change notification triggers no refresh from this
     * class.
     */
    @Override
    public void onContentChanged() {

    }

    /**
     * Inflates one of three layouts. Item holders look up all child views once and attach the
     * owner's click and long-click listeners to the inner `contactlistitem` view rather than to
     * the whole row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if(viewType == TYPE_ITEM){
            View listItem = AdapterUiHelper.inflateView(parent,R.layout.contactlistitemparent, parent, false);
            ViewHolder viewHolder1 = new ViewHolder(listItem);
            viewHolder1.contactdetlayout = listItem.findViewById(R.id.condetailslayout);
            viewHolder1.contactheadtitle = listItem.findViewById(R.id.contactheadtitle);
            viewHolder1.contactlistitem = listItem.findViewById(R.id.contactlistitem);
            viewHolder1.contactname = viewHolder1.contactdetlayout.findViewById(R.id.contactname);
            viewHolder1.contactphoto =  listItem.findViewById(R.id.contactphoto);
            viewHolder1.contactcheckboxparent = listItem.findViewById(R.id.contactcheckboxparent);
            viewHolder1.contactstatusparent = listItem.findViewById(R.id.contactstatusparent);
            viewHolder1.contactaddparent = listItem.findViewById(R.id.contactaddparent);
            viewHolder1.contactaddparentimage = viewHolder1.contactaddparent.findViewById(R.id.contactaddparentimage);
            viewHolder1.multicontact = viewHolder1.contactcheckboxparent.findViewById(R.id.contactcheckbox);
            viewHolder1.contactstatus = viewHolder1.contactstatusparent.findViewById(R.id.contactstatus);
            viewHolder1.contactmessage = viewHolder1.contactdetlayout.findViewById(R.id.contactsmsg);
            viewHolder1.contactlistitem.setOnClickListener(clicklist);
            viewHolder1.contactlistitem.setOnLongClickListener(list);
            viewHolder1.contactcheckboxAdd = viewHolder1.contactcheckboxparent.findViewById(R.id.contactcheckboxadd);
            viewHolder = viewHolder1;
        }
        else if(viewType == TYPE_FOOTER){
            View listItem= AdapterUiHelper.inflateView(parent,R.layout.contactfooter, parent, false);
            viewHolder = new FooterViewHolder(listItem);
        }
        else {
            View listItem= AdapterUiHelper.inflateView(parent, R.layout.item_contact_adhoc_layout, parent, false);
            AdhocViewHolder viewHolder1 = new AdhocViewHolder(listItem);
            viewHolder1.creategparent = listItem.findViewById(R.id.creategparent);
            viewHolder1.creategicon = listItem.findViewById(R.id.creategicon);
            viewHolder1.createchannelparent = listItem.findViewById(R.id.createchannelparent);
            viewHolder1.createchannelicon = listItem.findViewById(R.id.createchannelicon);
            viewHolder1.startGroupCallParent = listItem.findViewById(R.id.startgroupcallparent);
            viewHolder1.startGroupCallIcon = listItem.findViewById(R.id.startgroupcallicon);
            viewHolder1.creategicon.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            viewHolder1.createchannelicon.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            viewHolder1.startGroupCallIcon.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)));

            // The group-call entry is hidden only when both audio and video group calls are
            // disabled in the synced module config. This is decided once, when the holder is
            // created.
            ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
            if(!ModuleConfigKt.isGroupAudioCallEnabled(config.getModuleConfig()) && !ModuleConfigKt.isGroupVideoCallEnabled(config.getModuleConfig())){
                viewHolder1.startGroupCallParent.setVisibility(View.GONE);
            }

            viewHolder = viewHolder1;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder class. For item rows, a non-zero `CHATTYPE` column picks a
     * channel-style branch (external, org, team or private); otherwise a contact branch is chosen
     * by `type`. Most branches only collect the description in `msg`, and the shared block at the
     * end writes it unless `skip` was set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vholder,Cursor arg1) {
        if(vholder instanceof ViewHolder) {
            ViewHolder v = (ViewHolder) vholder;
            
            if ( v!=null && v.itemView!=null){
                // The cursor position, stored as the row's tag, is how the owner's click listeners
                // find the tapped entry.
                v.contactlistitem.setTag(arg1.getPosition());
            }

            // `getColumnIndex` returns -1 for a missing column, so the header only shows when
            // `ISSHOWHEAD` exists and is non-zero.
            if(arg1.getColumnIndex("ISSHOWHEAD")!=-1 && arg1.getInt(arg1.getColumnIndex("ISSHOWHEAD")) != 0){
                v.contactheadtitle.setVisibility(View.VISIBLE);
            }
            else{
                v.contactheadtitle.setVisibility(View.GONE);
            }
            // Resets the defaults first because holders are recycled: only the external-channel
            // branch swaps `multicontact` for `contactcheckboxAdd`.
            v.contactcheckboxAdd.setVisibility(View.GONE);

            v.multicontact.setVisibility(View.VISIBLE);
            String msg = null;
            // Team chats fill the description themselves, so the shared message handling is skipped
            boolean skip = false;

            // A missing or zero `CHATTYPE` falls through to the contact binding in the outer else.
            if(arg1.getColumnIndex("CHATTYPE")!=-1 && arg1.getInt(arg1.getColumnIndex("CHATTYPE"))!=0) {
                // External channel rows always use a letter placeholder from the display name,
                // have no description, and use the add-style checkbox.
                if (arg1.getInt(arg1.getColumnIndex("CHATTYPE")) == ChannelTypes.EXTERNAL_CHANNEL.getChannelType()) {
                    String eDname = arg1.getString(arg1.getColumnIndex("DNAME"));

                    TextDrawable tdbuilder = CliqImageUtil.INSTANCE.getPlaceHolder(eDname, 40, ColorConstants.getAppColor(cliqUser));

                    // Clearing Glide cancels any pending load left from this view's previous
                    // binding, so it cannot overwrite the placeholder set next.
                    Glide.with(context).clear(v.contactphoto);
                    v.contactphoto.setImageDrawable(tdbuilder);
                    v.contactstatusparent.setVisibility(View.GONE);
                    v.contactname.setText(eDname);
                    v.contactmessage.setText(null);
                    v.contactmessage.setVisibility(View.GONE);
                    if (isadd) {
                        v.contactcheckboxparent.setVisibility(View.VISIBLE);
                        v.contactaddparent.setVisibility(View.GONE);
                    } else {
                        v.contactcheckboxparent.setVisibility(View.GONE);
                        v.contactaddparent.setVisibility(View.VISIBLE);
                    }

                    v.multicontact.setVisibility(View.GONE);
                    v.contactcheckboxAdd.setVisibility(View.VISIBLE);

                    // The checked state is looked up by display name, not by an id.
                    if (addmembers.containsKey(eDname)) {
                        v.contactcheckboxAdd.setChecked(true);
                        v.contactcheckboxAdd.invalidate();
                    } else {
                        v.contactcheckboxAdd.setChecked(false);
                        v.contactcheckboxAdd.invalidate();
                    }
                } else if (arg1.getInt(arg1.getColumnIndex("CHATTYPE")) == ChannelTypes.ORG_CHANNEL.getChannelType()) {
                    if (isAddMember())
                        v.setVisibility(false);
                    else
                        v.setVisibility(true);

                    arg1.getString(arg1.getColumnIndex("ZUID"));
                    arg1.getString(arg1.getColumnIndex("STYPE"));
                    String eImgName = arg1.getString(arg1.getColumnIndex("PHOTOURL"));
                    String eDname = arg1.getString(arg1.getColumnIndex("DNAME"));
                    // The channel description comes from the `EMAIL` column, read through
                    // `ContactsUtil` with the current email-restriction flag.
                    msg = ContactsUtil.INSTANCE.getEmailIdFromCursor(restrictEmailId,arg1,"EMAIL");
                    String statusmsg = arg1.getString(arg1.getColumnIndex("SMSG"));
                    int scode = arg1.getInt(arg1.getColumnIndex("SCODE"));
                    int userCount = arg1.getInt(arg1.getColumnIndex("UC"));

                    v.contactheadtitle.setText(context.getString(R.string.chat_title_tab_channelactivity));

                    v.contactcheckboxparent.setVisibility(View.GONE);
                    v.contactstatusparent.setVisibility(View.GONE);
                    v.contactaddparent.setVisibility(View.GONE);

                    if (eDname != null) {
                        // &amp; is decoded after the other entities, so "&amp;lt;" becomes "&lt;"
                        // and not "<". Decoding it first would turn escaped entity text into
                        // markup characters.
                        eDname = eDname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
                        v.contactname.setText(eDname);
                        // Removes one leading '#' so the name shows with exactly one: "#design"
                        // becomes "design" and is then displayed as "#design".
                        if (eDname.startsWith("#")) {
                            eDname = eDname.substring(1);
                        }

                        // When `SCODE` is at most 1, `UC` equals 2 and `SMSG` is present, the name
                        // is shown as "@" + SMSG + "#" + name. For example, SMSG "sales" with name
                        // "design" gives "@sales#design".
                        if (scode <= 1 && userCount == 2 && statusmsg != null)
                            v.contactname.setText("@" + statusmsg + "#" + eDname);
                        else
                            v.contactname.setText("#" + eDname);

                        // A blank description is replaced by the "no description" string. A null
                        // name leaves `msg` null, so the description line is hidden.
                        if (msg == null || msg.trim().length() <= 0)
                            msg = context.getString(R.string.chat_search_channel_nodesc);
                    } else {
                        msg = null;
                    }

                    // A blank photo value counts as missing so that the placeholder path below is
                    // used.
                    if (eImgName != null && eImgName.trim().length() == 0)
                        eImgName = null;

                    String eFirstChar = eDname;
                    if (eDname != null && eDname.startsWith("#"))
                        eFirstChar = eDname.substring(1);

                    // The placeholder letter comes from the name with no leading '#', so "#design"
                    // yields a "d" tile.
                    TextDrawable tdbuilder = CliqImageUtil.INSTANCE.getPlaceHolder(eFirstChar, 40, ColorConstants.getAppColor(cliqUser));

                    // With a photo id, `CliqImageLoader` gets the URL built from it, the
                    // placeholder, and the id as the source key. Without one, any earlier load is
                    // cleared and the tile is set directly.
                    if (eImgName != null) {
                        String eImageTarget = CliqImageUrls.INSTANCE.get(5, eImgName);

                        CliqImageLoader.INSTANCE.loadImage(context, cliqUser, v.contactphoto, eImageTarget, tdbuilder, eImgName, true);

                    } else {
                        Glide.with(context).clear(v.contactphoto);
                        v.contactphoto.setImageDrawable(tdbuilder);
                    }
                } else if (arg1.getInt(arg1.getColumnIndex("CHATTYPE")) == ChannelTypes.TEAM_CHANNEL.getChannelType()) {
                    if (isAddMember())
                        v.setVisibility(false);
                    else
                        v.setVisibility(true);

                    String eChatid = arg1.getString(arg1.getColumnIndex("ZUID"));
                    String eDname = arg1.getString(arg1.getColumnIndex("DNAME"));
                    int eSType = arg1.getInt(arg1.getColumnIndex("STYPE"));
                    String eEmail = arg1.getString(arg1.getColumnIndex("EMAIL"));
                    int eStatus = arg1.getInt(arg1.getColumnIndex("SCODE"));
                    String eStatusmsg = arg1.getString(arg1.getColumnIndex("SMSG"));
                    arg1.getInt(arg1.getColumnIndex("PHOTOURL"));
                    long userCount = arg1.getLong(arg1.getColumnIndex("UC"));

                    v.contactheadtitle.setText(context.getString(R.string.chat_search_gchat_heading_text));

                    v.contactcheckboxparent.setVisibility(View.GONE);
                    v.contactstatusparent.setVisibility(View.GONE);
                    v.contactaddparent.setVisibility(View.GONE);

                    String members = ChatUtil.parseTitle(cliqUser,eChatid,eDname,eSType,eEmail,eStatus,null,false);
                    v.contactname.setText(members);

                    // Channel-type entries get their team name appended when one is known. For
                    // example, "design" with team "eng" becomes "design : @eng".
                    if (eSType == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                        String channelName = ChannelServiceUtil.getORGChannelTeamName(cliqUser, eChatid);
                        if (channelName != null)
                            v.contactname.setText(v.contactname.getText().toString() + " : @" + channelName);
                    }

                    // The description view is tagged with the cursor position before
                    // `parseDescription` is handed that view.
                    v.contactmessage.setTag(arg1.getPosition());
                    ChatUtil.parseDescription(cliqUser,mContext, v.contactmessage, eChatid, eDname, userCount, eStatusmsg, eSType, eStatus, false,null);
                    String eProfileId = null;
                    // The photo id is looked up per kind: bots through `BotServiceUtil`, channels
                    // through `ChannelServiceUtil`. Other kinds keep null and get the letter tile.
                    if (eSType == BaseChatAPI.handlerType.BOT.getNumericType()) {
                        eProfileId = BotServiceUtil.getChatBotPhotoId(cliqUser, eChatid);
                    } else if (eSType == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                        eProfileId = ChannelServiceUtil.getChannelPhotoid(cliqUser, eChatid);
                    }

                    // Bot image choice: bot type 0 with a photo id loads that photo as cached,
                    // types 1 and 2 load fixed bot URLs as uncached, and anything else, including
                    // a null chat id, keeps the default bot URL. The photo id stays the source
                    // key, falling back to the URL when there is none.
                    if (eSType == BaseChatAPI.handlerType.BOT.getNumericType()) {
                        if (eProfileId != null && eProfileId.trim().length() == 0) {
                            eProfileId = null;
                        }

                        String imgurl = BotServiceUtil.getBotUrl(cliqUser);
                        String source = eProfileId;
                        boolean isCached = false;
                        int botType = -1;
                        if (eChatid != null) {
                            botType = BotServiceUtil.getBotType(cliqUser, eChatid);
                            if (botType == 0 && eProfileId != null) {
                                imgurl = CliqImageUrls.INSTANCE.get(4, eProfileId);
                                isCached = true;
                            } else {
                                if (botType == 1) {
                                    imgurl = BotServiceUtil.getTazUrl(cliqUser);
                                } else if (botType == 2) {
                                    imgurl = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                                }
                                isCached = false;
                            }
                        }

                        if (source == null) {
                            source = imgurl;
                        }

                        TextDrawable textDrawable = CliqImageUtil.INSTANCE.getPlaceHolder(eDname, 40, ColorConstants.getAppColor(cliqUser));

                        CliqImageLoader.INSTANCE.loadImage(context, cliqUser, v.contactphoto, imgurl, textDrawable, source, isCached);

                    } else if (eSType == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {

                        // Same handling as org channels: a blank photo id means a letter tile, and
                        // any leading '#' is dropped for the letter.
                        if (eProfileId != null && eProfileId.trim().length() == 0)
                            eProfileId = null;

                        String eFirstChar = eDname;

                        if (eDname != null && eDname.startsWith("#"))
                            eFirstChar = eDname.substring(1);

                        TextDrawable tdb = CliqImageUtil.INSTANCE.getPlaceHolder(eFirstChar, 40, ColorConstants.getAppColor(cliqUser));

                        if (eProfileId != null) {
                            String eSource = eProfileId;
                            String eImgUrl = CliqImageUrls.INSTANCE.get(5, eSource);

                            CliqImageLoader.INSTANCE.loadImage(context, cliqUser,v.contactphoto,
                                    eImgUrl, tdb, eSource, true);

                        } else {
                            Glide.with(context).clear(v.contactphoto);
                            v.contactphoto.setImageDrawable(tdb);
                        }
                    } else {
                        TextDrawable tdb = CliqImageUtil.INSTANCE.getPlaceHolder(eDname, 40, ColorConstants.getAppColor(cliqUser));

                        Glide.with(context).clear(v.contactphoto);
                        v.contactphoto.setImageDrawable(tdb);
                    }
                    skip = true;
                } else if (arg1.getInt(arg1.getColumnIndex("CHATTYPE")) == ChannelTypes.PRIVATE_CHANNEL.getChannelType()) {
                    if (isAddMember() && !canAddBot)
                        v.setVisibility(false);
                    else
                        v.setVisibility(true);

                    String eDname = arg1.getString(arg1.getColumnIndex("DNAME"));
                    String statusmsg = arg1.getString(arg1.getColumnIndex("SMSG"));
                    msg = arg1.getString(arg1.getColumnIndex("EMAIL"));
                    String eImgName = arg1.getString(arg1.getColumnIndex("PHOTOURL"));
                    String eChatid = arg1.getString(arg1.getColumnIndex("ZUID"));

                    v.contactheadtitle.setText(context.getString(R.string.chat_title_activity_bots));
                    v.contactname.setText(eDname);
                    // Bot types 1 and 2 replace the description with fixed profile texts; other
                    // types keep the raw `EMAIL` value.
                    if(eChatid != null){
                        int botType = BotServiceUtil.getBotType(cliqUser, eChatid);
                        if(botType == 1){
                            msg = context.getString(R.string.chat_taz_profile_description);
                        }else if(botType == 2){
                            msg = context.getString(R.string.chat_zprojectsbot_profile_description);
                        }
                    }

                    v.contactcheckboxparent.setVisibility(View.GONE);
                    v.contactstatusparent.setVisibility(View.GONE);
                    v.contactaddparent.setVisibility(View.GONE);

                    // `SMSG` is parsed into a Hashtable. If it has a "name", an extension label
                    // with that name, plus a sandbox note when "issandbox" is true, is appended to
                    // the displayed name at 90% size. A parse or cast failure is caught and
                    // printed, and the plain name stays.
                    if (statusmsg != null && statusmsg.trim().length() > 0) {
                        try {
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            Hashtable ht = (Hashtable) HttpDataWraper.getObject(statusmsg);
                            if (!ht.isEmpty() && ht.containsKey("name")) {
                                String appname = (String) ht.get("name");
                                boolean isSandboxed = false;
                                if (ht.containsKey("issandbox"))
                                    isSandboxed = (Boolean) ht.get("issandbox");
                                sb.append(" " + context.getResources().getString(R.string.chat_bot_extension, appname, isSandboxed ? "(" + context.getResources().getString(R.string.chat_bot_sandbox) + ")" : ""));
                                sb.setSpan(new RelativeSizeSpan(0.9f), 0, sb.length(), 0);
                                v.contactname.append(sb);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Picks the image the same way as team bot rows: a type 0 bot with a photo
                    // uses that photo as cached, types 1 and 2 use fixed URLs, and the source key
                    // falls back to the URL.
                    if (eImgName != null && eImgName.trim().length() == 0) {
                        eImgName = null;
                    }
                    String source = eImgName;
                    String imgurl = BotServiceUtil.getBotUrl(cliqUser);
                    boolean isCached = false;
                    int botType = -1;
                    if (eChatid != null) {
                        botType = BotServiceUtil.getBotType(cliqUser, eChatid);
                        if (botType == 0 && eImgName != null) {
                            imgurl = CliqImageUrls.INSTANCE.get(4, eImgName);
                            isCached = true;
                        } else {
                            if (botType == 1) {
                                imgurl = BotServiceUtil.getTazUrl(cliqUser);
                            } else if (botType == 2) {
                                imgurl = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                            }
                            isCached = false;
                        }
                    }

                    if (source == null) {
                        source = imgurl;
                    }

                    TextDrawable textDrawable = CliqImageUtil.INSTANCE.getPlaceHolder(eDname, 40, ColorConstants.getAppColor(cliqUser));

                    CliqImageLoader.INSTANCE.loadImage(context, cliqUser, v.contactphoto, imgurl, textDrawable, source, isCached);

                }
            }
            else{
                // Contact rows are always restored to full size, because a recycled holder may
                // have been collapsed by a channel branch.
                v.setVisibility(true);

                if (type == 0) {
                    // In the full binding, the heading only stays on cursor row 0, whatever
                    // `ISSHOWHEAD` said, and it is hidden when the activity was opened from
                    // `CreateChannelActivity`.
                    if (arg1.getPosition() != 0) {
                        v.contactheadtitle.setVisibility(View.GONE);
                    }

                    if((Activity)context instanceof ContactActivity){
                        if(((ContactActivity) context).getCalledFromActivity() == ActivityCallerType.CreateChannelActivity.ordinal()){
                            v.contactheadtitle.setVisibility(View.GONE);
                        }
                    }

                    String eChatid = arg1.getString(arg1.getColumnIndex("ZUID"));
                    String eDname = arg1.getString(arg1.getColumnIndex("DNAME"));
                    String eEmail = ContactsUtil.INSTANCE.getEmailIdFromCursor(restrictEmailId,arg1,"EMAIL");
                    int eStatus = arg1.getInt(arg1.getColumnIndex("SCODE"));
                    int eSType = arg1.getInt(arg1.getColumnIndex("STYPE"));
                    String eImgName = arg1.getString(arg1.getColumnIndex("PHOTOURL"));
                    String statusmsg = arg1.getString(arg1.getColumnIndex("SMSG"));

                    // The status dot is shown only for codes of 0 and above.
                    if (eStatus >= 0) {
                        v.contactstatusparent.setVisibility(View.VISIBLE);
                    } else {
                        v.contactstatusparent.setVisibility(View.GONE);
                    }

                    v.contactheadtitle.setText(context.getString(R.string.chat_search_user_heading_text));

                    // A non-blank status message is entity-decoded and then formatted with the
                    // status code by `ChatServiceUtil.getStatusMessage`. This row only shows it
                    // for bot ids.
                    if (statusmsg != null && statusmsg.trim().length() > 0) {
                        // The entities are decoded before formatting, and &amp; comes last so that
                        // a double-escaped entity is unescaped only once.
                        statusmsg = statusmsg.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
                        statusmsg = ChatServiceUtil.getStatusMessage(context, eStatus, statusmsg);
                    }

                    // Description precedence: department and designation first, then a non-blank
                    // email, then the invite hint for status -500, otherwise none. Bot ids later
                    // override this.
                    msg = ChatServiceUtil.getDepartmentAndDesignation(cliqUser, eChatid);

                    if (msg == null) {
                        if (eEmail != null && eEmail.trim().length() > 0) {
                            msg = eEmail;
                        } else if (eStatus == -500) {
                            msg = context.getString(R.string.contact_invite_clicktoadd);
                        } else
                            msg = null;
                    }

                    // In add mode the checkbox shows. Otherwise status codes -400, -500 and -1
                    // show an add button; every other code hides it.
                    if (isadd) {
                        v.contactcheckboxparent.setVisibility(View.VISIBLE);
                        v.contactaddparent.setVisibility(View.GONE);
                    } else {
                        v.contactcheckboxparent.setVisibility(View.GONE);
                        if (eStatus == -400 || eStatus == -500 || eStatus == -1) {
                            v.contactaddparent.setVisibility(View.VISIBLE);

                            // The chat id and email are stored on the button itself, and the
                            // listener reads them back from the clicked view.
                            v.contactaddparent.setTag(eChatid);
                            v.contactaddparent.setTag(R.id.tag_key, eEmail);

                            if (eStatus == -1) {
                                // `mutate()` gives this drawable its own state, so the colour
                                // filter does not leak to other uses of the same resource.
                                Drawable img = ContextCompat.getDrawable(context,R.drawable.ic_done_all).mutate();
                                img.setColorFilter(new PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN));
                                v.contactaddparentimage.setBackground(img);
                            } else {
                                Drawable img = ContextCompat.getDrawable(context,R.drawable.ic_person_add).mutate();
                                img.setColorFilter(new PorterDuffColorFilter( Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN));
                                v.contactaddparentimage.setBackground(img);
                            }

                            v.contactaddparent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    // Status -1 shows the done icon and its taps are ignored. The
                                    // other codes fire `"onInvite"` with the tagged email and the
                                    // display name looked up by the tagged chat id.
                                    if(eStatus != -1 && callback != null) {
                                        callback.doCallbackOnData("onInvite", arg0.getTag(R.id.tag_key), ZCUtil.getDname(cliqUser, (String) arg0.getTag(), null));
                                    }
                                }
                            });
                        } else
                            v.contactaddparent.setVisibility(View.GONE);

                    }

                    v.contactname.setText(eDname);
                    // The profile click reads the user id from this tag.
                    v.contactphoto.setTag(R.id.tag_key, eChatid);

                    // Outside add mode, tapping the photo of a non-bot contact opens
                    // `ProfileActivity` with the current user, the tagged id and the display name.
                    // Bot ids (prefix "b-") and a null chat id do nothing.
                    v.contactphoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            if(!isadd){
                                if(eChatid != null && !eChatid.startsWith("b-")) {
                                    Intent profileIntent = new Intent(context, ProfileActivity.class);
                                    Bundle extras = new Bundle();
                                    extras.putString("currentuser", cliqUser.getZuid());
                                    extras.putString("userid", (String) arg0.getTag(R.id.tag_key));
                                    extras.putString("username", ZCUtil.getDname(cliqUser, eChatid, null));
                                    profileIntent.putExtras(extras);
                                    context.startActivity(profileIntent);
                                }
                            }
                        }
                    });

                    // The checkbox reflects whether this ZUID is in the selection.
                    if (addmembers.containsKey(eChatid)) {
                        v.multicontact.setChecked(true);
                        v.multicontact.invalidate();
                    } else {
                        v.multicontact.setChecked(false);
                        v.multicontact.invalidate();
                    }

                    // Ids starting with "b-" are treated as bots: they get the bot status icon and
                    // show the formatted status message, or a default bot description when there
                    // is none.
                    if (eChatid != null) {
                        if (eChatid.startsWith("b-")) {
                            v.contactstatus.setVisibility(View.VISIBLE);
                            v.contactstatus.setBackgroundResource(R.drawable.bot);

                            if (statusmsg != null) {
                                msg = statusmsg;
                            } else {
                                msg = context.getResources().getString(R.string.chat_taz_description);
                            }
                        }
                    }

                    v.contactstatus.setTag(R.id.tag_key, eChatid);

                    // The status icon depends on both the entry kind and the status code. It sits
                    // on a 14dp circle in the window background colour; the corner radius is 14 /
                    // 2 = 7dp.
                    Drawable drw = ThemeUtil.getStatusIcon(context, eSType, eStatus);

                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor));

                    FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) v.contactstatusparent.getLayoutParams();
                    parentParams.width = ViewUtil.dpToPx(14);
                    parentParams.height = ViewUtil.dpToPx(14);

                    shape.setCornerRadius(ViewUtil.dpToPx(14 / 2));
                    v.contactstatusparent.setBackground(shape);
                    v.contactstatus.setImageDrawable(drw);

                    TextDrawable tdbuilder = CliqImageUtil.INSTANCE.getPlaceHolder(eDname, 40, ColorConstants.getAppColor(cliqUser));

                    // A real photo is loaded only when there is an email, the status is -500, or
                    // the id is a bot. Bots load by their `PHOTOURL` value and others by chat id;
                    // everything else gets the letter tile.
                    if ((eEmail != null && eEmail.trim().length() > 0) || eStatus == -500 || (eChatid != null && eChatid.startsWith("b-"))) {
                        if (eChatid != null && eChatid.startsWith("b-")) {
                            String eSource = eImgName;
                            String eImgUrl = CliqImageUrls.INSTANCE.get(4, eSource);
                            CliqImageLoader.INSTANCE.loadImage(context, cliqUser,v.contactphoto,
                                    eImgUrl, tdbuilder, eSource, true);
                        } else {
                            String eSource = eChatid;
                            String eImgUrl = CliqImageUrls.INSTANCE.get(1,eSource);
                            CliqImageLoader.INSTANCE.loadImage(context, cliqUser,v.contactphoto,
                                    eImgUrl, tdbuilder, eSource, true);
                        }

                    } else {
                        Glide.with(context).clear(v.contactphoto);
                        v.contactphoto.setImageDrawable(tdbuilder);
                    }
                } else {
                    // Reduced binding for a non-zero `type`: there is no status dot or profile
                    // click, and in add mode the checkbox shows. Outside add mode the add button
                    // keeps whatever visibility it had before.
                    String eChatid = arg1.getString(arg1.getColumnIndex("ZUID"));
                    String eDname = arg1.getString(arg1.getColumnIndex("DNAME"));
                    msg = ContactsUtil.INSTANCE.getEmailIdFromCursor(restrictEmailId,arg1,"EMAIL");

                    v.contactstatusparent.setVisibility(View.GONE);

                    if (isadd) {
                        v.contactcheckboxparent.setVisibility(View.VISIBLE);
                        v.contactaddparent.setVisibility(View.GONE);
                    } else {
                        v.contactcheckboxparent.setVisibility(View.GONE);
                    }

                    // The name is resolved through `ZCUtil.getDname`, which also gets the cursor's
                    // name, and is then decoded only when it is non-blank.
                    eDname  = ZCUtil.getDname(cliqUser, eChatid, eDname);

                    // Decoding runs only on a non-blank name, and ampersand goes last so
                    // "&amp;gt;" ends as "&gt;".
                    if (eDname != null && eDname.trim().length() > 0)
                        eDname = eDname.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");

                    v.contactname.setText(eDname);

                    TextDrawable tdbuilder = CliqImageUtil.INSTANCE.getPlaceHolder(eDname, 40, ColorConstants.getAppColor(cliqUser));

                    String eSource = eChatid;
                    String eImgUrl = CliqImageUrls.INSTANCE.get(1,eSource);

                    // The photo is always requested by chat id, with the letter tile as
                    // placeholder.
                    CliqImageLoader.INSTANCE.loadImage(context,cliqUser, v.contactphoto, eImgUrl, tdbuilder, eSource,true);

                    if (addmembers.containsKey(eChatid)) {
                        v.multicontact.setChecked(true);
                        v.multicontact.invalidate();
                    } else {
                        v.multicontact.setChecked(false);
                        v.multicontact.invalidate();
                    }
                }

                skip = false;
            }

            // Shared description output: the line shows only when `msg` has non-whitespace text.
            // Team rows skip this because `parseDescription` already filled the view.
            if(!skip){
                v.contactmessage.setText(msg);
                if(msg != null && msg.trim().length() > 0){
                    v.contactmessage.setVisibility(View.VISIBLE);
                }
                else{
                    v.contactmessage.setVisibility(View.GONE);
                }
            }
        }
        else if(vholder instanceof FooterViewHolder){
            FooterViewHolder v = (FooterViewHolder) vholder;
            // The footer appears only while something is selected and the cursor has rows.
            if(addmembers.size() > 0 && getCursor().getCount() > 0){
                v.setVisibility(true);
                v.footerchild.setVisibility(View.VISIBLE);
            }
            else {
                v.setVisibility(false);
                v.footerchild.setVisibility(View.GONE);
            }
        }
        else if(vholder instanceof AdhocViewHolder){
            AdhocViewHolder v= (AdhocViewHolder) vholder;
            // The action row is collapsed during a selection or in add-member mode.
            if(addmembers.size()>0 || isadd){
                v.setVisibility(false);
            }
            else{

                v.setVisibility(true);
            }

            ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
            // Create channel needs both the channel module and the user's channel-creation
            // permission; new group only needs the DM module.
            if(ModuleConfigKt.isChannelEnabled(config.getModuleConfig()) && UserPermissionUtils.isAllowChannelCreation()){
                v.createchannelparent.setVisibility(View.VISIBLE);
            }
            else {
                v.createchannelparent.setVisibility(View.GONE);
            }

            if(ModuleConfigKt.isDmEnabled(config.getModuleConfig())){
                v.creategparent.setVisibility(View.VISIBLE);
            }
            else {
                v.creategparent.setVisibility(View.GONE);
            }

            // New group enters ad-hoc add mode; `setIsAddMember(true)` also clears any selection.
            // The header and the rows are then refreshed.
            v.creategparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactActivity.isLongTapped = false;
                    adhocMode = true;
                    setIsAddMember(true);
                    updateData();
                    notifyDataSetChanged();
                }
            });

            // Opens `CreateChannelActivity` for the current user.
            v.createchannelparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent profileIntent = new Intent(context, CreateChannelActivity.class);

                    Bundle extras = new Bundle();
                    extras.putString("currentuser", cliqUser.getZuid());
                    profileIntent.putExtras(extras);
                    context.startActivity(profileIntent);
                }
            });

            // Routed through the network check in `handleStartMeetingClick`.
            v.startGroupCallParent.setOnClickListener(v1 -> handleStartMeetingClick(v1));
        }
    }

    /**
     * Ends the current group call through `CallController` and then starts the new meeting, which
     * still goes through the network and permission checks.
     */
    private void endGroupCallAndStartMeeting(boolean isVideo, DialogInterface dialog, int id) {
        CallController.getInstance(cliqUser).endGroupCall(null);
        performStartMeetingAction(isVideo);
    }

    /**
     * Shows a bottom sheet with audio and video meeting options, each included only when that
     * group call type is enabled in the synced config. Choosing one runs `checkAndStartMeeting`
     * and closes the sheet. The sheet is expanded as it shows, so both options are visible without
     * dragging.
     */
    public void startMeeting() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_meet_now, null);

        View audioMeeting= sheetView.findViewById(R.id.zohocalls_audio_meeting);
        View videoMeeting=sheetView.findViewById(R.id.zohocalls_video_meeting);

        ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();

        if(ModuleConfigKt.isGroupAudioCallEnabled(config.getModuleConfig())) {
            audioMeeting.setVisibility(View.VISIBLE);
            ImageView audioMeetingIcon = audioMeeting.findViewById(R.id.zohocalls_audio_meeting_icon);
            audioMeetingIcon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_mic, ViewUtil.getAttributeColor(context,R.attr.chat_subtitletextview)));
            audioMeeting.setOnClickListener(v -> handleAudioMeetingClick(dialog, v));
        }
        else {
            audioMeeting.setVisibility(View.GONE);
        }

        if(ModuleConfigKt.isGroupVideoCallEnabled(config.getModuleConfig())) {
            videoMeeting.setVisibility(View.VISIBLE);
            ImageView videoMeetingIcon = videoMeeting.findViewById(R.id.zohocalls_video_meeting_icon);
            videoMeetingIcon.setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_video_action, ViewUtil.getAttributeColor(context,R.attr.chat_subtitletextview)));
            videoMeeting.setOnClickListener(v -> handleVideoMeetingClick(dialog, v));
        }
        else {
            videoMeeting.setVisibility(View.GONE);
        }

        dialog.setOnShowListener(d -> {
            expandBottomSheet(d);
        });
        dialog.setContentView(sheetView);
        dialog.show();
    }

    /**
     * If a meeting is running, the host only gets a toast, and anyone else is asked to confirm
     * leaving it so that `endGroupCallAndStartMeeting` can run. If no meeting is running but
     * `CallServiceV2` is, a toast explains that a call is in progress. Otherwise the meeting
     * starts.
     */
    private void checkAndStartMeeting(boolean isVideo) {
        if ((Boolean) CliqMeeting.isMeetingOngoing().getValue()) {
            if (cliqUser.getZuid().equals(CallController.getInstance(cliqUser).getHostId())) {
                ViewUtil.showToastMessage(context, context.getString(R.string.chat_groupcall_toast_hosting));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, ColorConstants.getTheme(cliqUser));
                builder.setTitle(context.getString(R.string.chat_groupcall_startgroupcall));
                builder.setMessage(context.getString(R.string.chat_groupcall_leavegroupcalltocreategroupcall))
                        .setPositiveButton(context.getResources().getString(R.string.chat_groupcall_makecall), (dialog, id) -> {
                            endGroupCallAndStartMeeting(isVideo, dialog, id);
                        })
                        .setNegativeButton(context.getString(R.string.vcancel), (dialog, id) -> dialog.dismiss()).create();

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Button styling happens after `show()` because an AlertDialog only has its
                // buttons once shown. The buttons get the app colour and the dialog gets the theme
                // font.
                Button button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button tintedButton = AdapterUiHelper.getTintedDialogButton(cliqUser, button, alertDialog, AlertDialog.BUTTON_POSITIVE);
                AdapterUiHelper.setButtonAppColor(cliqUser, tintedButton);
                ThemeUtil.setFont(cliqUser, alertDialog);
            }
        } else if (CallServiceV2.isRunning()) {
            ViewUtil.showToastMessage(context, context.getString(R.string.chat_groupcall_joinorcreate_whileincall));
        } else {
            performStartMeetingAction(isVideo);
        }
    }

    /**
     * Without a network it shows a non-cancellable notice. On API levels above 22, missing runtime
     * permissions are requested from `ContactActivity` (15823 for video, 15822 for audio), and no
     * meeting starts on that call. With the permissions granted, the group call starts, titled
     * with the user's name.
     */
    private void performStartMeetingAction(boolean isVideo) {
        if (ChatServiceUtil.isNetworkAvailable()) {
            if (isVideo) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                        && (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    // Requests exactly the missing permissions: both, microphone only, or camera
                    // only.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((ContactActivity) context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 15823);
                    } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((ContactActivity) context, new String[]{Manifest.permission.RECORD_AUDIO}, 15823);
                    } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions((ContactActivity) context, new String[]{Manifest.permission.CAMERA}, 15823);
                    }
                } else {
                    MeetingController.getInstance(cliqUser).startGroupCall(isVideo ? GroupCallType.VIDEO : GroupCallType.AUDIO, context.getResources().getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(cliqUser)), null);
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1
                        && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((ContactActivity)context, new String[]{Manifest.permission.RECORD_AUDIO}, 15822);
                } else {
                    MeetingController.getInstance(cliqUser).startGroupCall(isVideo ? GroupCallType.VIDEO : GroupCallType.AUDIO, context.getResources().getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(cliqUser)), null);
                }
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.chat_network_nointernet).setPositiveButton(R.string.ok, null).setCancelable(false).show();
        }
    }

    /**
     * The action row is present only when the owner enabled it and either DMs or channel creation
     * is enabled. For example, owner enabled, DMs off and channel create on gives true.
     */
    private void updateSettings(){
        ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
        canshowbtn = canShowAdhocButton() && (ModuleConfigKt.isDmEnabled(config.getModuleConfig()) || ModuleConfigKt.isChannelCreateEnabled(config.getModuleConfig()));
    }

    /**
     * Stores the pinned header. `updateData` and `setContactListTitle` show and fill it.
     */
    public void setPinnedHeader(LinearLayout findViewById) {
        contactlisttitleparent = findViewById;
    }

    /**
     * Recomputes the action-row flag and rebinds; it does not refresh the header itself.
     */
    public void setcanShowHeader(boolean b) {
        showheader = b;
        updateSettings();
        notifyDataSetChanged();
    }

    /**
     * Shows the header when more than one member is selected, the header is allowed, search is
     * off, add mode is on and the activity is not picking group-call members, or when forking. The
     * header view must also be set. Otherwise it hides the header, clears the title and clears the
     * field's "system" tag. It always ends with `handleBehaviour` on the activity.
     */
    public void updateData(){
        if(((addmembers.size() > 1 && canShowHeader() && !searchenabled && isAddMember() && !ContactActivity.isStartGroupCall) || isfork)  && contactlisttitleparent != null){
            setContactListTitle();
        }
        else{
            if(contactlisttitleparent != null) {
                contactlisttitleparent.setVisibility(View.GONE);
                setTitle(null);
                FontEditTextLight editText = contactlisttitleparent.findViewById(R.id.titleedittext);
                editText.setTag(null);
            }

        }
        ((ContactActivity)context).handleBehaviour();
    }
    /**
     * Search can only be switched on while the header is allowed. The order of calls matters: the
     * flag, then the action-row settings, then a rebind, then the header.
     */
    public void setSearchenabled(boolean b) {
        if(showheader)
            searchenabled = b;
        else
            searchenabled = false;
        updateSettings();
        notifyDataSetChanged();
        updateData();
    }


    public boolean canShowHeader() {
        return showheader;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Entering or leaving add mode always empties the selection, without a refresh.
     */
    public void setIsAddMember(boolean b) {
        isadd = b;
        addmembers.clear();
    }

    public boolean isAddMember() {
        return isadd;
    }

    public void setShowAdhocButton(boolean b){
        showAdhocButton = b;
        updateSettings();
        notifyDataSetChanged();
    }

    public boolean canShowAdhocButton(){
        return showAdhocButton;
    }

    /**
     * True while anything is selected, or after the new-group action even with nothing selected
     * yet.
     */
    public boolean isAdHocMode(){
        if(addmembers.size() > 0)
            return true;
        return adhocMode;
    }

    public boolean isMultipleSelectionEnabled(){
        return addmembers.size() > 0;
    }

    /**
     * With the action row, position 0 is the action row (an item when opened from
     * `CreateChannelActivity`) and the footer sits at count+1 during a selection. Without it, the
     * footer sits at count. For example, 5 rows with the action row and 2 selected gives 0 action,
     * 1–5 items, 6 footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(canshowbtn && !searchenabled){
            if(position == 0){
                if((Activity)context instanceof ContactActivity) {
                    if (((ContactActivity) context).getCalledFromActivity() == ActivityCallerType.CreateChannelActivity.ordinal()) {
                        return TYPE_ITEM;
                    }
                }
                return TYPE_ADHOC;}
            else if(addmembers.size() > 0){
                if(position == getCursor().getCount()+1){
                    return TYPE_FOOTER;
                }
                else{
                    return TYPE_ITEM;
                }
            }
            else {
                return TYPE_ITEM;
            }
        }
        else{
            if(addmembers.size() > 0){
                if(position == getCursor().getCount()){
                    return TYPE_FOOTER;
                }
                else{
                    return TYPE_ITEM;
                }
            }
            else {
                return TYPE_ITEM;
            }
        }
    }

    /**
     * The display name with surrounding whitespace removed.
     */
    @Override
    public String convertToString(Cursor cursor) {
        int columnIndex = cursor.getColumnIndex("DNAME");
        return cursor.getString(columnIndex).trim();

    }

    /**
     * Maps a list position to a cursor row and returns that row's id. The cursor ends at
     * position-1 when the action row is counted, or when the pinned header is visible and not
     * forking; otherwise it ends at the position itself. Action and footer rows use their position
     * as id.
     */
    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            if(canshowbtn && !searchenabled){
                if(addmembers.size() > 0){
                    getCursor().moveToPosition(position-2);
                }
                getCursor().moveToPosition(position - 1);
            }
            else {
                getCursor().moveToPosition(position);
            }
            if (this.contactlisttitleparent!= null && this.contactlisttitleparent.getVisibility() == View.VISIBLE && !isfork)
                getCursor().moveToPosition(position - 1);

            return getCursor().getLong(mRowIDColumn);
        } else {
            return position;
        }
    }

    /**
     * Cursor rows plus one for the action row and one for the footer, minus the action row when
     * opened from `CreateChannelActivity`. Example: 5 rows, action row and 2 selected gives 7.
     * Without the action row, a selection only adds the footer when opened from
     * `CreateChannelActivity`, giving 6.
     */
    @Override
    public int getItemCount() {
        if(canshowbtn && !searchenabled){
            if(addmembers.size() > 0){
                if((Activity)context instanceof ContactActivity) {
                    if (((ContactActivity) context).getCalledFromActivity() == ActivityCallerType.CreateChannelActivity.ordinal()) {
                        return getCursor().getCount() + 1;
                    }
                }
                return getCursor().getCount() + 2;
            }
            else {
                if((Activity)context instanceof ContactActivity) {
                    if (((ContactActivity) context).getCalledFromActivity() == ActivityCallerType.CreateChannelActivity.ordinal()) {
                        return getCursor().getCount();
                    }
                }
                return getCursor().getCount() + 1;
            }
        }
        else {
            if(addmembers.size()>0) {
                if((Activity)context instanceof ContactActivity){
                    if(((ContactActivity)context).getCalledFromActivity() == ActivityCallerType.CreateChannelActivity.ordinal())
                        return getCursor().getCount()+1;
                }
                return getCursor().getCount();
            }

            return getCursor().getCount();
        }
    }

    /**
     * A non-null title stops `setContactListTitle` from overwriting the field with a generated
     * one.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setRestrictEmailId(boolean restrictEmailId) {
        this.restrictEmailId = restrictEmailId;
        notifyDataSetChanged();
    }

    /**
     * Holder for contact, channel and bot rows; fields are filled once by `onCreateViewHolder`.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contactdetlayout;
        public CustomCheckBox multicontact;
        public RelativeLayout contactstatusparent, contactaddparent, contactcheckboxparent;
        public CustomCheckBoxAdd contactcheckboxAdd;
        public ImageView contactphoto, contactstatus, contactaddparentimage;
        public TextView contactname;
        public FontTextView contactmessage;
        public FontTextView contactheadtitle;
        private LinearLayout contactlistitem;

        public ViewHolder(View v) {
            super(v);
        }


        /**
         * A hidden row is GONE and sized 0×0 so it leaves no gap; a visible one goes back to
         * wrap-content height and full width.
         */
        public void setVisibility(boolean visible){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if(visible){
                itemView.setVisibility(View.VISIBLE);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            else{
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);

        }



    }


    /**
     * Holder for the action row with its three entries; `onBindViewHolder` collapses it while
     * selecting.
     */
    public static class AdhocViewHolder extends RecyclerView.ViewHolder {
        ImageView creategicon,createchannelicon, startGroupCallIcon;
        LinearLayout creategparent,createchannelparent, startGroupCallParent;

        public AdhocViewHolder(View v) {
            super(v);
        }


        /**
         * Same collapse and restore as the item holder.
         */
        public void setVisibility(boolean visible){
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if(visible){
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);

            }
            else{
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }

            itemView.setLayoutParams(params);

        }



    }

    /**
     * Replaces the selection without rebinding, so the caller must refresh. Entries enter in the
     * table's iteration order, which is the order `getTitle` then uses.
     */
    public void setInitialMembers(Hashtable addmemberstable){
        addmembers.clear();
        addmembers.putAll(addmemberstable);
    }

    /**
     * Toggles one entry: an existing id is removed, and a new one is added only when both id and
     * name are non-null. An empty result ends ad-hoc mode. The refresh then follows the standard
     * order.
     */
    public void addorModifyMember(String zuid , String dname){
        if(addmembers.containsKey(zuid))
            addmembers.remove(zuid);
        else if(zuid != null && dname != null){
            addmembers.put(zuid, dname);
        }
        if(addmembers.size()==0){
            adhocMode = false;
        }
        updateSettings();
        notifyDataSetChanged();
        updateData();
    }

    /**
     * Unlike `addorModifyMember`, this neither recomputes the action row nor rebinds rows; it only
     * refreshes the header.
     */
    public void removeMember(String zuid){
        addmembers.remove(zuid);
        if(addmembers.size()==0){
            adhocMode = false;
        }
        updateData();
    }

    /**
     * Returns a new Hashtable filled with the current entries. Both ways of filling the selection
     * reject null ids and names, so `putAll` does not meet the nulls that Hashtable refuses.
     */
    public Hashtable<String,String> getAddedMembersList(){
        Hashtable<String,String> addmemberstable = new Hashtable<String, String>();
        addmemberstable.putAll(addmembers);
        return addmemberstable;
    }

    public void setCallback(LDOperationCallback callback1){
        callback = callback1;
    }

    /**
     * The "system" tag marks the title as generated; `updateData` clears it. A title is only
     * generated when none is set and not forking, and the caret is put at its end with focus on
     * the field.
     */
    private void setContactListTitle() {
        if(contactlisttitleparent != null) {
            contactlisttitleparent.setVisibility(View.VISIBLE);
            final FontEditTextLight title = contactlisttitleparent.findViewById(R.id.titleedittext);
            if (this.title == null && !isfork) {
                title.setTag("system");
                title.setText(getTitle(addmembers));

                title.setSelection(title.length());

                title.requestFocus();
            }
        }
    }

    /**
     * Joins the first word of the first two selected names with ", ". With exactly two selected,
     * it adds " & " and the first word of the user's own display name from preferences; with more,
     * it adds " & " and the "more" string. Example: "Alpha One", "Beta Two" gives "Alpha, Beta &
     * <own first word>". One selection returns a single word, and none returns null.
     */
    public String getTitle(LinkedHashMap addmembers){
        String title = null;
        SharedPreferences sh = CommonUtil.getMySharedPreference(cliqUser.getZuid());
        String dname = sh.getString("dname",null);
        ArrayList<String> names = new ArrayList<String>(addmembers.values());
        Iterator<String> itr = names.iterator();
        int i = 0;
        while (itr.hasNext() && i < 2) {
            String name = itr.next();
            if(title==null){
                title = name.split(" ")[0];
            }
            else{
                title += ", " +name.split(" ")[0];
            }
            i++;
        }
        if(names.size()==2){
            title += " & "+dname.split(" ")[0];
        }
        else if(names.size()>2){
            title += " & "+context.getResources().getString(R.string.chat_members_more);
        }
        return title;
    }

    /**
     * Without a network it shows a non-cancellable notice. With the new meeting flow enabled it
     * opens the audio or video sheet; otherwise it sets `isStartGroupCall` and enters add mode so
     * participants can be picked, and that flag keeps the title header hidden.
     */
    private void handleStartMeetingClick(View view) {
        if (ChatServiceUtil.isNetworkAvailable()) {
            ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
            if (config.isNewMeetingEnabled()) {
                startMeeting();
            } else {
                ContactActivity.isStartGroupCall = true;
                setIsAddMember(true);
                updateData();
                notifyDataSetChanged();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.chat_network_nointernet).setPositiveButton(R.string.ok, null).setCancelable(false).show();
        }
    }

    /**
     * Finds the Material sheet container by its library id and forces the expanded state.
     */
    static void expandBottomSheet(DialogInterface d) {
        BottomSheetDialog dialog = (BottomSheetDialog) d;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Runs the audio path and then dismisses the sheet; any toast or dialog from the check is
     * shown regardless.
     */
    private void handleAudioMeetingClick(BottomSheetDialog dialog, View view) {
        checkAndStartMeeting(false);
        dialog.dismiss();
    }

    /**
     * Same as the audio handler, but the video path also needs the camera permission.
     */
    private void handleVideoMeetingClick(BottomSheetDialog dialog, View view) {
        checkAndStartMeeting(true);
        dialog.dismiss();
    }

}
