/*
 * Decodes a channel's serialized permission string into integer bit masks and decides whether a
 * member's role allows a given sub-action. getChannelPermission builds the Permission whose
 * adminp, modp and partp masks isUserHasPermission tests against the channel's current role.
 * getCurrentRole reads a chat's stored role from the local database. Each check tests bit
 * subAction (1 << subAction) of the mask, and super admins pass without a test.
 */
package com.zoho.cliq.chatclient.channel;

import android.database.Cursor;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class PermissionUtil {

    /**
     * Each mask stays 0 when the string is null, blank, decodes to null or lacks its key, so a
     * missing entry grants nothing. The constructor takes the values in the order supadminp, crp,
     * adminp, modp, partp.
     */
    public static Permission getChannelPermission(String permission) {

        int supAdminPermission = 0;
        int partPermission = 0;
        int crPermission = 0;
        int adminPermission = 0;
        int modPermission = 0;

        if (permission != null && permission.trim().length() > 0) {

            Hashtable<String, String> ht = (Hashtable<String, String>) HttpDataWraper.getObject(permission);
            if (ht != null) {
                if (ht.containsKey("supadminp")) {
                    supAdminPermission = ZCUtil.getInteger(ht.get("supadminp"));
                }

                if (ht.containsKey("partp")) {
                    partPermission = ZCUtil.getInteger(ht.get("partp"));
                }

                if (ht.containsKey("crp")) {
                    crPermission = ZCUtil.getInteger(ht.get("crp"));
                }

                if (ht.containsKey("adminp")) {
                    adminPermission = ZCUtil.getInteger(ht.get("adminp"));
                }

                if (ht.containsKey("modp")) {
                    modPermission = ZCUtil.getInteger(ht.get("modp"));
                }
            }


        }

        return new Permission(supAdminPermission, crPermission, adminPermission, modPermission, partPermission);
    }

    /**
     * Returns the CURROLE column of the first row, or -1 when there is no row or any step throws;
     * the finally block closes the cursor on every path.
     */
    public static int getCurrentRole(CliqUser cliqUser, String chid) {
        int role = -1;
        Cursor cursor = null;

        try {
            cursor = ChannelQueries.INSTANCE.getCurrentRole(cliqUser, chid);

            if (cursor.moveToNext()) {
                role = cursor.getInt(cursor.getColumnIndexOrThrow("CURROLE"));
            }

            return role;
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return role;
    }

    /**
     * A null channel grants access. An admin or moderator whose own mask lacks the bit still falls
     * through to the participant mask, which counts only when joined. Example: subAction 3 gives 1
     * << 3 = 8, so adminp 12 (binary 1100) grants an admin.
     */
    public static boolean isUserHasPermission(Channel channel, int subAction) {

        if (channel == null) {
            return true;
        }

        int role = channel.getCurrole();
        Permission permission = channel.getPermission();
        boolean joined = channel.getJoined();


        if (role == ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value()) {
            return true;
        } else if (role == ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value() && ((permission.getAdminp() & (1 << subAction)) != 0)) {
            return true;
        } else if (role == ZohoChatContract.CHANNELMEMBERROLE.MODERATOR.value() && (permission.getModp() & (1 << subAction)) != 0) {
            return true;
        } else return joined && ((permission.getPartp() & (1 << subAction)) != 0);
    }


    /**
     * One mask serves every role and joining is not checked, and the last branch tests the same
     * bit, so the result is true for a super admin or whenever bit subAction is set.
     */
    public static boolean userHasPermission(int role, int permission, int subAction) {

        if (role == ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value()) {
            return true;
        } else if (role == ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value() && ((1 << subAction & permission) != 0)) {
            return true;
        } else if (role == ZohoChatContract.CHANNELMEMBERROLE.MODERATOR.value() && (1 << subAction & permission) != 0) {
            return true;
        } else return (1 << subAction & permission) != 0;
    }


}
