/*
 * Declares three member kinds: ACTIVE, SILENT and ON_DEMAND, with no fields or behavior.
 */
package com.zoho.zohocalls.library.groupcall.constants

enum class MemberType
{
    ACTIVE,
    SILENT,
    ON_DEMAND
}
