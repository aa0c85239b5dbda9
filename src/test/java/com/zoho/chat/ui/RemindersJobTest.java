package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * J38: reminders the server sends are stored in the user's reminder tables, and the reminders
 * screen lists, on "Mine", the open ones assigned to the user (soonest due first) and, on
 * "Others", those the user set for someone else; completed and deleted ones stay off the lists.
 */
@RunWith(RobolectricTestRunner.class)
// Dark mode: in light mode the theme colour lookup builds the client-sync network client, whose base
// URL comes from the placeholder domain-name strings and is rejected.
@Config(qualifiers = "night")
public class RemindersJobTest {

    private static final String ME = "3801";

    @Test
    public void storedRemindersAreListedOnMineAndOthers() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        // A signed-in user, as sign-in leaves it.
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0).edit().putString("wmsid", ME).commit();
        CommonUtil.getMySharedPreference(app, ME).edit().putString("wmsid", ME).commit();

        long now = System.currentTimeMillis();
        // As the reminders download stores each item of the server's list.
        sync("R1", "Pay rent", now + 86_400_000L, ME, "Me", user(ME, null), false);
        sync("R2", "Call Ann", now - 3_600_000L, "77", "Ann", user(ME, null), false);
        sync("R3", "Old task", now - 7_200_000L, ME, "Me", user(ME, "" + (now - 60_000L)), false);
        sync("R4", "Send report", now + 3_600_000L, ME, "Me", user("55", null), false);
        sync("R5", "Gone", now + 3_600_000L, ME, "Me", user(ME, null), true);

        // Opened from the running app (already in the foreground), as from the home screen's menu.
        MyApplication.setAppLive((MyApplication) app, true);
        Intent intent = new Intent(app, RemindersActivity.class).putExtra("currentuser", ME);
        ActivityController<RemindersActivity> controller = Robolectric.buildActivity(RemindersActivity.class, intent).setup();
        RemindersActivity activity = controller.get();

        assertEquals(List.of("Call Ann", "Pay rent"), listed(activity, ReminderUtils.Types.MINE_FRAGMENT, 2));
        assertEquals(List.of("Send report"), listed(activity, ReminderUtils.Types.OTHERS_FRAGMENT, 1));
        controller.pause().stop().destroy();
    }

    private static Hashtable<String, Object> user(String id, String completedTime) {
        Hashtable<String, Object> u = new Hashtable<>();
        u.put("id", id);
        u.put("name", "User " + id);
        if (completedTime != null) {
            u.put("completed_time", completedTime);
        }
        return u;
    }

    private static void sync(String id, String content, long time, String creatorId, String creatorName,
                             Hashtable<String, Object> assignee, boolean deleted) {
        Hashtable<String, Object> creator = new Hashtable<>();
        creator.put("id", creatorId);
        creator.put("name", creatorName);
        ArrayList<Hashtable<String, Object>> users = new ArrayList<>();
        users.add(assignee);
        Hashtable<String, Object> r = new Hashtable<>();
        r.put("id", id);
        r.put("content", content);
        r.put("time", time);
        r.put("creation_time", time - 1000);
        r.put("creator", creator);
        r.put("users", users);
        r.put("deleted", deleted);
        ReminderUtils.syncReminderData(CommonUtil.getCurrentUser(ApplicationProvider.getApplicationContext(), ME), r);
    }

    /** The contents the page of the given type shows, once its load has put in the expected count. */
    private static List<String> listed(RemindersActivity activity, String type, int expected) throws InterruptedException {
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemindersFragment && type.equals(f.requireArguments().getString("type"))) {
                page = f.requireView();
            }
        }
        RecyclerView list = page.findViewById(R.id.remindersrecyclerview);
        long end = System.currentTimeMillis() + 15_000;
        while (list.getAdapter().getItemCount() < expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.reminder_content)).getText().toString());
        }
        return shown;
    }
}
