/*
 * Defines the fixed set of settings entries, each subclass pairing one icon drawable with one
 * label string so a screen can render any entry through the base type alone.
 */
package com.zoho.chat.settings.domain.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zoho.chat.R

/**
 * Subclasses are plain classes, not objects, so two instances of the same entry are unequal under
 * default equality; tell entries apart by type checks such as is or when.
 */
sealed class AppSettings(@DrawableRes val drawableRes: Int, @StringRes val description: Int) {
    class Status : AppSettings(
        R.drawable.ic_settings_status_edit,
        R.string.chat_settings_home_status
    )

    class Personalize : AppSettings(
        R.drawable.ic_settings_personalize,
        R.string.chat_settings_home_personalize
    )

    class DataAndStorage : AppSettings(
        R.drawable.ic_settings_storagedata,
        R.string.chat_settings_home_storagedata
    )

    class Notifications : AppSettings(
        R.drawable.ic_settings_notification,
        R.string.chat_settings_home_notifications
    )

    class Themes : AppSettings(
        R.drawable.ic_settings_theme,
        R.string.chat_settings_home_theme
    )

    class ScheduledDND : AppSettings(
        R.drawable.ic_dnd_backup_24,
        R.string.dnd
    )

    class SecurityAndPrivacy : AppSettings(
        R.drawable.ic_lock_24,
        R.string.chat_settings_home_security
    )

    class AboutUs : AppSettings(
        R.drawable.ic_settings_aboutus,
        R.string.chat_settings_home_aboutus
    )

    class Feedback : AppSettings(
        R.drawable.ic_settings_feedback,
        R.string.chat_settings_home_feedback
    )

    class DeveloperOptions : AppSettings(
        R.drawable.baseline_construction_24,
        R.string.developer_options
    )

    /**
     * The sign-out entry reuses the sign-out dialog title as its label.
     */
    class SignOut : AppSettings(
        R.drawable.ic_settings_signout,
        R.string.chat_dialog_title_signout
    )

}
