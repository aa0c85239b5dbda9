/*
 * Holds app-lock settings as static fields shared across the process. Static setters write them
 * and the lock helpers read them, and nothing here saves them to storage.
 */
package com.zoho.chat.applock;

import java.util.List;

class ActionListener {
   /**
    * Stays -1 until a caller sets it, and AppLock.getInstance overwrites it on every call.
    */
   static int appIconResource = -1;
   static AppLockListener listener;
   private static List<Class> ignoreActivitiesList;
   /**
    * AppLockUtil.getStatus returns this for status id 3.
    */
   private static int maxAttempts = 6;

   public ActionListener() {
   }

   public static int getAppIconResource() {
      return appIconResource;
   }

   public static List<Class> getIgnoreActivitiesList() {
      return ignoreActivitiesList;
   }

   public static int getMaxAttempts() {
      return maxAttempts;
   }

   public static void setAppIconResource(int appIconResource) {
      ActionListener.appIconResource = appIconResource;
   }

   public static void setIgnoreActivitiesList(List<Class> activitiesList) {
      ignoreActivitiesList = activitiesList;
   }

   public static void setListener(AppLockListener appLockListener) {
      listener = appLockListener;
   }

   public static void setMaxAttempts(int maxAttempts) {
      ActionListener.maxAttempts = maxAttempts;
   }
}
