package com.zoho.chat.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.chat.kotlin.ShortcutActivity;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J17 status shortcut: the user sets Busy from the status shortcut's sheet; tapped again, the shortcut's sheet ticks
 * Busy and no other row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherShortcutsBusyJobTest {

    @Test
    public void statusSheetTicksBusyOnly() {
        Application app = ApplicationProvider.getApplicationContext();
        String busy = app.getString(R.string.chat_status_busy_nt);
        List<String> sheet = sheetAfterChoosing(app, busy);
        // One row reads Busy, ticked, and no other row is ticked.
        assertEquals(List.of("\u2713 " + busy), sheet.stream().filter(r -> r.startsWith("\u2713 ") || r.equals(busy)).collect(Collectors.toList()));
    }

    /**
     * Home publishes the org's shortcuts; the status shortcut's sheet, its row [label] tapped, the status the server
     * confirmed (it answers with what was posted) stored by the app; then the status shortcut tapped again: the rows its
     * sheet shows, in order, a ticked one as "\u2713 label".
     */
    static List<String> sheetAfterChoosing(Application app, String label) {
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        JobSupport.Server server = JobSupport.server();
        server.on("/api/v2/clientsync", r -> new MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                "{\"data\":{\"userprops\":{},\"orgprops\":{\"appaccountid\":{\"value\":\"AA7\"},\"plandetails\":{\"value\":{\"isPrimeTimeAssemblyAllowed\":true}},"
                        + "\"moduleconfig\":{\"value\":{\"mobile_app_shortcuts\":{\"configs\":{\"android_shortcuts\":\"quick_chat,change_status,new_meeting,scan_qr\"}}}}},"
                        + "\"serviceconfigs\":{}}}"));
        server.on("POST /setstatus.api", r -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : r.getBody().clone().readUtf8().split("&")) {
                form.put(pair.substring(0, pair.indexOf('=')), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
            }
            return new MockResponse().setBody("[{\"module\":\"status\",\"objType\":\"status\",\"objString\":{\"scode\":\""
                    + form.get("scode") + "\",\"smsg\":\"" + form.get("smsg") + "\"}}]");
        });
        JobSupport.SignedIn signedIn = JobSupport.signIn(app, server);
        signedIn.openHome();

        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        String statusShortcut = app.getString(R.string.chat_shortcut_menu_status);
        assertTrue(JobSupport.until(10_000, () -> manager.getDynamicShortcuts().stream().anyMatch(s -> statusShortcut.equals(s.getShortLabel().toString()))));
        ShortcutInfo status = manager.getDynamicShortcuts().stream().filter(s -> statusShortcut.equals(s.getShortLabel().toString())).findFirst().get();
        Intent tap = status.getIntents()[status.getIntents().length - 1];

        // The user taps the status in the shortcut's sheet; the app posts it and keeps what the server confirms.
        ShortcutActivity first = Robolectric.buildActivity(ShortcutActivity.class, tap).setup().get();
        JobSupport.until(500, () -> false);
        View row = rowShowing(label);
        assertNotNull("no row " + label, row);
        assertTrue(row.performClick());
        assertNotNull(server.await("POST /setstatus.api", 10_000));
        String updated = app.getString(R.string.shortcut_toast_status_updated);
        assertTrue(JobSupport.until(10_000, () -> ShadowToast.getLatestToast() != null
                && updated.equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_textview)).getText().toString())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(first.isFinishing());

        // Tapping the status shortcut again: the rows its sheet shows, and which are ticked.
        Robolectric.buildActivity(ShortcutActivity.class, tap).setup().get();
        JobSupport.until(500, () -> false);
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.shortcutbtmsheet);
        JobSupport.drawView(rows.getRootView(), "status_shortcut_sheet_" + label);
        List<String> sheet = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View shown = rows.getChildAt(i);
            String text = ((TextView) shown.findViewById(R.id.shortcuttxt)).getText().toString();
            sheet.add(shown.findViewById(R.id.shortcuttick).getVisibility() == View.VISIBLE ? "\u2713 " + text : text);
        }
        server.shutdown();
        return sheet;
    }

    /** The shown row of the latest sheet whose text is [label]. */
    static View rowShowing(String label) {
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.shortcutbtmsheet);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View shown = rows.getChildAt(i);
            if (label.equals(((TextView) shown.findViewById(R.id.shortcuttxt)).getText().toString())) return shown;
        }
        return null;
    }
}
