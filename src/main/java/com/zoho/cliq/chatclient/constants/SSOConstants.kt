/*
 * Holds service and URL settings for a user's data center, plus helpers that build service URLs on
 * demand. The @JvmField URLs are computed from CommonUtil.getCurrentUser() when the object first
 * loads. updateURL rewrites them for a given user, so it must run after the active user changes or
 * the fields keep the old values. The get*Url functions rebuild their URL from the passed user on
 * every call and change no shared state.
 */
package com.zoho.cliq.chatclient.constants

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.util.Locale

object SSOConstants {
    /**
     * Read from the API callback once, when the object loads; updateURL does not refresh it.
     */
    val serviceName = CliqSdk.getApiUrlCallBack().getServiceName()
    /**
     * Ends with a space so the token can be appended directly.
     */
    const val OAUTH2_PREFIX = "Zoho-oauthtoken "

    object DataCenters {
        const val US = "us"
        const val EU = "eu"
        const val CHINA = "zh"
    }


    @JvmField
    val SERVICECN_CHOICES = arrayOf(
        "中国服务器", "全球服务器"
    )


    @JvmField
    var scheme = CliqSdk.getApiUrlCallBack().getScheme(CommonUtil.getCurrentUser())
    @JvmField
    var app_url = "https://$scheme"
    @JvmField
    var signup_url = CliqSdk.getApiUrlCallBack().getSignUpUrl(CommonUtil.getCurrentUser())

    @JvmField
    var datacenterlocation: String? = null

    @JvmField
    var contact_url = "https://${
        CommonUtil.getDCName(CommonUtil.getCurrentUser())
    }contacts.${CommonUtil.getDCLBD(CommonUtil.getCurrentUser())}"

    @JvmField
    var profile_upload_url = "https://${
        CommonUtil.getDCName(CommonUtil.getCurrentUser())
    }${CliqSdk.appContext.resources.getString(R.string.app_contact_domain_name)}.${
        CommonUtil.getDCLBD(CommonUtil.getCurrentUser())}"

    private var projects_url = "https://${CommonUtil.getDCName(CommonUtil.getCurrentUser())}projectsapi.${CommonUtil.getDCLBD(CommonUtil.getCurrentUser())}"

    @JvmStatic
    fun getSheetUrl(cliqUser: CliqUser?): String {
        return "https://${
            CommonUtil.getDCName(cliqUser)
        }sheet.${CommonUtil.getDCLBD(cliqUser)}"
    }

    /** Lazily resolves the data center from the device locale and build flavor. */
    @JvmStatic
    val dataCenter: String?
        get() {
            // Computed only while null, so later locale changes are ignored unless
            // datacenterlocation is reset to null; for example, language "en" with a flavor
            // lacking "cn" gives "us".
            if (datacenterlocation == null) {
                datacenterlocation = if (isChinese()) "zh" else "us"
            }
            return datacenterlocation
        }

    @JvmStatic
    fun isChinese(): Boolean {
        // A substring check, so any build flavor containing "cn" anywhere counts even when the
        // locale is not Chinese.
        return ((Locale.getDefault().language == "zh") || CliqSdk.buildFlavor.contains("cn"))

    }

    /**
     * Also recomputes the private projects_url, which is set here and at load but read by none of
     * the functions in this object.
     */
    @JvmStatic
    fun updateURL(cliqUser: CliqUser?) {
        scheme = CliqSdk.getApiUrlCallBack().getScheme(cliqUser)
        app_url = "https://$scheme"
        signup_url = CliqSdk.getApiUrlCallBack().getSignUpUrl(cliqUser)
        contact_url = "https://${CommonUtil.getDCName(cliqUser)}contacts.${CommonUtil.getDCLBD(cliqUser)}"
        profile_upload_url = "https://${CommonUtil.getDCName(cliqUser)}profile.${CommonUtil.getDCLBD(cliqUser)}"
        projects_url = "https://${CommonUtil.getDCName(cliqUser)}projectsapi.${CommonUtil.getDCLBD(cliqUser)}"
    }

    /**
     * Comes from the callback on each call, not from the cached app_url field.
     */
    fun getAppUrl(cliqUser: CliqUser?): String {
        return CliqSdk.getApiUrlCallBack().getAppUrl(cliqUser)
    }

    fun getCalendarBaseUrl(cliqUser: CliqUser?): String {
        return "https://${CommonUtil.getDCName(cliqUser)}calendar.${CommonUtil.getDCLBD(cliqUser)}"
    }

    /**
     * Same form as contact_url but built for the given user, leaving the shared field unchanged.
     */
    fun getContactUrl(cliqUser: CliqUser?): String {
        return "https://${CommonUtil.getDCName(cliqUser)}contacts.${CommonUtil.getDCLBD(cliqUser)}"
    }
}
