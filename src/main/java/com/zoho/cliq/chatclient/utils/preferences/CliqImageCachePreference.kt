/*
 * Keeps per-user image cache bookkeeping in four SharedPreferences files, each named after the
 * user's zuid. Cache keys and download statuses are keyed by zuid plus "_" plus id, while
 * confirmed and temporary modified keys are keyed by the bare id. The imagekeys, modifiedkeys and
 * tmpmodifiedkeys names go through CommonUtil.getNameWithPrefix but imagestatus does not, so each
 * reader, writer and clearAll must build the same name. Writes use apply, so they show in memory
 * at once and reach disk later.
 */
package com.zoho.cliq.chatclient.utils.preferences

import android.content.Context

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.SSOConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

object CliqImageCachePreference {
        /**
         * Stores the value under zuid_id, the same key that getCacheKey reads and
         * removeLastModifiedTime deletes; for zuid 42 and id a1 the key is 42_a1.
         */
        fun updateLastModifiedTime(cliqUser:CliqUser, id: String, lastmodified: String){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("imagekeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString(cliqUser.zuid+"_"+id, lastmodified)
                apply()
            }
        }

        fun removeLastModifiedTime(cliqUser:CliqUser, id: String){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("imagekeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            sharedPref.edit().remove(cliqUser.zuid+"_"+id).apply()

        }

        /**
         * Returns the value written by updateLastModifiedTime for this id, or null when none was
         * stored or it was removed or cleared.
         */
        fun getCacheKey(cliqUser:CliqUser, id: String): String?{

            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("imagekeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            return sharedPref.getString(cliqUser.zuid+"_"+id, null)
        }

        /**
         * Records the confirmed modified key for the id, then deletes the pending entry in the
         * temporary file, so getTempModifiedKey returns null for that id afterwards.
         */
        fun updateModifiedKey(cliqUser:CliqUser, id: String, lastmodified: String){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("modifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString(id, lastmodified)
                apply()
            }
            removeTempModifiedKey(cliqUser, id)
        }

        /**
         * Holds a pending value for the id in its own file; it stays until updateModifiedKey
         * promotes the id or removeTempModifiedKey deletes it.
         */
        fun updateTempModifiedKey(cliqUser:CliqUser, id: String, lastmodified: String){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("tmpmodifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString(id, lastmodified)
                apply()
            }
        }

        fun removeModifiedKey(cliqUser:CliqUser, id: String){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("modifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            sharedPref.edit().remove(id).apply()
        }

        /**
         * Looks up by the bare id, without the zuid_ prefix used in the imagekeys and imagestatus
         * files; null when absent.
         */
        fun getModifiedKey(cliqUser:CliqUser, id: String): String?{
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("modifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            return sharedPref.getString(id, null)
        }

        fun getTempModifiedKey(cliqUser:CliqUser, id: String): String?{
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("tmpmodifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            return sharedPref.getString(id, null)
        }

        fun removeTempModifiedKey(cliqUser:CliqUser, id: String){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("tmpmodifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            sharedPref.edit().remove(id).apply()
        }

        /**
         * Returns -1 when no status is stored for the id, so -1 marks an unknown image.
         */
        fun getStatus(cliqUser:CliqUser, id: String): Int{
            // This file name skips getNameWithPrefix, unlike the other three, so changing it means
            // changing updateStatus, removeStatus and clearAll to match.
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences("imagestatus_"+cliqUser.zuid, Context.MODE_PRIVATE)
            return sharedPref.getInt(cliqUser.zuid+"_"+id, -1)
        }

        fun updateStatus(cliqUser:CliqUser, id: String, status: Int){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences("imagestatus_"+cliqUser.zuid, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putInt(cliqUser.zuid+"_"+id, status)
                apply()
            }
        }

        fun removeStatus(cliqUser:CliqUser, id: String){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences("imagestatus_"+cliqUser.zuid, Context.MODE_PRIVATE)
            sharedPref.edit().remove(cliqUser.zuid+"_"+id).apply()
        }

        // Drops the cached entry for the id and, for contact image urls, the modified key of the original-size image
        fun clear(cliqUser:CliqUser, id: String, url: String?){
            removeLastModifiedTime(cliqUser, id)
            if(url?.contains(SSOConstants.contact_url) == true){
                // For a url ending in fs=thumb the key becomes the same url ending in fs=original;
                // a url without fs=thumb is left unchanged and used as the key itself.
                removeModifiedKey(cliqUser, url.replace("fs=thumb", "fs=original"))
            }
        }

        /**
         * Empties all four files for this user only, leaving other users' entries in place.
         */
        fun clearAll(cliqUser:CliqUser){
            val sharedPref = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("imagekeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                clear()
                apply()
            }
            val sharedPref1 = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("modifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            with(sharedPref1.edit()) {
                clear()
                apply()
            }
            val sharedPref2 = CliqSdk.getAppContext().getSharedPreferences(CommonUtil.getNameWithPrefix("tmpmodifiedkeys_"+cliqUser.zuid), Context.MODE_PRIVATE)
            with(sharedPref2.edit()) {
                clear()
                apply()
            }
            val sharedPref3 = CliqSdk.getAppContext().getSharedPreferences("imagestatus_"+cliqUser.zuid, Context.MODE_PRIVATE)
            with(sharedPref3.edit()) {
                clear()
                apply()
            }
        }
}
