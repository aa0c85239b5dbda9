/*
 * Thin static helpers that forward fixed arguments to platform APIs for text views, alarms, camera
 * stream configurations, audio devices and system services, so callers reach them through one
 * class.
 */
package com.zoho.chat.ui;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Size;
import android.widget.TextView;

/** Static wrappers around Android platform calls. */
public final class CompatUtils {

    public static void applyTextAppearance(TextView tv) {
        tv.setTextAppearance(1);
    }

    public static void scheduleExactAlarm(AlarmManager am, long triggerAtMillis,
                                          PendingIntent pendingIntent) {
        // With RTC_WAKEUP, triggerAtMillis is wall-clock time in milliseconds since the epoch and
        // the device is woken; the alarm may fire even while the device is idle.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }

    /** Format 256 is ImageFormat.JPEG. */
    public static Size[] getHighResolutionOutputSizes(StreamConfigurationMap map) {
        return map.getHighResolutionOutputSizes(256);
    }

    /** Flag 3 requests both input and output devices. */
    public static AudioDeviceInfo[] getAudioDevices(AudioManager am) {
        return am.getDevices(3);
    }

    public static Object getSystemServiceByClass(Class serviceClass, Application app) {
        return app.getSystemService(serviceClass);
    }
}
