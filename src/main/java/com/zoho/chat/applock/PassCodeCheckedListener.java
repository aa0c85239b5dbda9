package com.zoho.chat.applock;

import android.widget.CompoundButton;

/**
 * Kind 0 handles the hide-from-recent toggle, and any other kind handles the fingerprint-unlock
 * toggle. The button and checked state are passed on unchanged.
 */
public final class PassCodeCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final int kind;
   public final PassCodeSettingsActivity activity;

   public PassCodeCheckedListener(PassCodeSettingsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      int kind = this.kind;
      PassCodeSettingsActivity activity = this.activity;
      switch (kind) {
         case 0: {
            PassCodeSettingsActivity.onHideFromRecentToggled(activity, button, checked);
            return;
         }
         default: {
            PassCodeSettingsActivity.onUnlockFingerprintToggled(activity, button, checked);
            return;
         }
      }
   }
}
