/*
 * Maps a dialog button click onto one of three static ZSAlertDialog handlers, positive, negative
 * or neutral, using the kind code fixed at construction and forwarding the stored dialog,
 * interface and button id.
 */
package com.zoho.sheet.android.zscomponents.dialog;

import android.content.DialogInterface;

public final class ZSAlertClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final ZSAlertDialog dialog;
    public ZSAlertClickListener(ZSAlertDialog dialog, int kind)
    {
        this.kind = kind;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int id)
    {
        // Kinds 0 and 1 are matched exactly; any other value falls through to the neutral handler.
        switch (kind)
        {
            case 0:
                ZSAlertDialog.onPositiveClick(dialog, dialogInterface, id);
                break;
            case 1:
                ZSAlertDialog.onNegativeClick(dialog, dialogInterface, id);
                break;
            default:
            ZSAlertDialog.onNeutralClick(dialog, dialogInterface, id);
            break;
        }
    }
}
