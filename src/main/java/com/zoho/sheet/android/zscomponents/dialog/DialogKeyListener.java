/*
 * Key listener shared by two dialog types: kind 0 delegates to ConfirmationDialog.dismissOnKey and
 * any other kind to ZSAlertDialog.onKeyDismiss, and it holds no dialog reference.
 */
package com.zoho.sheet.android.zscomponents.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener
{
    public final int kind;
    public DialogKeyListener(int kind){
        this.kind = kind;
    }
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
    {
        // The handler's boolean is returned as is; under the OnKeyListener contract, true marks
        // the key event as consumed.
        switch (kind)
        {
            case 0:
                return ConfirmationDialog.dismissOnKey(dialogInterface, keyCode, event);
            default:
                return ZSAlertDialog.onKeyDismiss(dialogInterface, keyCode, event);
        }
    }
}
