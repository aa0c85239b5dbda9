package com.zoho.cliq_meeting.groupcall.ui.viewmodel

/**
 * Constant names, including mixed-case Listening, are what name() and valueOf() use.
 */
public enum class SpeechDetectionState { NONE , INITIALIZING, Listening }
