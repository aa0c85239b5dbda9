/*
 * Bottom-sheet dialog event subclass that declares no fields or behaviour.
 */
package com.zoho.sheet.android.reader.feature.dialogevents.bottomsheetdialog

import com.zoho.sheet.android.zscomponents.bottomsheet.BottomSheetDialogEvents

class CallDialogEvents : BottomSheetDialogEvents()
