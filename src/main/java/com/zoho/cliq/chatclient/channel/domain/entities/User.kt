/*
 * Immutable data holder for one user, made of three string fields and two integer fields, compared
 * by value.
 */
package com.zoho.cliq.chatclient.channel.domain.entities

data class User(
    val zuid: String,
    val dName: String,
    val email: String,
    val sCode: Int,
    val sType: Int
)
