package com.zoho.apptics.core

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import android.util.Base64
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.core.device.DeviceType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/*
 * Device, app and configuration helpers of the core module. The SDK configuration (server, map id,
 * ap id, app version id, public key, defaults) is read from the apptics_* resources.
 */

fun getCurrentTime(): Long = System.currentTimeMillis()

val currentTime: Long
    @JvmName("currentTimeMillis") get() = System.currentTimeMillis()

fun getBaseUrl(context: Context): String = context.getString(R.string.apptics_base_url)

fun Context.getMapId(): String = getString(R.string.apptics_map_id)

fun Context.getApId(): String = getString(R.string.apptics_ap_id)

fun Context.getAppVersionId(): String = getString(R.string.apptics_app_version_id)

fun Context.getAaId(): String = getString(R.string.apptics_aaid)

fun getShowLogState(context: Context): Boolean = context.resources.getBoolean(R.bool.apptics_show_logs)

/**
 * 1 tracks everything by default; any other value starts with tracking off until the user decides.
 */
fun getDefaultTrackingState(context: Context): Int = context.resources.getInteger(R.integer.apptics_default_tracking_state)

/**
 * 0 sends data with the user's identity; any other value sends it anonymously.
 */
fun getAnonymityType(context: Context): Int = context.resources.getInteger(R.integer.apptics_anonymity_type)

fun Context.isConnected(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

@JvmName("isConnectedContext")
fun isConnected(context: Context): Boolean = context.isConnected()

/**
 * -1 offline, 1 Wi-Fi, 2 mobile data, 3 any other transport.
 */
fun getNetworkStatus(context: Context): Int {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return -1
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return -1
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 2
        else -> 3
    }
}

/**
 * The mobile network generation ("2G" to "5G"), or "" when not on mobile data or not readable.
 */
fun getEdgeStatus(context: Context): String {
    if (getNetworkStatus(context) != 2) return ""
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return ""
    val type = try {
        telephony.dataNetworkType
    } catch (e: SecurityException) {
        return ""
    }
    return when (type) {
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
        TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
        TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"
        TelephonyManager.NETWORK_TYPE_LTE -> "4G"
        TelephonyManager.NETWORK_TYPE_NR -> "5G"
        else -> ""
    }
}

fun getServiceProvider(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager? ?: return ""
    return telephony.networkOperatorName ?: ""
}

fun getCountryName(context: Context): String {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    val networkCountry = telephony?.networkCountryIso
    return if (!networkCountry.isNullOrEmpty()) networkCountry.uppercase(Locale.ENGLISH)
    else context.resources.configuration.locales[0].country
}

fun getAppVersionName(context: Context): String =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

fun getOsVersion(): String? = Build.VERSION.RELEASE

fun getOrientation(context: Context): DeviceOrientations =
    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) DeviceOrientations.LANDSCAPE
    else DeviceOrientations.PORTRAIT

fun getDeviceType(context: Context): DeviceType {
    val configuration = context.resources.configuration
    return when {
        configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.TV
        configuration.smallestScreenWidthDp >= 600 -> DeviceType.TAB
        else -> DeviceType.PHONE
    }
}

/** Total memory in GB with two decimals, e.g. "3.75". */
fun getTotalRAM(context: Context): String {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val info = ActivityManager.MemoryInfo()
    manager.getMemoryInfo(info)
    return String.format(Locale.ENGLISH, "%.2f", info.totalMem / (1024.0 * 1024.0 * 1024.0))
}

/** Internal storage size in GB with two decimals. */
fun getTotalROM(): String {
    val stat = StatFs(Environment.getDataDirectory().path)
    return String.format(Locale.ENGLISH, "%.2f", stat.totalBytes / (1024.0 * 1024.0 * 1024.0))
}

/** Battery charge in percent, or -1 when unknown. */
fun getBatteryLevel(context: Context): Int {
    val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager? ?: return -1
    val level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    return if (level == Int.MIN_VALUE) -1 else level
}

private fun gzipBytes(data: String): ByteArray {
    val bytes = ByteArrayOutputStream()
    GZIPOutputStream(bytes).use { it.write(data.toByteArray(Charsets.UTF_8)) }
    return bytes.toByteArray()
}

/** The gzipped text as a JSON request body (sent with Content-Encoding: application/gzip). */
@JvmName("gzipWithContext")
fun Context.gzip(data: String): RequestBody = gzipBytes(data).toRequestBody("application/json".toMediaType())

fun gzip(context: Context, data: String): RequestBody = context.gzip(data)

/** The gzipped text, Base64 encoded, for a query parameter. */
fun Context.gzippedString(data: String): String = Base64.encodeToString(gzipBytes(data), Base64.NO_WRAP)

/**
 * RSA-encrypts the text with the server's public key (apptics_rsa_public_key, Base64 X.509) and
 * returns it Base64 encoded.
 */
fun Context.rsaEncrypt(data: String): String = rsaEncrypt(data, getString(R.string.apptics_rsa_public_key))

fun rsaEncrypt(data: String, base64PublicKey: String): String {
    val keySpec = X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))
    val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.ENCRYPT_MODE, publicKey)
    return Base64.encodeToString(cipher.doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
}

/**
 * The payload as a compact JWT signed with HMAC-SHA256 under the ap id, as a text request body.
 */
fun Context.getJwtEncodedPayload(payload: String): RequestBody {
    val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    val header = Base64.encodeToString(JSONObject().put("alg", "HS256").put("typ", "JWT").toString().toByteArray(), flags)
    val body = Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), flags)
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(getApId().toByteArray(Charsets.UTF_8), "HmacSHA256"))
    val signature = Base64.encodeToString(mac.doFinal("$header.$body".toByteArray(Charsets.UTF_8)), flags)
    return "$header.$body.$signature".toRequestBody("text/plain".toMediaType())
}
