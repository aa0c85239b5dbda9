/*
 * Holds two read-only URL strings, origurl and thumburl, set at construction.
 */
package com.zoho.cliq.chatclient.constants

class GifObject(val origurl: String, val thumburl : String)
