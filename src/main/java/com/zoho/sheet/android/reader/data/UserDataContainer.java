/*
 * Holds session data for the reader. A lazily created singleton keeps client ids, org details,
 * contacts and external-share info, while static maps keyed by user zuid keep server clipboard
 * objects, last copy times, client-first actions and grid actions. Most lookups fall back to the
 * current user: a null zuid becomes getUserZuid(), and an unknown resource id falls back to the
 * default client ids. clean() drops the singleton and replaces every static map with a new one, so
 * the next getInstance call starts empty. References handed out earlier keep their old contents.
 */
package com.zoho.sheet.android.reader.data;

import android.util.Pair;

import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClip;
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClipUtil;
import com.zoho.sheet.android.iam.IAMOAuthController;
import com.zoho.sheet.android.reader.model.externalshare.WDShareUtil;
import com.zoho.sheet.android.reader.model.user.ContactHolder;
import com.zoho.sheet.android.reader.model.user.UserOrg;
import com.zoho.sheet.android.reader.network.model.UserGridActions;
import com.zoho.sheet.android.reader.network.model.clientFirstAction.ClientFirstActionHolder;
import com.zoho.sheet.android.utils.ZSLogger;

import helpers.MiscHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class UserDataContainer {

    private static String remoteZuid;
    private static boolean displayServerClipSnackbar;
    private static boolean isServerClipCopy;
    /**
     * The static maps below are shared by every instance; clean() replaces them rather than
     * clearing them.
     */
    private static HashMap<String, Long> lastCopiedTime = new HashMap<>();
    private static HashMap<String, ServerClip> serverClip = new HashMap<>();
    private static HashMap<String, ClientFirstActionHolder> clientFirstMap = new HashMap<>();
    private static HashMap<String, UserGridActions> container = new HashMap<>();
    private static UserDataContainer instance;

    /**
     * Keyed by resource id; each pair holds the raw client id first and the client id second, as
     * written by setClientIds.
     */
    private HashMap<String, Pair<String, String>> clientIdContainer = new HashMap<>();
    /**
     * Created on the first setExternalShareInfo call, so every reader must handle null.
     */
    private HashMap<String, WDShareUtil> externalShareInfo = null;

    private String clientId;
    private String memberId;
    private String folderId;
    private String privateSpaceId;
    private String rawClientId;
    private String userZuid;
    private String currentOrgId;
    private String enterpriseOrTeamIdPlusMemberId;

    @UserType
    private int userType = UNKNOWN_ORG_TYPE;

    private @OrgType int currentOrgType = UNKNOWN_ORG_TYPE;

    ContactHolder contactHolder = new ContactHolder();
    private ArrayList<UserOrg> userOrgsList = null;
    ServerClipUtil serverClipUtil = new ServerClipUtil();

    public UserDataContainer() {
    }

    public @interface OrgType {
    }

    public @interface UserType {
    }

    /**
     * These values overlap (PERSONAL and DOCS_ONLY are both 1, TEAM and WORKDRIVE_DOCS both 2), so
     * an int only has meaning together with the field it was read from.
     */
    public static final int EMPTY = -1;
    public static final int ENTERPRISE = 3;
    public static final int PERSONAL = 1;
    public static final int TEAM = 2;
    public static final int DOCS_ONLY = 1;
    public static final int WORKDRIVE_DOCS = 2;
    public static final int WORKDRIVE_ONLY = 0;
    public static final int UNKNOWN_ORG_TYPE = -1;

    /**
     * Nulls the singleton so a later getInstance builds a new object. This object's client id map
     * and ids stay as they are, but its contact holder becomes null and its org details are reset.
     */
    public void clean() {
        instance = null;
        remoteZuid = null;
        displayServerClipSnackbar = false;
        isServerClipCopy = false;
        lastCopiedTime = new HashMap<>();
        serverClip = new HashMap<>();
        clientFirstMap = new HashMap<>();
        container = new HashMap<>();
        contactHolder = null;
        externalShareInfo = null;
        resetAllWdOrgDetails();
    }


    public static boolean displayServerClipSnackbar() {
        return displayServerClipSnackbar;
    }

    /**
     * Returns null when nothing is stored; unlike the clip and copy-time lookups, a null zuid is
     * not replaced by the current user.
     */
    public static ClientFirstActionHolder getClientFirstAction(String zuid) {

        if (clientFirstMap.containsKey(zuid)) {
            return clientFirstMap.get(zuid);
        } else {
            return null;
        }

    }


    public static ServerClip getClipObject(String zuid) {
        if (zuid == null) {
            zuid = UserDataContainer.getInstance().getUserZuid();
        }
        if (serverClip.containsKey(zuid)) {
            return serverClip.get(zuid);
        } else {
            return null;
        }
    }

    /**
     * Never returns null: the first request for a zuid creates and stores a UserGridActions. Later
     * calls return that same object until removeExternalShareInfo or clean drops it.
     */
    public static UserGridActions getGridActions(String zuid) {
        if (container.containsKey(zuid)) {
            return container.get(zuid);        // return instance of UserGridActions
        } else {
            UserGridActions instance = new UserGridActions(zuid);
            container.put(zuid, instance);
            return instance;
        }
    }

    public static UserDataContainer getInstance() {
        if (instance == null) {
            instance = new UserDataContainer();
        }
        return instance;
    }

    /**
     * Returns 0 rather than null when no copy time is recorded for the user.
     */
    public static Long getLastCopiedTime(String zuid) {
        if (zuid == null) {
            zuid = UserDataContainer.getInstance().getUserZuid();
        }
        if (lastCopiedTime.containsKey(zuid)) {
            return lastCopiedTime.get(zuid);
        } else {
            return 0L;
        }
    }

    /**
     * Only a stored clip whose action equals 759 gives "Sheet"; any other action, or no clip at
     * all, gives "Range".
     */
    public static String getServerClipType(String zuid) {
        if (getClipObject(zuid) != null && getClipObject(zuid).getAction() == 759) {
            return "Sheet";
        } else {
            return "Range";
        }
    }

    public static boolean isServerClipCopy() {
        return isServerClipCopy;
    }

    public static void setClientFirstAction(String zuid, ClientFirstActionHolder clientFrstObj) {
        clientFirstMap.put(zuid, clientFrstObj);
    }

    /**
     * A null clip removes the user's entry, so getClipObject then returns null for that user.
     */
    public static void setClipObject(String zuid, ServerClip clipObj) {
        if (zuid == null) {
            zuid = UserDataContainer.getInstance().getUserZuid();
        }
        if (clipObj == null) {
            serverClip.remove(zuid);

        } else {
            serverClip.put(zuid, clipObj);
        }
    }

    public static void setDisplayServerClipSnackbar(boolean refreshSnackBar) {
        displayServerClipSnackbar = refreshSnackBar;
    }

    public static void setLastCopiedTime(String zuid, long time) {
        if (zuid == null) {
            zuid = UserDataContainer.getInstance().getUserZuid();
        }
        lastCopiedTime.put(zuid, time);

    }

    public static void setRemoteZuid(String remoteZuid2) {
        remoteZuid = remoteZuid2;
    }

    public static void setServerClipCopy(boolean iscCopy) {
        isServerClipCopy = iscCopy;
    }

    /**
     * Only adds the UserOrg obj to the userOrgsList if the list doesn't already have that obj.
     */
    public void addDiscreteOrgToUserOrgsList(UserOrg newUo) {
        // Duplicates are judged by getId, not by identity: adding a UserOrg with id "42" while one
        // with id "42" is present leaves the list unchanged. Null entries in the list are skipped,
        // and a null argument is ignored without creating the list.
        if (newUo != null) {
            if (userOrgsList == null) {
                userOrgsList = new ArrayList<>();
            }
            boolean isAvailable = false;
            for (UserOrg uo : userOrgsList) {
                if (uo != null) {
                    if (uo.getId().equals(newUo.getId())) {
                        isAvailable = true;
                        break;
                    }
                }
            }
            if (!isAvailable) {
                userOrgsList.add(newUo);
            }
        }
    }

    /**
     * Uses the per-resource client id (second of the pair) when one is stored, otherwise the
     * default from setClientId; a null resource id always gets the default.
     */
    public String getClientId(String resourceId) {
        if (resourceId != null && clientIdContainer.containsKey(resourceId)) {
            return clientIdContainer.get(resourceId).second;
        }
        return clientId;
    }

    public ContactHolder getContactHolder() {
        return contactHolder;
    }

    public String getCurrentOrgId() {
        return currentOrgId;
    }

    @OrgType
    public int getCurrentOrgType() {
        return currentOrgType;
    }

    public String getEnterpriseOrTeamIdPlusMemberId() {
        return enterpriseOrTeamIdPlusMemberId;
    }

    /**
     * Returns null for a null or unknown resource id, or when no share info was ever stored.
     */
    public WDShareUtil getExternalShareInfo(String resourceId) {
        WDShareUtil retrieved = null;
        if (resourceId != null && externalShareInfo != null && externalShareInfo.containsKey(resourceId)) {
            retrieved = externalShareInfo.get(resourceId);
        }
        return retrieved;
    }

    public String getFolderId() {
        return folderId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPrivateSpaceId() {
        return privateSpaceId;
    }

    public String getRawClientId(String resourceId) {
        MiscHelpers.logDebugZs("getRawClientId  guestId: " , resourceId ,"ExternalShare" );
        if (resourceId != null) {
            if (clientIdContainer.containsKey(resourceId)) {
                ZSLogger.LOGD("ExternalShare", "getRawClientId  map: "+clientIdContainer.toString());

                return clientIdContainer.get(resourceId).first;
            }
        }
        return rawClientId;
    }

    public String getRemoteZuid() {
        return remoteZuid;
    }

    public ServerClipUtil getServerClipUtil() {
        return serverClipUtil;
    }

    /**
     * Linear scan that returns the first key whose link id equals linkId, skipping entries without
     * a link id. With several matches, HashMap iteration order decides which key is returned.
     */
    public String getUserIdForLinkId(String linkId) {
        if (externalShareInfo != null) {
            Set<String> zuids = externalShareInfo.keySet();
            for (String zuid : zuids) {
                if (externalShareInfo.get(zuid).getLinkid() != null) {
                    if (externalShareInfo.get(zuid).getLinkid().equals(linkId)) {
                        return zuid;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reverse lookup: returns the key whose raw client id (pair first) equals rsid, so an
     * unmatched rsid yields getUserZuid().
     */
    public String getUserIdForRsid(String rsid) {
        Set<String> zuids = clientIdContainer.keySet();
        Pair<String, String> info;

        for (String zuid : zuids) {
            if (clientIdContainer.containsKey(zuid)) {
                info = clientIdContainer.get(zuid);
                if (info.first.equals(rsid)) {
                    return zuid;
                }
            }
        }
        return getUserZuid();
    }

    public ArrayList<UserOrg> getUserOrgsList() {
        return userOrgsList;
    }

    public int getUserProducts() {
        return userType;
    }

    /**
     * Prefers the signed-in account's zuid and uses the static remoteZuid only when no one is
     * signed in, so the result can change after sign-in or sign-out.
     */
    public String getUserZuid() {
        if (IAMOAuthController.getInstance().isUserSignedIn())
            return IAMOAuthController.getInstance().getCurrentUserZuid();
        return remoteZuid;
    }

    public String getZohoUserId() {
        return userZuid;
    }

    public void removeClientId(String resourceId) {
        clientIdContainer.remove(resourceId);
    }

    /**
     * Drops all entries under this key: share info and client ids on this instance, plus grid
     * actions, server clip and last copy time in the static maps. Client-first actions are kept.
     */
    public void removeExternalShareInfo(String zuid) {
        if (externalShareInfo != null) {
            if (externalShareInfo.containsKey(zuid)) {
                externalShareInfo.remove(zuid);
            }
        }
        if (clientIdContainer.containsKey(zuid)) {
            clientIdContainer.remove(zuid);
        }
        if (container.containsKey(zuid)) {
            container.remove(zuid);
        }
        if (serverClip.containsKey(zuid)) {
            serverClip.remove(zuid);
        }
        if (lastCopiedTime.containsKey(zuid)) {
            lastCopiedTime.remove(zuid);
        }


    }

    /**
     * Clears only the org fields; folder id, member id, client ids and user type are kept.
     */
    public void resetAllWdOrgDetails() {
        setCurrentOrgId(null);
        setCurrentOrgType(UNKNOWN_ORG_TYPE);
        userOrgsList = null;
        setEnterpriseOrTeamIdPlusMemberId(null);
        setPrivateSpaceId(null);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Pair order matters: after setClientIds(r, "raw", "cid"), getRawClientId(r) returns "raw" and
     * getClientId(r) returns "cid".
     */
    public void setClientIds(String resourceId, String rawClientId, String clientId) {
        clientIdContainer.put(resourceId, new Pair<>(rawClientId, clientId));
    }

    public void setCurrentOrgId(String currentOrgId) {
        this.currentOrgId = currentOrgId;
    }

    public void setCurrentOrgType(@OrgType int currentOrgType) {
        this.currentOrgType = currentOrgType;
    }

    public void setEnterpriseOrTeamIdPlusMemberId(String enterpriseOrTeamIdPlusMemberId) {
        this.enterpriseOrTeamIdPlusMemberId = enterpriseOrTeamIdPlusMemberId;
    }

    /**
     * A later entry for the same resource id replaces the earlier one.
     */
    public void setExternalShareInfo(String resourceId, WDShareUtil info) {
        if (externalShareInfo == null) {
            externalShareInfo = new HashMap<>();
        }
        externalShareInfo.put(resourceId, info);
    }

    public void setFolderId(final String folderId) {
        this.folderId = folderId;
    }

    public void setMemberId(final String memberId) {
        this.memberId = memberId;
    }

    public void setOauthScopes(String oauthScope) {
    }

    public void setPrivateSpaceId(String privateSpaceId) {
        this.privateSpaceId = privateSpaceId;
    }

    public void setRawClientId(String rawClientId) {
        this.rawClientId = rawClientId;
    }

    public synchronized void setUserType(@UserType int userProd) {
        userType = userProd;
    }

    public void setZohoUserId(String userZuid) {
        this.userZuid = userZuid;
    }

    /**
     * Uses the current user's zuid as the resource key and falls back to the default raw client id
     * when no pair is stored under it.
     */
    @Deprecated
    public String getRawClientId() {
        return getRawClientId(getUserZuid());
    }
}
