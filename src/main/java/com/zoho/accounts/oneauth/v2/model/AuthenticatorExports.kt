/*
 * Plain three-string record that authenticator entries are mapped to for export and rebuilt from
 * on import.
 */
package com.zoho.accounts.oneauth.v2.model

data class AuthenticatorExports(
    var secret : String,
    var label : String,
    var appName : String
)
