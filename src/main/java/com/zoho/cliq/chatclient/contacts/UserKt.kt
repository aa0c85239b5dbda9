/*
 * Joins department and designation as "Sales - Lead", or returns null if either is null or empty.
 */
package com.zoho.cliq.chatclient.contacts

fun Contact.getDepartmentAndDesignationText(): String? {
    return if (department.isNullOrEmpty() || designation.isNullOrEmpty()) null else ("$department - $designation")
}
