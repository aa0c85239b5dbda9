/*
 * Room entity for one authenticator entry, stored with zuid and secret together as its primary
 * key.
 */
package com.zoho.accounts.oneauth.v2.model

import androidx.room.Entity

@Entity(primaryKeys = ["zuid", "secret"])
data class AuthenticatorExternal(
    val zuid: String,
    var secret: String,
    var issuer: String,
    var email: String,
    var displayName: String,
    val digits: Int,
    var period: Int,
    var sync: Int,
    var tpaCode : String? = null,
    var tpaCreatedTime : Long = 0L,
)
{
    /**
     * Equality and the hash look only at secret, so two entries with the same secret but different
     * zuid count as equal in sets and maps even though Room stores them as separate rows.
     */
    override fun equals(other: Any?): Boolean {
        return if (AuthenticatorExternal::class.java != other?.javaClass) false
        else this.secret == (other as AuthenticatorExternal).secret
    }

    override fun hashCode(): Int = secret.hashCode()
}
