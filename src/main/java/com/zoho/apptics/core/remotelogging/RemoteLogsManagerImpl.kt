package com.zoho.apptics.core.remotelogging

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.core.getCurrentTime
import com.zoho.apptics.core.gzip
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsNetwork
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.network.AppticsService
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RemoteLogsManagerImpl(
    internal val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val network: AppticsNetwork
) : RemoteLogsManager {

    private val logMutex = Mutex()
    private val syncLogsMutex = Mutex()

    private val logsDir = File(context.cacheDir, "apptics-logs")

    init {
        if(!logsDir.exists()) {
            logsDir.mkdirs()
        }
    }

    override var isEnabled: Boolean
        get() {
            // Reads false whenever usage tracking is off, whatever the stored flag says.
            return if (deviceTrackingState.isUsageTrackingEnabled()) {
                preferences.getBoolean("isLogsTrackingEnabled", false)
            } else false
        }
        set(value) {
            preferences.edit().putBoolean("isLogsTrackingEnabled", value).apply()
        }

    private fun deleteOlderLogs() {
        val filesInCache = logsDir.listFiles()

        if (filesInCache.isNullOrEmpty())
            return

        //remove directories
        filesInCache.filter {
            it.isDirectory
        }.forEach {
            it.deleteRecursively()
        }

        // delete the oldest files until the cache fits the offline allocation
        while (!doesOfflineAllocationExceeds()) {
            deleteOldestLogFile()
        }
    }

    private fun deleteOldestLogFile() {
        val logFiles = logsDir.listFiles()
        logFiles?.let {
            if (it.size > 1){
                // Ascending modification time, so first() is the oldest file.
                it.sortBy { it.lastModified() }
            }
        }
        if (!logFiles.isNullOrEmpty()) {
            logFiles.first().delete()
        }
    }

    private fun doesOfflineAllocationExceeds(): Boolean {
        var cacheSize = 0L;

        val filesInCache = logsDir.listFiles()
        filesInCache?.forEach {
            if (it.isFile) {
                cacheSize += it.length()
            }
        }

        // Returns true while the files total less than 1,000,000 bytes, so the caller's loop keeps
        // deleting the oldest file while the total is at or above that cap.
        return cacheSize < MAX_OFFLINE_ALLOCATION
    }

    private fun parseDeviceAndUserIdFromFileName(fileName: String): Pair<Int, Int>? {
        return try {
            // Names arrive without an extension, e.g. "5-1700" gives (5, -1) and "5-7-1700" gives
            // (5, 7); a non-numeric part gives null.
            val split = fileName.split("-")
            when (split.size) {
                2 -> Pair(split[0].toInt(), -1)
                3 -> Pair(split[0].toInt(), split[1].toInt())
                else -> null
            }
        } catch (ignore: Throwable) {
            null
        }
    }

    private suspend fun sendLogs(logsPayload: String, fileName: String): AppticsResponse {
        return withContext(Dispatchers.IO) {
            val deviceAndUserIdPair = parseDeviceAndUserIdFromFileName(fileName)
                ?: return@withContext AppticsResponse.dummySuccessResponse()
            val payloadJson = try {
                org.json.JSONObject().apply {
                    // A log file holds "[" and comma-separated entries with no closing bracket, so
                    // the bracket is added here before parsing.
                    put("logs", org.json.JSONArray("$logsPayload]"))
                }
            } catch (ignore : Throwable) {
                return@withContext AppticsResponse.dummySuccessResponse()
            }
            network.makeNetworkRequestWithAuth(
                deviceAndUserIdPair.first,
                deviceAndUserIdPair.second
            ) { retrofit, oauthToken, deviceRow, userRow ->
                payloadJson.put("meta", deviceRow.asMetaJson()!!)
                val batchedPayload = gzip(context, payloadJson.toString())
                val service = retrofit.create(AppticsService::class.java)
                service.sendBatchedLogs(
                    "Bearer $oauthToken",
                    deviceRow.appticsMapId,
                    deviceRow.appticsApid,
                    if (userRow != null) deviceRow.deviceId else null,
                    if (userRow == null) deviceRow.anonymousId else null,
                    userRow?.appticsUserId,
                    batchedPayload
                )
            }
        }
    }


    /*
    * Add Log should be called from persistence layer to add logs of type Debug, Warning or Error
    * 1. This will append logs to the file -  $deviceId-$userId-current.txt
    * 2. If $deviceId-$userId-current.txt doesn't exists we will create new one with device id and user id
    * 3. If $deviceId-$userId-current.txt exists we will check its size. If its 200kb or more
    *    we will delete older logs -> rename this file replacing "current" with the current timestamp
    * 4. If the user id is negative we store the logs in $deviceId-current.txt
    * */
    override suspend fun addLog(logJson: String) {
        var deviceRowId = deviceManager.getCurrentDeviceRowId()
        if (deviceRowId == -1) {
            val deviceRow = deviceManager.getCurrentDeviceInfo()
            deviceRowId = deviceRow?.rowId ?: -1
        }

        // Without a device row the log is dropped.
        if (deviceRowId == -1)
            return

        val userRowId = userManager.currentUserRowId.get()
        val fileName = if (userRowId < 0) {
            "$deviceRowId-current.txt"
        } else {
            "$deviceRowId-$userRowId-current.txt"
        }
        val currentFile = File(logsDir, fileName)

        //making sure not to create or retrieve while sync is ongoing or new cache is being created for sync
        logMutex.withLock {
            if (currentFile.exists()) {
                if (currentFile.length() < LOG_FILE_THRESHOLD) {
                    // The check runs before appending, so a file can pass 200,000 bytes by one
                    // entry.
                    currentFile.appendText(",$logJson")
                } else {
                    deleteOlderLogs() //deleting the older logs when file size is about to breach the threshold
                    // The rotated file drops the ".txt" extension while currentFile keeps the old
                    // path, so the next line starts a fresh array in a new current file.
                    currentFile.renameTo(File(logsDir, currentFile.nameWithoutExtension.replace("current", getCurrentTime().toString())))
                    currentFile.appendText("[$logJson")
                }
            } else {
                // The directory may have been removed since construction, e.g. by cache clearing.
                if(!logsDir.exists()) {
                    logsDir.mkdirs()
                }
                currentFile.appendText("[$logJson")
            }
        }
    }


    /*
    * getFileToSync returns the next file to sync, taking files in ascending order of last modified time
    * Only when log (roughly) about to reach 200 kb, new file is created to add new log
    * Thus each file has max size of ~200kb
    * If the file to sync is a current file we will rename it, replacing "current" with the current timestamp
    * It will ensure current will be created again when new log is added
    * */
    suspend fun getFileToSync(): File? {
        logMutex.withLock {
            val logFiles = logsDir.listFiles() ?: return null

            val sortedFiles = logFiles.sortedBy { it.lastModified() }
            var fileToSync = sortedFiles.firstOrNull { it.isFile } ?: return null

            if (fileToSync.nameWithoutExtension.contains("current")) {
                val nextFile = File(logsDir, fileToSync.nameWithoutExtension.replace("current", getCurrentTime().toString()))
                // Renaming under logMutex makes later addLog calls start a new current file
                // instead of appending to the one being sent.
                fileToSync.renameTo(nextFile)
                fileToSync = nextFile
            }
            return fileToSync
        }
    }

    override suspend fun syncLogs() {
        syncLogsMutex.withLock {
            // Held only while trimming; sending runs outside logMutex so addLog is not blocked by
            // network calls.
            logMutex.withLock { //trimming the cache to the offline allocation before syncing
                deleteOlderLogs()
            }
            var filesToSync = MAX_LOGFILES_SYNC_PER_ATTEMPT
            // At most three files per call; a file that cannot be read still uses up one of them.
            while (filesToSync > 0) {
                --filesToSync
                val fileToSync = getFileToSync() ?: return
                try {
                    val logsJson = fileToSync.readText()
                    val response = sendLogs(logsJson, fileToSync.nameWithoutExtension)
                    when (response.statusCode) {
                        // These statuses keep the file for a later attempt; every other status,
                        // errors included, deletes it.
                        AppticsResponse.StatusCodes.UNKNOWN_HOST, AppticsResponse.StatusCodes.URL_THROTTLING_ERROR -> break
                        else -> fileToSync.delete()
                    }
                } catch (fileNotFoundException: FileNotFoundException) {
                    // the file could not be read; move on to the next one
                }
            }
        }
    }

    companion object {

        private const val LOG_FILE_THRESHOLD = 200000L
        private const val MAX_OFFLINE_ALLOCATION = 1000000L
        //Sync should not happen after 3 files even if there are more files in cache dir
        private const val MAX_LOGFILES_SYNC_PER_ATTEMPT = 3
    }
}
