/*
 * Four field-name strings, each value the lowercase form of its constant.
 */
package com.zoho.accounts.oneauth.v2.utils

object QRCODE {
    const val ZUID = "zuid"

    const val TYPE = "type"

    const val CODE = "code"

    const val URL = "url"
}
