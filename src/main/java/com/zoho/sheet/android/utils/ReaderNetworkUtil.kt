/*
 * Builds the absolute URLs the reader uses for its server endpoints and answers locale and region
 * questions that decide which regional host those URLs point to. Most builders start from a fixed
 * base such as the sheet, docs, workdrive or contacts host prefixed with urlScheme, pass it
 * through getTransformedDomain, and then append context and endpoint paths. The host chosen
 * depends on whether IAMOAuthController reports a signed-in user: the login module's mapping and
 * location are used if so, and the device locale (isEurope) if not. Each base builder returns a
 * new StringBuilder, so callers can append to it without affecting other callers.
 */
package com.zoho.sheet.android.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.os.ConfigurationCompat
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.iam.IAMOAuthController
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.data.UserDataContainer
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

object ReaderNetworkUtil {
    /**
     * Region codes matched against the upper-cased country of the first configured locale in
     * isEurope; membership switches unsigned users to European hosts.
     */
    var euCountries = Arrays.asList("BE", "GR", "LT", "PT", "BG", "ES", "LU", "RO", "CZ", "FR", "HU", "SI", "DK", "HR", "MT", "SK",
            "DE", "IT", "NL", "FI", "EE", "CY", "AT", "SE", "IE", "LV", "PL", "GB", "CH", "NO", "IS", "LI");

    var isOnline : Boolean = false

    @JvmStatic
    fun getACSInstallationIdUrl(context: Context) : String {
        // Appends to a fresh builder from getSheetsUrl, so the shared base is never mutated.
        return getSheetsUrl(context).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.GET_ACS_API_INSTALLATION_ID).toString()
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getAuthIdFromUri(uri: Uri): String {
        // Returns the authId query parameter; a URI without it throws instead of returning null.
        var authId:String? = null
        if(uri.getQueryParameter("authId") != null)
            authId =  uri.getQueryParameter("authId")
        else
            throw Exception("unable to find authId")
        return authId!!
    }

    @JvmStatic
    val contactsUrl: StringBuilder
        get() {
            // Uses the application context held by SpreadsheetHolder because a property getter has
            // no context parameter.
            val context = SpreadsheetHolder.getInstance().applicationContext
            return StringBuilder(getTransformedDomain(context, (urlScheme.toString() + "://" +  "contacts" + ".sheetsuite"  + ".example"))) //transform contacts url if required
        }

    @JvmStatic
    fun getCookbookUrl(context : Context, rid : String, sheetname: String?, range: String?) : String {
        val context = context.applicationContext
        // Sheet and range values are appended as given, without URL encoding.
        var cookbookUrl : String = getSheetsUrl(context).toString() + ZSheetConstants.CONTEXT_PATH + ZSheetConstants.COOKBOOK_URL_PATH + "/" + rid
        if(!TextUtils.isEmpty(sheetname)) {
            cookbookUrl = "$cookbookUrl?sheet=$sheetname"
            // The range is added only when a sheet name is present, because it is nested under the
            // sheet check; for example sheet "S1" and range "A1:B2" give
            // ".../rid?sheet=S1&range=A1:B2", and a range without a sheet is dropped.
            if(!TextUtils.isEmpty(range)) {
                cookbookUrl = "$cookbookUrl&range=$range"
            }
        }
        return cookbookUrl
    }

    @JvmStatic
    fun getCurrentDomain(context: Context) : String {
        val sheetsUrl = getSheetsUrl(context)
        val transformedDomain = getTransformedDomain(context, sheetsUrl.toString())
        return transformedDomain.substring(transformedDomain.lastIndexOf("."))
    }

    @Deprecated("use {@link #getSheetsUrl(Context)} instead for all /sheet requests")
    @JvmStatic
    fun getDocsUrl(context: Context): StringBuilder {
        return StringBuilder(getTransformedDomain(context, (urlScheme.toString() + "://" + "docs" + ".sheetsuite" +  ".example")))
    }

    @JvmStatic
    fun getExportUrl(context: Context, rid: String?, extension: String?): StringBuilder {
        val exportUrl = getSheetsUrl(context).append(ZSheetConstants.CONTEXT_PATH).append("/api/v2/download/").append(rid).append("?format=").append(extension).append("&method=workbook.download")
        // Builds a second, separate URL for logging; because getSheetsUrl returns a new builder,
        // exportUrl is not appended to twice.
        ZSLogger.LOGD("exportUrl", " " + getSheetsUrl(context).append(ZSheetConstants.CONTEXT_PATH).append("/api/v2/download/").append(rid).append("?format=").append(extension).append("&method=workbook.download"));
        // Matches "pdf" or ".pdf" in any letter case; a null extension matches neither, so no page
        // settings are added.
        if (extension.equals("pdf", true) || extension.equals(".pdf", true)) {
            val printData = JSONObject()
            printData.put("printType", "WORKBOOK")
            printData.put("Orientation", 0)
            printData.put("addGridLines", false)
            printData.put("addChart", true)
            printData.put("addImage", true)
            printData.put("addButton", true)
            var pageSettings = printData.toString()
            try {
                // If UTF-8 encoding throws, the unencoded JSON from the line above is appended
                // instead.
                pageSettings = URLEncoder.encode(printData.toString(), "UTF-8")
            } catch (e: UnsupportedEncodingException) { }

            exportUrl.append("&page_settings=").append(pageSettings)
        }

        return exportUrl
    }

    @JvmStatic
    fun getImportUrl(context: Context, orgId: String?): StringBuilder {
        val url = getSheetsUrl(context)
        url.append(ZSheetConstants.CONTEXT_PATH)
        url.append("/import.do?proxyURL=newimport")
        url.append("&a=774")
        // The orgId parameter is omitted for null or empty values rather than sent empty.
        if (orgId != null && orgId.isNotEmpty()) {
            url.append("&orgId=")
            url.append(orgId)
        }
        return url
    }

    @JvmStatic
    fun getMExportUrl(context: Context, rid: String, extension: String?, externalShareHost : String? = null, cookie : String? = null, sheetname: String?, remoteZuid: String? = null) : StringBuilder {
        val mExportUrl = StringBuilder()
        if(externalShareHost != null)
            mExportUrl.append(getExternalShareUrl(rid, externalShareHost))
        else
            mExportUrl.append(getCookbookUrl(context, rid, null, null))

        var zuid = remoteZuid

        if (zuid == null || zuid.isEmpty()) {
            // An absent or empty remote zuid falls back to the signed-in user's zuid, which is
            // also the key for the raw client id lookup below.
            zuid = UserDataContainer.getInstance().getUserZuid()
        }

        mExportUrl.append("?currentSheet=").append(sheetname).append("&currSheetName=").append(sheetname)
        mExportUrl.append("&ftype=").append(extension).append("&version=&proxyURL=mexport&action=270&RMNAME=").append(zuid)
        mExportUrl.append("&skipL7Check=true")

        // The document id goes out as "rid" when a cookie is supplied and as "doc" otherwise; the
        // cookie value itself is not added to the URL.
        if(cookie != null)
            mExportUrl.append("&rid=").append(rid)
        else
            mExportUrl.append("&doc=").append(rid)

        // rsid is appended only when a raw client id exists for that zuid.
        if (UserDataContainer.getInstance().getRawClientId(zuid) != null)
            mExportUrl.append("&rsid=").append(UserDataContainer.getInstance().getRawClientId(zuid))


        return mExportUrl
    }

    @JvmStatic
    fun getNotificationRegistrationUrl(context: Context): String {
        return getSheetsUrl(context).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.REGISTER_APP_FOR_NOTIFICATION).toString();
    }

    @JvmStatic
    fun getOneTimeImportUrl(context: Context): StringBuilder {
        val importUrl: StringBuilder
        // Signed-in users get the authenticated remote-document endpoint, and everyone else gets
        // the anonymous viewer import.
        if (IAMOAuthController.getInstance().isUserSignedIn()) {
            importUrl = getSheetsUrl(context)
            importUrl.append(ZSheetConstants.CONTEXT_PATH)
            importUrl.append("/authremotedoc.do?devicetype=handheld")
        } else {
            importUrl = getSheetsUrl(context)
            importUrl.append(ZSheetConstants.CONTEXT_PATH)
            importUrl.append("/importview.do?proxyURL=viewer&file=import&mode=handheld")
        }
        return importUrl
    }

    @JvmStatic
    fun getProtectedSheetUrl(context: Context, rid: String?): String {
        return getSheetsUrl(context).append("/sheet/open/").append(rid.toString()).toString()
    }

    @JvmStatic
    @Throws(Exception::class)
    fun getRidFromUri(uri: Uri): String {
        var rid:String?
        rid = if(uri.getQueryParameter("rid") != null){
            uri.getQueryParameter("rid")
        }else {
            if(uri.pathSegments.size > 2)
                uri.pathSegments[2]
            else
                throw Exception("unable to find rid")
        }
        return rid!!
    }

    @JvmStatic
    fun getSheetsUrl(context: Context): StringBuilder {
        // Base for most requests in this object; every call re-reads sign-in state and locale, so
        // the host can change after login or logout.
        return StringBuilder(getTransformedDomain(context, (urlScheme.toString() + "://" + "sheet" + ".sheetsuite"+ ".example"))) //transform sheets url if required
    }

    @JvmStatic
    fun getTransformedDomain(context: Context, incomingDomain : String) : String{
        var domain = incomingDomain
        val instance = IAMOAuthController.getInstance();
        ZSLogger.LOGD("ReaderNetworkUtil", "getTransformedDomain incoming " + incomingDomain + " " + instance.isUserSignedIn());
        if (instance.isUserSignedIn()) {
            domain = instance.transformURL(domain) ?: domain //use domain returned from login module
            if (instance.currentUserLocation() != null && instance.currentUserLocation().equals("cn", true) && !domain.contains(".cn")) {
                return domain + ".cn"
            }
            ZSLogger.LOGD("ReaderNetworkUtil", "getTransformedDomain converted " + domain)
            return domain
        }
        else if (isEurope(context)) {
            if (domain.contains(".com")) {
                domain = domain.replace(".com", ".eu")
                val transformMap = HashMap<String, String>()
                transformMap.put("transformed domain ", domain)
                JanalyticsEventUtil.addEvent("getTransformedDomain", "zsandroid_doclisting", transformMap)
            } else {
                val unknownDomainMap = HashMap<String, String>()
                unknownDomainMap.put("domain", incomingDomain)
                JanalyticsEventUtil.addEvent("unknown domain", "zsandroid_doclisting", unknownDomainMap)
            }
        }
        return domain;
    }

    @JvmStatic
    fun getUrlImportUrl(context: Context, encodedXLSUrl: String): StringBuilder? {
        val urlImportUrl : StringBuilder
        // Anonymous users go to the viewer import with "url=", and signed-in users to the
        // authenticated endpoint with "xurl=".
        if (!IAMOAuthController.getInstance().isUserSignedIn()) {
            urlImportUrl = getSheetsUrl(context)
            urlImportUrl.append(ZSheetConstants.CONTEXT_PATH)
            urlImportUrl.append("/importview.do?proxyURL=viewer&mode=handheld&url=")
            urlImportUrl.append(encodedXLSUrl)
        } else {
            urlImportUrl = getSheetsUrl(context)
            urlImportUrl.append(ZSheetConstants.CONTEXT_PATH)
            urlImportUrl.append("/authremotedoc.do?devicetype=handheld&xurl=")
            urlImportUrl.append(encodedXLSUrl)
        }
        return urlImportUrl
    }

    @JvmStatic
    val urlScheme : String
        get() = ZSheetConstants.URL_SCHEME

    @JvmStatic
    fun getVersionInfoUrl(context: Context): String {
        ZSLogger.LOGD("ReaderNetworkUtil", "getVersionInfoUrl ");
        val versionInfoUrl : String
        versionInfoUrl = StringBuilder(getTransformedDomain(context,  (urlScheme.toString() + "://" + "sheet" + ".sheetsuite"+ ".example"))).append("/").append(ZSheetConstants.VERSION_INFO_PATH_URL).append("?").append(ZSheetConstants.VERSON_INFO_PARAM_MODE).append("=").append(ZSheetConstants.VERSION_INFO_PARAM_MODE_VALUE).toString()
        return versionInfoUrl
    }

    @JvmStatic
    fun getWMSDomainFetchUrl(context: Context, domain: String?): String {
        ZSLogger.LOGD("ReaderNetworkUtil", "getWMSDomainFetchUrl " + domain);
        // A supplied domain is used as is after the scheme with no regional transformation; only a
        // null domain falls back to the transformed sheet host.
        var wmsDomainFetchUrl : String =  if(domain == null) (getTransformedDomain(context,  (urlScheme.toString() + "://" + "sheet" + ".sheetsuite"+ ".example"))) else (urlScheme.toString() + "://" + domain)
        wmsDomainFetchUrl =  StringBuilder(wmsDomainFetchUrl).append("/").append(ZSheetConstants.WMS_DOMAIN_FETCH_URL_PATH).toString()

        return wmsDomainFetchUrl
    }

    @JvmStatic
    fun getWMSTransformedDomain(context: Context) : String{
        val instance = IAMOAuthController.getInstance();
        return if(instance.isUserSignedIn() && instance.currentUserBaseDomain() != null){
            val userDomain = instance.currentUserBaseDomain().toString();
            if("cn".equals(instance.currentUserLocation(), true) && !userDomain.contains(".cn")){
                instance.currentUserBaseDomain().toString() + ".cn"
            }else {
                if(isEurope(context)){
                    "sheetsuite-eu.example"
                }else {
                    instance.currentUserBaseDomain().toString();
                }
            }
        }else {
            if(isEurope(context)){
                "sheetsuite-eu.example"
            }else {
                "sheetsuite.example"
            }
        }
    }

    @Deprecated(message = "Use NetworkStateReceiverCallback")
    @JvmStatic
    fun isUserOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // test for connection
        val activeNetworkInfo = connectivityManager.getActiveNetworkInfo()
        // A null active network counts as offline; a network that is still connecting counts as
        // online.
        val isConnected: Boolean = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()
        ZSLogger.LOGD("NetworkUtil", "Is User Online : $isConnected")
        return isConnected
    }

    @JvmStatic
    fun isAppLink(context: Context, data: Uri?) : Boolean{
        // Only the host is compared. It is transformed the same way as the docs, sheets and
        // workdrive bases, so a match means the link points at one of those hosts. Failing that,
        // the full URI string is checked against the published-URL rules.
        return when {
            data != null && data.host != null -> {
                val transformedDomain = getTransformedDomain(context, (urlScheme.toString() + "://" + data.host));
                ZSLogger.LOGD("ReaderNetworkUtil", "isAppLink " + transformedDomain);
                if(transformedDomain == getDocsUrl(context).toString() || transformedDomain == getSheetsUrl(context).toString() || transformedDomain == getWorkdriveUrl(context).toString() || isPublishedUrl(context, data.toString(), null)){
                    true
                }else false
            }
            else -> {
                false
            }
        }
    }
    @JvmStatic
    fun isChina(context: Context) : Boolean {
        // A default time zone whose display name equals "China Standard Time" is enough on its
        // own.
        val defaultTimeZone = "China Standard Time" == TimeZone.getDefault().displayName;
        if(defaultTimeZone){
            return true;
        } else {
            // Before API 24 only the single legacy locale is available; from API 24 only the first
            // entry of the locale list is checked.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N){
                val country = context.resources.configuration.locale.country
                val language = context.resources.configuration.locale.language

                // Both constants share the language "zh", so any Chinese-language locale matches
                // here regardless of country.
                return (country == Locale.CHINA.country
                        || country == Locale.TAIWAN.country
                        || language == Locale.CHINA.language
                        || language == Locale.TAIWAN.language)
            }else {
                val locales = context.resources.configuration.locales
                if(locales[0].country != "" && (Locale.CHINA.country == locales[0].country || Locale.TAIWAN.country == locales[0].country)){
                    return true;
                }
                if(locales[0].language != "" && (Locale.CHINA.language == locales[0].language || Locale.TAIWAN.language == locales[0].language)){
                    return true;
                }
                return false
            }
        }
    }

    fun isEurope(context: Context): Boolean {
        val current = ConfigurationCompat.getLocales(context.resources.configuration).get(0)
        // Throws if the configuration reports no locale, because of the non-null assertion.
        return euCountries.contains(current!!.country.uppercase());
    }

    @JvmStatic
    fun isLanguageChinese(context: Context) : Boolean{
        val config = context.resources.configuration
        val primaryLocale = ConfigurationCompat.getLocales(config).get(0)
        // Compares only the language code, so zh-CN, zh-TW and zh-HK all count as Chinese.
        return Locale.CHINA.language == primaryLocale!!.language
    }

    fun isPublishedUrl(context: Context, referrer : String, rid: String?) : Boolean{
        var url : String = referrer;
        // The scheme is prepended only when it appears nowhere in the string, so a bare
        // "host/path" referrer can still match the full URLs below.
        if(!url.contains(urlScheme))
            url = urlScheme.toString() + "://" + referrer;

        // Exact matches are required for the docs, sheets and workdrive publish URLs, but any URL
        // that contains the publish path anywhere also counts.
        return url == getDocsUrl(context).toString() + ZSheetConstants.CONTEXT_PATH + ZSheetConstants.PUBLISH_URL || url == getSheetsUrl(context).toString() + ZSheetConstants.CONTEXT_PATH + ZSheetConstants.PUBLISH_URL || url.contains(ZSheetConstants.PUBLISH_URL_PATH) || url == getWorkdriveUrl(context).toString() + ZSheetConstants.CONTEXT_PATH + ZSheetConstants.PUBLISH_URL;
    }

  fun getChartViewAction(context: Context) : String {
    return getSheetsUrl(context).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.CHART_VIEW_ACTION).toString();
  }

  fun getEncodedHtml(html:String?) : String {
    return Uri.encode(html)
  }

  fun getExternalShareUrl(rid: String?, host : String?) : String{
    // A null host falls back to the default external share host; the host is not passed through
    // getTransformedDomain.
    return  StringBuilder(urlScheme.toString() + "://" + (host ?: "workdrive.sheetsuite-external.example") + ZSheetConstants.CONTEXT_PATH + ZSheetConstants.COOKBOOK_URL_PATH + '/' + rid).toString()
  }

  fun getFormulaDescriptionUrl(context: Context, formulaName: String) : String {
    return getSheetsUrl(context).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.FORMULA_DESCRIPTION_URL_PATH).append(formulaName  + ".html").toString()
  }

  fun getImageUploadUrl(context: Context, externalShareHost: String?) : String {
    return if(externalShareHost != null)
      // An external share host is used without regional transformation, while the default path
      // goes through getSheetsUrl.
      StringBuilder(urlScheme.toString() + "://" + externalShareHost).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.IMAGE_UPLOAD_PATH).toString()
    else
      getSheetsUrl(context).append(ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.IMAGE_UPLOAD_PATH).toString()
  }

   fun getLocaleAsString(locale: Locale): String {
    val language: String = locale.language
    val country: String = locale.country
    // Joins language and country, for example Locale("fr", "CA") gives "fr_CA" and a locale
    // without a country gives "fr_".
    var construct = language + "_" + country
    var containsInteger = false;
    if(!TextUtils.isEmpty(construct)) {
      containsInteger = construct.toCharArray().any { (Character.isDigit(it)) }
    }

    // Numeric region codes fall back to "en_US", for example Locale("es", "419") gives "es_419",
    // which contains digits.
    if (containsInteger) {
      construct = "en_US"
    }

    ZSLogger.LOGD("NetworkUtil", "getLocaleAsString " + construct)
    return construct
  }

  fun getOAuthParams(): HashMap<String, String> {
    // A new map is returned on each call, so callers may add entries freely.
    val params = HashMap<String, String>()
    params["is_android"] = "true"
    return params
  }

  fun getPreviewEngineUrl(context: Context): StringBuilder {
    return StringBuilder(getTransformedDomain(context, ("${urlScheme}://previewengine.sheetsuite.example"))) //transform previewengine url if required
  }

  fun getPublishedDocUrl(rid: String, host : String?) : String {
    return StringBuilder(urlScheme.toString() + "://" + host + ZSheetConstants.CONTEXT_PATH + ZSheetConstants.PUBLISH_URL_PATH +  "/"  + rid).toString()
  }

  fun getRemoteWorkbookUrl(context: Context, docId: String?): String {
    var url: String
    // The authenticated or unauthenticated remote path is chosen by sign-in state, and both append
    // "?device=android".
    if (IAMOAuthController.getInstance().isUserSignedIn()) {
      url = getSheetsUrl(context).append( ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.AUTHENTICATED_REMOTE_URL_PATH).append("/").append(docId).append("?device=").append("android").toString()
    } else {
      url = getSheetsUrl(context).append( ZSheetConstants.CONTEXT_PATH).append(ZSheetConstants.UNAUTHENTICATED_REMOTE_URL_PATH).append("/").append(docId).append("?device=").append("android").toString()
    }
    return url
  }

  fun getStaticJSfileDownloadURL(context: Context) : String {
    // The static server host is transformed before the compressed file path is appended, so only
    // the host part is affected by region.
    return StringBuilder(getTransformedDomain(context, (urlScheme.toString() + "://" + ZSheetConstants.STATIC_SERVER_PATH))).append(ZSheetConstants.COMPRESSED_FILE_PATH).toString()
  }

  fun getTransformedDomainUrl(url: String, domain: String?): String {
   var url: String = url;
     ZSLogger.LOGD("NetworkUtil", "getTransformedDomainUrl : "  + domain);
     // Changes only URLs containing ".com" when a domain is given; otherwise the URL is returned
     // unchanged.
     if (url.contains(".com")) { //transform if only .com
      if (domain != null) {
        /*we assume other url schemes other than ..com are in the following format ..com.cn / ..com.au.
        So we replace ..com to cn or au depending on the user domain
       */
        url = if( domain == "cn" || domain == "au"){
          url.replaceFirst(Regex("\\.com(?=[/:?#]|$)"), ".com." + domain)
        }else {
          url.replaceFirst(Regex("\\.com(?=[/:?#]|$)"), "." + domain)
        }
      }
    }
    return url;
  }

  fun getWorkdriveUrl(context: Context): StringBuilder {
    // Also used by isAppLink and isPublishedUrl as one of the recognised hosts, so it must be
    // transformed in the same way as the sheet base.
    return StringBuilder(getTransformedDomain(context, (urlScheme.toString() + "://" +  "workdrive" + ".sheetsuite"  + ".example"))) //transform workdrive url if required
  }

}
