package com.zoho.zohocalls.library.groupcall

object ZohoCallLogConstants {
    /**
     * Tag string for log output, kept as a compile-time constant.
     */
    const val TAG: String = "ZohoCalls"
}
