/*
 * Checks that the Reminders screen's Others page lists every reminder set for someone else,
 * including one whose assignee name holds double quotes. A chat-window support object supplies the
 * server and sign-in. The reminders endpoint answers with JSON built by reminder(), using the
 * signed-in user's id as creator so both entries count as set for others. Once the user's wmsid
 * preference is in place, the drawer opens Reminders, and listed() reads the rows that page shows.
 */
package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.chat.ReminderUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.mockwebserver.MockResponse;

/**
 * J38: the drawer's Reminders lists, on "Others", every reminder the user set for someone else, also when an
 * assignee's name holds a double quote (the stored assignees were once joined into JSON unescaped, so such a
 * reminder and the ones read after it dropped off the list).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ReminderAssigneeNameJobTest {

    @Test
    public void reminderForAssigneeWithQuotedNameIsListed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        com.zoho.chat.chatview.ChatWindowSupport support = new com.zoho.chat.chatview.ChatWindowSupport(app);
        JobSupport.Server server = support.getServer();
        long now = System.currentTimeMillis();
        // A one-element array lets the lambda write the id, since Java lambdas capture only
        // effectively final locals.
        String[] me = {""};
        // The server's reminders list: two the user set for others, the first for Bob "B" Smith.
        server.on("GET /advancedapi/v2/reminders", r -> { me[0] = com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl.getCurrentUserData().getZuid(); return new MockResponse().setBody("{\"next_set_token\":\"\",\"time\":" + now + ",\"list\":["
                + reminder("R1", "Send report", now + 3_600_000L, me[0], "55", "Bob \\\"B\\\" Smith") + ","
                + reminder("R2", "Book hall", now + 7_200_000L, me[0], "56", "User 56") + "]}"); });
        support.signInWithChats("[{\"chatid\":\"CT_38\",\"chat_type\":1,\"title\":\"Ann\",\"pcount\":2,\"lmtime\":1000}]", "CT_38");
        // Set once sign-in returns; the handler also re-reads the id when the request arrives, so
        // the creator matches either way.
        me[0] = support.signedIn.getZuid();
        MyBaseActivity home = support.signedIn.openHome().get();
        // Waits up to 15 s until the user's preferences hold a wmsid equal to the user's id;
        // before then getString gives null and equals is false.
        JobSupport.until(15_000, () -> me[0].equals(CommonUtil.getMySharedPreference(me[0]).getString("wmsid", null)));
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.REMINDERS));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(RemindersActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is kept so the screen's lifecycle can be ended before shutdown.
        ActivityController<RemindersActivity> controller = Robolectric.buildActivity(RemindersActivity.class, intent).setup().visible();
        RemindersActivity activity = controller.get();
        // Waits up to 10 s; null means the list was never requested.
        assertNotNull("the reminders were not downloaded", server.await("GET /advancedapi/v2/reminders", 10_000));

        // The source's \\\" becomes \" in the JSON, so the row reads Bob "B" Smith; R1 lists
        // before R2, one hour against two.
        assertEquals(List.of("Send report: Bob \"B\" Smith", "Book hall: User 56"), listed(activity, ReminderUtils.Types.OTHERS_FRAGMENT, 2));
        // Ends the screen's lifecycle before the server goes down.
        controller.pause().stop().destroy();
        support.shutdown();
    }

    /**
     * Values go in raw, so content and names must already be JSON-escaped; creation_time is one
     * second earlier, e.g. now+3600000 gives now+3599000.
     */
    private static String reminder(String id, String content, long time, String creatorId, String assigneeId, String assigneeName) {
        return "{\"id\":\"" + id + "\",\"content\":\"" + content + "\",\"time\":" + time + ",\"creation_time\":" + (time - 1000)
                + ",\"creator\":{\"id\":\"" + creatorId + "\",\"name\":\"User " + creatorId + "\"},\"users\":[{\"id\":\"" + assigneeId
                + "\",\"name\":\"" + assigneeName + "\"}],\"deleted\":false}";
    }

    /** The rows (content: assignees) the page of the given type shows, once its load has put in the expected count. */
    private static List<String> listed(RemindersActivity activity, String type, int expected) {
        // If several fragments match, the last one's view is kept.
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemindersFragment && type.equals(f.requireArguments().getString("type"))) {
                page = f.requireView();
            }
        }
        RecyclerView list = page.findViewById(R.id.remindersrecyclerview);
        // Waits until the adapter holds at least the expected count; extra rows still end the
        // wait.
        JobSupport.until(15_000, () -> list.getAdapter().getItemCount() >= expected);
        // Lets the main looper run 100 ms so the list lays out children for the new items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> shown = new ArrayList<>();
        // Only laid-out children are read, in layout order.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each entry is content, a colon, then the assignee text, e.g. "Book hall: User 56".
            shown.add(((TextView) row.findViewById(R.id.reminder_content)).getText() + ": " + ((TextView) row.findViewById(R.id.reminder_type)).getText());
        }
        return shown;
    }
}
