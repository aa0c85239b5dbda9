package com.zoho.chat.ui.composables

/**
 * Test tags set through Modifier.semantics { testTag = ... } on text whose content depends on the
 * locale, the time or the data (UI tests find the nodes by these instead of their text).
 */
object CliqTestTags {
    const val dateSemantics = "date_text"
    const val titleSemantics = "title_text"
    const val timeDiffSemantics = "time_difference_text"
    const val time12Semantics = "time_12_hour_text"
    const val memberSemantics = "member_text"
}
