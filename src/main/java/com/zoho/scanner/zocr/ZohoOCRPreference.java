/*
 * Reads and writes three camera settings in one private SharedPreferences file: flash on or off,
 * camera mode and sensor orientation. The class holds no state, so any instance sees the same
 * values.
 */
package com.zoho.scanner.zocr;

import android.content.Context;
import android.content.SharedPreferences;

public class ZohoOCRPreference {

    private static final String CAMERA_PREF = "ZOHO_CAMERA_STORAGE";

    private static final String CAMERA_MODE = "SWITCH_MODE";
    private static final String CAMERA_ORIENTATION = "CAMERA_ORIENTATION";
    private static final String NORMAL_FLASH_MODE = "NORMAL_FLASH_MODE";

    private SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences(CAMERA_PREF, Context.MODE_PRIVATE);
    }

    public boolean getCameraFlashMode(Context context) {
        return getPreference(context).getBoolean(NORMAL_FLASH_MODE, false);
    }

    public int getCameraMode(Context context) {
        // Defaults used before any put call are mode 1 here, orientation 90 below, and flash false
        // above.
        return getPreference(context).getInt(CAMERA_MODE, 1);
    }

    public int getCameraSensorOrientation(Context context) {
        return getPreference(context).getInt(CAMERA_ORIENTATION, 90);
    }

    public void putCameraFlashMode(Context context, boolean flashMode) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // following get sees the new value.
        getPreference(context).edit().putBoolean(NORMAL_FLASH_MODE, flashMode).apply();
    }

    public void putCameraMode(Context context, int mode) {
        getPreference(context).edit().putInt(CAMERA_MODE, mode).apply();
    }

    public void putCameraSensorOrientation(Context context, int orientation) {
        getPreference(context).edit().putInt(CAMERA_ORIENTATION, orientation).apply();
    }
}
