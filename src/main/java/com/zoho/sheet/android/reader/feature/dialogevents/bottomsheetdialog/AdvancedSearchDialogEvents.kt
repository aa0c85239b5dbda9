/*
 * Bottom-sheet dialog event whose empty body adds nothing to its base.
 */
package com.zoho.sheet.android.reader.feature.dialogevents.bottomsheetdialog

import com.zoho.sheet.android.zscomponents.bottomsheet.BottomSheetDialogEvents

class AdvancedSearchDialogEvents : BottomSheetDialogEvents(){}
