/*
 * Hands an existing file to the Android print framework as a ready-made document. onLayout reports
 * a PDF named after the decoded workbook name, with an unknown page count. onWrite checks
 * read-storage permission, copies the file at path into the print destination in 8 KB chunks, and
 * then reports cancel, finish or failure. The page ranges reported on finish come from the
 * constructor, not from the framework's request.
 */
package com.zoho.sheet.android.reader.feature.print

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import androidx.core.app.ActivityCompat
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.utils.ZSLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class SheetPrintAdapter(
    val activity: Activity,
    filePath: String,
    pageRng: Array<PageRange>?,
    val workbookName: String
) :
    PrintDocumentAdapter() {
    val context: Context = activity
    var path = filePath
    /**
     * A null value makes onWriteFinished report PageRange.ALL_PAGES. The pageRanges argument of
     * onWrite is never consulted.
     */
    private var printPageRange: Array<PageRange>? = pageRng

    /**
     * From API 23 on, this checks the runtime permission and, if it is missing, starts an
     * asynchronous request with code 3 and returns false without waiting. Below API 23 it returns
     * true.
     */
    private fun isReadStoragePermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                ZSLogger.LOGD("DocumentPrint", "Permission is  granted")
                return true
            } else {
                ZSLogger.LOGD("DocumentPrint", "Permission is not granted hence requesting")
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 3
                )
                // The callback is not told here; the caller reports this write pass as failed.
                return false
            }
        } else {
            ZSLogger.LOGD("DocumentPrint", "Permission is granted1")
            return true

        }
    }

    /**
     * Content counts as changed only when newAttributes is non-null and differs from
     * oldAttributes. For example, the first layout with old null and new set reports true.
     */
    override fun onLayout(
        oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?, callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
        if (cancellationSignal != null && cancellationSignal.isCanceled) {
            callback?.onLayoutCancelled()
            return
        }

        // Return print information to print framework
        val info = PrintDocumentInfo.Builder(
            "${GridUtils.getDecodedString(workbookName)}.pdf"
        )
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()


        // Content layout reflow is complete
        callback?.onLayoutFinished(info, newAttributes != null && newAttributes != oldAttributes)
    }

    override fun onWrite(
        pageRanges: Array<PageRange>?, destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?, callback: WriteResultCallback?
    ) {
        // Both streams are declared outside the try so the finally block can close whichever ones
        // were opened.
        var input: InputStream? = null
        var output: OutputStream? = null

        try {
            // Reports the write as failed when the permission is not yet granted.
            if(!isReadStoragePermissionGranted()){
                // Storage permission not available
                callback?.onWriteFailed("Storage permission not available")
                return;
            }
            // A missing file makes FileInputStream throw an IOException, which is reported through
            // onWriteFailed.
            var file = File(path)
            ZSLogger.LOGD("DeleteFileCheck", " file path : ${file.absolutePath}" );


            input = FileInputStream(file)
            output = FileOutputStream(destination?.fileDescriptor)

            // A 20,000-byte file is read as 8192, 8192 and 3616 bytes, and the next read returns
            // -1.
            val buf = ByteArray(8192)
            var bytesRead: Int
            if (cancellationSignal != null && !cancellationSignal.isCanceled)
                while (true) {
                    bytesRead = input.read(buf)
                    if (bytesRead < 0) {
                        break
                    }
                    output.write(buf, 0, bytesRead)

                    // Cancellation is checked only after a chunk has been written, so a cancel
                    // still lets the current chunk reach the destination.
                    if (bytesRead >= 0 && cancellationSignal.isCanceled) {
                        break
                    }
                }
        // The signal alone decides between the cancelled and finished callbacks once copying
        // stops.
        if (cancellationSignal != null && cancellationSignal.isCanceled) {
            ZSLogger.LOGD("DocumentPrintAdapter", "on write cancelled")
            callback?.onWriteCancelled()
        } else {
            // Write end
            callback?.onWriteFinished(printPageRange ?: arrayOf(PageRange.ALL_PAGES))
        }



        } catch (e: IOException) {
            ZSLogger.LOGD("DocumentPrintAdapter", "IO exception : $e")
            // The exception text becomes the failure message, and the finally block still closes
            // the streams.
            callback?.onWriteFailed(e.toString())
        } finally {
            closeQuietly(input, output)
        }
    }

    /**
     * Close errors are only logged, so they never replace the write callback that was already
     * sent.
     */
    private fun closeQuietly(input: InputStream?, output: OutputStream?) {
        try {
            input?.close()
            output?.close()
        } catch (ioe: IOException) {
            ZSLogger.LOGD("DocumentPrintAdapter", "exception : $ioe")
        }
    }


}
