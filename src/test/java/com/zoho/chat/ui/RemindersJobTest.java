/*
 * Drives the reminders journey end to end under Robolectric. A mock server answers the reminders
 * request with five reminders built by the two JSON helpers. The test signs in, taps the drawer's
 * Reminders row and builds the activity that tap started. The listed helper finds each page's
 * fragment by its type argument, waits for its adapter to fill and reads the laid-out rows, so
 * both lists are checked against the server's data. A row's click then opens the details screen,
 * and the controller and the session are torn down at the end.
 */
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

import com.zoho.chat.R;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import okhttp3.mockwebserver.MockResponse;
import com.zoho.chat.JobSupport;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * J38: the drawer's Reminders downloads the user's reminders from the server, and the reminders screen lists, on
 * "Mine", the open ones assigned to the user (soonest due first) and, on "Others", those the user set for someone
 * else; completed and deleted ones stay off the lists. A reminder's row opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RemindersJobTest {

    @Test
    public void downloadedRemindersAreListedOnMineAndOthers() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A signed-in user whose messaging session is up (it names the user's own id).
        com.zoho.chat.chatview.ChatWindowSupport support = new com.zoho.chat.chatview.ChatWindowSupport(app);
        JobSupport.Server server = support.getServer();
        // One clock reading anchors every due time, so R2 (now minus one hour) is overdue and
        // sorts before R1 (now plus one day).
        long now = System.currentTimeMillis();
        // A one-element array lets the server lambda and the later steps share the user's id,
        // which a captured local could not be reassigned; the handler refills it from the accounts
        // SDK when the request arrives.
        String[] me = {""};
        // The server's reminders list for the signed-in user, in one page.
        server.on("GET /advancedapi/v2/reminders", r -> { me[0] = com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl.getCurrentUserData().getZuid(); return new MockResponse().setBody("{\"next_set_token\":\"\",\"time\":" + now + ",\"list\":["
                + reminder("R1", "Pay rent", now + 86_400_000L, me[0], user(me[0], null), false) + ","
                + reminder("R2", "Call Ann", now - 3_600_000L, "77", user(me[0], null), false) + ","
                + reminder("R3", "Old task", now - 7_200_000L, me[0], user(me[0], "" + (now - 60_000L)), false) + ","
                + reminder("R4", "Send report", now + 3_600_000L, me[0], user("55", null), false) + ","
                + reminder("R5", "Gone", now + 3_600_000L, me[0], user(me[0], null), true) + "]}"); });
        support.signInWithChats("[{\"chatid\":\"CT_38\",\"chat_type\":1,\"title\":\"Ann\",\"pcount\":2,\"lmtime\":1000}]", "CT_38");
        JobSupport.SignedIn signedIn = support.signedIn;
        me[0] = signedIn.getZuid();
        MyBaseActivity home = signedIn.openHome().get();
        // Waits up to 15 s until the user's preferences hold a wmsid equal to the user's id, the
        // sign that the messaging session is up, before the drawer is used.
        JobSupport.until(15_000, () -> me[0].equals(CommonUtil.getMySharedPreference(me[0]).getString("wmsid", null)));
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.REMINDERS));
        // Under Robolectric the drawer tap only records the start, so the intent is taken from the
        // shadow and launched by hand below.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RemindersActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RemindersActivity> controller = Robolectric.buildActivity(RemindersActivity.class, intent).setup().visible();
        RemindersActivity activity = controller.get();
        // Fails unless the reminders request reaches the mock server within 10 s of the activity
        // being set up.
        assertNotNull("the reminders were not downloaded", server.await("GET /advancedapi/v2/reminders", 10_000));

        // Of the five reminders, R3 has a completed time, R5 is deleted and R4 is assigned to user
        // 55, so Mine keeps R2 then R1, the overdue one first.
        assertEquals(List.of("Call Ann", "Pay rent"), listed(activity, ReminderUtils.Types.MINE_FRAGMENT, 2));
        JobSupport.draw(activity, "reminders");
        // A reminder's row opens its details, with its status and the way to complete it.
        View row = JobSupport.INSTANCE.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.reminder_item_parent
                && ((TextView) v.findViewById(R.id.reminder_content)).getText().toString().equals("Call Ann"));
        // The row is matched by its content text rather than its position, then clicked to start
        // the details screen.
        row.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReminderInfoActivity.class.getName(), details.getComponent().getClassName());
        ReminderInfoActivity info = Robolectric.buildActivity(ReminderInfoActivity.class, details).setup().visible().get();
        JobSupport.draw(info, "reminder_info");
        // R2 was created by user 77 for the signed-in user, which gives the set-by line naming
        // User 77 and the assignee shown as User plus the user's id; having no completed time, it
        // shows as pending.
        assertTrue(JobSupport.texts(info).toString(), JobSupport.texts(info).containsAll(List.of("Call Ann", info.getString(R.string.chat_reminder_status_pending),
                info.getString(R.string.chat_reminder_mark_complete), info.getString(R.string.chat_reminder_info_title), "Set by User 77", "User " + me[0])));
        // The details screen was built on its own, so the reminders activity's Others page can
        // still be read; R4, set by the user for user 55, is its only row.
        assertEquals(List.of("Send report"), listed(activity, ReminderUtils.Types.OTHERS_FRAGMENT, 1));
        controller.pause().stop().destroy();
        support.shutdown();
    }

    /**
     * Builds one assignee's JSON; a non-null completedTime adds a completed_time field, e.g.
     * user("55", null) gives {"id":"55","name":"User 55"}.
     */
    private static String user(String id, String completedTime) {
        return "{\"id\":\"" + id + "\",\"name\":\"User " + id + "\"" + (completedTime != null ? ",\"completed_time\":\"" + completedTime + "\"" : "") + "}";
    }

    /**
     * Builds one reminder's JSON with a single assignee object; creation_time is one second before
     * the due time, and deleted is written as a JSON boolean.
     */
    private static String reminder(String id, String content, long time, String creatorId, String assignee, boolean deleted) {
        return "{\"id\":\"" + id + "\",\"content\":\"" + content + "\",\"time\":" + time + ",\"creation_time\":" + (time - 1000)
                + ",\"creator\":{\"id\":\"" + creatorId + "\",\"name\":\"User " + creatorId + "\"},\"users\":[" + assignee + "],\"deleted\":" + deleted + "}";
    }

    /** The contents the page of the given type shows, once its load has put in the expected count. */
    private static List<String> listed(RemindersActivity activity, String type, int expected) {
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Matches the page by the type string in its arguments; with no match, page stays null
            // and the findViewById call below throws.
            if (f instanceof RemindersFragment && type.equals(f.requireArguments().getString("type"))) {
                page = f.requireView();
            }
        }
        RecyclerView list = page.findViewById(R.id.remindersrecyclerview);
        // Waits until the adapter holds at least the expected count, so a page that loads more
        // rows still passes this wait but adds them to the result.
        JobSupport.until(15_000, () -> list.getAdapter().getItemCount() >= expected);
        // The screen lays the list out on its next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> shown = new ArrayList<>();
        // Only attached child views are read, so the result lists the rows laid out on screen, in
        // child order, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.reminder_content)).getText().toString());
        }
        return shown;
    }
}
