/*
 * Room type converters that store ArrayList<String> as a single comma-joined string and read it
 * back. For example, ["a","b"] becomes "a,b", and an empty list becomes "". A tag that contains a
 * comma comes back split into two entries.
 */
package com.zoho.apptics.core

import androidx.room.TypeConverter

class Converters {

    @TypeConverter
    fun fromListToString(list: ArrayList<String>): String {
        return let { str ->
            var comma = ""
            list.forEachIndexed { index, tag ->
                if (list.size - 1 != index) {
                    comma = "$comma$tag,"
                } else {
                    comma = "$comma$tag"
                }
            }
            comma
        }
    }

    @TypeConverter
    fun fromStringToList(commaString: String): ArrayList<String> {
        val list = arrayListOf<String>()
        // An empty string gives an empty list, because split would otherwise return one empty
        // entry.
        if (commaString.isNotEmpty()) {
            val strings = commaString.split(",")
            strings.forEach {
                list.add(it)
            }
        }
        return list
    }
}
