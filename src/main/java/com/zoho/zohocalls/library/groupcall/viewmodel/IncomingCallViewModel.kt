/*
 * Holds the incoming call's title and host name, both empty by default.
 */
package com.zoho.zohocalls.library.groupcall.viewmodel

import androidx.lifecycle.ViewModel

class IncomingCallViewModel : ViewModel() {

    var incomingCallTitle: String = ""
    var incomingCallHostName: String = ""
}
