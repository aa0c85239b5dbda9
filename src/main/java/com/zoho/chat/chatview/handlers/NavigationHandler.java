package com.zoho.chat.chatview.handlers;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zoho.chat.R;
import com.zoho.chat.video.primetime.PrimeTimeActivity;
import com.zoho.chat.zohocalls.CallController;
import com.zoho.chat.zohocalls.MeetingController;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * Opens the live screens that message buttons lead to. Prime time sessions and huddle streams play
 * in PrimeTimeActivity, keyed by their id ("bid"); broadcast pages open in the browser; huddles
 * joined from the camera go through the meeting or call controller, whichever the org enables.
 * Callers may run off the UI thread and hold a plain Context, so every screen starts in a new task.
 */
final class NavigationHandler {

    private NavigationHandler() {
    }

    /**
     * Broadcast links carry the event page under "chatid"; it is opened in the browser. A message
     * without an event page does nothing.
     */
    static void openStreamtoChat(Context context, CliqUser cliqUser, JSONObject chatdata) {
        String eventUrl = chatdata.optString("chatid", null);
        if (eventUrl == null || eventUrl.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(eventUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Plays a prime time session. Every entry of the server's join data is handed to the player as
     * is (bid, sid, server urls ...); the message title becomes the player's title and the poster's
     * name its host name. Only sessions that have not ended reach here, so the session is live.
     */
    static void openPrimetimetoChat(Context context, CliqUser cliqUser, Hashtable joindata) {
        Bundle bundle = new Bundle();
        for (Object item : joindata.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof ArrayList) {
                ArrayList<String> list = new ArrayList<>();
                for (Object element : (ArrayList) value) {
                    list.add(String.valueOf(element));
                }
                bundle.putStringArrayList(key, list);
            } else if (value != null) {
                bundle.putString(key, String.valueOf(value));
            }
        }
        bundle.putString("currentuser", cliqUser.getZuid());
        if (joindata.get("title") != null) {
            bundle.putString("message", String.valueOf(joindata.get("title")));
        }
        if (joindata.get("username") != null) {
            bundle.putString("dname", String.valueOf(joindata.get("username")));
        }
        bundle.putBoolean("is_active", true);
        startPlayer(context, bundle, true);
    }

    /**
     * Enters a huddle. The streaming join type watches the huddle's live stream in the player (as a
     * "smart" conference stream keyed by the huddle id); any other join type joins the huddle
     * itself. hostName and guestEncryptedId are passed on to the join; title, when given, becomes
     * the player's title. live marks a stream already known to be running; animate slides the
     * player in.
     */
    static void openConferencetoChat(Context context, CliqUser cliqUser, int joinType, String hostName, String title, String keyId, String guestEncryptedId, boolean live, boolean animate) {
        if (joinType == Constants.HUDDLE_JOINTYPE_STREAMING) {
            Bundle bundle = new Bundle();
            bundle.putString("currentuser", cliqUser.getZuid());
            bundle.putString("bid", keyId);
            bundle.putString("conferenceId", keyId);
            bundle.putString("mode", "smart");
            bundle.putBoolean("is_active", live);
            if (hostName != null) {
                bundle.putString("dname", hostName);
            }
            if (title != null) {
                bundle.putString("message", title);
            }
            startPlayer(context, bundle, animate);
        } else {
            joinHuddle(context, cliqUser, keyId, hostName, guestEncryptedId);
        }
    }

    /**
     * Joins a huddle as a guest with camera and microphone. The huddle id doubles as the guest's
     * encrypted id, as for guest huddle links. The join itself carries no display details, so the
     * guest's name and picture are the ones the huddle already holds for the session.
     */
    static void joinConferenceFromCamera(Context context, CliqUser cliqUser, String keyId, String name, String picture) {
        joinHuddle(context, cliqUser, keyId, null, keyId);
    }

    private static void joinHuddle(Context context, CliqUser cliqUser, String keyId, String hostName, String guestEncryptedId) {
        if (ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isNewMeetingEnabled()) {
            MeetingController.getInstance(cliqUser).joinGroupCall(context, keyId, hostName, guestEncryptedId, null);
        } else {
            CallController.getInstance(cliqUser).joinGroupCall(context, keyId, null, hostName, guestEncryptedId);
        }
    }

    private static void startPlayer(Context context, Bundle bundle, boolean animate) {
        Intent intent = new Intent(context, PrimeTimeActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (animate) {
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.slide_up_animation, R.anim.no_anim).toBundle());
        } else {
            context.startActivity(intent);
        }
    }
}
