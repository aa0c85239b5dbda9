package com.zoho.cliq.chatclient.networkonboarding

import java.util.Hashtable

/**
 * Profile field used in network onboarding.
 */

data class NetworkProfileObject(

    /**
     * Whether this is the first field of its section.
     */
    val isFirstFieldOfSection: Boolean,

    /**
     * Name of the section this field belongs to.
     */
    val sectionName: String?,

    /**
     * Label of the field.
     */
    val displayName: String?,

    /**
     * Unique key of the field.
     */
    val uniqueName: String,

    /**
     * Type of the field.
     */
    val fieldType: String?,

    /**
     * Selectable options of the field.
     */
    val options: ArrayList<Hashtable<String, String>>?,

    /**
     * True if the user is allowed to edit the field value.
     */
    val isEditAllowed: Boolean,

)
