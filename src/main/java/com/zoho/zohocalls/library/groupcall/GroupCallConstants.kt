package com.zoho.zohocalls.library.groupcall

class GroupCallConstants {

    companion object{
        /**
         * Held as a String rather than a number.
         */
        const val PARTICIPANTS_FETCH_LIMIT = "100"  //Group call participants fetch limit
        const val UPDATE_PARTICIPANTS = "update_participants"
    }
}
