/*
 * Three icon placements: leading, trailing, or none.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

enum class IconPosition { LEAD, TRAIL, NONE }
