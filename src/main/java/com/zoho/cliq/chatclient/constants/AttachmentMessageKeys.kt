/*
 * Collects string key constants for attachment message fields, where several distinct names
 * resolve to the same string.
 */
package com.zoho.cliq.chatclient.constants

object AttachmentMessageKeys {

    const val META="meta"
    const val COMMENT="comment"
    const val MODULE="__module"
    /**
     * FILE_URL and URL both equal "url", so either name addresses the same key wherever it is
     * used.
     */
    const val FILE_URL="url"
    const val THUMBNAILURL="thumbnailurl"
    const val DISP_SIZE="size"
    const val DIMENSION="dim"
    const val MIMETYPE="mimetype"
    const val FILE_NAME="fName"
    /**
     * EVENT_NAME, LOC_NAME and CONTACT_NAME all equal "name", so they address one key, and
     * changing one leaves the others unchanged.
     */
    const val EVENT_NAME="name"
    const val STARTDATE="startdate"
    const val ENDDATE="enddate"
    const val URL="url"
    const val LOC_NAME="name"
    const val LATTITUDE="lat"
    const val LONGITUDE="lng"
    const val LOCATION="loc"
    const val CONTACT_NAME="name"
    const val TITLE="title"
    const val CONTACT_PHOTO = "photo"
    const val ALLDAY="allday"
    const val TIMEZONE="timezone"
    const val IMG_DATA="img-data"
    const val ATT_TYPE="content"
    const val LINK_DETAILS="linkdetails"
    const val ADDITIONALINFO="add_info"
    const val EXTRAS ="extras"
    const val ISV1="isv1"
    const val IS_VOICE = "is_voice"
}
