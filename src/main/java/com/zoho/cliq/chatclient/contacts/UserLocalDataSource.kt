/*
 * Clears chosen user profile columns in the local provider store and reads or writes a per-user
 * preference flag. clearUserDataFields maps each field name to a column and nulls the matched
 * columns in the user-info table in one update. Only when the email column is among them does it
 * also null EMAIL in the contact table. Both preference methods use the "preferUsersName" key in
 * the zuid's shared preferences, which defaults to false.
 */
package com.zoho.cliq.chatclient.contacts

import android.content.ContentValues
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.UserFieldDataConstants
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

object UserLocalDataSource {

    fun clearUserDataFields(cliqUser: CliqUser,fields: Array<String>?){
        val values = ContentValues()
        var isEmailIdChanged = false
        // toSet drops duplicate names, and names with no matching column are skipped; a null array
        // leaves values empty.
        fields?.toSet()?.forEach {
            val column = ChatServiceUtil.getUserFieldMatches(cliqUser,it)
            if (column != null) {
                if (column == UserFieldDataConstants.EMAIL_ID) {
                    isEmailIdChanged = true
                }
                values.putNull(column)
            }
        }

        // Skipped when nothing matched, so an empty or unmatched field list issues no user-info
        // update.
        if (values.size() > 0) {
            CursorUtility.INSTANCE.update(cliqUser,
                CliqSdk.appContext.contentResolver, ZohoChatContract.USERINFODATA.CONTENT_URI, values, null, null
            )
        }

        if(!isEmailIdChanged) {
            return
        }

        // Mirrors the cleared email into the contact table's EMAIL column.
        ContentValues().let {
            it.putNull("EMAIL")
            CursorUtility.INSTANCE.update(
                cliqUser,
                CliqSdk.appContext.contentResolver, ZohoChatContract.Contact.CONTENT_URI, it, null, null
            )
        }
    }

    fun isPreferUserNameEnabled(cliqUser: CliqUser): Boolean{
        return CommonUtil.getMySharedPreference(cliqUser.zuid).getBoolean("preferUsersName", false)
    }

    fun updatePreferUsersName(cliqUser: CliqUser,value: Boolean){
        CommonUtil.getMySharedPreference(cliqUser.zuid).edit().putBoolean("preferUsersName", value).apply()
    }

}
