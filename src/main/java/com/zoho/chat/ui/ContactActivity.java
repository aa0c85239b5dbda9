/*
 * Shows a searchable list of contacts, and for the home screen also channels, chat history and
 * bots, from which the user opens a chat, picks members, forks a chat from a message, invites by
 * email or starts a group call. getCursor builds the list from local queries and hands it to
 * ContactsAdapter. The adapter's filter calls getCursor again for each search text, and
 * broadcasts, a content observer and timerTask re-run that filter when data changes. Picks pass
 * through addorRemoveMember into the adapter's added-members table and the chip row. The send bar
 * then routes that table to addChannelMember, forkChat, createChat, a picker result or the
 * group-call sheet. Extras read in onCreate (calledFrom, chid, cscope, fork and picker flags)
 * decide both the queries and those routes, so they are read before the adapter is built.
 */
package com.zoho.chat.ui;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.ContactsAdapter;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ChatConstants;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.contacts.ui.ContactsToolbarKt;
import com.zoho.chat.contacts.ui.viewmodel.ContactsViewModel;
import com.zoho.chat.featurediscoveryutils.AnimationsUtils;
import com.zoho.chat.utils.AlertDialogUtils;
import com.zoho.chat.utils.DecorViewUtil;
import com.zoho.chat.utils.MemberLayoutUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelTypes;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandler;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ChannelActions;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ActivityCallerType;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.BotQueries;
import com.zoho.cliq.chatclient.local.queries.ChannelMemberQueries;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.CreateChatUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.UserPermissionUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.ContactStatus;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.remote.GetChannelMemberUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil;
import com.zoho.cliq.chatclient.utils.remote.JoinPEXHandler;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.ZohoChatAPI;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.ForkTask;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

@AndroidEntryPoint
public class ContactActivity extends Hilt_ContactActivity {
    /**
     * Quoted group ids for team-channel member lists. A non-blank value puts the adapter in type
     * 1. For a team channel with a chid it is rebuilt in initializeCursorForQueryString from the
     * channel's team ids.
     */
    private String groupids;
    /**
     * Channel scope from the extras, compared against ChannelTypes values; it stays 0 when the
     * screen opens without extras or in "contact" mode.
     */
    private int cscope = 0;
    /**
     * Ordinal of the ActivityCallerType that opened this screen. It drives the title, the back
     * analytics, and whether channels, history and bots are merged into the list.
     */
    private int calledFrom;
    private String channelid;
    /**
     * Chat being added to or forked. Its members are excluded from the list, and with no fork or
     * picker flag the send bar adds the selection to this chat.
     */
    private String chid;
    /**
     * User to scroll to once the first cursor is loaded, through moveToPosition.
     */
    private String zuid;
    /**
     * Receives a delayed message carrying the search text and asks the server for chat history
     * when no local history matched it.
     */
    private Handler histhandler;
    /**
     * Same as histhandler, but for channels.
     */
    private Handler chanlhandler;
    private ContactsAdapter cadapter;
    /**
     * Passed to the adapter, which calls onInvite to open the invite dialog for a row.
     */
    private final MyCallback callback = new MyCallback();

    private ImageButton adduserlayout;
    /**
     * Blocks repeat sends while a request is in flight. The failure and timeout paths clear it so
     * the user can retry.
     */
    private boolean issendclicked = false;
    private ProgressBar forkProgressBar;
    private AppCompatCheckBox includecheckbox;
    /**
     * Whether a fork carries the current participants. It also decides whether the fork list is
     * built from those participants in initializeCursorForQueryString.
     */
    private boolean includeparticipants = true;

    /**
     * Comma list of ids kept out of the list when there is no chid or thread parent; it is
     * normalised by toSqlInList.
     */
    private String ignoreids;
    /**
     * Serialized table of members to preselect; picker and fork modes pass it to
     * setInitialMembers.
     */
    private String includeids;
    /**
     * When non-empty, triggers a remote user-info fetch on create and a separate contact query
     * branch.
     */
    private String restrictedids;
    private boolean isgetmembers;
    private boolean isaddmember;
    private boolean canAddBot;

    /**
     * Hides the empty state once rows arrive; in some caller modes it re-checks the empty state.
     */
    private DataSetObserver dataSetObserver;
    /**
     * Marks contact data as changed; the list reloads only when timerTask next runs.
     */
    private ContactObserver cobserver;
    private LinearLayoutManager mLayoutManager;

    /**
     * Tracks the FAB state so hideFab and showFab start their animations only on a real change and
     * do not stack repeated scroll events.
     */
    private boolean isFabShowing = true;

    private CliqUser cliqUser;
    private FloatingActionButton contactinvitefab;
    private EditText contactinvitetxt;

    RecyclerView contactlist;
    /**
     * Row count of the last contact cursor built by getCursor. handleBehaviour shows the ad hoc
     * button only when it is above 1.
     */
    private int userCount;
    private boolean isSearchStarted;
    /**
     * Static, so it is shared by every instance. It sends the send bar to the group-call sheet,
     * and back, cancel and call start clear it.
     */
    public static boolean isStartGroupCall;
    /**
     * Static flag set when a long press starts multi-select.
     */
    public static boolean isLongTapped;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Set by the content observer and the popup broadcasts. timerTask re-filters only while it is
     * set and then clears it, so a burst of changes causes one reload.
     */
    private boolean isdatachange = false;
    private FontTextView contactinvitebtn;
    /**
     * Search text that getCursor last built a cursor for. It is compared with the view model's
     * current query to decide whether remote lookups are still wanted.
     */
    private String searchmessage = null;
    Handler mhandler = new Handler();
    private String title = null;
    private String msgid = null;
    /**
     * Fork-from-message mode, read from the "fork" extra. It shows the title row and the include
     * checkbox and routes the send bar to forkChat.
     */
    private boolean isfork = false;

    private LinearLayout emptyState;
    private SubTitleTextView emptystate_search_msg;
    private TitleTextView emptystate_search_title;
    private ImageView emptyStateImageView;

    /**
     * Set when the member add came from the typed email row, so AddMemberHandler shows a success
     * or failure toast.
     */
    private boolean isEmailInvite;
    private FontEditTextLight titleedittext;

    /**
     * Set by the invite dialog's positive button. MyCallback reads it on dismiss to log confirm or
     * cancel, then clears it.
     */
    private boolean isInviteConfirmed = false;
    private boolean isSearchQueryEmail = false;
    private boolean isCancelConfirmed = false;
    private LinearLayout shapeLayout;
    private ComposeView composeToolbar;

    /**
     * When set, onBackPressed skips its analytics once and clears the flag.
     */
    private boolean isHomePressed = false;

    private CardView multiselectbtm;
    private boolean showBackConfirm;
    /**
     * Set by a long press. While it is set, a plain tap is not blocked by isClicked.
     */
    private boolean isAfterLongClick;
    /**
     * Single-tap guard outside member mode: after one tap opens a screen, further taps are ignored
     * until onPostResume clears it.
     */
    private boolean isClicked;
    /**
     * False while a fork or new-chat request runs, so the send bar ignores taps; onPostResume and
     * the failure paths set it back.
     */
    private boolean isAddClickable;
    /**
     * Static thread-window mode from the extras. It switches the title, the empty state and the
     * query to "parent members who are not followers yet".
     */
    public static boolean isThreadWindow;
    public static String threadparentchid;

    /**
     * Dismissed in onDestroy if it is still showing, so the sheet does not outlive the activity.
     */
    BottomSheetDialog warning;
    private HorizontalScrollView horizontalScrollView1;

    private ContactsViewModel contactsViewModel;

    /**
     * "contactfinished" and "refreshcontact" re-filter at once, and "statuschange" waits 5000 ms.
     * removeCallbacks runs first, so a burst of broadcasts leaves only one pending run, and that
     * run acts only because isdatachange is set here.
     */
    private final BroadcastReceiver popUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if(extras!=null){
                try{
                    if(extras.containsKey("message")){
                        String message = extras.getString("message");
                        if(message.equalsIgnoreCase("contactfinished")){

                            isdatachange = true;
                            mhandler.removeCallbacks(timerTask);
                            mhandler.postDelayed(timerTask, 0000);
                        }
                        else if(message.equalsIgnoreCase("refreshcontact")){

                            isdatachange = true;
                            mhandler.removeCallbacks(timerTask);
                            mhandler.postDelayed(timerTask, 0000);
                        }
                        else if(message.equalsIgnoreCase("statuschange")){

                            isdatachange = true;
                            mhandler.removeCallbacks(timerTask);
                            mhandler.postDelayed(timerTask, 5000);
                        }
                    }
                }
                catch (Exception e){

                }
            }
        }
    };
    /**
     * Re-filters with the current view-model query when remote chat or channel search results
     * arrive, so the new rows join the list. The empty state is re-checked after every broadcast
     * on this action.
     */
    private final BroadcastReceiver searchreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            try {
                if (extras != null) {
                    if (extras.containsKey("message")) {
                        String message = extras.getString("message");
                        if (message.equalsIgnoreCase("chatsrch")) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cadapter.getFilter().filter(contactsViewModel.getSearchQuery());
                                    }
                                });
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        } else if (message.equalsIgnoreCase("channelsrch")) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cadapter.getFilter().filter(contactsViewModel.getSearchQuery());
                                    }
                                });
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    }
                }
                checkEmptyState();
            } catch (Exception e) {

            }
        }
    };

    /**
     * Re-runs the adapter filter with the current query on the UI thread, but only if a change was
     * flagged since the last run.
     */
    Runnable timerTask = new Runnable() {

        @Override
        public void run() {

            if (isdatachange) {
                isdatachange = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cadapter.getFilter().filter(contactsViewModel.getSearchQuery());
                    }
                });

            }
        }
    };


    /**
     * Order matters here: the user is resolved first, the extras are read before the adapter is
     * built (getCursor depends on them), and handleBehaviour runs after the adapter exists because
     * it reads the adapter's modes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact);

        // The "currentuser" extra chooses the account; nearly every later call takes cliqUser.
        Bundle intent1 = getIntent().getExtras();
        if (intent1 != null) {
            if (intent1.containsKey("currentuser"))
                cliqUser = CommonUtil.getCurrentUser(this, intent1.getString("currentuser"));
        }

        DecorViewUtil.setStatusBar(this, cliqUser, com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser), false);

        composeToolbar = findViewById(R.id.composeContactsToolbar);

        // The view model holds the search query, the title and the first-item-visible flag that
        // the compose toolbar reads.
        contactsViewModel = new ViewModelProvider(this).get(ContactsViewModel.class);

        contactinvitefab = findViewById(R.id.contactinvitefab);

        LinearLayout includelayout = findViewById(R.id.contactlisttitleparent);
        LinearLayout includeparentlayout = includelayout.findViewById(R.id.includeparentlayout);
        includecheckbox = includeparentlayout.findViewById(R.id.includecheckbox);
        titleedittext = includelayout.findViewById(R.id.titleedittext);
        horizontalScrollView1 = findViewById(R.id.horizontalScrollView1);

        emptyState = findViewById(R.id.emptystate_search);
        emptystate_search_msg = findViewById(R.id.emptystate_search_msg);
        emptystate_search_title = findViewById(R.id.emptystate_search_title);
        emptyStateImageView = findViewById(R.id.emptystate_searchimg);

        emptystate_search_msg.setTextColor(ViewUtil.getAttributeColor(this, R.attr.emptystate_subtitle));

        RelativeLayout contactinviteparent = findViewById(R.id.contactinviteparent);
        RelativeLayout contactinvitebtnparent = findViewById(R.id.contactinvitebtnparent);
        contactinvitebtn = findViewById(R.id.contactinvitebtn);
        contactinvitetxt = findViewById(R.id.contactinvitetxt);

        RoundedRelativeLayout AddGroupUserLayout = findViewById(R.id.addgroupuserlayout);

        contactsViewModel.updateTitle(getString(R.string.chat_action_overflow_quick));

        // The toolbar gets four callbacks in order: search text changed, search opened, search
        // closed and back pressed. Each returns null as the Kotlin Unit result.
        ContactsToolbarKt.composeContactsToolbar(composeToolbar, cliqUser,
                contactsViewModel, val -> {

                    if (cadapter != null) {
                        // Text made only of spaces counts as empty: "  " trims to length 0, so the
                        // filter gets null and runQuery reloads the full list instead of
                        // searching.
                        if (val.trim().length() > 0) {
                            isSearchStarted = true;
                            cadapter.getFilter().filter(val);
                        } else {
                            isSearchStarted = false;
                            cadapter.getFilter().filter(null);
                        }
                        checkEmptyState();
                    }

                    return null;
                },
                () -> {

                    // Opening search hides the invite FAB and puts the adapter in search mode with
                    // no title highlight.
                    contactinvitefab.setVisibility(View.GONE);
                    cadapter.setSearchenabled(true);
                    cadapter.setTitle(null);

                    return null;
                },
                () -> {

                    // Closing search restores the FAB, leaves search mode and reloads the
                    // adapter's data.
                    contactinvitefab.setVisibility(View.VISIBLE);
                    cadapter.setSearchenabled(false);
                    cadapter.updateData();
                    cadapter.setTitle(null);
                    isSearchStarted = false;

                    Bundle extras = getIntent().getExtras();
                    // Only screens not opened from home that carry the "contact" extra re-check
                    // the empty state on close.
                    if (!(calledFrom == ActivityCallerType.MyBaseActivity.ordinal()) && extras.containsKey("contact")) {
                        checkEmptyState();
                    }

                    return null;
                },
                () -> {

                    onBackPressed();

                    return null;
                }
        );

        ViewUtil.setCursorColor(contactinvitetxt, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        // mutate() gives this field its own drawable state, so the tint does not spread to other
        // views that share the same background resource.
        contactinvitetxt.getBackground().mutate().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);

        ViewUtil.setCursorColor(titleedittext, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        titleedittext.getBackground().mutate().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);

        loadingProgressDialog = new LoadingProgressDialog(this);
        // The first matching state wins: a checked box gets the app colour, and the empty state
        // array matches every other case and gives the invisible colour.
        ColorStateList states = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                        getResources().getColor(R.color.invisible)
                }
        );

        CompoundButtonCompat.setButtonTintList(includecheckbox, states);

        AddGroupUserLayout.getBackground().setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN);

        // Fresh per-instance guards; onPostResume resets three of them again each time the screen
        // comes back.
        this.userCount = 0;
        isAfterLongClick = false;
        isClicked = false;
        isAddClickable = true;
        issendclicked = false;
        isEmailInvite = false;
        this.isSearchStarted = false;

        // The icon drawable is mutated before the white filter so the shared resource keeps its
        // own colours.
        Drawable drawVar = ContextCompat.getDrawable(this, R.drawable.ic_person_add_outlined).mutate();
        drawVar.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));

        contactinvitefab.setBackground(drawVar);
        contactinvitefab.setImageDrawable(drawVar);

        titleedittext.requestFocus();

        titleedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A tag on the title field acts as a one-shot flag: the next text change clears
                // the adapter's title and removes the tag. Otherwise the adapter title follows the
                // text, and blank text sets it to null.
                if (titleedittext.getTag() == null && cadapter != null) {
                    if (s != null && s.toString().trim().length() > 0) {
                        cadapter.setTitle(String.valueOf(s));
                    } else {
                        cadapter.setTitle(null);
                    }
                } else if (cadapter != null) {
                    cadapter.setTitle(null);
                    titleedittext.setTag(null);
                }
            }
        });

        contactinvitefab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))));

        RelativeLayout contactinvitefabparent = findViewById(R.id.contactinvitefabparent);
        // With extras that lack "contact" the screen is a picker or a chat opener configured by
        // the fields below. With "contact" or no extras it stays a plain contact list using the
        // field defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.containsKey("contact")) {
            calledFrom = extras.getInt("calledFrom");
            chid = extras.getString("chid");
            channelid = extras.getString("channelid");
            cscope = extras.getInt("cscope");
            isgetmembers = extras.getBoolean("isgetmembers");
            isaddmember = extras.getBoolean("isaddmember");
            // The bot flag is true only when the key is present and set.
            canAddBot = extras.containsKey("canAddBot") && extras.getBoolean("canAddBot");
            includeids = extras.getString("includeids");
            restrictedids = extras.getString("restrictedids");
            ignoreids = extras.getString("ignoreids");
            zuid = extras.getString("zuid");
            groupids = extras.getString("groupids");
            title = extras.getString("title");
            msgid = extras.getString("msgid");

            isfork = extras.getBoolean("fork");

            // The invite FAB stays only on screens opened from home.
            if (!(calledFrom == ActivityCallerType.MyBaseActivity.ordinal())) {
                contactinvitefabparent.setVisibility(View.GONE);
            }
            isThreadWindow = extras.getBoolean("isthreadchatwindow");//No I18N
            threadparentchid = extras.getString("threadparentchid");//No I18N
        } else {
            contactinvitefabparent.setVisibility(View.VISIBLE);
        }

        // External channels get an email invite row, except when the channel is still being
        // created.
        if ((cscope == ChannelTypes.EXTERNAL_CHANNEL.getChannelType()) && !(calledFrom == ActivityCallerType.CreateChannelActivity.ordinal())) {
            contactinviteparent.setVisibility(View.VISIBLE);
            contactinvitebtn.setTextColor(ContextCompat.getColor(this, R.color.btndisabled));
            // The button acts only on text that matches Patterns.EMAIL_ADDRESS. The email becomes
            // the only key of a table, so addChannelMember posts it as ulist.
            contactinvitebtnparent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String val = contactinvitetxt.getText().toString();
                    if (val != null && val.length() > 0) {
                        if (isValidEmail(val)) {
                            isEmailInvite = true;
                            Hashtable hashtable = new Hashtable();
                            hashtable.put(val, "");
                            addChannelMember(hashtable);
                        }
                    }
                }
            });
            // The button colour follows the text: app colour for a valid email, the disabled
            // colour otherwise.
            contactinvitetxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (contactinvitetxt.getText().toString().trim().length() > 0 && isValidEmail(contactinvitetxt.getText().toString())) {
                        contactinvitebtn.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                    } else {
                        contactinvitebtn.setTextColor(ContextCompat.getColor(ContactActivity.this, R.color.btndisabled));
                    }
                }
            });
        }

        // A fork starts with the given title typed in, the cursor at its end, and the include
        // checkbox visible.
        if (isfork && title != null) {
            titleedittext.setText(title);
            titleedittext.setSelection(title.length());
            includeparentlayout.setVisibility(View.VISIBLE);
        } else {
            includeparentlayout.setVisibility(View.GONE);
        }

        // The checkbox default is applied only when the fork's chat can be loaded locally.
        if (isfork && chid != null && !chid.isEmpty()) {
            Chat chatObj = ChatServiceUtil.getChatObj(cliqUser, chid);
            if(chatObj != null) {
                // The box starts ticked for a non-channel chat with no participant list or at most
                // two participants, and unticked otherwise; includeparticipants follows the box.
                if (!(chatObj instanceof ChannelChat) && (chatObj.getParticipants() == null || chatObj.getPcount() <= 2)) {
                    includecheckbox.setChecked(true);
                } else {
                    includecheckbox.setChecked(false);
                    includeparticipants = false;
                }
            }
        }

        // Toggling the include choice reloads the list, because initializeCursorForQueryString
        // passes the chat's member list to the fork query only when includeparticipants is true.
        includeparentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (includecheckbox.isChecked()) {
                    includecheckbox.setChecked(false);
                    includeparticipants = false;
                } else {
                    includecheckbox.setChecked(true);
                    includeparticipants = true;
                }
                refreshUI();
            }
        });

        multiselectbtm = findViewById(R.id.multiselectbtm);
        shapeLayout = findViewById(R.id.shapeLayout);
        adduserlayout = findViewById(R.id.adduserlayout);
        forkProgressBar = findViewById(R.id.forkProgressBar);

        // The add button's background is made fully transparent, so only its icon shows on the
        // send bar.
        adduserlayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
        // MULTIPLY with white tints the spinner's indeterminate drawable for the send bar
        // background.
        forkProgressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY));

        // The send bar routes the selection four ways: a group call when isStartGroupCall is set,
        // adding members to the existing chat when there is a chid and the screen is neither a
        // fork nor a member picker, returning the picked members in picker mode, and otherwise
        // creating a new chat.
        multiselectbtm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeat tap while a request is running, a locked button or a missing adapter
                // does nothing.
                if (issendclicked || !isAddClickable || cadapter == null) {
                    return;
                }
                Hashtable addedMembers = cadapter.getAddedMembersList();
                if (addedMembers == null || addedMembers.isEmpty()) {
                    return;
                }
                if (isStartGroupCall) {
                    openGroupCallDialog(addedMembers);
                } else if (chid != null && !isfork && !isgetmembers) {
                    // issendclicked is set before the request. AddMemberHandler clears it on
                    // failure or timeout, and on success the screen finishes.
                    issendclicked = true;
                    addChannelMember(addedMembers);
                } else if (isgetmembers || isaddmember) {
                    // Picker mode returns the selection as memlist with RESULT_OK.
                    Intent rIntent = new Intent();
                    rIntent.putExtra("memlist", HttpDataWraper.getString(addedMembers));
                    // Each extra carries its own key name as its value, so the caller can only
                    // test whether it is present, not read ids from it.
                    if (includeids != null) {
                        rIntent.putExtra("includeids", "includeids");
                    }
                    if (ignoreids != null) {
                        rIntent.putExtra("ignoreids", "ignoreids");
                    }
                    setResult(RESULT_OK, rIntent);
                    finish();
                } else if (isfork) {
                    // The button is locked and swapped for the spinner until the request ends;
                    // forkChat's failed callback puts both back.
                    isAddClickable = false;
                    issendclicked = true;
                    forkProgressBar.setVisibility(View.VISIBLE);
                    adduserlayout.setVisibility(View.GONE);
                    forkChat(addedMembers);
                } else {
                    isAddClickable = false;
                    issendclicked = true;
                    forkProgressBar.setVisibility(View.VISIBLE);
                    adduserlayout.setVisibility(View.GONE);
                    createChat(addedMembers, null);
                }
            }
        });

        // With no item animator, the frequent full notifyDataSetChanged calls redraw rows without
        // change animations.
        contactlist = findViewById(R.id.contactlist);
        contactlist.setItemAnimator(null);

        contactinvitefab.setOnClickListener(new ActivityClickListener(this, 6));

        mLayoutManager = new LinearLayoutManager(this);
        contactlist.setLayoutManager(mLayoutManager);
        ChatConstants.currenttag = "ContactView";

        // notifyForDescendants is false, so only changes reported on the contact URI itself reach
        // the observer.
        cobserver = new ContactObserver(new Handler());
        LocalBroadcastManager.getInstance(this).registerReceiver(popUpReceiver, new IntentFilter("popup"));//No I18N
        LocalBroadcastManager.getInstance(this).registerReceiver(searchreceiver, new IntentFilter("search"));//No I18N

        this.getContentResolver().registerContentObserver(ZohoChatContract.Contact.CONTENT_URI, false, cobserver);
        // searchmessage is still null here, so the first load is the full, unsearched list.
        Cursor chatsCursor = getCursor(searchmessage);

        // Restricted ids trigger a remote user-info fetch, and its callback reloads the whole list
        // through onRefreshSearch(null).
        if (restrictedids != null && restrictedids.length() > 0) {
            new GetORGUsersInfoUtil().execute(cliqUser, restrictedids, null, list -> onRefreshSearch(null), false);
        }

        try {
            // The last argument is true when email visibility is disabled in the module config.
            cadapter = new ContactsAdapter(cliqUser, this, chatsCursor,
                    new MyOnLongClickListener(),
                    new MyOnClickListener(), canAddBot,
                    !ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig()));
            if (isfork)
                cadapter.enableFork();
            // Non-blank group ids switch the adapter to type 1. MyOnClickListener then treats
            // every tap as a member toggle.
            if (!(groupids == null || groupids.trim().length() <= 0)) {
                cadapter.setType(1);
            }
            cadapter.setCallback(callback);
            // Picker and fork modes start in member-selection mode, with includeids preselected as
            // chips.
            if (isgetmembers || isaddmember || isfork) {
                cadapter.setIsAddMember(true);
                if (includeids != null) {
                    setInitialMembers((Hashtable) HttpDataWraper.getObject(includeids));
                }
            } else {
                cadapter.setIsAddMember(false);
            }
            this.contactlist.setAdapter(cadapter);

            dataSetObserver = new DataSetObserver();
            this.cadapter.registerAdapterDataObserver(dataSetObserver);
            cadapter.setPinnedHeader(includelayout);
            // The filter provider maps each constraint to getCursor. A null or empty constraint
            // also clears searchmessage, so the next remote-lookup comparison starts from no
            // search.
            cadapter.setFilterQueryProvider(new FilterQueryProvider() {
                @Override
                public Cursor runQuery(CharSequence constraint) {
                    if (constraint != null && constraint.length() != 0) {
                        String search = constraint.toString();
                        return getCursor(search);
                    }

                    searchmessage = null;
                    return getCursor(searchmessage);
                }
            });

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        // The scroll runs after the adapter holds its first cursor, since moveToPosition scans
        // that cursor.
        if (zuid != null) {
            moveToPosition(zuid);
        }

        // The section header is hidden when adding to an existing chat or in picker mode.
        if ((chid != null && !isfork) || isgetmembers) {
            cadapter.setcanShowHeader(false);
        } else {
            cadapter.setcanShowHeader(true);
        }
        // The "newmeeting" extra makes the adapter start its meeting flow right away.
        if (extras.containsKey("newmeeting")) {
            if (cadapter != null) {
                cadapter.startMeeting();
            }
        }

        checkEmptyState();
        contactlist.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                try {
                    // Any change in scroll state closes the soft keyboard opened by the toolbar
                    // search.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(composeToolbar.getWindowToken(), 0);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {//used to hide fab when scrolled
                // dy above 0 means the list moved toward later rows, which hides the FAB; any
                // other movement, including 0, shows it.
                if (dy > 0) {
                    hideFab();
                } else {
                    showFab();
                }

                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = ((LinearLayoutManager) layoutManager);
                    int firstVisibleItem = llm.findFirstVisibleItemPosition();
                    int firstVisibleItemCompletely = llm.findFirstCompletelyVisibleItemPosition();
                    // Both positions are -1 for an empty list and 0 at the top, so an empty list
                    // also counts as fully visible at the top.
                    contactsViewModel.isFirstItemCompletelyVisible().setValue(firstVisibleItem <= 0 && firstVisibleItemCompletely <= 0);


                }
            }
        });

        // histhandler and chanlhandler are created after the first getCursor call, so that call
        // schedules no remote lookups.
        histhandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                String search = msg.getData().getString("msg");
                if (search != null) {
                    ChatHistoryUtil.INSTANCE.searchChatByText(cliqUser, search, null, null);
                }
            }
        };

        chanlhandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                String search = msg.getData().getString("msg");
                if (search != null) {
                    ChannelServiceUtil.fetchChannels(cliqUser, search, null, null);
                }
            }
        };
        // The theme is applied without recreating. handleBehaviour then picks the title from the
        // extras and adapter state.
        refreshTheme(false);
        handleBehaviour();

        String action = getIntent().getAction();
        if (action != null) {
            // A VIEW action means the screen came from a launcher shortcut, which is logged as a
            // quick-chat source.
            if (action.equalsIgnoreCase("android.intent.action.VIEW")) {
                ActionsUtils.sourceMainAction(cliqUser, "Short cut", "Quick Chat");
            }
        }

        AnimationsUtils.startInviteAnimation(cliqUser, this, extras, contactinvitefab);
    }

    /**
     * Null input gives false; any other input must fully match Android's email pattern.
     */
    private boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Calls the base back handling directly, so this class's confirm dialog and analytics are
     * skipped.
     */
    private void closeActivity() {
        super.onBackPressed();
        ViewUtil.hideSoftKeyboard(this);
    }

    /**
     * Needs the adapter and its cursor. For external channels the email prompt replaces whichever
     * message was set above, and the image is hidden.
     */
    private void checkEmptyState() {
        if (cadapter.getCursor().getCount() <= 0) {
            contactlist.setVisibility(View.GONE);
            emptyState.setVisibility(View.VISIBLE);
            if (isThreadWindow) {

                emptystate_search_title.setVisibility(View.VISIBLE);
                String title = getResources().getString(R.string.chat_thread_emptystate_addfollowers_title);
                String subTitle = getResources().getString(R.string.chat_thread_emptystate_addfollowers_subtitle);

                emptystate_search_title.setText(title);
                emptystate_search_msg.setText(subTitle);
            } else if (isSearchStarted) {
                emptystate_search_msg.setText(getResources().getString(R.string.chat_emptystate_contactsearch_title));
            } else {
                emptystate_search_msg.setText(getResources().getString(R.string.chat_emptystate_contactsearch_initial));
            }
            if (cscope == ChannelTypes.EXTERNAL_CHANNEL.getChannelType()) {
                emptystate_search_msg.setText(emptystate_search_msg.getContext().getString(R.string.please_enter_the_email_address_of_the_user_you_are_inviting));
                emptyStateImageView.setVisibility(View.GONE);
            }
        } else {
            emptyState.setVisibility(View.GONE);
            contactlist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning to the screen re-enables taps and the send bar, which were locked when another
     * screen or request started.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        isAfterLongClick = false;
        isClicked = false;
        isAddClickable = true;
    }

    /**
     * Each unregister has its own try, so one failure does not skip the rest.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (popUpReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(popUpReceiver);
            } catch (Exception ex) {

            }
        }

        if (cadapter != null) {
            try {
                cadapter.unregisterAdapterDataObserver(dataSetObserver);
            } catch (Exception ex) {

            }
        }

        if (searchreceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(searchreceiver);
            } catch (Exception ex) {

            }
        }

        if (warning != null && warning.isShowing()) {
            warning.dismiss();
        }

        if (cobserver != null) {
            try {
                getContentResolver().unregisterContentObserver(cobserver);
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Only flags the change; the actual reload waits for timerTask.
     */
    public class ContactObserver extends ContentObserver {
        public ContactObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            isdatachange = true;
            super.onChange(selfChange);
        }
    }

    /**
     * Each preset member becomes a chip with index -1, because it has no list row to refresh. The
     * adapter then receives the whole table, and the send bar shows if the table has any entry.
     */
    public void setInitialMembers(Hashtable hashtable) {
        try {
            Enumeration enumm = hashtable.keys();
            while (enumm.hasMoreElements()) {
                Object zuid = enumm.nextElement();
                String name = (String) hashtable.get(zuid);
                addorRemoveMember((String) zuid, name, false, -1);
            }

            cadapter.setInitialMembers(hashtable);
            if (!hashtable.isEmpty()) {
                multiselectbtm.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Routes a tap by mode: plain contact mode opens a profile, type 0 rows open chats or toggle
     * members by row kind and code, and type 1 rows always toggle membership.
     */
    public class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            try {
                if (!cadapter.isAddMember()) {
                    if (!isAfterLongClick) {
                        if (isClicked) {
                            return;
                        }
                    }
                    isClicked = true;
                }

                // The row position is stored as the view's tag by the adapter.
                int position = (Integer) view.getTag();
                Bundle extras2 = getIntent().getExtras();
                if (extras2 == null || !extras2.containsKey("contact")) {

                    Cursor row = cadapter.getItem(position);
                    // CHATTYPE is 0 for contact rows, 1 for channels, 2 for history and 3 for bots
                    // built in getCursor, and the synthetic email row uses cscope. Rows whose type
                    // is neither 0 nor 4 open a chat; those two go to the member branch.
                    if (cadapter.getType() == 0) {
                        if (!(row.getColumnIndex("CHATTYPE") == -1) && !(row.getInt(row.getColumnIndex("CHATTYPE")) == 0) && !(row.getInt(row.getColumnIndex("CHATTYPE")) == 4)) {
                            // Non-contact rows do nothing while multi-select is active.
                            if (cadapter != null && !cadapter.isMultipleSelectionEnabled()) {
                                // For channel, history and bot rows, getCursor stores the chat id
                                // in the ZUID column. For participatable bots the bot id is in ID
                                // and its permissions are in bot_participation.
                                String id = row.getString(row.getColumnIndex("ID"));
                                String bot_participation = row.getString(row.getColumnIndex("bot_participation"));
                                String uid = row.getString(row.getColumnIndex("ZUID"));
                                String name = row.getString(row.getColumnIndex("DNAME"));
                                boolean isBotEnabled = false;
                                // When bots can be added and the row is a bot, the participation
                                // warning is shown instead of opening the bot's chat.
                                if (row.getInt(row.getColumnIndex("CHATTYPE")) == 1) {
                                    ActionsUtils.sourceMainAction(cliqUser, "Quick Chat", "Channel");
                                } else if (row.getInt(row.getColumnIndex("CHATTYPE")) == 2) {
                                    ActionsUtils.sourceMainAction(cliqUser, "Quick Chat", "Group chat");
                                } else if (row.getInt(row.getColumnIndex("CHATTYPE")) == 3) {
                                    isBotEnabled = canAddBot;
                                    ActionsUtils.sourceMainAction(cliqUser, "Quick Chat", "Bot");
                                }

                                if (isBotEnabled) {
                                    handleBotParticipant(id, name, bot_participation);
                                } else {
                                    Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("chid", uid);
                                    bundle.putString("title", name);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else {
                            // The synthetic email row in an external channel has a null ZUID and
                            // holds the typed email in DNAME, so that email is toggled as the
                            // member key.
                            String uid = row.getString(row.getColumnIndex("ZUID"));
                            if ((uid == null && cscope == ChannelTypes.EXTERNAL_CHANNEL.getChannelType())) {
                                String emailId = row.getString(row.getColumnIndex("DNAME"));
                                addorRemoveMember(emailId, emailId, cadapter.getAddedMembersList().containsKey(emailId), position);
                            } else {
                                String emailId = row.getString(row.getColumnIndex("EMAIL"));
                                String orgid = row.getString(row.getColumnIndex("ZOID"));
                                String dname = row.getString(row.getColumnIndex("DNAME"));
                                dname = ZCUtil.getDname(cliqUser, uid, dname);
                                String scode = row.getString(row.getColumnIndex("SCODE"));
                                // For a bot contact (ZUID starting with "b-") the PROTOCOL column
                                // is used as the chat id to open.
                                String chid = row.getString(row.getColumnIndex("PROTOCOL"));
                                // && binds tighter than ||, so a same-org contact passes whatever
                                // its code is. For example, SCODE "-500" with a matching ZOID
                                // still takes this branch, while SCODE "-400" passes through the
                                // code test on its own.
                                if ((scode != null && scode.length() > 0) && (Integer.parseInt(scode) >= 0 || (Integer.parseInt(scode) == -400 || Integer.parseInt(scode) == -600)) || cliqUser.getOrgid().equalsIgnoreCase(orgid)) {
                                    if (!cadapter.isAddMember()) {
                                        try {
                                            if (uid.startsWith("b-")) {
                                                ActionsUtils.sourceMainAction(cliqUser, "Quick Chat", "Bot");
                                                Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("chid", chid);
                                                if (dname != null && dname.trim().length() > 0) {
                                                    bundle.putString("title", dname);
                                                } else if (dname != null && dname.trim().length() > 0) {
                                                    bundle.putString("title", dname);
                                                }
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                // With direct messages enabled, an existing chat
                                                // opens by its id and otherwise ChatActivity gets
                                                // the zuid; with them disabled the profile opens.
                                                ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
                                                if (ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig())) {
                                                    String chatcid = ChatServiceUtil.getChatIdForUser(cliqUser, uid);
                                                    ActionsUtils.sourceMainAction(cliqUser, "Quick Chat", "Member");
                                                    if (chatcid != null && chatcid.trim().length() > 0) {
                                                        Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("chid", chatcid);
                                                        bundle.putString("title", dname);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                        finish();
                                                    } else {
                                                        Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("zuid", uid);
                                                        bundle.putString("title", dname);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                        finish();
                                                    }
                                                } else {
                                                    Intent intent = new Intent(ContactActivity.this, ProfileActivity.class);
                                                    intent.putExtra("userid", uid);
                                                    intent.putExtra("username", dname);
                                                    intent.putExtra("currentuser", cliqUser.getZuid());
                                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(ContactActivity.this, R.anim.enter, R.anim.idle);
                                                    startActivity(intent, options.toBundle());
                                                }
                                            }
                                        } catch (Exception ex) {
                                            Log.getStackTraceString(ex);
                                        }
                                    } else {
                                        // In member mode the tap adds the contact, or removes it
                                        // if its zuid is already in the selection table.
                                        addorRemoveMember(uid, dname, cadapter.getAddedMembersList().containsKey(uid), position);
                                    }
                                } else if ((scode != null && scode.length() > 0) && (Integer.parseInt(scode) < 0) && (Integer.parseInt(scode) != -500)) {
                                    Intent intent = new Intent(ContactActivity.this, ProfileActivity.class);
                                    intent.putExtra("userid", uid);
                                    intent.putExtra("username", dname);
                                    intent.putExtra("currentuser", cliqUser.getZuid());
                                    ActivityOptions options = ActivityOptions.makeCustomAnimation(ContactActivity.this, R.anim.enter, R.anim.idle);
                                    startActivity(intent, options.toBundle());
                                } else if (scode != null && ((Integer.parseInt(scode) == -500))) {
                                    AlertDialog ad = AskInviteOption(emailId, dname);
                                    ad.show();
                                    ThemeUtil.setFont(cliqUser, ad);
                                }
                            }
                        }
                    } else {
                        // Type 1 rows come from the group members table, so a tap only toggles
                        // selection.
                        String uid = row.getString(row.getColumnIndex("ZUID"));
                        String dname = row.getString(row.getColumnIndex("DNAME"));
                        addorRemoveMember(uid, dname, cadapter.getAddedMembersList().containsKey(uid), position);
                    }

                } else {
                    // In "contact" mode a tap always opens the profile.
                    ActionsUtils.sourceMainAction(cliqUser, "Contacts", "Member");
                    Cursor row = cadapter.getItem(position);
                    String uid = row.getString(row.getColumnIndex("ZUID"));
                    String dname = row.getString(row.getColumnIndex("DNAME"));
                    Intent intent = new Intent(ContactActivity.this, ProfileActivity.class);
                    intent.putExtra("userid", uid);
                    intent.putExtra("username", dname);
                    intent.putExtra("currentuser", cliqUser.getZuid());
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(ContactActivity.this, R.anim.enter, R.anim.idle);
                    startActivity(intent, options.toBundle());
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * A long press on a contact starts multi-select. In member mode it returns false, so the press
     * is not consumed and the normal tap handling runs.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            try {
                if (cadapter.isAddMember()) {
                    return false;
                }

                // Marks the long press, so later taps bypass the single-tap guard.
                isAfterLongClick = true;
                int position = (Integer) view.getTag();
                Bundle extras2 = getIntent().getExtras();
                ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
                if (extras2 == null || !extras2.containsKey("contact")) {
                    if (ModuleConfigKt.isGroupChatActionEnabled(clientSyncConfigurations.getModuleConfig(), ChannelActions.Create)) {
                        Cursor row = cadapter.getItem(position);
                        String uid = row.getString(row.getColumnIndex("ZUID"));
                        String emailId = row.getString(row.getColumnIndex("EMAIL"));
                        String dname = row.getString(row.getColumnIndex("DNAME"));
                        dname = ZCUtil.getDname(cliqUser, uid, dname);
                        int scode = row.getInt(row.getColumnIndex("SCODE"));
                        // Non-contact rows and disabled group creation or direct messages consume
                        // the press and do nothing.
                        if (!(row.getColumnIndex("CHATTYPE") == -1) && !(row.getInt(row.getColumnIndex("CHATTYPE")) == 0)) {
                            return true;
                        }

                        if (!ModuleConfigKt.isDmEnabled(clientSyncConfigurations.getModuleConfig())) {
                            return true;
                        }

                        // The first qualifying long press enters member mode, shows the send bar
                        // and sets isLongTapped. Later ones update the adapter, and an emptied
                        // selection leaves member mode unless the screen is a picker or fork.
                        if ((scode >= 0) || (scode == -400 || scode == -600)) {
                            addorRemoveMember(uid, dname, cadapter.getAddedMembersList().containsKey(uid), position);
                            if (!cadapter.isAddMember()) {
                                cadapter.setIsAddMember(true);
                                isLongTapped = true;
                                multiselectbtm.setVisibility(View.VISIBLE);
                                cadapter.addorModifyMember(uid, dname);
                            } else {
                                cadapter.addorModifyMember(uid, dname);
                                if (cadapter.getAddedMembersList().size() == 0) {
                                    if (!isgetmembers && !isaddmember && !isfork) {
                                        cadapter.setIsAddMember(false);
                                    }
                                    multiselectbtm.setVisibility(View.GONE);
                                }
                            }
                            cadapter.notifyDataSetChanged();
                        } else if ((scode < 0) && (scode != -500)) {
                            // A negative code other than -500 opens the profile instead of
                            // selecting.
                            Intent intent = new Intent(ContactActivity.this, ProfileActivity.class);
                            intent.putExtra("userid", uid);
                            intent.putExtra("username", dname);
                            intent.putExtra("currentuser", cliqUser.getZuid());
                            ActivityOptions options = ActivityOptions.makeCustomAnimation(ContactActivity.this, R.anim.enter, R.anim.idle);
                            startActivity(intent, options.toBundle());
                        } else if (scode == -500) {
                            AlertDialog ad = AskInviteOption(emailId, dname);
                            ad.show();
                            ThemeUtil.setFont(cliqUser, ad);
                        }
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }

            return true;
        }
    }

    /**
     * Keeps the chip row and the adapter's selection table in step. Removal finds the chip by its
     * uid tag. Addition builds a chip whose click removes it again, and the row index is stored
     * under tag_pos so that row can be redrawn.
     */
    public void addorRemoveMember(final String uid, String name, boolean isremove, int index) {
        try {
            if (isremove) {
                View view = shapeLayout.findViewWithTag(uid);
                shapeLayout.removeView(view);
            } else {
                FrameLayout layout = MemberLayoutUtil.getLayout(cliqUser, ContactActivity.this, uid, name, true);
                layout.setTag(R.id.tag_pos, index);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip removes it, drops the member from the adapter, redraws
                        // the row stored under tag_pos, then applies the same empty-selection rule
                        // as below.
                        shapeLayout.removeView(v);
                        cadapter.removeMember((String) v.getTag());
                        try {
                            int pos = (int) v.getTag(R.id.tag_pos);
                            cadapter.notifyItemChanged(pos);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                        if (cadapter.getAddedMembersList().size() == 0) {
                            if (!isgetmembers && !isaddmember && !isfork) {
                                cadapter.setIsAddMember(false);
                            }
                            multiselectbtm.setVisibility(View.GONE);
                        } else {
                            multiselectbtm.setVisibility(View.VISIBLE);
                        }
                        cadapter.notifyDataSetChanged();
                    }
                });
                RelativeLayout relativeLayout = (RelativeLayout) layout.getChildAt(0);
                FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
                // A 10 dp left margin on the chip's inner layout spaces chips apart in the row.
                layoutparams.leftMargin = ViewUtil.dpToPx(10);
                shapeLayout.addView(layout);
                // After each layout pass the scroll view jumps to its right end, so the newest
                // chip stays in view.
                shapeLayout.addOnLayoutChangeListener((view, i, i1, i2, i3, i4, i5, i6, i7) -> horizontalScrollView1.fullScroll(HorizontalScrollView.FOCUS_RIGHT));
            }
            // The adapter's table is updated in both branches. Its size then decides the send bar
            // and, outside picker and fork modes, whether member mode ends.
            cadapter.addorModifyMember(uid, name);
            if (cadapter.getAddedMembersList().size() == 0) {
                if (!isgetmembers && !isaddmember && !isfork) {
                    cadapter.setIsAddMember(false);
                }
                multiselectbtm.setVisibility(View.GONE);
            } else {
                multiselectbtm.setVisibility(View.VISIBLE);
            }
            cadapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Rewinds to -1 so the scan covers every row from the first. Zuids match without regard to
     * case, and the first match is scrolled to the top with offset 0.
     */
    public void moveToPosition(String zuid) {
        try {
            Cursor cursor = cadapter.getCursor();
            cursor.moveToPosition(-1);
            int pos = -1;
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("ZUID"));
                if (zuid.equalsIgnoreCase(id)) {
                    pos = cursor.getPosition();
                    break;
                }
            }
            if (pos != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) contactlist.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(pos, 0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public int getCalledFromActivity() {
        return calledFrom;
    }

    /**
     * Title precedence: fork first, then by caller; the thread-window title is set last, so it
     * overrides all others. calledFrom is read again from the extras here.
     */
    public void handleBehaviour() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
                calledFrom = extras.getInt("calledFrom");

            if (isfork) {
                contactsViewModel.updateTitle(getString(R.string.chat_actions_fork_title));
            } else if (calledFrom == ActivityCallerType.MyBaseActivity.ordinal()) {
                if (extras == null || extras.containsKey("contact")) {
                    contactsViewModel.updateTitle(getString(R.string.chat_title_activity_contacts));
                } else {
                    if (cadapter != null) {
                        // From home without "contact": ad hoc mode shows the create-group title
                        // unless a group call is being started, which shows the meeting title.
                        if (cadapter.isAdHocMode() && !isStartGroupCall) {
                            contactsViewModel.updateTitle(getString(R.string.chat_contact_create_group));
                        } else if (isStartGroupCall) {
                            contactsViewModel.updateTitle(getString(R.string.start_meeting));
                        } else {
                            contactsViewModel.updateTitle(getString(R.string.chat_action_overflow_quick));
                            ClientSyncManager clientSyncManager = ClientSyncManager.getInstance(cliqUser);
                            ClientSyncConfigurations config = clientSyncManager.getClientSyncConfiguration();
                            // The ad hoc button needs more than one contact and permission to
                            // create group chats. With userCount 1 it stays hidden.
                            cadapter.setShowAdhocButton(userCount > 1 && ModuleConfigKt.isGroupChatActionEnabled(config.getModuleConfig(), ChannelActions.Create));
                        }
                    } else {
                        contactsViewModel.updateTitle(getString(R.string.chat_title_activity_contacts));
                    }
                }
            } else if (calledFrom == ActivityCallerType.ActionsFragment.ordinal()) {
                contactsViewModel.updateTitle(getString(R.string.chat_channel_create_participants_text));
            } else if (calledFrom == ActivityCallerType.CreateChannelActivity.ordinal()) {
                contactsViewModel.updateTitle(getString(R.string.chat_channel_create_participants_text));
            }
            if (isThreadWindow) {
                contactsViewModel.updateTitle(getString(R.string.chat_thread_addfollowers));
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void refreshTheme(boolean recreate) {
        try {
            ThemeUtil.applyTheme(cliqUser, this);
            // recreate() runs only on request, because a recreate reruns onCreate.
            if (recreate) recreate();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 reloads the full list.
        if (requestCode == 1) {
           refreshUI();
        }
    }

    /**
     * Logs a back action chosen by mode. It then asks for confirmation when more than one member
     * is selected, and otherwise closes and clears the group-call flag.
     */
    @Override
    public void onBackPressed() {
        if (!isHomePressed) {
            // The threshold is more than one: with a single selected member the screen closes
            // without asking.
            if (cadapter != null && cadapter.getAddedMembersList().size() > 1) {
                showBackConfirm = true;
            } else {
                showBackConfirm = false;
            }
            if (isfork) {
                ActionsUtils.sourceTypeDetailsAction(cliqUser, "Add Participants", "Fork", "Initial participants", "mainAction", "Back");
            } else if (!showBackConfirm) {
                if (calledFrom == ActivityCallerType.CreateChannelActivity.ordinal())
                    ActionsUtils.sourceTypeDetailsAction(cliqUser, "Add Participants", "Channel", "Initial participants", "mainAction", "Back");
                else if (calledFrom == ActivityCallerType.ActionsFragment.ordinal() && ChatServiceUtil.getType(cliqUser, chid) != BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                    ActionsUtils.sourceTypeDetailsAction(cliqUser, "Add Participants", "Ad-hoc chat", "Additional participants", "mainAction", "Back");
                } else if (calledFrom == ActivityCallerType.ActionsFragment.ordinal())
                    ActionsUtils.sourceTypeDetailsAction(cliqUser, "Add Participants", "Channel", "Additional participants", "mainAction", "Back");
                else if (calledFrom == ActivityCallerType.MyBaseActivity.ordinal() && cadapter.isAdHocMode()) {
                    ActionsUtils.sourceTypeDetailsAction(cliqUser, "Add Participants", "Ad-hoc chat", "Initial participants", "mainAction", "Back");
                } else {
                    Bundle extras = getIntent().getExtras();
                    if (calledFrom == ActivityCallerType.MyBaseActivity.ordinal() && extras.containsKey("chat") && !extras.containsKey("isaddmember")) {
                        ActionsUtils.sourceAction(cliqUser, "Quick Chat", "mainAction", "Back");
                    } else {
                        if (extras != null && extras.containsKey("contact")) {
                            ActionsUtils.sourceAction(cliqUser, "Contacts", "mainAction", "Back");
                        }
                    }
                }
            }
        } else {
            isHomePressed = false;
        }
        // Yes clears the group-call flag and closes; No leaves the dialog closed and the selection
        // as it was.
        if (cadapter != null && cadapter.getAddedMembersList().size() > 1) {
            AlertDialog ad = new AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser))
                    .setTitle(getResources().getString(R.string.chat_dialog_title_multipleselect))
                    .setMessage(getResources().getString(R.string.chat_dialog_message_multipleselect))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isCancelConfirmed = true;
                            isStartGroupCall = false;
                            closeActivity();
                        }
                    })
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create();
            ad.show();
            ThemeUtil.setFont(cliqUser, ad);
            // Dismissal clears the confirm flag, so it never carries into the next dialog.
            ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isCancelConfirmed) {
                        isCancelConfirmed = false;
                    }
                }
            });
            Button negativebutton = ad.getButton(AlertDialog.BUTTON_NEGATIVE);
            // The positive button is tinted from the negative one and then given the app colour.
            Button positivebutton = AdapterUiHelper.getTintedDialogButton(cliqUser, negativebutton, ad, AlertDialog.BUTTON_POSITIVE);
            AdapterUiHelper.setButtonAppColor(cliqUser, positivebutton);
        } else {
            isStartGroupCall = false;
            closeActivity();
        }
    }

    /**
     * Request 15823 covers microphone and camera for a video meeting, and 15822 covers the
     * microphone for an audio meeting. A denial with no rationale available on Android M and later
     * is treated as permanent and leads to the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean showAudioPermissionDenied = false;
        boolean showCameraPermissionDenied = false;

        if (requestCode == 15823) {
            int permissionsLength = permissions.length;
            if (permissionsLength > 1) {
                boolean audioGranted = false;
                boolean cameraGranted = false;
                // The meeting starts once both grants have been seen. With [RECORD_AUDIO granted,
                // CAMERA granted] it starts at the second entry.
                for (int index = 0, length = permissions.length; index < length; index++) {
                    String permission = permissions[index];
                    if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                        if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                            audioGranted = true;
                        } else if (permission.equalsIgnoreCase(
                                Manifest.permission.CAMERA)) {
                            cameraGranted = true;
                        }
                        if (audioGranted && cameraGranted) {
                            MeetingController.getInstance(cliqUser).startGroupCall(
                                    com.zoho.cliq_meeting.groupcall.constants.GroupCallType.VIDEO,
                                    getResources().getString(R.string.zohocalls_personal_meeting_title,
                                            ZCUtil.getDname(cliqUser)), null);
                        }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(permission)) {
                    } else {
                        if (permission.equalsIgnoreCase(
                                Manifest.permission.RECORD_AUDIO)) {
                            showAudioPermissionDenied = true;
                        } else if (permission.equalsIgnoreCase(
                                Manifest.permission.CAMERA)) {
                            showCameraPermissionDenied = true;
                        }
                    }
                }
            } else if (permissionsLength == 1) {
                String permission = permissions[0];
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    MeetingController.getInstance(cliqUser).startGroupCall(com.zoho.cliq_meeting.groupcall.constants.GroupCallType.VIDEO, getResources().getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(cliqUser)), null);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permission)) {
                        if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                            showAudioPermissionDenied = true;
                        } else {
                            showCameraPermissionDenied = true;
                        }
                    }
                }
            }
        } else if (requestCode == 15822) {
            // Audio meeting request: only the first entry is read.
            String permission = permissions[0];
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MeetingController.getInstance(cliqUser).startGroupCall(com.zoho.cliq_meeting.groupcall.constants.GroupCallType.AUDIO, getResources().getString(R.string.zohocalls_personal_meeting_title, ZCUtil.getDname(cliqUser)), null);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permission)) {
                    if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                        showAudioPermissionDenied = true;
                    }
                }
            }
        }
        // Both denials give the combined text, otherwise the one that was denied; with neither
        // flag no dialog is shown.
        String title = null, messageBody = null;
        if (showCameraPermissionDenied && showAudioPermissionDenied) {
            title = getString(R.string.zohocalls_permission_camera_microphone_denied_title);
            messageBody = getString(R.string.zohocalls_permission_camera_microphone_denied_start_message, MyApplication.getAppContext().getString(R.string.chat_app_name));
        } else if (showAudioPermissionDenied) {
            title = getResources().getString(R.string.zohocalls_permission_microphone_denied_title);
            messageBody = getString(R.string.zohocalls_permission_microphone_denied_start_message, MyApplication.getAppContext().getString(R.string.chat_app_name));
        } else if (showCameraPermissionDenied) {
            title = getResources().getString(R.string.zohocalls_permission_camera_denied_title);
            messageBody = getString(R.string.zohocalls_permission_camera_denied_start_message, MyApplication.getAppContext().getString(R.string.chat_app_name));
        }
        if (title != null && messageBody != null) {
            showPermissionDialog(title, messageBody, requestCode);
        }
    }

    /**
     * The positive button opens this app's details page in system settings with the same request
     * code, so the return arrives in onActivityResult with that code.
     */
    private void showPermissionDialog(String alertBoxTitle, String alertBoxMessage, int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser));
        builder.setTitle(alertBoxTitle);
        builder.setMessage(alertBoxMessage)
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.chat_dialog_permission_positivetext), (dialog, which) -> {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    ActivityCompat.startActivityForResult(ContactActivity.this, intent, requestCode, null);
                    dialog.dismiss();
                })
                .setNegativeButton(getApplicationContext().getString(R.string.chat_dialog_permission_negativetext), ContactActivity::dismissPermissionDialog).create();
        AlertDialog ad = builder.create();
        ad.show();
        Button negativebutton = ad.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button positivebutton = AdapterUiHelper.getTintedDialogButton(cliqUser, negativebutton, ad, AlertDialog.BUTTON_POSITIVE);
        AdapterUiHelper.setButtonAppColor(cliqUser, positivebutton);
        ThemeUtil.setFont(cliqUser, ad);
    }

    /**
     * An ongoing group call the user hosts blocks a new one with a toast. One the user only joined
     * can be left through a dialog. A running call service blocks with a toast; otherwise the
     * sheet opens.
     */
    private void openGroupCallDialog(Hashtable hashtable) {
        CliqUser ongoingGroupCallUser = CallController.Companion.getOngoingGroupCallUser(cliqUser);
        if (ongoingGroupCallUser != null) {
            if (ongoingGroupCallUser.getZuid().equals(CallController.getInstance(ongoingGroupCallUser).getHostId())) {
                ViewUtil.showToastMessage(this, getString(R.string.chat_groupcall_toast_hosting));
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser));
                builder.setTitle(getString(R.string.chat_groupcall_startgroupcall));
                builder.setMessage(getString(R.string.chat_groupcall_leavegroupcalltocreategroupcall))
                        .setPositiveButton(getResources().getString(R.string.chat_groupcall_makecall), (dialog, which) -> {
                            // The current group call is ended before the new one starts from the
                            // same selection.
                            CallController.getInstance(ongoingGroupCallUser).endGroupCall(null);
                            startGroupCall(hashtable);
                        })
                        .setNegativeButton(getString(R.string.vcancel), ContactActivity::dismissGroupCallDialog).create();
                AlertDialog ad = builder.create();
                ad.show();
                Button negativebutton = ad.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button positivebutton = AdapterUiHelper.getTintedDialogButton(cliqUser, negativebutton, ad, AlertDialog.BUTTON_POSITIVE);
                AdapterUiHelper.setButtonAppColor(cliqUser, positivebutton);
                ThemeUtil.setFont(cliqUser, ad);
            }
        } else if (CallServiceV2.isRunning()) {
            ViewUtil.showToastMessage(this, getString(R.string.chat_groupcall_joinorcreate_whileincall));
        } else {
            startGroupCall(hashtable);
        }
    }

    /**
     * The selected zuids, which are the table's keys, become the invite list. Which sheet entries
     * show depends on the module config and the new-meeting setting.
     */
    private void startGroupCall(Hashtable hashtable) {
        ArrayList<String> ulist = new ArrayList<>();
        Enumeration enume = hashtable.keys();
        while (enume.hasMoreElements()) {
            ulist.add((String) enume.nextElement());
        }
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_groupcall, null);
        View startMeeting = view.findViewById(R.id.zohocalls_start_meeting);
        View audioCall = view.findViewById(R.id.groupcall_audio_call);
        View videoCall = view.findViewById(R.id.groupcall_video_call);
        View broadcast = view.findViewById(R.id.groupcall_broadcast);
        ClientSyncConfigurations config = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
        boolean groupAudioCallEnabled = ModuleConfigKt.isGroupAudioCallEnabled(config.getModuleConfig());
        boolean groupVideoCallEnabled = ModuleConfigKt.isGroupVideoCallEnabled(config.getModuleConfig());
        // With neither group call type enabled the meeting entry is hidden.
        if (!groupAudioCallEnabled && !groupVideoCallEnabled) {
            startMeeting.setVisibility(View.GONE);
        } else {
            if (groupAudioCallEnabled) {
                // With new meetings enabled, one meeting entry replaces the separate audio and
                // video entries. When both types are enabled the video branch sets the click
                // listener last, and that listener performs the same action.
                if (config.isNewMeetingEnabled()) {
                    videoCall.setVisibility(View.GONE);
                    audioCall.setVisibility(View.GONE);
                    startMeeting.setVisibility(View.VISIBLE);
                    ((ImageView) startMeeting.findViewById(R.id.groupcall_meetings_icon)).setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_meeting, ViewUtil.getAttributeColor(this, R.attr.chat_subtitletextview)));
                    startMeeting.setOnClickListener(v -> startNewMeetingFromSheet(this, ulist, dialog, v));
                } else {
                    audioCall.setVisibility(View.VISIBLE);
                    startMeeting.setVisibility(View.GONE);
                    ((ImageView) audioCall.findViewById(R.id.groupcall_audio_call_icon)).setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_mic, ViewUtil.getAttributeColor(this, R.attr.chat_subtitletextview)));
                    audioCall.setOnClickListener(v -> runAudioGroupCallAction(this, ulist, dialog, v));
                }
            } else {
                audioCall.setVisibility(View.GONE);
            }
            if (groupVideoCallEnabled) {
                if (config.isNewMeetingEnabled()) {
                    videoCall.setVisibility(View.GONE);
                    audioCall.setVisibility(View.GONE);
                    startMeeting.setVisibility(View.VISIBLE);
                    ((ImageView) startMeeting.findViewById(R.id.groupcall_meetings_icon)).setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_meeting, ViewUtil.getAttributeColor(this, R.attr.chat_subtitletextview)));
                    startMeeting.setOnClickListener(v -> startNewMeetingFromSheetAgain(this, ulist, dialog, v));
                } else {
                    videoCall.setVisibility(View.VISIBLE);
                    startMeeting.setVisibility(View.GONE);
                    ((ImageView) videoCall.findViewById(R.id.groupcall_video_call_icon)).setImageDrawable(ViewUtil.changeDrawableColor(R.drawable.ic_video_action, ViewUtil.getAttributeColor(this, R.attr.chat_subtitletextview)));
                    videoCall.setOnClickListener(v -> runVideoGroupCallAction(this, ulist, dialog, v));
                }
            } else {
                videoCall.setVisibility(View.GONE);
            }
        }
        // The broadcast option is always hidden here.
        broadcast.setVisibility(View.GONE);
        dialog.setContentView(view);
        // The sheet opens fully expanded rather than at its peek height.
        dialog.setOnShowListener(dialogInterface -> BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED));
        // Cancelling the sheet clears the group-call flag and closes the screen as well.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                isStartGroupCall = false;
                closeActivity();
            }
        });
        dialog.show();
    }

    /**
     * Sheet actions run the meeting or call start and then dismiss the sheet.
     */
    static void startNewMeetingFromSheet(ContactActivity a, ArrayList<String> ulist, BottomSheetDialog dialog, View v) {
        a.performStartNewMeetingAction(ulist);
        dialog.dismiss();
    }

    static void startNewMeetingFromSheetAgain(ContactActivity a, ArrayList<String> ulist, BottomSheetDialog dialog, View v) {
        a.performStartNewMeetingAction(ulist);
        dialog.dismiss();
    }

    static void runAudioGroupCallAction(ContactActivity a, ArrayList<String> ulist, BottomSheetDialog dialog, View v) {
        a.performGroupCallAction(false, ulist);
        dialog.dismiss();
    }

    static void runVideoGroupCallAction(ContactActivity a, ArrayList<String> ulist, BottomSheetDialog dialog, View v) {
        a.performGroupCallAction(true, ulist);
        dialog.dismiss();
    }

    /**
     * Without a network only an alert shows and the screen stays open. With one, the group call
     * starts with the selected users and the screen closes.
     */
    private void performGroupCallAction(boolean isVideo, ArrayList<String> users) {
        if (ChatServiceUtil.isNetworkAvailable()) {
            isStartGroupCall = false;
            CallController.getInstance(cliqUser).startGroupCall(this, isVideo ? GroupCallType.VIDEO : GroupCallType.AUDIO, "", null, users);
            closeActivity();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.chat_network_nointernet).setPositiveButton(R.string.ok, null).setCancelable(false).show();
        }
    }

    /**
     * Starts a new meeting through MeetingController with an empty title and closes the screen,
     * once the network check passes.
     */
    private void performStartNewMeetingAction(ArrayList<String> users) {
        if (ChatServiceUtil.isNetworkAvailable()) {
            isStartGroupCall = false;
            MeetingController.getInstance(cliqUser).startGroupCall(null, "", null);
            closeActivity();
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.chat_network_nointernet).setPositiveButton(R.string.ok, null).setCancelable(false).show();
        }
    }

    /**
     * Builds but does not show the invite dialog; callers show it and apply the font. Confirming
     * posts the email as ulist to addcontact.api, and MyHandler closes the loading dialog and
     * reloads.
     */
    private AlertDialog AskInviteOption(final String emailid, String username) {
        return new AlertDialog.Builder(this, ColorConstants.getTheme(cliqUser))
                .setTitle(getResources().getString(R.string.chat_dialog_title_invitecontact))
                .setMessage(getResources().getString(R.string.chat_dialog_message_invitecontact, username))
                .setPositiveButton(getResources().getString(R.string.chat_contact_menu_contactinvite),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Set before the request, so the dismiss listener in MyCallback
                                // logs a confirm even if the request fails.
                                isInviteConfirmed = true;
                                try {
                                    loadingProgressDialog.setMessage(getResources().getString(R.string.chat_action_invite_contact_loadingmsg));
                                    loadingProgressDialog.show();

                                    Hashtable requestValue = new Hashtable();
                                    requestValue.put("ulist", emailid);
                                    PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "addcontact.api"), requestValue);//No I18N
                                    request.setHandler(new MyHandler());
                                    IAMTokenUtil.setCustomRequestHeaders(request);
                                    request.setMethod("POST");//No I18N
                                    try {
                                        if (ChatServiceUtil.isArattai()) {
                                            ChatServiceUtil.addCommonHeader(request);
                                        }
                                        PEXLibrary.process(cliqUser.getZuid(), request);
                                    } catch (PEXException e) {
                                        loadingProgressDialog.dismiss();
                                        ViewUtil.showToastMessage(ContactActivity.this, e.getMessage());
                                        Log.getStackTraceString(e);
                                    }
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                                dialog.dismiss();
                            }
                        })

                .setNegativeButton(getResources().getString(R.string.vcancel), ContactActivity::dismissInviteDialog).create();
    }


    /**
     * onComplete closes the loading dialog on the UI thread and re-filters, so the invited contact
     * shows its new state. Failure and timeout close it with an error toast.
     */
    public class MyHandler implements PEXEventHandler {
        @Override
        public void onProgress(PEXResponse arg0) {

        }

        @Override
        public void onBeforeSend(PEXEvent event) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onComplete(PEXResponse pexResponse, boolean b) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingProgressDialog.dismiss();
                        cadapter.getFilter().filter(contactsViewModel.getSearchQuery());
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            });

        }

        @Override
        public void onFailure(PEXError pexError) {
            loadingProgressDialog.dismiss();
            ViewUtil.showToastMessage(ContactActivity.this, getResources().getString(R.string.chat_error_message));
        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {
            loadingProgressDialog.dismiss();
            ViewUtil.showToastMessage(ContactActivity.this, getResources().getString(R.string.chat_error_timeout));
        }
    }


    /**
     * Shows the invite dialog for the adapter and logs on dismiss whether it was confirmed or
     * cancelled, clearing the flag afterwards.
     */
    public class MyCallback extends LDOperationCallback {
        public void onInvite(String email, String name) {
            AlertDialog ad = AskInviteOption(email, name);
            ad.show();
            ThemeUtil.setFont(cliqUser, ad);
            ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isInviteConfirmed) {
                        ActionsUtils.sourceAction(cliqUser, "Contacts", "Invite", "Confirm");
                        isInviteConfirmed = false;
                    } else {
                        ActionsUtils.sourceAction(cliqUser, "Contacts", "Invite", "Cancel");
                    }
                }
            });
        }
    }

    /**
     * Hides the empty state as soon as rows exist. Only screens not opened from home that carry
     * "contact" run the full empty-state check.
     */
    public class DataSetObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            try {
                Bundle extras = getIntent().getExtras();

                if (cadapter.getItemCount() != 0 && (emptyState.getVisibility() == View.VISIBLE)) {
                    emptyState.setVisibility(View.GONE);
                }

                if (!(calledFrom == ActivityCallerType.MyBaseActivity.ordinal()) && extras.containsKey("contact")) {
                    checkEmptyState();
                }
            } catch (Exception e) {
                // A missing extras bundle or adapter is reported as a non-fatal error instead of
                // crashing the observer.
                AppticsClient.INSTANCE.setNonFatalException(e);
            }
        }
    }

    /**
     * translationYBy(-(y - height)) moves the FAB by height - y. With y = 1800 and a 2000 px
     * display it moves 200 px down, so its top lands on the screen's bottom edge.
     */
    public void hideFab() {
        if (isFabShowing) {
            isFabShowing = false;
            android.graphics.Point size = new android.graphics.Point();
            getWindow().getWindowManager().getDefaultDisplay().getSize(size);

            float hideValue = contactinvitefab.getY() - size.y;
            contactinvitefab.animate().translationYBy(-hideValue).setDuration(300).start();
        }
    }

    public void showFab() {
        if (!isFabShowing) {
            isFabShowing = true;
            // translationY(0) returns the FAB to its laid-out spot whatever distance hideFab moved
            // it.
            contactinvitefab.animate().translationY(0).setDuration(500).start();
        }
    }

    /**
     * A result for a search text re-filters only if that text still matches the current query,
     * ignoring case, so stale replies are dropped. A null text reloads everything, and the empty
     * state is always re-checked.
     */
    public void onRefreshSearch(String srchmsg) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (srchmsg != null) {
                        if (contactsViewModel.getSearchQuery() != null && contactsViewModel.getSearchQuery().equalsIgnoreCase(srchmsg)) {
                            cadapter.getFilter().filter(contactsViewModel.getSearchQuery());
                        }
                    } else {
                        refreshUI();
                    }
                    checkEmptyState();
                }
            });
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * The query runs on the calling thread, and only the cursor swap is posted to the UI thread.
     */
    public void refreshUI() {
        Cursor cs = getCursor(null);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                applyCursor(ContactActivity.this, cs);
            }
        });
    }

    static void applyCursor(ContactActivity activity, Cursor cs) {
        activity.cadapter.changeCursor(cs);
    }

    /** The invite button: opens the contact invite screen for the current user. */
    public static void onInviteFabClick(ContactActivity activity, View v) {
        // The zuid is passed as "currentuser", the same extra this screen reads to choose its
        // account.
        ActionsUtils.mainAction(activity.cliqUser, "Contact invite fab");
        Intent intent = new Intent(activity, ContactInviteActivity.class);
        intent.putExtra("currentuser", activity.cliqUser.getZuid());
        activity.startActivity(intent,
                ActivityOptions.makeCustomAnimation(activity, R.anim.enter, R.anim.idle).toBundle());
    }

    /**
     * These three static handlers are used as method references for the negative buttons; each
     * only closes its dialog.
     */
    public static void dismissInviteDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissGroupCallDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissPermissionDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shared by addChannelMember and the bot add request. Success broadcasts the refresh, updates
     * the stored participant count, joins the chat and refetches its members, then closes the
     * screen.
     */
    public class AddMemberHandler implements PEXEventHandler {
        @Override
        public void onProgress(PEXResponse arg0) {
        }

        @Override
        public void onBeforeSend(PEXEvent event) {

        }

        @Override
        public void onSuccess(PEXResponse pexResponse) {

        }

        @Override
        public void onComplete(final PEXResponse pexResponse, boolean b) {
            try {
                if (pexResponse != null && pexResponse.get() != null) {
                    try {
                        // The reply is nested as d, then data, then chid, pc and status. A parse
                        // failure is logged and skips the broadcast and count update, but not the
                        // join below.
                        Hashtable hashtable = (Hashtable) ((Hashtable) pexResponse.get()).get("d");
                        hashtable = (Hashtable) hashtable.get("data");
                        String chid = (String) hashtable.get("chid");
                        Integer pc = (Integer) hashtable.get("pc");
                        if (chid != null) {
                            Intent intent = new Intent("invitedrefresh");
                            Bundle bundle = new Bundle();
                            bundle.putString("message", "newinvite");
                            bundle.putString("chid", chid);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                            if (hashtable.containsKey("pc")) {
                                ContentValues cv = new ContentValues();
                                cv.put("PCOUNT", pc);
                                // The participant count is written only when the reply carries pc,
                                // on the channel row whose CHATID equals the returned chid.
                                CursorUtility.INSTANCE.update(cliqUser, MyApplication.getAppContext().getContentResolver(), ZohoChatContract.Channel.CONTENT_URI, cv, "CHATID=?", new String[]{chid});
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                    // The chid here is the activity field, because the one parsed above lives only
                    // inside the inner try.
                    ZohoChatAPI.join(cliqUser.getZuid(), chid, cliqUser.getZuid(), new JoinPEXHandler(cliqUser, chid));
                    Chat chat = ChatServiceUtil.getChatObj(cliqUser, chid);
                    if (chat instanceof ChannelChat) {
                        GetChannelMemberUtil util = new GetChannelMemberUtil(cliqUser, chat.getChid(), ((ChannelChat) chat).getChannelid());
                        util.start();
                    } else {
                        ChatServiceUtil.fetchChatMembers(cliqUser, chid);
                    }
                }
                // For an email invite the keyboard closes and a toast reports the reply's status.
                // A missing or unreadable status counts as false and gives the failure message.
                if (isEmailInvite) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(contactinvitetxt.getWindowToken(), 0);
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                            boolean status = false;
                            try {
                                if (pexResponse != null && pexResponse.get() != null) {
                                    status = (Boolean) ((Hashtable) ((Hashtable) ((Hashtable) pexResponse.get()).get("d")).get("data")).get("status");
                                }
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                            String statusMsg = status ? getResources().getString(R.string.contact_invite_success) : getResources().getString(R.string.contact_invite_failure_common);
                            ViewUtil.showToastMessage(MyApplication.getAppContext(), statusMsg);
                        }
                    });
                }
            } catch (WMSCommunicationException | PEXException e) {
                Log.getStackTraceString(e);
            }
            // Runs after every completed reply, whatever its status, so the screen always closes
            // after onComplete.
            loadingProgressDialog.dismiss();
            finish();
        }

        /**
         * Failure and timeout leave the screen open and clear issendclicked, so send can be tried
         * again.
         */
        @Override
        public void onFailure(PEXError pexError) {
            issendclicked = false;
            loadingProgressDialog.dismiss();
            ViewUtil.showToastMessage(ContactActivity.this, getResources().getString(R.string.chat_error_message));
        }

        @Override
        public void onTimeOut(PEXEvent pexEvent) {
            issendclicked = false;
            loadingProgressDialog.dismiss();
            ViewUtil.showToastMessage(ContactActivity.this, getResources().getString(R.string.chat_error_timeout));
        }
    }

    /**
     * Joins the table's keys with commas; for keys a and b ulist becomes "a,b" in the table's
     * enumeration order. A channel chat posts to its invite URL by channel id; any other chat, or
     * one not found locally, posts chid to addmember.api.
     */
    private void addChannelMember(Hashtable hashtable) {
        String emailid = null;
        Enumeration enumm = hashtable.keys();
        while (enumm.hasMoreElements()) {
            String id = (String) enumm.nextElement();
            if (emailid == null) {
                emailid = id;
            } else {
                emailid = emailid + "," + id;
            }
        }
        Chat mchat = ChatServiceUtil.getChatObj(cliqUser, chid);
        Hashtable requestValue = new Hashtable();
        requestValue.put("ulist", emailid);
        PEXRequest request = null;
        if (mchat instanceof ChannelChat) {
            String channelid = ((ChannelChat) mchat).getChannelid();
            request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1$s/invite"), channelid), requestValue);
        } else {
            requestValue.put("chid", chid);
            request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "addmember.api"), requestValue);
        }
        IAMTokenUtil.setCustomRequestHeaders(request);
        request.setMethod("POST");//No I18N
        request.setHandler(new AddMemberHandler());
        // A PEX error shows its message. Any error closes the loading dialog and clears
        // issendclicked.
        try {
            loadingProgressDialog.setMessage(getResources().getString(R.string.chat_action_channel_addparticipants_loadingmsg));
            loadingProgressDialog.show();
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(cliqUser.getZuid(), request);
        } catch (PEXException e) {
            ViewUtil.showToastMessage(ContactActivity.this, e.getMessage());
            loadingProgressDialog.dismiss();
            issendclicked = false;
            Log.getStackTraceString(e);
        } catch (Exception e) {
            loadingProgressDialog.dismiss();
            issendclicked = false;
            Log.getStackTraceString(e);
        }
    }

    /**
     * The warning text comes from the bot's participation list: both LISTEN_MESSAGE and
     * SEND_MESSAGE, listen only, or send only. A missing list, a null name or neither entry means
     * no dialog.
     */
    private void handleBotParticipant(String botid, String botname, String bot_participation) {
        try {
            String title = getString(R.string.chat_addmember_warning_add_bot_title);
            String positiveMsg = getString(R.string.chat_addmember_warning_add_bot_positive);
            String negativeMsg = getString(R.string.vcancel);
            String message = null;
            if (bot_participation != null && !bot_participation.isEmpty()) {
                Object object = HttpDataWraper.getObject(bot_participation);
                if (object != null) {
                    if (object instanceof ArrayList && botname != null) {
                        ArrayList list = (ArrayList) object;
                        if (list.contains("LISTEN_MESSAGE") && list.contains("SEND_MESSAGE")) {
                            message = getString(R.string.chat_addmember_warning_add_bot_subtitle_all, botname);
                        } else if (list.contains("LISTEN_MESSAGE")) {
                            message = getString(R.string.chat_addmember_warning_add_bot_subtitle_listen, botname);
                        } else if (list.contains("SEND_MESSAGE")) {
                            message = getString(R.string.chat_addmember_warning_add_bot_subtitle_send, botname);
                        }
                    }
                }
            }
            if (botid == null || title == null || message == null) {
                return;
            }
            String finalBotid = botid;
            AlertDialogUtils.showWarningDialog(this, cliqUser, title, message, positiveMsg, negativeMsg, new ChatServiceUtil.WarningActionListener() {
                @Override
                public void onPositiveActionClick() {
                    // Confirming adds the bot only when chid is a channel chat, posting bot_id to
                    // that channel's v2 bots URL; AddMemberHandler handles the reply.
                    Chat mchat = ChatServiceUtil.getChatObj(cliqUser, chid);
                    if (mchat != null && mchat instanceof ChannelChat) {
                        Hashtable requestValue = new Hashtable();
                        requestValue.put("bot_id", finalBotid);
                        String channelid = ((ChannelChat) mchat).getChannelid();
                        PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/channels/%1$s/bots"), channelid), requestValue);//No I18N
                        IAMTokenUtil.setCustomRequestHeaders(request);
                        request.setMethod("POST");//No I18N
                        request.setHandler(new AddMemberHandler());
                        try {
                            loadingProgressDialog.setMessage(getResources().getString(R.string.chat_action_channel_addparticipants_loadingmsg));
                            loadingProgressDialog.show();
                            PEXLibrary.process(cliqUser.getZuid(), request);
                        } catch (PEXException e) {
                            ViewUtil.showToastMessage(ContactActivity.this, e.getMessage());
                            loadingProgressDialog.dismiss();
                            issendclicked = false;
                            Log.getStackTraceString(e);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }
                }

                @Override
                public void onNegativeActionClick() {

                }
            });

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Forks the chat from the message: the picked members, the typed title and the include
     * choice go to the server; the new chat it answers with opens from home.
     */
    private void forkChat(Hashtable hashtable) {
        // Selected zuids are joined with commas; an empty table leaves zuids null.
        String zuids = null;
        Enumeration enume = hashtable.keys();
        while (enume.hasMoreElements()) {
            String key = (String) enume.nextElement();
            zuids = zuids == null ? key : zuids + "," + key;
        }
        // The session id stored for this user goes with the fork request.
        String sid = CommonUtil.getMySharedPreference(cliqUser.getZuid()).getString("sid", null);
        CliqExecutor.execute(new ForkTask(cliqUser, chid, titleedittext.getText().toString(), msgid, includeparticipants, zuids, sid), new CliqTask.Listener() {
            @Override
            public void completed(CliqUser user, CliqResponse response) {
                try {
                    // Success needs data.chatid in the reply body. Home then opens with CLEAR_TOP
                    // and that chat pushed under the typed title.
                    Hashtable data = (Hashtable) ((Hashtable) HttpDataWraper.getObject((String) response.getData())).get("data");
                    if (data != null && data.containsKey("chatid")) {
                        Intent intent = new Intent(ContactActivity.this, MyBaseActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("pushchid", (String) data.get("chatid"));
                        intent.putExtra("title", titleedittext.getText().toString());
                        startActivity(intent);
                        return;
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                // A reply without chatid, or one that fails to parse, is handled as a failure.
                failed(user, response);
            }

            @Override
            public void failed(CliqUser user, CliqResponse response) {
                // Failure runs on the UI thread and restores the send bar so the user can retry.
                runOnUiThread(() -> {
                    isAddClickable = true;
                    issendclicked = false;
                    forkProgressBar.setVisibility(View.GONE);
                    adduserlayout.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * The new chat's id list is the selection's keys followed by any extra members' keys, all
     * comma-joined; the only call here passes null for members.
     */
    private void createChat(Hashtable hashtable, Hashtable members) {
        try {
            String id = null;
            Enumeration enume = hashtable.keys();
            while (enume.hasMoreElements()) {
                String key = (String) enume.nextElement();
                if (id == null) {
                    id = key;
                } else {
                    id = id + "," + key;
                }
            }
            if (members != null) {
                Enumeration enume1 = members.keys();
                while (enume1.hasMoreElements()) {
                    String key = (String) enume1.nextElement();
                    if (id != null) {
                        id = id + "," + key;
                    } else {
                        id = key;
                    }
                }
            }
            String title = null;
            // A title is sent only when the header, which holds the title field, is shown and at
            // least one member is selected.
            if (cadapter.canShowHeader() && cadapter.getAddedMembersList().size() > 0) {
                title = titleedittext.getText().toString();
            }
            // Once created, the chat opens in ChatActivity with the bundle the util returns, as a
            // new task with CLEAR_TOP.
            CreateChatUtil util = new CreateChatUtil(cliqUser, title, title, id, bundle -> {
                Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });
            util.setCreateChatListener(new CreateChatUtil.CreateChatListener() {
                @Override
                public void onChatCreated(String chid) {
                }

                @Override
                public void onChatCreationFailed() {
                    // A failed creation shows a toast and restores the send bar on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.showToastMessage(ContactActivity.this, getResources().getString(R.string.cliq_connection_failed));
                            isAddClickable = true;
                            issendclicked = false;
                            forkProgressBar.setVisibility(View.GONE);
                            adduserlayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }, true, true);
            util.setCallActivity(this);
            util.start();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Builds the list for a search text, or null for no search. Contacts come first; from home,
     * channels, history and bots follow. Otherwise participatable bots or a typed-email row may be
     * appended. Rows added here are positional: CHATTYPE is index 11 and ISSHOWHEAD, index 12,
     * marks the first row of each section.
     */
    private Cursor getCursor(String srchmsg) {
        String[] CONTACT_COLUMNS_ = {"_id", "ZUID", "DNAME", "EMAIL", "SCODE", "STYPE", "PHOTOURL", "SMSG", "UC", "ZOID", "PROTOCOL", "CHATTYPE", "ISSHOWHEAD", "priority", "ID", "bot_participation"};
        MatrixCursor matrixcursor = new MatrixCursor(CONTACT_COLUMNS_);
        // Non-null whenever bots can be added, even when empty, so it wins over the typed-email
        // row further down.
        MatrixCursor bot_cursor = handleParticipatableBotCursor(CONTACT_COLUMNS_, srchmsg);
        Cursor cursor = initializeCursorForQueryString(srchmsg, "_id,ZUID,DNAME,EMAIL,SCODE,STYPE,PHOTOURL,SMSG,UC,ZOID,PROTOCOL,0 as CHATTYPE,1 as ISSHOWHEAD,priority,STATUS");  //No I18N
        // A team channel with group ids returns the group members cursor alone, skipping the
        // count, remote lookups and merges. groupids may have been filled by the query call just
        // above.
        if (getIntent().getExtras() != null && !getIntent().getExtras().containsKey("contact") && cscope == ChannelTypes.TEAM_CHANNEL.getChannelType()) { //No I18N
            if (groupids != null && groupids.trim().length() > 0) {
                return cursor;
            }
        }

        if (cursor != null) {
            this.userCount = cursor.getCount();
        }
        if (srchmsg == null) {
            runOnUiThread(new ContactRunnable(this, 0));
        }
        Bundle extras = getIntent().getExtras();
        // searchmessage still holds the previous text here. A changed query with no local contacts
        // asks the server for matching users, and onRefreshSearch applies the reply only if the
        // text is still current.
        if (searchmessage != null && contactsViewModel.getSearchQuery() != null && !contactsViewModel.getSearchQuery().equalsIgnoreCase(searchmessage) && (cursor != null && cursor.getCount() <= 0)) {
            new GetORGUsersInfoUtil().execute(cliqUser, null, srchmsg, list -> onRefreshSearch(srchmsg), false);
        }
        // From home without "contact", channels, history and bots are appended after the contacts,
        // with cpos numbering their _id values.
        if ((calledFrom == ActivityCallerType.MyBaseActivity.ordinal()) && !extras.containsKey("contact")) {
            int cpos = 0;

            ClientSyncManager clientSyncManager = ClientSyncManager.getInstance(cliqUser);
            ClientSyncConfigurations config = clientSyncManager.getClientSyncConfiguration();
            if (ModuleConfigKt.isChannelEnabled(config.getModuleConfig())) {
                Cursor chatcursor = ChannelQueries.INSTANCE.refreshChannelQuery(cliqUser, srchmsg);

                while (chatcursor != null && chatcursor.moveToNext()) {
                    String channelid = chatcursor.getString(chatcursor.getColumnIndex("CHATID"));
                    String otype = chatcursor.getString(chatcursor.getColumnIndex("OCID"));
                    String photoid = chatcursor.getString(chatcursor.getColumnIndex("PHOTOID"));
                    String name = chatcursor.getString(chatcursor.getColumnIndex("NAME"));
                    String inf = chatcursor.getString(chatcursor.getColumnIndex("DESC"));
                    String ltimeinfo = chatcursor.getString(chatcursor.getColumnIndex("SCNAME"));
                    String actvpcount = chatcursor.getString(chatcursor.getColumnIndex("SCIDCOUNT"));
                    String ctype = chatcursor.getString(chatcursor.getColumnIndex("TYPE"));

                    // Channel fields go into the contact columns by position: CHATID into ZUID,
                    // NAME into DNAME, DESC into EMAIL, SCIDCOUNT into SCODE and so on, with
                    // CHATTYPE 1.
                    Object[] row = {cpos, channelid, name, inf,
                            actvpcount, otype, photoid, ltimeinfo, ctype, 0, 0, 1, (chatcursor.isFirst()) ? 1 : 0, 1, null, null};
                    matrixcursor.addRow(row);
                    cpos++;
                }
                // No local channel match while the list already has rows schedules a server lookup
                // 1000 ms later. removeMessages drops the previous one, so fast typing sends only
                // the last text, and only when the query changed.
                if (chatcursor != null) {
                    if (chatcursor.getCount() <= 0) {
                        if (cadapter != null && cadapter.getItemCount() > 0) {
                            if (chanlhandler != null) {
                                android.os.Message message = chanlhandler.obtainMessage();
                                message.what = 1;
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", srchmsg);
                                message.setData(bundle);
                                chanlhandler.removeMessages(1);
                                if (searchmessage != null && contactsViewModel.getSearchQuery() != null && !contactsViewModel.getSearchQuery().equalsIgnoreCase(searchmessage)) {
                                    chanlhandler.sendMessageDelayed(message, 1000);
                                }
                            }

                        }
                    }
                }

                // The source cursors are closed after their rows are copied, since the matrix
                // cursor keeps its own copies.
                if (chatcursor != null) {
                    try {
                        chatcursor.close();
                    } catch (Exception ex) {
                        AppticsClient.INSTANCE.setNonFatalException(ex);
                    }
                }
            }

            Cursor cursor1 = ChatHistoryQueries.INSTANCE.refreshHistoryQuery(cliqUser, srchmsg);
            while (cursor1 != null && cursor1.moveToNext()) {
                String id = cursor1.getString(cursor1.getColumnIndex("CHATID"));
                String name = cursor1.getString(cursor1.getColumnIndex("TITLE"));
                String ctype = cursor1.getString(cursor1.getColumnIndex("CTYPE"));
                String actvpcount = cursor1.getString(cursor1.getColumnIndex("ACTIVEPARTICIPANTS"));
                String pcount = cursor1.getString(cursor1.getColumnIndex("PARTICIPANTSCOUNT"));
                String ltimeinfo = cursor1.getString(cursor1.getColumnIndex("LMSGINFO"));
                String status = cursor1.getString(cursor1.getColumnIndex("DELETED"));
                String ltime = cursor1.getString(cursor1.getColumnIndex("LMTIME"));

                // History rows use CHATTYPE 2, with participant counts in the EMAIL and SCODE
                // columns and the last message time in UC.
                Object[] row = {cpos, id, name, actvpcount,
                        pcount, ctype, status, ltimeinfo, ltime, 0, null, 2, (cursor1.isFirst()) ? 1 : 0, 1, null, null};
                matrixcursor.addRow(row);
                cpos++;
            }
            if (cursor1 != null) {
                if (cursor1.getCount() <= 0) {
                    if (cadapter != null && cadapter.getItemCount() > 0) {
                        if (histhandler != null) {
                            android.os.Message message = histhandler.obtainMessage();
                            message.what = 1;
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", srchmsg);
                            message.setData(bundle);
                            histhandler.removeMessages(1);
                            if (searchmessage != null && contactsViewModel.getSearchQuery() != null && !contactsViewModel.getSearchQuery().equalsIgnoreCase(searchmessage)) {
                                histhandler.sendMessageDelayed(message, 1000);
                            }
                        }

                    }
                }
            }

            if (cursor1 != null) {
                try {
                    cursor1.close();
                } catch (Exception ex) {
                    AppticsClient.INSTANCE.setNonFatalException(ex);
                }
            }

            try {
                ClientSyncManager clientSyncManager1 = ClientSyncManager.getInstance(cliqUser);
                ClientSyncConfigurations config1 = clientSyncManager1.getClientSyncConfiguration();
                // Bot rows use CHATTYPE 3 and need both the bots module and user permission; an
                // error here is reported and does not lose the contacts.
                if (ModuleConfigKt.isBotsEnabled(config1.getModuleConfig()) && UserPermissionUtils.isAllowBOTModule()) {
                    Cursor cursor2 = BotQueries.INSTANCE.refreshBotQuery(cliqUser, srchmsg);
                    while (cursor2 != null && cursor2.moveToNext()) {
                        String id = cursor2.getString(cursor2.getColumnIndex("CHID"));
                        String name = cursor2.getString(cursor2.getColumnIndex("NAME"));
                        String desc = cursor2.getString(cursor2.getColumnIndex("DESC"));
                        String appdetails = cursor2.getString(cursor2.getColumnIndex("APPDETAILS"));
                        String photoid = cursor2.getString(cursor2.getColumnIndex("PHOTOID"));

                        Object[] row = {cpos, id, name, desc, 0, 0, photoid,
                                appdetails, 0, 0, 0, 3, (cursor2.isFirst()) ? 1 : 0, 1, null, null};
                        matrixcursor.addRow(row);
                        cpos++;
                    }
                    if (cursor2 != null) {
                        try {
                            cursor2.close();
                        } catch (Exception ex) {
                            AppticsClient.INSTANCE.setNonFatalException(ex);
                        }
                    }
                }
            }catch (Exception ex){
                AppticsClient.INSTANCE.setNonFatalException(ex);
            }
            // searchmessage is updated only after all the lookups above have compared against the
            // previous text.
            MergeCursor mergeCursor = new MergeCursor(new Cursor[]{cursor, matrixcursor});
            searchmessage = srchmsg;
            if (mergeCursor.getCount() > 0) {
                runOnUiThread(new ContactRunnable(this, 1));
            }
            return mergeCursor;
        }

        // Paths outside home: participatable bots are merged when available; otherwise an
        // external-channel search may add an email row.
        searchmessage = srchmsg;
        if (bot_cursor != null) {
            MergeCursor mergeCursor = new MergeCursor(new Cursor[]{cursor, bot_cursor});
            return mergeCursor;
        }

        // An external-channel search that is a valid email with no contact match adds one row:
        // null ZUID, the email as DNAME and cscope as CHATTYPE. MyOnClickListener then selects
        // that email for invite.
        if (srchmsg != null && cscope == ChannelTypes.EXTERNAL_CHANNEL.getChannelType()) {
            isSearchQueryEmail = Patterns.EMAIL_ADDRESS.matcher(searchmessage).matches();
            if (cursor != null && cursor.getCount() <= 0 && isSearchQueryEmail) {

                Object[] row = {0, null, searchmessage, null,
                        null, null, null, null, null, 0, 0, cscope, 0, 1, null, null};
                matrixcursor.addRow(row);
                MergeCursor mergeCursor = new MergeCursor(new Cursor[]{cursor, matrixcursor});
                return mergeCursor;
            }
        }

        return cursor;
    }

    /**
     * contactpref maps to a row limit: 2 gives 50, 3 gives 100, 4 gives 250, and anything else
     * gives 0, meaning no limit. The limit is used only for the unsearched plain contact list.
     */
    private Cursor initializeCursorForQueryString(String srchmsg, String selection) {
        try {

            SharedPreferences preference = CommonUtil.getMySharedPreference(cliqUser.getZuid());
            String currentorgid = preference.getString("orgid", null);  //No I18N
            int contactpref = preference.getInt("contactpref", 0);  //No I18N
            int limit;
            if (contactpref == 2) {
                limit = 50;
            } else if (contactpref == 3) {
                limit = 100;
            } else if (contactpref == 4) {
                limit = 250;
            } else {
                limit = 0;
            }
            // Inactive contacts are always filtered out of the raw queries below.
            String contact_status_constraint = "STATUS != " + ContactStatus.INACTIVE.getCode();
            String ignorestr = null;
            // The ignore list comes from the thread parent chat first, then chid, then the
            // ignoreids extra.
            if (threadparentchid != null) {
                ignorestr = getRecipientListForChatid(threadparentchid);
            } else if (chid != null) {
                ignorestr = getRecipientListForChatid(chid);
            } else if (ignoreids != null) {
                ignorestr = toSqlInList(ignoreids);
            }

            String selectionquery = "";
            // A thread window reverses the filter: it lists only members of the parent chat, minus
            // those already following the thread.
            if (isThreadWindow && ignorestr != null) {
                String threadParticipantList = MessageLongPressHandler.getThreadFollowersZuidList(cliqUser, chid);
                selectionquery += " and ZUID in " + ignorestr;
                if (threadParticipantList != null) {
                    selectionquery += " and ZUID not in " + threadParticipantList;
                }
            } else if (ignorestr != null) {
                selectionquery += " and ZUID not in " + ignorestr;
            }

            if (isfork) {
                // A fork passes the chat's member list to the contact query only when participants
                // are included.
                String include_str = includeparticipants ? ignorestr : null;
                return ChatServiceUtil.getContactQuery(cliqUser, selection, srchmsg, srchmsg, include_str, -1);
            }

            Bundle extras = getIntent().getExtras();
            // The plain contact list leaves out the current user. contactpref 1 keeps SCODE of 1
            // or more except 2 and 4; other settings drop only -300.
            if (extras == null || extras.containsKey("contact")) {
                if (srchmsg == null || srchmsg.trim().length() <= 0) {
                    String query;
                    if (contactpref == 1) {
                        query = "select " + selection + " from (" + "select  * from zohocontacts_v2" + " where (" + contact_status_constraint + " and SCODE>=1 and SCODE!=2 and SCODE!=4 and ZUID!='" + cliqUser.getZuid() + "')" + selectionquery + " order by UC DESC,priority DESC,SCODE DESC, DNAME COLLATE NOCASE)";
                    } else {
                        query = "select " + selection + " from (" + "select  * from zohocontacts_v2" + " where" + " " + contact_status_constraint + " and SCODE!=-300 and ZUID!='" + cliqUser.getZuid() + "'" + selectionquery + " order by UC DESC,priority DESC,SCODE DESC, DNAME COLLATE NOCASE)";
                    }
                    if (limit != 0) {
                        query = query + " limit " + limit;
                    }
                    return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);
                } else {
                    // Search wraps the shared raw contact query in the same status, code and self
                    // filters.
                    String whereQuery = " where " + contact_status_constraint + " and SCODE!=-300 and ZUID!='" + cliqUser.getZuid() + "'";
                    String query = "select " + selection + " from (" + ChatServiceUtil.getRawContactQuery(cliqUser, selection, srchmsg, srchmsg, null, null, false, -1, null, null, false, false) + ")" + whereQuery + selectionquery + " order by UC DESC,priority DESC,SCODE DESC, DNAME COLLATE NOCASE";
                    return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);
                }
            } else {

                if (this.restrictedids != null && this.restrictedids.length() > 0) {
                    String ids = null;
                    for (String idss : restrictedids.split(",")) {
                        if (ids == null) {
                            ids = "'" + idss + "'";
                        } else {
                            ids = ids + ",'" + idss + "'";
                        }
                    }
                    return ChatServiceUtil.getContactQuery(cliqUser, selection, null, null, null, ignorestr, true, -1);
                } else {
                    // Org and private channels list only same-org contacts, unless the user id is
                    // a network user, which lifts the org filter.
                    if (cscope == ChannelTypes.ORG_CHANNEL.getChannelType() || cscope == ChannelTypes.PRIVATE_CHANNEL.getChannelType()) {
                        String selectionQuery = " where (" + contact_status_constraint + " and ZOID='" + currentorgid + "')";
                        if (NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                            selectionQuery = " where 1";//No I18N
                        }
                        // The CASE sort ranks SCODE 1 as 10: codes 1 and 3 sort as 10 and 3, so
                        // code 1 comes first.
                        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select " + selection + " from (" + ChatServiceUtil.getRawContactQuery(cliqUser, selection, srchmsg, srchmsg, null, null, false, -1, null, null, false, false) + ")" + selectionQuery + selectionquery + " order by UC DESC,priority DESC,CASE WHEN SCODE=1 THEN 10 ELSE SCODE END DESC,DNAME ASC");
                    } else if (cscope == ChannelTypes.TEAM_CHANNEL.getChannelType()) {
                        // For a team channel with a chid, group ids are rebuilt from the channel's
                        // team ids. "g1, g2" becomes "('g1','g2')", and toSqlInList then
                        // normalises it.
                        if (chid != null) {
                            try {
                                groupids = null;
                                ChannelChat cchat = (ChannelChat) ChatServiceUtil.getChatObj(cliqUser, chid);
                                String teamids1[] = cchat.getOrgteamids().split(",");
                                for (String idss : teamids1) {
                                    if (groupids == null) {
                                        groupids = "'" + idss.trim() + "'";
                                    } else {
                                        groupids = groupids + ",'" + idss.trim() + "'";
                                    }
                                }
                                if (groupids != null) {
                                    groupids = "(" + groupids + ")";
                                }
                            } catch (Exception ex) {
                                Log.getStackTraceString(ex);
                            }
                        }
                        if (groupids != null && groupids.trim().length() > 0) {
                            String selectionQuery = " where GID in " + toSqlInList(groupids);
                            // quotes in the search text are doubled so it stays inside the SQL literal
                            String query = "select * from zohochatgmembers" + selectionQuery + selectionquery + ((srchmsg != null && srchmsg.trim().length() > 0) ? " and DNAME like '" + srchmsg.replace("'", "''") + "%'" : "") + " group by ZUID";
                            // Members of the listed groups appear once each through group by ZUID,
                            // matched by name prefix when searching.
                            return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);
                        } else {
                            // No group ids means no cursor; callers such as checkEmptyState then
                            // get null from the adapter.
                            return null;
                        }
                    } else {
                        // Other scopes allow SCODE 0 or above, -600, or the current org, unless
                        // the user id is a network user.
                        String selectionQuery = " where ((SCODE>=0 or SCODE==-600 or ZOID='" + currentorgid + "') and " + contact_status_constraint + ")";
                        if (NetworkUtil.isNetworkUserId(cliqUser.getZuid())) {
                            selectionQuery = " where 1";//No I18N
                        }
                        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select " + selection + " from (" + ChatServiceUtil.getRawContactQuery(cliqUser, selection, srchmsg, srchmsg, null, null, false, -1, null, null, false, false) + ")" + selectionQuery + selectionquery + " order by UC DESC,priority DESC,CASE WHEN SCODE=1 THEN 10 ELSE SCODE END DESC,DNAME ASC");
                    }
                }
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            AppticsClient.INSTANCE.setNonFatalException(ex);
        }

        // Any failure is logged and reported, and the caller gets null.
        return null;
    }

    /**
     * Normalises a comma list into a quoted SQL list: outer brackets and one pair of quotes per
     * item are stripped, inner quotes are doubled, and the result is wrapped again. "('a', b)"
     * becomes "('a','b')".
     */
    private static String toSqlInList(String list) {
        String body = list.trim();
        if (body.startsWith("(") && body.endsWith(")")) {
            body = body.substring(1, body.length() - 1);
        }
        StringBuilder builder = new StringBuilder("(");
        for (String item : body.split(",")) {
            String value = item.trim();
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length() - 1);
            }
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append('\'').append(value.replace("'", "''")).append('\'');
        }
        return builder.append(')').toString();
    }

    /**
     * Returns the chat's member zuids as "('a','b')": from the channel members table if it has
     * any, else from the history row's ACTIVEPARTICIPANTS keys, else null.
     */
    private String getRecipientListForChatid(String chid) {
        if (chid == null) {
            return null;
        }

        Cursor cursor = null;
        try {
            String ids = null;
            cursor = ChannelMemberQueries.INSTANCE.getChannelMembersByChId(cliqUser, chid);
            while (cursor.moveToNext()) {
                String zuid = cursor.getString(cursor.getColumnIndex("ZUID"));
                if (ids == null) {
                    ids = "'" + zuid + "'";
                } else {
                    if (zuid != null) {
                        ids = ids + ",'" + zuid + "'";
                    }
                }
            }
            if (ids != null) {
                return "(" + ids + ")";
            }

            // The first cursor is closed before the variable is reused; the finally block closes
            // the second one.
            cursor.close();
            cursor = CursorUtility.INSTANCE.executeQuery(cliqUser, "zohochathistory", new String[]{"ACTIVEPARTICIPANTS"}, "CHATID=?", new String[]{chid}, null, null, null, null);

            if (cursor.moveToNext()) {
                Hashtable hashtable = (Hashtable) HttpDataWraper.getObject(cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS")));
                Enumeration enumm = hashtable.keys();
                while (enumm.hasMoreElements()) {
                    String zuid = (String) enumm.nextElement();
                    if (ids == null) {
                        ids = "'" + zuid + "'";
                    } else {
                        if (zuid != null) {
                            ids = ids + ",'" + zuid + "'";
                        }
                    }
                }
            } else {
                return null;
            }
            if (ids != null) {
                return "(" + ids + ")";
            } else {
                return null;
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return null;
    }

    /**
     * Returns null unless bots can be added. Otherwise it returns a matrix cursor that can be
     * empty when bots are disabled, and getCursor merges even an empty one.
     */
    private MatrixCursor handleParticipatableBotCursor(String[] inputcolumnnames, String srchmessage) {
        try {
            if (canAddBot) {
                MatrixCursor matrixcursor = new MatrixCursor(inputcolumnnames);
                ClientSyncManager clientSyncManager = ClientSyncManager.getInstance(cliqUser);
                ClientSyncConfigurations config = clientSyncManager.getClientSyncConfiguration();
                if (ModuleConfigKt.isBotsEnabled(config.getModuleConfig()) && UserPermissionUtils.isAllowBOTModule()) {
                    int pos = 0;
                    Cursor cursor = BotQueries.INSTANCE.refreshParticipantTableBotQuery(cliqUser, srchmessage);
                    while (cursor != null && cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex("ID"));
                        String channelid = cursor.getString(cursor.getColumnIndex("CHID"));
                        String name = cursor.getString(cursor.getColumnIndex("NAME"));
                        String desc = cursor.getString(cursor.getColumnIndex("DESC"));
                        String appdetails = cursor.getString(cursor.getColumnIndex("APPDETAILS"));
                        String photoid = cursor.getString(cursor.getColumnIndex("PHOTOID"));
                        String bot_participation = cursor.getString(cursor.getColumnIndex("bot_participation"));

                        // The CHID goes into ZUID and opens the chat. The bot id goes into ID and
                        // its permissions into bot_participation, which are the columns
                        // MyOnClickListener reads.
                        Object[] row = {pos, channelid, name, desc, 0, 0, photoid,
                                appdetails, 0, 0, 0, 3, (cursor.isFirst()) ? 1 : 0, 1, id, bot_participation};
                        matrixcursor.addRow(row);
                        pos++;
                    }
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ex) {
                            AppticsClient.INSTANCE.setNonFatalException(ex);
                        }
                    }
                }
                return matrixcursor;
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
        return null;
    }
}
