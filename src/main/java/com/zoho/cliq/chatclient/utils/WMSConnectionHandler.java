/*
 * Keeps one WMSUtil worker thread per user zuid in a shared Hashtable and drives its lifecycle.
 * connectToPEX starts, resumes or replaces the worker, holdConnection pauses or aborts it, and
 * disconnectConnection tears it down and drops the user's status. Each decision reads the user's
 * status from ConnectionConstants, and a thread is marked CONNECTING before it starts. Hold and
 * disconnect return early for the user who owns an active call or ongoing group call, leaving that
 * connection alone. Callers obtain the handler from the lazily created singleton in getInstance.
 */
package com.zoho.cliq.chatclient.utils;

import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.AVCallBack;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.constants.ConnectionConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;

import java.util.Hashtable;
import java.util.Set;

public class WMSConnectionHandler {
    private static WMSConnectionHandler _instance = null;
    /**
     * Guards connectToPEX against overlapping runs; set through markPexConnectionInitiated and
     * cleared when a run finishes or fails.
     */
    private volatile boolean pexConnectionInitiated = false;
    /**
     * Maps zuid to its WMSUtil thread; isConnected matches keys ignoring case, while the other
     * methods use exact keys.
     */
    private final Hashtable<String, WMSUtil> utilList = new Hashtable<>();

    /**
     * Returns the active call's user id from the registered AVCallBack, or null when no callback
     * is registered.
     */
    private String getActiveCallUserId() {
        AVCallBack callBack = CliqSdk.INSTANCE.getAVCallBack();
        if (callBack != null) {
            return callBack.getActiveUserId();
        }
        return null;
    }

    public static WMSConnectionHandler getInstance() {
        if (_instance == null) {
            _instance = new WMSConnectionHandler();
        }
        return _instance;
    }

    private WMSConnectionHandler() {

    }

    private synchronized boolean isPexConnectionInitiated() {
        return pexConnectionInitiated;
    }

    /**
     * Tests and sets the guard under the instance lock in one step, returning false when another
     * run already holds it.
     */
    private synchronized boolean markPexConnectionInitiated() {
        if (pexConnectionInitiated) {
            return false;
        }
        pexConnectionInitiated = true;
        return true;
    }

    public void connectToPEX(CliqUser currentUser) {
        try {
            if (ChatConstants.isOauthMigrationInProgress) {
                return;
            }
            PNSLogUtil.INSTANCE.insertConnectLog(CommonUtil.getCurrentUser(CliqSdk.getAppContext(),
                    currentUser.getZuid()), "connect to pex called:" + ConnectionConstants.getStatus(currentUser)+" pexConnectionInitiated:"+pexConnectionInitiated, true);

            // A caller arriving while a run is in progress returns here and leaves the guard for
            // that run to clear.
            if (!markPexConnectionInitiated()) {
                return;
            }

            // Nothing starts unless the user has Cliq access and is signed in; otherwise control
            // falls to the reset below.
            if (ClientSyncManager.getInstance(currentUser).getClientSyncConfiguration().getHasCliqAccess() && IAMOAUTH2Util.isUserSignedIn(currentUser)) {
                if (ConnectionConstants.getStatus(currentUser) != ConnectionConstants.Status.CONNECTING) {
                    pexConnectionInitiated = true;
                    WMSUtil wmsUtil = null;
                    if (utilList.containsKey(currentUser.getZuid())) {
                        wmsUtil = utilList.get(currentUser.getZuid());
                    }

                    // A missing worker or one never started (Thread.State.NEW) is replaced by a
                    // fresh thread, which is stored and marked CONNECTING before it starts.
                    if (wmsUtil == null || wmsUtil.getState() == Thread.State.NEW) {
                        PNSLogUtil.INSTANCE.insertConnectLog(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser.getZuid()),
                                "connect to pex executed fresh", true);
                        WMSUtil wmsUtil1 = new WMSUtil(currentUser);
                        utilList.put(currentUser.getZuid(), wmsUtil1);
                        ConnectionConstants.setStatus(currentUser, ConnectionConstants.Status.CONNECTING);
                        wmsUtil1.start();
                    } else if (ConnectionConstants.getStatus(currentUser) == ConnectionConstants.Status.CONNECTED && wmsUtil.isHold()) {
                        PNSLogUtil.INSTANCE.insertConnectLog(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser.getZuid()),
                                "connect to pex resuming connection", true);
                        wmsUtil.resumeConnection();

                    } else if (ConnectionConstants.getStatus(currentUser) != ConnectionConstants.Status.CONNECTING
                            && ConnectionConstants.getStatus(currentUser) != ConnectionConstants.Status.CONNECTED
                            && ConnectionConstants.getStatus(currentUser) != ConnectionConstants.Status.OPEN) {
                        // Reached only when status is none of CONNECTING, CONNECTED or OPEN, for
                        // example DISCONNECTED; a CONNECTED worker that is not held, or an OPEN
                        // one, is left untouched.
                        PNSLogUtil.INSTANCE.insertConnectLog(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser.getZuid()),
                                "connect to pex executed", true);

                        // The stale worker is removed, disconnected and interrupted before its
                        // replacement is stored and started under the same zuid.
                        utilList.remove(currentUser.getZuid());
                        wmsUtil.disconnect();
                        wmsUtil.interrupt();
                        WMSUtil wmsUtil1 = new WMSUtil(currentUser);
                        utilList.put(currentUser.getZuid(), wmsUtil1);
                        ConnectionConstants.setStatus(currentUser, ConnectionConstants.Status.CONNECTING);
                        wmsUtil1.start();
                    }
                }
            }
            // Clears the guard on every normal exit, including when no branch ran, so the next
            // call can proceed.
            pexConnectionInitiated = false;

        } catch (Exception exception) {
            // Also cleared on failure, so an exception cannot leave later connectToPEX calls
            // returning early forever.
            pexConnectionInitiated = false;
            Log.getStackTraceString(exception);
        }
    }

    /**
     * Tears down a user's connection unless that user owns the active call or ongoing group call;
     * only when the map holds the zuid does it disconnect the worker, remove the entry and status,
     * and unregister SDK callbacks.
     */
    public void disconnectConnection(CliqUser currentUser)
    {
        CliqUser ongoingGroupCallUser = CliqSdk.INSTANCE.getOngoingGroupCallUser(currentUser);
        if (getActiveCallUserId() != null) {
            String activeUserId = getActiveCallUserId();
            if (activeUserId.equals(currentUser.getZuid())) {
                return;
            }
        }
        if (CliqSdk.INSTANCE.isGroupCallOngoing(currentUser)) {
            if (ongoingGroupCallUser != null) {
                String callUserId = ongoingGroupCallUser.getZuid();
                if (callUserId.equals(currentUser.getZuid())) {
                    return;
                }
            }
        }
        if (currentUser != null) {
            if (utilList.containsKey(currentUser.getZuid())) {
                if (utilList.get(currentUser.getZuid()) != null) {
                    utilList.get(currentUser.getZuid()).disconnect();
                }
                utilList.remove(currentUser.getZuid());
                ConnectionConstants.removeStatus(currentUser);
                CliqSdk.INSTANCE.getChatSDKCallback().unRegisterCallBacks();
            }
        }
    }

    public void holdConnection() {
        // Iterates over a copy of the keys because holdConnection(String) can remove entries, and
        // a Hashtable key-set iterator is fail-fast.
        for (String currentUser : utilList.keySet().toArray(new String[0])) {
            holdConnection(currentUser);
        }
    }

    /**
     * Scans every key comparing zuids ignoring case; if two keys match, the last one visited
     * decides, and no match gives false.
     */
    public boolean isConnected(CliqUser currentUser){
        Set<String> members = utilList.keySet();
        boolean isConnected = false;
        for (String zuid : members) {
            if (currentUser.getZuid().equalsIgnoreCase(zuid)) {
                WMSUtil wmsUtil = utilList.get(zuid);
                if (wmsUtil != null) {
                    isConnected = wmsUtil.isConnected();
                } else {
                    isConnected = false;
                }
            }
        }
        return isConnected;
    }

    /**
     * Takes a zuid string and applies the same call guards as disconnectConnection, resolving the
     * CliqUser through CommonUtil for each lookup.
     */
    public void holdConnection(String currentUser) {
        CliqUser ongoingGroupCallUser = CliqSdk.INSTANCE.getOngoingGroupCallUser(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser));
        if (getActiveCallUserId() != null) {
            String activeUserId = getActiveCallUserId();
            if (activeUserId.equals(currentUser)) {
                return;
            }
        }
        if (CliqSdk.INSTANCE.isGroupCallOngoing(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser))) {
            if (ongoingGroupCallUser != null) {
                String zuid = ongoingGroupCallUser.getZuid();
                if (zuid.equals(currentUser)) {
                    return;
                }
            }
        }
        if (currentUser != null) {
            if (utilList.containsKey(currentUser)) {
                try {
                    // A worker still CONNECTING is aborted instead of held: it is interrupted,
                    // removed and set to DISCONNECTED, so the next connectToPEX starts a fresh
                    // one.
                    if (ConnectionConstants.getStatus(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser)) == ConnectionConstants.Status.CONNECTING) {
                        PNSLogUtil.INSTANCE.insertConnectLog(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser), "Client Interrupt WMS Connecting", true);
                        WMSUtil wmsUtil = utilList.get(currentUser);
                        if (wmsUtil != null) {
                            wmsUtil.interrupt();
                        }
                        utilList.remove(currentUser);
                        ConnectionConstants.setStatus(CommonUtil.getCurrentUser(CliqSdk.getAppContext(), currentUser), ConnectionConstants.Status.DISCONNECTED);
                        return;
                    }
                } catch (Exception exception) {
                    Log.getStackTraceString(exception);
                }
                WMSUtil wmsUtil = utilList.get(currentUser);
                if (wmsUtil != null) {
                    // Otherwise the worker is paused but kept in the map, which lets connectToPEX
                    // resume it when status is CONNECTED.
                    wmsUtil.holdConnection();
                }
            }
        }
    }
}
