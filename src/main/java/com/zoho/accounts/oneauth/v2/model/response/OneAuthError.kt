/*
 * Holds one error's code and message, both defaulting to empty strings.
 */
package com.zoho.accounts.oneauth.v2.model.response

class OneAuthError {
    val code: String = ""
    val message: String = ""
}
