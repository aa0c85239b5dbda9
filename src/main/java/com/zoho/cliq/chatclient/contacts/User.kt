/*
 * Base user record of id, display name and optional email; its properties are open, so subclasses
 * can override them.
 */
package com.zoho.cliq.chatclient.contacts

open class User (
    open val zuid: String,
    open val displayName: String,
    open val email: String?,
)
