package com.zoho.chat.chatactions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl;
import com.zoho.accounts.zohoaccounts.UserData;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J40 chat info: the participants screen of a group chat lists its stored members by name, and search narrows them. */
@RunWith(RobolectricTestRunner.class)
public class ChatParticipantsJobTest {

    @Test
    public void participantsScreenListsStoredMembersAndSearches() {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0)
                .edit().putString("wmsid", "8101").commit();
        IAMOAuth2SDKImpl.getInstance(app).checkAddAndLoginUser(
                new UserData("8101", "ann@example.com", "Ann", "local", "https://accounts.example", false), "rt", null, null, null);
        // The user's organization, which the members below share.
        CommonUtil.getMySharedPreference(app, "8101").edit().putString("orgid", "77").commit();
        CliqUser user = CommonUtil.getCurrentUser(app, "8101");
        MyApplication.setAppLive((MyApplication) app, true);

        // A group chat and its members as the participants sync stores them.
        CursorUtility.INSTANCE.insertHistory(user, app.getContentResolver(), "CT_41", "Team",
                "{\"9001\":\"Bob Stone\",\"9002\":\"Zoe Park\"}", null, 0, 500L, "hi", 1, 0, "3", null);
        CursorUtility.INSTANCE.insertOrUpdateChatMembers(user, app.getContentResolver(), "CT_41", "9002", "Zoe Park", "zoe@example.com", "77", "1");
        CursorUtility.INSTANCE.insertOrUpdateChatMembers(user, app.getContentResolver(), "CT_41", "9001", "Bob Stone", "bob@example.com", "77", "1");
        CursorUtility.INSTANCE.insertOrUpdateChatMembers(user, app.getContentResolver(), "CT_99", "9003", "Carl Other", "carl@example.com", "77", "1");

        ParticipantsActivity screen = Robolectric.buildActivity(ParticipantsActivity.class,
                new Intent(app, ParticipantsActivity.class).putExtra("chid", "CT_41").putExtra("currentuser", "8101")
                        .putExtra("title", "Team")).setup().get();
        assertEquals(List.of("Bob Stone", "Zoe Park"), shownNames(screen));

        // Typed search text keeps the members whose name starts with it.
        ParticipantFragment list = (ParticipantFragment) screen.getSupportFragmentManager().getFragments().get(0);
        list.queryData("zo");
        assertEquals(List.of("Zoe Park"), shownNames(screen));
    }

    /** Member names the list shows, top to bottom (each row bound as the list binds it). */
    @SuppressWarnings("unchecked")
    private static List<String> shownNames(ParticipantsActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.chat_participant_list);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView name = row.itemView.findViewById(R.id.chatmembertitle);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }
}
