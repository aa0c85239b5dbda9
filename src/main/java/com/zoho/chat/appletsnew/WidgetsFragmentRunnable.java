/*
 * Defers applet-data work for a fragment until run. Kind 0 passes the data to the show handler and
 * any other kind to the result handler. The data is held as Object and passed on unchecked.
 */
package com.zoho.chat.appletsnew;

public final class WidgetsFragmentRunnable implements Runnable {
   public final int kind;
   public final WidgetsFragment fragment;
   public final Object data;

   public WidgetsFragmentRunnable(WidgetsFragment fragment, Object data, int kind) {
      this.kind = kind;
      this.fragment = fragment;
      this.data = data;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Object data = this.data;
      WidgetsFragment fragment = this.fragment;
      switch (kind) {
         case 0: {
            WidgetsFragmentAppletDataHandlers.showAppletData(fragment, data);
            return;
         }
         default: {
            WidgetsFragmentAppletDataHandlers.handleAppletResult(fragment, data);
            return;
         }
      }
   }
}
