/*
 * Turns a list of chat members into RecyclerView rows of three kinds: an optional leading
 * add-participant row, member rows and guest rows. getItemCount, getItemViewType and
 * onBindViewHolder share one offset rule: when adding members is allowed and search is hidden,
 * adapter position 0 is the add row and list index equals position minus one. Member rows get a
 * title with search highlighting, a subtitle chosen from email, status message, org checks or
 * department, a status dot, an invite button and a selection checkbox driven by the addmembers
 * map. addorModifyMember and clearMembers change that map, notify ItemChangeCallback and then
 * rebind everything; the search setters also rebind, but setIsAddMemberAllowed does not.
 */
package com.zoho.chat.chatactions.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.ui.TitleTextView;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ActivityCallerType;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.models.ChatMember;
import com.zoho.cliq.chatclient.models.Contact;
import com.zoho.cliq.chatclient.models.GuestChatMember;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ChatMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows, indexed by list index, which is one less than the adapter position while the
     * add row is shown; changeList swaps the reference.
     */
    private ArrayList<ChatMember> memberlist;
    private Activity context;
    /**
     * Long-click listener attached once per row to the data layout of member and guest rows in
     * onCreateViewHolder.
     */
    private View.OnLongClickListener list;
    /**
     * Receives "onInvite" with the email and display name when the invite button of a member whose
     * scode is not -1 is tapped.
     */
    private LDOperationCallback callback;
    /**
     * Click listener shared by every member and guest row's data layout; the row's tag carries its
     * list index.
     */
    private View.OnClickListener clicklist;

    /**
     * View types; TYPE_ADD_PARTICIPANT is returned only for position 0, and only when search is
     * hidden and adding is allowed.
     */
    private static final int TYPE_ADD_PARTICIPANT = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_GUEST_CHAT = 2;

    /**
     * When true the add row is dropped, so adapter positions and list indices match one to one.
     */
    private boolean issearchvisible;
    private CliqUser cliqUser;
    /**
     * Set when the module config turns email visibility off; details then stays null, which
     * removes email subtitles and the invite button.
     */
    private boolean restrictEmail = false;

    private ItemChangeCallback itemChangeCallback;

    /**
     * Selected members keyed by user id, compared against each contact's wmsid when binding, with
     * the display name as value; insertion order is kept. A non-empty map puts all member rows
     * into selection mode.
     */
    private LinkedHashMap<String, String> addmembers = new LinkedHashMap<String, String>();

    /**
     * Null means no search; setSearchstr turns blank input into null so no empty span is ever
     * applied.
     */
    private String searchstr = null;
    private boolean isAddMemberAllowed=false;

    /**
     * Notified after every change to the selection map, just before the list is refreshed.
     */
    public interface ItemChangeCallback {
        void onItemChange();
    }

    /**
     * restrictEmail is computed once here from the client sync module config, so later config
     * changes do not reach an existing adapter.
     */
    public ChatMemberAdapter(CliqUser cliqUser, Activity act, ArrayList<ChatMember> memlist, LDOperationCallback callback, View.OnLongClickListener list, View.OnClickListener chatmclicklist) {
        this.cliqUser = cliqUser;
        context = act;
        this.callback = callback;
        this.memberlist = memlist;
        this.list = list;
        restrictEmail = !ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
        clicklist = chatmclicklist;
    }

    /**
     * Toggles selection: the first call for a zuid adds it, a second removes it, and dname is
     * ignored on removal. Example: calling with "u1" twice leaves the map as it was and hides u1's
     * checkbox.
     */
    public void addorModifyMember(String zuid, String dname) {
        if (addmembers.containsKey(zuid)) {
            addmembers.remove(zuid);
        } else {
            addmembers.put(zuid, dname);
        }
        if (itemChangeCallback != null) {
            itemChangeCallback.onItemChange();
        }
        notifyDataSetChanged();
    }

    /**
     * The list is used as given; non-guest entries must be Contact and guest entries
     * GuestChatMember, because onBindViewHolder casts to those types.
     */
    public void changeList(ArrayList memlist) {
        this.memberlist = memlist;
        notifyDataSetChanged();
    }
    /**
     * Emptying the map leaves selection mode, so the rebind hides every checkbox and lets invite
     * buttons show again.
     */
    public void clearMembers() {
        if(addmembers!=null){
            addmembers.clear();
            if (itemChangeCallback != null) {
                itemChangeCallback.onItemChange();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own map rather than a copy, so caller edits change the selection
     * without any refresh or callback.
     */
    public LinkedHashMap getAddedList(){
        return addmembers;
    }

    /**
     * pos is a list index, not an adapter position; row tags already hold the shifted index, so
     * they can be passed straight in.
     */
    public ChatMember getItem(int pos) {
        return memberlist.get(pos);
    }
    /**
     * Example: 5 members with adding allowed and search hidden gives 6 rows; with search visible
     * the add row is dropped and it gives 5.
     */
    @Override
    public int getItemCount() {
        if (issearchvisible){
            return memberlist.size();
        }
        else if(isAddMemberAllowed()){
            return memberlist.size()+1;
        }else{
            return memberlist.size();
        }
    }

    /**
     * Follows the same offset as onBindViewHolder. Example: adding allowed, search hidden,
     * position 3 reads memberlist index 2; position 0 never touches the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (issearchvisible){
            ChatMember member = memberlist.get(position);
            if (member.getMemberType() == ChatMember.ChatMemberType.GUEST.ordinal()) {
                return TYPE_GUEST_CHAT;
            }else{
                return TYPE_ITEM;
            }
        }
        if (isAddMemberAllowed() && position == 0) {
            return TYPE_ADD_PARTICIPANT;
        }
        int itemIndex = isAddMemberAllowed() ? position - 1 : position;
        ChatMember member = memberlist.get(itemIndex);
        if (member.getMemberType() == ChatMember.ChatMemberType.GUEST.ordinal()) {
            return TYPE_GUEST_CHAT;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Linear scan comparing wmsid case-insensitively; the result is a list index, not an adapter
     * position, and -1 when no member matches.
     */
    public int getPositionByUserId(String userId) {
        for (int i = 0; i < memberlist.size(); i++) {
            if (memberlist.get(i).getWmsid().equalsIgnoreCase(userId)) {
                return i;
            }
        }
        return -1;
    }

    public boolean isAddMemberAllowed() {
        return isAddMemberAllowed;
    }

    /**
     * scode starts at -400, the same value later forced for non-contacts, so rows without a known
     * status still pass the invite-button check.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String dname = null;
        int scode = -400;
        // Member rows: the title, subtitle, status dot, invite button and checkbox are each set or
        // hidden on every bind, because recycled views keep their old state.
        if (holder instanceof ViewHolder) {
            // The first row is the add-participant row when search is hidden
            if (isAddMemberAllowed() && !issearchvisible) {
                position = position - 1;
            }
            ViewHolder mholder = (ViewHolder) holder;
            if (mholder.chatmemberdatalayout != null){
                // Tags the view the shared listeners sit on with the already shifted list index.
                mholder.chatmemberdatalayout.setTag(position);
            }
            // Non-guest rows must hold a Contact; any other ChatMember subtype would fail this
            // cast.
            Contact contact = (Contact) memberlist.get(position);
            // The signed-in user's own row shows the localised "you" string instead of a resolved
            // name.
            if (cliqUser.getZuid().equalsIgnoreCase(contact.getWmsid())) {
                dname = context.getResources().getString(R.string.chat_sender_you);
            } else {
                dname = ZCUtil.getDname(cliqUser, contact.getWmsid(), contact.getName());
            }
            boolean highlighted = false;
            // Only the first case-insensitive match is highlighted, with spans placed on the
            // original text. Example: dname "Anna Banana" and search "an" give start 0, so "An" is
            // coloured and bold over 0..2.
            if (dname != null && searchstr != null && dname.toLowerCase().contains(searchstr.toLowerCase())) {
                int start = dname.toLowerCase().indexOf(searchstr.toLowerCase());
                SpannableString name_hilitedspanned = new SpannableString(dname);
                name_hilitedspanned.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                name_hilitedspanned.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mholder.chatmembertitle.setText(name_hilitedspanned);
                // Marks the title as highlighted so the subtitle branches below skip highlighting
                // and only one line is emphasised.
                highlighted = true;
            } else {
                mholder.chatmembertitle.setText(dname);
            }
            String details = null;
            if (!restrictEmail) {
                details = contact.getEmail();
            }
            CharSequence subTitle = null;
            // Contacts in the user's contact list show their decoded email, or the status message
            // for their scode when there is no email.
            if (contact.isInContact()) {
                scode = contact.getScode();
                String shownDetails;
                // An email that is null, either missing or hidden by restrictEmail, or empty falls
                // back to the status message text.
                if (details != null && (details.length() > 0)) {
                    // "&amp;" is decoded after the other entities, so "&amp;lt;" becomes the
                    // literal text "&lt;" rather than "<".
                    shownDetails = details.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"")
                            .replaceAll("&apos;", "'").replaceAll("&amp;", "&").replace("&#39;", "'");
                    subTitle = shownDetails;
                } else {
                    shownDetails = ChatServiceUtil.getStatusMessage(scode, context);
                    subTitle = shownDetails;
                }
                // getStatusMessage may return null, which leaves both subTitle and shownDetails
                // null; this check keeps shownDetails from being dereferenced.
                if (subTitle != null) {
                    // The match is found in the decoded text, so the span indices line up with
                    // what is displayed.
                    if (searchstr != null && shownDetails.toLowerCase().contains(searchstr.toLowerCase()) && !highlighted) {
                        int start = shownDetails.toLowerCase().indexOf(searchstr.toLowerCase());
                        SpannableString name_hilitedspanned = new SpannableString(subTitle);
                        name_hilitedspanned.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        name_hilitedspanned.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        subTitle = name_hilitedspanned;
                    }
                }
                // Others get a presence dot built from the status icon on a window-coloured
                // background; the own row hides it.
                if (!cliqUser.getZuid().equalsIgnoreCase(contact.getWmsid())) {
                    mholder.chatmemberstatusparent.setVisibility(View.VISIBLE);
                    Drawable drawable = ThemeUtil.getStatusIcon(context, contact.getStype(), contact.getScode());
                    mholder.chatmemberstatusicon.setImageDrawable(drawable);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(ViewUtil.getAttributeColor(context, R.attr.windowbackgroundcolor));
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mholder.chatmemberstatusparent.getLayoutParams();
                    mholder.chatmemberstatusparent.setPadding(0, 0, 0, 0);
                    // A 14dp square with 7dp corner radius draws the background as a circle;
                    // padding is cleared first so the icon fills it.
                    params.width = ViewUtil.dpToPx(14);
                    params.height = ViewUtil.dpToPx(14);
                    gd.setCornerRadius(ViewUtil.dpToPx(7));
                    mholder.chatmemberstatusparent.setBackground(gd);
                } else {
                    mholder.chatmemberstatusparent.setVisibility(View.GONE);
                }
            } else {
                // Rows for users not in the contact list: the email is shown only to the same org
                // or a known contact, and the external string is shown otherwise.
                if (details != null) {
                    if (details.trim().length() > 0) {
                        if (cliqUser.getOrgid().equalsIgnoreCase(contact.getZoid()) || ChatServiceUtil.isContact(cliqUser, contact.getWmsid())) {
                            if (searchstr != null && details.toLowerCase().contains(searchstr.toLowerCase()) && !highlighted) {
                                int start = details.toLowerCase().indexOf(searchstr.toLowerCase());
                                SpannableString name_hilitedspanned = new SpannableString(details);
                                name_hilitedspanned.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                name_hilitedspanned.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                subTitle = name_hilitedspanned;
                            } else {
                                subTitle = details;
                            }
                        } else {
                            // The own row still shows its email even when the org check fails.
                            if (!cliqUser.getZuid().equalsIgnoreCase(contact.getWmsid())) {
                                subTitle = context.getString(R.string.chat_contact_external_nonorg);
                            } else {
                                subTitle = details;
                            }
                        }
                    } else {
                        // A whitespace-only email is passed through unchanged for same-org or
                        // known contacts and replaced by the external string for everyone else.
                        if (cliqUser.getOrgid().equalsIgnoreCase(contact.getZoid()) || ChatServiceUtil.isContact(cliqUser, contact.getWmsid())) {
                            subTitle = details;
                        } else {
                            subTitle = context.getString(R.string.chat_contact_external_nonorg);
                        }
                    }
                } else {
                    // With no email at all, which includes every row when restrictEmail is set,
                    // same-org users read as offline and others as external.
                    if (cliqUser.getOrgid().equalsIgnoreCase(contact.getZoid()) || ChatServiceUtil.isContact(cliqUser, contact.getWmsid())) {
                        subTitle = context.getString(R.string.chat_status_offline_nt);
                    } else {
                        subTitle = context.getString(R.string.chat_contact_external_nonorg);
                    }
                }
                // These rows never show a status dot, and scode is reset so the invite check below
                // treats them as having no status.
                mholder.chatmemberstatusparent.setVisibility(View.GONE);
                scode = -400;
            }
            // The photo key is the contact's wmsid, with a placeholder drawn from the display name
            // for use until the image loads.
            String extUrl = CliqImageUrls.INSTANCE.get(1, contact.getWmsid());
            CliqImageLoader.INSTANCE.loadImage(context, cliqUser, mholder.chatmemberphoto, extUrl, CliqImageUtil.INSTANCE.getPlaceHolder(dname, 46, ColorConstants.getAppColor(cliqUser)), contact.getWmsid(), true);
            // Invite (or already-invited) indicator for other members that have a visible email
            if (!cliqUser.getZuid().equalsIgnoreCase(contact.getWmsid()) && (scode == -400 || scode == -500 || scode == -1) && details != null) {
                mholder.chatmemberaddparent.setVisibility(View.VISIBLE);
                mholder.chatmemberaddparent.setTag(R.id.tag_key, details);
                mholder.chatmemberaddparent.setTag(dname);
                if (scode == -1) {
                    // mutate() gives this row its own drawable state, so the colour filter does
                    // not tint other users of the same resource.
                    Drawable checkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_done_all).mutate();
                    checkDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN));
                    mholder.chatmemberaddparentimage.setBackground(checkDrawable);
                } else {
                    Drawable addpersonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_person_add).mutate();
                    addpersonDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN));
                    mholder.chatmemberaddparentimage.setBackground(addpersonDrawable);
                }
                // A lambda can only capture effectively final locals, hence the copy of scode.
                int finalScode = scode;
                // Email and name are read back from the view's tags at click time; the listener is
                // replaced on every bind, so it always matches the current row.
                mholder.chatmemberaddparent.setOnClickListener(v -> {
                    if (finalScode != -1) {
                        if (callback != null) {
                            String name = (String) v.getTag();
                            String emailid = (String) v.getTag(R.id.tag_key);
                            callback.doCallbackOnData("onInvite", emailid, name);
                        }
                    }
                });
            } else {
                mholder.chatmemberaddparent.setVisibility(View.GONE);
            }
            // Selection mode starts when any member is in the map: the checkbox area shows for
            // other users and the invite button is always hidden.
            if (addmembers.isEmpty()) {
                mholder.memberrmcheckboxparent.setVisibility(View.GONE);
            } else {
                if (!cliqUser.getZuid().equalsIgnoreCase(contact.getWmsid())) {
                    mholder.memberrmcheckboxparent.setVisibility(View.VISIBLE);
                }
                mholder.chatmemberaddparent.setVisibility(View.GONE);
            }
            // Rows not in the map hide the checkbox again, so in selection mode only selected rows
            // show a ticked box.
            if (addmembers.containsKey(contact.getWmsid())) {
                mholder.memberrmcheckbox.setChecked(true);
            } else {
                mholder.memberrmcheckboxparent.setVisibility(View.GONE);
            }
            // A department and designation, when present, replace any subtitle chosen above,
            // including a highlighted one.
            CharSequence extra = ChatServiceUtil.getDepartmentAndDesignation(cliqUser, contact.getWmsid());
            if(extra != null){
                subTitle = extra;
            }
            mholder.chatmembersubtitle.setText(subTitle);
            // Empty or null subtitles hide the view so the title can centre in the row.
            if(subTitle != null && subTitle.length() > 0){
                mholder.chatmembersubtitle.setVisibility(View.VISIBLE);
            }else{
                mholder.chatmembersubtitle.setVisibility(View.GONE);
            }
        } else if (holder instanceof GuestViewHolder) {
            // Guest rows use the same offset as member rows.
            if (isAddMemberAllowed() && !issearchvisible) {
                position = position - 1;
            }
            GuestViewHolder mholder = (GuestViewHolder) holder;
            if (mholder != null && mholder.chatmemberdatalayout != null){
                mholder.chatmemberdatalayout.setTag(position);
            }
            // Guest rows must hold GuestChatMember, as getItemViewType picked this type from the
            // member type.
            GuestChatMember guest = (GuestChatMember) memberlist.get(position);
            String name = guest.getDname();
            String email = guest.getEmail();
            mholder.chatmemberphoto.setTag(guest.getUserId());
            // The "Guests" header shows on the first guest that follows a non-guest. Example: [A,
            // B, G1, G2] puts it on G1 only; a guest at index 0 never gets it.
            if (position > 0) {
                if (!(memberlist.get(position - 1) instanceof GuestChatMember)) {
                    mholder.chatmemberseglayout.setVisibility(View.VISIBLE);
                    mholder.chatmemberseglayout.setText("Guests");
                } else {
                    mholder.chatmemberseglayout.setVisibility(View.GONE);
                }
            } else {
                mholder.chatmemberseglayout.setVisibility(View.GONE);
            }
            boolean name_highlighed = false;
            if (name!= null && searchstr != null && name.toLowerCase().contains(searchstr.toLowerCase())) {
                int start = name.toLowerCase().indexOf(searchstr.toLowerCase());
                SpannableString name_hilitedspanned = new SpannableString(name);
                name_hilitedspanned.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                name_hilitedspanned.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mholder.chatmembertitle.setText(name_hilitedspanned);
                name_highlighed = true;
            } else {
                mholder.chatmembertitle.setText(name);
            }
            // The email is highlighted only when the name had no match, the same rule as for
            // member rows.
            if (email!= null && searchstr != null && email.toLowerCase().contains(searchstr.toLowerCase())&&!name_highlighed) {
                int start = email.toLowerCase().indexOf(searchstr.toLowerCase());
                SpannableString name_hilitedspanned = new SpannableString(email);
                name_hilitedspanned.setSpan(new ForegroundColorSpan(Color.parseColor(ColorConstants.getAppColor(cliqUser))), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                name_hilitedspanned.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchstr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mholder.chatmembersubtitle.setText(name_hilitedspanned);
            } else {
                mholder.chatmembersubtitle.setText(email);
            }
            // Drops the first character of the wmsid and uses the rest as both the image key and
            // the loader's id, so wmsid must not be empty.
            String userId = guest.getWmsid().substring(1);
            String extUrl = CliqImageUrls.INSTANCE.get(3, userId);
            CliqImageLoader.INSTANCE.loadImage(context, cliqUser, mholder.chatmemberphoto, extUrl, CliqImageUtil.INSTANCE.getPlaceHolder(name, 46, ColorConstants.getAppColor(cliqUser)), userId, true);
        }else if (holder instanceof AddParticipantViewHolder) {
            AddParticipantViewHolder mholder = (AddParticipantViewHolder) holder;
            try {
                GradientDrawable drawable = (GradientDrawable) mholder.addpartimage.getBackground();
                drawable.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            }catch (Exception e){
                Log.getStackTraceString(e);
            }
            // Opens ContactActivity in add-member mode for the current chat, passing the user,
            // caller type and chat id in the bundle.
            mholder.itemView.setOnClickListener(v -> {
                ActionsUtils.sourceTabTypeMainAction(cliqUser, "Header actions", "Participants", "Ad-hoc chat", "Add Participants");
                // The hosting Activity must be an ActionsActivity, or this cast fails when the row
                // is tapped.
                Chat chat = ((ActionsActivity) context).getChatData();
                Intent in = new Intent(context, ContactActivity.class);
                Bundle bun = new Bundle();
                bun.putString("currentuser", cliqUser.getZuid());
                bun.putInt("calledFrom", ActivityCallerType.ActionsFragment.ordinal());
                bun.putBoolean("chat", true);
                bun.putBoolean("isaddmember", true);
                bun.putString("chid", chat.getChid());
                // Channel chats also pass their channel type as "cscope"; the cast relies on chats
                // of the channel type being ChannelChat.
                if(chat.getType() == BaseChatAPI.handlerType.CHANNEL.getNumericType()){
                    ChannelChat chnlChat =  (ChannelChat) chat;
                    bun.putInt("cscope", chnlChat.getChanneltype());
                }
                in.putExtras(bun);
                context.startActivity(in);
            });
        }
    }

    /**
     * Member and guest rows inflate the same layout. Guest holders look up fewer views and hide
     * the status area for good, while listeners are attached once here, not per bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ADD_PARTICIPANT) {
            view = AdapterUiHelper.inflateView(parent, R.layout.item_add_participant, parent, false);
            AddParticipantViewHolder vh = new AddParticipantViewHolder(view);
            vh.addpartimage = (ImageView) view.findViewById(R.id.addpartimage);
            return vh;
        }else if (viewType == TYPE_GUEST_CHAT) {
            view = AdapterUiHelper.inflateView(parent, R.layout.chatmemberitem, parent, false);
            GuestViewHolder vh = new GuestViewHolder(view);
            vh.chatmemberseglayout = (FontTextView) view.findViewById(R.id.chatmemberseglayout);
            vh.chatmemberdatalayout = (RelativeLayout) view.findViewById(R.id.chatmemberdatalayout);
            vh.chatmemberphoto = (ImageView) vh.chatmemberdatalayout.findViewById(R.id.chatmemberphoto);
            vh.chatmembertitle = (TitleTextView) vh.chatmemberdatalayout.findViewById(R.id.chatmembertitle);
            vh.chatmembersubtitle = (SubTitleTextView) vh.chatmemberdatalayout.findViewById(R.id.chatmembersubtitle);
            vh.chatmemberstatusparent = (RelativeLayout) view.findViewById(R.id.chatmemberstatusparent);
            vh.listviewprogresslayout = (LinearLayout) vh.itemView.findViewById(R.id.listviewprogresslayout);
            vh.chatmemberseglayout.setVisibility(View.GONE);
            vh.chatmemberstatusparent.setVisibility(View.GONE);
            vh.listviewprogresslayout.setVisibility(View.GONE);
            vh.chatmemberdatalayout.setOnClickListener(clicklist);
            vh.chatmemberdatalayout.setOnLongClickListener(list);
            return vh;
        }else {
            view = AdapterUiHelper.inflateView(parent, R.layout.chatmemberitem, parent, false);
            ViewHolder vh = new ViewHolder(view);
            vh.chatmemberseglayout = (FontTextView) view.findViewById(R.id.chatmemberseglayout);
            vh.chatmemberdatalayout = (RelativeLayout) view.findViewById(R.id.chatmemberdatalayout);
            vh.chatmemberphoto = (ImageView) vh.chatmemberdatalayout.findViewById(R.id.chatmemberphoto);
            vh.chatmembertitle = (TitleTextView) vh.chatmemberdatalayout.findViewById(R.id.chatmembertitle);
            vh.chatmembersubtitle = (SubTitleTextView) vh.chatmemberdatalayout.findViewById(R.id.chatmembersubtitle);
            vh.chatmemberstatusparent = (RelativeLayout) view.findViewById(R.id.chatmemberstatusparent);
            vh.chatmemberstatusicon = (ImageView) vh.chatmemberdatalayout.findViewById(R.id.chatmemberstatusicon);
            vh.chatmemberaddparent = (RelativeLayout) view.findViewById(R.id.chatmemberaddparent);
            vh.chatmemberaddparentimage = (ImageView) vh.chatmemberaddparent.findViewById(R.id.chatmemberaddparentimage);
            vh.memberrmcheckboxparent = (RelativeLayout) view.findViewById(R.id.memberrmcheckboxparent);
            vh.memberrmcheckbox = (CustomCheckBox) vh.memberrmcheckboxparent.findViewById(R.id.memberrmcheckbox);
            vh.listviewprogresslayout = (LinearLayout) vh.itemView.findViewById(R.id.listviewprogresslayout);
            vh.listviewprogresslayout.setVisibility(View.GONE);
            vh.chatmemberdatalayout.setOnClickListener(clicklist);
            vh.chatmemberdatalayout.setOnLongClickListener(list);
            vh.chatmemberseglayout.setVisibility(View.GONE);
            return vh;
        }
    }

    /**
     * Holds the views of a member row, filled in by onCreateViewHolder instead of the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CustomCheckBox memberrmcheckbox;
        public RelativeLayout memberrmcheckboxparent;
        public TextView chatmembertitle;
        public FontTextView chatmemberseglayout;
        public ImageView chatmemberphoto;
        public SubTitleTextView chatmembersubtitle;
        public RelativeLayout chatmemberdatalayout,chatmemberaddparent,chatmemberstatusparent;
        public ImageView chatmemberaddparentimage,chatmemberstatusicon;
        public LinearLayout listviewprogresslayout;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Guest rows have no checkbox, invite button or status icon, so those views are never looked
     * up for them.
     */
    public static class GuestViewHolder extends RecyclerView.ViewHolder {
        public TextView chatmembertitle;
        public FontTextView chatmemberseglayout;
        public ImageView chatmemberphoto;
        public SubTitleTextView chatmembersubtitle;
        public RelativeLayout chatmemberdatalayout,chatmemberstatusparent;
        public LinearLayout listviewprogresslayout;
        public GuestViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class AddParticipantViewHolder extends RecyclerView.ViewHolder {
        public ImageView addpartimage;
        public AddParticipantViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setCallback(ItemChangeCallback callback) {
        itemChangeCallback = callback;
    }

    /**
     * No refresh happens here even though the row count changes, so set it before the list is
     * shown or refresh afterwards.
     */
    public void setIsAddMemberAllowed(boolean isAddMemberAllowed) {
        this.isAddMemberAllowed = isAddMemberAllowed;
    }

    /**
     * Showing search removes the add row and shifts every position, so the whole list is rebound.
     */
    public void setSearchVisible(boolean visible){
        this.issearchvisible = visible;
        notifyDataSetChanged();
    }

    /**
     * Blank input clears the search. Example: "  " becomes null and removes highlights, while "
     * an" is kept as is, leading space included, in matching.
     */
    public void setSearchstr(String searchstr) {
        if(searchstr != null && searchstr.trim().length()==0){
            this.searchstr = null;
        } else {
            this.searchstr = searchstr;
        }
        notifyDataSetChanged();
    }
    
    /**
     * Updates the status of the guest at that list position in place and rebinds the row at the
     * same number; non-guest entries are left untouched with no refresh.
     */
    public void updateGuestBlockStatus(int position, int status) {
        ChatMember member = memberlist.get(position);
        if (member instanceof GuestChatMember) {
            ((GuestChatMember) member).setStatus(status);
            memberlist.set(position, member);
            notifyItemChanged(position);
        }
    }

}
