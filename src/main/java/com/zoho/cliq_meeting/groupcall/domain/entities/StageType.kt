/*
 * Kinds of content a stage tile can show, marked stable for Compose.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import androidx.compose.runtime.Stable

@Stable
enum class StageType {
    USER, SCREEN_SHARING, WHITE_BOARD
}
