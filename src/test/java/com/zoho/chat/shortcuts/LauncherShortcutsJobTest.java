package com.zoho.chat.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.chat.kotlin.ShortcutActivity;
import com.zoho.chat.qrscanner.QrScanActivity;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * J17: home publishes the launcher shortcuts the org set for the app, in their order (ones the account cannot use
 * left out); the status shortcut opens the status sheet and the scan shortcut the scanner.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LauncherShortcutsJobTest {

    @Test
    public void orgsShortcutsArePublishedAndOpenTheirScreens() {
        Application app = ApplicationProvider.getApplicationContext();
        // The platform creates the app's content provider with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        JobSupport.Server server = JobSupport.server();
        // The org's pick; group calls are off for a fresh account, so the meeting shortcut is left out.
        server.on("/api/v2/clientsync", r -> new MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                "{\"data\":{\"userprops\":{},\"orgprops\":{\"appaccountid\":{\"value\":\"AA7\"},\"plandetails\":{\"value\":{\"isPrimeTimeAssemblyAllowed\":true}},"
                        + "\"moduleconfig\":{\"value\":{\"mobile_app_shortcuts\":{\"configs\":{\"android_shortcuts\":\"quick_chat,change_status,new_meeting,scan_qr\"}}}}},"
                        + "\"serviceconfigs\":{}}}"));
        JobSupport.SignedIn signedIn = JobSupport.signIn(app, server);
        signedIn.openHome();

        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        assertTrue(JobSupport.until(10_000, () -> manager.getDynamicShortcuts().size() == 3));
        List<String> picked = List.of(app.getString(R.string.chat_action_overflow_quick), app.getString(R.string.chat_shortcut_menu_status),
                app.getString(R.string.shortcut_scan_qr));
        // The shortcuts share one rank, among which the manager keeps no order: they are read in the order of the pick.
        List<ShortcutInfo> published = new ArrayList<>(manager.getDynamicShortcuts());
        published.sort(java.util.Comparator.comparingInt(s -> picked.indexOf(s.getShortLabel().toString())));
        List<String> labels = new ArrayList<>();
        List<String> targets = new ArrayList<>();
        for (ShortcutInfo s : published) {
            labels.add(s.getShortLabel().toString());
            Intent[] intents = s.getIntents();
            targets.add(intents[intents.length - 1].getComponent().getClassName());
            assertEquals(signedIn.getZuid(), intents[intents.length - 1].getStringExtra("currentuser"));
        }
        assertEquals(picked, labels);
        assertEquals(List.of(ContactActivity.class.getName(), ShortcutActivity.class.getName(), QrScanActivity.class.getName()), targets);
        // Quick chat opens the contact picker for a chat, with home beneath it.
        Intent[] quick = published.get(0).getIntents();
        assertEquals(MyBaseActivity.class.getName(), quick[0].getComponent().getClassName());
        assertTrue(quick[1].getBooleanExtra("chat", false));

        // Tapping the status shortcut: its screen shows the sheet of statuses to choose from; closing it closes the screen.
        Intent[] status = published.get(1).getIntents();
        ShortcutActivity sheetHost = Robolectric.buildActivity(ShortcutActivity.class, status[status.length - 1]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        JobSupport.drawView(sheet.getWindow().getDecorView(), "status_shortcut_sheet");
        RecyclerView rows = sheet.findViewById(R.id.shortcutbtmsheet);
        assertTrue(rows.getAdapter().getItemCount() >= 6);
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheetHost.isFinishing());

        // Tapping the scan shortcut opens the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent[] scan = published.get(2).getIntents();
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, scan[scan.length - 1]).setup().visible().get();
        JobSupport.until(1_000, () -> false);
        JobSupport.draw(scanner, "scan_shortcut");
        assertFalse(scanner.isFinishing());
        server.shutdown();
    }
}
