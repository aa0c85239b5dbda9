package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12: channels the server offers are listed to join (search narrows them) and a joined channel leaves that list. */
@RunWith(RobolectricTestRunner.class)
public class JoinChannelJobTest {

    @Test
    public void offeredChannelsAreListedSearchedAndLeaveTheListOnceJoined() throws Exception {
        // The server the app's network settings point at; listing and joining locally send no request.
        MockWebServer server = new MockWebServer();
        SSOConstants.app_url = server.url("/").toString();
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
                .edit().putString("wmsid", "8101").commit();
        CliqUser user = CommonUtil.getCurrentUser(app, "8101");
        // The app is already in its foreground session (the test device has no Play services for its location client).
        MyApplication.setAppLive((MyApplication) app, true);

        // The stored client-sync answer turns the channels module (and org channels) on for this user.
        CommonUtil.getMySharedPreference("8101").edit().putString("serviceconfig", "{}").putString("userprops", "{}")
                .putString("orgprops", "{\"moduleconfig\":{\"value\":{\"channels\":{\"status\":\"enabled\"},"
                        + "\"org_channels\":{\"status\":\"enabled\"}}}}").commit();
        ClientSyncManager.Companion.clear(user);
        for (int i = 0; i < 200 && !ModuleConfigKt.isChannelEnabled(
                ClientSyncManager.getInstance(user).getClientSyncConfiguration().getModuleConfig()); i++) {
            Thread.sleep(10);
        }

        // The channel sync stores what the server offers as AVAILABLE rows.
        ArrayList<Hashtable<String, Object>> offered = new ArrayList<>();
        offered.add(channel("O1", "CT_1", "#dev-team", "2000"));
        offered.add(channel("O2", "CT_2", "#design", "1000"));
        ChannelServiceUtil.storeChannelData(user, ZohoChatContract.CHANNELSTATUS.AVAILABLE, offered, false);

        ChannelToJoinActivity screen = Robolectric.buildActivity(ChannelToJoinActivity.class,
                new Intent(app, ChannelToJoinActivity.class).putExtra("currentuser", "8101")).setup().get();
        assertEquals(List.of("#dev-team", "#design"), shownNames(screen));

        // Typed search text, then a reload from the store, keeps only names starting with it.
        screen.setSearchString("dev");
        ChannelToJoinActivity.reloadChannels(screen);
        assertEquals(List.of("#dev-team"), shownNames(screen));

        // The join answer carries the channel back; stored as JOINED it leaves the list to join.
        screen.setSearchString(null);
        ArrayList<Hashtable<String, Object>> joined = new ArrayList<>();
        joined.add(channel("O1", "CT_1", "#dev-team", "3000"));
        ChannelServiceUtil.storeChannelData(user, ZohoChatContract.CHANNELSTATUS.JOINED, joined, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ChannelServiceUtil.isChatChannelJoined(user, "CT_1"));
        assertFalse(ChannelServiceUtil.isChatChannelJoined(user, "CT_2"));
        assertEquals(List.of("#design"), shownNames(screen));
        assertEquals(0, server.getRequestCount());
        server.shutdown();
    }

    private static Hashtable<String, Object> channel(String ocid, String chid, String name, String lmtime) {
        Hashtable<String, Object> c = new Hashtable<>();
        c.put("oc_id", ocid);
        c.put("chid", chid);
        c.put("cn", name);
        c.put("sc", "1");
        c.put("st", "1");
        c.put("lmtime", lmtime);
        return c;
    }

    /** Channel names the screen's list shows, top to bottom (each row bound as the list binds it). */
    @SuppressWarnings("unchecked")
    private static List<String> shownNames(ChannelToJoinActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.channeltojoinlist);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.channelavname);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
