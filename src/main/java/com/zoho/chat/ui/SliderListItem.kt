/*
 * One entry of a slider list. The title and icon can change later, while the type is fixed. The
 * codes for the type are the constants in Types.
 */
package com.zoho.chat.ui

class SliderListItem(type: Int, title: String, icon: Int) {

    var title:String
    var icon:Int
    val itemType:Int
    val pos = -1

    init{
        this.title = title
        this.icon  = icon
        this.itemType = type
    }

    /**
     * Distinct integer codes from 0 to 12, passed as the type argument.
     */
    object Types{
        const val STATUS = 0
        const val MENTIONS = 1
        const val STAR_MESSAGES = 2
        const val CONTACTS = 3
        const val BOTS = 4
        const val SETTINGS = 5
        const val PENDING_INVITES = 6
        const val REMINDERS = 7
        const val DIRECT_REPORTS = 8
        const val REMOTE_WORK = 9
        const val RESOLVE_NOTIFICATIONS = 10
        const val QR_CODE = 11
        const val TOTP = 12
    }
}
