/*
 * Saves one boolean flag for whether text is selectable, storing it under a fixed key in a private
 * shared-preferences file.
 */
package com.zoho.vtouch.views.listeners;

import android.content.Context;
import android.content.SharedPreferences;

public class VTextSelectionListener {

    public static String vTouch="vTouch";
    public static String vTEXT_SELECTION="isTextSelectable";

    public  void setTextSelectionPreference(Context context, boolean isTextSelectable){
        SharedPreferences sharedPreferences=context.getSharedPreferences(vTouch,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(vTEXT_SELECTION,isTextSelectable);
        // apply() writes asynchronously, so a read straight after this call may still see the old
        // value on disk.
        editor.apply();
    }

}
