/*
 * Open base class that holds the gsType integer each search result subclass passes up.
 */
package com.zoho.cliq.chatclient.models.search

open class GlobalSearchObject(val gsType: Int)
