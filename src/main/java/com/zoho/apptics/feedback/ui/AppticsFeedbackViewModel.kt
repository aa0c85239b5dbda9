package com.zoho.apptics.feedback.ui

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import com.zoho.apptics.feedback.data.AppticsFeedbackAttachment

/**
 * ViewModel for the FeedbackActivity class.
 */
open class AppticsFeedbackViewModel : ViewModel(){

    // List to hold the org/zuid accounts list
    val accountsList = ArrayList<String>()

    // List to hold the mams for guest lists
    val guestMamsList = ArrayList<String>()

    // Variable to hold the current selected account in the spinner positiom
    var currentSelectedAccountPosition = -1

    // List to hold the file attachments
    val attachments = ArrayList<AppticsFeedbackAttachment>()

    /**
     * Bound count for the layout; this class never syncs it with attachments.size.
     */
    val attachmentsCount = ObservableInt(0)
}
