/*
 * Runs a full-screen viewer for a live stream. It reads the stream details from the launching
 * intent, fetches an access token, builds a manifest URL and passes it to a PlayerManager that
 * plays into a TextureView. Screen content follows UiState through updateUiState and applyUiState.
 * On top of that, setOverlayVisibility and showPrompt/hidePrompt manage an auto-hiding header, a
 * details panel and modal prompts, and back or home can enter picture-in-picture. The first init
 * of an active stream registers receivers for the local "primetime" broadcast, phone state,
 * network changes and screen lock, and onDestroy removes them. These receivers, the handlers, the
 * timer and the player's analytics callbacks act on the shared fields of the single live instance,
 * mostly through static accessors that take that instance. The expected order is onCreate, init,
 * token, joinSession, then onPlayerStateChanged reaching READY, which calls showStreaming; leavePT
 * ends the session and finishes the activity.
 */
package com.zoho.chat.video.primetime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoSize;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.chatview.listeners.AbstractTouchListener;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.AndroidFullScreenAdjust;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.utils.BlurUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.tasks.LeaveBroadcastTask;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements AnalyticsListener so the player can report loads, state changes and video size back
 * to the activity; joinSession registers it with the player. Most of the interface methods below
 * only forward to the interface defaults.
 */
public class PrimeTimeActivity extends AppCompatActivity implements AnalyticsListener {

    private ImageView ptStartbg;
    private ImageView ptStartIcon;
    private FontTextView ptStartTitle;
    private FontTextView ptStartSubtitle1;
    private FontTextView ptStartSubtitle2;
    private FontTextView ptStartLeaveBtn;
    private RelativeLayout ptStreamingParent;
    private AspectRatioFrameLayout ptPlayerParent;
    private TextureView ptTextueView;
    private ImageView ptFrameImg;
    private RelativeLayout ptLoadingParent;
    private ProgressBar ptLoadingProgress;
    private ImageView ptLoadingImg;
    private FontTextView ptLoadingTxt;
    private RelativeLayout ptHeaderParent;
    private ImageView ptBackBtn;
    private RelativeLayout ptBackBtnParent;
    private LinearLayout ptLiveParent ;
    private FontTextView ptLiveTxt;
    private FontTextView ptLiveTimer;
    private LinearLayout ptParticipantsParent;
    private ImageView ptParticipantsImg;
    private FontTextView ptParticipantsCount;
    private FontTextView ptHeaderLeaveBtn;
    private LinearLayout ptStreamingDetailsParent ;
    private FontTextView ptStreamingTitle;
    private RelativeLayout ptStreamingHostParent;
    private ImageView ptStreamingHostDp;
    private FontTextView ptStreamingHostName;
    private LinearLayout ptInfoParent ;
    private ImageView ptInfoIcon;
    private TextView ptInfoTxt;
    private ConstraintLayout ptPromptParent;
    private ConstraintLayout  ptPromptContent ;
    private FontTextView ptPromptTitle;
    private FontTextView ptPromptTxt;
    private Button ptPromptPBtn;
    private Button ptPromptNBtn;
    private RelativeLayout ptStartEndParent;
    private LinearLayout ptStartContent;
    private LinearLayout ptStartLeaveParent;


    /**
     * True when the picture-in-picture app-op is anything but MODE_ALLOWED. It is set in onCreate,
     * enterPIPMode and onActivityResult, and read by onResume and by the back-icon choice in
     * applyUiState.
     */
    private boolean pipDisabled;
    /**
     * Whether the device has the picture-in-picture system feature. It gates enterPIPMode and the
     * PIP params set in onVideoSizeChanged.
     */
    private boolean supportsPIP;
    private CliqUser cliqUser;
    private AppOpsManager appOpsManager;
    /**
     * Starts from the navigation-bar heuristic in onCreate. On P and later, the window-insets
     * listener overwrites it with whether a display cutout is reported. It decides which flag set
     * goes into fullScreenFlags.
     */
    private boolean screenCutOutPresent;
    /**
     * Set in init when the "mode" extra equals "smart" ignoring case. While true, the action
     * tracking calls, the leave request in leavePT and the final log upload in onDestroy are
     * skipped.
     */
    private  boolean isSmartConfStreaming=false;
    /**
     * Null until the first applyUiState runs. Several checks treat null like START or END, so no
     * system-bar hiding is scheduled before a state exists.
     */
    private UiState uiState;
    /**
     * Compared with the bid of new intents and incoming broadcasts to tell whether they belong to
     * this session. A "refreshmpd" broadcast can replace it.
     */
    private String bid;
    private String hostId;
    private String hostDName;
    private String streamingTitle;
    /**
     * Read from the "is_active" extra; false sends init straight to the END screen. An "end"
     * action clears it, and onNewIntent only releases the player while it is still true.
     */
    private boolean is_active = true;
    private ArrayList<String> scopeIds;
    private String origin = null;
    private String sid;
    private String primaryurl;
    private String backupurl;
    private String joinUrl;
    /**
     * Counts content refreshes made by the refresh and dead-lock runnables. It goes back to 0 once
     * playback reaches READY.
     */
    private int refreshPlayerCount = 0;
    private PlayerManager playerManager;
    private PrimeTimeWmsReceiver primeTimeWmsReceiver;
    private ConnectivityManager connectivityManager;
    private ScreenLockReceiver screenLockReceiver;
    private String conferenceId;
    /**
     * Chunk numbers use -1 as "not known yet". onLoadStarted sets the stream* pair from the
     * segments being fetched, and broadcast messages set the last* pair. The stream ends when one
     * pair meets the other.
     */
    private int streamAudioChunk;
    private int lastVideoChunk;
    private int lastAudioChunk;
    /**
     * Viewer count, updated from "viewersCount" broadcasts and from the x-viewer-count response
     * header, and shown in ptParticipantsCount.
     */
    private int livecount;
    /**
     * The video size and pixel ratio come from onVideoSizeChanged and feed the picture-in-picture
     * aspect ratio and source rectangle. Both sizes start at -1 until the player reports a size.
     */
    private int videoWidth;
    private int videoHeight;
    private float pixelWidthHeightRatio;
    private TelephonyManager telephonyManager;
    private CallStateReceiver callStateReceiver;
    /**
     * True while a phone call is off-hook. joinSession reads it to start a new player muted.
     */
    private boolean inNetworkCall;
    /**
     * The one live activity, set in onCreate before super.onCreate and cleared in onDestroy.
     * joinSession and the blur calls use it as their context, so they depend on it being non-null.
     */
    private static PrimeTimeActivity INSTANCE;
    /**
     * Starts at -1, and resetPlaybackState sets it to 1. It is only read back through
     * getPlaybackState2.
     */
    private int playbackState;
    private int streamVideoChunk;
    private NetworkCallback networkChangeCallback;
    /**
     * The prompt now on screen, or null when none is. showPrompt reads the old value to choose
     * between the first-show and the swap animation, and onBackPressed uses it to dismiss leave
     * and PIP prompts.
     */
    private PromptType promptType;
    /**
     * Flags OR-ed into the decor view's system UI visibility to hide the system bars, and masked
     * out to show them again. The insets listener computes it, so it is 0 until the first insets
     * arrive.
     */
    private int fullScreenFlags;
    /**
     * Last visibility applied by setOverlayVisibility, always stored as View.VISIBLE or View.GONE
     * after the pseudo values are mapped. Its default 0 equals View.VISIBLE.
     */
    private int overlayVisibility;
    private TelephonyCallBack receiver;
    /**
     * Set only after every receiver and callback is registered in init. onDestroy unregisters them
     * only when it is true.
     */
    private boolean receiversRegistered;

    /**
     * Two handlers are created on the thread that builds the activity. handler carries only
     * leaveRunnable. conhandler carries the overlay and system-UI hide runnables, the refresh
     * runnable and the loading dead-lock watchdog, so removing callbacks on one never cancels work
     * on the other.
     */
    private final Handler handler = new Handler();
    private final Handler conhandler = new Handler();

    /**
     * Gates refreshPlayerRunnable and the refresh in NetworkCallback.onAvailable. It starts false
     * and is cleared again when playback reaches READY.
     */
    private boolean shouldRefreshPlayer;
    /**
     * True between onStop and onStart. It suppresses the loading watchdog, and makes leaving
     * picture-in-picture while in the background leave the stream.
     */
    private boolean activityBackground;
    private boolean networkAvailable;
    private boolean livePaused = false;
    private long pauseTime = 0;
    /**
     * Set when the user is sent to the picture-in-picture settings screen. onResume then hides the
     * prompt, retries PIP if it was granted, and clears the flag.
     */
    private boolean reqDialogShown = false;
    /**
     * Starts true, so leavePT sends no leave request before joinSession sets it false. It then
     * guards the leave request to one per session and tells onDestroy whether leavePT still has to
     * run.
     */
    private boolean leftStreaming = true;
    /**
     * Natural width of the back-button container, measured once in onCreate. The overlay animation
     * restores this width when the overlay is shown.
     */
    private int minIconWidthOrig = -1;
    private double lastInternetSpeed = 0.0;
    /**
     * Counts consecutive completed loads slower than 200 kbps. The slow-internet hint appears on
     * the sixth, and any fast or tiny load resets the count.
     */
    private int slowBandwidthSampleCount = 0;
    /**
     * A sid taken from segment request URLs. While it is non-null, getJoinUrl builds the
     * refreshmpd form instead of the full mpd query, and a "refreshmpd" broadcast clears it.
     */
    private String ptsid;
    private Bitmap retryBitmap;
    private Timer liveTimer;
    private TimerTask liveTimerTask;
    /**
     * Drives the live-duration label. liveTimer ticks once a second to print watch.toString(), and
     * onLoadStarted rewrites watch.startTime to follow the player position.
     */
    private Stopwatch watch = new Stopwatch();

    /**
     * Stable system-bar insets in pixels, filled by the insets listener and added to the base
     * padding and margins of the header, details panel, leave button and info banner.
     */
    private int insetBottom;
    private int insetTop;
    private int insetLeft;
    private int insetRight;

    /**
     * Request code for the picture-in-picture settings screen, checked in onActivityResult.
     */
    private static final int PIP_REQUEST_CODE = 1;
    /**
     * Pseudo visibilities understood only by setOverlayVisibility. GONE_PIP hides the header and
     * details panel outright. GONE_LOADING hides the overlay but keeps the header leave button.
     * Their values 1 and 2 differ from View.VISIBLE (0), INVISIBLE (4) and GONE (8), so they
     * cannot be confused with real visibilities.
     */
    private static final int GONE_PIP = 1;
    private static final int GONE_LOADING = 2;

    /**
     * The static helpers from here on take the activity explicitly and read or write its private
     * fields. The inner classes, runnables and listeners below use them instead of touching fields
     * directly.
     */
    public static int getLastVideoChunk(PrimeTimeActivity instance) {
        return instance.lastVideoChunk;
    }

    /**
     * Each value has its own branch in applyUiState. START and END show the full-screen start/end
     * layout, and the other four show the player with different overlays.
     */
    public enum UiState {
        START, STREAMING, NO_INTERNET, LOADING, PAUSED, END
    }

    /**
     * Each value picks a title, message and two button labels in showPrompt, and an action per
     * button in onPromptPositiveClicked and onPromptNegativeClicked.
     */
    public enum PromptType {
        SERVER_ERROR, LEAVE_STREAMING, PIP_REQUEST
    }

    public static int getLastAudioChunk(PrimeTimeActivity instance) {
        return instance.lastAudioChunk;
    }

    public static ArrayList getScopeIds(PrimeTimeActivity instance) {
        return instance.scopeIds;
    }

    public static void requestPrompt(PrimeTimeActivity instance, PromptType promptType) {
        instance.showPrompt(promptType);
    }

    /**
     * Sets playbackState to 1; nothing else in this class reads the value except
     * getPlaybackState2.
     */
    public static void resetPlaybackState(PrimeTimeActivity instance) {
        instance.playbackState = 1;
    }

    public static void changeUiState(PrimeTimeActivity instance,UiState state) {
        instance.updateUiState(state);
    }

    public static Handler getHandler(PrimeTimeActivity instance) {
        return instance.handler;
    }

    /**
     * Passes the value straight to setOverlayVisibility, so the pseudo values GONE_PIP and
     * GONE_LOADING are accepted here too.
     */
    public static void applyOverlayVisibility(PrimeTimeActivity instance, int overlayVisibility) {
        instance.setOverlayVisibility(overlayVisibility);

    }

    public static boolean isActivityBackground(PrimeTimeActivity instance) {
        return instance.activityBackground;
    }

    public static int getLivecount(PrimeTimeActivity instance) {
        return instance.livecount;
    }

    public static TextureView getPtTextueView(PrimeTimeActivity instance) {
        return instance.ptTextueView;
    }

    public static PlayerManager getPlayerManager(PrimeTimeActivity instance) {
        return instance.playerManager;
    }

    public static boolean isNetworkAvailable(PrimeTimeActivity instance) {
        return instance.networkAvailable;
    }

    public static Handler getConhandler(PrimeTimeActivity instance) {
        return instance.conhandler;
    }

    public static int getRefreshPlayerCount(PrimeTimeActivity instance) {
        return instance.refreshPlayerCount;
    }

    public static int getStreamAudioChunk(PrimeTimeActivity instance) {
        return instance.streamAudioChunk;
    }

    public static String getConferenceId(PrimeTimeActivity instance) {
        return instance.conferenceId;
    }

    public static FontTextView getPtLiveTimer(PrimeTimeActivity instance) {
        return instance.ptLiveTimer;
    }

    public static FontTextView getPtParticipantsCount(PrimeTimeActivity instance) {
        return instance.ptParticipantsCount;
    }

    public static boolean isShouldRefreshPlayer(PrimeTimeActivity instance) {
        return instance.shouldRefreshPlayer;
    }

    public static Stopwatch getWatch(PrimeTimeActivity instance) {
        return instance.watch;
    }

    public static int getStreamVideoChunk(PrimeTimeActivity instance) {
        return instance.streamVideoChunk;
    }

    public static void markInactive(PrimeTimeActivity instance) {
        instance.is_active = false;
    }

    public static String getBid(PrimeTimeActivity instance) {
        return instance.bid;
    }

    public static ConnectivityManager getConnectivityManager(PrimeTimeActivity instance) {
        return instance.connectivityManager;
    }

    public static AspectRatioFrameLayout getPtPlayerParent(PrimeTimeActivity instance) {
        return instance.ptPlayerParent;
    }

    public static ConstraintLayout getPtPromptParent(PrimeTimeActivity instance) {
        return instance.ptPromptParent;
    }

    public static void setBid(PrimeTimeActivity instance, String bid) {
        instance.bid = bid;
    }

    public static LinearLayout getPtLiveParent(PrimeTimeActivity instance) {
        return instance.ptLiveParent;
    }

    public static RelativeLayout getPtBackBtnParent(PrimeTimeActivity instance) {
        return instance.ptBackBtnParent;
    }

    public static void setInNetworkCall(PrimeTimeActivity instance, boolean b) {
        instance.inNetworkCall=b;
    }

    public static void setPauseTime(PrimeTimeActivity instance, long cmuteTime) {
        instance.pauseTime=cmuteTime;
    }

    public static long getPauseTime(PrimeTimeActivity instance) {
        return instance.pauseTime;
    }

    public static void setNetworkAvailable(PrimeTimeActivity instance, boolean b) {
        instance.networkAvailable = b;
    }

    public static int getPlaybackState2(PrimeTimeActivity instance) {
        return instance.playbackState;
    }

    public static boolean isLivePaused(PrimeTimeActivity instance) {
        return instance.livePaused;
    }

    public static void clearPtsid(PrimeTimeActivity instance) {
        instance.ptsid = null;
    }

    public static void setSid(PrimeTimeActivity instance, String sid) {
        instance.sid = sid;
    }

    public static void setRetryBitmap(PrimeTimeActivity instance, Bitmap bmp) {
        instance.retryBitmap = bmp;
    }

    public static void haltLiveTimer(PrimeTimeActivity instance) {
        instance.stopLiveTimer();
    }

    public static Runnable getLeaveRunnable(PrimeTimeActivity instance) {
        return instance.leaveRunnable;
    }

    public static Runnable getLoadingDeadLockRunnable(PrimeTimeActivity instance) {
        return instance.loadingDeadLockRunnable;
    }

    public static void setLivecount(PrimeTimeActivity instance,int livecount) {
        instance.livecount = livecount;
    }

    public static CliqUser getCliqUser(PrimeTimeActivity instance) {
        return instance.cliqUser;
    }

    public static void setLivePaused(PrimeTimeActivity instance,boolean b) {
        instance.livePaused = b;
    }

    public static int getOverlayVisibility(PrimeTimeActivity instance) {
        return instance.overlayVisibility;
    }

    /**
     * Schedules applyFullScreenFlags on conhandler four seconds later. It does nothing in
     * picture-in-picture, before any state exists, or on the START and END screens. Repeated calls
     * queue more runs; setOverlayVisibility clears them before scheduling its own.
     */
    private void hideSystemUi() {
        if(!isInPIPMode() && uiState != null && uiState != PrimeTimeActivity.UiState.START && uiState != UiState.END) {
            conhandler.postDelayed(hideSystemUiRunnable,4000);
        }
    }

    /**
     * Builds the request headers for a token, for use by callbacks outside this class's private
     * scope.
     */
    public static HashMap getHeadersFor(PrimeTimeActivity instance, String accesstoken) {
        return instance.getRequestHeaders(accesstoken);
    }

    public static boolean checkInPipMode(PrimeTimeActivity instance) {
        return instance.isInPIPMode();
    }

    public static void setLastAudioChunk(PrimeTimeActivity instance, int chunkNumber) {
        instance.lastAudioChunk = chunkNumber;
    }

    public static UiState getUiState(PrimeTimeActivity instance) {
        return instance.uiState;
    }

    public static void setRefreshPlayerCount(PrimeTimeActivity instance, int i) {
        instance.refreshPlayerCount = i;
    }

    public static void setLastVideoChunk(PrimeTimeActivity instance, int mediaSequence) {
        instance.lastVideoChunk = mediaSequence;
    }

    /**
     * Source-retention marker with no members; nothing in this class applies it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OverlayVisibility {}

    /**
     * Null before onCreate and after onDestroy, so callers must handle a missing activity.
     */
    public static PrimeTimeActivity getInstance() {
        return INSTANCE;
    }

    /**
     * Adds an Authorization header only when a token is given, then lets IAMTokenUtil add its own
     * headers. origin is put even when the extra was absent, which a HashMap stores as a null
     * value.
     */
    @NonNull
    private HashMap<String, String> getRequestHeaders(String accesstoken) {
        HashMap<String, String> headers = new HashMap<>();
        if (accesstoken != null) {
            headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(accesstoken));
        }
        IAMTokenUtil.setCustomRequestHeaders(headers);
        headers.put("origin",origin);

        return headers;
    }

    @Override
    public void finish() {
        PTLogger.d("VACT finish");
        super.finish();
        // Called after super.finish so the closing transition uses the fade-in and push-bottom
        // animations instead of the default ones.
        overridePendingTransition(R.anim.fade_in, R.anim.push_bottom);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without a "currentuser" extra, cliqUser stays null and every later call that takes the
        // user receives null.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("currentuser")) {
            String zuid = extras.getString("currentuser");
            cliqUser = CommonUtil.getCurrentUser(this, zuid);
        }
        PTLogger.init(cliqUser);
        PTLogger.d("VACT onCreate");
        // Published before super.onCreate so code running during creation, such as the
        // INSTANCE-based attribute lookup below, already sees this activity.
        INSTANCE = this;
        // If the activity is recreated while in picture-in-picture, exitPip relaunches its own
        // intent so the viewer returns to full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) {
            exitPip();
        }
        super.onCreate(savedInstanceState);

        // A transparent status bar plus layout-in-screen and the
        // layout-stable/hide-navigation/fullscreen flags let the content draw under the system
        // bars. The insets listener below then pads the overlays clear of them.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);

        setContentView(R.layout.primetime_activity);

        ptStartEndParent = findViewById(R.id.pt_viewer_startend_parent);
        ptStartbg = findViewById(R.id.pt_viewer_startbg);
        ptStartContent = findViewById(R.id.pt_viewer_start_content);
        ptStartIcon = findViewById(R.id.pt_viewer_start_icon);
        ptStartTitle = findViewById(R.id.pt_viewer_start_title);
        ptStartSubtitle1 = findViewById(R.id.pt_viewer_start_subtitle1);
        ptStartSubtitle2 = findViewById(R.id.pt_viewer_start_subtitle2);
        ptStartLeaveParent = findViewById(R.id.pt_viewer_start_leave_parent);
        ptStartLeaveBtn = findViewById(R.id.pt_viewer_start_leave_btn);

        ptStreamingParent = findViewById(R.id.pt_viewer_streaming_parent);
        ptPlayerParent = findViewById(R.id.pt_viewer_player_parent);
        ptTextueView = findViewById(R.id.pt_viewer_texture_view);
        ptFrameImg = findViewById(R.id.pt_viewer_frame_img);
        ptLoadingParent = findViewById(R.id.pt_viewer_loading_parent);
        ptLoadingProgress = findViewById(R.id.pt_viewer_loading_progress);
        ptLoadingImg = findViewById(R.id.pt_viewer_loading_img);
        ptLoadingTxt = findViewById(R.id.pt_viewer_loading_txt);

        ptHeaderParent = findViewById(R.id.pt_viewer_header_parent);
        ptBackBtnParent = findViewById(R.id.pt_viewer_back_btn_parent);
        ptBackBtn = findViewById(R.id.pt_viewer_back_btn);
        ptLiveParent = findViewById(R.id.pt_viewer_live_parent);
        ptLiveTxt = findViewById(R.id.pt_viewer_live_txt);
        ptLiveTimer = findViewById(R.id.pt_viewer_live_timer);
        ptParticipantsParent = findViewById(R.id.pt_viewer_participants_parent);
        ptParticipantsImg = findViewById(R.id.pt_viewer_participants_img);
        ptParticipantsCount = findViewById(R.id.pt_viewer_participants_count);
        ptHeaderLeaveBtn = findViewById(R.id.pt_viewer_header_leave_btn);

        ptStreamingDetailsParent = findViewById(R.id.pt_viewer_streaming_details_parent);
        ptStreamingTitle = findViewById(R.id.pt_viewer_streaming_title);
        ptStreamingHostParent = findViewById(R.id.pt_viewer_streaming_host_parent);
        ptStreamingHostDp = findViewById(R.id.pt_viewer_streaming_host_dp);
        ptStreamingHostName = findViewById(R.id.pt_viewer_streaming_host_name);

        ptInfoParent = findViewById(R.id.pt_viewer_info_parent);
        ptInfoIcon = findViewById(R.id.pt_viewer_info_icon);
        ptInfoTxt = findViewById(R.id.pt_viewer_info_txt);

        ptPromptParent = findViewById(R.id.pt_viewer_prompt_parent);
        ptPromptContent = findViewById(R.id.pt_viewer_prompt_content);
        ptPromptTitle = findViewById(R.id.pt_viewer_prompt_title);
        ptPromptTxt = findViewById(R.id.pt_viewer_prompt_txt);
        ptPromptPBtn = findViewById(R.id.pt_viewer_prompt_pbtn);
        ptPromptNBtn = findViewById(R.id.pt_viewer_prompt_nbtn);

        ViewUtil.setFont(cliqUser, ptLoadingTxt, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, ptLiveTimer, FontUtil.getTypeface("Roboto-Bold"));
        ViewUtil.setFont(cliqUser, ptHeaderLeaveBtn, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, ptStartLeaveBtn, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, ptStartTitle, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, ptStartSubtitle1, FontUtil.getTypeface("Roboto-Regular"));
        ViewUtil.setFont(cliqUser, ptStartSubtitle2, FontUtil.getTypeface("Roboto-Regular"));
        ViewUtil.setFont(cliqUser, ptStreamingTitle, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, ptLiveTxt, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, ptParticipantsCount, FontUtil.getTypeface("Roboto-Medium"));
        ViewUtil.setFont(cliqUser, ptPromptTitle, FontUtil.getTypeface("Roboto-Bold"));
        ViewUtil.setFont(cliqUser, ptPromptTxt, FontUtil.getTypeface("Roboto-Regular"));

        appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        networkChangeCallback = new NetworkCallback();
        callStateReceiver = new CallStateReceiver();
        primeTimeWmsReceiver = new PrimeTimeWmsReceiver();
        screenLockReceiver = new ScreenLockReceiver();

        // -1 marks each chunk number, video dimension and playbackState as unknown. The
        // end-of-stream checks in onLoadStarted and onPlayerStateChanged skip comparisons while a
        // last-chunk value is still -1.
        streamAudioChunk = -1;
        lastVideoChunk = -1;
        lastAudioChunk = -1;
        livecount = 0;
        videoHeight=-1;
        videoWidth=-1;
        playbackState=-1;
        streamVideoChunk = -1;

        Drawable partDrawable = ViewUtil.changeDrawableColor(R.drawable.ic_visibility, Color.WHITE);
        ptParticipantsImg.setImageDrawable(partDrawable);

        // Live indicator dot
        View iconView = new View(this);
        // Added at index 0 so the dot sits before the LIVE label and timer in the live pill. The
        // 8dp size and margin are set on the params below.
        ptLiveParent.addView(iconView, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMarginEnd(ViewUtil.dpToPx(8));
        iconView.setLayoutParams(params);

        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.setIntrinsicHeight(ViewUtil.dpToPx(8));
        drawable.setIntrinsicWidth(ViewUtil.dpToPx(8));
        drawable.getPaint().setColor(getResources().getColor(R.color.chat_primetime_live_bg));
        iconView.setBackground(drawable);

        // The start screen icon uses an animation drawable, started right away; the 400 ms enter
        // and exit fades blend its frames.
        ptStartIcon.setBackgroundResource(R.drawable.primetimeloading);
        AnimationDrawable animationDrawable = (AnimationDrawable) ptStartIcon.getBackground();
        animationDrawable.start();
        animationDrawable.setEnterFadeDuration(400);
        animationDrawable.setExitFadeDuration(400);

        // A GradientDrawable defaults to top-to-bottom, so the details panel fades from
        // transparent at the top to the gradient colour behind its text.
        GradientDrawable gradrawable = new GradientDrawable();
        gradrawable.setColors(new int[]{ Color.TRANSPARENT, getResources().getColor(R.color.chat_primetime_gradient_bg) });
        ptStreamingDetailsParent.setBackground(gradrawable);

        GradientDrawable gradrawable2 = new GradientDrawable();
        // A 1dp outline with 4dp corners, coloured from a theme attribute; the attribute lookup
        // uses INSTANCE, which is already set above.
        gradrawable2.setStroke(ViewUtil.dpToPx(1), ViewUtil.getAttributeColor(INSTANCE, R.attr.chat_primetime_leave_bg));
        gradrawable2.setCornerRadius(ViewUtil.dpToPx(4));
        ptStartLeaveParent.setBackground(gradrawable2);

        // Measured with UNSPECIFIED before any layout pass, to get the container's natural width.
        // setOverlayVisibility animates back to this width when the overlay reappears.
        ptBackBtnParent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        minIconWidthOrig = ptBackBtnParent.getMeasuredWidth();

        supportsPIP = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
        if (supportsPIP) {
            // checkOpNoThrow returns a mode instead of throwing. Any mode other than MODE_ALLOWED,
            // including default, counts as disabled.
            pipDisabled = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, getApplicationInfo().uid, getPackageName()) != AppOpsManager.MODE_ALLOWED;
        }

        Resources resources = getResources();
        // Pre-insets guess at a cutout. In portrait it compares the navigation bar size with the
        // system navigation_bar_height dimension: y 126 against 126 gives 0 and no cutout, while
        // 210 against 126 gives a cutout. In landscape, any non-zero navigation bar counts as a
        // cutout, and no navigation bar means none.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int notchphonebar = 0;
        if (resourceId > 0) {
            notchphonebar = resources.getDimensionPixelSize(resourceId);
        }
        if(AndroidFullScreenAdjust.getNavigationBarSize().y!=0 || AndroidFullScreenAdjust.getNavigationBarSize().x!=0){
            if( getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                if(AndroidFullScreenAdjust.getNavigationBarSize().y - notchphonebar == 0){
                    screenCutOutPresent = false;
                }else{
                    screenCutOutPresent = true;
                }
            }
            else{
                screenCutOutPresent = true;
            }
        }else {
            screenCutOutPresent = false;
        }

        // Runs whenever window insets are dispatched and recomputes the insets, the cutout flag
        // and fullScreenFlags. It returns the insets unchanged so the decor view still handles
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (view, insets) -> {
            int sdk = Build.VERSION.SDK_INT;
            // On M and later the stable insets are read from the root window insets, and on P and
            // later the cutout flag comes from the display cutout. Below M the insets are
            // estimated from the status bar height and the navigation bar size for the current
            // orientation.
            if (sdk >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = view.getRootWindowInsets();
                insetTop = windowInsets.getStableInsetTop();
                insetBottom = windowInsets.getStableInsetBottom();
                insetLeft = windowInsets.getStableInsetLeft();
                insetRight = windowInsets.getStableInsetRight();
                if (sdk >= Build.VERSION_CODES.P) {
                    screenCutOutPresent = windowInsets.getDisplayCutout() != null;
                }
            }
            else{
                insetTop = DeviceConfig.getStatusBarHeight();
                insetBottom = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)? AndroidFullScreenAdjust.getNavigationBarSize().y : AndroidFullScreenAdjust.getNavigationBarSize().x;
                insetRight = insetLeft = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)? AndroidFullScreenAdjust.getNavigationBarSize().x : AndroidFullScreenAdjust.getNavigationBarSize().y;
            }
            // Each overlay gets its base spacing plus the inset on that side. For example, a 48px
            // bottom inset and 16dp at density 2 (32px) give the details panel 80px of bottom
            // padding.
            ptStreamingDetailsParent.setPadding(insetLeft + ViewUtil.dpToPx(16), 0, insetRight +  ViewUtil.dpToPx(16),  insetBottom +  ViewUtil.dpToPx(16));
            RelativeLayout.LayoutParams startLeaveParams = (RelativeLayout.LayoutParams) ptStartLeaveParent.getLayoutParams();
            startLeaveParams.bottomMargin = insetBottom +  ViewUtil.dpToPx(50);
            ptStartLeaveParent.setLayoutParams(startLeaveParams);
            RelativeLayout.LayoutParams headerParentParams = (RelativeLayout.LayoutParams) ptHeaderParent.getLayoutParams();
            // The header grows by the top inset so its 56dp content sits below the status bar, and
            // its top padding pushes the buttons down by the same amount.
            headerParentParams.height = ViewUtil.dpToPx(56) + insetTop;
            ptHeaderParent.setLayoutParams(headerParentParams);
            ptHeaderParent.setPadding(insetLeft, insetTop, insetRight, 0);

            RelativeLayout.LayoutParams infoParentParams = (RelativeLayout.LayoutParams) ptInfoParent.getLayoutParams();
            infoParentParams.bottomMargin = insetBottom +  ViewUtil.dpToPx(112);
            ptInfoParent.setLayoutParams(infoParentParams);

            // On M through O with a cutout, the status bar is dimmed with low-profile and
            // light-status flags instead of being hidden; every other case hides both the
            // navigation and the status bar.
            if (screenCutOutPresent && sdk < Build.VERSION_CODES.P && sdk >= Build.VERSION_CODES.M) {
                fullScreenFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
            }
            else {
                fullScreenFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            return insets;
        });

        ptBackBtn.setOnClickListener(this::onBackClicked);
        ptHeaderLeaveBtn.setOnClickListener(this::onHeaderLeaveClicked);
        ptStartLeaveBtn.setOnClickListener(this::startLeaveClicked);
        ptStreamingHostParent.setOnClickListener(this::onHostProfileClicked);
        // When the system bars come back, meaning none of the fullScreenFlags bits are set,
        // hideSystemUi is scheduled to hide them again after four seconds. This only applies
        // outside picture-in-picture and on the streaming-type states.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            if (!PrimeTimeActivity.this.isInPIPMode() && uiState != null && uiState != UiState.START && uiState != UiState.END ) {
                int decorView = PrimeTimeActivity.this.getWindow().getDecorView().getSystemUiVisibility();
                if ((decorView & fullScreenFlags) == 0) {
                    PrimeTimeActivity.this.hideSystemUi();
                }
            }
        });

        // A single tap toggles the overlay, but only while streaming and outside
        // picture-in-picture. onClick returns true so the tap is consumed.
        ptStreamingParent.setOnTouchListener(new AbstractTouchListener() {

            @Override
            public boolean onClick(View view, MotionEvent event) {
                if (!PrimeTimeActivity.checkInPipMode(PrimeTimeActivity.this) && PrimeTimeActivity.getUiState(PrimeTimeActivity.this) == UiState.STREAMING) {
                    if (PrimeTimeActivity.getOverlayVisibility(PrimeTimeActivity.this) == View.GONE) {
                        PrimeTimeActivity.applyOverlayVisibility(PrimeTimeActivity.this, View.VISIBLE);
                    } else {
                        PrimeTimeActivity.applyOverlayVisibility(PrimeTimeActivity.this, View.GONE);
                    }
                }

                return true;
            }

            @Override
            public void onLongClick(View v, MotionEvent event) {
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                PTLogger.d("VACT video surface onDoubleTap");

                // Double tap cycles the crop. FIT becomes FIXED_HEIGHT in portrait or FIXED_WIDTH
                // in landscape, and after that each double tap alternates FIXED_WIDTH and
                // FIXED_HEIGHT. Other resize modes are left as they are.
                switch (PrimeTimeActivity.getPtPlayerParent(PrimeTimeActivity.this).getResizeMode()) {
                    case AspectRatioFrameLayout.RESIZE_MODE_FIT:
                        if (PrimeTimeActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            PrimeTimeActivity.getPtPlayerParent(PrimeTimeActivity.this).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                        } else if (PrimeTimeActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            PrimeTimeActivity.getPtPlayerParent(PrimeTimeActivity.this).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                        }
                        break;
                    case AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH:
                        PrimeTimeActivity.getPtPlayerParent(PrimeTimeActivity.this).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                        break;
                    case AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT:
                        PrimeTimeActivity.getPtPlayerParent(PrimeTimeActivity.this).setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                        break;
                }
                return false;
            }
        });

        if(!isSmartConfStreaming) {
            ActionsUtils.sourceMainAction(cliqUser, "Android PrimeTime Viewer", "Android PrimeTime UI shown");
        }

        // false marks this as the first init, so init registers the receivers and callbacks.
        init(false);
    }

    /**
     * Returns true both when picture-in-picture starts and when the permission prompt is shown, so
     * onBackPressed treats the back press as handled in either case. It returns false on
     * START/END, without the feature, or when the system call throws.
     */
    @SuppressLint("NewApi")
    private boolean enterPIPMode() {
        PTLogger.d("VACT enterPIPMode");
        if (supportsPIP && (uiState != UiState.START && uiState != UiState.END)) {
            int AppOps_mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, getApplicationInfo().uid, getPackageName());

            if (AppOps_mode != AppOpsManager.MODE_ALLOWED) {
                pipDisabled = true;

                // Showing the prompt only when reqDialogShown is false keeps it from reappearing
                // while the user is still in the settings screen opened from it.
                if (!reqDialogShown) {
                    showPrompt(PromptType.PIP_REQUEST);
                }
                return true;
            } else {
                pipDisabled = false;
            }

            // The aspect ratio uses the display width, meaning pixel width times pixel ratio. A
            // 640x360 video with ratio 1.0 gives 640/360.
            Rational aspectRatio = new Rational((int) (videoWidth * pixelWidthHeightRatio), videoHeight);

            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder().setAspectRatio(aspectRatio);
            Rect r = new Rect();

            // The texture view's drawing rect starts at 0,0 with the view's own size. The offsets
            // centre it inside the streaming parent. For a 1080x2000 parent and a 1080x608 view,
            // heightoffset is 696 and the hint runs from top 696 to bottom 1304.
            ptTextueView.getDrawingRect(r);
            int heightoffset = (ptStreamingParent.getMeasuredHeight() - r.height()) / 2;
            int widthoffset = (ptStreamingParent.getMeasuredWidth() - r.width()) / 2;

            if (widthoffset > 0 || heightoffset > 0) {
                r.top = r.top + heightoffset;
                r.left = r.left + widthoffset;
                r.bottom = r.bottom + Math.abs(heightoffset);
                r.right = r.right + Math.abs(widthoffset);
                builder.setSourceRectHint(r);
            } else {
                Rect rect = new Rect(0, 0, videoWidth, videoHeight);
                heightoffset = (ptStreamingParent.getMeasuredHeight() - rect.height()) / 2;
                widthoffset = (ptStreamingParent.getMeasuredWidth() - rect.width()) / 2;
                rect.top = rect.top + heightoffset;
                rect.left = rect.left + widthoffset;
                rect.bottom = rect.bottom + Math.abs(heightoffset);
                rect.right = rect.right + Math.abs(widthoffset);
                builder.setSourceRectHint(rect);
            }

            // The overlay and any prompt are removed before the switch so the small window shows
            // only video.
            setOverlayVisibility(GONE_PIP);
            hidePrompt();
            try {
                boolean returnVal = enterPictureInPictureMode(builder.build());
                if(returnVal && !isSmartConfStreaming) {
                    ActionsUtils.sourceMainAction(cliqUser, "Android PrimeTime Viewer", "Android PrimeTime PIP View");
                }
                return returnVal;
            } catch (Exception e) {
                // If the system refuses with an exception, the overlay state from before the call
                // is reapplied; the method then reports false.
                setOverlayVisibility(overlayVisibility);
                PTLogger.e("VACT enterPIPMode - error : " + e.toString());

                return false;
            }
        }

        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        PTLogger.d("VACT onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle localBundle = intent.getExtras();
        // A new intent for the same bid keeps the running session untouched. Any other bid
        // releases the current player and re-runs init with true, which skips registering the
        // receivers again.
        String newBid = localBundle.getString("bid");
        boolean sameStreaming = isSamePrimeTime(newBid);
        if (sameStreaming) {
            return;
        }

        // is_active still holds the previous intent's value here, because init has not read the
        // new extras yet.
        if(is_active) {
            playerManager.release();
        }

        init(true);
    }

    @Override
    public void onResume() {
        PTLogger.d("VACT onResume");
        super.onResume();
        // Runs on return from the picture-in-picture settings screen opened by the PIP prompt. If
        // permission is now allowed, the activity enters picture-in-picture right away.
        if (reqDialogShown) {
            hidePrompt();
            if (!pipDisabled) {
                enterPIPMode();
            }
            reqDialogShown = false;
        }
    }

    @Override
    public void onBackPressed() {
        PTLogger.d("VACT onBackPressed");
        // Back first dismisses a leave or PIP prompt. Otherwise it tries picture-in-picture. If
        // that returns false, START and END leave at once, and any other state asks for
        // confirmation.
        if (promptType == PromptType.LEAVE_STREAMING || promptType == PromptType.PIP_REQUEST) {
            hidePrompt();
        } else if (!enterPIPMode()) {
            if (uiState == UiState.START || uiState == UiState.END) {
                leavePT();
            } else {
                showPrompt(PromptType.LEAVE_STREAMING);
            }
        }
    }

    /**
     * Measures live duration against a wall-clock startTime. Pausing saves the elapsed time and
     * resuming moves startTime forward by the paused gap. Every getter returns 0 while not
     * running, so the label shows 00:00 when stopped.
     */
    public class Stopwatch {
        private long startTime = 0;
        private boolean running = false;
        private long currentTime = 0;

        public void start() {
            PTLogger.d("VACT STPW start");
            // A startTime that is already set is kept, so stopping and starting again continues
            // the count instead of restarting from zero.
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            running = true;
        }

        public void stop() {
            running = false;
            PTLogger.d("VACT STPW stop");

        }

        public void pause() {
            this.running = false;
            currentTime = System.currentTimeMillis() - startTime;
        }

        public void resume() {
            this.running = true;
            startTime = System.currentTimeMillis() - currentTime;
        }

        public void updateStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getElapsedTimeHour() {
            // For 3,725,000 ms elapsed: 3725 s gives hour 3725/60/60 = 1, minute 62 % 60 = 2 and
            // second 3725 % 60 = 5.
            return running ? ((System.currentTimeMillis() - startTime) / 1000) / 60 / 60 : 0;
        }

        public long getElapsedTimeMin() {
            return running ? ((System.currentTimeMillis() - startTime) / 1000) / 60 % 60 : 0;
        }

        public long getElapsedTimeSecs() {
            return running ? ((System.currentTimeMillis() - startTime) / 1000) % 60 : 0;
        }

        public long getElapsedTimeMili() {
            return running ? (System.currentTimeMillis() - startTime) / 100 % 1000 : 0;
        }

        @NonNull
        @Override
        public String toString() {
            // Each part is zero-padded to two digits. The hour part is added only when non-zero,
            // so 3725 s prints 01:02:05 and 125 s prints 02:05.
            String minsStg = (getElapsedTimeMin() <= 9) ? ("0" + getElapsedTimeMin()) : (getElapsedTimeMin() + "");
            String snecsStg = (getElapsedTimeSecs() <= 9) ? ("0" + getElapsedTimeSecs()) : (getElapsedTimeSecs() + "");
            if (getElapsedTimeHour() > 0) {
                String hoursStg = (getElapsedTimeHour() <= 9) ? ("0" + getElapsedTimeHour()) : (getElapsedTimeHour() + "");
                return hoursStg + ":" + minsStg + ":" + snecsStg;
            } else {
                return minsStg + ":" + snecsStg;
            }
        }
    }

    /**
     * Posted on conhandler four seconds after the overlay is shown; any later setOverlayVisibility
     * call removes it first.
     */
    private Runnable hideOverlayRunnable = () -> hideOverlay();

    /**
     * Reloads the stream with a fresh token when shouldRefreshPlayer is set. The LOADING state is
     * shown before the token request, and each successful refresh increments refreshPlayerCount. A
     * token error opens the SERVER_ERROR prompt, whose retry re-runs init.
     */
    Runnable refreshPlayerRunnable = new Runnable() {
        @Override
        public void run() {
            PTLogger.d("VACT RUN EXEC refreshPlayerRunnable");
            if(PrimeTimeActivity.isShouldRefreshPlayer(PrimeTimeActivity.this)) {
                PrimeTimeActivity.changeUiState(PrimeTimeActivity.this, UiState.LOADING);
                IAMOAUTH2Util.getToken(PrimeTimeActivity.getCliqUser(PrimeTimeActivity.this), new IAMOAUTH2Util.Listener() {
                    @Override
                    public void onComplete(String accessToken) {
                        PTLogger.d("VACT getToken onComplete");
                        PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).refreshContent(PrimeTimeActivity.this.getJoinUrl(), PrimeTimeActivity.getHeadersFor(PrimeTimeActivity.this, accessToken));
                        PrimeTimeActivity.setRefreshPlayerCount(PrimeTimeActivity.this, PrimeTimeActivity.getRefreshPlayerCount(PrimeTimeActivity.this) + 1);
                    }

                    @Override
                    public void onError() {
                        PTLogger.e("VACT getToken onError");
                        PrimeTimeActivity.requestPrompt(PrimeTimeActivity.this, PromptType.SERVER_ERROR);
                    }
                });
            }
        }
    };

    private void init(boolean isFromOnNewIntent) {
        PTLogger.d("VACT init - reinit : " + isFromOnNewIntent);
        try {
            // Any exception in this block, such as missing extras, is caught and only logged,
            // which leaves the screen in whatever state was last applied.
            Bundle extras = getIntent().getExtras();

            bid = extras.getString("bid");
            hostId = extras.getString("sender");
            // ZCUtil.getDname receives the sender id together with the "dname" extra.
            hostDName = ZCUtil.getDname(cliqUser,hostId,extras.getString("dname"));

            streamingTitle = extras.getString("message");
            is_active = extras.getBoolean("is_active");
            scopeIds = extras.getStringArrayList("scope_ids");
            origin = extras.getString("origin");
            sid = extras.getString("sid");
            isSmartConfStreaming=ZCUtil.getString(extras.getString("mode")).equalsIgnoreCase("smart");
            // conferenceId defaults to an empty string so getJoinUrl can call isEmpty on it
            // without a null check.
            conferenceId = extras.getString("conferenceId", "");
            if (!is_active) {
                updateUiState(UiState.END);
            } else {
                updateUiState(UiState.START);
                // A timer left running from the previous session is stopped, so the next READY
                // state starts a fresh count through showStreaming.
                if (watch.running) {
                    stopLiveTimer();
                }
                // Receivers and callbacks are registered only on the first init. A re-init from
                // onNewIntent or a retry would otherwise register them again. onDestroy
                // unregisters them when they were registered.
                if (is_active && !isFromOnNewIntent) {
                    // The local broadcast receiver is registered through getInstance(), which is
                    // this activity once onCreate has run.
                    LocalBroadcastManager.getInstance(getInstance()).registerReceiver(primeTimeWmsReceiver, new IntentFilter("primetime"));
                    // From S onward, call state is followed through a broadcast receiver for
                    // ACTION_PHONE_STATE_CHANGED. Older versions use a PhoneStateListener with
                    // LISTEN_CALL_STATE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        receiver = new TelephonyCallBack();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                        registerReceiver(receiver, filter);
                    } else {
                        telephonyManager.listen(callStateReceiver, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                    // Only networks with the internet capability trigger networkChangeCallback.
                    NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
                    connectivityManager.registerNetworkCallback(request, networkChangeCallback);
                    // Screen-on, screen-off and user-present broadcasts all reach
                    // ScreenLockReceiver, which leaves the stream if the keyguard is locked at
                    // that moment.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_SCREEN_ON);
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    filter.addAction(Intent.ACTION_USER_PRESENT);
                    registerReceiver(screenLockReceiver, filter);
                    receiversRegistered = true;

                }

                // The main server URL wins, the backup is used only when no URL is set yet, and
                // the built-in PRIMETIME_STREAMING_MPD_URL is the last fallback. With only a
                // backup extra, joinUrl becomes the backup. joinUrl is not cleared here, so on a
                // re-init a value from the earlier intent stays unless a main_server_url extra
                // replaces it.
                if(extras.containsKey("main_server_url")){
                    primaryurl = extras.getString("main_server_url");
                    joinUrl = primaryurl;
                }
                if(extras.containsKey("backup_server_url")){
                    if(joinUrl == null) {
                        joinUrl = extras.getString("backup_server_url");
                    }
                    backupurl = extras.getString("backup_server_url");
                }
                if(joinUrl == null){
                    joinUrl = URLConstants.PRIMETIME_STREAMING_MPD_URL;
                }

                // The player is built only after a token arrives. A token error shows the
                // SERVER_ERROR prompt instead, and its retry button calls init(true).
                IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
                    @Override
                    public void onComplete(String accessToken) {
                        PTLogger.d("VACT getToken onComplete");
                        joinSession(accessToken);
                    }

                    @Override
                    public void onError() {
                        PTLogger.e("VACT getToken onError");
                        PrimeTimeActivity.requestPrompt(PrimeTimeActivity.this, PromptType.SERVER_ERROR);

                    }
                });
            }

        } catch (Exception e) {
            PTLogger.e("VACT init - error : " + e.toString());
            e.toString();
        }

    }

    /**
     * Before O this always reports false, so every picture-in-picture branch that depends on it
     * stays inactive there.
     */
    private boolean isInPIPMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isInPictureInPictureMode();
        } else {
            return false;
        }
    }

    /**
     * Keeps the display awake while the stream plays; the END state and onDestroy clear the flag.
     */
    private void keepScreenOn() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    private void applyFullScreenFlags() {
        // ORs the flags into the current visibility so other system UI bits set in onCreate are
        // kept.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | fullScreenFlags);
    }

    private void hideOverlay() {
        setOverlayVisibility(View.GONE);
    }


    void onBackClicked(View v) {
        onBackPressed();
        PTLogger.d("VACT back button clicked");
    }

    void onHeaderLeaveClicked(View v) {
        showPrompt(PromptType.LEAVE_STREAMING);
        PTLogger.d("VACT header leave button clicked");
    }

    void startLeaveClicked(View v) {
        leavePT();
        PTLogger.d("VACT start leave button clicked");
    }

    void onHostProfileClicked(View v) {
        PTLogger.d("VACT host profile clicked");
        // The profile screen opens as its own document with the enter/idle animations. The user
        // id, display name and current user id are passed as extras.
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("userid", hostId);
        intent.putExtra("username", hostDName);
        intent.putExtra("currentuser", cliqUser.getZuid());
        ActivityOptions options = ActivityOptions.makeCustomAnimation(PrimeTimeActivity.this, R.anim.enter, R.anim.idle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(intent, options.toBundle());
        if(!isSmartConfStreaming) {
            ActionsUtils.sourceMainAction(cliqUser, "Android PrimeTime Viewer", "Android PrimeTime Profile Shown");
        }
    }

    /**
     * Update listener for the live pill's width animation: each animated integer becomes the
     * pill's layout width.
     */
    void updateLiveWidth(ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = ptLiveParent.getLayoutParams();
        layoutParams.width = val;
        ptLiveParent.setLayoutParams(layoutParams);
    }



    /**
     * Settings opens the system picture-in-picture settings for this package and marks the request
     * so onResume can react on return. Retry restarts init on the START screen. Leave calls
     * leavePT. The prompt is hidden afterwards in every case.
     */
    private void onPromptPositiveClicked(PromptType type, View v) {
        PTLogger.d("VACT showPrompt pbtn clicked - type : " + type.name());
        if (type == PromptType.PIP_REQUEST)  {
            startActivityForResult(new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.parse("package:" + getPackageName())), PIP_REQUEST_CODE);
            reqDialogShown = true;
        } else if (type == PromptType.SERVER_ERROR) {
            updateUiState(UiState.START);
            init(true);
        } else if (type == PromptType.LEAVE_STREAMING) {
            leavePT();
        }

        hidePrompt();
    }

    /**
     * Declining the PIP request switches to the leave confirmation, and cancelling a server error
     * leaves the stream. Cancel on the leave prompt just closes it.
     */
    private void onPromptNegativeClicked(PromptType type, View v) {
        PTLogger.d("VACT showPrompt nbtn clicked - type : " + type.name());
        if (type == PromptType.PIP_REQUEST) {
           showPrompt(PromptType.LEAVE_STREAMING);
        } else if (type == PromptType.SERVER_ERROR) {
            leavePT();
        } else if (type == PromptType.LEAVE_STREAMING) {
            hidePrompt();
        }
    }
    /**
     * Touches views directly, so it must run on the UI thread; updateUiState guarantees that.
     * uiState is assigned only after the switch. So inside the branches, setOverlayVisibility
     * still sees the previous state when it decides whether to hide the system bars.
     */
    void applyUiState(UiState state) {
        switch (state) {
            case START: {
                ImageUtils img = ImageUtils.INSTANCE;
                 Bitmap bmp = null;
                // The host's cached photo at 30dp is used when present, otherwise a default
                // background. It is blurred with radius 15 for the start screen; the END branch
                // uses 25.
                if (img.containsPhoto(cliqUser,hostId)) {
                    bmp = img.getBitmapFromSDCache(cliqUser, false, hostId, ViewUtil.dpToPx(30), ViewUtil.dpToPx(30), true,false, false);
                }
               if (bmp == null) {
                   bmp = ((BitmapDrawable)this.getResources().getDrawable(R.drawable.primetime_default_bg)).getBitmap();
               }
               ptStartEndParent.setVisibility(View.VISIBLE);
               ptStreamingParent.setVisibility(View.GONE);
               ptStartTitle.setText(streamingTitle);
               Bitmap blurredBmp = BlurUtil.renderScriptBlur(getInstance(), bmp, 15f);
               ptStartbg.setImageBitmap(blurredBmp);
               break;
            }
            case STREAMING: {
                ptStartEndParent.setVisibility(View.GONE);
                ptStreamingParent.setVisibility(View.VISIBLE);
                ptLoadingParent.setVisibility(View.GONE);
                ptInfoIcon.setVisibility(View.GONE);
                ptInfoTxt.setVisibility(View.GONE);
                // Outside picture-in-picture, the stored overlayVisibility is passed back in.
                // Since it matches the stored value, no slide animation runs, but the header,
                // leave button, auto-hide and system-bar handling are re-applied.
                if (isInPIPMode()) {
                    setOverlayVisibility(GONE_PIP);
                } else {
                    setOverlayVisibility(PrimeTimeActivity.this.overlayVisibility);
                }
                break;
            }
            case END: {
                ImageUtils img = ImageUtils.INSTANCE;
                Bitmap bmp = null;
                if (img.containsPhoto(cliqUser,hostId)) {
                    bmp = img.getBitmapFromSDCache(cliqUser, false, hostId, ViewUtil.dpToPx(30), ViewUtil.dpToPx(30), true,false,true);
                }
                if (bmp == null) {
                    bmp = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.primetime_default_bg)).getBitmap();
                }
                // Leaving the screen-on flag set would keep the display awake on the end screen.
                // The system bars are shown again by removing any fullScreenFlags still set.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if ((getWindow().getDecorView().getSystemUiVisibility() & fullScreenFlags) != 0) {
                    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~fullScreenFlags);
                }

                ptStartEndParent.setVisibility(View.VISIBLE);
                ptStreamingParent.setVisibility(View.GONE);
                ptStartLeaveBtn.setText(PrimeTimeActivity.this.getResources().getString(R.string.chat_primetime_close_btn));
                ptStartTitle.setText(PrimeTimeActivity.this.getResources().getString(R.string.chat_primetime_streaming_wow));
                ptStartSubtitle1.setText(PrimeTimeActivity.this.getResources().getString(R.string.chat_primetime_streaming_ended, hostDName));
                ptStartSubtitle2.setText(PrimeTimeActivity.this.getResources().getString(R.string.chat_primetime_streaming_ended_loadtext));
                ptStartIcon.setBackgroundResource(R.drawable.ic_primetime_white);
                Bitmap blurredBmp = BlurUtil.renderScriptBlur(getInstance(), bmp, 25f);
                ptStartbg.setImageBitmap(blurredBmp);
                // In picture-in-picture only the blurred background and icon remain, because the
                // leave button and texts would not fit the small window.
                if (isInPIPMode()) {
                    ptStartLeaveParent.setVisibility(View.GONE);
                    ptStartTitle.setVisibility(View.GONE);
                    ptStartSubtitle1.setVisibility(View.GONE);
                    ptStartSubtitle2.setVisibility(View.GONE);
                } else {
                    ptStartLeaveParent.setVisibility(View.VISIBLE);
                    ptStartTitle.setVisibility(View.VISIBLE);
                    ptStartSubtitle1.setVisibility(View.VISIBLE);
                    ptStartSubtitle2.setVisibility(View.VISIBLE);
                }
                break;
            }
            // LOADING shows only the spinner. GONE_LOADING hides the overlay but keeps the header
            // leave button available.
            case LOADING: {
                ptInfoIcon.setVisibility(View.GONE);
                ptInfoTxt.setVisibility(View.GONE);
                ptLoadingParent.setVisibility(View.VISIBLE);
                ptLoadingTxt.setVisibility(View.GONE);
                ptLoadingProgress.setVisibility(View.VISIBLE);
                ptLoadingImg.setVisibility(View.GONE);
                if (isInPIPMode()) {
                    setOverlayVisibility(GONE_PIP);
                } else {
                    setOverlayVisibility(GONE_LOADING);
                }
                break;
            }
            // PAUSED swaps the spinner for a static icon and the "paused" text, and drops the text
            // again in picture-in-picture.
            case PAUSED: {
                ptLoadingTxt.setText(R.string.chat_primetime_streaming_paused);
                ptLoadingImg.setImageResource(R.drawable.ic_primetime_white);
                ptLoadingParent.setVisibility(View.VISIBLE);
                ptLoadingTxt.setVisibility(View.VISIBLE);
                ptLoadingProgress.setVisibility(View.GONE);
                ptLoadingImg.setVisibility(View.VISIBLE);
                if (isInPIPMode()) {
                    setOverlayVisibility(GONE_PIP);
                    ptLoadingTxt.setVisibility(View.GONE);
                } else {
                    setOverlayVisibility(GONE_LOADING);
                    ptLoadingTxt.setVisibility(View.VISIBLE);
                }
                break;
            }
            case NO_INTERNET: {
                ptInfoIcon.setVisibility(View.VISIBLE);
                ptInfoTxt.setVisibility(View.VISIBLE);
                ptInfoIcon.setImageResource(R.drawable.ic_no_internet);
                // Resets the horizontal mirroring that the slow-internet hint applies to the same
                // icon in onLoadCompleted.
                ptInfoIcon.setScaleX(1f);
                ptInfoTxt.setText(getResources().getString(R.string.chat_info_txt_nointernet));
                if (isInPIPMode()) {
                    setOverlayVisibility(GONE_PIP);
                } else {
                    setOverlayVisibility(GONE_LOADING);
                }
                break;
            }
        }

        uiState = state;

        // When picture-in-picture can be used on a streaming-type state, the back button shows a
        // down arrow with 8dp padding, since back will minimise. Otherwise it shows a back arrow
        // with 12dp padding.
        if (supportsPIP && !pipDisabled && uiState != UiState.START && uiState != UiState.END) {
            Drawable back = ViewUtil.changeDrawableColor(R.drawable.arrowdown, Color.WHITE);
            ptBackBtn.setImageDrawable(back);
            ptBackBtn.setPadding(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8));
        } else {
            Drawable close = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, Color.WHITE);
            ptBackBtn.setImageDrawable(close);
            ptBackBtn.setPadding(ViewUtil.dpToPx(12), ViewUtil.dpToPx(12), ViewUtil.dpToPx(12), ViewUtil.dpToPx(12));
        }
    }

    /**
     * Removing both pending hide runnables first means every call restarts the four-second
     * auto-hide instead of stacking timers.
     */
    private void setOverlayVisibility(int visibility) {
        conhandler.removeCallbacks(hideSystemUiRunnable);
        conhandler.removeCallbacks(hideOverlayRunnable);

        // The back button, live pill, LIVE label and viewer count are always visible inside the
        // header; only the header itself, the timer and the details panel change below.
        ptBackBtnParent.setVisibility(View.VISIBLE);
        ptLiveParent.setVisibility(View.VISIBLE);
        ptLiveTxt.setVisibility(View.VISIBLE);
        ptParticipantsParent.setVisibility(View.VISIBLE);

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);

        // The slide distances use the current laid-out height of the details panel and width of
        // the leave button. Before the first layout both are 0, so the slide has no travel.
        TranslateAnimation slideInAniamtion = new TranslateAnimation(0, 0, ptStreamingDetailsParent.getHeight(), 0);
        TranslateAnimation slideOutAnimation = new TranslateAnimation(0, 0, 0, ptStreamingDetailsParent.getHeight());

        TranslateAnimation slideInAniamtion2 = new TranslateAnimation(ptHeaderLeaveBtn.getWidth(), 0, 0, 0);
        TranslateAnimation slideOutAnimation2 = new TranslateAnimation(0, ptHeaderLeaveBtn.getWidth(), 0, 0);

        final AnimationSet slideInSet = new AnimationSet(true);
        slideInSet.addAnimation(fadeInAnimation);
        slideInSet.addAnimation(slideInAniamtion2);
        slideInSet.setInterpolator(new LinearOutSlowInInterpolator());
        slideInSet.setDuration(300);

        AnimationSet slideOutSet = new AnimationSet(true);
        slideOutSet.addAnimation(fadeOutAnimation);
        slideOutSet.addAnimation(slideOutAnimation2);
        slideOutSet.setInterpolator(new LinearOutSlowInInterpolator());
        slideOutSet.setDuration(300);

        // GONE_PIP and GONE_LOADING are turned into View.GONE after their special handling. From
        // here on, visibility holds only a real View constant.
        if (visibility == GONE_PIP) {
            ptHeaderParent.setVisibility(View.GONE);
            ptStreamingDetailsParent.setVisibility(View.GONE);
            visibility = View.GONE;
        } else {
            ptHeaderParent.setVisibility(View.VISIBLE);
        }

        // The leave button slides in or out only when its own visibility actually changes. In the
        // plain GONE case it is hidden only while the loading view is also gone, so it stays
        // reachable during loading.
        if (visibility == GONE_LOADING) {
            if (ptHeaderLeaveBtn.getVisibility() != View.VISIBLE) {
                ptHeaderLeaveBtn.setVisibility(View.VISIBLE);
                ptHeaderLeaveBtn.startAnimation(slideInSet);
            }
            visibility = View.GONE;
        } else if (visibility == View.GONE && ptLoadingParent.getVisibility() == View.GONE) {
            if (ptHeaderLeaveBtn.getVisibility() != View.GONE) {
                ptHeaderLeaveBtn.setVisibility(View.GONE);
                ptHeaderLeaveBtn.startAnimation(slideOutSet);
            }
        } else if (visibility == View.VISIBLE) {
            if (ptHeaderLeaveBtn.getVisibility() != View.VISIBLE) {
                ptHeaderLeaveBtn.setVisibility(View.VISIBLE);
                ptHeaderLeaveBtn.startAnimation(slideInSet);
            }
        }

        // A visible overlay gets a top gradient from the header colour to transparent, an enabled
        // back button, and a reload of the host avatar with an initial-based placeholder. A hidden
        // overlay drops the gradient and disables back.
        if (visibility == View.VISIBLE) {
            GradientDrawable gradrawable = new GradientDrawable();
            gradrawable.setColors(new int[]{ getResources().getColor(R.color.chat_primetime_gradient_bg), Color.TRANSPARENT });
            ptHeaderParent.setBackground(gradrawable);
            ptBackBtn.setEnabled(true);

            String dpUrl = CliqImageUrls.INSTANCE.get(1, hostId);
            CliqImageLoader.INSTANCE.loadImage(this, cliqUser, ptStreamingHostDp, dpUrl, CliqImageUtil.INSTANCE.getPlaceHolder(hostDName, 30, ColorConstants.getAppColor(cliqUser)), hostId, true);
        } else {
            ptBackBtn.setEnabled(false);
            ptHeaderParent.setBackground(null);
        }

        // Animations run only when the visibility differs from the stored one. Repeated calls with
        // the same value, such as the STREAMING re-apply, change nothing visually here.
        if (visibility != this.overlayVisibility) {

            final AnimationSet slideInSet2 = new AnimationSet(true);
            slideInSet2.addAnimation(fadeInAnimation);
            slideInSet2.addAnimation(slideInAniamtion);
            slideInSet2.setInterpolator(new LinearOutSlowInInterpolator());
            slideInSet2.setDuration(300);


            AnimationSet slideOutSet2 = new AnimationSet(true);
            slideOutSet2.addAnimation(fadeOutAnimation);
            slideOutSet2.addAnimation(slideOutAnimation);
            slideOutSet2.setInterpolator(new LinearOutSlowInInterpolator());
            slideOutSet2.setDuration(300);

            ptStreamingDetailsParent.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                ptStreamingDetailsParent.startAnimation(slideInSet2);
            } else {
                ptStreamingDetailsParent.startAnimation(slideOutSet2);
            }

            // The pill's current measured size is written into its layout params so the width
            // animation starts from a fixed number instead of WRAP_CONTENT.
            ptLiveParent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            ptLiveParent.getLayoutParams().width = ptLiveParent.getMeasuredWidth();
            ptLiveParent.getLayoutParams().height = ptLiveParent.getMeasuredHeight();
            ptLiveTimer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ptLiveTimer.setVisibility(visibility);

            AnimatorSet set = new AnimatorSet();
            set.setDuration(300);
            // The back container shrinks to 16dp when hidden and returns to its natural width when
            // shown.
            int backBtnMaxWidth = (visibility == View.VISIBLE) ? minIconWidthOrig : ViewUtil.dpToPx(16);
            int liveMaxWidth = 1;
            // The live pill widens by the timer width plus 6.5dp when showing, and shrinks by the
            // same amount when hiding. With a 60px pill, a 40px timer and 6.5dp = 13px at density
            // 2, showing targets 113px and hiding a 113px pill targets 60px.
            if (visibility == View.VISIBLE) {
                int w = ptLiveParent.getWidth() + ptLiveTimer.getWidth() + ViewUtil.dpToPx(6.5F);
                liveMaxWidth = w;
            } else {
                int w = ptLiveParent.getWidth() - ptLiveTimer.getWidth() - ViewUtil.dpToPx(6.5F);
                liveMaxWidth = w;
            }
            ValueAnimator backBtnAnimator = ValueAnimator.ofInt(ptBackBtnParent.getWidth(), backBtnMaxWidth);
            backBtnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int val = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = PrimeTimeActivity.getPtBackBtnParent(PrimeTimeActivity.this).getLayoutParams();
                    layoutParams.width = val;
                    PrimeTimeActivity.getPtBackBtnParent(PrimeTimeActivity.this).setLayoutParams(layoutParams);
                }
            });
            ptLiveTimer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            ValueAnimator liveWidthAnimation = ValueAnimator.ofInt(ptLiveParent.getWidth(), liveMaxWidth);
            liveWidthAnimation.addUpdateListener(this::updateLiveWidth);
            set.playTogether(backBtnAnimator, liveWidthAnimation);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the animation ends, the width goes back to WRAP_CONTENT so later timer
                    // text changes can resize the pill.
                    PrimeTimeActivity.getPtLiveParent(PrimeTimeActivity.this).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            });
            set.start();
        }

        // A visible overlay shows the system bars and schedules both the overlay hide and the
        // system-bar hide for four seconds later. A hidden overlay on a streaming-type state hides
        // the bars at once.
        if (visibility == View.VISIBLE) {
            if((getWindow().getDecorView().getSystemUiVisibility() & fullScreenFlags) != 0) {
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~fullScreenFlags);
            }
            conhandler.postDelayed(hideOverlayRunnable, 4000);
            hideSystemUi();
        } else if (uiState != null && uiState != UiState.START && uiState != UiState.END) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | fullScreenFlags);
        }

        this.overlayVisibility = visibility;
    }

    /**
     * Each prompt type maps to title, message and button string resources. The overlay and system
     * bars are hidden before the prompt appears.
     */
    private void showPrompt(PromptType type) {
        PTLogger.d("VACT showPrompt - type : " + type.name());
        int titleRes = 0;
        int messageRes = 0;
        int pbtnRes = 0;
        int nbtnRes = 0;

        switch (type) {
            case PIP_REQUEST: {
                titleRes = R.string.chat_primetime_prompt_pip_title;
                messageRes = R.string.pip_premission_request;
                pbtnRes = R.string.chat_action_overflow_settings;
                nbtnRes = R.string.chat_primetime_streaming_leave;
                break;
            }
            case SERVER_ERROR: {
                titleRes = R.string.chat_primetime_prompt_server_title;
                messageRes = R.string.chat_primetime_prompt_server_msg;
                pbtnRes = R.string.chat_primetime_live_retry_btn;
                nbtnRes = R.string.vcancel;
                break;
            }
            case LEAVE_STREAMING: {
                titleRes = R.string.chat_primetime_prompt_leave_title;
                messageRes = R.string.chat_primetime_prompt_leave_msg;
                pbtnRes = R.string.chat_primetime_streaming_leave;
                nbtnRes = R.string.vcancel;
                break;
            }
        }
        setOverlayVisibility(View.GONE);
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | fullScreenFlags);
        ptPromptParent.setVisibility(View.VISIBLE);
        // The first prompt scales and fades in from 70%. Replacing a prompt that is already shown
        // slides the new content in from the right instead.
        if (promptType == null) {
            ptPromptContent.setVisibility(View.VISIBLE);
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            AnimationSet slideInSet = new AnimationSet(true);
            slideInSet.addAnimation(scaleAnimation);
            slideInSet.addAnimation(alphaAnimation);
            slideInSet.setDuration(300);
            slideInSet.setInterpolator(new LinearOutSlowInInterpolator());
            ptPromptContent.startAnimation(slideInSet);
        } else {
            Animation swipeInAnimation = new TranslateAnimation(ptPromptContent.getWidth(), 0, 0, 0);
            swipeInAnimation.setDuration(300);
            swipeInAnimation.setInterpolator(new LinearOutSlowInInterpolator());
            ptPromptContent.startAnimation(swipeInAnimation);
        }
        ptPromptTitle.setText(titleRes);
        // Only the leave prompt's message is formatted, with the stream title as its argument.
        if (type == PromptType.LEAVE_STREAMING) {
            ptPromptTxt.setText(getString(messageRes, streamingTitle));
        } else {
            ptPromptTxt.setText(messageRes);
        }
        ptPromptPBtn.setText(pbtnRes);
        ptPromptNBtn.setText(nbtnRes);

        // The click listeners capture this call's type, so a later showPrompt replaces them with
        // handlers for the new type.
        ptPromptPBtn.setOnClickListener(v -> onPromptPositiveClicked(type, v));
        ptPromptNBtn.setOnClickListener(v -> onPromptNegativeClicked(type, v));

        // Recorded last so the animation choice above still sees the prompt that was on screen
        // before this call.
        promptType = type;
    }

    private void hidePrompt() {
        PTLogger.d("VACT hidePrompt");

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet slideInSet = new AnimationSet(true);
        slideInSet.addAnimation(scaleAnimation);
        slideInSet.addAnimation(alphaAnimation);
        slideInSet.setDuration(300);
        slideInSet.setInterpolator(new LinearOutSlowInInterpolator());
        slideInSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PrimeTimeActivity.getPtPromptParent(PrimeTimeActivity.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The content is marked GONE at once while the scale-out animation still plays. The parent
        // is hidden only when the animation ends, and promptType is cleared right away.
        ptPromptContent.setVisibility(View.GONE);
        ptPromptContent.startAnimation(slideInSet);

        promptType = null;
    }

    private void updateUiState(UiState state) {
        PTLogger.d("VACT updateUiState - state : " + state.name());
        // runOnUiThread runs the change immediately when already on the UI thread and posts it
        // otherwise. That makes this the entry point for player, network and broadcast callbacks.
        runOnUiThread(() -> applyUiState(state));
    }

    private void showStreaming() {
        PTLogger.d("VACT showStreaming");
        try {
            updateUiState(UiState.STREAMING);
            // The "Live shown" action is tracked only while the count view still shows "-". Once a
            // count has been written here or by a broadcast, it is not tracked again.
            if(this.ptParticipantsCount.getText().toString().equals("-") && !isSmartConfStreaming) {
                ActionsUtils.sourceTypeMainAction(cliqUser, "Android PrimeTime Viewer", "Android PrimeTime Live shown", "PrimeTime Assembly");
            }
            ptParticipantsCount.setText("" + livecount);
            ptStreamingTitle.setText(streamingTitle);
            ptStreamingHostName.setText(hostDName);
            String dpUrl = CliqImageUrls.INSTANCE.get(1, hostId);
            CliqImageLoader.INSTANCE.loadImage(this, cliqUser, ptStreamingHostDp, dpUrl, CliqImageUtil.INSTANCE.getPlaceHolder(hostDName, 30, ColorConstants.getAppColor(cliqUser)), hostId, true);
            // A new TimerTask is created on every call because a task that was scheduled once
            // cannot be scheduled again. The task runs on the Timer's thread and hands the text
            // update to the UI thread.
            liveTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ptLiveTimer.setText(watch.toString());
                        }
                    });
                }
            };

            // A running stopwatch means the timer is already ticking, so a second schedule is
            // avoided.
            if (!watch.running) {
                PrimeTimeActivity.this.startLiveTimer();
            }
        } catch (Exception e) {
            e.toString();
            PTLogger.e("VACT showStreaming - error : " + e.toString());
        }

    }

    private void startLiveTimer() {
        PTLogger.d("VACT startLiveTimer");
        if (!watch.running) {
            // stopLiveTimer cancels and drops the Timer, and a cancelled Timer cannot take new
            // tasks, so a new one is made when needed. The task runs immediately and then every
            // 1000 ms.
            if (liveTimer == null) {
                liveTimer = new Timer();
            }
            watch.start();
            liveTimer.scheduleAtFixedRate(liveTimerTask, 0, 1000l);
        }
    }

    private void stopLiveTimer() {
        PTLogger.d("VACT stopLiveTimer");
        if (liveTimer != null) {
            // Cancelling and purging ends the ticking and empties the queue. The field is nulled
            // so startLiveTimer builds a fresh Timer.
            liveTimer.cancel();
            liveTimer.purge();
            liveTimer = null;
        }
        watch.stop();
    }

    @Override
    public void onStart() {
        PTLogger.d("VACT onStart");
        super.onStart();
        activityBackground = false;
        // Coming back to the foreground within a minute cancels the leave scheduled in onStop.
        handler.removeCallbacks(leaveRunnable);

        // onStop stops the player, which leaves it idle. In that case the content is reloaded with
        // a fresh token behind the LOADING screen.
        if(playerManager != null && playerManager.getPlayer() != null && playerManager.getPlayer().getPlaybackState() == Player.STATE_IDLE) {
            updateUiState(UiState.LOADING);
            IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {
                @Override
                public void onComplete(String accessToken) {
                    PTLogger.d("VACT getToken onComplete");
                    playerManager.refreshContent(getJoinUrl(), getRequestHeaders(accessToken));
                }

                @Override
                public void onError() {
                    PTLogger.e("VACT getToken onError");
                    showPrompt(PromptType.SERVER_ERROR);

                }
            });
        }
    }

    @Override
    public void onStop() {
        PTLogger.d("VACT onStop");

        super.onStop();
        activityBackground = true;
        // Going to the background without picture-in-picture and without finishing stops playback,
        // and leaves the stream after 60 seconds unless onStart cancels it first.
        if (!isInPIPMode() && !isFinishing()) {
                PTLogger.d("VACT RUN SCHED leaveRunnable");
                handler.removeCallbacks(leaveRunnable);
                handler.postDelayed(leaveRunnable, 60 * 1000);
                if (playerManager != null && playerManager.getPlayer() != null) {
                    playerManager.getPlayer().stop();
                }
        }
        // Prompts are dismissed when the activity stops, except a server error prompt, which stays
        // so the user still sees the retry choice on return.
        if(promptType != PromptType.SERVER_ERROR) {
            hidePrompt();
        }
    }

    @Override
    public void onUserLeaveHint() {
        PTLogger.d("VACT onUserLeaveHint");
        try {
            // A home press or similar user-initiated leave tries to shrink the stream into
            // picture-in-picture. Any exception is only logged so the lifecycle callback still
            // completes.
            enterPIPMode();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("VACT onUserLeaveHint - error : " + e.toString());
        }

        super.onUserLeaveHint();
    }

    @Override
    public void onDestroy() {
        PTLogger.d("VACT onDestroy");
        // Clearing INSTANCE first means callbacks that arrive during teardown find no live
        // activity through getInstance.
        INSTANCE = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopLiveTimer();
        // leftStreaming is still false only when a session was joined and never left, so the leave
        // request is sent from here.
        if(!leftStreaming) {
            leavePT();
        }

        // Each unregister is wrapped separately so a failure in one does not skip the rest. The
        // telephony unregister uses the API that matches how init registered it.
        if (receiversRegistered) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(primeTimeWmsReceiver);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                connectivityManager.unregisterNetworkCallback(networkChangeCallback);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            try {
                unregisterReceiver(screenLockReceiver);
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
            if (telephonyManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if(receiver != null) {
                        this.unregisterReceiver(receiver);
                    }
                } else {
                    telephonyManager.listen(callStateReceiver, PhoneStateListener.LISTEN_NONE);
                }
            }
        }
        super.onDestroy();
        if(!isSmartConfStreaming){
            PTLogger.finishLogging(cliqUser,false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PTLogger.d("VACT onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        // Re-applies the current state so orientation-dependent layout, picture-in-picture and
        // overlay choices are recomputed.
        updateUiState(uiState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the picture-in-picture settings screen, the app-op is checked again. If
        // it is now allowed, the state is re-applied so the back icon changes to the minimise
        // arrow.
        if (requestCode == PIP_REQUEST_CODE) {
            int AppOps_mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, getApplicationInfo().uid, getPackageName());
            if (AppOps_mode == AppOpsManager.MODE_ALLOWED) {
                pipDisabled = false;
                updateUiState(uiState);
            } else {
                pipDisabled = true;
            }
            PTLogger.d("VACT onActivityResult - pip_enabled : " + !pipDisabled);
        }
    }

    /**
     * Removes itself before leaving so a duplicate post cannot run leavePT a second time from the
     * queue.
     */
    private Runnable leaveRunnable = new Runnable() {
        @Override
        public void run() {
            PTLogger.d("VACT RUN EXEC leaveRunnable");
            handler.removeCallbacks(leaveRunnable);
            PrimeTimeActivity.this.leavePT();
        }
    };

    /**
     * Posted by hideSystemUi to re-hide the system bars after the four-second delay.
     */
    private Runnable hideSystemUiRunnable = () -> applyFullScreenFlags();

    /**
     * Compares ignoring case, and a null newBid gives false.
     */
    public boolean isSamePrimeTime(String newBid) {
        boolean same = bid.equalsIgnoreCase(newBid);
        PTLogger.d("VACT isSamePrimeTime - same : " + same);

        return same;
    }

    /**
     * Relaunching the activity's own intent with REORDER_TO_FRONT brings the existing task to the
     * foreground, which takes the window out of picture-in-picture.
     */
    public void exitPip() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && PrimeTimeActivity.this.isInPictureInPictureMode()) {
            PTLogger.d("VACT exitPip");
            Intent intent = getIntent();
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                            | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * With a captured ptsid the result is the short refresh form: a ptsid of abc gives joinUrl
     * followed by /refreshmpd?sid=abc&ver=1.
     */
    public String getJoinUrl() {
        String finalURL;
        if(ptsid != null){
            finalURL = new StringBuilder().append(joinUrl).append("/refreshmpd?sid=").append(ptsid).append("&ver=1").toString();
            return finalURL;
        }

        // Otherwise the full mpd query is built. The call id is "CT_" plus the bid, or plus the
        // conferenceId when one exists, in which case the bid is sent as streaming_id instead.
        String appendCallId = "CT_" + bid;
        String getParams = "";
        Hashtable<String, String> dataTable = new Hashtable<>();
        dataTable.put("user_id", cliqUser.getZuid());
        if(!conferenceId.isEmpty()){
            dataTable.put("streaming_id", bid);
            appendCallId = "CT_" + conferenceId;
        }

        try {
            // The service info table is serialised by HttpDataWraper and URL-encoded as one query
            // value. If encoding fails, serviceinfo is left empty.
            getParams = URLEncoder.encode(HttpDataWraper.getString(dataTable), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
        }
        StringBuilder builder= new StringBuilder();
        builder.append(joinUrl).append("/mpd?sid=");
        builder.append(sid).append("&callid=").append(appendCallId);
        builder.append("&ver=1&serviceinfo=").append(getParams);
        String getResult = builder.toString();
        PTLogger.d("VACT join url =  " + getResult);
        return getResult;
    }

    public void joinSession(String accesstoken) {

        try {
            HashMap<String, String> headers = getRequestHeaders(accesstoken);
            // Every join builds a new PlayerManager from the current headers and join URL and
            // registers this activity as its analytics listener. leftStreaming becomes false so
            // leavePT will later send the leave request.
            playerManager = new PlayerManager(INSTANCE, getResources().getString(R.string.chat_app_name), headers);
            playerManager.init(INSTANCE, ptTextueView, getJoinUrl());
            leftStreaming = false;
            if (playerManager.getPlayer() != null) {
                playerManager.getPlayer().addAnalyticsListener(INSTANCE);
                // A player created during a phone call starts muted; the call receivers restore
                // full volume when the call ends.
                if(inNetworkCall) {
                    playerManager.getPlayer().setVolume(0f);
                }
                else{
                    playerManager.getPlayer().setVolume(1f);
                }
                // If a call service is already running, the viewer leaves immediately after
                // joining.
                if(CallServiceV2.isRunning()) {
                    leavePT();
                }
            }
            // The window flag is set through runOnUiThread because this method runs from the token
            // callback.
            runOnUiThread(() -> keepScreenOn());

            try {
                // Session metadata for the logger: join time, bid, viewer role, chat scope, user
                // id and assembly mode. A failure here only logs and does not stop the join.
                JSONObject viewerData = new JSONObject();
                viewerData.put("start_time", System.currentTimeMillis());
                viewerData.put("pt_id", bid);
                viewerData.put("user_type", "viewer");
                viewerData.put("scope_type","chat");
                viewerData.put("user_id",cliqUser.getZuid());
                viewerData.put("pt_mode", "assembly");
                PTLogger.setSessionData(viewerData);
            } catch (Exception e) {
                PTLogger.e("PT log set session failed");
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public void leavePT() {
        PTLogger.d("VACT leavePT");
        // The leave request goes out only once per session because leftStreaming flips to true
        // first. The player release, tracking and finish below run on every call.
        if(!leftStreaming) {
            leftStreaming = true;
            if(!isSmartConfStreaming) {
                CliqExecutor.execute(new LeaveBroadcastTask(cliqUser, bid), new CliqTask.Listener() {
                    @Override
                    public void initiated() {
                        AdapterUiHelper.logTimestampDebug(new StringBuilder("VACT API LeaveBroadcastTask initiated - "));
                    }

                    @Override
                    public void completed(CliqUser cliqUser, CliqResponse response) {
                        AdapterUiHelper.logTimestampDebug(new StringBuilder("VACT API LeaveBroadcastTask completed - "));
                    }

                    @Override
                    public void failed(CliqUser cliqUser, CliqResponse response) {
                        PTLogger.d("VACT API LeaveBroadcastTask failed (" + response.getHttpStatus() + ") - " + System.currentTimeMillis());
                    }
                });
            }
        }
        if(playerManager != null && playerManager.getPlayer() != null) {
            playerManager.release();
        }
        if(!isSmartConfStreaming) {
            ActionsUtils.sourceTypeMainAction(cliqUser, "Android PrimeTime Viewer", "Android PrimeTime Leave", "PrimeTime Assembly");
        }
        // isFinishing prevents a second finish when leavePT is reached again from onDestroy or a
        // late callback.
        if(!isFinishing()) {
            finish();
        }
    }

    /**
     * Network callbacks arrive off the UI thread, so the state changes go through changeUiState,
     * which posts to the UI thread.
     */
    public class NetworkCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(@NonNull Network network) {
            PTLogger.d("VACT INT onAvailable - available : true, slow : false, wifi : " + PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));
            super.onAvailable(network);
            PrimeTimeActivity.setNetworkAvailable(PrimeTimeActivity.this,true);
            // When connectivity returns and a refresh is pending, any queued refresh is dropped
            // and a single new one is posted.
            if(PrimeTimeActivity.isShouldRefreshPlayer(PrimeTimeActivity.this)) {
                PrimeTimeActivity.changeUiState(PrimeTimeActivity.this,UiState.LOADING);
                PrimeTimeActivity.getConhandler(PrimeTimeActivity.this).removeCallbacks(refreshPlayerRunnable);
                PrimeTimeActivity.getConhandler(PrimeTimeActivity.this).post(refreshPlayerRunnable);
            }
        }

        @Override
        public void onCapabilitiesChanged(@NonNull Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // Availability follows the internet capability of the network that changed.
            PrimeTimeActivity.setNetworkAvailable(PrimeTimeActivity.this,networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
            PTLogger.d("VACT INT onCapabilitiesChanged - available : " + PrimeTimeActivity.isNetworkAvailable(PrimeTimeActivity.this) + ", slow : false, wifi : " + PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));
        }

        @Override
        public void onLost(@NonNull Network network) {
            PTLogger.d("VACT INT onAvailable - available : false, slow : false, wifi : " + PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));
            super.onLost(network);
            PrimeTimeActivity.setNetworkAvailable(PrimeTimeActivity.this,false);
            // NO_INTERNET is shown only when a player exists and is not READY. A stream still
            // playing from its buffer keeps playing, and START/END screens are left alone.
            if (PrimeTimeActivity.getUiState(PrimeTimeActivity.this) != UiState.START && PrimeTimeActivity.getUiState(PrimeTimeActivity.this) != UiState.END && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this) != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer() != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().getPlaybackState() != Player.STATE_READY) {
                PrimeTimeActivity.changeUiState(PrimeTimeActivity.this,UiState.NO_INTERNET);
            }
        }

        @Override
        public void onUnavailable() {
            PTLogger.d("VACT INT onUnavailable - available : false, slow : false, wifi : " + PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));
            super.onUnavailable();
            PrimeTimeActivity.setNetworkAvailable(PrimeTimeActivity.this,false);
            if (PrimeTimeActivity.getUiState(PrimeTimeActivity.this) != UiState.START && PrimeTimeActivity.getUiState(PrimeTimeActivity.this) != UiState.END && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().getPlaybackState() != Player.STATE_READY) {
                PrimeTimeActivity.changeUiState(PrimeTimeActivity.this,UiState.NO_INTERNET);
            }
        }

    }

    /**
     * Posted ten seconds after playback leaves READY. If the activity is in the foreground, it
     * reloads the content with a fresh token and counts the refresh. onPlayerStateChanged cancels
     * it as soon as READY returns.
     */
    private Runnable loadingDeadLockRunnable = new Runnable() {
        @Override
        public void run() {
            if(!PrimeTimeActivity.isActivityBackground(PrimeTimeActivity.this)) {
                PTLogger.d("VACT RUN EXEC loadingDeadLockRunnable");
                PrimeTimeActivity.getConhandler(PrimeTimeActivity.this).removeCallbacks(PrimeTimeActivity.getLoadingDeadLockRunnable(PrimeTimeActivity.this));
                PrimeTimeActivity.changeUiState(PrimeTimeActivity.this,UiState.LOADING);
                IAMOAUTH2Util.getToken(PrimeTimeActivity.getCliqUser(PrimeTimeActivity.this), new IAMOAUTH2Util.Listener() {
                    @Override
                    public void onComplete(String accessToken) {
                        PTLogger.d("VACT getToken onComplete");
                        PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).refreshContent(PrimeTimeActivity.this.getJoinUrl(), PrimeTimeActivity.getHeadersFor(PrimeTimeActivity.this, accessToken));
                        PrimeTimeActivity.setRefreshPlayerCount(PrimeTimeActivity.this,PrimeTimeActivity.getRefreshPlayerCount(PrimeTimeActivity.this) + 1);
                    }

                    @Override
                    public void onError() {
                        PTLogger.e("VACT getToken onError");
                        PrimeTimeActivity.requestPrompt(PrimeTimeActivity.this,PromptType.SERVER_ERROR);
                    }
                });
            }
        }
    };

    /**
     * Used below S. Off-hook mutes the player and records the call, idle restores volume, and
     * ringing changes nothing.
     */
    public class CallStateReceiver extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            PTLogger.d("VACT CALL - state : " + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: {
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK: {
                    PrimeTimeActivity.setInNetworkCall(PrimeTimeActivity.this,true);
                    if (PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this) != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer() != null) {
                        PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().setVolume(0f);
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_IDLE: {
                    PrimeTimeActivity.setInNetworkCall(PrimeTimeActivity.this,false);
                    if (PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this) != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer() != null) {
                        PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().setVolume(1f);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Handles the PrimeTime messages delivered through the local "primetime" broadcast.
     */
    public class PrimeTimeWmsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast may arrive on any thread, so the handling is moved to the UI thread.
            PrimeTimeActivity.this.runOnUiThread(() -> handleMessage(intent));
        }

        void handleMessage(Intent intent) {
            try {
                Bundle b = intent.getExtras();
                PTLogger.d("VACT WMS - onReceive : " + b.getString("bid") + "  bid ::" + bid);
                // A message is dropped when its bid matches neither the current bid nor the
                // conferenceId. Messages that carry no bid are always handled.
                if (b.containsKey("bid") && PrimeTimeActivity.getBid(PrimeTimeActivity.this) != null && !b.getString("bid").equals(PrimeTimeActivity.getBid(PrimeTimeActivity.this))
                        && !b.getString("bid").equals(PrimeTimeActivity.getConferenceId(PrimeTimeActivity.this))) {
                    return;
                }
                if (b.containsKey("refreshmpd")) {
                    PTLogger.d("VACT WMS - message : handleRefreshMpd");

                    // Clearing ptsid makes getJoinUrl build the full mpd query with the new bid
                    // and sid, and the player is reloaded with that URL.
                    PrimeTimeActivity.clearPtsid(PrimeTimeActivity.this);
                    PrimeTimeActivity.setBid(PrimeTimeActivity.this, b.getString("bid"));
                    PrimeTimeActivity.setSid(PrimeTimeActivity.this, b.getString("sid"));
                    IAMOAUTH2Util.getToken(PrimeTimeActivity.getCliqUser(PrimeTimeActivity.this), new IAMOAUTH2Util.Listener() {
                        @Override
                        public void onComplete(String accessToken) {
                            PTLogger.d("VACT getToken onComplete");
                            PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).refreshContent(PrimeTimeActivity.this.getJoinUrl(), PrimeTimeActivity.getHeadersFor(PrimeTimeActivity.this, accessToken));
                        }

                        @Override
                        public void onError() {
                            PTLogger.e("VACT getToken onError");
                            PrimeTimeActivity.requestPrompt(PrimeTimeActivity.this,PromptType.SERVER_ERROR);

                        }
                    });
                } else if (b.containsKey("viewersCount")) {
                    PrimeTimeActivity.setLivecount(PrimeTimeActivity.this,b.getInt("viewersCount"));
                    PrimeTimeActivity.getPtParticipantsCount(PrimeTimeActivity.this).setText(""+PrimeTimeActivity.getLivecount(PrimeTimeActivity.this));
                    PTLogger.d("VACT WMS - message : updateAssemblyParticipantCount");
                } else if (b.containsKey("videoMuted")) {
                    boolean videoMuted = b.getBoolean("videoMuted");
                    PTLogger.d("VACT WMS - message : handleAVStatus");
                    // A video-muted message records its time as pauseTime. An unmuted message
                    // clears the pause only if live playback was marked paused.
                    long time = b.getLong("time");
                    if(videoMuted){
                        PrimeTimeActivity.setPauseTime(PrimeTimeActivity.this,time);
                    }
                    else {
                        if (PrimeTimeActivity.isLivePaused(PrimeTimeActivity.this)) {
                            PrimeTimeActivity.setPauseTime(PrimeTimeActivity.this,0);
                            PrimeTimeActivity.setLivePaused(PrimeTimeActivity.this,false);
                        }
                    }
                } else  if (b.containsKey("lastAudioChunk")) {
                    PTLogger.d("VACT WMS - message : handleLastChunk");
                    // The last chunk numbers are stored, and if either already equals the chunk
                    // being fetched, the END screen is shown and the player released. Otherwise
                    // onLoadStarted compares them as later chunks arrive.
                    PrimeTimeActivity.setLastAudioChunk(PrimeTimeActivity.this,b.getInt("lastAudioChunk"));
                    PrimeTimeActivity.setLastVideoChunk(PrimeTimeActivity.this,b.getInt("lastVideoChunk"));
                    if(PrimeTimeActivity.getLastAudioChunk(PrimeTimeActivity.this) == PrimeTimeActivity.getStreamAudioChunk(PrimeTimeActivity.this) || PrimeTimeActivity.getLastVideoChunk(PrimeTimeActivity.this) == PrimeTimeActivity.getStreamVideoChunk(PrimeTimeActivity.this)) {
                        PrimeTimeActivity.changeUiState(PrimeTimeActivity.this,UiState.END);
                        PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).release();
                    }
                } else if (b.containsKey("action")) {
                    PTLogger.d("VACT WMS - action : " + b.getString("action"));
                    // An end action marks the stream inactive. It stops playback and shows END
                    // only when not streaming; while streaming, the chunk checks decide when the
                    // END screen appears.
                    if (b.getString("action").equalsIgnoreCase("end") ) {
                        PrimeTimeActivity.markInactive(PrimeTimeActivity.this);
                        if(PrimeTimeActivity.getUiState(PrimeTimeActivity.this) != UiState.STREAMING) {
                            PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).release();
                            PrimeTimeActivity.haltLiveTimer(PrimeTimeActivity.this);
                            PrimeTimeActivity.changeUiState(PrimeTimeActivity.this, UiState.END);
                        }
                    } else if(b.getString("action").equalsIgnoreCase("leave") || b.getString("action").equalsIgnoreCase("logout") || (b.getString("action").equalsIgnoreCase("chatdeleted") && PrimeTimeActivity.getScopeIds(PrimeTimeActivity.this).contains(b.getString("chid")))) {
                        PrimeTimeActivity.this.leavePT();
                    } else if(b.getString("action").equalsIgnoreCase("mute")) {
                        if(PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this) != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer() != null) {
                            PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().setVolume(0f);
                        }
                    } else if (b.getString("action").equalsIgnoreCase("unmute")) {
                        if(PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this) != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer() != null) {
                            PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().setVolume(1f);
                        }
                    }
                }

            } catch (Exception e) {
                Log.getStackTraceString(e);
                PTLogger.d("VACT WMS - error : " + e.toString());
            }

        }

    }

    /**
     * Leaves the streaming when the screen gets locked.
     */
    public class ScreenLockReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The keyguard is checked on each of the three actions, so a screen turned off without
            // a lock does nothing.
            KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (action.equals(Intent.ACTION_USER_PRESENT) || action.equals(Intent.ACTION_SCREEN_OFF) || action.equals(Intent.ACTION_SCREEN_ON)) {
                if (myKM.isKeyguardLocked()) {
                    PTLogger.d("VACT SCR locked");
                    PrimeTimeActivity.this.leavePT();
                }
            }
        }
    }

    /**
     * Used from S on, in place of CallStateReceiver. Off-hook mutes and records the call, idle
     * restores volume, and other states such as ringing are ignored.
     */
    public class TelephonyCallBack extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                String extra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (Objects.equals(extra, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    PrimeTimeActivity.setInNetworkCall(PrimeTimeActivity.this,true);
                    if(PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this) != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer() != null) {
                        PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().setVolume(0f);
                    }
                } else if (Objects.equals(extra, TelephonyManager.EXTRA_STATE_IDLE)) {
                    PrimeTimeActivity.setInNetworkCall(PrimeTimeActivity.this,false);
                    if(PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this) != null && PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer() != null) {
                        PrimeTimeActivity.getPlayerManager(PrimeTimeActivity.this).getPlayer().setVolume(1f);
                    }
                }
            }
        }
    }

    /**
     * Forwards to the interface default; most overrides from here on do the same and add no
     * behaviour.
     */
    @Override
    public void onAudioAttributesChanged(AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {
        AnalyticsListener.super.onAudioAttributesChanged(eventTime,audioAttributes);
    }

    @Override
    public void onAudioCodecError(AnalyticsListener.EventTime eventTime, Exception audioCodecError) {
        AnalyticsListener.super.onAudioCodecError(eventTime,audioCodecError);
    }

    @Override
    public void onAudioEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioEnabled(eventTime,decoderCounters);
    }

    @Override
    public void onAudioDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onAudioDisabled(eventTime,decoderCounters);
    }

    @Override
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime,decoderName,initializationDurationMs);
    }

    @Override
    public void onAudioDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializationDurationMs,long l) {
        AnalyticsListener.super.onAudioDecoderInitialized(eventTime,decoderName,initializationDurationMs,l);
    }

    @Override
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime,format);
    }

    @Override
    public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onAudioInputFormatChanged(eventTime,format,decoderReuseEvaluation);
    }

    @Override
    public void onAudioPositionAdvancing(AnalyticsListener.EventTime eventTime, long playoutStartSystemTimeMs) {
        AnalyticsListener.super.onAudioPositionAdvancing(eventTime,playoutStartSystemTimeMs);
    }

    @Override
    public void onAudioUnderrun(AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        AnalyticsListener.super.onAudioUnderrun(eventTime,bufferSize,bufferSizeMs,elapsedSinceLastFeedMs);
    }

    @Override
    public void onAudioDecoderReleased(EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onAudioDecoderReleased(eventTime,decoderName);
    }

    @Override
    public void onAudioSessionIdChanged(AnalyticsListener.EventTime eventTime, int audioSessionId) {
        AnalyticsListener.super.onAudioSessionIdChanged(eventTime,audioSessionId);
    }

    @Override
    public void onAvailableCommandsChanged(AnalyticsListener.EventTime eventTime, Player.Commands availableCommands) {
        AnalyticsListener.super.onAvailableCommandsChanged(eventTime,availableCommands);
    }

    @Override
    public void onAudioSinkError(AnalyticsListener.EventTime eventTime, Exception audioSinkError) {
        AnalyticsListener.super.onAudioSinkError(eventTime,audioSinkError);
    }

    @Override
    public void onBandwidthEstimate(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded,long bitrateEstimate) {
        AnalyticsListener.super.onBandwidthEstimate(eventTime,totalLoadTimeMs,totalBytesLoaded,bitrateEstimate);
    }


    @Override
    public void onDroppedVideoFrames(AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs) {
        AnalyticsListener.super.onDroppedVideoFrames(eventTime,droppedFrames,elapsedMs);
    }




    @Override
    public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onDownstreamFormatChanged(eventTime,mediaLoadData);
    }

    @Override
    public void onSeekForwardIncrementChanged(AnalyticsListener.EventTime eventTime, long seekForwardIncrementMs) {
        AnalyticsListener.super.onSeekForwardIncrementChanged(eventTime,seekForwardIncrementMs);
    }

    @Override
    public void onDrmKeysLoaded(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysLoaded(eventTime);
    }

    @Override
    public void onDrmKeysRemoved(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRemoved(eventTime);
    }

    @Override
    public void onDrmKeysRestored(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmKeysRestored(eventTime);
    }

    @Override
    public void onDrmSessionAcquired(AnalyticsListener.EventTime eventTime, int state) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime,state);
    }

    @Override
    public void onDrmSessionAcquired(@NonNull EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionAcquired(eventTime);
    }

    @Override
    public void onDrmSessionManagerError(AnalyticsListener.EventTime eventTime, Exception error) {
        AnalyticsListener.super.onDrmSessionManagerError(eventTime,error);
    }

    @Override
    public void onDrmSessionReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onDrmSessionReleased(eventTime);
    }

    @Override
    public void onEvents(Player player, AnalyticsListener.Events events) {
        AnalyticsListener.super.onEvents(player,events);
    }

    @Override
    public void onIsLoadingChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onIsLoadingChanged(eventTime,isLoading);
    }

    @Override
    public void onIsPlayingChanged(AnalyticsListener.EventTime eventTime, boolean isPlaying) {
        AnalyticsListener.super.onIsPlayingChanged(eventTime,isPlaying);
    }

    @Override
    public void onLoadCanceled(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onLoadCanceled(eventTime,loadEventInfo,mediaLoadData);
    }

    @Override
    public void onLoadCompleted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        // Speed is computed in kilobits per second. 50,000 bytes loaded in 2000 ms is 400 kbit
        // over 2 s, or 200 kbps, which is not below the 200 threshold and so counts as fast.
        long max = loadEventInfo.bytesLoaded * 8;
        double downloadedInKiloBits = (double) max / 1000.0;
        long time = loadEventInfo.loadDurationMs;
        double downloadTimeInSec = ((double) time / 1000.0);
        // Loads of 25 kbit or less, or with zero duration, give no reliable speed. They reset the
        // slow count and hide the hint instead.
        if(downloadedInKiloBits > 25 && downloadTimeInSec > 0) {
            double internetSpeedInKbps = (downloadedInKiloBits / downloadTimeInSec);
            long currentTime = System.currentTimeMillis();
            // The sample is logged against the seconds since the stopwatch's start time.
            long duration = currentTime - watch.startTime;
            long currentTimeSecs = TimeUnit.MILLISECONDS.toSeconds(duration);
            PTLogger.addBandwidth(currentTimeSecs, internetSpeedInKbps);
            if (internetSpeedInKbps < 200) {
                slowBandwidthSampleCount++;
                // The hint appears on the sixth consecutive slow load. The icon is mirrored with
                // scaleX -1, which the NO_INTERNET branch resets.
                if (slowBandwidthSampleCount > 5) {
                    ptInfoIcon.setVisibility(View.VISIBLE);
                    ptInfoTxt.setVisibility(View.VISIBLE);
                    ptInfoIcon.setImageResource(R.drawable.ic_network_check_white_24dp);
                    ptInfoIcon.setScaleX(-1f);

                    ptInfoTxt.setText(PrimeTimeActivity.this.getResources().getString(R.string.chat_primetime_info_txt_slowinternet));
                    PTLogger.d("VACT INT - available : true, slow : true, wifi : " + PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));
                }
            } else {
                slowBandwidthSampleCount = 0;
                if (ptInfoIcon.getVisibility() == View.VISIBLE || ptInfoTxt.getVisibility() == View.VISIBLE) {
                    ptInfoIcon.setVisibility(View.GONE);
                    ptInfoTxt.setVisibility(View.GONE);
                    PTLogger.d("VACT INT - available : true, slow : false, wifi : " + PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));

                }
            }
            lastInternetSpeed = internetSpeedInKbps;
        }
        else {
            slowBandwidthSampleCount = 0;
            if (ptInfoIcon.getVisibility() == View.VISIBLE || ptInfoTxt.getVisibility() == View.VISIBLE) {
                ptInfoIcon.setVisibility(View.GONE);
                ptInfoTxt.setVisibility(View.GONE);
                PTLogger.d("VACT INT - available : true, slow : false, wifi : " + PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting() + ", mobile : " + (PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && PrimeTimeActivity.getConnectivityManager(PrimeTimeActivity.this).getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()));

            }
        }
        if(loadEventInfo.responseHeaders.containsKey("X-URL"))
        {
            String mx = "https://"+ loadEventInfo.responseHeaders.get("X-URL").get(0);
            playerManager.updateLiveUrl(mx);
        }
        // An x-viewer-count header updates the viewer count directly from the load.
        if(loadEventInfo.responseHeaders.containsKey("x-viewer-count")){
            livecount = ZCUtil.getInteger(loadEventInfo.responseHeaders.get("x-viewer-count").get(0));
            ptParticipantsCount.setText(""+livecount);
            PTLogger.d("VACT WMS - message : updateAssemblyParticipantCount | livecount: " + livecount);
        }
    }

    @Override
    public void onLoadError(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
            PTLogger.d("VACT onLoadErrorr : " + error.toString() +"wasCancelled: "+ wasCanceled);

    }

    @Override
    public void onLoadStarted(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        try {
            Uri uri = loadEventInfo.dataSpec.uri;
            // Moves the stopwatch so the timer follows the player. With a position of 90,000 ms
            // and a period offset of 0, startTime becomes now minus 90,000 and the label reads
            // 01:30.
            if (playerManager.getPlayer() != null && playerManager.getPlayer().getCurrentTimeline() != null && !playerManager.getPlayer().getCurrentTimeline().isEmpty()) {
                long position = playerManager.getPlayer().getCurrentPosition();
                Timeline timeline = playerManager.getPlayer().getCurrentTimeline();
                if (!timeline.isEmpty() ){
                    long windowPos = timeline.getPeriod(playerManager.getPlayer().getCurrentPeriodIndex(), new Timeline.Period()).getPositionInWindowMs();
                    long lastPos = position-windowPos;
                    watch.startTime = System.currentTimeMillis() - lastPos;
                }
            }
            // The "f" parameter is split on dots and then on underscores. A value such as
            // seg_media0_42.m4s gives chunk 42 of type media0, which updates streamVideoChunk.
            // Types containing media1 update streamAudioChunk. A value without underscores throws,
            // and the catch below logs it.
            String fNumber = uri.getQueryParameter("f");

            if (fNumber != null) {
                String[] streamInfo = fNumber.split("\\.")[0].split("_");
                int chunkNumber = Integer.parseInt(streamInfo[streamInfo.length - 1]);
                String streamType = streamInfo[streamInfo.length - 2];
                if (streamType != null && streamType.contains("media1")) {
                    streamAudioChunk = chunkNumber;
                } else if(streamType != null && streamType.equalsIgnoreCase("media0")) {
                    streamVideoChunk = chunkNumber;
                }

                // A new sid in a segment URL is stored URL-encoded and switches the manifest URL
                // to the short refresh form built by getJoinUrl.
                if (uri.getQueryParameter("sid") != null) {
                    if (ptsid == null || !ptsid.equals(uri.getQueryParameter("sid"))) {
                        ptsid = URLEncoder.encode(uri.getQueryParameter("sid"), "UTF-8");
                        playerManager.updateManifestUrl(getJoinUrl());
                    }
                }

                // Once both last-chunk numbers are known and either stream reaches its last chunk,
                // the END screen is shown and the player released.
                if(lastAudioChunk != -1 && lastVideoChunk != -1 && (lastAudioChunk == streamAudioChunk || lastVideoChunk == streamVideoChunk)) {
                    updateUiState(UiState.END);
                    playerManager.release();
                }
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("VACT EXO onLoadStarted - error : " + e.toString());
        }
    }

    @Override
    public void onLoadingChanged(AnalyticsListener.EventTime eventTime, boolean isLoading) {
        AnalyticsListener.super.onLoadingChanged(eventTime,isLoading);
    }

    @Override
    public void onRepeatModeChanged(AnalyticsListener.EventTime eventTime, int repeatMode) {
        AnalyticsListener.super.onRepeatModeChanged(eventTime,repeatMode);
    }

    @Override
    public void onMediaItemTransition(AnalyticsListener.EventTime eventTime, @Nullable MediaItem mediaItem, int reason) {
        AnalyticsListener.super.onMediaItemTransition(eventTime,mediaItem,reason);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(AnalyticsListener.EventTime eventTime, long maxSeekToPreviousPositionMs) {
        AnalyticsListener.super.onMaxSeekToPreviousPositionChanged(eventTime,maxSeekToPreviousPositionMs);
    }

    @Override
    public void onSeekBackIncrementChanged(AnalyticsListener.EventTime eventTime, long seekBackIncrementMs) {
        AnalyticsListener.super.onSeekBackIncrementChanged(eventTime,seekBackIncrementMs);
    }

    @Override
    public void onMediaMetadataChanged(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onMediaMetadataChanged(eventTime,mediaMetadata);
    }

    @Override
    public void onMetadata(AnalyticsListener.EventTime eventTime, Metadata metadata) {
        AnalyticsListener.super.onMetadata(eventTime,metadata);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        PTLogger.d("VACT onPIPModeChanged");

        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // The info banner is hidden in picture-in-picture. Leaving picture-in-picture while the
        // activity is in the background (the small window was closed rather than expanded) leaves
        // the stream. The state is then re-applied for the new window mode.
        if (isInPictureInPictureMode) {
            ptInfoParent.setVisibility(View.GONE);
        } else {
            if (activityBackground) {
                PrimeTimeActivity.this.leavePT();
            }
            ptInfoParent.setVisibility(View.VISIBLE);
        }

        updateUiState(uiState);
    }

    @Override
    public void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int reason) {
        AnalyticsListener.super.onPlayWhenReadyChanged(eventTime,playWhenReady,reason);
    }

    @Override
    public void onPlaybackStateChanged(EventTime eventTime, int playbackState) {
        AnalyticsListener.super.onPlaybackStateChanged(eventTime,playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventTime, int playbackSuppressionReason) {
        AnalyticsListener.super.onPlaybackSuppressionReasonChanged(eventTime,playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(AnalyticsListener.EventTime eventTime, PlaybackException error) {
        AnalyticsListener.super.onPlayerError(eventTime,error);
    }

    @Override
    public void onPlayerReleased(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onPlayerReleased(eventTime);
    }

    @Override
    public void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
        PTLogger.d("VACT EXO onPlayerStateChanged - playWhenReady : " + playWhenReady + ", playbackState : " + playbackState);
        // The chunk before the last also counts as the end here. With a last video chunk of 100
        // and a current video chunk of 99, 100 equals 99 + 1, so END is shown and the player
        // released.
        if (lastAudioChunk != -1 && lastVideoChunk != -1 && (lastAudioChunk == streamAudioChunk + 1 || lastVideoChunk == streamVideoChunk + 1)) {
            updateUiState(UiState.END);
            playerManager.release();
            return;
        }
        // Ready and playing cancels both watchdogs, clears the refresh flag and counter, and shows
        // the streaming screen if the timer is not already running.
        if (playbackState == Player.STATE_READY && playWhenReady) {
            conhandler.removeCallbacks(loadingDeadLockRunnable);
            conhandler.removeCallbacks(refreshPlayerRunnable);
            shouldRefreshPlayer = false;
            refreshPlayerCount = 0;
            if (!watch.running) {
                showStreaming();
            }
        } else {
            // Any other state stops the timer and, in the foreground with no refresh pending, arms
            // the ten-second loading watchdog.
            stopLiveTimer();
            if (!activityBackground && !shouldRefreshPlayer) {
                conhandler.postDelayed(loadingDeadLockRunnable, 10000);
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, @Player.DiscontinuityReason int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime,oldPosition,newPosition,reason);
    }

    @Override
    public void onPlaylistMetadataChanged(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        AnalyticsListener.super.onPlaylistMetadataChanged(eventTime,mediaMetadata);
    }

    @Override
    public void onPositionDiscontinuity(AnalyticsListener.EventTime eventTime, int reason) {
        AnalyticsListener.super.onPositionDiscontinuity(eventTime,reason);
    }

    @Override
    public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, Object output, long renderTimeMs) {
        AnalyticsListener.super.onRenderedFirstFrame(eventTime,output,renderTimeMs);
    }

    @Override
    public void onShuffleModeChanged(AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {
        AnalyticsListener.super.onShuffleModeChanged(eventTime,shuffleModeEnabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventTime, boolean skipSilenceEnabled) {
        AnalyticsListener.super.onSkipSilenceEnabledChanged(eventTime,skipSilenceEnabled);
    }

    @Override
    public void onSurfaceSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height) {
        AnalyticsListener.super.onSurfaceSizeChanged(eventTime,width,height);
    }

    @Override
    public void onTimelineChanged(AnalyticsListener.EventTime eventTime, int reason) {
        AnalyticsListener.super.onTimelineChanged(eventTime,reason);
    }

    @Override
    public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks tracks) {
        AnalyticsListener.super.onTracksChanged(eventTime,tracks);
    }

    @Override
    public void onUpstreamDiscarded(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        AnalyticsListener.super.onUpstreamDiscarded(eventTime,mediaLoadData);
    }

    @Override
    public void onVideoCodecError(AnalyticsListener.EventTime eventTime, Exception videoCodecError) {
        AnalyticsListener.super.onVideoCodecError(eventTime,videoCodecError);
    }

    @Override
    public void onPlaybackParametersChanged(AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
        AnalyticsListener.super.onPlaybackParametersChanged(eventTime,playbackParameters);
    }

    @Override
    public void onVideoDecoderReleased(AnalyticsListener.EventTime eventTime, String decoderName) {
        AnalyticsListener.super.onVideoDecoderReleased(eventTime,decoderName);
    }


    @Override
    public void onVideoDisabled(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoDisabled(eventTime,decoderCounters);
    }

    @Override
    public void onVideoEnabled(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters) {
        AnalyticsListener.super.onVideoEnabled(eventTime,decoderCounters);
    }

    @Override
    public void onVideoFrameProcessingOffset(AnalyticsListener.EventTime eventTime, long totalProcessingOffsetUs, int frameCount) {
        AnalyticsListener.super.onVideoFrameProcessingOffset(eventTime,totalProcessingOffsetUs,frameCount);
    }

    /**
     * Forwards only; the overload below that takes width, height and pixel ratio holds the size
     * handling.
     */
    @Override
    public void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {
        AnalyticsListener.super.onVideoSizeChanged(eventTime,videoSize);
    }

    @Override
    public void onVolumeChanged(AnalyticsListener.EventTime eventTime, float volume) {
        AnalyticsListener.super.onVolumeChanged(eventTime,volume);
    }

    @Override
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime,decoderName,initializedTimestampMs,initializationDurationMs);
    }

    @Override
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime,format,decoderReuseEvaluation);
    }


    @Override
    public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
        AnalyticsListener.super.onSeekStarted(eventTime);
    }

    @Override
    @SuppressLint("NewApi")
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        PTLogger.d("VACT EXO onVideoSizeChanged - width : " + width + ", height : " + height + ", unappliedRotationDegrees : " + unappliedRotationDegrees + ", pixelWidthHeightRatio : " + pixelWidthHeightRatio);
        this.videoWidth = width;
        this.videoHeight = height;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;

        // The frame takes the display aspect ratio. A 1280x720 video with ratio 1.0 gives about
        // 1.78, and since it is wider than tall, the resize mode is FIXED_WIDTH. A
        // taller-than-wide video gets FIXED_HEIGHT.
        ptPlayerParent.setAspectRatio((width * pixelWidthHeightRatio) / height);
        if(this.videoHeight>this.videoWidth)
        {
            ptPlayerParent.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
        }
        else {
            ptPlayerParent.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
        }

        // The picture-in-picture params are updated ahead of time so a later switch to the small
        // window uses the new video shape, here 1280/720.
        if(supportsPIP) {
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                    .setAspectRatio(new Rational((int) (width * pixelWidthHeightRatio), height));

            setPictureInPictureParams(builder.build());
        }
    }

    @Override
    public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        AnalyticsListener.super.onVideoInputFormatChanged(eventTime,format);
    }

    @Override
    public void onVideoDecoderInitialized(AnalyticsListener.EventTime eventTime, String decoderName, long initializedTimestampMs) {
        AnalyticsListener.super.onVideoDecoderInitialized(eventTime,decoderName,initializedTimestampMs);
    }

}
