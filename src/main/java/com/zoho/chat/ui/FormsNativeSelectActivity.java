/*
 * Lets the user pick one or more contacts, chats, channels or org groups and hands the choice back
 * through setResult. Launch extras fix the data source type, which decides the local tables
 * ExecuteSearchQuery reads, and may restore earlier picks as chips in a bottom card. Each query
 * change runs callsearch, which cancels tracked tasks and starts a local search. When few rows
 * match, delayed handler messages start remote fetches recorded in loadlist; the "search" receiver
 * clears those entries and reruns the search once none remain. Selections live in
 * selectionObjectHashMap, kept in step with the rows, chips and title count.
 */
package com.zoho.chat.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zoho.chat.R;
import com.zoho.chat.adapter.ForwardAdapter;
import com.zoho.chat.adapter.search.SearchItemClickListener;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ktx.ViewExtensionsKt;
import com.zoho.chat.utils.MemberLayoutUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.Search;
import com.zoho.cliq.chatclient.chats.SearchType;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.models.search.FormsNativeSearchOrgGroupObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchChannelObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchChatObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject;
import com.zoho.cliq.chatclient.models.search.GlobalSearchUserObject;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil;
import com.zoho.cliq.chatclient.utils.search.SearchCursorObject;
import com.zoho.wms.common.HttpDataWraper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class FormsNativeSelectActivity extends BaseThemeActivity {
    private CliqUser cliqUser;
    Toolbar toolbar;
    LinearLayout srchlayout;
    LinearLayout emptystate_search;
    RecyclerView forms_native_recyclerview;
    ForwardAdapter forms_native_adapter;

    CardView bottomparentview;

    LinearLayout selectedviewsholder;
    private boolean isNativeSelectMultiple = false;
    private boolean isOnChange = false;
    /**
     * Returned unchanged by closeIntent, together with keyname, data_source and isOnChange.
     */
    private int textViewindex  = -1;
    /**
     * -1 means no upper bound, because the Done button checks the limit only when it differs from
     * -1. For example, with 3 as the maximum, a fourth selection shows a toast instead of
     * returning.
     */
    private int max_selections = -1;
    /**
     * These initial lists are replaced in onCreate by whatever getStringArrayList and
     * getIntegerArrayList return, which may be null. Ids and titles are then read as parallel
     * lists by index.
     */
    ArrayList<String> selected_native_select_ids = new ArrayList<>();
    ArrayList<String> selected_native_select_titles = new ArrayList<>();
    ArrayList<Integer> selected_native_select_positions = new ArrayList<>();
    /**
     * Set once Done passes its checks, so a second tap cannot return the result twice.
     */
    private boolean issendclicked = false;
    ImageButton forwardbutton;

    private Handler mhander = new Handler();
    private Handler contactHandler;
    private Handler channelHandler;
    private Handler chatHandler;
    private Handler srchhandler;
    /**
     * Holds remote fetches in flight and is used as a set. The fetch handlers add a Loader before
     * starting, and the search receiver removes it. The empty state is decided only once the table
     * is empty.
     */
    private Hashtable<Loader, Loader> loadlist = new Hashtable<Loader, Loader>();
    /**
     * Holds at most one running task per Loader. executeAsyncTask replaces and cancels entries,
     * and clearAllTasks cancels them all.
     */
    private Hashtable<Loader, AsyncTask> executionlist = new Hashtable<Loader, AsyncTask>();

    /**
     * Current selection, keyed by item id (zuid, chat id, channel id or org group id). Each value
     * keeps the type, title and adapter position needed to redraw the row and build the result.
     */
    public HashMap<String, MultiSelectionObject> selectionObjectHashMap = new HashMap<>();
    private Search srchobj = Search.getInstance();
    /**
     * Starts as an unexecuted placeholder, so executeSearchTask can always cancel the previous
     * instance before replacing it.
     */
    private ExecuteSearchQuery executeSearchQuery = new ExecuteSearchQuery(null);
    MyOnClickListener myOnClickListener;
    Toolbar searchtollbar;
    MenuItem item_search;
    Menu search_menu;
    ActionBar actionBar;
    String actionBarTitle;
    String keyname;
    String data_source;
    int data_source_type;
    /**
     * Raw list from the "filter" extra. Only its String entries are read, as contact group names
     * or channel type names in ExecuteSearchQuery.
     */
    ArrayList filter = new ArrayList();

    /**
     * While the search toolbar is shown, back only hides it. Otherwise the press is logged and
     * handled normally.
     */
    @Override
    public void onBackPressed() {
        if (searchtollbar.getVisibility() == View.VISIBLE) {
            ViewExtensionsKt.circleReveal(searchtollbar, 1, true, false);
        } else {
            ActionsUtils.sourceAction(cliqUser, "Native select", "mainAction", "Back");
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. setSearchtoolbar must run before initializeList, because the first
     * search reads the query text through search_menu and item_search. initHandlers must also run
     * before it, because that first search can post to contactHandler, chatHandler or
     * channelHandler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forms_native_select);
        cliqUser = CommonUtil.getCurrentUser(FormsNativeSelectActivity.this);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        srchlayout = (LinearLayout) findViewById(R.id.srchlayout);
        emptystate_search = (LinearLayout) findViewById(R.id.emptystate_search);
        setSupportActionBar(toolbar);
        ViewUtil.setTypeFace(cliqUser, toolbar);
        setSearchtoolbar();
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        forms_native_recyclerview = (RecyclerView) findViewById(R.id.forms_native_recyclerview);
        // With no item animator, notifyItemChanged on a toggled row redraws it without an
        // animation.
        forms_native_recyclerview.setItemAnimator(null);
        bottomparentview = (CardView) findViewById(R.id.multiselectbtm);
        bottomparentview.setVisibility(View.GONE);

        selectedviewsholder = (LinearLayout) findViewById(R.id.shapeLayout);
        forwardbutton = (ImageButton) findViewById(R.id.forwardactionbutton);
        forwardbutton.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_ATOP);
        myOnClickListener = new MyOnClickListener();
        // getExtras must be non-null here, or every read below throws.
        Bundle intent = getIntent().getExtras();
        isNativeSelectMultiple = intent.getBoolean("isNativeSelectMultiple");
        textViewindex = intent.getInt("textViewindex");
        keyname = intent.getString("keyname");
        data_source_type = intent.getInt("data_source_type");
        data_source = intent.getString("data_source");
        if (intent.containsKey("filter")) {
            filter = intent.getParcelableArrayList("filter");
        }

        isOnChange = intent.getBoolean("isOnChange");
        if(intent.containsKey("max_selections")) {
            max_selections = intent.getInt("max_selections");
        }
        selected_native_select_ids = intent.getStringArrayList("selected_native_select_ids");
        selected_native_select_titles = intent.getStringArrayList("selected_native_select_titles");
        selected_native_select_positions = intent.getIntegerArrayList("selected_native_select_positions");
        // data_source must be non-empty, since its first character is upper-cased for the title.
        // For example, "channels" becomes "Channels".
        actionBarTitle = data_source.substring(0,1).toUpperCase() + data_source.substring(1);
        actionBar.setTitle(actionBarTitle);
        initHandlers();
        initializeList();
        refreshTheme(false);
        // Registered after the list is built, and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(FormsNativeSelectActivity.this).registerReceiver(searchreceiver, new IntentFilter("search"));
        // Preselections are restored only in multi-select mode, and ids and titles must have the
        // same length. Positions are optional; without them each entry keeps position 0. Each id
        // gets a chip tagged with its id and title, and the bottom card is shown even when the
        // list is empty. Restored entries store data_source_type as their type.
        if (selected_native_select_ids != null && isNativeSelectMultiple) {
            for (int i=0; i<selected_native_select_ids.size(); i++) {
                String id = selected_native_select_ids.get(i);
                String title = selected_native_select_titles.get(i);
                MultiSelectionObject multiSelectionObject;
                if (selected_native_select_positions != null) {
                    multiSelectionObject = new MultiSelectionObject(id, data_source_type, title, selected_native_select_positions.get(i));
                } else {
                    multiSelectionObject = new MultiSelectionObject(id, data_source_type, title);
                }
                selectionObjectHashMap.put(id, multiSelectionObject);
                FrameLayout layout = MemberLayoutUtil.getLayout(cliqUser, this, id, title, true, null);
                layout.setTag(id);
                layout.setTag(R.id.tag_key, title);
                layout.setOnClickListener(view -> removeSelectedViewOnClick(this, id, view));
                // This cast needs the chip's first child to be a RelativeLayout inside a
                // FrameLayout. Its left margin spaces the chips 10 dp apart.
                FrameLayout.LayoutParams layoutparams=(FrameLayout.LayoutParams)((RelativeLayout) layout.getChildAt(0)).getLayoutParams();
                layoutparams.leftMargin= ViewUtil.dpToPx(10);
                selectedviewsholder.addView(layout);
            }
            bottomparentview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click target for restored chips, which use a lambda rather than the inner listener that
     * addorRemoveMember attaches.
     */
    static void removeSelectedViewOnClick(FormsNativeSelectActivity activity, String id, View view) {
        activity.removeSelectedView(id);
    }

    /**
     * Removes the chip tagged with the id, drops the selection and redraws the row at the stored
     * position so its check mark clears. addorRemoveMember then updates the title count and hides
     * the card when nothing is left. All four types take the same path.
     */
    private void removeSelectedView(String id) {
        if (id != null) {
            View view1 = selectedviewsholder.findViewWithTag(id);
            selectedviewsholder.removeView(view1);
            MultiSelectionObject multiObject = selectionObjectHashMap.get(id);
            if (multiObject != null) {
                if (multiObject.getType() == MultiSelectionObject.Types.CONTACT) {
                    selectionObjectHashMap.remove(id);
                    forms_native_adapter.notifyItemChanged(multiObject.position);
                } else if (multiObject.getType() == MultiSelectionObject.Types.CHANNEL) {
                    selectionObjectHashMap.remove(id);
                    forms_native_adapter.notifyItemChanged(multiObject.position);
                } else if (multiObject.getType() == MultiSelectionObject.Types.ORGGROUP) {
                    selectionObjectHashMap.remove(id);
                    forms_native_adapter.notifyItemChanged(multiObject.position);
                } else if (multiObject.getType() == MultiSelectionObject.Types.CHAT) {
                    selectionObjectHashMap.remove(id);
                    forms_native_adapter.notifyItemChanged(multiObject.position);
                }
            }
            addorRemoveMember(id, multiObject.getTitle(), true, null, multiObject.getPosition());
        }
    }

    // Clear icon of the search field: empties the query and submits it.
    static void clearSearchQuery(SearchView mSearchView, View view) {
        mSearchView.setQuery("", true);
    }

    /**
     * Sets up the Done button and four handlers created on the calling thread. Each fetch handler
     * is posted to with what set to 1 after a one-second delay. Because removeMessages(1) runs
     * before each post, only the latest query stays pending.
     */
    private void initHandlers() {
        forwardbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionsUtils.sourceMainAction(cliqUser, "Native select", "Done");
                if(isSendClicked()){
                    return;
                }
                // An empty selection makes Done do nothing. With max_selections 2 and three items
                // chosen, 3 > 2 shows a toast; with -1 any count is accepted and the result is
                // returned.
                if (selectionObjectHashMap.size() > 0) {
                    if(selectionObjectHashMap.size() > max_selections && max_selections != -1){
                        ViewUtil.showToastMessage(FormsNativeSelectActivity.this, getResources().getString(R.string.consents_form_select_maxexceed, max_selections));
                    } else {
                        setSendClicked();
                        closeIntent();
                    }
                }
            }
        });

        contactHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                String s = b.getString("msg");
                // When parseSearchString returns null, the fetch ends before anything is recorded
                // in loadlist.
                s = (Search.getInstance().parseSearchString(s));
                if (s == null) {
                    return;
                }
                // Recording Contact here keeps the empty state from showing until the
                // "contactsrch" broadcast removes the entry.
                if (!loadlist.containsKey(Loader.Contact)) {
                    loadlist.put(Loader.Contact, Loader.Contact);
                }
                new GetORGUsersInfoUtil().execute(cliqUser, null, s, null, true);

            }
        };
        chatHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                String s = b.getString("msg");
                s = (Search.getInstance().parseSearchString(s));


                if (s == null) {
                    return;
                }
                if (!loadlist.containsKey(Loader.Chat)) {
                    loadlist.put(Loader.Chat, Loader.Chat);
                }
                com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil.INSTANCE.searchChatByText(cliqUser, s, null, null);
            }
        };
        channelHandler = new Handler() {
            public void handleMessage(Message msg) {
                Bundle b = msg.getData();
                String s = b.getString("msg");
                s = (Search.getInstance().parseSearchString(s));
                if (s == null) {
                    return;
                }
                if (!loadlist.containsKey(Loader.Channel)) {
                    loadlist.put(Loader.Channel, Loader.Channel);
                }
                ChannelServiceUtil.fetchChannels(cliqUser, s,null,null);
            }
        };

        // Runs the second local pass that the receiver schedules once all fetches have finished.
        // It passes a single parameter, so ExecuteSearchQuery checks the empty state afterwards,
        // and it carries any zuidlist along.
        srchhandler = new Handler() {
            public void handleMessage(Message msg) {

                Bundle bundle = msg.getData();
                String searchtext = bundle.getString("search");
                String zuidlist = null;
                if (bundle.containsKey("zuidlist")) {
                    zuidlist = bundle.getString("zuidlist");
                }
                // escape quotes the same way querydata does before the text reaches the SQL queries
                if (searchtext != null) {
                    searchtext = searchtext.replace("'", "''");
                }
                try {
                    executeSearchTask(searchtext, zuidlist, false);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        };
    }

    /**
     * Builds the adapter with four sections in the fixed order user, chat, channel, org group, the
     * same order in which ExecuteSearchQuery delivers cursors. It then runs the first search with
     * the current query text.
     */
    private void initializeList() {
        hideorShowClear(false);
        emptystate_search.setVisibility(View.GONE);
        forms_native_recyclerview.setVisibility(View.VISIBLE);
        ArrayList<GlobalSearchConstants> list = new ArrayList<>();
        GlobalSearchConstants gso = new GlobalSearchConstants(SearchType.USER.ordinal());
        list.add(gso);
        gso = new GlobalSearchConstants(SearchType.CHAT.ordinal());
        list.add(gso);
        gso = new GlobalSearchConstants(SearchType.CHANNEL.ordinal());
        list.add(gso);
        gso = new GlobalSearchConstants(SearchType.ORG_GROUPS.ordinal());
        list.add(gso);

        forms_native_recyclerview.setLayoutManager(new CustomLinearLayoutManager(this));
        forms_native_adapter = new ForwardAdapter(cliqUser, this, list, myOnClickListener,true);
        forms_native_adapter.setIsadd(isNativeSelectMultiple, selectionObjectHashMap, true, data_source_type);
        forms_native_recyclerview.setAdapter(forms_native_adapter);
        callsearch();

    }

    /**
     * Acts on "search" broadcasts only while the search toolbar is visible. The "message" extra
     * names the fetch that finished, and its Loader is removed from loadlist. For "contactsrch",
     * the "zuidlist" extra is kept only when the broadcast's "msg" equals the current query,
     * ignoring case.
     */
    private final BroadcastReceiver searchreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bd = intent.getExtras();
            try {
                if (searchtollbar.getVisibility() != View.VISIBLE) {
                    return;
                }
                if (bd == null || !bd.containsKey("message")) {
                    return;
                }
                // msg is the query the broadcast belongs to; message is the kind of fetch that
                // finished.
                String cursearchtext = bd.getString("msg");
                String msg = bd.getString("message");
                String zuids = null;
                if (msg.equalsIgnoreCase("chatsrch")) {

                    loadlist.remove(Loader.Chat);
                } else if (msg.equalsIgnoreCase("channelsrch")) {
                    loadlist.remove(Loader.Channel);
                } else if (msg.equalsIgnoreCase("contactsrch")) {
                    try {
                        if (cursearchtext != null) {
                            if (cursearchtext.equalsIgnoreCase(getSearchViewText())) {
                                zuids = bd.getString("zuidlist");
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                    loadlist.remove(Loader.Contact);
                } else if (msg.equalsIgnoreCase("orggroupsrch")) {
                    loadlist.remove(Loader.OrgGroup);
                }
                Message message = srchhandler.obtainMessage();
                message.what = 1;
                Bundle messagebundle = new Bundle();
                messagebundle.putString("search", getSearchViewText());
                if (zuids != null) {
                    messagebundle.putString("zuidlist", zuids);
                }
                message.setData(messagebundle);
                // Pending reruns are dropped first, so broadcasts arriving close together collapse
                // into at most one queued rerun.
                srchhandler.removeMessages(1);
                // A broadcast for an older query, or one that arrives while other fetches are
                // still pending, only updates loadlist.
                if (cursearchtext != null && cursearchtext.equalsIgnoreCase(getSearchViewText())) {
                    if (loadlist.isEmpty()) {
                        srchhandler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    };

    /**
     * Cancels the last query task before starting a new one. With isonstarted true, a second
     * "true" parameter lets the task schedule remote fetches. Without it, the task runs local
     * queries only and then checks the empty state.
     */
    private void executeSearchTask(String searchtext, String zuid, boolean isonstarted) {
        executeSearchQuery.cancel(true);
        executeSearchQuery = new ExecuteSearchQuery(zuid);
        if (isonstarted) {
            executeAsyncTask(Loader.SEARCH, executeSearchQuery, searchtext, "true");
        } else {
            executeAsyncTask(Loader.SEARCH, executeSearchQuery, searchtext);
        }
    }

    /**
     * Every row type follows one pattern. In multi-select mode it toggles the map entry, redraws
     * the row, takes a bitmap from the avatar for the chip and calls addorRemoveMember with
     * isremove true if the item was already selected. In single-select mode it records the item if
     * absent and returns at once through closeIntent.
     */
    public class MyOnClickListener extends SearchItemClickListener {

        @Override
        public void onClick(View view) {
            // The tag must be the Integer adapter position. The same position is stored in the
            // selection so the row can be redrawn later.
            final int position = (int) view.getTag();
            GlobalSearchObject adapteritem = forms_native_adapter.getItem(position);
            RecyclerView.ViewHolder holder = forms_native_recyclerview.getChildViewHolder(view);
            if (adapteritem instanceof GlobalSearchUserObject) {
                GlobalSearchUserObject globalSearchUserObj = (GlobalSearchUserObject) adapteritem;
                String zuid = globalSearchUserObj.getZuId();
                String dispname = globalSearchUserObj.getDName();
                boolean alreadyselected = selectionObjectHashMap.containsKey(zuid);
                Bitmap bitmap;
                // The current user's own row is titled with the localized "you" string instead of
                // the display name.
                if (zuid != null && zuid.equals(getCliqUser().getZuid())) {
                    dispname = getString(R.string.chat_sender_you);
                }
                if (isMultiSelect()) {
                    if (alreadyselected) {
                        selectionObjectHashMap.remove(zuid);
                    } else {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(zuid, MultiSelectionObject.Types.CONTACT, dispname, position);
                        selectionObjectHashMap.put(zuid, multiSelectionObject);
                    }
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.UserSearchViewHolder uh = (ForwardAdapter.UserSearchViewHolder) holder;
                    // TextDrawable and TransitionDrawable are rendered to a bitmap, and
                    // RoundImageDrawable exposes its own bitmap. Any other drawable must be a
                    // BitmapDrawable for the cast to succeed.
                    if (uh.contactphoto.getDrawable() instanceof TextDrawable || uh.contactphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(uh.contactphoto.getDrawable());
                    } else {
                        if (uh.contactphoto.getDrawable() instanceof RoundImageDrawable) {
                            RoundImageDrawable roundImageDrawable = (RoundImageDrawable) uh.contactphoto.getDrawable();
                            bitmap = roundImageDrawable.getBitmap();
                        } else {
                            BitmapDrawable drawable = (BitmapDrawable) uh.contactphoto.getDrawable();
                            bitmap = drawable.getBitmap();
                        }
                    }
                    addorRemoveMember(zuid, dispname, alreadyselected, bitmap, position);
                } else {
                    if (!alreadyselected) {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(zuid, MultiSelectionObject.Types.CONTACT, dispname, position);
                        selectionObjectHashMap.put(zuid, multiSelectionObject);
                    }
                    closeIntent();
                }
            } else if (adapteritem instanceof GlobalSearchChannelObject) {
                GlobalSearchChannelObject globalSearchChannelObject = (GlobalSearchChannelObject) adapteritem;
                // With data_source_type 2, channels are identified by chat id; otherwise by the id
                // from getOcId.
                String id = data_source_type == 2 ? globalSearchChannelObject.getChatId() : globalSearchChannelObject.getOcId();
                String name = globalSearchChannelObject.getName();
                boolean alreadyselected = selectionObjectHashMap.containsKey(id);
                if (isMultiSelect()) {
                    if (alreadyselected) {
                        selectionObjectHashMap.remove(id);
                    } else {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.CHANNEL, name, position);
                        selectionObjectHashMap.put(id, multiSelectionObject);
                    }
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.ChannelSearchViewHolder ch = (ForwardAdapter.ChannelSearchViewHolder) holder;
                    Bitmap bitmap;
                    if (ch.channelphoto.getDrawable() instanceof TextDrawable || ch.channelphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(ch.channelphoto.getDrawable());
                    } else {
                        if (ch.channelphoto.getDrawable() instanceof RoundImageDrawable) {
                            RoundImageDrawable roundImageDrawable = (RoundImageDrawable) ch.channelphoto.getDrawable();
                            bitmap = roundImageDrawable.getBitmap();
                        } else {
                            BitmapDrawable drawable = (BitmapDrawable) ch.channelphoto.getDrawable();
                            bitmap = drawable.getBitmap();
                        }
                    }
                    addorRemoveMember(id, name, alreadyselected, bitmap, position);
                } else {
                    if (!alreadyselected) {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.CHAT, name, position);
                        selectionObjectHashMap.put(id, multiSelectionObject);
                    }
                    closeIntent();
                }
            }  else if (adapteritem instanceof FormsNativeSearchOrgGroupObject) {
                FormsNativeSearchOrgGroupObject FormsNativeSearchOrgGroupObject = (FormsNativeSearchOrgGroupObject) adapteritem;
                String id = FormsNativeSearchOrgGroupObject.getOrgGroupId();
                String name = FormsNativeSearchOrgGroupObject.getOrgGroupName();
                boolean alreadyselected = selectionObjectHashMap.containsKey(id);
                if (isMultiSelect()) {
                    if (alreadyselected) {
                        selectionObjectHashMap.remove(id);
                    } else {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.ORGGROUP, name, position);
                        selectionObjectHashMap.put(id, multiSelectionObject);
                    }
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.OrgGroupSearchViewHolder oh = (ForwardAdapter.OrgGroupSearchViewHolder) holder;
                    Bitmap bitmap;
                    if (oh.orggroupphoto.getDrawable() instanceof TextDrawable || oh.orggroupphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(oh.orggroupphoto.getDrawable());
                    } else {
                        if (oh.orggroupphoto.getDrawable() instanceof RoundImageDrawable) {
                            RoundImageDrawable roundImageDrawable = (RoundImageDrawable) oh.orggroupphoto.getDrawable();
                            bitmap = roundImageDrawable.getBitmap();
                        } else {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) oh.orggroupphoto.getDrawable();
                            bitmap = bitmapDrawable.getBitmap();
                        }
                    }
                    addorRemoveMember(id, name, alreadyselected, bitmap, position);
                } else {
                    if (!alreadyselected) {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.ORGGROUP, name, position);
                        selectionObjectHashMap.put(id, multiSelectionObject);
                    }
                    closeIntent();
                }
            } else if (adapteritem instanceof GlobalSearchChatObject) {
                final GlobalSearchChatObject globalSearchChatObject = (GlobalSearchChatObject) adapteritem;
                String id = globalSearchChatObject.getChatId();
                String name = globalSearchChatObject.getTitle();
                boolean alreadyselected = selectionObjectHashMap.containsKey(id);
                if (isMultiSelect()) {
                    if (alreadyselected) {
                        selectionObjectHashMap.remove(id);
                    } else {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.CHAT, name, position);
                        selectionObjectHashMap.put(id, multiSelectionObject);
                    }
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.ChatSearchViewHolder ch = (ForwardAdapter.ChatSearchViewHolder) holder;
                    Bitmap bitmap;
                    if (ch.historyphoto.getDrawable() instanceof TextDrawable || ch.historyphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(ch.historyphoto.getDrawable());
                    } else {
                        if (ch.historyphoto.getDrawable() instanceof RoundImageDrawable) {
                            RoundImageDrawable roundImageDrawable = (RoundImageDrawable) ch.historyphoto.getDrawable();
                            bitmap = roundImageDrawable.getBitmap();
                        } else {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) ch.historyphoto.getDrawable();
                            bitmap = bitmapDrawable.getBitmap();
                        }
                    }
                    addorRemoveMember(id, name, alreadyselected, bitmap, position);
                } else {
                    if (!alreadyselected) {
                        MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.CHAT, name, position);
                        selectionObjectHashMap.put(id, multiSelectionObject);
                    }
                    closeIntent();
                }
            }
        }

        /**
         * In multi-select mode a long press only adds. put overwrites an existing entry, and a
         * chip is added only when the item was not already selected, so a second long press still
         * leaves one chip. It returns true to consume the press. In single-select mode, or for any
         * other row type, it returns false.
         */
        @Override
        public boolean onLongClick(View view) {
            final int position = (int) view.getTag();
            GlobalSearchObject adapteritem = forms_native_adapter.getItem(position);
            RecyclerView.ViewHolder holder = forms_native_recyclerview.getChildViewHolder(view);
            if (adapteritem instanceof GlobalSearchUserObject) {
                GlobalSearchUserObject globalSearchUserObj = (GlobalSearchUserObject) adapteritem;
                if (isMultiSelect()) {
                    String zuid = globalSearchUserObj.getZuId();
                    String dispname = globalSearchUserObj.getDName();
                    boolean alreadyselected = selectionObjectHashMap.containsKey(zuid);
                    MultiSelectionObject multiSelectionObject = new MultiSelectionObject(zuid, MultiSelectionObject.Types.CONTACT, dispname, position);
                    selectionObjectHashMap.put(zuid, multiSelectionObject);
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.UserSearchViewHolder uh = (ForwardAdapter.UserSearchViewHolder) forms_native_recyclerview.getChildViewHolder(view);
                    Bitmap bitmap;
                    if (uh.contactphoto.getDrawable() instanceof TextDrawable || uh.contactphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(uh.contactphoto.getDrawable());
                    } else if (uh.contactphoto.getDrawable() instanceof RoundImageDrawable) {
                        RoundImageDrawable roundImageDrawable = (RoundImageDrawable) uh.contactphoto.getDrawable();
                        bitmap = roundImageDrawable.getBitmap();
                    } else {
                        BitmapDrawable drawable = (BitmapDrawable) uh.contactphoto.getDrawable();
                        bitmap = drawable.getBitmap();
                    }
                    if (!alreadyselected) {
                        addorRemoveMember(zuid, dispname, alreadyselected, bitmap, position);
                    }
                    return true;
                }
            } else if (adapteritem instanceof GlobalSearchChannelObject) {
                GlobalSearchChannelObject globalSearchChannelObject = (GlobalSearchChannelObject) adapteritem;
                String id = data_source_type == 2 ? globalSearchChannelObject.getChatId() : globalSearchChannelObject.getOcId();
                String name = globalSearchChannelObject.getName();
                boolean alreadyselected = selectionObjectHashMap.containsKey(id);
                if (isMultiSelect()) {
                    MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.CHANNEL, name, position);
                    selectionObjectHashMap.put(id, multiSelectionObject);
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.ChannelSearchViewHolder ch = (ForwardAdapter.ChannelSearchViewHolder) holder;
                    Bitmap bitmap;
                    if (ch.channelphoto.getDrawable() instanceof TextDrawable || ch.channelphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(ch.channelphoto.getDrawable());
                    } else if (ch.channelphoto.getDrawable() instanceof RoundImageDrawable) {
                        RoundImageDrawable roundImageDrawable = (RoundImageDrawable) ch.channelphoto.getDrawable();
                        bitmap = roundImageDrawable.getBitmap();
                    } else {
                        BitmapDrawable drawable = (BitmapDrawable) ch.channelphoto.getDrawable();
                        bitmap = drawable.getBitmap();
                    }
                    if (!alreadyselected) {
                        addorRemoveMember(id, name, alreadyselected, bitmap, position);
                    }
                    return true;
                }
            } else if (adapteritem instanceof FormsNativeSearchOrgGroupObject) {
                FormsNativeSearchOrgGroupObject FormsNativeSearchOrgGroupObject = (FormsNativeSearchOrgGroupObject) adapteritem;
                String id = FormsNativeSearchOrgGroupObject.getOrgGroupId();
                String name = FormsNativeSearchOrgGroupObject.getOrgGroupName();
                boolean alreadyselected = selectionObjectHashMap.containsKey(id);
                if (isMultiSelect()) {
                    MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.ORGGROUP, name, position);
                    selectionObjectHashMap.put(id, multiSelectionObject);
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.OrgGroupSearchViewHolder oh = (ForwardAdapter.OrgGroupSearchViewHolder) holder;
                    Bitmap bitmap;
                    if (oh.orggroupphoto.getDrawable() instanceof TextDrawable || oh.orggroupphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(oh.orggroupphoto.getDrawable());
                    } else if (oh.orggroupphoto.getDrawable() instanceof RoundImageDrawable) {
                        RoundImageDrawable roundImageDrawable = (RoundImageDrawable) oh.orggroupphoto.getDrawable();
                        bitmap = roundImageDrawable.getBitmap();
                    } else {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) oh.orggroupphoto.getDrawable();
                        bitmap = bitmapDrawable.getBitmap();
                    }
                    if (!alreadyselected) {
                        addorRemoveMember(id, name, alreadyselected, bitmap, position);
                    }
                    return true;
                }
            } else if (adapteritem instanceof GlobalSearchChatObject) {
                GlobalSearchChatObject globalSearchChatObject = (GlobalSearchChatObject) adapteritem;
                String id = globalSearchChatObject.getChatId();
                String name = globalSearchChatObject.getTitle();
                boolean alreadyselected = selectionObjectHashMap.containsKey(id);
                if (isMultiSelect()) {
                    MultiSelectionObject multiSelectionObject = new MultiSelectionObject(id, MultiSelectionObject.Types.CHAT, name, position);
                    selectionObjectHashMap.put(id, multiSelectionObject);
                    forms_native_adapter.notifyItemChanged(position);
                    ForwardAdapter.ChatSearchViewHolder ch = (ForwardAdapter.ChatSearchViewHolder) holder;
                    Bitmap bitmap;
                    if (ch.historyphoto.getDrawable() instanceof TextDrawable || ch.historyphoto.getDrawable() instanceof TransitionDrawable) {
                        bitmap = ImageUtils.INSTANCE.drawableToBitmap(ch.historyphoto.getDrawable());
                    } else if (ch.historyphoto.getDrawable() instanceof RoundImageDrawable) {
                        RoundImageDrawable roundImageDrawable = (RoundImageDrawable) ch.historyphoto.getDrawable();
                        bitmap = roundImageDrawable.getBitmap();
                    } else {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) ch.historyphoto.getDrawable();
                        bitmap = bitmapDrawable.getBitmap();
                    }
                    if (!alreadyselected) {
                        addorRemoveMember(id, name, alreadyselected, bitmap, position);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * params[0] is the escaped query. A second parameter of any value enables remote fetch
     * scheduling. A single parameter sets ischeckempty, so onPostExecute settles the loaders and
     * the empty state.
     */
    public class ExecuteSearchQuery extends AsyncTask<String, Void, Void> {

        String msg;
        /**
         * The zuid list string passed from the receiver, separate from the activity's
         * executionlist table.
         */
        String executionlist;
        private boolean ischeckempty = false;

        public ExecuteSearchQuery(String executionlist) {
            this.executionlist = executionlist;
        }

        @Override
        public Void doInBackground(String... params) {
            // Two parameters mark the first pass from querydata; one parameter marks the rerun
            // from srchhandler.
            msg = params[0];
            if (params.length <= 1) {
                ischeckempty = true;
            }
            Cursor queryCursor = null;
            Cursor channelCursor = null;
            Cursor historyCursor = null;
            Cursor orggroupCursor = null;
            Boolean needcontact = false;
            Boolean needHistory = false;
            Boolean needChannel = false;
            Boolean needOrggroup = false;
            // Data source types pick the tables: 1 means contacts, 2 means channels and chat
            // history, 3 means channels, and 4 means org groups. Any other value queries nothing
            // and yields four null cursors.
            needcontact = data_source_type == 1;
            if (data_source_type == 3 || data_source_type == 2) {
                needChannel = true;
            }
            if (data_source_type == 2) {
                needHistory = true;
            }
            needOrggroup = data_source_type == 4;

            if (needcontact) {
                boolean isColleague = false;
                boolean isContact = false;
                // Filter entries "colleagues" and "contacts", in any case, set the flags passed to
                // the contact query. With no matching entry, both stay false.
                if(filter != null){
                    for(Object item: filter){
                        if(item instanceof String ){
                            String gropuSource = (String)item;
                            isColleague |= gropuSource.equalsIgnoreCase("colleagues");
                            isContact |= gropuSource.equalsIgnoreCase("contacts");
                        }
                    }
                }
                queryCursor = ChatServiceUtil.getContactFilterQuery(getCliqUser(), "*," + SearchType.USER.ordinal() + " as gstype", msg, msg, null, null, false, 50, null, isContact, isColleague);
                // Fewer than five local contacts schedules a remote lookup one second later and
                // shows the loader. A null cursor schedules nothing.
                if (params.length > 1) {
                    if(queryCursor != null && queryCursor.getCount() < 5){
                        toggleSearchLoader(true);
                        Message message = contactHandler.obtainMessage();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", msg);
                        message.setData(bundle);
                        contactHandler.removeMessages(1);
                        contactHandler.sendMessageDelayed(message, 1000);
                    }
                }
                ArrayList<String> list = null;
                if(executionlist != null){
                    // The zuid list string is turned back into a list. It marks those contacts as
                    // selected in the adapter, but only while the search field still shows the
                    // text held by the Search object.
                    list = (ArrayList<String>) HttpDataWraper.getObject(executionlist);
                }
               if(FormsNativeSelectActivity.this.getSearchViewText().equalsIgnoreCase(getSearchObj().getSearchText())){
                 if(msg != null && list != null){
                   forms_native_adapter.updateContactSelectionList(list);
                 }
               }
            }
            // Builds a quoted, parenthesised id list from the contact cursor; for example, zuids a
            // and b give "('a','b')". The history query can then leave out chats whose
            // ACTPARTSENDERID is in that list. queryCursor is non-null only when contacts were
            // queried above.
            if (needHistory) {
                String idList = "";
                if (queryCursor != null) {
                    while (queryCursor.moveToNext()) {
                        String zuid = queryCursor.getString(queryCursor.getColumnIndex("ZUID"));
                        if (idList.isEmpty()) {
                            idList = idList + "'" + zuid + "'";
                        } else {
                            idList = idList + ",'" + zuid + "'";
                        }
                    }

                    if (!idList.isEmpty()) {
                        idList = "(" + idList + ")";
                    }
                    // Rewinds to before the first row, so the adapter later reads the cursor from
                    // its start rather than from the end this loop reached.
                    queryCursor.moveToPosition(-1);
                }
                historyCursor = refreshHistoryQuery(msg, idList);
                // Fewer than five chats schedules a remote chat search, but only when the parsed
                // query is non-null.
                if(historyCursor != null && historyCursor.getCount() < 5){
                    if (params.length > 1) {
                        if(getSearchObj().parseSearchString(msg) != null){
                            toggleSearchLoader(true);
                            Message message = chatHandler.obtainMessage();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", msg);
                            message.setData(bundle);
                            chatHandler.removeMessages(1);
                            chatHandler.sendMessageDelayed(message, 1000);
                        }
                    }
                }
            }
            if (needChannel) {
                // Maps filter names to channel type codes: "organization" 1, "team" 2, "private" 3
                // and "external" 4. Matching is case-sensitive and other names are skipped, so an
                // empty list is passed when nothing matches.
                ArrayList<Integer> channelTypes = new ArrayList<>();
                if(filter != null){
                    for(Object item: filter){
                        if(item instanceof String){
                            int channelType = 0;
                            String key = (String) item;
                            switch (key){
                                case "organization":
                                    channelType = 1;
                                    break;
                                case "team":
                                    channelType = 2;
                                    break;
                                case "private":
                                    channelType = 3;
                                    break;
                                case "external":
                                    channelType = 4;
                                    break;
                            }
                            if(channelType != 0){
                                channelTypes.add(channelType);
                            }
                        }
                    }
                }
                channelCursor = refreshChannelQuery(msg, channelTypes);
                if(params.length > 1){
                    // The channel threshold includes five itself, unlike the contact and chat
                    // checks. The handler receives the parsed query rather than the raw text.
                    if(channelCursor != null && channelCursor.getCount() <= 5){
                        toggleSearchLoader(true);
                        Message message = channelHandler.obtainMessage();
                        message.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("msg", getSearchObj().parseSearchString(msg));
                        message.setData(bundle);
                        channelHandler.removeMessages(1);
                        channelHandler.sendMessageDelayed(message, 1000);
                    }
                }
            }
            if(needOrggroup){
                orggroupCursor = refreshOrgGroupQuery(msg);
            }
            // All four cursors go to the adapter in the fixed order user, chat, channel, org
            // group, with null for any kind that was not queried.
            ArrayList<SearchCursorObject> list = new ArrayList<>();
            SearchCursorObject object = new SearchCursorObject(SearchType.USER.ordinal(), queryCursor, false);
            list.add(object);
            object = new SearchCursorObject(SearchType.CHAT.ordinal(), historyCursor, false);
            list.add(object);
            object = new SearchCursorObject(SearchType.CHANNEL.ordinal(), channelCursor, false);
            list.add(object);
            object = new SearchCursorObject(SearchType.ORG_GROUPS.ordinal(), orggroupCursor, false);
            list.add(object);
            forms_native_adapter.updateCursor(list,true);
            return null;
        }

        /**
         * For a check-empty run whose query is null or contains the Search object's current text,
         * every loader is cleared, so leftover fetches cannot hold back the empty state.
         * checkEmptyState then runs if loadlist is empty. Runs started with the "true" parameter
         * never check here.
         */
        @Override
        public void onPostExecute(Void params) {

            if(msg == null || getSearchObj()== null || getSearchObj().getSearchText() == null || msg.contains(getSearchObj().getSearchText())){
                if(ischeckempty){
                    loadlist.remove(Loader.Contact);
                    loadlist.remove(Loader.Chat);
                    loadlist.remove(Loader.Channel);
                    loadlist.remove(Loader.OrgGroup);
                }
            }

            if (ischeckempty) {
                if (loadlist.size() == 0) {
                    checkEmptyState();
                }
            }

        }
    }

    /**
     * The empty layout replaces the list only when the adapter has no items and no search items
     * and no fetch is pending. Otherwise the list is shown, and the loader is hidden once loadlist
     * is empty.
     */
    public void checkEmptyState() {
        if (forms_native_adapter != null && forms_native_adapter.getItemCount() == 0 && forms_native_adapter.getSearchitemCount() == 0 && loadlist.isEmpty()) {
            emptystate_search.setVisibility(View.VISIBLE);
            forms_native_recyclerview.setVisibility(View.GONE);
            toggleSearchLoader(false);
        } else {
            if (loadlist.isEmpty()) {
                toggleSearchLoader(false);
            }
            forms_native_recyclerview.setVisibility(View.VISIBLE);
            emptystate_search.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels every tracked task not already cancelled, then empties the table. Exceptions are
     * only logged.
     */
    public void clearAllTasks() {
        try {
            for (Enumeration<AsyncTask> e = executionlist.elements(); e.hasMoreElements(); ) {
                AsyncTask o = e.nextElement();
                if (!o.isCancelled()) {
                    o.cancel(true);
                }
            }
            executionlist.clear();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Any running task for the same Loader is cancelled first, and the new task is stored under
     * that Loader before it executes.
     */
    public void executeAsyncTask(Loader loader, AsyncTask task, String... parms) {
        if (executionlist.containsKey(loader)) {
            AsyncTask old = executionlist.get(loader);
            if (!old.isCancelled()) {
                old.cancel(true);
                executionlist.remove(old);
            }
        }
        executionlist.put(loader, task);
        task.execute(parms);
    }

    /**
     * Opens the search toolbar with a circle reveal, sizes the field to the device width, recolors
     * it and forces the soft keyboard up. Failures are logged, and the search stays as it was.
     */
    public void expandSearch() {
        try {
            item_search.expandActionView();
            SearchView srch = (SearchView) item_search.getActionView();
            srch.setMaxWidth(DeviceConfig.getDeviceWidth());
            ViewUtil.setCursorColor(cliqUser, srch);
            EditText searchHintText = (EditText) srch.findViewById(R.id.search_src_text);
            searchHintText.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview));
            srch.findViewById(R.id.search_plate).setBackgroundColor(ViewUtil.getAttributeColor(this, R.attr.chat_drawable_toolbar_fill));
            ViewExtensionsKt.circleReveal(searchtollbar, 1, false, true);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Joins the chat ids of the adapter's chat rows into a quoted SQL list; for example, ids c1
     * and c2 give "('c1','c2')". Null ids are skipped, and an empty string is returned when there
     * are none.
     */
    public String getChatListChidList() {
        String chatids = "";
        try {
            int count = forms_native_adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                GlobalSearchObject chatobj = forms_native_adapter.getItem(i);
                if (chatobj instanceof GlobalSearchChatObject) {
                    String temp = ((GlobalSearchChatObject) chatobj).getChatId();
                    if (chatids.trim().length() == 0) {
                        if (temp != null) {
                            chatids = "'" + temp + "'";
                        }
                    } else {
                        if (temp != null) {
                            chatids = chatids + ",'" + temp + "'";
                        }
                    }
                }
            }
            if (chatids.trim().length() > 0) {
                chatids = "(" + chatids + ")";
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return chatids;
    }

    /**
     * Returns null when the menu is not yet built or the lookup throws, so callers must allow for
     * null.
     */
    public String getSearchViewText() {
        try {
            SearchView mSearchView = (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();
            EditText s = (EditText) mSearchView.findViewById(R.id.search_src_text);
            return s.getText().toString();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Posts to the UI thread, so it can be called from a background thread. The clear button is
     * not shown while the loader is visible, so the two never appear together.
     */
    public void hideorShowClear(boolean state) {
        try {
            SearchView srch = (SearchView) item_search.getActionView();
            ProgressBar progress = (ProgressBar) srch.findViewById(R.id.search_loader_btn);
            ImageView s = (ImageView) srch.findViewById(R.id.search_close_btn);
            if (state) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progress.getVisibility() != View.VISIBLE) {
                            s.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        s.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Replaces the stock close button with a custom layout holding search_loader_btn and a new
     * search_close_btn; the later findViewById calls find the inflated views. Tapping the loader
     * hides it, tapping clear empties the query, and every text change or submit runs callsearch.
     */
    public void initSearchView() {
        SearchView mSearchView = (SearchView) search_menu.findItem(R.id.action_filter_search).getActionView();

        mSearchView.setSubmitButtonEnabled(false);
        LinearLayout searchPlate = (LinearLayout) mSearchView.findViewById(R.id.search_plate);
        ImageView closeButton = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
        searchPlate.removeView(closeButton);
        // replaces the default close button with the custom close button and loader
        searchPlate.addView(View.inflate(this, R.layout.customsearchclosebtn, null));
        ProgressBar progressbar = (ProgressBar) mSearchView.findViewById(R.id.search_loader_btn);
        progressbar.getIndeterminateDrawable().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY);
        ImageView clear_image = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
        clear_image.setImageResource(R.drawable.vector_close);
        clear_image.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));
        progressbar.setOnClickListener(view -> toggleSearchLoader(false));
        clear_image.setOnClickListener(view -> clearSearchQuery(mSearchView, view));
        mSearchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        EditText searchHintText = (EditText) mSearchView.findViewById(R.id.search_src_text);
        searchHintText.setHint(getResources().getString(R.string.chat_search_widget_hint));
        searchHintText.setTextColor(ViewUtil.getAttributeColor(this, R.attr.chat_titletextview));
        searchHintText.setHintTextColor(ViewUtil.getAttributeColor(this, R.attr.toolbar_searchview_hint));
        ViewUtil.setCursorColor(searchHintText, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                callsearch();
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                callsearch();
                mSearchView.clearFocus();
                return true;
            }
        });

    }

    /**
     * Builds the search toolbar and stores search_menu and item_search, which getSearchViewText,
     * hideorShowClear and toggleSearchLoader read. The action view is expanded at once and its
     * focus cleared. The expand listener resets the search on collapse.
     */
    public void setSearchtoolbar() {
        searchtollbar = findViewById(R.id.searchtoolbar);
        searchtollbar.inflateMenu(R.menu.menu_search);
        search_menu = searchtollbar.getMenu();
        searchtollbar.setNavigationOnClickListener(view -> ViewExtensionsKt.circleReveal(searchtollbar, 1, true, false));
        // tints the toolbar's private collapse icon through reflection
        try {
            // A missing field or a failed set is only logged, leaving the toolbar's default
            // collapse icon.
            Field collapseIcon = Toolbar.class.getDeclaredField("mCollapseIcon");
            collapseIcon.setAccessible(true);
            Drawable dra = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back);
            if (dra != null) {
                dra.setColorFilter(new PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.MULTIPLY));
                collapseIcon.set(searchtollbar, dra);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        item_search = search_menu.findItem(R.id.action_filter_search);
        item_search.expandActionView();
        final SearchView searchView = (SearchView) item_search.getActionView();
        searchView.clearFocus();
        searchView.setMaxWidth(DeviceConfig.getDeviceWidth());
        item_search.setOnActionExpandListener(new FormsNativeSearchExpandListener(this, searchView));
        initSearchView();
    }

    /**
     * Every query change cancels all tracked tasks before starting a fresh search with the current
     * field text.
     */
    private void callsearch() {
        String searchtext = getSearchViewText();
        clearAllTasks();
        querydata(searchtext);
    }

    /**
     * Gives the Search object and the adapter the raw text before any escaping. A blank or null
     * query clears loadlist. Otherwise single quotes are doubled before the text reaches the SQL
     * in the refresh queries; for example, "O'Neil" becomes "O''Neil".
     */
    private void querydata(String query) {
        getSearchObj().updateData(query);
        forms_native_adapter.updatesrch(query);
        if (query == null || query.trim().isEmpty()) {
            resetQuantifier();
        } else {
            query = query.replace("'", "''");
        }
        executeSearchTask(query, null, true);
    }

    private void resetQuantifier() {
        loadlist.clear();
    }

    /**
     * Posted to the UI thread. true swaps the clear button for the loader. false hides the loader
     * and shows the clear button only when the query has non-blank text.
     */
    public void toggleSearchLoader(boolean state) {
        try {
            SearchView srch = (SearchView) item_search.getActionView();
            ProgressBar progress = (ProgressBar) srch.findViewById(R.id.search_loader_btn);
            ImageView s = (ImageView) srch.findViewById(R.id.search_close_btn);
            if (state) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.VISIBLE);
                        s.setVisibility(View.GONE);
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.GONE);
                        if (srch == null || srch.getQuery() == null || srch.getQuery().toString().trim().length() == 0) {
                            s.setVisibility(View.GONE);
                        } else {
                            s.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Callers change selectionObjectHashMap before calling, so the title shows the new count, or
     * the data source title when the map is empty. The bottom card is visible exactly while the
     * map is non-empty. isremove drops the chip tagged with the id; otherwise a chip is added
     * carrying id, title and position as tags.
     */
    public void addorRemoveMember(final String id, String title, final boolean isremove, Bitmap bmp, final int pos) {

        if (selectionObjectHashMap.size() == 0) {
            actionBar.setTitle(actionBarTitle);
        } else {
            // For example, three selections give the consents_form_select_title string formatted
            // with 3.
            actionBar.setTitle(getResources().getString(R.string.consents_form_select_title, selectionObjectHashMap.size()));
        }

        try {
            if (bottomparentview.getVisibility() == View.VISIBLE && selectionObjectHashMap.size() == 0) {
                bottomparentview.setVisibility(View.GONE);
            } else if (bottomparentview.getVisibility() == View.GONE && selectionObjectHashMap.size() > 0) {
                bottomparentview.setVisibility(View.VISIBLE);
            }
            if (isremove) {
                View view = selectedviewsholder.findViewWithTag(id);
                selectedviewsholder.removeView(view);
            } else {
                FrameLayout layout = MemberLayoutUtil.getLayout(cliqUser, FormsNativeSelectActivity.this, id, title, true, bmp);
                layout.setTag(id);
                layout.setTag(R.id.tag_key, title);
                layout.setTag(R.id.tag_pos, pos);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A chip click drops the chip and its selection and redraws the row at the
                        // tagged position. It then calls this method again with isremove true to
                        // update the title and the card.
                        if (id != null) {
                            View view1 = selectedviewsholder.findViewWithTag(id);
                            selectedviewsholder.removeView(view1);
                            MultiSelectionObject multiObject = selectionObjectHashMap.get(id);
                            if (multiObject != null) {
                                if (multiObject.getType() == MultiSelectionObject.Types.CONTACT) {
                                    selectionObjectHashMap.remove(id);
                                    forms_native_adapter.notifyItemChanged((int) view.getTag(R.id.tag_pos));
                                } else if (multiObject.getType() == MultiSelectionObject.Types.CHANNEL) {
                                    selectionObjectHashMap.remove(id);
                                    forms_native_adapter.notifyItemChanged((int) view.getTag(R.id.tag_pos));
                                } else if (multiObject.getType() == MultiSelectionObject.Types.ORGGROUP) {
                                    selectionObjectHashMap.remove(id);
                                    forms_native_adapter.notifyItemChanged((int) view.getTag(R.id.tag_pos));
                                } else if (multiObject.getType() == MultiSelectionObject.Types.CHAT) {
                                    selectionObjectHashMap.remove(id);
                                    forms_native_adapter.notifyItemChanged((int) view.getTag(R.id.tag_pos));
                                }
                            }
                            addorRemoveMember(id, String.valueOf(view.getTag(R.id.tag_key)), true, null, (int) view.getTag(R.id.tag_pos));
                        }
                    }
                });
                FrameLayout.LayoutParams layoutparams=(FrameLayout.LayoutParams)((RelativeLayout) layout.getChildAt(0)).getLayoutParams();
                layoutparams.leftMargin=ViewUtil.dpToPx(10);
                selectedviewsholder.addView(layout);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Parses the constraint with the Search object and returns the contact cursor from
     * ChatServiceUtil, or null if anything throws.
     */
    public Cursor refreshContactQuery(String constraint) {
        String idlist = null;
        Cursor contactsCursor = null;
        try {
            String searchKey = (Search.getInstance().parseSearchString(constraint));
            if (selectionObjectHashMap != null && !selectionObjectHashMap.isEmpty()) {
                for (Map.Entry<String, MultiSelectionObject> entry : selectionObjectHashMap.entrySet()) {
                    String id = entry.getKey();
                    MultiSelectionObject multiSelectionObject = entry.getValue();
                    if (multiSelectionObject.getType() == MultiSelectionObject.Types.CONTACT) {
                        if (idlist == null)
                            idlist = "'" + id + "'";
                        else
                            idlist = idlist + "," + "'" + id + "'";
                    } else if (multiSelectionObject.getType() == MultiSelectionObject.Types.CHAT) {
                        String chatAdmin = ChatServiceUtil.getZuidForChat(cliqUser, id);
                        if (chatAdmin != null) {
                            if (idlist == null)
                                idlist = "'" + chatAdmin + "'";
                            else
                                idlist = idlist + "," + "'" + chatAdmin + "'";
                        }
                    }
                }
            }
            contactsCursor = ChatServiceUtil.refreshContactQuery(cliqUser, constraint, searchKey, null, 15);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return contactsCursor;
    }

    /**
     * Selects all columns plus a gstype column set to the CHANNEL ordinal. Both the raw key and
     * its parsed form are passed. Any exception yields null.
     */
    public Cursor refreshChannelQuery(String key, ArrayList<Integer> channelTypes) {
        String filterString = null;
        Cursor channelsCursor = null;
        try {
            filterString = srchobj.parseSearchString(key);
            String selection = "*," + SearchType.CHANNEL.ordinal() + " as gstype";
            channelsCursor = ChatServiceUtil.refreshChannelQuery(cliqUser, selection, key, filterString, -1,channelTypes);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return channelsCursor;
    }

    /**
     * A non-empty idlist adds a clause keeping chats whose ACTPARTSENDERID is null or outside the
     * list; for example, "('a','b')" leaves out chats with a or b. An empty or null list adds
     * nothing.
     */
    public Cursor refreshHistoryQuery(String key, String idlist) {
        String filterString = null;
        Cursor historyCursor = null;
        try {
            if (idlist != null && !idlist.isEmpty()) {
                filterString = " and (ACTPARTSENDERID is null or ACTPARTSENDERID not in " + idlist + ")";
            } else {
                filterString = "";
            }
            String searchKey = srchobj.parseSearchString(key);
            String selection = "*," + SearchType.CHAT.ordinal() + " as gstype";
            historyCursor = ChatServiceUtil.refreshHistoryQuery(cliqUser, selection, key, searchKey, filterString, -1, true, true, false, false, true, null);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return historyCursor;
    }

    /**
     * A non-blank key matches any NAME containing it; a blank or null key returns all org groups.
     * Rows are sorted by NAME ignoring case and tagged with the ORG_GROUPS ordinal as gstype. The
     * key is embedded as given, with quotes already doubled by querydata or srchhandler.
     */
    public Cursor refreshOrgGroupQuery(String key) {
        Cursor orggroupCursor = null;
        try {
            if (key != null && key.trim().length() > 0)
                orggroupCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select *, " + SearchType.ORG_GROUPS.ordinal() + " as gstype from zohochatorggroup where NAME like '%" + key + "%' order by NAME COLLATE NOCASE");
            else
                orggroupCursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select *, " + SearchType.ORG_GROUPS.ordinal() + " as gstype from zohochatorggroup order by NAME COLLATE NOCASE");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return orggroupCursor;
    }




    public CliqUser getCliqUser() {
        return cliqUser;
    }

    public Search getSearchObj() {
        return srchobj;
    }

    public Hashtable<Loader, Loader> getLoadList() {
        return loadlist;
    }

    public Handler getMainHandler() {
        return mhander;
    }

    public Handler getChatHandler() {
        return chatHandler;
    }

    public Handler getContactHandler() {
        return contactHandler;
    }


    public Handler getSearchHandler() {
        return srchhandler;
    }

    public boolean isMultiSelect() {
        return isNativeSelectMultiple;
    }

    public int getmax_selections() {
        return max_selections;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.forward, menu);
        try {
            // The icon is mutated before tinting white, so the tint applies to this menu's own
            // drawable instance.
            MenuItem openSearch = menu.findItem(R.id.action_search);
            Drawable searchicon = openSearch.getIcon();
            if (searchicon != null) {
                searchicon.mutate();
                searchicon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return true;
    }


    /**
     * Home finishes without setting a result. The search item opens the search toolbar.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                ActionsUtils.sourceAction(cliqUser, "Native select", "mainAction", "Home");
                finish();
                return true;
            case R.id.action_search:
                expandSearch();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isSendClicked(){
        return issendclicked;
    }

    public void setSendClicked(){
         issendclicked = true;
    }

    /**
     * Returns the selection as parallel lists built in one pass over the map, so index i matches
     * across ids, titles and positions, in the HashMap's order. selectedtitle puts ", " before
     * every title; for example, A and B give ", A, B".
     */
    private void closeIntent() {
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Integer> positions = new ArrayList<>();
        String title = "";
        for (Map.Entry<String, MultiSelectionObject> entry : selectionObjectHashMap.entrySet()) {
            ids.add(entry.getKey());
            MultiSelectionObject multiSelectionObject = entry.getValue();
            titles.add(multiSelectionObject.getTitle());
            title = title + ", " + multiSelectionObject.getTitle();
            positions.add(multiSelectionObject.getPosition());
        }
        ViewUtil.hideSoftKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra("selectedids", ids);
        intent.putExtra("selectedtitles", titles);
        intent.putExtra("selectedtitle", title);
        intent.putExtra("selected_positions", positions);
        intent.putExtra("textViewindex", textViewindex);
        intent.putExtra("keyname", keyname);
        intent.putExtra("data_source", data_source);
        intent.putExtra("isOnChange", isOnChange);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Unregisters the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(FormsNativeSelectActivity.this).unregisterReceiver(searchreceiver);
        ViewUtil.hideSoftKeyboard(this);
    }

    /**
     * One selection entry. position is the adapter row to redraw on removal and defaults to 0 when
     * the constructor leaves it out.
     */
    public static class MultiSelectionObject {
        String id;
        int type;
        String title;
        int position;

        public MultiSelectionObject(String id, int type) {
            this.id = id;
            this.type = type;
        }

        public MultiSelectionObject(String id, int type, String title) {
            this.id = id;
            this.type = type;
            this.title = title;
        }

        public MultiSelectionObject(String id, int type, String title, int position) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.position = position;

        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Type codes for selection entries. onCreate stores data_source_type directly as the type
         * of restored entries, so types 1 to 4 line up with these codes.
         */
        public static class Types {
            public static final int CONTACT = 1;
            public static final int CHAT = 2;
            public static final int CHANNEL = 3;
            public static final int ORGGROUP = 4;
        }
    }

    /**
     * Recolors the toolbar, the status bar and the search clear icon for the current theme. With
     * landchange true, the activity is recreated. Failures are only logged.
     */
    @Override
    public void refreshTheme(boolean landchange) {
        try {
            toolbar.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)));
            getWindow().setStatusBarColor(Color.parseColor(ColorConstants.getDarkAppColor(cliqUser)));
            SearchView searchView = (SearchView) item_search.getActionView();
            ImageView clear_image = (ImageView) searchView.findViewById(R.id.search_close_btn);
            Drawable close = AppCompatResources.getDrawable(FormsNativeSelectActivity.this, R.drawable.close_white);
            if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                clear_image.setImageDrawable(close);
            } else {
                Drawable drawable = ViewUtil.changeDrawableColor(close, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                clear_image.setImageDrawable(drawable);
            }
            ViewUtil.setToolbarStyle(cliqUser, this,searchtollbar);
            if (landchange) {
                recreate();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Keys for loadlist and executionlist. Contact, Chat, Channel and OrgGroup mark remote fetches
     * here, and SEARCH keys the local query task.
     */
    public enum Loader{
        Contact, Chat, Channel, Bot, OrgGroup, SEARCH
    }
}
