/*
 * Routes a dialog button click to TextInputDialog's positive or negative button handler, passing
 * the stored dialog, the interface and the button id along.
 */
package com.zoho.sheet.android.zscomponents.dialog;

import android.content.DialogInterface;

public final class TextInputClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final TextInputDialog dialog;
    public TextInputClickListener(TextInputDialog dialog, int kind)
    {
        this.kind = kind;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int id)
    {
        // Kind 0 selects the positive handler; every other kind, not just 1, selects the negative
        // one.
        switch (kind)
        {
            case 0:
                TextInputDialog.handlePositiveButton(dialog, dialogInterface, id);
                break;
            default:
                TextInputDialog.handleNegativeButton(dialog, dialogInterface, id);
                break;
        }
    }
}
