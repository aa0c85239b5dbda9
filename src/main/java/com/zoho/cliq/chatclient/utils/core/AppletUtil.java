/*
 * Reads, inserts and deletes rows of the per-user applet table through the DAO from CliqDataBase.
 * Lookups and deletes run on the calling thread. insertApplets maps each server entry to a
 * ZohoApplets row, queues the insert on the disk IO executor, and then stores the sync token in
 * the user's shared preferences. Every method catches and swallows its exceptions, and the lookups
 * then return null.
 */
package com.zoho.cliq.chatclient.utils.core;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.AppExecutors;
import com.zoho.cliq.chatclient.local.CliqDataBase;
import com.zoho.cliq.chatclient.local.daos.ZohoAppletsDao;
import com.zoho.cliq.chatclient.local.entities.ZohoApplets;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;

public class AppletUtil {

    public static void deleteApplets(final CliqUser cliqUser, ArrayList<String> deletedApplets) {
        try {
            // A null list does nothing, and an exception from one delete stops the rest of the
            // loop.
            if (deletedApplets != null) {
                ZohoAppletsDao appletsDao = CliqDataBase.Companion.getDatabase(CliqSdk.getAppContext(), cliqUser).zohoAppletsDao();
                for (String appletId : deletedApplets) {
                    appletsDao.deleteZohoAppletsByAppletId(appletId);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Returns null when no applet has this id or when the lookup throws.
     */
    public static String getAppletPhotoId(CliqUser cliqUser, String appletId) {
        try {
            ZohoApplets zohoApplets = CliqDataBase.Companion.getDatabase(CliqSdk.getAppContext(), cliqUser).zohoAppletsDao().getZohoAppletsById(appletId);
            if (zohoApplets != null) {
                return zohoApplets.getPhotoId();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Same lookup as getAppletPhotoId, but returns the name instead.
     */
    public static String getWidgetName(CliqUser cliqUser, String appletId) {
        try {
            ZohoApplets zohoApplets = CliqDataBase.Companion.getDatabase(CliqSdk.getAppContext(), cliqUser).zohoAppletsDao().getZohoAppletsById(appletId);
            if (zohoApplets != null) {
                return zohoApplets.getName();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    public static void insertApplets(CliqUser cliqUser, ArrayList<Hashtable<String, ?>> appletList, String syncToken) {
        try {
            final ZohoAppletsDao applets = CliqDataBase.Companion.getDatabase(CliqSdk.getAppContext(), cliqUser).zohoAppletsDao();
            if (null != appletList) {
                for (Hashtable<String, ?> hashtable : appletList) {
                    // A missing key leaves its field null, and permission is boxed so that a
                    // missing value stays null rather than 0.
                    final Integer permission = hashtable.containsKey("permission") ? Integer.valueOf(ZCUtil.getInteger(hashtable.get("permission"))):null;
                    final String  name = hashtable.containsKey("name") ? ZCUtil.getString(hashtable.get("name")):null;
                    // creator, extension and teams are kept as raw objects and are turned into
                    // strings only inside the queued task.
                    final Object  creator = hashtable.containsKey("creator") ? hashtable.get("creator") : null;
                    final String  desc = hashtable.containsKey("description") ? ZCUtil.getString(hashtable.get("description")):null;
                    final String  executionType = hashtable.containsKey("execution_type") ? ZCUtil.getString(hashtable.get("execution_type")):null;
                    final String  id = hashtable.containsKey("id") ? ZCUtil.getString(hashtable.get("id")):null;
                    final String  level = hashtable.containsKey("level") ? ZCUtil.getString(hashtable.get("level")):null;
                    final String storeAppId =  hashtable.containsKey("store_app_id") ? ZCUtil.getString(hashtable.get("store_app_id")):null;
                    final Object extension = hashtable.containsKey("extension") ? hashtable.get("extension"):null;
                    final  String photoId = hashtable.containsKey("photo_id") ? ZCUtil.getString(hashtable.get("photo_id")):null;
                    final Object team =  hashtable.containsKey("teams") ? hashtable.get("teams"):null;
                    // Each entry gets its own task on the disk IO executor, so the method may
                    // return before the rows are written.
                    AppExecutors.Companion.getInstance().diskIO().execute(new Runnable(){
                        @Override
                        public void run() {
                            applets.insertZohoApplets(new ZohoApplets(id,name,desc, HttpDataWraper.getString(creator),photoId,permission,executionType,level,storeAppId,HttpDataWraper.getString(extension),HttpDataWraper.getString(team)));
                        }
                    });
                }
            }
            // The token is committed synchronously right after the tasks are queued, without
            // waiting for them. A null, empty or whitespace-only token leaves the stored one
            // unchanged. An exception while reading any entry skips both the remaining entries and
            // this save.
            if (syncToken != null && !syncToken.trim().isEmpty()) {
                CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit().putString("applets_sync_token", syncToken).commit();
            }
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
        }
    }
}
