package com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog

import com.zoho.sheet.android.zscomponents.dialog.ConfirmationDialogEvent

/**
 * Confirmation dialog event for a workbook load error.***/

class WorkbookLoadErrorDialog : ConfirmationDialogEvent()
