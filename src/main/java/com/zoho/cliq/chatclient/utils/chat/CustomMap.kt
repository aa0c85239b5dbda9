/*
 * Holds a mutable, nullable id and value pair with no behavior.
 */
package com.zoho.cliq.chatclient.utils.chat

class CustomMap(var id:String?,var value:String?)
