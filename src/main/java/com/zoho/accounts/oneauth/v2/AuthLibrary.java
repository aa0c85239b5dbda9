/*
 * Holds a process-wide singleton that stores the application context and reads and writes typed
 * values in one private preferences file. It also keeps a key store and a custom color for other
 * code to fetch. setInstance must run before any preference method, because they all use the
 * static context it sets. Foreground state is tracked by writing lock_screen through
 * PreferenceHelper: setupBackground writes 2, and setupForeground writes 1, either at once or
 * through setupForegroundTimer after a two-second delay that a later background call can cancel.
 */
package com.zoho.accounts.oneauth.v2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.ActionMode;

import com.zoho.accounts.authenticator.R;
import com.zoho.accounts.oneauth.v2.utils.Log;
import com.zoho.accounts.oneauth.v2.utils.PreferenceHelper;

import java.security.KeyStore;

public class AuthLibrary {

    /**
     * Null until setInstance runs, and getInstance returns it as is, so callers that run before
     * that get null.
     */
    public static AuthLibrary mInstance;
    public static Context context;
    public static String sprefFname = "preferences.xml";
    public static String tag = "APP-INSTANCE";

    private KeyStore mKeyStore = null;
    private int numStarted = 0;
    private CountDownTimer countDownTimer;

    // storing the context of activity which is opened in the current screen
    private Activity activeActivity;
    /**
     * Starts as a color resource id; setCustomColor replaces it with whatever int the caller
     * passes.
     */
    private int customColor = R.color.accent_color;

    public static ActionMode sActionModeLogout;
    public static boolean isSignOutClicked = false;


    public static AuthLibrary getInstance(){
        return mInstance;
    }

    /**
     * Creates the instance and stores appContext only when no instance exists yet, so an
     * appContext passed on any later call is ignored.
     */
    public static AuthLibrary setInstance(Context appContext){

        if(mInstance == null){
            mInstance = new AuthLibrary();
            context = appContext;
        }
        return mInstance;
    }

    public boolean getBooleanFromSharedPref(String key) {
        return getBooleanFromSharedPref(key,false);
    }

    public int getCustomColor() { return customColor; }

    public String getFromSharedPref(String key) {
        // Returns null when the key is absent.
        SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname,Context.MODE_PRIVATE);
        return sharedPreferences.getString(key,null);
    }

    public int getIntFromSharedPref(String key) {
        return getIntFromSharedPref(key,-1);
    }

    public KeyStore getKeyStore() {
        return mKeyStore;
    }

    public boolean getBooleanFromSharedPref(String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname,Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key,defaultValue);
    }

    public int getIntFromSharedPref(String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname,Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key,defaultValue);
    }

    public long getLongFromSharedPref(String key,long defaultValue){
        SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname,Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void setCustomColor(int customColor) { this.customColor = customColor; }

    /**
     * Writes every time, unlike the int, long and boolean overloads, which skip the write when the
     * stored value already matches.
     */
    public void setIntoSharedPref(String key,String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname,Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key,value).apply();
    }

    public void setIntoSharedPref(String key,int value) {
        // The read uses the default -1, so storing -1 under a missing key writes nothing and the
        // key stays absent; any other differing value is written.
        if(getIntFromSharedPref(key) != value){
            SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname,Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt(key,value).apply();
        }
    }

    public void setIntoSharedPref(String key,long value) {
        // The comparison uses the default 0 here, not -1, so storing 0 under a missing key writes
        // nothing.
        if (getLongFromSharedPref(key, 0) != value) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname, Context.MODE_PRIVATE);
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public void setIntoSharedPref(String key,boolean value) {
        // The default is false, so storing false under a missing key leaves it absent, and later
        // reads still return false.
        if(getBooleanFromSharedPref(key) != value){
            SharedPreferences sharedPreferences = context.getSharedPreferences(sprefFname,Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean(key,value).apply();
        }
    }

    public void setKeyStore(KeyStore keyStore) {
        mKeyStore = keyStore;
    }

    public void setupBackground() {
        // Cancelling the pending timer stops its onFinish from writing 1 after this call has
        // written 2.
        if(countDownTimer != null)
            countDownTimer.cancel();
        Log.d("applock","setup bg");
        PreferenceHelper.INSTANCE.customPrefs(context).edit().putInt("lock_screen",2).apply();
    }

    public void setupForeground() {
        Log.d("applock","setup fg");
        PreferenceHelper.INSTANCE.customPrefs(context).edit().putInt("lock_screen",1).apply();
    }

    /**
     * onFinish writes lock_screen 1 after 2000 ms, and the 1000 ms ticks do nothing. Each call
     * cancels and replaces the stored timer, so at most one is pending for setupBackground to cancel.
     */
    public void setupForegroundTimer(){
        if(countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Log.d("applock","state changed");
                setupForeground();
            }
        }.start();
    }
}
