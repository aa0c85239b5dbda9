/*
 * Lets the user pick reminder assignees from three searchable lists (contacts, chats and channels)
 * and returns the picks to the activity that started it. Picks live in selectionObjectHashMap,
 * keyed by contact ZUID or chat ID with a type code: 1 for a contact, 2 for a chat, 3 for a
 * channel. Each list's adapter reads this same map to mark rows, and a strip of chips in the
 * bottom card mirrors it. Typing in the search toolbar reruns each adapter's FilterQueryProvider,
 * which queries the local database; when fewer than five rows match, a delayed Handler message
 * starts a server search and records the list in loadlist. A local "search" broadcast later
 * repopulates that list and clears its mark. The forward button serializes the map into the
 * "selection_list" extra and finishes with RESULT_OK.
 */
package com.zoho.chat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zoho.chat.R;
import com.zoho.chat.adapter.search.SearchChannelAdapter;
import com.zoho.chat.adapter.search.SearchContactAdapter;
import com.zoho.chat.adapter.search.SearchHistoryAdapter;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.utils.MemberLayoutUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.chats.Search;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.MultiSelectionObject;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ReminderAssigneesActivity extends BaseThemeActivity {
    /**
     * Account the screen works for, resolved in onCreate from the "currentuser" extra; it stays
     * null when that extra is absent, yet almost every query, color lookup and server call takes
     * it.
     */
    private CliqUser cliqUser;
    Context context;
    ActionBar actionBar;
    Toolbar toolbar;
    /**
     * Current picks keyed by ID, with MultiSelectionObject type 1 for a contact, 2 for a chat and
     * 3 for a channel. The adapters get this very map through setIsAdd, so any change here shows
     * in their rows after a notify or refilter.
     */
    public HashMap<String, MultiSelectionObject> selectionObjectHashMap;

    /**
     * One handler per list for server searches; filter providers post a what=1 message one second
     * ahead and remove any pending one first, so only the last query of a burst of typing is sent.
     */
    private Handler chatHandler;
    private Handler channelHandler;
    private Handler contactHandler;

    TextView contactheader;
    TextView channelheader;
    TextView chatheader;

    LinearLayout contactParent;
    LinearLayout channelParent;
    LinearLayout chatParent;

    RecyclerView contactrecyclerview;
    RecyclerView channelrecyclerview;
    RecyclerView chatrecyclerview;

    /**
     * "View more" rows under each section; clicking one switches that list to 50 rows, and
     * handeViewMore dims the ones for the kind that cannot be picked.
     */
    private LinearLayout contactsrchviewmore;
    private LinearLayout channelsrchviewmore;
    private LinearLayout chatsrchviewmore;

    /**
     * Main-thread handler made in the constructor; SearchMenuExpandListener posts its delayed
     * runnable here through getMainHandler.
     */
    private Handler mhandler;

    /**
     * While a flag is true its list queries 50 rows instead of 5 and its view-more row stays
     * hidden; every query change resets all three to false.
     */
    private boolean isContactsViewmoreClicked=false;
    private boolean isChannelViewmoreClicked=false;
    private boolean isChatViewmoreClicked=false;

    /**
     * isContactSelected follows a contact pick, isChatSelected a chat or channel pick; both drop
     * to false when the map empties. They gate the view-more clicks and the rows' clickability so
     * the other kind cannot be added.
     */
    boolean isContactSelected=false;
    boolean isChatSelected=false;

    SearchContactAdapter contactsAdapter;
    SearchChannelAdapter channelAdapter;
    SearchHistoryAdapter chatsAdpater;

    ChatClickListener chatClickListener;
    ChannelClickListener channelClickListener;
    ContactClickListener contactClickListener;
    ChatLongClickListener chatlongclicklistener;

    /**
     * Menu of the search toolbar, inflated in setSearchtoolbar and read by initSearchView to find
     * the search item.
     */
    Menu search_menu;
    /**
     * Current query; null means no search, in which case the contact and chat queries list recent
     * rows instead of matches.
     */
    String searchKey;

    LinearLayout selectedviewsholder;
    ImageButton forwardbutton;
    CardView bottomparentview;

    /**
     * Second toolbar animated in and out by circleReveal; while it is visible, back clears the
     * query and hides it, and only then are search broadcasts acted on.
     */
    Toolbar searchtollbar;

    /**
     * The SearchView menu item, set in setSearchtoolbar; hideorShowClear, toggleSearchLoader and
     * refreshTheme all reach the SearchView through it.
     */
    MenuItem item_search;
    /**
     * Lists whose server search is in flight, used as a set with each key mapped to itself. A
     * handler adds its Loader when it sends a request and the search broadcast removes it when
     * results are stored; checkEmptyState shows the empty state or stops the spinner only once it
     * is empty.
     */
    private Hashtable<ReminderAssigneesActivity.Loader,ReminderAssigneesActivity.Loader> loadlist=new Hashtable<>();

    LinearLayout srchlayout;
    LinearLayout emptystate_search;

    /**
     * Read from the hide_contact, hide_chat and hide_channel extras; a hidden list returns early
     * from its populate method, so its adapter is never created.
     */
    private boolean isHideContact=false;
    private boolean isHideChat=false;
    private boolean isHideChannel=false;

    /**
     * Keys for loadlist, one for each list that can wait on a server search.
     */
    public enum Loader{
        Contact,
        Chat,
        Channel
    }

    /**
     * The map and main handler are built before onCreate runs, so they exist when the intent's
     * earlier picks are loaded into the map.
     */
    public ReminderAssigneesActivity(){
        selectionObjectHashMap = new HashMap<>();
        mhandler = new Handler();
    }

    /**
     * Reruns each existing adapter's filter with the current searchKey; that reruns its
     * FilterQueryProvider and so refreshes row marks, clickability, view-more rows and section
     * visibility. Adapters not yet built are skipped.
     */
    private void refreshAll(){
        if(contactsAdapter!=null){
            contactsAdapter.getFilter().filter(searchKey);
        }
        if(channelAdapter!=null){
            channelAdapter.getFilter().filter(searchKey);
        }
        if(chatsAdpater!=null){
            chatsAdpater.getFilter().filter(searchKey);
        }
    }

    /**
     * Needs forwardbutton found first, and must run before any filter runs, since the filter
     * providers post to the handlers made here.
     */
    private void initHandlers(){

        forwardbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // One Hashtable per pick: contacts use the keys name and id, chats and channels
                // use title and chat_id, the same keys onCreate reads back from "selection_list".
                // For example, a single picked channel gives one table holding title, chat_id and
                // type 3.
                ArrayList list = new ArrayList();
                for(Map.Entry<String,MultiSelectionObject> entry: selectionObjectHashMap.entrySet()){
                    MultiSelectionObject value = entry.getValue();
                    int type = value.getType();
                    String id = value.getId();
                    String title = value.getTitle();
                    Hashtable table = new Hashtable();

                    if(type == 1) {
                        table.put("name", title);
                        table.put("id", id);
                    }else{
                        table.put("title", title);
                        table.put("chat_id", id);
                    }
                    table.put("type", type);
                    list.add(table);
                }

                // The serialized list is put into the launching intent, and that intent's extras
                // are returned as the result data before the activity closes.
                Intent data = getIntent();
                data.putExtra("selection_list", HttpDataWraper.getString(list));
                setResult(Activity.RESULT_OK,getIntent().putExtras(data.getExtras()));
                finish();
            }
        });

        // Runs on the main thread once the one-second delay passes; if parseSearchString yields
        // null nothing is sent, otherwise Contact is marked pending and GetORGUsersInfoUtil
        // executes the user lookup for the parsed query.
        contactHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                Bundle b = msg.getData();
                String query=b.getString("msg");
                query = Search.getInstance().parseSearchString(query);
                if (query != null) {
                    if(!loadlist.containsKey(Loader.Contact)) {
                        loadlist.put(Loader.Contact, Loader.Contact);
                    }
                    GetORGUsersInfoUtil getORGUsersUtil = new GetORGUsersInfoUtil();
                    getORGUsersUtil.execute(cliqUser, null, query, null, true);
                }
            }
        };
        // Same as the contact handler, but marks Chat pending and asks ChatHistoryUtil for chats
        // matching the parsed text.
        chatHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                Bundle b = msg.getData();
                String query=b.getString("msg");
                query = Search.getInstance().parseSearchString(query);
                if (query != null) {
                    if(!loadlist.containsKey(Loader.Chat)) {
                        loadlist.put(Loader.Chat, Loader.Chat);
                    }

                    ChatHistoryUtil.INSTANCE.searchChatByText(cliqUser, query, null, null);
                }
            }
        };
        // Same again for channels: marks Channel pending and calls
        // ChannelServiceUtil.fetchChannels with the parsed text.
        channelHandler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                Bundle b = msg.getData();
                String query=b.getString("msg");
                query = Search.getInstance().parseSearchString(query);
                if (query != null) {
                    if(!loadlist.containsKey(Loader.Channel)) {
                        loadlist.put(Loader.Channel, Loader.Channel);
                    }
                    ChannelServiceUtil.fetchChannels(cliqUser, query, null, null);
                }
            }
        };
    }


    /**
     * Puts the screen back into its unsearched state: the close button hidden, all three sections
     * and their view-more rows shown, each list requeried, then every filter rerun. The filters
     * may hide sections again once they see zero rows, and populate methods hide sections turned
     * off by extras.
     */
    private void initializeList(){
        hideorShowClear(false);
        srchlayout.setVisibility(View.VISIBLE);
        emptystate_search.setVisibility(View.GONE);
        contactParent.setVisibility(View.VISIBLE);
        chatParent.setVisibility(View.VISIBLE);
        channelParent.setVisibility(View.VISIBLE);
        contactsrchviewmore.setVisibility(View.VISIBLE);
        chatsrchviewmore.setVisibility(View.VISIBLE);
        channelsrchviewmore.setVisibility(View.VISIBLE);
        populateContacts();
        populateChats();
        populateChannels();
        refreshAll();
    }

    /**
     * Tapping the spinner only hides it; toggleSearchLoader then shows the close button if the
     * query has text.
     */
    private void handleSearchLoaderClick(View view){
        toggleSearchLoader(false);
    }

    /**
     * A chat or channel pick locks the contacts view-more row, and a contact pick locks the
     * channel and chat rows; locked rows drop to half alpha and stop taking clicks.
     */
    private void handeViewMore(){
        if(!isChatSelected){
            contactsrchviewmore.setAlpha(1.0f);
            contactsrchviewmore.setClickable(true);
        }else{
            contactsrchviewmore.setAlpha(0.5f);
            contactsrchviewmore.setClickable(false);
        }

        if(!isContactSelected){
            channelsrchviewmore.setAlpha(1.0f);
            channelsrchviewmore.setClickable(true);
            chatsrchviewmore.setAlpha(1.0f);
            chatsrchviewmore.setClickable(true);
        }else {
            channelsrchviewmore.setAlpha(0.5f);
            channelsrchviewmore.setClickable(false);
            chatsrchviewmore.setAlpha(0.5f);
            chatsrchviewmore.setClickable(false);
        }
    }

    /**
     * Runs circleReveal with isShow false, so the search toolbar shrinks away and ends INVISIBLE.
     */
    private void revealSearchToolbar(View view){
        circleReveal(R.id.searchtoolbar, 1, true, false);
    }


    /**
     * Setting the text to empty fires onQueryTextChange, whose callSearch sees a blank query and
     * restores the lists through initializeList.
     */
    private static void setEmptyQuery(SearchView search,View view){
        search.setQuery("", true);
    }

    /**
     * Static wrappers like this one expose private members and methods to code kept outside this
     * class, such as SearchMenuExpandListener and the anonymous listeners and receiver.
     */
    public static void checkEmptyStateFor(ReminderAssigneesActivity reminderAssigneesActivity) {
        reminderAssigneesActivity.checkEmptyState();
    }

    public static Hashtable getLoadList(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.loadlist;
    }

    public static void initializeListFor(ReminderAssigneesActivity reminderAssigneesActivity) {
        reminderAssigneesActivity.initializeList();
    }

    public static void onSearchLoaderClicked(ReminderAssigneesActivity reminderAssigneesActivity, View view) {
        reminderAssigneesActivity.handleSearchLoaderClick(view);
    }

    public static void onSearchButtonClicked(ReminderAssigneesActivity reminderAssigneesActivity, View view) {
        reminderAssigneesActivity.revealSearchToolbar(view);
    }

    public static void refreshAllFor(ReminderAssigneesActivity reminderAssigneesActivity) {
        reminderAssigneesActivity.refreshAll();
    }

    public static void clearSearchQuery(SearchView search,View view){
        setEmptyQuery(search,view);
    }

    /**
     * Handles taps on contact rows; long presses are consumed and ignored.
     */
    public class ContactClickListener implements View.OnClickListener, View.OnLongClickListener{

        private ContactClickListener() {}

        @Override
        public void onClick(View view) {
            // The row view's tag is read as its adapter position, and the cursor at that position
            // supplies ZUID and DNAME.
            int position = (int) view.getTag();
            Cursor cursor = contactsAdapter.getItem(position);
            String uID=cursor.getString(cursor.getColumnIndex("ZUID"));
            String name=cursor.getString(cursor.getColumnIndex("DNAME"));
            boolean replace = false;
            // Tapping a picked contact again removes it and sets replace, so addorRemoveMember
            // takes its chip away instead of adding one.
            if (selectionObjectHashMap.containsKey(uID)) {
                replace = true;
                selectionObjectHashMap.remove(uID);
            } else {
                isContactSelected=true;
                // Contacts are capped at ten picks: with 10 already in the map, size() >= 10
                // holds, so a toast and a tracking event fire and the method returns before
                // anything is added or redrawn.
                if (selectionObjectHashMap.size() >= 10) {
                    ViewUtil.showToastMessage(context,context.getString(R.string.chat_reminder_assignee_user_limit));
                    ActionsUtils.sourceAction(ReminderAssigneesActivity.getCliqUser(ReminderAssigneesActivity.this),"Create reminder","Reminders","More than 10");
                    return;
                }
                MultiSelectionObject obj = new MultiSelectionObject(uID, 1, name);
                selectionObjectHashMap.put(uID, obj);
            }

            // Redraws just this row's mark, then reuses the photo already on its avatar for the
            // chip, unwrapped from a RoundImageDrawable or BitmapDrawable; any other drawable
            // leaves bmp null.
            contactsAdapter.notifyItemChanged(position);
            SearchContactAdapter.ViewHolder viewHolder = (SearchContactAdapter.ViewHolder)contactrecyclerview.getChildViewHolder(view);
            Drawable exsistingImage = viewHolder.contactPhoto.getDrawable();
            Bitmap bmp = null;
            if(exsistingImage instanceof RoundImageDrawable){
                bmp = ((RoundImageDrawable)exsistingImage).getBitmap();
            }else if(exsistingImage instanceof BitmapDrawable){
                bmp = ((BitmapDrawable)exsistingImage).getBitmap();
            }
            addorRemoveMember(uID,name,replace,bmp,position);
        }

        /**
         * Returning true consumes the long press so nothing else reacts to it.
         */
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * Handles taps on channel rows, storing picks with type 3.
     */
    public class ChannelClickListener implements View.OnClickListener, View.OnLongClickListener {

        private ChannelClickListener() {}

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            Cursor cursor = channelAdapter.getItem(position);
            String chid=cursor.getString(cursor.getColumnIndex("CHATID"));
            String cname=cursor.getString(cursor.getColumnIndex("NAME"));
            boolean replace = false;
            // A repeat tap removes the channel. A new channel replaces a lone existing pick: when
            // the map holds exactly one entry, that entry's chip is found by its ID tag and
            // removed and the map cleared, so for example a single picked contact gives way to the
            // channel. With two or more entries nothing is cleared.
            if (selectionObjectHashMap.containsKey(chid)) {
                replace = true;
                selectionObjectHashMap.remove(chid);
            }
            else {
                isChatSelected=true;
                if (selectionObjectHashMap.size() == 1) {
                    Map.Entry<String, MultiSelectionObject> entry = selectionObjectHashMap.entrySet().iterator().next();
                    View childView = selectedviewsholder.findViewWithTag(entry.getValue().getId());
                    selectedviewsholder.removeView(childView);
                    selectionObjectHashMap.clear();
                }
                MultiSelectionObject obj = new MultiSelectionObject(chid, 3, cname);
                selectionObjectHashMap.put(chid, obj);
            }
            channelAdapter.notifyItemChanged(position);
            // The channel's avatar image is reused for its chip in the same way as the contact
            // photo.
            SearchChannelAdapter.ChannelViewHolder viewHolder = (SearchChannelAdapter.ChannelViewHolder)channelrecyclerview.getChildViewHolder(view);
            Drawable exsistingImage = viewHolder.getChannelPhoto().getDrawable();
            Bitmap bmp = null;
            if(exsistingImage instanceof RoundImageDrawable){
                bmp = ((RoundImageDrawable)exsistingImage).getBitmap();
            }else if(exsistingImage instanceof BitmapDrawable){
                bmp = ((BitmapDrawable)exsistingImage).getBitmap();
            }
            addorRemoveMember(chid,cname,replace,bmp,position);
        }

        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }

    /**
     * Handles taps on chat rows, storing picks with type 2 and replacing a lone earlier pick just
     * as channels do.
     */
    public class ChatClickListener implements View.OnClickListener {

        private ChatClickListener() {}

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            Cursor cursor = chatsAdpater.getItem(position);
            String chatId=cursor.getString(cursor.getColumnIndex("CHATID"));
            String title=cursor.getString(cursor.getColumnIndex("TITLE"));
            boolean replace = false;
            if (selectionObjectHashMap.containsKey(chatId)) {
                replace = true;
                selectionObjectHashMap.remove(chatId);
            } else {
                isChatSelected=true;
                if (selectionObjectHashMap.size() == 1) {
                    Map.Entry<String, MultiSelectionObject> entry = selectionObjectHashMap.entrySet().iterator().next();
                    View childView = selectedviewsholder.findViewWithTag(entry.getValue().getId());
                    selectedviewsholder.removeView(childView);
                    selectionObjectHashMap.clear();
                }
                MultiSelectionObject obj = new MultiSelectionObject(chatId, 2, title);
                selectionObjectHashMap.put(chatId, obj);
            }

            chatsAdpater.notifyItemChanged(position);
            SearchHistoryAdapter.ViewHolder viewHolder =(SearchHistoryAdapter.ViewHolder)chatrecyclerview.getChildViewHolder(view);
            // Letter avatars built with TextDrawable have no bitmap, so they are drawn into a 46dp
            // bitmap by drawableToBitmap.
            Drawable exsistingImage = viewHolder.historyPhoto.getDrawable();
            Bitmap bmp = null;
            if(exsistingImage instanceof TextDrawable ){
                TextDrawable drawable = (TextDrawable)exsistingImage;
                bmp=drawableToBitmap(drawable);
            }else if(exsistingImage instanceof BitmapDrawable){
                bmp = ((BitmapDrawable)exsistingImage).getBitmap();
            }
            addorRemoveMember(chatId,title,replace,bmp,position);
        }
    }

    /**
     * Long-click listener for chat rows that consumes the press and does nothing.
     */
    public class ChatLongClickListener implements View.OnLongClickListener{

        private ChatLongClickListener() {}

        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }

    /**
     * Updates the screen after the caller has already changed selectionObjectHashMap. The bottom
     * card shows only while the map is non-empty, both kind flags reset once it empties, every
     * list refilters, and then the chip for id is removed (replace) or built and added. pos is
     * stored on the chip so its own tap can redraw the matching row.
     */
    public void addorRemoveMember(final String id,String title, boolean replace, Bitmap bmp, final int pos){
        try {
            // Each branch checks the current visibility first, so calls that keep the map empty,
            // or keep it non-empty, leave the card alone.
            if (bottomparentview.getVisibility() == View.VISIBLE && selectionObjectHashMap.size() == 0) {
                bottomparentview.setVisibility(View.GONE);
            }
            else if (bottomparentview.getVisibility() == View.GONE && selectionObjectHashMap.size() > 0) {
                bottomparentview.setVisibility(View.VISIBLE);
            }

            if(selectionObjectHashMap.size()==0){
                isContactSelected=false;
                isChatSelected=false;
            }
            // Refiltering before the chip change lets adapters pick up the new selection and the
            // updated clickability.
            refreshAll();
            if (replace) {
                View childView = selectedviewsholder.findViewWithTag(id);
                selectedviewsholder.removeView(childView);
            }
            else {
                // The chip carries three tags: the plain tag is the ID that findViewWithTag uses
                // to remove it, tag_key holds the title and tag_pos the list position.
                FrameLayout layout = MemberLayoutUtil.getLayout(cliqUser, ReminderAssigneesActivity.this, id, title, true, bmp);
                layout.setTag(id);
                layout.setTag(R.id.tag_key,title);
                layout.setTag(R.id.tag_pos,pos);

                // Tapping a chip removes the chip and its map entry, then redraws the row at
                // tag_pos in the list for its type (1 contacts, 3 channels, anything else chats).
                // It then calls addorRemoveMember with replace true so the card, flags and lists
                // catch up.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (id != null) {

                            View childView = selectedviewsholder.findViewWithTag(id);
                            selectedviewsholder.removeView(childView);
                            MultiSelectionObject obj = selectionObjectHashMap.get(id);
                            if (obj != null) {
                                if (obj.getType() == 1) {
                                    selectionObjectHashMap.remove(id);
                                    contactsAdapter.notifyItemChanged((int)view.getTag(R.id.tag_pos));
                                }
                                else if (obj.getType() == 3) {
                                    selectionObjectHashMap.remove(id);
                                    channelAdapter.notifyItemChanged((int)view.getTag(R.id.tag_pos));
                                }
                                else {
                                    selectionObjectHashMap.remove(id);
                                    chatsAdpater.notifyItemChanged((int)view.getTag(R.id.tag_pos));
                                }
                            }
                            addorRemoveMember(id, String.valueOf(view.getTag(R.id.tag_key)),true,null, (int)view.getTag(R.id.tag_pos));
                        }
                    }
                });
                // The chip's first child is a RelativeLayout inside the FrameLayout; a 10dp left
                // margin on it spaces chips apart in the strip.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((RelativeLayout) layout.getChildAt(0)).getLayoutParams();
                params.leftMargin = ViewUtil.dpToPx(10);

                selectedviewsholder.addView(layout);
            }

            handeViewMore();
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Animates viewID with a circular reveal centred at mid-height, at an x measured in from the
     * right edge. With isShow the circle grows from 0 to a radius equal to that x, so it just
     * reaches the left edge; otherwise it shrinks to 0 and the view is set INVISIBLE at the end.
     */
    public void circleReveal(int viewID, int posFromRight, boolean containsOverflow, final boolean isShow) {
        final View myView = findViewById(viewID);

        int width = myView.getWidth();


        // Moves the centre in by posFromRight buttons less half a button, then past the overflow
        // if present. For example, with a 1080px view, posFromRight 1, a 48px button width and a
        // 36px overflow width, cx = 1080 - (48 - 24) - 36 = 1020.
        if (posFromRight > 0)
            width -= (posFromRight * getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material)) - (getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_material) / 2);
        if (containsOverflow)
            width -= getResources().getDimensionPixelSize(R.dimen.abc_action_button_min_width_overflow_material);

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        // The same radius, width, is used for both directions, so showing and hiding cover the
        // same area.
        if (isShow)
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, (float) width);
        else
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, (float) width, 0);

        anim.setDuration((long) 220);

        // make the view invisible when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.INVISIBLE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow)
            myView.setVisibility(View.VISIBLE);
        // start the animation
        anim.start();
    }

    /**
     * Stretches any drawable over a new 46dp square ARGB bitmap and draws it there; the drawable
     * keeps the new bounds afterwards.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(ViewUtil.dpToPx(46), ViewUtil.dpToPx(46), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Opens search: expands the action view, widens it to the device width, colors its text and
     * plate from theme attributes, reveals the search toolbar and forces the soft keyboard up. An
     * exception skips the remaining steps.
     */
    public void expandSearch() {
        try {
            item_search.expandActionView();
            SearchView searchView = (SearchView) item_search.getActionView();
            searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
            int searchImgId = R.id.search_src_text;
            EditText searchEditText = (EditText) searchView.findViewById(searchImgId);
            searchEditText.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_titletextview));
            int plateId = R.id.search_plate;
            View searchPlate = searchView.findViewById(plateId);
            searchPlate.setBackgroundColor(ViewUtil.getAttributeColor(this,R.attr.chat_drawable_toolbar_fill));
            circleReveal(R.id.searchtoolbar, 1, false, true);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }

    /**
     * Builds a SQL IN list from the CHATID of every row now in the chat adapter, each quoted and
     * comma separated; null IDs are skipped, and no IDs give an empty string. For example, rows a,
     * null, b give ('a','b').
     */
    public String getChatListChidList() {

        String chidList = "";
        try {
            int count = chatsAdpater.getItemCount();
            for (int i = 0; i < count; i++) {
                Cursor cursor = chatsAdpater.getItem(i);

                int cidColumn = cursor.getColumnIndex("CHATID");
                String id = cursor.getString(cidColumn);
                if (chidList.trim().length() == 0) {
                    if (id != null) {
                        chidList = "'" + id + "'";
                    }
                } else {
                    if (id != null) {
                        chidList = chidList + ",'" + id + "'";
                    }
                }
            }
            if (chidList.trim().length() > 0) {
                chidList = "(" + chidList + ")";
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return chidList;
    }

    /**
     * Both paths run on the UI thread. Showing the close button is skipped while the search
     * spinner is visible, so the two are not shown together by this path.
     */
    public void hideorShowClear(boolean hideorshow) {
        try {
            SearchView searchView = (SearchView) item_search.getActionView();
            int loadbarid=R.id.search_loader_btn;
            final ProgressBar search_loader_btn = (ProgressBar)searchView.findViewById(loadbarid);
            int btnId = R.id.search_close_btn;
            final ImageView closeButton = (ImageView) searchView.findViewById(btnId);
            if (hideorshow) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (search_loader_btn.getVisibility() != View.VISIBLE) {
                            closeButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeButton.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Swaps the SearchView's stock close button for the customsearchclosebtn layout. Since the
     * stock button is removed first, the later lookup of search_close_btn finds the one from the
     * inflated layout, so the spinner and close button must be looked up only after addView.
     */
    public void initSearchView() {
        int optionId = R.id.action_filter_search;
        MenuItem mSearchMenuItem = search_menu.findItem(optionId);
        final SearchView searchView = (SearchView) mSearchMenuItem.getActionView();
        searchView.setSubmitButtonEnabled(false);

        int plateId = R.id.search_plate;
        LinearLayout linearLayout = (LinearLayout) searchView.findViewById(plateId);

        int btnId = R.id.search_close_btn;
        ImageView img = (ImageView) searchView.findViewById(btnId);
        linearLayout.removeView(img);
        View closeButton = View.inflate(this, R.layout.customsearchclosebtn, null);
        linearLayout.addView(closeButton);
        int loadbarid=R.id.search_loader_btn;
        final ProgressBar search_loader_btn = (ProgressBar)searchView.findViewById(loadbarid);
        search_loader_btn.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY);
        final ImageView closeButton1 = (ImageView) searchView.findViewById(btnId);
        closeButton1.setImageResource(R.drawable.vector_close);
        closeButton1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));

        // The spinner and close button get click listeners from classes kept elsewhere, built from
        // this activity or the SearchView plus an int code.
        search_loader_btn.setOnClickListener(new ReminderAssigneesClickListener(this,0));
        closeButton1.setOnClickListener(new SearchViewClickListener(searchView,2));

        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        int epid=R.id.search_src_text;
        EditText et = (EditText) searchView.findViewById(epid);
        et.setHint(getResources().getString(R.string.chat_search_widget_hint));
        et.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_titletextview));
        et.setHintTextColor(ViewUtil.getAttributeColor(this,R.attr.toolbar_searchview_hint));
        ViewUtil.setCursorColor(et,Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Every change resets all three view-more flags, so a new query starts each list back
            // at 5 rows. A null or blank query rebuilds the unsearched lists through
            // initializeList instead of filtering.
            public void callSearch(String query) {
                searchKey=query;
                setContactViewMoreClicked(ReminderAssigneesActivity.this,false);
                setChannelViewMoreClicked(ReminderAssigneesActivity.this,false);
                setChatViewMoreClicked(ReminderAssigneesActivity.this,false);
                if(query!=null && query.trim().length()!=0) {
                    if(contactsAdapter!=null){
                        contactsAdapter.getFilter().filter(searchKey);
                    }
                    if(channelAdapter!=null){
                        channelAdapter.getFilter().filter(searchKey);
                    }
                    if(chatsAdpater!=null){
                        chatsAdpater.getFilter().filter(searchKey);
                    }
                }else{
                    initializeListFor(ReminderAssigneesActivity.this);
                }
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                callSearch(query);
                // Submitting also takes focus off the search field, while plain text changes keep
                // it.
                searchView.clearFocus();
                return true;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                callSearch(newText);
                return true;
            }
        });
    }

    /**
     * While the search toolbar is showing, back clears the query and animates the toolbar away
     * instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (searchtollbar.getVisibility() == View.VISIBLE){
            SearchView searchView = (SearchView) item_search.getActionView();
            searchView.setQuery("", true);
            circleReveal(R.id.searchtoolbar, 1, true, false);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here: cliqUser is read before setSearchtoolbar uses it for colors, item_search
     * exists before refreshTheme and initializeList reach the SearchView, handlers exist before
     * the first filter posts to them, and the broadcast receiver is registered last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminderassignees);
        context=ReminderAssigneesActivity.this;
        int toolbarid=R.id.tool_bar;
        toolbar = (Toolbar)findViewById(toolbarid);

        int srchlayoutid=R.id.srchlayout;
        srchlayout=(LinearLayout)findViewById(srchlayoutid);

        int emptystate_searchid=R.id.emptystate_search;
        emptystate_search=(LinearLayout)findViewById(emptystate_searchid);
        setSupportActionBar(toolbar);
        Bundle bundle=getIntent().getExtras();
        // Without a "currentuser" extra, cliqUser stays null for the rest of the screen's life.
        if(bundle!=null&&bundle.containsKey("currentuser")){
            cliqUser= CommonUtil.getCurrentUser(this,bundle.getString("currentuser"));
        }
        ViewUtil.setTypeFace(cliqUser,toolbar);
        // Builds the search toolbar and item_search; must follow the cliqUser lookup because its
        // icons and colors depend on the account.
        setSearchtoolbar();

        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        int contactrecviewid=R.id.contactrecyclerview;
        contactrecyclerview=(RecyclerView)findViewById(contactrecviewid);

        int channelrecyclerviewid=R.id.channelrecyclerview;
        channelrecyclerview=(RecyclerView)findViewById(channelrecyclerviewid);

        int chatrecyclerviewid=R.id.chatrecyclerview;
        chatrecyclerview=(RecyclerView)findViewById(chatrecyclerviewid);

        // With the item animators removed, notifyItemChanged swaps a row's selected look with no
        // change animation.
        contactrecyclerview.setItemAnimator(null);
        channelrecyclerview.setItemAnimator(null);
        chatrecyclerview.setItemAnimator(null);

        int headerid=R.id.contacttitle;
        contactheader=(TextView)findViewById(headerid);
        ViewUtil.setFont(cliqUser,contactheader, FontUtil.getTypeface("Roboto-Regular"));

        int channelheaderid=R.id.channeltitle;
        channelheader=(TextView)findViewById(channelheaderid);
        ViewUtil.setFont(cliqUser,channelheader, FontUtil.getTypeface("Roboto-Regular"));

        int chatheaderid=R.id.chattitle;
        chatheader=(TextView)findViewById(chatheaderid);
        ViewUtil.setFont(cliqUser,chatheader, FontUtil.getTypeface("Roboto-Regular"));

        int contactparentid=R.id.contactparent;
        contactParent=(LinearLayout)findViewById(contactparentid);
        // All three sections start hidden; initializeList shows them and the filters hide the
        // empty ones again.
        contactParent.setVisibility(View.GONE);

        int channelparentid=R.id.channelparent;
        channelParent=(LinearLayout)findViewById(channelparentid);
        channelParent.setVisibility(View.GONE);

        int chatparentid=R.id.chatparent;
        chatParent=(LinearLayout)findViewById(chatparentid);
        chatParent.setVisibility(View.GONE);

        int contactviewmoreid=R.id.contactsrchviewmore;
        contactsrchviewmore=(LinearLayout)findViewById(contactviewmoreid);

        int channelviewmoreid=R.id.channelsrchviewmore;
        channelsrchviewmore=(LinearLayout)findViewById(channelviewmoreid);

        int chatviewmoreid=R.id.chatsrchviewmore;
        chatsrchviewmore=(LinearLayout)findViewById(chatviewmoreid);

        int bottomparentviewid=R.id.multiselectbtm;
        bottomparentview=(CardView)findViewById(bottomparentviewid);
        // The bottom card stays hidden until there is at least one pick.
        bottomparentview.setVisibility(View.GONE);

        int shapeLayoutid=R.id.shapeLayout;
        selectedviewsholder =(LinearLayout)findViewById(shapeLayoutid);
        int forwardbuttonid=R.id.forwardactionbutton;
        forwardbutton =(ImageButton) findViewById(forwardbuttonid);

        forwardbutton.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_ATOP);

        contactClickListener = new ContactClickListener();
        channelClickListener = new ChannelClickListener();
        chatClickListener = new ChatClickListener();
        chatlongclicklistener=new ChatLongClickListener();
        isContactSelected=false;
        isChatSelected=false;
        searchKey=null;
        // Earlier picks arrive serialized in "selection_list". Tables holding chat_id become type
        // 3 when ChatServiceUtil.isChatChannel says the ID is a channel and type 2 otherwise, and
        // set isChatSelected. Other tables keep their own id, name and type, and only type 1 sets
        // isContactSelected.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            String jsonStringList = data.getString("selection_list");
            isHideContact = data.getBoolean("hide_contact",false);
            isHideChat = data.getBoolean("hide_chat",false);
            isHideChannel = data.getBoolean("hide_channel",false);
            ArrayList list = (ArrayList)HttpDataWraper.getObject(jsonStringList);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String id;
                    String title;
                    Hashtable table = (Hashtable)list.get(i);
                    if (table.containsKey("chat_id")) {
                        id = ZCUtil.getString(table.get("chat_id"));
                        title = ZCUtil.getString(table.get("title"));
                        MultiSelectionObject obj ;
                        if(ChatServiceUtil.isChatChannel(cliqUser,id)) {
                             obj = new MultiSelectionObject(id, 3, title);
                            selectionObjectHashMap.put(id, obj);
                        }else{
                            obj = new MultiSelectionObject(id, 2, title);
                            selectionObjectHashMap.put(id, obj);
                        }
                        isChatSelected=true;
                    }
                    else {
                        id = ZCUtil.getString(table.get("id"));
                        title = ZCUtil.getString(table.get("name"));
                        int type = ZCUtil.getInteger(table.get("type"));
                        MultiSelectionObject obj = new MultiSelectionObject(id, type, title);
                        selectionObjectHashMap.put(id, obj);
                        if (type == 1) {
                            isContactSelected = true;
                        }
                    }
                    // Chip avatars for preloaded picks come from the image cache at 44dp rather
                    // than from list rows.
                    Bitmap bmp = ImageUtils.INSTANCE.getBitmapfromCache(cliqUser,id,ViewUtil.dpToPx(44),ViewUtil.dpToPx(44));

                    FrameLayout layout = MemberLayoutUtil.getLayout(cliqUser, ReminderAssigneesActivity.this, id, title, true, bmp);
                    layout.setTag(id);
                    layout.setTag(R.id.tag_key,title);
                    final String selectedId = id;
                    // These chips have no tag_pos, so removing one redraws the whole adapter for
                    // its type instead of one row, and only an emptied map resets the flags, hides
                    // the card and refilters.
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(selectedId !=null) {
                                View childView = selectedviewsholder.findViewWithTag(selectedId);
                                selectedviewsholder.removeView(childView);
                                MultiSelectionObject obj = selectionObjectHashMap.get(selectedId);
                                if(obj!=null){
                                    if(obj.getType()==1){
                                        selectionObjectHashMap.remove(selectedId);
                                        contactsAdapter.notifyDataSetChanged();
                                    }else if(obj.getType()==3){
                                        selectionObjectHashMap.remove(selectedId);
                                        channelAdapter.notifyDataSetChanged();
                                    }else if(obj.getType()==2){
                                        selectionObjectHashMap.remove(selectedId);
                                        chatsAdpater.notifyDataSetChanged();
                                    }else{
                                        selectionObjectHashMap.remove(selectedId);
                                    }
                                }
                                if(selectionObjectHashMap.size()==0){
                                    isChatSelected=false;
                                    isContactSelected=false;
                                    bottomparentview.setVisibility(View.GONE);
                                    refreshAll();

                                }

                            }
                        }
                    });
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ((RelativeLayout) layout.getChildAt(0)).getLayoutParams();
                    params.leftMargin = ViewUtil.dpToPx(10);
                    selectedviewsholder.addView(layout);
                }
                // Shown once after the loop whenever at least one pick was loaded.
                bottomparentview.setVisibility(View.VISIBLE);
            }
        }

        // When contacts are the only list shown, they start in view-more mode with 50 rows.
        if(isHideChat && isHideChannel && !isHideContact){
            isContactsViewmoreClicked = true;
        }

        actionBar.setTitle(R.string.chat_reminder_assignees);
        // View more reloads 50 rows for the current searchKey, swaps that cursor in and hides the
        // row; the click is ignored while a chat or channel is picked, matching the dimming done
        // by handeViewMore.
        contactsrchviewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isChatSelected) {
                    setContactViewMoreClicked(ReminderAssigneesActivity.this, true);
                    Cursor cursor = refreshContactQuery(searchKey, 50);
                    contactsAdapter.changeCursor(cursor);
                    contactsAdapter.notifyDataSetChanged();
                    getContactViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.GONE);
                }
            }
        });

        // Same as the contact view-more row, for channels, ignored while a contact is picked.
        channelsrchviewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isContactSelected) {
                    setChannelViewMoreClicked(ReminderAssigneesActivity.this, true);
                    Cursor cursor = refreshChannelQuery(searchKey, 50);
                    channelAdapter.changeCursor(cursor);
                    channelAdapter.notifyDataSetChanged();
                    getChannelViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.GONE);
                }
            }
        });

        // Same again for chats, also ignored while a contact is picked.
        chatsrchviewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isContactSelected) {
                    setChatViewMoreClicked(ReminderAssigneesActivity.this, true);
                    Cursor cursor = refreshHistoryQuery(searchKey, 50);
                    chatsAdpater.changeCursor(cursor);
                    chatsAdpater.notifyDataSetChanged();
                    getChatViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.GONE);
                }
            }
        });

        // Handlers must exist before initializeList, since its filters may post search messages to
        // them.
        initHandlers();
        initializeList();
        // Passing false tints the views without recreating the activity.
        refreshTheme(false);
        // Server search results are announced through local "search" broadcasts; onDestroy
        // unregisters this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(searchreceiver,
                new IntentFilter("search"));
    }

    /**
     * Ignored unless the search toolbar is visible. The "message" extra names the list whose
     * server search finished (chatsrch, channelsrch or contactsrch); that list is requeried from
     * the local database and its Loader removed from loadlist, then checkEmptyState picks results
     * or the empty state. Errors while populating are caught per list, so the Loader is removed
     * even then.
     */
    private final BroadcastReceiver searchreceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle=intent.getExtras();
            try {
                if(searchtollbar.getVisibility() != View.VISIBLE){
                    return;
                }
                if (bundle!=null&&bundle.containsKey("message")) {
                    String msg=bundle.getString("message");
                    if (msg.equalsIgnoreCase("chatsrch")) {
                        try {
                            populateChatsFor(ReminderAssigneesActivity.this);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        getLoadList(ReminderAssigneesActivity.this).remove(ReminderAssigneesActivity.Loader.Chat);
                    } else if (msg.equalsIgnoreCase("channelsrch")) {
                        try {
                            populateChannelsFor(ReminderAssigneesActivity.this);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        getLoadList(ReminderAssigneesActivity.this).remove(Loader.Channel);
                    }
                    else if (msg.equalsIgnoreCase("contactsrch")) {
                        try {
                            populateContactsFor(ReminderAssigneesActivity.this);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        getLoadList(ReminderAssigneesActivity.this).remove(Loader.Contact);
                    }
                }
                checkEmptyStateFor(ReminderAssigneesActivity.this);
            }catch (Exception e){

            }
        }
    };

    /**
     * Shows the empty state only when all three sections are hidden and no server search is
     * pending; otherwise the results area shows, and the spinner stops once loadlist is empty. For
     * example, with contacts visible and a chat search pending, results show and the spinner keeps
     * running.
     */
    private void checkEmptyState(){
        if(channelParent.getVisibility()!=View.VISIBLE&&chatParent.getVisibility()!=View.VISIBLE&&contactParent.getVisibility()!=View.VISIBLE && loadlist.isEmpty()){
            emptystate_search.setVisibility(View.VISIBLE);
            srchlayout.setVisibility(View.GONE);
            toggleSearchLoader(false);
        }
        else{
            if(loadlist.isEmpty()){
                toggleSearchLoader(false);
            }
            srchlayout.setVisibility(View.VISIBLE);
            emptystate_search.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry points used by the search receiver to requery one list.
     */
    public static void populateContactsFor(ReminderAssigneesActivity reminderAssigneesActivity) {
        reminderAssigneesActivity.populateContacts();
    }

    public static void populateChatsFor(ReminderAssigneesActivity reminderAssigneesActivity) {
        reminderAssigneesActivity.populateChats();
    }
    public static void populateChannelsFor(ReminderAssigneesActivity reminderAssigneesActivity) {
        reminderAssigneesActivity.populateChannels();
    }

    /**
     * With hide_channel set the list is never built and channelAdapter stays null, which
     * refreshAll checks for.
     */
    private void populateChannels(){
        if(isHideChannel){
            channelParent.setVisibility(View.GONE);
            return;
        }
        channelheader.setText(getString(R.string.chat_title_tab_channelactivity));
        // Five rows normally, 50 once view more was clicked for channels.
        int limit=5;
        if (isChannelViewmoreClicked)
            limit=50;
        Cursor cursor=refreshChannelQuery(searchKey,limit);
        // With no rows, checkEmptyState runs right away; the section itself is hidden later by the
        // filter, which sees the zero count.
        if(cursor.getCount()<=0){
            checkEmptyStateFor(ReminderAssigneesActivity.this);
        }else{
            emptystate_search.setVisibility(View.GONE);
        }

        // The adapter and its recycler setup are made on the first call only; later calls just
        // swap in the new cursor.
        if (channelAdapter==null) {
            channelAdapter = new SearchChannelAdapter(cliqUser,this, cursor, channelClickListener, channelClickListener);
            channelAdapter.setIsAdd(true,selectionObjectHashMap);
            channelrecyclerview.setAdapter(channelAdapter);
            channelrecyclerview.setLayoutManager(new LinearLayoutManager(this));
            channelrecyclerview.setHasFixedSize(true);
            channelrecyclerview.setNestedScrollingEnabled(false);

            // Run whenever the adapter is filtered, with the current text; view changes are posted
            // with runOnUiThread rather than made directly here.
            channelAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(final CharSequence charSequence) {

                    String query = null;
                    if (charSequence != null) {
                        query = charSequence.toString();
                    }

                    int limit=5;
                    if (isChannelViewmoreClicked)
                        limit=50;

                    Cursor cursor = refreshChannelQuery(query,limit);
                    // A second query capped at 6 rows only answers whether more than 5 exist: 6
                    // rows shows the view-more row while view more is off, 5 or fewer hides it. It
                    // is closed right after counting.
                    Cursor withoutLimitCursor = refreshChannelQuery(query,6);
                    final int count = withoutLimitCursor.getCount();
                    withoutLimitCursor.close();
                    final int cursorCount=cursor.getCount();
                    // Fewer than 5 local rows starts a server search: the spinner shows and a
                    // message with the query goes to channelHandler after one second, replacing
                    // any pending one. For example, typing "ab" then "abc" within a second sends
                    // only "abc".
                    if(cursor.getCount()< 5){
                        toggleSearchLoader(true);
                        android.os.Message msg = channelHandler.obtainMessage();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", query);
                        msg.setData(bundle);
                        channelHandler.removeMessages(1);
                        channelHandler.sendMessageDelayed(msg, 1000);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!isChannelViewMoreActive(ReminderAssigneesActivity.this)&&count>5){
                                getChannelViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.VISIBLE);
                            }else{
                                getChannelViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.GONE);
                            }

                            // Channel rows stop taking clicks while a contact is picked.
                            channelAdapter.setClickable(!isContactSelected);
                            // Zero rows hide the whole section, header included.
                            if (cursorCount==0) {
                                channelParent.setVisibility(View.GONE);
                            }
                            else {
                                channelParent.setVisibility(View.VISIBLE);

                            }
                        }
                    });

                    // The filter hands this cursor to the adapter as its new data.
                    return cursor;
                }
            });
        }else {
            channelAdapter.changeCursor(cursor);
            channelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the chat list in the same way as channels; hide_chat leaves chatsAdpater null.
     */
    private void populateChats(){

        if(isHideChat){
            chatParent.setVisibility(View.GONE);
            return;
        }
        chatheader.setText(R.string.chat_title_tab_activechatactivity);
        int limit=5;
        if (isChatViewmoreClicked)
            limit=50;
        // Unlike the channel list, the chat header itself is hidden right away when the first
        // query returns no rows.
        Cursor cursor=refreshHistoryQuery(searchKey,limit);
        if(cursor.getCount()<=0) {
            checkEmptyStateFor(ReminderAssigneesActivity.this);
            chatheader.setVisibility(View.GONE);
        }else{
            emptystate_search.setVisibility(View.GONE);
            chatheader.setVisibility(View.VISIBLE);
        }
        if (chatsAdpater==null) {
            chatsAdpater = new SearchHistoryAdapter(cliqUser,this, cursor, chatlongclicklistener, chatClickListener);
            chatsAdpater.setIsAdd(true,selectionObjectHashMap);
            chatrecyclerview.setAdapter(chatsAdpater);
            chatrecyclerview.setLayoutManager(new LinearLayoutManager(this));
            chatrecyclerview.setHasFixedSize(true);
            chatrecyclerview.setNestedScrollingEnabled(false);

            chatsAdpater.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(final CharSequence charSequence) {
                    String query = null;
                    if (charSequence != null) {
                        query = charSequence.toString();
                    }
                    int limit=5;
                    if (isChatViewMoreActive(ReminderAssigneesActivity.this))
                        limit=50;
                    Cursor cursor = refreshHistoryQuery(query,limit);
                    // As for channels, a 6-row query decides whether the view-more row shows, and
                    // fewer than 5 rows sends the query to chatHandler after one second.
                    Cursor withoutLimitCursor = refreshHistoryQuery(query,6);
                    final int count = withoutLimitCursor.getCount();
                    withoutLimitCursor.close();
                    final int cursorCount=cursor.getCount();
                    if(cursor.getCount()< 5){
                        toggleSearchLoader(true);
                        android.os.Message msg = chatHandler.obtainMessage();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", query);
                        msg.setData(bundle);
                        chatHandler.removeMessages(1);
                        chatHandler.sendMessageDelayed(msg, 1000);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!isChatViewMoreActive(ReminderAssigneesActivity.this)&& count >5){
                                getChatViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.VISIBLE);
                            }else{
                                getChatViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.GONE);
                            }

                            // Chat rows stop taking clicks while a contact is picked.
                            chatsAdpater.setClickable(!isContactSelected);
                            if (cursorCount==0) {
                                chatParent.setVisibility(View.GONE);
                            }
                            else {
                                chatParent.setVisibility(View.VISIBLE);
                                chatheader.setText(getString(R.string.chat_title_tab_activechatactivity));
                            }
                        }
                    });

                    return cursor;
                }
            });
        }else {
            chatsAdpater.changeCursor(cursor);
            chatsAdpater.notifyDataSetChanged();
        }
    }

    /**
     * Builds the contact list like the others, but only the first build checks for empty results;
     * hide_contact leaves contactsAdapter null.
     */
    private void populateContacts(){

        if(isHideContact){
            contactParent.setVisibility(View.GONE);
            return;
        }
        contactheader.setVisibility(View.VISIBLE);
        contactheader.setText(R.string.chat_search_user_heading_text);
        int limit=5;
        if (isContactsViewmoreClicked)
            limit=50;
        Cursor cursor=refreshContactQuery(searchKey,limit);
        if (contactsAdapter==null) {
            if(cursor.getCount()<=0){
                checkEmptyStateFor(ReminderAssigneesActivity.this);
            }else{
                emptystate_search.setVisibility(View.GONE);
            }
            // On the first build an empty result hides the contact section directly rather than
            // waiting for a filter.
            if (cursor.getCount()<=0) {
                contactParent.setVisibility(View.GONE);
            }
            contactsAdapter = new SearchContactAdapter(cliqUser,this, cursor, contactClickListener, contactClickListener);
            contactsAdapter.setIsAdd(true,selectionObjectHashMap);
            contactrecyclerview.setAdapter(contactsAdapter);
            contactrecyclerview.setLayoutManager(new LinearLayoutManager(this));
            contactrecyclerview.setHasFixedSize(true);
            contactrecyclerview.setNestedScrollingEnabled(false);

            contactsAdapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(final CharSequence charSequence) {
                    String query = null;
                    if (charSequence != null) {
                        query = charSequence.toString();
                    }
                    int limit=5;
                    if (isContactViewMoreActive(ReminderAssigneesActivity.this)) {
                        limit = 50;
                    }
                    Cursor cursor = refreshContactQuery(query,limit);
                    // A 6-row query shows whether more than 5 contacts match, and fewer than 5
                    // rows sends the query to contactHandler after one second.
                    Cursor withoutSearchLimitcursor = refreshContactQuery(query,6);
                    final int count = withoutSearchLimitcursor.getCount();
                    withoutSearchLimitcursor.close();
                    final int cursorCount=cursor.getCount();
                    if(cursor.getCount()< 5){
                        toggleSearchLoader(true);
                        android.os.Message msg = contactHandler.obtainMessage();
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", query);
                        msg.setData(bundle);
                        contactHandler.removeMessages(1);
                        contactHandler.sendMessageDelayed(msg, 1000);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isContactViewMoreActive(ReminderAssigneesActivity.this) && count > 5) {
                                getContactViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.VISIBLE);
                            } else {
                                getContactViewMoreView(ReminderAssigneesActivity.this).setVisibility(View.GONE);
                            }

                            // Contact rows stop taking clicks while a chat or channel is picked,
                            // the reverse of the other two lists.
                            contactsAdapter.setClickable(!isChatSelected);
                            if (cursorCount==0) {
                                contactParent.setVisibility(View.GONE);
                            }
                            else {
                                contactParent.setVisibility(View.VISIBLE);
                                contactheader.setText(getResources().getString(R.string.chat_search_user_heading_text));

                            }
                        }
                    });

                    return cursor;
                }
            });
        }else {
            contactsAdapter.changeCursor(cursor);
            contactsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Static getters and setters for views, handlers, the account and view-more flags, used by the
     * anonymous listeners and by code kept outside this class.
     */
    public static LinearLayout getChatViewMoreView(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.chatsrchviewmore;
    }

    public static LinearLayout getChannelViewMoreView(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.channelsrchviewmore;
    }

    public static LinearLayout getContactViewMoreView(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.contactsrchviewmore;
    }

    public static Handler  getChatHandler(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.chatHandler;
    }

    public static Handler  getChannelHandler(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.channelHandler;
    }

    public static Handler  getContactHandler(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.contactHandler;
    }

    public static CliqUser getCliqUser(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.cliqUser;
    }

    public static Handler  getMainHandler(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.mhandler;
    }

    public static boolean isChannelViewMoreActive(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.isChannelViewmoreClicked;
    }

    public static boolean isChatViewMoreActive(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.isChatViewmoreClicked;
    }

    public static boolean isContactViewMoreActive(ReminderAssigneesActivity reminderAssigneesActivity) {
        return reminderAssigneesActivity.isContactsViewmoreClicked;
    }

    public static void setChatViewMoreClicked(ReminderAssigneesActivity reminderAssigneesActivity, boolean isClicked) {
        reminderAssigneesActivity.isChatViewmoreClicked = isClicked;
    }

    public static void setChannelViewMoreClicked(ReminderAssigneesActivity reminderAssigneesActivity, boolean isClicked) {
        reminderAssigneesActivity.isChannelViewmoreClicked = isClicked;
    }

    public static void setContactViewMoreClicked(ReminderAssigneesActivity reminderAssigneesActivity, boolean isClicked) {
        reminderAssigneesActivity.isContactsViewmoreClicked = isClicked;
    }

    /**
     * mutate gives this icon its own drawable state, so tinting it white does not tint other users
     * of the same drawable resource.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.forward, menu);
        try {
            MenuItem item = menu.findItem(R.id.action_search);
            Drawable searchIcon = item.getIcon();
            if(searchIcon != null){
                searchIcon.mutate();
                int color = Color.WHITE;
                searchIcon.setColorFilter(color,PorterDuff.Mode.SRC_ATOP);
            }
        }catch (Exception ex){
            Log.getStackTraceString(ex);
        }
        return true;
    }

    /**
     * Hides the keyboard and unregisters the search receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewUtil.hideSoftKeyboard(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(searchreceiver);
    }

    /**
     * Up closes the screen without setting a result, so the caller gets the platform's default
     * canceled result; the search action opens the search toolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;

        } else if (id == R.id.action_search) {
            expandSearch();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passes the text as both search arguments of ChatServiceUtil.refreshChannelQuery together
     * with the row limit.
     */
    public Cursor refreshChannelQuery(String searchText,int limit) {
        return ChatServiceUtil.refreshChannelQuery(cliqUser,searchText,searchText,limit);
    }


    /**
     * With no text, returns contacts in the user's org or the app account, other than the user,
     * ordered by UC, capped at limit unless it is -1. With text, it searches in up to four
     * widening tiers; each tier is UNION ALLed onto the earlier ones and tagged by the first
     * column so earlier tiers sort first. It stops as soon as enough rows are found.
     */
    public Cursor refreshContactQuery(String searchText,int limit) {

        Cursor cursor=null;
        try {
            Search.getInstance().parseSearchString(searchText);
            String selectionString = null;
            try {
            if(selectionObjectHashMap !=null && ! selectionObjectHashMap.isEmpty()){
                Iterator<Map.Entry<String, MultiSelectionObject >> iterator = selectionObjectHashMap.entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<String, MultiSelectionObject> entry = iterator.next();
                    String key = entry.getKey();
                    MultiSelectionObject value = entry.getValue();
                    if(value.getType() == 1 ){
                        if(selectionString == null) {
                            selectionString = "'" + key + "'";
                        } else {
                            selectionString = selectionString + "," + "'" + key + "'";
                        }
                    } else if(value.getType() == 2) {
                        String zuid = ChatServiceUtil.getZuidForChat(cliqUser, key);
                        if(zuid != null) {
                            if(selectionString == null) {
                                selectionString = "'" + zuid + "'";
                            } else {
                                selectionString = selectionString + "," + "'" + zuid + "'";
                            }
                        }
                    }
                }
            }
            } catch (ConcurrentModificationException e) {
                Log.getStackTraceString(e);
            }
            if (searchText == null) {
                String whereStr = " where ZUID!='" + ZCUtil.getWmsID(cliqUser)+"'" +" AND (ZOID="+cliqUser.getOrgid() + " OR ZOID="+ ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId()+") ";

                String query = "select * from zohocontacts_v2" + whereStr + " order by UC DESC";

                if(limit!=-1){
                    query = query + " limit " + limit;
                }
                return CursorUtility.INSTANCE.executeRawQuery(cliqUser,query);
            } else {
                // A limit of 0 falls back to 5, and text starting with @ raises the cap to 20
                // whatever was passed; -1 means no limit below. For example, limit 50 with "@ra"
                // fetches 20 rows.
                int fetch_with_limit=5;
                if(limit != 0){
                    fetch_with_limit=limit;
                }
                if(searchText.startsWith("@")){
                    fetch_with_limit = 20;
                }

                // quotes are doubled so the text stays inside the SQL string literal
                String escapedText = searchText.replace("'", "''");
                // each step widens the match and is unioned with the earlier ones until enough contacts are found
                String whereStr =  " AND (ZOID="+ ZCUtil.getOrgID(cliqUser)+" OR ZOID="+ ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId()+") ";
                // Tier 0 matches display names or emails that start with the text, most used
                // first.
                String query = "select *,0 as first from (select _id,ZUID,DNAME,EMAIL,SCODE,STYPE,PHOTOURL,UC from  zohocontacts_v2 where (DNAME like '" + escapedText + "%' or EMAIL like '" + escapedText + "%')" + whereStr + " order by UC DESC,priority DESC)";

                if(fetch_with_limit==-1){
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query);
                }else {
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query + " limit " + fetch_with_limit);
                }
                // Two or more prefix matches are enough, so the search ends here.
                if (cursor.getCount() >= 2) {
                    return cursor;
                }
                // getIgnoreList is built from this tier's rows and put at the front of the next
                // where clause; the cursor is closed before the wider query replaces it.
                String ignorelist = ChatServiceUtil.getIgnoreList(cliqUser, cursor);
                cursor.close();
                whereStr = ignorelist + " AND (ZOID="+cliqUser.getOrgid() + " OR ZOID="+ ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId()+") ";
                // Tier 1 uses ChatServiceUtil's split-text contact clause, joined to tier 0; it
                // returns once there are 5 or more rows.
                String splitquery = "select *,1 as first from (select _id,ZUID,DNAME,EMAIL,SCODE,STYPE,PHOTOURL,UC from zohocontacts_v2" + ChatServiceUtil.getSplittedContactQuery(cliqUser, searchText) + whereStr + " order by UC DESC,priority DESC)";

                if(fetch_with_limit==-1){
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query + " UNION ALL " + splitquery + " order by first");
                }else{
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query + " UNION ALL " + splitquery + " order by first limit " + fetch_with_limit);
                }
                if (cursor.getCount() >= 5) {
                    return cursor;
                }
                ignorelist = ChatServiceUtil.getIgnoreList(cliqUser, cursor);
                cursor.close();
                whereStr = ignorelist + " AND (ZOID="+ZCUtil.getOrgID(cliqUser) + " OR ZOID="+ ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId()+") ";
                // Tier 2 uses the split-word clause and also carries first=1, so its rows are not
                // ordered against tier 1 rows by that column.
                String secondquery = "select *,1 as first from (select _id,ZUID,DNAME,EMAIL,SCODE,STYPE,PHOTOURL,UC from zohocontacts_v2" +
                        ChatServiceUtil.getSplittedContactWordQuery(cliqUser, searchText) + whereStr + " order by UC DESC,priority DESC)";

                if(fetch_with_limit==-1){
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query + " UNION ALL " + splitquery + " UNION ALL " + secondquery + " order by first");
                }else{
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query + " UNION ALL " + splitquery + " UNION ALL " + secondquery + " order by first limit " + fetch_with_limit);
                }
                if (cursor.getCount() >= 5) {
                    return cursor;
                }
                ignorelist = ChatServiceUtil.getIgnoreList(cliqUser, cursor);
                cursor.close();
                whereStr = ignorelist + " AND (ZOID="+ZCUtil.getOrgID(cliqUser) + " OR ZOID="+ ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getAppAccountId()+") ";
                // The last tier matches the text anywhere in name or email, or ZUIDs from
                // ChatServiceUtil's user-preference subquery, and is returned whatever its count.
                String thirdquery = "select *,2 as first from (select _id,ZUID,DNAME,EMAIL,SCODE,STYPE,PHOTOURL,UC from zohocontacts_v2 where (DNAME like '%" + escapedText + "%' or EMAIL like '%" + escapedText + "%' or ZUID in " + ChatServiceUtil.getUserPreferenceQuery(cliqUser, searchText) + ") " + whereStr + " order by UC DESC,priority DESC)";
                if(fetch_with_limit==-1){
                    return CursorUtility.INSTANCE.executeRawQuery(cliqUser,query + " UNION ALL " + splitquery + " UNION ALL " + secondquery + " UNION ALL " + thirdquery + " order by first");
                }else {
                    return CursorUtility.INSTANCE.executeRawQuery(cliqUser,query + " UNION ALL " + splitquery + " UNION ALL " + secondquery + " UNION ALL " + thirdquery + " order by first  limit " + fetch_with_limit);
                }
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        // A cursor closed before a wider tier's query threw is not handed out.
        return cursor != null && !cursor.isClosed() ? cursor : null;
    }


    /**
     * With no text, lists chats from zohochathistory newest first by LMTIME, leaving out channel
     * and bot CTYPEs and TYPE 1, 5 and 6. With text, it looks in zohochatsearchhistory for chats
     * whose ChatSearch STR entry of chat search type matches, and falls back to a title search
     * when that finds nothing.
     */
    public Cursor refreshHistoryQuery(String searchText,int limit){
        Cursor cursor=null;
        try {
            String selectionString = null;
            try {
            if(selectionObjectHashMap !=null && ! selectionObjectHashMap.isEmpty()){
                Iterator<Map.Entry<String, MultiSelectionObject >> iterator = selectionObjectHashMap.entrySet().iterator();
                while(iterator.hasNext()){
                    Map.Entry<String, MultiSelectionObject> entry = iterator.next();
                    String key = entry.getKey();
                    MultiSelectionObject value = entry.getValue();
                    if(value.getType() == 1 ){
                        if(selectionString == null) {
                            selectionString = "'" + key + "'";
                        } else {
                            selectionString = selectionString + "," + "'" + key + "'";
                        }
                    } else if(value.getType() == 2) {
                        String zuid = ChatServiceUtil.getZuidForChat(cliqUser,key);
                        if(zuid != null) {
                            if(selectionString == null) {
                                selectionString = "'" + zuid + "'";
                            } else {
                                selectionString = selectionString + "," + "'" + zuid + "'";
                            }
                        }
                    }
                }
            }
            } catch (ConcurrentModificationException e) {
                Log.getStackTraceString(e);
            }
            String query="";
            if(searchText==null){
                query = "select * from zohochathistory where TYPE!=1 and (CTYPE!="+ BaseChatAPI.handlerType.CHANNEL.getNumericType() +" and CTYPE!="+ BaseChatAPI.handlerType.BOT.getNumericType()+")  and TYPE!=1 and TYPE!=5 and TYPE!=6 order by LMTIME DESC";
                if(limit!=-1){
                    query=query+" limit"+" "+limit;
                }
                cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query);
            }else {
                // quotes are doubled so the text stays inside the SQL string literal
                String escapedText = searchText.replace("'", "''");
                // LIKE without wildcards here matches whole STR values, ignoring case under
                // COLLATE NOCASE.
                query = "select * from zohochatsearchhistory where TYPE!=1 and (CTYPE!="+ BaseChatAPI.handlerType.CHANNEL.getNumericType() +" and CTYPE!="+ BaseChatAPI.handlerType.BOT.getNumericType()+") and CHATID in (select CHATID from ChatSearch where STR like '" + escapedText + "' COLLATE NOCASE and STYPE="+ ZohoChatContract.SearchType.CHAT.ordinal()+") and (CTYPE!="+BaseChatAPI.handlerType.CHANNEL.getNumericType()+" and CTYPE!="+ BaseChatAPI.handlerType.BOT.getNumericType()+") ";

                if (limit!=-1){
                    query = query+" limit"+" "+limit;
                }
                cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,query);

                // The fallback keeps chats whose TITLE contains the text anywhere. Its limit is
                // appended as is, so -1 becomes "limit -1", which SQLite treats as no limit.
                if(cursor.getCount()==0){
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser,"select * from zohochathistory where TYPE!=1 and TYPE!=5 and TYPE!=6 and TITLE like '%" + escapedText + "%' COLLATE NOCASE and (CTYPE!=" + BaseChatAPI.handlerType.CHANNEL.getNumericType() + " and CTYPE!=" + BaseChatAPI.handlerType.BOT.getNumericType() + ")  order by LMTIME DESC limit " + limit);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return cursor != null ? cursor : null;
    }

    /**
     * Applies the account's app color to the view-more texts and arrows, toolbar and status bar,
     * and sets the close icon: plain white in the dark theme, tinted with the app color otherwise.
     * true recreates the activity afterwards; an exception skips the remaining steps.
     */
    @Override
    public void refreshTheme(boolean isContactUpdate) {
        try {
            int view_viewmoreid= R.id.contact_viewmore;
            TextView textView_view_more = (TextView) contactsrchviewmore.findViewById(view_viewmoreid);
            textView_view_more.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            int view_viewmoreimgid= R.id.contact_viewmoreimg;
            ImageView imageView_view_more = (ImageView) contactsrchviewmore.findViewById(view_viewmoreimgid);
            imageView_view_more.setImageTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
            int channel_view_viewmoreid= R.id.channel_viewmore;
            TextView textView_channel_view_more = (TextView) channelsrchviewmore.findViewById(channel_view_viewmoreid);
            textView_channel_view_more.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            int channel_view_viewmoreimgid= R.id.channel_viewmoreimg;
            ImageView imageView_channel_view_more = (ImageView) channelsrchviewmore.findViewById(channel_view_viewmoreimgid);
            imageView_channel_view_more.setImageTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));

            int chat_view_viewmoreid= R.id.chat_viewmore;
            TextView textView_chat_view_more = (TextView) chatsrchviewmore.findViewById(chat_view_viewmoreid);
            textView_chat_view_more.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
            int chat_view_viewmoreimgid= R.id.chat_viewmoreimg;
            ImageView imageView_chat_view_more = (ImageView) chatsrchviewmore.findViewById(chat_view_viewmoreimgid);
            imageView_chat_view_more.setImageTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));

            toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
            getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));

            int actionbaricon= R.id.search_close_btn;
            ImageView closeButton = (ImageView) ((SearchView)item_search.getActionView()).findViewById(actionbaricon);
            Drawable drawable= AppCompatResources.getDrawable(this,R.drawable.close_white);
            if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)){
                closeButton.setImageDrawable(drawable);
            }
            else {
                drawable = ViewUtil.changeDrawableColor(drawable,Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                closeButton.setImageDrawable(drawable);
            }


            ViewUtil.setToolbarStyle(cliqUser,this, searchtollbar);
            if(isContactUpdate){
                recreate();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Assigns searchtollbar, search_menu and item_search, so it must run before anything that uses
     * them, and it ends by setting up the SearchView through initSearchView.
     */
    public void setSearchtoolbar(){
        int searchtoolbarid=R.id.searchtoolbar;
        searchtollbar=(Toolbar)findViewById(searchtoolbarid);
        searchtollbar.inflateMenu(R.menu.menu_search);
        search_menu = searchtollbar.getMenu();
        // The navigation button gets a click listener kept elsewhere, built from this activity and
        // code 1.
        searchtollbar.setNavigationOnClickListener(new ReminderAssigneesClickListener(this,1));
        // tint the toolbar's private collapse icon through reflection
        try {
            // If the field lookup or assignment fails, the exception is caught and the toolbar
            // keeps its default collapse icon.
            Field field = Toolbar.class.getDeclaredField("mCollapseIcon");
            field.setAccessible(true);
            Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
            upArrow.setColorFilter(new PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY));
            field.set(searchtollbar, upArrow);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        int optionId=R.id.action_filter_search;
        item_search = search_menu.findItem(optionId);
        // The item is expanded here before its expand listener is attached, so this first
        // expansion does not call SearchMenuExpandListener.
        item_search.expandActionView();
        final SearchView searchView = (SearchView) item_search.getActionView();
        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        item_search.setOnActionExpandListener(new SearchMenuExpandListener(this, searchView));

        initSearchView();
    }


    /**
     * Both branches post to the UI thread, since the filter providers call this method. Hiding the
     * spinner shows the close button only if the query holds non-blank text.
     */
    public void toggleSearchLoader(boolean showLoader){
        try {
            int paltfromid= R.id.search_loader_btn;
            SearchView searchView=(SearchView)item_search.getActionView();
            final ProgressBar progressBar = (ProgressBar)searchView.findViewById(paltfromid);
            int cancelbuttonid=R.id.search_close_btn;
            final ImageView closeButton = (ImageView) searchView.findViewById(cancelbuttonid);
            if(showLoader){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.GONE);
                    }
                });

            }else{
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        progressBar.setVisibility(View.GONE);
                        if(searchView!=null && searchView.getQuery()!=null && searchView.getQuery().toString().trim().length()!=0) {
                            closeButton.setVisibility(View.VISIBLE);
                        }else{
                            closeButton.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

}
