/*
 * Converts authenticator entries to export records and back; export keeps secret, email as label
 * and displayName as appName, and import rebuilds entries under a single zuid.
 */
@file:JvmName("AuthenticatorExternalKt")

package com.zoho.accounts.oneauth.v2.model

fun List<AuthenticatorExternal>.asExportModel(): List<AuthenticatorExports> {
    return this.map {
        AuthenticatorExports(
            secret = it.secret,
            label = it.email,
            appName = it.displayName
        )
    }
}

fun List<AuthenticatorExports>.asImportModel(zuid: String): List<AuthenticatorExternal> {
    return this.map {
        // The clock is read once per item, so entries from one import can get slightly different
        // tpaCreatedTime values.
        val currentTimeMillis = System.currentTimeMillis()
        // appName fills both issuer and displayName, and digits, period and sync are fixed values,
        // so an entry's original issuer, digits and period are lost after export and import.
        AuthenticatorExternal(
            zuid =  zuid,
            secret = it.secret,
            issuer = it.appName,
            email  = it.label,
            displayName = it.appName,
            digits  = 6,
            period  = 30000,
            sync  = 2,
            tpaCreatedTime = currentTimeMillis
        )
    }
}
