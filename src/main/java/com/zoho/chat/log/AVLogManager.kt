/*
 * Records call events and delivers them later. submit flattens an AVLog into a string map with the
 * send time, local time, mic and camera permission flags and any stats, stores it as an avlog row,
 * and triggers logData when online. logStoredData hands each stored row to a SendAVLog on a
 * private pool, and rows leave the table only when SendAVLog deletes them. Separately, end-call
 * URLs are kept per user as a serialized list in the av_end_call_pref preference: storeEndCall
 * appends, removeEndCall drops one, and makeEndAPICall replays them all.
 */
package com.zoho.chat.log

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.zoho.cliq.avlibrary.networkutils.AvApiUtils
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.AppExecutors
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.queries.AVLogQueries
import com.zoho.cliq.chatclient.remote.utils.BlockingLifoQueue
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object AVLogManager {
    /**
     * Two core threads, with ten at most; idle extras end after ten seconds. By ThreadPoolExecutor
     * rules, threads beyond the core start only when the queue refuses a task.
     */
    private val pool:ThreadPoolExecutor  =  ThreadPoolExecutor(2, 10, 10,
        TimeUnit.SECONDS,BlockingLifoQueue<Runnable>())

    @JvmStatic
    fun checkAndEndCall(mcontext:Context?){
        try {
            // Nothing is scheduled while offline. A null executor skips the runnable silently.
            if(ChatServiceUtil.isNetworkAvailable()) {
                AppExecutors.instance?.networkIO()?.execute(ContextActionRunnable(mcontext, 0))
            }
        } catch (e:Exception) {
            Log.getStackTraceString(e)
        }



    }

    @JvmStatic
    fun logData(cliqUser:CliqUser?){
        // Starts a new plain thread on every call instead of using pool, so each submit made while
        // online spawns one.
        Thread(CliqUserActionRunnable(cliqUser, 0)).start()
    }

    /** Sends the pending end-call requests of every signed-in user (run on the network executor). */
    @JvmStatic
    fun endCallForSignedUsers(mcontext: Context?) {
        CommonUtil.getSignedUsers(mcontext).takeIf { it.isNotEmpty() }?.forEach {
            makeEndAPICall(it)
        }
    }

    /** The worker part of logData: one SendAVLog per stored avlog row. */
    @JvmStatic
    fun logStoredData(cliqUser: CliqUser?) {
        var cursor: Cursor? = null
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(
               cliqUser,
                "select * from avlog"
            )
            // Rows stay in the table until SendAVLog deletes them, so a second pass before earlier
            // sends finish submits the same rows again.
            while (cursor.moveToNext()) {
                 val pkId = cursor.getString(cursor.getColumnIndex("_id"))
                val action = cursor.getString(cursor.getColumnIndex("ACTION"))
                val data = cursor.getString(cursor.getColumnIndex("DATA"))
                // A null cliqUser throws here on the first row, and the catch then ends the loop,
                // so nothing is sent.
                pool.submit(SendAVLog(cliqUser!!,pkId,action,data))
            }
        } catch (e:Exception) {
            Log.getStackTraceString(e)
        } finally {
            try {
                if(cursor != null){
                    cursor.close()
                }
            } catch (e:Exception) {
                Log.getStackTraceString(e)
            }
        }
    }

    // Sends the end-call requests whose URLs are kept in the user's preferences
    private fun makeEndAPICall(currentUserId:String){
        var sharedPreferences = CommonUtil.getMySharedPreference(CliqSdk.getAppContext(), currentUserId)
        sharedPreferences?.let {
            // A missing preference reads as "[]", an empty list. Only String entries are called,
            // and none are removed here; that is left to removeEndCall.
            var pendingEndCallList = HttpDataWraper.getObject(it.getString("av_end_call_pref","[]")) as ArrayList<*>
            for(url in pendingEndCallList){
                if(url is String){
                    AvApiUtils.callAVEndCallWithUrl(currentUserId,url)
                }
            }
        }
    }

    @JvmStatic
    fun removeEndCall(currentUserId: String?,url: String?){
        var sharedPreferences = CommonUtil.getMySharedPreference(CliqSdk.getAppContext(),currentUserId)
        sharedPreferences?.let {
            var pendingEndCallList = HttpDataWraper.getObject(it.getString("av_end_call_pref","[]")) as ArrayList<*>
            // ArrayList.remove drops only the first equal entry, so a URL stored twice needs two
            // removals. apply then saves the list asynchronously.
            pendingEndCallList.remove(url)
            val sp_editor = it.edit()
            sp_editor.putString("av_end_call_pref", HttpDataWraper.getString(pendingEndCallList))
            sp_editor.apply()
        }
    }

    @JvmStatic
    fun storeEndCall(currentUserId: String?, url: String?){
        var sharedPreferences = CommonUtil.getMySharedPreference(CliqSdk.getAppContext(),currentUserId)
        sharedPreferences?.let {
            var pendingEndCallList = HttpDataWraper.getObject(it.getString("av_end_call_pref","[]")) as ArrayList<String?>
            // Duplicates and a null url are appended as they are, and makeEndAPICall later replays
            // each one.
            pendingEndCallList.add(url)
            val sp_editor = it.edit()
            sp_editor.putString("av_end_call_pref", HttpDataWraper.getString(pendingEndCallList))
            sp_editor.apply()
        }
    }

    private fun validateMicAvailability(): Boolean {
        // Below API 23 permissions are granted at install time, so the mic counts as available.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            true
        else {
            val availability = ContextCompat.checkSelfPermission(
                CliqSdk.getAppContext(),
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            availability
        }


    }

    @SuppressLint("SimpleDateFormat")
    fun submit(cliqUser:CliqUser?,log:AVLog){
        val action = log.action
        // Every value is stored as a string. zuid is put even when null; the other optional fields
        // are put only when present.
        var data = HashMap<String,String?>()
        data.put("zuid",log.zuid)
        log.callid?.takeIf { it != null }?.run{
            data.put("call_id",this)
        }
        log.usertype?.takeIf { it != null }?.run{
            data.put("user_type",this)
        }
        val time: Long = System.currentTimeMillis()
        data.put("time","$time")
        // Device-local time: abbreviated month, day, year, 12-hour clock with AM/PM, then a
        // no-break space and the zone offset.
        data.put("loc_time","${SimpleDateFormat("MMM dd yyyy, hh:mm a\u00a0ZZZZZ").format(Date(time))}")
        log.callmode?.takeIf { it != null }?.run{
            data.put("call_mode",this)
        }
        log.source?.takeIf { it != null }?.run{
            data.put("source",this)
        }

        data.put("mic_perm",""+validateMicAvailability())




        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            data.put("camera_perm","true")
        else {
            if (PermissionChecker.checkSelfPermission(CliqSdk.getAppContext(), Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED)
                data.put("camera_perm","true")
            else
                data.put("camera_perm","false")
        }

        // Stats are merged after the fixed keys, so a stats key such as time replaces the value
        // set above. A key whose value can't be read is skipped through the catch.
        log.statsData?.let {  statsData->
            val statsKeyIterator = statsData.keys()
            while (statsKeyIterator.hasNext()){
                try {
                    val statskey = statsKeyIterator.next() as String
                    val value = statsData.getString(statskey)
                    data.put(statskey,value)
                }catch (e:Exception){
                    Log.getStackTraceString(e)
                }
            }
        }

        // Put after the stats, so the log's notify_type wins over a stats entry with that key.
        log.notifytype?.takeIf { it != null }?.run{
            data.put("notify_type",this)
        }

        val datum = HttpDataWraper.getString(data)
        // The row is stored before any network check, so events recorded offline stay in avlog for
        // a later pass.
        datum?.takeIf { it!=null }?.run {
            AVLogQueries.insertAVLog(cliqUser,action,this)
        }

        if(ChatServiceUtil.isNetworkAvailable()){
            logData(cliqUser)
        }
    }
}
