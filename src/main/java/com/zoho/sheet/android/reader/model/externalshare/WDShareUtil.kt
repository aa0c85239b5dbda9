/*
 * Holds the details of an external share link (host, link id, user name, domain, download URL and
 * access level) and carries them between Android components as a Parcelable. extractIdsFromCookie
 * fills linkid from a cookie string, and clean resets host and linkid. writeToParcel and the
 * Parcel constructor must read and write the fields in the same order.
 */
package com.zoho.sheet.android.reader.model.externalshare

import android.os.Parcel
import android.os.Parcelable
import com.zoho.sheet.android.utils.ZSLogger

class WDShareUtil() : Parcelable {

    private val HOSTURLS:Array<String> = arrayOf(
        "share1.example",
        "share2.example",
        "share3.example",
        "share4.example",
        "share5.example"
    )

    var host:String? = "share1.example"
        set(host) {
            field = host
            ZSLogger.LOGD("WDShareUtil", "setHost : $host")
        }

    var userName:String? = null
    var domain:String? = null
    var linkid:String? = null
    var downloadUrl:String? = null
    var accessLevel:Int = 34




    /**
     * True only when host exactly equals one of HOSTURLS; a null host never matches.
     */
    private fun checkForExternalShareURL():Boolean{
        for (ele in HOSTURLS.indices) {
            if(host == HOSTURLS[ele]){
                return true
            }
        }
        return false
    }

    /**
     * userId is only logged; only linkid is taken from the cookie.
     */
    fun extractIdsFromCookie(cookie: String?, userId: String?, rid: String) {
        extractLinkID(cookie, rid)
        ZSLogger.LOGD(
            "WDShareUtil",
            "extractIdsFromCookie : linkid :$linkid ; userId:$userId ;  $host  ; $domain")
    }



    /**
     * Splits the cookie on ';' and keeps the text after the first '=' of each part that starts
     * with rid=. For example, "a=1;L=xyz" with rid "L" gives "xyz"; if several parts match, the
     * last one wins, and a null cookie leaves linkid as it was.
     */
    private fun extractLinkID(cookie: String?, rid: String) {
        if (cookie != null) {
            val strList = cookie.split(";")
            if (strList != null) {
                for (ele in strList) {
                    if (ele.startsWith("$rid=")) {
                        val req_index = ele.indexOf("=")
                        linkid = ele.substring(req_index + 1)
                    }
                }
            }
        }
    }

    /**
     * userName, domain, downloadUrl and accessLevel keep their values.
     */
    fun clean(){
        host = null
        linkid = null
    }

    override fun toString(): String {
        return "linkId:$linkid;username:$userName; domain:$domain"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(host)
        parcel.writeString(linkid)
        parcel.writeString(userName)
        parcel.writeString(downloadUrl)
        parcel.writeString(domain)
        parcel.writeInt(accessLevel)
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find the factory it needs to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<WDShareUtil> {
        override fun createFromParcel(parcel: Parcel): WDShareUtil {
            return WDShareUtil(parcel)
        }

        override fun newArray(size: Int): Array<WDShareUtil?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        host = parcel.readString()
        linkid = parcel.readString()
        userName = parcel.readString()
        downloadUrl = parcel.readString()
        domain = parcel.readString()
        accessLevel = parcel.readInt()
    }

}
