/*
 * Holds one formatted message's type, title, payload and buttons, plus an optional thumbnail URL
 * set together with its preview and storable flags.
 */
package com.zoho.chat.chatview.messagesobject

class FormattedMessage(var type: Int, var title: String?, var data: Any?, var buttons: ArrayList<*>?) {
    var thumburl: String? = null
    var isPreviewThumb = false
    var isStorableThumb = false

    fun setThumbUrl(thumbUrl: String?, isPreview: Boolean, isStorable: Boolean) {
        this.thumburl = thumbUrl
        this.isStorableThumb = isStorable
        this.isPreviewThumb = isPreview
    }
}
