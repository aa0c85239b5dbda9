package com.zoho.apptics.core.device

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.json.JSONObject

/**
 * This device as registered with the server. The *Id fields are the server's ids; -1 (or "") until
 * the device is registered.
 */
@Entity
class AppticsDeviceInfo(
    var uuid: String,
    var appticsMapId: String,
    var appticsApid: String,
    var appVersionId: String,
    var appVersionName: String,
    var osVersion: String,
    var model: String,
    var deviceType: String,
    var timeZone: String,
    var country: String,
    var totalRam: String,
    var totalRom: String
) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
    var deviceId: String = ""
    var anonymousId: String = ""
    var modelId: Long = -1L
    var osVersionId: Long = -1L
    var timeZoneId: Long = -1L
    var deviceTypeId: Long = -1L
    var isCurrent: Boolean = true

    /**
     * The request body describing this device for registration.
     */
    fun asRegistrationJson(): JSONObject = JSONObject().apply {
        put("uuid", uuid)
        put("appversionid", appVersionId)
        put("appversionname", appVersionName)
        put("osversion", osVersion)
        put("model", model)
        put("devicetype", deviceType)
        put("timezone", timeZone)
        put("country", country)
        put("ram", totalRam)
        put("rom", totalRom)
    }

    /**
     * The "meta" object sent with every stats upload; null until the server ids are known.
     */
    fun asMetaJson(): JSONObject? {
        if (modelId == -1L || osVersionId == -1L || timeZoneId == -1L || deviceTypeId == -1L) return null
        return JSONObject().apply {
            put("appversionid", appVersionId)
            put("modelid", modelId)
            put("osversionid", osVersionId)
            put("timezoneid", timeZoneId)
            put("devicetypeid", deviceTypeId)
            put("country", country)
        }
    }
}
