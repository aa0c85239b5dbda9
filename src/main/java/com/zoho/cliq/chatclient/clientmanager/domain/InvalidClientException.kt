/*
 * Exception whose message is the nullable error code passed to its constructor.
 */
package com.zoho.cliq.chatclient.clientmanager.domain

class InvalidClientException(errorCode : String?) : Exception(errorCode) {
}
