/*
 * Drives push registration for a user: it picks the channel mode, builds the request through
 * GCMConstants.getDetailsforPush, and runs a RegisterUNSTask on CliqExecutor. Only one
 * registration runs at a time, guarded by the isRunning key in a shared table, and a request made
 * while one is in flight is dropped, not queued. The task callbacks parse the server reply, update
 * the pns_register and new_pns_register flags and the stored insid, and on success hand the insid
 * to checkAndRegisterInsid for the PEX connection. saveToken stores a newly issued FCM or Pushy
 * token, resets the flags, and can restart registration.
 */
package com.zoho.cliq.chatclient.gcm;

import android.content.SharedPreferences;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.tasks.RegisterUNSTask;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.messenger.api.PEXLibrary;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.wms.common.pex.PEXTask;
import com.zoho.wms.common.pex.PEXTaskTypes;

import java.util.ArrayList;
import java.util.Hashtable;

public class GCMUtil {

    /**
     * The guard is the presence of the isRunning key; its value is never read. The key is put in
     * acquireRegisterGuard and removed in both task callbacks.
     */
    private static Hashtable<String, Boolean>registerApiRunning = new Hashtable<>();

    /**
     * Returns the live table, not a copy, so callers can see or clear the guard.
     */
    public static Hashtable getRegisterApiRunning(){
        return  registerApiRunning;
    }

    /**
     * Mode is CNS once pns_register is set, otherwise MPN. When isRegister is false, a single call
     * is made with isregister false in that mode. When it is true, the call returns early if
     * already registered with an insid. Otherwise it sends a mode-change call when pns_register is
     * set, and an MPN call with isregister true once that call ends; else the MPN call at once.
     */
    public static void checkAndRegisterForPush(CliqUser cliqUser, Boolean isRegister) {  //Register if not registered

        // cliqUser must be non-null; a null user throws here and nothing in this method catches
        // it.
        SharedPreferences 	sp 				= 	CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
        String mode;

        if(sp.getBoolean("pns_register",false)){
            mode= GCMConstants.NFCHANNEL_CNS_MODE;
        }
        else{
            mode = GCMConstants.NFCHANNEL_MPN_MODE;
        }
        // isRegister is unboxed here, so it must not be null.
        if(!isRegister){
            Hashtable hashTable = GCMConstants.getDetailsforPush(cliqUser,CliqSdk.getAppContext(),mode);
            if(hashTable != null){
                registerForPush(cliqUser, hashTable, false,false);
            }
            return;
        }

        String currentInsid = null;

        try {
            currentInsid = GCMConstants.readINSId(cliqUser);
        }catch(Exception e) {
            Log.getStackTraceString(e);
        }


        // Registration is treated as done only when both an insid is stored and new_pns_register
        // is true. saveToken clears that flag, which makes the next call register again.
        if(currentInsid != null && sp.getBoolean("new_pns_register",false) == true){
            return;
        }

        if(sp.getBoolean("pns_register",false)){
            Hashtable hashtable = GCMConstants.getDetailsforPush(cliqUser,CliqSdk.getAppContext(),mode);
            if(hashtable != null){
                // The running guard would drop an MPN call made now, so it follows once this call ends.
                registerForPush(cliqUser, hashtable, false,true);
                return;
            }
        }

        // getDetailsforPush may return null when no token is stored, and registerForPush then does
        // nothing.
        Hashtable hashTable1 = GCMConstants.getDetailsforPush(cliqUser,CliqSdk.getAppContext(),GCMConstants.NFCHANNEL_MPN_MODE);
        registerForPush(cliqUser, hashTable1, true,false);
    }
    /**
     * A null insId does nothing. Otherwise the insid is always stored, but it is sent over PEX
     * only while connected. If not connected, it still reaches the server later as the insid field
     * built by getDetailsforPush.
     */
    public static void checkAndRegisterInsid(CliqUser cliqUser, String insId) {
        if(insId != null) {
            GCMConstants.writeINSID(cliqUser, insId);

            if (PEXLibrary.isConnected(cliqUser.getZuid())) {
                Hashtable data = new Hashtable();
                data.put("insid", insId);

                Hashtable deviceInfoMap = new Hashtable();
                deviceInfoMap.put("deviceInfo", data);
                // The payload nests the id as deviceInfo → {insid: value}.
                PEXTask task = new PEXTask(PEXTaskTypes.REGISTER_INSID, deviceInfoMap);
                task.setHandler(new RegisterInsidHandler());
                try {
                    PEXLibrary.process(cliqUser.getZuid(), task);
                } catch (Exception | PEXException e) {
                    Log.getStackTraceString(e);
                }

            }
        }
    }

    /**
     * Reads the Pushy or the FCM key depending on tokenType. Returns null when the preferences are
     * missing or the key is absent.
     */
    public static String getRegisterId(CliqUser cliqUser, GCMUtil.Token.TokenType tokenType) {
        SharedPreferences sp 		= CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
        if(sp != null) {
            if(tokenType == GCMUtil.Token.TokenType.PUSHY) {
                return sp.getString("pushyregisterid", null);
            }
            return sp.getString("insgcmregisterid", null);
        }
        return null;
    }

    public static boolean isPushRegistered(CliqUser cliqUser){
        SharedPreferences sp = CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
        if(sp != null) {
            return sp.getBoolean("new_pns_register", false);
        }
        return false;
    }


    /**
     * A null table, as returned by getDetailsforPush without a token, is skipped silently.
     */
    public static void registerForPush(CliqUser cliqUser, Hashtable hashtable, boolean isregister,boolean isModeChange){
        try{
            if(hashtable != null) {
                registerForPushBackground(cliqUser, hashtable, isregister,isModeChange);
            }
        }catch(Exception e){
            Log.getStackTraceString(e);
        }

    }


    /**
     * The check and the put happen under one lock, so two threads cannot both see the key absent
     * and start two tasks. A false result means a registration is already in flight.
     */
    private static boolean acquireRegisterGuard() {
        synchronized (registerApiRunning) {
            if (registerApiRunning.containsKey("isRunning")) {
                return false;
            }
            registerApiRunning.put("isRunning", true);
            return true;
        }
    }

    public static void registerForPushBackground(CliqUser cliqUser, Hashtable hashtable, boolean isregister,boolean isModeChange) {
        try {
            // When the guard is not acquired, the whole request is dropped, including any
            // mode-change follow-up it would have triggered.
            if(acquireRegisterGuard()) {
                CliqExecutor.execute(new RegisterUNSTask(cliqUser, hashtable, isregister), new CliqTask.Listener() {

                    @Override
                    public void initiated() {
                        super.initiated();
                    }

                    @Override
                    public void failed(CliqUser cliqUser, CliqResponse cliqResponse) {
                        super.failed(cliqUser, cliqResponse);
                        // The guard is released before the follow-up, so the follow-up MPN call
                        // can acquire it instead of being dropped.
                        registerApiRunning.remove("isRunning");
                        if (isModeChange) registerForPush(cliqUser, GCMConstants.getDetailsforPush(cliqUser, CliqSdk.getAppContext(), GCMConstants.NFCHANNEL_MPN_MODE), true, false);
                    }

                    @Override
                    public void completed(CliqUser cliqUser, CliqResponse cliqResponse) {
                        super.completed(cliqUser, cliqResponse);

                        // The data is a string that HttpDataWraper decodes into a list. Its first
                        // element holds an objString table carrying the result flags and
                        // installation_id. Any missing piece or wrong cast throws and is caught
                        // below.
                        if (cliqResponse != null) {
                            try {
                                String resp = (String) cliqResponse.getData();
                                ArrayList resArr = (ArrayList) HttpDataWraper.getObject(resp);
                                Hashtable respHash = (Hashtable) resArr.get(0);
                                Hashtable objHash = (Hashtable) respHash.get("objString");

                                String isreg = (String) objHash.get("isregistered");
                                String isUnreg = (String) objHash.get("isunregistered");
                                String insid = (String) objHash.get("installation_id");


                                // Success stores the insid and sends it over PEX if connected. It
                                // then sets new_pns_register, which lets
                                // checkAndRegisterForPush(true) return early from then on.
                                if (isreg != null && isreg.equalsIgnoreCase("true")) {
                                    GCMUtil.checkAndRegisterInsid(cliqUser, insid);
                                    SharedPreferences sp = CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putBoolean("new_pns_register", true);
                                    editor.commit();
                                } else if (isUnreg != null && isUnreg.equalsIgnoreCase("true")) {
                                    SharedPreferences sp = CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
                                    SharedPreferences.Editor lasteditor = sp.edit();
                                    lasteditor.remove("lpushreg");
                                    lasteditor.remove("pns_register");
                                    lasteditor.remove("new_pns_register");
                                    lasteditor.remove("insid");
                                    if (!isModeChange)
                                        lasteditor.remove("newinsid");
                                    lasteditor.commit();
                                }

                            } catch (Exception e) {
                                // Parse failures are reported to the app callback only when one is
                                // set.
                                CliqSdk cliqSdk = CliqSdk.INSTANCE;
                                if (cliqSdk.getApptisCallBack() != null){
                                    cliqSdk.getApptisCallBack().setNonFatalException(e);
                                }
                                Log.getStackTraceString(e);
                            }
                        }
                        // The guard is released only after the preferences are committed, so the
                        // next registration sees the updated flags. This runs even when the
                        // response is null.
                        registerApiRunning.remove("isRunning");
                        // The follow-up builds a fresh MPN table. If the token has disappeared by
                        // now, it is null and gets skipped.
                        if (isModeChange) registerForPush(cliqUser, GCMConstants.getDetailsforPush(cliqUser, CliqSdk.getAppContext(), GCMConstants.NFCHANNEL_MPN_MODE), true, false);
                    }
                });
            }
        }catch (Exception e ){
            Log.getStackTraceString(e);
        }
    }


    /**
     * The new token is compared to the stored one of the same type, ignoring case. For example, a
     * stored FCM "abc" and a new "ABC" count as equal, so nothing is written. Only a changed,
     * non-blank token is saved, and saving it resets both flags.
     */
    public static void saveToken(CliqUser cliqUser, Token token, boolean isregister){
        try {
            SharedPreferences sp = CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
            if(sp == null){
                return;
            }
            String registerid = getRegisterId(cliqUser, Token.getTokenTypeOf(token));
            SharedPreferences.Editor editor = sp.edit();
            if(registerid == null || !registerid.equalsIgnoreCase(Token.getTokenOf(token))){
                if(Token.getTokenOf(token) != null && Token.getTokenOf(token).trim().length() > 0) {
                    if(Token.getTokenTypeOf(token) == Token.TokenType.PUSHY)
                        editor.putString("pushyregisterid", Token.getTokenOf(token));
                    else
                        editor.putString("insgcmregisterid", Token.getTokenOf(token));

                    // The token is committed first; the flags are reset with a second editor and
                    // commit.
                    editor.commit();
                    editor = sp.edit();
                    // With new_pns_register false, the next checkAndRegisterForPush(true) cannot
                    // return early. With pns_register false, it uses MPN mode.
                    editor.putBoolean("new_pns_register",false);
                    editor.putBoolean("pns_register",false);
                    editor.commit();
                }
            }
            // Runs even when the token did not change; checkAndRegisterForPush itself returns
            // early if registration is already complete.
            if(isregister) {
                checkAndRegisterForPush(cliqUser, true);
            }
        }catch(Exception e) {
            Log.getStackTraceString(e);
        }

    }


    /**
     * Pushy takes precedence whenever its key exists. Otherwise an FCM Token is returned whose
     * string may be null, so callers must check getToken() as getDetailsforPush does. Returns null
     * only when the preferences are missing.
     */
    public static Token getRegisterId(CliqUser cliqUser) {

        SharedPreferences sp 		= CommonUtil.getMySharedPreference(NetworkUtil.getNetworkParentZuid(cliqUser.getZuid()));
        if(sp != null) {
            if (sp.contains("pushyregisterid")) {
               return  new Token(sp.getString("pushyregisterid",null), Token.TokenType.PUSHY);
            }
         return   new Token(sp.getString("insgcmregisterid",null), Token.TokenType.FCM);
        }
        return null;
    }

    /**
     * Pairs a token string with its provider; neither field changes after construction.
     */
    public static class Token {
        private String token;
        private TokenType tokenType;

        public Token(String token, TokenType tokenType) {
            this.token     = token;
            this.tokenType = tokenType;
        }

        /**
         * The static accessors dereference their argument, so a null Token throws.
         */
        public static String getTokenOf(Token token) {
          return token.token;
        }

        public static TokenType getTokenTypeOf(Token token) {
            return token.tokenType;
        }

        public  String getToken() {
            return this.token;
        }

        public  TokenType getTokenType() {
            return this.tokenType;
        }

        public enum TokenType {
            FCM, PUSHY
        }

    }

    /**
     * The private constructor means instances are created only inside GCMUtil, as in
     * checkAndRegisterInsid.
     */
    public static class RegisterInsidHandler implements PEXEventHandler {
        private RegisterInsidHandler() {
        }

        @Override
        public void onProgress(PEXResponse response) {

        }
        @Override
        public void onSuccess(PEXResponse response) {

        }
        @Override
        public void onFailure(PEXError error) {

        }
        @Override
        public void onBeforeSend(PEXEvent event) {

        }

        @Override
        public void onComplete(PEXResponse response, boolean isSuccess) {

        }

        @Override
        public void onTimeOut(PEXEvent event) {

        }
    }
}
