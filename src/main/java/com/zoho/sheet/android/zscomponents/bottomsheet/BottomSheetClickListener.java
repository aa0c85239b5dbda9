/*
 * Passes a click, with its dialog and the clicked view, to one of two static
 * CustomBottomSheetDialog handlers chosen by the kind code set at construction.
 */
package com.zoho.sheet.android.zscomponents.bottomsheet;

import android.view.View;

public final class BottomSheetClickListener implements View.OnClickListener
{
    public final int kind;
    public final CustomBottomSheetDialog dialog;
    public BottomSheetClickListener(CustomBottomSheetDialog dialog, int kind)
    {
        this.kind = kind;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view)
    {
        // Only kind 0 reaches the primary handler; every other value goes to the secondary one.
        switch (kind)
        {
            case 0:
                CustomBottomSheetDialog.onPrimaryViewClick(dialog, view);
                break;
            default:
                CustomBottomSheetDialog.onSecondaryViewClick(dialog, view);
                break;
        }
    }
}
