/*
 * Department search result where name cannot be null but id can.
 */
package com.zoho.cliq.chatclient.models.search

class GlobalSearchDepartmentObject(
    val id: String?,
    val name: String,
    val count: Int,
    gsType: Int
) :
    GlobalSearchObject(gsType)
