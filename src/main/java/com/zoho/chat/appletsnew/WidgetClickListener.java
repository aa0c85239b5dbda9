/*
 * Turns a view click into a consent-click call that carries the captured table and key plus the
 * clicked view. Kind 0 sends it to the activity's handler and any other value to the fragment's.
 */
package com.zoho.chat.appletsnew;

import android.view.View;

import java.util.Hashtable;

public final class WidgetClickListener implements View.OnClickListener {
   public final int kind;
   public final Hashtable table;
   public final String key;

   public WidgetClickListener(String key, Hashtable table, int kind) {
      this.kind = kind;
      this.table = table;
      this.key = key;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      String key = this.key;
      Hashtable table = this.table;
      switch (kind) {
         case 0: {
            WidgetsActivity.handleConsentClick(table, key, view);
            return;
         }
         default: {
            WidgetsFragment.handleConsentClick(table, key, view);
            return;
         }
      }
   }
}
