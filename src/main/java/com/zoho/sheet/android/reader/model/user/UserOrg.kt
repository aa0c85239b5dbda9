/*
 * Immutable record of an organisation's id, name and OrgType-annotated integer type.
 */
package com.zoho.sheet.android.reader.model.user

import com.zoho.sheet.android.reader.data.UserDataContainer

data class UserOrg(val id: String, val name:String, @UserDataContainer.OrgType val type :Int)
