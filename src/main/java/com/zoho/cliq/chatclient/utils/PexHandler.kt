/*
 * Declares PexHandler as an empty class with no members or state.
 */
package com.zoho.cliq.chatclient.utils

class PexHandler
