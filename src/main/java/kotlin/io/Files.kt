@file:JvmName("FilesShimKt")

package kotlin.io

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

@Throws(IOException::class)
fun appendTextToFile(file: File, text: String) {
    file.appendText(text)
}

// Bit 1 of mask selects the default for overwrite, bit 2 the default buffer size
fun copyFileWithDefaults(file: File, target: File, overwrite: Boolean, mask: Int) {
    file.copyTo(
        target,
        if ((mask and 2) != 0) false else overwrite,
        if ((mask and 4) != 0) DEFAULT_BUFFER_SIZE else 0
    )
}

fun deleteFileRecursively(file: File) {
    // The Boolean result is dropped, so a partial delete that leaves files behind goes unnoticed.
    file.deleteRecursively()
}

fun forEachLineOfFile(file: File, action: (String) -> Unit) {
    // Lines are read as UTF-8, and the reader is closed after the last line.
    file.forEachLine(action = action)
}

@Throws(FileNotFoundException::class)
fun readFileText(file: File): String {
    return file.readText()
}

// Sub-path of the given directory used for cached images
fun imageCacheDirIn(file: File): File {
    return file.resolve("image_cache")
}
