package com.zoho.chat.chatview.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zoho.chat.MyApplication;
import com.zoho.chat.chatview.ui.UrlClickableSpan;
import com.zoho.chat.chatview.messagesobject.FormattedMessage;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for binding chat messages: link spans, quote spans, formatted (card) messages, dates and
 * durations, and the auto-download and paused-download state of attachments.
 */
public class ChatMessageAdapterUtil {

    private static final String PAUSED_DOWNLOADS = "paused_downloads";
    /** The app's own links that its link span opens in the app: meetings, meeting streams and live broadcasts. */
    private static final Pattern APP_LINK = Pattern.compile("/(huddle|huddlestream|primetimes)/[a-zA-Z0-9_-]*$");

    /**
     * Makes every link of text clickable: existing URL spans become in-app link spans, and bare web
     * addresses get one too. textcolor is the link colour (0 keeps the text colour).
     */
    public static Spannable formatUrlString(CliqUser cliqUser, Context context, CharSequence text, int textcolor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text != null ? text : "");
        // A meeting, stream or live-broadcast link gets the app's own link span, not the generic one.
        for (UrlClickableSpan span : builder.getSpans(0, builder.length(), UrlClickableSpan.class)) {
            if (APP_LINK.matcher(span.getUrl()).find()) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                builder.removeSpan(span);
                builder.setSpan(new MessageLinkSpan(span.getUrl(), cliqUser, context, textcolor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        URLSpan[] spans = builder.getSpans(0, builder.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            builder.removeSpan(span);
            builder.setSpan(new MessageUrlSpan(span.getURL(), span, cliqUser, context, textcolor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher matcher = Patterns.WEB_URL.matcher(builder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (builder.getSpans(start, end, android.text.style.ClickableSpan.class).length > 0) {
                continue;
            }
            String url = matcher.group();
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            builder.setSpan(new MessageLinkSpan(url, cliqUser, context, textcolor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Replaces the platform quote spans (from html blockquotes) by a quote span with the chat's
     * stripe width and gap, keeping their colour.
     */
    public static Spannable replaceQuoteSpans(Spannable spannable) {
        if (spannable == null) {
            return null;
        }
        SpannableStringBuilder builder = spannable instanceof SpannableStringBuilder ? (SpannableStringBuilder) spannable : new SpannableStringBuilder(spannable);
        QuoteSpan[] quotes = builder.getSpans(0, builder.length(), QuoteSpan.class);
        for (QuoteSpan quote : quotes) {
            int start = builder.getSpanStart(quote);
            int end = builder.getSpanEnd(quote);
            int flags = builder.getSpanFlags(quote);
            builder.removeSpan(quote);
            builder.setSpan(new QuoteSpan(quote.getColor(), ViewUtil.dpToPx(3), ViewUtil.dpToPx(8)), start, end, flags);
        }
        return builder;
    }

    /** True when value holds html-formatted text (tags or entities). */
    public static boolean isURLFormatted(String value) {
        return value != null && (value.matches("(?s).*<[a-zA-Z/][^>]*>.*") || value.matches("(?s).*&(amp|lt|gt|quot|#\\d+);.*"));
    }

    /**
     * Opens a link: links of the chat service go to the permalink screen, any other one to a
     * custom tab.
     */
    public static void openUrl(CliqUser cliqUser, String url) {
        if (url == null) {
            return;
        }
        Context context = MyApplication.getAppContext();
        Uri uri = Uri.parse(url.contains("://") ? url : "http://" + url);
        String host = uri.getHost();
        String appHost = Uri.parse(com.zoho.cliq.chatclient.remote.constants.URLConstants.getAppNetworkUrl(cliqUser)).getHost();
        if (host != null && host.equalsIgnoreCase(appHost)) {
            Intent intent = new Intent(context, com.zoho.chat.ui.PermalinkActivity.class);
            intent.setData(uri);
            intent.putExtra("currentuser", cliqUser.getZuid());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        try {
            CustomTabsIntent tab = ViewUtil.getChromeTabBuilder(cliqUser, uri, true).build();
            tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tab.launchUrl(context, uri);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens one of the app's meeting, stream or live-broadcast links as a message's link span opens it. */
    public static void openAppLink(CliqUser cliqUser, Context context, String url) {
        new MessageLinkSpan(url, cliqUser, context, 0).open();
    }

    /** Host of a link without "www.", shown as the title of a link with none. */
    public static String getBaseUrl(String link) {
        if (link == null) {
            return null;
        }
        String host = Uri.parse(link.contains("://") ? link : "http://" + link).getHost();
        if (host == null) {
            return link;
        }
        return host.startsWith("www.") ? host.substring(4) : host;
    }

    /**
     * Buttons of a card message: buttons may be a list of tables or its JSON text. Buttons of the
     * message details come first, then those of the meta.
     */
    public static ArrayList getButtonObject(Hashtable meta, Object buttons) {
        ArrayList result = new ArrayList();
        addButtons(result, buttons);
        if (meta != null && meta.get("buttons") != null && meta.get("buttons") != buttons) {
            addButtons(result, meta.get("buttons"));
        }
        return result;
    }

    private static void addButtons(ArrayList result, Object buttons) {
        Object list = buttons instanceof String ? HttpDataWraper.getObject((String) buttons) : buttons;
        if (list instanceof ArrayList) {
            for (Object button : (ArrayList) list) {
                if (button instanceof Hashtable) {
                    result.add(button);
                }
            }
        }
    }

    public static ArrayList<FormattedMessage> getFormattedMessageList(String message, Hashtable meta) {
        return getFormattedMessageList(message, meta, false);
    }

    /**
     * Parts of a formatted message: the main card (type 0, skipped when skipMainCard) from
     * "usermessagedetails", then one part per slide of "formattedmsg": 1 text, 2 images, 3 list,
     * 4 table, 5 label/value pairs.
     */
    public static ArrayList<FormattedMessage> getFormattedMessageList(String message, Hashtable meta, boolean skipMainCard) {
        ArrayList<FormattedMessage> parts = new ArrayList<>();
        if (meta == null) {
            return parts;
        }
        Object details = meta.get("usermessagedetails");
        if (!skipMainCard && details instanceof Hashtable) {
            Hashtable card = (Hashtable) details;
            FormattedMessage main = new FormattedMessage(0, ZCUtil.getString(card.get("msg_title")), message, getButtonObject(meta, card.get("buttons")));
            Object thumb = card.get("thumbnail_url");
            if (thumb != null) {
                main.setThumbUrl(ZCUtil.getString(thumb), true, card.get("thumbnail_id") != null);
            }
            parts.add(main);
        }
        Object slides = meta.get("formattedmsg");
        if (slides instanceof String) {
            slides = HttpDataWraper.getObject((String) slides);
        }
        if (!(slides instanceof ArrayList)) {
            return parts;
        }
        for (Object item : (ArrayList) slides) {
            if (!(item instanceof Hashtable)) {
                continue;
            }
            Hashtable slide = (Hashtable) item;
            String type = ZCUtil.getString(slide.get("type"));
            String title = ZCUtil.getString(slide.get("title"));
            Object data = slide.get("data");
            ArrayList buttons = getButtonObject(null, slide.get("buttons"));
            if ("text".equalsIgnoreCase(type)) {
                parts.add(new FormattedMessage(1, title, ZCUtil.getString(data), buttons));
            } else if ("images".equalsIgnoreCase(type)) {
                ArrayList<Hashtable<String, Object>> images = new ArrayList<>();
                if (data instanceof ArrayList) {
                    for (Object image : (ArrayList) data) {
                        if (image instanceof Hashtable) {
                            images.add((Hashtable<String, Object>) image);
                        } else if (image != null) {
                            Hashtable<String, Object> table = new Hashtable<>();
                            table.put("url", image.toString());
                            images.add(table);
                        }
                    }
                }
                parts.add(new FormattedMessage(2, title, images, buttons));
            } else if ("list".equalsIgnoreCase(type)) {
                ArrayList<String> rows = new ArrayList<>();
                if (data instanceof ArrayList) {
                    for (Object row : (ArrayList) data) {
                        rows.add(row instanceof Hashtable ? ZCUtil.getString(((Hashtable) row).get("text")) : ZCUtil.getString(row));
                    }
                }
                parts.add(new FormattedMessage(3, title, rows, buttons));
            } else if ("table".equalsIgnoreCase(type)) {
                parts.add(new FormattedMessage(4, title, data instanceof Hashtable ? data : new Hashtable(), buttons));
            } else if ("label".equalsIgnoreCase(type)) {
                parts.add(new FormattedMessage(5, title, data instanceof ArrayList ? data : new ArrayList(), buttons));
            }
        }
        return parts;
    }

    /**
     * Date text of a time: format 1 is "Today"/"Yesterday"/date followed by the time, 5 the date
     * with year and time; any other format only the date.
     */
    public static String getDateText(long time, int format) {
        Context context = MyApplication.getAppContext();
        String clock = android.text.format.DateFormat.getTimeFormat(context).format(new Date(time));
        if (format == 1) {
            String day;
            if (DateUtils.isToday(time)) {
                day = context.getString(com.zoho.chat.R.string.chat_today);
            } else if (DateUtils.isToday(time + DateUtils.DAY_IN_MILLIS)) {
                day = context.getString(com.zoho.chat.R.string.chat_yesterday);
            } else {
                day = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
            }
            return day + ", " + clock;
        } else if (format == 5) {
            return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH) + ", " + clock;
        }
        return DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /** Milliseconds (as text) to m:ss, or h:mm:ss from one hour on; null for no duration. */
    public static String getFormattedMediaDuration(String durationMillis) {
        if (durationMillis == null) {
            return null;
        }
        long seconds = ZCUtil.getLong(durationMillis) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ENGLISH, "%d:%02d", minutes, secs);
    }

    /** Size in bytes of the cached file, 0 when it is not there. */
    public static long getCacheFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }

    /** Shows the download progress (percent) on the bar; 100 or more hides it. */
    public static void handleProgress(int progress, ProgressBar progressBar) {
        if (progressBar == null) {
            return;
        }
        if (progress >= 100 || progress < 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(progress == 0);
            progressBar.setProgress(progress);
        }
    }

    /** Same as above for the round download indicator: 0 spins, 1..99 fills, 100 or more hides it. */
    public static void handleProgress(int progress, com.zoho.chat.ui.CircularProgressView progressBar) {
        if (progressBar == null) {
            return;
        }
        if (progress >= 100 || progress < 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            if (progress == 0) {
                progressBar.setIndeterminate(true);
            } else {
                progressBar.setProgress(progress, true);
            }
        }
    }

    public static boolean isImageAutoDownload(CliqUser cliqUser) {
        return isAutoDownload(cliqUser, "downloadimage", 3);
    }

    public static boolean isAudioVideoAutoDownload(CliqUser cliqUser) {
        return isAutoDownload(cliqUser, "downloadaudio", 2);
    }

    public static boolean isOtherFileAutoDownload(CliqUser cliqUser) {
        return isAutoDownload(cliqUser, "downloadother", 2);
    }

    /** The setting holds bit 1 for mobile data and bit 2 for Wi-Fi; the current network decides. */
    private static boolean isAutoDownload(CliqUser cliqUser, String key, int def) {
        int value = CommonUtil.getMySharedPreference(cliqUser.getZuid()).getInt(key, def);
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm != null ? cm.getNetworkCapabilities(cm.getActiveNetwork()) : null;
        if (caps == null) {
            return false;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return (value & 2) == 2;
        }
        return (value & 1) == 1;
    }

    public static boolean isDownloadPaused(CliqUser cliqUser, String msgUid) {
        return pausedDownloads(cliqUser).contains(msgUid);
    }

    /** Remembers that the user paused the download of msgUid, so it is not auto-started again. */
    public static void updatePausedDownload(CliqUser cliqUser, String msgUid) {
        Set<String> paused = new HashSet<>(pausedDownloads(cliqUser));
        paused.add(msgUid);
        CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit().putStringSet(PAUSED_DOWNLOADS, paused).apply();
    }

    public static void removePausedDownload(CliqUser cliqUser, String msgUid) {
        Set<String> paused = new HashSet<>(pausedDownloads(cliqUser));
        if (paused.remove(msgUid)) {
            CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit().putStringSet(PAUSED_DOWNLOADS, paused).apply();
        }
    }

    private static Set<String> pausedDownloads(CliqUser cliqUser) {
        SharedPreferences preferences = CommonUtil.getMySharedPreference(cliqUser.getZuid());
        return preferences.getStringSet(PAUSED_DOWNLOADS, new HashSet<>());
    }
}
