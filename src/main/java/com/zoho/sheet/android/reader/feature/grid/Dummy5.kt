/*
 * Declares an empty class with no members, state or behavior.
 */
package com.zoho.sheet.android.reader.feature.grid

class Dummy5 {
}
