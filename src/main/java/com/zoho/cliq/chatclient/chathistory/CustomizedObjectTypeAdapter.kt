package com.zoho.cliq.chatclient.chathistory

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads untyped JSON (Map and List targets) like Gson's own object adapter, except that numbers
 * without a fraction or exponent come back as Long instead of Double, so ids and times keep
 * their exact value. Writing is left to Gson's object adapter.
 */
class CustomizedObjectTypeAdapter : TypeAdapter<Any?>() {

    private val delegate: TypeAdapter<Any> = Gson().getAdapter(Any::class.java)

    override fun write(out: JsonWriter, value: Any?) {
        delegate.write(out, value)
    }

    override fun read(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(read(reader))
                }
                reader.endArray()
                list
            }
            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedTreeMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) {
                    map[reader.nextName()] = read(reader)
                }
                reader.endObject()
                map
            }
            JsonToken.STRING -> reader.nextString()
            JsonToken.NUMBER -> {
                val number = reader.nextString()
                if (number.contains('.') || number.contains('e') || number.contains('E')) {
                    number.toDouble()
                } else {
                    number.toLongOrNull() ?: number.toDouble()
                }
            }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> throw IllegalStateException("Unexpected token " + reader.peek())
        }
    }
}
