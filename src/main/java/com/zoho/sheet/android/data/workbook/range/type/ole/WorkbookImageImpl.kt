/*
 * Backs WorkbookImage with one private field per property, so each setter stores its argument and
 * the matching getter returns it unchanged. No values are checked, and all of them start at zero,
 * false or null.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import android.graphics.Bitmap

class WorkbookImageImpl: WorkbookImage {

   private var isValidationRequired: Boolean = false

   /**
    * Sizes are kept exactly as set; nothing ties them to the bitmap's own dimensions.
    */
   private var actualHeight: Float = 0F
   private var actualWidth = 0F
   private var id: Int = 0
   private var imageResource: Bitmap? = null
   /**
    * Unlike in SheetImageImpl, this flag is stored and reported back.
    */
   private var isImageData: Boolean = false
   private var name: String? = null
   private var url: String? = null

   override fun getActualHeight(): Float {
      return actualHeight
   }

   override fun getActualWidth(): Float {
      return actualWidth
   }

   override fun getId(): Int {
      return id
   }

   override fun getImageResource(): Bitmap? {
      return imageResource
   }

   override fun getName(): String? {
      return name
   }

   override fun getUrl(): String? {
      return url
   }

   override fun isImageData(): Boolean {
      return isImageData
   }

   override fun isValidationRequired(): Boolean {
      return isValidationRequired
   }

   override fun setActualHeight(actualHeight: Float) {
      this.actualHeight = actualHeight
   }

   override fun setActualWidth(actualWidth: Float) {
      this.actualWidth = actualWidth
   }

   override fun setId(id: Int) {
      this.id = id
   }

   override fun setImageData(isImageData: Boolean) {
      this.isImageData = isImageData
   }

   override fun setImageResource(imageResource: Bitmap?) {
      this.imageResource = imageResource
   }

   override fun setIsValidationRequired(isRequired: Boolean) {
      isValidationRequired = isRequired
   }

   override fun setName(name: String?) {
      this.name = name
   }

   override fun setUrl(url: String?) {
      this.url = url
   }

   /**
    * Joins name and id with a space, so name "logo" and id 7 give "logo 7"; an unset name prints
    * as "null".
    */
   override fun toString(): String {
      return "$name $id"
   }

}
