/*
 * Org group search result whose id, name and description stay mutable after construction.
 */
package com.zoho.cliq.chatclient.models.search

class FormsNativeSearchOrgGroupObject(
    gsType: Int,
    var orgGroupId: String?,
    var orgGroupName: String?,
    var orgGroupDesc: String?
) :
    GlobalSearchObject(gsType)
