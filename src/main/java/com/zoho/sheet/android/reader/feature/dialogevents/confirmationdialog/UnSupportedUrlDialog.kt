package com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog

import com.zoho.sheet.android.zscomponents.dialog.ConfirmationDialogEvent

/**
 * Confirmation dialog event for an unsupported URL.
 * **/

class UnSupportedUrlDialog : ConfirmationDialogEvent()
