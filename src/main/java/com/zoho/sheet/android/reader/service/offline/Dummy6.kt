/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.zoho.sheet.android.reader.service.offline

class Dummy6 {
}
