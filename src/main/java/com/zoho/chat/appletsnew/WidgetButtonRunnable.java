/*
 * Defers a button-tick update for a button holder and its text until run. Kind 0 sends it to the
 * activity's handler and any other value to the fragment's, and both handlers take the same two
 * arguments.
 */
package com.zoho.chat.appletsnew;

import com.zoho.chat.chatview.CustomButtonHolder;

public final class WidgetButtonRunnable implements Runnable {
   public final int kind;
   public final CustomButtonHolder holder;
   public final String text;

   public WidgetButtonRunnable(CustomButtonHolder holder, String text, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.text = text;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      String text = this.text;
      CustomButtonHolder holder = this.holder;
      switch (kind) {
         case 0: {
            WidgetsActivity.showButtonTick(holder, text);
            return;
         }
         default: {
            WidgetsFragment.showButtonTick(holder, text);
            return;
         }
      }
   }
}
