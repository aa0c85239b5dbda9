/*
 * Declares a plain image record of size, id, bitmap, name, url and two flags, each read through a
 * getter and written through a matching setter; WorkbookImageImpl keeps one field per pair.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import android.graphics.Bitmap

interface WorkbookImage {
   fun getActualHeight(): Float
   fun getActualWidth(): Float
   fun getId(): Int
   fun getImageResource(): Bitmap?
   fun isImageData(): Boolean
   fun isValidationRequired(): Boolean
   fun getName(): String?
   fun getUrl(): String?

   fun setActualHeight(actualHeight: Float)
   fun setActualWidth(actualWidth: Float)
   fun setId(id: Int)
   fun setImageData(isImageData: Boolean)
   fun setImageResource(imageResource: Bitmap?)
   fun setIsValidationRequired(isRequired: Boolean)
   fun setName(name: String?)
   fun setUrl(url: String?)
}
