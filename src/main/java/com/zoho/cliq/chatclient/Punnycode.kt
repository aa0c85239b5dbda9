/*
 * Finds each http or https scheme-and-host match in the input and rewrites the host with
 * IDN.toASCII, returning the text with those hosts converted.
 */
package com.zoho.cliq.chatclient

import android.util.Log

import java.net.IDN
import java.util.regex.Pattern

object Punnycode {
    @JvmStatic
    fun domainToAscii(input: String?): String? {
        // Null or empty input is returned unchanged.
        if (input == null || input.isEmpty()) return input
        var url: String? = null
        try {
            url = input
            val p = Pattern.compile("(http[s]?://)([^:^/]*)(:\\\\d*)?(.*)?")
            val m = p.matcher(input)
            while (m.find()) {
                val prefix: String? = m.group(1)
                val domain: String? = m.group(2)
                try {
                    val asciiDomain: String = IDN.toASCII(domain)
                    if (asciiDomain.isNotEmpty()) {
                        url = url?.replace(prefix+domain, prefix+asciiDomain)
                    }
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                    // On a conversion failure, returns the hosts converted so far.
                    return url
                }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            return url
        }
        return url
    }
}
