/*
 * Alert dialog event subclass that adds no fields or behaviour.
 */
package com.zoho.sheet.android.reader.feature.dialogevents.alerts

import com.zoho.sheet.android.zscomponents.dialog.ZSAlertDialogEvent

class ApplinkErrorDialogEvent : ZSAlertDialogEvent()
