/*
 * Decides whether a network user is sent to the profile page, builds the rows that page lists, and
 * tells the server whether the profile was shown. checkAndOpenProfilePage reads a saved field
 * layout string and a field definitions string from the user's preferences. It passes them to
 * NetworkProfileActivity together with the network name, user id, display name and email.
 * getUserLayout parses a layout string and a fields string of that kind into an ordered list of
 * NetworkProfileObject rows, starting with a fixed name row. updateProfileShown only hands the
 * given value to UserProfileShownTask.
 */
package com.zoho.chat.networkonboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.networkonboarding.NetworkProfileObject
import com.zoho.cliq.chatclient.networkonboarding.UserProfileShownTask
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.Hashtable

object NetworkProfileUtil {
    @JvmStatic
    fun checkAndOpenProfilePage(activity: Activity, cliqUser: CliqUser, mobileSettingsData: Hashtable<*,*>) {
        // Any exception thrown by the check or the launch is logged here and does not reach the
        // caller.
        try {
            if (NetworkUtil.isNetworkUserId(cliqUser.zuid) && mobileSettingsData.containsKey("set_user_profile")) {
                // The page opens when set_user_profile is any value other than 1, for example 0.
                // With 1, nothing happens.
                if (ZCUtil.getInteger(mobileSettingsData["set_user_profile"]) != 1) {
                    val sp = CommonUtil.getMySharedPreference(cliqUser.zuid)
                    val userLayout = sp.getString("fieldlayout", null)
                    val userFields = sp.getString("fieldcols", null)
                    // Both stored strings are required. If either is missing, the page is skipped
                    // without notice.
                    if (userFields != null && userLayout != null) {
                        val intent = Intent(activity, com.zoho.chat.networkonboarding.NetworkProfileActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("networkname", NetworkUtil.getNetworkName(cliqUser))
                        // The same zuid is passed as both networkuserid and prevuserid.
                        bundle.putString("networkuserid", cliqUser.zuid)
                        bundle.putString("prevuserid", cliqUser.zuid)
                        bundle.putString("fullname", ZCUtil.getDname(cliqUser))
                        bundle.putString("userfields", userFields)
                        bundle.putString("userlayout", userLayout)
                        bundle.putString("mailid", ZCUtil.getEmailID(cliqUser))
                        intent.putExtras(bundle)
                        activity.startActivity(intent)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("NetworkProfileUtil", Log.getStackTraceString(e))
        }
    }

    @JvmStatic
    fun getUserLayout(userLayout: String, userFields: String): ArrayList<NetworkProfileObject> {
        val profilePageLayout = ArrayList<NetworkProfileObject>()
        // A fixed, editable Name row for first_name always comes first, ahead of every layout
        // section.
        profilePageLayout.add(NetworkProfileObject(false, null, "Name", "first_name", null, null, true))
        val fields = HttpDataWraper.getObject(userLayout) as Hashtable<*, *>
        var fieldsArray: ArrayList<Hashtable<*, *>>? = null
        val fieldsData = HttpDataWraper.getObject(userFields) as Hashtable<*, *>
        var fieldsDataValue: Hashtable<*, *>?=null
        // Without profile_details_android, the result holds only the Name row.
        if (fields.containsKey("profile_details_android")) {
            val profileDetailsAndroid =
                fields["profile_details_android"] as ArrayList<Hashtable<*, *>>
            for (section in profileDetailsAndroid) {
                val sectionTitle = section["label"] as String?
                fieldsArray = section["fields"] as ArrayList<Hashtable<*,*>>
                // isFirstItem is true only for the first row actually added in each section and
                // resets for every section. Fields that are skipped do not use it up.
                var isFirstItem = true
                for (field in fieldsArray) {
                    val fieldStatus = ZCUtil.getString(field["status"])
                    // Only fields whose status is "enabled" are considered, with case ignored.
                    if (fieldStatus.equals("enabled", ignoreCase = true)) {
                        var fieldNameLocalized: String?=null
                        var options: ArrayList<Hashtable<String, String>>? = null
                        val fieldsName: String?
                        var inputtype: String?=null
                        var editablePermission = true
                        var enable = true
                        fieldsName = field["unique_name"] as String
                        // Details come from the fields table, keyed by unique_name. If there is no
                        // entry, the layout label is used, and the field counts as enabled and
                        // editable with no type or options.
                        fieldsDataValue = fieldsData[fieldsName] as Hashtable<*, *>?
                        if (fieldsDataValue != null) {
                            if (fieldsDataValue.containsKey("options")) {
                                options = fieldsDataValue["options"] as ArrayList<Hashtable<String, String>>?
                            }
                            fieldNameLocalized = ZCUtil.getString(fieldsDataValue["name"])
                            inputtype = ZCUtil.getString(fieldsDataValue["type"])
                            editablePermission = ZCUtil.getBoolean(fieldsDataValue["edit_permission"])
                            enable = ZCUtil.getBoolean(fieldsDataValue["enabled"])
                        } else {
                            enable = true
                            fieldNameLocalized = field["label"] as String?
                            editablePermission = true
                        }

                        // A field is added when it is enabled and editable. email_id is also added
                        // when it is read-only, and locale_time and country are always left out.
                        // For example, a read-only email_id is added with editable set to false,
                        // while any other read-only or disabled field is dropped.
                        if(enable && (editablePermission || fieldsName == "email_id") && fieldsName != "locale_time" && fieldsName != "country"){
                            profilePageLayout.add(
                                NetworkProfileObject(
                                    isFirstItem,
                                    sectionTitle,
                                    fieldNameLocalized,
                                    fieldsName,
                                    inputtype,
                                    options,
                                    editablePermission
                                )
                            )

                            isFirstItem = false
                        }
                    }
                }
            }
        }
        return profilePageLayout
    }

    @JvmStatic
    fun updateProfileShown(cliqUser:CliqUser,show:String) {
        // With a null listener, the task's result is not passed back to this code.
        CliqExecutor.execute(UserProfileShownTask(cliqUser,show),null)
    }
}
