/*
 * Answers feature switches by reading flags from the conf.properties asset bundled with the app.
 * Each check loads the file afresh through the app context's AssetManager and looks up a single
 * key; a value equal to "true" in any letter case gives true, any other present value gives false.
 * A missing key, missing file or any exception falls through to a default, which is true for every
 * check except isEnforcePasscode. Checks taking a CliqUser first call ChatServiceUtil.isCharmUser
 * and, for such users, return false when the ClientSyncManager configuration reports no app
 * account.
 */
package com.zoho.cliq.chatclient.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;

import java.io.InputStream;
import java.util.Properties;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static methods and no state, so nothing is cached and each call repeats the asset
 * read and parse.
 */
public class UserPermissionUtils {

    /**
     * Reads ALLOW_ACCOUNT_CREATION; for example TRUE or True returns true, while yes, 1 or an
     * empty value returns false, since only equalsIgnoreCase against "true" succeeds.
     */
    public static boolean isAllowAccountCreation(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            // Opening throws IOException when the file is not packaged, which the outer catch
            // turns into the default; try-with-resources closes the stream on success or failure.
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowAccountCreation = properties.getProperty("ALLOW_ACCOUNT_CREATION");
            if (isAllowAccountCreation != null) {
                // The comparison uses the raw value, and Properties.load keeps trailing spaces, so
                // a line such as "KEY=true " yields false.
                return isAllowAccountCreation.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            // Any failure is swallowed here, so the method falls back to the permissive default
            // below.
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_BOT_MODULE; when the key is absent getProperty returns null, the inner return is
     * skipped and the module is allowed.
     */
    public static boolean isAllowBOTModule(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowBotModule = properties.getProperty("ALLOW_BOT_MODULE");
            if (isAllowBotModule != null) {
                return isAllowBotModule.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_CHANNEL_CREATION and, unlike isAllowChannelModule, ignores the user and the
     * account state entirely.
     */
    public static boolean isAllowChannelCreation(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowChannelCreation = properties.getProperty("ALLOW_CHANNEL_CREATION");
            if (isAllowChannelCreation != null) {
                return isAllowChannelCreation.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_CHANNEL_MODULE after the account gate: for a charm user whose sync configuration
     * lacks an app account it returns false without opening the asset, so the property cannot turn
     * the module back on.
     */
    public static boolean isAllowChannelModule(CliqUser cliqUser){
        try{
            if(ChatServiceUtil.isCharmUser()){
                // The gate sits inside the try, so if ClientSyncManager or its configuration
                // throws, the catch below returns the default true rather than false.
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowChannelModule = properties.getProperty("ALLOW_CHANNEL_MODULE");
            if (isAllowChannelModule != null) {
                return isAllowChannelModule.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_CONTACTS behind the same account gate; a non-charm user skips the gate and is
     * decided by the property alone.
     */
    public static boolean isAllowContacts(CliqUser cliqUser){
        try{
            if(ChatServiceUtil.isCharmUser()){
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowContacts = properties.getProperty("ALLOW_CONTACTS");
            if (isAllowContacts != null) {
                return isAllowContacts.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_DOWNLOAD_OR_SAVE; the method name is spelled differently from the key, so a text
     * search for one will not find the other.
     */
    public static boolean isAllowDownloadorSave(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowDownloadorSave = properties.getProperty("ALLOW_DOWNLOAD_OR_SAVE");
            if (isAllowDownloadorSave != null) {
                return isAllowDownloadorSave.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_NEW_CHAT behind the account gate; for a charm user with an app account and
     * ALLOW_NEW_CHAT=false, the gate passes, the key is found and false is returned.
     */
    public static boolean isAllowNewChat(CliqUser cliqUser){
        try{
            if(ChatServiceUtil.isCharmUser()){
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowNewChat = properties.getProperty("ALLOW_NEW_CHAT");
            if (isAllowNewChat != null) {
                return isAllowNewChat.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_PIN_MODULE with no user check, defaulting to true.
     */
    public static boolean isAllowPINModule(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowPINModule = properties.getProperty("ALLOW_PIN_MODULE");
            if (isAllowPINModule != null) {
                return isAllowPINModule.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    public static boolean isAllowParticipants(@NotNull CliqUser cliqUser) {
        try{
            if(ChatServiceUtil.isCharmUser()){
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowParticipants = properties.getProperty("ALLOW_PARTICIPANTS");
            if (isAllowParticipants != null) {
                return isAllowParticipants.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_REMAINDERS, with the key spelled as shown, behind the account gate.
     */
    public static boolean isAllowRemainders(CliqUser cliqUser){
        try{
            if(ChatServiceUtil.isCharmUser()){
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isAllowRemainders = properties.getProperty("ALLOW_REMAINDERS");
            if (isAllowRemainders != null) {
                return isAllowRemainders.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Applies only the account gate and reads no property: false for a charm user without an app
     * account, true otherwise, including when the gate check throws.
     */
    public static boolean isCharmUserHasOrgId(@NotNull CliqUser cliqUser){
        try{
            if(ChatServiceUtil.isCharmUser()){
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ENFORCE_PASSCODE, the one check whose fallback is false, so a missing key, missing
     * file or error leaves the passcode unenforced and only an explicit true enables it.
     */
    public static boolean isEnforcePasscode(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isEnforcePasscode = properties.getProperty("ENFORCE_PASSCODE");
            if (isEnforcePasscode != null) {
                return isEnforcePasscode.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return false;
    }

    /**
     * Reads ALLOW_FORK_MESSAGE behind the account gate; the method name differs from the key it
     * reads.
     */
    public static boolean isForkEnabled(CliqUser cliqUser){
        try{
            if(ChatServiceUtil.isCharmUser()){
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isForkEnabled = properties.getProperty("ALLOW_FORK_MESSAGE");
            if (isForkEnabled != null) {
                return isForkEnabled.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }


    /**
     * Reads ALLOW_FORWARD_MESSAGE behind the account gate, defaulting to true when the key is
     * absent.
     */
    public static boolean isForwardMessageEnabled(CliqUser cliqUser){
        try{
            if(ChatServiceUtil.isCharmUser()){
                if(!ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isAppAccountExists()){
                    return false;
                }
            }
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isForwardMessageEnabled = properties.getProperty("ALLOW_FORWARD_MESSAGE");
            if (isForwardMessageEnabled != null) {
                return isForwardMessageEnabled.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_AUDIO_GROUP_CALL; audio and video group calls use separate keys, so one can be
     * on while the other is off.
     */
    public static boolean isGroupAudioCallEnabled(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isGroupAudioCallEnabled = properties.getProperty("ALLOW_AUDIO_GROUP_CALL");
            if (isGroupAudioCallEnabled != null) {
                return isGroupAudioCallEnabled.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_VIDEO_GROUP_CALL, independent of the audio key, with no user check.
     */
    public static boolean isGroupVideoCallEnabled(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isGroupVideoCallEnabled = properties.getProperty("ALLOW_VIDEO_GROUP_CALL");
            if (isGroupVideoCallEnabled != null) {
                return isGroupVideoCallEnabled.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_QR_SCANNER with no user check, defaulting to true.
     */
    public static boolean isQrScannerEnabled(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isQrScannerEnabled = properties.getProperty("ALLOW_QR_SCANNER");
            if (isQrScannerEnabled != null) {
                return isQrScannerEnabled.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }

    /**
     * Reads ALLOW_REMOTE_WORK with no user check; any exception from the asset read yields true.
     */
    public static boolean isRemoteWorkEnabled(){
        try{
            Properties properties = new Properties();
            AssetManager assetManager = CliqSdk.getAppContext().getAssets();
            try (InputStream inputStream = assetManager.open("conf.properties")) {
                properties.load(inputStream);
            }
            String isRemoteWorkEnabled = properties.getProperty("ALLOW_REMOTE_WORK");
            if (isRemoteWorkEnabled != null) {
                return isRemoteWorkEnabled.equalsIgnoreCase("true");
            }
        }
        catch (Exception e){
            Log.getStackTraceString(e);
        }
        return true;
    }
}
