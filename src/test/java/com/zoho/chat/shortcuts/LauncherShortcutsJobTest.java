package com.zoho.chat.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.chat.JobSupport;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.kotlin.ShortcutActivity;
import com.zoho.chat.qrscanner.QrScanActivity;
import com.zoho.chat.ui.ContactActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.cliq.chatclient.CliqUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17: the launcher shortcuts the user picked are built and published in their order (unknown or unavailable ones left out), and the status shortcut opens the status sheet. */
@RunWith(RobolectricTestRunner.class)
public class LauncherShortcutsJobTest {

    @Test
    public void pickedShortcutsArePublishedAndStatusShortcutOpensSheet() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The account, signed in through the app's own sign-in against the local server.
        JobSupport.Server server = JobSupport.server();
        JobSupport.SignedIn signedIn = JobSupport.signIn(app, server);
        String zuid = signedIn.getZuid();
        CliqUser user = signedIn.getUser();
        // Module settings are read through the account's client: no request is expected from here on.
        int requestsBefore = server.getRequests().size();
        // The app is already in its foreground session (the test device has no Play services for its location client).
        MyApplication.setAppLive((MyApplication) app, true);
        MyBaseActivity home = Robolectric.buildActivity(MyBaseActivity.class).get();

        // The user's pick; group calls are off for a fresh account, so the meeting shortcut is left out.
        List<ShortcutInfo> built = AppShortcutUtil.getAppShortCutInfoList(user, home, "quick_chat,change_status,new_meeting,scan_qr,no_such_type");
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        MyBaseActivity.addShortcutsToManager(manager, built);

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
            assertEquals(zuid, intents[intents.length - 1].getStringExtra("currentuser"));
        }
        assertEquals(picked, labels);
        assertEquals(List.of(ContactActivity.class.getName(), ShortcutActivity.class.getName(), QrScanActivity.class.getName()), targets);
        // Quick chat opens the contact picker for a chat, with home beneath it.
        Intent[] quick = published.get(0).getIntents();
        assertEquals(MyBaseActivity.class.getName(), quick[0].getComponent().getClassName());
        assertTrue(quick[1].getBooleanExtra("chat", false));

        // Tapping the status shortcut: its screen shows the sheet of statuses to choose from.
        Intent[] status = published.get(1).getIntents();
        ShortcutActivity sheetHost = Robolectric.buildActivity(ShortcutActivity.class, status[status.length - 1]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView rows = sheet.findViewById(R.id.shortcutbtmsheet);
        assertTrue(rows.getAdapter().getItemCount() >= 6);
        // Closing the sheet closes its screen.
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheetHost.isFinishing());
        assertEquals(requestsBefore, server.getRequests().size());
        server.shutdown();
    }
}
