/*
 * Defers applet-data work for an activity until run. Kind 0 passes the data to the show handler
 * and any other kind to the result handler. The data is held as Object and passed on unchecked.
 */
package com.zoho.chat.appletsnew;

public final class WidgetsActivityRunnable implements Runnable {
   public final int kind;
   public final WidgetsActivity activity;
   public final Object data;

   public WidgetsActivityRunnable(WidgetsActivity activity, Object data, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.data = data;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object data = this.data;
      WidgetsActivity activity = this.activity;
      switch (kind) {
         case 0: {
            WidgetsActivityAppletDataHandlers.showAppletData(activity, data);
            return;
         }
         default: {
            WidgetsActivityAppletDataHandlers.handleAppletResult(activity, data);
            return;
         }
      }
   }
}
