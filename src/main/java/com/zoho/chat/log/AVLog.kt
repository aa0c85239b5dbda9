/*
 * Carries one call event into AVLogManager.submit, which copies its fields into the logged map.
 * Action is the one field that is non-null from both constructors.
 */
package com.zoho.chat.log

import org.json.JSONObject

class AVLog {
    var pexcontime:Long = 0
        private set
    val callid:String?
    val source:String?
    val action:String
    val notifytype:String?
    val usertype:String?
    val callmode:String?
    val zuid:String?
    var statsData:JSONObject? = null
        private set

    /**
     * Requires a callid and a zuid. It is the only constructor that sets statsData, whose entries
     * submit merges into the logged map.
     */
    constructor(
        callid: String,
        source: String?,
        action: String,
        notifytype: String?,
        usertype: String?,
        callmode: String?,
        zuid: String,
        stats: JSONObject?
    ) {
        this.callid = callid
        this.source = source
        this.action = action
        this.notifytype = notifytype
        this.usertype = usertype
        this.callmode = callmode
        this.zuid = zuid
        statsData = stats
    }

    /**
     * Accepts a null callid and zuid but needs a callmode. statsData stays null, so no stats are
     * merged.
     */
    constructor(callid:String?, source:String?, action:String, notifytype:String?, usertype:String?, callmode:String, zuid:String?) {
        this.callid = callid
        this.source = source
        this.action = action
        this.notifytype = notifytype
        this.usertype = usertype
        this.callmode = callmode
        this.zuid = zuid
    }
}
