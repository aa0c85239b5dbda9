/*
 * Runs the host side of a live video broadcast: a start form where the user types a title and
 * starts streaming, then a full-screen live view with a timer, viewer count, mic and camera
 * controls and a shared prompt panel for ending, resuming or allowing picture-in-picture. onCreate
 * resolves the user, sets up insets, views and listeners, then starts and binds
 * PrimeTimeStreamingService, and the binding hands the service the video renderer. The public
 * methods showLive, pauseLive, stopLive, resetPrimeTimeBtn and clear drive the screen from
 * outside, reached through the static INSTANCE. The Stopwatch's running flag serves as the live
 * state everywhere: it decides whether lifecycle events pause the broadcast, whether taps toggle
 * the overlay and how setTheme lays out the live view. Phone-call detection finishes the activity
 * when a call becomes active.
 */
package com.zoho.chat.video.primetime;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.chatview.listeners.AbstractTouchListener;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.AndroidFullScreenAdjust;
import com.zoho.chat.ui.ThemeSwitch;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.Objects;

import org.webrtc.SurfaceViewRenderer;

public class PrimeTimeStartActivity extends AppCompatActivity {

    /**
     * Handler built on the thread that constructs the activity, the main thread, so every delayed
     * job runs on the UI thread: the 4-second control auto-hide, the system-bar re-hide, the
     * 3-second no-internet banner timeout and the one-second timer tick.
     */
    private Handler hd = new Handler();
    /**
     * True only when PiP is supported but the picture-in-picture app-op is not MODE_ALLOWED. It is
     * set in onCreate and refreshed by enterPIPMode and onActivityResult, and stays false on
     * devices without the feature.
     */
    private boolean pipDisabled;
    /**
     * Set once in onCreate from the system feature flag. Every PiP path checks it before reading
     * app-ops or building PiP params.
     */
    private boolean supportsPiP;

    private ToggleButton cameramicbtn;
    private EditText ptstartcameraedittitle;
    /**
     * System UI flags that are OR-ed in to hide the bars during a live stream and masked out to
     * show them again. onCreate picks them once from screenCutOutPresent and the SDK level, and
     * nothing recomputes them later.
     */
    private int fullScreenFlags;
    /**
     * Request code for the system PiP settings screen. onActivityResult re-reads the app-op only
     * when this code comes back.
     */
    private static final int PIP_REQUEST_CODE = 1;

    private InputMethodManager inputMethodManager;

    /**
     * The four inset fields hold the stable system-bar insets last seen by the window-insets
     * listener. They stay 0 until the first insets dispatch, so the layout is unpadded until then.
     */
    private int insetTop = 0;
    private int insetBottom = 0;
    private int insetLeft = 0;
    private int insetRight = 0;

    /**
     * Bound streaming service. It is null until mConnection.onServiceConnected runs, so click
     * handlers that can fire before binding finishes check it first.
     */
    private PrimeTimeStreamingService ptservice;
    private boolean requestingPerm;
    /**
     * Used only below Android S. On S and above, the TelephonyCallBack broadcast receiver is
     * registered instead.
     */
    private PhoneStateListener callStateListener;

    public static final int ORIENTATION_PORTRAIT = 0;
    /**
     * Together with videoWidth, this is used only as the PiP aspect ratio.
     */
    private int videoHeight = 640;
    private int videoWidth = 480;
    /**
     * While this stays -1, showControls skips its width animation of the badge and the minimize
     * area.
     */
    private int minIconWidthOrig = -1;
    /**
     * Start-screen and live-view containers. Whether ptstartparentview is visible is how Back,
     * enterPIPMode and onResume tell the start form from the live stream.
     */
    private RelativeLayout ptstartparentview, ptstartcloseparent, ptstartcameraparent, cameramiclayout, cameraswitchlayout;
    private RelativeLayout primetimecreatebtn,ptliveparentlayout,ptliveheaderlayout,ptlivebottomlayout,ptliveminizelayout,primetime_retry_parent,ptendlayout;

    private TextView primetimecreatebtntxt;
    private ProgressBar primetimecreateprogress;
    private ImageView ptstartcloseimg;
    private TextView ptstarttitle;

    private ImageView ptliveminizeicon,ptlivecountimg;
    private LinearLayout ptlivelayout;
    private TextView ptlivetimer,ptlivetimertext;
    private LinearLayout ptliveuserslayout;
    private TextView ptlivecounttext;
    private SurfaceViewRenderer primetimerenderer;
    private CliqUser cliqUser;
    private TelephonyCallBack receiver;
    /**
     * Recording switch, shown only when the client sync configuration enables broadcast recording.
     * Its checked state is copied into isRecordingEnabled on each click.
     */
    private ThemeSwitch primeTimeRecording;
    private TextView primeTimeRecordingText;

    private TextView ptendtext;
    private TextView primetime_retry_txt;
    private ImageView primetime_retry_icon;

    private ProgressBar primetime_retry_progress;
    private boolean screenCutOutPresent;
    private AppOpsManager appOpsManager;
    private LinearLayout primetime_info_parent;
    private ImageView primetime_info_icon;
    private TextView primetime_info_txt;
    private ConstraintLayout primetime_prompt_parent;
    private TextView primetime_prompt_title, primetime_prompt_txt;
    private Button primetime_prompt_pbtn, primetime_prompt_nbtn;
    /**
     * Set when the user is sent to PiP settings from the permission prompt. It stops enterPIPMode
     * from showing that prompt again, and it tells onResume to resume and retry PiP instead of
     * showing the resume prompt. onResume clears it again.
     */
    private boolean reqDialogShown = false;
    /**
     * True from onStop until the next onStart. If PiP ends while this is set, as when the PiP
     * window is dismissed rather than expanded, onPictureInPictureModeChanged finishes the
     * activity.
     */
    private boolean onstop = false;
    /**
     * Set in onCreate and cleared in onDestroy. A newer instance overwrites an older one, and the
     * field is null whenever no activity is alive.
     */
    private static PrimeTimeStartActivity INSTANCE;
    /**
     * Last keyboard height seen by the global-layout listener. The value -1 makes the first pass
     * always apply margins; after that, margins change only when the height changes.
     */
    private long prevheight=-1;

    /**
     * Returns null before onCreate and after onDestroy, so callers must check the result.
     */
    public static PrimeTimeStartActivity getInstance(){
        return INSTANCE;
    }

    /**
     * On the start form, Back leaves as usual. During a stream it first tries PiP. enterPIPMode
     * also returns true when it only shows the PiP permission prompt, and in that case no end
     * prompt appears. When it returns false (no PiP support, a prompt already showing, or entry
     * failed), the end prompt is shown instead of leaving.
     */
    @Override
    public void onBackPressed() {
        PTLogger.d("SACT onBackPressed");
        if(ptstartparentview.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            if(!enterPIPMode()) {
                showEndPrompt();
            }
        }
    }

    /**
     * Captured from the title field when start is tapped, then passed to createBroadcast.
     */
    private String ptstreamingtitle = null;

    /**
     * Timer of the live session. Its running flag is the activity-wide live state: showLive sets
     * it, and pauseLive and stopLive clear it.
     */
    private Stopwatch watch = new Stopwatch();
    /**
     * Written only by the recording switch's click listener. It stays false when the switch is
     * hidden.
     */
    private Boolean isRecordingEnabled = false;

    /**
     * Builds the screen in a fixed order: user and logger, window features, insets and system-UI
     * flags, views and colors, then service start and binding, then all listeners and phone-call
     * detection. The views must exist before setTheme and the listeners run, because both
     * dereference them without null checks.
     */
    @Override
    @SuppressLint({"NewApi", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        // With no "currentuser" extra, cliqUser stays null and is passed as-is to the color,
        // client-sync and analytics lookups below.
        Bundle extras = getIntent().getExtras();
        if(extras != null && extras.containsKey("currentuser")) {
            cliqUser = CommonUtil.getCurrentUser(this, extras.getString("currentuser"));
        }
        PTLogger.init(cliqUser);
        PTLogger.d("SACT onCreate");

        super.onCreate(savedInstanceState);
        INSTANCE = this;
        // If the activity is recreated while still in PiP, exitPip relaunches its own intent with
        // reorder flags so it comes back full screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode()) {
                exitPip();
            }
        }

        // requestFeature must be called before setContentView, because the framework rejects
        // feature requests once content is set.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        this.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        this.getWindow().setAllowEnterTransitionOverlap(true);
        this.getWindow().setAllowReturnTransitionOverlap(true);

        // Recomputes insets on every dispatch. On M and above it reads the root view's stable
        // insets, and on P and above whether a display cutout exists. Below M it estimates them
        // from the status bar height and the navigation bar size, taking x or y by orientation.
        // The result pads the start form on all sides, the live layout at its sides, the header at
        // the top and the bottom bar at the bottom.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        WindowInsets wi = view.getRootWindowInsets();
                        insetTop = wi.getStableInsetTop();
                        insetBottom = wi.getStableInsetBottom();
                        insetLeft = wi.getStableInsetLeft();
                        insetRight = wi.getStableInsetRight();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // On P and above this overwrites the value onCreate computed from
                            // navigation bar sizes. fullScreenFlags was already chosen from the
                            // earlier value and is not recomputed.
                            screenCutOutPresent = wi.getDisplayCutout() == null ? false : true;
                        }
                    }
                }else {
                    insetTop = DeviceConfig.getStatusBarHeight();
                    // Worked example: with a navigation bar size of (0, 126) in portrait,
                    // insetBottom, insetLeft and insetRight all take y = 126. In landscape all
                    // three would take x.
                    insetBottom = !(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? AndroidFullScreenAdjust.getNavigationBarSize().x : AndroidFullScreenAdjust.getNavigationBarSize().y;
                    insetLeft = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? AndroidFullScreenAdjust.getNavigationBarSize().x : AndroidFullScreenAdjust.getNavigationBarSize().y;
                    insetRight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? AndroidFullScreenAdjust.getNavigationBarSize().x : AndroidFullScreenAdjust.getNavigationBarSize().y;
                }

                ptstartparentview.setPadding(insetLeft, insetTop, insetRight, insetBottom);
                ptstartparentview.invalidate();
                ptstartparentview.requestLayout();

                ptliveparentlayout.setPadding(insetLeft, 0, insetRight, 0);
                ptliveheaderlayout.setPadding(0, insetTop, 0, 0);
                ptlivebottomlayout.setPadding(0, 0, 0, insetBottom);
                ViewGroup.LayoutParams lp = ptliveheaderlayout.getLayoutParams();
                // The header is the 56dp bar plus the top inset, so its content starts below the
                // status area while its background extends under it.
                lp.height = ViewUtil.dpToPx(56) + insetTop;
                ptliveparentlayout.invalidate();
                ptliveparentlayout.requestLayout();

                FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) primetime_info_parent.getLayoutParams();
                // Keeps the info banner 112dp above the bottom inset, whatever the navigation bar
                // height.
                bottomParams.bottomMargin = insetBottom + ViewUtil.dpToPx(112);
                primetime_info_parent.setLayoutParams(bottomParams);

                // Returns the insets unconsumed so child views still receive them.
                return windowInsets;
            }
        });

        Resources resources = getResources();
        // Looks up the platform's navigation_bar_height dimension by name. navigationBarHeight
        // stays 0 when the resource does not exist.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int navigationBarHeight = 0;
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        // Compares the measured navigation bar size with the platform dimension. If there is no
        // bar at all, or a portrait bar exactly the platform height, no cutout is assumed. Every
        // other case sets true, including a landscape width equal to the platform height.
        if(AndroidFullScreenAdjust.getNavigationBarSize().y == 0 && AndroidFullScreenAdjust.getNavigationBarSize().x == 0) {
            screenCutOutPresent = false;
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && AndroidFullScreenAdjust.getNavigationBarSize().y - navigationBarHeight == 0) {
            screenCutOutPresent = false;
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && AndroidFullScreenAdjust.getNavigationBarSize().x - navigationBarHeight == 0) {
            screenCutOutPresent = true;
        } else {
            screenCutOutPresent = true;
        }

        // Below P, with a presumed cutout, the status bar stays (light, low profile) and only
        // navigation hides. In all other cases both the navigation and status bars are hidden.
        if(screenCutOutPresent && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            fullScreenFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        } else {
            fullScreenFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

        // supportsPiP is assigned inside the condition, so the app-op is checked only on devices
        // that have the PiP feature.
        if (supportsPiP = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            pipDisabled = (appOpsManager.checkOpNoThrow("android:picture_in_picture", getApplicationInfo().uid, getPackageName())
                    != android.app.AppOpsManager.MODE_ALLOWED);
        }

        getWindow().setStatusBarColor(Color.BLACK);
        // Content is laid out under the status and navigation bars with stable layout, so the
        // insets listener alone decides padding. Immersive mode lets the bars reappear on a swipe,
        // and the visibility listener below then re-hides them.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        // Full sensor lets the preview rotate to all four orientations, including reverse portrait
        // and landscape.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        this.setContentView(R.layout.primetimestart);
        primetimerenderer = (SurfaceViewRenderer) this.findViewById(R.id.primetimerenderer);
        ptstartparentview = (RelativeLayout)this.findViewById(R.id.ptstartparentview);
        ptstartcloseparent = (RelativeLayout)this.findViewById(R.id.ptstartcloseparent);
        ptstartcameraparent = (RelativeLayout)this.findViewById(R.id.ptstartcameraparent);
        ptstartcloseimg = (ImageView) this.findViewById(R.id.ptstartcloseimg);
        ptstarttitle = (TextView) this.findViewById(R.id.ptstarttitle);
        ptstartcameraedittitle = (EditText) this.findViewById(R.id.ptstartcameraedittitle);
        primetimecreatebtn = (RelativeLayout)this.findViewById(R.id.primetimecreatebtn);
        primetimecreatebtntxt = (TextView)this.findViewById(R.id.primetimecreatebtntxt);
        primetimecreateprogress = (ProgressBar) this.findViewById(R.id.primetimecreateprogress);
        primeTimeRecording = (ThemeSwitch) this.findViewById(R.id.start_recording_switch);
        primeTimeRecordingText = (TextView) this.findViewById(R.id.start_recording_text);

        ptliveparentlayout = (RelativeLayout)this.findViewById(R.id.ptliveparentlayout);
        ptliveheaderlayout = (RelativeLayout)this.findViewById(R.id.ptliveheaderlayout);
        ptlivebottomlayout = (RelativeLayout)this.findViewById(R.id.ptlivebottomlayout);
        ptliveminizelayout = (RelativeLayout)this.findViewById(R.id.ptliveminizelayout);
        ptliveminizeicon = (ImageView)this.findViewById(R.id.ptliveminizeicon);
        ptlivelayout = (LinearLayout)this.findViewById(R.id.ptlivelayout);
        ptlivetimer = (TextView)this.findViewById(R.id.ptlivetimer);
        ptlivetimertext = (TextView)this.findViewById(R.id.ptlivetimertext);
        ptliveuserslayout = (LinearLayout)this.findViewById(R.id.ptliveuserslayout);
        ptlivecounttext = (TextView)this.findViewById(R.id.ptlivecounttext);
        ptlivecountimg = (ImageView)this.findViewById(R.id.ptlivecountimg);
        cameraswitchlayout = (RelativeLayout)this.findViewById(R.id.cameraswitchlayout);
        cameramiclayout = (RelativeLayout)this.findViewById(R.id.cameramiclayout);
        cameramicbtn = (ToggleButton)this.findViewById(R.id.cameramicbtn);
        ptendlayout = (RelativeLayout)this.findViewById(R.id.ptendlayout);
        ptendtext = (TextView)this.findViewById(R.id.ptendtext);
        primetime_retry_parent = (RelativeLayout)this.findViewById(R.id.primetime_retry_parent);
        primetime_retry_txt = (TextView)this.findViewById(R.id.primetime_retry_txt);
        primetime_retry_icon = (ImageView) this.findViewById(R.id.primetime_retry_icon);
        primetime_retry_progress = (ProgressBar) this.findViewById(R.id.primetime_retry_progress);

        primetime_info_parent = (LinearLayout)this.findViewById(R.id.primetime_info_parent);
        primetime_info_icon = (ImageView)this.findViewById(R.id.primetime_info_icon);
        primetime_info_txt = (TextView)this.findViewById(R.id.primetime_info_txt);

        primetime_prompt_parent = (ConstraintLayout)this.findViewById(R.id.primetime_prompt_parent);
        primetime_prompt_title = (TextView)this.findViewById(R.id.primetime_prompt_title);
        primetime_prompt_txt = (TextView)this.findViewById(R.id.primetime_prompt_txt);
        primetime_prompt_pbtn = (Button)this.findViewById(R.id.primetime_prompt_pbtn);
        primetime_prompt_nbtn = (Button)this.findViewById(R.id.primetime_prompt_nbtn);

        // Tints the indeterminate spinner white.
        primetimecreateprogress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
        ViewUtil.setCursorColor(ptstartcameraedittitle, Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        // The start button begins in the dimmed overlay color. afterTextChanged switches it to the
        // full app color once the title has non-blank text.
        GradientDrawable buttonDrawable = (GradientDrawable) primetimecreatebtn.getBackground();
        buttonDrawable.setColor(
                ColorConstants.getOverlayAppColor(cliqUser, 137));
        buttonDrawable.setStroke(ViewUtil.dpToPx(1), ColorConstants.getOverlayAppColor(cliqUser, 137));
        primetimecreatebtntxt.setTextColor(ColorConstants.getOverlayColor(Color.WHITE, 137));

        // Adds an 8dp circle in the live color as the first child of the live badge, vertically
        // centred with an 8dp gap before the following views.
        View indicator = new View(this);
        ptlivelayout.addView(indicator, 0);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8));
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.setMarginEnd(ViewUtil.dpToPx(8));
        indicator.setLayoutParams(lp);
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.setIntrinsicHeight(ViewUtil.dpToPx(8));
        sd.setIntrinsicWidth(ViewUtil.dpToPx(8));
        sd.getPaint().setColor(getResources().getColor(R.color.chat_primetime_live_bg));
        indicator.setBackground(sd);

        // Runs after every findViewById above, because setTheme dereferences those views.
        setTheme();

        // Either the "is_active" or the "action" extra opens the activity straight into the live
        // view: the start form is hidden, the title loses focus and the soft input is toggled.
        Bundle e = this.getIntent().getExtras();
        if(e != null) {
            if (e.containsKey("is_active")) {
                ptstartcameraedittitle.clearFocus();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                ptstartparentview.setVisibility(View.GONE);
            }
            if (e.containsKey("action")) {
                ptstartcameraedittitle.clearFocus();
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
                ptstartparentview.setVisibility(View.GONE);
            }
        }

        // The service is both started and bound. Starting keeps it alive after this activity
        // unbinds, which onDestroy relies on while a stream is live. Binding delivers ptservice
        // through mConnection, and the activity's extras are copied to the service.
        Intent intent = new Intent(this, PrimeTimeStreamingService.class);
        intent.putExtras(e);
        this.startService(intent);
        this.bindService(intent, mConnection, BIND_IMPORTANT | BIND_AUTO_CREATE);

        // Runs only while live: once any bit of fullScreenFlags has been cleared, the bars are
        // hidden again 4 seconds later.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Detect when the navigation bar is hidden/shown
                if(watch.running) {
                    if ((getWindow().getDecorView().getSystemUiVisibility() & fullScreenFlags) == 0) {
                        // The navigation bar is now visible
                        hd.postDelayed(hideSystemUiRunnable, 4000);
                    }
                }
            }
        });

        primetimerenderer.setOnTouchListener(new AbstractTouchListener() {

            @Override
            public boolean onClick(View view, MotionEvent motionEvent) {
                return false;
            }

            // While live, a tap on hidden controls shows them and restarts the 4-second auto-hide;
            // a tap on visible controls queues hideControls. When not live, it hides the badge and
            // viewer count. The tap is always consumed.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if(watch.running){
                    if(ptlivebottomlayout.getVisibility() == View.GONE){
                        showControls();
                        hd.removeCallbacks(hideControls);
                        hd.postDelayed(hideControls,4000);
                    } else {
                        hd.post(hideControls);
                    }
                    if(ptlivebottomlayout.getVisibility() == View.GONE){
                        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | fullScreenFlags);
                    } else {
                        if ((getWindow().getDecorView().getSystemUiVisibility() & fullScreenFlags) != 0) {
                            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~fullScreenFlags);
                        }
                    }
                } else {
                    ptlivelayout.setVisibility(View.GONE);
                    ptliveuserslayout.setVisibility(View.GONE);
                }
                return true;
            }

            @Override
            public void onLongClick(View view, MotionEvent motionEvent) {}
        });

        // Detects the soft keyboard by comparing the root view height with the visible frame.
        // Example: a 2400px root with a 1500px visible frame gives a keyboardHeight of 900. That
        // is above 2400/4 = 600, so the start button's bottom margin becomes 900 minus 20dp and
        // the title field's becomes 300. Below the threshold, the margins return to 12dp and a
        // third of the device height.
        final View activityRootView = findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        findViewById(android.R.id.content).getWindowVisibleDisplayFrame(r);
                        int screenHeight = findViewById(android.R.id.content).getRootView().getHeight();
                        int heightDiff = r.bottom - r.top;
                        int keyboardHeight = screenHeight - heightDiff;
                        // Acting only on a height change matters because the requestLayout calls
                        // below trigger another global layout pass, which calls this listener
                        // again.
                        if(prevheight == -1 || keyboardHeight != prevheight) {
                            if (keyboardHeight > screenHeight / 4) {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)primetimecreatebtn.getLayoutParams();
                                lp.bottomMargin = keyboardHeight - ViewUtil.dpToPx(20);
                                primetimecreatebtn.invalidate();
                                primetimecreatebtn.requestLayout();
                                lp = (RelativeLayout.LayoutParams)ptstartcameraedittitle.getLayoutParams();
                                lp.bottomMargin = keyboardHeight/3;
                                ptstartcameraedittitle.invalidate();
                                ptstartcameraedittitle.requestLayout();
                            } else {
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)primetimecreatebtn.getLayoutParams();
                                lp.bottomMargin = ViewUtil.dpToPx(12);
                                primetimecreatebtn.invalidate();
                                primetimecreatebtn.requestLayout();
                                lp = (RelativeLayout.LayoutParams)ptstartcameraedittitle.getLayoutParams();
                                lp.bottomMargin = DeviceConfig.getDeviceHeight()/3;
                                ptstartcameraedittitle.invalidate();
                                ptstartcameraedittitle.requestLayout();
                            }

                            prevheight = keyboardHeight;
                        }
                    }
                });

        // On the start form, close simply finishes. onDestroy then stops the service, because the
        // stopwatch is not running.
        ptstartcloseparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Close button clicked");
                finish();
            }
        });

        // Minimize goes through the same path as Back, so it tries PiP and falls back to the end
        // prompt.
        ptliveminizelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Minimize button clicked");
                onBackPressed();
            }
        });

        // Camera switch on the start form. It does nothing until the service is bound.
        ptstartcameraparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Start camera switch clicked");
                if(ptservice != null) {
                    ptservice.switchCamera();
                }
            }
        });

        // Camera switch in the live view. It also restarts the 4-second auto-hide so the controls
        // stay up after the tap.
        cameraswitchlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Live camera switch clicked");
                hd.removeCallbacks(hideControls);
                hd.postDelayed(hideControls,4000);
                if(ptservice != null) {
                    ptservice.switchCamera();
                }
            }
        });

        // Mutes or unmutes audio and video together, and the toggle's checked state means muted.
        // The tap is ignored while the stream is paused, before the service is bound, or while the
        // local audio track is null. Each accepted tap restarts the 4-second auto-hide.
        cameramiclayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Mic switch clicked");
                if(ptservice != null){
                    PrimeTimeStreamingService.State state = PrimeTimeStreamingService.getState();
                    if(state != null && state == PrimeTimeStreamingService.State.PAUSED) {
                        return;
                    }
                    if(cameramicbtn != null && ptservice.localAudioTrack != null) {
                        hd.removeCallbacks(hideControls);
                        hd.postDelayed(hideControls,4000);
                        if (ptservice.localAudioTrack.enabled()) {
                            cameramiclayout.setBackground(getResources().getDrawable(R.drawable.round_transparent_with_ripple));
                            ptservice.localAudioTrack.setEnabled(false);
                            ptservice.localVideoTrack.setEnabled(false);
                            cameramicbtn.setChecked(true);
                        } else {
                            GradientDrawable rippleDrawable = new GradientDrawable();
                            rippleDrawable.setShape(GradientDrawable.RECTANGLE);
                            rippleDrawable.setColor(getResources().getColor(R.color.chat_feedback_seperator_bluedark));
                            cameramiclayout.setBackground(rippleDrawable);
                            ptservice.localAudioTrack.setEnabled(true);
                            ptservice.localVideoTrack.setEnabled(true);
                            cameramicbtn.setChecked(false);
                        }
                    }
                }
            }
        });

        // A title made only of whitespace is replaced by empty text, which re-enters this watcher
        // once with an empty string. The button therefore stays dimmed until a non-blank character
        // is typed.
        ptstartcameraedittitle.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if(ptstartcameraedittitle.getText().toString().trim().length() > 0) {
                    GradientDrawable buttonDrawable = (GradientDrawable) primetimecreatebtn.getBackground();
                    buttonDrawable.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                    buttonDrawable.setStroke(ViewUtil.dpToPx(1), ColorConstants.getOverlayAppColor(cliqUser, 137));
                    primetimecreatebtntxt.setTextColor(Color.WHITE);
                } else {
                    if(ptstartcameraedittitle.getText().length() > 0){
                        ptstartcameraedittitle.setText("");
                    }
                    GradientDrawable buttonDrawable = (GradientDrawable) primetimecreatebtn.getBackground();
                    buttonDrawable.setColor(
                            ColorConstants.getOverlayAppColor(cliqUser, 137));
                    buttonDrawable.setStroke(ViewUtil.dpToPx(1), ColorConstants.getOverlayAppColor(cliqUser, 137));
                    primetimecreatebtntxt.setTextColor(ColorConstants.getOverlayColor(Color.WHITE, 137));
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Done on the keyboard acts as a tap on start. Returning false lets the IME's default
        // handling continue.
        ptstartcameraedittitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    primetimecreatebtn.performClick();
                }
                return false;
            }
        });

        // Posted so the keyboard is forced open once the field is attached, after onCreate has
        // returned.
        ptstartcameraedittitle.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });

        if(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isBroadcastRecordingEnabled()) {
            primeTimeRecording.setVisibility(View.VISIBLE);
            primeTimeRecordingText.setVisibility(View.VISIBLE);
            primeTimeRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRecordingEnabled = primeTimeRecording.isChecked();
                }
            });
        }

        // Acts only on a non-blank title. With network and no start already running (spinner
        // hidden), it shows the spinner, animates the button and, if the service is bound, keeps
        // the screen on, calls createBroadcast and sends a local "primetime" intent with action
        // "leave". With no network it shows the no-internet banner for 3 seconds and resets the
        // button. The analytics action fires for every non-blank tap.
        primetimecreatebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT PT start button clicked");
                if(ptstartcameraedittitle.getText().toString().trim().length() > 0) {
                    if(ChatServiceUtil.isNetworkAvailable() && !(primetimecreateprogress.getVisibility() == View.VISIBLE)) {
                        primetimecreateprogress.setVisibility(View.VISIBLE);
                        primetimecreatebtntxt.setText(R.string.chat_primetime_starting_btn);
                        ptstreamingtitle = ptstartcameraedittitle.getText().toString();

                        // After 50 ms, the button's background is replaced by a solid app-color
                        // drawable. Over 300 ms its corners round to 25dp while its width shrinks
                        // from the current width to the label width plus 70dp. Example: at 3 px
                        // per dp, a 1000px button with a 200px label shrinks to 410px. The title
                        // field is disabled when the animation ends.
                        hd.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        GradientDrawable buttonDrawable = new GradientDrawable();
                                        buttonDrawable.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                                        primetimecreatebtn.setBackground(buttonDrawable);

                                        int start = primetimecreatebtn.getWidth();
                                        int margin = ViewUtil.dpToPx(70);
                                        int end = primetimecreatebtntxt.getWidth() + margin;
                                        ObjectAnimator obj = ObjectAnimator.ofFloat(buttonDrawable, "cornerRadius", 0, ViewUtil.dpToPx(25));
                                        ValueAnimator anim = ValueAnimator.ofInt(start, end);
                                        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                int val = (Integer) valueAnimator.getAnimatedValue();
                                                ViewGroup.LayoutParams layoutParams = primetimecreatebtn.getLayoutParams();
                                                layoutParams.width = val;
                                                primetimecreatebtn.setLayoutParams(layoutParams);
                                            }
                                        });
                                        AnimatorSet animatorSet = new AnimatorSet();
                                        animatorSet.setDuration(300);
                                        animatorSet.playTogether(obj, anim);
                                        animatorSet.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                ptstartcameraedittitle.setEnabled(false);
                                            }
                                        });
                                        animatorSet.start();
                                    }
                                });
                            }
                        }, 50);

                        if (ptservice != null) {
                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            ptservice.createBroadcast(cliqUser, ptstreamingtitle,isRecordingEnabled);
                            // Sent through LocalBroadcastManager, so only receivers registered in
                            // this app process see the "leave" action.
                            Intent intent = new Intent("primetime");
                            Bundle b = new Bundle();
                            b.putString("action", "leave");
                            intent.putExtras(b);
                            LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
                        }
                    } else if(!ChatServiceUtil.isNetworkAvailable()){
                        PTLogger.d("SACT Start no internet");
                        ptstartcameraedittitle.clearFocus();
                        inputMethodManager.hideSoftInputFromWindow(ptstartcameraedittitle.getWindowToken(), 0);
                        primetime_info_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_internet));
                        primetime_info_icon.setScaleX(1);
                        primetime_info_txt.setText(getResources().getString(R.string.chat_info_txt_nointernet));
                        primetime_info_icon.setVisibility(View.VISIBLE);
                        primetime_info_txt.setVisibility(View.VISIBLE);
                        // Removing the callback first restarts the full 3-second timeout when the
                        // banner is already showing.
                        hd.removeCallbacks(startUiNoInternetHandler);
                        hd.postDelayed(startUiNoInternetHandler, 3000);
                        // Besides restoring the button, this releases the service's session and
                        // clears its variables when the service is bound.
                        resetPrimeTimeBtn();
                    }
                    ActionsUtils.sourceTypeMainAction(cliqUser, "Android PrimeTime Host", "Android PrimeTime Start", "PrimeTime Assembly");
                }
            }
        });

        ptendlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT End button clicked");
                showEndPrompt();
            }
        });

        // Two mechanisms watch for phone calls, chosen by SDK level. Both finish the activity when
        // a call becomes active.
        TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new CallStateReceiver();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            this.receiver = new TelephonyCallBack();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            registerReceiver(receiver, intentFilter);
        } else {
            mTelephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        ActionsUtils.sourceMainAction(cliqUser, "Android PrimeTime Host", "Android PrimeTime UI shown");
    }

    /**
     * Finishes the activity only when the reported state is 2 and a number is present. Every other
     * state is just logged.
     */
    public class CallStateReceiver extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            PTLogger.d("SACT Call state changed - state : "+state);
            if (state == 2 && incomingNumber != null) {
                finish();
            }
        }
    }

    /**
     * Finishes the activity when the phone state extra reports off-hook. Objects.equals returns
     * false when that extra is missing, so a missing state does nothing.
     */
    public class TelephonyCallBack extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                String status = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if(Objects.equals(status, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    finish();
                }
            }
        }
    }

    /**
     * Runs when an existing instance receives a new intent, including the relaunch from exitPip.
     * It always shows the timer text and restarts the 4-second auto-hide. An "action" of
     * "endstream" hides the controls at once and opens the end prompt. An intent without extras
     * throws inside the try, and the exception is only logged.
     */
    @Override
    public void onNewIntent(Intent intent) {
        PTLogger.d("SACT onNewIntent");
        ptlivetimertext.setVisibility(View.VISIBLE);
        hd.removeCallbacks(hideControls);
        hd.postDelayed(hideControls,4000);
        try {
            Bundle e = intent.getExtras();
            if (e.containsKey("action")) {
                if(e.getString("action").equals("endstream")) {
                    hd.removeCallbacks(hideControls);
                    hd.post(hideControls);
                    showEndPrompt();
                }
                super.onNewIntent(intent);
            }
        } catch (Exception ex) {
            ex.toString();
            PTLogger.e("SACT onNewIntent - error : "+ex.toString());
        }
    }

    /**
     * Brings the activity back from PiP to full screen by restarting its own intent with
     * reorder-to-front flags. It does nothing below N or when not in PiP.
     */
    public void exitPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode()) {
                PTLogger.d("SACT exitPip");
                Intent i = getIntent();
                i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            }
        }
    }

    /**
     * Returns whether leaving has been handled. It returns false on the start form, while a prompt
     * is visible, without PiP support, or when entering PiP throws. It returns true when PiP
     * starts, and also when the app-op forbids PiP; in that case the permission prompt appears
     * unless reqDialogShown is already set. The live overlay is hidden before entering so the PiP
     * window shows only video, and it is restored if entry fails.
     */
    @SuppressLint("NewApi")
    private boolean enterPIPMode() {
        PTLogger.d("SACT enterPIPMode");
        if(ptstartparentview.getVisibility() == View.VISIBLE){
            PTLogger.d("SACT Not in pip mode - reason : start_state");
            return false;
        }
        if(primetime_prompt_parent.getVisibility() == View.VISIBLE){
            PTLogger.d("SACT Not in pip mode - reason : prompt_visible");
            return false;
        }
        if (supportsPiP) {
            if (appOpsManager.checkOpNoThrow("android:picture_in_picture", getApplicationInfo().uid, getPackageName())
                    != android.app.AppOpsManager.MODE_ALLOWED)
            {
                pipDisabled = true;
                if (!reqDialogShown) {
                    showPipPermRequest();
                }
                return true;
            }
            pipDisabled = false;
            boolean isPip;
            try {
                // 480:640 gives a 3:4 portrait PiP window.
                Rational ratio = new Rational(videoWidth, videoHeight);
                PictureInPictureParams params = new PictureInPictureParams.Builder()
                        .setAspectRatio(ratio)
                        .build();
                ptliveparentlayout.setVisibility(View.GONE);
                isPip = enterPictureInPictureMode(params);
            } catch (Exception e) {
                PTLogger.e("SACT enterPIPMode - error : "+e.toString());
                ptliveparentlayout.setVisibility(View.VISIBLE);
                return false;
            }
            if(isPip){
                // Analytics are recorded only when the system actually accepted PiP.
                ActionsUtils.sourceMainAction(cliqUser, "Android PrimeTime Host", "Android PrimeTime PIP View");
            }
            return isPip;
        } else {
            PTLogger.d("SACT Not in pip mode - reason : pip_not_supported");
            return false;
        }
    }

    /**
     * setTheme switches between the compact PiP layout and the full overlay. Leaving PiP while
     * stopped finishes the activity; leaving it while the stream is paused shows the resume
     * prompt.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        PTLogger.d("SACT onPipModeChanged - inPip : "+isInPictureInPictureMode);
        setTheme();
        hd.removeCallbacks(hideControls);
        hd.postDelayed(hideControls,4000);
        if(!isInPictureInPictureMode) {
            if(onstop) {
                finish();
            } else if(ptservice != null && PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.PAUSED) {
                showResumePrompt();
            }
        }
    }

    /**
     * Fires when the user leaves with Home or recents. PiP is tried first. If it is not possible
     * and the stream is live, the broadcast is paused unless it is already paused. super is called
     * only on that non-PiP path.
     */
    @Override
    public void onUserLeaveHint() {
        PTLogger.d("SACT onUserLeaveHint");
        if(!enterPIPMode()) {
            if(watch.running){
                if(ptservice != null) {
                    PrimeTimeStreamingService.State state = PrimeTimeStreamingService.getState();
                    if(state != null && state != PrimeTimeStreamingService.State.PAUSED) {
                        ptservice.pauseBroadcast(cliqUser);
                    }
                }
            }
            super.onUserLeaveHint();
        }
    }

    private void showServerError() {
        PTLogger.d("SACT Show server error prompt");
        exitPip();
        ptstartparentview.setVisibility(View.GONE);

        primetime_prompt_parent.setVisibility(View.VISIBLE);
        primetime_prompt_title.setVisibility(View.VISIBLE);
        primetime_prompt_txt.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_nbtn.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_title.setText(getResources().getString(R.string.chat_primetime_prompt_server_title));
        primetime_prompt_txt.setText(getResources().getString(R.string.chat_primetime_prompt_server_msg));
        primetime_prompt_pbtn.setText(getResources().getString(R.string.chat_primetime_live_retry_btn));
        primetime_prompt_nbtn.setText(getResources().getString(R.string.consents_negative_button));
        primetime_prompt_pbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Server error prompt pbtn clicked");
                primetime_prompt_parent.setVisibility(View.GONE);
                ptstartparentview.setVisibility(View.VISIBLE);
                if(ptservice != null) {
                    if(PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.DISCONNECTED) {
                        primetimecreatebtn.performClick();
                    } else if(PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.PAUSED) {
                        ptservice.resumeBroadcast(cliqUser);
                    }
                }
            }
        });
        primetime_prompt_nbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Server error prompt nbtn clicked");
                if(ptservice != null) {
                    if(PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.DISCONNECTED) {
                        finish();
                    } else if(PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.PAUSED) {
                        ptservice.resumeBroadcast(cliqUser);
                    }
                } else {
                    finish();
                }
                primetime_prompt_parent.setVisibility(View.GONE);
                ptstartparentview.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Confirm-end panel. The positive button ends the broadcast through the service with the flag
     * true. The negative button resumes it and hides the panel, but only when bound. The message
     * reads the stream title from ptservice, so this requires a bound service. Controls are hidden
     * first so only the panel shows.
     */
    private void showEndPrompt() {
        PTLogger.d("SACT Show end prompt");
        exitPip();
        hd.post(hideControls);

        primetime_prompt_parent.setVisibility(View.VISIBLE);
        primetime_prompt_title.setVisibility(View.VISIBLE);
        primetime_prompt_txt.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_nbtn.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_title.setText(getResources().getString(R.string.chat_primetime_prompt_end_title));
        primetime_prompt_txt.setText(getResources().getString(R.string.chat_primetime_prompt_end_msg, ptservice.getStreamingTitle()));
        primetime_prompt_pbtn.setText(getResources().getString(R.string.chat_primetime_end_btn));
        primetime_prompt_nbtn.setText(getResources().getString(R.string.consents_negative_button));
        primetime_prompt_pbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT End prompt pbtn clicked");
                if(ptservice != null) {
                    ptservice.endBroadcast(cliqUser, true);
                }
            }
        });
        primetime_prompt_nbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT End prompt nbtn clicked");
                if(ptservice != null) {
                    ptservice.resumeBroadcast(cliqUser);
                    primetime_prompt_parent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * PiP permission panel. The positive button opens the system PiP settings for this package and
     * sets reqDialogShown, so that onResume can resume and re-enter PiP on return. The negative
     * button falls through to the end prompt.
     */
    private void showPipPermRequest() {
        PTLogger.d("SACT Show pip permission prompt");
        hd.post(hideControls);

        primetime_prompt_parent.setVisibility(View.VISIBLE);
        primetime_prompt_title.setVisibility(View.VISIBLE);
        primetime_prompt_txt.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_nbtn.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_title.setText(getResources().getString(R.string.chat_primetime_prompt_pip_title));
        primetime_prompt_txt.setText(getResources().getString(R.string.pip_premission_request));
        primetime_prompt_pbtn.setText(getResources().getString(R.string.chat_action_overflow_settings));
        primetime_prompt_nbtn.setText(getResources().getString(R.string.chat_primetime_end_btn));
        primetime_prompt_pbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Pip prompt pbtn clicked");
                primetime_prompt_parent.setVisibility(View.GONE);
                Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS",
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, PIP_REQUEST_CODE);
                reqDialogShown = true;
            }
        });
        primetime_prompt_nbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Pip prompt nbtn clicked");
                primetime_prompt_parent.setVisibility(View.GONE);
                showEndPrompt();
            }
        });
    }

    /**
     * Panel for a paused stream. Resume needs both a bound service and network; otherwise the tap
     * does nothing and the panel stays open. A successful resume also turns keep-screen-on back
     * on. The negative button leads to the end prompt.
     */
    private void showResumePrompt() {
        PTLogger.d("SACT Show resume prompt");
        exitPip();
        hd.post(hideControls);

        primetime_prompt_parent.setVisibility(View.VISIBLE);
        primetime_prompt_title.setVisibility(View.VISIBLE);
        primetime_prompt_txt.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_nbtn.setVisibility(View.VISIBLE);
        primetime_prompt_pbtn.setVisibility(View.VISIBLE);
        primetime_prompt_title.setText(getResources().getString(R.string.chat_primetime_prompt_pause_title, ptservice.getStreamingTitle()));
        primetime_prompt_txt.setText(getResources().getString(R.string.chat_primetime_prompt_pause_msg));
        primetime_prompt_pbtn.setText(getResources().getString(R.string.chat_primetime_live_notify_resume));
        primetime_prompt_nbtn.setText(getResources().getString(R.string.chat_primetime_end_btn));
        primetime_prompt_pbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Resume prompt pbtn clicked");
                if(ptservice != null && ChatServiceUtil.isNetworkAvailable()) {
                    ptservice.resumeBroadcast(cliqUser);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    primetime_prompt_parent.setVisibility(View.GONE);
                }
            }
        });
        primetime_prompt_nbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTLogger.d("SACT Resume prompt nbtn clicked");
                primetime_prompt_parent.setVisibility(View.GONE);
                showEndPrompt();
            }
        });
    }

    /**
     * Stops the timer and hides the badge and viewer count, then releases the WebRTC renderer and
     * drops the reference. Any exception is logged, not rethrown.
     */
    public void clear() {
        PTLogger.d("SACT clear");
        try {
            stopLive();
            if(primetimerenderer != null) {
                primetimerenderer.release();
                primetimerenderer = null;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("SACT clear - error : "+e.toString());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PTLogger.d("SACT onStart");
        // Cleared here so that a PiP exit after a restart does not finish the activity.
        onstop = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        PTLogger.d("SACT onPause");
        try {
            // Hides the keyboard whenever the activity pauses; a missing window token is caught
            // and logged.
            inputMethodManager.hideSoftInputFromWindow(ptstartcameraedittitle.getWindowToken(), 0);
        } catch (Exception ex) {
            Log.getStackTraceString(ex);
            PTLogger.e("SACT onPause - error : " + ex.toString());
        }
    }

    /**
     * Clears INSTANCE and keep-screen-on first. When the stopwatch is not running, the service is
     * stopped. When it is running, the service keeps running from its start and the broadcast is
     * paused unless already paused. Then the activity unbinds and releases the renderer.
     */
    @Override
    public void onDestroy() {
        PTLogger.d("SACT onDestroy");
        INSTANCE = null;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
        try {
            if (!watch.running) {
                stopService(new Intent(this, PrimeTimeStreamingService.class));
            }
            if (watch.running) {
                if(ptservice != null) {
                    PrimeTimeStreamingService.State state = PrimeTimeStreamingService.getState();
                    if(state != null && state != PrimeTimeStreamingService.State.PAUSED) {
                        ptservice.pauseBroadcast(cliqUser);
                    }
                }
            }
            this.unbindService(mConnection);
            clear();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("SACT onDestroy - error : " + e.toString());
        }
    }

    /**
     * There are three cases. On the start form (when requestingPerm is false), the title gets
     * focus and the keyboard is forced open. After returning from PiP settings with the stream
     * paused, the panel is hidden and, if PiP is now allowed, the broadcast resumes and PiP is
     * entered. With the stream paused in any other case, the resume prompt is shown.
     */
    @Override public void onResume() {
        super.onResume();
        PTLogger.d("SACT onResume");
        if(ptstartparentview.getVisibility() == View.VISIBLE && !requestingPerm) {
            ptstartcameraedittitle.requestFocus();
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } else if(ptservice != null && PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.PAUSED){
            if(reqDialogShown) {
                primetime_prompt_parent.setVisibility(View.GONE);
                if(!pipDisabled) {
                    ptservice.resumeBroadcast(cliqUser);
                    enterPIPMode();
                }
                reqDialogShown = false;
            } else {
                showResumePrompt();
            }
        }
    }

    /**
     * Marks the activity stopped and, unless it is finishing, pauses a live broadcast that is not
     * already paused. A finishing activity leaves this to onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
        PTLogger.d("SACT onStop");
        try {
            onstop = true;
            ptstartcameraedittitle.clearFocus();
            if (!this.isFinishing()) {
                if (watch.running) {
                    if(ptservice != null) {
                        PrimeTimeStreamingService.State state = PrimeTimeStreamingService.getState();
                        if(state != null && state != PrimeTimeStreamingService.State.PAUSED) {
                            ptservice.pauseBroadcast(cliqUser);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("SACT onStop - error : " + e.toString());
        }
    }

    /**
     * Re-reads the PiP app-op after the settings screen and refreshes the minimize icon through
     * setTheme. onActivityResult runs before onResume, so onResume sees the updated pipDisabled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == PIP_REQUEST_CODE) {
            pipDisabled = appOpsManager.checkOpNoThrow("android:picture_in_picture", getApplicationInfo().uid, getPackageName())
                    != android.app.AppOpsManager.MODE_ALLOWED;
            PTLogger.d("SACT onActivityResult - pip_enabled : "+(!pipDisabled));
            setTheme();
        }
    }

    /**
     * Restores the start form after a start that did not go live. It hides the spinner, shows the
     * label, re-enables the title, sets the button back to full width in the dimmed color, and
     * makes the service release and clear its session. The work runs through runOnUiThread, so it
     * can be called from any thread.
     */
    public void resetPrimeTimeBtn() {
        PTLogger.d("SACT resetPrimeTimeBtn");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    primetimecreateprogress.setVisibility(View.GONE);
                    primetimecreatebtntxt.setVisibility(View.VISIBLE);
                    ptstartcameraedittitle.setEnabled(true);
                    ViewGroup.LayoutParams lp = primetimecreatebtn.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    GradientDrawable buttonDrawable = (GradientDrawable) primetimecreatebtn.getBackground();
                    buttonDrawable.setColor(
                            ColorConstants.getOverlayAppColor(cliqUser, 137));
                    buttonDrawable.setStroke(ViewUtil.dpToPx(1), ColorConstants.getOverlayAppColor(cliqUser, 137));
                    if(ptservice != null){
                        ptservice.release();
                        ptservice.clearVariables();
                    }
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    PTLogger.e("SACT resetPrimeTime - error : " + e.toString());
                }
            }
        });
    }

    /**
     * Wall-clock timer. start resets it to zero. pause stores the elapsed milliseconds in
     * currentTime, and resume moves startTime back by that amount so counting continues. stop only
     * clears running, so a later start begins from zero again. Every getter returns 0 while not
     * running.
     */
    public static class Stopwatch {

        public long startTime = 0;
        public boolean running = false;
        public long currentTime = 0;

        /**
         * Whole hours, never wrapped: 90,000,000 ms gives 25.
         */
        public long getElapsedTimeHour() {
            if(running){
                return ((System.currentTimeMillis() - startTime) / 1000 / 60 / 60);
            }
            return 0;
        }

        /**
         * Minutes within the hour: 3,725,000 ms gives 62 minutes, which wraps to 2.
         */
        public long getElapsedTimeMin() {
            if(running){
                return ((System.currentTimeMillis() - startTime) / 1000 / 60) % 60;
            }
            return 0;
        }

        /**
         * Seconds within the minute: 3,725,000 ms gives 3725 seconds, which wraps to 5.
         */
        public long getElapsedTimeSecs() {
            if(running) {
                return ((System.currentTimeMillis() - startTime) / 1000) % 60;
            }
            return 0;
        }

        public long getElapsedTimeMili() {
            if(running){
                return (((System.currentTimeMillis() - startTime) / 100) % 1000);
            }
            return 0;
        }

        public void start() {
            PTLogger.d("SACT STPW start");
            this.startTime = System.currentTimeMillis();
            this.running = true;
        }

        public void stop() {
            this.running = false;
            PTLogger.d("SACT STPW stop");
        }

        public void resume() {
            this.running = true;
            startTime = System.currentTimeMillis() - currentTime;
        }

        public void pause() {
            this.running = false;
            currentTime = System.currentTimeMillis() - startTime;
        }

        /**
         * Pads each field to two digits and drops the hour field under one hour. For example,
         * 3,725,000 ms gives 01:02:05 and 65,000 ms gives 01:05. A stopped watch gives 00:00.
         */
        @Override
        public String toString() {
            String timeHrs, timeMin, timeSec;

            timeHrs = this.getElapsedTimeHour()>9?(this.getElapsedTimeHour()+""):"0"+this.getElapsedTimeHour();
            timeMin = this.getElapsedTimeMin()>9?(this.getElapsedTimeMin()+""):"0"+this.getElapsedTimeMin();
            timeSec = this.getElapsedTimeSecs()>9?(this.getElapsedTimeSecs()+""):"0"+this.getElapsedTimeSecs();
            if(getElapsedTimeHour() > 0) {
                return timeHrs + ":" + timeMin + ":" + timeSec;
            }else {
                return timeMin + ":" + timeSec;
            }
        }
    }

    /**
     * Reapplies colors, fonts and icons and lays out the live view for the current mode. It is
     * called from onCreate, PiP changes, onActivityResult and showLive, and any exception is only
     * logged. The minimize icon is a down arrow when PiP is usable and a back arrow otherwise.
     */
    public void setTheme() {
        PTLogger.d("SACT setTheme");
        try {
            GradientDrawable startbgRect = new GradientDrawable();
            startbgRect.setCornerRadius(ViewUtil.dpToPx(25));
            startbgRect.setColor(getResources().getColor(R.color.chat_primetime_loader_bg));

            ptstarttitle.setTextColor(getResources().getColor(R.color.windowbackgroundcolor));
            ptstarttitle.setTextSize(18);
            ViewUtil.setFont(cliqUser, ptstarttitle, FontUtil.getTypeface("Roboto-Medium"));
            ViewUtil.setFont(cliqUser, ptstartcameraedittitle, FontUtil.getTypeface("Roboto-Regular"));

            if(supportsPiP && !pipDisabled) {
                Drawable icon = ViewUtil.changeDrawableColor(R.drawable.arrowdown, ViewUtil.getAttributeColor(this, R.attr.windowbackgroundcolor));
                ptliveminizeicon.setImageDrawable(icon);
            } else {
                Drawable icon = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, ViewUtil.getAttributeColor(this, R.attr.windowbackgroundcolor));
                ptliveminizeicon.setImageDrawable(icon);
            }
            ViewUtil.setFont(cliqUser, ptlivetimer, FontUtil.getTypeface("Roboto-Bold"));
            ViewUtil.setFont(cliqUser, ptlivetimertext, FontUtil.getTypeface("Roboto-Medium"));
            ViewUtil.setFont(cliqUser, ptlivecounttext, FontUtil.getTypeface("Roboto-Medium"));

            Drawable icon = ViewUtil.changeDrawableColor(R.drawable.ic_visibility, Color.WHITE);
            ptlivecountimg.setImageDrawable(icon);

            // While live on O and above: in PiP, the overlay and banners are hidden and only the
            // retry area may show, with the broadcast icon when paused or when its progress is
            // visible. Full screen restores the overlay and info banner. Below O, the overlay's
            // controls are shown unless a prompt is visible. When not live, the overlay is hidden.
            if(watch != null) {
                if(watch.running){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (isInPictureInPictureMode()) {
                            ptliveparentlayout.setVisibility(View.GONE);
                            primetime_retry_txt.setVisibility(View.GONE);
                            primetime_info_parent.setVisibility(View.GONE);
                            if (PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.PAUSED) {
                                primetime_retry_parent.setVisibility(View.VISIBLE);
                                primetime_retry_icon.setVisibility(View.VISIBLE);
                                primetime_retry_icon.setImageResource(R.drawable.ic_primetime_white);
                            } else {
                                primetime_retry_icon.setVisibility(View.GONE);
                            }
                            if(primetime_retry_progress.getVisibility() == View.VISIBLE || primetime_retry_icon.getVisibility() == View.VISIBLE) {
                                primetime_retry_parent.setVisibility(View.VISIBLE);
                            } else {
                                primetime_retry_parent.setVisibility(View.GONE);
                            }
                        } else {
                            ptliveparentlayout.setVisibility(View.VISIBLE);
                            primetime_info_parent.setVisibility(View.VISIBLE);
                            if(primetime_retry_progress.getVisibility() == View.VISIBLE) {
                                primetime_retry_parent.setVisibility(View.VISIBLE);
                            } else {
                                primetime_retry_parent.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ptliveparentlayout.setVisibility(View.VISIBLE);
                        if(primetime_prompt_parent.getVisibility() == View.GONE) {
                            showControls();
                        } else {
                            hd.removeCallbacks(hideControls);
                            hd.post(hideControls);
                        }
                    }
                } else {
                    ptliveparentlayout.setVisibility(View.GONE);
                }
            } else {
                ptliveparentlayout.setVisibility(View.GONE);
            }

            // Syncs the mic toggle with the service's audio track. An enabled track leaves it
            // unchecked on a transparent background; a disabled track checks it on a highlighted
            // oval. With no track or no service, it is unchecked.
            if(ptservice != null){
                if(ptservice.localAudioTrack != null) {
                    if (ptservice.localAudioTrack.enabled()) {
                        cameramiclayout.setBackground(getResources().getDrawable(R.drawable.round_transparent_with_ripple));
                        cameramicbtn.setChecked(false);
                    } else {
                        GradientDrawable rippleDrawable = new GradientDrawable();
                        rippleDrawable.setShape(GradientDrawable.OVAL);
                        rippleDrawable.setColor(getResources().getColor(R.color.chat_feedback_seperator_bluedark));
                        cameramiclayout.setBackground(rippleDrawable);
                        cameramicbtn.setChecked(true);
                    }
                } else {
                    cameramicbtn.setChecked(false);
                }
            } else {
                cameramicbtn.setChecked(false);
            }
            ViewUtil.setFont(cliqUser, ptendtext, FontUtil.getTypeface("Roboto-Medium"));

            // A vertical fade from translucent black at the top to transparent behind the whole
            // live overlay.
            GradientDrawable bgHeaderBottomDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] { Color.parseColor("#33000000"),Color.parseColor("#00000000")});
            ptliveparentlayout.setBackground(bgHeaderBottomDrawable);

        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("SACT setTheme - error : " + e.toString());
        }
    }

    /**
     * Switches to the live view with the given viewer count. It starts the stopwatch only if it is
     * not running, so repeated calls update the count without resetting the timer. UI changes go
     * through runOnUiThread, so callers may be on any thread. A one-second tick reschedules itself
     * while the watch runs; once stopped, it hides the badge and viewer count and stops
     * rescheduling.
     */
    public void showLive(final int liveCount) {
        try {
            PTLogger.d("SACT showLive");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ptstartparentview.setVisibility(View.GONE);
                    ptliveparentlayout.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (isInPictureInPictureMode()) {
                            ptliveparentlayout.setVisibility(View.GONE);
                        }
                    }
                    ptlivecounttext.setText(liveCount + "");
                    if(!watch.running){
                        watch.start();
                    }
                    setTheme();
                    showControls();
                    ptlivelayout.setVisibility(View.VISIBLE);
                    ptlivetimertext.setVisibility(View.VISIBLE);
                    hd.removeCallbacks(hideControls);
                    hd.postDelayed(hideControls,4000);
                }
            });
            hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(watch.running) {
                        ptlivetimertext.setText(watch.toString());
                        hd.postDelayed(this, 1000);
                    } else {
                        ptlivelayout.setVisibility(View.GONE);
                        ptliveuserslayout.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("SACT showLive - error : " + e.toString());
        }
    }

    /**
     * Uses stop rather than pause, so no elapsed time is kept. Clearing running also ends the tick
     * loop and stops lifecycle callbacks from pausing the service.
     */
    public void pauseLive() {
        try {
            PTLogger.d("SACT pauseLive");
            watch.stop();
        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("SACT pauseLive - error : " + e.toString());
        }
    }

    /**
     * Like pauseLive, but it also hides the badge and viewer count at once instead of waiting for
     * the next tick.
     */
    public void stopLive() {
        try {
            PTLogger.d("SACT stopLive");
            watch.stop();
            ptlivelayout.setVisibility(View.GONE);
            ptliveuserslayout.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            PTLogger.e("SACT stopLive - error : " + e.toString());
        }
    }

    /**
     * Cancels any pending system-bar hide and slides the bottom bar up by its own height while
     * fading it in over 300 ms. It then shows the header, minimize button, badge and viewer count.
     * The header fades from the gradient color at the top, and the bottom bar fades to it at the
     * bottom.
     */
    private void showControls() {
        hd.removeCallbacks(hideSystemUiRunnable);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f );
        TranslateAnimation translation = new TranslateAnimation(0, 0, ptlivebottomlayout.getHeight(), 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fadeIn);
        set.addAnimation(translation);
        set.setDuration(300);
        set.setInterpolator(new LinearOutSlowInInterpolator());
        ptlivebottomlayout.setVisibility(View.VISIBLE);
        ptlivebottomlayout.startAnimation(set);
        ptliveminizelayout.setVisibility(View.VISIBLE);
        ptlivelayout.setVisibility(View.VISIBLE);
        ptliveuserslayout.setVisibility(View.VISIBLE);
        ptliveheaderlayout.setVisibility(View.VISIBLE);

        GradientDrawable bgHeaderBottomDrawable = new GradientDrawable();
        bgHeaderBottomDrawable.setColors(new int[]{getResources().getColor(R.color.chat_primetime_gradient_bg), Color.TRANSPARENT});
        ptliveheaderlayout.setBackground(bgHeaderBottomDrawable);

        bgHeaderBottomDrawable = new GradientDrawable();
        bgHeaderBottomDrawable.setColors(new int[]{Color.TRANSPARENT, getResources().getColor(R.color.chat_primetime_gradient_bg)});
        ptlivebottomlayout.setBackground(bgHeaderBottomDrawable);


        // Measuring with zero specs measures unconstrained. The badge grows by the timer text's
        // measured width while the minimize area animates to minIconWidthOrig. At the end, both
        // return to WRAP_CONTENT so later text changes resize them.
        if(minIconWidthOrig != -1){
            ptlivelayout.measure(0, 0);
            ptlivelayout.getLayoutParams().width = ptlivelayout.getWidth();
            ptlivelayout.getLayoutParams().height = ptlivelayout.getMeasuredHeight();
            ptlivetimertext.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            ptlivetimertext.setVisibility(View.VISIBLE);
            AnimatorSet transitionSet = new AnimatorSet();
            transitionSet.setDuration(300);

            ValueAnimator a1 = ValueAnimator.ofInt(ptliveminizelayout.getWidth(), minIconWidthOrig);
            a1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = ptliveminizelayout.getLayoutParams();
                    layoutParams.width = val;
                    ptliveminizelayout.setLayoutParams(layoutParams);
                }
            });

            ptlivetimertext.measure(0, 0);
            ValueAnimator a2 = ValueAnimator.ofInt(ptlivelayout.getWidth(), ptlivelayout.getWidth() + ptlivetimertext.getMeasuredWidth());
            a2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = ptlivelayout.getLayoutParams();
                    layoutParams.width = val;
                    ptlivelayout.setLayoutParams(layoutParams);
                }
            });
            transitionSet.playTogether(a1,a2);
            transitionSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ptliveminizelayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ptlivelayout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            });

            transitionSet.start();
        }

    }

    /**
     * Hides the bars by adding fullScreenFlags to whatever visibility flags are already set.
     */
    private Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public void run() {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | fullScreenFlags);
        }
    };

    /**
     * Hides every overlay piece at once, without animation. Callers remove pending copies before
     * reposting, so the 4-second timeout restarts rather than stacking.
     */
    private Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            ptlivebottomlayout.setVisibility(View.GONE);
            ptliveminizelayout.setVisibility(View.GONE);
            ptlivelayout.setVisibility(View.GONE);
            ptliveuserslayout.setVisibility(View.GONE);
            ptliveheaderlayout.setVisibility(View.GONE);
        }
    };

    /**
     * Ends the no-internet banner after its 3-second timeout.
     */
    private Runnable startUiNoInternetHandler = new Runnable() {
        @Override
        public void run() {
            primetime_info_icon.setVisibility(View.GONE);
            primetime_info_txt.setVisibility(View.GONE);
        }
    };

    /**
     * Takes the service only when the binder is the local binder returned for in-process binding.
     * A stream that was left paused shows the resume prompt as soon as binding completes.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Keep a reference to the bound streaming service
            if(service instanceof PrimeTimeStreamingService.LocalBinder) {
                PrimeTimeStreamingService.LocalBinder binder = (PrimeTimeStreamingService.LocalBinder) service;
                ptservice = binder.getServiceInstance();

                if (ptservice != null) {
                    // An "action" extra means the broadcast already runs, so this view is attached to
                    // its track; otherwise the service is set up with this view.
                    Bundle extras = getIntent().getExtras();
                    if (extras != null && extras.containsKey("action")) {
                        ptservice.attachRenderer(primetimerenderer);
                    } else {
                        ptservice.init(PrimeTimeStartActivity.this, primetimerenderer);
                    }
                    if (PrimeTimeStreamingService.getState() == PrimeTimeStreamingService.State.PAUSED) {
                        showResumePrompt();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };
}
