/*
 * Bottom-sheet dialog event subclass that adds no fields or behaviour.
 */
package com.zoho.sheet.android.reader.feature.dialogevents

import com.zoho.sheet.android.zscomponents.bottomsheet.BottomSheetDialogEvents

class UserPresenceDialogEvent : BottomSheetDialogEvents()
