/*
 * Static helpers for the chat screens, push handling and sync. Local reads go through
 * CursorUtility raw queries or the query objects, and writes go through ContentValues updates.
 * Server calls are built as PEXRequest objects and sent through processRequest, which adds the
 * shared headers. Results reach the UI as in-process LocalBroadcastManager broadcasts with a
 * "message" extra. Some static state is shared by every caller: chatObjCache,
 * ChatConstants.ctypeCache, URLLIST, sendingKeys and typingTimes. Most methods log their own
 * exceptions and return a fallback such as null, 0, -1 or false.
 */
package com.zoho.cliq.chatclient.utils.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.OpenableColumns;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.chats.ChatCache;
import com.zoho.cliq.chatclient.chats.ThreadChat;
import com.zoho.cliq.chatclient.chats.domain.ChannelChat;
import com.zoho.cliq.chatclient.chats.domain.Chat;
import com.zoho.cliq.chatclient.chats.domain.ReplyPrivateObject;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.constants.MessageActionConstants;
import com.zoho.cliq.chatclient.constants.UserFieldConstants;
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries;
import com.zoho.cliq.chatclient.local.queries.ChatMembersQueries;
import com.zoho.cliq.chatclient.local.queries.MessageActionQueries;
import com.zoho.cliq.chatclient.local.queries.PinnedMessageQueries;
import com.zoho.cliq.chatclient.local.queries.PushNotificationQueries;
import com.zoho.cliq.chatclient.local.queries.UserInfoDataQueries;
import com.zoho.cliq.chatclient.local.queries.ZohoContactQueries;
import com.zoho.cliq.chatclient.models.ChatMember;
import com.zoho.cliq.chatclient.status.domain.entities.Status;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.MediaUtil;
import com.zoho.cliq.chatclient.utils.MessageChunk;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;
import com.zoho.cliq.chatclient.utils.SyncMessages;
import com.zoho.cliq.chatclient.utils.ThreadUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXRequest;
import com.zoho.wms.common.pex.PEXResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;

/**
 * Static helpers shared by the chat screens, the push handler and the REST tasks: local reads and
 * writes on the chat tables, request building, and small formatting helpers. Like the other
 * ServiceUtil classes each method catches its own exceptions and returns its fallback value.
 */
public class ChatServiceUtil {

    /** Star colours; star type N (1-based) uses index N-1. */
    public static final int[] STAR_COLORS = {0xFFF5A623, 0xFFE8505B, 0xFF4A90E2, 0xFF7ED321, 0xFF9B59B6};

    /** Tab titles of the starred screen, in star-type order. */
    public static final int[] STAR_NAMES = {R.string.chat_star_important, R.string.chat_star_todo, R.string.chat_star_note, R.string.chat_star_followup, R.string.chat_star_other};

    /**
     * Keys (chid + "_" + fromtime) of transcript requests in flight. fetchTranscripts adds a key
     * before starting SyncMessages, which removes it when the request ends.
     */
    public static final List<String> URLLIST = Collections.synchronizedList(new ArrayList<String>());

    /** Set by the confirm dialogs while their positive button is handled. */
    public static boolean isClearConfirmed = false;
    public static boolean isLeaveConfirmed = false;
    public static boolean isUnSubscrbeConfirmed = false;

    /** Flavour key of the consumer build; any build whose flavour starts with it is consumer. */
    private static final String CONSUMER_FLAVOR = "consumer";
    /**
     * Unlike CONSUMER_FLAVOR, which must be a prefix, this key may appear anywhere in the
     * lower-cased flavour name.
     */
    private static final String CHARM_FLAVOR = "charm";

    /**
     * Holds the last Chat object built per chat id by getChatObj or getThreadChatObj.
     * getChatDataFromCache reads it, handleMemberRemovals evicts one entry, and clearMemoryCache
     * empties it. Hashtable methods are synchronized, so single gets and puts from different
     * threads are atomic.
     */
    private static final Hashtable<String, Chat> chatObjCache = new Hashtable<>();
    /**
     * Typing times per chat id. The two resetTypingTime overloads clear one entry or all of them,
     * together with the ISTYPING and TYPINGSTIME columns of the history table.
     */
    private static final Hashtable<String, Long> typingTimes = new Hashtable<>();

    /**
     * Callback for a two-button warning prompt, with one method per button.
     */
    public interface WarningActionListener {
        void onPositiveActionClick();

        void onNegativeActionClick();
    }

    // ---------------------------------------------------------------- build and environment

    public static boolean isArattai() {
        // Lower-casing with Locale.ENGLISH gives the same result under every device locale,
        // including Turkish, where 'I' lower-cases differently. A flavour such as
        // "consumerRelease" matches. Any exception, for example from a null flavour, gives false.
        try {
            return CliqSdk.INSTANCE.getBuildFlavor().toLowerCase(Locale.ENGLISH).startsWith(CONSUMER_FLAVOR);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    public static boolean isCharmUser() {
        // contains rather than startsWith, so a flavour such as "prodCharmDebug" also matches once
        // lower-cased.
        try {
            return CliqSdk.INSTANCE.getBuildFlavor().toLowerCase(Locale.ENGLISH).contains(CHARM_FLAVOR);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    public static boolean isNetworkAvailable() {
        try {
            // A missing connectivity service is reported as no network.
            ConnectivityManager cm = (ConnectivityManager) CliqSdk.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            // From API 23 the active network's capabilities are read. NET_CAPABILITY_INTERNET only
            // means the network claims internet access, not that access was validated. A null
            // active network gives null capabilities and so false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            // Before API 23 the deprecated NetworkInfo path is used, and a connected active
            // network counts as available.
            android.net.NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    public static boolean isLocationEnabled() {
        try {
            LocationManager lm = (LocationManager) CliqSdk.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            // Either provider is enough, so a device with only network location on still reports
            // true.
            return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    public static boolean isRequestPinShortcutSupported() {
        try {
            // Pinned shortcuts exist only from API 26, so older devices always get false without
            // looking up the service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager shortcutManager = CliqSdk.getAppContext().getSystemService(ShortcutManager.class);
                return shortcutManager != null && shortcutManager.isRequestPinShortcutSupported();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    /**
     * Revision of the message format this client writes into new local messages (the REVISION
     * column): 1, the format with line markdown and quick buttons; 0 was the old html format.
     */
    public static int isRevisionEnabled() {
        // The return type is int despite the boolean-style name, so callers compare it numerically
        // with stored revision values.
        return 1;
    }

    /** True when none of the app's tasks is in the foreground. */
    public static boolean isApplicationBroughtToBackground() {
        try {
            // If the SDK's foreground flag cannot be read, the app is treated as being in the
            // background (true).
            return !CliqSdk.INSTANCE.isAppForeGround();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return true;
    }

    public static void hideStatusBar(Activity activity) {
        try {
            Window window = activity.getWindow();
            // Sets both the window's fullscreen flag and the decor view's system UI flag. An
            // activity whose window is not ready throws here, and the exception is only logged.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Moves the activity's task to the back so the app opened before it shows again. */
    public static void removeOldTask(Activity activity) {
        try {
            // getAppTasks needs API 21. Every task of this app whose id differs from the calling
            // activity's own task is finished and removed; the caller's own task is left alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    for (ActivityManager.AppTask task : am.getAppTasks()) {
                        if (task.getTaskInfo() != null && task.getTaskInfo().id != activity.getTaskId()) {
                            task.finishAndRemoveTask();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Finishes the permalink screen and returns to the activity that started it. */
    public static void openFromPrevious(Activity activity, Intent intent) {
        try {
            // The launcher activity is started only when this activity is the root of its task, so
            // there is nothing beneath it to return to. NEW_TASK with CLEAR_TOP reuses an existing
            // launcher instance, and the original intent's extras ride along. The calling activity
            // finishes in every case that does not throw.
            if (activity.isTaskRoot() && intent != null) {
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    if (intent.getExtras() != null) {
                        launch.putExtras(intent.getExtras());
                    }
                    activity.startActivity(launch);
                }
            }
            activity.finish();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void openMailAppChooser(Activity activity, String mailId) {
        try {
            // The address goes into the mailto uri's scheme-specific part and is repeated in
            // EXTRA_EMAIL for apps that read only the extra. The chooser is titled with the
            // chat_send_mail_chooser string.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailId, null));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailId});
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.chat_send_mail_chooser)));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Opens the system "insert contact" screen filled with the given details. */
    public static void addContact(Activity activity, String name, String phonenumber, String email, Bitmap bmp) {
        try {
            // ACTION_INSERT with the raw-contact type opens the contacts editor. Each non-null
            // detail is prefilled and null ones are skipped.
            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            if (name != null) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
            }
            if (phonenumber != null) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phonenumber);
            }
            if (email != null) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
            }
            if (bmp != null) {
                // The photo travels as one Data row of the photo mimetype in the Insert.DATA list.
                // PNG is lossless, so the quality value of 100 has no effect.
                ArrayList<ContentValues> data = new ArrayList<>();
                ContentValues photo = new ContentValues();
                photo.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
                photo.put(ContactsContract.CommonDataKinds.Photo.PHOTO, stream.toByteArray());
                data.add(photo);
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- request helpers

    /** Headers sent with every request of the consumer build. */
    private static HashMap<String, String> getCommonHeaders() {
        // Built fresh on each call, so the zone id follows device changes. Values are the
        // application id, the version code as text, and the default zone id such as
        // "Europe/Berlin".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-App-Id", CliqSdk.INSTANCE.applicationId());
        headers.put("X-Client-Version", String.valueOf(CommonUtil.getVersionCode()));
        headers.put("X-Client-Time-Zone", TimeZone.getDefault().getID());
        return headers;
    }

    public static void addCommonHeader(URLConnection connection) {
        try {
            // Must run before the connection connects; setting a property afterwards throws
            // IllegalStateException, which is logged here.
            for (Map.Entry<String, String> header : getCommonHeaders().entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void addCommonHeader(PEXRequest request) {
        try {
            // Same headers as the URLConnection overload, added to a push-channel request instead.
            for (Map.Entry<String, String> header : getCommonHeaders().entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Opens an https connection with the user's OAuth header and the custom headers. */
    public static HttpsURLConnection getURLConnection(CliqUser cliqUser, String url, String token) throws IOException {
        // Only creates the connection object; no network I/O happens until the caller connects.
        // The cast assumes an https url, and an http url throws ClassCastException to the caller.
        // IOException also propagates, unlike most methods here.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        // The shared app headers are sent only for the consumer flavour; the OAuth header and the
        // IAM headers are added for every flavour.
        if (isArattai()) {
            addCommonHeader(connection);
        }
        // ZCUtil turns the raw token into the header's value form before the IAM custom headers
        // are applied.
        connection.addRequestProperty("Authorization", ZCUtil.getOAuthTokenForHeader(token));
        IAMTokenUtil.setCustomRequestHeaders(connection);
        return connection;
    }

    /** URL-encodes the map as "k1=v1&k2=v2", skipping null keys and values. */
    public static String getPostDataString(Map<?, ?> params) throws UnsupportedEncodingException {
        // Form encoding turns spaces into '+', e.g. {q=a b, n=1} gives "q=a+b&n=1". The order is
        // the map's iteration order, which a Hashtable does not fix. first stays true until an
        // entry is actually written, so leading null entries leave no stray '&'.
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * A null map, or an encoding failure that is logged, gives the empty string rather than null.
     */
    public static String createQueryStringForParameters(Map<?, ?> parameters) {
        try {
            if (parameters != null) {
                return getPostDataString(parameters);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return "";
    }

    /** Joins the keys with commas, e.g. {a=x, b=y} gives "a,b". */
    public static String frameStringForAPIWithKeys(Map<?, ?> keys) {
        // Values are ignored and keys are written through StringBuilder.append, so a key object
        // appears as its toString text. A null or empty map gives "".
        StringBuilder builder = new StringBuilder();
        if (keys != null) {
            for (Object key : keys.keySet()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(key);
            }
        }
        return builder.toString();
    }

    /** Joins the keys as quoted SQL literals, e.g. {a=x, b=y} gives "'a','b'". */
    public static String frameStringForQueryWithKeys(Map<?, ?> keys) {
        // sqlEscapeString doubles quotes and wraps each key: key O'Neil becomes 'O''Neil'. The
        // result suits an SQL "in (...)" list once the caller adds the brackets.
        StringBuilder builder = new StringBuilder();
        if (keys != null) {
            for (Object key : keys.keySet()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(key)));
            }
        }
        return builder.toString();
    }

    /** Reads the whole stream and returns its bytes as Base64 text (how shared contact photos travel). */
    public static String getBytesFromInputStream(InputStream inputStream) throws IOException {
        // Reads in 4 KB chunks until read returns -1. The stream is not closed here; the caller
        // owns it. Base64.DEFAULT breaks the output into lines of 76 characters.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] data = new byte[4096];
        int read;
        while ((read = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, read);
        }
        buffer.flush();
        return android.util.Base64.encodeToString(buffer.toByteArray(), android.util.Base64.DEFAULT);
    }

    /**
     * Shared send path for every request of this class: IAM headers first, then the consumer
     * headers, then PEXLibrary.process under the user's zuid. PEXException is rewrapped as a plain
     * Exception so that the callers' catch blocks handle it.
     */
    private static void processRequest(CliqUser cliqUser, PEXRequest request) throws Exception {
        IAMTokenUtil.setCustomRequestHeaders(request);
        if (isArattai()) {
            addCommonHeader(request);
        }
        try {
            PEXLibrary.process(cliqUser.getZuid(), request);
        } catch (com.zoho.wms.common.pex.PEXException e) {
            throw new Exception(e);
        }
    }

    /**
     * Delivered only to receivers registered with this app's LocalBroadcastManager, never to other
     * apps. Extras are copied onto the intent when given.
     */
    private static void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(CliqSdk.getAppContext()).sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- logs

    public static void insertPushLog(CliqUser cliqUser, String message, boolean isNewLine) {
        // A null user or message is dropped without logging anything.
        try {
            if (cliqUser != null && message != null) {
                PNSLogUtil.INSTANCE.insertPushLog(cliqUser, message, isNewLine);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void insertContactPushLog(CliqUser cliqUser, String message, boolean isNewLine) {
        // Same guard as insertPushLog; writes to the contact push log instead.
        try {
            if (cliqUser != null && message != null) {
                PNSLogUtil.INSTANCE.insertContactPushLog(cliqUser, message, isNewLine);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void insertConnectLog(CliqUser cliqUser, String message, boolean isNewLine) {
        // Same guard; writes to the connection log.
        try {
            if (cliqUser != null && message != null) {
                PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, message, isNewLine);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Adds a transcript-sync line to the push log, marked as coming from a push. */
    public static void addSpotlightTranscriptLog(CliqUser cliqUser, String reason) {
        // Example: reason "newmsg" writes "transcript sync from push:newmsg time:" followed by the
        // current millis, on a new line.
        insertPushLog(cliqUser, "transcript sync from push:" + reason + " time:" + System.currentTimeMillis(), true);
    }

    /** Sends one analytics event for the signup and onboarding steps. */
    public static void logToFireBase(CliqUser cliqUser, String event) {
        try {
            // The event is forwarded only when the SDK has an analytics callback registered;
            // otherwise nothing is sent.
            if (CliqSdk.INSTANCE.getApptisCallBack() != null) {
                CliqSdk.INSTANCE.getApptisCallBack().addEvent(event);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** UTC time of the given millis, e.g. 0 gives "Thu 01-01-1970 00:00:00:000". */
    public static String getConnectedDate(Long time) {
        // A new formatter per call, since SimpleDateFormat is not thread safe. format(Object)
        // takes the boxed Long as epoch millis, and a null time throws to the caller.
        SimpleDateFormat df = new SimpleDateFormat("EEE dd-MM-yyyy HH:mm:ss:SSS", Locale.ENGLISH);
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(time);
    }

    /** Local day of the given millis, e.g. "01_01_70". */
    public static String getConnectedDay(Long time) {
        // Uses the device's default zone, unlike getConnectedDate, which is fixed to UTC. Example:
        // millis of 5 March 2024 local time give "05_03_24".
        SimpleDateFormat df = new SimpleDateFormat("dd_MM_yy", Locale.ENGLISH);
        return df.format(time);
    }

    // ---------------------------------------------------------------- text helpers

    public static String capitalize(String text) {
        // Only the first char is upper-cased, with the default locale; the rest is kept, e.g.
        // "hello world" gives "Hello world". Null and "" are returned as they are.
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /** Decodes HTML entities such as "&amp;" in names and status messages. */
    public static String getDecodedText(String text) {
        if (text == null) {
            return null;
        }
        try {
            // From API 24 the flags argument is required, and FROM_HTML_MODE_LEGACY parses as the
            // older single-argument call. Tags are stripped as well as entities decoded, e.g.
            // "<b>A</b> &amp; B" gives "A & B". On a parse exception the raw text is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
            }
            return Html.fromHtml(text).toString();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return text;
    }

    /** Initials for a photo placeholder: first letters of the first two words, upper case. */
    public static String getCharForPhoto(String name) {
        if (name == null) {
            return null;
        }
        // Trimming first keeps leading spaces from making an empty first word. Example: "  john
        // smith " gives "JS" and "ann" gives "A". appendCodePoint keeps a supplementary character
        // such as an emoji whole. Blank input gives null.
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        String[] words = trimmed.split("\\s+");
        StringBuilder initials = new StringBuilder();
        initials.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1 && !words[1].isEmpty()) {
            initials.appendCodePoint(words[1].codePointAt(0));
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    /** Message unique id: sender zuid and message time joined by "_". */
    public static String getMsgUID(String sender, String msgtime) {
        // Example: sender "123" and time "1700000000000" give "123_1700000000000". A null part
        // appears as "null".
        return sender + "_" + msgtime;
    }

    /** Permalink ids are URL-encoded msguids; returns the plain msguid. */
    public static String getDecodedMSGUID(String encodedMsgUid) {
        if (encodedMsgUid == null) {
            return null;
        }
        try {
            // URLDecoder also turns '+' into a space. A malformed escape such as a lone '%' throws
            // IllegalArgumentException, and the input is then returned unchanged.
            return URLDecoder.decode(encodedMsgUid, "UTF-8");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return encodedMsgUid;
    }

    /**
     * Turns the markup the parser produced back into the typed text: mention and channel tags of
     * the form {@id:name} become "@name" and "#name".
     */
    public static String getReverseParsedString(String msg) {
        if (msg == null) {
            return null;
        }
        // Example: "hi {@123:Ann Lee} see {#456:general}" gives "hi @Ann Lee see #general". The id
        // part stops at ':' or '}' and the name at the first '}', so a name containing '}' is cut
        // there.
        return msg.replaceAll("\\{@[^:}]*:([^}]*)\\}", "@$1").replaceAll("\\{#[^:}]*:([^}]*)\\}", "#$1");
    }

    /**
     * Reads a message META string and tells whether its bot block names the default assistant
     * bot (bot type TAZ). A meta without a bot block, or one that does not parse, gives false.
     */
    public static boolean isTazLastSenderFromMeta(String meta) {
        try {
            if (meta != null && meta.trim().length() > 0) {
                Object parsed = HttpDataWraper.getObject(meta);
                // Both the parsed meta and its "bot" entry must be tables; any other shape falls
                // through to false.
                if (parsed instanceof Hashtable && ((Hashtable) parsed).get("bot") instanceof Hashtable) {
                    Hashtable bot = (Hashtable) ((Hashtable) parsed).get("bot");
                    return ZCUtil.getInteger(bot.get("type")) == com.zoho.cliq.chatclient.constants.BotTypes.TAZ;
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    public static boolean isJPEGIMAGE(String mime) {
        // Case-insensitive match of the three JPEG spellings. Parameters are not stripped, so
        // "image/jpeg; q=1" gives false.
        return mime != null && (mime.equalsIgnoreCase("image/jpeg") || mime.equalsIgnoreCase("image/jpg") || mime.equalsIgnoreCase("image/pjpeg"));
    }

    // ---------------------------------------------------------------- cursors

    private static void close(Cursor cursor) {
        // Null-safe, and close failures are only logged, so the finally blocks that call this
        // never throw.
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private static String quote(String value) {
        // Null becomes an empty literal; a'b becomes 'a''b'. The result includes the surrounding
        // quotes.
        return DatabaseUtils.sqlEscapeString(value == null ? "" : value);
    }

    /** Escapes a value for use inside a LIKE '...' literal written by the caller. */
    private static String likeValue(String value) {
        // Only single quotes are doubled, and the caller adds the quotes and wildcards. '%' and
        // '_' keep their LIKE meaning.
        return value == null ? "" : value.replace("'", "''");
    }

    /**
     * Reads column 0 of the first row only. No row, a null cursor or a query error gives null, and
     * the cursor is closed on every path.
     */
    private static String getFirstString(CliqUser cliqUser, String sql) {
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, sql);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    private static int getFirstInt(CliqUser cliqUser, String sql, int fallback) {
        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, sql);
            // A SQL NULL in the first column gives fallback instead of getInt's 0, e.g. for
            // max(...) over no rows. count(*) always returns a row, so for counts the fallback
            // only covers query errors.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return fallback;
    }

    private static String getHistoryValue(CliqUser cliqUser, String chid, String column) {
        // column is spliced in as written, so callers pass fixed column names; only the chat id is
        // quoted.
        return getFirstString(cliqUser, "select " + column + " from zohochathistory where CHATID=" + quote(chid));
    }

    /**
     * Same shape as getHistoryValue, against the contact table keyed by ZUID.
     */
    private static String getContactValue(CliqUser cliqUser, String zuid, String column) {
        return getFirstString(cliqUser, "select " + column + " from zohocontacts_v2 where ZUID=" + quote(zuid));
    }

    // ---------------------------------------------------------------- users and contacts

    /** Chat id of the one-to-one chat with the user: the contact's PROTOCOL, else a history row. */
    public static String getChatIdForUser(CliqUser cliqUser, String zuid) {
        if (zuid == null) {
            return null;
        }
        // The contact's PROTOCOL column holds its one-to-one chat id when known; a blank value
        // counts as missing.
        String chid = getContactValue(cliqUser, zuid, "PROTOCOL");
        if (chid != null && chid.trim().length() > 0) {
            return chid;
        }
        // Fallback: the most recently modified plain chat whose active participant is this user,
        // excluding custom groups and chats with more than two participants. Null columns count as
        // not custom and small.
        return getFirstString(cliqUser, "select CHATID from zohochathistory where ACTPARTSENDERID=" + quote(zuid) + " and CTYPE=" + BaseChatAPI.handlerType.CHAT.getNumericType() + " and (IS_CUSTOM_GROUP is null or IS_CUSTOM_GROUP=0) and (PARTICIPANTSCOUNT is null or PARTICIPANTSCOUNT<=2) order by LMTIME desc limit 1");
    }

    /** The other participant of a one-to-one chat, from ACTPARTSENDERID. */
    public static String getZuidForChat(CliqUser cliqUser, String chid) {
        if (chid == null) {
            return null;
        }
        // The reverse of getChatIdForUser: the history row first, then the contact whose PROTOCOL
        // is this chat. A blank history value may still come back when no contact matches.
        String zuid = getHistoryValue(cliqUser, chid, "ACTPARTSENDERID");
        if (zuid == null || zuid.trim().isEmpty()) {
            zuid = getFirstString(cliqUser, "select ZUID from zohocontacts_v2 where PROTOCOL=" + quote(chid) + " limit 1");
        }
        return zuid;
    }

    /** A user is a contact when a contact row exists with a non-negative status code. */
    public static boolean isContact(CliqUser cliqUser, String zuid) {
        if (zuid == null) {
            return false;
        }
        // A contact row with a negative SCODE does not count, so a stored but negative user gives
        // false.
        return getFirstInt(cliqUser, "select count(*) from zohocontacts_v2 where ZUID=" + quote(zuid) + " and SCODE>=0", 0) > 0;
    }

    public static int getSCodeForSender(CliqUser cliqUser, String zuid) {
        Cursor cursor = null;
        try {
            // moveToNext on a fresh cursor lands on the first row. No row gives -1, and a null
            // cursor throws inside the try and also gives -1.
            cursor = ZohoContactQueries.INSTANCE.getSCodeByZUid(cliqUser, zuid);
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return -1;
    }

    public static int getSTypeForSender(CliqUser cliqUser, String zuid) {
        Cursor cursor = null;
        try {
            // Same pattern as getSCodeForSender for the STYPE column: -1 when absent.
            cursor = ZohoContactQueries.INSTANCE.getSTypeByZUid(cliqUser, zuid);
            if (cursor.moveToNext()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return -1;
    }

    public static String getOrgIdForSender(CliqUser cliqUser, String zuid) {
        Cursor cursor = null;
        try {
            // Same pattern; null when the contact has no row.
            cursor = ZohoContactQueries.INSTANCE.getOrgIdByZUid(cliqUser, zuid);
            if (cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    public static String getEmailIDFromZuid(CliqUser cliqUser, String zuid) {
        Cursor cursor = null;
        try {
            // Reads through the message queries object; the first row's first column, null when
            // absent.
            cursor = ChatHistoryMessageQueries.INSTANCE.getEmailIDFromZuid(cliqUser, zuid);
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    /** LAST_SEEN_TIME of the contact, or -1 when it is not stored. */
    public static long getUserLastSeenTime(CliqUser cliqUser, String zuid) {
        // The stored text is parsed with -1 passed as ZCUtil.getLong's fallback, so blank or
        // missing values give -1.
        String value = getContactValue(cliqUser, zuid, "LAST_SEEN_TIME");
        if (value != null && value.trim().length() > 0) {
            return ZCUtil.getLong(value, -1L);
        }
        return -1L;
    }

    /** 1 when the user is checked in, 0 when checked out, -1 when no check-in value is stored. */
    public static int getContatCheckInStatus(String zuid) {
        try {
            // Always reads the current user's data, not a passed-in user. The display-value column
            // is tried first, then the id column.
            CliqUser cliqUser = CommonUtil.getCurrentUser();
            String column = getUserFieldMatchesName(cliqUser, "checkin_status");
            if (column == null) {
                column = getUserFieldMatches(cliqUser, "checkin_status");
            }
            if (column != null) {
                String value = getFirstString(cliqUser, "select " + column + " from user_info_data_v2 where zuid=" + quote(zuid));
                if (value != null && value.trim().length() > 0) {
                    // "true", "checkin" and "checked-in" in any case, or exactly "1", give 1. Any
                    // other non-blank value, such as "false" or "out", gives 0.
                    return (value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("checkin") || value.equalsIgnoreCase("checked-in")) ? 1 : 0;
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return -1;
    }

    /** Up to limit frequent contacts of the org, as zuid to display name, most used first. */
    public static Map<String, String> getTopParticipantsList(CliqUser cliqUser, int limit) {
        LinkedHashMap<String, String> list = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // The LinkedHashMap keeps the cursor's order. A repeated ZUID keeps its first position
            // but takes the later name.
            cursor = ZohoContactQueries.INSTANCE.getTopParticipantsList(cliqUser, ZCUtil.getOrgID(cliqUser), limit);
            while (cursor.moveToNext()) {
                list.put(cursor.getString(cursor.getColumnIndex("ZUID")), cursor.getString(cursor.getColumnIndex("DNAME")));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return list;
    }

    /** Display names of the given quoted zuids in the chat's member table. */
    public static HashMap<String, String> getDnameListForSenders(CliqUser cliqUser, List<String> zuidList, String chatId) {
        HashMap<String, String> senders = new HashMap<>();
        Cursor cursor = null;
        try {
            // Entries are joined as given, e.g. ["'1'","'2'"] gives ('1','2'), so callers pass
            // them already quoted. An empty list gives "()".
            StringBuilder ids = new StringBuilder("(");
            for (int i = 0; i < zuidList.size(); i++) {
                if (i > 0) {
                    ids.append(",");
                }
                ids.append(zuidList.get(i));
            }
            ids.append(")");
            cursor = ChatMembersQueries.INSTANCE.getDNameListForSenders(cliqUser, chatId, ids.toString());
            while (cursor.moveToNext()) {
                senders.put(cursor.getString(cursor.getColumnIndex("ZUID")), cursor.getString(cursor.getColumnIndex("DNAME")));
            }
            // Users missing from the chat's member table are looked up among contacts; names found
            // in the member table win.
            if (senders.size() < zuidList.size()) {
                // The first cursor is closed before the variable is reused, because the finally
                // block closes only the last cursor.
                close(cursor);
                cursor = ZohoContactQueries.INSTANCE.getDNamesByIds(cliqUser, ids.toString());
                while (cursor != null && cursor.moveToNext()) {
                    String zuid = cursor.getString(0);
                    if (!senders.containsKey(zuid)) {
                        senders.put(zuid, cursor.getString(1));
                    }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return senders;
    }

    /**
     * Contact details of the comma-separated zuids: zuid to a table with "dname" and, unless
     * hideEmail is set, "email".
     */
    public static Hashtable<String, Hashtable<String, String>> getCDetails(CliqUser cliqUser, String zuids, boolean hideEmail) {
        Hashtable<String, Hashtable<String, String>> details = new Hashtable<>();
        Cursor cursor = null;
        try {
            // zuids goes to the query as given. Rows without a ZUID are skipped, and a user with
            // neither a name nor a shown email still gets an empty table.
            cursor = ZohoContactQueries.INSTANCE.getContactsByIds(cliqUser, zuids);
            while (cursor != null && cursor.moveToNext()) {
                String zuid = cursor.getString(cursor.getColumnIndex("ZUID"));
                String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
                String email = cursor.getString(cursor.getColumnIndex("EMAIL"));
                if (zuid == null) {
                    continue;
                }
                Hashtable<String, String> user = new Hashtable<>();
                if (dname != null) {
                    user.put("dname", dname);
                }
                if (!hideEmail && email != null) {
                    user.put("email", email);
                }
                details.put(zuid, user);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return details;
    }

    // ---------------------------------------------------------------- user fields

    private static final String[] FIXED_USER_COLUMNS = {"zuid", "zoid", "email_id", "display_name", "organization_id", "timeoffset", "timezone"};

    private static String fixedUserColumn(String field) {
        // Case-insensitive, returning the canonical spelling, e.g. "Email_ID" gives "email_id".
        for (String column : FIXED_USER_COLUMNS) {
            if (column.equalsIgnoreCase(field)) {
                return column;
            }
        }
        return null;
    }

    /**
     * Column of user_info_data_v2 that stores the id value of a user field, e.g. "COLUMN3" for
     * "department". The fixed columns (zuid, email_id, display_name ...) are returned by name.
     * Null when the field has no column yet.
     */
    public static String getUserFieldMatches(CliqUser cliqUser, String field) {
        try {
            String fixed = fixedUserColumn(field);
            if (fixed != null) {
                return fixed;
            }
            // Custom fields map to a 0-based index kept by UserFieldConstants, while column names
            // are 1-based, so index 2 gives "COLUMN3". An unmapped field gives -1 and so null.
            int index = UserFieldConstants.getColumnEndIndexforUserField(cliqUser, field);
            if (index != -1) {
                return "COLUMN" + (index + 1);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /** Condition "column='value'" on the id column of the field; "1=0" when it has no column. */
    public static String getUserFieldMatches(CliqUser cliqUser, String field, String value) {
        String column = getUserFieldMatches(cliqUser, field);
        // "1=0" keeps the caller's WHERE clause valid while matching no row.
        if (column == null) {
            return "1=0";
        }
        // Example: department mapped to COLUMN4 with value "42" gives COLUMN4='42'.
        return column + "=" + quote(value);
    }

    /** Column that stores the display value (".name") of a user field. */
    public static String getUserFieldMatchesName(CliqUser cliqUser, String field) {
        try {
            String fixed = fixedUserColumn(field);
            if (fixed != null) {
                return fixed;
            }
            // Same lookup as getUserFieldMatches, but against the mapping of the field's display
            // value.
            int index = UserFieldConstants.getColumnEndIndexforUserFieldName(cliqUser, field);
            if (index != -1) {
                return "COLUMN" + (index + 1);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /** Condition "column like '%value%'" on the display column; "1=0" when it has no column. */
    public static String getUserFieldMatchesName(CliqUser cliqUser, String field, String value) {
        String column = getUserFieldMatchesName(cliqUser, field);
        if (column == null) {
            return "1=0";
        }
        // Example: department's name in COLUMN5 and value "R&D" give COLUMN5 like '%R&D%'.
        return column + " like '%" + likeValue(value) + "%'";
    }

    /** Forgets which user field is stored in which column. */
    public static void clearUserFieldMapping(CliqUser cliqUser) {
        try {
            // Only the mapping preference is removed; values already written in user_info_data_v2
            // stay. commit writes synchronously, so the next lookup sees no mapping.
            SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit();
            editor.remove(UserFieldConstants.FIELDCOLMAPPREFS);
            editor.commit();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sub-select of the zuids whose display name, email, department or designation starts with
     * the key, in brackets so it can follow "ZUID in".
     */
    public static String getUserPreferenceQuery(CliqUser cliqUser, String key) {
        String escaped = likeValue(key);
        // Example: key "an" gives display_name like 'an%' or email_id like 'an%', plus one term
        // per mapped department or designation column. A field with no column is left out rather
        // than turned into "1=0".
        StringBuilder where = new StringBuilder("display_name like '" + escaped + "%' or email_id like '" + escaped + "%'");
        String dept = getUserFieldMatchesName(cliqUser, "department");
        if (dept != null) {
            where.append(" or ").append(dept).append(" like '").append(escaped).append("%'");
        }
        String designation = getUserFieldMatchesName(cliqUser, "designation");
        if (designation != null) {
            where.append(" or ").append(designation).append(" like '").append(escaped).append("%'");
        }
        return "(select zuid from user_info_data_v2 where " + where + ")";
    }

    /** Department and designation columns of user_info_data_v2 for a member select. */
    public static String getSearchableData(CliqUser cliqUser) {
        String dept = getUserFieldMatchesName(cliqUser, "department");
        String designation = getUserFieldMatchesName(cliqUser, "designation");
        // A null literal keeps both result columns present when a field has no column, so cursor
        // readers can always ask for "department" and "designation".
        return (dept != null ? "user_info_data_v2." + dept : "null") + " as department, " + (designation != null ? "user_info_data_v2." + designation : "null") + " as designation";
    }

    private static String getUserFieldValue(Cursor cursor, String column) {
        if (column == null) {
            return null;
        }
        // getColumnIndex gives -1 when the column is not in the cursor, and that becomes null
        // instead of an exception.
        int index = cursor.getColumnIndex(column);
        return index >= 0 ? cursor.getString(index) : null;
    }

    private static String joinDepartmentAndDesignation(String designation, String department) {
        // Blank parts are dropped: ("Engineer","QA") gives "Engineer, QA", ("","QA") gives "QA",
        // and two blanks give null.
        boolean hasDesignation = designation != null && designation.trim().length() > 0;
        boolean hasDepartment = department != null && department.trim().length() > 0;
        if (hasDesignation && hasDepartment) {
            return designation + ", " + department;
        } else if (hasDesignation) {
            return designation;
        } else if (hasDepartment) {
            return department;
        }
        return null;
    }

    /** "Designation, Department" of the user, whichever parts are stored; null when neither is. */
    public static String getDepartmentAndDesignation(CliqUser cliqUser, String zuid) {
        Cursor cursor = null;
        try {
            // Only the first row is read; the column names come from the current field mapping.
            cursor = UserInfoDataQueries.INSTANCE.getUserInfoByUserId(cliqUser, zuid);
            if (cursor != null && cursor.moveToFirst()) {
                return joinDepartmentAndDesignation(getUserFieldValue(cursor, getUserFieldMatchesName(cliqUser, "designation")), getUserFieldValue(cursor, getUserFieldMatchesName(cliqUser, "department")));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    /** getDepartmentAndDesignation for many users at once: zuid to text, users without any left out. */
    public static Hashtable<String, String> getDepartmentAndDesignationCollection(CliqUser cliqUser, String zuids) {
        Hashtable<String, String> collection = new Hashtable<>();
        Cursor cursor = null;
        try {
            // The two column names are resolved once, before the loop, rather than per row.
            String designationColumn = getUserFieldMatchesName(cliqUser, "designation");
            String departmentColumn = getUserFieldMatchesName(cliqUser, "department");
            cursor = UserInfoDataQueries.INSTANCE.getDepartmentAndDesignationCollection(cliqUser, zuids);
            while (cursor != null && cursor.moveToNext()) {
                String zuid = cursor.getString(cursor.getColumnIndex("zuid"));
                String text = joinDepartmentAndDesignation(getUserFieldValue(cursor, designationColumn), getUserFieldValue(cursor, departmentColumn));
                if (zuid != null && text != null) {
                    collection.put(zuid, text);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return collection;
    }

    /** Writes one user's profile fields into user_info_data_v2, mapping custom fields to columns. */
    public static void insertUserData(CliqUser cliqUser, Hashtable user) {
        try {
            if (user == null) {
                return;
            }
            // The id comes from "zuid", else from "id"; a table with neither writes nothing.
            String zuid = ZCUtil.getString(user.get("zuid"), null);
            if (zuid == null) {
                zuid = ZCUtil.getString(user.get("id"), null);
            }
            if (zuid == null) {
                return;
            }
            ContentValues values = new ContentValues();
            values.put("zuid", zuid);
            Enumeration keys = user.keys();
            while (keys.hasMoreElements()) {
                String key = String.valueOf(keys.nextElement());
                Object value = user.get(key);
                // Both id keys are skipped because the zuid column was set above.
                if (key.equalsIgnoreCase("zuid") || key.equalsIgnoreCase("id")) {
                    continue;
                }
                String fixed = fixedUserColumn(key);
                // A table value is a field with an id part and a name part, stored under the
                // "key.id" and "key.name" mappings. A missing part is left unwritten.
                if (value instanceof Hashtable) {
                    Hashtable field = (Hashtable) value;
                    if (field.containsKey("id")) {
                        UserFieldConstants.updateContentValue(cliqUser, values, key + ".id", key, 0, ZCUtil.getString(field.get("id")));
                    }
                    if (field.containsKey("name")) {
                        UserFieldConstants.updateContentValue(cliqUser, values, key + ".name", key, 0, ZCUtil.getString(field.get("name")));
                    }
                } else if (fixed != null) {
                    // A fixed column takes the value as text. A null value is written as null and
                    // so clears the column.
                    values.put(fixed, value == null ? null : String.valueOf(value));
                } else if (value != null && !(value instanceof ArrayList)) {
                    UserFieldConstants.updateContentValue(cliqUser, values, key, key, 0, String.valueOf(value));
                }
            }
            // Update first. When no row has this zuid, the values are inserted through the content
            // uri with the signed-in user's zuid appended as a path segment.
            int updated = CursorUtility.INSTANCE.update(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.USERINFODATA.CONTENT_URI, values, "zuid=?", new String[]{zuid});
            if (updated <= 0) {
                CliqSdk.getAppContext().getContentResolver().insert(ZohoChatContract.USERINFODATA.CONTENT_URI.buildUpon().appendPath(cliqUser.getZuid()).build(), values);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void insertUserData(CliqUser cliqUser, ArrayList users) {
        if (users == null) {
            return;
        }
        for (Object user : users) {
            // Items that are not tables are skipped, and a null list does nothing.
            if (user instanceof Hashtable) {
                insertUserData(cliqUser, (Hashtable) user);
            }
        }
    }

    /** Removes every contact row and the stored user fields of the user's contacts. */
    public static void clearUserContactData(CliqUser cliqUser) {
        try {
            // Contact rows go first, then the user info rows, in one try, so a failure in the
            // first leaves the user info in place.
            com.zoho.cliq.chatclient.local.queries.ContactQueries.INSTANCE.clearUserContactData(cliqUser);
            UserInfoDataQueries.INSTANCE.deleteUserInfoData(cliqUser);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- status

    /** Status text for a status code, with the user's own message when one is given. */
    public static String getStatusMessage(Context context, int scode, String smsg) {
        // A non-blank own message wins over the code's text and is HTML-decoded.
        if (smsg != null && smsg.trim().length() > 0) {
            return getDecodedText(smsg);
        }
        return getStatusMessage(scode, context);
    }

    public static String getStatusMessage(int scode, Context context) {
        try {
            // BUSY and DND share one text, and IDLE and AWAY share another. Any other code,
            // unknown ones included, reads as offline.
            if (scode == Status.AVAILABLE.getStatusCode()) {
                return context.getString(R.string.chat_status_available_nt);
            } else if (scode == Status.BUSY.getStatusCode() || scode == Status.DND.getStatusCode()) {
                return context.getString(R.string.chat_status_busy_nt);
            } else if (scode == Status.IDLE.getStatusCode() || scode == Status.AWAY.getStatusCode()) {
                return context.getString(R.string.chat_status_away_nt);
            } else if (scode == Status.INVISIBLE.getStatusCode()) {
                return context.getString(R.string.chat_status_invisible_nt);
            }
            return context.getString(R.string.chat_status_offline_nt);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Status line of a one-to-one chat: the contact's own status message when stored, else the
     * text of the status code. The flag tells whether the text is the user's own message.
     */
    public static kotlin.Pair<String, Boolean> getStatusMessageForChat(CliqUser cliqUser, Context context, String zuid, int scode) {
        // The message is read from the contact row, not passed in, so a blank stored message falls
        // back to the code's text with flag false.
        String smsg = getContactValue(cliqUser, zuid, "SMSG");
        if (smsg != null && smsg.trim().length() > 0) {
            return new kotlin.Pair<>(getDecodedText(smsg), true);
        }
        return new kotlin.Pair<>(getStatusMessage(scode, context), false);
    }

    private static TimeZone getUserTimeZone(CliqUser cliqUser, String zuid) {
        Cursor cursor = null;
        try {
            cursor = UserInfoDataQueries.INSTANCE.getUserInfoByUserId(cliqUser, zuid);
            if (cursor != null && cursor.moveToFirst()) {
                // A named zone wins. TimeZone.getTimeZone returns GMT for an id it does not know,
                // so such a value yields GMT rather than null.
                String zone = cursor.getString(cursor.getColumnIndex("timezone"));
                if (zone != null && zone.trim().length() > 0) {
                    return TimeZone.getTimeZone(zone);
                }
                // With no zone name, the stored offset in millis sets a UTC zone's raw offset,
                // e.g. 19800000 gives +05:30. Such a zone has no daylight saving.
                String offset = cursor.getString(cursor.getColumnIndex("timeoffset"));
                if (offset != null && offset.trim().length() > 0) {
                    TimeZone tz = TimeZone.getTimeZone("UTC");
                    tz.setRawOffset((int) ZCUtil.getLong(offset));
                    return tz;
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    /** The user's local time, e.g. "11:40 PM", when it is night there; null otherwise. */
    public static String getChatWindowNightText(CliqUser cliqUser, String zuid) {
        TimeZone zone = getUserTimeZone(cliqUser, zuid);
        if (zone == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(zone);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Night runs from 21:00 to 06:59 in the user's zone. Example: 23:40 there gives "11:40 PM"
        // in the device locale, and 08:00 gives null.
        if (hour >= 21 || hour < 7) {
            SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            format.setTimeZone(zone);
            return format.format(calendar.getTime());
        }
        return null;
    }

    /** True when it is night for the user and the user's zone differs from this device's. */
    public static boolean isUserInNightTimeAndDifferentZone(CliqUser cliqUser, String zuid) {
        TimeZone zone = getUserTimeZone(cliqUser, zuid);
        if (zone == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Offsets are compared at the current instant, so two differently named zones with the
        // same offset right now count as the same zone.
        if (zone.getOffset(now) == TimeZone.getDefault().getOffset(now)) {
            return false;
        }
        return getChatWindowNightText(cliqUser, zuid) != null;
    }

    // ---------------------------------------------------------------- chats

    public static int getType(CliqUser cliqUser, String chid) {
        if (chid == null) {
            return -1;
        }
        // ctypeCache answers repeat lookups without a query. Only found types are cached, so an
        // unknown chat is queried again next time.
        Integer cached = ChatConstants.ctypeCache.get(chid);
        if (cached != null) {
            return cached;
        }
        int type = getFirstInt(cliqUser, "select CTYPE from zohochathistory where CHATID=" + quote(chid), -1);
        // A chat with no history row is tried as a thread, then a channel, then a bot, in that
        // order; the first match decides.
        if (type == -1) {
            if (ThreadUtil.INSTANCE.isThreadChat(cliqUser, chid)) {
                type = BaseChatAPI.handlerType.THREADCHAT.getNumericType();
            } else if (getFirstInt(cliqUser, "select count(*) from zohochannel where CHATID=" + quote(chid), 0) > 0) {
                type = BaseChatAPI.handlerType.CHANNEL.getNumericType();
            } else if (getFirstInt(cliqUser, "select count(*) from bot where CHID=" + quote(chid), 0) > 0) {
                type = BaseChatAPI.handlerType.BOT.getNumericType();
            }
        }
        if (type != -1) {
            ChatConstants.ctypeCache.put(chid, type);
        }
        return type;
    }

    public static boolean isChatChannel(CliqUser cliqUser, String chid) {
        return chid != null && getType(cliqUser, chid) == BaseChatAPI.handlerType.CHANNEL.getNumericType();
    }

    public static boolean isChatBot(CliqUser cliqUser, String chid) {
        return chid != null && getType(cliqUser, chid) == BaseChatAPI.handlerType.BOT.getNumericType();
    }

    public static String getTitle(CliqUser cliqUser, String chid) {
        String title = getHistoryValue(cliqUser, chid, "TITLE");
        // The channel NAME is used only when the history title is null; a blank title is kept as
        // it is.
        if (title == null && isChatChannel(cliqUser, chid)) {
            title = getFirstString(cliqUser, "select NAME from zohochannel where CHATID=" + quote(chid));
        }
        return title;
    }

    /** ACTIVEPARTICIPANTS of the chat: the serialized zuid to name table. */
    public static String getParticipants(CliqUser cliqUser, String chid) {
        return getHistoryValue(cliqUser, chid, "ACTIVEPARTICIPANTS");
    }

    /**
     * Participants by chat type: channel members for channels, the chat members table for group
     * chats, otherwise the stored ACTIVEPARTICIPANTS. Always a serialized zuid to name table.
     */
    public static String getParticipants(CliqUser cliqUser, String chid, int type) {
        Cursor cursor = null;
        try {
            Hashtable<String, String> participants = new Hashtable<>();
            if (type == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                // Both branches yield ZUID and DNAME columns, so the loop below reads either
                // cursor.
                cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select ZUID,DNAME from zohochannelmembers_v2 where CHID=" + quote(chid));
            } else {
                cursor = ChatMembersQueries.INSTANCE.getChatMemberByChId(cliqUser, chid);
            }
            while (cursor != null && cursor.moveToNext()) {
                String zuid = cursor.getString(cursor.getColumnIndex("ZUID"));
                String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
                if (zuid != null) {
                    // A null name becomes "" because a Hashtable cannot hold null values.
                    participants.put(zuid, dname == null ? "" : dname);
                }
            }
            if (!participants.isEmpty()) {
                return HttpDataWraper.getString(participants);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        // An empty result or an error falls back to the stored ACTIVEPARTICIPANTS, which may
        // itself be null.
        return getParticipants(cliqUser, chid);
    }

    /** Recipients of the chat as a serialized zuid to name table, the current user left out. */
    public static String getChatRecipants(CliqUser cliqUser, String chid) {
        try {
            String participants = getParticipants(cliqUser, chid, getType(cliqUser, chid));
            if (participants != null) {
                Hashtable table = (Hashtable) HttpDataWraper.getObject(participants);
                if (table != null) {
                    // The current user's zuid is removed before re-serializing; a null or
                    // unparsable participant text gives null.
                    table.remove(cliqUser.getZuid());
                    return HttpDataWraper.getString(table);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    public static int getChatParticipantsCount(CliqUser cliqUser, String chid) {
        int count = getFirstInt(cliqUser, "select PARTICIPANTSCOUNT from zohochathistory where CHATID=" + quote(chid), -1);
        // A zero or missing count for a channel is read from the channel row's PCOUNT. The result
        // is never negative, e.g. -1 with no channel row gives 0.
        if (count <= 0 && isChatChannel(cliqUser, chid)) {
            count = getFirstInt(cliqUser, "select PCOUNT from zohochannel where CHATID=" + quote(chid), 0);
        }
        return Math.max(count, 0);
    }

    private static long getMuteInterval(CliqUser cliqUser, String chid) {
        Cursor cursor = null;
        try {
            // No row or an error gives 0, which isChatMuted reads as not muted.
            cursor = ChatHistoryQueries.INSTANCE.getMuteIntervalByChId(cliqUser, chid);
            if (cursor.moveToNext()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0L;
    }

    /** Stored mute end time; -1 means muted until unmuted, 0 or a past time means not muted. */
    public static long getMuteIntervalForChid(CliqUser cliqUser, String chid) {
        return getMuteInterval(cliqUser, chid);
    }

    public static boolean isChatMuted(CliqUser cliqUser, String chid) {
        long mute = getMuteInterval(cliqUser, chid);
        // Example: stored end 1700000060000 against server time 1700000000000 is muted; -1 is
        // always muted; 0 is never muted.
        return mute == -1 || (mute > 0 && mute >= ChatConstants.getServerTimeStamp(cliqUser));
    }

    public static boolean isMutedChatsAvailable(CliqUser cliqUser) {
        long now = ChatConstants.getServerTimeStamp(cliqUser);
        // The same rule as isChatMuted, applied to all chats in one count query.
        return getFirstInt(cliqUser, "select count(*) from zohochathistory where MUTEINTERVAL=-1 or MUTEINTERVAL>=" + now, 0) > 0;
    }

    /** Stores the mute end time; "0" unmutes. A relative value in seconds becomes an end time. */
    public static void setMuteInterval(CliqUser cliqUser, String chid, String mutetime) {
        try {
            // The text is parsed to a long and written as is, so "-1" keeps the chat muted until
            // unmuted and "0" clears the mute.
            long value = ZCUtil.getLong(mutetime);
            ContentValues values = new ContentValues();
            values.put("MUTEINTERVAL", value);
            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Mutes (mute true) the chat for interval seconds, "-1" meaning until unmuted, or unmutes it.
     * The stored mute time is set by MuteHandler once the request completes.
     */
    public static void blockPNSInterval(CliqUser cliqUser, String chid, String interval, boolean mute) {
        try {
            Hashtable<String, Object> params = new Hashtable<>();
            String mutetime;
            PEXRequest request;
            if (mute) {
                // Example: interval "3600" at server time T gives mutetime T + 3600000, while "-1"
                // stays "-1". The server gets the raw interval and MuteHandler gets the computed
                // mutetime.
                long seconds = ZCUtil.getLong(interval);
                mutetime = seconds == -1 ? "-1" : String.valueOf(ChatConstants.getServerTimeStamp(cliqUser) + seconds * 1000L);
                params.put("interval", interval);
                request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/mute"), chid), params);
            } else {
                mutetime = "0";
                request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/unmute"), chid), params);
            }
            request.setMethod("POST");
            request.setHandler(new ChatHandlers.MuteHandler(cliqUser, chid, mutetime, mute));
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Snoozes all notifications for the given minutes (0 turns them back on) and tells the other
     * clients through the preference sync.
     */
    public static void turnOnOrOffNotification(CliqUser cliqUser, int minutes) {
        try {
            // Example: 30 minutes at server time T stores pnsleep T+1800000 and sleep "30", and
            // sends interval "1800" in seconds. Zero minutes stores pnsleep "0" and calls the
            // unsnooze endpoint.
            long until = minutes > 0 ? ChatConstants.getServerTimeStamp(cliqUser) + minutes * 60L * 1000L : 0L;
            // The preferences are committed before the request is queued, so the local state
            // changes even if the request later fails.
            SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit();
            editor.putString("pnsleep", String.valueOf(until));
            editor.putString("sleep", String.valueOf(minutes));
            editor.commit();
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("interval", String.valueOf(minutes * 60L));
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, minutes > 0 ? "api/v1/notifications/snooze" : "api/v1/notifications/unsnooze"), params);
            request.setMethod("POST");
            processRequest(cliqUser, request);
            Bundle extras = new Bundle();
            extras.putString("message", "notification");
            extras.putInt("interval", minutes);
            // Listeners of "notificationsettings" get the minutes in "interval", not the millis
            // stored above.
            sendBroadcast("notificationsettings", extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static boolean isChatPinned(CliqUser cliqUser, String chid) {
        String pinned = getHistoryValue(cliqUser, chid, "PINNED");
        // "1", or "true" in any case, means pinned; any other value, null included, means not
        // pinned.
        return pinned != null && (pinned.equals("1") || pinned.equalsIgnoreCase("true"));
    }

    public static boolean isChatDataExist(CliqUser cliqUser, String chid) {
        return chid != null && getFirstInt(cliqUser, "select count(*) from zohochathistory where CHATID=" + quote(chid), 0) > 0;
    }

    /** True when no message of the chat is stored. */
    public static boolean isChatEmpty(CliqUser cliqUser, String chid) {
        // Rows of the bottom-message type are not counted. A query error also yields 0 and so
        // true.
        return getFirstInt(cliqUser, "select count(*) from zohochathistorymessage where CHATID=" + quote(chid) + " and TYPE!=" + ZohoChatContract.MSGTYPE.BOTTOMMESSAGE.ordinal(), 0) == 0;
    }

    /** True when the chat was cleared and nothing arrived since. */
    public static boolean isChatCleared(CliqUser cliqUser, String chid) {
        String cleared = getHistoryValue(cliqUser, chid, "CLEARED");
        // An empty message table also counts as cleared, even when the CLEARED flag is unset.
        return (cleared != null && ZCUtil.getInteger(cleared) == 1) || isChatEmpty(cliqUser, chid);
    }

    /** ISPRIVATE of the message with the given row id. */
    public static boolean isPrivateChat(CliqUser cliqUser, String pkid) {
        // Keyed by the message row's _id, not by chat id. A missing row gives 0 and so false.
        return getFirstInt(cliqUser, "select ISPRIVATE from zohochathistorymessage where _id=" + quote(pkid), 0) == 1;
    }

    public static String getLMTimeForID(CliqUser cliqUser, String chid) {
        String lmtime = getHistoryValue(cliqUser, chid, "LMTIME");
        // "0" when the chat has no row or a null LMTIME.
        return lmtime == null ? "0" : lmtime;
    }

    public static long getLastMessageServerTime(CliqUser cliqUser, String chid) {
        Cursor cursor = null;
        try {
            // Column 0 of the first row as a long; 0 when nothing is stored.
            cursor = ChatHistoryMessageQueries.INSTANCE.getLastMessageServerTime(cliqUser, chid);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0L;
    }

    /**
     * LMTIME (client modified time) of the message stored at the given server time; the server
     * time itself when the message carries none.
     */
    public static String getClientTime(CliqUser cliqUser, String chid, String servertime) {
        // Example: the message at STIME "1700" with LMTIME "1699" gives "1699", while a null,
        // blank or "0" LMTIME gives "1700". A null servertime gives "0".
        String lmtime = getFirstString(cliqUser, "select LMTIME from zohochathistorymessage where CHATID=" + quote(chid) + " and STIME=" + quote(servertime));
        if (lmtime == null || lmtime.trim().isEmpty() || lmtime.equals("0")) {
            return servertime == null ? "0" : servertime;
        }
        return lmtime;
    }

    public static int getUnreadChatsCount(CliqUser cliqUser) {
        Cursor cursor = null;
        try {
            // Reads the count from the query object; 0 on no row or error.
            cursor = ChatHistoryQueries.INSTANCE.getUnreadChatsCount(cliqUser);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    public static int getUnreadChatsCountWithMute(CliqUser cliqUser) {
        Cursor cursor = null;
        try {
            // Same shape as getUnreadChatsCount, through the query variant that also considers
            // muted chats.
            cursor = ChatHistoryQueries.INSTANCE.getUnreadChatsCountWithMute(cliqUser);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    /** Messages of the chat stored at or after the unread time. */
    public static int getUnreadCount(CliqUser cliqUser, String chid, String unreadTime) {
        Cursor cursor = null;
        try {
            // Column 0 of the first row; 0 on no row or error.
            cursor = ChatHistoryMessageQueries.INSTANCE.getUnreadCount(cliqUser, chid, unreadTime);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    /** UNREADTIME of the chat, 0 when unset. */
    public static long getUnreadTimeforChat(CliqUser cliqUser, String chid) {
        // UNREADTIME may be stored as "", which parses to the fallback 0.
        return ZCUtil.getLong(getHistoryValue(cliqUser, chid, "UNREADTIME"), 0L);
    }

    public static int getLatestMessagesCount(CliqUser cliqUser, String chid, long time) {
        Cursor cursor = null;
        try {
            // A null cursor throws inside the try, which also yields 0.
            cursor = ChatHistoryMessageQueries.INSTANCE.getLatestMessagesCount(cliqUser, chid, time);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    /** Chat ids of archived channels. */
    public static ArrayList<String> getArchivedChatIds(CliqUser cliqUser) {
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Column 0 of every row; an empty list when nothing is archived or on error.
            cursor = com.zoho.cliq.chatclient.local.queries.ChannelQueries.INSTANCE.getArchivedChannelIdsByST(cliqUser);
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return ids;
    }

    public static String getJoinSelectQuery() {
        // Reads aliases b (zohochannel) and c (bot), so it must be used together with
        // getJoinQuery, with history aliased as a. failurecount counts each chat's failed messages
        // through a correlated sub-select.
        return ",b.OPEN as OPEN,b.SCIDCOUNT as SCIDCOUNT,b.PHOTOID as channelphotoid,b.TYPE as channeltype,b.SCIDLIST as SCIDLIST,c.PHOTOID as botphotoid,c.TYPE as bottype,(select count(*) from zohochathistorymessage m where m.CHATID=a.CHATID and m.STATUS=" + ZohoChatContract.MSGSTATUS.FAILURE.value() + ") as failurecount";
    }

    public static String getJoinQuery() {
        // Left joins keep chats that have no channel or bot row; their b and c columns read as
        // null.
        return " as a left join zohochannel as b on a.CHATID=b.CHATID left join bot as c on a.CHATID=c.CHID";
    }

    // ---------------------------------------------------------------- chat objects

    private static Hashtable parseTable(String serialized) {
        try {
            // Blank text, unparsable text and non-table values all give null.
            if (serialized != null && serialized.trim().length() > 0) {
                Object value = HttpDataWraper.getObject(serialized);
                if (value instanceof Hashtable) {
                    return (Hashtable) value;
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /** Chat object of the chat id, of the subclass its type needs; null when nothing is stored. */
    public static Chat getChatObj(CliqUser cliqUser, String chid) {
        if (chid == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Thread chats are not read from zohochathistory; they are built from thread data.
            if (ThreadUtil.INSTANCE.isThreadChat(cliqUser, chid)) {
                return getThreadChatObj(cliqUser, chid);
            }
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select * from zohochathistory where CHATID=" + quote(chid));
            if (cursor != null && cursor.moveToFirst()) {
                int ctype = cursor.getInt(cursor.getColumnIndex("CTYPE"));
                String title = cursor.getString(cursor.getColumnIndex("TITLE"));
                int pcount = cursor.getInt(cursor.getColumnIndex("PARTICIPANTSCOUNT"));
                String draft = cursor.getString(cursor.getColumnIndex("DRAFT"));
                long mute = cursor.getLong(cursor.getColumnIndex("MUTEINTERVAL"));
                int deleted = cursor.getInt(cursor.getColumnIndex("DELETED"));
                boolean customGroup = cursor.getInt(cursor.getColumnIndex("IS_CUSTOM_GROUP")) == 1;
                int isprivate = cursor.getInt(cursor.getColumnIndex("ISPRIVATE"));
                boolean guest = cursor.getInt(cursor.getColumnIndex("ISGUESTCHAT")) == 1;
                long unreadtime = ZCUtil.getLong(cursor.getString(cursor.getColumnIndex("UNREADTIME")), 0L);
                Hashtable participants = parseTable(cursor.getString(cursor.getColumnIndex("ACTIVEPARTICIPANTS")));
                // The type read here also refreshes ctypeCache, so a later getType needs no query.
                ChatConstants.ctypeCache.put(chid, ctype);
                Chat chat;
                if (ctype == BaseChatAPI.handlerType.CHANNEL.getNumericType()) {
                    ChannelChat channelChat = ChannelServiceUtil.getChannelChatFromUnameOrId(cliqUser, chid);
                    // A history row whose channel row is missing gives null and is not cached.
                    if (channelChat == null) {
                        return null;
                    }
                    channelChat.setTitle(title);
                    channelChat.setDraft(draft);
                    channelChat.setMute(mute);
                    chat = channelChat;
                } else if (ctype == BaseChatAPI.handlerType.BOT.getNumericType()) {
                    String botId = BotServiceUtil.getBotIdFromChid(cliqUser, chid);
                    chat = botId != null ? BotServiceUtil.getBotObj(cliqUser, botId) : null;
                    if (chat == null) {
                        // A bot chat whose bot row is missing still gets a plain Chat from the
                        // history columns.
                        chat = new Chat(chid, ctype, title, pcount, draft, null, null, mute, deleted, customGroup, isprivate);
                    } else {
                        chat.setDraft(draft);
                        chat.setMute(mute);
                    }
                } else if (ctype == BaseChatAPI.handlerType.ENTITYCHAT.getNumericType()) {
                    String entityId = com.zoho.cliq.chatclient.utils.chat.EntityChatUtil.INSTANCE.fetchEntityIdFromChatId(cliqUser, chid);
                    String addinfo = cursor.getString(cursor.getColumnIndex("ADDINFO"));
                    boolean modify = ZCUtil.getBoolean(ZCUtil.getValueforaddInfo(addinfo, "modify_enabled"), true);
                    boolean modifyWithRestriction = ZCUtil.getBoolean(ZCUtil.getValueforaddInfo(addinfo, "modify_with_restriction"), false);
                    // Entity chats take their edit permissions from ADDINFO, defaulting to modify
                    // allowed and no restriction when the keys are absent.
                    chat = new com.zoho.cliq.chatclient.chats.EntityChat(chid, title, participants, pcount, draft, null, mute, deleted, customGroup, isprivate, entityId, modify, modifyWithRestriction);
                } else if (guest) {
                    chat = new com.zoho.cliq.chatclient.chats.GuestChat(chid, ctype, title, participants, pcount, draft, null, mute, deleted, customGroup, isprivate);
                } else {
                    chat = new Chat(chid, ctype, title, pcount, draft, null, null, mute, deleted, customGroup, isprivate);
                    chat.setParticipants(participants);
                    // One-to-one means the plain chat type, not a custom group, and at most two
                    // participants; e.g. pcount 2, CHAT type and not custom gives true.
                    chat.setIsOneToOneChat(!customGroup && pcount <= 2 && ctype == BaseChatAPI.handlerType.CHAT.getNumericType());
                }
                chat.setUnreadTime(unreadtime);
                // Every object built from a history row replaces the cached one for this chat id.
                chatObjCache.put(chid, chat);
                return chat;
            }
            // With no history row, a channel or bot found through getType's fallbacks is built
            // directly and not put into chatObjCache.
            if (isChatChannel(cliqUser, chid)) {
                return ChannelServiceUtil.getChannelChatFromUnameOrId(cliqUser, chid);
            }
            if (isChatBot(cliqUser, chid)) {
                String botId = BotServiceUtil.getBotIdFromChid(cliqUser, chid);
                return botId != null ? BotServiceUtil.getBotObj(cliqUser, botId) : null;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    public static ThreadChat getThreadChatObj(CliqUser cliqUser, String chid) {
        try {
            com.zoho.cliq.chatclient.local.entities.ThreadData data = ThreadUtil.INSTANCE.fetchThreadDataByTcId(cliqUser, chid);
            if (data != null) {
                // A thread's mute is the parent chat's MUTEINTERVAL, and its private flag becomes
                // 1 or 0.
                ThreadChat chat = new ThreadChat(chid, data.getThreadTitle(), data.getFollowersCount(), data.getDraft(), null, null, getMuteInterval(cliqUser, data.getParentChatId()), false, data.isPrivate() ? 1 : 0, data.isFollowed(), data.getParentChatId(), data.getMsgUid(), data.getThreadUnreadMessageTime(), data.getThreadParentTitle(), data.isThreadClosed());
                chatObjCache.put(chid, chat);
                return chat;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /** Reloads the chat; keeps the given object when nothing is stored. */
    public static Chat getChatData(Chat chat, String chid, int type) {
        try {
            // The reload always uses the current user. The old object's visible chunks are copied
            // onto the fresh one; with nothing stored the old object is returned.
            Chat fresh = getChatObj(CommonUtil.getCurrentUser(), chid);
            if (fresh != null) {
                if (chat != null) {
                    fresh.setVisibleChunk(chat.getVisibleChunks());
                }
                return fresh;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return chat;
    }

    /** The last chat object built for the chat id, built now when none was. */
    public static Chat getChatDataFromCache(Context context, String chid) {
        // A cache hit returns the stored object as it is, without rereading the database; only a
        // miss or a null chat id goes to getChatObj.
        Chat chat = chid == null ? null : chatObjCache.get(chid);
        if (chat == null) {
            chat = getChatObj(CommonUtil.getCurrentUser(), chid);
        }
        return chat;
    }

    /** Drops cached chat objects. */
    public static void clearMemoryCache() {
        // The type and name caches of ChatConstants are emptied too, so the next getType or name
        // lookup queries again.
        chatObjCache.clear();
        ChatConstants.ctypeCache.clear();
        ChatConstants.dnameCache.clear();
    }

    /**
     * Members removed from the current chat: rebuilds the chat object and returns it in a list,
     * or an empty list when the chat no longer exists.
     */
    public static ArrayList<Chat> handleMemberRemovals(String chid) {
        ArrayList<Chat> chats = new ArrayList<>();
        // The entry is evicted first so that getChatObj rebuilds from the current rows and caches
        // the result.
        chatObjCache.remove(chid);
        Chat chat = getChatObj(CommonUtil.getCurrentUser(), chid);
        if (chat != null) {
            chats.add(chat);
        }
        return chats;
    }

    /** The guest chat's creator is its CREATOR column. */
    public static boolean isGuestChatCreator(CliqUser cliqUser, String chid) {
        String creator = getHistoryValue(cliqUser, chid, "CREATOR");
        // Compares CREATOR with the signed-in user's zuid; a chat with no creator gives false.
        return creator != null && creator.equals(cliqUser.getZuid());
    }

    public static boolean isGuestChatCreatorId(CliqUser cliqUser, String chid, String zuid) {
        // Same check against any given zuid.
        String creator = getHistoryValue(cliqUser, chid, "CREATOR");
        return creator != null && creator.equals(zuid);
    }

    /** The guest of a guest chat: a table of the guestchatmembers columns, or null. */
    public static Hashtable<String, Object> getUserIDforGuestChat(CliqUser cliqUser, String chid) {
        Cursor cursor = null;
        try {
            // The first member whose USERID is not the current user is returned. DNAME, EMAILID
            // and PHOTOID are added only when non-null, since Hashtable rejects nulls, while
            // STATUS is always present.
            cursor = com.zoho.cliq.chatclient.local.queries.GuestChatMemberQueries.INSTANCE.getChatMemberByChId(cliqUser, chid);
            while (cursor.moveToNext()) {
                String userid = cursor.getString(cursor.getColumnIndex("USERID"));
                if (userid != null && !userid.equals(cliqUser.getZuid())) {
                    Hashtable<String, Object> map = new Hashtable<>();
                    map.put("USERID", userid);
                    String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
                    String email = cursor.getString(cursor.getColumnIndex("EMAILID"));
                    String photoid = cursor.getString(cursor.getColumnIndex("PHOTOID"));
                    if (dname != null) {
                        map.put("DNAME", dname);
                    }
                    if (email != null) {
                        map.put("EMAILID", email);
                    }
                    if (photoid != null) {
                        map.put("PHOTOID", photoid);
                    }
                    map.put("STATUS", cursor.getInt(cursor.getColumnIndex("STATUS")));
                    return map;
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    public static int getSuperAdminCountForChannel(CliqUser cliqUser, String chid) {
        // Counts the members whose ROLE is SUPERADMIN; 0 on error.
        return getFirstInt(cliqUser, "select count(*) from zohochannelmembers_v2 where CHID=" + quote(chid) + " and ROLE=" + ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value(), 0);
    }

    public static long getLatestChannelSyncTime(CliqUser cliqUser) {
        try {
            // Reads the stored "channelsynctime" preference; 0 when it was never set.
            return CommonUtil.getMySharedPreference(cliqUser.getZuid()).getLong("channelsynctime", 0L);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return 0L;
    }

    private static long getFirstLong(Cursor cursor) {
        try {
            // Closes the cursor it is given, so callers must not use that cursor again.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0L;
    }

    /** Newest LMTIME among synced available channels, the start of the next page fetch. */
    public static long getLatestAvailableChannel(CliqUser cliqUser) {
        try {
            // The cursor comes from the channel queries object and is closed by getFirstLong.
            return getFirstLong(com.zoho.cliq.chatclient.local.queries.ChannelQueries.INSTANCE.getLatestAvailableChannel(cliqUser));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return 0L;
    }

    /** Oldest LMTIME among synced available channels, the end of the next older page. */
    public static long getLeastAvailableChannel(CliqUser cliqUser) {
        try {
            // Same as getLatestAvailableChannel, for the oldest time.
            return getFirstLong(com.zoho.cliq.chatclient.local.queries.ChannelQueries.INSTANCE.getLeastAvailableChannel(cliqUser));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return 0L;
    }

    /** Start (FTIME) of the synced recent-chats range with the user, 0 when none. */
    public static long getStartTimeForUserID(CliqUser cliqUser, String userid) {
        // min over no rows gives a single NULL row, so getFirstString gives null and getLong's
        // fallback gives 0.
        return ZCUtil.getLong(getFirstString(cliqUser, "select min(FTIME) from recentchatssync where USERID=" + quote(userid)), 0L);
    }

    /** End (TTIME) of the synced recent-chats range with the user, 0 when none. */
    public static long getEndTimeforUserID(CliqUser cliqUser, String userid) {
        // Same as getStartTimeForUserID, using max(TTIME).
        return ZCUtil.getLong(getFirstString(cliqUser, "select max(TTIME) from recentchatssync where USERID=" + quote(userid)), 0L);
    }

    /**
     * Value for the modified-since header of a transcript sync: MSGMODIFIED of the chat for the
     * v2 sync, otherwise the newest LMTIME among its messages. Null when nothing is stored.
     */
    public static String getMSGLastModified(CliqUser cliqUser, String chid, boolean upgrade) {
        String value;
        if (upgrade) {
            // upgrade picks the chat-level MSGMODIFIED column; otherwise max(LMTIME) over the
            // chat's messages is used. Blank values become null.
            value = getHistoryValue(cliqUser, chid, "MSGMODIFIED");
        } else {
            value = getFirstString(cliqUser, "select max(LMTIME) from zohochathistorymessage where CHATID=" + quote(chid));
        }
        return (value == null || value.trim().isEmpty()) ? null : value;
    }

    /** Direct messages are restricted when the org disabled one-to-one chats for this chat type. */
    public static boolean isDMRestricted(CliqUser cliqUser, String ctype) {
        try {
            // Only the plain chat type can be restricted; other types and parse errors give false.
            int type = ZCUtil.getInteger(ctype);
            if (type == BaseChatAPI.handlerType.CHAT.getNumericType()) {
                return !com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt.isDmEnabled(com.zoho.cliq.chatclient.clientmanager.ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    /** Users of the org and contacts can be messaged when one-to-one chats are enabled. */
    public static boolean canChatWithUser(CliqUser cliqUser, String zuid) {
        // Rules in order: no null or own zuid, DMs not restricted, then either a contact or a
        // member of the same org.
        if (zuid == null || CommonUtil.isSameUser(cliqUser, zuid)) {
            return false;
        }
        if (isDMRestricted(cliqUser, String.valueOf(BaseChatAPI.handlerType.CHAT.getNumericType()))) {
            return false;
        }
        String orgId = getOrgIdForSender(cliqUser, zuid);
        return isContact(cliqUser, zuid) || (orgId != null && orgId.equals(cliqUser.getOrgid()));
    }

    /** Members of a group chat whose name or email starts with the search text. */
    public static ArrayList<ChatMember> getChatMembers(CliqUser cliqUser, String search, String chid) {
        ArrayList<ChatMember> members = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select * from zohochatmembers where CHID=" + quote(chid);
            if (search != null && search.trim().length() > 0) {
                // The search matches a name start, a word start inside the name (after a space),
                // or an email start; e.g. "sm" matches "John Smith".
                String key = likeValue(search.trim());
                query += " and (DNAME like '" + key + "%' or DNAME like '% " + key + "%' or EMAIL like '" + key + "%')";
            }
            query += " order by DNAME collate nocase";
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);
            while (cursor != null && cursor.moveToNext()) {
                String zuid = cursor.getString(cursor.getColumnIndex("ZUID"));
                String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
                String email = cursor.getString(cursor.getColumnIndex("EMAIL"));
                // Rows become Contact members in name order, case-insensitive.
                members.add(new com.zoho.cliq.chatclient.models.Contact(zuid, cursor.getString(cursor.getColumnIndex("ZOID")), dname, email, chid));
            }
            // The guest, when the chat has one, is appended last whether or not it matches the
            // search.
            Hashtable<String, Object> guest = getUserIDforGuestChat(cliqUser, chid);
            if (guest != null) {
                members.add(new ChatMember(ChatMember.ChatMemberType.GUEST.ordinal(), ZCUtil.getString(guest.get("USERID")), ZCUtil.getString(guest.get("DNAME")), ZCUtil.getString(guest.get("EMAILID")), chid));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return members;
    }

    public static boolean isRecentSearchAvailable(CliqUser cliqUser) {
        // true when at least one row is stored in the search key table.
        return getFirstInt(cliqUser, "select count(*) from searchkey", 0) > 0;
    }

    /** TAG of the geofence registered under the given request id. */
    public static String getTag(CliqUser cliqUser, String geofenceId) {
        // The id may be either the geofence's CUSTOMTAG or its row _id; the first match wins.
        return getFirstString(cliqUser, "select TAG from geofencing where CUSTOMTAG=" + quote(geofenceId) + " or _id=" + quote(geofenceId) + " limit 1");
    }

    // ---------------------------------------------------------------- message data

    private static Hashtable parseMessage(String msg) {
        // A message payload is a serialized table, so it parses like any other stored table; plain
        // text gives null.
        return parseTable(msg);
    }

    /** Message type of a message payload table: attachment kinds by content type, then location, contact and event. */
    public static ZohoChatContract.MSGTYPE getMsgTypeforData(Hashtable data) {
        if (data == null) {
            return ZohoChatContract.MSGTYPE.MESSAGE;
        }
        String content = ZCUtil.getString(data.get("content"));
        if (content == null) {
            content = ZCUtil.getString(data.get("mimetype"));
        }
        // && binds before ||, so either fName alone, or url together with a content type, marks an
        // attachment. Example: {url=..., content=video/mp4} gives ATTVIDEO, and {fName=a.pdf} with
        // no content gives ATTOTHER.
        if (data.containsKey("fName") || data.containsKey("url") && content != null) {
            if (content != null && content.startsWith("image")) {
                return ZohoChatContract.MSGTYPE.ATTIMAGE;
            } else if (content != null && content.startsWith("video")) {
                return ZohoChatContract.MSGTYPE.ATTVIDEO;
            } else if (content != null && content.startsWith("audio")) {
                return ZohoChatContract.MSGTYPE.ATTAUDIO;
            }
            return ZohoChatContract.MSGTYPE.ATTOTHER;
        }
        // The checks run in order, so an attachment that also carries lat and lng stays an
        // attachment.
        if (data.containsKey("lat") && data.containsKey("lng")) {
            return ZohoChatContract.MSGTYPE.LOCATION;
        }
        if (data.containsKey("extras")) {
            return ZohoChatContract.MSGTYPE.ATTCONTACT;
        }
        if (data.containsKey("allday") || data.containsKey("startdate")) {
            return ZohoChatContract.MSGTYPE.EVENTS;
        }
        return ZohoChatContract.MSGTYPE.MESSAGE;
    }

    /** Gallery file type of a message type (see MediaUtil.FileTypes). */
    public static int getMediaTypeForMsgType(ZohoChatContract.MSGTYPE type) {
        // Non-attachment message types fall through to OTHERS.
        if (type == ZohoChatContract.MSGTYPE.ATTIMAGE) {
            return MediaUtil.FileTypes.IMAGE;
        } else if (type == ZohoChatContract.MSGTYPE.ATTVIDEO) {
            return MediaUtil.FileTypes.VIDEO;
        } else if (type == ZohoChatContract.MSGTYPE.ATTAUDIO) {
            return MediaUtil.FileTypes.AUDIO;
        } else if (type == ZohoChatContract.MSGTYPE.ATTOTHER) {
            return MediaUtil.FileTypes.FILE;
        }
        return MediaUtil.FileTypes.OTHERS;
    }

    /** "type" parameter of the media API for a MediaTypes ordinal; null for all media. */
    public static String getMediaForType(int mediaType) {
        // Compares with MediaTypes ordinals; an ordinal not listed, such as one for all media,
        // gives null.
        if (mediaType == com.zoho.cliq.chatclient.constants.MediaTypes.IMAGES.ordinal()) {
            return "image";
        } else if (mediaType == com.zoho.cliq.chatclient.constants.MediaTypes.VIDEO.ordinal()) {
            return "video";
        } else if (mediaType == com.zoho.cliq.chatclient.constants.MediaTypes.LINKS.ordinal()) {
            return "link";
        } else if (mediaType == com.zoho.cliq.chatclient.constants.MediaTypes.FILES.ordinal()) {
            return "file";
        } else if (mediaType == com.zoho.cliq.chatclient.constants.MediaTypes.AUDIO.ordinal()) {
            return "audio";
        } else if (mediaType == com.zoho.cliq.chatclient.constants.MediaTypes.VOICE_MESSAGE.ordinal()) {
            return "voice";
        }
        return null;
    }

    /**
     * Mime type of an attachment message (its "content" or "mimetype" entry) or, for a plain path
     * or file name, from the extension.
     */
    public static String getMimeType(String msgOrPath) {
        if (msgOrPath == null) {
            return null;
        }
        // Payloads that parse use their content type; otherwise the fName, or for unparsable text
        // the text itself, is treated as a path.
        Hashtable data = parseMessage(msgOrPath);
        if (data != null) {
            String content = ZCUtil.getString(data.get("content"));
            if (content == null) {
                content = ZCUtil.getString(data.get("mimetype"));
            }
            if (content != null) {
                return content;
            }
            msgOrPath = ZCUtil.getString(data.get("fName"), "");
        }
        // getFileExtensionFromUrl returns "" for names with characters it rejects, such as spaces,
        // so the text after the last dot is used instead. Example: "my photo.JPG" gives "JPG",
        // lower-cased to "jpg", which gives image/jpeg.
        String extension = MimeTypeMap.getFileExtensionFromUrl(msgOrPath);
        if ((extension == null || extension.isEmpty()) && msgOrPath.lastIndexOf('.') >= 0) {
            extension = msgOrPath.substring(msgOrPath.lastIndexOf('.') + 1);
        }
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ENGLISH));
    }

    /** "size" of an attachment message. */
    public static Long getFileSize(String msg) {
        Hashtable data = parseMessage(msg);
        // Only a table payload with a "size" entry gives a value; everything else gives null.
        if (data != null && data.get("size") != null) {
            return ZCUtil.getLong(data.get("size"));
        }
        return null;
    }

    /** Display name of a content uri from the provider, else its last path segment. */
    public static String getFileName(Uri uri) {
        if (uri == null) {
            return null;
        }
        String result = null;
        // Only content uris are queried for DISPLAY_NAME. File uris, and content uris whose
        // provider has no such column, use the last path segment.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = CliqSdk.getAppContext().getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index >= 0) {
                        result = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            } finally {
                close(cursor);
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    private static String getMessageText(CliqUser cliqUser, String chid, String msguid) {
        // Matches on both chat id and msguid; null when the message is not stored.
        return getFirstString(cliqUser, "select MESSAGE from zohochathistorymessage where CHATID=" + quote(chid) + " and MSGUID=" + quote(msguid));
    }

    /** File name of the attachment message with the msguid. */
    public static String getFileName(CliqUser cliqUser, String chid, String msguid) {
        // The fName entry of the stored payload; null for text messages.
        Hashtable data = parseMessage(getMessageText(cliqUser, chid, msguid));
        return data == null ? null : ZCUtil.getString(data.get("fName"));
    }

    /** Downloaded file of the attachment message with the msguid; null when not downloaded. */
    public static File getFile(CliqUser cliqUser, String chid, String msguid) {
        String msg = getMessageText(cliqUser, chid, msguid);
        // A missing TYPE falls back to ATTOTHER so that isFileExists still looks for the file.
        int type = getFirstInt(cliqUser, "select TYPE from zohochathistorymessage where CHATID=" + quote(chid) + " and MSGUID=" + quote(msguid), ZohoChatContract.MSGTYPE.ATTOTHER.ordinal());
        return isFileExists(cliqUser, chid, msg, type);
    }

    /** The local copy of an attachment message when it exists and is not empty; null otherwise. */
    public static File isFileExists(CliqUser cliqUser, String chid, String msg, int type) {
        try {
            // Returns the File or null, not a boolean. Non-attachment types return before any
            // parsing.
            if (!ZohoChatContract.isAttachment(type)) {
                return null;
            }
            Hashtable data = parseMessage(msg);
            if (data == null) {
                return null;
            }
            String url = ZCUtil.getString(data.get("url"));
            String fileName = ZCUtil.getString(data.get("fName"));
            if (url == null || fileName == null) {
                return null;
            }
            // The path is resolved by the file cache from chat id, url and file name; a
            // zero-length file counts as missing.
            File file = com.zoho.cliq.chatclient.utils.ImageUtils.INSTANCE.fileCache.getChatFile(cliqUser, chid, url, fileName);
            if (file != null && file.exists() && file.length() > 0) {
                return file;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /** Gallery row for one item of the media API. */
    public static MediaGalleryData parseAndUpdateMedia(CliqUser cliqUser, Hashtable item, String chatId) {
        try {
            // Items may nest sender and file details; when a nested table is absent, an empty
            // table or the item itself is read instead.
            Hashtable sender = item.get("sender") instanceof Hashtable ? (Hashtable) item.get("sender") : new Hashtable();
            Hashtable content = item.get("content") instanceof Hashtable ? (Hashtable) item.get("content") : item;
            // msguid prefers "id", then "msguid"; without either no row is made.
            String msguid = ZCUtil.getString(item.get("id"), ZCUtil.getString(item.get("msguid")));
            long time = ZCUtil.getLong(item.get("time"));
            String senderId = ZCUtil.getString(sender.get("id"), ZCUtil.getString(item.get("sender_id"), ""));
            String senderName = ZCUtil.getString(sender.get("name"), ZCUtil.getString(item.get("dname"), ""));
            String type = ZCUtil.getString(item.get("type"), "");
            // The gallery keeps the item's media category (MediaTypes), as the media API names it in "type".
            int messageType = com.zoho.cliq.chatclient.constants.MediaTypes.FILES.ordinal();
            // Keeps the last category whose API name equals "type", ignoring case; with no match
            // it stays FILES. Example: "voice" gives VOICE_MESSAGE's ordinal.
            for (com.zoho.cliq.chatclient.constants.MediaTypes category : com.zoho.cliq.chatclient.constants.MediaTypes.values()) {
                if (type.equalsIgnoreCase(getMediaForType(category.ordinal()))) {
                    messageType = category.ordinal();
                }
            }
            String fileName = ZCUtil.getString(content.get("fName"), ZCUtil.getString(content.get("name"), ZCUtil.getString(item.get("text"), "")));
            Long size = content.get("size") != null ? ZCUtil.getLong(content.get("size")) : null;
            String contentType = ZCUtil.getString(content.get("content"), ZCUtil.getString(content.get("mimetype")));
            String attachmentId = ZCUtil.getString(content.get("id"), ZCUtil.getString(content.get("url")));
            // null when the item has no thumbnail key, otherwise 1 or 0.
            Integer thumbnail = content.containsKey("thumbnail") ? (ZCUtil.getBoolean(content.get("thumbnail")) ? 1 : 0) : null;
            Object meta = item.get("meta");
            if (msguid == null) {
                return null;
            }
            // Sync 0: a row of the server's page (the stored rows of its window are flagged 1 and dropped).
            return new MediaGalleryData(chatId, msguid, senderName, senderId, messageType, time, attachmentId, thumbnail, fileName, size, meta == null ? null : HttpDataWraper.getString(meta), contentType, 0, ZCUtil.getString(item.get("access")));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    // ---------------------------------------------------------------- message actions and permissions

    private static String getMessageColumn(CliqUser cliqUser, String pkid, String column) {
        // The column is spliced in as written and the row id is quoted.
        return getFirstString(cliqUser, "select " + column + " from zohochathistorymessage where _id=" + quote(pkid));
    }

    /** A sent message can be edited by its sender while the edit window is open. */
    public static boolean canAllowEdit(CliqUser cliqUser, String pkid) {
        try {
            // Three separate single-column reads. Editing needs the sender to be the user, status
            // DELIVERED, and a text or attachment type.
            String zuid = getMessageColumn(cliqUser, pkid, "ZUID");
            int status = ZCUtil.getInteger(getMessageColumn(cliqUser, pkid, "STATUS"));
            int type = ZCUtil.getInteger(getMessageColumn(cliqUser, pkid, "TYPE"));
            return zuid != null && CommonUtil.isSameUser(cliqUser, zuid) && status == ZohoChatContract.MSGSTATUS.DELIVERED.value() && (type == ZohoChatContract.MSGTYPE.MESSAGE.ordinal() || ZohoChatContract.isAttachment(type));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    /** Own delivered messages can be deleted; channel admins may delete any. */
    public static boolean canAllowDelete(CliqUser cliqUser, String pkid) {
        try {
            String zuid = getMessageColumn(cliqUser, pkid, "ZUID");
            // Own messages may be deleted whatever their status.
            if (zuid != null && CommonUtil.isSameUser(cliqUser, zuid)) {
                return true;
            }
            String chid = getMessageColumn(cliqUser, pkid, "CHATID");
            if (chid != null && isChatChannel(cliqUser, chid)) {
                // In a channel, a missing member row reads as MEMBER, which is not among the
                // allowed roles.
                int role = getFirstInt(cliqUser, "select ROLE from zohochannelmembers_v2 where CHID=" + quote(chid) + " and ZUID=" + quote(cliqUser.getZuid()), ZohoChatContract.CHANNELMEMBERROLE.MEMBER.value());
                return role == ZohoChatContract.CHANNELMEMBERROLE.SUPERADMIN.value() || role == ZohoChatContract.CHANNELMEMBERROLE.ADMIN.value() || role == ZohoChatContract.CHANNELMEMBERROLE.MODERATOR.value();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return false;
    }

    /** Mark-as-read is offered while the chat has unread messages. */
    public static boolean canAllowMarkAsRead(CliqUser cliqUser, String chid) {
        // UNREAD above 0 offers the action; a missing row gives 0 and so false.
        return getFirstInt(cliqUser, "select UNREAD from zohochathistory where CHATID=" + quote(chid), 0) > 0;
    }

    /** Translation is offered for a message that is not already shown translated. */
    public static boolean canAllowTranslate(CliqUser cliqUser, String translatedMsg) {
        // No stored translation always allows it; an existing translation allows it only when
        // translation is enabled in the client sync config.
        return translatedMsg == null || translatedMsg.trim().isEmpty() || com.zoho.cliq.chatclient.clientmanager.ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isMessageTranslationEnabled();
    }

    /** A permalink exists for delivered messages of chats other than private ones. */
    public static boolean canAddMessagePermalink(Chat chat, String msgid) {
        // Only the chat object and the ids are checked: the chat must be neither private nor a
        // guest chat.
        return chat != null && msgid != null && !chat.isPrivate() && !chat.isGuestChat();
    }

    public static boolean isCopyAllowed(CliqUser cliqUser) {
        try {
            // Copy is allowed unless the restriction key is set; a failed check also allows it.
            return !com.zoho.cliq.chatclient.utils.RestrictionsUtils.isActionRestricted(cliqUser, CliqSdk.getAppContext().getString(R.string.restrict_copy_key));
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return true;
    }

    /** Read receipts are on unless the user turned them off ("us_read_rcpt" 0). */
    public static boolean isCustomReadReceiptEnabled(CliqUser cliqUser) {
        // Only an exact "0" disables receipts; null or any other value keeps them on.
        return !"0".equals(com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtils.getCustomRRValue(cliqUser));
    }

    /** GIF links get a preview when link previews are allowed for the GIF domain. */
    public static boolean isGifLinkPreviewEnabled(CliqUser cliqUser) {
        // Delegates to the link preview preference for the GIF domain.
        return com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtils.isLinkPreviewEnabled(cliqUser, "giphy.com");
    }

    /** Reminders can be set on text and attachment messages that are not bot cards. */
    public static boolean isSetReminderAllowed(CliqUser cliqUser, int msgtype, String meta) {
        // Text, attachment and location types pass; any other type gives false before the meta is
        // read.
        if (msgtype != ZohoChatContract.MSGTYPE.MESSAGE.ordinal() && !ZohoChatContract.isAttachment(msgtype) && msgtype != ZohoChatContract.MSGTYPE.LOCATION.ordinal()) {
            return false;
        }
        Object metaObj = meta == null ? null : HttpDataWraper.getObject(meta);
        // Meta that does not parse to a table allows the action; a table with a "card" key blocks
        // it.
        return !(metaObj instanceof Hashtable) || !((Hashtable) metaObj).containsKey("card");
    }

    private static ArrayList<MessageActionConstants> getMessageActions(CliqUser cliqUser) {
        ArrayList<MessageActionConstants> actions = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Ascending by name, as the query orders them; a null HINT becomes "".
            cursor = MessageActionQueries.INSTANCE.getMsgActionASCByName(cliqUser);
            while (cursor != null && cursor.moveToNext()) {
                actions.add(new MessageActionConstants(cursor.getString(cursor.getColumnIndex("ID")), cursor.getString(cursor.getColumnIndex("NAME")), ZCUtil.getString(cursor.getString(cursor.getColumnIndex("HINT")), ""), cursor.getString(cursor.getColumnIndex("EXTENSION"))));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return actions;
    }

    /** Custom message actions apply to text and attachment messages that are not bot cards. */
    public static boolean canShowMessageAction(CliqUser cliqUser, int type, String meta) {
        // Type and meta are checked first, so the action table is read only for eligible messages.
        if (!isSetReminderAllowed(cliqUser, type, meta)) {
            return false;
        }
        return !getMessageActions(cliqUser).isEmpty();
    }

    public static ArrayList<MessageActionConstants> getMessageActionObj(CliqUser cliqUser, int type, String meta) {
        // Ineligible messages get an empty list rather than null.
        if (!isSetReminderAllowed(cliqUser, type, meta)) {
            return new ArrayList<>();
        }
        return getMessageActions(cliqUser);
    }

    /** Replaces the stored message actions with the given list. */
    public static void insertOrUpdateMsgActions(CliqUser cliqUser, ArrayList actions) {
        try {
            // All stored actions are deleted before the loop, so an exception midway leaves only
            // the actions written so far.
            MessageActionQueries.INSTANCE.deleteMsgActions(cliqUser);
            for (Object item : actions) {
                if (!(item instanceof Hashtable)) {
                    continue;
                }
                Hashtable action = (Hashtable) item;
                // A missing creator reads as an empty table, giving null creator id and name.
                // Nested lists and tables are serialized to text.
                Hashtable creator = action.get("creator") instanceof Hashtable ? (Hashtable) action.get("creator") : new Hashtable();
                Object appDetails = action.get("app_details");
                CursorUtility.INSTANCE.insertOrUpdateMessageAction(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZCUtil.getString(action.get("id")), ZCUtil.getString(action.get("name")), ZCUtil.getString(creator.get("id")), ZCUtil.getString(creator.get("name")), action.get("teams") == null ? null : HttpDataWraper.getString(action.get("teams")), ZCUtil.getString(action.get("type")), ZCUtil.getString(action.get("hint")), action.get("allowed_user_type") == null ? null : HttpDataWraper.getString(action.get("allowed_user_type")), ZCUtil.getString(action.get("app_id")), ZCUtil.getString(action.get("level")), ZCUtil.getInteger(action.get("permission")), appDetails == null ? null : HttpDataWraper.getString(appDetails));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void deleteMsgAction(CliqUser cliqUser, String id) {
        // Deletes one action by id; errors are logged.
        try {
            MessageActionQueries.INSTANCE.deleteMsgActionById(cliqUser, id);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- stars and versions

    public static int getStarType(CliqUser cliqUser, String pkid) {
        Cursor cursor = null;
        try {
            // 0, meaning no star, when the row is missing or on error.
            cursor = ChatHistoryMessageQueries.INSTANCE.getStarTypeByPkId(cliqUser, pkid);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    public static boolean isMessageStared(CliqUser cliqUser, String pkid) {
        // Any positive star type counts as starred.
        return getStarType(cliqUser, pkid) > 0;
    }

    /** Star of the mentioned message with the server time, from the stored message. */
    public static Integer getMentionedStarType(CliqUser cliqUser, String servertime) {
        Cursor cursor = null;
        try {
            cursor = ChatHistoryMessageQueries.INSTANCE.getStarByTime(cliqUser, servertime);
            // Unlike getStarType, a missing row or a NULL star gives null, so callers can tell
            // "not stored" from 0.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return null;
    }

    /** Stores the star on the message and on the star row of the same time (mention rows have no star column). */
    public static void updateStarInMessage(CliqUser cliqUser, String chid, String time, int startype) {
        try {
            ContentValues values = new ContentValues();
            // The same ContentValues is used for both tables. A positive star updates the star
            // row, and 0 deletes it.
            values.put("STAR", startype);
            ChatHistoryMessageQueries.INSTANCE.updateMessageByChIdAndTime(cliqUser, values, chid, time);
            if (startype > 0) {
                com.zoho.cliq.chatclient.local.queries.StarsQueries.INSTANCE.updateStarByChIdAndTime(cliqUser, values, chid, time);
            } else {
                com.zoho.cliq.chatclient.local.queries.StarsQueries.INSTANCE.deleteStarByChIdAndTime(cliqUser, chid, time);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** An edit history exists once the message has a stored version. */
    public static boolean isEditVersionExist(CliqUser cliqUser, String pkid) {
        // Both ids come from the message row, and either being missing gives false.
        String msguid = getMessageColumn(cliqUser, pkid, "MSGUID");
        String chid = getMessageColumn(cliqUser, pkid, "CHATID");
        if (msguid == null || chid == null) {
            return false;
        }
        return getFirstInt(cliqUser, "select count(*) from messageversion where CHID=" + quote(chid) + " and MSGUID=" + quote(msguid), 0) > 0;
    }

    /** Time of the latest edit of the message, formatted for the edit history screen. */
    public static String getLatestEditedTime(CliqUser cliqUser, String chid, String msguid) {
        // max over no versions gives null, then 0, then "". The time is formatted in the device
        // zone and locale, e.g. "05 Mar 2024, 09:15 AM".
        String time = getFirstString(cliqUser, "select max(TIME) from messageversion where CHID=" + quote(chid) + " and MSGUID=" + quote(msguid));
        long millis = ZCUtil.getLong(time, 0L);
        if (millis <= 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        return format.format(new Date(millis));
    }

    // ---------------------------------------------------------------- sending

    /** Keys chid of chats with a message being sent, so a resend does not start twice. */
    private static final Hashtable<String, Long> sendingKeys = new Hashtable<>();

    /**
     * Removing the key lets sendUnsentMessages resend this chat's failed messages again.
     */
    public static void removeSendingKey(CliqUser cliqUser, String chid) {
        if (chid != null) {
            sendingKeys.remove(chid);
        }
    }

    /** Number of failed messages of the chat. */
    public static int checkResendMessageCount(CliqUser cliqUser, String chid) {
        Cursor cursor = null;
        try {
            // Column 0 of the first row; 0 on no row or error.
            cursor = ChatHistoryMessageQueries.INSTANCE.getResendMessageCount(cliqUser, chid);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return 0;
    }

    /** True when a failed text message has not been shown to the user yet. */
    public static boolean isFailureExistToIndicate(CliqUser cliqUser) {
        Cursor cursor = null;
        try {
            // Only the count query's first value above 0 counts.
            cursor = ChatHistoryMessageQueries.INSTANCE.getFailureMessageCount(cliqUser);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0) > 0;
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return false;
    }

    private static int getMessageStatus(CliqUser cliqUser, String pkid) {
        Cursor cursor = null;
        try {
            // -1 on no row matches no MSGSTATUS value, so both checks below give false.
            cursor = ChatHistoryMessageQueries.INSTANCE.getIsMessageDelivered(cliqUser, pkid);
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return -1;
    }

    public static boolean isMessageDelivered(CliqUser cliqUser, String pkid) {
        return getMessageStatus(cliqUser, pkid) == ZohoChatContract.MSGSTATUS.DELIVERED.value();
    }

    public static boolean isMessageSent(CliqUser cliqUser, String pkid) {
        // SENT and DELIVERED both count as sent.
        int status = getMessageStatus(cliqUser, pkid);
        return status == ZohoChatContract.MSGSTATUS.SENT.value() || status == ZohoChatContract.MSGSTATUS.DELIVERED.value();
    }

    public static void makeMsgAsFailure(CliqUser cliqUser, String chid, String msgid) {
        // Notifies the window and stores no error data.
        makeMsgAsFailure(cliqUser, chid, msgid, true, null);
    }

    /**
     * Marks the not yet delivered message with the local id as failed, keeps the error in its
     * meta and refreshes the chat window.
     */
    public static void makeMsgAsFailure(CliqUser cliqUser, String chid, String msgid, boolean notify, Object errorData) {
        try {
            ContentValues values = new ContentValues();
            // The row is found by its local MSGID, and FAILSHOWN is reset to 0.
            values.put("STATUS", ZohoChatContract.MSGSTATUS.FAILURE.value());
            values.put("FAILSHOWN", 0);
            ChatHistoryMessageQueries.INSTANCE.makeMsgAsFailure(cliqUser, values, msgid);
            // Error data is merged into the message META under "failure"; a meta that does not
            // parse is replaced by a new table.
            if (errorData != null) {
                String meta = getFirstString(cliqUser, "select META from zohochathistorymessage where MSGID=" + quote(msgid));
                Hashtable metaTable = parseTable(meta);
                if (metaTable == null) {
                    metaTable = new Hashtable();
                }
                metaTable.put("failure", errorData);
                ContentValues metaValues = new ContentValues();
                metaValues.put("META", HttpDataWraper.getString(metaTable));
                ChatHistoryMessageQueries.INSTANCE.updateMessageByMsgId(cliqUser, metaValues, msgid);
            }
            // The chat's sending key is released so later resend sweeps include this chat again.
            removeSendingKey(cliqUser, chid);
            if (notify) {
                Bundle extras = new Bundle();
                extras.putString("message", "failure");
                extras.putString("chid", chid);
                extras.putString("msgid", msgid);
                sendBroadcast("chatmessage", extras);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void sendMessage(CliqUser cliqUser, int msgtype, String chid, String msgid, Object msgobj, long commandid, String commandname) {
        // Defaults: not a resend, and the chat is marked read.
        sendMessage(cliqUser, msgtype, chid, msgid, msgobj, commandid, commandname, false, true);
    }

    /**
     * Posts a message to the chat. msgobj is the request table (or the text alone). A resend
     * first puts the stored message back to SENDING; makeRead also marks the chat read.
     */
    public static void sendMessage(CliqUser cliqUser, int msgtype, String chid, String msgid, Object msgobj, long commandid, String commandname, boolean isResend, boolean makeRead) {
        try {
            Hashtable<String, Object> params = new Hashtable<>();
            // Entries with a null key or value are skipped; CharSequence values become plain
            // String, so span objects are not sent.
            if (msgobj instanceof Hashtable) {
                Hashtable table = (Hashtable) msgobj;
                for (Object key : table.keySet()) {
                    Object value = table.get(key);
                    if (key != null && value != null) {
                        params.put(String.valueOf(key), value instanceof String ? value : (value instanceof CharSequence ? value.toString() : value));
                    }
                }
            } else if (msgobj != null) {
                // A non-table object is sent as its text under "msg".
                params.put("msg", msgobj.toString());
            }
            params.put("chid", chid);
            if (msgid != null) {
                params.put("msgid", msgid);
            }
            // "mtype" is sent only for non-text types.
            if (msgtype != ZohoChatContract.MSGTYPE.MESSAGE.ordinal()) {
                params.put("mtype", String.valueOf(msgtype));
            }
            if (makeRead) {
                params.put("makeread", "true");
            }
            // A resend moves the stored row back to SENDING before the request is queued.
            if (isResend && msgid != null) {
                ContentValues values = new ContentValues();
                values.put("STATUS", ZohoChatContract.MSGSTATUS.SENDING.value());
                ChatHistoryMessageQueries.INSTANCE.updateMessageByMsgId(cliqUser, values, msgid);
            }
            // Marks the chat as busy from now; sendUnsentMessages skips chats held here until
            // removeSendingKey or resetUnsent.
            sendingKeys.put(chid, System.currentTimeMillis());
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/message"), chid), params);
            request.setMethod("POST");
            request.setHandler(new com.zoho.cliq.chatclient.chats.handlers.SendChatMessageHandler(cliqUser, msgid, chid, commandid, commandname));
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            // When building or queuing the request throws, a message with a local id is marked
            // failed at once and the window is told.
            if (msgid != null) {
                makeMsgAsFailure(cliqUser, chid, msgid, true, null);
            }
        }
    }

    private static void resendStoredMessage(CliqUser cliqUser, Cursor cursor) {
        String chid = cursor.getString(cursor.getColumnIndex("CHATID"));
        String msgid = cursor.getString(cursor.getColumnIndex("MSGID"));
        String message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
        int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
        // Only text messages with a stored body are resent; other types are skipped.
        if (type != ZohoChatContract.MSGTYPE.MESSAGE.ordinal() || message == null) {
            return;
        }
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("msg", message);
        params.put("sid", ZCUtil.getSID(cliqUser));
        // Resends with isResend true, so the row is set to SENDING, and makeRead false, so
        // resending does not mark the chat read.
        sendMessage(cliqUser, type, chid, msgid, params, 0L, null, true, false);
    }

    /** Resends every failed text message of the chat, oldest first. */
    public static void resendAllMessages(CliqUser cliqUser, String chid) {
        Cursor cursor = null;
        try {
            // Unlike sendUnsentMessages, this does not check sendingKeys.
            cursor = ChatHistoryMessageQueries.INSTANCE.getFailedMessageByChId(cliqUser, chid);
            while (cursor.moveToNext()) {
                resendStoredMessage(cliqUser, cursor);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /** Resends the failed text messages of all chats, e.g. once the network is back. */
    public static void sendUnsentMessages(CliqUser cliqUser) {
        Cursor cursor = null;
        try {
            cursor = ChatHistoryMessageQueries.INSTANCE.getUnSendMessages(cliqUser);
            // A snapshot of the busy chats is taken before the loop. Chats started during the loop
            // are not in it, so all of one chat's failed messages are resent in this pass.
            Hashtable<String, Long> busy = (Hashtable<String, Long>) sendingKeys.clone();
            while (cursor.moveToNext()) {
                String chid = cursor.getString(cursor.getColumnIndex("CHATID"));
                if (!busy.containsKey(chid)) {
                    resendStoredMessage(cliqUser, cursor);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /** Messages left in SENDING (for instance after the app was killed) become failed. */
    public static void resetUnsent(CliqUser cliqUser) {
        try {
            ContentValues values = new ContentValues();
            values.put("STATUS", ZohoChatContract.MSGSTATUS.FAILURE.value());
            // Both SENDING and NOTSENT rows become FAILURE, and every sending key is dropped.
            CursorUtility.INSTANCE.update(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, values, "STATUS=? or STATUS=?", new String[]{String.valueOf(ZohoChatContract.MSGSTATUS.SENDING.value()), String.valueOf(ZohoChatContract.MSGSTATUS.NOTSENT.value())});
            sendingKeys.clear();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Shares a GIF by its original and thumbnail urls, in a thread when threadMsgId is set. */
    public static void shareGif(CliqUser cliqUser, String chid, String origurl, String thumburl, String threadMsgId) {
        try {
            Hashtable<String, Object> params = new Hashtable<>();
            // No handler is set, so no local row is updated from this request's response.
            params.put("url", origurl);
            if (thumburl != null) {
                params.put("thumburl", thumburl);
            }
            if (threadMsgId != null) {
                params.put("thread_message_id", threadMsgId);
            }
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/sharegif"), chid), params);
            request.setMethod("POST");
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Resends a failed GIF message: the stored row goes back to SENDING and the GIF is shared again. */
    public static void resendshareGif(CliqUser cliqUser, String chid, String msg, String thumburl, String msgid) {
        try {
            ContentValues values = new ContentValues();
            // The row goes back to SENDING before the request. A build failure marks it failed
            // again, through the catch below.
            values.put("STATUS", ZohoChatContract.MSGSTATUS.SENDING.value());
            ChatHistoryMessageQueries.INSTANCE.updateMessageByMsgId(cliqUser, values, msgid);
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("url", msg);
            if (thumburl != null) {
                params.put("thumburl", thumburl);
            }
            params.put("msgid", msgid);
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/sharegif"), chid), params);
            request.setMethod("POST");
            request.setHandler(new com.zoho.cliq.chatclient.chats.handlers.SendChatMessageHandler(cliqUser, msgid, chid, 0L, null));
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            makeMsgAsFailure(cliqUser, chid, msgid, true, null);
        }
    }

    /** Adds the reply keys of a reply or a private reply to the message meta. */
    public static void constructReplyObject(CliqUser cliqUser, Hashtable meta, String chid, String repliedmsgid, ReplyPrivateObject replyPrivateObject) {
        try {
            // A private reply takes precedence and records the source chat and message; a plain
            // reply stores the replied msguid with this chat. meta must be a mutable table.
            if (replyPrivateObject != null) {
                meta.put("reply_from", replyPrivateObject.getChid());
                meta.put("reply_to", replyPrivateObject.getMsguid());
            } else if (repliedmsgid != null) {
                meta.put("repliedmsguid", repliedmsgid);
                meta.put("reply_from", chid);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- local message changes

    /** Deletes the failed local message at msgtime, with its file, and refreshes the chat window. */
    public static void deleteLocalMessage(CliqUser cliqUser, Activity activity, String chid, String msgtime, String msgid) {
        try {
            // The row is found by msgid when one is given, else by chat and server time. The
            // activity is not needed for the deletion itself.
            if (msgid != null) {
                ChatHistoryMessageQueries.INSTANCE.deleteMessageByChIdAndMsgId(cliqUser, chid, msgid);
            } else {
                ChatHistoryMessageQueries.INSTANCE.deleteMessageByChIdAndSTime(cliqUser, chid, msgtime);
            }
            Bundle extras = new Bundle();
            extras.putString("message", "refresh");
            extras.putString("chid", chid);
            sendBroadcast("chatmessage", extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Deletes every failed local message of the chat. */
    public static void deleteAllLocalMessages(CliqUser cliqUser, String chid) {
        try {
            // Deletes only FAILURE rows, then rebuilds the chat's last-message info and notifies
            // the list.
            CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, "CHATID=? and STATUS=?", new String[]{chid, String.valueOf(ZohoChatContract.MSGSTATUS.FAILURE.value())});
            changeLastMessageInfo(cliqUser, chid, true);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Last-message summary stored in LMSGINFO: sender, name, text, time, type, meta and msguid
     * serialized together. A null msg is stored as "".
     */
    public static String getLastMessageInfo(String sender, String dname, String msg, String time, int msgtype, Object meta, String lastmsgid, String msguid) {
        // Hashtable cannot hold nulls, so each optional key is left out instead. msg and mtype are
        // always present. Example: ("1","Ann","hi","1700",0,null,null,"u1") gives {sender=1,
        // dname=Ann, msg=hi, time=1700, mtype=0, msguid=u1}.
        Hashtable<String, Object> info = new Hashtable<>();
        if (sender != null) {
            info.put("sender", sender);
        }
        if (dname != null) {
            info.put("dname", dname);
        }
        info.put("msg", msg == null ? "" : msg);
        if (time != null) {
            info.put("time", time);
        }
        info.put("mtype", String.valueOf(msgtype));
        if (meta != null) {
            info.put("meta", meta);
        }
        if (lastmsgid != null) {
            info.put("msgid", lastmsgid);
        }
        if (msguid != null) {
            info.put("msguid", msguid);
        }
        return HttpDataWraper.getString(info);
    }

    /**
     * Rebuilds LMSGINFO from the newest visible stored message, after messages were removed
     * locally. notify sends a chat list refresh.
     */
    public static void changeLastMessageInfo(CliqUser cliqUser, String chid, boolean notify) {
        Cursor cursor = null;
        try {
            cursor = ChatHistoryMessageQueries.INSTANCE.getPreviousMessageInfo(cliqUser, chid);
            ContentValues values = new ContentValues();
            if (cursor != null && cursor.moveToFirst()) {
                String zuid = cursor.getString(cursor.getColumnIndex("ZUID"));
                String dname = cursor.getString(cursor.getColumnIndex("DNAME"));
                String message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
                String stime = cursor.getString(cursor.getColumnIndex("STIME"));
                int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
                String meta = cursor.getString(cursor.getColumnIndex("META"));
                String msguid = cursor.getString(cursor.getColumnIndex("MSGUID"));
                // Meta is parsed back to an object so that it nests in LMSGINFO rather than as
                // escaped text.
                values.put("LMSGINFO", getLastMessageInfo(zuid, dname, message, stime, type, meta == null ? null : HttpDataWraper.getObject(meta), null, msguid));
                values.put("LMTIME", ZCUtil.getLong(stime));
            } else {
                // With no message left, LMSGINFO becomes "" and LMTIME keeps its old value.
                values.put("LMSGINFO", "");
            }
            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
            if (notify) {
                Bundle extras = new Bundle();
                extras.putString("message", "popup");
                // The "popup" broadcast with index "0" is the same chat-list refresh used by
                // markAsUnRead and performChatAction.
                extras.putString("index", "0");
                sendBroadcast("popup", extras);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /**
     * Stores a pushed message in the chat (history true keeps it in the transcript; false keeps
     * only the last-message info) and updates the chat's last message.
     */
    public static void updateMessage(CliqUser cliqUser, String mtype, int rowid, String chid, String sender, String dname, Object msg, String msgid, String msguid, String time, String meta, boolean isnew, String translation, int history) {
        try {
            ZohoChatContract.MSGTYPE type = ZohoChatContract.MSGTYPE.MESSAGE;
            String message;
            // A table message is typed by getMsgTypeforData and stored serialized; anything else
            // is stored as text, and null as "".
            if (msg instanceof Hashtable) {
                type = getMsgTypeforData((Hashtable) msg);
                message = HttpDataWraper.getString(msg);
            } else {
                message = msg == null ? "" : msg.toString();
            }
            Object metaObject = meta == null ? null : HttpDataWraper.getObject(meta);
            // The server's copy of a message sent from here takes the place of its row, found by its
            // msgid wherever the row is kept (a reply that started a thread moves to the thread).
            ContentValues sent = new ContentValues();
            sent.put("CHATID", chid);
            sent.put("MSGUID", msguid);
            sent.put("STIME", time);
            sent.put("STATUS", ZohoChatContract.MSGSTATUS.DELIVERED.value());
            // Only for history 1 and an own message with a msgid: the local row is found by MSGID
            // and ZUID in any chat and takes the server's chat, msguid, time and DELIVERED status.
            boolean matched = history == 1 && msgid != null && cliqUser.getZuid().equals(sender)
                    && CursorUtility.INSTANCE.update(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, sent, "MSGID=? AND ZUID=?", new String[]{msgid, sender}) > 0;
            // A matched row skips the insert, so the own message is not stored twice.
            if (history == 1 && !matched) {
                CursorUtility.INSTANCE.insertHistoryChatMessage(cliqUser, translation, CliqSdk.getAppContext().getContentResolver(), 0, sender, chid, dname, msgid, msguid, rowid, message, type, 0, time, ZohoChatContract.MSGSTATUS.DELIVERED, metaObject, 0, 0, isnew, false);
            }
            // LMSGINFO, LMTIME and LSENDER are updated even when history is 0.
            ContentValues values = new ContentValues();
            values.put("LMSGINFO", getLastMessageInfo(sender, dname, message, time, type.ordinal(), metaObject, msgid, msguid));
            values.put("LMTIME", ZCUtil.getLong(time));
            values.put("LSENDER", sender);
            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Moves the end of the synced chunk that ended at lastsynctime to the new message time. */
    public static void updateMessageSync(CliqUser cliqUser, String chid, String lastsynctime, String time) {
        try {
            ContentValues values = new ContentValues();
            // Only the sync chunk whose ENDTIME equals lastsynctime exactly is extended; the
            // history SYNC column is set either way.
            values.put("ENDTIME", ZCUtil.getLong(time));
            CursorUtility.INSTANCE.update(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.MessageSync.CONTENT_URI, values, "CHID=? and ENDTIME=?", new String[]{chid, lastsynctime});
            ContentValues history = new ContentValues();
            history.put("SYNC", ZCUtil.getLong(time));
            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, history, chid);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Marks the messages of the chat before lreadtime as read, then (notify) tells the window. */
    public static void updateReadMessages(CliqUser cliqUser, String chid, String lreadtime, String lmsgid, boolean notify, boolean updateHistory) {
        try {
            ContentValues values = new ContentValues();
            // The read update and the LRMSGUID update are separate writes; LRMSGUID is written
            // only when updateHistory is set and an id is given.
            values.put("IS_READ", 1);
            ChatHistoryMessageQueries.INSTANCE.updateReadMessage(cliqUser, values, chid, lreadtime);
            if (updateHistory && lmsgid != null) {
                ContentValues history = new ContentValues();
                history.put("LRMSGUID", lmsgid);
                ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, history, chid);
            }
            if (notify) {
                Bundle extras = new Bundle();
                extras.putString("message", "readreceipt");
                extras.putString("chid", chid);
                sendBroadcast("chatmessage", extras);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Clears the offline time kept for unread counting; a given time is stored instead. */
    public static void updateOfflineTime(CliqUser cliqUser, String chid, Long time) {
        try {
            ContentValues values = new ContentValues();
            // A null time stores 0, which clears it.
            values.put("OFFLINETIME", time == null ? 0L : time);
            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private static void resetUnread(CliqUser cliqUser, String chid) {
        ContentValues values = new ContentValues();
        values.put("UNREAD", 0);
        // UNREADTIME is cleared to "" rather than 0, which getUnreadTimeforChat reads as 0.
        values.put("UNREADTIME", "");
        values.put("OFFLINETIME", 0L);
        ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
    }

    /** Tells the server the chat was read; the local counts are reset by MakeReadHandler. */
    public static void makeRead(CliqUser cliqUser, String chid) {
        try {
            Hashtable<String, Object> params = new Hashtable<>();
            // Sent as PUT; the local reset is not done here.
            params.put("chid", chid);
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/markasread"), chid), params);
            request.setMethod("PUT");
            request.setHandler(new ChatHandlers.MakeReadHandler(cliqUser, chid));
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Marks the chat seen on the server; the local unread state is also reset unless keepUnread. */
    public static void markSeen(CliqUser cliqUser, String chid, boolean keepUnread) {
        try {
            if (!keepUnread) {
                // Thread chats clear their own unread state through ThreadUtil; other chats reset
                // their history row.
                if (ThreadUtil.INSTANCE.isThreadChat(cliqUser, chid)) {
                    ThreadUtil.INSTANCE.clearUnreadCountAndOfflineTime(cliqUser, chid);
                } else {
                    resetUnread(cliqUser, chid);
                }
            }
            // The newest delivered message's msguid is sent when one exists; otherwise the request
            // carries only the chat id.
            String lastMsgUid = getFirstString(cliqUser, "select MSGUID from zohochathistorymessage where CHATID=" + quote(chid) + " and STATUS=" + ZohoChatContract.MSGSTATUS.DELIVERED.value() + " order by STIME desc limit 1");
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("chid", chid);
            if (lastMsgUid != null) {
                params.put("msguid", lastMsgUid);
            }
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/seen"), chid), params);
            request.setMethod("PUT");
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Marks the chat unread from the given message time (the newest message when null) and tells
     * the server.
     */
    public static void markAsUnRead(CliqUser cliqUser, String chid, String msgtime, String msguid) {
        try {
            String time = msgtime;
            String uid = msguid;
            // Without a time, the newest visible message supplies both the time and the msguid.
            if (time == null) {
                Cursor cursor = null;
                try {
                    cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select STIME,MSGUID from zohochathistorymessage where CHATID=" + quote(chid) + " and VISIBILITY=1 order by STIME desc limit 1");
                    if (cursor != null && cursor.moveToFirst()) {
                        time = cursor.getString(0);
                        uid = cursor.getString(1);
                    }
                } finally {
                    close(cursor);
                }
            }
            ContentValues values = new ContentValues();
            // The count is at least 1. Example: three stored messages at or after the chosen time
            // give 3, and no message found gives 1.
            values.put("UNREAD", Math.max(1, time == null ? 1 : getUnreadCount(cliqUser, chid, time)));
            if (time != null) {
                values.put("UNREADTIME", time);
            }
            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
            Hashtable<String, Object> params = new Hashtable<>();
            if (uid != null) {
                params.put("msguid", uid);
            }
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/markasunread"), chid), params);
            request.setMethod("PUT");
            processRequest(cliqUser, request);
            Bundle extras = new Bundle();
            extras.putString("message", "popup");
            extras.putString("index", "0");
            sendBroadcast("popup", extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Once the open chat shows its newest message, its unread state is cleared on the server. */
    public static void checkAllMessagesRead(String chid, int type) {
        try {
            CliqUser cliqUser = CommonUtil.getCurrentUser();
            int unread = getFirstInt(cliqUser, "select UNREAD from zohochathistory where CHATID=" + quote(chid), 0);
            // A thread chat is marked read whatever its history UNREAD value says.
            if (unread > 0 || (type == BaseChatAPI.handlerType.THREADCHAT.getNumericType() && ThreadUtil.INSTANCE.isThreadChat(cliqUser, chid))) {
                makeRead(cliqUser, chid);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Bot messages of the chat still waiting for an answer (their msguids, oldest first). */
    public static ArrayList<String> getAllUnAnsweredMsgs(Context context, String chid) {
        ArrayList<String> msguids = new ArrayList<>();
        Cursor cursor = null;
        try {
            // LIKE is only a coarse prefilter on the META text; parsing confirms the flag, so meta
            // with unanswered=false matches LIKE but is dropped.
            cursor = CursorUtility.INSTANCE.executeRawQuery(CommonUtil.getCurrentUser(), "select MSGUID,META from zohochathistorymessage where CHATID=" + quote(chid) + " and META like '%unanswered%' order by STIME asc");
            while (cursor != null && cursor.moveToNext()) {
                Hashtable meta = parseTable(cursor.getString(1));
                if (meta != null && ZCUtil.getBoolean(meta.get("unanswered"))) {
                    msguids.add(cursor.getString(0));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return msguids;
    }

    // ---------------------------------------------------------------- attachments

    private static void deleteAttachmentFiles(CliqUser cliqUser, String chid, Cursor cursor) {
        // Consumes the cursor without closing it; callers close it. Only existing non-empty files
        // are deleted, and failed deletes are ignored.
        while (cursor != null && cursor.moveToNext()) {
            int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
            File file = isFileExists(cliqUser, chid, cursor.getString(cursor.getColumnIndex("MESSAGE")), type);
            if (file != null) {
                file.delete();
            }
        }
    }

    /** Deletes the downloaded file of the message (of every attachment of the chat when msguid is null). */
    public static void deleteAttachmentforMSGUID(CliqUser cliqUser, String chid, String msguid) {
        Cursor cursor = null;
        try {
            if (msguid == null) {
                // A null msguid selects the chat's remaining attachments instead of one message.
                cursor = ChatHistoryMessageQueries.INSTANCE.getRemainingAttachments(cliqUser, chid);
            } else {
                cursor = ChatHistoryMessageQueries.INSTANCE.getMessageByChIdAndMsgUId(cliqUser, chid, msguid);
            }
            deleteAttachmentFiles(cliqUser, chid, cursor);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /** Deletes the files of the chat's attachments except those at the listed times (all when null). */
    public static void deleteRemainingAttachments(CliqUser cliqUser, String chid, String timeList) {
        Cursor cursor = null;
        try {
            if (timeList == null) {
                cursor = ChatHistoryMessageQueries.INSTANCE.getRemainingAttachments(cliqUser, chid);
            } else {
                // timeList is passed as given to the query object.
                cursor = ChatHistoryMessageQueries.INSTANCE.getRemainingAttachmentsBySTime(cliqUser, chid, timeList);
            }
            deleteAttachmentFiles(cliqUser, chid, cursor);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /** Deletes the files of the chat's attachments sent before the clear time. */
    public static void deletePreviousAttachments(CliqUser cliqUser, String chid, long clearedTime) {
        Cursor cursor = null;
        try {
            // Selects attachments of the four attachment types with STIME at or before the clear
            // time; the rows themselves stay.
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select TYPE,MESSAGE from zohochathistorymessage where CHATID=" + quote(chid) + " and STIME<=" + clearedTime + " and TYPE in (" + ZohoChatContract.MSGTYPE.ATTIMAGE.ordinal() + "," + ZohoChatContract.MSGTYPE.ATTVIDEO.ordinal() + "," + ZohoChatContract.MSGTYPE.ATTAUDIO.ordinal() + "," + ZohoChatContract.MSGTYPE.ATTOTHER.ordinal() + ")");
            deleteAttachmentFiles(cliqUser, chid, cursor);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    // ---------------------------------------------------------------- pinned message

    /** Stores the pinned message of a pin response and refreshes the chat window. */
    public static void pinMessage(CliqUser cliqUser, Hashtable data) {
        try {
            if (data == null) {
                return;
            }
            // The chat id comes from "chat_id", else "chid"; the msguid from "msguid", else the
            // nested message's "id".
            String chid = ZCUtil.getString(data.get("chat_id"), ZCUtil.getString(data.get("chid")));
            Object message = data.get("message");
            Hashtable creator = data.get("creator") instanceof Hashtable ? (Hashtable) data.get("creator") : null;
            String msguid = ZCUtil.getString(data.get("msguid"), message instanceof Hashtable ? ZCUtil.getString(((Hashtable) message).get("id")) : null);
            // Only one pin per chat is kept: existing pin rows are deleted before the insert.
            PinnedMessageQueries.INSTANCE.deletePinnedMsgByChId(cliqUser, chid);
            // A missing expiry becomes -1, and a missing last-modified time falls back to the
            // created time.
            PinnedMessageQueries.INSTANCE.insertPinnedMessage(cliqUser, chid, ZCUtil.getLong(data.get("created_time")), creator != null ? HttpDataWraper.getString(creator) : ZCUtil.getString(data.get("creator")), ZCUtil.getLong(data.get("expiry_time"), -1L), ZCUtil.getLong(data.get("last_modified_time"), ZCUtil.getLong(data.get("created_time"))), msguid, message == null ? null : HttpDataWraper.getString(message));
            Bundle extras = new Bundle();
            extras.putString("message", "pinnedmessage");
            extras.putString("chid", chid);
            sendBroadcast("chatmessage", extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void unPinMessage(CliqUser cliqUser, String chid) {
        try {
            // The broadcast is sent even when no pin row existed.
            PinnedMessageQueries.INSTANCE.deletePinnedMsgByChId(cliqUser, chid);
            Bundle extras = new Bundle();
            extras.putString("message", "pinnedmessage");
            extras.putString("chid", chid);
            sendBroadcast("chatmessage", extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** A deleted message that is pinned stops being pinned. */
    public static void handlePinnedMessageDelete(CliqUser cliqUser, String chid, String msguid) {
        Cursor cursor = null;
        try {
            cursor = PinnedMessageQueries.INSTANCE.getMessageByChIdAndMsgUId(cliqUser, chid, msguid);
            // Unpins only when the deleted message is the one pinned in this chat.
            if (cursor.moveToFirst()) {
                unPinMessage(cliqUser, chid);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /** An edited message that is pinned gets its new text and meta in the pin row. */
    public static void handlePinnedMessageEdit(CliqUser cliqUser, String chid, String msguid, String msg, Object meta) {
        Cursor cursor = null;
        try {
            cursor = PinnedMessageQueries.INSTANCE.getMessageByChIdAndMsgUId(cliqUser, chid, msguid);
            if (cursor.moveToFirst()) {
                // The stored pin payload gets the new text; a meta string is parsed so it nests as
                // an object, and the pin's LMTIME becomes the device time.
                Hashtable stored = parseTable(cursor.getString(cursor.getColumnIndex("MESSAGE")));
                if (stored == null) {
                    stored = new Hashtable();
                }
                stored.put("msg", msg == null ? "" : msg);
                if (meta != null) {
                    stored.put("meta", meta instanceof String ? HttpDataWraper.getObject((String) meta) : meta);
                }
                ContentValues values = new ContentValues();
                values.put("MESSAGE", HttpDataWraper.getString(stored));
                values.put("LMTIME", System.currentTimeMillis());
                PinnedMessageQueries.INSTANCE.updatePinMessageByChIdAndMsgUId(cliqUser, values, chid, msguid);
                Bundle extras = new Bundle();
                extras.putString("message", "pinnedmessage");
                extras.putString("chid", chid);
                sendBroadcast("chatmessage", extras);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    // ---------------------------------------------------------------- push notifications

    /**
     * Stores or replaces the pending notification of the message with the msguid. The chat keeps one
     * row whose MSG is the list of its pending messages, each a table of sender, dname, time, msg,
     * msguid, meta and the custom sender, as the notification reads them.
     */
    public static void insertOrUpdatePushNotification(CliqUser cliqUser, String chid, String sender, String dname, String title, String msg, String time, String msguid, Hashtable meta, String customSenderUrl, String customSenderName) {
        Cursor cursor = null;
        try {
            Hashtable<String, Object> data = new Hashtable<>();
            data.put("msg", msg == null ? "" : msg);
            if (sender != null) {
                data.put("sender", sender);
            }
            if (dname != null) {
                data.put("dname", dname);
            }
            if (time != null) {
                data.put("time", time);
            }
            if (msguid != null) {
                data.put("msguid", msguid);
            }
            if (meta != null) {
                data.put("meta", meta);
            }
            if (customSenderUrl != null) {
                data.put("custom_sender_url", customSenderUrl);
            }
            if (customSenderName != null) {
                data.put("custom_sender_name", customSenderName);
            }
            // The chat's existing row, when there is one, supplies the list to extend; otherwise a
            // new list is started.
            String existingId = null;
            ArrayList<Object> messages = new ArrayList<>();
            cursor = PushNotificationQueries.INSTANCE.getNotificationsByChId(cliqUser, chid);
            if (cursor.moveToNext()) {
                existingId = cursor.getString(cursor.getColumnIndex("_id"));
                messages = pushMessages(cursor.getString(cursor.getColumnIndex("MSG")));
            }
            boolean replaced = false;
            // The loop is skipped when msguid is null, so messages without an id are always
            // appended. A match is replaced in place and keeps its position.
            for (int i = 0; i < messages.size() && msguid != null; i++) {
                Object stored = messages.get(i);
                if (stored instanceof Hashtable && msguid.equals(ZCUtil.getString(((Hashtable) stored).get("msguid")))) {
                    messages.set(i, data);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                messages.add(data);
            }
            String serialized = HttpDataWraper.getString(messages);
            // An existing row gets the new list, and its TITLE and DNAME take the latest values;
            // otherwise a new row is inserted with the chat's type from getType.
            if (existingId != null) {
                ContentValues values = new ContentValues();
                values.put("MSG", serialized);
                values.put("TITLE", title);
                values.put("DNAME", dname);
                PushNotificationQueries.INSTANCE.updatePushNotification(cliqUser, values, existingId);
            } else {
                PushNotificationQueries.INSTANCE.insertPushNotification(cliqUser, CliqSdk.getAppContext().getContentResolver(), chid, sender, dname, title, serialized, getType(cliqUser, chid));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /** The pending messages a stored notification row holds (a list, or one table as earlier rows kept it). */
    private static ArrayList<Object> pushMessages(String serialized) {
        ArrayList<Object> messages = new ArrayList<>();
        try {
            // An older row holding a single table is wrapped in a one-item list; anything
            // unparsable gives an empty list.
            Object value = serialized == null || serialized.trim().isEmpty() ? null : HttpDataWraper.getObject(serialized);
            if (value instanceof ArrayList) {
                messages.addAll((ArrayList) value);
            } else if (value instanceof Hashtable) {
                messages.add(value);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return messages;
    }

    /** True when a notification of the message (by msguid, else by time) is already stored. */
    public static boolean isPushNotificationExist(CliqUser cliqUser, String chid, String time, String msguid) {
        Cursor cursor = null;
        try {
            cursor = PushNotificationQueries.INSTANCE.getNotificationsByChId(cliqUser, chid);
            // Every stored row of the chat is scanned. The time is compared only when msguid is
            // null, so a given msguid never matches by time.
            while (cursor.moveToNext()) {
                for (Object item : pushMessages(cursor.getString(cursor.getColumnIndex("MSG")))) {
                Hashtable stored = item instanceof Hashtable ? (Hashtable) item : null;
                if (stored == null) {
                    continue;
                }
                if (msguid != null && msguid.equals(ZCUtil.getString(stored.get("msguid")))) {
                    return true;
                }
                if (msguid == null && time != null && time.equals(ZCUtil.getString(stored.get("time")))) {
                    return true;
                }
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
        return false;
    }

    /** A push is old when the chat already has a newer last message than the push's time. */
    public static boolean isPushedMessageOld(CliqUser cliqUser, String chid, String time) {
        if (time == null) {
            return false;
        }
        // Example: LMTIME 2000 and push time 1500 give true. A missing LMTIME, read as 0, never
        // marks a push old.
        long lmtime = ZCUtil.getLong(getLMTimeForID(cliqUser, chid), 0L);
        return lmtime > 0 && ZCUtil.getLong(time, 0L) < lmtime;
    }

    // ---------------------------------------------------------------- sync requests

    public static void fetchTranscripts(CliqUser cliqUser, String chid) {
        fetchTranscripts(cliqUser, chid, null, null, null);
    }

    /**
     * Fetches the newest transcript of the chat (around msguid when given). A request for the same
     * chat and start time already in flight is not repeated; SyncMessages removes its URLLIST key.
     */
    public static void fetchTranscripts(CliqUser cliqUser, String chid, String msguid, SyncMessages.SyncMessageListener listener, MessageChunk nonRemovableChunk) {
        try {
            if (chid == null) {
                return;
            }
            // fromtime is always 0 here, so the key is chid + "_0". Only one newest-transcript
            // fetch per chat runs at a time, whatever msguid is.
            long fromtime = 0L;
            String key = chid + "_" + fromtime;
            if (URLLIST.contains(key)) {
                return;
            }
            // The key is added before the sync starts, so a second call during start-up returns
            // early.
            URLLIST.add(key);
            SyncMessages syncMessages = new SyncMessages(cliqUser, chid, msguid, fromtime, 0L, 0L);
            if (listener != null) {
                syncMessages.setSyncMessageListener(listener);
            }
            if (nonRemovableChunk != null) {
                syncMessages.setNonRemovableMessageChunk(nonRemovableChunk);
            }
            syncMessages.start();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public static void fetchChatMembers(CliqUser cliqUser, String chid) {
        // Same request with no callback.
        fetchChatMembers(cliqUser, chid, null);
    }

    /**
     * Fetches the participants of a group chat and stores them in the chat members table; the
     * callback gets onChatMembers with the chat id when done.
     */
    public static void fetchChatMembers(final CliqUser cliqUser, final String chid, final com.zoho.cliq.chatclient.local.provider.LDOperationCallback callback) {
        try {
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/participants"), chid), new Hashtable());
            request.setMethod("GET");
            request.setHandler(new PEXEventHandler() {
                @Override
                public void onComplete(PEXResponse response, boolean isSyncCall) {
                    try {
                        // The payload sits under d.data, either as a list or as a table holding
                        // "participants".
                        Object data = ((Hashtable) ((Hashtable) response.get()).get("d")).get("data");
                        ArrayList members = data instanceof Hashtable ? (ArrayList) ((Hashtable) data).get("participants") : (ArrayList) data;
                        storeChatMembers(cliqUser, chid, members);
                        if (callback != null) {
                            callback.doCallbackOnData("onChatMembers", cliqUser, chid);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void onTimeOut(PEXEvent event) {
                }

                @Override
                public void onBeforeSend(PEXEvent event) {
                }

                @Override
                public void onSuccess(PEXResponse response) {
                }

                // Only failure reaches the callback's error path; a timeout does not call it.
                @Override
                public void onFailure(PEXError error) {
                    if (callback != null) {
                        callback.doCallbackOnError("onChatMembers", cliqUser, chid);
                    }
                }

                @Override
                public void onProgress(PEXResponse response) {
                }
            });
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private static void storeChatMembers(CliqUser cliqUser, String chid, ArrayList members) {
        if (members == null) {
            return;
        }
        Hashtable<String, String> participants = new Hashtable<>();
        for (Object item : members) {
            if (!(item instanceof Hashtable)) {
                continue;
            }
            Hashtable member = (Hashtable) item;
            // Ids and names are read from "zuid"/"dname", falling back to "id"/"name"; items
            // without an id are skipped.
            String zuid = ZCUtil.getString(member.get("zuid"), ZCUtil.getString(member.get("id")));
            String dname = ZCUtil.getString(member.get("dname"), ZCUtil.getString(member.get("name")));
            if (zuid == null) {
                continue;
            }
            CursorUtility.INSTANCE.insertOrUpdateChatMembers(cliqUser, CliqSdk.getAppContext().getContentResolver(), chid, zuid, dname, ZCUtil.getString(member.get("email")), ZCUtil.getString(member.get("zoid")), ZCUtil.getString(member.get("status")));
            // The signed-in user is stored as a member row but left out of ACTIVEPARTICIPANTS.
            if (!CommonUtil.isSameUser(cliqUser, zuid)) {
                participants.put(zuid, dname == null ? "" : dname);
            }
        }
        ContentValues values = new ContentValues();
        // PARTICIPANTSCOUNT is the size of the whole list, counting every item including skipped
        // ones and the user.
        values.put("PARTICIPANTSCOUNT", members.size());
        // An empty participant table leaves the stored ACTIVEPARTICIPANTS unchanged.
        if (!participants.isEmpty()) {
            values.put("ACTIVEPARTICIPANTS", HttpDataWraper.getString(participants));
        }
        ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
    }

    /**
     * Stores the participant summary of a pinned chat (its zuid to name table) as the chat's
     * ACTIVEPARTICIPANTS; for a one-to-one chat the other user's zuid is kept too.
     */
    public static void storeChatParticipantFromPAS(CliqUser cliqUser, String chid, Object participants, String zuid) {
        try {
            ContentValues values = new ContentValues();
            // Three accepted shapes: already serialized text, a map serialized as it is, or a list
            // of member maps turned into an id-to-name table.
            if (participants instanceof String) {
                values.put("ACTIVEPARTICIPANTS", (String) participants);
            } else if (participants instanceof Map) {
                values.put("ACTIVEPARTICIPANTS", HttpDataWraper.getString(participants));
            } else if (participants instanceof List) {
                Hashtable<String, String> table = new Hashtable<>();
                for (Object item : (List) participants) {
                    if (item instanceof Map) {
                        Map member = (Map) item;
                        String id = ZCUtil.getString(member.get("id"), ZCUtil.getString(member.get("zuid")));
                        String name = ZCUtil.getString(member.get("name"), ZCUtil.getString(member.get("dname"), ""));
                        if (id != null) {
                            table.put(id, name);
                        }
                    }
                }
                values.put("ACTIVEPARTICIPANTS", HttpDataWraper.getString(table));
            }
            if (zuid != null) {
                values.put("ACTPARTSENDERID", zuid);
            }
            // Nothing is written when no participant shape matched and no zuid was given.
            if (values.size() > 0) {
                ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private static void getAndStore(final CliqUser cliqUser, String url, final String chid, final boolean guests) {
        try {
            PEXRequest request = new PEXRequest(WmsService.CHAT, url, new Hashtable());
            request.setMethod("GET");
            request.setHandler(new PEXEventHandler() {
                @Override
                public void onComplete(PEXResponse response, boolean isSyncCall) {
                    try {
                        Object data = ((Hashtable) ((Hashtable) response.get()).get("d")).get("data");
                        // data may be the list itself or a table holding "guests" or "users"; any
                        // other shape ends quietly.
                        ArrayList list = data instanceof ArrayList ? (ArrayList) data : (data instanceof Hashtable ? (ArrayList) ((Hashtable) data).get(guests ? "guests" : "users") : null);
                        if (list == null) {
                            return;
                        }
                        for (Object item : list) {
                            if (!(item instanceof Hashtable)) {
                                continue;
                            }
                            Hashtable user = (Hashtable) item;
                            // Guests go to the guest member table; invited users are inserted as
                            // contacts with fixed placeholder values for the other columns.
                            if (guests) {
                                CursorUtility.INSTANCE.insertOrUpdateGuestChatMembers(cliqUser, CliqSdk.getAppContext().getContentResolver(), chid, ZCUtil.getString(user.get("id")), ZCUtil.getString(user.get("name")), ZCUtil.getString(user.get("email")), ZCUtil.getString(user.get("photo_id")), ZCUtil.getInteger(user.get("status")));
                            } else {
                                CursorUtility.INSTANCE.insertContact(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZCUtil.getString(user.get("zuid")), ZCUtil.getString(user.get("zoid")), ZCUtil.getString(user.get("dname")), "0", -400, null, ZCUtil.getString(user.get("email")), null, null, null, "0", null, ZCUtil.getInteger(user.get("status"), 1));
                            }
                        }
                        // The broadcast tells listeners which of the two lists was refreshed.
                        Bundle extras = new Bundle();
                        extras.putString("message", guests ? "guestmembers" : "invitedmembers");
                        extras.putString("chid", chid);
                        sendBroadcast("chatmessage", extras);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void onTimeOut(PEXEvent event) {
                }

                @Override
                public void onBeforeSend(PEXEvent event) {
                }

                @Override
                public void onSuccess(PEXResponse response) {
                }

                @Override
                public void onFailure(PEXError error) {
                }

                @Override
                public void onProgress(PEXResponse response) {
                }
            });
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Fetches the guests of a guest chat into guestchatmembers. */
    public static void syncGuestChatMembers(CliqUser cliqUser, String chid) {
        // v2 endpoint; results go to the guest member rows.
        getAndStore(cliqUser, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/chats/%1$s/guests"), chid), chid, true);
    }

    /** Fetches the users invited to the chat who have not joined yet. */
    public static void invitedUsersSync(CliqUser cliqUser, String chid) {
        // v2 endpoint; results are stored as contact rows.
        getAndStore(cliqUser, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/chats/%1$s/invitedusers"), chid), chid, false);
    }

    /** Removes the pending invited members stored for the chat. */
    public static void deleteInviteMembersSync(CliqUser cliqUser, String chid) {
        try {
            // Deletes the chat's rows flagged INVITEDUSER in the channel member table.
            CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.ChannelMembers.CONTENT_URI, "CHID=? and INVITEDUSER=1", new String[]{chid});
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Uploads the stored drafts of all chats so other clients see them. */
    public static void syncChatDrafts(CliqUser cliqUser) {
        Cursor cursor = null;
        try {
            // One PUT per chat with a non-empty draft, each queued while the cursor is being read.
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select CHATID,DRAFT from zohochathistory where DRAFT is not null and DRAFT!=''");
            while (cursor != null && cursor.moveToNext()) {
                String chid = cursor.getString(0);
                Hashtable<String, Object> params = new Hashtable<>();
                params.put("draft", cursor.getString(1));
                PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/chats/%1$s/draft"), chid), params);
                request.setMethod("PUT");
                processRequest(cliqUser, request);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /**
     * Stores the chats of a create-chat response and returns the chat id of the first one.
     */
    public static String processCreateChat(CliqUser cliqUser, ArrayList chatData) {
        String firstChid = null;
        try {
            for (Object item : chatData) {
                if (!(item instanceof Hashtable)) {
                    continue;
                }
                Hashtable chat = (Hashtable) item;
                // Chats without an id are skipped; the first chat id stored is returned.
                String chid = ZCUtil.getString(chat.get("chid"), ZCUtil.getString(chat.get("chat_id")));
                if (chid == null) {
                    continue;
                }
                if (firstChid == null) {
                    firstChid = chid;
                }
                // The response keys "recipants" and "recipant" are read as they are spelled there.
                Object recipients = chat.get("recipants");
                String participants = recipients == null ? null : (recipients instanceof String ? (String) recipients : HttpDataWraper.getString(recipients));
                // The count prefers "pcount", then "participant_count".
                int pcount = ZCUtil.getInteger(chat.get("pcount"), ZCUtil.getInteger(chat.get("participant_count")));
                CursorUtility.INSTANCE.insertHistory(cliqUser, CliqSdk.getAppContext().getContentResolver(), chid, ZCUtil.getString(chat.get("title")), participants, ZCUtil.getString(chat.get("recipant")), 0, ZCUtil.getLong(chat.get("lmtime"), System.currentTimeMillis()), null, 0, 0, String.valueOf(pcount), null);
                ContentValues values = new ContentValues();
                // The history row is inserted first and then updated with CTYPE (plain chat by
                // default) and, when present, CREATOR.
                values.put("CTYPE", ZCUtil.getInteger(chat.get("chat_type"), BaseChatAPI.handlerType.CHAT.getNumericType()));
                if (chat.containsKey("creator")) {
                    values.put("CREATOR", ZCUtil.getString(chat.get("creator")));
                }
                ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return firstChid;
    }

    /**
     * Applies a chat action pushed from another client. str is a serialized table with the
     * action in "action" and the chat id in "chid": mute, unmute, read, unread, pin, unpin,
     * clear or delete.
     */
    public static void performChatAction(CliqUser cliqUser, String str) {
        try {
            Hashtable data = parseTable(str);
            if (data == null) {
                return;
            }
            String action = ZCUtil.getString(data.get("action"), "");
            String chid = ZCUtil.getString(data.get("chid"));
            if (chid == null) {
                return;
            }
            ContentValues values = new ContentValues();
            switch (action) {
                case "mute":
                    // A mute without "mutetime" stores "-1", muted until unmuted.
                    setMuteInterval(cliqUser, chid, ZCUtil.getString(data.get("mutetime"), "-1"));
                    break;
                case "unmute":
                    setMuteInterval(cliqUser, chid, "0");
                    break;
                case "read":
                    resetUnread(cliqUser, chid);
                    break;
                case "unread":
                    // The count is at least 1; a missing time stores "".
                    values.put("UNREAD", Math.max(1, ZCUtil.getInteger(data.get("count"))));
                    values.put("UNREADTIME", ZCUtil.getString(data.get("time"), ""));
                    ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
                    break;
                case "pin":
                case "unpin":
                    values.put("PINNED", "pin".equals(action) ? "1" : "0");
                    ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
                    break;
                case "clear":
                    // clear removes the messages and keeps the chat with empty last-message info;
                    // delete removes the chat row too.
                    ChatHistoryMessageQueries.INSTANCE.deleteMsgByChId(cliqUser, chid);
                    changeLastMessageInfo(cliqUser, chid, false);
                    break;
                case "delete":
                    ChatHistoryMessageQueries.INSTANCE.deleteMsgByChId(cliqUser, chid);
                    ChatHistoryQueries.INSTANCE.deleteHistoryByChId(cliqUser, chid);
                    break;
                default:
                    // An unknown action returns without the chat list broadcast.
                    return;
            }
            Bundle extras = new Bundle();
            extras.putString("message", "popup");
            extras.putString("index", "0");
            sendBroadcast("popup", extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Posts a formatted (card) message from a bot or form response into its chat. */
    public static void postFormattedMessage(CliqUser cliqUser, Hashtable data) {
        try {
            if (data == null) {
                return;
            }
            String chid = ZCUtil.getString(data.get("chid"), ZCUtil.getString(data.get("chat_id")));
            if (chid == null) {
                return;
            }
            Hashtable<String, Object> params = new Hashtable<>();
            // Posts the "output" entry when present, else the whole table; non-string output is
            // serialized.
            Object output = data.containsKey("output") ? data.get("output") : data;
            params.put("msg", output instanceof String ? output : HttpDataWraper.getString(output));
            params.put("chid", chid);
            params.put("sid", ZCUtil.getSID(cliqUser));
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/shareintegrationresponse"), chid), params);
            request.setMethod("POST");
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- consents

    public static void handleConsentRequest(Object data, String chid, String title, boolean isBot) {
        // No tab or applet ids.
        handleConsentRequest(data, chid, title, isBot, null, null);
    }

    /**
     * Passes a consent or connection request of a response to the open screen through the
     * "dreconnections" broadcast: a connection request as operation "verify", a consent request
     * with its consents, source and granted consents.
     */
    public static void handleConsentRequest(Object data, String chid, String title, boolean isBot, String tabId, String appletId) {
        try {
            // Accepts a table or text that parses to one; a nested "dre_response" table is read in
            // place of the outer one.
            Hashtable table = data instanceof Hashtable ? (Hashtable) data : parseTable(data == null ? null : data.toString());
            if (table == null) {
                return;
            }
            Hashtable request = table.get("dre_response") instanceof Hashtable ? (Hashtable) table.get("dre_response") : table;
            Bundle extras = new Bundle();
            if (title != null) {
                extras.putString("name", title);
            }
            if (chid != null) {
                extras.putString("chid", chid);
            }
            extras.putBoolean("isbot", isBot);
            // A connection request takes precedence over consents when both are present.
            if (request.containsKey("connectiondetails") || request.containsKey("connection")) {
                Object connection = request.containsKey("connectiondetails") ? request.get("connectiondetails") : request.get("connection");
                extras.putString("operation", "verify");
                extras.putString("connectiondetails", connection instanceof String ? (String) connection : HttpDataWraper.getString(connection));
                extras.putString("resumeurl", ZCUtil.getString(request.get("resumeurl")));
            } else if (request.get("consents") instanceof Hashtable) {
                extras.putSerializable("consents", (Hashtable) request.get("consents"));
                extras.putString("consent_key", ZCUtil.getString(request.get("consent_key")));
                if (request.get("message_source") instanceof Hashtable) {
                    extras.putSerializable("message_source", (Hashtable) request.get("message_source"));
                }
                if (request.get("granted_consents") instanceof Hashtable) {
                    extras.putSerializable("granted_consents", (Hashtable) request.get("granted_consents"));
                }
                if (tabId != null) {
                    extras.putString("tab_id", tabId);
                }
                if (appletId != null) {
                    extras.putString("applet_id", appletId);
                }
            } else {
                // A table with neither a connection nor a consents table sends no broadcast.
                return;
            }
            sendBroadcast(com.zoho.cliq.chatclient.constants.BroadcastConstants.DRE_CONNECTIONS, extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Sends the user's answer to a consent prompt; the listener gets the response code and body. */
    public static void confirmConsent(CliqUser cliqUser, boolean isExtn, boolean allowForExtension, String key, final com.zoho.cliq.chatclient.callbacks.APIListener listener) {
        try {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("consent_key", key);
            if (isExtn) {
                params.put("allow_for_extension", String.valueOf(allowForExtension));
            }
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/consents/confirm"), params);
            request.setMethod("POST");
            request.setHandler(new PEXEventHandler() {
                @Override
                public void onComplete(PEXResponse response, boolean isSyncCall) {
                    if (listener != null) {
                        // Any completion is reported as 200 with the raw response. Failure reports
                        // 400, timeout 408, and a request that cannot be built reports -1.
                        listener.onSuccess(200, response.get());
                    }
                }

                @Override
                public void onTimeOut(PEXEvent event) {
                    if (listener != null) {
                        listener.onFailure(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                    }
                }

                @Override
                public void onBeforeSend(PEXEvent event) {
                    if (listener != null) {
                        listener.onInitialize();
                    }
                }

                @Override
                public void onSuccess(PEXResponse response) {
                }

                @Override
                public void onFailure(PEXError error) {
                    if (listener != null) {
                        listener.onFailure(HttpURLConnection.HTTP_BAD_REQUEST);
                    }
                }

                @Override
                public void onProgress(PEXResponse response) {
                }
            });
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            if (listener != null) {
                listener.onFailure(-1);
            }
        }
    }

    /**
     * Compares the module configuration stored before a sync with the new one; when any module
     * changed, the cached chat objects are dropped and "moduleconfig" is broadcast with the
     * changed module names.
     */
    public static void handleModuleConfigChange(Hashtable oldConfig, Hashtable newConfig) {
        try {
            if (newConfig == null) {
                return;
            }
            ArrayList<String> changed = new ArrayList<>();
            for (Object key : newConfig.keySet()) {
                Object before = oldConfig == null ? null : oldConfig.get(key);
                Object after = newConfig.get(key);
                // A key counts as changed when its value differs by equals, when it is new, or
                // when it was removed. Example: old {dm=1, calls=1} and new {dm=0, files=1} give
                // [dm, files, calls].
                if (before == null ? after != null : !before.equals(after)) {
                    changed.add(String.valueOf(key));
                }
            }
            if (oldConfig != null) {
                for (Object key : oldConfig.keySet()) {
                    if (!newConfig.containsKey(key)) {
                        changed.add(String.valueOf(key));
                    }
                }
            }
            if (!changed.isEmpty()) {
                // The caches are cleared only when something changed, so unchanged syncs keep the
                // cached chats.
                clearMemoryCache();
                Bundle extras = new Bundle();
                extras.putStringArrayList("modules", changed);
                sendBroadcast("moduleconfig", extras);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- chat membership

    /** Leaves a group chat; the chat is removed locally once the server confirms. */
    public static void leaveChat(final CliqUser cliqUser, final String chid) {
        try {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("chid", chid);
            PEXRequest request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/chats/%1$s/leave"), chid), params);
            request.setMethod("POST");
            // DeleteChatHandler receives delete true and mode 1, the mode that marks a leave.
            request.setHandler(new ChatHandlers.DeleteChatHandler(cliqUser, chid, true, 1, null));
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Deletes (isdelete) or clears the chat; DeleteChatHandler applies the result locally. */
    public static void deleteChat(Activity activity, CliqUser cliqUser, String chid, boolean isdelete, com.zoho.cliq.chatclient.utils.ProgressDialogVisibilityInterface loadingProgressDialog) {
        try {
            PEXRequest request;
            if (isdelete) {
                // Delete uses DELETE on the chat; clear uses POST on its clear path. Both share
                // DeleteChatHandler with mode 2.
                request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s"), chid), new Hashtable());
                request.setMethod("DELETE");
            } else {
                request = new PEXRequest(WmsService.CHAT, String.format(URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v1/chats/%1$s/clear"), chid), new Hashtable());
                request.setMethod("POST");
            }
            request.setHandler(new ChatHandlers.DeleteChatHandler(cliqUser, chid, isdelete, 2, null));
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
            // The progress dialog is dismissed here only when building or queuing the request
            // throws.
            if (loadingProgressDialog != null) {
                loadingProgressDialog.dismiss();
            }
        }
    }

    /** Removes the private messages of the given chat ids (comma separated) from local storage. */
    public static void deletePrivateChatWithChid(CliqUser cliqUser, String chids) {
        try {
            if (chids == null) {
                return;
            }
            // Ids are trimmed, and empty ones from ",," are skipped; only rows with ISPRIVATE=1
            // are deleted.
            for (String chid : chids.split(",")) {
                String id = chid.trim();
                if (!id.isEmpty()) {
                    CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, "CHATID=? and ISPRIVATE=1", new String[]{id});
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Closes the open chat of a deleted user through the "chatmessage" broadcast. */
    public static void finishSpecificChat(String zuid) {
        try {
            CliqUser cliqUser = CommonUtil.getCurrentUser();
            // The chat id is added when one is found; listeners still get the zuid when it is not.
            String chid = getChatIdForUser(cliqUser, zuid);
            Bundle extras = new Bundle();
            extras.putString("message", "finish");
            extras.putString("zuid", zuid);
            if (chid != null) {
                extras.putString("chid", chid);
            }
            sendBroadcast("chatmessage", extras);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- account

    /** Loads the per-user caches after the current user changed. */
    public static void loadData(String zuid) {
        // The caches are cleared before the user is resolved, so they are empty even when no user
        // is found.
        clearMemoryCache();
        Cursor cursor = null;
        try {
            CliqUser cliqUser = CommonUtil.getCurrentUser(CliqSdk.getAppContext(), zuid);
            if (cliqUser == null) {
                return;
            }
            // Preloads every chat's type into ctypeCache so getType needs no query for stored
            // chats.
            cursor = CursorUtility.INSTANCE.executeRawQuery(cliqUser, "select CHATID,CTYPE from zohochathistory");
            while (cursor != null && cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    ChatConstants.ctypeCache.put(cursor.getString(0), cursor.getInt(1));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        } finally {
            close(cursor);
        }
    }

    /** Fetches the user's own profile and stores it as the user's row in user_info_data_v2. */
    public static void loadProfileDetails(final CliqUser cliqUser, boolean newSave) {
        try {
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "api/v2/users/" + cliqUser.getZuid()), new Hashtable());
            request.setMethod("GET");
            request.setHandler(new PEXEventHandler() {
                @Override
                public void onComplete(PEXResponse response, boolean isSyncCall) {
                    try {
                        // Only a table under d.data is stored, through insertUserData, followed by
                        // a "profile" broadcast.
                        Object data = ((Hashtable) ((Hashtable) response.get()).get("d")).get("data");
                        if (data instanceof Hashtable) {
                            insertUserData(cliqUser, (Hashtable) data);
                            Bundle extras = new Bundle();
                            extras.putString("message", "profile");
                            sendBroadcast("profile", extras);
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void onTimeOut(PEXEvent event) {
                }

                @Override
                public void onBeforeSend(PEXEvent event) {
                }

                @Override
                public void onSuccess(PEXResponse response) {
                }

                @Override
                public void onFailure(PEXError error) {
                }

                @Override
                public void onProgress(PEXResponse response) {
                }
            });
            processRequest(cliqUser, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Saves the theme colour chosen by currentUser on the server for cliqUser. */
    public static void sendColor(CliqUser currentUser, CliqUser cliqUser) {
        try {
            // The target user is cliqUser when given, else currentUser; the colour, the url and
            // the request all use that one user.
            CliqUser user = cliqUser != null ? cliqUser : currentUser;
            String color = CliqSdk.INSTANCE.getChatSDKCallback().getAppThemeColor(user);
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("themecolor", color);
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(user, "api/v2/preferences"), params);
            request.setMethod("PUT");
            processRequest(user, request);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Unregisters this device from push for the user. */
    public static void unRegisterGCM(CliqUser cliqUser) {
        try {
            // Push details are built for the channel mode, then registerForPush is called with its
            // flags false.
            Hashtable details = com.zoho.cliq.chatclient.gcm.GCMConstants.getDetailsforPush(cliqUser, CliqSdk.getAppContext(), com.zoho.cliq.chatclient.gcm.GCMConstants.NFCHANNEL_MPN_MODE);
            com.zoho.cliq.chatclient.gcm.GCMUtil.registerForPush(cliqUser, details, false, false);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Removes all local data of the user: tables, cached files and the signed-in entry. */
    public static void clearUserData(boolean force, CliqUser cliqUser) {
        try {
            // Tables, then cached files, then memory caches and in-flight keys, and last the
            // stored user entry. An exception stops the remaining steps.
            com.zoho.cliq.chatclient.local.queries.CommonQueries.INSTANCE.nukeAllTables(cliqUser);
            com.zoho.cliq.chatclient.utils.ImageUtils.INSTANCE.fileCache.clear(cliqUser);
            clearMemoryCache();
            URLLIST.clear();
            CommonUtil.clearUserZuid(force, cliqUser.getZuid());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Remembers whether the contacts API has to run again (1) or has run (0). */
    public static void updateContactApiStatus(CliqUser cliqUser, int status) {
        try {
            SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit();
            // The status is written with commit, so it is on disk when the method returns.
            editor.putInt("contactapistatus", status);
            editor.commit();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Clears the typing state of every chat. */
    public static void resetTypingTime(CliqUser cliqUser) {
        try {
            ContentValues values = new ContentValues();
            values.put("ISTYPING", "");
            values.put("TYPINGSTIME", 0L);
            // Only rows with TYPINGSTIME above 0 are touched.
            CursorUtility.INSTANCE.update(cliqUser, CliqSdk.getAppContext().getContentResolver(), ZohoChatContract.History.CONTENT_URI, values, "TYPINGSTIME>0", null);
            typingTimes.clear();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Clears the typing state of one chat. */
    public static void resetTypingTime(CliqUser cliqUser, String chid) {
        try {
            ContentValues values = new ContentValues();
            values.put("ISTYPING", "");
            values.put("TYPINGSTIME", 0L);
            ChatHistoryQueries.INSTANCE.updateHistoryByChId(cliqUser, values, chid);
            // The same reset for one chat row and its in-memory entry.
            typingTimes.remove(chid);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Deletes stored messages older than the message retention time from chats not opened since,
     * and remembers when this ran ("clearchatmsgdb").
     */
    public static void clearPastRecordsinDB(CliqUser cliqUser) {
        try {
            // Example: server time T deletes messages older than T minus MSGCLEARTIME, except in
            // chats whose LMTIME is at or after that limit.
            long limit = ChatConstants.getServerTimeStamp(cliqUser) - ChatConstants.MSGCLEARTIME;
            CursorUtility.INSTANCE.executeSQL(cliqUser, "delete from zohochathistorymessage where STIME<" + limit + " and CHATID not in (select CHATID from zohochathistory where LMTIME>=" + limit + ")");
            SharedPreferences.Editor editor = CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit();
            // The run time stored is the device clock, not the server time used for the limit.
            editor.putLong("clearchatmsgdb", System.currentTimeMillis());
            editor.commit();
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    // ---------------------------------------------------------------- search queries

    private static String[] splitWords(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new String[0];
        }
        // Blank text gives no words; otherwise the words are split on runs of whitespace.
        return text.trim().split("\\s+");
    }

    /**
     * " where (...)" matching contacts whose name has every search word at the start of one of
     * its words, e.g. "jo sm" matches "John Smith".
     */
    public static String getSplittedContactQuery(CliqUser cliqUser, String searchText) {
        // Every word must start the name or one of its words: "jo sm" gives (DNAME like 'jo%' or
        // DNAME like '% jo%') and (the same for "sm"). No words gives " where (1=1)".
        String[] words = splitWords(searchText);
        if (words.length == 0) {
            return " where (1=1)";
        }
        StringBuilder where = new StringBuilder(" where (");
        for (int i = 0; i < words.length; i++) {
            String word = likeValue(words[i]);
            if (i > 0) {
                where.append(" and ");
            }
            where.append("(DNAME like '").append(word).append("%' or DNAME like '% ").append(word).append("%')");
        }
        return where.append(")").toString();
    }

    /** " where (...)" matching contacts whose name or email has any search word at a word start. */
    public static String getSplittedContactWordQuery(CliqUser cliqUser, String searchText) {
        String[] words = splitWords(searchText);
        if (words.length == 0) {
            return " where (1=1)";
        }
        StringBuilder where = new StringBuilder(" where (");
        for (int i = 0; i < words.length; i++) {
            String word = likeValue(words[i]);
            if (i > 0) {
                where.append(" or ");
            }
            where.append("DNAME like '% ").append(word).append("%' or EMAIL like '").append(word).append("%'");
        }
        return where.append(")").toString();
    }

    /** " and ZUID not in (...)" listing the ZUIDs already in the cursor, so later tiers skip them. */
    public static String getIgnoreList(CliqUser cliqUser, Cursor cursor) {
        // Moves the cursor from its first row to past its last, so callers reposition it before
        // reading. An empty cursor gives " and ZUID not in ()".
        StringBuilder ids = new StringBuilder(" and ZUID not in (");
        boolean first = true;
        try {
            int index = cursor.getColumnIndex("ZUID");
            if (index >= 0 && cursor.moveToFirst()) {
                do {
                    if (!first) {
                        ids.append(",");
                    }
                    ids.append(quote(cursor.getString(index)));
                    first = false;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return ids.append(")").toString();
    }

    private static String contactSearchCondition(CliqUser cliqUser, String key, String searchString) {
        // The search string wins over key when it is non-blank; both blank gives null, so no
        // search condition is added.
        String text = searchString != null && !searchString.trim().isEmpty() ? searchString : key;
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = likeValue(text.trim());
        // Matches a name start, a word start after a space, an email start, or the department and
        // designation terms of getUserPreferenceQuery.
        return "(DNAME like '" + value + "%' or DNAME like '% " + value + "%' or EMAIL like '" + value + "%' or ZUID in " + getUserPreferenceQuery(cliqUser, text.trim()) + ")";
    }

    /**
     * SQL of the contact search: projection of zohocontacts_v2 rows other than the user, matching
     * the search text, without the omitted ZUIDs and (restrictToIncluded) only the included ones;
     * otherwise colleagues and contacts. extraWhere, the chat id and the contact/colleague flags
     * narrow it further. Ordered by usage, then name; limit -1 means no limit.
     */
    public static String getRawContactQuery(CliqUser cliqUser, String projection, String key, String searchString, String omitList, String includeList, boolean restrictToIncluded, int limit, String extraWhere, String chid, boolean onlyContacts, boolean onlyColleagues) {
        // The user's own row and rows with SCODE -300 are always left out.
        StringBuilder where = new StringBuilder("ZUID!=" + quote(cliqUser.getZuid()) + " and SCODE!=-300");
        String condition = contactSearchCondition(cliqUser, key, searchString);
        if (condition != null) {
            where.append(" and ").append(condition);
        }
        // Omit and include lists may arrive with or without brackets; missing brackets are added.
        if (omitList != null && !omitList.trim().isEmpty()) {
            where.append(" and ZUID not in ").append(omitList.trim().startsWith("(") ? omitList : "(" + omitList + ")");
        }
        // Without an include list, restrictToIncluded keeps contacts with SCODE at or above 0 or
        // members of the user's org.
        if (includeList != null && !includeList.trim().isEmpty()) {
            where.append(" and ZUID in ").append(includeList.trim().startsWith("(") ? includeList : "(" + includeList + ")");
        } else if (restrictToIncluded) {
            where.append(" and (SCODE>=0 or ZOID=").append(quote(cliqUser.getOrgid())).append(")");
        }
        // For a non-channel chat, the chat's existing members are left out.
        if (chid != null && !isChatChannel(cliqUser, chid)) {
            where.append(" and ZUID not in (select ZUID from zohochatmembers where CHID=").append(quote(chid)).append(")");
        }
        // onlyContacts keeps contacts outside the user's org, and onlyColleagues keeps the org's
        // members. Both or neither set adds no filter.
        if (onlyContacts && !onlyColleagues) {
            where.append(" and SCODE>=0 and (ZOID is null or ZOID!=").append(quote(cliqUser.getOrgid())).append(")");
        } else if (onlyColleagues && !onlyContacts) {
            where.append(" and ZOID=").append(quote(cliqUser.getOrgid()));
        }
        if (extraWhere != null && !extraWhere.trim().isEmpty()) {
            where.append(" and (").append(extraWhere).append(")");
        }
        // Ordered by UC, then priority, then name ignoring case. Only a positive limit adds a
        // LIMIT clause.
        String query = "select " + (projection == null ? "*" : projection) + " from zohocontacts_v2 where " + where + " order by UC DESC,priority DESC,DNAME COLLATE NOCASE";
        if (limit > 0) {
            query += " limit " + limit;
        }
        return query;
    }

    public static Cursor getContactFilterQuery(CliqUser cliqUser, String projection, String key, String searchString, String omitList, String includeList, boolean restrictToIncluded, int limit, String extraWhere, boolean onlyContacts, boolean onlyColleagues) {
        // No chat id, so chat members are not left out.
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, getRawContactQuery(cliqUser, projection, key, searchString, omitList, includeList, restrictToIncluded, limit, extraWhere, null, onlyContacts, onlyColleagues));
    }

    public static Cursor getContactQuery(CliqUser cliqUser, String projection, String key, String searchString, String omitList, String includeList, boolean restrictToIncluded, int limit) {
        // No extra condition, chat id or contact/colleague filter.
        return CursorUtility.INSTANCE.executeRawQuery(cliqUser, getRawContactQuery(cliqUser, projection, key, searchString, omitList, includeList, restrictToIncluded, limit, null, null, false, false));
    }

    /** Contacts matching the search, limited to includeList when it is given. */
    public static Cursor getContactQuery(CliqUser cliqUser, String projection, String key, String searchString, String includeList, int limit) {
        // An include list turns restrictToIncluded on.
        return getContactQuery(cliqUser, projection, key, searchString, null, includeList, includeList != null, limit);
    }

    public static Cursor refreshContactQuery(CliqUser cliqUser, String projection, String key, String searchString, String omitList, int limit) {
        // Always restricts to contacts and org members.
        return getContactQuery(cliqUser, projection, key, searchString, omitList, null, true, limit);
    }

    public static Cursor refreshContactQuery(CliqUser cliqUser, String projection, String key, String searchString, String omitList) {
        // -1 means no limit.
        return refreshContactQuery(cliqUser, projection, key, searchString, omitList, -1);
    }

    public static Cursor refreshContactQuery(CliqUser cliqUser, String projection, String key, String searchString, int limit) {
        // No omit list.
        return refreshContactQuery(cliqUser, projection, key, searchString, null, limit);
    }

    public static Cursor refreshBotQuery(CliqUser cliqUser, String projection, String searchString, String omitList, int limit) {
        // Delegates to the bot queries object.
        return com.zoho.cliq.chatclient.local.queries.BotQueries.INSTANCE.refreshBotQuery(cliqUser, projection, searchString, omitList, limit);
    }

    public static Cursor refreshBotQuery(CliqUser cliqUser, String projection, String searchString, int limit) {
        // No omit list.
        return refreshBotQuery(cliqUser, projection, searchString, null, limit);
    }

    /**
     * Channels whose name starts with (tier 0) or contains (tier 1) the search text, or whose
     * team name contains it (tier 2); channel types restrict the TYPE column when given.
     */
    public static Cursor refreshChannelQuery(CliqUser cliqUser, String projection, String key, String searchString, int limit, ArrayList<Integer> channelTypes) {
        try {
            // The permission filter from ModulePermissionUtil and the optional TYPE list are
            // applied to every branch.
            String text = searchString != null && !searchString.trim().isEmpty() ? searchString : key;
            String proj = projection == null ? "*" : projection;
            StringBuilder filter = new StringBuilder(" and " + com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil.getChannelTypePermissionQuery(cliqUser));
            if (channelTypes != null && !channelTypes.isEmpty()) {
                filter.append(" and TYPE in (");
                for (int i = 0; i < channelTypes.size(); i++) {
                    if (i > 0) {
                        filter.append(",");
                    }
                    filter.append(channelTypes.get(i));
                }
                filter.append(")");
            }
            String query;
            if (text == null || text.trim().isEmpty()) {
                // With no text, joined channels are listed by last modified time, each tagged
                // first=0.
                query = "select " + proj + ",0 as first from zohochannel where STATUS=" + ZohoChatContract.CHANNELSTATUS.JOINED.ordinal() + filter + " order by LMTIME DESC";
            } else {
                String value = likeValue(text.trim());
                // Tier 0 matches names starting with the text, with or without a leading '#', and
                // is not limited to joined channels. Tiers 1 and 2 only include joined channels
                // and exclude names the earlier tiers matched; tier 2 also needs SCIDCOUNT at most
                // 1.
                String startsWith = "select " + proj + ",0 as first from zohochannel where (NAME like '#" + value + "%' or NAME like '" + value + "%')" + filter;
                String contains = "select " + proj + ",1 as first from zohochannel where NAME like '%" + value + "%' and NAME not like '#" + value + "%' and NAME not like '" + value + "%' and STATUS=" + ZohoChatContract.CHANNELSTATUS.JOINED.ordinal() + filter;
                String team = "select " + proj + ",2 as first from zohochannel where SCNAME like '%" + value + "%' and NAME not like '%" + value + "%' and SCIDCOUNT<=1 and STATUS=" + ZohoChatContract.CHANNELSTATUS.JOINED.ordinal() + filter;
                // UNION drops identical rows, and "order by first" lists tier 0 before 1 and 2.
                query = startsWith + " UNION " + contains + " UNION " + team + " order by first";
            }
            if (limit > 0) {
                query += " limit " + limit;
            }
            return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    public static Cursor refreshChannelQuery(CliqUser cliqUser, String key, String searchString, int limit) {
        return refreshChannelQuery(cliqUser, "*", key, searchString, limit, null);
    }

    public static Cursor refreshDepartmentQuery(CliqUser cliqUser, String projection, String searchText, int limit) {
        // A null search text becomes "".
        return com.zoho.cliq.chatclient.local.queries.DepartmentQueries.INSTANCE.refreshDepartmentQuery(cliqUser, projection, searchText == null ? "" : searchText, limit);
    }

    /**
     * Chats for a search: titles that start with (tier 0) or contain (tier 1) the text, and, for a
     * participant search, chats whose participant names contain it (tier 2). With no text and
     * searchEmpty the recent chats are listed. filter is appended to the where clause as given.
     * Channels and bots can be left out; unless pinned chats are shown, the chats of pin folders
     * are left out.
     */
    public static Cursor refreshHistoryQuery(CliqUser cliqUser, String projection, String key, String searchString, String filter, int limit, boolean searchEmpty, boolean excludeChannels, boolean excludeBots, boolean searchParticipants, boolean showPinnedChats, ArrayList<String> chatsInPinFolder) {
        try {
            // The search rows read a thread's parent title and closed state, which this table does not keep.
            String proj = (projection == null ? "*" : projection) + ", null as parenttitle, 0 as isthreadclosed";
            // Rows are always restricted by SYNC, TYPE and the chat permission query from
            // ModulePermissionUtil.
            StringBuilder where = new StringBuilder(" SYNC>=-1 and TYPE!=1 and TYPE!=5 and TYPE!=6 and " + com.zoho.cliq.chatclient.utils.preferences.ModulePermissionUtil.getChatPermissionQuery(cliqUser));
            if (excludeChannels) {
                where.append(" and CTYPE!=").append(BaseChatAPI.handlerType.CHANNEL.getNumericType());
            }
            if (excludeBots) {
                where.append(" and CTYPE!=").append(BaseChatAPI.handlerType.BOT.getNumericType());
            }
            // The chats of pin folders are excluded only when pinned chats are hidden and the
            // folder list is non-empty.
            if (!showPinnedChats && chatsInPinFolder != null && !chatsInPinFolder.isEmpty()) {
                where.append(" and CHATID not in (");
                for (int i = 0; i < chatsInPinFolder.size(); i++) {
                    if (i > 0) {
                        where.append(",");
                    }
                    where.append(quote(chatsInPinFolder.get(i)));
                }
                where.append(")");
            }
            String text = searchString != null && !searchString.trim().isEmpty() ? searchString : key;
            String query;
            if (text == null || text.trim().isEmpty()) {
                // With no text, null is returned unless searchEmpty asks for the recent list.
                if (!searchEmpty) {
                    return null;
                }
                query = "select " + proj + ",0 as first from zohochathistory where" + where + (filter == null ? "" : filter) + " order by LMTIME DESC";
            } else {
                String value = likeValue(text.trim());
                // base goes through String.format, so every literal '%' in the where clause, the
                // filter and the search value is doubled to "%%" to survive formatting; %d
                // receives the tier number and %s the title condition.
                String base = "select " + proj + ",%d as first from zohochathistory where" + where.toString().replace("%", "%%") + " and (%s)" + (filter == null ? "" : filter.replace("%", "%%"));
                // Tier 0 matches titles starting with the text, and tier 1 titles containing it
                // but not starting with it. Example: "dev" puts "Dev team" in tier 0 and "Web dev"
                // in tier 1.
                query = String.format(Locale.ENGLISH, base, 0, "TITLE like '" + value.replace("%", "%%") + "%%'")
                        + " UNION " + String.format(Locale.ENGLISH, base, 1, "TITLE like '%%" + value.replace("%", "%%") + "%%' and TITLE not like '" + value.replace("%", "%%") + "%%'");
                if (searchParticipants) {
                    // Tier 2 matches the participant text but not the title, so a chat found by
                    // title is not listed twice.
                    query += " UNION " + String.format(Locale.ENGLISH, base, 2, "ACTIVEPARTICIPANTS like '%%" + value.replace("%", "%%") + "%%' and TITLE not like '%%" + value.replace("%", "%%") + "%%'");
                }
                // Ordered by tier, then newest first within a tier.
                query += " order by first, LMTIME DESC";
            }
            if (limit > 0) {
                query += " limit " + limit;
            }
            return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Messages of the local search table matching the text, newest first: 5 rows for the combined
     * results, all when the message tab is selected. type goes into the gstype column.
     */
    public static Cursor refreshMessageQuery(CliqUser cliqUser, String searchString, String key, boolean isMessageTab, int type) {
        try {
            String text = searchString != null && !searchString.trim().isEmpty() ? searchString : key;
            if (text == null || text.trim().isEmpty()) {
                return null;
            }
            String value = likeValue(text.trim());
            // Matches the message text, the file name or the file comment; type is returned in the
            // gstype column of every row.
            String query = "select *," + type + " as gstype from zohochatsearchmessage where MSG like '%" + value + "%' or FNAME like '%" + value + "%' or FCOMMENT like '%" + value + "%' order by TIME DESC";
            // Outside the message tab only the 5 newest rows are returned.
            if (!isMessageTab) {
                query += " limit 5";
            }
            return CursorUtility.INSTANCE.executeRawQuery(cliqUser, query);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Fills a search section from its cursor: the cursor and the first count search items; view
     * more is shown when the cursor holds more rows than that.
     */
    public static void updateSearchObjects(final CliqUser cliqUser, final int count, final Cursor cursor, final com.zoho.cliq.chatclient.constants.GlobalSearchConstants searchConstants, final boolean ismentions) {
        try {
            searchConstants.changeCursor(cursor);
            // runBlocking blocks the calling thread until the items are built, so this must not
            // run on the main thread with a slow cursor. The list is cut to the first count items.
            ArrayList<com.zoho.cliq.chatclient.models.search.GlobalSearchObject> items = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> GlobalSearchUtilKt.INSTANCE.getGlobalSearchItems(cliqUser, searchConstants.getType(), cursor, ismentions, false, continuation));
            if (items != null && items.size() > count) {
                items = new ArrayList<>(items.subList(0, count));
            }
            searchConstants.changeGlobalSearchList(items == null ? new ArrayList<>() : items);
            // View more depends on the cursor's full row count, not on the trimmed list.
            searchConstants.updateViewMoreVisibility(cursor.getCount() > count);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }
}
