/*
 * Turns a server JSON message about clipboard state into a range clip or a sheet clip, or into a
 * request to drop clip data, and reports the outcome through SheetMessageParserListener.
 * parseMessage picks the JSON object holding the clip: the "cC" object, or the whole message when
 * it has a top-level "rtc". parseCopyClipboard then chooses range, sheet or removal, the matching
 * parse method fills the fields specific to that kind, and updateClip adds the shared fields
 * before calling serverClipData. The last response, clip object, rtc/stc and clip type are kept in
 * fields, so each call overwrites what the previous one left.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.serverclip.RangeServerClip
import com.zoho.sheet.android.data.workbook.range.type.serverclip.RangeServerClipImpl
import com.zoho.sheet.android.data.workbook.range.type.serverclip.ServerClip
import com.zoho.sheet.android.data.workbook.range.type.serverclip.SheetServerClip
import com.zoho.sheet.android.data.workbook.range.type.serverclip.SheetServerClipImpl
import com.zoho.sheet.android.utils.ZSLogger

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SheetMessageParser {
    var listener: SheetMessageParserListener? = null
    /**
     * JSON object that all clip fields are read from; parseMessage sets it before
     * parseCopyClipboard runs.
     */
    var cc: JSONObject? = null
    var responseObject: JSONObject? = null
    var rtc: JSONObject? = null    //Indicate Range-Type-Clip
    var stc: JSONArray? = null //Indicate Sheet-Type-Clip
    var serverClipType: String? = null
    /**
     * Assigned only in parseRangeClip; true when the clip object carries "inop".
     */
    var inopAvailabilityStatus : Boolean = false

    @Throws(Exception::class)
    fun parseMessage(message: String, isFromPostDocLoad: Boolean, zuid : String?) {
        responseObject = JSONObject(message)
        // A paste notification clears both cached clips and asks the listener to remove clip data
        // with removeAfterPaste true; no other key is examined.
        if (responseObject!!.has("pasteAction")) {
            rtc = null
            stc = null
            if (listener != null) {
                listener!!.removeClipData(true, null, zuid)
            }
            return
        }

        if (responseObject!!.has("cC")) {
            try {
                cc = responseObject!!.getJSONObject("cC")
                parseCopyClipboard(isFromPostDocLoad, zuid)
            } catch (e: JSONException) {
                // getJSONObject fails when "cC" is not an object; a boolean false then means the
                // server has no clip. cc was not reassigned, so any rsid comes from the object
                // left by an earlier message, or null if there was none.
                try {
                    //serverClipMissing
                    if (!responseObject!!.getBoolean("cC")) {
                        if (listener != null)
                            listener!!.removeClipData(false, if (cc != null && cc!!.has("rsid")) cc!!.getString("rsid") else null, zuid)
                    }
                } catch (e2: Exception) {
                }

            }

        } else if (responseObject!!.has("rtc")) {
            try {
                // A message with "rtc" at top level is used as the clip object itself.
                cc = responseObject
                parseCopyClipboard(isFromPostDocLoad, zuid)
            } catch (e: JSONException) {
            }

        }
    }

    @Throws(Exception::class)
    private fun parseCopyClipboard(isFromPostDocLoad: Boolean, zuid : String?) {
        // serverClip Present
        if (cc!!.has("rtc")) {
            rtc = cc!!.getJSONObject("rtc")
            // Only one clip kind is cached at a time, so the sheet clip is cleared.
            stc = null
            val rangeServerClip = RangeServerClipImpl()
            parseRangeClip(rangeServerClip)
            serverClipType = "Range"
            updateClip(rangeServerClip, isFromPostDocLoad, zuid)
        } else if (cc!!.has("stc")) {
            rtc = null
            stc = cc!!.getJSONArray("stc")
            val sheetServerClip = SheetServerClipImpl()
            parseSheetClip(sheetServerClip)
            serverClipType = "Sheet"
            updateClip(sheetServerClip, isFromPostDocLoad, zuid)
        } else {
            // Neither key is present, so the clip is gone and the listener removes data for this
            // rsid, or with a null rsid if the object has none.
            rtc = null
            stc = null
            if (listener != null)
                listener!!.removeClipData(false, if (cc!!.has("rsid")) cc!!.getString("rsid") else null, zuid)
        }

    }

    private fun parseRangeClip(rangeServerClip: RangeServerClip) {
        try {
            // Only the first inner array of rangeList is read.
            val rangeList = cc!!.getJSONArray("rangeList").getJSONArray(0)

            val ranges = ArrayList<RangeImpl<Any>>()

            for (i in 0 until rangeList.length()) {
                val jsonRange = rangeList.getJSONObject(i)
                // A range missing any of sr, sc, er or ec is skipped instead of failing the parse.
                if (jsonRange.has("sr") && jsonRange.has("sc") && jsonRange.has("er") && jsonRange.has("ec"))
                    ranges.add(RangeImpl<Any>(jsonRange.getInt("sr"), jsonRange.getInt("sc"), jsonRange.getInt("er"), jsonRange.getInt("ec")))
            }
            rangeServerClip.setRange(ranges)
            try {

                if (cc!!.has("sheetList")) {
                    val sheetdId = cc!!.getJSONArray("sheetList").getJSONArray(0).getString(0)
                    rangeServerClip.setSheetId(sheetdId)
                }
            }catch (e: JSONException){
                // The catch repeats the same read, so a second JSONException goes to the outer
                // catch, and the inop, insert type and action steps are then skipped.
                if (cc!!.has("sheetList")) {
                    val sheetdId = cc!!.getJSONArray("sheetList").getJSONArray(0).getString(0)
                    rangeServerClip.setSheetId(sheetdId)
                }
            }
            inopAvailabilityStatus = if(cc!!.has("inop")) {
                rangeServerClip.isInsertOption = cc!!.getBoolean("inop")
                true
            }else
                false
            // Runs after isInsertOption is assigned, when "inop" is present.
            rangeServerClip.setInsertType()
            if (cc!!.has("a")) {
                rangeServerClip.action = cc!!.getInt("a")
                // 760: copy action, 761: cut action
                if (rangeServerClip.action == 760)
                    rangeServerClip.isCopy = true
                else if (rangeServerClip.action == 761) {
                    rangeServerClip.isCut = true
                }
            }

        } catch (e: JSONException) {

        }

    }

    private fun parseSheetClip(sheetServerClip: SheetServerClip) {
        try {
            if (cc!!.has("stc") && cc!!.getJSONArray("stc").length() > 0) {
                // The first stc entry, in string form, is used both as the stc value and as the
                // sheet id.
                sheetServerClip.setStc(cc!!.getJSONArray("stc").get(0).toString())
                sheetServerClip.setSheetId(cc!!.getJSONArray("stc").get(0).toString())
            }
            if (cc!!.has("a")) {
                sheetServerClip.action = cc!!.getInt("a")

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    private fun updateClip(serverClip: ServerClip, isFromPostDocLoad: Boolean, zuid : String?) {
        try {
            // Each shared field is copied only when its key exists, so absent keys leave the clip
            // unchanged.
            ZSLogger.LOGD("updateClip ", "ServerClip $cc")
            if (cc!!.has("rsid"))
                serverClip.rsid = cc!!.getString("rsid")
            if (cc!!.has("rid")) {
                val rid = cc!!.getString("rid")
                serverClip.setResourceId(rid)
            }
            if (cc!!.has("docId")) {
                val docId = cc!!.getString("docId")
                serverClip.setDocId(docId)
            }
            if (cc!!.has("dn")) {
                val docName = cc!!.getString("dn")
                serverClip.setDocName(docName)
            }
            if (cc!!.has("sn")) {
                val sheetName = cc!!.getString("sn")
                serverClip.setSheetName(sheetName)
            }
            if (cc!!.has("ts")) {
                serverClip.timeStamp = cc!!.getLong("ts")
            }
            if (cc!!.has("fl")) {
                val language = cc!!.getString("fl")
                serverClip.setLanguage(language)
            }
            if (cc!!.has("ccttl")) {
                serverClip.copyClip_TimeToLive = cc!!.getInt("ccttl")
            }
            if (listener != null)
                // Reached only if every read above succeeded; a JSONException skips the listener
                // call. serverClipType is set by parseCopyClipboard just before this method runs.
                listener!!.serverClipData(serverClipType!!, inopAvailabilityStatus, serverClip, isFromPostDocLoad, zuid)
        }catch (e : JSONException){
            e.printStackTrace()
        }

    }

    /**
     * Callbacks for the two outcomes: clip data should be removed, or a parsed clip is ready with
     * its type "Range" or "Sheet".
     */
    interface SheetMessageParserListener {
        fun removeClipData(removeAfterPaste: Boolean, rsid: String?, zuid: String?)
        fun serverClipData(serverClipType: String, inopAvailabilityStatus: Boolean, serverClip: ServerClip, isFromPostDocLoad: Boolean, zuid : String?)
    }
}
