/*
 * Declares an empty connector class with no members or behavior.
 */
package com.zoho.sheet.android.pex

class PexConnector {}
