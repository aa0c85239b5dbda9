package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.ContactsAdapter;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.local.queries.ContactQueries;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: the contacts screen lists the stored contacts (not the user, not inactive ones) and search narrows them. */
@RunWith(RobolectricTestRunner.class)
public class ContactsListJobTest {

    @Test
    public void contactsAreListedAndSearchNarrowsThem() throws Exception {
        // The server the app's network settings point at; a local match sends no request.
        MockWebServer server = new MockWebServer();
        SSOConstants.app_url = server.url("/").toString();
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
                .edit().putString("wmsid", "8101").commit();
        CliqUser user = CommonUtil.getCurrentUser(app, "8101");
        // The app is already in its foreground session (the test device has no Play services for its location client).
        MyApplication.setAppLive((MyApplication) app, true);

        // Contacts as the contact sync stores them: uc = how often chatted, status 1 active / 0 inactive.
        ContactQueries.INSTANCE.insertContact(user, app.getContentResolver(), "8102", "900", "Bob Stone", "0", 1, null, "bob@example.org", null, "2", 1);
        ContactQueries.INSTANCE.insertContact(user, app.getContentResolver(), "8103", "900", "Alice Brown", "0", 1, null, "alice@example.org", null, "5", 1);
        ContactQueries.INSTANCE.insertContact(user, app.getContentResolver(), "8104", "900", "Carl Gone", "0", 1, null, "carl@example.org", null, "9", 0);
        ContactQueries.INSTANCE.insertContact(user, app.getContentResolver(), "8101", "900", "Me Myself", "0", 1, null, "me@example.org", null, "9", 1);

        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class,
                new Intent(app, ContactActivity.class).putExtra("currentuser", "8101").putExtra("contact", true)).setup().get();
        RecyclerView list = screen.findViewById(R.id.contactlist);
        assertEquals(List.of("Alice Brown", "Bob Stone"), shownNames(list));

        // Typing in the toolbar's search box filters the adapter through the screen's own query.
        ContactsAdapter adapter = (ContactsAdapter) list.getAdapter();
        adapter.setSearchenabled(true);
        adapter.getFilter().filter("sto");
        for (int i = 0; i < 300 && adapter.getCursor().getCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("Bob Stone"), shownNames(list));
        assertEquals(0, server.getRequestCount());
        server.shutdown();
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
