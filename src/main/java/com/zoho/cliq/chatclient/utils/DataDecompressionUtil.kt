package com.zoho.cliq.chatclient.utils

import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.zip.GZIPOutputStream

/**
 * Puts objects into Bundles in compressed form, so large results stay small when passed between
 * screens.
 */
object DataDecompressionUtil {

    const val COMPRESSED_OBJECT = "compressed_object"

    /**
     * The object is Java-serialized and gzipped into a byte array under COMPRESSED_OBJECT.
     */
    @JvmStatic
    fun putObject(obj: Serializable): Bundle {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(GZIPOutputStream(bytes)).use { it.writeObject(obj) }
        val bundle = Bundle()
        bundle.putByteArray(COMPRESSED_OBJECT, bytes.toByteArray())
        return bundle
    }
}
