/*
 * Hands a dialog button click, with the dialog interface and button id, to ConfirmationDialog's
 * positive or negative event method for the stored dialog, chosen by the kind code given at
 * construction.
 */
package com.zoho.sheet.android.zscomponents.dialog;

import android.content.DialogInterface;

public final class ConfirmationClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final ConfirmationDialog dialog;
    public ConfirmationClickListener(ConfirmationDialog dialog, int kind)
    {
        this.kind = kind;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int id)
    {
        // Kind 0 posts the positive event; any other kind posts the negative one.
        switch (kind)
        {
            case 0:
                ConfirmationDialog.postPositiveEvent(dialog,dialogInterface, id);
                break;
            default:
                ConfirmationDialog.postNegativeEvent(dialog,dialogInterface, id);
                break;
        }
    }
}
