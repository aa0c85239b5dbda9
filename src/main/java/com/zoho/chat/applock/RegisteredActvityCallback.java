/*
 * Decides on each activity resume whether to bring up the passcode lock screen or the
 * enforce-passcode screen. onActivityResumed records the resumed class and calls
 * checkPasscodeConditions. That method reads the user's stored settings through AppLockUtil and
 * checks the TIME_STATS stamp against the chosen lock interval. In-memory fields carry the
 * unlocked state and the launching activity between resumes.
 */
package com.zoho.chat.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.zoho.chat.R;
import com.zoho.chat.kotlin.ui.EnforcePasscodeActivity;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.UserPermissionUtils;

public class RegisteredActvityCallback {
   /**
    * Set by setAppUnlockedStatus. checkAppUnlockedStatus returns its negation, so a true result
    * there means a lock screen may still be shown.
    */
   private boolean appUnlockedFlag = false;
   private String currentActivity = null;
   /**
    * Set when a lock or enforce screen is launched, and cleared only by resetPassCode; while it is
    * set, the enforce screen is not launched again.
    */
   private String lastResumedActivity = null;

   private Boolean isExemptedScreens(Activity activity) {
      // PasscodeLockActivity and any class in ActionListener's ignore list never trigger a lock,
      // and a null list means no extra exemptions.
      return activity instanceof PasscodeLockActivity || ActionListener.getIgnoreActivitiesList() != null && ActionListener.getIgnoreActivitiesList().contains(activity.getClass());
   }

   private void startPasscodeScreenActivity(final CliqUser cliqUser, final Activity activity) {
      Intent intent = new Intent(activity.getApplicationContext(), PasscodeLockActivity.class);
      intent.putExtra("currentuser", cliqUser.getZuid());
      intent.putExtra("INTENT_STARTED_FROM", 149);
      intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
      activity.startActivityForResult(intent, 149);
   }

   public Boolean checkAppUnlockedStatus() {
      return !this.appUnlockedFlag;
   }

   public void checkPasscodeConditions(CliqUser cliqUser, Activity activity) {
      if (AppLockUtil.isPasscodeEnabled(cliqUser)) {
         if (this.isExemptedScreens(activity) || activity instanceof VideocallActivityV2 || CommonUtil.getCurrentUser() == null) {
            return;
         }
         int initialSet = AppLockUtil.getInt(cliqUser, "INITIAL_SET", -1);
         boolean shouldLock = true;
         // A stored INITIAL_SET of 1 skips locking for this resume, and resetPassCode sets it back
         // to 0.
         if (initialSet != 1) {
            int lockStatus = AppLockUtil.getInt(cliqUser, "WHICH_LOCK_STATUS", -1);
            // Lock status 0 keeps shouldLock true, so every resume locks. Statuses 1 to 4 lock
            // once their interval has passed, and other values, including -1 when unset, never
            // lock.
            if (lockStatus != 0) {
               // A missing stamp defaults to now, so elapsed time is zero. The check then returns
               // false and the app is marked unlocked, unless BOOT_COMPLETED is set.
               Long timeStats = AppLockUtil.getLong(cliqUser, "TIME_STATS", SystemClock.elapsedRealtime());
               if (lockStatus != 1 && lockStatus != 2 && lockStatus != 3 && lockStatus != 4) {
                  shouldLock = false;
               } else {
                  shouldLock = AppLockUtil.checkTimeDifference(cliqUser, lockStatus, timeStats);
                  if (!shouldLock) {
                     this.setAppUnlockedStatus(cliqUser);
                  }
               }
            }

            // Both branches record the resumed class, launch the lock screen and clear the
            // unlocked flag, whether or not an activity was recorded before.
            if (shouldLock && this.checkAppUnlockedStatus()) {
               if (this.lastResumedActivity == null) {
                  this.lastResumedActivity = activity.getLocalClassName();
                  this.startPasscodeScreenActivity(cliqUser, activity);
                  this.resetBackgroundFlagChange();
               } else if (this.checkAppUnlockedStatus()) {
                  this.lastResumedActivity = activity.getLocalClassName();
                  this.startPasscodeScreenActivity(cliqUser, activity);
                  this.resetBackgroundFlagChange();
               }
            }
         }
      } else if ((RestrictionsUtils.isActionRestricted(cliqUser, activity.getString(R.string.restrict_enforce_password_protection_key)) || UserPermissionUtils.isEnforcePasscode()) && !this.isExemptedScreens(activity) && CommonUtil.getCurrentUser() != null && this.lastResumedActivity == null) {
         this.lastResumedActivity = activity.getLocalClassName();

         try {
            Intent intent = new Intent(activity, EnforcePasscodeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            Bundle bundle = new Bundle();
            bundle.putString("type", "enforce.passcode");
            intent.putExtras(bundle);
            activity.startActivity(intent);
         } catch (Exception e) {
            Log.getStackTraceString(e);
         }

         this.resetBackgroundFlagChange();
      }

   }

   public void onActivityCreated(CliqUser cliqUser, Activity activity, Bundle bundle) {
      // Only a stored 1 is reset, and 0 or a missing key leaves the preferences untouched.
      if (AppLockUtil.getInt(cliqUser, "BACK_PRESSED", -1) == 1) {
         AppLockUtil.put(cliqUser, "BACK_PRESSED", 0);
      }

   }

   public void onActivityResumed(Activity activity) {
      String currentActivity = this.currentActivity;
      if (currentActivity == null) {
         this.currentActivity = activity.getLocalClassName();
      } else if (!currentActivity.equals(activity.getLocalClassName()) && !this.isExemptedScreens(activity)) {
         this.currentActivity = activity.getLocalClassName();
      }

      this.checkPasscodeConditions(CommonUtil.getCurrentUser(activity), activity);
   }

   public void resetBackgroundFlagChange() {
      this.appUnlockedFlag = false;
   }

   /**
    * Example: lock status 2, no stored stamp and no reboot flag. The default stamp equals now, so
    * elapsed is 0 and checkTimeDifference is false, and the current time is stored as the new
    * stamp.
    */
   public void resetPassCode(CliqUser cliqUser) {
      this.lastResumedActivity = null;
      if (AppLockUtil.getInt(cliqUser, "INITIAL_SET", -1) == 1) {
         AppLockUtil.put(cliqUser, "INITIAL_SET", 0);
      }

      int lockStatus = AppLockUtil.getInt(cliqUser, "WHICH_LOCK_STATUS", -1);
      boolean timeElapsed = AppLockUtil.checkTimeDifference(cliqUser, lockStatus, AppLockUtil.getLong(cliqUser, "TIME_STATS", SystemClock.elapsedRealtime()));
      // Status 0 locks on every resume and needs no stamp, while a missing status reads -1 and
      // still gets one.
      if (lockStatus != 0 && !timeElapsed) {
         AppLockUtil.put(cliqUser, "TIME_STATS", SystemClock.elapsedRealtime());
      }

      this.resetBackgroundFlagChange();
   }

   public void setAppUnlockedStatus(CliqUser cliqUser) {
      // With the stamp and reboot flag removed, the next check sees zero elapsed time and stays
      // unlocked.
      this.appUnlockedFlag = true;
      AppLockUtil.remove(cliqUser, "TIME_STATS");
      AppLockUtil.remove(cliqUser, "BOOT_COMPLETED");
   }

   public boolean shouldHidePreviewFromRecent(CliqUser cliqUser) {
      return AppLockUtil.isHideFromRecentEnabled(cliqUser);
   }
}
