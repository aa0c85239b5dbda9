/*
 * Keeps the app's record of accounts in a shared "Permanent preferences" file, where "wmsid" holds
 * the current user id and "userlist" holds a serialized ordered map from user id to a details map
 * whose "signedin" key marks a signed-in account. Several readers first call getCurrentZuid, which
 * migrates the older "userslist" entry and adds the current user to the list before the list is
 * read. CliqUser objects are cached per id in a static table. Each user also has its own
 * preferences file, named by the id, that supplies the org id and data-center values used by the
 * DC helpers. Other helpers format sizes, check storage permissions and show toasts.
 */
package com.zoho.cliq.chatclient.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.browser.trusted.TextObjectJoin;
import androidx.core.content.ContextCompat;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class CommonUtil {
    /**
     * One CliqUser per user id for the life of the process; entries are added by
     * getCurrentUser(Context, String) and never removed in this class.
     */
    private static Hashtable<String, CliqUser> cliqUserHashtable = new Hashtable<>();

    /**
     * Deletes the file, or the directory tree depth first, keeping any entry whose name starts
     * with "zc_acc_".
     */
    public static void clearOldFiles(java.io.File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            java.io.File[] listFiles = fileOrDirectory.listFiles();
            int length = listFiles.length;
            int index = 0;
            while (index < length) {
                java.io.File file = listFiles[index];
                // Entries named with "zc_acc_" and everything under them are kept; the directory
                // holding them then stays too, because File.delete does not remove a non-empty
                // directory.
                if (!file.getName().startsWith("zc_acc_")) {
                    clearOldFiles(file);
                }
                index++;
            }
        }
        // Plain files, and directories emptied above, are removed here; the boolean result of
        // delete is ignored.
        fileOrDirectory.delete();
    }

    /**
     * Removes the user's entry from the user list, dropping the "userlist" key entirely once no
     * entry is left; unlike clearUserZuid it leaves "wmsid" unchanged.
     */
    public static void clearUserCompletely(String userID) {
        SharedPreferences sharedPreference = CliqSdk.getAppContext().getSharedPreferences(getNameWithPrefix("Permanent preferences"), 0);
        if (sharedPreference.contains("userlist")) {
            LinkedHashMap<String, HashMap> nexttable = (LinkedHashMap<String, HashMap>) HttpDataWraper.getLinkedMap((sharedPreference.getString("userlist", null)));
            if (!(nexttable == null || !nexttable.containsKey(userID) || nexttable == null)) {
                nexttable.remove(userID);
            }
            if (!nexttable.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreference.edit();
                editor.putString("userlist", HttpDataWraper.getString(nexttable));
                editor.commit();
                return;
            }
            SharedPreferences.Editor editor2 = sharedPreference.edit();
            editor2.remove("userlist");
            editor2.commit();
        }
    }

    /**
     * Signs a user out: "wmsid" is cleared first, then with force the user's entry is deleted,
     * otherwise only its "signedin" flag is removed. The first remaining signed-in entry in list
     * order becomes the new current user and its data is loaded.
     */
    public static void clearUserZuid(boolean force, String userID) {
        SharedPreferences sharedPreference = CliqSdk.getAppContext().getSharedPreferences(getNameWithPrefix("Permanent preferences"), 0);
        SharedPreferences.Editor editor = sharedPreference.edit();
        editor.remove("wmsid");
        editor.commit();
        if (sharedPreference.contains("userlist")) {
            LinkedHashMap<String, HashMap> nexttable = (LinkedHashMap<String, HashMap>) HttpDataWraper.getLinkedMap((sharedPreference.getString("userlist", null)));
            boolean saved = false;
            if (nexttable != null && nexttable.containsKey(userID)) {
                if (force) {
                    nexttable.remove(userID);
                } else {
                    ((HashMap) nexttable.get(userID)).remove("signedin");
                }
            }
            if (nexttable != null && !nexttable.isEmpty()) {
                Iterator it = nexttable.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    String key = (String) it.next();
                    if (((HashMap) nexttable.get(key)).containsKey("signedin")) {
                        SharedPreferences.Editor editor2 = sharedPreference.edit();
                        editor2.putString("wmsid", key);
                        // The edited list is written only in this branch, in the same commit as
                        // the new current id.
                        editor2.putString("userlist", HttpDataWraper.getString(nexttable));
                        editor2.commit();
                        saved = true;
                        ChatServiceUtil.loadData(key);
                        break;
                    }
                }
            }
            // With no signed-in entry left, the whole list is dropped, including entries that only
            // lost their "signedin" flag.
            if (!saved) {
                SharedPreferences.Editor editor3 = sharedPreference.edit();
                editor3.remove("userlist");
                editor3.commit();
            }
        }
    }

    /**
     * Returns the "eu-" prefix only for application ids ending in "incidentschat"; every other id,
     * and any exception while reading the id, gives an empty string.
     */
    public static String getAccountsURLDCName() {
        String str = "";
        try {
            if (CliqSdk.INSTANCE.applicationId().endsWith("incidentschat")) {
                return "eu-";
            }
            return str;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return str;
        }
    }

    /**
     * Lists every stored account, signed in or not, leaving out ids that
     * NetworkUtil.isNetworkUserId accepts, sorted by NameComparator.
     */
    public static List<HashMap> getAllUsers(Context ctx) {
        SharedPreferences sharedPreference = CliqSdk.getAppContext().getSharedPreferences(getNameWithPrefix("Permanent preferences"), 0);
        ArrayList<HashMap> signedInUsers = new ArrayList<>();
        // Called for its side effect: it migrates the legacy list and adds the current user before
        // "userlist" is read here.
        getCurrentZuid(ctx);
        if (sharedPreference.contains("userlist")) {
            LinkedHashMap<String, HashMap> nexttable = (LinkedHashMap<String, HashMap>) HttpDataWraper.getLinkedMap((sharedPreference.getString("userlist", null)));
            for (String zoid : nexttable.keySet()) {
                if (!NetworkUtil.isNetworkUserId(zoid)) {
                    HashMap userDetails = nexttable.get(zoid);
                    // NameComparator needs "wmsid" in each map, so the id is copied in; the change
                    // stays in the returned maps and is not written back to preferences.
                    if (!userDetails.containsKey("wmsid")) {
                        userDetails.put("wmsid", zoid);
                    }
                    signedInUsers.add(userDetails);
                }
            }
        }
        Collections.sort(signedInUsers, new NameComparator());
        return signedInUsers;
    }

    /**
     * Null when no current user id is stored; otherwise the cached CliqUser for that id.
     */
    public static CliqUser getCurrentUser(Context ctx) {
        String zuid = getCurrentZuid(ctx);
        if (zuid != null) {
            return getCurrentUser(ctx, zuid);
        }
        return null;
    }

    /**
     * Returns the stored "wmsid", or null when none, after bringing "userlist" up to date.
     */
    private static String getCurrentZuid(Context ctx) {
        SharedPreferences sharedPreference = ctx.getSharedPreferences(getNameWithPrefix(ctx, "Permanent preferences"), 0);
        String zuid = sharedPreference.getString("wmsid", null);
        if (zuid != null) {
            LinkedHashMap<String, HashMap> nexttable = (sharedPreference.contains("userlist")) ? (LinkedHashMap<String, HashMap>) HttpDataWraper.getLinkedMap((sharedPreference.getString("userlist", null))) : new LinkedHashMap<String, HashMap>();
            try {
                // Entries from the older "userslist" Hashtable format are copied in only for ids
                // not already in the list, then the old key is removed in the same commit; any
                // exception here is caught and the method goes on.
                if (sharedPreference.contains("userslist")) {
                    Hashtable<String, Hashtable> usertable = (Hashtable) HttpDataWraper.getObject((sharedPreference.getString("userslist", null)));
                    for (String id : usertable.keySet()) {
                        if (!nexttable.containsKey(id)) {
                            HashMap userdetails = new HashMap();
                            Hashtable hash = usertable.get(id);
                            for (Object key : hash.keySet()) {
                                userdetails.put(key, hash.get(key));
                            }
                            nexttable.put(id, userdetails);
                        }
                    }
                    SharedPreferences.Editor editor2 = sharedPreference.edit();
                    editor2.putString("userlist", HttpDataWraper.getString(nexttable));
                    editor2.remove("userslist");
                    editor2.commit();
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            // The current user is added when missing, using the display name and email from
            // ZCUtil; the entry is added and marked signed in only when at least one of them is
            // known, yet the list is written back in either case. getCurrentUser(ctx, zuid) does
            // not read "wmsid", so this does not recurse.
            if (!nexttable.containsKey(zuid)) {
                HashMap userdetails2 = new HashMap();
                if (ZCUtil.getDname(ctx, getCurrentUser(ctx, zuid)) != null) {
                    userdetails2.put("name", ZCUtil.getDname(ctx, getCurrentUser(ctx, zuid)));
                }
                if (ZCUtil.getEmailID(ctx, getCurrentUser(ctx, zuid)) != null) {
                    userdetails2.put("email", ZCUtil.getEmailID(ctx, getCurrentUser(ctx, zuid)));
                }
                if (!userdetails2.isEmpty()) {
                    userdetails2.put("signedin", true);
                    nexttable.put(zuid, userdetails2);
                }
                SharedPreferences.Editor editor3 = sharedPreference.edit();
                editor3.putString("userlist", HttpDataWraper.getString(nexttable));
                editor3.commit();
            }
        }
        return zuid;
    }

    /**
     * Returns the stored ChatConstants.dcbd domain from the preferences of the user's network
     * parent, falling back to the app_domain_name resource plus a suffix: ".com.cn" for the "zh"
     * data center, ".in" when ChatServiceUtil.isArattai(), otherwise ".com". A null user or
     * missing preferences give the ".com" form, and an exception gives an empty string.
     */
    public static String getDCLBD(CliqUser currentUser) {
        try {
            if (currentUser == null) {
                return CliqSdk.getAppContext().getResources().getString(R.string.app_domain_name) + ".com";
            }
            String franchiseZuid = NetworkUtil.getNetworkParentZuid(currentUser.getZuid());
            SharedPreferences sharedPreference = getMySharedPreference(franchiseZuid);
            if (sharedPreference == null) {
                return CliqSdk.getAppContext().getResources().getString(R.string.app_domain_name) + ".com";
            }
            String dcbdValue = sharedPreference.getString(ChatConstants.dcbd, CliqSdk.getAppContext().getResources().getString(R.string.app_domain_name) + ".com");
            if ("zh".equals(SSOConstants.getDataCenter())) {
                return sharedPreference.getString(ChatConstants.dcbd, CliqSdk.getAppContext().getResources().getString(R.string.app_domain_name) + ".com.cn");
            } else if (ChatServiceUtil.isArattai()) {
                return sharedPreference.getString(ChatConstants.dcbd, CliqSdk.getAppContext().getResources().getString(R.string.app_domain_name) + ".in");
            } else {
                return dcbdValue;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return "";
        }
    }

    /**
     * Returns the stored data-center name with a trailing hyphen, for example "eu" gives "eu-", so
     * it can prefix a host; a null user, no stored name or "us" in any case give an empty string.
     */
    public static String getDCName(CliqUser currentUser) {
        if (currentUser == null) {
            return "";
        }
        try {
            SharedPreferences sharedPreference = getMySharedPreference(currentUser.getZuid());
            if (sharedPreference == null) {
                return "";
            }
            String dc = sharedPreference.getString(ChatConstants.dcname, (String) null);
            if (dc == null || dc.equalsIgnoreCase("us")) {
                return "";
            }
            return sharedPreference.getString(ChatConstants.dcname, "") + "-";
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return "";
        }
    }

    public static String getMemSize(long size) {
        // integer division first keeps two decimal places at most
        if (size > 1099511627776L) {
            return size * 100L / 1099511627776L / 100.0f + " TB";
        } else if (size > 1073741824L) {
            return size * 100L / 1073741824L / 100.0f + " GB";
        } else if (size > 1048576L) {
            return size * 100L / 1048576L / 100.0f + " MB";
        } else if (size > 1024L) {
            // For 1536 bytes: 1536 * 100 / 1024 = 150, and 150 / 100.0f gives "1.5 KB". The tests
            // are strict, so exactly 1024 stays "1024 Bytes".
            return size * 100L / 1024L / 100.0f + " KB";
        } else {
            return size + " Bytes";
        }
    }

    /**
     * Opens the per-user preferences file of the current user, or returns null when no user id is
     * stored.
     */
    public static SharedPreferences getMySharedPreference(Context context) {
        String zoid = getCurrentZuid();
        if (zoid != null) {
            return context.getSharedPreferences(getNameWithPrefix(zoid), 0);
        }
        return null;
    }

    /**
     * The listed application ids use the name unchanged; any other id passes it through TextObjectJoin.concat with
     * "zcliq_". getNameWithPrefix(Context, String) tests the package name against the same list,
     * so the two lists must stay identical or the same data ends up in differently named files.
     */
    public static String getNameWithPrefix(String name) {
        String applicationID = CliqSdk.INSTANCE.applicationId();
        return (applicationID.startsWith("com.zoho.chat") || applicationID.equals("com.localzoho.prechat") || applicationID.equals("com.localzoho.chat") || applicationID.equals("com.localzoho.chatqa") || applicationID.equals("com.charmtracker.chat")) ? name : TextObjectJoin.concat("zcliq_", name);
    }

    /**
     * The org id stored in that user's own preferences file, null if absent.
     */
    private static String getORGID(Context ctx, String zoid) {
        return getMySharedPreference(ctx, zoid).getString("orgid", (String) null);
    }

    /**
     * Counts through getSignedUsers, so it also runs the list migration in getCurrentZuid.
     */
    public static int getSignedInUsersCount(Context ctx) {
        return getSignedUsers(ctx).size();
    }

    /**
     * Ids of entries carrying "signedin", in list order; a failure is reported through
     * CliqSdk.setNonFatalException and the ids gathered so far are returned.
     */
    public static List<String> getSignedUsers(Context ctx) {
        SharedPreferences sharedPreference = CliqSdk.getAppContext().getSharedPreferences(getNameWithPrefix("Permanent preferences"), 0);
        ArrayList<String> signedInUsers = new ArrayList<>();
        try {
            getCurrentZuid(ctx);
            if (sharedPreference.contains("userlist")) {
                LinkedHashMap<String, HashMap> list = (LinkedHashMap<String, HashMap>) HttpDataWraper.getLinkedMap((sharedPreference.getString("userlist", null)));
                for (String zoid : list.keySet()) {
                    if (list.get(zoid).containsKey("signedin")) {
                        signedInUsers.add(zoid);
                    }
                }
            }
        } catch (Exception e) {
            CliqSdk.setNonFatalException(e);
            Log.getStackTraceString(e);
        }
        return signedInUsers;
    }

    public static long getVersionCode() {
        return AppUtil.INSTANCE.getAppVersionCode();
    }

    /**
     * True for null, empty and whitespace-only strings; the null case comes from the caught
     * NullPointerException.
     */
    public static boolean isEmpty(String str) {
        boolean isempty = true;
        try {
            if (str.trim().length() != 0) {
                isempty = false;
            }
            return isempty;
        } catch (NullPointerException e) {
            return true;
        }
    }

    /**
     * The permissions to ask for so that isExternalStoragePermissionAllowed answers true: from API
     * 33 the photos and videos permissions, which replace the storage one (limited to API 32).
     */
    public static String[] getExternalStoragePermissions() {
        return Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"}
                : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    /**
     * A "storage_access" restriction overrides a granted permission. Below API 23 the permission
     * is granted at install, so no runtime check is made; 0 is PackageManager.PERMISSION_GRANTED.
     * From API 33 the photos and videos permissions stand for it.
     */
    public static boolean isExternalStoragePermissionAllowed(CliqUser currentUser) {
        if (RestrictionsUtils.isActionRestricted(currentUser, "storage_access")) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), "android.permission.READ_MEDIA_IMAGES") == 0
                    && ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), "android.permission.READ_MEDIA_VIDEO") == 0;
        }
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(CliqSdk.getAppContext(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        return false;
    }

    /**
     * True only when userId equals the user's org id, ignoring case; a null user, org id or userId
     * gives false.
     */
    public static boolean isSameORG(CliqUser currentuser, String userId) {
        if (currentuser == null || currentuser.getOrgid() == null || userId == null || !userId.equalsIgnoreCase(currentuser.getOrgid())) {
            return false;
        }
        return true;
    }

    /**
     * Compares userId with the user's zuid, ignoring case; a null on either side gives false.
     */
    public static boolean isSameUser(CliqUser currentuser, String userId) {
        if (userId == null || currentuser == null || !userId.equalsIgnoreCase(currentuser.getZuid())) {
            return false;
        }
        return true;
    }

    /**
     * The id is first mapped to its network parent id, so a network user counts as present when
     * its parent account is in the list with "signedin".
     */
    public static boolean isUserExist(Context ctx, String user) {
        SharedPreferences sharedPreference = ctx.getSharedPreferences(getNameWithPrefix("Permanent preferences"), 0);
        getCurrentZuid(ctx);
        String parentZuid = NetworkUtil.getNetworkParentZuid(user);
        if (sharedPreference.contains("userlist")) {
            LinkedHashMap<String, HashMap<String, Object>> nextagentmap = (LinkedHashMap<String, HashMap<String, Object>>) HttpDataWraper.getLinkedMap((sharedPreference.getString("userlist", null)));
            if (nextagentmap == null || !nextagentmap.containsKey(parentZuid)) {
                return false;
            }
            return nextagentmap.get(parentZuid).containsKey("signedin");
        }
        return false;
    }

    public static boolean isSameUser(Context context, String user) {
        // Each call to getCurrentUser rereads preferences and may rewrite the user list, so the
        // current user is resolved twice here.
        if (user == null || getCurrentUser(context) == null || !user.equalsIgnoreCase(getCurrentUser(context).getZuid())) {
            return false;
        }
        return true;
    }

    /**
     * Returns the cached CliqUser for the id, creating it with the org id from its preferences on
     * first use; a null id gives null.
     */
    public static CliqUser getCurrentUser(Context mContext, String zuid) {
        CliqUser currentUser = null;
        if (zuid != null && !cliqUserHashtable.containsKey(zuid)) {
            currentUser = new CliqUser(zuid, getORGID(mContext, zuid));
            cliqUserHashtable.put(zuid, currentUser);
        }
        if (zuid != null) {
            currentUser = cliqUserHashtable.get(zuid);
            // A user cached before its org id was stored gets the org id filled in on a later
            // call; an org id already set is never replaced.
            if (!(getORGID(mContext, zuid) == null || currentUser.getOrgid() != null || currentUser == null)) {
                currentUser.updateORGid(getORGID(mContext, zuid));
            }
        }
        return currentUser;
    }

    public static SharedPreferences getMySharedPreference(String zoid) {
        return getMySharedPreference(CliqSdk.getAppContext(), zoid);
    }

    /**
     * The same file naming getMySharedPreference(Context) uses for the current user: the id,
     * passed through getNameWithPrefix(Context, String).
     */
    public static SharedPreferences getMySharedPreference(Context context, String zoid) {
        return context.getSharedPreferences(getNameWithPrefix(context, zoid), 0);
    }

    /**
     * Resolves the current user against the application context held by CliqSdk.
     */
    public static CliqUser getCurrentUser() {
        return getCurrentUser(CliqSdk.getAppContext());
    }

    /**
     * The current user, only while its account is still in the signed-in list; otherwise null.
     */
    public static CliqUser getCurrentUserWithValidation() {
        CliqUser currentUser = getCurrentUser();
        if (currentUser != null && isUserExist(CliqSdk.getAppContext(), currentUser.getZuid())) {
            return currentUser;
        }
        return null;
    }

    /**
     * Same rule as getNameWithPrefix(String), but tested against the package name of the given
     * context instead of the SDK's application id.
     */
    public static String getNameWithPrefix(Context ctx, String name) {
        String packageName = ctx.getApplicationInfo().packageName;
        return (packageName.startsWith("com.zoho.chat") || packageName.equals("com.localzoho.prechat") || packageName.equals("com.localzoho.chat") || packageName.equals("com.localzoho.chatqa") || packageName.equals("com.charmtracker.chat")) ? name : TextObjectJoin.concat("zcliq_", name);
    }

    private static String getCurrentZuid() {
        return getCurrentZuid(CliqSdk.getAppContext());
    }

    /**
     * Maps with equal "wmsid" compare as equal; otherwise they are ordered by "email", a missing
     * email sorting as an empty one. Every map must hold "wmsid".
     */
    public static class NameComparator implements Comparator<HashMap> {
        @Override // java.util.Comparator
        public int compare(HashMap o1, HashMap o2) {
            if (o1.get("wmsid").equals(o2.get("wmsid"))) {
                return 0;
            }
            String email1 = o1.get("email") != null ? (String) o1.get("email") : "";
            String email2 = o2.get("email") != null ? (String) o2.get("email") : "";
            if (email1.compareTo(email2) >= 0) {
                return 1;
            }
            return -1;
        }
    }

    /**
     * Resolves the string resource against the application context and passes the text to the
     * SDK's toast.
     */
    public static void showToast(int resId) {
        CliqSdk.INSTANCE.showToast(CliqSdk.getAppContext().getString(resId));
    }

    public static void showToast(String message) {
        CliqSdk.INSTANCE.showToast(message);
    }
}
