/*
 * Exposes app lock through one eagerly created instance. getInstance stores the listener and icon
 * in ActionListener's shared fields and then returns that instance. The instance methods read or
 * clear per-user lock settings through AppLockUtil, or open the passcode settings screen.
 */
package com.zoho.chat.applock;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.DrawableRes;

import com.zoho.cliq.chatclient.CliqUser;

public class AppLock {
   private static AppLock appLock = new AppLock();
   private static RegisteredActvityCallback callback = new RegisteredActvityCallback();

   private AppLock() {
   }

   public static RegisteredActvityCallback getApplockCallback() {
      return callback;
   }

   public static AppLock getInstance(AppLockListener listener, @DrawableRes int appIconResource) {
      ActionListener.setListener(listener);
      ActionListener.setAppIconResource(appIconResource);
      return appLock;
   }

   public void clearAll(CliqUser cliqUser) {
      AppLockUtil.clearAllAppLockSettings(cliqUser);
   }

   public int getLockDuration(CliqUser cliqUser) {
      // Status id 2 reads the stored WHICH_LOCK_STATUS value, and gives -1 when none is stored.
      return AppLockUtil.getStatus(cliqUser, 2);
   }

   public int getStatus(CliqUser cliqUser) {
      return AppLockUtil.getStatus(cliqUser, 1);
   }

   public void startSettingsActivity(CliqUser cliqUser, Activity activity) {
      try {
         // Any exception while building or starting the intent is caught, so the method returns
         // without opening the screen.
         Intent intent = new Intent(activity, PassCodeSettingsActivity.class);
         intent.putExtra("currentuser", cliqUser.getZuid());
         intent.putExtra("INTENT_STARTED_FROM", 108);
         activity.startActivity(intent);
      } catch (Exception e) {
         Log.getStackTraceString(e);
      }

   }
}
