package com.zoho.chat.calendar.ui.viewmodels

import com.zoho.cliq.chatclient.calendar.domain.entities.AlertDuration

/** Default alert duration used by [EventCreateOrUpdateViewModel]. */
internal val DEFAULT_ALERT_DURATION: AlertDuration = AlertDuration.FIVE_MINUTES
