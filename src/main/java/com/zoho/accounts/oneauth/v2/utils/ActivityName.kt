/*
 * Two string constants: a key, and one value stored under that key.
 */
package com.zoho.accounts.oneauth.v2.utils

object ActivityName {
    const val ACTIVITY_NAME = "activity_name"
    const val PUSH_VERIFY_ACTIVITY = "push_verify_activity"
}
