/*
 * Sets up the whole app process: onCreate builds the chat client and wires its callbacks, sets up
 * emoji, analytics, OAuth, read receipts, the call library and install-referrer reporting, in a
 * fixed order. After that, activity and process lifecycle callbacks keep shared state current.
 * That state is the foreground activity (foregrnd), the open activities (actlist), per-activity
 * recreate flags (stacklist) and the live flag (isapplive). The call, meeting and read-receipt
 * libraries read that state back through the bridge objects created here. On the way to the
 * background the process disconnects the location client and may schedule a repeating alarm that
 * retries failed messages. On the way back it reconnects and refreshes ongoing calls. The static
 * context set at the start of onCreate is what getInstance and getAppContext return, so nearly
 * every other method depends on onCreate having run first.
 */
package com.zoho.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.amulyakhare.textdrawable.TextDrawable;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.zoho.accounts.zohoaccounts.IAMConfig;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.chat.applock.AppLock;
import com.zoho.chat.applock.AppLockListener;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.audiovideocall.AVCallbackHandler;
import com.zoho.chat.audiovideocall.CallHandler;
import com.zoho.chat.chatactions.ActionsActivity;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.ui.FileUploadPreviewActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.gcm.AppGcmHandler;
import com.zoho.chat.gcm.GeofenceTransitionsIntentService;
import com.zoho.chat.log.AVLogManager;
import com.zoho.chat.ui.BaseThemeActivity;
import com.zoho.chat.ui.BotActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.ProfileActivity;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.UrlUtil;
import com.zoho.chat.utils.span.MentionSpanUtil;
import com.zoho.chat.video.primetime.PTLogger;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.avlibrary.ZAVCallv2Handler;
import com.zoho.cliq.avlibrary.ZAVCallv2Util;
import com.zoho.cliq.avlibrary.callbacks.OauthTokenListener;
import com.zoho.cliq.avlibrary.callbacks.PermissionAlertCallbacks;
import com.zoho.cliq.avlibrary.networkutils.AVCallIncomingMessages;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.avlibrary.utils.AVVideoLibCallbacks;
import com.zoho.cliq.avlibrary.utils.CallLogs;
import com.zoho.cliq.chatclient.AppActivityType;
import com.zoho.cliq.chatclient.ChatClient;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.AVCallBack;
import com.zoho.cliq.chatclient.callbacks.AVCallIncomingMessagesCallBack;
import com.zoho.cliq.chatclient.callbacks.ApiUrlCallBack;
import com.zoho.cliq.chatclient.callbacks.AppticsCallBack;
import com.zoho.cliq.chatclient.callbacks.MeetingCallBack;
import com.zoho.cliq.chatclient.callbacks.PermissionAlertCallBack;
import com.zoho.cliq.chatclient.calls.data.local.CallsLocalDataSource;
import com.zoho.cliq.chatclient.calls.data.repository.CallsRepository;
import com.zoho.cliq.chatclient.calls.domain.OngoingListCallBack;
import com.zoho.cliq.chatclient.calls.domain.usecase.ClearOngoingCallsUseCase;
import com.zoho.cliq.chatclient.chats.receivers.MessageSender;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.gcm.GCMConstants;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.queries.GeofenceQueries;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.NotificationUtil;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.UpdateMobileSettingsUtil;
import com.zoho.cliq.chatclient.utils.WMSUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler;
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq_meeting.CliqMeeting;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.readreceipt.ReadReceiptManager;
import com.zoho.rtcp_player.RTCPPlayer;
import com.zoho.sheet.android.httpclient.IAMTokenFetchCallback;
import com.zoho.sheet.android.iam.IAMOAuthSDKListener;
import com.zoho.sheet.android.integration.SheetReaderOffline;
import com.zoho.zohocalls.library.groupcall.constants.GroupCallType;

import dagger.hilt.android.HiltAndroidApp;

import java.io.File;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * Application class for the process, extending the Hilt-generated base so injected fields are
 * filled during super.onCreate(). It also receives location-client connection callbacks and
 * geofence results, both left empty here, and supplies the WorkManager configuration.
 */
@HiltAndroidApp
public class MyApplication extends Hilt_MyApplication implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,ResultCallback<Status>, androidx.work.Configuration.Provider
{

    /** WorkManager starts on its first use with the default configuration. */
    @NonNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    /**
     * Set to true from the background thread started in onActivityStarted, and to false when the
     * process lifecycle reports ON_STOP. isAppLive, isAppLiveState, and the call library's
     * disconnect and foreground checks read it.
     */
    private boolean isapplive = false;


    /**
     * Assigned at the start of onCreate and returned by both getInstance and getAppContext. It
     * stays null during attachBaseContext and anything else that runs before onCreate.
     */
    private static MyApplication context;

    /**
     * Filled by Hilt during super.onCreate(), so it can be used by anything that runs later in
     * onCreate.
     */
    @Inject
    public CoroutineScope applicationScope;
    /**
     * Code points passed to EmojiCompat in initEmojiCompat. It is injected during
     * super.onCreate(), which runs before initEmojiCompat reads it.
     */
    @Inject
    List<Integer> unicodeExclusionList;

    /**
     * Dark-theme state of the current user, recorded when initHandlers finishes its thread and
     * again each time recreateStack runs.
     */
    public boolean wasindarkmode = false;
    /**
     * Last activity that was created, started or resumed while a user was signed in. The process
     * ON_STOP handler sets it back to null. setActivityType, recreateStack and the theme helpers
     * act on it.
     */
    public Activity foregrnd = null;
    public Activity popact = null;
    /**
     * Keyed by the activity's local class name, so two live instances of the same activity class
     * share one entry. The later one overwrites the earlier, and removing either instance removes
     * the entry.
     */
    public HashMap<String,Activity> actlist = new HashMap<String, Activity>();
    /**
     * Maps each tracked activity to a needs-refresh flag. Creation stores false, recreateStack
     * sets every entry to true, and onActivityStarted clears the flag after acting on it. Every
     * access is made inside a block synchronized on this map, because the callbacks touch it from
     * worker threads.
     */
    public HashMap<Activity,Boolean> stacklist = new HashMap<Activity, Boolean>();
    public Hashtable formsActivity = new Hashtable();

    private final Hashtable<String, WMSUtil> utillist = new Hashtable<String,WMSUtil>();
    /**
     * Built once by setUpChatSdk in onCreate. setActivityType and the call bridge use it without a
     * null check, so they need onCreate to have run.
     */
    public ChatClient chatClient;
    /**
     * Fetched in onCreate. enableFailedMessageRetry and cancelFailedManagerSend use it to schedule
     * and cancel the retry alarm.
     */
    private AlarmManager alarmManager;
    /**
     * Shared generator. It supplies random request codes for missed-call reply PendingIntents, so
     * intents for different chats do not collapse into one PendingIntent whose extras are
     * overwritten.
     */
    private static Random myRandomGenerator = new Random();
    /**
     * Fixed pool of five worker threads, public so other classes can submit work to it.
     */
    public ExecutorService pushypool = Executors.newFixedThreadPool(5);
    /**
     * Assigned on the background thread started by initHandlers. It remains null until that thread
     * runs, and also when no user was signed in at startup.
     */
    public AppLock lock;
    /**
     * Handler bound to the main looper, created in onCreate so other code can post work to the UI
     * thread.
     */
    public Handler handler;
    /**
     * A single receiver instance, so the unregister-then-register sequence in initHandlers always
     * acts on the same object.
     */
    private final MessageSender messageSender = new MessageSender();

    /**
     * Registers the per-activity callbacks and the process-level observer. onCreate calls it once
     * with this application. Each callback checks for a signed-in user and returns quietly when
     * there is none, and exceptions are caught so a lifecycle callback never throws back into the
     * framework.
     */
    @SuppressLint("NewApi")
    public void registerCallbacks(final Application app)
    {
        try {
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
            {

                @Override
                public void onActivityCreated(final Activity arg0, final Bundle arg1)
                {
                    // foregrnd is updated right away on the calling thread. The app-lock
                    // notification and the bookkeeping happen on a new thread so activity creation
                    // is not held up.
                    try {
                        if (CommonUtil.getCurrentUser(arg0) != null) {
                            foregrnd = arg0;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        AppLock.getApplockCallback().onActivityCreated(CommonUtil.getCurrentUser(arg0), arg0, arg1);
                                        setActivityType(foregrnd);
                                        actlist.put(arg0.getLocalClassName(), arg0);
                                        // A new activity starts with its flag false, so it is not
                                        // refreshed until a later recreateStack marks it.
                                        synchronized (stacklist) { stacklist.put(arg0, false); }
                                    } catch (Exception ex) {
                                        Log.getStackTraceString(ex);
                                    }
                                }
                            }).start();
                        }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity arg0)
                {
                    try {
                        // Both maps drop the activity here. Without this, destroyed activities
                        // would stay referenced in actlist and stacklist.
                        if (CommonUtil.getCurrentUser(arg0) != null) {
                            actlist.remove(arg0.getLocalClassName());
                            synchronized (stacklist) { stacklist.remove(arg0); }
                        }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                }

                @Override
                public void onActivityPaused(Activity arg0)
                {
                    try {
                        if (CommonUtil.getCurrentUser(arg0) != null) {
                            // When paste is restricted for the user, whatever is on the clipboard
                            // is cleared as soon as any activity pauses.
                            if(RestrictionsUtils.isActionRestricted(CommonUtil.getCurrentUser(arg0),arg0.getString(R.string.restrict_paste_key))) {
                                ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext().getSystemService(CLIPBOARD_SERVICE);
                                if (clipboard != null && clipboard.hasPrimaryClip()) {
                                    // clearPrimaryClip exists only from API 28 (P). Older releases
                                    // overwrite the clip with empty text instead.
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        clipboard.clearPrimaryClip();
                                    } else {
                                        clipboard.setText("");
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                }

                @Override
                public void onActivityResumed(final Activity arg0)
                {
                    try {
                        // Unlike the other callbacks, this one looks up the signed-in user from
                        // the application context rather than from the activity.
                        if (CommonUtil.getCurrentUser(MyApplication.this) != null) {
                            foregrnd = arg0;
                            new Thread(()->{
                                try {
                                    AppLock.getApplockCallback().onActivityResumed(arg0);
                                    setActivityType(foregrnd);
                                } catch (Exception ex) {
                                    Log.getStackTraceString(ex);
                                }
                            })
                                    .start();
                        }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity arg0, Bundle arg1)
                {

                }

                @Override
                public void onActivityStarted(final Activity arg0)
                {
                    try {
                        // FLAG_SECURE stops screenshots and hides the window's content in the
                        // recent-apps preview. It is added or removed on every start and stop so
                        // the window follows the current app-lock setting.
                        if(AppLock.getApplockCallback().shouldHidePreviewFromRecent(CommonUtil.getCurrentUser(arg0))){
                            arg0.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                        else{
                            arg0.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                        if (CommonUtil.getCurrentUser(arg0) != null) {
                            foregrnd = arg0;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // On the first start after the app was in the background,
                                        // the location client is reconnected before the app is
                                        // marked live. Later starts skip this because isapplive is
                                        // already true.
                                        if(!isAppLiveState(MyApplication.this)) {
                                            registerCallbacks(CommonUtil.getCurrentUser(arg0));
                                        }
                                    } catch (Exception ex) {
                                        Log.getStackTraceString(ex);
                                    }
                                    try {
                                        setAppLive(MyApplication.this, true);
                                        setActivityType(foregrnd);
                                        actlist.put(arg0.getLocalClassName(), arg0);
                                        // A true flag means recreateStack marked this activity
                                        // while it was not in front. The activity now refreshes:
                                        // night mode is set to follow the system when the stored
                                        // "nmtype" is 3 (3 is also the default when the key is
                                        // missing), recreateStack runs again, and this activity's
                                        // flag is cleared so the next start does not repeat the
                                        // work.
                                        if(isStackFlagged(arg0)) {
                                            if(CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser(arg0).getZuid()).getInt("nmtype", 3) == 3){
                                                try {
                                                    if (arg0 instanceof AppCompatActivity) {
                                                        // Night-mode changes must run on the UI thread, so
                                                        // this is posted back to the activity from the
                                                        // worker thread.
                                                        arg0.runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                try {
                                                                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                                                } catch (Exception ex) {
                                                                    Log.getStackTraceString(ex);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                                catch (Exception ex) {
                                                    Log.getStackTraceString(ex);
                                                }
                                            }
                                            // recreateStack sets every tracked activity's flag to
                                            // true, including this one. The put that follows is
                                            // what turns this activity's flag back to false.
                                            recreateStack(CommonUtil.getCurrentUser(arg0));
                                            synchronized (stacklist) { stacklist.put(arg0, false); }
                                        }
                                    } catch (Exception ex) {
                                        Log.getStackTraceString(ex);
                                    }
                                }
                            }).start();
                        }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                }

                @Override
                public void onActivityStopped(Activity arg0)
                {
                    try {
                        if(AppLock.getApplockCallback().shouldHidePreviewFromRecent(CommonUtil.getCurrentUser(arg0))){
                            arg0.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                        else{
                            arg0.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }
                        // Only the name-keyed map is cleared on stop; stacklist keeps the entry
                        // until the activity is destroyed.
                        if (CommonUtil.getCurrentUser(arg0) != null) {
                            actlist.remove(arg0.getLocalClassName());
                            try{
                                PowerManager powerManager = (PowerManager) arg0.getSystemService(POWER_SERVICE);
                                // If the screen is off when an activity stops, the app-lock
                                // passcode state is reset for the user.
                                if(!powerManager.isInteractive()) {
                                    AppLock.getApplockCallback().resetPassCode(CommonUtil.getCurrentUser(arg0));
                                }
                            }
                            catch (Exception ex) {
                                Log.getStackTraceString(ex);
                            }
                        }
                    } catch (Exception ex) {
                        Log.getStackTraceString(ex);
                    }
                }

            });

            // The process lifecycle reports ON_START and ON_STOP for the app as a whole, not per
            // activity, so AppLifecycleListener reacts only when the whole app enters or leaves
            // the foreground.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleListener());

        }catch (Exception ex){
            Log.getStackTraceString(ex);
        }

    }

    /**
     * Process-level foreground and background handling. Both directions clear the stored ongoing
     * calls when the user's sync configuration has both new meetings and call history enabled.
     * Going to the background also drops the live flag, disconnects the location client, resets
     * the passcode and may schedule the message retry. Coming back asks the registered callback to
     * fetch ongoing calls again.
     */
    public class AppLifecycleListener implements LifecycleObserver  {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onMoveToBackground() {
            // Nothing is done for a signed-out process, so the live flag and foregrnd keep their
            // values in that case.
            CliqUser cliqUser = CommonUtil.getCurrentUser();
            if(cliqUser != null) {
                setAppLive(MyApplication.this, false);
                unregisterCallbacks();
                ClientSyncConfigurations clientSyncConfiguration = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
                if (clientSyncConfiguration.isNewMeetingEnabled() && clientSyncConfiguration.isCallHistoryEnabled()){
                    MyApplication applicationContext = MyApplication.getAppContext();
                    CallsLocalDataSource callsLocalDataSource = new CallsLocalDataSource(applicationContext);
                    CallsRepository callsRepository = new CallsRepository(callsLocalDataSource);
                    ClearOngoingCallsUseCase clearOngoingCallsUseCase = new ClearOngoingCallsUseCase(callsRepository);
                    clearOngoingCallsUseCase.invoke();
                }
                try {
                    AppLock.getApplockCallback().resetPassCode(CommonUtil.getCurrentUser(MyApplication.getAppContext()));
                } catch (Exception ex) {
                    Log.getStackTraceString(ex);
                }
                foregrnd = null;
                popact = null;
                try {
                    // enableFailedMessageRetry queries stored message state, so it runs on a new
                    // thread instead of the main thread that delivers lifecycle events.
                    new Thread(() -> {
                        try {
                            enableFailedMessageRetry();
                        } catch (Exception ex) {
                            Log.getStackTraceString(ex);
                        }
                    }).start();
                }
                catch(Exception ex) {
                    Log.getStackTraceString(ex);
                }
            }

        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onMoveToForeground() {
            CliqUser cliqUser = CommonUtil.getCurrentUser(context);
            if (cliqUser != null) {
                ClientSyncConfigurations clientSyncConfiguration = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
                if (clientSyncConfiguration.isCallHistoryEnabled() && clientSyncConfiguration.isNewMeetingEnabled()) {
                    MyApplication applicationContext = MyApplication.getAppContext();
                    CallsLocalDataSource callsLocalDataSource = new CallsLocalDataSource(applicationContext);
                    CallsRepository callsRepository = new CallsRepository(callsLocalDataSource);
                    ClearOngoingCallsUseCase clearOngoingCallsUseCase = new ClearOngoingCallsUseCase(callsRepository);
                    clearOngoingCallsUseCase.invoke();
                }

            }
            // The user is looked up a second time because the block above may not have run. The
            // fetch needs a non-null user, a registered callback and call history enabled.
            cliqUser = CommonUtil.getCurrentUser(context);
            if (getOngoingListCallBack(MyApplication.this) != null && cliqUser != null && ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isCallHistoryEnabled()) {
                getOngoingListCallBack(MyApplication.this).fetchOngoingCalls();
            }
        }

    }


    /**
     * Returns whatever setOngoingCallBack stored last, or null if nothing was stored.
     */
    public static OngoingListCallBack getOngoingListCallBack(MyApplication myApplication) {
        return myApplication.ongoingListCallBack;
    }

    /**
     * Writes through getAppContext, so it can only be called after onCreate has assigned the
     * static context.
     */
    public static void setOngoingCallBack(OngoingListCallBack callback) {
        MyApplication.getAppContext().ongoingListCallBack = callback;
    }

    private OngoingListCallBack ongoingListCallBack = null;

    /**
     * Builds the chat client with URL callbacks that delegate to UrlUtil, then attaches the app's
     * handlers for push, analytics, permission alerts, calls, meetings, call messages, app lock,
     * event colors and general SDK events. It also sets the markdown mention span. onCreate calls
     * it right after assigning the static context, which the callbacks read through getInstance.
     */
    private void setUpChatSdk(){
        chatClient = new ChatClient.Builder(MyApplication.this, new ApiUrlCallBack() {
            @Override
            @NonNull
            public String getAppUrl(@Nullable CliqUser cliqUser) {
                return UrlUtil.getAppUrl(MyApplication.getInstance(),cliqUser);
            }

            @Override
            @NonNull
            public String getBaseDomain(@Nullable CliqUser cliqUser) {
                return UrlUtil.getBaseDomain(cliqUser);
            }

            @Override
            @NonNull
            public String getDomainPrefix() {
                return UrlUtil.getDomainPrefix();
            }

            @Override
            @NonNull
            public String getScheme(@Nullable CliqUser cliqUser) {
                return UrlUtil.getScheme(MyApplication.getInstance(),cliqUser);
            }

            @Override
            @NonNull
            public String getServiceName() {
                // The service name the chat client receives is this fixed string, not a value from
                // resources.
                return "ZohoChat";
            }

            @Override
            @NonNull
            public String getSignUpUrl(@Nullable CliqUser cliqUser) {
                return UrlUtil.getSignUpUrl(MyApplication.getInstance(),cliqUser);
            }

            @Override
            @Nullable
            public String getWMSDomain(@NonNull CliqUser cliqUser) {
                return UrlUtil.getWMSDomain(cliqUser);
            }

            @Override
            @Nullable
            public String getWMSSubDomain(@NonNull CliqUser cliqUser) {
                return UrlUtil.getWMSSubDomain(cliqUser);
            }
        }).appShortName(MyApplication.this.getString(R.string.chat_app_name)).buildFlavor("charm").build();
        chatClient.setGcmHandler(new AppGcmHandler());
        chatClient.setAppticsCallBack(new AppticsCallBack() {
            @Override
            public void addEvent(@NonNull String action) {
                AppticsEvents.INSTANCE.addEvent(action);
            }

            @Override
            public boolean isCrashReportingEnabled() {
                return AppticsClient.INSTANCE.isCrashReportingEnabled();
            }

            @Override
            public boolean isUsageTrackingEnabled() {
                return AppticsClient.INSTANCE.isUsageTrackingEnabled();
            }

            @Override
            public boolean isUserTrackedAnonymously() {
                return AppticsClient.INSTANCE.isUserTrackedAnonymously();
            }

            @Override
            public void removeUser(@NonNull String email) {
                AppticsClient.INSTANCE.removeUser(email);
            }

            @Override
            public void setNonFatalException(@NonNull Throwable e) {
                AppticsClient.INSTANCE.setNonFatalException(e);
            }

            @Override
            public void addEvent(@NonNull String action, @NonNull HashMap<String, String> data) {
                AppticsClient.INSTANCE.addEvent(action,data);
            }
        });
        chatClient.setPermissionAlertCallBack(new PermissionAlertCallBack() {
            @Override
            public void showAlert(@NonNull Activity context, @NonNull CliqUser cliqUser, int alertType, @NonNull String message) {
                ManifestPermissionUtil.getAlertDialog(cliqUser,context,alertType,message);
            }
        });
        chatClient.setAVCallBack(new AVCallBack() {
            @Override
            public void callLogD(@NonNull String chid, @NonNull String message) {
                CallLogs.d(chid, message);
            }

            @Override
            public void PTLogD(@NonNull String chid) {
                PTLogger.d(chid);
            }

            @Override
            public boolean isCallServiceV2Running() {
                return CallServiceV2.isRunning;
            }

            @Override
            @androidx.annotation.Nullable
            public String getActiveUserId() {
                return CallServiceV2.getActiveUserId();
            }

            @Override
            public void newIncomingCall(@NonNull CliqUser cliqUser, @NonNull JSONObject jsonObject,  boolean value) {
                // The boolean argument from the SDK is not passed on; CallHandler always receives
                // false and true for its last two parameters.
                CallHandler.INSTANCE.newIncomingCall(cliqUser, jsonObject, false, true);
            }

            @Override
            @androidx.annotation.Nullable
            public CliqUser getOngoingGroupCallUser(@androidx.annotation.Nullable CliqUser cliqUser) {
                return CallController.Companion.getOngoingGroupCallUser(cliqUser);
            }

            @Override
            public boolean isGroupCallOngoing(@androidx.annotation.Nullable CliqUser cliqUser) {
                return CallController.Companion.isGroupCallOngoing(cliqUser);
            }

            @Override
            public void onWMSConnected(@NonNull CliqUser cliqUser) {
                CallController.getInstance(cliqUser).onWmsConnected();
            }

            @Override
            public void onWmsMessage(@NonNull CliqUser cliqUser, @NonNull String wmsMessage, @NonNull String chid) {
                CallController.getInstance(cliqUser).onWmsMessage(wmsMessage, chid);
            }

            @Override
            public void userAddedOrRemoved(@NonNull CliqUser cliqUser, @NonNull String wmsMessage, @NonNull String chid, @NonNull Hashtable<?, ?> jsonObject) {
                // The wildcard Hashtable from the SDK is cast to a raw Hashtable to match the
                // controller's parameter type.
                CallController.getInstance(cliqUser).userAddedOrRemoved(CliqSdk.getAppContext(), (Hashtable)jsonObject, chid, wmsMessage);
            }
        });
        chatClient.setMeetingCallBack(new MeetingCallBack() {
            @Override
            public void onWMSMessage(@NonNull String wmsMessage, @NonNull String chid, boolean value, boolean isPushNotification) {
                // Both booleans are passed through, with the fixed value 8 added as the last
                // argument.
                CliqMeeting.onWMSMessage(wmsMessage,chid,value, isPushNotification, 8);

            }

            @Override
            public void endStreaming(@NonNull String broadCastId) {
                RTCPPlayer.Companion.getInstance().endStreaming(broadCastId);
            }

            @Override
            public void onWMSMessage(@NonNull CliqUser cliqUser, @NonNull String wmsMessage, @NonNull String chid) {
                MeetingController.getInstance(cliqUser).onWmsMessage(wmsMessage, chid);
            }
        });
        chatClient.setAvCallIncomingCallBack(new AVCallIncomingMessagesCallBack() {
            @Override
            public void onConnect(@NonNull CliqUser cliqUser) {
                AVCallIncomingMessages.onConnect(cliqUser.getZuid());
            }

            @Override
            public void onMessage(@NonNull String chatId, @NonNull JSONObject jsonObject, boolean arg) {
                // The incoming boolean is dropped and false is passed instead. The message is
                // handled with the SDK's application context.
                AVCallIncomingMessages.onmessage(chatId, jsonObject, CliqSdk.getAppContext(), false);
            }

            @Override
            public void onWMSDisconnect(@NonNull CliqUser cliqUser) {
                AVCallIncomingMessages.onWMSDisconnect(cliqUser.getZuid());
            }

            @Override
            public void onWMSNetworkUp(@NonNull CliqUser cliqUser) {
                AVCallIncomingMessages.onWMSNetworkup(cliqUser.getZuid());
            }

            @Override
            public void onWMSReconnect(@NonNull CliqUser cliqUser) {
                AVCallIncomingMessages.onWMSReconnect(cliqUser.getZuid());
            }
        });

        // Clearing the lock needs the lock field, which is assigned on the initHandlers thread.
        chatClient.setAppLockListener(cliqUser -> clearAppLock(cliqUser));
        chatClient.setEventColorCallBack(com.zoho.chat.utils.CommonUtil.INSTANCE.getEventColorCallBack());
        chatClient.setCallBack(new AppCliqSdkCallBack(MyApplication.this));

        MarkDownUtil.initMarkDownSpan(MentionSpanUtil.customSpanCallBack);

    }

    /**
     * Needs lock to have been assigned by initHandlers. Until then, or when no user was signed in
     * at startup, the field is null.
     */
    private void clearAppLock(CliqUser cliqUser){
        lock.clearAll(cliqUser);
    }

    /**
     * containsKey is checked first because unboxing the null that get returns for an untracked
     * activity would throw. For an activity never created while signed in, the result is false.
     */
    private boolean isStackFlagged(Activity activity){
        synchronized (stacklist) {
            return stacklist.containsKey(activity) && stacklist.get(activity);
        }
    }


    /**
     * Tells the chat client which kind of screen is in front. The checks run in order and the
     * first matching type wins. A null activity clears the type, and an activity of any other type
     * leaves the previous value unchanged.
     */
    private void setActivityType(Activity activity){
        if(activity == null){
            chatClient.setActivityType(null);
        }
        else if(activity instanceof ChatActivity){
            chatClient.setActivityType(AppActivityType.CHAT_ACTIVITY);
        }
        else if(activity instanceof MyBaseActivity){
            chatClient.setActivityType(AppActivityType.BASE_ACTIVITY);
        }
        else if(activity instanceof BotActivity){
            chatClient.setActivityType(AppActivityType.BOT_ACTIVITY);
        }
        else if(activity instanceof ActionsActivity){
            chatClient.setActivityType(AppActivityType.ACTION_ACTIVITY);
        }
        else if(activity instanceof FileUploadPreviewActivity){
            chatClient.setActivityType(AppActivityType.FILE_UPLOAD_PREVIEW_ACTIVITY);
        }
    }

    /**
     * Disconnects but keeps the client object, so registerCallbacks(CliqUser) later reconnects the
     * same instance instead of building a new one.
     */
    public void unregisterCallbacks(){
        try{
            if(googleClient != null) {
                googleClient.disconnect();
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Builds and connects the location client when none exists, with this class receiving its
     * connection callbacks, and reconnects an existing disconnected one. Errors are logged and
     * leave googleClient as it was.
     */
    public void registerCallbacks(CliqUser cliqUser){
        try{
            if(googleClient == null) {
                googleClient = new GoogleApiClient.Builder(getAppContext())
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(getAppContext())
                        .addOnConnectionFailedListener(getAppContext())
                        .build();
                googleClient.connect();
            } else if (!googleClient.isConnected() && !googleClient.isConnecting()) {
                googleClient.connect();
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }




    /**
     * Static accessor for the instance's live flag. It gives the same result as isAppLive on that
     * instance.
     */
    public static boolean isAppLiveState(MyApplication mApp)
    {
        return mApp.isapplive;
    }

    public static void setAppLive(MyApplication mApp,boolean state)
    {
        mApp.isapplive = state;
    }

    /**
     * Returns the single shared generator, so request codes drawn by different callers come from
     * one sequence.
     */
    public static Random getRandom()
    {
        return myRandomGenerator;
    }

    /**
     * Same value as getAppContext. Both are null before onCreate.
     */
    public static MyApplication getInstance()
    {
        return context;
    }

    /**
     * Runs on the UI thread, posted by recreateStack. It asks the foreground base activity to
     * check whether its theme changed. Any other kind of activity is ignored.
     */
    private void checkThemeChangedInternal()
    {
        try{
            if(foregrnd instanceof MyBaseActivity){
                ((MyBaseActivity)foregrnd).checkIsThemeChanged();
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Posted from recreateStack for theme activities that are not MyBaseActivity. runOnUiThread
     * runs the refresh at once when already on the UI thread. If foregrnd has been set to null
     * meanwhile, the exception is caught.
     */
    private void postRecreateInternal()
    {
        try{
            foregrnd.runOnUiThread(() -> refreshThemeInternal());
        }
        catch(Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * The cast throws for an activity that is not a BaseThemeActivity, and the catch absorbs it.
     * false is passed to refreshTheme.
     */
    private void refreshThemeInternal()
    {
        try
        {
            ((BaseThemeActivity)foregrnd).refreshTheme(false);
        }
        catch(Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Deletes recursively, leaving any child whose name starts with "zc_acc_" (and everything
     * under it). Example: a directory holding a.txt and zc_acc_1 loses a.txt. File.delete then
     * fails on the directory itself, because zc_acc_1 is still inside it, so the directory stays.
     */
    private void clearOldFiles(File file)
    {
        if(file.isDirectory())
        {
            for(File child : file.listFiles())
            {
                if(!child.getName().startsWith("zc_acc_")) {
                    clearOldFiles(child);
                }
            }
        }

        file.delete();
    }
    public static MyApplication getAppContext()
    {
        return context;
    }

    private boolean pexConnectionInitiated=false;

    /**
     * Runs only up to API 29 (Q). DefaultEmojiCompatConfig.create returns null when no emoji font
     * provider is found, and EmojiCompat is then left uninitialized. Replace-all makes every emoji
     * draw with EmojiCompat's glyphs. The injected list names code points kept out of emoji-style
     * default rendering.
     */
    private void initEmojiCompat() {
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.Q) {
            EmojiCompat.Config config = DefaultEmojiCompatConfig.create(this);
            if (config != null) {
                config.setReplaceAll(true);
                config.setUseEmojiAsDefaultStyle(true, unicodeExclusionList);
                EmojiCompat.init(config);
            }
        }
    }

    /**
     * Null until registerCallbacks(CliqUser) first builds it. addGeofences and removeGeofences
     * dereference it directly, so they need that call to have happened.
     */
    private GoogleApiClient googleClient;
    /**
     * The most recent retry alarm intent, kept so cancelFailedManagerSend can cancel that alarm.
     */
    private PendingIntent retryMessagePendingIntent = null;
    private MessageSender getMessageSender(){
        return messageSender;
    }


    /**
     * Order matters. super.onCreate() performs Hilt injection, which initEmojiCompat needs. The
     * static context must be set before any call that reaches getAppContext. alarmManager is
     * fetched before anything can schedule a retry. The app lock and SDK helpers are set up for
     * the current user by initHandlers, then each signed-in account's call controller is
     * initialized. The install-referrer check runs last.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        context = MyApplication.this;
        setUpChatSdk();
        initEmojiCompat();
        handler = new Handler(getApplicationContext().getMainLooper());
        // Sets the JVM-wide HTTP user agent before any client code that relies on it makes a
        // request.
        setUserAgent(CommonUtil.getCurrentUser(MyApplication.this), MyApplication.this);
        // Passing the application selects the overload that registers the lifecycle callbacks, not
        // the one that connects the location client.
        registerCallbacks(MyApplication.this);
        AppticsClient.INSTANCE.initAppticsModules(MyApplication.this);
        // Initializes the OAuth SDK with one comma-separated string of every scope the app
        // requests, with false as the second argument.
        IAMOAuth2SDK.getInstance(getApplicationContext()).init("DRE.dreapi.CREATE,DRE.dreapi.DELETE,DRE.dreapi.READ,DRE.dreapi.UPDATE,VirtualOffice.organization.subscriptions.READ,ZohoCalendar.calendar.CREATE,ZohoCalendar.calendar.DELETE,ZohoCalendar.calendar.READ,ZohoCalendar.calendar.UPDATE,ZohoCalendar.event.CREATE,ZohoCalendar.event.DELETE,ZohoCalendar.event.READ,ZohoCalendar.event.UPDATE,ZohoChat.CalendarEvents.ALL,ZohoChat.Attachments.CREATE,ZohoChat.Attachments.READ,ZohoChat.Attachments.UPDATE,ZohoChat.Bots.CREATE,ZohoChat.Bots.DELETE,ZohoChat.Bots.READ,ZohoChat.Bots.UPDATE,ZohoChat.Buddies.CREATE,ZohoChat.Buddies.DELETE,ZohoChat.Buddies.READ,ZohoChat.Buddies.UPDATE,ZohoChat.Channels.CREATE,ZohoChat.Channels.DELETE,ZohoChat.Channels.READ,ZohoChat.Channels.UPDATE,ZohoChat.Chats.CREATE,ZohoChat.Chats.READ,ZohoChat.Chats.UPDATE,ZohoChat.Commands.READ,ZohoChat.Messageactions.READ,ZohoChat.Messageactions.UPDATE,ZohoChat.Messages.CREATE,ZohoChat.Messages.DELETE,ZohoChat.Messages.READ,ZohoChat.Messages.UPDATE,ZohoChat.Organisation.CREATE,ZohoChat.Organisation.READ,ZohoChat.Organisation.UPDATE,ZohoChat.Reminders.CREATE,ZohoChat.Reminders.READ,ZohoChat.Reminders.UPDATE,ZohoChat.Reminders.DELETE,ZohoChat.Smileys.READ,ZohoChat.Smileys.CREATE,ZohoChat.Storage.CREATE,ZohoChat.Storage.READ,ZohoChat.Storage.UPDATE,ZohoChat.Storage.DELETE,ZohoChat.StorageData.CREATE,ZohoChat.StorageData.READ,ZohoChat.StorageData.UPDATE,ZohoChat.StorageData.DELETE,ZohoChat.Teams.READ,ZohoChat.mobile.UPDATE,ZohoChat.profile.CREATE,ZohoChat.profile.READ,ZohoChat.profile.UPDATE,ZohoChat.profile.DELETE,ZohoChat.webhooks.CREATE,ZohoDirectory.orgsjoinrequest.CREATE,ZohoDirectory.orgsjoinrequest.DELETE,ZohoDirectory.orgsjoinrequest.READ,ZohoDirectory.users.CREATE,ZohoPC.files.READ,ZohoPeople.employee.READ,ZohoPulse.oembed.READ,ZohoSearch.securesearch.READ,ZohoVideo.videoauthapi.CREATE,ZohoVideo.videoauthapi.DELETE,ZohoVideo.videoauthapi.READ,ZohoVideo.videoauthapi.UPDATE,ZohoProfile.userphoto.UPDATE,ZohoContacts.userphoto.READ,ZohoVideo.videochatapi.UPDATE,ZohoChat.MediaSession.READ,Whiteboard.projects.ALL,Whiteboard.projects.READ,Whiteboard.projects.UPDATE,WhiteBoard.documents.ALL,WhiteBoard.wbview.READ,WhiteBoard.wbedit.READ,WhiteBoard.wbedit.UPDATE,Whiteboard.projects.CREATE,Whiteboard.projects.DELETE,ZohoPeople.dashboard.READ,ZohoPeople.forms.READ,ZohoPeople.attendance.ALL,ZohoChat.PrimeTime.CREATE,ZohoChat.PrimeTime.READ,ZohoChat.PrimeTime.UPDATE,ZohoChat.PrimeTime.DELETE,ZohoChat.Messageactions.CREATE,ZohoChat.Messageactions.DELETE,ZohoChat.Applications.ALL,ZohoChat.LiveMedia.ALL,ZohoChat.Users.READ,ZohoChat.Designations.READ,ZohoWriter.documenteditor.ALL,ZohoChat.Departments.ALL,ZohoChat.Messageactions.UPDATE,ZohoGadgets.translateSync.READ,ZohoChat.Chatlets.ALL,ZohoChat.Chats.DELETE,ZohoFiles.files.CREATE,ZohoFiles.files.READ,ZohoSheet.clientAPI.READ,ZohoSheet.clientAPI.UPDATE,Maps.search.READ,ZohoSheet.dataAPI.READ", false);
        // Marks the OAuth configuration builder to skip sending scopes.
        IAMConfig.Builder.getBuilder().skipSendingScopes(true);
        AVVideoLibCallbacks.setCallBack(new AVCallbackHandler());

        // Captured once and reused by initHandlers and initInstallReceiver. It is null when no
        // account is signed in, and initHandlers then returns without doing anything.
        CliqUser cliqUser = CommonUtil.getCurrentUser(MyApplication.this);
        initZAVCall();
        alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        initReadReceipt();
        NotificationUtil.createNotificationChannel();
        initHandlers(cliqUser);
        // Each signed-in account gets its own call controller, looked up by that account's user id
        // and initialized with the application.
        for (String user : CommonUtil.getSignedUsers(this)) {
            CallController.getInstance(CommonUtil.getCurrentUser(this, user))
                    .initialize(this);
        }

        initInstallReceiver(cliqUser);
    }

    /**
     * this method implement install referrer api
     * <p>
     * responseCode
     * InstallReferrerClient.InstallReferrerResponse.OK=0
     * InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED=2
     * InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE=1
     * <p>
     * <p>
     * here invoked from onCreate of MyApplication
     */
    private void initInstallReceiver(CliqUser cliqUser) {
        Context context = MyApplication.getAppContext();
        SharedPreferences permanentpreferences = context.getSharedPreferences(CommonUtil.getNameWithPrefix("Permanent preferences"), 0);
        // The flag lives in a preferences file under a fixed, prefixed name. The three handled
        // response codes all store true, so every later launch skips the connection. A disconnect
        // or any other code leaves the flag unset, and the next launch tries again.
        boolean isListeningInstallRefferer = permanentpreferences.getBoolean("install_receiver_connected", false);
        if (!isListeningInstallRefferer) {
            InstallReferrerClient installReferrerClient = InstallReferrerClient.newBuilder(this).build();
            installReferrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // The editor is filled inside the callback. Each handled case calls apply
                    // itself, so with an unhandled response code nothing is written.
                    SharedPreferences.Editor editor = permanentpreferences.edit();
                    editor.putBoolean("install_receiver_connected", true);
                    String referrerurl = null;
                    switch (responseCode) {

                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            try {
                                ReferrerDetails response = installReferrerClient.getInstallReferrer();
                                referrerurl = response.getInstallReferrer();
                                // The referrer is stored only if it contains "serviceurl=". The
                                // acknowledgement is sent either way, and a null referrer shows up
                                // as "install referrer : null".
                                if (referrerurl != null && referrerurl.contains("serviceurl=")) {
                                    editor.putString("referrerurl", referrerurl);
                                }
                                AcknowledgementUtil ackutil = new AcknowledgementUtil(cliqUser, "install referrer : " + referrerurl);
                                // Each acknowledgement is sent with the null-token option set on
                                // AcknowledgementUtil.
                                ackutil.setNullToken(true);
                                ackutil.start();
                            } catch (RemoteException e) {
                                Log.getStackTraceString(e);
                            }
                            // apply sits after the try, so the connected flag is saved even when
                            // fetching the referrer throws RemoteException. The connection is then
                            // closed.
                            editor.apply();
                            installReferrerClient.endConnection();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            AcknowledgementUtil ackutil = new AcknowledgementUtil(cliqUser, "install referrer not supported");
                            ackutil.setNullToken(true);
                            ackutil.start();
                            editor.apply();
                            installReferrerClient.endConnection();
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection couldn't be established.
                            AcknowledgementUtil akkutil = new AcknowledgementUtil(cliqUser, "install referrer service unavailable");
                            akkutil.setNullToken(true);
                            akkutil.start();
                            editor.apply();
                            installReferrerClient.endConnection();
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Only a connect log is written, so a lost service connection is retried on
                    // the next launch.
                    PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, "install referrer service disconnected", true);
                }
            });
        }
    }

    /**
     * Gives the audio/video call library a handler for everything it needs from the app. Most
     * methods turn the library's user id string into a CliqUser with CommonUtil.getCurrentUser and
     * pass the work to app helpers, controllers or the sync configuration.
     */
    private void initZAVCall(){

        ZAVCallv2Util.setHandler(new ZAVCallv2Handler() {
            @Override
            public void disconnectWebSocket(@Nullable String ziaId) {

                try {
                   if(ziaId != null) {
                       // The socket is closed if the app is in the background, or if the id
                       // belongs to an account other than the current user. Example: with the app
                       // live and the id equal to the current user's zuid, the connection stays
                       // open.
                       if(!isAppLive() || (!ziaId.equalsIgnoreCase(CommonUtil.getCurrentUser().getZuid()))){
                           CallLogs.d(ziaId, "onWMS disconnect - call ended");
                           PEXLibrary.disconnect(ziaId);
                       }
                   }
                }catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }

            public void connectWebSocket(String userId){
                if(userId != null){
                    CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(),userId);
                    // Reconnects the chat client's socket for the given account. A null id does
                    // nothing.
                    chatClient.connectToPEX(cliqUser);
                }
            }

            @Override
            public int getCallRingtone() {
                // The library always receives 0 as the ringtone value.
                return 0;
            }

            @Override
            public void checkAndLogout(String userId,int errorCode){
                IAMOAUTH2Util.checkandLogout(CommonUtil.getCurrentUser(getAppContext(),userId),errorCode);
            }

            @Override
            @NotNull
            public Context getAppContext() {
                return MyApplication.getAppContext();
            }

            @Override
            public void removeEndCall(@NotNull String chid, @NotNull String wmsMesssageObject) {
                AVLogManager.removeEndCall(chid,wmsMesssageObject);
            }

            @Override
            public void storeFailedEndCall(@NotNull String chid, @NotNull String wmsMesssageObject) {
                AVLogManager.storeEndCall(chid,wmsMesssageObject);
            }

            @Override
            public void updateCallFeedbackDialog(boolean isFeedBackDialogEnabled, String userId) {
                new UpdateMobileSettingsUtil(CommonUtil.getCurrentUser(getAppContext(),userId)).updateCallFeedbackDialog(isFeedBackDialogEnabled);
            }

            @Override
            public boolean showCallFeedBackDialog(String userId) {
                SharedPreferences sPrefs = CommonUtil.getMySharedPreference(userId);
                // The feedback dialog is shown when the stored value is 1, which is also the
                // default when the key is missing. Any other stored value hides it.
                return sPrefs.getInt("call-feedback-dialog", 1) == 1;
            }

            @Override
            @NotNull
            public String getSessionId(@Nullable String userId) {
                // Starts as an empty string, so any failure while looking up the session id
                // returns "".
                String sessionId = "";
                try {
                    final CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(), userId);
                    sessionId = ZCUtil.getSID(cliqUser);
                } catch (Exception ex){
                    ex.getMessage();
                }
                return sessionId;
            }

            @Override
            public boolean isFrequentPollingEnabled(String userId) {
                // True whenever a user id is given. The same check decides add-user support below,
                // without looking at the call type.
                return userId != null;
            }

            @Override
            public boolean isAddUserSupported(String userId, @NotNull String callType) {
                return userId != null;

            }

            @Override
            public boolean isNetworkIndicatorEnabled(String userId) {
                // The network indicator is reported as enabled for every user.
                return true;

            }

            @Override
            public boolean isAVLibraryWmsEnabledMobile(String userId) {
                // Without a user id there is no sync configuration to ask, so the feature is
                // reported as off. The force-TURN check below works the same way.
                if (userId != null){
                    CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(),userId);
                    return  ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAvWmsMobileEnabled();
                }
                return false;
            }

            @Override
            public boolean isForceTurnEnabled(String userId) {
                if (userId != null){
                    CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(),userId);
                    return  ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isForceTurnEnabled();
                }
                return false;
            }

            @Override
            public boolean isvalidSession(String userId) {
                // A session counts as valid whenever the id resolves to a signed-in user.
                final CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(), userId);
                if (cliqUser == null) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean isEmailVisibilityEnabled(String userId) {
                final CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(), userId);
                return ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
            }

            @Override
            public boolean isNewAVLibraryEnabled(@androidx.annotation.Nullable String userId) {
                return ClientSyncManager.getInstance(CommonUtil.getCurrentUser(MyApplication.this, userId)).getClientSyncConfiguration().isNewMeetingEnabled();
            }

            @Override
            public void showPermissionAlertDialog(@NotNull String userId,@NotNull Activity context, int alertType, @NotNull String message, PermissionAlertCallbacks PAListener) {
                ManifestPermissionUtil.getAlertDialog(CommonUtil.getCurrentUser(MyApplication.this),context, alertType, message,PAListener);
            }

            public String getAppVersionName(){
                try {
                    // Returns the installed package's version name. Any failure gives an empty
                    // string.
                    return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0).versionName;
                }catch (Exception e){
                    return "";
                }
            }

            @Override
            @NotNull
            public String getFlavour(){
                return "";
            }

            public String getDepartmentandDesignation(String userID, @NotNull String zuid){
                // An empty zuid returns null without asking the chat service.
                if(zuid.isEmpty()) return null;
                return ChatServiceUtil.getDepartmentAndDesignation(CommonUtil.getCurrentUser(getAppContext(), userID),  zuid);
            }

            // Adapts the app's OAuth listener to the library's token listener: success passes the
            // token on and error calls onFailure. true is the last argument to getToken.
            @Override
            public void getOauth(@Nullable String userId,@NotNull OauthTokenListener handler){
                IAMOAUTH2Util.getToken(CommonUtil.getCurrentUser(getAppContext(), userId), new IAMOAUTH2Util.Listener() {
                    @Override
                    public void onComplete(String token) {
                        handler.onComplete(token);
                    }

                    @Override
                    public void onError() {
                        handler.onFailure();
                    }
                }, true);
            }

            @Override
            @Nullable
            public String getNickName(@Nullable String userID,@Nullable String zuid, @Nullable String defaultName) {
                return ZCUtil.getDNameForCall(CommonUtil.getCurrentUser(getAppContext(), userID),zuid,defaultName);
            }

            // Tries to load the user's photo as a 24-pixel bitmap. If that throws or returns null,
            // it draws a letter placeholder from defaultName in the user's app color, so a bitmap
            // is returned either way.
            @Override
            @Nullable
            public Bitmap getNotificationDP(@NotNull Context context, @Nullable String userID,String zuid, String defaultName) {
                CliqUser cliqUser = CommonUtil.getCurrentUser(context, userID);
                Bitmap bitmap = null;
                try {
                    String imageUrl = CliqImageUrls.INSTANCE.get(cliqUser, 1, zuid);
                    bitmap = CliqImageLoader.INSTANCE.getBitmap(context, cliqUser, imageUrl, zuid, 24, true, true);
                }catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                if (bitmap == null) {
                    TextDrawable placeHolder = CliqImageUtil.INSTANCE.getPlaceHolder(defaultName, 24, ColorConstants.getAppColor(cliqUser));
                    bitmap = ImageUtils.INSTANCE.drawableToBitmap(placeHolder);
                }
                return bitmap;
            }

            // Runs a raw query for contacts that either have SCODE of at least 0 or belong to the
            // user's org. The signed-in user and the connected user are excluded, and the rows are
            // ordered by UC and then priority, highest first. Example: ids 1 and 2 give "ZUID not
            // in ('1','2')", with each id quoted by sqlEscapeString.
            @Override
            @NotNull
            public Cursor getContactList(@NotNull String userId, @NotNull String connectedUserId) {
                CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(), userId);
                Cursor cursor = null;
                try {
                    String orgId = cliqUser.getOrgid();
                    String excludedIds = "(" + DatabaseUtils.sqlEscapeString(userId) + "," + DatabaseUtils.sqlEscapeString(connectedUserId) + ")";
                    boolean isEmailVisible = ModuleConfigKt.isEmailVisibilityEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
                    // When email visibility is off, the EMAIL column is still present but null, so
                    // readers of the cursor see the same three columns.
                    String columns = "ZUID, DNAME" + (isEmailVisible ? ", EMAIL" : ", null as EMAIL");
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select " + columns + " from zohocontacts_v2 where (SCODE>=0 or ZOID=" + DatabaseUtils.sqlEscapeString(String.valueOf(orgId)) + ") and ZUID not in " + excludedIds + " order by UC desc,priority DESC");
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                return cursor;
            }

            // A name is returned only when it helps tell accounts apart. Example: one signed-in
            // user with one network gives null, while two users, or one user with two networks,
            // gives the network name.
            @Override
            @Nullable
            public String getOrgOrNetworkName(@NotNull String userId){
                int signedInUsersCount = CommonUtil.getSignedInUsersCount(getAppContext());
                CliqUser user = CommonUtil.getCurrentUser(getAppContext(), userId);
                AbstractMap networks = NetworkUtil.getNetworksList(userId);
                int networksCount = networks != null ? networks.size() : 0;
                return (signedInUsersCount > 1 || networksCount > 1) ? NetworkUtil.getNetworkName(user) : null;
            }

            @Override
            @NotNull
            public String getThemeColor(String userId){
                return ColorConstants.getAppColor(CommonUtil.getCurrentUser(getAppContext(), userId));
            }

            @Override
            @NotNull
            public String getAppDomainName(){
                return getAppContext().getResources().getString(R.string.chat_app_name);
            }

            // Builds "serviceName/version(Android release;device)". Example: version 2.1 on
            // Android 14 gives "<service>/2.1(Android 14;<device>)". If the package lookup fails,
            // the version is "1.0".
            @Override
            @NotNull
            public String getUserAgent(String userID) {
                String BuildNumber = "1.0";
                try {
                    PackageInfo pInfo = getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
                    BuildNumber = pInfo.versionName;

                } catch (PackageManager.NameNotFoundException e1) {
                    Log.getStackTraceString(e1);
                }
                String userAgent = SSOConstants.INSTANCE.getServiceName() + "/";
                userAgent = userAgent + BuildNumber;
                userAgent = userAgent + "(Android " + Build.VERSION.RELEASE + ";";
                userAgent = userAgent + GCMConstants.getDeviceName(CommonUtil.getCurrentUser(getAppContext(), userID)) + ")";
                return userAgent;
            }

            @Override
            @Nullable
            public String getUserName(@Nullable String userId){
                CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(),userId);
                return ZCUtil.getDname(getAppContext(),cliqUser);
            }

            @Override
            public void loadUserImage(@NotNull String userId,@NotNull String zuid, ImageView imageView, @NotNull Drawable placeholder) {
               // A null view is skipped. Otherwise the photo loads into the view with the given
               // placeholder drawable.
               if (imageView != null){
                  CliqUser  cliqUser = CommonUtil.getCurrentUser(getAppContext(),userId);
                  String imageUrl = CliqImageUrls.INSTANCE.get(cliqUser,1,zuid);
                  CliqImageLoader.INSTANCE.loadImage(imageView.getContext(),cliqUser,imageView,imageUrl,placeholder,zuid,true);
               }
            }

            // The blur image URL is built from the zuid alone, without the user. The call needs
            // both a view and a zuid.
            @Override
            public void loadBlurUserImage(@NotNull Context context,@Nullable ImageView imageView, @Nullable String userId, @Nullable String zuid, int placeholder) {
                if (imageView != null && zuid != null){
                    String imageUrl = CliqImageUrls.INSTANCE.get(1, zuid);
                    CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(),userId);
                    CliqImageLoader.INSTANCE.loadUserBlurImage(imageView.getContext(),cliqUser,imageView,imageUrl,placeholder,zuid,true,0);
                }
            }

            // Opens the group call screen for whichever account has a group call in progress. If
            // none does, nothing happens.
            @Override
            public void openGroupCall() {
                CliqUser currentUser = CommonUtil.getCurrentUser(MyApplication.this);
                CliqUser ongoingGroupCallUser = CallController.Companion.getOngoingGroupCallUser(currentUser);
                if(ongoingGroupCallUser != null){
                    CallController.getInstance(ongoingGroupCallUser).openGroupCallUI(MyApplication.getInstance(), true);
                }
            }

            // Ends the group call of whichever account holds one, passing null to endGroupCall.
            // Without an ongoing call, nothing happens.
            @Override
            public void endGroupCall(){
                CliqUser currentUser = CommonUtil.getCurrentUser(MyApplication.this);
                CliqUser ongoingGroupCallUser = CallController.Companion.getOngoingGroupCallUser(currentUser);
                if(ongoingGroupCallUser != null){
                    CallController.getInstance(ongoingGroupCallUser).endGroupCall(null);
                }
            }

            @Override
            public void initializeGroupCallFromApp(String userId){
                final CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(), userId);
                CallController.getInstance(cliqUser).initializeGroupCallForAddUser();
            }

            @Override
            @NotNull
            public File getFilesDir(@NotNull String userId){
                return ImageUtils.INSTANCE.fileCache.getAvLogFilesDir(CommonUtil.getCurrentUser(getAppContext(), userId));
            }

            @Override
            @NotNull
            public String getBaseUrl(String uzid){
                CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(), uzid);
                String baseImageUrl = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getBaseImageUrl();
                // If the sync configuration has no base image URL, a fixed fallback URL is
                // returned instead.
                return baseImageUrl == null ? "https://static.cdn.example/chat/source" : baseImageUrl;
            }

            @Override
            @NotNull
            public String getDcDomain(@Nullable String userId){
                String dclbd = CommonUtil.getDCLBD(CommonUtil.getCurrentUser(getAppContext(), userId));
                // Drops everything up to and including the first dot. Example: "a.b.c" becomes
                // "b.c". A value with no dot is returned whole, because indexOf gives -1 and
                // substring(0) keeps the full string.
                return dclbd.substring(dclbd.indexOf(".") + 1);
            }

            @Override
            @NotNull
            public String getOAuthTokenForHeader(@NotNull String authToken){
                return ZCUtil.getOAuthTokenForHeader(authToken);
            }

            @Override
            public boolean isOtherCliqCallRunning(){
                return CallServiceV2.isRunning;
            }

            @Override
            public boolean isDarkTheme(String userId){
                return com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(CommonUtil.getCurrentUser(MyApplication.this, userId));
            }

            @Override
            @NotNull
            public String getUrlSuffix(String userId){
                return CommonUtil.getDCLBD(CommonUtil.getCurrentUser(getAppContext(), userId));
            }

            @Override
            @NotNull
            public String getPexReqUrlPrefix(String userId){
                // Drops the first character of the network prefix and adds a trailing slash.
                // Example: "/net1" becomes "net1/". A null or empty prefix gives "".
                String networkUrl = NetworkUtil.getNetworkUrlPrefix(CommonUtil.getCurrentUser(getAppContext(), userId));
                if ((networkUrl != null) && !"".equals(networkUrl)) {
                    String prefix = networkUrl.substring(1);
                    return prefix+"/";
                }
                return "";
            }

            @Override
            @NotNull
            public String getAppUrl(String userId){
                return URLConstants.getAppNetworkUrlForCliqAV(CommonUtil.getCurrentUser(getAppContext(), userId));
            }

            @Override
            public void getWMSOauthToken(String userId, @NonNull Function1 onTokenFetched){
                CallHandler.fetchOAuthAndMakeOrReceiveCall(CommonUtil.getCurrentUser(getAppContext(), userId), onTokenFetched);
            }

            @Override
            public String getOAuthTokenForRetroFit(@NotNull String uzid){
                return CallController.getOAuthTokenForHeader(CommonUtil.getCurrentUser(getAppContext(), uzid));
            }

            @Override
            public String getWMSDomain(String userId) {
                // The resolved domain is also written to the call log for that user. The
                // sub-domain lookup below logs the same way.
                String url =  CallHandler.INSTANCE.getDomain(CommonUtil.getCurrentUser(getAppContext(), userId));
                CallLogs.d(userId, url);
                return url;
            }

            @Override
            @Nullable
            public String getStaticFileUrl() {
                // No static file URL is given to the library.
                return null;
            }

            // Builds a tap target that opens the main activity in the user's chat with the missed
            // caller, tagged as coming from a missed-call notification. A random request code
            // keeps each intent separate, and the intent is immutable.
            @Override
            @NonNull
            public PendingIntent getReplyPendingIntent(@androidx.annotation.Nullable String currentUser, @NonNull String zuid) {
                CliqUser cliqUser =CommonUtil.getCurrentUser(getAppContext(), currentUser);
                String id=ChatServiceUtil.getChatIdForUser(cliqUser,zuid);
                Intent actionIntent = new Intent(MyApplication.getInstance(),MyBaseActivity.class);
                Bundle bundle=MiscHelpers.createBundleWithPairs("chid",id,"missedCallTag",zuid);
                bundle.putBoolean("isFromMissedCallNotification",true);
                actionIntent.putExtras(bundle);
                // NEW_TASK is needed because the intent is started from the application, not from
                // an activity. CLEAR_TOP brings an existing main activity forward instead of
                // stacking another copy.
                actionIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                return PendingIntent.getActivity(MyApplication.getInstance(), MyApplication.getRandom().nextInt(), actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            @Override
            public boolean isWMSConnected(String chatId) {
                return PEXLibrary.isConnected(chatId);
            }

            @Override
            public void showAlertDialog(@NotNull String userID, @NotNull Activity act, @NotNull String msg, PermissionAlertCallbacks PAListener) {
                CallHandler.getAlertDialog(CommonUtil.getCurrentUser(getAppContext()), act,msg,PAListener);
            }

            @Override
            public String getServerTime(String userID) {
                return ChatConstants.getServerTime(CommonUtil.getCurrentUser(getAppContext(), userID));
            }

            @Override
            public void getMeetingConfigurations(String meetingKey, String zuid, @NonNull Function1 onSuccess, @NonNull Function0 onError) {
                CallController.getMeetingConfigurations(meetingKey, zuid, onSuccess, onError);
            }

            @Override
            public boolean isArattai() {
                return ChatServiceUtil.isArattai();
            }

            @Override
            public boolean isAppInForeground() {
                return MyApplication.this.isAppLive();
            }

            @Override
            public void joinMeetingWithoutConsent(@NonNull String userID, @NonNull String zuid, String streamingID) {
                CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(), userID);
                // Accounts with new meetings enabled turn the one-to-one call into a meeting.
                // Otherwise the older group-call path joins it. The start method below chooses
                // between the two in the same way.
                if(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isNewMeetingEnabled()) {
                    MeetingController.getInstance(cliqUser).joinConvertedMeetingFromOneToOneCall(streamingID,zuid);
                } else {
                    CallController.getInstance(cliqUser).joinGroupCallWithoutConsent(zuid);
                }
            }

            @Override
            public void startMeetingWithoutConsent(@NonNull String userID, @NonNull GroupCallType groupCallType, @NonNull String convID, @NonNull String zuid, String streamingID) {
                CliqUser cliqUser = CommonUtil.getCurrentUser(getAppContext(),userID);
                if(ClientSyncManager.getInstance(CommonUtil.getCurrentUser(getAppContext(),userID)).getClientSyncConfiguration().isNewMeetingEnabled()) {
                    MeetingController.getInstance(cliqUser).startConvertedMeetingFromOneToOneCall(streamingID,zuid);
                } else {
                    CallController.getInstance(cliqUser).startGroupCallWithoutConsent(groupCallType, convID, zuid);
                }
            }

            @Override
            public void punchPnsLog(@Nullable String currentUser, @NotNull String message) {
                // The message is written to the push log of the account resolved from currentUser.
                ChatServiceUtil.insertPushLog(CommonUtil.getCurrentUser(getAppContext(),currentUser),message,true);
            }

            @Override
            public String getWMSSubDomain(String userID) {
                String url =  CallHandler.INSTANCE.getSubDomain(CommonUtil.getCurrentUser(getAppContext(), userID));
                CallLogs.d(userID, url);
                return url;
            }

        });


    }

    /**
     * Gives the read-receipt screens what they need from the app: profile navigation, user photos,
     * theme and font settings, and colors. Colors switch between light and dark resources based on
     * the current user's theme.
     */
    public void initReadReceipt() {
        ReadReceiptManager.init(this, new ReadReceiptManager.ReadReceiptBridge() {
            @Override
            public void onReadItemClick(@NonNull AppCompatActivity appCompatActivity, @NotNull String currentUserid, @NotNull String zuid,@Nullable String defaultName) {
                // The profile opens only if a display name was given. The name goes into the
                // bundle along with both ids.
                if (defaultName != null) {
                    Intent profile = new Intent(MyApplication.getAppContext(), ProfileActivity.class);
                    Bundle bundle = MiscHelpers.createBundleWithPairs("currentuser", currentUserid, "userid", zuid);
                    bundle.putString("username", defaultName);
                    profile.putExtras(bundle);
                    appCompatActivity.startActivity(profile);
                }
            }

            @Override
            public void loadUserPhoto(@NotNull String currentUserid, @NotNull String zuid, String defaultName,int colorPosition, @NotNull ImageView iv) {
                if (iv != null){
                    CliqUser cliqUser = CommonUtil.getCurrentUser(MyApplication.this, currentUserid);
                    String imageUrl = CliqImageUrls.INSTANCE.get(cliqUser,1,zuid);
                    // Unlike the call bridge, the placeholder here uses the caller's color
                    // position instead of a fixed size.
                    TextDrawable placeHolder = CliqImageUtil.INSTANCE.getPlaceHolder(defaultName, colorPosition, ColorConstants.getAppColor(cliqUser));
                    CliqImageLoader.INSTANCE.loadImage(iv.getContext(),cliqUser,iv,imageUrl,placeHolder,zuid,true);
                }
            }

            @Override
            public boolean isDarkMode(@NonNull String userId) {
                return com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(CommonUtil.getCurrentUser(MyApplication.this, userId));
            }

            @Override
            public void applyTheme(@NonNull AppCompatActivity activity) {
                ThemeUtil.applyTheme(CommonUtil.getCurrentUser(),activity);
            }

            @Override
            public boolean isDeviceFont(@NonNull String userId) {
                return ThemeUtil.isDeviceFont(CommonUtil.getCurrentUser(MyApplication.this, userId));
            }

            @Override
            public int getAppColor() {
                return MiscHelpers.getAppColorValue();
            }

            @Override
            public int getTitleColor() {
                // Each of the color getters below picks the dark or light resource from the
                // current user's theme at the time of the call, so the colors follow theme changes
                // without reinitialization.
                return com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(CommonUtil.getCurrentUser()) ? MiscHelpers.getResourceColor(R.color.chat_titletextview_bluedark) : MiscHelpers.getResourceColor(R.color.chat_titletextview);
            }

            @Override
            public int getHeaderColor() {
                return com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(CommonUtil.getCurrentUser()) ? MiscHelpers.getResourceColor(R.color.chat_text_secondary_bluedark) : MiscHelpers.getResourceColor(R.color.chat_titletextview);
            }

            @Override
            public int getSubTitleColor() {
                return com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(CommonUtil.getCurrentUser()) ? MiscHelpers.getResourceColor(R.color.chat_subtitletextview_bluedark) : MiscHelpers.getResourceColor(R.color.chat_subtitletextview);
            }

            @Override
            public int getBGColor() {
                return com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(CommonUtil.getCurrentUser()) ? MiscHelpers.getResourceColor(R.color.chat_details_bg_bluedark) : MiscHelpers.getResourceColor(R.color.chat_details_bg);
            }

            @Override
            public int getDarkAppColor() {
                // Converts the app's dark color string into a color int. parseColor throws if the
                // string is not a valid color.
                return Color.parseColor(ColorConstants.getDarkAppColor(CommonUtil.getCurrentUser()));
            }
        });
    }

    /**
     * Connects the app's per-user helpers: offline sheet reading with token callbacks, the animoji
     * handler and Glide. Then, on a background thread, it registers the reply receiver, creates
     * the app lock and records the dark-mode state. A null user returns at once, which leaves the
     * lock and these helpers unset.
     */
    public void initHandlers(CliqUser cuser) {
        if (cuser == null) {
            return;
        }

        SheetReaderOffline.INSTANCE.init(MyApplication.this, new IAMOAuthSDKListener() {
            @Override
            public void getToken(@NonNull final IAMTokenFetchCallback iamTokenFetchCallback) {
                // getToken always uses the user passed to initHandlers, whereas getWMSToken and
                // the other getters look up the current user at the time of each call.
                final CliqUser cliqUser = cuser;
                IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.SheetListener() {
                    @Override
                    public void onComplete(IAMToken iamToken) {
                        // Hands the fetched token and its expiry to the sheet reader. Both failure
                        // callbacks are empty.
                        iamTokenFetchCallback.onTokenFetchComplete(iamToken.getToken(), iamToken.getExpiresIn());
                    }

                    @Override
                    public void onError() {
                    }
                });
            }

            @Override
            public void getWMSToken(@NonNull final IAMTokenFetchCallback iamTokenFetchCallback) {
                IAMOAuth2SDK instance = IAMOAuth2SDK.getInstance(getAppContext());
                CliqUser currentUser = CommonUtil.getCurrentUser();
                instance.getTokenForWMS(instance.getUser(currentUser.getZuid()), new IAMTokenCallback() {
                    @Override
                    public void onTokenFetchComplete(IAMToken iamToken) {
                        iamTokenFetchCallback.onTokenFetchComplete(iamToken.getToken(), iamToken.getExpiresIn());
                    }

                    @Override
                    public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {

                    }

                    @Override
                    public void onTokenFetchInitiated() {

                    }
                });
            }

            @Override
            public String currentUserBaseDomain() {

                return CommonUtil.getDCLBD(CommonUtil.getCurrentUser());
            }

            @Override
            public String currentUserDisplayName() {
                return ZCUtil.getDname(CommonUtil.getCurrentUser());
            }

            @Override
            public String currentUserLocation() {
                return null;
            }

            @Override
            public String getCurrentUserZuid() {
                CliqUser cliqUser = CommonUtil.getCurrentUser();
                return cliqUser.getZuid();
            }

            @Override
            public boolean isUserSignedIn() {
                // The sheet reader is told the user is signed in whatever the actual state, since
                // this object is only created when a user exists.
                return true;
            }

            @Nullable
            @Override
            public String transformURL(@NonNull String input) {
                IAMOAuth2SDK instance = IAMOAuth2SDK.getInstance(getAppContext());
                return instance.transformURL(input);
            }
        });

        // The handler is created once and updated with the new user on later calls, so repeated
        // initHandlers calls reuse one instance.
        if (AnimojiHandler.getInstance() == null) {
            AnimojiHandler.init(context, cuser);
        } else {
            AnimojiHandler.getInstance().updateHandler(cuser);
        }
        // Asking Glide for a request manager now makes it set itself up at startup instead of at
        // the first image load.
        Glide.with(context);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unregistering first means repeated calls leave the same receiver registered
                    // once on "sendreply". Any exception from the unregister is caught, so
                    // registration still happens.
                    LocalBroadcastManager.getInstance(getInstance()).unregisterReceiver(getMessageSender());
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
                LocalBroadcastManager.getInstance(getInstance()).registerReceiver(getMessageSender(), new IntentFilter("sendreply"));

                // Creates the lock with a listener whose methods all do nothing and with the
                // launcher icon resource. The instance is the one clearAppLock uses.
                lock = AppLock.getInstance(new AppLockListener() {
                    @Override
                    public void durationStatus(int status) {
                    }

                    @Override
                    public void fingerprintOff() {
                    }

                    @Override
                    public void fingerprintOn() {
                    }

                    @Override
                    public void forgotPin(int status) {
                    }

                    @Override
                    public void maxAttemptsReached(int status) {
                    }

                    @Override
                    public void passcodeChange() {
                    }

                    @Override
                    public void passcodeOff() {
                    }

                    @Override
                    public void passcodeOn() {
                    }

                    @Override
                    public void passcodeOnboardOn() {
                    }

                    @Override
                    public void successAttempt(int status) {
                    }
                }, R.drawable.ic_launcher);

                wasindarkmode = com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cuser, false);
                // Custom notification sounds are handled here, on the worker thread, after the
                // lock is created.
                NotificationUtil.handleCustomNotificationSounds();
            }
        }).start();
    }

    /**
     * Installs the extra dex files as soon as the base context is attached, before onCreate loads
     * classes that may live outside the primary dex.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Records the dark-mode state, clears temporary photos, and marks every tracked activity as
     * needing a refresh. The foreground activity is refreshed at once on the UI thread: a
     * MyBaseActivity checks whether its theme changed, and a BaseThemeActivity refreshes its
     * theme. Every other activity is refreshed the next time it starts, through the flag check in
     * onActivityStarted.
     */
    public void recreateStack(CliqUser cliqUser)
    {
        try
        {
            wasindarkmode = com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser,false);
            try{
                // A failure clearing temporary photos is caught here, so the activities are still
                // marked.
                ImageUtils.INSTANCE.fileCache.clearTempPhotos(cliqUser);
            }
            catch (Exception e){
                Log.getStackTraceString(e);
            }

            synchronized (stacklist) {
            for(Map.Entry<Activity,Boolean> entry : stacklist.entrySet())
            {
                // Changing the value for a key already in the map is not a structural change, so
                // the iteration keeps going without a ConcurrentModificationException.
                stacklist.put(entry.getKey(), true);
                if((foregrnd != null && entry.getKey().equals(foregrnd)))
                {
                    if(foregrnd instanceof MyBaseActivity){
                        foregrnd.runOnUiThread(() -> checkThemeChangedInternal());
                        continue;
                    }
                    else if (foregrnd instanceof BaseThemeActivity){
                        foregrnd.runOnUiThread(() -> postRecreateInternal());
                        continue;
                    }
                }
            }
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    /**
     * Returns the location client, or null before registerCallbacks(CliqUser) first builds it.
     */
    public GoogleApiClient getGoogleApiClient(){
        return googleClient;
    }

    public boolean isAppLive()
    {
        return isapplive;
    }

    /**
     * Connection events from the location client are accepted and nothing is done with them. The
     * suspended and failed callbacks below are empty in the same way.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Receives the result of addGeofences, which registers this object as its callback. The status
     * is not examined.
     */
    @Override
    public void onResult(@NonNull Status status) {

    }

    /**
     * Starts a repeating alarm only when a signed-in user has failed messages to show. Any earlier
     * alarm is cancelled first so only one stays active. The first run is immediate, then one
     * every 30000 ms. The broadcast goes to RetryFailedMessages with the fixed request code 85.
     * RTC alarms do not wake the device; they fire once it is awake.
     */
    public void enableFailedMessageRetry() {

        CliqUser cliqUser = CommonUtil.getCurrentUser(MyApplication.this);
        if(cliqUser == null || !IAMOAUTH2Util.isUserSignedIn(cliqUser)){
            return;
        }
        boolean isFailure=ChatServiceUtil.isFailureExistToIndicate(cliqUser);
        if(!isFailure) {
            return;
        }



        cancelFailedManagerSend();
        String currentUserId=cliqUser.getZuid();
        final Context context = MyApplication.this;
        try {
            // Initiating retry operation in every 30 seconds
            Intent sendIntentService = new Intent(context,RetryFailedMessages.class);
            retryMessagePendingIntent = PendingIntent.getBroadcast(context, 85, sendIntentService, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), TimeUnit.SECONDS.toMillis(30), retryMessagePendingIntent);
        }
        catch(Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * FLAG_UPDATE_CURRENT with the same request code and target reuses one PendingIntent, so the
     * stored reference cancels the alarm scheduled last. Before any alarm was scheduled, nothing
     * is cancelled.
     */
    public void cancelFailedManagerSend() {
        try {
            if(retryMessagePendingIntent != null) {
                alarmManager.cancel(retryMessagePendingIntent);
            }
        }catch (Exception ex){
          Log.getStackTraceString(ex);
        }
    }


    /**
     * Sets the JVM http.agent property, which the platform's HttpURLConnection sends as the
     * default user agent. The format is "prefix/version(Android release;device;isTablet)".
     * Example: "<prefix>/2.1(Android 14;<device>;false)". If anything fails, the previous value
     * stays.
     */
    private void setUserAgent(CliqUser cliqUser,Context context){
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String whatnew = "ZohoChat/"+versionName;
            String device = Build.VERSION.RELEASE;
            boolean istablet = context.getResources().getBoolean(R.bool.isTablet);
            String deviceName = GCMConstants.getDeviceName(cliqUser);
            String useragent = whatnew + "(Android "+device+";"+deviceName+";"+istablet+")";
            System.setProperty("http.agent", useragent);
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    public void addGeofences(CliqUser cliqUser)
    {
        // With the client disconnected, nothing is added and no error is reported. googleClient
        // must be non-null by this point.
        if (!googleClient.isConnected()) {
            return;
        }
        try
        {
            // Registers the user's stored geofences and routes their transitions to the geofence
            // service. The result is delivered to onResult. A SecurityException is thrown when
            // location permission is missing, and it is caught.
            LocationServices.GeofencingApi.addGeofences(
                    googleClient,
                    getGeofencingsRequest(cliqUser),
                    getGeofencePendingIntent()
            ).setResultCallback(this);
        }
        catch (SecurityException securityException)
        {
            Log.getStackTraceString(securityException);
        }
    }

    /**
     * Removes the geofences whose ids the stored queries list for this user. A disconnected client
     * means nothing happens.
     */
    public void removeGeofences(CliqUser cliqUser)
    {
        if (!googleClient.isConnected()) {
            return;
        }
        try {
            LocationServices.GeofencingApi.removeGeofences(
                    googleClient,
                    GeofenceQueries.INSTANCE.getGeofenceListToRemove(cliqUser));
        }
        catch (SecurityException securityException){
            securityException.toString();
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    /**
     * Request code 0 and the same target service give the same PendingIntent each time, with its
     * contents updated. It is mutable so location services can add the transition details to the
     * intent.
     */
    private PendingIntent getGeofencePendingIntent() {
        Intent intent = new Intent(this, GeofenceTransitionsIntentService.class);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        return PendingIntent.getService(this, 0, intent, flags);
    }

    /**
     * INITIAL_TRIGGER_ENTER makes a geofence fire on registration if the device is already inside
     * it, not only on a later entry. The fences come from the user's stored geofence list.
     */
    private static GeofencingRequest getGeofencingsRequest(CliqUser cliqUser) {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(GeofenceQueries.INSTANCE.getGeofenceList(cliqUser));
        return builder.build();
    }

}
