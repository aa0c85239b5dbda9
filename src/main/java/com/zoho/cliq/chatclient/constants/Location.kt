/*
 * Bundles a mutable name with an optional location string and optional coordinates.
 */
package com.zoho.cliq.chatclient.constants

class Location(var name: String, var location: String?, var latLng:android.location.Location?){

}
