/*
 * Mutable capture settings: frame width, frame height and frames per second.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

data class VideoCaptureSpec(var width: Int, var height: Int, var fps: Int)
