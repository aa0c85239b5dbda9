package com.zoho.chat.applock;

import android.view.View;

/**
 * Kind 0 runs the dialog's OK action, and any other kind runs Cancel.
 */
public final class ForgotPasscodeClickListener implements View.OnClickListener {
   public final int kind;
   public final ForgotPasscodeDialog dialog;

   public ForgotPasscodeClickListener(ForgotPasscodeDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      ForgotPasscodeDialog dialog = this.dialog;
      switch (kind) {
         case 0: {
            ForgotPasscodeDialog.onOkClick(dialog, view);
            return;
         }
         default: {
            ForgotPasscodeDialog.onCancelClick(dialog, view);
            return;
         }
      }
   }
}
