/*
 * Keeps one group call alive as an Android service that is both started and bound. onStartCommand
 * reads the action and user id from the intent, shows the foreground notification, and starts or
 * joins the call through GroupCallSignalling. Server events then arrive through public methods
 * such as onGroupCallStarted, handleMembers and forceMute; these update the member map and the
 * local audio and video flags, and pass each change to the registered Observer. Local mute changes
 * reach the server only once both a call id and a user id are known. closeSession leaves or ends
 * the call once, then stops the service, and onDestroy clears the static instance that
 * JoinStartObserver reaches the service through.
 */
package com.zoho.zohocalls.library.groupcall.ui;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import com.zoho.av_core.websocket.WebSocketConnectionHandler;
import com.zoho.zohocalls.library.ZohoCalls;
import com.zoho.zohocalls.library.commons.AVStatusMode;
import com.zoho.zohocalls.library.commons.ZohoCallsNotificationUtil;
import com.zoho.zohocalls.library.groupcall.GroupCallClient;
import com.zoho.zohocalls.library.groupcall.GroupCallSignalling;
import com.zoho.zohocalls.library.groupcall.ZohoCallLogs;
import com.zoho.zohocalls.library.groupcall.constants.GroupCallState;
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType;
import com.zoho.zohocalls.library.groupcall.constants.MemberType;
import com.zoho.zohocalls.library.groupcall.data.User;
import com.zoho.zohocalls.library.groupcall.data.ZCMember;
import com.zoho.zohocalls.library.groupcall.data.ZCUser;
import com.zoho.zohocalls.library.groupcall.observer.GroupCallEndObserver;
import com.zoho.zohocalls.library.groupcall.observer.GroupCallJoinObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Foreground service that holds a group call of the calls library while it runs. The client
 * starts it with an action ("CREATE", "CREATEWITHOUTCONSENT" or "JOIN"); the service then starts or
 * joins the call over the signalling API, keeps the call's members and local media state, relays
 * the server's updates to the screen that observes it, and leaves or ends the call when closed.
 * The running instance is reachable through {@link #sharedInstance}.
 */
public class GroupCallService extends Service {

    /**
     * The call screen: it is told about every change of the call it shows.
     */
    public interface Observer {
        /**
         * time is the elapsed milliseconds since startTime, sent by timerTick about once a second.
         */
        void onTimerUpdate(long time);

        void updateVideo(LinkedHashMap<String, String> userStreamIdMap);

        void updateAudio();

        void updateBottomControls();

        /**
         * Called from closeSession, once per session.
         */
        void onGroupCallEnded();

        void updateRecordStatus();

        /**
         * handleMembers calls this for a user id not yet in members; onUserOut is called for an id
         * missing from the server's list.
         */
        void onUserIn(ZCMember member);

        void onUserOut(ZCMember member);

        void onUserBusy(String conferenceId, String userId);

        /**
         * Only called when the status actually changes, so repeated reports of the same state are
         * dropped.
         */
        void onNetworkChange(boolean status);

        void onAudioConnectionFailed();

        void onAudioConnectionReconnected();

        void onVideoConnectionFailed();

        void onVideoConnectionReconnected();

        void onScreenShareStarted();

        void onScreenShareEnded();

        void onScreenShareConnectionFailed();

        void onScreenShareConnectionReconnected();

        /**
         * Comes from handleMembers when a member's audio mute flips, and from updateLocalAudio for
         * the local user.
         */
        void onMicrophoneUpdated(ZCMember member);

        void onVideoPaused(ZCMember member);

        void onCameraSwitch();

        void onCameraUpdated(ZCMember member);

        void showParticipants();

        void onFocusModeUpdated();

        /**
         * Called from restrictUnMute with the new flag.
         */
        void onRestrictUnMute(boolean unmuteRestricted);

        void onPhoneAudioUpdated();
    }

    /**
     * Outcome of starting, joining or adding this device to a call.
     */
    public interface GroupCallStartObserver {
        void onStarted();

        void onFailed();

        void joining();

        void waitingForJoin();

        void onJoinedCall();

        /**
         * In JoinStartObserver this also closes the session, unlike onFailed.
         */
        void onFailure(Integer statusCode, String errorMessage);
    }

    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points to the instance
     * being destroyed; it is null before the first onCreate.
     */
    public static GroupCallService sharedInstance = null;

    public static GroupCallService getSharedInstance() {
        return sharedInstance;
    }

    /**
     * Connects the calls library's own WMS socket when it is enabled for the service's user.
     */
    public static void connectWebSocket(GroupCallService service) {
        // Resolves the library client for the service's current user, so that id should be set
        // before this is called.
        String userId = service.getCurrentUserId();
        GroupCallClient.Observer observer = ZohoCalls.getInstance(userId).getGroupCallClient().getObserver();
        // Connects only when an observer exists, it enables the socket for this user, and the
        // handler is not already connected, which avoids a second connect.
        if (observer != null && observer.isAVWmsEnabled(userId)
                && !WebSocketConnectionHandler.INSTANCE.isConnected()) {
            WebSocketConnectionHandler.INSTANCE.connect();
        }
    }

    /**
     * Returned by onBind, so a client in the same process can reach this service object directly.
     */
    public class LocalBinder extends Binder {
        public GroupCallService getService() {
            return GroupCallService.this;
        }
    }

    // ----- call state read and written by the library -----
    public String deviceId = null;
    /**
     * Taken from the JOIN intent; the create actions leave it unchanged.
     */
    public String hostName = null;
    public String screenSharerId = null;
    public String next_token = null;
    public List<String> audioSSRCList = new ArrayList<>();
    public List<String> videoSSRCList = new ArrayList<>();
    /**
     * Final, so it can serve as the lock that handleInvitedMembers synchronizes on.
     */
    public final LinkedHashMap<String, ZCMember> invitedMembers = new LinkedHashMap<>();
    public LinkedHashMap<String, String> userDescriptionMap = new LinkedHashMap<>();
    public LinkedHashMap<String, ZCUser> userDetailsMap = null;
    public final ArrayList<String> handRaisedUsers = new ArrayList<>();
    public final ArrayList<String> audioActiveSpeakers = new ArrayList<>();
    public final LinkedHashMap<String, String> userStreamIdMap = new LinkedHashMap<>();
    public boolean isFocusModeEnabled = false;
    public boolean isRecordingEnabled = false;
    public boolean isUnMuteRestricted = false;
    public boolean isCallOnHold = false;
    public boolean screenShareReconnection = false;
    /**
     * Set once by closeSession; it stops timerTick from rescheduling itself and makes later
     * closeSession calls return at once.
     */
    public boolean groupCallSessionEnded = false;
    public boolean alreadyStreamClosed = false;
    /**
     * Every notification null-checks this field, so a call can run with no screen attached.
     */
    public Observer observer = null;
    /**
     * Built in onCreate on the IO dispatcher with a SupervisorJob, so one failing child does not
     * cancel its siblings; onDestroy cancels the whole scope.
     */
    public CoroutineScope ioCoroutineScope = null;

    /**
     * Must be non-null for client(); onStartCommand stops the service when neither the intent nor
     * an earlier command supplied it.
     */
    private String currentUserId = null;
    private String callId = null;
    private String hostId = null;
    /**
     * Treated as milliseconds on the same clock as System.currentTimeMillis, because timerTick
     * subtracts it from that value.
     */
    private Long startTime = null;
    /**
     * Keyed by user id and final, because handleMembers locks on this object.
     */
    private final LinkedHashMap<String, ZCMember> members = new LinkedHashMap<>();
    private ArrayList<User> chatUser = new ArrayList<>();
    private boolean speakerEnabled = false;
    private boolean bluetoothEnabled = false;
    /**
     * Starts true, so create and join ask the server for unmuted audio (!audioEnabled is false).
     */
    private boolean audioEnabled = true;
    private boolean videoEnabled = false;
    private boolean screenSharingEnabled = false;
    /**
     * Set by JoinStartObserver.waitingForJoin and cleared by joining or onJoinedCall;
     * onWebSocketConnected rejoins only while it is true.
     */
    private boolean reconnecting = false;
    /**
     * Starts true, so the first report of a lost network reaches the observer.
     */
    private boolean networkStatus = true;
    /**
     * Records that the camera was turned off by muteVideoOnBackground, so unMuteVideoOnForeground
     * re-enables only a camera that it paused itself.
     */
    private boolean videoPausedInBackground = false;

    private final IBinder binder = new LocalBinder();
    /**
     * Bound to the main looper, so timer ticks and the observer's onTimerUpdate run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until registerProximitySensor creates it on a device that supports the level, and null
     * again after releaseProximityWakeLock.
     */
    private PowerManager.WakeLock proximityWakeLock = null;
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            // The tick reschedules itself while the call has a start and has not ended. For
            // example, with startTime 1,000,000 and a current time of 1,005,250, the screen gets
            // 5250.
            if (startTime != null && !groupCallSessionEnded) {
                if (observer != null) {
                    observer.onTimerUpdate(System.currentTimeMillis() - startTime);
                }
                // Once the condition fails the chain stops, because nothing reposts the runnable.
                mainHandler.postDelayed(this, 1000L);
            }
        }
    };

    // ----- accessors -----

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public LinkedHashMap<String, ZCMember> getMembers() {
        return members;
    }

    public ArrayList<User> getChatUser() {
        return chatUser;
    }

    public void setChatUser(ArrayList<User> chatUser) {
        this.chatUser = chatUser;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public void setSpeakerEnabled(boolean speakerEnabled) {
        this.speakerEnabled = speakerEnabled;
        // A speaker change can move audio to or from the earpiece, so the proximity lock is
        // re-evaluated.
        updateProximityWakeLock();
    }

    public boolean isBluetoothEnabled() {
        return bluetoothEnabled;
    }

    public void setBluetoothEnabled(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        // Same reason as for the speaker: Bluetooth output also takes audio off the earpiece.
        updateProximityWakeLock();
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isScreenSharingEnabled() {
        return screenSharingEnabled;
    }

    public void setScreenSharingEnabled(boolean screenSharingEnabled) {
        this.screenSharingEnabled = screenSharingEnabled;
    }

    public boolean isReconnecting() {
        return reconnecting;
    }

    public void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    public boolean getNetworkStatus() {
        return networkStatus;
    }

    public void setNetworkStatus(boolean status) {
        if (networkStatus != status) {
            networkStatus = status;
            if (observer != null) {
                observer.onNetworkChange(status);
            }
        }
    }

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    /**
     * Looks the client up on every call for the current user rather than caching it, so it always
     * follows currentUserId.
     */
    private GroupCallClient client() {
        return ZohoCalls.getInstance(currentUserId).getGroupCallClient();
    }

    // ----- service lifecycle -----

    @Override
    public void onCreate() {
        super.onCreate();
        sharedInstance = this;
        // Created before any command runs, so it exists by the time onStartCommand is called.
        ioCoroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // There is nothing to act on without an intent, and START_NOT_STICKY asks the system not
        // to restart the service.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        String action = intent.getStringExtra("action");
        String userId = intent.getStringExtra("userId");
        // The userId extra is optional; when it is absent, the id kept from an earlier command is
        // used.
        if (userId != null) {
            currentUserId = userId;
        }
        if (currentUserId == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Shown for every accepted command, END included, before any signalling starts.
        ZohoCallsNotificationUtil.INSTANCE.startGroupCallForegroundNotification(currentUserId, this);
        GroupCallClient client = client();
        // Both create actions follow the same path here: the local user becomes host, and no call
        // id is set.
        if ("CREATE".equals(action) || "CREATEWITHOUTCONSENT".equals(action)) {
            hostId = currentUserId;
            // With no type on the client, the call defaults to audio only, and video stays off.
            GroupCallType type = client.getGroupCallType() != null ? client.getGroupCallType() : GroupCallType.AUDIO;
            videoEnabled = type == GroupCallType.VIDEO;
            client.setGroupCallState(GroupCallState.CONNECTING);
            String title = client.getTitle() != null ? client.getTitle() : "";
            // The mute flags are the negated local flags. For a VIDEO call, audioEnabled true and
            // videoEnabled true give audio muted false and video muted false.
            GroupCallSignalling.INSTANCE.startGroupCall(currentUserId, title, type, !audioEnabled, !videoEnabled, client.getCallScope());
        } else if ("JOIN".equals(action)) {
            callId = intent.getStringExtra("callId");
            hostName = intent.getStringExtra("hostName");
            GroupCallType type = client.getGroupCallType() != null ? client.getGroupCallType() : GroupCallType.AUDIO;
            videoEnabled = type == GroupCallType.VIDEO;
            client.setGroupCallState(GroupCallState.CONNECTING);
            // Without a callId extra no join is attempted, though the state has already been set
            // to CONNECTING.
            if (callId != null) {
                GroupCallSignalling.INSTANCE.joinGroupCall(currentUserId, callId, type,
                        intent.getStringExtra("guestEncryptedId"), !audioEnabled, !videoEnabled,
                        new JoinStartObserver(client.getJoinObserver()));
            }
        } else if ("END".equals(action)) {
            closeSession();
        }
        // Every path returns START_NOT_STICKY, so a killed service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Stops the timer and frees the wake lock first, so neither outlives the service.
        mainHandler.removeCallbacks(timerTick);
        releaseProximityWakeLock();
        if (ioCoroutineScope != null) {
            CoroutineScopeKt.cancel(ioCoroutineScope, null);
        }
        // If a newer instance has already replaced the static reference, it is left untouched.
        if (sharedInstance == this) {
            sharedInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Relays the join result to the client's join observer.
     */
    private static final class JoinStartObserver implements GroupCallStartObserver {
        /**
         * May be null; every callback checks it before forwarding.
         */
        private final GroupCallJoinObserver joinObserver;

        JoinStartObserver(GroupCallJoinObserver joinObserver) {
            this.joinObserver = joinObserver;
        }

        @Override
        public void onStarted() {
            if (joinObserver != null) joinObserver.onSuccess();
        }

        @Override
        public void onFailed() {
            if (joinObserver != null) joinObserver.onFailure();
        }

        @Override
        public void joining() {
            // Reaches the service through the static reference rather than a stored one, so it
            // acts on whichever instance is current.
            if (sharedInstance != null) sharedInstance.reconnecting = false;
        }

        @Override
        public void waitingForJoin() {
            // Marks the call as being re-established, so the next socket connect triggers a rejoin
            // in onWebSocketConnected.
            if (sharedInstance != null) sharedInstance.reconnecting = true;
        }

        @Override
        public void onJoinedCall() {
            if (sharedInstance != null) sharedInstance.reconnecting = false;
            if (joinObserver != null) joinObserver.onSuccess();
        }

        @Override
        public void onFailure(Integer statusCode, String errorMessage) {
            if (joinObserver != null) joinObserver.onFailure();
            // A failed join also ends the session, which stops the service.
            if (sharedInstance != null) sharedInstance.closeSession();
        }
    }

    // ----- call events from the messaging observer -----

    /**
     * The call is live: its start time is kept and the screen gets the elapsed time every second.
     */
    public void onGroupCallStarted(long callStartTime, boolean isNewCall) {
        // Stored before the timer is posted, because timerTick does nothing while startTime is
        // null.
        startTime = callStartTime;
        if (currentUserId != null) {
            client().setGroupCallState(GroupCallState.CONNECTED);
        }
        // Removing any pending tick first keeps a repeated start event from running two timer
        // chains at once.
        mainHandler.removeCallbacks(timerTick);
        mainHandler.post(timerTick);
        // Invitations go out only for a newly created call, and only once the call id and user id
        // are known.
        if (isNewCall && callId != null && currentUserId != null) {
            GroupCallSignalling.INSTANCE.sendCallInvitation(currentUserId, callId, deviceId);
        }
    }

    /**
     * Replaces the joined members with the server's list, telling the screen who came in and who
     * left. Each entry maps a user id to its details (name, audio/video mute, hold).
     */
    @SuppressWarnings("unchecked")
    public void handleMembers(HashMap<String, HashMap<String, Object>> serverMembers, MemberType memberType) {
        // Members who left are collected first and removed afterwards, because removing them while
        // iterating entrySet would throw ConcurrentModificationException. For example, with
        // members {a, b} and a server list {b, c}: a is removed with onUserOut, b is rebuilt and
        // compared, and c triggers onUserIn.
        synchronized (members) {
            ArrayList<ZCMember> left = new ArrayList<>();
            for (Map.Entry<String, ZCMember> entry : members.entrySet()) {
                if (!serverMembers.containsKey(entry.getKey())) {
                    left.add(entry.getValue());
                }
            }
            for (ZCMember member : left) {
                members.remove(member.getID());
                if (observer != null) observer.onUserOut(member);
            }
            for (Map.Entry<String, HashMap<String, Object>> entry : serverMembers.entrySet()) {
                String userId = entry.getKey();
                HashMap<String, Object> details = entry.getValue();
                Object name = details.get("name");
                boolean audioMuted = isMuted(details.get("audio"));
                boolean videoMuted = isMuted(details.get("video"));
                Object hold = details.get("hold");
                // A member is on hold only when the hold value is a map whose status is "hold";
                // any other shape, or no value, counts as not on hold.
                boolean onHold = hold instanceof Map && "hold".equals(String.valueOf(((Map<String, Object>) hold).get("status")));
                ZCMember existing = members.get(userId);
                // Each entry is rebuilt from the server data. The name falls back to the user id,
                // host status comes from hostId, and the audio weight and speaking flag carry over
                // from the previous object, or are 0 and false for a new member.
                ZCMember member = new ZCMember(userId, name != null ? name.toString() : userId,
                        userId.equals(hostId), true, memberType, audioMuted, videoMuted, onHold,
                        existing != null ? existing.getAudioWeight() : 0, existing != null && existing.isSpeaking());
                members.put(userId, member);
                // For the local user, audio follows the server exactly, but video can only be
                // turned off. If videoEnabled is false and the server says unmuted, it stays
                // false.
                if (userId.equals(currentUserId)) {
                    audioEnabled = !audioMuted;
                    videoEnabled = !videoMuted && videoEnabled;
                }
                // At most one notification per member: joining wins, then an audio change, then a
                // video change. If both audio and video flip, only onMicrophoneUpdated fires.
                if (existing == null) {
                    if (observer != null) observer.onUserIn(member);
                } else if (existing.getAudioMuted() != audioMuted) {
                    if (observer != null) observer.onMicrophoneUpdated(member);
                } else if (existing.getVideoMuted() != videoMuted) {
                    if (observer != null) observer.onCameraUpdated(member);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean isMuted(Object media) {
        if (media instanceof Map) {
            Object muted = ((Map<String, Object>) media).get("muted");
            return Boolean.TRUE.equals(muted);
        }
        return false;
    }

    /**
     * Keeps the people invited to the call, keyed by user id, for the participants list.
     */
    public void handleInvitedMembers(HashMap<String, HashMap<String, Object>> invited) {
        // Entries are added or overwritten here but never removed. The joined flag is true when
        // the user id is already in members at the time of the call.
        synchronized (invitedMembers) {
            for (Map.Entry<String, HashMap<String, Object>> entry : invited.entrySet()) {
                Object name = entry.getValue().get("name");
                ZCMember joined = members.get(entry.getKey());
                invitedMembers.put(entry.getKey(), new ZCMember(entry.getKey(),
                        name != null ? name.toString() : entry.getKey(), entry.getKey().equals(hostId),
                        joined != null, MemberType.ACTIVE, false, false, false, 0, false));
            }
        }
        // Called once after all entries are stored, not once per entry.
        if (observer != null) observer.updateBottomControls();
    }

    /**
     * The host muted everyone: the local microphone is turned off and the server told.
     */
    public void forceMute(boolean mute) {
        // A false flag does nothing, and neither does a true flag when the microphone is already
        // off.
        if (mute && audioEnabled) {
            updateLocalAudio(false);
        }
    }

    public void restrictUnMute(boolean restricted) {
        isUnMuteRestricted = restricted;
        if (observer != null) observer.onRestrictUnMute(restricted);
    }

    public void updateFocusMode() {
        // Focus mode only turns media off; when it is disabled, nothing is turned back on.
        if (isFocusModeEnabled) {
            if (audioEnabled) updateLocalAudio(false);
            if (videoEnabled) updateLocalVideo(false);
        }
        if (observer != null) observer.onFocusModeUpdated();
    }

    /**
     * After the socket (re)connects, a call that was being re-established is joined again.
     */
    public void onWebSocketConnected() {
        ZohoCallLogs.INSTANCE.d(currentUserId, "GroupCallService", "onWebSocketConnected", "reconnecting: " + reconnecting);
        // The rejoin reuses the call's current type and mute state, and passes no guest id.
        if (reconnecting && callId != null && currentUserId != null) {
            GroupCallClient client = client();
            GroupCallType type = client.getGroupCallType() != null ? client.getGroupCallType() : GroupCallType.AUDIO;
            GroupCallSignalling.INSTANCE.joinGroupCall(currentUserId, callId, type, null, !audioEnabled, !videoEnabled,
                    new JoinStartObserver(client.getJoinObserver()));
        }
    }

    // ----- local media -----

    public void updateLocalAudio(boolean enabled) {
        // The flag and the server update come first. The screen hears about it only when the local
        // user is already in members.
        setEnableAudioTrack(enabled);
        ZCMember self = members.get(currentUserId);
        if (self != null) {
            self.setAudioMuted(!enabled);
            if (observer != null) observer.onMicrophoneUpdated(self);
        }
    }

    public void updateLocalVideo(boolean enabled) {
        setEnableVideoTrack(enabled);
        ZCMember self = members.get(currentUserId);
        if (self != null) {
            self.setVideoMuted(!enabled);
            if (observer != null) observer.onCameraUpdated(self);
        }
    }

    public void setEnableAudioTrack(boolean enabled) {
        // The flag changes even before a call id exists; the status message is sent only once both
        // ids are set, with muted equal to !enabled.
        audioEnabled = enabled;
        if (callId != null && currentUserId != null) {
            GroupCallSignalling.INSTANCE.sendAVStatus(currentUserId, callId, AVStatusMode.AUDIO, !enabled, deviceId);
        }
    }

    public void setEnableVideoTrack(boolean enabled) {
        videoEnabled = enabled;
        if (callId != null && currentUserId != null) {
            GroupCallSignalling.INSTANCE.sendAVStatus(currentUserId, callId, AVStatusMode.VIDEO, !enabled, deviceId);
        }
    }

    /**
     * The app went to the background: the camera is turned off until it comes back.
     */
    public void muteVideoOnBackground() {
        // Only pauses a camera that is on, so returning to the foreground does not switch on a
        // camera the user had turned off.
        if (videoEnabled) {
            videoPausedInBackground = true;
            setEnableVideoTrack(false);
        }
    }

    public void unMuteVideoOnForeground() {
        if (videoPausedInBackground) {
            videoPausedInBackground = false;
            setEnableVideoTrack(true);
        }
    }

    /**
     * Turns the screen off when the phone is held to the ear, which only applies while audio
     * plays from the earpiece.
     */
    public void registerProximitySensor() {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Creates the lock at most once, and only on devices that support the proximity screen-off
        // level; otherwise updateProximityWakeLock returns early.
        if (powerManager != null && proximityWakeLock == null
                && powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "groupcall:proximity");
        }
        updateProximityWakeLock();
    }

    private void updateProximityWakeLock() {
        if (proximityWakeLock == null) {
            return;
        }
        // The earpiece is in use only when neither speaker nor Bluetooth is on. Speaker off with
        // Bluetooth off acquires the lock; either one on releases it.
        boolean earpiece = !speakerEnabled && !bluetoothEnabled;
        // The isHeld checks matter because wake locks are reference counted by default: acquiring
        // twice would need two releases.
        if (earpiece && !proximityWakeLock.isHeld()) {
            proximityWakeLock.acquire();
        } else if (!earpiece && proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
        }
    }

    private void releaseProximityWakeLock() {
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
        }
        // Cleared so that a later registerProximitySensor builds a fresh lock.
        proximityWakeLock = null;
    }

    // ----- ending -----

    /**
     * Leaves the call (or ends it, when the host is the only one left), tells the screen and the
     * client's end observer, and stops the service. Runs once.
     */
    public void closeSession() {
        // The guard makes repeat calls from END, a join failure or the screen harmless.
        if (groupCallSessionEnded) {
            return;
        }
        groupCallSessionEnded = true;
        mainHandler.removeCallbacks(timerTick);
        GroupCallEndObserver endObserver = null;
        if (currentUserId != null) {
            GroupCallClient client = client();
            endObserver = client.getGroupCallEndObserver();
            client.setGroupCallState(GroupCallState.NONE);
            if (callId != null) {
                // The call is ended for everyone only when the host is alone. A host with members
                // {host} (size 1), or with an empty map, ends it; with two members the host
                // leaves, and a non-host always leaves.
                if (currentUserId.equals(hostId) && members.size() <= 1) {
                    GroupCallSignalling.INSTANCE.endCall(currentUserId, callId, deviceId);
                } else {
                    GroupCallSignalling.INSTANCE.leaveCall(currentUserId, callId, null, false, deviceId);
                }
            }
        }
        // Both observers are notified even when no user id was set, so the screen can still close.
        if (observer != null) observer.onGroupCallEnded();
        if (endObserver != null) endObserver.onSuccess();
        releaseProximityWakeLock();
        // Passing true removes the foreground notification before stopSelf ends the service.
        stopForeground(true);
        stopSelf();
    }
}
