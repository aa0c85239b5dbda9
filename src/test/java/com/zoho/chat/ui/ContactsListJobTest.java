package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J13: home's drawer opens the contacts screen, which lists the contacts the server pushed over the messaging channel
 * (not the user, not inactive ones); search narrows them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ContactsListJobTest {

    @Test
    public void contactsAreListedAndSearchNarrowsThem() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        JobSupport.Server server = JobSupport.server();
        // Contacts as the server pushes them: uc = how often chatted, status 1 active / 0 inactive.
        MockWebServer channel = PeopleSteps.channel(List.of(
                contact("8102", "Bob Stone", "2", 1), contact("8103", "Alice Brown", "5", 1), contact("8104", "Carl Gone", "9", 0)));
        PeopleSteps.clientSync(server, channel, "{}");
        JobSupport.SignedIn signedIn = JobSupport.signIn(app, server);
        MyBaseActivity home = PeopleSteps.connectedHome(signedIn);
        assertTrue("no contacts stored", JobSupport.until(10_000, () -> {
            try (Cursor c = CursorUtility.INSTANCE.executeRawQuery(signedIn.getUser(), "select ZUID from zohocontacts_v2 where ZUID='8104'")) {
                return c.getCount() == 1;
            }
        }));

        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.CONTACTS));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class, next).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.contactlist);
        assertEquals(List.of("Alice Brown", "Bob Stone"), shownNames(list));
        JobSupport.draw(screen, "contacts");

        // The toolbar's search icon opens its box; the text typed there narrows the list.
        assertTrue(StartSteps.tapDescribed(screen.getWindow().getDecorView(), app.getString(R.string.search)));
        assertTrue(StartSteps.typeInto(screen.getWindow().getDecorView(), "sto"));
        assertTrue(JobSupport.until(3_000, () -> shownNames(list).equals(List.of("Bob Stone"))));
        JobSupport.draw(screen, "contacts_search");
        server.shutdown();
        channel.shutdown();
    }

    /** A contact pushed over the messaging channel (a custom message carrying the contact's fields). */
    static String contact(String zuid, String name, String uc, int status) throws Exception {
        JSONObject msg = new JSONObject().put("zuid", zuid).put("zoid", "900").put("dname", name).put("stype", "0").put("scode", 1)
                .put("email", name.toLowerCase().replace(' ', '.') + "@example.org").put("uc", uc).put("status", status);
        return new JSONObject().put("type", "custom").put("msg", msg).toString();
    }

    /** Contact names the list shows, top to bottom (each row bound as the list binds it). */
    @SuppressWarnings("unchecked")
    private static List<String> shownNames(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.contactname);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
