package com.zoho.apptics.core.feedback

/**
 * Outcome of sending one feedback right away.
 */
sealed class FeedbackSyncStatus

/** The feedback and all its attachments reached the server. */
class Success : FeedbackSyncStatus()

/** The feedback itself was not accepted; nothing was sent. */
class FeedbackSyncFailure : FeedbackSyncStatus()

/** The feedback was sent but this attachment was not. */
class AttachmentSyncFailure(val fileUri: String) : FeedbackSyncStatus()

/** The feedback could not be prepared (no device or user row). */
class UnknownFailure : FeedbackSyncStatus()
