/*
 * Declares a subclass of ZSAlertDialogEvent that adds no members of its own.
 */
package com.zoho.sheet.android.offline.dialogevents

import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialogEvent

class OfflineParsingAlertDialog: ZSAlertDialogEvent()
