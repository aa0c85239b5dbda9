/*
 * Runs a host's one-way live video broadcast as an Android service: it captures camera and
 * microphone through WebRTC, negotiates one outgoing peer connection through server tasks and push
 * messages, and reports progress to a bound UI listener. The expected order is init (EGL, factory,
 * renderer, tracks), then createBroadcast. A "handlePrimeTimeStart" push then supplies TURN
 * details and the bid, createOffer builds the connection, the first ICE candidate sends the offer,
 * later candidates are batched, and a "handleAnswerSDP" push applies the answer. When ICE
 * connects, showLive marks the session live, posts the foreground notification, sends invitations
 * and starts a one-second stats timer. Drops and camera loss move the static connectedstate to
 * DISCONNECTED or PAUSED, from which scheduleReconnection makes up to three ICE-restart attempts;
 * a pause ends the broadcast after a minute, and endBroadcast acts once per instance before
 * stopping the service.
 */
package com.zoho.chat.video.primetime;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Formatter;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.CreateBroadcastTask;
import com.zoho.cliq.chatclient.remote.tasks.EndBroadcastTask;
import com.zoho.cliq.chatclient.remote.tasks.GetPrimeTimeDetailsTask;
import com.zoho.cliq.chatclient.remote.tasks.JoinBroadcast;
import com.zoho.cliq.chatclient.remote.tasks.SendInvitationTask;
import com.zoho.cliq.chatclient.remote.tasks.SendOfferTask;
import com.zoho.cliq.chatclient.remote.tasks.SendPrimeTimeStats;
import com.zoho.cliq.chatclient.remote.tasks.UpdateIceCandidateTask;
import com.zoho.cliq.chatclient.remote.tasks.UpdatePrimeTimeStatusTask;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Capturer;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.voiceengine.WebRtcAudioManager;

public class PrimeTimeStreamingService extends Service {
    /**
     * Lookup table filled by the static block: keys 0, 1, 2 and 3 map to 90, 0, 270 and 180
     * degrees.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray(4);
    public static final String VIDEO_TRACK_ID = "video_id";
    public static final String AUDIO_TRACK_ID = "audio_id";

    /**
     * Holds the one pending reconnection task; schedule cancels and replaces it before arming a
     * new one, and onDestroy cancels it.
     */
    private static Timer reconnectionTimer;
    public static final String LOCAL_MEDIA_STREAM_ID = "local_media_stream_id";
    /**
     * Identifier used to obtain from offer or answer {@link IceCandidate} candidate string property.
     */
    public static final String CANDIDATE = "candidate";

    /**
     * Identifier used to obtain from offer or answer {@link IceCandidate} sdpMid.
     */
    public static final String CANDIDATE_MID = "sdpMid";

    /**
     * Identifier used to obtain from offer or answer {@link IceCandidate} sdpMLineIndex.
     */
    public static final String CANDIDATE_LINE_INDEX = "sdpMLineIndex";
    

    /**
     * Returned by onBind so a client bound in the same process can reach this instance through
     * getServiceInstance and call its public methods directly.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * JSON array of candidate strings gathered after the first candidate; null while nothing is
     * waiting, and set back to null after each flush and by release.
     */
    private JSONArray candidatelist;

    private String backCamName;
    private String frontCamName;

    /**
     * Static so getState can report it without an instance; CONNECTING is first set by
     * createBroadcast, and onDestroy resets it to null after telling the logger whether it was
     * still null.
     */
    private static State connectedstate = null;

    /**
     * CONNECTING while an offer is pending, CONNECTED once showLive runs, DISCONNECTED after ICE
     * or server failures, PAUSED while the host has paused the stream.
     */
    public enum State {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        PAUSED
    }

    /**
     * Banner kinds passed to the listener's showInfo and hideInfo; each one the service shows is
     * hidden again by a later state change or reconnection.
     */
    public enum InfoType{
        INFO_NOINTERNET,
        INFO_SLOWINTERNET,
        INFO_SERVERERROR,
        INFO_PAUSED,
        INFO_RETRY,
        INFO_RESUME
    }

    /**
     * Created once by init and added to every peer connection that createPeerConnection builds;
     * checkCameraConnection disposes the video track and replaces it with a fresh one.
     */
    public VideoTrack localVideoTrack = null;
    public AudioTrack localAudioTrack = null;
    static {

        ORIENTATIONS.append(0, 90);
        ORIENTATIONS.append(1, 0);
        ORIENTATIONS.append(2, 270);
        ORIENTATIONS.append(3, 180);
    }
    /**
     * Set from the start push and used by createOffer and the candidate upload; onStartCommand can
     * set it too when rejoining an active broadcast.
     */
    public String creator = null;
    /**
     * TURN server URLs, user name and credential from the start push; createOffer builds the ICE
     * server from them, and clearVariables nulls them.
     */
    public ArrayList turnurl;
    public String username = null;

    public String credential = null;
    /**
     * Set by the camera events handler on disconnect and consumed by checkCameraConnection, which
     * rebuilds the video chain only while it is true.
     */
    private boolean camDisconnected;
    /**
     * One observer pair shared by every peer connection this service creates, so callbacks from a
     * reconnected connection reach the same handlers.
     */
    private PcObserver pcObserver = new PcObserver();
    private SDPObserver sdpobserver = new SDPObserver();
    private PeerConnection peerConnection = null;

    private CliqUser cliqUser;
    private PeerConnectionFactory peerConnectionFactory;
    private VideoSource videoSource;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private EglBase rootEglBase;
    private Bundle bundle;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Comma-separated "address:port" entries built alongside candidatelist, one per batched
     * candidate.
     */
    private String ipaddresslist = null;
    /**
     * True until the first candidate of the current offer arrives; createOffer and release set it
     * back so each new offer is sent with its own first candidate.
     */
    private boolean isfirstcandidate = true;
    /**
     * Delayed candidate flush posted by sendIceCandidate(CliqUser); removed when ICE reaches
     * CONNECTED, COMPLETED or FAILED.
     */
    private Runnable icecandidaterunnable = null;
    /**
     * Bound to the looper of the thread that builds the service, so the pause timeout and the
     * candidate flush run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Passed to each new peer connection; createOffer appends the TURN server and release clears
     * the list, so a reconnection, which runs release first, again holds one server.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    private ConnectivityManager connectivityManager;
    /**
     * Delay in milliseconds between scheduleReconnection and the timer task that rebuilds the
     * connection.
     */
    private long rectime = 5000;
    /**
     * Last ICE state seen by PcObserver; the network receiver skips the server check only when
     * this is CONNECTED and connectedstate is CONNECTED.
     */
    private PeerConnection.IceConnectionState iceConnectionState;
    private String ptstreamingtitle = null;
    /**
     * Viewer count from pushes or server details, passed to showLiveCallback and
     * onViewersCountChangeCallback.
     */
    public int livecount = 0;
    /**
     * False until the first showLive; after that a "streamCreation" push no longer sends
     * invitations.
     */
    private boolean isreconnect = false;
    private SurfaceViewRenderer primeTimeRenderer;
    /**
     * True while offers and candidates belong to a reconnection and passed to the server tasks;
     * schedule sets it, createBroadcast and clearVariables clear it.
     */
    private boolean icerestart = false;
    private String chid = null;

    private PrimeTimeBroadcast broadcastlistener = null;
    /**
     * Static so the static onLogout can end the broadcast without an instance; pushes carrying a
     * different bid are ignored while this is set.
     */
    public static String bid = null;
    /**
     * Single thread, so each stats collection and each 30-tick upload runs one at a time in
     * submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean isfrontfacing = true;
    /**
     * Previous and current bytesSent and timestamp of the succeeded candidate pair; the difference
     * between one-second samples gives the upload bandwidth.
     */
    private long bytesSentPrev;
    private long bytesSentNow;
    private long timestampUsPrev = 0;
    private long timestampUsNow = 0;
    /**
     * Reconnection attempts since the last ICE CONNECTED; at three, scheduleReconnection ends the
     * broadcast instead of retrying.
     */
    private int connectionRetries = 0;
    private MediaConstraints videoConstraints = new MediaConstraints();
    private MediaConstraints audioConstraints = new MediaConstraints();
    /**
     * Zero until the first showLive; it also serves as the "has gone live" marker and feeds the
     * notification chronometer.
     */
    private long startTime = 0;

    /**
     * Callbacks into the UI that owns the renderer; every call site except a few checks that the
     * listener is set.
     */
    public interface PrimeTimeBroadcast {
        public void hideInfo(InfoType infoType);
        public void showInfo(InfoType infoType);
        public void resetPrimeTimeBtnCallback();
        public void showLiveCallback(int livecount,long starttime);
        public void endPrimeTime();
        public void onViewersCountChangeCallback(int viewerscount);
        void onVideoResolutionChanged(int videoWidth, int videoHeight, int rotation);
        void resumeRendering();
    }
    /**
     * Gives a bound client the running instance itself rather than a proxy.
     */
    public class LocalBinder extends Binder {
        public PrimeTimeStreamingService getServiceInstance() {
            return PrimeTimeStreamingService.this;

        }
    }

    /**
     * Makes endBroadcast run once per service instance; it is never reset, so later calls,
     * including the one in onDestroy, return at once.
     */
    private boolean endBroadcastCalled = false;

    /**
     * Armed by pauseBroadcast for 60 seconds; it removes any other posted copy of itself and ends
     * the broadcast on the server only if the state is still PAUSED.
     */
    private Runnable pauseBroadcastRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(pauseBroadcastRunnable);
            PTLogger.d("SVC RUN EXEC pauseBroadcastRunnable");
            if(connectedstate == State.PAUSED) {
                endBroadcast(cliqUser,true);
            }
        }
    };

    /**
     * Registered under "primetime" by createBroadcast; handles signalling pushes, viewer counts
     * and end actions, and swallows every exception into the log.
     */
    private BroadcastReceiver primetimereceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                // A push carrying a bid is dropped when this service already has a different bid;
                // pushes without a bid, or before a bid is known, pass through.
                if(bundle.containsKey("bid")&&bid!=null&&!bundle.getString("bid").equals(bid)){
                    return;
                }
                if(bundle.containsKey("message")) {
                    String message = bundle.getString("message");
                    PTLogger.d("SVC WMS - message : "+message);
                    // The start push must be for this service's chat; it supplies the TURN details
                    // and the bid that every later server task uses.
                    if (message != null && message.equalsIgnoreCase("handlePrimeTimeStart") && chid.equalsIgnoreCase(bundle.get("chid").toString())) {

                        turnurl = bundle.getParcelableArrayList("turnurl");
                        credential = bundle.getString("credential");
                        username = bundle.getString("username");
                        bid = bundle.getString("bid");

                        creator = bundle.getString("creator");

                        // Must follow the assignments above, because createOffer builds the ICE
                        // server from turnurl, username and credential.
                        createOffer();
                    } else if (message != null && message.equalsIgnoreCase("handleAnswerSDP")) {
                        ArrayList iceCandidates = bundle.getParcelableArrayList("ice_candidate");
                        String sdpanswerstr = bundle.getString("sdp");
                        // The answer is set before the remote candidates are added, since
                        // candidates are tied to the remote description.
                        peerConnection.setRemoteDescription(sdpobserver, new SessionDescription(SessionDescription.Type.ANSWER, sdpanswerstr));
                        for (Hashtable hashtable : (ArrayList<Hashtable>) iceCandidates) {
                            // Each candidate arrives as a Hashtable keyed by mid, line index and
                            // candidate string, converted through ZCUtil.
                            IceCandidate iceCandidate = new IceCandidate(ZCUtil.getString(hashtable.get("sdpMid")), ZCUtil.getInteger(hashtable.get(CANDIDATE_LINE_INDEX)), ZCUtil.getString(hashtable.get(CANDIDATE)));
                            peerConnection.addIceCandidate(iceCandidate);
                        }
                    }else if (message != null && message.equalsIgnoreCase("streamCreation")) {
                        String nbid = bundle.getString("bid");
                        String nchid = bundle.getString("chid");
                        // Invitations go out only for the current bid and chat and only before the
                        // first showLive, since showLive sends them itself on the first connect.
                        if(nbid != null && nbid.equalsIgnoreCase(bid) &&
                                nchid != null && nchid.equalsIgnoreCase(chid) && !isreconnect){
                            sendInvite(cliqUser);
                        }
                    }
                }else if(bundle.containsKey("viewersCount")) {
                    PTLogger.d("SVC WMS - message :  updateAssemblyParticipantCount");
                    // A viewer-count push replaces livecount outright.
                    livecount = bundle.getInt("viewersCount");
                    if(broadcastlistener!=null){
                        broadcastlistener.onViewersCountChangeCallback(livecount);
                    }
                }else if(bundle.containsKey("action")){
                    // "end" and "logout" stop the service without a server end call, since the
                    // server side is already ending it.
                    if(bundle.get("action").equals("end")||bundle.get("action").equals("logout")){
                        PTLogger.d("SVC WMS - action : "+bundle.get("action"));
                        endBroadcast(cliqUser,false);
                    }
                    // A deleted chat ends the broadcast and tells the server, but only when the
                    // deleted chat is this service's chat.
                    if(bundle.get("action").equals("chatdeleted")){
                        if(bundle.getString("chid").equalsIgnoreCase(chid)) {
                            PTLogger.d("SVC WMS - action : " + bundle.get("action"));
                            endBroadcast(cliqUser, true);
                        }
                    }
                }

            }catch (Exception e){
              Log.getStackTraceString(e);
              PTLogger.e("SVC WMS - error : "+e.toString());
            }
        }
    };
    /**
     * Consecutive one-second samples below 200 kbps; the slow banner appears when it reaches 10
     * and is hidden when a streak of 10 or more breaks.
     */
    private int lowBandwidthSampleCount = 0;
    /**
     * Stats ticks since startStatsTimer; every multiple of 30 triggers an upload.
     */
    int count = 0;
    /**
     * Per-tick stats keyed by the millisecond time of collection; swapped for a new object under
     * statsLock at each upload.
     */
    JSONObject statsobject = new JSONObject();
    /**
     * Last network type and private and public addresses compared in getStats, so the network
     * details are sent only when one of them changes.
     */
    private String networktype = "";
    private String mPrivateip = "";
    private String mPublicip = "";
    /**
     * Fires every second while live; startStatsTimer replaces it and cancelStatsTimer stops it.
     */
    private Timer statsTimer;
    /**
     * Handler that onCreate displaced on its thread, put back by onDestroy.
     */
    private Thread.UncaughtExceptionHandler replacedExceptionHandler;
    /**
     * Guards statsobject between the stats callback that adds to it and the upload code that swaps
     * it out.
     */
    private final Object statsLock = new Object();
    /**
     * Static view of the broadcast state for code without a bound instance; null when no broadcast
     * state is set.
     */
    public static State getState() {
        return connectedstate;
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        PTLogger.d("SVC onBind");
        return mBinder;
    }

    public void onCreate() {
        PTLogger.d("SVC onCreate");
        super.onCreate();
        // An uncaught exception on this thread ends the broadcast on the server and closes the UI, then goes on to
        // the handler this one replaced.
        Thread.UncaughtExceptionHandler replaced = Thread.currentThread().getUncaughtExceptionHandler();
        replacedExceptionHandler = replaced;
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> {
            try {
                PTLogger.e("SVC uncaught exception - error : "+e.toString());
                Log.getStackTraceString(e);
                endBroadcast(cliqUser,true);
                broadcastlistener.endPrimeTime();
            } finally {
                replaced.uncaughtException(t, e);
            }
        });
        // Used only for the wifi and mobile flags written to the log.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // The check keeps onCreate from registering a second receiver; onDestroy unregisters
            // it and clears the field.
            if (networkChangeReceiver == null) {
                networkChangeReceiver = new NetworkChangeReceiver();
                IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(networkChangeReceiver, filter);
            }
        }catch (Exception e){
            PTLogger.e("SVC Register network change receiver - error : "+e.toString());
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reads the chat id and user from the start intent; intents marked "is_active" rejoin an
     * existing broadcast with the bid and creator they carry.
     */
    public int onStartCommand(Intent intent, int flags, int startId){
        try {
            PTLogger.d("SVC onStartCommand");
            bundle = intent.getExtras();
            if (bundle != null) {
                chid = bundle.getString("chid");
            }
            if (bundle != null && bundle.containsKey("currentuser")) {
                cliqUser = CommonUtil.getCurrentUser(PrimeTimeStreamingService.this, bundle.getString("currentuser"));
            }
            // Rejoining sets the static bid, so pushes for other broadcasts are filtered from then
            // on.
            if(bundle.containsKey("is_active")){
                bid = bundle.getString("bid");
                creator = bundle.getString("creator");
                joinBroadcast(cliqUser);
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
            PTLogger.e("SVC onStartCommand - error : "+e.toString());
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }
    /**
     * Must be called before createBroadcast: it creates the EGL context, the factory, the renderer
     * binding and both local tracks that createPeerConnection later adds.
     */
    public void init(Activity activity, SurfaceViewRenderer temprenderer) {
        PTLogger.d("SVC init");
        try {
            primeTimeRenderer = temprenderer;
            // The EGL context must exist first, because the encoder and decoder factories, the
            // renderer and the capture surface all share it.
            rootEglBase = EglBase.create();
            // Global WebRTC setup must run before createFactory builds the factory; the field
            // trial pairs with the Intel VP8 flag given to the encoder factory.
            PeerConnectionFactory.InitializationOptions initializationOptions =
                    PeerConnectionFactory.InitializationOptions.builder(getApplicationContext())
                            .setEnableInternalTracer(true)
                            .setFieldTrials("WebRTC-IntelVP8/Enabled/")
                            .createInitializationOptions();
            PeerConnectionFactory.initialize(initializationOptions);
            createFactory(activity);
            // The renderer is bound to the shared EGL context before createVideoTrack adds it as a
            // sink; resolution changes are passed to the listener.
            primeTimeRenderer.init(rootEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {

                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    PTLogger.d("SVC init renderer onFrameResolutionChanged");
                    if(broadcastlistener!=null){
                        broadcastlistener.onVideoResolutionChanged(videoWidth, videoHeight, rotation);
                    }
                }
            });
            // setConstraints fills audioConstraints before createAudioTrack reads them.
            setConstraints();
            createAudioTrack();
            createVideoTrack(activity);
        }catch (Exception e){
            PTLogger.e("SVC init error - "+e.toString());
            Log.getStackTraceString(e);
        }
    }
    /**
     * Walks every network interface and returns the first non-loopback address found, or the
     * initial empty string when there is none or the walk throws SocketException.
     */
    public String getLocalIpAddress() {
        String ipaddress = "" ;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // The address's hashCode is passed to Formatter.formatIpAddress, which
                        // prints an int as four dotted bytes.
                        return Formatter.formatIpAddress(inetAddress.hashCode());
                    }
                }
            }
        } catch (SocketException ex) {

        }
        return ipaddress;
    }

    /**
     * Wifi takes precedence: "wifi" if it is connected or connecting, else "mobile_network" for a
     * mobile link, else "no_network".
     */
    public String getNetworkType() {
        String networkType ;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInf = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInf = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(wifiInf.isConnectedOrConnecting()){
            networkType = "wifi" ;
        }else if(mobileInf != null && mobileInf.isConnectedOrConnecting()){
            networkType = "mobile_network" ;
        }else{
            networkType = "no_network" ;
        }
        return networkType ;
    }

    /**
     * Collects one stats report, turns its entries into a flat JSON sample stored under the
     * current time, and sends network details once when the route changes; it returns at once when
     * there is no peer connection.
     */
    private void getStats(CliqUser cliqUser){
        if(peerConnection==null){
            return;
        }
        // The report is delivered asynchronously to this callback, so the work below happens after
        // getStats has returned.
        peerConnection.getStats(new RTCStatsCollectorCallback() {
            @Override
            public void onStatsDelivered(RTCStatsReport rtcStatsReport) {
                String localCandidateId = "";
                JSONObject obj = new JSONObject();
                for (RTCStats stats : rtcStatsReport.getStatsMap().values()) {

                    // Inbound entries are matched by substring of the stats id; every member name
                    // containing "packetsLost" writes the same JSON key, so the last one wins.
                    if (stats.getId().contains("RTCInboundRTPAudioStream")) {
                        try {
                            Set<String> keys = stats.getMembers().keySet();
                            for (String s2 : keys) {
                                if (s2.contains("packetsLost")) {
                                    obj.put("recvaudiopacketlost",stats.getMembers().get("packetsLost"));
                                }
                            }
                        }catch (JSONException e){
                            PTLogger.e("SVC getStats error - "+e.toString());
                            e.toString();
                        }
                    }else if(stats.getId().contains("RTCInboundRTPVideoStream")){
                        try {
                            Set<String> keys = stats.getMembers().keySet();
                            for (String s2 : keys) {
                                if (s2.contains("pliCount")) {
                                    obj.put("videoplissent",stats.getMembers().get("pliCount"));
                                }if (s2.contains("nackCount")) {
                                    obj.put("videonackssent",stats.getMembers().get("nackCount"));
                                }
                                if (s2.contains("packetsLost")) {
                                    obj.put("recvvideopacketlost",stats.getMembers().get("packetsLost"));
                                }
                            }
                        }catch (JSONException e){
                            PTLogger.e("SVC getStats error - "+e.toString());
                            e.toString();
                        }

                    }else if(stats.getId().contains("RTCOutboundRTPVideoStream")){
                        try {
                            Set<String> keys = stats.getMembers().keySet();
                            for (String s2 : keys) {
                                if (s2.equals("pliCount")) {
                                    obj.put("videoplisrecv",stats.getMembers().get("pliCount"));
                                }if (s2.equals("nackCount")) {
                                    obj.put("videonacksrecv",stats.getMembers().get("nackCount"));
                                }
                            }
                        }catch (JSONException e){
                            PTLogger.e("SVC getStats error - "+e.toString());
                            e.toString();
                        }

                    }else if(stats.getId().contains("RTCIceCandidatePair")) {

                        try {
                            Set<String> keys = stats.getMembers().keySet();
                            for (String s2 : keys) {
                                if (s2.contains("state")) {
                                    // Only the succeeded candidate pair carries the stats of the route in use
                                    if (stats.getMembers().get(s2).equals("succeeded")) {
                                        Set<String> keys2 = stats.getMembers().keySet();

                                        for (String s3 : keys2) {
                                            if (s3.equals("bytesSent")) {
                                                obj.put("bytessent",stats.getMembers().get("bytesSent"));
                                            }
                                            if (s3.equals("bytesReceived")) {
                                                obj.put("bytesreceived",stats.getMembers().get("bytesReceived"));
                                            }
                                            if (s3.equals("availableOutgoingBitrate")) {
                                                obj.put("availablebitrate",stats.getMembers().get("availableOutgoingBitrate"));
                                            }
                                            if (s3.equals("availableIncomingBitrate")) {
                                                obj.put("recvbitrate",stats.getMembers().get("availableIncomingBitrate"));
                                            }
                                            if (s3.equals("totalRoundTripTime")) {
                                                obj.put("totalrtt",stats.getMembers().get("totalRoundTripTime"));
                                            }
                                            if (s3.equals("currentRoundTripTime")) {
                                                obj.put("rtt",stats.getMembers().get("currentRoundTripTime"));
                                            }
                                        }
                                        // Remembered so the loop after this one can find the local
                                        // candidate and read its address.
                                        localCandidateId = (String) stats.getMembers().get("localCandidateId");

                                    }
                                }
                            }
                            // Pairs in any other state are skipped before the bandwidth math,
                            // which would otherwise mix byte counts from unused pairs.
                            if (!"succeeded".equals(stats.getMembers().get("state"))) {
                                continue;
                            }
                            // The first succeeded sample only seeds both prev and now, so
                            // bandwidth is first computed one tick later.
                            if(timestampUsPrev == 0){
                                timestampUsPrev = (long) stats.getTimestampUs();
                                timestampUsNow = (long) stats.getTimestampUs();
                                bytesSentNow = ((BigInteger)stats.getMembers().get("bytesSent")).longValue();
                                bytesSentPrev = ((BigInteger)stats.getMembers().get("bytesSent")).longValue();
                            }else {
                                // Shifts the last reading to prev before storing the new one,
                                // giving a difference over one timer period.
                                timestampUsPrev = timestampUsNow;
                                bytesSentPrev = bytesSentNow;

                                timestampUsNow = (long) stats.getTimestampUs();
                                bytesSentNow = ((BigInteger)stats.getMembers().get("bytesSent")).longValue();

                                // A zero byte count on either side skips the rate and counts as a
                                // break in the slow streak.
                                if(bytesSentNow != 0 && bytesSentPrev != 0) {
                                    // toSeconds truncates: with bytesSent going from 2,000,000 to
                                    // 2,050,000 over 1,000,000 µs, time is 1 and the rate is
                                    // 50,000 × 8 = 400,000 b/s; a gap under one second gives 0 and
                                    // the raw bit count is used.
                                    double time = TimeUnit.MICROSECONDS.toSeconds(timestampUsNow - timestampUsPrev);
                                    double avgbandwidth = (bytesSentNow - bytesSentPrev) * 8;
                                    if (time > 0) {
                                        avgbandwidth = avgbandwidth / time;
                                    } else {
                                        avgbandwidth = avgbandwidth / 1;
                                    }

                                    // 400,000 b/s becomes 400 kbps here; 20,000 bytes in the same
                                    // second would give 160 kbps, below the 200 threshold.
                                    double bandwidthKbps = avgbandwidth / 1000;
                                    // Logs the rate against whole seconds since the broadcast went
                                    // live.
                                    PTLogger.addBandwidth(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()-startTime),bandwidthKbps);

                                    if (bandwidthKbps < 200) {
                                        lowBandwidthSampleCount++;
                                        // Equality rather than a lower bound shows the slow banner
                                        // once per streak, on the tenth consecutive low sample.
                                        if (lowBandwidthSampleCount == 10) {
                                            broadcastlistener.showInfo(InfoType.INFO_SLOWINTERNET);
                                            PTLogger.d("SVC INT - available : true, slow : true, wifi : " + connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));

                                        }
                                    } else {
                                        // A count above 9 means the banner was shown in this
                                        // streak, so it is hidden, along with the no-internet
                                        // banner when the network is up.
                                        if (lowBandwidthSampleCount > 9) {
                                            PTLogger.d("SVC INT - available : true, slow : false, wifi : " + connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));
                                            if (broadcastlistener != null) {
                                                broadcastlistener.hideInfo(InfoType.INFO_SLOWINTERNET);
                                                if (ChatServiceUtil.isNetworkAvailable()) {
                                                    broadcastlistener.hideInfo(InfoType.INFO_NOINTERNET);
                                                }
                                            }
                                        }
                                        lowBandwidthSampleCount = 0;
                                    }
                                }else {
                                    if (lowBandwidthSampleCount > 9) {
                                        if (broadcastlistener != null) {
                                            broadcastlistener.hideInfo(InfoType.INFO_SLOWINTERNET);
                                            if (ChatServiceUtil.isNetworkAvailable()) {
                                                broadcastlistener.hideInfo(InfoType.INFO_NOINTERNET);
                                            }
                                        }
                                    }
                                    lowBandwidthSampleCount = 0;
                                }
                            }
                        }catch (Exception e){
                            PTLogger.e("SVC getStats error - "+e.toString());
                            e.toString();
                        }
                    }
                }
                // Looks up the local candidate of the succeeded pair by id to read its address as
                // the public address.
                try {
                    String ip = "";
                    Iterator<RTCStats> iterator = rtcStatsReport.getStatsMap().values().iterator();

                    while (iterator.hasNext()) {
                        RTCStats obj_stats = iterator.next();
                        // Matched by substring; when no succeeded pair was found localCandidateId
                        // is empty, which every id contains, so the last entry with an "ip" member
                        // is used.
                        if (obj_stats.getId().contains(localCandidateId)) {
                            if (obj_stats.getMembers().containsKey("ip")) {
                                ip = (String) obj_stats.getMembers().get("ip");
                            }
                        }
                    }
                    String networktype = getNetworkType();
                    String privateip = getLocalIpAddress();
                    // An empty branch leaves everything as it is when none of the three values
                    // changed since the last send.
                    if (mPrivateip.equals(privateip)&&networktype.equals(PrimeTimeStreamingService.this.networktype)&&ip.equals(mPublicip)){

                    } else {
                        // The cached values are updated even when the type is "no_network", so
                        // returning to the same addresses later does not send them again.
                        mPrivateip = privateip;
                        mPublicip = ip;
                        PrimeTimeStreamingService.this.networktype = networktype;
                        if (!networktype.contains("no_network")) {
                            JSONObject data = new JSONObject();
                            data.put("network_type", networktype);
                            data.put("private_ip", mPrivateip);
                            data.put("public_ip", ip);
                            JSONObject payload = new JSONObject();
                            payload.put("data", data);
                            payload.put("stats_api_format","standard");
                            // The true flag marks this call as the network-details form of the
                            // stats upload, unlike the periodic uploads.
                            CliqExecutor.execute(new SendPrimeTimeStats(cliqUser, bid, payload, true), new CliqTask.Listener() {
                                @Override
                                public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                                    AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendPrimeTimeStats completed - "));
                                }

                                @Override
                                public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                                    PTLogger.e("SVC API SendPrimeTimeStats failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());

                                }

                                @Override
                                public void initiated() {
                                    AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendPrimeTimeStats initiated - "));
                                }
                            });
                        }

                    }
                }catch (Exception e){
                    PTLogger.e("SVC getStats netinfo - error : "+e.toString());
                    e.toString();
                }

                // Stored under the lock because the upload code swaps statsobject from the
                // executor thread.
                try {
                    synchronized (statsLock) {
                        statsobject.put(System.currentTimeMillis() + "", obj);
                    }
                }catch (JSONException e){
                    PTLogger.e("SVC getStats add stats - error : "+e.toString());
                    e.toString();
                }
            }
        });
    }
    /**
     * Appends to the constraint lists each time it runs, so it is meant to run once per instance,
     * as init does.
     */
    private void setConstraints(){
        PTLogger.d("SVC setConstraints");
        videoConstraints.optional.add(
                new MediaConstraints.KeyValuePair("focusMode", "continous"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("echoCancellation", "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("noiseSuppression", "true"));
        // Keeps WebRTC from using OpenSL ES for audio on this device.
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
    }
    /**
     * Builds the factory that creates every source, track and peer connection here; it needs
     * rootEglBase to exist already.
     */
    public void createFactory(Context context){
        PTLogger.d("SVC createFactory");
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        // Bit 4 is WebRTC's loopback adapter type, so loopback interfaces are left out of
        // candidate gathering.
        options.networkIgnoreMask = 1 << 4;
        AudioDeviceModule audioDeviceModule = createJavaAudioDevice(context);
        VideoEncoderFactory encoderFactory;
        VideoDecoderFactory decoderFactory;
        // Hardware encoding on the shared EGL context, with the Intel VP8 encoder and H.264 high
        // profile turned on.
        encoderFactory = new DefaultVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, true);
        decoderFactory = new DefaultVideoDecoderFactory(rootEglBase.getEglBaseContext());
        peerConnectionFactory =
                PeerConnectionFactory.builder()
                        .setOptions(options)
                        .setAudioDeviceModule(audioDeviceModule)
                        .setVideoEncoderFactory(encoderFactory)
                        .setVideoDecoderFactory(decoderFactory)
                        .createPeerConnectionFactory();
    }
    /**
     * Uses audioConstraints, so setConstraints must have run; the track id is the same literal as
     * AUDIO_TRACK_ID.
     */
    public void createAudioTrack(){
        PTLogger.d("SVC createAudioTrack");
        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        localAudioTrack = peerConnectionFactory.createAudioTrack("audio_id", audioSource);
    }
    /**
     * Starts a new broadcast on the server; on success nothing more happens here, and the flow
     * continues when the start push reaches primetimereceiver.
     */
    public void createBroadcast(CliqUser cliqUser,String streamingtitle,Boolean isRecordingEnabled){
        PTLogger.d("SVC createBroadcast");
        // The receiver is registered before the server call so the start push that follows success
        // is not missed.
        AdapterUiHelper.registerActionReceiver("primetime", LocalBroadcastManager.getInstance(this),primetimereceiver);
        connectedstate = State.CONNECTING;
        icerestart = false;
        ptstreamingtitle = streamingtitle;
        // The chat id comes from onStartCommand, and the title is kept for the notification text.
        CreateBroadcastTask createBroadcastTask = new CreateBroadcastTask(cliqUser, chid, streamingtitle,"assembly",isRecordingEnabled);
        CliqExecutor.execute(createBroadcastTask, new CliqTask.Listener() {
            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                super.failed(cliqUser, cliqResponse);
                PTLogger.e("SVC API CreateBroadcastTask failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());
                // A failed creation leaves the state DISCONNECTED and resets the start button,
                // with a server-error banner.
                connectedstate = State.DISCONNECTED;
                if (broadcastlistener != null) {
                    broadcastlistener.resetPrimeTimeBtnCallback();
                    broadcastlistener.showInfo(InfoType.INFO_SERVERERROR);
                }
            }

            @Override
            public void initiated() {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API CreateBroadcastTask initiated - "));
            }

            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                super.completed(cliqUser,cliqResponse);
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API CreateBroadcastTask completed - "));
                if(broadcastlistener!=null) {
                    broadcastlistener.hideInfo(InfoType.INFO_SERVERERROR);
                }
            }
        });
    }
    /**
     * Does work only after a camera disconnect: it rebuilds the capture chain and forces a new
     * peer connection so viewers get the new video track.
     */
    public void checkCameraConnection() {
        PTLogger.d("SVC checkCameraConnection - camdisconnected : "+camDisconnected);
        if (camDisconnected) {
            camDisconnected = false;
            if(localVideoTrack != null) {
                // The old track, capturer and source are disposed; nulling videoCapturer makes
                // createVideoTrack open a new camera instead of reusing the dead one.
                localVideoTrack.dispose();
            }
            if(videoCapturer!= null) {
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if(videoSource != null) {
                videoSource.dispose();
            }
            createVideoTrack(MyApplication.getAppContext());
            // The state is set to DISCONNECTED first, since scheduleReconnection does nothing in
            // any other state.
            connectedstate = State.DISCONNECTED;
            scheduleReconnection(cliqUser);
        }
    }
    /**
     * Drives the retry loop: while DISCONNECTED with network, it arms one delayed re-offer per
     * call up to three; with no network it waits for the network receiver to call again.
     */
    private void scheduleReconnection(CliqUser cliqUser) {
        PTLogger.d("SVC scheduleReconnection - retry_count : "+connectionRetries);
        if (connectedstate == State.DISCONNECTED) {
            if (ChatServiceUtil.isNetworkAvailable()) {
                // Example: calls with connectionRetries at 0, 1 and 2 each schedule a retry; the
                // fourth failure without an ICE connect ends the broadcast.
                if(connectionRetries<3)
                {
                    if (broadcastlistener != null) {
                        broadcastlistener.hideInfo(InfoType.INFO_NOINTERNET);
                        broadcastlistener.hideInfo(InfoType.INFO_SERVERERROR);
                        broadcastlistener.showInfo(InfoType.INFO_RETRY);
                    }
                    MyApplication.getAppContext().chatClient.connectToPEX(cliqUser);
                    schedule();
                    connectionRetries++;
                }else
                {
                    // Retries are used up, so the broadcast ends and the server is told.
                    endBroadcast(cliqUser,true);
                }
            }
        } else {
            if (broadcastlistener != null) {
                broadcastlistener.hideInfo(InfoType.INFO_RETRY);
            }
        }
    }

    /**
     * Starts a timer that fires immediately and then each second, handing each tick to the
     * single-thread executor.
     */
    private void startStatsTimer(CliqUser cliqUser){
        PTLogger.d("SVC startStatsTimer");
        try {
            // The old timer is cancelled so a second ICE connect does not leave two timers
            // running.
            if (statsTimer != null)
                statsTimer.cancel();
            statsTimer = new Timer();
            statsTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            getStats(cliqUser);
                            count++;
                            // Uploads roughly every 30 seconds; without network the upload is
                            // skipped and samples keep piling up until the next multiple of 30.
                            if (count % 30 == 0) {
                                if(!ChatServiceUtil.isNetworkAvailable()) {
                                    return;
                                }
                                JSONObject payload = new JSONObject();
                                try {
                                    // The collected samples are handed to the payload and replaced
                                    // under the lock, so no sample is lost or sent twice.
                                    synchronized (statsLock) {
                                        payload.put("data",statsobject);
                                        statsobject = new JSONObject();
                                    }
                                } catch (Exception e) {
                                    PTLogger.e("SVC startStatsTimer error - "+e.toString());
                                    e.toString();
                                }
                                CliqExecutor.execute(new SendPrimeTimeStats(cliqUser, bid, payload, false), new CliqTask.Listener() {
                                    @Override
                                    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                                        AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendPrimeTimeStats completed - "));
                                    }

                                    @Override
                                    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                                        PTLogger.e("SVC API SendPrimeTimeStats failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());

                                    }

                                    @Override
                                    public void initiated() {
                                        AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendPrimeTimeStats initiated - "));
                                    }
                                });
                            }
                        }
                    });
                }
            }, 0, 1000);
        }catch (Exception e){
            PTLogger.e("SVC startStatsTimer - error : "+e.toString());
            e.toString();
        }
    }
    /**
     * Stops the timer and sends whatever samples have not yet been uploaded, if any ticks ran and
     * the object is not empty.
     */
    private void cancelStatsTimer(CliqUser cliqUser){
        PTLogger.d("SVC cancelStatsTimer");
        try {
            if (statsTimer != null)
                statsTimer.cancel();
            if (count != 0) {
                if (statsobject.length() != 0) {
                    JSONObject payload = new JSONObject();
                    synchronized (statsLock) {
                        payload.put("data",statsobject);
                        statsobject = new JSONObject();
                    }

                    CliqExecutor.execute(new SendPrimeTimeStats(cliqUser, bid, payload, false), new CliqTask.Listener() {
                        @Override
                        public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                            AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendPrimeTimeStats completed - "));
                        }

                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                            PTLogger.e("SVC API SendPrimeTimeStats failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());

                        }

                        @Override
                        public void initiated() {
                            AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendPrimeTimeStats initiated - "));
                        }
                    });
                }
            }
        }catch (Exception e){
            PTLogger.e("SVC cancelStatsTimer - error : "+e.toString());
            e.toString();
        }
    }
    /**
     * Builds one TURN ice server from the push data, creates a new peer connection with both local
     * tracks and asks for an offer; the result arrives in SDPObserver.onCreateSuccess.
     */
    public void createOffer(){
        PTLogger.d("SVC createOffer");
        try {
            isfirstcandidate = true;
            org.webrtc.PeerConnection.IceServer.Builder iceServerBuilder = org.webrtc.PeerConnection.IceServer.builder(turnurl);
            // The certificate policy makes WebRTC check the TURN server's TLS certificate.
            iceServerBuilder.setTlsCertPolicy(org.webrtc.PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE);
            iceServerBuilder.setUsername(username);
            iceServerBuilder.setPassword(credential);
            org.webrtc.PeerConnection.IceServer iceServer = iceServerBuilder.createIceServer();
            // The list is cleared only by release, so the reconnect path runs release before
            // calling this method.
            iceServers.add(iceServer);
            peerConnection = createPeerConnection();
            peerConnection.createOffer(sdpobserver, new MediaConstraints());
        }catch (Exception e){
            PTLogger.e("SVC createOffer - error : "+e.toString());
            Log.getStackTraceString(e);
        }
    }

    /**
     * Returns null when the factory is not built or WebRTC refuses the configuration; createOffer
     * then fails in its catch.
     */
    public PeerConnection createPeerConnection(){
        PTLogger.d("SVC createPeerConnection");
        PeerConnection peerConnection1 = null;
        if(peerConnectionFactory != null) {
            peerConnection1 = peerConnectionFactory.createPeerConnection(iceServers, pcObserver);
            if(peerConnection1 != null) {
                // Fresh random stream ids are used for each connection, audio and video each in
                // its own stream.
                String streamId = UUID.randomUUID().toString();
                String videoId = UUID.randomUUID().toString();
                peerConnection1.addTrack(localAudioTrack, CollectionsKt.listOf(streamId));
                peerConnection1.addTrack(localVideoTrack, CollectionsKt.listOf(videoId));
            }
        }
        return peerConnection1;
    }
    /**
     * Builds capture surface, camera source and local video track, starts 640×480 capture at 15
     * fps and shows it in the current renderer.
     */
    public void createVideoTrack(Context context) {
        PTLogger.d("SVC createVideoTrack");
        try {
            // Each call gets a new capture surface; the old one is disposed first.
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
            }
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
            // An existing capturer is reused; only a null one, as after checkCameraConnection,
            // opens a camera.
            if(videoCapturer == null) {
                videoCapturer = createVideoCapturer(context);
            }
            if (videoCapturer != null) {
                videoSource = peerConnectionFactory.createVideoSource(false);
                videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
            }
            localVideoTrack = peerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
            videoCapturer.startCapture(640, 480, 15);
            localVideoTrack.setEnabled(true);
            localVideoTrack.addSink(primeTimeRenderer);
            // Only the front camera preview is mirrored.
            if (isfrontfacing) {
                primeTimeRenderer.setMirror(true);
            } else {
                primeTimeRenderer.setMirror(false);
            }
        }catch (Exception e){
            PTLogger.e("SVC createVideoTrack - error : "+e.toString());
            Log.getStackTraceString(e);
        }
    }

    /**
     * Tells the server this host rejoins the broadcast whose bid and creator onStartCommand
     * stored; the result is not acted on.
     */
    public void joinBroadcast(CliqUser cliqUser){
        CliqExecutor.execute(new JoinBroadcast(cliqUser,bid,creator), new CliqTask.Listener() {
            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                super.failed(cliqUser, cliqResponse);
            }

            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                super.completed(cliqUser,cliqResponse);
            }
        });
    }

    /**
     * Replacing the listener redirects all later banners and state callbacks; null silences those
     * call sites that check it.
     */
    public void setBroadcastlistener(PrimeTimeBroadcast temp) {
        PTLogger.d("SVC setBroadcastlistener");
        broadcastlistener = temp;
    }
    public String getStreamingTitle(){
        return ptstreamingtitle;
    }
    /**
     * Switches between the front and back camera names found in createCameraCapturer; only a
     * Camera2Capturer can switch, and the analytics event is sent either way.
     */
    public void switchCamera() {
        PTLogger.d("SVC switchCamera");
        if (videoCapturer instanceof Camera2Capturer) {
            ((Camera2Capturer) videoCapturer).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                @Override
                public void onCameraSwitchDone(boolean isFrontFacing) {
                    PTLogger.d("SVC onCameraSwitchDone - camname : " + (isfrontfacing?backCamName:frontCamName) + ", frontfacing : " + isFrontFacing);
                    // isfrontfacing still holds the camera before the switch, so it is flipped
                    // here along with the mirror setting.
                    if (isfrontfacing) {
                        primeTimeRenderer.setMirror(false);
                        isfrontfacing = false;
                    } else {
                        primeTimeRenderer.setMirror(true);
                        isfrontfacing = true;
                    }
                }

                @Override
                public void onCameraSwitchError(String error) {
                    PTLogger.e("SVC onCameraSwitchError - camname : " + (isfrontfacing?backCamName:frontCamName) + ", error : " + error);
                }
            }, isfrontfacing ? backCamName : frontCamName);
        }
        ActionsUtils.sourceMainAction(cliqUser,"Android PrimeTime Host", "Android PrimeTime Switch Camera");
    }
    /**
     * Enables or disables the microphone track and reports both mute flags, read back from the
     * tracks, to the server.
     */
    public void muteAudio(CliqUser cliqUser,boolean mute){
        PTLogger.d("SVC muteAudio - mute : "+mute);
        localAudioTrack.setEnabled(!mute);
        // Each flag is the inverse of the track's current enabled state, so the video flag
        // reflects the camera as it is now.
        UpdatePrimeTimeStatusTask updatePrimeTimeStatusTask = new UpdatePrimeTimeStatusTask(cliqUser,bid,!localAudioTrack.enabled(),!localVideoTrack.enabled());
        CliqExecutor.execute(updatePrimeTimeStatusTask, new CliqTask.Listener() {
            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                PTLogger.e("SVC API UpdatePrimeTimeStatusTask failed ("+cliqResponse.getHttpStatus()+") - "+System.currentTimeMillis());
            }

            @Override
            public void initiated() {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API UpdatePrimeTimeStatusTask initiated - "));
            }

            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API UpdatePrimeTimeStatusTask completed - "));
            }
        });
    }
    /**
     * Synchronized and skipped when already PAUSED: it mutes both tracks, marks PAUSED, refreshes
     * the notification and arms the 60-second end timer.
     */
    public synchronized void pauseBroadcast(CliqUser cliqUser){
        PTLogger.d("SVC pauseBroadcast");
        if (connectedstate != State.PAUSED) {
            try {
                pauseLive(cliqUser,true);
                // The state must be PAUSED before startForeground runs, so the notification shows
                // the paused title and text.
                connectedstate = State.PAUSED;
                broadcastlistener.hideInfo(InfoType.INFO_SLOWINTERNET);

                // The slow-network streak starts again from zero after a pause.
                lowBandwidthSampleCount = 0;
                startForeground(cliqUser);
                if (broadcastlistener != null) {
                    broadcastlistener.showInfo(InfoType.INFO_PAUSED);
                }
                // The old timeout is removed first, so the 60 seconds count from the latest pause.
                handler.removeCallbacks(pauseBroadcastRunnable);
                handler.postDelayed(pauseBroadcastRunnable, 60 * 1000);
            }catch (Exception e){
                PTLogger.e("SVC pauseBroadcast - error : "+e.toString());
                Log.getStackTraceString(e);
            }
        }
    }
    /**
     * Sets both tracks from the pause flag and reports the resulting mute state; paused viewers
     * receive neither audio nor video.
     */
    public void pauseLive(CliqUser cliqUser,boolean pause){
        PTLogger.d("SVC pauseLive - pause : "+pause);
        localVideoTrack.setEnabled(!pause);
        localAudioTrack.setEnabled(!pause);
        UpdatePrimeTimeStatusTask updatePrimeTimeStatusTask = new UpdatePrimeTimeStatusTask(cliqUser,bid,!localAudioTrack.enabled(),!localVideoTrack.enabled());
        CliqExecutor.execute(updatePrimeTimeStatusTask, new CliqTask.Listener() {
            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                PTLogger.e("SVC API UpdatePrimeTimeStatusTask failed ("+cliqResponse.getHttpStatus()+") - "+System.currentTimeMillis());
            }

            @Override
            public void initiated() {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API UpdatePrimeTimeStatusTask initiated - "));
            }

            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API UpdatePrimeTimeStatusTask completed - "));
            }
        });
    }
    /**
     * Builds the Java audio device module with hardware echo cancellation and noise suppression;
     * the error callbacks are empty, so audio errors are not acted on.
     */
    private AudioDeviceModule createJavaAudioDevice(Context context) {

        JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {

            @Override
            public void onWebRtcAudioRecordInitError(String errorMessage) {

            }
            @Override
            public void onWebRtcAudioRecordStartError(
                    JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {

            }
            @Override
            public void onWebRtcAudioRecordError(String errorMessage) {

            }
        };

        JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new JavaAudioDeviceModule.AudioTrackErrorCallback() {

            @Override
            public void onWebRtcAudioTrackInitError(String errorMessage) {

            }

            @Override
            public void onWebRtcAudioTrackStartError(
                    JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {

            }

            @Override
            public void onWebRtcAudioTrackError(String errorMessage) {

            }
        };

        return JavaAudioDeviceModule.builder(context)
                .setSamplesReadyCallback(null)
                .setUseHardwareAcousticEchoCanceler(true)
                .setUseHardwareNoiseSuppressor(true)
                .setAudioRecordErrorCallback(audioRecordErrorCallback)
                .setAudioTrackErrorCallback(audioTrackErrorCallback)
                .createAudioDeviceModule();
    }


    /**
     * Binds a new renderer view to the shared EGL context and adds it as a sink of the current
     * local video track, with mirroring that matches the active camera.
     */
    public void attachRenderer(SurfaceViewRenderer renderer){
        PTLogger.d("SVC attachRenderer");
        try {
            primeTimeRenderer = renderer;
            renderer.init(rootEglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {

                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                    PTLogger.d("SVC Renderer onFrameResolutionChanged");
                    if(broadcastlistener!=null){
                        broadcastlistener.onVideoResolutionChanged(videoWidth, videoHeight, rotation);
                    }
                }
            });

            // Requires init to have created the track; on failure the exception is only logged.
            localVideoTrack.addSink(primeTimeRenderer);
            if (isfrontfacing) {
                primeTimeRenderer.setMirror(true);
            } else {
                primeTimeRenderer.setMirror(false);
            }
        } catch (Exception e){
            e.getMessage();
            PTLogger.e("SVC attachRenderer - error : "+e.toString());
        }

    }

    /**
     * Creates a Camera2 capturer, preferring a front-facing camera; returns null when no camera
     * can be opened.
     */
    public VideoCapturer createVideoCapturer(Context context) {
        PTLogger.d("SVC createVideoCapturer");
        VideoCapturer videoCapturer;
        CameraEnumerator enumerator = new Camera2Enumerator(context);

        videoCapturer = createCameraCapturer(enumerator);
        return videoCapturer;
    }


    /**
     * Tears down in order: peer connection first through release, then video source, capturer and
     * EGL context, then capture surface, then the server session values.
     */
    public void clear(){
        PTLogger.d("SVC clear");
        try {
            release();
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (videoCapturer != null) {
                // The EGL context is released only when a capturer exists.
                if (rootEglBase != null) {
                    rootEglBase.detachCurrent();
                    rootEglBase.release();
                }
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            // Clears the static bid along with the TURN details, so pushes are no longer filtered
            // by bid.
            clearVariables();
        }catch (Exception e){
            PTLogger.e("SVC clear - error : "+e.toString());
            Log.getStackTraceString(e);
        }
    }


    /**
     * Records the front and back camera names for switchCamera and returns the first front camera
     * that opens, falling back to back cameras; names are recorded only for cameras the loop
     * visits before it returns.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        PTLogger.d("SVC createCameraCapturer");
        final String[] deviceNames = enumerator.getDeviceNames();
        String cam_name = null;

        // First, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                frontCamName = deviceName;
            } else {
                backCamName = deviceName;
            }
            if (enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new PTCameraEventsHandler());

                if (videoCapturer != null) {
                    cam_name = deviceName;
                    isfrontfacing = true;
                    PTLogger.d("SVC createCameraCapturer - cam_name : "+cam_name);
                    return videoCapturer;
                }
            }
        }

        // Runs only when no front camera could be opened.
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, new PTCameraEventsHandler());
                cam_name = deviceName;
                PTLogger.d("SVC createCameraCapturer - cam_name : "+cam_name);
                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // A null result leaves videoCapturer null, and createVideoTrack then fails inside its
        // catch.
        return null;
    }

    /**
     * Camera lifecycle events for the capturer; only error and disconnect change broadcast state.
     */
    public class PTCameraEventsHandler implements CameraVideoCapturer.CameraEventsHandler {

        @Override
        public void onCameraError(final String s) {
            PTLogger.e("SVC cam events onCameraError - error : "+s);
            // A camera error ends the broadcast and tells the server.
            endBroadcast(cliqUser,true);
        }

        @Override
        public void onCameraDisconnected() {
            PTLogger.e("SVC cam events onCameraDisconnected");
            // A disconnect pauses the live stream; the camera is rebuilt later by
            // checkCameraConnection during resumeBroadcast.
            camDisconnected = true;
            if (connectedstate != null && connectedstate != State.PAUSED) {
                pauseBroadcast(cliqUser);
            }
        }
        @Override
        public void onCameraFreezed(final String s) {
            PTLogger.e("SVC cam events onCameraFreezed - reason : "+s);
        }

        @Override
        public void onCameraOpening(String s) {
        }

        @Override
        public void onFirstFrameAvailable() {
        }

        @Override
        public void onCameraClosed() {
        }
    }

    /**
     * Disposes the peer connection and drops all candidate state, so the next createOffer starts
     * clean with its own first candidate and one ice server.
     */
    public void release(){
        PTLogger.d("SVC release");
        try {
            isfirstcandidate = true;
            iceServers.clear();
            candidatelist = null;
            ipaddresslist = null;
            if (peerConnection != null) {
                peerConnection.dispose();
                peerConnection = null;
            }
        } catch (Exception e){
            PTLogger.e("Service release error - "+e.toString());
            Log.getStackTraceString(e);
        }
    }
    /**
     * Resets the session values set by the start push; the static bid is cleared too.
     */
    public void clearVariables(){
        PTLogger.d("SVC clearVariables");
        turnurl = null;
        username = null;
        credential = null;
        bid = null;
        icerestart = false;
    }
    /**
     * Zero means the broadcast has not yet gone live.
     */
    public long getStartTime(){
        return startTime;
    }

    /**
     * Flushes batched candidates one second later if both lists are still set; the post is removed
     * when ICE connects or fails.
     */
    public void sendIceCandidate(CliqUser cliqUser){
        icecandidaterunnable = new Runnable() {
            @Override
            public void run() {
                if (candidatelist != null) {
                    if (ipaddresslist != null) {
                        sendIceCandidate(cliqUser, creator, candidatelist.toString(), ipaddresslist);
                        candidatelist = null;
                        ipaddresslist = null;
                    }
                }
            }
        };
        handler.postDelayed(icecandidaterunnable, 1000);
    }

    /**
     * Cancels the pause timeout, then asks the server whether the broadcast is still active before
     * resuming; nothing is sent when bid is null.
     */
    public void resumeBroadcast(CliqUser cliqUser){
        PTLogger.d("SVC resumeBroadcast");
        try {
            handler.removeCallbacks(pauseBroadcastRunnable);
            final GetPrimeTimeDetailsTask getPrimeTimeDetailsTask = new GetPrimeTimeDetailsTask(cliqUser,bid,false);
            CliqTask.Listener listener = new CliqTask.Listener() {
                @Override
                public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                    PTLogger.e("SVC API GetPrimeTimeDetailsTask failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());
                    broadcastlistener.showInfo(InfoType.INFO_RESUME);
                }

                @Override
                public void initiated() {
                    AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API GetPrimeTimeDetailsTask initiated - "));
                }

                @Override
                public void completed(final CliqUser cliqUser, final CliqResponse cliqResponse) {
                    AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API GetPrimeTimeDetailsTask completed - "));
                    super.completed(cliqUser, cliqResponse);
                    try {
                        Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
                        // A missing "is_active" field counts as inactive, which ends the broadcast
                        // without telling the server.
                        boolean isactive = hashtable.containsKey("is_active") ? ZCUtil.getBoolean(hashtable.get("is_active")) : false;
                        if(isactive){
                            if(hashtable.containsKey("participant_count")){
                                // The count is unboxed as an Integer; any other type throws, and
                                // the catch below shows the resume banner unless already
                                // CONNECTED.
                                livecount = (int)hashtable.get("participant_count");
                                if(broadcastlistener!=null){
                                    broadcastlistener.onViewersCountChangeCallback(livecount);
                                }
                            }
                            // The resume runs only from PAUSED: CONNECTING is set first, tracks
                            // are unmuted, showLive sets CONNECTED, the notification is refreshed
                            // with live text, then a lost camera is rebuilt.
                            if(connectedstate == State.PAUSED){
                                connectedstate = State.CONNECTING;
                                pauseLive(cliqUser,false);
                                showLive(cliqUser);
                                startForeground(cliqUser);
                                checkCameraConnection();
                            }
                        }else{
                            endBroadcast(cliqUser,false);
                        }
                    } catch (Throwable e) {
                        PTLogger.e("SVC API GetPrimeTimeDetailsTask completed - error : " + e.toString());
                        e.toString();
                        if(connectedstate != State.CONNECTED) {
                            broadcastlistener.showInfo(InfoType.INFO_RESUME);
                        }
                    }

                }
            };
            if (bid != null) {
                CliqExecutor.execute(getPrimeTimeDetailsTask, listener);
            }
        } catch (Exception e){
            PTLogger.e("SVC resumeBroadcast - error : "+e.toString());
            Log.getStackTraceString(e);
        }
    }

    /**
     * Arms a single task that, after rectime, disposes the peer connection and sends a fresh offer
     * flagged as an ICE restart.
     */
    public void schedule(){
        PTLogger.d("SVC Reconnection scheduled");
        if(reconnectionTimer!=null){
            reconnectionTimer.cancel();
            reconnectionTimer.purge();
        }
        reconnectionTimer = new Timer();
        reconnectionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                PTLogger.d("SVC Reconnection timer task executing");
                // The state is checked again when the task runs, so a connection that recovered
                // within the delay is left alone.
                if (connectedstate == State.DISCONNECTED ) {
                    release();
                    icerestart = true;
                    createOffer();
                }
            }
        }, rectime);
    }

    /**
     * Uploads the batched candidates for the current bid, marked as an ICE restart when icerestart
     * is set; the address list argument is not sent to the server.
     */
    public void sendIceCandidate(CliqUser cliqUser, String streamerid, String candidate, String ipaddress) {
        PTLogger.d("SVC sendIceCandidate");
        UpdateIceCandidateTask updateIceCandidateTask = new UpdateIceCandidateTask(cliqUser, bid, streamerid, candidate,icerestart);
        CliqExecutor.execute(updateIceCandidateTask, new CliqTask.Listener() {
            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                PTLogger.e("SVC API UpdateIceCandidateTask failed ("+cliqResponse.getHttpStatus()+") - "+System.currentTimeMillis());
                super.failed(cliqUser, cliqResponse);
                // A failed upload retries only when the state is already DISCONNECTED, since
                // scheduleReconnection checks that.
                scheduleReconnection(cliqUser);
            }

            @Override
            public void initiated() {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API UpdateIceCandidateTask initiated - "));
            }

            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API UpdateIceCandidateTask completed - "));
                super.completed(cliqUser, cliqResponse);
                if(broadcastlistener!=null){
                    broadcastlistener.hideInfo(InfoType.INFO_SERVERERROR);
                }
            }
        });
    }

    /**
     * Sends the local offer with its first candidate; on failure the state drops to DISCONNECTED
     * and the retry loop starts.
     */
    public void sendOffer(CliqUser cliqUser,String sdp,String candidate,String ipaddress) {
        PTLogger.d("SVC sendOffer");

        SendOfferTask sendOfferTask = new SendOfferTask(cliqUser, bid, sdp, candidate,icerestart);
        CliqExecutor.execute(sendOfferTask, new CliqTask.Listener() {
            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                super.failed(cliqUser, cliqResponse);
                PTLogger.e("SVC API SendOfferTask failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());
                connectedstate = State.DISCONNECTED;
                scheduleReconnection(cliqUser);

            }

            @Override
            public void initiated() {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendOfferTask initiated - "));
            }

            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                super.completed(cliqUser, cliqResponse);
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendOfferTask completed - "));
                if(broadcastlistener!=null){
                    broadcastlistener.hideInfo(InfoType.INFO_SERVERERROR);
                }
            }
        });
    }
    /**
     * Sends the broadcast invitation for the current bid; a failure marks DISCONNECTED and resets
     * the start button.
     */
    public void sendInvite(CliqUser cliqUser) {
        PTLogger.d("SVC sendInvite");
        SendInvitationTask sendInviteTask = new SendInvitationTask(cliqUser, bid);
        CliqExecutor.execute(sendInviteTask, new CliqTask.Listener() {
            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                PTLogger.e("SVC API SendInvitationTask failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());
                super.failed(cliqUser, cliqResponse);
                connectedstate = State.DISCONNECTED;
                if(broadcastlistener!=null){
                    broadcastlistener.resetPrimeTimeBtnCallback();
                }
            }

            @Override
            public void initiated() {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendInvitationTask initiated - "));
            }

            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API SendInvitationTask completed - "));
                super.completed(cliqUser, cliqResponse);
            }
        });

        ActionsUtils.sourceTypeMainAction(cliqUser,"Android PrimeTime Host", "Android PrimeTime Send Invite","PrimeTime Assembly");
    }

    /**
     * One observer for creating the offer and for setting both local and remote descriptions.
     */
    public class SDPObserver implements SdpObserver {

        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            PTLogger.d("SVC SDP onCreateSuccess");
            try {
                // Only offers are handled, since this side never creates answers; setting the
                // local description starts ICE gathering.
                if (sessionDescription.type == SessionDescription.Type.OFFER) {
                    peerConnection.setLocalDescription(sdpobserver, sessionDescription);
                    if(broadcastlistener!=null){
                        broadcastlistener.hideInfo(InfoType.INFO_SERVERERROR);
                    }
                }
            } catch (Exception e){
                PTLogger.e("SVC SDP onCreateSuccess - error : "+e.toString());
                Log.getStackTraceString(e);
            }
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            PTLogger.d("SVC SDP onCreateFailure - error : "+error);
            if(broadcastlistener!=null){
                broadcastlistener.showInfo(InfoType.INFO_SERVERERROR);
            }
        }

        @Override
        public void onSetFailure(String error) {
            // A failure to set either description starts the retry loop, which acts only when
            // DISCONNECTED.
            PTLogger.e("SVC SDP onSetFailure - error : "+error);
            scheduleReconnection(cliqUser);
        }

    }
    /**
     * Connection callbacks that drive the live, disconnected and retry states and collect local
     * candidates.
     */
    public class PcObserver implements PeerConnection.Observer {
        public PcObserver(){}

        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            PTLogger.d("SVC PC onIceCandidatesRemoved");
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState iceConnectionState) {
            PTLogger.d("SVC PC onIceConnectionChange - ice_state : "+iceConnectionState.name());
            PrimeTimeStreamingService.this.iceConnectionState = iceConnectionState;
            try{
                // Both states cancel the delayed candidate flush, but only CONNECTED triggers
                // showLive and the stats timer.
                if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED || iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) {
                    handler.removeCallbacks(icecandidaterunnable);
                    if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                        if (broadcastlistener != null) {
                            // The server-error banner is hidden only on a reconnect, when the
                            // broadcast had gone live before and was marked DISCONNECTED.
                            if(startTime != 0 && connectedstate == State.DISCONNECTED) {
                                broadcastlistener.hideInfo(InfoType.INFO_SERVERERROR);
                            }
                            broadcastlistener.hideInfo(InfoType.INFO_NOINTERNET);
                            broadcastlistener.hideInfo(InfoType.INFO_RETRY);
                        }
                        // A successful connect restores the full three retries for later drops.
                        connectionRetries = 0;
                        showLive(cliqUser);
                        startStatsTimer(cliqUser);
                    }
                } else if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    connectedstate = State.DISCONNECTED;
                    if (broadcastlistener != null) {
                        if (!ChatServiceUtil.isNetworkAvailable()) {
                            broadcastlistener.showInfo(InfoType.INFO_NOINTERNET);
                            broadcastlistener.hideInfo(InfoType.INFO_RETRY);
                        } else {
                            broadcastlistener.showInfo(InfoType.INFO_SLOWINTERNET);
                        }
                    }
                } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                    handler.removeCallbacks(icecandidaterunnable);
                    connectedstate = State.DISCONNECTED;
                    if (broadcastlistener != null) {
                        if (!ChatServiceUtil.isNetworkAvailable()) {
                            broadcastlistener.showInfo(InfoType.INFO_NOINTERNET);
                            broadcastlistener.hideInfo(InfoType.INFO_RETRY);
                        } else {
                            broadcastlistener.showInfo(InfoType.INFO_SLOWINTERNET);
                        }
                    }
                    scheduleReconnection(cliqUser);
                }
            }catch (Exception e){
                PTLogger.e("SVC PC onIceConnectionChange - error : "+e.toString());
                Log.getStackTraceString(e);
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean b) {

        }

        /**
         * When gathering ends, any batched candidates are sent at once.
         */
        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            if(iceGatheringState == PeerConnection.IceGatheringState.COMPLETE){
                PTLogger.d("SVC PC onIceGatheringChange complete");
                if (candidatelist != null) {
                    if (ipaddresslist != null) {
                        sendIceCandidate(cliqUser, creator, candidatelist.toString(), ipaddresslist);
                        candidatelist = null;
                        ipaddresslist = null;
                    }
                }
            }
        }

        /**
         * The first candidate of each offer triggers sendOffer with the local description; the
         * rest are batched for a later upload.
         */
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            PTLogger.d("SVC PC onIceCandidate - first : "+isfirstcandidate);
            try {
                if(isfirstcandidate) {
                    isfirstcandidate = false;
                    String candidateline = iceCandidate.toString();
                    // Space-split tokens 4 and 5 are the address and port fields of the candidate
                    // line, so the pair becomes "address:port".
                    String[] elements = candidateline.split(" ");
                    String ipaddress = elements[4] ;
                    String port = elements[5] ;
                    String candidate = iceCandidate.sdp+":"+iceCandidate.serverUrl;
                    // Reads the description set in onCreateSuccess; the candidate text is the SDP
                    // line, a colon and the server URL.
                    String sdp = peerConnection.getLocalDescription().description;
                    sendOffer(cliqUser, sdp, candidate, ipaddress + ":" + port);
                }else {
                    String candidateline = iceCandidate.toString();
                    String[] elements = candidateline.split(" ");
                    String ipaddress = elements[4] ;
                    String port = elements[5] ;
                    String candidate = iceCandidate.sdp+":"+iceCandidate.serverUrl;
                    // The first batched candidate starts both lists and later ones are appended;
                    // release or a flush sets them back to null.
                    if (candidatelist == null) {
                        candidatelist = new JSONArray();
                        candidatelist.put(candidate);
                        ipaddresslist = ipaddress + ":" + port;
                    } else {
                        candidatelist.put(candidate);
                        ipaddresslist = ipaddresslist + "," + ipaddress + ":" + port;
                    }
                }
            } catch (Exception e){
                PTLogger.e("SVC PC onIceCandidate - error : "+e.toString());
                Log.getStackTraceString(e);
            }
        }
        @Override
        public void onAddStream(MediaStream mediaStream) {

        }
        @Override
        public void onRemoveStream(MediaStream mediaStream) {

        }
        @Override
        public void onDataChannel(DataChannel dataChannel) {
        }
        @Override
        public void onRenegotiationNeeded() {
        }
        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        }
    }

    /**
     * Marks the session CONNECTED on every ICE connect; only the first call, with startTime zero,
     * records the start time, logs session data, posts the notification and sends invitations.
     */
    public void showLive(CliqUser cliqUser) {
        PTLogger.d("SVC showLive");
        connectedstate = State.CONNECTED;
        isreconnect = true;
        if (broadcastlistener != null) {
            if(startTime == 0){
                startTime =  System.currentTimeMillis();
                try {
                    JSONObject object = new JSONObject();
                    object.put("start_time",startTime);
                    object.put("pt_id",bid);
                    object.put("user_type","host");
                    object.put("scope_type","chat");
                    object.put("user_id",creator);
                    object.put("pt_mode","assembly");
                    PTLogger.setSessionData(object);
                }catch (Exception e){
                    PTLogger.e("SVC log set session failed");
                }
                PTLogger.d("SVC PT started - "+startTime);
                startForeground(cliqUser);
                sendInvite(cliqUser);
            }
            // Called on each connect, including reconnects, with the current viewer count and the
            // original start time.
            broadcastlistener.showLiveCallback(livecount,startTime);
        }
    }

    /**
     * The default task-removed handling runs only while DISCONNECTED; in any other state removing
     * the task leaves the service untouched here.
     */
    public void onTaskRemoved(final Intent rootIntent) {
        PTLogger.d("SVC onTaskRemoved");
        if(connectedstate == State.DISCONNECTED) {
            super.onTaskRemoved(rootIntent);
        }
    }

    /**
     * Ends and cleans up the session: server end if not already done, stats flush, media teardown,
     * receiver and timer cleanup, then state reset in finally.
     */
    public void onDestroy() {
        PTLogger.d("SVC onDestroy");
        super.onDestroy();
        try {
            // Does nothing when endBroadcast already ran, since the once-only flag is never reset.
            endBroadcast(cliqUser,true);
            cancelStatsTimer(cliqUser);
            clear();
            if (networkChangeReceiver !=null) {
                unregisterReceiver(networkChangeReceiver);
                networkChangeReceiver = null;
            }
            LocalBroadcastManager.getInstance(this).unregisterReceiver(primetimereceiver);
            if(reconnectionTimer!=null){
                reconnectionTimer.cancel();
                reconnectionTimer.purge();
            }
            stopForeground(true);
            bid = null;
        } catch(Exception e){
            Log.getStackTraceString(e);
            PTLogger.e("SVC onDestroy - error : "+e.toString());
        } finally {
            // Runs even when cleanup throws; the logger is told whether a state was ever set
            // before the state is cleared and the old thread handler restored.
            PTLogger.finishLogging(cliqUser,connectedstate==null);
            connectedstate = null;
            Thread.currentThread().setUncaughtExceptionHandler(replacedExceptionHandler);
        }
    }

    /**
     * Reacts to connectivity changes: no network shows the no-internet banner, and a returning
     * network triggers a server check unless the connection is fully up.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                PTLogger.d("SVC INT onReceive - available : "+ChatServiceUtil.isNetworkAvailable()+", slow : false, wifi : "+connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()+", mobile : "+(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));
                if (!ChatServiceUtil.isNetworkAvailable()) {
                    if (broadcastlistener != null) {
                        broadcastlistener.showInfo(InfoType.INFO_NOINTERNET);
                        broadcastlistener.hideInfo(InfoType.INFO_RETRY);
                    }
                } else if (!(connectedstate == State.CONNECTED && iceConnectionState == PeerConnection.IceConnectionState.CONNECTED)) {
                    final GetPrimeTimeDetailsTask getPrimeTimeDetailsTask = new GetPrimeTimeDetailsTask(cliqUser,bid,false);
                    CliqTask.Listener listener = new CliqTask.Listener() {
                        @Override
                        public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                            PTLogger.e("SVC API GetPrimeTimeDetailsTask failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());
                        }

                        @Override
                        public void initiated() {
                            AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API GetPrimeTimeDetailsTask initiated - "));
                        }

                        @Override
                        public void completed(final CliqUser cliqUser, final CliqResponse cliqResponse) {
                            super.completed(cliqUser, cliqResponse);
                            AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API GetPrimeTimeDetailsTask completed - "));
                            try {
                                Hashtable hashtable = (Hashtable) HttpDataWraper.getObject((String) cliqResponse.getData());
                                boolean isactive = hashtable.containsKey("is_active") ? ZCUtil.getBoolean(hashtable.get("is_active")) : false;
                                if (isactive) {
                                    if (hashtable.containsKey("participant_count")) {
                                        livecount = (int) hashtable.get("participant_count");
                                        if (broadcastlistener != null) {
                                            broadcastlistener.onViewersCountChangeCallback(livecount);
                                        }
                                    }
                                    // A paused broadcast is resumed through resumeBroadcast, which
                                    // asks the server again.
                                    if (connectedstate == State.PAUSED) {
                                        resumeBroadcast(cliqUser);
                                    }
                                    // Called in every active case; it only retries when the state
                                    // is DISCONNECTED and otherwise hides the retry banner.
                                    scheduleReconnection(cliqUser);
                                } else {
                                    endBroadcast(cliqUser,false);
                                }
                            } catch (Throwable e) {
                                PTLogger.e("SVC API GetPrimeTimeDetailsTask completed - error : " + e.toString());
                                e.toString();
                            }
                        }
                    };
                    if (bid != null) {
                        CliqExecutor.execute(getPrimeTimeDetailsTask, listener);
                    }
                }
            } catch (Exception e){
                PTLogger.e("SVC network change - error : "+e.toString());
                Log.getStackTraceString(e);
            }
        }
    }

    /**
     * Posts the ongoing notification with open and end actions back to PrimeTimeStartActivity,
     * titled live or paused by the current state.
     */
    private void startForeground(CliqUser cliqUser){
        PTLogger.d("SVC startForeground");

        Intent intent = new Intent(this, PrimeTimeStartActivity.class);
        // Writes into the bundle from onStartCommand; putExtras copies its contents, so each
        // intent keeps the action it had when added.
        bundle.putString("currentuser",cliqUser.getZuid());
        bundle.putString("action","openstream");
        intent.putExtras(bundle);
        // Request codes 1 and 2 keep the two PendingIntents separate, so FLAG_UPDATE_CURRENT does
        // not make one overwrite the other.
        PendingIntent pintent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        Intent intent1 = new Intent(this, PrimeTimeStartActivity.class);
        bundle.putString("currentuser",cliqUser.getZuid());
        bundle.putString("action","endstream");
        intent1.putExtras(bundle);
        PendingIntent pintent1 = PendingIntent.getActivity(this, 2, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        String sText =  getString(R.string.chat_primetime_live_notify_live,ptstreamingtitle);
        if(connectedstate == State.PAUSED){
            sText =  getString(R.string.chat_primetime_live_notify_paused,ptstreamingtitle);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "cliq_not_channel6")
                .setContentTitle(sText)
                .setLights(Color.BLUE,1000,1000)
                .setSmallIcon(R.drawable.ic_primetime_white)
                .setChannelId("cliq_not_channel6")
                .setContentIntent(pintent)
                .addAction(R.drawable.close_white,getString(R.string.chat_primetime_end_btn),pintent1).setAutoCancel(false)
                .setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser))).setOngoing(true).setWhen(startTime).setPriority(NotificationCompat.PRIORITY_MAX).setTicker(getResources().getString(R.string.chat_primetime_widget_hint)).setUsesChronometer(true);
        if(connectedstate == State.PAUSED){
            builder.setContentText(getString(R.string.chat_primetime_live_notify_text));
        }
        Notification notification = builder.build();
        // Overwrites every flag the builder set with this fixed value.
        notification.flags = 0x22;
        // Uses notification id 1, so each call replaces the previous notification instead of
        // adding one.
        startForeground(1, notification);
    }

    /**
     * Ends the session once per instance: cancels the pause timeout, tells the server only when
     * istask is true, notifies the listener and stops the service.
     */
    public void endBroadcast(CliqUser cliqUser,boolean istask) {
        if(endBroadcastCalled){
            return;
        }
        endBroadcastCalled = true;
        handler.removeCallbacks(pauseBroadcastRunnable);
        PTLogger.d("SVC endBroadcast - notify : "+istask);
        // Callers pass false when the end comes from the server or from the broadcast being
        // inactive, and true when this host ends it.
        if(istask){
            EndBroadcastTask endBroadcastTask = new EndBroadcastTask(cliqUser,bid);
            CliqExecutor.execute(endBroadcastTask, new CliqTask.Listener() {
                @Override
                public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                    PTLogger.e("SVC API EndBroadcastTask failed ("+cliqResponse.getHttpStatus()+") - "+System.currentTimeMillis());
                }

                @Override
                public void initiated() {
                    AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API EndBroadcastTask initiated - "));
                }

                @Override
                public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                    AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API EndBroadcastTask completed - "));
                }
            });
        }
        if(broadcastlistener!=null){
            broadcastlistener.endPrimeTime();
        }
        ActionsUtils.sourceTypeMainAction(cliqUser,"Android PrimeTime Host", "Android PrimeTime End","PrimeTime Assembly");
        // stopSelf leads to onDestroy, whose own endBroadcast call then returns at once.
        stopSelf();
    }
    /**
     * Resets the action to "openstream", since startForeground leaves "endstream" in the shared
     * bundle.
     */
    public Bundle getIntentExtras(){
        bundle.putString("action", "openstream");
        return bundle;
    }

    /**
     * Ends the broadcast on the server using the static bid, then broadcasts a local "logout"
     * action that a running instance's receiver turns into an end without a second server call.
     */
    public static void onLogout(CliqUser cliqUser) {
        PTLogger.d("SVC onLogout");
        CliqExecutor.execute(new EndBroadcastTask(cliqUser, bid), new CliqTask.Listener() {
            @Override
            public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API EndBroadcastTask completed - "));
            }

            @Override
            public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                PTLogger.e("SVC API EndBroadcastTask failed (" + cliqResponse.getHttpStatus() + ") - " + System.currentTimeMillis());
            }

            @Override
            public void initiated() {
                AdapterUiHelper.logTimestampDebug(new StringBuilder("SVC API EndBroadcastTask initiated - "));
            }
        });
        Intent intent = new Intent("primetime");
        Bundle bundle = new Bundle();
        bundle.putString("action", "logout");
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
    }
}
