/*
 * Supplies direct-share targets for the Android share sheet. When a current user exists, direct
 * messages are enabled and no passcode is set, it asks ChatServiceUtil.getTopParticipantsList with
 * 5 as the count argument. It then turns each participant whose chat id resolves into a target
 * that opens PermalinkActivity with chid, title and "From short cut" extras. In every other case
 * it returns an empty list.
 */
package com.zoho.chat;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.chooser.ChooserTarget;
import android.service.chooser.ChooserTargetService;

import androidx.annotation.RequiresApi;

import com.zoho.chat.applock.AppLockUtil;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.utils.BitmapUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ModuleConfigKt;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CliqChooserTargetService extends
        ChooserTargetService {

    @Override
    public List<ChooserTarget> onGetChooserTargets(ComponentName targetActivityName,
            IntentFilter matchedFilter) {
        ArrayList<ChooserTarget> targets = new ArrayList<>();

        CliqUser cliqUser= CommonUtil.getCurrentUser();
        // A null user counts as direct messages disabled, which also avoids looking up a
        // ClientSyncManager for no user.
        boolean isDmEnabled= cliqUser==null?false:ModuleConfigKt.isDmEnabled(ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getModuleConfig());
        boolean isPasscodeEnabled = AppLockUtil.isPasscodeEnabled(cliqUser);

        // No targets are offered while a passcode is enabled.
        if(!isPasscodeEnabled && isDmEnabled){
            Map<String, String> peoplelist =  ChatServiceUtil.getTopParticipantsList(cliqUser,5);

            if(peoplelist != null && peoplelist.size() > 0) {
                for (Map.Entry<String, String> peopledata : peoplelist.entrySet()) {

                    // The entry key identifies the participant and the value is the display name.
                    // A participant without a chat id is skipped.
                    String alternateChatId = ChatServiceUtil.getChatIdForUser(cliqUser, peopledata.getKey());
                    String BUDDY_NAME = peopledata.getValue();
                    Bundle extras = new Bundle();
                    String CHAT_ID = null;
                    if(alternateChatId != null){
                        CHAT_ID =alternateChatId;
                        extras.putString("chid", CHAT_ID);
                        extras.putString("title", BUDDY_NAME);
                        extras.putBoolean("From short cut", true);
                        // The icon is a default bitmap built from the name, 42dp square.
                        Icon icon = Icon.createWithBitmap(BitmapUtil.getDefaultBitmap(cliqUser,BUDDY_NAME, ViewUtil.dpToPx(42), ViewUtil.dpToPx(42)));
                        // The share screen takes the shared content straight to this chat.
                        ComponentName componentName = new ComponentName(
                                MyApplication.getAppContext(), com.zoho.chat.ui.PermalinkActivity.class);
                        // Every target has the same score of 1.0, so score does not rank one
                        // target above another.
                        ChooserTarget target = new ChooserTarget(BUDDY_NAME, icon, 1.0f, componentName,
                                extras);
                        targets.add(target);
                    }
                }
            }
        }
        return targets;
    }

}
