// Helpers of the spreadsheet viewer that its callers import from com.zoho.chat.zohocalls; kept
// beside the spreadsheet code so that they build with it.
package com.zoho.chat.zohocalls

import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.utils.ZSLogger

/**
 * Throws if the receiver is null or setQuadrantId returns null.
 */
fun Image?.withQuadrantId(int: Int): Image = this!!.setQuadrantId(int)!!

fun logExceptionDebug(msg: String, e: Exception?, tag: String) = ZSLogger.LOGD(tag, msg + e)

/**
 * Call form of [Image.withQuadrantId]: gives the image the quadrant id and returns it. Throws if
 * the image is null.
 */
@JvmName("withQuadrantIdOf")
fun withQuadrantId(image: Image?, quadrantId: Int): Image = image.withQuadrantId(quadrantId)
