/*
 * A mutable list type that holds MobilePreferencesItem entries.
 */
package com.zoho.cliq.chatclient.utils

class MobilePreferences : ArrayList<MobilePreferencesItem>()
