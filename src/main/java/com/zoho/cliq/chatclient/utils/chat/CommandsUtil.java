/*
 * Helpers around locally stored chat commands: they decide whether a command may run in a given
 * chat type, read single columns of a stored command through CommandQueries cursors, store command
 * maps received as Hashtables, build a default image URL, and filter option and suggestion lists.
 * Each cursor reader closes its cursor in finally. Each one falls back to 0 or null when no row is
 * found or the query throws, so callers never see an exception from it. processCommands feeds each
 * map to processCommand, which looks up an existing row before the insert call so that call can
 * choose update or insert.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.database.Cursor;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.Suggestions;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.local.queries.CommandQueries;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class CommandsUtil {

    /**
     * Returns true when allowedtypes is null, meaning no restriction. Otherwise the string is
     * parsed into a list, and the first fitting entry returns true. The entries chat and channel
     * match their handler types. For a bot, the second dash-separated part of chid is taken: chid
     * "x-b1" with entry "taz" matches, and a "bot" entry matches any bot. No match, a parse
     * failure, or a bot chid without a dash all give false, because the index read throws.
     */
    public static boolean getCommandAllowedType(String chid, int ctype, String allowedtypes) {
        boolean allowed = true;

        if (allowedtypes != null) {
            try {
                ArrayList<String> allowedlist = (ArrayList<String>) HttpDataWraper.getObject(allowedtypes);

                for (String type : allowedlist) {

                    if ((type.equalsIgnoreCase("chat") && ctype == BaseChatAPI.handlerType.CHAT.getNumericType()) || (type.equalsIgnoreCase("channel") && ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType())) {
                        return true;
                    }

                    if (ctype == BaseChatAPI.handlerType.BOT.getNumericType()) {
                        String[] ids = chid.split("-");
                        String id = ids[1];

                        if (id != null && id.equalsIgnoreCase("b1") && type.equalsIgnoreCase("taz")) {
                            return true;
                        } else if (type.equalsIgnoreCase("bot") && id != null) {
                            return true;
                        }
                    }

                }

            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            // No allowed type matched, or the list could not be read
            allowed = false;
        }

        return allowed;
    }

    /**
     * To get command ID
     */
    public static long getCommandID(CliqUser cliqUser, String comname) {
        Cursor c = null;
        long hid = 0;
        try {
            c = CommandQueries.INSTANCE.queryCommandsByName(cliqUser, comname);
            // Only the first row is read; with no matching name, or when the query fails, the
            // result stays 0, so callers must treat 0 as not found.
            if (c.moveToNext())
                hid = c.getLong(c.getColumnIndexOrThrow("ID"));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return hid;
    }

    /**
     * Get permission
     */
    private static int getCommandPermission(CliqUser cliqUser, String commandid) {
        // PERMISSION is a bit mask read by the two requiresLocation checks; a command with no row
        // gives 0, which reads as no bits set.
        Cursor c = null;
        int permission = 0;

        try {
            c = CommandQueries.INSTANCE.getCommandById(cliqUser, commandid);

            if (c.moveToNext()) {
                permission = c.getInt(c.getColumnIndexOrThrow("PERMISSION"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return permission;
    }

    /**
     * Same cursor pattern for the PHOTOID column; null when the command has no row or the query
     * throws.
     */
    public static String getCommandPhotoID(CliqUser cliqUser, String commandid) {
        Cursor c = null;
        String photoid = null;

        try {
            c = CommandQueries.INSTANCE.getCommandById(cliqUser, commandid);

            if (c.moveToNext()) {
                photoid = c.getString(c.getColumnIndexOrThrow("PHOTOID"));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return photoid;
    }

    /**
     * Stores the given command details
     */
    public static void processCommand(CliqUser cliqUser, Hashtable comdata) {
        Cursor c = null;

        try {

            // Only id, name and hint are read without a key check; the other keys are optional,
            // and an absent key leaves null, 0 or false. Any cast or lookup failure is logged, and
            // this command is skipped without being stored.
            String hid = ZCUtil.getString(comdata.get("id"));
            String name = ZCUtil.getString(comdata.get("name"));
            String placeholder = ZCUtil.getString(comdata.get("hint"));
            String photoid = comdata.containsKey("photo_id") ? ZCUtil.getString(comdata.get("photo_id")) : null;
            String creatorid = null;
            String cname = null;
            String contenttyp;

            // creator must be a Hashtable holding an id string; creator_name is read from the
            // top-level map, and only when creator is present.
            if (comdata.containsKey("creator")) {
                Hashtable auther = (Hashtable) comdata.get("creator");
                creatorid = (String) auther.get("id");
                cname = (String) comdata.get("creator_name");
            }
            int permission = ZCUtil.getInteger(comdata.get("permission"));
            String desc = null;

            // extension, teams and options are turned back into strings through HttpDataWraper so
            // each fits in one column; teams must be an ArrayList and options a Hashtable, or the
            // cast throws and the command is skipped.
            Object obj = comdata.get("extension");
            if (obj != null) {
                desc = HttpDataWraper.getString(obj);
            }

            String teams = null;
            ArrayList teamsobj = (ArrayList) comdata.get("teams");
            if (teamsobj != null) {
                teams = HttpDataWraper.getString(teamsobj);
            }

            String permissionlevel = null;
            if (comdata.containsKey("level")) {
                permissionlevel = ZCUtil.getString(comdata.get("level"));
            }

            Hashtable options_obj = (Hashtable) comdata.get("options");

            String options = null;
            if (options_obj != null) {
                String obj2 = HttpDataWraper.getString(options_obj);
                if (obj2 != null) {
                    options = obj2;
                }
            }

            boolean hassuggestions = ZCUtil.getBoolean(comdata.get("has_suggestions"));

            int maxsuggesitionlength = 0;

            if (comdata.containsKey("max_suggestions")) {
                maxsuggesitionlength = ZCUtil.getInteger(comdata.get("max_suggestions"));
            }

            if (comdata.containsKey("type")) {
                contenttyp = ZCUtil.getString(comdata.get("type"));
            } else {
                contenttyp = null;
            }

            String allowedtypes = comdata.containsKey("allowed_chat_types") ? ZCUtil.getString(comdata.get("allowed_chat_types")) : null;

            c = CommandQueries.INSTANCE.getCommandIdById(cliqUser, hid);
            // IF record already exists it has to be updated, else should be added
            boolean isAvailable = c.moveToNext();
            // The lookup cursor stays open across the insert and is closed in finally afterwards.
            CommandQueries.INSTANCE.insertCommand(cliqUser, CliqSdk.getAppContext().getContentResolver(), hid, name, contenttyp, creatorid, placeholder, cname, teams, permissionlevel, options, isAvailable, photoid, hassuggestions, maxsuggesitionlength, allowedtypes, permission, desc);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Null or empty input does nothing. Each entry is cast to Hashtable here, outside
     * processCommand's error handling. A failure inside processCommand does not stop the remaining
     * entries.
     */
    public static void processCommands(CliqUser cliqUser, ArrayList commands) {
        if (commands == null || commands.size() == 0) return;

        for (int i = 0; i < commands.size(); i++) {
            processCommand(cliqUser, (Hashtable) commands.get(i));
        }
    }

    /**
     * Bit value 1 of the stored permission is tested here and bit value 2 by
     * requiresLocationForSuggestion: 3 makes both true, 2 only the suggestion check, and a missing
     * command (0) neither.
     */
    public static boolean requiresLocationForExecution(CliqUser cliqUser, String commandid) {
        return (getCommandPermission(cliqUser, commandid) & 1) > 0 ? true : false;
    }

    public static boolean requiresLocationForSuggestion(CliqUser cliqUser, String commandid) {
        return (getCommandPermission(cliqUser, commandid) & 2) > 0 ? true : false;
    }

    /**
     * Builds on the sync configuration's base image URL, so resourceid "5" gives base +
     * "/officechat/images/default/c5.png"; null when no base URL is set or reading it throws.
     */
    public static String getSystemCommandUrl(CliqUser cliqUser, String resourceid) {
        String photoid;
        try {
            String archid = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getBaseImageUrl();

            if (archid != null) {
                photoid = archid + "/" + String.format("officechat/images/default/c%1$s.png", resourceid);
                return photoid;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        return null;
    }

    /**
     * Keeps options whose id contains optionquery as a case-sensitive substring and is not already
     * selected. Null ids are dropped, and input order is kept. Example: ids alpha, beta and alps,
     * with alpha selected and query "al", give only alps.
     */
    public static ArrayList<CustomMap> getFilteredOptions(ArrayList<CustomMap> commandoptions, ArrayList<CustomMap> selectedoptions, String optionquery) {
        ArrayList<CustomMap> filtered = new ArrayList<>();
        ArrayList<String> selecteditemids = new ArrayList<>();

        for (CustomMap customMap : selectedoptions) {
            selecteditemids.add(customMap.getId());
        }

        for (CustomMap cmap : commandoptions) {
            String itemid = cmap.getId();

            if (itemid != null && itemid.contains(optionquery) && !selecteditemids.contains(itemid)) {
                filtered.add(cmap);
            }
        }

        return filtered;
    }

    /**
     * Linear scan returning the first option whose id equals selectedid, or null when none does.
     */
    public static CustomMap getOption(ArrayList<CustomMap> options, String selectedid) {
        CustomMap customMap = null;

        for (CustomMap cmap : options) {
            if (selectedid.equals(cmap.getId())) {
                customMap = cmap;
                break;
            }
        }
        return customMap;
    }

    /**
     * Always returns a list, empty for null or empty input, holding each suggestion's map in input
     * order.
     */
    public static ArrayList<HashMap> parseSuggestions(ArrayList<Suggestions> suggestionsArrayList) {
        ArrayList<HashMap> list = new ArrayList<>();

        if (suggestionsArrayList != null && !suggestionsArrayList.isEmpty()) {

            for (int i = 0; i < suggestionsArrayList.size(); i++) {
                Suggestions suggestions = suggestionsArrayList.get(i);
                list.add(suggestions.getMap());
            }
        }

        return list;
    }
}
