/*
 * Shows a details screen for one conversation (a channel, a bot or an entity chat), filled from
 * the arguments bundle and the local chat store. onCreateView binds every view. onViewCreated
 * registers two local broadcast receivers, resolves the account and the chat, then fills the rows
 * for that chat's type and hides those that don't apply; with no chid it looks the bot up by its
 * id instead. Later broadcasts refresh the participant count, the channel's name, photo and
 * description, and the subscribe button's spinner, while onResume reloads channel data. The fields
 * chid, cliqUser and obj are shared by the receivers, click listeners, menu handlers and the
 * public methods a host activity can call.
 */
package com.zoho.chat.chatactions;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.ChannelEditActivity;
import com.zoho.chat.ui.ChannelInfoActivity;
import com.zoho.chat.ui.DetailsActivity;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.PermaLinkFragment;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.utils.AlertDialogUtils;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.PermissionUtil;
import com.zoho.cliq.chatclient.chats.domain.BotChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.image.CliqGlideUrl;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.GetUnfurledDataTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.jetbrains.annotations.NotNull;

/**
 * Reads its arguments in onViewCreated, so it must be created with a bundle holding "chid" or
 * "id", and optionally "currentuser" naming the account to use.
 */
public class DetailsFragment extends Fragment {
    /**
     * Inflated layout, set in onCreateView and public so a hosting activity can reach it.
     */
    public View rootView;
    private FontTextView detailstitle;
    private FontTextView detailsactive;
    private FontTextView detailstitlevalue;
    private LinearLayout detailsdesc;
    private ImageView detailstitlephoto;
    private FontTextView detailsdescvalue;
    private LinearLayout creatordesc;
    private FontTextView creatordesckey;
    private ImageView detailslinkimage;
    private FontTextView creatordescvalue;
    private LinearLayout detailschanneltype;
    private FontTextView detailschanneltypevalue;
    private NestedScrollView detailsscrollview;
    private LinearLayout detailsorgtype;
    private FontTextView detailsorgtypevalue;
    private RelativeLayout botsubscribe;
    private ImageView creatordescimg;
    private LinearLayout detailsvia;
    private FontTextView detailsviavalue;
    private FontTextView detailsonlyparticipantsvalue;
    private LinearLayout detailsonlyparticipants;
    /**
     * Chat id whose details are shown. It comes from the "chid" argument, or in the bot-by-id path
     * from the bot itself. Receivers compare broadcast chids against it, and openChat, the copy
     * action and the subscribe dialog all use it.
     */
    private String chid;
    /**
     * Account every lookup runs under. It is only set when the arguments hold "currentuser";
     * otherwise it stays null and is passed as-is to every helper.
     */
    private CliqUser cliqUser;
    /**
     * Chat loaded for chid in onViewCreated and reloaded by the message receiver and by onResume.
     * The bot-by-id path leaves it unset and uses a local variable of the same name instead.
     */
    private Chat obj;
    private FontTextView detailscount;
    private LinearLayout detailscountparent;

    private FontTextView detailslinkvalue;
    private FontTextView accesslevelvalue;
    private LinearLayout accesslevelparent;
    private LinearLayout detailslink;

    private ProgressBar botsubscribeprogress;
    private FontTextView botsubscribetxt;

    private CardView entitycardview;
    private LinearLayout entityurlparent;
    private FontTextView entityurltextview;
    private ImageView entityfavicon;
    private FontTextView entityprovider;
    private FontTextView entitytitle;
    private FontTextView entitydesc;
    private ImageView entitythumbnail;

    /**
     * Handles "actions" broadcasts about bot subscription. A "permission" extra of "denied" or
     * "pending" stops the button spinner and "granted" shows it; any other value, or none, leaves
     * the button as it is. A false "status" then stops the spinner again, even after "granted".
     */
    private final BroadcastReceiver actionsreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras carries nothing to act on.
            Bundle _args = intent.getExtras();
            if (_args == null)
                return;
            String permission = null;
            // A missing "status" counts as success, so such a broadcast goes on to the action
            // handling below.
            boolean status = _args.getBoolean("status",true);
            permission = _args.getString("permission");
            if(permission!=null && (permission.equalsIgnoreCase("denied")||permission.equalsIgnoreCase("pending"))) {
                toggleSubscribeorJoinButtonState(false);
            } else if(permission!=null && permission.equalsIgnoreCase("granted")) {
                toggleSubscribeorJoinButtonState(true);
            }
            if(!status) {
                toggleSubscribeorJoinButtonState(false);
            } else {
                String chid = _args.getString("chid");
                String action = _args.getString("action");
                // Only subscribe and unsubscribe actions lead anywhere. The chat is read again
                // from the store so isSubscribed reflects the finished request; if the bot is not
                // subscribed afterwards, nothing happens.
                if(action!=null && (action.equalsIgnoreCase("unsubscribe")||action.equalsIgnoreCase("subscribe"))) {
                    Chat chat = ChatServiceUtil.getChatObj(cliqUser, chid);
                    if(chat instanceof BotChat && ((BotChat) chat).isSubscribed()) {
                        Intent intent1 = new Intent(getActivity(), MyBaseActivity.class);
                        // CLEAR_TOP with NEW_TASK brings MyBaseActivity to the front and finishes
                        // the activities stacked above it, this details screen among them. The
                        // bot's title is always passed; "pushchid" is added only for a subscribe.
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        if(action.equalsIgnoreCase("subscribe")) {
                            intent1.putExtra("pushchid", chid);
                        }
                        intent1.putExtra("title", (chat).getTitle());
                        startActivity(intent1);
                    }
                }
            }
        }
    };
    /**
     * Handles "chatmessage" broadcasts, where the "message" extra selects the update.
     * "transcripts" for this chid refreshes the channel's participant row. "channel_edited"
     * reloads the chat, redraws its basic details and asks an ActionsActivity host to redraw its
     * toolbar.
     */
    private BroadcastReceiver chatMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle message = intent.getExtras();
            if (message == null || !message.containsKey("message")) {
                return;
            }

            String msg = message.getString("message");
            if (msg.equalsIgnoreCase("transcripts")) {
                try {
                    String chid = message.getString("chid");
                    // Broadcasts for other chats are ignored; the ids are compared without regard
                    // to case.
                    if (DetailsFragment.this.chid.equalsIgnoreCase(chid)) {
                        obj = ChatServiceUtil.getChatObj(cliqUser, DetailsFragment.this.chid);
                        if (obj.getType() == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                            // A non-empty active-participants list hides the plain
                            // participant-count row entirely.
                            if (((ChannelChat) obj).getActparticipants() != null && !((ChannelChat) obj).getActparticipants().isEmpty()) {
                                detailsonlyparticipants.setVisibility(View.GONE);
                                detailsonlyparticipantsvalue.setVisibility(View.GONE);
                            } else {
                                // The count is pcount, falling back to the size of the
                                // participants list when pcount is zero or negative. For example,
                                // pcount 0 with 3 participants shows "3", and a final count of 0
                                // hides the row.
                                int usercount = ((ChannelChat) obj).getPcount();
                                if (usercount <= 0) {
                                    usercount = ((ChannelChat) obj).getParticipants().size();
                                }

                                if(usercount > 0) {
                                    detailsonlyparticipants.setVisibility(View.VISIBLE);
                                    detailsonlyparticipantsvalue.setText(usercount+"");
                                } else {
                                    detailsonlyparticipants.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (Exception e1) {
                    Log.getStackTraceString(e1);
                }
            } else if (msg.equals("memberlistchange")) {
            } else if (msg.equals("channel_edited")) {
                    // This branch reads no chid from the broadcast; it reloads the fragment's own
                    // chat. It redraws only when that chat is a channel, because
                    // updateChannelBasicDetails casts to ChannelChat.
                    obj = ChatServiceUtil.getChatObj(cliqUser, DetailsFragment.this.chid);
                    if (obj instanceof ChannelChat) {
                        updateChannelBasicDetails();
                    }
                try{
                // The toolbar refresh sits in its own try, so a failure there stays inside
                // onReceive.
                if (getActivity() instanceof ActionsActivity) {
                    ((ActionsActivity) getActivity()).handleToolBar();
                }
            } catch (Exception ex) {Log.getStackTraceString(ex);}
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view used later is looked up once here. The receivers, listeners and public
        // methods all assume these fields are bound, so none of them may run before onCreateView.
        rootView = inflater.inflate(R.layout.detailsfragment, container, false);
        detailstitle = rootView.findViewById(R.id.detailstitle);
        detailstitlevalue = rootView.findViewById(R.id.detailstitlevalue);
        detailsactive = rootView.findViewById(R.id.detailsactive);
        detailsdesc = rootView.findViewById(R.id.detailsdesc);
        detailsdescvalue = rootView.findViewById(R.id.detailsdescvalue);
        creatordesc = rootView.findViewById(R.id.creatordesc);
        creatordesckey = rootView.findViewById(R.id.creatordesckey);
        // Some value views are searched inside their row container rather than the root, so their
        // ids only need to be unique within that row.
        creatordescvalue = creatordesc.findViewById(R.id.creatordescvalue);
        detailstitlephoto = rootView.findViewById(R.id.detailstitlephoto);
        detailschanneltype = rootView.findViewById(R.id.detailschanneltype);
        detailschanneltypevalue = detailschanneltype.findViewById(R.id.detailschanneltypevalue);
        detailsorgtype = rootView.findViewById(R.id.detailsorgtype);
        detailsorgtypevalue = detailsorgtype.findViewById(R.id.detailsorgtypevalue);
        botsubscribe = rootView.findViewById(R.id.botsubscribe);
        creatordescimg = rootView.findViewById(R.id.creatordescimg);
        detailsvia = rootView.findViewById(R.id.detailsvia);
        detailsviavalue = rootView.findViewById(R.id.detailsviavalue);
        detailsonlyparticipantsvalue = rootView.findViewById(R.id.detailsonlyparticipantsvalue);
        detailsonlyparticipants = rootView.findViewById(R.id.detailsonlyparticipants);

        entityurlparent = rootView.findViewById(R.id.entityurlparent);
        entityurltextview = rootView.findViewById(R.id.entityurltextview);
        entityfavicon = rootView.findViewById(R.id.entityfavicon);
        entityprovider = rootView.findViewById(R.id.entityprovider);
        entitythumbnail = rootView.findViewById(R.id.entitythumbnail);
        entitytitle = rootView.findViewById(R.id.entitytitle);
        entitydesc = rootView.findViewById(R.id.entitydesc);
        entitycardview = rootView.findViewById(R.id.entitycardview);

        accesslevelparent = rootView.findViewById(R.id.accesslevelparent);
        accesslevelvalue = rootView.findViewById(R.id.accesslevelvalue);
        detailscountparent = rootView.findViewById(R.id.detailscountparent);
        detailscount = rootView.findViewById(R.id.detailscount);
        detailslinkvalue = rootView.findViewById(R.id.detailslinkvalue);
        detailslink = rootView.findViewById(R.id.detailslink);
        detailslinkimage = rootView.findViewById(R.id.detailslinkimage);
        botsubscribetxt = rootView.findViewById(R.id.botsubscibetext);
        botsubscribeprogress = rootView.findViewById(R.id.botsubscribeprogress);
        // The indeterminate spinner is tinted white so it shows against the app-coloured button.
        // It starts hidden; toggleSubscribeorJoinButtonState switches it later.
        Drawable mDrawable2 = botsubscribeprogress.getIndeterminateDrawable();
        mDrawable2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        botsubscribeprogress.setVisibility(View.GONE);

        detailsscrollview = rootView.findViewById(R.id.detailsscrollview);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (actionsreceiver != null) {
            // Undoes the registrations made in onViewCreated, so broadcasts stop reaching views
            // that are being torn down.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(actionsreceiver);
        }
        if (chatMessageReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(chatMessageReceiver);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the edit-channel item is never
        // offered.
        setHasOptionsMenu(true);
        // These registrations are paired with the unregistrations in onDestroyView, so the
        // receivers only run while the view exists.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(chatMessageReceiver, new IntentFilter("chatmessage"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(actionsreceiver, new IntentFilter("actions"));
        Bundle args = getArguments();

        // The arguments are dereferenced with no null check, so the fragment must be given a
        // bundle.
        chid = args.getString("chid");
        final String id = args.getString("id");
        // The creator row starts with the creator label; bot paths that have app details switch it
        // to the installer label.
        creatordesckey.setText(getResources().getString(R.string.chat_actions_details_creator_key));
        if(args.containsKey("currentuser")) {
            String currentuser = args.getString("currentuser");
            cliqUser = CommonUtil.getCurrentUser(getActivity(), currentuser);
        }

        AdapterUiHelper.setTextAppColor(cliqUser, detailstitle);
        // The button background must be a GradientDrawable in the layout. Its fill and its 1 dp
        // stroke both take the account's app colour.
        GradientDrawable drawable = (GradientDrawable) botsubscribe.getBackground();
        drawable.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        drawable.setStroke(ViewUtil.dpToPx(1), Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        if(chid!=null) {
            // The result is dereferenced at once, so the chid must resolve to a chat in the local
            // store.
            obj = ChatServiceUtil.getChatObj(cliqUser, chid);
            if (obj.getType() == BaseChatAPI.handlerType.CHANNEL.getNumericType())
            {
                // Channel path: the access-level, subscribe, via and count rows belong to bots and
                // are hidden, and the permalink row is shown with the channel wording.
                accesslevelparent.setVisibility(View.GONE);
                botsubscribe.setVisibility(View.GONE);
                detailsvia.setVisibility(View.GONE);
                detailscountparent.setVisibility(View.GONE);
                detailslink.setVisibility(View.VISIBLE);
                ColorConstants.applyPathToVector(cliqUser, getActivity(),detailslinkimage,R.drawable.ic_link,"ic_link");
                detailslinkvalue.setText(getResources().getString(R.string.chat_channel_premalink_btn));
                AdapterUiHelper.setTextAppColor(cliqUser, detailslinkvalue);
                // Requests fresh channel details. The screen is filled from the stored chat right
                // away; newer data reaches it through the broadcast receiver and onResume.
                ChannelServiceUtil.fetchChannelDetails(cliqUser, ((ChannelChat) obj).getChannelid());
                detailstitle.setText(getString(R.string.chat_actions_details_title_channel));
                updateChannelBasicDetails();

                detailschanneltype.setVisibility(View.VISIBLE);
                detailsorgtype.setVisibility(View.VISIBLE);
                // The channel type picks the label prefix: 1, 2, 3 and 4 take the org, team,
                // personal and external name strings, each followed by the channel word. Any other
                // value leaves the layout's text.
                if(((ChannelChat) obj).getChanneltype()==1)
                {
                    detailschanneltypevalue.setText(getString(R.string.chat_channel_org_name) + " "+getString(R.string.chat_channel_name));
                }
                else if(((ChannelChat) obj).getChanneltype()==2)
                {
                    detailschanneltypevalue.setText(getString(R.string.chat_channel_team_name) +" "+getString(R.string.chat_channel_name));
                }
                else if(((ChannelChat) obj).getChanneltype()==3)
                {
                    detailschanneltypevalue.setText(getString(R.string.chat_channel_personal_name) +" "+getString(R.string.chat_channel_name));
                }
                else if(((ChannelChat) obj).getChanneltype()==4)
                {
                    detailschanneltypevalue.setText(getString(R.string.chat_channel_external_name) +" "+getString(R.string.chat_channel_name) );
                }
                // The org/teams row is shown only when the chat carries that value.
                if(((ChannelChat) obj).getOrgteams()!=null)
                {
                    detailsorgtype.setVisibility(View.VISIBLE);
                    detailsorgtypevalue.setText(((ChannelChat) obj).getOrgteams());
                }
                else
                {
                    detailsorgtype.setVisibility(View.GONE);
                }
                // The creator is an encoded map that HttpDataWraper decodes to a Hashtable. Only
                // its first key and that key's value are used: getDname turns them into the
                // display name. The key and the display name are stored as tags for the click
                // listener. An empty map leaves the row visible with no text and no tags.
                if (((ChannelChat) obj).getCreator() != null && ((ChannelChat) obj).getCreator().trim().length() > 0) {
                    creatordesc.setVisibility(View.VISIBLE);
                    String creator = ((ChannelChat) obj).getCreator();
                    Hashtable cres = (Hashtable) HttpDataWraper.getObject(creator);
                    Enumeration enumKey = cres.keys();
                    if (enumKey.hasMoreElements()) {
                        String key = (String) enumKey.nextElement();
                        String value = (String) cres.get(key);
                        String sname = ZCUtil.getDname(cliqUser, key, value);
                        creatordesc.setTag(R.id.tag_key,key);
                        creatordesc.setTag(R.id.tag_value,sname);
                        creatordescvalue.setText(ZCUtil.unescapeHtml(sname));
                    }
                } else {
                    creatordesc.setVisibility(View.GONE);
                }
                // The listener reads the id and name from the tags set above, so the profile it
                // opens matches what the row shows. It is attached even when the row is hidden.
                creatordesc.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionsUtils.sourceMainAction(cliqUser, "Channel details", "Creator");
                        String id = (String) view.getTag(R.id.tag_key);
                        String name = (String) view.getTag(R.id.tag_value);
                        Intent intent = new Intent(getActivity(), ProfileActivity.class);
                        intent.putExtra("currentuser", cliqUser.getZuid());
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.enter, R.anim.idle);
                        intent.putExtra("userid", id);
                        intent.putExtra("username", name);
                        startActivity(intent, options.toBundle());
                    }
                });
                detailslink.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Writes "Details" as the source into the permalink preference file
                            // before the dialog opens. commit writes synchronously, so the value
                            // is stored by the time the dialog is shown.
                            SharedPreferences prefs = MyApplication.getAppContext().
                                    getSharedPreferences(CommonUtil.getNameWithPrefix("Permalink Preference"), Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putString("Source", "Details");
                            edit.commit();
                            // The chat is read again at click time, so the dialog gets the current
                            // unique name and channel id.
                            Chat chatObj = ChatServiceUtil.getChatObj(cliqUser,chid);
                            PermaLinkFragment permaLinkFragment = new PermaLinkFragment(cliqUser, ((ChannelChat) chatObj).getUn(), chatObj.getType(), ((ChannelChat) chatObj).getChannelid());
                            permaLinkFragment.show(requireActivity().getSupportFragmentManager(), "");
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }
                });
            } else if (obj.getType() == BaseChatAPI.handlerType.BOT.getNumericType())
            {
                // Bot path. The channel-only rows are hidden, and the creator row is shown until
                // the creator check below decides.
                detailschanneltype.setVisibility(View.GONE);
                detailsorgtype.setVisibility(View.GONE);
                creatordesc.setVisibility(View.VISIBLE);
                // Types 1 and 2 get a fixed description string and lose the link, access-level and
                // user-count rows. Every other type shows all three rows.
                int type = BotServiceUtil.getBotType(cliqUser, obj.getChid());
                if(type==1) {
                    detailsdescvalue.setText(getResources().getString(R.string.chat_taz_profile_description));
                    detailslink.setVisibility(View.GONE);
                    accesslevelparent.setVisibility(View.GONE);
                    detailscountparent.setVisibility(View.GONE);
                } else if(type==2) {
                    detailsdescvalue.setText(getResources().getString(R.string.chat_zprojectsbot_profile_description));
                    detailslink.setVisibility(View.GONE);
                    accesslevelparent.setVisibility(View.GONE);
                    detailscountparent.setVisibility(View.GONE);
                } else {
                    detailslink.setVisibility(View.VISIBLE);
                    accesslevelparent.setVisibility(View.VISIBLE);
                    detailscountparent.setVisibility(View.VISIBLE);
                }

                ColorConstants.applyPathToVector(cliqUser, getActivity(),detailslinkimage,R.drawable.ic_link,"ic_link");
                detailslinkvalue.setText(getResources().getString(R.string.chat_bot_premalink_btn));
                AdapterUiHelper.setTextAppColor(cliqUser, detailslinkvalue);
                // The user count is shown as a plain decimal string.
                detailscount.setText(((BotChat) obj).getUsercount() + "");
                detailslink.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Chat chatObj = ChatServiceUtil.getChatObj(cliqUser,chid);
                            // The bot's permalink dialog takes the bot id where the channel path
                            // passes a channel id; unlike the channel path, no preference is
                            // written first.
                            PermaLinkFragment permaLinkFragment = new PermaLinkFragment(cliqUser, ((BotChat) chatObj).getUn(), chatObj.getType(), ((BotChat) chatObj).getId());
                            permaLinkFragment.show(requireActivity().getSupportFragmentManager(), "");
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }
                });

              // The access level is compared without regard to case: "organization" and "team" get
              // their own text, and any other value gets the third. It is dereferenced with no
              // check, so it must be non-null.
              if(((BotChat) obj).getAccesslevel().equalsIgnoreCase("organization")) {
                  accesslevelvalue.setText(getResources().getString(R.string.chat_channel_create_type_org_desc));
              }
                else if(((BotChat) obj).getAccesslevel().equalsIgnoreCase("team")) {
                  accesslevelvalue.setText(getResources().getString(R.string.chat_channel_create_type_team_desc));
              } else {
                  accesslevelvalue.setText(getResources().getString(R.string.chat_bot_type_you_desc));
              }

                // Non-blank app details mean the bot came from an extension. The creator label
                // becomes the installer label, and the via row shows the extension text.
                if (((BotChat) obj).getAppdetails() != null && ((BotChat) obj).getAppdetails().trim().length() > 0) {
                    detailsvia.setVisibility(View.VISIBLE);
                    creatordesckey.setText(getResources().getString(R.string.chat_actions_details_installor_key));
                    try {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        Hashtable appdetails = (Hashtable) HttpDataWraper.getObject(((BotChat) obj).getAppdetails());
                        if (!appdetails.isEmpty() && appdetails.containsKey("name")) {
                            String name = (String) appdetails.get("name");
                            // A missing "issandbox" counts as false.
                            boolean sandboxed = appdetails.containsKey("issandbox") ? (boolean) appdetails.get("issandbox") : false;
                            // The extension string is formatted with the app name and, only when
                            // sandboxed, the sandbox word in brackets.
                            String description = getResources().getString(R.string.chat_bot_extension, name, sandboxed ? "(" + getResources().getString(R.string.chat_bot_sandbox) + ")" : "");
                            try {
                                // Unsandboxed text is cut at the first space after the last
                                // occurrence of the extension key, so the key stays the last word;
                                // sandboxed text is kept whole. If no space follows the key,
                                // indexOf gives -1, substring throws, and the inner catch leaves
                                // the builder empty, so the row shows empty text.
                                builder.append(sandboxed ? description :description.substring(0, description.indexOf(" ", description.lastIndexOf(getActivity().getResources().getString((R.string.chat_actions_details_extn_key))))));
                                // Spans in the subtitle colour are placed by character position,
                                // and assume the name directly follows the first word and the key
                                // directly follows the name. Example text "by Acme ext" with name
                                // "Acme" and key "ext": the first space is at 2, so [0,2) colours
                                // "by".
                                builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(getActivity(), R.attr.chat_subtitletextview)), 0, builder.toString().indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Continuing the example: sublength = 2 + 1 + 4 = 7, the index of
                                // the space after the name, so the next span [8,11) covers "ext".
                                int sublength = builder.toString().indexOf(" ") + 1 + name.length();
                                builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(getActivity(), R.attr.chat_subtitletextview)), sublength + 1, sublength + 1 + getActivity().getResources().getString(R.string.chat_actions_details_extn_key).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Moves sublength past the key, to 11 in the example, ready for
                                // the sandbox span.
                                sublength = sublength + 1 + getActivity().getResources().getString(R.string.chat_actions_details_extn_key).length();
                                if (sandboxed) {
                                    // In sandboxed text, the last span starts after one space, the
                                    // sandbox word's length and one more character, and runs to
                                    // the end of the text.
                                    builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(getActivity(), R.attr.chat_subtitletextview)), sublength + 1 + getActivity().getResources().getString(R.string.chat_bot_sandbox).length() + 1, builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                            // Whatever the builder holds is shown, even if a span step failed part
                            // way, leaving the text plain or partly coloured.
                            detailsviavalue.setText(builder);
                        } else {
                            // Decoded details that are empty or lack "name" hide the via row.
                            detailsvia.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                } else {
                    detailsvia.setVisibility(View.GONE);
                }


                // Bot creators use the same first-entry decoding and tag storage as the channel
                // path.
                if (((BotChat) obj).getCreator() != null && ((BotChat) obj).getCreator().trim().length() > 0) {
                    creatordesc.setVisibility(View.VISIBLE);
                    String creator = ((BotChat) obj).getCreator();
                    Hashtable cres = (Hashtable) HttpDataWraper.getObject(creator);
                    Enumeration enumKey = cres.keys();
                    if (enumKey.hasMoreElements()) {
                        String key = (String) enumKey.nextElement();
                        String value = (String) cres.get(key);
                        String sname = ZCUtil.getDname(cliqUser, key, value);
                        creatordesc.setTag(R.id.tag_key,key);
                        creatordesc.setTag(R.id.tag_value,sname);
                        creatordescvalue.setText(ZCUtil.unescapeHtml(sname));
                    }
                } else {
                    creatordesc.setVisibility(View.GONE);
                }
                creatordesc.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same profile launch as the channel path, but recorded under the "Bot
                        // details" source.
                        ActionsUtils.sourceMainAction(cliqUser, "Bot details", "Creator");
                        String id = (String) view.getTag(R.id.tag_key);
                        String name = (String) view.getTag(R.id.tag_value);
                        Intent intent = new Intent(getActivity(), ProfileActivity.class);
                        intent.putExtra("currentuser", cliqUser.getZuid());
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.enter, R.anim.idle);
                        intent.putExtra("userid", id);
                        intent.putExtra("username", name);
                        startActivity(intent, options.toBundle());
                    }
                });

                detailstitle.setText(getString(R.string.chat_actions_details_title_bot));
                detailstitlevalue.setText(getResources().getString(R.string.chat_actions_details_title_key));
                // A blank photo id becomes null, so the checks below treat it as absent.
                String photoid = this.obj.getPhotoid();

                if (this.obj.getPhotoid() != null && this.obj.getPhotoid().trim().length() == 0) {
                    photoid = null;
                }

                // Starts from the generic bot image URL. Only when the chid contains a hyphen:
                // type 0 with a photo uses the photo URL and marks the load as from a photo, types
                // 1 and 2 use their own URLs, and any other case keeps the default.
                String url = BotServiceUtil.getBotUrl(cliqUser);
                boolean sFromPhoto = false;
                if (this.chid != null && (this.chid).split("-").length > 1) {
                    if (type == 0 && photoid != null) {
                        sFromPhoto = true;
                        url = CliqImageUrls.INSTANCE.get(4, photoid);
                    } else {
                        if(type == 1) {
                            url = BotServiceUtil.getTazUrl(cliqUser);
                        } else if(type==2) {
                            url = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                        }
                    }

                }
                // The cache key is the photo id when there is one, else the chosen URL.
                String key = photoid;

                if (key == null) {
                    key = url;
                }

                // The placeholder is built from the title at size 50 in the app colour and passed
                // to the loader with the URL and key.
                TextDrawable textDrawable = CliqImageUtil.INSTANCE.getPlaceHolder(this.obj.getTitle(),50,ColorConstants.getAppColor(cliqUser));

                CliqImageLoader.INSTANCE.loadImage(getActivity(), cliqUser, detailstitlephoto, url, textDrawable, key,sFromPhoto);

                // The description row appears only when the bot has a non-blank description. Types
                // 1 and 2 then show their fixed text instead of the stored one; otherwise the row
                // is hidden.
                if (((BotChat) obj).getDescription() != null && ((BotChat) obj).getDescription().trim().length() > 0) {
                    detailsdesc.setVisibility(View.VISIBLE);
                    if(type == 1) {
                        detailsdescvalue.setText(getResources().getString(R.string.chat_taz_profile_description));
                    } else if(type==2) {
                        detailsdescvalue.setText(getResources().getString(R.string.chat_zprojectsbot_profile_description));
                    } else {
                        detailsdescvalue.setText(((BotChat) obj).getDescription());
                    }
                } else {
                    detailsdesc.setVisibility(View.GONE);
                }

                // The subscribe button starts hidden and is shown only for a bot that is found and
                // not subscribed. A DetailsActivity host hides its floating button while the
                // subscribe button shows, and shows it otherwise.
                botsubscribe.setVisibility(View.GONE);
                if (((BotChat) obj).isFound() && !((BotChat) obj).isSubscribed()) {
                    botsubscribe.setVisibility(View.VISIBLE);
                    if (getActivity() instanceof DetailsActivity) {
                        ((DetailsActivity) getActivity()).hideFAB();
                    }
                } else {
                    if (getActivity() instanceof DetailsActivity) {
                        ((DetailsActivity) getActivity()).showFAB();
                    }
                }

                botsubscribe.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Starts the spinner before the dialog opens. The "actions" receiver is
                        // what stops it again.
                        toggleSubscribeorJoinButtonState(true);
                        // The requested state is the opposite of the bot's current subscription,
                        // read from the field at tap time.
                        AlertDialogUtils.showBotUnsubscribeAlert(cliqUser,getActivity(), chid, ((BotChat) obj).getId(), !((BotChat) obj).isSubscribed(), null);
                    }
                });
            }
            else if (obj.getType() == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType())
            {
                // Entity chat path: every row except the name is hidden, and the photo is only a
                // title placeholder.
                detailschanneltype.setVisibility(View.GONE);
                detailsorgtype.setVisibility(View.GONE);
                creatordesc.setVisibility(View.GONE);
                botsubscribe.setVisibility(View.GONE);
                detailsvia.setVisibility(View.GONE);
                detailslink.setVisibility(View.GONE);
                detailsdesc.setVisibility(View.GONE);
                detailstitle.setVisibility(View.GONE);
                detailscountparent.setVisibility(View.GONE);
                accesslevelparent.setVisibility(View.GONE);

                TextDrawable textDrawable = CliqImageUtil.INSTANCE.getPlaceHolder(obj.getTitle(),50,ColorConstants.getAppColor(cliqUser));
                detailstitlephoto.setImageDrawable(textDrawable);

                // The URL row appears only when ChatConstants maps this chid to a URL.
                if(ChatConstants.getEntityChatUrl(chid)!=null) {
                    String entitychaturl = ChatConstants.getEntityChatUrl(chid);
                    entityurlparent.setVisibility(View.VISIBLE);
                    entityurltextview.setText(entitychaturl);
                    // A tap opens the URL. A long press copies it; returning true consumes the
                    // long press, so no tap follows it.
                    entityurltextview.setOnClickListener(v -> openEntityUrl(DetailsFragment.this, entitychaturl, v));
                    entityurltextview.setOnLongClickListener(v -> {
                        copyToClipBoard();
                        return true;
                    });

                    // Fetches link-preview data in the background. The callback can run after the
                    // fragment has left its activity, hence the attachment check before any view
                    // is touched.
                    CliqExecutor.execute(new GetUnfurledDataTask(cliqUser, entitychaturl), new CliqTask.Listener() {
                        @Override
                        public void completed(CliqUser user, CliqResponse cliqResponse) {
                            super.completed(user, cliqResponse);
                            if(getActivity()==null || !isAdded())
                            {
                                return;
                            }

                            try {
                                // The data is expected as an encoded list whose first entry holds
                                // "objString", and inside that "linkdetails". An empty list, or
                                // missing linkdetails, leaves the plain URL row. A malformed
                                // response throws and is caught below, with the same result.
                                String msgdata = (String) cliqResponse.getData();
                                ArrayList dataArray = (ArrayList) HttpDataWraper.getObject(msgdata);
                                Hashtable linkdetails = null;
                                if (!(dataArray.isEmpty())) {
                                    Hashtable msghash = (Hashtable) dataArray.get(0);
                                    Hashtable msgobj = (Hashtable) msghash.get("objString");
                                    linkdetails = (Hashtable) msgobj.get("linkdetails");
                                    if (linkdetails != null) {

                                        Hashtable finalLinkdetails = linkdetails;
                                        // View changes are posted to the UI thread. The plain URL
                                        // row is swapped for the preview card.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                entityurlparent.setVisibility(View.GONE);
                                                entitycardview.setVisibility(View.VISIBLE);

                                                if (finalLinkdetails.containsKey("faviconlink")) {
                                                    String faviconlink = ZCUtil.getString(finalLinkdetails.get("faviconlink"));

                                                    // Centre-crop options with source data cached on
                                                    // disk and no animation. The target below wraps the
                                                    // bitmap in a circular drawable before setting it.
                                                    RequestOptions options = ((RequestOptions) MiscHelpers.createCenterCropOptions()).diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate();

                                                    Glide.with(getActivity()).
                                                            asBitmap()
                                                            .load(new CliqGlideUrl(faviconlink, new LazyHeaders.Builder().build()))
                                                            .apply(options)
                                                            .into(new BitmapImageViewTarget(entityfavicon) {
                                                                @Override
                                                                public void setResource(Bitmap resource) {
                                                                    RoundedBitmapDrawable circularBitmapDrawable =
                                                                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                                                                    circularBitmapDrawable.setCircular(true);
                                                                    entityfavicon.setImageDrawable(circularBitmapDrawable);
                                                                }
                                                            });
                                                }

                                                // The provider name comes from the data when
                                                // present. Otherwise it is the base of the
                                                // redirected URL, or of the original "url" when
                                                // there was no redirect.
                                                if (finalLinkdetails.containsKey("providername")) {
                                                    String providername = ZCUtil.getString(finalLinkdetails.get("providername"));
                                                    entityprovider.setText(ZCUtil.unescapeHtml(providername));
                                                } else {
                                                    String redirectedurl;
                                                    if (finalLinkdetails.containsKey("redirected_url")) {
                                                        redirectedurl = ZCUtil.getString(finalLinkdetails.get("redirected_url"));
                                                    } else {
                                                        redirectedurl = ZCUtil.getString(finalLinkdetails.get("url"));
                                                    }
                                                    String providername = ChatMessageAdapterUtil.getBaseUrl(redirectedurl);
                                                    entityprovider.setText(ZCUtil.unescapeHtml(providername));
                                                }

                                                // Thumbnail source order:
                                                // "redirected_thumbnail_url", then "thumbnailurl",
                                                // then the link itself when "mimetype" starts with
                                                // "image/". A non-image mimetype with neither
                                                // thumbnail key leaves thumbnailurl null, and the
                                                // thumbnail stays hidden.
                                                if (finalLinkdetails.containsKey("redirected_thumbnail_url") || finalLinkdetails.containsKey("thumbnailurl") || finalLinkdetails.containsKey("mimetype")) {
                                                    String thumbnailurl = null;

                                                    if (finalLinkdetails.containsKey("redirected_thumbnail_url")) {
                                                        thumbnailurl = ZCUtil.getString(finalLinkdetails.get("redirected_thumbnail_url"));
                                                    } else if (finalLinkdetails.containsKey("thumbnailurl")) {
                                                        thumbnailurl = ZCUtil.getString(finalLinkdetails.get("thumbnailurl"));
                                                    } else if (finalLinkdetails.containsKey("mimetype") && ZCUtil.getString(finalLinkdetails.get("mimetype")).startsWith("image/")) {
                                                        thumbnailurl = ZCUtil.getString(finalLinkdetails.get("url"));
                                                    }

                                                    if (thumbnailurl != null) {
                                                        entitythumbnail.setVisibility(View.VISIBLE);

                                                        // Fit-centre, then circle crop, with source data
                                                        // cached on disk. The placeholder drawable shows
                                                        // until the image arrives.
                                                        RequestOptions options = new RequestOptions()
                                                                .fitCenter()
                                                                .dontAnimate()
                                                                .apply(RequestOptions.circleCropTransform())
                                                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                                .placeholder(getActivity().getDrawable(R.drawable.ic_entity_img_placeholder)).dontAnimate();

                                                        Glide.with(getActivity())
                                                                .load(new CliqGlideUrl(thumbnailurl, new LazyHeaders.Builder().build()))
                                                                .apply(options)
                                                                .listener(new RequestListener<Drawable>() {
                                                                    @Override
                                                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                                        // Returning false hands failure handling back to
                                                                        // Glide's normal path.
                                                                        return false;
                                                                    }

                                                                    @Override
                                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                                        // Clears the view's padding once a real image is
                                                                        // ready, so it fills the view. Returning false lets
                                                                        // Glide still set the drawable itself.
                                                                        entitythumbnail.setPadding(0, 0, 0, 0);
                                                                        return false;
                                                                    }
                                                                }).into(entitythumbnail);
                                                    }
                                                }

                                                // The title and description rows are revealed only
                                                // when those keys are present.
                                                if (finalLinkdetails.containsKey("title")) {
                                                    entitytitle.setVisibility(View.VISIBLE);
                                                    String title = ZCUtil.getString(finalLinkdetails.get("title"));
                                                    entitytitle.setText(ZCUtil.unescapeHtml(title));
                                                }

                                                if (finalLinkdetails.containsKey("description")) {
                                                    entitydesc.setVisibility(View.VISIBLE);
                                                    String description = ZCUtil.getString(finalLinkdetails.get("description"));
                                                    entitydesc.setText(ZCUtil.unescapeHtml(description));
                                                }



                                                entitycardview.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // A tap on the card opens the entity URL with the
                                                        // account passed to the callback.
                                                        ChatMessageAdapterUtil.openUrl(user, entitychaturl);
                                                    }
                                                });

                                                entitycardview.setOnLongClickListener(new OnLongClickListener() {
                                                    @Override
                                                    public boolean onLongClick(View view) {
                                                        // A long press on the card copies the URL, like the
                                                        // plain row, and consumes the event.
                                                        copyToClipBoard();
                                                        return true;
                                                    }
                                                });
                                            }
                                        });
                                    }
                                }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }

                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                            super.failed(cliqUser, cliqResponse);
                        }
                    });
                }


            }
            // Runs for every chat type with a chid, including types matched by none of the
            // branches above: the name row gets the title, and the photo id goes on the photo view
            // as its tag.
            detailsactive.setText(obj.getTitle());

            detailstitlephoto.setTag(obj.getPhotoid());
        } else {
            // No chid: the bot is found by the "id" argument. Only the user-count row is shown up
            // front; the rest depends on the lookup.
            detailschanneltype.setVisibility(View.GONE);
            detailscountparent.setVisibility(View.VISIBLE);
            detailsorgtype.setVisibility(View.GONE);
            creatordesc.setVisibility(View.GONE);
            detailslink.setVisibility(View.GONE);
            botsubscribe.setVisibility(View.GONE);

            detailstitle.setText(getString(R.string.chat_actions_details_title_bot));

            // This local shadows the field, so the field stays null in this path and onResume
            // skips its refresh.
            BotChat obj = BotServiceUtil.getBotObj(cliqUser,id);

            // An unknown id leaves just the headings shown.
            if(obj!=null) {
                if(chid==null) {
                    // The chid is taken from the bot so openChat, the copy action and the
                    // subscribe dialog have a chat id to use.
                    chid = obj.getChid();
                }

                detailscount.setText(obj.getUsercount() + "");
                accesslevelparent.setVisibility(View.VISIBLE);
                // Same case-insensitive access-level mapping as the chid path. The value must be
                // non-null.
                if(obj.getAccesslevel().equalsIgnoreCase("organization")) {
                    accesslevelvalue.setText(getResources().getString(R.string.chat_channel_create_type_org_desc));
                }
                else if(obj.getAccesslevel().equalsIgnoreCase("team")) {
                    accesslevelvalue.setText(getResources().getString(R.string.chat_channel_create_type_team_desc));
                } else {
                    accesslevelvalue.setText(getResources().getString(R.string.chat_bot_type_you_desc));
                }

                // Same extension text and span layout as the chid bot path, including the
                // empty-row result when no space follows the key.
                if (obj.getAppdetails() != null && obj.getAppdetails().trim().length() > 0) {
                    detailsvia.setVisibility(View.VISIBLE);
                    creatordesckey.setText(getResources().getString(R.string.chat_actions_details_installor_key));
                    try {
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        Hashtable appdetails = (Hashtable) HttpDataWraper.getObject(obj.getAppdetails());
                        if (!appdetails.isEmpty() && appdetails.containsKey("name")) {
                            String name = (String) appdetails.get("name");
                            boolean sandboxed = appdetails.containsKey("issandbox") ? (boolean) appdetails.get("issandbox") : false;
                            String description = getResources().getString(R.string.chat_bot_extension, name, sandboxed ? "(" + getResources().getString(R.string.chat_bot_sandbox) + ")" : "");
                            try {
                                builder.append(sandboxed ? description :description.substring(0, description.indexOf(" ", description.lastIndexOf(getActivity().getResources().getString((R.string.chat_actions_details_extn_key))))));
                                builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(getActivity(), R.attr.chat_subtitletextview)), 0, builder.toString().indexOf(" "), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int sublength = builder.toString().indexOf(" ") + 1 + name.length();
                                builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(getActivity(), R.attr.chat_subtitletextview)), sublength + 1, sublength + 1 + getActivity().getResources().getString(R.string.chat_actions_details_extn_key).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sublength = sublength + 1 + getActivity().getResources().getString(R.string.chat_actions_details_extn_key).length();
                                if (sandboxed) {
                                    builder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(getActivity(), R.attr.chat_subtitletextview)), sublength + 1 + getActivity().getResources().getString(R.string.chat_bot_sandbox).length() + 1, builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                            detailsviavalue.setText(builder);
                        } else {
                            detailsvia.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                } else {
                    detailsvia.setVisibility(View.GONE);
                }


                // Same first-entry creator decoding as the other paths.
                if (obj.getCreator() != null && obj.getCreator().trim().length() > 0) {
                    creatordesc.setVisibility(View.VISIBLE);
                    String creator = obj.getCreator();
                    Hashtable cres = (Hashtable) HttpDataWraper.getObject(creator);
                    Enumeration enumKey = cres.keys();
                    if (enumKey.hasMoreElements()) {
                        String key = (String) enumKey.nextElement();
                        String value = (String) cres.get(key);
                        String sname = ZCUtil.getDname(cliqUser, key, value);
                        creatordesc.setTag(R.id.tag_key,key);
                        creatordesc.setTag(R.id.tag_value,sname);
                        creatordescvalue.setText(ZCUtil.unescapeHtml(sname));
                    }
                } else {
                    creatordesc.setVisibility(View.GONE);
                }
                creatordesc.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActionsUtils.sourceMainAction(cliqUser, "Bot details", "Creator");
                        String id = (String) view.getTag(R.id.tag_key);
                        String name = (String) view.getTag(R.id.tag_value);
                        Intent intent = new Intent(getActivity(), ProfileActivity.class);
                        intent.putExtra("currentuser", cliqUser.getZuid());
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.enter, R.anim.idle);
                        intent.putExtra("userid", id);
                        intent.putExtra("username", name);
                        startActivity(intent, options.toBundle());
                    }
                });

                String photoid = obj.getPhotoid();
                if (obj.getPhotoid() != null && obj.getPhotoid().trim().length() == 0) {
                    photoid = null;
                }

                String url = BotServiceUtil.getBotUrl(cliqUser);
                int botType = 0;
                boolean sFromPhoto = false;
                // Unlike the chid path, there is no hyphen check: the bot type is looked up for
                // any non-null chid, and stays 0 when chid is null.
                if (this.chid != null) {
                    botType = BotServiceUtil.getBotType(cliqUser, this.chid);
                    if (botType == 0 && photoid != null) {
                        sFromPhoto = true;
                        url = CliqImageUrls.INSTANCE.get(4, photoid);
                    } else {
                        if(botType == 1) {
                            url = BotServiceUtil.getTazUrl(cliqUser);
                        } else if(botType==2) {
                            url = BotServiceUtil.getZProjectsBotUrl(cliqUser);
                        }
                    }

                }
                // Photo id when present, else the URL, as the cache key.
                String key = photoid;

                if (key == null) {
                    key = url;
                }

                TextDrawable textDrawable = CliqImageUtil.INSTANCE.getPlaceHolder(obj.getTitle(),50,ColorConstants.getAppColor(cliqUser));

                CliqImageLoader.INSTANCE.loadImage(getActivity(), cliqUser, detailstitlephoto, url, textDrawable, key,sFromPhoto);

                // The stored description is shown as is, without the fixed texts used for types 1
                // and 2 in the chid path.
                if (obj.getDescription() != null && obj.getDescription().trim().length() > 0) {
                    detailsdesc.setVisibility(View.VISIBLE);
                    detailsdescvalue.setText(obj.getDescription());
                } else {
                    detailsdesc.setVisibility(View.GONE);
                }

                detailstitlevalue.setText(getResources().getString(R.string.chat_actions_details_title_key));
                detailsactive.setText(obj.getTitle());
                // Same subscribe button and floating button rule as the chid path.
                if (obj.isFound() && !obj.isSubscribed()) {
                    botsubscribe.setVisibility(View.VISIBLE);
                    if (getActivity() instanceof DetailsActivity) {
                        ((DetailsActivity) getActivity()).hideFAB();
                    }
                } else {
                    if (getActivity() instanceof DetailsActivity) {
                        ((DetailsActivity) getActivity()).showFAB();
                    }
                }

                // Effectively final copy so the anonymous listener can capture the bot.
                BotChat finalObj = obj;
                botsubscribe.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleSubscribeorJoinButtonState(true);
                        AlertDialogUtils.showBotUnsubscribeAlert(cliqUser,getActivity(), chid, finalObj.getId(), !finalObj.isSubscribed(), null);
                    }
                });
            }
        }
        // Tints the creator row's right arrow with the app colour. This runs for every path,
        // including when the row is hidden.
        Drawable arrow = ContextCompat.getDrawable(getActivity(),R.drawable.ic_right_arrow);
        DrawableCompat.setTint(arrow, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        creatordescimg.setBackground(arrow);
    }

    /**
     * Redraws the photo, description and name from obj. It casts to ChannelChat, so callers must
     * only call it when obj is a channel; a null obj does nothing.
     */
    private void updateChannelBasicDetails() {
        if(obj!=null) {
            String key = obj.getPhotoid();
            if (obj.getPhotoid() != null && obj.getPhotoid().trim().length() == 0) {
                key = null;
            }
            String title = obj.getTitle();
            // A leading "#" is dropped for the placeholder only. For example, "#design" gives
            // "design" to the placeholder, while the name row still gets "#design".
            if(title!=null && title.startsWith("#")) {
                title = title.substring(1);
            }
            TextDrawable textDrawable = CliqImageUtil.INSTANCE.getPlaceHolder(title, 50, ColorConstants.getAppColor(cliqUser));

            // With a photo id, the image is loaded from its URL and cached under the id. Without
            // one, the placeholder is set directly and no load happens.
            if (key != null) {
                String url = CliqImageUrls.INSTANCE.get(5, key);
                CliqImageLoader.INSTANCE.loadImage(requireActivity(),cliqUser,detailstitlephoto, url,textDrawable,key,true);
            } else {
                detailstitlephoto.setImageDrawable(textDrawable);
            }

            if (((ChannelChat) obj).getDescription() != null && ((ChannelChat) obj).getDescription().trim().length() > 0) {
                detailsdesc.setVisibility(View.VISIBLE);
                detailsdescvalue.setText(((ChannelChat) obj).getDescription());
            } else {
                detailsdesc.setVisibility(View.GONE);
            }
            detailsactive.setText(obj.getTitle());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit-channel item: records tracking under a label chosen by the host activity. It then
        // starts ChannelEditActivity with the chid, account and current title, description, photo
        // id and channel id, so the editor opens prefilled. Other items go to the superclass.
        if (item.getItemId() == R.id.action_edit_channel) {
            if(getActivity() instanceof ActionsActivity) {
                ActionsUtils.sourceAction(cliqUser, "Header actions", "Channel details", "Edit channel details");
            } else if(getActivity() instanceof ChannelInfoActivity) {
                ActionsUtils.sourceMainAction(cliqUser, "Channel info", "Edit channel details");
            }
            Intent intent = new Intent(getActivity(), ChannelEditActivity.class);
            intent.putExtra("chid", chid);
            intent.putExtra("currentuser", cliqUser.getZuid());
            intent.putExtra("channel_title",((ChannelChat)obj).getChannelTitle());
            intent.putExtra("channel_description", ((ChannelChat)obj).getDescription());
            intent.putExtra("channel_photoid", ((ChannelChat)obj).getPhotoid());
            intent.putExtra("channel_id", ((ChannelChat)obj).getChannelid());

            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return, for example from the channel editor, a channel is reloaded from the store and
        // redrawn. A null obj (the bot-by-id path) or a non-channel chat skips the refresh.
        if(obj!=null) {
            try {
                if(obj.getType() == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                    obj = ChatServiceUtil.getChatObj(cliqUser, this.chid);
                    updateChannelBasicDetails();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflator) {
        try {
            // Clears earlier items so only this menu is shown. The edit item is visible only when
            // the host is ActionsActivity, the chat is a channel, the user passes the channel
            // permission check with code 1, and the module config enables Edit for this channel
            // type. Any exception is caught and leaves the menu as inflated.
            menu.clear();
            inflator.inflate(R.menu.menu_channel_edit, menu);
            MenuItem menuItem = menu.findItem(R.id.action_edit_channel);
            if(menuItem!=null) {
                if(!(getActivity() instanceof ActionsActivity)
                        || obj.getType() != BaseChatAPI.handlerType.CHANNEL.getNumericType()
                        || !PermissionUtil.isUserHasPermission(((ChannelChat) obj).getChannel(), 1)) {
                    menuItem.setVisible(false);
                } else {
                    boolean isActionEnabled = ModuleConfigKt.isChannelActionEnabled((ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig()), ((ChannelChat)obj).getChanneltype(), ChannelActions.Edit);
                    if(isActionEnabled) {
                        menuItem.setVisible(true);
                    } else {
                        menuItem.setVisible(false);
                    }

                }
            }
            super.onCreateOptionsMenu(menu, inflator);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Opens ChatActivity for chid, with the chid and title read from the store. It records success
     * or failure under a source chosen by the host; a null chid records failure and opens nothing.
     */
    public void openChat() {
        try {
            if (chid != null) {
                if (getActivity() instanceof ChannelInfoActivity) {
                    ActionsUtils.sourceAction(cliqUser,"Channel info", "Open chat", "Success");
                } else if (getActivity() instanceof DetailsActivity) {
                    ActionsUtils.sourceAction(cliqUser,"Details", "Open chat", "Success");
                }
                Chat obj = ChatServiceUtil.getChatObj(cliqUser,chid);
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                Bundle args = new Bundle();
                args.putString("chid", obj.getChid());
                args.putString("title", obj.getTitle());
                intent.putExtras(args);
                startActivity(intent);
            } else {
                if (getActivity() instanceof ChannelInfoActivity) {
                    ActionsUtils.sourceAction(cliqUser,"Channel info", "Open chat", "Failure");
                } else if (getActivity() instanceof DetailsActivity) {
                    ActionsUtils.sourceAction(cliqUser,"Details", "Open chat", "Failure");
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * True disables the button, shows the spinner and makes the text INVISIBLE rather than GONE,
     * so the button keeps its size. False restores clicks and text and hides the spinner.
     */
    public void toggleSubscribeorJoinButtonState(boolean showProgress) {
        if (!showProgress) {
            botsubscribe.setClickable(true);
            botsubscribeprogress.setVisibility(View.GONE);
            botsubscribetxt.setVisibility(View.VISIBLE);
        } else {
            botsubscribe.setClickable(false);
            botsubscribeprogress.setVisibility(View.VISIBLE);
            botsubscribetxt.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scrolls the details back to the top. It does nothing before onCreateView has bound the
     * scroll view.
     */
    public void moveListToTop() {
        try {
            if (detailsscrollview != null) {
                detailsscrollview.smoothScrollTo(0, 0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Copies the entity URL unless the account restricts copying, in which case only a toast
     * explains it. The clip uses the URL as both label and text, and a success toast follows.
     */
    private void copyToClipBoard() {
        if (RestrictionsUtils.isActionRestricted(cliqUser, getString(R.string.restrict_copy_key))) {
            ViewUtil.showToastMessage(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.restrict_copy_toast));
        } else {
            ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(ChatConstants.getEntityChatUrl(chid), ChatConstants.getEntityChatUrl(chid));
            clipboard.setPrimaryClip(clip);
            String msg = getResources().getString(R.string.chat_actions_copy_success);
            ViewUtil.showToastMessage(getActivity(), msg);
        }
    }

    /**
     * Static helper used by the URL row's tap lambda; it opens the URL with the given fragment's
     * account.
     */
    static void openEntityUrl(DetailsFragment fragment, String entitychaturl, View v) {
        ChatMessageAdapterUtil.openUrl(fragment.cliqUser, entitychaturl);
    }
}
