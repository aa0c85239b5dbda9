package com.zoho.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.MyApplication;
import com.zoho.chat.chatactions.StarMessageFragment;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.local.queries.StarsQueries;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * J31: starred messages the server lists are stored, the starred screen's "All" page shows them
 * newest first, and an unstarred message leaves the list when the screen is told to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class StarredMessagesJobTest {

    private static final String ME = "3101";

    @Test
    public void starredMessagesAreListedAndUnstarredOnesLeave() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        app.getSharedPreferences(CommonUtil.getNameWithPrefix(app, "Permanent preferences"), 0).edit().putString("wmsid", ME).commit();
        CommonUtil.getMySharedPreference(app, ME).edit().putString("wmsid", ME).commit();
        CliqUser user = CommonUtil.getCurrentUser(app, ME);

        // The chat the starred files were shared in is known locally.
        CursorUtility.INSTANCE.insertHistory(user, app.getContentResolver(), "CT_31", "Ann", null, null, 0, 500L, "hi", 1, 0, "2", null);

        ArrayList<Hashtable> stars = new ArrayList<>();
        stars.add(star("1000", "plan.pdf", 1));
        stars.add(star("3000", "budget.pdf", 2));
        stars.add(star("2000", "notes.pdf", 1));
        StarsQueries.INSTANCE.insertStars(user, app.getContentResolver(), (ArrayList) stars);

        // The server address the app would use (its own strings only hold placeholder domain names).
        SSOConstants.app_url = "http://localhost/";
        // Opened from the running app (already in the foreground).
        MyApplication.setAppLive((MyApplication) app, true);
        Intent intent = new Intent(app, StarActivity.class).putExtra("currentuser", ME);
        ActivityController<StarActivity> controller = Robolectric.buildActivity(StarActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        StarMessageFragment all = allPage(controller.get());
        assertEquals(List.of(3000L, 2000L, 1000L), times(all));

        // The unstar answer for the newest one: the stored star goes and the screen refreshes.
        ChatServiceUtil.updateStarInMessage(user, "CT_31", "3000", 0);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("refresh_star_fragment"));
        shadowOf(Looper.getMainLooper()).idle();
        // The page re-reads its stars on a thread of its own.
        long end = System.currentTimeMillis() + 10_000;
        while (times(all).size() == 3 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of(2000L, 1000L), times(all));
        controller.pause().stop().destroy();
    }

    private static Hashtable<String, Object> star(String time, String file, int type) {
        Hashtable<String, Object> s = new Hashtable<>();
        s.put("chid", "CT_31");
        s.put("ctype", "1");
        s.put("title", "Ann");
        s.put("time", time);
        s.put("sender", "77");
        s.put("sendername", "Ann");
        s.put("receiver", ME);
        s.put("mtype", "4");
        s.put("starmessageid", "S" + time);
        s.put("startype", type);
        s.put("status", 0);
        s.put("message", "{\"msguid\":\"M" + time + "\"}");
        s.put("msg", "{\"fName\":\"" + file + "\",\"url\":\"/files/" + time + "\",\"content\":\"application/pdf\"}");
        return s;
    }

    private static StarMessageFragment allPage(StarActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof StarMessageFragment && f.requireArguments().getInt("startype") == 0) {
                return (StarMessageFragment) f;
            }
        }
        throw new AssertionError("no All page");
    }

    private static List<Long> times(StarMessageFragment page) {
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < page.cmadapter.getItemCount(); i++) {
            HashMap item = page.cmadapter.getItem(i);
            times.add((Long) item.get("STIME"));
        }
        return times;
    }
}
