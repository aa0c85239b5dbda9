package com.zoho.apptics.feedback.data

/**
 * One row of the diagnostics or logs list: a heading row or a log line under it.
 */
data class LogData(val log: String, val isHeader: Boolean)
