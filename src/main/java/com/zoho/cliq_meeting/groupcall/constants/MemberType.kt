/*
 * Three-value enum of member kinds, annotated @Stable for Compose stability checks.
 */
package com.zoho.cliq_meeting.groupcall.constants

import androidx.compose.runtime.Stable

@Stable
enum class MemberType {
    ACTIVE,
    SILENT,
    ON_DEMAND
}
