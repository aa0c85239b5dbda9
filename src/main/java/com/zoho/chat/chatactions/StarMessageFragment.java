/*
 * Shows starred messages read from the local "Stars" table. The list can be limited to one chat
 * (chid), to one star level (startype 1–5), or cover all stars, and can be narrowed by a search
 * string. onCreateView binds the views, and onViewCreated then reads the arguments and calls
 * initiateChatView, which shows local rows at once and starts GetStarsUtil, whose callback
 * refreshUi re-reads the table. Scrolling to the last row fetches older stars, and the shared
 * isloading flag stops overlapping fetches. Long-press options return through
 * OnOptionSelectListener; star and unstar call the server, update the local row, then broadcast
 * "refresh_star_fragment", which refreshreceiver turns into refreshView.
 */
package com.zoho.chat.chatactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.adapter.ChatMessageAdapter;
import com.zoho.chat.chatview.handlers.MediaPreviewAnimation;
import com.zoho.chat.chatview.listeners.OnMessageItemClickListener;
import com.zoho.chat.chatview.listeners.OnOptionSelectListener;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.ui.MoreOptionDialogFragment;
import com.zoho.chat.ui.StarActivity;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.handlers.MessageLongPressHandler;
import com.zoho.cliq.chatclient.constants.ColorConstants;
import com.zoho.cliq.chatclient.expressions.CustomSticker;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.StarTask;
import com.zoho.cliq.chatclient.remote.tasks.UnStarTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil;
import com.zoho.cliq.chatclient.utils.remote.GetStarsUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.jetbrains.annotations.NotNull;

public class StarMessageFragment extends Fragment implements OnOptionSelectListener{


    /**
     * Inflated root view, assigned in onCreateView and returned to the framework.
     */
    public View rootView;
    private RecyclerView actionsstarlist;
    /**
     * Built in initiateChatView from getCursor's list; checkEmptyState and MyDataObserver
     * null-check it because they can run around setup.
     */
    public ChatMessageAdapter cmadapter;
    /**
     * Chat filter from the "chid" argument. When non-null it takes priority over startype in every
     * query; null means stars from all chats.
     */
    private String chid;
    private LinearLayout emptyState;
    private ImageView emptystate_image;
    private SubTitleTextView emptystate_more;
    private MyDataObserver dataObserver;
    /**
     * Set true by the scroll listener when it starts a page fetch, and cleared by applyRunResult
     * and queryData. While it is true, onScrolled starts no further fetch.
     */
    private boolean isloading=false;
    private LinearLayoutManager chatlayoutmanager;
    /**
     * Set only by queryData. Null or whitespace-only means no text filter in getCursor or
     * checkEmptyState.
     */
    private String searchstr;
    private ProgressBar loadingProgressBar;
    /**
     * Star level from the "startype" argument. 0 means every level and 1–5 select one level (see
     * handleType). It is also used as an index into ActionsUtils.STAR_TYPES for action tracking.
     */
    private int startype=0;
    /**
     * Resolved in onViewCreated from the "currentuser" argument; if that key is absent it stays
     * null.
     */
    private CliqUser cliqUser;
    /**
     * Created in onViewCreated after initiateChatView; onMoreSelected uses it to show the
     * long-press action sheet.
     */
    private MoreOptionDialogFragment moreOptionDialogFragment;

    /**
     * Registered in onViewCreated for "refresh_star_fragment", the action starMessage and
     * unstarMessage broadcast after updating a stored message, and unregistered in onDestroyView.
     */
    private BroadcastReceiver refreshreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshView();

        }
    };
    
    


    /**
     * The framework re-creates fragments through a public no-argument constructor, so state comes
     * only from getArguments in onViewCreated.
     */
    public StarMessageFragment() {  }

    /**
     * Fetches older stars from the server when the user scrolls to the last row, anchored on the
     * oldest locally stored STIME.
     */
    public class ChatOnScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Layout counts refreshed on each onScrolled call.
         */
        int visibleitemcount,totalItemCount,lastvisibleitem;

        // Returns the STIME of the oldest matching star, or null if none
        public String isStarAvailable(String chid,int startype)
        {
            // Stays null when no row matches or the query throws, which makes onScrolled skip the
            // fetch.
            String stime=null;
            Cursor c=null;
            try
            {

                // Filter priority matches getCursor: chid wins, otherwise a nonzero startype
                // filters STAR, otherwise the whole table is used. For example, chid null and
                // startype 3 queries STAR='3'. No permission or search clause is added here.
                if(chid!=null)
                {
                    // Ascending STIME with limit "1" returns only the oldest row, whose time is
                    // the paging anchor.
                    c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", new String[]{"STIME"}, "CHATID=?", new String[]{chid}, null, null, "STIME ASC" ,"1");

                    if(c.moveToNext())
                        stime=c.getString(c.getColumnIndexOrThrow("STIME"));

                }
                else
                {
                    if(startype!=0)
                    {
                        c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", new String[]{"STIME"}, "STAR=?", new String[]{startype+""}, null, null, "STIME ASC" ,"1");

                        if(c.moveToNext())
                            stime=c.getString(c.getColumnIndexOrThrow("STIME"));
                    }
                    else
                    {
                        c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", new String[]{"STIME"}, null, null, null, null, "STIME ASC" ,"1");

                        if(c.moveToNext())
                            stime=c.getString(c.getColumnIndexOrThrow("STIME"));
                    }
                }
            }
            catch(Exception e)
            {
                Log.getStackTraceString(e);
            }
            finally
            {
                // Closing in finally releases the cursor whether or not reading it threw.
                try
                {
                    if(c!=null)
                        c.close();
                }
                catch (Exception e)
                {
                    Log.getStackTraceString(e);
                }
            }

            return stime;
        }

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView,int dx, int dy) {
            super.onScrolled(recyclerView,dx, dy);
            // chatlayoutmanager is assigned in initiateChatView before this listener is attached,
            // so it is set by the first scroll event.
            totalItemCount = chatlayoutmanager.getItemCount();
            visibleitemcount = chatlayoutmanager.getChildCount();
            lastvisibleitem = chatlayoutmanager.findLastVisibleItemPosition();
            // Triggers only when the last adapter row is visible. For example, with 20 rows, last
            // visible index 19 equals 20-1. With 0 rows, findLastVisibleItemPosition returns
            // RecyclerView.NO_POSITION (-1), which equals 0-1, so the check still runs.
            if(lastvisibleitem==totalItemCount-1){
                if(!isloading ) {
                    String stime=isStarAvailable(chid,startype);
                    // A fetch needs both network and at least one local star to anchor on; stime
                    // is parsed as a long time value.
                    if(ChatServiceUtil.isNetworkAvailable() && stime!=null)
                    {
                        // The flag is set before the fetch starts so later scroll events in the
                        // same pass start no duplicate request; applyRunResult clears it after
                        // refreshUi.
                        isloading=true;
                        new GetStarsUtil(cliqUser, chid, Long.parseLong(stime), () -> refreshUi()).start();
                    }
                }

            }
        }
    }

    /**
     * Always hides the progress bar, then shows either the list or the empty state. With a search
     * active, the search image replaces the star image only when startype is 0, and the extra hint
     * is hidden. Without a search, handleType restores the level image and the hint shows.
     */
    private void checkEmptyState()
    {
        loadingProgressBar.setVisibility(View.GONE);

        if(cmadapter!=null && cmadapter.getItemCount()>0)
        {
            emptyState.setVisibility(View.GONE);
            actionsstarlist.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyState.setVisibility(View.VISIBLE);
            actionsstarlist.setVisibility(View.GONE);
            // Trimming means a query of only spaces is treated as no search.
            if(searchstr!=null && searchstr.trim().length()>0)
            {
                if(startype==0)
                    emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_state_search));

                emptystate_more.setVisibility(View.GONE);
            }
            else
            {
                handleType(startype);
                emptystate_more.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns a list of HashMap rows, newest first (STIME DESC), not a database cursor. It chooses
     * one of six query shapes: by chat, by star level or all rows, each with or without search.
     * Every shape is ANDed with the star permission clause. The search binds the raw searchstr as
     * "%s%" against MESSAGE, FILEPATH, META, DNAME and TITLE, so "ab" binds "%ab%" five times and
     * any % or _ the user types acts as a wildcard.
     */
    private ArrayList getCursor()
    {
        ArrayList stars = new ArrayList();
        Cursor c=null;
        try
        {
            if(chid!=null)
            {
                if(searchstr!=null && searchstr.trim().length()>0)
                {
                    c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", null, "(CHATID like ? and (MESSAGE like ? or FILEPATH like ? or META like ? or DNAME like ? or TITLE like ?)) and "+ModulePermissionUtil.getStarPermissionQuery(cliqUser), new String[]{chid,"%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%"}, null, null, "STIME DESC", null);

                }
                else
                    c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", null, "(CHATID like ?) and "+ModulePermissionUtil.getStarPermissionQuery(cliqUser), new String[]{chid}, null, null, "STIME DESC", null);

            }
            else
            {
                // Uses startype>0 here, so 0 falls through to the unfiltered-by-level queries.
                if(startype>0)
                {
                    if(searchstr!=null && searchstr.trim().length()>0)
                    {
                        c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", null, "(STAR=? and (MESSAGE like ? or FILEPATH like ? or META like ? or DNAME like ? or TITLE like ?)) and "+ModulePermissionUtil.getStarPermissionQuery(cliqUser), new String[]{startype+"","%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%"}, null, null, "STIME DESC", null);

                    }
                    else
                        c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", null, "(STAR=?) and "+ModulePermissionUtil.getStarPermissionQuery(cliqUser), new String[]{startype+""}, null, null, "STIME DESC", null);


                }
                else
                {
                    if(searchstr!=null && searchstr.trim().length()>0)
                        c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", null, "(MESSAGE like ? or FILEPATH like ? or META like ? or DNAME like ? or TITLE like ?) and "+ModulePermissionUtil.getStarPermissionQuery(cliqUser), new String[]{"%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%","%"+searchstr+"%"}, null, null, "STIME DESC", null);
                    else
                        c = CursorUtility.INSTANCE.executeQuery(cliqUser, "Stars", null, ModulePermissionUtil.getStarPermissionQuery(cliqUser), null, null, null, "STIME DESC", null);

                }
            }

            // Rows whose ADDINFO has no CHANNEL_SCOPE are always kept; otherwise the scope must be
            // enabled for this user. A non-numeric scope makes Integer.valueOf throw, which the
            // outer catch absorbs, returning only the rows collected before it.
            if(c!=null){
                while(c.moveToNext()){
                    String channelScope = ZCUtil.getValueforaddInfo(c.getString(c.getColumnIndex("ADDINFO")), "CHANNEL_SCOPE");
                    if(channelScope == null || ChatHistoryUtil.isChannelScopeEnabled(cliqUser, Integer.valueOf(channelScope))) {
                        // Mode 3 is the same value initiateChatView passes to ChatMessageAdapter,
                        // so each map has the shape that adapter renders.
                        HashMap currentMsg = MessageLongPressHandler.getMap(cliqUser,c,3);
                        stars.add(currentMsg);
                    }
                }
            }

        }
        catch(Exception e)
        {
            Log.getStackTraceString(e);
        }
        finally
        {
            try
            {
                if(c!=null)
                    c.close();
            }
            catch (Exception e)
            {
                Log.getStackTraceString(e);
            }
        }

        // Never null: on any failure the list holds whatever rows were added before the exception,
        // possibly none.
        return stars;
    }

    /**
     * Only called because onViewCreated sets setHasOptionsMenu(true). The menu is cleared first so
     * items from the host do not stack with these. A StarActivity host gets common_menu_search and
     * any other host gets the common_menu_search_color_primary1 variant.
     */
    @Override
    public void onCreateOptionsMenu(@NotNull Menu menu, @NotNull MenuInflater inflator) {
        try{
            menu.clear();
            if(requireActivity() instanceof StarActivity)
                inflator.inflate(R.menu.common_menu_search, menu);
            else
                inflator.inflate(R.menu.common_menu_search_color_primary1,menu);

        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Only inflates and binds views; loading waits for onViewCreated, which needs both these views
     * and the fragment arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.starmessagefragment, container, false);
        actionsstarlist = (RecyclerView) rootView.findViewById(R.id.actionsstarlist);
        emptyState = rootView.findViewById(R.id.emptystate_starmessage);
        emptystate_image = rootView.findViewById(R.id.emptystate_image);
        loadingProgressBar = rootView.findViewById(R.id.emptystate_progressbar);
        emptystate_more = rootView.findViewById(R.id.emptystate_more);
        return rootView;
    }

    /**
     * Shows local rows immediately, then asks the server for stars and re-reads through refreshUi.
     * The vertical, non-reversed layout keeps index 0 as the newest star, matching getCursor's
     * STIME DESC order. The scroll listener is attached only after chatlayoutmanager exists.
     */
    private void initiateChatView()
    {
        ArrayList stars=getCursor();
        cmadapter = new ChatMessageAdapter(cliqUser,(AppCompatActivity) getActivity(),stars,3);
        actionsstarlist.setAdapter(cmadapter);
        chatlayoutmanager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        actionsstarlist.setLayoutManager(chatlayoutmanager);
        actionsstarlist.getLayoutManager().scrollToPosition(0);
        actionsstarlist.addOnScrollListener(new ChatOnScrollListener());
        // Of the item callbacks, only onStarMessageClick, onContentClick and onContentLongClick
        // have bodies; the others leave the tap unhandled in this list.
        cmadapter.setOnItemClickListener(new OnMessageItemClickListener() {
            @Override
            public void onStarMessageClick(String chid, long msgtime, String title) {
                try {
                    int startype=ZCUtil.getInteger(cmadapter.getItem(cmadapter.getPosition(""+msgtime)).get("STAR"));
                    ActionsUtils.sourceTypeMainAction(cliqUser,"Starred messages","Chat", ActionsUtils.STAR_TYPES[startype]);
                }
                catch (Exception e){
                    Log.getStackTraceString(e);
                }

                Intent intent = new Intent(getActivity(),ChatActivity.class);
                // CLEAR_TOP is added only when this fragment is scoped to a chat and the tapped
                // row belongs to that same chat (case-insensitive). It then clears activities
                // above an existing ChatActivity in the task; rows from other chats get NEW_TASK
                // alone.
                if(StarMessageFragment.this.chid!=null && chid!=null && chid.equalsIgnoreCase(StarMessageFragment.this.chid))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                else
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The chat id and title identify the conversation, and msgtime carries the starred
                // message's STIME.
                Bundle bundle = MiscHelpers.createBundleWithPairs("chid", chid, "title", title);
                bundle.putLong("msgtime",msgtime);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onImagePreview(File imguri,String url,Rect startBounds) {
            }

            @Override
            public void onReplyClick(String chid, String msgtime) {
            }

            // Same navigation as onStarMessageClick, but reads chat id, title and time from the
            // row map and records no tracking event.
            @Override
            public void onContentClick(HashMap messagemap) {
                long msgtime=ZCUtil.getLong(messagemap.get("STIME"));
                String chid=ZCUtil.getString(messagemap.get("CHATID"));
                String title=ZCUtil.getString(messagemap.get("TITLE"));

                Intent intent = new Intent(getActivity(),ChatActivity.class);
                if(StarMessageFragment.this.chid!=null && chid!=null && chid.equalsIgnoreCase(StarMessageFragment.this.chid))
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                else
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Bundle bundle = MiscHelpers.createBundleWithPairs("chid", chid, "title", title);
                bundle.putLong("msgtime",msgtime);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onLoadMoreClick(long time_at_position, View view, View progressbar) {

            }

            @Override
            public void refreshData() {

            }

            @Override
            public void onDeleteDetailsSelected(ArrayList<Long> deletedMsgsTimeList, HashMap hashtable) {

            }

            @Override
            public void scrollToThreadMessage(String replied_to, String message, Boolean reply_to_thread) {
            }

            @Override
            public void openThreadChatWindow(HashMap hashMap) {
            }

            @Override
            public void onEventClick(Hashtable message) {

            }

            @Override
            public void onContactClick(Hashtable message) {

            }

            @Override
            public void onLocationClick(String locationPath) {

            }

            // Ignores rows with an empty MESSAGE and rows whose ISTEMP is 1 or 2. The activity
            // null check covers a long press that arrives after detach; onMoreSelected needs a
            // live activity for its window.
            @Override
            public void onContentLongClick(HashMap messagemap, View view, boolean isOnClick, int xAxis, int yAxis) {
                if(ZCUtil.getString(messagemap.get("MESSAGE")).isEmpty())
                    return;
                if(ZCUtil.getInteger(messagemap.get("ISTEMP")) == 1 || ZCUtil.getInteger(messagemap.get("ISTEMP")) == 2 ) {
                    return;
                }
                FragmentActivity activity = getActivity();
                if(activity != null){
                    ViewUtil.hideSoftKeyboard(activity);
                    ViewUtil.performVibration(activity);
                    onMoreSelected(messagemap);
                }
            }


            @Override
            public void scroll_to_message_with_msguid(String msguid) {

            }

            @Override
            public void onImageClick(String imgid, Rect rect, int isTemp) {

            }

            @Override
            public void onReplyPrivateClick(String chid, String msgtime) {

            }

            @Override
            public void onCustomEmojiClicked(View view, String startype, int emojitype, int fontsize) {

            }

            @Override
            public void onViewEdits(HashMap messageMap) {

            }

            @Override
            public void onStickerClicked(View itemView, CustomSticker stickerObject) {

            }
        });

        // Routes action-sheet choices from the adapter to this fragment's OnOptionSelectListener
        // methods.
        cmadapter.setOnOptionSelectListener(this);

        // Hides the progress bar as soon as the adapter reports data with at least one row.
        dataObserver = new MyDataObserver();
        cmadapter.registerAdapterDataObserver(dataObserver);
        // A chat-scoped fetch starts from time 0; otherwise stars are fetched by level. Both
        // variants call refreshUi when done.
        if(chid!=null)
            new GetStarsUtil(cliqUser, chid, 0, () -> refreshUi()).start();
        else
            new GetStarsUtil(cliqUser, startype, () -> refreshUi()).start();
    }

    /** Stars fetched (StarMessageCallback): re-reads the list and shows it. */
    static void triggerRefreshUi(StarMessageFragment fragment) {
        fragment.refreshUi();
    }

    /** UI-thread part of refreshView: shows the re-read list and refreshes every row. */
    static void applyFetchedCursor(StarMessageFragment fragment, ArrayList cursor) {
        fragment.cmadapter.changeCursor(cursor);
        fragment.cmadapter.notifyDataSetChanged();
        fragment.checkEmptyState();
    }

    /** UI-thread part of refreshUi: shows the starred messages read from the database. */
    static void applyRunResult(StarMessageFragment fragment, ArrayList cursor) {
        fragment.cmadapter.changeCursor(cursor);
        // Clearing isloading here lets the scroll listener fetch the next page. Unlike
        // applyFetchedCursor, this path makes no notifyDataSetChanged call.
        fragment.isloading = false;
        fragment.checkEmptyState();
    }

    /**
     * Reads the list on the calling thread and posts it to the UI thread with ObjectPairRunnable
     * code 2. If the fragment is no longer attached (getActivity null), the result is dropped.
     */
    private void refreshUi() {
        try {
            ArrayList cursor = this.getCursor();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new ObjectPairRunnable(this, cursor, 2));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Not offered in the starred-messages sheet (as in the mentions screen). */
    @Override
    public void onReplyPrivatelySelected(HashMap<?, ?> messagemap) {
    }

    /**
     * Opens the row's chat with reply context: replied_to is the message UID built from ZUID and
     * STIME via getMsgUID, and the whole row map goes along as reply_message_map. Unlike a plain
     * tap, no msgtime extra is set. The CLEAR_TOP rule is the same as in the click handlers.
     */
    @Override
    public void onReplySelected(HashMap messagemap, boolean isFromReplayLayout) {
        ActionsUtils.sourceTabAction(cliqUser, "Starred messages", ActionsUtils.STAR_TYPES[startype], "Long tap", "Reply");
        long msgtime=ZCUtil.getLong(messagemap.get("STIME"));
        String zuid=ZCUtil.getString(messagemap.get("ZUID"));
        String chid=ZCUtil.getString(messagemap.get("CHATID"));
        String title=ZCUtil.getString(messagemap.get("TITLE"));

        Intent intent = new Intent(getActivity(),ChatActivity.class);
        if(StarMessageFragment.this.chid!=null && chid!=null && chid.equalsIgnoreCase(StarMessageFragment.this.chid))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        else
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = MiscHelpers.createBundleWithPairs("chid", chid, "title", title);
        bundle.putString("replied_to",ChatServiceUtil.getMsgUID(zuid,ZCUtil.getString(msgtime)));
        bundle.putSerializable("reply_message_map",messagemap);

        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * MESSAGE holds the file path for file rows and TYPE the message type. isFileExists returns
     * the local file or null. Null shows the "not downloaded" toast; otherwise the file is shared
     * with a MIME type derived from its path.
     */
    @Override
    public void onShareFileExternally(HashMap messagemap) {
        String path=ZCUtil.getString(messagemap.get("MESSAGE"),null);
        int typeint = ZCUtil.getInteger(messagemap.get("TYPE"));

        File imgeFile = ChatServiceUtil.isFileExists(cliqUser,chid,path,typeint);
        if(imgeFile!=null)
        {
            String mimeType = ChatServiceUtil.getMimeType(path);
            MediaPreviewAnimation.shareImageIntent(cliqUser,requireActivity(),imgeFile,mimeType);
        } else {
            ViewUtil.showToastMessage(requireActivity(),getString(R.string.chat_file_error_notdownloaded));
        }

    }

    @Override
    public void onOtherMsgDeleteSelected(HashMap messagemap) {

    }

    @Override
    public void onDeleteSelected(HashMap messagemap) {

    }

    /**
     * Opens the row's chat in forward mode, carrying isForward and the full row as
     * forward_message_map. CLEAR_TOP applies only when the row's CHATID matches this fragment's
     * chid.
     */
    @Override
    public void onForwardSelected(HashMap messagemap) {
        ActionsUtils.sourceTabAction(cliqUser, "Starred messages", ActionsUtils.STAR_TYPES[startype], "Long tap", "Forward");
        String chatId=ZCUtil.getString(messagemap.get("CHATID"));
        String title=ZCUtil.getString(messagemap.get("TITLE"));
        long msgtime=ZCUtil.getLong(messagemap.get("STIME"));

        Intent intent = new Intent(getActivity(),ChatActivity.class);
        if(chid!=null && chatId!=null && chatId.equalsIgnoreCase(chid))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        else
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = MiscHelpers.createBundleWithPairs("chid", chatId, "title", title);
        bundle.putLong("msgtime",msgtime);
        bundle.putBoolean("isForward",true );
        bundle.putSerializable("forward_message_map",messagemap);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Tints the status bar first, then opens the limited action sheet only if the map has a CHATID
     * and a local Chat object exists for it. Otherwise no sheet appears, though the status bar has
     * already changed. getActivity must be non-null here.
     */
    @Override
    public void onMoreSelected(HashMap messagemap) {
        Window window = getActivity().getWindow();
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,window);
        if(messagemap != null && messagemap.containsKey("CHATID")) {
            String chid = ZCUtil.getString(messagemap.get("CHATID"));
            if(chid != null){
                Chat chat = ChatServiceUtil.getChatObj(cliqUser,chid);
                if(chat !=null){
                    moreOptionDialogFragment.setChatData(chat);
                    moreOptionDialogFragment.setOnItemClickListener(messagemap,this);
                    moreOptionDialogFragment.launchLimitedMainActions();
                }
            }

        }
    }

    @Override
    public void onPinMessageSelected(HashMap messagemap) {

    }

    @Override
    public void onMessagePermalinkSelected(HashMap messagemap) {

    }

    @Override
    public void onForkSelected(HashMap messagemap) {

    }

    @Override
    public void onQuoteSelected(HashMap messagemap) {

    }

    @Override
    public void onEditHistorySelected(HashMap messagemap) {

    }

    @Override
    public void onAddReactionSelected(HashMap messagemap) {

    }

    @Override
    public void onEditSelected(HashMap messagemap) {

    }

    @Override
    public void onMessageUnreadSelected(HashMap messagemap) {

    }

    @Override
    public void onMessageActionSelected(HashMap messagemap) {

    }

    @Override
    public void onViewReadReceipts(HashMap messagemap) {

    }

    /**
     * The action is tracked before the restriction check, so restricted copies are counted too.
     * When copying is restricted only a toast appears. META is parsed, and anything other than a
     * Hashtable is passed as null; REVISION is passed as a string.
     */
    @Override
    public void onCopySelected(HashMap messagemap) {
        ActionsUtils.sourceTabAction(cliqUser, "Starred messages", ActionsUtils.STAR_TYPES[startype], "Long tap", "Copy");
        if(RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_copy_key))) {
            ViewUtil.showToastMessage(requireActivity(), getString(R.string.restrict_copy_toast));
            return;
        }
        String decodedmessage=ZCUtil.getString(messagemap.get("MESSAGE"));
        String chatid=ZCUtil.getString(messagemap.get("CHATID"));
        Object object = HttpDataWraper.getObject(ZCUtil.getString(messagemap.get("META")));
        Hashtable metaObject = object instanceof Hashtable ? (Hashtable) object : null;
        int revision = ZCUtil.getInteger(messagemap.get("REVISION"));
        CommonUtil.INSTANCE.copyMessage(cliqUser,requireActivity(),decodedmessage,metaObject,chatid,String.valueOf(revision));
    }

    @Override
    public void onTranslateMessageSelected(HashMap messagemap) {

    }

    @Override
    public void openThreadChatWindow(HashMap messagemap) {

    }

    @Override
    public void onThreadSelected(HashMap messagemap) {

    }

    /**
     * Reads the requested level from the map's "startype" entry and removes it from the map.
     * msgUID joins ZUID and STIME; for example, ZUID "5" and STIME "900" give "5_900". Level 0
     * unstars and any other level stars. showStar then updates the row right away, before the
     * server replies. Long.parseLong throws if STIME is empty.
     */
    @Override
    public void onStarSelected(HashMap messagemap) {
            String chid=ZCUtil.getString(messagemap.get("CHATID"));
            String stime=ZCUtil.getString(messagemap.get("STIME"));
            String msgUID =ZCUtil.getString(messagemap.get("ZUID"))+"_"+stime;
            int star=ZCUtil.getInteger(messagemap.get("startype"));
            messagemap.remove("startype");
            if(star==0)
            {
                ActionsUtils.sourceTabAction(cliqUser, "Starred messages", ActionsUtils.STAR_TYPES[star], "Long tap", "UnStar");
                unstarMessage(msgUID,chid);
            }
            else
            {
                ActionsUtils.sourceTabTypeAction(cliqUser, "Starred messages", ActionsUtils.STAR_TYPES[startype], "Long tap", "Star", ActionsUtils.STAR_TYPES[star]);
                starMessage(msgUID,star,chid);
            }
            cmadapter.showStar(Long.parseLong(stime));
        }



    /**
     * Runs StarTask through CliqExecutor. On completion it takes chid and msgtime from the
     * response's "data" table, not from the arguments, and writes the level into the stored
     * message. It then broadcasts "refresh_star_fragment", which reaches refreshreceiver and
     * refreshView. Parse errors skip both steps, and failed only defers to the base listener.
     */
    private void starMessage(final String msgUID,final int startype,final String chid)
    {
        CliqTask cTask = new StarTask(cliqUser, chid, msgUID, startype);
        CliqExecutor.execute(cTask, new CliqTask.Listener() {

            @Override
            public void completed(CliqUser cliqUser, CliqResponse response) {
                super.completed(cliqUser,response);
                try
                {
                    Hashtable star_response = (Hashtable) ((Hashtable) HttpDataWraper.getObject((String) response.getData())).get("data");
                    String chid=ZCUtil.getString(star_response.get("chid"));
                    String msgtime=ZCUtil.getString(star_response.get("msgtime"));

                    ChatServiceUtil.updateStarInMessage(cliqUser, chid, msgtime, startype);
                    Intent refreshintent = new Intent("refresh_star_fragment");
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(refreshintent);
                }
                catch (Exception e)
                {
                    Log.getStackTraceString(e);
                }
            }

            @Override
            public void failed(CliqUser cliqUser, CliqResponse response) {
                super.failed(cliqUser,response);
            }
        });

    }

    /**
     * Same flow as starMessage with UnStarTask, writing level 0 into the stored message before
     * broadcasting the refresh.
     */
    private void unstarMessage(final String msgUID,String chid)
    {
        CliqTask cTask = new UnStarTask(cliqUser, chid, msgUID);
        CliqExecutor.execute(cTask, new CliqTask.Listener() {

            @Override
            public void completed(CliqUser cliqUser, CliqResponse response) {
                super.completed(cliqUser,response);
                try
                {
                    Hashtable unstar_response = (Hashtable) ((Hashtable) HttpDataWraper.getObject((String) response.getData())).get("data");
                    String chid=ZCUtil.getString(unstar_response.get("chid"));
                    String msgtime=ZCUtil.getString(unstar_response.get("msgtime"));

                    ChatServiceUtil.updateStarInMessage(cliqUser, chid, msgtime, 0);
                    Intent refreshintent = new Intent("refresh_star_fragment");
                    LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(refreshintent);
                }
                catch (Exception e)
                {
                    Log.getStackTraceString(e);
                }


            }

            @Override
            public void failed(CliqUser cliqUser, CliqResponse response) {
                super.failed(cliqUser,response);
            }
        });


    }


        /**
         * The order matters: arguments must supply cliqUser, chid and startype before the
         * progress-bar colour, handleType and initiateChatView use them. The empty state's padding
         * depends on orientation: with a 2200 px height in portrait, 2200/22 gives 100 px at the
         * bottom, and with a 1080 px height in landscape, 1080/15 gives 72 px at the top.
         */
        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setHasOptionsMenu(true);
            if(DeviceConfig.getDeviceWidth()<DeviceConfig.getDeviceHeight())
                emptyState.setPadding(0,0,0,DeviceConfig.getDeviceHeight()/22);
            else
                emptyState.setPadding(0,DeviceConfig.getDeviceHeight()/15,0,0);

            RecyclerView.ItemAnimator itemAnimator = actionsstarlist.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            actionsstarlist.setItemAnimator(null);

            Bundle bundle = getArguments();

            if (bundle != null) {
                if (bundle.containsKey("currentuser")) {
                    cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(getActivity(), bundle.getString("currentuser"));
                }
                chid = bundle.getString("chid");
                startype = bundle.getInt("startype");
            }
            loadingProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser)),PorterDuff.Mode.MULTIPLY);
            handleType(startype);

            // Creates the adapter, starts the first server fetch and attaches the scroll listener;
            // it needs the views bound in onCreateView.
            initiateChatView();

            moreOptionDialogFragment = new MoreOptionDialogFragment(cliqUser, (AppCompatActivity) requireActivity());
            // Registered last, after the adapter exists, so a refresh broadcast always finds
            // cmadapter set.
            AdapterUiHelper.registerActionReceiver("refresh_star_fragment", LocalBroadcastManager.getInstance(requireContext()), refreshreceiver);

        }

        @Override
        public void onDestroyView() {
            // Matches the registration in onViewCreated, so refresh broadcasts stop once the view
            // is destroyed.
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(refreshreceiver);
            super.onDestroyView();
        }






        /**
         * Runs the search synchronously on the caller's thread. It stores the text, re-reads the
         * list, passes the text to the adapter as its search key, clears isloading and updates the
         * empty state. A null or blank string restores the unfiltered list.
         */
        public void queryData(String searchstr) {
            try{
                this.searchstr = searchstr;
                ArrayList cursorList = getCursor();
                cmadapter.changeCursor(cursorList);
                cmadapter.setSearchkey(searchstr);
                isloading = false;
                checkEmptyState();
            }catch (Exception e){
                Log.getStackTraceString(e);
            }
        }

        /**
         * Only hides the progress bar when rows exist; showing the empty state is left to
         * checkEmptyState.
         */
        public class MyDataObserver extends RecyclerView.AdapterDataObserver {
            @Override
            public void onChanged() {
                super.onChanged();
                if(cmadapter != null && cmadapter.getItemCount()>0)
                    loadingProgressBar.setVisibility(View.GONE);
            }
        }

        /**
         * Returns at once if the fragment is not attached. Otherwise it reads the list on a new
         * thread and posts it to the UI thread with ObjectPairRunnable code 5. If the fragment
         * detaches meanwhile, requireActivity throws IllegalStateException, which the catch
         * absorbs.
         */
        public void refreshView()
        {
            if (!isAdded()) return;
            new Thread(){
                public void run()
                {
                    try
                    {
                        ArrayList starSearchList = getCursor();
                        requireActivity().runOnUiThread(new ObjectPairRunnable(StarMessageFragment.this, starSearchList, 5));
                    }
                    catch (Exception e)
                    {
                        Log.getStackTraceString(e);
                    }

                }
            }.start();
        }

        /**
         * Levels 1–5 each select their own empty-state image. Any other value, including 0, uses
         * the generic star image, with a separate variant for the dark theme. Failures such as
         * requireActivity after detach are caught.
         */
        public void handleType(int startype)
        {
            try{

                switch (startype)
                {
                    case 1:
                        emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_star_one));
                        break;
                    case 2:
                        emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_star_two));
                        break;
                    case 3:
                        emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_star_three));
                        break;
                    case 4:
                        emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_star_four));
                        break;
                    case 5:
                        emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_star_five));
                        break;
                    default:
                        if(ColorConstants.isDarkTheme(cliqUser))
                            emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_state_star_bluedark));
                        else
                            emptystate_image.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.vector_empty_state_star));

                        break;
                }
            }
            catch (Exception e){
                Log.getStackTraceString(e);
            }
        }

        /**
         * Reports empty while the list is hidden or the progress bar still shows, so a list with
         * rows still counts as empty until checkEmptyState or MyDataObserver hides the bar.
         */
        public boolean isViewEmpty()
        {
            return actionsstarlist.getVisibility() == View.GONE || loadingProgressBar.getVisibility() == View.VISIBLE;
        }

    /**
     * Jumps to index 0, the newest star. The null check covers calls made before onCreateView has
     * bound the list.
     */
    public void moveListToTop() {
        try{
            if(actionsstarlist != null) {
                actionsstarlist.getLayoutManager().scrollToPosition(0);
                actionsstarlist.smoothScrollBy(0,0);
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }


    }




}
