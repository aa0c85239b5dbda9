/*
 * Request codes, a permission code, storage names and preference keys used when editing the
 * profile picture.
 */
package com.zoho.accounts.oneauth.v2.utils

object EditProfilePic {
    /*--------------------Edit Profile Pic---------------------*/
    const val ACTIVITY_REQUEST_CODE_GALLERY = 11
    /**
     * The request codes 10, 11, 12 and the permission code 14 must stay distinct so results can be
     * told apart.
     */
    const val ACTIVITY_REQUEST_CODE_CAMERA = 10
    const val ACTIVITY_REQUEST_CODE_CAMERA_CROP = 12
    /**
     * The name starts with a slash, so it can be appended directly to a base directory path.
     */
    const val APP_STORAGE_DIR_NAME = "/OneAuthProfile"
    const val PROFILE_IMAGE_FILE_NAME = "profile.jpg"
    const val PREF_KEY_PROFILE_IMAGE = "profile_image"

    const val PROFILE_UPDATE = "PROFILE_UPDATE"
    const val REQUEST_PERMISSION_CODE = 14
    const val SIGNATURE_HEADER = "Signature"
}
