/*
 * Reads and writes the local channel records and sends the channel network requests: create-free
 * operations such as delete, clear, leave, join and the various list fetches. Lookup helpers open
 * a cursor through the singleton query objects, read the first matching row and close the cursor
 * in a finally block. Network helpers build a PEXRequest with auth headers and hand it to
 * PEXLibrary under the user's zuid; their handlers parse the reply and feed channel maps into
 * storeChannelData, which calls updateChannelData once per channel. Results reach the UI only
 * through LocalBroadcastManager intents named "channels", "fetchchannels", "search", "popup" and
 * "actions". Exceptions are caught and not rethrown, so a failed call returns its default value or
 * does nothing.
 */
package com.zoho.cliq.chatclient.utils.core;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.channel.Channel;
import com.zoho.cliq.chatclient.channel.Permission;
import com.zoho.cliq.chatclient.channel.data.datasources.remote.GetChannelDetailsUtil;
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChannelMemberQueries;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.CommonQueries;
import com.zoho.cliq.chatclient.local.queries.DepartmentQueries;
import com.zoho.cliq.chatclient.local.queries.MentionQueries;
import com.zoho.cliq.chatclient.local.queries.MessageVersionQueries;
import com.zoho.cliq.chatclient.local.queries.OrgGroupQueries;
import com.zoho.cliq.chatclient.local.queries.StarsQueries;
import com.zoho.cliq.chatclient.local.queries.UserInfoDataQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.tasks.JoinChannelTask;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FileUtil;
import com.zoho.cliq.chatclient.utils.MediaUtil;
import com.zoho.cliq.chatclient.utils.ProgressDialogVisibilityInterface;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.GetChannelUtil;
import com.zoho.cliq.chatclient.utils.chat.SYNCChannelUtil;
import com.zoho.cliq.chatclient.utils.remote.GetORGGroupMembers;
import com.zoho.cliq.chatclient.utils.remote.GetORGGroups;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stateless holder of static helpers and two PEX event handlers; all per-user state lives in the
 * database and the user's shared preferences, reached through the user object passed into almost
 * every method.
 */
public class ChannelServiceUtil {
    /**
     * Only acts when the id belongs to a chat channel whose TYPE column is 2. If no org-group row
     * links to the channel, GetORGGroups is run first. The team id is then looked up again, and
     * members are fetched when the count is zero or below; a count of -1, returned when no count
     * row exists, also triggers the fetch.
     */
    public static void checkAndFetchORGGroups(CliqUser cliqUser, String chid) {
        try {
            if (ChatServiceUtil.isChatChannel(cliqUser, chid) && getChannelType(cliqUser, chid) == 2) {
                if (getORGChannelTeamId(cliqUser, chid) == null) {
                    new GetORGGroups().execute(cliqUser, true);
                }
                if (getORGGroupMembersCount(cliqUser, getORGChannelTeamId(cliqUser, chid)) <= 0) {
                    new GetORGGroupMembers().execute(cliqUser, getORGChannelTeamId(cliqUser, chid));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Chooses the endpoint by isdelete: true sends DELETE to api/v1/channels/{channelid}, false
     * sends POST to api/v1/channels/{channelid}/clearmessages, which clears the messages and keeps
     * the channel. The body table stays empty because the channel id travels in the path.
     * DeleteChatHandler gets both ids plus the isdelete flag so it can update the local chat once
     * the server replies.
     */
    public static void deleteChannel(final Activity activity, final CliqUser cliqUser, String channelid, String chatId, final boolean isdelete, ProgressDialogVisibilityInterface loadingProgressDialog) {
        try {
            Hashtable htforreq = new Hashtable();
            PEXRequest request = null;
            if (isdelete) {
                request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1$s"), channelid), htforreq);
                request.setMethod("DELETE");
            } else {
                request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1$s/clearmessages"), channelid), htforreq);
                request.setMethod("POST");
            }
            // Auth headers must be on the request before it is processed; adding them after
            // PEXLibrary.process would send it without them.
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setHandler(new ChatHandlers.DeleteChatHandler(cliqUser, chatId, isdelete, 2, channelid));
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(cliqUser.getZuid(), request);
            // The dialog is shown only after process returned without throwing, so a request that
            // fails to submit never leaves a dialog on screen; the PEXException branch dismisses
            // it and shows the error text as a toast.
            loadingProgressDialog.show();
        } catch (PEXException pe) {
            CommonUtil.showToast(pe.getMessage());
            loadingProgressDialog.dismiss();
            Log.getStackTraceString(pe);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Starts a GetChannelDetailsUtil for one chat id and returns at once; the result is handled by
     * that utility, not by this method.
     */
    public static void fetchChannelDetails(CliqUser currentuser, String chatId) {
        try {
            GetChannelDetailsUtil getChannelDetailsUtil = new GetChannelDetailsUtil(currentuser, chatId);
            getChannelDetailsUtil.start();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Entry point for a channel refresh. It returns without a request when the module
     * configuration disables channels. Otherwise it chooses between an incremental sync from the
     * stored latest sync time and a full fetch when that time is zero.
     */
    public static void fetchChannels(CliqUser currentuser, boolean refresh) {
        try {

            if (!ModuleConfigKt.isChannelEnabled(ClientSyncManager.getInstance(currentuser).getClientSyncConfiguration().getModuleConfig())) {
                return;
            }

            SharedPreferences sp = CommonUtil.getMySharedPreference(currentuser.getZuid());
            // The first time the advanced-rule flag is seen enabled, the saved channelsynctime is
            // removed and the channel_advanced_rule_enabled key is written; the contains check
            // keeps this reset from happening again on later calls.
            if (ClientSyncManager.getInstance(currentuser).getClientSyncConfiguration().isChannelAdvancedRuleEnabled() && !sp.contains("channel_advanced_rule_enabled")) {
                SharedPreferences.Editor editor = sp.edit();
                editor.remove("channelsynctime");
                editor.putBoolean("channel_advanced_rule_enabled", true);
                // commit writes synchronously, so the removal is in place before the sync time is
                // read just below.
                editor.commit();
            }

            // A nonzero time means an earlier sync finished, so only changes since then are
            // requested; zero runs GetChannelUtil with the refresh flag and no extra argument.
            if (ChatServiceUtil.getLatestChannelSyncTime(currentuser) != 0) {
                SYNCChannelUtil syncChannelUtil = new SYNCChannelUtil(currentuser, ChatServiceUtil.getLatestChannelSyncTime(currentuser));
                syncChannelUtil.start();
            } else {
                GetChannelUtil getChannelUtil = new GetChannelUtil(currentuser, refresh, null);
                getChannelUtil.start();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Fetches one channel by id with GET api/v1/channels/{id}. The single-argument handler
     * constructor keeps isCalledFromServiceHandler at true, and its onComplete wraps a reply whose
     * "joined" value is not a list as a one-channel joined list.
     */
    public static void fetchChannelsById(CliqUser currentuser, String leads_notes_activity_chid) {
        try {
            Hashtable htforreq = new Hashtable();
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(currentuser, "api/v1/channels") + "/" + leads_notes_activity_chid, htforreq);
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setMethod("GET");
            request.setHandler(new MyChannelHandler(currentuser));
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(currentuser.getZuid(), request);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } catch (PEXException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Builds a ChannelChat from the first local row whose user name or chat id matches the
     * argument. Permissions, active users and team lists are stored as serialized strings and are
     * decoded here with HttpDataWraper. When no row matches, a ChannelChat with null ids, null
     * title and default numbers is still returned; null comes back only when an exception is
     * thrown.
     */
    public static ChannelChat getChannelChatFromUnameOrId(CliqUser currentuser, String unameOrChatid) {
        Cursor cur = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelFromUserNameOrChId(currentuser, unameOrChatid);
            // Starts as the JOINED ordinal and is replaced by the STATUS column only when a row is
            // found, so an empty cursor produces a ChannelChat marked as joined.
            int status = ZohoChatContract.CHANNELSTATUS.JOINED.ordinal();

            String ocId, description, creatorid, un, chatId, photoid, sid_title = null, scids = null, title = null;
            int pcount, opentype, scid_count, st;
            long lmtime;
            int type;
            Channel channel;
            LinkedHashMap<String, String> users = null;

            if (cur.moveToNext()) {
                ocId = cur.getString(cur.getColumnIndex("OCID"));
                title = cur.getString(cur.getColumnIndex("NAME"));
                description = cur.getString(cur.getColumnIndex("DESC"));
                creatorid = cur.getString(cur.getColumnIndex("CREATOR"));
                String unames = cur.getString(cur.getColumnIndex("ACTUSERS"));
                un = cur.getString(cur.getColumnIndex("UN"));
                pcount = cur.getInt(cur.getColumnIndex("PCOUNT"));
                lmtime = cur.getLong(cur.getColumnIndex("LMTIME"));
                type = cur.getInt(cur.getColumnIndex("TYPE"));
                chatId = cur.getString(cur.getColumnIndex("CHATID"));
                int current_role = cur.getInt(cur.getColumnIndex("CURROLE"));
                String roleVsPerms = cur.getString(cur.getColumnIndex("PERMISSIONS"));

                int supadminPerms = 0;
                int partPerms = 0;
                int crPerms = 0;
                int adminPerms = 0;
                int modPerms = 0;
                // PERMISSIONS holds a serialized table from role key to a permission int; each key
                // that is absent keeps 0. The read order differs from the Permission constructor
                // order, which takes super admin, creator, admin, moderator and then participant
                // values.
                if (roleVsPerms != null && roleVsPerms.trim().length() > 0) {
                    Hashtable ht1 = (Hashtable) HttpDataWraper.getObject(roleVsPerms);
                    if (ht1.containsKey("supadminp")) {
                        supadminPerms = (int) ht1.get("supadminp");
                    }
                    if (ht1.containsKey("partp")) {
                        partPerms = (int) ht1.get("partp");
                    }
                    if (ht1.containsKey("crp")) {
                        crPerms = (int) ht1.get("crp");
                    }
                    if (ht1.containsKey("adminp")) {
                        adminPerms = (int) ht1.get("adminp");
                    }
                    if (ht1.containsKey("modp")) {
                        modPerms = (int) ht1.get("modp");
                    }
                }
                Permission permission = new Permission(supadminPerms, crPerms, adminPerms, modPerms, partPerms);
                // The Channel's joined flag is true only when STATUS equals the JOINED ordinal;
                // any other status, including pending or available ones, gives false.
                channel = new Channel(current_role, permission, cur.getInt(cur.getColumnIndex("STATUS")) == ZohoChatContract.CHANNELSTATUS.JOINED.ordinal());
                Iterator it;
                // Member names come from three places in order: the ACTUSERS list when it has
                // entries, the channel member table by chat id when that list is empty, and the
                // member table by user name when ACTUSERS is blank.
                if (unames != null && unames.trim().length() > 0) {
                    ArrayList<ArrayList<String>> actusers = (ArrayList<ArrayList<String>>) HttpDataWraper.getObject(unames);
                    if (actusers.size() > 0) {
                        it = actusers.iterator();
                        users = new LinkedHashMap<String, String>();
                        while (it.hasNext()) {
                            ArrayList<String> user = (ArrayList<String>) it.next();
                            // Each ACTUSERS entry is a two-element list whose first element
                            // becomes the key and second the value; a repeated key replaces the
                            // earlier value but keeps its first position in the LinkedHashMap.
                            users.put(user.get(0), user.get(1));
                        }
                    } else {
                        ChannelMemberQueries channelMemberQueries = ChannelMemberQueries.INSTANCE;
                        Cursor membersCursor = channelMemberQueries.getChannelMembersByChId(currentuser, chatId);
                        String u_zuid, u_dname;
                        while (membersCursor.moveToNext()) {
                            // The map is created lazily, so users stays null when the member
                            // cursor has no rows and the ChannelChat then receives a null member
                            // map rather than an empty one.
                            if (users == null) {
                                users = new LinkedHashMap<String, String>();
                            }
                            u_zuid = membersCursor.getString(membersCursor.getColumnIndex("ZUID"));
                            u_dname = membersCursor.getString(membersCursor.getColumnIndex("DNAME"));
                            // Rows with a null ZUID and the current user's own row are skipped, so
                            // the map lists only the other members.
                            if (u_zuid != null && !CommonUtil.isSameUser(currentuser, u_zuid)) {
                                users.put(u_zuid, u_dname);
                            }
                        }
                        // This member cursor is closed here because the finally block below only
                        // closes the channel cursor.
                        membersCursor.close();
                    }
                } else {
                    ChannelMemberQueries channelMemberQueries = ChannelMemberQueries.INSTANCE;
                    Cursor membersCursor = channelMemberQueries.getChannelMembersByUNamw(currentuser, un);
                    String u_zuid, u_dname;
                    while (membersCursor.moveToNext()) {
                        if (users == null) {
                            users = new LinkedHashMap<String, String>();
                        }
                        u_zuid = membersCursor.getString(membersCursor.getColumnIndex("ZUID"));
                        u_dname = membersCursor.getString(membersCursor.getColumnIndex("DNAME"));
                        if (u_zuid != null && !CommonUtil.isSameUser(currentuser, u_zuid)) {
                            users.put(u_zuid, u_dname);
                        }
                    }
                    membersCursor.close();
                }
                status = cur.getInt(cur.getColumnIndex("STATUS"));
                photoid = cur.getString(cur.getColumnIndex("PHOTOID"));
                scid_count = cur.getInt(cur.getColumnIndex("SCIDCOUNT"));
                String scidStrings = cur.getString(cur.getColumnIndex("SCIDLIST"));
                opentype = cur.getInt(cur.getColumnIndex("OPEN"));
                st = cur.getInt(cur.getColumnIndex("ST"));
                // SCIDLIST decodes to a table from team id to team name. The loop builds two
                // parallel strings, names joined by ", " and ids joined by ","; for {t1=Sales,
                // t2=Ops} it gives sid_title "Sales, Ops" and scids "t1,t2", in whatever order the
                // Hashtable enumerates.
                if (scidStrings != null && scidStrings.trim().length() > 0) {
                    Hashtable scid_list = (Hashtable) HttpDataWraper.getObject(scidStrings);
                    Enumeration keys = scid_list.keys();
                    String scid;
                    String key;
                    while (keys.hasMoreElements()) {
                        key = (String) keys.nextElement();
                        scid = (String) scid_list.get(key);
                        if (sid_title == null) {
                            scids = key;
                            sid_title = scid;
                        } else {
                            sid_title = sid_title + ", " + scid;
                            scids = scids + "," + key;
                        }
                    }
                }
            } else {
                // Defaults for a missing row: null identifiers, zero counts and times, a null
                // Channel, and 1 for type, open type and ST.
                ocId = description = creatorid = un = chatId = photoid = null;
                pcount = 0;
                lmtime = 0;
                channel = null;
                type = 1;
                scid_count = 0;
                opentype = 1;
                st = 1;
            }
            // channelTitle keeps the bare channel name, while title may gain the team suffix
            // below; ChannelChat receives both.
            String channelTitle = title;
            // The suffix is added only for exactly one team: for name "Design" and team "Sales"
            // the title becomes "Design : @Sales", while two teams leave it as "Design".
            if (sid_title != null && scids.split(",").length <= 1) {
                title = title + " : @" + sid_title;
            }

            ChannelChat channelChat = new ChannelChat(channel, chatId, creatorid, channelTitle, title, un, users, pcount, null, null, ocId, description, status == ZohoChatContract.CHANNELSTATUS.JOINED.ordinal(), photoid, 0L, lmtime, type, sid_title, scids, false, scid_count, opentype, 0, st);
            return channelChat;
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    /**
     * Returns the CHATID of the first channel row with this OCID, or null when there is none or
     * the query fails.
     */
    public static String getChannelChatIdFromOCID(CliqUser currentuser, String ocid) {
        Cursor cur = null;
        String chid;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChatIdByOcId(currentuser, ocid);
            if (cur.moveToNext()) {
                chid = cur.getString(cur.getColumnIndex("CHATID"));
                return chid;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            // Closing inside its own try lets a null cursor, left by a failed query, pass without
            // another exception.
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Same pattern as the OCID lookup, keyed by the channel's user name; returns null when no row
     * matches.
     */
    public static String getChannelChatIdFromUName(CliqUser currentuser, String uname) {
        Cursor cur = null;
        String chid;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChIdByUName(currentuser, uname);
            if (cur.moveToNext()) {
                chid = cur.getString(cur.getColumnIndex("CHATID"));
                return chid;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Reverse of getChannelChatIdFromOCID: reads OCID for a chat id, null when the channel is not
     * stored locally.
     */
    public static String getChannelOcid(CliqUser currentuser, String chid) {
        Cursor cur = null;
        String ocid;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelOCIdByChatId(currentuser, chid);
            if (cur.moveToNext()) {
                ocid = cur.getString(cur.getColumnIndex("OCID"));
                return ocid;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Reads the OPEN column of the channel; 1 is returned both when no row exists and when the
     * query fails, so callers cannot tell a missing channel from one with OPEN set to 1.
     */
    public static int getChannelOpenType(CliqUser currentuser, String chid) {
        Cursor cur = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelOpenTypeByChId(currentuser, chid);
            if (cur.moveToNext()) {
                return cur.getInt(cur.getColumnIndex("OPEN"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return 1;
    }

    /**
     * Reads the first column of the photo-id query, so it depends on getPhotoIdByChId selecting
     * the photo id first; null when the channel has no row.
     */
    public static String getChannelPhotoid(CliqUser currentuser, String chId) {
        Cursor cur = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getPhotoIdByChId(currentuser, chId);
            if (cur.moveToNext()) {
                return cur.getString(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return null;
    }

    /**
     * Returns the TYPE column, or 0 when the row is missing; getColumnIndexOrThrow throws if the
     * column is absent, which is caught and also yields 0.
     */
    public static int getChannelType(CliqUser currentuser, String chid) {

        Cursor channelCursor = null;
        int type = 0;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            channelCursor = channelQueries.getChannelByChatId(currentuser, chid);
            if (channelCursor.moveToNext()) {
                type = channelCursor.getInt(channelCursor.getColumnIndexOrThrow("TYPE"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                channelCursor.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return type;
    }

    /**
     * Returns the COUNT column for the department, or -1 when no row is found or the query fails,
     * so -1 separates an unknown department from one with zero members.
     */
    public static int getDepartmentMemberCount(CliqUser currentuser, String deptId) {
        Cursor cur = null;
        int count = -1;
        try {
            DepartmentQueries departmentQueries = DepartmentQueries.INSTANCE;
            cur = departmentQueries.getMemberCountById(currentuser, deptId);
            if (cur.moveToNext()) {
                count = cur.getInt(cur.getColumnIndex("COUNT"));
                return count;
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return count;
    }

    /**
     * Returns the TOKEN stored on the department row, or null when the department is not stored or
     * the column is null.
     */
    public static String getDepartmentNextToken(CliqUser currentuser, String dept_id) {
        String nextToken = null;
        Cursor cur = null;
        try {
            DepartmentQueries departmentQueries = DepartmentQueries.INSTANCE;
            cur = departmentQueries.getDepartmentById(currentuser, dept_id);
            if (cur.moveToNext()) {
                nextToken = cur.getString(cur.getColumnIndex("TOKEN"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return nextToken;
    }

    /**
     * Answers whether a user-info row exists for this zuid and department id; it returns a
     * boolean, not an id.
     */
    public static boolean getDeptIdForZuid(CliqUser currentuser, String zuid, String dept_id) {
        Cursor cur = null;
        try {
            UserInfoDataQueries userInfoDataQueries = UserInfoDataQueries.INSTANCE;
            cur = userInfoDataQueries.getUserInfoIdByDeptAndZuid(currentuser, zuid, dept_id);
            if (cur.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Prefers the SCNAME column; when it is null, the first entry enumerated from the decoded
     * SCIDLIST table is returned. An empty team table leaves the null from SCNAME as the result,
     * and a missing channel returns null.
     */
    public static String getMyChannelTeamName(CliqUser currentuser, String chid) {
        Cursor cur = null;
        String teamname = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelByChatId(currentuser, chid);
            if (cur.moveToNext()) {
                teamname = cur.getString(cur.getColumnIndex("SCNAME"));
                if (teamname == null) {
                    Hashtable teams = (Hashtable) HttpDataWraper.getObject(cur.getString(cur.getColumnIndex("SCIDLIST")));
                    Enumeration keys = teams.keys();
                    String key = null;
                    while (keys.hasMoreElements()) {
                        key = (String) keys.nextElement();
                        teamname = (String) teams.get(key);
                        return teamname;
                    }
                }
                return teamname;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return null;
    }

    /**
     * Finds the current user's department id by first asking ChatServiceUtil which user-info
     * column is mapped to the "department" field; with no mapping the result is null even when the
     * user row exists.
     */
    public static String getMyDepartmentId(CliqUser currentuser) {
        Cursor cur = null;
        String dept_id = null;
        try {
            OrgGroupQueries orgGroupQueries = OrgGroupQueries.INSTANCE;
            cur = orgGroupQueries.getUserInfosByZUid(currentuser);
            if (cur.moveToFirst()) {
                String deptcolumnname = ChatServiceUtil.getUserFieldMatches(currentuser, "department");
                if (deptcolumnname != null) {
                    dept_id = cur.getString(cur.getColumnIndex(deptcolumnname));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return dept_id;
    }


    /**
     * Builds an SQL IN-list of the zuids in the current user's department: members 11 and 22 give
     * "('11','22')". It returns null when the user has no department or the department has no
     * member rows, so callers must check before placing it in a query.
     */
    public static String getMyDepartmentMembers(CliqUser currentuser) {
        String dept_id = getMyDepartmentId(currentuser);
        Cursor mem_cur = null;
        String dept_members = null;
        if (dept_id == null) {
            return null;
        }
        try {
            OrgGroupQueries orgGroupQueries = OrgGroupQueries.INSTANCE;
            mem_cur = orgGroupQueries.getUserInfosByDeptId(currentuser, dept_id);
            while (mem_cur.moveToNext()) {
                String zuid = mem_cur.getString(mem_cur.getColumnIndex("zuid"));
                if (dept_members == null) {
                    dept_members = "'" + zuid + "'";
                } else {
                    dept_members = dept_members + ",'" + zuid + "'";
                }
            }
            if (dept_members != null) {
                dept_members = "(" + dept_members + ")";
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (mem_cur != null) {
                mem_cur.close();
            }
        }
        return dept_members;
    }

    /**
     * Returns the ORGID of the first org-group row linked to this chat id, or null when the
     * channel has no such link.
     */
    public static String getORGChannelTeamId(CliqUser cliquser, String chid) {
        Cursor cur = null;
        String teamname = null;
        try {
            OrgGroupQueries orgGroupQueries = OrgGroupQueries.INSTANCE;
            cur = orgGroupQueries.getOrgGroupsBychId(cliquser, chid);
            if (cur.moveToNext()) {
                teamname = cur.getString(cur.getColumnIndex("ORGID"));
                return teamname;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return null;
    }

    /**
     * For a type 2 channel with a team list, returns the team ids as a quoted IN-list, for example
     * "('t1','t2')", suitable for the omit or include list of getORGGroupRawQuery. Other types, a
     * null SCIDLIST or an empty table return null.
     */
    public static String getORGChannelTeamIds(CliqUser cliquser, String chid) {
        Cursor cur = null;
        String teamid = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelByChatId(cliquser, chid);
            if (cur.moveToNext()) {
                int type = cur.getInt(cur.getColumnIndex("TYPE"));
                String scids_list = cur.getString(cur.getColumnIndex("SCIDLIST"));
                if (type == 2 && scids_list != null) {
                    Hashtable scid_list = (Hashtable) HttpDataWraper.getObject(scids_list);
                    Enumeration keys = scid_list.keys();
                    while (keys.hasMoreElements()) {
                        String key = (String) keys.nextElement();
                        if (teamid == null) {
                            teamid = "'" + key + "'";
                        } else {
                            teamid = teamid + ",'" + key + "'";
                        }
                    }
                    if (teamid != null) {
                        teamid = "(" + teamid + ")";
                    }
                }
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return teamid;
    }

    /**
     * Same selection as getORGChannelTeamIds but without quotes or parentheses: teams t1 and t2
     * give "t1,t2", the form sent as the team_ids request parameter.
     */
    public static String getORGChannelTeamIdsForSearch(CliqUser cliquser, String chid) {
        Cursor cur = null;
        String teamid = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelByChatId(cliquser, chid);
            if (cur.moveToNext()) {
                int type = cur.getInt(cur.getColumnIndex("TYPE"));
                String scids_list = cur.getString(cur.getColumnIndex("SCIDLIST"));
                if (type == 2 && scids_list != null) {
                    Hashtable scid_list = (Hashtable) HttpDataWraper.getObject(scids_list);
                    Enumeration keys = scid_list.keys();
                    while (keys.hasMoreElements()) {
                        String key = (String) keys.nextElement();
                        if (teamid == null) {
                            teamid = key;
                        } else {
                            teamid = teamid + ',' + key;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return teamid;
    }

    /**
     * Returns a team name only when SCIDCOUNT is exactly 1 and TYPE is 2; the first entry from the
     * decoded SCIDLIST is returned. Any other count or type returns null.
     */
    public static String getORGChannelTeamName(CliqUser cliqUser, String chid) {
        Cursor cur = null;
        String teamname = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelByChatId(cliqUser, chid);
            if (cur.moveToNext()) {
                int scid_count = cur.getInt(cur.getColumnIndex("SCIDCOUNT"));
                int type_org = cur.getInt(cur.getColumnIndex("TYPE"));
                if (scid_count == 1) {
                    String scids_list = cur.getString(cur.getColumnIndex("SCIDLIST"));
                    if (type_org == 2) {
                        if (scid_count > 1) {
                            return teamname;
                        } else if (scids_list != null) {
                            Hashtable scid_list = (Hashtable) HttpDataWraper.getObject(scids_list);
                            Enumeration keys = scid_list.keys();
                            while (keys.hasMoreElements()) {
                                String key = (String) keys.nextElement();
                                teamname = (String) scid_list.get(key);
                                return teamname;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return null;
    }

    /**
     * Batch form of getORGChannelTeamName: chids is passed unchanged to getChannelsByIds, and each
     * returned row with SCIDCOUNT 1 and TYPE 2 adds chat id to its single team name. Channels that
     * do not qualify are simply absent from the map.
     */
    public static Hashtable<String, String> getORGChannelTeamNameCollection(CliqUser cliqUser, String chids) {
        Hashtable<String, String> coll = new Hashtable<String, String>();
        Cursor cur = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelsByIds(cliqUser, chids);
            while (cur.moveToNext()) {
                String chid = cur.getString(cur.getColumnIndex("CHATID"));
                int scid_count = cur.getInt(cur.getColumnIndex("SCIDCOUNT"));
                int type_org = cur.getInt(cur.getColumnIndex("TYPE"));
                if (scid_count == 1) {
                    String scids_list = cur.getString(cur.getColumnIndex("SCIDLIST"));
                    if (type_org == 2) {
                        if (scid_count > 1) {
                        } else if (scids_list != null) {
                            Hashtable scid_list = (Hashtable) HttpDataWraper.getObject(scids_list);
                            Enumeration keys = scid_list.keys();
                            while (keys.hasMoreElements()) {
                                String key = (String) keys.nextElement();
                                String teamname = (String) scid_list.get(key);
                                // Hashtable rejects null keys and values, so a null chat id or
                                // team name throws here; the outer catch ends the loop and the map
                                // holds only the rows added before it.
                                coll.put(chid, teamname);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }
        return coll;
    }

    /**
     * Like getORGChannelTeamIds but lists team names instead of ids: teams named Sales and Ops
     * give "('Sales','Ops')"; null for other types or an empty list.
     */
    public static String getORGChannelTeamNames(CliqUser cliquser, String chid) {
        Cursor cur = null;
        String teamname = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelByChatId(cliquser, chid);
            if (cur.moveToNext()) {
                int type = cur.getInt(cur.getColumnIndex("TYPE"));
                String scids_list = cur.getString(cur.getColumnIndex("SCIDLIST"));
                if (type == 2 && scids_list != null) {
                    Hashtable scid_list = (Hashtable) HttpDataWraper.getObject(scids_list);
                    Enumeration keys = scid_list.keys();
                    while (keys.hasMoreElements()) {
                        String key = (String) keys.nextElement();
                        String grpname = (String) scid_list.get(key);
                        if (teamname == null) {
                            teamname = "'" + grpname + "'";
                        } else {
                            teamname = teamname + ",'" + grpname + "'";
                        }
                    }
                    if (teamname != null) {
                        teamname = "(" + teamname + ")";
                    }
                }
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                if (cur != null) {
                    cur.close();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return teamname;
    }

    /**
     * Reads the first column of the member-count query for the group, returning -1 when the query
     * yields no row or fails.
     */
    public static int getORGGroupMembersCount(CliqUser cliqUser, String groupId) {
        Cursor cur = null;
        int memberscount = -1;
        try {
            CommonQueries commonQueries = CommonQueries.INSTANCE;
            cur = commonQueries.getMemberCount(cliqUser, groupId);
            if (cur.moveToNext()) {
                memberscount = cur.getInt(0);
                return memberscount;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (cur != null) {
                try {
                    cur.close();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }
        return memberscount;
    }

    /**
     * Builds a raw SQL string over zohochatorggroup. Without search text it returns the first five
     * groups by name and ignores the omit and include lists. With search text it unions prefix
     * matches, tagged first=0, with names that contain the text elsewhere, tagged first=1, then
     * orders by that tag and by name so prefix matches come first.
     */
    public static String getORGGroupRawQuery(String columnnames, String searchText, String omitlist, String includelist, int cursorcount) {
        String query = "";
        try {
            String qcName = "*";
            // A null column list selects every column; the extra "first" column is appended after
            // it in the search branch.
            if (columnnames != null) {
                qcName = columnnames;
            }

            StringBuilder exContBuilder = new StringBuilder();
            // omitlist and includelist are inserted verbatim after "not in" and "in", so they must
            // already be parenthesised lists such as "('t1','t2')".
            if (omitlist != null) {
                exContBuilder.append(" and ORGID not in ");
                exContBuilder.append(omitlist);
            }
            String exCon = exContBuilder.toString();

            StringBuilder istBuilder = new StringBuilder();
            if (includelist != null) {
                istBuilder.append(" and ORGID in ");
                istBuilder.append(includelist);
            }
            String incon = istBuilder.toString();

            // This branch returns an empty-free query of at most five rows and skips the limit
            // handling below.
            if (searchText == null) {
                query = "select " + qcName + " from zohochatorggroup order by NAME limit 5";
            } else {
                // A cursorcount of 0 is treated as the default page size of 5, so "ab" with count
                // 0 ends in " limit 5".
                if (cursorcount == 0) {
                    cursorcount = 5;
                }
                // quotes in the search text must not end the SQL string literal
                searchText = searchText.replace("'", "''");
                String que1 = "select " + qcName + "," + "0" + " as first" + " from zohochatorggroup" + " where NAME" + " like '" + searchText + "%' COLLATE NOCASE " + exCon + incon;
                // The order by at the end of the second select is applied to the whole union,
                // which is what puts every prefix match ahead of the other matches.
                String que2 = "select " + qcName + "," + "1" + " as first" + " from zohochatorggroup" + " where NAME" + " like '%" + searchText + "%' COLLATE NOCASE " + " and NAME" + " not like '" + searchText + "%' COLLATE NOCASE " + exCon + incon + " order by first ASC,NAME";
                query = que1 + " union " + que2;

                // -1 means no limit
                if (cursorcount != -1) {
                    query = query + " limit " + cursorcount;
                }

            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return query;
    }


    /**
     * Returns the SCIDCOUNT column, or 0 when the channel has no row.
     */
    public static int getTeamsCount(CliqUser currentuser, String chid) {
        Cursor cur = null;
        int teamscount = 0;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getSCIDCountByChatId(currentuser, chid);
            if (cur.moveToNext()) {
                teamscount = cur.getInt(cur.getColumnIndex("SCIDCOUNT"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return teamscount;
    }

    /**
     * Takes one invited user's map and writes that user as a channel member; zuid, dname, email,
     * zoid and uname are cast to String, so a non-string value throws and the insert is skipped.
     */
    public static void insertInvitedChannelMembers(CliqUser cliqUser, Hashtable user, String chatId) {
        try {
            String zuid = (String) user.get("zuid");
            String dname = (String) user.get("dname");
            String email = (String) user.get("email");
            String zoid = (String) user.get("zoid");
            String uname = (String) user.get("uname");
            ChannelMemberQueries memberQueries = ChannelMemberQueries.INSTANCE;
            memberQueries.insertOrUpdateChannelMembers(cliqUser, CliqSdk.getAppContext().getContentResolver(), chatId, zuid, zoid, dname, email, 0, 0, uname, true, null);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * True when a channel row with this chat id exists locally; false for no row or a failed
     * query.
     */
    public static boolean isChannelExist(CliqUser currentuser, String chid) {
        Cursor cur = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChIdByChId(currentuser, chid);
            if (cur.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * True when a channel row with this user name exists locally.
     */
    public static boolean isChannelExistsForUname(CliqUser currentuser, String unames) {
        Cursor cur = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getUNameByUname(currentuser, unames);
            if (cur.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * True only when the channel with this OCID has OPEN equal to 1; a missing row, any other
     * value or a failed query gives false.
     */
    public static boolean isChannelOpen(CliqUser currentUser, String ocid) {
        Cursor cur = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cur = channelQueries.getChannelOpenTypeByOcId(currentUser, ocid);
            if (cur.moveToNext()) {
                int open_col = cur.getInt(cur.getColumnIndex("OPEN"));
                if (open_col == 1) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return false;
    }

    /**
     * True when the archived-channel query returns a row for this chat id.
     */
    public static boolean isChatChannelArchived(CliqUser cliqUser, String chid) {
        Cursor cursor = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cursor = channelQueries.getArchivedChannelIdsByChId(cliqUser, chid);
            if (cursor.moveToNext()) {
                return true;
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * True when the joined-channel query returns a row for this chat id.
     */
    public static boolean isChatChannelJoined(CliqUser cliqUser, String chid) {
        Cursor cursor = null;
        try {
            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
            cursor = channelQueries.getJoinedChannelIdByChId(cliqUser, chid);
            if (cursor.moveToNext()) {
                return true;
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * True when at least one org group is stored locally for the user.
     */
    public static boolean isORGGroupExist(CliqUser currentuser) {
        Cursor cur = null;
        try {
            OrgGroupQueries orgGroupQueries = OrgGroupQueries.INSTANCE;
            cur = orgGroupQueries.getOrgGroupList(currentuser);
            if (cur.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Reads the flag straight from the client sync configuration; no database lookup is involved.
     */
    public static boolean isOtherOrgExternalChannelAllowed(CliqUser cliqUser) {
        return ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isOtherOrgChannelAllowed();
    }

    /**
     * True when a department row matches both the department id and this zuid as its lead.
     */
    public static boolean isUserDepartmentHead(CliqUser cliquser, String zuid, String deptid) {
        Cursor cur = null;
        try {
            DepartmentQueries departmentQueries = DepartmentQueries.INSTANCE;
            cur = departmentQueries.getChannelByIdAndLeadZUid(cliquser, zuid, deptid);
            if (cur.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            try {
                cur.close();
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * The server call needs the OCID, so it is read from the local channel row first; a channel
     * not stored locally passes a null OCID to JoinChannelTask. The listener receives the task
     * result through CliqExecutor.
     */
    public static void joinChannel(CliqUser cliqUser, String chid, CliqTask.Listener taskListener) {
        String ocid = getChannelOcid(cliqUser, chid);

        JoinChannelTask task = new JoinChannelTask(cliqUser, ocid);
        CliqExecutor.execute(task, taskListener);
    }


    /**
     * Does nothing unless both chid and ocid are non-blank. The OCID goes into the URL path while
     * chid goes into the body, and LeaveChannelHandler keeps chid to update local rows when the
     * reply arrives.
     */
    public static void leaveChannel(CliqUser cliqUser, final String chid, String ocid) {
        if (chid != null && chid.trim().length() != 0 && ocid != null && ocid.trim().length() != 0) {
            Hashtable htforreq = new Hashtable();
            htforreq.put("chid", chid);
            // The request is built before the try, so only the header and submit steps are guarded
            // by the catches below.
            String url = URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/channels/%1$s/leave");
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(url, ocid), htforreq);
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setMethod("POST");
            request.setHandler(new LeaveChannelHandler(cliqUser, chid));
            try {
                if (ChatServiceUtil.isArattai()) ChatServiceUtil.addCommonHeader(request);
                PEXLibrary.process(cliqUser.getZuid(), request);
            } catch (PEXException e) {
                CommonUtil.showToast(e.getMessage());
                Intent closeActivity = new Intent("actions");
                Bundle closeActivityBundle = new Bundle();
                closeActivity.putExtras(closeActivityBundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(closeActivity);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Writes each channel map in the list through updateChannelData with the same status, then for
     * JOINED lists also refreshes chat history from the whole list, and finally sends one
     * "channels" broadcast. A null or empty list does nothing, not even the broadcast.
     */
    public static void storeChannelData(CliqUser currentuser, ZohoChatContract.CHANNELSTATUS chstatus, ArrayList arrayList, boolean isCalledFromServiceHandler) {
        try {
            if (arrayList != null && !arrayList.isEmpty()) {
                Iterator listIterator = arrayList.iterator();
                while (listIterator.hasNext()) {
                    // Each element is cast to Hashtable; a non-table element throws, the outer
                    // catch ends the loop, and neither the history update nor the broadcast runs.
                    Hashtable data = (Hashtable) listIterator.next();
                    updateChannelData(currentuser, chstatus, data, isCalledFromServiceHandler);
                }
                if (chstatus == ZohoChatContract.CHANNELSTATUS.JOINED) {
                    ChatHistoryUtil.updateChannelChatHistory(currentuser, arrayList);
                }
                Intent intent = new Intent("channels");
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Merges one server channel map into the channel table, matched by OCID. Absent fields are
     * marked with sentinels (-10 for st, -1 for open, -5 for counts, null for strings) so an
     * update writes only the fields present, while a new row is inserted with everything. A clrmsg
     * value also clears stored messages up to that time before the row is written.
     */
    public static void updateChannelData(CliqUser currentuser, ZohoChatContract.CHANNELSTATUS chstatus, Hashtable value, boolean isCalledFromServiceHandler) {
        try {
            Cursor cursor = null;
            String name = ZCUtil.getString(value.get("cn"));
            String description = ZCUtil.getString(value.get("cd"));
            String createdby = ZCUtil.getString(value.get("cr"));
            String cr_n = ZCUtil.getString(value.get("cr_n"));
            String creator = null;
            // The creator is stored as a serialized one-entry table from creator id to creator
            // name, and only when both values are non-blank.
            if (createdby != null && createdby.trim().length() > 0 && cr_n != null && cr_n.trim().length() > 0) {
                Hashtable ft_msg = new Hashtable();
                ft_msg.put(createdby, cr_n);
                creator = HttpDataWraper.getString(ft_msg);
            }

            String ocid = null;
            if (value.containsKey("oc_id")) {
                ocid = String.valueOf(value.get("oc_id"));
            }
            int st = -10;
            // A status string of "-1" aborts the whole call, so such a channel is neither updated
            // nor inserted. The value is cast to String, so a non-string st throws and the outer
            // catch also aborts.
            if (value.containsKey("st")) {
                String stat = (String) value.get("st");
                if (stat.equalsIgnoreCase("-1")) {
                    return;
                } else {
                    st = ZCUtil.getInteger(value.get("st"));
                }
            }
            // Reply mode defaults to threads when there is no config; "threads" and "both" map to
            // their modes and any other reply_mode string maps to normal.
            int replyModeValue = ZohoChatContract.REPLYMODE.THREADS.value();
            if (value.containsKey("config")) {
                Hashtable cfg = (Hashtable) value.get("config");
                String reply_config = (String) cfg.get("reply_mode");
                if (reply_config.equals("threads")) {
                    replyModeValue = ZohoChatContract.REPLYMODE.THREADS.value();
                } else if (reply_config.equals("both")) {
                    replyModeValue = ZohoChatContract.REPLYMODE.BOTH.value();
                } else {
                    replyModeValue = ZohoChatContract.REPLYMODE.NORMAL.value();
                }
            }
            // clrmsg is a time up to which messages were cleared. History messages, stars,
            // mentions, message versions and attachments at or before it are removed through the
            // chat id found by OCID, so nothing is cleared for a channel not yet stored locally.
            if (value.containsKey("clrmsg")) {
                try {
                    long cleared_time = ZCUtil.getLong(value.get("clrmsg"));
                    if (ocid != null) {
                        String clearedChatId = getChannelChatIdFromOCID(currentuser, ocid);
                        ChatHistoryMessageQueries chatHistoryMessageQueries = ChatHistoryMessageQueries.INSTANCE;
                        chatHistoryMessageQueries.clearHistoryMsgBySTime(currentuser, clearedChatId, cleared_time);
                        StarsQueries starsQueries = StarsQueries.INSTANCE;
                        starsQueries.clearMsgBySTime(currentuser, clearedChatId, cleared_time);
                        MentionQueries mentionQueries = MentionQueries.INSTANCE;
                        mentionQueries.deleteMentionBySTime(currentuser, clearedChatId, cleared_time);
                        MessageVersionQueries messageVersionQueries = MessageVersionQueries.INSTANCE;
                        messageVersionQueries.deleteMsgVersionBySTime(currentuser, clearedChatId, cleared_time);
                        ChatServiceUtil.deletePreviousAttachments(currentuser, clearedChatId, cleared_time);
                        chatHistoryMessageQueries.deleteMessageBySTime(currentuser, clearedChatId, cleared_time);
                        try {
                            ChatHistoryQueries chatHistoryQueries = ChatHistoryQueries.INSTANCE;
                            cursor = chatHistoryQueries.getChatHistoryByChId(currentuser, clearedChatId);
                            // The history row is marked cleared only when its last message time is
                            // not after the clear time: LMTIME 1000 with clrmsg 1500 is emptied
                            // and flagged, LMTIME 2000 keeps its last-message info.
                            if (cursor.moveToNext() && cursor.getLong(cursor.getColumnIndex("LMTIME")) <= cleared_time) {

                                ContentValues values = new ContentValues();
                                values.put("LMSGINFO", "");
                                values.put("CLEARED", true);
                                chatHistoryQueries.updateHistoryByChId(currentuser, values, clearedChatId);
                            }
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        } finally {
                            if (cursor != null) {
                                try {
                                    cursor.close();
                                } catch (Exception e) {
                                    Log.getStackTraceString(e);
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
            String un = null;
            if (value.containsKey("un")) {
                un = String.valueOf(value.get("un"));
            }
            String channelscopeid = null;
            if (value.containsKey("channelscopeid")) {
                channelscopeid = String.valueOf(value.get("channelscopeid"));
            }
            // role_vs_rules is serialized only when it is non-empty; otherwise roleVsRules stays
            // null and the update leaves ROLEVSRULES untouched.
            Hashtable role_vs_permission = new Hashtable();
            if (value.containsKey("role_vs_rules")) {
                role_vs_permission = (Hashtable) value.get("role_vs_rules");
            }
            String roleVsRules = null;
            if (role_vs_permission != null && role_vs_permission.size() > 0) {
                roleVsRules = HttpDataWraper.getString(role_vs_permission);
            }

            int open = -1;
            // Any case of "true" gives 1 and any other value gives 0; the key being absent keeps
            // -1, which the update skips.
            if (value.containsKey("open_to_all")) {
                String openType = String.valueOf(value.get("open_to_all"));
                if (openType.equalsIgnoreCase("true")) {
                    open = 1;
                } else {
                    open = 0;
                }
            }
            String channeluniqueid = null;
            if (value.containsKey("channeluid")) {
                channeluniqueid = String.valueOf(value.get("channeluid"));
            }
            String channelorgid = null;
            if (value.containsKey("channelorgid")) {
                channelorgid = String.valueOf(value.get("channelorgid"));
            }

            String addinfo = null;
            if (value.containsKey("addinfo")) {
                addinfo = String.valueOf(value.get("addinfo"));
            }
            String totalmsgs = null;
            if (value.containsKey("totmsg")) {
                totalmsgs = String.valueOf(value.get("totmsg"));
            }
            long muted_interval = 0;
            if (value.containsKey("muted_interval")) {
                muted_interval = Long.valueOf(String.valueOf(value.get("muted_interval")));
            }
            String unreadmsgs = null;
            if (value.containsKey("unreadmsgs")) {
                unreadmsgs = String.valueOf(value.get("unreadmsgs"));
            }
            String currentperm = null;
            if (value.containsKey("curperm")) {
                currentperm = String.valueOf(value.get("curperm"));
            }
            String currentRole = null;
            if (value.containsKey("currole")) {
                currentRole = String.valueOf(value.get("currole"));
            }

            String read = null;
            if (value.containsKey("read")) {
                read = String.valueOf(value.get("read"));
            }
            String lastUnreadTime = null;
            if (value.containsKey("unreadtime")) {
                lastUnreadTime = String.valueOf(value.get("unreadtime"));
            }
            String permissions = null;
            if (value.containsKey("permissions")) {
                permissions = String.valueOf(value.get("permissions"));
            }
            String ctime = null;
            if (value.containsKey("ctime")) {
                ctime = String.valueOf(value.get("ctime"));
            }

            String lmtime = null;
            if (value.containsKey("lmtime")) {
                lmtime = String.valueOf(value.get("lmtime"));
            }

            String photoid = null;
            if (value.containsKey("photoid")) {
                photoid = String.valueOf(value.get("photoid"));
            }
            String lminfo = null;
            if (value.containsKey("lminfo")) {
                lminfo = String.valueOf(value.get("lminfo"));
            }
            String chatId = null;
            if (value.containsKey("chid")) {
                chatId = String.valueOf(value.get("chid"));
            }
            try {
                // For channels stored as available, the history row for this chat id is deleted
                // before the channel row is written.
                if (chstatus == ZohoChatContract.CHANNELSTATUS.AVAILABLE) {
                    ChatHistoryQueries chatHistoryQueries = ChatHistoryQueries.INSTANCE;
                    chatHistoryQueries.deleteHistoryByChId(currentuser, chatId);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            int pccount;
            // pc goes through ZCUtil.getInteger with 0 as its fallback, while re_u uses
            // Integer.parseInt, which throws on a non-numeric value and so aborts the whole call.
            if (value.containsKey("pc")) {
                pccount = ZCUtil.getInteger(value.get("pc"), 0);
            } else {
                pccount = -5;
            }
            int acount;
            if (value.containsKey("re_u")) {
                acount = Integer.parseInt(String.valueOf(value.get("re_u")));
            } else {
                acount = -5;
            }
            // The sc value is cast to String and written to TYPE; a non-string value throws and
            // aborts the call.
            String type = (String) value.get("sc");

            String scidStrings = null;
            Hashtable scids_name = new Hashtable();
            if (value.containsKey("scid_name")) {
                scids_name = (Hashtable) value.get("scid_name");

            }
            // The team id to name table is serialized into SCIDLIST only when it has entries, so
            // an empty or missing table leaves the stored team list as it was on update.
            if (scids_name != null && !scids_name.isEmpty()) {
                scidStrings = HttpDataWraper.getString(scids_name);
            }
            ArrayList my_groupids = new ArrayList();
            if (value.containsKey("my_groupids")) {
                my_groupids = (ArrayList) value.get("my_groupids");
            }
            try {
                ChannelQueries channelQueries = ChannelQueries.INSTANCE;
                cursor = channelQueries.getChannelByOcIdRaw(currentuser, ocid);
                // A matching OCID row is updated column by column with only the present, non-blank
                // values; no row means a fresh insert.
                if (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();

                    if (ocid != null && ocid.trim().length() > 0) {
                        values.put("OCID", ocid);
                    }
                    if (name != null && name.trim().length() > 0) {
                        values.put("NAME", name);
                    }
                    if (description != null && description.trim().length() > 0) {
                        values.put("DESC", description);
                    }
                    if (creator != null && creator.trim().length() > 0) {
                        values.put("CREATOR", creator);
                    }
                    if (roleVsRules != null && roleVsRules.trim().length() > 0) {
                        values.put("ROLEVSRULES", roleVsRules);
                    }

                    if (type != null && type.trim().length() > 0) {
                        values.put("TYPE", type);
                    }

                    if (un != null && un.trim().length() > 0) {
                        values.put("UN", un);
                    }
                    if (st != -10) {
                        values.put("ST", st);
                    }

                    if (open != -1) {
                        values.put("OPEN", open);
                    }
                    if (pccount != -5) {
                        values.put("PCOUNT", pccount);
                    }
                    if (acount != -5) {
                        values.put("ACOUNT", acount);
                    }

                    final int currentstatus = cursor.getInt(cursor.getColumnIndex("STATUS"));
                    // A row already in NEW_ALLOWED keeps that status when the incoming status is
                    // AVAILABLE; every other pair overwrites STATUS with the incoming status.
                    if (!(chstatus == ZohoChatContract.CHANNELSTATUS.AVAILABLE && currentstatus == ZohoChatContract.CHANNELSTATUS.NEW_ALLOWED.ordinal())) {
                        values.put("STATUS", chstatus.ordinal());
                    }

                    if (chatId != null && chatId.trim().length() > 0) {
                        values.put("CHATID", chatId);
                    }
                    if (ctime != null && ctime.trim().length() > 0) {
                        values.put("CTIME", ctime);
                    }
                    if (lmtime != null && lmtime.trim().length() > 0) {
                        values.put("LMTIME", lmtime);
                    }

                    if (lminfo != null && lminfo.trim().length() > 0) {
                        values.put("LMINFO", lminfo);
                    }

                    if (photoid != null && photoid.trim().length() > 0) {
                        values.put("PHOTOID", photoid);
                    }

                    // SCIDCOUNT is the number of entries in the team table. SCNAME takes the first
                    // enumerated team whose id appears in my_groupids, else simply the first
                    // enumerated team; with teams t1=Sales and t2=Ops and my_groupids [t2], SCNAME
                    // becomes Ops.
                    if (scidStrings != null && !scidStrings.isEmpty()) {
                        values.put("SCIDLIST", scidStrings);
                        values.put("SCIDCOUNT", scids_name.size());
                        boolean ownscidadded = false;

                        // prefer the name of a team the user belongs to
                        if (!my_groupids.isEmpty()) {
                            Enumeration scidenum = scids_name.keys();
                            while (scidenum.hasMoreElements()) {
                                String key = (String) scidenum.nextElement();
                                if (my_groupids.indexOf(key) >= 0) {
                                    values.put("SCNAME", (String) scids_name.get(key));
                                    ownscidadded = true;
                                    break;
                                }
                            }

                        }
                        if (!ownscidadded) {
                            Enumeration scidenum = scids_name.keys();
                            while (scidenum.hasMoreElements()) {
                                String key = (String) scidenum.nextElement();
                                values.put("SCNAME", (String) scids_name.get(key));
                                break;
                            }
                        }

                    }
                    if (channelscopeid != null && channelscopeid.trim().length() > 0) {
                        values.put("SCOPEID", channelscopeid);
                    }
                    if (channeluniqueid != null && channeluniqueid.trim().length() > 0) {
                        values.put("CHANUID", channeluniqueid);
                    }
                    if (channelorgid != null && channelorgid.trim().length() > 0) {
                        values.put("CHANORGID", channelorgid);
                    }

                    if (totalmsgs != null && totalmsgs.trim().length() > 0) {
                        values.put("TOTMSG", totalmsgs);
                    }
                    if (unreadmsgs != null && unreadmsgs.trim().length() > 0) {
                        values.put("UNREADMSGS", unreadmsgs);
                    }
                    if (currentperm != null && currentperm.trim().length() > 0) {
                        values.put("CURPERM", currentperm);
                    }

                    if (currentRole != null && currentRole.trim().length() > 0) {
                        values.put("CURROLE", currentRole);
                    }
                    if (read != null && read.trim().length() > 0) {
                        values.put("READ", read);
                    }
                    if (lastUnreadTime != null && lastUnreadTime.trim().length() > 0) {
                        values.put("UNREADTIME", lastUnreadTime);
                    }
                    if (permissions != null && permissions.trim().length() > 0) {
                        values.put("PERMISSIONS", permissions);
                    }

                    if (addinfo != null && addinfo.trim().length() > 0) {
                        values.put("ADDINFO", addinfo);
                    }

                    if (lminfo != null && lminfo.trim().length() > 0) {
                        values.put("LMINFO", lminfo);
                    }
                    // FLAG and REPLYMODE are written on every update, so a reply without config
                    // resets REPLYMODE to threads.
                    values.put("FLAG", 0);
                    values.put("REPLYMODE", replyModeValue);

                    // Rows are matched by OCID, the same key used for the lookup cursor above.
                    CursorUtility.INSTANCE.update(currentuser,
                            CliqSdk.getAppContext().getContentResolver(),
                            ZohoChatContract.Channel.CONTENT_URI,
                            values,
                            "OCID=?",
                            new String[]{
                                    ocid
                            });

                } else {
                    // The insert receives the raw values, sentinels included (-5 counts, -1 open,
                    // -10 st), and the size of the team table, which is 0 when scid_name was
                    // absent.
                    CursorUtility.INSTANCE.insertChannel(currentuser,
                            CliqSdk.getAppContext().getContentResolver(),
                            ocid,
                            name,
                            un,
                            description,
                            creator,
                            type,
                            chstatus,
                            chatId,
                            ctime,
                            lmtime,
                            null,
                            pccount,
                            acount,
                            scidStrings,
                            scids_name.size(),
                            photoid,
                            channelscopeid,
                            channeluniqueid,
                            totalmsgs,
                            unreadmsgs,
                            permissions,
                            channelorgid,
                            currentperm,
                            currentRole,
                            read,
                            lastUnreadTime,
                            addinfo,
                            isCalledFromServiceHandler,
                            open, my_groupids, roleVsRules, st);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

    }


    /**
     * Only JOINED and AVAILABLE statuses send a request; -1 and any other status return early.
     * JOINED asks for mode "joined", AVAILABLE for mode "allowed" with the channel page limit.
     */
    public static void fetchChannels(CliqUser currentuser, long from, long to, int status, boolean isCalledFromServiceHandler) {
        try {
            Hashtable htforreq = new Hashtable();

            if (status == -1) {
                return;
            } else if (status == ZohoChatContract.CHANNELSTATUS.JOINED.ordinal()) {
                htforreq.put("mode", "joined");
            } else if (status == ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal()) {
                htforreq.put("mode", "allowed");
                htforreq.put("limit", ChatConstants.channellimit + "");
            } else {
                return;
            }

            // A zero time means no bound, so totime and fromtime are sent only when nonzero.
            if (to != 0) {
                htforreq.put("totime", to + "");
            }
            if (from != 0) {
                htforreq.put("fromtime", from + "");
            }

            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(currentuser, "api/v1/channels"), htforreq);
            request.setMethod("GET");
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setHandler(new MyChannelHandler(currentuser, isCalledFromServiceHandler));
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(currentuser.getZuid(), request);
        } catch (PEXException pe) {
            Intent intent = new Intent("fetchchannels");
            Bundle bundle = new Bundle();
            bundle.putBoolean("connection", false);
            bundle.putString("operation", "hideprogress");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            Log.getStackTraceString(pe);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Searches channels by text with the page limit. A "showprogress" broadcast goes out before
     * the submit; the handler built with srch later broadcasts the search results and runs
     * onsuccess or onfailure from onComplete, and a submit failure broadcasts "hideprogress"
     * instead.
     */
    public static void fetchChannels(CliqUser currentuser, String srch, Function0<Unit> onsuccess, Function0<Unit> onfailure) {
        try {
            Hashtable htforreq = new Hashtable();
            htforreq.put("limit", ChatConstants.channellimit + "");
            htforreq.put("search", srch);
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(currentuser, "api/v1/channels"), htforreq);
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setMethod("GET");
            request.setHandler(new MyChannelHandler(currentuser, srch, onsuccess, onfailure));
            Intent intent = new Intent("fetchchannels");
            Bundle bundle = new Bundle();
            bundle.putString("operation", "showprogress");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(currentuser.getZuid(), request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } catch (PEXException e) {
            Intent intent = new Intent("fetchchannels");
            Bundle bundle = new Bundle();
            bundle.putString("operation", "hideprogress");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            Log.getStackTraceString(e);
        }
    }

    /**
     * Lists allowed channels for the given team ids with scope "2" and mode "allowed". The finally
     * block sends the "channelsrch" search broadcast whenever srch is non-blank, whether or not
     * the request was sent, and the handler sends it again when the reply completes.
     */
    public static void fetchChannels(CliqUser currentuser, String srch, String teamids) {
        try {
            Hashtable htforreq = new Hashtable();
            htforreq.put("limit", ChatConstants.channellimit + "");
            htforreq.put("team_ids", teamids);
            htforreq.put("scope", "2");
            htforreq.put("mode", "allowed");
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(currentuser, "api/v1/channels"), htforreq);
            request.setMethod("GET");
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setHandler(new MyChannelHandler(currentuser, srch, null, null));
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(currentuser.getZuid(), request);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        } catch (PEXException e) {
            Log.getStackTraceString(e);
        } finally {
            if (srch != null && srch.trim().length() > 0) {
                try {
                    Intent intent = new Intent("search");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "channelsrch");
                    bundle.putString("msg", srch);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
        }
    }


    /**
     * PEX handler for every channel list request; it decodes the reply, stores the channel lists
     * through storeChannelData and notifies listeners. srch non-blank switches its broadcasts to
     * the search form, and the callbacks are set only by the search constructor.
     */
    public static class MyChannelHandler implements PEXEventHandler {
        private CliqUser currentuser;
        private String srch = null;
        /**
         * Passed through to storeChannelData and the insert; the search constructor sets it to
         * false, the others keep true unless told otherwise.
         */
        private boolean isCalledFromServiceHandler = true;
        private Function0<Unit> onsuccess;
        private Function0<Unit> onfailure;

        public MyChannelHandler(CliqUser currentuser) {
            this.currentuser = currentuser;
        }

        public MyChannelHandler(CliqUser currentuser, boolean isCalledFromServiceHandler) {
            this.currentuser = currentuser;
            this.isCalledFromServiceHandler = isCalledFromServiceHandler;
        }

        public MyChannelHandler(CliqUser currentuser, String srch, Function0<Unit> onsuccess, Function0<Unit> onfailure) {
            this.currentuser = currentuser;
            this.srch = srch;
            this.isCalledFromServiceHandler = false;
            this.onsuccess = onsuccess;
            this.onfailure = onfailure;
        }

        @Override
        public void onBeforeSend(PEXEvent pevent) {

        }

        /**
         * Runs after every reply. It updates the stored admin status, new-channel count and viewed
         * time from "meta", stores the joined, allowed, pending and approval lists in that order,
         * sends the search or popup broadcasts, hides progress, and finally runs the callback
         * chosen by the success flag.
         */
        @Override
        public void onComplete(PEXResponse presponse, boolean success) {

            try {
                Hashtable data = (Hashtable) ((Hashtable) presponse.get()).get("d");
                Hashtable meta_data = (Hashtable) data.get("meta");
                SharedPreferences sp = CommonUtil.getMySharedPreference(currentuser.getZuid());
                // -1 means admin status was never stored, and the first reply stores 1 or 0. When
                // the stored value is 1 and the reply says false, pending channels are deleted
                // locally; a change either way is stored.
                int adminstatus = sp.getInt("admin", -1);
                try {
                    // A missing or non-boolean admin value throws here; the inner catch leaves the
                    // stored admin state unchanged and processing goes on.
                    boolean newadminstatus = (boolean) meta_data.get("admin");
                    if (adminstatus == -1) {
                        SharedPreferences.Editor editor = sp.edit();
                        if (newadminstatus) {
                            editor.putInt("admin", 1);
                        } else {
                            editor.putInt("admin", 0);
                        }
                        editor.commit();
                    } else if (adminstatus == 1 && !newadminstatus) {
                        ChannelQueries channelQueries = ChannelQueries.INSTANCE;
                        // Pending channels are removed before the lists below are stored, so
                        // pending entries in this same reply are written back afterwards.
                        channelQueries.deletePendingChannels(currentuser);
                        sp.edit().putInt("admin", 0).commit();
                    } else if (adminstatus == 0 && newadminstatus) {
                        sp.edit().putInt("admin", 1).commit();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                Hashtable mychannels = (Hashtable) data.get("data");
                ArrayList pending_list = (ArrayList) mychannels.get("mypending");
                ArrayList alloweed_list = (ArrayList) mychannels.get("allowed");

                try {
                    // Both values are optional; each is stored only when present, and a
                    // non-numeric viewed time throws into the inner catch without stopping the
                    // rest.
                    Integer newchannelscount = (Integer) meta_data.get("newchannelscount");
                    String channels_viewedtime = (String) meta_data.get("channels_viewedtime");
                    if (newchannelscount != null) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("nchannelscount", newchannelscount);
                        editor.commit();
                    }
                    if (channels_viewedtime != null) {
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putLong("channels_viewedtime", Long.valueOf(channels_viewedtime));
                        editor.commit();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }

                Object j_obj = mychannels.get("joined");
                // A non-list "joined" value means the reply's data map is itself one channel, as
                // in a fetch by id, so that map is wrapped as a one-element joined list.
                if (j_obj instanceof ArrayList) {
                    ArrayList joined_list = (ArrayList) j_obj;
                    ChannelServiceUtil.storeChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.JOINED, joined_list, isCalledFromServiceHandler);
                } else {
                    ArrayList joined_list = new ArrayList();
                    joined_list.add(mychannels);
                    ChannelServiceUtil.storeChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.JOINED, joined_list, isCalledFromServiceHandler);
                }

                ArrayList to_be_approve = (ArrayList) mychannels.get("approval");

                // Null or empty lists are skipped by storeChannelData, so a reply carrying only
                // joined channels leaves the other statuses untouched.
                ChannelServiceUtil.storeChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.AVAILABLE, alloweed_list, isCalledFromServiceHandler);
                ChannelServiceUtil.storeChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.PENDING, pending_list, isCalledFromServiceHandler);
                ChannelServiceUtil.storeChannelData(currentuser, ZohoChatContract.CHANNELSTATUS.TOBEAPPROVED, to_be_approve, isCalledFromServiceHandler);

                // Search replies notify the search listeners and send "channels" with the search
                // text; other replies send a popup with index "0" and a plain "channels" refresh.
                if (srch != null && srch.trim().length() > 0) {

                    Intent intent = new Intent("search");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "channelsrch");
                    bundle.putString("msg", srch);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

                    Intent channelsIntent = new Intent("channels");
                    Bundle channelsBundle = new Bundle();
                    channelsBundle.putString("search", srch);
                    channelsIntent.putExtras(channelsBundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(channelsIntent);

                } else {

                    Intent setChannelScreen = new Intent("popup");
                    Bundle setChannelScreenArgs = new Bundle();
                    setChannelScreenArgs.putString("message", "popup");
                    setChannelScreenArgs.putString("index", "0");
                    setChannelScreen.putExtras(setChannelScreenArgs);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(setChannelScreen);

                    Intent intent = new Intent("channels");
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

                }
                Intent intent = new Intent("fetchchannels");
                Bundle bundle = new Bundle();
                bundle.putString("operation", "hideprogress");
                intent.putExtras(bundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            } catch (Exception e) {
                Log.getStackTraceString(e);
                if (srch != null && srch.trim().length() > 0) {

                    Intent intent = new Intent("search");
                    Bundle bundle = new Bundle();
                    bundle.putString("message", "channelsrch");
                    bundle.putString("msg", srch);
                    intent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);

                }
            }
            // Callbacks run outside the try, so they fire even when parsing failed; the choice
            // depends only on the success flag PEX reported.
            if (success) {
                if (onsuccess != null) {
                    onsuccess.invoke();
                }
            } else {
                if (onfailure != null) {
                    onfailure.invoke();
                }
            }


        }

        @Override
        public void onFailure(PEXError pexerror) {
            Intent intent = new Intent("fetchchannels");
            Bundle bundle = new Bundle();
            bundle.putString("operation", "hideprogress");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            Intent channelsIntent = new Intent("channels");
            Bundle channelsBundle = new Bundle();
            if (srch != null && srch.trim().length() > 0) {
                channelsBundle.putString("search", srch);
            }
            channelsIntent.putExtras(channelsBundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(channelsIntent);
            if ((srch != null) && srch.trim().length() > 0) {
                Intent message_intent = new Intent("search");
                Bundle message_bundle = new Bundle();
                message_bundle.putString("message", "channelsrch");
                message_bundle.putString("msg", srch);
                message_intent.putExtras(message_bundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(message_intent);
            }

        }

        @Override
        public void onProgress(PEXResponse pexresponse) {

        }

        @Override
        public void onSuccess(PEXResponse pexresponse) {

        }

        @Override
        public void onTimeOut(PEXEvent pexevent) {
            Intent intent = new Intent("fetchchannels");
            Bundle bundle = new Bundle();
            bundle.putString("operation", "hideprogress");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
            Intent channelsIntent = new Intent("channels");
            if (srch != null && srch.trim().length() > 0) {
                Bundle channelsBundle = new Bundle();
                channelsBundle.putString("search", srch);
                channelsIntent.putExtras(channelsBundle);
            }
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(channelsIntent);
        }

    }

    /**
     * PEX handler for a leave request; it holds the chat id so the local channel and history rows
     * can be changed once the server confirms.
     */
    public static class LeaveChannelHandler implements PEXEventHandler {
        private CliqUser cliqUser;
        private String chid;


        public LeaveChannelHandler(CliqUser cliqUser, String data) {
            this.cliqUser = cliqUser;
            chid = data;
        }

        @Override
        public void onBeforeSend(PEXEvent pevent) {

        }

        @Override
        public void onFailure(PEXError pexerror) {
            CommonUtil.showToast(R.string.chat_error_message);
            Intent closeActivity = new Intent("actions");
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(closeActivity);
        }

        @Override
        public void onProgress(PEXResponse pexresponse) {

        }

        @Override
        public void onSuccess(PEXResponse pexresponse) {

        }


        @Override
        public void onTimeOut(PEXEvent pexevent) {
            CommonUtil.showToast(R.string.chat_error_timeout);
            Intent closeActivity = new Intent("actions");
            LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(closeActivity);
        }

        @Override
        public void onComplete(PEXResponse pexresponse, boolean isSuccessful) {
            try {
                Hashtable ht = (Hashtable) pexresponse.get();
                boolean isDeleted = false;
                if (ht.get("d") instanceof String) {
                    isDeleted = isSuccessful;
                } else {
                    Hashtable innerHt = (Hashtable) ((Hashtable) ht.get("d")).get("data");
                    isDeleted = (boolean) innerHt.get("deleted");
                }
                if (isDeleted) {
                    // The type and open type are read before the row is deleted, since both
                    // lookups need it. TYPE 3 or 4, or OPEN 0, removes the local row; any other
                    // channel is kept and moved to AVAILABLE.
                    if (getChannelType(cliqUser, chid) == 3 || getChannelType(cliqUser, chid) == 4 || getChannelOpenType(cliqUser, chid) == 0) {
                        ChannelQueries channelQueries = ChannelQueries.INSTANCE;
                        channelQueries.deleteChannelByChId(cliqUser, chid);
                    } else {
                        try {
                            ContentValues values = new ContentValues();
                            values.put("STATUS", ZohoChatContract.CHANNELSTATUS.AVAILABLE.ordinal());
                            ChannelQueries channelQueries = ChannelQueries.INSTANCE;
                            channelQueries.updateChannelByChId(cliqUser, values, chid);
                        } catch (Exception e) {
                            Log.getStackTraceString(e);
                        }
                    }
                    // The chat history row is flagged DELETED in both cases, so the chat leaves
                    // the history list even when the channel row is kept.
                    ContentValues values = new ContentValues();
                    values.put("DELETED", 1);
                    ChatHistoryQueries chatHistoryQueries = ChatHistoryQueries.INSTANCE;
                    chatHistoryQueries.updateHistoryByChId(cliqUser, values, chid);
                }
                Intent setChannelScreen = new Intent("popup");
                Bundle setChannelScreenArgs = new Bundle();
                setChannelScreenArgs.putString("message", "popup");
                setChannelScreenArgs.putString("index", "0");
                setChannelScreen.putExtras(setChannelScreenArgs);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(setChannelScreen);
                // Unlike the failure paths, this broadcast names the action "leave" and the chat
                // id, so listeners can tell which chat was left.
                Intent closeActivity = new Intent("actions");
                Bundle closeActivityBundle = new Bundle();
                closeActivityBundle.putString("action", "leave");
                closeActivityBundle.putString("chid", chid);
                closeActivity.putExtras(closeActivityBundle);
                LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(closeActivity);
                MediaUtil.INSTANCE.clearChatMedia(cliqUser, chid);
                FileUtil.deleteChatFiles(cliqUser, chid);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
    }


}
