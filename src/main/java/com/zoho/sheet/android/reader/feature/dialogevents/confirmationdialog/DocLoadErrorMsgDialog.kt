package com.zoho.sheet.android.reader.feature.dialogevents.confirmationdialog

import com.zoho.sheet.android.zscomponents.dialog.ConfirmationDialogEvent
import org.json.JSONObject

/*
* Confirmation dialog event for document load errors.
* Optional additional information about the error can be attached to it.**/

class DocLoadErrorMsgDialog: ConfirmationDialogEvent() {
    /**
     * Null unless extra error details are attached, so readers must handle null.
     */
    var additionalInfo: JSONObject? = null
}
