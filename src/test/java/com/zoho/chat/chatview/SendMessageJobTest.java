package com.zoho.chat.chatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.handlers.SendChatMessageHandler;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: a text sent in a chat is stored at once in the chat's message list, fails while offline and turns SENT on the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class SendMessageJobTest {

    @Test
    public void sentTextIsStoredFailsOfflineAndIsSentOnAnswer() {
        Application app = ApplicationProvider.getApplicationContext();
        // The platform starts the app's own content provider (declared in the manifest) with the process.
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        CliqUser user = new CliqUser("8101", "900");
        String chid = "CT_19";
        List<String> events = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getStringExtra("message") + ":" + intent.getStringExtra("msgid"));
            }
        }, new IntentFilter("chatmessage"));

        // The chat window stores the text as a SENDING row and tags it with its local id (ChatActivity.insertLocalMessage).
        String localId = ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(user, null, app.getContentResolver(), 1, "8101",
                chid, "Me", null, null, 0, "hello there", ZohoChatContract.MSGTYPE.MESSAGE, 0, "5000",
                ZohoChatContract.MSGSTATUS.SENDING, null, 0, 0);
        assertNotNull(localId);
        ContentValues cv = new ContentValues();
        cv.put("MSGID", localId);
        CursorUtility.INSTANCE.update(user, app.getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, cv,
                "_id=?", new String[]{localId.split("_")[0]});
        assertEquals(ZohoChatContract.MSGSTATUS.SENDING.value(), statusOf(user, chid, "hello there"));

        // Then it posts it; with no live connection the message is marked failed and offered for resend.
        Hashtable<String, Object> msgobj = new Hashtable<>();
        msgobj.put("msg", "hello there");
        ChatServiceUtil.sendMessage(user, ZohoChatContract.MSGTYPE.MESSAGE.ordinal(), chid, localId, msgobj, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ZohoChatContract.MSGSTATUS.FAILURE.value(), statusOf(user, chid, "hello there"));
        Cursor failed = ChatHistoryMessageQueries.INSTANCE.getFailedMessageByChId(user, chid);
        assertTrue(failed.moveToFirst());
        assertEquals(localId, failed.getString(failed.getColumnIndexOrThrow("MSGID")));
        assertEquals(1, failed.getCount());
        failed.close();
        assertEquals(List.of("failure:" + localId), events);

        // The server's answer to a (re)send marks the stored row SENT and the window re-reads it.
        new SendChatMessageHandler(user, localId, chid, 0, null).onComplete(null, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ZohoChatContract.MSGSTATUS.SENT.value(), statusOf(user, chid, "hello there"));
        assertEquals("update:" + localId, events.get(1));
    }

    /** Status of the chat's only message, as the chat window's list reads it; fails if the text is not listed. */
    private static int statusOf(CliqUser user, String chid, String text) {
        Cursor list = ChatHistoryMessageQueries.INSTANCE.getChatHistoryMessages(user, chid, -1);
        try {
            assertEquals(1, list.getCount());
            list.moveToFirst();
            assertEquals(text, list.getString(list.getColumnIndexOrThrow("MESSAGE")));
            return list.getInt(list.getColumnIndexOrThrow("STATUS"));
        } finally {
            list.close();
        }
    }
}
