/*
 * Drives the Starred journey under Robolectric against a mock server whose stars handler answers
 * by the level in the request and drops the newest star once the DELETE handler has run. The test
 * signs in, opens Starred from the drawer and reads the All page through its adapter's items and
 * its laid-out rows. It checks the order, the sender and chat line and the date headers. Then it
 * unstars the top row through the long-press actions and waits for the list to shrink. The shared
 * unstarred flag is the only state linking the two handlers.
 */
package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import com.zoho.chat.R;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.JobSupport;
import com.zoho.chat.chatactions.StarMessageFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J31: the drawer's Starred lists the starred messages the server returns on its "All" page, newest first under
 * their day's header, each naming its sender and chat; a
 * message unstarred there (the server confirms it) leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StarredMessagesJobTest {

    @Test
    public void drawerStarredListsStarsAndUnstarredOnesLeave() {
        Application app = ApplicationProvider.getApplicationContext();
        JobSupport.Server server = PeopleSteps.server();
        server.on("GET /api/v1/chats", "{\"data\":{\"chats\":[{\"chatid\":\"CT_31\",\"chat_type\":1,\"title\":\"Ann\",\"pcount\":2,\"lmtime\":3000}]}}");
        // Set by the DELETE handler, so every stars request after the unstar leaves out the star
        // at 3000.
        java.util.concurrent.atomic.AtomicBoolean unstarred = new java.util.concurrent.atomic.AtomicBoolean();
        // The server lists the stars of the level asked for (all of them for level 0 or none).
        server.on("GET /api/v1/stars", r -> {
            // Removing type=0 makes a level-0 request look like one with no type, so it gets all
            // three stars; type=1 gives the stars at 1000 and 2000, type=2 the one at 3000.
            String path = r.getPath().replace("type=0", "");
            List<String> stars = new ArrayList<>();
            if (!path.contains("type=") || path.contains("type=1")) stars.add(star("1000", "plan.pdf", 1));
            if ((!path.contains("type=") || path.contains("type=2")) && !unstarred.get()) stars.add(star("3000", "budget.pdf", 2));
            if (!path.contains("type=") || path.contains("type=1")) stars.add(star("2000", "notes.pdf", 1));
            // Stars go out in the order 1000, 3000, 2000, so the newest-first order asserted below
            // comes from the app, not the server.
            return new MockResponse().setBody("{\"data\":[" + String.join(",", stars) + "]}");
        });
        server.on("DELETE /api/v1/stars", r -> {
            unstarred.set(true);
            return new MockResponse().setBody("{\"data\":{\"chid\":\"CT_31\",\"msgtime\":\"3000\"}}");
        });
        // The client sync turns the starred_message module on in the org's module config.
        server.on("/api/v2/clientsync", r -> new MockResponse().setHeader("X-ZCOperation", "7000").setBody(
                "{\"data\":{\"userprops\":{},\"orgprops\":{\"appaccountid\":{\"value\":\"AA7\"},\"plandetails\":{\"value\":{\"isPrimeTimeAssemblyAllowed\":true}},"
                        + "\"moduleconfig\":{\"value\":{\"starred_message\":{\"status\":\"enabled\"}}}},\"serviceconfigs\":{}}}"));
        JobSupport.SignedIn signedIn = JobSupport.signIn(app, server);
        MyBaseActivity home = signedIn.openHome().get();
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.STAR_MESSAGES));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(StarActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<StarActivity> controller = Robolectric.buildActivity(StarActivity.class, open).setup().visible();
        assertNotNull("the stars were not fetched", server.await("GET /api/v1/stars", 10_000));
        // The All page is the fragment whose startype argument is 0, the level the server handler
        // treats as all stars.
        StarMessageFragment all = allPage(controller.get());
        JobSupport.until(10_000, () -> times(all).size() == 3);
        // A condition that never holds, so this step only lets its 300 ms pass before the screen
        // is drawn.
        JobSupport.until(300, () -> false);
        JobSupport.draw(controller.get(), "starred_messages");
        assertEquals(List.of(3000L, 2000L, 1000L), times(all));
        // Each row names its sender and the chat it was starred in.
        assertTrue(JobSupport.texts(controller.get()).toString(), JobSupport.texts(controller.get()).contains(app.getString(R.string.chat_mention_sender_in_chat, "Ann", "Ann")));

        // The day's header is drawn above its first row only.
        List<android.view.View> rows = rows(all);
        // The three stars lie within three seconds of each other, so they share one day and only
        // the top row shows the date header.
        assertEquals(List.of(true, false, false), rows.stream().map(r -> r.findViewById(R.id.datetext).isShown()).collect(java.util.stream.Collectors.toList()));

        // Unstarring the newest one on the page (a long press, then Unstar): the server is asked, and once it confirms
        // the star leaves the list.
        rows.get(0).performLongClick();
        com.zoho.chat.chatview.ui.MessageActionsSupport.settle();
        com.zoho.chat.chatview.ui.MessageActionsSupport.tap(com.zoho.chat.chatview.ui.MessageActionsSupport.latest(), app.getString(R.string.chat_title_tab_unstar));
        assertNotNull("the unstar did not reach the server", server.await("DELETE /api/v1/stars", 10_000));
        // Once the server confirms, the next listing omits the star at 3000, leaving two items.
        JobSupport.until(10_000, () -> times(all).size() == 2);
        assertEquals(List.of(2000L, 1000L), times(all));
        controller.pause().stop().destroy();
        server.shutdown();
    }

    /**
     * Builds one star for chat CT_31 sent by user 77; message and msg are JSON objects carried as
     * escaped strings, e.g. star("3000", "budget.pdf", 2) gives starmessageid S3000, msguid M3000
     * and the file URL /files/3000.
     */
    private static String star(String time, String file, int type) {
        return "{\"chid\":\"CT_31\",\"ctype\":\"1\",\"title\":\"Ann\",\"time\":\"" + time + "\",\"sender\":\"77\",\"sendername\":\"Ann\","
                + "\"mtype\":\"4\",\"starmessageid\":\"S" + time + "\",\"startype\":" + type + ",\"status\":0,"
                + "\"message\":\"{\\\"msguid\\\":\\\"M" + time + "\\\"}\","
                + "\"msg\":\"{\\\"fName\\\":\\\"" + file + "\\\",\\\"url\\\":\\\"/files/" + time + "\\\",\\\"content\\\":\\\"application/pdf\\\"}\"}";
    }

    private static StarMessageFragment allPage(StarActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarMessageFragment && f.requireArguments().getInt("startype") == 0) {
                return (StarMessageFragment) f;
            }
        }
        // Throws, so a missing All page fails the test with a message rather than a null later.
        throw new AssertionError("no All page");
    }

    /** The page's drawn rows, top to bottom. */
    private static List<android.view.View> rows(StarMessageFragment page) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) page.requireView().findViewById(R.id.actionsstarlist);
        List<android.view.View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        // Sorting by top makes the list read top to bottom, whatever order the children are
        // attached in.
        rows.sort(java.util.Comparator.comparingInt(android.view.View::getTop));
        return rows;
    }

    private static List<Long> times(StarMessageFragment page) {
        List<Long> times = new ArrayList<>();
        // Before the page's adapter exists the result is empty, so the until polls above keep
        // waiting instead of throwing.
        if (page.cmadapter == null) return times;
        for (int i = 0; i < page.cmadapter.getItemCount(); i++) {
            HashMap item = page.cmadapter.getItem(i);
            // Each adapter item is a map whose STIME entry holds the star's time as a Long.
            times.add((Long) item.get("STIME"));
        }
        return times;
    }
}
