/*
 * A button event that carries a file's name, path and type, each null until set.
 */
package com.zoho.sheet.android.zscomponents.dialog

class ImportSheetPasswordDialog : TextInputDialogButtonEvents(){
    var fileName : String? = null
    var filePath : String? = null
    var type : String? = null
}
