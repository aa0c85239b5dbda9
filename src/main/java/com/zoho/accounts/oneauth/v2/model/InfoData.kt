/*
 * Simple pair of integers, an index and a count.
 */
package com.zoho.accounts.oneauth.v2.model

data class InfoData(
    val index : Int,
    val count : Int
)
