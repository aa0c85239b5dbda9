/*
 * Supplies sample `ParticipantsListUIData` states to Compose previews through the tooling's
 * `PreviewParameterProvider` interface. All samples are built once, in the initializer, as a fixed
 * list that is exposed as a sequence. The tooling then renders one preview per element. The first
 * sample fills the participant map grouped under three keys. The other three vary only the
 * participant count and the meeting title, so the header can be checked with small, medium and
 * large counts.
 */
package com.zoho.cliq_meeting.groupcall.ui.previewdata

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingParticipant
import com.zoho.cliq_meeting.groupcall.domain.entities.UserType
import com.zoho.cliq_meeting.groupcall.ui.viewmodel.ParticipantsListUIData
import java.util.Locale

class ParticipantsListUIDataProvider : PreviewParameterProvider<ParticipantsListUIData> {

    /**
     * Declared without an initializer and assigned exactly once in `init`. Kotlin allows this for
     * a `val` only when every constructor path assigns it before use. It is a `Sequence` because
     * the interface requires one. Since it wraps a list, it can be iterated again each time the
     * tooling asks for the values.
     */
    override val values: Sequence<ParticipantsListUIData>

    /**
     * Assigning in `init` instead of at the declaration has the same effect here. The list is
     * built once per provider instance and is never rebuilt or changed afterwards, so repeated
     * reads of `values` always see the same four samples in the same order.
     */
    init {
        // The first sample's map holds 14 participants with ids "1" to "14": "host" has 1
        // (ringing), "member" has 3, and "Invitees" has 10, of which ids 3, 4, 6, 7 and 8 are
        // speaking. Its `participantsCount` is 0, because that field is set directly and is not
        // computed from the map. Map keys are looked up case-sensitively, so "Invitees" and
        // "member" are distinct in casing as written. Every role is
        // `"HOST".lowercase(Locale.ROOT)`, which gives "host", and every gesture gives "no_vote".
        // `Locale.ROOT` keeps that lowercasing independent of the device language. The last three
        // samples leave the other constructor parameters at their defaults.
        values = listOf(
            ParticipantsListUIData(
                participantsCount = 0,
                meetingTitle = "testhuddle_39232_groupcall",
                participantData = mapOf(
                    "host" to listOf(MeetingParticipant(
                        id = "1",
                        name = "Alex",
                        description = "MemberTechnnicalStaff",
                        userType = UserType.ACTIVE,
                        role = "HOST".lowercase(Locale.ROOT),
                        micStatus = false,
                        cameraStatus = false,
                        isRinging = true,
                        speaking = false,
                        holdStatus = false,
                        audioWeight = 2,
                        gesture = "NO_VOTE".lowercase(Locale.ROOT)
                    )),
                    "member" to listOf(MeetingParticipant(
                        id = "2",
                        name = "Alex",
                        description = "MemberTechnnicalStaff",
                        userType = UserType.ACTIVE,
                        role = "HOST".lowercase(Locale.ROOT),
                        micStatus = false,
                        cameraStatus = false,
                        isRinging = false,
                        speaking = false,
                        holdStatus = false,
                        audioWeight = 2,
                        gesture = "NO_VOTE".lowercase(Locale.ROOT)
                    ),
                        MeetingParticipant(
                            id = "3",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = true,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "4",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = true,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        )),
                    "Invitees" to listOf(MeetingParticipant(
                        id = "5",
                        name = "Alex",
                        description = "MemberTechnnicalStaff",
                        userType = UserType.ACTIVE,
                        role = "HOST".lowercase(Locale.ROOT),
                        micStatus = false,
                        cameraStatus = false,
                        isRinging = false,
                        speaking = false,
                        holdStatus = false,
                        audioWeight = 2,
                        gesture = "NO_VOTE".lowercase(Locale.ROOT)
                    ),
                        MeetingParticipant(
                            id = "6",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = true,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "7",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = true,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "8",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = true,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "9",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = false,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "10",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = false,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "11",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = false,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "12",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = false,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "13",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = false,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ),
                        MeetingParticipant(
                            id = "14",
                            name = "Alex",
                            description = "MemberTechnnicalStaff",
                            userType = UserType.ACTIVE,
                            role = "HOST".lowercase(Locale.ROOT),
                            micStatus = false,
                            cameraStatus = false,
                            isRinging = false,
                            speaking = false,
                            holdStatus = false,
                            audioWeight = 2,
                            gesture = "NO_VOTE".lowercase(Locale.ROOT)
                        ))
                )
            ),
            ParticipantsListUIData(
                participantsCount = 10,
                meetingTitle = "sam, alex And more"
            ),
            ParticipantsListUIData(
                participantsCount = 300,
                meetingTitle = "test groupcall"
            ),
            ParticipantsListUIData(
                participantsCount = 1002,
                meetingTitle = "test"
            )
        ).asSequence()
    }
    /**
     * The getter defers to the interface's default implementation, which counts the elements of
     * `values`. With the list above, that is 4, and the tooling uses it as the number of previews
     * to render. If samples are added or removed in `init`, this count follows automatically. A
     * fixed number here would instead have to be kept in step with the list by hand.
     */
    override val count: Int
        get() = super.count
}
