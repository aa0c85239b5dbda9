/*
 * Turns suggestion cursors into MentionSuggestion lists, reading from the cursor's current
 * position onward. The first function treats rows with PARTICIPANT 0 as a leading block. At the
 * first row with any other value, it steps back one row, inserts the caller's teamMembers, and
 * then maps every remaining row. The second function maps every row the same way. In both, an
 * exception stops reading but keeps the rows already mapped.
 */
package com.zoho.cliq.chatclient.chats.data

import android.database.Cursor
import android.util.Log

import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion
import com.zoho.cliq.chatclient.ktx.getIntOrDefault
import com.zoho.cliq.chatclient.ktx.getStringOrDefault

/**
 * For PARTICIPANT values 0,0,1,1 the result is two rows, then teamMembers, then two rows. If every
 * row is 0, teamMembers is not added unless nothing was read.
 */
fun Cursor.toMentionSuggestionDomainEntity(teamMembers: ArrayList<MentionSuggestion>? = null): ArrayList<MentionSuggestion> {
    val array = ArrayList<MentionSuggestion>()
    try {
        var loadTeamMembers = false
        while (moveToNext()) {
            // A default of -2 counts as non-zero, so a row where the getter falls back to its
            // default ends the leading block.
            val participant = this.getIntOrDefault("PARTICIPANT", -2)
            if (participant == 0) {
                val type = this.getIntOrDefault("TYPE", -1)
                val email = this.getStringOrDefault("EMAIL", null)
                val zuid = this.getStringOrDefault("ZUID", null)
                val dname = this.getStringOrDefault("DNAME", null)
                val scode = this.getStringOrDefault("SCODE", null)
                val protocol = this.getStringOrDefault("PROTOCOL", null)
                val photoId = this.getStringOrDefault("PHOTOID", null)
                val name = this.getStringOrDefault("NAME", null)
                val ocid = this.getStringOrDefault("OCID", null)

                array.add(
                    MentionSuggestion(
                        type,
                        participant,
                        email,
                        zuid,
                        dname,
                        scode,
                        protocol,
                        name,
                        photoId,
                        ocid
                    )
                )
            } else {
                // Stepping back makes the next moveToNext land on this same row, so the loop below
                // maps it instead of skipping it.
                moveToPrevious()
                loadTeamMembers = true
                break
            }
        }
        if (loadTeamMembers) {
            // Team members go between the leading participant rows and the rest, in the order the
            // caller gave them.
            teamMembers?.let { array.addAll(it) }
            while (moveToNext()) {
                val type = this.getIntOrDefault("TYPE", -1)
                // Rows after the split are kept whatever their PARTICIPANT value, including 0.
                val participant = this.getIntOrDefault("PARTICIPANT", -2)
                val email = this.getStringOrDefault("EMAIL", null)
                val zuid = this.getStringOrDefault("ZUID", null)
                val dname = this.getStringOrDefault("DNAME", null)
                val scode = this.getStringOrDefault("SCODE", null)
                val protocol = this.getStringOrDefault("PROTOCOL", null)
                val photoId = this.getStringOrDefault("PHOTOID", null)
                val name = this.getStringOrDefault("NAME", null)
                val ocid = this.getStringOrDefault("OCID", null)
                array.add(
                    MentionSuggestion(
                        type,
                        participant,
                        email,
                        zuid,
                        dname,
                        scode,
                        protocol,
                        name,
                        photoId,
                        ocid
                    )
                )
            }
        }
    } catch (e: Exception) {
        Log.getStackTraceString(e)
    }
    // An empty cursor, or one that fails before any row is read, yields teamMembers alone, or an
    // empty list when it is null.
    if (array.isEmpty()) {
        teamMembers?.let { array.addAll(it) }
    }
    return array
}

/**
 * Maps every row with no split. A missing TYPE falls back to 0 and a missing PARTICIPANT falls
 * back to 1.
 */
fun Cursor.toMentionSuggestionsDomainEntity(): ArrayList<MentionSuggestion> {
    val array = ArrayList<MentionSuggestion>()
    try {
        while (moveToNext()) {
            val type = this.getIntOrDefault("TYPE", 0)
            val participant = this.getIntOrDefault("PARTICIPANT", 1)
            val email = this.getStringOrDefault("EMAIL", null)
            val zuid = this.getStringOrDefault("ZUID", null)
            val dname = this.getStringOrDefault("DNAME", null)
            val scode = this.getStringOrDefault("SCODE", null)
            val protocol = this.getStringOrDefault("PROTOCOL", null)
            val photoId = this.getStringOrDefault("PHOTOID", null)
            val name = this.getStringOrDefault("NAME", null)
            val ocid = this.getStringOrDefault("OCID", null)
            array.add(
                MentionSuggestion(
                    type,
                    participant,
                    email,
                    zuid,
                    dname,
                    scode,
                    protocol,
                    name,
                    photoId,
                    ocid
                )
            )
        }
    } catch (e: Exception) {
        Log.getStackTraceString(e)
    }

    return array
}
