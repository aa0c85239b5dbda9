/*
 * Enumerates the permission rationale cases, including a combined case and NONE.
 */
package com.zoho.cliq_meeting.groupcall.ui

enum class PermissionsRationale {
    CAM, MIC, COMBINED , NONE, BlUETOOTH
}
