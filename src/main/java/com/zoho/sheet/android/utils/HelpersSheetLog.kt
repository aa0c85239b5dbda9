// Logging helper of the spreadsheet viewer that its callers import from the package helpers; kept
// beside the spreadsheet code so that it builds with it.
package helpers

import com.zoho.sheet.android.utils.ZSLogger

/**
 * Logs text followed by the value (null as "null") under the tag logText, e.g.
 * logDebugZs("Response ", result, "PostDocLoadWebService") logs "Response {...}".
 */
fun logDebugZs(text: String, value: Any?, logText: String) {
    ZSLogger.LOGD(logText, text + value)
}
