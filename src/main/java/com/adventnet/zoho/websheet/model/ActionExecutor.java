/*
 * Runs queued spreadsheet actions for one workbook container on a worker thread and delivers their
 * responses. run drains the container's action queue until it stays empty for five seconds, first
 * blocking whenever pause has been called. It executes each action through ActionManager and
 * routes the result to listeners in one of three ways: as a single JSON, per merged viewport
 * (sendResponse, built on getViewPortMap and addToViewPortMap) or per user
 * (sendUserSpecificResponse). Responses whose estimated serialized size passes 61440 characters
 * are cut down by getTrickleResponse. Failures become error objects sent through
 * MessagePropagator, and a successful action 207 triggers a workbook save.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;
import com.adventnet.zoho.websheet.model.util.MessagePropagator;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.ResponseObjectFixer;
import com.adventnet.zoho.websheet.model.util.ViewPort;
import com.zoho.sheet.chart.ChartUtils;
import com.zoho.sheet.util.ClientUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Each instance serves one container; its own mutable state is only the pause flag with its lock
 * and condition, shared between the thread in run and callers of pause and resume.
 */
public class ActionExecutor implements Runnable {

    private static final Logger LOGGER = Logger.getLogger(ActionExecutor.class.getName());
    /**
     * Container whose action queue, listeners, user profiles and workbook the executor reads; set
     * once in the constructor.
     */
    private WorkbookContainer wbContainer = null;
    /**
     * Written only under pauseLock; run waits in beforeExecute while it is true, before polling
     * the next action.
     */
    private boolean isPaused = false;
    private ReentrantLock pauseLock = new ReentrantLock();
    /**
     * Signalled by resume so that a thread waiting in beforeExecute re-checks isPaused.
     */
    private Condition unpaused = pauseLock.newCondition();

    public ActionExecutor(WorkbookContainer wbContainer) {
        this.wbContainer = wbContainer;
    }

    /**
     * Takes a tab-map entry and is true only when the tab is NON_CACHED and the entry's key equals
     * the given id; sendUserSpecificResponse passes the action's utid here.
     */
    public static boolean isNonCachedTabForUser(String zUserId, Map.Entry entry) {
        return ((TabInfo) entry.getValue()).getTabType().equals(TabInfo.TabType.NON_CACHED) && ((String) entry.getKey()).equals(zUserId);
    }

    /**
     * Adds one tab's session to the map from viewport to session list, merging it with viewports
     * already in the map for the same sheet so that fewer responses are generated. Each list
     * element is a pair {user id, WMS session id}. A tab with no viewport joins the null key, and
     * a version-view tab is left out unless versionHistorySave is set. mergedViewPort and
     * newMergedViewPort are shared across all calls for one map and stop a viewport made by a
     * start-row or end-row merge from being merged again the same way.
     */
    public static void addToViewPortMap(String zUserId, Map viewPortRSIdMap, boolean versionHistorySave, List mergedViewPort, WorkbookContainer wbContainer, List newMergedViewPort, TabInfo tabInfo) {
        List rsids = new ArrayList();
        rsids.add(new String[]{zUserId, tabInfo.getWmsRSID()});
        try {
            ViewPort currentViewPort = tabInfo.getViewPort();
            if (currentViewPort == null) {
                // The LinkedHashMap from getViewPortMap accepts the null key; sessions already
                // under it are kept in the new list that replaces them.
                List unKnownRsid = (List) viewPortRSIdMap.get(currentViewPort);
                if (unKnownRsid != null) {
                    rsids.addAll(unKnownRsid);
                }
                viewPortRSIdMap.put(currentViewPort, rsids);
            } else if (!currentViewPort.isVersionView() || versionHistorySave) {
                // The row bounds are read once from the tab's own viewport; later expansion
                // replaces currentViewPort, but the comparisons below keep using these values.
                int current_tstartRow = currentViewPort.getStartRow();
                int current_tendRow = currentViewPort.getEndRow();
                int current_tendCol = currentViewPort.getEndCol();
                List removableViewPorts = new ArrayList<>();
                Iterator<ViewPort> itr = viewPortRSIdMap.keySet().iterator();
                while (itr.hasNext()) {
                    ViewPort next_tViewPort = itr.next();
                    // Only viewports on the same sheet are compared; the null key is skipped.
                    if (next_tViewPort != null && currentViewPort.getAssociatedSheetName().equals(next_tViewPort.getAssociatedSheetName())) {
                        int next_tstartRow = next_tViewPort.getStartRow();
                        int next_tendRow = next_tViewPort.getEndRow();
                        // Both viewports are widened to the larger end column whether or not they
                        // end up merged, so any merged or containing viewport covers the columns
                        // of every session it serves.
                        int max_tendCol = Math.max(current_tendCol, next_tViewPort.getEndCol());
                        next_tViewPort.updateViewport(next_tViewPort.getAssociatedSheetName(), max_tendCol);
                        currentViewPort.updateViewport(currentViewPort.getAssociatedSheetName(), max_tendCol);
                        // Current lies inside next, e.g. rows 10–20 against 5–30: its sessions,
                        // plus any it absorbed from viewports already marked for removal, join
                        // next's list and no new key is added.
                        if ((current_tstartRow >= next_tstartRow) && (current_tendRow <= next_tendRow)) {
                            List nextViewPortUsers = (List) viewPortRSIdMap.get(next_tViewPort);
                            nextViewPortUsers.addAll(rsids);
                            currentViewPort = null;
                            break;
                        } else if ((current_tstartRow <= next_tstartRow) && (current_tendRow >= next_tendRow)) {
                            removableViewPorts.add(next_tViewPort);
                            List currentVPUsers = (List) viewPortRSIdMap.get(next_tViewPort);
                            rsids.addAll(currentVPUsers);
                        } else {
                            try {
                                int permittedRowsDiff = 8; // rows a viewport may be extended by on either side; an already merged viewport is not merged again from that side
                                // Start rows within 8 of each other: e.g. current 20–40 and next
                                // 15–35 differ by 5, and since 40 > 35 the current viewport is
                                // expanded, with 8 and 0 as the row arguments; the result replaces
                                // currentViewPort and takes over next's sessions.
                                if (Math.abs(current_tstartRow - next_tstartRow) <= permittedRowsDiff && !mergedViewPort.contains(next_tViewPort)) {
                                    ViewPort vpToExpand = current_tendRow > next_tendRow ? currentViewPort : next_tViewPort;
                                    currentViewPort = ViewPort.getExpandedViewPort(wbContainer.getWorkbook(null), vpToExpand, permittedRowsDiff, 0);
                                    removableViewPorts.add(next_tViewPort);
                                    List currentVPUsers = (List) viewPortRSIdMap.get(next_tViewPort);
                                    rsids.addAll(currentVPUsers);
                                    mergedViewPort.add(currentViewPort);
                                } else if (Math.abs(current_tendRow - next_tendRow) <= permittedRowsDiff && !newMergedViewPort.contains(next_tViewPort)) {
                                    ViewPort vpToExpand = current_tstartRow < next_tstartRow ? currentViewPort : next_tViewPort;
                                    currentViewPort = ViewPort.getExpandedViewPort(wbContainer.getWorkbook(null), vpToExpand, 0, permittedRowsDiff);
                                    removableViewPorts.add(next_tViewPort);
                                    List currentVPUsers = (List) viewPortRSIdMap.get(next_tViewPort);
                                    rsids.addAll(currentVPUsers);
                                    newMergedViewPort.add(currentViewPort);
                                }
                            } catch (Exception ex) {
                                LOGGER.log(Level.INFO, " Problem while creating expanded viewPort. Hence ViewPorts won't be merged.", ex);
                            }
                        }
                    }
                }

                // Keys are removed only after the loop, because removing from the LinkedHashMap
                // while its key-set iterator is in use would make the next call to next throw
                // ConcurrentModificationException.
                Iterator<ViewPort> rmitr = removableViewPorts.iterator();
                while (rmitr.hasNext()) {
                    viewPortRSIdMap.remove(rmitr.next());
                }
                // currentViewPort is null here only after the contained case, whose sessions are
                // already in next's list.
                if (currentViewPort != null) {
                    viewPortRSIdMap.put(currentViewPort, rsids);
                }
            }
        } catch (Exception ex) {
            LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: {0} >>> Error while optimizing ViewPort getViewPortMap() method.", wbContainer.getResourceKey());
            LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: " + wbContainer.getResourceKey() + " Error while optimizing ViewPort.", ex);

        }
    }

    /**
     * Blocks the executing thread while paused; await releases pauseLock so pause and resume can
     * take it. An interrupt ends the wait and the method returns without re-checking the flag.
     */
    private void beforeExecute() {
        pauseLock.lock();
        try {
            while (isPaused) {
                unpaused.await();
            }
        } catch (InterruptedException ie) {
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * Filter used by getViewPortMap: only NON_CACHED tabs that have a WMS session id get a
     * viewport entry.
     */
    public static boolean hasNonCachedTabWithRsid(TabInfo info) {
        return (info.getTabType().equals(TabInfo.TabType.NON_CACHED) && info.getWmsRSID() != null);
    }

    /**
     * Called from run's finally only after a successful action by a user who is neither public
     * external nor public org; action 207 saves the workbook, with the optional vl value as the
     * description.
     */
    private void checkIfSaveRequired(JSONObject actionJSON) {
        if (actionJSON.getInt("a") == 207) {
            String description = actionJSON.has("vl") ? actionJSON.getString("vl") : null;
            wbContainer.save(description, null, true);
        }
    }

    /**
     * Approximates the length of the object's JSON text without building it: each key counts its
     * length plus 4, each value its own estimate, and the braces add 1. For {"a":"bc"}: key 1,
     * value 2 + 2 = 4, plus 4, plus 1 gives 10, the real length. Unquoted numbers and booleans are
     * counted with quotes, so the figure can run high. Any nested part or the whole going past
     * 61440 throws, which getTrickleResponse reads as too large.
     */
    private static int estimateStringifiedLength(JSONObject obj) throws Exception {
        int length = 0;
        Iterator itr = obj.keys();
        while (itr.hasNext()) {
            String key = String.valueOf(itr.next());
            length += key.length();
            Object value = obj.get(key);
            if (value instanceof net.sf.json.JSONObject) {
                length += estimateStringifiedLength((JSONObject) value);
            } else if (value instanceof net.sf.json.JSONArray) {
                length += estimateStringifiedLength((JSONArray) value);
            } else {
                length += estimateStringifiedLength(value);
            }
            length += 4;   // key quotes, colon and comma
        }
        length += 1;   // covers "{}"

        if (length > 61440) {
            throw new Exception("max response size exceeded!!! ");
        }
        return length;
    }

    /**
     * Same estimate for arrays: each element counts its estimate plus 1 for its comma, and the
     * brackets add 1; ["x"] gives 3 + 1 + 1 = 5. Going past 61440 throws.
     */
    private static int estimateStringifiedLength(JSONArray array) throws Exception {
        int length = 0;
        Iterator itr = array.iterator();
        while (itr.hasNext()) {
            Object value = itr.next();
            if (value instanceof JSONObject) {
                length += estimateStringifiedLength((JSONObject) value);
            } else if (value instanceof JSONArray) {
                length += estimateStringifiedLength((JSONArray) value);
            } else {
                length += estimateStringifiedLength(value);
            }
            length += 1;   // comma
        }
        length += 1;   // covers "[]"

        if (length > 61440) {
            throw new Exception("max response size exceeded!!! ");
        }
        return length;
    }

    /**
     * Leaf values count their String.valueOf length plus 2, so a value printing as null counts 6.
     */
    private static int estimateStringifiedLength(Object value) throws Exception {
        int length = String.valueOf(value).length() + 2;   // value length with quotes
        if (length > 61440) {
            throw new Exception("max response size exceeded!!! ");
        }
        return length;
    }

    /**
     * Returns the response unchanged when it is null or within the size estimate. Any exception
     * from the estimate, whether the size limit or another failure, switches to trickle mode,
     * which returns a much smaller object flagged rt=true holding only a fixed set of keys copied
     * from the response.
     */
    private static JSONObject getTrickleResponse(JSONObject responseJson) {
        boolean doTrickleJsonPacketing = false;
        if(responseJson != null){
            try {
                estimateStringifiedLength(responseJson);    // throws when the response is too large
            } catch (Exception ex) {
                doTrickleJsonPacketing = true;
            }
        }

        if (doTrickleJsonPacketing) {
            JSONObject trickleJson = new JSONObject();
            
            // sending only filterDownload with rh as false as multiple time filter response does not required.  
            if(responseJson.has(String.valueOf(266)) && responseJson.getJSONObject(String.valueOf(266)).has("rowsInfo")  ) {
                responseJson.getJSONObject(String.valueOf(266)).getJSONObject("rowsInfo").put("rh", false);
                if(responseJson.toString().length() < 61440){
                    LOGGER.log(Level.INFO, "Trickle response for filters");
                    return responseJson;
                }
            }

            // rt marks the object as trimmed; each key below is copied only when the response has
            // it.
            trickleJson.put("rt", true);
            if (responseJson.has("xaid")) {
                trickleJson.put("xaid", responseJson.getInt("xaid"));
            }
            if (responseJson.has("DU")) {
                trickleJson.put("DU", responseJson.getBoolean("DU"));
            }
            if (responseJson.has("sn")) {
                trickleJson.put("sn", responseJson.getString("sn"));
            }
            if (responseJson.has(String.valueOf(41))) {
                trickleJson.put(String.valueOf(41), responseJson.getJSONArray(String.valueOf(41)));
            }
            if (responseJson.has(String.valueOf(10))) {
                trickleJson.put(String.valueOf(10), responseJson.getJSONObject(String.valueOf(10)));
            }
            if (responseJson.has(String.valueOf(70))) {
                // Chart data under 70 is not copied whole but replaced by the list
                // ChartUtils.getAffectedChartIdList derives from it.
                trickleJson.put(String.valueOf(70), ChartUtils.getAffectedChartIdList(responseJson.getJSONObject(String.valueOf(70))));
            }
            if (responseJson.has("wla")) {
                trickleJson.put("wla", responseJson.getJSONArray("wla"));
            }
            if (responseJson.has(String.valueOf(80))) {
                trickleJson.put(String.valueOf(80), responseJson.getBoolean(String.valueOf(80)));
            }
            if (responseJson.has(String.valueOf(67))) {
                trickleJson.put(String.valueOf(67), responseJson.getJSONArray(String.valueOf(67)));
            }

            if (responseJson.has("rsid")) {
                trickleJson.put("rsid", responseJson.getString("rsid"));
            }
            if (responseJson.has(String.valueOf(95))) {
                trickleJson.put(String.valueOf(95), responseJson.getJSONObject(String.valueOf(95)));
            }

            if (responseJson.has("em")) {
                trickleJson.put("em", responseJson.getJSONObject("em"));
            }

            if (responseJson.has(String.valueOf(107))) {
                trickleJson.put(String.valueOf(107), responseJson.getJSONArray(String.valueOf(107)));
            }
            if (responseJson.has("me")) {
                trickleJson.put("me", responseJson.getJSONObject("me"));
            }

            if (responseJson.has(String.valueOf(129))) {
                trickleJson.put(String.valueOf(129), responseJson.getJSONObject(String.valueOf(129)));
            }
            if (responseJson.has(String.valueOf(11))) {
                trickleJson.put(String.valueOf(11), responseJson.getJSONObject(String.valueOf(11)));
            }

            return trickleJson;
        }
        return responseJson;
    }

    @TargetApi(24)
    private static Map<ViewPort, List<String[]>> getViewPortMap(WorkbookContainer wbContainer, boolean versionHistorySave) {
        Map<ViewPort, List<String[]>> viewPortRSIdMap = new LinkedHashMap();
        List mergedViewPort = new ArrayList();
        List newMergedViewPort = new ArrayList();

        List<UserProfile> list = wbContainer.getUserProfileList();
        UserProfile[] usersList = list.toArray(new UserProfile[]{});
        LOGGER.log(Level.INFO, "RID : {0} >>> UserProfiles : {1}", new Object[]{wbContainer.getResourceKey(), usersList.toString()});

        for (UserProfile userProfile : usersList) {
            // Null entries in the profile list are logged and skipped.
            if (userProfile == null) {
                LOGGER.info("getUserProfileList contains null : " + wbContainer.getUserProfileList().toString());
                continue;
            }
            String zUserId = userProfile.getZUserId();
            Collection<TabInfo> tabInfoCollection = userProfile.getTabInfoMap().values();
            tabInfoCollection.stream().filter(ActionExecutor::hasNonCachedTabWithRsid).forEach(tabInfo -> addToViewPortMap(zUserId, viewPortRSIdMap, versionHistorySave, mergedViewPort, wbContainer, newMergedViewPort, tabInfo));
        }
        return viewPortRSIdMap;
    }

    /**
     * Actions 181, 659 and 755 are still taken off the queue and still rename the thread, but run
     * neither executes them nor sends any response for them.
     */
    private boolean isMutedAction(int actionType) {
        return actionType == 181 || actionType == 659 || actionType == 755;
    }

    /**
     * Used when a response differs per user, so it is built per user rather than per viewport. If
     * a listener is given, the initiating user's response is first pushed to it, provided that
     * user has a NON_CACHED tab keyed by utid; a failure pushes null so the listener is still
     * answered. Then a response is built for every user, reusing the initiator's, and walked over
     * each of that user's WMS session ids.
     */
    @TargetApi(24)
    public static void sendUserSpecificResponse(WorkbookContainer wbContainer, ResponseObject response, JSONObject actionJSON, ContainerListener listener, String initZUserId, String initRSId, String utid) {

        LOGGER.log(Level.INFO, "Send user specific response...");
        List<UserProfile> list = wbContainer.getUserProfileList();
        UserProfile[] usersList = list.toArray(new UserProfile[]{});
        boolean isPushedToListner = false;
        JSONObject userJson = null;
        if (listener != null) {
            for (UserProfile userProfile : usersList) {
                if (userProfile == null) {
                    LOGGER.info("getUserProfileList contains null : " + wbContainer.getUserProfileList().toString());
                    continue;
                }
                String zUserId = userProfile.getZUserId();
                if (zUserId.equals(initZUserId)) {
                    if (userProfile.getTabInfoMap().entrySet().stream().anyMatch(entry -> isNonCachedTabForUser(utid, (Map.Entry) entry))) {
                        try {
                            userJson = response.getUserSpecificResponse(wbContainer.getWorkbook(null), zUserId, userProfile.getPermissionType());
                            if (userJson != null) {
                                userJson = getTrickleResponse(userJson);
                            }
                            listener.notifyMessage(userJson);
                            isPushedToListner = true;
                        } catch (Exception e) {
                            listener.notifyMessage(null);
                            LOGGER.log(Level.WARNING, "ERROR DOCID: {0} :: USERID : {1} ::  >>> Error in sending specific response to listener. ActionObject: {2}", new Object[]{wbContainer.getDocId(), initZUserId, actionJSON});
                            LOGGER.log(Level.WARNING, "ERROR DOCID: " + wbContainer.getDocId() + " Error in sending user specific response to listener.", e);
                        }
                    }
                }
            }
        }

        String currentRSId = null;
        int userRespCount = 0;
        for (int i = 0; i < usersList.length; i++) {
            UserProfile userProfile = usersList[i];
            if (userProfile == null) {
                continue;
            }
            String zUserId = userProfile.getZUserId();
            String[] rsIds = userProfile.getWmsRawSessionIds();

            try {
                JSONObject responseJson;
                // When the initiator's response was not built above, including after a failure
                // there, it is built again here.
                if (zUserId.equals(initZUserId) && userJson != null) {
                    // if current user's response already pushed then just reuse it
                    responseJson = userJson;
                } else {
                    responseJson = response.getUserSpecificResponse(wbContainer.getWorkbook(null), zUserId, userProfile.getPermissionType());
                    if (responseJson != null) {
                        responseJson = getTrickleResponse(responseJson);
                    }
                }

                if (responseJson != null) {
                    for (int j = 0; j < rsIds.length; j++) {
                        currentRSId = rsIds[j];

                        // The first session equal to initRSId is skipped because the listener
                        // already received its response; the flag is then cleared so a later equal
                        // id is not skipped.
                        if (isPushedToListner && currentRSId.equals(initRSId)) {
                            isPushedToListner = false;
                            continue;
                        }
                        LOGGER.log(Level.INFO, " user specific responsr for zuid:{0}", zUserId);
                        LOGGER.log(Level.INFO, " responseJson:{0}", responseJson);
                        userRespCount++;
                        // The counter wraps back to 0 on reaching 10, so it only cycles through
                        // 0–9.
                        if (userRespCount == 10) {
                            userRespCount = 0;
                        }
                    }
                }

            } catch (Exception e) {
                // A failure for one user is logged with the last session id reached, and the loop
                // moves on to the next user.
                LOGGER.log(Level.WARNING, "ERROR DOCID: {0} :: USERID : {1} :: RSID : {2} >>> Error in sending specific response. ActionObject: {3}", new Object[]{wbContainer.getDocId(), zUserId, currentRSId, actionJSON});
                LOGGER.log(Level.WARNING, "ERROR DOCID: " + wbContainer.getDocId() + " Error in sending user specific response.", e);
            }
        }
    }

    /**
     * Sends a response shared by all users, generated once per merged viewport from
     * getViewPortMap. When a listener and initRsId are given, the response for the viewport
     * holding initRsId is trimmed and pushed to the listener first. Then each viewport's response
     * is generated, except where the initiator's was already built, and the sessions under it are
     * walked, skipping the initiator's session once. actionId falls back to -1 and appears only in
     * log lines.
     */
    public static void sendResponse(WorkbookContainer wbContainer, ResponseObject response, ContainerListener listener, JSONObject actionJSON, String respondingUser, String initRsId) {
        String collabId = wbContainer.getCollabId();
        String actionId = (actionJSON != null && actionJSON.has("aid")) ? actionJSON.getString("aid") : "-1";
        // Only for action 207 do tabs viewing a version take part in the map.
        boolean versionHistorySave = actionJSON.getInt("a") == 207;
        Map<ViewPort, List<String[]>> viewPortRSIdMap = getViewPortMap(wbContainer, versionHistorySave);

        JSONObject userJson = null;
        boolean isPushedToListner = false;
        if (listener != null && initRsId != null) {
            for (ViewPort vp : viewPortRSIdMap.keySet()) {
                for (String[] userInfo : viewPortRSIdMap.get(vp)) {   //will be [][] as one tab can have many WMS
                    // userInfo[0] is the user id and userInfo[1] the WMS session id, as paired in
                    // addToViewPortMap.
                    if (userInfo[1].equals(initRsId)) {
                        try {
                            userJson = response.getJSON(wbContainer, vp);
                            userJson = getTrickleResponse(userJson);
                            listener.notifyMessage(userJson);
                            isPushedToListner = true;
                        } catch (Exception e) {
                            listener.notifyMessage(null);
                            LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: {0} :: USERID : {1} :: RSID : {2} >>> Error in sending specific response. ActionID :: {3} :: ActionConstant :: {4} :: ViewPort :: {5}", new Object[]{wbContainer.getResourceKey(), null, null, actionId, actionJSON.has("a") ? actionJSON.getInt("a") : -1, vp});
                            LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: " + wbContainer.getResourceKey() + " Error in sending specific response.", e);
                        }
                        
                    }
                }
            }
        }

        Iterator<ViewPort> itr = viewPortRSIdMap.keySet().iterator();
        String currentZUserId = null;
        String currentRSId = null;
        int userRespCount = 0;
        while (itr.hasNext()) {
            ViewPort vp = itr.next();
            LOGGER.log(Level.INFO, "RID : {0} >>> Generating response for ViewPort : {1}", new Object[]{wbContainer.getResourceKey(), vp});
            try {
                List<String[]> userInfoArr = viewPortRSIdMap.get(vp);
                boolean hasInitRsId = false;

                // hasInitRsId is set only once the initiator's response exists, so a viewport
                // whose build failed above is generated again below.
                if (userJson != null) {
                    for (String[] userInfo : userInfoArr) {
                        if (userInfo[1].equals(initRsId)) {
                            hasInitRsId = true;
                        }
                    }
                }

                if (!hasInitRsId) {
                    getTrickleResponse(response.getJSON(wbContainer, vp));
                }

                for (String[] userInfo : userInfoArr) {     //will be [][] as one tab can have many WwmsRSID
                    currentZUserId = userInfo[0];
                    currentRSId = userInfo[1];
                    
                    // Same one-time skip as in sendUserSpecificResponse: the listener already
                    // holds the initiator's response.
                    if (isPushedToListner && currentRSId.equals(initRsId)) {
                        isPushedToListner = false;
                        continue;
                    }
                    LOGGER.log(Level.INFO, "RID : {0} >>> CollabId ::: {1} adding responses for user : {2}, tab : {3}", new Object[]{wbContainer.getResourceKey(), collabId, currentZUserId, currentRSId});
                    userRespCount++;
                    if (userRespCount == 10) {
                        userRespCount = 0;
                    }
                }

            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: {0} :: USERID : {1} :: RSID : {2} >>> Error in sending specific response. ActionID :: {3} :: ActionConstant :: {4} :: ViewPort :: {5}", new Object[]{wbContainer.getResourceKey(), currentZUserId, currentRSId, actionId, actionJSON.has("a") ? actionJSON.getInt("a") : -1, vp});
                LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: " + wbContainer.getResourceKey() + " Error in sending specific response.", e);
            }
        }
    }

    public void processSingleResponse(String zUserId, String initRsId, ResponseObjectFixer fixer) {
    }

    public void processMultiResponse(WorkbookContainer wbContainer, ResponseObjectFixer responseFiller, JSONObject actionJSON, ContainerListener listener) {
    }

    /**
     * Sets the flag under pauseLock; it takes effect at the next beforeExecute, not during an
     * action already running.
     */
    public void pause() {
        pauseLock.lock();
        try {
            isPaused = true;
        } finally {
            pauseLock.unlock();
        }
    }

    /**
     * Clears the flag and wakes every thread waiting in beforeExecute.
     */
    public void resume() {
        pauseLock.lock();
        try {
            isPaused = false;
            unpaused.signalAll();
        } finally {
            pauseLock.unlock();
        }
    }

    public boolean isPaused() {
        return isPaused;
    }

    /**
     * Each pass waits out any pause, polls the container's queue and returns when nothing arrives
     * in time. An action runs through ActionManager.doAction with the tab's macro recorder when
     * one is found, and its response is dispatched by kind. Errors from any step become an error
     * object in the inner finally and go out through MessagePropagator. The outer finally marks
     * the container as no longer executing, whether the loop ended by timeout or by an uncaught
     * error.
     */
    @Override
    public void run() {
        try {
            wbContainer.getCollabId();
            // These are declared outside the loop, so they keep the previous action's values until
            // reassigned in a later pass.
            int a = -1;
            UserProfile currentProfile = null;
            MacroRecorder mRec = null;
            JSONObject actionJSON = null;
            String aid = null;

            while (true) {
                // Error details start as a generic dialog error; the response or exception
                // handling below may replace them before the finally builds the message.
                ErrorCode.DisplayType displayType = ErrorCode.DisplayType.DIALOG;
                ErrorCode.MsgType msgType = ErrorCode.MsgType.ERROR;
                String errorMessage = null;
                JSONObject errorObj = null;
                String[] params = null;
                boolean isErrorOccurred = false;
                try {
                    beforeExecute();

                    // An action queued within five seconds of the previous one is handled by this
                    // same run; a longer gap ends it.
                    actionJSON = wbContainer.getActionQueue().poll(5L, TimeUnit.SECONDS);

                    if (actionJSON == null) { // processed all request and is waiting for next request.
                        return;    // exit executor
                    }

                    long startTime = System.currentTimeMillis();
                    aid = actionJSON.getString("aid");
                    if (actionJSON.has("ts")) { // if has ts then check for waiting time.
                        long waitTime = startTime - actionJSON.getLong("ts");
                        if (waitTime > 200) { // only waits longer than 200 ms are logged
                            LOGGER.log(Level.INFO, "RESOURCE_ID: {0} >>> Waiting time for workbook Action ID {1} :: ActionConstant :: {2} ::::: {3}", new Object[]{wbContainer.getResourceKey(), (actionJSON.has("aid") ? actionJSON.getInt("aid") : null), actionJSON.getInt("a"), waitTime});
                        }
                    }
                    // sets current thread name with resource Id, doc Id and aid.
                    String activeThreadName = Thread.currentThread().getName();
                    // A name starting with Executor is cut back to the part before its first '#',
                    // so the previous action's resource, doc and aid suffix is replaced rather
                    // than appended again.
                    if (activeThreadName.startsWith("Executor")) {
                        activeThreadName = activeThreadName.substring(0, activeThreadName.indexOf("#"));
                    }

                    String threadNameWithRawSessionId = activeThreadName + "#RESOURCE_ID#" + wbContainer.getResourceKey() + "#DOCID#" + wbContainer.getDocId() + "#AID#" + aid;
                    Thread.currentThread().setName(threadNameWithRawSessionId);

                    a = actionJSON.getInt("a");
                    String zUserId = actionJSON.getString("zuid");
                    String rsId = actionJSON.has("rsid") ? actionJSON.getString("rsid") : null;
                    String utid = actionJSON.has("utid") ? actionJSON.getString("utid") : null;
                    String tabTypeName = actionJSON.has("tabType") ? actionJSON.getString("tabType") : null;
                    TabInfo.TabType tabType = ClientUtils.getTabType(tabTypeName);

                    if (!isMutedAction(a)) {
                        boolean isApiAction = actionJSON.has("aa");
                        currentProfile = wbContainer.getUserProfile(zUserId);
                        mRec = null;
                        // A macro recorder is looked up only with a profile and a real session id
                        // (not -1); the tab is found by utid when given, else by rsid. A failed
                        // lookup is logged and the action runs without a recorder.
                        if (currentProfile != null && rsId != null && !rsId.equals("-1")) {
                            String tabId = utid == null ? rsId : utid;
                            try {
                                mRec = currentProfile.getTabInfo(tabId, rsId, tabType).getMacroRecorder();
                            } catch (Exception e) {
                                LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: " + wbContainer.getResourceKey() + " Error in getting MacroRecorder.", e);
                            }
                        }

                        // doAction receives the action as JSON text; a null result is treated as
                        // an execution error.
                        ResponseObject resp = ActionManager.doAction(wbContainer, actionJSON.toString(), mRec, null, false);
                        long executionTime = System.currentTimeMillis() - startTime;
                        if (resp == null) {
                            isErrorOccurred = true;
                            errorMessage = "Error.Action.Execution";
                        } else {
                            ResponseObjectFixer fixer = resp.getResponseObjectFixer();
                            // Listeners are keyed by the numeric aid, so a non-numeric aid fails
                            // here and is reported through the general Exception handler.
                            ContainerListener listener = wbContainer.getListener(Integer.parseInt(aid));
                            // API actions, marked by aa, get the API form of the response first,
                            // even when it carries an error message.
                            if (listener != null && isApiAction) {
                                listener.notifyMessage(resp.getAPIJSON());
                            }
                            if (resp.getErrorMessage() == null) {
                                // A request with no session id but with a client viewport gets a
                                // response built for that viewport pushed to its listener; the
                                // dispatch below still runs afterwards.
                                if (rsId == null && listener != null && actionJSON.has("vp")) {
                                    try {
                                        JSONObject vpJSON = actionJSON.getJSONObject("vp");
                                        ViewPort viewPort = new ViewPort(vpJSON.getString("currentSheet"), vpJSON.getString("rows"), vpJSON.getString("columns"), vpJSON.getInt("freezedRow"), vpJSON.getInt("scrolledRow"), vpJSON.getInt("scrolledCol"), false);
                                        listener.notifyMessage(resp.getJSON(wbContainer, viewPort));
                                    } catch (Exception e) {
                                        listener.notifyMessage(null);
                                        LOGGER.log(Level.WARNING, "Error in response generation when rsid is not available", e);
                                    }
                                }

                                // Single responses go only to the requesting listener, with
                                // execution and generation times in milliseconds added; otherwise
                                // shared responses are grouped by viewport and user-specific ones
                                // by user.
                                if (resp.isSingleResponse()) {
                                    if (zUserId != null) {
                                        long responseStartTime = System.currentTimeMillis();
                                        JSONObject json = resp.getJSON(wbContainer, null);
                                        long responseTime = System.currentTimeMillis() - responseStartTime;
                                        json.put("serverActionExecutionTime", executionTime);
                                        json.put("responseGeneratedTime", responseTime);
                                        if ("true".equalsIgnoreCase(EnginePropertyUtil.getSheetPropertyValue("enableActionLog"))) {
                                            new ArrayList<>().add(actionJSON);
                                        }
                                        if (listener != null) {
                                            listener.notifyMessage(json);
                                        }
                                    }
                                } else if (!resp.isUserSpecificResponse()) {
                                    sendResponse(wbContainer, resp, listener, actionJSON, zUserId, rsId);
                                } else {
                                    sendUserSpecificResponse(wbContainer, resp, actionJSON, listener, zUserId, rsId, utid);
                                }
                                processMultiResponse(wbContainer, fixer, actionJSON, listener);
                            } else {
                                isErrorOccurred = true;
                                errorMessage = resp.getErrorMessage();
                                displayType = resp.getDisplayType();
                                // A missing display type falls back to a dialog; msgType and
                                // params are taken as returned.
                                if (displayType == null) {
                                    displayType = ErrorCode.DisplayType.DIALOG;
                                }
                                msgType = resp.getMsgType();
                                params = resp.getParams();
                            }
                        }
                    }
                } catch (ProhibitedActionException pae) {
                    // Prohibited actions build their error object here, so the finally does not
                    // build one from errorMessage. Defined codes pick a message type and display
                    // by group; undefined ones matching the codes below are split on '#', and the
                    // rest get the generic queue error banner.
                    errorMessage = pae.getMessage();
                    if (errorMessage != null && ErrorCode.isDefined(errorMessage)) {
                        if (errorMessage.equals("Error.Cell.Limit.Exceed") || errorMessage.equals("Error.Row.Limit.Exceed") || errorMessage.equals("Error.Column.Limit.Exceed")
                                || errorMessage.equals("Error.Starts.From.Row.Limit.Exceed") || errorMessage.equals("Error.Sheet.Name.Exists") || errorMessage.equals("Error.Fillseries.Limit.Exceed")
                                || errorMessage.equals("YouCannotChangeOnlyPartOfAnArray") || errorMessage.equals("Error.Pivot.Table.Part.Change") || errorMessage.equals("Error.Pivot.Limit.Exceed")
                                || errorMessage.equals("Error.Pivot.Filter.Exists") || errorMessage.equals("Error.Filter.Pivot.Exists") || errorMessage.equals("Error.Pivot.Field.Changed")
                                || errorMessage.equals("Error.Pivot.ProtectedRange") || errorMessage.contains("Error.Copyclip.Does.Not.Exist") || errorMessage.equals("Error.Macro.Name")
                                || errorMessage.equals("Skip.Action")) {
                            errorObj = ErrorCode.getErrorMessage(errorMessage, null, ErrorCode.MsgType.WARNING, ErrorCode.DisplayType.DIALOG);
                        } else if (errorMessage.equals("Error.Pivot.Overwrite.Data") || errorMessage.equals("Error.Pivot.Overwrite.Data.Move")
                                || errorMessage.equals("Error.Pivot.Table.Overlaps.Create") || errorMessage.equals("Error.Pivot.Table.Overlaps.With.Source")) {
                            JSONObject rangeJSON = null;
                            String sheetName = null;
                            if (actionJSON.has("dstnRangeList")) {
                                rangeJSON = ((JSONArray) actionJSON.optJSONArray("dstnRangeList").get(0)).getJSONObject(0);
                                if (actionJSON.has("dstnSheetNamesList")) {
                                    sheetName = actionJSON.optJSONArray("dstnSheetNamesList").getJSONArray(0).getString(0);
                                }
                            }
                            // Pivot overwrite and overlap errors name the destination as
                            // sheet.cell, from the first range's sc and sr and the first sheet
                            // name; without both, the yes/no dialog is shown with no parameter.
                            if (rangeJSON != null && sheetName != null) {
                                String[] errorParams = {sheetName + "." + CellUtil.getCellReference(rangeJSON.getInt("sc"), rangeJSON.getInt("sr"))};
                                errorObj = ErrorCode.getErrorMessage(errorMessage, null, ErrorCode.MsgType.WARNING, ErrorCode.DisplayType.DIALOG_YES_NO, errorParams);
                            } else {
                                errorObj = ErrorCode.getErrorMessage(errorMessage, null, ErrorCode.MsgType.WARNING, ErrorCode.DisplayType.DIALOG_YES_NO);
                            }
                        } else if (errorMessage.equals("Error.Action.Id.Mismatch")) {
                            // The two parameters wrap the message text in a link that calls
                            // loadDocument with this document's id.
                            String[] errorParams = {"<a onclick='javascript:loadDocument(" + wbContainer.getDocId() + ");' href=''>", "</a>"};
                            errorObj = ErrorCode.getErrorMessage(errorMessage, null, ErrorCode.MsgType.ERROR, ErrorCode.DisplayType.BANNER, errorParams);
                            LOGGER.log(Level.INFO, "[ZS_ERROR_BANNER][GRID_ACTION][Error.Action.Id.Mismatch][RID:" + wbContainer.getResourceId() + "]");
                        } else if (errorMessage.equals("Error.ProtectedRange.PermissionDenied") || errorMessage.equals("ProtectedRange.alert.ProtectRangeMessage")
                                || errorMessage.equals("Error.Range.Or.Sheet.Locked")) {
                            errorObj = ErrorCode.getErrorMessage(errorMessage, null, ErrorCode.MsgType.WARNING, ErrorCode.DisplayType.DIALOG);
                        } else {
                            errorObj = ErrorCode.getErrorMessage(errorMessage, null, ErrorCode.MsgType.ERROR, ErrorCode.DisplayType.BANNER);
                            LOGGER.log(Level.INFO, "[ZS_ERROR_BANNER][GRID_ACTION][" + errorMessage + "][RID:" + wbContainer.getResourceId() + "]");
                        }
                    } else if (errorMessage != null && (errorMessage.contains("Error.Copyclip.Does.Not.Exist") || errorMessage.contains("Error.Sheet.Limit.Exceed")
                            || errorMessage.contains("Error.Source.Document.Trashed") || errorMessage.contains("Error.Document.Not.In.Shared.State")
                            || errorMessage.contains("Error.SizeExceed.Import.Col") || errorMessage.contains("Error.SizeExceed.Import.Row"))) {
                        // message holds the error code and its parameter separated by '#'
                        String[] errorParts = errorMessage.split("#");
                        errorObj = ErrorCode.getErrorMessage(errorParts[0], null, ErrorCode.MsgType.WARNING, ErrorCode.DisplayType.DIALOG, errorParts[1]);
                    } else {
                        // Any other prohibited action, including one with a null message, is shown
                        // as the generic queue error banner.
                        errorObj = ErrorCode.getErrorMessage("Error.Add.Action.To.Queue", null, ErrorCode.MsgType.ERROR, ErrorCode.DisplayType.BANNER);
                        LOGGER.log(Level.INFO, "[ZS_ERROR_BANNER][GRID_ACTION][Error.Add.Action.To.Queue][RID:" + wbContainer.getResourceId() + "]");
                    }
                    isErrorOccurred = true;
                } catch (ReEvaluate.ReEvaluateFailedException ree) {
                    isErrorOccurred = true;
                    errorMessage = "Error.Action.Reevaluate";
                    LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: {0} :: USERID : {1} :: RSID : {2} >>> Reevaluate timed out. ActionID :: {3} :: ActionConstant :: {4}", new Object[]{wbContainer.getResourceKey(), actionJSON.get("zuid"), actionJSON.has("rsid") ? actionJSON.get("rsid") : "01", aid, a});
                    LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: " + wbContainer.getResourceKey() + " Reevaluate timed out", ree);
                } catch (Exception e) {
                    isErrorOccurred = true;
                    errorMessage = "Error.Action.Execution";
                    LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: {0} :: USERID : {1} :: RSID : {2} >>> Error in executing action. ActionID :: {3} :: ActionConstant :: {4}", new Object[]{wbContainer.getResourceKey(), actionJSON.get("zuid"), actionJSON.has("rsid") ? actionJSON.get("rsid") : "01", aid, a});
                    LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: " + wbContainer.getResourceKey() + " Error in executing action.", e);
                    // API callers also get the raw exception message under em, or an empty string,
                    // besides the error sent from the finally.
                    ContainerListener listener = wbContainer.getListener(Integer.parseInt(aid));
                    if (listener != null && actionJSON.has("aa")) {
                        JSONObject errorJSON = new JSONObject();
                        errorJSON.put("em", e.getMessage() == null ? "" : e.getMessage());
                        listener.notifyMessage(errorJSON);
                    }
                } finally {
                    // The finally also runs on the idle return above; there isErrorOccurred is
                    // false and actionJSON is null, so only the style clean-up happens.
                    if (isErrorOccurred) {
                        if (errorObj == null) {
                            // errorMessage is passed both as the code and as the fallback text to
                            // ErrorCode.getErrorMessage.
                            errorObj = ErrorCode.getErrorMessage(errorMessage, errorMessage, msgType, displayType, params);
                        }
                        LOGGER.log(Level.WARNING, "ERROR RESOURCE_ID: {0} ErrorObj in executing action: {1}", new Object[]{wbContainer.getResourceKey(), errorObj});
                        MessagePropagator.sendErrorMessage(wbContainer, actionJSON, errorObj);
                    }
                    Workbook workbook = wbContainer.getWorkbookForSave();
                    if (workbook != null) {
                        // Inclusive parent cell styles are cleared after every action, successful
                        // or not, whenever a workbook for save is available.
                        workbook.clearInClusiveParentCellStyle();
                    }
                    // Saves are skipped after errors and for public external or public org users.
                    if (actionJSON != null && !isErrorOccurred && currentProfile != null && currentProfile.getAccessType() != UserProfile.AccessType.PUBLIC_EXTERNAL && currentProfile.getAccessType() != UserProfile.AccessType.PUBLIC_ORG) {
                        checkIfSaveRequired(actionJSON);
                    }
                }
            }
        } finally {
            wbContainer.setIsExecuting(false);
        }
    }

}
