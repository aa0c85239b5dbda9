/*
 * Keeps the app's persistent settings and flags in the default SharedPreferences file and exposes
 * each one through a typed getter and setter pair. Every accessor calls getPreferences, so all of
 * them read and write one shared store, and a value written by one method is visible to any other
 * method that uses the same key. Single setters write with apply(), so the new value can be read
 * at once while the disk write happens later. The bulk clearers batch their removals in one editor
 * and use commit(), which writes before returning. Getters never fail on a missing key; each one
 * returns a fixed default instead.
 */
package com.zoho.sheet.android.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import androidx.preference.PreferenceManager
import com.zoho.sheet.android.common.ZSheetConstants
import org.json.JSONObject

object PreferencesUtil {
    /**
     * Only the string values are persisted. Renaming a constant is harmless, but changing its
     * string makes existing stored data unreachable under the new key. Several values differ from
     * their constant names; for example, PREF_KEY_FOLDER_ID is stored as "parent_id".
     */
    interface PreferenceKeys {
        companion object{
            const val FCM_TOKEN="FCM_TOKEN"
            const val APP_REGISTERED_FOR_NOTIFICATION="APP_REGISTERED_FOR_NOTIFICATION"
            const val ACS_INSTALLATION_ID="ACS_INSTALLATION_ID"
            const val PREF_KEY_USER_PRODUCTS = "user_products"

            const val PREF_KEY_DOCLIST_SORT_SETTINGS = "doclist_sortpreferences_map"
            const val PREF_KEY_RECENT_FILL_COLORS = "recent_fill_colors_preference_key"
            const val PREF_KEY_RECENT_TEXT_COLORS = "recent_text_colors_preference_key"
            const val JSON_KEY_SORT_BY = "SORT_BY"
            const val JSON_KEY_ORDER_BY = "ORDER_BY"
            const val SHOW_DEVICE_SPREADSHEET = "SHOW_DEVICE_SPREADSHEET"
            const val PREF_KEY_USER_LOGIN_STATE = "is_user_signed_in"
            const val PREF_KEY_USER_CONSENT_DISPLAYED = "is_user_consent_displayed"
            const val PREF_KEY_CURRENT_ORG_TYPE = "current_org_type"
            const val PREF_KEY_CURRENT_ORG_ID = "current_org_id"
            const val PREF_KEY_MEMBER_ID = "member_id"
            const val PREF_KEY_RECENT_URL = "recent_url"
            const val PREF_KEY_FAV_URL = "favorite_url"
            const val PREF_KEY_EDTION = "edition"
            const val PREF_KEY_ENTERPRISE_PLUS_MEMBERID = "enterpriseOrTeamIdPlusMemeberId"
            const val PREF_KEY_PRIVATE_SPACE_ID = "private_space_id"
            const val PREF_KEY_USER_ORGS_LIST = "user_orgs_list"
            const val PREF_KEY_FOLDER_ID = "parent_id"
            const val MODE_FLAG = "KEY"
            const val PREF_KEY_ORG_ID = "org_id"
            const val USER_MAIL_ID = "USER_MAIL_ID"
            const val LAST_CHECKED_UPDATE_VERSION = "LAST_CHECKED_UPDATE_VERSION"
            /**
             * Not a key. It is the default and sentinel value that getCachedLastUpdatedTime uses
             * to detect that no time has been cached.
             */
            const val EMPTY_TIME=-1234L

            const val CHART_FILES_VERSION="CHART_FILES_VERSION"
            const val CACHED_LAST_UPDATED_TIME = "CACHED_LAST_UPDATED_TIME"
            const val VERSION_CHECK_COMPLETE = "VERSION_111_CHECK_COMPLETE"
            const val UPDATE_PROMPT_COMPLETE = "UPDATE_PROMPT_COMPLETE"
            const val PREF_KEY_USE_SHEET_NAME_WITH_SPECIAL_CHARACTERS  = "PREF_KEY_USE_SHEET_NAME_WITH_SPECIAL_CHARACTERS"
            var PREF_KEY_USE_NEW_URLS = "PREF_KEY_USE_NEW_URLS"

            const val PREF_KEY_SHOW_ENHANCE_DIALOG = "SHOW_ENHANCE_DIALOG_4"

            const val PREF_KEY_DISCOVERED_FIND_OPTIONS = "find_replace_settings_discovered"
            const val PREF_KEY_DISCOVERED_FORMATTING = "discovered_formatting"
            const val PREF_KEY_WALKTHROUGH_DONE = "walkthrough_done"
            const val PREF_KEY_FIRST_RUN = "first_run"
            const val PREF_KEY_DISCOVERED_FAB = "discovered_new_spreadsheet_fab"
            const val PREF_KEY_IS_APP_LOCK_PAUSED = "is_app_lock_paused"

            /**
             * Do not reuse the below keys to denote anything else
             */
            const val COLOR_SCALE_NEW_LABEL_SHOWN = "COLOR_SCALE_NEW_LABEL_SHOWN"
            const val FORMAT_PAINTER_NEW_LABEL_SHOWN = "FORMAT_PAINTER_NEW_LABEL_SHOWN"
            const val ZIA_NEW_LABEL_SHOWN = "ZIA_NEW_LABEL_SHOWN"
            const val CUSTOM_SORT_NEW_LABEL_SHOWN = "CUSTOM_SORT_NEW_LABEL_SHOWN"
            const val OCR_NEW_LABEL_SHOWN = "OCR_NEW_LABEL_SHOWN"
            const val CLOUD_PLACES_NEW_LABEL_ACCESSED = "CLOUD_PLACES_NEW_LABEL_ACCESSED"
            const val APP_LOCK_NEW_LABEL_ACCESSED = "APP_LOCK_NEW_LABEL_ACCESSED"
            const val HIDDEN_LABEL_SHOWN = "HIDDEN_LABEL_SHOWN"
            
            const val LOCK_CELL_NEW_LABEL_ACCESSED = "LOCK_CELL_NEW_LABEL_ACCESSED"
            const val IMAGE_IN_CELL_NEW_LABEL_ACCESSED = "IMAGE_IN_CELL_NEW_LABEL_ACCESSED"
        }
    }

    /**
     * Removes the stored user-specific preferences
     */
    @JvmStatic
    fun clearUserData(context: Context?) {
        // let returns its last expression, and here that is the Editor returned by the final
        // remove(). That Editor is what gets committed, so the block must keep ending in an Editor
        // call. Keys not listed here survive, for example PREF_KEY_EDTION, PREF_KEY_ORG_ID,
        // ACS_INSTALLATION_ID and MODE_FLAG.
        getPreferences(context).edit()?.let {
            it.remove(PreferenceKeys.PREF_KEY_DOCLIST_SORT_SETTINGS)
            it.remove(PreferenceKeys.PREF_KEY_RECENT_FILL_COLORS)
            it.remove(PreferenceKeys.PREF_KEY_RECENT_TEXT_COLORS)
            // These JSON field names are removed here as top-level preference keys. Removing a key
            // that was never stored does nothing.
            it.remove(PreferenceKeys.JSON_KEY_SORT_BY)
            it.remove(PreferenceKeys.JSON_KEY_ORDER_BY)
            it.remove(PreferenceKeys.SHOW_DEVICE_SPREADSHEET)
            it.remove(PreferenceKeys.PREF_KEY_USER_LOGIN_STATE)
            it.remove(PreferenceKeys.USER_MAIL_ID)
            it.remove(PreferenceKeys.PREF_KEY_USER_PRODUCTS)
            it.remove(PreferenceKeys.PREF_KEY_CURRENT_ORG_TYPE)
            it.remove(PreferenceKeys.PREF_KEY_CURRENT_ORG_ID)
            it.remove(PreferenceKeys.PREF_KEY_MEMBER_ID)
            it.remove(PreferenceKeys.PREF_KEY_RECENT_URL)
            it.remove(PreferenceKeys.PREF_KEY_FAV_URL)
            it.remove(PreferenceKeys.PREF_KEY_ENTERPRISE_PLUS_MEMBERID)
            it.remove(PreferenceKeys.PREF_KEY_PRIVATE_SPACE_ID)
            it.remove(PreferenceKeys.PREF_KEY_FOLDER_ID)
            it.remove(PreferenceKeys.PREF_KEY_USER_CONSENT_DISPLAYED)
            it.remove(PreferenceKeys.PREF_KEY_USER_ORGS_LIST)
        }?.commit()
    }

    /**
     * Method to clear the preferences which relates to TEAM/ENTERPRISE org
     */
    @JvmStatic
    fun clearAllWdOrgDetails(context: Context?) {
        // Removes the same five org keys that clearUserData also removes, and leaves login state,
        // mail id and member id in place. Afterwards getCurrentOrgType returns -1 and
        // getCurrentOrgId returns null.
        getPreferences(context).edit()?.let {
            it.remove(PreferenceKeys.PREF_KEY_CURRENT_ORG_ID)
            it.remove(PreferenceKeys.PREF_KEY_CURRENT_ORG_TYPE)
            it.remove(PreferenceKeys.PREF_KEY_USER_ORGS_LIST)
            it.remove(PreferenceKeys.PREF_KEY_ENTERPRISE_PLUS_MEMBERID)
            it.remove(PreferenceKeys.PREF_KEY_PRIVATE_SPACE_ID)
        }?.commit()
    }

    /**
     * This is the single entry point used by every other method. A null context fails here with a
     * NullPointerException from !!, even though most callers declare Context? as their parameter
     * type.
     */
    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context!!)

    /**
     * Returns null when no edition has been written or after it has been cleared.
     */
    @JvmStatic
    fun getEdition(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_EDTION, null)

    /**
     * Passing a null value to putString is the same as removing the key, so a later getEdition
     * returns null.
     */
    @JvmStatic
    fun writeEdition(context: Context?, value: String?) = getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_EDTION, value).apply()

    @JvmStatic
    fun getFavoriteUrl(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_FAV_URL, null)

    @JvmStatic
    fun writeFavoriteUrl(context: Context?, value: String?) = getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_FAV_URL, value).apply()

    @JvmStatic
    fun getRecentUrl(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_RECENT_URL, null)

    @JvmStatic
    fun writeRecentUrl(context: Context?, value: String?) = getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_RECENT_URL, value).apply()

    @JvmStatic
    fun getMemberId(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_MEMBER_ID, null)

    /**
     * memberId is non-null, so a Java caller that passes null fails on Kotlin's parameter check
     * before anything is written.
     */
    @JvmStatic
    fun writeMemberId(context: Context?, memberId: String) {
        getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_MEMBER_ID, memberId).apply()
    }

    @JvmStatic
    fun getCurrentOrgId(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_CURRENT_ORG_ID, null)

    @JvmStatic
    fun writeCurrentOrgId(context: Context?, value: String?) {
        getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_CURRENT_ORG_ID, value).apply()
    }

    /**
     * Returns -1 when no org type is stored, including after either clear method has run.
     */
    @JvmStatic
    fun getCurrentOrgType(context: Context?): Int = getPreferences(context).getInt(PreferenceKeys.PREF_KEY_CURRENT_ORG_TYPE, -1)

    @JvmStatic
    fun writeCurrentOrgType(context: Context?, value: Int) = getPreferences(context).edit().putInt(PreferenceKeys.PREF_KEY_CURRENT_ORG_TYPE, value).apply()

    /**
     * Returns -1 until a value has been written, so -1 means "unknown" to callers.
     */
    @JvmStatic
    fun getUserProducts(context: Context?): Int = getPreferences(context).getInt(PreferenceKeys.PREF_KEY_USER_PRODUCTS, -1)

    @JvmStatic
    @Synchronized
    fun writeUserProducts(context: Context?, value: Int) {
        ZSLogger.LOGD("PreferencesUtil", "writeUserProducts writing userproducts $value")
        getPreferences(context).edit().putInt(PreferenceKeys.PREF_KEY_USER_PRODUCTS, value).apply()
    }

    /**
     * Returns false when the flag has never been set.
     */
    @JvmStatic
    fun getIsDeviceSpreadsheetShown(context: Context?): Boolean = getPreferences(context).getBoolean(PreferenceKeys.SHOW_DEVICE_SPREADSHEET, false)

    @JvmStatic
    fun setIsDeviceSpreadsheetShown(context: Context?, value: Boolean) {
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.SHOW_DEVICE_SPREADSHEET, value)?.apply()
    }

    /**
     * Returns false until setIsUserSignedIn(true) is called. clearUserData removes the key, which
     * brings it back to false.
     */
    @JvmStatic
    fun getIsUserSignedIn(context: Context?): Boolean = getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_USER_LOGIN_STATE, false)

    @JvmStatic
    fun setIsUserSignedIn(context: Context?, value: Boolean) {
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_USER_LOGIN_STATE, value)?.apply()
    }

    /**
     * Unlike most methods here, this one and its setter take a non-null Context. This is separate
     * from the flag read by isPrivacyConsentShown.
     */
    @JvmStatic
    fun isUserConsentDisplayed(context: Context): Boolean = getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_USER_CONSENT_DISPLAYED, false)

    @JvmStatic
    fun setUserConsentDisplayed(context: Context, value: Boolean) {
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_USER_CONSENT_DISPLAYED, value)?.apply()
    }

    /**
     * The getter defaults to true, so only an explicit false from this method hides the dialog.
     */
    @JvmStatic
    fun setShowScopeEnhanceDialog(context: Context?, value: Boolean) {
        getPreferences(context).edit().putBoolean(PreferenceKeys.PREF_KEY_SHOW_ENHANCE_DIALOG, value).apply()
    }

    @JvmStatic
    fun showEnhanceDialog(context: Context?): Boolean {
        // Returns true for a fresh install or after the key has been cleared.
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_SHOW_ENHANCE_DIALOG, true)
    }

    /**
     * Returns the raw string stored by writeLastSavedSortOptions, or null if none exists. The
     * caller has to parse it, for example with JSONObject(string).
     */
    @JvmStatic
    fun getLastSavedSortOptions(context: Context?): String? =
            getPreferences(context).getString(PreferenceKeys.PREF_KEY_DOCLIST_SORT_SETTINGS, null)

    /**
     * The JSONObject is stored as its toString() text. A later change to the same object does not
     * affect the stored value.
     */
    @JvmStatic
    fun writeLastSavedSortOptions(context: Context?, jsonObject: JSONObject) {
        getPreferences(context).edit()?.let {
            it.putString(PreferenceKeys.PREF_KEY_DOCLIST_SORT_SETTINGS, jsonObject.toString())
        }?.apply()
    }

    /**
     * The return type is inferred as String?, and the value is null when no mail id has been
     * stored.
     */
    @JvmStatic
    fun getUserMailId(context: Context?) = getPreferences(context).getString(PreferenceKeys.USER_MAIL_ID, null)

    @JvmStatic
    fun setUserMailId(context: Context?, emailId: String?) {
        getPreferences(context).edit()?.putString(PreferenceKeys.USER_MAIL_ID, emailId)?.apply()
    }

    fun registerPreferenceValueChangedListener(context: Context?, listener: SharedPreferences.OnSharedPreferenceChangeListener?) = getPreferences(context).registerOnSharedPreferenceChangeListener(listener)

    fun unregisterPreferenceValueChangedListener(context: Context?, listener: SharedPreferences.OnSharedPreferenceChangeListener?) = getPreferences(context).unregisterOnSharedPreferenceChangeListener(listener)

    /**
     * Reads MODE_FLAG, whose stored key is the generic string "KEY". No other setting may use that
     * string, or the two values would overwrite each other.
     */
    @JvmStatic
    fun getDarkThemeModeFlag(context: Context?): Boolean {
        return getPreferences(context)!!.getBoolean(PreferenceKeys.MODE_FLAG, false)
    }

    /**
     * Takes the flag before the context, which is the reverse of the other setters. This value is
     * kept by clearUserData.
     */
    @JvmStatic
    fun setDarkThemeModeFlag(flag_dark: Boolean, context: Context?) {
        getPreferences(context)!!.edit()?.putBoolean(PreferenceKeys.MODE_FLAG, flag_dark)?.apply()
    }

    /**
     * PREF_KEY_ORG_ID is a different key from PREF_KEY_CURRENT_ORG_ID, and neither clear method
     * except clearAllData removes it.
     */
    @JvmStatic
    fun writeOrgId(context: Context?, value: String?) = getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_ORG_ID, value).apply()

    @JvmStatic
    fun getOrgId(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_ORG_ID, null)


    /**
     * Returns the JSON text saved by saveUserOrgsList, or null. Both clearUserData and
     * clearAllWdOrgDetails remove it.
     */
    @JvmStatic
    fun getUserOrgsList(context: Context?): String? =
            getPreferences(context).getString(PreferenceKeys.PREF_KEY_USER_ORGS_LIST, null)


    /**
     * Stored the same way as the sort options: as the toString() text of the JSONObject.
     */
    @JvmStatic
    fun saveUserOrgsList(context: Context?, jsonObject: JSONObject) {
        getPreferences(context).edit()?.let {
            it.putString(PreferenceKeys.PREF_KEY_USER_ORGS_LIST, jsonObject.toString())
        }?.apply()
    }


    /**
     * Removed by both clearUserData and clearAllWdOrgDetails, so it has to be written again after
     * an org reset.
     */
    @JvmStatic
    fun writePrivateSpaceId(context: Context?, id: String?) {
        getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_PRIVATE_SPACE_ID, id).apply()
    }

    @JvmStatic
    fun getPrivateSpaceId(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_PRIVATE_SPACE_ID, null)

    /**
     * Returns null when absent. Cleared together with the other org keys by both clear methods.
     */
    @JvmStatic
    fun getEnterprisePlusMemberId(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.PREF_KEY_ENTERPRISE_PLUS_MEMBERID, null)

    @JvmStatic
    fun writeEnterprisePlusMemberId(context: Context?, id: String?) {
        getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_ENTERPRISE_PLUS_MEMBERID, id).apply()
    }

    /**
     * This id is kept by clearUserData and clearAllWdOrgDetails. Only clearAllData or destroyData
     * removes it.
     */
    @JvmStatic
    fun getACSInstallationId(context: Context?): String? = getPreferences(context).getString(PreferenceKeys.ACS_INSTALLATION_ID, null)

    @JvmStatic
    fun writeACSInstallationId(context: Context?, id: String?) {
        getPreferences(context).edit()?.let {
            it.putString(PreferenceKeys.ACS_INSTALLATION_ID, id)
        }?.apply()
    }

    /**
     * Stores the time as a long under CACHED_LAST_UPDATED_TIME, which getCachedLastUpdatedTime
     * reads back.
     */
    @JvmStatic
    fun setLastUpdatedTime(context: Context?, time: Long) {
        getPreferences(context).edit()?.let {
            it.putLong(PreferenceKeys.CACHED_LAST_UPDATED_TIME, time)
        }?.apply()
    }

    /**
     * Falls back to the app's first install time when no time has been cached.
     */
    @JvmStatic
    fun getCachedLastUpdatedTime(context: Context): Long {
        // If nothing is stored, getLong returns EMPTY_TIME (-1234). The method then returns the
        // package's firstInstallTime, or -1234 again if the package lookup throws. A stored value
        // of exactly -1234 counts as absent. Any other stored value, such as 1000, is returned as
        // is.
        return getPreferences(context).getLong(PreferenceKeys.CACHED_LAST_UPDATED_TIME, PreferenceKeys.EMPTY_TIME).let {
            if (it == PreferenceKeys.EMPTY_TIME) {
                try {
                    context.applicationContext.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
                } catch (e: PackageManager.NameNotFoundException) {
                    PreferenceKeys.EMPTY_TIME
                }
            } else {
                it
            }
        }
    }

    /**
     * Wipes every key in the default file, including the per-permission flags and the
     * ZSheetConstants keys. commit() writes synchronously, and the lint warning that would suggest
     * apply() is suppressed.
     */
    @SuppressLint("ApplySharedPref")
    fun clearAllData(context: Context?) {
        getPreferences(context).edit()?.let {
            it.clear()
        }?.commit()
    }

    @JvmStatic
    fun writeLastUpdatedVersion(context: Context?, currentVersion: Int) {
        // The key comes from ZSheetConstants rather than PreferenceKeys, and neither clearUserData
        // nor clearAllWdOrgDetails removes it.
        getPreferences(context).edit()?.let {
            it.putInt(ZSheetConstants.LAST_UPDATED_VERSION, currentVersion)
        }?.apply()
    }

    @JvmStatic
    fun getLastUpdatedVersion(context: Context?): Int {
        // The !! here throws on a null context. It also smart-casts context to non-null for the
        // return line below, so removing this log line would mean moving the !! to the return.
        ZSLogger.LOGD("PreferencesUtil", "${getPreferences(context).getInt(ZSheetConstants.LAST_UPDATED_VERSION, ClientUtilR.getVersionCode(context!!))}")
        // When no version has been stored, returns whatever ClientUtilR.getVersionCode gives for
        // this context.
        return getPreferences(context).getInt(ZSheetConstants.LAST_UPDATED_VERSION, ClientUtilR.getVersionCode(context))
    }

    @Deprecated("")
    fun destroyData(context: Context?) {
        // Clears the same keys as clearAllData, but through apply(), so the wipe reaches disk
        // asynchronously.
        getPreferences(context).edit().clear()?.apply()
    }

    /**
     * Stores whether the given permission is being checked for the first time
     */
    fun firstTimeCheckPermission(context: Context?, permission: String?, isFirstTime: Boolean) {
        // The permission string itself is the key, so these flags share a namespace with every
        // other key in the file. Only clearAllData or destroyData resets them.
        getPreferences(context).edit().putBoolean(permission, isFirstTime).apply()
    }

    fun isfirstTimeCheckPermission(context: Context?, permission: String?): Boolean {
        // Defaults to true, so each permission counts as first-time until a false value is stored
        // for it.
        return getPreferences(context).getBoolean(permission, true)
    }

    @JvmStatic
    fun setFabDiscovered(context: Context?) {
        // Only ever writes true. No method here sets the flag back to false; clearing the whole
        // file does.
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_DISCOVERED_FAB, true)?.apply()
    }

    @JvmStatic
    fun fabDiscovered(context: Context?): Boolean {
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_DISCOVERED_FAB, false)
    }

    /**
     * Whether sheet names with special characters are enabled
     */
    @JvmStatic
    fun getSheetNameWithSpecialCharactersReleaseStatus(context: Context?): Boolean {
        // Returns false until setSheetNameWithSpecialCharactersReleased(context, true) is called.
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_USE_SHEET_NAME_WITH_SPECIAL_CHARACTERS, false)
    }

    /**
     * @see #getSheetNameWithSpecialCharactersReleaseStatus
     */
    @JvmStatic
    fun setSheetNameWithSpecialCharactersReleased(context: Context?, value: Boolean) {
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_USE_SHEET_NAME_WITH_SPECIAL_CHARACTERS,
                value)?.apply()
    }

    fun isPrivacyConsentShown(context: Context?): Boolean {
        // Uses a key from ZSheetConstants that is separate from PREF_KEY_USER_CONSENT_DISPLAYED,
        // and clearUserData does not remove it.
        return getPreferences(context).getBoolean(ZSheetConstants.PRIVACY_DIALOG_SHOWN, false)
    }

    fun setPrivacyConsentShown(context: Context?, isShown: Boolean) {
        getPreferences(context).edit()?.putBoolean(ZSheetConstants.PRIVACY_DIALOG_SHOWN, isShown)?.apply()
    }

    @JvmStatic
    fun getLastCheckedUpdateVersion(context: Context?): Int {
        // The !! throws on a null context. When nothing is stored, the result is
        // ClientUtilR.getVersionCode for this context.
        return getPreferences(context).getInt(PreferenceKeys.LAST_CHECKED_UPDATE_VERSION, ClientUtilR.getVersionCode(context!!))
    }

    @JvmStatic
    fun setLastCheckedUpdateVersion(context: Context?, updateVersion: Int) {
        getPreferences(context).edit().putInt(PreferenceKeys.LAST_CHECKED_UPDATE_VERSION, updateVersion).apply()
    }

    @JvmStatic
    fun setUpdateCheckTriggered(context: Context?) {
        // Only ever writes true to VERSION_CHECK_COMPLETE. Just a full clear resets it.
        getPreferences(context).edit().putBoolean(PreferenceKeys.VERSION_CHECK_COMPLETE, true).apply()
    }

    @JvmStatic
    fun isUpdateCheckTriggered(context: Context?): Boolean {
        return getPreferences(context).getBoolean(PreferenceKeys.VERSION_CHECK_COMPLETE, false)
    }

    @JvmStatic
    fun isUpdatePromptComplete(context: Context?): Boolean {
        // Returns false until setUpdatePromptComplete(context, true) is called.
        return getPreferences(context).getBoolean(PreferenceKeys.UPDATE_PROMPT_COMPLETE, false)
    }

    @JvmStatic
    fun setUpdatePromptComplete(context: Context?, isComplete: Boolean) {
        getPreferences(context).edit().putBoolean(PreferenceKeys.UPDATE_PROMPT_COMPLETE, isComplete).apply()
    }

    fun getFolderId(context: Context?): String? {
        // Stored under "parent_id" and removed by clearUserData.
        return getPreferences(context).getString(PreferenceKeys.PREF_KEY_FOLDER_ID, null)
    }

    fun writeFolderId(context: Context?, folderId: String?) {
        getPreferences(context).edit().putString(PreferenceKeys.PREF_KEY_FOLDER_ID, folderId).apply()
    }

    @JvmStatic
    fun isAppLockPaused(context: Context?): Boolean {
        // Returns false by default. Neither clearUserData nor clearAllWdOrgDetails removes this
        // key.
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_IS_APP_LOCK_PAUSED, false)
    }

    @JvmStatic
    fun setAppLockPaused(context: Context?, isPaused: Boolean) {
        getPreferences(context).edit().putBoolean(PreferenceKeys.PREF_KEY_IS_APP_LOCK_PAUSED, isPaused).apply()
    }

    fun findOptionsDiscovered(context: Context?): Boolean {
        // Stays false until setFindOptionsDiscovered runs, and that method only ever writes true.
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_DISCOVERED_FIND_OPTIONS, false)
    }

    fun setFindOptionsDiscovered(context: Context?) {
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_DISCOVERED_FIND_OPTIONS, true)?.apply()
    }



    fun walkthroughDone(context: Context?): Boolean {
        // Returns false until setWalkthroughShown writes true.
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_WALKTHROUGH_DONE, false)
    }

    @JvmStatic
    fun setWalkthroughShown(context: Context?) {
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_WALKTHROUGH_DONE, true)?.apply()
    }

    fun isFirstRun(context: Context?): Boolean {
        // Defaults to true, so a fresh install or a full clear counts as a first run.
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_FIRST_RUN, true)
    }

    fun setFirstRunCompleted(context: Context?) {
        // Only ever writes false. No method here sets it back to true.
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_FIRST_RUN, false)?.apply()
    }

    fun formattingDiscovered(context: Context?): Boolean {
        // Returns false until setFormattingDiscovered writes true.
        return getPreferences(context).getBoolean(PreferenceKeys.PREF_KEY_DISCOVERED_FORMATTING, false)
    }

    fun setFormattingDiscovered(context: Context?) {
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.PREF_KEY_DISCOVERED_FORMATTING, true)?.apply()
    }

    @JvmStatic
    fun setRootedMessageShown(context: Context?, isShown: Boolean) {
        // The key comes from ZSheetConstants, and only clearAllData or destroyData removes it.
        getPreferences(context).edit()?.putBoolean(ZSheetConstants.ROOTED_MESSAGE_SHOWN, isShown)?.apply()
    }

    fun isRootedMessageShown(context: Context?): Boolean {
        return getPreferences(context).getBoolean(ZSheetConstants.ROOTED_MESSAGE_SHOWN, false)
    }

    @JvmStatic
    fun setCloudPlacesNewLabelAccessed(context: Context?) {
        // Only ever writes true. The matching getter returns false until this has been called.
        getPreferences(context).edit().putBoolean(PreferenceKeys.CLOUD_PLACES_NEW_LABEL_ACCESSED, true).apply()
    }

    @JvmStatic
    fun isCloudPlacesNewLabelAccessed(context: Context?): Boolean {
        return getPreferences(context).getBoolean(PreferenceKeys.CLOUD_PLACES_NEW_LABEL_ACCESSED, false)
    }

    @JvmStatic
    fun setAppRegisteredForNotifications(context: Context?, value: Boolean) {
        // clearUserData does not reset this flag.
        getPreferences(context).edit()?.putBoolean(PreferenceKeys.APP_REGISTERED_FOR_NOTIFICATION, value)?.apply()
    }

    @JvmStatic
    fun isAppRegisteredForNotifications(context: Context?): Boolean {
        return getPreferences(context).getBoolean(PreferenceKeys.APP_REGISTERED_FOR_NOTIFICATION, false)
    }

    @JvmStatic
    fun getRemoteDocSubmitCount(context: Context?): Int {
        // Returns 0 when no count is stored.
        return getPreferences(context).getInt(ZSheetConstants.REMOTE_DOC_SUBMIT_COUNT, 0)
    }

    @JvmStatic
    fun setRemoteDocSubmitCount(context: Context?, count: Int) {
        // Stores the count it is given. Incrementing takes a get followed by a set, two separate
        // calls with no lock between them.
        getPreferences(context).edit()?.putInt(ZSheetConstants.REMOTE_DOC_SUBMIT_COUNT, count)?.apply()
    }

    @JvmStatic
    fun getStaticFilesVersion(context: Context?): String? {
        // Reads and writes the CHART_FILES_VERSION key, and returns null when no version has been
        // stored.
        return getPreferences(context).getString(PreferenceKeys.CHART_FILES_VERSION, null)
    }

    @JvmStatic
    fun setStaticFilesVersion(context: Context?, value: String?) {
        getPreferences(context).edit()?.putString(PreferenceKeys.CHART_FILES_VERSION, value)?.apply()
    }
}
