/*
 * Runs a one-to-one call as a foreground service and publishes its progress to the rest of the
 * library through static fields and local "av-call-state" broadcasts. onStartCommand reads the
 * call's extras, points the static API data source at the user's server, and builds a
 * CallSessionModel with a fresh EglBase. It then either rings an incoming call or initiates an
 * outgoing one before initializing the factory. The session reports back through the
 * CallSessionModelCallbacks methods, which move callState and broadcast; signalling and in-app
 * broadcasts arrive through onMessage and the AVBroadcastListener methods. Ending paths post a
 * CallServiceTaskRunnable to the main thread or call closeCallSession directly, and onDestroy then
 * resets the static state.
 */
package com.zoho.cliq.avlibrary.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.avlibrary.ZAVCallv2Handler;
import com.zoho.cliq.avlibrary.ZAVCallv2Util;
import com.zoho.cliq.avlibrary.callbacks.AVBroadcastListener;
import com.zoho.cliq.avlibrary.callbacks.AVIncomingMsgCallbacks;
import com.zoho.cliq.avlibrary.callbacks.CallSessionModelCallbacks;
import com.zoho.cliq.avlibrary.constants.AVCallV2Constants;
import com.zoho.cliq.avlibrary.model.CallSessionModel;
import com.zoho.cliq.avlibrary.networkutils.AVCallAPIDataSource;
import com.zoho.cliq.avlibrary.networkutils.AVCallIncomingMessages;
import com.zoho.cliq.avlibrary.networkutils.AVRetrofitBuilder;
import com.zoho.cliq.avlibrary.obj.ClientSupport;
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils;
import com.zoho.cliq.avlibrary.utils.AVMessageReceiver;
import com.zoho.cliq.avlibrary.utils.CallLogs;
import com.zoho.zohocalls.library.commons.ZohoCallsNotificationUtil;

import org.json.JSONObject;
import org.webrtc.EglBase;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Foreground service that owns a one-to-one audio or video call. It is started with the call's
 * details in the intent (incoming calls from the push/WMS path, outgoing calls from the call
 * screen), builds the {@link CallSessionModel} that drives the WebRTC session, keeps the call's
 * process-wide state in static fields that the rest of the library reads, and tears everything
 * down when the call ends. The call screen binds to it to reach the session.
 */
public class CallServiceV2 extends Service implements CallSessionModelCallbacks, AVBroadcastListener, AVIncomingMsgCallbacks {

    /**
     * The shown code sets NONE, both ringing states, both connecting states,
     * OUTGOING_CALL_INITIATED, CONNECTED, RECONNECTING and TRYING_RECONNECT; closeCallSession
     * sends no end request in NONE, CALL_TRANSFERRING or CALL_HAND_OFF.
     */
    public enum CallState {
        NONE,
        OUTGOING_CALL_INITIATED,
        OUTGOING_RINGING,
        OUTGOING_CALL_CONNECTING,
        INCOMING_RINGING,
        INCOMING_CONNECTING,
        CONNECTED,
        RECONNECTING,
        TRYING_RECONNECT,
        CALL_TRANSFERRING,
        CALL_HAND_OFF
    }

    /**
     * Channel for the ongoing-call notification; buildNotification creates it, on Android O and
     * later, only when it does not exist yet.
     */
    private static final String CHANNEL_ID = "one_to_one_call";
    /**
     * Every startForeground call uses this same id, so a repeated start replaces the shown
     * notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1818;

    // ----- call-wide state, read and written across the library -----
    public static boolean isRunning = false;

    /** Whether the one-to-one call service is running; the method form of {@link #isRunning}. */
    public static boolean isRunning() {
        return isRunning;
    }
    /**
     * closeCallSession reads this to choose between decline, cancel and end, and resetCallState
     * returns it to NONE when the service is destroyed.
     */
    public static CallState callState = CallState.NONE;
    /**
     * A fresh scope is made in each onCreate; resetCallState cancels it and sets it to null, so
     * readers must expect null once the service is gone.
     */
    public static CoroutineScope ioScope = null;
    /**
     * Built by setApiDataSource on each normal start, and on a decline start only if still null;
     * resetCallState does not clear it, and the request helpers log a null source as a failed
     * request.
     */
    public static AVCallAPIDataSource avAPICallDataSource = null;
    /**
     * An ArrayList shared between threads: every access in this class locks on the list itself,
     * closeCallSession sends a copy, and resetCallState clears it.
     */
    public static final ArrayList<EventObj> eventObjectList = new ArrayList<>();
    /**
     * Set from the intent's callid, then by onOfferSdpSuccess and startFreqPolling;
     * onCallAlreadyEnded(String) compares against this field, while onMessage compares against the
     * session's own id.
     */
    public static String callId = null;
    public static String callerName = null;
    public static String callerId = null;
    public static String calleeName = null;
    public static String calleeId = null;
    public static String activeUserId = null;
    /**
     * Set only when still 0, so the first onSessionConnected fixes it and reconnections keep the
     * original time; resetCallState puts it back to 0.
     */
    public static long startTime = 0L;
    public static long pexConnectTime = 0L;
    public static long wmsConnectionTime = 0L;
    public static boolean isScreenShareEnabled = false;
    public static boolean isMigrating = false;
    public static boolean isCallMigrated = false;
    public static boolean isCamEnable = false;
    /**
     * Starts on and returns to on in resetCallState, while the camera returns to off.
     */
    public static boolean isMicEnable = true;
    public static boolean isHandOffCall = false;
    public static boolean handOffCall = false;
    public static boolean isRemoteVideoEnabledInHandOff = false;
    public static boolean isLocalVideoEnabledinAudioCall = false;
    public static JSONObject handOffStats = null;
    /**
     * False from onCreate, set true as the last step of onDestroy, after the static fields are
     * reset.
     */
    public static final MutableStateFlow<Boolean> isCallServiceDestroyed = StateFlowKt.MutableStateFlow(false);

    /**
     * Becomes true at the first onSessionConnected and stays true through later reconnections
     * until resetCallState.
     */
    private static boolean connectedInitially = false;
    private static boolean bluetoothEnabledInBetweenCall = false;
    private static boolean bluetoothPermissionShown = false;
    /**
     * Static copy of callType for readers without the service instance; set on each non-decline
     * start and left as it is by resetCallState.
     */
    private static String oneToOneCallType = AVCallV2Constants.CALL_TYPE_AUDIO;
    /**
     * Toggled by onSpeakerSwitchFromBroadcast: SPEAKER becomes EAR_PIECE, and any other route
     * becomes SPEAKER; resetCallState does not touch it.
     */
    private static AVCallV2Constants.AudioState oneToOneAudioState = AVCallV2Constants.AudioState.EAR_PIECE;
    /**
     * Latest value from recordWmsRtt, sent with each answer request from answerCall and
     * acceptCall; 0 until one is recorded.
     */
    private static long wmsRtt = 0L;
    private static long networkRtt = 0L;

    // ----- this call -----
    public String currentUserId = null;
    /**
     * Non-null from the first normal start until closeCallSession; a further start while it exists
     * still refreshes the static fields, data source and notification but builds no new session.
     */
    public CallSessionModel mCallSessionModel = null;
    public String callType = AVCallV2Constants.CALL_TYPE_AUDIO;
    /**
     * Set only by onVideoSwitchingInitiated; it belongs to this instance, so a new service starts
     * with false.
     */
    public boolean isRemVideoEnabledinAudioCall = false;
    public String clientSupport = null;

    /**
     * Returned to every binding client; getService hands back this instance, so bound screens
     * reach mCallSessionModel directly.
     */
    private final IBinder binder = new LocalBinder();
    /**
     * All CallServiceTaskRunnable tasks are posted here, which lets resetCallServiceTimers drop
     * every pending one with a single call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AVMessageReceiver messageReceiver;
    /**
     * Created together with the session in onStartCommand and passed to it as its EGL context.
     */
    private EglBase eglBase;
    /**
     * Makes closeCallSession run its work at most once per instance, because onDestroy calls it
     * again after the stop it triggers.
     */
    private boolean sessionClosed = false;

    public class LocalBinder extends Binder {
        public CallServiceV2 getService() {
            return CallServiceV2.this;
        }
    }

    // ----- static accessors used from Java and Kotlin -----

    public static void addEventObject(EventObj event) {
        // The lock is the list itself, the same one closeCallSession and resetCallState take.
        synchronized (eventObjectList) {
            eventObjectList.add(event);
        }
    }

    public static boolean isWebSocketConnected(String currentUserId) {
        // No registered handler gives false; otherwise the handler's WMS state for that user
        // decides.
        ZAVCallv2Handler handler = ZAVCallv2Util.getHandler();
        return handler != null && handler.isWMSConnected(currentUserId);
    }

    public static boolean hasConnectedInitially() {
        return connectedInitially;
    }

    public static CallState getCallState() {
        return callState;
    }

    public static String getActiveUserId() {
        return activeUserId;
    }

    public static String getCallId() {
        return callId;
    }

    public static String getOneToOneCallType() {
        return oneToOneCallType;
    }

    public static boolean isLocalVideoEnabledinAudioCall() {
        return isLocalVideoEnabledinAudioCall;
    }

    public static boolean isRemoteVideoEnabledInHandOff() {
        return isRemoteVideoEnabledInHandOff;
    }

    public static boolean isScreenShareEnabled() {
        return isScreenShareEnabled;
    }

    public static boolean isMicEnable() {
        return isMicEnable;
    }

    public static boolean isCamEnable() {
        return isCamEnable;
    }

    public static AVCallV2Constants.AudioState getOnetooneAudioState() {
        return oneToOneAudioState;
    }

    public static void setOnetooneAudioState(AVCallV2Constants.AudioState audioState) {
        oneToOneAudioState = audioState;
    }

    /**
     * Microphone, camera and audio route of the running call, for a group call that takes it over.
     */
    public static JSONObject getOneToOneAVState() {
        JSONObject state = new JSONObject();
        try {
            // The camera counts as on only in a video call or an audio call with local video; an
            // audio call with isCamEnable true but no local video reports false.
            boolean camOn = AVCallV2Constants.CALL_TYPE_VIDEO.equals(oneToOneCallType) || isLocalVideoEnabledinAudioCall
                    ? isCamEnable : false;
            state.put("isMicEnable", isMicEnable);
            state.put("isCamEnable", camOn);
            // The route is sent as the lowercased enum name, for example SPEAKER becomes speaker.
            state.put("audioState", oneToOneAudioState.name().toLowerCase());
        } catch (Exception e) {
            CallLogs.e(activeUserId, "getOneToOneAVState " + e);
        }
        return state;
    }

    /**
     * resetCallState does not reset these Bluetooth flags, so they keep their values into a later
     * call in the same process.
     */
    public static void setBluetoothEnabledInBetweenCall(boolean enabled) {
        bluetoothEnabledInBetweenCall = enabled;
    }

    public static boolean isBluetoothEnabledInBetweenCall() {
        return bluetoothEnabledInBetweenCall;
    }

    public static void setBluetoothPermissionShown(boolean shown) {
        bluetoothPermissionShown = shown;
    }

    public static boolean isBluetoothPermissionShown() {
        return bluetoothPermissionShown;
    }

    // ----- tasks posted by CallServiceTaskRunnable / CallServiceRttHandler -----

    public static void invokeCloseCallSessionLambda(CallServiceV2 service) {
        // Calls closeCallSession directly, which returns at once if the session was already
        // closed.
        service.closeCallSession();
    }

    /**
     * The WMS socket dropped during the call: the session is told to recover through polling and
     * the state shows reconnection until the peer connection reports again.
     */
    public static void onWmsDisconnect2(CallServiceV2 service) {
        CallLogs.d(service.currentUserId, "CallServiceV2 WMS disconnected in state " + callState);
        // Only a connected call with a session reacts; in any other state the disconnect is just
        // logged.
        if (callState == CallState.CONNECTED && service.mCallSessionModel != null) {
            callState = CallState.RECONNECTING;
            service.mCallSessionModel.startFrequentPolling();
            // The broadcast goes out after the state and polling change, so listeners read
            // RECONNECTING.
            service.onCallStateUpdate();
        }
    }

    public static void handleCloseStream(CallServiceV2 service) {
        // Without a session nothing happens: neither the migration flag nor the group call.
        if (service.mCallSessionModel != null) {
            service.mCallSessionModel.closeStream();
            // The stream closes for the call's move into a meeting: the meeting's window takes over.
            isCallMigrated = true;
            // The group call opens only when a handler is registered, while isCallMigrated is set
            // either way.
            if (ZAVCallv2Util.getHandler() != null) {
                ZAVCallv2Util.getHandler().openGroupCall();
            }
        }
    }

    /**
     * A network change while connected starts the session's reconnection path.
     */
    public static void handleNetworkChange(CallServiceV2 service) {
        CallLogs.d(service.currentUserId, "CallServiceV2 network changed in state " + callState);
        // Only the state and a broadcast change here; without a session, or before the call is
        // CONNECTED, the change is only logged.
        if (service.mCallSessionModel != null && callState == CallState.CONNECTED) {
            callState = CallState.TRYING_RECONNECT;
            service.onCallStateUpdate();
        }
    }

    public static void invokeDisposeFactoryLambda(CallServiceV2 service, Intent intent) {
        if (service.mCallSessionModel != null) {
            // A missing intent or a missing extra both mean the camera is disposed too; only an
            // explicit false keeps it.
            boolean disposeCamera = intent == null || intent.getBooleanExtra("disposeCamera", true);
            service.mCallSessionModel.disposeFactory(true, disposeCamera);
        }
    }

    public static void recordWmsRtt(CallServiceV2 service, long value) {
        // The latest value replaces the previous one; it is what the next answer request sends.
        wmsRtt = value;
        CallLogs.d(service.currentUserId, "CallServiceV2 WMS RTT " + value);
    }

    public static void recordWmsRttAlt(CallServiceV2 service, long value) {
        networkRtt = value;
        CallLogs.d(service.currentUserId, "CallServiceV2 network RTT " + value);
    }

    // ----- service lifecycle -----

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        isCallServiceDestroyed.setValue(false);
        // A supervisor job keeps one failed child coroutine from cancelling its siblings, and
        // Dispatchers.getIO() runs them off the main thread.
        ioScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        messageReceiver = new AVMessageReceiver(this);
        // Only local broadcasts with the action av-event reach the receiver; onDestroy unregisters
        // it.
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("av-event"));
        // The call's signalling (pushes and the messaging channel) reaches this call.
        AVCallIncomingMessages.Companion.setCallback(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is ignored; every path returns START_NOT_STICKY, so the system does not
        // recreate the service on its own after killing it.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The decline path sets up no call state: without a session it sends the decline itself
        // and stops the service right away.
        if (intent.getBooleanExtra("decline", false)) {
            // Declined from the incoming call notification.
            String declinedCallId = intent.getStringExtra("callid");
            // The decline request needs the data source, which a service first started through
            // this path has not built yet.
            if (avAPICallDataSource == null) {
                setApiDataSource(intent.getStringExtra("current_userId"));
            }
            if (mCallSessionModel != null) {
                // With a session, closeCallSession sends the decline only if the state is
                // INCOMING_RINGING, then stops the service.
                closeCallSession();
            } else {
                if (declinedCallId != null) {
                    AvApiUtils.Companion.declineCall(intent.getStringExtra("current_userId"), declinedCallId, null);
                }
                ZohoCallsNotificationUtil.INSTANCE.removeIncomingCallNotification(this, intent.getStringExtra("current_userId"));
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        boolean isIncoming = intent.getBooleanExtra("isIncoming", false);
        String type = intent.getStringExtra("calltype");
        String makerId = intent.getStringExtra("makerId");
        String receiverId = intent.getStringExtra("receiverid");
        callType = type != null ? type : AVCallV2Constants.CALL_TYPE_AUDIO;
        oneToOneCallType = callType;
        // An incoming call belongs to the receiver; an outgoing one uses current_userId and falls
        // back to makerId, so an outgoing start without current_userId runs as the maker.
        currentUserId = isIncoming ? receiverId : intent.getStringExtra("current_userId");
        if (currentUserId == null) {
            currentUserId = isIncoming ? receiverId : makerId;
        }
        activeUserId = currentUserId;
        String incomingCallId = intent.getStringExtra("callid");
        // An outgoing start may carry no callid; the static id then keeps its old value until
        // onOfferSdpSuccess or startFreqPolling sets it.
        if (incomingCallId != null) {
            callId = incomingCallId;
        }
        clientSupport = intent.getStringExtra("client_support");
        setApiDataSource(currentUserId);
        // The notification names the other party: the maker for an incoming call, the receiver for
        // an outgoing one.
        startForeground(NOTIFICATION_ID, buildNotification(
                isIncoming ? intent.getStringExtra("makername") : intent.getStringExtra("receivername")));
        // A session is built once per service instance; later starts skip everything below.
        if (mCallSessionModel == null) {
            eglBase = EglBase.create();
            // This service is the session's callback target; incomingCallId may be null for an
            // outgoing call.
            mCallSessionModel = new CallSessionModel(this, getApplicationContext(), eglBase, callType, isIncoming,
                    makerId, intent.getStringExtra("makername"), receiverId, intent.getStringExtra("receivername"),
                    incomingCallId, intent.getStringExtra("icedata"));
            mCallSessionModel.setClientSupport(clientSupport, intent.getStringExtra("reconnection_policy"));
            if (isIncoming) {
                callState = CallState.INCOMING_RINGING;
                // The call rings as the push path rings it: full screen, with Answer and Decline.
                ZohoCallsNotificationUtil.INSTANCE.showICNotificationWithOutStartingForeground(currentUserId, this,
                        callType, intent.getStringExtra("receivername"), receiverId, intent.getStringExtra("makername"),
                        incomingCallId, makerId, intent.getStringExtra("icedata"), intent.getStringExtra("reconnection_policy"),
                        clientSupport, intent.getStringExtra("description_text"));
            } else if (callState == CallState.NONE) {
                callState = CallState.OUTGOING_CALL_INITIATED;
                // The call is announced to the callee; the answer's ICE servers build the
                // connection on the factory made below.
                JSONObject support = new ClientSupport(currentUserId).getClientSupportObj(callType);
                // A null client support object is replaced by an empty one, and isSecretChat
                // defaults to false.
                AvApiUtils.Companion.callInitiateCall(currentUserId, receiverId, callType, mCallSessionModel,
                        support != null ? support : new JSONObject(), intent.getBooleanExtra("isSecretChat", false));
            }
            // Runs for both directions once the state has been set.
            mCallSessionModel.initiazeFactory();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Order matters: the session closes while callState still says whether to decline, cancel
        // or end; resetCallState sets NONE, and closing after it would send no request.
        closeCallSession();
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        }
        // Signalling stops reaching this instance before the static state is cleared.
        AVCallIncomingMessages.Companion.removeCallback();
        resetCallState();
        // Set last, so observers see true only after the session is closed and the static fields
        // are reset.
        isCallServiceDestroyed.setValue(true);
        super.onDestroy();
    }

    private Notification buildNotification(String otherUserName) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the null check avoids recreating one, and
        // IMPORTANCE_LOW makes the notification silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null
                && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(com.zoho.zohocalls.library.R.string.avcall_ongoing_call), NotificationManager.IMPORTANCE_LOW));
        }
        // Any call type other than video is titled as an audio call.
        String title = AVCallV2Constants.CALL_TYPE_VIDEO.equals(callType)
                ? getString(com.zoho.zohocalls.library.R.string.avcall_video_call)
                : getString(com.zoho.zohocalls.library.R.string.avcall_audio_call);
        // setOngoing keeps the user from swiping the notification away while the service runs in
        // the foreground.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(otherUserName)
                .setSmallIcon(android.R.drawable.sym_call_outgoing)
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .build();
    }

    /**
     * Ends the session once: the call is ended on the server (declined while it rings here,
     * cancelled while it rings at the other side), the events gathered during the call are sent,
     * the media are released and the service stops.
     */
    public void closeCallSession() {
        // Second and later calls return at once; the flag is never cleared on this instance.
        if (sessionClosed) {
            return;
        }
        sessionClosed = true;
        CallSessionModel session = mCallSessionModel;
        if (session != null) {
            // The request type follows the state: INCOMING_RINGING sends decline,
            // OUTGOING_CALL_INITIATED or OUTGOING_RINGING sends cancel, and CONNECTED or
            // RECONNECTING sends end.
            if (callState != CallState.CALL_TRANSFERRING && callState != CallState.CALL_HAND_OFF
                    && callState != CallState.NONE) {
                session.endCall(currentUserId, callState == CallState.INCOMING_RINGING ? "decline"
                        : callState == CallState.OUTGOING_CALL_INITIATED || callState == CallState.OUTGOING_RINGING ? "cancel" : "end");
            }
            String endedCallId = session.getCallId();
            ArrayList<EventObj> events;
            synchronized (eventObjectList) {
                // Copying under the lock lets the events be sent from a snapshot while other
                // threads may still add to the list.
                events = new ArrayList<>(eventObjectList);
            }
            // Nothing is sent without a call id or with no events; the last flag is true for a
            // call this user made.
            if (endedCallId != null && !events.isEmpty()) {
                AvApiUtils.Companion.punchEventsOnCallEnd(currentUserId, endedCallId,
                        events, !session.isIncoming());
            }
            // The media are released only after the session's id and direction have been read for
            // the requests above.
            session.disposeFactory(true, true);
            session.closeStream();
        }
        // Cleared even when there was no session, so later callbacks that check for a session do
        // nothing.
        mCallSessionModel = null;
        // stopForeground(true) also removes the notification; stopSelf leads to onDestroy once no
        // client is bound, and its own closeCallSession returns early.
        stopForeground(true);
        stopSelf();
    }

    /** The requests of this call go to the user's server. */
    private static void setApiDataSource(String user) {
        ZAVCallv2Handler handler = ZAVCallv2Util.getHandler();
        // Without a user or a handler the previous data source stays; the app URL is trimmed and
        // gets a trailing slash, so " base " becomes "base/".
        if (user != null && handler != null) {
            avAPICallDataSource = new AVCallAPIDataSource(user, new AVRetrofitBuilder(
                    handler.getAppUrl(user).trim() + "/", handler.getUserAgent(user), true, user));
        }
    }

    /**
     * callId, the state, call flags and events are cleared, but the call type, audio route,
     * Bluetooth flags, names, active user, data source and RTTs keep their values.
     */
    private static void resetCallState() {
        isRunning = false;
        callState = CallState.NONE;
        callId = null;
        startTime = 0L;
        connectedInitially = false;
        isScreenShareEnabled = false;
        isMigrating = false;
        isCallMigrated = false;
        isHandOffCall = false;
        handOffCall = false;
        isRemoteVideoEnabledInHandOff = false;
        isLocalVideoEnabledinAudioCall = false;
        isMicEnable = true;
        isCamEnable = false;
        handOffStats = null;
        synchronized (eventObjectList) {
            eventObjectList.clear();
        }
        if (ioScope != null) {
            // Cancelling stops the scope's running coroutines, and setting it to null leaves no
            // scope for code running after the call.
            CoroutineScopeKt.cancel(ioScope, null);
            ioScope = null;
        }
    }

    private void broadcast(String message) {
        // Every state message goes out as a local av-call-state broadcast carrying the static
        // callId, which can still be null early in an outgoing call.
        Intent intent = new Intent("av-call-state");
        intent.putExtra("message", message);
        intent.putExtra("callid", callId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    // ----- CallSessionModelCallbacks -----

    @Override
    public void answerCall(String description, JSONObject trackId, JSONObject clientSupport, boolean isOfferPreviouslySet) {
        CallSessionModel session = mCallSessionModel;
        // Without a session or a call id the answer is dropped and the state does not change.
        if (session == null || session.getCallId() == null) {
            return;
        }
        callState = CallState.INCOMING_CONNECTING;
        AvApiUtils.Companion.callAnswerCall(currentUserId, session.getCallId(), description, trackId,
                clientSupport, session, isOfferPreviouslySet, wmsRtt);
    }

    @Override
    public void onCallStateUpdate() {
        broadcast("callStateUpdate");
    }

    @Override
    public void onReconnectStarted() {
        callState = CallState.RECONNECTING;
        broadcast("reconnecting");
    }

    @Override
    public void onSessionCreated() {
        broadcast("sessionCreated");
    }

    @Override
    public void onSessionConnected() {
        connectedInitially = true;
        callState = CallState.CONNECTED;
        // Reconnections call this again, but only the first connection sets the start time.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        broadcast("sessionConnected");
    }

    @Override
    public void onIceConnectionChecking(long time) {
        CallLogs.d(currentUserId, "CallServiceV2 ICE checking at " + time);
    }

    @Override
    public void factoryInitialized() {
        broadcast("factoryInitialized");
    }

    @Override
    public void onCalleeAnswered() {
        callState = CallState.OUTGOING_CALL_CONNECTING;
        broadcast("calleeAnswered");
    }

    /**
     * The call was answered on another device of this user, so this device leaves it.
     */
    @Override
    public void onCloseOtherAnswered() {
        // NONE is set before the posted task runs, so a later closeCallSession sends no end
        // request from this device.
        callState = CallState.NONE;
        mainHandler.post(new CallServiceTaskRunnable(this, 0));
    }

    @Override
    public Boolean isCallScreenActive() {
        // True only while the service runs, a handler exists, and that handler reports the app in
        // the foreground.
        return isRunning && ZAVCallv2Util.getHandler() != null && ZAVCallv2Util.getHandler().isAppInForeground();
    }

    @Override
    public void openScreenShareView() {
        isScreenShareEnabled = true;
        broadcast("openScreenShare");
    }

    @Override
    public void removeScreenShareView() {
        isScreenShareEnabled = false;
        broadcast("removeScreenShare");
    }

    @Override
    public void firstScreenShareFrameReceived() {
        broadcast("firstScreenShareFrame");
    }

    @Override
    public void onTimeUpdate(long time) {
        // Sent with the elapsed time and, unlike the other state broadcasts, without the call id.
        Intent intent = new Intent("av-call-state");
        intent.putExtra("message", "timeUpdate");
        intent.putExtra("time", time);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCallAlreadyEnded() {
        // Posted like the other ending callbacks; the state is left as it is, unlike in
        // onCloseOtherAnswered.
        mainHandler.post(new CallServiceTaskRunnable(this, 0));
    }

    @Override
    public void onVideoSwitchingInitiated() {
        isRemVideoEnabledinAudioCall = true;
        broadcast("videoSwitching");
    }

    @Override
    public void onVideoTrackAdded() {
        broadcast("videoTrackAdded");
    }

    @Override
    public void onScreenShareTrackAdded() {
        broadcast("screenShareTrackAdded");
    }

    @Override
    public void onCamSwitch(boolean isFrontCam, boolean isCamEnabled) {
        // Which camera faces which way is not stored; only the enabled flag is.
        isCamEnable = isCamEnabled;
        broadcast("camSwitch");
    }

    @Override
    public void onDeviceError() {
        CallLogs.e(currentUserId, "CallServiceV2 media device error, ending call");
        mainHandler.post(new CallServiceTaskRunnable(this, 0));
    }

    @Override
    public void startFreqPolling(String call_id) {
        // The id is stored even when there is no session to poll with.
        callId = call_id;
        if (mCallSessionModel != null) {
            mCallSessionModel.startFrequentPolling();
        }
    }

    @Override
    public void onOfferSdpSuccess(long timeTaken, String call_id) {
        // With the call id known and the state OUTGOING_RINGING, closing the call from now on
        // sends cancel.
        callId = call_id;
        callState = CallState.OUTGOING_RINGING;
        broadcast("outgoingRinging");
    }

    @Override
    public void onAnswerCallFailed(String errorMsg) {
        CallLogs.e(currentUserId, "CallServiceV2 answer failed " + errorMsg);
        mainHandler.post(new CallServiceTaskRunnable(this, 0));
    }

    @Override
    public void onReconnectionTimeout() {
        CallLogs.d(currentUserId, "CallServiceV2 reconnection timed out");
        mainHandler.post(new CallServiceTaskRunnable(this, 0));
    }

    @Override
    public void remoteStreamReceived(boolean isRemoteStreamComing) {
        broadcast(isRemoteStreamComing ? "remoteStreamReceived" : "remoteStreamStopped");
    }

    @Override
    public void resetCallServiceTimers() {
        // Removes every pending task on the main handler, including ending tasks already posted.
        mainHandler.removeCallbacksAndMessages(null);
    }

    // ----- AVBroadcastListener -----

    @Override
    public void onAnswerFromBroadcast(String callid) {
        // Broadcasts for another call id are ignored; callid must not be null, since equals is
        // called on it.
        if (mCallSessionModel != null && callid.equals(mCallSessionModel.getCallId())) {
            acceptCall();
        }
    }

    /**
     * Answers the ringing incoming call. The server replies with the caller's offer, the session
     * makes the answer from it and {@link #answerCall} sends that answer.
     */
    public void acceptCall() {
        CallSessionModel session = mCallSessionModel;
        // Acts only in INCOMING_RINGING, so a repeated answer tap does nothing once the state has
        // moved to INCOMING_CONNECTING.
        if (session == null || session.getCallId() == null || callState != CallState.INCOMING_RINGING) {
            return;
        }
        callState = CallState.INCOMING_CONNECTING;
        ZohoCallsNotificationUtil.INSTANCE.removeIncomingCallNotification(this, currentUserId);
        // No description, track or support is sent yet and isOfferPreviouslySet is false; the SDP
        // answer follows later through answerCall.
        AvApiUtils.Companion.callAnswerCall(currentUserId, session.getCallId(), null, null, null, session, false, wmsRtt);
        broadcast("answering");
    }

    @Override
    public void onEndCallfromBroadCast(String callid) {
        // Closes whatever session is active; the broadcast's call id is not compared.
        closeCallSession();
    }

    @Override
    public void onCallAlreadyEnded(String endedCallId) {
        // A null id also closes the current call, and another call's id is ignored; if the static
        // callId is still null, only a null id closes.
        if (endedCallId == null || endedCallId.equals(callId)) {
            closeCallSession();
        }
    }

    @Override
    public void onSpeakerSwitchFromBroadcast() {
        // Only the stored route flips and listeners are told; the audio output itself is not
        // switched here.
        oneToOneAudioState = oneToOneAudioState == AVCallV2Constants.AudioState.SPEAKER
                ? AVCallV2Constants.AudioState.EAR_PIECE : AVCallV2Constants.AudioState.SPEAKER;
        broadcast("speakerSwitch");
    }

    @Override
    public void onNewCall() {
        // A second call while this one runs is only logged; the running call is untouched.
        CallLogs.d(currentUserId, "CallServiceV2 new incoming call while busy in state " + callState);
    }

    @Override
    public void onCloseStream() {
        mainHandler.post(new CallServiceTaskRunnable(this, 2));
    }

    // ----- AVIncomingMsgCallbacks: the call's signalling -----

    @Override
    public String receiverName() {
        return calleeName;
    }

    @Override
    public String makerName() {
        return callerName;
    }

    /**
     * A signalling message for this call: the callee's answer goes to the session; the call
     * ended, declined, cancelled or missed at the other side closes it here too.
     */
    @Override
    public void onMessage(String currentUser, JSONObject obj, boolean isFreqPolling, int freqPollSeqNo) {
        JSONObject message = obj != null ? obj.optJSONObject("message") : null;
        CallSessionModel session = mCallSessionModel;
        // Messages without an inner message object, without a session, or for another call are
        // dropped.
        if (message == null || session == null || !message.optString("call_id").equals(session.getCallId())) {
            return;
        }
        // The action comes from the outer object and the call id from the inner message; the
        // polling flag and sequence number are not used here.
        switch (obj.optString("ACTION")) {
            case "CALL_ANSWERED":
                session.onCallAnswered(message);
                break;
            case "CALL_END":
            case "CALL_DECLINED":
            case "CALL_CANCELED":
            case "CALL_MISSED":
                // All four end actions take the same path as onCallAlreadyEnded from the session.
                onCallAlreadyEnded();
                break;
            default:
                break;
        }
    }

    @Override
    public void onWmsConnect(String userID) {
    }

    @Override
    public void onWMSReconnect(String userID) {
    }

    @Override
    public void onWMSNetworkup(String userID) {
    }

    @Override
    public void onWmsDisconnect(String userID) {
    }

    @Override
    public void updateCallReceivedRTT(String currentUser, String callId, long timeTaken) {
    }
}
