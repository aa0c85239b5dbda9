/*
 * Mutable holder of nullable user sign-in fields, all unset by default.
 */
package com.zoho.chat

class UserDetails {
    var ticket: String? = null
    var authToken: String? = null
    var userName: String? = null
    var dCLPFX: String? = null
    var dCLBD: String? = null
}
