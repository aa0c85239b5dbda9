package com.zoho.cliq.chatclient.utils;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.pex.PEXRequest;

import java.util.Hashtable;

/**
 * Writes mobile settings of the user to the server (updatemobilesettings.api) and keeps the local
 * copy that the mobile preference sync would store. Run as a thread (start()) it sends the
 * current night mode; the other calls send one setting each.
 */
public class UpdateMobileSettingsUtil extends Thread {

    private final CliqUser cliqUser;

    public UpdateMobileSettingsUtil(CliqUser cliqUser) {
        this.cliqUser = cliqUser;
    }

    private void send(Hashtable<String, String> params) {
        try {
            PEXRequest request = new PEXRequest(WmsService.CHAT, URLConstants.getNetworkUrlForPexReq(cliqUser, "updatemobilesettings.api"), params);
            IAMTokenUtil.setCustomRequestHeaders(request);
            request.setMethod("POST");
            if (ChatServiceUtil.isArattai()) {
                ChatServiceUtil.addCommonHeader(request);
            }
            PEXLibrary.process(cliqUser.getZuid(), request);
        } catch (Exception | com.zoho.wms.common.pex.PEXException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Server night mode status for the stored theme: nmtype 0 gives 0, 3 gives 5, 2 gives 2 and a
     * light theme gives 1 (the reverse of what the preference sync stores).
     */
    private int getNightModeStatus(SharedPreferences prefs) {
        boolean isDark = prefs.getBoolean("isdark", false);
        int nmtype = prefs.getInt("nmtype", -1);
        if (!isDark || nmtype == 4) {
            return 1;
        } else if (nmtype == 3) {
            return 5;
        } else if (nmtype == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void run() {
        try {
            SharedPreferences prefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
            Hashtable<String, Object> nightMode = new Hashtable<>();
            nightMode.put("status", getNightModeStatus(prefs));
            if (prefs.contains("themenum")) {
                nightMode.put("theme", prefs.getInt("themenum", 0));
            }
            Hashtable<String, String> params = new Hashtable<>();
            params.put("nightmode", HttpDataWraper.getString(nightMode));
            send(params);
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /** Turns the user's read receipts on or off. */
    public void turnRRStatus(boolean enabled) {
        String value = enabled ? "1" : "0";
        CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit().putString("us_read_rcpt", value).commit();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("user_read_reciept", value);
        send(params);
    }

    /** Shows (true) or hides the feedback dialog after calls. */
    public void updateCallFeedbackDialog(boolean enabled) {
        int value = enabled ? 1 : 0;
        CommonUtil.getMySharedPreference(cliqUser.getZuid()).edit().putInt("call-feedback-dialog", value).commit();
        Hashtable<String, String> params = new Hashtable<>();
        params.put("call-feedback-dialog", String.valueOf(value));
        send(params);
    }
}
