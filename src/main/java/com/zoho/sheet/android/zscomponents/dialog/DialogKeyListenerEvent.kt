/*
 * An event type that carries a TextInputDialog and an optional action id.
 */
package com.zoho.sheet.android.zscomponents.dialog

class DialogKeyListenerEvent : TextInputDialogEvents(){
    lateinit var textInputDialog : TextInputDialog
    var actionId : Int? = null
}
