/*
 * Stores and reads each user's app-lock settings in a SharedPreferences file named from that
 * user's zuid, and decides when the lock is due. Writes go through one private put that switches
 * on a type code and commits synchronously, and they skip a null user; reads dereference the user
 * directly. checkTimeDifference compares a stored SystemClock.elapsedRealtime stamp with the
 * current one against the chosen case's interval, while manageFingerPrint records fingerprint
 * availability.
 */
package com.zoho.chat.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.zoho.chat.MyApplication;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;

public class AppLockUtil {
   /**
    * Codes written by manageFingerPrint: 0 below API 23 or with no hardware, 1 with hardware but
    * no enrolled prints, 2 when fingerprints are usable.
    */
   public static final int FINGER_PRINTS_NOT_ENROLLED = 1;
   public static final int FINGER_PRINT_NOT_SUPPORTED = 0;
   public static final int FINGER_PRINT_AVAILABLE = 2;
   /**
    * Intervals in milliseconds for lock cases 4, 1, 3 and 2: ten minutes, thirty seconds, five
    * minutes and one minute. checkTimeDifference repeats these values as literals.
    */
   private static final int TIME_INTERVAL_FOUR = 600000;
   private static final int TIME_INTERVAL_ONE = 30000;
   private static final int TIME_INTERVAL_THREE = 300000;
   private static final int TIME_INTERVAL_TWO = 60000;

   // True when the lock interval of the given case has passed since timeStats, after a reboot, or when the clock went back
   public static Boolean checkTimeDifference(CliqUser cliqUser, int caseId, Long timeStats) {
      // elapsedRealtime restarts from zero at boot, so a stamp saved before a reboot cannot be
      // compared, and the stored flag makes the method lock instead.
      if (getBoolean(cliqUser, "BOOT_COMPLETED", false)) {
         return Boolean.TRUE;
      }
      // Unboxing means a null timeStats throws NullPointerException. Example: case 2, stamp 100000
      // and now 170000 give 70000, which is at least 60000, so the result is TRUE.
      Long elapsed = SystemClock.elapsedRealtime() - timeStats;
      Boolean result = Boolean.FALSE;
      if (elapsed > 0L) {
         if (caseId != 1) {
            if (caseId != 2) {
               if (caseId != 3) {
                  if (caseId == 4 && elapsed >= 600000L) {
                     result = Boolean.TRUE;
                  }
               } else if (elapsed >= 300000L) {
                  result = Boolean.TRUE;
               }
            } else if (elapsed >= 60000L) {
               result = Boolean.TRUE;
            }
         } else if (elapsed >= 30000L) {
            result = Boolean.TRUE;
         }
      } else if (elapsed < 0L) {
         result = Boolean.TRUE;
      }
      return result;
   }

   /**
    * Writes 0 rather than removing keys, so isPasscodeEnabled then reads false. TIME_STATS,
    * INITIAL_SET and the fingerprint keys are left as they were.
    */
   public static void clearAllAppLockSettings(CliqUser cliqUser) {
      put(cliqUser, "PASSCODE_STATUS", 0);
      put(cliqUser, "WHICH_LOCK_STATUS", 0);
      put(cliqUser, "FORGOTPASSCODE_STATUS_MESSAGE", 0);
      put(cliqUser, "ATTEMPTS", 0);
   }

   public static boolean getBoolean(CliqUser cliqUser, String key, boolean defaultValue) {
      return MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(cliqUser.getZuid()), 0).getBoolean(key, defaultValue);
   }

   /**
    * A missing key reads as -1, the STATUS_NEGATIVE value.
    */
   public static int getInt(CliqUser cliqUser, String key) {
      return MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(cliqUser.getZuid()), 0).getInt(key, -1);
   }

   public static int getInt(CliqUser cliqUser, String key, int defaultValue) {
      return MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(cliqUser.getZuid()), 0).getInt(key, defaultValue);
   }

   public static long getLong(CliqUser cliqUser, String key, long defaultValue) {
      return MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(cliqUser.getZuid()), 0).getLong(key, defaultValue);
   }

   /**
    * Ids follow StatusCode: 1 reads PASSCODE_STATUS, 2 reads WHICH_LOCK_STATUS and 3 returns the
    * in-memory max attempts. Any other id throws IllegalArgumentException.
    */
   public static int getStatus(CliqUser cliqUser, int id) {
      if (id != 1) {
         if (id != 2) {
            if (id != 3) {
               throw new IllegalArgumentException("Illegal Argument Passed");
            } else {
               return ActionListener.getMaxAttempts();
            }
         } else {
            return getInt(cliqUser, "WHICH_LOCK_STATUS");
         }
      } else {
         return getInt(cliqUser, "PASSCODE_STATUS");
      }
   }

   public static String getString(CliqUser cliqUser, String key, String defaultValue) {
      return MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(cliqUser.getZuid()), 0).getString(key, defaultValue);
   }

   public static boolean isHideFromRecentEnabled(CliqUser cliqUser) {
      // A missing key reads as 0, so hiding stays off unless exactly 1 was stored.
      return getInt(cliqUser, "HIDE_FROM_RECENT", 0) == 1;
   }

   public static boolean isPasscodeEnabled(CliqUser cliqUser) {
      // Only a stored 1 counts, so a missing key (-1) or 0 means disabled.
      return getInt(cliqUser, "PASSCODE_STATUS", -1) == 1;
   }

   public static void manageFingerPrint(CliqUser cliqUser, Context context, int caseId) {
      int fingerprintStatus = 0;
      if (Build.VERSION.SDK_INT >= 23) {
         FingerprintManagerCompat manager = FingerprintManagerCompat.from(context);
         if (manager.isHardwareDetected()) {
            if (!manager.hasEnrolledFingerprints()) {
               fingerprintStatus = 1;
            } else {
               fingerprintStatus = 2;
            }
         }
      }

      // The status is written on every call, whatever the case.
      put(cliqUser, "FINGERPRINT_STATUS", fingerprintStatus);
      // Only case 1 (CASE_INITIAL_APPLOCK_SET) with usable fingerprints turns fingerprint unlock
      // on. ActionListener.listener must already be set through AppLock.getInstance, or this
      // throws NullPointerException.
      if (caseId == 1 && fingerprintStatus == 2) {
         put(cliqUser, "FINGERPRINT_ENABLED", 1);
         ActionListener.listener.fingerprintOn();
      }

   }

   /**
    * Type codes follow AppLockConstants: 1 boolean, 2 int, 3 string, 4 long, and the cast must
    * match the code. An unknown code writes nothing but still commits, and commit blocks until the
    * write finishes.
    */
   private static void put(CliqUser cliqUser, String key, Object value, int type) {
      if (cliqUser != null) {
         SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(cliqUser.getZuid()), 0).edit();
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type == 4) {
                     editor.putLong(key, (Long)value);
                  }
               } else {
                  editor.putString(key, (String)value);
               }
            } else {
               editor.putInt(key, (Integer)value);
            }
         } else {
            editor.putBoolean(key, (Boolean)value);
         }

         editor.commit();
      }

   }

   /**
    * Each public overload fixes the type code for its own value type, so callers never pass one.
    */
   public static void put(CliqUser cliqUser, String key, long value) {
      put(cliqUser, key, value, 4);
   }

   public static void put(CliqUser cliqUser, String key, boolean value) {
      put(cliqUser, key, value, 1);
   }

   public static void put(CliqUser cliqUser, String key, String value) {
      put(cliqUser, key, (Object)value, 3);
   }

   public static void put(CliqUser cliqUser, String key, int value) {
      put(cliqUser, key, value, 2);
   }

   public static void remove(CliqUser cliqUser, String key) {
      if (cliqUser != null) {
         SharedPreferences.Editor editor = MyApplication.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix(cliqUser.getZuid()), 0).edit();
         editor.remove(key);
         editor.commit();
      }

   }

   /**
    * AppLock uses 108 when opening settings, and RegisteredActvityCallback uses 149 for the lock
    * screen.
    */
   public interface ActivityRequestCode {
      int CHANGE_PASSCODE_REQUEST_CODE = 401;
      int ENFORCE_PASSCODE = 109;
      int LOCK_SCREEN_REQUEST_CODE = 149;
      int ONBOARD_REQUEST_CODE = 155;
      int SECURITY_SETTINGS_REQUEST_CODE = 301;
      int SETTINGS_DEFAULT_REQUEST_CODE = 108;
      int TURN_PASSCODE_OFF_REQUEST_CODE = 102;
      int TURN_PASSCODE_OFF_RESULT_CODE = 202;
      int TURN_PASSCODE_ON_REQUEST_CODE = 101;
      int TURN_PASSCODE_ON_RESULT_CODE = 201;
   }

   /**
    * The methods here use matching string and number literals, not these constants, so a renamed
    * key must be changed in both places.
    */
   public interface AppLockConstants {
      String ATTEMPTS = "ATTEMPTS";
      String BACK_PRESSED = "BACK_PRESSED";
      String BOOT_COMPLETED = "BOOT_COMPLETED";
      int CASE_INITIAL_APPLOCK_SET = 1;
      int FILL = 1;
      String FINGERPRINT_ENABLED = "FINGERPRINT_ENABLED";
      String FINGERPRINT_STATUS = "FINGERPRINT_STATUS";
      String FORGOTPASSCODE_STATUS_MESSAGE = "FORGOTPASSCODE_STATUS_MESSAGE";
      String HIDE_FROM_RECENT = "HIDE_FROM_RECENT";
      String INITIAL_SET = "INITIAL_SET";
      String INTENT_ACTUALLY_FROM = "INTENT_ACTUALLY_FROM";
      String INTENT_STARTED_FROM = "INTENT_STARTED_FROM";
      int OTHER_CASE = 0;
      String PASSCODE_STATUS = "PASSCODE_STATUS";
      String PIN = "PIN";
      int STATUS_FALSE = 0;
      int STATUS_NEGATIVE = -1;
      int STATUS_TRUE = 1;
      String TIME_STATS = "TIME_STATS";
      int TYPE_BOOLEAN = 1;
      int TYPE_INT = 2;
      int TYPE_LONG = 4;
      int TYPE_STRING = 3;
      String WHICH_LOCK_STATUS = "WHICH_LOCK_STATUS";
   }

   public interface StatusCode {
      int DURATION_STATUS = 2;
      int LOCK_STATUS = 1;
      int MAX_ATTEMPTS_STATUS = 3;
   }
}
