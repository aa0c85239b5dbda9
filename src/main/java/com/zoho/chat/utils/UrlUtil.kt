/*
 * Builds the host names, base domains, WMS domains and sign-up URLs used to reach the chat
 * service. It combines per-user data-centre values from CommonUtil with domain names stored in
 * string resources. Most lookups have a fallback: the base domain falls back to the resource name
 * plus ".com", and the WMS sub-domain falls back to a resource string when the synced client
 * configuration holds none. The object keeps no state, so each call reads the user, configuration
 * and resources afresh.
 */
package com.zoho.chat.utils

import android.content.Context
import android.util.Log
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.net.URLEncoder

object UrlUtil {

    @JvmStatic
    fun getAppUrl(context: Context, cliqUser: CliqUser?) : String
    {
        // The data-centre name is prepended to the chat domain resource with no separator in
        // between, and only the base domain gets a "." in front of it.
        return "https://" + CommonUtil.getDCName(cliqUser) + context.resources.getString(R.string.app_chat_domain_name) + "." + CommonUtil.getDCLBD(cliqUser)
    }

    @JvmStatic
    fun getBaseDomain(cliqUser: CliqUser?) : String {
        return try {
            if(cliqUser == null){
               // With no user there is nothing to look up, so the resource domain plus ".com" is
               // returned directly.
               return CliqSdk.getAppContext().resources.getString(R.string.app_domain_name) + ".com"
            }
            // Re-fetches the current user by zuid and uses that user's base domain; a null domain
            // gives the same resource-plus-".com" default.
            CommonUtil.getDCLBD(CommonUtil.getCurrentUser(CliqSdk.getAppContext(),cliqUser.zuid)) ?: CliqSdk.getAppContext().resources.getString(R.string.app_domain_name) + ".com"
        } catch (ex:Exception)
        {
            // Any exception in the lookup is logged, and the caller gets the default domain
            // instead of the exception.
            Log.e("UrlUtil", Log.getStackTraceString(ex))
            CliqSdk.getAppContext().resources.getString(R.string.app_domain_name) + ".com"
        }
    }

    /**
     * This is re-evaluated on every read: the "cliq_domainprefix" system property wins when set,
     * otherwise the chat domain resource is used.
     */
    @JvmStatic
    val domainPrefix: String
        get() = System.getProperty("cliq_domainprefix")?:MyApplication.getAppContext().resources.getString(R.string.app_chat_domain_name)

    @JvmStatic
    fun getScheme(context: Context, cliqUser: CliqUser?): String {
        // Same host as getAppUrl without the scheme; the base domain comes from cliqUser.
        return CommonUtil.getDCName(cliqUser) + context.resources.getString(R.string.app_chat_domain_name) + "." + CommonUtil.getDCLBD(cliqUser)
    }

    @JvmStatic
    fun getSignUpUrl(context: Context, cliqUser: CliqUser?) : String {
        return if (ChatServiceUtil.isArattai()) {
            "https://app.example/signup.do?devicetype=" + getSignupData() + "&servicename=ZohoChat&confirm_redirect_url=https://app.example"
        } else {
            "https://www." + CommonUtil.getDCLBD(cliqUser) + "/" + context.resources.getString(R.string.app_chat_domain_name) + "/signup.html?devicetype=" + getSignupData() + "&ismobilesignup=true&servicename=" + SERVICE_NAME + "&confirm_redirect_url=" + getAppUrl(context, cliqUser)
        }
    }

    @JvmStatic
    fun getWMSDomain(cliqUser: CliqUser): String? {
        val wmsDomain = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getWmsDomain()
        // Prefer the synced WMS domain, then fall back to the user's data-centre domain
        return if (!wmsDomain.isNullOrEmpty()) {
            wmsDomain
        } else if (CommonUtil.getDCLBD(cliqUser) != null && CommonUtil.getDCLBD(cliqUser).trim().isNotEmpty()) {
            CommonUtil.getDCLBD(cliqUser)
        } else {
            null
        }
    }

    @JvmStatic
    fun getWMSSubDomain(cliqUser: CliqUser): String {
        val wmsSubDomain = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getWmsSubDomain()
        // Only null falls back to the resource; an empty sub-domain from the configuration is
        // returned as is, unlike getWMSDomain, which treats empty as missing.
        return if (wmsSubDomain == null) {
            CliqSdk.getAppContext().getString(R.string.app_wms_domain_name)
        } else {
            wmsSubDomain
        }
    }

    fun getSignupData(): String {
        val signupData: String
        signupData = try {
            val OS = "Android"
            // URL encoding turns "|" into "%7C", so the query value reads "Android%7CGooglePlay".
            URLEncoder.encode("$OS|GooglePlay","UTF-8")
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
            "Android"
        }
        return signupData
    }

    /**
     * This is sent as the servicename parameter in the non-Arattai sign-up URL.
     */
    const val SERVICE_NAME: String = "ZohoChat"
}
