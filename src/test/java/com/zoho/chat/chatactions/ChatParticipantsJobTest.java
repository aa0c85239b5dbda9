/*
 * Checks that a group chat's info lists its members and narrows them by search. A canned
 * participants answer is put in place first, then the chat is opened and its info action starts
 * the info screen, which is built from the recorded intent. The participants tab is found by
 * comparing each tab's custom title with the string resource, then selected. The test then waits
 * for the members request and polls the names shown. shownNames idles the main looper and then
 * reads the title of each bound row of the list, so it can be polled before and after the search
 * text changes.
 */
package com.zoho.chat.chatactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ChatWindowSupport;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.chatview.ui.MessageActionsSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J40 chat info: the participants tab of a group chat's info (from the chat window's menu) lists the members the
 * server returns by name, and the search bar's text narrows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ChatParticipantsJobTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final ChatWindowSupport support = new ChatWindowSupport(app);

    @After
    public void tearDown() {
        support.shutdown();
    }

    @Test
    public void participantsTabListsMembersAndSearches() throws Exception {
        // The server answers Zoe Park before Bob Stone, yet the list is expected as Bob Stone then
        // Zoe Park, so the screen must order members by name rather than keep the server's order.
        support.getAnswers().put("chats/CT_41/participants", new JSONObject(
                "{\"d\":{\"data\":{\"participants\":[{\"zuid\":\"9002\",\"dname\":\"Zoe Park\",\"email\":\"zoe@example.com\",\"zoid\":\"77\"},"
                        + "{\"zuid\":\"9001\",\"dname\":\"Bob Stone\",\"email\":\"bob@example.com\",\"zoid\":\"77\"}]}}}"));
        ChatActivity window = MessageActionsSupport.openChat(support, "CT_41", "Team",
                "[{\"chatid\":\"CT_41\",\"chat_type\":1,\"title\":\"Team\",\"pcount\":3,\"customgroup\":true,\"lmtime\":1700000000100}]",
                "[{\"msguid\":\"M1\",\"msgid\":\"1700000000100_9001\",\"time\":\"1700000000100\",\"sender\":\"9001\",\"dname\":\"Bob Stone\",\"msg\":\"hi\",\"mtype\":\"0\"}]");
        shadowOf(window).clickMenuItem(R.id.action_info);
        Intent next = shadowOf(window).getNextStartedActivity();
        ActionsActivity info = Robolectric.buildActivity(ActionsActivity.class, next).setup().visible().get();
        TabLayout tabs = info.tabLayout;
        TabLayout.Tab participants = null;
        // Every tab is checked, and the last one whose title matches is kept. If none matches,
        // participants stays null and the assertion below fails.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.mytabtitle);
            if (label.getText().toString().equals(info.getString(R.string.chat_title_tab_channel))) participants = tabs.getTabAt(i);
        }
        assertNotNull("the chat info offers no participants tab", participants);
        participants.select();
        // Waits up to 10 seconds for the members request before the list is read.
        assertNotNull("the members were not asked for", support.awaitRequest("chats/CT_41/participants", 10_000));
        // Polls until exactly two names are shown, since rows can still be loading on the first
        // read.
        JobSupport.until(10_000, () -> shownNames(info).size() == 2);
        JobSupport.draw(info, "chat_participants");
        assertEquals(List.of("Bob Stone", "Zoe Park"), shownNames(info));

        // The toolbar's search: typed text keeps the members whose name starts with it.
        shadowOf(info).clickMenuItem(R.id.action_chat_search);
        EditText query = info.findViewById(R.id.search_src_text);
        assertNotNull("the search bar did not open", query);
        // The lowercase query zo keeps Zoe Park, so the match ignores case, and Bob Stone is
        // dropped.
        query.setText("zo");
        JobSupport.until(3_000, () -> shownNames(info).size() == 1);
        JobSupport.draw(info, "chat_participants_search");
        assertEquals(List.of("Zoe Park"), shownNames(info));
    }

    /** Member names the participants list shows, top to bottom. */
    private static List<String> shownNames(ActionsActivity screen) {
        // Idling the main looper first lets pending list updates run before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.chat_participant_list);
        // An empty list is returned while the list is not inflated, so a poll simply keeps
        // waiting.
        if (list == null) return names;
        list.measure(0, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.chatmembertitle);
            // Rows with no title view or an empty title are skipped, so only bound member rows
            // count.
            if (name != null && name.getText().length() > 0) names.add(name.getText().toString());
        }
        return names;
    }
}
